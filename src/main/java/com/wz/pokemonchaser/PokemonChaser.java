package com.wz.pokemonchaser;

import com.badlogic.gdx.Game;

/**
 * The game: loads the atlas into Assets and opens the menu.
 */
public class PokemonChaser extends Game {
    @Override
    public void create() {
        new Assets();
        setScreen(new MainGameScreen(this));
    }
}
