/*
 * Shows a paged list of cameras from SchoolModel in a RecyclerView, with pull-to-refresh and
 * load-more, and opens a live stream for a tapped camera. A tap sets mVideoData, starts a
 * seven-second timeout and checks permission. Users whose admin or salesman flag is "1" go
 * straight to the camera service. Other users are checked against the item's today flag and its
 * three open windows, using the server's time of day. getRtmpUrl sends a command through the bound
 * CameraService, and the reply in receivedMessage starts PlayerActivity. The dialog's showing
 * state, mIsOpen and mIsPlayer together decide whether a reply may still open the player.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vlang.xmpp.service.CameraService;
import cn.vlang.xmpp.service.IConnectionStatusCallback;
import cn.vlang.xmpp.service.ReceiveMessageListener;

import com.google.gson.Gson;
import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.activity.home.MainActivity;
import com.prireza.kindergartenteacher.adapter.VideoAdapter;
import com.prireza.kindergartenteacher.api.ApiStatus;
import com.prireza.kindergartenteacher.base.BaseAdapter;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.base.BasePagesData;
import com.prireza.kindergartenteacher.bean.ReceivedData;
import com.prireza.kindergartenteacher.bean.TimerStampData;
import com.prireza.kindergartenteacher.bean.VideoData;
import com.prireza.kindergartenteacher.callback.ResultCallback;
import com.prireza.kindergartenteacher.dialog.RemindDialog;
import com.prireza.kindergartenteacher.helper.PreferencesHelper;
import com.prireza.kindergartenteacher.model.SchoolModel;
import com.prireza.kindergartenteacher.model.UserModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 视频列表
 */
