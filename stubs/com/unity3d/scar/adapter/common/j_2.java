package com.unity3d.scar.adapter.common;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import adrequest.AdRequestConfig;
import signals.QueryInfoSignalFactory;

/**
 * Stands for the SCAR adapter base: a signal factory (a), the loaded ads by placement id (b) and
 * the error handler (d). d and e load a rewarded and an interstitial ad.
 */
public abstract class j_2 {
    public QueryInfoSignalFactory a;
    public final Map<String, Object> b = new HashMap<>();
    public final d_2 d;

    public j_2(d_2 errorHandler) {
        this.d = errorHandler;
    }

    public abstract void d(Context context, AdRequestConfig adRequestConfig, h_2 rewardedCallback);

    public abstract void e(Context context, AdRequestConfig adRequestConfig, g_2 interstitialCallback);
}
