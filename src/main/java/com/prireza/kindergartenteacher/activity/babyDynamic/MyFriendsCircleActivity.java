/*
 * Shows one user's posts in a pull-to-refresh list and handles comments on posts, replies to
 * comments, and deletion of posts and comments. getData and LoadMoreData start a request from a
 * new thread, parse each post's photos, likes, comments and nested replies into FriendsCircleData,
 * and fill mFriendsCircleDataList, which backs the adapter. mInfoTime carries the paging cursor
 * from one load to the next. The CircleContract.View methods change single items of that list and
 * rebind their rows. A comment box is opened with a CommentConfig naming the post and comment, and
 * a global-layout listener measures the soft keyboard so it can hide the box or scroll the chosen
 * post above it. Each comment send or delete replaces the post's comments with the thread the
 * server returns.
 */
package com.prireza.kindergartenteacher.activity.babyDynamic;

import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.activity.babyDynamic.adapter.MyFriendsCircleAdapter;
import com.prireza.kindergartenteacher.activity.babyDynamic.bean.CommentConfig;
import com.prireza.kindergartenteacher.activity.babyDynamic.bean.FabulousData;
import com.prireza.kindergartenteacher.activity.babyDynamic.bean.FriendsCircleData;
import com.prireza.kindergartenteacher.activity.babyDynamic.bean.PicData;
import com.prireza.kindergartenteacher.activity.babyDynamic.bean.ReplyCommdate;
import com.prireza.kindergartenteacher.activity.babyDynamic.bean.ReplyData;
import com.prireza.kindergartenteacher.activity.babyDynamic.mvp.contract.CircleContract;
import com.prireza.kindergartenteacher.activity.babyDynamic.mvp.presenter.CirclePresenter;
import com.prireza.kindergartenteacher.activity.babyDynamic.utils.CommonUtils;
import com.prireza.kindergartenteacher.activity.babyDynamic.widgets.CommentListView;
import com.prireza.kindergartenteacher.activity.babyDynamic.widgets.DivItemDecoration;
import com.prireza.kindergartenteacher.api.Api;
import com.prireza.kindergartenteacher.base.BaseActivity;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.dialog.CourseDialog;
import com.prireza.kindergartenteacher.helper.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MyFriendsCircleActivity
 * 朋友圈
 */

