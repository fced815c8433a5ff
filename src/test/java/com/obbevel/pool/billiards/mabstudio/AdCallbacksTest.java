/*
 * Tests the Android ad callbacks under Robolectric. The video test drives the platform's
 * DoodleHelper from a started MainActivity and counts runs of the pending action in the static
 * DoodleHelperAndroid.toRun by executing what was posted to the render thread by hand. A second
 * test builds the ad loaders and idles the main looper.
 */
package com.obbevel.pool.billiards.mabstudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.qs.platform.PlatformAll;
import com.qs.platform.android.DoodleHelperAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import adrequest.AdRequestConfig;
import app.scar.signals.ScarSignalAdapter;
import scarads.InterstitialAdLoader;
import scarads.RewardedAdLoader;

/**
 * The ad callbacks of DoodleAdsAdapter, reached from MainActivity's ad SDK start, and the ad
 * loaders that ScarSignalAdapter keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCallbacksTest {

    /** Runs what the adapter posted to the render thread and returns how many ran. */
    private static int runPosted(MainActivity activity) {
        // The count is taken before running, so it covers only runnables queued up to this call.
        int n = activity.getRunnables().size;
        for (Runnable r : activity.getRunnables()) r.run();
        activity.getRunnables().clear();
        return n;
    }

    @Test
    public void videoRunsItsActionOnceAndInterstitialDropsItWithoutSound() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PlatformAll.DoodleHelper helper = PoolGame.getGame().platformAll.doodleHelper;
        // Drops whatever the activity posted while starting, so later counts include only posts
        // made by the ad calls.
        runPosted(activity);
        AtomicInteger runs = new AtomicInteger();

        helper.showVideoAds(runs::incrementAndGet);
        // runOnUiThread runs at once on the UI thread, so the callback has already moved the
        // action out of toRun, and posted it, by the time showVideoAds returns.
        assertNull(DoodleHelperAndroid.toRun);
        assertEquals(1, runPosted(activity));
        assertEquals(1, runs.get());

        PoolGame.getGame().playSound = false;
        DoodleHelperAndroid.toRun = runs::incrementAndGet;
        // With sound off, closing an interstitial clears the pending action and posts nothing,
        // shown by the zero count below.
        helper.showInterstitial();
        assertNull(DoodleHelperAndroid.toRun);
        assertEquals(0, runPosted(activity));

        PoolGame.getGame().playSound = true;
        DoodleHelperAndroid.toRun = runs::incrementAndGet;
        // With sound on, the pending action is posted and run, raising the count from 1 to 2.
        helper.showInterstitial();
        runPosted(activity);
        assertEquals(2, runs.get());
    }

    @Test
    public void scarAdapterKeepsLoadedAdsByPlacement() {
        Application app = RuntimeEnvironment.getApplication();
        ScarSignalAdapter adapter = new ScarSignalAdapter(null);
        adapter.d(app, new AdRequestConfig("rewarded"), null);
        adapter.e(app, new AdRequestConfig("interstitial"), null);
        assertTrue(adapter.b.isEmpty());
        // Robolectric's main looper holds queued work until idled, so the assertions before and
        // after this call bracket it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.b.get("rewarded") instanceof RewardedAdLoader);
        assertTrue(adapter.b.get("interstitial") instanceof InterstitialAdLoader);
    }
}
