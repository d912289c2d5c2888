/*
 * Shows students in a RecyclerView grid, each cell holding a photo and a name from item_sign_grid,
 * and reports taps on a photo through its own OnClickListener interface. The listener must be set
 * before cells are bound, because binding only wires the photo when a listener already exists.
 */
package com.prireza.kindergartenteacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.base.BaseViewHolder;
import com.prireza.kindergartenteacher.bean.StudentListData;
import com.prireza.kindergartenteacher.helper.PicassoHelper;

import java.util.List;

public class ItemGridLayoutAdapter extends RecyclerView.Adapter<BaseViewHolder> {
	
	private Context mContext;
	private List<StudentListData> mStudentData;
	/**
	 * This field stays null until setOnItemClickListener is called. While it is null, photos get
	 * no click handler.
	 */
	private OnClickListener mClickListener;
	
	public interface OnClickListener {
		void OnItemClickLitener(View view, int position);
	}
	
	public ItemGridLayoutAdapter(Context context, List<StudentListData> dataList) {
		this.mContext = context;
		this.mStudentData = dataList;
	}
	
	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_sign_grid, null);
		return new BaseViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(BaseViewHolder holder, final int position) {
		StudentListData studentData = mStudentData.get(position);
		String src = studentData.getStudentPic();
		ImageView imageView = holder.getImageView(R.id.item_sign_grid_topimg);
		// An empty picture URL shows the spaceimage placeholder instead of a recycled cell's photo.
		if (!TextUtils.isEmpty(src)) {
			PicassoHelper.getImage(mContext, src, imageView);
		} else {
			PicassoHelper.getImage(mContext, R.drawable.spaceimage, imageView);
		}
		holder.setText(R.id.item_sign_grid_name, studentData.geteName());
		if (mClickListener != null) {
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position passed on is the one captured when this cell was bound; it
					// indexes mStudentData.
					mClickListener.OnItemClickLitener(v, position);
				}
			});
		}
	}
	
	@Override
	public int getItemCount() {
		return mStudentData.size();
	}
	
	public void setOnItemClickListener(OnClickListener listener) {
		this.mClickListener = listener;
	}
}
