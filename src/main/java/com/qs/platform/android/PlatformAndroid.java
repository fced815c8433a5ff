package com.qs.platform.android;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import com.qs.assets.AssetsValues;
import com.qs.platform.PlatformAll;

/**
 * The Android behaviour of the platform: storage permission, network state, store and video links
 * through Intents, and ads through DoodleHelperAndroid.
 */
public class PlatformAndroid extends PlatformAll {
    /** Request code of the storage permission, answered in DoodleGame.onRequestPermissionsResult. */
    public static final int REQUEST_STORAGE = 321;

    final Activity activity;

    public PlatformAndroid(Activity activity) {
        this.activity = activity;
        doodle = new AndroidDoodle();
        doodleHelper = new DoodleHelperAndroid(activity);
    }

    class AndroidDoodle extends Doodle {
        /** Asks for storage on API 23 and up; below that it is granted at install. */
        @Override
        public void requestStorage() {
            if (Build.VERSION.SDK_INT >= 23) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
                    }
                });
            } else {
                AssetsValues.sdCard = activity.getExternalFilesDir(null);
            }
        }

        @Override
        public boolean isNetworkConnected() {
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }

        @Override
        public void rateYtb() {
            open(YOUTUBE_URL);
        }

        @Override
        public void rateNew() {
            open(STORE_URL);
        }

        @Override
        public int getSdkInt() {
            return Build.VERSION.SDK_INT;
        }

        void open(String url) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
