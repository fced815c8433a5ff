/*
 * Checks cushion bounces, ball-to-ball hits, pocketing and the speed-based config switch by
 * loading level 1 into a GameEngine and calling engine.update with small fixed steps. setUp takes
 * the cue ball from the engine and the entity at index 1 as the object ball; each test writes pos
 * and vel directly before stepping. Expected values are computed from Config constants, so they
 * follow any change in tuning.
 */
package com.obbevel.pool.billiards.mabstudio.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.obbevel.pool.billiards.mabstudio.Config;
import com.obbevel.pool.billiards.mabstudio.GameTestSupport;
import com.qs.platform.PlatformAll;

import org.junit.Before;
import org.junit.Test;

/**
 * The physics rules on the first level's balls, stepped by hand.
 */
public class PhysicsSystemTest {
    private GameEngine game;
    private BallComponent cue, ball;
    private Entity ballEntity;

    @Before
    public void setUp() {
        GameTestSupport.start(new PlatformAll());
        game = new GameEngine(Gdx.files.internal("Levels/level1.json"));
        cue = game.cueBall;
        // Index 1 is taken as an object ball; GameScreenScoreTest likewise skips index 0 when it
        // looks for object balls.
        ballEntity = game.engine.getEntities().get(1);
        ball = ballEntity.getComponent(BallComponent.class);
    }

    @Test
    public void cushionReflectsAndTakesSpeed() {
        float r = Config.BALL_RADIUS;
        // The ball starts 1 unit from touching the left cushion and moves left at 1000, so one
        // 1/240 step carries it past the cushion.
        cue.pos.set(r + 1, 1000);
        cue.vel.set(-1000, 0);
        game.engine.update(1 / 240f);
        Config.BallConfig c = Config.getBallConfig(true);
        assertEquals(r, cue.pos.x, 0.001f);
        // Expected speed is 1000 minus one step of rolling friction, ROLLW_FORCE_K times GRAVITY
        // over 240, scaled by BLOCK_HIT_LOST; it is positive because the bounce reverses the
        // direction, and x is held at exactly one radius.
        assertEquals((1000 - c.ROLLW_FORCE_K * c.GRAVITY / 240) * c.BLOCK_HIT_LOST, cue.vel.x, 0.01f);
    }

    @Test
    public void headOnHitPassesTheSpeedOn() {
        ball.pos.set(300, 1000);
        // The cue ball sits directly below, 1 unit short of touching, so one 1/60 step gives a
        // straight hit: the cue ball should stop to within 1 unit per second and the other ball
        // take over 900.
        cue.pos.set(ball.pos.x, ball.pos.y - 2 * Config.BALL_RADIUS - 1);
        cue.vel.set(0, 1000);
        game.engine.update(1 / 60f);
        assertEquals(0, cue.vel.len(), 1);
        assertTrue(ball.vel.y > 900);
    }

    @Test
    public void pocketCapturesWithinTheHoleRadiusAndTheCueBallComesBack() {
        GameStateData s = GameStateData.instance;
        cue.pos.set(60, 60);
        // After a corner shot from (60, 60), the cue ball is not left potted but is back at its
        // start, and nothing is queued for removal.
        game.engine.getSystem(GameLogicsSystem.class).shoot(new Vector2(-1, -1), 0.25f);
        game.engine.update(1 / 30f);
        assertFalse(cue.potted);
        assertEquals(cue.start, cue.pos);
        assertTrue(s.toRemoveEntity.isEmpty());

        // At mid-height on the left, 1 unit beyond radius plus hole radius, a still ball is not
        // captured.
        ball.pos.set(Config.BALL_RADIUS + Config.HOLE_RADIUS + 1, PhysicsSystem.HEIGHT / 2);
        game.engine.update(1 / 240f);
        assertFalse(ball.potted);
        ball.vel.set(-600, 0);
        // Moving left at 600 for 1/30 covers 20 units, enough to reach the hole; the ball is then
        // potted and queued for removal, with the remove animation starting from its stage
        // position.
        game.engine.update(1 / 30f);
        assertTrue(ball.potted);
        assertTrue(s.removeBallAnim);
        assertSame(ballEntity, s.toRemoveEntity.first());
        assertEquals(GameEngine.toStage(ball.pos), s.removeBallAnimFrom.first());
    }

    @Test
    public void fastestBallPicksTheConfigAt2000() {
        // Both configs are captured so that later checks can compare them by identity.
        Config.update(2000);
        Config.BallConfig large = Config.getBallConfig(false);
        Config.update(0);
        Config.BallConfig small = Config.getBallConfig(false);
        ball.vel.set(0, 2000);
        // A ball going into the step at 2000 selects the large config; at 1999, with the cue ball
        // at 1000, the fastest speed is under 2000 and the small one comes back.
        game.engine.update(1 / 480f);
        assertSame(large, Config.getBallConfig(false));
        ball.vel.set(0, 1999);
        cue.vel.set(1000, 0);
        game.engine.update(1 / 480f);
        assertSame(small, Config.getBallConfig(false));
    }
}
