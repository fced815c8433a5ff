/*
 * Plays the score-mode overlay effects above the table: the completion banner, fireworks,
 * ball-removal trails and life icons that fly to the life counter. Game logic asks for each effect
 * by setting a flag on the shared GameStateData singleton. act polls these flags every frame and
 * clears each one before running its handler, so each request plays once. The completion flag
 * leads into the fireworks flag after a delay, and the fireworks sequence ends by clearing the
 * stage and showing the win view. The extra assets are loaded in the constructor and unloaded in
 * dispose under the same performance test.
 */
package com.obbevel.pool.billiards.mabstudio.view.score;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.obbevel.pool.billiards.mabstudio.PoolGame;
import com.obbevel.pool.billiards.mabstudio.data.SoundData;
import com.obbevel.pool.billiards.mabstudio.engine.GameEngine;
import com.obbevel.pool.billiards.mabstudio.engine.GameLogicsSystem;
import com.obbevel.pool.billiards.mabstudio.engine.GameStateData;
import com.obbevel.pool.billiards.mabstudio.panel.score.ContinueScorePanel;
import com.obbevel.pool.billiards.mabstudio.screen.GameScreenScore;
import com.obbevel.pool.billiards.mabstudio.sound.SoundPlayer;
import com.obbevel.pool.billiards.mabstudio.view.GameUpViewBase;
import com.obbevel.pool.billiards.mabstudio.view.daily.WinViewDailyBase;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.SkeletonData;
import com.qs.actor.MyParticleActor;
import com.qs.assets.AssetsValues;
import com.qs.assets.MyAssets;
import com.qs.ui.loader.ManagerUILoader;
import com.qs.utils.global.GlobalSkeletonRenderer;
import com.qs.utils.spine.SkeletonActor2;

public class GameUpViewScore extends GameUpViewBase {
    /**
     * These four assets are queued only when performance is above 1, and dispose unloads this same
     * set under the same test.
     */
    private final String completion_spine_path = "spineanimation/Completion.json";
    private final String fireworks_effect_path="effect5/taiqiuyanhua_lizi";
    private final String light_center_path="effect5/light_center.png";
    private final String light_tail_path="effect5/light_tail.png";
    /**
     * Taken from the current screen when it is a GameScreenScore and null otherwise. The
     * fireworks, completion and continue handlers add their actors and actions to it.
     */
    private Stage stage;
    /**
     * Number of fireworks launched in the current fireworks sequence. It is reset each time the
     * sequence starts.
     */
    private int effectPlayCount;
    /**
     * Number of launched fireworks whose particle effect has completed. Each firework actor
     * increments it itself, and the fireworks action compares it with effectPlayCount.
     */
    private int playCount;
    public GameUpViewScore(GameEngine gameEngine) {
        super(gameEngine);
        if (PoolGame.getGame().getScreen() instanceof GameScreenScore) {
            stage = ((GameScreenScore) PoolGame.getGame().getScreen()).stage;
        }
        // lazyload and unloaded belong to the base view. Setting unloaded to false lets dispose
        // release these assets exactly once.
        if (lazyload) {
           unloaded=false;
            if (AssetsValues.performance > 1) {
                MyAssets.getManager().load(completion_spine_path, SkeletonData.class);
                MyAssets.getManager().load(fireworks_effect_path, ParticleEffect.class);
                MyAssets.getManager().load(light_center_path,Texture.class,ManagerUILoader.textureParameter);
                MyAssets.getManager().load(light_tail_path,Texture.class,ManagerUILoader.textureParameter);

            }
            // Blocks until every queued asset is ready, so the later get calls find them. It runs
            // even when nothing extra was queued.
            MyAssets.getManager().finishLoading();
        }

    }

