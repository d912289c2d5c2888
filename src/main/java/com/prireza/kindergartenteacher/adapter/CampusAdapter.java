/*
 * Binds campus news entries to rows of the item_campus layout through the shared base adapter, one
 * entry per row. Each row shows the title, the time, the content reduced to plain text and an
 * image, using the spaceimage drawable when the entry has no image URL.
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

public class CampusAdapter extends BaseAdapter<BasicDetailsData> {
	
	public CampusAdapter(Context context, List<BasicDetailsData> datas) {
		super(context, datas);
	}
	
	@Override
	public int setItemResource(int layoutId) {
		return R.layout.item_campus;
	}
	
	@Override
	public void bindViewData(BaseViewHolder holder, int position) {
		BasicDetailsData data = getDataByPosition(position);
		holder.setText(R.id.item_campus_title, data.getTitle());
		// The content first goes through StringHelper.replaceImg and is then parsed as HTML by
		// Html.fromHtml. String.valueOf keeps only the text, so tags and styling spans never reach
		// the TextView.
		String content = String.valueOf(Html.fromHtml(StringHelper.replaceImg(data.getContent())));
		holder.setText(R.id.item_campus_content, content);
		holder.setText(R.id.item_campus_time, data.geteTime());
		ImageView imageView = holder.getImageView(R.id.item_campus_image);
		// The placeholder is also loaded when there is no URL, so a reused row never keeps showing
		// another entry's picture.
		if (!TextUtils.isEmpty(data.getImgUrl())) {
			PicassoHelper.getImage(mContext, data.getImgUrl(), imageView);
		} else {
			PicassoHelper.getImage(mContext, R.drawable.spaceimage, imageView);
		}
	}
}
