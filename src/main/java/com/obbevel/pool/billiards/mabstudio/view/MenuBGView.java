package com.obbevel.pool.billiards.mabstudio.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.ObjectMap;
import com.obbevel.pool.billiards.mabstudio.PoolGame;
import com.obbevel.pool.billiards.mabstudio.data.NetData;
import com.qs.assets.AssetsValues;

/**
 * The map's background at design size: the picture of country PoolGame.bgIndex, the default one
 * while that is -1 or not on the device. It changes when PoolGame.changeBG is raised.
 */
public class MenuBGView extends Group {
    /**
     * Loaded pictures by path, kept for the next map screen.
     */
    private static final ObjectMap<String, Texture> textures = new ObjectMap<>();
    private final Image image = new Image();

    public MenuBGView() {
        setSize(AssetsValues.getWidth(), AssetsValues.getHeight());
        image.setSize(getWidth(), getHeight());
        addActor(image);
        show(PoolGame.getGame().bgIndex);
    }

    private void show(int country) {
        FileHandle file = country == -1 ? null : NetData.bgFile(country);
        if (file == null || !file.exists()) file = Gdx.files.internal("bg/bg_0.png");
        Texture texture = textures.get(file.path());
        if (texture == null) {
            texture = new Texture(file);
            textures.put(file.path(), texture);
        }
        image.setDrawable(new TextureRegionDrawable(texture));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (PoolGame.getGame().changeBG) {
            PoolGame.getGame().changeBG = false;
            show(PoolGame.getGame().bgIndex);
        }
    }
}