    /**
     * Spawns addLifeAnimJumpNumber life icons at once, each flying from a fixed spot to the life
     * counter. When the score has reached the target, it also schedules the win.
     */
    private void addLifeAnimJump() {
        // The win runs 0.5 s after this call, while each icon takes 0.3 + 0.2 + 1 = 1.5 s to
        // arrive, so onWin runs before the icons land.
        if (GameStateData.instance.score >=GameStateData.instance.scoretarget) {
            //接下来胜利
            addAction(Actions.sequence(Actions.delay(0.5f),Actions.run(new Runnable() {
                @Override
                public void run() {
                    gameEngine.engine.getSystem(GameLogicsSystem.class).onWin();
                }
            })));
        }
        for (int i = 0; i < GameStateData.instance.addLifeAnimJumpNumber; i++) {
            Image actor=new Image(GameStateData.instance.gameMidData.life.getDrawable());
            actor.setPosition(300,760,Align.center);
            if (AssetsValues.performance > 1) {
                // Each icon gets its own copy of the trail effect. The trail follows the icon's
                // centre every frame and removes itself once the icon is hidden by
                // Actions.visible(false).
                ParticleEffect particleEffect=new ParticleEffect(MyAssets.getManager().get(life_tail_path));
                addActor(new MyParticleActor(particleEffect){
                    @Override
                    public void act(float delta) {
                        super.act(delta);
                        setPosition(actor.getX(Align.center),actor.getY(Align.center));
                        if (!actor.isVisible()) {
                            remove();
                        }
                    }
                });
            }
            addActor(actor);
            actor.setOrigin(Align.center);
            actor.setScale(0.1f,0.1f);
            // Each icon grows from 0.1 to full size over 0.3 s while drifting by a random offset
            // of up to ±100 on each axis. It then pauses for 0.2 s and flies to lifeX/lifeY in 1
            // s. When it lands, lifeDisplay goes up by one, so 3 icons raise it by 3.
            actor.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1f,1f,0.3f, Interpolation.swingOut),Actions.moveBy(MathUtils.random(-100,100),MathUtils.random(-100,100),0.3f, Interpolation.fastSlow)),
                    Actions.delay(0.2f),
                    Actions.moveToAligned(GameStateData.instance.lifeX,GameStateData.instance.lifeY,Align.center,1f),
                    Actions.visible(false),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            GameStateData.instance.setLifeDisplay(GameStateData.instance.lifeDisplay + 1);
                            GameStateData.instance.addLightAnim = true;
                        }
                    }),
                    Actions.removeActor()));
        }

    }
    private void addPlayYanHuaEffector() {
        // The count is taken once because the loop below removes positions from the shared array
        // as it launches them.
        final int size=GameStateData.instance.yanHuaLaunchPos.size;
        playCount=0;
        effectPlayCount=0;
        // The action ticks every 0.1 s, launching at most one firework per tick. Returning true
        // ends the action.
        addAction(new Action() {
            float passTime=0,addTime=0.1f;
            boolean soundPlayed;
            @Override
            public boolean act(float delta) {
                passTime+=delta;
                if (passTime >= addTime) {
                    // The timer is reset to zero rather than reduced by addTime, so any leftover
                    // frame time is dropped.
                    passTime=0;
                    if (effectPlayCount <size) {
                        final Vector2 effectPos = GameStateData.instance.yanHuaLaunchPos.random();
                        // Removing the chosen position stops a spot from being picked twice. With
                        // identity false, removeValue drops the first element that equals it.
                        GameStateData.instance.yanHuaLaunchPos.removeValue(effectPos,false);
                        if (AssetsValues.performance >= 2) {
                            ParticleEffect fireworks = MyAssets.getManager().get(fireworks_effect_path);
                            // When its effect completes, the burst counts itself into playCount
                            // and leaves the group. That count is what lets the sequence finish.
                            final MyParticleActor actor=new MyParticleActor(true,fireworks){
                                @Override
                                public void act(float delta) {
                                    super.act(delta);
                                    if (getParticleEffect().isComplete()) {
                                        playCount++;
                                        remove();
                                    }
                                }
                            };
                            final Image light_center=new Image(MyAssets.getManager().get(light_center_path, Texture.class));
                            final Image light_tail=new Image(MyAssets.getManager().get(light_tail_path,Texture.class));
                            addAction(Actions.sequence(
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            light_center.setScale(0.6f);
                                            // The rocket head starts near the bottom edge and
                                            // rises to the launch point in 0.5 s. Its x is shifted
                                            // by width*0.4/2, so an image 50 wide sits 10 units
                                            // right of effectPos.x.
                                            light_center.setPosition(effectPos.x+light_center.getWidth()*0.4f/1/2,0+light_center.getHeight()*0.4f/1/2,Align.center);
                                            // The tail starts with zero height and stretches to
                                            // 0.65 while it rises with the head.
                                            light_tail.setScale(0.65f,0f);
                                            light_tail.setPosition(effectPos.x+light_tail.getWidth()*0.4f/1/2,0+light_tail.getHeight()/1/2,Align.center);
                                            addActor(light_center);
                                            addActor(light_tail);
                                            light_center.addAction( Actions.moveToAligned(effectPos.x+light_center.getWidth()*0.4f/1/2,effectPos.y+light_center.getHeight()*0.4f/1/2,Align.center,0.5f));
                                            light_tail.addAction(Actions.sequence( Actions.parallel(Actions.scaleTo(0.65f,0.65f,0.5f),Actions.moveToAligned(effectPos.x+light_tail.getWidth()*0.35f/1/2,effectPos.y-light_tail.getHeight()*0.35f/1/2+light_center.getHeight()*0.4f/1/2,Align.center,0.5f))));
                                        }
                                    }),
                                    Actions.delay(0.5f),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            removeActor(light_tail);
                                            removeActor(light_center);
                                            actor.setPosition(effectPos.x,effectPos.y,Align.center);
                                            addActor(actor);
                                        }
                                    })

                            ));
                            effectPlayCount++;
                        } else {
                            // On lower performance, no effect plays and both counters jump
                            // straight to size. The completion check below then ends the sequence
                            // on this same tick.
                            effectPlayCount=playCount=size;
                        }
                    }
                    // The sound starts with the first launch. It is stopped once the number of
                    // completed bursts equals the starting count.
                    if(effectPlayCount==1 && !soundPlayed){
                        soundPlayed=true;
                        SoundPlayer.instance.playsound(SoundData.FireWorks);
                    }else if(playCount==size){
                        SoundPlayer.instance.stopsound(SoundData.FireWorks);
                    }
                    // The sequence finishes on the first tick where completed bursts equal
                    // launched ones. With no launch positions, that is the very first tick. After
                    // 0.5 s, every actor on the stage root is replaced by the win view.
                    if (PoolGame.getGame() != null && playCount==effectPlayCount ) {
                        stage.addAction(Actions.sequence(Actions.delay(0.5f),Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                stage.getRoot().clearChildren();
                                stage.addActor(WinViewDailyBase.initWinView(GameStateData.instance.maxcombo));
                            }
                        })));
                        return true;
                    }



                }

                return false;
            }
        });
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Shows the banner with its sound, then sets playYanHuaEffect after 1 s, or 1.5 s when the
        // spine banner plays. postRunnable makes a later frame's act pick up the flag.
        if (GameStateData.instance.showComplete) {
            GameStateData.instance.showComplete = false;
            showCompletion();
            float delay = 1;
            if (AssetsValues.performance > 1) {
                delay = 1.5f;
            }
            if (AssetsValues.performance > 1) {
                SoundPlayer.instance.playsound(SoundData.Completion);
            } else {
                SoundPlayer.instance.playsound(SoundData.Highlight_Show);
            }
            stage.addAction(Actions.sequence(Actions.delay(delay),Actions.run(new Runnable() {
                @Override
                public void run() {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            GameStateData.instance.playYanHuaEffect=true;
                        }
                    });
                }
            })));
        }
        // Each fireworks request starts a new action that resets the shared counters.
        if (GameStateData.instance.playYanHuaEffect) {
            GameStateData.instance.playYanHuaEffect=false;
            addPlayYanHuaEffector();
        }
        // The handler reads its parallel position and entity arrays from GameStateData.
        if (GameStateData.instance.removeBallAnim) {
            GameStateData.instance.removeBallAnim = false;
            this.removeBallAnim(GameStateData.instance.removeBallAnimFrom, GameStateData.instance.removeBallAnimTo, GameStateData.instance.toRemoveEntity);
        }
        // The continue panel is added to the stage, not to this group.
        if (GameStateData.instance.showContinue) {
            GameStateData.instance.showContinue = false;
            stage.addActor(new ContinueScorePanel(false));
        }
        if (GameStateData.instance.addLifeAnimJump) {
            GameStateData.instance.addLifeAnimJump=false;
            addLifeAnimJump();

        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // Assets are unloaded only once, guarded by unloaded, and only the paths the constructor
        // queued under the same performance test.
        if (lazyload&&!unloaded) {
            unloaded=true;
            if (AssetsValues.performance > 1) {
                MyAssets.getManager().unload(completion_spine_path);
                MyAssets.getManager().unload(fireworks_effect_path);
                MyAssets.getManager().unload(light_center_path);
                MyAssets.getManager().unload(light_tail_path);
            }
        }
    }


    /**
     * The three arrays are parallel by index, and toRemove.size entries are used, so both position
     * arrays need at least that many. Positions are converted in place to this group's local
     * coordinates, which changes the caller's vectors.
     */
    public void removeBallAnim(Array<Vector2> toRemoveBallPos, Array<Vector2> particleEffectPosArray, Array<Entity> toRemove) {
        for (Vector2 toRemoveBallpo : toRemoveBallPos) {
            stageToLocalCoordinates(toRemoveBallpo);
        }
        for (Vector2 vector2 : particleEffectPosArray) {
            stageToLocalCoordinates(vector2);
        }
        for (int i = 0; i < toRemove.size; i++) {
            final Vector2 toRemoveBallpo = toRemoveBallPos.get(i);
            final Vector2 particleEffectPos = particleEffectPosArray.get(i);
            final Entity toremove = toRemove.get(i);
            ParticleEffect particleEffect = null;
            if (AssetsValues.performance >= 0) {
                particleEffect = new ParticleEffect(MyAssets.getManager().get(ball_tail_path));
            }
            // This is an invisible carrier that moves along the path. The trail particle follows
            // it and removes itself once the carrier is hidden.
            Actor actor = new Actor();
            if (AssetsValues.performance >= 0) {
                if (particleEffect != null) {
                    addActor(new MyParticleActor(false, particleEffect) {
                        @Override
                        public void act(float delta) {
                            super.act(delta);
                            setPosition(actor.getX(Align.center), actor.getY(Align.center));
                            if (!actor.isVisible()) {
                                remove();
                            }
                        }
                    });
                }
            }
            // On higher performance, a spine burst plays at the ball's spot, scaled to 0.625.
            if (AssetsValues.performance > 1) {
                SkeletonData sd = MyAssets.getManager().get("spine3/csdjxs.skel");
                SkeletonActor2 mSkeletonActor = new SkeletonActor2(GlobalSkeletonRenderer.getSkeletonRenderer(), sd);
                Group group1 = new Group();
                group1.addActor(mSkeletonActor);
                group1.setPosition(toRemoveBallpo.x, toRemoveBallpo.y);
                mSkeletonActor.state.setAnimation(0, "animation4", false);
                group1.setScale(0.625f);
                addActor(group1);
            }
            actor.setPosition(toRemoveBallpo.x, toRemoveBallpo.y, Align.center);
            addActor(actor);
            // Dividing the distance by 750 gives a constant speed of 750 units per second. For
            // example, points 375 apart take 0.5 s.
            float dst=toRemoveBallpo.dst(particleEffectPos);
            // The order matters. Hiding first makes the trail remove itself, and the run step uses
            // actor.getParent(), which must happen before removeActor detaches the carrier.
            actor.addAction(Actions.sequence(Actions.moveToAligned(particleEffectPos.x,particleEffectPos.y,Align.center,dst/750),Actions.visible(false),Actions.run(new Runnable() {
                @Override
                public void run() {
                    // The entity leaves the engine only when the carrier arrives, and the shoot
                    // line is flagged for recomputation.
                    if (gameEngine != null) {
                        gameEngine.engine.removeEntity(toremove);
                        GameStateData.instance.needUpdateShootline = true;
                    }
                    SoundPlayer.instance.playsound(SoundData.Ball_Remove);

                    if (AssetsValues.performance > 1) {
                        SkeletonData sd = MyAssets.getManager().get("spine3/csdaoju.skel");
                        SkeletonActor2 mSkeletonActor = new SkeletonActor2(GlobalSkeletonRenderer.getSkeletonRenderer(), sd);
                        Group group2 = new Group();
                        group2.addActor(mSkeletonActor);
                        group2.setPosition(particleEffectPos.x, particleEffectPos.y);
                        mSkeletonActor.state.setAnimation(0, "animation", false);
                        actor.getParent().addActor(group2);

                    }
                    GameStateData.instance.addBallScoreAnim = true;
                    // Each ball adds itemToRemoveballscore when its carrier arrives, so N balls
                    // add it N times.
                    gameEngine.engine.getSystem(GameLogicsSystem.class).addScore(GameStateData.instance.itemToRemoveballscore);
                }
            }),Actions.removeActor()
            ));
        }

    }


    public void showCompletion() {
        // Without spine, the text is set fully opaque and fades to zero over 1 s. clearActions
        // restarts a fade that is already running.
        if (AssetsValues.performance <= 1) {
            completion_text.setColor(1, 1, 1, 1);
            completion_text.clearActions();
            completion_text.addAction(Actions.alpha(0, 1, Interpolation.slowFast));
        } else {
            SkeletonData sd = MyAssets.getManager().get(completion_spine_path);
            final SkeletonActor2 mSkeletonActor = new SkeletonActor2(GlobalSkeletonRenderer.getSkeletonRenderer(), sd);
            mSkeletonActor.state.setAnimation(0, "completion", false);
            mSkeletonActor.setPosition(320, 685, Align.center);
            // The listener removes the skeleton when its "completion" animation finishes.
            mSkeletonActor.state.addListener(new AnimationState.AnimationStateAdapter() {
                @Override
                public void complete(AnimationState.TrackEntry entry) {
                    if (entry.getAnimation().getName().equals("completion")) {
                        mSkeletonActor.remove();
                    }
                    super.complete(entry);
                }
            });
            // The skeleton is inserted directly after completion_text in the same parent, so it
            // draws just above the text.
            completion_text.getParent().addActorAfter(completion_text, mSkeletonActor);
        }
    }
}
