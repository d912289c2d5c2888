/*
 * Plays a video stream through one AVPlayer bound to a surface view, using the VideoData, URL and
 * live flag from the launching intent. Playback starts in onResume and stops in onPause. onDestroy
 * releases the player library, the message listener and the timers. For users whose stored admin
 * and salesman values are both something other than "1", a five-minute check closes the screen
 * outside the video's opening windows, and a one-hour timer shows an online check dialog. A
 * screenshot button saves a watermarked frame and posts a notification that opens it, and
 * connection callbacks show or hide a centered progress bar.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.vlang.xmpp.service.CameraService;
import cn.vlang.xmpp.service.ReceiveMessageListener;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.bean.VideoData;
import com.prireza.kindergartenteacher.dialog.CheckOnlineDialog;
import com.prireza.kindergartenteacher.helper.ImageHelper;
import com.prireza.kindergartenteacher.helper.PreferencesHelper;
import com.prireza.kindergartenteacher.helper.StorageHelper;
import com.prireza.kindergartenteacher.helper.TimeHelper;
import com.prireza.kindergartenteacher.widget.LoadImageView;
import com.youshixiu.avplayer.AVPlayer;
import com.youshixiu.avplayer.AVPlayerListener;
import com.youshixiu.avplayer.AVPlayerSurfaceView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Registered as a CameraService message listener in onCreate and as the static AVPlayer listener
 * in onResume. receivedMessage ignores every message.
 */
