/*
 * Downloads a file through the app's Api client to a given path, then hands it to the package
 * installer. startUpdate keeps the listener in a static field and starts the service with the url
 * and path as extras. onStartCommand copies that listener and runs download and install on a new
 * thread, one per start. Progress percents and failure are posted through a main-looper Handler,
 * so listener calls run on the UI thread. onSuccess is only ever called with false.
 */
package com.prireza.kindergartenteacher.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.prireza.kindergartenteacher.api.Api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 下载新版本的 apk：通过 ApiServer.downApp 下载到指定路径，报告进度，完成后交给系统安装程序
 */
public class UpdateService extends Service {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_PATH = "path";
    /**
     * Read once per start in onStartCommand, so a later startUpdate changes the listener only for
     * starts made after it.
     */
    private static OnProgressListener sListener;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 开始下载更新
     *
     * @param url      apk 地址
     * @param path     保存路径
     * @param listener 进度（百分比）与结果的回调，在主线程调用
     */
    public static void startUpdate(Context context, String url, String path, OnProgressListener listener) {
        sListener = listener;
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_PATH, path);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        final OnProgressListener listener = sListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(intent.getStringExtra(EXTRA_PATH));
                boolean done = download(intent.getStringExtra(EXTRA_URL), file, listener);
                if (done) {
                    install(file);
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(false);
                            }
                        }
                    });
                }
                // stopSelf(startId) stops the service only if no newer start has arrived, so an
                // overlapping download keeps it alive.
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    private boolean download(String url, File file, final OnProgressListener listener) {
        try {
            Response<ResponseBody> response = Api.getInstance().downApp(url).execute();
            // An HTTP error or an empty body fails before any file is created.
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            ResponseBody body = response.body();
            // contentLength is -1 when the size is unknown, and progress then stays 0.
            long length = body.contentLength();
            // Creates missing folders; a path without a parent makes getParentFile null, and that
            // NullPointerException lands in the RuntimeException catch as a failure.
            file.getParentFile().mkdirs();
            InputStream input = body.byteStream();
            OutputStream output = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long read = 0;
            // Starts at -1 so the first computed percent, even 0, is always posted.
            int shown = -1;
            for (int n; (n = input.read(buffer)) > 0; ) {
                output.write(buffer, 0, n);
                read += n;
                // Long math avoids overflow; for example 24576 of 200000 bytes gives 2457600 /
                // 200000 = 12.
                final int progress = length > 0 ? (int) (read * 100 / length) : 0;
                // Posts only when the whole percent changes, so the UI thread gets one post per
                // percent step, not one per 8 KB buffer.
                if (progress != shown) {
                    shown = progress;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onProgress(progress);
                            }
                        }
                    });
                }
            }
            output.close();
            input.close();
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 把下载好的 apk 交给安装程序（7.0 起经 FileProvider）
     */
    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // From Android 7.0 a file Uri handed to another app is refused, so a content Uri comes
        // from the FileProvider registered under this authority, with read access granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.prireza.kindergartenteacher", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because the activity starts from a Service context, which has no
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public interface OnProgressListener {
        /** 已下载的百分比 */
        void onProgress(int percent);

        /** 下载结束；下载失败时以 false 调用 */
        void onSuccess(boolean status);
    }
}
