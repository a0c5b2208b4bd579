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
 * The shop counter (scene 11 and its outcomes 48-50, 59): a customer comes to the counter through
 * the map's own unit code and buys; then the branches of UnitBehavior.processCounter, each set up
 * as runTurnEvents leaves it and answered on the test thread while the loop is paused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class CounterTest {
    /** Unit 3: no house, no story mark, an ordinary customer. */
    private static final int C = 3;
    private final Random savedRandom = GameView.random;
    private GameHost host;
    private GameView gv;

    /** Every draw returns v, capped below the bound, so the handler's branches are fixed. */
    private static final class Fixed extends Random {
        private final int v;

        Fixed(int v) {
            this.v = v;
        }

        @Override
        public int nextInt(int bound) {
            return Math.min(v, bound - 1);
        }
    }

    @After
    public void stop() {
        GameView.random = savedRandom;
        if (host != null) {
            // A paused loop never reaches its exit test.
            gv.restartFlag = true;
            gv.loopPaused = false;
            host.stop();
        }
    }

    /** A new game on the town map, the loop paused, the hero behind the counter with 1000 G. */
    private void newGamePaused() {
        host = new GameHost();
        assertTrue(host.newGame("タロウ"));
        gv = host.view;
        gv.loopPaused = true;
        host.pump(150);
        gv.playerData[0].stats[0] = 16;
        gv.playerData[0].stats[1] = 12;
        gv.playerData[0].pools[0] = 1000;
        gv.cooldown = 0;
        // Others walking to or waiting at the counter would be served first.
        for (int i = 1; i < 81; i++) {
            if (i != C && (gv.playerData[i].stats[3] == 2 || gv.playerData[i].stats[3] == 3)) {
                gv.playerData[i].stats[3] = 1;
            }
        }
    }

    /** Customer C idle at the counter with gold and no items, wanting count of item (-1: selling). */
    private int[] customer(int item, int count, int gold) {
        int[] s = gv.playerData[C].stats;
        s[0] = 16;
        s[1] = 14;
        s[3] = 3;
        s[5] = item;
        s[6] = count;
        s[7] = -1;
        s[8] = -1;
        s[19] = 50;
        s[20] = 0;
        s[21] = 0;
        s[25] = 1;
        s[34] = 0;
        for (int i = 0; i < 30; i++) {
            gv.playerData[C].itemIds[i] = 0;
            gv.playerData[C].itemCounts[i] = 0;
        }
        gv.playerData[C].pools[0] = gold;
        gv.selectedChar = C;
        return s;
    }

    /** Sub-state sub of scene 11 answered with the row at cursor (5 = confirm). */
    private void answer(int sub, int cursor) {
        gv.gameData.vars[0] = 11;
        gv.gameData.vars[1] = sub;
        gv.menuCursor = cursor;
        gv.pendingInput = 5;
        UnitBehavior.processCounter(gv);
    }

    private int gold() {
        return gv.playerData[0].pools[0];
    }

    private int held(int item) {
        return GameLogic.getItemCount(gv, C, item);
    }

    // ---- the shop ----

    @Test
    public void aCustomerAtTheCounterBuysFromTheStockAtListPrice() {
        newGamePaused();
        int[] s = customer(0, 3, 500);
        gv.gameData.itemCounts[0] = 10;
        int sold = gv.gameData.itemKnown[0];
        gv.loopPaused = false;
        // The map's unit code (UnitAi status 3 -> runTurnEvents) brings it to the counter.
        assertTrue(host.waitScene(11, 5000));
        assertEquals(C, gv.selectedChar);
        assertEquals(11, gv.gameData.vars[1]);
        host.press(105);
        boolean haggled = gv.gameData.vars[1] == 15;
        for (int i = 0; i < 2 && (gv.gameData.vars[1] == 15 || gv.gameData.vars[1] == 28); i++) {
            // Refuse the haggle and the extra item: the sale stays at list price.
            host.press(101);
            host.press(105);
        }
        assertEquals(12, gv.gameData.vars[1]);
        int price = GameData2.itemPrices[0];
        assertEquals(3 * price, gv.payAmount);
        host.press(105);
        assertTrue(host.waitScene(10, 3000));
        gv.loopPaused = true;
        host.pump(150);
        assertEquals(1000 + 3 * price, gold());
        assertEquals(500 - 3 * price, gv.playerData[C].pools[0]);
        assertEquals(7, gv.gameData.itemCounts[0]);
        assertEquals(3, held(0));
        assertEquals(sold + 3, gv.gameData.itemKnown[0]);
        assertEquals(1, gv.gameData.totals[7]);
        assertEquals(haggled ? 50 : 51, s[19]);
        // The customer goes home instead of waiting at the counter again.
        assertEquals(4, s[3]);
    }

    // ---- prices and what the customer can pay ----

    @Test
    public void theCounterPriceCutsToStockAndMoneyAndSendsAwayWhenNothingSells() {
        newGamePaused();
        GameView.random = new Fixed(7); // no haggle, no extra item
        // The sale item vars[58] sells at vars[59].
        gv.gameData.vars[58] = 1;
        gv.gameData.vars[59] = 5;
        gv.gameData.itemCounts[1] = 10;
        customer(1, 4, 100);
        answer(11, 0);
        assertEquals(12, gv.gameData.vars[1]);
        assertEquals(20, gv.payAmount);
        assertEquals(1020, gold());
        // An issued bond sells at its day price vars[148..152].
        gv.gameData.vars[148] = 120;
        gv.gameData.itemCounts[281] = 5;
        customer(281, 2, 1000);
        answer(31, 0);
        assertEquals(240, gv.payAmount);
        assertEquals(1260, gold());
        // Less stock than wanted: what is left is sold.
        gv.gameData.itemCounts[3] = 2;
        customer(3, 5, 100);
        answer(11, 0);
        assertEquals(2, held(3));
        assertEquals(0, gv.gameData.itemCounts[3]);
        // Money for one only: one is sold.
        gv.gameData.itemCounts[2] = 5;
        customer(2, 3, GameData2.itemPrices[2] + 1);
        answer(11, 0);
        assertEquals(1, held(2));
        assertEquals(1, gv.playerData[C].pools[0]);
        // Can't pay for one: nothing changes hands, the customer says so (90) and goes home.
        int g = gold();
        int[] s = customer(2, 1, GameData2.itemPrices[2] - 1);
        answer(11, 0);
        assertEquals(90, gv.gameData.vars[1]);
        assertEquals(g, gold());
        assertEquals(4, gv.gameData.itemCounts[2]);
        answer(90, 0);
        assertEquals(10, gv.gameData.vars[0]);
        assertEquals(4, s[3]);
        // Sold out: one friendship less.
        gv.gameData.itemCounts[0] = 0;
        s = customer(0, 1, 100);
        answer(11, 0);
        assertEquals(90, gv.gameData.vars[1]);
        assertEquals(49, s[19]);
        assertEquals(g, gold());
    }

    // ---- haggling ----

    @Test
    public void haggleAcceptedSellsAtTheOfferRefusedAtFullPriceAndTheSellerHagglesToMarket() {
        newGamePaused();
        GameView.random = new Fixed(0); // the customer haggles, the seller accepts
        gv.gameData.itemCounts[116] = 20;
        int full = 5 * GameData2.itemPrices[116];
        // A buyer asks 70% (15); yes sells at that.
        int[] s = customer(116, 5, full);
        answer(11, 0);
        assertEquals(15, gv.gameData.vars[1]);
        assertEquals(full, gv.payAmount);
        assertEquals(full * 70 / 100, gv.offerPrice);
        answer(15, 0);
        assertEquals(1000 + full * 70 / 100, gold());
        assertEquals(5, held(116));
        // With money left it asks for one more of the stock (item 0, the first held) at half
        // price (28), added to the bill.
        assertEquals(28, gv.gameData.vars[1]);
        assertEquals(0, gv.stockItem);
        assertEquals(GameData2.itemPrices[0] / 2, gv.offerPrice);
        answer(28, 0);
        assertEquals(12, gv.gameData.vars[1]);
        int billed = full * 70 / 100 + GameData2.itemPrices[0] / 2;
        assertEquals(billed, gv.payAmount);
        assertEquals(1000 + billed, gold());
        assertEquals(1, held(0));
        assertEquals(52, s[19]);
        // No: full price, and the friendship gained is lost again.
        s = customer(116, 5, full);
        answer(11, 0);
        answer(15, 1);
        assertEquals(12, gv.gameData.vars[1]);
        assertEquals(1000 + billed + full, gold());
        assertEquals(0, gv.playerData[C].pools[0]);
        assertEquals(50, s[19]);
        // A seller (stats[5] -1) asking 100% of the market price takes the market price (49).
        s = customer(-1, 0, 0);
        s[7] = 116;
        s[8] = 4;
        GameLogic.addItem(gv, C, 116, 4);
        gv.selectedIndex = 100;
        gv.offerPrice = GameData2.itemPrices[116] / 3;
        int g = gold();
        answer(11, 1);
        assertEquals(49, gv.gameData.vars[0]);
        assertEquals(g - 4 * (GameData2.itemPrices[116] / 3), gold());
        assertEquals(0, held(116));
        UnitBehavior.processCounter(gv); // pendingInput is 0: the message waits
        assertEquals(49, gv.gameData.vars[0]);
        gv.pendingInput = 5;
        UnitBehavior.processCounter(gv);
        assertEquals(10, gv.gameData.vars[0]);
        assertEquals(4, s[3]);
        // Asking 179% it refuses (50): one friendship less, nothing sold; a bond is never
        // haggled over.
        for (int item : new int[] {116, 281}) {
            s = customer(-1, 0, 0);
            s[7] = item;
            s[8] = 1;
            GameLogic.addItem(gv, C, item, 1);
            gv.selectedIndex = item == 116 ? 179 : 100;
            g = gold();
            answer(11, 1);
            assertEquals(50, gv.gameData.vars[0]);
            assertEquals(49, s[19]);
            assertEquals(g, gold());
            assertEquals(1, held(item));
        }
    }

    @Test
    public void aSellersAskingPriceFollowsTheMarketAndBuyingPaysIt() {
        newGamePaused();
        GameView.random = new Fixed(30); // asking 130% of the market price
        int[] s = customer(-1, 0, 0);
        s[7] = 116;
        s[8] = 3;
        GameLogic.addItem(gv, C, 116, 3);
        gv.gameData.vars[21] = 0;
        gv.gameData.itemCounts[116] = 0;
        UnitBehavior.runTurnEvents(gv);
        assertEquals(11, gv.gameData.vars[1]);
        assertEquals(130, gv.selectedIndex);
        int each = GameData2.itemPrices[116] / 3 * 130 / 100;
        assertEquals(each, gv.offerPrice);
        answer(11, 0);
        assertEquals(12, gv.gameData.vars[1]);
        assertEquals(1000 - 3 * each, gold());
        assertEquals(3 * each, gv.playerData[C].pools[0]);
        assertEquals(3, gv.gameData.itemCounts[116]);
        assertEquals(0, held(116));
        assertEquals(1, gv.gameData.totals[6]);
        // Refusing (48) changes nothing; back answers with the last row.
        s = customer(-1, 0, 0);
        s[7] = 116;
        s[8] = 1;
        GameLogic.addItem(gv, C, 116, 1);
        gv.gameData.vars[0] = 11;
        gv.gameData.vars[1] = 11;
        gv.menuCursor = 0;
        gv.actionPending = true;
        UnitBehavior.processCounter(gv);
        assertEquals(48, gv.gameData.vars[0]);
        assertEquals(1, held(116));
    }

    // ---- loans, quests ----

    @Test
    public void aLoanIsBookedForItsLenderAndPaidBackWithAFifthMore() {
        newGamePaused();
        GameView.random = new Fixed(5);
        gv.selectedChar = 33;
        int[] s = gv.playerData[33].stats;
        s[3] = 3;
        s[5] = -1;
        s[25] = 1;
        // No keeps the gold.
        gv.offerPrice = 500;
        answer(27, 1);
        assertEquals(1000, gold());
        assertEquals(-1, gv.gameData.vars[153]);
        s[3] = 3;
        gv.selectedChar = 33;
        answer(27, 0);
        assertEquals(500, gold());
        assertEquals(2, gv.gameData.vars[153]);
        assertEquals(-500, gv.gameData.vars[154]);
        assertEquals(10, gv.gameData.vars[0]);
        assertEquals(4, s[3]);
        // Its next visit pays back 600 (runTurnEvents reads vars[153]/[154]).
        s[3] = 3;
        gv.selectedChar = 33;
        UnitBehavior.runTurnEvents(gv);
        assertEquals(91, gv.gameData.vars[1]);
        assertEquals(1100, gold());
        assertEquals(-1, gv.gameData.vars[153]);
    }

    @Test
    public void anAcceptedQuestIsBookedInVars66To68AndADeclinedOneIsNot() {
        newGamePaused();
        gv.selectedChar = 23;
        gv.playerData[23].stats[3] = 3;
        gv.questType = 1;
        gv.questItem = 120;
        answer(18, 1);
        assertEquals(-1, gv.gameData.vars[66]);
        assertEquals(10, gv.gameData.vars[0]);
        // A delivery hands over the parcel (item 304) to take to questTarget.
        gv.playerData[23].stats[3] = 3;
        gv.questType = 0;
        gv.questTarget = 9;
        gv.questItem = 304;
        int parcels = gv.gameData.itemCounts[304];
        answer(18, 0);
        assertEquals(0, gv.gameData.vars[66]);
        assertEquals(9, gv.gameData.vars[67]);
        assertEquals(304, gv.gameData.vars[68]);
        assertEquals(parcels + 1, gv.gameData.itemCounts[304]);
        assertEquals(4, gv.playerData[23].stats[3]);
    }

    // ---- robbery, shoplifting, rock-paper-scissors ----

    @Test
    public void robbersShopliftersAndRockPaperScissorsMoveWhatTheyShould() {
        newGamePaused();
        // Back can't escape a robbery.
        int[] s = customer(0, 1, 0);
        gv.requestAmount = 1500;
        gv.gameData.vars[0] = 11;
        gv.gameData.vars[1] = 14;
        gv.actionPending = true;
        UnitBehavior.processCounter(gv);
        assertEquals(11, gv.gameData.vars[0]);
        assertEquals(1000, gold());
        // Paying gives all the gold there is (1000 of 1500), then 59; its confirm sends the robber
        // home.
        answer(14, 0);
        assertEquals(59, gv.gameData.vars[0]);
        assertEquals(0, gold());
        assertEquals(1000, gv.playerData[C].pools[0]);
        gv.pendingInput = 5;
        UnitBehavior.processCounter(gv);
        assertEquals(10, gv.gameData.vars[0]);
        assertEquals(4, s[3]);
        // Fighting opens the duel (64) for the same sum.
        s = customer(0, 1, 0);
        answer(14, 1);
        assertEquals(64, gv.gameData.vars[0]);
        assertEquals(-1, gv.battleTarget);
        assertEquals(1500, gv.penaltyGold);
        // A shoplifter let go keeps the item; one caught gives it back and is counted.
        gv.gameData.itemCounts[1] = 3;
        customer(0, 1, 0);
        gv.itemIndex = 1;
        answer(25, 0);
        assertEquals(2, gv.gameData.itemCounts[1]);
        assertEquals(1, held(1));
        int caught = gv.gameData.ledger[17];
        customer(0, 1, 0);
        answer(25, 1);
        assertEquals(2, gv.gameData.itemCounts[1]);
        assertEquals(caught + 1, gv.gameData.ledger[17]);
        // Rock (row 0) beats scissors: the customer's item stats[7] is won.
        s = customer(1, 1, 0);
        s[7] = 116;
        GameLogic.addItem(gv, C, 116, 1);
        gv.gameData.itemCounts[116] = 0;
        GameView.random = new Fixed(1);
        answer(26, 0);
        assertEquals(90, gv.gameData.vars[1]);
        assertEquals(1, gv.gameData.itemCounts[116]);
        assertEquals(0, held(116));
        // Rock loses to paper: the player's stats[5] is given.
        GameView.random = new Fixed(2);
        answer(26, 0);
        assertEquals(1, gv.gameData.itemCounts[1]);
        assertEquals(1, held(1));
    }
}
