/*
 * A RecyclerView view holder that caches child views by id, so each id is looked up once per
 * holder. The typed getters cast the cached view.
 */
package com.prireza.kindergartenteacher.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * RecycleView 的ViewHolder的基类，按id缓存子View
 */

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = mViews.get(id);
        // An id that is not found caches null, so it is looked up again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }

    /**
     * These casts throw ClassCastException if the id belongs to a view of another type.
     */
    public TextView getTextView(int id) {
        return (TextView) getView(id);
    }

    public ImageView getImageView(int id) {
        return (ImageView) getView(id);
    }

    public ViewGroup getViewGroup(int id) {
        return (ViewGroup) getView(id);
    }

    public void setText(int id, String text) {
        getTextView(id).setText(text);
    }
}
