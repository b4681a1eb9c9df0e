package com.dravefen.game.geniubaby.scene.puzzle;

import android.graphics.Point;
import android.view.MotionEvent;

import com.dravefen.game.geniubaby.manager.SceneManager;
import com.dravefen.game.geniubaby.manager.SoundManager;
import com.dravefen.game.geniubaby.scene.BackButtonLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.opengl.CCDrawingPrimitives;
import org.cocos2d.types.CGPoint;

//game fruit puzzle
public class FruitLinkLayer extends BackButtonLayer {
	
	private int timeLeft;
	private CCBitmapFontAtlas timerLabel;
	private int remainingTiles;
	/**
	 * Indexed [column][row], 8 columns by 7 rows. A cell holds a tile id from 0 to 55, or -1 when
	 * empty. The id % 14 gives the fruit type, so each type appears on four tiles.
	 */
	protected int[][] board;
	
	private final int fruitTypeCount = 14;
	private HashMap fruitSprites;
	
	private ArrayList linkPoints;
	private CGPoint[] linePoints;
		
	private float hintElapsed;
	private boolean hintVisible;
	
	private ArrayList selectedTiles;
	private ArrayList openFromFirst;
	private ArrayList openFromSecond;
		
	/**
	 * Order matters: board and timeLeft must exist before the HUD and layout use them, and sprites
	 * must exist before setupBoard places them.
	 */
	public FruitLinkLayer() {
		
		createBoard();
		
		init();
		
		addBackground();
		
		createFruitSprites();
		
		addHud();
		
		initLists();
		
		setupBoard();
		
	}
		
	private void createBoard() {
		// 56 tiles = 8 columns x 7 rows.
		board = new int[8][7];
		remainingTiles = 56;
	}

	/**
	 * Field spans x 175–575 and y 25–375 in 50-pixel cells. For example, (260, 130) maps to
	 * (85/50, 105/50), which is column 1, row 2.
	 */
	private Point toGridPoint(float x, float y) {
		// Touches outside the playing field select nothing.
		if (x < 175 || y < 25 || x >= 575 || y >= 375) return null;
		x -= 175;  // translate relative to playing field
		y -= 25;
		
		// Now, compute the column and row
		
		int column = (int) x / 50;
		int row = (int) y / 50;
		
		return new Point(column, row);
	}
	
	private void selectTile(Point point) {
				
		//must be clicked non-null tile
		if (point == null || board[point.x][point.y] < 0)
			return;
		
		// A match appends the second point, leaving two selected. The next ccsupdata tick removes
		// both; taps before that tick select nothing.
		if (selectedTiles.size() == 1) {
			if (canConnect((Point) selectedTiles.get(0), point)) {
				//match success
				
				//show the connecting line
				showLink();
				
				//add to list
				selectedTiles.add(point);
				
			} else {
				//match failed
				
				//deselect last fruit
				Point selectedPoint = (Point) selectedTiles.get(0);
				int fruitIndex = board[selectedPoint.x][selectedPoint.y];
				CCSprite fruitSprite = (CCSprite) fruitSprites.get(fruitIndex);
				fruitSprite.setScale(1.0f);
				
				//reset selection
				selectedTiles.clear();
				// The tile that failed to match becomes the new first selection.
				selectedTiles.add(point);
				
				//select new fruit
				fruitIndex = board[point.x][point.y];
				fruitSprite = (CCSprite) fruitSprites.get(fruitIndex);
				fruitSprite.setScale(1.3f);
			}
		} else if (selectedTiles.size() == 0) {
			selectedTiles.add(point);
			
			//play sound effect
			SoundManager.sharedSoundManager().playEffect(SoundManager.ButtonClick);
			
			//scale selected fruit
			int fruitIndex = board[point.x][point.y];
			CCSprite fruitSprite = (CCSprite) fruitSprites.get(fruitIndex);
			fruitSprite.setScale(1.3f);
		}
		
	}
	
