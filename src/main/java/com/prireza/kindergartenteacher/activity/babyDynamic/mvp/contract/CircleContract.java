/*
 * Pairs a view and a presenter for a feed of circle posts. The presenter takes the user's actions:
 * loading a list, adding or deleting likes, deleting posts, adding comments and deleting comments.
 * The view has update2 methods that mirror those actions. Each carries the circle's list position
 * and, for deletions, the pid strings that name the removed item.
 */
package com.prireza.kindergartenteacher.activity.babyDynamic.mvp.contract;

import com.prireza.kindergartenteacher.activity.babyDynamic.bean.CommentConfig;
import com.prireza.kindergartenteacher.activity.babyDynamic.bean.FabulousData;
import com.prireza.kindergartenteacher.activity.babyDynamic.bean.FriendsCircleData;
import com.prireza.kindergartenteacher.activity.babyDynamic.bean.ReplyData;

import java.util.List;

public interface CircleContract {
    interface View extends BaseView {

        void update2loadData(int loadType, List<FriendsCircleData> friendsCircleList);

        void update2AddFavorite(int circlePosition, FabulousData data);

        void update2DeleteCircle(String friendCirclePid, int circlePosition);

        void update2DeleteFavort(int circlePosition, String pid);

        void update2AddComment(int circlePosition, ReplyData addReplyData);

        /**
         * Has no presenter counterpart; it takes a visibility value together with the
         * CommentConfig for the comment input.
         */
        void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig);

        void update2DeleteComment(int circlePosition, String commentPid, String id, String url);
    }

    interface Presenter extends BasePresenter {
        void loadData(int refreshType, List<FriendsCircleData> data);

        void addFavort(int circlePosition, FabulousData data);

        void deleteCircle(String friendCirclePid, int circlePosition);

        void deleteFavort(int circlePosition, String pid);

        void addCommentList();

        void deleteComment(int circlePosition, String pid, String commentPid, String url);

    }
}
