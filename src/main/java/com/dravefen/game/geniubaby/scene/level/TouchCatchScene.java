/*
 * Runs a timed catching game: a 0.1 second timer releases eight queued FlyingSprite balls at a
 * shrinking interval, and a touch on a released ball plays a pop, starts a pooled star burst and
 * requeues the ball. When the timer finds the queue empty it shows the main menu. Three particle
 * systems move between a free pool and an active list, so none are created after setup.
 */
package com.dravefen.game.geniubaby.scene.level;

import android.view.MotionEvent;

import com.dravefen.game.geniubaby.sprite.FlyingSprite;
import com.dravefen.game.geniubaby.sprite.SpriteBase;
import com.dravefen.game.geniubaby.manager.SceneManager;
import com.dravefen.game.geniubaby.manager.SoundManager;
import com.dravefen.game.geniubaby.scene.BackButtonLayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

import org.cocos2d.particlesystem.CCQuadParticleSystem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;

public class TouchCatchScene extends BackButtonLayer {

	// 等待显示的小球
	private LinkedList ballQueue;
	// 正在下落的小球
	private ArrayList fallingBalls;
	//星星爆炸对象列表
	private LinkedList particlePool;
	// 正使用的星星爆炸对象列表
	private ArrayList activeParticles;
	// 游戏是否完成
	private boolean finished;
	// 放出下一个小球所需的计时次数
	private int spawnInterval;
	/**
	 * Timer ticks since the last release; reset only when a ball is released.
	 */
	private int tickCount;
	private Random random;

	public TouchCatchScene() {
		// initFields must run before initObjects, which picks ball images with random.
		initFields();
		addBackground();
		initObjects();
	}

	private void initFields() {
		spawnInterval = 15;
		tickCount = 0;
		random = new Random();
		finished = false;
	}

	/**
	 * Walks every released ball, so one touch can catch several overlapping balls; removal goes
	 * through the iterator so the list can shrink mid-loop.
	 */
	private void handleTouch(CGPoint location) {

		// 尝试去捕获正在下落的小球
		Iterator iteFalling = fallingBalls.iterator();
		while (iteFalling.hasNext()) {
			FlyingSprite ball = (FlyingSprite) iteFalling.next();
			if (ball.checkTouch(location)) {
				// 捕捉成功
				SoundManager.sharedSoundManager().playEffect(SoundManager.qiqiubz);
				ball.beClicked();

				// 显示星星爆炸
				CGPoint starPos = ball.getPosition();
				CCQuadParticleSystem star = (CCQuadParticleSystem) particlePool.poll();
				// With only three bursts, a fourth catch while all are active gets null here and
				// shows no stars.
				if(star != null){
					activeParticles.add(star);
					
					star.setPosition(starPos);
					star.resetSystem();
				}
				
				// 放回待显示的池中
				ballQueue.add(ball);
				iteFalling.remove();
			}
		}

		// 回收星星爆炸对象
		Iterator iteParticle = activeParticles.iterator();
		while (iteParticle.hasNext()) {
			CCQuadParticleSystem star = (CCQuadParticleSystem) iteParticle.next();
			if (!star.getActive()) {
				particlePool.add(star);
				iteParticle.remove();
			}
		}
	}

	private void initObjects() {

		fallingBalls = new ArrayList();
		ballQueue = new LinkedList();
		activeParticles = new ArrayList();
		particlePool = new LinkedList();

		// 初始化小球
		final int numberOfBalls = 8;
		for (int i = 0; i < numberOfBalls; ++i) {
			int ballType = random.nextInt(4) + 1;
			FlyingSprite ball = new FlyingSprite(String.format("qiqiu_%d.png",
					ballType));
			ballQueue.add(ball);
			addChild(ball);
		}

		// 初始化星星爆炸
		final int numberOfStars = 3;
		for (int i = 0; i < numberOfStars; i++) {
			CCQuadParticleSystem star = CCQuadParticleSystem
					.particleWithFile("shanluo.plist");
			star.setTexture(CCTextureCache.sharedTextureCache()
					.addImage("xingxing.png"));
			star.setPosition(CGPoint.zero());
			star.stopSystem();

			particlePool.add(star);
			addChild(star);
		}
	}

	private void addBackground() {

		SpriteBase ccsBg = createSprite("renzhigamebg.png", 0, 0);
		ccsBg.setPosition(0, 0);
		addChild(ccsBg);
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// 得到点击位置
		CGPoint touchLocation = CGPoint.ccp(
				event.getX(), event.getY());
		// convertToGL turns Android's top-left origin into cocos2d's bottom-left one so the point
		// matches sprite positions.
		CGPoint converted = CCDirector.sharedDirector()
				.convertToGL(touchLocation);

		// 点击判定并进行点击操作
		handleTouch(converted);
		
		return true;
	}

	// 定时回调，按间隔放出小球
	public void ccscheck(float dt) {

		++tickCount;
		// With spawnInterval starting at 15, the first ball appears after about 1.5 s; later gaps
		// are 14, 13 and so on down to 6 ticks.
		if (tickCount == spawnInterval) {
			FlyingSprite fallball = (FlyingSprite) ballQueue.poll();
			if (fallball == null) {
				// 游戏结束
				finished = true;
				SceneManager.sharedSceneManager().replaceTo(SceneManager.SCENE_MAINMENU);
			} else {
				// 下落小球的位置
				float ballHeight = fallball.getBoundingBox().size.height;
				// x is random in [100, 700); y puts the ball its own height plus 5 below y = 0,
				// e.g. -85 for a ball 80 high.
				fallball.showBegin(random.nextFloat() * 600 + 100, -5 - ballHeight);
				fallingBalls.add(fallball);
				
				// 重置计时，间隔逐渐缩短，小球出现得越来越快
				tickCount = 0; 
				if(spawnInterval > 6){
					-- spawnInterval;
				}
			}
		}
	}
	
	@Override
	public void onEnter(){
		super.onEnter();
		this.setIsTouchEnabled(true);
		
		// 开始定时检查
		schedule("ccscheck", 0.1f);
		
	}
	
	@Override
	public void onExit(){
		super.onExit();
		unschedule("ccscheck");
	}
}
