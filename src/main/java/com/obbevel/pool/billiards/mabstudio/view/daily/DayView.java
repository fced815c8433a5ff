package com.obbevel.pool.billiards.mabstudio.view.daily;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A day of the daily challenge; PoolBase keeps the selected one.
 */
public class DayView extends Group {
}
