/*
 * The Android host activity for the libGDX pool game. onCreate records the install day, configures
 * the GL surface and starts PoolGame on a PlatformAndroid. It then sets up A/B data, AppsFlyer
 * attribution and DoodleBI, and builds its own list of lifecycle listeners, to which every later
 * lifecycle method forwards its event. An application-wide pause listener decides whether resuming
 * should set the game's resumeShowAd flag, and onDestroy ends the whole process.
 */
package com.obbevel.pool.billiards.mabstudio;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.obbevel.pool.billiards.mabstudio.data.AbTestData;
import com.obbevel.pool.billiards.mabstudio.listeners.APActivityLifecycleCallbacks;
import com.obbevel.pool.billiards.mabstudio.listeners.ActivityLifecycleCallbacks;
import com.obbevel.pool.billiards.mabstudio.listeners.ListenerDoodleAds;
import com.doodlemobile.doodle_bi.DoodleBI;
import com.qs.assets.AssetsValues;
import com.qs.platform.android.PlatformAndroid;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class DoodleGame extends AndroidApplication {
    public static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
    public static long firstInstallTime = 0;

    public void AppsFlyeronCreate() {

        // The listener only writes conversion and attribution results to the debug log.
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet())
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + conversionData.get(attrName));
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet()) {
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + attributionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
            }
        };

        // init takes the application context and comes before start, which is given this activity.
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionListener, this.getApplicationContext());
        AppsFlyerLib.getInstance().start(this);
    }

    ArrayList<ActivityLifecycleCallbacks> callbacks;

    /**
     * Only appends to the local list, so callbacks must already be non-null when this is called.
     */
    private void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        callbacks.add(callback);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Requests focus for the GL view before normal dispatch, so the game view holds focus as
        // key events arrive.
        graphics.getView().requestFocus();
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PackageManager pm = getPackageManager();
        try {

            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            //安装时间
            long installTime = packageInfo.firstInstallTime;
            // Truncates the install timestamp to local midnight. The day is formatted as
            // year-month-day in the default time zone and rebuilt in a cleared Calendar, with 1
            // subtracted because Calendar months start at 0. An install at 15:30 yields 00:00 of
            // that same day, and any failure leaves firstInstallTime at 0.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d", Locale.US);
            Date d = new Date(installTime);
            String daystr = sdf.format(d);
            String[] days = daystr.split("-");
            Calendar ca = Calendar.getInstance();
            ca.clear();
            ca.set(Integer.valueOf(days[0]), Integer.valueOf(days[1]) - 1, Integer.valueOf(days[2]));
            firstInstallTime = ca.getTimeInMillis();
            System.out.println("firstInstallTime-----------" + installTime);
            System.out.println("firstInstallTime-----------" + firstInstallTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        // Requests 8 bits per RGBA channel with 2 multisample samples; multisampling is turned off
        // for one device model below.
        cfg.r = 8;
        cfg.g = 8;
        cfg.b = 8;
        cfg.a = 8;
        cfg.numSamples = 2;

        AssetsValues.model = android.os.Build.MODEL;
        if (AssetsValues.model.equalsIgnoreCase("MediaPad 10 FHD"))
            cfg.numSamples = 0;
        cfg.useImmersiveMode=true;
        cfg.maxSimultaneousSounds = 256;
        PlatformAndroid platform = new PlatformAndroid(this);
        initialize(new PoolGame(platform), cfg);

        AbTestData.init();
        AssetsValues.landscape = AbTestData.instance.landscape;
        callbacks = new ArrayList<>();
        // Must follow creation of the list on the line above, otherwise add throws
        // NullPointerException.
        registerActivityLifecycleCallbacks(new ListenerDoodleAds());
        super.onCreate(savedInstanceState);
        // AppsFlyer starts only above API 14 and DoodleBI only from API 19. DoodleBI is passed the
        // AppsFlyer user ID after AppsFlyer has been set up.
        if (Build.VERSION.SDK_INT > 14) {
            AppsFlyeronCreate();
        }
        if (Build.VERSION.SDK_INT >= 19)//kitkat
            DoodleBI.onCreate(getApplication(), AppsFlyerLib.getInstance().getAppsFlyerUID(this));
        if (callbacks!=null ){
            for (ActivityLifecycleCallbacks callback : callbacks){
                callback.onActivityCreated(this,savedInstanceState);
            }
        }

        // Registered on the Application, so it sees pauses of every activity. resumeShowAd ends up
        // true only when the paused activity is a MainActivity, and false when any other activity
        // pauses.
        getApplication().registerActivityLifecycleCallbacks(new APActivityLifecycleCallbacks() {
            @Override
            public void onActivityPaused(Activity activity) {
                super.onActivityPaused(activity);
                if (activity instanceof MainActivity){
                    resumeShowAd = true;
                }else {
                    resumeShowAd = false;
                }
            }
        });

    }
    private boolean resumeShowAd=true;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (callbacks!=null ){
            for (ActivityLifecycleCallbacks callback : callbacks){
                callback.onActivityDestroyed(this);
            }
        }
        // Forwards destruction to the listeners, then terminates the process outright, so no
        // static state carries over to the next launch.
        System.exit(0);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 321 on API 23 or later is handled; any other result is ignored after
        // the superclass call.
        if (requestCode != 321 || Build.VERSION.SDK_INT < 23) {
            return;
        }

        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // On grant, points AssetsValues.sdCard at the app-specific external files directory; a
            // denial or an empty result shows a toast instead.
            AssetsValues.sdCard = getExternalFilesDir(null);
        } else {
            Toast.makeText(this, "Unable to grant perssion.", Toast.LENGTH_SHORT).show();
        }
    }


	@Override
	protected void onPause() {
        super.onPause();
        // Any Throwable from MyReceiver is swallowed, so the pause still reaches the listener
        // forwarding below.
        try {
            MyReceiver.cancelAll(this);
            MyReceiver.add(this);
        }catch (Throwable t){

        }
        if (callbacks!=null ){
            for (ActivityLifecycleCallbacks callback : callbacks){
                callback.onActivityPaused(this);
            }
        }
	}

	@Override
	protected void onResume() {
        super.onResume();
        if (callbacks!=null ){
            for (ActivityLifecycleCallbacks callback : callbacks){
                callback.onActivityResumed(this);
            }

        }
        // Only ever raises the game's flag and never clears it. It does so only when the last
        // paused activity was a MainActivity and the game, its platform and its doodleHelper all
        // exist.
        if (resumeShowAd && PoolGame.getGame() !=null && PoolGame.getGame().platformAll!=null && PoolGame.getGame().platformAll.doodleHelper!=null) {
            PoolGame.getGame()
            .resumeShowAd = true;
        }
    }

    @Override
	protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (callbacks!=null ){
            for (ActivityLifecycleCallbacks callback : callbacks){
                callback.onActivitySaveInstanceState(this, outState);
            }
        }
	}

	@Override
	protected void onStart() {
        super.onStart();
        if (callbacks!=null ){
            for (ActivityLifecycleCallbacks callback : callbacks){
                callback.onActivityStarted(this);
            }
        }
	}

	@Override
	protected void onStop() {
        super.onStop();
        if (callbacks!=null ){
            for (ActivityLifecycleCallbacks callback : callbacks){
                callback.onActivityStopped(this);
            }
        }
	}

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // On API 26 and later, the MyReceiver refresh from onPause is repeated on every focus
        // change, whether focus is gained or lost.
        if (Build.VERSION.SDK_INT >= 26)
        {
            try {
                MyReceiver.cancelAll(this);
                MyReceiver.add(this);
            }catch (Throwable t) {

            }
        }
        super.onWindowFocusChanged(hasFocus);
    }
}
