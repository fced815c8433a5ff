/*
 * Starts the game on the desktop through the LWJGL3 backend and hands PoolGame a plain PlatformAll
 * for its platform services.
 */
package com.obbevel.pool.billiards.mabstudio.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.obbevel.pool.billiards.mabstudio.PoolGame;
import com.qs.platform.PlatformAll;

/**
 * Runs the game in a desktop window, with the plain desktop platform.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Pool");
        // A portrait window, taller than it is wide, like a phone held upright.
        config.setWindowedMode(450, 800);
        new Lwjgl3Application(new PoolGame(new PlatformAll()), config);
    }
}
