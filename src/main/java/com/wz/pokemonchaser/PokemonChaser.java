/*
 * create runs once, and render remembers the current screen, lets Game render it, and then
 * compares the two to spot a switch made during that frame.
 */
package com.wz.pokemonchaser;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

/**
 * The game: loads the atlas into Assets, opens the menu, and disposes each screen it leaves.
 */
public class PokemonChaser extends Game {
    @Override
    public void create() {
        // Must run before the menu is built, because MainGameScreen's constructor reads region
        // sizes from Assets.
        new Assets();
        setScreen(new MainGameScreen(this));
    }

    @Override
    public void render() {
        Screen shown = getScreen();
        super.render();
        // Every switch builds a new screen, so one the game has just left is done.
        if (getScreen() != shown) shown.dispose();
    }
}
