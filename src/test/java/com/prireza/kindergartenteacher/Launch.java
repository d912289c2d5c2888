/*
 * Walks the app screen by screen from its first activity and saves a picture of each one. start
 * builds StartActivity, then alternates between save and follow. save lays the window out at 480
 * by 800 pixels and writes it as a PNG. follow runs the main looper and polls the last screen for
 * the next activity it started. The chain stops at the first screen that starts nothing within 15
 * seconds.
 */
package com.prireza.kindergartenteacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.prireza.kindergartenteacher.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app (README's start command, kept out of the default test run): the backend stand-in
 * on a free port as the HTTP proxy, StartActivity with its permissions granted, then each screen it
 * opens in turn, saved as target/screen-N-Name.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends AppCase {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        // n numbers the files from 1, and a null from follow ends the loop.
        for (int n = 1; screen != null; n++) {
            save(screen, "target/screen-" + n + "-" + screen.getClass().getSimpleName() + ".png");
            screen = follow(screen);
        }
    }

    private static Activity follow(Activity from) throws Exception {
        // Polls for up to 15000 ms; the sleep in the update part runs only after a pass that found
        // nothing.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(from).getNextStartedActivity();
            if (started != null) {
                // Passing the started intent lets the new screen read the extras it was sent.
                return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
            }
        }
        return null;
    }

    private static void save(Activity screen, String file) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View view = screen.getWindow().getDecorView();
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
