/*
 * Desktop entry point that builds a fixed LWJGL3 window configuration and hands it, with a new
 * PokemonChaser, to the backend, which then runs the game loop.
 */
package com.wz.pokemonchaser;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in a 480x800 window. The rounds scroll one unit a frame, so the frame rate is
 * held at 60.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("PokemonChaser");
        config.setWindowedMode(480, 800);
        // The size must stay fixed because the screens read the window width and height only once,
        // when they are built.
        config.setResizable(false);
        config.setForegroundFPS(60);
        config.useVsync(true);
        new Lwjgl3Application(new PokemonChaser(), config);
    }
}
