/*
 * Plays the collaboration round headlessly through Play. Each test opens the round from the menu,
 * runs the countdown, and then drives touches and frames. The tests check that lower-half touches
 * lift pikaqiu and upper-half touches lower xiaozhi, that both drift back when left alone, and
 * that the round freezes once gameState becomes 1. They also check that only the try button at the
 * divider leads back to the menu.
 */
package com.wz.pokemonchaser;

import static com.wz.pokemonchaser.Play.COUNTDOWN_FRAMES;
import static com.wz.pokemonchaser.Play.DIVIDER;
import static com.wz.pokemonchaser.Play.LOWER_HALF;
import static com.wz.pokemonchaser.Play.MIDDLE;
import static com.wz.pokemonchaser.Play.UPPER_HALF;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import org.junit.jupiter.api.Test;

class CollaborationGameScreenTest {
    static CollaborationGameScreen open(Play play) {
        // The screen switch happens inside this single render, so getScreen already returns the
        // new round, and the cast fails if the tap opened anything else.
        play.touch(MIDDLE, MainGameScreenTest.COLLABORATION_Y);
        return (CollaborationGameScreen) play.game.getScreen();
    }

    static void playUntilOver(Play play, CollaborationGameScreen round) {
        // The cap of 600 frames, about ten seconds at 60 fps, makes a round that never ends fail
        // the assertion instead of looping forever.
        for (int i = 0; i < 600 && round.gameState == 0; i++) {
            play.frames(1);
        }
        assertEquals(1, round.gameState);
    }

    @Test
    void theRoundPlaysThroughToTheMenu() {
        Play play = new Play();
        CollaborationGameScreen round = open(play);
        assertEquals(Assets.pikaqiu.getRegionHeight(), round.pikaqiu.bounds.height);
        play.frames(COUNTDOWN_FRAMES);

        float pikaqiu = round.pikaqiuHeight, xiaozhi = round.xiaozhiHeight;
        // Each touch is one frame; the heights move in opposite directions because the two halves
        // steer mirrored characters.
        play.touch(MIDDLE, LOWER_HALF);
        assertTrue(round.pikaqiuHeight > pikaqiu);
        play.touch(MIDDLE, UPPER_HALF);
        assertTrue(round.xiaozhiHeight < xiaozhi);

        pikaqiu = round.pikaqiuHeight;
        xiaozhi = round.xiaozhiHeight;
        play.frames(60);
        assertTrue(round.pikaqiuHeight < pikaqiu);
        assertTrue(round.xiaozhiHeight > xiaozhi);

        // Left alone, each drifts onto a hose, and the first hit ends the round for both.
        playUntilOver(play, round);
        // Once the round is over, a touch followed by ten frames must leave both the scroll and
        // pikaqiu's height exactly where they were.
        float camera = round.cameraPosition;
        pikaqiu = round.pikaqiuHeight;
        play.touch(MIDDLE, LOWER_HALF);
        play.frames(10);
        assertEquals(camera, round.cameraPosition);
        assertEquals(pikaqiu, round.pikaqiuHeight);

        BitmapFont font = mock(BitmapFont.class);
        // score is static, so swapping in a mock redirects the next frame's drawing and lets the
        // calls be counted; the mock also stays in place for any later round in the same JVM.
        CollaborationGameScreen.score = Play.scoreDrawnWith(font);
        play.frames(1);
        // The shared total is drawn twice, once on each player's board.
        verify(font, times(2)).draw(any(Batch.class), eq(String.valueOf(CollaborationGameScreen.totalScore)), anyFloat(), anyFloat());

        play.touch(MIDDLE, DIVIDER);
        assertInstanceOf(MainGameScreen.class, play.game.getScreen());
    }

    @Test
    void noControlDuringTheCountdown() {
        Play play = new Play();
        CollaborationGameScreen round = open(play);
        float pikaqiu = round.pikaqiuHeight, camera = round.cameraPosition;
        // Every call is a frame with the pointer still down, covering all but the last 15
        // countdown frames, and only the first call reports a new touch.
        for (int i = 0; i < COUNTDOWN_FRAMES - 15; i++) {
            play.touch(MIDDLE, LOWER_HALF);
        }
        assertEquals(pikaqiu, round.pikaqiuHeight);
        assertEquals(camera, round.cameraPosition);
    }

    @Test
    void aTouchBesideTheTryButtonDoesNothing() {
        Play play = new Play();
        CollaborationGameScreen round = open(play);
        play.frames(COUNTDOWN_FRAMES);
        playUntilOver(play, round);

        // x 20 lies on the divider row but outside the try button, so the round must stay on
        // screen.
        play.touch(20, DIVIDER);
        assertInstanceOf(CollaborationGameScreen.class, play.game.getScreen());
    }
}
