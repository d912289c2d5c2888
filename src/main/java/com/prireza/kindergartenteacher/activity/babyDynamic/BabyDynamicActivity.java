/*
 * Shows a scrolling feed of posts with photos, likes and two-level comments, parsed from server
 * JSON into mFriendsCircleDataList, the same list object the adapter renders. On start the
 * swipe-refresh spinner runs getData, which rebuilds the list and records the last post's
 * InfoTime; scrolling downward to the end runs LoadMoreData, which sends that InfoTime and appends
 * the next page. The CircleContract.View methods are the entry points for opening the comment bar,
 * adding or removing likes and deleting posts or comments; the presenter is built with this
 * activity and handed to the adapter. Sending or deleting a comment replaces the target post's
 * comment list with the one the server returns and redraws that row. A global layout listener
 * measures the soft keyboard and scrolls the list so the selected post or comment sits just above
 * the input bar.
 */
package com.prireza.kindergartenteacher.activity.babyDynamic;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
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
import com.prireza.kindergartenteacher.activity.babyDynamic.adapter.BabyCircleAdapter;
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
import com.prireza.kindergartenteacher.activity.home.MainActivity;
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
 * Describe: 宝宝动态界面.
 * <p>
 * mFriendsCircleDataList：动态数据(动态，点赞，回复)
 */
