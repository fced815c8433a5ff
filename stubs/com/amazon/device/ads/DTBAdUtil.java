package com.amazon.device.ads;

import android.os.Bundle;

/** Stands for Amazon's ad helper that builds the extras of an AdMob banner request. */
public class DTBAdUtil {
    public static Bundle createAdMobBannerRequestBundle(String slotUuid, int width, int height) {
        Bundle bundle = new Bundle();
        bundle.putString("amazon_custom_event_slot_uuid", slotUuid);
        bundle.putInt("amazon_custom_event_width", width);
        bundle.putInt("amazon_custom_event_height", height);
        return bundle;
    }
}
