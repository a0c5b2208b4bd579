package jp.selrezo.teikokulite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Full-screen game activity that shows a GameView and on-screen control buttons. In landscape
 * (gameDirection 0) the game sits between two button columns; in portrait (1) the buttons are
 * stacked below it. Every button forwards its touches to the GameView.
 */
public class TeikokuLA extends Activity {

	// Constants for layout
	public final static int MARGIN = 4;
	private final static int WRAP_CONTENT = LinearLayout.LayoutParams.WRAP_CONTENT;

	// Views
	protected GameView gameView = null; // Game rendering view
	public Handler uiHandler = new Handler(); // Handler for UI thread

	// Control buttons
	protected Button upButton; // Move up
	protected Button downButton; // Move down
	protected Button leftButton; // Move left
	protected Button rightButton; // Move right
	protected Button backButton; // Return/cancel
	protected Button plantButton; // Plant crop
	protected Button confirmButton; // Confirm/select

	// Extra buttons for the portrait layout
	protected Button landscapeBackButton;
	protected Button landscapePlantButton;

	// Layout containers
	protected LinearLayout contentLayout; // Main content area
	protected LinearLayout arrowPanel; // Arrow buttons column
	protected RelativeLayout horizontalRow; // Horizontal arrow row
	protected LinearLayout actionPanel; // Action buttons column
	protected LinearLayout[] buttonRows = new LinearLayout[3]; // Button rows for portrait layout

	// Configuration
	public int gameDirection; // 0=horizontal, 1=vertical
	public int padType; // Controller type
	public int batteryLevel = 100; // Battery level in percent, set by BatteryReceiver
	public static int extraMarginDp = 50; // Extra margin for portrait layout

	// State
	protected int savedSelection; // Value of currentTrack saved on pause
	public int selectedIndex = 0;
	public int initialValue = 100;
	public EditText nameInput; // Name input field

	// Receivers
	private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

