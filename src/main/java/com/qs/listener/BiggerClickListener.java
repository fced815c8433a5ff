/*
 * A ClickListener that sets an actor's scale about its centre for as long as a press lasts and
 * puts it back to 1 on release.
 */
package com.qs.listener;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

/**
 * Scales the given actor about its centre while it is pressed.
 */
public class BiggerClickListener extends ClickListener {
    private final Actor actor;
    private final float scale;

    public BiggerClickListener(Actor actor, float scale) {
        this.actor = actor;
        this.scale = scale;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // The parent decides whether the press is taken, for example rejecting another button; the
        // scale changes only if it is.
        boolean down = super.touchDown(event, x, y, pointer, button);
        if (down) {
            // The origin is set on each press, so scaling stays centred even if the actor's size
            // has changed.
            actor.setOrigin(Align.center);
            actor.setScale(scale);
        }
        return down;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        // Goes back to 1, not to any earlier scale, on every release.
        actor.setScale(1);
    }
}
