/*
 * Loads the texture atlas described by data/image.txt and looks up the named regions it holds,
 * storing each in a static field so screens read them as Assets.background and so on without
 * keeping an instance; the fields stay null until an Assets object has been constructed, so that
 * must happen before any screen is built.
 */
package com.wz.pokemonchaser;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {
	static TextureAtlas atlas;
	static TextureRegion background;
	static TextureRegion pikaqiu;
	static TextureRegion xiaozhi;
	static TextureRegion upHose,downHose;
	static TextureRegion competitionMode,collaborationMode;
	static TextureRegion tap1,tap2;
	static TextureRegion cbtBoard1,cbtBoard2;
	static TextureRegion one1,one2;
	static TextureRegion two1,two2;
	static TextureRegion three1,three2;
	static TextureRegion tryagain;
	public Assets(){
		atlas=new TextureAtlas(Gdx.files.internal("data/image.txt"));
    
		background=atlas.findRegion("background");
		// The indexed lookups pick numbered variants of one name, such as tap 1 and tap 2.
		tap1=atlas.findRegion("tap",1);
		tap2=atlas.findRegion("tap",2);
		collaborationMode=atlas.findRegion("collaborationMode");
		competitionMode=atlas.findRegion("competitionMode");
		upHose=atlas.findRegion("upHose");
		downHose=atlas.findRegion("downHose");
		pikaqiu=atlas.findRegion("pikaqiu");
		xiaozhi=atlas.findRegion("xiaozhi");
		cbtBoard1=atlas.findRegion("collaborationScore",1);
		cbtBoard2=atlas.findRegion("collaborationScore",2);
		one1=atlas.findRegion("One",1);
		one2=atlas.findRegion("One",2);
		two1=atlas.findRegion("Two",1);
		two2=atlas.findRegion("Two",2);
		three1=atlas.findRegion("Three",1);
		three2=atlas.findRegion("Three",2);
		tryagain=atlas.findRegion("try");
	}
}
