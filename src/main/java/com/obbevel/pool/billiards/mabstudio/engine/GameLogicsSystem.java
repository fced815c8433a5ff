package com.obbevel.pool.billiards.mabstudio.engine;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.obbevel.pool.billiards.mabstudio.Config;
import com.obbevel.pool.billiards.mabstudio.PoolGame;
import com.obbevel.pool.billiards.mabstudio.data.LevelData;

/**
 * The rules of the score game. A shot costs a life. A potted ball flies to the score (the overlay
 * adds it) and gives its life back once the balls stop; then the overlay wins the game at the
 * score target, and no lives left below it asks to continue.
 */
public class GameLogicsSystem extends EntitySystem {
    private final int lives;
    private final BallComponent cue;
    private boolean moving, over;
    private int potted, flying, combo;

    public GameLogicsSystem(int lives, BallComponent cue) {
        this.lives = lives;
        this.cue = cue;
    }

    /**
     * Whether the player may shoot: the balls are still, lives are left and the game goes on.
     */
    public boolean ready() {
        return !moving && !over && GameStateData.instance.life > 0;
    }

    /**
     * Hits the cue ball along dir with power 0..1 of the cue ball's top speed.
     */
    public void shoot(Vector2 dir, float power) {
        if (!ready()) return;
        GameStateData s = GameStateData.instance;
        s.life--;
        s.setLifeDisplay(s.lifeDisplay - 1);
        cue.vel.set(dir).nor().scl(power * Config.getBallConfig(true).MAX_FORCE);
        moving = true;
        potted = 0;
    }

    /**
     * A ball dropped into a pocket. The cue ball goes back to its start when the balls stop; any
     * other ball is handed to the overlay to fly to the score.
     */
    void pot(Entity entity, BallComponent ball) {
        if (ball.white) return;
        GameStateData s = GameStateData.instance;
        if (!s.removeBallAnim) {
            s.removeBallAnimFrom.clear();
            s.removeBallAnimTo.clear();
            s.toRemoveEntity.clear();
        }
        s.removeBallAnimFrom.add(GameEngine.toStage(ball.pos));
        s.removeBallAnimTo.add(new Vector2(s.scorePos));
        s.toRemoveEntity.add(entity);
        s.removeBallAnim = true;
        potted++;
        flying++;
    }

    @Override
    public void update(float deltaTime) {
        if (moving && flying == 0 && getEngine().getSystem(PhysicsSystem.class).stopped()) {
            endShot();
        }
    }

    private void endShot() {
        GameStateData s = GameStateData.instance;
        moving = false;
        if (cue.potted) {
            cue.potted = false;
            cue.pos.set(cue.start);
        }
        combo = potted > 0 ? combo + 1 : 0;
        s.maxcombo = Math.max(s.maxcombo, combo);
        s.life += potted;
        s.addLifeAnimJumpNumber = potted;
        s.addLifeAnimJump = true;
        s.needUpdateShootline = true;
        if (s.score >= s.scoretarget) {
            over = true;
        } else if (s.life <= 0) {
            s.showContinue = true;
        }
    }

    /**
     * Records the won level (three stars for at most one life lost, two for half the lives left)
     * and asks the overlay for the completion banner and one firework per star.
     */
    public void onWin() {
        GameStateData s = GameStateData.instance;
        int stars = s.life >= lives - 1 ? 3 : s.life * 2 >= lives ? 2 : 1;
        LevelData.instance.finishLevel(PoolGame.getGame().gameid, stars);
        for (int i = 0; i < stars; i++) {
            s.yanHuaLaunchPos.add(new Vector2(MathUtils.random(120, 600), MathUtils.random(700, 1100)));
        }
        s.showComplete = true;
    }

    /**
     * A potted ball has reached the score.
     */
    public void addScore(int score) {
        GameStateData.instance.score += score;
        flying--;
    }
}
