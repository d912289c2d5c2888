/*
 * Drives the class camera screens end to end against the shared backend. Each test logs in, opens
 * the camera list from the home tile, taps rows by adapter position and checks either the player
 * that opens or the toast shown instead. Positions 0 to 3 are the four seed cameras in order, and
 * a camera a test appends lands at position 4. Tests that depend on timers point RxJava's
 * computation scheduler, and later its io scheduler, at one TestScheduler so that an hour can pass
 * at once. They reset the hooks in finally, and remove any camera they appended, so later tests
 * see the real schedulers and the four seed cameras.
 */
package com.prireza.kindergartenteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prireza.kindergartenteacher.activity.home.MainActivity;
import com.prireza.kindergartenteacher.activity.school.PlayerActivity;
import com.prireza.kindergartenteacher.activity.school.VideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.vlang.xmpp.service.CameraService;
import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaHooks;
import rx.plugins.RxJavaPlugins;
import rx.schedulers.TestScheduler;

/**
 * The class cameras: the list from the home tile with its opening rules, and the live view.
 * Seed cameras in order: CAM001 open all day, CAM002 school hours, CAM003 closed today, CAM004 no windows.
 */
public class CameraTest extends AppCase {

    /**
     * Runs before each test, after the base class has started the backend.
     */
    @Before
    public void cameraService() {
        // The screenshot test lists files under the external storage directory, so storage has to
        // read as mounted for the app to write there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric hands this binder to the app's bindService for the CameraService component,
        // so the app connects to a CameraService that Robolectric has built, created and bound.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, CameraService.class), Robolectric.setupService(CameraService.class).onBind(null));
    }

