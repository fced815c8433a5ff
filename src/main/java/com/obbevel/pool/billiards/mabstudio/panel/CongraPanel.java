package com.obbevel.pool.billiards.mabstudio.panel;

/**
 * Shown when every level is done. The runnable (may be null) runs when it closes.
 */
public class CongraPanel extends BasePanel {
    public CongraPanel(Runnable runnable) {
        super(false, "ccs/panel/CongraPanel.json");
        closed = runnable;
    }
}
