package jp.selrezo.teikokulite;

public class BattleCalc {
    public static void planItemAttack(GameState g, int pl, int index, int atk_damage) {
        // The item count is the shared stock plus this companion's own. consumeItem draws from the
        // same two pools, so the counts checked here match what can be spent.
        int sei_num = (g.gameData.itemCounts[169]
                + BattleUtil.getItemCount(g, pl, 169));
        int tyo_num = (g.gameData.itemCounts[170]
                + BattleUtil.getItemCount(g, pl, 170));
        if (sei_num > 0 || tyo_num > 0) {
            int targetHp = g.targetHp;
            int hp;
            if (g.battleTarget == -1) {
                hp = g.playerData[g.selectedChar].stats[10];
            } else {
                hp = g.targetHp;
            }
            // Example: stats[9] of 20 needs at least 600 HP.
            if (hp >= (g.playerData[pl].stats[9] * 12
                    + 360) && g.playerData[pl].stats[33] >= 800 && tyo_num > 0 && countActiveUnits(g, false, true) > 2) {
                BattleFlags.effectType = 4;
                consumeItem(g, pl, 170, 1);
            } else if (sei_num > 0) {
                if (hp >= (g.playerData[pl].stats[9] * 12
                        + 360) && g.playerData[pl].stats[33] >= 600 && sei_num >= 10) {
                    // look for a knocked-out party member to revive
                    int f_targ = -1;
                    if (g.gameData.friendSlots[20] != -1 && g.gameData.friendSlots[20] != pl
                            && g.playerData[g.gameData.friendSlots[20]].stats[10] <= 0) {
                        f_targ = g.gameData.friendSlots[20];
                    }
                    if (g.gameData.friendSlots[27] != -1 && g.gameData.friendSlots[27] != pl
                            && g.playerData[g.gameData.friendSlots[27]].stats[10] <= 0) {
                        // When several members are down, a later check overrides an earlier one.
                        f_targ = g.gameData.friendSlots[27];
                    }
                    if (g.gameData.friendSlots[28] != -1 && 29 != pl
                            && g.playerData[g.gameData.friendSlots[28]].stats[10] <= 0) {
                        f_targ = g.gameData.friendSlots[28];
                    }
                    if (f_targ != -1) {
                        BattleFlags.targetSlot = f_targ;
                        BattleFlags.effectType = 3;
                        g.playerData[f_targ].stats[10] =
                                g.playerData[f_targ].stats[11] / 8;
                        advanceSkillCounter(g, pl, 1);
                        consumeItem(g, pl, 169, 10);
                        return;
                    }
                }
                // Clears any target slot, since no revive happened.
                BattleFlags.targetSlot = -1;
                if (countActiveUnits(g, true, false) > 2 && g.playerData[pl].stats[33] >= 300 && sei_num >= 10) {
                    BattleFlags.effectType = 2;
                    consumeItem(g, pl, 169, 10);
                } else if (BattleFlags.effectType == 1) {
                    consumeItem(g, pl, 169, 1);
                }
                if (BattleFlags.effectType > 0) {
                    advanceSkillCounter(g, pl, 1);
                } else {
                    // single-target attack: needs stats[33] >= 200 and at least (stats[9] * 6 + 120) HP
                    if (g.playerData[pl].stats[33] >= 200 && hp >= (
                            g.playerData[pl].stats[9] * 6 + 120)) {
                        // Targets 24 and up have no element, so calcBaseDamage never triples for
                        // them. Example: battleTarget 7 gives zoku 3.
                        int zoku = g.battleTarget % 4;
                        if (g.battleTarget >= 24) {
                            zoku = -1;
                        }
                        int baseDamage = calcBaseDamage(g, pl, zoku);

                        // stronger variant using 10 items
                        if (g.playerData[pl].stats[33] >= 500 && hp >= (
                                g.playerData[pl].stats[9] * 12 + 360) && sei_num >= 10) {
                            int critDamage;
                            // critBoost here means calcBaseDamage already tripled the base, so
                            // only half is added. Example: base 90 gives 135 instead of 225.
                            if (BattleFlags.critBoost) {
                                critDamage = baseDamage + baseDamage / 2;
                            } else {
                                critDamage = baseDamage * 2 + baseDamage / 2;
                            }
                            // Items are spent only when this beats the ordinary attack damage.
                            if (critDamage > atk_damage) {
                                BattleFlags.effectCounters[3] = 2;
                                BattleFlags.damage = critDamage;
                                advanceSkillCounter(g, pl, 1);
                                consumeItem(g, pl, 169, 10);
                                return;
                            }
                        }

                        // normal variant using 1 item
                        if (baseDamage > atk_damage) {
                            BattleFlags.effectCounters[3] = 1;
                            BattleFlags.damage = baseDamage;
                            advanceSkillCounter(g, pl, 1);
                            consumeItem(g, pl, 169, 1);
                        } else {
                            // Clears the flag calcBaseDamage may have set, since no item attack is
                            // used.
                            BattleFlags.critBoost = false;
                        }
                    }
                }
            }
        }
    }

    // base damage for pl; tripled when t_zoku is 3
    public static int calcBaseDamage(GameState g, int pl, int t_zoku) {
        // Both flags are reset on every call, so critBoost reflects only this roll.
        BattleFlags.critBoost = false;
        BattleFlags.weakBoost = false;
        int damage = g.playerData[pl].stats[9] + 60
                + g.randomInt(15);
        if (t_zoku == 3) {
            BattleFlags.critBoost = true;
            damage *= 3;
        }
        return damage;
    }

