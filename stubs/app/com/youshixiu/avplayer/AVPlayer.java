package com.youshixiu.avplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the video player (the library is not served, and its decoder a renderer out of
 * reach): it opens no stream. play reports connecting, connected, ready and playing to the
 * listener, and stop reports finished, each from the player's own thread once the caller's
 * current step is done, as a real player's callbacks come; captureBitmap writes the view's
 * current frame as <dir>/<name>.jpeg.
 */
public class AVPlayer {
    private static AVPlayerListener sListener;
    private static final ExecutorService sThread = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "AVPlayer");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final AVPlayerSurfaceView mView;

    public static void init() {
    }

    public static void setLogPath(String path) {
    }

    public static void setListener(AVPlayerListener listener) {
        sListener = listener;
    }

    public static void deinit() {
        sListener = null;
    }

    public AVPlayer(AVPlayerSurfaceView view) {
        mView = view;
    }

    public AVPlayerSurfaceView getView() {
        return mView;
    }

    public void play(String url, boolean live) {
        final int index = mView.getIndex();
        report(new Runnable() {
            @Override
            public void run() {
                AVPlayerListener listener = sListener;
                if (listener != null) {
                    listener.onConnecting(index);
                    listener.onConnected(index);
                    listener.onReady(index);
                    listener.onPlaying(index);
                }
            }
        });
    }

    public void stop() {
        final int index = mView.getIndex();
        report(new Runnable() {
            @Override
            public void run() {
                AVPlayerListener listener = sListener;
                if (listener != null) {
                    listener.onFinished(index);
                }
            }
        });
    }

    /** Runs the reports on the player's thread after the main thread's current step. */
    private static void report(final Runnable reports) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sThread.execute(reports);
            }
        });
    }

    /** Writes the frame on show to dir/name.jpeg, making the folder if need be. */
    public void captureBitmap(Context context, String name, String dir) {
        new File(dir).mkdirs();
        Bitmap frame = mView.currentFrame();
        try {
            FileOutputStream out = new FileOutputStream(new File(dir, name + ".jpeg"));
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
