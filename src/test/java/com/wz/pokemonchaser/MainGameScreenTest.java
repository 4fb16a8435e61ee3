/*
 * Checks the menu's hit testing through Play, using screen rows derived from the button layout.
 */
package com.wz.pokemonchaser;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import org.junit.jupiter.api.Test;

class MainGameScreenTest {
    // Screen coordinates (y from the top) of the buttons' centres on the 480x800 menu.
    static final int COMPETITION_Y = 320, COLLABORATION_Y = 480;

    @Test
    void eachButtonOpensItsRound() {
        Play play = new Play();
        play.touch(Play.MIDDLE, COMPETITION_Y);
        assertInstanceOf(CompetitionGameScreen.class, play.game.getScreen());

        // A fresh Play is needed because the first tap has already left the menu.
        play = new Play();
        play.touch(Play.MIDDLE, COLLABORATION_Y);
        assertInstanceOf(CollaborationGameScreen.class, play.game.getScreen());
    }

    @Test
    void aTouchOutsideTheButtonsOrStillHeldOpensNothing() {
        Play play = new Play();
        play.touch(Play.MIDDLE, 100);
        play.touch(Play.MIDDLE, 700);
        assertInstanceOf(MainGameScreen.class, play.game.getScreen());

        // The finger that touched outside slides onto a button without lifting.
        play.touch(Play.MIDDLE, COMPETITION_Y);
        play.touch(Play.MIDDLE, COLLABORATION_Y);
        assertInstanceOf(MainGameScreen.class, play.game.getScreen());
    }
}