    // uses the companion's items first, then the rest from slot 0
    private static void consumeItem(GameState g, int pl, int it, int num) {
        int nakama_item_num = BattleUtil.getItemCount(g, pl, it);
        if (nakama_item_num > 0) {
            // This is the shortfall after the companion's own stock. Example: need 10, companion
            // holds 4, so 4 come from the companion and 6 from slot 0.
            int use = num - nakama_item_num;
            if (use <= 0) {
                BattleUtil.addItem(g, pl, it, -num);
            } else {
                BattleUtil.addItem(g, pl, it, -nakama_item_num);
                BattleUtil.addItem(g, 0, it, -use);
            }
        } else {
            BattleUtil.addItem(g, 0, it, -num);
        }
    }

    // applies the damage to every target in tar_ary;
    // returns 2 if the first target is knocked out, else 0
    public static int applyDamageToTargets(GameState g, int moto_damage, int mikata_cnt, int[] tar_ary, int zokusei) {
        int result = 0;
        for (int j = 0; j < mikata_cnt; j++) {
            if (tar_ary[j] != -1) {
                int damage = moto_damage;
                // Resistance runs before reduceDamage. Its floor of 1 can still be halved to 0
                // afterwards.
                damage = applyArmorResistance(g, tar_ary[j], damage, zokusei);

                damage = reduceDamage(g, tar_ary[j], damage);

                g.playerData[tar_ary[j]].stats[10] -= damage;
                if (g.playerData[tar_ary[j]].stats[10] <= 0) {
                    g.playerData[tar_ary[j]].stats[10] = 0;
                    if (j == 0) {
                        // Only a knockout of the first target is reported. Later targets are still
                        // clamped to 0 HP.
                        result = 2;
                    }
                }
            }
        }

        return result;
    }

    public static int reduceDamage(GameState g, int pl, int damage) {
        // The reductions stack. Example: 100 for a defending pl 0 with defenseUpTurns gives 50,
        // then 38.
        if (pl == 0 && BattleFlags.defendingFlag) {
            damage /= 2;
        }
        if (pl == 10 && BattleFlags.ambushFlag) {
            damage /= 2;
        }
        if (BattleFlags.defenseUpTurns > 0) {
            damage -= damage / 4;
        }
        // character 72 always takes 1 damage; character 75 takes none while flightState is set
        if (pl == 72) {
            damage = 1;
        } else if (pl == 75 && BattleFlags.flightState > 0) {
            damage = 0;
        }
        return damage;
    }

    public static void applyZokuBonus(GameState g, int pl) {
        int t_zoku = currentZoku(g);
        int sken = g.playerData[pl].stats[14];

        if ((t_zoku == 0 && (sken == 42 || sken == 27)) ||
                (t_zoku == 1 && (sken == 41 || sken == 26)) ||
                (t_zoku == 2 && sken == 43) ||
                (t_zoku == 3 && (sken == 44 || sken == 49))) {
            // Example: 90 becomes 120. The raise and the cut use separate conditions, so both can
            // apply in turn.
            BattleFlags.damage += BattleFlags.damage / 3;
        }
        if ((t_zoku == 0 && (sken == 41 || sken == 26)) ||
                (t_zoku == 1 && (sken == 42 || sken == 27))) {
            BattleFlags.damage -= BattleFlags.damage / 3;
        }
        if (t_zoku == 3 && sken == 21) {
            BattleFlags.damage -= BattleFlags.damage / 2;
        }
    }

    public static int applyArmorResistance(GameState g, int pl, int damage, int zokusei) {
        int ret = damage;
        int yoroi = g.playerData[pl].stats[15];
        int tate = g.playerData[pl].stats[16];
        // armor and shield modifiers per element
        switch (zokusei) {
            case 0:
                // Each modifier is a quarter of the incoming damage, not of the running value, so
                // they add up linearly. The shield divide by 8 comes last. Example: 100 with yoroi
                // 82 and tate 114 gives 75, then 9.
                if (yoroi == 82) ret -= damage / 4;
                if (tate == 107) ret -= damage / 4;
                if (yoroi == 83) ret += damage / 4;
                if (tate == 108) ret += damage / 4;
                if (yoroi == 57) ret -= damage / 4;
                if (yoroi == 58) ret += damage / 4;
                if (yoroi == 62) ret += damage / 4;
                if (tate == 114) ret /= 8;
                break;
            case 1:
                if (yoroi == 83) ret -= damage / 4;
                if (tate == 108) ret -= damage / 4;
                if (yoroi == 82) ret += damage / 4;
                if (tate == 107) ret += damage / 4;
                if (yoroi == 57) ret += damage / 4;
                if (yoroi == 58) ret -= damage / 4;
                if (yoroi == 62) ret -= damage / 4;
                if (tate == 115) ret /= 8;
                break;
            case 2:
                if (yoroi == 84) ret -= damage / 4;
                if (tate == 109) ret -= damage / 4;
                break;
            case 3:
                if (yoroi == 85) ret -= damage / 4;
                if (tate == 110) ret -= damage / 4;
                if (yoroi == 72) ret += damage / 4;
                if (tate == 99) ret += damage / 4;
                break;
            default:
                break;
        }
        // minimum of 1 damage
        if (ret < 1) ret = 1;
        return ret;
    }

}
