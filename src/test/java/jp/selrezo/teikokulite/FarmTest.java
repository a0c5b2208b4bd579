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
 * The farm on the home map: button 106 plants a seed in front of the hero, the days grow
 * it (GameLogic.advanceTime), walking onto the crop harvests it, and trees and flowers are taken
 * only while the option 街の中の木や花を狩る is on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class FarmTest {
    private GameHost host;
    private GameView v;
    private GD d;

    @After
    public void stop() {
        if (host != null) host.stop();
    }

    /** A new game in town, the shop shut so that no customer comes, the loop held. */
    private void newGame() {
        host = new GameHost();
        assertTrue(host.newGame("タロウ"));
        v = host.view;
        d = v.gameData;
        hold();
        d.vars[26] = 1;
    }

    private void hold() {
        v.loopPaused = true;
        host.pump(100);
    }

    /** Stands the hero on (x, y) facing up, with no one there or on the cell above. */
    private void standAt(int x, int y) {
        v.playerData[0].stats[0] = x;
        v.playerData[0].stats[1] = y;
        v.playerData[0].stats[2] = 0;
        for (int i = 1; i < 81; i++) {
            if (v.playerData[i].stats[0] == x && (v.playerData[i].stats[1] == y || v.playerData[i].stats[1] == y - 1)) {
                v.playerData[i].stats[0] = -1;
                v.playerData[i].stats[1] = -1;
            }
        }
    }

    /** Button 106 on the map, handled on the test thread. */
    private void plant() {
        d.vars[0] = 10;
        v.cancelPressed = true;
        v.processState();
    }

    /** The end of the hero's step onto (x, y), handled on the test thread. */
    private void stepOnto(int x, int y) {
        standAt(x, y);
        v.cooldown = 1;
        v.pendingInput = 0;
        DungeonTurnLogic.processTurn(v);
    }

    @Test
    public void aSeedPlantedWith106GrowsAndIsHarvestedByWalkingOntoIt() {
        newGame();
        standAt(12, 30);
        int carrots = d.itemCounts[188];
        v.loopPaused = false;
        host.press(106);
        // The first seed held, the carrot (244): kind 1 in 3 days.
        assertEquals(18, d.fieldMap[29][12]);
        assertEquals(0, d.itemCounts[244]);
        hold();
        for (int day = 0; day < 3; day++) {
            d.vars[3] = 2359;
            v.gameMinutes = 2520;
            GameLogic.advanceTime(v);
        }
        assertEquals(60, d.fieldMap[29][12]);
        v.changeScene(10);
        standAt(12, 30);
        v.loopPaused = false;
        // A press may last two steps; the crop is taken at the end of the first.
        host.press(100);
        host.pump(200);
        assertEquals(carrots + 1, d.itemCounts[188]);
        assertEquals(1, d.ledger[6]);
        assertEquals(0, d.fieldMap[29][12]);
        assertEquals(GameData2.itemNames[188] + "を収穫した！", v.flashText);
    }

    @Test
    public void plantingNeedsASeedAndPlainGroundAndTakesTheSeedPickedLast() {
        newGame();
        standAt(12, 30);
        for (int i = 244; i <= 251; i++) d.itemCounts[i] = 0;
        plant();
        assertEquals(90, d.vars[0]);
        assertEquals(0, d.fieldMap[29][12]);
        // The seed picked in the item list (16) is planted, not the first one held.
        GameLogic.addItem(v, 0, 244, 1);
        GameLogic.addItem(v, 0, 247, 1);
        d.vars[0] = 16;
        v.selectedItem = 247;
        v.pendingInput = 5;
        GameLogic.processFieldMenu(v);
        plant();
        assertEquals(18, d.fieldMap[29][12]);
        assertEquals(45, d.effectTimers[20][3]);
        assertEquals(0, d.itemCounts[247]);
        // A taken cell and a road are refused, and the seed is kept.
        plant();
        assertEquals(90, d.vars[0]);
        assertEquals(45, d.effectTimers[20][3]);
        standAt(12, 16);
        plant();
        assertEquals(90, d.vars[0]);
        assertEquals(1, d.fieldMap[15][12]);
        assertEquals(1, d.itemCounts[244]);
    }

    @Test
    public void aFlowerIsTakenAndCountedOnlyWhileTheOptionIsOn() {
        newGame();
        d.fieldMap[29][12] = 11;
        v.settingToggleB = 1;
        stepOnto(12, 29);
        assertEquals(11, d.fieldMap[29][12]);
        assertEquals(0, d.ledger[5]);
        v.settingToggleB = 0;
        stepOnto(12, 29);
        assertEquals(0, d.fieldMap[29][12]);
        assertEquals(1, d.ledger[5]);
    }
}
