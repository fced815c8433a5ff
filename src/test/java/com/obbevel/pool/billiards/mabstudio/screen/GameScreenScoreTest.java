/*
 * Plays level 1 headless through scene2d input to check scoring, winning, the out-of-lives
 * continue flow and the return to the map. play clears the first-entry flag, finishes asset
 * loading, waits for the map, taps the first level node and its play button, and waits for
 * GameScreenScore. aim, pull and click turn table or stage positions into screen coordinates and
 * feed touch events to the stage, so shots take the same input path a player's touches do. Results
 * are read from the GameStateData and LevelData singletons while GameTestSupport steps frames.
 */
package com.obbevel.pool.billiards.mabstudio.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.obbevel.pool.billiards.mabstudio.GameTestSupport;
import com.obbevel.pool.billiards.mabstudio.PoolGame;
import com.obbevel.pool.billiards.mabstudio.data.LevelData;
import com.obbevel.pool.billiards.mabstudio.engine.BallComponent;
import com.obbevel.pool.billiards.mabstudio.engine.GameEngine;
import com.obbevel.pool.billiards.mabstudio.engine.GameStateData;
import com.obbevel.pool.billiards.mabstudio.panel.score.ContinueScorePanel;
import com.obbevel.pool.billiards.mabstudio.view.daily.WinViewDailyBase;
import com.qs.assets.MyAssets;
import com.qs.platform.PlatformAll;

import org.junit.Test;

/**
 * The first level played headless through the stage's input: aim on the table, pull the cue.
 */
public class GameScreenScoreTest {

    private static GameScreenScore play(PoolGame game) {
        // Cleared before loading finishes, so the wait below is expected to reach MainScreenBase.
        game.firstEnterGame = false;
        MyAssets.getManager().finishLoading();
        GameTestSupport.until(() -> game.getScreen() instanceof MainScreenBase, 100);
        Stage map = ((MainScreenBase) game.getScreen()).stage;
        GameTestSupport.frames(1);
        click(map.getRoot().<Group>findActor("levelView0").findActor("back_nunlock"));
        String layout = "ccs/menu/mapUpView.json";
        // Taken while the map still holds the layout, to compare once the game screen has replaced
        // the map.
        int refs = MyAssets.getManager().getReferenceCount(layout);
        click(map.getRoot().findActor("btn_play"));
        GameTestSupport.until(() -> game.getScreen() instanceof GameScreenScore, 30);
        // The map's top bar let its layout go when the map gave way to the game.
        assertEquals(refs - 1, MyAssets.getManager().isLoaded(layout) ? MyAssets.getManager().getReferenceCount(layout) : 0);
        return (GameScreenScore) game.getScreen();
    }

    /**
     * Touches the stage at a table position, or pulls the cue down by the given stage units.
     */
    private static void aim(Stage stage, Vector2 table) {
        // Table coordinates go to stage coordinates through GameEngine.toStage and then to screen
        // coordinates; a touch down and up at one point is a tap.
        Vector2 p = stage.stageToScreenCoordinates(GameEngine.toStage(table));
        stage.touchDown((int) p.x, (int) p.y, 0, 0);
        stage.touchUp((int) p.x, (int) p.y, 0, 0);
    }

    private static void pull(Stage stage, float by) {
        // The drag starts at stage point (655, 820) and moves by the given amount in screen y,
        // which grows downward, so a positive value drags down.
        Vector2 p = stage.stageToScreenCoordinates(new Vector2(655, 820));
        stage.touchDown((int) p.x, (int) p.y, 0, 0);
        stage.touchDragged((int) p.x, (int) (p.y + by), 0);
        stage.touchUp((int) p.x, (int) (p.y + by), 0, 0);
    }

    private static void click(Actor actor) {
        Stage stage = actor.getStage();
        // Taps the actor's centre, converted from its local coordinates to stage and then to
        // screen coordinates.
        Vector2 p = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        stage.touchDown((int) p.x, (int) p.y, 0, 0);
        stage.touchUp((int) p.x, (int) p.y, 0, 0);
    }

