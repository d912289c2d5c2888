/*
 * Loads an image from a string path, a Uri or a resource id into an ImageView through Picasso,
 * resized to 200 by 200 pixels and center-cropped to fill that box, and shows
 * R.drawable.spaceimage if loading fails.
 */
package com.prireza.kindergartenteacher.helper;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.prireza.kindergartenteacher.R;

public class PicassoHelper {

    public static void getImage(Context context, String path, ImageView imageView){
        Picasso.with(context).load(path).resize(200,200).centerCrop().error(R.drawable.spaceimage).into(imageView);
    }
    public static void getImage(Context context, Uri path, ImageView imageView){
        Picasso.with(context).load(path).resize(200,200).centerCrop().error(R.drawable.spaceimage).into(imageView);
    }
    public static void getImage(Context context, int path, ImageView imageView){
        Picasso.with(context).load(path).resize(200,200).centerCrop().error(R.drawable.spaceimage).into(imageView);
    }


}
