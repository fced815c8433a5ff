package com.amazon.admob_adapter;

/** Stands for Amazon's AdMob custom-event adapter class, named to the ad SDK by class. */
public class APSAdMobCustomEvent {
}
