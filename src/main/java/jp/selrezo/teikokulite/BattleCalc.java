package jp.selrezo.teikokulite;

public class BattleCalc {

	/**
	 * Checks items in the same order and with the same ids as selectMenuItem, so the count it
	 * returns matches the number of menu rows that method can resolve.
	 */
	public static int countKnownItems(GameView view, int caster) {
		int count = 0;
		if (GameLogic.getItemCount(view, caster, 0) > 0)
			count++;
		if (GameLogic.getItemCount(view, caster, 1) > 0)
			count++;
		if (GameLogic.getItemCount(view, caster, 2) > 0)
			count++;
		if (GameLogic.getItemCount(view, caster, 4) > 0)
			count++;
		if (GameLogic.getItemCount(view, caster, 171) > 0)
			count++;
		return count;
	}

	// Maps the menu cursor position to the item id among the items the caster holds.
	public static void selectMenuItem(GameView view, int caster) {
		// Starts at -1 so the first held item lands on cursor 0. Items not held do not advance the
		// index, so the cursor counts only held items. For example, holding only 1 and 4, cursor 0
		// selects 1 and cursor 1 selects 4.
		int idx = -1;
		if (GameLogic.getItemCount(view, caster, 0) > 0)
			idx++;
		if (idx == view.menuCursor) {
			view.selectedItem = 0;
		} else {
			if (GameLogic.getItemCount(view, caster, 1) > 0)
				idx++;
			if (idx == view.menuCursor) {
				view.selectedItem = 1;
			} else {
				if (GameLogic.getItemCount(view, caster, 2) > 0)
					idx++;
				if (idx == view.menuCursor) {
					view.selectedItem = 2;
				} else {
					if (GameLogic.getItemCount(view, caster, 4) > 0)
						idx++;
					if (idx == view.menuCursor) {
						view.selectedItem = 4;
					} else {
						if (GameLogic.getItemCount(view, caster, 171) > 0)
							idx++;
						// A cursor past the last held item matches nothing and leaves selectedItem
						// unchanged.
						if (idx == view.menuCursor)
							view.selectedItem = 171;
					}
				}
			}
		}
	}

	public static void grantBattleExp(GameView view, boolean isVictory) {
		// The value is 5 when battleTarget is -1. An escape overrides either value with 0.
		int exp = 5;
		if (view.battleTarget != -1)
			exp = GameData2.dungeonLevelTable[view.battleTarget];
		if (BattleEngine.escaped)
			exp = 0;

		if (view.gameData.gameConst176[20] != -1) {
			if (view.playerData[view.gameData.gameConst176[20]].stats[3] == 10) {
				view.playerData[view.gameData.gameConst176[20]].stats[0] = 14;
				view.playerData[view.gameData.gameConst176[20]].stats[1] = 11;
			}
			if (isVictory)
				GameLogic.addExperience(view, view.gameData.gameConst176[20], exp);
			// Current HP is set back to max after every battle, whether or not it was won.
			view.playerData[view.gameData.gameConst176[20]].stats[10] = view.playerData[view.gameData.gameConst176[20]].stats[11];
		}
		if (view.gameData.gameConst176[27] != -1) {
			if (view.playerData[view.gameData.gameConst176[27]].stats[3] == 11) {
				view.playerData[view.gameData.gameConst176[27]].stats[0] = 13;
				view.playerData[view.gameData.gameConst176[27]].stats[1] = 11;
			}
			if (isVictory)
				GameLogic.addExperience(view, view.gameData.gameConst176[27], exp);
			view.playerData[view.gameData.gameConst176[27]].stats[10] = view.playerData[view.gameData.gameConst176[27]].stats[11];
		}
		if (view.gameData.gameConst176[28] != -1) {
			if (view.playerData[29].stats[3] == 12) {
				view.playerData[view.gameData.gameConst176[28]].stats[0] = 11;
				view.playerData[view.gameData.gameConst176[28]].stats[1] = 11;
			}
			if (isVictory)
				GameLogic.addExperience(view, view.gameData.gameConst176[28], exp);
			view.playerData[view.gameData.gameConst176[28]].stats[10] = view.playerData[view.gameData.gameConst176[28]].stats[11];
		}
	}

