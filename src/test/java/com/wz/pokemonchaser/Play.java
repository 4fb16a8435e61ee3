/*
 * Runs the real game headlessly. The constructor installs mocked Gdx globals and then calls
 * create. touch and frames are the only ways to advance time: touch renders one frame with the
 * pointer down, and frames renders some number of frames with it up. Input answers read this
 * object's fields at call time, so each render sees the pointer state those methods just set.
 */
package com.wz.pokemonchaser;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.GdxNativesLoader;
import java.nio.IntBuffer;
import org.mockito.stubbing.Answer;

/**
 * Runs the game without a display: GL and input are mocks, files come from the classpath, and
 * each frame is the game's own render() at 60 frames a second. One pointer plays the touches.
 */
class Play {
    // Screen coordinates, y from the top: the middle column, a point in each player's half, and the
    // divider, where the try button sits.
    static final int MIDDLE = 240, LOWER_HALF = 600, UPPER_HALF = 200, DIVIDER = 400;
    // Where the countdown is over.
    static final int COUNTDOWN_FRAMES = 185;

    final PokemonChaser game = new PokemonChaser();
    boolean touched;
    boolean justTouched;
    int x;
    int y;

    Play() {
        // Loads libGDX's native libraries, which the real textures and font the game builds rely
        // on.
        GdxNativesLoader.load();
        Gdx.app = mock(Application.class);
        Gdx.files = new HeadlessFiles();
        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(480);
        when(graphics.getHeight()).thenReturn(800);
        // Matches the 60 frames a second the launcher holds, so round timing in tests follows
        // desktop timing.
        when(graphics.getDeltaTime()).thenReturn(1 / 60f);
        Gdx.graphics = graphics;
        // stubOnly stops Mockito from recording every GL call, which would otherwise pile up over
        // hundreds of rendered frames.
        GL20 gl = mock(GL20.class, withSettings().stubOnly());
        // Non-zero handles, since a zero shader or program handle counts as a creation failure.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // Writes 1 into index 0 of the status buffer only for compile and link queries, so the
        // batch's shader is accepted; other queries leave their buffers untouched.
        Answer<Void> success = call -> {
            int name = call.getArgument(1);
            if (name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS) {
                call.<IntBuffer>getArgument(2).put(0, 1);
            }
            return null;
        };
        doAnswer(success).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        doAnswer(success).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        Input input = mock(Input.class, withSettings().stubOnly());
        // Lambdas rather than fixed values, so each query returns whatever touch or frames last
        // set.
        when(input.isTouched()).thenAnswer(call -> touched);
        when(input.isTouched(0)).thenAnswer(call -> touched);
        when(input.justTouched()).thenAnswer(call -> justTouched);
        when(input.getX()).thenAnswer(call -> x);
        when(input.getY()).thenAnswer(call -> y);
        when(input.getX(0)).thenAnswer(call -> x);
        when(input.getY(0)).thenAnswer(call -> y);
        Gdx.input = input;
        game.create();
    }

    /** One frame with the pointer down at screen (x, y), y counted from the top. */
    void touch(int x, int y) {
        // A new touch is reported only when the pointer was up before, so back-to-back touch calls
        // act like one finger held and sliding.
        justTouched = !touched;
        touched = true;
        this.x = x;
        this.y = y;
        game.render();
        // Cleared after the single render, so later frames never see the same touch as new.
        justTouched = false;
    }

    void frames(int count) {
        // Lifts the pointer first, so the next touch call counts as a new touch.
        touched = false;
        for (int i = 0; i < count; i++) {
            game.render();
        }
    }

    /** A score whose font records what the boards draw. */
    static Score scoreDrawnWith(BitmapFont font) {
        // Only getFont is stubbed, returning the recording font.
        Score score = mock(Score.class);
        when(score.getFont()).thenReturn(font);
        return score;
    }
}