	/**
	 * Accepts paths with at most two turns. On success, linkPoints runs from point1 through any
	 * turns to point2.
	 */
	private boolean canConnect(Point point1, Point point2) {
		// The same point selected twice is not a match:
		if (point1.equals(point2)) return false;
		
		// points get saved in linkPoints if they match
		linkPoints.clear();
		
		// fruit values must be identical to match:
		if ((board[point1.x][point1.y] % fruitTypeCount) 
				!= (board[point2.x][point2.y] % fruitTypeCount))
			return false;
		
		// Test for a straight line match:
		if (isStraightClear(point1, point2)) {
			linkPoints.add(point1);
			linkPoints.add(point2);
			return true;
		}
		
		// Test for a corner match:
		// ****
		//		*
		// or 
		// *	
		// ****
		// The first of the possible turning locations.
		Point turn1 = new Point(point1.x, point2.y);
		// The turning cell must be empty, or the path would cross a tile.
		if (board[turn1.x][turn1.y] == -1 &&
				isStraightClear(point1, turn1) &&
				isStraightClear(turn1, point2)) {
			linkPoints.add(point1);
			linkPoints.add(turn1);
			linkPoints.add(point2);
			return true;
		}
		// and the second
		Point turn2 = new Point(point2.x, point1.y);
		if (board[turn2.x][turn2.y] == -1
				&&  isStraightClear(point1, turn2) 
				&&  isStraightClear(turn2, point2)) {
			linkPoints.add(point1);
			linkPoints.add(turn2);
			linkPoints.add(point2);
			return true;
		}
		
		// Trickier cases: two intervening turns
		
		// First test paths whose outer legs run horizontally:
		collectHorizontalOpen(point1, openFromFirst);
		collectHorizontalOpen(point2, openFromSecond);
		
		for (Iterator ps = openFromFirst.iterator(); ps.hasNext();) {
			Point p1 = (Point) ps.next();
			for (Iterator ps2 = openFromSecond.iterator(); ps2.hasNext();) {
				Point p2 = (Point) ps2.next();
				if (p1.x == p2.x && isStraightClear(p1, p2)) {
					linkPoints.add(point1);
					linkPoints.add(p1);
					linkPoints.add(p2);
					linkPoints.add(point2);
					return true;
				}
			}
		}
		
		// Now paths whose outer legs run vertically:
		collectVerticalOpen(point1, openFromFirst);
		collectVerticalOpen(point2, openFromSecond);
		
		for (Iterator ps = openFromFirst.iterator(); ps.hasNext();) {
			Point p1 = (Point) ps.next();
			for (Iterator ps2 = openFromSecond.iterator(); ps2.hasNext();) {
				Point p2 = (Point) ps2.next();
				if (p1.y == p2.y && isStraightClear(p1, p2)) {
					linkPoints.add(point1);
					linkPoints.add(p1);
					linkPoints.add(p2);
					linkPoints.add(point2);
					return true;
				}
			}
		}
		
		
		// If we get this far, then the points can't be matched.
		return false;
	}
	
	/**
	 * Stops at the first occupied cell or the board edge. Turning points therefore never lie
	 * outside the board, and paths cannot go around it.
	 */
	private void collectHorizontalOpen(Point point, List list) {
		list.clear();
		
		// Points to the right:
		int x;
		for (x = point.x + 1; x < 8
				&& board[x][point.y] == -1; x++) {
			list.add(new Point(x, point.y));
		}
		
		// Points to the left:
		for (x = point.x - 1; x >= 0
				&& board[x][point.y] == -1; x--) {
			list.add(new Point(x, point.y));
		}
	}
	
	private void collectVerticalOpen(Point point, List list) {
		list.clear();
		
		// Empty points with larger y:
		int y;
		for (y = point.y + 1; y < 7
				&& board[point.x][y] == -1; y++) {
			list.add(new Point(point.x, y));
		}
		
		// Empty points with smaller y:
		for (y = point.y - 1; y >= 0
				&& board[point.x][y] == -1; y--) {
			list.add(new Point(point.x, y));
		}
	}
	
