/*
 * Moves every ball with a BallComponent in fixed sub-steps. Each step lets Config retune for the
 * fastest ball, applies friction and moves the balls, separates touching pairs and bounces them,
 * and then either pockets each ball or bounces it off the cushions. Pockets are reported to
 * GameLogicsSystem.pot, and GameLogicsSystem polls stopped() to end a shot, so both systems must
 * share one engine.
 */
package com.obbevel.pool.billiards.mabstudio.engine;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.obbevel.pool.billiards.mabstudio.Config;

/**
 * Rolls the balls in small steps with the tuning that Config picks for the fastest ball: rolling
 * friction, ball-on-ball hits, six pockets and cushions that take speed away. The playing field
 * stands upright: WIDTH across, HEIGHT along the table's long side.
 */
public class PhysicsSystem extends EntitySystem {
    /**
     * Config's table height becomes the field's width and its width the field's height, because
     * the field stands upright.
     */
    public static final float WIDTH = Config.TABLE_HEIGHT3, HEIGHT = Config.TABLE_WIDTH3;
    private static final float R = Config.BALL_RADIUS;
    /**
     * The pockets' centres, where a ball stands in each corner and in the middle of each long
     * side when it touches the cushions.
     */
    public static final Vector2[] POCKETS = {new Vector2(R, R), new Vector2(WIDTH - R, R), new Vector2(R, HEIGHT / 2),
            new Vector2(WIDTH - R, HEIGHT / 2), new Vector2(R, HEIGHT - R), new Vector2(WIDTH - R, HEIGHT - R)};
    private static final float STEP = 1 / 240f;
    private final ComponentMapper<BallComponent> bm = ComponentMapper.getFor(BallComponent.class);
    private final Vector2 n = new Vector2();
    private ImmutableArray<Entity> balls;

    @Override
    public void addedToEngine(Engine engine) {
        balls = engine.getEntitiesFor(Family.all(BallComponent.class).get());
    }

    @Override
    public void update(float deltaTime) {
        // Cuts the frame into 1/240 s slices, the last one possibly shorter, so a 1/60 s frame
        // makes about four steps.
        for (float t = deltaTime; t > 0; t -= STEP) {
            step(Math.min(STEP, t));
        }
    }

    /**
     * Whether every ball on the table is still.
     */
    public boolean stopped() {
        for (Entity e : balls) {
            // Potted balls count as still, because pocket() zeroes their speed.
            if (!bm.get(e).vel.isZero()) return false;
        }
        return true;
    }

    private void step(float h) {
        float fastest = 0;
        for (Entity e : balls) fastest = Math.max(fastest, bm.get(e).vel.len());
        // Runs before any ball moves, so every ball in this step uses the tuning picked for the
        // fastest ball.
        Config.update(fastest);
        for (Entity e : balls) {
            BallComponent b = bm.get(e);
            if (b.potted || b.vel.isZero()) continue;
            Config.BallConfig c = Config.getBallConfig(b.white);
            // The speed is capped at MAX_FORCE, then friction takes ROLLW_FORCE_K times GRAVITY
            // times h off it; setLength keeps the direction.
            float speed = Math.min(b.vel.len(), c.MAX_FORCE) - c.ROLLW_FORCE_K * c.GRAVITY * h;
            if (speed <= 0) {
                // Friction stops a slow ball at zero instead of turning it around.
                b.vel.setZero();
            } else {
                b.vel.setLength(speed);
                b.pos.mulAdd(b.vel, h);
            }
        }
        float d = 2 * R;
        for (int i = 0; i < balls.size(); i++) {
            BallComponent a = bm.get(balls.get(i));
            for (int j = i + 1; j < balls.size() && !a.potted; j++) {
                BallComponent b = bm.get(balls.get(j));
                float dist = a.pos.dst(b.pos);
                // Balls on the same spot are skipped, because their normal would divide by zero.
                if (b.potted || dist >= d || dist == 0) continue;
                n.set(b.pos).sub(a.pos).scl(1 / dist);
                a.pos.mulAdd(n, -(d - dist) / 2);
                b.pos.mulAdd(n, (d - dist) / 2);
                // With equal masses, two balls that are closing swap their speeds along the
                // normal. For example, a at (3,0) hits a still b on its right: n is (1,0) and
                // approach is 3, so a ends at (0,0) and b at (3,0).
                float approach = a.vel.dot(n) - b.vel.dot(n);
                if (approach > 0) {
                    a.vel.mulAdd(n, -approach);
                    b.vel.mulAdd(n, approach);
                }
            }
        }
        for (Entity e : balls) {
            BallComponent b = bm.get(e);
            // A pocketed ball skips the cushion check.
            if (!b.potted && !pocket(e, b)) cushion(b);
        }
    }

    private boolean pocket(Entity e, BallComponent b) {
        for (Vector2 p : POCKETS) {
            if (b.pos.dst(p) < Config.HOLE_RADIUS) {
                b.potted = true;
                b.vel.setZero();
                // getSystem needs a GameLogicsSystem in this engine; GameEngine adds one.
                getEngine().getSystem(GameLogicsSystem.class).pot(e, b);
                return true;
            }
        }
        return false;
    }

    private void cushion(BallComponent b) {
        boolean hit = false;
        // Only a velocity that heads outward is flipped, so a ball that is already turning back is
        // not flipped again.
        if (b.pos.x < R && b.vel.x < 0 || b.pos.x > WIDTH - R && b.vel.x > 0) {
            b.vel.x = -b.vel.x;
            hit = true;
        }
        if (b.pos.y < R && b.vel.y < 0 || b.pos.y > HEIGHT - R && b.vel.y > 0) {
            b.vel.y = -b.vel.y;
            hit = true;
        }
        b.pos.set(MathUtils.clamp(b.pos.x, R, WIDTH - R), MathUtils.clamp(b.pos.y, R, HEIGHT - R));
        if (hit) {
            // The loss is applied once per step, even when both walls are hit in a corner.
            b.vel.scl(Config.getBallConfig(b.white).BLOCK_HIT_LOST);
        }
    }
}
