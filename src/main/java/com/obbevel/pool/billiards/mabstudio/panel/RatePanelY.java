package com.obbevel.pool.billiards.mabstudio.panel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.obbevel.pool.billiards.mabstudio.PoolGame;
import com.obbevel.pool.billiards.mabstudio.data.SoundData;
import com.obbevel.pool.billiards.mabstudio.sound.SoundPlayer;
import com.qs.listener.BiggerClickListener;

/**
 * Asks a player who enjoys the game to rate it: btn_rate opens the store page and closes.
 */
public class RatePanelY extends BasePanel {
    public RatePanelY(boolean flag) {
        super(flag, "ccs/panel/RatePanelY.json");
        final Actor btn_rate = ccsg.findActor("btn_rate");
        btn_rate.setTouchable(Touchable.enabled);
        btn_rate.addListener(new BiggerClickListener(btn_rate, 0.9f) {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                SoundPlayer.instance.playsound(SoundData.Setting_Click);
                PoolGame.getGame().platformAll.doodle.rateNew();
                close();
            }
        });
    }
}
