/*
 * Shows a feed as a RecyclerView list: adapter position 0 is a header with the signed-in user's
 * portrait and name, and every later position shows the entry at that position minus one in the
 * inherited datas list. Binding an entry wires its clicks: open a profile, delete the post, open
 * the like/comment popup, reply to comments and page through photos. A like or unlike goes to the
 * server in FrieCirGiveList, whose success callback calls getFrieCirGiveList; that method redraws
 * the row's like list and reports the user's own like to the presenter. Delete, comment and like
 * actions only run once setCirclePresenter has given a non-null presenter.
 */
package com.prireza.kindergartenteacher.activity.babyDynamic.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.activity.babyDynamic.ImagePagerActivity;
import com.prireza.kindergartenteacher.activity.babyDynamic.MyFriendsCircleActivity;
import com.prireza.kindergartenteacher.activity.babyDynamic.adapter.viewholder.CircleViewHolder;
import com.prireza.kindergartenteacher.activity.babyDynamic.adapter.viewholder.ImageViewHolder;
import com.prireza.kindergartenteacher.activity.babyDynamic.bean.ActionItem;
import com.prireza.kindergartenteacher.activity.babyDynamic.bean.CommentConfig;
import com.prireza.kindergartenteacher.activity.babyDynamic.bean.FabulousData;
import com.prireza.kindergartenteacher.activity.babyDynamic.bean.FriendsCircleData;
import com.prireza.kindergartenteacher.activity.babyDynamic.bean.PicData;
import com.prireza.kindergartenteacher.activity.babyDynamic.bean.ReplyData;
import com.prireza.kindergartenteacher.activity.babyDynamic.mvp.presenter.CirclePresenter;
import com.prireza.kindergartenteacher.activity.babyDynamic.utils.UrlUtils;
import com.prireza.kindergartenteacher.activity.babyDynamic.widgets.CommentListView;
import com.prireza.kindergartenteacher.activity.babyDynamic.widgets.ExpandTextView;
import com.prireza.kindergartenteacher.activity.babyDynamic.widgets.GlideRoundTransform;
import com.prireza.kindergartenteacher.activity.babyDynamic.widgets.MultiImageView;
import com.prireza.kindergartenteacher.activity.babyDynamic.widgets.PraiseListView;
import com.prireza.kindergartenteacher.activity.babyDynamic.widgets.SnsPopupWindow;
import com.prireza.kindergartenteacher.activity.babyDynamic.widgets.dialog.CommentDialog;
import com.prireza.kindergartenteacher.api.Api;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.helper.CommonUtil;
import com.prireza.kindergartenteacher.helper.FormatCurrentData;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows come from the inherited datas list, not from mFriendsCircleDataList, which is only handed
 * on to CommentDialog.
 */
public class BabyCircleAdapter extends BaseRecycleViewAdapter {

    private static final int STATE_DEACTIVED = 2;
    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVED = 1;
    private int FabulousCount = 0;
    private List<FabulousData> FabulousDatas;
    private List<ReplyData> ReplyDatas;
    /**
     * Count of rows ahead of the feed entries; getItemCount adds it, and binding subtracts it to
     * turn an adapter position into a datas index.
     */
    public static final int HEADVIEW_SIZE = 1;
    public static final int TYPE_HEAD = 0; //头部View
    private FriendsCircleData	mFriendsCircleData;
    private CirclePresenter presenter;
    /**
     * Set to the row being bound on each onBindViewHolder call, so it only means something inside
     * that call; listeners use captured locals instead.
     */
    private CircleViewHolder holder;
    private SnsPopupWindow snsPopupWindow;
    private int FriendsCirclposition;
    private Activity context;
    /**
     * Set only by the two-argument constructor, so with the single-argument constructor
     * CommentDialog receives null here.
     */
    public List<FriendsCircleData> mFriendsCircleDataList;

    public BabyCircleAdapter(Activity context) {
        this.context = context;
    }

    public BabyCircleAdapter(List<FriendsCircleData> mFriendsCircleDataList, Activity context) {
        this.mFriendsCircleDataList = mFriendsCircleDataList;
        this.context = context;
    }

