/*
 * Builds the top overlay from a layout file and writes the life icon, its centre and the score
 * label's centre into GameStateData, in this group's coordinates, for other code to read. Each
 * frame it reads GameStateData back: it copies the displayed life count and, for each raised flag,
 * clears it and plays one pulse. The constructor queues the particle trails and, on higher
 * performance levels, the spine skeletons, then blocks on finishLoading so every asset is ready
 * before the layout is read. dispose unloads them again under the same conditions.
 */
package com.obbevel.pool.billiards.mabstudio.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.esotericsoftware.spine.SkeletonData;
import com.obbevel.pool.billiards.mabstudio.engine.GameEngine;
import com.obbevel.pool.billiards.mabstudio.engine.GameStateData;
import com.qs.assets.AssetsValues;
import com.qs.assets.MyAssets;
import com.qs.ui.ManagerUIEditor;
import com.qs.utils.global.GlobalViewPort;

/**
 * The overlay above the table: the score, the target and the lives. It loads the trails and
 * skeletons of the ball and life flights, and pulses the score and the life icon when the game
 * asks for it.
 */
public class GameUpViewBase extends Group implements Disposable {
    /**
     * Loaded only when not already loaded, and dispose leaves it loaded.
     */
    private static final String ui = "ccs/game/gameUp.json";
    /**
     * Each skeleton also pulls in the atlas of the same name through the loader in MyAssets.
     */
    private static final String[] skeletons = {"spine3/csdjxs.skel", "spine3/csdaoju.skel"};
    protected GameEngine gameEngine;
    protected boolean lazyload = true;
    /**
     * Cleared when the constructor queues its loads; dispose unloads only while it is false.
     */
    protected boolean unloaded = true;
    protected String life_tail_path = "effect5/life_tail";
    protected String ball_tail_path = "effect5/ball_tail";
    /**
     * Found in the layout but not used here; protected so subclasses can reach it.
     */
    protected Actor completion_text;
    private final Label score, life;
    private final Image lifeIcon;

    public GameUpViewBase(GameEngine gameEngine) {
        this.gameEngine = gameEngine;
        // The group covers the whole world, so placing the layout against its top edge pins it to
        // the top of the screen.
        setSize(GlobalViewPort.getShipeiExtendViewport().getWorldWidth(), GlobalViewPort.getShipeiExtendViewport().getWorldHeight());
        setTouchable(Touchable.childrenOnly);
        if (lazyload) {
            unloaded = false;
            MyAssets.getManager().load(life_tail_path, ParticleEffect.class);
            MyAssets.getManager().load(ball_tail_path, ParticleEffect.class);
            if (AssetsValues.performance > 1) {
                for (String skeleton : skeletons) MyAssets.getManager().load(skeleton, SkeletonData.class);
            }
        }
        if (!MyAssets.getManager().isLoaded(ui)) MyAssets.getManager().load(ui, ManagerUIEditor.class);
        // Blocks until everything queued is loaded, so the get on the next line and later lookups
        // of the trails cannot fail for lack of loading.
        MyAssets.getManager().finishLoading();
        Group ccsg = MyAssets.getManager().get(ui, ManagerUIEditor.class).createGroup();
        // Puts the layout's top centre on the group's top centre.
        ccsg.setPosition(getWidth() / 2, getHeight(), Align.top);
        addActor(ccsg);
        GameStateData s = GameStateData.instance;
        score = ccsg.findActor("score");
        life = ccsg.findActor("life");
        lifeIcon = ccsg.findActor("life_icon");
        completion_text = ccsg.findActor("completion_text");
        ccsg.<Label>findActor("target").setText("Target " + s.scoretarget);
        s.gameMidData.life = lifeIcon;
        // Maps the icon's centre from its own coordinates into this group's; for a 40 by 40 icon
        // the local point is (20, 20).
        Vector2 lifePos = lifeIcon.localToAscendantCoordinates(this, new Vector2(lifeIcon.getWidth() / 2, lifeIcon.getHeight() / 2));
        s.lifeX = lifePos.x;
        s.lifeY = lifePos.y;
        // Same mapping for the score label, copied into the existing scorePos vector.
        s.scorePos.set(score.localToAscendantCoordinates(this, new Vector2(score.getWidth() / 2, score.getHeight() / 2)));
        score.setText("" + s.score);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        GameStateData s = GameStateData.instance;
        // Written every frame, so the life count needs no flag.
        life.setText("" + s.lifeDisplay);
        if (s.addBallScoreAnim) {
            // Cleared before the pulse, so the pulse plays once per raise, and several raises
            // within one frame still give one pulse.
            s.addBallScoreAnim = false;
            score.setText("" + s.score);
            // Stops a tint still running, so a new score restarts from yellow instead of queuing
            // behind the old fade.
            score.clearActions();
            score.addAction(Actions.sequence(Actions.color(Color.YELLOW), Actions.color(Color.WHITE, 0.4f)));
        }
        if (s.addLightAnim) {
            s.addLightAnim = false;
            lifeIcon.clearActions();
            // scaleTo goes to an absolute scale from wherever the icon is; without this reset a
            // pulse cut off at, say, 1.2 would start the next one from there.
            lifeIcon.setScale(1);
            lifeIcon.addAction(Actions.sequence(Actions.scaleTo(1.4f, 1.4f, 0.1f), Actions.scaleTo(1, 1, 0.15f)));
        }
    }

    /**
     * Unloads what the constructor loaded; the subclass raises unloaded after its own.
     */
    @Override
    public void dispose() {
        // performance is read again here, so it must have the value it had at construction for the
        // skeleton unloads to pair up with the loads.
        if (lazyload && !unloaded) {
            MyAssets.getManager().unload(life_tail_path);
            MyAssets.getManager().unload(ball_tail_path);
            if (AssetsValues.performance > 1) {
                for (String skeleton : skeletons) MyAssets.getManager().unload(skeleton);
            }
        }
    }
}
