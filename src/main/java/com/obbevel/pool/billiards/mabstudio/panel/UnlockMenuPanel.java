package com.obbevel.pool.billiards.mabstudio.panel;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.obbevel.pool.billiards.mabstudio.data.LevelDailyData;
import com.obbevel.pool.billiards.mabstudio.data.LevelSelectHitData;

/**
 * Tells that a mode has opened: type 0 the daily challenge, 1 select-hit, 2 both. Closing it
 * clears the pointers of those modes so it is not shown again.
 */
public class UnlockMenuPanel extends BasePanel {
    private final int type;

    public UnlockMenuPanel(int type) {
        super(false, "ccs/panel/UnlockMenuPanel.json");
        this.type = type;
        String[] texts = {"The daily challenge\nis open.", "Select-hit mode\nis open.", "The daily challenge and\nselect-hit mode are open."};
        ((Label) ccsg.findActor("text")).setText(texts[type]);
    }

    @Override
    protected void onclose() {
        if (type != 1) LevelDailyData.instance.setShowDailyPointer(false);
        if (type != 0) LevelSelectHitData.instance.setShowActivePoint(false);
    }
}