    /**
     * The presenter handles deleting posts, changing likes and opening the comment box; every use
     * checks it for null or runs only after such a check.
     */
    public void setCirclePresenter(CirclePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header; for any other position the entry at position - 1 is
        // checked, so position 3 reads datas.get(2) and yields 2 when that entry's type equals
        // FriendsCircleData.TYPE_IMG.
        int type = 0;
        if (position == 0) {
            type = TYPE_HEAD;
        } else if (FriendsCircleData.TYPE_IMG.equals(datas.get(position - 1).getType())) {
            type = 2;
        }
        return type;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The header uses its own layout, and entry type 2 inflates the item layout into an
        // ImageViewHolder, which binding later reads as a CircleViewHolder.
        if (viewType == TYPE_HEAD) {
            View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.head_circle, parent, false);
            holder = new HeaderViewHolder(headView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_circle_item, parent, false);
            if (viewType == 2)
                holder = new ImageViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the position, so this choice always matches the one
        // getItemViewType made.
        if (getItemViewType(position) == TYPE_HEAD) {

            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

            String PortraitUrl = CommonUtil.getPortraitUrl();
            String UserGender = CommonUtil.getUserGender();
            // A non-empty portrait URL is loaded with Glide, using the boy drawable as
            // placeholder; with no URL, the stored gender picks the local boy or girl drawable.
            if (PortraitUrl != null && !PortraitUrl.equals("")) {
                Glide.with(BaseApplication.getContext()).load(PortraitUrl).centerCrop().
                        placeholder(R.mipmap.userboy).into(headerViewHolder.baby_image);

            } else if (UserGender.equals("男")) {
                headerViewHolder.baby_image.setImageResource(R.mipmap.userboy);

            } else {
                headerViewHolder.baby_image.setImageResource(R.mipmap.usergrid);

            }
            // Tapping the header portrait opens MyFriendsCircleActivity for the signed-in user,
            // passing their id under the "userId" key.
            headerViewHolder.baby_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, MyFriendsCircleActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", CommonUtil.getUserId());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

            headerViewHolder.baby_name.setText(CommonUtil.geteName());
        } else {

            // Removes the header row; adapter position 1 maps to datas index 0.
            final int circlePosition = position - 1; // 实际值
            this.holder = (CircleViewHolder) holder;
            final FriendsCircleData mFriendsCircleData = datas.get(circlePosition);

            final String circleeCode = mFriendsCircleData.geteCode();

            final String UserId = mFriendsCircleData.getUserId();

            final String UserNick = mFriendsCircleData.getUserNick();

            final String UserImg = mFriendsCircleData.getUserImg();

            String Content = mFriendsCircleData.getContent();

            String eTime = mFriendsCircleData.geteTime();

            // These lists are final so the like and comment click listeners below can index into
            // them using the positions those widgets report.
            final List<FabulousData> FabulousDatas = mFriendsCircleData.getFavorters();

            final List<ReplyData> ReplyDatas = mFriendsCircleData.getComments();

            boolean hasFavort = mFriendsCircleData.hasFavort();
            boolean hasComment = mFriendsCircleData.hasComment();
            // The avatar placeholder follows the poster's gender; the loaded image is cached on
            // disk and rounded by GlideRoundTransform with a value of 2.
            if (mFriendsCircleData.getGender().equals("男")) {
                Glide.with(BaseApplication.getContext()).load(UserImg).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop().placeholder(R.mipmap.userboy).transform(new GlideRoundTransform(context, 2)).into(this.holder.headIv);
            } else {
                Glide.with(BaseApplication.getContext()).load(UserImg).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop().placeholder(R.mipmap.usergrid).transform(new GlideRoundTransform(context, 2)).into(this.holder.headIv);
            }
            this.holder.nameTv.setText(UserNick);
            this.holder.timeTv.setText(FormatCurrentData.getTimeRange(eTime));
            this.holder.headIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, MyFriendsCircleActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", UserId);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

            if (!TextUtils.isEmpty(Content)) {
                // The expanded state lives on the data item and is written back on each toggle, so
                // a recycled row opens in the state the user left it in.
                this.holder.contentTv.setExpand(mFriendsCircleData.isExpand());
                this.holder.contentTv.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                    @Override
                    public void statusChange(boolean isExpand) {
                        mFriendsCircleData.setExpand(isExpand);
                    }

                });
                this.holder.contentTv.setText(UrlUtils.formatUrlString(Content));
            }
            // Visibility is set whether or not there is text, so a recycled row never keeps the
            // text of an earlier entry.
            this.holder.contentTv.setVisibility(TextUtils.isEmpty(Content) ? View.GONE : View.VISIBLE);

