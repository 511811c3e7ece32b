/*
 * Starts the LWJGL3 application with MapMain as its listener in a fixed-size window.
 */
package com.elsatia.desk.ui.lwjgl3;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.elsatia.desk.ui.MapMain;

/** Launches the desktop (LWJGL3) application. */
public class Lwjgl3Launcher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration configuration = new Lwjgl3ApplicationConfiguration();

        // Window setup
        configuration.setTitle("Main");
        configuration.setResizable(false);
        // Uses the current display mode of the primary monitor, so the fullscreen size matches
        // that monitor's resolution.
        configuration.setFullscreenMode( Lwjgl3ApplicationConfiguration.getDisplayMode());


        new Lwjgl3Application(new MapMain(), configuration);
    }
}
