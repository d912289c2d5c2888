/*
 * Declares the callbacks a video-showing view offers: playback start and stop, MediaPlayer
 * preparation, a ready resource path, and access to its TextureVideoView.
 */
package com.prireza.kindergartenteacher.activity.babyDynamic.adapter.viewholder;

import android.media.MediaPlayer;

import com.prireza.kindergartenteacher.activity.babyDynamic.widgets.TextureVideoView;

public interface VideoLoadMvpView {
    void videoBeginning();

    void videoStopped();

    void videoPrepared(MediaPlayer mp);

    TextureVideoView getVideoView();

    void videoResourceReady(String path);
}
