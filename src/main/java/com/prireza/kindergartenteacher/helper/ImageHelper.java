/*
 * Loads an image from a Uri, scaled down by a power of two. It also draws a watermark bitmap or
 * text in the bottom-right corner of a copy, and saves bitmaps as JPEG. The drawing methods leave
 * the source untouched and return a new mutable ARGB_8888 copy. Their paddings and text size are
 * in dp, converted to pixels by dp2px.
 */
package com.prireza.kindergartenteacher.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片相关的工具类
 */

public class ImageHelper {
    private static final int MAX_SIZE = 800;

    /**
     * 读取Uri对应的图片，按比例缩小到边长不超过800像素
     */
    public static Bitmap getBitmapFormUri(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions and decodes no pixels.
            options.inJustDecodeBounds = true;
            // The stream is opened twice because the bounds pass consumes it.
            InputStream input = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(input, null, options);
            input.close();
            options.inSampleSize = 1;
            // Doubles the sample size until the longer side fits. For example, for 3000x2000 the
            // longer side goes 3000, 1500, 750, ending with inSampleSize 4 and a 750x500 bitmap.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            input = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
            input.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            // Returns null when the Uri cannot be read.
            return null;
        }
    }

    /**
     * 在图片右下角加水印图片，边距单位为dp
     */
    public static Bitmap createWaterMaskRightBottom(Context context, Bitmap src, Bitmap watermark,
                                                    int paddingRight, int paddingBottom) {
        Bitmap newBitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(newBitmap);
        // Example: an 800px-wide source, a 100px-wide watermark and 10dp padding at density 2 give
        // x = 800 - 100 - 20 = 680. The y position is computed the same way from the heights.
        canvas.drawBitmap(watermark,
                src.getWidth() - watermark.getWidth() - dp2px(context, paddingRight),
                src.getHeight() - watermark.getHeight() - dp2px(context, paddingBottom), null);
        return newBitmap;
    }

    /**
     * 在图片右下角写文字，字号和边距单位为dp
     */
    public static Bitmap drawTextToRightBottom(Context context, Bitmap bitmap, String text,
                                               int size, int color, int paddingRight, int paddingBottom) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(dp2px(context, size));
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        Bitmap newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(newBitmap);
        // y is the text baseline, so paddingBottom is measured from the baseline and descenders
        // can reach lower.
        canvas.drawText(text, bitmap.getWidth() - bounds.width() - dp2px(context, paddingRight),
                bitmap.getHeight() - dp2px(context, paddingBottom), paint);
        return newBitmap;
    }

    /**
     * 把图片以JPEG格式保存到指定路径（已有文件则覆盖）
     * @return 是否保存成功
     */
    public static boolean saveBitmapToImage(String path, Bitmap bitmap) {
        try {
            FileOutputStream out = new FileOutputStream(path);
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel. For example, 15dp at density 1.5 is 22.5, which becomes 23
        // after adding 0.5 and truncating.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
