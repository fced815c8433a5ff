package com.qs.assets;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import java.io.File;

/**
 * Design size and device values that the views read.
 */
public class AssetsValues {
    public static final float basewidth = 720;
    public static final float baseheight = 1280;
    public static boolean landscape = false;
    /**
     * Effects level: above 1 the views use spine animations and particles.
     */
    public static int performance = 2;
    public static String model = "";
    /**
     * Where logs go; null until storage is granted.
     */
    public static File sdCard = null;
    /**
     * Height of a notch that the top bar moves below.
     */
    public static float liuhaiy = 60;

    public static float getWidth() {
        return landscape ? baseheight : basewidth;
    }

    public static float getHeight() {
        return landscape ? basewidth : baseheight;
    }

    /**
     * An iOS screen taller than 2:1 has a notch.
     */
    public static boolean bigIOS() {
        return Gdx.app.getType() == Application.ApplicationType.iOS
                && Math.max(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()) > 2f * Math.min(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }
}
