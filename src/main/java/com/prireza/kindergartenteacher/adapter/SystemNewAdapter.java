/*
 * Binds system news items to item_systemnew: title, plain-text content, time, and a cover image
 * with a placeholder. Item lookup and mContext come from BaseAdapter.
 */
package com.prireza.kindergartenteacher.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.base.BaseAdapter;
import com.prireza.kindergartenteacher.base.BaseViewHolder;
import com.prireza.kindergartenteacher.bean.BasicDetailsData;
import com.prireza.kindergartenteacher.helper.PicassoHelper;
import com.prireza.kindergartenteacher.helper.StringHelper;

import java.util.List;

public class SystemNewAdapter extends BaseAdapter<BasicDetailsData> {

    public SystemNewAdapter(Context context, List data) {
        super(context, data);

    }

    @Override
    public int setItemResource(int resource) {
        return R.layout.item_systemnew;
    }

    @Override
    public void bindViewData(BaseViewHolder viewHolder, int position) {
        BasicDetailsData data = getDataByPosition(position);
        viewHolder.setText(R.id.item_systemnew_title, data.getTitle());
        // The content goes through StringHelper.replaceImg, is parsed as HTML, then flattened by
        // String.valueOf, so tags are removed and any styling is lost.
        String content = String.valueOf(Html.fromHtml(StringHelper.replaceImg(data.getContent())));
        viewHolder.setText(R.id.item_systemnew_content, content);
        viewHolder.setText(R.id.item_systemnew_time, data.geteTime());
        ImageView imageView = viewHolder.getImageView(R.id.item_systemnew_cover);
        // An empty or null cover URL loads the spaceimage drawable.
        if (!TextUtils.isEmpty(data.getImgUrl())) {
            PicassoHelper.getImage(mContext, data.getImgUrl(), imageView);
        } else {
            PicassoHelper.getImage(mContext, R.drawable.spaceimage, imageView);
        }

    }
}
