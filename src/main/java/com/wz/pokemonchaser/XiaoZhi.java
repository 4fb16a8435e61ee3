/*
 * Upper player's sprite box; geometry is passed to the Object constructor.
 */
package com.wz.pokemonchaser;

public class XiaoZhi extends Object {
    public XiaoZhi(float x, float y, float width, float height) {
        super(x, y, width, height);
    }
}
