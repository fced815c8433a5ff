/*
 * Keeps two A/B flags in the PGab preferences; init() must run before instance is read.
 */
package com.obbevel.pool.billiards.mabstudio.data;

import com.badlogic.gdx.math.MathUtils;
import com.qs.data.PreferencesData;

/**
 * A/B values, drawn once on the first run and kept.
 */
public class AbTestData extends PreferencesData {
    public static AbTestData instance;
    public boolean landscape;
    public boolean resetStars;

    public static void init() {
        instance = new AbTestData();
    }

    public AbTestData() {
        super("PGab");
        landscape = getBoolean("landscape", false);
        // The coin is tossed only when nothing is saved yet, and writing it back with flush makes
        // every later run read the same value.
        resetStars = getBoolean("resetStars", MathUtils.randomBoolean());
        putBoolean("landscape", landscape);
        putBoolean("resetStars", resetStars);
        flush();
    }
}
