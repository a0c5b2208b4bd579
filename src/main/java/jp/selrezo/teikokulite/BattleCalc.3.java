package jp.selrezo.teikokulite;

// Battle helpers: special effects of party members on an attack.
public class BattleCalc {

    // Applies the special effect of the attacking member. The effect id is also that member's
    // index in playerData. Adjusts BattleEngine.damage and appends to the battle message.
    public static void applyEffect(GameView gameView, int effect, String attackerName, String enemyName) {
        // Effect ids with no case here leave damage and message unchanged. Cases that replace the
        // hit set damage to 0 rather than returning early.
        switch (effect) {
            case 0: {
                if (BattleEngine.attackBoostTurns > 0) {
                    BattleEngine.damage = BattleEngine.damage * 2;
                }
                // This reads the flag that effect 77 sets in gameConst176[60]. Once it is set,
                // every effect-0 hit gains half again. It is applied after the doubling, so both
                // stack: 10 becomes 20 and then 30, and 7 becomes 14 and then 21.
                if (gameView.gameData.gameConst176[60] > 0) {
                    BattleEngine.damage += BattleEngine.damage / 2;
                }
                break;
            }
            case 2:
            case 14:
            case 59:
            case 60: {
                // effect 2/14/59/60 — critical hit chance
                switch (gameView.randomInt(20)) {
                    case 0: {
                        gameView.message = gameView.message
                                + attackerName + "\u300c\u3053\u308c\u305e\u6751\u306b\u4f1d\u308f\u308b\u5965\u7fa9\u2026\n\u8349\u5208\u308a\u938c\u30ae\u30e3\u30e9\u30af\u30b7\u30fc\uff01\uff01\u300d\n";
                        BattleEngine.damage *= 3;
                    } break;
                    case 1:
                    case 2: {
                        gameView.message = gameView.message
                                + attackerName + "\u300c\u30aa\u30e9\u6012\u3063\u305f\u3060\u3088\uff01\n\u5fc5\u6bba\uff01\u8015\u3057\u30af\u30e9\u30c3\u30b7\u30e5\uff01\u300d\n";
                        BattleEngine.damage *= 2;
                    } break;
                }
                // This outer break is still needed because the inner break only leaves the nested
                // switch.
                break;
            }
            case 4:
            case 61: {
                // effect 4/61 — stun chance
                if (BattleEngine.stunTurns > 0) break;   // already stunned
                if (gameView.randomInt(6) != 0) break;
                // Both effects fire the same way; messages are identical
                gameView.message = gameView.message + attackerName + "\u300c\u306a\u3081\u3093\u3058\u3083\u306a\u3044\u308f\u3088\uff01\u300d\n"
                                    + attackerName + "\u306f\u6575\u3092\u30d3\u30f3\u30bf\u3057\u305f\uff01\n"
                                    + enemyName + "\u306f\u6c17\u7d76\u3057\u3066\u3057\u307e\u3063\u305f\uff01\n";
                // The stun lasts 1 plus randomInt(2) turns, and the hit is replaced by it.
                BattleEngine.stunTurns = gameView.randomInt(2) + 1;
                BattleEngine.damage = 0;
                gameView.startPlayer(3);
                gameView.levelCount = 8;
                break;
            }
            case 5: {
                // effect 5 — animal instant kill
                if (gameView.randomInt(6) != 0) break;
                if (!(gameView.battleTarget == 4 || gameView.battleTarget == 5
                      || gameView.battleTarget == 8 || gameView.battleTarget == 12
                      || gameView.battleTarget == 17)) break;
                gameView.message = gameView.message + attackerName + "\u300c\u52d5\u7269\u306e\u72e9\u308a\u306a\u3089\u4efb\u305b\u308d\uff01\u300d\n"
                                    + attackerName + "\u306f\u5f13\u3067\u6575\u306e\u6025\u6240\u3092\u72d9\u3063\u305f\uff01\n"
                                    + enemyName + "\u3092\u898b\u4e8b\u3057\u3068\u3081\u305f\uff01\n";
                BattleEngine.damage = 0;
                // The instant kill zeroes damage and only calls rollDrop. It does not change
                // enemyHp here.
                rollDrop(gameView);
                gameView.startPlayer(3);
                gameView.levelCount = 8;
                break;
            }
            case 6:
            case 80: {
                // effect 6/80 — alchemy golem
                if (BattleEngine.noAttackFlag) {
                    // A golem is already standing; it may collapse
                    if (gameView.randomInt(4) == 0) {
                        // golem collapses
                        if (effect == 6) {
                            gameView.message = gameView.message
                                    + attackerName + "\u300c\u3042\u3089\u2026\u3082\u3046\u3060\u3081\u306d\u300d\n";
                        } else {
                            gameView.message = gameView.message
                                    + attackerName + "\u300c\u4f7f\u3048\u306a\u3044\u5974\u306d\uff01\u300d\n";
                        }
                        gameView.message = gameView.message
                                + "\u30b4\u30fc\u30ec\u30e0\u306f\u5d29\u308c\u3066\u3057\u307e\u3044\u3001\n"
                                + "\u571f\u306b\u623b\u3063\u3066\u3057\u307e\u3063\u305f\u3002\n";
                        // Clearing noAttackFlag lets the next effect-6/80 turn try to build a new
                        // golem.
                        BattleEngine.noAttackFlag = false;
                        BattleEngine.damage = 0;
                    } else {
                        // golem attacks
                        if (effect == 6) {
                            gameView.message = gameView.message
                                    + attackerName + "\u300c\u304c\u3093\u3070\u3063\u3066\uff01\u300d\n";
                        } else {
                            gameView.message = gameView.message
                                    + attackerName + "\u300c\u3084\u3063\u3066\u304a\u3057\u307e\u3044\uff01\u300d\n";
                        }
                        gameView.message = gameView.message
                                + attackerName + "\u306f\u30b4\u30fc\u30ec\u30e0\u3092\u64cd\u3063\u305f\uff01\n";
                        // A working golem makes the hit worth twice the damage plus a roll of
                        // randomInt(damage). 10 gives 20 plus the roll.
                        BattleEngine.damage = BattleEngine.damage + BattleEngine.damage
                                            + gameView.randomInt(BattleEngine.damage);
                    }
                } else if (gameView.randomInt(5) == 0) {
                    // build a golem
                    if (effect == 6) {
                        gameView.message = gameView.message
                                + attackerName + "\u300c\u932c\u91d1\u8853\u306f\u3053\u3093\u306a\u3053\u3068\u3082\n\u3067\u304d\u308b\u306e\u3088\u300d\n";
                    } else {
                        gameView.message = gameView.message
                                + attackerName + "\u300c\u79c1\u304c\u932c\u91d1\u8853\u306e\u771f\u9ac4\u3092\n\u307f\u305b\u3066\u3042\u3052\u308b\u308f\uff01\u300d\n";
                    }
                    gameView.message = gameView.message
                            + attackerName + "\u306f\u571f\u3092\u7df4\u6210\u3057\u3001\u30b4\u30fc\u30ec\u30e0\u3092\n"
                            + "\u4f5c\u308a\u4e0a\u3052\u305f\uff01\n";
                    // noAttackFlag marks a standing golem. While it is set, later turns take the
                    // collapse-or-attack branch above instead of rolling to build.
                    BattleEngine.noAttackFlag = true;
                    BattleEngine.damage = 0;
                }
                break;
            }
            case 9: {
                // effect 9 — sleep or attack-up
                if (BattleEngine.stunTurns <= 0 && gameView.randomInt(10) == 0) {
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u306d\u30fc\u3080\u308c\u30fc\u306d\u30fc\u3080\u308c\u30fc\u266a\u300d\n"
                            + attackerName + "\u306f\u5b50\u5b88\u5504\u3092\u6b4c\u3063\u305f\uff01\n"
                            + enemyName + "\u306f\u5bdd\u3066\u3057\u307e\u3063\u305f\uff01\n";
                    // Sleep lasts 2 plus randomInt(2) turns, and the hit itself is replaced.
                    BattleEngine.stunTurns = gameView.randomInt(2) + 2;
                    BattleEngine.damage = 0;
                    break;
                }
                if (BattleEngine.attackBoostTurns <= 0 && gameView.randomInt(10) == 0) {
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u71c3\u3048\u4e0a\u304c\u308c\u71c3\u3048\u4e0a\u304c\u308c\n"
                            + "\u71c3\u3048\u4e0a\u304c\u308c" + gameView.gameData.gameConst141 + "\u30fc\u266a\u300d\n"
                            + attackerName + "\u306f\u3001" + gameView.gameData.gameConst141 + "\u3092\u52b1\u307e\u3057\u305f\uff01\n"
                            + gameView.gameData.gameConst141 + "\u306e\u653b\u6483\u529b\u30a2\u30c3\u30d7\uff01\n";
                    BattleEngine.attackBoostTurns = gameView.randomInt(2) + 2;
                    BattleEngine.damage = 0;
                }
                break;
            }
            case 10: {
                // effect 10 — healer heal, lullaby or defend

                if (findHealTarget(gameView, false, false) > 0) {
                    // heal the ally in BattleEngine.healTarget
                    String healedName = GameLogic.getUnitName(gameView, BattleEngine.healTarget);
                    // The heal is a quarter of the target's own max HP, capped at that max below.
                    // Max 40 heals 10.
                    int healAmount = gameView.playerData[BattleEngine.healTarget].levelCount[11] / 4;
                    gameView.message = gameView.message
                              + attackerName + "\u300c\u75db\u3044\u306e\u75db\u3044\u306e\u3001\u3068\u3093\u3067\u3051\u30fc\u3063\u300d\n"
                              + attackerName + "\u306f\u3001" + healedName + "\u3092"
                              + healAmount
                              + "\u56de\u5fa9\u3057\u305f\uff01\n";
                    gameView.playerData[BattleEngine.healTarget].levelCount[10] += healAmount;
                    if (gameView.playerData[BattleEngine.healTarget].levelCount[10]
                            > gameView.playerData[BattleEngine.healTarget].levelCount[11]) {
                        gameView.playerData[BattleEngine.healTarget].levelCount[10] =
                            gameView.playerData[BattleEngine.healTarget].levelCount[11];
                    }
                    BattleEngine.damage = 0;
                } else if (gameView.randomInt(5) == 0) {
                    // sleep the enemy
                    BattleEngine.stunTurns = 1;
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u306d\u3093\u306d\u3093\u30fc\u3053\u308d\u308a\u3088\u30fc\u300d\n"
                            + attackerName + "\u306f\u5b50\u5b88\u6b4c\u3067\u6575\u3092\u7720\u3089\u305b\u305f\uff01\n";
                    BattleEngine.damage = 0;
                } else if (BattleEngine.ambushFlag) {
                    // healer defends instead of attacking
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u6016\u3044\u3067\u3059\u30fc\uff01\u300d\n"
                            + attackerName + "\u306f\u9632\u5fa1\u3057\u3066\u3044\u308b\u3002\n";
                    BattleEngine.damage = 0;
                }
                break;
            }
            case 16: {
                // effect 16 — sickle bonus

                if (gameView.playerData[effect].levelCount[14] == 21) {
                    if (gameView.randomInt(3) == 0) {
                        gameView.message = gameView.message
                            + attackerName + "\u300c\u3053\u306e\u938c\u304c\u3042\u308c\u3070\u767e\u4eba\u529b\u3055\uff01\u300d\n";
                        // The bonus adds randomInt(damage) on top of damage.
                        BattleEngine.damage = BattleEngine.damage
                                + gameView.randomInt(BattleEngine.damage);
                    }
                } else if (gameView.randomInt(3) == 0) {
                    gameView.message = gameView.message
                        + attackerName + "\u300c\u3042\u306e\u938c\u3058\u3083\u306a\u3044\u3068\u306a\u3093\u304b\n\u8abf\u5b50\u3067\u306a\u3044\u306a\u2026\u300d\n";
                    // The penalty removes a third of a roll. With damage 12 and a roll of 9, 3 is
                    // removed, giving 9.
                    BattleEngine.damage = BattleEngine.damage
                                       - gameView.randomInt(BattleEngine.damage) / 3;
                }
                break;
            }
            case 18: {
                // effect 18 — hero magic
                switch (gameView.randomInt(10)) {
                    case 0: {
                        gameView.message = gameView.message
                                + attackerName + "\u300c\u3053\u3053\u306f\u79c1\u306b\u4efb\u305b\u3066!\n"
                                + "\u52c7\u8005\u9b54\u6cd5\u30fb\u30e6\u30a6\u30c7\u30a4\u30f3\uff01\uff01\u300d\n";
                        gameView.startPlayer(2);
                        BattleEngine.damage = BattleEngine.damage * 3;
                        break;
                    }
                    case 1: {
                        gameView.message = gameView.message
                                + attackerName + "\u300c\u304d\u3083\u3042\u3063\uff01\u300d\n"
                                + attackerName + "\u306f\u3053\u308d\u3093\u3067\u3057\u307e\u3063\u305f\uff01\n";
                        BattleEngine.damage = 0;
                        break;
                    }
                    case 2: {
                        gameView.message = gameView.message
                                + attackerName + "\u300c\u3053\u306e\u9b54\u6cd5\u3092\u4f7f\u3046\u6642\u304c\u6765\u305f\u308f\u2026\n"
                                + "\u6700\u7d42\u9b54\u6cd5\u30fb\u30e6\u30a6\u30e9\u30b9\u30c8\uff01\uff01\u300d\n";
                        if (gameView.randomInt(2) == 0) {
                            gameView.message = gameView.message
                                    + "\u4f55\u3082\u304a\u3053\u3089\u306a\u304b\u3063\u305f\u3002\n"
                                    + attackerName + "\u300c\u307e\u3060\u307e\u3060\u4fee\u884c\u4e0d\u8db3\u306d\u2026\u300d\n";
                            BattleEngine.damage = 0;
                        } else {
                            gameView.message = gameView.message
                                    + "\u51c4\u307e\u3058\u3044\u7a32\u5149\u304c\u6575\u306b\u76f4\u6483\u3057\u305f\uff01\n";
                            gameView.startPlayer(2);
                            BattleEngine.damage = BattleEngine.damage * 4;
                        }
                        break;
                    }
                }
                break;
            }
            case 26: {
                // effect 26 — use a healing item or flee

                if (gameView.playerData[effect].levelCount[10]
                        < gameView.playerData[effect].levelCount[11]
                        && gameView.randomInt(4) == 0
                        && (GameLogic.getItemCount(gameView, 0, 1) > 0
                            || GameLogic.getItemCount(gameView, 0, 0) > 0)) {
                    int itemIdx;
                    // Item 1 is preferred over item 0 when both are held. Either way, one unit is
                    // removed from the party stock (owner 0).
                    if (GameLogic.getItemCount(gameView, 0, 1) > 0) itemIdx = 1;
                    else itemIdx = 0;
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u304a\u3044\u3001\u305d\u306e" + ItemData.itemNames[itemIdx] + "\u3088\u3053\u305b\u3088\u300d\n"
                            + attackerName + "\u306f" + ItemData.itemNames[itemIdx] + "\u3092\uff11\u3064\n"
                            + "\u52dd\u624b\u306b\u4f7f\u3063\u3066\u56de\u5fa9\u3057\u305f\uff01\n";
                    gameView.playerData[effect].levelCount[10] += ItemData.itemHealAmounts[itemIdx];
                    if (gameView.playerData[effect].levelCount[10]
                            > gameView.playerData[effect].levelCount[11]) {
                        gameView.playerData[effect].levelCount[10] =
                            gameView.playerData[effect].levelCount[11];
                    }
                    GameLogic.addItem(gameView, 0, itemIdx, -1);
                    BattleEngine.damage = 0;
                    // This break skips the flee roll, so a turn spent on an item never also flees.
                    break;
                }
                if (gameView.randomInt(5) == 0) {
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u3046\u308f\u3042\u3042\u3042\u3042\uff01\u6016\u3044\u3088\u3045\uff01\u300d\n"
                            + attackerName + "\u306f\u9003\u3052\u51fa\u3057\u305f\uff01\n";
                    // Fleeing sets the member's levelCount[10] to 0, and the attack does no
                    // damage.
                    gameView.playerData[effect].levelCount[10] = 0;
                    BattleEngine.damage = 0;
                }
                break;
            }
            case 32: {
                // effect 32 — whip stun / ice / fire modifiers

                if (gameView.randomInt(6) == 0) {
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u5973\u738b\u69d8\u306e\u30e0\u30c1\u3092\u98df\u3089\u3044\u306a\uff01\u300d\n";
                    // The stun hit adds a quarter: 12 becomes 15. extraMessage is assigned, not
                    // appended, so it replaces any earlier extra text.
                    BattleEngine.damage = BattleEngine.damage + BattleEngine.damage / 4;
                    BattleEngine.extraMessage = "\u6575\u306f\u7e1b\u3089\u308c\u3066\u6c17\u7d76\u3057\u305f\uff01\n";
                    BattleEngine.stunTurns = 1;
                } else if (enemyElement(gameView) == 1) {
                    // stronger against ice enemies
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u6c37\u7cfb\u306e\u6575\u306a\u3089\u4efb\u305b\u3068\u304d\u306a\uff01\u300d\n";
                    // 12 becomes 16 against element 1.
                    BattleEngine.damage = BattleEngine.damage + BattleEngine.damage / 3;
                } else if (enemyElement(gameView) == 0) {
                    // fire — less effective vs fire
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u3061\u3063\u3001\u708e\u7cfb\u306f\u82e6\u624b\u306a\u3093\u3060\u3088\u300d\n";
                    // 12 becomes 8 against element 0.
                    BattleEngine.damage = BattleEngine.damage - BattleEngine.damage / 3;
                }
                break;
            }
            case 41: {
                // effect 41 — gag weakens or angers the enemy

                if (BattleEngine.damageModifier == 0) {
                    if (gameView.randomInt(3) == 0) {
                        gameView.message = gameView.message
                                + attackerName + "\u306f\u6575\u306b\u30ae\u30e3\u30b0\u3092\u62ab\u9732\u3057\u305f\uff01\n";
                        gameView.message = gameView.message
                                + "\u300c\u3060\u3063\u3075\u3093\u3060\uff01\u3042\u3044\u30fc\u3093\u300d\n";
                        if (gameView.randomInt(4) != 0) {
                            gameView.message = gameView.message
                                    + enemyName + "\u306f\u305a\u3063\u3053\u3051\u3066\u529b\u304c\n"
                                    + "\u5165\u3089\u306a\u304f\u306a\u3063\u305f\uff01\n";
                            // damageModifier 2 is also what effect 63 sets for a lowered enemy
                            // attack. Value 1 is the angered case below.
                            BattleEngine.damageModifier = 2;
                        } else {
                            gameView.message = gameView.message
                                    + enemyName + "\u306f\u3042\u307e\u308a\u306e\u3064\u307e\u3089\u306a\u3055\u306b\n"
                                    + "\u6012\u308a\u51fa\u3057\u3001\u529b\u304c\u4e0a\u304c\u3063\u305f\uff01\n";
                            BattleEngine.damageModifier = 1;
                        }
                        // Damage is zeroed only when the gag is performed. A failed first roll
                        // leaves the normal hit.
                        BattleEngine.damage = 0;
                    }
                }
                break;
            }
            case 42: {
                // effect 42 — loot enemy

                if (gameView.randomInt(7) == 0) {
                    final int[] nb239 = {239, 240, 241};
                    final int[] nb232 = {232, 233, 234, 235, 236, 237};
                    final int[] nb222 = {222, 223, 224};
                    int lootedItemIdx;
                    // Rolls 6 and above all fall to the default item 176. The small arrays are
                    // indexed with randomInt of their own length.
                    switch (gameView.randomInt(16)) {
                        case 0: lootedItemIdx = 118; break;
                        case 1: lootedItemIdx = nb222[gameView.randomInt(3)]; break;
                        case 2: lootedItemIdx = nb232[gameView.randomInt(6)]; break;
                        case 3: lootedItemIdx = 229; break;
                        case 4: lootedItemIdx = nb239[gameView.randomInt(3)]; break;
                        case 5: lootedItemIdx = 228; break;
                        default: lootedItemIdx = 176; break;
                    }
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u672c\u5f53\u306e\u30de\u30b8\u30c3\u30af\u3092\u304a\u898b\u305b\n"
                            + "\u3057\u307e\u3057\u3087\u3046\u2026\u300d\n"
                            + attackerName + "\u306f\u6575\u304b\u3089" + ItemData.itemNames[lootedItemIdx] + "\u3092\u76d7\u3093\u3060\uff01\n"
                            + gameView.gameData.gameConst141 + "\u306b\u304f\u308c\u307e\u3057\u305f\u3002\n";
                    GameLogic.addItem(gameView, 0, lootedItemIdx, 1);
                    BattleEngine.damage = 0;
                }
                break;
            }
            case 47:
            case 68:
            case 69: {
                // effect 47/68/69 — mecha switch-off and grenade throw
                if (effect == 47) {
                    if (gameView.randomInt(7) == 0) {
                        // instantly stop a mecha enemy
                        if (gameView.battleTarget == 2 || gameView.battleTarget == 6
                                || gameView.battleTarget == 10 || gameView.battleTarget == 14) {
                            gameView.message = gameView.message
                                    + attackerName + "\u300c\u3053\u306e\u30e1\u30ab\u306e\u30b9\u30a4\u30c3\u30c1\u306f\u2026\n"
                                    + "\u305f\u3057\u304b\u2026\u3053\u3053\u3088\uff01\u300d\u30ab\u30c1\u30c3\n"
                                    + attackerName + "\u306f" + enemyName + "\u306e\n"
                                    + "\u30b9\u30a4\u30c3\u30c1\u3092OFF\u306b\u3057\u305f\uff01\n"
                                    + "\u2026" + enemyName + "\u306f\u505c\u6b62\u3057\u305f\u3002\n";
                            BattleEngine.damage = 0;
                            rollDrop(gameView);
                            // This break leaves the whole case 47/68/69 block, so a switched-off
                            // mecha never also takes the grenade bonus below. Without it, damage
                            // would be zero and the grenade would still be consumed.
                            break;   // skip grenade logic
                        }
                    }
                }
                // grenade logic (also reached directly for 68/69)
                if (gameView.enemyHp >= BattleEngine.damage * 3) {
                    // The party stock (owner 0) is checked and spent before the attacker's own
                    // stock. The same order is repeated when the item is removed, so the two
                    // checks must stay in step.
                    if (GameLogic.getItemCount(gameView, 0, 173) > 0
                            || GameLogic.getItemCount(gameView, effect, 173) > 0) {
                        gameView.message = gameView.message
                                + attackerName + "\u306f\u624b\u69b4\u5f3e\u3092\u6295\u3052\u305f\uff01\n";
                        // This adds the roll plus another full damage. 10 becomes 20 plus
                        // randomInt(10).
                        BattleEngine.damage = BattleEngine.damage + gameView.randomInt(BattleEngine.damage)
                                            + BattleEngine.damage;
                        if (GameLogic.getItemCount(gameView, 0, 173) > 0) {
                            GameLogic.addItem(gameView, 0, 173, -1);
                        } else {
                            GameLogic.addItem(gameView, effect, 173, -1);
                        }
                    }
                }
                break;
            }
            case 48:
            case 49: {
                // effect 48/49 — physical shield or bonus vs mecha enemies

                if (BattleEngine.defenseUpTurns <= 0 && gameView.randomInt(6) == 0) {
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u7269\u7406\u30b7\u30fc\u30eb\u30c9\u5c55\u958b\uff01\u300d\n"
                            + "\u5473\u65b9\u306e\u9632\u5fa1\u529b\u304c\u4e0a\u304c\u3063\u305f\uff01\n";
                    BattleEngine.defenseUpTurns = gameView.randomInt(2) + 2;
                    BattleEngine.damage = 0;
                } else if (gameView.battleTarget == 2 || gameView.battleTarget == 6
                        || gameView.battleTarget == 10 || gameView.battleTarget == 14) {
                    // boost vs mecha
                    if (effect == 49) {
                        gameView.message = gameView.message
                                + attackerName + "\u300c\u30e1\u30ab\u7cfb\u306e\u6575\u306a\u3089\u4efb\u305b\u3066\uff01\u300d\n";
                    } else {
                        gameView.message = gameView.message
                                + attackerName + "\u300c\u30e1\u30ab\u7cfb\u306e\u6575\u306a\u3089\u4efb\u305b\u308d\uff01\u300d\n";
                    }
                    // Against targets 2, 6, 10 and 14 the hit gains a third: 12 becomes 16.
                    BattleEngine.damage = BattleEngine.damage + BattleEngine.damage / 3;
                }
                break;
            }
            case 50: {
                // effect 50 — shuriken

                if (gameView.randomInt(2) == 0) {
                    if (GameLogic.getItemCount(gameView, 0, 172) > 0
                            || GameLogic.getItemCount(gameView, 50, 172) > 0) {
                        // The kill needs a real target index no higher than 24. When this roll
                        // fails, the shuriken is thrown for bonus damage instead.
                        if (gameView.randomInt(8) == 0 && gameView.battleTarget != -1 && gameView.battleTarget <= 24) {
                            // instant kill
                            gameView.message = gameView.message
                                    + attackerName + "\u300c\u304a\u547d\u9802\u6234\uff01\u300d\n"
                                    + attackerName + "\u306f\u624b\u88cf\u5263\u3067\u6575\u306e\u6025\u6240\u3092\u72d9\u3063\u305f\uff01\n"
                                    + "\u4e00\u77ac\u3067\u6575\u306e\u606f\u306e\u6839\u3092\u6b62\u3081\u305f\uff01\n";
                            BattleEngine.damage = 0;
                            rollDrop(gameView);
                            gameView.startPlayer(3);
                            gameView.levelCount = 8;
                        } else {
                            gameView.message = gameView.message
                                    + attackerName + "\u306f\u624b\u88cf\u5263\u3092\u6295\u3052\u305f\uff01\n";
                            // This gives damage plus randomInt(damage/2) plus damage/4. 12 becomes
                            // 12 + roll + 3.
                            BattleEngine.damage = BattleEngine.damage
                                    + gameView.randomInt(BattleEngine.damage / 2)
                                    + BattleEngine.damage / 4;
                        }
                        // A shuriken (172) is consumed on both the kill and the throw branch. The
                        // party stock is spent before member 50's own.
                        if (GameLogic.getItemCount(gameView, 0, 172) > 0) {
                            GameLogic.addItem(gameView, 0, 172, -1);
                        } else {
                            GameLogic.addItem(gameView, 50, 172, -1);
                        }
                    }
                }
                break;
            }
            case 51: {
                // effect 51 — rest (nap)

                if (gameView.playerData[effect].levelCount[10]
                        < gameView.randomInt(gameView.playerData[effect].levelCount[11]
                            - gameView.playerData[effect].levelCount[11] / 8)) {
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u3061\u3087\u3063\u3068\u4e00\u4f11\u307f\u3059\u308b\u308f\u300d\n"
                            + attackerName + "\u306eHP\u304c\u56de\u5fa9\u3057\u305f\uff01\n";
                    // This heals a third of max HP, capped at max. With max 80 it adds 26.
                    gameView.playerData[effect].levelCount[10] +=
                        gameView.playerData[effect].levelCount[11] / 3;
                    if (gameView.playerData[effect].levelCount[10]
                            > gameView.playerData[effect].levelCount[11]) {
                        gameView.playerData[effect].levelCount[10] =
                            gameView.playerData[effect].levelCount[11];
                    }
                    BattleEngine.damage = 0;
                }
                break;
            }
            case 52: {
                // effect 52 — debuff / pat

                if (BattleEngine.enemyDefenseDownTurns <= 0 && gameView.battleTarget != -1
                        && gameView.randomInt(5) == 0) {
                    // lower enemy defense (no effect on female enemies)
                    gameView.message = gameView.message
                            + attackerName + "\u300c" + enemyName + "\u3001\u304a\u75b2\u308c\u306d\u3002\n\u3071\u3075\u3071\u3075\u3057\u3066\u3042\u3052\u308b\u308f\u300d\n"
                            + attackerName + "\u306f\u3001" + enemyName + "\u306b\u3071\u3075\u3071\u3075\u3057\u305f\uff01\n";
                    // Targets 9, 15, 21 and 29 resist the defense drop. Damage is still zeroed and
                    // enemyDefenseDownTurns stays unset, so a later turn can roll again.
                    if (gameView.battleTarget != 9 && gameView.battleTarget != 15
                            && gameView.battleTarget != 21 && gameView.battleTarget != 29) {
                        gameView.message = gameView.message
                                + enemyName + "\u306f\u3084\u308f\u3089\u304b\u304f\u306a\u308a\u3001\n"
                                + "\u9632\u5fa1\u529b\u304c\u4e0b\u304c\u3063\u305f\uff01\n";
                        BattleEngine.enemyDefenseDownTurns = gameView.randomInt(2) + 2;
                    } else {
                        gameView.message = gameView.message
                                + enemyName + "\u306f\u5973\u306a\u306e\u3067\u52b9\u304b\u306a\u304b\u3063\u305f\uff01\n";
                    }
                    BattleEngine.damage = 0;
                } else if (BattleEngine.attackBoostTurns <= 0 && gameView.randomInt(5) == 0) {
                    // raise the hero's attack
                    gameView.message = gameView.message
                            + attackerName + "\u300c" + gameView.gameData.gameConst141 + "\u3001\u304a\u75b2\u308c\u306d\u3002\n"
                            + "\u3071\u3075\u3071\u3075\u3057\u3066\u3042\u3052\u308b\u308f\u300d\n"
                            + attackerName + "\u306f\u3001" + gameView.gameData.gameConst141 + "\u306b\u3071\u3075\u3071\u3075\u3057\u305f\uff01\n"
                            + gameView.gameData.gameConst141 + "\u306e\u653b\u6483\u529b\u30a2\u30c3\u30d7\uff01\n";
                    // The attack-up here lasts 3 plus randomInt(2) turns, one longer than effect
                    // 9's 2 plus randomInt(2).
                    BattleEngine.attackBoostTurns = gameView.randomInt(2) + 3;
                    BattleEngine.damage = 0;
                }
                break;
            }
            case 62: {
                // effect 62 — multiplicative bonus

                if (gameView.randomInt(5) == 0) {
                    // The multiplier is 2 plus randomInt(9), and the same value is shown in the
                    // message.
                    int mult = gameView.randomInt(9) + 2;
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u5965\u7fa9\u30fb" + mult + "\u500d\u9b54\u738b\u62f3\uff01\u300d\n";
                    // The division happens before the multiply, so damage below 4 gains nothing.
                    // With damage 20 and mult 4 the result is 20 + 4 * 5 = 40. With damage 3 it
                    // stays 3.
                    BattleEngine.damage = BattleEngine.damage
                            + mult * (BattleEngine.damage / 4);
                }
                break;
            }
            case 63: {
                // effect 63 — intimidation with a random outcome

                if (gameView.randomInt(5) == 0) {
                    // Both must be exactly zero, so an active modifier or stun blocks the whole
                    // intimidation, including the HP and escape outcomes.
                    if (BattleEngine.damageModifier == 0 && BattleEngine.stunTurns == 0) {
                        // An enemy at 1 HP is skipped, so outcome 2 never sets HP to 1 on an enemy
                        // already there.
                        if (gameView.enemyHp > 1 && gameView.battleTarget != -1 && gameView.battleTarget < 24) {
                            gameView.message = gameView.message
                                    + attackerName + "\u300c\u30b6\u30b3\u306e\u5206\u969b\u3067\u3053\u306e\u9b54\u738b\u306b\n"
                                    + "\u9006\u3089\u3046\u3064\u3082\u308a\u304b\u2026\u300d\u30ae\u30ed\u30ea\uff01\n";
                            switch (gameView.randomInt(4)) {
                                case 0: {
                                    gameView.message = gameView.message
                                            + enemyName + "\u306f\u602f\u3048\u3066\u9003\u3052\u51fa\u3057\u305f\uff01\n";
                                    BattleEngine.escaped = true;
                                    // escaped and battleResult 1 are set together here, and the
                                    // damage is zeroed after the switch.
                                    BattleEngine.battleResult = 1;
                                    break;
                                }
                                case 1: {
                                    gameView.message = gameView.message
                                            + enemyName + "\u306f\u304a\u3068\u306a\u3057\u304f\u306a\u3063\u305f\uff01\n"
                                            + "\u653b\u6483\u529b\u304c\u4e0b\u304c\u308a\u307e\u3057\u305f\u3002\n";
                                    BattleEngine.damageModifier = 2;
                                    break;
                                }
                                case 2: {
                                    gameView.message = gameView.message
                                            + enemyName + "\u306f\u6d3b\u529b\u3092\u5931\u3063\u305f\uff01\n"
                                            + "HP\u304c1\u306b\u306a\u308a\u307e\u3057\u305f\u3002\n";
                                    gameView.enemyHp = 1;
                                    break;
                                }
                                case 3: {
                                    gameView.message = gameView.message
                                            + enemyName + "\u306f\u3042\u307e\u308a\u306e\u6050\u6016\u306b\u3001\n"
                                            + "\u6c17\u7d76\u3057\u3066\u3057\u307e\u3063\u305f\uff01\n";
                                    BattleEngine.stunTurns = gameView.randomInt(2) + 3;
                                    break;
                                }
                            }
                            // Every one of the four outcomes replaces the hit, so damage is zeroed
                            // after the inner switch rather than in each case.
                            BattleEngine.damage = 0;
                        }
                    }
                }
                break;
            }
            case 64: {
                // effect 64 — halve enemy HP or lumber strike

                if (gameView.randomInt(6) == 0 && gameView.battleTarget <= 24) {
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u30ce\u30b3\u30ae\u30ea\u3067\u771f\u3063\u4e8c\u3064\u3060\uff01\u300d\n"
                            + enemyName + "\u306eHP\u304c\u534a\u5206\u306b\u306a\u3063\u305f\uff01\n";
                    BattleEngine.damage = 0;
                    // Halving is floored at 1, so this never kills. HP 7 becomes 3, and HP 1
                    // becomes 0 and is then reset to 1.
                    gameView.enemyHp = gameView.enemyHp / 2;
                    if (gameView.enemyHp < 1) gameView.enemyHp = 1;
                    gameView.startPlayer(3);
                    gameView.levelCount = 8;
                } else if (gameView.randomInt(2) == 0) {
                    if (GameLogic.getItemCount(gameView, 0, 121) > 0
                            || GameLogic.getItemCount(gameView, 64, 121) > 0) {
                        gameView.message = gameView.message
                                + attackerName + "\u306f\u6750\u6728\u3067\u6575\u3092\u6bb4\u3063\u305f\uff01\n"
                                + "\u6750\u6728\u306f\u6298\u308c\u3066\u3057\u307e\u3063\u305f\n";
                        // This gives damage plus randomInt(damage/2) plus damage/8. 16 becomes 16
                        // + roll + 2. The lumber (121) is spent from the party stock first, then
                        // from member 64.
                        BattleEngine.damage = BattleEngine.damage
                                + gameView.randomInt(BattleEngine.damage / 2)
                                + BattleEngine.damage / 8;
                        if (GameLogic.getItemCount(gameView, 0, 121) > 0) {
                            GameLogic.addItem(gameView, 0, 121, -1);
                        } else {
                            GameLogic.addItem(gameView, 64, 121, -1);
                        }
                    }
                }
                break;
            }
            case 65: {
                // effect 65 — ice attacker

                if (enemyElement(gameView) == 0) {
                    // stronger against fire enemies
                    if (gameView.randomInt(7) == 0 && gameView.battleTarget < 24) {
                        gameView.message = gameView.message
                                + attackerName + "\u300c\u305d\u306e\u547d\u306e\u708e\u3001\u6d88\u3057\u3066\u3042\u3052\u308b\u300d\n"
                                + attackerName + "\u306f" + enemyName + "\u3092\u6c37\u6f2c\u3051\u306b\u3057\u3066\n"
                                + "\u606f\u306e\u6839\u3092\u6b62\u3081\u305f\uff01\n";
                        BattleEngine.damage = 0;
                        rollDrop(gameView);
                        gameView.startPlayer(3);
                        gameView.levelCount = 8;
                    } else {
                        gameView.message = gameView.message
                                + attackerName + "\u300c\u708e\u7cfb\u306f\u5f97\u610f\u3088\u2026\u300d\n";
                        BattleEngine.damage = BattleEngine.damage + BattleEngine.damage / 2;
                    }
                } else if (enemyElement(gameView) == 1) {
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u6c37\u306f\u540c\u5c5e\u3060\u304b\u3089\u82e6\u624b\u306a\u306e\u2026\u300d\n";
                    // Against element 1 the hit keeps only a third: 12 becomes 4.
                    BattleEngine.damage = BattleEngine.damage / 3;
                }
                break;
            }
            case 66: {
                // effect 66 — charm

                if (BattleEngine.paralysisTurns > 0) {
                    // enemy already charmed; no attack
                    gameView.message = gameView.message
                            + attackerName + "\u306f" + enemyName + "\u306e\u6ce8\u610f\u3092\n"
                            + "\u5f15\u304d\u3064\u3051\u3066\u3044\u308b\u306e\u3067\u3001\u653b\u6483\u3067\u304d\u306a\u3044\u3002\n";
                    BattleEngine.damage = 0;
                } else if (gameView.randomInt(6) == 0) {
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u3046\u3063\u3075\u30fc\u3093\u3002\n"
                            + "\u3042\u305f\u3057\u3068\u904a\u3070\u306a\u3044\uff1f\u300d\n"
                            + enemyName + "\u306f\u9b45\u4e86\u3055\u308c\u3066\u3057\u307e\u3063\u305f\uff01\n";
                    // The charm lasts 1 plus randomInt(3) turns. A new charm is rolled only once
                    // this reaches 0.
                    BattleEngine.paralysisTurns = gameView.randomInt(3) + 1;
                    BattleEngine.damage = 0;
                    gameView.startPlayer(2);
                    gameView.flashFrames = 8;
                }
                break;
            }
            case 67: {
                // effect 67 — heavy hit that breaks one of the party's items

                if (gameView.randomInt(6) == 0) {
                    int randomItem = GameLogic.pickRandomItem(gameView, 0);
                    // pickRandomItem returns -1 when there is nothing to pick. In that case no
                    // item breaks and no bonus is given.
                    if (randomItem != -1) {
                        gameView.message = gameView.message
                                  + attackerName + "\u306e\u5f37\u70c8\u306a\u4e00\u6483\uff01\u5dfb\u304d\u6dfb\u3048\u3067\u3001\n"
                                  + ItemData.itemNames[randomItem] + "\u3092\u58ca\u3057\u3066\u3057\u307e\u3063\u305f\uff01\n";
                        // This gives three times damage plus a roll. 10 becomes 30 plus
                        // randomInt(10).
                        BattleEngine.damage = BattleEngine.damage * 3
                                + gameView.randomInt(BattleEngine.damage);
                        GameLogic.addItem(gameView, 0, randomItem, -1);
                    }
                }
                break;
            }
            case 70: {
                // effect 70 — evasion up

                if (!BattleEngine.fortifyFlag && gameView.randomInt(6) == 0) {
                    // fortifyFlag is set once and never cleared here, so later effect-70 turns
                    // leave damage alone.
                    BattleEngine.fortifyFlag = true;
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u898b\u3048\u308b\uff01\u79c1\u306b\u3082\u6575\u304c\n"
                            + "\u898b\u3048\u308b\u305e\uff01\u300d\n"
                            + attackerName + "\u306f\u899a\u9192\u3057\u305f\uff01\n"
                            + "\u56de\u907f\u7387\u304c\u5927\u5e45\u306b\u4e0a\u304c\u308a\u307e\u3059\u3002\n";
                    BattleEngine.damage = 0;
                }
                break;
            }
            case 71: {
                // effect 71 — molten iron vs ice enemies

                if (enemyElement(gameView) == 1) {
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u71b1\u3044\u9244\u3092\u98df\u3089\u3044\u306a\uff01\u300d\n"
                            + attackerName + "\u306f\u6eb6\u3051\u305f\u9244\u3092\u6575\u306b\u304b\u3051\u305f\uff01\n";
                    // This gives damage plus damage/8 plus randomInt(damage/2). 16 becomes 18 plus
                    // the roll.
                    BattleEngine.damage = BattleEngine.damage + BattleEngine.damage / 8
                            + gameView.randomInt(BattleEngine.damage / 2);
                }
                break;
            }
            case 72: {
                // effect 72 — flee (1/16)
                if (gameView.randomInt(16) == 0) {
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u3068\u3063\u3068\u3053\u9003\u3052\u308b\u3088\uff01\u300d\n"
                            + attackerName + "\u306f\u9003\u3052\u51fa\u3057\u305f\uff01\n";
                    // As with effect 26, fleeing sets this member's levelCount[10] to 0 and
                    // cancels the hit.
                    gameView.playerData[effect].levelCount[10] = 0;
                    BattleEngine.damage = 0;
                }
                break;
            }
            case 74: {
                // effect 74 — fire attacker

                if (enemyElement(gameView) == 1) {
                    // Against element 1 this may burn the enemy outright, but only for
                    // battleTarget below 24. Otherwise damage gains half.
                    if (gameView.randomInt(4) == 0 && gameView.battleTarget < 24) {
                        gameView.message = gameView.message
                                + attackerName + "\u300c\u3053\u306e\u7adc\u738b\u304c\u713c\u304d\u5c3d\u304f\u3055\u3093\u2026\u300d\n"
                                + attackerName + "\u306f" + enemyName + "\u306b\u7149\u7344\u306e\n"
                                + "\u696d\u706b\u3092\u6d74\u3073\u305b\u639b\u3051\u305f\uff01\n"
                                + enemyName + "\u306f\u71c3\u304d\u5c3d\u3055\u308c\u305f\uff01\n";
                        BattleEngine.damage = 0;
                        rollDrop(gameView);
                        gameView.startPlayer(3);
                        // This sets levelCount to 10, where every other finishing branch sets 8.
                        gameView.levelCount = 10;
                    } else {
                        gameView.message = gameView.message
                                + attackerName + "\u300c\u6c37\u7cfb\u306f\u6211\u306e\u990c\u98df\u3088\u2026\u300d\n";
                        BattleEngine.damage = BattleEngine.damage + BattleEngine.damage / 2;
                    }
                } else if (enemyElement(gameView) == 0) {
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u540c\u5c5e\u306f\u82e6\u624b\u3088\u2026\u300d\n";
                    // 12 becomes 8 against element 0.
                    BattleEngine.damage = BattleEngine.damage - BattleEngine.damage / 3;
                }
                break;
            }
            case 75: {
                // effect 75 — jump/flight

                if (BattleEngine.flightState == 0) {
                    // Damage is zeroed only on the turn flightState moves from 0 to 1. Any other
                    // state does nothing here.
                    if (gameView.randomInt(2) == 0) {
                        BattleEngine.flightState = 1;
                        BattleEngine.damage = 0;
                    }
                }
                break;
            }
            case 76: {
                // effect 76 — knock the enemy's item loose

                if (gameView.randomInt(9) == 0 && gameView.battleTarget != -1 && gameView.battleTarget <= 24) {
                    // The dropped item index comes from enemyIdTable at battleTarget. The guards
                    // above keep that index from being -1 or above 24.
                    int enemyItemIdx = GameData2.enemyIdTable[gameView.battleTarget];
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u7372\u7269\u306f\u9802\u304f\u30af\u30de\u30fc\uff01\u300d\n"
                            + attackerName + "\u306f\u6575\u3092\u6bb4\u308a\u3064\u3051\u305f\uff01\n"
                            + enemyName + "\u306f" + ItemData.itemNames[enemyItemIdx] + "\u3092\n"
                            + "1\u3064\u843d\u3068\u3057\u305f\uff01\n"
                            + gameView.gameData.gameConst141 + "\u300c\u30e9\u30c3\u30ad\uff01\u9802\u3044\u3068\u304f\u304b\u300d\n";
                    BattleEngine.damage = 0;
                    gameView.startPlayer(3);
                    gameView.levelCount = 8;
                    // The item goes into the party stock (owner 0), and the hit is replaced.
                    GameLogic.addItem(gameView, 0, enemyItemIdx, 1);
                }
                break;
            }
            case 77: {
                // effect 77 — sword boost
                if (gameView.randomInt(7) == 0 && gameView.gameData.gameConst176[60] < 1) {
                    gameView.message = gameView.message
                            + attackerName + "\u300c" + gameView.gameData.gameConst141 + "\u3001\u304a\u307e\u3048\u306e\u5263\u306e\u5203\u3001\n"
                            + "\u3059\u308a\u6e1b\u3063\u3066\u308b\u304b\u3089\u7814\u3050\u305c\u3047\u300d\n"
                            + attackerName + "\u304c\u5263\u306e\u5203\u3092\u7814\u3044\u3067\u304f\u308c\u305f\uff01\n"
                            + "1\u6642\u9593\u306e\u9593\u3001\u653b\u6483\u529b\u304c\u3042\u304c\u308a\u307e\u3059\u3002\n";
                    // Setting gameConst176[60] to 1 is what case 0 checks to add half damage to
                    // its hits. The guard above (< 1) keeps this branch from firing again while
                    // the flag is set.
                    gameView.gameData.gameConst176[60] = 1;
                    BattleEngine.damage = 0;
                }
                break;
            }
            case 78: {
                // effect 78 — first aid for an injured ally
                String ylEffectName78 = null;
                // The three slots are checked in order, and only the first whose levelCount[37] is
                // in the 300s is cleared. The third slot checks gameConst176[28] but reads and
                // clears playerData[29].
                if (gameView.gameData.gameConst176[20] != -1
                        && (gameView.playerData[gameView.gameData.gameConst176[20]].levelCount[37] / 100) == 3) {
                    gameView.playerData[gameView.gameData.gameConst176[20]].levelCount[37] = 0;
                    ylEffectName78 = GameLogic.getUnitName(gameView, gameView.gameData.gameConst176[20]);
                } else if (gameView.gameData.gameConst176[27] != -1
                        && (gameView.playerData[gameView.gameData.gameConst176[27]].levelCount[37] / 100) == 3) {
                    gameView.playerData[gameView.gameData.gameConst176[27]].levelCount[37] = 0;
                    ylEffectName78 = GameLogic.getUnitName(gameView, gameView.gameData.gameConst176[27]);
                } else if (gameView.gameData.gameConst176[28] != -1
                        && (gameView.playerData[29].levelCount[37] / 100) == 3) {
                    gameView.playerData[29].levelCount[37] = 0;
                    ylEffectName78 = GameLogic.getUnitName(gameView, 29);
                }
                // Damage is zeroed only when someone was treated. With no match the normal hit
                // stands.
                if (ylEffectName78 != null) {
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u602a\u6211\u3092\u3057\u3066\u3044\u308b\u306a\u2026\n"
                            + "\u5fdc\u6025\u51e6\u7f6e\u3092\u3057\u3066\u304a\u3053\u3046\u300d\n"
                            + ylEffectName78 + "\u306e\u602a\u6211\u304c\u6cbb\u3063\u305f\uff01\n";
                    BattleEngine.damage = 0;
                }
                break;
            }
            case 79: {
                // effect 79 — flavour lines; damage depends on the equipped sword
                switch (gameView.randomInt(6)) {
                    case 0:
                        // Rolls 0 to 2 replace extraMessage, while rolls 3 and 4 append to
                        // message. The two channels are shown separately.
                        BattleEngine.extraMessage = attackerName + "\u300c\u5929\u4e0b\u5fa1\u514d\u306e\u5411\u3053\u3046\u50b7\uff01\u300d\n";
                        break;
                    case 1:
                        BattleEngine.extraMessage = attackerName + "\u300c\u8ff7\u308f\u305a\u5730\u7344\u306b\u5815\u3061\u308b\u304c\u3088\u3044\u300d\n";
                        break;
                    case 2:
                        BattleEngine.extraMessage = attackerName + "\u300c\u6b7b\u3057\u3066\u5c4d\u62fe\u3046\u8005\u7121\u3057\u2026\u300d\n";
                        break;
                    case 3:
                        gameView.message = gameView.message
                                + attackerName + "\u300c\u4e0d\u6b63\u3092\u70ba\u305b\u3070\u305d\u308c\u3092\u65ac\u308b\uff01\u300d\n";
                        break;
                    case 4:
                        gameView.message = gameView.message
                                + attackerName + "\u300c\u3072\u3068\u30fc\u3064\u3001\u4eba\u4e16\u306e\u751f\u304d\u8840\u3092\n"
                                + "\u3059\u3059\u308a\u2026\u3075\u305f\u30fc\u3064\u2026\u300d\n";
                        break;
                    case 5:
                        // Only roll 5 changes damage. It goes to twice plus a roll when
                        // levelCount[14] is 24, and otherwise loses a third (12 becomes 8).
                        if (gameView.playerData[effect].levelCount[14] == 24) {
                            gameView.message = gameView.message
                                    + attackerName + "\u300c\u4eca\u5bb5\u3082\u3053\u306e\u6751\u6b63\u304c\u751f\u304d\u8840\u3092\n"
                                    + "\u6c42\u3081\u4eba\u3092\u65ac\u308b\u2026\u3067\u3084\u3063\uff01\u300d\n";
                            BattleEngine.damage = BattleEngine.damage
                                    + BattleEngine.damage + gameView.randomInt(BattleEngine.damage);
                        } else {
                            gameView.message = gameView.message
                                    + attackerName + "\u300c\u6751\u6b63\u3067\u306a\u3044\u3068\u529b\u304c\u51fa\u305b\u306c\u2026\u300d\n";
                            BattleEngine.damage = BattleEngine.damage
                                    - BattleEngine.damage / 3;
                        }
                        break;
                }
                break;
            }
        } // end switch
    } // end applyEffect
}