public class MyFriendsCircleActivity extends BaseActivity implements CircleContract.View {
    /**
     * Besides laying out the list, it reports which rows are visible, both for load-more and for
     * finding the selected post row on screen.
     */
    private LinearLayoutManager layoutManager;
    private SuperRecyclerView recyclerView;
    private CirclePresenter presenter;
    private MyFriendsCircleAdapter mCircleAdapter;
    private LinearLayout edittextbody;
    private EditText editText;
    private ImageView sendIv;
    /**
     * Root view height saved by the layout listener. getListviewOffset subtracts the item,
     * keyboard, box and toolbar heights from it.
     */
    private int screenHeight;
    private RelativeLayout bodyLayout;
    /**
     * Comment box height, read whenever the keyboard height changes, so the scroll offset leaves
     * room for the box.
     */
    private int editTextBodyHeight;
    /**
     * Last keyboard height seen; it starts at 0. The layout listener does nothing when a new
     * reading equals it, so each keyboard change is handled once.
     */
    private int currentKeyboardH;
    /**
     * Height of the selected post row, measured by measureCircleItemHighAndCommentItemOffset. It
     * keeps its last value (0 at first) when the row is not on screen.
     */
    private int selectCircleItemH;
    /**
     * Pixels from the selected comment's bottom down to its post row's bottom. getListviewOffset
     * adds it only for REPLY.
     */
    private int selectCommentItemOffset;
    /**
     * Target of the open comment box. updateEditTextBodyVisible overwrites it on every call,
     * including with null when the box is hidden, so any code that runs later must copy what it
     * needs first.
     */
    private CommentConfig commentConfig;
    /**
     * Replaced by a new CommentListView in each comment response handler and filled with the
     * returned comments.
     */
    public CommentListView commentList;
    /**
     * Shared by the swipe gesture and by the first automatic load in initTabLayout, so both reach
     * getData through the same delayed path.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Read from the launching intent and sent as QueryUserID on every page request.
     */
    private String userId;
    private boolean isFirst = true;
    /**
     * Scratch reference, reassigned to whichever post the send button or a comment response is
     * working on.
     */
    private FriendsCircleData mFriendsCircleData = new FriendsCircleData();
    private PicData mPicData = new PicData();
    private FabulousData mFabulousData = new FabulousData();
    private ReplyData mReplyData = new ReplyData();
    /**
     * InfoTime of the last post in the list, sent by LoadMoreData as the paging cursor. getData
     * resets it from the first page and LoadMoreData advances it. It is null until a page with
     * posts has loaded.
     */
    private String mInfoTime;
    /**
     * The list behind the adapter. getData clears and refills it, LoadMoreData appends to it, and
     * every circlePosition used in this class indexes into it.
     */
    private List<FriendsCircleData> mFriendsCircleDataList = new ArrayList<FriendsCircleData>();
    /**
     * The generated ViewBinder in the same package sets these fields directly, so they must not
     * become private.
     */
    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.shuju)
    protected TextView mTextView;
    @Bind(R.id.bodyLayout)
    protected RelativeLayout mRelativeLayout;
    /**
     * Load types for presenter.loadData; getData passes TYPE_UPLOADREFRESH after a full reload.
     */
    private static final int TYPE_PULLREFRESH = 1;
    private static final int TYPE_UPLOADREFRESH = 2;

    @Override
    public int setLayout() {
        return (R.layout.activity_friend_circle);
    }

    /**
     * Order matters here. userId is assigned after initTabLayout, which works because the first
     * load is posted to the view and then delayed 500 ms, so getData reads userId only after it
     * has been set.
     */
    @Override
    protected void initialized() {
        super.initialized();
        initToolbar();
        initTabLayout();
        userId = getIntent().getStringExtra("userId");
    }

    /**
     * The navigation icon replaces the default up arrow, and tapping it finishes the activity.
     */
    private void initToolbar() {
        mToolbar.setTitle("宝宝动态");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.baby_dynamic);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Posting waits until the SwipeRefreshLayout is attached so the spinner can show. The listener
     * is called by hand because setRefreshing(true) does not invoke onRefresh.
     */
    private void initTabLayout() {
        initView();
        recyclerView.getSwipeToRefresh().post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setRefreshing(true);
                refreshListener.onRefresh();
            }
        });

    }

    /**
     * Builds the presenter, list, scroll and refresh listeners, adapter and comment box, then
     * attaches the keyboard listener. edittextbody is looked up after the touch listener is set;
     * this is fine because that listener reads it only when a touch arrives.
     */
    private void initView() {
        presenter = new CirclePresenter(this);
        recyclerView = (SuperRecyclerView) findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DivItemDecoration(2, true));
        recyclerView.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // While the comment box is open, a touch on the list closes it and is consumed, so it
        // neither scrolls the list nor reaches the rows. With the box hidden, the list handles the
        // touch as usual.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean handled = false;
                if (edittextbody.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null);
                    handled = true;
                }
                return handled;
            }
        });
        // Each pull waits 500 ms before reloading the first page. The Handler is created inside
        // onRefresh, on the main thread, so getData is also started from there.
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(userId);
                    }
                }, 500);
            }
        };
        recyclerView.setRefreshListener(refreshListener);

        //设置该界面Glide在滑动时不加载图片
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Records whether the latest scroll step had dy > 0; only its value at the moment
            // scrolling stops matters.
            boolean isSlidingToLast = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    //大于0表示，正在向下滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0表示停止或向上滚动
                    isSlidingToLast = false;
                }
            }

            // Glide image requests pause while the list moves and resume when it settles.
            // Load-more needs three things: an idle list, the last item visible, and a final
            // downward step. For example, with 10 items, last visible position 9 and
            // isSlidingToLast true, LoadMoreData runs after 500 ms; if the last step had dy <= 0,
            // nothing loads.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(MyFriendsCircleActivity.this).resumeRequests();
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    int totalItemCount = layoutManager.getItemCount();
                    //判断是否滑动到了最后一个item，并且是向上滑动
                    if (lastVisiblePosition == (totalItemCount - 1) && isSlidingToLast) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoadMoreData();
                            }
                        }, 500);
                    }
                } else {
                    //禁止Glide加载
                    Glide.with(MyFriendsCircleActivity.this).pauseRequests();
                }
            }
        });
        // The adapter is built over mFriendsCircleDataList and is handed the same list again
        // through setDatas after each load.
        mCircleAdapter = new MyFriendsCircleAdapter(mFriendsCircleDataList, this);
        mCircleAdapter.setCirclePresenter(presenter);
        recyclerView.setAdapter(mCircleAdapter);

        // Bottom comment box: its container, input field and send icon. In this class it is shown
        // and hidden only through updateEditTextBodyVisible.
        edittextbody = (LinearLayout) findViewById(R.id.editTextBodyLl);
        editText = (EditText) findViewById(R.id.circleEt);
        sendIv = (ImageView) findViewById(R.id.sendIv);

        // Sends the trimmed text to the target held in commentConfig. Blank input shows a toast
        // and returns with the box still open. Otherwise the box closes at the end right away,
        // before any response arrives.
        sendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    String content = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(MyFriendsCircleActivity.this, "评论内容不能为空...", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (commentConfig.commentType == CommentConfig.Type.REPLY) {
                        //评论动态：发布评论
                        CommentConfig newCommentConfig = new CommentConfig();
                        // The request gets a fresh CommentConfig copy because commentConfig itself
                        // is set to null when the box closes a few lines below, long before the
                        // response handler reads the position.
                        newCommentConfig.circlePosition = commentConfig.circlePosition;
                        newCommentConfig.commentPosition = commentConfig.commentPosition;
                        newCommentConfig.commentType = CommentConfig.Type.REPLY;
                        // The comment is posted against the post's eCode, so circlePosition must
                        // be a valid index into mFriendsCircleDataList.
                        mFriendsCircleData = mFriendsCircleDataList.get(commentConfig.circlePosition);
                        String eCODE = mFriendsCircleData.geteCode();
                        Log.i("sssseCODE", eCODE);
                        Log.i("sssscirclePosition", "" + commentConfig.circlePosition);
                        sendAddComm(content, eCODE, newCommentConfig);
                    }
                    // Replies to one entry of the post's flat comment list, picked by
                    // commentPosition.
                    if (commentConfig.commentType == CommentConfig.Type.PUBLIC) {
                        //评论评论：回复评论
                        CommentConfig newCommentConfig = new CommentConfig();
                        newCommentConfig.circlePosition = commentConfig.circlePosition;
                        newCommentConfig.commentPosition = commentConfig.commentPosition;
                        newCommentConfig.commentType = CommentConfig.Type.PUBLIC;
                        mFriendsCircleData = mFriendsCircleDataList.get(commentConfig.circlePosition);
                        ReplyData mReplyData = mFriendsCircleData.getComments().get(commentConfig.commentPosition);
                        String eCODE = mFriendsCircleData.geteCode();
                        String ComeCodedata = mReplyData.getComeCodedata();
                        String ReplyUserID = mReplyData.getReplyUserID();
                        // Nested replies parsed in this class always have ComeCodedata set,
                        // because optString never returns null, so they send it as the comment
                        // code. An entry whose ComeCodedata is null sends its own ReplyCode
                        // instead. Either way, the entry's ReplyUserID goes along as the user
                        // being replied to.
                        if (ComeCodedata != null) {
                            sendCommReply(content, ComeCodedata, ReplyUserID, newCommentConfig, eCODE);
                        } else {
                            sendCommReply(content, mReplyData.getReplyCode(), mReplyData.getReplyUserID(), newCommentConfig, eCODE);
                        }
                    }
                }
                // Hiding with a null config clears commentConfig and hides the keyboard; both
                // branches above have already copied their positions.
                updateEditTextBodyVisible(View.GONE, null);
            }
        });
        setViewTreeObserver();
    }

    /**
     * Derives the soft keyboard height from the visible window frame on each global layout. It
     * then hides the comment box when the keyboard is gone, or scrolls the list so the selected
     * post sits above the box.
     */
    private void setViewTreeObserver() {
        bodyLayout = (RelativeLayout) findViewById(R.id.bodyLayout);
        final ViewTreeObserver bodyLayoutVTO = bodyLayout.getViewTreeObserver();
        bodyLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                bodyLayout.getWindowVisibleDisplayFrame(r);
                int statusBarH = getStatusBarHeight();//状态栏高度
                int screenH = bodyLayout.getRootView().getHeight();
                // Pins r.top to the status bar height read from resources, so keyboardH below is
                // computed from that fixed top whatever the frame reports.
                if (r.top != statusBarH) {
                    //r.top以通过getStatusBarHeight获取的状态栏高度为准
                    r.top = statusBarH;
                }
                // Example: screenH 1920, status bar 72. Keyboard hidden, r.bottom 1920: keyboardH
                // = 1920 - (1920 - 72) = 72, which is under 150. Keyboard shown, r.bottom 1100:
                // keyboardH = 1920 - (1100 - 72) = 892. With no keyboard the value equals the
                // status bar height, not 0, which is why the test below uses a threshold.
                int keyboardH = screenH - (r.bottom - r.top);
                Log.d(TAG, "screenH＝ " + screenH + " &keyboardH = " + keyboardH + " &r.bottom=" + r.bottom + " &top=" + r.top + " &statusBarH=" + statusBarH);

                if (keyboardH == currentKeyboardH) {//有变化时才处理
                    return;
                }

                // Screen, keyboard and box heights are saved before the branches, so
                // getListviewOffset sees the values from this layout pass.
                currentKeyboardH = keyboardH;
                screenHeight = screenH;//应用屏幕的高度
                editTextBodyHeight = edittextbody.getHeight();

                if (keyboardH < 150) {//说明是隐藏键盘的情况
                    // Closing also nulls commentConfig, so a later layout pass will not scroll.
                    updateEditTextBodyVisible(View.GONE, null);
                    return;
                }
                //偏移listview
                if (layoutManager != null && commentConfig != null) {
                    // Scrolls to adapter position circlePosition + 1, the same row offset the
                    // measuring method uses. The offset is the pixel distance of that row's top
                    // from the list's top edge.
                    layoutManager.scrollToPositionWithOffset(commentConfig.circlePosition + 1,
                            getListviewOffset(commentConfig));
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press is handled here; held-key repeats go straight to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // An open comment box consumes the press and the screen stays. With no box open, the
            // activity finishes and the event still goes to super.
            if (edittextbody != null && edittextbody.getVisibility() == View.VISIBLE) {
                updateEditTextBodyVisible(View.GONE, null);
                return true;
            } else {
                finish();

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 计算RecyclerView滚动到指定评论位置时的偏移量
     */
    private int getListviewOffset(CommentConfig commentConfig) {
        // Example: screenHeight 1920, row 400, keyboard 892, box 120, toolbar 168 gives 1920 - 400
        // - 892 - 120 - 168 = 340. The row top then sits 340 px down and its bottom at 740, which
        // is 1920 - 892 - 120 - 168. For REPLY, adding selectCommentItemOffset moves the row
        // further down so the chosen comment's bottom, rather than the row's, lands there.
        if (commentConfig == null) return 0;
        //这里如果你的listview上面还有其它占高度的控件，则需要减掉该控件高度，listview的headview除外。
        int listviewOffset = screenHeight - selectCircleItemH - currentKeyboardH - editTextBodyHeight - mToolbar.getHeight();
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            //偏移commentView的顶部到选中的评论view的底部
            listviewOffset = listviewOffset + selectCommentItemOffset;
        }
        Log.i(TAG, "listviewOffset : " + listviewOffset);
        return listviewOffset;
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when
     * the name is unknown, and the height is then 0.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.recycle();
        }
        super.onDestroy();
    }

    /**
     * Asks for confirmation before deleting; cancel only dismisses the dialog. The local userId is
     * the post author's id, captured now and shadowing the field, so the reload after a successful
     * delete queries that author.
     */
    @Override
    public void update2DeleteCircle(final String circleId, final int circlePosition) {
        final List<FriendsCircleData> circleItems = mCircleAdapter.getDatas();
        final String userId = circleItems.get(circlePosition).getUserId();
        final CourseDialog dialog = new CourseDialog("提示", "是否确认删除朋友圈");
        dialog.show(getFragmentManager(), "");
        dialog.setOnClickListener(new CourseDialog.onClickListener() {
            @Override
            public void OnEnterCliclListener(View view) {
                FrieCirDelete(circleId, circlePosition, userId);
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener1(new CourseDialog.onClickListener1() {
            @Override
            public void OnEnterCliclListener1(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void update2AddFavorite(int circlePosition, FabulousData addItem) {
        // A null item is ignored; otherwise the like is appended and only that row rebinds.
        if (addItem != null) {
            FriendsCircleData item = mCircleAdapter.getDatas().get(circlePosition);
            item.getFavorters().add(addItem);
            mCircleAdapter.notifyItemChanged(circlePosition);
        }
    }

    @Override
    public void update2DeleteFavort(int circlePosition, String favortId) {
        // Removes the first like whose UserID equals favortId and rebinds the row; if none
        // matches, nothing changes. favortId must not be null, because equals is called on it.
        FriendsCircleData item = mCircleAdapter.getDatas().get(circlePosition);
        List<FabulousData> items = item.getFavorters();
        for (int i = 0; i < items.size(); i++) {
            if (favortId.equals(items.get(i).getUserID())) {
                items.remove(i);
                mCircleAdapter.notifyItemChanged(circlePosition);
                break;
            }
        }
    }

    @Override
    public void update2AddComment(int circlePosition, ReplyData addItem) {
        // A null item skips the list change, but the input is still cleared.
        if (addItem != null) {
            Log.i("sssscirclePosition....", "" + circlePosition);
            FriendsCircleData item = mCircleAdapter.getDatas().get(circlePosition);
            item.getComments().add(addItem);
            mCircleAdapter.notifyItemChanged(circlePosition);
        }
        editText.setText("");
    }

    @Override
    public void update2DeleteComment(int circlePosition, String commentId, String FriCirID, String url) {
        // url selects the delete endpoint and how the ids are mapped. For FRIECIRREPLY_URL,
        // commentId goes as ReplyCode and the post eCode as FriCirCode. For FRIECIRCOMREPLY_URL,
        // FriCirID goes as ReplyCode, commentId as FriCirCode and the post eCode as FriCirID. Any
        // other url sends nothing.
        FriendsCircleData item = mCircleAdapter.getDatas().get(circlePosition);

        if (Api.FRIECIRREPLY_URL == url) {
            //回复评论
            DeleteCommReply(url, commentId, item.geteCode(), circlePosition, null);
        }

        if (Api.FRIECIRCOMREPLY_URL == url) {
            //回复回复的评论
            DeleteCommReply(url, FriCirID, commentId, circlePosition, item.geteCode());
        }

    }

    /**
     * 测量高度
     */
    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        // Measures the post row height and, for REPLY, how far the chosen comment's bottom lies
        // above the row's bottom. With no config it does nothing.
        if (commentConfig == null)
            return;

        // getChildAt counts only attached rows, so the adapter position is turned into a child
        // index by subtracting the first visible position. For example, circlePosition 5 with
        // first visible 4 gives child 5 + 1 - 4 = 2. A row that is off screen yields null and the
        // old height is kept.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        //只能返回当前可见区域（列表可滚动）的子项
        View selectCircleItem = layoutManager.getChildAt(commentConfig.circlePosition + 1 - firstPosition);
        if (selectCircleItem != null) {
            selectCircleItemH = selectCircleItem.getHeight();
        }

        // For REPLY, the chosen entry is found inside the row's comment list by commentPosition,
        // which also counts attached children only.
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commentList);
            if (commentLv != null) {
                //找到要回复的评论view,计算出该view距离所属动态底部的距离
                View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
                if (selectCommentItem != null) {
                    //选择的commentItem距选择的CircleItem底部的距离
                    selectCommentItemOffset = 0;
                    View parentView = selectCommentItem;
                    // Climbs from the comment view up to the post row, adding at each level how
                    // far the child's bottom sits above its parent's bottom. For example, bottom
                    // 60 in a list 200 tall adds 140, then that list's bottom 500 in a row 520
                    // tall adds 20, giving 160. The loop also stops at the root if the row is not
                    // an ancestor.
                    do {
                        int subItemBottom = parentView.getBottom();
                        parentView = (View) parentView.getParent();
                        if (parentView != null) {
                            selectCommentItemOffset += (parentView.getHeight() - subItemBottom);
                        }
                    } while (parentView != null && parentView != selectCircleItem);
                }
            }
        }
    }

    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        // Always stores the given config, even null, then sets the box visibility. Showing needs a
        // non-null config whose circlePosition is a valid index, and for non-REPLY types
        // commentPosition too. INVISIBLE changes the box but neither shows nor hides the keyboard.
        this.commentConfig = commentConfig;
        edittextbody.setVisibility(visibility);
        if (View.VISIBLE == visibility) {
            editText.requestFocus();
            //弹出键盘
            CommonUtils.showSoftInput(editText.getContext(), editText);
            // The hint names who is being answered: the post author for REPLY, otherwise the
            // chosen comment's ReplyNane, or its ReplyNick when ReplyNane is null. Nested replies
            // parsed here always carry ReplyNane, so the fallback applies only to entries where it
            // is null.
            if (commentConfig.commentType == CommentConfig.Type.REPLY) {
                String ReplyNick1 = mFriendsCircleDataList.get(commentConfig.circlePosition).getUserNick();
                editText.setHint("回复：" + ReplyNick1);
            } else {
                String ReplyNane = mFriendsCircleDataList.get(commentConfig.circlePosition).getComments().get(commentConfig.commentPosition).getReplyNane();
                if (ReplyNane != null) {
                    editText.setHint("回复：" + ReplyNane);
                } else {
                    String ReplyNick1 = mFriendsCircleDataList.get(commentConfig.circlePosition).getComments().get(commentConfig.commentPosition).getReplyNick();
                    editText.setHint("回复：" + ReplyNick1);
                }
            }
        } else if (View.GONE == visibility) {
            //隐藏键盘
            CommonUtils.hideSoftInput(editText.getContext(), editText);
        }
    }

    @Override
    public void update2loadData(int loadType, List<FriendsCircleData> datas) {
        // Ignores both arguments and rebinds every row from the adapter's current data.
        mCircleAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    /**
     * Loads the first page; InfoTime 0 requests from the start. The new thread only builds and
     * starts the request. Reason 100 rebuilds the whole list and resets the cursor. Reason 510
     * swaps the body layout for the shuju text view and hides the more-progress view. A network
     * error stops the spinner and shows a toast.
     */
    public void getData(final String userId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i("sssseTime", Api.getTimeStamp());
                // The id set here comes back to both callbacks, whose switch reacts only to 100.
                // Every request in this class uses this same id.
                OkHttpUtils.post()
                        .url(Api.MYFRIENDSCIRCLE_URL)
                        .addParams("token_id", BaseApplication.getTokenId())
                        .addParams("open_id", BaseApplication.getOpenId())
                        .addParams("eTime", Api.getTimeStamp())
                        .addParams("InfoTime", "0")
                        .addParams("QueryUserID", userId)
                        .id(100)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                switch (id){
                                    case 100:
                                        e.printStackTrace();
                                        Log.i("ssss",e.toString());
                                        // A failed first load stops the refresh spinner and shows
                                        // the network error string.
                                        recyclerView.setRefreshing(false);
                                        Toast.makeText(getApplicationContext(), R.string.network_err, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                switch (id){
                                    case 100:
                                        JSONObject jsonObj = CommonUtil.parseToJSONObj(response);
                                        // 510 and 100 are tested separately. A null parse result
                                        // or any other reason leaves the list and the screen as
                                        // they are.
                                        if (jsonObj!=null && jsonObj.optString("reason").equals("510")) {
                                            // shuju becomes visible and the body layout, with
                                            // everything inside it, is hidden.
                                            mTextView.setVisibility(View.VISIBLE);
                                            mRelativeLayout.setVisibility(View.GONE);
                                            recyclerView.hideMoreProgress();
                                        }
                                        if (jsonObj != null && jsonObj.optString("reason").equals("100")) {
                                            //清空列表
                                            mFriendsCircleDataList.clear();
                                            // The list has already been cleared before parsing. A
                                            // JSONException midway therefore leaves only the posts
                                            // parsed so far, and the adapter is then not given the
                                            // new list.
                                            try {
                                                // getString throws when Gender or any post-level key
                                                // is missing, which aborts the whole page. Fields
                                                // inside photos, likes and comments use optString
                                                // and become empty strings instead.
                                                String Gender = jsonObj.getString("Gender");
                                                JSONArray Data = jsonObj.getJSONArray("Data");

                                                //循环取data里的值，然后添加到朋友圈列表
                                                for (int i = 0; i < Data.length(); i++) {
                                                    JSONObject JsonData = Data.getJSONObject(i);
                                                    String eCode = JsonData.getString("eCode");//朋友圈编码
                                                    String eTime = JsonData.getString("eTime");//朋友圈创建时间
                                                    String Content = JsonData.getString("Content");//  朋友圈内容
                                                    String UserNick = JsonData.getString("UserNick");// 用户昵称
                                                    String UserImg = JsonData.getString("UserImg");// 用户头像
                                                    String InfoTime = JsonData.getString("InfoTime");// 发布信息时间
                                                    String Fabulous = JsonData.getString("Fabulous");// 是否点过赞，服务端里查询
                                                    String UserId = JsonData.getString("UserId");// 发布用户编号
                                                    //图片数据
                                                    List<PicData> photos = new ArrayList<>();
                                                    //赞
                                                    List<FabulousData> favorters = new ArrayList<>();
                                                    //评论和评论回复
                                                    List<ReplyData> comments = new ArrayList<>();

                                                    // 循环取图片数组值
                                                    JSONArray PhotoDataArray = JsonData.getJSONArray("PicData");
                                                    // getJSONArray requires PicData, FabulousData and
                                                    // ReplyData on every post; an empty array just
                                                    // leaves that list empty.
                                                    if (PhotoDataArray.length() > 0) {
                                                        for (int j = 0; j < PhotoDataArray.length(); j++) {
                                                            JSONObject JsonPhotoDataObject = PhotoDataArray.getJSONObject(j);
                                                            String ImgUrlMin = JsonPhotoDataObject.optString("ImgUrlMin");// 图片url
                                                            String ImgUrl = JsonPhotoDataObject.optString("ImgUrl");// 图片url
                                                            String PhotoeCode = JsonPhotoDataObject.optString("eCode");// 图片eCode
                                                            // PicData takes the full url before the thumbnail
                                                            // url, the reverse of the order in which they are
                                                            // read above.
                                                            PicData mPicData = new PicData(ImgUrl, ImgUrlMin, PhotoeCode);
                                                            photos.add(mPicData);
                                                        }
                                                    }
                                                    // 循环取赞数据
                                                    JSONArray FabulousDataArray = JsonData.getJSONArray("FabulousData");
                                                    if (FabulousDataArray.length() > 0) {
                                                        for (int j = 0; j < FabulousDataArray.length(); j++) {
                                                            JSONObject JsonFabulousDataObject = FabulousDataArray.getJSONObject(j);
                                                            String FabulousNick = JsonFabulousDataObject.optString("FabulousNick");// 赞昵称
                                                            String FabulousImg = JsonFabulousDataObject.optString("FabulousImg");// 赞用头像
                                                            String UserID = JsonFabulousDataObject.optString("UserID");// 赞用户
                                                            // Likes are kept in server order;
                                                            // update2DeleteFavort later matches them by UserID.
                                                            FabulousData mFabulousData = new FabulousData(FabulousNick, FabulousImg, UserID);
                                                            favorters.add(mFabulousData);
                                                        }
                                                    }
                                                    JSONArray ReplyDataArray = JsonData.getJSONArray("ReplyData");
                                                    if (ReplyDataArray.length() > 0) {
                                                        for (int j = 0; j < ReplyDataArray.length(); j++) {
                                                            // A fresh reply list for each comment, filled in the
                                                            // inner loop after the comment itself is built.
                                                            List<ReplyCommdate> mReplyCommdate = new ArrayList<>();
                                                            JSONObject JsonReplyDataObject = ReplyDataArray.getJSONObject(j);
                                                            String ReplyNick = JsonReplyDataObject.optString("ReplyNick");// 回复昵称
                                                            String ReplyImg = JsonReplyDataObject.optString("ReplyImg");// 回复头像
                                                            String ReplyCom = JsonReplyDataObject.optString("ReplyCom");// 回复内容
                                                            String ReplyTime = JsonReplyDataObject.optString("ReplyTime");// 回复时间
                                                            String ReplyCode = JsonReplyDataObject.optString("ReplyCode");//回复码
                                                            String ReplyUserID = JsonReplyDataObject.optString("ReplyUserID");//回复用户
                                                            String ReplyID = JsonReplyDataObject.optString("ReplyID");//回复用户id
                                                            ReplyData mReplyData = new ReplyData(ReplyNick, ReplyImg, ReplyCom, ReplyTime, ReplyCode, ReplyUserID, ReplyID, mReplyCommdate);
                                                            comments.add(mReplyData);
                                                            // Each nested reply is stored twice: as a
                                                            // ReplyCommdate in the parent's list, and as a flat
                                                            // ReplyData appended to comments right after its
                                                            // parent. Comment A with replies a1 and a2, followed
                                                            // by comment B, yields [A, a1, a2, B].
                                                            // commentPosition counts in that flat order.
                                                            JSONArray ReplyCommArray = JsonReplyDataObject.getJSONArray("ReplyCommdate");
                                                            if (ReplyCommArray.length() > 0) {
                                                                for (int a = 0; a < ReplyCommArray.length(); a++) {
                                                                    JSONObject JsonReplyComm = ReplyCommArray.getJSONObject(a);
                                                                    ReplyCommdate mReplyComm = new ReplyCommdate();
                                                                    mReplyComm.setUserComPortraitUrl(JsonReplyComm.optString("UserComPortraitUrl"));//（评论人头像）
                                                                    mReplyComm.setUserComName(JsonReplyComm.optString("UserComName"));//（评论人昵称）
                                                                    mReplyComm.setUserComID(JsonReplyComm.optString("UserComID"));//评论人ID
                                                                    mReplyComm.setReplyPortraitUrl(JsonReplyComm.optString("ReplyPortraitUrl"));//（回复人头像）
                                                                    mReplyComm.setReplyNane(JsonReplyComm.optString("ReplyNane"));//（回复人昵称）
                                                                    mReplyComm.setReplyUserID(JsonReplyComm.optString("ReplyUserID"));
                                                                    mReplyComm.setReplyCom(JsonReplyComm.optString("ReplyCom"));//（回复内容）
                                                                    mReplyComm.setReplyTime(JsonReplyComm.optString("ReplyTime"));// 发布时间
                                                                    mReplyComm.setReplyCode(JsonReplyComm.optString("ReplyCode"));
                                                                    mReplyCommdate.add(mReplyComm);

                                                                    // The flat copy keeps ComeCodedata, which the send
                                                                    // button uses to reply to a nested reply, but it
                                                                    // carries no image or time.
                                                                    ReplyData mReplyData1 = new ReplyData();
                                                                    mReplyData1.setComeCodedata(JsonReplyComm.optString("ComeCodedata"));//回复的某人
                                                                    mReplyData1.setUserComName(JsonReplyComm.optString("UserComName"));//（评论人昵称）
                                                                    mReplyData1.setUserComID(JsonReplyComm.optString("UserComID"));//评论人ID
                                                                    mReplyData1.setReplyNane(JsonReplyComm.optString("ReplyNane"));//（回复人昵称）
                                                                    mReplyData1.setReplyUserID(JsonReplyComm.optString("ReplyUserID"));
                                                                    mReplyData1.setReplyCom(JsonReplyComm.optString("ReplyCom"));//（回复内容）
                                                                    mReplyData1.setReplyCode(JsonReplyComm.optString("ReplyCode"));
                                                                    comments.add(mReplyData1);
                                                                }

                                                            }
                                                        }
                                                    }

                                                    // Gender is read once from the top of the response
                                                    // and given to every post on the page. Every post is
                                                    // typed TYPE_IMG.
                                                    FriendsCircleData mFriendsCircleData = new FriendsCircleData(eCode, eTime, Content, UserNick, UserImg, InfoTime, Fabulous, photos, favorters, comments, UserId, FriendsCircleData.TYPE_IMG, Gender);
                                                    mFriendsCircleDataList.add(mFriendsCircleData);
                                                }
                                                //获取添加数据数组的最后一个数据的时间
                                                if (!mFriendsCircleDataList.isEmpty()) {
                                                    // The last post's InfoTime becomes the cursor for
                                                    // LoadMoreData; an empty page keeps the previous
                                                    // cursor.
                                                    mInfoTime = mFriendsCircleDataList.get(mFriendsCircleDataList.size() - 1).getInfoTime();
                                                    Log.i("sssss1", mInfoTime);
                                                }
                                                // The adapter gets the rebuilt list before the
                                                // presenter is told the load type.
                                                mCircleAdapter.setDatas(mFriendsCircleDataList);
                                                presenter.loadData(TYPE_UPLOADREFRESH, mFriendsCircleDataList);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                }
                            }
                        });
            }
        }).start();
    }

    //添加评论
    public void sendAddComm(final String ReplyCom, final String eCode, final CommentConfig config) {
        // Adds comment ReplyCom to post eCode with a GET. On reason 100 the response holds the
        // post's whole comment thread. That thread replaces the item's comments at
        // config.circlePosition, flattened as in getData but without filling ReplyCommdate lists;
        // then the row rebinds and the input clears. Failures are only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A GET, so the comment text travels as a query parameter.
                OkHttpUtils.get()
                        .url(Api.FRIECIRREPLY_URL)
                        .addParams("token_id", BaseApplication.getTokenId())
                        .addParams("open_id", BaseApplication.getOpenId())
                        .addParams("eTime", Api.getTimeStamp())
                        .addParams("FriCirCode", eCode)
                        .addParams("ReplyCom", ReplyCom)
                        .id(100)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                switch (id) {
                                    case 100:
                                        e.printStackTrace();
                                        Log.i("ssss....", e.toString());
                                }
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                switch (id) {
                                    case 100:
                                        JSONObject jsonObj = CommonUtil.parseToJSONObj(response);
                                        Log.i("ssssjsonObj", String.valueOf(jsonObj));
                                        // Only reason 100 changes anything; for other reasons the
                                        // response is just logged above.
                                        if (jsonObj != null && jsonObj.optString("reason").equals("100")) {
                                            try {

                                                // Each Data entry is a top-level comment built with
                                                // setters, so ReplyID and its ReplyCommdate list are
                                                // left unset here.
                                                JSONArray Data = jsonObj.getJSONArray("Data");
                                                List<ReplyData> comments = new ArrayList<>();
                                                for (int i = 0; i < Data.length(); i++) {
                                                    ReplyData newItem = new ReplyData();
                                                    JSONObject JsonReplyDataObject = Data.getJSONObject(i);

                                                    newItem.setReplyNick(JsonReplyDataObject.optString("ReplyNick"));// 回复昵称
                                                    newItem.setReplyImg(JsonReplyDataObject.optString("ReplyImg"));// 回复头像
                                                    newItem.setReplyCom(JsonReplyDataObject.optString("ReplyCom"));// 回复内容
                                                    newItem.setReplyTime(JsonReplyDataObject.optString("ReplyTime"));// 回复时间
                                                    newItem.setReplyCode(JsonReplyDataObject.optString("ReplyCode"));//回复码
                                                    newItem.setReplyUserID(JsonReplyDataObject.optString("ReplyUserID"));//回复用户
                                                    comments.add(newItem);

                                                    JSONArray ReplyCommArray = JsonReplyDataObject.getJSONArray("ReplyCommdate");
                                                    if (ReplyCommArray.length() > 0) {
                                                        for (int a = 0; a < ReplyCommArray.length(); a++) {
                                                            JSONObject JsonReplyComm = ReplyCommArray.getJSONObject(a);
                                                            ReplyData mReplyData1 = new ReplyData();
                                                            mReplyData1.setComeCodedata(JsonReplyComm.optString("ComeCodedata"));//回复的某人
                                                            mReplyData1.setUserComName(JsonReplyComm.optString("UserComName"));//（评论人昵称）
                                                            mReplyData1.setUserComID(JsonReplyComm.optString("UserComID"));//评论人ID
                                                            mReplyData1.setReplyNane(JsonReplyComm.optString("ReplyNane"));//（回复人昵称）
                                                            mReplyData1.setReplyUserID(JsonReplyComm.optString("ReplyUserID"));
                                                            mReplyData1.setReplyCom(JsonReplyComm.optString("ReplyCom"));//（回复内容）
                                                            mReplyData1.setReplyCode(JsonReplyComm.optString("ReplyCode"));
                                                            comments.add(mReplyData1);
                                                        }

                                                    }
                                                }

                                                commentList = new CommentListView(getApplicationContext());
                                                FriendsCircleData item = mCircleAdapter.getDatas().get(config.circlePosition);
                                                // Clearing and re-adding keeps the item's own
                                                // comment list object while swapping its contents
                                                // for the returned thread.
                                                item.getComments().clear();
                                                for (ReplyData addItem : comments) {
                                                    item.getComments().add(addItem);
                                                }
                                                // The new CommentListView gets the same entries; the
                                                // visible row is refreshed by notifyItemChanged
                                                // below.
                                                commentList.setDatas(comments);

                                                Log.i("ssssposition", "" + config.circlePosition);
                                                Log.i("sssseCode", "" + eCode);
                                                mCircleAdapter.notifyItemChanged(config.circlePosition);
                                                // The input is cleared only on success; on failure
                                                // the typed text stays in the field even though the
                                                // box is already hidden.
                                                editText.setText("");

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                }
                            }
                        });
            }
        }).start();
    }

    /**
     * 回复回复的评论 支持回复对方回复的评论
     *
     * @param ReplyCom 回复内容
     * @param userId   被回复用户id
     * @param FriCirID 朋友圈编码
     */
    public void sendCommReply(final String ReplyCom, final String FriCirCode, final String userId, final CommentConfig config, final String FriCirID) {
        // Replies with ReplyCom to the comment or reply identified by FriCirCode under post
        // FriCirID, sending userId as CommID. Reason 310 shows a toast that the comment no longer
        // exists and changes nothing. Reason 100 replaces the post's comments with the returned
        // thread, as sendAddComm does, and gives the adapter mFriendsCircleDataList again before
        // rebinding the row.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtils.get()
                        .url(Api.FRIECIRCOMREPLY_URL)
                        .addParams("token_id", BaseApplication.getTokenId())
                        .addParams("open_id", BaseApplication.getOpenId())
                        .addParams("eTime", Api.getTimeStamp())
                        .addParams("FriCirCode", FriCirCode)//评论编号
                        .addParams("FriCirID", FriCirID)//朋友圈编码
                        .addParams("ReplyCom", ReplyCom)// 回复内容
                        .addParams("CommID", userId)//回复用户
                        .id(100)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                switch (id) {
                                    case 100:
                                        e.printStackTrace();
                                        Log.i("ssss....", e.toString());
                                }
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                switch (id) {
                                    case 100:
                                        JSONObject jsonObj = CommonUtil.parseToJSONObj(response);
                                        Log.i("ssssjsonObj", String.valueOf(jsonObj));
                                        if (jsonObj != null && jsonObj.optString("reason").equals("310")) {
                                            Toast.makeText(getApplicationContext(), "该朋友圈的评论已不存在", Toast.LENGTH_SHORT).show();
                                        }
                                        if (jsonObj != null && jsonObj.optString("reason").equals("100")) {
                                            try {

                                                JSONArray Data = jsonObj.getJSONArray("Data");
                                                List<ReplyData> comments = new ArrayList<>();
                                                for (int i = 0; i < Data.length(); i++) {
                                                    ReplyData newItem = new ReplyData();
                                                    JSONObject JsonReplyDataObject = Data.getJSONObject(i);

                                                    newItem.setReplyNick(JsonReplyDataObject.optString("ReplyNick"));// 回复昵称
                                                    newItem.setReplyImg(JsonReplyDataObject.optString("ReplyImg"));// 回复头像
                                                    newItem.setReplyCom(JsonReplyDataObject.optString("ReplyCom"));// 回复内容
                                                    newItem.setReplyTime(JsonReplyDataObject.optString("ReplyTime"));// 回复时间
                                                    newItem.setReplyCode(JsonReplyDataObject.optString("ReplyCode"));//回复码
                                                    newItem.setReplyUserID(JsonReplyDataObject.optString("ReplyUserID"));//回复用户
                                                    comments.add(newItem);

                                                    JSONArray ReplyCommArray = JsonReplyDataObject.getJSONArray("ReplyCommdate");
                                                    if (ReplyCommArray.length() > 0) {
                                                        for (int a = 0; a < ReplyCommArray.length(); a++) {
                                                            JSONObject JsonReplyComm = ReplyCommArray.getJSONObject(a);
                                                            ReplyData mReplyData1 = new ReplyData();
                                                            mReplyData1.setComeCodedata(JsonReplyComm.optString("ComeCodedata"));//回复的某人
                                                            mReplyData1.setUserComName(JsonReplyComm.optString("UserComName"));//（评论人昵称）
                                                            mReplyData1.setUserComID(JsonReplyComm.optString("UserComID"));//评论人ID
                                                            mReplyData1.setReplyNane(JsonReplyComm.optString("ReplyNane"));//（回复人昵称）
                                                            mReplyData1.setReplyUserID(JsonReplyComm.optString("ReplyUserID"));
                                                            mReplyData1.setReplyCom(JsonReplyComm.optString("ReplyCom"));//（回复内容）
                                                            mReplyData1.setReplyCode(JsonReplyComm.optString("ReplyCode"));
                                                            comments.add(mReplyData1);
                                                        }

                                                    }
                                                }
                                                commentList = new CommentListView(getApplicationContext());
                                                // The shared mFriendsCircleData field is pointed at
                                                // the post being updated.
                                                mFriendsCircleData = mCircleAdapter.getDatas().get(config.circlePosition);
                                                mFriendsCircleData.getComments().clear();
                                                for (ReplyData addItem : comments) {
                                                    mFriendsCircleData.getComments().add(addItem);
                                                }
                                                Log.i("sssss....size1", "" + comments.size());
                                                commentList.setDatas(comments);
                                                mCircleAdapter.setDatas(mFriendsCircleDataList);
                                                mCircleAdapter.notifyItemChanged(config.circlePosition);
                                                editText.setText("");

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                }
                            }
                        });
            }
        }).start();
    }

    //删除回复评论
    public void DeleteCommReply(final String url, final String ReplyCode, final String FriCirCode, final int circlePosition, final String eCode) {
        // Deletes a comment or nested reply at the endpoint url. The response is handled by
        // reason: 310 shows a toast, 510 empties the post's comments, and 100 replaces them with
        // the returned thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> pram = new HashMap<>();
                // Both branches put the same five entries; only FriCirID depends on eCode, and
                // update2DeleteComment passes a non-null eCode only for the nested-reply endpoint.
                if (eCode != null) {
                    pram.put("token_id", BaseApplication.getTokenId());
                    pram.put("open_id", BaseApplication.getOpenId());
                    pram.put("eTime", Api.getTimeStamp());
                    pram.put("ReplyCode", ReplyCode);
                    pram.put("FriCirCode", FriCirCode);
                    pram.put("FriCirID", eCode);
                } else {
                    pram.put("token_id", BaseApplication.getTokenId());
                    pram.put("open_id", BaseApplication.getOpenId());
                    pram.put("eTime", Api.getTimeStamp());
                    pram.put("ReplyCode", ReplyCode);
                    pram.put("FriCirCode", FriCirCode);
                }

                // A POST to whichever endpoint the caller chose, with the map built above sent as
                // form parameters.
                OkHttpUtils.post()
                        .url(url)
                        .params(pram)
                        .id(100)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                switch (id) {
                                    case 100:
                                        e.printStackTrace();
                                        Log.i("ssss....", e.toString());
                                }
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                switch (id) {
                                    case 100:
                                        JSONObject jsonObj = CommonUtil.parseToJSONObj(response);
                                        Log.i("ssssjsonObj", String.valueOf(jsonObj));
                                        if (jsonObj != null && jsonObj.optString("reason").equals("310")) {

                                            Toast.makeText(BaseApplication.getContext(), "该朋友圈的评论已不存在", Toast.LENGTH_SHORT).show();
                                        }
                                        if (jsonObj != null && jsonObj.optString("reason").equals("510")) {

                                            // On 510 nothing is parsed: the post's comment list is
                                            // emptied and the row rebinds with no comments.
                                            commentList = new CommentListView(BaseApplication.getContext());
                                            mFriendsCircleData = mCircleAdapter.getDatas().get(circlePosition);
                                            mFriendsCircleData.getComments().clear();
                                            mCircleAdapter.setDatas(mFriendsCircleDataList);
                                            mCircleAdapter.notifyItemChanged(circlePosition);
                                            editText.setText("");

                                        }
                                        if (jsonObj != null && jsonObj.optString("reason").equals("100")) {
                                            try {

                                                // Same parsing as in the send methods; the result is
                                                // the post's remaining comment thread after the
                                                // delete.
                                                JSONArray Data = jsonObj.getJSONArray("Data");
                                                List<ReplyData> comments = new ArrayList<>();
                                                for (int i = 0; i < Data.length(); i++) {
                                                    ReplyData newItem = new ReplyData();
                                                    JSONObject JsonReplyDataObject = Data.getJSONObject(i);

                                                    newItem.setReplyNick(JsonReplyDataObject.optString("ReplyNick"));// 回复昵称
                                                    newItem.setReplyImg(JsonReplyDataObject.optString("ReplyImg"));// 回复头像
                                                    newItem.setReplyCom(JsonReplyDataObject.optString("ReplyCom"));// 回复内容
                                                    newItem.setReplyTime(JsonReplyDataObject.optString("ReplyTime"));// 回复时间
                                                    newItem.setReplyCode(JsonReplyDataObject.optString("ReplyCode"));//回复码
                                                    newItem.setReplyUserID(JsonReplyDataObject.optString("ReplyUserID"));//回复用户
                                                    comments.add(newItem);

                                                    JSONArray ReplyCommArray = JsonReplyDataObject.getJSONArray("ReplyCommdate");
                                                    if (ReplyCommArray.length() > 0) {
                                                        for (int a = 0; a < ReplyCommArray.length(); a++) {
                                                            JSONObject JsonReplyComm = ReplyCommArray.getJSONObject(a);
                                                            ReplyData mReplyData1 = new ReplyData();
                                                            mReplyData1.setComeCodedata(JsonReplyComm.optString("ComeCodedata"));//回复的某人
                                                            mReplyData1.setUserComName(JsonReplyComm.optString("UserComName"));//（评论人昵称）
                                                            mReplyData1.setUserComID(JsonReplyComm.optString("UserComID"));//评论人ID
                                                            mReplyData1.setReplyNane(JsonReplyComm.optString("ReplyNane"));//（回复人昵称）
                                                            mReplyData1.setReplyUserID(JsonReplyComm.optString("ReplyUserID"));
                                                            mReplyData1.setReplyCom(JsonReplyComm.optString("ReplyCom"));//（回复内容）
                                                            mReplyData1.setReplyCode(JsonReplyComm.optString("ReplyCode"));
                                                            comments.add(mReplyData1);
                                                        }

                                                    }
                                                }
                                                commentList = new CommentListView(BaseApplication.getContext());
                                                mFriendsCircleData = mCircleAdapter.getDatas().get(circlePosition);
                                                mFriendsCircleData.getComments().clear();
                                                for (ReplyData addItem : comments) {
                                                    mFriendsCircleData.getComments().add(addItem);
                                                }
                                                Log.i("sssss....size1", "" + comments.size());
                                                commentList.setDatas(comments);
                                                mCircleAdapter.setDatas(mFriendsCircleDataList);
                                                mCircleAdapter.notifyItemChanged(circlePosition);
                                                editText.setText("");

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                }
                            }
                        });
            }
        }).start();
    }

    //删除朋友圈
    public void FrieCirDelete(final String eCode, final int position, final String userId) {
        // Deletes post eCode with a POST. Reason 100 reloads the first page through
        // getData(userId) instead of removing the row locally, so both the list and the cursor are
        // rebuilt. Any other reason, or a network error, leaves the list unchanged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtils.post()
                        .url(Api.FRIECIRDELETE_URL)
                        .addParams("token_id", BaseApplication.getTokenId())
                        .addParams("open_id", BaseApplication.getOpenId())
                        .addParams("eTime", Api.getTimeStamp())
                        .addParams("FriCirCode", eCode)
                        .id(100)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                switch (id) {
                                    case 100:
                                        e.printStackTrace();
                                        Log.i("ssss....", e.toString());
                                }
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                switch (id) {
                                    case 100:
                                        JSONObject jsonObj = CommonUtil.parseToJSONObj(response);
                                        Log.i("ssssjsonObj", String.valueOf(jsonObj));
                                        if (jsonObj != null && jsonObj.optString("reason").equals("100")) {

                                            try {
                                                // getData starts its own thread and returns at once;
                                                // the catch covers only starting it.
                                                getData(userId);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                }
                            }
                        });
            }
        }).start();
    }

    /**
     * 加载更多
     */
    public void LoadMoreData() {
        // Fetches the page after mInfoTime and appends it to the list. Posts are parsed as in
        // getData, but each is also collected in loadFriendsCircleDataList. That way the adapter
        // is told only about the new range, and the cursor moves to the last new post.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // mInfoTime is the cursor from the previous load, and QueryUserID keeps paging the
                // same user's posts.
                OkHttpUtils.post()
                        .url(Api.MYFRIENDSCIRCLE_URL)
                        .addParams("token_id", BaseApplication.getTokenId())
                        .addParams("open_id", BaseApplication.getOpenId())
                        .addParams("eTime", Api.getTimeStamp())
                        .addParams("InfoTime", mInfoTime)
                        .addParams("QueryUserID", userId)
                        .addParams("GetDataType", "-1")
                        .id(100)
                        .build()
                        .execute(new StringCallback() {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                switch (id){
                                    case 100:
                                        e.printStackTrace();
                                        Log.i("ssss", e.toString());
                                }
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                switch (id){
                                    case 100:
                                        // The size before appending is the first inserted
                                        // position. With 10 posts and 5 new ones, the adapter gets
                                        // notifyItemRangeInserted(10, 5).
                                        int listSize = mFriendsCircleDataList.size();
                                        List<FriendsCircleData> loadFriendsCircleDataList = new ArrayList<>();
                                        JSONObject jsonObj = CommonUtil.parseToJSONObj(response);
                                        // Unlike getData, the list is not cleared; new posts go
                                        // after the existing ones.
                                        if (jsonObj != null && jsonObj.optString("reason").equals("100")) {

                                            try {
                                                String Gender = jsonObj.getString("Gender");
                                                JSONArray Data = jsonObj.getJSONArray("Data");

                                                //循环取data里的值，然后添加到朋友圈列表
                                                for (int i = 0; i < Data.length(); i++) {
                                                    JSONObject JsonData = Data.getJSONObject(i);
                                                    String eCode = JsonData.getString("eCode");//朋友圈编码
                                                    String eTime = JsonData.getString("eTime");//朋友圈创建时间
                                                    String Content = JsonData.getString("Content");//  朋友圈内容
                                                    String UserNick = JsonData.getString("UserNick");// 用户昵称
                                                    String UserImg = JsonData.getString("UserImg");// 用户头像
                                                    String InfoTime = JsonData.getString("InfoTime");// 发布信息时间
                                                    String Fabulous = JsonData.getString("Fabulous");// 是否点过赞，服务端里查询
                                                    String UserId = JsonData.getString("UserId");// 发布用户编号
                                                    //图片数据
                                                    List<PicData> photos = new ArrayList<>();
                                                    //赞
                                                    List<FabulousData> favorters = new ArrayList<>();
                                                    //评论和评论回复
                                                    List<ReplyData> comments = new ArrayList<>();

                                                    // 循环取图片数组值
                                                    JSONArray PhotoDataArray = JsonData.getJSONArray("PicData");
                                                    if (PhotoDataArray.length() > 0) {
                                                        for (int j = 0; j < PhotoDataArray.length(); j++) {
                                                            JSONObject JsonPhotoDataObject = PhotoDataArray.getJSONObject(j);
                                                            String ImgUrlMin = JsonPhotoDataObject.optString("ImgUrlMin");// 图片url
                                                            String ImgUrl = JsonPhotoDataObject.optString("ImgUrl");// 图片url
                                                            String PhotoeCode = JsonPhotoDataObject.optString("eCode");// 图片eCode
                                                            PicData mPicData = new PicData(ImgUrl, ImgUrlMin, PhotoeCode);
                                                            photos.add(mPicData);
                                                        }
                                                    }
                                                    // 循环取赞数据
                                                    JSONArray FabulousDataArray = JsonData.getJSONArray("FabulousData");
                                                    if (FabulousDataArray.length() > 0) {
                                                        for (int j = 0; j < FabulousDataArray.length(); j++) {
                                                            JSONObject JsonFabulousDataObject = FabulousDataArray.getJSONObject(j);
                                                            String FabulousNick = JsonFabulousDataObject.optString("FabulousNick");// 赞昵称
                                                            String FabulousImg = JsonFabulousDataObject.optString("FabulousImg");// 赞用头像
                                                            String UserID = JsonFabulousDataObject.optString("UserID");// 赞用户
                                                            FabulousData mFabulousData = new FabulousData(FabulousNick, FabulousImg, UserID);
                                                            favorters.add(mFabulousData);
                                                        }
                                                    }
                                                    JSONArray ReplyDataArray = JsonData.getJSONArray("ReplyData");
                                                    if (ReplyDataArray.length() > 0) {
                                                        for (int j = 0; j < ReplyDataArray.length(); j++) {
                                                            List<ReplyCommdate> mReplyCommdate = new ArrayList<>();
                                                            JSONObject JsonReplyDataObject = ReplyDataArray.getJSONObject(j);
                                                            String ReplyNick = JsonReplyDataObject.optString("ReplyNick");// 回复昵称
                                                            String ReplyImg = JsonReplyDataObject.optString("ReplyImg");// 回复头像
                                                            String ReplyCom = JsonReplyDataObject.optString("ReplyCom");// 回复内容
                                                            String ReplyTime = JsonReplyDataObject.optString("ReplyTime");// 回复时间
                                                            String ReplyCode = JsonReplyDataObject.optString("ReplyCode");//回复码
                                                            String ReplyUserID = JsonReplyDataObject.optString("ReplyUserID");//回复用户
                                                            String ReplyID = JsonReplyDataObject.optString("ReplyID");//回复用户id
                                                            ReplyData mReplyData = new ReplyData(ReplyNick, ReplyImg, ReplyCom, ReplyTime, ReplyCode, ReplyUserID, ReplyID, mReplyCommdate);
                                                            comments.add(mReplyData);
                                                            JSONArray ReplyCommArray = JsonReplyDataObject.getJSONArray("ReplyCommdate");
                                                            if (ReplyCommArray.length() > 0) {
                                                                for (int a = 0; a < ReplyCommArray.length(); a++) {
                                                                    JSONObject JsonReplyComm = ReplyCommArray.getJSONObject(a);
                                                                    ReplyCommdate mReplyComm = new ReplyCommdate();
                                                                    mReplyComm.setUserComPortraitUrl(JsonReplyComm.optString("UserComPortraitUrl"));//（评论人头像）
                                                                    mReplyComm.setUserComName(JsonReplyComm.optString("UserComName"));//（评论人昵称）
                                                                    mReplyComm.setUserComID(JsonReplyComm.optString("UserComID"));//评论人ID
                                                                    mReplyComm.setReplyPortraitUrl(JsonReplyComm.optString("ReplyPortraitUrl"));//（回复人头像）
                                                                    mReplyComm.setReplyNane(JsonReplyComm.optString("ReplyNane"));//（回复人昵称）
                                                                    mReplyComm.setReplyUserID(JsonReplyComm.optString("ReplyUserID"));
                                                                    mReplyComm.setReplyCom(JsonReplyComm.optString("ReplyCom"));//（回复内容）
                                                                    mReplyComm.setReplyTime(JsonReplyComm.optString("ReplyTime"));// 发布时间
                                                                    mReplyComm.setReplyCode(JsonReplyComm.optString("ReplyCode"));
                                                                    mReplyCommdate.add(mReplyComm);

                                                                    ReplyData mReplyData1 = new ReplyData();
                                                                    mReplyData1.setComeCodedata(JsonReplyComm.optString("ComeCodedata"));//回复的某人
                                                                    mReplyData1.setUserComName(JsonReplyComm.optString("UserComName"));//（评论人昵称）
                                                                    mReplyData1.setUserComID(JsonReplyComm.optString("UserComID"));//评论人ID
                                                                    mReplyData1.setReplyNane(JsonReplyComm.optString("ReplyNane"));//（回复人昵称）
                                                                    mReplyData1.setReplyUserID(JsonReplyComm.optString("ReplyUserID"));
                                                                    mReplyData1.setReplyCom(JsonReplyComm.optString("ReplyCom"));//（回复内容）
                                                                    mReplyData1.setReplyCode(JsonReplyComm.optString("ReplyCode"));
                                                                    comments.add(mReplyData1);
                                                                }

                                                            }
                                                        }
                                                    }

                                                    // Built the same way as in getData, with this page's
                                                    // Gender and TYPE_IMG.
                                                    FriendsCircleData mFriendsCircleData = new FriendsCircleData(eCode, eTime, Content, UserNick, UserImg, InfoTime, Fabulous, photos, favorters, comments, UserId, FriendsCircleData.TYPE_IMG, Gender);
                                                    mFriendsCircleDataList.add(mFriendsCircleData);
                                                    // Kept in both lists: the shared list feeds the
                                                    // adapter, and the local one gives this page's count
                                                    // and last InfoTime.
                                                    loadFriendsCircleDataList.add(mFriendsCircleData);
                                                }
                                                if (!loadFriendsCircleDataList.isEmpty()) {
                                                    // The cursor moves to the last new post. If the page
                                                    // is empty it stays, and the next load sends the
                                                    // same cursor.
                                                    mInfoTime = loadFriendsCircleDataList.get(loadFriendsCircleDataList.size() - 1).getInfoTime();
                                                    Log.i("sssss2", mInfoTime);
                                                }
                                                mCircleAdapter.setDatas(mFriendsCircleDataList);
                                                mCircleAdapter.notifyItemRangeInserted(listSize, loadFriendsCircleDataList.size());
                                            } catch (JSONException e) {
                                                // A JSONException keeps any posts already appended
                                                // to the list but skips the adapter notification and
                                                // the cursor update.
                                                e.printStackTrace();
                                            }
                                        } else {
                                            // Any reason other than 100, including a null parse
                                            // result, stops the spinner and shows a toast that
                                            // there is no new data to load.
                                            recyclerView.setRefreshing(false);
                                            Toast.makeText(getApplicationContext(), "暂时没有新数据可以加载", Toast.LENGTH_SHORT).show();
                                        }
                                }
                            }
                        });
            }
        }).start();
    }
}
