package com.qs.utils.global;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * The viewport that every stage shares: the design size, extended on one axis to fill the screen.
 */
public class GlobalViewPort {
    private static ShipeiExtendViewport viewport;

    public static void createShipeiExtendViewport(float width, float height) {
        viewport = new ShipeiExtendViewport(width, height);
        viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
    }

    public static ShipeiExtendViewport getShipeiExtendViewport() {
        return viewport;
    }

    public static class ShipeiExtendViewport extends ExtendViewport {
        public ShipeiExtendViewport(float minWorldWidth, float minWorldHeight) {
            super(minWorldWidth, minWorldHeight);
        }

        /**
         * The extra world on each side beyond the design width.
         */
        public float getXmore() {
            return (getWorldWidth() - getMinWorldWidth()) / 2f;
        }

        public float getYmore() {
            return (getWorldHeight() - getMinWorldHeight()) / 2f;
        }

        /**
         * The scale that makes a design-size picture cover the whole world.
         */
        public float getModScale() {
            return Math.max(getWorldWidth() / getMinWorldWidth(), getWorldHeight() / getMinWorldHeight());
        }
    }
}
