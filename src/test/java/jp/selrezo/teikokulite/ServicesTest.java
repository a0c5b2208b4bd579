/*
 * Checks the character services through the running game: a new game is started, state is set with
 * paused, a service is opened by talkTo (a confirm press at a unit next to the hero) or by
 * Dialogue.dispatch or changeScene, then button presses walk its scenes. Each step asserts the
 * scene number and the counters in gameData and playerData that the service changes. The first
 * half goes through one service at a time; the second checks the refusals: an empty cell, a short
 * purse, a fee not fully paid, and a trophy goal not met or already claimed. Every write to game
 * state happens inside paused, and presses are only sent once the loop runs again.
 */
package jp.selrezo.teikokulite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Talking to characters: the services that the talk menu, the request menu and dispatch
 * open (Dialogue.processServices) — coins, bodyguards, the spouse and divorce, the jail, advice to
 * the king, ninja missions, bonds — then the rules they rest on (gold, empty cells, trophy goals).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class ServicesTest {
    private GameHost host;
    /**
     * Set by start to host.view, so the tests and helpers can read and write game fields briefly.
     */
    private GameView v;

    @After
    public void stop() {
        if (host != null) host.stop();
    }

    /**
     * Each test begins here. The huge cooldown is written under paused, so the loop never sees it
     * unset.
     */
    private void start() {
        host = new GameHost();
        assertTrue(host.newGame("タロウ"));
        v = host.view;
        // No customer steps up to the counter (scene 11) in the middle of a test.
        paused(() -> v.cooldown = 1000000);
    }

    /** Runs the change while the game loop is paused, so the game thread sees it whole. */
    private void paused(Runnable change) {
        // The 60 ms pump gives the loop time to reach the pause before the change runs. The 30 ms
        // pump after resuming lets it run at least once with the new state.
        v.loopPaused = true;
        host.pump(60);
        change.run();
        v.loopPaused = false;
        host.pump(30);
    }

    /** Stands the unit right of the hero and presses confirm at it on the map: the talk menu. */
    private void talkTo(int unit) {
        // stats[0] and stats[1] are the map x and y (SpotsTest's outsideAt sets them the same
        // way). The unit is placed one x to the right at the same y, stats[2] is set to 3, and
        // pendingInput 5 stands for the confirm that opens the talk menu.
        paused(() -> {
            v.playerData[0].stats[2] = 3;
            v.playerData[unit].stats[0] = v.playerData[0].stats[0] + 1;
            v.playerData[unit].stats[1] = v.playerData[0].stats[1];
            v.pendingInput = 5;
        });
        // Up to 3 s for scene 14, and it must have picked up the unit that was placed, not another
        // one.
        assertTrue(host.waitScene(14, 3000));
        assertEquals(unit, v.selectedChar);
    }

    /**
     * pools[0] of the hero is his gold, and the later checks on pools[0] read it back.
     */
    private void gold(int g) {
        v.playerData[0].pools[0] = g;
    }

    // ---- one per service ----

    @Test
    public void talkingToTheKingOfCoinsExchangesCoinsForAnItem() {
        start();
        // The count of item 118 is taken first, so the check below is relative to whatever the new
        // game gives.
        int herbs = v.gameData.itemCounts[118];
        paused(() -> {
            v.gameData.vars[69] = 1; // the king's introduction is done
            v.gameData.itemCounts[274] = 7;
        });
        talkTo(54);
        host.press(105); // 硬貨
        assertTrue(host.waitScene(133, 3000));
        host.press(101); // row 1: 5 coins
        host.press(105);
        assertEquals(96, host.scene());
        // 7 coins minus the 5 for row 1 leaves 2, and item 118 goes up by one.
        assertEquals(2, v.gameData.itemCounts[274]);
        assertEquals(herbs + 1, v.gameData.itemCounts[118]);
        host.press(105);
        assertEquals(10, host.scene());
    }

    @Test
    public void aBodyguardIsHiredForTenDaysAndLetGoWhenTheContractIsNotRenewed() {
        start();
        paused(() -> {
            // selectedIndex 7 ends up in vars[62], while vars[20] takes the selected character and
            // vars[61] takes 10 days.
            v.selectedChar = 2;
            v.selectedIndex = 7;
            v.menuCursor = 0;
            v.changeScene(84);
        });
        host.press(105);
        assertEquals(85, host.scene());
        assertEquals(2, v.gameData.vars[20]);
        assertEquals(10, v.gameData.vars[61]);
        assertEquals(7, v.gameData.vars[62]);
        assertEquals(1, v.gameData.totals[8]);
        host.press(105);
        assertEquals(10, host.scene());
        paused(() -> {
            // vars[61] at 0 makes the contract due. Scene 416 is its renewal question, and
            // refusing it sets vars[20] to -1 and clears stats[3] of character 2.
            v.gameData.vars[61] = 0;
            v.selectedChar = 2;
            v.selectedIndex = 9;
            v.menuCursor = 0;
            v.changeScene(416);
        });
        host.press(104); // back counts as "no"
        assertEquals(10, host.scene());
        assertEquals(-1, v.gameData.vars[20]);
        assertEquals(0, v.playerData[2].stats[3]);
    }

    @Test
    public void theSpouseAsksForAChildThatIsNamedAndADivorceCostsTheAlimony() {
        start();
        paused(() -> {
            // vars[27] holds character 9 and vars[29] starts at 7. Dispatching to character 9
            // opens scene 358, which asks about a child.
            v.gameData.vars[27] = 9;
            v.gameData.vars[28] = -1;
            v.gameData.vars[29] = 7;
            v.selectedChar = 9;
            Dialogue.dispatch(v);
        });
        assertEquals(358, host.scene());
        host.press(103); // 女の子
        host.press(105);
        assertTrue(host.typeName("ハナ", 5000));
        assertTrue(host.waitScene(92, 3000));
        assertEquals("ハナ", v.gameData.childName);
        assertEquals(1, v.gameData.vars[41]);
        // After the naming, vars[29] is set to 10000 and vars[41] to 1.
        assertEquals(10000, v.gameData.vars[29]);
        host.pump(1200); // the naming notice holds input for a second
        host.press(105);
        assertEquals(10, host.scene());

        paused(() -> {
            gold(5000);
            v.selectedChar = 9;
            // The alimony is payAmount. 5000 gold minus 3000 leaves the 2000 checked after scene
            // 132, and her own pool rises by the same 3000.
            v.payAmount = 3000;
            v.menuCursor = 0;
            v.changeScene(131);
        });
        int herMoney = v.playerData[9].pools[0];
        host.press(105);
        assertEquals(132, host.scene());
        assertEquals(2000, v.playerData[0].pools[0]);
        assertEquals(herMoney + 3000, v.playerData[9].pools[0]);
        host.press(105);
        assertEquals(10, host.scene());
        // After the divorce vars[27] is -1, and stats[23] is 1 on both the hero and character 9.
        assertEquals(-1, v.gameData.vars[27]);
        assertEquals(1, v.playerData[0].stats[23]);
        assertEquals(1, v.playerData[9].stats[23]);
        assertEquals(1, v.gameData.vars[30]); // the child on the way will miss her
    }

    @Test
    public void theJailerReleasesAPrisonerForMoneyAndThePrisonerPaysBack() {
        start();
        // The count of item 3 is read first, so the repayment is checked as one more than before.
        int bread = v.gameData.itemCounts[3];
        paused(() -> {
            gold(1000);
            // Prisoner 5 gets a map position, one of item 3 through GameLogic.addItem, and 50 in
            // stats[19]. vars[49] puts him in the top cell, and vars[52] and vars[55] hold further
            // values for that cell.
            v.playerData[5].stats[0] = 32;
            v.playerData[5].stats[1] = 20;
            GameLogic.addItem(v, 5, 3, 1);
            v.playerData[5].stats[19] = 50;
            v.gameData.vars[49] = 5;
            v.gameData.vars[52] = 3;
            v.gameData.vars[55] = 4;
            v.selectedChar = 13;
            Dialogue.dispatch(v);
        });
        assertEquals(150, host.scene());
        host.press(105); // the top cell
        assertEquals(151, host.scene());
        // The release of the top cell costs 400, so 1000 gold leaves 600.
        assertEquals(400, v.costAmount);
        host.press(105);
        assertTrue(host.waitScene(92, 5000)); // the thanks, after the walk out
        host.press(105);
        // Polls every 50 ms for up to 5 s until the cell is cleared (vars[49] becomes -1). The
        // asserts after the loop catch a timeout.
        long end = System.currentTimeMillis() + 5000; // the walk away, then the cell is cleared
        while (v.gameData.vars[49] != -1 && System.currentTimeMillis() < end) {
            host.pump(50);
        }
        assertEquals(10, host.scene());
        assertEquals(600, v.playerData[0].pools[0]);
        assertEquals(bread + 1, v.gameData.itemCounts[3]);
        // stats[19] of the prisoner goes from 50 to 52 after the release.
        assertEquals(52, v.playerData[5].stats[19]);
        assertEquals(-1, v.gameData.vars[49]);
        assertEquals(-1, v.gameData.vars[55]);
    }

    @Test
    public void theKingTakesAnAttackPlanForOneRoastPig() {
        start();
        // Two of item 254 are given, and one is taken for the plan.
        paused(() -> v.gameData.itemCounts[254] = 2);
        talkTo(24);
        host.press(105); // 献策
        assertTrue(host.waitScene(96, 3000));
        host.press(105);
        assertTrue(host.waitScene(160, 3000));
        host.press(105); // attack a country
        assertEquals(161, host.scene());
        host.press(101);
        host.press(101);
        host.press(105); // the third country
        assertEquals(96, host.scene());
        // Choosing the third country stores 3 in vars[65], and ledger[13] counts the plan.
        assertEquals(3, v.gameData.vars[65]);
        assertEquals(1, v.gameData.itemCounts[254]);
        assertEquals(1, v.gameData.ledger[13]);
    }

    @Test
    public void aNinjaMissionIsPaidForAndResolvedAfterItsTime() {
        start();
        paused(() -> gold(5000));
        talkTo(38);
        host.press(105); // 任務
        assertTrue(host.waitScene(96, 3000));
        host.press(105);
        assertTrue(host.waitScene(170, 3000));
        host.press(101); // give a general a cold
        host.press(105);
        assertEquals(171, host.scene());
        host.press(101); // the second country
        host.press(105);
        assertEquals(96, host.scene());
        // The mission costs GameLogic.getBonusValue(v), so the check follows that value rather
        // than a fixed price.
        assertEquals(5000 - GameLogic.getBonusValue(v), v.playerData[0].pools[0]);
        assertEquals(1, v.gameData.vars[166]);
        assertEquals(1, v.gameData.vars[167]);
        // vars[168] holds the mission's time, 480 when it starts. vars[166] and vars[167] hold the
        // two choices, both 1 here.
        assertEquals(480, v.gameData.vars[168]);
        assertEquals(1, v.gameData.ledger[9]);
        host.press(105);
        // Setting the time to 1 lets the next tick end the mission. The loop then waits up to 5 s
        // for vars[166] to return to -1, with vars[168] at 0.
        paused(() -> v.gameData.vars[168] = 1); // the last minute
        long end = System.currentTimeMillis() + 5000;
        while (v.gameData.vars[166] != -1 && System.currentTimeMillis() < end) {
            host.pump(50);
        }
        assertEquals(-1, v.gameData.vars[166]);
        assertEquals(0, v.gameData.vars[168]);
    }

    @Test
    public void theBondDealerShowsPricesOnlyToAKnownMerchant() {
        start();
        paused(() -> {
            // With vars[148] at -1 the dealer gives only the talk scene 96. With 55 the price
            // scene 180 opens.
            v.gameData.vars[148] = -1;
            v.selectedChar = 19;
            Dialogue.dispatch(v);
        });
        assertEquals(96, host.scene());
        host.press(105);
        paused(() -> {
            v.gameData.vars[148] = 55;
            v.selectedChar = 19;
            Dialogue.dispatch(v);
        });
        assertEquals(180, host.scene());
        host.press(105);
        assertEquals(10, host.scene());
    }

    // ---- the rules the services rest on ----

    @Test
    public void theJailRefusesAnEmptyCellAndAShortPurse() {
        start();
        paused(() -> {
            gold(300);
            // Cell index i is held in vars[49 + i] with its pair in vars[55 + i], so this fills
            // only the middle cell and leaves the top one empty.
            v.gameData.vars[50] = 5;
            v.gameData.vars[55 + 1] = 4;
            v.selectedChar = 13;
            Dialogue.dispatch(v);
        });
        host.press(105); // the top cell is empty
        assertEquals(96, host.scene());
        host.press(105);
        paused(() -> {
            // The empty-cell refusal left the jail menu, so scene 150 is reopened with the cursor
            // on row 0.
            v.menuCursor = 0;
            v.changeScene(150);
        });
        host.press(101);
        host.press(105); // the middle cell: 400 G
        assertEquals(151, host.scene());
        host.press(105);
        // 300 gold is short of the 400 the middle cell costs: scene 90 shows the refusal, the gold
        // stays at 300, and the prisoner stays in vars[50].
        assertEquals(90, host.scene());
        assertEquals(300, v.playerData[0].pools[0]);
        assertEquals(5, v.gameData.vars[50]);
    }

    @Test
    public void theDoctorCuresOnlyForTheFullFee() {
        start();
        paused(() -> {
            gold(150);
            // vars[20] = 2 names character 2, as the bodyguard test sets it, and stats[37] = 201
            // is the condition the doctor is asked to treat.
            v.gameData.vars[20] = 2;
            v.playerData[2].stats[37] = 201;
            v.selectedChar = 25;
            Dialogue.dispatch(v);
        });
        assertEquals(570, host.scene());
        host.press(102); // "yes" (the offer opens on "no")
        host.press(105);
        // A fee of 200 is more than the 150 held, so nothing changes: the condition, the gold and
        // the scene all show the refusal.
        assertEquals(90, host.scene());
        assertEquals(201, v.playerData[2].stats[37]);
        assertEquals(150, v.playerData[0].pools[0]);
        host.press(105);
        // The doctor's pool is read before the paid visit, so the fee is checked as exactly +200.
        int fees = v.playerData[25].pools[0];
        paused(() -> {
            gold(250);
            v.selectedChar = 25;
            Dialogue.dispatch(v);
        });
        host.press(102);
        host.press(105);
        assertEquals(96, host.scene());
        // With 250 gold the fee is paid: stats[37] goes to 0, 250 − 200 leaves 50, and the doctor
        // gains 200.
        assertEquals(0, v.playerData[2].stats[37]);
        assertEquals(50, v.playerData[0].pools[0]);
        assertEquals(fees + 200, v.playerData[25].pools[0]);
    }

    @Test
    public void aTrophyNeedsItsGoalAndIsGivenOnce() {
        start();
        // The count of item 160 is read first, so the trophy and the refusal to give it twice are
        // checked against it.
        int trophies = v.gameData.itemCounts[160];
        paused(() -> {
            v.gameData.ledger[2] = 20; // row 0: goal 20
            v.selectedChar = 68;
            Dialogue.dispatch(v);
        });
        assertEquals(137, host.scene());
        host.press(101);
        host.press(105); // row 1 is short of its goal
        // Row 1 has no goal set, so it is refused with scene 90.
        assertEquals(90, host.scene());
        host.press(105);
        paused(() -> {
            v.selectedChar = 68;
            Dialogue.dispatch(v);
        });
        host.press(105); // row 0
        assertEquals(96, host.scene());
        // The claim is recorded in trophies[0]. The third attempt below is refused on that record,
        // and item 160 does not grow again.
        assertEquals(1, v.gameData.trophies[0]);
        assertEquals(trophies + 1, v.gameData.itemCounts[160]);
        host.press(105);
        paused(() -> {
            v.selectedChar = 68;
            Dialogue.dispatch(v);
        });
        host.press(105); // row 0 again
        assertEquals(90, host.scene());
        assertEquals(trophies + 1, v.gameData.itemCounts[160]);
    }
}
