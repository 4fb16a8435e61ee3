/*
 * Retry button area; geometry is passed straight to the Object constructor.
 */
package com.wz.pokemonchaser;

public class TryButton extends Object {
    public TryButton(float x, float y, float width, float height) {
        super(x, y, width, height);
    }
}
