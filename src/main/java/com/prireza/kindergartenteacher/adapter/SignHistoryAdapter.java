/*
 * Lists sign history records. Each row shows the time, the temperature (with ℃ appended, or the
 * not_temperature text), the sign type label and a screenshot thumbnail. Tapping the thumbnail
 * opens BigImageDialog on the hosting activity's fragment manager. For that reason the context
 * must be a BaseActivity.
 */
package com.prireza.kindergartenteacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.base.BaseActivity;
import com.prireza.kindergartenteacher.base.BaseAdapter;
import com.prireza.kindergartenteacher.base.BaseViewHolder;
import com.prireza.kindergartenteacher.bean.SignHistoryData;
import com.prireza.kindergartenteacher.dialog.BigImageDialog;
import com.prireza.kindergartenteacher.helper.PicassoHelper;

import java.util.List;

public class SignHistoryAdapter extends BaseAdapter<SignHistoryData> {

    private Context mContext;

    public SignHistoryAdapter(Context context, List<SignHistoryData> data) {
        super(context, data);
        this.mContext = context;
    }

    @Override
    public int setItemResource(int resource) {
        return R.layout.item_history;
    }

    @Override
    public void bindViewData(BaseViewHolder viewHolder, int postion) {
        final SignHistoryData data = getDataByPosition(postion);
        //显示签到时间
        viewHolder.setText(R.id.item_sign_time, data.geteTime());
        //显示温度
        viewHolder.setText(R.id.item_sign_temperature, TextUtils.isEmpty(data.getTemperature()) ? mContext.getString(R.string.not_temperature) : data.getTemperature() + "℃");
        //显示签到类型
        String signTypeId = null;
        // getSignType must be non-null. A value other than "1" or "2" sets a null text.
        if (data.getSignType().equals("1")) {
            signTypeId = mContext.getString(R.string.sign_register);
        } else if (data.getSignType().equals("2")) {
            signTypeId = mContext.getString(R.string.sign_out);
        }
        viewHolder.setText(R.id.item_sign_type, signTypeId);

        //截屏显示
        ImageView imageView = viewHolder.getImageView(R.id.item_sign_screenshot);
        // The thumbnail prefers imgUrl_2, then imgUrl_1, then the placeholder.
        if (!TextUtils.isEmpty(data.getImgUrl_2())) {
            PicassoHelper.getImage(mContext, data.getImgUrl_2(), imageView);
        } else if (!TextUtils.isEmpty(data.getImgUrl_1())) {
            PicassoHelper.getImage(mContext, data.getImgUrl_1(), imageView);
        } else {
            PicassoHelper.getImage(mContext, R.drawable.spaceimage, imageView);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog uses the reverse order, so with both URLs present the thumbnail shows
                // imgUrl_2 and the large view shows imgUrl_1.
                BigImageDialog dialog = BigImageDialog.newInstance(TextUtils.isEmpty(data.getImgUrl_1()) ? data.getImgUrl_2() : data.getImgUrl_1());
                // The cast throws ClassCastException if the adapter was built with a context that
                // is not a BaseActivity.
                dialog.show(((BaseActivity) mContext).getFragmentManager(), "SignHistoryAdapter");
            }
        });
    }
}
