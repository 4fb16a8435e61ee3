/*
 * Runs a two-player split-screen race where touches in the lower half steer pikaqiu and touches in
 * the upper half steer xiaozhi, both drifting right past 100 hose pairs. Each frame render calls
 * update, which reads touches, moves heights, rebuilds bounds and counts crashes, then draw, which
 * scrolls the camera, drags the characters' x along with it and paints everything. gameState is
 * the crash count: 0 means both players are alive, 1 means one is, and 2 means both are out, when
 * the result boards and retry button appear. For the first 3 seconds only the countdown shows,
 * with no control and no scrolling.
 */
package com.wz.pokemonchaser;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

public class CompetitionGameScreen implements Screen {


    /**
     * Incremented once per crashed player; 2 switches update and draw to the result screen.
     */
    int gameState = 0;
    /**
     * Read once at construction; resize is empty, so a later size change is not picked up.
     */
    float WIDTH = Gdx.graphics.getWidth();
    float HEIGHT = Gdx.graphics.getHeight();
    /**
     * Sum of delta seconds; values below 3 are the countdown.
     */
    float gameElapsedTime = 0;

    //rise per touch for both players
    float PiKaQiutouchRise = 5;
    /**
     * Negative because xiaozhi's falling pulls it toward the top edge, so a touch pushes it down
     * toward the divider.
     */
    float XiaoZhitouchRise = -5;

    boolean pikaqiuStatus = true;   //player are alive or not
    boolean xiaozhiStatus = true;

    /**
     * Grows 0.5 per lifted frame and resets at 2, so even a one-frame tap lifts for 4 frames, 4 ×
     * 5 = 20 units.
     */
    float pikaqiuCounter = 0;
    float xiaozhiCounter = 0;

    /**
     * Seconds of falling since the last touch; it scales the acceleration term and a touch resets
     * it to 0.
     */
    float pikaqiudownTimer = 0;
    float xiaozhidownTimer = 0;

    boolean pikaqiuUpStatus = false;
    boolean xiaozhiUpStatus = false;

    //PiKaQiu falling motion
    float pikaqiuaccel = 2;
    /**
     * Per frame the height drops by vel*delta + timer*accel, e.g. 35*0.016 + 0.5*2 = 1.56 units.
     */
    float pikaqiuvel = 35;

    //XiaoZhi falling motion
    float xiaozhiaccel = -2;
    float xiaozhivel = -35;

    /**
     * Pairs are placed 250 apart, starting at the right screen edge minus one hose width.
     */
    int totalHose = 100;
    /**
     * Vertical opening between a down hose and the up hose above it.
     */
    float gap = 150;
    /**
     * Camera centre x; draw adds 1 per scrolling frame, and both scores are computed from it.
     */
    float cameraPosition = WIDTH / 2;

    Game game;
    OrthographicCamera camera;
    SpriteBatch batch;
    ShapeRenderer shapeRenderer;    //draws the black divider line

    TryButton trybutton;

    /**
     * Vertical centres the bounds are built on; the players start 100 below and 100 above the
     * middle.
     */
    float pikaqiuHeight;
    float xiaozhiHeight;

    PiKaQiu pikaqiu;
    XiaoZhi xiaozhi;

    /**
     * Scratch vector reused for every touch unprojected into world coordinates.
     */
    Vector3 touchpikaqiu;
    Vector3 touchxiaozhi;
    Vector3 touchPoint;

    ArrayList<UpHose> upHoseList;
    ArrayList<DownHose> downHoseList;

    float HosePositionW;

    /**
     * Supplies the font used to print both results.
     */
    static Score score;        //insert score class to game

    /**
     * Rewritten every frame while that player lives, so each value freezes at its player's crash.
     */
    static int totalScorepikaqiu = 0; //set default score to 0
    static int totalScorexiaozhi = 0;


