/*
 * Replaces an image's drawable with one that crops the image's texture region from the left and
 * narrows the drawn width by the same fraction, so the image fills like a bar from the left.
 */
package com.qs.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TransformDrawable;

/**
 * Makes an image show only the first part of its width, so it reads as a progress bar. The image
 * keeps its place, visibility, colour and rotation.
 */
public class QsProgressActor extends BaseDrawable implements TransformDrawable {
    private final TextureRegion full;
    private final TextureRegion part = new TextureRegion();
    /**
     * Starts at 1, so the full region shows before setPercent; values are not clamped.
     */
    private float percent = 1;

    public QsProgressActor(Image image) {
        full = ((TextureRegionDrawable) image.getDrawable()).getRegion();
        // The region starts out whole, matching percent 1.
        part.setRegion(full);
        setMinWidth(full.getRegionWidth());
        setMinHeight(full.getRegionHeight());
        image.setDrawable(this);
    }

    public void setPercent(float percent) {
        this.percent = percent;
        // Region width is rounded to whole texels; a 200-texel region at 0.333 keeps 67.
        part.setRegion(full, 0, 0, Math.round(full.getRegionWidth() * this.percent), full.getRegionHeight());
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        // Narrowing the width by percent keeps the cropped texels at the full image's scale.
        batch.draw(part, x, y, width * percent, height);
    }

    @Override
    public void draw(Batch batch, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
        // The origin is not changed, so a rotated bar turns about the same point as the full
        // image.
        batch.draw(part, x, y, originX, originY, width * percent, height, scaleX, scaleY, rotation);
    }
}
