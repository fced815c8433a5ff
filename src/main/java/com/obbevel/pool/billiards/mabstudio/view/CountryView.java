/*
 * Builds one country row from a highlight image, a background tinted blue when the country is open
 * or gray when it is locked, the flag, the title and, for locked countries, a lock label. A
 * country is open when its index is at most LevelData.unlockpage. A click on an open row plays a
 * sound, sets PoolGame.selectCountry and doLocation, and raises doSelect. act then shows the
 * highlight only on the selected row and turns a pending doSelect into one short scale-up and
 * back.
 */
package com.obbevel.pool.billiards.mabstudio.view;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.obbevel.pool.billiards.mabstudio.PoolGame;
import com.obbevel.pool.billiards.mabstudio.data.LevelData;
import com.obbevel.pool.billiards.mabstudio.data.SoundData;
import com.obbevel.pool.billiards.mabstudio.sound.SoundPlayer;
import com.qs.assets.MyAssets;
import com.qs.listener.ShadowClickListenerGroup;
import com.qs.ui.loader.ManagerUILoader;

/**
 * One row of the country list: flag, title and, past the open countries, a lock. Tapping an open
 * country makes the map glide to it. The row of PoolGame.selectCountry is lit; doSelect asks the
 * row to pulse once.
 */
public class CountryView extends Group {
    /**
     * One default font is shared by every row and is created by the first row built.
     */
    private static BitmapFont font;
    public boolean doSelect;
    private final int index;
    private final Image light;

    public CountryView(final int index) {
        this.index = index;
        setSize(374, 96);
        Texture white = MyAssets.getManager().get("tongyong/white.png", Texture.class);
        // For example, with unlockpage at 2, rows 0 to 2 are open and row 3 shows the lock.
        final boolean open = index <= LevelData.instance.unlockpage;
        // The light fills the whole row while the background is inset by 4 on each side, so a
        // visible light shows as a 4-unit orange border.
        light = new Image(white);
        light.setSize(getWidth(), getHeight());
        light.setColor(1, 0.56f, 0, 1);
        addActor(light);
        Image back = new Image(white);
        back.setBounds(4, 4, getWidth() - 8, getHeight() - 8);
        back.setColor(open ? 0.08f : 0.26f, open ? 0.4f : 0.26f, open ? 0.75f : 0.26f, 1);
        addActor(back);
        String flagPath = "ccs/pics/menu/countryflag/flag_" + (index + 1) + ".png";
        // If the flag was not loaded earlier, it is loaded synchronously here so the texture can
        // be read on the next lines.
        if (!MyAssets.getManager().isLoaded(flagPath)) {
            MyAssets.getManager().load(flagPath, Texture.class, ManagerUILoader.textureParameter);
            MyAssets.getManager().finishLoadingAsset(flagPath);
        }
        Image flag = new Image(MyAssets.getManager().get(flagPath, Texture.class));
        flag.setBounds(16, 18, 90, 60);
        addActor(flag);
        if (font == null) font = new BitmapFont();
        Label title = new Label(PoolGame.getGame().assets.mapDataB[index].getTitle(), new Label.LabelStyle(font, null));
        title.setFontScale(2);
        title.setBounds(120, 0, 180, getHeight());
        title.setAlignment(Align.left);
        addActor(title);
        if (!open) {
            Label lock = new Label("Locked", new Label.LabelStyle(font, null));
            lock.setFontScale(1.3f);
            lock.setBounds(270, 0, 90, getHeight());
            lock.setAlignment(Align.right);
            lock.setColor(0.74f, 0.74f, 0.74f, 1);
            addActor(lock);
        }
        setTouchable(Touchable.enabled);
        addListener(new ShadowClickListenerGroup() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The parent listener's handling runs for locked rows too; only the selection
                // below is skipped for them.
                super.clicked(event, x, y);
                if (!open) return;
                SoundPlayer.instance.playsound(SoundData.Setting_Click);
                PoolGame.getGame().selectCountry = index;
                PoolGame.getGame().doLocation = true;
                doSelect = true;
            }
        });
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Visibility is worked out again every frame, so when another row is selected this row
        // loses its highlight without being told.
        light.setVisible(PoolGame.getGame().selectCountry == index);
        if (doSelect) {
            // The flag is cleared before the action is added, so each request gives exactly one
            // pulse: 0.1 s up to 1.05 and 0.1 s back. The row scales about its origin, which is
            // its bottom-left corner unless it has been set elsewhere.
            doSelect = false;
            addAction(Actions.sequence(Actions.scaleTo(1.05f, 1.05f, 0.1f), Actions.scaleTo(1, 1, 0.1f)));
        }
    }
}