	// Blocks until input 5 arrives and all timers have run down, redrawing while they tick.
	public static void waitForTimers(GameView view) {
		// Exits only once input 5 has arrived and all three counters have reached zero. Each pass
		// lowers each counter by at most one.
		while (view.pendingInput != 5 || view.effectTimer > 0 || view.levelCount > 0 || view.goldAmount > 0) {
			try {
				// A setting of 2 uses a fixed 15 ms. Any other value v waits 15 + 8v ms, so v = 1
				// gives 23 ms.
				if (view.settingValueB == 2)
					Thread.sleep(15L);
				else
					Thread.sleep(15 + view.settingValueB * 8);
			} catch (InterruptedException ex) {
			}
			if (view.effectTimer > 0) view.effectTimer--;
			if (view.levelCount > 0) view.levelCount--;
			if (view.goldAmount > 0) view.goldAmount--;
			// Redraws only while something is still counting down, not while it only waits for
			// input.
			if (view.effectTimer > 0 || view.levelCount > 0 || view.goldAmount > 0) {
				view.drawFrame();
			}
		}
		// Clears the input so the same 5 is not seen by the next wait.
		view.pendingInput = 0;
	}

	public static void useItemOnTarget(GameView view) {
		// Item 171 restores every present party member's HP to max and sets stats[37] to 0. It
		// also uses up one item from slot 0.
		if (view.selectedItem == 171) {
			view.message = view.message + view.gameData.gameConst141 + "は"
					+ ItemData.itemNames[view.selectedItem] + "を天に掲げた！\n"
					+ "全員が完全に回復した！\n";
			view.playerData[0].stats[10] = view.playerData[0].stats[11];
			if (view.gameData.gameConst176[20] != -1) {
				view.playerData[view.gameData.gameConst176[20]].stats[10] = view.playerData[view.gameData.gameConst176[20]].stats[11];
				view.playerData[view.gameData.gameConst176[20]].stats[37] = 0;
			}
			if (view.gameData.gameConst176[27] != -1) {
				view.playerData[view.gameData.gameConst176[27]].stats[10] = view.playerData[view.gameData.gameConst176[27]].stats[11];
				view.playerData[view.gameData.gameConst176[27]].stats[37] = 0;
			}
			if (view.gameData.gameConst176[28] != -1) {
				view.playerData[29].stats[10] = view.playerData[29].stats[11];
				view.playerData[29].stats[37] = 0;
			}
			GameLogic.addItem(view, 0, view.selectedItem, -1);
			view.message = view.message + ItemData.itemNames[view.selectedItem] + "は残り"
					+ view.gameData.gameConst143[view.selectedItem] + "個になった。\n";
		} else {
			String targetName = view.targetSlot != 0 ? GameLogic.getUnitName(view, view.targetSlot) : "自分";
			// If the target is down or already at full HP, only a message is produced and the item
			// is not used up.
			if (view.playerData[view.targetSlot].stats[10] <= 0) {
				view.message = view.message + view.gameData.gameConst141 + "は" + targetName
						+ "に\n" + ItemData.itemNames[view.selectedItem] + "を使おうとした！\n" + "しかし、"
						+ targetName + "はダウンしていた。\n";
			} else if (view.playerData[view.targetSlot].stats[10] == view.playerData[view.targetSlot].stats[11]) {
				view.message = view.message + view.gameData.gameConst141 + "は" + targetName
						+ "に\n" + ItemData.itemNames[view.selectedItem] + "を使おうとした！\n"
						+ "しかし、HPはすでに最大だった。\n";
			} else {
				view.message = view.message + view.gameData.gameConst141 + "は" + targetName
						+ "に" + ItemData.itemNames[view.selectedItem] + "を使った！\n";
				GameLogic.addItem(view, 0, view.selectedItem, -1);
				if (view.selectedItem == 4) {
					view.playerData[view.targetSlot].stats[10] = view.playerData[view.targetSlot].stats[11];
					view.message = view.message + "HPが全回復した！\n";
				} else {
					view.playerData[view.targetSlot].stats[10] = view.playerData[view.targetSlot].stats[10]
							+ GameLogic.getItemEffect(view, view.selectedItem);
					// Healing is capped at max HP. For example, at 90/100 with an effect of 30, HP
					// reaches 120, overHeal is 20, the message reports 10 and HP ends at 100.
					int overHeal = view.playerData[view.targetSlot].stats[10] - view.playerData[view.targetSlot].stats[11];
					if (overHeal > 0) {
						view.message = view.message + "HPが"
								+ (GameLogic.getItemEffect(view, view.selectedItem) - overHeal)
								+ "回復した！\n";
						view.playerData[view.targetSlot].stats[10] = view.playerData[view.targetSlot].stats[10] - overHeal;
					} else {
						view.message = view.message + "HPが"
								+ GameLogic.getItemEffect(view, view.selectedItem) + "回復した！\n";
					}
				}
				// Friendship goes up only when an ally is the target, never when the player uses
				// the item on themself.
				if (view.targetSlot != 0) {
					view.message = view.message + targetName + "との友好度が1アップした。\n";
					GameLogic.adjustMorale(view, view.targetSlot, 1);
				}
				// The count is read after addItem, so it shows what is left once this use is taken
				// off.
				view.message = view.message + ItemData.itemNames[view.selectedItem] + "は残り"
						+ view.gameData.gameConst143[view.selectedItem] + "個になった。\n";
			}
		}
	}

