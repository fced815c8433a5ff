package com.obbevel.pool.billiards.mabstudio.panel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.obbevel.pool.billiards.mabstudio.PoolGame;
import com.obbevel.pool.billiards.mabstudio.data.NetData;
import com.obbevel.pool.billiards.mabstudio.data.SoundData;
import com.obbevel.pool.billiards.mabstudio.sound.SoundPlayer;
import com.qs.listener.BiggerClickListener;

/**
 * A country whose background is not on the device yet: btn_download starts its download, or,
 * with no network, the panel says so. The runnable (may be null) runs when it closes.
 */
public class NetworkPanel extends BasePanel {
    private final Runnable runnable;

    public NetworkPanel(boolean flag, final int country, Runnable runnable) {
        super(flag, "ccs/panel/NetworkPanel.json");
        this.runnable = runnable;
        String title = PoolGame.getGame().assets.mapDataB[country].getTitle();
        boolean online = PoolGame.getGame().platformAll.doodle.isNetworkConnected();
        ((Label) ccsg.findActor("text")).setText(online ? "Download " + title + "\nto play its levels."
                : "No network.\nConnect to download\n" + title + ".");
        final Actor btn_download = ccsg.findActor("btn_download");
        btn_download.setVisible(online);
        btn_download.setTouchable(Touchable.enabled);
        btn_download.addListener(new BiggerClickListener(btn_download, 0.9f) {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                SoundPlayer.instance.playsound(SoundData.Setting_Click);
                NetData.instance.checkValidOne(country, null);
                close();
            }
        });
    }

    @Override
    protected void onclose() {
        if (runnable != null) runnable.run();
    }
}