public class VideoActivity extends AppCompatActivity implements ResultCallback<BaseData<BasePagesData<VideoData>>>, IConnectionStatusCallback, ReceiveMessageListener {

    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;
    private SchoolModel mSchool;
    /**
     * Only the value "1" counts, in this field and in mIsSale. Both values are also handed to
     * VideoAdapter.
     */
    private String mIsAdamin;//是否是管理员
    private String mIsSale;//是否是l销售
    @Bind(R.id.task_swipe)
    protected SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.task_recycle)
    protected RecyclerView mRecycleView;
    /**
     * The adapter is attached and the page count is read only on the first successful response.
     */
    private boolean isFirstLoad = true;
    private UserModel mUser;
    /**
     * The page count reported by the first response. Later responses never change it.
     */
    private int mPagerNum = 1;
    /**
     * The next page to request. It starts at 1, goes up after each non-empty page, and
     * pull-to-refresh resets it to 1.
     */
    private int mPage = 1;
    private List<VideoData> mData = new ArrayList<>();
    private VideoAdapter mAdapter;
    /**
     * Set by pull-to-refresh, so that the next onSuccess clears the list before appending.
     */
    private boolean mIsUpLoad;
    /**
     * The camera tapped last. The time-window check, the command target and the player intent all
     * read it.
     */
    private VideoData mVideoData;
    //是否未超时
    private boolean mIsOpen = true;

    /**
     * Besides showing progress, isShowing() serves as the "request pending" test for the timeout
     * and for connectionStatusChanged.
     */
    private ProgressDialog mProgressDialog;
    private static final String TAG = "VideoActivity";
    public static String apikey = "YOUR_API_KEY";//Api key
    public static String secretkey = "YOUR_SECRET_KEY";
    private CameraService mCameraService;

    /**
     * Cleared once PlayerActivity is started, so that further replies start no second player.
     * onResume sets it again.
     */
    private boolean mIsPlayer = true;
    private Subscription mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindXMPPService();
        setContentView(R.layout.activity_task);
        initData();
        initView();
        initRecyclerView();
    }

    private void initData() {
        SharedPreferences preferences = PreferencesHelper.getAppPreferences(this);
        // The defaults "2" and "0" both mean that the role is absent, since only "1" skips the
        // time checks.
        mIsAdamin = preferences.getString("admin", "2");
        mIsSale = preferences.getString("salesman", "0");
    }

    private void initView() {
        ButterKnife.bind(this);
        initToolbar();
        mSchool = new SchoolModel(this);
        mUser = new UserModel(this);
        //刷新控件
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // post defers this until the layout is attached, so the spinner is visible. The
                // call loads page 1.
                mRefreshLayout.setRefreshing(true);
                getData(mPage);
            }
        });


        // The dialog cannot be cancelled, so it closes only on a reply, a failure, a rejected
        // window or the seven-second timeout.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.get_player_address));
        mProgressDialog.setCancelable(false);
    }

    private void initRecyclerView() {
        //设置动画
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        //线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setLayoutManager(layoutManager);
        // The adapter and this activity share mData. onSuccess mutates it in place and then
        // notifies the adapter.
        mAdapter = new VideoAdapter(this, mData, mIsAdamin, mIsSale);

        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh restarts at page 1. The old rows stay on screen until the new
                // response clears them in onSuccess.
                mPage = 1;
                mIsUpLoad = true;
                getData(mPage);
            }
        });
        //条目点击事件
        mAdapter.setOnClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // The timer starts on every tap. When the tap is then rejected without showing the
                // dialog, the timer finds the dialog hidden and does nothing.
                isTimerOut();
                mVideoData = mData.get(position);
                // Cleared by an earlier timeout, mIsOpen is set again here so that this tap's
                // reply can still open the player.
                mIsOpen = true;
                isUserPower();
            }
        });
        mAdapter.setOnLoadingListener(mRecycleView, new BaseAdapter.OnLoadingListener() {
            @Override
            public void loading() {
                // mPage already points at the next page, because onSuccess incremented it after
                // the last page that was added.
                getData(mPage);
            }
        });

    }

    /**
     * 判断请求连接是否超时，超过七秒则判定链接超时
     */
    private void isTimerOut() {
        // Seven seconds after a click, if the dialog is still up, it is closed and mIsOpen is
        // cleared so a late camera reply no longer opens the player. A new click replaces the
        // timer of the one before.
        if (mTimer != null) {
            mTimer.unsubscribe();
        }
        // The timer emits once on the io scheduler and is observed on the main thread, so the
        // dialog and the toast are touched on the UI thread.
        mTimer = Observable.timer(7, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                    mIsOpen = false;
                    Toast.makeText(VideoActivity.this, getString(R.string.get_video_url_err), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 判断用户是否有打开权限
     */
    private void isUserPower() {
        // A "1" in either flag skips both the today check and the time-window check.
        if ("1".equals(mIsAdamin) || "1".equals(mIsSale)) {
            mProgressDialog.show();
            getRtmpUrl();//打开视频资源
        } else {
            // Only the exact string "False" is rejected, with no dialog and no server call. Any
            // other value goes on to the time check.
            if ("False".equals(mVideoData.getToDay())) {
                Toast.makeText(VideoActivity.this, getString(R.string.current_open_remind_error), Toast.LENGTH_SHORT).show();
            } else {
                mProgressDialog.show();
                getServiceTime();
            }

        }
    }

    /**
     * 获取服务器时间
     */
    private void getServiceTime() {
        // The windows are compared with the server's clock, which is fetched here.
        mUser.getServiceTimer();
        mUser.setResultCallbackListener(new ResultCallback<BaseData<TimerStampData>>() {
            @Override
            public void onSuccess(BaseData<TimerStampData> data) {
                String nowTimer = data.getData()[0].getNowTime();
                //将服务器时间后八位截取得到当前时分秒
                nowTimer = nowTimer.substring(nowTimer.length() - 8, nowTimer.length());
                valiOpenTimer(nowTimer);//判断用户打开的时间
            }

            @Override
            public void onFail(BaseData<TimerStampData> data) {
                mProgressDialog.dismiss();
                if (data != null) {
                    ApiStatus.networkToast(VideoActivity.this, data.getReason());
                } else {
                    Toast.makeText(VideoActivity.this, getString(R.string.get_video_url_err), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 跟据用户打开视频时间判断是否有权限打开
     */
    private void valiOpenTimer(String nowTimer) {
        try {
            // Every value is parsed with the same time-only pattern, so all of them fall on the
            // same base day and comparing the milliseconds compares only times of day.
            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");//设置日期格式
            Date nowTimeDate = df.parse(nowTimer);
            long nowTime = nowTimeDate.getTime();
            Date open1TimeDate = df.parse(mVideoData.getOpen1());
            long open1Time = open1TimeDate.getTime();
            Date close1TimeDate = df.parse(mVideoData.getClose1());
            long close1Time = close1TimeDate.getTime();
            Date open2TimeDate = df.parse(mVideoData.getOpen2());
            long open2Time = open2TimeDate.getTime();
            Date close2TimeDate = df.parse(mVideoData.getClose2());
            long close2Time = close2TimeDate.getTime();
            Date open3TimeDate = df.parse(mVideoData.getOpen3());
            long open3Time = open3TimeDate.getTime();
            Date close3TimeDate = df.parse(mVideoData.getClose3());
            long close3Time = close3TimeDate.getTime();
            // When all three windows have open equal to close, for example every value "00:00:00",
            // the camera counts as unrestricted and opens at any time.
            if (open1Time == close1Time && open2Time == close2Time && open3Time == close3Time) {
                getRtmpUrl();
            } else if (nowTime > open1Time && nowTime < close1Time) {
                getRtmpUrl();
            } else if (nowTime > open2Time && nowTime < close2Time) {
                getRtmpUrl();
            } else if (nowTime > open3Time && nowTime < close3Time) {
                getRtmpUrl();
            } else {
                mProgressDialog.dismiss();
                Toast.makeText(this, getString(R.string.current_open_remind_error), Toast.LENGTH_SHORT).show();
            }

        } catch (ParseException e) {
            e.printStackTrace();
            mProgressDialog.dismiss();
        }


    }

    /**
     * 获取摄像机
     */
    private void getData(int page) {
        // The result comes back to this activity's onSuccess or onFail, because the activity
        // registers itself as the listener.
        mSchool.getCamera(BaseApplication.getOpenId(),
                BaseApplication.getTokenId(), page);
        mSchool.setResultCallbackListener(this);

    }

    /**
     * 初始化标题栏
     */
    private void initToolbar() {
        mToolbar.setTitle(getString(R.string.video));
        setSupportActionBar(mToolbar);
        //返回图标
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the navigation icon and the back key go to MainActivity and finish this
                // screen.
                Intent inetnt = new Intent(VideoActivity.this, MainActivity.class);
                startActivity(inetnt);
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops it from touching the dialog after destroy. The listeners are
        // removed before the service is unbound.
        if (mTimer != null) {
            mTimer.unsubscribe();
        }
        if (mCameraService != null) {
            mCameraService.removeReceiveMessageListener(this);
            mCameraService.unRegisterConnectionStatusCallback();
        }
        unbindXMPPService();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After returning from the player, this lets a new tap open it again.
        mIsPlayer = true;
    }

    //监视Service与Activity之间的联系，已断开或连接都会调用这个方法
    ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            //获取Service
            mCameraService = ((CameraService.CameraBinder) service).getService();
            mCameraService.addReceiveMessageListener(VideoActivity.this);
            mCameraService.registerConnectionStatusCallback(VideoActivity.this);
            CameraService.init(mCameraService);
            // The login result arrives later through connectionStatusChanged, which this activity
            // registered for just above.
            if (!mCameraService.isAuthenticated()) {
                mCameraService.Login(apikey, secretkey);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // With the service set to null, getRtmpUrl does nothing until the service connects
            // again.
            mCameraService.unRegisterConnectionStatusCallback();
            mCameraService = null;
        }
    };

    /**
     * 绑定服务
     */
    private void bindXMPPService() {
        Intent mServiceIntent = new Intent(this, CameraService.class);
        bindService(mServiceIntent, mServiceConnection,
                Context.BIND_AUTO_CREATE);
    }

    /**
     * 解绑服务
     */
    private void unbindXMPPService() {
        try {
            unbindService(mServiceConnection);
        } catch (IllegalArgumentException e) {
            // unbindService throws IllegalArgumentException when the connection is not bound. It
            // is caught here, so onDestroy still completes.
            Log.e(TAG, "Service wasn't bound!");
        }
    }

    /**
     * 获取拉流地址
     */
    private void getRtmpUrl() {
        if (mCameraService != null) {
            // When not yet authenticated, only the login starts here. The command is sent later
            // from connectionStatusChanged on state 0, while the dialog is still showing.
            if (!mCameraService.isAuthenticated()) {
                mCameraService.Login(apikey, secretkey);
            } else {
                if (mVideoData != null) {
                    // The command goes to the camera's address. Its answer comes back through
                    // receivedMessage.
                    mCameraService.sendCommand(mVideoData.getMonitorIP(),
                            "{\"cmd\":40,\"channel_id\": 0,\"dev_type\":1 }");
                }
            }
        }
    }


    @Override
    public void connectionStatusChanged(int connectedState, String reason) {
        // Guarded by mVideoData, so the login started in onServiceConnected sends nothing until a
        // camera has been chosen. After that, a state 0 resends for the last chosen camera only
        // while its request is still waiting.
        if (connectedState == 0 && mVideoData != null && mProgressDialog.isShowing()) {
            mCameraService.sendCommand(mVideoData.getMonitorIP(),
                    "{\"cmd\":40,\"channel_id\": 0,\"dev_type\":1 }");
        }
    }

    @Override
    public void receivedMessage(String from, String message) {
        try {
            // A message that Gson cannot parse as ReceivedData throws into the catch block, which
            // leaves the dialog open. Any message that parses dismisses it, whoever sent it.
            ReceivedData msgBean = new Gson().fromJson(message, ReceivedData.class);
            mProgressDialog.dismiss();
            //未超时且播放器尚未打开
            if (mIsOpen && mIsPlayer) {
                Intent intent = new Intent(this, PlayerActivity.class);
                // Passing VideoData as an extra requires it to be Serializable or Parcelable.
                intent.putExtra("data", mVideoData);
                intent.putExtra("url", msgBean.getPlay_url());
                intent.putExtra("live", true);
                // With REQUEST_CODE, a RESULT_OK return shows the open-time-ended dialog in
                // onActivityResult.
                startActivityForResult(intent, REQUEST_CODE);
                mIsPlayer = false;
            }

        } catch (Exception e) {
            // An unparseable message is only logged, and only when its sender contains both the
            // selected camera's address and "ipc".
            if (mVideoData != null && from.contains(mVideoData.getMonitorIP()) && from.contains("ipc")) {
                Log.e(TAG, "摄像机" + from + "是否可用：" + message);
            }

        }
    }

    @Override
    public void onSuccess(BaseData<BasePagesData<VideoData>> data) {
        // Only the first element of the response array is read.
        BasePagesData<VideoData> pagesData = data.getData()[0];
        VideoData[] datas = pagesData.getData();
        //初始化RecyclerView 加载器
        if (isFirstLoad) {
            mRecycleView.setAdapter(mAdapter);
            //第一次获取设置最大页数值
            mPagerNum = pagesData.getPageNum();
            isFirstLoad = false;
        }
        //判断是否点击刷新
        if (mIsUpLoad) {
            //清空集合中的数据
            mData.clear();
            mAdapter.notifyDataSetChanged();
            mIsUpLoad = false;
        }
        //判断当前页数是否小于最大页数，数据是否为空
        if (mPage <= mPagerNum && datas.length != 0) {
            //下一页
            mPage++;
            Collections.addAll(mData, datas);
            //通知Adapter数据更新
            mAdapter.notifyDataSetChanged();
            mAdapter.setLoadMoreSuccess();
            //结束加载刷新
            mRefreshLayout.setRefreshing(false);
        } else {
            //加载完成
            mAdapter.setLoadMoreEnd();
            //结束加载刷新
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFail(BaseData<BasePagesData<VideoData>> data) {
        //加载完成
        mAdapter.setLoadMoreError();
        //结束加载刷新
        mRefreshLayout.setRefreshing(false);
        if (data != null) {
            ApiStatus.networkToast(this, data.getReason());
        }
    }

    /**
     * Used in receivedMessage and checked in onActivityResult.
     */
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the player request shows the open-time-ended dialog. Other results
        // are ignored.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE:
                    final RemindDialog dialog = new RemindDialog(null, getString(R.string.open_time_end));
                    dialog.show(getFragmentManager(), TAG);
                    dialog.setOnClickListener(new RemindDialog.onClickListener() {
                        @Override
                        public void OnEnterCliclListener(View v) {
                            dialog.dismiss();
                        }
                    });
                    break;
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press opens MainActivity and finishes, since repeats are skipped.
        // super.onKeyDown is still called for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent inetnt = new Intent(this, MainActivity.class);
            startActivity(inetnt);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
