/*
 * Shows the pictures chosen for a post as a grid followed by one add-picture tile, with a delete
 * mode that puts a delete icon on every picture. Taps and long taps go to the onItemClickListener
 * together with the current delete flag. A long tap on a picture toggles delete mode and redraws
 * all cells. The caller works out what a tap means from the position and the flag, and can set the
 * mode directly with setIsShowDelete.
 */
package com.prireza.kindergartenteacher.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.base.BaseViewHolder;
import com.prireza.kindergartenteacher.helper.PicassoHelper;

import java.util.List;

public class ReleaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private onItemClickListener mClickListener;
    private List<Uri> mDatas;
    /**
     * All cells share this one flag, so delete icons turn on or off for every picture at once.
     */
    private boolean mIsShowDelete = false;
    private Context mContext;

    private enum ITEM_TYPE {IMAGE, ADDIMAG}

    public interface onItemClickListener {
        void onItemClickListener(View view, int position, boolean isShowDelete);

        void onItemLongClickListener(View view, int position, boolean isShowDelete);
    }

    public ReleaseAdapter(Context context, List<Uri> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_release_grid, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        ImageView dataImage = holder.getImageView(R.id.item_release_image);
        ImageView delImage = holder.getImageView(R.id.item_release_del);
        // A picture cell loads its Uri and shows the delete icon only in delete mode. The trailing
        // add tile uses the gridview_addpic drawable and never shows the icon.
        if (getItemViewType(position) == ITEM_TYPE.IMAGE.ordinal()) {
            PicassoHelper.getImage(mContext, mDatas.get(position), dataImage);
            if (mIsShowDelete) {
                delImage.setVisibility(View.VISIBLE);
            } else {
                delImage.setVisibility(View.INVISIBLE);
            }
        } else if (getItemViewType(position) == ITEM_TYPE.ADDIMAG.ordinal()) {
            PicassoHelper.getImage(mContext, R.drawable.gridview_addpic, dataImage);
            delImage.setVisibility(View.INVISIBLE);
        }

        if (mClickListener != null) {
            dataImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener.onItemClickListener(v, position, mIsShowDelete);
                }
            });
            dataImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long tap on the add tile is consumed, since the method returns true, but
                    // it changes nothing.
                    if (getItemViewType(position) == ITEM_TYPE.IMAGE.ordinal()) {
                        if (mIsShowDelete) {
                            mIsShowDelete = false;
                        } else {
                            mIsShowDelete = true;
                        }
                        notifyDataSetChanged();
                        // The listener receives the flag after the toggle, so its value tells
                        // whether delete mode has just turned on.
                        mClickListener.onItemLongClickListener(v, position, mIsShowDelete);
                    }
                    return true;
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the list size are pictures, the position equal to the size is the add
        // tile, and any later position gives -1. With three Uris, positions 0 to 2 are IMAGE and
        // position 3 is ADDIMAG.
        if (position < mDatas.size()) {
            return ITEM_TYPE.IMAGE.ordinal();
        } else if (position == mDatas.size()) {
            return ITEM_TYPE.ADDIMAG.ordinal();
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // Both branches equal the size plus one: an empty list gives 1 (only the add tile), and
        // three Uris give 4.
        return mDatas.size() == 0 ? 1 : mDatas.size() + 1;
    }

    public boolean getIsShowDelete() {
        return mIsShowDelete;
    }

    public void setIsShowDelete(boolean flag) {
        this.mIsShowDelete = flag;
        notifyDataSetChanged();
    }

    public void setItemClickListener(onItemClickListener listener) {
        mClickListener = listener;
    }
}
