package scarads;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.h_2;

import adrequest.AdLoadedListener;
import adrequest.AdRequestConfig;

/** Stands for the SCAR adapter's rewarded ad loader; a load reports loaded to its listener. */
public class RewardedAdLoader {
    public RewardedAdLoader(Context context, QueryInfo queryInfo, AdRequestConfig config, d_2 errorHandler, h_2 callback) {
    }

    public void loadAd(AdLoadedListener listener) {
        listener.onAdLoaded();
    }
}
