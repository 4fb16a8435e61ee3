/*
 * Lower player's sprite box; geometry is passed to the Object constructor.
 */
package com.wz.pokemonchaser;

public class PiKaQiu extends Object {
    public PiKaQiu(float x, float y, float width, float height) {
        super(x, y, width, height);
    }
}
