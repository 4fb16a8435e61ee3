/*
 * Lower hose obstacle; all geometry is passed to the Object constructor.
 */
package com.wz.pokemonchaser;

public class DownHose extends Object {
    public DownHose(float x, float y, float width, float height) {
        super(x, y, width, height);
    }
}
