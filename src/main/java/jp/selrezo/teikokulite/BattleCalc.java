/*
 * Computes most per-turn battle outcomes for a turn-based game: which menu item the cursor picks,
 * item use and healing, experience after a fight, element lookup, the item attacks a companion
 * chooses, damage with armor and reductions, the special moves of party members and enemies,
 * drops, and a scripted scene. Every method is static and shares state through the GameView passed
 * in (playerData stats arrays, gameData.vars and itemCounts, and the message string most steps
 * append to) and through static BattleEngine fields such as damage, superEffective, effectType,
 * targetSlot and the turn counters. Several calls depend on order: calcMagicDamage and
 * calcBaseDamage set the superEffective flag their callers then read, countLowHpAllies leaves
 * targetSlot for the heal that follows it, and pickRandomAliveTarget fills BattleEngine.tempStats,
 * the array performSkill hands to applyDamageToTargets. Animation timers set here (blinkFrames,
 * flashFrames, hitEffectTimer) are run down by waitForTimers.
 */
package jp.selrezo.teikokulite;

public class BattleCalc {

	/**
	 * Counts how many of the five menu items (ids 0, 1, 2, 4 and 171) the caster holds at least
	 * one of, so the result is 0 to 5. The ids and their order match selectMenuItem, so the count
	 * is the number of rows that method can map a cursor to.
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
		// idx starts at -1 so the first held item brings it to 0, the first cursor row; an item
		// not held leaves idx unchanged and is skipped. Example: holding only items 1 and 4 with
		// cursor 1, item 0 leaves idx at -1, item 1 raises it to 0 (no match), item 2 leaves it at
		// 0, item 4 raises it to 1 and usedItem becomes 4.
		int idx = -1;
		if (GameLogic.getItemCount(view, caster, 0) > 0)
			idx++;
		if (idx == view.menuCursor) {
			view.usedItem = 0;
		} else {
			if (GameLogic.getItemCount(view, caster, 1) > 0)
				idx++;
			if (idx == view.menuCursor) {
				view.usedItem = 1;
			} else {
				if (GameLogic.getItemCount(view, caster, 2) > 0)
					idx++;
				if (idx == view.menuCursor) {
					view.usedItem = 2;
				} else {
					if (GameLogic.getItemCount(view, caster, 4) > 0)
						idx++;
					if (idx == view.menuCursor) {
						view.usedItem = 4;
					} else {
						if (GameLogic.getItemCount(view, caster, 171) > 0)
							idx++;
						// A cursor past the last held item matches nothing and leaves usedItem
						// unchanged.
						if (idx == view.menuCursor)
							view.usedItem = 171;
					}
				}
			}
		}
	}

	public static void grantBattleExp(GameView view, boolean isVictory) {
		// Experience defaults to 5 when battleTarget is -1 and otherwise comes from monsterExp for
		// that target; an escape, set by applyEffect case 63 or performSkill enemy case 22, drops
		// it to 0.
		int exp = 5;
		if (view.battleTarget != -1)
			exp = GameData2.monsterExp[view.battleTarget];
		if (BattleEngine.escaped)
			exp = 0;

		// Each companion slot vars[20], vars[27] and vars[28] holds a playerData index, or -1 when
		// empty. For a filled slot HP (stats[10]) is raised to stats[11] after the experience step
		// whether the battle was won or not, while experience is added only when isVictory is
		// true.
		if (view.gameData.vars[20] != -1) {
			// When this companion's stats[3] is 10, its stats[0] and stats[1] are reset to 14 and
			// 11 before experience is added; the later blocks do the same for stats[3] values 11
			// and 12 with their own pairs.
			if (view.playerData[view.gameData.vars[20]].stats[3] == 10) {
				view.playerData[view.gameData.vars[20]].stats[0] = 14;
				view.playerData[view.gameData.vars[20]].stats[1] = 11;
			}
			if (isVictory)
				GameLogic.addExperience(view, view.gameData.vars[20], exp);
			view.playerData[view.gameData.vars[20]].stats[10] = view.playerData[view.gameData.vars[20]].stats[11];
		}
		if (view.gameData.vars[27] != -1) {
			if (view.playerData[view.gameData.vars[27]].stats[3] == 11) {
				view.playerData[view.gameData.vars[27]].stats[0] = 13;
				view.playerData[view.gameData.vars[27]].stats[1] = 11;
			}
			if (isVictory)
				GameLogic.addExperience(view, view.gameData.vars[27], exp);
			view.playerData[view.gameData.vars[27]].stats[10] = view.playerData[view.gameData.vars[27]].stats[11];
		}
		if (view.gameData.vars[28] != -1) {
			if (view.playerData[29].stats[3] == 12) {
				view.playerData[view.gameData.vars[28]].stats[0] = 11;
				view.playerData[view.gameData.vars[28]].stats[1] = 11;
			}
			if (isVictory)
				GameLogic.addExperience(view, view.gameData.vars[28], exp);
			view.playerData[view.gameData.vars[28]].stats[10] = view.playerData[view.gameData.vars[28]].stats[11];
		}
	}

	// Blocks until input 5 arrives and all timers have run down, redrawing while they tick.
	public static void waitForTimers(GameView view) {
		// The loop ends only when pendingInput is 5 and all three timers are 0, so a key pressed
		// early still waits for the animations, and timers that finish early still wait for the
		// key. The timers are counted down once per pass whether or not input has arrived.
		while (view.pendingInput != 5 || view.hitEffectTimer > 0 || view.blinkFrames > 0 || view.flashFrames > 0) {
			try {
				// Pass length comes from settingValueB: 2 gives 15 ms, any other value gives 15 +
				// 8 × value, so 0 gives 15 ms, 1 gives 23 ms and 3 gives 39 ms.
				if (view.settingValueB == 2)
					Thread.sleep(15L);
				else
					Thread.sleep(15 + view.settingValueB * 8);
			} catch (InterruptedException ex) {
			}
			if (view.hitEffectTimer > 0) view.hitEffectTimer--;
			if (view.blinkFrames > 0) view.blinkFrames--;
			if (view.flashFrames > 0) view.flashFrames--;
			// drawFrame runs only while some timer is still above 0 after this pass's decrement,
			// so the pass that brings the last timer to 0 does not redraw, and waiting purely for
			// input draws nothing.
			if (view.hitEffectTimer > 0 || view.blinkFrames > 0 || view.flashFrames > 0) {
				view.drawFrame();
			}
		}
		// Clearing pendingInput means a later call needs a new input 5 before it can return.
		view.pendingInput = 0;
	}

	public static void useItemOnTarget(GameView view) {
		// Item 171 needs no target: unit 0 and each filled companion slot get stats[10] raised to
		// stats[11], and the companions also get stats[37] cleared (unit 0's stats[37] is left
		// alone). The third block is gated on vars[28] but writes playerData[29]. Unlike the
		// targeted path, one is spent even when everyone is already at full HP.
		if (view.usedItem == 171) {
			view.message = view.message + view.gameData.playerName + "は"
					+ GameData2.itemNames[view.usedItem] + "を天に掲げた！\n"
					+ "全員が完全に回復した！\n";
			view.playerData[0].stats[10] = view.playerData[0].stats[11];
			if (view.gameData.vars[20] != -1) {
				view.playerData[view.gameData.vars[20]].stats[10] = view.playerData[view.gameData.vars[20]].stats[11];
				view.playerData[view.gameData.vars[20]].stats[37] = 0;
			}
			if (view.gameData.vars[27] != -1) {
				view.playerData[view.gameData.vars[27]].stats[10] = view.playerData[view.gameData.vars[27]].stats[11];
				view.playerData[view.gameData.vars[27]].stats[37] = 0;
			}
			if (view.gameData.vars[28] != -1) {
				view.playerData[29].stats[10] = view.playerData[29].stats[11];
				view.playerData[29].stats[37] = 0;
			}
			// The item is removed from slot 0 before the remaining-count message is built, so the
			// message reads itemCounts as it stands after the addItem call.
			GameLogic.addItem(view, 0, view.usedItem, -1);
			view.message = view.message + GameData2.itemNames[view.usedItem] + "は残り"
					+ view.gameData.itemCounts[view.usedItem] + "個になった。\n";
		} else {
			// Target 0 is named with a fixed word instead of getUnitName; any other itemTarget is
			// looked up by index.
			String targetName = view.itemTarget != 0 ? GameLogic.getUnitName(view, view.itemTarget) : "自分";
			// A downed target (stats[10] at or below 0) or one already at stats[11] only gets a
			// message; the item is not spent on either path, so only the third branch consumes it.
			if (view.playerData[view.itemTarget].stats[10] <= 0) {
				view.message = view.message + view.gameData.playerName + "は" + targetName
						+ "に\n" + GameData2.itemNames[view.usedItem] + "を使おうとした！\n" + "しかし、"
						+ targetName + "はダウンしていた。\n";
			} else if (view.playerData[view.itemTarget].stats[10] == view.playerData[view.itemTarget].stats[11]) {
				view.message = view.message + view.gameData.playerName + "は" + targetName
						+ "に\n" + GameData2.itemNames[view.usedItem] + "を使おうとした！\n"
						+ "しかし、HPはすでに最大だった。\n";
			} else {
				view.message = view.message + view.gameData.playerName + "は" + targetName
						+ "に" + GameData2.itemNames[view.usedItem] + "を使った！\n";
				GameLogic.addItem(view, 0, view.usedItem, -1);
				// Item 4 sets stats[10] straight to stats[11]; every other item adds getItemEffect
				// and is clamped below.
				if (view.usedItem == 4) {
					view.playerData[view.itemTarget].stats[10] = view.playerData[view.itemTarget].stats[11];
					view.message = view.message + "HPが全回復した！\n";
				} else {
					view.playerData[view.itemTarget].stats[10] = view.playerData[view.itemTarget].stats[10]
							+ GameLogic.getItemEffect(view, view.usedItem);
					// overHeal is how far the addition went past the maximum. Example: HP 90 of
					// 100 with an effect of 30 gives 120, overHeal 20, a message of 10 restored,
					// and HP is set back to 100. With HP 60 the sum is 90, overHeal is -10, and
					// the full 30 is reported.
					int overHeal = view.playerData[view.itemTarget].stats[10] - view.playerData[view.itemTarget].stats[11];
					if (overHeal > 0) {
						view.message = view.message + "HPが"
								+ (GameLogic.getItemEffect(view, view.usedItem) - overHeal)
								+ "回復した！\n";
						view.playerData[view.itemTarget].stats[10] = view.playerData[view.itemTarget].stats[10] - overHeal;
					} else {
						view.message = view.message + "HPが"
								+ GameLogic.getItemEffect(view, view.usedItem) + "回復した！\n";
					}
				}
				// Healing a companion (any target but 0) also raises its morale by 1 through
				// adjustMorale; healing unit 0 does not.
				if (view.itemTarget != 0) {
					view.message = view.message + targetName + "との友好度が1アップした。\n";
					GameLogic.adjustMorale(view, view.itemTarget, 1);
				}
				view.message = view.message + GameData2.itemNames[view.usedItem] + "は残り"
						+ view.gameData.itemCounts[view.usedItem] + "個になった。\n";
			}
		}
	}

	// Element of the current opponent, or -1 if it has none.
	public static int getTargetZoku(GameView view) {
		int zoku = -1;
		// With battleTarget -1 the opponent is a unit, so the element is looked up by selectedChar
		// from a fixed list; units not listed keep -1.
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
			// Targets 24 and above use their own table; ids in that range that are not listed,
			// including 24 and 31, return -1.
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
			// Ordinary targets 0 to 23 cycle through the four elements by remainder, so 13 gives 1
			// and 14 gives 2.
			zoku = view.battleTarget % 4;
		}
		return zoku;
	}

	// Picks a battle item (168, 167, 166 or a crystal 163-165) to use instead of a plain attack.
	public static void chooseSpecialAttack(GameView view, int caster, int target, int estimatedDmg) {
		int targetHp = view.enemyHp;
		// casterHp holds the opponent's HP: the HP of unit selectedChar when battleTarget is -1,
		// otherwise enemyHp. Every threshold below compares against it, so the costlier items are
		// only spent on an opponent with much HP left.
		int casterHp = view.battleTarget == -1 ? view.playerData[view.selectedChar].stats[10] : view.enemyHp;

		// Tiers are tried in order and at most one is used per call. Item 168 needs a monster
		// target 0 to 24, stats[32] of 800 or more, opponent HP of at least 3000 plus a roll up to
		// 1999, and a 168 in slot 0 or with the caster. Because && short-circuits, randomInt is
		// drawn only once the earlier tests pass, so reordering the conditions changes the random
		// sequence.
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
			// Item 167 applies when the target is 24 or above or the opponent has at least 10000
			// HP, with stats[32] at least 300 and no defense buff running. With stats[9] = 50 the
			// HP bar is 1400 plus a roll below 250. The 3 to 5 turns set here are what
			// reduceDamage reads to cut damage on party units by a quarter.
			BattleEngine.buffApplied = true;
			BattleEngine.defenseUpTurns = view.randomInt(3) + 3;
			advanceSkillCounter(view, caster, 0);
			consumeItem(view, caster, 167, 1);
		} else if ((view.battleTarget >= 24 || casterHp >= 10000)
				&& view.playerData[caster].stats[32] >= 200
				&& casterHp >= 1000 + view.playerData[caster].stats[9] * 8 + view.randomInt(view.playerData[caster].stats[9] * 5)
				&& BattleEngine.enemyDefenseDownTurns <= 0
				&& (GameLogic.getItemCount(view, 0, 166) > 0 || GameLogic.getItemCount(view, caster, 166) > 0)) {
			// Item 166 uses the same HP bar as 167 but needs stats[32] of only 200 and no running
			// enemyDefenseDownTurns, which it sets to 3 to 5.
			BattleEngine.debuffApplied = true;
			BattleEngine.enemyDefenseDownTurns = view.randomInt(3) + 3;
			advanceSkillCounter(view, caster, 0);
			consumeItem(view, caster, 166, 1);
		} else {
			int bestItem = -1;
			// Each crystal count is the shared stock in gameData.itemCounts plus what the caster
			// holds, matching how consumeItem draws from both.
			int countA = view.gameData.itemCounts[163] + GameLogic.getItemCount(view, caster, 163);
			int countB = view.gameData.itemCounts[164] + GameLogic.getItemCount(view, caster, 164);
			int countC = view.gameData.itemCounts[165] + GameLogic.getItemCount(view, caster, 165);
			if (countA > 0) bestItem = 163;
			if (countB > 0 && view.gameData.itemCounts[164] + GameLogic.getItemCount(view, caster, 164) > countA)
				bestItem = 164;
			if (countC > 0 && view.gameData.itemCounts[165] + GameLogic.getItemCount(view, caster, 165) > countB)
				bestItem = 165;

			// bestItem only records that some crystal exists; entry also needs stats[32] of at
			// least 100 and opponent HP of at least stats[9] + 160.
			if (bestItem != -1 && view.playerData[caster].stats[32] >= 100
					&& casterHp >= view.playerData[caster].stats[9] + 160) {
				int bestIdx = -1;
				int[] items = { 163, 164, 165 };
				// Each step compares with its neighbour only: counts 5, 2, 3 give index 0, then 2
				// because 3 beats 2, even though 163 has more.
				if (countA > 0) bestIdx = 0;
				if (countB > 0 && countB > countA) bestIdx = 1;
				if (countC > 0 && countC > countB) bestIdx = 2;

				if (bestIdx != -1) {
					// Prefer the crystal that is strong against the opponent's element.
					int zoku = getTargetZoku(view);
					// An element match overrides the count choice whenever that crystal is held at
					// all: element 0 picks 164, element 1 picks 163, element 2 picks 165, while
					// element 3 or -1 keeps the count-based pick. Each of these pairs hits the
					// doubling case of calcMagicDamage, e.g. element 0 with index 1.
					if (zoku == 0 && countB > 0) bestIdx = 1;
					if (zoku == 1 && countA > 0) bestIdx = 0;
					if (zoku == 2 && countC > 0) bestIdx = 2;

					// calcMagicDamage clears and then sets superEffective and sameElementWeak; the
					// tier formulas below read superEffective, so this call must come before them.
					int dmg = calcMagicDamage(view, caster, bestIdx, zoku);

					// This tier spends 10 crystals. With dmg 100 the result is 350, or 250 when
					// superEffective is set. It is taken only if it beats estimatedDmg, otherwise the
					// 5-crystal tier is tried next.
					if (view.playerData[caster].stats[32] >= 600
							&& casterHp >= 1000 + view.playerData[caster].stats[9] * 10
							&& view.gameData.itemCounts[items[bestIdx]] + GameLogic.getItemCount(view, caster, items[bestIdx]) >= 10) {
						int extraDmg;
						if (BattleEngine.superEffective) {
							extraDmg = dmg / 2 + dmg * 2;
						} else {
							extraDmg = dmg / 2 + dmg * 3;
						}
						if (extraDmg > estimatedDmg) {
							// effectCounters[bestIdx] records the tier used (3 here, 2 and 1
							// below) and BattleEngine.damage the result; returning keeps the
							// cheaper tiers from overwriting either.
							BattleEngine.effectCounters[bestIdx] = 3;
							BattleEngine.damage = extraDmg;
							advanceSkillCounter(view, caster, 0);
							consumeItem(view, caster, items[bestIdx], 10);
							return;
						}
					}

					// The 5-crystal tier gives 250 with dmg 100, or 150 when superEffective is set.
					if (view.playerData[caster].stats[32] >= 400
							&& casterHp >= 480 + view.playerData[caster].stats[9] * 3
							&& view.gameData.itemCounts[items[bestIdx]] + GameLogic.getItemCount(view, caster, items[bestIdx]) >= 5) {
						int extraDmg;
						if (BattleEngine.superEffective) {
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

					// If even the single-crystal hit would not beat estimatedDmg, nothing is
					// spent, damage is left alone and both flags are cleared so the plain attack
					// is not treated as super-effective or weak.
					if (dmg <= estimatedDmg) {
						BattleEngine.superEffective = false;
						BattleEngine.sameElementWeak = false;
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

	/**
	 * Base damage is 80 + stats[9] + a roll of 0 to 19. Example: stats[9] 40 and roll 10 give 130;
	 * a same-element pair (types 0/0 or 1/1) cuts it to 32 and sets sameElementWeak, while an
	 * opposed pair (0/1, 1/0 or 2/2) doubles it to 260 and sets superEffective. Type 2 against
	 * elements 0, 1, 3 or -1 is unchanged.
	 */
	private static int calcMagicDamage(GameView view, int caster, int magicType, int zoku) {
		BattleEngine.superEffective = false;
		BattleEngine.sameElementWeak = false;
		int dmg = 80 + view.playerData[caster].stats[9] + view.randomInt(20);
		if ((magicType == 0 && zoku == 0) || (magicType == 1 && zoku == 1)) {
			BattleEngine.sameElementWeak = true;
			dmg = dmg / 4;
		} else if ((magicType == 0 && zoku == 1) || (magicType == 1 && zoku == 0)
				|| (magicType == 2 && zoku == 2)) {
			BattleEngine.superEffective = true;
			dmg *= 2;
		}
		return dmg;
	}

