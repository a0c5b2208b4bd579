/*
 * Runs the game rules on the shared state in view.gameData (a GD, saved whole to a slot) and in
 * the 81 PD units of view.playerData, which every method here reads and writes in place.
 * handleInput and processFieldMenu switch on the scene held in vars[0]. Each acts on the one key
 * in pendingInput, clears it, and moves on with view.changeScene. The new-game path calls
 * loadTileMap, initNewGame, resetState and the placement helpers in that order. advanceTime drives
 * the clock: countdowns, construction, spy missions and marches each game minute, hourly counters
 * and the 6:00 assignment each hour, and rent, tax, troop and status upkeep each midnight. The
 * other helpers handle items and equipment, gold and experience, tiles and placement, unit
 * visibility, and a depth-first maze carved into tiles.
 */
package jp.selrezo.teikokulite;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * ゲームロジックを担当するクラス
 */
public class GameLogic {

    public static final int VIEW_WIDTH = 8;

    public static final int VIEW_HEIGHT = 8;

    /**
     * The maze carve only steps to cells whose x and y are at least 9 and below MAP_WIDTH-1 and
     * MAP_HEIGHT-1 (25). The maze cells are therefore the odd coordinates 9, 11 … 23, with walls
     * on the even coordinates between them.
     */
    public static final int MAP_WIDTH = 26;

    public static final int MAP_HEIGHT = 26;

    /**
     * Direction table shared by the maze code: index 0 is up, 1 down, 2 left and 3 right.
     * findTargetUnit uses the same order for a facing in stats[2].
     */
    private static final int[] MAZE_DX = new int[] { 0, 0, -1, 1 };

    private static final int[] MAZE_DY = new int[] { -1, 1, 0, 0 };

    /**
     * Scratch list of open directions. countMazeOpenings fills entries 0..count-1 and generateMaze
     * reads one of them straight after, so the contents only mean something between those two
     * calls.
     */
    private static int[] MAZE_CHOICES = new int[4];

    /**
     * 新しいゲームの初期化
     */
    protected static void initNewGame(GameView view) {
        int i;
        // tiles starts filled with 2, the uncarved value that generateMaze carves from.
        for (i = 0; i < view.gameData.tiles.length; i++) {
            for (int j = 0; j < view.gameData.tiles[i].length; j++) {
                view.gameData.tiles[i][j] = 2;
            }
        }

        // vars[0] is the scene number that handleInput and processFieldMenu switch on. The
        // new-game path replaces it with changeScene(3) right after this method returns.
        view.gameData.vars[0] = 1;
        // vars[1] picks the page of the status screen: 0 for the status and 2 for the items. Every
        // path into scene 12 sets it to 0 first, so this starting value is replaced before that
        // screen uses it.
        view.gameData.vars[1] = 10;
        // vars[2] is the day number. The save list shows it, and event dates combine it with
        // vars[3] as day*10000 + HHMM.
        view.gameData.vars[2] = 1;
        view.gameData.vars[3] = 700; // 7:00
        // Many entries start at -1, the 'none' value that later code tests for. Examples are
        // vars[20], vars[27] and vars[28] for the bodyguard, spouse and child, and
        // vars[34]/vars[35] for the enemy spot.
        view.gameData.vars[4] = -1;
        view.gameData.vars[5] = -1;
        view.gameData.vars[6] = -1;
        view.gameData.vars[7] = 0;
        view.gameData.vars[8] = -1;
        view.gameData.vars[9] = -1;
        view.gameData.vars[10] = -1;
        view.gameData.vars[11] = 0;
        // vars[7], vars[11] and vars[12] are minute countdowns that advanceTime lowers while they
        // are positive. completeBuilding acts only when vars[12] is exactly 0, so -1 here means
        // nothing is being built.
        view.gameData.vars[12] = -1;
        // vars[14] counts finished buildings: completeBuilding raises it and assignAreaUnits
        // weighs area 7 by it. vars[15] counts tenants: letting a room raises it and dismissUnit
        // lowers it.
        view.gameData.vars[14] = 0;
        view.gameData.vars[15] = 0;
        view.gameData.vars[16] = 0;
        view.gameData.vars[17] = 0;
        // vars[18] starts the chain of values that moveToRandomTile steps through when called with
        // update: 145, 245, one of 232..237, 262, 243, 269, 228, 272, 252, then 145 again.
        view.gameData.vars[18] = 145;
        // vars[32] picks the area whose townEntrances row (vars[32] + 3) centres
        // moveToRandomTile's search, so a new game searches around row 3.
        view.gameData.vars[32] = 0;
        // With vars[20], vars[27] and vars[28] at -1 there is no bodyguard, spouse or child.
        // isMonster, isVisible, the party list and the daily upkeep all compare unit ids against
        // these three.
        view.gameData.vars[20] = -1;
        view.gameData.vars[21] = 0;
        view.gameData.vars[22] = 0;
        view.gameData.vars[23] = 0;
        view.gameData.vars[24] = 0;
        view.gameData.vars[25] = 0;
        view.gameData.vars[26] = 0;
        view.gameData.vars[27] = -1;
        view.gameData.vars[28] = -1;
        view.gameData.vars[29] = -1;
        view.gameData.vars[30] = 0;
        view.gameData.vars[31] = 0;
        view.gameData.vars[13] = 0;
        view.gameData.vars[19] = 0;
        view.gameData.vars[33] = 0;
        // vars[33] and vars[72] are the day's takings and spending. changeGold adds every gain to
        // the first and every loss to the second, and the midnight report prints both and clears
        // them.
        view.gameData.vars[72] = 0;
        // vars[34]/vars[35] hold the enemy spot chosen by placeEnemy, with -1 for none. The
        // midnight upkeep places a new spot every fourth day, and only while vars[34] is -1.
        view.gameData.vars[34] = -1;
        view.gameData.vars[35] = -1;
        // vars[37] is the building slot and vars[38] the kind to build there. completeBuilding
        // writes vars[38] into areaKinds[vars[37]], then sets both back to -1.
        view.gameData.vars[37] = -1;
        view.gameData.vars[38] = -1;
        view.gameData.vars[39] = -1;
        view.gameData.vars[40] = -1;
        view.gameData.vars[41] = -1;
        view.gameData.vars[42] = -1;
        view.gameData.vars[43] = 0;
        // vars[44]/vars[45] start at townEntrances[0]. resetPositions restores the same point,
        // and returnToTown places the hero there.
        view.gameData.vars[44] = GameData2.townEntrances[0][0];
        view.gameData.vars[45] = GameData2.townEntrances[0][1];
        view.gameData.vars[46] = 0;
        // vars[47]/vars[48] stay -1 until set. resetPositions moves them beside townEntrances[0],
        // one cell left and one cell down, only when vars[47] is not -1.
        view.gameData.vars[47] = -1;
        view.gameData.vars[48] = -1;
        view.gameData.vars[58] = -1;
        view.gameData.vars[59] = 0;
        view.gameData.vars[60] = 0;
        view.gameData.vars[61] = 0;
        view.gameData.vars[62] = 0;
        // With vars[63] at -1, getTileType hides the chest zones on map 2; it reports them there
        // only when vars[63] is 5.
        view.gameData.vars[63] = -1;
        view.gameData.vars[64] = -1;
        // vars[65] is a march target for area 0. It replaces the random target while it names an
        // area that area 0 does not lead. vars[66] and vars[67] decide where unit 27 shows (see
        // isVisible).
        view.gameData.vars[65] = -1;
        view.gameData.vars[66] = -1;
        view.gameData.vars[67] = -1;
        view.gameData.vars[68] = -1;
        view.gameData.vars[69] = 0;
        // vars[70], vars[73] and vars[74] are hourly countdowns, lowered on each hour roll in
        // advanceTime.
        view.gameData.vars[70] = -1;
        view.gameData.vars[73] = 0;
        view.gameData.vars[74] = 0;
        view.gameData.vars[75] = 0;
        view.gameData.vars[76] = 0;
        view.gameData.vars[78] = 0;
        // vars[49..51] hold up to three escorted unit ids, vars[52..54] a second value for each,
        // and vars[55..57] the days left. isEscorted tests the first three. The midnight upkeep
        // counts down the last three and frees the unit when its count reaches 0.
        view.gameData.vars[49] = -1;
        view.gameData.vars[50] = -1;
        view.gameData.vars[51] = -1;
        view.gameData.vars[52] = -1;
        view.gameData.vars[53] = -1;
        view.gameData.vars[54] = -1;
        view.gameData.vars[55] = -1;
        view.gameData.vars[56] = -1;
        view.gameData.vars[57] = -1;
        // vars[79..103] are the per-area unit lists that assignAreaUnits fills at 6:00 and
        // processFieldTurn clears. Area 1 uses 79..82, area 2 83..84, the kind-3 pair 85..86, area
        // 3 87..90, area 4 91..92, area 5 93..96, area 6 97..98 and area 7 100..103.
        view.gameData.vars[79] = -1;
        view.gameData.vars[80] = -1;
        view.gameData.vars[81] = -1;
        view.gameData.vars[82] = -1;
        view.gameData.vars[83] = -1;
        view.gameData.vars[84] = -1;
        view.gameData.vars[85] = -1;
        view.gameData.vars[86] = -1;
        view.gameData.vars[87] = -1;
        view.gameData.vars[88] = -1;
        view.gameData.vars[89] = -1;
        view.gameData.vars[90] = -1;
        view.gameData.vars[91] = -1;
        view.gameData.vars[92] = -1;
        view.gameData.vars[93] = -1;
        view.gameData.vars[94] = -1;
        view.gameData.vars[95] = -1;
        view.gameData.vars[96] = -1;
        view.gameData.vars[97] = -1;
        view.gameData.vars[98] = -1;
        view.gameData.vars[99] = -1;
        view.gameData.vars[100] = -1;
        view.gameData.vars[101] = -1;
        view.gameData.vars[102] = -1;
        view.gameData.vars[103] = -1;
        // vars[71] plays two parts in assignAreaUnits for area 7. It is the minimum gold given to
        // visitors who have no room, and the odds out of 50 of turning a candidate away.
        view.gameData.vars[71] = 10;
        // vars[77] is the tax percentage used at midnight once the story step vars[31] passes 9.
        // It applies to the hero's net takings and to each slot's slotTaxes.
        view.gameData.vars[77] = 30;
        view.gameData.vars[106] = 0;
        view.gameData.vars[107] = 0;
        view.gameData.vars[108] = 0;
        view.gameData.vars[109] = 0;
        view.gameData.vars[110] = 0;
        view.gameData.vars[111] = 0;
        view.gameData.vars[112] = 0;
        // vars[113] and vars[114] are redrawn at midnight whenever vars[113] is -1 and the stage
        // test passes. The new values fall within the rows and columns of the outside pattern map.
        view.gameData.vars[113] = 45;
        view.gameData.vars[114] = 45;
        view.gameData.vars[115] = 0;
        view.gameData.vars[116] = 0;
        view.gameData.vars[117] = 0;
        // vars[118] is the area under truce with area 0 and vars[119] the days left. While
        // vars[119] is positive, neither side of that pair picks the other as a march target.
        view.gameData.vars[118] = -1;
        view.gameData.vars[119] = 0;
        // While vars[122] counts down in days, marches of area vars[120] are sent to vars[121].
        // The midnight upkeep clears both when the count ends.
        view.gameData.vars[120] = -1;
        view.gameData.vars[121] = -1;
        view.gameData.vars[122] = -1;
        view.gameData.vars[123] = 0;
        view.gameData.vars[124] = -1;
        view.gameData.vars[125] = -1;
        view.gameData.vars[126] = -1;
        view.gameData.vars[127] = 0;
        view.gameData.vars[128] = -1;
        view.gameData.vars[129] = -1;
        view.gameData.vars[130] = -1;
        view.gameData.vars[131] = 0;
        view.gameData.vars[132] = -1;
        view.gameData.vars[133] = -1;
        view.gameData.vars[134] = -1;
        view.gameData.vars[135] = 0;
        view.gameData.vars[136] = 0;
        view.gameData.vars[137] = 0;
        view.gameData.vars[138] = 0;
        view.gameData.vars[139] = -1;
        view.gameData.vars[140] = -1;
        view.gameData.vars[141] = -1;
        view.gameData.vars[142] = 0;
        view.gameData.vars[143] = -1;
        view.gameData.vars[144] = -1;
        view.gameData.vars[145] = 0;
        view.gameData.vars[146] = 0;
        view.gameData.vars[147] = 0;
        // vars[148..152] hold one value each for areas 1..5, kept within 1..100. While vars[148]
        // is -1 they neither drift daily nor rise when an area gains independence.
        view.gameData.vars[148] = -1;
        view.gameData.vars[149] = -1;
        view.gameData.vars[150] = -1;
        view.gameData.vars[151] = -1;
        view.gameData.vars[152] = -1;
        // vars[153] is the area given a loan and vars[154] the amount. At the next midnight
        // vars[154]/20 soldiers join that area and the amount is negated, so it pays out once.
        view.gameData.vars[154] = -1;
        view.gameData.vars[153] = -1;
        // vars[155] is the item in fashion and vars[156] its days left; both are -1 when there is
        // none.
        view.gameData.vars[155] = -1;
        view.gameData.vars[156] = -1;
        view.gameData.vars[157] = -1;
        // vars[158] is the item picked last in the item list. Scene 16 records it only when the
        // hero holds that item.
        view.gameData.vars[158] = 0;
        view.gameData.vars[159] = 116;
        view.gameData.vars[160] = 123;
        view.gameData.vars[161] = 0;
        // vars[162..164] are treated as a set: loading a save resets all three to -1 when any one
        // of them is negative.
        view.gameData.vars[162] = -1;
        view.gameData.vars[163] = -1;
        view.gameData.vars[164] = -1;
        view.gameData.vars[165] = 0;
        // vars[166] is the spy mission kind (0..3), vars[167] its target index and vars[168] the
        // minutes until it resolves; 0 means no mission is running.
        view.gameData.vars[166] = -1;
        view.gameData.vars[167] = -1;
        view.gameData.vars[168] = 0;
        view.gameData.vars[104] = 0;
        // totals[0] is the merchant experience. addMerchantExperience grants a rank each time it
        // enters a new hundred.
        view.gameData.totals[0] = 0;
        // totals[1] is area 0's treasury. At midnight it takes in taxes, spends part on soldiers
        // and is the base for the payout to area 0's units.
        view.gameData.totals[1] = 100;
        view.gameData.totals[2] = 0;
        view.gameData.totals[7] = 0;
        view.gameData.totals[6] = 0;
        view.gameData.totals[3] = 0;
        view.gameData.totals[4] = 0;
        view.gameData.totals[5] = 0;
        view.gameData.totals[8] = 0;
        view.gameData.totals[9] = 0;
        view.gameData.totals[10] = 0;
        view.gameData.totals[11] = 0;
        view.gameData.totals[12] = 0;
        view.gameData.totals[13] = 0;
        // Each of the 81 units gets its 38 template stats and two pools from GameData2. pools[0]
        // is gold and pools[1] cumulative experience.
        for (i = 0; i < 81; i++) {
            int j;
            for (j = 0; j < 38; j++) {
                view.playerData[i].stats[j] = GameData2.unitStats[i][j];
            }

            for (j = 0; j < 2; j++) {
                view.playerData[i].pools[j] = GameData2.buildCosts[i][j];
            }
        }

        // randomizeTargets reads stats[22], copied above, so it must come after the stat copy.
        randomizeTargets(view);
        // The hero's stock is a flat count per item id in gameData.itemCounts. Other units keep 30
        // id/count slots, so their starting items go through addItem.
        view.gameData.itemCounts[0] = 10;
        view.gameData.itemCounts[1] = 4;
        view.gameData.itemCounts[3] = 8;
        view.gameData.itemCounts[195] = 3;
        view.gameData.itemCounts[176] = 10;
        view.gameData.itemCounts[244] = 1;
        view.gameData.itemCounts[247] = 1;
        // For a unit other than 0, addItem puts the item in the first empty of its 30 slots and
        // keeps the slots sorted by id.
        addItem(view, 6, 207, 10);
        addItem(view, 24, 286, 1);
        addItem(view, 32, 287, 1);
        addItem(view, 33, 288, 1);
        addItem(view, 46, 289, 1);
        addItem(view, 47, 290, 1);
        addItem(view, 54, 291, 1);
        addItem(view, 73, 226, 1);

        // Fourteen building slots start with no tenant (-1), no building (-1), no facility bits,
        // no sales and a rent of 5 gold per day.
        for (i = 0; i < 14; i++) {
            view.gameData.slotUnits[i] = -1;
            view.gameData.areaKinds[i] = -1;
            view.gameData.slotFlags[i] = 0;
            view.gameData.slotTaxes[i] = 0;
            view.gameData.rents[i] = 5;
        }

        // slotFlags has one entry more than there are slots. The midnight upkeep applies the bits
        // of this last entry to the companions rather than to a tenant.
        view.gameData.slotFlags[14] = 0;

        for (i = 0; i < view.gameData.ledger.length; i++) {
            view.gameData.ledger[i] = 0;
        }

        for (i = 0; i < view.gameData.trophies.length; i++) {
            view.gameData.trophies[i] = 0;
        }

        // Row 0 of each table holds only the count, in column 0, and rows 1.. hold x,y.
        // getTileType reads the count from [map][0][0] and the spots from [map][k+1].
        for (i = 0; i < 10; i++) {
            for (int j = 0; j < GD.areaTableA[i].length; j++) {
                view.gameData.eventSpots[i][j][0] = GD.areaTableA[i][j][0];
                if (j > 0) {
                    view.gameData.eventSpots[i][j][1] = GD.areaTableA[i][j][1];
                }
            }
        }

        // Same layout as eventSpots, with a third value per zone. getTileType reports each zone's
        // position as tile 33.
        for (i = 0; i < 10; i++) {
            for (int j = 0; j < GD.areaTableB[i].length; j++) {
                view.gameData.chestTable[i][j][0] = GD.areaTableB[i][j][0];
                if (j > 0) {
                    view.gameData.chestTable[i][j][1] = GD.areaTableB[i][j][1];
                    view.gameData.chestTable[i][j][2] = GD.areaTableB[i][j][2];
                }
            }
        }

        // itemKnown is 0 for a known id and -1 for an unknown one. The item book counts ids at 0
        // or above, and addItem marks an id known as soon as the hero's count turns positive.
        for (i = 0; i < 310; i++) {
            if (view.gameData.itemCounts[i] > 0) {
                view.gameData.itemKnown[i] = 0;
            } else {
                view.gameData.itemKnown[i] = -1;
            }
        }

        // The hero's three equipped items in stats[14..16] are also marked known; these are the
        // slots equipItem fills.
        view.gameData.itemKnown[view.playerData[0].stats[14]] = 0;
        view.gameData.itemKnown[view.playerData[0].stats[15]] = 0;
        view.gameData.itemKnown[view.playerData[0].stats[16]] = 0;

        // debtBalance and debtTimer pair up per area. Every tenth day the midnight upkeep takes a
        // tenth of the balance from the timer and removes any shortfall from the balance.
        for (i = 0; i < view.gameData.debtBalance.length; i++) {
            view.gameData.debtBalance[i] = 0;
            view.gameData.debtTimer[i] = 0;
        }

        // factionLeader[i] is the area that leads area i, and all six start self-led.
        // nextEventDate -1 means no march is scheduled, which advanceTime skips.
        for (i = 0; i < 6; i++) {
            view.gameData.nextEventDate[i] = -1;
            view.gameData.factionLeader[i] = i;
        }

        // Area 0 starts under area 1. Marches need a self-led area, and loading a save schedules
        // area 0's first march only once factionLeader[0] is 0.
        view.gameData.factionLeader[0] = 1;

        // targets[area][slot] records where each marching slot is headed, with -1 for none.
        for (i = 0; i < 6; i++) {
            for (int j = 0; j < view.gameData.targets[i].length; j++) {
                view.gameData.targets[i][j] = -1;
            }
        }
    }

    /**
     * 入力状態をリセット
     */
    protected static void resetState(GameView view) {
        // Clears the per-session fields of the view, using -1 and empty strings for 'nothing to
        // show'. A new game and a load both run this before play resumes.
        view.selectedChar = -1;
        view.gainAttack = -1;
        view.gainDefense = -1;
        view.gainHp = -1;
        view.newLevel = -1;
        view.rankLevel = -1;
        view.gainOther = -1;
        view.message = "";
        view.eventMessage = "";
        view.subMessage = "";
        view.flashText = "";
        view.effectTimer = 0;
        view.shakeTimer = 0;
        view.flashTimer = 0;
        view.actionPending = false;
        view.restartFlag = false;
        view.inputRejected = false;
        view.animating = false;
        view.nameEntered = false;
        view.continueFlag = false;
        view.newGameFlag = false;
        // gameMinutes holds the sub-minute share that advanceTime builds up.
        view.gameMinutes = 0;
        view.introPending = false;
        view.battleTarget = -1;
        view.messageDelay = 0;
        view.animId = -1;
        // 255 is the resting value, which runAnimation also restores when it ends.
        view.animValue = 255;
        view.cancelPressed = false;
        view.sellMode = false;
        view.musicPaused = false;
        view.saveSlotPos = 0;
        view.pickedIndex = -1;
        view.pickedSubIndex = -1;
        view.attackMode = false;
        // The null check lets this run before the units exist. Unit 73 gets 300000 in stats[10]
        // and stats[11], the pair that addExperience raises by gainHp; the load path sets the same
        // pair again.
        if (view.playerData != null) {
            view.playerData[73].stats[10] = 300000;
            view.playerData[73].stats[11] = 300000;
        }
    }