	// Element of the current opponent, or -1 if it has none.
	public static int getTargetZoku(GameView view) {
		int zoku = -1;
		// With no battleTarget, the element depends on selectedChar. Characters not listed get -1.
		if (view.battleTarget == -1) {
			switch (view.selectedChar) {
			case 31:
			case 46:
			case 53:
			case 57:
			case 63:
			case 66:
			case 67:
				zoku = 3;
				break;
			case 32:
			case 73:
			case 74:
				zoku = 0;
				break;
			case 33:
			case 36:
			case 65:
			case 75:
			case 76:
				zoku = 1;
				break;
			case 43:
			case 47:
			case 48:
			case 49:
			case 70:
				zoku = 2;
				break;
			}
		} else if (view.battleTarget >= 24) {
			// A battleTarget of 24 or 31, or one above 32, matches no case and yields -1.
			switch (view.battleTarget) {
			case 26:
			case 30:
				zoku = 3;
				break;
			case 25:
			case 32:
				zoku = 0;
				break;
			case 29:
				zoku = 1;
				break;
			case 27:
			case 28:
				zoku = 2;
				break;
			}
		} else {
			// Targets below 24 cycle through elements 0-3. For example, 9 gives 1.
			zoku = view.battleTarget % 4;
		}
		return zoku;
	}