	/**
	 * Endpoints are excluded, so adjacent cells pass. Points sharing neither a row nor a column
	 * fail.
	 */
	private boolean isStraightClear(Point point1, Point point2) {
		
		// If in the same column, check all the values between them:
		if (point1.x == point2.x) {
			int start = Math.min(point1.y, point2.y) + 1;
			int end = Math.max(point1.y, point2.y);
			boolean gap = true;
			for (int y = start; y < end && gap; y++) {
				gap = board[point1.x][y] == -1;
			}
			if (gap) return true;
		}
		
		// If in the same row, check all the values between them
		if (point1.y == point2.y) {
			int start = Math.min(point1.x, point2.x) + 1;
			int end = Math.max(point1.x, point2.x);
			boolean gap = true;
			for (int x = start; x < end && gap; x++) {
				gap = board[x][point1.y] == -1;
			}
			if (gap) return true;
		}
		
		// Otherwise, return false:
		return false;		
	}
	
	// Hud controls
	
	private void addHud() {
		
		//time icon
		CCSprite timeIcon = CCSprite.sprite("timeicon.png");
		timeIcon.setPosition(680, 280);
		addChild(timeIcon);
		
		//time label
		timerLabel = CCBitmapFontAtlas.bitmapFontAtlas(
				String.format("%05d", timeLeft), "suansu.fnt");
		timerLabel.setPosition(680, 180);
		addChild(timerLabel);
		
		//refresh button
		CCSprite refreshButton = CCSprite.sprite("refresh.png");
		CCSprite refreshButtonSel = CCSprite.sprite("refresh.png");
		refreshButtonSel.setScale(1.2f);
		CCMenuItem refreshItem = CCMenuItemSprite.item(
			refreshButton, refreshButtonSel,
			this, "ccsRefresh");
		refreshItem.setPosition(100, 240);
		CCMenu hudMenu = CCMenu.menu(refreshItem);
        hudMenu.setAnchorPoint(0, 0);
        hudMenu.setPosition(0, 0);
        addChild(hudMenu);	
        
	}
	
	private void setupBoard() {
		
		initMap();
		
		layoutFruits();
		
	}
	
	public void initMap() {
		
		//init game data
		for (int x = 0; x < 8; x++) {
			for (int y = 0; y < 7; y++) {
				// Before the shuffle, ids run in order: x=2, y=3 gives 17, which is type 3.
				board[x][y] = x * 7 + y;
			}
		}
		
		shuffleBoard();
		
	}
	
	private void initLists() {
		linkPoints = new ArrayList();
		selectedTiles = new ArrayList();
		openFromFirst = new ArrayList();
		openFromSecond = new ArrayList();
	}
	
	private void layoutFruits() {
		for (int x = 0; x < 8; x++) {
			for (int y = 0; y < 7; y++) {
				int fruitIndex = board[x][y];
				if (fruitIndex != -1) {
					CCSprite fruitSprite = (CCSprite) fruitSprites.get(fruitIndex);
					fruitSprite.setScale(1.0f);
					// 200 = 175 + 25, the centre of a 50-pixel cell.
					fruitSprite.setPosition(200 + x * 50, 50 + y * 50);
				}
			}
		}
	}
	
	private void addBackground() {
		CCSprite backgroundImage = CCSprite.sprite("labibj.jpg", true);
		backgroundImage.setPosition(400, 240);
		addChild(backgroundImage, -1);
	}
	
	private void createFruitSprites() {
		//init fruit sprites
		fruitSprites = new HashMap();
		for (int i = 0; i < 4; i++) {
			for (int type = 0; type < fruitTypeCount; type++) {
				CCSprite sprite = CCSprite.sprite(String.format("fruit_%02d.png", type + 1), true);
				// Key i*14+type means key % 14 picks the image type + 1. This gives one sprite per
				// tile id.
				fruitSprites.put(i * fruitTypeCount + type, sprite);
				addChild(sprite);
			}
		}
	}
	
