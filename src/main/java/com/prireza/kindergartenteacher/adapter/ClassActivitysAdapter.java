/*
 * Fills item_activitys rows with class activities, showing the title, class name, participant
 * limit and the sign-up start and end times. Row handling is left to the shared base adapter.
 */
package com.prireza.kindergartenteacher.adapter;

import android.content.Context;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.base.BaseAdapter;
import com.prireza.kindergartenteacher.base.BaseViewHolder;
import com.prireza.kindergartenteacher.bean.ActivitysData;

import java.util.List;

public class ClassActivitysAdapter extends BaseAdapter<ActivitysData> {

    public ClassActivitysAdapter(Context context, List<ActivitysData> datas) {
        super(context, datas);
    }

    @Override
    public int setItemResource(int layoutId) {
        return R.layout.item_activitys;
    }

    @Override
    public void bindViewData(BaseViewHolder holder, int position) {
        ActivitysData data = getDataByPosition(position);
        holder.setText(R.id.activity_theme_text, data.getTitle());    // 活动标题
        holder.setText(R.id.activity_class_text, data.getClassName());    // 发布班级
        holder.setText(R.id.activity_number_text, data.getSignUpNum());// 人数限制
        // Both sign-up times lose their last eight characters before display. Each string must
        // therefore be at least eight characters long, or substring throws
        // StringIndexOutOfBoundsException.
        holder.setText(R.id.activity_start_text, data.getSignUp1().substring(0, data.getSignUp1().length() - 8));// 报名起始时间
        holder.setText(R.id.activity_end_text, data.getSignUp2().substring(0, data.getSignUp2().length() - 8));    // 报名终止时间
    }
}
