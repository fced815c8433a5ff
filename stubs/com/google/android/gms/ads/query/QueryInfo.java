package com.google.android.gms.ads.query;

/** Stands for Google's ad-request signal that a placement's ad is loaded with. */
public class QueryInfo {
}
