package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/** Stands for the ad SDK's callback interface that the game implements. */
public interface AdsListener {
    Activity getActivity();

    Context getContext();

    String getApsAppKey();

    void onVideoShowStart(AdNetwork network);

    void onVideoAdsShowed(AdNetwork network);

    void onVideoAdsSkipped(AdNetwork network);

    void onVideoAdsClosed(AdNetwork network);

    void onVideoAdsReady(AdNetwork network);

    void onVideoAdsEcpm(AdNetwork network, float ecpm, String countryCode, String precision, String adUnitId, String creativeId);

    void onVideoAdsShowedFailed(AdNetwork network);

    void onVideoAdLoadError(AdNetwork network, int code);

    InterstitialConfig[] getVideoAdsConfigs();

    void onInterstitialAdShowed(AdNetwork network);

    void onInterstitialAdClosed();

    void onInterstitialAdLoaded();

    void onInterstitialAdLoadError(AdNetwork network, int code);

    void onInterstitialAdEcpm(AdNetwork network, float ecpm, String countryCode, String precision, String adUnitId, String creativeId);

    InterstitialConfig[] getInterstitialConfigs();

    void onFacebookInterstitialDismissed();

    void onFacebookInterstitialDisplayed();

    void onFacebookLoggingImpression(AdNetwork network, float ecpm, String countryCode, String precision, String adUnitId, String creativeId);

    void onFacebookVideoCompleted();

    void onFacebookVideoClosed();

    void onFacebookVideoLoggingImpression(AdNetwork network, float ecpm, String countryCode, String precision, String adUnitId, String creativeId);

    void onAdaptiveBannerHeight(int pixelHeight);

    BannerConfig[] getAdmobBannerConfigs();

    Class getCustomEventAdapterClass();

    Bundle getCustomEventExtrasBundle();
}