    public CompetitionGameScreen(Game game){
        this.game = game;
        camera = new OrthographicCamera(WIDTH,HEIGHT);
        camera.position.set(WIDTH/2,HEIGHT/2,0);

        batch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();

        // The retry button starts centred on screen; update re-centres its x on the camera while
        // play lasts.
        trybutton = new TryButton (WIDTH/2,HEIGHT/2, Assets.tryagain.getRegionWidth(),Assets.tryagain.getRegionHeight());
        pikaqiuHeight = HEIGHT/2 - 100;
        xiaozhiHeight = HEIGHT/2 + 100;

        pikaqiu = new PiKaQiu(WIDTH/2,pikaqiuHeight,Assets.pikaqiu.getRegionWidth(),Assets.pikaqiu.getRegionHeight());
        xiaozhi = new XiaoZhi(WIDTH/2 - 50,xiaozhiHeight,Assets.xiaozhi.getRegionWidth(),Assets.xiaozhi.getRegionHeight());

        touchpikaqiu = new Vector3();
        touchxiaozhi = new Vector3();
        touchPoint = new Vector3();

        upHoseList = new ArrayList<UpHose>();
        downHoseList = new ArrayList<DownHose>();

        HosePositionW = WIDTH - Assets.downHose.getRegionWidth();

        for (int i = 0; i < totalHose; i++){
            // Random height from 50 up to 50 plus the hose image height.
            float randomHeight = (float)(50 + Math.random()*Assets.downHose.getRegionHeight());

            // The y passed is the midpoint of a span from 0 to randomHeight.
            downHoseList.add(new DownHose(HosePositionW,randomHeight/2, Assets.downHose.getRegionWidth(), randomHeight));
            // Fills from randomHeight + gap up to HEIGHT, e.g. HEIGHT 800, randomHeight 250:
            // height 400, midpoint 200 + 400 = 600, span 400..800.
            upHoseList.add(new UpHose(HosePositionW, (HEIGHT - randomHeight - gap)/2 + randomHeight + gap, Assets.upHose.getRegionWidth(),HEIGHT - gap - randomHeight));

            HosePositionW += 250;
        }

        score = new Score();

    }

    public void update(float delta){

        gameElapsedTime += delta;

        // Once both have crashed, holding a touch on the retry button opens a new MainGameScreen.
        if (gameState == 2){
            camera.unproject(touchpikaqiu.set(Gdx.input.getX(),Gdx.input.getY(),0));

            if (OverlapTester.pointInRectangle(trybutton.bounds,touchpikaqiu.x,touchpikaqiu.y)){
                if (Gdx.input.isTouched()){
                    game.setScreen(new MainGameScreen(game));
                }
            }
        }
        //no control until the countdown is over
        if (gameElapsedTime > 3 && (gameState == 0 || gameState == 1)){

            //a touch in the lower half lifts pikaqiu, a touch in the upper half moves xiaozhi
            for (int i = 0; i < 2 ; i++) {
                // Only pointers 0 and 1 are polled, one finger per player.
                if (Gdx.input.isTouched(i)){
                    camera.unproject(touchpikaqiu.set(Gdx.input.getX(i),Gdx.input.getY(i),0));

                    // World y can be compared to screen height because the camera only scrolls in
                    // x; a touch exactly on the midline moves nobody.
                    if (touchpikaqiu.y < Gdx.graphics.getHeight()/2){
                        pikaqiuUpStatus = true;
                        pikaqiudownTimer = 0;
                    }
                    if (touchpikaqiu.y > Gdx.graphics.getHeight()/2){
                        xiaozhiUpStatus = true;
                        xiaozhidownTimer = 0;
                    }

                }
            }
            // The counter keeps the lift going on frames with no touch; a held touch re-arms it
            // every frame.
            if (pikaqiuUpStatus){
                updatePikaqiuFly(delta);

                pikaqiuCounter += 0.5;

                if (pikaqiuCounter >= 2){
                    pikaqiuCounter = 0 ;
                    pikaqiuUpStatus = false;
                }
            }
            if (xiaozhiUpStatus){
                updateXiaozhiFly(delta);

                xiaozhiCounter += 0.5;

                if (xiaozhiCounter >= 2){
                    xiaozhiCounter = 0 ;
                    xiaozhiUpStatus = false;
                }
            }
            // A crashed player's bounds stop following its height, so its score and hit box
            // freeze.
            if (pikaqiuStatus) {
                pikaqiu.bounds.y = pikaqiuHeight - pikaqiu.bounds.height/2;
                pikaqiu.bounds.x = pikaqiu.position.x - pikaqiu.bounds.width/2;

                // Integer truncation, e.g. cameraPosition 900 gives (900 - 150) / 250 = 3.
                totalScorepikaqiu = (int) ((cameraPosition - 150)/250);

                trybutton.bounds.x = cameraPosition - trybutton.bounds.width/2;

            }
            if (xiaozhiStatus) {
                xiaozhi.bounds.y = xiaozhiHeight - xiaozhi.bounds.height / 2;
                xiaozhi.bounds.x = xiaozhi.position.x - xiaozhi.bounds.width / 2;

                totalScorexiaozhi = (int) ((cameraPosition - 150)/250);

                trybutton.bounds.x = cameraPosition - trybutton.bounds.width/2;

            }

            // Falling only happens on frames with no lift, and the fall timer keeps growing until
            // the next touch.
            if (!pikaqiuUpStatus){
                updatePikaqiuFallenPosition(delta);
            }
            if (!xiaozhiUpStatus){
                updateXiaozhiFallenPosition(delta);
            }

            //collisions with up hoses
            for (int i = 0; i < totalHose; i++) {
                if (checkCollision(upHoseList.get(i).bounds,pikaqiu.bounds) && pikaqiuStatus ){
                    pikaqiuStatus = false;

                    // If both crash in the same frame, gameState goes straight from 0 to 2.
                    gameState++;
                }
                if (checkCollision(upHoseList.get(i).bounds,xiaozhi.bounds) && xiaozhiStatus){
                    xiaozhiStatus = false;

                    gameState++;
                }
            }
            //collisions with down hoses
            for (int i = 0; i < totalHose; i++) {
                if (checkCollision(downHoseList.get(i).bounds,pikaqiu.bounds) && pikaqiuStatus ){
                    pikaqiuStatus = false;

                    gameState++;
                }
                if (checkCollision(downHoseList.get(i).bounds,xiaozhi.bounds) && xiaozhiStatus){
                    xiaozhiStatus = false;

                    gameState ++;
                }
            }
        }
    }

