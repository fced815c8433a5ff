package com.unity3d.scar.adapter.common;

/** Stands for the SCAR adapter's rewarded ad callback. */
public interface h_2 {
}
