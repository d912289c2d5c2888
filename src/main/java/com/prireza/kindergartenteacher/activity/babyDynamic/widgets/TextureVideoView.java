/*
 * A plain TextureView subclass that adds no behaviour of its own and serves as a distinct type for
 * the video surface.
 */
package com.prireza.kindergartenteacher.activity.babyDynamic.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * 播放视频的TextureView（只有VideoLoadMvpView.getVideoView()用到这个类型）
 */
public class TextureVideoView extends TextureView {

    public TextureVideoView(Context context) {
        super(context);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
