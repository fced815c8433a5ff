package com.obbevel.pool.billiards.mabstudio.engine;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.math.Vector2;

/**
 * A ball on the table in table units: where it is, how fast it rolls, where it started, and
 * whether it has dropped into a pocket.
 */
public class BallComponent implements Component {
    public final Vector2 pos = new Vector2(), vel = new Vector2(), start = new Vector2();
    public boolean white, potted;
}
