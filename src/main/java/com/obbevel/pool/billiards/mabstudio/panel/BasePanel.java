package com.obbevel.pool.billiards.mabstudio.panel;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.obbevel.pool.billiards.mabstudio.PoolGame;
import com.obbevel.pool.billiards.mabstudio.data.SoundData;
import com.obbevel.pool.billiards.mabstudio.sound.SoundPlayer;
import com.qs.assets.MyAssets;
import com.qs.listener.BiggerClickListener;
import com.qs.ui.ManagerUIEditor;
import com.qs.utils.global.GlobalViewPort;

/**
 * A panel over the whole stage: a dark shade that takes every touch behind it, and the panel's
 * layout (ccsg) in the middle. While one is open PoolGame.blur is set. The layout's btn_close
 * closes it: hide() takes it away, then onclose() runs.
 */
public class BasePanel extends Group {
    public Group ccsg;
    /**
     * What runs when the panel is closed, if anything.
     */
    protected Runnable closed;

    /**
     * flag is the first argument of every panel's constructor; the callers pass false.
     */
    public BasePanel(boolean flag, String uiPath) {
        float w = GlobalViewPort.getShipeiExtendViewport().getWorldWidth();
        float h = GlobalViewPort.getShipeiExtendViewport().getWorldHeight();
        setSize(w, h);
        Image shade = new Image(MyAssets.getManager().get("tongyong/white.png", Texture.class));
        shade.setSize(w, h);
        shade.setColor(0, 0, 0, 0.6f);
        addActor(shade);
        if (!MyAssets.getManager().isLoaded(uiPath)) {
            MyAssets.getManager().load(uiPath, ManagerUIEditor.class);
            MyAssets.getManager().finishLoading();
        }
        ccsg = MyAssets.getManager().get(uiPath, ManagerUIEditor.class).createGroup();
        ccsg.setPosition(w / 2, h / 2, Align.center);
        ccsg.setOrigin(Align.center);
        addActor(ccsg);
        if (ccsg.findActor("btn_close") != null) {
            button("btn_close", new Runnable() {
                @Override
                public void run() {
                    close();
                }
            });
        }
        PoolGame.getGame().blur = true;
        addListener();
        ccsg.setScale(0.8f);
        ccsg.addAction(Actions.scaleTo(1, 1, 0.2f, Interpolation.swingOut));
    }

    /**
     * Where a panel hooks up its buttons; runs at the end of construction.
     */
    public void addListener() {
    }

    /**
     * Makes the layout's actor of that name a button: pressed it shrinks, clicked it plays the
     * click sound and runs action.
     */
    protected void button(String name, final Runnable action) {
        Actor button = ccsg.findActor(name);
        button.setTouchable(Touchable.enabled);
        button.addListener(new BiggerClickListener(button, 0.9f) {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                SoundPlayer.instance.playsound(SoundData.Setting_Click);
                action.run();
            }
        });
    }

    /**
     * Fades the panel out and then removes it; it stays on the stage meanwhile, so a caller can
     * still open the next panel on getStage(). The blur stays while another panel is open.
     */
    public void hide() {
        setTouchable(Touchable.disabled);
        addAction(Actions.sequence(Actions.fadeOut(0.15f), Actions.removeActor()));
        boolean other = false;
        if (getStage() != null) {
            for (Actor actor : getStage().getRoot().getChildren()) {
                if (actor instanceof BasePanel && actor.isTouchable()) other = true;
            }
        }
        PoolGame.getGame().blur = other;
    }

    /**
     * Runs after the close button took the panel away: closed, where a panel was given one.
     */
    protected void onclose() {
        if (closed != null) closed.run();
    }

    public void close() {
        hide();
        onclose();
    }
}
