/*
 * Wraps one default libGDX BitmapFont, tinted black and drawn at double scale; getFont always
 * returns that same instance, so changes a caller makes to it persist.
 */
package com.wz.pokemonchaser;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * The font the round screens draw their scores with on the score boards.
 */
public class Score {
    private final BitmapFont font;

    public Score() {
        font = new BitmapFont();
        font.setColor(Color.BLACK);
        font.getData().setScale(2);
    }

    public BitmapFont getFont() {
        return font;
    }
}