	/**
	 * Called when the activity is first created.
	 * Initializes the game view, loads saved settings, and sets up the UI layout.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Load game preferences
		SharedPreferences pref = getSharedPreferences("game_data", MODE_PRIVATE);
		// With no saved settings, the game starts in the portrait layout with pad type 0.
		gameDirection = pref.getInt("s_gamendir", 1);
		padType = pref.getInt("s_pad_type", 0);

		// Apply screen orientation based on game direction
		applyOrientation();

		// Hide status bar for fullscreen game experience
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Remove title bar
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);

		savedSelection = -1;

		// Set content view based on orientation
		if (gameDirection == 1) {
			// setContentView must come after requestWindowFeature, since requesting a window
			// feature once content is set throws.
			setContentView(R.layout.activity_teikoku_l);
		} else {
			setContentView(R.layout.activity_teikoku_y);
		}

		// Create game view if not already created
		if (gameView == null) {
			gameView = new GameView(this);
			// Ids 99 to 106 are the same in both layouts: 100 up, 101 down, 102 left, 103 right,
			// 104 back, 105 confirm, 106 plant. This lets setButtonText find a button by id
			// whichever layout was built.
			gameView.setId(99);
		}

		// Build UI layout based on orientation
		if (gameDirection == 0) {
			buildHorizontalLayout(this);
		} else {
			buildVerticalLayout(this);
		}

		// Add content to main layout
		LinearLayout main = (LinearLayout) findViewById(R.id.waku);
		// R.id.waku must be a LinearLayout in both activity_teikoku_l and activity_teikoku_y.
		main.addView(contentLayout);

		// Show auto-save notice dialog if applicable
		if (pref.getBoolean("s_autosave", false)) {
			// The flag is cleared before the dialog is shown, so the notice appears only once per
			// autosave.
			SharedPreferences.Editor edi = pref.edit();
			edi.putBoolean("s_autosave", false);
			edi.commit();
			new AlertDialog.Builder(this)
					.setIcon(R.drawable.ic_launcher)
					.setTitle("オートセーブ")
					.setMessage("前回の終了時にオートセーブしました。「つづきから」の4番目のデータで再開できます。なお一時データだけを利用してプレイし続けることは避けてください。")
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
						}
					}).show();
		}
	}

	/**
	 * Applies the correct screen orientation based on game direction and current orientation.
	 */
	public void applyOrientation() {
		// A new orientation is requested only when the current one conflicts with gameDirection;
		// otherwise nothing changes.
		Configuration c = getResources().getConfiguration();

		// Force landscape if in portrait mode
		if (gameDirection == 0 && c.orientation == Configuration.ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		// Force portrait if in landscape mode
		else if (gameDirection == 1 && c.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * Builds the horizontal layout for landscape orientation.
	 */
	public void buildHorizontalLayout(Activity a) {
		WindowManager wm = getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		int sw = dm.widthPixels;
		int sh = dm.heightPixels;
		LinearLayout.LayoutParams lpp1 = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		lpp1.setMargins(MARGIN, MARGIN, MARGIN, MARGIN);

		// The game view is a square as tall as the screen, so each side column gets half the
		// remaining width. For 1280x720: hwidth = (1280 - 720) / 2 = 280, and the arrow height is
		// 720 / 4.5 = 160. The action buttons use 720 / 4 = 180.
		int hheight = sh;
		int hwidth = (sw - hheight) / 2;
		int bmargin = (int) (hheight / 4.5f);

		upButton = new Button(a);
		upButton.setText("↑");
		upButton.setHeight(bmargin);
		upButton.setWidth(hwidth);
		upButton.setOnTouchListener(gameView);
		upButton.setFocusable(false);
		upButton.setFocusableInTouchMode(false);
		upButton.setId(100);
		upButton.setBackgroundResource(R.drawable.color_stateful);
		upButton.setLayoutParams(lpp1);

		downButton = new Button(a);
		downButton.setText("↓");
		downButton.setHeight(bmargin);
		downButton.setOnTouchListener(gameView);
		downButton.setFocusable(false);
		downButton.setFocusableInTouchMode(false);
		downButton.setId(101);
		downButton.setBackgroundResource(R.drawable.color_stateful);
		downButton.setLayoutParams(lpp1);

		leftButton = new Button(a);
		leftButton.setText(" ←　 ");
		leftButton.setHeight(bmargin);
		leftButton.setWidth(hwidth / 2);
		// 3 is Gravity.LEFT and 5 below is Gravity.RIGHT, which push each arrow's text toward its
		// outer edge.
		leftButton.setGravity(3);
		leftButton.setOnTouchListener(gameView);
		leftButton.setFocusable(false);
		leftButton.setFocusableInTouchMode(false);
		leftButton.setId(102);
		leftButton.setBackgroundResource(R.drawable.color_stateful);
		leftButton.setLayoutParams(lpp1);

		rightButton = new Button(a);
		rightButton.setText(" 　→ ");
		rightButton.setHeight(bmargin);
		rightButton.setWidth(hwidth / 2);
		rightButton.setGravity(5);
		rightButton.setOnTouchListener(gameView);
		rightButton.setFocusable(false);
		rightButton.setFocusableInTouchMode(false);
		rightButton.setId(103);
		rightButton.setBackgroundResource(R.drawable.color_stateful);
		rightButton.setLayoutParams(lpp1);

		plantButton = new Button(a);
		plantButton.setText("苗植");
		plantButton.setHeight(sh / 4);
		plantButton.setWidth(hwidth);
		plantButton.setOnTouchListener(gameView);
		plantButton.setFocusable(false);
		plantButton.setFocusableInTouchMode(false);
		plantButton.setId(106);
		plantButton.setBackgroundResource(R.drawable.color_stateful);
		plantButton.setLayoutParams(lpp1);

		backButton = new Button(a);
		backButton.setText("戻る");
		backButton.setHeight(sh / 4);
		backButton.setWidth(hwidth);
		backButton.setOnTouchListener(gameView);
		backButton.setFocusable(false);
		backButton.setFocusableInTouchMode(false);
		backButton.setId(104);
		backButton.setBackgroundResource(R.drawable.color_stateful);
		backButton.setLayoutParams(lpp1);

		confirmButton = new Button(a);
		confirmButton.setText("決定");
		confirmButton.setHeight(sh / 4);
		confirmButton.setWidth(hwidth);
		confirmButton.setOnTouchListener(gameView);
		confirmButton.setFocusable(false);
		confirmButton.setFocusableInTouchMode(false);
		confirmButton.setId(105);
		confirmButton.setBackgroundResource(R.drawable.color_stateful);
		confirmButton.setLayoutParams(lpp1);

		horizontalRow = new RelativeLayout(a);

		TextView tv1 = new TextView(a);
		tv1.setId(1);
		tv1.setWidth(hwidth);
		downButton.setWidth(hwidth);
		horizontalRow.addView(tv1);
		horizontalRow.addView(leftButton);
		horizontalRow.setGravity(RelativeLayout.CENTER_HORIZONTAL);

		RelativeLayout.LayoutParams lpr2 = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		// tv1 is an empty spacer with id 1 and the side-column width. Aligning the right button to
		// its right edge puts the two arrows at opposite ends of the row. The id must stay unique
		// within this RelativeLayout.
		lpr2.addRule(RelativeLayout.ALIGN_RIGHT, 1);
		horizontalRow.addView(rightButton, lpr2);

		arrowPanel = new LinearLayout(a);
		arrowPanel.setOrientation(LinearLayout.VERTICAL);

		TextView tv2 = new TextView(a);
		tv2.setText(" ");
		tv2.setHeight(sh / 6);
		// Blank spacers push the arrow column down by sh / 6 and the action column by sh / 5.
		arrowPanel.addView(tv2);
		arrowPanel.addView(upButton);
		arrowPanel.addView(horizontalRow);
		arrowPanel.addView(downButton);
		arrowPanel.setGravity(Gravity.TOP);

		actionPanel = new LinearLayout(a);
		actionPanel.setOrientation(LinearLayout.VERTICAL);

		TextView tv3 = new TextView(a);
		tv3.setText(" ");
		tv3.setHeight(sh / 5);
		actionPanel.addView(tv3);
		actionPanel.addView(plantButton);
		actionPanel.addView(backButton);
		actionPanel.addView(confirmButton);
		actionPanel.setGravity(Gravity.TOP);

		contentLayout = new LinearLayout(a);
		contentLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentLayout.addView(arrowPanel);
		// The game view gets a fixed sh by sh size between the two columns.
		contentLayout.addView(gameView, new LinearLayout.LayoutParams(sh, sh));
		contentLayout.addView(actionPanel);
		contentLayout.setGravity(Gravity.CENTER);
	}

	/**
	 * Builds the vertical layout for portrait orientation.
	 */
	public void buildVerticalLayout(Activity a) {
		WindowManager wm = getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		int sw = dm.widthPixels;
		int sh = dm.heightPixels;
		int sl = dm.heightPixels;
		float sr = dm.density;

		LinearLayout.LayoutParams lpp1 = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		lpp1.setMargins(MARGIN, MARGIN, MARGIN, MARGIN);

		// The game view takes a sw by sw square at the top. The remaining height, less
		// extraMarginDp converted to pixels, is split into three button rows, each less its top
		// and bottom margin. For 720x1280 at density 2: 1280 - 720 - 100 = 460, and 460 / 3 - 8 =
		// 145.
		int hheight = sl - sw - (int) (extraMarginDp * sr);
		hheight = hheight / 3 - MARGIN * 2;
		// Three buttons with margins on both sides fill the width. For a 720-pixel width: 720 / 3
		// - 8 = 232, plus 8 of margin gives 240 each.
		int hwidth = sw / 3 - MARGIN * 2;

		upButton = new Button(a);
		upButton.setText("↑");
		upButton.setHeight(hheight);
		upButton.setWidth(hwidth);
		upButton.setOnTouchListener(gameView);
		upButton.setFocusable(false);
		upButton.setFocusableInTouchMode(false);
		upButton.setId(100);
		upButton.setBackgroundResource(R.drawable.color_stateful);
		upButton.setLayoutParams(lpp1);

		downButton = new Button(a);
		downButton.setText("↓");
		downButton.setHeight(hheight);
		downButton.setWidth(hwidth);
		downButton.setOnTouchListener(gameView);
		downButton.setFocusable(false);
		downButton.setFocusableInTouchMode(false);
		downButton.setId(101);
		downButton.setBackgroundResource(R.drawable.color_stateful);
		downButton.setLayoutParams(lpp1);

		leftButton = new Button(a);
		leftButton.setText(" ←　 ");
		leftButton.setHeight(hheight);
		leftButton.setWidth(hwidth);
		leftButton.setOnTouchListener(gameView);
		leftButton.setFocusable(false);
		leftButton.setFocusableInTouchMode(false);
		leftButton.setId(102);
		leftButton.setBackgroundResource(R.drawable.color_stateful);
		leftButton.setLayoutParams(lpp1);

		rightButton = new Button(a);
		rightButton.setText(" 　→ ");
		rightButton.setHeight(hheight);
		rightButton.setWidth(hwidth);
		rightButton.setOnTouchListener(gameView);
		rightButton.setFocusable(false);
		rightButton.setFocusableInTouchMode(false);
		rightButton.setId(103);
		rightButton.setBackgroundResource(R.drawable.color_stateful);
		rightButton.setLayoutParams(lpp1);

		landscapeBackButton = new Button(a);
		landscapeBackButton.setText("戻る");
		landscapeBackButton.setHeight(hheight);
		landscapeBackButton.setWidth(hwidth);
		landscapeBackButton.setOnTouchListener(gameView);
		landscapeBackButton.setFocusable(false);
		landscapeBackButton.setFocusableInTouchMode(false);
		landscapeBackButton.setId(104);
		landscapeBackButton.setBackgroundResource(R.drawable.color_stateful);
		landscapeBackButton.setLayoutParams(lpp1);

		landscapePlantButton = new Button(a);
		landscapePlantButton.setText("苗植");
		landscapePlantButton.setHeight(hheight);
		landscapePlantButton.setWidth(hwidth);
		landscapePlantButton.setOnTouchListener(gameView);
		landscapePlantButton.setFocusable(false);
		landscapePlantButton.setFocusableInTouchMode(false);
		landscapePlantButton.setId(106);
		landscapePlantButton.setBackgroundResource(R.drawable.color_stateful);
		landscapePlantButton.setLayoutParams(lpp1);

		confirmButton = new Button(a);
		confirmButton.setText("決定");
		confirmButton.setHeight(hheight);
		confirmButton.setWidth(hwidth);
		confirmButton.setOnTouchListener(gameView);
		confirmButton.setFocusable(false);
		confirmButton.setFocusableInTouchMode(false);
		confirmButton.setId(105);
		confirmButton.setBackgroundResource(R.drawable.color_stateful);
		confirmButton.setLayoutParams(lpp1);

		buttonRows[0] = new LinearLayout(a);
		buttonRows[0].setOrientation(LinearLayout.HORIZONTAL);
		buttonRows[0].addView(landscapeBackButton);
		buttonRows[0].addView(upButton);
		buttonRows[0].addView(landscapePlantButton);

		buttonRows[1] = new LinearLayout(a);
		buttonRows[1].setOrientation(LinearLayout.HORIZONTAL);
		buttonRows[1].addView(leftButton);
		buttonRows[1].addView(confirmButton);
		buttonRows[1].addView(rightButton);

		buttonRows[2] = new LinearLayout(a);
		buttonRows[2].setOrientation(LinearLayout.HORIZONTAL);
		buttonRows[2].addView(downButton);
		buttonRows[2].setGravity(Gravity.CENTER_HORIZONTAL);

		contentLayout = new LinearLayout(a);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.addView(gameView, new LinearLayout.LayoutParams(sw, sw));

		// Spacer between the game view and the buttons for pad type 2
		if (padType == 2) {
			TextView textView = new TextView(a);
			textView.setId(1);
			// This is the height left after the square and the three rows, plus one sixtieth of
			// the screen height. The division is integer before the cast, so for the example
			// above: 1280 - 720 - 435 + 21 = 146.
			textView.setHeight((sl - sw - hheight * 3) + (int) (dm.heightPixels / 20 / 3));
			contentLayout.addView(textView);
		}

		// Add button rows to content layout
		for (int i = 0; i < buttonRows.length; i++) {
			contentLayout.addView(buttonRows[i]);
		}

		contentLayout.setGravity(Gravity.CENTER);
	}

	/**
	 * Called when the activity resumes.
	 * Starts music playback if applicable and registers battery receiver.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// Start music playback if game is running
		if (gameView != null && gameView.loopPaused && (gameView.gameData != null && null != gameView.gameData.vars)
				&& gameView.gameData.vars[0] != 3) {
			gameView.loopPaused = false;
			// -1 means no track was recorded, as right after onCreate, so no music starts.
			if (savedSelection != -1) {
				gameView.playMusic(savedSelection);
			}
			gameView.waitTicks = 32;
		}

		// Register battery receiver for battery state changes
		IntentFilter filter = new IntentFilter();
		// BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery state as
		// soon as it is registered. It is registered here and unregistered in onPause, keeping
		// each registration paired.
		filter.addAction("android.intent.action.BATTERY_CHANGED");
		registerReceiver(batteryReceiver, filter);
	}

	/**
	 * Called when the activity pauses.
	 * Stops music and saves game state if needed.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		// Stop music and save state
		if (gameView != null) {
			// The track is recorded before stopMusic so onResume can restart the same one.
			// loopPaused is set so that onResume's check passes.
			savedSelection = gameView.currentTrack;
			gameView.stopMusic();
			gameView.loopPaused = true;
			saveGameState();
		}

		// Unregister battery receiver
		if (batteryReceiver != null) {
			unregisterReceiver(batteryReceiver);
		}
	}

	/**
	 * Saves the current game state.
	 * Triggered when the activity pauses.
	 */
	private void saveGameState() {
		// Only save if game is in an appropriate state
		if (gameView == null || gameView.gameData == null || gameView.playerData == null
				|| gameView.gameData.vars[0] < 10 || gameView.gameData.vars[0] >= 999
				|| gameView.gameData.vars[0] == 108) {
			// States below 10, at or above 999, and state 108 are never autosaved.
			return;
		}

		// Save game data
		GameUtil.saveGameData(this, gameView.gameData, 3000);
		PACK_PD packPd = new PACK_PD();
		// The pack always has 81 slots. A playerData longer than 81 throws
		// ArrayIndexOutOfBoundsException, and a shorter one leaves the remaining slots null.
		packPd.entries = new PD[81];
		for (int i = 0; i < gameView.playerData.length; i++) {
			packPd.entries[i] = gameView.playerData[i];
		}
		GameUtil.savePlayerData(this, packPd, 3001);

		// Update save flags
		SharedPreferences pref = getSharedPreferences("game_data", MODE_PRIVATE);
		SharedPreferences.Editor edi = pref.edit();
		edi.putBoolean("data_ari_3", true);
		// s_autosave makes the next onCreate show the autosave notice.
		edi.putBoolean("s_autosave", true);
		edi.putInt("hiku_ypos_3", gameView.saveSlotPos);
		// commit writes synchronously, so these flags are stored before onPause returns.
		edi.commit();
		gameView.flags[3] = true;
	}

	/**
	 * Called when the activity is destroyed.
	 * Marks the game view as destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (gameView != null) {
			gameView.destroyed = true;
		}
	}

	/**
	 * Shows dialog for player name input.
	 */
	public void showNameDialog() {
		final Activity activity = this;
		final GameView gameView = this.gameView;
		// loopPaused is set at once on the calling thread, before the dialog appears. The dialog
		// cannot be cancelled, so only OK clears loopPaused and sets nameEntered. The typed text
		// is not read here and stays in nameInput.
		gameView.loopPaused = true;
		// The thread only posts to uiHandler, which was created on the UI thread along with the
		// activity. The dialog is therefore built on the UI thread whatever thread calls this
		// method.
		new Thread(new Runnable() {
			public void run() {
				uiHandler.post(new Runnable() {
					public void run() {
						nameInput = new EditText(activity);
						new AlertDialog.Builder(activity)
								.setIcon(R.drawable.ic_launcher)
								.setTitle("名前入力（４文字まで）")
								.setView(nameInput)
								.setCancelable(false)
								.setPositiveButton("OK", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
										gameView.nameEntered = true;
										gameView.loopPaused = false;
									}
								}).show();
					}
				});
			}
		}).start();
	}

	/**
	 * Sets the text on a button.
	 */
	public void setButtonText(final int id, final String s) {
		new Thread(new Runnable() {
			public void run() {
				uiHandler.post(new Runnable() {
					public void run() {
						// id must name a Button attached to the current content view, because
						// findViewById returns null otherwise.
						Button button = (Button) findViewById(id);
						button.setText(s);
					}
				});
			}
		}).start();
	}

	/**
	 * Shows a dialog when data loading fails.
	 */
	public void showLoadFailedDialog() {
		final Activity activity = this;
		new Thread(new Runnable() {
			public void run() {
				uiHandler.post(new Runnable() {
					public void run() {
						new AlertDialog.Builder(activity)
								.setIcon(R.drawable.ic_launcher)
								.setTitle("ロード失敗")
								.setMessage("データが壊れています。保存した時の端末の状態が不安定だったことが原因です。すみませんが壊れたデータの復元は不可能です。壊れたのが一時データの場合は、1から3番までをなるべくご利用下さい。")
								.setPositiveButton("OK", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
									}
								}).show();
					}
				});
			}
		}).start();
	}
}
