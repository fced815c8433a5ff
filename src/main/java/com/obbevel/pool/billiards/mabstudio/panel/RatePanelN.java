package com.obbevel.pool.billiards.mabstudio.panel;

/**
 * Thanks a player who does not enjoy the game for the feedback.
 */
public class RatePanelN extends BasePanel {
    public RatePanelN(boolean flag) {
        super(flag, "ccs/panel/RatePanelN.json");
    }
}
