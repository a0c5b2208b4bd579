/*
 * Runs the battle scenes of the game. runBattleState treats gameData.vars[0] as a scene number and
 * reads pendingInput to move menu cursors. A confirmed command leads to executeTurn, which
 * resolves one round and returns 0, 1 or 2. That result sends play back to the command menu (65),
 * to the victory scene (68) or to the defeat scene (69), whose handlers hand out rewards or
 * penalties and pick the next scene. executeTurn builds turnOrder from the player, the opponent
 * and up to three companions, shuffles it by speed, then lets each actor act in turn, with an
 * optional closing step for soldiers. The round state lives in public static fields shared with
 * BattleCalc, and initBattle resets them when scene 64 or 81 is confirmed.
 */
package jp.selrezo.teikokulite;

/** Battle flow: menu states and turn resolution. */
public class BattleEngine {

    /**
     * When set, the victory path in scene 68 skips the monster experience, the item award, the
     * target-22 ledger count and the summon-unlock roll, though grantBattleExp still runs.
     * initBattle clears it.
     */
    public static boolean escaped;
    /**
     * Set by the opponent-turn code and by performSkill. While true, applyArmorResistance is
     * skipped and the hit is neither applied nor announced.
     */
    public static boolean attackBlocked;
    /**
     * The round outcome: 0 to continue, 1 when the duel opponent's HP reaches 0, 2 when the player
     * falls. executeTurn clears it first and leaves the action loop as soon as it is nonzero.
     */
    public static int battleResult;
    /**
     * Jump cycle for character 75. It advances 1 to 2 to 0 on that member's turns, and while it is
     * nonzero no companion refuses to act for low morale, hangover or injury.
     */
    public static int flightState;
    /**
     * Party member whose turn becomes an attack on the player. The value -1, set by initBattle,
     * means none.
     */
    public static int lockedTarget;
    /**
     * Counted down once per opponent turn that gets past the stun and paralysis checks, with a
     * message when it reaches 0. While positive in a monster battle it sets dmgDeltaAdj for party
     * attacks.
     */
    public static int defenseDownTurns;
    /**
     * While nonzero, planItemAttack and chooseSpecialAttack are not called. It counts down at the
     * same point as defenseDownTurns.
     */
    public static int magicSealTurns;
    /**
     * When set, a victory also sets messageDelay to 1000.
     */
    public static boolean fastMode;
    /**
     * Actor list for the current round. Index 0 starts as the player (slot 0), index 1 as the
     * opponent, and indexes 2 to 4 hold companions or -1. It is rebuilt at the start of every
     * executeTurn.
     */
    public static int[] turnOrder;
    public static boolean inputLocked;
    public static boolean retreatFlag;
    /**
     * Random value of 20 plus randomInt(80), set per battle. Only target 18 reads it: its speed
     * and attack are multiplied by (enemyPower + 100) / 100.
     */
    public static int enemyPower;
    /**
     * Hits against target 18 left before its damage cut ends. It is set to 2 plus randomInt(3) per
     * battle.
     */
    public static int taFieldCount;
    /**
     * While positive, a plain party hit has a 1 in 2 chance of missing. It counts down after each
     * opponent turn.
     */
    public static int inkTurns;
    /**
     * Double-action state for target 23. Once it reaches 2 the monster may act twice per round,
     * and a value of 1 becomes 2 after the next action step.
     */
    public static int comboState;
    /**
     * Cleared before every action step and set in duels when the opponent's weapon is item 47 to
     * 51. It lets certain shields and armour each take a quarter off the hit.
     */
    public static boolean rangedAttack;
    public static boolean skipFlag;
    /**
     * Scales the opponent's hit: 1 adds half, 2 removes half, any other value leaves it unchanged.
     */
    public static int damageModifier;
    /**
     * Cleared on every command confirm and set only when cursor 1 is chosen, so it lasts one
     * round. It skips the player's action and halves soldier damage to the player.
     */
    public static boolean defendingFlag;
    /**
     * Re-rolled at the start of every round.
     */
    public static boolean ambushFlag;
    /**
     * With this set, target 70 dodges an incoming hit half the time.
     */
    public static boolean fortifyFlag;
    public static boolean noAttackFlag;
    /**
     * When not -1, every opponent attack goes to this slot instead of a random living target.
     */
    public static int forcedTargetIndex;
    public static int counterFlag;
    /** Marks the monster opponent in turnOrder. */
    public static final int PLAYER_SLOT = 9999;
    /**
     * Set when a machine-gun repeat is scheduled for this step, which keeps the monster from
     * getting its own second action on the same step.
     */
    public static boolean repeatAttack;
    /**
     * Set when the current party hit rolls a critical. On target 22 a critical keeps the full
     * damage instead of the cap of 1.
     */
    private static boolean criticalHit;
    /**
     * Lets the monster take its extra action only once per round.
     */
    private static boolean enemyRepeated;
    /**
     * Limits the machine-gun repeat to one per round and turns off the summon roll on the repeated
     * step.
     */
    private static boolean machineGunRepeated;
    /**
     * Revival of target 12: 0 means not used, 1 means revival pending this step, 2 means done.
     * Because only initBattle resets it, the revival happens at most once per battle.
     */
    private static int reviveState;
    /**
     * Set to the number of entries in turnOrder (2 to 5) and passed to performSkill. The
     * party-heal branches overwrite it with the party size (1 to 4), so later opponent turns in
     * the same round see that smaller value.
     */
    public static int participantCount;
    /**
     * sleepTurns skips only the player's turn and also bypasses the command choice in scene 65.
     * stunTurns and paralysisTurns are single counters shared by all opponents, so each skipped
     * opponent turn uses one up.
     */
    public static int sleepTurns, stunTurns, paralysisTurns;
    /**
     * attackBoostTurns counts down on the player's own turns. enemyDefenseDownTurns adds a fifth
     * of characterDamage to party hits. enemyDefenseDownTurns and defenseUpTurns both count down
     * once at the end of each round.
     */
    public static int attackBoostTurns, enemyDefenseDownTurns, defenseUpTurns;
    /**
     * Read only to add notes to the spell message. They are cleared before every party attack.
     */
    public static boolean superEffective, sameElementWeak;
    /**
     * damage is the working value of the current action, shared with the BattleCalc calls that
     * read and change it. soldierKills is cleared per party attack and is above 0 only when a hit
     * landed on soldiers.
     */
    public static int damage, soldierKills;
    /**
     * Either one forces the party hit to 0 after the spell steps.
     */
    public static boolean cancelDamage, suppressDamage;
    /**
     * initBattle sets it to true for monster battles and false for duels.
     */
    public static boolean equipmentOk;
    /**
     * Each one zeroes the hit and selects its own spell message in place of the damage text.
     */
    public static boolean debuffApplied, buffApplied, curseApplied;
    /**
     * effectType 1 heals targetSlot by half of its maximum HP, 2 heals every living member by
     * half, 3 reports a revival of targetSlot, and 4 fully heals the whole party. Any positive
     * value zeroes the hit.
     */
    public static int effectType, targetSlot;
    /**
     * Spell counters per kind, read after planItemAttack and chooseSpecialAttack have run.
     */
    public static int[] effectCounters = new int[4];
    public static int[] tempStats = new int[4];
    /**
     * Text appended after the plain hit message. It is cleared before each party attack.
     */
    public static String extraMessage = "";
    /**
     * Target 10's cannon: set means the next special turn fires, clear means it reloads.
     */
    public static boolean cannonLoaded;

    /**
     * Resets the per-battle state before the first round; the scene 64 and 81 handlers call it on
     * confirm. battleTarget -1 means a duel with selectedChar: that unit's sprite is loaded, music
     * 4 plays and equipmentOk is cleared. For a monster, its battle image is loaded and the music
     * depends on the target number: 31 and up use track 7, 25 to 30 use track 9, and the rest use
     * track 4.
     */
    public static void initBattle(GameView game) {
        // A chained assignment sets the cursor and the three effect timers to 0.
        game.menuCursor = (game.hitEffectTimer = game.blinkFrames = game.flashFrames = 0);
        // flightState is reset here too, so a jump cycle never carries over into another battle.
        sleepTurns = stunTurns = paralysisTurns = attackBoostTurns = enemyDefenseDownTurns = defenseUpTurns = flightState = 0;
        escaped = false;
        equipmentOk = true;
        reviveState = 0;
        lockedTarget = -1;
        defenseDownTurns = (magicSealTurns = 0);
        inputLocked = false;
        retreatFlag = false;
        // For example, randomInt returning 30 gives enemyPower 50, so target 18 later hits and
        // moves at 150 percent.
        enemyPower = game.randomInt(80) + 20;
        taFieldCount = game.randomInt(3) + 2;
        inkTurns = 0;
        comboState = 0;
        skipFlag = false;
        damageModifier = 0;
        ambushFlag = false;
        defendingFlag = false;
        fortifyFlag = false;
        noAttackFlag = false;
        forcedTargetIndex = -1;
        counterFlag = 0;
        if (game.battleTarget == -1) {
            // The duel sprite is chosen by getItemImage from the unit's sprite entry and
            // selectedChar.
            GameUtil.reloadImage(game, GameLogic.getItemImage(game, GameData2.unitSprites[game.selectedChar], game.selectedChar), 0);
            game.playMusic(4);
            equipmentOk = false;
        } else {
            GameUtil.reloadImage(game, GameData2.monsterBattleImages[game.battleTarget], 0);
            // The checks run from the highest threshold down, so target 31 gets track 7 and not
            // track 9.
            if (game.battleTarget >= 31) {
                game.playMusic(7);
            } else if (game.battleTarget >= 25) {
                game.playMusic(9);
            } else {
                game.playMusic(4);
            }
        }
    }

