package com.prireza.kindergartenteacher.activity.babyDynamic.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prireza.kindergartenteacher.activity.babyDynamic.bean.PicData;

import java.util.List;

/**
 * 动态的缩略图（ImgUrlMin）：一张时显示大图，多张时每行三张；点击报告被点的图和位置
 */
public class MultiImageView extends LinearLayout {
    private static final int COLUMNS = 3;
    private static final int ONE_SIZE_DP = 150;
    private static final int GRID_SIZE_DP = 80;
    private static final int GAP_DP = 4;
    private List<PicData> imagesList;
    private OnItemClickListener mOnItemClickListener;

    public MultiImageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setList(List<PicData> lists) {
        imagesList = lists;
        removeAllViews();
        if (lists == null || lists.isEmpty()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int size = (int) ((lists.size() == 1 ? ONE_SIZE_DP : GRID_SIZE_DP) * density);
        int gap = (int) (GAP_DP * density);
        LinearLayout row = null;
        for (int i = 0; i < lists.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                rowParams.topMargin = i == 0 ? 0 : gap;
                addView(row, rowParams);
            }
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = gap;
            row.addView(createImageView(i), params);
        }
    }

    private ImageView createImageView(final int position) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(0xFFEEEEEE);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        Glide.with(getContext()).load(imagesList.get(position).getImgUrlMin())
                .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(imageView);
        return imageView;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