public class PlayerActivity extends AppCompatActivity implements AVPlayerListener, ReceiveMessageListener {
    private VideoData mVideoData;
    private String mUrl;
    /**
     * Passed to play together with mUrl. It is false when the intent has no "live" extra.
     */
    private boolean mLive;
    private static final int AVSURFACEVIEW_ID_BEGIN = 0xFF00;
    /**
     * Computed once when the class loads, from StorageHelper's app directory.
     */
    private static final String LOG_PATH = StorageHelper.getAppDirectoryPath() + "/player.log";
    /**
     * Screenshots are written and read back as <name>.jpeg inside this directory.
     */
    private static final String SCREENSHOT_PATH = StorageHelper.getAppDirectoryPath() + "/Screenshot";
    /**
     * The index that AVPlayer callbacks pass in is used as a position in this list. initData adds
     * exactly one player, at position 0.
     */
    private List<AVPlayer> mAVPlayerList = new ArrayList<>();
    private TextView avp_tvTitle;
    private ImageView ivBack;
    private ImageView ivZoom;
    private ImageView ivScreenshot;
    private RelativeLayout rlControl;
    private RelativeLayout rlContent;
    private LoadImageView pbLoading;
    private AVPlayerSurfaceView sfvPlayer;
    private NotificationManager mNotificationManager;
    private CameraService mCameraService;
    private String mIsAdamin;
    private String mIsSale;
    // The opening-window check and the online check, released in onDestroy.
    private CompositeSubscription mTimers = new CompositeSubscription();


    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for as long as this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_player);

        mCameraService = CameraService.getInstance();
        // Paired with removeReceiveMessageListener in onDestroy.
        mCameraService.addReceiveMessageListener(this);
        mNotificationManager = (NotificationManager) this
                .getSystemService(NOTIFICATION_SERVICE);

        // initView must run before initData, because initData sets text on the title view and
        // configures the surface view that initView looked up. The progress bar is created after
        // setContentView, so the content frame it is added to already exists.
        initView();
        initData();
        judgePower();
        progressBar = createProgressBar(this, null);

    }

    /**
     * Reads the "admin" value (default "2") and the "salesman" value (default "0") from app
     * preferences. The two timers are started only when neither value equals "1". Both are added
     * to mTimers.
     */
    private void judgePower() {
        SharedPreferences preferences = PreferencesHelper.getAppPreferences(this);
        mIsAdamin = preferences.getString("admin", "2");
        mIsSale = preferences.getString("salesman", "0");
        //非管理员 销售权限的用户会出现定时退出 5 分钟检测 1个小时后需重新验证
        if (!"1".equals(mIsAdamin) && !"1".equals(mIsSale)) {
            // The first tick comes five minutes after start, then one every five minutes. Each
            // tick checks the current time against the opening windows on the main thread.
            mTimers.add(Observable.interval(5, TimeUnit.MINUTES)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            // The value is parsed as HH:mm:ss in valiOpenTimer. If it does not
                            // match, the ParseException is caught there and the screen stays open.
                            valiOpenTimer(TimeHelper.getDataTime());
                        }
                    }));


            // Emits once, one hour after onCreate, and shows the dialog on the main thread.
            mTimers.add(Observable.timer(1, TimeUnit.HOURS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            CheckOnlineDialog dialog = new CheckOnlineDialog();
                            dialog.show(getFragmentManager(), "PlayerActivity");
                        }
                    }));
        }
    }

    /**
     * Parses the current time and the three open/close pairs of mVideoData with the same HH:mm:ss
     * format, so all of them fall on the same day and compare as times of day. Example: with
     * window 1 at 08:00:00–11:30:00 and windows 2 and 3 empty, a call at 10:00:00 returns, while a
     * call at 12:00:00 sets RESULT_OK and finishes.
     */
    private void valiOpenTimer(String nowTimer) {
        try {

            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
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

            // When every pair has open equal to close, no window is set, and playback is never cut
            // off.
            if (open1Time == close1Time && open2Time == close2Time && open3Time == close3Time) {
                return;
            }
            // The comparisons are strict, so a time exactly equal to an opening or closing time
            // counts as outside that window.
            if (nowTime > open1Time && nowTime < close1Time ||
                    nowTime > open2Time && nowTime < close2Time ||
                    nowTime > open3Time && nowTime < close3Time) {
                return;
            }

            // An empty result intent with RESULT_OK is returned to the caller, and the activity
            // finishes.
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.avp_ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pbLoading = (LoadImageView) findViewById(R.id.pbLoading);
        avp_tvTitle = (TextView) findViewById(R.id.avp_tvTitle);
        rlControl = (RelativeLayout) findViewById(R.id.avp_rlControl);
        rlControl.setVisibility(View.GONE);
        sfvPlayer = (AVPlayerSurfaceView) findViewById(R.id.avp_sfvPlayer);
        sfvPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the video toggles the control bar, which initView first hides.
                if (rlControl.getVisibility() == View.VISIBLE) {
                    rlControl.setVisibility(View.GONE);
                } else {
                    rlControl.setVisibility(View.VISIBLE);
                }
            }
        });
        ivZoom = (ImageView) findViewById(R.id.avp_ivZoom);
        ivZoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between forced landscape and forced portrait, depending on the
                // orientation in effect now.
                if (isScreenPortrait(PlayerActivity.this)) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
        ivScreenshot = (ImageView) findViewById(R.id.avp_ivScreenshot);
        ivScreenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ProgressDialog dialog = new ProgressDialog(PlayerActivity.this);
                dialog.setMessage(PlayerActivity.this.getString(R.string.load_screenshot));
                dialog.setCancelable(false);
                dialog.show();

                // The name holds the current time in milliseconds, so a later screenshot does not
                // overwrite an earlier one.
                final String scName = "sc" + System.currentTimeMillis();
                // Captures from the first player only. disposeImage reads the file back one second
                // later.
                mAVPlayerList.get(0).captureBitmap(PlayerActivity.this, scName, SCREENSHOT_PATH);
                // The timer emits once and then completes, so onCompleted dismisses the dialog
                // after onNext has run.
                Observable.timer(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Long>() {
                            @Override
                            public void onCompleted() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Long aLong) {
                                // On failure the dialog is closed right away and a toast is shown.
                                // On success a notification points to the saved file.
                                if (!disposeImage(scName)) {
                                    dialog.dismiss();
                                    Toast.makeText(PlayerActivity.this, PlayerActivity.this.getString(R.string.screensho_fail), Toast.LENGTH_SHORT).show();
                                } else {
                                    showNotification(SCREENSHOT_PATH + "/" + scName + ".jpeg");
                                }
                            }
                        });
            }
        });

        rlContent = (RelativeLayout) findViewById(R.id.avp_rlContent);
        // The portrait height is a 16:9 share of the window width, using integer division.
        // Example: a width of 1080 gives 1080/16 = 67, and 67*9 = 603 pixels.
        if (isScreenPortrait(this)) {
            int windowWidth = getWindowWidth(this);
            int videoHeight = (windowWidth / 16) * 9;

            ViewGroup.LayoutParams layoutParams = rlContent.getLayoutParams();
            layoutParams.height = videoHeight;
            rlContent.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns true only if the captured JPEG decodes. In that case the logo is placed at its
     * bottom right, the short company name is drawn at its bottom right, and the result is written
     * over the same file.
     */
    private boolean disposeImage(String fileName) {
        Bitmap sourBitmap = BitmapFactory.decodeFile(SCREENSHOT_PATH + "/" + fileName + ".jpeg");
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.login_icon);
        boolean success;
        if (null != sourBitmap) {
            Bitmap logoBitmap = ImageHelper.createWaterMaskRightBottom(this, sourBitmap, logo, 85, 10);
            Bitmap resultBitmap = ImageHelper.drawTextToRightBottom(this,
                    logoBitmap, getString(R.string.company_simple), 14,
                    ContextCompat.getColor(this, R.color.bg_white), 10, 15);
            ImageHelper.saveBitmapToImage(SCREENSHOT_PATH + "/" + fileName + ".jpeg", resultBitmap);
            success = true;
        } else {
            // If the capture does not decode, the file at that path is deleted and false is
            // returned.
            File file = new File(SCREENSHOT_PATH + "/" + fileName + ".jpeg");
            StorageHelper.delFile(file);
            success = false;
        }
        return success;
    }

    /**
     * Builds a notification that opens the screenshot in an image viewer when tapped and removes
     * itself on tap.
     */
    private void showNotification(String path) {
        Notification.Builder builder = new Notification.Builder(this);
        Intent mIntent = new Intent();
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.setAction(Intent.ACTION_VIEW);
        String type = "image/jpeg";
        File file = new File(path);
        mIntent.setDataAndType(Uri.fromFile(file), type);

        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, mIntent, 0);
        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.drawable.login_icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.login_icon));
        builder.setAutoCancel(true);
        builder.setTicker(getString(R.string.screensho_success));
        builder.setContentTitle(getString(R.string.screensho_success));
        mNotificationManager = (NotificationManager) this
                .getSystemService(NOTIFICATION_SERVICE);
        // The notification id is always 0, so each new screenshot notification replaces the one
        // before.
        mNotificationManager.notify(0, builder.build());
    }

    /**
     * Returns false for landscape and also for an undefined orientation.
     */
    public static boolean isScreenPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * The "data" extra must be present, because its name is shown at once and valiOpenTimer reads
     * its opening times later.
     */
    private void initData() {
        mVideoData = (VideoData) getIntent().getSerializableExtra("data");
        mUrl = getIntent().getStringExtra("url");
        mLive = getIntent().getBooleanExtra("live", false);
        // The library is set up before the player is created. onDestroy undoes it with deinit.
        AVPlayer.init();
        AVPlayer.setLogPath(LOG_PATH);
        avp_tvTitle.setText(mVideoData.geteName());
        // Index 0 matches the player's position in mAVPlayerList, which onVideoRefresh relies on.
        sfvPlayer.setIndex(0);
        sfvPlayer.setZOrderMediaOverlay(true);
        sfvPlayer.setId(AVSURFACEVIEW_ID_BEGIN);
        AVPlayer player = new AVPlayer(sfvPlayer);
        mAVPlayerList.add(player);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts every player with the same URL and live flag on each resume, after onPause
        // stopped them.
        for (AVPlayer player : mAVPlayerList) {
            player.play(mUrl, mLive);
        }

        // The listener is set on the AVPlayer class rather than on one player, so callbacks for
        // every index arrive here.
        AVPlayer.setListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each player is stopped, and the renderer's pause notice is queued through the view
        // instead of being called directly.
        for (final AVPlayer player : mAVPlayerList) {
            player.stop();
            player.getView().queueEvent(new Runnable() {
                @Override
                public void run() {
                    player.getView().getRenderer().notifyPausing();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player library, unregisters the message listener and ends both timers, so
        // no timer callback can finish the activity after this point.
        super.onDestroy();
        AVPlayer.deinit();
        mCameraService.removeReceiveMessageListener(this);
        mTimers.unsubscribe();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the video area fills its parent. Any other orientation restores the 16:9
        // height used in initView.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            ViewGroup.LayoutParams layoutParams = rlContent.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rlContent.setLayoutParams(layoutParams);
        } else {
            int windowWidth = getWindowWidth(this);
            int videoHeight = (windowWidth / 16) * 9;

            ViewGroup.LayoutParams layoutParams = rlContent.getLayoutParams();
            layoutParams.height = videoHeight;
            rlContent.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns the width in pixels in the current orientation, so the value swaps after a rotation.
     */
    public static int getWindowWidth(Context context) {
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        return metric.widthPixels;
    }

    @Override
    public void receivedMessage(String from, String message) {

    }

    /**
     * AVPlayer Video callback: shows the loading indicator while connecting
     */
    @Override
    public void onConnecting(int index) {
        // Posts message 1 from a new thread, and the handler shows the progress bar on its own
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message meessage = new Message();
                meessage.what = 1;
                myHandler.sendMessage(meessage);
            }
        }).start();
    }

    @Override
    public void onConnected(int index) {
        // Message 2 makes the handler hide the progress bar once the stream is connected.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message meessage = new Message();
                meessage.what = 2;
                myHandler.sendMessage(meessage);
            }
        }).start();
    }

    @Override
    public void onBuffering(int percent, int index) {

    }

    @Override
    public void onReady(int index) {

    }

    @Override
    public void onPlaying(int index) {

    }

    @Override
    public void onSeekComplete(boolean bSucceed) {

    }

    @Override
    public void onVideoDataFeedback(long data, int size, int width, int height, int index) {

    }

    /**
     * request render every time when called
     */
    @Override
    public void onVideoRefresh(int index) {
        // The index selects the player's view in mAVPlayerList and asks it to draw a new frame.
        mAVPlayerList.get(index).getView().requestRender();
    }

    @Override
    public void onFinished(int index) {

    }

    @Override
    public void onError(int error, int index) {

    }

    ProgressBar progressBar;
    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper.
     * Messages from the callback threads are therefore handled on the UI thread: 1 shows the bar,
     * 2 hides it, and other values change nothing.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    progressBar.setVisibility(View.GONE);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Adds a hidden, wrap-content ProgressBar centered in the activity's content frame. A custom
     * indeterminate drawable is applied only when one is passed, and onCreate passes null.
     */
    private ProgressBar createProgressBar(Activity context, Drawable customIndeterminateDrawable) {
        FrameLayout rootContainer = (FrameLayout) context.findViewById(android.R.id.content);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lp.gravity = Gravity.CENTER;

        ProgressBar progressBar = new ProgressBar(context);

        progressBar.setVisibility(View.GONE);
        progressBar.setLayoutParams(lp);
        if (customIndeterminateDrawable != null) {
            progressBar.setIndeterminateDrawable(customIndeterminateDrawable);
        }

        // It is added last in the FrameLayout, so it is drawn above the layout set by
        // setContentView.
        rootContainer.addView(progressBar);

        return progressBar;
    }
}
