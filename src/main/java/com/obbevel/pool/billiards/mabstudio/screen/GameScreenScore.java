/*
 * Runs one score level. The constructor builds the stage and a GameEngine on the current level
 * file. show adds the table view and the score overlay and sends input to the stage. render steps
 * the engine and then acts and draws the stage on each frame. hide disposes both views and then
 * the stage, so after hide nothing built in show or in the constructor's stage is usable.
 */
package com.obbevel.pool.billiards.mabstudio.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.obbevel.pool.billiards.mabstudio.PoolGame;
import com.obbevel.pool.billiards.mabstudio.engine.GameEngine;
import com.obbevel.pool.billiards.mabstudio.view.score.GameUpViewScore;
import com.obbevel.pool.billiards.mabstudio.view.score.GameViewScoreBase;
import com.qs.utils.global.GlobalBatch;
import com.qs.utils.global.GlobalViewPort;

/**
 * The score game of PoolGame.levelFile: the table view and the score overlay over the engine that
 * plays it.
 */
public class GameScreenScore extends ScreenAdapter {
    public Stage stage;
    public GameEngine gameEngine;
    private GameViewScoreBase gameView;
    private GameUpViewScore gameUpView;

    public GameScreenScore() {
        stage = new Stage(GlobalViewPort.getShipeiExtendViewport(), GlobalBatch.getBatch());
        gameEngine = new GameEngine(PoolGame.getGame().levelFile);
    }

    /**
     * The views find this screen through PoolGame.getScreen(), so they are built once it is set.
     */
    @Override
    public void show() {
        gameView = GameViewScoreBase.initGameView();
        stage.addActor(gameView);
        gameUpView = new GameUpViewScore(gameEngine);
        stage.addActor(gameUpView);
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.1f, 0.12f, 0.14f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The engine advances by delta before the stage acts, so the views act on the state of
        // this frame.
        gameEngine.engine.update(delta);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recenters the camera, so the world keeps its origin at the bottom-left
        // after a resize.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void hide() {
        // The views are disposed before the stage that holds them.
        gameUpView.dispose();
        gameView.dispose();
        stage.dispose();
    }
}
