/*
 * Builds the result panel from a layout loaded on demand, fills its labels from PoolGame,
 * GameStateData and LevelData, and wires the map button to switch screens. The values are read
 * once in the constructor, so later changes to them are not shown.
 */
package com.obbevel.pool.billiards.mabstudio.view.daily;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.obbevel.pool.billiards.mabstudio.PoolGame;
import com.obbevel.pool.billiards.mabstudio.data.LevelData;
import com.obbevel.pool.billiards.mabstudio.data.SoundData;
import com.obbevel.pool.billiards.mabstudio.engine.GameStateData;
import com.obbevel.pool.billiards.mabstudio.screen.MainScreenBase;
import com.obbevel.pool.billiards.mabstudio.sound.SoundPlayer;
import com.qs.assets.MyAssets;
import com.qs.listener.BiggerClickListener;
import com.qs.ui.ManagerUIEditor;
import com.qs.utils.global.GlobalViewPort;

/**
 * The view after a won game: the level, its stars, the score and the longest combo, and a button
 * back to the map, which then shows what the win opened.
 */
public class WinViewDailyBase extends Group {
    private static final String ui = "ccs/game/win.json";

    /**
     * Gives the same result as calling the constructor.
     */
    public static WinViewDailyBase initWinView(int maxcombo) {
        return new WinViewDailyBase(maxcombo);
    }

    public WinViewDailyBase(int maxcombo) {
        // Blocks on loading only the first time; later views reuse the cached layout.
        if (!MyAssets.getManager().isLoaded(ui)) {
            MyAssets.getManager().load(ui, ManagerUIEditor.class);
            MyAssets.getManager().finishLoading();
        }
        setSize(GlobalViewPort.getShipeiExtendViewport().getWorldWidth(), GlobalViewPort.getShipeiExtendViewport().getWorldHeight());
        Group ccsg = MyAssets.getManager().get(ui, ManagerUIEditor.class).createGroup();
        // Centres the layout in the world-size group.
        ccsg.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(ccsg);
        // gameid counts from zero, so id 0 shows as Level 1.
        ccsg.<Label>findActor("level").setText("Level " + (PoolGame.getGame().gameid + 1));
        ccsg.<Label>findActor("score").setText("Score " + GameStateData.instance.score);
        ccsg.<Label>findActor("combo").setText("Best combo " + maxcombo);
        // Shows star1 to star3 up to nlvstar; with nlvstar 2 star1 and star2 show and star3 is
        // hidden, 0 hides all, and anything above 3 shows all three.
        for (int i = 1; i <= 3; i++) {
            ccsg.findActor("star" + i).setVisible(i <= LevelData.instance.nlvstar);
        }
        Actor btn_map = ccsg.findActor("btn_map");
        // Made touchable here so the listener below receives clicks.
        btn_map.setTouchable(Touchable.enabled);
        btn_map.addListener(new BiggerClickListener(btn_map, 0.9f) {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // super keeps the ClickListener state, and the press scale, up to date before the
                // screen changes.
                super.clicked(event, x, y);
                SoundPlayer.instance.playsound(SoundData.Setting_Click);
                PoolGame.getGame().setScreen(new MainScreenBase(true, true));
            }
        });
    }
}