    /**
     * ロジック用入力ハンドリング（状態遷移のみ）
     */
    protected static void handleInput(GameView view) {
        // vars[0] is the scene. Each case reads pendingInput (1 up, 2 down, 3 right, 4 left, 5
        // confirm), acts on it and sets it back to 0 so one key acts once.
        switch (view.gameData.vars[0]) {
            case 1:
                if (view.pendingInput == 5) {
                    // メインメニューへ
                    view.changeScene(2);
                }
                // Any key is dropped here, so only confirm leaves the first screen.
                view.pendingInput = 0;
                break;

            case 2: // MENU
                if (view.pendingInput == 1) {
                    // UP
                    view.menuCursor--;
                    // Six rows, 0..5, wrapping. Row 1 (continue) is skipped while none of the four
                    // save flags is set: with no saves, up from row 2 lands on 0 and down from row
                    // 0 lands on 2.
                    if (view.menuCursor < 0) view.menuCursor = 5;
                    if (view.menuCursor == 1 && !view.flags[0] && !view.flags[1] && !view.flags[2] && !view.flags[3]) {
                        view.menuCursor = 0;
                    }
                } else if (view.pendingInput == 2) {
                    // DOWN
                    view.menuCursor++;
                    if (view.menuCursor > 5) view.menuCursor = 0;
                    if (view.menuCursor == 1 && !view.flags[0] && !view.flags[1] && !view.flags[2] && !view.flags[3]) {
                        view.menuCursor = 2;
                    }
                } else if (view.pendingInput == 5) {
                    // Row 0 builds a blank GD and 81 blank units, then fills them in a fixed
                    // order. resetState must follow initNewGame so that unit 73's 300000 values
                    // replace the template values just copied.
                    if (view.menuCursor == 0) {
                        // はじめから
                        view.gameData = new GD();
                        for (int i = 0; i < 81; i++) {
                            view.playerData[i] = new PD();
                        }
                        // loadTileMap runs first so the field tiles exist before the placement
                        // helpers read tiles through getTileType.
                        loadTileMap(view);
                        initNewGame(view);
                        resetState(view);
                        placeEnemy(view, false);
                        // With update false, moveToRandomTile keeps vars[32] and vars[18] and sets
                        // only the outside starting point vars[16]/vars[17].
                        moveToRandomTile(view, false);
                        // Scene 3 waits for the name dialog. Because resetState has just cleared
                        // newGameFlag, its confirm path plays the intro.
                        view.changeScene(3);
                        view.activity.showNameDialog();
                    } else {
                        switch (view.menuCursor) {
                            case 1:
                                // つづきから（ロード）
                                view.menuCursor = 0;
                                // セーブスロット情報を表示
                                view.message = buildStatusText(view);
                                // flags[3] is the temporary data. It is listed as entry 4, after
                                // the three slots that buildStatusText describes.
                                if (view.flags[3]) {
                                    view.message = view.message + " 4： 一時データあり";
                                } else {
                                    view.message = view.message + " 4： 一時データ無し";
                                }
                                view.changeScene(108);
                                break;
                            case 2:
                                // 設定
                                view.menuCursor = 0;
                                view.changeScene(7);
                                break;
                            case 3:
                                // ブラウザでページを開く
                                {
                                    // Opens a web page through an ACTION_VIEW intent and leaves
                                    // the scene as it is.
                                    Intent intent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("http://homepage.example/android/game/game.php"));
                                    view.activity.startActivity(intent);
                                }
                                break;
                            case 4:
                                // マーケットを開く
                                {
                                    // Opens the app's store page the same way.
                                    Intent intent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=YOUR_APP_ID"));
                                    view.activity.startActivity(intent);
                                }
                                break;
                            case 5:
                                // おわる
                                view.restartFlag = true;
                                break;
                        }
                    }
                } else {
                    // Any other key only sets inputRejected.
                    view.inputRejected = true;
                }
                view.pendingInput = 0;
                break;

            case 3: // name input flow
                // Acts only once nameEntered is set; until then this scene does nothing.
                if (view.nameEntered) {
                    // EditTextからの入力を取得
                    String input = view.activity.nameInput.getText().toString();
                    // continueFlag tells which name the dialog asked for: false for the hero, true
                    // for the child.
                    if (!view.continueFlag) {
                        // Part 1: Hero name
                        String name = GameUtil.sanitizeName(input);
                        // A blank name falls back to a default, so playerName is never empty.
                        if (name.equals("")) name = "ドウゾウ";
                        view.gameData.playerName = name;
                        view.drawFrame();
                        // newGameFlag is set when the name is changed from the in-game options
                        // (row 7), and that path goes back to the options. Otherwise this is a new
                        // game and the intro plays.
                        if (view.newGameFlag) {
                            view.changeScene(105);
                        } else {
                            GameUtil.reloadImage(view, 60, 0);
                            view.frameCount = 0;
                            view.changeScene(4);
                            view.playMusic(7);
                            GameUtil.fadeScreen(view, 1);
                            // The intro runs in this blocking loop, one frame per 25 ms (scaled),
                            // and ends after frame 1150.
                            while (true) {
                                GameUtil.sleepScaled(view, 25L);
                                view.frameCount++;
                                if (view.frameCount > 1150) {
                                    break;
                                }
                                if (view.pendingInput == 5) {
                                    // Confirm skips ahead. Before frame 400 it jumps to 400, after
                                    // 460 it jumps to the end, and from 400 to 460 it does
                                    // nothing. A press at frame 120 moves to 400, and a press at
                                    // 500 sets 1150, so the loop ends on the next step.
                                    if (view.frameCount < 400) view.frameCount = 400;
                                    if (460 < view.frameCount) view.frameCount = 1150;
                                    view.pendingInput = 0;
                                }
                                view.drawFrame();
                            }
                            view.pendingInput = 0;
                            view.actionPending = false;
                            view.stopMusic();
                            // introPending is set before switching to scene 9, as the load path
                            // also sets it before scene 10.
                            view.introPending = true;
                            view.changeScene(9);
                        }
                        return;
                    } else {
                        // Part 2: Wife name
                        String name = GameUtil.sanitizeName(input);
                        // A blank child name falls back to one of two defaults chosen by vars[41],
                        // the same value getItemImage checks for unit 29's picture.
                        if (name.equals("")) {
                            if (view.gameData.vars[41] == 0) name = "ドウザン";
                            else name = "ドーマ";
                        }
                        view.gameData.childName = name;
                        view.message = view.gameData.childName + "と名づけました。\n"
                                + "しばらくして成長したら、\n戦闘に出ることが出来ます。";
                        // messageDelay 1000 goes with the announcement shown in scene 92.
                        view.messageDelay = 1000;
                        view.changeScene(92);
                    }
                }
                break;

            case 7: // OPTION
                if (view.pendingInput == 1) {
                    // UP
                    view.menuCursor--;
                    // The title's option screen wraps over rows 0..3.
                    if (view.menuCursor < 0) view.menuCursor = 3;
                } else if (view.pendingInput == 2) {
                    // DOWN
                    view.menuCursor++;
                    if (view.menuCursor > 3) view.menuCursor = 0;
                } else if (view.pendingInput == 3) {
                    // RIGHT: 設定を増加、トグル項目は切替
                    switch (view.menuCursor) {
                        case 0:
                            // Row 0 changes settingValueB (saved as s_speed) and row 1
                            // settingValueA (saved as s_volume); both stop at 10 going right.
                            if (view.settingValueB < 10) {
                                view.settingValueB++;
                            }
                            break;
                        case 1:
                            if (view.settingValueA < 10) {
                                view.settingValueA++;
                            }
                            break;
                        // gameDirection and fontSizeSetting are 0/1 toggles, so left and right do
                        // the same thing on those rows.
                        case 2:
                            // ゲーム向き
                            view.activity.gameDirection = 1 - view.activity.gameDirection;
                            break;
                        case 3:
                            // フォントサイズ
                            view.fontSizeSetting = 1 - view.fontSizeSetting;
                            break;
                        case 4:
                            // 操作方法: 0→1→2→0
                            view.activity.padType++;
                            if (view.activity.padType > 2) view.activity.padType = 0;
                            break;
                    }
                } else if (view.pendingInput == 4) {
                    // LEFT: 設定を減少、トグル項目は切替
                    switch (view.menuCursor) {
                        case 0:
                            // The floor of 2 keeps advanceTime's 2520/settingValueB finite; the
                            // right key stops at 10.
                            if (view.settingValueB > 2) {
                                view.settingValueB--;
                            }
                            break;
                        case 1:
                            if (view.settingValueA > 0) {
                                view.settingValueA--;
                            }
                            break;
                        case 2:
                            // ゲーム向き
                            view.activity.gameDirection = 1 - view.activity.gameDirection;
                            break;
                        case 3:
                            // フォントサイズ
                            view.fontSizeSetting = 1 - view.fontSizeSetting;
                            break;
                        case 4:
                            // 操作方法: 2→1→0→2
                            view.activity.padType--;
                            if (view.activity.padType < 0) view.activity.padType = 2;
                            break;
                    }
                } else if (view.pendingInput == 5) {
                    // Save settings to SharedPreferences
                    SharedPreferences.Editor editor =
                            view.activity.getSharedPreferences("game_data", 0).edit();
                    // Confirm writes these five values. saveSettings then writes its own set,
                    // which repeats s_speed and s_volume, and reloads the sounds without
                    // restarting the music.
                    editor.putInt("s_speed", view.settingValueB);
                    editor.putInt("s_volume", view.settingValueA);
                    editor.putInt("s_gamendir", view.activity.gameDirection);
                    editor.putInt("s_fontsize", view.fontSizeSetting);
                    editor.putInt("s_pad_type", view.activity.padType);
                    editor.commit();
                    saveSettings(view, false);
                    // Back to the title menu with the cursor on row 2, the settings row that
                    // opened this screen.
                    view.menuCursor = 2;
                    view.changeScene(2); // MENU
                    // Also update Canvas font size
                    if (view.fontSizeSetting == 1) {
                        Painter.fontSize = 12;
                    } else {
                        Painter.fontSize = 10;
                    }
                    // Canvas text is drawn at twice Painter.fontSize: 24 for the large setting and
                    // 20 for the small one.
                    view.renderer.canvas.textPaint.setTextSize(Painter.fontSize * 2);
                } else {
                    view.inputRejected = true;
                }
                view.pendingInput = 0;
                break;

            case 108: // ロードするファイルの選択
                if (view.pendingInput == 1) {
                    view.menuCursor--;
                    if (view.menuCursor < 0) view.menuCursor = 3;
                } else if (view.pendingInput == 2) {
                    view.menuCursor++;
                    if (view.menuCursor > 3) view.menuCursor = 0;
                } else if (view.pendingInput == 5 && view.flags[view.menuCursor]) {
                    // Units and view state are reset before the read, and a failure also replaces
                    // gameData with a blank GD. A failed load therefore keeps nothing from the
                    // previous session.
                    for (int i = 0; i < 81; i++) {
                        view.playerData[i] = new PD();
                    }
                    resetState(view);
                    // Setting scene 5 on the current GD lets drawFrame show the loading screen
                    // before the read starts.
                    try {
                        // ロード中表示
                        view.gameData.vars[0] = 5;
                        view.drawFrame();
                        // Slot n keeps its GD under key n*1000 and its unit pack under
                        // n*1000+1. Slot 3 is the temporary data, listed as entry 4.
                        view.gameData = (GD) GameUtil.loadGameData(view.activity, view.menuCursor * 1000);
                        // The loaded GD still holds the scene it was saved in. Forcing 5 keeps the
                        // loading screen up until changeScene(10) below.
                        view.gameData.vars[0] = 5;
                        PACK_PD pd = (PACK_PD) GameUtil.loadGameData(view.activity, view.menuCursor * 1000 + 1);
                        for (int i = 0; i < view.playerData.length; i++) {
                            view.playerData[i] = pd.entries[i];
                            if (view.playerData[i] == null) {
                                // A missing unit entry aborts the load. Any exception here,
                                // including a failed cast, restores a blank GD and returns
                                // to the menu with the cursor on the load entry.
                                throw new Exception();
                            }
                        }
                    } catch (Exception e) {
                        view.gameData = new GD();
                        view.activity.showLoadFailedDialog();
                        view.changeScene(2); // MENU
                        view.menuCursor = 1;
                        view.pendingInput = 0;
                        break;
                    }

                    // saveSlotPos is read back from the key that the save wrote for this slot, or
                    // 0 when that key is absent.
                    view.saveSlotPos = view.activity.getSharedPreferences("game_data", 0).getInt("hiku_ypos_" + view.menuCursor, 0);
                    // Unit 73's two values are forced to 300000 on every load, as resetState does
                    // for a new game.
                    view.playerData[73].stats[10] = 300000;
                    view.playerData[73].stats[11] = 300000;
                    // A spouse exists, there is no child and the child counter is negative. The
                    // counter then restarts at 2, the spouse stops being bodyguard if it held that
                    // role too, and any room the spouse rents is freed.
                    if (view.gameData.vars[27] != -1 && view.gameData.vars[29] < 0 && view.gameData.vars[28] == -1) {
                        view.gameData.vars[29] = 2;
                        if (view.gameData.vars[20] == view.gameData.vars[27]) {
                            view.gameData.vars[20] = -1;
                        }
                        dismissUnit(view, view.gameData.vars[27]);
                    }

                    // When area 0 leads itself but has no march date, it gets one on the next day
                    // at a random time. On day 5 this is 60000 + hour*100 + minute.
                    if (view.gameData.factionLeader[0] == 0 && view.gameData.nextEventDate[0] == -1) {
                        view.gameData.nextEventDate[0] = ((view.gameData.vars[2] + 1) * 10000) + view.randomInt(24) * 100 + view.randomInt(60);
                    }

                    // On the field map (vars[23] 0), unit 13 is put back on (36,18), facing 2, in
                    // state 1, whenever it is somewhere else.
                    if (view.gameData.vars[23] == 0 && (view.playerData[13].stats[0] != 36 || view.playerData[13].stats[1] != 18)) {
                        view.playerData[13].stats[0] = 36;
                        view.playerData[13].stats[1] = 18;
                        view.playerData[13].stats[2] = 2;
                        view.playerData[13].stats[3] = 1;
                    }

                    // checkEventProgress runs on the loaded data before the remaining consistency
                    // checks.
                    StoryEvents.checkEventProgress(view);
                    if (view.gameData.vars[162] < 0 || view.gameData.vars[163] < 0 || view.gameData.vars[164] < 0) {
                        view.gameData.vars[162] = -1;
                        view.gameData.vars[163] = -1;
                        view.gameData.vars[164] = -1;
                    }

                    // When no construction is running (vars[12] negative), unit 8 goes back to
                    // (34,11), the spot completeBuilding also returns it to, and the build slot
                    // and kind are cleared.
                    if (view.gameData.vars[23] == 0 && view.gameData.vars[12] < 0 && (view.playerData[8].stats[0] != 34 || view.playerData[8].stats[1] != 11)) {
                        view.playerData[8].stats[0] = 34;
                        view.playerData[8].stats[1] = 11;
                        view.gameData.vars[37] = -1;
                        view.gameData.vars[38] = -1;
                    }

                    // ロード後: ゲーム開始
                    view.introPending = true;
                    // loadSounds and dispatchMenu run after the scene change. dispatchMenu picks
                    // the music from the loaded vars[23].
                    view.changeScene(10);
                    view.loadSounds();
                    dispatchMenu(view);
                } else {
                    view.inputRejected = true;
                }
                view.pendingInput = 0;
                break;

            default:
                break;
        }
    }

    /**
     * The field menus and the in-game options, entered from the map: 15 is the main menu (back on
     * the map), 13 the same menu choosing whose status, 12 a status screen, 16 the item list, 14
     * the talk menu and 17 the request menu of selectedChar, 19 the building grid for a rented
     * room, 105 the options, 107 the save slots, 990 and 113 the ranking send and its result.
     * Back returns to the map, except in 107, where it returns to the options.
     */
    public static void processFieldMenu(GameView view) {
        // c is the character that the talk, request, status and building scenes act on.
        int c = view.selectedChar;
        switch (view.gameData.vars[0]) {
            case 15:
                // checkPendingMessage returns true when it has just closed a message back to scene
                // 10; the menu then ignores this pass.
                if (!checkPendingMessage(view)) {
                    if (view.pendingInput == 1) {
                        view.menuCursor--;
                        // Eight rows, 0..7, wrapping.
                        if (view.menuCursor < 0) view.menuCursor = 7;
                    } else if (view.pendingInput == 2) {
                        view.menuCursor++;
                        if (view.menuCursor > 7) view.menuCursor = 0;
                    } else if (view.pendingInput == 5) {
                        // 道具 状態 全快 経営 業績 勢力 図鑑 機能
                        switch (view.menuCursor) {
                            case 0:
                                initPaging(view, 0);
                                view.changeScene(16);
                                break;
                            case 1:
                                view.subCursor = 0;
                                view.changeScene(13);
                                break;
                            case 2:
                                view.menuCursor = 0;
                                view.changeScene(580);
                                break;
                            case 3:
                                view.menuCursor = 0;
                                view.changeScene(397);
                                break;
                            case 4:
                                // The three pages of records.
                                view.pageIndex = 0;
                                view.changeScene(502);
                                break;
                            case 5:
                                // 450 draws the map of the countries (picture 82).
                                GameUtil.reloadImage(view, 82, 0);
                                view.changeScene(450);
                                break;
                            case 6: {
                                // The item book: 20 ids a page, the highlight at column
                                // selectedIndex and row secondaryIndex, and the share of known
                                // ids in the header.
                                int known = 0;
                                for (int i = 0; i < 310; i++) {
                                    if (view.gameData.itemKnown[i] >= 0) known++;
                                }
                                // The known share as a whole percentage: 155 known ids give
                                // 155*100/310 = 50.
                                view.percentValue = known * 100 / 310;
                                view.pageIndex = 0;
                                // (310 + 19) / 20 rounds up to 16 pages, the last one holding ids
                                // 300..309.
                                view.selectedOffset = (310 + 19) / 20;
                                view.selectedIndex = 0;
                                view.secondaryIndex = 0;
                                view.changeScene(500);
                                break;
                            }
                            default:
                                // Row 7 opens the in-game options with the cursor on the first
                                // row.
                                view.menuCursor = 0;
                                view.changeScene(105);
                                break;
                        }
                    } else {
                        view.inputRejected = true;
                    }
                    view.pendingInput = 0;
                }
                break;
            case 13:
                if (!checkPendingMessage(view)) {
                    // The party as the menu lists it: the hero, then whichever of the bodyguard,
                    // the spouse and the child are present.
                    int[] party = new int[4];
                    int count = 0;
                    party[count++] = 0;
                    if (view.gameData.vars[20] != -1) party[count++] = view.gameData.vars[20];
                    if (view.gameData.vars[27] != -1) party[count++] = view.gameData.vars[27];
                    if (view.gameData.vars[28] != -1) party[count++] = view.gameData.vars[28];
                    if (view.pendingInput == 1) {
                        view.subCursor--;
                        if (view.subCursor < 0) view.subCursor = count - 1;
                    } else if (view.pendingInput == 2) {
                        view.subCursor++;
                        if (view.subCursor > count - 1) view.subCursor = 0;
                    } else if (view.pendingInput == 5 && view.subCursor < count) {
                        view.selectedChar = party[view.subCursor];
                        GameUtil.reloadImage(view, getItemImage(view, GameData2.unitSprites[view.selectedChar], view.selectedChar), 0);
                        // menuLevel records where the status screen returns to: 13 here, 14 from
                        // the talk menu. vars[1] 0 starts on the status page.
                        view.menuLevel = 13;
                        view.gameData.vars[1] = 0;
                        view.changeScene(12);
                    } else {
                        view.inputRejected = true;
                    }
                    view.pendingInput = 0;
                }
                break;
            case 12:
                if (checkPendingMessage(view)) {
                    view.gameData.vars[1] = 0;
                } else {
                    // Confirm turns from the status to the character's items (vars[1] 2, where
                    // left and right turn the pages) and from there back to the menu it came from
                    // (menuLevel).
                    if (view.pendingInput == 5) {
                        // Turning to the items needs at least one item; countItems counts the 30
                        // slots of any unit other than 0. lastIndex keeps menuCursor so that
                        // coming back from the items restores it.
                        if (view.gameData.vars[1] != 2 && countItems(view, c, true) > 0) {
                            view.lastIndex = view.menuCursor;
                            initPaging(view, c);
                            view.gameData.vars[1] = 2;
                        } else {
                            if (view.gameData.vars[1] == 2) {
                                view.menuCursor = view.lastIndex;
                            }
                            view.gameData.vars[1] = 0;
                            view.changeScene(view.menuLevel);
                        }
                    } else if (view.gameData.vars[1] == 2 && (view.pendingInput == 4 || view.pendingInput == 3)) {
                        handlePaging(view, c);
                    } else {
                        view.inputRejected = true;
                    }
                    view.pendingInput = 0;
                }
                break;
            case 16:
                if (!checkPendingMessage(view)) {
                    if (view.pendingInput == 5) {
                        // selectedItem is the row under the cursor, set when the list is drawn.
                        int item = view.selectedItem;
                        // 前回 (button 106) and the seed to plant go back to the item picked last.
                        if (countItems(view, 0, true) > 0 && getItemCount(view, 0, item) > 0) {
                            view.gameData.vars[158] = item;
                        }
                        if (countItems(view, 0, true) <= 0 || getItemCount(view, 0, item) <= 0) {
                            view.inputRejected = true;
                        } else if (getItemCategory(view, item) != 0) {
                            // Categories 1..3 map to the equipment slots stats[14..16]. equipItem
                            // declines an item weaker than the one worn, so the slot is checked
                            // afterwards to pick the message.
                            int slot = getItemCategory(view, item) + 13;
                            equipItem(view, 0, item);
                            if (view.playerData[0].stats[slot] == item) {
                                view.message = GameData2.itemNames[item] + "を装備した。";
                            } else {
                                view.message = "今の装備の方が強いので、装備しません。";
                            }
                            view.changeScene(90);
                        } else if (item <= 2 || item == 4 || item == 171) {
                            // The recovery items work as in battle, on the hero.
                            view.usedItem = item;
                            // usedItem and itemTarget 0 are what useItemOnTarget reads; scene 92
                            // then shows its message.
                            view.itemTarget = 0;
                            view.message = "";
                            BattleCalc.useItemOnTarget(view);
                            view.changeScene(92);
                        } else if (item == 229 && view.gameData.vars[23] == 2) {
                            // The way out of the labyrinth, to its entrance on the field.
                            addItem(view, 0, 229, -1);
                            // vars[24] is reset before leaving, as resetPositions also does.
                            // returnToTown then places the hero at vars[44]/vars[45] and switches
                            // to scene 10.
                            view.gameData.vars[24] = 0;
                            returnToTown(view, 10);
                        } else if (item == 303) {
                            // The diary looks back on the hero's footprints.
                            view.changeScene(530);
                        } else if (item == 271) {
                            // A stamp card for someone in front who doesn't know the shop yet.
                            int u = findTargetUnit(view, 0);
                            // The card goes only to a visible unit directly ahead (findTargetUnit)
                            // that isMonster accepts, whose stats[29] is not 1 and who has no card
                            // yet; scene 396 then takes over.
                            if (u != -1 && isMonster(view, u) && view.playerData[u].stats[29] != 1 && getItemCount(view, u, 271) == 0) {
                                view.selectedChar = u;
                                GameUtil.reloadImage(view, getItemImage(view, GameData2.unitSprites[u], u), 0);
                                view.menuCursor = 0;
                                view.changeScene(396);
                            } else {
                                view.message = "カードを渡せる相手が前にいません。";
                                view.changeScene(90);
                            }
                        } else if (item == 253 || item == 259 || item == 260) {
                            // The hourly counters that the battle screen reports: attack (vars[60]),
                            // luck (vars[75]) and speed (vars[76]).
                            addItem(view, 0, item, -1);
                            // 24 counts hours: the hour roll in advanceTime lowers vars[60],
                            // vars[75] and vars[76] by one each hour.
                            view.gameData.vars[item == 253 ? 60 : item == 259 ? 75 : 76] = 24;
                            view.message = GameData2.itemNames[item] + "を使った。24時間効果が続きます。";
                            view.changeScene(90);
                        } else {
                            view.message = "それはここでは使えません。";
                            view.changeScene(90);
                        }
                    } else {
                        view.inputRejected = handlePaging(view, 0);
                    }
                    view.pendingInput = 0;
                }
                break;
            case 14:
                if (!checkPendingMessage(view)) {
                    // Unit 1: 質問 講義 状態. Units with a service of their own: the service, then
                    // 会話 依頼 状態. Everyone else: 会話 依頼 状態.
                    boolean service = c != 1 && hasTalkService(c);
                    // Unit 1 and units without a service show three rows; units with a service
                    // show four.
                    int rows = service ? 4 : 3;
                    if (view.pendingInput == 1) {
                        view.menuCursor--;
                        if (view.menuCursor < 0) view.menuCursor = rows - 1;
                    } else if (view.pendingInput == 2) {
                        view.menuCursor++;
                        if (view.menuCursor > rows - 1) view.menuCursor = 0;
                    } else if (view.pendingInput == 5) {
                        // row maps the cursor to a fixed meaning: 0 service (or unit 1's
                        // question), 1 talk (or unit 1's lecture), 2 request, 3 status. Units
                        // without a service start at row 1, and unit 1's third row becomes row 3.
                        // So for unit 1, the cursor on 2 opens its status.
                        int row = view.menuCursor;
                        if (c != 1 && !service) row++;
                        if (c == 1 && row == 2) row = 3;
                        if (row == 0) {
                            Dialogue.dispatch(view);
                        } else if (row == 1 && c == 1) {
                            // 講義
                            view.menuCursor = 1;
                            view.changeScene(356);
                        } else if (row == 1) {
                            // 会話. Without a menu row of its own, a character's other business
                            // (the doctor, the pharmacist, the church, the steelworks) starts from
                            // the talk, as dispatch routes it.
                            if (service) {
                                Dialogue.buildTalkMessage(view);
                                view.changeScene(355);
                            } else {
                                Dialogue.dispatch(view);
                            }
                        } else if (row == 2) {
                            view.menuCursor = 0;
                            view.changeScene(17);
                        } else {
                            view.menuLevel = 14;
                            view.gameData.vars[1] = 0;
                            view.changeScene(12);
                        }
                    } else {
                        view.inputRejected = true;
                    }
                    view.pendingInput = 0;
                }
                break;
            case 17:
                if (!checkPendingMessage(view)) {
                    if (view.pendingInput == 1) {
                        view.menuCursor--;
                        if (view.menuCursor < 0) view.menuCursor = 5;
                    } else if (view.pendingInput == 2) {
                        view.menuCursor++;
                        if (view.menuCursor > 5) view.menuCursor = 0;
                    } else if (view.pendingInput == 5) {
                        // getUnitName returns the entered names for the hero and the child.
                        String name = getUnitName(view, c);
                        // Story step 2: the marked character told the hero to choose any request
                        // here (StoryEvents.runStoryEvent), which moves the story on.
                        if (view.gameData.vars[31] == 2 && view.playerData[c].stats[25] == 2) {
                            StoryEvents.advanceEventState(view);
                        }
                        switch (view.menuCursor) {
                            case 0:
                                // Sell them items from the hero's stock.
                                initPaging(view, 0);
                                view.changeScene(55);
                                break;
                            case 1:
                                // Buy from their 30 slots; the travelling merchant (40) and the
                                // livestock dealer (12) sell from their own lists.
                                if (c == 40) {
                                    view.menuCursor = 0;
                                    view.changeScene(515);
                                } else if (c == 12) {
                                    view.menuCursor = 0;
                                    view.changeScene(520);
                                } else {
                                    initPaging(view, c);
                                    view.changeScene(57);
                                }
                                break;
                            case 2:
                                // Asking the current bodyguard again opens scene 86 instead of the
                                // contract.
                                if (c == view.gameData.vars[20]) {
                                    view.changeScene(86);
                                } else if (!isMonster(view, c)) {
                                    view.message = name + "は用心棒にできません。";
                                    view.changeScene(90);
                                } else {
                                    // The day rate of the contract.
                                    view.selectedIndex = getRentCost(view);
                                    view.menuCursor = 0;
                                    view.changeScene(84);
                                }
                                break;
                            case 3:
                                // stats[22] above 2 means the unit rents slot stats[22]-3. For a
                                // tenant this row evicts; for anyone else it starts letting a
                                // room.
                                if (view.playerData[c].stats[22] > 2) {
                                    dismissUnit(view, c);
                                    view.message = name + "は部屋を立ち退きました。";
                                    view.changeScene(90);
                                } else if (!isMonster(view, c)) {
                                    view.message = name + "に部屋は貸せません。";
                                    view.changeScene(90);
                                } else {
                                    // scratchA/scratchB are the column and row of scene 19's grid,
                                    // starting on slot 0.
                                    view.scratchA = 0;
                                    view.scratchB = 0;
                                    GameUtil.reloadImage(view, 80, 0);
                                    view.changeScene(19);
                                }
                                break;
                            case 4: {
                                // Rent in arrears (stats[24]) is collected as far as their gold
                                // goes.
                                int due = view.playerData[c].stats[24];
                                // The tenant pays what it can: 50 due with 30 gold pays 30 and
                                // leaves 20 in arrears.
                                int paid = Math.min(due, view.playerData[c].pools[0]);
                                if (due <= 0) {
                                    view.message = name + "の家賃の滞納はありません。";
                                } else if (paid <= 0) {
                                    view.message = name + "にはお金が無く、払えません。";
                                } else {
                                    view.playerData[c].pools[0] -= paid;
                                    view.playerData[c].stats[24] -= paid;
                                    changeGold(view, paid);
                                    view.message = name + "から滞納家賃" + paid + "Gを受け取った。";
                                }
                                view.changeScene(90);
                                break;
                            }
                            default:
                                if (c == view.gameData.vars[27]) {
                                    // The alimony grows with the spouse's friendship.
                                    view.payAmount = Math.max(1000, view.playerData[c].stats[19] * 100);
                                    view.menuCursor = 1;
                                    view.changeScene(131);
                                } else if (view.gameData.vars[27] != -1 || c == 29 || isCollisionType(view, c)) {
                                    // Married already, the child, or a man.
                                    view.message = name + "とは結婚できません。";
                                    view.changeScene(90);
                                } else {
                                    EventScripts.handleProposal(view);
                                }
                                break;
                        }
                    } else {
                        view.inputRejected = true;
                    }
                    view.pendingInput = 0;
                }
                break;
            case 19:
                if (!checkPendingMessage(view)) {
                    // moveMenuCursor takes the arrow keys and moves the 4x3 grid cursor; only
                    // confirm falls through.
                    if (!moveMenuCursor(view)) {
                        if (view.pendingInput == 5) {
                            GameUtil.reloadImage(view, getItemImage(view, GameData2.unitSprites[c], c), 0);
                            int slot = getMenuSelection(view);
                            // areaKinds -1 means nothing has been built on that slot.
                            if (view.gameData.areaKinds[slot] == -1) {
                                view.message = "そこは空き地です。";
                            } else if (view.gameData.slotUnits[slot] != -1) {
                                view.message = "そこには" + GameData2.unitNames[view.gameData.slotUnits[slot]] + "が住んでいます。";
                            } else {
                                // The tenant's home and destination become the slot (+3), as
                                // dismissUnit clears them.
                                view.gameData.slotUnits[slot] = c;
                                view.playerData[c].stats[22] = slot + 3;
                                view.playerData[c].stats[17] = slot + 3;
                                // vars[15] counts tenants; dismissUnit lowers it again.
                                view.gameData.vars[15]++;
                                view.message = getUnitName(view, c) + "に" + GameData2.buildingNames[view.gameData.areaKinds[slot]] + "を貸しました。";
                            }
                            view.changeScene(90);
                        } else {
                            view.inputRejected = true;
                        }
                    }
                    view.pendingInput = 0;
                }
                break;
            case 105:
                if (!checkPendingMessage(view)) {
                    if (view.pendingInput == 1) {
                        view.menuCursor--;
                        if (view.menuCursor < 0) view.menuCursor = 10;
                    } else if (view.pendingInput == 2) {
                        view.menuCursor++;
                        if (view.menuCursor > 10) view.menuCursor = 0;
                    } else if (view.pendingInput == 4 || view.pendingInput == 3) {
                        // Left and right step the value under the cursor. Rows without a value
                        // reject the key and save nothing.
                        int step = view.pendingInput == 3 ? 1 : -1;
                        boolean changed = true;
                        switch (view.menuCursor) {
                            case 3:
                                view.settingToggleA = 1 - view.settingToggleA;
                                break;
                            // Row 4 cycles optionSlot over 0..3. Adding 4 before the remainder
                            // keeps it non-negative: left from 0 gives (0 - 1 + 4) % 4 = 3.
                            case 4:
                                // 長 中 短 無
                                view.optionSlot = (view.optionSlot + step + 4) % 4;
                                break;
                            case 5:
                                view.settingToggleB = 1 - view.settingToggleB;
                                break;
                            case 6:
                                view.settingValueA = Math.max(0, Math.min(10, view.settingValueA + step));
                                break;
                            case 9:
                                view.settingToggleC = 1 - view.settingToggleC;
                                break;
                            case 10:
                                // The same 2..10 range as the title's option screen.
                                view.settingValueB = Math.max(2, Math.min(10, view.settingValueB + step));
                                break;
                            default:
                                changed = false;
                                view.inputRejected = true;
                                break;
                        }
                        if (changed) {
                            // Each change is written at once. Only the volume row (6) restarts the
                            // music so that the new volume is heard.
                            saveSettings(view, view.menuCursor == 6);
                        }
                    } else if (view.pendingInput == 5) {
                        switch (view.menuCursor) {
                            case 0:
                            case 1:
                                // selectedIndex remembers whether to quit after saving.
                                view.selectedIndex = view.menuCursor;
                                view.message = buildStatusText(view);
                                view.menuCursor = 0;
                                view.changeScene(107);
                                break;
                            case 2:
                                // Row 2 quits without saving.
                                quitGame(view);
                                break;
                            case 7:
                                // The name dialog; scene 3 sets the name and comes back here.
                                view.newGameFlag = true;
                                view.continueFlag = false;
                                view.nameEntered = false;
                                // Scene 3 takes the name once the dialog sets nameEntered. With
                                // newGameFlag set, it then comes back to this screen.
                                view.changeScene(3);
                                view.activity.showNameDialog();
                                break;
                            case 8:
                                view.menuCursor = 1;
                                // Scene 990 asks whether to send the ranking, with the cursor
                                // starting on row 1, which returns here.
                                view.changeScene(990);
                                break;
                            default:
                                view.inputRejected = true;
                                break;
                        }
                    } else {
                        view.inputRejected = true;
                    }
                    view.pendingInput = 0;
                }
                break;
            case 107:
                // When actionPending is set, the key only closes this screen. The options return
                // with the cursor on the row kept in selectedIndex.
                if (view.actionPending) {
                    view.actionPending = false;
                    view.menuCursor = view.selectedIndex;
                    view.changeScene(105);
                } else if (view.pendingInput == 1) {
                    view.menuCursor--;
                    // Three save slots, 0..2; the temporary data shown as entry 4 on the load list
                    // is not among them.
                    if (view.menuCursor < 0) view.menuCursor = 2;
                } else if (view.pendingInput == 2) {
                    view.menuCursor++;
                    if (view.menuCursor > 2) view.menuCursor = 0;
                } else if (view.pendingInput == 5) {
                    // Slot n keeps its GD under key n*1000 and its unit pack under n*1000+1, as
                    // the load (scene 108) reads them back.
                    int slot = view.menuCursor;
                    // Scene 106 is drawn before the blocking writes, so it stays on screen while
                    // they run.
                    view.changeScene(106);
                    view.drawFrame();
                    GameUtil.saveGameData(view.activity, view.gameData, slot * 1000);
                    PACK_PD pack = new PACK_PD();
                    pack.entries = new PD[81];
                    for (int i = 0; i < view.playerData.length; i++) {
                        pack.entries[i] = view.playerData[i];
                    }
                    GameUtil.savePlayerData(view.activity, pack, slot * 1000 + 1);
                    SharedPreferences.Editor editor = view.activity.getSharedPreferences("game_data", 0).edit();
                    // The slot's presence flag and saveSlotPos are stored under keys ending in the
                    // slot number, and the load path reads the position back. Setting flags[slot]
                    // lets the load menu offer the slot straight away.
                    editor.putBoolean("data_ari_" + slot, true);
                    editor.putInt("hiku_ypos_" + slot, view.saveSlotPos);
                    editor.commit();
                    view.flags[slot] = true;
                    // selectedIndex 1 came from the options row that saves and then quits.
                    if (view.selectedIndex == 1) {
                        quitGame(view);
                    } else {
                        view.message = (slot + 1) + "番にセーブしました。";
                        view.changeScene(90);
                    }
                } else {
                    view.inputRejected = true;
                }
                view.pendingInput = 0;
                break;
            case 990:
                if (!checkPendingMessage(view)) {
                    if (view.pendingInput == 1 || view.pendingInput == 2) {
                        // Two rows, so up and down both toggle.
                        view.menuCursor = 1 - view.menuCursor;
                    } else if (view.pendingInput == 5) {
                        if (view.menuCursor == 0) {
                            // Shows 112 while it sends, then the result in 113.
                            view.sendRanking();
                        } else {
                            view.menuCursor = 8;
                            view.changeScene(105);
                        }
                    } else {
                        view.inputRejected = true;
                    }
                    view.pendingInput = 0;
                }
                break;
            case 113:
                if (!checkPendingMessage(view)) {
                    // overlayActive marks the error case. There the cursor stays put and confirm
                    // skips the browser.
                    if (!view.overlayActive && (view.pendingInput == 1 || view.pendingInput == 2)) {
                        view.menuCursor = 1 - view.menuCursor;
                    } else if (view.pendingInput == 5) {
                        // After an error only the notice is up; otherwise yes opens the ranking
                        // in the browser.
                        if (!view.overlayActive && view.menuCursor == 0) {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://ranking.example/ranking.php"));
                            view.activity.startActivity(intent);
                        }
                        // Either way the options reopen on row 8, the ranking row.
                        view.menuCursor = 8;
                        view.changeScene(105);
                    } else {
                        view.inputRejected = true;
                    }
                    view.pendingInput = 0;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The characters whose talk menu (scene 14) starts with a service of their own, the row that
     * Dialogue.dispatch serves.
     */
    private static boolean hasTalkService(int c) {
        switch (c) {
            case 6:
            case 7:
            case 8:
            case 13:
            case 19:
            case 24:
            case 38:
            case 48:
            case 52:
            case 54:
            case 68:
            case 77:
            case 80:
                return true;
            default:
                return false;
        }
    }

    /**
     * Ends the game from the options. Scene 9999 is set first, so that the autosave of onPause
     * (scenes 10..998 only) does not write slot 4 behind the player's choice.
     */
    private static void quitGame(GameView view) {
        view.message = "";
        view.changeScene(9999);
        view.restartFlag = true;
    }

    /**
     * ランダムにアイテムを選ぶ
     */
    protected static int pickRandomItem(GameView view, int p) {
        // Makes one pass of up to 286 ids from a random start, wrapping 285 to 0. Returns the
        // first id that unit p holds, other than 271 and 255, or -1 when there is none. Starting
        // at 284, it checks 284, 285, 0, 1 and so on.
        int max = 286;
        int getI = view.randomInt(max);
        for (int i = 0; i < max; i++) {
            if (getItemCount(view, p, getI) > 0 && getI != 271 && getI != 255) {
                return getI;
            }
            getI++;
            if (getI > 285) getI = 0;
        }
        getI = -1;
        return getI;
    }

    /**
     * アイテムの効果を取得
     */
    public static int getItemEffect(GameView view, int ni) {
        int getNI;
        // An id outside itemEffects is logged and counts as 0, so equipItem treats it as the
        // weakest.
        if (ni >= 0 && ni < GameData2.itemEffects.length) {
            getNI = GameData2.itemEffects[ni];
        } else {
            System.out.println("getItemEffect ERROR!!!!!!!!!! " + ni);
            getNI = 0;
        }
        return getNI;
    }

    /**
     * アイテムを装備
     */
    public static void equipItem(GameView view, int pl, int getItem) {
        // The category picks the slot: 1 is stats[14], 2 is stats[15], 3 is stats[16]. Ids in
        // category 0 are ignored.
        switch (getItemCategory(view, getItem)) {
            case 1:
                switch (pl) {
                    case 11:
                    case 28:
                    case 33:
                    case 34:
                    case 35:
                    case 36:
                        // These units accept only items 8 and 29 in stats[14].
                        if (getItem != 8 && getItem != 29) {
                            return;
                        }
                        break;
                }
                // Unit 16 with item 21 and unit 79 with item 24 always take the item. Otherwise
                // the item must be at least as strong as the one worn, so a tie replaces it. The
                // old item goes back into the unit's stock before the new one is taken out.
                if (pl == 16 && getItem == 21 || pl == 79 && getItem == 24
                        || getItemEffect(view, getItem) >= getItemEffect(view, view.playerData[pl].stats[14])) {
                    addItem(view, pl, view.playerData[pl].stats[14], 1);
                    addItem(view, pl, getItem, -1);
                    view.playerData[pl].stats[14] = getItem;
                }
                break;
            case 2:
                if (getItemEffect(view, getItem) >= getItemEffect(view, view.playerData[pl].stats[15])) {
                    addItem(view, pl, view.playerData[pl].stats[15], 1);
                    addItem(view, pl, getItem, -1);
                    view.playerData[pl].stats[15] = getItem;
                }
                break;
            case 3:
                if (getItemEffect(view, getItem) >= getItemEffect(view, view.playerData[pl].stats[16])) {
                    addItem(view, pl, view.playerData[pl].stats[16], 1);
                    addItem(view, pl, getItem, -1);
                    view.playerData[pl].stats[16] = getItem;
                }
                break;
        }
    }

    /**
     * 建設完了の処理
     */
    public static void completeBuilding(GameView view) {
        String fstr;
        // Acts only when the construction countdown vars[12] is exactly 0. advanceTime calls it
        // every game minute, right after lowering vars[12].
        if (view.gameData.vars[12] == 0) {
            // Unit 8's position is the top-left corner where the building's layout is stamped into
            // fieldMap.
            int startX = view.playerData[8].stats[0];
            int startY = view.playerData[8].stats[1];
            // The kind must be stored before the loop, which picks the layout by
            // areaKinds[vars[37]].
            view.gameData.areaKinds[view.gameData.vars[37]] = view.gameData.vars[38];

            // The row count comes from buildLayout0 for every kind, and each row string is copied
            // one character per cell through charToTile. A kind outside 0..6 leaves fstr empty, so
            // nothing is written for it.
            for (int row = 0; row < GD.buildLayout0.length; row++) {
                fstr = "";
                switch (view.gameData.areaKinds[view.gameData.vars[37]]) {
                    case 0:
                        fstr = GD.buildLayout0[row];
                        break;
                    case 1:
                        fstr = GD.buildLayout1[row];
                        break;
                    case 2:
                        fstr = GD.buildLayout2[row];
                        break;
                    case 3:
                        fstr = GD.buildLayout3[row];
                        break;
                    case 4:
                        fstr = GD.buildLayout4[row];
                        break;
                    case 5:
                        fstr = GD.buildLayout5[row];
                        break;
                    case 6:
                        fstr = GD.buildLayout6[row];
                        break;
                }

                for (int col = 0; col < fstr.length(); col++) {
                    int tile = charToTile(view, fstr.substring(col, col + 1));
                    view.gameData.fieldMap[startY + row][startX + col] = tile;
                }
            }

            // Unit 8 goes back to (34,11), the spot the load path also checks, and gains 1
            // experience.
            view.playerData[8].stats[0] = 34;
            view.playerData[8].stats[1] = 11;
            addExperience(view, 8, 1);
            // -1 stops later calls from acting. vars[14] counts finished buildings.
            view.gameData.vars[12] = -1;
            view.gameData.vars[14]++;
            // With isPlIn true, the enemy is placed again at least 8 cells from the hero, since
            // the map has just changed.
            placeEnemy(view, true);

            switch (view.gameData.areaKinds[view.gameData.vars[37]]) {
                case 0:
                    view.message = "建設中の家が完成したようです！\n「依頼」で人に貸しましょう。";
                    break;
                case 1:
                    view.message = "建設中の飲み屋が完成したようです！\n「依頼」で人に貸しましょう。";
                    break;
                case 2:
                    view.message = "建設中の病院が完成したようで\n「依頼」で医者に貸しましょう。";
                    break;
                case 3:
                    view.message = "建設中の闘技場が完成したようです！\n「依頼」で人に貸しましょう。";
                    break;
                case 4:
                    view.message = "建設中の教会が完成したようです！\n「依頼」で神父かシスターに\n貸しましょう。";
                    break;
                case 5:
                    view.message = "建設中の劇場が完成したようです！\n「依頼」で芸をする人に貸しましょう。";
                    break;
                case 6:
                    view.message = "建設中のカジノが完成したようです！\n「依頼」で人に貸しましょう。";
                    break;
            }

            // The scene switches to 92 only to draw the message and wait for the signal. The
            // previous scene is then restored, and the build slot and kind are cleared.
            int fid = view.gameData.vars[0];
            view.gameData.vars[0] = 92;
            view.drawFrame();
            GameUtil.waitForSignal(view);
            view.gameData.vars[0] = fid;
            view.gameData.vars[37] = -1;
            view.gameData.vars[38] = -1;
        }
    }

    /**
     * Units with stats[22] > 2 rent slot stats[22]-3 and start working unless escorted. Other
     * monsters leave the map at (-1,-1), except those in states 14 and 15 set by marches.
     * Companions then get fixed places: vars[20] at (14,11) in state 10, vars[27] at (13,11) in
     * state 11, and unit 29 at (11,11) in state 12.
     */
    private static void updateUnitStates(GameView view) {
        int i;
        for (i = 2; i < view.playerData.length; i++) {
            if (view.playerData[i].stats[22] > 2) {
                if (!isEscorted(view, i)) {
                    UnitBehavior.startWorking(view, i);
                }
            } else if (isMonster(view, i) && !isEscorted(view, i)
                    && view.playerData[i].stats[3] != 14 && view.playerData[i].stats[3] != 15) {
                view.playerData[i].stats[3] = 0;
                view.playerData[i].stats[0] = -1;
                view.playerData[i].stats[1] = -1;
            }
            // stats[4] and stats[31] are zeroed for every unit from 2 up, whichever branch
            // applied.
            view.playerData[i].stats[4] = 0;
            view.playerData[i].stats[31] = 0;
        }

        // The companions are placed after the loop, so their fixed spots replace anything the loop
        // set.
        if (view.gameData.vars[20] != -1) {
            view.playerData[view.gameData.vars[20]].stats[3] = 10;
            view.playerData[view.gameData.vars[20]].stats[2] = 1;
            view.playerData[view.gameData.vars[20]].stats[4] = 0;
            view.playerData[view.gameData.vars[20]].stats[0] = 14;
            view.playerData[view.gameData.vars[20]].stats[1] = 11;
            view.playerData[view.gameData.vars[20]].stats[31] = 0;
        }

        if (view.gameData.vars[27] != -1) {
            view.playerData[view.gameData.vars[27]].stats[3] = 11;
            view.playerData[view.gameData.vars[27]].stats[2] = 1;
            view.playerData[view.gameData.vars[27]].stats[4] = 0;
            view.playerData[view.gameData.vars[27]].stats[0] = 13;
            view.playerData[view.gameData.vars[27]].stats[1] = 11;
            view.playerData[view.gameData.vars[27]].stats[31] = 0;
        }

        if (view.gameData.vars[28] != -1) {
            view.playerData[29].stats[3] = 12;
            view.playerData[29].stats[2] = 1;
            view.playerData[29].stats[4] = 0;
            view.playerData[29].stats[0] = 11;
            view.playerData[29].stats[1] = 11;
            view.playerData[29].stats[31] = 0;
        }
    }

    /**
     * フィールドのターン処理
     */
    public static void processFieldTurn(GameView view, boolean fade) {
        int i;
        // Runs only on the field map (vars[23] 0); anywhere else the call does nothing.
        if (view.gameData.vars[23] == 0) {
            if (fade) {
                GameUtil.fadeScreen(view, 0);
            }

            // Units are placed first, then the per-area lists are emptied.
            updateUnitStates(view);

            // The cleared ranges are the lists that assignAreaUnits fills (its
            // slotBase/slotCount), plus the pair 85..86 and vars[99]. The 6:00 assignment
            // therefore starts from empty lists when the hero is on the field.
            for (i = 0; i < 4; i++) {
                view.gameData.vars[i + 79] = -1;
            }

            for (i = 0; i < 2; i++) {
                view.gameData.vars[i + 83] = -1;
            }

            view.gameData.vars[85] = -1;
            view.gameData.vars[86] = -1;

            for (i = 0; i < 4; i++) {
                view.gameData.vars[i + 87] = -1;
            }

            for (i = 0; i < 2; i++) {
                view.gameData.vars[i + 91] = -1;
            }

            for (i = 0; i < 4; i++) {
                view.gameData.vars[i + 93] = -1;
            }

            for (i = 0; i < 2; i++) {
                view.gameData.vars[i + 97] = -1;
            }

            view.gameData.vars[99] = -1;

            for (i = 0; i < 4; i++) {
                view.gameData.vars[i + 100] = -1;
            }

            if (fade) {
                GameUtil.fadeScreen(view, 1);
            }
        }
    }

    /**
     * stats[18] is an HHMM time. Units renting a kind-0 slot get 7:00..8:59 and all others get
     * 8:00..19:59; for example, 800 + 3*100 + 42 = 1142 is 11:42.
     */
    private static void randomizeTargets(GameView view) {
        for (int i = 2; i < 81; i++) {
            int areaType;
            if (view.playerData[i].stats[22] > 2 && (areaType = view.gameData.areaKinds[view.playerData[i].stats[22] - 3]) == 0) {
                view.playerData[i].stats[18] = 700 + (view.randomInt(2) * 100) + view.randomInt(60);
            } else {
                view.playerData[i].stats[18] = 800 + (view.randomInt(12) * 100) + view.randomInt(60);
            }
        }
    }

    /**
     * Sends a unit home: state 4, with the destination in stats[26]/stats[27]. Units 0 and 1, and
     * units in state 1 or in the companion states 10..12, are logged and left alone.
     */
    public static void setGoHome(GameView view, int unit) {
        if (unit < 2) {
            System.out.println("setGOHOME ERROR!1 " + unit + " " + view.playerData[unit].stats[3]);
            return;
        }
        if (view.playerData[unit].stats[3] == 10 || view.playerData[unit].stats[3] == 11
                || view.playerData[unit].stats[3] == 12 || view.playerData[unit].stats[3] == 1) {
            System.out.println("setGOHOME ERROR!2 " + unit + " " + view.playerData[unit].stats[3]);
            return;
        }

        view.playerData[unit].stats[3] = 4;
        if (view.playerData[unit].stats[22] > 2) {
            // stats[17] keeps the rented slot number before stats[26]/stats[27] are set from it.
            view.playerData[unit].stats[17] = view.playerData[unit].stats[22];
        }

        // The destination depends on stats[22]. 0 goes to (19,0), 1 to (0,15), 2 to (47,15), slots
        // 0..7 (values 3..10) to (19,15) and slots 8..11 (values 11..14) to (29,15). Larger values
        // keep whatever stats[26]/stats[27] already hold.
        switch (view.playerData[unit].stats[22]) {
            case 0:
                view.playerData[unit].stats[26] = 19;
                view.playerData[unit].stats[27] = 0;
                break;
            case 1:
                view.playerData[unit].stats[26] = 0;
                view.playerData[unit].stats[27] = 15;
                break;
            case 2:
                view.playerData[unit].stats[26] = 47;
                view.playerData[unit].stats[27] = 15;
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                view.playerData[unit].stats[26] = 19;
                view.playerData[unit].stats[27] = 15;
                break;
            case 11:
            case 12:
            case 13:
            case 14:
                view.playerData[unit].stats[26] = 29;
                view.playerData[unit].stats[27] = 15;
                break;
            default:
                break;
        }
    }

    /**
     * Sets up a list of 10 rows per page for unit pl. selectedOffset becomes the page count and
     * groupCount the number of rows on page 0. 23 items give 3 pages and 10 rows; 7 items give 1
     * page and 7 rows; 0 items give 0 pages and 0 rows.
     */
    public static void initPaging(GameView view, int pl) {
        view.menuCursor = 0;
        view.pageIndex = 0;
        view.groupCount = countItems(view, pl, true);
        view.selectedOffset = view.groupCount / 10;
        if (view.groupCount % 10 != 0) {
            view.selectedOffset++;
        }

        // With more than one page, page 0 holds a full 10 rows.
        if (view.selectedOffset > 1) {
            view.groupCount = 10;
        }
    }

    /**
     * ページ付きリストの入力処理
     * @return 入力を処理しなかった場合 true
     */
    public static boolean handlePaging(GameView view, int pl) {
        // Up and down wrap within the groupCount rows of the current page. Left and right turn
        // pages only when there is more than one. Returns true when the key was none of these, so
        // the caller can reject it.
        boolean result = false;
        if (view.pendingInput == 1) {
            view.menuCursor--;
            if (view.menuCursor < 0) {
                view.menuCursor = view.groupCount - 1;
            }
        } else if (view.pendingInput == 2) {
            view.menuCursor++;
            if (view.menuCursor > view.groupCount - 1) {
                view.menuCursor = 0;
            }
        } else if (view.pendingInput == 4 && view.selectedOffset > 1) {
            view.menuCursor = 0;
            view.pageIndex--;
            if (view.pageIndex < 0) {
                view.pageIndex = view.selectedOffset - 1;
                view.groupCount = countItems(view, pl, true) % 10;
                if (view.selectedOffset > 1 && view.groupCount == 0) {
                    view.groupCount = 10;
                }
            } else if (view.selectedOffset > 1) {
                view.groupCount = 10;
            }
        } else if (view.pendingInput == 3 && view.selectedOffset > 1) {
            view.menuCursor = 0;
            view.pageIndex++;
            if (view.pageIndex > view.selectedOffset - 1) {
                view.pageIndex = 0;
                if (view.selectedOffset > 1) {
                    view.groupCount = 10;
                }
            } else if (view.pageIndex == view.selectedOffset - 1) {
                view.groupCount = countItems(view, pl, true) % 10;
                if (view.selectedOffset > 1 && view.groupCount == 0) {
                    view.groupCount = 10;
                }
            } else {
                view.groupCount = 10;
            }
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Counts the distinct items held. For the hero these are ids with a positive count below 292,
     * or below 310 with incPending; for other units, the positive slots among their 30.
     */
    public static int countItems(GameView view, int pl, boolean incPending) {
        int count = 0;
        if (pl == 0) {
            int max = 292;
            if (incPending) {
                max = 310;
            }
            for (int i = 0; i < max; i++) {
                if (view.gameData.itemCounts[i] > 0) {
                    count++;
                }
            }
        } else {
            for (int i = 0; i < 30; i++) {
                if (view.playerData[pl].itemCounts[i] > 0) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * When actionPending is set, this key goes to it: the flag clears, scene 10 returns and the
     * key is dropped. Returns true so the caller skips its own handling.
     */
    protected static boolean checkPendingMessage(GameView view) {
        boolean result = false;
        if (view.actionPending) {
            view.actionPending = false;
            view.changeScene(10);
            view.pendingInput = 0;
            result = true;
        }
        return result;
    }

    public static void addExperience(GameView view, int pl, int val) {
        view.playerData[pl].pools[1] += val;
        // pools[1] is cumulative. Reaching stats[9]*10 raises stats[9] by one, and by at most one
        // level per call. At level 3, 30 experience gives level 4, and 40 is then needed.
        if (view.playerData[pl].pools[1] >= view.playerData[pl].stats[9] * 10) {
            view.playerData[pl].stats[9]++;
            // ledger[23] counts units that reach level 30.
            if (view.playerData[pl].stats[9] == 30) {
                view.gameData.ledger[23]++;
            }

            // gainAttack and gainDefense are the unit's levelUpGains plus 0 or 1. gainHp is 10 (1
            // for unit 72) and is added to both stats[10] and stats[11].
            view.gainAttack = GameData2.levelUpGains[pl][0] + view.randomInt(2);
            view.gainDefense = GameData2.levelUpGains[pl][1] + view.randomInt(2);
            view.gainHp = 10;
            if (pl == 72) {
                view.gainHp = 1;
            }

            // Unit 29 with vars[41] at 0 gets a second 0-or-1 roll on gainAttack.
            if (pl == 29 && view.gameData.vars[41] == 0) {
                view.gainAttack += view.randomInt(2);
            }

            view.playerData[pl].stats[12] += view.gainAttack;
            view.playerData[pl].stats[13] += view.gainDefense;
            view.playerData[pl].stats[11] += view.gainHp;
            view.playerData[pl].stats[10] += view.gainHp;
            // Only the hero and the companions present show the level-up. newLevel and levelUpName
            // are set, the frame is drawn, startPlayer(1) is called, and the call blocks until the
            // signal.
            if (pl == 0 || (view.gameData.vars[20] != -1 && pl == view.gameData.vars[20])
                    || (view.gameData.vars[27] != -1 && pl == view.gameData.vars[27])
                    || (view.gameData.vars[28] != -1 && pl == view.gameData.vars[28])) {
                view.newLevel = view.playerData[pl].stats[9];
                view.levelUpName = getUnitName(view, pl);
                view.drawFrame();
                view.startPlayer(1);
                GameUtil.waitForSignal(view);
            }

            // The gains go back to -1, the same 'none' value resetState uses.
            view.gainAttack = -1;
            view.gainDefense = -1;
        }
    }

    /**
     * Grants at most one rank per call, when totals[0] enters a new hundred: from 190, adding 30
     * reaches 220 and rankLevel becomes 3. The hero then gains stats as on a level-up, and the
     * call blocks for a second plus the signal.
     */
    public static void addMerchantExperience(GameView view, int val) {
        int last = view.gameData.totals[0] / 100;
        view.gameData.totals[0] += val;
        if (view.gameData.totals[0] / 100 != last) {
            view.rankLevel = (view.gameData.totals[0] / 100) + 1;
            // After story step 7, each rank also gives two of item 271.
            if (view.gameData.vars[31] > 7) {
                addItem(view, 0, 271, 2);
            }

            view.gainAttack = view.randomInt(2) + 1;
            view.gainDefense = view.randomInt(2) + 1;
            view.gainHp = 10;
            view.playerData[0].stats[12] += view.gainAttack;
            view.playerData[0].stats[13] += view.gainDefense;
            view.playerData[0].stats[11] += view.gainHp;
            view.playerData[0].stats[10] += view.gainHp;
            view.drawFrame();
            view.startPlayer(1);
            GameUtil.sleepScaled(view, 1000L);
            GameUtil.waitForSignal(view);
            view.rankLevel = -1;
        }
        view.gainAttack = -1;
        view.gainDefense = -1;
    }

    /**
     * Adds one call's share of a game minute. The body below runs once per full minute, with
     * further blocks on each hour roll and at midnight.
     */
    public static void advanceTime(GameView view) {
        // Each call adds 2520/settingValueB, and a game minute passes once 2520 has built up, so
        // settingValueB calls make one minute. The option screen keeps settingValueB within 2..10.
        // At 4, each call adds 630 and every fourth call ticks the clock.
        view.gameMinutes += 2520 / view.settingValueB;
        if (view.gameMinutes >= 2520) {
            // vars[3] is HHMM, so one minute adds 1. When the minute digits reach 60, the hour
            // roll further down moves the clock to the next hour.
            view.gameData.vars[3]++;
            view.gameMinutes -= 2520;
            // Per-minute countdowns stop at 0. vars[12] is lowered before completeBuilding runs,
            // so a building completes on the minute its countdown reaches 0.
            if (view.gameData.vars[7] > 0) view.gameData.vars[7]--;
            if (view.gameData.vars[142] > 0) view.gameData.vars[142]--;
            if (view.gameData.vars[11] > 0) view.gameData.vars[11]--;
            if (view.gameData.vars[12] > 0) view.gameData.vars[12]--;
            completeBuilding(view); // acts only on the minute the countdown reaches 0
            if (view.gameData.vars[40] > 0) view.gameData.vars[40]--;
            if (view.gameData.vars[127] > 0) view.gameData.vars[127]--;
            if (view.gameData.vars[131] > 0) view.gameData.vars[131]--;
            if (view.gameData.vars[135] > 0) view.gameData.vars[135]--;
            if (view.gameData.vars[137] > 0) view.gameData.vars[137]--;
            if (view.gameData.vars[138] > 0) view.gameData.vars[138]--;
            if (view.gameData.vars[144] > 0) view.gameData.vars[144]--;

            // Spy operation
            if (view.gameData.vars[168] > 0 && --view.gameData.vars[168] <= 0) {
                // spyRank is unit 38's level (stats[9]), and spyArea is vars[167] + 1.
                int spyRank = view.playerData[38].stats[9];
                int spyArea = view.gameData.vars[167] + 1;
                String spyName = GameData2.unitNames[38];
                int spyFailed;
                // Three independent rolls can mark failure. At level 10, half the time the level
                // is compared with randomInt(20) and fails on draws of 11..19. One time in 8 it is
                // compared with randomInt(100) and fails on 11..99. Last comes a flat one in 10.
                // Kind 3 adds its own roll.
                if (view.randomInt(2) == 0 && spyRank < view.randomInt(20)) {
                    spyFailed = 1;
                } else {
                    spyFailed = 0;
                }
                if (view.randomInt(8) == 0 && spyRank < view.randomInt(100)) {
                    spyFailed = 1;
                }
                if (view.randomInt(10) == 0) {
                    spyFailed = 1;
                }

                switch (view.gameData.vars[166]) {
                    // Theft targets the unit in one of the first two entries of the area's
                    // areaSlots row. Up to 30 pickRandomItem draws look for an item of category
                    // 1..3 that it holds, and the first one found sets the amount.
                    case 0: {
                        int stolenItem = view.gameData.areaSlots[spyArea][view.randomInt(2)];
                        int sPrice = 0;
                        int itemSlot = -1;
                        for (int tries = 0; tries < 30; tries++) {
                            itemSlot = pickRandomItem(view, stolenItem);
                            if (itemSlot == -1) {
                                break;
                            }
                            if (getItemCategory(view, itemSlot) != 0) {
                                // 5 to 7 percent of the stack, at least 1: 40 held with factor 6
                                // gives 40*100*6/10000 = 2.
                                sPrice = getItemCount(view, stolenItem, itemSlot) * 100 * (view.randomInt(3) + 5) / 10000;
                                if (sPrice < 1) {
                                    sPrice = 1;
                                }
                                // The first weapon found is the one stolen.
                                break;
                            }
                        }

                        // A failed roll, no item found, or 30 draws of non-equipment all leave
                        // sPrice at 0 and report failure.
                        if (spyFailed == 0 && sPrice != 0) {
                            view.eventMessage = spyName + "は" + GameData2.countryNames[spyArea] + "の"
                                    + GameData2.unitNames[stolenItem] + "から\n"
                                    + GameData2.itemNames[itemSlot] + "を" + sPrice + "個盗みました！";
                            // The amount is taken from the target's stock; the hero's stock does
                            // not change.
                            addItem(view, stolenItem, itemSlot, -sPrice);
                        } else {
                            view.eventMessage = spyName + "は" + GameData2.countryNames[spyArea] + "の将軍から\n武器を盗むのに失敗しました。";
                        }
                        break;
                    }
                    case 1: {
                        if (spyFailed != 0) {
                            view.eventMessage = spyName + "は" + GameData2.countryNames[spyArea] + "の将軍に\n風邪をひかせるのを失敗しました。";
                            break;
                        }
                        int targetUnit = view.gameData.areaSlots[spyArea][view.randomInt(2)];
                        // stats[37] becomes 202..204: status kind 2, lasting 2 to 4 days under the
                        // midnight countdown.
                        view.playerData[targetUnit].stats[37] = view.randomInt(3) + 202;
                        view.eventMessage = spyName + "は" + GameData2.countryNames[spyArea] + "の" + GameData2.unitNames[targetUnit] + "を\n水遁の術で風邪をひかせた！";
                        break;
                    }
                    case 2: {
                        // Draws a destination area 1..5 other than spyArea, giving up after 256
                        // draws.
                        int tries = 0;
                        int destArea = 0;
                        while (true) {
                            int next = tries + 1;
                            if (tries >= 256) {
                                break;
                            }
                            destArea = view.randomInt(5) + 1;
                            if (spyArea != destArea) {
                                break;
                            }
                            tries = next;
                        }
                        // 5 to 8 percent of the garrison changes sides: 300 soldiers with factor 7
                        // gives 300*100*7/10000 = 21. A result of 0 counts as failure.
                        int numEnemy = view.gameData.troops[spyArea][0] * 100 * (view.randomInt(4) + 5) / 10000;
                        if (spyFailed == 0 && numEnemy != 0) {
                            view.eventMessage = spyName + "は" + GameData2.countryNames[spyArea] + "の兵を" + numEnemy + "人、\n" + GameData2.countryNames[destArea] + "に寝返らせた！";
                            view.gameData.troops[spyArea][0] = view.gameData.troops[spyArea][0] - numEnemy;
                            view.gameData.troops[destArea][0] = view.gameData.troops[destArea][0] + numEnemy;
                        } else {
                            view.eventMessage = spyName + "は" + GameData2.countryNames[spyArea] + "の兵を\n寝返らせるのに失敗しました。";
                        }
                        break;
                    }
                    case 3: {
                        // The odds depend on weight2[vars[167]]. With a weight of 3, one draw in 3
                        // fails, and of the rest one in 6 sets bonusFind.
                        int[] weight2 = {10, 8, 3, 5};
                        boolean bonusFind;
                        if (view.randomInt(weight2[view.gameData.vars[167]]) == 0) {
                            bonusFind = false;
                            spyFailed = 1;
                        } else if (view.randomInt(weight2[view.gameData.vars[167]] * 2) == 0) {
                            bonusFind = true;
                        } else {
                            bonusFind = false;
                        }

                        if (spyFailed != 0) {
                            view.eventMessage = spyName + "は地下迷宮の探索に\n失敗しました。";
                        } else {
                            // openTreasureChest supplies the found item id, and one of it is added
                            // to the hero's stock.
                            int foundSlot = DungeonTurnLogic.openTreasureChest(view, bonusFind, true);
                            view.eventMessage = spyName + "が" + GameData2.itemNames[foundSlot] + "を見つけました。\n" + GameData2.itemNames[foundSlot] + "を1個受け取りました。";
                            addItem(view, 0, foundSlot, 1);
                        }
                        break;
                    }
                }

                view.effectTimer = 150;
                // Setting kind and area back to -1 ends the mission. The spy earns 5 experience
                // whatever the outcome.
                view.gameData.vars[166] = -1;
                view.gameData.vars[167] = -1;
                addExperience(view, 38, 5);
                // Inside map 9 the spy goes back to its unitHomes spot; isVisible kept it hidden
                // while vars[168] was positive.
                if (view.gameData.vars[23] == 9) {
                    view.playerData[38].stats[0] = GameData2.unitHomes[38][1];
                    view.playerData[38].stats[1] = GameData2.unitHomes[38][2];
                    view.playerData[38].stats[2] = GameData2.unitHomes[38][3];
                }
            }

            // Marches: each area's nextEventDate is compared against day*10000 + HHMM, so day 12
            // at 14:30 is 121430.
            for (int dateIdx = 0; dateIdx < view.gameData.nextEventDate.length; dateIdx++) {
                if (view.gameData.nextEventDate[dateIdx] != -1
                        && view.gameData.vars[2] * 10000 + view.gameData.vars[3] >= view.gameData.nextEventDate[dateIdx]) {
                    // The next date is 1 to 3 days ahead, at a random hour and a minute of 0..58.
                    // It is set before the checks, so an area that does not march waits until that
                    // date.
                    view.gameData.nextEventDate[dateIdx] = ((view.gameData.vars[2] + 1 + view.randomInt(3)) * 10000)
                            + (view.randomInt(24) * 100) + view.randomInt(59);
                    // Only a self-led area with at least 40..49 soldiers in its garrison
                    // (troops[area][0]) marches.
                    if (view.gameData.factionLeader[dateIdx] == dateIdx
                            && view.gameData.troops[dateIdx][0] >= view.randomInt(10) + 40) {
                        // The scan starts at slot 0 or 1 and walks every slot of the area's list,
                        // wrapping. The first unit that is idle (state 0), not escorted and
                        // without status kind 3 leads the march. The scan stops there whether or
                        // not a target is found.
                        int slotPos = view.randomInt(2);
                        for (int countSlots = 0; countSlots < view.gameData.areaSlots[dateIdx].length; countSlots++) {
                            int checkUnit;
                            if (((checkUnit = view.gameData.areaSlots[dateIdx][slotPos]) != -1)
                                    && (view.playerData[checkUnit].stats[3] == 0)
                                    && !isEscorted(view, checkUnit)
                                    && view.playerData[checkUnit].stats[37] / 100 != 3) {
                                boolean womaFlag = false;
                                // The target search starts at a random area and tries all six
                                // once. It skips the area itself, areas that it leads, and the
                                // pair of area 0 and vars[118] while vars[119] is positive.
                                int womaTarget = view.randomInt(6);
                                for (int tries = 0; tries < 6; tries++) {
                                    if (womaTarget != dateIdx) {
                                        if (view.gameData.factionLeader[womaTarget] != dateIdx) {
                                            if ((womaTarget != 0 || view.gameData.vars[118] != dateIdx || view.gameData.vars[119] <= 0)
                                                    && (dateIdx != 0 || view.gameData.vars[118] != womaTarget || view.gameData.vars[119] <= 0)) {
                                                womaFlag = true;
                                                break;
                                            }
                                        }
                                    }
                                    womaTarget++;
                                    if (womaTarget >= 6) {
                                        womaTarget = 0;
                                    }
                                }

                                if (womaFlag) {
                                    // These overrides apply only once a valid target was found.
                                    // Area 0 heads for vars[65] if area 0 does not lead it. A
                                    // non-zero area equal to vars[120] heads for vars[121] while
                                    // vars[122] is positive.
                                    if (dateIdx == 0 && view.gameData.vars[65] != -1
                                            && view.gameData.factionLeader[view.gameData.vars[65]] != 0) {
                                        womaTarget = view.gameData.vars[65];
                                    }
                                    if (dateIdx != 0 && view.gameData.vars[122] > 0
                                            && dateIdx == view.gameData.vars[120]) {
                                        womaTarget = view.gameData.vars[121];
                                    }

                                    view.gameData.targets[dateIdx][slotPos] = womaTarget;
                                    int fromArea = dateIdx + 3;
                                    int toArea = view.gameData.targets[dateIdx][slotPos] + 3;
                                    // The start point is the origin's townEntrances row
                                    // (area+3) times 16.
                                    view.playerData[checkUnit].stats[0] = GameData2.townEntrances[fromArea][0] * 16;
                                    view.playerData[checkUnit].stats[1] = GameData2.townEntrances[fromArea][1] * 16;
                                    // stats[2] follows findTargetUnit's order (0 up, 1 down, 2
                                    // left, 3 right). The pairs below replace left/right with
                                    // up/down for those routes.
                                    if (GameData2.townEntrances[fromArea][0] > GameData2.townEntrances[toArea][0]) {
                                        view.playerData[checkUnit].stats[2] = 2;
                                    } else {
                                        view.playerData[checkUnit].stats[2] = 3;
                                    }
                                    if (fromArea == 3 && toArea == 5) {
                                        view.playerData[checkUnit].stats[2] = 0;
                                    }
                                    if (fromArea == 5 && toArea == 3) {
                                        view.playerData[checkUnit].stats[2] = 1;
                                    }
                                    if (fromArea == 7 && toArea == 4) {
                                        view.playerData[checkUnit].stats[2] = 0;
                                    }
                                    if (fromArea == 4 && toArea == 7) {
                                        view.playerData[checkUnit].stats[2] = 1;
                                    }
                                    if (fromArea == 8 && toArea == 6) {
                                        view.playerData[checkUnit].stats[2] = 0;
                                    }
                                    if (fromArea == 6 && toArea == 8) {
                                        view.playerData[checkUnit].stats[2] = 1;
                                    }
                                    // State 14 marks a marching unit: updateUnitStates leaves it
                                    // on the map and assignAreaUnits skips it.
                                    view.playerData[checkUnit].stats[3] = 14;
                                    view.playerData[checkUnit].stats[4] = 0;
                                    view.playerData[checkUnit].stats[26] = 0;
                                    // A third of the garrison plus up to a tenth more, capped at
                                    // the garrison: 90 soldiers send 30 plus 0..8.
                                    int troops = (view.gameData.troops[dateIdx][0] / 3)
                                            + view.randomInt(view.gameData.troops[dateIdx][0] / 10);
                                    if (troops > view.gameData.troops[dateIdx][0]) {
                                        troops = view.gameData.troops[dateIdx][0];
                                    }
                                    view.gameData.troops[dateIdx][0] = view.gameData.troops[dateIdx][0] - troops;
                                    int[] troopRow = view.gameData.troops[dateIdx];
                                    // The army is stored one column after its slot, so slot 0's
                                    // soldiers sit in troops[area][1] and column 0 stays the
                                    // garrison.
                                    slotPos++;
                                    troopRow[slotPos] = troops;
                                    // Only marches from or to area 0 are announced.
                                    if (dateIdx == 0 || womaTarget == 0) {
                                        view.eventMessage = GameData2.countryNames[dateIdx] + "の" + GameData2.unitNames[checkUnit]
                                                + "が、\n" + GameData2.countryNames[womaTarget] + "に向けて出陣！";
                                        // optionSlot sets how long the notice stays: 長 (0) gives
                                        // 150, 中 (1) 100, 短 (2) 50 and 無 (3) 0.
                                        view.effectTimer = (3 - view.optionSlot) * 50;
                                    }
                                }
                                break;
                            }
                            slotPos++;
                            if (slotPos >= view.gameData.areaSlots[dateIdx].length) {
                                slotPos = 0;
                            }
                        }
                    }
                }
            }

            // The minute digits reach 60 only through the per-minute increment, so 1360 rolls to
            // 1400 here, once per hour. The hourly counters below stop at 0.
            if (view.gameData.vars[3] % 100 == 60) {
                view.gameData.vars[3] = ((view.gameData.vars[3] / 100) * 100) + 100;
                if (view.gameData.vars[60] > 0) {
                    view.gameData.vars[60]--;
                }
                if (view.gameData.vars[70] > 0) {
                    view.gameData.vars[70]--;
                }
                if (view.gameData.vars[73] > 0) {
                    view.gameData.vars[73]--;
                }
                if (view.gameData.vars[74] > 0) {
                    view.gameData.vars[74]--;
                }
                if (view.gameData.vars[75] > 0) {
                    view.gameData.vars[75]--;
                }
                if (view.gameData.vars[76] > 0) {
                    view.gameData.vars[76]--;
                }
                if (view.gameData.vars[136] > 0) {
                    view.gameData.vars[136]--;
                }
                if (view.gameData.vars[145] > 0) {
                    view.gameData.vars[145]--;
                }
                if (view.gameData.vars[147] > 0) {
                    view.gameData.vars[147]--;
                }
                // At 6:00, units are placed and the lists cleared (on the field only), then the
                // day's lists are filled.
                if (view.gameData.vars[3] == 600) {
                    if (view.gameData.vars[23] == 0) {
                        processFieldTurn(view, false);
                    }
                    assignAreaUnits(view);
                }

                // 2400 becomes 0 on the next day and the daily upkeep follows; new target times
                // are drawn first.
                if (view.gameData.vars[3] == 2400) {
                    view.gameData.vars[2]++;
                    view.gameData.vars[3] = 0;
                    randomizeTargets(view);
                    // dayShopSales is read before tonight's rent and dividends are paid. It holds
                    // only what changeGold added during the day, and vars[33] is cleared further
                    // down.
                    int dayShopSales = view.gameData.vars[33];
                    int pendingSlot = -1;
                    int dayDividends = 0;
                    int rentComplaint = 0;
                    int dayRent = 0;
                    // Rent: each tenant pays rents for its slot. A tenant who cannot pay has
                    // the sum added to stats[24] instead.
                    for (int unit = 2; unit < 81; unit++) {
                        if (view.playerData[unit].stats[22] > 2) {
                            int income = view.gameData.rents[view.playerData[unit].stats[22] - 3];
                            if (view.playerData[unit].pools[0] < income) {
                                view.playerData[unit].stats[24] += income;
                                pendingSlot = unit;
                            } else {
                                changeGold(view, income);
                                view.playerData[unit].pools[0] -= income;
                                dayRent += income;
                            }

                            // A rent above getDefenseBonus/50 + 5 lowers the tenant's stats[19] by
                            // 2. Facilities worth 500 allow a rent of 15, so a rent of 20 counts
                            // as a complaint.
                            if (income > (getDefenseBonus(view, unit) / 50) + 5) {
                                adjustMorale(view, unit, -2);
                                rentComplaint = 1;
                            }

                            // The slot's slotTaxes serves as its sales here. Kinds 1..6 pay a
                            // share set by how many of items 275..280 the hero holds, capped at 20
                            // percent: 400 in sales with 12 held pays 48. Kind 0 pays nothing.
                            int sales = view.gameData.slotTaxes[view.playerData[unit].stats[22] - 3];
                            int taxRate;
                            switch (view.gameData.areaKinds[view.playerData[unit].stats[22] - 3]) {
                                case 1:
                                    taxRate = view.gameData.itemCounts[275];
                                    break;
                                case 2:
                                    taxRate = view.gameData.itemCounts[276];
                                    break;
                                case 3:
                                    taxRate = view.gameData.itemCounts[277];
                                    break;
                                case 4:
                                    taxRate = view.gameData.itemCounts[278];
                                    break;
                                case 5:
                                    taxRate = view.gameData.itemCounts[279];
                                    break;
                                case 6:
                                    taxRate = view.gameData.itemCounts[280];
                                    break;
                                default:
                                    taxRate = -1;
                                    break;
                            }

                            if (taxRate != -1) {
                                if (taxRate > 20) {
                                    taxRate = 20;
                                }
                                int sVal = sales * taxRate / 100;
                                if (sVal > 0) {
                                    dayDividends += sVal;
                                    changeGold(view, sales * taxRate / 100);
                                    view.playerData[unit].pools[0] -= (taxRate * sales) / 100;
                                }
                            }
                        }

                        // Each unit's gold is clamped at 0 after the day's charges.
                        if (view.playerData[unit].pools[0] < 0) {
                            view.playerData[unit].pools[0] = 0;
                        }
                    }

                    int chestGold;
                    if (view.gameData.vars[20] != -1) {
                        // Bodyguard 26 at story step 20 is paid at most 1, matching the rate of 1
                        // that getRentCost gives in that state.
                        if (view.gameData.vars[20] == 26 && view.gameData.vars[31] == 20 && view.gameData.vars[62] > 1) {
                            view.gameData.vars[62] = 1;
                        }

                        // The pay in vars[62] is limited to the hero's gold. stats[36] goes up
                        // once per paid day and feeds getRentCost.
                        chestGold = view.gameData.vars[62];
                        if (chestGold > view.playerData[0].pools[0]) {
                            chestGold = view.playerData[0].pools[0];
                        }

                        // The hero pays first, and the bodyguard receives exactly the amount paid.
                        changeGold(view, -chestGold);
                        view.playerData[view.gameData.vars[20]].pools[0] += chestGold;
                        view.playerData[view.gameData.vars[20]].stats[36]++;
                        if (view.gameData.vars[61] > 0) {
                            view.gameData.vars[61]--;
                        }
                    } else {
                        chestGold = 0;
                    }

                    // totals[9] keeps the best day's takings.
                    if (dayShopSales > view.gameData.totals[9]) {
                        view.gameData.totals[9] = dayShopSales;
                    }

                    view.gameData.vars[33] = 0;
                    view.message = "本日の店の売上は" + dayShopSales + "Gでした。\n";
                    // The report scene is set first, and its text is then built up line by line in
                    // message.
                    view.changeScene(95);
                    if (dayRent != 0) {
                        view.message += "家賃収入が" + dayRent + "Gありました。\n";
                    }
                    if (dayDividends != 0) {
                        view.message += "株の配当が" + dayDividends + "Gありました。\n";
                    }
                    if (pendingSlot != -1) {
                        view.message += "家賃を滞納している人がいます。\n";
                    }
                    if (rentComplaint != 0) {
                        view.message += "家賃に不満な人と友好低下。\n";
                    }
                    if (chestGold != 0) {
                        view.message += "用心棒に給料" + chestGold + "Gを支払いました。\n";
                    }

                    view.message += "本日の支出は" + view.gameData.vars[72] + "Gでした。\n";
                    // From story step 10, the hero pays vars[77] percent of takings plus rent
                    // minus spending, capped at the hero's gold. 1000 + 200 - 300 at 30 percent is
                    // 270, and it goes to the treasury totals[1].
                    if (view.gameData.vars[31] > 9) {
                        int tax = (dayShopSales + dayRent - view.gameData.vars[72]) * view.gameData.vars[77] / 100;
                        if (tax > 0) {
                            if (tax > view.playerData[0].pools[0]) {
                                tax = view.playerData[0].pools[0];
                            }
                            changeGold(view, -tax);
                            view.gameData.totals[1] += tax;
                            view.message += "あなたの店の税金" + GameUtil.padNumber(5, tax) + "G\n";
                        }

                        view.gameData.vars[72] = 0;
                        int streetTax = 0;
                        // Each slot's sales are taxed at the same rate, capped at the tenant's
                        // gold. slotTaxes is cleared only here, so before step 10 it builds up
                        // from day to day.
                        for (int slot = 0; slot < view.gameData.slotTaxes.length; slot++) {
                            int slotUnit = view.gameData.slotUnits[slot];
                            int slotAmount = view.gameData.slotTaxes[slot] * view.gameData.vars[77] / 100;
                            if (slotAmount > 0 && slotUnit != -1) {
                                if (slotAmount > view.playerData[slotUnit].pools[0]) {
                                    slotAmount = view.playerData[slotUnit].pools[0];
                                }
                                view.playerData[slotUnit].pools[0] -= slotAmount;
                                view.gameData.totals[1] += slotAmount;
                                streetTax += slotAmount;
                            }
                            view.gameData.slotTaxes[slot] = 0;
                        }

                        if (streetTax > 0) {
                            view.message += "街の住人の税金　" + GameUtil.padNumber(5, streetTax) + "G\n";
                        }
                        // The treasury spends 50..79 percent on soldiers at 20 gold each: 1000
                        // with factor 60 spends 600 for 30 soldiers. When the amount drawn is
                        // under 20, nothing is spent.
                        int hires = view.gameData.totals[1] * (view.randomInt(30) + 50) / 100;
                        int hired = hires / 20;
                        if (hired > 0) {
                            view.message += "パロデラは" + hired + "人の兵を雇用。\n";
                            int[] troopRow = view.gameData.troops[0];
                            troopRow[0] = hired + troopRow[0];
                            view.gameData.totals[1] -= hires;
                        }

                        // From step 10 on, areas 1..5 also gain 1..15 soldiers a day.
                        for (int area = 1; area < 6; area++) {
                            view.gameData.troops[area][0] += view.randomInt(15) + 1;
                        }

                        // 60..79 percent of the remaining treasury is split in thirds among area
                        // 0's first two slot units and unit 15. The treasury itself is not
                        // reduced.
                        int bonus = view.gameData.totals[1] * (view.randomInt(20) + 60) / 100;
                        view.playerData[view.gameData.areaSlots[0][0]].pools[0] += bonus / 3;
                        view.playerData[view.gameData.areaSlots[0][1]].pools[0] += bonus / 3;
                        view.playerData[15].pools[0] += bonus / 3;
                    }

                    view.gameData.vars[72] = 0;
                    // A loan becomes vars[154]/20 soldiers in area vars[153]. Negating the amount
                    // makes it fail the > -1 test on later days, so a positive loan pays out once.
                    if (view.gameData.vars[154] > -1) {
                        int loan = view.gameData.vars[154] / 20;
                        view.message += GameData2.countryNames[view.gameData.vars[153]] + "は" + view.gameData.playerName + "が\n"
                                + "貸した金で" + loan + "人の兵を雇用。\n";
                        int[] troopRow = view.gameData.troops[view.gameData.vars[153]];
                        troopRow[0] = loan + troopRow[0];
                        view.gameData.vars[154] *= -1;
                    }

                    // An area led by another breaks away when it has at least 100 soldiers and
                    // either more than its leader's garrison divided by 3..5, or wins a one-in-12
                    // draw.
                    for (int area = 1; area < 6; area++) {
                        if (view.gameData.factionLeader[area] != area && view.gameData.troops[area][0] >= 100
                                && (view.gameData.troops[area][0] > view.gameData.troops[view.gameData.factionLeader[area]][0] / (view.randomInt(3) + 3)
                                        || view.randomInt(12) == 0)) {
                            view.message += GameData2.countryNames[area] + "が"
                                    + GameData2.countryNames[view.gameData.factionLeader[area]] + "\n"
                                    + "の支配から独立しました！\n";
                            view.gameData.factionLeader[area] = area;
                            // While vars[148] is active, independence raises that area's value,
                            // vars[147 + area], by 12..17, capped at 100.
                            if (view.gameData.vars[148] != -1) {
                                int varIdx = (area - 1) + 148;
                                view.gameData.vars[varIdx] += view.randomInt(6) + 12;
                                if (view.gameData.vars[varIdx] > 100) {
                                    view.gameData.vars[varIdx] = 100;
                                }
                            }
                        }
                    }

                    // The truce ends on the day vars[119] counts down to 0.
                    if (view.gameData.vars[119] > 0 && --view.gameData.vars[119] <= 0) {
                        view.message += GameData2.countryNames[view.gameData.vars[118]] + "との休戦期間が\n"
                                + "終わりました。\n";
                        view.gameData.vars[118] = -1;
                    }

                    if (view.gameData.vars[122] > 0 && --view.gameData.vars[122] <= 0) {
                        view.gameData.vars[120] = -1;
                        view.gameData.vars[121] = -1;
                        view.message += "密書クエストの効果が消えました。\n";
                    }

                    // Each escort entry counts its days in vars[55+k]. At 0 the unit is reset and
                    // all three values of the entry go back to -1.
                    for (int k = 0; k < 3; k++) {
                        if (view.gameData.vars[k + 49] != -1) {
                            if (--view.gameData.vars[k + 55] <= 0) {
                                view.message += GameData2.unitNames[view.gameData.vars[k + 49]] + "が釈放されました。\n";
                                view.payAmount = 0;
                                UnitBehavior.resetUnit(view, view.gameData.vars[k + 49]);
                                view.gameData.vars[k + 49] = -1;
                                view.gameData.vars[k + 52] = -1;
                                view.gameData.vars[k + 55] = -1;
                            }
                        }
                    }

                    for (int unit = 2; unit < 81; unit++) {
                        if (view.playerData[unit].stats[25] == 1) {
                            if (view.playerData[unit].stats[22] > 2
                                    && view.gameData.areaKinds[view.playerData[unit].stats[22] - 3] == 1) {
                                // A tenant of a kind-1 building converts its items 189..192 into
                                // 203..206 one for one, and gains 2 experience if anything
                                // changed. For example, 3 of item 190 become 3 of item 204.
                                int changed = 0;
                                for (int k = 0; k < 4; k++) {
                                    int stat = getItemCount(view, unit, k + 189);
                                    if (stat > 0) {
                                        addItem(view, unit, k + 189, -stat);
                                        addItem(view, unit, k + 203, stat);
                                        changed = 1;
                                    }
                                }
                                if (changed != 0) {
                                    addExperience(view, unit, 2);
                                }
                            }

                            // stats[37] keeps the status kind in the hundreds and the days left in
                            // the units, so 203 is kind 2 with 3 days. New cases start at
                            // 201..205, with a one-in-27 daily chance; unit 25 is exempt.
                            if (view.playerData[unit].stats[37] == 0 && unit != 25) {
                                if (view.randomInt(27) == 0) {
                                    if (unit == view.gameData.vars[20] || unit == view.gameData.vars[27] || unit == 29) {
                                        // Bit 13 of the slot flags halves the chance.
                                        // slotFlags[14] counts for the companions and the child,
                                        // and the tenant's own slot for everyone else.
                                        if (((view.gameData.slotFlags[14] >> 13) & 1) != 1 || view.randomInt(2) != 0) {
                                            view.playerData[unit].stats[37] = view.randomInt(5) + 201;
                                            view.message += getUnitName(view, unit) + "が風邪をひきました。\n";
                                        }
                                    } else {
                                        if (!(view.playerData[unit].stats[22] > 2
                                                && ((view.gameData.slotFlags[view.playerData[unit].stats[22] - 3] >> 13) & 1) == 1
                                                        && view.randomInt(2) == 0)) {
                                            view.playerData[unit].stats[37] = view.randomInt(5) + 201;
                                        }
                                    }
                                }
                            } else {
                                // Counts down daily. At a multiple of 100 the status ends, and
                                // only the companions' recovery is reported, using
                                // conditionNames[kind].
                                view.playerData[unit].stats[37]--;
                                if (view.playerData[unit].stats[37] % 100 == 0) {
                                    if (unit == view.gameData.vars[20]
                                            || unit == view.gameData.vars[27]
                                            || unit == 29) {
                                        view.message += getUnitName(view, unit) + "の"
                                                + GameData2.conditionNames[view.playerData[unit].stats[37] / 100] + "が治りました。\n";
                                    }
                                    view.playerData[unit].stats[37] = 0;
                                }
                            }

                            // Units without a slot gain 1..3 in stats[34], capped at 100.
                            if (view.playerData[unit].stats[22] < 3 && view.playerData[unit].stats[29] == 1) {
                                view.playerData[unit].stats[34] += view.randomInt(3) + 1;
                                if (view.playerData[unit].stats[34] > 100) {
                                    view.playerData[unit].stats[34] = 100;
                                }
                            }
                        }
                    }

                    // Every tenth day, each area with a positive debtBalance takes a tenth of it
                    // (at least 1) from debtTimer, and any shortfall is removed from the balance.
                    // With a balance of 50 and a timer of 3, 5 is taken, the timer drops to -2, 2
                    // are removed and 48 remain.
                    if (view.gameData.vars[2] % 10 == 0) {
                        for (int area = 0; area < 10; area++) {
                            if (view.gameData.debtBalance[area] > 0) {
                                int payment = view.gameData.debtBalance[area] / 10;
                                if (payment < 1) {
                                    payment = 1;
                                }
                                view.gameData.debtTimer[area] -= payment;
                                if (view.gameData.debtTimer[area] < 0) {
                                    int unpaid = -view.gameData.debtTimer[area];
                                    if (view.gameData.debtBalance[area] < unpaid) {
                                        unpaid = view.gameData.debtBalance[area];
                                    }

                                    view.message += GameData2.monsterNames[GameData2.ranchMonsters[area]][0]
                                            + "が" + unpaid + "匹、餓死しました。\n";
                                    view.gameData.debtBalance[area] -= unpaid;
                                    view.gameData.debtTimer[area] = 0;
                                }
                            }
                        }
                    }

                    // A fashion lasts vars[156] days. With none running, each day has a one-in-6
                    // chance to start one from bloomItems for 1..3 days.
                    if (view.gameData.vars[155] != -1) {
                        if (--view.gameData.vars[156] <= 0) {
                            view.message += GameData2.itemNames[view.gameData.vars[155]] + "のブームが終わりました。\n";
                            view.gameData.vars[155] = -1;
                            view.gameData.vars[156] = -1;
                        }
                    } else if (view.randomInt(6) == 0) {
                        view.gameData.vars[155] = GameData2.bloomItems[view.randomInt(GameData2.bloomItems.length)];
                        view.gameData.vars[156] = view.randomInt(3) + 1;
                        view.message += GameData2.itemNames[view.gameData.vars[155]] + "がブームのようです！\n"
                                + "買い求める人が多く訪れるでしょう。\n";
                    }

                    // Facility bits per slot: bit 12 clears status kind 1 and bit 14 adds 30 gold
                    // a day. On the last entry, bit 12 covers the bodyguard and spouse, and bit 14
                    // covers them and the child; on the other entries both bits apply to the
                    // slot's tenant.
                    for (int k = 0; k < view.gameData.slotFlags.length; k++) {
                        if (k == view.gameData.slotFlags.length - 1) {
                            if (((view.gameData.slotFlags[k] >> 12) & 1) == 1) {
                                if (view.gameData.vars[20] != -1 && view.playerData[view.gameData.vars[20]].stats[37] / 100 == 1) {
                                    view.playerData[view.gameData.vars[20]].stats[37] = 0;
                                    view.message += getUnitName(view, view.gameData.vars[20]) + "の酔いが風呂で醒めました。\n";
                                }
                                if (view.gameData.vars[27] != -1 && view.playerData[view.gameData.vars[27]].stats[37] / 100 == 1) {
                                    view.playerData[view.gameData.vars[27]].stats[37] = 0;
                                    view.message += getUnitName(view, view.gameData.vars[27]) + "の酔いが風呂で醒めました。\n";
                                }
                            }

                            if (((view.gameData.slotFlags[k] >> 14) & 1) == 1) {
                                if (view.gameData.vars[20] != -1) {
                                    view.playerData[view.gameData.vars[20]].pools[0] += 30;
                                }
                                if (view.gameData.vars[27] != -1) {
                                    view.playerData[view.gameData.vars[27]].pools[0] += 30;
                                }
                                if (view.gameData.vars[28] != -1) {
                                    view.playerData[29].pools[0] += 30;
                                }
                            }
                        } else {
                            int unit = view.gameData.slotUnits[k];
                            if (unit != -1) {
                                if (((view.gameData.slotFlags[k] >> 12) & 1) == 1
                                        && view.playerData[unit].stats[37] / 100 == 1) {
                                    view.playerData[unit].stats[37] = 0;
                                }
                                if (((view.gameData.slotFlags[k] >> 14) & 1) == 1) {
                                    view.playerData[unit].pools[0] += 30;
                                }
                            }
                        }
                    }

                    boolean wifeStood = false;
                    if (view.gameData.vars[29] >= 0) {
                        // vars[29] counts up daily and the wife stands at 10005. From 10000 on, an
                        // empty childName sends the count back to 2.
                        if (++view.gameData.vars[29] >= 10000 && view.gameData.childName.equals("")) {
                            view.gameData.vars[29] = 2;
                        }
                        // At 10005 the child joins. vars[28] becomes 29, and unit 29 goes to
                        // (11,11) in state 12 with stats[19] at 100. vars[29] becomes -1, which
                        // ends the count. Any waiting report is shown before the fade and then
                        // replaced by the announcement.
                        if (view.gameData.vars[29] >= 10005) {
                            wifeStood = true;
                            if (!view.message.equals("")) {
                                view.drawFrame();
                                GameUtil.waitForSignal(view);
                            }
                            GameUtil.fadeScreen(view, 0);
                            view.gameData.vars[28] = 29;
                            view.playerData[29].stats[25] = 1;
                            view.playerData[29].stats[0] = 11;
                            view.playerData[29].stats[1] = 11;
                            view.playerData[29].stats[2] = 1;
                            view.gameData.vars[29] = -1;
                            view.playerData[29].stats[19] = 100;
                            view.playerData[29].stats[3] = 12;
                            if (view.gameData.vars[41] == 0) {
                                view.playerData[29].stats[32] = 100;
                            } else {
                                view.playerData[29].stats[33] = 100;
                            }
                            view.message = view.gameData.childName + "が立てるようになりました。\n"
                                    + "これからは一緒に戦闘にも\n"
                                    + "行けます。";
                            view.changeScene(92);
                            GameUtil.fadeScreen(view, 1);
                            GameUtil.sleepScaled(view, 1000L);
                        }
                    }
                    // Otherwise the daily report is drawn and held for a second.
                    if (!wifeStood) {
                        view.drawFrame();
                        GameUtil.sleepScaled(view, 1000L);
                        view.pendingInput = 0;
                    }

                    // A chest is added every third day, or every second day from stage 3 on.
                    int interval = 3;
                    if (getGameStage(view) >= 3) interval = 2;
                    if (view.gameData.vars[2] % interval == 0) {
                        placeChest(view);
                    }
                    // A new enemy spot every fourth day, only while none is placed.
                    if (view.gameData.vars[2] % 4 == 0 && view.gameData.vars[34] == -1) {
                        placeEnemy(view, true);
                    }

                    // The field map is selected for the loop so that getTileType reads fieldMap.
                    // Cell (row, col) of effectTimers is the field cell offset by 9 on both axes.
                    int savedMap = view.gameData.vars[23];
                    view.gameData.vars[23] = 0;
                    for (int row = 0; row < view.gameData.effectTimers.length; row++) {
                        for (int col = 0; col < view.gameData.effectTimers[0].length; col++) {
                            if (view.gameData.effectTimers[row][col] > 0) {
                                // A timer on a cell that is no longer tile 18 is dropped.
                                if (getTileType(view, col + 8 + 1, row + 8 + 1) != 18) {
                                    view.gameData.effectTimers[row][col] = 0;
                                } else {
                                    view.gameData.effectTimers[row][col]--;
                                    // The timer counts down once a day. At each multiple of 10,
                                    // its tens digit picks the new tile and the timer ends: from
                                    // 31, the next day gives 30 and tile 20. A timer that runs
                                    // down to 0 stops without changing the tile.
                                    if (view.gameData.effectTimers[row][col] % 10 == 0) {
                                        int newTile = -1;
                                        if (view.gameData.effectTimers[row][col] / 10 == 1) {
                                            newTile = 60;
                                        } else if (view.gameData.effectTimers[row][col] / 10 == 2) {
                                            newTile = 19;
                                        } else if (view.gameData.effectTimers[row][col] / 10 == 3) {
                                            newTile = 20;
                                        } else if (view.gameData.effectTimers[row][col] / 10 == 4) {
                                            newTile = 21;
                                        } else if (view.gameData.effectTimers[row][col] / 10 == 5) {
                                            newTile = 57;
                                        } else if (view.gameData.effectTimers[row][col] / 10 == 6) {
                                            newTile = 61;
                                        } else if (view.gameData.effectTimers[row][col] / 10 == 7) {
                                            newTile = 8;
                                        } else if (view.gameData.effectTimers[row][col] / 10 == 8) {
                                            newTile = 5;
                                        }
                                        if (newTile != -1) {
                                            view.gameData.fieldMap[row + 8 + 1][col + 8 + 1] = newTile;
                                            view.gameData.effectTimers[row][col] = 0;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    view.gameData.vars[23] = savedMap;

                    // vars[113] is drawn from 11 up to patterns.length - 2, and vars[114] from 11
                    // up within the pattern width of 8 cells per word. The draw needs stage 2 or
                    // above, or vars[106] other than 1.
                    if (view.gameData.vars[113] == -1 && (getGameStage(view) > 1 || view.gameData.vars[106] != 1)) {
                        view.gameData.vars[113] = view.randomInt(GD.patterns.length - 1 - 11) + 11;
                        view.gameData.vars[114] = view.randomInt(GD.patterns[0].length * 8 - 1 - 11) + 11;
                    }

                    // For each item 266 held, up to 10 of item 144 become item 169. With 2 held
                    // and 15 of item 144, 10 convert, then 5.
                    int chargeCount = getItemCount(view, 0, 266);
                    for (int n = 0; n < chargeCount; n++) {
                        int charge = getItemCount(view, 0, 144);
                        if (charge > 10) charge = 10;
                        addItem(view, 0, 144, -charge);
                        addItem(view, 0, 169, charge);
                    }

                    // vars[146] restarts at 0 each day.
                    view.gameData.vars[146] = 0;
                    // Each value drifts by -2..+2 within 1..100. At 100, a one-in-4 draw drops it
                    // by 0..99; at 1, a one-in-4 draw raises it by 0..99.
                    if (view.gameData.vars[148] != -1) {
                        for (int k = 148; k <= 152; k++) {
                            view.gameData.vars[k] += 2 - view.randomInt(5);
                            if (view.gameData.vars[k] > 100) {
                                view.gameData.vars[k] = 100;
                            }
                            if (view.gameData.vars[k] < 1) {
                                view.gameData.vars[k] = 1;
                            }
                            if (view.gameData.vars[k] == 100 && view.randomInt(4) == 0) {
                                view.gameData.vars[k] -= view.randomInt(100);
                            }
                            if (view.gameData.vars[k] == 1 && view.randomInt(4) == 0) {
                                view.gameData.vars[k] += view.randomInt(100);
                            }
                        }
                    }
                }
                // Asks for a garbage collection on each hour roll.
                System.gc();
            }
        }
    }

    /**
     * A unit can be picked once per pass (goFlag), and only when stats[25] == 1. Companions in
     * states 10..12 qualify only on the field. Others need canWander, state 0 or 9, and stats[29]
     * == 1.
     */
    private static boolean isAvailableForMove(GameView view, int pl, boolean[] goFlag) {
        boolean result = false;
        if (!goFlag[pl] && view.playerData[pl].stats[25] == 1) {
            if (view.playerData[pl].stats[3] == 10 || view.playerData[pl].stats[3] == 11
                    || view.playerData[pl].stats[3] == 12) {
                if (view.gameData.vars[23] == 0) {
                    result = true;
                }
            } else if (canWander(view, pl) && (view.playerData[pl].stats[3] == 0
                    || view.playerData[pl].stats[3] == 9)
                    && view.playerData[pl].stats[29] == 1) {
                result = true;
            }
        }
        return result;
    }

    public static boolean canWander(GameView view, int pl) {
        boolean result = true;
        int s = getOccupation(view, pl);
        // Applies to units whose home area is led by neither area 0 nor area 0's leader. Such
        // units that hold a slot there or are listed in castleLordIds may not wander. Units 32, 33,
        // 46, 47 and 54 are also kept home.
        if (s != 0 && view.gameData.factionLeader[s] != 0
                && (view.gameData.factionLeader[0] == 0 || s != view.gameData.factionLeader[0])) {
            if (findSlotIndex(view, pl) == -1 && !isSpecialUnit(view, pl)) {
                if (pl == 32 || pl == 33 || pl == 46 || pl == 47 || pl == 54) {
                    result = false;
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Fills the per-area lists at 6:00. Each list entry takes the first suitable unit from a
     * random starting id, trying up to 79 ids and wrapping from 80 to 2. A unit goes into one list
     * at most, checked through the assigned flags and a scan of every list.
     */
    private static void assignAreaUnits(GameView view) {
        try {
            boolean[] assigned = new boolean[81];
            // Only positions 1..6 are shuffled, so area 2 always comes first in the area loop.
            int[] areaOrder = new int[]{2, 1, 3, 4, 5, 6, 7};
            // slotBase gives each area's first vars index and slotCount the length of its list;
            // processFieldTurn clears the same ranges.
            int[] slotBase = new int[8];
            slotBase[1] = 79;
            slotBase[2] = 83;
            slotBase[3] = 87;
            slotBase[4] = 91;
            slotBase[5] = 93;
            slotBase[6] = 97;
            slotBase[7] = 100;
            int[] slotCount = new int[8];
            slotCount[1] = 4;
            slotCount[2] = 2;
            slotCount[3] = 4;
            slotCount[4] = 2;
            slotCount[5] = 4;
            slotCount[6] = 2;
            slotCount[7] = 4;
            // townCount is the number of areas with a positive debtBalance. Area 7's list length
            // is drawn from it.
            int townCount = 0;
            for (int idx = 0; idx < view.gameData.debtBalance.length; idx++) {
                if (view.gameData.debtBalance[idx] > 0) {
                    townCount++;
                }
            }
            for (int i = 0; i < areaOrder.length * 3; i++) {
                int posA = view.randomInt(areaOrder.length - 1) + 1;
                int posB = view.randomInt(areaOrder.length - 1) + 1;
                int swap = areaOrder[posA];
                areaOrder[posA] = areaOrder[posB];
                areaOrder[posB] = swap;
            }
            // The pair vars[85..86] is filled first while a kind-3 slot has a tenant. Units placed
            // there get stats[18] in 14:00..16:59.
            int s = countAreaUnits(view, 3);
            if (s != -1 && view.gameData.slotUnits[s] != -1) {
                for (int idx = 0; idx < 2; idx++) {
                    if (view.gameData.vars[idx + 85] == -1) {
                        // The pair takes units with no building or a kind-0 one that have no
                        // status kind 3, are not marching or escorted, can move
                        // (isAvailableForMove) and are in no list yet.
                        int unit = view.randomInt(81);
                        for (int tries = 0; tries < 79; tries++) {
                            int kind = -1;
                            if (view.playerData[unit].stats[22] > 2) {
                                kind = view.gameData.areaKinds[view.playerData[unit].stats[22] - 3];
                            }
                            if ((kind == -1 || kind == 0) && view.playerData[unit].stats[37] / 100 != 3
                                    && view.playerData[unit].stats[3] != 14 && view.playerData[unit].stats[3] != 15
                                    && !isEscorted(view, unit) && isAvailableForMove(view, unit, assigned)) {
                                boolean man = false;
                                for (int order = 0; order < areaOrder.length; order++) {
                                    for (int slot = 0; slot < slotCount[areaOrder[order]]; slot++) {
                                        if (view.gameData.vars[slotBase[areaOrder[order]] + slot] == unit) {
                                            man = true;
                                            break;
                                        }
                                    }
                                    if (man) {
                                        break;
                                    }
                                }
                                if (!man) {
                                    view.gameData.vars[idx + 85] = unit;
                                    assigned[unit] = true;
                                    view.playerData[unit].stats[18] = 1400 + (view.randomInt(3) * 100) + view.randomInt(60);
                                    break;
                                }
                            }
                            unit++;
                            if (unit >= 81) {
                                unit = 2;
                            }
                        }
                    }
                }
            }
            for (int idx = 0; idx < areaOrder.length; idx++) {
                int area = areaOrder[idx];
                int areaSlot = countAreaUnits(view, area);
                // Area 7 is always attempted. Other areas are filled only when the slot that
                // countAreaUnits picks for their kind has a tenant.
                if (area == 7 || (areaSlot != -1 && view.gameData.slotUnits[areaSlot] != -1)) {
                    int count = slotCount[area];
                    // Area 7 gets randomInt(townCount / 2) entries, at most 4.
                    if (area == 7) {
                        count = view.randomInt(townCount / 2);
                        if (count > 4) {
                            count = 4;
                        }
                    }
                    for (int q = 0; q < count; q++) {
                        if (view.gameData.vars[slotBase[area] + q] == -1) {
                            int unit = view.randomInt(81);
                            for (int tries = 0; tries < 79; tries++) {
                                int kind = -1;
                                // Units already in the kind-3 pair are skipped.
                                if (view.gameData.vars[85] != unit && view.gameData.vars[86] != unit) {
                                    if (view.playerData[unit].stats[22] > 2) {
                                        kind = view.gameData.areaKinds[view.playerData[unit].stats[22] - 3];
                                    }
                                    if ((kind == -1 || kind == 0) && view.playerData[unit].stats[3] != 14
                                            && view.playerData[unit].stats[3] != 15
                                            && !isEscorted(view, unit) && isAvailableForMove(view, unit, assigned)) {
                                        boolean man2 = false;
                                        int morale = view.playerData[unit].stats[34];
                                        // Area 2 takes only units with status kind 2 or 3. Areas
                                        // 1, 3, 4, 5 and 6 refuse units with stats[34] below 20.
                                        // Area 3 also refuses all units while vars[85] is unset,
                                        // and area 1 also refuses unit 29.
                                        if (area == 2 && view.playerData[unit].stats[37] / 100 != 3 && view.playerData[unit].stats[37] / 100 != 2) {
                                            man2 = true;
                                        }
                                        if (area == 3 && (view.gameData.vars[85] == -1 || morale < 20)) {
                                            man2 = true;
                                        }
                                        if (area == 5 && morale < 20) {
                                            man2 = true;
                                        }
                                        if (area == 4 && morale < 20) {
                                            man2 = true;
                                        }
                                        if (area == 6 && morale < 20) {
                                            man2 = true;
                                        }
                                        if (area == 1 && (unit == 29 || morale < 20)) {
                                            man2 = true;
                                        }
                                        // Area 7 refuses a candidate when vars[14] is at most a
                                        // random number below housePositions.length, or when
                                        // randomInt(50) is at most vars[71]. With vars[71] at 10,
                                        // the second test alone refuses 11 draws in 50.
                                        if (area == 7 && (view.gameData.vars[14] <= view.randomInt(GD.housePositions.length) || view.randomInt(50) <= view.gameData.vars[71])) {
                                            man2 = true;
                                        }
                                        if (!man2) {
                                            boolean man3 = false;
                                            for (int order = 0; order < areaOrder.length; order++) {
                                                for (int slot = 0; slot < slotCount[areaOrder[order]]; slot++) {
                                                    if (view.gameData.vars[slotBase[areaOrder[order]] + slot] == unit) {
                                                        man3 = true;
                                                        break;
                                                    }
                                                }
                                                if (man3) {
                                                    break;
                                                }
                                            }
                                            if (!man3) {
                                                view.gameData.vars[slotBase[area] + q] = unit;
                                                assigned[unit] = true;
                                                // Units without a room are topped up to a minimum
                                                // gold for the area: twice itemPrices[206] for area
                                                // 1, then 50, 30, 10, 20 and 50 for areas 2..6, and
                                                // vars[71] for area 7.
                                                if (view.playerData[unit].stats[22] < 3) {
                                                    switch (area) {
                                                        case 1:
                                                            if (view.playerData[unit].pools[0] < GameData2.itemPrices[206] * 2) {
                                                                view.playerData[unit].pools[0] = GameData2.itemPrices[206] * 2;
                                                            }
                                                            break;
                                                        case 2:
                                                            if (view.playerData[unit].pools[0] < 50) {
                                                                view.playerData[unit].pools[0] = 50;
                                                            }
                                                            break;
                                                        case 3:
                                                            if (view.playerData[unit].pools[0] < 30) {
                                                                view.playerData[unit].pools[0] = 30;
                                                            }
                                                            break;
                                                        case 4:
                                                            if (view.playerData[unit].pools[0] < 10) {
                                                                view.playerData[unit].pools[0] = 10;
                                                            }
                                                            break;
                                                        case 5:
                                                            if (view.playerData[unit].pools[0] < 20) {
                                                                view.playerData[unit].pools[0] = 20;
                                                            }
                                                            break;
                                                        case 6:
                                                            if (view.playerData[unit].pools[0] < 50) {
                                                                view.playerData[unit].pools[0] = 50;
                                                            }
                                                            break;
                                                        case 7:
                                                            if (view.playerData[unit].pools[0] < view.gameData.vars[71]) {
                                                                view.playerData[unit].pools[0] = view.gameData.vars[71];
                                                            }
                                                            break;
                                                    }
                                                }
                                                // Areas 3 and 5 also set a target time of
                                                // 8:00..11:59 in stats[18].
                                                if (area == 3 || area == 5) {
                                                    view.playerData[unit].stats[18] = 800 + (view.randomInt(4) * 100) + view.randomInt(60);
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                                unit++;
                                if (unit >= 81) {
                                    unit = 2;
                                }
                            }
                        }
                    }
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // An out-of-range index ends the pass, and the lists keep whatever was filled before
            // it.
            System.out.println("SetAreaGo ERROR!!!!!!!!!!!!!!!!!!!!!!");
            e.printStackTrace();
        }
    }

    /**
     * On the field everyone is visible, and on maps 1 and 2 no one is. In towns, a unit shows only
     * on its unitHomes map, and not when it is escorted, a companion, a tenant, or unit 38 away
     * on a mission. Unit 27 with vars[66] == 3 shows only on map vars[67].
     */
    public static boolean isVisible(GameView view, int pl) {
        boolean result = true;

        if (pl == 27 && view.gameData.vars[66] == 3) {
            if (view.gameData.vars[23] != view.gameData.vars[67]) {
                result = false;
            }
        } else if (view.gameData.vars[23] != 0) {
            if (view.gameData.vars[23] != 1 && view.gameData.vars[23] != 2) {
                if (isEscorted(view, pl)) {
                    result = false;
                } else if (pl == view.gameData.vars[20] || pl == view.gameData.vars[27]) {
                    result = false;
                } else if (view.playerData[pl].stats[22] > 2) {
                    result = false;
                } else {
                    if (pl == 38 && view.gameData.vars[168] > 0) {
                        result = false;
                    } else if (GameData2.unitHomes[pl][0] != view.gameData.vars[23]) {
                        result = false;
                    }
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Finds the unit in the cell ahead of pl. The direction comes from the hero's facing (unit 0's
     * stats[2]) whichever unit pl is. Returns -1 on maps 1 and 2.
     */
    public static int findTargetUnit(GameView view, int pl) {
        int tile;
        int vx = 0;
        int vy = 0;
        view.pincerFlag = false;

        if (view.gameData.vars[23] == 1 || view.gameData.vars[23] == 2) {
            return -1;
        } else {
            switch (view.playerData[0].stats[2]) {
                case 0:
                    vy = -1;
                    break;
                case 1:
                    vy = 1;
                    break;
                case 2:
                    vx = -1;
                    break;
                case 3:
                    vx = 1;
                    break;
            }

            // Each id is checked against both tests in turn, so the lowest matching id wins. If
            // the cell ahead is tile 4, 7 or one of 44..49, a unit two cells away also counts, and
            // pincerFlag is set.
            for (int i = 0; i < 81; i++) {
                if (i != pl && view.playerData[pl].stats[0] + vx == view.playerData[i].stats[0] && view.playerData[pl].stats[1] + vy == view.playerData[i].stats[1] && isVisible(view, i)) {
                    return i;
                }

                tile = getTileType(view, view.playerData[pl].stats[0] + vx, view.playerData[pl].stats[1] + vy);
                if ((tile == 7 || tile == 47 || tile == 48 || tile == 49 || tile == 44 || tile == 45 || tile == 46 || tile == 4)
                    && i != pl && view.playerData[pl].stats[0] + vx * 2 == view.playerData[i].stats[0]
                    && view.playerData[pl].stats[1] + vy * 2 == view.playerData[i].stats[1] && isVisible(view, i)) {
                    view.pincerFlag = true;
                    return i;
                }
            }

            return -1;
        }
    }

    /**
     * Returns the base tile of map vars[23] at (x,y), then applies the overlays: an event spot
     * gives 29 and a chest zone 33. Out-of-range coordinates return 0 at once, skipping the
     * overlays, and map 1 logs and returns 0.
     */
    public static int getTileType(GameView view, int x, int y) {
        int tile = 0;
        int mode = view.gameData.vars[23];
        switch (mode) {
            case 0:
                if (y >= 0 && y < view.gameData.fieldMap.length && x >= 0 && x < view.gameData.fieldMap[y].length) {
                    tile = view.gameData.fieldMap[y][x];
                    break;
                }
                return tile;
            case 1:
                System.out.println("getChikei ERROR! MAP_SOTO");
                return tile;
            case 2:
                if (y >= 0 && y < view.gameData.tiles.length && x >= 0 && x < view.gameData.tiles[y].length) {
                    tile = view.gameData.tiles[y][x];
                    break;
                }
                return tile;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                if (y >= 0 && y < view.gameData.townMap.length && x >= 0 && x < view.gameData.townMap[y].length) {
                    tile = view.gameData.townMap[y][x];
                    break;
                }
                return tile;
            default:
                tile = 0;
                break;
        }

        int areaCount = view.gameData.eventSpots[mode][0][0];
        for (int k = 0; k < areaCount; k++) {
            int spotX = view.gameData.eventSpots[mode][k + 1][0];
            int spotY = view.gameData.eventSpots[mode][k + 1][1];
            if (spotX != -1 && x == spotX && y == spotY) {
                return 29;
            }
        }

        // Chest zones count on every map except map 2, where they count only while vars[63] is 5.
        if (mode != 2 || view.gameData.vars[63] == 5) {
            int zoneCount = view.gameData.chestTable[mode][0][0];
            for (int z = 0; z < zoneCount; z++) {
                int zx = view.gameData.chestTable[mode][z + 1][0];
                int zy = view.gameData.chestTable[mode][z + 1][1];
                if (zx != -1 && x == zx && y == zy) {
                    return 33;
                }
            }
        }
        return tile;
    }

    /**
     * Reads the outside map. Each row of GD.patterns packs 8 cells per int as hex digits, with the
     * leftmost cell in the highest digit. Out-of-range coordinates are logged and return -1.
     */
    public static int getOutsideTile(GameView view, int x, int y) {
        int result = 25;

        if (y < 0 || y > GD.patterns.length - 1 || x < 0 || x > GD.patterns[y].length * 8 - 1) {
            System.out.println("getChikeiSoto range ERROR!!!!" + x + " " + y);
            return -1;
        }

        // shift is the number of digits to the right of the cell: x = 10 is digit 5 from the right
        // in word 1.
        int pattern = GD.patterns[y][x / 8];
        int shift = 7 - x % 8;
        int probe = pattern;
        int digits = 0;

        // Counting the hex digits lets a cell in the leading zero digits read as 0 without further
        // division.
        while (probe != 0) {
            probe /= 16;
            digits++;
        }

        int nibble = 0;
        // For example, 0x12345678 at x = 10 is divided by 16 five times, giving 0x123; its last
        // digit, 3, maps to tile 109.
        if (digits >= shift) {
            for (int i = 0; i < shift; i++) {
                pattern /= 16;
            }
            nibble = pattern % 16;
        }

        // Digits 1..8 map to tiles. 0 and 9..15 give 25, which isPassable rejects.
        switch (nibble) {
            case 1:
                result = 107;
                break;
            case 2:
                result = 108;
                break;
            case 3:
                result = 109;
                break;
            case 4:
                result = 110;
                break;
            case 5:
                result = 111;
                break;
            case 6:
                result = 112;
                break;
            case 7:
                result = 128;
                break;
            case 8:
                result = 80;
                break;
            default:
                result = 25;
                break;
        }

        return result;
    }

    /**
     * Tests whether unit pl can step by (x,y) onto tile m. A unit on the target cell sets
     * foundUnit and returns false; otherwise the result is isWalkableTile(m).
     */
    public static boolean findUnitAt(GameView view, int pl, int m, int x, int y) {
        boolean result = false;
        view.foundUnit = -1;

        for (int i = 0; i < 81; i++) {
            // For the hero, only visible units block. For other movers, every unit blocks except
            // those in states 0, 24 and 30, and the hero blocks them only on the field.
            if (pl != 0 || i == 0 || isVisible(view, i)) {
                int sts = view.playerData[i].stats[3];
                if ((pl == 0 || sts != 0) && (pl == 0 || sts != 24) && (pl == 0 || sts != 30)
                    && i != pl && view.playerData[pl].stats[0] + x == view.playerData[i].stats[0]
                    && view.playerData[pl].stats[1] + y == view.playerData[i].stats[1]
                    && (view.gameData.vars[23] == 0 || i != 0)) {
                    view.foundUnit = i;
                    return result;
                }
            }
        }

        result = isWalkableTile(view, m);
        return result;
    }

    /**
     * -1 counts as walkable, and tile 5 is walkable except on map 9.
     */
    public static boolean isWalkableTile(GameView view, int m) {
        boolean result = true;

        if (m != -1) {
            if (view.gameData.vars[23] == 9 && m == 5) {
                result = false;
            } else {
                switch (m) {
                    case 0:
                    case 1:
                    case 5:
                    case 6:
                    case 8:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 26:
                    case 30:
                    case 32:
                    case 33:
                    case 34:
                    case 36:
                    case 37:
                    case 39:
                    case 40:
                    case 41:
                    case 42:
                    case 43:
                    case 51:
                    case 53:
                    case 55:
                    case 57:
                    case 59:
                    case 60:
                    case 61:
                        break;
                    default:
                        result = false;
                        break;
                }
            }
        }
        return result;
    }

    /**
     * The check used on the outside map: only tiles 25 and 110 block, and the -1 that
     * getOutsideTile returns for an out-of-range cell passes.
     */
    public static boolean isPassable(GameView view, int m) {
        boolean result = true;
        if (m != -1) {
            switch (m) {
                case 25:
                case 110:
                    result = false;
                    break;
            }
        }
        return result;
    }

    /**
     * Picks the outside point vars[16]/vars[17]. With update, vars[32] is redrawn from 0..5 and
     * vars[18] moves one step along its chain. vars[23] is 1 during the search and is restored
     * before returning.
     */
    public static void moveToRandomTile(GameView view, boolean update) {
        int map = view.gameData.vars[23];
        if (update) {
            view.gameData.vars[32] = view.randomInt(6);
        }
        view.gameData.vars[23] = 1;

        // Retries without limit until it finds a passable outside cell within ±6 of area
        // vars[32]'s centre. The centre itself and townEntrances[0] are excluded.
        while (true) {
            int x = GameData2.townEntrances[view.gameData.vars[32] + 3][0];
            int y = GameData2.townEntrances[view.gameData.vars[32] + 3][1];
            x += view.randomInt(13) - 6;
            y += view.randomInt(13) - 6;
            if ((x == GameData2.townEntrances[view.gameData.vars[32] + 3][0] && y == GameData2.townEntrances[view.gameData.vars[32] + 3][1])
                || (x == GameData2.townEntrances[0][0] && y == GameData2.townEntrances[0][1])) {
                // continue trying
            } else {
                view.gameData.vars[16] = x;
                view.gameData.vars[17] = y;
                int tileType = getOutsideTile(view, view.gameData.vars[16], view.gameData.vars[17]);
                if (isPassable(view, tileType)) {
                    if (update) {
                        switch (view.gameData.vars[18]) {
                            case 145:
                                view.gameData.vars[18] = 245;
                                break;
                            case 228:
                                view.gameData.vars[18] = 272;
                                break;
                            case 232:
                            case 233:
                            case 234:
                            case 235:
                            case 236:
                            case 237:
                                view.gameData.vars[18] = 262;
                                break;
                            case 243:
                                view.gameData.vars[18] = 269;
                                break;
                            case 245:
                                view.gameData.vars[18] = view.randomInt(6) + 232;
                                break;
                            case 252:
                                view.gameData.vars[18] = 145;
                                break;
                            case 262:
                                view.gameData.vars[18] = 243;
                                break;
                            case 269:
                                view.gameData.vars[18] = 228;
                                break;
                            case 272:
                                view.gameData.vars[18] = 252;
                                break;
                        }
                    }

                    view.gameData.vars[23] = map;
                    return;
                }
            }
        }
    }

    /**
     * Puts a chest (tile 11) on an empty field cell within x 9..37 and y 26..54. It makes up to 15
     * draws, and if none lands on tile 0 the map is left as it was.
     */
    public static void placeChest(GameView view) {
        int x = -1;
        int y = -1;
        int cnt = 0;
        int map = view.gameData.vars[23];
        // The field is selected so that getTileType reads fieldMap, and vars[23] is restored on
        // both paths.
        view.gameData.vars[23] = 0;

        while (++cnt < 16) {
            x = view.randomInt(29) + 9;
            y = view.randomInt(29) + 26;
            int tile = getTileType(view, x, y);
            if (tile == 0) {
                break;
            }
            x = -1;
            y = -1;
        }

        if (x == -1 && y == -1) {
            view.gameData.vars[23] = map;
        } else {
            view.gameData.fieldMap[y][x] = 11;
            view.gameData.vars[23] = map;
        }
    }

    /**
     * Picks the enemy spot on the current map. Map 1, and any map above 9, return at once with
     * vars[34]/vars[35] left at -1.
     */
    public static void placeEnemy(GameView view, boolean isPlIn) {
        int cnt = 0;
        view.gameData.vars[34] = -1;
        view.gameData.vars[35] = -1;

        // Makes up to 15 tries, and vars[34]/vars[35] end as the spot found or -1. Town bounds
        // come from townEntrances columns 4..7, with the edge rows and columns left out.
        while (++cnt < 16) {
            int x, y;
            switch (view.gameData.vars[23]) {
                case 0:
                    // Field draws cover x 9..37 and y 9..54; the maze draws 9..26 on both axes.
                    x = view.randomInt(29) + 9;
                    y = view.randomInt(46) + 9;
                    break;
                case 2:
                    x = view.randomInt(18) + 9;
                    y = view.randomInt(18) + 9;
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    int xmin = GameData2.townEntrances[view.gameData.vars[23]][6];
                    int xmax = GameData2.townEntrances[view.gameData.vars[23]][7];
                    int ymin = GameData2.townEntrances[view.gameData.vars[23]][4];
                    int ymax = GameData2.townEntrances[view.gameData.vars[23]][5];
                    // Town draws leave out the bounds themselves: xmin 10 and xmax 30 give x in
                    // 11..28.
                    x = view.randomInt(xmax - xmin - 2) + xmin + 1;
                    y = view.randomInt(ymax - ymin - 2) + ymin + 1;
                    break;
                default:
                    return;
            }

            int tile = getTileType(view, x, y);
            // With isPlIn, the spot must be 8 or more cells from the hero in x or y. It may not
            // sit on any unit's unitHomes home.
            if ((!isPlIn || !isNearPlayer(view, x, y)) && (tile == 0 || tile == 1)
                && view.gameData.vars[16] != x && view.gameData.vars[17] != y) {
                // The test above rejects any spot in the same column as vars[16] or the same row
                // as vars[17], not only that exact cell.
                boolean match = false;
                for (int i = 0; i < GameData2.unitHomes.length; i++) {
                    if (GameData2.unitHomes[i][0] != -1) {
                        if (x == GameData2.unitHomes[i][1] && y == GameData2.unitHomes[i][2]) {
                            match = true;
                            break;
                        }
                    }
                }

                if (!match) {
                    view.gameData.vars[34] = x;
                    view.gameData.vars[35] = y;
                    return;
                }
            }
        }
        view.gameData.vars[34] = -1;
        view.gameData.vars[35] = -1;
    }

    /**
     * True when (x,y) lies within 7 cells of the hero on both axes. (5,5) against a hero at (12,3)
     * differs by 7 and 2, so it is near.
     */
    public static boolean isNearPlayer(GameView view, int x, int y) {
        boolean result = true;

        int xdiff = x - view.playerData[0].stats[0];
        int ydiff = y - view.playerData[0].stats[1];
        if (xdiff < 0) xdiff *= -1;
        if (ydiff < 0) ydiff *= -1;

        if (xdiff >= 8 || ydiff >= 8) {
            result = false;
        }
        return result;
    }

    /**
     * Maps a unit's sprite id to the picture index that is reloaded for it, and also stores it in
     * view.itemImage. pl matters only for sprites 64, 65 and 85 and for the default.
     */
    public static int getItemImage(GameView view, int id, int pl) {
        int im = 0;
        switch (id) {
            case 62:
                im = 7;
                break;
            case 64:
                // Sprite 64 has a picture only for units 8 and 7; for any other unit it gives 0.
                if (pl == 8) {
                    im = 42;
                } else if (pl == 7) {
                    im = 43;
                }
                break;
            case 65:
                if (pl == 52) {
                    im = 44;
                } else {
                    im = 1;
                }
                break;
            case 66:
                im = 3;
                break;
            case 67:
                im = 2;
                break;
            case 68:
                im = 27;
                break;
            case 69:
                im = 4;
                break;
            case 70:
                im = 57;
                break;
            case 71:
                im = 9;
                break;
            case 73:
                im = 48;
                break;
            case 74:
                im = 10;
                break;
            case 75:
                im = 5;
                break;
            case 85:
                if (pl == 29) {
                    if (view.gameData.vars[41] == 0) {
                        im = 13;
                    } else {
                        im = 14;
                    }
                } else {
                    im = 13;
                }
                break;
            case 87:
                im = 50;
                break;
            case 88:
                im = 49;
                break;
            case 89:
                im = 46;
                break;
            case 90:
                im = 6;
                break;
            case 92:
                im = 8;
                break;
            case 93:
                im = 11;
                break;
            case 94:
                im = 12;
                break;
            case 95:
                im = 25;
                break;
            case 98:
                im = 58;
                break;
            case 99:
                im = 53;
                break;
            case 100:
                im = 47;
                break;
            case 101:
                im = 26;
                break;
            case 104:
                im = 14;
                break;
            case 105:
                im = 29;
                break;
            case 106:
                im = 34;
                break;
            case 113:
                im = 15;
                break;
            case 114:
                im = 40;
                break;
            case 115:
                im = 17;
                break;
            case 116:
                im = 20;
                break;
            case 117:
                im = 22;
                break;
            case 118:
                im = 23;
                break;
            case 122:
                im = 36;
                break;
            case 123:
                im = 37;
                break;
            case 124:
                im = 21;
                break;
            case 125:
                im = 24;
                break;
            case 126:
                im = 31;
                break;
            case 127:
                im = 41;
                break;
            case 129:
                im = 19;
                break;
            case 130:
                im = 18;
                break;
            case 131:
                im = 16;
                break;
            case 134:
                im = 56;
                break;
            case 135:
                im = 54;
                break;
            case 136:
                im = 51;
                break;
            case 137:
                im = 59;
                break;
            case 138:
                im = 55;
                break;
            case 139:
                im = 52;
                break;
            case 142:
                im = 30;
                break;
            case 143:
                im = 32;
                break;
            case 144:
                im = 38;
                break;
            case 151:
                im = 35;
                break;
            case 152:
                im = 33;
                break;
            case 153:
                im = 39;
                break;
            case 155:
                im = 45;
                break;
            // Sprites not listed use picture 0, or 29 for unit 54.
            default:
                if (pl == 54) {
                    im = 29;
                } else {
                    im = 0;
                }
                break;
        }
        view.itemImage = im;
        return im;
    }

    public static boolean isCollisionType(GameView view, int pl) {
        boolean result = true;
        // Unit 29 depends on vars[41]; other units are looked up through unitSprites.
        if (pl == 29) {
            if (view.gameData.vars[41] != 0) {
                result = false;
            }
        } else {
            switch (GameData2.unitSprites[pl]) {
                case 62:
                case 64:
                case 66:
                case 67:
                case 68:
                case 70:
                case 71:
                case 73:
                case 85:
                case 87:
                case 88:
                case 89:
                case 92:
                case 93:
                case 98:
                case 99:
                case 101:
                case 105:
                case 106:
                case 113:
                case 116:
                case 118:
                case 124:
                case 125:
                case 127:
                case 129:
                case 133:
                case 134:
                case 135:
                case 137:
                case 138:
                case 139:
                case 143:
                case 151:
                case 153:
                case 155:
                    break;
                default:
                    result = false;
                    break;
            }
        }
        return result;
    }

    /**
     * False for the hero, unit 1, the current bodyguard and spouse, the child (29) and units 6, 7,
     * 8, 13, 38 and 73; true for everyone else.
     */
    public static boolean isMonster(GameView view, int pl) {
        return pl != 0 && pl != 1 && pl != view.gameData.vars[20] && pl != view.gameData.vars[27]
                && pl != 29 && pl != 6 && pl != 7 && pl != 8 && pl != 13
                && pl != 38 && pl != 73;
    }

    /**
     * True when pl is in any of the three escort entries vars[49..51].
     */
    public static boolean isEscorted(GameView view, int pl) {
        return (view.gameData.vars[49] == pl || view.gameData.vars[50] == pl)
                || view.gameData.vars[51] == pl;
    }

    /**
     * Restarts play on the field around an event. It fades out, resets positions, puts the hero at
     * (16,12) facing 1 and the spouse at (13,11), shows the message in scene 90, moves the field's
     * first event spot to (22,17), then fades in with the field music.
     */
    public static void startEvent(GameView view, String str) {
        GameUtil.fadeScreen(view, 0);
        view.attackMode = false;
        resetPositions(view);
        view.playerData[0].stats[0] = 16;
        view.playerData[0].stats[1] = 12;
        view.playerData[0].stats[2] = 1;

        if (view.gameData.vars[27] != -1) {
            int wife = view.gameData.vars[27];
            view.playerData[wife].stats[0] = 13;
            view.playerData[wife].stats[1] = 11;
            view.playerData[wife].stats[2] = 1;
            view.playerData[wife].stats[4] = 0;
        }

        view.message = str;
        view.changeScene(90);
        if (view.gameData.vars[22] != 0) {
            placeEnemy(view, false);
        } else {
            view.gameData.vars[34] = -1;
            view.gameData.vars[35] = -1;
        }

        view.gameData.eventSpots[0][1][0] = 22;
        view.gameData.eventSpots[0][1][1] = 17;
        GameUtil.fadeScreen(view, 1);
        view.playMusic(0);
    }

    /**
     * Idle units (state 0) that rent no room and are not companions are taken off the map to
     * (-1,-1).
     */
    public static void resetPositions(GameView view) {
        for (int i = 2; i < view.playerData.length; i++) {
            if (view.playerData[i].stats[3] != 1 && i != view.gameData.vars[20]
                    && i != view.gameData.vars[27] && i != 29 && view.playerData[i].stats[22] <= 2
                    && view.playerData[i].stats[3] == 0) {
                view.playerData[i].stats[0] = -1;
                view.playerData[i].stats[1] = -1;
            }
        }

        // vars[44]/vars[45] go back to townEntrances[0], where returnToTown places the hero.
        view.gameData.vars[44] = GameData2.townEntrances[0][0];
        view.gameData.vars[45] = GameData2.townEntrances[0][1];
        // Back on the field, with vars[24], vars[63] and vars[22] cleared and saveSlotPos set to
        // 0.
        view.gameData.vars[23] = 0;
        view.gameData.vars[24] = 0;
        if (view.gameData.vars[47] != -1) {
            view.gameData.vars[47] = GameData2.townEntrances[0][0] - 1;
            view.gameData.vars[48] = GameData2.townEntrances[0][1] + 1;
        }

        view.saveSlotPos = 0;
        view.gameData.vars[63] = -1;
        view.gameData.vars[22] = 0;
    }

    /**
     * Fades out, changes scene unless modeChange is -1, and places the hero at vars[44]/vars[45]
     * on map 1, facing 1. Music 1 is the track dispatchMenu also picks for map 1.
     */
    public static void returnToTown(GameView view, int modeChange) {
        GameUtil.fadeScreen(view, 0);
        if (modeChange != -1) {
            view.changeScene(modeChange);
        }

        view.shakeTimer = 0;
        view.holdCounter = 0;
        view.gameData.vars[23] = 1;
        view.playerData[0].stats[0] = view.gameData.vars[44];
        view.playerData[0].stats[1] = view.gameData.vars[45];
        view.playerData[0].stats[2] = 1;
        view.musicPaused = false;
        GameUtil.fadeScreen(view, 1);
        view.playMusic(1);
    }

    /**
     * Leaves battle mode right after the result scene (68 won, 69 lost or fled) is set: the
     * monster's blink and the spell flash stop, and the battle music gives way to the music of
     * the current map, as dispatchMenu picks it. Experience and loot come later, through
     * finishBattle in the result scene.
     */
    public static void endBattle(GameView view) {
        view.blinkFrames = 0;
        view.flashFrames = 0;
        dispatchMenu(view);
    }

    /**
     * Frees a tenant's slot; a stats[22] of 3 or more names slot stats[22]-3. Home, destination
     * and arrears are cleared and the tenant count drops, while non-tenants are left as they are.
     */
    public static void dismissUnit(GameView view, int t) {
        if (view.playerData[t].stats[22] - 3 >= 0) {
            view.gameData.slotUnits[view.playerData[t].stats[22] - 3] = -1;
            view.playerData[t].stats[22] = 0;
            view.playerData[t].stats[17] = 0;
            view.playerData[t].stats[24] = 0;
            view.gameData.vars[15]--;
        }
    }

    /**
     * Lines up the companions present on row 12, from x 15 leftwards, in the order bodyguard,
     * spouse, child, each only while in its companion state. With no bodyguard, the spouse stands
     * at 15 and the child at 14.
     */
    public static void positionWives(GameView view) {
        int x = 15;
        if (view.gameData.vars[20] != -1 && view.playerData[view.gameData.vars[20]].stats[3] == 10) {
            int[] attrs = view.playerData[view.gameData.vars[20]].stats;
            int cur = x;
            x = cur - 1;
            attrs[0] = cur;
            view.playerData[view.gameData.vars[20]].stats[1] = 12;
        }
        if (view.gameData.vars[27] != -1 && view.playerData[view.gameData.vars[27]].stats[3] == 11) {
            int[] attrs = view.playerData[view.gameData.vars[27]].stats;
            int cur = x;
            x = cur - 1;
            attrs[0] = cur;
            view.playerData[view.gameData.vars[27]].stats[1] = 12;
        }
        if (view.gameData.vars[28] != -1 && view.playerData[29].stats[3] == 12) {
            int[] attrs = view.playerData[view.gameData.vars[28]].stats;
            attrs[0] = x;
            view.playerData[view.gameData.vars[28]].stats[1] = 12;
        }
    }

    /**
     * Plays animation id by stepping animValue down from 254 by 10 every 15 ms (scaled): 25 frames
     * from 254 to 14, then a last frame at 0. It ends with animId -1 and animValue 255 and blocks
     * the whole time.
     */
    public static void runAnimation(GameView view, int id) {
        view.animId = id;
        view.animValue = 254;
        while (view.animValue > 10) {
            view.drawFrame();
            GameUtil.sleepScaled(view, 15L);
            view.animValue -= 10;
        }
        view.animValue = 0;
        view.drawFrame();
        view.animId = -1;
        view.animValue = 255;
    }

    /**
     * セーブスロットのステータス文字列を構築（ロード画面用）
     */
    public static String buildStatusText(GameView view) {
        // Lists slots 1..3 with the hero name and day read from each saved GD. A slot whose flag
        // is set but whose data fails to load has its flag cleared.
        String text = "";
        for (int slot = 0; slot < 3; slot++) {
            text = String.valueOf(text) + " " + (slot + 1) + "： ";
            if (view.flags[slot]) {
                GD gd = (GD) GameUtil.loadGameData(view.activity, slot * 1000);
                if (gd == null) {
                    text = String.valueOf(text) + "データがありません。\n";
                    view.flags[slot] = false;
                    continue;
                }
                String heroName = gd.playerName;
                text = String.valueOf(text) + heroName;
                int day = gd.vars[2];
                text = String.valueOf(text) + "　日数" + GameUtil.padNumber(5, day) + "日目";
            } else {
                text = String.valueOf(text) + "データがありません。";
            }
            text = String.valueOf(text) + "\n";
        }
        return text;
    }

    /**
     * Adds val to the hero's gold, clamped at 0, and records only what actually moved: with 30
     * gold, -50 leaves 0 and records 30 spent. Gains go to the day's takings vars[33] and to
     * ledger[0]; losses go to vars[72] and ledger[1].
     */
    public static void changeGold(GameView view, int val) {
        view.playerData[0].pools[0] += val;
        if (view.playerData[0].pools[0] < 0) {
            val += -view.playerData[0].pools[0];
            view.playerData[0].pools[0] = 0;
        }
        if (val > 0) {
            view.gameData.vars[33] += val;
        }
        if (val < 0) {
            view.gameData.vars[72] += -val;
        }
        if (val > 0) {
            view.gameData.ledger[0] += val;
        }
        if (val < 0) {
            view.gameData.ledger[1] += -val;
        }
    }

    /**
     * Adds count of itemId to pl's stock; a negative count removes. Existing entries are clamped
     * to 0..32767. Returns false when a unit other than the hero is asked to remove an item it has
     * no slot for, or has no free slot for a new one.
     */
    public static boolean addItem(GameView view, int pl, int itemId, int count) {
        boolean result = true;

        if (pl == 0) {
            view.gameData.itemCounts[itemId] += count;
            if (view.gameData.itemCounts[itemId] < 0) {
                view.gameData.itemCounts[itemId] = 0;
                System.out.println("ITEM MINUS!! pl" + pl + " item" + itemId + " val" + count);
            } else if (view.gameData.itemCounts[itemId] > 32767) {
                view.gameData.itemCounts[itemId] = 32767;
            }

            // The hero's id becomes known as soon as its count is positive.
            if (view.gameData.itemCounts[itemId] > 0 && pl == 0 && view.gameData.itemKnown[itemId] < 0) {
                view.gameData.itemKnown[itemId] = 0;
            }
        } else {
            // A slot already holding the id takes the change, even if its count is 0 at the time.
            for (int slot = 0; slot < 30; slot++) {
                if (view.playerData[pl].itemIds[slot] == itemId) {
                    view.playerData[pl].itemCounts[slot] += count;
                    if (view.playerData[pl].itemCounts[slot] < 0) {
                        view.playerData[pl].itemCounts[slot] = 0;
                        System.out.println("ITEM MINUS!! pl" + pl + " item" + itemId + " val" + count);
                    } else if (view.playerData[pl].itemCounts[slot] > 32767) {
                        view.playerData[pl].itemCounts[slot] = 32767;
                    }
                    return result;
                }
            }

            if (count < 0) {
                System.out.println("ITEM MINUS2!! pl" + pl + " item" + itemId + " val" + count);
                return false;
            }

            // Otherwise the first slot with a count of 0 or less is reused for the id.
            for (int slot = 0; slot < 30; slot++) {
                if (view.playerData[pl].itemCounts[slot] <= 0) {
                    view.playerData[pl].itemIds[slot] = itemId;
                    view.playerData[pl].itemCounts[slot] = count;

                    // アイテムIDの昇順に並べ替える
                    for (int pass = 0; pass < 29; pass++) {
                        // The bubble sort moves every slot, empty ones included, so all 30 stay
                        // ordered by id.
                        for (int pos = 29; pos > pass; pos--) {
                            if (view.playerData[pl].itemIds[pos] < view.playerData[pl].itemIds[pos - 1]) {
                                int swapId = view.playerData[pl].itemIds[pos];
                                view.playerData[pl].itemIds[pos] = view.playerData[pl].itemIds[pos - 1];
                                view.playerData[pl].itemIds[pos - 1] = swapId;

                                int swapCount = view.playerData[pl].itemCounts[pos];
                                view.playerData[pl].itemCounts[pos] = view.playerData[pl].itemCounts[pos - 1];
                                view.playerData[pl].itemCounts[pos - 1] = swapCount;
                            }
                        }
                    }
                    return result;
                }
            }

            result = false;
        }

        return result;
    }

    /**
     * The hero's counts come from the flat table, and other units' counts from the slot holding
     * the id, or 0 when no slot does.
     */
    public static int getItemCount(GameView view, int pl, int item) {
        if (pl != 0) {
            for (int i = 0; i < 30; i++) {
                if (view.playerData[pl].itemIds[i] == item) {
                    return view.playerData[pl].itemCounts[i];
                }
            }
            return 0;
        }
        return view.gameData.itemCounts[item];
    }

    public static void adjustMorale(GameView view, int man, int val) {
        // stats[19] stays within 0..200.
        view.playerData[man].stats[19] += val;
        if (view.playerData[man].stats[19] < 0) {
            view.playerData[man].stats[19] = 0;
        } else if (view.playerData[man].stats[19] > 200) {
            view.playerData[man].stats[19] = 200;
        }
    }

    /**
     * 設定をSharedPreferencesに永続化
     * @param restartMusic trueの場合、再生中の曲を止めて再度再生する
     */
    public static void saveSettings(GameView view, boolean restartMusic) {
        // Uses the same preferences file as the option screen, but different keys. With
        // restartMusic, the current track restarts so a new volume takes effect.
        SharedPreferences.Editor editor = view.activity.getSharedPreferences("game_data", 0).edit();
        editor.putInt("s_volume", view.settingValueA);
        editor.putInt("s_speed", view.settingValueB);
        editor.putInt("s_mark", view.settingToggleA);
        editor.putInt("s_senkyo", view.optionSlot);
        editor.putInt("s_ki_hana", view.settingToggleB);
        editor.putInt("s_battery", view.settingToggleC);
        editor.commit();
        view.loadSounds();
        if (restartMusic) {
            int br = view.currentTrack;
            view.stopPlayer(0);
            view.playMusic(br);
        }
    }

    /**
     * メニューカーソルの移動を処理する
     * @return true if cursor moved
     */
    public static boolean moveMenuCursor(GameView view) {
        // A grid of 4 rows by 3 columns, wrapping both ways: scratchA is the column and scratchB
        // the row, as the grid is drawn. getMenuSelection maps a position to column*4 + row, so
        // column 2, row 1 is 9.
        boolean result = true;
        if (view.pendingInput == 1) {
            view.scratchB--;
            if (view.scratchB < 0) {
                view.scratchB = 3;
            }
        } else if (view.pendingInput == 2) {
            view.scratchB++;
            if (view.scratchB > 3) {
                view.scratchB = 0;
            }
        } else if (view.pendingInput == 4) {
            view.scratchA--;
            if (view.scratchA < 0) {
                view.scratchA = 2;
            }
        } else if (view.pendingInput == 3) {
            view.scratchA++;
            if (view.scratchA > 2) {
                view.scratchA = 0;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 現在のメニュー選択値を計算 (0-11)
     */
    public static int getMenuSelection(GameView view) {
        int sel = 0;
        if (view.scratchA == 0) {
            sel = view.scratchB;
        } else if (view.scratchA == 1) {
            sel = view.scratchB + 4;
        } else if (view.scratchA == 2) {
            sel = view.scratchB + 8;
        }
        return sel;
    }

    /**
     * 指定種類の区画からランダムに1つ選んで返す (なければ-1)
     */
    public static int countAreaUnits(GameView view, int area) {
        // Collects every slot index of kind area and returns one at random. With kinds {3, -1, 3,
        // …} it returns 0 or 2 with even chance.
        int cnt = 0;
        int[] ids = new int[view.gameData.areaKinds.length];
        for (int i = 0; i < view.gameData.areaKinds.length; i++) {
            if (view.gameData.areaKinds[i] == area) {
                int index = cnt;
                cnt++;
                ids[index] = i;
            }
        }
        return cnt > 0 ? ids[view.randomInt(cnt)] : -1;
    }

    /**
     * ユニット名を取得
     */
    public static String getUnitName(GameView view, int i) {
        // Units 0 and 29 use the names entered in the name dialog; all others come from
        // GameData2.unitNames.
        String name = GameData2.unitNames[i];
        if (i == 0) {
            name = view.gameData.playerName;
        }
        if (i == 29) {
            name = view.gameData.childName;
        }
        return name;
    }

    /**
     * ゲームの進行段階を取得
     */
    public static int getGameStage(GameView view) {
        // Story step vars[31] up to 20 is stage 0, 21..27 stage 1, 28..34 stage 2, and 35 or more
        // stage 3.
        return view.gameData.vars[31] <= 20 ? 0
                : view.gameData.vars[31] < 28 ? 1
                : view.gameData.vars[31] < 35 ? 2 : 3;
    }

    /**
     * 現在の場所に応じてBGMを再生開始する
     */
    public static void dispatchMenu(GameView view) {
        // The field (0) plays track 0, map 1 track 1, the maze (2) and map 9 track 2, and every
        // other map track 3.
        switch (view.gameData.vars[23]) {
            case 0:
                view.playMusic(0);
                break;
            case 1:
                view.playMusic(1);
                break;
            case 2:
            case 9:
                view.playMusic(2);
                break;
            default:
                view.playMusic(3);
                break;
        }
    }

    /**
     * アイテムの装備カテゴリを取得 (0=装備不可, 1〜3=装備スロット)
     */
    public static int getItemCategory(GameView view, int id) {
        int category = 0;
        // Ids 5..53 are category 1, 54..87 category 2 and 88..115 category 3; all others are 0.
        // Item 60 is category 2, worn in stats[15].
        if (id > 4) {
            if (id <= 53) {
                category = 1;
            } else if (id <= 87) {
                category = 2;
            } else if (id <= 115) {
                category = 3;
            }
        }
        return category;
    }

    /**
     * レンタル料金を計算
     */
    public static int getRentCost(GameView view) {
        // Cost is stats[9]/2 plus stats[36]/3, kept within 1..500. For example, 9 and 7 give 4 + 2
        // = 6. Needs selectedChar ≥ 0.
        int cost = (view.playerData[view.selectedChar].stats[9] / 2) + (view.playerData[view.selectedChar].stats[36] / 3);
        if (cost <= 0) cost = 1;
        if (cost > 500) cost = 500;
        // Bodyguard 26 at story step 20 costs 1, which matches the pay cap applied at midnight.
        if (view.gameData.vars[20] == 26 && view.gameData.vars[31] == 20) cost = 1;
        return cost;
    }

    /**
     * ランダムレベル判定 (0-4)
     */
    public static int rollLevel(GameView view) {
        int level = 0;
        // Draws 0..10. Levels 0 and 1 take three values each, 2 and 3 two each, and 4 one, so
        // level 4 comes up once in 11 draws.
        switch (view.randomInt(11)) {
            case 3:
            case 4:
            case 5:
                level = 1;
                break;
            case 6:
            case 7:
                level = 2;
                break;
            case 8:
            case 9:
                level = 3;
                break;
            case 10:
                level = 4;
                break;
        }
        return level;
    }

    /**
     * ユニットの所属国を取得
     */
    public static int getOccupation(GameView view, int pl) {
        int map = GameData2.unitHomes[pl][0];
        // unitHomes maps 3..8 become areas 0..5, and -1 or 9 give 0. For example, map 5 is area
        // 2.
        return map != -1 && map != 9 ? map - 3 : 0;
    }

    /**
     * ユニットのスロットインデックスを取得 (0-3, -1=なし)
     */
    public static int findSlotIndex(GameView view, int pl) {
        // Returns pl's position among the first four entries of its home area's areaSlots row, or
        // -1.
        int syozoku = getOccupation(view, pl);
        int num = 0;
        while (num < 4 && view.gameData.areaSlots[syozoku][num] != pl) {
            num++;
        }
        if (num == 4) {
            num = -1;
        }
        return num;
    }

    /**
     * 特殊ユニットかどうかチェック
     */
    public static boolean isSpecialUnit(GameView view, int pl) {
        // Linear search of castleLordIds.
        boolean result = false;
        int i = 0;
        while (true) {
            if (i < GameData2.castleLordIds.length) {
                if (pl == GameData2.castleLordIds[i]) {
                    result = true;
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        return result;
    }

    /**
     * ユニット38のレベルに応じた値を返す (上限500)
     */
    public static int getBonusValue(GameView view) {
        // Unit 38's level times 10, plus 90, capped at 500: level 12 gives 210, and level 41 or
        // more gives 500.
        int ret = (view.playerData[38].stats[9] * 10) + 90;
        if (ret > 500) ret = 500;
        return ret;
    }

    /**
     * フィールドマップをタイル値に変換して読み込む
     */
    public static void loadTileMap(GameView view) {
        // Each character of fieldRows becomes one cell through charToTile, so each row string must
        // be at least as long as its fieldMap row.
        for (int i = 0; i < view.gameData.fieldMap.length; i++) {
            for (int j = 0; j < view.gameData.fieldMap[i].length; j++) {
                int ch = charToTile(view, GD.fieldRows[i].substring(j, j + 1));
                view.gameData.fieldMap[i][j] = ch;
            }
        }
    }

    /**
     * 貸している区画の設備ビットに応じた設備価格の合計
     */
    public static int getDefenseBonus(GameView view, int pl) {
        int j = view.playerData[pl].stats[22];
        int sum;
        // A unit without a room (stats[22] below 3) has a facility total of 0.
        if (j < 3) {
            sum = 0;
        } else {
            sum = 0;
            // Reads bits 0..16 of the slot's flags. Bit 0 adds itemPrices[146], and bits 1 and 2
            // each add itemPrices[147]. Any bit i from 3 up adds itemPrices[i+145], so bit 5 adds
            // itemPrices[150].
            for (int i = 0; i <= 16; i++) {
                if ((view.gameData.slotFlags[j - 3] >> i & 1) == 1) {
                    switch (i) {
                        case 0:
                            sum += GameData2.itemPrices[146];
                            break;
                        case 1:
                        case 2:
                            sum += GameData2.itemPrices[147];
                            break;
                        default:
                            sum += GameData2.itemPrices[i + 148 - 3];
                            break;
                    }
                }
            }
        }
        return sum;
    }

    /**
     * 街のマップをタイル値に変換して読み込む
     */
    public static void loadTownMap(GameView view, int town) {
        // Loads towns 3..9; towns 0, 1 and 2 leave townMap as it is. Rows past the town's own row
        // count are filled with 0.
        if (town != 0 && town != 1 && town != 2) {
            int yLimit = GD.townRows3.length;
            switch (town) {
                case 4:
                    yLimit = GD.townRows4.length;
                    break;
                case 5:
                    yLimit = GD.townRows5.length;
                    break;
                case 6:
                    yLimit = GD.townRows6.length;
                    break;
                case 7:
                    yLimit = GD.townRows7.length;
                    break;
                case 8:
                    yLimit = GD.townRows8.length;
                    break;
                case 9:
                    yLimit = GD.townRows9.length;
                    break;
            }
            for (int i = 0; i < view.gameData.townMap.length; i++) {
                for (int j = 0; j < view.gameData.townMap[i].length; j++) {
                    int ch = 0;
                    if (i < yLimit) {
                        switch (town) {
                            case 3:
                                ch = charToTile(view, GD.townRows3[i].substring(j, j + 1));
                                break;
                            case 4:
                                ch = charToTile(view, GD.townRows4[i].substring(j, j + 1));
                                break;
                            case 5:
                                ch = charToTile(view, GD.townRows5[i].substring(j, j + 1));
                                break;
                            case 6:
                                ch = charToTile(view, GD.townRows6[i].substring(j, j + 1));
                                break;
                            case 7:
                                ch = charToTile(view, GD.townRows7[i].substring(j, j + 1));
                                break;
                            case 8:
                                ch = charToTile(view, GD.townRows8[i].substring(j, j + 1));
                                break;
                            case 9:
                                ch = charToTile(view, GD.townRows9[i].substring(j, j + 1));
                                break;
                        }
                    }
                    view.gameData.townMap[i][j] = ch;
                }
            }
        }
    }

    /**
     * 1文字をタイル値に変換する（0-9, A-S, U-Z, a-z）
     */
    public static int charToTile(GameView view, String s) {
        // Digits are read by Integer.valueOf. Any other character, including T, also reaches it
        // and throws NumberFormatException.
        return s.equals("A") ? 10
                : s.equals("B") ? 11
                : s.equals("C") ? 12
                : s.equals("D") ? 13
                : s.equals("E") ? 14
                : s.equals("F") ? 15
                : s.equals("G") ? 16
                : s.equals("H") ? 17
                : s.equals("I") ? 18
                : s.equals("J") ? 19
                : s.equals("K") ? 20
                : s.equals("L") ? 21
                : s.equals("M") ? 22
                : s.equals("N") ? 23
                : s.equals("O") ? 24
                : s.equals("P") ? 25
                : s.equals("Q") ? 26
                : s.equals("R") ? 27
                : s.equals("S") ? 28
                : s.equals("U") ? 30
                : s.equals("V") ? 31
                : s.equals("W") ? 32
                : s.equals("X") ? 33
                : s.equals("Y") ? 34
                : s.equals("Z") ? 35
                : s.equals("a") ? 36
                : s.equals("b") ? 37
                : s.equals("c") ? 38
                : s.equals("d") ? 39
                : s.equals("e") ? 40
                : s.equals("f") ? 41
                : s.equals("g") ? 42
                : s.equals("h") ? 43
                : s.equals("i") ? 44
                : s.equals("j") ? 45
                : s.equals("k") ? 46
                : s.equals("l") ? 47
                : s.equals("m") ? 48
                : s.equals("n") ? 49
                : s.equals("o") ? 50
                : s.equals("p") ? 51
                : s.equals("q") ? 52
                : s.equals("r") ? 53
                : s.equals("s") ? 54
                : s.equals("t") ? 55
                : s.equals("u") ? 56
                : s.equals("v") ? 57
                : s.equals("w") ? 58
                : s.equals("x") ? 59
                : s.equals("y") ? 60
                : s.equals("z") ? 61
                : Integer.valueOf(s).intValue();
    }

    /**
     * Depth-first carve on tiles. 2 is uncarved (initNewGame fills the map with 2), 3 is a cell
     * or wall on the current path, and 0 is finished. Returns 0 on success, or the step count when
     * the 1024-step cap stops the loop.
     */
    public static int generateMaze(GameView view) {
        int result = 0;
        // The carve starts at cell (9,9), the top-left corner of the grid.
        setMazeCell(view, 9, 9, 3);

        int steps = 0;
        int posX = 9;
        int posY = 9;
        while (true) {
            int openings = countMazeOpenings(view, posX, posY);
            if (openings == 0) {
                // 行き止まり: 来た道を戻る
                setMazeCell(view, posX, posY, 0);
                // findMazeExit finds the wall, still marked 3, that led into this cell. That wall
                // is finished as 0 and the walk steps back two cells. When there is no such wall
                // (dir 4), the walk is back at the start and the carve is complete.
                int dir = findMazeExit(view, posX, posY);
                if (dir >= 4) {
                    break;
                }
                int wallX = posX + MAZE_DX[dir];
                int wallY = posY + MAZE_DY[dir];
                setMazeCell(view, wallX, wallY, 0);
                posX = wallX + MAZE_DX[dir];
                posY = wallY + MAZE_DY[dir];
            } else {
                // Takes a random open direction, and marks both the wall between and the new cell
                // 3, as part of the current path.
                int dir = MAZE_CHOICES[view.randomInt(openings)];
                int wallX = posX + MAZE_DX[dir];
                int wallY = posY + MAZE_DY[dir];
                setMazeCell(view, wallX, wallY, 3);
                posX = wallX + MAZE_DX[dir];
                posY = wallY + MAZE_DY[dir];
                setMazeCell(view, posX, posY, 3);
            }
            // A full carve of the 8x8 grid takes 63 forward moves and 63 steps back, far below the
            // 1024 cap.
            steps++;
            if (steps > 1024) {
                System.out.println("MAZE CONSTRUCT ERROR!");
                result = steps;
                break;
            }
        }
        return result;
    }

    /**
     * Counts the cells two steps away that are still uncarved (2) and inside 9..24, and lists
     * their directions in MAZE_CHOICES.
     */
    private static int countMazeOpenings(GameView view, int posX, int posY) {
        int cntWay = 0;
        for (int i = 0; i < 4; i++) {
            int posNextX = posX + (MAZE_DX[i] * 2);
            int posNextY = posY + (MAZE_DY[i] * 2);
            if (posNextX >= 9 && posNextY >= 9 && posNextX < MAP_WIDTH - 1 && posNextY < MAP_HEIGHT - 1
                    && getMazeCell(view, posNextX, posNextY) == 2) {
                MAZE_CHOICES[cntWay] = i;
                cntWay++;
            }
        }
        return cntWay;
    }

    /**
     * Returns the first direction, in the order up, down, left, right, whose adjacent wall is
     * still 3, or 4 when there is none.
     */
    private static int findMazeExit(GameView view, int posX, int posY) {
        int i = 0;
        while (i < 4) {
            int posNextX = posX + MAZE_DX[i];
            int posNextY = posY + MAZE_DY[i];
            if (posNextX >= 9 && posNextY >= 9 && posNextX < MAP_WIDTH - 1 && posNextY < MAP_HEIGHT - 1
                    && getMazeCell(view, posNextX, posNextY) == 3) {
                break;
            }
            i++;
        }
        return i;
    }

    /**
     * tiles is indexed [y][x].
     */
    private static int getMazeCell(GameView view, int posX, int posY) {
        return view.gameData.tiles[posY][posX];
    }

    private static void setMazeCell(GameView view, int posX, int posY, int mazeChar) {
        view.gameData.tiles[posY][posX] = mazeChar;
    }
}
