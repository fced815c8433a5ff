package com.obbevel.pool.billiards.mabstudio.panel;

import com.obbevel.pool.billiards.mabstudio.PoolGame;

/**
 * Asks a player who enjoys the game to rate it: btn_rate opens the store page and closes.
 */
public class RatePanelY extends BasePanel {
    public RatePanelY(boolean flag) {
        super(flag, "ccs/panel/RatePanelY.json");
        button("btn_rate", new Runnable() {
            @Override
            public void run() {
                PoolGame.getGame().platformAll.doodle.rateNew();
                close();
            }
        });
    }
}
