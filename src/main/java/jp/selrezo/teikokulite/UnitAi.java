/*
 * Runs one frame of the town's units 1 to 80. updateUnits reads each unit's status from stats[3]
 * and runs the matching case, which steps the unit toward the target in stats[26]/stats[27], moves
 * gold between the unit, a facility vendor and that facility's slotTaxes, and sets the next
 * status. Units come out from status 0 or 9 when their scheduled time stats[18] equals vars[3]:
 * either into a slot group held in vars[79..103], or by spawning and walking to a building.
 * Statuses 20 to 34 count a stay at a facility, then charge the unit, free its slot and pass it to
 * status 5. The local didMove flag is shared by the whole pass, and units are handled in index
 * order, so an earlier unit can change vars, slots or another unit's status before a later unit
 * reads them.
 */
package jp.selrezo.teikokulite;

/**
 * Per-frame behaviour of the units 1..80. Each unit's stats[3] selects a status case, and the case
 * moves the unit, charges or pays gold, and sets the next status. Facings used below are 0 = up
 * (y-1), 1 = down (y+1), 2 = left (x-1) and 3 = right (x+1), as the stepping in status 30 shows.
 */
public class UnitAi {
    /**
     * Set at the top of each loop pass to the unit being handled, so code called from a case can
     * read it; after updateUnits returns it still holds the last unit reached.
     */
    public static int currentUnit;
    /**
     * The unit's status as it was when its turn began; cases may change stats[3] during the turn,
     * but this copy is not updated.
     */
    public static int currentStatus;

    /**
     * Four parallel tables indexed by slot group j. Group j owns vars[slotStarts[j]]
     * through vars[slotStarts[j] + slotCounts[j] - 1]; for example group 0 is 79..82 and
     * group 7 is 100..103. The release loops in statuses 20, 22, 25, 27, 32 and 34, the fight
     * slots 85/86 in status 24 and the guest slots 93..96 in statuses 29 and 30 use the same
     * ranges, so all of them must change together.
     */
    public static final int[] slotStarts = {79, 83, 85, 87, 91, 93, 97, 100};
    /**
     * Group j has exactly slotCounts[j] entries, and the search in status 0/9 scans that many from
     * slotStarts[j].
     */
    public static final int[] slotCounts = {4, 2, 2, 4, 2, 4, 2, 4};
    /**
     * The status given to a unit found in group j. Groups 2 and 3 both lead to 23 and share kind
     * 3, so a unit in the fight slots 85/86 and one in 87..90 start the same way.
     */
    public static final int[] nextStatuses = {19, 21, 23, 23, 26, 28, 31, 33};
    /**
     * The facility kind passed to GameLogic.countAreaUnits for group j, whose result is kept in
     * stats[30]. Statuses 20 to 32 call countAreaUnits again with the same kinds, 1 to 6, when
     * they charge a fee.
     */
    public static final int[] slotKinds = {1, 2, 3, 3, 4, 5, 6, 7};
    /**
     * Indexed by the kind value read from areaKinds; it holds the same status numbers as
     * nextStatuses. Kind 0 maps to -1, which no case in updateUnits handles, so callers must pass
     * a kind from 1 to 6.
     */
    private static final int[] statusByKind = {-1, 19, 21, 23, 26, 28, 31};

