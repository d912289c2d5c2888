/*
 * Builds a two-button popup menu, with a like/cancel button and a comment button, that opens to
 * the left of an anchor view. The two ActionItems in mActionItems supply the button titles.
 * Callers can change them through getmActionItems, and showPopupWindow copies them onto the
 * buttons on every call. Calling showPopupWindow while the popup is open closes it instead. A
 * button tap dismisses the popup and then passes the matching ActionItem and its index, 0 or 1, to
 * the listener.
 */
package com.prireza.kindergartenteacher.activity.babyDynamic.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.activity.babyDynamic.bean.ActionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态右下角按钮弹出的菜单：第0项“赞”/“取消”，第1项“评论”。点了哪项先关闭再回调。
 */
public class SnsPopupWindow extends PopupWindow implements View.OnClickListener {
    private final TextView digBtn;
    private final TextView commentBtn;
    /**
     * Index 0 backs digBtn and index 1 backs commentBtn. onClick and showPopupWindow rely on
     * exactly this order and size.
     */
    private final List<ActionItem> mActionItems = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public SnsPopupWindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_sns, null);
        digBtn = (TextView) view.findViewById(R.id.digBtn);
        commentBtn = (TextView) view.findViewById(R.id.commentBtn);
        digBtn.setOnClickListener(this);
        commentBtn.setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Because the popup is focusable and outside-touchable, a tap outside it closes it. The
        // transparent background leaves only the layout's own drawing visible.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        mActionItems.add(new ActionItem(context.getString(R.string.circle_like)));
        mActionItems.add(new ActionItem(context.getString(R.string.circle_comment)));
    }

    public List<ActionItem> getmActionItems() {
        return mActionItems;
    }

    public void setmItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * 在按钮左侧弹出；已弹出时关闭
     */
    public void showPopupWindow(View parent) {
        // Titles are copied before the toggle check, so the next show uses whatever the caller
        // last set in mActionItems.
        digBtn.setText(mActionItems.get(0).mTitle);
        commentBtn.setText(mActionItems.get(1).mTitle);
        if (isShowing()) {
            dismiss();
            return;
        }
        // The content has not been laid out yet, so it is measured without constraints to learn
        // the width needed for the offset.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // showAsDropDown places the popup under the anchor's left edge. Shifting by minus the
        // popup width and minus the anchor height puts its top-left corner level with the anchor's
        // top and to its left. For example, a 200px-wide popup on a 40px-tall button sits 200px
        // left of the button.
        showAsDropDown(parent, -getContentView().getMeasuredWidth(), -parent.getHeight());
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Any view other than digBtn counts as the comment item.
        int position = v == digBtn ? 0 : 1;
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(mActionItems.get(position), position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ActionItem item, int position);
    }
}
