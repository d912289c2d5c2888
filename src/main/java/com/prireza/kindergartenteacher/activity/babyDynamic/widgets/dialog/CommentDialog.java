/*
 * Shows a title-less dialog with copy and delete actions for one comment or reply. onCreate shows
 * the delete action only when the current user's id equals the comment's reply user id. Copy puts
 * the comment text on the clipboard. Delete asks the presenter to remove the item and picks the
 * request by whether the item carries a parent comment code. The dialog closes after every tap.
 */
package com.prireza.kindergartenteacher.activity.babyDynamic.widgets.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.activity.babyDynamic.bean.FriendsCircleData;
import com.prireza.kindergartenteacher.activity.babyDynamic.bean.ReplyData;
import com.prireza.kindergartenteacher.activity.babyDynamic.mvp.presenter.CirclePresenter;
import com.prireza.kindergartenteacher.api.Api;
import com.prireza.kindergartenteacher.helper.CommonUtil;

import java.util.List;

/**
 * 评论的对话框：复制评论内容；自己的评论还可以删除。
 * 删除时把评论所在列表的Api地址交给deleteComment：一级评论是FRIECIRREPLY_URL，二级回复是FRIECIRCOMREPLY_URL。
 */
public class CommentDialog extends Dialog implements View.OnClickListener {
    private final CirclePresenter mPresenter;
    private final ReplyData mCommentItem;
    /**
     * Index of the post in mFriendsCircleDataList. It is passed on to the presenter and, for
     * top-level comments, also used to look up the post's code.
     */
    private final int mCirclePosition;
    private final List<FriendsCircleData> mFriendsCircleDataList;

    public CommentDialog(Context context, CirclePresenter presenter, ReplyData commentItem, int circlePosition,
                         List<FriendsCircleData> friendsCircleDataList) {
        super(context);
        mPresenter = presenter;
        mCommentItem = commentItem;
        mCirclePosition = circlePosition;
        mFriendsCircleDataList = friendsCircleDataList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_comment);
        TextView copyTv = (TextView) findViewById(R.id.copyTv);
        TextView deleteTv = (TextView) findViewById(R.id.deleteTv);
        copyTv.setOnClickListener(this);
        deleteTv.setOnClickListener(this);
        boolean own = CommonUtil.getUserId().equals(mCommentItem.getReplyUserID());
        deleteTv.setVisibility(own ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.copyTv) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label is null, so only the comment text is stored.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, mCommentItem.getReplyCom()));
        } else if (v.getId() == R.id.deleteTv && mPresenter != null) {
            // A null parent code marks a top-level comment, and removing one needs the owning
            // post's code from the list.
            if (mCommentItem.getComeCodedata() == null) {
                // 一级评论：ReplyCode=评论编码，FriCirCode=动态编码
                String circleCode = mFriendsCircleDataList.get(mCirclePosition).geteCode();
                mPresenter.deleteComment(mCirclePosition, circleCode, mCommentItem.getReplyCode(), Api.FRIECIRREPLY_URL);
            } else {
                // 二级回复：ReplyCode=回复编码，FriCirCode=所属一级评论编码
                mPresenter.deleteComment(mCirclePosition, mCommentItem.getReplyCode(), mCommentItem.getComeCodedata(), Api.FRIECIRCOMREPLY_URL);
            }
        }
        // Runs after either action, and for any other view, so the dialog never stays open after a
        // tap.
        dismiss();
    }
}
