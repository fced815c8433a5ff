/*
 * Darkens an actor while it is pressed and restores it on release. On touchDown it multiplies the
 * RGB of the listener's actor, and of every descendant when the actor is a group, by SHADOW,
 * keeping each original colour in saved. On touchUp it writes those RGB values back and empties
 * the map, so presses must pair with releases.
 */
package com.qs.listener;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Darkens the pressed actor, and every actor inside it when it is a group, until it is released.
 */
public class ShadowClickListenerGroup extends ClickListener {
    private static final float SHADOW = 0.7f;
    private final ObjectMap<Actor, Color> saved = new ObjectMap<>();

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        boolean down = super.touchDown(event, x, y, pointer, button);
        // Only the first accepted press darkens; a second pointer arriving while saved is full
        // would otherwise store already-darkened colours and restore to them (white 1.0 becomes
        // 0.7, then 0.49).
        if (down && saved.size == 0) darken(event.getListenerActor());
        return down;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        for (ObjectMap.Entry<Actor, Color> entry : saved) {
            // Alpha is left at its current value, so any fade applied during the press is kept and
            // only the tint is undone.
            entry.key.getColor().set(entry.value.r, entry.value.g, entry.value.b, entry.key.getColor().a);
        }
        saved.clear();
    }

    private void darken(Actor actor) {
        saved.put(actor, new Color(actor.getColor()));
        Color c = actor.getColor();
        c.set(c.r * SHADOW, c.g * SHADOW, c.b * SHADOW, c.a);
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) darken(child);
        }
    }
}
