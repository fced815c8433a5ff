package com.obbevel.pool.billiards.mabstudio.data;

import com.qs.data.PreferencesData;

/**
 * The select-hit mode's pointer, shown until the panel that announces the mode has been seen.
 */
public class LevelSelectHitData extends PreferencesData {
    public static LevelSelectHitData instance;
    public boolean showActivePoint;

    public static void init() {
        instance = new LevelSelectHitData();
    }

    public LevelSelectHitData() {
        super("PGselecthit");
        showActivePoint = getBoolean("showActivePoint", true);
    }

    public void setShowActivePoint(boolean showActivePoint) {
        this.showActivePoint = showActivePoint;
        putBoolean("showActivePoint", showActivePoint);
        flush();
    }
}
