package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stands for AppsFlyer's attribution SDK: keeps the key and listener and gives the install a
 * lasting UID. No server is reached, so no attribution data ever arrives.
 */
public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    String devKey;
    AppsFlyerConversionListener listener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.listener = listener;
        return this;
    }

    public void start(Context context) {
    }

    /** Returns this install's UID, made once and kept in the app's preferences. */
    public String getAppsFlyerUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("appsflyer", Context.MODE_PRIVATE);
        String uid = sp.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            sp.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}
