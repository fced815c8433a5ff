package com.obbevel.pool.billiards.mabstudio.screen;

/**
 * One country of the map.
 */
public class MapData {
    private final String title;
    /**
     * Number of levels in the country.
     */
    public final int all;

    public MapData(String title, int all) {
        this.title = title;
        this.all = all;
    }

    public String getTitle() {
        return title;
    }
}
