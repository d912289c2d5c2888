package com.prireza.kindergartenteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;

import com.prireza.kindergartenteacher.activity.StartActivity;
import com.prireza.kindergartenteacher.activity.home.MainActivity;
import com.prireza.kindergartenteacher.activity.starts.LoginActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.Backend;

/**
 * What the tests share: the backend stand-in, started once and reached through the proxy setting,
 * the permissions the app asks for granted, waiting for the app's background work, following the
 * screen one starts, and logging in through the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected static Backend backend;

    static {
        // Retrofit answers enqueue()d calls on the main thread only on Android, which it tells by the
        // VM's name: it is loaded under that name, as on a device.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = Backend.startAsProxy();
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
    }

    /**
     * Runs the main looper until the condition holds, while the app's network calls go on (15 s at
     * most). A condition that throws (a list being reloaded) counts as not yet.
     */
    protected static void await(Callable<Boolean> condition) throws Exception {
        RuntimeException last = null;
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) {
                    return;
                }
            } catch (RuntimeException e) {
                last = e;
            }
        }
        throw new AssertionError("timed out waiting", last);
    }

    /** Lets the given time pass on the main looper's clock, for delayed posts. */
    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** Waits for the screen the activity starts, checks its class and creates it from that intent. */
    protected static <T extends Activity> T next(final Activity from, Class<T> screen) throws Exception {
        final Intent[] started = new Intent[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertNotNull(started[0].getComponent());
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view and runs the main looper, which also lets ButterKnife take the next click. */
    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the refresh the swipe layout's pull would start. */
    protected static void refresh(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Starts the app, logs in through the login screen it opens and answers the main screen. */
    protected static MainActivity login(String account, String password) throws Exception {
        LoginActivity login = next(Robolectric.buildActivity(StartActivity.class).setup().get(), LoginActivity.class);
        type(login, R.id.login_account, account);
        type(login, R.id.login_password, password);
        click(login, R.id.login_submit);
        return next(login, MainActivity.class);
    }
}
