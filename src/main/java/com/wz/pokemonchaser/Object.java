/*
 * Holds a centre point and a matching axis-aligned rectangle; for example, Object(240, 480, 100,
 * 40) gets bounds starting at (190, 460) with size 100x40. Both fields are final references whose
 * contents can still change.
 */
package com.wz.pokemonchaser;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Anything placed on a screen: position is its centre and bounds a rectangle of the given size
 * centred on it. The screens move bounds themselves as position changes.
 */
public class Object {
    public final Vector2 position;
    public final Rectangle bounds;

    public Object(float x, float y, float width, float height) {
        position = new Vector2(x, y);
        bounds = new Rectangle(x - width / 2, y - height / 2, width, height);
    }
}
