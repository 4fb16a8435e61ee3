/*
 * A single Play construction runs create. The test then checks that every listed Assets region was
 * filled and that the menu is the current screen.
 */
package com.wz.pokemonchaser;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import org.junit.jupiter.api.Test;

class PokemonChaserTest {
    @Test
    void createLoadsEveryRegionAndShowsTheMenu() {
        Play play = new Play();

        TextureRegion[] regions = {Assets.background, Assets.pikaqiu, Assets.xiaozhi, Assets.upHose,
                Assets.downHose, Assets.competitionMode, Assets.collaborationMode, Assets.tap1, Assets.tap2,
                Assets.cbtBoard1, Assets.cbtBoard2, Assets.one1, Assets.one2, Assets.two1, Assets.two2,
                Assets.three1, Assets.three2, Assets.tryagain};
        // Every entry is checked on its own, so any region Assets left null fails the test.
        for (TextureRegion region : regions) {
            assertNotNull(region);
        }
        assertInstanceOf(MainGameScreen.class, play.game.getScreen());
    }
}
