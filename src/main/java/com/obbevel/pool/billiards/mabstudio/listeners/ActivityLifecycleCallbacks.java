package com.obbevel.pool.billiards.mabstudio.listeners;

import android.app.Activity;
import android.os.Bundle;

/**
 * A listener of the game activity's lifecycle, kept in DoodleGame's own list.
 */
public interface ActivityLifecycleCallbacks {
    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle outState);

    void onActivityDestroyed(Activity activity);
}
