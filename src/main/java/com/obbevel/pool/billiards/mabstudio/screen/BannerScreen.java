package com.obbevel.pool.billiards.mabstudio.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.obbevel.pool.billiards.mabstudio.PoolGame;
import com.qs.assets.AssetsValues;
import com.qs.assets.MyAssets;
import com.qs.utils.global.GlobalBatch;

/**
 * The dark strip at the bottom of the screen behind the banner ad, PoolGame.bannerScreenHeight
 * pixels high. PoolGame draws it over every screen; landscape is the orientation it was made for.
 */
public class BannerScreen extends ScreenAdapter {
    public boolean landscape;
    private final Matrix4 projection = new Matrix4();
    private Texture white;

    @Override
    public void show() {
        landscape = AssetsValues.landscape;
        white = MyAssets.getManager().get("tongyong/white.png", Texture.class);
    }

    @Override
    public void resize(int width, int height) {
        projection.setToOrtho2D(0, 0, width, height);
    }

    @Override
    public void render(float delta) {
        if (PoolGame.bannerScreenHeight <= 0) return;
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight());
        Batch batch = GlobalBatch.getBatch();
        batch.setProjectionMatrix(projection);
        batch.begin();
        batch.setColor(0.08f, 0.08f, 0.08f, 1);
        batch.draw(white, 0, 0, Gdx.graphics.getWidth(), PoolGame.bannerScreenHeight);
        batch.setColor(1, 1, 1, 1);
        batch.end();
    }
}
