package com.obbevel.pool.billiards.mabstudio.panel;

/**
 * A hint for a new player on the map.
 */
public class FirstEnterHintPanel extends BasePanel {
    public FirstEnterHintPanel() {
        super(false, "ccs/panel/FirstEnterHintPanel.json");
    }
}