    // Advances the state machine of every unit by one frame.
    public static void updateUnits(GameView gv) {
        // Shared by every unit in this pass. Once one unit spawns, tries to spawn, or returns from
        // status 17, later units due in the same frame are deferred or wait. As a result, the
        // spawn branch of status 0/9 and the return in status 17 let at most one unit through per
        // frame.
        boolean didMove = false;
        // Only units 1 to 80 are advanced. Unit 0 has no turn here and is only read, for its
        // position, in statuses 3 and 24.
        for (int i = 1; i < 81; i++) {
            currentUnit = i;
            currentStatus = gv.playerData[i].stats[3];
            switch (gv.playerData[i].stats[3]) {
                case 0:
                case 9: {
                    // A unit whose stats[29] is 0 never leaves statuses 0 and 9 through this
                    // branch; it breaks out at once.
                    if (gv.playerData[i].stats[29] != 0) {
                        // A unit that is out is skipped unless stats[25] is 2 or
                        // GameLogic.canWander allows it.
                        if ((gv.playerData[i].stats[25] != 2) && !GameLogic.canWander(gv, i)) {
                            break;
                        }
                        // A unit whose first event entry equals vars[23], or unit 27 while
                        // vars[66] is 3, stays out this frame.
                        if (GameData2.unitHomes[i][0] != gv.gameData.vars[23]) {
                            if ((i != 27) || (gv.gameData.vars[66] != 3)) {
                                // Clears the stay counter that statuses 20 to 34 count up, so the
                                // next facility visit starts from zero.
                                gv.playerData[i].stats[31] = 0;
                                // The scheduled time stats[18] must equal vars[3] exactly. The
                                // search below finds the first slot group j whose vars range holds
                                // this unit's id. Here kind is that group index j, not a slotKinds
                                // value.
                                if (gv.gameData.vars[3] == gv.playerData[i].stats[18]) {
                                    int kind = -1;
                                    for (int j = 0; j < slotStarts.length; j++) {
                                        for (int k = 0; k < slotCounts[j]; k++) {
                                            if (gv.gameData.vars[slotStarts[j] + k] == i) {
                                                kind = j;
                                                break;
                                            }
                                        }
                                        // The break above only leaves the k loop, and this second
                                        // test stops the j loop as well. If the id appears in two
                                        // groups, the lowest group wins.
                                        if (kind > -1) {
                                            break;
                                        }
                                    }
                                    if (kind > -1) {
                                        // A unit with stats[17] below 3 is rerolled and sent to
                                        // spawn at (19,15). Otherwise it starts in front of its
                                        // building: same x, and y moved down by the building's y
                                        // extent buildingSizes[..][1].
                                        if (gv.playerData[i].stats[17] < 3) {
                                            gv.playerData[i].stats[17] = gv.randomInt(3);
                                            // stats[22] is overwritten only while it is below 3,
                                            // so a unit that already has a value of 3 or more
                                            // there keeps it while stats[17] is rerolled.
                                            if (gv.playerData[i].stats[22] < 3) {
                                                gv.playerData[i].stats[22] = gv.playerData[i].stats[17];
                                            }
                                            // resetToSpawn runs only on this reroll path. The else
                                            // branch keeps the unit's current position and only
                                            // sets its target.
                                            UnitBehavior.resetToSpawn(gv, i);
                                            gv.playerData[i].stats[26] = 19;
                                            gv.playerData[i].stats[27] = 15;
                                        } else {
                                            gv.playerData[i].stats[26] = gv.playerData[i].stats[0];
                                            // stats[17] is at least 3 in this branch, so stats[17]
                                            // - 3 is a valid index. Example: stats[17]=5 reads
                                            // areaKinds[2] and adds that kind's y extent to
                                            // stats[1].
                                            gv.playerData[i].stats[27] = gv.playerData[i].stats[1] + GameData2.buildingSizes[gv.gameData.areaKinds[gv.playerData[i].stats[17] - 3]][1];
                                        }
                                        // Example: a unit found in vars[88] belongs to group 3
                                        // (87..90), so it gets status 23, and stats[30] is set
                                        // from countAreaUnits with kind 3.
                                        gv.playerData[i].stats[3] = nextStatuses[kind];
                                        // Group 7 (status 33) has no facility lookup, so stats[30]
                                        // is 0 there. Every other group stores a countAreaUnits
                                        // index, and -1 means none was found.
                                        if (gv.playerData[i].stats[3] == 33) {
                                            gv.playerData[i].stats[30] = 0;
                                        } else {
                                            gv.playerData[i].stats[30] = GameLogic.countAreaUnits(gv, slotKinds[kind]);
                                        }
                                        // Ends the unit's turn, so a unit that holds a slot never
                                        // reaches the rent roll or the spawn code in the same
                                        // frame.
                                        break;
                                    }
                                }
                                // Computed before the one-minute deferral further down, so it
                                // still reflects this frame's time match even if stats[18] is then
                                // pushed on.
                                boolean isShop = gv.gameData.vars[3] == gv.playerData[i].stats[18];
                                boolean rnd = false;
                                boolean itemSet = false;
                                if (isShop && gv.playerData[i].stats[22] > 2) {
                                    // Needs stats[22] > 2 so that stats[22] - 3 is a valid index.
                                    // Kind 0 sends the unit straight to status 16 without
                                    // spawning.
                                    int kind = gv.gameData.areaKinds[gv.playerData[i].stats[22] - 3];
                                    // Kind 0 skips both the rent roll and the spawn. The unit
                                    // keeps its position and walks, in status 16, to the point
                                    // below its building, with stats[30] set to 0.
                                    if (kind == 0) {
                                        gv.playerData[i].stats[3] = 16;
                                        gv.playerData[i].stats[26] = gv.playerData[i].stats[0];
                                        gv.playerData[i].stats[27] = gv.playerData[i].stats[1] + GameData2.buildingSizes[gv.gameData.areaKinds[gv.playerData[i].stats[22] - 3]][1];
                                        gv.playerData[i].stats[30] = 0;
                                        break;
                                    }
                                    // The unit stays out this frame when it has at least 20 gold
                                    // and the threshold in rents is at most score/50 + 5 +
                                    // randomInt(10). Example: score 1000 gives 1000/50 + 5 = 25,
                                    // plus the roll. Integer division drops remainders below 50.
                                    rnd = gv.playerData[i].pools[0] >= 20 && gv.gameData.rents[gv.playerData[i].stats[22] - 3] <= GameLogic.getDefenseBonus(gv, i) / 50 + 5 + gv.randomInt(10);
                                    // The item roll applies only when the building kind is 1. For
                                    // any other kind, a true rnd simply keeps the unit from
                                    // spawning this frame.
                                    if (rnd && kind == 1) {
                                        for (int j = 189; j < 192; j++) {
                                            // Each of items 189..191 gets its own 1-in-3 chance,
                                            // and only if the unit owns none and has at least five
                                            // times its price. A hit sets the item in stats[5] and
                                            // a count of randomInt(7)+4 in stats[6], and it clears
                                            // rnd, so the unit spawns after all.
                                            if (GameLogic.getItemCount(gv, i, j) <= 0 && gv.playerData[i].pools[0] >= GameData2.itemPrices[j] * 5 && gv.randomInt(3) == 0) {
                                                gv.playerData[i].stats[5] = j;
                                                gv.playerData[i].stats[6] = gv.randomInt(7) + 4;
                                                itemSet = true;
                                                rnd = false;
                                                break;
                                            }
                                        }
                                    }
                                }
                                // When another unit has already used this frame's spawn, a due
                                // unit's time is pushed one minute later. stats[18] keeps an
                                // hour-and-minute form: 1059 becomes 1060, whose last two digits
                                // exceed 59, so 100 is added and 60 removed, giving 1100.
                                if (didMove && (gv.playerData[i].stats[18] == gv.gameData.vars[3])) {
                                    gv.playerData[i].stats[18]++;
                                    if (gv.playerData[i].stats[18] % 100 > 59) {
                                        gv.playerData[i].stats[18] += 100;
                                        gv.playerData[i].stats[18] -= gv.playerData[i].stats[18] % 100;
                                    }
                                }
                                // Spawning needs no earlier spawn this frame, a matching stats[18],
                                // a nonzero stats[25] and no rnd hold-back.
                                if (!rnd && !didMove && isShop && gv.playerData[i].stats[25] != 0) {
                                    // The same reroll as in the slot branch: a stats[17] below 3
                                    // is replaced by a random roll, which is copied into stats[22]
                                    // only when stats[22] is also below 3.
                                    if (gv.playerData[i].stats[17] < 3) {
                                        gv.playerData[i].stats[17] = gv.randomInt(3);
                                        if (gv.playerData[i].stats[22] < 3) {
                                            gv.playerData[i].stats[22] = gv.playerData[i].stats[17];
                                        }
                                    }
                                    // resetToSpawn runs before findUnitAt. On a false result the
                                    // unit keeps status 0 or 9 along with the position
                                    // resetToSpawn gave it.
                                    UnitBehavior.resetToSpawn(gv, i);
                                    if (GameLogic.findUnitAt(gv, i, -1, 0, 0)) {
                                        // An item already picked by the kind-1 roll above is kept;
                                        // otherwise chooseItem picks one here.
                                        if (!itemSet) {
                                            UnitBehavior.chooseItem(gv, i);
                                        }
                                        // A countdown of 0 makes status 2 take its first step on
                                        // the next frame, because its decrement turns the value
                                        // negative at once.
                                        gv.playerData[i].stats[3] = 2;
                                        gv.playerData[i].stats[4] = 0;
                                        gv.playerData[i].stats[20] = 0;
                                        // Units with stats[17] of 2 or less head for (16,14).
                                        // Others go to their building: kind 1 three tiles left of
                                        // the spawn point, any other kind straight down by the
                                        // building's y extent.
                                        if (gv.playerData[i].stats[17] <= 2) {
                                            gv.playerData[i].stats[26] = 16;
                                            gv.playerData[i].stats[27] = 14;
                                            didMove = true;
                                            // This break leaves the outer switch. The breaks in
                                            // the switch on chosen below leave only that inner
                                            // switch, so those paths run on to the end of the
                                            // block and fall into case 1.
                                            break;
                                        }
                                        // Indexed by stats[22], not stats[17]; this line is
                                        // reached only when stats[17] is above 2.
                                        int chosen = gv.gameData.areaKinds[gv.playerData[i].stats[22] - 3];
                                        switch (chosen) {
                                            case 1:
                                                gv.playerData[i].stats[26] = gv.playerData[i].stats[0] - 3;
                                                gv.playerData[i].stats[27] = gv.playerData[i].stats[1];
                                                didMove = true;
                                                break;
                                            default:
                                                gv.playerData[i].stats[26] = gv.playerData[i].stats[0];
                                                gv.playerData[i].stats[27] = gv.playerData[i].stats[1] + GameData2.buildingSizes[chosen][1];
                                                didMove = true;
                                                break;
                                        }
                                    } else {
                                        // findUnitAt returned false, so the spawn is postponed by
                                        // one minute with the same rollover as above; for example
                                        // 1259 becomes 1300. didMove is set on this path too, so
                                        // no later unit tries to spawn this frame.
                                        gv.playerData[i].stats[18]++;
                                        if (gv.playerData[i].stats[18] % 100 > 59) {
                                            gv.playerData[i].stats[18] += 100;
                                            gv.playerData[i].stats[18] -= gv.playerData[i].stats[18] % 100;
                                            didMove = true;
                                            break;
                                        }
                                        didMove = true;
                                    }
                                }
                            } else {
                                break;
                            }
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // Reached both as status 1 and by fall-through from case 0/9. The stats[3] == 1
                // test keeps any fallen-through unit from matching, because such a unit is then in
                // status 0, 2 or 9.
                case 1:
                    // The professor (unit 1) sets out from the school for the shop at 10:00 on
                    // the town map while the shop is open, at the story steps her visit has a
                    // talk for (UnitBehavior.updateState 6 -> 7 -> 8 brings her back to status 1).
                    if (i == 1 && gv.playerData[1].stats[3] == 1 && gv.gameData.vars[23] == 0 && gv.gameData.vars[26] == 0
                            && gv.gameData.vars[3] == 1000
                            && (gv.gameData.vars[31] == 0 || gv.gameData.vars[31] == 7 || gv.gameData.vars[31] == 21)) {
                        // Status 6 hands unit 1 to UnitBehavior.updateState from its next turn.
                        // The countdown is cleared so that it acts at once.
                        gv.playerData[1].stats[3] = 6;
                        gv.playerData[1].stats[4] = 0;
                    }
                    break;
                case 2:
                case 18: {
                    // stats[4] is the frame countdown between steps, and it is reloaded to
                    // settingValueB*2 after each successful walkTowardTarget step. Status 18
                    // always takes the plain route, even when stats[17] > 2.
                    gv.playerData[i].stats[4]--;
                    if (gv.playerData[i].stats[4] <= 0) {
                        int state;
                        int yRef;
                        int xRef;
                        // Bands of stats[17]: 11 and up use yRef 11 and column 29, 7..10 use yRef 7
                        // and column 19, and 3..6 use yRef 3 and column 19.
                        if (gv.playerData[i].stats[17] > 2 && 18 != gv.playerData[i].stats[3]) {
                            if (gv.playerData[i].stats[17] >= 11) {
                                yRef = 11;
                                xRef = 29;
                            } else if (gv.playerData[i].stats[17] >= 7) {
                                yRef = 7;
                                xRef = 19;
                            } else {
                                yRef = 3;
                                xRef = 19;
                            }
                            // A true result means a step was taken toward stats[26]/stats[27]. A
                            // false result with the unit on its target means the current waypoint
                            // has been reached. Any other false result goes to updateIdleTimer.
                            if (UnitBehavior.walkTowardTarget(gv, i, 2)) {
                                gv.playerData[i].stats[4] = gv.settingValueB * 2;
                                gv.playerData[i].stats[20] = 0;
                            } else if (gv.playerData[i].stats[0] == gv.playerData[i].stats[26] && gv.playerData[i].stats[1] == gv.playerData[i].stats[27]) {
                                // The waypoints are tested in order. A kind-1 building on the
                                // matching row extends the target downward. Facing down sends the
                                // unit to the column point. Standing on the column point sends it
                                // to (16,14). Anything else counts as arrival and sets status 3,
                                // facing up.
                                state = gv.gameData.areaKinds[gv.playerData[i].stats[22] - 3];
                                // Buildings are 7 rows apart, starting at row 27. Example:
                                // stats[22]=8 with yRef=7 gives (8-7+1)*7+27-6 = 35, while the
                                // lines below use (8-7)*7+27 = 34.
                                if (state == 1 && gv.playerData[i].stats[2] == 2 && gv.playerData[i].stats[1] == (gv.playerData[i].stats[22] - yRef + 1) * 7 + 27 - 6) {
                                    gv.playerData[i].stats[27] += GameData2.buildingSizes[state][1];
                                } else if (gv.playerData[i].stats[2] == 1) {
                                    // Example: stats[17]=12 and stats[22]=13 use yRef 11 and
                                    // column 29, which gives the point (29, (13-11)*7+27) =
                                    // (29,41).
                                    gv.playerData[i].stats[26] = xRef;
                                    gv.playerData[i].stats[27] = (gv.playerData[i].stats[22] - yRef) * 7 + 27;
                                } else if (gv.playerData[i].stats[26] == xRef && gv.playerData[i].stats[27] == (gv.playerData[i].stats[22] - yRef) * 7 + 27) {
                                    gv.playerData[i].stats[26] = 16;
                                    gv.playerData[i].stats[27] = 14;
                                } else {
                                    // Status 3 starts the idle wait. Clearing stats[20] restarts
                                    // the counter that status 3 compares with 240 + randomInt(30).
                                    gv.playerData[i].stats[2] = 0;
                                    gv.playerData[i].stats[3] = 3;
                                    gv.playerData[i].stats[20] = 0;
                                }
                            } else {
                                UnitBehavior.updateIdleTimer(gv, i);
                            }
                        } else if (UnitBehavior.walkTowardTarget(gv, i, 2)) {
                            gv.playerData[i].stats[4] = gv.settingValueB * 2;
                            gv.playerData[i].stats[20] = 0;
                        } else if (gv.playerData[i].stats[0] == gv.playerData[i].stats[26] && gv.playerData[i].stats[1] == gv.playerData[i].stats[27]) {
                            gv.playerData[i].stats[2] = 0;
                            gv.playerData[i].stats[3] = 3;
                            gv.playerData[i].stats[20] = 0;
                        } else {
                            UnitBehavior.updateIdleTimer(gv, i);
                        }
                    }
                    // When no step was taken the countdown stays at or below 0. Clamping it to 0
                    // keeps it from drifting further down, and the unit tries again on the next
                    // frame.
                    if (gv.playerData[i].stats[4] < 0) {
                        gv.playerData[i].stats[4] = 0;
                    }
                    break;
                }
                case 3: {
                    // While vars[23] and [26] are both 0 and unit 0 stands at (16,12), the
                    // first idle unit found after the cooldown ends triggers the turn events, then
                    // this unit's step ends.
                    if (gv.gameData.vars[23] == 0 && gv.gameData.vars[26] == 0 && gv.playerData[0].stats[0] == 16 && gv.playerData[0].stats[1] == 12) {
                        // While the cooldown is still running, the unit goes on to the vars[26]
                        // test and the idle counter below as usual.
                        if (gv.cooldown <= 0) {
                            // selectedChar is set to this unit before runTurnEvents is called. The
                            // break then skips the idle counter for this frame.
                            gv.selectedChar = i;
                            UnitBehavior.runTurnEvents(gv);
                            break;
                        }
                    }
                    // vars[26] equal to 1 sends every unit in status 3 home on its turn, without
                    // the morale loss of the timeout path below.
                    if (gv.gameData.vars[26] == 1) {
                        GameLogic.setGoHome(gv, i);
                        break;
                    }
                    if (gv.playerData[i].stats[25] != 2) {
                        gv.playerData[i].stats[20]++;
                        // The limit 240 + randomInt(30) is rolled again every frame, so the wait
                        // ends at a slightly random frame count. stats[25] == 2 stops the counter.
                        if (gv.playerData[i].stats[20] >= gv.randomInt(30) + 240) {
                            // Morale drops by one only on this timeout path.
                            GameLogic.adjustMorale(gv, i, -1);
                            GameLogic.setGoHome(gv, i);
                        }
                    }
                    break;
                }
                case 4: {
                    // A unit listed in vars[20], [27] or [28] switches to status 10, 11 or
                    // 12 instead of leaving.
                    if (gv.gameData.vars[20] == i) {
                        gv.playerData[i].stats[3] = 10;
                        gv.playerData[i].stats[4] = 0;
                        break;
                    }
                    // Units 6, 7, 8 and 13 go to status 1, and unit 1 to status 8, instead of
                    // walking home. These cases use return rather than break, which ends
                    // updateUnits at once, so units after this one are not advanced in this call.
                    switch (i) {
                        case 0:
                        case 6:
                        case 7:
                        case 8:
                        case 13:
                            gv.playerData[i].stats[3] = 1;
                            gv.playerData[i].stats[4] = 0;
                            return;
                        case 1:
                            gv.playerData[i].stats[3] = 8;
                            gv.playerData[i].stats[4] = 0;
                            return;
                        default:
                            // vars[27] and vars[28] are checked only for units outside the fixed
                            // list above, and only after vars[20].
                            if (gv.gameData.vars[27] == i) {
                                gv.playerData[i].stats[3] = 11;
                                gv.playerData[i].stats[4] = 0;
                            } else if (gv.gameData.vars[28] == i) {
                                gv.playerData[i].stats[3] = 12;
                                gv.playerData[i].stats[4] = 0;
                            } else {
                                gv.playerData[i].stats[4]--;
                                if (gv.playerData[i].stats[4] <= 0) {
                                    int targetKind;
                                    // Units with stats[17] below 3 walk a single leg with walk
                                    // mode 0. On arrival they drop to status 0 at (-1,-1), off the
                                    // map.
                                    if (gv.playerData[i].stats[17] < 3) {
                                        if (UnitBehavior.walkTowardTarget(gv, i, 0)) {
                                            gv.playerData[i].stats[4] = gv.settingValueB * 2;
                                        } else if (gv.playerData[i].stats[0] == gv.playerData[i].stats[26] && gv.playerData[i].stats[1] == gv.playerData[i].stats[27]) {
                                            gv.playerData[i].stats[3] = 0;
                                            gv.playerData[i].stats[0] = -1;
                                            gv.playerData[i].stats[1] = -1;
                                        }
                                    } else {
                                        int yRef;
                                        int xRef;
                                        // Same bands as in status 2, but the column is held in
                                        // targetKind and the building's door x is yRef plus the
                                        // building's x extent. The door row is (stats[22] - xRef) *
                                        // 7 + 33; for example stats[22]=8 in the 7..10 band gives
                                        // 40.
                                        if (gv.playerData[i].stats[17] >= 11) {
                                            yRef = 30;
                                            xRef = 11;
                                            targetKind = 29;
                                        } else if (gv.playerData[i].stats[17] >= 7) {
                                            yRef = 21;
                                            xRef = 7;
                                            targetKind = 19;
                                        } else {
                                            yRef = 10;
                                            xRef = 3;
                                            targetKind = 19;
                                        }
                                        // This break leaves only the switch on i, and the case
                                        // then ends at the outer break.
                                        if (UnitBehavior.walkTowardTarget(gv, i, 0)) {
                                            gv.playerData[i].stats[4] = gv.settingValueB * 2;
                                            break;
                                        } else if (gv.playerData[i].stats[0] == gv.playerData[i].stats[26] && gv.playerData[i].stats[1] == gv.playerData[i].stats[27]) {
                                            // The building legs are tested in order. At
                                            // (column,15), the target becomes the door point. At
                                            // the door point, the target moves up by the
                                            // building's y extent. For a kind-1 building while
                                            // facing up, the target shifts three columns right.
                                            // Otherwise the unit finishes in status 9, facing
                                            // down.
                                            int state = gv.gameData.areaKinds[gv.playerData[i].stats[22] - 3];
                                            if (gv.playerData[i].stats[0] == targetKind && gv.playerData[i].stats[1] == 15) {
                                                gv.playerData[i].stats[26] = yRef + GameData2.buildingSizes[state][0];
                                                // Example: stats[17]=5 and stats[22]=5 fall in the
                                                // 3..6 band, so the door is at x = 10 +
                                                // buildingSizes[state][0] and y = (5-3)*7+33 = 47.
                                                gv.playerData[i].stats[27] = (gv.playerData[i].stats[22] - xRef) * 7 + 33;
                                            } else if (gv.playerData[i].stats[0] == yRef + GameData2.buildingSizes[state][0] && gv.playerData[i].stats[27] == (gv.playerData[i].stats[22] - xRef) * 7 + 33) {
                                                gv.playerData[i].stats[27] -= GameData2.buildingSizes[state][1];
                                            } else if (state == 1 && gv.playerData[i].stats[2] == 0) {
                                                gv.playerData[i].stats[26] += 3;
                                            } else {
                                                // Status 9 is handled together with status 0, so the
                                                // unit goes back to waiting for its scheduled time.
                                                gv.playerData[i].stats[3] = 9;
                                                gv.playerData[i].stats[2] = 1;
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                    }
                    break;
                }
                case 5:
                    // Status 5, the walk that follows every facility stay, is handled entirely by
                    // UnitBehavior.updateWalk.
                    UnitBehavior.updateWalk(gv, i);
                    break;
                case 6:
                case 7:
                case 8:
                    UnitBehavior.updateState(gv, i);
                    break;
                case 10:
                case 11:
                case 12:
                    UnitBehavior.enterArea(gv, i);
                    break;
                case 13:
                case 14:
                case 15:
                    // Statuses 13, 14 and 15 take no action here; the unit keeps its position and
                    // status through this pass.
                    break;
                case 16: {
                    gv.playerData[i].stats[4]--;
                    if (gv.playerData[i].stats[4] <= 0) {
                        // Walk mode 1 is used here. A true result reloads the countdown and clears
                        // the idle counter stats[20].
                        if (UnitBehavior.walkTowardTarget(gv, i, 1)) {
                            gv.playerData[i].stats[4] = gv.settingValueB * 2;
                            gv.playerData[i].stats[20] = 0;
                        } else if (gv.playerData[i].stats[0] == gv.playerData[i].stats[26] && gv.playerData[i].stats[1] == gv.playerData[i].stats[27]) {
                            // A target with x from 1 to 46 and y above 0 is a waypoint. The exits
                            // chosen below lie on x 0, x 47 or y 0, all outside this test, so
                            // reaching one falls to the else branch and the unit leaves the map.
                            if (gv.playerData[i].stats[26] > 0 && gv.playerData[i].stats[26] < 47 && gv.playerData[i].stats[27] > 0) {
                                if (gv.playerData[i].stats[1] == 15) {
                                    // Example: a roll of 2 sends the unit to (47,15). When it
                                    // arrives, 47 fails the x < 47 test, and the unit enters
                                    // status 17.
                                    switch (gv.randomInt(3)) {
                                        case 0:
                                            gv.playerData[i].stats[26] = 19;
                                            gv.playerData[i].stats[27] = 0;
                                            break;
                                        case 1:
                                            gv.playerData[i].stats[26] = 0;
                                            gv.playerData[i].stats[27] = 15;
                                            break;
                                        case 2:
                                            gv.playerData[i].stats[26] = 47;
                                            gv.playerData[i].stats[27] = 15;
                                            break;
                                    }
                                } else if (gv.playerData[i].stats[0] == 29 || gv.playerData[i].stats[0] == 19) {
                                    gv.playerData[i].stats[27] = 15;
                                } else if (gv.playerData[i].stats[2] == 1) {
                                    if (gv.playerData[i].stats[17] >= 11) {
                                        gv.playerData[i].stats[26] = 29;
                                    } else {
                                        gv.playerData[i].stats[26] = 19;
                                    }
                                }
                            } else {
                                gv.playerData[i].stats[3] = 17;
                                gv.playerData[i].stats[20] = 0;
                                // Time away is 240 + randomInt(360) frames, counted by stats[20] in
                                // status 17.
                                gv.playerData[i].stats[6] = gv.randomInt(360) + 240;
                                // Negating the position keeps the exit point while marking the
                                // unit as off the map. For example, (47,15) becomes (-47,-15), and
                                // an exit at (19,0) becomes (-19,0).
                                gv.playerData[i].stats[0] *= -1;
                                gv.playerData[i].stats[1] *= -1;
                            }
                        }
                    }
                    break;
                }
                case 17: {
                    gv.playerData[i].stats[20]++;
                    // The !didMove test lets only one unit return per frame, and it is shared with
                    // the spawn code in status 0/9.
                    if (gv.playerData[i].stats[20] >= gv.playerData[i].stats[6] && !didMove) {
                        // Undoes the negation from status 16. A coordinate of 0 stays 0, which is
                        // why either coordinate being negative is enough.
                        if (gv.playerData[i].stats[0] < 0 || gv.playerData[i].stats[1] < 0) {
                            gv.playerData[i].stats[0] *= -1;
                            gv.playerData[i].stats[1] *= -1;
                        }
                        // If the map tile is taken, the unit goes back off the map and retries
                        // next frame. Once stats[20] passes 2880 it returns even if findUnitAt
                        // failed.
                        if (!GameLogic.findUnitAt(gv, i, -1, 0, 0) && gv.playerData[i].stats[20] <= 2880) {
                            // The position is negated again so the unit stays off the map for the
                            // retry. stats[20] keeps counting past stats[6], so the 2880 limit is
                            // eventually reached.
                            gv.playerData[i].stats[0] *= -1;
                            gv.playerData[i].stats[1] *= -1;
                        } else {
                            // Each trip earns stats[35] + 30 gold. stats[34] rises by randomInt(4)+2
                            // and is capped at 100.
                            int gain = gv.playerData[i].stats[35] + 30;
                            gv.playerData[i].pools[0] += gain;
                            // The gain is also booked on the slot of stats[22] when stats[22] is
                            // above 2. Example: stats[22]=5 adds to slotTaxes[2].
                            if (gv.playerData[i].stats[22] > 2) {
                                int idx = gv.playerData[i].stats[22] - 3;
                                gv.gameData.slotTaxes[idx] = gv.gameData.slotTaxes[idx] + gain;
                            }
                            gv.playerData[i].stats[34] += gv.randomInt(4) + 2;
                            if (gv.playerData[i].stats[34] > 100) {
                                gv.playerData[i].stats[34] = 100;
                            }
                            // After the gain and a new item, the unit walks to (16,14) in status
                            // 18, which takes the plain route of status 2.
                            UnitBehavior.chooseItem(gv, i);
                            gv.playerData[i].stats[3] = 18;
                            gv.playerData[i].stats[4] = 0;
                            gv.playerData[i].stats[20] = 0;
                            gv.playerData[i].stats[26] = 16;
                            gv.playerData[i].stats[27] = 14;
                            // Setting didMove here also blocks any later unit's spawn this frame.
                            didMove = true;
                        }
                    }
                    break;
                }
                case 19:
                case 21:
                case 23:
                case 26:
                case 28:
                case 31:
                case 33:
                    UnitBehavior.updateMovement(gv, i);
                    break;
                case 20: {
                    int itemChoice;
                    gv.playerData[i].stats[31]++;
                    // stats[31] counts this unit's frames at the kind-1 facility, and the stay
                    // ends at 180.
                    if (gv.playerData[i].stats[31] >= 180) {
                        // itemChoice picks a starting point among items 203..206. The loop below
                        // tries each item once, wrapping from 3 to 0. Example: a start of 2 tries
                        // 205, 206, 203 and 204, and sells the first one the vendor holds.
                        itemChoice = gv.randomInt(4);
                        // The facility is looked up again by kind 1 rather than taken from
                        // stats[30]. Without a facility or a vendor in it, no sale happens, but
                        // the unit still leaves.
                        int idx = GameLogic.countAreaUnits(gv, 1);
                        if (idx != -1 && gv.gameData.slotUnits[idx] != -1) {
                            int vendorId = gv.gameData.slotUnits[idx];
                            for (int j = 0; j < 4; j++) {
                                if (vendorId != -1 && GameLogic.getItemCount(gv, vendorId, itemChoice + 203) > 0) {
                                    // Adding -1 takes one of that item from the vendor's stock
                                    // before any gold moves.
                                    GameLogic.addItem(gv, vendorId, itemChoice + 203, -1);
                                    // The buyer pays twice the list price, and their gold and
                                    // stats[34] are floored at 0. The vendor and slotTaxes still
                                    // receive the full price.
                                    int price = GameData2.itemPrices[itemChoice + 203] * 2;
                                    gv.playerData[i].pools[0] -= price;
                                    if (gv.playerData[i].pools[0] < 0) {
                                        gv.playerData[i].pools[0] = 0;
                                    }
                                    gv.playerData[vendorId].pools[0] += price;
                                    gv.gameData.slotTaxes[idx] += price;
                                    gv.playerData[i].stats[34] -= price;
                                    if (gv.playerData[i].stats[34] < 0) {
                                        gv.playerData[i].stats[34] = 0;
                                    }
                                    // Values from 101 upward give stats[37] / 100 == 1, which
                                    // halves this unit's strength in a status 24 fight until
                                    // status 22 resets stats[37] to 0.
                                    gv.playerData[i].stats[37] = gv.randomInt(4) + 101;
                                    break;
                                }
                                itemChoice++;
                                if (itemChoice > 3) {
                                    itemChoice = 0;
                                }
                            }
                        }

                        // Uses the facility corners in GD.housePositions indexed by stats[30].
                        // A unit standing on x+6 steps one tile left; any other unit moves three
                        // rows down.
                        if (gv.playerData[i].stats[0] == GD.housePositions[gv.playerData[i].stats[30]][0] + 6) {
                            gv.playerData[i].stats[26]--;
                        } else {
                            gv.playerData[i].stats[27] += 3;
                        }
                        // Frees this unit's place in slot group 0 (vars[79..82]) so a new
                        // unit can take it.
                        for (int j = 0; j < 4; j++) {
                            if (gv.gameData.vars[79 + j] == i) {
                                gv.gameData.vars[79 + j] = -1;
                                break;
                            }
                        }
                        // Status 5 hands the unit to UnitBehavior.updateWalk from its next turn.
                        // stats[31] is cleared for the next stay.
                        gv.playerData[i].stats[3] = 5;
                        gv.playerData[i].stats[31] = 0;
                    }
                    break;
                }
                case 22: {
                    gv.playerData[i].stats[31]++;
                    // The same 180-frame stay as status 20, with a flat fee of 50 paid to the
                    // kind-2 vendor and added to that facility's slotTaxes.
                    if (gv.playerData[i].stats[31] >= 180) {
                        int idx = GameLogic.countAreaUnits(gv, 2);
                        if (idx != -1 && gv.gameData.slotUnits[idx] != -1) {
                            int vendorId = gv.gameData.slotUnits[idx];
                            if (vendorId != -1) {
                                gv.playerData[i].pools[0] -= 50;
                                if (gv.playerData[i].pools[0] < 0) {
                                    gv.playerData[i].pools[0] = 0;
                                }
                                gv.playerData[vendorId].pools[0] += 50;
                                gv.gameData.slotTaxes[idx] += 50;
                            }
                        }
                        // Clearing stats[37] removes the fight penalty set in status 20, whether
                        // or not a vendor was found.
                        gv.playerData[i].stats[37] = 0;
                        // Frees this unit's place in slot group 1 (vars[83..84]).
                        for (int j = 0; j < 2; j++) {
                            if (gv.gameData.vars[83 + j] == i) {
                                gv.gameData.vars[83 + j] = -1;
                                break;
                            }
                        }
                        // The unit leaves four rows down, as fighters do in status 24.
                        gv.playerData[i].stats[27] += 4;
                        gv.playerData[i].stats[3] = 5;
                        gv.playerData[i].stats[31] = 0;
                    }
                    break;
                }
                case 24: {
                    gv.playerData[i].stats[4]--;
                    // stats[31] doubles as the step counter here. An even value steps +1 and
                    // reloads the countdown; an odd value steps back at once without a reload. So
                    // the unit stands one tile out for a full countdown and stays back at its
                    // place for a single frame.
                    if (gv.playerData[i].stats[4] < 0) {
                        int move = gv.playerData[i].stats[31] % 2 == 1 ? -1 : 1;
                        // The unit in vars[85] steps by move and its opponent by -move, so the two
                        // fighters always step in opposite directions.
                        if (gv.gameData.vars[85] == i) {
                            gv.playerData[i].stats[0] += move;
                            if (move == 1) {
                                gv.playerData[i].stats[4] = gv.settingValueB * 2;
                            }
                        } else {
                            gv.playerData[i].stats[0] += -move;
                            if (move == 1) {
                                gv.playerData[i].stats[4] = gv.settingValueB * 2;
                            }
                        }
                        int fighterA = gv.gameData.vars[85];
                        int fighterB = gv.gameData.vars[86];
                        // && binds tighter than ||. The fight goes on when both slots are filled,
                        // or when this unit is in neither slot. A fighter whose opponent slot is
                        // empty takes the else branch.
                        if (fighterA != -1 && fighterB != -1 || fighterA != i && fighterB != i) {
                            gv.playerData[i].stats[31]++;
                            // Only the unit in vars[86] resolves the fight, once its own counter
                            // passes 49. The counter of the unit in vars[85] does not decide when
                            // the fight ends.
                            if (gv.playerData[i].stats[31] > 49 && gv.gameData.vars[86] == i) {
                                // Strength is stats[12] + weapon value + stats[32]/10 + stats[33]/50,
                                // halved when stats[37] is in 100..299, then reduced by the
                                // opponent's two equipment values and floored at 1.
                                int e1 = gv.playerData[fighterA].stats[12] + GameLogic.getItemEffect(gv, gv.playerData[fighterA].stats[14]) + gv.playerData[fighterA].stats[32] / 10 + gv.playerData[fighterA].stats[33] / 50;
                                if (gv.playerData[fighterA].stats[37] / 100 == 2 || gv.playerData[fighterA].stats[37] / 100 == 1) {
                                    e1 /= 2;
                                }
                                e1 -= GameLogic.getItemEffect(gv, gv.playerData[fighterB].stats[15]) + GameLogic.getItemEffect(gv, gv.playerData[fighterB].stats[16]);
                                int e2 = gv.playerData[fighterB].stats[12] + GameLogic.getItemEffect(gv, gv.playerData[fighterB].stats[14]) + gv.playerData[fighterB].stats[32] / 10 + gv.playerData[fighterB].stats[33] / 50;
                                if (gv.playerData[fighterB].stats[37] / 100 == 2 || gv.playerData[fighterB].stats[37] / 100 == 1) {
                                    e2 /= 2;
                                }
                                e2 -= GameLogic.getItemEffect(gv, gv.playerData[fighterA].stats[15]) + GameLogic.getItemEffect(gv, gv.playerData[fighterA].stats[16]);
                                if (e1 < 1) {
                                    e1 = 1;
                                }
                                if (e2 < 1) {
                                    e2 = 1;
                                }
                                // Each side's stats[10] is divided by the other side's strength,
                                // and A wins when B's quotient is smaller. Example: A stats[10]=100
                                // and eB=10 give 10; B stats[10]=80 and eA=20 give 4; since 4 < 10,
                                // A wins. Integer division means small gaps can tie, and a tie
                                // goes to B.
                                int winner = gv.playerData[fighterB].stats[10] / e1 < gv.playerData[fighterA].stats[10] / e2 ? fighterA : fighterB;
                                // One fight in five, the result is flipped, whoever had the better
                                // quotient.
                                if (gv.randomInt(5) == 0) {
                                    winner = winner == fighterA ? fighterB : fighterA;
                                }
                                // Both fighters get 2 experience, and the winner gets 3 more, 5 in
                                // all.
                                GameLogic.addExperience(gv, fighterA, 2);
                                GameLogic.addExperience(gv, fighterB, 2);
                                GameLogic.addExperience(gv, winner, 3);
                                // The kind-3 vendor pays the 30 prize, with the vendor's gold
                                // floored at 0. The facility's slotTaxes falls by 30 with no
                                // floor.
                                int idx = GameLogic.countAreaUnits(gv, 3);
                                if (idx != -1 && gv.gameData.slotUnits[idx] != -1) {
                                    int vendorId = gv.gameData.slotUnits[idx];
                                    if (vendorId != -1) {
                                        gv.playerData[vendorId].pools[0] -= 30;
                                        if (gv.playerData[vendorId].pools[0] < 0) {
                                            gv.playerData[vendorId].pools[0] = 0;
                                        }
                                        gv.playerData[winner].pools[0] += 30;
                                        gv.gameData.slotTaxes[idx] -= 30;
                                    }
                                }
                                // Both fighters leave four rows down in status 5, whichever of
                                // them is i.
                                gv.playerData[fighterA].stats[27] += 4;
                                gv.playerData[fighterA].stats[3] = 5;
                                gv.playerData[fighterA].stats[31] = 0;
                                gv.playerData[fighterB].stats[27] += 4;
                                gv.playerData[fighterB].stats[3] = 5;
                                gv.playerData[fighterB].stats[31] = 0;

                                // The result is shown only while vars[0] is 10,
                                // vars[23] is 0 and unit 0 stands inside the facility: x
                                // from corner+1 to corner+6 and y from corner+1 to corner+5.
                                // waitForSignal blocks the frame until the message is dismissed.
                                if (idx != -1 && gv.gameData.vars[23] == 0 && GD.housePositions[idx][0] + 1 <= gv.playerData[0].stats[0] && gv.playerData[0].stats[0] <= GD.housePositions[idx][0] + 6 && GD.housePositions[idx][1] + 1 <= gv.playerData[0].stats[1] && gv.playerData[0].stats[1] <= GD.housePositions[idx][1] + 5 && gv.gameData.vars[0] == 10) {
                                    gv.message = GameLogic.getUnitName(gv, winner) + "が勝ちました！\n";
                                    gv.message += "賞金は" + 30 + "Gです。";
                                    gv.changeScene(92);
                                    gv.drawFrame();
                                    GameUtil.waitForSignal(gv);
                                    gv.changeScene(10);
                                }
                                // Clearing both slots after the message lets the status 25 units,
                                // which wait for both slots to be -1, finish.
                                gv.gameData.vars[85] = -1;
                                gv.gameData.vars[86] = -1;
                            }
                        } else {
                            // A fighter left without an opponent leaves the same way and clears
                            // both slots.
                            gv.playerData[i].stats[27] += 4;
                            gv.playerData[i].stats[3] = 5;
                            gv.playerData[i].stats[31] = 0;
                            gv.gameData.vars[85] = -1;
                            gv.gameData.vars[86] = -1;
                        }
                    }
                    break;
                }
                case 25: {
                    // Units in group 3 do nothing here until both fight slots, 85 and 86, are -1.
                    // They then pay 30, lose 10 from stats[34], free their place in vars[87..90]
                    // and leave two rows down.
                    if (gv.gameData.vars[85] == -1 && gv.gameData.vars[86] == -1) {
                        int idx = GameLogic.countAreaUnits(gv, 3);
                        if (idx != -1 && gv.gameData.slotUnits[idx] != -1) {
                            int vendorId = gv.gameData.slotUnits[idx];
                            if (vendorId != -1) {
                                gv.playerData[vendorId].pools[0] += 30;
                                gv.playerData[i].pools[0] -= 30;
                                if (gv.playerData[i].pools[0] < 0) {
                                    gv.playerData[i].pools[0] = 0;
                                }
                                gv.gameData.slotTaxes[idx] += 30;
                            }
                        }
                        gv.playerData[i].stats[34] -= 10;
                        if (gv.playerData[i].stats[34] < 0) {
                            gv.playerData[i].stats[34] = 0;
                        }
                        for (int j = 0; j < 4; j++) {
                            if (gv.gameData.vars[87 + j] == i) {
                                gv.gameData.vars[87 + j] = -1;
                                break;
                            }
                        }
                        gv.playerData[i].stats[27] += 2;
                        gv.playerData[i].stats[3] = 5;
                        gv.playerData[i].stats[31] = 0;
                    }
                    break;
                }
                case 27: {
                    gv.playerData[i].stats[31]++;
                    // A 240-frame stay at the kind-4 facility, for a fee of 10 and 5 off
                    // stats[34]. It frees group 4 (vars[91..92]).
                    if (gv.playerData[i].stats[31] >= 240) {
                        int idx = GameLogic.countAreaUnits(gv, 4);
                        if (idx != -1 && gv.gameData.slotUnits[idx] != -1) {
                            int vendorId = gv.gameData.slotUnits[idx];
                            if (vendorId != -1) {
                                gv.playerData[vendorId].pools[0] += 10;
                                gv.playerData[i].pools[0] -= 10;
                                if (gv.playerData[i].pools[0] < 0) {
                                    gv.playerData[i].pools[0] = 0;
                                }
                                gv.gameData.slotTaxes[idx] += 10;
                            }
                        }
                        gv.playerData[i].stats[34] -= 5;
                        if (gv.playerData[i].stats[34] < 0) {
                            gv.playerData[i].stats[34] = 0;
                        }
                        for (int j = 0; j < 2; j++) {
                            if (gv.gameData.vars[91 + j] == i) {
                                gv.gameData.vars[91 + j] = -1;
                                break;
                            }
                        }
                        gv.playerData[i].stats[27] += 2;
                        gv.playerData[i].stats[3] = 5;
                        gv.playerData[i].stats[31] = 0;
                    }
                    break;
                }
                case 29: {
                    // Any waiting guest can start the show, but only while the kind-5 vendor is in
                    // status 9. Once the vendor moves to status 30, the test fails for the other
                    // guests.
                    int idx = GameLogic.countAreaUnits(gv, 5);
                    if (idx != -1) {
                        int vendorId = gv.gameData.slotUnits[idx];
                        if (vendorId != -1 && gv.playerData[vendorId].stats[3] == 9) {
                            int j = 0;
                            int k = 0;
                            // k counts the filled guest slots vars[93..96], and j counts those
                            // guests already in status 29. The show starts only when every filled
                            // slot's guest is waiting. Example: guests in 93 and 95, both in
                            // status 29, give k = j = 2.
                            for (int l = 0; l < 4; l++) {
                                int guest = gv.gameData.vars[93 + l];
                                if (guest != -1) {
                                    k++;
                                    if (gv.playerData[guest].stats[3] == 29) {
                                        j++;
                                    }
                                }
                            }
                            if (k > 0 && k == j) {
                                gv.playerData[vendorId].stats[3] = 30;
                                gv.playerData[vendorId].stats[4] = 0;
                                // vars[99] is the step counter that status 30 uses. statusText
                                // shows the vendor's name, with a line added for vendors 9, 41 and
                                // 42; any other vendor shows the name alone.
                                gv.gameData.vars[99] = 0;
                                gv.statusText = GameData2.unitNames[vendorId];
                                switch (vendorId) {
                                    case 9:
                                        gv.statusText += "「かわいいーあなたはー遠いー\n所にー色あせぬー永遠の愛ー\n誓ったばかりにー悲しい時もー」\n客「おう、暗い歌だねーちゃんよ！」";
                                        break;
                                    case 41:
                                        gv.statusText += "「アイーン！そうです、私が\n変なおっさんです。だっふんだ！」\n客「えー、ギャグが古すぎでしょ！」";
                                        break;
                                    case 42:
                                        gv.statusText += "「ここに縦じまのハンカチが\nあるでしょ。おまじないをかけると…\nほら、横じまに変わりましたね」\n客「持ち変えただけだろ！」";
                                        break;
                                }
                            }
                        }
                    }
                    break;
                }
                case 30:
                    // The countdown ticks only on every fourth frame, so each step takes
                    // settingValueB*2 ticks of four frames each.
                    if ((gv.frameCount % 4) == 0) {
                        gv.playerData[i].stats[4]--;
                        if (gv.playerData[i].stats[4] <= 0) {
                            // Steps go down, right, up and left in turn, tracing a one-tile
                            // square. Steps 0 to 16 make four full laps back to the start, plus
                            // one more step down at step 16.
                            switch (gv.gameData.vars[99] % 4) {
                                case 0:
                                    gv.playerData[i].stats[2] = 1;
                                    gv.playerData[i].stats[1]++;
                                    break;
                                case 1:
                                    gv.playerData[i].stats[2] = 3;
                                    gv.playerData[i].stats[0]++;
                                    break;
                                case 2:
                                    gv.playerData[i].stats[2] = 0;
                                    gv.playerData[i].stats[1]--;
                                    break;
                                case 3:
                                    gv.playerData[i].stats[2] = 2;
                                    gv.playerData[i].stats[0]--;
                                    break;
                            }
                            gv.playerData[i].stats[4] = gv.settingValueB * 2;
                            gv.gameData.vars[99]++;
                            // After 17 steps, stats[1]-- undoes the extra step down, so the vendor
                            // ends where it began, facing down and back in status 9, with vars[99]
                            // set to -1.
                            if (gv.gameData.vars[99] >= 17) {
                                gv.playerData[i].stats[4] = 0;
                                gv.playerData[i].stats[1]--;
                                gv.playerData[i].stats[2] = 1;
                                gv.playerData[i].stats[3] = 9;
                                gv.gameData.vars[99] = -1;
                                gv.statusText = "";
                                // The facility is looked up by kind 5 again. The fee goes to i,
                                // the unit running this show, which status 29 took from
                                // slotUnits[idx].
                                int idx = GameLogic.countAreaUnits(gv, 5);
                                for (int j = 0; j < 4; j++) {
                                    if (gv.gameData.vars[93 + j] != -1) {
                                        int guest = gv.gameData.vars[93 + j];
                                        gv.gameData.vars[93 + j] = -1;
                                        if (idx != -1 && gv.gameData.slotUnits[idx] != -1) {
                                            // Each guest pays 20 only while the facility and its
                                            // vendor exist. The guest's stats[34] drops by 6 either
                                            // way, and the guest leaves three rows down.
                                            gv.playerData[i].pools[0] += 20;
                                            gv.playerData[guest].pools[0] -= 20;
                                            if (gv.playerData[guest].pools[0] < 0) {
                                                gv.playerData[guest].pools[0] = 0;
                                            }
                                            gv.gameData.slotTaxes[idx] += 20;
                                        }
                                        gv.playerData[guest].stats[34] -= 6;
                                        if (gv.playerData[guest].stats[34] < 0) {
                                            gv.playerData[guest].stats[34] = 0;
                                        }
                                        gv.playerData[guest].stats[27] += 3;
                                        // All guests are released together at the end of the show,
                                        // each to status 5, three rows down.
                                        gv.playerData[guest].stats[3] = 5;
                                        gv.playerData[guest].stats[31] = 0;
                                        gv.gameData.vars[93 + j] = -1;
                                    }
                                }
                            }
                        }
                    }
                    break;
                case 32: {
                    gv.playerData[i].stats[31]++;
                    if (gv.playerData[i].stats[31] >= 240) {
                        // A 240-frame stay at the kind-6 facility, where the usual charge is 50.
                        int diff = 50;
                        // One time in 20 the outcome reverses: the vendor pays 200 to the guest
                        // and the guest's stats[34] is set to 0. Only the guest's gold is floored
                        // at 0.
                        if (gv.randomInt(20) == 0) {
                            diff = -200;
                            gv.playerData[i].stats[34] = 0;
                        }
                        int idx = GameLogic.countAreaUnits(gv, 6);
                        if (idx != -1 && gv.gameData.slotUnits[idx] != -1) {
                            int vendorId = gv.gameData.slotUnits[idx];
                            if (vendorId != -1) {
                                // With diff -200, the vendor's gold and the facility's slotTaxes
                                // each fall by 200 with no floor, and the guest gains 200.
                                gv.playerData[vendorId].pools[0] += diff;
                                gv.playerData[i].pools[0] -= diff;
                                if (gv.playerData[i].pools[0] < 0) {
                                    gv.playerData[i].pools[0] = 0;
                                }
                                gv.gameData.slotTaxes[idx] += diff;
                            }
                        }
                        // Frees this unit's place in slot group 6 (vars[97..98]).
                        for (int j = 0; j < 2; j++) {
                            if (gv.gameData.vars[97 + j] == i) {
                                gv.gameData.vars[97 + j] = -1;
                                break;
                            }
                        }
                        gv.playerData[i].stats[27] += 2;
                        gv.playerData[i].stats[3] = 5;
                        gv.playerData[i].stats[31] = 0;
                    }
                    break;
                }
                case 34: {
                    gv.playerData[i].stats[31]++;
                    if (gv.playerData[i].stats[31] >= 240) {
                        // The fee vars[71] is added to the merchant experience and to
                        // ledger[14]. The guest's gold is reduced by the same amount with
                        // no floor.
                        GameLogic.addMerchantExperience(gv, gv.gameData.vars[71]);
                        // The fee message is set together with flashTimer = 50.
                        gv.flashText = "牧場見物料" + gv.gameData.vars[71] + "Gが入りました。";
                        gv.flashTimer = 50;
                        gv.playerData[i].pools[0] -= gv.gameData.vars[71];
                        gv.gameData.ledger[14] += gv.gameData.vars[71];
                        gv.playerData[i].stats[34] -= 4;
                        if (gv.playerData[i].stats[34] < 0) {
                            gv.playerData[i].stats[34] = 0;
                        }
                        // Frees group 7 (vars[100..103]). No facility lookup or vendor is involved
                        // in this status.
                        for (int j = 0; j < 4; j++) {
                            if (gv.gameData.vars[100 + j] == i) {
                                gv.gameData.vars[100 + j] = -1;
                                break;
                            }
                        }
                        gv.playerData[i].stats[27] += 2;
                        gv.playerData[i].stats[3] = 5;
                        gv.playerData[i].stats[31] = 0;
                    }
                    break;
                }
                case 37:
                case 39: {
                    gv.playerData[i].stats[4]--;
                    // Moves down one tile per countdown until row 15, then heads for (19,15). The
                    // next status comes from the kind of the facility in stats[30], or is 33 when
                    // stats[30] is -1.
                    if (gv.playerData[i].stats[4] <= 0 && gv.playerData[i].stats[2] == 1) {
                        if (gv.playerData[i].stats[1] == 15) {
                            gv.playerData[i].stats[31] = 0;
                            gv.playerData[i].stats[26] = 19;
                            gv.playerData[i].stats[27] = gv.playerData[i].stats[1];
                            // A stats[30] of -1, meaning no facility was found in the status 0/9
                            // branch, leads to status 33, and stats[30] is set to 0 to match group
                            // 7.
                            if (gv.playerData[i].stats[30] == -1) {
                                gv.playerData[i].stats[3] = 33;
                                gv.playerData[i].stats[30] = 0;
                                break;
                            } else {
                                // Example: areaKinds[stats[30]] of 4 gives statusByKind[4], which
                                // is status 26.
                                gv.playerData[i].stats[3] = statusByKind[gv.gameData.areaKinds[gv.playerData[i].stats[30]]];
                            }
                        } else {
                            gv.playerData[i].stats[1]++;
                            gv.playerData[i].stats[4] = gv.settingValueB * 2;
                        }
                    }
                    break;
                }
                case 38: {
                    gv.playerData[i].stats[4]--;
                    if (gv.playerData[i].stats[4] <= 0) {
                        // Walks up one tile per countdown until row 11, then faces down and enters
                        // status 10, which runs UnitBehavior.enterArea.
                        if (gv.playerData[i].stats[1] == 11) {
                            gv.playerData[i].stats[2] = 1;
                            gv.playerData[i].stats[3] = 10;
                        } else {
                            gv.playerData[i].stats[1]--;
                            gv.playerData[i].stats[4] = gv.settingValueB * 2;
                        }
                    }
                    break;
                }
                case 40: {
                    gv.playerData[i].stats[4]--;
                    if (gv.playerData[i].stats[4] <= 0) {
                        // Same as status 38, but it ends in status 11.
                        if (gv.playerData[i].stats[1] == 11) {
                            gv.playerData[i].stats[2] = 1;
                            gv.playerData[i].stats[3] = 11;
                        } else {
                            gv.playerData[i].stats[1]--;
                            gv.playerData[i].stats[4] = gv.settingValueB * 2;
                        }
                    }
                    break;
                }
                case 41: {
                    gv.playerData[i].stats[4]--;
                    if (gv.playerData[i].stats[4] <= 0) {
                        // A fixed path: down to (11,12), right to x 13, then down to row 15, where
                        // the unit leaves as in statuses 37 and 39. Turning does not reload the
                        // countdown, so the next move follows on the next frame.
                        if (gv.playerData[i].stats[2] == 1) {
                            if (gv.playerData[i].stats[0] == 11 && gv.playerData[i].stats[1] == 12) {
                                gv.playerData[i].stats[2] = 3;
                            } else if (gv.playerData[i].stats[1] == 15) {
                                gv.playerData[i].stats[31] = 0;
                                gv.playerData[i].stats[26] = 19;
                                gv.playerData[i].stats[27] = gv.playerData[i].stats[1];
                                if (gv.playerData[i].stats[30] == -1) {
                                    gv.playerData[i].stats[3] = 33;
                                } else {
                                    gv.playerData[i].stats[3] = statusByKind[gv.gameData.areaKinds[gv.playerData[i].stats[30]]];
                                }
                            } else {
                                gv.playerData[i].stats[1]++;
                                gv.playerData[i].stats[4] = gv.settingValueB * 2;
                            }
                        } else if (gv.playerData[i].stats[2] == 3) {
                            if (gv.playerData[i].stats[0] == 13) {
                                gv.playerData[i].stats[2] = 1;
                            } else {
                                gv.playerData[i].stats[0]++;
                                gv.playerData[i].stats[4] = gv.settingValueB * 2;
                            }
                        }
                    }
                    break;
                }
                case 42: {
                    gv.playerData[i].stats[4]--;
                    if (gv.playerData[i].stats[4] <= 0) {
                        // The reverse path: up to (13,12), left to x 11, then up to (11,11), where
                        // the unit faces down and enters status 12.
                        if (gv.playerData[i].stats[2] == 0) {
                            if (gv.playerData[i].stats[0] == 13 && gv.playerData[i].stats[1] == 12) {
                                gv.playerData[i].stats[2] = 2;
                            } else if (gv.playerData[i].stats[0] == 11 && gv.playerData[i].stats[1] == 11) {
                                gv.playerData[i].stats[2] = 1;
                                gv.playerData[i].stats[3] = 12;
                            } else {
                                gv.playerData[i].stats[1]--;
                                gv.playerData[i].stats[4] = gv.settingValueB * 2;
                            }
                        } else if (gv.playerData[i].stats[2] == 2) {
                            if (gv.playerData[i].stats[0] == 11) {
                                gv.playerData[i].stats[2] = 0;
                            } else {
                                gv.playerData[i].stats[0]--;
                                gv.playerData[i].stats[4] = gv.settingValueB * 2;
                            }
                        }
                    }
                    break;
                }
                default:
                    // Prints the unit and its unhandled status, for example -1 from statusByKind,
                    // and leaves the unit unchanged.
                    System.out.println("SyoniQueOT No." + i + " STATUS ERROR! " + gv.playerData[i].stats[3]);
                    break;
            }
        }
    }
}
