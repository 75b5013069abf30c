package com.valnonix.chainge.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnonix.chainge.android.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendStandIn;

/**
 * The README's start command (not part of the test run): starts the app from its launcher under
 * Robolectric against the backend stand-in, follows the screens it opens until one shows itself,
 * prints that screen's texts and saves it as target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendStandIn.ensureRunning();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("started " + screen.getClass().getSimpleName());
        // A cap of five hops ends the walk even if each screen keeps opening another.
        for (int step = 0; step < 5; step++) {
            Intent next = waitForNext(screen);
            if (next == null) {
                break;
            }
            // The class comes from the intent's explicit component and must be an Activity, or
            // asSubclass throws.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(cls, next).setup().get();
            System.out.println("opened " + cls.getSimpleName());
            // A screen counts as shown once its content frame holds at least one child view.
            if (screen.getWindow().getDecorView().findViewById(android.R.id.content) != null
                    && ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount() > 0) {
                break;
            }
        }
        View root = screen.getWindow().getDecorView();
        print(root);
        // The exact 360x640 specs match the bitmap and the w360dp-h640dp-mdpi qualifier, where one
        // dp is one pixel.
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 640);
        Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot " + out.getAbsolutePath());
    }

    /** Lets the splash countdown and the background answers run, then takes the next screen. */
    private static Intent waitForNext(Activity activity) throws InterruptedException {
        // Each of up to 100 rounds advances the looper clock 200 ms and then sleeps 50 ms so
        // background threads can answer, covering 20 s of looper time before giving up with null.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void print(View view) {
        // A hidden or gone view hides its whole subtree, so nothing under it is printed; texts are
        // printed depth-first in child order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
