package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Replacement for com.jude:rollviewpager's ColorPointHintView (the library is not served),
 * written from the app's calls: one round dot a page, the current page's in the focus colour,
 * the others in the normal colour.
 */
public class ColorPointHintView extends LinearLayout {
    private final int mFocusColor;
    private final int mNormalColor;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        mFocusColor = focusColor;
        mNormalColor = normalColor;
        setOrientation(HORIZONTAL);
        int padding = dp(6);
        setPadding(padding, padding, padding, padding);
    }

    /** 按页数重建圆点 */
    public void initView(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(dp(8), dp(8));
            params.setMargins(dp(3), 0, dp(3), 0);
            addView(dot, params);
        }
        setCurrent(0);
    }

    /** 标出当前页 */
    public void setCurrent(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == current ? mFocusColor : mNormalColor);
            getChildAt(i).setBackgroundDrawable(shape);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
