package com.obbevel.pool.billiards.mabstudio.assets;

import com.badlogic.gdx.math.Vector2;
import com.obbevel.pool.billiards.mabstudio.screen.MapData;

/**
 * The countries and the map template. The map repeats the five positions every offsetY upward;
 * each road runs from the previous position to its own and is centred between them.
 */
public class Assets {
    public MapData[] mapDataB = {
            new MapData("Britain", 8),
            new MapData("France", 8),
            new MapData("Egypt", 9),
            new MapData("Japan", 9),
            new MapData("Brazil", 10),
    };

    public float offsetY = 1040;

    public Vector2[] levelGroupPoss = {
            new Vector2(200, 200),
            new Vector2(480, 380),
            new Vector2(560, 620),
            new Vector2(300, 780),
            new Vector2(160, 1000),
    };

    public Vector2[] rodePoss = {
            new Vector2(180, 80),
            new Vector2(340, 290),
            new Vector2(520, 500),
            new Vector2(430, 700),
            new Vector2(230, 890),
    };

    public Vector2[] rodeGrayPoss = rodePoss;
}