public class BabyDynamicActivity extends BaseActivity implements CircleContract.View {
    /**
     * Built in initView with this activity as its view and handed to the adapter; onDestroy calls
     * recycle on it, and the send button does nothing while it is null.
     */
    private CirclePresenter presenter;
    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.title_text)
    protected TextView mTitleText;

    /**
     * Renders mFriendsCircleDataList. Every positional adapter or layout call in this class uses
     * the list index plus one, e.g. list index 0 is adapter item 1, and index 3 refreshes item 4.
     */
    private BabyCircleAdapter mCircleAdapter;
    /**
     * Scratch reference: the send handler, sendCommReply and DeleteCommReply each overwrite it
     * with the post they are working on, so its value is whatever the latest of those set.
     */
    private FriendsCircleData mFriendsCircleData = new FriendsCircleData();
    private PicData mPicData = new PicData();
    private FabulousData mFabulousData = new FabulousData();
    private ReplyData mReplyData = new ReplyData();
    /**
     * The feed in display order. getData clears and refills it, LoadMoreData appends to it, and
     * the adapter was built over this very object, so each change here must be followed by a
     * notify call on the adapter.
     */
    private List<FriendsCircleData> mFriendsCircleDataList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Shared by the swipe gesture and the first automatic refresh posted in initTabLayout.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private SuperRecyclerView recyclerView;
    private static final int TYPE_PULLREFRESH = 1;
    /**
     * Passed to presenter.loadData after each full reload in getData.
     */
    private static final int TYPE_UPLOADREFRESH = 2;

    /**
     * Paging cursor: the InfoTime of the last post loaded so far. getData and LoadMoreData set it,
     * and LoadMoreData sends it to ask for the posts that follow.
     */
    private String mInfoTime;
    private RelativeLayout bodyLayout;
    private EditText editText;
    private LinearLayout edittextbody;
    private ImageView sendIv;
    /**
     * screenHeight, editTextBodyHeight and currentKeyboardH are recorded by the global layout
     * listener; selectCircleItemH and selectCommentItemOffset by
     * measureCircleItemHighAndCommentItemOffset. getListviewOffset combines all five into one
     * scroll offset.
     */
    private int screenHeight;
    private int editTextBodyHeight;
    /**
     * Last measured keyboard height in pixels. It starts at 0 and each new measurement is compared
     * against it, so layout passes that don't change it are ignored.
     */
    private int currentKeyboardH;
    private int selectCircleItemH;
    private int selectCommentItemOffset;

    /**
     * The target of the open input bar: post position, comment position and type. Set by
     * updateEditTextBodyVisible (null whenever the bar is hidden with no config) and read by the
     * send button and by the keyboard scroll in the layout listener.
     */
    private CommentConfig commentConfig;

    //回复的List队列
    public CommentListView commentList;
    /**
     * Shown, with bodyLayout hidden, when getData receives FriCirStatus "1".
     */
    @Bind(R.id.weikaifang_tv)
    protected TextView not_opened;

    @Override
    public int setLayout() {
        return R.layout.activity_baby_dynamic;
    }

    @Override
    protected void initialized() {
        super.initialized();
        // initToolbar runs before initTabLayout; both use views from the layout returned by
        // setLayout.
        initToolbar();
        initTabLayout();
    }

    /**
     * Installs the toolbar as the action bar. The navigation icon starts MainActivity and finishes
     * this screen rather than simply going back.
     */
    private void initToolbar() {
        mToolbar.setTitle("宝宝动态");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.baby_dynamic);
        mToolbar.setOnMenuItemClickListener(onMenuItemClick);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inetnt = new Intent(BabyDynamicActivity.this, MainActivity.class);
                startActivity(inetnt);
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the baby menu that holds the edit item; returning true makes the menu visible.
        getMenuInflater().inflate(R.menu.baby, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The edit item is consumed here so the superclass doesn't handle it; starting the editor
        // happens in onMenuItemClick on the toolbar.
        if (id == R.id.action_baby_edit) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts ReleaseFirActivity for the edit item and finishes this screen; it returns true for
     * every item, whether it matched or not.
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                //发布动态
                case R.id.action_baby_edit:
                    Intent inetnt = new Intent(BabyDynamicActivity.this, ReleaseFirActivity.class);
                    startActivity(inetnt);
                    finish();
                    break;
            }
            return true;
        }
    };

    /**
     * Posting to the swipe-refresh view defers the first refresh until that view is attached.
     * setRefreshing(true) only shows the spinner without calling the listener, so onRefresh is
     * invoked by hand to actually load.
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
     * Wires the list, its scroll and touch handling, the adapter and the comment input bar. The
     * presenter is created before setCirclePresenter needs it; edittextbody is looked up after the
     * touch listener that reads it is set, which works because that listener only runs on a touch
     * after initView has returned.
     */
    private void initView() {
        editText = (EditText) findViewById(R.id.circleEt);
        presenter = new CirclePresenter(this);
        recyclerView = (SuperRecyclerView) findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // 加分割线
        recyclerView.addItemDecoration(new DivItemDecoration(2, true));
        // Stretches the load-more progress view to the full list width.
        recyclerView.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the list while the input bar is showing only closes the bar;
                // returning true consumes the touch so the list doesn't also scroll. With the bar
                // hidden the touch passes through.
                if (edittextbody.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null);
                    return true;
                }
                return false;
            }
        });
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull waits 500 ms before getData runs; the new Handler posts to the looper
                // of the thread that called onRefresh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                    }
                }, 500);
            }
        };

        recyclerView.setRefreshListener(refreshListener);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the direction of the most recent onScrolled call only: a final move with dy of
            // 0 or less counts as not sliding toward the end.
            boolean isSlidingToLast = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);// dx水平方向滑动距离,dy垂直方向滑动距离
                //大于0表示向下滑动
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide requests are paused in any non-idle state and resumed once the list stops,
                // so images don't load during a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滑动停止
                    Glide.with(BabyDynamicActivity.this).resumeRequests();
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    int totalItemCount = layoutManager.getItemCount();
                    //滑到底部时加载更多
                    if (lastVisiblePosition == totalItemCount - 1 && isSlidingToLast == true) {
                        // Waits 500 ms before fetching the next page.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoadMoreData();
                            }
                        }, 500);
                    }
                } else {
                    // 滑动时
                    Glide.with(BabyDynamicActivity.this).pauseRequests();
                }
            }
        });

        // The adapter is given this activity's list object itself, so later clear and add calls on
        // mFriendsCircleDataList change what it shows once notified.
        mCircleAdapter = new BabyCircleAdapter(mFriendsCircleDataList, this);
        // 点赞和 评论的点击事件
        mCircleAdapter.setCirclePresenter(presenter);
        recyclerView.setAdapter(mCircleAdapter);


        edittextbody = (LinearLayout) findViewById(R.id.editTextBodyLl);
        sendIv = (ImageView) findViewById(R.id.sendIv);

        sendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    // Trimmed first, so whitespace-only input counts as empty; that case shows a
                    // toast and returns, leaving the bar open.
                    String content = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(BabyDynamicActivity.this, "评论内容不能为空...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A REPLY config posts a new top-level comment on the post at circlePosition
                    // through sendAddComm; any other type replies to the comment at
                    // commentPosition through sendCommReply. A fresh config copies the positions
                    // and type, so the callback keeps its target even after commentConfig is reset
                    // when the bar hides.
                    if (commentConfig.commentType == CommentConfig.Type.REPLY) {
                        CommentConfig config = new CommentConfig();
                        config.circlePosition = commentConfig.circlePosition;
                        config.commentPosition = commentConfig.commentPosition;
                        config.commentType = CommentConfig.Type.REPLY;
                        // The post's eCode identifies it to the server.
                        mFriendsCircleData = mFriendsCircleDataList.get(commentConfig.circlePosition);
                        String eCODE = mFriendsCircleData.geteCode();
                        sendAddComm(content, eCODE, config);

                    } else {
                        //评论
                        CommentConfig config = new CommentConfig();
                        config.circlePosition = commentConfig.circlePosition;
                        config.commentPosition = commentConfig.commentPosition;
                        config.commentType = CommentConfig.Type.PUBLIC;
                        //评论的朋友圈
                        mFriendsCircleData = mFriendsCircleDataList.get(commentConfig.circlePosition);
                        //回复comment的评论
                        List<ReplyData> receviedcoms = mFriendsCircleData.getComments();
                        // commentPosition indexes the post's flat comment list, where top-level
                        // comments and their second-level replies sit side by side.
                        ReplyData mReplyData = receviedcoms.get(commentConfig.commentPosition);

                        String eCODE = mFriendsCircleData.geteCode();
                        String ComeCodedata = mReplyData.getComeCodedata();
                        String ReplyUserID = mReplyData.getReplyUserID();


                        // Entries built from a ReplyCommdate item carry ComeCodedata and use it as
                        // the code to reply to; otherwise the entry's own ReplyCode is sent. The
                        // user id sent is the entry's ReplyUserID in both cases.
                        if (ComeCodedata != null) {
                            sendCommReply(content, ComeCodedata, ReplyUserID, config, eCODE);
                        } else {
                            sendCommReply(content, mReplyData.getReplyCode(), mReplyData.getReplyUserID(), config, eCODE);
                        }
                    }
                }
                // Hides the bar and keyboard right after the request is started, before any
                // response arrives; the empty-content return above skips this.
                updateEditTextBodyVisible(View.GONE, null);
            }
        });
        setViewTreeObserver();
    }

    // 监听可视区域的变化（软键盘弹出/隐藏）
    private void setViewTreeObserver() {

        bodyLayout = (RelativeLayout) findViewById(R.id.bodyLayout);
        ViewTreeObserver bodyLayoutVTO = bodyLayout.getViewTreeObserver();
        // Runs on every layout pass of the window; the keyboard height is taken as the part of the
        // root view's height that lies outside the visible frame.
        bodyLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect r = new Rect();
                // 1、获取main在窗体的可视区域
                bodyLayout.getWindowVisibleDisplayFrame(r);//获取当前窗口的可视区域
                // 2、获取main在窗体的不可视区域高度
                int statusBarH = getStatusBarHeight();//状态栏高度
                int screenH = bodyLayout.getRootView().getHeight();
                // Forces the frame's top to the status bar height so the status bar is never
                // counted as keyboard area.
                if (r.top != statusBarH) {
                    r.top = statusBarH;
                }
                // Example: root height 1920, status bar 72 and no keyboard, so r.bottom is 1920,
                // gives 1920 - (1920 - 72) = 72; with the keyboard up and r.bottom at 1100 it
                // gives 1920 - (1100 - 72) = 892.
                int keyboardH = screenH - (r.bottom - r.top);
                Log.d(TAG, "screenH＝ " + screenH + " &keyboardH = " + keyboardH + " &r.bottom=" + r.bottom + " &top=" + r.top + " &statusBarH=" + statusBarH);

                if (keyboardH == currentKeyboardH) {//有变化时才处理，否则会陷入死循环
                    return;
                }

                // Recorded before the hide check, so a later pass with the same height returns
                // early above.
                currentKeyboardH = keyboardH;
                screenHeight = screenH;//应用屏幕的高度
                // Height of the input bar, used by getListviewOffset.
                editTextBodyHeight = edittextbody.getHeight();

                // Anything under 150 px is treated as no keyboard, which covers the
                // status-bar-only remainder of 72 in the example above; the bar is then hidden and
                // commentConfig cleared.
                if (keyboardH < 150) {//说明是隐藏键盘的情况
                    updateEditTextBodyVisible(View.GONE, null);
                    return;
                }
                //偏移listview
                if (layoutManager != null && commentConfig != null) {
                    // circlePosition + 1 is the post's adapter position; the offset places the
                    // post's bottom, or the chosen comment, just above the input bar. Nothing
                    // scrolls when no config is set.
                    layoutManager.scrollToPositionWithOffset(commentConfig.circlePosition + 1, getListviewOffset(commentConfig));
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back without key repeat first closes an open input bar and consumes the key; otherwise
        // it starts MainActivity and finishes, then still passes the key on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (edittextbody != null && edittextbody.getVisibility() == View.VISIBLE) {
                updateEditTextBodyVisible(View.GONE, null);
                return true;
            }
            Intent inetnt = new Intent(BabyDynamicActivity.this, MainActivity.class);
            startActivity(inetnt);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    //    获取listview偏移量
    private int getListviewOffset(CommentConfig commentConfig) {
        // Returns the y offset for scrollToPositionWithOffset, 0 with no config. Example: screen
        // 1920 minus post height 600, keyboard 892, input bar 120 and toolbar 168 gives 140; for a
        // REPLY config selectCommentItemOffset is added, so 200 more gives 340.
        if (commentConfig == null) {
            return 0;
        }
        //这里如果你的listview上面还有其它占高度的控件，则需要减掉该控件高度，listview的headview除外。
        int listviewOffset = screenHeight - selectCircleItemH - currentKeyboardH - editTextBodyHeight - mToolbar.getHeight();
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            //回复评论的情况
            listviewOffset = listviewOffset + selectCommentItemOffset;
        }
        Log.i(TAG, "listviewOffset : " + listviewOffset);
        return listviewOffset;
    }

    //    获得状态栏的高度
    private int getStatusBarHeight() {
        // Reads the platform status_bar_height dimension by name; when the lookup yields no
        // resource id the height is 0.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // Lets the presenter release its resources before the activity is torn down.
        if (presenter != null) {
            presenter.recycle();
        }
        super.onDestroy();
    }

    //    删除朋友圈动态方法
    @Override
    public void update2DeleteCircle(final String circleId, final int circlePosition) {


        // 弹窗确认删除
        final CourseDialog dialog = new CourseDialog("提示", "是否确认删除朋友圈");
        // Nothing is deleted until the confirm button is pressed; the confirm handler calls
        // FrieCirDelete, which reloads the feed on success.
        dialog.show(getFragmentManager(), "");
        dialog.setOnClickListener(new CourseDialog.onClickListener() {

            @Override
            public void OnEnterCliclListener(View v) {

                //删除朋友圈动态方法并刷新
                FrieCirDelete(circleId, circlePosition);
                //点击后消失
                dialog.dismiss();

            }
        });
        // The second button only dismisses the dialog.
        dialog.setOnClickListener1(new CourseDialog.onClickListener1() {
            @Override
            public void OnEnterCliclListener1(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void update2AddFavorite(int circlePosition, FabulousData addItem) {
        // A null item changes nothing; otherwise the like is appended to the post's favorters and
        // only that post's row is redrawn.
        if (addItem != null) {
            FriendsCircleData item = mCircleAdapter.getDatas().get(circlePosition);
            item.getFavorters().add(addItem);
            //在这里更新点赞列表
            mCircleAdapter.notifyItemChanged(circlePosition + 1);
        }
    }

    @Override
    public void update2DeleteFavort(int circlePosition, String favortId) {

        // Removes only the first like whose UserID equals favortId and redraws that row; with no
        // match the list and the view stay unchanged.
        FriendsCircleData item = mCircleAdapter.getDatas().get(circlePosition);
        List<FabulousData> items = item.getFavorters();
        for (int i = 0; i < items.size(); i++) {
            if (favortId.equals(items.get(i).getUserID())) {
                //删除点赞列表
                items.remove(i);
                //刷新
                mCircleAdapter.notifyItemChanged(circlePosition + 1);
                break;
            }
        }
    }

    @Override
    public void update2AddComment(int circlePosition, ReplyData addItem) {
        // A null item adds nothing, but the input is cleared either way.
        if (addItem != null) {
            FriendsCircleData item = mCircleAdapter.getDatas().get(circlePosition);
            item.getComments().add(addItem);
            mCircleAdapter.notifyItemChanged(circlePosition + 1);
        }
        editText.setText("");
    }

    @Override
    public void update2DeleteComment(int circlePosition, String commentId, String FriCirID, String url) {
        //删除评论刷新
        FriendsCircleData item = mCircleAdapter.getDatas().get(circlePosition);
        //一级评论直接删除
        if (Api.FRIECIRREPLY_URL.equals(url)) {
            // Top-level comment: ReplyCode is commentId and FriCirCode the post eCode; eCode is
            // passed as null, so no FriCirID is sent.
            DeleteCommReply(url, commentId, item.geteCode(), circlePosition, null);
        }
        //二级评论也称回复删除
        if (Api.FRIECIRCOMREPLY_URL.equals(url)) {
            // Second-level reply: the arguments are ordered differently, so ReplyCode is FriCirID,
            // FriCirCode is commentId and the post eCode goes out as FriCirID. A url matching
            // neither endpoint does nothing.
            DeleteCommReply(url, FriCirID, commentId, circlePosition, item.geteCode());
        }
    }

    /**
     * 测量选中动态项的高度以及选中评论距动态项底部的偏移量
     */
    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        // Fills selectCircleItemH and, for REPLY configs, selectCommentItemOffset; a null config
        // leaves both as they were.
        if (commentConfig == null)
            return;
        // getChildAt indexes only the visible children, so the adapter position is shifted by the
        // first visible one; e.g. post 2 (adapter item 3) with first visible item 1 is child 2. A
        // post out of view gives null and keeps the previous height.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();

        //只能返回当前可见区域（列表可滚动）的子项
        View selectCircleItem = layoutManager.getChildAt(commentConfig.circlePosition + 1 - firstPosition);
        if (selectCircleItem != null) {
            selectCircleItemH = selectCircleItem.getHeight();
        }

        // For a REPLY config the comment row is found inside the post row's commentList view by
        // commentPosition; a missing list or row leaves the previous offset.
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commentList);
            if (commentLv != null) {
                //找到要回复的评论view
                View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
                if (selectCommentItem != null) {
                    //选择的commentItem距选择的CircleItem底部的距离
                    selectCommentItemOffset = 0;
                    View parentView = selectCommentItem;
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

    //更新编辑框状态
    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {

        //得到了当前设置编辑框的类型（点击评论、回复）时传递过来的位置
        this.commentConfig = commentConfig;
        // The config is stored before the keyboard appears, so the next layout pass, triggered by
        // the keyboard, scrolls to this target.
        edittextbody.setVisibility(visibility);
        measureCircleItemHighAndCommentItemOffset(commentConfig);

        // Showing the bar needs a non-null config, since its type and positions are read below.
        if (View.VISIBLE == visibility) {
            editText.requestFocus();
            //弹出键盘
            CommonUtils.showSoftInput(editText.getContext(), editText);

            //从队列的数据中取出要评论的朋友圈数据

            if (commentConfig.commentType == CommentConfig.Type.REPLY) {
                // A REPLY hint names the post's author.
                String ReplyNick1 = mFriendsCircleDataList.get(commentConfig.circlePosition).getUserNick();

                editText.setHint("回复：" + ReplyNick1);
                //回复给一级动态的回复名字
            }
            //评论
            if (commentConfig.commentType == CommentConfig.Type.PUBLIC) {
                //如果点击的评论的ReplyNane不为空，则显示ReplyNane
                String ReplyNane = mFriendsCircleDataList.get(commentConfig.circlePosition).getComments().get(commentConfig.commentPosition).getReplyNane();
                if (ReplyNane != null) {
                    editText.setHint("回复：" + ReplyNane);
                } else {
                    //  如果ReplyNane为空，则显示ReplyNick
                    String ReplyNick1 = mFriendsCircleDataList.get(commentConfig.circlePosition).getComments().get(commentConfig.commentPosition).getReplyNick();
                    editText.setHint("回复：" + ReplyNick1);
                }


            }
        } else if (View.GONE == visibility) {
            //隐藏键盘
            CommonUtils.hideSoftInput(editText.getContext(), editText);
        }
    }


    /**
     * Ignores both arguments and redraws the whole adapter from the list already filled in place.
     */
    @Override
    public void update2loadData(int loadType, List<FriendsCircleData> datas) {
        //实际请求回来的时候进行刷新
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

    //    删除朋友圈动态
    public void FrieCirDelete(String eCode, int position) {
        // The thread only builds and enqueues the request; the outcome arrives in the callback. id
        // 100 is attached to the request and handed back to both callbacks, which act only on that
        // id.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtils.post().url(Api.FRIECIRDELETE_URL)
                        .addParams("token_id", BaseApplication.getTokenId())
                        .addParams("open_id", BaseApplication.getOpenId())
                        .addParams("eTime", Api.getTimeStamp())
                        .addParams("FriCirCode", eCode)
                        .id(100).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        switch (id) {
                            case 100:
                                e.printStackTrace();
                                Log.i("ssss....", e.toString());
                                break;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        switch (id) {
                            case 100:
                                JSONObject jsonObj = CommonUtil.parseToJSONObj(response);
                                Log.i("ssssjsonObj", String.valueOf(jsonObj));
                                // On reason "100" the whole feed is reloaded through getData; any
                                // other response, and any error, is only logged and the list stays
                                // as it was.
                                if (jsonObj != null && jsonObj.optString("reason").equals("100")) {
                                    try {
                                        getData();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Reloads the first page by sending InfoTime "0", where LoadMoreData sends the saved cursor.
     */
    public void getData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i("sssseTime", Api.getTimeStamp());
                OkHttpUtils.post().url(Api.FRIENDS_CIRCLE_URL)
                        .addParams("token_id", BaseApplication.getTokenId())
                        .addParams("open_id", BaseApplication.getOpenId())
                        .addParams("eTime", Api.getTimeStamp())
                        .addParams("InfoTime", "0")
                        .id(100).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        switch (id) {
                            case 100:
                                e.printStackTrace();
                                Log.i("ssss", e.toString());
                                // A failed request stops the spinner and shows the network error
                                // toast.
                                recyclerView.setRefreshing(false);
                                Toast.makeText(getApplicationContext(), R.string.network_err, Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        switch (id) {
                            case 100:
                                JSONObject jsonObj = CommonUtil.parseToJSONObj(response);
                                // FriCirStatus "1" hides the whole body, shows not_opened and
                                // stops; nothing else in the response is read.
                                if (jsonObj != null && jsonObj.optString("FriCirStatus").equals("1")) {
                                    recyclerView.setRefreshing(false);
                                    not_opened.setVisibility(View.VISIBLE);
                                    bodyLayout.setVisibility(View.GONE);
                                    break;
                                } else if (jsonObj != null && jsonObj.optString("reason").equals("510")) {
                                    recyclerView.setRefreshing(false);
                                    // no posts left (the last one deleted): the list shows none
                                    mFriendsCircleDataList.clear();
                                    mCircleAdapter.notifyDataSetChanged();
                                }
                                // On reason "100" the list is rebuilt in place: cleared first,
                                // then one FriendsCircleData per Data entry in server order.
                                if (jsonObj != null && jsonObj.optString("reason").equals("100")) {
                                    mFriendsCircleDataList.clear();
                                    try {
                                        // These values are not kept, but getString still throws
                                        // JSONException when a key is missing, which jumps to the
                                        // catch and skips the rest of the parse.
                                        jsonObj.getString("FriendsCircleUserNick");
                                        jsonObj.getString("FriendsCircleUserId");
                                        jsonObj.getString("FriendsCircleUserImg");
                                        jsonObj.getString("Gender");
                                        JSONArray Data = jsonObj.getJSONArray("Data");
                                        for (int i = 0; i < Data.length(); i++) {
                                            JSONObject JsonData = Data.getJSONObject(i);
                                            // Post fields use getString, so a missing key aborts
                                            // the parse the same way; the nested fields below use
                                            // optString, which yields an empty string instead.
                                            String eCode = JsonData.getString("eCode");
                                            String eTime = JsonData.getString("eTime");
                                            String Content = JsonData.getString("Content");
                                            String UserNick = JsonData.getString("UserNick");
                                            String UserImg = JsonData.getString("UserImg");
                                            String InfoTime = JsonData.getString("InfoTime");
                                            String Fabulous = JsonData.getString("Fabulous");
                                            String Gender = JsonData.getString("Gender");
                                            String UserId = JsonData.getString("UserId");

                                            List<PicData> photos = new ArrayList<>();
                                            List<FabulousData> favorters = new ArrayList<>();
                                            List<ReplyData> comments = new ArrayList<>();

                                            // PicData, FabulousData and ReplyData are read with
                                            // getJSONArray, so each must be present even when
                                            // empty.
                                            JSONArray PhotoDataArray = JsonData.getJSONArray("PicData");
                                            if (PhotoDataArray.length() > 0) {
                                                for (int j = 0; j < PhotoDataArray.length(); j++) {
                                                    JSONObject JsonPhotoDataObject = PhotoDataArray.getJSONObject(j);
                                                    String ImgUrlMin = JsonPhotoDataObject.optString("ImgUrlMin");
                                                    String ImgUrl = JsonPhotoDataObject.optString("ImgUrl");
                                                    String PhotoeCode = JsonPhotoDataObject.optString("eCode");

                                                    PicData mPicData = new PicData(ImgUrl, ImgUrlMin, PhotoeCode);
                                                    photos.add(mPicData);
                                                }
                                            }

                                            JSONArray FabulousDataArray = JsonData.getJSONArray("FabulousData");
                                            if (FabulousDataArray.length() > 0) {
                                                for (int j = 0; j < FabulousDataArray.length(); j++) {
                                                    JSONObject JsonFabulousDataObject = FabulousDataArray.getJSONObject(j);
                                                    String FabulousNick = JsonFabulousDataObject.optString("FabulousNick");
                                                    String FabulousImg = JsonFabulousDataObject.optString("FabulousImg");
                                                    String UserID = JsonFabulousDataObject.optString("UserID");

                                                    FabulousData mFabulousData = new FabulousData(FabulousNick, FabulousImg, UserID);

                                                    favorters.add(mFabulousData);

                                                }

                                            }

                                            JSONArray ReplyDataArray = JsonData.getJSONArray("ReplyData");
                                            if (ReplyDataArray.length() > 0) {
                                                for (int j = 0; j < ReplyDataArray.length(); j++) {
                                                    // A new ReplyCommdate list for each top-level
                                                    // comment; it is handed to that comment before the
                                                    // loop below fills it.
                                                    List<ReplyCommdate> mReplyCommdate = new ArrayList<>();
                                                    JSONObject JsonReplyDataObject = ReplyDataArray.getJSONObject(j);
                                                    String ReplyNick = JsonReplyDataObject.optString("ReplyNick");
                                                    String ReplyImg = JsonReplyDataObject.optString("ReplyImg");
                                                    String ReplyCom = JsonReplyDataObject.optString("ReplyCom");
                                                    String ReplyTime = JsonReplyDataObject.optString("ReplyTime");
                                                    String ReplyCode = JsonReplyDataObject.optString("ReplyCode");
                                                    String ReplyUserID = JsonReplyDataObject.optString("ReplyUserID");
                                                    String ReplyID = JsonReplyDataObject.optString("ReplyID");
                                                    //一级评论
                                                    ReplyData mReplyData1 = new ReplyData(ReplyNick, ReplyImg, ReplyCom, ReplyTime, ReplyCode, ReplyUserID, ReplyID, mReplyCommdate);
                                                    // Comments are flattened: each top-level entry is
                                                    // followed directly by one ReplyData per
                                                    // second-level reply, e.g. A with two replies and B
                                                    // with none gives A, A1, A2, B. commentPosition
                                                    // values index this flat list.
                                                    comments.add(mReplyData1);

                                                    JSONArray ReplyCommArray = JsonReplyDataObject.getJSONArray("ReplyCommdate");
                                                    if (ReplyCommArray.length() > 0) {
                                                        for (int a = 0; a < ReplyCommArray.length(); a++) {
                                                            JSONObject JsonReplyComm = ReplyCommArray.getJSONObject(a);
                                                            ReplyCommdate mReplyComm = new ReplyCommdate();
                                                            mReplyComm.setUserComPortraitUrl(JsonReplyComm.optString("UserComPortraitUrl"));//头像
                                                            mReplyComm.setUserComName(JsonReplyComm.optString("UserComName"));//用户名称
                                                            mReplyComm.setUserComID(JsonReplyComm.optString("UserComID"));//用户ID
                                                            mReplyComm.setReplyPortraitUrl(JsonReplyComm.optString("ReplyPortraitUrl"));//回复头像
                                                            mReplyComm.setReplyNane(JsonReplyComm.optString("ReplyNane"));//回复名称
                                                            mReplyComm.setReplyUserID(JsonReplyComm.optString("ReplyUserID"));//回复用户ID
                                                            mReplyComm.setReplyCom(JsonReplyComm.optString("ReplyCom"));//回复内容
                                                            mReplyComm.setReplyTime(JsonReplyComm.optString("ReplyTime"));//发布时间
                                                            mReplyComm.setReplyCode(JsonReplyComm.optString("ReplyCode"));
                                                            mReplyCommdate.add(mReplyComm);

                                                            //二级评论
                                                            ReplyData mReplyData2 = new ReplyData();
                                                            // Second-level entries carry ComeCodedata, which the
                                                            // send handler prefers over ReplyCode.
                                                            mReplyData2.setComeCodedata(JsonReplyComm.optString("ComeCodedata"));
                                                            mReplyData2.setUserComName(JsonReplyComm.optString("UserComName"));
                                                            mReplyData2.setUserComID(JsonReplyComm.optString("UserComID"));
                                                            mReplyData2.setReplyNane(JsonReplyComm.optString("ReplyNane"));
                                                            mReplyData2.setReplyUserID(JsonReplyComm.optString("ReplyUserID"));
                                                            mReplyData2.setReplyCom(JsonReplyComm.optString("ReplyCom"));
                                                            mReplyData2.setReplyCode(JsonReplyComm.optString("ReplyCode"));

                                                            comments.add(mReplyData2);

                                                        }
                                                    }

                                                }
                                            }

                                            // Every post is built with TYPE_IMG.
                                            FriendsCircleData mFriendsCircleData = new FriendsCircleData(eCode, eTime, Content, UserNick, UserImg, InfoTime, Fabulous, photos, favorters, comments, UserId, FriendsCircleData.TYPE_IMG, Gender);
                                            //将获取的json数据分别存在各数组中，添加到mFriendsCircleDataList大数组中
                                            mFriendsCircleDataList.add(mFriendsCircleData);
                                        }//将获取到的数据添加到集合中
                                        // The last post's InfoTime becomes the paging cursor for
                                        // LoadMoreData; an empty Data array keeps the previous
                                        // cursor.
                                        if (!mFriendsCircleDataList.isEmpty()) {
                                            mInfoTime = mFriendsCircleDataList.get(mFriendsCircleDataList.size() - 1).getInfoTime();
                                            Log.i("sssss1", mInfoTime);
                                        }

                                        // setDatas receives the same list object the adapter was
                                        // built with.
                                        mCircleAdapter.setDatas(mFriendsCircleDataList);
                                        presenter.loadData(TYPE_UPLOADREFRESH, mFriendsCircleDataList);

                                        // The first post's eCode is stored in the babyEcode
                                        // preferences under eCode; commit writes it synchronously.
                                        // An empty feed leaves the stored value unchanged.
                                        if (!mFriendsCircleDataList.isEmpty()) {
                                            Log.i("ssss....1", mFriendsCircleDataList.get(0).geteCode());
                                            //保存eCode
                                            SharedPreferences.Editor editor2 = getSharedPreferences("babyEcode", MODE_PRIVATE).edit();
                                            editor2.putString("eCode", mFriendsCircleDataList.get(0).geteCode());
                                            editor2.commit();
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                                break;
                        }
                    }
                });
            }
        }).start();
    }


    //    发表评论
    public void sendAddComm(final String ReplyCom, final String eCode, final CommentConfig config) {
        // Sends a top-level comment with GET to FRIECIRREPLY_URL. On reason "100", Data holds the
        // post's whole comment list, which replaces the local one; errors and other reasons are
        // only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtils.get().url(Api.FRIECIRREPLY_URL)
                        .addParams("token_id", BaseApplication.getTokenId())
                        .addParams("open_id", BaseApplication.getOpenId())
                        .addParams("eTime", Api.getTimeStamp())
                        .addParams("FriCirCode", eCode)
                        .addParams("ReplyCom", ReplyCom)
                        .id(100).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        switch (id) {
                            case 100:
                                e.printStackTrace();
                                Log.i("ssss....", e.toString());
                                break;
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
                                        // Same flattening as in getData: each top-level comment
                                        // followed by its second-level replies.
                                        JSONArray Data = jsonObj.getJSONArray("Data");
                                        List<ReplyData> comments = new ArrayList<>();
                                        for (int i = 0; i < Data.length(); i++) {
                                            ReplyData newItem = new ReplyData();
                                            JSONObject JsonReplyDataObject = Data.getJSONObject(i);
                                            newItem.setReplyNick(JsonReplyDataObject.optString("ReplyNick"));
                                            newItem.setReplyImg(JsonReplyDataObject.optString("ReplyImg"));
                                            newItem.setReplyCom(JsonReplyDataObject.optString("ReplyCom"));
                                            newItem.setReplyTime(JsonReplyDataObject.optString("ReplyTime"));
                                            newItem.setReplyCode(JsonReplyDataObject.optString("ReplyCode"));
                                            newItem.setReplyUserID(JsonReplyDataObject.optString("ReplyUserID"));
                                            comments.add(newItem);

                                            JSONArray ReplyCommArray = JsonReplyDataObject.getJSONArray("ReplyCommdate");
                                            // 加入二级评论
                                            if (ReplyCommArray.length() > 0) {
                                                for (int a = 0; a < ReplyCommArray.length(); a++) {
                                                    JSONObject JsonReplyComm = ReplyCommArray.getJSONObject(a);

                                                    ReplyData mReplyData1 = new ReplyData();
                                                    mReplyData1.setComeCodedata(JsonReplyComm.optString("ComeCodedata"));
                                                    mReplyData1.setUserComName(JsonReplyComm.optString("UserComName"));
                                                    mReplyData1.setUserComID(JsonReplyComm.optString("UserComID"));
                                                    mReplyData1.setReplyNane(JsonReplyComm.optString("ReplyNane"));
                                                    mReplyData1.setReplyUserID(JsonReplyComm.optString("ReplyUserID"));
                                                    mReplyData1.setReplyCom(JsonReplyComm.optString("ReplyCom"));
                                                    mReplyData1.setReplyCode(JsonReplyComm.optString("ReplyCode"));
                                                    comments.add(mReplyData1);

                                                }
                                            }
                                        }


                                        // The post's comment list is cleared and refilled from the
                                        // server's list, then only that row (circlePosition + 1)
                                        // is redrawn and the input emptied. Any exception in this
                                        // block is only printed.
                                        commentList = new CommentListView(getApplicationContext());
                                        FriendsCircleData item = mCircleAdapter.getDatas().get(config.circlePosition);
                                        item.getComments().clear();
                                        for (ReplyData addItem : comments) {
                                            item.getComments().add(addItem);
                                        }
                                        commentList.setDatas(comments);
                                        Log.i("ssssposition", "" + config.circlePosition);
                                        Log.i("sssseCode", "" + eCode);
                                        mCircleAdapter.notifyItemChanged(config.circlePosition + 1);
                                        editText.setText("");

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                        }
                    }
                });
            }
        }).start();
    }

    ///回复和评论回复
    public void sendCommReply(final String ReplyCom, final String FriCirCode, final String userId, final CommentConfig config, final String FriCirID) {
        // Replies to a comment with GET to FRIECIRCOMREPLY_URL: FriCirCode is the comment code
        // chosen by the send handler, FriCirID the post eCode and CommID the target user id.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtils.get().url(Api.FRIECIRCOMREPLY_URL)
                        .addParams("token_id", BaseApplication.getTokenId())
                        .addParams("open_id", BaseApplication.getOpenId())
                        .addParams("eTime", Api.getTimeStamp())
                        .addParams("FriCirCode", FriCirCode)
                        .addParams("FriCirID", FriCirID)
                        .addParams("ReplyCom", ReplyCom)
                        .addParams("CommID", userId)
                        .id(100).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        switch (id) {
                            case 100:
                                e.printStackTrace();
                                Log.i("ssss....", e.toString());
                                break;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        switch (id) {
                            case 100:
                                JSONObject jsonObj = CommonUtil.parseToJSONObj(response);

                                Log.i("ssssjsonObj", String.valueOf(jsonObj));
                                // reason "310" shows a toast that the comment no longer exists and
                                // leaves the list; "100" replaces the post's comments as
                                // sendAddComm does.
                                if (jsonObj != null && jsonObj.optString("reason").equals("310")) {
                                    Toast.makeText(getApplicationContext(), "该朋友圈的评论已不存在", Toast.LENGTH_SHORT).show();
                                } else if (jsonObj != null && jsonObj.optString("reason").equals("100")) {
                                    try {
                                        JSONArray Data = jsonObj.getJSONArray("Data");
                                        List<ReplyData> comments = new ArrayList<>();
                                        for (int i = 0; i < Data.length(); i++) {
                                            ReplyData newItem = new ReplyData();
                                            JSONObject JsonReplyDataObject = Data.getJSONObject(i);
                                            newItem.setReplyNick(JsonReplyDataObject.optString("ReplyNick"));
                                            newItem.setReplyImg(JsonReplyDataObject.optString("ReplyImg"));
                                            newItem.setReplyCom(JsonReplyDataObject.optString("ReplyCom"));
                                            newItem.setReplyTime(JsonReplyDataObject.optString("ReplyTime"));
                                            newItem.setReplyCode(JsonReplyDataObject.optString("ReplyCode"));
                                            newItem.setReplyUserID(JsonReplyDataObject.optString("ReplyUserID"));
                                            comments.add(newItem);

                                            JSONArray ReplyCommArray = JsonReplyDataObject.getJSONArray("ReplyCommdate");
                                            // 加入二级评论
                                            if (ReplyCommArray.length() > 0) {
                                                for (int a = 0; a < ReplyCommArray.length(); a++) {
                                                    JSONObject JsonReplyComm = ReplyCommArray.getJSONObject(a);

                                                    ReplyData mReplyData1 = new ReplyData();
                                                    mReplyData1.setComeCodedata(JsonReplyComm.optString("ComeCodedata"));
                                                    mReplyData1.setUserComName(JsonReplyComm.optString("UserComName"));
                                                    mReplyData1.setUserComID(JsonReplyComm.optString("UserComID"));
                                                    mReplyData1.setReplyNane(JsonReplyComm.optString("ReplyNane"));
                                                    mReplyData1.setReplyUserID(JsonReplyComm.optString("ReplyUserID"));
                                                    mReplyData1.setReplyCom(JsonReplyComm.optString("ReplyCom"));
                                                    mReplyData1.setReplyCode(JsonReplyComm.optString("ReplyCode"));
                                                    comments.add(mReplyData1);

                                                }
                                            }
                                        }


                                        commentList = new CommentListView(getApplicationContext());
                                        mFriendsCircleData = mCircleAdapter.getDatas().get(config.circlePosition);
                                        mFriendsCircleData.getComments().clear();
                                        // 在这里显示最新的回复
                                        for (ReplyData addItem : comments) {
                                            mFriendsCircleData.getComments().add(addItem);
                                        }
                                        Log.i("sssss....size1", "" + comments.size());
                                        commentList.setDatas(comments);

                                        // Unlike sendAddComm, the whole list is also handed to the
                                        // adapter again before the single-row refresh.
                                        mCircleAdapter.setDatas(mFriendsCircleDataList);
                                        mCircleAdapter.notifyItemChanged(config.circlePosition + 1);
                                        editText.setText("");

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                        }
                    }
                });
            }
        }).start();
    }

    //删除评论或回复并刷新
    public void DeleteCommReply(String url, final String ReplyCode, final String FriCirCode, final int circlePosition, final String eCode) {


        // Posts to the given url with token, open id, time, ReplyCode and FriCirCode; FriCirID is
        // added only when eCode is non-null, which update2DeleteComment does for second-level
        // replies.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> pram = new HashMap<>();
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
                // Uses the same id-100 convention as the other requests; these callbacks take
                // BaseApplication's context for the toast and the new view.
                OkHttpUtils.post().url(url).params(pram)
                        .id(100).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        switch (id) {
                            case 100:
                                e.printStackTrace();
                                Log.i("ssss....", e.toString());
                                break;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        switch (id) {
                            case 100:
                                JSONObject jsonObj = CommonUtil.parseToJSONObj(response);

                                Log.i("ssssjsonObj", String.valueOf(jsonObj));
                                // Three outcomes: "310" only toasts, "510" empties the post's
                                // comments, "100" replaces them with the returned Data; anything
                                // else is ignored.
                                if (jsonObj != null && jsonObj.optString("reason").equals("310")) {
                                    Toast.makeText(BaseApplication.getContext(), "该朋友圈的评论已不存在", Toast.LENGTH_SHORT).show();
                                } else if (jsonObj != null && jsonObj.optString("reason").equals("510")) {
                                    // reason "510" clears this post's comments locally without
                                    // reading any Data, then redraws the row and empties the
                                    // input.
                                    commentList = new CommentListView(BaseApplication.getContext());
                                    mFriendsCircleData = mCircleAdapter.getDatas().get(circlePosition);
                                    mFriendsCircleData.getComments().clear();

                                    mCircleAdapter.setDatas(mFriendsCircleDataList);
                                    mCircleAdapter.notifyItemChanged(circlePosition + 1);
                                    editText.setText("");

                                } else if (jsonObj != null && jsonObj.optString("reason").equals("100")) {
                                    try {
                                        // Same flattening and replace-then-refresh as
                                        // sendCommReply.
                                        JSONArray Data = jsonObj.getJSONArray("Data");
                                        List<ReplyData> comments = new ArrayList<>();
                                        for (int i = 0; i < Data.length(); i++) {
                                            ReplyData newItem = new ReplyData();
                                            JSONObject JsonReplyDataObject = Data.getJSONObject(i);
                                            newItem.setReplyNick(JsonReplyDataObject.optString("ReplyNick"));
                                            newItem.setReplyImg(JsonReplyDataObject.optString("ReplyImg"));
                                            newItem.setReplyCom(JsonReplyDataObject.optString("ReplyCom"));
                                            newItem.setReplyTime(JsonReplyDataObject.optString("ReplyTime"));
                                            newItem.setReplyCode(JsonReplyDataObject.optString("ReplyCode"));
                                            newItem.setReplyUserID(JsonReplyDataObject.optString("ReplyUserID"));
                                            comments.add(newItem);

                                            JSONArray ReplyCommArray = JsonReplyDataObject.getJSONArray("ReplyCommdate");
                                            // 加入二级评论
                                            if (ReplyCommArray.length() > 0) {
                                                for (int a = 0; a < ReplyCommArray.length(); a++) {
                                                    JSONObject JsonReplyComm = ReplyCommArray.getJSONObject(a);

                                                    ReplyData mReplyData1 = new ReplyData();
                                                    mReplyData1.setComeCodedata(JsonReplyComm.optString("ComeCodedata"));
                                                    mReplyData1.setUserComName(JsonReplyComm.optString("UserComName"));
                                                    mReplyData1.setUserComID(JsonReplyComm.optString("UserComID"));
                                                    mReplyData1.setReplyNane(JsonReplyComm.optString("ReplyNane"));
                                                    mReplyData1.setReplyUserID(JsonReplyComm.optString("ReplyUserID"));
                                                    mReplyData1.setReplyCom(JsonReplyComm.optString("ReplyCom"));
                                                    mReplyData1.setReplyCode(JsonReplyComm.optString("ReplyCode"));
                                                    comments.add(mReplyData1);

                                                }
                                            }
                                        }


                                        commentList = new CommentListView(BaseApplication.getContext());
                                        mFriendsCircleData = mCircleAdapter.getDatas().get(circlePosition);
                                        mFriendsCircleData.getComments().clear();
                                        // 在这里显示最新的回复
                                        for (ReplyData addItem : comments) {
                                            mFriendsCircleData.getComments().add(addItem);
                                        }
                                        Log.i("sssss....size1", "" + comments.size());
                                        commentList.setDatas(comments);

                                        mCircleAdapter.setDatas(mFriendsCircleDataList);
                                        mCircleAdapter.notifyItemChanged(circlePosition + 1);
                                        editText.setText("");

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Fetches the page after mInfoTime with GetDataType "-1" and appends it to the feed without
     * clearing.
     */
    public void LoadMoreData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtils.post().url(Api.FRIENDS_CIRCLE_URL)
                        .addParams("token_id", BaseApplication.getTokenId())
                        .addParams("open_id", BaseApplication.getOpenId())
                        .addParams("eTime", Api.getTimeStamp())
                        .addParams("InfoTime", mInfoTime)
                        .addParams("GetDataType", "-1")
                        .id(100).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        switch (id) {
                            case 100:
                                e.printStackTrace();
                                Log.i("ssss", e.toString());
                                break;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        switch (id) {
                            case 100:
                                // List size before appending, used to place the insertion range.
                                int listSize = mFriendsCircleDataList.size();
                                List<FriendsCircleData> loadFriendsCircleDataList = new ArrayList<>();
                                JSONObject jsonObj = CommonUtil.parseToJSONObj(response);
                                // Any reason other than "100", including a null parse result,
                                // stops the spinner and toasts that no new data is available.
                                if (jsonObj != null && jsonObj.optString("reason").equals("100")) {

                                    recyclerView.hideMoreProgress();
                                    try {

                                        // The page-level user fields are kept here and passed into
                                        // each post, unlike in getData.
                                        String FriendsCircleUserNick = jsonObj.getString("FriendsCircleUserNick");
                                        String FriendsCircleUserId = jsonObj.getString("FriendsCircleUserId");
                                        String FriendsCircleUserImg = jsonObj.getString("FriendsCircleUserImg");
                                        String UserGender = jsonObj.getString("Gender");
                                        JSONArray Data = jsonObj.getJSONArray("Data");
                                        for (int i = 0; i < Data.length(); i++) {
                                            JSONObject JsonData = Data.getJSONObject(i);
                                            String eCode = JsonData.getString("eCode");
                                            String eTime = JsonData.getString("eTime");
                                            String Content = JsonData.getString("Content");
                                            String UserNick = JsonData.getString("UserNick");
                                            String UserImg = JsonData.getString("UserImg");
                                            String InfoTime = JsonData.getString("InfoTime");
                                            String Fabulous = JsonData.getString("Fabulous");
                                            String UserId = JsonData.getString("UserId");
                                            String Gender = JsonData.getString("Gender");

                                            List<PicData> photos = new ArrayList<>();

                                            List<FabulousData> favorters = new ArrayList<>();

                                            List<ReplyData> comments = new ArrayList<>();

                                            JSONArray PhotoDataArray = JsonData.getJSONArray("PicData");
                                            if (PhotoDataArray.length() > 0) {
                                                for (int j = 0; j < PhotoDataArray.length(); j++) {
                                                    JSONObject JsonPhotoDataObject = PhotoDataArray.getJSONObject(j);
                                                    String ImgUrlMin = JsonPhotoDataObject.optString("ImgUrlMin");
                                                    String ImgUrl = JsonPhotoDataObject.optString("ImgUrl");
                                                    String PhotoeCode = JsonPhotoDataObject.optString("eCode");

                                                    PicData mPicData = new PicData(ImgUrl, ImgUrlMin, PhotoeCode);
                                                    photos.add(mPicData);
                                                }
                                            }

                                            JSONArray FabulousDataArray = JsonData.getJSONArray("FabulousData");
                                            if (FabulousDataArray.length() > 0) {
                                                for (int j = 0; j < FabulousDataArray.length(); j++) {
                                                    JSONObject JsonFabulousDataObject = FabulousDataArray.getJSONObject(j);
                                                    String FabulousNick = JsonFabulousDataObject.optString("FabulousNick");
                                                    String FabulousImg = JsonFabulousDataObject.optString("FabulousImg");
                                                    String UserID = JsonFabulousDataObject.optString("UserID");

                                                    FabulousData mFabulousData = new FabulousData(FabulousNick, FabulousImg, UserID);

                                                    favorters.add(mFabulousData);

                                                }
                                            }

                                            JSONArray ReplyDataArray = JsonData.getJSONArray("ReplyData");
                                            if (ReplyDataArray.length() > 0) {
                                                for (int j = 0; j < ReplyDataArray.length(); j++) {
                                                    List<ReplyCommdate> mReplyCommdate = new ArrayList<>();
                                                    JSONObject JsonReplyDataObject = ReplyDataArray.getJSONObject(j);
                                                    String ReplyNick = JsonReplyDataObject.optString("ReplyNick");
                                                    String ReplyImg = JsonReplyDataObject.optString("ReplyImg");
                                                    String ReplyCom = JsonReplyDataObject.optString("ReplyCom");
                                                    String ReplyTime = JsonReplyDataObject.optString("ReplyTime");
                                                    String ReplyCode = JsonReplyDataObject.optString("ReplyCode");
                                                    String ReplyUserID = JsonReplyDataObject.optString("ReplyUserID");
                                                    String ReplyID = JsonReplyDataObject.optString("ReplyID");
                                                    //一级评论
                                                    ReplyData mReplyData1 = new ReplyData(ReplyNick, ReplyImg, ReplyCom, ReplyTime, ReplyCode, ReplyUserID, ReplyID, mReplyCommdate);
                                                    comments.add(mReplyData1);

                                                    JSONArray ReplyCommArray = JsonReplyDataObject.getJSONArray("ReplyCommdate");
                                                    if (ReplyCommArray.length() > 0) {
                                                        for (int a = 0; a < ReplyCommArray.length(); a++) {
                                                            JSONObject JsonReplyComm = ReplyCommArray.getJSONObject(a);
                                                            ReplyCommdate mReplyComm = new ReplyCommdate();
                                                            mReplyComm.setUserComPortraitUrl(JsonReplyComm.optString("UserComPortraitUrl"));//头像
                                                            mReplyComm.setUserComName(JsonReplyComm.optString("UserComName"));//用户名称
                                                            mReplyComm.setUserComID(JsonReplyComm.optString("UserComID"));//用户ID
                                                            mReplyComm.setReplyPortraitUrl(JsonReplyComm.optString("ReplyPortraitUrl"));//回复头像
                                                            mReplyComm.setReplyNane(JsonReplyComm.optString("ReplyNane"));//回复名称
                                                            mReplyComm.setReplyUserID(JsonReplyComm.optString("ReplyUserID"));//回复用户ID
                                                            mReplyComm.setReplyCom(JsonReplyComm.optString("ReplyCom"));//回复内容
                                                            mReplyComm.setReplyTime(JsonReplyComm.optString("ReplyTime"));//发布时间
                                                            mReplyComm.setReplyCode(JsonReplyComm.optString("ReplyCode"));
                                                            mReplyCommdate.add(mReplyComm);

                                                            //二级评论
                                                            ReplyData mReplyData2 = new ReplyData();
                                                            mReplyData2.setComeCodedata(JsonReplyComm.optString("ComeCodedata"));
                                                            mReplyData2.setUserComName(JsonReplyComm.optString("UserComName"));
                                                            mReplyData2.setUserComID(JsonReplyComm.optString("UserComID"));
                                                            mReplyData2.setReplyNane(JsonReplyComm.optString("ReplyNane"));
                                                            mReplyData2.setReplyUserID(JsonReplyComm.optString("ReplyUserID"));
                                                            mReplyData2.setReplyCom(JsonReplyComm.optString("ReplyCom"));
                                                            mReplyData2.setReplyCode(JsonReplyComm.optString("ReplyCode"));

                                                            comments.add(mReplyData2);
                                                        }

                                                    }

                                                }
                                            }
                                            // This constructor also takes the four page-level user
                                            // values, so every post of the page gets the same
                                            // ones.
                                            FriendsCircleData mFriendsCircleData = new FriendsCircleData(eCode, eTime, Content, UserNick, UserImg, InfoTime, Fabulous, photos, favorters, comments, UserId, FriendsCircleData.TYPE_IMG, Gender, FriendsCircleUserNick, FriendsCircleUserId, FriendsCircleUserImg, UserGender);

                                            // Each post goes into both the feed and the page list;
                                            // the page list sizes the insertion and supplies the
                                            // new cursor.
                                            mFriendsCircleDataList.add(mFriendsCircleData);
                                            loadFriendsCircleDataList.add(mFriendsCircleData);
                                        }
                                        //将获取到的数据添加到集合中
                                        if (!loadFriendsCircleDataList.isEmpty()) {
                                            // The cursor moves to this page's last InfoTime; an
                                            // empty page keeps the old one, so the next request
                                            // sends the same cursor again.
                                            mInfoTime = loadFriendsCircleDataList.get(loadFriendsCircleDataList.size() - 1).getInfoTime();
                                            Log.i("sssss2", mInfoTime);
                                        }

                                        mCircleAdapter.setDatas(mFriendsCircleDataList);

                                        // Example: 10 posts before and 5 loaded inserts adapter
                                        // items 11 to 15, keeping the one-item shift between list
                                        // index and adapter position.
                                        mCircleAdapter.notifyItemRangeInserted(listSize + 1, loadFriendsCircleDataList.size());

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    recyclerView.setRefreshing(false);
                                    Toast.makeText(getApplicationContext(), "暂时没有新数据可以加载", Toast.LENGTH_SHORT).show();
                                }
                                break;
                        }
                    }
                });
            }
        }).start();
    }

}
