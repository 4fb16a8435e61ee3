/*
 * Runs a two-player side-scroller in which touches in the lower half of the screen steer one
 * character and touches in the upper half steer the other, both carried rightward past one shared
 * row of hose pairs. Each frame, render calls update and then draw: update reads touches, moves
 * both characters, rebuilds their bounds and tests them against every hose, while draw scrolls the
 * camera and renders the scene, plus score boards and a retry button once gameState is 1. For the
 * first three seconds a countdown shows and input and scrolling wait. Touching the retry button
 * after a crash switches to MainGameScreen.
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

public class CollaborationGameScreen implements Screen{
	int gameState=0;//0.playing 1.game over
	
	float WIDTH=Gdx.graphics.getWidth();
	float HEIGHT=Gdx.graphics.getHeight();
	float gameElapsedTime=0.0f;
	
	Game game;
	
	OrthographicCamera camera;
	SpriteBatch batch;
	ShapeRenderer shapeRenderer;
	TryButton trybutton;
	
	float pikaqiuHeight;
	float xiaozhiHeight;
	
	//pikaqiu and xiaozhi collision detection
	PiKaQiu pikaqiu;
	XiaoZhi xiaozhi;
	Vector3 touchpikaqiu;
	Vector3 touchxiaozhi;
	
	//hose set
	ArrayList<UpHose> upHoseList;
	ArrayList<DownHose> downHoseList;
	float gap=150;
	int totalHose=100;//total number of hose
	float HosePositionW;
	
	/**
	 * World x of the camera centre; draw adds 1 to it each frame while playing, so scrolling speed
	 * depends on frame rate, not on delta.
	 */
	float cameraPosition=WIDTH/2;
	
	float PiKaQiutouchRise=5f;
	float XiaoZhitouchRise=-5f;
	
	boolean pikaqiuTouchStatus=false;
	boolean xiaozhiTouchStatus=false;
	
	//Pikaqiu and xiaozhi movement
	float pikaqiuCounter=0f;
	float pikaqiudownTimer=0;
	float xiaozhiCounter=0f;
	float xiaozhidownTimer=0;
	boolean pikaqiuUpStatus=false;//PiKaQiu begin to fly
	boolean xiaozhiUpStatus=false;//XiaoZhi begin to fly
	
	float touchTime1=0f;
	float touchTime2=0f;

	float pikaqiuaccel=2f;
	float pikaqiuvel=35f;
	float xiaozhiaccel=-2f;
	float xiaozhivel=-35f;
	
	static int totalScore=0;
	static Score score;
	
	public CollaborationGameScreen(Game game){
		this.game=game;
		
		camera=new OrthographicCamera(WIDTH,HEIGHT);
		camera.position.set(WIDTH/2, HEIGHT/2, 0);
		batch=new SpriteBatch();
		
		shapeRenderer=new ShapeRenderer();
		
		trybutton=new TryButton(WIDTH/2, HEIGHT/2,Assets.tryagain.getRegionWidth(),Assets.tryagain.getRegionHeight());
		
		//pikaqiu and xiaozhi start positions
		pikaqiuHeight=HEIGHT/2-100;
		xiaozhiHeight=HEIGHT/2+100;
	    pikaqiu=new PiKaQiu(WIDTH/2,pikaqiuHeight,Assets.pikaqiu.getRegionWidth(),Assets.pikaqiu.getRegionHeight());
	    xiaozhi=new XiaoZhi(WIDTH/2-50,xiaozhiHeight,Assets.xiaozhi.getRegionWidth(),Assets.xiaozhi.getRegionHeight());
	    touchpikaqiu=new Vector3();
	    touchxiaozhi=new Vector3();
	    
	    
	    upHoseList=new ArrayList<UpHose>();
	    downHoseList=new ArrayList<DownHose>();
	    // The first pair starts one hose width short of the right edge, and pairs are placed 250
	    // units apart, the same step the score formula divides by.
	    HosePositionW=WIDTH-Assets.downHose.getRegionWidth();//set the first pair of hoses' position
	    for(int i=0;i<totalHose;i++){
	    	// randomHeight lies between 50 and 50 plus the hose region's height; the lower hose
	    	// covers 0 to randomHeight and the upper one covers randomHeight+gap to HEIGHT, each
	    	// given its span's midpoint and length; e.g. HEIGHT 800, randomHeight 200: lower
	    	// 100/200, upper 575/450, leaving the gap from 200 to 350.
	    	float randomHeight=(float)(50+Math.random()*Assets.downHose.getRegionHeight());
	    	downHoseList.add(new DownHose(HosePositionW,randomHeight/2,Assets.downHose.getRegionWidth(),randomHeight));
	    	upHoseList.add(new UpHose(HosePositionW,(HEIGHT-randomHeight-gap)/2+randomHeight+gap,Assets.upHose.getRegionWidth(),HEIGHT-gap-randomHeight));
	    	HosePositionW=HosePositionW+250;
	    }
	    score=new Score();
	    
	}
	
	public void update (float delta){
		// The cast truncates, so the score rises by one for every 250 units of scrolling; e.g.
		// cameraPosition 900 gives (900-150)/250 = 3.
		totalScore=(int)((cameraPosition-150)/250);
		gameElapsedTime=gameElapsedTime+delta;
		
		if(gameState==1){//game over
			// Pointer 0 is unprojected into world coordinates so it can be compared with the retry
			// button bounds, which sit at the scrolled camera.
			camera.unproject(touchpikaqiu.set(Gdx.input.getX(),Gdx.input.getY(),0));
			if(OverlapTester.pointInRectangle(trybutton.bounds,touchpikaqiu.x,touchpikaqiu.y) && Gdx.input.isTouched()){
				game.setScreen(new MainGameScreen(game));
			}
		}
		
		if(gameElapsedTime>3 && gameState==0){//3 seconds are for reading game instruction
			// Two pointers are polled so both players can hold at once; a pointer that is not down
			// clears both characters' touch flags and durations, whichever half it touched before.
			for (int i = 0; i < 2; i++) {
				if(!Gdx.input.isTouched(i)){
					if(pikaqiuTouchStatus){
						touchTime1=0f;//reset touch duration
						pikaqiuTouchStatus=false;
					}
					if(xiaozhiTouchStatus){
						touchTime2=0f;//reset touch duration
						xiaozhiTouchStatus=false;
					}
				}
				else{
					camera.unproject(touchpikaqiu.set(Gdx.input.getX(i),Gdx.input.getY(i),0));
					// After unproject y counts up from the bottom and the camera's y never moves,
					// so a touch below the midline lifts pikaqiu, one above pushes xiaozhi, and
					// one exactly on it does neither.
					if(touchpikaqiu.y<Gdx.graphics.getHeight()/2) {
						pikaqiuUpStatus=true;
						pikaqiuTouchStatus=true;
						pikaqiudownTimer=0f;
						
						touchTime1=touchTime1+delta;//touch duration increases
					}
					if(touchpikaqiu.y>Gdx.graphics.getHeight()/2) {
						xiaozhiUpStatus=true;
						xiaozhiTouchStatus=true;
						xiaozhidownTimer=0f;
						
						touchTime2=touchTime2+delta;//touch duration increases
					}
				}
			}
			//pikaqiu movement
			if(pikaqiuUpStatus){
				 updatePikaqiuFly(delta);
				 pikaqiuCounter=(float) (pikaqiuCounter+0.5);
				 if(pikaqiuCounter>=2){
					 pikaqiuCounter=0f;
					 pikaqiuUpStatus=false;
				 }
			}
			//xiaozhi movement
			if(xiaozhiUpStatus){
				 updateXiaozhiFly(delta);
				 xiaozhiCounter=(float) (xiaozhiCounter+0.5);
				 if(xiaozhiCounter>=2){
					 xiaozhiCounter=0f;
					 xiaozhiUpStatus=false;
				 }
			}
			// Bounds are rebuilt every frame from the centre height and the x that draw moves with
			// the camera, so collision tests use current positions.
			pikaqiu.bounds.y=pikaqiuHeight-pikaqiu.bounds.height/2;
			pikaqiu.bounds.x=pikaqiu.position.x-pikaqiu.bounds.width/2;
			xiaozhi.bounds.y=xiaozhiHeight-xiaozhi.bounds.height/2;
			xiaozhi.bounds.x=xiaozhi.position.x-xiaozhi.bounds.width/2;
			
			trybutton.bounds.x=cameraPosition-trybutton.bounds.width/2;
		
			if(!pikaqiuUpStatus){
				updatePikaqiuFallenPosition(delta);
			}
			
			if(!xiaozhiUpStatus){
				updateXiaozhiFallenPosition(delta);
			}
			
			if(gameState==0){//if game over, stop detecting collisions
				// All hoses are tested each frame; either character touching any upper or lower
				// hose ends the game for both.
				for(int i=0;i<totalHose;i++){
					if(checkCollision(upHoseList.get(i).bounds,pikaqiu.bounds)||checkCollision(upHoseList.get(i).bounds,xiaozhi.bounds)){
						gameState=1;
					}
				}
				
				for(int i=0;i<totalHose;i++){
					if(checkCollision(downHoseList.get(i).bounds,pikaqiu.bounds)||checkCollision(downHoseList.get(i).bounds,xiaozhi.bounds)){
						gameState=1;
					}
				}
			}
		}
	}
	
	
	
	//return true if collision exists
	public boolean checkCollision(Rectangle rc1,Rectangle rc2)
	{
		
		if(OverlapTester.overlapRectangles(rc1,rc2)){
			return true;
		}
		else{
		    return false;
		}
	}
	
	/**
	 * The drop is velocity*delta plus the down timer times acceleration, so it grows the longer no
	 * touch occurs; e.g. delta 1/60 after one second gives 35/60 + 2, about 2.58 units.
	 */
	public void updatePikaqiuFallenPosition(float deltaTime){
		if(pikaqiuHeight>=0){
			pikaqiudownTimer=pikaqiudownTimer+deltaTime;
		    pikaqiuHeight=pikaqiuHeight-(pikaqiuvel*deltaTime+pikaqiudownTimer*pikaqiuaccel);
		}
	}
		
	public void updateXiaozhiFallenPosition(float deltaTime){		
		if(xiaozhiHeight<HEIGHT){
			xiaozhidownTimer=xiaozhidownTimer+deltaTime;
		    xiaozhiHeight=xiaozhiHeight-(xiaozhivel*deltaTime+xiaozhidownTimer*xiaozhiaccel);
		}
	} 	

	/**
	 * The rise is a fixed step per frame, independent of deltaTime, and can carry the height past
	 * HEIGHT by at most one step.
	 */
	public void updatePikaqiuFly(float deltaTime){
		if(pikaqiuHeight<=HEIGHT){
		    pikaqiuHeight=pikaqiuHeight+PiKaQiutouchRise;
		}
	}
			
	public void updateXiaozhiFly(float deltaTime){		
		if(xiaozhiHeight>=0 && xiaozhiHeight<=HEIGHT){
		    xiaozhiHeight=xiaozhiHeight+XiaoZhitouchRise;
		}
	}	
	
	public void draw(float deltaTime){
		Gdx.gl.glClearColor(1,1,1,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// The characters are dragged with the camera, pikaqiu at its centre and xiaozhi 50 behind;
		// scrolling stops on game over, which keeps the retry button x set in update aligned with
		// the camera.
		if(gameElapsedTime>3 && gameState==0){
			cameraPosition++;
			camera.position.x=cameraPosition;
			if(camera.position.x>pikaqiu.position.x){
				pikaqiu.position.x=camera.position.x;
				xiaozhi.position.x=camera.position.x-50;
			}
		}
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		
		//draw background & hoses
		batch.begin();
		batch.draw(Assets.background,cameraPosition-WIDTH/2,0,WIDTH,HEIGHT);
		for(int i=0;i<totalHose;i++){
			UpHose upHose=upHoseList.get(i);
			DownHose downHose=downHoseList.get(i);
			batch.draw(Assets.upHose,upHose.bounds.x,upHose.bounds.y,upHose.bounds.width,upHose.bounds.height);
			batch.draw(Assets.downHose,downHose.bounds.x,downHose.bounds.y,downHose.bounds.width,downHose.bounds.height);
		}
		
		if(gameElapsedTime<3){
			if(gameElapsedTime<1){
				batch.draw(Assets.one1,WIDTH/2-Assets.one1.getRegionWidth()/2, HEIGHT/2-150,Assets.one1.getRegionWidth(),Assets.one1.getRegionHeight());
				batch.draw(Assets.one2,WIDTH/2-Assets.one2.getRegionWidth()/2, HEIGHT/2+50,Assets.one2.getRegionWidth(),Assets.one2.getRegionHeight());
			}
			if(gameElapsedTime<2 && gameElapsedTime>=1){
				batch.draw(Assets.two1,WIDTH/2-Assets.two1.getRegionWidth()/2, HEIGHT/2-150,Assets.two1.getRegionWidth(),Assets.two1.getRegionHeight());
				batch.draw(Assets.two2,WIDTH/2-Assets.two2.getRegionWidth()/2, HEIGHT/2+50,Assets.two2.getRegionWidth(),Assets.two2.getRegionHeight());
			}
			if(gameElapsedTime<3 && gameElapsedTime>=2){
				batch.draw(Assets.three1,WIDTH/2-Assets.three1.getRegionWidth()/2, HEIGHT/2-150,Assets.three1.getRegionWidth(),Assets.three1.getRegionHeight());
				batch.draw(Assets.three2,WIDTH/2-Assets.three2.getRegionWidth()/2, HEIGHT/2+50,Assets.three2.getRegionWidth(),Assets.three2.getRegionHeight());
			}
		}
		
		//draw pikaqiu and xiaozhi
		batch.draw(Assets.pikaqiu,pikaqiu.bounds.x,pikaqiu.bounds.y,pikaqiu.bounds.width,pikaqiu.bounds.height);
		batch.draw(Assets.xiaozhi,xiaozhi.bounds.x,xiaozhi.bounds.y,xiaozhi.bounds.width,xiaozhi.bounds.height);
		
		//draw center line
		batch.end();
		shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
		shapeRenderer.setColor(0,0,0,1);
		
		shapeRenderer.line(0, Gdx.graphics.getHeight()/2, Gdx.graphics.getWidth()+300, Gdx.graphics.getHeight()/2);
		shapeRenderer.end();
		
		//game over
		if(gameState==1){
			batch.begin();
			// Each board is anchored to a visible edge, left in the lower half and right in the
			// upper half, and both show the same score.
			batch.draw(Assets.cbtBoard1,cameraPosition-WIDTH/2, HEIGHT/2-150,Assets.cbtBoard1.getRegionWidth(),Assets.cbtBoard1.getRegionHeight());
			batch.draw(Assets.cbtBoard2,cameraPosition+WIDTH/2-Assets.cbtBoard2.getRegionWidth(), HEIGHT/2+50,Assets.cbtBoard2.getRegionWidth(),Assets.cbtBoard2.getRegionHeight());
		
			score.getFont().draw(batch, String.valueOf(totalScore), cameraPosition-WIDTH/2+Assets.cbtBoard1.getRegionWidth()/2, HEIGHT/2-100);
			score.getFont().draw(batch, String.valueOf(totalScore), cameraPosition+WIDTH/2-Assets.cbtBoard2.getRegionWidth()/2, HEIGHT/2+130);
			
			batch.draw(Assets.tryagain,cameraPosition-trybutton.bounds.width/2,trybutton.bounds.y,trybutton.bounds.width,trybutton.bounds.height);
			batch.end();
		}
	}
	
	@Override
	public void render(float deltaTime){
		// update runs first so a crash found this frame already stops scrolling in draw.
		update(deltaTime);
		draw(deltaTime);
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
		batch.dispose();
		shapeRenderer.dispose();
		score.getFont().dispose();
	}
	
}
