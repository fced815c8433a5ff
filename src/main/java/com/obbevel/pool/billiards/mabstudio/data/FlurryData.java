package com.obbevel.pool.billiards.mabstudio.data;

/**
 * The analytics data that PoolGame sets up at the start; this part of the game keeps none.
 */
public class FlurryData {
    public static void init() {
    }
}