    @Test
    public void adminWatchesClosedCameraAndTakesScreenshot() throws Exception {
        // An admin is given the player even for position 2, the camera closed today; the teacher
        // test below gets only a toast for that same row.
        VideoActivity video = cameras("admin", "654321", 4);
        tap(video, 2);
        final PlayerActivity player = next(video, PlayerActivity.class);
        assertEquals("rtmp://live.camera.example/live/CAM003", player.getIntent().getStringExtra("url"));
        assertEquals("小一班教室（暂停开放）", ((TextView) player.findViewById(R.id.avp_tvTitle)).getText().toString());
        ((ViewGroup) player.findViewById(R.id.avp_rlContent)).getChildAt(0).performClick();
        // Tapping the first child of the content area brings up the control bar, which holds the
        // screenshot button clicked next.
        assertEquals(View.VISIBLE, player.findViewById(R.id.avp_rlControl).getVisibility());

        // The screenshot is saved off the main thread, so the test waits for the notification
        // rather than checking the file straight away.
        click(player, R.id.avp_ivScreenshot);
        final NotificationManager notifications = (NotificationManager) player.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> shadowOf(notifications).size() == 1);
        File[] shots = new File(Environment.getExternalStorageDirectory(), "Kindergarten/Screenshot").listFiles();
        assertEquals(1, shots.length);
        // The saved file must match "sc", then digits, then ".jpeg", and must not be empty.
        assertTrue(shots[0].getName().matches("sc\\d+\\.jpeg") && shots[0].length() > 0);
    }

    @Test
    public void aTeacherWhoLeftThePlayerIsNotAskedLater() throws Exception {
        final VideoActivity video = cameras("teacher", "123456", 4);
        // Both schedulers point at one test clock, so the player's timers fire only when
        // advanceTimeBy moves it.
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        RxJavaHooks.setOnIOScheduler(scheduler -> clock);
        final List<Throwable> errors = new ArrayList<>();
        // Errors that RxJava passes to its plugin handler are collected here, so anything the
        // destroyed player's timers raise makes the final assertion fail.
        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override
            public void handleError(Throwable e) {
                errors.add(e);
            }
        });
        try {
            tap(video, 3);
            final Intent[] started = new Intent[1];
            // The intent is read directly instead of through next(), because this test needs the
            // activity controller to drive the player to destroy.
            await(() -> (started[0] = shadowOf(video).getNextStartedActivity()) != null);
            // The player is destroyed before any of its timers fire; the hour that passes
            // afterwards must not reach it.
            Robolectric.buildActivity(PlayerActivity.class, started[0]).setup().pause().stop().destroy();
            clock.advanceTimeBy(1, TimeUnit.HOURS);
            // Idling the main looper runs whatever the timers posted to it.
            shadowOf(Looper.getMainLooper()).idle();
            // Comparing with an empty list makes a failure print the collected errors.
            assertEquals(new ArrayList<Throwable>(), errors);
        } finally {
            RxJavaHooks.reset();
            // Both the hooks and the plugin's error handler are reset, so later tests get neither
            // the test clock nor this handler.
            RxJavaPlugins.getInstance().reset();
        }
    }

    @Test
    public void teacherIsHeldToTheOpeningRules() throws Exception {
        JsonArray cameras = backend.data.getAsJsonArray("cameras");
        // The copy of CAM002 is given a single window in the half of the day that is not now, open
        // every weekday. At 09:00, morning is true and the window becomes 13:0:0 to 23:0:0; at
        // 15:00 it becomes 1:0:0 to 11:0:0. Either way the camera is closed now. The second window
        // is zeroed.
        JsonObject outside = cameras.get(1).getAsJsonObject().deepCopy();
        boolean morning = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12;
        outside.addProperty("eWeek", "1|2|3|4|5|6|7");
        outside.addProperty("Open1", morning ? "13:0:0" : "1:0:0");
        outside.addProperty("Close1", morning ? "23:0:0" : "11:0:0");
        outside.addProperty("Open2", "0:0:0");
        outside.addProperty("Close2", "0:0:0");
        cameras.add(outside);
        try {
            // The appended copy makes five cameras, and it sits at position 4.
            final VideoActivity video = cameras("teacher", "123456", 5);
            CardView closed = (CardView) holder(video, 2).itemView;
            // Position 2, the camera closed today, is drawn on a gray card.
            assertEquals(ContextCompat.getColor(video, R.color.bg_gray), closed.getCardBackgroundColor().getDefaultColor());

            tap(video, 2);
            assertEquals(video.getString(R.string.current_open_remind_error), ShadowToast.getTextOfLatestToast());
            // The toast count is kept because the next toast has the same text as this one; only a
            // higher count shows that it came from the new tap.
            final int toasts = ShadowToast.shownToastCount();
            tap(video, 4);
            await(() -> ShadowToast.shownToastCount() == toasts + 1);
            assertEquals(video.getString(R.string.current_open_remind_error), ShadowToast.getTextOfLatestToast());
            // Neither refused tap started an activity.
            assertNull(shadowOf(video).getNextStartedActivity());

            tap(video, 3);
            // CAM004, which has no windows, still opens for a teacher.
            assertEquals("rtmp://live.camera.example/live/CAM004", next(video, PlayerActivity.class).getIntent().getStringExtra("url"));
        } finally {
            // Removing the copy leaves the four seed cameras for the other tests.
            cameras.remove(outside);
        }
    }

    @Test
    public void aTeacherIsAskedAfterAnHourAndClosedWhenTheWindowEnds() throws Exception {
        MainActivity main = login("teacher", "123456");
        JsonArray cameras = backend.data.getAsJsonArray("cameras");
        // A copy of CAM001, which is open all day, is given a close time 5 s from now, written
        // unpadded as H:m:s. For example, 9:05:03 plus 5 s is written "9:5:8".
        JsonObject closing = cameras.get(0).getAsJsonObject().deepCopy();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.SECOND, 5);
        closing.addProperty("Close1", new SimpleDateFormat("H:m:s").format(end.getTime()));
        cameras.add(closing);
        TestScheduler clock = new TestScheduler();
        // Only the computation scheduler is hooked at this point; the io hook is added just before
        // the player is built, as the comment below explains.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        try {
            click(main, R.id.home_video_rl);
            final VideoActivity video = next(main, VideoActivity.class);
            // Position 4 is the copy with the closing window.
            tap(video, 4);
            // The player's timers subscribe on the io scheduler: on the test clock too, so that the
            // hour counts from their start and not from whenever a background thread gets to it.
            RxJavaHooks.setOnIOScheduler(scheduler -> clock);
            final PlayerActivity player = next(video, PlayerActivity.class);
            // An hour on the test clock makes the player show its question dialog under the tag
            // "PlayerActivity"; clicking its check_look button keeps the player open.
            clock.advanceTimeBy(1, TimeUnit.HOURS);
            await(() -> player.getFragmentManager().findFragmentByTag("PlayerActivity") != null);
            ((DialogFragment) player.getFragmentManager().findFragmentByTag("PlayerActivity")).getDialog()
                    .findViewById(R.id.dialog_check_look).performClick();
            assertFalse(player.isFinishing());

            // The end of the window is measured in real time, so the test sleeps until one second
            // past it. Math.max keeps the sleep from going negative if that moment has already
            // passed. The five minutes on the test clock then let the player's timers run and
            // close it.
            Thread.sleep(Math.max(0, end.getTimeInMillis() + 1000 - System.currentTimeMillis()));
            clock.advanceTimeBy(5, TimeUnit.MINUTES);
            await(player::isFinishing);
            // Robolectric does not pass a finished activity's result back on its own, so the
            // player's result code and intent are handed to the list against the intent it started
            // for result.
            shadowOf(video).receiveResult(shadowOf(video).getNextStartedActivityForResult().intent,
                    shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
            // The list then shows its warning dialog, under the tag "VideoActivity", with the
            // open_time_end text.
            assertEquals(video.getString(R.string.open_time_end),
                    ((TextView) ((DialogFragment) video.getFragmentManager().findFragmentByTag("VideoActivity")).getDialog()
                            .findViewById(R.id.dialog_warning_text)).getText().toString());
        } finally {
            // No error handler was registered here, so only the hooks and the appended camera are
            // undone.
            RxJavaHooks.reset();
            cameras.remove(closing);
        }
    }

    @Test
    public void theHourlyQuestionGoesWithItsRebuiltPlayer() throws Exception {
        TestScheduler clock = new TestScheduler();
        // The computation scheduler is hooked before login, and the io scheduler after the tap, as
        // in the test above.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        try {
            VideoActivity video = cameras("teacher", "123456", 4);
            tap(video, 0);
            RxJavaHooks.setOnIOScheduler(scheduler -> clock);
            final PlayerActivity player = next(video, PlayerActivity.class);
            clock.advanceTimeBy(1, TimeUnit.HOURS);
            await(() -> player.getFragmentManager().findFragmentByTag("PlayerActivity") != null);
            // The player is recreated while the hourly question dialog is showing. The test has no
            // assertion: it fails only if the recreation, or the two seconds of posted work after
            // it, throw.
            player.recreate();
            later(2000);
        } finally {
            RxJavaHooks.reset();
        }
    }

    /** Logs in, opens the camera list from the home tile and waits for its cameras. */
    private static VideoActivity cameras(String account, String password, final int count) throws Exception {
        MainActivity main = login(account, password);
        click(main, R.id.home_video_rl);
        final VideoActivity video = next(main, VideoActivity.class);
        final RecyclerView list = (RecyclerView) video.findViewById(R.id.task_recycle);
        // The adapter is set only after the list loads, and it reports one item more than the
        // cameras, so the wait is for count + 1.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count + 1);
        return video;
    }

    private static RecyclerView.ViewHolder holder(VideoActivity video, final int position) throws Exception {
        final RecyclerView list = (RecyclerView) video.findViewById(R.id.task_recycle);
        // A RecyclerView has holders only for rows that are laid out, so the list is scrolled to
        // the row first and then the test waits until it is bound.
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static void tap(VideoActivity video, int position) throws Exception {
        // Taps the row's whole item view, as a user tap on the card would.
        holder(video, position).itemView.performClick();
    }
}
