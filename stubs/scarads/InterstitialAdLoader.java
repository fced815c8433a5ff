package scarads;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.g_2;

import adrequest.AdLoadedListener;
import adrequest.AdRequestConfig;

/** Stands for the SCAR adapter's interstitial ad loader; a load reports loaded to its listener. */
public class InterstitialAdLoader {
    public InterstitialAdLoader(Context context, QueryInfo queryInfo, AdRequestConfig config, d_2 errorHandler, g_2 callback) {
    }

    public void loadAd(AdLoadedListener listener) {
        listener.onAdLoaded();
    }
}
