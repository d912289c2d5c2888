package com.youshixiu.avplayer;

/**
 * Stand-in for the video player's listener (the library is not served): told of each player's
 * state by its index (the view's index).
 */
public interface AVPlayerListener {
    void onConnecting(int index);

    void onConnected(int index);

    void onBuffering(int percent, int index);

    void onReady(int index);

    void onPlaying(int index);

    void onSeekComplete(boolean bSucceed);

    void onVideoDataFeedback(long data, int size, int width, int height, int index);

    void onVideoRefresh(int index);

    void onFinished(int index);

    void onError(int error, int index);
}
