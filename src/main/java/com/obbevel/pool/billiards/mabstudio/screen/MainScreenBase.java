package com.obbevel.pool.billiards.mabstudio.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.obbevel.pool.billiards.mabstudio.PoolGame;
import com.obbevel.pool.billiards.mabstudio.data.LevelData;
import com.obbevel.pool.billiards.mabstudio.panel.ExitPanel;
import com.obbevel.pool.billiards.mabstudio.view.MapUpViewBase;
import com.obbevel.pool.billiards.mabstudio.view.MapView;
import com.qs.assets.AssetsValues;
import com.qs.utils.global.GlobalBatch;
import com.qs.utils.global.GlobalViewPort;

/**
 * The map screen. Coming from a game it plays what the game unlocked (MapView.updateUI) and
 * offers the next panel; otherwise it offers the panels due on entering. showplay lets the
 * panels end on the play panel of the next level. The back key opens the exit panel, or closes
 * it.
 */
public class MainScreenBase extends ScreenAdapter {
    public Stage stage;
    /**
     * 1 while the map shows.
     */
    public int menuStatus;
    private final MapView mapView;

    public MainScreenBase(boolean fromGame, boolean showplay) {
        PoolGame game = PoolGame.getGame();
        LevelData data = LevelData.instance;
        stage = new Stage(GlobalViewPort.getShipeiExtendViewport(), GlobalBatch.getBatch());
        // The hints go with the first levels: entering with none won, after the first win and
        // after the third.
        game.firstEnterHint = !fromGame && data.unlock == 1;
        game.firstFinishHint = fromGame && data.unlock == 1 && data.nunlock == 2;
        boolean thirdFinish = fromGame && data.unlock == 3 && data.nunlock == 4;
        float offset = PoolGame.bannerScreenHeight * stage.getViewport().getWorldHeight() / Gdx.graphics.getHeight();
        mapView = new MapView(showplay, game.firstEnterHint, game.firstFinishHint, thirdFinish, offset, this);
        // MapView clips its drawing to its bounds.
        mapView.setSize(stage.getWidth(), stage.getHeight());
        stage.addActor(mapView);
        menuStatus = 1;
        stage.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (keycode != Input.Keys.BACK && keycode != Input.Keys.ESCAPE) return false;
                for (Actor actor : stage.getRoot().getChildren()) {
                    if (actor instanceof ExitPanel) {
                        ((ExitPanel) actor).close();
                        return true;
                    }
                }
                stage.addActor(new ExitPanel());
                return true;
            }
        });
        if (fromGame) {
            mapView.updateUI();
        } else {
            addPanel();
        }
    }

    public void addPanel() {
        mapView.addPanel();
    }

    /**
     * Starts the game of PoolGame.levelFile, after the top bar's fade to black where it has one.
     */
    public void startGame() {
        stage.getRoot().setTouchable(Touchable.disabled);
        float fade = 0;
        if (AssetsValues.performance > 1) {
            for (Actor actor : mapView.getChildren()) {
                if (actor instanceof MapUpViewBase) ((MapUpViewBase) actor).zhuanchang();
            }
            fade = 0.4333f;
        }
        stage.addAction(Actions.delay(fade, Actions.run(new Runnable() {
            @Override
            public void run() {
                PoolGame.getGame().setScreen(new GameScreenScore());
            }
        })));
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        // The interstitial due after the app came back to the front is shown once, on the map.
        if (PoolGame.resumeShowAd) {
            PoolGame.resumeShowAd = false;
            PoolGame.getGame().platformAll.doodleHelper.showInterstitial();
        }
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.getViewport().apply();
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void hide() {
        menuStatus = 0;
        for (Actor actor : mapView.getChildren()) {
            if (actor instanceof MapUpViewBase) ((MapUpViewBase) actor).dispose();
        }
        mapView.dispose();
        stage.dispose();
    }
}
