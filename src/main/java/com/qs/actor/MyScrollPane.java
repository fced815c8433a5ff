/*
 * A libGDX ScrollPane around one widget, with an empty default style.
 */
package com.qs.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

public class MyScrollPane extends ScrollPane {
    public MyScrollPane(Actor widget) {
        super(widget);
    }
}
