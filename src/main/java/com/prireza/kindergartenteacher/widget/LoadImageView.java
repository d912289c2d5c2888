/*
 * Spins its image endlessly around its centre while it is shown and attached, and drops the
 * animation when hidden or detached; the attach, detach and visibility callbacks decide when
 * startRotate runs.
 */
package com.prireza.kindergartenteacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * 加载中的图标：显示时图片绕中心不停旋转，隐藏时停止
 */
public class LoadImageView extends ImageView {

    public LoadImageView(Context context) {
        super(context);
    }

    public LoadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts here as well, so a view attached while already visible spins without needing a
        // visibility change.
        if (getVisibility() == VISIBLE) {
            startRotate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        clearAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Ignores visibility changes of ancestors, which also arrive here.
        if (changedView == this) {
            if (visibility == VISIBLE) {
                startRotate();
            } else {
                clearAnimation();
            }
        }
    }

    private void startRotate() {
        // Pivots at half the view's own width and height, making one linear turn per 1000 ms,
        // repeated without end.
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        startAnimation(rotate);
    }
}
