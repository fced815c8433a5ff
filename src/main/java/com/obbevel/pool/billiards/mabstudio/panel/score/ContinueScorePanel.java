/*
 * Shown when the player runs out of lives. btn_continue asks for a rewarded video, and only in the
 * video's callback adds CONTINUE_LIVES to the real life count and to the displayed count, then
 * hides the panel. btn_giveup replaces the current screen with the map.
 */
package com.obbevel.pool.billiards.mabstudio.panel.score;

import com.obbevel.pool.billiards.mabstudio.PoolGame;
import com.obbevel.pool.billiards.mabstudio.engine.GameStateData;
import com.obbevel.pool.billiards.mabstudio.panel.BasePanel;
import com.obbevel.pool.billiards.mabstudio.screen.MainScreenBase;

/**
 * Out of lives below the target: more lives after a rewarded video, or give up and go back to
 * the map.
 */
public class ContinueScorePanel extends BasePanel {
    /**
     * The number of lives granted by one continue.
     */
    public static final int CONTINUE_LIVES = 3;

    public ContinueScorePanel(boolean flag) {
        super(flag, "ccs/panel/continueScore.json");
    }

    @Override
    public void addListener() {
        button("btn_continue", new Runnable() {
            @Override
            public void run() {
                PoolGame.getGame().platformAll.doodleHelper.showVideoAds(new Runnable() {
                    @Override
                    public void run() {
                        GameStateData s = GameStateData.instance;
                        s.life += CONTINUE_LIVES;
                        // The displayed count is raised together with the real one so the counter
                        // keeps matching it; for example, 0 lives become 3.
                        s.setLifeDisplay(s.lifeDisplay + CONTINUE_LIVES);
                        hide();
                    }
                });
            }
        });
        button("btn_giveup", new Runnable() {
            @Override
            public void run() {
                // The first argument, true, tells the map screen that it was entered from a game.
                PoolGame.getGame().setScreen(new MainScreenBase(true, false));
            }
        });
    }
}
