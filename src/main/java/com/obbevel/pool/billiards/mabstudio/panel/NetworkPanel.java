package com.obbevel.pool.billiards.mabstudio.panel;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.obbevel.pool.billiards.mabstudio.PoolGame;
import com.obbevel.pool.billiards.mabstudio.data.NetData;

/**
 * A country whose background is not on the device yet: btn_download starts its download, or,
 * with no network, the panel says so. The runnable (may be null) runs when it closes.
 */
public class NetworkPanel extends BasePanel {
    public NetworkPanel(boolean flag, final int country, Runnable runnable) {
        super(flag, "ccs/panel/NetworkPanel.json");
        closed = runnable;
        String title = PoolGame.getGame().assets.mapDataB[country].getTitle();
        boolean online = PoolGame.getGame().platformAll.doodle.isNetworkConnected();
        ((Label) ccsg.findActor("text")).setText(online ? "Download " + title + "\nto play its levels."
                : "No network.\nConnect to download\n" + title + ".");
        ccsg.findActor("btn_download").setVisible(online);
        button("btn_download", new Runnable() {
            @Override
            public void run() {
                NetData.instance.checkValidOne(country, null);
                close();
            }
        });
    }
}
