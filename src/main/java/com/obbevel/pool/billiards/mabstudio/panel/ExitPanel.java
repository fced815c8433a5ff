/*
 * Builds the exit prompt from its layout and makes btn_exit quit the application through
 * Gdx.app.exit.
 */
package com.obbevel.pool.billiards.mabstudio.panel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.qs.listener.BiggerClickListener;

/**
 * Opened by the back key: btn_exit leaves the game, btn_close stays.
 */
public class ExitPanel extends BasePanel {
    public ExitPanel() {
        super(false, "ccs/panel/ExitPanel.json");
        final Actor btn_exit = ccsg.findActor("btn_exit");
        // Touch is enabled on the button so that its click listener receives events.
        btn_exit.setTouchable(Touchable.enabled);
        btn_exit.addListener(new BiggerClickListener(btn_exit, 0.9f) {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The parent listener runs first, so its own click handling happens before the app
                // exits.
                super.clicked(event, x, y);
                Gdx.app.exit();
            }
        });
    }
}
