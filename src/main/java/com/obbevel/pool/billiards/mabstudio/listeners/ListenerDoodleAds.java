package com.obbevel.pool.billiards.mabstudio.listeners;

import android.app.Activity;
import android.os.Bundle;

import com.obbevel.pool.billiards.mabstudio.DoodleAdsAdapter;

import ads.AdsSdk;

/**
 * Starts the ad SDK with a DoodleAdsAdapter when the activity is created and passes resume, pause
 * and destroy on to it.
 */
public class ListenerDoodleAds implements ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AdsSdk.onCreate(new DoodleAdsAdapter(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AdsSdk.onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AdsSdk.onPause();
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AdsSdk.onDestroy();
    }
}
