/*
 * Draws one class's students as grid cells from item_replenish_sign, each with a photo, a name and
 * a selection marker. The marker is shown when the student's eCode is in the map given by the
 * caller. This adapter never changes that map; it forwards cell taps to its OnClickListener, and
 * the owner updates the map and calls notifyDataSetChanged to redraw the markers.
 */
package com.prireza.kindergartenteacher.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.base.BaseViewHolder;
import com.prireza.kindergartenteacher.bean.StudentListData;
import com.prireza.kindergartenteacher.helper.PicassoHelper;

import java.util.List;
import java.util.Map;

/**
 * Description : 选择学生适配器
 */
public class RangeGridAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context mContext;
    private List<StudentListData> mStudentData;
    /**
     * The map is shared with the owner, not copied, so selections made there show up on the next
     * bind.
     */
    private Map<String, StudentListData> mSelectStudent;
    private OnClickListener mClickListener;

    public RangeGridAdapter(Context context, List<StudentListData> dataList, Map<String, StudentListData> selectStudent) {
        this.mContext = context;
        this.mStudentData = dataList;
        mSelectStudent = selectStudent;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_replenish_sign, null);
        return new BaseViewHolder(view);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        StudentListData studentData = mStudentData.get(position);
        String src = studentData.getStudentPic();
        ImageView imageView = holder.getImageView(R.id.item_replenish_topimg);
        if (!TextUtils.isEmpty(src)) {
            PicassoHelper.getImage(mContext, src, imageView);
        } else {
            PicassoHelper.getImage(mContext, R.drawable.spaceimage, imageView);
        }
        holder.setText(R.id.item_replenish_name, studentData.geteName());
        TextView signType = holder.getTextView(R.id.item_replenish_sign_type);
        // The sign-type label is always hidden in this grid.
        signType.setVisibility(View.INVISIBLE);
        // Both branches set the marker's visibility, so a reused cell never keeps the previous
        // student's state.
        if (mSelectStudent.containsKey(studentData.geteCode())) {
            holder.getImageView(R.id.item_replenish_selected).setVisibility(View.VISIBLE);
        } else {
            holder.getImageView(R.id.item_replenish_selected).setVisibility(View.INVISIBLE);
        }

        LinearLayout layout = (LinearLayout) holder.getViewGroup(R.id.item_replenish_ll);

        // The whole cell layout is the tap target. It is only wired when a listener was set before
        // binding.
        if (mClickListener != null) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener.OnItemClickLitener(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mStudentData.size();
    }

    /**
     * 监听
     */
    public interface OnClickListener {
        void OnItemClickLitener(View view, int position);
    }

    public void setOnItemClickListener(OnClickListener listener) {
        this.mClickListener = listener;
    }
}
