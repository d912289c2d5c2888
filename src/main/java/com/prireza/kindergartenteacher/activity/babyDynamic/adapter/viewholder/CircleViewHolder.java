package com.prireza.kindergartenteacher.activity.babyDynamic.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.activity.babyDynamic.widgets.CommentListView;
import com.prireza.kindergartenteacher.activity.babyDynamic.widgets.ExpandTextView;
import com.prireza.kindergartenteacher.activity.babyDynamic.widgets.PraiseListView;
import com.prireza.kindergartenteacher.activity.babyDynamic.widgets.SnsPopupWindow;

/**
 * 一条动态（adapter_circle_item）的各个控件，每行有自己的弹出菜单
 */
public class CircleViewHolder extends RecyclerView.ViewHolder {
    public ImageView headIv;
    public TextView nameTv;
    public TextView timeTv;
    public ExpandTextView contentTv;
    public TextView deleteBtn;
    public ImageView snsBtn;
    public PraiseListView praiseListView;
    public CommentListView commentList;
    public View digCommentBody;
    public View digLine;
    public TextView urlTipTv;
    public SnsPopupWindow snsPopupWindow;

    public CircleViewHolder(View itemView) {
        super(itemView);
        headIv = (ImageView) itemView.findViewById(R.id.headIv);
        nameTv = (TextView) itemView.findViewById(R.id.nameTv);
        timeTv = (TextView) itemView.findViewById(R.id.timeTv);
        contentTv = (ExpandTextView) itemView.findViewById(R.id.contentTv);
        deleteBtn = (TextView) itemView.findViewById(R.id.deleteBtn);
        snsBtn = (ImageView) itemView.findViewById(R.id.snsBtn);
        praiseListView = (PraiseListView) itemView.findViewById(R.id.praiseListView);
        commentList = (CommentListView) itemView.findViewById(R.id.commentList);
        digCommentBody = itemView.findViewById(R.id.digCommentBody);
        digLine = itemView.findViewById(R.id.digLine);
        urlTipTv = (TextView) itemView.findViewById(R.id.urlTipTv);
        snsPopupWindow = new SnsPopupWindow(itemView.getContext());
    }
}
