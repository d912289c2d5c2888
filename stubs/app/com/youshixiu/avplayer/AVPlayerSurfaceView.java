package com.youshixiu.avplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Stand-in for the video player's view (the library is not served; the real one renders the
 * decoded stream): a SurfaceView a layout can hold, with the player's index. It decodes nothing:
 * its current frame is a plain placeholder frame of its size. queueEvent runs the event at once,
 * and its renderer takes notifyPausing.
 */
public class AVPlayerSurfaceView extends SurfaceView {
    private int mIndex;
    private final Renderer mRenderer = new Renderer();

    /** The view's renderer: told that playback pauses; it draws nothing, so nothing stops. */
    public static class Renderer {
        public void notifyPausing() {
        }
    }

    public AVPlayerSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    int getIndex() {
        return mIndex;
    }

    public void queueEvent(Runnable event) {
        event.run();
    }

    public void requestRender() {
        postInvalidate();
    }

    public Renderer getRenderer() {
        return mRenderer;
    }

    /** The frame on show: a plain dark frame of the view's size (16:9 before layout). */
    Bitmap currentFrame() {
        int width = getWidth() > 0 ? getWidth() : 640;
        int height = getHeight() > 0 ? getHeight() : 360;
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(0x20, 0x30, 0x40));
        return frame;
    }
}
