package jp.selrezo.teikokulite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The wars of the six countries (marches, field battles, sieges, conquest and the news ticker) and
 * the story (steps from the counter and from talking, a boss win, the cut-scenes 430-435).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class WorldTest {
    private GameHost host;
    private GameView v;

    @After
    public void stop() {
        if (host == null) return;
        if (v != null) {
            // A test that failed may leave the game thread waiting for a key: let it run out.
            v.loopPaused = false;
            v.restartFlag = true;
            for (int i = 0; i < 50 && v.gameThread != null && v.gameThread.isAlive(); i++) {
                v.gameThread.interrupt();
                host.pump(20);
            }
        }
        host.stop();
    }

    /** A new game on the town map, with the game loop paused. */
    private void town() {
        host = new GameHost();
        assertTrue(host.newGame("タロウ"));
        v = host.view;
        v.loopPaused = true;
        host.pump(100);
    }

    /** Runs the game loop until done holds; false on timeout. */
    private boolean runUntil(BooleanSupplier done, long millis) {
        v.loopPaused = false;
        long end = System.currentTimeMillis() + millis;
        boolean ok;
        while (!(ok = done.getAsBoolean()) && System.currentTimeMillis() < end) {
            host.pump(20);
        }
        return ok;
    }

    /** The innermost method of the game's own code that the game thread is in. */
    private String gameAt() {
        Thread t = v.gameThread;
        if (t == null) return "";
        for (StackTraceElement e : t.getStackTrace()) {
            if (e.getClassName().startsWith("jp.selrezo.teikokulite.")) return e.getMethodName();
        }
        return "";
    }

    /**
     * Runs the game loop and gives a confirm (pendingInput 5) wherever the game waits for one: in
     * a blocking message (waitForSignal) and in the message and battle scenes the loop handles.
     * In the battle menu (65) the foe is left with 1 HP, so "attack" wins.
     */
    private boolean confirmUntil(BooleanSupplier done, long millis) {
        v.loopPaused = false;
        long end = System.currentTimeMillis() + millis;
        boolean ok;
        while (!(ok = done.getAsBoolean()) && System.currentTimeMillis() < end) {
            if (v.pendingInput == 0) {
                String at = gameAt();
                int scene = host.scene();
                boolean inLoop = at.equals("gameLoop");
                if (at.equals("waitForSignal") || at.equals("waitForTimers")
                        || inLoop && (scene == 90 || scene == 92 || scene == 95 || scene == 96 || scene == 101 || scene == 81 || scene == 68)) {
                    v.pendingInput = 5;
                } else if (inLoop && scene == 65) {
                    v.enemyHp = 1;
                    v.menuCursor = 0;
                    v.pendingInput = 5;
                }
            }
            host.pump(25);
        }
        return ok;
    }

    /** confirmUntil, failing with what the game is doing on timeout. */
    private void confirmed(BooleanSupplier done, long millis) {
        long t0 = System.currentTimeMillis();
        boolean ok = confirmUntil(done, millis);
        assertTrue(state() + " after " + (System.currentTimeMillis() - t0) + " ms", ok);
    }

    /** What the game is doing, for failure messages. */
    private String state() {
        return "scene " + host.scene() + " at " + gameAt() + " step " + v.gameData.vars[31] + " map " + v.gameData.vars[23]
                + " frame " + v.frameCount + " message " + v.message;
    }

    // ---------------------------------------------------------------- the wars

    /** Puts a country's commander on the world map, marching with a force on a target country. */
    private void march(int unit, int target, int force, int x, int y) {
        int area = GameLogic.getOccupation(v, unit);
        int slot = GameLogic.findSlotIndex(v, unit);
        v.gameData.targets[area][slot] = target;
        v.gameData.troops[area][slot + 1] = force;
        int[] s = v.playerData[unit].stats;
        s[0] = x;
        s[1] = y;
        s[2] = 1;
        s[3] = 14;
        s[4] = 1;
        s[26] = 0;
    }

    private int now() {
        return v.gameData.vars[2] * 10000 + v.gameData.vars[3];
    }

    /** The commander of the area that is on the march (stats[3] 14), or -1. */
    private int marching(int area) {
        for (int unit : v.gameData.areaSlots[area]) {
            if (unit != -1 && v.playerData[unit].stats[3] == 14) return unit;
        }
        return -1;
    }

    /** On the map, with the game loop between frames. */
    private boolean idleOnMap() {
        return host.scene() == 10 && gameAt().equals("gameLoop");
    }

    /** Moves a cut-scene's frame count on (the game thread counts it too, so until it holds). */
    private void skipTo(int frame) {
        v.loopPaused = false;
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end && v.frameCount < frame) {
            v.frameCount = frame;
            host.pump(10);
        }
    }

    /** Pauses the game loop (between two frames). */
    private void pause() {
        v.loopPaused = true;
        host.pump(100);
    }

    @Test
    public void aDueCountrySendsAMarchAndTheNewsFollowsTheDisplaySetting() {
        town();
        // Country 2 is free, leads 1, 3, 4 and 5, and its turn is due: it can only march on 0.
        v.gameData.factionLeader = new int[] {0, 2, 2, 2, 2, 2};
        v.gameData.nextEventDate[2] = 0;
        v.optionSlot = 1;
        assertTrue("no march", runUntil(() -> marching(2) != -1, 3000));
        pause();
        int unit = marching(2);
        int slot = GameLogic.findSlotIndex(v, unit);
        assertEquals(0, v.gameData.targets[2][slot]);
        int force = v.gameData.troops[2][slot + 1];
        assertTrue("force " + force, 20 <= force && force <= 25); // a third of 60 plus up to a tenth
        assertEquals(60, v.gameData.troops[2][0] + force);
        // It starts from its own castle (39,6) and heads down to country 0's castle (39,36).
        assertEquals(GameData2.townEntrances[5][0] * 16, v.playerData[unit].stats[0]);
        assertTrue(v.playerData[unit].stats[1] >= GameData2.townEntrances[5][1] * 16);
        assertEquals(1, v.playerData[unit].stats[2]);
        assertTrue(v.gameData.nextEventDate[2] > now());
        assertEquals(GameData2.countryNames[2] + "の" + GameData2.unitNames[unit] + "が、\n"
                + GameData2.countryNames[0] + "に向けて出陣！", v.eventMessage);
        assertTrue("ticker " + v.effectTimer, 50 < v.effectTimer && v.effectTimer <= 100); // "middle"

        // With the display time "none" (3) the news is not shown. A country under another's rule
        // does not march, but its turn moves on.
        v.gameData.factionLeader = new int[] {0, 3, 3, 3, 3, 3};
        v.gameData.nextEventDate[3] = 0;
        v.gameData.nextEventDate[1] = 0;
        v.optionSlot = 3;
        v.effectTimer = 0;
        v.gameMinutes = 2520;
        GameLogic.advanceTime(v);
        int unit3 = marching(3);
        assertNotEquals(-1, unit3);
        assertEquals(0, v.gameData.targets[3][GameLogic.findSlotIndex(v, unit3)]);
        assertTrue(v.eventMessage.startsWith(GameData2.countryNames[3]));
        assertEquals(0, v.effectTimer);
        assertEquals(-1, marching(1));
        assertTrue(v.gameData.nextEventDate[1] > now());

        // A free country with too few troops stays at home; country 0 marches on the country the
        // king was advised to attack (vars[65]), whatever the draw.
        v.gameData.factionLeader = new int[] {0, 1, 2, 3, 4, 5};
        v.gameData.troops[4][0] = 30;
        v.gameData.nextEventDate[4] = 0;
        v.gameData.vars[65] = 5;
        v.gameData.nextEventDate[0] = 0;
        v.optionSlot = 0;
        v.gameMinutes = 2520;
        GameLogic.advanceTime(v);
        assertEquals(-1, marching(4));
        assertEquals(30, v.gameData.troops[4][0]);
        int unit0 = marching(0);
        assertNotEquals(-1, unit0);
        assertEquals(5, v.gameData.targets[0][GameLogic.findSlotIndex(v, unit0)]);
        assertEquals(150, v.effectTimer);
    }

    @Test
    public void marchesThatMeetFightAndTheStrongerWins() {
        town();
        v.gameData.factionLeader = new int[] {0, 1, 2, 3, 4, 5};
        for (int i = 148; i <= 152; i++) v.gameData.vars[i] = 50; // the bond prices of countries 1-5
        v.optionSlot = 0;

        // Countries 1 and 4 meet: the stronger wins, without news. Two marches of one country
        // (57 and 53 of country 3) pass each other in peace.
        march(16, 4, 300, 800, 200);
        march(70, 1, 5, 805, 205);
        march(57, 0, 40, 300, 700);
        march(53, 0, 40, 302, 700);
        UnitBehavior.updateBattles(v);
        assertEquals(0, v.gameData.troops[4][1]);
        assertEquals(-1, v.gameData.targets[4][0]);
        assertEquals(0, v.playerData[70].stats[3]);
        assertEquals(-1, v.playerData[70].stats[0]);
        assertTrue(v.gameData.troops[1][1] > 0 && v.gameData.troops[1][1] < 300);
        assertEquals(14, v.playerData[16].stats[3]);
        assertEquals(0, v.effectTimer);
        assertTrue(v.gameData.vars[148] > 50 && v.gameData.vars[151] < 50); // winner's price up, loser's down
        assertEquals(14, v.playerData[57].stats[3]);
        assertEquals(14, v.playerData[53].stats[3]);
        assertEquals(40, v.gameData.troops[3][1]);
        assertEquals(40, v.gameData.troops[3][2]);

        // Country 0's march (21) beats country 2's (34): the loser is wiped, the news is shown.
        march(21, 2, 500, 400, 400);
        march(34, 0, 10, 400, 400);
        UnitBehavior.updateBattles(v);
        assertTrue(v.gameData.troops[0][1] > 0 && v.gameData.troops[0][1] < 500);
        assertEquals(0, v.gameData.troops[2][1]);
        assertEquals(-1, v.gameData.targets[2][0]);
        assertEquals(0, v.playerData[34].stats[3]);
        assertEquals(14, v.playerData[21].stats[3]);
        assertEquals(GameData2.countryNames[0] + "の" + GameData2.unitNames[21] + "が、\n"
                + GameData2.countryNames[2] + "の" + GameData2.unitNames[34] + "に野戦で勝利！", v.eventMessage);
        assertEquals(150, v.effectTimer);

        // The weaker of the two is found first this time: country 0's 22 loses to country 2's 35
        // and comes home hurt (status kind 3).
        v.effectTimer = 0;
        march(22, 2, 10, 100, 900);
        march(35, 0, 500, 100, 900);
        UnitBehavior.updateBattles(v);
        assertEquals(0, v.gameData.troops[0][2]);
        assertEquals(-1, v.gameData.targets[0][1]);
        assertEquals(0, v.playerData[22].stats[3]);
        assertEquals(3, v.playerData[22].stats[37] / 100);
        assertTrue(v.gameData.troops[2][2] > 0 && v.gameData.troops[2][2] < 500);
        assertEquals(14, v.playerData[35].stats[3]);
        assertTrue(v.eventMessage.startsWith(GameData2.countryNames[2] + "の" + GameData2.unitNames[35]));
        assertEquals(150, v.effectTimer);
    }

    @Test
    public void castlesAreBesiegedTakenOrHeldAndRulersChange() {
        town();
        v.gameData.factionLeader = new int[] {0, 1, 2, 3, 2, 5}; // country 4 is under country 2
        v.gameData.vars[65] = 2; // the target the king was advised to attack
        v.optionSlot = 0;
        // Country 0's 21 is one step short of country 2's castle (39,6) on the world map.
        march(21, 2, 400, 39 * 16, 6 * 16 + 17);
        assertTrue("no siege", runUntil(() -> v.playerData[21].stats[3] == 15, 3000));
        pause();
        assertEquals(GameData2.countryNames[0] + "の" + GameData2.unitNames[21] + "が、\n"
                + GameData2.countryNames[2] + "の城を攻略開始！", v.eventMessage);
        assertTrue(v.effectTimer > 100);
        assertTrue(v.playerData[21].stats[28] > 90);

        // The siege ends; the garrison of 20 cannot hold. Country 2's other march (35) is called
        // back, and country 4 is free again.
        march(35, 5, 30, 900, 900);
        int garrison0 = v.gameData.troops[0][0];
        int conquests = v.gameData.ledger[10];
        v.gameData.troops[2][0] = 20;
        v.playerData[21].stats[28] = 1;
        v.playerData[21].stats[4] = 1;
        UnitBehavior.updateBattles(v);
        assertEquals(0, v.gameData.factionLeader[2]);
        assertEquals(4, v.gameData.factionLeader[4]);
        assertTrue(v.gameData.troops[2][0] >= 30 && v.gameData.troops[2][0] < 40);
        assertTrue(v.gameData.troops[0][0] > garrison0 && v.gameData.troops[0][0] <= garrison0 + 400);
        assertEquals(0, v.gameData.troops[0][1]);
        assertEquals(-1, v.gameData.targets[0][0]);
        assertEquals(0, v.playerData[21].stats[3]);
        assertEquals(0, v.playerData[35].stats[3]);
        assertEquals(-1, v.gameData.targets[2][1]);
        assertEquals(0, v.gameData.troops[2][2]);
        assertEquals(conquests + 1, v.gameData.ledger[10]);
        assertEquals(-1, v.gameData.vars[65]);
        assertEquals(GameData2.countryNames[2] + "の城が落とされました！\n今後" + GameData2.countryNames[0]
                + "の支配下になります。", v.eventMessage);
        assertEquals(150, v.effectTimer);

        // Country 0 besieges country 3 with 5 soldiers against 500: the castle holds.
        march(21, 3, 5, 68 * 16, 20 * 16);
        v.playerData[21].stats[3] = 15;
        v.playerData[21].stats[28] = 1;
        v.gameData.troops[3][0] = 500;
        UnitBehavior.updateBattles(v);
        assertEquals(3, v.gameData.factionLeader[3]);
        assertTrue(v.gameData.troops[3][0] < 500 && v.gameData.troops[3][0] > 250);
        assertEquals(0, v.gameData.troops[0][1]);
        assertEquals(-1, v.gameData.targets[0][0]);
        assertEquals(0, v.playerData[21].stats[3]);
        assertEquals(GameData2.countryNames[0] + "の" + GameData2.unitNames[21] + "が\n"
                + GameData2.countryNames[3] + "の城の攻略に失敗！", v.eventMessage);

        // Country 1 reaches the castle of country 0, which it rules: the march goes home and its
        // soldiers rejoin the garrison.
        v.gameData.factionLeader[0] = 1;
        int garrison1 = v.gameData.troops[1][0];
        march(16, 0, 30, 39 * 16, 36 * 16);
        UnitBehavior.updateBattles(v);
        assertEquals(0, v.playerData[16].stats[3]);
        assertEquals(garrison1 + 30, v.gameData.troops[1][0]);
        assertEquals(0, v.gameData.troops[1][1]);
        assertEquals(-1, v.gameData.targets[1][0]);
        assertEquals(1, v.gameData.factionLeader[0]);

        // A truce (vars[118] country, vars[119] days) bars country 0 from country 5's castle too.
        v.gameData.factionLeader[0] = 0;
        v.gameData.vars[118] = 5;
        v.gameData.vars[119] = 1;
        march(22, 5, 30, 64 * 16, 69 * 16);
        UnitBehavior.updateBattles(v);
        assertEquals(0, v.playerData[22].stats[3]);
        assertEquals(5, v.gameData.factionLeader[5]);

        // At the day's end a strong vassal (country 3 under 1) breaks free and the truce runs out;
        // the day report tells both.
        v.gameData.factionLeader[3] = 1;
        v.gameData.troops[3][0] = 500;
        v.gameData.troops[1][0] = 60;
        v.gameData.vars[3] = 2359;
        v.gameMinutes = 2519;
        assertTrue(runUntil(() -> host.scene() == 95 && gameAt().equals("gameLoop"), 5000));
        pause();
        assertEquals(3, v.gameData.factionLeader[3]);
        assertTrue(v.message, v.message.contains(GameData2.countryNames[3] + "が" + GameData2.countryNames[1] + "\nの支配から独立しました！"));
        assertTrue(v.message, v.message.contains(GameData2.countryNames[5] + "との休戦期間が\n終わりました。"));
        assertEquals(-1, v.gameData.vars[118]);
        confirmed(this::idleOnMap, 3000);

        // Taking the last free country plays the victory talk and gives its prize (item 309).
        pause();
        v.settingValueB = 2;
        v.gameData.factionLeader = new int[] {0, 0, 0, 0, 0, 5};
        int prize = v.gameData.itemCounts[309];
        march(21, 5, 2000, 64 * 16, 69 * 16);
        v.playerData[21].stats[3] = 15;
        v.playerData[21].stats[28] = 1;
        v.gameData.troops[5][0] = 10;
        confirmed(() -> v.gameData.itemCounts[309] > prize && idleOnMap(), 15000);
        assertEquals(0, v.gameData.factionLeader[5]);
        assertEquals(prize + 1, v.gameData.itemCounts[309]);
        assertEquals(0, v.playerData[21].stats[3]);
    }

    // ---------------------------------------------------------------- the story

    /** Marks unit u for the current story step, as advanceEventState marks the next character. */
    private void mark(int u) {
        v.playerData[u].stats[25] = 2;
        v.playerData[u].stats[29] = 1;
    }

    /** Puts unit u in front of the hero, who stands behind the counter, and presses confirm (talk). */
    private void talkTo(int u) {
        v.playerData[0].stats[0] = 16;
        v.playerData[0].stats[1] = 12;
        v.playerData[0].stats[2] = 1;
        v.playerData[u].stats[0] = 16;
        v.playerData[u].stats[1] = 13;
        v.pendingInput = 5;
    }

    @Test
    public void theStoryStepsUpToTheWarsCanBePassedInPlay() {
        town();
        v.settingValueB = 2;
        // Step 2: talk to the marked unit 4, ask for a request (依頼) and choose one.
        v.gameData.vars[31] = 2;
        mark(4);
        talkTo(4);
        assertTrue(runUntil(() -> host.scene() == 14, 3000));
        v.menuCursor = 1; // 会話 依頼 状態
        v.pendingInput = 5;
        assertTrue(runUntil(() -> host.scene() == 17, 3000));
        v.menuCursor = 0;
        v.pendingInput = 5;
        assertTrue(state(), runUntil(() -> v.gameData.vars[31] == 3, 3000));
        assertEquals(2, v.playerData[3].stats[25]);

        // Step 7: the professor (1) sets out from (14,18) at 10:00, comes to the counter, talks
        // and hands over two stamp cards.
        pause();
        v.changeScene(10);
        v.playerData[0].stats[0] = 16;
        v.playerData[0].stats[1] = 12;
        v.gameData.vars[31] = 7;
        int cards = v.gameData.itemCounts[271];
        v.gameData.vars[3] = 959;
        confirmed(() -> v.gameData.vars[31] == 8 && idleOnMap(), 10000);
        assertEquals(cards + 2, v.gameData.itemCounts[271]);

        // Step 8: in the castle town (map 3) a stamp card handed to someone moves the story on.
        pause();
        GameLogic.loadTownMap(v, 3);
        v.gameData.vars[23] = 3;
        v.selectedChar = 10;
        v.playerData[10].stats[29] = 0;
        v.menuCursor = 0;
        v.changeScene(396);
        v.pendingInput = 5;
        confirmed(() -> v.gameData.vars[31] == 9 && idleOnMap(), 10000);
        assertEquals(1, v.playerData[10].stats[29]);
        assertEquals(2, v.playerData[24].stats[25]); // the king comes next

        // Step 9: back home, the king waits at the counter (status 3) while the hero serves; his
        // talk gives the six countries' wars their first dates.
        pause();
        GameLogic.loadTownMap(v, 0);
        v.gameData.vars[23] = 0;
        v.playerData[0].stats[0] = 16;
        v.playerData[0].stats[1] = 12;
        int[] s = v.playerData[24].stats;
        s[0] = 16;
        s[1] = 14;
        s[2] = 0;
        s[3] = 3;
        v.cooldown = 0;
        confirmed(() -> v.gameData.vars[31] == 10 && idleOnMap(), 20000);
        // The five other countries get their first turn on the next day; country 0, under
        // country 1, gets none.
        int day = v.gameData.vars[2] + 1;
        for (int c = 1; c < 6; c++) {
            int due = v.gameData.nextEventDate[c];
            assertTrue("country " + c + " " + due, due >= day * 10000 && due <= day * 10000 + 2359);
        }
        assertEquals(-1, v.gameData.nextEventDate[0]);
        assertEquals(2, v.playerData[25].stats[25]); // the next step's character
        assertEquals(4, v.playerData[24].stats[3]); // going home
    }

    @Test
    public void talkingAtAStepRunsItsEventAndTheFlightRunsToItsEnd() {
        town();
        v.settingValueB = 2;
        v.gameData.vars[31] = 29;
        talkTo(62);
        confirmed(() -> v.gameData.vars[31] == 30 && idleOnMap(), 15000);

        // At step 22 the professor (1) waits for item 292; without it only a reminder shows.
        pause();
        v.gameData.vars[31] = 22;
        talkTo(1);
        assertTrue(runUntil(() -> host.scene() == 96, 3000));
        assertEquals(22, v.gameData.vars[31]);
        confirmed(this::idleOnMap, 3000);

        // With it, the airship's first flight (scene 430) follows. It takes 2400 frames and no
        // key ends it: the test moves the frame count on.
        pause();
        GameLogic.addItem(v, 0, 292, 1);
        talkTo(1);
        confirmed(() -> host.scene() == 430, 10000);
        assertTrue(runUntil(() -> v.frameCount > 10, 3000));
        skipTo(2400);
        confirmed(this::idleOnMap, 10000);
        assertEquals(23, v.gameData.vars[31]);
        assertEquals(0, v.gameData.itemCounts[292]);
        assertEquals(1, v.gameData.vars[23]); // on the world map
    }

    /** Stands the hero on a hole of floor 9 of dungeon stage and says yes to going down (134). */
    private void downTheHole(int stage) {
        v.gameData.vars[23] = 2;
        v.gameData.vars[63] = stage;
        v.gameData.vars[24] = 9;
        v.menuCursor = 0;
        v.changeScene(134);
        v.pendingInput = 5;
    }

    @Test
    public void aBossWinAtItsStepMovesTheStoryOn() {
        town();
        v.settingValueB = 2;
        v.gameData.vars[31] = 20;
        v.playerData[0].stats[10] = v.playerData[0].stats[11] = 9999;
        // Floor 10 of the fourth dungeon holds boss 30; the hero walks into it and the fight starts.
        downTheHole(3);
        assertTrue(runUntil(() -> v.gameData.vars[24] == 10 && idleOnMap(), 5000));
        pause();
        assertEquals(30, v.gameData.enemyIds[0]);
        v.playerData[0].stats[0] = v.gameData.monsterX[0];
        v.playerData[0].stats[1] = v.gameData.monsterY[0] + 1;
        v.playerData[0].stats[2] = 0;
        v.loopPaused = false;
        host.press(100);
        confirmed(() -> v.gameData.vars[31] == 21 && idleOnMap(), 25000);
        assertEquals(1, v.gameData.vars[111]);
        assertEquals(0, v.gameData.vars[23]); // back in town

        // At step 24 the win that completes the six counters moves the story on.
        pause();
        v.gameData.vars[31] = 24;
        for (int i = 106; i <= 110; i++) v.gameData.vars[i] = 1;
        v.gameData.vars[111] = 0;
        v.battleTarget = 30;
        BattleEngine.escaped = false;
        v.changeScene(68);
        confirmed(() -> v.gameData.vars[31] == 25 && idleOnMap(), 10000);
        assertEquals(1, v.gameData.vars[111]);
    }

    @Test
    public void theLastBattleAndTheReturnHomeEndOnTheTownMap() {
        town();
        v.settingValueB = 2;
        v.gameData.vars[31] = 26;
        GameLogic.addItem(v, 0, 293, 1);
        int medals = v.gameData.itemCounts[160];
        v.playerData[0].stats[10] = v.playerData[0].stats[11] = 9999;
        // Floor 10 of the fifth dungeon at step 26: the intro (431, 1850 frames, moved on by the
        // test past its fade at 1600), then the fight with 31.
        downTheHole(4);
        assertTrue(runUntil(() -> host.scene() == 431 && v.frameCount > 5, 5000));
        skipTo(1590);
        assertTrue(runUntil(() -> v.frameCount > 1605, 5000));
        skipTo(1840);
        assertTrue(runUntil(() -> host.scene() == 65, 5000));
        assertEquals(27, v.gameData.vars[31]);
        assertEquals(31, v.battleTarget);
        confirmed(() -> host.scene() == 432, 20000);
        // The return (432) runs 1850 frames, the ending picture (434) waits 650 before a key counts.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && host.scene() != 96) {
            if (host.scene() == 432 && v.frameCount < 895) v.frameCount = 895;
            if (host.scene() == 432 && v.frameCount > 905 && v.frameCount < 1840) v.frameCount = 1840;
            if (host.scene() == 434 && v.frameCount < 640) v.frameCount = 640;
            if (host.scene() == 434 && v.frameCount >= 650) v.pendingInput = 5;
            if (gameAt().equals("waitForSignal") && v.pendingInput == 0) v.pendingInput = 5;
            host.pump(10);
        }
        assertEquals(state(), 96, host.scene());
        assertEquals(28, v.gameData.vars[31]);
        assertEquals(0, v.gameData.itemCounts[293]);
        assertEquals(medals + 1, v.gameData.itemCounts[160]);
        confirmed(this::idleOnMap, 5000);
        assertEquals(0, v.gameData.vars[23]);
    }

    @Test
    public void theCreditsRollOnceEveryTitleIsWonAndEndOnTheMap() {
        town();
        v.settingValueB = 2;
        for (int i = 0; i < v.gameData.trophies.length; i++) v.gameData.trophies[i] = 1;
        talkTo(68);
        // The talk menu's first row is the trophy exchange, which plays the credits instead.
        assertTrue(runUntil(() -> host.scene() == 14, 3000));
        v.menuCursor = 0;
        v.pendingInput = 5;
        confirmed(() -> host.scene() == 435, 10000);
        // The roll shows each line for 10 s (5 s at this speed); the test cuts each of those
        // sleeps short once, while the game thread is in it.
        String cut = null;
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && host.scene() == 435) {
            String line = v.message;
            if (!line.equals(cut) && !line.startsWith("(C)") && gameAt().equals("sleepScaled")
                    && v.gameThread.getStackTrace()[0].getMethodName().startsWith("sleep")) {
                v.gameThread.interrupt();
                cut = line;
            }
            if (gameAt().equals("waitForSignal") && v.pendingInput == 0) v.pendingInput = 5;
            host.pump(10);
        }
        assertEquals(state(), 96, host.scene());
        assertTrue(v.message.startsWith(GameData2.unitNames[68]));
        confirmed(this::idleOnMap, 5000);
    }
}