	// Picks a battle item (168, 167, 166 or a crystal 163-165) to use instead of a plain attack.
	public static void chooseSpecialAttack(GameView view, int caster, int target, int estimatedDmg) {
		int targetHp = view.monsterHp;
		int casterHp = view.battleTarget == -1 ? view.playerData[view.selectedChar].stats[10] : view.monsterHp;

		// The branches are tried in priority order: 168, then 167, then 166, then crystals. Each
		// of 166-168 can come from slot 0's stock or from the caster's.
		if (view.battleTarget != -1 && view.battleTarget <= 24 && view.playerData[caster].stats[32] >= 800
				&& casterHp >= 3000 + view.randomInt(2000)
				&& (GameLogic.getItemCount(view, 0, 168) > 0 || GameLogic.getItemCount(view, caster, 168) > 0)) {
			BattleEngine.curseApplied = true;
			advanceSkillCounter(view, caster, 0);
			consumeItem(view, caster, 168, 1);
		} else if ((view.battleTarget >= 24 || casterHp >= 10000)
				&& view.playerData[caster].stats[32] >= 300
				&& casterHp >= 1000 + view.playerData[caster].stats[9] * 8 + view.randomInt(view.playerData[caster].stats[9] * 5)
				&& BattleEngine.defenseUpTurns <= 0
				&& (GameLogic.getItemCount(view, 0, 167) > 0 || GameLogic.getItemCount(view, caster, 167) > 0)) {
			BattleEngine.buffApplied = true;
			// A new buff is only set up while defenseUpTurns is at or below zero, so a running
			// buff is never restarted.
			BattleEngine.defenseUpTurns = view.randomInt(3) + 3;
			advanceSkillCounter(view, caster, 0);
			consumeItem(view, caster, 167, 1);
		} else if ((view.battleTarget >= 24 || casterHp >= 10000)
				&& view.playerData[caster].stats[32] >= 200
				&& casterHp >= 1000 + view.playerData[caster].stats[9] * 8 + view.randomInt(view.playerData[caster].stats[9] * 5)
				&& BattleEngine.enemyDefenseDownTurns <= 0
				&& (GameLogic.getItemCount(view, 0, 166) > 0 || GameLogic.getItemCount(view, caster, 166) > 0)) {
			BattleEngine.debuffApplied = true;
			BattleEngine.enemyDefenseDownTurns = view.randomInt(3) + 3;
			advanceSkillCounter(view, caster, 0);
			consumeItem(view, caster, 166, 1);
		} else {
			int bestItem = -1;
			int countA = view.gameData.gameConst143[163] + GameLogic.getItemCount(view, caster, 163);
			int countB = view.gameData.gameConst143[164] + GameLogic.getItemCount(view, caster, 164);
			int countC = view.gameData.gameConst143[165] + GameLogic.getItemCount(view, caster, 165);
			if (countA > 0) bestItem = 163;
			if (countB > 0 && view.gameData.gameConst143[164] + GameLogic.getItemCount(view, caster, 164) > countA)
				bestItem = 164;
			if (countC > 0 && view.gameData.gameConst143[165] + GameLogic.getItemCount(view, caster, 165) > countB)
				bestItem = 165;

			if (bestItem != -1 && view.playerData[caster].stats[32] >= 100
					&& casterHp >= view.playerData[caster].stats[9] + 160) {
				int bestIdx = -1;
				int[] items = { 163, 164, 165 };
				// A later crystal replaces the choice only when its count is strictly greater than
				// the count of the one just before it.
				if (countA > 0) bestIdx = 0;
				if (countB > 0 && countB > countA) bestIdx = 1;
				if (countC > 0 && countC > countB) bestIdx = 2;

				if (bestIdx != -1) {
					// Prefer the crystal that is strong against the opponent's element.
					int zoku = getTargetZoku(view);
					if (zoku == 0 && countB > 0) bestIdx = 1;
					if (zoku == 1 && countA > 0) bestIdx = 0;
					if (zoku == 2 && countC > 0) bestIdx = 2;

					int dmg = calcMagicDamage(view, caster, bestIdx, zoku);

					// This tier spends 10 crystals. With dmg 100 the result is 350, or 250 when
					// critBoost is set. It is taken only if it beats estimatedDmg, otherwise the
					// 5-crystal tier is tried next.
					if (view.playerData[caster].stats[32] >= 600
							&& casterHp >= 1000 + view.playerData[caster].stats[9] * 10
							&& view.gameData.gameConst143[items[bestIdx]] + GameLogic.getItemCount(view, caster, items[bestIdx]) >= 10) {
						int extraDmg;
						if (BattleEngine.critBoost) {
							extraDmg = dmg / 2 + dmg * 2;
						} else {
							extraDmg = dmg / 2 + dmg * 3;
						}
						if (extraDmg > estimatedDmg) {
							BattleEngine.effectCounters[bestIdx] = 3;
							BattleEngine.damage = extraDmg;
							advanceSkillCounter(view, caster, 0);
							consumeItem(view, caster, items[bestIdx], 10);
							return;
						}
					}

					// The 5-crystal tier gives 250 with dmg 100, or 150 when critBoost is set.
					if (view.playerData[caster].stats[32] >= 400
							&& casterHp >= 480 + view.playerData[caster].stats[9] * 3
							&& view.gameData.gameConst143[items[bestIdx]] + GameLogic.getItemCount(view, caster, items[bestIdx]) >= 5) {
						int extraDmg;
						if (BattleEngine.critBoost) {
							extraDmg = dmg / 2 + dmg;
						} else {
							extraDmg = dmg / 2 + dmg * 2;
						}
						if (extraDmg > estimatedDmg) {
							BattleEngine.effectCounters[bestIdx] = 2;
							BattleEngine.damage = extraDmg;
							advanceSkillCounter(view, caster, 0);
							consumeItem(view, caster, items[bestIdx], 5);
							return;
						}
					}

					// When a single crystal is not better than estimatedDmg, the flags set by
					// calcMagicDamage are cleared so they do not carry into the plain attack.
					if (dmg <= estimatedDmg) {
						BattleEngine.critBoost = false;
						BattleEngine.weakBoost = false;
					} else {
						BattleEngine.effectCounters[bestIdx] = 1;
						BattleEngine.damage = dmg;
						advanceSkillCounter(view, caster, 0);
						consumeItem(view, caster, items[bestIdx], 1);
					}
				}
			}
		}
	}

