package com.obbevel.pool.billiards.mabstudio.panel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.obbevel.pool.billiards.mabstudio.PoolGame;
import com.obbevel.pool.billiards.mabstudio.data.LevelData;
import com.obbevel.pool.billiards.mabstudio.screen.MainScreenBase;

/**
 * The panel of level PoolGame.gameid: its number and best stars, and Play, which starts the game
 * on PoolGame.levelFile from the map screen.
 */
public class PlayPanelBase extends BasePanel {
    public PlayPanelBase(boolean flag) {
        super(flag, "ccs/panel/playPanel.json");
        int id = PoolGame.getGame().gameid;
        int star = LevelData.instance.levelStars[id];
        ((Label) ccsg.findActor("text_title")).setText("Level " + (id + 1));
        ccsg.findActor("text_hard").setVisible(LevelData.instance.levelDifficulty.get(id) != 0);
        for (int i = 1; i <= 3; i++) {
            ccsg.findActor("star" + i).setVisible(star >= i);
            ccsg.findActor("star" + i + "_gray").setVisible(star < i);
        }
        button("btn_play", new Runnable() {
            @Override
            public void run() {
                hide();
                ((MainScreenBase) PoolGame.getGame().getScreen()).startGame();
            }
        });
    }

    /**
     * The panel of the level that was tapped on the map.
     */
    public static PlayPanelBase initPlayPanel() {
        return new PlayPanelBase(false);
    }

    /**
     * After a won game: the panel of the level after the one played, as far as the levels are
     * open.
     */
    public static PlayPanelBase initPlayPanel(boolean flag) {
        PoolGame game = PoolGame.getGame();
        LevelData data = LevelData.instance;
        game.gameid = Math.min(Math.min(game.gameid + 1, data.unlock - 1), data.levelCount - 1);
        game.levelFile = Gdx.files.internal(game.levelDir + data.levelpath.get(game.gameid));
        return new PlayPanelBase(flag);
    }
}
