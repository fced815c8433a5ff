package com.unity3d.scar.adapter.common;

/** Stands for the SCAR adapter's interstitial ad callback. */
public interface g_2 {
}
