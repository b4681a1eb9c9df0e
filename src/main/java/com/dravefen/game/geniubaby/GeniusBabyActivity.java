/*
 * Hosts the game in a full-screen, always-on window that stacks an ad banner over the cocos2d GL
 * view, then sets up settings and sound and starts the main menu scene. Pause and resume stop and
 * restart the director and the sound together. The Back key first asks SceneManager to step back,
 * and only asks about leaving when that fails.
 */
package com.dravefen.game.geniubaby;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dravefen.game.geniubaby.manager.SceneManager;
import com.dravefen.game.geniubaby.manager.SettingsManager;
import com.dravefen.game.geniubaby.manager.SoundManager;
import com.dravefen.game.geniubaby.scene2.MainMenuScene;
import com.kyview.AdViewInterface;
import com.kyview.AdViewLayout;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.opengl.CCGLSurfaceView;

/**
 * 入口
 */
public class GeniusBabyActivity extends Activity  implements AdViewInterface {
	private CCGLSurfaceView glSurfaceView;
	LinearLayout adContainer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        glSurfaceView = new CCGLSurfaceView(this);
        // The banner wraps its content and sits centred at the top; because it is added after the
        // GL view, it is drawn over it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT );
        params.addRule( RelativeLayout.ALIGN_PARENT_TOP );
        params.addRule( RelativeLayout.CENTER_HORIZONTAL );
		adContainer = new LinearLayout(this);
		AdViewLayout adViewLayout = new AdViewLayout(this, "YOUR_ADVIEW_SDK_KEY");
		// Ad click and display events come back to onClickAd and onDisplayAd below.
		adViewLayout.setAdViewInterface(this);
		adContainer.addView(adViewLayout);
		RelativeLayout rllay=new RelativeLayout(this);
		rllay.addView(glSurfaceView);
		rllay.addView(adContainer,params);
		setContentView(rllay);
        // The director is attached to the view before the first scene is run at the end of this
        // method.
        CCDirector.sharedDirector().attachInView(glSurfaceView);
        SettingsManager.getInstance().initialize(this);
        SoundManager.sharedSoundManager().preload(getApplicationContext());
        // Sets an 800 by 480 design size; layer positions such as x = 780 for corner buttons are
        // laid out against it.
        CCDirector.sharedDirector().setScreenSize(800,480);
        // Targets 60 frames per second, about 16.7 ms per frame.
        CCDirector.sharedDirector().setAnimationInterval(1.0f/60);
        // Registers the frames listed in soundbtn.plist in the shared cache before the first scene
        // is created.
        CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("soundbtn.plist");
        MainMenuScene mainMenuScene = MainMenuScene.scene();
        CCDirector.sharedDirector().runWithScene(mainMenuScene);
	 }

	 @Override
	 protected void onDestroy() {
		 // Stops sound and the director, then ends the whole process with System.exit.
		 super.onDestroy();
         SoundManager.sharedSoundManager().pauseSound();
		 CCDirector.sharedDirector().end();
		 System.exit(0);
	 }

	 @Override
	 protected void onPause() {
		 // Sound and rendering pause together; onResume undoes both.
		 super.onPause();
		 SoundManager.sharedSoundManager().pauseSound();
		 CCDirector.sharedDirector().pause();
	 }

	 @Override
	 protected void onResume() {
		 super.onResume();
		 CCDirector.sharedDirector().resume();
         // Restarts the looping menu music, which onPause paused.
         SoundManager.sharedSoundManager().playSound(SoundManager.MenuBg,true);
	 }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When backTo returns false, meaning there is no scene to go back to, the exit dialog is
		// posted to the UI thread.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (!SceneManager.sharedSceneManager().backTo()) {
				runOnUiThread(new ExitDialogTask(this));
			}
		}
		return false;
	}

	@Override
	public void onClickAd() {
		// Both ad callbacks only write a debug log entry.
		Log.d("adview", "onClickAd");
	}

	@Override
	public void onDisplayAd() {
		Log.d("adview", "onDisplayAd");
	}
}