	private static int calcMagicDamage(GameView view, int caster, int magicType, int zoku) {
		// The flags are reset first so an earlier result cannot leak into this one.
		BattleEngine.critBoost = false;
		BattleEngine.weakBoost = false;
		// For example, with stats[9] = 40 and a random part of 10 the base is 130. The first
		// branch quarters that to 32, and the second doubles it to 260.
		int dmg = 80 + view.playerData[caster].stats[9] + view.randomInt(20);
		if ((magicType == 0 && zoku == 0) || (magicType == 1 && zoku == 1)) {
			BattleEngine.weakBoost = true;
			dmg = dmg / 4;
		} else if ((magicType == 0 && zoku == 1) || (magicType == 1 && zoku == 0)
				|| (magicType == 2 && zoku == 2)) {
			BattleEngine.critBoost = true;
			dmg *= 2;
		}
		return dmg;
	}

	public static int countLowHpAllies(GameView view, boolean setEffect, boolean includeZero) {
		int lowCount = 0;
		// Starts at -1 so the first low ally found becomes the target. If slot 0 is also low, it
		// overrides that choice.
		BattleEngine.targetSlot = -1;
		// With includeZero, allies at exactly 0 HP count too. Otherwise only allies with HP above
		// 0 count.
		int minHp = includeZero ? -1 : 0;

		if (view.gameData.gameConst176[20] != -1
				&& minHp < view.playerData[view.gameData.gameConst176[20]].stats[10]
				&& view.playerData[view.gameData.gameConst176[20]].stats[10] < view.playerData[view.gameData.gameConst176[20]].stats[11] / 2) {
			if (setEffect) BattleEngine.effectType = 1;
			if (BattleEngine.targetSlot == -1)
				BattleEngine.targetSlot = view.gameData.gameConst176[20];
			lowCount++;
		}
		if (view.gameData.gameConst176[27] != -1
				&& minHp < view.playerData[view.gameData.gameConst176[27]].stats[10]
				&& view.playerData[view.gameData.gameConst176[27]].stats[10] < view.playerData[view.gameData.gameConst176[27]].stats[11] / 2) {
			if (setEffect) BattleEngine.effectType = 1;
			if (BattleEngine.targetSlot == -1)
				BattleEngine.targetSlot = view.gameData.gameConst176[27];
			lowCount++;
		}
		if (view.gameData.gameConst176[28] != -1
				&& minHp < view.playerData[view.gameData.gameConst176[28]].stats[10]
				&& view.playerData[view.gameData.gameConst176[28]].stats[10] < view.playerData[view.gameData.gameConst176[28]].stats[11] / 2) {
			if (setEffect) BattleEngine.effectType = 1;
			if (BattleEngine.targetSlot == -1)
				BattleEngine.targetSlot = view.gameData.gameConst176[28];
			lowCount++;
		}
		// The minHp rule is not applied to slot 0.
		if (view.playerData[0].stats[10] < view.playerData[0].stats[11] / 2) {
			if (setEffect) BattleEngine.effectType = 1;
			BattleEngine.targetSlot = 0;
			lowCount++;
		}
		return lowCount;
	}
}
