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
 * Town: the shop's management (sale, lottery, closing the shop, stamp card), crafting with the
 * alchemist, the smiths and the crafters, town building and rents, the ranch and the trading panel
 * with a character (55-58).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class TownTest {
    /** Buttons, and the input codes (pendingInput) they give; BACK stands for actionPending. */
    private static final int UP = 100, DOWN = 101, LEFT = 102, RIGHT = 103, BACK_BUTTON = 104, OK = 105, STEP = 106;
    private static final int IN_UP = 1, IN_DOWN = 2, IN_RIGHT = 3, IN_LEFT = 4, IN_OK = 5, BACK = -1;
    private GameHost host;
    private GameView v;
    private GD d;

    @After
    public void stop() {
        GameView.random = new Random();
        if (host != null) host.stop();
    }

    /** A new game in town, the shop shut so that no customer comes to the counter meanwhile. */
    private void newGame() {
        host = new GameHost();
        assertTrue(host.newGame("タロウ"));
        v = host.view;
        d = v.gameData;
        pause();
        d.vars[26] = 1;
        resume();
    }

    private void pause() {
        if (!v.loopPaused) {
            v.loopPaused = true;
            host.pump(100);
        }
    }

    private void resume() {
        if (v.loopPaused) {
            v.loopPaused = false;
            host.pump(100);
        }
    }

    /** Every randomInt(n) now gives min(value, n - 1). */
    private static void fixRandom(int value) {
        GameView.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return Math.min(value, bound - 1);
            }
        };
    }

    /** The loop paused: the hero's gold, and a stock of exactly the given (item, count) pairs. */
    private void stock(int gold, int... pairs) {
        pause();
        v.playerData[0].pools[0] = gold;
        for (int i = 0; i < 310; i++) d.itemCounts[i] = 0;
        for (int i = 0; i < pairs.length; i += 2) d.itemCounts[pairs[i]] = pairs[i + 1];
    }

    /**
     * Picks the service of character c from its talk menu (Dialogue.dispatch), the loop paused,
     * and draws the frame the loop draws after it (a list sets selectedItem to its cursor row).
     */
    private void talkTo(int c) {
        pause();
        v.selectedChar = c;
        Dialogue.dispatch(v);
        v.drawFrame();
    }

    /** Enters a scene as its entry code does (cursor on the first choice), the loop paused. */
    private void enter(int scene) {
        pause();
        v.menuCursor = 0;
        v.changeScene(scene);
        v.drawFrame();
    }

    /**
     * Runs the loop's step for each input on the test thread, the loop paused: the input, the
     * routing of GameView.processState (PanelLogic.update for 55-58, as gameLoop) and the frame
     * (drawing a list sets selectedItem to its cursor row).
     */
    private void input(int... inputs) {
        pause();
        for (int input : inputs) {
            if (input == BACK) {
                v.actionPending = true;
            } else {
                v.pendingInput = input;
            }
            if (d.vars[0] >= 55 && d.vars[0] <= 58) {
                PanelLogic.update(v);
            } else {
                v.processState();
            }
            v.drawFrame();
        }
    }

    /** Presses the on-screen buttons with the game running. */
    private void press(int... buttons) {
        resume();
        for (int b : buttons) host.press(b);
    }

    private void assertScene(int scene) {
        host.pump(50);
        assertEquals(scene, host.scene());
    }

    // ---- the shop's management ----

    @Test
    public void aSaleIsSetFromTheManagementMenuAndTheShutterOpensTheShop() {
        newGame();
        stock(1000, 9, 5);
        // Back opens the field menu, whose 経営 row opens the management menu.
        press(BACK_BUTTON, DOWN, DOWN, DOWN, OK);
        assertScene(397);
        press(OK);
        assertScene(394);
        press(OK);
        // The price starts at the list price; with button 106's step of 10, left takes 10 off.
        assertScene(395);
        assertEquals(GameData2.itemPrices[9], v.quantity);
        press(STEP, LEFT, OK);
        assertScene(10);
        assertEquals(9, d.vars[58]);
        assertEquals(GameData2.itemPrices[9] - 10, d.vars[59]);
        // The shutter in front of the counter opens the shut shop.
        pause();
        v.playerData[0].stats[0] = 16;
        v.playerData[0].stats[1] = 12;
        v.playerData[0].stats[2] = 1;
        press(OK);
        assertScene(202);
        press(OK);
        assertEquals(0, d.vars[26]);
    }

    @Test
    public void theManagementMenuStopsASaleRunsALotteryAndTheShutterAndStampCardTakeEffect() {
        newGame();
        stock(1000, 0, 5, 2, 5, 9, 5, 271, 2, 295, 1);
        d.vars[58] = 9;
        d.vars[59] = 100;
        // A running sale is offered to stop first.
        enter(397);
        input(IN_OK);
        assertEquals(393, d.vars[0]);
        input(IN_OK);
        assertEquals(-1, d.vars[58]);
        // The lottery: rows 0, 2, 9, 271, 295. First prize 9, second 2, third 0.
        enter(397);
        input(IN_DOWN, IN_OK);
        assertEquals(401, d.vars[0]);
        input(IN_DOWN, IN_DOWN, IN_OK, IN_UP, IN_OK, IN_UP, IN_OK);
        assertEquals(402, d.vars[0]);
        assertEquals(9, d.vars[162]);
        assertEquals(2, d.vars[163]);
        assertEquals(0, d.vars[164]);
        // Customers draw only while 15 draws cost no more than p1 + 2 p2 + 4 p3 (UnitBehavior).
        input(IN_DOWN, IN_OK);
        int max = (GameData2.itemPrices[9] + GameData2.itemPrices[2] * 2 + GameData2.itemPrices[0] * 4) / 15;
        assertEquals(max, d.vars[165]);
        assertEquals(10, d.vars[0]);
        // Changing it clears the prizes; backing out before the price leaves no lottery.
        enter(397);
        input(IN_DOWN, IN_OK);
        assertEquals(400, d.vars[0]);
        input(IN_RIGHT, IN_OK);
        assertEquals(-1, d.vars[162]);
        input(IN_OK, IN_OK, IN_OK, BACK);
        assertEquals(10, d.vars[0]);
        assertEquals(-1, d.vars[162]);
        assertEquals(-1, d.vars[164]);
        enter(397);
        input(IN_DOWN, IN_OK);
        assertEquals(401, d.vars[0]);
        // Items from 292 on are not for sale.
        input(IN_UP, IN_OK);
        assertEquals(90, d.vars[0]);
        assertEquals(-1, d.vars[162]);
        // The shutter closes the open shop.
        d.vars[26] = 0;
        enter(202);
        input(IN_OK);
        assertEquals(1, d.vars[26]);
        // The stamp card: the character then knows the shop and comes to it.
        v.selectedChar = 9;
        v.playerData[9].stats[29] = 0;
        enter(396);
        input(IN_OK);
        assertEquals(96, d.vars[0]);
        assertEquals(1, d.itemCounts[271]);
        assertEquals(1, GameLogic.getItemCount(v, 9, 271));
        assertEquals(1, v.playerData[9].stats[29]);
    }

    // ---- crafting ----

    @Test
    public void theAlchemistTakesTheMaterialAndFeeAndLaterHandsOverTheRecipesResult() {
        newGame();
        fixRandom(0);
        stock(1000, 175, 3);
        talkTo(6);
        assertScene(25);
        press(OK);
        assertScene(26);
        assertEquals(3, v.itemQuantity);
        press(OK, OK);
        assertScene(28);
        // A tenth of the list price each, paid to the alchemist.
        int fee = GameData2.itemPrices[175] / 10 * 3;
        assertEquals(0, d.itemCounts[175]);
        assertEquals(1000 - fee, v.playerData[0].pools[0]);
        assertEquals(175, d.vars[4]);
        assertEquals(3, d.vars[5]);
        assertTrue(d.vars[7] >= 360);
        press(OK);
        assertScene(10);
        // Once the time has passed, the next talk gives recipes[175]: 1 per material.
        pause();
        d.vars[7] = 0;
        talkTo(6);
        assertScene(31);
        assertEquals(3, d.itemCounts[GameData2.recipes[175][0]]);
        assertEquals(-1, d.vars[4]);
    }

    @Test
    public void theSmithsForgeTheChosenOutputEnhanceWithThirtyCrystalsAndDeliverLater() {
        newGame();
        stock(5000, 40, 1, 121, 4, 163, 30);
        talkTo(7);
        assertScene(33);
        // Rows: 40, 121, 163. Wood (121) makes a club, wooden armour or a wooden shield.
        press(DOWN, OK);
        assertScene(330);
        press(OK);
        assertScene(34);
        press(DOWN, OK);
        assertScene(35);
        assertEquals(0, d.itemCounts[121]);
        assertEquals(5000 - GameData2.itemPrices[121] * 2 * 4, v.playerData[0].pools[0]);
        assertEquals(63, d.vars[10]);
        pause();
        d.vars[11] = 0;
        talkTo(7);
        assertScene(39);
        assertEquals(4, d.itemCounts[63]);
        // Enhancement: 40 with 30 fire crystals (163) becomes 41 for a third of 41's price.
        int gold = v.playerData[0].pools[0];
        talkTo(7);
        input(IN_OK);
        assertScene(360);
        input(IN_OK);
        assertScene(361);
        input(IN_LEFT, IN_OK);
        assertScene(96);
        assertEquals(0, d.itemCounts[40]);
        assertEquals(0, d.itemCounts[163]);
        assertEquals(gold - GameData2.itemPrices[41] / 3, v.playerData[0].pools[0]);
        d.vars[11] = 0;
        talkTo(7);
        assertEquals(1, d.itemCounts[41]);
        // The metal crafter (48): copper ore makes a pistol or an iron-plate shield.
        stock(1000, 123, 2);
        talkTo(48);
        assertScene(540);
        input(IN_OK, IN_OK, IN_DOWN, IN_OK);
        assertScene(96);
        assertEquals(0, d.itemCounts[123]);
        assertEquals(1000 - GameData2.itemPrices[123] * 2 * 2, v.playerData[0].pools[0]);
        d.vars[131] = 0;
        talkTo(48);
        assertEquals(2, d.itemCounts[111]);
        // The special smith (77): one output per material.
        stock(1000, 124, 1);
        talkTo(77);
        assertScene(550);
        input(IN_OK, IN_OK, IN_OK);
        assertScene(96);
        assertEquals(0, d.itemCounts[124]);
        d.vars[135] = 0;
        talkTo(77);
        assertEquals(1, d.itemCounts[23]);
    }

    @Test
    public void craftingRefusesShortGoldUnusableMaterialsAndShortCrystals() {
        newGame();
        // The alchemist: the fee is over the gold; a count of 0 backs out free.
        stock(5, 175, 3);
        talkTo(6);
        input(IN_OK, IN_OK);
        assertScene(29);
        assertEquals(3, d.itemCounts[175]);
        assertEquals(5, v.playerData[0].pools[0]);
        talkTo(6);
        input(IN_OK, IN_UP, IN_OK);
        assertScene(10);
        assertEquals(3, d.itemCounts[175]);
        // The smith: herbs make nothing; wood for 4 costs more than 30 G.
        stock(30, 0, 1, 121, 4);
        talkTo(7);
        input(IN_OK);
        assertScene(37);
        talkTo(7);
        input(IN_DOWN, IN_OK, IN_OK);
        assertScene(36);
        assertEquals(4, d.itemCounts[121]);
        // Enhancement needs 30 crystals, then the fee.
        stock(100, 40, 1, 163, 29);
        talkTo(7);
        input(IN_OK, IN_OK);
        assertScene(96);
        assertTrue(v.message.contains("30"));
        stock(100, 40, 1, 163, 30);
        talkTo(7);
        input(IN_OK, IN_OK, IN_LEFT, IN_OK);
        assertScene(90);
        assertEquals(1, d.itemCounts[40]);
        assertEquals(30, d.itemCounts[163]);
        // The metal crafter takes only its five materials.
        stock(1000, 121, 1);
        talkTo(48);
        input(IN_OK);
        assertScene(90);
        assertEquals(1, d.itemCounts[121]);
    }

    // ---- town building and rents ----

    @Test
    public void theCarpenterBuildsAHouseOnALotAndItsTenantPaysTheRentSetForIt() {
        newGame();
        stock(1000, 121, 8, 122, 8);
        talkTo(8);
        assertScene(40);
        press(LEFT, OK);
        assertScene(41);
        press(OK);
        assertScene(42);
        // Column 1, row 0 is lot 4.
        press(RIGHT, OK);
        assertScene(44);
        assertEquals(4, d.vars[37]);
        assertEquals(0, d.itemCounts[121]);
        assertEquals(0, d.itemCounts[122]);
        assertEquals(950, v.playerData[0].pools[0]);
        press(OK);
        assertTrue(host.waitScene(10, 3000));
        // Two days (2880 minutes) to build, less the minutes the clock has run since.
        assertTrue("countdown " + d.vars[12], d.vars[12] > 2800 && d.vars[12] <= 2880);
        // The house stands once the countdown ends; its notice waits for confirm.
        pause();
        d.vars[12] = 1;
        resume();
        for (int i = 0; i < 50 && d.areaKinds[4] != 0; i++) host.pump(100);
        assertEquals(0, d.areaKinds[4]);
        press(OK);
        assertEquals(-1, d.vars[37]);
        // A tenant in lot 4; its rent is raised from 5 to 7 on the rent grid (405, 398).
        pause();
        v.playerData[9].stats[22] = 4 + 3;
        d.slotUnits[4] = 9;
        v.playerData[9].pools[0] = 100;
        enter(397);
        input(IN_DOWN, IN_DOWN, IN_OK);
        assertEquals(405, d.vars[0]);
        input(IN_OK);
        // Lot 0 is empty: nothing to set.
        assertEquals(405, d.vars[0]);
        input(IN_RIGHT, IN_OK);
        assertEquals(398, d.vars[0]);
        assertEquals(5, v.selectedIndex);
        input(IN_RIGHT, IN_RIGHT, IN_OK);
        assertEquals(7, d.rents[4]);
        // At midnight the tenant pays it, as the day's report says.
        d.vars[3] = 2359;
        v.gameMinutes = 2519;
        resume();
        assertTrue(host.waitScene(95, 5000));
        assertTrue(v.message, v.message.contains("家賃収入が7G"));
        assertEquals(93, v.playerData[9].pools[0]);
    }

    @Test
    public void buildingRefusesShortStoneAnOccupiedLotAndRentsStayWithinTheirBounds() {
        newGame();
        stock(1000, 121, 8, 122, 7);
        talkTo(8);
        input(IN_LEFT, IN_OK, IN_OK);
        assertScene(90);
        assertEquals("石材が足りません。", v.message);
        stock(1000, 121, 8, 122, 8);
        d.slotUnits[0] = 9;
        talkTo(8);
        input(IN_LEFT, IN_OK, IN_OK, IN_OK);
        assertScene(96);
        assertEquals(8, d.itemCounts[122]);
        assertEquals(1000, v.playerData[0].pools[0]);
        // Rents run 1..500, the ranch fee 0..500.
        enter(397);
        input(IN_DOWN, IN_DOWN, IN_OK, IN_OK);
        assertEquals(398, d.vars[0]);
        input(IN_UP);
        assertEquals(1, v.selectedIndex);
        input(IN_LEFT);
        assertEquals(500, v.selectedIndex);
        input(BACK);
        assertEquals(5, d.rents[0]);
        enter(397);
        input(IN_UP, IN_OK);
        assertEquals(399, d.vars[0]);
        assertEquals(10, v.selectedIndex);
        input(IN_UP, IN_OK);
        assertEquals(0, d.vars[71]);
    }

    // ---- the ranch ----

    @Test
    public void theRanchTakesFeedIntoThePensStockAndTurnsAnimalsIntoTheirProduct() {
        newGame();
        int feed = GameData2.ranchFeeds[0];
        stock(1000, feed, 20);
        d.debtBalance[0] = 3;
        d.debtTimer[0] = 0;
        // Confirm facing pen 0's animal on the home map.
        v.playerData[0].stats[0] = GameData2.ranchPenSpots[0][0];
        v.playerData[0].stats[1] = GameData2.ranchPenSpots[0][1] + 1;
        v.playerData[0].stats[2] = 0;
        press(OK);
        assertScene(141);
        assertEquals(0, v.slotIndex);
        press(OK);
        assertScene(142);
        assertEquals(1, v.quantity);
        // Down gives all the feed held, left takes one off.
        press(DOWN, LEFT, OK);
        assertScene(10);
        assertEquals(19, d.debtTimer[0]);
        assertEquals(1, d.itemCounts[feed]);
        input(IN_OK, IN_DOWN, IN_OK);
        assertScene(143);
        input(IN_RIGHT, IN_OK);
        assertEquals(1, d.debtBalance[0]);
        assertEquals(2, d.itemCounts[194]);
        // No feed, no feeding.
        d.debtBalance[1] = 2;
        v.slotIndex = 1;
        enter(141);
        input(IN_OK);
        assertEquals(90, d.vars[0]);
        assertEquals(GameData2.itemNames[GameData2.ranchFeeds[1]] + "を持っていません。", v.message);
        // Pen 5 keeps kind 16, whose product is scales (128); down gives the whole pen and a
        // step past it wraps to 1.
        d.debtBalance[5] = 2;
        v.slotIndex = 5;
        enter(141);
        input(IN_DOWN, IN_OK, IN_DOWN, IN_RIGHT);
        assertEquals(1, v.quantity);
        input(IN_DOWN, IN_OK);
        assertEquals(0, d.debtBalance[5]);
        assertEquals(2, d.itemCounts[128]);
        assertEquals(2, d.itemCounts[194]);
        // An empty pen gives nothing.
        enter(141);
        input(IN_DOWN, IN_OK, IN_OK);
        assertEquals(0, d.debtBalance[5]);
        assertEquals(2, d.itemCounts[128]);
        // On every tenth day a pen draws a tenth of its animals from its feed; the animals the
        // feed can't cover starve, and only those.
        d.debtBalance[2] = 30;
        d.debtTimer[2] = 1;
        d.vars[2] = 9;
        d.vars[3] = 2359;
        v.gameMinutes = 2520;
        GameLogic.advanceTime(v);
        assertEquals(10, d.vars[2]);
        assertEquals(28, d.debtBalance[2]);
        assertEquals(0, d.debtTimer[2]);
    }

    // ---- the trading panel (55-58) ----

    /** Character 9 with 1000 G, friendship 100 (a margin of exactly the list price), 5 potions (2). */
    private int trader() {
        int c = 9;
        pause();
        for (int i = 0; i < 30; i++) v.playerData[c].itemCounts[i] = 0;
        GameLogic.addItem(v, c, 2, 5);
        v.playerData[c].pools[0] = 1000;
        v.playerData[c].stats[19] = 100;
        v.selectedChar = c;
        return c;
    }

    @Test
    public void theHeroSellsToAndBuysFromACharacterAtItsPrice() {
        newGame();
        stock(1000, 0, 5);
        int c = trader();
        // Sell two herbs (0) at the list price, as the request menu opens 55.
        GameLogic.initPaging(v, 0);
        v.changeScene(55);
        v.drawFrame();
        press(OK);
        assertScene(56);
        press(RIGHT);
        assertEquals(GameData2.itemPrices[0] * 2, v.quantity);
        press(OK, OK);
        assertScene(96);
        assertEquals(3, d.itemCounts[0]);
        assertEquals(2, GameLogic.getItemCount(v, c, 0));
        assertEquals(1000 + GameData2.itemPrices[0] * 2, v.playerData[0].pools[0]);
        assertEquals(1000 - GameData2.itemPrices[0] * 2, v.playerData[c].pools[0]);
        // Buy one potion (2) from its slots, sorted by id: herbs, then potions.
        pause();
        GameLogic.initPaging(v, c);
        v.changeScene(57);
        v.drawFrame();
        press(DOWN, OK);
        assertScene(58);
        assertEquals(2, v.selectedItem);
        press(OK, OK);
        assertScene(96);
        assertEquals(1, d.itemCounts[2]);
        assertEquals(4, GameLogic.getItemCount(v, c, 2));
        assertEquals(1000 + GameData2.itemPrices[0] * 2 - GameData2.itemPrices[2], v.playerData[0].pools[0]);
    }

    @Test
    public void thePanelRefusesPricesOutsideTheMarginShortGoldAndUnsellableItems() {
        newGame();
        stock(1000, 2, 1, 295, 1);
        int c = trader();
        v.playerData[c].stats[19] = 0;
        // At friendship 0 it buys at 80% of the list price at most and sells at 120% at least.
        v.itemQuantity = 1;
        v.selectedItem = 2;
        v.menuCursor = 1;
        v.quantity = GameData2.itemPrices[2] * 80 / 100 + 1;
        v.changeScene(56);
        input(IN_OK);
        assertEquals(96, d.vars[0]);
        assertEquals(1, d.itemCounts[2]);
        v.menuCursor = 1;
        v.quantity = GameData2.itemPrices[2] * 80 / 100;
        v.changeScene(56);
        input(IN_OK);
        assertEquals(0, d.itemCounts[2]);
        assertEquals(6, GameLogic.getItemCount(v, c, 2));
        v.menuCursor = 1;
        v.quantity = GameData2.itemPrices[2] * 120 / 100 - 1;
        v.changeScene(58);
        input(IN_OK);
        assertEquals(0, d.itemCounts[2]);
        // A price of 0 (up gives the least count and price) offers a fight for the item instead.
        v.menuCursor = 0;
        v.changeScene(58);
        input(IN_UP, IN_OK);
        assertEquals(0, v.quantity);
        input(IN_OK);
        assertEquals(390, d.vars[0]);
        assertEquals(0, d.itemCounts[2]);
        // More than the hero's gold.
        v.playerData[0].pools[0] = 10;
        v.menuCursor = 1;
        v.quantity = GameData2.itemPrices[2] * 120 / 100;
        v.changeScene(58);
        input(IN_OK);
        assertEquals(90, d.vars[0]);
        assertEquals(0, d.itemCounts[2]);
        // Items from 292 on can't be sold.
        GameLogic.initPaging(v, 0);
        v.changeScene(55);
        v.drawFrame();
        input(IN_OK);
        assertEquals(90, d.vars[0]);
        assertEquals(1, d.itemCounts[295]);
    }
}
