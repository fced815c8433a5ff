package com.qs.utils.global;

import com.esotericsoftware.spine.SkeletonRenderer;

/**
 * The one spine renderer that every skeleton actor draws with.
 */
public class GlobalSkeletonRenderer {
    private static SkeletonRenderer skeletonRenderer;

    public static void createShapeRenderer() {
        skeletonRenderer = new SkeletonRenderer();
    }

    public static SkeletonRenderer getSkeletonRenderer() {
        return skeletonRenderer;
    }
}
