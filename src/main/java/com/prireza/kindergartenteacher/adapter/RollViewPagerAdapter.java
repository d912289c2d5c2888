/*
 * Supplies pages to a looping banner, one ImageView per image URL loaded with Picasso. When the
 * list is empty it shows a single norm placeholder page instead.
 */
package com.prireza.kindergartenteacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.squareup.picasso.Picasso;
import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.helper.PicassoHelper;

import java.util.List;

/**
 * Description : 轮播器Adapter
 */
public class RollViewPagerAdapter extends LoopPagerAdapter {
	
	
	private Context mContext;
	private List<String> mImages;
	
	/**
	 * This constructor leaves mContext and mImages unset, yet getView and getRealCount read both,
	 * so the three-argument constructor is the one that supplies them.
	 */
	public RollViewPagerAdapter(RollPagerView viewPager) {
		super(viewPager);
	}
	
	public RollViewPagerAdapter(RollPagerView viewPager, Context context, List<String> images) {
		super(viewPager);
		this.mContext = context;
		this.mImages = images;
	}
	
	@Override
	public View getView(ViewGroup container, int position) {
		ImageView imageView = new ImageView(mContext);
		if(mImages.size() == 0){
			PicassoHelper.getImage(mContext, R.drawable.norm, imageView);
		}else{
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			// fit() scales the downloaded image to the view's measured size, and a failed load
			// shows spaceimage instead.
			Picasso.with(mContext).load(mImages.get(position)).fit()
					.error(R.drawable.spaceimage)
					.into(imageView);
		}
		return imageView;
	}
	
	@Override
	public int getRealCount() {
		// An empty list still reports one page, which getView fills with the placeholder.
		return mImages.size() == 0 ? 1 : mImages.size();
	}
}
