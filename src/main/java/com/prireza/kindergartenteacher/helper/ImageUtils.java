/*
 * Downloads an image over HTTP and decodes it into a Bitmap, on a worker thread the caller waits
 * for. Also maps a file or content Uri to a filesystem path.
 */
package com.prireza.kindergartenteacher.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片工具：网络图片解码、Uri 转文件路径
 */
public class ImageUtils {

    /**
     * 下载并解码网络图片。下载在单独的线程里进行（调用方可能在主线程），本方法等它结束；失败时返回 null
     */
    public static Bitmap decodeUriAsBitmapFromNet(final String url) {
        // A one-element array lets the worker thread hand back its result through a final local
        // variable.
        final Bitmap[] result = new Bitmap[1];
        Thread load = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Connecting and each read may each wait up to 15 seconds before failing.
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    InputStream input = connection.getInputStream();
                    // decodeStream returns null for data that is not an image, so the method
                    // returns null in that case too.
                    result[0] = BitmapFactory.decodeStream(input);
                    input.close();
                    connection.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        load.start();
        try {
            // join makes the caller wait for the download, and the worker's write to result is
            // visible once join returns.
            load.join();
        } catch (InterruptedException e) {
            // When interrupted, the method restores the flag and returns whatever result exists so
            // far, possibly null.
            Thread.currentThread().interrupt();
        }
        return result[0];
    }

    /**
     * Uri 对应的文件路径：file 直接取路径，content 从媒体库查询；查不到时返回 null
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Asks the provider for the media DATA column. getColumnIndex gives -1 when the column is
        // absent, and that leads to null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // An empty cursor also leaves the path null.
            if (column >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(column);
            }
            cursor.close();
        }
        return path;
    }
}