            // Only posts whose user id matches the signed-in user show the delete button.
            if (CommonUtil.getUserId().equals(UserId)) {
                this.holder.deleteBtn.setVisibility(View.VISIBLE);
            } else {
                this.holder.deleteBtn.setVisibility(View.GONE);
            }
            this.holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The post's code and its datas index go to the presenter, which carries out
                    // the deletion.
                    if (null != presenter)
                        presenter.deleteCircle(circleeCode, circlePosition);
                }
            });

            // The like/comment area is shown when at least one of likes or comments exists; each
            // sub-list is also shown or hidden on its own.
            if (hasFavort || hasComment) {
                if (hasFavort) {//处理点赞列表
                    // The Integer tags record the datas index on the views, so code holding only
                    // the view can find which entry it belongs to.
                    this.holder.snsBtn.setTag(new Integer(circlePosition));
                    this.holder.praiseListView.setTag(new Integer(circlePosition));
                    this.holder.praiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
                        @Override
                        public void onClick(int position) {
                            // The index the praise list reports selects the liker, and that
                            // liker's profile is opened.
                            String userId = FabulousDatas.get(position).getUserID();
                            Intent intent = new Intent(context, MyFriendsCircleActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("userId", userId);
                            intent.putExtras(bundle);
                            context.startActivity(intent);

                        }
                    });
                    this.holder.praiseListView.setDatas(FabulousDatas);
                    this.holder.praiseListView.setVisibility(View.VISIBLE);
                } else {
                    this.holder.praiseListView.setVisibility(View.GONE);
                }

                if (hasComment) {
                    this.holder.commentList.setTag(new Integer(circlePosition));
                    this.holder.commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int commentPosition) {//处理评论的点击回复
                            // Tapping your own comment opens CommentDialog. Tapping someone else's
                            // opens the input box through the presenter with a PUBLIC config that
                            // names the comment, its entry and the user being replied to.
                            ReplyData commentItem = ReplyDatas.get(commentPosition);
                            // 如果是自己的评论，弹出对话框
                            if (CommonUtil.getUserId().equals(commentItem.getReplyUserID())) {
                                CommentDialog dialog = new CommentDialog(context, presenter, commentItem, circlePosition, mFriendsCircleDataList);
                                dialog.show();
                            } else if (presenter != null) {
                                CommentConfig config = new CommentConfig();
                                config.circlePosition = circlePosition;
                                config.commentPosition = commentPosition;
                                config.commentType = CommentConfig.Type.PUBLIC;
                                config.replyUser = commentItem.getUser();
                                presenter.showEditTextBody(config);
                            }
                        }
                    });

                    // A long press opens CommentDialog for any comment, whoever wrote it.
                    this.holder.commentList.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
                        @Override
                        public void onItemLongClick(int commentPosition) {
                            ReplyData commentItem = ReplyDatas.get(commentPosition);

                            //长按弹出对话框
                            CommentDialog dialog = new CommentDialog(context, presenter, commentItem, circlePosition, mFriendsCircleDataList);
                            dialog.show();

                        }
                    });
                    this.holder.commentList.setDatas(ReplyDatas);
                    this.holder.commentList.setVisibility(View.VISIBLE);
                } else {
                    this.holder.commentList.setVisibility(View.GONE);
                }
                this.holder.digCommentBody.setVisibility(View.VISIBLE);
            } else {
                this.holder.digCommentBody.setVisibility(View.GONE);
            }

            // The divider appears only when likes and comments are both shown, sitting between the
            // two lists.
            this.holder.digLine.setVisibility((hasFavort && hasComment ? View.VISIBLE : View.GONE));

            final SnsPopupWindow snsPopupWindow = this.holder.snsPopupWindow;
            // The first popup action is titled "取消" when the signed-in user already has a like id
            // on this entry, or "赞" when not; PopupItemClickListener reads this title to decide
            // between like and unlike.
            String curUserFavortId = mFriendsCircleData.getCurUserFavortId(CommonUtil.getUserId());
            if (!TextUtils.isEmpty(curUserFavortId)) {
                snsPopupWindow.getmActionItems().get(0).mTitle = "取消";
            } else {
                snsPopupWindow.getmActionItems().get(0).mTitle = "赞";
            }
            // Refreshes the popup so the new title shows.
            snsPopupWindow.update();
            // A new listener is set on every bind, so the popup always acts on this entry's
            // position, data and like id.
            snsPopupWindow.setmItemClickListener(new PopupItemClickListener(circlePosition, mFriendsCircleData, curUserFavortId));
            this.holder.snsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    snsPopupWindow.showPopupWindow(view);
                }
            });

            // The URL tip is hidden for every entry.
            this.holder.urlTipTv.setVisibility(View.GONE);

            final List<PicData> PicDatas = mFriendsCircleData.getPhotos();
            // Photos fill the multi-image view; a tap gathers the URL of every photo and opens
            // ImagePagerActivity at the tapped index, passing the tapped view's measured size.
            if (PicDatas != null && PicDatas.size() > 0) {

                ((ImageViewHolder) this.holder).multiImageView.setVisibility(View.VISIBLE);
                ((ImageViewHolder) this.holder).multiImageView.setList(PicDatas);
                ((ImageViewHolder) this.holder).multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                        List<String> photoUrls = new ArrayList<>();
                        for (PicData photoInfo : PicDatas) {
                            photoUrls.add(photoInfo.getImgUrl());
                        }
                        ImagePagerActivity.startImagePagerActivity(BaseApplication.getContext(), photoUrls, position, imageSize);
                    }
                });
            } else {
                ((ImageViewHolder) this.holder).multiImageView.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public int getItemCount() {
        // The header row is always counted, so an empty datas list still gives one row.
        return datas.size() + HEADVIEW_SIZE;
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

    }

    //是否点赞
    public void FrieCirGiveList(final String eType, final String eCode, final int mCirclePosition, final CirclePresenter presenter) {
        // Sends a like change for the entry with code eCode: PopupItemClickListener passes eType
        // "0" to like and "1" to unlike. On success it calls getFrieCirGiveList to reload the like
        // list; on failure it only logs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each request carries the session token, the open id, a fresh timestamp and the
                // entry code as FriCirCode. Id 100 is what both callbacks switch on.
                OkHttpUtils.post().url(Api.FRIECIRGIVE_URL).addParams("token_id", BaseApplication.getTokenId()).
                        addParams("open_id", BaseApplication.getOpenId()).addParams("eTime", Api.getTimeStamp()).addParams("FriCirCode", eCode).
                        addParams("eType", eType).id(100).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        switch (id) {
                            case 100:
                                e.printStackTrace();
                                Log.i("ssss....", e.toString());
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        switch (id) {
                            case 100:
                                Log.i("ssss....成功", CommonUtil.parseToJSONObj(response).toString());
                                getFrieCirGiveList(eCode, mCirclePosition, presenter);
                                break;
                            default:
                                break;
                        }
                    }

                });
            }
        }).start();
    }

    //获取点赞数列表
    public void getFrieCirGiveList(final String eCode, final int mCirclePosition, final CirclePresenter presenter) {
        // Reloads the like list for one entry and applies it to that entry's visible row and to
        // the presenter.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtils.post().url(Api.FRIECIRGIVELIST_URL).addParams("token_id", BaseApplication.getTokenId()).
                        addParams("open_id", BaseApplication.getOpenId()).addParams("eTime", Api.getTimeStamp()).addParams("FriCirCode", eCode).
                        id(100).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        switch (id) {
                            case 100:
                                e.printStackTrace();
                                Log.i("ssss....", e.toString());
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        switch (id) {
                            case 100:
                                try {
                                    List<FabulousData> favortersList = new ArrayList<>();
                                    // Each object in the response's "Data" array becomes a
                                    // FabulousData holding its eCode, UserNick and UserID.
                                    // optString keeps a missing key from throwing, and an empty
                                    // array leaves an empty list that clears the row's likes.
                                    JSONArray FabulousDataArray = CommonUtil.parseToJSONObj(response).getJSONArray("Data");

                                    if (FabulousDataArray.length() > 0) {
                                        JSONObject JsonFabulousDataObject;
                                        FabulousData mFabulousData;
                                        String eCode;
                                        String UserNick;
                                        String UserID;
                                        for (int j = 0; j < FabulousDataArray.length(); j++) {
                                            JsonFabulousDataObject = FabulousDataArray.getJSONObject(j);
                                            eCode = JsonFabulousDataObject.optString("eCode");
                                            UserNick = JsonFabulousDataObject.optString("UserNick");
                                            UserID = JsonFabulousDataObject.optString("UserID");
                                            mFabulousData = new FabulousData();
                                            mFabulousData.setFabulousNick(UserNick);
                                            mFabulousData.setUserID(UserID);
                                            mFabulousData.seteCode(eCode);
                                            favortersList.add(mFabulousData);
                                        }
                                    }
                                    // 放到被点赞动态所在的行上（行号 = 动态位置 + 头部行数）
                                    RecyclerView.ViewHolder likedRow = recyclerView.findViewHolderForAdapterPosition(mCirclePosition + getItemCount() - datas.size());
                                    if (likedRow instanceof CircleViewHolder) ((CircleViewHolder) likedRow).praiseListView.setDatas(favortersList);
                                    // Each like in the list made by the signed-in user is passed
                                    // to presenter.addFavort. For an unlike, the presenter has
                                    // already removed the like with deleteFavort before the
                                    // request was sent.
                                    for (FabulousData item : favortersList) {
                                        if (CommonUtil.getUserId().equals(item.getUserID())) {
                                            presenter.addFavort(mCirclePosition, item);
                                        }
                                    }
                                } catch (JSONException | NullPointerException e) {
                                    e.printStackTrace();
                                    Toast.makeText(context, R.string.service_err, Toast.LENGTH_SHORT).show();
                                }
                                break;
                            default:
                                break;
                        }
                    }

                });
            }
        }).start();
    }

    /**
     * Holds the header's portrait and name views, looked up once when the holder is built.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        ImageView baby_image;
        TextView baby_name;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            baby_image = (ImageView) itemView.findViewById(R.id.baby_image);
            baby_name = (TextView) itemView.findViewById(R.id.baby_name);
        }
    }

    /**
     * Handles the two actions of an entry's popup: index 0 toggles the like and index 1 opens the
     * comment box.
     */
    private class PopupItemClickListener implements SnsPopupWindow.OnItemClickListener {
        /**
         * Timestamp of the last accepted like tap, kept per listener. A tap at 1500 ms after one
         * accepted at 1000 ms is dropped, because 500 is below the 700 ms window.
         */
        private long mLasttime = 0;
        private FriendsCircleData mCircleItem;
        private String mFavorId;
        private int mCirclePosition;

        public PopupItemClickListener(int circlePosition, FriendsCircleData circleItem, String favorId) {
            mFavorId = favorId;
            mCirclePosition = circlePosition;
            mCircleItem = circleItem;
        }

        @Override
        public void onItemClick(ActionItem actionitem, int position) {
            switch (position) {
                case 0:
                    //点赞
                    if (System.currentTimeMillis() - mLasttime < 700) {
                        return;
                    }
                    mLasttime = System.currentTimeMillis();

                    if (presenter != null) {
                        // The "赞" title means not yet liked, so the like is sent with eType "0".
                        // Any other title first removes the like through the presenter, then sends
                        // eType "1".
                        if ("赞".equals(actionitem.mTitle.toString())) {
                            FrieCirGiveList("0", mCircleItem.geteCode(), mCirclePosition, presenter);
                        } else {
                            presenter.deleteFavort(mCirclePosition, mFavorId);
                            FrieCirGiveList("1", mCircleItem.geteCode(), mCirclePosition, presenter);
                        }
                    }
                    break;
                case 1://弹出评论框
                    //发表评论
                    if (presenter != null) {
                        // The new comment is tied to this entry's position as a REPLY type; no
                        // comment position or reply user is set, because it answers the post
                        // itself.
                        CommentConfig config = new CommentConfig();
                        config.circlePosition = mCirclePosition;
                        config.commentType = CommentConfig.Type.REPLY;
                        presenter.showEditTextBody(config);
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
