package com.obbevel.pool.billiards.mabstudio.data;

import com.obbevel.pool.billiards.mabstudio.PoolGame;
import com.qs.data.PreferencesData;

/**
 * Counts the sessions and reports each start to analytics.
 */
public class FlurryData extends PreferencesData {
    public static FlurryData instance;
    public int sessions;

    public static void init() {
        instance = new FlurryData();
    }

    public FlurryData() {
        super("PGflurry");
        sessions = getInteger("sessions", 0) + 1;
        putInteger("sessions", sessions);
        flush();
        PoolGame.getGame().platformAll.doodleHelper.flurry("Session", "count", String.valueOf(sessions));
    }
}