	/**
	 * Counts party members below half their stats[11], checking the three companion slots and then
	 * unit 0, and returns 0 to 4. Halving uses integer division, so with stats[11] 101 the bar is
	 * 50 and HP 50 does not count. effectType is only ever set to 1 here and never cleared.
	 */
	public static int countLowHpAllies(GameView view, boolean setEffect, boolean includeZero) {
		int lowCount = 0;
		BattleEngine.targetSlot = -1;
		// minHp -1 lets a downed companion (stats[10] 0) count and 0 excludes it. Unit 0's test at
		// the end does not use minHp, so unit 0 counts at 0 HP either way.
		int minHp = includeZero ? -1 : 0;

		if (view.gameData.vars[20] != -1
				&& minHp < view.playerData[view.gameData.vars[20]].stats[10]
				&& view.playerData[view.gameData.vars[20]].stats[10] < view.playerData[view.gameData.vars[20]].stats[11] / 2) {
			if (setEffect) BattleEngine.effectType = 1;
			// targetSlot keeps the first companion found, in slot order vars[20], vars[27],
			// vars[28].
			if (BattleEngine.targetSlot == -1)
				BattleEngine.targetSlot = view.gameData.vars[20];
			lowCount++;
		}
		if (view.gameData.vars[27] != -1
				&& minHp < view.playerData[view.gameData.vars[27]].stats[10]
				&& view.playerData[view.gameData.vars[27]].stats[10] < view.playerData[view.gameData.vars[27]].stats[11] / 2) {
			if (setEffect) BattleEngine.effectType = 1;
			if (BattleEngine.targetSlot == -1)
				BattleEngine.targetSlot = view.gameData.vars[27];
			lowCount++;
		}
		if (view.gameData.vars[28] != -1
				&& minHp < view.playerData[view.gameData.vars[28]].stats[10]
				&& view.playerData[view.gameData.vars[28]].stats[10] < view.playerData[view.gameData.vars[28]].stats[11] / 2) {
			if (setEffect) BattleEngine.effectType = 1;
			if (BattleEngine.targetSlot == -1)
				BattleEngine.targetSlot = view.gameData.vars[28];
			lowCount++;
		}
		if (view.playerData[0].stats[10] < view.playerData[0].stats[11] / 2) {
			if (setEffect) BattleEngine.effectType = 1;
			// Unit 0 replaces any companion already in targetSlot, so a low unit 0 is always the
			// one chosen.
			BattleEngine.targetSlot = 0;
			lowCount++;
		}
		return lowCount;
	}

    public static void planItemAttack(GameView g, int pl, int index, int atk_damage) {
        // Item 169 pays for heals, a revive and a single attack, and item 170 for a larger group
        // effect; each count adds the shared stock to what pl holds. Skill progress goes to
        // stats[33] through advanceSkillCounter with j = 1.
        int sei_num = (g.gameData.itemCounts[169]
                + GameLogic.getItemCount(g, pl, 169));
        int tyo_num = (g.gameData.itemCounts[170]
                + GameLogic.getItemCount(g, pl, 170));
        if (sei_num > 0 || tyo_num > 0) {
            int targetHp = g.enemyHp;
            int hp;
            // hp is the opponent's HP, found the same way as casterHp in chooseSpecialAttack.
            if (g.battleTarget == -1) {
                hp = g.playerData[g.selectedChar].stats[10];
            } else {
                hp = g.enemyHp;
            }
            // Item 170 needs opponent HP of at least 12 × stats[9] + 360 (600 when stats[9] is
            // 20), stats[33] of 800 or more, and more than two low members counting downed ones.
            // This branch sets effectType 4 and spends one 170.
            if (hp >= (g.playerData[pl].stats[9] * 12
                    + 360) && g.playerData[pl].stats[33] >= 800 && tyo_num > 0 && countLowHpAllies(g, false, true) > 2) {
                BattleEngine.effectType = 4;
                consumeItem(g, pl, 170, 1);
            } else if (sei_num > 0) {
                if (hp >= (g.playerData[pl].stats[9] * 12
                        + 360) && g.playerData[pl].stats[33] >= 600 && sei_num >= 10) {
                    // look for a knocked-out party member to revive
                    int f_targ = -1;
                    // Each later downed slot overwrites f_targ, so among several downed companions
                    // the one in vars[28] wins, then vars[27], then vars[20]. The first two checks
                    // skip pl itself.
                    if (g.gameData.vars[20] != -1 && g.gameData.vars[20] != pl
                            && g.playerData[g.gameData.vars[20]].stats[10] <= 0) {
                        f_targ = g.gameData.vars[20];
                    }
                    if (g.gameData.vars[27] != -1 && g.gameData.vars[27] != pl
                            && g.playerData[g.gameData.vars[27]].stats[10] <= 0) {
                        f_targ = g.gameData.vars[27];
                    }
                    if (g.gameData.vars[28] != -1 && 29 != pl
                            && g.playerData[g.gameData.vars[28]].stats[10] <= 0) {
                        f_targ = g.gameData.vars[28];
                    }
                    if (f_targ != -1) {
                        BattleEngine.targetSlot = f_targ;
                        BattleEngine.effectType = 3;
                        // The revived unit returns with an eighth of stats[11], e.g. 100 of 800,
                        // and ten of item 169 are spent.
                        g.playerData[f_targ].stats[10] =
                                g.playerData[f_targ].stats[11] / 8;
                        advanceSkillCounter(g, pl, 1);
                        consumeItem(g, pl, 169, 10);
                        return;
                    }
                }
                BattleEngine.targetSlot = -1;
                // countLowHpAllies with setEffect true sets effectType 1 if anyone, downed
                // companions excluded, is below half. With more than two such members, stats[33]
                // of 300 or more and ten 169s, this becomes a group heal (effectType 2, ten
                // spent); otherwise effectType 1 means a single heal costing one 169.
                if (countLowHpAllies(g, true, false) > 2 && g.playerData[pl].stats[33] >= 300 && sei_num >= 10) {
                    BattleEngine.effectType = 2;
                    consumeItem(g, pl, 169, 10);
                } else if (BattleEngine.effectType == 1) {
                    consumeItem(g, pl, 169, 1);
                }
                // Any non-zero effectType, including one left from before this call since nothing
                // here clears it, counts the action as a heal and skips the attack.
                if (BattleEngine.effectType > 0) {
                    advanceSkillCounter(g, pl, 1);
                } else {
                    // single-target attack: needs stats[33] >= 200 and at least (stats[9] * 6 + 120) HP
                    if (g.playerData[pl].stats[33] >= 200 && hp >= (
                            g.playerData[pl].stats[9] * 6 + 120)) {
                        // The element here is battleTarget % 4 rather than getTargetZoku, and
                        // targets 24 and up get -1. Java's remainder keeps the sign, so
                        // battleTarget -1 also gives -1. calcBaseDamage triples only element 3,
                        // e.g. targets 3, 7 and 11.
                        int zoku = g.battleTarget % 4;
                        if (g.battleTarget >= 24) {
                            zoku = -1;
                        }
                        int baseDamage = calcBaseDamage(g, pl, zoku);

                        // stronger variant using 10 items
                        if (g.playerData[pl].stats[33] >= 500 && hp >= (
                                g.playerData[pl].stats[9] * 12 + 360) && sei_num >= 10) {
                            int critDamage;
                            // superEffective here means calcBaseDamage already tripled the base, so
                            // only half is added. Example: base 90 gives 135 instead of 225.
                            if (BattleEngine.superEffective) {
                                critDamage = baseDamage + baseDamage / 2;
                            } else {
                                critDamage = baseDamage * 2 + baseDamage / 2;
                            }
                            if (critDamage > atk_damage) {
                                BattleEngine.effectCounters[3] = 2;
                                BattleEngine.damage = critDamage;
                                advanceSkillCounter(g, pl, 1);
                                consumeItem(g, pl, 169, 10);
                                return;
                            }
                        }

                        // normal variant using 1 item
                        if (baseDamage > atk_damage) {
                            BattleEngine.effectCounters[3] = 1;
                            BattleEngine.damage = baseDamage;
                            advanceSkillCounter(g, pl, 1);
                            consumeItem(g, pl, 169, 1);
                        } else {
                            BattleEngine.superEffective = false;
                        }
                    }
                }
            }
        }
    }

    // base damage for pl; tripled when t_zoku is 3
    public static int calcBaseDamage(GameView g, int pl, int t_zoku) {
        // Both flags are reset on every call, so superEffective reflects only this roll.
        BattleEngine.superEffective = false;
        BattleEngine.sameElementWeak = false;
        // With stats[9] 30 and a roll of 0 the base is 90, tripled to 270 for element 3.
        int damage = g.playerData[pl].stats[9] + 60
                + g.randomInt(15);
        if (t_zoku == 3) {
            BattleEngine.superEffective = true;
            damage *= 3;
        }
        return damage;
    }

    // uses the companion's items first, then the rest from slot 0
    private static void consumeItem(GameView g, int pl, int it, int num) {
        int nakama_item_num = GameLogic.getItemCount(g, pl, it);
        if (nakama_item_num > 0) {
            // use is the part the companion cannot cover. Example: holding 3 with num 10 gives use
            // 7, so the companion's 3 go first and 7 come from slot 0; holding 12 gives use -2 and
            // all 10 come from the companion.
            int use = num - nakama_item_num;
            if (use <= 0) {
                GameLogic.addItem(g, pl, it, -num);
            } else {
                GameLogic.addItem(g, pl, it, -nakama_item_num);
                GameLogic.addItem(g, 0, it, -use);
            }
        } else {
            GameLogic.addItem(g, 0, it, -num);
        }
    }

    // applies the damage to every target in tar_ary;
    // returns 2 if the first target is knocked out, else 0
    public static int applyDamageToTargets(GameView g, int moto_damage, int mikata_cnt, int[] tar_ary, int zokusei) {
        int result = 0;
        // Only the first mikata_cnt entries are read and -1 entries are skipped. Each target
        // starts from the same moto_damage, reduced by its own armor first and then by
        // reduceDamage.
        for (int j = 0; j < mikata_cnt; j++) {
            if (tar_ary[j] != -1) {
                int damage = moto_damage;
                // Armor resistance floors at 1, but reduceDamage runs after it, so 1 can still be
                // halved to 0. Example: 100 of element 0 against stats[15] 82 becomes 75, halved
                // to 37 for a defending unit 0, and 37 − 9 = 28 while defenseUpTurns runs.
                damage = applyArmorResistance(g, tar_ary[j], damage, zokusei);

                damage = reduceDamage(g, tar_ary[j], damage);

                g.playerData[tar_ary[j]].stats[10] -= damage;
                if (g.playerData[tar_ary[j]].stats[10] <= 0) {
                    g.playerData[tar_ary[j]].stats[10] = 0;
                    // Only index 0 reports a knockout; pickRandomAliveTarget puts unit 0 there, so
                    // the return is 2 only when that unit falls. Other entries still drop to 0 but
                    // leave the result at 0.
                    if (j == 0) {
                        result = 2;
                    }
                }
            }
        }

        return result;
    }

    public static int reduceDamage(GameView g, int pl, int damage) {
        // Each reduction uses integer division and they stack in order: a defending unit 0 or an
        // ambushing unit 10 halves, then a running defense buff removes a quarter of what is left.
        // Example: 7 halves to 3, and 3 − 3/4 stays 3.
        if (pl == 0 && BattleEngine.defendingFlag) {
            damage /= 2;
        }
        if (pl == 10 && BattleEngine.ambushFlag) {
            damage /= 2;
        }
        if (BattleEngine.defenseUpTurns > 0) {
            damage -= damage / 4;
        }
        // character 72 always takes 1 damage; character 75 takes none while flightState is set
        if (pl == 72) {
            damage = 1;
        } else if (pl == 75 && BattleEngine.flightState > 0) {
            damage = 0;
        }
        return damage;
    }

    /**
     * Scales BattleEngine.damage by the actor's stats[14] against the opponent's element from
     * getTargetZoku: a third more for a listed pairing, a third less for the opposite pairing on
     * elements 0 and 1, and half off for element 3 with 21. The id lists for the bonus and the
     * cuts do not overlap, so at most one change applies. Example: 90 becomes 120, 60 or 45.
     */
    public static void applyZokuBonus(GameView g, int pl) {
        int t_zoku = getTargetZoku(g);
        int sken = g.playerData[pl].stats[14];

        if ((t_zoku == 0 && (sken == 42 || sken == 27)) ||
                (t_zoku == 1 && (sken == 41 || sken == 26)) ||
                (t_zoku == 2 && sken == 43) ||
                (t_zoku == 3 && (sken == 44 || sken == 49))) {
            BattleEngine.damage += BattleEngine.damage / 3;
        }
        if ((t_zoku == 0 && (sken == 41 || sken == 26)) ||
                (t_zoku == 1 && (sken == 42 || sken == 27))) {
            BattleEngine.damage -= BattleEngine.damage / 3;
        }
        if (t_zoku == 3 && sken == 21) {
            BattleEngine.damage -= BattleEngine.damage / 2;
        }
    }

    public static int applyArmorResistance(GameView g, int pl, int damage, int zokusei) {
        int ret = damage;
        // stats[15] and stats[16] of the receiving unit are compared with fixed ids per element.
        // Every ± step is a quarter of the original damage, not of the running value, so they add
        // up linearly: 100 of element 0 against 82 and 107 gives 50, against 83 and 108 gives 150.
        int yoroi = g.playerData[pl].stats[15];
        int tate = g.playerData[pl].stats[16];
        // armor and shield modifiers per element
        switch (zokusei) {
            case 0:
                if (yoroi == 82) ret -= damage / 4;
                if (tate == 107) ret -= damage / 4;
                if (yoroi == 83) ret += damage / 4;
                if (tate == 108) ret += damage / 4;
                if (yoroi == 57) ret -= damage / 4;
                if (yoroi == 58) ret += damage / 4;
                if (yoroi == 62) ret += damage / 4;
                // This division applies to the running total after the quarter steps above, so 100
                // with stats[16] 114 alone gives 12; 115 does the same for element 1.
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
            // Element -1 and any value outside 0 to 3 pass the damage through unchanged apart from
            // the floor below.
            default:
                break;
        }
        // minimum of 1 damage
        if (ret < 1) ret = 1;
        return ret;
    }


// Battle helpers: special effects of party members on an attack.

