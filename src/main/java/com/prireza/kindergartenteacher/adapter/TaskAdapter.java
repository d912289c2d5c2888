/*
 * Binds task items to item_task with title, HTML content shown as plain text, and time.
 */
package com.prireza.kindergartenteacher.adapter;

import android.content.Context;
import android.text.Html;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.base.BaseAdapter;
import com.prireza.kindergartenteacher.base.BaseViewHolder;
import com.prireza.kindergartenteacher.bean.BasicDetailsData;
import com.prireza.kindergartenteacher.helper.StringHelper;

import java.util.List;

public class TaskAdapter extends BaseAdapter<BasicDetailsData> {

    public TaskAdapter(Context context, List<BasicDetailsData> data) {
        super(context, data);
    }

    @Override
    public int setItemResource(int resource) {
        return R.layout.item_task;
    }

    @Override
    public void bindViewData(BaseViewHolder viewHolder, int position) {
        BasicDetailsData data = getDataByPosition(position);
        viewHolder.setText(R.id.item_task_title, data.getTitle());
        // Same flattening as the news list: replaceImg, then Html.fromHtml, then plain String.
        String content = String.valueOf(Html.fromHtml(StringHelper.replaceImg(data.getContent())));
        viewHolder.setText(R.id.item_task_content, content);
        viewHolder.setText(R.id.item_task_time, data.geteTime());
    }
}
