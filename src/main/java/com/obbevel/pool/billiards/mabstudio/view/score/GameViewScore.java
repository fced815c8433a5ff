/*
 * Draws a pool table as scene2d images in physics units inside one scaled group, so ball positions
 * from the engine are used without conversion. Each frame act copies every ball's position and
 * potted flag onto its image, enables the ClubPanel only while the logic system reports ready, and
 * redraws the aim guides when GameStateData.needUpdateShootline is raised. Touches on the table
 * turn into a unit aim vector from the cue ball and raise that flag; the panel's shoot passes the
 * same vector with its power to the logic system. The constructor takes the engine from the
 * current screen, so a GameScreenScore must be active when this view is built.
 */
package com.obbevel.pool.billiards.mabstudio.view.score;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.obbevel.pool.billiards.mabstudio.Config;
import com.obbevel.pool.billiards.mabstudio.PoolGame;
import com.obbevel.pool.billiards.mabstudio.engine.AimLine;
import com.obbevel.pool.billiards.mabstudio.engine.BallComponent;
import com.obbevel.pool.billiards.mabstudio.engine.GameEngine;
import com.obbevel.pool.billiards.mabstudio.engine.GameLogicsSystem;
import com.obbevel.pool.billiards.mabstudio.engine.GameStateData;
import com.obbevel.pool.billiards.mabstudio.engine.PhysicsSystem;
import com.obbevel.pool.billiards.mabstudio.panel.ClubPanel;
import com.obbevel.pool.billiards.mabstudio.screen.GameScreenScore;
import com.qs.assets.MyAssets;
import com.qs.ui.loader.ManagerUILoader;

/**
 * The table of the game on this screen, drawn in table units scaled down onto the stage: cushions,
 * cloth, pockets and the balls where the engine has them. Touching the table aims; the aim line
 * runs to the first ball or cushion in the way and shows where a hit ball and the cue ball go.
 * The ClubPanel beside the table pulls the cue and shoots.
 */
public class GameViewScore extends GameViewScoreBase {
    /**
     * Loaded in the constructor and unloaded in dispose.
     */
    private static final String WHITE = "ccs/pics/white.png", CIRCLE = "ccs/pics/circle.png";
    /**
     * Object balls take colours in the order the engine lists them, cycling after eight, so the
     * ninth reuses the first.
     */
    private static final Color[] COLORS = {Color.valueOf("FDD835"), Color.valueOf("1E88E5"), Color.valueOf("E53935"),
            Color.valueOf("8E24AA"), Color.valueOf("FB8C00"), Color.valueOf("00ACC1"), Color.valueOf("6D4C41"), Color.valueOf("EC407A")};
    /**
     * RAIL is the border on each side, half the difference of the two table widths; LINE is the
     * guide thickness in table units.
     */
    private static final float RAIL = (Config.TABLE_WIDTH - Config.TABLE_WIDTH3) / 2, LINE = 10;
    private final GameEngine gameEngine;
    private final GameLogicsSystem logic;
    private final BallComponent cueBall;
    private final Group table = new Group();
    private final Array<BallComponent> balls = new Array<>();
    private final Array<Image> ballImages = new Array<>();
    private final Image aimLine, hitLine, cueLine, ghost, cue;
    /**
     * aim starts pointing up, so guides show before the first touch; tmp is scratch shared by
     * aimAt and updateShootline.
     */
    private final Vector2 aim = new Vector2(0, 1), ghostPos = new Vector2(), tmp = new Vector2();

