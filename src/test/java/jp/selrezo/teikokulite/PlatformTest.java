/*
 * Drives a whole game through Robolectric and checks the controls and platform hooks: the menu
 * cursor moved by buttons, keys and a held touch, the buttons present when gameDirection is 0, the
 * label of button 106 while an amount is picked, the state of the music player, and the battery
 * level read from a broadcast. Each test builds its own GameHost and the After method stops it, so
 * no game thread runs on into the next test. The host's press, pump and waitScene calls advance
 * the running loop and wait for a scene number. Tests that write GameView fields directly set
 * loopPaused first, so the game thread does not run while those fields change.
 */
package jp.selrezo.teikokulite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Controls (buttons in both layouts, keys, hold-to-repeat, the label of 106), music and the battery level. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class PlatformTest {
    /**
     * Stays null until a test builds a host, which is why stop checks it.
     */
    private GameHost host;

    @After
    public void stop() {
        // A test can fail before it creates the host, and stop must not throw then.
        if (host != null) host.stop();
    }

    /**
     * Waits up to 30 s for scene 1, then presses 105 (the confirm button) and waits up to 10 s for
     * scene 2, where the menu cursor starts at row 0.
     */
    private void atMainMenu() {
        host = new GameHost();
        assertTrue(host.waitScene(1, 30000));
        host.press(105);
        assertTrue(host.waitScene(2, 10000));
    }

    @Test
    public void buttonsAndKeysMoveTheMenuCursor() {
        atMainMenu();
        assertEquals(0, host.view.menuCursor);
        host.press(101);
        assertEquals(2, host.view.menuCursor); // no save yet, so "continue" is skipped
        // The down key moves the cursor the same way button 101 does. A real KeyEvent is passed on
        // the key-up. The 120 ms pump lets the loop see the key held, and the 150 ms pump after
        // release lets it apply the step, so the cursor goes from 2 to 3.
        host.view.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, null);
        host.pump(120);
        host.view.onKeyUp(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
        host.pump(150);
        assertEquals(3, host.view.menuCursor);
    }

    @Test
    public void holdingAButtonRepeats() {
        atMainMenu();
        Button down = host.activity.findViewById(101);
        long now = SystemClock.uptimeMillis();
        // The down and up events share the same down time. The up event is stamped 700 ms later to
        // match the pump, so the button counts as held for that long.
        down.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        host.pump(700);
        // Releasing and pumping 100 ms lets the last repeat land. The check also accepts row 0
        // because the cursor may wrap past the last row.
        down.dispatchTouchEvent(MotionEvent.obtain(now, now + 700, MotionEvent.ACTION_UP, 1, 1, 0));
        host.pump(100);
        // One step on the press, then repeats after about 400 ms: the cursor has gone past row 2.
        assertTrue("cursor " + host.view.menuCursor, host.view.menuCursor > 2 || host.view.menuCursor == 0);
    }

    @Test
    public void theLandscapeLayoutHasTheButtonsToo() {
        // s_gamendir is written before GameHost is built, so the activity reads it at creation.
        // The assertion on gameDirection confirms it took the stored 0.
        RuntimeEnvironment.getApplication().getSharedPreferences("game_data", Context.MODE_PRIVATE)
                .edit().putInt("s_gamendir", 0).commit();
        host = new GameHost();
        // Ids 100 through 106 inclusive are the seven on-screen buttons that SpotsTest names (up,
        // down, left, right, back, confirm) plus 106.
        for (int id = 100; id <= 106; id++) {
            assertNotNull("button " + id, host.activity.findViewById(id));
        }
        assertEquals(0, host.activity.gameDirection);
        // Checked last to show that the game still boots to scene 1 in this layout.
        assertTrue(host.waitScene(1, 30000));
    }

    @Test
    public void button106ShowsAndCyclesTheStep() {
        host = new GameHost();
        assertTrue(host.newGame("タロウ"));
        GameView v = host.view;
        // The loop is held for the whole setup, so the writes to vars, selectedChar and the paging
        // are all in place before the game thread draws scene 55.
        v.loopPaused = true;
        host.pump(100);
        // The shop shut; picking the first item to sell to character 9 (55) opens its amount (56),
        // with one label for the change: each label is set from a thread of its own.
        v.gameData.vars[26] = 1;
        v.selectedChar = 9;
        GameLogic.initPaging(v, 0);
        v.changeScene(55);
        // The scene is drawn once on this thread before the watcher is attached, so any label set
        // during setup is not recorded in the list.
        v.drawFrame();
        host.pump(100);
        Button plant = host.activity.findViewById(106);
        // Every text change is recorded, so a duplicate or in-between label would fail the check
        // that the list is exactly ["1"].
        List<String> labels = new ArrayList<>();
        plant.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) { labels.add(s.toString()); }
        });
        // Only now is the loop released to take the confirm press that opens scene 56.
        v.loopPaused = false;
        host.press(105);
        assertTrue(host.waitScene(56, 5000));
        assertEquals(List.of("1"), labels);
        assertEquals("1", plant.getText().toString());
        long now = SystemClock.uptimeMillis();
        // A touch-down alone, with no up event, is enough to raise amountStep from 1 to 10, and
        // the label follows it.
        plant.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        host.pump(50);
        assertEquals(10, host.view.amountStep);
        assertEquals("10", plant.getText().toString());
    }

    @Test
    public void theTownMusicPlaysAtTheSetVolume() {
        host = new GameHost();
        assertTrue(host.newGame("タロウ"));
        host.pump(200);
        assertNotNull(host.view.players[0]);
        // After a new game, slot 0 of players holds a player that is already started.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(host.view.players[0]).getState());
        // With settingValueA at 0, restarting slot 0 must leave it either empty or not started.
        host.view.settingValueA = 0;
        host.view.stopMusic();
        host.view.playMusic(0);
        assertTrue(host.view.players[0] == null || shadowOf(host.view.players[0]).getState() != ShadowMediaPlayer.State.STARTED);
    }

    @Test
    public void theBatteryLevelFollowsTheBroadcast() {
        host = new GameHost();
        // 30 out of a scale of 200 is 15 percent, which is what batteryLevel must hold (30 × 100 /
        // 200 = 15).
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 30);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 200);
        // The broadcast goes through the activity's own context. The 50 ms pump lets its receiver
        // run before the read.
        host.activity.sendBroadcast(battery);
        host.pump(50);
        assertEquals(15, host.activity.batteryLevel);
    }
}
