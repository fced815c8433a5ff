package com.obbevel.pool.billiards.mabstudio.data;

import com.qs.data.PreferencesData;

/**
 * The daily mode's pointer, shown until the panel that announces the mode has been seen.
 */
public class LevelDailyData extends PreferencesData {
    public static LevelDailyData instance;
    public boolean showDailyPointer;

    public static void init() {
        instance = new LevelDailyData();
    }

    public LevelDailyData() {
        super("PGdaily");
        showDailyPointer = getBoolean("showDailyPointer", true);
    }

    public void setShowDailyPointer(boolean showDailyPointer) {
        this.showDailyPointer = showDailyPointer;
        putBoolean("showDailyPointer", showDailyPointer);
        flush();
    }
}
