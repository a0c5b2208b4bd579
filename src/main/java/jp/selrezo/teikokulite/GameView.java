/*
 * Runs the game on a SurfaceView, using a thread of its own. Once the surface exists, that thread
 * loads data, images and settings, then repeats a 25 ms frame. Each frame routes the scene number
 * in gameData.vars[0] to one of the handler classes and redraws through MenuRenderer. Touch
 * buttons and keys run on the UI thread and only set shared fields, mainly pendingInput,
 * heldButton, actionPending and cancelPressed, which the handlers read on the next frame.
 * changeScene switches scenes and keeps the label of button 106 in step; player 0 plays looping
 * music and players 1-3 play effects.
 */
package jp.selrezo.teikokulite;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GameView extends SurfaceView implements SurfaceHolder.Callback , View.OnTouchListener, Runnable {
	public static final int MENU_BACK = 0;
	public static final int MENU_ACTION = 1;

	public static final boolean ENABLE_FEATURE_A = false;
	public static final boolean ENABLE_FEATURE_B = false;
	public static final boolean ENABLE_FEATURE_C = false;

	public static final int MENU_FIRST = 1;
	public static final int MENU_SECOND = 2;
	public static final int MENU_EXTRA = 3;
	public static final int MENU_FOURTH = 4;
	public static final int MENU_FIFTH = 5;

	/**
	 * Shared by every GameView and seeded from the clock, so rolls differ between runs; randomInt
	 * draws from it.
	 */
	public static Random random = new Random(System.currentTimeMillis());

	public int flashFrames;
	public int percentValue;
	public int amountStep;
	public int repeatCount;
	public int pageCount;
	public int itemSlot;
	public int battleTarget;
	public int rowCount;
	public int colCount;
	public int selectedIndex;
	public int secondaryIndex;
	public int mpValue;
	public int apValue;
	public int subCursor;
	public int eventCount;
	public int blinkFrames;
	public int levelBonus;
	public int hpValue;
	public int timerValue;
	public int cooldown;
	public int saveSlotPos;
	public int pageIndex;
	public String message;
	public int groupCount;
	public int rollCount;
	public int lineCount;
	public int optionSlot;
	public int settingToggleB;
	public int rankSendCount;
	public int settingToggleC;
	public int pauseTimer;
	public int payAmount;
	public int listSize;
	public int offsetAmount;
	public int comboCount;
	public int volumeLevel;
	public int tempIndex;
	public int turnCount;
	public int selectedChar;
	public int waitCount;
	public int frameCount;
	public int gameMinutes;
	public int selectedItem;
	public int slotIndex;
	public int[] slotValues;
	public boolean animating;
	public int selectedOffset;
	public int effectTimer;
	public int shakeTimer;
	public int flashTimer;
	public int animPhase;
	public int bonusValue;
	public int lastTimer;
	public int lastIndex;
	public int pendingCount;
	public int dropCount;
	public int extraCount;
	public int scrollOffset;
	public int cursorX;
	public int cursorY;
	public int stepCount;
	public boolean overlayActive;
	public int touchX;
	public int touchY;
	public int touchStartX;
	public int touchStartY;
	/**
	 * Sound volume setting from s_volume (default 6); 0 mutes both music and effects.
	 */
	public int settingValueA;
	public int settingValueB;
	public int settingToggleA;
	public int messageIndex;
	public int messageTimer;
	public int dialogResult;
	public Thread gameThread;
	/**
	 * Input for the next frame: 1 up, 2 down, 3 right, 4 left, 5 confirm, 0 none. The UI thread
	 * writes it and the scene handlers on the game thread read and clear it.
	 */
	public int pendingInput;
	public Bitmap buffer;
	public boolean imagesLoaded;
	public int menuCursor;
	public int menuLevel;
	/**
	 * The code last pressed, copied from pendingInput on each press and cleared on release; while
	 * it is set, gameLoop repeats it into pendingInput.
	 */
	public int heldButton = 0;
	/**
	 * Frames since heldButton was pressed; the auto-repeat starts once this passes 15.
	 */
	public int holdCounter = 0;
	public Bitmap[] images = new Bitmap[161];
	/**
	 * Slot 0 holds the looping music that playMusic rebuilds for each track; slots 1-3 hold the
	 * effects created by loadSounds.
	 */
	public MediaPlayer[] players = new MediaPlayer[4];
	public GD gameData = null;
	public PD[] playerData = null;
	public String titleText = "";
	public String subtitleText = "";
	public String nameText = "";
	public String infoText = "";
	public String helpText = "";
	public int[] reelResults = new int[3];
	/**
	 * One flag per save slot, set by initGame when preferences hold data for that slot.
	 */
	public boolean[] flags = new boolean[4];
	public int fontSizeSetting = 1;
	public int tickTotal = 0;
	public boolean introPending = false;
	public boolean keepSaveSlot = false;
	/**
	 * Ends gameLoop, which then stops the music and finishes the activity.
	 */
	public boolean restartFlag = false;
	/**
	 * Set by a handler when a frame changed nothing; gameLoop then skips one redraw and clears it.
	 */
	public boolean inputRejected = false;
	/**
	 * Forces the next redraw even when inputRejected is set; gameLoop clears it after drawing.
	 */
	public boolean selectionMade = false;
	public boolean sellMode = false;
	/**
	 * A press of button 106 in any scene without its own use for it; scene 10 reads it to plant a
	 * seed.
	 */
	public boolean cancelPressed = false;
	public boolean inputBlocked = false;
	public boolean attackMode = false;
	public String[] messageLines = new String[4];
	public boolean bossDefeated = false;
	public boolean running = false;
	public boolean continueFlag = false;
	public boolean newGameFlag = false;
	/**
	 * Track last asked of playMusic, -1 after player 0 stops; it is recorded even at volume 0.
	 */
	public int currentTrack = -1;
	public boolean debugMode = false;
	public boolean introAdvance = false;
	public boolean askRetry = false;
	public boolean currentAction = false;
	public boolean specialHpBar = false;
	/**
	 * While set, gameLoop sleeps 50 ms per turn and does no work, drawing or tick counting.
	 */
	public boolean loopPaused = false;
	/**
	 * Frames left in a wait; while it is above 0, every frame is drawn and it counts down by one.
	 */
	public int waitTicks = 0;
	/**
	 * Track waiting for a retry after playMusic failed, -1 when none; gameLoop replays it once
	 * retryDelay runs out.
	 */
	public int pendingTrack = -1;
	public int retryCount = 0;
	public int retryDelay = 0;
	/**
	 * Milliseconds drawFrame sleeps after posting a frame, passed to GameUtil.sleepScaled; input
	 * pressed during that pause is dropped.
	 */
	public int messageDelay;
	/**
	 * Set by button 104 and read by scene 10 to open the field menu.
	 */
	public boolean actionPending = false;
	public boolean musicPaused = false;
	public String[] rankingFields = new String[4];
	// Members that the other classes use, by their names there
	public boolean nameEntered = false; // the name dialog was confirmed; restartFlag ends the loop
	public boolean destroyed = false;
	public boolean whiteScreen = false;
	public int hitEffectTimer;
	public int tier;
	public int enemyHp;
	public int itemQuantity;
	public int quantity;
	public String eventMessage = "";
	public String subMessage = "";
	public String flashText = "";
	public String statusText = "";
	public int gainAttack = -1;
	public int gainDefense = -1;
	public int gainHp = -1;
	public int gainOther = -1;
	public int newLevel = -1;
	public String levelUpName = "";
	public int rankLevel = -1;
	public int animId = -1;
	public int animValue = 255;
	public int itemImage;
	public int columnCursor;
	public int pickedIndex = -1;
	public int pickedSubIndex = -1;
	public boolean pincerFlag = false;
	public int foundUnit = -1;
	public int questType;
	public int questTarget;
	public int questItem;
	public int itemIndex;
	public int requestAmount;
	public int offerPrice;
	public int stockItem;
	public int hitResult;
	public int penaltyGold;
	public int itemTarget;
	public int usedItem;
	public int droppedItem = -1;
	public int newSpell = -1;
	public int gainCount;
	public int targetValue;
	public int flightOffset;
	public int facingX;
	public boolean fadeActive = false;
	public int currentMap;
	public int animationFrame;
	public int pendingMode;
	public boolean eventRunning = false;
	// The renderer draws the day clock on the map while this is set (menus 12-15 then skip theirs).
	public boolean panelVisible = true;
	public int fadeAlpha = 255;
	public int fadeUnit = -1;
	public int saveSlotFlag;
	public int prisonIndex;
	public int slotReelCount;
	public int rewardItem = -1;
	public int portraitIndex;
	public int flipFlag;
	public int scratchA;
	public int scratchB;
	public int costAmount;
	protected TeikokuLA activity;
	public MenuRenderer renderer;
	public SurfaceHolder surfaceHolder;

	/**
	 * Registers as its own surface callback, so no game thread exists until surfaceCreated runs.
	 */
	protected GameView(Context activity) {
		super((Context)activity);
		this.activity = (TeikokuLA)activity;
		setFocusable(true);
		setFocusableInTouchMode(true);
		renderer = new MenuRenderer(this.activity);
	    surfaceHolder = this.getHolder();
	    surfaceHolder.addCallback(this);
	}

	@Override
	public void run() {
		// The setup finishes on the game thread before the first frame, so the UI thread never
		// waits for image loading.
		initGame();
		gameLoop();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The first surface starts the thread. A later surface, for example after the view comes
		// back, only redraws the current frame, because the thread is still running.
		if(gameThread == null){
			requestFocus();
			gameThread = new Thread(this);
			gameThread.start();
		}else{
			drawFrame();
		}
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	protected void initGame() {
		// Creates fresh game data and 81 unit records. Index 0 is the hero, as cellInFront and
		// sendRanking read playerData[0].
		gameData = new GD();
		playerData = new PD[81];
		for (int l = 0; l < 81; l++) {
			playerData[l] = new PD();
		}
		
		// Scene 6 is drawn once while the images load.
		gameData.vars[0] = 6;
		drawFrame();

			try {
				ImageLoader.loadImages(this, activity.getResources());
				GameUtil.reloadImage(this, 79, 0);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// Set even when loading threw, since the exception is only printed.
			imagesLoaded = true;
			SharedPreferences prefs = activity.getSharedPreferences("game_data", 0);
			settingValueA = prefs.getInt("s_volume", 6);
			settingValueB = prefs.getInt("s_speed", 4);
			settingToggleA = prefs.getInt("s_mark", 0);
			fontSizeSetting = prefs.getInt("s_fontsize", 1);
			optionSlot = prefs.getInt("s_senkyo", 0);
			settingToggleB = prefs.getInt("s_ki_hana", 0);
			rankSendCount = prefs.getInt("s_send_rank_cnt", 0);
			settingToggleC = prefs.getInt("s_battery", 1);
			
			// Font setting 1 gives size 12 and any other value gives 10; the text paint uses twice
			// that, 24 or 20.
			if(fontSizeSetting == 1){
				Painter.fontSize = 12;
			}else{
				Painter.fontSize = 10;
			}
			renderer.canvas.textPaint.setTextSize(Painter.fontSize * 2);
			
			gameData.vars[0] = 1;
			
			// mark every save slot that holds data
			for(int i=0;i<flags.length;i++){
			if(prefs.getBoolean("data_ari_" + i, false)){
				flags[i] = true;
				// If any slot holds data, the title cursor starts on its second entry.
				menuCursor = 1;
			}
			}
			gameData.vars[0] = 1;
	}

	protected void loadSounds(){
		
			 // Each player is created once and kept, so later calls only apply the current volume
			 // again.
			 if(players[1] == null){
			 players[1] = MediaPlayer.create(getContext(), R.raw.lup);
			 players[1].setLooping(false);
			 } 
			 
			 if(players[2] == null){
			 players[2] = MediaPlayer.create(getContext(), R.raw.maho);
			 players[2].setLooping(false);
			 }
				 if(players[3] == null){
				 players[3] = MediaPlayer.create(getContext(), R.raw.hit);
				 players[3].setLooping(false);
				 }	

			 // Effects use settingValueA tenths, e.g. 6 gives 0.6, and the hit sound uses 0.03 per
			 // step, so 6 gives 0.18.
			 players[1].setVolume(settingValueA*0.1f,settingValueA*0.1f);
			 players[2].setVolume(settingValueA*0.1f,settingValueA*0.1f);
			 players[3].setVolume(settingValueA*0.03f,settingValueA*0.03f);
	}

	protected void gameLoop() {
		// Time the current frame started, used to pace each frame to 25 ms.
		long currentTime = System.currentTimeMillis();
		drawFrame();
		running = true;
		// The loop also ends if gameThread is cleared.
		while (gameThread != null) {
			
			if(loopPaused){
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
				}
				continue;
			}else{
				
			// Dispatch on the scene number: title and start scenes, panel scenes and battle scenes
			// have their own handlers, and all others go through processState.
			switch (gameData.vars[0]) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 7:
			case 108: {
				GameLogic.handleInput(this);
				break;
			}
			case 55:
			case 56:
			case 57:
			case 58: {
				PanelLogic.update(this);
				break;
			}
			case 64:
			case 65:
			case 67:
			case 68:
			case 69:
			case 70:
			case 71:
			case 72:
			case 74:
			case 75:
			case 81: {
				BattleEngine.runBattleState(this);
				break;
			}
			// Scene 1000 runs no logic; it is only drawn each frame.
			case 1000: {
				break;
			}
			case 1002:
			case 1003: {
				// Any input in scenes 1002 and 1003 ends the loop and closes the activity.
				if (pendingInput != 0) {
					restartFlag = true;
				}
				break;
			}
			
			default:
				processState();
				break;
			}
			}
			
			// skip the redraw while input is rejected and no wait is pending
			if (!selectionMade && inputRejected && waitTicks <= 0) {
				inputRejected = false;
			} else {
				if (waitTicks > 0) {
					waitTicks--;
				}
				
				drawFrame();
				selectionMade = false;
			}
			// The loop also ends once the activity is destroyed.
			if (restartFlag || destroyed) {
				break;
			}
			// one frame every 25 ms
			long sleep = 25L - (System.currentTimeMillis() - currentTime);
			if (sleep > 0) {
				try {
					Thread.sleep(sleep);
				} catch (InterruptedException e) {
				}
			}
			currentTime = System.currentTimeMillis();
			// repeat a held button every other frame after a short delay
			if(heldButton != 0 && heldButton != 5){
				holdCounter++;
				if( holdCounter > 15 && holdCounter % 2 == 0){
					pendingInput = heldButton;
				}
				
			}
			
			// start a deferred track once its delay has run out
			if(pendingTrack != -1){
				retryDelay--;
				if(retryDelay <= 0){
					
					playMusic(pendingTrack);
				}
			}
			
			// Counts frames that ran, not paused turns.
			tickTotal++;
		}
		// Shutdown happens on the game thread after the last frame, so the music stops before the
		// activity finishes.
		stopMusic();
		gameThread = null;
		activity.finish();
	}

	/**
	 * The default branch of gameLoop: routes the current scene to its handler. Scenes with no
	 * handler here are only drawn; the blocking scenes (45, 106, 112, 430-435) are driven by the
	 * code that entered them.
	 */
	protected void processState() {
		switch (gameData.vars[0]) {
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
		case 320:
			TownActions.processShopState(this);
			break;
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 330:
		case 360:
		case 361:
			TownActions.processRecipeState(this);
			break;
		case 540:
		case 541:
		case 542:
			TownActions.processMetalCraft(this);
			break;
		case 550:
		case 551:
		case 552:
			TownActions.processSpecialCraft(this);
			break;
		case 40:
		case 41:
		case 42:
		case 44:
		case 46:
		case 47:
			TownActions.processTownState(this);
			break;
		case 9:
			// The speed notice after the intro: confirm goes on to the map, its sound effects and
			// its music, as after a load.
			if (pendingInput == 5) {
				changeScene(10);
				loadSounds();
				GameLogic.dispatchMenu(this);
			} else {
				// The notice stays up without a redraw until confirm.
				inputRejected = true;
			}
			// Cleared in both branches, so a direction pressed here is not carried into the next
			// frame.
			pendingInput = 0;
			break;
		case 10:
			// The three timed boxes of the map count down once per frame.
			if (effectTimer > 0) {
				effectTimer--;
			}
			if (shakeTimer > 0) {
				shakeTimer--;
			}
			if (flashTimer > 0) {
				flashTimer--;
			}
			// A bodyguard whose contract has run out (day end counts vars[61] down) asks to renew.
			if (gameData.vars[20] != -1 && gameData.vars[61] <= 0) {
				// vars[20] holds the bodyguard's unit index, or -1 when there is none; scene 416
				// reads the renewal cost from selectedIndex.
				selectedChar = gameData.vars[20];
				GameUtil.reloadImage(this, GameLogic.getItemImage(this, GameData2.unitSprites[selectedChar], selectedChar), 0);
				selectedIndex = GameLogic.getRentCost(this);
				menuCursor = 0;
				changeScene(416);
				break;
			}
			// Back opens the field menu.
			if (actionPending) {
				actionPending = false;
				pendingInput = 0;
				menuCursor = 0;
				changeScene(15);
				break;
			}
			// Confirm facing a character: its story event if one is due, the general's menu for a
			// general of a country, else the talk menu.
			if (pendingInput == 5) {
				pendingInput = 0;
				// Looks for a unit in the cell the hero faces; -1 means nobody is there.
				int unit = GameLogic.findTargetUnit(this, 0);
				if (unit != -1) {
					selectedChar = unit;
					// totals[10] counts each confirm on a unit.
					gameData.totals[10]++;
					GameUtil.reloadImage(this, GameLogic.getItemImage(this, GameData2.unitSprites[unit], unit), 0);
					// A location event that runs handles its own scene, so neither menu opens.
					if (!StoryEvents.runLocationEvent(this)) {
						menuCursor = 0;
						if (GameLogic.findSlotIndex(this, unit) != -1) {
							// The status row of 510 shows 12, which returns to menuLevel.
							menuLevel = 510;
							changeScene(510);
						} else {
							changeScene(14);
						}
					}
					break;
				}
				// Confirm facing a place in town: a ranch pen, the shop shutter, the casino.
				if (gameData.vars[23] == 0 && openTownSpot()) {
					break;
				}
			}
			// Button 106 (苗植) plants a seed in front of the hero on the home map.
			if (cancelPressed) {
				cancelPressed = false;
				// A seed that is planted lets the frame go on with the turn below; a failure has
				// already switched to message scene 90, so the frame stops here.
				if (gameData.vars[23] == 0 && !plantSeed()) {
					break;
				}
			}
			// The player's step, then the units, the wars, the monsters and the clock. A scene
			// change on the way ends the frame's work.
			DungeonTurnLogic.processTurn(this);
			if (gameData.vars[0] != 10) {
				break;
			}
			UnitAi.updateUnits(this);
			UnitBehavior.updateBattles(this);
			if (gameData.vars[0] != 10) {
				break;
			}
			MonsterAi.moveMonsters(this);
			MonsterAi.scrollCamera(this);
			if (gameData.vars[0] != 10) {
				break;
			}
			// The clock runs last and only if nothing earlier left the map.
			GameLogic.advanceTime(this);
			break;
		case 20:
			DungeonTurnLogic.updateMovement(this);
			break;
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 19:
		case 105:
		case 107:
		case 113:
		case 990:
			// All field menu scenes share one handler, which tells them apart by the scene number.
			GameLogic.processFieldMenu(this);
			break;
		case 11:
		case 48:
		case 49:
		case 50:
		case 59:
			UnitBehavior.processCounter(this);
			break;
		case 134:
		case 135:
		case 136:
		case 425:
		case 426:
		case 450:
		case 451:
		case 500:
		case 501:
		case 502:
		case 530:
		case 560:
		case 580:
		case 590:
		case 600:
			DungeonTurnLogic.processSpots(this);
			break;
		case 141:
		case 142:
		case 143:
		case 202:
		case 393:
		case 394:
		case 395:
		case 396:
		case 397:
		case 398:
		case 399:
		case 400:
		case 401:
		case 402:
		case 405:
			TownActions.processManagement(this);
			break;
		case 84:
		case 86:
		case 131:
		case 132:
		case 133:
		case 137:
		case 138:
		case 150:
		case 151:
		case 160:
		case 161:
		case 162:
		case 163:
		case 170:
		case 171:
		case 180:
		case 335:
		case 336:
		case 340:
		case 341:
		case 356:
		case 358:
		case 390:
		case 392:
		case 416:
		case 510:
		case 515:
		case 520:
		case 570:
			Dialogue.processServices(this);
			break;
		case 85:
		case 90:
		case 91:
		case 92:
		case 93:
		case 94:
		case 95:
		case 96:
		case 101:
		case 102:
		case 125:
		case 126:
		case 127:
		case 355:
			// Message scenes return to the map on confirm or back.
			if (GameLogic.checkPendingMessage(this) || pendingInput == 5) {
				changeScene(10);
			} else {
				inputRejected = true;
			}
			pendingInput = 0;
			break;
		default:
			break;
		}
	}

	/**
	 * Confirm on the home map with no one in front: the cell in front (as findTargetUnit steps
	 * from the hero's facing) may be a ranch pen with an animal (141), the shop shutter (202) or
	 * a built casino with a tenant (425). Returns whether a scene was opened.
	 */
	protected boolean openTownSpot() {
		// Checks run in order, pens, then the shutter, then casino lots, and the first match opens
		// its scene.
		int[] cell = cellInFront();
		int x = cell[0];
		int y = cell[1];
		for (int i = 0; i < 10; i++) {
			// A pen counts only while its debtBalance entry is above 0.
			if (GameData2.ranchPenSpots[i][0] == x && GameData2.ranchPenSpots[i][1] == y && gameData.debtBalance[i] > 0) {
				slotIndex = i;
				menuCursor = 0;
				changeScene(141);
				return true;
			}
		}
		// The shop shutter is the fixed cell (16,13).
		if (x == 16 && y == 13) {
			menuCursor = 0;
			changeScene(202);
			return true;
		}
		for (int lot = 0; lot < GD.housePositions.length; lot++) {
			int lotX = GD.housePositions[lot][0];
			int lotY = GD.housePositions[lot][1];
			// A lot opens 425 only when its kind is 6 and a unit is assigned. Its footprint is 8
			// cells wide and buildLayout0.length rows tall; e.g. a lot at (20,30) with 5 layout
			// rows covers x 20-27 and y 30-34.
			if (gameData.areaKinds[lot] == 6 && gameData.slotUnits[lot] != -1
					&& x >= lotX && x < lotX + 8 && y >= lotY && y < lotY + GD.buildLayout0.length) {
				menuCursor = 0;
				changeScene(425);
				return true;
			}
		}
		return false;
	}

	/**
	 * The cell in front of the hero: one step in its facing (0 up, 1 down, 2 left, 3 right).
	 */
	private int[] cellInFront() {
		// stats[0] and stats[1] are the hero's x and y, and stats[2] the facing.
		int x = playerData[0].stats[0];
		int y = playerData[0].stats[1];
		// Any other facing value leaves the hero's own cell. The result is not clamped to the map,
		// so callers check bounds, as plantSeed does.
		switch (playerData[0].stats[2]) {
		case 0:
			y--;
			break;
		case 1:
			y++;
			break;
		case 2:
			x--;
			break;
		case 3:
			x++;
			break;
		}
		return new int[] { x, y };
	}

	/**
	 * Button 106 on the home map: plants one seed into the cell in front when it is plain ground
	 * (tile 0) inside the crop timers' area, fieldMap (9..47, 9..63), with no one on it. The seed
	 * is the one last picked in the item list (vars[158]) while it is held, else the first seed
	 * held. The cell becomes the seedling (18) with the seed's timer (GameData2.seedTimers), which
	 * GameLogic.advanceTime counts down. Without a seed, or facing a cell that can't take one, a
	 * message (90) shows and false is returned.
	 */
	private boolean plantSeed() {
		int[] cell = cellInFront();
		// The timer grid starts at map cell (9,9); e.g. a cell at x 20, y 30 is timer row 21,
		// column 11.
		int row = cell[1] - 9;
		int col = cell[0] - 9;
		int seed = gameData.vars[158];
		// Only items 244 to 251 are seeds. A stored pick outside that range, or one no longer
		// held, falls back to a scan for the lowest seed held.
		if (seed < 244 || seed > 251 || gameData.itemCounts[seed] <= 0) {
			seed = 244;
			while (seed <= 251 && gameData.itemCounts[seed] <= 0) {
				seed++;
			}
		}
		// The scan runs past 251 only when no seed is held at all.
		if (seed > 251) {
			message = "植える種を持っていません。";
		} else if (row < 0 || row >= gameData.effectTimers.length || col < 0 || col >= gameData.effectTimers[0].length
				|| GameLogic.getTileType(this, cell[0], cell[1]) != 0 || GameLogic.findTargetUnit(this, 0) != -1) {
			message = "そこには植えられません。";
		} else {
			// fieldMap is indexed by row, then column.
			gameData.fieldMap[cell[1]][cell[0]] = 18;
			gameData.effectTimers[row][col] = GameData2.seedTimers[seed - 244];
			// Passes -1 for the seed to the hero's (unit 0) stock.
			GameLogic.addItem(this, 0, seed, -1);
			return true;
		}
		changeScene(90);
		return false;
	}

    /**
     * Re-entering scene 10 does nothing. Entering one of the item or amount scenes sets the text
     * of button 106, and leaving one for another scene resets it: one label update for one scene
     * change, since setButtonText applies each from a thread of its own. When introPending is set,
     * the fade-out runs before the image reload and the state change, and the fade-in runs after
     * them.
     */
    protected void changeScene(int scene) {
        // Re-entering the map also skips the label and fade work below.
        if (this.gameData.vars[0] == 10 && scene == 10) {
            return;
        }
        if (this.gameData.vars[0] == 10) {
            showMessage(0, null);
        }
        // The first switch handles entry into a labeled scene; its default branch resets the label
        // when a labeled scene is left. E.g. going from 56 to 58 resets amountStep to 1, while
        // going from 25 to 10 restores the default label.
        switch (scene) {
            case 16:
            case 25:
            case 33:
            case 55:
            case 540:
            case 550:
                showMessage(1, "前回");
                break;
            case 56:
            case 58:
            case 142:
            case 143:
            case 395:
            case 402:
                // Button 106 shows the step of these amounts; it starts at 1 on entry.
                this.amountStep = 1;
                showMessage(1, "1");
                break;
            default:
                switch (this.gameData.vars[0]) {
                    case 16:
                    case 25:
                    case 33:
                    case 55:
                    case 540:
                    case 550:
                    case 56:
                    case 58:
                    case 142:
                    case 143:
                    case 395:
                    case 402:
                        showMessage(1, null);
                        break;
                }
                break;
        }
        if (scene == 10) {
            showMessage(0, "苗植");
            // Only a press on the map plants, not one left from the scene before.
            this.cancelPressed = false;
        } else if (scene == 1) {
            showMessage(0, null);
        }
        if (this.introPending) {
            GameUtil.fadeScreen(this, 0);
        }
        // Entering the title reloads image 79 into slot 0, as initGame does.
        if (scene == 1) {
            GameUtil.reloadImage(this, 79, 0);
        }
        // The scene is switched between the two fades, so the fade-in shows the new scene.
        this.gameData.vars[0] = scene;
        if (this.introPending) {
            this.menuCursor = 0;
            // On the title, the cursor starts on the second entry when slot 0, 1 or 2 holds data.
            if (scene == 1 && (this.flags[0] || this.flags[1] || this.flags[2])) {
                this.menuCursor = 1;
            }
            this.introPending = false;
            GameUtil.fadeScreen(this, 1);
        }
    }

    public int randomInt(int n) {
        // Returns 0 for a bound of 0 or less, where Random.nextInt would throw; otherwise the
        // result is 0 to n-1.
        if (n <= 0) {
            return 0;
        }
        return random.nextInt(n);
    }

    protected void startPlayer(int id) {
        // Volume 0 mutes effects. Exceptions from start are printed and ignored, so a bad player
        // state doesn't stop the frame.
        if (settingValueA != 0 && this.players[id] != null) {
            try {
                this.players[id].start();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    protected void stopPlayer(int id) {
        if (this.players[id] != null) {
            try {
                this.players[id].stop();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Only player 0 clears currentTrack, but stopping any existing player also drops a
            // pending music retry and its counters.
            if (id == 0) {
                currentTrack = -1;
            }
            this.pendingTrack = -1;
            this.retryCount = 0;
            this.retryDelay = 0;
        }
    }

    protected void stopMusic() {
        stopPlayer(0);
    }

    protected void playMusic(int track) {
        // A negative track is ignored and leaves the current music playing.
        if (track < 0) {
            return;
        }
        currentTrack = track;
        if (settingValueA == 0) {
            return;
        }
        try {
            // The old player is stopped and released before a new one is created.
            if (this.players[0] != null) {
                this.players[0].stop();
                this.players[0].release();
                this.players[0] = null;
            }
            // Volume is settingValueA tenths, e.g. 5 gives 0.5. The first track uses twentieths (5
            // gives 0.25). Tracks 2 and 7 subtract 0.2 and are clamped at 0, so a settingValueA of 1
            // plays them silent.
            float volume = this.settingValueA * 0.1f;
            switch (track) {
                case 0:
                    this.players[0] = MediaPlayer.create(getContext(), R.raw.town);
                    volume = this.settingValueA * 0.05f;
                    break;
                case 1:
                    this.players[0] = MediaPlayer.create(getContext(), R.raw.field);
                    break;
                case 2:
                    this.players[0] = MediaPlayer.create(getContext(), R.raw.dangion);
                    volume -= 0.2f;
                    if (volume <= 0.0f) {
                        volume = 0.0f;
                    }
                    break;
                case 3:
                    this.players[0] = MediaPlayer.create(getContext(), R.raw.shiro);
                    break;
                case 4:
                    this.players[0] = MediaPlayer.create(getContext(), R.raw.sento);
                    break;
                case 6:
                    this.players[0] = MediaPlayer.create(getContext(), R.raw.ending);
                    break;
                case 7:
                    this.players[0] = MediaPlayer.create(getContext(), R.raw.lasbos);
                    volume -= 0.2f;
                    if (volume <= 0.0f) {
                        volume = 0.0f;
                    }
                    break;
                case 8:
                    this.players[0] = MediaPlayer.create(getContext(), R.raw.kekkon);
                    break;
                case 9:
                    this.players[0] = MediaPlayer.create(getContext(), R.raw.rokueiketsu);
                    break;
            }
            // The new player loops until playMusic or stopPlayer replaces it.
            this.players[0].setLooping(true);
            this.players[0].setVolume(volume, volume);
            this.players[0].start();
        } catch (Exception e) {
            // Schedule a delayed retry of the same track, up to three times
            this.retryCount++;
            if (this.retryCount < 4) {
                System.gc();
                pendingTrack = currentTrack;
                // The first retry comes one frame later, and the second and third come three
                // frames later, each counted down by gameLoop.
                if (this.retryCount == 1) {
                    this.retryDelay = 1;
                    return;
                } else {
                    this.retryDelay = 3;
                    return;
                }
            }
        }
        // Reached after a success, or after the fourth failure in a row, which gives up; in both
        // cases the retry state is reset.
        pendingTrack = -1;
        this.retryCount = 0;
        this.retryDelay = 0;
    }

    /**
     * Shows scene 112 before the blocking network post. overlayActive stays false while sending
     * and becomes true when the send fails, or when the reply is not two to four comma-separated
     * fields led by a number.
     */
    public void sendRanking() {
        SharedPreferences prefs = activity.getSharedPreferences("game_data", 0);
        SharedPreferences.Editor ed = prefs.edit();
        // 0 until a server reply has stored an id.
        int clientId = prefs.getInt("client_id", 0);
        changeScene(112);
        // The waiting scene is drawn at once, since the post below blocks this thread.
        drawFrame();
        this.overlayActive = false;
        String encodedName = GameUtil.urlEncode(this.gameData.playerName);
        int purchaseCount = 0;
        // Sent as torofy: the number of nonzero trophy entries.
        for (int i = 0; i < this.gameData.trophies.length; i++) {
            if (this.gameData.trophies[i] != 0) {
                purchaseCount++;
            }
        }
        int sellCount = 0;
        for (int i2 = 0; i2 < 310; i2++) {
            if (this.gameData.itemKnown[i2] >= 0) {
                sellCount++;
            }
        }
        // Percent of the 310 items with itemKnown at 0 or above, floored; e.g. 155 known gives 50.
        int sellRate = (sellCount * 100) / 310;
        List<NameValuePair> rankParams = new ArrayList<>(1);
        rankParams.add(new BasicNameValuePair("name", encodedName));
        rankParams.add(new BasicNameValuePair("score", "" + CommandHandler.computeScore(this)));
        rankParams.add(new BasicNameValuePair("level", "" + this.playerData[0].stats[9]));
        rankParams.add(new BasicNameValuePair("gold", "" + this.playerData[0].pools[0]));
        rankParams.add(new BasicNameValuePair("date", "" + this.gameData.vars[2]));
        rankParams.add(new BasicNameValuePair("torofy", "" + purchaseCount));
        rankParams.add(new BasicNameValuePair("item", "" + sellRate));
        // Hundreds of totals[0], counted from 1, e.g. 250 gives 3.
        rankParams.add(new BasicNameValuePair("s_level", "" + ((this.gameData.totals[0] / 100) + 1)));
        rankParams.add(new BasicNameValuePair("client_id", "" + clientId));
        byte[] response = GameUtil.postForm("http://ranking.example/ranking.php", rankParams);
        if (response == null) {
            this.overlayActive = true;
            changeScene(113);
            return;
        }
        String resultStr = new String(response);
        // A reply without a comma still goes on to scene 113 below, but the client id and send
        // count stay unchanged.
        if (resultStr.indexOf(",") < 0) {
            this.overlayActive = true;
        } else {
            // The server hands back the client id to use on later submissions
            int newClientId;
            try {
                GameUtil.splitCsv(this.rankingFields, resultStr);
                newClientId = Integer.valueOf(this.rankingFields[0]).intValue();
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                this.overlayActive = true;
                this.menuCursor = 1;
                changeScene(113);
                return;
            }
            // A returned id of 0 keeps the stored one.
            if (newClientId != 0) {
                ed = prefs.edit();
                ed.putInt("client_id", newClientId);
                ed.commit();
            }
            this.rankSendCount++;
            // Only the first successful send adds 5 of each of the six items 246 to 251.
            if (this.rankSendCount == 1) {
                GameLogic.addItem(this, 0, 246, 5);
                GameLogic.addItem(this, 0, 247, 5);
                GameLogic.addItem(this, 0, 248, 5);
                GameLogic.addItem(this, 0, 249, 5);
                GameLogic.addItem(this, 0, 250, 5);
                GameLogic.addItem(this, 0, 251, 5);
            }
            // The count is saved at once, so the reward is not given again after a restart.
            ed.putInt("s_send_rank_cnt", this.rankSendCount);
            ed.commit();
        }
        this.menuCursor = 1;
        changeScene(113);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Views 100 to 103 are the directions, 104 back, 105 confirm and 106 the labeled button.
        // Action 0 is a press and 1 a release.
        int id = v.getId();
        if (event.getAction() == 0) {
            switch (id) {
                case 100:
                    this.pendingInput = 1;
                    break;
                case 101:
                    this.pendingInput = 2;
                    break;
                case 102:
                    this.pendingInput = 4;
                    break;
                case 103:
                    this.pendingInput = 3;
                    break;
                case 104:
                    this.actionPending = true;
                    break;
                case 105:
                    this.pendingInput = 5;
                    break;
                case 106:
                    switch (this.gameData.vars[0]) {
                        case 16:
                        case 25:
                        case 33:
                        case 55:
                        case 540:
                        case 550:
                            // The remembered pick depends on the scene: vars[158] by default,
                            // vars[159] in 25, vars[160] in 33, 540 and 550, and vars[161] in 55.
                            int selectedIndex = this.gameData.vars[158];
                            if (this.gameData.vars[0] == 25) {
                                selectedIndex = this.gameData.vars[159];
                            }
                            if (this.gameData.vars[0] == 33 || this.gameData.vars[0] == 540 || this.gameData.vars[0] == 550) {
                                selectedIndex = this.gameData.vars[160];
                            }
                            if (this.gameData.vars[0] == 55) {
                                selectedIndex = this.gameData.vars[161];
                            }
                            // An item no longer held moves the search on to the next held one; if
                            // none follows, the press does nothing.
                            if (this.gameData.itemCounts[selectedIndex] <= 0) {
                                while (selectedIndex < 310 && this.gameData.itemCounts[selectedIndex] <= 0) {
                                    selectedIndex++;
                                }
                            }
                            if (selectedIndex < 310) {
                                int targetPos = 0;
                                // Counts the held items before the pick to find its place in the
                                // list; e.g. 23 of them give page 2, row 3.
                                for (int i = 0; i < 310 && i != selectedIndex; i++) {
                                    if (this.gameData.itemCounts[i] > 0) {
                                        targetPos++;
                                    }
                                }
                                this.pageIndex = targetPos / 10;
                                this.menuCursor = targetPos % 10;
                                // As in GameLogic.handlePaging, selectedOffset is the page
                                // count and groupCount the rows on the current page.
                                if (this.pageIndex == this.selectedOffset - 1) {
                                    this.groupCount = GameLogic.countItems(this, 0, true) % 10;
                                    // E.g. 23 held items leave 3 rows on the last page. A count
                                    // that is a multiple of 10 fills the last page, except when
                                    // there is only one page.
                                    if (this.selectedOffset > 1 && this.groupCount == 0) {
                                        this.groupCount = 10;
                                    }
                                } else {
                                    this.groupCount = 10;
                                }
                                this.selectionMade = true;
                                break;
                            }
                            break;
                        case 56:
                        case 58:
                        case 142:
                        case 143:
                        case 395:
                        case 402:
                            // The step cycles 1, 10, 100, then back to 1, and the label shows it.
                            this.amountStep *= 10;
                            if (this.amountStep > 100) {
                                this.amountStep = 1;
                            }
                            showMessage(1, "" + this.amountStep);
                            break;
                        default:
                            this.cancelPressed = true;
                            break;
                    }
            }
            // Every press resets the repeat; a 104 or 106 press leaves whatever pendingInput
            // already held.
            this.heldButton = this.pendingInput;
            this.holdCounter = 0;
        } else if (event.getAction() == 1) {
            // Keeps key focus on this view after buttons are touched.
            requestFocus();
            int direction = 0;
            switch (id) {
                case 100:
                    direction = 1;
                    break;
                case 101:
                    direction = 2;
                    break;
                case 102:
                    direction = 4;
                    break;
                case 103:
                    direction = 3;
                    break;
            }
            // A released direction clears pendingInput only if it still holds that direction, so a
            // newer press is kept.
            if (direction == this.pendingInput) {
                this.pendingInput = 0;
            }
            this.heldButton = 0;
        }
        // Returns false so the button views still receive the event themselves.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        switch (keyCode) {
            // D-pad keys map to the same codes as the touch buttons; center, space and enter are
            // confirm.
            case 19:
                this.pendingInput = 1;
                break;
            case 20:
                this.pendingInput = 2;
                break;
            case 21:
                this.pendingInput = 4;
                break;
            case 22:
                this.pendingInput = 3;
                break;
            case 23:
            case 62:
            case 66:
                this.pendingInput = 5;
                break;
            default:
                // Any other key clears pending input and leaves heldButton as it was.
                this.pendingInput = 0;
                break;
        }
        if (this.pendingInput != 0) {
            this.heldButton = this.pendingInput;
            this.holdCounter = 0;
        }
        // A call with a null event returns false without the default handling; otherwise keys such
        // as back still reach the view.
        if (keyEvent != null) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        int direction = 0;
        switch (keyCode) {
            case 19:
                direction = 1;
                break;
            case 20:
                direction = 2;
                break;
            case 21:
                direction = 4;
                break;
            case 22:
                direction = 3;
                break;
        }
        if (direction == this.pendingInput) {
            this.pendingInput = 0;
        }
        // Any key release stops the auto-repeat, even one that mapped to nothing.
        this.heldButton = 0;
        return super.onKeyUp(keyCode, keyEvent);
    }

    protected void drawFrame() {
        // Scene 3 is never drawn.
        if (this.gameData.vars[0] == 3) {
            return;
        }
        this.renderer.canvas.canvas = this.surfaceHolder.lockCanvas();
        // lockCanvas returns null while there is no surface; the frame is then skipped.
        if (this.renderer.canvas.canvas == null) {
            return;
        }
        try {
            synchronized (this.surfaceHolder) {
                float scaleX = this.renderer.canvas.screenSize;
                float scaleY = this.renderer.canvas.screenSize;
                // Scenes draw in a 480 by 480 space; e.g. a screenSize of 720 scales by 1.5.
                this.renderer.canvas.canvas.scale(scaleX / 480.0f, scaleY / 480.0f);
                MenuRenderer.drawScene(this);
            }
        } finally {
            // The canvas is posted in a finally block, so a drawing exception still releases the
            // surface.
            if (this.renderer.canvas.canvas != null) {
                this.surfaceHolder.unlockCanvasAndPost(this.renderer.canvas.canvas);
            }
        }
        if (this.messageDelay > 0) {
            GameUtil.sleepScaled(this, this.messageDelay);
            this.pendingInput = 0;
            this.messageDelay = 0;
        }
    }

    public void showMessage(int id, String text) {
        // Only id 1, button 106, has a label here; null restores the default planting label.
        if (id == 1) {
            if (text == null) {
                text = "苗植";
            }
            activity.setButtonText(106, text);
        }
    }
}
