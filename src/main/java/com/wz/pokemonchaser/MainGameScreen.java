/*
 * Draws the menu and turns a fresh tap on a button into a new round screen. Each frame, render
 * calls update and then draw. update unprojects the tap into world coordinates with the camera and
 * hit-tests it against each button's bounds using OverlapTester. When setScreen switches screens,
 * the game disposes this menu right after that frame, so the batch is released.
 */
package com.wz.pokemonchaser;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

/**
 * The menu: one button for each round, and a tap hint in each player's half.
 */
public class MainGameScreen extends ScreenAdapter {
    /**
     * Read once, when the screen is built, so the camera and the button layout keep the window
     * size that was current at that time.
     */
    float WIDTH = Gdx.graphics.getWidth();
    float HEIGHT = Gdx.graphics.getHeight();

    Game game;
    OrthographicCamera camera;
    SpriteBatch batch;

    competitionButton competitionbutton;
    collaborationButton collaborationbutton;

    Vector3 touchPoint;

    public MainGameScreen(Game game) {
        this.game = game;
        camera = new OrthographicCamera(WIDTH, HEIGHT);
        // Centring the camera makes world units equal pixels with y pointing up, so button bounds
        // and the drawn regions share one coordinate system.
        camera.position.set(WIDTH / 2, HEIGHT / 2, 0);
        camera.update();
        batch = new SpriteBatch();
        batch.setProjectionMatrix(camera.combined);

        // On 480x800, this button is centred at world (240, 480) and the other at (240, 320),
        // which are screen rows 320 and 480 when counted from the top.
        competitionbutton = new competitionButton(WIDTH / 2, HEIGHT / 2 + 80, Assets.competitionMode.getRegionWidth(), Assets.competitionMode.getRegionHeight());
        collaborationbutton = new collaborationButton(WIDTH / 2, HEIGHT / 2 - 80, Assets.collaborationMode.getRegionWidth(), Assets.collaborationMode.getRegionHeight());

        touchPoint = new Vector3();
    }

    public void update(float delta) {
        // Only a new touch counts: one still held from a round's try button opens nothing.
        if (!Gdx.input.justTouched()) {
            return;
        }
        // unproject flips y from top-down screen rows to world units; for example, screen y 320
        // becomes world y 480, the competition button's centre.
        camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
        // Competition is tested first; the two buttons are 160 apart, so a tap can only open one
        // round.
        if (OverlapTester.pointInRectangle(competitionbutton.bounds, touchPoint.x, touchPoint.y)) {
            game.setScreen(new CompetitionGameScreen(game));
        } else if (OverlapTester.pointInRectangle(collaborationbutton.bounds, touchPoint.x, touchPoint.y)) {
            game.setScreen(new CollaborationGameScreen(game));
        }
    }

    public void draw(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
        batch.draw(Assets.background, 0, 0, WIDTH, HEIGHT);
        batch.draw(Assets.competitionMode, competitionbutton.bounds.x, competitionbutton.bounds.y, competitionbutton.bounds.width, competitionbutton.bounds.height);
        batch.draw(Assets.collaborationMode, collaborationbutton.bounds.x, collaborationbutton.bounds.y, collaborationbutton.bounds.width, collaborationbutton.bounds.height);
        // getRegionWidth and getRegionHeight are ints, so the halves are integer-divided before
        // the hint is centred in the bottom quarter.
        batch.draw(Assets.tap1, WIDTH / 2 - Assets.tap1.getRegionWidth() / 2, HEIGHT / 4 - Assets.tap1.getRegionHeight() / 2);
        batch.draw(Assets.tap2, WIDTH / 2 - Assets.tap2.getRegionWidth() / 2, HEIGHT * 3 / 4 - Assets.tap2.getRegionHeight() / 2);
        batch.end();
    }

    @Override
    public void render(float delta) {
        update(delta);
        draw(delta);
    }

    @Override
    public void dispose() {
        // Only the batch is released here; the regions it drew come from Assets and are left
        // alone.
        batch.dispose();
    }
}
