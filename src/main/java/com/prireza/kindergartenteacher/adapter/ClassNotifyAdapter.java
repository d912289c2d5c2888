/*
 * Lists class notices in item_notify rows, each showing the notice text and its time. Row creation
 * and data lookup are left to the shared base adapter.
 */
package com.prireza.kindergartenteacher.adapter;

import android.content.Context;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.base.BaseAdapter;
import com.prireza.kindergartenteacher.base.BaseViewHolder;
import com.prireza.kindergartenteacher.bean.NotifyData;

import java.util.List;

public class ClassNotifyAdapter extends BaseAdapter<NotifyData> {

    public ClassNotifyAdapter(Context context, List<NotifyData> datas) {
        super(context, datas);
    }

    @Override
    public int setItemResource(int layoutId) {
        return R.layout.item_notify;
    }

    @Override
    public void bindViewData(BaseViewHolder holder, int position) {
        NotifyData notify = getDataByPosition(position);
        holder.setText(R.id.notify_content, notify.getNoticeCon());
        holder.setText(R.id.notify_timer, notify.geteTime());
    }


}
