package com.obbevel.pool.billiards.mabstudio.panel;

/**
 * Shown when every level is done. The runnable (may be null) runs when it closes.
 */
public class CongraPanel extends BasePanel {
    private final Runnable runnable;

    public CongraPanel(Runnable runnable) {
        super(false, "ccs/panel/CongraPanel.json");
        this.runnable = runnable;
    }

    @Override
    protected void onclose() {
        if (runnable != null) runnable.run();
    }
}
