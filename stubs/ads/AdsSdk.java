package ads;

/**
 * Stands for the ad SDK's entry point: keeps the game's listener and, when asked to show an ad,
 * calls it back as shown and closed.
 */
public class AdsSdk {
    private static AdsListener listener;

    public static void onCreate(AdsListener adsListener) {
        listener = adsListener;
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void onDestroy() {
        listener = null;
    }

    public static void showInterstitial() {
        if (listener == null) return;
        AdNetwork network = listener.getInterstitialConfigs()[0].network;
        listener.onInterstitialAdShowed(network);
        listener.onInterstitialAdClosed();
    }

    public static void showVideoAds() {
        if (listener == null) return;
        AdNetwork network = listener.getVideoAdsConfigs()[0].network;
        listener.onVideoShowStart(network);
        listener.onVideoAdsShowed(network);
        listener.onVideoAdsClosed(network);
    }
}
