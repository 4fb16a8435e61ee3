/*
 * Plays the competition round, where each player is out on their own hit: gameState goes to 1 when
 * the first player is out and to 2 when both are. steerXiaozhi keeps xiaozhi alive by aiming at
 * the gap after the next down hose, while pikaqiu is left to fall. Between them, the tests check
 * that scores freeze separately, that each score is drawn once, and that the try button only works
 * after both players are out.
 */
package com.wz.pokemonchaser;

import static com.wz.pokemonchaser.Play.COUNTDOWN_FRAMES;
import static com.wz.pokemonchaser.Play.DIVIDER;
import static com.wz.pokemonchaser.Play.MIDDLE;
import static com.wz.pokemonchaser.Play.UPPER_HALF;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import org.junit.jupiter.api.Test;

class CompetitionGameScreenTest {
    static CompetitionGameScreen open(Play play) {
        play.touch(MIDDLE, MainGameScreenTest.COMPETITION_Y);
        CompetitionGameScreen round = (CompetitionGameScreen) play.game.getScreen();
        // Unlike the collaboration helper, this one also runs the countdown, so the round is live
        // when it returns.
        play.frames(COUNTDOWN_FRAMES);
        return round;
    }

    /** One frame of steering xiaozhi toward the middle of the next gap; xiaozhi drifts up between touches. */
    static void steerXiaozhi(Play play, CompetitionGameScreen round) {
        // If no down hose is still ahead, the target stays 0.
        float target = 0;
        for (DownHose hose : round.downHoseList) {
            // Picks the first hose in list order whose right edge has not yet passed xiaozhi's
            // left edge.
            if (hose.bounds.x + hose.bounds.width > round.xiaozhi.bounds.x) {
                // The down hose's height is where the gap begins; for example, a height of 300
                // with a gap of 200 gives a target of 400.
                target = hose.bounds.height + round.gap / 2;
                break;
            }
        }
        // An upper-half touch lowers xiaozhiHeight, and an untouched frame lets it rise, so each
        // call nudges it toward the target.
        if (round.xiaozhiHeight > target) {
            play.touch(MIDDLE, UPPER_HALF);
        } else {
            play.frames(1);
        }
    }

    @Test
    void eachPlayerIsOutOnItsOwnHit() {
        Play play = new Play();
        CompetitionGameScreen round = open(play);
        // Untouched, pikaqiu sinks onto the first down hose.
        for (int i = 0; i < 600 && round.pikaqiuStatus; i++) {
            steerXiaozhi(play, round);
        }
        assertEquals(1, round.gameState);
        int pikaqiuScore = CompetitionGameScreen.totalScorepikaqiu;

        // Xiaozhi scrolls on past the next two hoses while pikaqiu's score stays.
        for (int i = 0; i < 600 && round.cameraPosition < 700; i++) {
            steerXiaozhi(play, round);
            // Checked on every frame, so a single hit anywhere in this stretch fails the test.
            assertTrue(round.xiaozhiStatus);
        }
        assertEquals(700, round.cameraPosition);
        assertEquals(pikaqiuScore, CompetitionGameScreen.totalScorepikaqiu);
        assertNotEquals(pikaqiuScore, CompetitionGameScreen.totalScorexiaozhi);

        // Steering stops here, so xiaozhi drifts onto a hose and ends the round.
        for (int i = 0; i < 600 && round.xiaozhiStatus; i++) {
            play.frames(1);
        }
        assertFalse(round.xiaozhiStatus);
        assertEquals(2, round.gameState);

        BitmapFont font = mock(BitmapFont.class);
        CompetitionGameScreen.score = Play.scoreDrawnWith(font);
        play.frames(1);
        // The default times(1) checks each score is drawn exactly once; the assertNotEquals above
        // keeps the two expected strings distinct.
        verify(font).draw(any(Batch.class), eq(String.valueOf(pikaqiuScore)), anyFloat(), anyFloat());
        verify(font).draw(any(Batch.class), eq(String.valueOf(CompetitionGameScreen.totalScorexiaozhi)), anyFloat(), anyFloat());

        play.touch(MIDDLE, DIVIDER);
        assertInstanceOf(MainGameScreen.class, play.game.getScreen());
    }

    @Test
    void theTryButtonWaitsWhileOnePlayerIsIn() {
        Play play = new Play();
        CompetitionGameScreen round = open(play);
        // Untouched, pikaqiu sinks onto the first down hose while xiaozhi, 50 behind, is still in.
        for (int i = 0; i < 600 && round.pikaqiuStatus; i++) {
            play.frames(1);
        }
        assertTrue(round.xiaozhiStatus);

        // The divider tap is ignored while either player is still in.
        play.touch(MIDDLE, DIVIDER);
        assertInstanceOf(CompetitionGameScreen.class, play.game.getScreen());
    }
}
