package com.qs.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Plays a particle effect at the actor's position.
 */
public class MyParticleActor extends Actor {
    private final ParticleEffect particleEffect;

    public MyParticleActor(ParticleEffect particleEffect) {
        this(false, particleEffect);
    }

    /**
     * With copy set, the actor plays its own copy, so a shared effect (one held by the
     * AssetManager) can be played by several actors at once.
     */
    public MyParticleActor(boolean copy, ParticleEffect particleEffect) {
        this.particleEffect = copy ? new ParticleEffect(particleEffect) : particleEffect;
        this.particleEffect.start();
    }

    public ParticleEffect getParticleEffect() {
        return particleEffect;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        particleEffect.setPosition(getX(), getY());
        particleEffect.update(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        particleEffect.draw(batch);
    }
}