    // Applies the special effect of the attacking member. The effect id is also that member's
    // index in playerData. Adjusts BattleEngine.damage and appends to the battle message.
    public static void applyEffect(GameView gameView, int effect, String attackerName, String enemyName) {
        switch (effect) {
            case 0: {
                // attackBoostTurns is set by cases 9 and 52 below; while it runs, every effect-0
                // hit is doubled.
                if (BattleEngine.attackBoostTurns > 0) {
                    BattleEngine.damage = BattleEngine.damage * 2;
                }
                // This reads the flag that effect 77 sets in vars[60]. Once it is set,
                // every effect-0 hit gains half again. It is applied after the doubling, so both
                // stack: 10 becomes 20 and then 30, and 7 becomes 14 and then 21.
                if (gameView.gameData.vars[60] > 0) {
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
                break;
            }
            case 4:
            case 61: {
                // effect 4/61 — stun chance
                if (BattleEngine.stunTurns > 0) break;   // already stunned
                // The 1-in-6 roll is only drawn when no stun is running.
                if (gameView.randomInt(6) != 0) break;
                // Both effects fire the same way; messages are identical
                gameView.message = gameView.message + attackerName + "\u300c\u306a\u3081\u3093\u3058\u3083\u306a\u3044\u308f\u3088\uff01\u300d\n"
                                    + attackerName + "\u306f\u6575\u3092\u30d3\u30f3\u30bf\u3057\u305f\uff01\n"
                                    + enemyName + "\u306f\u6c17\u7d76\u3057\u3066\u3057\u307e\u3063\u305f\uff01\n";
                // The stun lasts 1 or 2 turns and the hit is zeroed because the member spends it
                // on the stun; blinkFrames 8 is later run down by waitForTimers.
                BattleEngine.stunTurns = gameView.randomInt(2) + 1;
                BattleEngine.damage = 0;
                gameView.startPlayer(3);
                gameView.blinkFrames = 8;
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
                // A finishing move zeroes the hit and calls rollDrop, which sets battleResult to 1
                // and picks the drop for the current target.
                BattleEngine.damage = 0;
                rollDrop(gameView);
                gameView.startPlayer(3);
                gameView.blinkFrames = 8;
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
                    // Building a golem (1 in 5 when none stands) costs this turn's hit; the flag
                    // it sets lets later turns attack with the golem.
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
                    BattleEngine.stunTurns = gameView.randomInt(2) + 2;
                    BattleEngine.damage = 0;
                    break;
                }
                // The boost (1 in 10 when none runs) lasts 2 or 3 turns and is read by case 0, so
                // it doubles the hits of effect 0 rather than this member's own.
                if (BattleEngine.attackBoostTurns <= 0 && gameView.randomInt(10) == 0) {
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u71c3\u3048\u4e0a\u304c\u308c\u71c3\u3048\u4e0a\u304c\u308c\n"
                            + "\u71c3\u3048\u4e0a\u304c\u308c" + gameView.gameData.playerName + "\u30fc\u266a\u300d\n"
                            + attackerName + "\u306f\u3001" + gameView.gameData.playerName + "\u3092\u52b1\u307e\u3057\u305f\uff01\n"
                            + gameView.gameData.playerName + "\u306e\u653b\u6483\u529b\u30a2\u30c3\u30d7\uff01\n";
                    BattleEngine.attackBoostTurns = gameView.randomInt(2) + 2;
                    BattleEngine.damage = 0;
                }
                break;
            }
            case 10: {
                // effect 10 — healer heal, lullaby or defend

                if (countLowHpAllies(gameView, false, false) > 0) {
                    // heal the ally in BattleEngine.targetSlot
                    String healedName = GameLogic.getUnitName(gameView, BattleEngine.targetSlot);
                    // The heal is a quarter of stats[11], e.g. 50 for a maximum of 200, and the
                    // message quotes this amount before the clamp below.
                    int healAmount = gameView.playerData[BattleEngine.targetSlot].stats[11] / 4;
                    gameView.message = gameView.message
                              + attackerName + "\u300c\u75db\u3044\u306e\u75db\u3044\u306e\u3001\u3068\u3093\u3067\u3051\u30fc\u3063\u300d\n"
                              + attackerName + "\u306f\u3001" + healedName + "\u3092"
                              + healAmount
                              + "\u56de\u5fa9\u3057\u305f\uff01\n";
                    gameView.playerData[BattleEngine.targetSlot].stats[10] += healAmount;
                    if (gameView.playerData[BattleEngine.targetSlot].stats[10]
                            > gameView.playerData[BattleEngine.targetSlot].stats[11]) {
                        gameView.playerData[BattleEngine.targetSlot].stats[10] =
                            gameView.playerData[BattleEngine.targetSlot].stats[11];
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
                    // With ambushFlag set and no heal or sleep, the member defends, matching
                    // reduceDamage, which halves damage to unit 10 under the same flag.
                    BattleEngine.damage = 0;
                }
                break;
            }
            case 16: {
                // effect 16 — sickle bonus

                if (gameView.playerData[effect].stats[14] == 21) {
                    if (gameView.randomInt(3) == 0) {
                        gameView.message = gameView.message
                            + attackerName + "\u300c\u3053\u306e\u938c\u304c\u3042\u308c\u3070\u767e\u4eba\u529b\u3055\uff01\u300d\n";
                        // With 21, a third of turns add a roll below the damage, up to almost
                        // double; without it, a third of turns subtract a roll divided by 3, so 90
                        // loses up to 29.
                        BattleEngine.damage = BattleEngine.damage
                                + gameView.randomInt(BattleEngine.damage);
                    }
                } else if (gameView.randomInt(3) == 0) {
                    gameView.message = gameView.message
                        + attackerName + "\u300c\u3042\u306e\u938c\u3058\u3083\u306a\u3044\u3068\u306a\u3093\u304b\n\u8abf\u5b50\u3067\u306a\u3044\u306a\u2026\u300d\n";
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

                if (gameView.playerData[effect].stats[10]
                        < gameView.playerData[effect].stats[11]
                        && gameView.randomInt(4) == 0
                        && (GameLogic.getItemCount(gameView, 0, 1) > 0
                            || GameLogic.getItemCount(gameView, 0, 0) > 0)) {
                    // The heal needs stats[10] below stats[11], a 1-in-4 roll, and item 1 or item
                    // 0 in slot 0, with item 1 preferred. The amount comes from itemEffects
                    // directly, is clamped to stats[11], and one item is taken from slot 0.
                    int itemIdx;
                    if (GameLogic.getItemCount(gameView, 0, 1) > 0) itemIdx = 1;
                    else itemIdx = 0;
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u304a\u3044\u3001\u305d\u306e" + GameData2.itemNames[itemIdx] + "\u3088\u3053\u305b\u3088\u300d\n"
                            + attackerName + "\u306f" + GameData2.itemNames[itemIdx] + "\u3092\uff11\u3064\n"
                            + "\u52dd\u624b\u306b\u4f7f\u3063\u3066\u56de\u5fa9\u3057\u305f\uff01\n";
                    gameView.playerData[effect].stats[10] += GameData2.itemEffects[itemIdx];
                    if (gameView.playerData[effect].stats[10]
                            > gameView.playerData[effect].stats[11]) {
                        gameView.playerData[effect].stats[10] =
                            gameView.playerData[effect].stats[11];
                    }
                    GameLogic.addItem(gameView, 0, itemIdx, -1);
                    BattleEngine.damage = 0;
                    break;
                }
                // The flee roll is reached only when no heal happened this turn.
                if (gameView.randomInt(5) == 0) {
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u3046\u308f\u3042\u3042\u3042\u3042\uff01\u6016\u3044\u3088\u3045\uff01\u300d\n"
                            + attackerName + "\u306f\u9003\u3052\u51fa\u3057\u305f\uff01\n";
                    // Fleeing sets the member's stats[10] to 0, and the attack does no
                    // damage.
                    gameView.playerData[effect].stats[10] = 0;
                    BattleEngine.damage = 0;
                }
                break;
            }
            case 32: {
                // effect 32 — whip stun / ice / fire modifiers

                if (gameView.randomInt(6) == 0) {
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u5973\u738b\u69d8\u306e\u30e0\u30c1\u3092\u98df\u3089\u3044\u306a\uff01\u300d\n";
                    BattleEngine.damage = BattleEngine.damage + BattleEngine.damage / 4;
                    BattleEngine.extraMessage = "\u6575\u306f\u7e1b\u3089\u308c\u3066\u6c17\u7d76\u3057\u305f\uff01\n";
                    BattleEngine.stunTurns = 1;
                } else if (getTargetZoku(gameView) == 1) {
                    // stronger against ice enemies
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u6c37\u7cfb\u306e\u6575\u306a\u3089\u4efb\u305b\u3068\u304d\u306a\uff01\u300d\n";
                    BattleEngine.damage = BattleEngine.damage + BattleEngine.damage / 3;
                } else if (getTargetZoku(gameView) == 0) {
                    // fire — less effective vs fire
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u3061\u3063\u3001\u708e\u7cfb\u306f\u82e6\u624b\u306a\u3093\u3060\u3088\u300d\n";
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
                            BattleEngine.damageModifier = 2;
                        } else {
                            gameView.message = gameView.message
                                    + enemyName + "\u306f\u3042\u307e\u308a\u306e\u3064\u307e\u3089\u306a\u3055\u306b\n"
                                    + "\u6012\u308a\u51fa\u3057\u3001\u529b\u304c\u4e0a\u304c\u3063\u305f\uff01\n";
                            BattleEngine.damageModifier = 1;
                        }
                        BattleEngine.damage = 0;
                    }
                }
                break;
            }
            case 42: {
                // effect 42 — loot enemy

                if (gameView.randomInt(7) == 0) {
                    // 1 in 7 turns steal. A roll of 16: 0 gives 118, 1 one of the three antiques,
                    // 2 one of six gems, 3 gives 229, 4 one of three potions, 5 gives 228, and 6
                    // to 15 (10 in 16) give 176. The item goes to slot 0 and the hit is spent.
                    final int[] potions = {239, 240, 241};
                    final int[] gems = {232, 233, 234, 235, 236, 237};
                    final int[] antiques = {222, 223, 224};
                    int lootedItemIdx;
                    switch (gameView.randomInt(16)) {
                        case 0: lootedItemIdx = 118; break;
                        case 1: lootedItemIdx = antiques[gameView.randomInt(3)]; break;
                        case 2: lootedItemIdx = gems[gameView.randomInt(6)]; break;
                        case 3: lootedItemIdx = 229; break;
                        case 4: lootedItemIdx = potions[gameView.randomInt(3)]; break;
                        case 5: lootedItemIdx = 228; break;
                        default: lootedItemIdx = 176; break;
                    }
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u672c\u5f53\u306e\u30de\u30b8\u30c3\u30af\u3092\u304a\u898b\u305b\n"
                            + "\u3057\u307e\u3057\u3087\u3046\u2026\u300d\n"
                            + attackerName + "\u306f\u6575\u304b\u3089" + GameData2.itemNames[lootedItemIdx] + "\u3092\u76d7\u3093\u3060\uff01\n"
                            + gameView.gameData.playerName + "\u306b\u304f\u308c\u307e\u3057\u305f\u3002\n";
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
                    // Effect 47 first tries a switch-off, 1 in 7, that only stops targets 2, 6, 10
                    // and 14; the break leaves the case and skips the grenade. A failed roll or
                    // another target falls through to the grenade.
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
                            break;   // skip grenade logic
                        }
                    }
                }
                // grenade logic (also reached directly for 68/69)
                if (gameView.enemyHp >= BattleEngine.damage * 3) {
                    // The grenade is thrown only while enemyHp is at least three times the damage,
                    // so it is not used to finish a weak opponent. Damage becomes twice itself
                    // plus a roll: 50 turns into 100 to 149, and needs enemyHp of 150 or more.
                    if (GameLogic.getItemCount(gameView, 0, 173) > 0
                            || GameLogic.getItemCount(gameView, effect, 173) > 0) {
                        gameView.message = gameView.message
                                + attackerName + "\u306f\u624b\u69b4\u5f3e\u3092\u6295\u3052\u305f\uff01\n";
                        BattleEngine.damage = BattleEngine.damage + gameView.randomInt(BattleEngine.damage)
                                            + BattleEngine.damage;
                        // Slot 0's stock is used before the member's own.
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
                    // The shield (1 in 6 while none runs) sets defenseUpTurns to 2 or 3 and costs
                    // the hit; reduceDamage then cuts party damage by a quarter. Failing that,
                    // targets 2, 6, 10 and 14 take a third more.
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
                    BattleEngine.damage = BattleEngine.damage + BattleEngine.damage / 3;
                }
                break;
            }
            case 50: {
                // effect 50 — shuriken

                if (gameView.randomInt(2) == 0) {
                    // Half of turns throw, and only if item 172 is in slot 0 or with member 50.
                    // One 172 is spent whether the throw kills or not, slot 0 first.
                    if (GameLogic.getItemCount(gameView, 0, 172) > 0
                            || GameLogic.getItemCount(gameView, 50, 172) > 0) {
                        // The kill (1 in 8) needs a monster target 0 to 24; otherwise damage rises
                        // by a quarter plus a roll below half, so 40 becomes 50 to 69.
                        if (gameView.randomInt(8) == 0 && gameView.battleTarget != -1 && gameView.battleTarget <= 24) {
                            // instant kill
                            gameView.message = gameView.message
                                    + attackerName + "\u300c\u304a\u547d\u9802\u6234\uff01\u300d\n"
                                    + attackerName + "\u306f\u624b\u88cf\u5263\u3067\u6575\u306e\u6025\u6240\u3092\u72d9\u3063\u305f\uff01\n"
                                    + "\u4e00\u77ac\u3067\u6575\u306e\u606f\u306e\u6839\u3092\u6b62\u3081\u305f\uff01\n";
                            BattleEngine.damage = 0;
                            rollDrop(gameView);
                            gameView.startPlayer(3);
                            gameView.blinkFrames = 8;
                        } else {
                            gameView.message = gameView.message
                                    + attackerName + "\u306f\u624b\u88cf\u5263\u3092\u6295\u3052\u305f\uff01\n";
                            BattleEngine.damage = BattleEngine.damage
                                    + gameView.randomInt(BattleEngine.damage / 2)
                                    + BattleEngine.damage / 4;
                        }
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

                if (gameView.playerData[effect].stats[10]
                        < gameView.randomInt(gameView.playerData[effect].stats[11]
                            - gameView.playerData[effect].stats[11] / 8)) {
                    // The member rests when stats[10] is below a roll under 7/8 of stats[11]; with
                    // a maximum of 160 the roll is below 140, so the lower HP is, the likelier a
                    // rest. Resting restores a third of the maximum, clamped.
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u3061\u3087\u3063\u3068\u4e00\u4f11\u307f\u3059\u308b\u308f\u300d\n"
                            + attackerName + "\u306eHP\u304c\u56de\u5fa9\u3057\u305f\uff01\n";
                    gameView.playerData[effect].stats[10] +=
                        gameView.playerData[effect].stats[11] / 3;
                    if (gameView.playerData[effect].stats[10]
                            > gameView.playerData[effect].stats[11]) {
                        gameView.playerData[effect].stats[10] =
                            gameView.playerData[effect].stats[11];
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
                    // Targets 9, 15, 21 and 29 are immune and only get a message, but the hit is
                    // still spent. Otherwise enemyDefenseDownTurns becomes 2 or 3.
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
                            + attackerName + "\u300c" + gameView.gameData.playerName + "\u3001\u304a\u75b2\u308c\u306d\u3002\n"
                            + "\u3071\u3075\u3071\u3075\u3057\u3066\u3042\u3052\u308b\u308f\u300d\n"
                            + attackerName + "\u306f\u3001" + gameView.gameData.playerName + "\u306b\u3071\u3075\u3071\u3075\u3057\u305f\uff01\n"
                            + gameView.gameData.playerName + "\u306e\u653b\u6483\u529b\u30a2\u30c3\u30d7\uff01\n";
                    // The boost is tried only when the defense-down branch did not fire; it runs 3
                    // or 4 turns, one longer than case 9's.
                    BattleEngine.attackBoostTurns = gameView.randomInt(2) + 3;
                    BattleEngine.damage = 0;
                }
                break;
            }
            case 62: {
                // effect 62 — multiplicative bonus

                if (gameView.randomInt(5) == 0) {
                    // mult is 2 to 10 and multiplies a quarter of the damage, so 40 with mult 6
                    // becomes 40 + 60 = 100.
                    int mult = gameView.randomInt(9) + 2;
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u5965\u7fa9\u30fb" + mult + "\u500d\u9b54\u738b\u62f3\uff01\u300d\n";
                    BattleEngine.damage = BattleEngine.damage
                            + mult * (BattleEngine.damage / 4);
                }
                break;
            }
            case 63: {
                // effect 63 — intimidation with a random outcome

                if (gameView.randomInt(5) == 0) {
                    // The intimidation needs no running damageModifier or stun, opponent HP above
                    // 1, and a monster target 0 to 23. Each of the four outcomes has 1 chance in
                    // 4, and the hit is spent on all of them.
                    if (BattleEngine.damageModifier == 0 && BattleEngine.stunTurns == 0) {
                        if (gameView.enemyHp > 1 && gameView.battleTarget != -1 && gameView.battleTarget < 24) {
                            gameView.message = gameView.message
                                    + attackerName + "\u300c\u30b6\u30b3\u306e\u5206\u969b\u3067\u3053\u306e\u9b54\u738b\u306b\n"
                                    + "\u9006\u3089\u3046\u3064\u3082\u308a\u304b\u2026\u300d\u30ae\u30ed\u30ea\uff01\n";
                            switch (gameView.randomInt(4)) {
                                case 0: {
                                    gameView.message = gameView.message
                                            + enemyName + "\u306f\u602f\u3048\u3066\u9003\u3052\u51fa\u3057\u305f\uff01\n";
                                    // escaped also makes grantBattleExp give no experience.
                                    BattleEngine.escaped = true;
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
                    // The halving (1 in 6, battleTarget at most 24, which includes -1) floors
                    // enemyHp at 1, so it cannot finish the opponent by itself. The 1-in-6 roll is
                    // drawn before the target test.
                    BattleEngine.damage = 0;
                    gameView.enemyHp = gameView.enemyHp / 2;
                    if (gameView.enemyHp < 1) gameView.enemyHp = 1;
                    gameView.startPlayer(3);
                    gameView.blinkFrames = 8;
                } else if (gameView.randomInt(2) == 0) {
                    // The lumber attack, half of the remaining turns, needs item 121 in slot 0 or
                    // with member 64 and spends one, slot 0 first. Damage gains an eighth plus a
                    // roll below half: 80 becomes 90 to 129.
                    if (GameLogic.getItemCount(gameView, 0, 121) > 0
                            || GameLogic.getItemCount(gameView, 64, 121) > 0) {
                        gameView.message = gameView.message
                                + attackerName + "\u306f\u6750\u6728\u3067\u6575\u3092\u6bb4\u3063\u305f\uff01\n"
                                + "\u6750\u6728\u306f\u6298\u308c\u3066\u3057\u307e\u3063\u305f\n";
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

                if (getTargetZoku(gameView) == 0) {
                    // stronger against fire enemies
                    if (gameView.randomInt(7) == 0 && gameView.battleTarget < 24) {
                        // Against element 0, 1 in 7 finishes the opponent when battleTarget is
                        // below 24, which includes -1; rollDrop then leaves the drop unset for -1.
                        // Otherwise the hit gains half.
                        gameView.message = gameView.message
                                + attackerName + "\u300c\u305d\u306e\u547d\u306e\u708e\u3001\u6d88\u3057\u3066\u3042\u3052\u308b\u300d\n"
                                + attackerName + "\u306f" + enemyName + "\u3092\u6c37\u6f2c\u3051\u306b\u3057\u3066\n"
                                + "\u606f\u306e\u6839\u3092\u6b62\u3081\u305f\uff01\n";
                        BattleEngine.damage = 0;
                        rollDrop(gameView);
                        gameView.startPlayer(3);
                        gameView.blinkFrames = 8;
                    } else {
                        gameView.message = gameView.message
                                + attackerName + "\u300c\u708e\u7cfb\u306f\u5f97\u610f\u3088\u2026\u300d\n";
                        BattleEngine.damage = BattleEngine.damage + BattleEngine.damage / 2;
                    }
                } else if (getTargetZoku(gameView) == 1) {
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u6c37\u306f\u540c\u5c5e\u3060\u304b\u3089\u82e6\u624b\u306a\u306e\u2026\u300d\n";
                    // Against element 1 the hit is cut to a third, e.g. 90 to 30.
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
                    // Charm (1 in 6 when not already charmed) sets paralysisTurns to 1 to 3; while
                    // it runs this member does not attack.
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
                    // pickRandomItem returning -1 means slot 0 holds nothing to break, and the
                    // heavy hit is skipped. Otherwise damage becomes three times itself plus a
                    // roll below it and one of that item is removed.
                    int randomItem = GameLogic.pickRandomItem(gameView, 0);
                    if (randomItem != -1) {
                        gameView.message = gameView.message
                                  + attackerName + "\u306e\u5f37\u70c8\u306a\u4e00\u6483\uff01\u5dfb\u304d\u6dfb\u3048\u3067\u3001\n"
                                  + GameData2.itemNames[randomItem] + "\u3092\u58ca\u3057\u3066\u3057\u307e\u3063\u305f\uff01\n";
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
                    // Once set, fortifyFlag keeps this branch from firing again.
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

                if (getTargetZoku(gameView) == 1) {
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u71b1\u3044\u9244\u3092\u98df\u3089\u3044\u306a\uff01\u300d\n"
                            + attackerName + "\u306f\u6eb6\u3051\u305f\u9244\u3092\u6575\u306b\u304b\u3051\u305f\uff01\n";
                    // Only element-1 opponents take the molten iron: an eighth plus a roll below
                    // half, so 80 becomes 90 to 129.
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
                    // As with effect 26, fleeing sets this member's stats[10] to 0 and
                    // cancels the hit.
                    gameView.playerData[effect].stats[10] = 0;
                    BattleEngine.damage = 0;
                }
                break;
            }
            case 74: {
                // effect 74 — fire attacker

                if (getTargetZoku(gameView) == 1) {
                    if (gameView.randomInt(4) == 0 && gameView.battleTarget < 24) {
                        gameView.message = gameView.message
                                + attackerName + "\u300c\u3053\u306e\u7adc\u738b\u304c\u713c\u304d\u5c3d\u304f\u3055\u3093\u2026\u300d\n"
                                + attackerName + "\u306f" + enemyName + "\u306b\u7149\u7344\u306e\n"
                                + "\u696d\u706b\u3092\u6d74\u3073\u305b\u639b\u3051\u305f\uff01\n"
                                + enemyName + "\u306f\u71c3\u304d\u5c3d\u3055\u308c\u305f\uff01\n";
                        BattleEngine.damage = 0;
                        rollDrop(gameView);
                        gameView.startPlayer(3);
                        // This sets blinkFrames to 10, where every other finishing branch sets 8.
                        gameView.blinkFrames = 10;
                    } else {
                        gameView.message = gameView.message
                                + attackerName + "\u300c\u6c37\u7cfb\u306f\u6211\u306e\u990c\u98df\u3088\u2026\u300d\n";
                        BattleEngine.damage = BattleEngine.damage + BattleEngine.damage / 2;
                    }
                } else if (getTargetZoku(gameView) == 0) {
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u540c\u5c5e\u306f\u82e6\u624b\u3088\u2026\u300d\n";
                    BattleEngine.damage = BattleEngine.damage - BattleEngine.damage / 3;
                }
                break;
            }
            case 75: {
                // effect 75 — jump/flight

                if (BattleEngine.flightState == 0) {
                    if (gameView.randomInt(2) == 0) {
                        // flightState 1 costs this turn's hit; while it stays positive,
                        // reduceDamage gives unit 75 zero damage and pickRandomAliveTarget passes
                        // it over. Nothing in these methods sets it back to 0.
                        BattleEngine.flightState = 1;
                        BattleEngine.damage = 0;
                    }
                }
                break;
            }
            case 76: {
                // effect 76 — knock the enemy's item loose

                if (gameView.randomInt(9) == 0 && gameView.battleTarget != -1 && gameView.battleTarget <= 24) {
                    // The dropped item index comes from monsterDrops at battleTarget. The guards
                    // above keep that index from being -1 or above 24.
                    int enemyItemIdx = GameData2.monsterDrops[gameView.battleTarget];
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u7372\u7269\u306f\u9802\u304f\u30af\u30de\u30fc\uff01\u300d\n"
                            + attackerName + "\u306f\u6575\u3092\u6bb4\u308a\u3064\u3051\u305f\uff01\n"
                            + enemyName + "\u306f" + GameData2.itemNames[enemyItemIdx] + "\u3092\n"
                            + "1\u3064\u843d\u3068\u3057\u305f\uff01\n"
                            + gameView.gameData.playerName + "\u300c\u30e9\u30c3\u30ad\uff01\u9802\u3044\u3068\u304f\u304b\u300d\n";
                    BattleEngine.damage = 0;
                    gameView.startPlayer(3);
                    gameView.blinkFrames = 8;
                    GameLogic.addItem(gameView, 0, enemyItemIdx, 1);
                }
                break;
            }
            case 77: {
                // effect 77 — sword boost
                if (gameView.randomInt(7) == 0 && gameView.gameData.vars[60] < 1) {
                    gameView.message = gameView.message
                            + attackerName + "\u300c" + gameView.gameData.playerName + "\u3001\u304a\u307e\u3048\u306e\u5263\u306e\u5203\u3001\n"
                            + "\u3059\u308a\u6e1b\u3063\u3066\u308b\u304b\u3089\u7814\u3050\u305c\u3047\u300d\n"
                            + attackerName + "\u304c\u5263\u306e\u5203\u3092\u7814\u3044\u3067\u304f\u308c\u305f\uff01\n"
                            + "1\u6642\u9593\u306e\u9593\u3001\u653b\u6483\u529b\u304c\u3042\u304c\u308a\u307e\u3059\u3002\n";
                    // Setting vars[60] to 1 is what case 0 checks to add half damage to
                    // its hits. The guard above (< 1) keeps this branch from firing again while
                    // the flag is set.
                    gameView.gameData.vars[60] = 1;
                    BattleEngine.damage = 0;
                }
                break;
            }
            case 78: {
                // effect 78 — first aid for an injured ally
                String curedName = null;
                // The three slots are checked in order, and only the first whose stats[37] is
                // in the 300s is cleared. The third slot checks vars[28] but reads and
                // clears playerData[29].
                if (gameView.gameData.vars[20] != -1
                        && (gameView.playerData[gameView.gameData.vars[20]].stats[37] / 100) == 3) {
                    // stats[37] / 100 == 3 matches 300 to 399; performSkill enemy case 19 sets 301
                    // or 302, while the 100s and 200s it sets in cases 21 and 9 are not cleared
                    // here.
                    gameView.playerData[gameView.gameData.vars[20]].stats[37] = 0;
                    curedName = GameLogic.getUnitName(gameView, gameView.gameData.vars[20]);
                } else if (gameView.gameData.vars[27] != -1
                        && (gameView.playerData[gameView.gameData.vars[27]].stats[37] / 100) == 3) {
                    gameView.playerData[gameView.gameData.vars[27]].stats[37] = 0;
                    curedName = GameLogic.getUnitName(gameView, gameView.gameData.vars[27]);
                } else if (gameView.gameData.vars[28] != -1
                        && (gameView.playerData[29].stats[37] / 100) == 3) {
                    gameView.playerData[29].stats[37] = 0;
                    curedName = GameLogic.getUnitName(gameView, 29);
                }
                if (curedName != null) {
                    gameView.message = gameView.message
                            + attackerName + "\u300c\u602a\u6211\u3092\u3057\u3066\u3044\u308b\u306a\u2026\n"
                            + "\u5fdc\u6025\u51e6\u7f6e\u3092\u3057\u3066\u304a\u3053\u3046\u300d\n"
                            + curedName + "\u306e\u602a\u6211\u304c\u6cbb\u3063\u305f\uff01\n";
                    BattleEngine.damage = 0;
                }
                break;
            }
            case 79: {
                // effect 79 — flavour lines; damage depends on the equipped sword
                switch (gameView.randomInt(6)) {
                    case 0:
                        // Rolls 0 to 2 put the line in extraMessage instead of message.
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
                        // stats[14] is 24, and otherwise loses a third (12 becomes 8).
                        if (gameView.playerData[effect].stats[14] == 24) {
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


	public static void appendMessage(GameView gameView, int id, String name, String other) {
		// Adds a flavour line for the given id; ids not listed add nothing, and the case 70 lines
		// carry no name prefix.
		switch(id) {
			case 20:
				gameView.message += (name + "「お金落ちてないかな…」\n"); 
				break;
			case 11:
				gameView.message += (name + "「攻撃は苦手なんだ…」\n"); 
				break;
			case 72:
				gameView.message += (name + "「逃げようかなー」\n"); 
				break;
			case 30:
				gameView.message += (name + "「神の裁きを受けよ！」\n"); 
				break;
			case 70:
				// Case 70 picks one of seven lines with equal chance; case 28 picks one of three,
				// and as the last case nothing follows it.
				switch(gameView.randomInt(7)) {
				case 0:
					gameView.message += "「さらにできるようになったな！」\n";
					break;
				case 1:
					gameView.message += "「チャンスは最大限に生かす！」\n";
					break;
				case 2:
					gameView.message += "「貴様を野放しにはできんのだ！」\n";
					break;
				case 3:
					gameView.message += "「見せてもらおうか！」\n";
					break;
				case 4:
					gameView.message += "「させるかっ！」\n";
					break;
				case 5:
					gameView.message += "「冗談ではない！」\n";
					break;
				case 6:
					gameView.message += "「まだだ、まだ終わらんよ！」\n";
					break;
				}
				break;
			case 75:
				gameView.message += (name + "「クエッ、クエッ！」\n"); 
				break;
			case 76:
				gameView.message += (name + "「クマー！！」\n"); 
				break;
			case 65:
				gameView.message += (name + "「オーホホホホ！」\n"); 
				break;
			case 67:
				gameView.message += (name + "「うがーっ！がーっ！」\n"); 
				break;
			case 69:
				gameView.message += (name + "「戦場は地獄だぜー！」\n"); 
				break;
			case 28:
				switch(gameView.randomInt(3)) {
				case 0:
					gameView.message += (name + "「" + name + "様のパンチを\nおみまいするですの！」\n"); 
					break;
				case 1:
					gameView.message += (name + "「物理攻撃も任せてなの！」\n"); 
					break;
				case 2:
					gameView.message += (name + "「まほうをつかうな、ですの」\n"); 
					break;
				}
			
		}
	}


    /**
     * 必殺技
     */
    public static void performSkill(GameView view, int actorIndex, String actorName, int tar, int lvIdx) {
		// cr is built from the target's stats[15] and stats[16]: 78 and 103 add 2 each, 77 and 102
		// subtract 2, so it ranges from -4 to 4. It is added to the bound of many 1-in-c rolls
		// below, so a target with cr 4 faces c = 9 where cr 0 gives 5, making those effects rarer.
		int pn, c, cr=0, dmg, working = 0;
		if(view.playerData[tar].stats[15] == 78) cr = 2;
		if(view.playerData[tar].stats[16] == 103) cr += 2;
		
		if(view.playerData[tar].stats[15] == 77) cr -= 2;
		if(view.playerData[tar].stats[16] == 102) cr -= 2;
		String tName = GameLogic.getUnitName(view, tar);
		// actorIndex picks a member's skill; 9999 selects moves by battleTarget, the current
		// monster. Group attacks compute dmg and pass lvIdx with BattleEngine.tempStats to
		// applyDamageToTargets, store its result in battleResult and set attackBlocked; most other
		// moves adjust BattleEngine.damage instead.
		switch(actorIndex){
		case 16:
			if(view.playerData[16].stats[14] == 21){
				view.message += actorName+"「アハハ死になっ！この大鎌を"+"\n"
					+"食らって生きて帰った奴はいないよ！」"+"\n";
				// Damage becomes four or five times itself, then gains a roll below the new value:
				// 50 turns into 200 or 250 and then up to 399 or 499.
				BattleEngine.damage *= 4+view.randomInt(2);
				BattleEngine.damage += view.randomInt(BattleEngine.damage);
			}
			break;
		case 11:
		case 28:
		case 34:
		case 35:
		case 36:
			// pn picks both the spell name and the element, 0 to 2, so armor for that element
			// applies. Damage is replaced rather than scaled: 75 + 2 × stats[9] + a roll below 25.
			pn = view.randomInt(3);
			view.message += actorName + "は" + GameData2.darkSpellNames[pn] + "を唱えた！" + "\n";
			BattleEngine.damage = 75+view.playerData[actorIndex].stats[9]*2 + view.randomInt(25);
			BattleEngine.damage = applyArmorResistance(view, tar, BattleEngine.damage, pn);
			view.startPlayer(2);
			view.flashFrames=8;
			break;
		case 20:
		case 30:
			view.message += actorName + "は" + GameData2.holySpellNames[1] + "を唱えた！" + "\n";
			// The holy spell always uses name 1 and element 3, with 60 + 2 × stats[9] + a roll
			// below 50.
			BattleEngine.damage = 60+view.playerData[actorIndex].stats[9]*2 + view.randomInt(50);
			BattleEngine.damage = applyArmorResistance(view, tar, BattleEngine.damage, 3);
			view.startPlayer(2);
			view.flashFrames=8;
			break;
		case 18:
			// Half of turns cast the group spell (400 to 499 + stats[9], element 2); a quarter
			// double or triple the hit; the remaining quarter change nothing.
			if(view.randomInt(2) == 0){
				view.message += actorName+"はユウナズンを唱えた！"+"\n"
					+"全員がダメージを受けた！" + "\n";
				dmg = 400+view.randomInt(100)+view.playerData[actorIndex].stats[9];
				BattleEngine.battleResult = applyDamageToTargets(view, dmg, lvIdx, BattleEngine.tempStats, 2);
				view.startPlayer(2);
				view.startPlayer(3);
				view.flashFrames=8;
				BattleEngine.attackBlocked=true;
			} else if(view.randomInt(2) == 0){
				view.message += actorName+"はユウデインを唱えた！"+"\n";
				BattleEngine.damage *= 2+view.randomInt(2);
				view.startPlayer(2);
				view.flashFrames=8;
			}
			break;
		// This is a two-turn attack. A charging turn stores counterFlag, and the next call
		// releases it as the hit and resets both fields, so the charge is spent once.
		case 8:
			if(BattleEngine.counterFlag > 0){
				view.message += actorName+"「これが俺の最後の技…\nダイク・アルテマシュート！！」"+"\n";
				BattleEngine.damage = BattleEngine.counterFlag;
				BattleEngine.counterFlag = 0;
				BattleEngine.forcedTargetIndex = -1;
			} else {
			
				if(view.randomInt(3) == 0){
					view.message += actorName+"「これぞ大工に代々伝わる\n伝説の奥義…ノコギリスラーッシュ！」"+"\n"+"全員がダメージを受けた！" + "\n";
					dmg = 100+view.randomInt(50)+view.playerData[actorIndex].stats[9]*2;
					// The group saw caps at 1000, which the highest roll reaches from stats[9]
					// 426. Element -1 skips every armor modifier.
					if(dmg > 1000) dmg = 1000;
					BattleEngine.battleResult = applyDamageToTargets(view, dmg, lvIdx, BattleEngine.tempStats, -1);
					view.startPlayer(3);
					view.hitEffectTimer = 8;
					BattleEngine.attackBlocked=true;
				} else if(view.randomInt(2) == 0){
					//次のターンに溜めた一撃を放つ
					BattleEngine.attackBlocked=true;
					BattleEngine.forcedTargetIndex = tar;
					// The charge is half the target's stats[11] plus a roll below a third: a
					// maximum of 300 gives 150 to 249. forcedTargetIndex records tar and is
					// cleared to -1 when the charge is released.
					BattleEngine.counterFlag = view.playerData[tar].stats[11]/2 + view.randomInt(view.playerData[tar].stats[11]/3);
					// The message quotes the stored counterFlag, so the number announced is
					// the number dealt next turn.
					view.message += actorName+"「いくぞ"+GameLogic.getUnitName(view, tar)+"！"+"\n"
					+"俺の最強必殺技を見せてやる！"+"\n"+BattleEngine.counterFlag+"は食らうだろな！」"+"\n"
					+GameLogic.getUnitName(view, tar)+"「ええっ！？」"+"\n";
				}
			
			}
			break;
		case 32:
			if(view.randomInt(2) == 0){
				view.message += "「まとめて相手してやるっ！」"+"\n"+actorName+"の横一文字斬り！"+"\n"+"全員がダメージを受けた！" + "\n";
				// Cases 32, 33, 47, 54 and 63 follow one pattern: a chance roll, then a group hit
				// of a base plus a roll (plus stats[9] except in 63) of the listed element. 47 and
				// 54 roll wider, 400 to 799 and 500 to 999 before stats[9].
				dmg = 500+view.randomInt(100)+view.playerData[actorIndex].stats[9];
				BattleEngine.battleResult = applyDamageToTargets(view, dmg, lvIdx, BattleEngine.tempStats, 0);
				view.startPlayer(3);
				view.hitEffectTimer = 8;
				BattleEngine.attackBlocked=true;
			}
			break;
		case 33:
			if(view.randomInt(2) == 0){
				view.message += "「私の冷気魔法は効きますよ…」"+"\n"+actorName+"は冷気魔法を唱えた！"+"\n"+"全員がダメージを受けた！" + "\n";
				dmg = 700+view.randomInt(100)+view.playerData[actorIndex].stats[9];
				BattleEngine.battleResult = applyDamageToTargets(view, dmg, lvIdx, BattleEngine.tempStats, 1);
				view.startPlayer(2);
				view.startPlayer(3);
				view.hitEffectTimer = 8;
				BattleEngine.attackBlocked=true;
			}
			break;
		case 46:
			// Three equal outcomes: double, half again, or a third again; 60 becomes 120, 90 or
			// 80.
			switch(view.randomInt(3)){
			case 0:
				view.message += "「奥義・ダークネスインフェルノッ！」"+"\n";
				BattleEngine.damage *= 2;
				break;
			case 1:
				view.message += "「ブラッドレイン・デスストームッ！」"+"\n";
				BattleEngine.damage += BattleEngine.damage/2;
				break;
			case 2:
				view.message += "「真・暗黒凶撃斬ッ！」"+"\n";
				BattleEngine.damage += BattleEngine.damage/3;
				break;
			}
			break;
		case 47:
			if(view.randomInt(2) == 0){
				view.message += "「汚物は消毒よー！」"+"\n"+actorName+"はマシンガンを乱射した！"+"\n"+"全員がダメージを受けた！" + "\n";
				dmg = 400+view.randomInt(400)+view.playerData[actorIndex].stats[9];
				BattleEngine.battleResult = applyDamageToTargets(view, dmg, lvIdx, BattleEngine.tempStats, -1);
				view.startPlayer(3);
				view.hitEffectTimer = 8;
				BattleEngine.attackBlocked=true;
			}
			break;
		case 54:
			if(view.randomInt(2) == 0){
				view.message += "「鉄砲隊前へ！さあ撃てっ！」"+"\n"+actorName+"は鉄砲隊に射撃命令を下した！"+"\n"+"全員がダメージを受けた！" + "\n";
				dmg = 500+view.randomInt(500)+view.playerData[actorIndex].stats[9];
				BattleEngine.battleResult = applyDamageToTargets(view, dmg, lvIdx, BattleEngine.tempStats, -1);
				view.startPlayer(3);
				view.hitEffectTimer = 8;
				BattleEngine.attackBlocked=true;
			}
			break;
		case 63:
			if(view.randomInt(3) == 0){
				view.message += "「魔界の王の力を見せてやろう…」"+"\n"+actorName+"の指先から暗黒の波動が\nほとばしる！"+"\n"+"全員がダメージを受けた！" + "\n";
				dmg = 300+view.randomInt(100);
				BattleEngine.battleResult = applyDamageToTargets(view, dmg, lvIdx, BattleEngine.tempStats, 3);
				view.startPlayer(3);
				view.hitEffectTimer = 8;
				BattleEngine.attackBlocked=true;
			}
			break;
		case 73:
			if(view.randomInt(2) == 0){
				view.message += actorName+"は紅蓮の炎を巻き起こす！"+"\n"+"全員がダメージを受けた！" + "\n";
				// Member 73's fire uses half of its own stats[12] plus a roll below 1000 instead
				// of stats[9].
				dmg = view.playerData[73].stats[12]/2 + view.randomInt(1000);
				BattleEngine.battleResult = applyDamageToTargets(view, dmg, lvIdx, BattleEngine.tempStats, 0);
				view.startPlayer(3);
				view.hitEffectTimer = 8;
				BattleEngine.attackBlocked=true;
			}
			break;
		case 9999:
			//敵の種類ごとの特殊行動
			switch(view.battleTarget){
			// Targets 0 and 1 act only above tier 4, 1 in 8, for rand(100) + 200 × tier, so tier 5
			// hits for 1000 to 1099, fire for 0 and ice for 1.
			case 0:
				if(4 < view.tier){
					if(view.randomInt(8) == 0){
						view.message += "「ボクハナミノ火ライムトハチガウ！」" + "\n" +actorName+"は激しい炎を\n" +
								"巻き起こした！"+"\n" + "全員がダメージを受けた！" + "\n";				
						dmg = view.randomInt(100) + 200*(view.tier);
						BattleEngine.battleResult = applyDamageToTargets(view, dmg, lvIdx, BattleEngine.tempStats, 0);
						view.startPlayer(3);
						view.hitEffectTimer = 8;
						BattleEngine.attackBlocked=true;
					}
				}
				break;
			case 1:
				if(4 < view.tier){
					if(view.randomInt(8) == 0){
						view.message += "「ボクハナミノ冷ライムトハチガウ！」" + "\n" +actorName+"はいてつく冷気を\n" +
								"解き放った！"+"\n" + "全員がダメージを受けた！" + "\n";				
						dmg = view.randomInt(100) + 200*(view.tier);
						BattleEngine.battleResult = applyDamageToTargets(view, dmg, lvIdx, BattleEngine.tempStats, 1);
						view.startPlayer(3);
						view.hitEffectTimer = 8;
						BattleEngine.attackBlocked=true;
					}
				}
				break;
			case 2:
				{
					// Malfunction odds shrink with tier: n = tier/3 + 3, so tier 6 gives 1 in 5
					// and tier 0 gives 1 in 3.
					int n = (view.tier / 3) + 3;
					if(view.randomInt(n) == 0){
						view.message += actorName+"は故障のため\n攻撃できなかった！"+"\n" +
								view.gameData.playerName+"「こんなポンコツ人形、\n商人でも倒せるぜ！」"+"\n";					
						BattleEngine.attackBlocked=true;
					}else {
						if(tar != 0){
							// When working, a companion target (not unit 0) has 1 chance in (cr +
							// 5) to gain 5 to 10 stats[34], capped at 100.
							c = cr+5;
							if(view.randomInt(c) == 0){
								working = view.randomInt(6)+5;
								view.message += actorName+"は排ガスを撒き散らした！"+"\n" +
									tName+"「げほっ、げほっ！」"+"\n" +
									tName+"のストレスが"+working+"上昇した！"+"\n";
								view.playerData[tar].stats[34] += working;
								if(view.playerData[tar].stats[34] > 100)	view.playerData[tar].stats[34] = 100;
								BattleEngine.attackBlocked=true;
							}
						}
					}
				}
					
				break;
			case 3:
				if(view.randomInt(3) == 0){
					if(tar == 0){
						// A curse aimed at unit 0 is moved to the unit from
						// PartySelector.pickActiveExcept; tName was taken from the original tar,
						// so the message names unit 0 first and the new tar in the morale line.
						tar = PartySelector.pickActiveExcept(view, -1, -1);
						GameLogic.adjustMorale(view, tar, -1);
					} else {
						GameLogic.adjustMorale(view, tar, -1);
					}
					view.message += actorName+"は"+tName+"に呪いをかけた！"+"\n" +
						GameLogic.getUnitName(view, tar)+"との友好度が1下がった！"+"\n";
					view.startPlayer(2);
					view.flashFrames=8;
					
					BattleEngine.attackBlocked=true;
				} else {
					if(4 <= view.tier){
						c = cr+5;
						if(view.randomInt(c) == 0){
							// Only a unit whose pools[1] ones digit is at least 3 is affected.
							// For example, 47 with working 3 becomes 44 and stays in the same ten.
							if(view.playerData[tar].pools[1]%10 >= 3){
								working = view.randomInt(2)+2;
								view.playerData[tar].pools[1] -= working;
								view.message += actorName+"は"+tName+"に"+"\n" +
									"強力な呪いをかけた！"+"\n" +
									GameLogic.getUnitName(view, tar)+"の経験値が"+working+"下がった！"+"\n";
								view.startPlayer(2);
								view.flashFrames=8;
								
								BattleEngine.attackBlocked=true;
							}
						}
					}
				}
				break;
			case 4:
				if(view.randomInt(5) == 0){
					// Item priority is 1, then 3, then 0; working is the heal in percent, 10, 2
					// and 5 respectively, and n = -1 means none of the three is in slot 0.
					working = 2;
					int n=0;
					if(view.gameData.itemCounts[1]>0) {working = 10; n=1;}
					else if(view.gameData.itemCounts[3]>0) {n=3;}
					else if(view.gameData.itemCounts[0]>0) {working = 5;}
					else {working = 0; n=-1;}
					if(n != -1){
						//HP回復
						c = (GameData2.monsterMaxHp[4][view.tier]*100*working)/10000;
						view.message += actorName+"は"+view.gameData.playerName+"の"+GameData2.itemNames[n]+"を、"+"\n" +
							"１つ奪って食べてしまった！"+"\n" +
							"HPが"+c+"回復した！"+"\n";
						view.enemyHp += c;
						BattleEngine.attackBlocked=true;
						// The eaten item is taken straight from itemCounts rather than through
						// addItem.
						view.gameData.itemCounts[n]--;
					}
				}
				break;
			case 5:
				if(view.randomInt(3) == 0){
					view.message += actorName+"は氷の塊を" +"\n" +
							"大量に飛ばしてきた！" + "\n" +"全員がダメージを受けた！" + "\n";
					// Ice chunks hit all for 30 + 80 × tier + a roll below 20, e.g. 430 to 449 at
					// tier 5.
					dmg = view.randomInt(20) + 30+80*(view.tier);
					BattleEngine.battleResult = applyDamageToTargets(view, dmg, lvIdx, BattleEngine.tempStats, 1);
					view.startPlayer(3);
					view.hitEffectTimer = 8;
					BattleEngine.attackBlocked=true;
				}
				break;
			case 6:
				BattleEngine.rangedAttack = true;
				// Roll 4 has no case and does nothing extra; rangedAttack is still set above.
				switch(view.randomInt(5)){
				case 0:
					view.message += actorName+"は徹甲弾を発射した！"+"\n";
					BattleEngine.damage += BattleEngine.damage/2;
					break;
				case 1:
					view.message += actorName+"はナパーム弾を発射した！"+"\n"
					+"炎が広範囲で燃え上がる！"+"\n" + "全員がダメージを受けた！" + "\n";
					BattleEngine.battleResult = applyDamageToTargets(view, 50+view.randomInt(100)+view.tier*100, lvIdx, BattleEngine.tempStats, 0);
					view.startPlayer(3);
					view.hitEffectTimer = 8;
					BattleEngine.attackBlocked=true;
					break;
				case 2:
					if(tar == 0){
						view.message += actorName+"は毒ガス弾を発射した！"+"\n"
							+tName+"は毒を食らった！"+"\n";
							// Poison and sleep shells act only when the target is unit 0; for
							// other targets rolls 2 and 3 do nothing.
							view.gameData.vars[25] = 1;
					}
					break;
				case 3:
					if(tar == 0){
						view.message += actorName+"は催眠ガス弾を発射した！"+"\n"
							+tName+"は眠ってしまった！"+"\n";
							BattleEngine.sleepTurns = view.randomInt(2)+1;
					}
					break;
				}
				break;
			case 7:
				c = cr+8;
				// Rolls 0, 1 and 2 all count, so at cr 0 the hit doubles 3 times in 8 and at cr 4
				// 3 times in 12.
				if(view.randomInt(c) <= 2){
					view.message += "悔恨の一撃！"+"\n";
					BattleEngine.damage *= 2;
				} else {
					if(BattleEngine.defenseUpTurns <= 0){
						if(view.randomInt(3) == 0){
							// This replaces message instead of appending, and sets defenseUpTurns
							// to 2 to 4, the same field reduceDamage reads when party members take
							// damage.
							view.message = actorName+"は暗黒のオーラを発した！"+"\n"
								+"邪悪な波動が"+actorName+"を包みこむ！"+"\n"
								+actorName+"の防御力アップ！"+"\n";
							BattleEngine.defenseUpTurns = view.randomInt(3)+2;
							BattleEngine.attackBlocked=true;
						}
					}
				}
				break;
			case 8:
				// The instant down needs a companion target and 1 chance in (cr + 6); the break
				// leaves case 8 so the halving bite cannot follow.
				c = cr+6;
				if(tar != 0 && view.randomInt(c) == 0){
					view.message += actorName+"は"+tName+"の急所に"+"\n"
						+"噛み付いた！"+"\n"
						+tName+"はダウンしてしまった"+"\n";
					view.playerData[tar].stats[10] = 0;
					view.startPlayer(3);
					view.hitEffectTimer=12;
					BattleEngine.attackBlocked=true;
					break;
				}
				// Otherwise 1 in (cr + 4) halves the target's HP, unit 0 included; integer halving
				// takes a target at 1 HP to 0.
				c = cr+4;
				if(view.randomInt(c) == 0){
					view.message += actorName+"は"+tName+"に激しく"+"\n"
						+"噛み付いた！"+"\n"
						+tName+"のHPは半分になった！"+"\n";
					view.playerData[tar].stats[10] /= 2;
					view.startPlayer(3);
					view.hitEffectTimer=8;
					BattleEngine.attackBlocked=true;
				}
				break;

			case 9:
				// Cold breath fires two turns in three for 50 + 90 × tier + a roll below 100;
				// otherwise a companion target has 1 chance in (cr + 10) to get stats[37] 201 or
				// 202.
				if(view.randomInt(3) != 0){
					view.message += actorName+"は冷たい息を吐いた！"+"\n"
						+"全員がダメージを受けた！"+"\n";
					BattleEngine.battleResult = applyDamageToTargets(view, view.randomInt(100) + 50+90*(view.tier), lvIdx, BattleEngine.tempStats, 1);
					view.startPlayer(3);
					view.hitEffectTimer=8;
					BattleEngine.attackBlocked=true;
					
				} else {
					if(tar != 0){
						c = cr+10;
						if(view.randomInt(c) == 0){
							view.message += actorName+"は冷たい手で"+tName+"の"+"\n"
								+"顔をなでまわした！"+"\n"
								+tName+"は風邪をひいてしまった！"+"\n";
						
							view.playerData[tar].stats[37] = 201+view.randomInt(2);
							BattleEngine.attackBlocked=true;
						
						}
					}
				}
				break;
			case 10:
				BattleEngine.rangedAttack=true;
				// When loaded the shot adds a third; when not, the turn is spent reloading and
				// half the time the player takes item 123, or 124 with 1 chance in 5.
				if(BattleEngine.cannonLoaded) {
					view.message += actorName+"の八十センチ砲発射！"+"\n";
					BattleEngine.damage += BattleEngine.damage/3;
				} else {
					view.message += actorName + "は次の弾を装てん中です。"+"\n";
					BattleEngine.attackBlocked=true;
					if(view.randomInt(2) == 0){
						view.message += view.gameData.playerName+"「今のうちに機械の部品を\nちょろまかしてやれ！」"+"\n";
						working = 123;
						if(view.randomInt(5) == 0) working = 124;
						view.message += GameData2.itemNames[working]+"を１つ手に入れた！"+"\n";
						GameLogic.addItem(view, 0, working, 1);
					}
				}
				//発射と装てんを交互に繰り返す
				if(!BattleEngine.cannonLoaded) BattleEngine.cannonLoaded=true;
				else{ BattleEngine.cannonLoaded = false;}
				break;
			case 11:
				if(view.randomInt(4) == 0){
					// This steals a percentage of pools[0], with the factor (tier/4 + 1 +
					// roll) as the percent. For 5000 at level 8 with a roll of 3, the factor is 6
					// and 300 is taken.
					c = view.playerData[0].pools[0]*100*(view.tier/4+1+view.randomInt(8))/10000;
					// Small balances round down to 0, and the theft is then skipped with
					// attackBlocked left unset.
					if(c > 0){
						view.message += actorName+"は"+view.gameData.playerName+"のゴールドを"+"\n"+c+"G盗んだ！"+"\n";
						GameLogic.changeGold(view, -c);
						BattleEngine.attackBlocked=true;
					}
				} else {
					// A value of -1 in vars[27] means there is no unit to hypnotize; any other
					// value is used as the unit index.
					if(view.gameData.vars[27] != -1){
						if(view.randomInt(4) == 0){
							working = view.randomInt(5)+4;
							GameLogic.adjustMorale(view, view.gameData.vars[27], -working);
							// tName here comes from unitNames directly rather than getUnitName.
							tName = GameData2.unitNames[view.gameData.vars[27]];
							view.message += actorName+"は"+tName+"に"+"\n"+
								"催眠術をかけた！"+tName+"は、"+"\n"+view.gameData.playerName+"の浮気話を信じてしまった！"+"\n"+
								tName+"との友好度が"+working+"下がった。"+"\n";
							view.startPlayer(2);
							view.flashFrames=8;
							BattleEngine.attackBlocked=true;
						}
					}
				}
				break;
			case 12:
				// From tier 5, 1 in 5 heals a third of monsterMaxHp for this target and tier, with
				// no cap against the maximum.
				if(5 <= view.tier){
					if(view.randomInt(5) == 0){
						view.message += actorName+"は自分の体を炎で修復した！"+"\n"
							+actorName+"のダメージが回復した！"+"\n";
						view.enemyHp += GameData2.monsterMaxHp[view.battleTarget][view.tier]/3;
						view.startPlayer(2);
						view.flashFrames=8;
						BattleEngine.attackBlocked=true;
					}
				}
				break;
			case 13:
				// The sleep spell runs whenever the player is awake and the 1-in-5 roll fails, so
				// an awake player is put to sleep 4 times in 5 for 2 to 4 + tier/3 turns. While
				// sleep runs, the ice spell (40 + 100 × tier + roll) has 1 chance in 4.
				if(BattleEngine.sleepTurns > 0 || view.randomInt(5) == 0){
					if(view.randomInt(4) == 0){
						view.message += actorName+"はアイスゴンを唱えた！"+"\n" +
							"全員がダメージを受けた！"+"\n";
						dmg = 40+view.randomInt(50)+view.tier*100;
						BattleEngine.battleResult = applyDamageToTargets(view, dmg, lvIdx, BattleEngine.tempStats, 1);
						view.startPlayer(3);
						view.hitEffectTimer=8;
						BattleEngine.attackBlocked=true;
					}
				} else {
					view.message += actorName+"はネリホーを唱えた！"+"\n" +
						view.gameData.playerName+"は眠ってしまった！"+"\n";
					BattleEngine.attackBlocked=true;
					BattleEngine.sleepTurns=view.randomInt(3)+2+view.tier/3;
					view.startPlayer(2);
					view.flashFrames=8;
				}
				break;
			case 14:
				if(view.randomInt(7) == 0){
					view.message += actorName+"「戦いに敗れるとは、"+"\n"
										+"こういうことだー！」"+"\n"
								+actorName+"は自爆した！"+"\n"
								+view.gameData.playerName+"「これが戦争なのね…」"+"\n";
					// Self-destruct takes four times the pending damage from unit 0 but leaves it
					// at least 1 HP, then calls rollDrop, which sets battleResult to 1.
					view.playerData[0].stats[10] -= BattleEngine.damage*4;
					
					BattleEngine.damage = 0;
					rollDrop(view);
					if(view.playerData[0].stats[10] < 1){ view.playerData[0].stats[10] = 1;}
					BattleEngine.attackBlocked=true;
					view.startPlayer(3);
					view.hitEffectTimer=16;
					break;
				}
				// Without the self-destruct the monster only shouts one of four lines; damage is
				// unchanged.
				switch(view.randomInt(4)){
				case 0:
					{
						view.message += "「パロデラの道具屋は化け物か！？」"+"\n";
					}
					break;
				case 1:
					{
						view.message += "「さらにできるようになったな！」"+"\n";
					}
					break;
				case 2:
					{
						view.message += "「見せて貰おうか道具屋の力とやらを」"+"\n";
					}
					break;
				case 3:
					{
						view.message += "「勝利の栄光を私に！」"+"\n";
					}
					break;
				}
				
				break;
			case 15:
				c = cr+5;
				// Drain runs when a 1-in-4 roll hits, the target is unit 0, or the target is
				// already lockedTarget; then 1 in (cr + 5) adds the pending damage to enemyHp and
				// the attack still lands. Otherwise the companion is charmed into lockedTarget.
				if(view.randomInt(4)==0 || tar == 0 || BattleEngine.lockedTarget == tar){
					if(view.randomInt(c) == 0){
						view.message += actorName+"のエナジードレイン！"+"\n";
						view.enemyHp += BattleEngine.damage;
					}
				} else {
					view.message += actorName+"「うふふ。\nあたしと遊ばない？」"+"\n" +
						tName+"は魅了されてしまった！"+"\n";
					BattleEngine.lockedTarget = tar;
					BattleEngine.attackBlocked=true;
					view.startPlayer(2);
					view.flashFrames=8;
				}				
				break;
			case 16:
				if(view.randomInt(2) == 0){
					view.message += actorName+"は激しい炎を吐いた！"+"\n"
						+"全員がダメージを受けた！" +"\n";
					// Fire grows with tier squared: 12 × tier² + 100 + a roll below 100, so tier 5
					// gives 400 to 499.
					dmg = view.tier*view.tier*12+100+view.randomInt(100);
					BattleEngine.battleResult = applyDamageToTargets(view, dmg, lvIdx, BattleEngine.tempStats, 0);
					view.startPlayer(3);
					view.hitEffectTimer = 8;
					BattleEngine.attackBlocked=true;
				} else {
					if(view.randomInt(6)==0){
						view.message += actorName+"は毒のブレスを吐いた！"+"\n" +
							"全員がダメージを受けた！"+"\n"+"さらに"
							+view.gameData.playerName+"は毒を受けた！"+"\n";
						dmg = view.tier*150+100+view.randomInt(100);
						BattleEngine.battleResult = applyDamageToTargets(view, dmg, lvIdx, BattleEngine.tempStats, -1);
						view.startPlayer(3);
						view.hitEffectTimer = 8;
						BattleEngine.attackBlocked=true;
						// The poison breath (1 in 6 of the other half) also sets vars[25] to 1,
						// the same flag the poison shell of case 6 sets.
						view.gameData.vars[25]=1;
					}
				}
				break;
			case 17:
				// A knockout of unit 0 puts it to sleep for tier/5 + 1 turns when not already
				// asleep, and the break ends case 17 so the claw is skipped. If the roll hits but
				// unit 0 is asleep or the target is a companion, the claw check still follows.
				if(view.randomInt(cr+2) == 0){
					if(tar == 0){
						if(BattleEngine.sleepTurns == 0){
							BattleEngine.sleepTurns = view.tier / 5 + 1;
							view.message += actorName+"は"+view.gameData.playerName+"を殴りつけた！"+"\n"
							+view.gameData.playerName+"は気絶してしまった！"+"\n";
							break;
						}
					}
				}
				c = cr+4;
				if(view.randomInt(c) == 0){
					view.message += actorName+"の鋭い爪の一撃！"+"\n";
					BattleEngine.damage *= 2;
				}
				break;
			case 18:
				// Sync is raised only from below 100, and it is set to 400, so this cannot fire
				// again until enemyPower drops.
				if(BattleEngine.enemyPower < 100){
					if(view.randomInt(8) == 0){
						view.message = "「ウオオオオオオオーン！」"+"\n" +
							actorName+"は暴走した！"+"\n" +
							"シンクロ率400%です！"+"\n" +
							"能力が大幅に向上します！"+"\n";
						BattleEngine.attackBlocked=true;
						BattleEngine.enemyPower = 400;
					}
				}
				break;
			case 19:
				// Stomping breaks a random slot 0 item (skipped if pickRandomItem gives -1);
				// otherwise a companion target has 1 chance in (cr + 8) to get stats[37] 301 or
				// 302, which applyEffect case 78 clears.
				if(view.randomInt(5) == 0){
					working = GameLogic.pickRandomItem(view, 0);
					if(working != -1){
						view.message += actorName+"は"+view.gameData.playerName+"の荷物を"+"\n" +
								"踏み潰した！"+"\n" +view.gameData.playerName+"「やめろ商品は俺の全てだ！」"+"\n" +
								GameData2.itemNames[working]+"が１つ壊れてしまった！"+"\n";
						GameLogic.addItem(view, 0, working, -1);
						view.startPlayer(3);
						view.hitEffectTimer = 10;
						BattleEngine.attackBlocked = true;
					}
				} else {
					c = cr+8;
					if(tar != 0){
						if(0 == view.randomInt(c)){
							view.message += actorName+"は"+tName+"を殴りつけた！"+"\n"
							+tName+"は怪我をしてしまった！"+"\n";
							view.playerData[tar].stats[37] = 301+view.randomInt(2);
							view.startPlayer(3);
							view.hitEffectTimer=8;
							BattleEngine.attackBlocked=true;
						}
					}
				}
				break;
			case 20:
				if(view.randomInt(3) == 0){
					view.message += actorName+"は地獄の炎を巻き起こす！"+"\n" +
						"全員がダメージを受けた！"+"\n";
					dmg = view.tier*200+100+view.randomInt(100);
					BattleEngine.battleResult = applyDamageToTargets(view, dmg, lvIdx, BattleEngine.tempStats, 0);
					view.startPlayer(3);
					view.hitEffectTimer = 8;
					BattleEngine.attackBlocked = true;
					// After a fire hit, half the time 1 to 3 of item 164 in slot 0 burn, never
					// more than held: holding 2 with a roll of 3 loses 2.
					working = GameLogic.getItemCount(view, 0, 164);
					if(working > 0){
						if(view.randomInt(2) == 0){
							c = view.randomInt(3) + 1;
							if(c > working) {c = working;}
							GameLogic.addItem(view, 0, 164, -c);
							view.message += view.gameData.playerName+"の"+GameData2.itemNames[164]+"が、"+"\n" +
								"" +c+"個燃えてなくなってしまった！"+"\n";
						}
					}
				}
				break;
			case 21:
				// Ink (1 in 3 while none runs) lasts 2 to 4 turns and ends the case; otherwise a
				// companion target has 1 chance in (cr + 5) to get stats[37] 101 or 102.
				if(BattleEngine.inkTurns <= 0){
					if(view.randomInt(3) == 0){
						view.message += actorName+"はスミを吐いた！"+"\n"
							+"イカスミで、前が良く見えなくなった！"+"\n";
						BattleEngine.inkTurns = view.randomInt(3) + 2;
						BattleEngine.attackBlocked = true;
						break;
					}
				}
				if(tar != 0){
					c = cr+5;
					if(view.randomInt(c) == 0){
						view.message += actorName+"は甘い息を吐いた！"+"\n"
							+tName+"は酔っ払ってしまった！"+"\n";
						view.playerData[tar].stats[37] = 101+view.randomInt(2);
						BattleEngine.attackBlocked = true;
					}
				}
				break;
			case 22:
				// Half of turns the monster flees, and escaped makes grantBattleExp grant nothing.
				// Otherwise 1 in 5 a lightning strike hits all for 100 + 200 × tier + a roll below
				// 100.
				if(view.randomInt(2) == 0){
					view.message += actorName+"は逃げ出した！"+"\n";
					BattleEngine.attackBlocked=true;
					BattleEngine.escaped = true;
					BattleEngine.battleResult=1;
				} else {
					if(view.randomInt(5) == 0){
						view.message += actorName+"はとどろく稲妻を発した！"+"\n"
							+"全員がダメージを受けた！"+"\n";
					dmg = view.tier*200+100+view.randomInt(100);
						BattleEngine.battleResult = applyDamageToTargets(view, dmg, lvIdx, BattleEngine.tempStats, 2);
						view.startPlayer(3);
						view.hitEffectTimer = 8;
						BattleEngine.attackBlocked=true;
					}
				}
				break;
			case 23:
				// comboState 0 becomes 1 half the time at the cost of this turn's hit; state 2
				// doubles the hit half the time. Nothing in these methods moves it from 1 to 2.
				if(BattleEngine.comboState == 0){
					if(view.randomInt(2) == 0){
						view.message += "「ミ…ミンナノウラミッ！」"+"\n"+
							actorName+"は興奮した！"+"\n" +
							"動きのキレが増した！"+"\n";
						BattleEngine.comboState = 1;
						BattleEngine.attackBlocked=true;
						break;
					}
				}
				if(BattleEngine.comboState == 2){
					if(view.randomInt(2) == 0){
						view.message += "「ホウチョウ！ホウチョウ！」"+"\n";
						BattleEngine.damage *= 2;
					}
				}
				break;
			case 25:
				if(BattleEngine.sleepTurns > 0 || view.randomInt(3) != 0){
					if(view.randomInt(3) == 0){
						view.message += actorName+"「火炎ストーム！」"+"\n" +
							"全員が激しい炎のダメージを受けた！"+"\n";
						// Damage grows 300 per step of vars[106] and is capped at 4000. For
						// example, vars[106] = 10 gives 3200 plus the roll.
						dmg = view.randomInt(100)+200+view.gameData.vars[106]*300;
						if(dmg > 4000) dmg = 4000;
						BattleEngine.battleResult = applyDamageToTargets(view, dmg, lvIdx, BattleEngine.tempStats, 0);
						view.startPlayer(3);
						view.hitEffectTimer = 10;
						BattleEngine.attackBlocked = true;
					}
				} else {
					view.message += actorName+"「サイゴ・バインド！」"+"\n" +
						"全員が炎のダメージを受けた！"+"\n" + "さらに" +
						view.gameData.playerName+"は気絶してしまった！"+"\n";
					BattleEngine.sleepTurns = view.randomInt(2)+1;
					// This branch grows more slowly, 200 per step of vars[106], with a lower cap
					// of 3000.
					dmg = view.randomInt(50)+150+view.gameData.vars[106]*200;
					if(dmg > 3000) dmg = 3000;
					BattleEngine.battleResult = applyDamageToTargets(view, dmg, lvIdx, BattleEngine.tempStats, 0);
					view.startPlayer(3);
					view.hitEffectTimer = 8;
					BattleEngine.attackBlocked=true;
				}
				break;
			case 26:
				if(view.randomInt(3) == 0){
					view.message += actorName+"「ぶちかましてやるぜ！」"+"\n" +
						actorName+"は暴れ狂った！"+"\n" +
						"全員にダメージ！"+"\n";
					// The rampage hits all for 100 + 300 × vars[107] + a roll below 200, capped at
					// 5000, then breaks a random slot 0 item if there is one.
					dmg = view.randomInt(200)+100+view.gameData.vars[107]*300;
					if(dmg > 5000) dmg = 5000;
					BattleEngine.battleResult = applyDamageToTargets(view, dmg, lvIdx, BattleEngine.tempStats, -1);
					view.startPlayer(3);
					view.hitEffectTimer = 16;
					BattleEngine.attackBlocked = true;
					working = GameLogic.pickRandomItem(view, 0);
					if(working != -1){
					view.message += "さらに"+GameData2.itemNames[working]+"が１つ"+"\n" +
									"壊れてしまった！"+"\n";
						GameLogic.addItem(view, 0, working, -1);
					}
				} else {
					// The roar sets damageModifier 1 only when it is 0, 1 chance in 3 on
					// non-rampage turns.
					if(BattleEngine.damageModifier == 0 && view.randomInt(3) == 0){
						view.message += actorName+"「燃えてきたぜーっ！」"+"\n" +
							actorName+"は雄たけびをあげた！"+"\n" +
							actorName+"の攻撃力が上がった！"+"\n";
						BattleEngine.damageModifier = 1;
						BattleEngine.attackBlocked = true;
					}
				}
				break;
			case 27:
				// A roll of 6: 0 adds half, 1 doubles, 2 knocks out unit 0 for 1 or 2 turns when
				// it is the target, and 3 to 5 do nothing.
				switch(view.randomInt(6)){
				case 0:
					working = BattleEngine.damage/2;
					view.message += actorName+"「巻き撃ち！」"+"\n";
					BattleEngine.damage += working;
					break;
				case 1:
					view.message += actorName+"「二段斬り！」"+"\n";
					BattleEngine.damage *= 2;
					break;
				case 2:
					if(tar == 0){
						view.message += actorName+"「みねうち！」"+"\n" +
							view.gameData.playerName+"は気絶した！"+"\n";
						BattleEngine.sleepTurns = view.randomInt(2) + 1;
					}
					break;
				}
				break;
			case 28:
				if(view.randomInt(2) == 0){
					ambushAttack(view, actorName);
				}
				break;
			case 29:
				// Two turns in three try to charm a companion not already in lockedTarget; the
				// third turn is lightning on all for 150 + 200 × vars[110] + a roll below 50,
				// capped at 3500.
				if(view.randomInt(3) != 0){
					if(tar != 0){
						if(BattleEngine.lockedTarget != tar){
							view.message += actorName+"「あなた、私の下僕よ！"+"\n" +
									"必殺！テンプテッド！」"+"\n"+
								tName+"は魅了されてしまった！"+"\n";
								BattleEngine.lockedTarget = tar;
								BattleEngine.attackBlocked = true;
								view.startPlayer(2);
								view.flashFrames=8;
						}
					}
				} else {
					view.message += actorName+"は稲妻を招き寄せた！"+"\n" +
						"全員がダメージを受けた！"+"\n";
					dmg = view.gameData.vars[110]*200+150+view.randomInt(50);
					if(dmg > 3500) dmg = 3500;
					BattleEngine.battleResult = applyDamageToTargets(view, dmg, lvIdx, BattleEngine.tempStats, 2);
					view.startPlayer(3);
					view.hitEffectTimer = 10;
					BattleEngine.attackBlocked = true;
				}
				break;
			case 30:
				// inputLocked limits the instant knockdown to one use until the flag is cleared,
				// and only a unit with stats[10] above 0 is hit.
				if(!BattleEngine.inputLocked && tar!=0){
					if(view.playerData[tar].stats[10] > 0){
						view.message = "「私の技は見切ることは不可能。\n"+
								"受けた者は必ず死ぬのだからな。\n"+
								"食らえ！ライブスチール！」\n"+
								GameLogic.getUnitName(view, tar)+"は一瞬でダウンした！"+"\n";
						
							view.playerData[tar].stats[10] = 0;
							view.startPlayer(2);
							view.hitEffectTimer =   10;
							BattleEngine.inputLocked = true;
							BattleEngine.attackBlocked=true;
						
					}
				}
				break;
			case 31:
				// A roll of 11: 0 to 5 pick the listed moves and 6 to 10 (5 in 11) fall to the
				// magic seal, which acts only when no seal runs.
				switch(view.randomInt(9+2)){
				case 0:
					view.message += "「サイゴ・バインド！」"+"\n" +
						"全員が炎のダメージを受けた！"+"\n" + "さらに" +
						view.gameData.playerName+"は気絶してしまった！"+"\n";
					BattleEngine.sleepTurns = view.randomInt(2) + 1;
					dmg = view.randomInt(100) + 200;
					BattleEngine.battleResult = applyDamageToTargets(view, dmg, lvIdx, BattleEngine.tempStats, 0);
					view.startPlayer(3);
					view.hitEffectTimer = 8;
					BattleEngine.attackBlocked = true;
					break;
				case 1:
					view.message += "「二段斬り！」"+"\n";
					BattleEngine.damage *= 2;
					break;
				case 2:
					// This replaces message and spends the turn with no other effect.
					view.message = actorName+"「食らえ！ライブスチール！」"+"\n" +
						view.gameData.playerName+"「見切った！商人に同じ手は\n二度通用せんよ！」" +"\n" +
						actorName+"「なん…だと…」"+"\n" +
						"ライブスチールは見切られました。"+"\n";
					BattleEngine.attackBlocked=true;
					break;
				case 3:
					ambushAttack(view, actorName);
					break;
				case 4:
					view.message += actorName+"は稲妻を招き寄せた！"+"\n" +
						"全員がダメージを受けた！"+"\n";
					dmg = view.randomInt(100)+150;
					BattleEngine.battleResult = applyDamageToTargets(view, dmg, lvIdx, BattleEngine.tempStats, 2);
					view.startPlayer(3);
					view.hitEffectTimer = 10;
					BattleEngine.attackBlocked = true;
					break;
				case 5:
					view.message += "「ぶちかましだっ！！」"+"\n"+
						actorName+"は暴れ狂った！全員にダメージ！"+"\n";
					dmg = view.randomInt(200)+100;
					BattleEngine.battleResult = applyDamageToTargets(view, dmg, lvIdx, BattleEngine.tempStats, -1);
					view.startPlayer(3);
					view.hitEffectTimer = 16;
					BattleEngine.attackBlocked = true;
					working = GameLogic.pickRandomItem(view, 0);
					if(working != -1){
					view.message += "さらに"+GameData2.itemNames[working]+"が１つ"+"\n" +
									"壊れてしまった！"+"\n";
						GameLogic.addItem(view, 0, working, -1);
					}
					break;
				default:
					if(BattleEngine.magicSealTurns <= 0){
						view.message += "「真の英傑に、おまえたちの魔法などは\n通用しない！」"+"\n"+
							actorName+"は"+view.gameData.playerName+"たちの魔法を\n封印した！"+"\n";
						view.startPlayer(2);
						view.flashFrames=8;
						BattleEngine.magicSealTurns = view.randomInt(3)+2;
						BattleEngine.attackBlocked = true;
					}
					break;
				}
				break;
			case 32:
				// Below half of monsterMaxHp[target][0], 1 in 3 restores enemyHp to that full
				// value; retreatFlag then keeps the heal from repeating, and the break skips the
				// attacks.
				if(BattleEngine.retreatFlag == false && view.enemyHp<GameData2.monsterMaxHp[view.battleTarget][0]/2){
					if(0 == view.randomInt(3)){
						view.message += actorName+"は叫んだ！"+"\n" +
							"「まんたーんドリンクっ！」"+"\n" +
							actorName+"のダメージが回復した！"+"\n";
						view.enemyHp = GameData2.monsterMaxHp[view.battleTarget][0];
						view.startPlayer(2);
						view.flashFrames=8;
						
						BattleEngine.attackBlocked=true;
						BattleEngine.retreatFlag=true;
						break;
					}
				}
				if(view.randomInt(3) == 0){
					view.message += "「テットファイヤー！がががっ！」"+"\n" +
						"全員が激しい炎のダメージを受けた！"+"\n";
					// Fire is 600 + 200 × vars[13] + a roll below 200, capped at 8000; the slash
					// fallback (1 in 5) is 800 + 200 × vars[13] + a roll, capped at 6000 and with
					// no armor element.
					dmg = view.randomInt(200)+600+view.gameData.vars[13]*200;
					if(dmg > 8000) dmg = 8000;
					BattleEngine.battleResult = applyDamageToTargets(view, dmg, lvIdx, BattleEngine.tempStats, 0);
					view.startPlayer(3);
					view.hitEffectTimer = 10;
					BattleEngine.attackBlocked = true;
				} else {
					if(view.randomInt(5) == 0){
						view.message += actorName+"は叫んだ！"+"\n" +
							"「モヒカンスラッシュ！」"+"\n" +
							"全員がダメージを受けた！"+"\n";
						dmg = view.randomInt(200)+800+view.gameData.vars[13]*200;
						if(dmg > 6000) dmg = 6000;
						BattleEngine.battleResult = applyDamageToTargets(view, dmg, lvIdx, BattleEngine.tempStats, -1);
						view.startPlayer(3);
						view.hitEffectTimer = 16;
						BattleEngine.attackBlocked = true;
					}
				}
				break;
			case 33:
				// Four equal outcomes: a group hit of 200 + 200 × vars[112] + a roll with no cap,
				// the target set to 1 HP, a heal of a quarter of monsterMaxHp[target][0] with no
				// cap, or half again on the hit.
				switch(view.randomInt(4)){
				case 0:
					view.message += "「王者百烈拳！アータタタタタ！」"+"\n"+
						"全員がダメージを受けた！"+"\n";
					dmg = view.randomInt(200)+200+view.gameData.vars[112]*200;
					BattleEngine.battleResult = applyDamageToTargets(view, dmg, lvIdx, BattleEngine.tempStats, -1);
					view.startPlayer(3);
					view.hitEffectTimer = 8;
					BattleEngine.attackBlocked = true;
					break;
				case 1:
					view.message += "「王者残骸拳！お前のHPはあと1よ！」"+"\n"+
						tName+"のHPが1になった！"+"\n";
					view.playerData[tar].stats[10] = 1;
					view.startPlayer(3);
					view.hitEffectTimer = 8;
					BattleEngine.attackBlocked = true;
					break;
				case 2:
					view.message += "「王者真拳奥義・無双転生！」"+"\n"+
						actorName+"の体はオーラにつつまれた！"+"\n" +
						actorName+"のダメージが回復した！"+"\n";
					view.enemyHp += (GameData2.monsterMaxHp[view.battleTarget][0]/4);
					view.startPlayer(2);
					view.flashFrames=8;
					BattleEngine.attackBlocked = true;
					break;
				case 3:
					view.message += "「王者羅漢撃！ハハハかわせるか！」"+"\n";
					BattleEngine.damage += BattleEngine.damage/2;
					break;
				}
				break;
			case 34:
				// The spell needs 1 in 3, a companion target and stats[10] above 0; half the time
				// it downs the target and half it fails. Both replace message and spend the turn.
				if(view.randomInt(3)==0 && tar!=0 && view.playerData[tar].stats[10]>0){
					if(view.randomInt(2) == 0){
						view.message = "「我が即死魔法をくらえ！\n"+
							"…効いたか？効いた！やった！\n"+
							"完成したぞワハハハ！」\n"+
							GameLogic.getUnitName(view, tar)+"は一瞬でダウンした！"+"\n";
						view.playerData[tar].stats[10] = 0;
						view.startPlayer(2);
						view.flashFrames = 8;
					} else {
						view.message = "「我が即死魔法をくらえ！\n"+
							"…効いたか？…失敗か…\n"+
							"なぜ安定しないのだ！」\n"+
							"即死魔法は失敗しました。";
					}
					BattleEngine.attackBlocked=true;
				}		
				break;
			}
			break;
		}
	}


/**
 * 戦闘関連ロジック
 * 奇襲、ドロップ、イベントシナリオ、ターゲット選択
 */

    /* ── 奇襲 (奇襲攻撃) ──────────────────────────────────── */

    public static void ambushAttack(GameView state, String s1) {
        // Starts at a random turnOrder index and walks forward, wrapping to 0, for at most
        // turnOrder.length steps. The first entry that is the companion in vars[20] or vars[27],
        // or unit 29, and still has HP is hit. If none is found, flag stays false and nothing
        // changes.
        int i = state.randomInt(BattleEngine.turnOrder.length);
        boolean flag = false;
        int j = 0;
        int k = -1;
        int l = -1;
        do {
            if (j >= BattleEngine.turnOrder.length)
                break;
            l = BattleEngine.turnOrder[i];
            if (l != -1 && (l == state.gameData.vars[20] || l == state.gameData.vars[27] || l == 29) && state.playerData[l].stats[10] > 0) {
                flag = true;
                break;
            }
            i++;
            if (i >= BattleEngine.turnOrder.length)
                i = 0;
            j++;
        } while (true);
        if (flag) {
            state.message = (new StringBuilder()).append(state.message).append(s1).append("\u300C\u304A\u524D\u306F\u4FFA\u306E\u3042\u3084\u3064\u308A\u4EBA\u5F62\u3088\u300D\n").toString();
            // k is unit 0's stats[12] plus the effect of its stats[14] item, minus the effects of
            // its stats[15] and stats[16] items, plus a roll below 10, floored at 1. Example: 50 +
            // 20 − (10 + 5) + 3 = 58.
            k = (state.playerData[0].stats[12] + GameLogic.getItemEffect(state, state.playerData[0].stats[14])) - (GameLogic.getItemEffect(state, state.playerData[0].stats[15]) + GameLogic.getItemEffect(state, state.playerData[0].stats[16])) + state.randomInt(10);
            if (k < 1)
                k = 1;
            String s2 = GameLogic.getUnitName(state, l);
            state.message = (new StringBuilder()).append(state.message).append(state.gameData.playerName).append("\u306F\u3042\u3084\u3064\u3089\u308C\u3066\u3057\u307E\u3063\u305F\uFF01\n").append(s2).append("\u306B").append(k).append("\u306E\u30C0\u30E1\u30FC\u30B8\u3092\u4E0E\u3048\u305F\uFF01\n").toString();
            state.playerData[l].stats[10] -= k;
            if (state.playerData[l].stats[10] <= 0) {
                state.message = (new StringBuilder()).append(state.message).append(s2).append("\u306F\u5012\u308C\u305F\uFF01\n").toString();
                state.playerData[l].stats[10] = 0;
                state.message = (new StringBuilder()).append(state.message).append(s2).append("\u3068\u306E\u53CB\u597D\u5EA6\u304C2\u4E0B\u304C\u3063\u305F\u3002\n").toString();
                // A knockout clamps HP to 0 and lowers that unit's morale by 2.
                GameLogic.adjustMorale(state, l, -2);
            }
            state.startPlayer(3);
            state.hitEffectTimer = 8;
            BattleEngine.attackBlocked = true;
        }
    }

    /* ── スキルカウンタ進行 ─────────────────────────────── */

    private static void advanceSkillCounter(GameView state, int i, int j) {
        // j 0 advances stats[32], the counter chooseSpecialAttack gates on, and any other j
        // advances stats[33], used by planItemAttack; each counter stops at 800.
        if (j == 0) {
            if (state.playerData[i].stats[32] < 800) {
                // newSpell is set when the increment lands on a multiple of 100 that
                // isExpMilestone accepts for that counter; 399 to 400 counts for stats[32] but not
                // for stats[33].
                if (++state.playerData[i].stats[32] % 100 == 0 && isExpMilestone(state, state.playerData[i].stats[32], false)) {
                    state.newSpell = i;
                }
            }
        } else if (state.playerData[i].stats[33] < 800) {
            if (++state.playerData[i].stats[33] % 100 == 0 && isExpMilestone(state, state.playerData[i].stats[33], true)) {
                state.newSpell = i;
            }
        }
    }

    public static boolean isExpMilestone(GameView state, int i, boolean flag) {
        boolean milestone = false;
        // i is rounded down to a hundred, so 450 is checked as 400. With flag false the marks are
        // 100, 200, 300, 400, 600 and 800; with flag true 100, 200, 300, 500, 600 and 800. 700 is
        // in neither.
        int j = i / 100 * 100;
        if (!flag) {
            if (j == 100 || j == 200 || j == 300 || j == 400 || j == 600 || j == 800)
                milestone = true;
        } else if (j == 100 || j == 200 || j == 300 || j == 500 || j == 600 || j == 800)
            milestone = true;
        return milestone;
    }

    /* ── ドロップ ──────────────────────────────────────── */

    /**
     * ドロップ判定
     * 敵一体ごとに固有のドロップテーブルがあり、確率で装備/アイテムを付与
     */
    public static void rollDrop(GameView state) {
        // battleResult is set even with no target. In that case selectedItem and quantity are left
        // as they were.
        BattleEngine.battleResult = 1;
        if (state.battleTarget != -1) {
            // rollMonsterDrop also sets fastMode, true when one of its rare rolls replaced the
            // table drop.
            state.selectedItem = rollMonsterDrop(state, state.battleTarget);
            state.quantity = 1;
        }
    }

    private static int rollMonsterDrop(GameView state, int mons) {
        BattleEngine.fastMode = false;
        int lp;
        // dropType starts at the table entry. The per-monster switch may swap it for a rare item
        // (fastMode true) or a common substitute; the generic rare rolls at the end only run while
        // it still equals the table entry, so any substitute, 194 included, skips them.
        int dropType = GameData2.monsterDrops[mons];

        // ドロップチェック (Lucky率アップ)
        lp = 0;
        // lp is 0, 32 or 64 and shrinks the dice: 1 in 128 becomes 1 in 96 or 1 in 64.
        if (state.gameData.vars[75] > 0) lp += 32;
        if (state.gameData.vars[70] > 0) lp += 32;

        switch (mons)
        {
            case (int)0x00:
                // Each case rolls against its own bound, and randomInt is drawn only when the tier
                // test before it passes. Monsters 24 and up fall to default and keep their table
                // entry.
                if ( (state.tier > 1) && (state.randomInt(128 - lp) == 0))
                {
                    dropType = 57;
                    BattleEngine.fastMode = true;
                }
                break;

            case (int)0x01:
                if ( (state.tier > 1) && (state.randomInt(128 - lp) == 0))
                {
                    dropType = 58;
                    BattleEngine.fastMode = true;
                }
                break;

            case (int)0x02:
                if (state.randomInt(128 - lp) == 0)
                {
                    dropType = 93;
                    BattleEngine.fastMode = true;
                }
                break;

            case (int)0x03:
                if (state.randomInt(128 - lp) == 0)
                {
                    dropType = 15;
                    BattleEngine.fastMode = true;
                }
                break;

            case (int)0x04:
                if (state.randomInt(128 - lp) == 0)
                {
                    dropType = 59;
                    BattleEngine.fastMode = true;
                }
                else
                {
                    // On a failed rare roll these monsters still swap in 194 half the time.
                    if (state.randomInt(2) == 0) dropType = 194;
                }
                break;

            case (int)0x05:
                if (state.randomInt(128 - lp) == 0)
                {
                    dropType = 60;
                    BattleEngine.fastMode = true;
                }
                else
                {
                    if (state.randomInt(2) == 0) dropType = 194;
                }
                break;

            case (int)0x06:
                // The bound shrinks with tier. At tier 10 and lp 32 this is
                // randomInt(128), a 1-in-128 chance.
                if ( (state.tier > 4) && (state.randomInt(180 - state.tier * 2 - lp) == 0))
                {
                    dropType = 52;
                    BattleEngine.fastMode = true;
                }
                break;

            case (int)0x07:
                if ( (state.tier > 1) && (state.randomInt(128 - lp) == 0))
                {
                    dropType = 68;
                    BattleEngine.fastMode = true;
                }
                break;

            case (int)0x08:
                if ( (state.tier > 0) && (state.randomInt(128 - lp) == 0))
                {
                    dropType = 61;
                    BattleEngine.fastMode = true;
                }
                else
                {
                    if (state.randomInt(2) == 0) dropType = 194;
                }
                break;

            case (int)0x09:
                if ( (state.tier > 1) && (state.randomInt(128 - lp) == 0))
                {
                    dropType = 62;
                    BattleEngine.fastMode = true;
                }
                break;

            case (int)0x0a:
                // Drop 53 appears only above tier 9; at tier 10 and lp 0 the bound is 180.
                if ( (state.tier > 9) && (state.randomInt(200 - state.tier * 2 - lp) == 0))
                {
                    dropType = 53;
                    BattleEngine.fastMode = true;
                }
                break;

            case (int)0xb:
                // From tier 3, 267 drops 1 time in (96 − lp).
                if ( (state.tier > 2) && (state.randomInt(96 - lp) == 0))
                {
                    dropType = 267;
                    BattleEngine.fastMode = true;
                }
                break;

            case (int)0xc:
                // If the first roll fails, a second independent roll follows, and then a 50%
                // fallback. At tier 5 and lp 64 the bounds are 89 and 38.
                if (state.randomInt(120 - state.tier * 3 - lp / 4) == 0)
                {
                    dropType = 263;
                    BattleEngine.fastMode = true;
                }
                else if (state.randomInt(64 - state.tier * 2 - lp / 4) == 0)
                {
                    dropType = 174;
                    BattleEngine.fastMode = true;
                }
                else if (state.randomInt(2) == 0) dropType = 194;
                break;

            case (int)0xd:
                // From tier 1 the bound is 40 − lp/2, which falls from 40 to 8 at lp 64.
                if ( (state.tier > 0) && (state.randomInt(40 - lp / 2) == 0))
                {
                    dropType = 264;
                    BattleEngine.fastMode = true;
                }
                break;

            case (int)0xe:
                if ( (state.tier > 2) && (state.randomInt(120 - state.tier * 3 - lp / 2) == 0))
                {
                    dropType = 181;
                    BattleEngine.fastMode = true;
                }
                break;

            case (int)0xf:
                if ( (state.tier > 4) && (state.randomInt(160 - state.tier * 3 - lp / 2) == 0))
                {
                    dropType = 180;
                    BattleEngine.fastMode = true;
                }
                else if (state.randomInt(3) == 0) dropType = 179;
                break;

            case (int)0x10:
                // lp / 16 is 0, 2 or 4. At tier 9 and lp 64 the bound is 20 - 4 - 3 = 13.
                if (state.randomInt(20 - lp / 16 - state.tier / 3) == 0)
                {
                    dropType = 231;
                    BattleEngine.fastMode = true;
                }
                else if ((state.randomInt(3) == 0) || (state.tier > 10))
                {
                    dropType = 128;
                }
                break;

            case (int)0x11:
                if ( (state.tier > 0) && (state.randomInt(96 - lp / 2) == 0))
                {
                    dropType = 242;
                    BattleEngine.fastMode = true;
                }
                else if (state.randomInt(2) == 0) dropType = 194;
                break;

            case (int)0x12:
                if ( (state.tier > 5) && (state.randomInt(160 - state.tier * 3 - lp / 2) == 0))
                {
                    dropType = 33;
                    BattleEngine.fastMode = true;
                }
                break;

            case (int)0x13:
                if ( (state.tier > 5) && (state.randomInt(140 - state.tier * 3 - lp / 2) == 0))
                {
                    dropType = 34;
                    BattleEngine.fastMode = true;
                }
                break;

            case (int)0x14:
                // 条件を満たし未所持なら確定ドロップ
                if ((state.gameData.vars[31] == 22) && (GameLogic.getItemCount(state, 0, 292) <= 0))
                {
                    // The guaranteed drop skips the tier roll through the break.
                    dropType = 292;
                    BattleEngine.fastMode = true;
                    break;
                }
                if ( (state.tier > 5) && (state.randomInt(200 - state.tier * 3 - lp) == 0))
                {
                    dropType = 114;
                    BattleEngine.fastMode = true;
                }
                break;

            case (int)0x15:
                if ( (state.tier > 5) && (state.randomInt(200 - state.tier * 3 - lp) == 0))
                {
                    dropType = 115;
                    BattleEngine.fastMode = true;
                }
                break;

            case (int)0x16:
                if ( (state.tier > 4) && (state.randomInt(180 - state.tier * 3 - lp) == 0))
                {
                    dropType = 136;
                    BattleEngine.fastMode = true;
                }
                break;

            case (int)0x17:
                if ( (state.tier > 9) && (state.randomInt(240 - state.tier - lp) == 0))
                {
                    dropType = 39;
                    BattleEngine.fastMode = true;
                }
                break;

            default:
                break;
        }

        // 通常ドロップ
        if ( (dropType == GameData2.monsterDrops[mons]) && (state.tier > 0))
        {
            // tier 19 gets its own roll first. When it succeeds, the others are not tried.
            if ((state.tier == 19) && (state.randomInt(24 - lp / 10) == 0))
                { dropType = 143; BattleEngine.fastMode = true; }
            else if ((state.tier > 1) && (state.randomInt(120 - state.tier * 3 - lp / 2) == 0))
                { dropType = 273; BattleEngine.fastMode = true; }
            else if (state.randomInt(48 - state.tier - lp / 8) == 0)
                { dropType = 182; BattleEngine.fastMode = true; }
            else if (state.randomInt(48 - state.tier - lp / 8) == 0)
                { dropType = 183; BattleEngine.fastMode = true; }
        }

        // At tier 10 and lp 0 the generic rolls above are 1 in 90 for 273 and 1 in 38 each for 182
        // and 183, tried in that order until one hits.
        return (dropType);
    }

    /* ── イベントシナリオ ──────────────────────────────── */

    /**
     * 大鎌を奪われるイベントシナリオ再生
     */
    public static void playDemonScene(GameView state) {

        // Each step loads a portrait, sets message and waits in pauseForMessage before the next;
        // changeScene(101) is called once, after the first message is set.
        GameUtil.reloadImage(state, GameLogic.getItemImage(state, GameData2.unitSprites[38], 38), 0);
        state.message = (new StringBuilder()).append(GameData2.unitNames[38]).append("\u300C\u9699\u3042\u308A\uFF01\u3082\u3089\u3063\u305F\u3063\uFF01\u300D\n").append(GameData2.unitNames[16]).append("\u300C\uFF01\uFF1F\u4F55\u3059\u308B\u306E\u3088\uFF01\n\u79C1\u306E\u5927\u938C\u3092\u8FD4\u3057\u3066\u3088\u3063\uFF01\u300D\n").append(state.gameData.playerName).append("\u300C\u304A\u304A\u3063\uFF01\u3084\u3063\u305F\u304B\uFF01\u300D\n").append(GameData2.unitNames[38]).append("\u300C\u5927\u938C\u30B2\u30C3\u30C8\u3060\u305C\uFF01\u3067\u3054\u3056\u308B\u300D").toString();
        state.changeScene(101);
        StoryEvents.pauseForMessage(state);
        GameUtil.reloadImage(state, 50, 0);

        state.message = "\u30C7\u30FC\u30E2\u30F3\u300C\u3055\u3089\u306B\u9699\u3042\u308A\uFF01\u30B1\u30B1\u30B1\u30C3\uFF01\u300D\n" + GameData2.unitNames[38] + "\u306F\u7A81\u7136\u73FE\u308F\u308C\u305F\u30C7\u30FC\u30E2\u30F3\u306B\n\u5927\u938C\u3092\u596A\u308F\u308C\u3066\u3057\u307E\u3063\u305F\uFF01\n" + state.gameData.playerName + "\u300C\u3042\u3063\uFF01\u4F55\u3057\u3084\u304C\u308B\u3066\u3081\u3048\uFF01\u300D\n" + GameData2.unitNames[38] + "\u300C\u3046\u3001\u3046\u304B\u3064\u3067\u3054\u3056\u3063\u305F\u2026\u300D";
        StoryEvents.pauseForMessage(state);

        state.message = "\u30C7\u30FC\u30E2\u30F3\u300C\u3053\u308C\u306F\u5143\u3005\u306F\u30B4\u30EB\u30D9\u30B9\u69D8\u306E\n\u3082\u306E\u3060\uFF01\u30B4\u30EB\u3079\u30B9\u69D8\u306B\u304A\u8FD4\u3057\u3059\u308B\uFF01\u300D\n\u30C7\u30FC\u30E2\u30F3\u306F\u5927\u938C\u3092\u6301\u3063\u3066\u98DB\u3073\u53BB\u3063\u305F\u3002\n" + state.gameData.playerName + "\u300C\u30B4\u30EB\u30D9\u30B9\u3068\u8A00\u3048\u3070\u2026\n" + GameData2.countryNames[3] + "\u306E\u738B\u304B\u2026\u4E00\u4F53\uFF1F\u300D";
        StoryEvents.pauseForMessage(state);

        GameUtil.reloadImage(state, GameLogic.getItemImage(state, GameData2.unitSprites[16], 16), 0);
        state.message = (new StringBuilder()).append(GameData2.unitNames[16]).append("\u300C\u2026\u3042\u3044\u3064\u306E\u8A00\u3046\u901A\u308A\u3055\u3002\n\u3042\u306E\u938C\u306F\u79C1\u304C").append(GameData2.countryNames[3]).append("\u306B\n\u5FCD\u3073\u8FBC\u3093\u3067\u76D7\u3093\u3060\u3082\u306E\u306A\u306E\u3055\u3002\n").append("\u3042\u308C\u304C\u306A\u3044\u3068\u3001\u79C1\u306F\u30C0\u30E1\u306A\u3093\u3060\u2026\n\u3082\u3046\u5C06\u8ECD\u306F\u8F9E\u3081\u308B\u3088\u300D").toString();
        StoryEvents.pauseForMessage(state);

        state.message = (new StringBuilder()).append(state.gameData.playerName).append("\u300C\u305D\u3093\u306A\u2026\u305F\u3060\u6B66\u5668\u304C\u4E00\u3064\n\u7121\u304F\u306A\u3063\u305F\u3060\u3051\u3058\u3083\u306A\u3044\u304B\uFF01\u300D\n").append(GameData2.unitNames[16]).append("\u300C\u3075\u3063\u2026\u3042\u3093\u305F\u6575\u306A\u306E\u306B\u3001\n\u9762\u767D\u3044\u5974\u3060\u306A\u3002\u3067\u3082\u79C1\u306F\u3042\u308C\u3058\u3083\u306A\u3044\u3068\n\u6226\u3046\u6C17\u304C\u8D77\u304D\u306A\u3044\u3093\u3060\u3002\u3058\u3083\u3055\u3088\u306A\u3089\u300D").toString();
        StoryEvents.pauseForMessage(state);

        GameUtil.reloadImage(state, GameLogic.getItemImage(state, GameData2.unitSprites[38], 38), 0);
        state.message = (new StringBuilder()).append(GameData2.unitNames[16]).append("\u306F\u5C06\u8ECD\u3067\u306F\u306A\u304F\u306A\u308A\u307E\u3057\u305F\u3002\n").append(GameData2.unitNames[38]).append("\u300C\u6226\u3044\u306B\u751F\u304D\u308B\u8005\u306B\u3068\u3063\u3066\u3001\n\u624B\u306B\u306A\u3058\u3093\u3060\u6B66\u5668\u306F\u4F53\u306E\u4E00\u90E8\u3067\u3054\u3056\u308B\u3088\n\u307E\u3001\u3053\u308C\u3067\u8105\u5A01\u306F\u6E1B\u3063\u305F\u3067\u3054\u3056\u308B\u306A\u3002\n\u305D\u308C\u3067\u306F\u3044\u305A\u308C\u307E\u305F\uFF01\u30CB\u30F3\u30CB\u30F3\u300D").toString();
        StoryEvents.pauseForMessage(state);

        GameUtil.reloadImage(state, GameLogic.getItemImage(state, GameData2.unitSprites[0], 0), 0);
        state.message = (new StringBuilder()).append(state.gameData.playerName).append("\u300C\u5546\u4EBA\u306E\u4FFA\u306B\u306F\n\u7406\u89E3\u3067\u304D\u306A\u3044\u4E16\u754C\u3060\u306A\u3002\u307E\u3042\u4FFA\u3082\n\u91D1\u3084\u5546\u54C1\u304C\u306A\u304F\u306A\u3063\u305F\u3089\u30B7\u30E7\u30C3\u30AF\u3067\n\u5546\u58F2\u3084\u3081\u308B\u304B\u3082\u3057\u308C\u306A\u3044\u3051\u3069\u306D\u2026\n\u3055\u3066\u5E97\u306B\u623B\u308B\u304B\u306A\u300D").toString();

        // No pauseForMessage follows the last message, so it is still in message when
        // advanceEventState runs.
        state.playerData[state.selectedChar].stats[0] = -1;
        state.playerData[state.selectedChar].stats[1] = -1;
        state.playerData[state.selectedChar].stats[3] = 0;

        // マップ上の配置を更新
        int n = GameLogic.getOccupation(state, state.selectedChar);
        // Row n is chosen by occupation and p by slot. troops is written at p + 1, while
        // areaSlots and targets use p.
        int p = GameLogic.findSlotIndex(state, state.selectedChar);
        state.gameData.troops[n][p + 1] = 0;
        state.gameData.areaSlots[n][p] = 39;
        state.gameData.targets[n][p] = -1;

        // 装備の付け替え
        state.playerData[46].stats[14] = state.playerData[16].stats[14];
        // Member 16's stats[14] moves to member 46 and is replaced by 14, which stops the id-21
        // checks in applyEffect case 16, applyZokuBonus and performSkill case 16 from matching for
        // member 16.
        state.playerData[16].stats[14] = 14;

        // advanceEventState runs last, after the party and map data are updated.
        StoryEvents.advanceEventState(state);
    }

    /**
     * 攻撃対象のランダム選択
     * パーティメンバーから無作為に選び、倒れている者と
     * flightState が正のときのユニット75は除外する。
     */
    public static int pickRandomAliveTarget(GameView state) {
        // Slot 0 always holds unit 0. Up to three more slots are filled from vars, giving
        // participantCount of 1 to 4.
        BattleEngine.tempStats[0] = 0;
        BattleEngine.tempStats[1] = -1;
        BattleEngine.tempStats[2] = -1;
        BattleEngine.tempStats[3] = -1;
        BattleEngine.participantCount = 1;
        if (state.gameData.vars[20] != -1)
            BattleEngine.tempStats[BattleEngine.participantCount++] = state.gameData.vars[20];
        if (state.gameData.vars[27] != -1)
            BattleEngine.tempStats[BattleEngine.participantCount++] = state.gameData.vars[27];
        if (state.gameData.vars[28] != -1)
            BattleEngine.tempStats[BattleEngine.participantCount++] = state.gameData.vars[28];
        int t_id = 0;
        // Starting from a random slot, each filled slot is checked once in wrap-around order, so
        // with three slots and a start of 2 the order is 2, 0, 1. A unit with no HP, or unit 75
        // while flightState is positive, is passed over.
        int idx = state.randomInt(BattleEngine.participantCount);
        for (int i = 0; i < BattleEngine.participantCount; i++) {
            t_id = BattleEngine.tempStats[idx];
            if (t_id != -1 && state.playerData[t_id].stats[10] > 0 &&
                (t_id != 75 || BattleEngine.flightState <= 0))
                break;
            idx++;
            if (idx >= BattleEngine.participantCount) idx = 0;
        }
        // If every slot fails, the loop ends and t_id is the last unit examined, which may be
        // downed.
        return (t_id);
    }
}
