/*
 * Queues the map's assets on the shared AssetManager and loads them a step per frame while a bar
 * shows the progress. The white texture is loaded at once because the bar itself is drawn with it.
 * When update reports that everything queued is loaded, render builds the banner strip, shows it
 * and sizes it, then switches to the map screen.
 */
package com.obbevel.pool.billiards.mabstudio.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.esotericsoftware.spine.SkeletonData;
import com.obbevel.pool.billiards.mabstudio.PoolGame;
import com.qs.assets.AssetsValues;
import com.qs.assets.MyAssets;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;
import com.qs.utils.global.GlobalBatch;
import com.qs.utils.global.GlobalViewPort;

/**
 * Loads the map's assets with a progress bar, then sets up the banner strip and shows the map.
 */
public class LoadingScreen extends ScreenAdapter {
    private Stage stage;
    private Image bar;

    @Override
    public void show() {
        AssetManager manager = MyAssets.getManager();
        manager.load("ccs/menu/levelInfo.json", ManagerUIEditor.class);
        // Queues five road images, each in a colored and a gray version.
        for (int i = 0; i < 5; i++) {
            manager.load("ccs/pics/menu/rodeinfo/rode" + i + ".png", Texture.class, ManagerUILoader.textureParameter);
            manager.load("ccs/pics/menu/rodeinfo/rode_gray" + i + ".png", Texture.class, ManagerUILoader.textureParameter);
        }
        // Flags are numbered from 1, one per country, so country index 0 uses flag_1.
        for (int i = 1; i <= PoolGame.getGame().assets.mapDataB.length; i++) {
            manager.load("ccs/pics/menu/countryflag/flag_" + i + ".png", Texture.class, ManagerUILoader.textureParameter);
        }
        // The spine animations are only queued when the performance setting is above 1.
        if (AssetsValues.performance > 1) {
            manager.load("spineanimation/Quan2.json", SkeletonData.class);
            manager.load("spineanimation/xian.json", SkeletonData.class);
        }
        // The white texture is finished now, ahead of the rest of the queue, because the bar needs
        // it before the first frame.
        manager.finishLoadingAsset("tongyong/white.png");
        stage = new Stage(GlobalViewPort.getShipeiExtendViewport(), GlobalBatch.getBatch());
        bar = new Image(manager.get("tongyong/white.png", Texture.class));
        // The bar spans 60% of the stage width and starts at 20%, which centres it. For example,
        // on a stage 1280 wide the bar is 768 long and starts at 256.
        bar.setSize(stage.getWidth() * 0.6f, 16);
        bar.setPosition(stage.getWidth() * 0.2f, stage.getHeight() / 2f);
        bar.setColor(1, 0.76f, 0.03f, 1);
        stage.addActor(bar);
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        // Each call loads another step, and the call returns true only once every queued asset has
        // loaded.
        if (MyAssets.getManager().update()) {
            PoolGame game = PoolGame.getGame();
            game.bannerScreen = new BannerScreen();
            game.bannerScreen.show();
            // The banner is sized by hand here, so its projection matches the window before it
            // first draws.
            game.bannerScreen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            // The return skips drawing this stage, because setScreen has just hidden this screen
            // and hide disposes the stage.
            game.setScreen(new MainScreenBase(false, false));
            return;
        }
        // The progress, from 0 to 1, scales the bar from its left edge, since the image's origin
        // is at 0,0.
        bar.setScaleX(MyAssets.getManager().getProgress());
        Gdx.gl.glClearColor(0.15f, 0.2f, 0.22f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.getViewport().apply();
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void hide() {
        stage.dispose();
    }
}
