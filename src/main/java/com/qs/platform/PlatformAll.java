package com.qs.platform;

import com.badlogic.gdx.Gdx;

/**
 * What the game asks of the device. These defaults are the plain desktop behaviour; the Android
 * platform replaces them.
 */
public class PlatformAll {
    public static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.obbevel.pool.billiards.mabstudio";
    public static final String YOUTUBE_URL = "https://www.youtube.com/results?search_query=pool+billiards";

    public Doodle doodle = new Doodle();
    public DoodleHelper doodleHelper = new DoodleHelper();
    public DownloadRelate downloadRelate = new DownloadRelate();

    public static class Doodle {
        public void requestStorage() {
        }

        public boolean isNetworkConnected() {
            return true;
        }

        public void rateYtb() {
            Gdx.net.openURI(YOUTUBE_URL);
        }

        public void rateNew() {
            Gdx.net.openURI(STORE_URL);
        }

        public int getSdkInt() {
            return 0;
        }
    }

    public static class DoodleHelper {
        public void flurry(String event, String key, String value) {
            Gdx.app.log("flurry", event + " " + key + "=" + value);
        }

        /**
         * Shows an interstitial ad where the platform has one.
         */
        public void showInterstitial() {
        }

        /**
         * Shows a rewarded video and runs toRun when it has been watched. With no ads here it
         * runs at once.
         */
        public void showVideoAds(Runnable toRun) {
            toRun.run();
        }
    }
}
