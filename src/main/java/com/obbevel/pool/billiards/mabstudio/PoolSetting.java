/*
 * Global static switches and tuning values; every debug flag, forcelog and showab start false, and
 * target starts at 1000. PoolGame.create reads forcelog to turn on crash handling.
 */
package com.obbevel.pool.billiards.mabstudio;

public class PoolSetting {
    public static boolean debug = false;
    public static boolean debug1 = false;
    public static boolean debug2 = false;
    public static boolean debug3 = false;
    public static boolean debug4 = false;
    public static boolean debug6 = false;
    public static boolean debug7 = false;
    public static boolean debugProp = false;
    public static boolean debug8 = false;

    public static boolean forcelog = false;


    public static int target = 1000;

    public static boolean showab = false;
}
