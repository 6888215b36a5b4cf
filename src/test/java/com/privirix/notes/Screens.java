package com.privirix.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** What the screen tests share: starting a screen, the clock, toasts, ads and the action bar. */
final class Screens {

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(0);
        return activity;
    }

    /** The app's resource of this name and type ("id", "string"), for tiles named alike. */
    static int res(String name, String type) {
        Context app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, type, app.getPackageName());
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper one task at a time, as frames come, until the view has an animation. */
    static boolean animates(View view) {
        for (int task = 0; task < 50 && view.getAnimation() == null; task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return view.getAnimation() != null;
    }

    /** Long-presses each tile of the grid: it flickers without end until the finger lifts. */
    static void assertFlickersWhileHeld(ViewGroup grid, int lift) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            assertTrue(tile.performLongClick());
            assertEquals(Animation.INFINITE, tile.getAnimation().getRepeatCount());
            long now = SystemClock.uptimeMillis();
            tile.dispatchTouchEvent(MotionEvent.obtain(now, now, lift, 0, 0, 0));
            assertNull(tile.getAnimation());
        }
    }

    /** Taps a tile, which toasts and flashes; returns the intent of the screen it opened, or null. */
    static Intent tapTile(View tile, String toast) {
        tile.performClick();
        assertEquals(toast, toast());
        assertNotNull(tile.getAnimation());
        return started();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static boolean adReady(Activity activity) {
        InterstitialAd ad = ReflectionHelpers.getField(activity, "mInterstitialAd");
        return ad.isLoaded();
    }

    /** Taps the action view that the action bar shows for the menu item whose icon has this id. */
    static View tapAction(Activity activity, int iconId) {
        View icon = activity.getWindow().getDecorView().findViewById(iconId);
        ((View) icon.getParent()).performClick();
        return icon;
    }
}