    private static Actor top(GameScreenScore screen) {
        // The last child added to the root, where the result views and panels are expected when
        // shown.
        return screen.stage.getRoot().getChildren().peek();
    }

    @Test
    public void pottedBallScoresThenTheTargetWinsAndTheMapFollows() {
        PoolGame game = GameTestSupport.start(new PlatformAll());
        GameScreenScore screen = play(game);
        GameStateData s = GameStateData.instance;
        // With the target lowered to 100, the single potted ball is expected to reach it.
        s.scoretarget = 100;
        BallComponent cue = screen.gameEngine.cueBall, ball = null;
        // The loop skips index 0 and leaves ball set to the last entity's component.
        for (int i = 1; i < screen.gameEngine.engine.getEntities().size(); i++) {
            ball = screen.gameEngine.engine.getEntities().get(i).getComponent(BallComponent.class);
        }
        // Both balls sit at y 1265, 300 units apart, so aiming at the ball gives a straight shot
        // to the left.
        cue.pos.set(600, 1265);
        ball.pos.set(300, 1265);
        GameTestSupport.frames(1);
        aim(screen.stage, ball.pos);
        pull(screen.stage, 130);
        // Life reads 4 right after the shot and 5 once the win view is up.
        assertEquals(4, s.life);

        GameTestSupport.until(() -> s.score == 100, 200);
        assertEquals(3, screen.gameEngine.engine.getEntities().size());
        GameTestSupport.until(() -> top(screen) instanceof WinViewDailyBase, 1000);
        assertEquals(5, s.life);
        // The win records level 0 with 3 stars, opens level 2, and the win view shows a best combo
        // of 1.
        assertEquals(0, LevelData.instance.nlvid);
        assertEquals(3, LevelData.instance.nlvstar);
        assertEquals(2, LevelData.instance.nunlock);
        Group win = (Group) top(screen);
        assertEquals("Best combo 1", win.<Label>findActor("combo").getText().toString());

        click(win.findActor("btn_map"));
        assertTrue(game.getScreen() instanceof MainScreenBase);
    }

    @Test
    public void outOfLivesAsksToContinueAndTheVideoGivesLives() {
        PlatformAll platform = new PlatformAll();
        // A one-slot array lets the anonymous helper pass the ad's callback back to the test,
        // which runs it later as a finished video.
        final Runnable[] ad = {null};
        platform.doodleHelper = new PlatformAll.DoodleHelper() {
            @Override
            public void showVideoAds(Runnable toRun) {
                ad[0] = toRun;
            }
        };
        PoolGame game = GameTestSupport.start(platform);
        GameScreenScore screen = play(game);
        GameStateData s = GameStateData.instance;
        // With one life left, the next shot is expected to end the lives and bring up the continue
        // panel.
        s.life = s.lifeDisplay = 1;
        // Aims 100 table units below the cue ball and pulls by 40.
        aim(screen.stage, new Vector2(screen.gameEngine.cueBall.pos).add(0, -100));
        pull(screen.stage, 40);
        GameTestSupport.until(() -> top(screen) instanceof ContinueScorePanel, 300);
        ContinueScorePanel panel = (ContinueScorePanel) top(screen);
        GameTestSupport.frames(10);

        click(panel.ccsg.findActor("btn_continue"));
        // Tapping continue hands the callback to the video helper; life stays 0 and the panel
        // stays on the stage until the callback runs.
        assertEquals(0, s.life);
        assertNotNull(panel.getStage());
        ad[0].run();
        assertEquals(ContinueScorePanel.CONTINUE_LIVES, s.life);
        assertEquals(ContinueScorePanel.CONTINUE_LIVES, s.lifeDisplay);
        // After the callback, life and its display both equal CONTINUE_LIVES, blur is off, and
        // within ten frames the panel has left the stage.
        assertFalse(game.blur);
        GameTestSupport.frames(10);
        assertNull(panel.getStage());

        // Setting showContinue brings the panel back without another shot; giving up returns to
        // the map.
        s.showContinue = true;
        GameTestSupport.frames(10);
        click(((ContinueScorePanel) top(screen)).ccsg.findActor("btn_giveup"));
        assertTrue(game.getScreen() instanceof MainScreenBase);
    }
}
