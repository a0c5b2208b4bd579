package jp.selrezo.teikokulite;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import java.util.Random;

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

	public static Random random = new Random(System.currentTimeMillis());

	public int goldAmount;
	public int percentValue;
	public int betAmount;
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
	public int levelCount;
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
	public int settingValueA;
	public int settingValueB;
	public int settingToggleA;
	public int messageIndex;
	public int messageTimer;
	public int dialogResult;
	public Thread gameThread;
	public int pendingInput;
	public Bitmap buffer;
	public boolean imagesLoaded;
	public int menuCursor;
	public int menuLevel;
	public int heldButton = 0;
	public int holdCounter = 0;
	public Bitmap[] images = new Bitmap[161];
	public MediaPlayer[] players = new MediaPlayer[4];
	public GD gameData = null;
	public PD[] playerData = null;
	public String titleText = "";
	public String subtitleText = "";
	public String nameText = "";
	public String infoText = "";
	public String helpText = "";
	public int[] reelResults = new int[3];
	public boolean[] flags = new boolean[4];
	public int fontSizeSetting = 1;
	public int tickTotal = 0;
	public boolean introPending = false;
	public boolean keepSaveSlot = false;
	public boolean restartFlag = false;
	public boolean inputRejected = false;
	public boolean selectionMade = false;
	public boolean sellMode = false;
	public boolean cancelPressed = false;
	public boolean inputBlocked = false;
	public boolean attackMode = false;
	public String[] messageLines = new String[4];
	public boolean bossDefeated = false;
	public boolean running = false;
	public boolean continueFlag = false;
	public boolean newGameFlag = false;
	public int currentTrack = -1;
	public boolean debugMode = false;
	public boolean introAdvance = false;
	public boolean askRetry = false;
	public boolean currentAction = false;
	public boolean specialHpBar = false;
	public boolean loopPaused = false;
	public int waitTicks = 0;
	public int pendingTrack = -1;
	public int retryCount = 0;
	public int retryDelay = 0;
	protected TeikokuLA activity;
	public MenuRenderer renderer;
	public SurfaceHolder surfaceHolder;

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
		// Setup runs on the game thread before the loop starts, so image loading never blocks the
		// UI thread.
		initGame();
		gameLoop();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The thread is started only once. When the surface is recreated, the existing loop keeps
		// running and only one frame is redrawn.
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
		gameData = new GD();
		playerData = new PD[81];
		for (int l = 0; l < 81; l++) {
			playerData[l] = new PD();
		}
		
		// State 6 is in force while images load, so the first drawFrame sees it. It is replaced by
		// state 1 once loading is done.
		gameData.cq[0] = 6;
		drawFrame();

			try {
				ImageLoader.loadImages(this, activity.getResources());
				GameUtil.reloadImage(this, 79, 0);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			imagesLoaded = true;
			SharedPreferences prefs = activity.getSharedPreferences("game_data", 0);
			// Defaults apply when no value has been saved, e.g. a volume of 6 and a speed of 4.
			settingValueA = prefs.getInt("s_volume", 6);
			settingValueB = prefs.getInt("s_speed", 4);
			settingToggleA = prefs.getInt("s_mark", 0);
			fontSizeSetting = prefs.getInt("s_fontsize", 1);
			optionSlot = prefs.getInt("s_senkyo", 0);
			settingToggleB = prefs.getInt("s_ki_hana", 0);
			rankSendCount = prefs.getInt("s_send_rank_cnt", 0);
			settingToggleC = prefs.getInt("s_battery", 1);
			
			if(fontSizeSetting == 1){
				GameCanvas.fontSize = 12;
			}else{
				GameCanvas.fontSize = 10;
			}
			// Text is drawn at twice the font size: 24 when the setting is 1, otherwise 20.
			renderer.canvas.textPaint.setTextSize(GameCanvas.fontSize * 2);
			
			gameData.cq[0] = 1;
			
			// mark every save slot that holds data
			for(int i=0;i<flags.length;i++){
			if(prefs.getBoolean("data_ari_" + i, false)){
				flags[i] = true;
				// The cursor starts on item 1 if any of the four slots holds data.
				menuCursor = 1;
			}
			}
			gameData.cq[0] = 1;
	}

	protected void loadSounds(){
		
			 // Each player is created only once and then reused; slot 0 is not filled here.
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

			 // Volume scales with the setting, e.g. a setting of 6 gives 0.6 for these two and
			 // 0.18 for the hit sound.
			 players[1].setVolume(settingValueA*0.1f,settingValueA*0.1f);
			 players[2].setVolume(settingValueA*0.1f,settingValueA*0.1f);
			 players[3].setVolume(settingValueA*0.03f,settingValueA*0.03f);
	}

	protected void gameLoop() {
		long currentTime = System.currentTimeMillis();
		drawFrame();
		running = true;
		while (gameThread != null) {
			
			// While paused, the loop only sleeps. Ticks, held-button repeat and the music delay
			// all stop. currentTime is not updated, so the first frame after resuming does not
			// sleep.
			if(loopPaused){
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
				}
				continue;
			}else{
				
			switch (gameData.cq[0]) {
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
				EventLogic.update(this);
				break;
			}
			// State 1000 does no work, but frames are still drawn and timers still run.
			case 1000: {
				break;
			}
			case 1002:
			case 1003: {
				// In these states any input ends the loop, which stops the music and finishes the
				// activity.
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
				// waitTicks counts down only on frames that are drawn.
				if (waitTicks > 0) {
					waitTicks--;
				}
				
				drawFrame();
				selectionMade = false;
			}
			if (restartFlag) {
				break;
			}
			// one frame every 25 ms
			long sleep = 25L - (System.currentTimeMillis() - currentTime);
			// A frame that took 25 ms or longer is not followed by any sleep.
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
				// The first repeat happens at count 16, about 400 ms in at 25 ms per frame. Button
				// 5 never repeats.
				if( holdCounter > 15 && holdCounter % 2 == 0){
					pendingInput = heldButton;
				}
				
			}
			
			// start a deferred track once its delay has run out
			if(pendingTrack != -1){
				// retryDelay counts frames, so a value of 40 delays the track by about one second.
				retryDelay--;
				if(retryDelay <= 0){
					
					playMusic(pendingTrack);
				}
			}
			
			tickTotal++;
		}
		stopMusic();
		gameThread = null;
		activity.finish();
	}
}
