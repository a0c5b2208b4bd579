/*
 * Checks the maze, battles on the map and the field spots by driving the running game with the
 * on-screen buttons. Tests that need a known outcome replace the static GameView.random through
 * fixRandom, and the After method puts back a fresh Random before stopping the host, so a fixed
 * generator never leaks into a later test. State is set between pause and resume. stepDownOnto and
 * monsterWalksIn stage a single event next to the hero, and confirmUntil, waitFor and fieldMenu
 * walk the scenes that follow. Scene 10 is where a spot or battle is expected to end.
 */
package jp.selrezo.teikokulite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Random;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Spots: the maze (entrance, floors, the hole, the chests), a battle on the map (a monster's
 * encounter to a win with experience and loot, and a flight), and the spots' own
 * scenes (fishing, the dragon, the slot machine, the full heal, the info screens).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class SpotsTest {
    /** The on-screen buttons. */
    private static final int UP = 100, DOWN = 101, LEFT = 102, RIGHT = 103, BACK = 104, OK = 105;
    /**
     * The host, its view and the view's gameData are all set by newGame.
     */
    private GameHost host;
    private GameView v;
    /**
     * Kept as a short alias for gameData because nearly every check reads it.
     */
    private GD d;

    @After
    public void stop() {
        // random is static, so it is reset before the host stops; otherwise a fixed value would
        // carry into the next test in the same JVM.
        GameView.random = new Random();
        if (host != null) host.stop();
    }

    private void newGame() {
        host = new GameHost();
        assertTrue(host.newGame("タロウ"));
        v = host.view;
        d = v.gameData;
    }

    private void pause() {
        v.loopPaused = true;
        // The 100 ms pump lets the loop reach its pause before any field is written.
        host.pump(100);
    }

    private void resume() {
        // No pump here: the next press or wait is what runs the loop.
        v.loopPaused = false;
    }

    /** Every randomInt(n) now gives min(value, n - 1). */
    private static void fixRandom(int value) {
        // Only nextInt(int) is overridden, so calls to other methods of Random stay random. With
        // value 1, a bound of 8 gives 1 and a bound of 1 gives 0.
        GameView.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return Math.min(value, bound - 1);
            }
        };
    }

    /** Presses confirm until the scene is reached (battle messages and level-ups wait for it). */
    private void confirmUntil(int scene) {
        // Up to 40 presses, stopping as soon as the scene is reached. The assert reports the scene
        // it was left in if the limit runs out.
        for (int i = 0; i < 40 && host.scene() != scene; i++) {
            host.press(OK);
        }
        assertEquals(scene, host.scene());
    }

    /** Puts the hero on the outside map at (x, y), facing up. */
    private void outsideAt(int x, int y) {
        // vars[23] is 1 on the outside map; the maze test later sees 2 inside the maze and the
        // flight sees 0 back in town.
        d.vars[23] = 1;
        v.playerData[0].stats[0] = x;
        v.playerData[0].stats[1] = y;
        v.playerData[0].stats[2] = 0;
        v.cooldown = 0;
    }

    /** A fresh maze floor with no monsters, the hero idle on the map. */
    private void mazeFloor() {
        pause();
        // vars[24] and vars[63] are cleared before generateFloor, so the floor is built from a
        // fresh state.
        d.vars[24] = 0;
        d.vars[63] = 0;
        DungeonTurnLogic.generateFloor(v);
        // A monster at x 0 does not count: the maze test counts monsters as entries with x above
        // 0, so this floor has none.
        for (int i = 0; i < 8; i++) {
            d.monsterX[i] = 0;
            d.monsterY[i] = 0;
        }
        v.changeScene(10);
        v.cooldown = 0;
        resume();
    }

    /** Lays the tile below the hero and steps onto it. */
    private void stepDownOnto(int tile) {
        pause();
        // tiles is indexed [y][x], so y + 1 is the cell straight below the hero, where the down
        // press moves him.
        d.tiles[v.playerData[0].stats[1] + 1][v.playerData[0].stats[0]] = tile;
        v.cooldown = 0;
        resume();
        host.press(DOWN);
        // 300 ms lets the step and the scene it opens settle before the caller checks.
        host.pump(300);
    }

    /** Presses the buttons in turn; the game loop handles each. */
    private void answer(int... buttons) {
        for (int button : buttons) {
            host.press(button);
        }
    }

    /** Lets the game run until the condition holds. */
    private void waitFor(java.util.function.BooleanSupplier condition) {
        // Up to 100 rounds of 50 ms, about 5 s, before the final assert.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            host.pump(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Opens the field menu with back and confirms its row. */
    private void fieldMenu(int row) {
        host.press(BACK);
        assertEquals(15, host.scene());
        // Assumes the field menu opens on row 0, so row downs reach the row wanted.
        for (int i = 0; i < row; i++) {
            host.press(DOWN);
        }
        host.press(OK);
    }

    // ---- the maze ----

    @Test
    public void walkingIntoTheEntranceBuildsTheFirstFloorAndTheHoleLeadsDown() {
        newGame();
        pause();
        // Stepping up from (42, 77) enters the maze, with vars[23] set to 2 and vars[24] to floor
        // 1.
        outsideAt(42, 77);
        resume();
        host.press(UP);
        assertTrue(host.waitScene(92, 5000));
        assertEquals(2, d.vars[23]);
        assertEquals(1, d.vars[24]);
        int holes = 0, chests = 0, monsters = 0;
        // Tile 5 is the hole and tile 6 a chest. The first floor must have exactly one hole, at
        // least one chest, and all eight monster slots filled.
        for (int[] row : d.tiles) {
            for (int tile : row) {
                holes += tile == 5 ? 1 : 0;
                chests += tile == 6 ? 1 : 0;
            }
        }
        for (int x : d.monsterX) {
            monsters += x > 0 ? 1 : 0;
        }
        assertEquals(1, holes);
        assertTrue(chests >= 1);
        assertEquals(8, monsters);
        pause();
        // The monsters are removed so that none walks into the hero during the rest of the test.
        for (int i = 0; i < 8; i++) d.monsterX[i] = 0;
        resume();
        host.press(OK);
        assertTrue(host.waitScene(10, 2000));

        stepDownOnto(5);
        assertEquals(134, host.scene());
        assertEquals(0, v.menuCursor);
        // The hole's question opens on row 0. RIGHT then OK declines it, so the floor stays at 1.
        answer(RIGHT, OK);
        assertEquals(10, host.scene());
        assertEquals(1, d.vars[24]);
        pause();
        // Reopening scene 134 with row 0 and confirming goes down, to floor 2 with the floor
        // message.
        v.changeScene(134);
        v.menuCursor = 0;
        resume();
        answer(OK);
        assertEquals(2, d.vars[24]);
        assertEquals(92, host.scene());
        assertEquals("地下2階に降りました。", v.message);
    }

    /** The hero's cell. */
    private int tileHere() {
        // Reads [y][x], the same order as stepDownOnto.
        return d.tiles[v.playerData[0].stats[1]][v.playerData[0].stats[0]];
    }

    @Test
    public void chestsGiveTheirItemOnceLockedOnesNeedAKeyTrappedOnesMayHoldTheBoxMonster() {
        newGame();
        mazeFloor();
        // Random is pinned at 1 here, and vars[78] at 0 makes the next chest unlocked.
        fixRandom(1);
        d.vars[78] = 0;
        stepDownOnto(6);
        assertEquals(92, host.scene());
        assertEquals(1, d.itemCounts[239]);
        assertEquals(1, d.ledger[4]);
        // The opened chest is cleared to tile 0, so it gives its item only once.
        assertEquals(0, tileHere());

        host.press(OK);
        // A locked chest (vars[78] 1) without item 273 is refused with scene 90, and tile 6 stays.
        d.vars[78] = 1;
        d.itemCounts[273] = 0;
        stepDownOnto(6);
        assertEquals(90, host.scene());
        assertEquals(6, tileHere());

        host.press(OK);
        d.itemCounts[273] = 1;
        stepDownOnto(6);
        // With item 273 the chest asks first, with the cursor on row 1. LEFT then OK uses the key:
        // 273 drops to 0 and item 261 is gained.
        assertEquals(135, host.scene());
        assertEquals(1, v.menuCursor);
        answer(LEFT, OK);
        assertEquals(0, d.itemCounts[273]);
        assertEquals(1, d.itemCounts[261]);
        assertEquals(92, host.scene());
        assertEquals(0, tileHere());

        // A trap is feared one time in eight; the chest may then be left.
        host.press(OK);
        // Random at 0 hits the one-in-eight trap case, which opens the question in scene 136.
        fixRandom(0);
        d.vars[78] = 0;
        stepDownOnto(6);
        assertEquals(136, host.scene());
        // Confirming on the default row leaves the chest alone: back to scene 10 with tile 6 kept.
        answer(OK);
        assertEquals(10, host.scene());
        assertEquals(6, tileHere());
        pause();
        // Reopening 136 on row 0 opens the chest and starts a battle with target 24 in scene 81.
        v.changeScene(136);
        v.menuCursor = 0;
        resume();
        answer(OK);
        assertEquals(81, host.scene());
        assertEquals(24, v.battleTarget);
    }

    // ---- battle ----

    /** A monster in the given slot, next to the hero, walks into him: the encounter scene 81. */
    private void monsterWalksIn(int slot) {
        mazeFloor();
        pause();
        // The monster is placed on the cell below the hero with enemy 0 and no cooldown, so it
        // walks into him at once. itemSlot then holds the slot it came from.
        d.monsterX[slot] = v.playerData[0].stats[0];
        d.monsterY[slot] = v.playerData[0].stats[1] + 1;
        d.enemyIds[slot] = 0;
        d.monsterCooldown[slot] = 0;
        resume();
        assertTrue(host.waitScene(81, 3000));
        assertEquals(0, v.battleTarget);
        assertEquals(slot, v.itemSlot);
    }

    @Test
    public void aMonsterOnTheMapIsBeatenForExperienceAndLootAndAnotherFledFrom() {
        newGame();
        monsterWalksIn(0);
        pause();
        // enemyHp 1 lets one attack end the fight.
        v.enemyHp = 1;
        int exp = v.playerData[0].pools[1];
        resume();
        host.press(OK);
        assertTrue(host.waitScene(65, 2000));
        confirmUntil(68);
        // At scene 68 selectedItem names the loot, and its count is read here before the win is
        // applied.
        int loot = v.selectedItem;
        int before = d.itemCounts[loot];
        confirmUntil(10);
        // The win adds monsterExp[0] to the hero's pool and quantity copies of the loot. The
        // beaten monster's x becomes 40.
        assertEquals(exp + GameData2.monsterExp[0], v.playerData[0].pools[1]);
        assertEquals(before + v.quantity, d.itemCounts[loot]);
        assertEquals(1, d.totals[3]);
        assertEquals(40, d.monsterX[0]);

        // The flight: menu row 3, then yes (left) in 74; the hero runs back to town.
        monsterWalksIn(1);
        exp = v.playerData[0].pools[1];
        host.press(OK);
        assertTrue(host.waitScene(65, 2000));
        // Three downs reach row 3, the flight, and scene 74 asks for confirmation, with LEFT as
        // yes.
        answer(DOWN, DOWN, DOWN, OK);
        assertTrue(host.waitScene(74, 2000));
        answer(LEFT, OK);
        assertTrue(host.waitScene(69, 2000));
        host.press(OK);
        assertTrue(host.waitScene(90, 5000));
        // After fleeing, vars[23] is 0, totals[5] counts the flight, and no experience is gained.
        assertEquals(0, d.vars[23]);
        assertEquals(1, d.totals[5]);
        assertEquals(exp, v.playerData[0].pools[1]);
    }

    // ---- the field spots ----

    @Test
    public void fishingAtTheSeaTakesAnHourAndCatchesAFish() {
        newGame();
        fixRandom(1);
        pause();
        // Stepping up from (58, 45) reaches the sea, whose question opens on row 1. LEFT then OK
        // fishes.
        outsideAt(58, 45);
        resume();
        host.press(UP);
        assertTrue(host.waitScene(560, 2000));
        assertEquals(1, v.menuCursor);
        int clock = d.vars[3];
        answer(LEFT, OK);
        assertEquals(92, host.scene());
        assertEquals(1, d.itemCounts[196]);
        assertEquals(1, d.ledger[24]);
        // Fishing adds 100 to vars[3].
        assertEquals(clock + 100, d.vars[3]);
    }

    @Test
    public void theDragonGrantsOneWishAndRefusesAWishThatCannotBePaid() {
        newGame();
        pause();
        outsideAt(73, 8);
        // vars[105] starts at 5 with 200 in stats[9] and no gold, so the wish on row 1 cannot be
        // paid.
        d.vars[105] = 5;
        v.playerData[0].stats[9] = 200;
        v.playerData[0].pools[0] = 0;
        resume();
        host.press(UP);
        assertTrue(host.waitScene(96, 3000));
        confirmUntil(600);
        assertEquals(0, v.menuCursor);
        answer(DOWN, OK);
        assertEquals(96, host.scene());
        // The refused wish leaves vars[105] at 5 and gives no item 193.
        assertEquals(5, d.vars[105]);
        assertEquals(0, d.itemCounts[193]);

        pause();
        v.changeScene(600);
        v.menuCursor = 0;
        resume();
        // From row 0, UP moves to another row, whose wish sets vars[105] to 12.
        answer(UP, OK);
        assertEquals(12, d.vars[105]);
        assertEquals(96, host.scene());
    }

    @Test
    public void slotMachineWinsAPrizeAndNeedsFiftyGold() {
        newGame();
        // Random at 0 makes every draw 0, so the prize is slotPrizes[0].
        fixRandom(0);
        pause();
        v.playerData[0].pools[0] = 90;
        v.changeScene(425);
        v.menuCursor = 0;
        resume();
        answer(OK);
        // The spin runs on the game loop, so the check waits for the play to be counted in
        // ledger[12] and for a message to appear.
        waitFor(() -> d.ledger[12] == 1 && !v.message.isEmpty());
        assertEquals(426, host.scene());
        // 90 − 50 = 40 after one play, and vars[137] is left above 0.
        assertEquals(40, v.playerData[0].pools[0]);
        assertEquals(1, d.itemCounts[GameData2.slotPrizes[0]]);
        assertTrue(d.vars[137] > 0);
        answer(OK);
        assertEquals(425, host.scene());
        // With 40 gold, below the 50 a play costs, the second confirm gives scene 90. The gold and
        // the play count stay as they were.
        answer(OK);
        assertEquals(90, host.scene());
        assertEquals(40, v.playerData[0].pools[0]);
        assertEquals(1, d.ledger[12]);
    }

    @Test
    public void fieldMenuSpotsHealWithHerbsAndShowThePowerMapTheItemBookAndTheRecords() {
        newGame();
        pause();
        // stats[10] is raised from 10 to the 100 held in stats[11], and item 0 drops from 5 to 2.
        v.playerData[0].stats[11] = 100;
        v.playerData[0].stats[10] = 10;
        d.itemCounts[0] = 5;
        d.itemCounts[1] = 0;
        resume();
        fieldMenu(2);
        assertEquals(580, host.scene());
        answer(OK);
        assertEquals(92, host.scene());
        assertEquals(100, v.playerData[0].stats[10]);
        assertEquals(2, d.itemCounts[0]);

        // Without the chosen herb (item 1) nothing changes.
        pause();
        // Row 1 chooses item 1, which is at 0, so stats[10] stays at 10.
        v.playerData[0].stats[10] = 10;
        v.changeScene(580);
        v.menuCursor = 1;
        resume();
        answer(OK);
        assertEquals(92, host.scene());
        assertEquals(10, v.playerData[0].stats[10]);
        answer(OK);

        // Row 5 opens 450, confirm switches to 451 and back, and back returns to the map.
        fieldMenu(5);
        assertEquals(450, host.scene());
        answer(OK);
        assertEquals(451, host.scene());
        answer(OK);
        assertEquals(450, host.scene());
        answer(BACK);
        assertEquals(10, host.scene());

        pause();
        // Item ids 0 to 309 are set to -1, and only item 21 is marked with 3.
        for (int i = 0; i < 310; i++) d.itemKnown[i] = -1;
        d.itemKnown[21] = 3;
        resume();
        fieldMenu(6);
        assertEquals(500, host.scene());
        // LEFT from the book's opening page lands on page 15 with the selection at 0.
        answer(LEFT);
        assertEquals(15, v.pageIndex);
        assertEquals(0, v.selectedIndex);
        // Confirming a slot that holds no known item keeps scene 500. The slot reached after
        // RIGHT, DOWN holds item 21 and opens its page 501.
        answer(RIGHT, RIGHT, OK);
        assertEquals(500, host.scene());
        answer(RIGHT, DOWN, OK);
        assertEquals(501, host.scene());
        assertEquals(21, v.slotIndex);
        answer(OK);
        assertEquals(500, host.scene());
        answer(BACK);
        assertEquals(10, host.scene());

        fieldMenu(4);
        assertEquals(502, host.scene());
        assertEquals(0, v.pageIndex);
        answer(RIGHT);
        assertEquals(1, v.pageIndex);
        // From page 1, two LEFT presses give 1 → 0 → 2, so the records wrap over three pages.
        answer(LEFT, LEFT);
        assertEquals(2, v.pageIndex);
        answer(OK);
        // Confirm returns to the field menu with its cursor still on row 4.
        assertEquals(15, host.scene());
        assertEquals(4, v.menuCursor);

        pause();
        // Scene 530 is opened directly, and one confirm closes it to the map.
        v.changeScene(530);
        resume();
        answer(OK);
        assertEquals(10, host.scene());
    }
}