    /**
     * Dispatches on the battle scene in vars[0]. Each case clears pendingInput after handling it,
     * and any input not handled sets inputRejected.
     */
    public static void runBattleState(GameView game) {
        // The victory branches for targets 25 to 34 and the story ending for character 63 jump out
        // here. They skip the pendingInput reset at the end of case 68, which is why case 31
        // clears pendingInput itself.
        stateSwitch:
        switch (game.gameData.vars[0]) {
            // Battle-start scene: only a confirm (input 5) initialises the battle and opens the
            // command menu.
            case 64:
                if (game.pendingInput == 5) {
                    initBattle(game);
                    game.changeScene(65);
                } else {
                    game.inputRejected = true;
                }
                game.pendingInput = 0;
                break;

            // Command menu with four entries, 0 to 3. Up and down wrap from one end to the other,
            // for example up from 0 goes to 3.
            case 65:
                if (game.pendingInput == 1) { // cursor up
                    if (--game.menuCursor < 0) {
                        game.menuCursor = 3;
                    }
                } else if (game.pendingInput == 2) { // cursor down
                    if (++game.menuCursor > 3) {
                        game.menuCursor = 0;
                    }
                } else if (game.pendingInput == 5) { // confirm
                    // Cleared on every confirm, so defending lasts only for the round about to
                    // run.
                    defendingFlag = false;
                    // While the player sleeps, the cursor choice is ignored and the round starts
                    // at once, with defendingFlag left cleared.
                    if (sleepTurns <= 0) {
                        if (game.menuCursor == 3) {
                            // Opens the flee prompt with the cursor on 1, so an immediate confirm
                            // returns to the menu.
                            game.menuCursor = 1;
                            game.showMessage(0, "\u623b\u308b");
                            game.changeScene(74);
                            game.pendingInput = 0;
                            break;
                        }
                        if (game.menuCursor == 2) {
                            // Scene 70 only shows a notice; the item list opens if any of items 0,
                            // 1, 2, 4 or 171 is held.
                            if (game.gameData.itemCounts[0] == 0 && game.gameData.itemCounts[1] == 0 && game.gameData.itemCounts[2] == 0 && game.gameData.itemCounts[4] == 0
                                    && game.gameData.itemCounts[171] == 0) {
                                game.changeScene(70);
                            } else {
                                // The list cursor starts at the first item.
                                game.menuCursor = 0;
                                game.showMessage(0, "\u623b\u308b");
                                game.changeScene(71);
                            }
                            game.pendingInput = 0;
                            break;
                        }
                        if (game.menuCursor == 1) {
                            defendingFlag = true;
                        }
                    }
                    // The message is emptied so that executeTurn starts from blank text.
                    game.message = "";
                    game.changeScene(67);
                } else {
                    game.inputRejected = true;
                }
                game.pendingInput = 0;
                break;

            // Runs one full round. Unlike the input scenes, this case leaves pendingInput and
            // inputRejected as they are.
            case 67:
                switch (executeTurn(game)) {
                    case 1:
                        // Sleep is cleared at both victory and defeat.
                        sleepTurns = 0;
                        game.changeScene(68);
                        GameLogic.endBattle(game);
                        // fastMode shortens nothing else here; it only sets messageDelay.
                        if (fastMode) {
                            game.messageDelay = 1000;
                        }
                        break;
                    case 2:
                        sleepTurns = 0;
                        game.changeScene(69);
                        GameLogic.endBattle(game);
                        // A monster defeat costs one random item from the player's inventory
                        // whenever pickRandomItem returns an item.
                        if (game.battleTarget != -1) {
                            game.droppedItem = GameLogic.pickRandomItem(game, 0);
                            if (game.droppedItem != -1) {
                                GameLogic.addItem(game, 0, game.droppedItem, -1);
                            }
                        }
                        break;
                    default:
                        // The next round starts again from cursor 0 in the command menu.
                        game.menuCursor = 0;
                        game.changeScene(65);
                        break;
                }
                break;

            // Victory scene: on confirm it hands out rewards and picks the next scene by battle
            // kind, then by opponent or story state.
            case 68:
                if (game.pendingInput == 5) {
                    // totals[3] counts wins.
                    game.gameData.totals[3]++;
                    // Duel win: the player gains 5 experience plus grantBattleExp, and the
                    // opponent's HP is refilled to its maximum.
                    if (game.battleTarget == -1) {
                        GameLogic.addExperience(game, 0, 5);
                        BattleCalc.grantBattleExp(game, true);
                        game.playerData[game.selectedChar].stats[10] = game.playerData[game.selectedChar].stats[11];
                        // Items change hands in sellMode: quantity of selectedItem goes to the
                        // player and is removed from the opponent. Morale with everyone active
                        // then drops by a penalty.
                        if (game.sellMode) {
                            GameLogic.addItem(game, 0, game.selectedItem, game.quantity);
                            GameLogic.addItem(game, game.selectedChar, game.selectedItem, -game.quantity);
                            game.message = String.valueOf(GameData2.itemNames[game.selectedItem]) + "\u3092" + game.quantity + "\u500b\u596a\u3063\u305f\uff01\n";
                            // The penalty is price times quantity divided by 100, plus
                            // randomInt(2), clamped to 1 to 100. For example, price 3000 and
                            // quantity 2 give 60 before the random part.
                            int penalty = GameData2.itemPrices[game.selectedItem] * game.quantity / 100 + game.randomInt(2);
                            if (penalty == 0) {
                                penalty = 1;
                            }
                            if (penalty > 100) {
                                penalty = 100;
                            }
                            game.message += "\u60aa\u8a55\u304c\u5e83\u307e\u308a\u3001\u7686\u3068\u306e\u53cb\u597d\u5ea6\u304c\n" + penalty + "\u4e0b\u304c\u3063\u305f\uff01";
                            CommandHandler.applyToAllActive(game, -penalty);
                            // Scene 92 is drawn and waitForSignal blocks until it returns, then
                            // sellMode is cleared.
                            game.changeScene(92);
                            game.drawFrame();
                            GameUtil.waitForSignal(game);
                            game.sellMode = false;
                            // For character 73 the items go back to that character, and its
                            // stats[12] and stats[13] are set to 30000.
                            if (game.selectedChar == 73) {
                                GameLogic.addItem(game, game.selectedChar, game.selectedItem, game.quantity);
                                game.playerData[73].stats[12] = 30000;
                                game.playerData[73].stats[13] = 30000;
                            }
                            game.changeScene(10);
                        } else if (game.selectedChar == 8) {
                            for (int n = 0; n < 30; n++) {
                                GameLogic.addExperience(game, 8, 10);
                            }
                            GameLogic.addItem(game, 0, 222, 1);
                            game.gameData.ledger[19]++;
                            game.changeScene(10);
                        } else if (game.attackMode) {
                            game.attackMode = false;
                            game.playerData[game.selectedChar].stats[0] = -1;
                            game.playerData[game.selectedChar].stats[1] = -1;
                            game.playerData[game.selectedChar].stats[3] = 0;
                            // For example, injury 2 stores 302, and 302 / 100 gives 3.
                            int injury = game.randomInt(3) + 1;
                            game.playerData[game.selectedChar].stats[37] = injury + 300;
                            game.message += GameData2.unitNames[game.selectedChar] + "\u306f\u602a\u6211\u3092\u3057\u305f\uff01\n";
                            int row = GameLogic.getOccupation(game, game.selectedChar);
                            int column = GameLogic.findSlotIndex(game, game.selectedChar);
                            // Soldiers are stored one column to the right of the post's targets
                            // entry.
                            game.gameData.troops[row][column + 1] = 0;
                            game.gameData.targets[row][column] = -1;
                            game.gameData.ledger[20]++;
                            // In this story state, playDemonScene replaces the return to scene 10.
                            // The defeat path makes the same check.
                            if (game.gameData.vars[31] == 17 && game.selectedChar == 16) {
                                BattleCalc.playDemonScene(game);
                                game.attackMode = false;
                            } else {
                                game.changeScene(10);
                            }
                        } else if (game.gameData.vars[31] == 33 && game.selectedChar == 63) {
                            game.message = GameData2.unitNames[63] + "\u300c\u304f\u3063\u2026\u307e\u305f\u3082\u4eba\u9593\u306b\u6557\u308c\u305f\u304b\u3002\n\u9b54\u754c\u3082\u3053\u308c\u3067\u7d42\u308f\u308a\u3060\u306a\u2026\u300d\n" + GameData2.unitNames[62] + "\u300c\u3042\u306a\u305f\u306b\u3064\u3044\u3066\u3044\u304f\u8005\u306a\u3093\u3066\n\u3082\u3046\u3044\u306a\u3044\u308f\u3002\u738b\u305f\u308b\u8cc7\u683c\u7121\u3057\u3088\u300d";
                            game.changeScene(96);
                            StoryEvents.pauseForMessage(game);
                            game.message = GameData2.unitNames[63] + "\u300c\u3053\u308c\u304b\u3089\u306f\u3072\u3063\u305d\u308a\u3068\n\u751f\u304d\u3066\u3044\u304f\u3053\u3068\u306b\u3059\u308b\u304b\u2026\u300d\n" + game.gameData.playerName + "\u300c\u9b54\u738b\u3089\u3057\u304f\u306a\u3044\u306a\u30fc\n\u30e9\u30b9\u30dc\u30b9\u3089\u3057\u304f\u83ef\u3005\u3057\u304f\u6563\u308c\u3088\uff01\u300d";
                            StoryEvents.pauseForMessage(game);
                            game.message = GameData2.unitNames[63] + "\u300c\u79c1\u306f\u6d3e\u624b\u306a\u306e\u306f\u5acc\u3044\u3067\u306d\u2026\n\u3053\u306e\u57ce\u306e\u7247\u9685\u306b\u3053\u3082\u3063\u3066\u8336\u3067\u3082\u98f2\u3093\u3067\n\u66ae\u3089\u3059\u3088\u3002\u305f\u307e\u306b\u904a\u3073\u306b\u6765\u3066\u304f\u308c\u300d\n" + game.gameData.playerName + "\u300c\u3042\u3042\u3001\u898b\u5f35\u308a\u306b\u884c\u304f\u3055\u300d";
                            StoryEvents.pauseForMessage(game);
                            StoryEvents.advanceEventState(game);
                            GameLogic.startEvent(game, GameData2.unitNames[63] + "\u3092\u5012\u3057\u8857\u306b\u5e30\u308a\u307e\u3057\u305f\u3002");
                            // Gives character 63 new HP, stats[12] and stats[13] values after the
                            // event.
                            game.playerData[24].stats[25] = 1;
                            game.playerData[63].stats[10] = (game.playerData[63].stats[11] = 200);
                            game.playerData[63].stats[12] = 20;
                            game.playerData[63].stats[13] = 18;
                            // This break leaves the outer scene switch, so pendingInput is not
                            // cleared on this path.
                            break;
                        } else if (game.selectedChar != 18 || game.gameData.vars[123] != 1) {
                            for (int n = 0; n < 2; n++) {
                                GameLogic.addExperience(game, game.selectedChar, 10);
                            }
                            GameLogic.addMerchantExperience(game, 3);
                            game.gameData.ledger[16]++;
                            game.changeScene(10);
                            // updateAfterDuel runs after the scene has already been set to 10.
                            CommandHandler.updateAfterDuel(game);
                        } else {
                            // Setting vars[123] to 2 makes this branch run only once.
                            game.playerData[18].stats[10] = (game.playerData[18].stats[11] = 1000);
                            game.playerData[18].stats[12] = 300;
                            game.playerData[18].stats[13] = 200;
                            game.gameData.vars[123] = 2;
                            game.message = GameData2.unitNames[18] + "\u300c\u898b\u4e8b\u3067\u3059\u3002\u305d\u308c\u3067\u3053\u305d\u3001\n\u30cb\u30eb\u30b9\u69d8\u3088\u308a\u8a00\u3044\u4f1d\u308f\u308b\u4f1d\u8aac\u306e\n\u9053\u5177\u5c4b\u306e\u672b\u88d4\u3067\u3059\u306d\u2026\u300d\n" + game.gameData.playerName + "\u300c\u5225\u306b\u3069\u3046\u3067\u3082\u3044\u3044\u3051\u3069\u2026\u300d";
                            game.changeScene(96);
                            StoryEvents.pauseForMessage(game);
                            game.message = GameData2.unitNames[18] + "\u300c\u3042\u306a\u305f\u306b\u3053\u308c\u3092\u5dee\u3057\u4e0a\u3052\u307e\u3059\u300d\n" + GameData2.itemNames[303] + "\u3092\u3082\u3089\u3063\u305f\u3002\n" + game.gameData.playerName + "\u300c\u306a\u3093\u3060\u3053\u308a\u3083\uff01\uff1f\u300d";
                            StoryEvents.pauseForMessage(game);
                            game.message = GameData2.unitNames[18] + "\u300c\u305d\u308c\u306b\u306f\u30cb\u30eb\u30b9\u69d8\u306e\u601d\u3044\u304c\n\u3064\u307e\u3063\u3066\u3044\u307e\u3059\u3002\u305d\u308c\u306b\u3088\u308a\u3001\u81ea\u5206\u306e\n\u8db3\u8de1\u3092\u632f\u308a\u8fd4\u308b\u3053\u3068\u304c\u3067\u304d\u307e\u3059\u3088\u300d\n" + game.gameData.playerName + "\u300c\u304f\u308c\u308b\u3082\u3093\u306f\u3082\u3089\u3063\u3068\u304f\u308f\u300d";
                            StoryEvents.pauseForMessage(game);
                            game.message = GameData2.unitNames[18] + "\u300c\u4eca\u5f8c\u306f\u3042\u306a\u305f\u3068\u5171\u306b\n\u6226\u3046\u3053\u3068\u3082\u3067\u304d\u307e\u3059\u3002\u3069\u3046\u304b\u79c1\u3092\n\u624b\u52a9\u3051\u3057\u3066\u304f\u3060\u3055\u3044\u306d\u300d\n" + game.gameData.playerName + "\u300c\u4ffa\u3092\u624b\u52a9\u3051\u3057\u3066\u304f\u308c\u3088\u300d";
                            GameLogic.addItem(game, 0, 303, 1);
                        }
                    } else {
                        // Rewards are withheld only when escaped is set; grantBattleExp below runs
                        // in either case.
                        if (!escaped) {
                            GameLogic.addExperience(game, 0, GameData2.monsterExp[game.battleTarget]);
                            // Adds quantity units of selectedItem to the player.
                            GameLogic.addItem(game, 0, game.selectedItem, game.quantity);
                        }
                        BattleCalc.grantBattleExp(game, true);
                        // Targets 25 to 34 have their own endings and leave through the labelled
                        // break. Every other target falls to the default branch.
                        switch (game.battleTarget) {
                            case 25:
                                // Targets 25 to 30 each raise their own counter (vars[106] to
                                // vars[111]) and then call checkEventProgress.
                                game.gameData.vars[106]++;
                                StoryEvents.checkEventProgress(game);
                                // Target 25 clears vars[113] and vars[114] to -1 and goes to scene
                                // 20 instead of starting a town event.
                                game.gameData.vars[113] = (game.gameData.vars[114] = -1);
                                game.changeScene(20);
                                break stateSwitch;
                            case 26:
                                game.gameData.vars[107]++;
                                StoryEvents.checkEventProgress(game);
                                GameLogic.startEvent(game, GameData2.monsterNames[26][0] + "\u3092\u5012\u3057\u8857\u306b\u5e30\u308a\u307e\u3057\u305f\u3002");
                                break stateSwitch;
                            case 27:
                                game.gameData.vars[108]++;
                                StoryEvents.checkEventProgress(game);
                                GameLogic.startEvent(game, GameData2.monsterNames[27][0] + "\u3092\u5012\u3057\u8857\u306b\u5e30\u308a\u307e\u3057\u305f\u3002");
                                break stateSwitch;
                            case 28:
                                game.gameData.vars[109]++;
                                StoryEvents.checkEventProgress(game);
                                GameLogic.startEvent(game, GameData2.monsterNames[28][0] + "\u3092\u5012\u3057\u8857\u306b\u5e30\u308a\u307e\u3057\u305f\u3002");
                                break stateSwitch;
                            case 29:
                                game.gameData.vars[110]++;
                                StoryEvents.checkEventProgress(game);
                                GameLogic.startEvent(game, GameData2.monsterNames[29][0] + "\u3092\u5012\u3057\u8857\u306b\u5e30\u308a\u307e\u3057\u305f\u3002");
                                break stateSwitch;
                            case 30:
                                // With vars[31] at 20, target 30 first plays a story: the monster
                                // at map slot 0 is removed and unit 26's sprite is loaded.
                                // storyReward and advanceEventState run before the shared counter
                                // update below.
                                if (game.gameData.vars[31] == 20) {
                                    game.message = GameData2.monsterNames[30][0] + "\u300c\u304f\u305d\u30fc\u3053\u306e\u4ffa\u304c\u3084\u3089\u308c\u308b\n\u3068\u306f\uff01\u3057\u3070\u3089\u304f\u7720\u308a\u30d1\u30ef\u30fc\u3092\u84c4\u3048\u306a\u3044\u3068\n\u5fc5\u305a\u5fa9\u8b90\u3057\u3066\u3084\u308b\u304b\u3089\u306a\uff01\u300d\n" + game.gameData.playerName + "\u300c\u8ca0\u3051\u3066\u4f55\u3092\u8a00\u3063\u3066\u308b\u3093\u3060\uff1f\u300d";
                                    game.changeScene(96);
                                    StoryEvents.pauseForMessage(game);
                                    game.gameData.monsterX[0] = -1;
                                    game.gameData.monsterY[0] = -1;
                                    String princeName = GameData2.unitNames[26];
                                    GameUtil.reloadImage(game, GameLogic.getItemImage(game, GameData2.unitSprites[26], game.selectedChar), 0);
                                    game.message = game.gameData.playerName + "\u300c\u3084\u308a\u307e\u3057\u305f\u306d\u738b\u5b50\uff01\u3064\u3044\u306b\u3001\n\u30d1\u30ed\u5bb6\u306e\u4ec7\u3092\u5012\u3057\u307e\u3057\u305f\u3088\uff01\u300d\n" + princeName + "\u300c\u3093\uff1f\u5225\u306b\u2026\u723a\u3055\u3093\u306e\n\u4ec7\u8a0e\u3061\u306a\u3093\u304b\u3069\u3046\u3067\u3082\u3044\u3044\u3088\u300d";
                                    StoryEvents.pauseForMessage(game);
                                    game.message = princeName + "\u300c\u305d\u3093\u306a\u4e8b\u3088\u308a\u3001\u3053\u3044\u3064\u306f\u50d5\u304c\n\u5012\u3057\u305f\u4e8b\u306b\u3055\u305b\u3066\u3082\u3089\u3046\u3088\u3002\u541b\u306f\u8912\u7f8e\u3092\n\u3082\u3089\u3063\u3066\u308b\u3093\u3060\u304b\u3089\u3044\u3044\u3058\u3083\u3093\u300d\n" + game.gameData.playerName + "\u300c\u8cb8\u3057\u3092\u4f5c\u308b\u306e\u3082\u3044\u3044\u304b\u2026\u300d";
                                    StoryEvents.pauseForMessage(game);
                                    CommandHandler.storyReward(game);
                                    StoryEvents.advanceEventState(game);
                                }
                                game.gameData.vars[111]++;
                                StoryEvents.checkEventProgress(game);
                                GameLogic.startEvent(game, GameData2.monsterNames[30][0] + "\u3092\u5012\u3057\u8857\u306b\u5e30\u308a\u307e\u3057\u305f\u3002");
                                break stateSwitch;
                            case 31:
                                // playReturnToTownScene does the transition itself. The input
                                // state is cleared here because the labelled break skips the
                                // shared reset.
                                Dialogue.playReturnToTownScene(game);
                                game.pendingInput = 0;
                                game.actionPending = false;
                                break stateSwitch;
                            case 32:
                                // Target 32 counts in vars[13] and calls no checkEventProgress.
                                game.gameData.vars[13]++;
                                GameLogic.startEvent(game, GameData2.monsterNames[32][0] + "\u3092\u5012\u3057\u8857\u306b\u5e30\u308a\u307e\u3057\u305f\u3002");
                                break stateSwitch;
                            case 33:
                                // With vars[31] at 31, target 33 first plays four story messages,
                                // loading image 30 partway through, then advances the event.
                                if (game.gameData.vars[31] == 31) {
                                    game.changeScene(101);
                                    String kingName = GameData2.monsterNames[33][0];
                                    game.message = kingName + "\u300c\u2026\u306f\u3063\uff01\uff1f\u4f59\u306f\u4f55\u3092\n\u3057\u3066\u3044\u305f\u306e\u3058\u3083\u2026\u300d\n" + game.gameData.playerName + "\u300c\u79c1\u3092\u601d\u3044\u51fa\u3057\u307e\u3057\u305f\u304b\uff1f\u300d\n" + kingName
                                            + "\u300c\u2026\u3044\u3084\uff1f\u304a\u524d\u306b\u4f1a\u3063\u305f\u3053\u3068\n\u306a\u3069\u3001\u8a18\u61b6\u306b\u306a\u3044\u305e\u300d";
                                    StoryEvents.pauseForMessage(game);
                                    game.message = kingName + "\u300c\u2026\u4f59\u306f\u305a\u3063\u3068\u3053\u306e\u5730\u4e0b\u306b\n\u9589\u3058\u8fbc\u3081\u3089\u308c\u3066\u3044\u305f\u306e\u3058\u3083\u3002\u305d\u306e\u9593\u3001\n\u8ab0\u306b\u3082\u4f1a\u3063\u305f\u3053\u3068\u306a\u3069\u306a\u3044\u305e\u3088\u300d\n" + game.gameData.playerName + "\u300c\u3048\u3063\uff01\uff1f\u965b\u4e0b\u306f\u3044\u3064\u3082\n\u57ce\u306b\u304a\u3089\u308c\u308b\u3058\u3083\u306a\u3044\u3067\u3059\u304b\u2026\u300d";
                                    StoryEvents.pauseForMessage(game);
                                    GameUtil.reloadImage(game, 30, 0);
                                    game.message = GameData2.unitNames[62] + "\u300c\u2026\u4e0a\u306b\u3044\u308b\u738b\u306f\u3001\u507d\u8005\u306a\u306e\u3088\u3002\n\u3053\u3063\u3061\u304c\u672c\u7269\u306e\u738b\u3002\u305d\u3057\u3066\u3042\u3084\u3064\u3089\u308c\u3066\n\u79c1\u9054\u3068\u6226\u3063\u305f\u306e\u3088\u300d\n" + game.gameData.playerName + "\u300c\u306a\u3001\u306a\u3093\u3060\u3063\u3066\u30fc\uff01\uff1f\u300d";
                                    StoryEvents.pauseForMessage(game);
                                    game.message = GameData2.unitNames[62] + "\u300c\u4e0a\u306e\u507d\u306e\u738b\u306e\u6b63\u4f53\u3092\u3042\u3070\u304f\u306b\u306f\n" + GameData2.itemNames[302] + "\u304c\u5fc5\u8981\u3060\u308f\u3002\n\u305d\u308c\u3092\u624b\u306b\u5165\u308c\u3066\u3001\u507d\u306e\u738b\u306e\u3068\u3053\u308d\u306b\n\u79c1\u3092\u9023\u308c\u3066\u884c\u3063\u3066\u6b32\u3057\u3044\u306e\u300d\n" + game.gameData.playerName
                                            + "\u300c\u3084\u308b\u3057\u304b\u306a\u3044\u304b\u2026\u300d";
                                    StoryEvents.pauseForMessage(game);
                                    StoryEvents.advanceEventState(game);
                                }
                                game.gameData.vars[112]++;
                                GameLogic.startEvent(game, GameData2.monsterNames[33][0] + "\u3092\u5012\u3057\u8857\u306b\u5e30\u308a\u307e\u3057\u305f\u3002");
                                break stateSwitch;
                            case 34:
                                // Target 34 always shows a message, raises vars[104] and gives the
                                // player 100 of item 169.
                                game.message = GameData2.monsterNames[34][0] + "\u300c\u5373\u6b7b\u9b54\u6cd5\u3055\u3048\n\u5b8c\u6210\u3057\u3066\u3044\u308c\u3070\u2026\u8912\u7f8e\u3092\u3084\u308b\u304b\u3089\u3001\n\u307e\u305f\u546a\u6587\u3092\u98df\u3089\u3044\u306b\u6765\u3066\u304f\u308c\u2026\u300d\n\u8056\u6c34\u3092100\u500b\u8cb0\u3044\u307e\u3057\u305f\u3002";
                                game.changeScene(96);
                                StoryEvents.pauseForMessage(game);
                                game.gameData.vars[104]++;
                                GameLogic.addItem(game, 0, 169, 100);
                                GameLogic.startEvent(game, GameData2.monsterNames[34][0] + "\u3092\u5012\u3057\u8857\u306b\u5e30\u308a\u307e\u3057\u305f\u3002");
                                break stateSwitch;
                            default:
                                // Target 24 also clears the map tile under the player. The tiles
                                // array is indexed [y][x], with x from stats[0] and y from
                                // stats[1].
                                if (game.battleTarget == 24) {
                                    game.gameData.ledger[21]++;
                                    int x = game.playerData[0].stats[0];
                                    int y = game.playerData[0].stats[1];
                                    game.gameData.tiles[y][x] = 0;
                                } else if (game.battleTarget == 22 && !escaped) {
                                    game.gameData.ledger[22]++;
                                }
                                // itemSlot is the map slot of the beaten monster. It is respawned
                                // through spawnMonster when vars[23] is 2 and vars[63] is 5;
                                // otherwise it is parked at 40, 40.
                                if (game.itemSlot != -1) {
                                    if (game.gameData.vars[23] == 2 && game.gameData.vars[63] == 5) {
                                        MonsterAi.spawnMonster(game, game.itemSlot, false, -1);
                                    } else {
                                        game.gameData.monsterX[game.itemSlot] = 40;
                                        game.gameData.monsterY[game.itemSlot] = 40;
                                    }
                                }

                                // Sometimes a defeated quest monster becomes summonable.
                                if (game.gameData.vars[31] > 6 && !escaped) {
                                    // Only matching quest monsters gain debtBalance. That power
                                    // feeds the summon roll during the player's attacks.
                                    if (game.randomInt(3) == 0) {
                                        // The index is declared outside the loop so that the check
                                        // below can tell whether a match was found.
                                        int questIndex;
                                        for (questIndex = 0; questIndex < GameData2.ranchMonsters.length; questIndex++) {
                                            if (game.battleTarget == GameData2.ranchMonsters[questIndex]) {
                                                game.gameData.debtBalance[questIndex]++;
                                                game.changeScene(75);
                                                game.pendingInput = 0;
                                                // This break leaves only the for loop, so questIndex
                                                // stays below the length and the scene 10 switch
                                                // below is skipped. Scene 75 then waits for a
                                                // confirm.
                                                break;
                                            }
                                        }
                                        // No ranchMonsters entry matched the target, so play goes
                                        // straight back to scene 10.
                                        if (questIndex == GameData2.ranchMonsters.length) {
                                            game.changeScene(10);
                                        }
                                    } else {
                                        game.changeScene(10);
                                    }
                                } else {
                                    game.changeScene(10);
                                }
                                break;
                        }
                    }
                } else {
                    game.inputRejected = true;
                }
                game.pendingInput = 0;
                break;

            // Defeat scene, which flee also reaches. On confirm the player's HP is raised to at
            // least 1, grantBattleExp runs with false, and the next scene is chosen by battle
            // kind.
            case 69:
                if (game.pendingInput == 5) {
                    if (game.playerData[0].stats[10] <= 0) {
                        game.playerData[0].stats[10] = 1;
                    }
                    BattleCalc.grantBattleExp(game, false);
                    if (game.battleTarget == -1) {
                        // The duel opponent's HP is refilled even on a loss.
                        game.playerData[game.selectedChar].stats[10] = game.playerData[game.selectedChar].stats[11];
                        if (game.sellMode) {
                            // Same penalty rule as the win path: price times quantity / 100 plus
                            // randomInt(2), clamped to 1 to 100. No items change hands on this
                            // path.
                            int penalty = GameData2.itemPrices[game.selectedItem] * game.quantity / 100 + game.randomInt(2);
                            if (penalty == 0) {
                                penalty = 1;
                            }
                            if (penalty > 100) {
                                penalty = 100;
                            }
                            game.message = "\u60aa\u8a55\u304c\u5e83\u307e\u308a\u3001\u7686\u3068\u306e\u53cb\u597d\u5ea6\u304c\n" + penalty + "\u4e0b\u304c\u3063\u305f\uff01";
                            CommandHandler.applyToAllActive(game, -penalty);
                            game.changeScene(92);
                            game.drawFrame();
                            GameUtil.waitForSignal(game);
                            game.sellMode = false;
                            game.changeScene(10);
                        } else if (game.selectedChar == 8) {
                            game.changeScene(10);
                        } else if (game.attackMode) {
                            if (game.gameData.vars[31] == 17 && game.selectedChar == 16) {
                                BattleCalc.playDemonScene(game);
                                game.attackMode = false;
                            } else {
                                GameLogic.startEvent(game, "\u8857\u306b\u9003\u3052\u5e30\u308a\u307e\u3057\u305f\u2026");
                            }
                        } else if (game.gameData.vars[31] == 33 && game.selectedChar == 63) {
                            game.playerData[24].stats[25] = 1;
                            game.playerData[63].stats[25] = 0;
                            game.playerData[63].stats[0] = game.playerData[24].stats[0];
                            game.playerData[63].stats[1] = game.playerData[24].stats[1];
                            game.playerData[63].stats[2] = game.playerData[24].stats[2];
                            GameLogic.startEvent(game, "\u8857\u306b\u9003\u3052\u5e30\u308a\u307e\u3057\u305f\u2026");
                        } else if (game.selectedChar == 18 && game.gameData.vars[123] == 1) {
                            GameLogic.startEvent(game, "\u8857\u306b\u9003\u3052\u5e30\u308a\u307e\u3057\u305f\u2026");
                        } else {
                            // The lost duel moves penaltyGold from the player to the opponent's
                            // pools[0], and the opponent gains experience.
                            GameLogic.addExperience(game, game.selectedChar, 10);
                            GameLogic.changeGold(game, -game.penaltyGold);
                            game.playerData[game.selectedChar].pools[0] += game.penaltyGold;
                            // setGoHome runs for the winner after the gold moves.
                            GameLogic.setGoHome(game, game.selectedChar);
                            game.changeScene(10);
                        }
                    } else {
                        GameLogic.startEvent(game, "\u8857\u306b\u9003\u3052\u5e30\u308a\u307e\u3057\u305f\u2026");
                    }
                } else {
                    game.inputRejected = true;
                }
                game.pendingInput = 0;
                break;

            // Notice that no items are held; confirm returns to the command menu with the cursor
            // still on 2.
            case 70:
                if (game.pendingInput == 5) {
                    game.changeScene(65);
                } else {
                    game.inputRejected = true;
                }
                game.pendingInput = 0;
                break;

            // Item list. actionPending acts as cancel and puts the cursor back on 2 in the command
            // menu.
            case 71: {
                if (game.actionPending) {
                    game.actionPending = false;
                    game.showMessage(0, "");
                    game.menuCursor = 2;
                    game.changeScene(65);
                    break;
                }
                // The list length is recomputed on every input.
                int menuSize = BattleCalc.countKnownItems(game, 0);
                if (game.pendingInput == 1) {
                    if (--game.menuCursor < 0) {
                        // Up from the top wraps to the last entry: menuSize 5 puts the cursor on
                        // 4.
                        game.menuCursor = --menuSize;
                    }
                } else if (game.pendingInput == 2) {
                    if (++game.menuCursor >= menuSize) {
                        game.menuCursor = 0;
                    }
                } else if (game.pendingInput == 5) {
                    // selectMenuItem records the choice in usedItem. Item 171 needs no target and
                    // starts the round at once. Any other item opens the target list in scene 72.
                    BattleCalc.selectMenuItem(game, 0);
                    if (game.usedItem == 171) {
                        game.message = "";
                        // Cursor 2 is how executeTurn knows the player is using an item instead of
                        // attacking.
                        game.menuCursor = 2;
                        game.showMessage(0, "");
                        game.changeScene(67);
                    } else {
                        game.menuCursor = 0;
                        game.changeScene(72);
                    }
                } else {
                    game.inputRejected = true;
                }
                game.pendingInput = 0;
                break;
            }

            // Target list for an item. Cancel returns to the command menu with cursor 2.
            case 72: {
                if (game.actionPending) {
                    game.actionPending = false;
                    game.showMessage(0, "");
                    game.menuCursor = 2;
                    game.changeScene(65);
                    break;
                }
                // members[0] stays 0 for the player. Only living companions are listed, in the
                // order vars 20, 27, 28.
                int memberCount = 1;
                int[] members = new int[4];
                // Unused entries stay -1. The living companions are packed from index 1 onward, so
                // the cursor index maps straight onto a member.
                members[1] = (members[2] = (members[3] = -1));
                if (game.gameData.vars[20] != -1 && game.playerData[game.gameData.vars[20]].stats[10] > 0) {
                    members[1] = game.gameData.vars[20];
                    memberCount = 2;
                }
                if (game.gameData.vars[27] != -1 && game.playerData[game.gameData.vars[27]].stats[10] > 0) {
                    members[memberCount++] = game.gameData.vars[27];
                }
                if (game.gameData.vars[28] != -1 && game.playerData[game.gameData.vars[28]].stats[10] > 0) {
                    members[memberCount++] = game.gameData.vars[28];
                }
                if (game.pendingInput == 1) {
                    if (--game.menuCursor < 0) {
                        game.menuCursor = --memberCount;
                    }
                } else if (game.pendingInput == 2) {
                    if (++game.menuCursor >= memberCount) {
                        game.menuCursor = 0;
                    }
                } else if (game.pendingInput == 5) {
                    // The chosen slot becomes itemTarget, and cursor 2 makes the player's turn use
                    // the item.
                    game.itemTarget = members[game.menuCursor];
                    game.message = "";
                    game.menuCursor = 2;
                    game.showMessage(0, "");
                    game.changeScene(67);
                } else {
                    game.inputRejected = true;
                }
                game.pendingInput = 0;
                break;
            }

            // Flee prompt with two choices. Cancel returns to the command menu on cursor 3.
            case 74:
                if (game.actionPending) {
                    game.actionPending = false;
                    game.showMessage(0, "");
                    game.menuCursor = 3;
                    game.changeScene(65);
                    break;
                }
                // Inputs 3 and 4 both switch between 0 and 1.
                if (game.pendingInput == 4 || game.pendingInput == 3) {
                    game.menuCursor = 1 - game.menuCursor; // toggle yes/no
                } else if (game.pendingInput == 5) { // confirm
                    // A confirmed flee counts in totals[5] and ends like a defeat: scene 69,
                    // a possible item loss, then endBattle.
                    if (game.menuCursor == 0) {
                        game.gameData.totals[5]++;
                        game.changeScene(69);
                        game.pendingInput = 0;
                        if (game.battleTarget != -1) {
                            game.droppedItem = GameLogic.pickRandomItem(game, 0);
                            if (game.droppedItem != -1) {
                                GameLogic.addItem(game, 0, game.droppedItem, -1);
                            }
                        }
                        GameLogic.endBattle(game);
                    } else {
                        // Choosing 1 goes back to the command menu, leaving the cursor on flee.
                        game.showMessage(0, "");
                        game.menuCursor = 3;
                        game.changeScene(65);
                    }
                } else {
                    game.inputRejected = true;
                }
                game.pendingInput = 0;
                break;

            // Notice after a summon unlock; confirm returns to scene 10.
            case 75:
                if (game.pendingInput == 5) {
                    game.changeScene(10);
                } else {
                    game.inputRejected = true;
                }
                game.pendingInput = 0;
                break;

            // A second battle-start scene that behaves like 64.
            case 81:
                if (game.pendingInput == 5) {
                    initBattle(game);
                    game.changeScene(65);
                } else {
                    game.inputRejected = true;
                }
                game.pendingInput = 0;
                break;

            // Any other scene is left alone, without touching pendingInput.
            default:
                break;
        }
    }