    public boolean checkCollision (Rectangle r1, Rectangle r2){
        return OverlapTester.overlapRectangles(r1,r2);
    }

    /**
     * The check comes before the step, so the height can end a little below 0 and then stays
     * there.
     */
    public void updatePikaqiuFallenPosition(float delta){
        if (pikaqiuHeight >= 0){
            pikaqiudownTimer += delta;
            pikaqiuHeight -= pikaqiuvel*delta  + pikaqiudownTimer*pikaqiuaccel;
        }
    }
    /**
     * xiaozhivel and accel are negative, so subtracting raises the height, e.g. -(-0.56 - 1) =
     * +1.56, until it reaches HEIGHT.
     */
    public void updateXiaozhiFallenPosition(float delta){
        if (xiaozhiHeight < HEIGHT){
            xiaozhidownTimer += delta;
            xiaozhiHeight -= xiaozhivel*delta + xiaozhidownTimer*xiaozhiaccel;
        }
    }
    /**
     * Adds a fixed 5 per lifted frame, not scaled by delta; it stops once above HEIGHT.
     */
    public void updatePikaqiuFly(float delta){
        if (pikaqiuHeight <= HEIGHT){
            pikaqiuHeight += PiKaQiutouchRise;
        }
    }
    public void updateXiaozhiFly(float delta){
        if (xiaozhiHeight >= 0){
            xiaozhiHeight += XiaoZhitouchRise;
        }
    }

