/*
 * Shows each class's name in one item_class_list row of a RecyclerView. The holder caches its
 * single TextView so that binding skips repeated view lookups.
 */
package com.prireza.kindergartenteacher.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.bean.ClassListData;

import java.util.List;

public class ClassListAdapter extends RecyclerView.Adapter<ClassListAdapter.MasonryView> {
    /**
     * The list is held by reference, not copied, so changes the caller makes appear once the
     * caller notifies the adapter; getItemCount reads its size on every call.
     */
    private List<ClassListData> list;

    static class MasonryView extends RecyclerView.ViewHolder {
        TextView message_content;

        public MasonryView(View view) {
            super(view);
            message_content = (TextView) view.findViewById(R.id.item_classlist_content);
        }
    }

    public ClassListAdapter(List<ClassListData> list) {
        this.list = list;
    }


    @Override
    public MasonryView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout parameters and
        // leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_list, parent, false);
        return new MasonryView(view);
    }

    @Override
    public void onBindViewHolder(MasonryView holder, int position) {
        ClassListData bean = list.get(position);
        holder.message_content.setText(bean.geteName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
