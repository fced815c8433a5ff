package com.obbevel.pool.billiards.mabstudio.panel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obbevel.pool.billiards.mabstudio.data.LevelData;

/**
 * Asks whether the player enjoys the game. Whoever opens it hooks btn_not and btn_love to the
 * next panel; either answer is saved so the map does not ask again.
 */
public class RatePanel extends BasePanel {
    public RatePanel(boolean flag) {
        super(flag, "ccs/panel/RatePanel.json");
    }

    @Override
    public void addListener() {
        ClickListener answered = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                LevelData.instance.setRateShowed(1);
            }
        };
        ccsg.findActor("btn_not").addListener(answered);
        ccsg.findActor("btn_love").addListener(answered);
    }
}
