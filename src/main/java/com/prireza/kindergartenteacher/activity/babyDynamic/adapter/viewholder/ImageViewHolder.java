package com.prireza.kindergartenteacher.activity.babyDynamic.adapter.viewholder;

import android.view.View;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.activity.babyDynamic.widgets.MultiImageView;

/**
 * 带图片的动态
 */
public class ImageViewHolder extends CircleViewHolder {
    public MultiImageView multiImageView;

    public ImageViewHolder(View itemView) {
        super(itemView);
        multiImageView = (MultiImageView) itemView.findViewById(R.id.multiImageView);
    }
}
