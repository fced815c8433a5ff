package com.obbevel.pool.billiards.mabstudio.panel;

/**
 * A hint after the first level is won. The runnable (may be null) runs when it closes.
 */
public class FirstFinishHintPanel extends BasePanel {
    public FirstFinishHintPanel(Runnable runnable) {
        super(false, "ccs/panel/FirstFinishHintPanel.json");
        closed = runnable;
    }
}