    // Speed value used to sort the turn order.
    private static int effectiveAttack(GameView game, int slot) {
        int speed = game.playerData[slot].stats[13];
        if (game.playerData[slot].stats[15] == 73) {
            speed *= 3;
        }
        if (slot == 0 && game.gameData.vars[76] > 0) {
            speed *= 2;
        }
        if (game.playerData[slot].stats[14] == 28 || game.playerData[slot].stats[15] == 76 || game.playerData[slot].stats[16] == 101) {
            speed = 0;
        }
        return speed;
    }

    // Resolves one battle round; returns 0 to continue, 1 on victory, 2 on defeat.
    private static int executeTurn(GameView game) {
        battleResult = 0;
        game.message = "";
        // Slot 0 is the player. The other four entries start empty and are filled below.
        int[] order = {0, -1, -1, -1, -1};
        turnOrder = order;
        int opponent;
        int opponentSpeed;
        int opponentDefense;
        // Against a monster the opponent is the PLAYER_SLOT marker, with speed taken by tier. Its
        // defense comes from monsterDefenses, which has no tier index. In a duel the opponent is
        // selectedChar, with its raw stats[13] as speed and defense from the item effects of
        // stats[15] and stats[16].
        if (game.battleTarget != -1) {
            opponent = PLAYER_SLOT;
            opponentSpeed = GameData2.monsterSpeeds[game.battleTarget][game.tier];
            opponentDefense = GameData2.monsterDefenses[game.battleTarget];
        } else {
            opponent = game.selectedChar;
            opponentSpeed = game.playerData[game.selectedChar].stats[13];
            opponentDefense = GameLogic.getItemEffect(game, game.playerData[game.selectedChar].stats[15]) + GameLogic.getItemEffect(game, game.playerData[game.selectedChar].stats[16]);
        }

        turnOrder[1] = opponent;
        // Companions are appended in the order vars[20], vars[27], vars[28], so participantCount
        // ends between 2 and 5.
        participantCount = 2;
        if (game.gameData.vars[20] != -1) {
            turnOrder[participantCount++] = game.gameData.vars[20];
        }
        if (game.gameData.vars[27] != -1) {
            turnOrder[participantCount++] = game.gameData.vars[27];
        }
        if (game.gameData.vars[28] != -1) {
            turnOrder[participantCount++] = game.gameData.vars[28];
        }

        // Randomized insertion sort by speed.
        for (int i = 1; i < turnOrder.length && turnOrder[i] != -1; i++) {
            for (int j = i; j > 0; j--) {
                int speed;
                if (turnOrder[j] == PLAYER_SLOT) {
                    if (game.battleTarget == 18) {
                        // Target 18's speed is scaled like its attack: opponentSpeed 60 with
                        // enemyPower 50 gives 160 * 60... that is, (50 + 100) * 60 * 100 / 10000 =
                        // 90.
                        speed = (enemyPower + 100) * opponentSpeed * 100 / 10000;
                    } else {
                        speed = opponentSpeed;
                    }
                } else {
                    speed = effectiveAttack(game, turnOrder[j]);
                }
                int previousSpeed;
                if (turnOrder[j - 1] == PLAYER_SLOT) {
                    previousSpeed = game.battleTarget == 18 ? (enemyPower + 100) * opponentSpeed * 100 / 10000 : opponentSpeed;
                } else {
                    previousSpeed = effectiveAttack(game, turnOrder[j - 1]);
                }
                // Each side adds randomInt of half its speed. A swap also needs randomInt(16) to
                // be nonzero. For example, speed 40 rolling 5 gives 45 against 30 rolling 10
                // giving 40, so the two swap unless the 16-sided roll is 0.
                if (speed + game.randomInt(speed / 2) > previousSpeed + game.randomInt(previousSpeed / 2) && game.randomInt(16) != 0) {
                    int swap = turnOrder[j - 1];
                    turnOrder[j - 1] = turnOrder[j];
                    turnOrder[j] = swap;
                }
            }
        }

        // Per-round flags: each repeat is allowed once per round.
        enemyRepeated = false;
        machineGunRepeated = false;
        ambushFlag = false;
        // An ambush is only possible with character 10 in vars[20] or vars[27], and needs both
        // the coin roll and countLowHpAllies at 0 or below.
        if ((game.gameData.vars[20] == 10 || game.gameData.vars[27] == 10) && game.randomInt(2) == 0 && BattleCalc.countLowHpAllies(game, false, false) <= 0) {
            ambushFlag = true;
        }

        // Steps 0 to 4 follow turnOrder and step 5 is the soldiers. A repeat decrements i, so the
        // loop's own i++ runs the same index again.
        for (int i = 0; i < 6; i++) {
            // Per-step flags are cleared before every actor, including repeated ones.
            rangedAttack = false;
            skipFlag = false;
            repeatAttack = false;
            // The soldier step runs only in attackMode duels and only while the post still has
            // soldiers.
            if (i == 5) {
                // Soldiers of an attacked post strike last.
                if (!game.attackMode) {
                    break;
                }
                int row = GameLogic.getOccupation(game, game.selectedChar);
                int column = GameLogic.findSlotIndex(game, game.selectedChar);
                // Soldier counts for a post are kept at column + 1 of troops. Every read and
                // write in this class uses that offset.
                int soldiers = game.gameData.troops[row][column + 1];
                if (soldiers <= 0) {
                    break;
                }
                // Soldiers strike one random living member of the party.
                int target = BattleCalc.pickRandomAliveTarget(game);
                // The base is 30 per soldier minus the target's item defense, and the random part
                // scales the same way. For example, 4 soldiers against defense 50 give a base of
                // 70 plus randomInt(120).
                int baseDamage = soldiers * 30 - (GameLogic.getItemEffect(game, game.playerData[target].stats[15]) + GameLogic.getItemEffect(game, game.playerData[target].stats[16]));
                damage = game.randomInt(soldiers * 30) + baseDamage;
                // Defending halves soldier damage only for the player, and the hit never drops
                // below 1.
                if (target == 0 && defendingFlag) {
                    damage /= 2;
                }
                if (damage < 1) {
                    damage = 1;
                }
                game.message = "\u5175\u58eb\u305f\u3061\u306f" + GameLogic.getUnitName(game, target) + "\u306b\n" + damage + "\u306e\u30c0\u30e1\u30fc\u30b8\u3092\u4e0e\u3048\u305f\uff01\n";
                game.playerData[target].stats[10] -= damage;
                if (game.playerData[target].stats[10] <= 0) {
                    game.message += GameLogic.getUnitName(game, target) + "\u306f\u5012\u308c\u305f\uff01\n";
                    game.playerData[target].stats[10] = 0;
                    // Only the player's fall ends the round. A fallen companion is set to 0 HP and
                    // skipped in later steps.
                    if (target == 0) {
                        battleResult = 2;
                    }
                }
                game.startPlayer(3);
                game.hitEffectTimer = 8;
            } else {
                // Skips empty slots and fallen characters. PLAYER_SLOT has no playerData entry, so
                // the monster is never skipped here; its defeat ends the round through
                // battleResult instead.
                if (turnOrder[i] == -1 || turnOrder[i] != PLAYER_SLOT && game.playerData[turnOrder[i]].stats[10] <= 0) {
                    continue;
                }
                // Each actor starts from an empty message, so every step shows only its own text.
                game.message = "";
                // Every actor other than slot 0, the vars[20] and vars[27] members and character
                // 29 takes this opponent branch.
                if (turnOrder[i] != 0 && turnOrder[i] != game.gameData.vars[20] && turnOrder[i] != game.gameData.vars[27]
                        && turnOrder[i] != 29) {
                    // Opponent's turn
                    int target = BattleCalc.pickRandomAliveTarget(game);
                    if (forcedTargetIndex != -1) {
                        target = forcedTargetIndex;
                    }
                    int defense;
                    int attack;
                    String attackerName;
                    if (game.battleTarget != -1) {
                        // Monster attack comes from monsterAttacks by rank. Target 18 scales it by
                        // (enemyPower + 100) percent, e.g. 60 with enemyPower 50 gives 90.
                        attack = GameData2.monsterAttacks[game.battleTarget][game.tier];
                        if (game.battleTarget == 18) {
                            attack = attack * (enemyPower + 100) * 100 / 10000;
                        }
                        // Defense is the target's item effect from stats[15] plus stats[16],
                        // whichever side attacks.
                        int shield = GameLogic.getItemEffect(game, game.playerData[target].stats[15]);
                        defense = GameLogic.getItemEffect(game, game.playerData[target].stats[16]) + shield;
                        attackerName = GameData2.monsterNames[game.battleTarget][game.tier];
                    } else {
                        // In a duel the attack is the attacker's stats[12] plus its weapon's item
                        // effect.
                        int weapon = game.playerData[turnOrder[i]].stats[14];
                        attack = game.playerData[turnOrder[i]].stats[12] + GameLogic.getItemEffect(game, weapon);
                        int shield = GameLogic.getItemEffect(game, game.playerData[target].stats[15]);
                        defense = GameLogic.getItemEffect(game, game.playerData[target].stats[16]) + shield;
                        attackerName = GameData2.unitNames[turnOrder[i]];
                        if (weapon == 47 || weapon == 48 || weapon == 49 || weapon == 50 || weapon == 51) {
                            rangedAttack = true;
                        }
                    }

                    // A stunned or paralysed turn uses continue, which skips both the shared
                    // drawFrame at the bottom of the loop and the countdown of defenseDownTurns,
                    // magicSealTurns and inkTurns. That is why it draws here itself.
                    if (stunTurns > 0) {
                        game.message += attackerName + "\u306f\u7720\u3063\u3066\u3044\u308b\u3002\n";
                        if (--stunTurns <= 0) {
                            game.message += attackerName + "\u306f\u76ee\u3092\u899a\u307e\u3057\u305f\uff01\n";
                        }
                        game.drawFrame();
                        BattleCalc.waitForTimers(game);
                        continue;
                    }
                    if (paralysisTurns > 0) {
                        game.message += attackerName + "\u306f\u307c\u30fc\u3063\u3068\u3057\u3066\u3044\u308b\u3002\n";
                        if (--paralysisTurns <= 0) {
                            game.message += attackerName + "\u306f\u6b63\u6c17\u306b\u8fd4\u3063\u305f\uff01\n";
                        }
                        game.drawFrame();
                        BattleCalc.waitForTimers(game);
                        continue;
                    }

                    // Base hit: attack minus defense plus 1 plus randomInt(10). For example, 60
                    // against 45 gives 16 plus the roll.
                    damage = attack - defense + 1 + game.randomInt(10);
                    attackBlocked = false;
                    // performSkill may set attackBlocked. When it does, applyArmorResistance is skipped,
                    // so the block has to be decided before the defense step.
                    BattleCalc.performSkill(game, turnOrder[i], attackerName, target, participantCount);
                    if (!attackBlocked) {
                        damage = BattleCalc.applyArmorResistance(game, target, damage, BattleCalc.getTargetZoku(game));
                    }
                    // Each matching piece takes a quarter off with integer division. For example,
                    // 40 becomes 30 with a matching shield, then 23 with matching armour as well.
                    if (rangedAttack) {
                        int shieldItem = game.playerData[target].stats[15];
                        int armorItem = game.playerData[target].stats[16];
                        if (shieldItem == 86 || shieldItem == 87) {
                            damage -= damage / 4;
                        }
                        if (armorItem == 111 || armorItem == 112 || armorItem == 113) {
                            damage -= damage / 4;
                        }
                    }
                    // The modifier comes after armour but before reduceDamage.
                    if (damageModifier == 1) {
                        damage += damage / 2;
                    } else if (damageModifier == 2) {
                        damage -= damage / 2;
                    }
                    damage = BattleCalc.reduceDamage(game, target, damage);
                    // stats[37] keeps a condition in its hundreds digit (1, 2 or 3), so 302 / 100
                    // gives 3. The duel opponent's condition is checked only when battleTarget is
                    // -1.
                    if (game.battleTarget == -1 && game.playerData[turnOrder[i]].stats[37] / 100 == 2) {
                        // Cold halves the attack.
                        damage /= 2;
                        game.message += attackerName + "\u306f\u98a8\u90aa\u3067\u529b\u304c\u51fa\u306a\u3044\uff01\n";
                    }
                    // The floor of 1 applies before the block checks, so an unblocked hit always
                    // does at least 1.
                    if (damage < 1) {
                        damage = 1;
                    }

                    String targetName = GameLogic.getUnitName(game, target);
                    // Target 50 dodges 1 time in 6, but only if the hit was not already blocked.
                    if (!attackBlocked && target == 50 && game.randomInt(6) == 0) {
                        game.message += targetName + "\u300c\u5fcd\u6cd5\u96a0\u308c\u8eab\u306e\u8853\uff01\u300d\n" + attackerName + "\u306f" + targetName
                                + "\u3092\u653b\u6483\u3057\u3088\u3046\u3068\n\u3057\u305f\u304c\u3001\u59ff\u3092\u898b\u5931\u3063\u3066\u3057\u307e\u3063\u305f\uff01\n";
                        attackBlocked = true;
                    }
                    // This check does not test attackBlocked; it only picks one of two messages.
                    if (target == 70 && fortifyFlag && game.randomInt(2) == 0) {
                        if (game.randomInt(2) == 0) {
                            game.message += targetName + "\u300c\u3042\u305f\u3089\u306a\u3051\u308c\u3070\n\u3069\u3046\u3068\u3044\u3046\u3053\u3068\u3082\u306a\u3044\uff01\u300d\n" + targetName + "\u306f\u3001\u653b\u6483\u3092\u304b\u308f\u3057\u305f\uff01\n";
                        } else {
                            game.message += targetName + "\u300c\u305d\u3046\u305d\u3046\u3042\u305f\u308b\n\u3082\u306e\u3067\u306f\u306a\u3044\uff01\u300d\n" + targetName + "\u306f\u3001\u653b\u6483\u3092\u304b\u308f\u3057\u305f\uff01\n";
                        }
                        attackBlocked = true;
                    }
                    // When the player holds item 187, 1 attack in 5 takes one of it instead of
                    // doing damage.
                    if (!attackBlocked && target == 0 && GameLogic.getItemCount(game, target, 187) > 0 && game.randomInt(5) == 0) {
                        game.message += attackerName + "\u306f" + targetName + "\u306e\n" + GameData2.itemNames[187] + "\u3092\u596a\u3044\u53d6\u3063\u305f\uff01\n"
                                + "\u3082\u306e\u73cd\u3057\u305d\u3046\u306b\u8aad\u3093\u3067\u3044\u308b\u2026\u3002\n";
                        attackBlocked = true;
                        GameLogic.addItem(game, 0, 187, -1);
                    }
                    // Duel opponents suffer their own conditions: state 3 blocks half of their
                    // attacks and state 1 blocks one in five.
                    if (game.battleTarget == -1 && game.playerData[turnOrder[i]].stats[37] / 100 == 3 && game.randomInt(2) == 0) {
                        game.message += attackerName + "\u306f\u602a\u6211\u3067\u653b\u6483\u3067\u304d\u306a\u3044\uff01\n";
                        attackBlocked = true;
                    }
                    if (game.battleTarget == -1 && game.playerData[turnOrder[i]].stats[37] / 100 == 1 && game.randomInt(5) == 0) {
                        game.message += attackerName + "\u306f\u9154\u3063\u3066\u653b\u6483\u3067\u304d\u306a\u3044\uff01\n";
                        attackBlocked = true;
                    }

                    if (!attackBlocked) {
                        // The extra note appears on the monster's second action of the round.
                        if (enemyRepeated && game.battleTarget == 23) {
                            game.message += "\u3055\u3089\u306b\u9023\u7d9a\u653b\u6483\uff01\n";
                        }
                        game.message += attackerName + "\u306f" + targetName + "\u306b\n" + damage + "\u306e\u30c0\u30e1\u30fc\u30b8\u3092\u4e0e\u3048\u305f\uff01\n";
                        game.playerData[target].stats[10] -= damage;
                        if (game.playerData[target].stats[10] <= 0) {
                            // Item 174 saves a falling target: one is used up and HP returns to a
                            // tenth of the maximum, for example 25 from 250.
                            if (GameLogic.getItemCount(game, target, 174) > 0) {
                                game.message += targetName + "\u306f\u5012\u308c\u305f\u304c\u3001\n" + GameData2.itemNames[174] + "\u306e\u304a\u304b\u3052\u3067\u3059\u3050\u5fa9\u5e30\u3057\u305f\uff01\n";
                                GameLogic.addItem(game, target, 174, -1);
                                game.playerData[target].stats[10] = game.playerData[target].stats[11] / 10;
                            } else {
                                game.message += targetName + "\u306f\u5012\u308c\u305f\uff01\n";
                                game.playerData[target].stats[10] = 0;
                                // A fallen companion may be injured, 1 in 5 and only at tier above
                                // 0, with stats[37] set to 303 to 306, all of which read as state
                                // 3. Otherwise morale with that companion drops by 1.
                                if (target == 0) {
                                    battleResult = 2;
                                } else if (game.tier > 0 && game.randomInt(5) == 0) {
                                    game.message += targetName + "\u306f\u602a\u6211\u3092\u3057\u3066\u3057\u307e\u3063\u305f\uff01\n";
                                    game.playerData[target].stats[37] = game.randomInt(4) + 303;
                                } else {
                                    game.message += targetName + "\u3068\u306e\u53cb\u597d\u5ea6\u304c1\u4e0b\u304c\u3063\u305f\u3002\n";
                                    GameLogic.adjustMorale(game, target, -1);
                                }
                            }
                        } else {
                            // Some targets that survive the hit add a line of their own.
                            switch (target) {
                                case 9:
                                    game.message += GameData2.unitNames[target] + "\u300c\u8010\u3048\u308b\u306e\u3088\u30e9\u30e9\u30e9\u30fc\u300d\n";
                                    break;
                                case 18:
                                    game.message += GameData2.unitNames[target] + "\u300c\u304f\u3063\u3001\u8ca0\u3051\u307e\u305b\u3093\uff01\u300d\n";
                                    break;
                                case 20:
                                    game.message += GameData2.unitNames[target] + "\u300c\u8ce0\u511f\u3057\u3066\u3061\u3087\u3046\u3060\u3044\uff01\u300d\n";
                                    break;
                                case 26:
                                    game.message += GameData2.unitNames[target] + "\u300c\u75db\u3044\u3088\uff01\u3053\u306e\u7121\u793c\u8005\uff01\u300d\n";
                                    break;
                                case 28:
                                    game.message += GameData2.unitNames[target] + "\u300c\u75db\u3044\u3067\u3059\u306e\uff01\u300d\n";
                                    break;
                                case 32:
                                    game.message += GameData2.unitNames[target] + "\u300c\u3061\u3063\u3001\u3084\u308b\u3058\u3083\u3093\u300d\n";
                                    break;
                                case 41:
                                    game.message += GameData2.unitNames[target] + "\u300c\u306a\u3093\u3060\u3053\u306e\u3084\u308d\u30fc\u300d\n";
                                    break;
                                case 62:
                                    game.message += GameData2.unitNames[target] + "\u300c\u7d50\u69cb\u3084\u308b\u308f\u306d\u300d\n";
                                    break;
                                case 63:
                                    game.message += GameData2.unitNames[target] + "\u300c\u4ffa\u3082\u8001\u3044\u305f\u306a\u2026\u300d\n";
                                    break;
                                case 67:
                                    game.message += GameData2.unitNames[target] + "\u300c\u3046\u304c\u3042\u3042\u3042\uff01\uff01\u300d\n";
                                    break;
                                case 69:
                                    game.message += GameData2.unitNames[target] + "\u300c\u6226\u95d8\u306f\u5730\u7344\u3060\u305c\u30fc\u300d\n";
                                    break;
                                case 70:
                                    game.message += GameData2.unitNames[target] + "\u300c\u6c17\u306b\u5165\u3089\u3093\u306a\uff01\u300d\n";
                                    break;
                                case 76:
                                    game.message += GameData2.unitNames[target] + "\u300c\u75db\u3044\u30af\u30de\u30fc\uff01\u300d\n";
                                    break;
                                case 80:
                                    game.message += GameData2.unitNames[target] + "\u300c\u3061\u3087\u3063\u3068\u3084\u3081\u3066\u3088\uff01\u300d\n";
                                    break;
                                default:
                                    break;
                            }
                            // vars[25] goes to 1 only once and stays there. The poison tick at
                            // the player's own hit reads it.
                            if (target == 0 && game.gameData.vars[25] != 1 && game.battleTarget == 4 && game.tier >= 2 && game.randomInt(2) == 0) {
                                game.message += game.gameData.playerName + "\u306f\u6bd2\u3092\u304f\u3089\u3063\u305f\uff01\n";
                                game.gameData.vars[25] = 1;
                            }
                        }
                        game.startPlayer(3);
                        game.hitEffectTimer = 8;
                    }

                    // These countdowns run once per opponent turn that was not skipped, even when
                    // the hit was blocked.
                    if (defenseDownTurns > 0 && --defenseDownTurns <= 0) {
                        game.message += attackerName + "\u306e\u9632\u5fa1\u529b\u304c\u623b\u3063\u305f\u3002\n";
                    }
                    if (magicSealTurns > 0 && --magicSealTurns <= 0) {
                        game.message += "\u9b54\u6cd5\u304c\u4f7f\u3048\u308b\u3088\u3046\u306b\u306a\u308a\u307e\u3057\u305f\u3002\n";
                    }
                    if (inkTurns > 0 && --inkTurns <= 0) {
                        game.message += "\u30a4\u30ab\u30b9\u30df\u304c\u306a\u304f\u306a\u308a\u307e\u3057\u305f\u3002\n";
                    }
                } else {
                    // Turn of the player or a party member
                    int weaponType = game.playerData[turnOrder[i]].stats[14];
                    // Sleep only affects the player's own turn.
                    if (sleepTurns > 0 && turnOrder[i] == 0) {
                        game.message += game.gameData.playerName + "\u306f\u7720\u3063\u3066\u3044\u308b\u3002\n";
                        if (--sleepTurns <= 0) {
                            game.message += game.gameData.playerName + "\u306f\u76ee\u3092\u899a\u307e\u3057\u305f\uff01\n";
                        }
                    } else if (defendingFlag && turnOrder[i] == 0) {
                        game.message += game.gameData.playerName + "\u306f\u9632\u5fa1\u3057\u3066\u3044\u308b\u3002\n";
                    } else if (game.menuCursor != 2 || turnOrder[i] != 0) {
                        String attackerName = GameLogic.getUnitName(game, turnOrder[i]);
                        int characterAttack = game.playerData[turnOrder[i]].stats[12];
                        int characterDamage = GameLogic.getItemEffect(game, weaponType) + characterAttack;

                        // Morale check: a companion acts only if stats[19] is at least
                        // randomInt(100). For example, stats[19] at 70 refuses on rolls of 71 or
                        // more. The player never refuses, and the check is skipped while
                        // flightState is nonzero.
                        if (turnOrder[i] != 0 && game.playerData[turnOrder[i]].stats[19] < game.randomInt(100) && flightState == 0) {
                            if (turnOrder[i] == 29) {
                                game.message += attackerName + "\u300c\u3042\u30fc\u3081\u3093\u3069\u304f\u3055\u3044\u3002\n\u306a\u3093\u3067\u6226\u308f\u306a\u304d\u3083\u306a\u3089\u306a\u3044\u306e\uff1f\u300d\n";
                            } else if (turnOrder[i] == game.gameData.vars[27]) {
                                game.message += attackerName + "\u300c\u79c1\u3001\u75b2\u308c\u305f\u308f\u3002\n\u3042\u306a\u305f\u4e00\u4eba\u3067\u9811\u5f35\u308c\u3070\u3044\u3044\u308f\u3088\u300d\n";
                            } else {
                                game.message += attackerName + "\u300c\u304b\u3063\u305f\u308b\u3044\u306a\u30fc\u3002\n\u3061\u3087\u3063\u3068\u4e00\u4f11\u307f\u3057\u3088\u3063\u3068\u300d\n";
                            }
                            game.message += attackerName + "\u3068\u306e\u53cb\u597d\u5ea6\u304c\u4f4e\u3044\u305f\u3081\u3001\n\u653b\u6483\u3057\u3066\u304f\u308c\u307e\u305b\u3093\u3067\u3057\u305f\u3002\n";
                            game.drawFrame();
                            BattleCalc.waitForTimers(game);
                            continue;
                        }
                        // Companion conditions: state 1 loses the turn 1 time in 5 and state 3
                        // loses it 1 time in 2.
                        if (game.playerData[turnOrder[i]].stats[37] / 100 == 1 && game.randomInt(5) == 0 && flightState == 0) {
                            game.message += attackerName + "\u300c\u3046\u3063\u3077\u2026\u4e8c\u65e5\u9154\u3044\u3067\n\u6c17\u6301\u3061\u60aa\u3044\u2026\u300d\n";
                            game.message += attackerName + "\u306f\u9154\u3044\u304c\u3055\u3081\u3066\u306a\u3044\u305f\u3081\u3001\n\u884c\u52d5\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002\n";
                            game.drawFrame();
                            BattleCalc.waitForTimers(game);
                            continue;
                        }
                        if (game.playerData[turnOrder[i]].stats[37] / 100 == 3 && game.randomInt(2) == 0 && flightState == 0) {
                            game.message += attackerName + "\u300c\u3042\u3044\u305f\u305f\u2026\u30b1\u30ac\u304c\n\u307e\u3060\u6cbb\u3063\u3066\u306a\u3044\u3088\u300d\n";
                            game.message += attackerName + "\u306f\u30b1\u30ac\u306e\u305f\u3081\u3001\n\u884c\u52d5\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002\n";
                            game.drawFrame();
                            BattleCalc.waitForTimers(game);
                            continue;
                        }
                        // Weapons 52 and 53 miss 1 time in 7. Weapon 34 misses unless randomInt(4)
                        // returns 0.
                        if ((weaponType == 52 || weaponType == 53) && game.randomInt(7) == 0) {
                            game.message += attackerName + "\u306f" + GameData2.itemNames[weaponType] + "\u3092\u6483\u3063\u305f\u304c\u3001\n\u5f3e\u304c\u5916\u308c\u3066\u3057\u307e\u3063\u305f\uff01\n";
                            game.drawFrame();
                            BattleCalc.waitForTimers(game);
                            continue;
                        }
                        if (weaponType == 34 && game.randomInt(4) != 0) {
                            game.message += attackerName + "\u306e\u653b\u6483\u306f\u5916\u308c\u305f\uff01\n";
                            game.message += attackerName + "\u300c\u3053\u306e\u6b66\u5668\u3001\u5f53\u305f\u308c\u3070\n\u5f37\u529b\u3060\u3051\u3069\u3001\u91cd\u3059\u304e\u3066\u5f53\u305f\u3089\u306a\u3044\u3088\uff01\u300d\n";
                            game.drawFrame();
                            BattleCalc.waitForTimers(game);
                            continue;
                        }

                        if (turnOrder[i] == lockedTarget) {
                            // A charmed member attacks the player.
                            damage = characterDamage - (GameLogic.getItemEffect(game, game.playerData[0].stats[15]) + GameLogic.getItemEffect(game, game.playerData[0].stats[16])) + game.randomInt(10);
                            if (damage < 1) {
                                damage = 1;
                            }
                            game.message += attackerName + "\u306f\u9b45\u4e86\u3055\u308c\u3066\u3044\u308b\uff01\n";
                            game.message += game.gameData.playerName + "\u3092\u653b\u6483\u3057\u3066\u304d\u305f\uff01\n";
                            game.message += damage + "\u306e\u30c0\u30e1\u30fc\u30b8\u3092\u4e0e\u3048\u305f\uff01\n";
                            game.playerData[0].stats[10] -= damage;
                            if (game.playerData[0].stats[10] <= 0) {
                                game.playerData[0].stats[10] = 0;
                                game.message += game.gameData.playerName + "\u306f\u5012\u308c\u305f\uff01\n";
                                battleResult = 2;
                            }
                            game.startPlayer(3);
                            game.hitEffectTimer = 8;
                            game.drawFrame();
                            BattleCalc.waitForTimers(game);
                            if (game.playerData[0].stats[10] <= 0) {
                                // totals[4] is counted here because this break leaves the round
                                // loop before the shared defeat count at the bottom.
                                game.gameData.totals[4]++;
                                break;
                            }
                            continue;
                        }

                        int dmgDeltaAdj = 0;
                        // Opponent defense is lowered by monsterMaxHp / 8 in monster battles
                        // only, e.g. 160 gives 20.
                        if (defenseDownTurns > 0 && game.battleTarget != -1) {
                            dmgDeltaAdj = GameData2.monsterMaxHp[game.battleTarget][game.tier] / 8;
                        }
                        // Party base hit: characterDamage minus opponentDefense minus dmgDeltaAdj
                        // plus randomInt(10), floored at 1.
                        damage = characterDamage - opponentDefense - dmgDeltaAdj + game.randomInt(10);
                        if (damage < 1) {
                            damage = 1;
                        }
                        // The per-attack flags are cleared after applyZokuBonus and before the
                        // casts below, which are what set them.
                        BattleCalc.applyZokuBonus(game, turnOrder[i]);
                        soldierKills = 0;
                        // All four counters are cleared so that spellCount reflects only this
                        // attack.
                        for (int n = 0; n < effectCounters.length; n++) {
                            effectCounters[n] = 0;
                        }
                        effectType = 0;
                        superEffective = false;
                        sameElementWeak = false;
                        criticalHit = false;
                        cancelDamage = false;
                        suppressDamage = false;
                        debuffApplied = false;
                        buffApplied = false;
                        curseApplied = false;
                        // newSpell is set to -1 before any spell step can run.
                        game.newSpell = -1;

                        String targetName;
                        // A duel in attackMode with soldiers left names the soldiers as the
                        // target, and hits then go to the troops instead of the opponent. The
                        // literal here must match the one compared further down.
                        if (game.battleTarget != -1) {
                            targetName = GameData2.monsterNames[game.battleTarget][game.tier];
                        } else if (game.attackMode && game.gameData.troops[GameLogic.getOccupation(game, game.selectedChar)][GameLogic.findSlotIndex(game, game.selectedChar) + 1] > 0) {
                            targetName = "\u5175\u58eb";
                        } else {
                            targetName = GameData2.unitNames[game.selectedChar];
                        }

                        extraMessage = "";
                        // planItemAttack runs first. The attack spell is tried only if planItemAttack
                        // set no effect and no item spell was counted. magicSealTurns blocks both,
                        // and each needs its stat at 100 or more.
                        if (magicSealTurns == 0 && game.playerData[turnOrder[i]].stats[33] >= 100) {
                            BattleCalc.planItemAttack(game, turnOrder[i], i, damage);
                        }
                        // Taken before chooseSpecialAttack runs, so spellCount uses the item-spell
                        // count from planItemAttack and the other three counters as they stand
                        // afterwards.
                        int itemSpells = effectCounters[3];
                        if (effectType == 0 && itemSpells == 0 && magicSealTurns == 0 && game.playerData[turnOrder[i]].stats[32] >= 100) {
                            BattleCalc.chooseSpecialAttack(game, turnOrder[i], i, damage);
                        }
                        int spellCount = itemSpells + (effectCounters[0] + effectCounters[1] + effectCounters[2]);
                        // enemyDefenseDownTurns adds a fifth of characterDamage, for example 10
                        // from 50.
                        if (enemyDefenseDownTurns > 0) {
                            damage = characterDamage / 5 + damage;
                        }
                        if (damage < 1) {
                            damage = 1;
                        }
                        // Any buff, debuff, curse, cancel or effect zeroes the hit. The damage
                        // branches below are then skipped and the matching spell message is chosen
                        // instead.
                        if (cancelDamage || suppressDamage || debuffApplied || buffApplied || curseApplied || effectType > 0) {
                            damage = 0;
                        }
                        // Character 75's landing hit: 40 becomes 40 + 40 + 10 + randomInt(10),
                        // which is at least 90.
                        if (turnOrder[i] == 75 && flightState == 2) {
                            damage += damage + damage / 4 + game.randomInt(damage / 4);
                        }

                        // Ink misses, criticals and applyEffect apply only to a plain hit, not to
                        // a spell.
                        if (spellCount == 0 && damage > 0) {
                            if (inkTurns > 0 && game.randomInt(2) == 0) {
                                game.message += "\u30a4\u30ab\u30b9\u30df\u3067\u524d\u304c\u826f\u304f\u898b\u3048\u306a\u3044\uff01\n" + attackerName + "\u306e\u653b\u6483\u306f\u5f53\u305f\u3089\u306a\u304b\u3063\u305f\u3002\n";
                                damage = 0;
                            }
                            // The critical chance is 1 in 10, 1 in 7 with weapon 31 and 1 in 50
                            // with weapon 30. applyEffect runs only when no critical was rolled.
                            int critChance = 10;
                            if (game.playerData[turnOrder[i]].stats[14] == 31) {
                                critChance = 7;
                            } else if (game.playerData[turnOrder[i]].stats[14] == 30) {
                                critChance = 50;
                            }
                            if (game.randomInt(critChance) == 0) {
                                criticalHit = true;
                                // A critical adds half, so 20 becomes 30. Weapons 52 and 53 add
                                // one and a half times, so 20 becomes 50. A hit of 1 is raised to
                                // 2.
                                if (weaponType != 52 && weaponType != 53) {
                                    damage += damage / 2;
                                } else {
                                    damage += damage + damage / 2;
                                }
                                if (damage == 1) {
                                    damage = 2;
                                }
                            } else {
                                BattleCalc.applyEffect(game, turnOrder[i], attackerName, targetName);
                            }
                        }
                        // The state-2 halving and the stress cut apply only to hits above 1, and
                        // only one of them per hit. The stress cut is damage * (stress - 30) / 300
                        // in integer steps: damage 90 at stress 60 loses 9 and becomes 81.
                        if (damage > 1 && game.playerData[turnOrder[i]].stats[37] / 100 == 2) {
                            damage /= 2;
                        } else if (damage > 1 && game.playerData[turnOrder[i]].stats[34] > 30) {
                            // Stress above 30 weakens the attack.
                            damage -= damage * (game.playerData[turnOrder[i]].stats[34] - 30) * 100 / 10000 / 3;
                            if (damage < 1) {
                                damage = 1;
                            }
                        }

                        if (game.battleTarget != -1) {
                            // Target 14 dodges 1 hit in 7, provided the hit is above 1.
                            if (game.battleTarget == 14 && damage > 1 && game.randomInt(7) == 0) {
                                if (game.randomInt(2) == 0) {
                                    game.message += targetName + "\u300c\u3042\u305f\u3089\u306a\u3051\u308c\u3070\n\u3069\u3046\u3068\u3044\u3046\u3053\u3068\u3082\u306a\u3044\uff01\u300d\n" + attackerName + "\u306e\u653b\u6483\u3092\u304b\u308f\u3057\u305f\uff01\n";
                                } else {
                                    game.message += targetName + "\u300c\u305d\u3046\u305d\u3046\u3042\u305f\u308b\n\u3082\u306e\u3067\u306f\u306a\u3044\uff01\u300d\n" + attackerName + "\u306e\u653b\u6483\u3092\u304b\u308f\u3057\u305f\uff01\n";
                                }
                                damage = 0;
                            }
                            // Hits above 1 on target 18 each use up one field charge. Hits that
                            // leave charges are divided by 8 with a floor of 1; the hit that uses
                            // the last charge gets through in full. With 3 charges, the third hit
                            // lands whole.
                            if (game.battleTarget == 18 && damage > 1 && taFieldCount > 0) {
                                if (--taFieldCount <= 0) {
                                    game.message += "\u300cTA\u30d5\u30a3\u30fc\u30eb\u30c9\u7a81\u7834\uff01\uff01\u6a5f\u4f53\u640d\u50b7\uff01\uff01\u300d\n";
                                } else {
                                    game.message += "\u300cTA\u30d5\u30a3\u30fc\u30eb\u30c9\u5c55\u958b\u4e2d\u2026\u640d\u5bb3\u8efd\u5fae\u3067\u3059\u300d\n";
                                    damage /= 8;
                                    if (damage < 1) {
                                        damage = 1;
                                    }
                                }
                            }
                            // Target 22 takes at most 1 per non-critical hit, plus randomInt(3)
                            // with weapon 36.
                            if (game.battleTarget == 22 && !criticalHit) {
                                if (damage > 1) {
                                    damage = 1;
                                }
                                if (weaponType == 36) {
                                    damage += game.randomInt(3);
                                }
                            }
                            game.enemyHp -= damage;
                            if (game.enemyHp <= 0) {
                                game.enemyHp = 0;
                                // Target 12 at 0 HP revives half the time, once per battle.
                                // Otherwise, and for every other monster, rollDrop is called.
                                if (game.battleTarget == 12 && game.randomInt(2) == 0 && reviveState == 0) {
                                    reviveState = 1;
                                } else {
                                    BattleCalc.rollDrop(game);
                                }
                            }
                        } else {
                            // Hits on soldiers kill damage / (100 + randomInt(50)) of them, at
                            // least 1 and no more than remain. For example, 300 damage with a roll
                            // of 20 kills 2. The opponent takes HP damage only when no soldier
                            // died, so soldiers shield it completely.
                            if (damage > 0 && targetName.equals("\u5175\u58eb")) {
                                int row = GameLogic.getOccupation(game, game.selectedChar);
                                int column = GameLogic.findSlotIndex(game, game.selectedChar);
                                soldierKills = damage / (game.randomInt(50) + 100);
                                if (soldierKills < 1) {
                                    soldierKills = 1;
                                }
                                if (soldierKills > game.gameData.troops[row][column + 1]) {
                                    soldierKills = game.gameData.troops[row][column + 1];
                                }
                                game.gameData.troops[row][column + 1] -= soldierKills;
                            }
                            if (soldierKills == 0) {
                                game.playerData[game.selectedChar].stats[10] -= damage;
                                if (game.playerData[game.selectedChar].stats[10] <= 0) {
                                    // A duel is won only through the opponent's HP, never through
                                    // soldier losses.
                                    battleResult = 1;
                                    game.playerData[game.selectedChar].stats[10] = 0;
                                }
                            }
                        }

                        if (spellCount > 0 && damage > 0) {
                            // With no other counter matched, the message uses item 163 and
                            // darkSpellNames[0].
                            int spellItem = 163;
                            String spellName = GameData2.darkSpellNames[0];
                            // Tier 1 uses darkSpellNames[element], tier 2 [element + 5] and tier 3
                            // [element + 8]. The first counter that matches, in the order 0, 1, 2,
                            // 3, decides.
                            if (effectCounters[0] == 2) {
                                spellName = GameData2.darkSpellNames[5];
                            } else if (effectCounters[0] == 3) {
                                spellName = GameData2.darkSpellNames[8];
                            } else if (effectCounters[1] == 1) {
                                spellItem = 164;
                                spellName = GameData2.darkSpellNames[1];
                            } else if (effectCounters[1] == 2) {
                                spellItem = 164;
                                spellName = GameData2.darkSpellNames[6];
                            } else if (effectCounters[1] == 3) {
                                spellItem = 164;
                                spellName = GameData2.darkSpellNames[9];
                            } else if (effectCounters[2] == 1) {
                                spellItem = 165;
                                spellName = GameData2.darkSpellNames[2];
                            } else if (effectCounters[2] == 2) {
                                spellItem = 165;
                                spellName = GameData2.darkSpellNames[7];
                            } else if (effectCounters[2] == 3) {
                                spellItem = 165;
                                spellName = GameData2.darkSpellNames[10];
                            } else if (effectCounters[3] == 1) {
                                spellItem = 169;
                                spellName = GameData2.holySpellNames[1];
                            } else if (effectCounters[3] == 2) {
                                spellItem = 169;
                                spellName = GameData2.holySpellNames[3];
                            }
                            game.message += attackerName + "\u306f" + GameData2.itemNames[spellItem] + "\u3092\u4f7f\u3044\u3001\n" + spellName
                                    + "\u3092\u5531\u3048\u305f\uff01" + targetName + "\u306b\n" + damage + "\u306e\u30c0\u30e1\u30fc\u30b8\u3092\u4e0e\u3048\u305f\uff01\n";
                            if (superEffective) {
                                game.message += "\u52b9\u679c\u7d76\u5927\uff01\n";
                            }
                            if (sameElementWeak) {
                                game.message += "\u540c\u5c5e\u6027\u3067\u4f4e\u52b9\u679c\u2026\u3002\n";
                            }
                            // The item is reported as used up when neither the shared count nor
                            // the attacker's own count has any left.
                            if (game.gameData.itemCounts[spellItem] == 0 && GameLogic.getItemCount(game, turnOrder[i], spellItem) == 0) {
                                game.message += GameData2.itemNames[spellItem] + "\u304c\u7121\u304f\u306a\u3063\u305f\uff01\n";
                            }
                            game.startPlayer(2);
                            game.startPlayer(3);
                            game.flashFrames = 8;
                        } else if (buffApplied) {
                            game.message += attackerName + "\u306f" + GameData2.itemNames[167] + "\u3092\u4f7f\u3044\u3001\n" + GameData2.darkSpellNames[4]
                                    + "\u3092\u5531\u3048\u305f\uff01\n\u7686\u306e\u9632\u5fa1\u529b\u304c\u4e0a\u304c\u3063\u305f\uff01\n";
                            if (GameLogic.getItemCount(game, 0, 167) == 0 && GameLogic.getItemCount(game, turnOrder[i], 167) == 0) {
                                game.message += GameData2.itemNames[167] + "\u304c\u7121\u304f\u306a\u3063\u305f\uff01\n";
                            }
                            game.startPlayer(2);
                            game.flashFrames = 8;
                        } else if (debuffApplied) {
                            game.message += attackerName + "\u306f" + GameData2.itemNames[166] + "\u3092\u4f7f\u3044\u3001\n" + GameData2.darkSpellNames[3]
                                    + "\u3092\u5531\u3048\u305f\uff01\n" + targetName + "\u306e\u9632\u5fa1\u529b\u304c\u4e0b\u304c\u3063\u305f\uff01\n";
                            if (GameLogic.getItemCount(game, 0, 166) == 0 && GameLogic.getItemCount(game, turnOrder[i], 166) == 0) {
                                game.message += GameData2.itemNames[166] + "\u304c\u7121\u304f\u306a\u3063\u305f\uff01\n";
                            }
                            game.startPlayer(2);
                            game.flashFrames = 8;
                        } else if (curseApplied) {
                            game.message += "\u300c\u3044\u306b\u3057\u3048\u306e\u7dd1\u8272\u306e\u9b54\u738b\u3088\u2026\u4eca\u3053\u305d\u3001\n\u7a4d\u5e74\u306e\u7121\u5ff5\u3092\u6674\u3089\u3057\u3001\u305d\u306e\u6bba\u610f\u3092\n\u6211\u304c\u6575\u306b\u5dee\u3057\u5411\u3051\u3088\uff01\u30c7\u30b9\u30fb\u30af\u30ea\u30b9\uff01\u300d\n"
                                    + targetName + "\u306e\u606f\u306e\u6839\u3092\u6b62\u3081\u305f\uff01\n";
                            if (GameLogic.getItemCount(game, 0, 168) == 0 && GameLogic.getItemCount(game, turnOrder[i], 168) == 0) {
                                game.message += GameData2.itemNames[168] + "\u304c\u7121\u304f\u306a\u3063\u305f\uff01\n";
                            }
                            // The curse deals no listed damage and calls rollDrop directly.
                            damage = 0;
                            BattleCalc.rollDrop(game);
                            game.startPlayer(2);
                            game.blinkFrames = 8;
                        } else if (effectType == 1 && game.playerData[turnOrder[i]].stats[33] > 0) {
                            String healedName = GameLogic.getUnitName(game, targetSlot);
                            String healSpell = GameData2.holySpellNames[0];
                            game.message += attackerName + "\u306f" + GameData2.itemNames[169] + "\u3092\u4f7f\u3044\u3001\n" + healSpell
                                    + "\u3092\u5531\u3048\u305f\uff01\n" + healedName + "\u306eHP\u304c\u56de\u5fa9\u3057\u305f\uff01\n";
                            game.startPlayer(2);
                            // Single heal of half the maximum, capped: maximum 300 and HP 200 give
                            // 300, not 350.
                            int heal = game.playerData[targetSlot].stats[11] / 2;
                            game.playerData[targetSlot].stats[10] += heal;
                            if (game.playerData[targetSlot].stats[10] > game.playerData[targetSlot].stats[11]) {
                                game.playerData[targetSlot].stats[10] = game.playerData[targetSlot].stats[11];
                            }
                            if (game.gameData.itemCounts[169] == 0 && GameLogic.getItemCount(game, turnOrder[i], 169) == 0) {
                                game.message += GameData2.itemNames[169] + "\u304c\u7121\u304f\u306a\u3063\u305f\uff01\n";
                            }
                        } else if (effectType == 2 && game.playerData[turnOrder[i]].stats[33] > 0) {
                            String healSpell = GameData2.holySpellNames[2];
                            game.message += attackerName + "\u306f" + GameData2.itemNames[169] + "\u3092\u4f7f\u3044\u3001\n" + healSpell
                                    + "\u3092\u5531\u3048\u305f\uff01\n\u5168\u54e1\u306eHP\u304c\u56de\u5fa9\u3057\u305f\uff01\n";
                            game.startPlayer(2);
                            // party[0] stays 0, the player. participantCount is reused here and
                            // left at the party size.
                            int[] party = new int[4];
                            party[1] = -1;
                            party[2] = -1;
                            party[3] = -1;
                            participantCount = 1;
                            if (game.gameData.vars[20] != -1) {
                                party[participantCount++] = game.gameData.vars[20];
                            }
                            if (game.gameData.vars[27] != -1) {
                                party[participantCount++] = game.gameData.vars[27];
                            }
                            if (game.gameData.vars[28] != -1) {
                                party[participantCount++] = game.gameData.vars[28];
                            }
                            for (int n = 0; n < participantCount; n++) {
                                // Fallen members are skipped by this half heal.
                                if (game.playerData[party[n]].stats[10] > 0) {
                                    int heal = game.playerData[party[n]].stats[11] / 2;
                                    int[] memberStats = game.playerData[party[n]].stats;
                                    memberStats[10] = heal + memberStats[10];
                                    if (game.playerData[party[n]].stats[10] > game.playerData[party[n]].stats[11]) {
                                        game.playerData[party[n]].stats[10] = game.playerData[party[n]].stats[11];
                                    }
                                }
                            }
                            if (game.gameData.itemCounts[169] == 0 && GameLogic.getItemCount(game, turnOrder[i], 169) == 0) {
                                game.message += GameData2.itemNames[169] + "\u304c\u7121\u304f\u306a\u3063\u305f\uff01\n";
                            }
                        } else if (effectType == 3 && game.playerData[turnOrder[i]].stats[33] > 0) {
                            // This branch only writes the message and starts player 2. No HP is
                            // changed here.
                            String revivedName = GameLogic.getUnitName(game, targetSlot);
                            game.message += attackerName + "\u300c\u7236\u3068\u5b50\u3068\u7cbe\u970a\u306e\u540d\u306b\u304a\u3044\u3066\n\u4e3b\u306b\u4e5e\u9858\u3046\u2026\u54c0\u308c\u306a" + revivedName
                                    + "\u306e\n\u5fa1\u970a\u3092\u3088\u307f\u304c\u3048\u3089\u305b\u305f\u307e\u3048\uff01\u300d\n" + revivedName + "\u306f\u751f\u304d\u8fd4\u3063\u305f\uff01\n";
                            game.startPlayer(2);
                        } else if (effectType == 4 && game.playerData[turnOrder[i]].stats[33] > 0) {
                            String healSpell = GameData2.holySpellNames[5];
                            game.message += "\u300c\u5049\u5927\u306a\u308b\u4e3b\u3068\u8056\u6bcd\u3088\u3001\u6211\u3089\u306e\u7aae\u5730\u3092\n\u6551\u3044\u3001\u90aa\u306a\u308b\u8005\u3092\u7834\u308b\u529b\u3092\u4e0e\u3048\u7d66\u3048\uff01\u300d\n"
                                    + attackerName + "\u306f" + healSpell + "\u3092\u5531\u3048\u305f\uff01\n\u5168\u54e1\u306eHP\u304c\u5168\u56de\u5fa9\u3057\u305f\uff01\n";
                            game.startPlayer(2);
                            int[] party = new int[4];
                            party[1] = -1;
                            party[2] = -1;
                            party[3] = -1;
                            participantCount = 1;
                            if (game.gameData.vars[20] != -1) {
                                party[participantCount++] = game.gameData.vars[20];
                            }
                            if (game.gameData.vars[27] != -1) {
                                party[participantCount++] = game.gameData.vars[27];
                            }
                            if (game.gameData.vars[28] != -1) {
                                party[participantCount++] = game.gameData.vars[28];
                            }
                            // The full heal has no HP check, so fallen members come back at full
                            // HP too.
                            for (int n = 0; n < participantCount; n++) {
                                game.playerData[party[n]].stats[10] = game.playerData[party[n]].stats[11];
                            }
                            if (game.gameData.itemCounts[170] == 0 && GameLogic.getItemCount(game, turnOrder[i], 170) == 0) {
                                game.message += GameData2.itemNames[170] + "\u304c\u7121\u304f\u306a\u3063\u305f\uff01\n";
                            }
                        } else if (turnOrder[i] == 75 && flightState > 0) {
                            // Jump attack over two turns.
                            switch (flightState) {
                                case 1:
                                    game.message += attackerName + "\u306f\u7a7a\u9ad8\u304f\u30b8\u30e3\u30f3\u30d7\u3057\u305f\uff01\n";
                                    break;
                                case 2:
                                    game.message += attackerName + "\u306f\u7a7a\u4e2d\u304b\u3089" + targetName + "\u306b\n\u98db\u3073\u304b\u304b\u308a\u3001" + damage
                                            + "\u306e\u30c0\u30e1\u30fc\u30b8\u3092\n\u4e0e\u3048\u305f\uff01\n";
                                    game.startPlayer(3);
                                    game.blinkFrames = 8;
                                    break;
                                default:
                                    break;
                            }
                            // The jump state steps 1 to 2, then 2 to 3, which wraps to 0.
                            if (++flightState > 2) {
                                flightState = 0;
                            }
                        } else if (damage > 0) {
                            boolean specialAttack;
                            // The labelled block lets a successful summon leave with specialAttack
                            // already set.
                            specialHit: {
                                // Targets above 24 cannot be sniped. When it succeeds,
                                // rollDrop runs whatever HP is left.
                                if (weaponType == 50 && game.randomInt(16) == 0 && game.battleTarget <= 24) {
                                    game.message += attackerName + "\u306f\u30e9\u30a4\u30d5\u30eb\u3067\u72d9\u6483\u3057\u305f\uff01\n" + targetName
                                            + "\u306e\u6025\u6240\u306b\u30d2\u30c3\u30c8\uff01\n" + targetName + "\u3092\u4e00\u6483\u3067\u5012\u3057\u305f\uff01\n";
                                    BattleCalc.rollDrop(game);
                                    game.startPlayer(3);
                                    game.blinkFrames = 8;
                                    specialAttack = true;
                                } else if (weaponType == 45 && game.battleTarget == 16) {
                                    game.message += attackerName + "\u306f\u30c9\u30e9\u30b4\u30f3\u6bba\u3057\u3092\u632f\u308a\u4e0a\u3052\u3001\n" + targetName
                                            + "\u3092\u4e00\u5200\u4e21\u65ad\u306b\u3057\u305f\uff01\n" + targetName
                                            + "\u3092\u4e00\u6483\u3067\u5012\u3057\u305f\uff01\n\u305d\u308c\u306f\u5263\u3068\u3044\u3046\u306b\u306f\u3042\u307e\u308a\u306b\n\u5927\u304d\u3059\u304e\u305f\u2026\u307e\u3055\u306b\u9244\u584a\u3060\u3063\u305f\u3002\n";
                                    BattleCalc.rollDrop(game);
                                    game.startPlayer(3);
                                    game.blinkFrames = 8;
                                    specialAttack = true;
                                } else {
                                    // Only the player can summon, never on a machine-gun repeat
                                    // and never against target 22. The odds are 1 in 8, or 1 in 2
                                    // with weapon 38.
                                    if (turnOrder[i] == 0 && !machineGunRepeated && game.battleTarget != 22) {
                                        // The player may summon a monster defeated earlier.
                                        int element = BattleCalc.getTargetZoku(game);
                                        int summon = game.randomInt(GameData2.ranchMonsters.length);
                                        int odds = 8;
                                        if (weaponType == 38) {
                                            odds = 2;
                                        }
                                        // Tries every ranchMonsters entry exactly once, starting
                                        // at the random index in summon and wrapping to 0, so each
                                        // quest monster gets one roll per attack.
                                        for (int n = GameData2.ranchMonsters.length - 1; n >= 0; n--) {
                                            // A quest monster qualifies when its debtBalance is at
                                            // least randomInt(200) + 1 and the odds roll succeeds,
                                            // so a higher balance passes more often.
                                            if (game.gameData.debtBalance[summon] >= game.randomInt(200) + 1 && game.randomInt(odds) == 0) {
                                                int power = game.gameData.debtBalance[summon];
                                                // The bonus is power plus randomInt(power), and the
                                                // total is capped at 2000 before the element step.
                                                // For example, power 10 rolling 4 and monster attack
                                                // 80 rolling 20 give 14 + 100 = 114.
                                                int bonus = power + game.randomInt(power);
                                                int monsterAttack = GameData2.monsterAttacks[GameData2.ranchMonsters[summon]][0];
                                                int summonDamage = bonus + (monsterAttack + game.randomInt(monsterAttack));
                                                if (summonDamage > 2000) {
                                                    summonDamage = 2000;
                                                }
                                                int monster = GameData2.ranchMonsters[summon];
                                                // The element is compared with the summoned
                                                // monster's number modulo 4: one pairing adds half
                                                // (114 becomes 171) and the reverse pairing halves
                                                // (114 becomes 57). Because the cap comes first, the
                                                // total can exceed 2000.
                                                if (element == 0 && monster % 4 == 1 || element == 1 && monster % 4 == 0) {
                                                    summonDamage += summonDamage / 2;
                                                }
                                                if (element == 0 && monster % 4 == 0 || element == 1 && monster % 4 == 1) {
                                                    summonDamage -= summonDamage / 2;
                                                }
                                                // damage now holds the summon plus the plain hit,
                                                // which is the figure shown in the message.
                                                damage = summonDamage + damage;
                                                specialAttack = true;
                                                String summonName = GameData2.monsterNames[GameData2.ranchMonsters[summon]][0];
                                                game.message += attackerName + "\u306f" + summonName + "\u3092\u547c\u3073\u51fa\u3057\u305f\uff01\n"
                                                        + game.gameData.playerName + "\u300c\u3086\u3051\u3063\uff01" + summonName + "\uff01\u300d\n"
                                                        + summonName + "\u300c" + GameData2.summonCries[summon] + "\u300d\n"
                                                        + targetName + "\u306b" + damage + "\u306e\u30c0\u30e1\u30fc\u30b8\uff01\n";
                                                game.startPlayer(3);
                                                game.blinkFrames = 12;
                                                break specialHit;
                                            }
                                            summon++;
                                            if (summon >= GameData2.ranchMonsters.length) {
                                                summon = 0;
                                            }
                                        }
                                    }
                                    specialAttack = false;
                                }
                            }
                            if (!specialAttack) {
                                // The critical note replaces the appendMessage text. Weapons 52
                                // and 53 get their own wording.
                                if (criticalHit) {
                                    if (weaponType != 52 && weaponType != 53) {
                                        game.message += "\u75db\u5feb\u306a\u4e00\u6483\uff01\n";
                                    } else {
                                        game.message += GameData2.itemNames[weaponType] + "\u306e\u5f3e\u304c\u6575\u306e\u6025\u6240\u306b\u70b8\u88c2\uff01\n";
                                    }
                                } else {
                                    BattleCalc.appendMessage(game, turnOrder[i], attackerName, targetName);
                                }
                                if (machineGunRepeated && game.playerData[turnOrder[i]].stats[14] == 51) {
                                    game.message += "\u30de\u30b7\u30f3\u30ac\u30f3\u306e\u9023\u7d9a\u653b\u6483\uff01\n";
                                }
                                // extraMessage from this attack follows the damage line.
                                game.message += attackerName + "\u306f" + targetName + "\u306b\n" + damage + "\u306e\u30c0\u30e1\u30fc\u30b8\u3092\u4e0e\u3048\u305f\uff01\n" + extraMessage;
                                game.startPlayer(3);
                                game.blinkFrames = 8;
                                // Poison costs the player a fifteenth of maximum HP on each of
                                // their own hits, and only while HP is above that amount plus 1.
                                // For example, maximum 300 and HP 50 lose 20, leaving 30.
                                if (game.gameData.vars[25] == 1 && turnOrder[i] == 0 && game.playerData[0].stats[10] > game.playerData[0].stats[11] / 15 + 1) {
                                    int poison = game.playerData[0].stats[11] / 15;
                                    if (game.playerData[0].stats[10] - poison < 1) {
                                        poison = game.playerData[0].stats[10] - 1;
                                    }
                                    game.playerData[0].stats[10] -= poison;
                                    game.message += "\u6bd2\u3067" + poison + "\u306e\u30c0\u30e1\u30fc\u30b8\u3092\u53d7\u3051\u305f\uff01\n";
                                } else if (weaponType == 37 && game.playerData[turnOrder[i]].stats[10] < game.playerData[turnOrder[i]].stats[11]) {
                                    int heal = game.playerData[turnOrder[i]].stats[11] / 15;
                                    game.playerData[turnOrder[i]].stats[10] += heal;
                                    if (game.playerData[turnOrder[i]].stats[10] > game.playerData[turnOrder[i]].stats[11]) {
                                        game.playerData[turnOrder[i]].stats[10] = game.playerData[turnOrder[i]].stats[11];
                                    }
                                    game.message += GameData2.itemNames[37] + "\u306e\u529b\u3067" + heal + "\u56de\u5fa9\u3057\u305f\uff01\n";
                                } else if (weaponType == 39 && game.playerData[turnOrder[i]].stats[10] > 1) {
                                    int loss = game.playerData[turnOrder[i]].stats[11] / 15;
                                    game.playerData[turnOrder[i]].stats[10] -= loss;
                                    if (game.playerData[turnOrder[i]].stats[10] < 1) {
                                        game.playerData[turnOrder[i]].stats[10] = 1;
                                    }
                                    game.message += GameData2.itemNames[39] + "\u306e\u546a\u3044\u3067" + loss + "HP\u304c\u6e1b\u3063\u305f\uff01\n";
                                }
                            }
                        }
                        // Reports the soldier kills worked out in the duel branch.
                        if (soldierKills > 0) {
                            game.message += "\u5175\u58eb\u3092" + soldierKills + "\u4eba\u5012\u3057\u305f\uff01\n";
                        }
                        // The revive message comes after a pause and replaces the hit message. The
                        // HP comes back at half of monsterMaxHp.
                        if (reviveState == 1) {
                            game.drawFrame();
                            BattleCalc.waitForTimers(game);
                            game.message = "\u3057\u304b\u3057" + targetName + "\u306f\u5fa9\u6d3b\u3057\u305f\uff01\n" + game.gameData.playerName
                                    + "\u300c\u5f80\u751f\u969b\u306e\u60aa\u3044\u5974\u3081\uff01\u300d\n";
                            reviveState = 2;
                            // For example, a maximum of 400 at this tier brings the monster back
                            // with 200.
                            game.enemyHp = GameData2.monsterMaxHp[game.battleTarget][game.tier] / 2;
                        }
                    } else {
                        // The player's item turn: useItemOnTarget uses the item chosen in scenes
                        // 71 and 72.
                        BattleCalc.useItemOnTarget(game);
                    }
                    // These notes read the damage value as it stands after the action.
                    if (damage > 0 && game.playerData[turnOrder[i]].stats[37] / 100 == 2) {
                        game.message += "\u98a8\u90aa\u3067\u653b\u6483\u529b\u4f4e\u4e0b\u3002\n";
                    }
                    if (damage > 0 && game.playerData[turnOrder[i]].stats[34] > 30) {
                        game.message += "\u30b9\u30c8\u30ec\u30b9\u3067\u653b\u6483\u529b\u4f4e\u4e0b\u3002\n";
                    }
                    // The attack boost counts down only on the player's own turns.
                    if (turnOrder[i] == 0 && attackBoostTurns > 0 && --attackBoostTurns <= 0) {
                        game.message += game.gameData.playerName + "\u306e\u653b\u6483\u529b\u304c\u623b\u3063\u305f\u3002\n";
                    }
                    // A machine gun lets the same member act once more.
                    if (!machineGunRepeated && game.playerData[turnOrder[i]].stats[14] == 51 && (game.menuCursor != 2 || turnOrder[i] != 0)) {
                        machineGunRepeated = true;
                        i--;
                        repeatAttack = true;
                    }
                }
            }
            // Every step that reaches the bottom of the loop is drawn and waited on here.
            game.drawFrame();
            BattleCalc.waitForTimers(game);
            // totals[4] counts defeats, including ones caused by soldiers.
            if (battleResult == 2) {
                game.gameData.totals[4]++;
            }
            // Any outcome ends the round at once, and the remaining actors do not act.
            if (battleResult != 0) {
                break;
            }
            // Some monsters act twice in a row.
            if (!enemyRepeated && !repeatAttack && i > 0 && i != 5 && turnOrder[i] == PLAYER_SLOT
                    && (comboState == 2 && game.battleTarget == 23 || game.battleTarget == 27)) {
                enemyRepeated = true;
                i--;
            }
            // A combo set to 1 during a step becomes active from the next step.
            if (comboState == 1) {
                comboState = 2;
            }
        }

        // These two countdowns run once per round, including rounds cut short by a victory or
        // defeat.
        if (defenseUpTurns > 0 && --defenseUpTurns <= 0) {
            game.message = "\u4e00\u6642\u7684\u306b\u4e0a\u304c\u3063\u3066\u3044\u305f\n\u7686\u306e\u9632\u5fa1\u529b\u304c\u623b\u3063\u305f\u3002\n";
            game.drawFrame();
            BattleCalc.waitForTimers(game);
        }
        if (enemyDefenseDownTurns > 0 && --enemyDefenseDownTurns <= 0) {
            game.message = "\u4e00\u6642\u7684\u306b\u4e0b\u304c\u3063\u3066\u3044\u305f\n\u6575\u306e\u9632\u5fa1\u529b\u304c\u623b\u3063\u305f\u3002\n";
            game.drawFrame();
            BattleCalc.waitForTimers(game);
        }
        // 0 returns to the command menu, 1 leads to scene 68 and 2 to scene 69.
        return battleResult;
    }
}
