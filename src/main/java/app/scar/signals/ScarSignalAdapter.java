/*
 * Builds rewarded and interstitial ad loaders for a placement, hands each the QueryInfo cached
 * under that placement id, and starts the load inside a Runnable passed to k_2.a. When a load
 * succeeds, the loader is passed to b.put with the placement id as key. The constructor gives the
 * signal factory the same cache instance these methods read.
 */
package app.scar.signals;

import android.content.Context;

import signals.QueryInfoSignalFactory;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.g_2;
import com.unity3d.scar.adapter.common.h_2;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.scar.adapter.common.k_2;

import adrequest.AdLoadedListener;
import adrequest.AdRequestConfig;

import queryinfo.QueryInfoCache;

import scarads.InterstitialAdLoader;
import scarads.RewardedAdLoader;

public class ScarSignalAdapter extends j_2 {

    private QueryInfoCache<QueryInfo> queryInfoCache = new QueryInfoCache<>();

    public ScarSignalAdapter(d_2 errorHandler) {
        super(errorHandler);

        // The factory receives the very cache object that d and e look up, so both go through one
        // shared instance.
        this.a = new QueryInfoSignalFactory(queryInfoCache);
    }

    @Override
    public void d(final Context context, final AdRequestConfig adRequestConfig, h_2 rewardedCallback) {
        // The QueryInfo is fetched when d is called, not when the Runnable later runs the load.
        final RewardedAdLoader rewardedAdLoader = new RewardedAdLoader(context, queryInfoCache.get(adRequestConfig.getPlacementId()), adRequestConfig, this.d, rewardedCallback);

        // d returns after handing the Runnable to k_2.a, before any ad has loaded.
        k_2.a(new Runnable() {
            @Override
            public void run() {
                rewardedAdLoader.loadAd(new AdLoadedListener() {
                    @Override
                    public void onAdLoaded() {
                        // Keep the loaded ad under its placement id
                        ScarSignalAdapter.this.b.put(adRequestConfig.getPlacementId(), rewardedAdLoader);
                    }
                });
            }
        });
    }

    @Override
    public void e(final Context context, final AdRequestConfig adRequestConfig, g_2 interstitialCallback) {
        final InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(context, queryInfoCache.get(adRequestConfig.getPlacementId()), adRequestConfig, this.d, interstitialCallback);

        k_2.a(new Runnable() {
            @Override
            public void run() {
                interstitialAdLoader.loadAd(new AdLoadedListener() {
                    @Override
                    public void onAdLoaded() {
                        // Like d, this keys the loader by placement id, so a later success for the
                        // same id uses the same key.
                        ScarSignalAdapter.this.b.put(adRequestConfig.getPlacementId(), interstitialAdLoader);
                    }
                });
            }
        });
    }
}
