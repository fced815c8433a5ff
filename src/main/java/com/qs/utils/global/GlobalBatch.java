package com.qs.utils.global;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;

/**
 * The one batch that every stage draws with. A polygon batch, so spine meshes draw too.
 */
public class GlobalBatch {
    private static PolygonSpriteBatch batch;

    public static void createCpuPolygonSpriteBatch() {
        batch = new PolygonSpriteBatch();
    }

    public static PolygonSpriteBatch getBatch() {
        return batch;
    }
}
