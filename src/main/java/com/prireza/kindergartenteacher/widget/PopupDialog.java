/*
 * Builds a titleless dialog from dialog_popup with one item_popup row per string, in list order,
 * and pins its window to the bottom at full width. The listener field is read at click time, so it
 * may be set after construction or left null.
 */
package com.prireza.kindergartenteacher.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prireza.kindergartenteacher.R;

import java.util.List;

/**
 * 底部弹出的选择列表：点击一项后关闭，再把该项的位置交给监听器；“取消”只关闭
 */
public class PopupDialog extends Dialog {
    private OnItemClickListener mListener;

    public PopupDialog(Context context, List<String> items) {
        super(context);
        // Must run before setContentView, which fixes the window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_popup, null);
        LinearLayout list = (LinearLayout) view.findViewById(R.id.popup_items);
        for (int i = 0; i < items.size(); i++) {
            // Inflated against the list for its layout params but not attached; addView below adds
            // it.
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_popup, list, false);
            item.setText(items.get(i));
            // A final copy of i, since the click handler outlives the loop.
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mListener != null) {
                        mListener.onItemClick(v, position);
                    }
                }
            });
            list.addView(item);
        }
        view.findViewById(R.id.popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        // Set after setContentView; MATCH_PARENT width spans the screen and WRAP_CONTENT height
        // fits the rows.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
