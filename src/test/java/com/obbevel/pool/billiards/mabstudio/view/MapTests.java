package com.obbevel.pool.billiards.mabstudio.view;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.obbevel.pool.billiards.mabstudio.GameTestSupport;
import com.obbevel.pool.billiards.mabstudio.PoolGame;
import com.obbevel.pool.billiards.mabstudio.screen.MainScreenBase;
import com.qs.assets.MyAssets;

/**
 * Shared steps of the map tests: reaching the map and tapping an actor on the stage.
 */
final class MapTests {
    private MapTests() {
    }

    /**
     * Finishes the loading screen's work and steps frames until it has shown the map.
     */
    static MainScreenBase map(PoolGame game) {
        MyAssets.getManager().finishLoading();
        GameTestSupport.until(() -> game.getScreen() instanceof MainScreenBase, 100);
        return (MainScreenBase) game.getScreen();
    }

    /**
     * The last actor added to the stage root, e.g. the panel just opened.
     */
    static Actor top(MainScreenBase screen) {
        return screen.stage.getRoot().getChildren().peek();
    }

    static void click(Actor actor) {
        Stage stage = actor.getStage();
        Vector2 p = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        stage.touchDown((int) p.x, (int) p.y, 0, 0);
        stage.touchUp((int) p.x, (int) p.y, 0, 0);
    }
}
