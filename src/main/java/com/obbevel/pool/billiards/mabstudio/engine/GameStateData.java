package com.obbevel.pool.billiards.mabstudio.engine;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

/**
 * The state of the game being played, and the requests that the engine raises for the views. A
 * fresh instance is made for each game.
 */
public class GameStateData {
    public static GameStateData instance = new GameStateData();
    public int score, scoretarget, life, lifeDisplay, maxcombo;
    /**
     * Lives to fly back to the counter when the balls stop: one per ball potted in that shot.
     */
    public int addLifeAnimJumpNumber;
    /**
     * What each potted ball adds to the score.
     */
    public int itemToRemoveballscore;
    /**
     * Where the life counter stands, and where a potted ball flies (the score counter), on the
     * stage.
     */
    public float lifeX, lifeY;
    public final Vector2 scorePos = new Vector2();
    public boolean addLightAnim, showComplete, playYanHuaEffect, removeBallAnim, showContinue, addLifeAnimJump, needUpdateShootline, addBallScoreAnim;
    /**
     * Fireworks positions; removeBallAnimFrom are the potted balls' stage positions, index-aligned
     * with removeBallAnimTo (where they fly) and toRemoveEntity.
     */
    public Array<Vector2> yanHuaLaunchPos = new Array<>(), removeBallAnimFrom = new Array<>(), removeBallAnimTo = new Array<>();
    public Array<Entity> toRemoveEntity = new Array<>();
    public GameMidData gameMidData = new GameMidData();

    public void setLifeDisplay(int lifeDisplay) {
        this.lifeDisplay = lifeDisplay;
    }

    /**
     * Actors of the overlay that the game's animations use.
     */
    public static class GameMidData {
        /**
         * The life icon.
         */
        public Image life;
    }
}