	private void init() {
		
		// Decremented once per tick. With the 0.1 s schedule, this is about 100 seconds.
		timeLeft = 1000;
		
		hintElapsed = 0.0f;
		hintVisible = false;
	}
	
	
	private void removeSelected() {
		int size = selectedTiles.size();
		for (int i = 0; i < size; i++) {
			Point p = (Point) selectedTiles.get(i);
			int fruitIndex = board[p.x][p.y];
			CCSprite fruitSprite = (CCSprite) fruitSprites.get(fruitIndex);
			fruitSprite.setScale(1.0f);
			// The sprite is hidden, not removed. Its id leaves the board because the cell becomes
			// -1.
			fruitSprite.setVisible(false);
			board[p.x][p.y] = -1;
			remainingTiles--;
			
		}
		
		//play sound effect
		SoundManager.sharedSoundManager().playEffect(SoundManager.disapper);
		
		selectedTiles.clear();
	}
	
	private void showLink() {
		int size = linkPoints.size();
		linePoints = new CGPoint[size];
		for (int i = 0; i < size; i++) {
			Point p = (Point) linkPoints.get(i);
			
			//convert to view position
			CGPoint viewPoint = CGPoint.ccp(
					200 + p.x * 50,
					50 + p.y * 50);
			
			linePoints[i] = viewPoint;
		}
		hintElapsed = 0.0f;
		hintVisible = true;
	}
	
	/**
	 * Each cell swaps with a random cell in columns 1–6, rows 1–5. Swapping keeps the same values,
	 * so the count per type and the empty cells are preserved.
	 */
	private void shuffleBoard() {
		Random rand = new Random();
		
		for (int x = 0; x < 8; x++)
			for (int y = 0; y < 7; y++) {
				int x1 = rand.nextInt(6) + 1,
					y1 = rand.nextInt(5) + 1,
					type = board[x][y];
					board[x][y] = board[x1][y1];
					board[x1][y1] = type;
			}
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		
		//translate view position to game position
		CGPoint point = CGPoint.ccp(
				event.getX(), event.getY());
		point = CCDirector.sharedDirector().convertToGL(point);
		Point gridPoint = toGridPoint(point.x, point.y);

		selectTile(gridPoint);
		
		return true;
	}
	
	public void ccsRefresh(Object sender) {
		// Cleared because the shuffle moves other tiles under the selected points. layoutFruits
		// resets the scale.
		selectedTiles.clear();
		SoundManager.sharedSoundManager().playEffect(SoundManager.ButtonClick);
		shuffleBoard();
		layoutFruits();
	}
	
	public void ccsupdata(float dt) {
		// Checked before the timer decrement.
		if(remainingTiles == 0) {
			//play sound effect
			SoundManager.sharedSoundManager().playEffect(SoundManager.lianxianwin);
			SceneManager.sharedSceneManager().replaceTo(SceneManager.SCENE_LIANXIAN);
		}
		
		timeLeft--;
		
		timerLabel.setString(String.format("%05d", timeLeft));
		
		if (timeLeft == 0) {
			//play sound effect
			SoundManager.sharedSoundManager().playEffect(SoundManager.lianxianlose);
			SceneManager.sharedSceneManager().replaceTo(SceneManager.SCENE_LIANXIAN);
		}
		
		// Removal waits for the tick after a match. The link line stays up to 0.5 s from showLink.
		if (selectedTiles.size() == 2) {
			removeSelected();
		}
		
		//hint control
		if (hintVisible)
			hintElapsed += dt;
		if (hintElapsed > 0.5f) {
			hintElapsed = 0.0f;
			hintVisible = false;
			linePoints = null;
		}
	}
	
	@Override
	public void draw(GL10 gl) {
		if (hintVisible && linePoints != null) {
			gl.glColor4f(0.5f, 1.0f, 1.0f, 1.0f);
			gl.glLineWidth(5);
			
			// false draws an open polyline through the cell centres.
			CCDrawingPrimitives.ccDrawPoly(
					gl, linePoints, linePoints.length, false);
			
		}
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
		
		// Each tick advances the timer, selection removal and line timeout.
		schedule("ccsupdata", 0.1f);
		setIsTouchEnabled(true);
	}
	
	@Override
	public void onExit() {
		super.onExit();
	}
	
}
