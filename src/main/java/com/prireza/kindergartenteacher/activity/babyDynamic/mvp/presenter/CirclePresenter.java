package com.prireza.kindergartenteacher.activity.babyDynamic.mvp.presenter;

import android.view.View;

import com.prireza.kindergartenteacher.activity.babyDynamic.bean.CommentConfig;
import com.prireza.kindergartenteacher.activity.babyDynamic.bean.FabulousData;
import com.prireza.kindergartenteacher.activity.babyDynamic.bean.FriendsCircleData;
import com.prireza.kindergartenteacher.activity.babyDynamic.mvp.contract.CircleContract;

import java.util.List;

/**
 * 朋友圈的Presenter：把每个操作交给界面（界面自己发网络请求）。
 * recycle()之后界面为空，迟到的回调不再处理。
 */
public class CirclePresenter implements CircleContract.Presenter {
    private CircleContract.View view;

    public CirclePresenter(CircleContract.View view) {
        this.view = view;
    }

    @Override
    public void loadData(int loadType, List<FriendsCircleData> datas) {
        if (view != null) {
            view.update2loadData(loadType, datas);
        }
    }

    @Override
    public void addFavort(int circlePosition, FabulousData data) {
        if (view != null) {
            view.update2AddFavorite(circlePosition, data);
        }
    }

    @Override
    public void deleteCircle(String circleId, int circlePosition) {
        if (view != null) {
            view.update2DeleteCircle(circleId, circlePosition);
        }
    }

    @Override
    public void deleteFavort(int circlePosition, String favortId) {
        if (view != null) {
            view.update2DeleteFavort(circlePosition, favortId);
        }
    }

    @Override
    public void addCommentList() {
    }

    /**
     * 删除评论：注意界面方法的参数顺序是 (circlePosition, commentPid, pid, url)
     */
    @Override
    public void deleteComment(int circlePosition, String pid, String commentPid, String url) {
        if (view != null) {
            view.update2DeleteComment(circlePosition, commentPid, pid, url);
        }
    }

    /**
     * 显示评论输入框
     */
    public void showEditTextBody(CommentConfig commentConfig) {
        if (view != null) {
            view.updateEditTextBodyVisible(View.VISIBLE, commentConfig);
        }
    }

    /**
     * 界面销毁时调用
     */
    public void recycle() {
        view = null;
    }
}