    public GameViewScore() {
        gameEngine = ((GameScreenScore) PoolGame.getGame().getScreen()).gameEngine;
        logic = gameEngine.engine.getSystem(GameLogicsSystem.class);
        cueBall = gameEngine.cueBall;
        // Loaded and finished at once because image() calls get on these textures right away.
        MyAssets.getManager().load(WHITE, Texture.class, ManagerUILoader.textureParameter);
        MyAssets.getManager().load(CIRCLE, Texture.class, ManagerUILoader.textureParameter);
        MyAssets.getManager().finishLoading();
        setTouchable(Touchable.childrenOnly);
        // Children and listener coordinates of the scaled table are in table units; with a scale
        // of 0.5 a 100-unit image would draw 50 pixels wide.
        table.setPosition(GameEngine.FIELD_X, GameEngine.FIELD_Y);
        table.setScale(GameEngine.SCALE);
        table.setSize(PhysicsSystem.WIDTH, PhysicsSystem.HEIGHT);
        addActor(table);
        // Children draw in the order they are added: frame, cloth, pockets, guides, ghost, balls
        // and finally the cue on top.
        image(WHITE, -RAIL, -RAIL, PhysicsSystem.WIDTH + 2 * RAIL, PhysicsSystem.HEIGHT + 2 * RAIL, Color.valueOf("5D4037"));
        image(WHITE, 0, 0, PhysicsSystem.WIDTH, PhysicsSystem.HEIGHT, Color.valueOf("2E7D32"));
        for (Vector2 p : PhysicsSystem.POCKETS) {
            image(CIRCLE, p.x - Config.HOLE_RADIUS, p.y - Config.HOLE_RADIUS, 2 * Config.HOLE_RADIUS, 2 * Config.HOLE_RADIUS, Color.BLACK);
        }
        // Zero width until updateShootline sizes and turns them.
        aimLine = image(WHITE, 0, 0, 0, LINE, Color.WHITE);
        hitLine = image(WHITE, 0, 0, 0, LINE, Color.YELLOW);
        cueLine = image(WHITE, 0, 0, 0, LINE, Color.LIGHT_GRAY);
        float d = 2 * Config.BALL_RADIUS;
        // A faint ball-size circle marking where the cue ball's centre is at contact.
        ghost = image(CIRCLE, 0, 0, d, d, new Color(1, 1, 1, 0.35f));
        for (Entity entity : gameEngine.engine.getEntitiesFor(Family.all(BallComponent.class).get())) {
            BallComponent b = entity.getComponent(BallComponent.class);
            balls.add(b);
            // balls and ballImages share indexes, which act relies on; balls.size - 1 is this
            // ball's own index after the add.
            ballImages.add(image(CIRCLE, 0, 0, d, d, b.white ? Color.WHITE : COLORS[(balls.size - 1) % COLORS.length]));
        }
        // The origin's 14 is half the cue's 28 thickness, so rotation pivots at the middle of its
        // near end.
        cue = image(WHITE, 0, 0, 1300, 28, Color.valueOf("D7B377"));
        cue.setOrigin(0, 14);
        table.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                aimAt(x, y);
                // Returning true claims the touch, so the drags that follow reach touchDragged.
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                aimAt(x, y);
            }
        });
        // The inline subclass sends the current aim vector along with the panel's power.
        clubPanel = new ClubPanel() {
            @Override
            protected void shoot(float power) {
                logic.shoot(aim, power);
            }
        };
        // Placed in this group's stage units, not in table units.
        clubPanel.setPosition(605, 260);
        addActor(clubPanel);
        // Raised so the first act draws the guides.
        GameStateData.instance.needUpdateShootline = true;
    }

    private Image image(String texture, float x, float y, float width, float height, Color color) {
        Image image = new Image(MyAssets.getManager().get(texture, Texture.class));
        image.setBounds(x, y, width, height);
        image.setColor(color);
        // With every image untouchable, a touch on the cloth hits the table group itself; the
        // rails lie outside its bounds and do not aim.
        image.setTouchable(Touchable.disabled);
        table.addActor(image);
        return image;
    }

    private void aimAt(float x, float y) {
        // Ignored while the logic is not ready and when the touch is exactly on the cue ball's
        // centre, where the offset is zero and could not be normalised.
        if (!logic.ready() || tmp.set(x, y).sub(cueBall.pos).isZero()) return;
        aim.set(tmp).nor();
        // Only raises the flag, so any number of drags in one frame cost one recompute in act.
        GameStateData.instance.needUpdateShootline = true;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        for (int i = 0; i < balls.size; i++) {
            BallComponent b = balls.get(i);
            // Potted balls are hidden but still follow their component's position.
            ballImages.get(i).setVisible(!b.potted);
            // Positions are ball centres, images are placed by their lower-left corner.
            ballImages.get(i).setPosition(b.pos.x - Config.BALL_RADIUS, b.pos.y - Config.BALL_RADIUS);
        }
        boolean ready = logic.ready();
        clubPanel.setTouchable(ready ? Touchable.enabled : Touchable.disabled);
        if (GameStateData.instance.needUpdateShootline) {
            GameStateData.instance.needUpdateShootline = false;
            updateShootline();
        }
        aimLine.setVisible(ready);
        ghost.setVisible(ready);
        // The hit and cue guides show only when the last updateShootline gave them a length.
        hitLine.setVisible(ready && hitLine.getWidth() > 0);
        cueLine.setVisible(ready && cueLine.getWidth() > 0);
        cue.setVisible(ready);
        // The cue's near end sits a radius plus 20 behind the ball's centre, plus 400 per unit of
        // power; at power 0.5 that is the radius plus 220.
        float back = Config.BALL_RADIUS + 20 + clubPanel.power * 400;
        // Taking off originY runs the cue's centre line, not its lower edge, through the ball.
        cue.setPosition(cueBall.pos.x - aim.x * back, cueBall.pos.y - aim.y * back - cue.getOriginY());
        // Adding 180 turns the cue to point away from the aim, so it lies behind the ball.
        cue.setRotation(aim.angleDeg() + 180);
    }

    /**
     * Runs the aim line from the cue ball to the first ball or cushion in the way. Where a ball is
     * hit, the hit line shows where it goes and the cue line where the cue ball glances off.
     */
    private void updateShootline() {
        // At contact the two centres are d apart.
        float r = Config.BALL_RADIUS, d = 2 * r;
        Vector2 p = cueBall.pos;
        // Distance along aim before the centre reaches the cushion line one radius inside the
        // edge; a zero component never reaches it. With width 1000, r 20, p.x 480 and aim.x 0.5
        // this gives 500 / 0.5 = 1000.
        float tx = aim.x > 0 ? (PhysicsSystem.WIDTH - r - p.x) / aim.x : aim.x < 0 ? (r - p.x) / aim.x : Float.MAX_VALUE;
        float ty = aim.y > 0 ? (PhysicsSystem.HEIGHT - r - p.y) / aim.y : aim.y < 0 ? (r - p.y) / aim.y : Float.MAX_VALUE;
        // The nearer cushion wins, clamped to 0 if the centre is already past a cushion line.
        float best = Math.max(0, Math.min(tx, ty));
        BallComponent target = null;
        for (BallComponent b : balls) {
            if (b == cueBall || b.potted) continue;
            tmp.set(b.pos).sub(p);
            // along projects the offset to the ball onto aim; across2 is the squared sideways
            // distance by Pythagoras.
            float along = tmp.dot(aim), across2 = tmp.len2() - along * along;
            // A ball behind the cue ball, or passing at d or more to the side, is not touched.
            if (along <= 0 || across2 >= d * d) continue;
            // Steps back from the closest approach to where the centres are d apart; with d 40,
            // along 200 and across 24 it gives 200 - 32 = 168.
            float t = along - (float) Math.sqrt(d * d - across2);
            // Strict comparison keeps the earlier ball on a tie and prefers the cushion when a
            // ball is exactly as far.
            if (t < best) {
                best = t;
                target = b;
            }
        }
        ghostPos.set(p).mulAdd(aim, best);
        line(aimLine, p, aim, best);
        ghost.setPosition(ghostPos.x - r, ghostPos.y - r);
        // Reset each time so old guides disappear when nothing is hit.
        hitLine.setWidth(0);
        cueLine.setWidth(0);
        if (target != null) {
            // The line of centres at contact, which is the direction the hit ball leaves in.
            Vector2 n = new Vector2(target.pos).sub(ghostPos).nor();
            float hitLength = PoolGame.getGame().extendLine ? AimLine.extendHitLineLength : AimLine.hitLineLength;
            // Guide lengths are given in stage units, so they are divided by the scale to keep the
            // same on-screen length.
            line(hitLine, target.pos, n, hitLength / GameEngine.SCALE);
            // Removes the part of aim along n, leaving the tangent the cue ball glances along; for
            // a full hit it is nearly zero and the 0.01 test skips the line.
            tmp.set(aim).mulAdd(n, -aim.dot(n));
            if (tmp.len() > 0.01f) line(cueLine, ghostPos, tmp.nor(), AimLine.updateAimLineLength / GameEngine.SCALE);
        }
    }

    private void line(Image image, Vector2 from, Vector2 dir, float length) {
        // The origin sits at mid-thickness at the start, so the line turns about from and its
        // centre line passes through it.
        image.setOrigin(0, LINE / 2);
        image.setBounds(from.x, from.y - LINE / 2, length, LINE);
        image.setRotation(dir.angleDeg());
    }

    @Override
    public void dispose() {
        MyAssets.getManager().unload(WHITE);
        MyAssets.getManager().unload(CIRCLE);
    }
}
