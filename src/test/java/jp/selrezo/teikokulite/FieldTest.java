package jp.selrezo.teikokulite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import java.io.OutputStream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The field menus: back on the map opens the field menu, confirm facing a character its talk menu,
 * the in-game options save their settings, the game saves to a slot and continues from it, and the
 * autosave and a damaged save behave at the next start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class FieldTest {
    private GameHost host;

    @After
    public void stop() {
        if (host != null) host.stop();
    }

    /** A new game in town, with the shop shut so that no customer opens the counter (11) meanwhile. */
    private GameView newGame() {
        host = new GameHost();
        assertTrue(host.newGame("タロウ"));
        hold();
        host.view.gameData.vars[26] = 1;
        run();
        return host.view;
    }

    /** Holds the game loop, so that the test changes state and calls handlers on its own thread. */
    private void hold() {
        host.view.loopPaused = true;
        host.pump(100);
    }

    private void run() {
        host.view.loopPaused = false;
    }

    private SharedPreferences prefs() {
        return host.activity.getSharedPreferences("game_data", Context.MODE_PRIVATE);
    }

    /** Puts unit c right in front of the hero (who faces up), with no other unit on that cell. */
    private void placeInFront(int c) {
        GameView v = host.view;
        int x = v.playerData[0].stats[0];
        int y = v.playerData[0].stats[1] - 1;
        v.playerData[0].stats[2] = 0;
        for (int i = 1; i < 81; i++) {
            if (v.playerData[i].stats[0] == x && v.playerData[i].stats[1] == y) {
                v.playerData[i].stats[0] = -1;
                v.playerData[i].stats[1] = -1;
            }
        }
        v.playerData[c].stats[0] = x;
        v.playerData[c].stats[1] = y;
    }

    /** Presses a button n times. */
    private void press(int id, int n) {
        for (int i = 0; i < n; i++) host.press(id);
    }

    /** One input to the field-menu handler, on the test thread. */
    private void input(int code) {
        host.view.pendingInput = code;
        GameLogic.processFieldMenu(host.view);
    }

    @Test
    public void confirmFacingACharacterOpensItsTalkMenu() {
        GameView v = newGame();
        hold();
        placeInFront(9);
        v.pendingInput = 5;
        run();
        assertTrue(host.waitScene(14, 5000));
        assertEquals(9, v.selectedChar);
        // 会話: a plain character just talks.
        host.press(105);
        assertEquals(355, host.scene());
        assertFalse(v.message.isEmpty());
        host.press(105);
        assertTrue(host.waitScene(10, 5000));

        // The jailer's first row is his own business (the cells), which dispatch opens.
        hold();
        placeInFront(13);
        v.pendingInput = 5;
        run();
        assertTrue(host.waitScene(14, 5000));
        host.press(105);
        assertEquals(150, host.scene());
    }

    /** Stands the hero at (x, y + 1) facing up, with no one on (x, y), and confirms on the map. */
    private void confirmFacing(int x, int y) {
        GameView v = host.view;
        v.gameData.vars[0] = 10;
        v.playerData[0].stats[0] = x;
        v.playerData[0].stats[1] = y + 1;
        v.playerData[0].stats[2] = 0;
        for (int i = 1; i < 81; i++) {
            if (v.playerData[i].stats[0] == x && v.playerData[i].stats[1] == y) {
                v.playerData[i].stats[0] = -1;
                v.playerData[i].stats[1] = -1;
            }
        }
        v.pendingInput = 5;
        v.processState();
    }

    @Test
    public void confirmOnTheHomeMapOpensTheShutterAPenTheCasinoAndAGeneralsMenu() {
        GameView v = newGame();
        hold();
        confirmFacing(16, 13);
        assertEquals(202, host.scene());
        // An empty pen is just ground; one with an animal opens the ranch box.
        int penX = GameData2.ranchPenSpots[3][0];
        int penY = GameData2.ranchPenSpots[3][1];
        confirmFacing(penX, penY);
        assertEquals(10, host.scene());
        v.gameData.debtBalance[3] = 2;
        confirmFacing(penX, penY);
        assertEquals(141, host.scene());
        assertEquals(3, v.slotIndex);
        // A casino opens its slot machine only once someone runs it.
        int lot = 4;
        v.gameData.areaKinds[lot] = 6;
        confirmFacing(GD.housePositions[lot][0] + 2, GD.housePositions[lot][1] + 5);
        assertEquals(10, host.scene());
        v.gameData.slotUnits[lot] = 9;
        confirmFacing(GD.housePositions[lot][0] + 2, GD.housePositions[lot][1] + 5);
        assertEquals(425, host.scene());
        // A general of a country gets the general's menu, not the talk menu.
        int general = v.gameData.areaSlots[0][0];
        v.gameData.vars[0] = 10;
        placeInFront(general);
        v.pendingInput = 5;
        v.processState();
        assertEquals(510, host.scene());
        assertEquals(general, v.selectedChar);
    }

    @Test
    public void backOnTheMapOpensTheFieldMenuAndItsStatusShowsAPartyMember() {
        GameView v = newGame();
        host.press(104);
        assertEquals(15, host.scene());
        // 状態: choose whose status, then the status, its item page and back to the menu.
        host.press(101);
        host.press(105);
        assertEquals(13, host.scene());
        host.press(105);
        assertEquals(12, host.scene());
        assertEquals(0, v.selectedChar);
        host.press(105);
        assertEquals(2, v.gameData.vars[1]);
        host.press(105);
        assertEquals(13, host.scene());
        assertEquals(1, v.menuCursor);
        host.press(104);
        assertEquals(10, host.scene());
        // 図鑑 shows the share of known items.
        host.press(104);
        press(100, 2);
        host.press(105);
        assertEquals(500, host.scene());
        assertTrue(v.percentValue > 0);
    }

    @Test
    public void settingsChangedInTheOptionsAreSavedAndAppliedAtTheNextStart() {
        host = new GameHost();
        assertTrue(host.waitScene(1, 30000));
        host.press(105);
        // Title options (7): game speed up by one, small font. With no save, down skips つづきから.
        host.press(101);
        host.press(105);
        assertEquals(7, host.scene());
        host.press(103);
        press(101, 3);
        host.press(103);
        host.press(105);
        assertEquals(2, host.scene());
        assertEquals(5, prefs().getInt("s_speed", 0));
        assertEquals(0, prefs().getInt("s_fontsize", 1));
        assertEquals(10, Painter.fontSize);
        host.stop();

        GameView v = newGame();
        assertEquals(5, v.settingValueB);
        // In-game options (105): the volume goes up at once, the battery display goes off.
        host.press(104);
        host.press(100);
        host.press(105);
        assertEquals(105, host.scene());
        press(101, 6);
        host.press(103);
        assertEquals(7, v.settingValueA);
        assertEquals(7, prefs().getInt("s_volume", 0));
        assertEquals(0.7f, shadowOf(v.players[1]).getLeftVolume(), 0.001f);
        press(101, 3);
        host.press(102);
        assertEquals(0, prefs().getInt("s_battery", 1));
        host.press(104);
        assertEquals(10, host.scene());
        host.stop();

        host = new GameHost();
        assertTrue(host.waitScene(1, 30000));
        assertEquals(7, host.view.settingValueA);
        assertEquals(0, host.view.settingToggleC);
        assertEquals(5, host.view.settingValueB);
    }

    @Test
    public void aSaveToASlotContinuesFromThatSlot() {
        GameView v = newGame();
        hold();
        v.playerData[0].pools[0] = 12345;
        run();
        host.press(104);
        host.press(100);
        host.press(105);
        // セーブして続ける, slot 2.
        host.press(105);
        assertEquals(107, host.scene());
        host.press(101);
        host.press(105);
        assertEquals(90, host.scene());
        assertTrue(prefs().getBoolean("data_ari_1", false));
        assertTrue(v.flags[1]);
        host.press(105);
        assertEquals(10, host.scene());
        host.stop();

        host = new GameHost();
        assertTrue(host.waitScene(1, 30000));
        host.press(105);
        host.press(105);
        assertEquals(108, host.scene());
        assertTrue(host.view.message.contains("タロウ"));
        host.press(101);
        host.press(105);
        assertTrue(host.waitScene(10, 20000));
        assertEquals("タロウ", host.view.gameData.playerName);
        assertEquals(12345, host.view.playerData[0].pools[0]);
    }

    @Test
    public void theAutosaveOnPauseIsNoticedAtTheNextStartAndADamagedOneFailsToLoad() throws Exception {
        GameView v = newGame();
        // Quitting from the options (セーブせずに中断する) is no pause to save behind.
        hold();
        v.gameData.vars[0] = 105;
        v.menuCursor = 2;
        input(5);
        assertTrue(v.restartFlag);
        host.activity.onPause();
        assertFalse(prefs().getBoolean("data_ari_3", false));
        // A pause on the map is.
        v.gameData.vars[0] = 10;
        host.activity.onResume();
        host.activity.onPause();
        assertTrue(prefs().getBoolean("data_ari_3", false));
        assertTrue(prefs().getBoolean("s_autosave", false));
        host.stop();

        host = new GameHost();
        assertTrue(host.waitScene(1, 30000));
        assertEquals("オートセーブ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(prefs().getBoolean("s_autosave", true));
        try (OutputStream out = host.activity.openFileOutput("game_data_3001", Context.MODE_PRIVATE)) {
            out.write("broken".getBytes());
        }
        host.press(105);
        host.press(105);
        host.press(100);
        host.press(105);
        host.pump(300);
        assertEquals(2, host.scene());
        assertEquals(1, host.view.menuCursor);
        assertEquals("ロード失敗", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void itemsEquipOnlyStrongerGearHealUpToTheMaximumAndTheFeatherLeavesTheLabyrinth() {
        GameView v = newGame();
        hold();
        v.gameData.vars[0] = 16;
        int weapon = v.playerData[0].stats[14];
        int stronger = 5;
        while (GameData2.itemEffects[stronger] <= GameData2.itemEffects[weapon]) stronger++;
        GameLogic.addItem(v, 0, stronger, 1);
        v.selectedItem = stronger;
        input(5);
        assertEquals(stronger, v.playerData[0].stats[14]);
        assertEquals(0, v.gameData.itemCounts[stronger]);
        // The old weapon came back to the bag, and is now the weaker one.
        v.gameData.vars[0] = 16;
        v.selectedItem = weapon;
        input(5);
        assertEquals(stronger, v.playerData[0].stats[14]);
        assertEquals(1, v.gameData.itemCounts[weapon]);

        // A herb heals the hero, but not past the maximum.
        v.gameData.vars[0] = 16;
        v.playerData[0].stats[10] = v.playerData[0].stats[11] - 5;
        GameLogic.addItem(v, 0, 2, 2);
        v.selectedItem = 2;
        input(5);
        assertEquals(92, v.gameData.vars[0]);
        assertEquals(v.playerData[0].stats[11], v.playerData[0].stats[10]);
        // Back in the list, 前回 (106) jumps to the herb used, after the items held before it.
        GameLogic.initPaging(v, 0);
        v.gameData.vars[0] = 16;
        host.press(106);
        assertEquals(0, v.pageIndex);
        assertEquals((v.gameData.itemCounts[0] > 0 ? 1 : 0) + (v.gameData.itemCounts[1] > 0 ? 1 : 0), v.menuCursor);
        assertTrue(v.menuCursor > 0);

        // The feather works only in the labyrinth, and takes the hero to its entrance.
        v.gameData.vars[0] = 16;
        GameLogic.addItem(v, 0, 229, 2);
        v.selectedItem = 229;
        input(5);
        assertEquals(90, v.gameData.vars[0]);
        assertEquals(2, v.gameData.itemCounts[229]);
        v.gameData.vars[0] = 16;
        v.gameData.vars[23] = 2;
        v.gameData.vars[24] = 3;
        v.gameData.vars[44] = 20;
        v.gameData.vars[45] = 21;
        input(5);
        assertEquals(10, v.gameData.vars[0]);
        assertEquals(1, v.gameData.vars[23]);
        assertEquals(0, v.gameData.vars[24]);
        assertEquals(20, v.playerData[0].stats[0]);
        assertEquals(1, v.gameData.itemCounts[229]);
    }

    /** The first cell of the world map (getOutsideTile) that is of the given tile. */
    private int[] outsideCell(int tile) {
        for (int y = 0; y < GD.patterns.length; y++) {
            for (int x = 0; x < GD.patterns[y].length * 8; x++) {
                if (GameLogic.getOutsideTile(host.view, x, y) == tile) return new int[] {x, y};
            }
        }
        throw new AssertionError("no tile " + tile);
    }

    @Test
    public void aRefusedLandingGoesBackToTheFlightAndOpenGroundTakesTheShipDown() {
        GameView v = newGame();
        hold();
        int[] town = outsideCell(108);
        int[] open = outsideCell(107);
        // In flight (20) over a town, with no boss on the way.
        v.gameData.vars[23] = 1;
        v.gameData.vars[113] = -1;
        v.playerData[0].stats[0] = town[0];
        v.playerData[0].stats[1] = town[1];
        v.flightOffset = -40;
        v.changeScene(20);
        run();
        host.press(105);
        assertEquals(90, host.scene());
        assertEquals("そこには着陸できません。", v.message);
        host.press(105);
        assertEquals(20, host.scene());
        assertEquals(-40, v.flightOffset);
        assertEquals(town[0], v.playerData[0].stats[0]);
        hold();
        v.playerData[0].stats[0] = open[0];
        v.playerData[0].stats[1] = open[1];
        run();
        host.press(105);
        assertTrue(host.waitScene(10, 5000));
        assertEquals(0, v.flightOffset);
        assertEquals(open[0], v.gameData.vars[47]);
        assertEquals(open[1], v.gameData.vars[48]);
    }

    @Test
    public void roomsAreRentedOnlyOnABuiltFreeLotAndArrearsAreCollectedUpToTheTenantsGold() {
        GameView v = newGame();
        hold();
        int c = 9;
        v.selectedChar = c;
        v.gameData.areaKinds[5] = 0;
        v.gameData.slotUnits[6] = 10;
        v.gameData.areaKinds[6] = 0;
        // 部屋を借りませんか → the grid; column 1 row 1 is lot 5.
        v.gameData.vars[0] = 17;
        v.menuCursor = 3;
        input(5);
        assertEquals(19, v.gameData.vars[0]);
        input(5);
        assertEquals(90, v.gameData.vars[0]);
        assertEquals(-1, v.gameData.slotUnits[0]);
        v.gameData.vars[0] = 19;
        input(3);
        input(2);
        input(2);
        input(5);
        assertEquals(10, v.gameData.slotUnits[6]);
        v.gameData.vars[0] = 19;
        input(1);
        input(5);
        assertEquals(c, v.gameData.slotUnits[5]);
        assertEquals(8, v.playerData[c].stats[22]);

        // 家賃払え: as much of the arrears as the tenant can pay.
        v.playerData[c].stats[24] = 50;
        v.playerData[c].pools[0] = 30;
        int gold = v.playerData[0].pools[0];
        v.gameData.vars[0] = 17;
        v.menuCursor = 4;
        input(5);
        assertEquals(gold + 30, v.playerData[0].pools[0]);
        assertEquals(20, v.playerData[c].stats[24]);
        assertEquals(0, v.playerData[c].pools[0]);

        // 部屋を立ち退いて: the lot is free again.
        v.gameData.vars[0] = 17;
        v.menuCursor = 3;
        input(5);
        assertEquals(-1, v.gameData.slotUnits[5]);
        assertNotEquals(8, v.playerData[c].stats[22]);
    }
}
