/*
 * Shared lengths for the aim and hit lines.
 */
package com.obbevel.pool.billiards.mabstudio.engine;

public class AimLine {
    /**
     * Starts at 100 because aimeLineLength is a compile-time constant, even though it is declared
     * below.
     */
    public static float updateAimLineLength = AimLine.aimeLineLength;
    public static final float aimeLineLength = 100f;
    public static final float hitLineLength = 100f;
    public static final float extendHitLineLength = 130f;
}
