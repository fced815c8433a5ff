package com.obbevel.pool.billiards.mabstudio.panel;

/**
 * A hint after the third level is won. The runnable (may be null) runs when it closes.
 */
public class ThirdFinishHintPanel extends BasePanel {
    public ThirdFinishHintPanel(Runnable runnable) {
        super(false, "ccs/panel/ThirdFinishHintPanel.json");
        closed = runnable;
    }
}
