/*
 * Static helpers that forward to libGDX Rectangle.overlaps and Rectangle.contains, so every
 * collision and button check goes through one class.
 */
package com.wz.pokemonchaser;

import com.badlogic.gdx.math.Rectangle;

/**
 * Hit tests the screens use for collisions and touches on buttons.
 */
public class OverlapTester {
    public static boolean overlapRectangles(Rectangle r1, Rectangle r2) {
        return r1.overlaps(r2);
    }

    public static boolean pointInRectangle(Rectangle r, float x, float y) {
        return r.contains(x, y);
    }
}