    /**
     * The camera moves here rather than in update, so update places bounds.x from the previous
     * frame's positions.
     */
    public void draw(float delta){
        //never forget set the clear color
        Gdx.gl.glClearColor(1,1,1,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Both players are pushed to the camera, with xiaozhi kept 50 behind.
        if (gameElapsedTime > 3 && gameState == 0){
            ++cameraPosition;
            camera.position.x = cameraPosition;
            if (camera.position.x > pikaqiu.position.x){
                pikaqiu.position.x = camera.position.x;
                xiaozhi.position.x = camera.position.x - 50;
            }
        }
        // In state 1 exactly one status is true, so only one of these two blocks advances the
        // camera each frame.
        if (gameState == 1 && pikaqiuStatus){
            ++cameraPosition;
            camera.position.x = cameraPosition;
            if (camera.position.x > pikaqiu.position.x){
                pikaqiu.position.x = camera.position.x;
            }
        }
        if (gameState == 1 && xiaozhiStatus){
            ++cameraPosition;
            camera.position.x = cameraPosition;
            if (camera.position.x - 50> xiaozhi.position.x){
                xiaozhi.position.x = camera.position.x - 50;
            }
        }
        camera.update();
        batch.setProjectionMatrix(camera.combined);

        batch.begin();
        // Drawn from the camera's left edge, so the background appears fixed while hoses scroll.
        batch.draw(Assets.background,cameraPosition - WIDTH/2,0,WIDTH,HEIGHT);
        //draw hoses
        for (int i = 0; i < totalHose; i++){
            UpHose upHose = upHoseList.get(i);
            DownHose downHose = downHoseList.get(i);

            batch.draw(Assets.upHose,upHose.bounds.x,upHose.bounds.y,upHose.bounds.width,upHose.bounds.height);
            batch.draw(Assets.downHose,downHose.bounds.x,downHose.bounds.y,downHose.bounds.width,downHose.bounds.height);
        }
        //draw 3 2 1
        if (gameElapsedTime < 3){
            if (gameElapsedTime < 1){
                batch.draw(Assets.one1,WIDTH/2 - Assets.one1.getRegionWidth()/2 ,HEIGHT/2 - 150,Assets.one1.getRegionWidth(),Assets.one1.getRegionHeight());
                batch.draw(Assets.one2,WIDTH/2 - Assets.one2.getRegionWidth()/2,HEIGHT/2 + 50,Assets.one2.getRegionWidth(),Assets.one2.getRegionHeight());
            }
            if (gameElapsedTime < 2 && gameElapsedTime >= 1){
                batch.draw(Assets.two1,WIDTH/2 - Assets.two1.getRegionWidth()/2,HEIGHT/2 - 150,Assets.two1.getRegionWidth(),Assets.two1.getRegionHeight());
                batch.draw(Assets.two2,WIDTH/2 - Assets.two2.getRegionWidth()/2,HEIGHT/2 + 50,Assets.two2.getRegionWidth(),Assets.two2.getRegionHeight());
            }
            if (gameElapsedTime < 3 && gameElapsedTime >= 2){
                batch.draw(Assets.three1,WIDTH/2 - Assets.three1.getRegionWidth()/2,HEIGHT/2 - 150,Assets.three1.getRegionWidth(),Assets.three1.getRegionHeight());
                batch.draw(Assets.three2,WIDTH/2 - Assets.three2.getRegionWidth()/2,HEIGHT/2 + 50,Assets.three2.getRegionWidth(),Assets.three2.getRegionHeight());
            }
        }

        //draw pikaqiu
        batch.draw(Assets.pikaqiu,pikaqiu.bounds.x,pikaqiu.bounds.y,pikaqiu.bounds.width,pikaqiu.bounds.height);
        //draw xiaozhi
        batch.draw(Assets.xiaozhi,xiaozhi.bounds.x,xiaozhi.bounds.y,xiaozhi.bounds.width,xiaozhi.bounds.height);


        batch.end();

        // ShapeRenderer keeps its default screen projection rather than camera.combined, so the
        // divider stays at mid-height while the world scrolls.
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(0,0,0,1);
        shapeRenderer.line(0,Gdx.graphics.getHeight()/2, Gdx.graphics.getWidth() + 300, Gdx.graphics.getHeight()/2);
        shapeRenderer.end();
        // Boards are pinned to the camera: pikaqiu's on the lower left, xiaozhi's on the upper
        // right.
        if (gameState == 2) {
            batch.begin();
            batch.draw(Assets.cbtBoard1, cameraPosition - WIDTH/2, HEIGHT / 2 - 150, Assets.cbtBoard1.getRegionWidth(), Assets.cbtBoard1.getRegionHeight());
            batch.draw(Assets.cbtBoard2, cameraPosition + WIDTH/2 - Assets.cbtBoard2.getRegionWidth(), HEIGHT / 2 + 50, Assets.cbtBoard2.getRegionWidth(), Assets.cbtBoard2.getRegionHeight());

            score.getFont().draw(batch, String.valueOf(totalScorepikaqiu), cameraPosition - WIDTH/2 + Assets.cbtBoard1.getRegionWidth()/2, HEIGHT / 2 - 100);
            score.getFont().draw(batch, String.valueOf(totalScorexiaozhi), cameraPosition + WIDTH/2 - Assets.cbtBoard2.getRegionWidth()/2, HEIGHT / 2 +130);

            // Drawn at the same x that update gave the button bounds, so the image matches the
            // touch area.
            batch.draw(Assets.tryagain,cameraPosition - trybutton.bounds.width/2,trybutton.bounds.y,trybutton.bounds.width,trybutton.bounds.height);
            batch.end();
        }

    }

    @Override
    public void render(float delta) {
        // Physics and collisions for this frame run before it is painted.
        update(delta);
        draw(delta);
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // The score font is disposed here, and the constructor creates a new Score for the next
        // instance.
        batch.dispose();
        shapeRenderer.dispose();
        score.getFont().dispose();
    }
}
