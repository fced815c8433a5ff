/*
 * Connects the game to the ads layer: it supplies interstitial, rewarded-video and banner
 * configurations and reacts to ad lifecycle callbacks. When a video or interstitial closes, a
 * pending DoodleHelperAndroid.toRun action may be posted to the libGDX thread and is then cleared.
 * Closes and video skips stamp PoolGame.lastAdTime with the current time. The static fields
 * isVideoShowing and videoTime expose video state to the rest of the game, and most callbacks are
 * left empty.
 */
package com.obbevel.pool.billiards.mabstudio;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;

import com.amazon.admob_adapter.APSAdMobCustomEvent;
import com.amazon.device.ads.DTBAdUtil;
import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdSize;
import com.qs.platform.android.DoodleHelperAndroid;

import ads.AdNetwork;
import ads.AdPosition;
import ads.AdsListener;
import ads.AmazonBannerInfo;
import ads.BannerConfig;
import ads.InterstitialConfig;

public class DoodleAdsAdapter implements AdsListener {
    Activity activity;

    /**
     * Computes the anchored adaptive banner height in pixels once and publishes it to
     * PoolGame.bannerScreenHeight. It also resets the shared static video state, so constructing
     * another adapter clears earlier values.
     */
    public DoodleAdsAdapter(Activity activity) {
        this.activity = activity;
        PoolGame.bannerScreenHeight = getAdHeight();
        isVideoShowing = false;
        videoTime =0;
    }
    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public String getApsAppKey() {
        return null;
    }

    @Override
    public void onVideoShowStart(AdNetwork network) {
        isVideoShowing =true;
    }

    @Override
    public void onVideoAdsShowed(AdNetwork network) {

    }

    @Override
    public void onVideoAdsSkipped(AdNetwork network) {
        isVideoShowing =false;
        // A skipped video stamps the times just like a close, but it does not run the pending
        // toRun action.
        videoTime =  System.currentTimeMillis();
        PoolGame.lastAdTime = System.currentTimeMillis();
    }

    @Override
    public void onVideoAdsClosed(AdNetwork network) {
        isVideoShowing =false;
        // The action goes through postRunnable so it runs on the libGDX thread rather than the ad
        // callback's thread. It is then nulled so it runs at most once.
        if (DoodleHelperAndroid.toRun != null) {
            Gdx.app.postRunnable(DoodleHelperAndroid.toRun);
            DoodleHelperAndroid.toRun = null;
        }
        videoTime =  System.currentTimeMillis();
        PoolGame.lastAdTime = System.currentTimeMillis();

    }

    @Override
    public void onVideoAdsReady(AdNetwork network) {

    }

    @Override
    public void onVideoAdsEcpm(AdNetwork network, float ecpm, String countryCode, String precision, String adUnitId, String creativeId) {

    }

    @Override
    public void onVideoAdsShowedFailed(AdNetwork network) {

    }

    @Override
    public void onVideoAdLoadError(AdNetwork network, int code) {

    }

    @Override
    public InterstitialConfig[] getVideoAdsConfigs() {
        return new InterstitialConfig[]{

                new InterstitialConfig(AdNetwork.FacebookBidder,"YOUR_FACEBOOK_APP_ID","YOUR_FACEBOOK_VIDEO_PLACEMENT_ID"
                        ,0f,-90f),
                new InterstitialConfig(AdNetwork.Admob,"YOUR_ADMOB_VIDEO_AD_UNIT_ID"
                        ,null,0f,90f)
        };
    }

    @Override
    public void onInterstitialAdShowed(AdNetwork network) {

    }

    @Override
    public void onInterstitialAdClosed() {
        PoolGame.getGame().platformAll.doodleHelper.flurry("Ads", "ads_close", "1");
        // Here the pending action is posted only when playSound is true, yet it is cleared in both
        // cases, so with sound off the queued action is discarded.
        if (DoodleHelperAndroid.toRun != null) {
            if (PoolGame.getGame().playSound)
                Gdx.app.postRunnable(DoodleHelperAndroid.toRun);
            DoodleHelperAndroid.toRun = null;
        }
        PoolGame.lastAdTime = System.currentTimeMillis();
    }

    @Override
    public void onInterstitialAdLoaded() {

    }

    @Override
    public void onInterstitialAdLoadError(AdNetwork network, int code) {

    }

    @Override
    public void onInterstitialAdEcpm(AdNetwork network, float ecpm, String countryCode, String precision, String adUnitId, String creativeId) {

    }

    @Override
    public InterstitialConfig[] getInterstitialConfigs() {
        return new InterstitialConfig[]{

                new InterstitialConfig(AdNetwork.FacebookBidder,"YOUR_FACEBOOK_APP_ID","YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID"
                        ,0f,-90f),
                new InterstitialConfig(AdNetwork.Admob,"YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID"
                        ,null,0f,90f)
        };
    }

    /**
     * Static and therefore shared by every adapter instance. videoTime holds
     * System.currentTimeMillis() from the last video skip or close, and stays 0 before either
     * happens.
     */
    public static boolean isVideoShowing=false;
    public static long videoTime =0;

    @Override
    public void onFacebookInterstitialDismissed() {

    }

    @Override
    public void onFacebookInterstitialDisplayed() {

    }

    @Override
    public void onFacebookLoggingImpression(AdNetwork network, float ecpm, String countryCode, String precision, String adUnitId, String creativeId) {

    }

    @Override
    public void onFacebookVideoCompleted() {

    }

    @Override
    public void onFacebookVideoClosed() {

    }

    @Override
    public void onFacebookVideoLoggingImpression(AdNetwork network, float ecpm, String countryCode, String precision, String adUnitId, String creativeId) {

    }

    /**
     * Converts the display width from pixels to dp; for example, 1080 px at density 3.0 gives 360
     * dp, and the int cast truncates any fraction.
     */
    private int getAdWidth() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        return (int) (widthPixels / density);
    }

    @Override
    public void onAdaptiveBannerHeight(int pixelHeight) {

    }

    /**
     * Asks AdMob for the anchored adaptive banner size at the dp width in the current orientation,
     * then converts its dp height back to pixels; a 50 dp height at density 3.0 gives 150 px.
     */
    public int getAdHeight() {
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, getAdWidth());
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adSize.getHeight(), activity.getResources().getDisplayMetrics());
    }

    @Override
    public BannerConfig[] getAdmobBannerConfigs() {

        return  new BannerConfig[]{
                new BannerConfig(AdNetwork.Admob,"YOUR_ADMOB_BANNER_AD_UNIT_ID"
                        ,true, AdPosition.ANCHORED,15)
        };
    }

    public void onLoadMaxAmazonBanner(AmazonBannerInfo maxAmazonAdView) {

    }


    @Override
    public Class getCustomEventAdapterClass() {
        return APSAdMobCustomEvent.class;
    }

    @Override
    public Bundle getCustomEventExtrasBundle() {
        // Builds the APS banner request extras for a 320x50 size, which go with the custom event
        // adapter class returned above.
        return DTBAdUtil.createAdMobBannerRequestBundle("YOUR_APS_BANNER_SLOT_ID",
                320,
                50);
    }

    @Override
    public Context getContext() {
        return activity;
    }
}
