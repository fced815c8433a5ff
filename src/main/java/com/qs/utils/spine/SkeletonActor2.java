/*
 * Plays a spine skeleton inside scene2d. act advances the AnimationState by the frame delta and
 * poses the skeleton. draw moves the skeleton to the actor's position, tints it and renders it
 * with the shared renderer. Callers choose animations through the public state.
 */
package com.qs.utils.spine;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;

/**
 * An actor that plays a spine skeleton at its position.
 */
public class SkeletonActor2 extends Actor {
    public AnimationState state;
    private final Skeleton skeleton;
    private final SkeletonRenderer renderer;

    public SkeletonActor2(SkeletonRenderer renderer, SkeletonData skeletonData) {
        this.renderer = renderer;
        skeleton = new Skeleton(skeletonData);
        state = new AnimationState(new AnimationStateData(skeletonData));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The update must come before apply, or the pose shown lags one frame behind the animation
        // time.
        state.update(delta);
        state.apply(skeleton);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        skeleton.setPosition(getX(), getY());
        // Multiplies alpha by parentAlpha, so a 0.5-alpha actor inside a 0.5-alpha parent draws at
        // 0.25.
        skeleton.getColor().set(getColor()).a *= parentAlpha;
        // Recomputes bone positions after the move; without it the skeleton would draw at its
        // previous position.
        skeleton.updateWorldTransform();
        // The renderer may switch blend modes per slot, so the batch's blend functions are saved
        // and then restored for later actors.
        int src = batch.getBlendSrcFunc(), dst = batch.getBlendDstFunc();
        if (batch instanceof PolygonSpriteBatch) {
            renderer.draw((PolygonSpriteBatch) batch, skeleton);
        } else {
            renderer.draw(batch, skeleton);
        }
        batch.setBlendFunction(src, dst);
    }
}
