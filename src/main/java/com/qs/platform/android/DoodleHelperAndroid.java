package com.qs.platform.android;

import android.app.Activity;

import com.qs.platform.PlatformAll;

import ads.AdsSdk;

/**
 * Shows ads through the ad SDK. The action of a rewarded video waits in toRun until
 * DoodleAdsAdapter hears that the video closed.
 */
public class DoodleHelperAndroid extends PlatformAll.DoodleHelper {
    public static Runnable toRun;

    final Activity activity;

    public DoodleHelperAndroid(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showInterstitial() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdsSdk.showInterstitial();
            }
        });
    }

    @Override
    public void showVideoAds(Runnable toRun) {
        DoodleHelperAndroid.toRun = toRun;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdsSdk.showVideoAds();
            }
        });
    }
}
