/*
 * Collaboration button area; geometry is passed to the Object constructor.
 */
package com.wz.pokemonchaser;

public class collaborationButton extends Object {
    public collaborationButton(float x, float y, float width, float height) {
        super(x, y, width, height);
    }
}
