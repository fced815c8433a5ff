package com.unity3d.scar.adapter.common;

/** Stands for the SCAR adapter's error handler that loaders report failures to. */
public interface d_2 {
}
