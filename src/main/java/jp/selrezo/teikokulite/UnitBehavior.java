package jp.selrezo.teikokulite;

public class UnitBehavior {

	/**
	 * Advances one tick of a scripted visit for unit p_id, keyed by its status stats[3]; any
	 * status other than 6, 7 or 8 does nothing. Facing values follow the rest of the class: 0 up,
	 * 1 down, 2 left, 3 right. A full run is 6 (walk in), then 7 (wait and talk), then 8 (walk
	 * out), then 1.
	 */
	public static void updateState(GameView game, final int p_id) {

	switch (game.playerData[p_id].stats[3]) {
		case 6:
			// Status 6 walks right along row 18 to column 15, up to row 14, then right to (16,
			// 14), checking each cell with findUnitAt. A blocked step is retried the next tick
			// because stats[4] stays at or below 0. Arriving sets status 7.
			if (--game.playerData[p_id].stats[4] <= 0) {
				// The arrival test comes first, so a unit already standing on (16, 14) never tries
				// another step; it is turned to face up before the wait in status 7.
				if (game.playerData[p_id].stats[0] == 16 && game.playerData[p_id].stats[1] == 14) {
					game.playerData[p_id].stats[3] = 7;
					game.playerData[p_id].stats[2] = 0;
					game.playerData[p_id].stats[4] = 0;
				} else if (game.playerData[p_id].stats[1] == 14) {
					// The last two arguments are the x and y offset of the checked cell, here one
					// tile right. Row 14 is tested before column 15, so at (15, 14) the unit turns
					// right rather than climbing further. Trace from (14, 18): right to (15, 18),
					// up through rows 17..14, then right to (16, 14).
					if (GameLogic.findUnitAt(game, p_id, -1, 1, 0)) {
						game.playerData[p_id].stats[0]++;
						game.playerData[p_id].stats[2] = 3;
						// Each step rearms the countdown to twice settingValueB; with
						// settingValueB 4 the next step comes 8 ticks later, because the
						// pre-decrement reaches 0 on the eighth call.
						game.playerData[p_id].stats[4] = (game.settingValueB * 2);
					}
				} else if (game.playerData[p_id].stats[0] == 15) {
					if (GameLogic.findUnitAt(game, p_id, -1, 0, -1)) {
						game.playerData[p_id].stats[1]--;
						game.playerData[p_id].stats[2] = 0;
						game.playerData[p_id].stats[4] = (game.settingValueB * 2);
					}
				} else if (game.playerData[p_id].stats[1] == 18 && GameLogic.findUnitAt(game, p_id, -1, 1, 0)) {
					// On row 18 the unit walks right until column 15, where the column-15 branch
					// takes over and turns it up.
					game.playerData[p_id].stats[0]++;
					game.playerData[p_id].stats[2] = 3;
					game.playerData[p_id].stats[4] = (game.settingValueB * 2);
				}
			}
			break;

		case 7:
			// Status 7 waits until unit 0 stands at (16, 12) with vars 23 and 26 at 0 and no
			// cooldown, then plays the scene chosen by vars[31]. Every path goes on to status 8,
			// but only cases 7 and 21 call advanceEventState, so the case 0 scene repeats while
			// vars[31] stays 0.
			if (game.gameData.vars[23] == 0 && game.gameData.vars[26] == 0 && game.playerData[0].stats[0] == 16 && game.playerData[0].stats[1] == 12 && game.cooldown <= 0) {
				// Unit 0, the player's figure, is turned to face down and an image is reloaded for
				// the visitor before the dialogue starts.
				game.playerData[0].stats[2] = 1;
				GameUtil.reloadImage(game, GameLogic.getItemImage(game, GameData2.unitSprites[1], 1), 0);
				
				// Only the three script values 0, 7 and 21 have dialogue; every other value is
				// handled by the default branch.
				switch(game.gameData.vars[31]) {
					case 0:
						game.message = GameData2.unitNames[1] + "「あなたの店、全然、お客が\n来ないわねー。ビジネスの基本が\n全然なってないのよ」\n" +
								game.gameData.playerName + "「うるせー！余計なお世話だ」";
						
						// Scene 96 is set before the first pause so the whole dialogue plays in
						// that scene. Each pauseForMessage sits between two assignments to
						// game.message, so each line is shown before the next one replaces it.
						game.changeScene(96);
						StoryEvents.pauseForMessage(game);
						
						game.message = GameData2.unitNames[1] + "「高度な経営学を修めたこの\n" +
								GameData2.unitNames[1] + "教授が、指導してあげても\nよくってよ？志があるなら、\n当校に学びに来なさい」";
						
						game.drawFrame();
						GameUtil.sleepScaled(game, 1000);
						// The last line is not paused on; it is drawn, held for a scaled second,
						// and any input that arrived during the scene is cleared so it is not
						// taken as a counter action.
						game.pendingInput = 0;
						
						game.playerData[p_id].stats[3] = 8;
						break;
						
					case 7:
						game.message = GameData2.unitNames[1] + "「相変わらず、あなたの店って\n客が全然来てないわねー」\n"  +
								game.gameData.playerName + "「人の事を言えるのか？\nあんたの学校全然生徒いないじゃん」";
						
						game.changeScene(96);
						StoryEvents.pauseForMessage(game);
						
						game.message = GameData2.unitNames[1] + "「う、うるさいわねっ！うちは\n私が認めた人しか生徒にしないのよ！\nそれより、この" + 
								GameData2.unitNames[1] + "教授が、貴方に\nビジネスの手ほどきをしてあげるわ」";
						
						StoryEvents.pauseForMessage(game);
						
						game.message = game.gameData.playerName + "「前から思ってたんだが\nあんた教授じゃなくて准教授じゃね？」\n" + 
								GameData2.unitNames[1] + "「ギクッ！…あなた私の状態\nを見たのね…別にどうでもいいでしょ」";
						
						StoryEvents.pauseForMessage(game);
						
						game.message = GameData2.unitNames[1] + "「ええとなんだっけ…\nああそうだ、あなたの店って新規層に\nとって魅力が無いのよね」\n" +
								game.gameData.playerName + "「悪かったな！」";
						
						StoryEvents.pauseForMessage(game);
						
						game.message = GameData2.unitNames[1] + "「そこで私がデザインした\nこのカード！これを使いなさい」\n" +
								GameData2.itemNames[271] + "を2枚貰った";
						
						StoryEvents.pauseForMessage(game);
						
						game.message = game.gameData.playerName + "「これを持っていれば\n店に客が来るんだな！」\n" +
								GameData2.unitNames[1] + "「来る訳ないでしょ！\n店に来ない人にそれを渡すのよ」";
						
						StoryEvents.pauseForMessage(game);
						
						game.message = GameData2.unitNames[1] + "「まず北のパロデラ城の\n店に来ない人にそれを渡しなさい」\n" +
								game.gameData.playerName + "「はいはい、\n分かりましたよ先生」\n";
						
						StoryEvents.pauseForMessage(game);
						
						game.message = GameData2.unitNames[1] + "「返事は一度でよろしい。\nこれからは、商人レベルがあがったら、\nスタンプカードの手持ちが増えるわよ。\n" +
							"後はせいぜい頑張ることねー」\n";
						
						game.drawFrame();
						GameUtil.sleepScaled(game, 1000);
						game.pendingInput = 0;
						
						game.playerData[p_id].stats[3] = 8;
						
						// Two of item 271 go to unit 0's stock only in this script, after the
						// visitor has been set to walk out.
						GameLogic.addItem(game, 0, 271, 2);
						StoryEvents.advanceEventState(game);
						break;
						
					case 21:
						// The first name form of monster 20 is held in a local because the next
						// two messages both use it.
						String mage_name = GameData2.monsterNames[20][0];
						
						game.message = GameData2.unitNames[1] + "「ねえ" +
							game.gameData.playerName + "さん。\n世紀の大発明に協力して、科学史に\n名を残したいとは思わないかしら？」\n" +
							game.gameData.playerName + "「思いません」";
							
						game.changeScene(96);
						StoryEvents.pauseForMessage(game);
						
						game.message = GameData2.unitNames[1] + "「つれないわねえ…\nあなたの店のビジネスチャンスが\n飛躍的に高まる画期的な発明よ」\n" +
							game.gameData.playerName + "「聞いてやっか。どんなのだ」";
						
						StoryEvents.pauseForMessage(game);
						
						game.message = GameData2.unitNames[1] + "「暖かい空気は上昇するという\n熱力学の原理を利用した空飛ぶ船よ。\n" +
								"名付けて飛行船！\nやはり私って天才だわ…」";
							
						StoryEvents.pauseForMessage(game);

						game.message = game.gameData.playerName + "「あんたって経済学者\nじゃないのか？そういうの作れるの？」\n" +
							GameData2.unitNames[1] + "「学問に国境は無いのよ！\n案ずるより産むが易しだわ」";
								
						StoryEvents.pauseForMessage(game);

						game.message = GameData2.unitNames[1] + "「で、相談なんだけど、\n空気を暖める装置を作るには、\n" +
							GameData2.itemNames[292] + "が必要なの。" + mage_name + "を\n倒して取ってきてね」";
								
						StoryEvents.pauseForMessage(game);
						
						game.message = game.gameData.playerName + "「" + mage_name + "！？どこにいる」\n" +
							GameData2.unitNames[1] + "「この大陸には地下迷宮が\nいくつかあるけど、下の階層に居るわ。" +
							"\n手強いみたいだけどがんばってねー」";
						
						game.drawFrame();
						GameUtil.sleepScaled(game, 1000);
						game.pendingInput = 0;

						game.playerData[p_id].stats[3] = 8;
						
						StoryEvents.advanceEventState(game);
						break;
						
					// Any other script value skips the talk and starts the walk back in the same
					// tick.
					default:
						game.playerData[p_id].stats[3] = 8;
						break;
				}
				
			}
			break;

		case 8:
			// Status 8 retraces the route without unit checks: left along row 14 to column 15,
			// down to row 18, then left to (14, 18), ending in status 1 facing down. stats[4] is
			// still 0 from status 6, so the first step comes on the first status-8 tick.
			if (--game.playerData[p_id].stats[4] <= 0) {
				// The checks mirror status 6 in reverse: row 18 is tested before column 15, so at
				// (15, 18) the unit turns left instead of stepping further down. Trace from (16,
				// 14): left to (15, 14), down through rows 15..18, then left to (14, 18).
				if (game.playerData[p_id].stats[0] == 14 && game.playerData[p_id].stats[1] == 18) {
					game.playerData[p_id].stats[3] = 1;
					game.playerData[p_id].stats[2] = 1;
				} else if (game.playerData[p_id].stats[1] == 18) {
					// No unit check guards the way back, so the unit steps even onto an occupied
					// cell.
					game.playerData[p_id].stats[0]--;
					game.playerData[p_id].stats[2] = 2;
					game.playerData[p_id].stats[4] = (game.settingValueB * 2);
				} else if (game.playerData[p_id].stats[0] == 15) {
					game.playerData[p_id].stats[1]++;
					game.playerData[p_id].stats[2] = 1;
					game.playerData[p_id].stats[4] = (game.settingValueB * 2);
				} else if (game.playerData[p_id].stats[1] == 14) {
					game.playerData[p_id].stats[0]--;
					game.playerData[p_id].stats[2] = 2;
					game.playerData[p_id].stats[4] = (game.settingValueB * 2);
				}
			}
			break;
	}

}

	/**
	 * Acts only when the unit's stats[18] equals vars[3] and vars[23] is 0. Finds the first slot
	 * group i whose vars list p_id and maps statuses 10, 11 and 12 to 37, 39 and 41. Any listed
	 * unit gets the count of area units of slotKinds[i] in stats[30] and a reset stats[31]. A unit
	 * listed nowhere is left untouched.
	 */
	public static void enterArea(GameView game, int p_id) {
		int area_go;
		// The unit must stand in the area that vars[3] names, and vars[23] must be 0, or nothing
		// changes.
		if (game.playerData[p_id].stats[18] != game.gameData.vars[3] || game.gameData.vars[23] != 0) {
			return;
		}

		area_go = -1;
		// slotStarts[i] is the first vars index of group i and slotCounts[i] its length, so the
		// scan reads vars[slotStarts[i]] through vars[slotStarts[i] + slotCounts[i] - 1]; the
		// first group that lists p_id wins.
		for (int i = 0; i < UnitAi.slotStarts.length; i++) {
			for (int j = 0; j < UnitAi.slotCounts[i]; j++) {
				if (game.gameData.vars[UnitAi.slotStarts[i] + j] == p_id) {
					// This break leaves only the inner loop; the test below stops the outer one,
					// so later groups are not scanned once a match is found.
					area_go = i;
					break;
				}
			}

			if (area_go > -1) {
				break;
			}
		}

		if (area_go > -1) {
			// Statuses other than 10, 11 and 12 are kept as they are, but the unit still gets
			// stats[30] and stats[31] below.
			switch (game.playerData[p_id].stats[3]) {
				case 10:
					game.playerData[p_id].stats[3] = 37;
					break;
				case 11:
					game.playerData[p_id].stats[3] = 39;
					break;
				case 12:
					game.playerData[p_id].stats[3] = 41;
					break;
			}
			// countAreaUnits is called with the slot kind of the matched group, not with the group
			// index.
			game.playerData[p_id].stats[30] = GameLogic.countAreaUnits(game, UnitAi.slotKinds[area_go]);
			game.playerData[p_id].stats[31] = 0;
		}

	}

	/**
	 * Places the unit at spawn point stats[17] (0, 1 or 2) with a facing. Any other value leaves
	 * position and facing unchanged.
	 */
	public static void resetToSpawn(GameView game, int p_id) {
		switch (game.playerData[p_id].stats[17]) {
			case 0:
				// Spawn 0 is column 19 on row 0 facing down, spawn 1 is column 0 on row 15 facing
				// right, and spawn 2 is column 45 on row 15 facing left.
				game.playerData[p_id].stats[0] = 19;
				game.playerData[p_id].stats[1] = 0;
				game.playerData[p_id].stats[2] = 1;
				break;
			case 1:
				game.playerData[p_id].stats[0] = 0;
				game.playerData[p_id].stats[1] = 15;
				game.playerData[p_id].stats[2] = 3;
				break;
			case 2:
				game.playerData[p_id].stats[0] = 45;
				game.playerData[p_id].stats[1] = 15;
				game.playerData[p_id].stats[2] = 2;
				break;
		}
	}

	/**
	 * Moves one tile along a single axis toward (stats[26], stats[27]); each axis rule below
	 * overrides the ones before it. hit_mode 0 moves without a unit check, 1 moves when findUnitAt
	 * leaves foundUnit non-zero, and 2 moves only when it is -1. Returns true only if the unit
	 * moved.
	 */
	public static boolean walkTowardTarget(final GameView game, final int p_id, final int hit_mode) {

		boolean ret = false;
		boolean x_axis = true;

		// Movement starts on the x axis and drops it once x is already on target.
		if (game.playerData[p_id].stats[0] == game.playerData[p_id].stats[26]) {
			x_axis = false;
		}
		// Above row 15 the unit settles y first while y is still off target.
		if (game.playerData[p_id].stats[1] < 15
				&& game.playerData[p_id].stats[1] != game.playerData[p_id].stats[27]) {
			x_axis = false;
		}
		// West of column 19 the unit settles x first whenever it is off, which overrides the
		// row-15 rule.
		if (game.playerData[p_id].stats[0] < 19 && game.playerData[p_id].stats[0] != game.playerData[p_id].stats[26]) {
			x_axis = true;
		}
		// Column 19 works as a vertical lane: while the unit stands in it and y is off target, it
		// moves along y.
		if (game.playerData[p_id].stats[0] == 19
				&& game.playerData[p_id].stats[1] != game.playerData[p_id].stats[27]) {
			x_axis = false;
		}
		// At the junction (29, 15) the unit turns down when its target lies further down.
		if (game.playerData[p_id].stats[0] == 29 && game.playerData[p_id].stats[1] == 15
				&& game.playerData[p_id].stats[1] < game.playerData[p_id].stats[27]) {
			x_axis = false;
		}
		// Below row 15 in column 29 the unit keeps moving vertically until y matches. Example:
		// from (10, 15) toward (19, 10) the unit walks right to column 19, then the lane rule
		// turns it up to row 10.
		if (game.playerData[p_id].stats[0] == 29 && game.playerData[p_id].stats[1] > 15
				&& game.playerData[p_id].stats[1] != game.playerData[p_id].stats[27]) {
			x_axis = false;
		}
		// On row 14 with a target lower down, the unit steps down first.
		if (game.playerData[p_id].stats[1] == 14
				&& game.playerData[p_id].stats[1] < game.playerData[p_id].stats[27]) {
			x_axis = false;
		}

		if (!x_axis) {
			// If x_axis was cleared and y already matches too, nothing moves and the method
			// returns false.
			if (game.playerData[p_id].stats[1] == game.playerData[p_id].stats[27]) {
			} else if (game.playerData[p_id].stats[1] > game.playerData[p_id].stats[27]) {
				if (hit_mode > 0) {
					// findUnitAt's boolean result is not used here; the move test reads
					// game.foundUnit, which the call leaves behind.
					GameLogic.findUnitAt(game, p_id, -1, 0, -1);
				}
				// With hit_mode 0 findUnitAt is never called, so foundUnit is not read from this
				// tick.
				if (hit_mode == 0 || (hit_mode == 1 && game.foundUnit != 0)
						|| (hit_mode == 2 && game.foundUnit == -1)) {
					game.playerData[p_id].stats[2] = 0;
					game.playerData[p_id].stats[1]--;
					ret = true;
				}
			} else if (game.playerData[p_id].stats[1] < game.playerData[p_id].stats[27]) {
				if (hit_mode > 0) {
					GameLogic.findUnitAt(game, p_id, -1, 0, 1);
				}
				if (hit_mode == 0 || (hit_mode == 1 && game.foundUnit != 0)
						|| (hit_mode == 2 && game.foundUnit == -1)) {
					game.playerData[p_id].stats[2] = 1;
					game.playerData[p_id].stats[1]++;
					ret = true;
				}
			}
		} else {
			if (game.playerData[p_id].stats[0] > game.playerData[p_id].stats[26]) {
				if (hit_mode > 0) {
					GameLogic.findUnitAt(game, p_id, -1, -1, 0);
				}
				if (hit_mode == 0 || (hit_mode == 1 && game.foundUnit != 0)
						|| (hit_mode == 2 && game.foundUnit == -1)) {
					game.playerData[p_id].stats[2] = 2;
					game.playerData[p_id].stats[0]--;
					ret = true;
				}
			} else if (game.playerData[p_id].stats[0] < game.playerData[p_id].stats[26]) {
				if (hit_mode > 0) {
					GameLogic.findUnitAt(game, p_id, -1, 1, 0);
				}
				if (hit_mode == 0 || (hit_mode == 1 && game.foundUnit != 0)
						|| (hit_mode == 2 && game.foundUnit == -1)) {
					game.playerData[p_id].stats[2] = 3;
					game.playerData[p_id].stats[0]++;
					ret = true;
				}
			} else {
				System.out.println("target_walk " + p_id + " x_axis ERROR!");
			}
		}

		return ret;

	}

	/**
	 * Takes one tile step toward (stats[26], stats[27]) and sets the facing: 0 up, 1 down, 2 left,
	 * 3 right. Returns false when the unit is already there, when a straight step hits an
	 * unwalkable tile, or when flag is set and findUnitAt leaves foundUnit at 0.
	 */
	public static boolean stepTowardTarget(final GameView game, final int p_id, boolean flag) {

		boolean ret = false;
		// compareDirection returns -1, 0 or 1 toward the target on each axis, so every move covers
		// one tile.
		int dx = compareDirection(game.playerData[p_id].stats[0], game.playerData[p_id].stats[26]);
		int dy = compareDirection(game.playerData[p_id].stats[1], game.playerData[p_id].stats[27]);
		if (dx != 0 || dy != 0) {
			int stepX;
			if (dx != 0 && dy != 0) {
				// 斜めなら縦方向を先に試す
				stepX = 0;
			} else {
				stepX = dx;
			}
			// vars[23] is zeroed only around the tile lookup and restored right after, so the
			// lookup sees the map as if that flag were 0.
			int kabe_henkou_kesu_tmp = game.gameData.vars[23];
			game.gameData.vars[23] = 0;
			int tile = GameLogic.getTileType(game, game.playerData[p_id].stats[0] + stepX,
					game.playerData[p_id].stats[1] + dy);
			game.gameData.vars[23] = kabe_henkou_kesu_tmp;
			// The walkable test decides between the chosen step and the fallback below.
			boolean ari_ke_nasi = GameLogic.isWalkableTile(game, tile);
			// With flag set, a foundUnit of 0 on the chosen cell cancels the move before any tile
			// fallback.
			if (flag) {
				// The unit check is made on the chosen cell even when the tile there is not
				// walkable; a foundUnit of 0 stops the move before any fallback.
				GameLogic.findUnitAt(game, p_id, -1, stepX, dy);
				if (game.foundUnit == 0) {
					return ret;
				}
			}
			if (ari_ke_nasi) {
				game.playerData[p_id].stats[0] += stepX;
				game.playerData[p_id].stats[1] += dy;
				// dx is overwritten with the step actually taken, so the facing set below matches
				// the move.
				dx = stepX;
			} else {
				// 優先順を変更
				if (stepX != 0 && dy != 0) {
					dx = 0;
				} else {
					// A straight move that is blocked ends here with false. Only a diagonal move
					// falls back, by clearing dy and taking the horizontal step dx without a
					// second tile check. Example: from (5, 5) toward (8, 3) the unit tries (5, 4)
					// first and takes (6, 5) if (5, 4) is not walkable.
					if (dy == 0 || dx == 0) {
						System.out.println("target_walk2 ERROR!! " + p_id);
						return ret;
					}
					// For a diagonal move dx still holds the horizontal sign from
					// compareDirection.
					dy = 0;
				}
				if (flag) {
					GameLogic.findUnitAt(game, p_id, -1, dx, dy);
					if (game.foundUnit == 0) {
						return ret;
					}
				}
				game.playerData[p_id].stats[0] += dx;
				game.playerData[p_id].stats[1] += dy;
			}
			// Vertical facing wins when both deltas are non-zero, though after the code above only
			// one of them is.
			if (dy == -1) {
				game.playerData[p_id].stats[2] = 0;
			} else if (dy == 1) {
				game.playerData[p_id].stats[2] = 1;
			} else if (dx == -1) {
				game.playerData[p_id].stats[2] = 2;
			} else {
				game.playerData[p_id].stats[2] = 3;
			}
			ret = true;
		}

		return ret;

	}

	/**
	 * Returns the sign of b minus a, computed by comparing rather than subtracting, so large
	 * values cannot overflow: compareDirection(3, 7) is 1 and compareDirection(7, 3) is -1.
	 */
	public static int compareDirection(final int a, final int b) {
		return b == a ? 0 : b > a ? 1 : -1;
	}

	/**
	 * Picks this visit's purchase (item stats[5], count stats[6]) or sale (item stats[7], count
	 * stats[8], added to the unit's inventory) by unit id. All four start at -1. Counts grow when
	 * getGameStage is above 0. Returns false when payForItem or chooseItemByMoney finds the
	 * purchase can't be paid.
	 */
	public static boolean chooseItem(GameView game, final int p_id) {

		int add;
		int add2;
		
		// 持ち物選定
		game.playerData[p_id].stats[5] = -1;
		// A unit that buys sets only stats[5] and stats[6]; a unit that sells sets only stats[7]
		// and stats[8]. The other pair stays -1, and runTurnEvents reads stats[5] == -1 as a sale
		// visit.
		game.playerData[p_id].stats[6] = -1;
		game.playerData[p_id].stats[7] = -1;
		game.playerData[p_id].stats[8] = -1;
		// Units are grouped by id; each group draws its own item table, and most buyers fall back
		// to chooseItemByMoney for the larger share of draws.
		switch (p_id) {

			case 2:
			case 5:
			case 14:
				// Of the 13 draws, 0..5 name fixed items and 6..12, seven in thirteen, fall to the
				// default mix.
				switch (game.randomInt(13)) {
					case 0:
						game.playerData[p_id].stats[7] = 195;
						game.playerData[p_id].stats[8] = game.randomInt(3)
								+ 1;
						if (GameLogic.getGameStage(game) > 0) {
							game.playerData[p_id].stats[8] += game.randomInt(4);
						}
						break;
					case 1:
						game.playerData[p_id].stats[7] = 244;
						game.playerData[p_id].stats[8] = game.randomInt(2)
								+ 1;
						if (GameLogic.getGameStage(game) > 0) {
							game.playerData[p_id].stats[8] += game.randomInt(3);
						}
						break;
					case 2:
						game.playerData[p_id].stats[7] = 145;
						game.playerData[p_id].stats[8] = game.randomInt(3)
								+ 2;
						if (GameLogic.getGameStage(game) > 0) {
							game.playerData[p_id].stats[8] += game.randomInt(4);
						}
						break;
					case 3:
					case 4:
					case 5:
						// randomInt(5) + 246 picks one of items 246..250, in a count of 3..4, or
						// 3..6 after stage 0.
						game.playerData[p_id].stats[7] = game.randomInt(5)
								+ 246;
						game.playerData[p_id].stats[8] = game.randomInt(2)
								+ 3;
						if (GameLogic.getGameStage(game) > 0) {
							game.playerData[p_id].stats[8] += game.randomInt(3);
						}
						break;
					default:
						// Only unit 5 has a half chance of a single item 125. The others, and unit
						// 5's losing half, go on to the 1-in-8 draw, which gives item 117, or item
						// 118 a quarter of the time.
						if (p_id == 5 && game.randomInt(2) == 0) {
							game.playerData[p_id].stats[7] = 125;
							game.playerData[p_id].stats[8] = 1;
						} else if (game.randomInt(8) == 0) {
							game.playerData[p_id].stats[7] = 117;
							if (game.randomInt(4) == 0) {
								game.playerData[p_id].stats[7] = 118;
							}
							game.playerData[p_id].stats[8] = 1;
							if (GameLogic.getGameStage(game) > 0) {
								game.playerData[p_id].stats[8] += game.randomInt(3);
							}
						} else {
							game.playerData[p_id].stats[7] = 116;
							game.playerData[p_id].stats[8] = game.randomInt(3)
									+ 2;
							if (GameLogic.getGameStage(game) > 0) {
								// The plain case sells item 116 in 2..4, rising to 4..10 after
								// stage 0.
								game.playerData[p_id].stats[8] += game.randomInt(5) + 2;
							}
						}
						break;
				}
				// Sellers receive the item they will offer, so their stock covers stats[8].
				GameLogic.addItem(game, p_id, game.playerData[p_id].stats[7], game.playerData[p_id].stats[8]);
				break;
			case 3:
				// Draws 0..1 give item 126 after stage 0 and 124 before, draws 2..5 give 124, and
				// draws 6..9 give item 123, whose count grows from 1 to 2..4 after stage 0.
				switch (game.randomInt(10)) {
					case 0:
					case 1:
						if (GameLogic.getGameStage(game) > 0) {
							game.playerData[p_id].stats[7] = 126;
						} else {
							game.playerData[p_id].stats[7] = 124;
						}
						game.playerData[p_id].stats[8] = 1;
						break;
					case 2:
					case 3:
					case 4:
					case 5:
						game.playerData[p_id].stats[7] = 124;
						game.playerData[p_id].stats[8] = 1;
						break;
					default:
						game.playerData[p_id].stats[7] = 123;
						game.playerData[p_id].stats[8] = 1;
						if (GameLogic.getGameStage(game) > 0) {
							game.playerData[p_id].stats[8] += game.randomInt(3)
									+ 1;
						}
						break;
				}
				GameLogic.addItem(game, p_id, game.playerData[p_id].stats[7], game.playerData[p_id].stats[8]);
				break;
			case 4:
				// One visit in five buys one of five items in a count of 1..3, or 2..7 after stage
				// 0; the rest use the money-based fallback.
				if (game.randomInt(5) == 0) {
					switch (game.randomInt(5)) {
						case 0:
							game.playerData[p_id].stats[5] = 188;
							break;
						case 1:
							game.playerData[p_id].stats[5] = 219;
							break;
						case 2:
							game.playerData[p_id].stats[5] = 220;
							break;
						case 3:
							game.playerData[p_id].stats[5] = 198;
							break;
						case 4:
							game.playerData[p_id].stats[5] = 177;
							break;
					}
					game.playerData[p_id].stats[6] = game.randomInt(3) + 1;
					if (GameLogic.getGameStage(game) > 0) {
						game.playerData[p_id].stats[6] += game.randomInt(4) + 1;
					}
					// A false result from payForItem ends chooseItem at once with false; stats[5]
					// and stats[6] stay as payForItem or its fallback left them.
					if (payForItem(game, p_id) == false) { return false; }
				} else {
					return chooseItemByMoney(game, p_id);
				}
				break;
			case 9:
			case 27:
			case 52:
			case 62:
			case 66:
			case 80:
				// One in eight buys item 219. Of the rest, one in ten buys item 177 in 1..3 plus
				// add, with add 1..5 after stage 0. Everything else uses the fallback.
				if (game.randomInt(8) == 0) {
					game.playerData[p_id].stats[5] = 219;
					game.playerData[p_id].stats[6] = game.randomInt(3)
							+ 1;
					if (GameLogic.getGameStage(game) > 0) {
						game.playerData[p_id].stats[6] += game.randomInt(4);
					}
					if (payForItem(game, p_id) == false) { return false; }
				} else if (game.randomInt(10) == 0) {
					add = 0;
					if (GameLogic.getGameStage(game) > 0) {
						add = game.randomInt(5) + 1;
					}
					game.playerData[p_id].stats[5] = 177;
					game.playerData[p_id].stats[6] = game.randomInt(3)
							+ 1 + add;
					if (payForItem(game, p_id) == false) { return false; }
				} else {
					return chooseItemByMoney(game, p_id);
				}
				break;
			case 10:
				if (game.randomInt(4) == 0) {
					switch (game.randomInt(4)) {
						case 0:
							game.playerData[p_id].stats[5] = 188;
							break;
						case 1:
							game.playerData[p_id].stats[5] = 219;
							break;
						case 2:
							game.playerData[p_id].stats[5] = 220;
							break;
						case 3:
							game.playerData[p_id].stats[5] = 198;
							break;
					}
					game.playerData[p_id].stats[6] = game.randomInt(3) + 1;
					if (GameLogic.getGameStage(game) > 0) {
						// Unit 10's count gets a flat 10 more after stage 0, so 11..13.
						game.playerData[p_id].stats[6] += 10;
					}
					if (payForItem(game, p_id) == false) { return false; }
				} else {
					return chooseItemByMoney(game, p_id);
				}
				break;
			case 11:
			case 28:
				// The rare pick sets both stats[5] and stats[6], and payForItem then checks what
				// it costs.
				chooseRareItem(game, p_id);
				if (payForItem(game, p_id) == false) { return false; }
				break;
			case 12:
			case 59:
			case 60:
				// Only unit 12 gets the 1-in-6 sale of items 198..202; units 59 and 60 always use
				// the seven-way mix below.
				if (p_id == 12 && game.randomInt(6) == 0) {
					switch (game.randomInt(5)) {
						case 0:
							game.playerData[p_id].stats[7] = 198;
							game.playerData[p_id].stats[8] = game.randomInt(3) + 3;
							break;
						case 1:
							game.playerData[p_id].stats[7] = 199;
							game.playerData[p_id].stats[8] = game.randomInt(5) + 4;
							break;
						case 2:
							game.playerData[p_id].stats[7] = 200;
							game.playerData[p_id].stats[8] = game.randomInt(3) + 3;
							break;
						case 3:
							game.playerData[p_id].stats[7] = 201;
							game.playerData[p_id].stats[8] = game.randomInt(2) + 2;
							break;
						case 4:
							game.playerData[p_id].stats[7] = 202;
							game.playerData[p_id].stats[8] = game.randomInt(3) + 1;
							break;
					}
				} else {
					switch (game.randomInt(7)) {
						case 0:
							game.playerData[p_id].stats[7] = 244;
							game.playerData[p_id].stats[8] = game.randomInt(2)
									+ 1;
							if (GameLogic.getGameStage(game) > 0) {
								game.playerData[p_id].stats[8] += game.randomInt(3);
							}
							break;
						case 1:
							game.playerData[p_id].stats[7] = game.randomInt(5)
									+ 246;
							if (game.randomInt(4) == 0) {
								game.playerData[p_id].stats[7] = 251;
							}
							game.playerData[p_id].stats[8] = game.randomInt(2)
									+ 3;
							if (GameLogic.getGameStage(game) > 0) {
								game.playerData[p_id].stats[8] += game.randomInt(3);
							}
							break;
						case 2:
							game.playerData[p_id].stats[7] = 196;
							game.playerData[p_id].stats[8] = game.randomInt(3)
									+ 1;
							if (GameLogic.getGameStage(game) > 0) {
								game.playerData[p_id].stats[8] += game.randomInt(4);
							}
							break;
						case 3:
							game.playerData[p_id].stats[7] = 197;
							game.playerData[p_id].stats[8] = game.randomInt(3)
									+ 1;
							if (GameLogic.getGameStage(game) > 0) {
								game.playerData[p_id].stats[8] += game.randomInt(4);
							}
							break;
						case 4:
							game.playerData[p_id].stats[7] = 195;
							game.playerData[p_id].stats[8] = game.randomInt(3)
									+ 1;
							if (GameLogic.getGameStage(game) > 0) {
								game.playerData[p_id].stats[8] += game.randomInt(4);
							}
							break;
						default:
							game.playerData[p_id].stats[7] = 116;
							game.playerData[p_id].stats[8] = game.randomInt(3) + 2;
							if (GameLogic.getGameStage(game) > 0) {
								game.playerData[p_id].stats[8] += game.randomInt(5) + 2;
							}
							break;
					}
				}
				GameLogic.addItem(game, p_id, game.playerData[p_id].stats[7], game.playerData[p_id].stats[8]);
				break;
			case 15:
			case 16:
			case 17:
			case 21:
			case 22:
			case 31:
			case 34:
			case 35:
			case 36:
			case 37:
			case 39:
			case 43:
			case 44:
			case 45:
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
			case 58:
			case 68:
			case 69:
			case 70:


				// One visit in four buys a single item. The table has 10 entries before stage 0
				// and 16 after, so items 17, 67, 95, 18, 69 and 96 only appear after stage 0.
				if (game.randomInt(4) == 0) {
					add2 = game.randomInt(10);
					if (GameLogic.getGameStage(game) > 0) {
						add2 = game.randomInt(16);
					}
					switch (add2) {
						case 0:
							game.playerData[p_id].stats[5] = 13;
							break;
						case 1:
							game.playerData[p_id].stats[5] = 12;
							break;
						case 2:
							game.playerData[p_id].stats[5] = 63;
							break;
						case 3:
							game.playerData[p_id].stats[5] = 90;
							break;

						case 4:
							game.playerData[p_id].stats[5] = 14;
							break;
						case 5:
							game.playerData[p_id].stats[5] = 91;
							break;
						case 6:
							game.playerData[p_id].stats[5] = 64;
							break;

						case 7:
							game.playerData[p_id].stats[5] = 16;
							break;
						case 8:
							game.playerData[p_id].stats[5] = 66;
							break;
						case 9:
							game.playerData[p_id].stats[5] = 94;
							break;

						case 10:
							game.playerData[p_id].stats[5] = 17;
							break;
						case 11:
							game.playerData[p_id].stats[5] = 67;
							break;
						case 12:
							game.playerData[p_id].stats[5] = 95;
							break;

						case 13:
							game.playerData[p_id].stats[5] = 18;
							break;
						case 14:
							game.playerData[p_id].stats[5] = 69;
							break;
						case 15:
							game.playerData[p_id].stats[5] = 96;
							break;
					}
					game.playerData[p_id].stats[6] = 1;
					if (payForItem(game, p_id) == false) { return false; }
				} else {
					// The other three visits in four branch again by id. Listed units not named
					// below (15, 16, 21, 22, 31, 39, 44, 45, 53 and 57) go straight to the
					// money-based fallback.
					switch (p_id) {
						case 34:
						case 35:
						case 36:
							chooseRareItem(game, p_id);
							if (payForItem(game, p_id) == false) { return false; }
							break;
						case 37:
						case 54:
						case 55:
						case 56:
							add = 0;
							if (GameLogic.getGameStage(game) > 0) {
								add = game.randomInt(4) + 1;
							}
							switch (game.randomInt(8)) {
								case 0:
									game.playerData[p_id].stats[5] = 47;
									game.playerData[p_id].stats[6] = 1;
									break;
								case 1:
									game.playerData[p_id].stats[5] = 172;
									game.playerData[p_id].stats[6] = 1;
									break;
								case 2:
									game.playerData[p_id].stats[5] = 23;
									game.playerData[p_id].stats[6] = 1;
									break;
								case 3:
									game.playerData[p_id].stats[5] = 25;
									game.playerData[p_id].stats[6] = 1;
									break;
								case 4:
									game.playerData[p_id].stats[5] = 217;
									// The four bulk items come in 1..3 plus add; the single items
									// 47, 172, 23 and 25 always come one at a time.
									game.playerData[p_id].stats[6] = 1 + game.randomInt(3) + add;
									break;
								case 5:
									game.playerData[p_id].stats[5] = 218;
									game.playerData[p_id].stats[6] = 1 + game.randomInt(3) + add;
									break;
								case 6:
									game.playerData[p_id].stats[5] = 220;
									game.playerData[p_id].stats[6] = 1 + game.randomInt(3) + add;
									break;
								case 7:
									game.playerData[p_id].stats[5] = 221;
									game.playerData[p_id].stats[6] = 1 + game.randomInt(3) + add;
									break;
							}
							if (payForItem(game, p_id) == false) { return false; }
							break;
						case 17:
						case 43:
						case 58:
						case 68:
						case 69:
						case 70:
							if (game.randomInt(3) == 0) {
								switch (game.randomInt(5)) {
									case 0:
										game.playerData[p_id].stats[5] = 111;
										break;
									case 1:
										game.playerData[p_id].stats[5] = 48;
										break;
									case 2:
										game.playerData[p_id].stats[5] = 86;
										break;
									case 3:
										game.playerData[p_id].stats[5] = 49;
										break;
									case 4:
										game.playerData[p_id].stats[5] = 112;
										break;
								}
								game.playerData[p_id].stats[6] = 1;
								if (payForItem(game, p_id) == false) { return false; }
							} else {
								return chooseItemByMoney(game, p_id);
							}
							break;
						default:
							return chooseItemByMoney(game, p_id);
					}
				}
				break;
			case 18:
			case 23:
			case 24:
			case 26:
			case 32:
			case 33:
			case 46:
			case 47:
				// One in twelve buys one of items 146..159. Of the remaining draws, one in twelve
				// buys from the eleven-way table, where item 2 is three times as likely as any
				// other entry.
				if (game.randomInt(12) == 0) {
					game.playerData[p_id].stats[5] = game.randomInt(14) + 146;
					game.playerData[p_id].stats[6] = 1;
					if (payForItem(game, p_id) == false) { return false; }
				} else if (game.randomInt(12) == 0) {
					switch (game.randomInt(11)) {
						case 0:
						case 1:
						case 2:
							game.playerData[p_id].stats[5] = 2;
							break;
						case 3:
							game.playerData[p_id].stats[5] = 4;
							break;
						case 4:
							game.playerData[p_id].stats[5] = 19;
							break;
						case 5:
							game.playerData[p_id].stats[5] = 70;
							break;
						case 6:
							game.playerData[p_id].stats[5] = 97;
							break;
						case 7:
							game.playerData[p_id].stats[5] = 179;
							break;
						case 8:
							game.playerData[p_id].stats[5] = 182;
							break;
						case 9:
							game.playerData[p_id].stats[5] = 183;
							break;
						case 10:
							game.playerData[p_id].stats[5] = 184;
							break;
					}
					game.playerData[p_id].stats[6] = 1;
					// Only from stage 3 on, and only for item 2, the count grows to 1..4.
					if (GameLogic.getGameStage(game) >= 3) {
						if (game.playerData[p_id].stats[5] == 2) {
							game.playerData[p_id].stats[6] += game.randomInt(4);
						}
					}
					if (payForItem(game, p_id) == false) { return false; }
				} else {
					return chooseItemByMoney(game, p_id);
				}
				break;
			case 19:
				// Here add holds an item id, one of 281..285, not a bonus count.
				add = game.randomInt(5) + 281;
				if (GameLogic.getItemCount(game, 0, add) > 0 && game.randomInt(2) == 0) {
					game.playerData[p_id].stats[5] = add;
					game.playerData[p_id].stats[6] = 1;
					if (GameLogic.getGameStage(game) > 0) {
						game.playerData[p_id].stats[6] += game.randomInt(3);
					}
					// The purchase count is capped at the player's own stock of that item, so at
					// most what unit 0 holds is asked for.
					if (game.playerData[p_id].stats[6] > GameLogic.getItemCount(game, 0, add)) {
						game.playerData[p_id].stats[6] = GameLogic.getItemCount(game, 0, add);
					}
				} else {
					game.playerData[p_id].stats[7] = game.randomInt(5) + 281;
					game.playerData[p_id].stats[8] = 1;
					if (GameLogic.getGameStage(game) > 0) {
						game.playerData[p_id].stats[8] += game.randomInt(3);
					}
					GameLogic.addItem(game, p_id, game.playerData[p_id].stats[7], game.playerData[p_id].stats[8]);
				}
				break;
			case 20:
			case 30:
				add = -1;
				// stats[22] above 2 ties the unit to house stats[22]-3. At shop type 4, item 169
				// is never chosen.
				if (game.playerData[p_id].stats[22] > 2) {
					add = game.gameData.areaKinds[game.playerData[p_id].stats[22] - 3];
				}
				// If the pay test passes, the break keeps stats[5] and stats[6] and chooseItem
				// returns true. If it fails, or on the other half of the draws, the fallback
				// overwrites both.
				if (add != 4 && game.randomInt(2) == 0) {
					game.playerData[p_id].stats[5] = 169;
					game.playerData[p_id].stats[6] = game.randomInt(2) + 1;
					if (GameLogic.getGameStage(game) > 0) {
						game.playerData[p_id].stats[6] += game.randomInt(2);
					}
					if (game.playerData[p_id].pools[0] >= GameData2.itemPrices[game.playerData[p_id].stats[5]]
							* game.playerData[p_id].stats[6]) {
						break;
					}
				}
				return chooseItemByMoney(game, p_id);
			case 25:
			case 78:
				// add is 0 before stage 0 and 1..5 after, and it is added to most bulk counts
				// below.
				add = 0;
				if (GameLogic.getGameStage(game) > 0) {
					add += game.randomInt(5) + 1;
				}
				switch (game.randomInt(8)) {
					case 0:
						game.playerData[p_id].stats[5] = 117;
						game.playerData[p_id].stats[6] = 1;
						break;
					case 1:
						game.playerData[p_id].stats[5] = 128;
						game.playerData[p_id].stats[6] = 1;
						break;
					case 2:
						game.playerData[p_id].stats[5] = 145;
						game.playerData[p_id].stats[6] = game.randomInt(3) + 3
								+ add;
						break;
					case 3:
						game.playerData[p_id].stats[5] = 138;
						game.playerData[p_id].stats[6] = game.randomInt(3) + 1
								+ add;
						break;
					case 4:
						game.playerData[p_id].stats[5] = 139;
						game.playerData[p_id].stats[6] = game.randomInt(3) + 1
								+ add;
						break;
					case 5:
						game.playerData[p_id].stats[5] = 140;
						game.playerData[p_id].stats[6] = game.randomInt(3) + 1
								+ add;
						break;
					case 6:
						game.playerData[p_id].stats[5] = 179;
						game.playerData[p_id].stats[6] = game.randomInt(3) + 1
								+ add;
						break;
					case 7:
						game.playerData[p_id].stats[5] = 141;
						// Item 141 comes in 1..2 and never takes the stage bonus.
						game.playerData[p_id].stats[6] = game.randomInt(2) + 1;
						break;
				}
				if (payForItem(game, p_id) == false) { return false; }
				break;
			case 40:
				// add is 2..6 after stage 0; several counts use add / 2, which adds 1..3.
				add = 0;
				if (GameLogic.getGameStage(game) > 0) {
					add = game.randomInt(5) + 2;
				}
				switch (game.randomInt(11)) {
					case 0:
						game.playerData[p_id].stats[7] = 144;
						game.playerData[p_id].stats[8] = game.randomInt(2) + 1
								+ add / 2;
						// Item 144 can be replaced by a single 273 (1 in 4) and then by a single
						// 268 (1 in 12). The later draw wins when both hit.
						if (game.randomInt(4) == 0) {
							game.playerData[p_id].stats[7] = 273;
							game.playerData[p_id].stats[8] = 1;
						}
						if (game.randomInt(12) == 0) {
							game.playerData[p_id].stats[7] = 268;
							game.playerData[p_id].stats[8] = 1;
						}
						break;
					case 1:
						game.playerData[p_id].stats[7] = 176;
						game.playerData[p_id].stats[8] = game.randomInt(3) + 1
								+ add / 2;
						break;
					case 2:
						game.playerData[p_id].stats[7] = 196;
						game.playerData[p_id].stats[8] = game.randomInt(4) + 3
								+ add;
						break;
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
						// This range stops at 249, one short of the 246..250 used by other
						// sellers.
						game.playerData[p_id].stats[7] = game.randomInt(4) + 246;
						game.playerData[p_id].stats[8] = game.randomInt(3) + 2
								+ add / 2;
						break;
					case 8:
						game.playerData[p_id].stats[7] = 194;
						game.playerData[p_id].stats[8] = game.randomInt(2) + 2
								+ add / 2;
						break;
					case 9:
						game.playerData[p_id].stats[7] = 145;
						game.playerData[p_id].stats[8] = game.randomInt(2) + 2
								+ add;
						break;
					case 10:
						game.playerData[p_id].stats[7] = 118;
						game.playerData[p_id].stats[8] = game.randomInt(2)
								+ 1;
						break;
				}
				GameLogic.addItem(game, p_id, game.playerData[p_id].stats[7], game.playerData[p_id].stats[8]);
				break;
			case 41:
			case 42:
			case 72:
				if (game.randomInt(9) == 0) {
					switch (game.randomInt(5)) {
						case 0:
							game.playerData[p_id].stats[5] = 5;
							break;
						case 1:
							game.playerData[p_id].stats[5] = 179;
							break;
						case 2:
							game.playerData[p_id].stats[5] = 176;
							break;
						case 3:
							// Draw 3 picks one of items 203..206.
							game.playerData[p_id].stats[5] = game.randomInt(4)
									+ 203;
							break;
						case 4:
							game.playerData[p_id].stats[5] = 141;
							break;
					}
					game.playerData[p_id].stats[6] = 1;
					if (payForItem(game, p_id) == false) { return false; }
				} else {
					return chooseItemByMoney(game, p_id);
				}
				break;
			case 50:
			case 61:
			case 71:
			case 77:
			case 79:
				// Half the visits buy one of items 217, 218, 220 or 221 in 1..3, or 2..7 after
				// stage 0. The other half try the special buys for units 61 and 50 before the
				// fallback.
				if (game.randomInt(2) == 0) {
					switch (game.randomInt(4)) {
						case 0:
							game.playerData[p_id].stats[5] = 217;
							break;
						case 1:
							game.playerData[p_id].stats[5] = 218;
							break;
						case 2:
							game.playerData[p_id].stats[5] = 220;
							break;
						case 3:
							game.playerData[p_id].stats[5] = 221;
							break;
					}
					game.playerData[p_id].stats[6] = game.randomInt(3) + 1;
					if (GameLogic.getGameStage(game) > 0) {
						game.playerData[p_id].stats[6] += game.randomInt(4) + 1;
					}
					if (payForItem(game, p_id) == false) { return false; }
				} else {
					if (p_id == 61 && game.randomInt(4) == 0) {
						switch (game.randomInt(4)) {
							case 0:
								game.playerData[p_id].stats[5] = 199;
								break;
							case 1:
								game.playerData[p_id].stats[5] = 200;
								break;
							case 2:
								game.playerData[p_id].stats[5] = 201;
								break;
							case 3:
								game.playerData[p_id].stats[5] = 202;
								break;
						}
						game.playerData[p_id].stats[6] = game.randomInt(3) + 1;
						if (payForItem(game, p_id) == false) { return false; }
					} else {
						if (p_id == 50 && game.randomInt(4) == 0) {
							game.playerData[p_id].stats[5] = 172;
							game.playerData[p_id].stats[6] = 1;
							if (GameLogic.getGameStage(game) > 0) {
								game.playerData[p_id].stats[6] += game.randomInt(3);
							}
							if (payForItem(game, p_id) == false) { return false; }
						} else {
							return chooseItemByMoney(game, p_id);
						}
					}
				}
				break;
			case 63:
				if (game.randomInt(2) == 0) {
					switch (game.randomInt(8)) {
						case 0:
							game.playerData[p_id].stats[5] = 19;
							break;
						case 1:
							game.playerData[p_id].stats[5] = 70;
							break;
						case 2:
							game.playerData[p_id].stats[5] = 97;
							break;
						case 3:
							game.playerData[p_id].stats[5] = 21;
							break;
						case 4:
							game.playerData[p_id].stats[5] = 72;
							break;
						case 5:
							game.playerData[p_id].stats[5] = 99;
							break;
						case 6:
							game.playerData[p_id].stats[5] = 261;
							break;
						case 7:
							game.playerData[p_id].stats[5] = 203;
							break;
					}
					game.playerData[p_id].stats[6] = 1;
					if (payForItem(game, p_id) == false) { return false; }
				} else {
					return chooseItemByMoney(game, p_id);
				}
				break;
			case 64:
				// Seven visits in eight sell one of items 146..159; the rest sell one item 228.
				if (game.randomInt(8) != 0) {
					game.playerData[p_id].stats[7] = game.randomInt(14) + 146;
				} else {
					game.playerData[p_id].stats[7] = 228;
				}
				game.playerData[p_id].stats[8] = 1;
				GameLogic.addItem(game, p_id, game.playerData[p_id].stats[7], game.playerData[p_id].stats[8]);
				break;
			case 65:
			case 75:
				if (game.randomInt(3) == 0) {
					game.playerData[p_id].stats[5] = 164;
					game.playerData[p_id].stats[6] = game.randomInt(2) + 1;
					if (GameLogic.getGameStage(game) > 0) {
						game.playerData[p_id].stats[6] += game.randomInt(3);
					}
					if (payForItem(game, p_id) == false) { return false; }
				} else {
					return chooseItemByMoney(game, p_id);
				}
				break;
			case 67:
			case 74:
			case 76:
				if (game.randomInt(5) == 0) {
					game.playerData[p_id].stats[5] = 194;
					game.playerData[p_id].stats[6] = game.randomInt(2) + 1;
					if (GameLogic.getGameStage(game) > 0) {
						game.playerData[p_id].stats[6] += game.randomInt(3);
					}
					if (payForItem(game, p_id) == false) { return false; }
				} else {
					return chooseItemByMoney(game, p_id);
				}
				break;
			default:
				// Units not listed in any group always use the money-based fallback.
				return chooseItemByMoney(game, p_id);
		}
		// Sellers reach this return too, since a sale needs no payment check.
		return true;
	}

	/**
	 * Checks that the unit can pay for stats[6] of item stats[5]. Units 15, 21 and 22, and units
	 * with stats[22] of 3 or more, switch to chooseItemByMoney when short. Any other unit is given
	 * the full cost on top of its money: 10 G with price 8 and count 3 becomes 34 G.
	 */
	private static boolean payForItem(GameView game, int p_id) {
		boolean ret = true;
		// A negative stats[5] means no purchase was set, so a fresh fallback pick is made instead
		// of reading itemPrices at -1.
		if (game.playerData[p_id].stats[5] < 0) {
			System.out.println("add money ERROR!!!!!!!!!!!!!!!" + game.playerData[p_id].stats[5]);
			ret = chooseItemByMoney(game, p_id);
		} else if (p_id == 22 || p_id == 21 || p_id == 15) {
			if (game.playerData[p_id].pools[0] < GameData2.itemPrices[game.playerData[p_id].stats[5]]
					* game.playerData[p_id].stats[6]) {
				ret = chooseItemByMoney(game, p_id);
			}
		} else if (game.playerData[p_id].pools[0] < GameData2.itemPrices[game.playerData[p_id].stats[5]]
				* game.playerData[p_id].stats[6]) {
			// Units without a house get the whole cost added to pools[0], so the purchase can go
			// ahead.
			if (game.playerData[p_id].stats[22] < 3) {
				game.playerData[p_id].pools[0] += GameData2.itemPrices[game.playerData[p_id].stats[5]]
						* game.playerData[p_id].stats[6];
			} else {
				ret = chooseItemByMoney(game, p_id);
			}
		}
		return ret;
	}

	/**
	 * Picks one of items 163..165, replaced by 166 one time in ten, in a count of 1..3, or 2..6
	 * after stage 0; the caller checks payment.
	 */
	private static void chooseRareItem(GameView game, final int p_id) {
		switch (game.randomInt(3)) {
			case 0:
				game.playerData[p_id].stats[5] = 163;
				break;
			case 1:
				game.playerData[p_id].stats[5] = 164;
				break;
			case 2:
				game.playerData[p_id].stats[5] = 165;
				break;
		}
		if (game.randomInt(10) == 0) {
			game.playerData[p_id].stats[5] = 166;
		}
		game.playerData[p_id].stats[6] = game.randomInt(3) + 1;
		if (GameLogic.getGameStage(game) > 0) {
			game.playerData[p_id].stats[6] += game.randomInt(3) + 1;
		}
	}

	/**
	 * stats[20] counts ticks since the last walkTowardTarget step. The unit goes home at 240..269
	 * ticks, drawn anew each tick, and loses 1 morale. With vars[26] at 1, a non-zero foundUnit
	 * sends it home at once.
	 */
	public static void updateIdleTimer(GameView game, int id) {
		if (game.gameData.vars[26] == 1 && game.foundUnit != 0) {
			// setGoHome can run here and again below in the same tick when the idle limit is also
			// reached.
			GameLogic.setGoHome(game, id);
		}
		game.playerData[id].stats[20]++;
		// With the limit drawn each tick, a unit at 250 ticks leaves on any draw from 240 to 250,
		// a chance of 11 in 30.
		if (game.playerData[id].stats[20] >= game.randomInt(30) + 240) {
			GameLogic.adjustMorale(game, id, -1);
			GameLogic.setGoHome(game, id);
		}
	}

	/**
	 * Fallback pick. One time in five it takes one of items 207..212 (207..216 after stage 0);
	 * otherwise item 0, 1 or 3 worth about 17..24 G. Example: price 5 gives (24 - 0..7) / 5 =
	 * 3..4. Returns false only when a unit with stats[22] of 3 or more can't afford even one.
	 */
	private static boolean chooseItemByMoney(GameView game, final int p_id) {
		boolean ret = false;

		// i is the width of the item draw below: 6 entries (207..212) before stage 0 and 10
		// (207..216) after.
		int i = 6;
		if (GameLogic.getGameStage(game) > 0) {
			i = 10;
		}

		if (game.randomInt(5) == 0) {
			switch (game.randomInt(i)) {
				case 0:
					game.playerData[p_id].stats[5] = 207;
					break;
				case 1:
					game.playerData[p_id].stats[5] = 208;
					break;
				case 2:
					game.playerData[p_id].stats[5] = 209;
					break;
				case 3:
					game.playerData[p_id].stats[5] = 210;
					break;
				case 4:
					game.playerData[p_id].stats[5] = 211;
					break;
				case 5:
					game.playerData[p_id].stats[5] = 212;
					break;
				case 6:
					game.playerData[p_id].stats[5] = 213;
					break;
				case 7:
					game.playerData[p_id].stats[5] = 214;
					break;
				case 8:
					game.playerData[p_id].stats[5] = 215;
					break;
				case 9:
					game.playerData[p_id].stats[5] = 216;
					break;
			}
			game.playerData[p_id].stats[6] = game.randomInt(3) + 1;
			if (GameLogic.getGameStage(game) > 0) {
				game.playerData[p_id].stats[6] += game.randomInt(4);
				// After stage 0, item 213 gets a second 0..3 bonus, so its count is 1..9 in all.
				if (game.playerData[p_id].stats[5] == 213) {
					game.playerData[p_id].stats[6] += game.randomInt(4);
				}
			}
		} else {
			switch (game.randomInt(3)) {
				case 0:
					game.playerData[p_id].stats[5] = 0;
					break;
				case 1:
					game.playerData[p_id].stats[5] = 1;
					break;
				case 2:
					game.playerData[p_id].stats[5] = 3;
					break;
			}
			// The count is a budget of 17..24 G divided by the list price and truncated, so a
			// price above 24 gives 0 before the floor of 1 lifts it.
			game.playerData[p_id].stats[6] = (24 - game.randomInt(8))
					/ GameData2.itemPrices[game.playerData[p_id].stats[5]];
			if (game.playerData[p_id].stats[6] < 1) {
				game.playerData[p_id].stats[6] = 1;
			}
			if (GameLogic.getGameStage(game) > 0) {
				game.playerData[p_id].stats[6] += game.randomInt(7);
			}
		}

		if (game.playerData[p_id].pools[0] < game.playerData[p_id].stats[6]
				* GameData2.itemPrices[game.playerData[p_id].stats[5]]) {
			// Units without a house (stats[22] below 3) are given the whole cost. House units cut
			// the count to what they can pay.
			if (game.playerData[p_id].stats[22] < 3) {
				game.playerData[p_id].pools[0] += game.playerData[p_id].stats[6]
						* GameData2.itemPrices[game.playerData[p_id].stats[5]];
			} else {
				// Example: 30 G at a price of 8 gives a count of 3.
				game.playerData[p_id].stats[6] = game.playerData[p_id].pools[0]
						/ GameData2.itemPrices[game.playerData[p_id].stats[5]];
				if (game.playerData[p_id].stats[6] <= 0) {
					// ret is still false here, so a house unit that cannot pay for even one item
					// ends with false.
					return ret;
				}
			}
		}

		ret = true;
		return ret;

	}

	/**
	 * Decides what customer selectedChar does at the counter by setting vars[1] to the next
	 * scene. The else-if chain is ordered and the first match wins, so moving a branch changes
	 * which events can occur.
	 */
	public static void runTurnEvents(final GameView game) {

		// Unit 0 faces down, and scene 11 with sub-state 11 is the default that the branches below
		// replace.
		game.playerData[0].stats[2] = 1;
		game.changeScene(11);
		game.gameData.vars[1] = 11;
		// kosyou_item is a random item from the player's stock (unit 0) and make_banzuke one from
		// the customer's; the checks below treat -1 as none.
		final int kosyou_item = GameLogic.pickRandomItem(game, 0);
		final int make_banzuke = GameLogic.pickRandomItem(game, game.selectedChar);
		boolean jinmon_kanpeki = false;
		// When vars 49..51 are all set, the request branches below are blocked.
		if (game.gameData.vars[49] != -1 && game.gameData.vars[50] != -1
				&& game.gameData.vars[51] != -1) {
			jinmon_kanpeki = true;
		}
		// co_item is a second draw from the player's stock, used only by the unit 80 branch, which
		// needs it to differ from kosyou_item.
		final int co_item = GameLogic.pickRandomItem(game, 0);
		int k = -1;
		// k becomes the index of a hunt target with 10 or more kills while unit 23's hunt quest
		// (vars[66] == 2) is on; otherwise it is -1.
		if (game.selectedChar == 23 && game.gameData.vars[66] == 2) {
			for (k = 0; k < GameData2.ranchMonsters.length; k++) {
				if (game.gameData.vars[68] == GameData2.ranchMonsters[k]
						&& game.gameData.debtBalance[k] >= 10) {
					break;
				}
			}
			if (k >= GameData2.ranchMonsters.length) {
				k = -1;
			}
		}
		// rt marks a lottery on offer: the prize ids vars[162..164] must all be set, the player
		// must hold each one, and the price test must pass.
		boolean rt = false;
		if (game.gameData.vars[162] != -1
				&& GameLogic.getItemCount(game, 0, game.gameData.vars[162]) > 0
				&& game.gameData.vars[163] != -1
				&& GameLogic.getItemCount(game, 0, game.gameData.vars[163]) > 0
				&& game.gameData.vars[164] != -1
				&& GameLogic.getItemCount(game, 0, game.gameData.vars[164]) > 0) {
			// Lottery check: the ticket price vars[165] times 15..34 must not exceed prize 1 + 2
			// * prize 2 + 4 * prize 3 at list price. Example: a ticket of 10 needs a weighted
			// prize value of 150..349.
			if (game.gameData.vars[165] * 15
					+ game.randomInt(game.gameData.vars[165] * 20) <= GameData2.itemPrices[game.gameData.vars[162]]
							+ GameData2.itemPrices[game.gameData.vars[163]]
							* 2 + GameData2.itemPrices[game.gameData.vars[164]]
							* 4) {
				rt = true;
			}
		}
		// When a story event runs, it takes the whole turn and no other branch is tried.
		if (StoryEvents.runStoryEvent(game)) {
		} else if (game.selectedChar == 24
				&& game.gameData.totals[0] / 100 + 1 >= game.gameData.vars[43] + 5) {
			// Merchant level is totals[0]/100 + 1, and a reward comes at every 5 levels above
			// vars[43]. Example: totals[0] = 950 is level 10, so vars[43] = 5 pays reward index 1
			// and moves vars[43] to 10.
			k = GameData2.rewardItems[(game.gameData.vars[43] / 5) % GameData2.rewardItems.length];
			// A negative rewardItems entry falls back to entry 0.
			if (k < 0) {
				k = GameData2.rewardItems[0];
			}
			game.message = GameData2.unitNames[game.selectedChar]
					+ "「ほう。商人レベルが\n"
					+ (game.gameData.totals[0] / 100 + 1)
					+ "に達したか。それでは褒美に、\n"
					+ GameData2.itemNames[k]
					+ "をくれてやろうぞ」\n"
					+ game.gameData.playerName
					+ "「これは！ありがたき幸せ」";
			game.gameData.vars[1] = 91;
			game.drawFrame();
			GameUtil.sleepScaled(game, 1000);
			// The first message is held for a scaled second and then waits for a signal before the
			// second message replaces it.
			GameUtil.waitForSignal(game);
			game.message = GameData2.unitNames[game.selectedChar]
					+ "「ふっふっふ、\n飴と鞭の支配というやつじゃ。さらに\n商人レベルを上げれば、また褒美を\n取らせよう。ではさらばじゃ」";
			GameLogic.addItem(game, 0, k, 1);
			game.gameData.vars[43] += 5;
		} else if (game.playerData[game.selectedChar].stats[22] > 2
				&& (game.gameData.areaKinds[game.playerData[game.selectedChar].stats[22] - 3] != 0)
				&& (game.playerData[game.selectedChar].pools[0] < 20 || game.randomInt(40) == 0)) {
			// A house unit with a shop kind other than 0 asks for investment when it has under 20
			// G, or one time in forty anyway. The choice panel (sub-state 13) only opens when the
			// player can pay the price of item 275.
			if (game.playerData[0].pools[0] >= GameData2.itemPrices[275]) {
				// 投資依頼
				game.menuCursor = 1;
				game.messageDelay = 500; // 強制表示の時間を設定
				game.gameData.vars[1] = 13;
			} else {
				game.message = GameData2.unitNames[game.selectedChar]
						+ "「株式投資をして欲しい\nのだけど、あなたもお金が\n無いのですか…」\n"
						+ GameData2.itemPrices[275]
						+ "G投資して欲しいようです。";
				// Without the gold the request is only reported, and sub-state 91 sends the
				// customer home on confirm.
				game.gameData.vars[1] = 91;
			}
		} else if (game.playerData[game.selectedChar].stats[5] != -1
				&& (game.playerData[game.selectedChar].pools[0] < game.playerData[game.selectedChar].stats[6]
						* GameData2.itemPrices[game.playerData[game.selectedChar].stats[5]] || game.playerData[game.selectedChar].stats[6] <= 0)) {
			// Reached when a purchase was chosen but the customer's money no longer covers
			// stats[6] at list price, or the count is 0 or less.
			game.message = GameData2.unitNames[game.selectedChar] + "「買い物しようと思ったけど\nお金が無かった！てへぺろ！」";
			game.gameData.vars[1] = 91;
		} else if (game.playerData[game.selectedChar].stats[22] > 2
				&& game.gameData.rents[game.playerData[game.selectedChar].stats[22] - 3] > GameLogic.getDefenseBonus(game,
						game.selectedChar) / 50 + 5) {
			// The complaint comes when the daily rent is above getDefenseBonus / 50 + 5. Example:
			// a bonus of 250 allows up to 10 G, so a rent of 11 G triggers it.
			game.message = GameData2.unitNames[game.selectedChar] + "「すみません…家賃のことなん\nですが、1日"
					+ game.gameData.rents[game.playerData[game.selectedChar].stats[22] - 3]
					+ "Gは高すぎます！」\n"
					+ game.gameData.playerName
					+ "「ん？そうかな…」\n"
					+ "不評が広まり全員と友好1ダウン";
			// Every active unit loses 1 friendship, as the message says.
			CommandHandler.applyToAllActive(game, -1);
			game.gameData.vars[1] = 91;
		} else if (game.selectedChar == 23 && game.gameData.vars[66] == -1 && GameLogic.getGameStage(game) == 3) {
			// Unit 23 offers a quest only when none is running (vars[66] is -1) and the stage is
			// 3; questType is 0..4.
			game.questType = game.randomInt(5);
			// While unit 27 is tied up in vars 85, 86 or 49..51, quest type 3 is redrawn from
			// 0..3 with 3 turned into 4.
			if (game.questType == 3
					&& (game.gameData.vars[85] == 27 || game.gameData.vars[86] == 27
							|| game.gameData.vars[49] == 27 || game.gameData.vars[50] == 27 || game.gameData.vars[51] == 27)) {
				game.questType = game.randomInt(4);
				if (game.questType == 3) {
					game.questType = 4;
				}
			}
			switch (game.questType) {
				case 0:
					do {
						// Units 2..80 are redrawn until one is a monster with stats[25] at 1 and
						// is not unit 23.
						game.questTarget = game.randomInt(79) + 2;
					} while (!(GameLogic.isMonster(game, game.questTarget)
							&& game.playerData[game.questTarget].stats[25] == 1 && game.questTarget != 23));
					game.questItem = 304;
					break;
				case 1:
					game.questItem = GameData2.questItems[game.randomInt(GameData2.questItems.length)];
					break;
				case 2:
					// The draw covers every ranchMonsters entry except the last.
					game.questItem = GameData2.ranchMonsters[game.randomInt(GameData2.ranchMonsters.length - 1)];
					break;
				case 3:
					// The country target of quest type 3 is 4..8.
					game.questTarget = game.randomInt(5) + 4;
					break;
				case 4:
					// Allowed values: vars[27] of 32 gives 2..5, 47 gives 1, 2, 3 or 5, and
					// anything else gives 1..5.
					if (game.gameData.vars[27] == 32) {
						game.questTarget = game.randomInt(4) + 2;
					} else if (game.gameData.vars[27] == 47) {
						game.questTarget = game.randomInt(4) + 1;
						if (game.questTarget == 4) {
							game.questTarget = 5;
						}
					} else {
						game.questTarget = game.randomInt(5) + 1;
					}
					// 同じものを選ばないよう引き直す
					for (int i = 0; i < 256; i++) {
						if (game.gameData.vars[27] == 32) {
							game.questItem = game.randomInt(4) + 2;
						} else if (game.gameData.vars[27] == 47) {
							game.questItem = game.randomInt(4) + 1;
							if (game.questItem == 4) {
								game.questItem = 5;
							}
						} else {
							game.questItem = game.randomInt(5) + 1;
						}
						// If all 256 draws match questTarget, the loop ends with questItem equal
						// to it.
						if (game.questTarget != game.questItem) {
							break;
						}
					}
					break;
			}
			// Sub-state 18 offers the quest with the cursor on the second row; answerCounter
			// writes questType, questTarget and questItem to vars[66..68] only when the player
			// accepts.
			game.menuCursor = 1;
			game.gameData.vars[1] = 18;
			game.messageDelay = 500; // 強制表示の時間を設定
		} else if (game.selectedChar == 23 && game.gameData.vars[66] == 1
				&& GameLogic.getItemCount(game, 0, game.gameData.vars[68]) >= 50) {
			// The collection quest (vars[66] at 1): 50 of item vars[68] move from the player to
			// unit 23 and rewards[1] G is paid. totals[1] drops by the same amount but never below
			// 0.
			game.message = GameData2.unitNames[game.selectedChar] + "「おお！"
					+ GameData2.itemNames[game.gameData.vars[68]] + "を\n"
					+ "50個よくぞ揃えた！報酬の"
					+ game.gameData.rewards[1] + "Gだ」\n"
					+ game.gameData.playerName + "「苦労したぞ…」";
			game.gameData.vars[1] = 91;
			GameLogic.addItem(game, 0, game.gameData.vars[68], -50);
			GameLogic.addItem(game, 23, game.gameData.vars[68], 50);
			GameLogic.changeGold(game, game.gameData.rewards[1]);
			game.gameData.totals[1] -= game.gameData.rewards[1];
			if (game.gameData.totals[1] < 0) {
				game.gameData.totals[1] = 0;
			}
			GameLogic.addMerchantExperience(game, 4);
			game.gameData.vars[66] = -1;
			game.gameData.vars[67] = -1;
			game.gameData.vars[68] = -1;
			game.gameData.ledger[8]++;
			// The reward grows by 10 per finished quest until it reaches 800; a reward of 795
			// becomes 805 and then stops.
			if (game.gameData.rewards[1] < 800) {
				game.gameData.rewards[1] += 10; // 報酬増加
			}
		} else if (k != -1) {
			game.message = GameData2.unitNames[game.selectedChar] + "「おお！"
					+ GameData2.monsterNames[game.gameData.vars[68]][0]
					+ "を\n"
					+ "10匹よくぞ集めた！報酬の"
					+ game.gameData.rewards[2] + "Gだ」\n"
					+ game.gameData.playerName + "「苦労したぞ…」";
			game.gameData.vars[1] = 91;
			// Ten kills are used up from debtBalance[k], so more can count toward a later hunt
			// quest.
			game.gameData.debtBalance[k] -= 10;
			GameLogic.changeGold(game, game.gameData.rewards[2]);
			game.gameData.totals[1] -= game.gameData.rewards[2];
			if (game.gameData.totals[1] < 0) {
				game.gameData.totals[1] = 0;
			}
			GameLogic.addMerchantExperience(game, 5);
			game.gameData.vars[66] = -1;
			game.gameData.vars[67] = -1;
			game.gameData.vars[68] = -1;
			game.gameData.ledger[8]++;
			// Like the collection reward, this stops growing once it reaches 300.
			if (game.gameData.rewards[2] < 300) {
				game.gameData.rewards[2] += 10; // 報酬増加
			}
		} else if (game.gameData.vars[153] == -1
				&& (game.selectedChar == 32 || game.selectedChar == 33
						|| game.selectedChar == 46 || game.selectedChar == 47 || game.selectedChar == 54)
				&& game.playerData[0].pools[0] >= 1000 && game.randomInt(16) == 0) {
			// The loan asked for is the player's gold divided by 6..10 and capped at 2000.
			// Example: 12000 G with a divisor of 8 gives 1500.
			game.offerPrice = game.playerData[0].pools[0] / (game.randomInt(5) + 6);
			if (game.offerPrice > 2000) {
				game.offerPrice = 2000;
			}
			game.menuCursor = 1;
			game.gameData.vars[1] = 27;
		} else if ((game.selectedChar == 32 && game.gameData.vars[153] == 1)
				|| (game.selectedChar == 33 && game.gameData.vars[153] == 2)
				|| (game.selectedChar == 46 && game.gameData.vars[153] == 3)
				|| (game.selectedChar == 47 && game.gameData.vars[153] == 4)
				|| (game.selectedChar == 54 && game.gameData.vars[153] == 5)) {
			// Only the lender stored in vars[153] repays; the message opening depends on which
			// unit it is.
			game.message = GameData2.unitNames[game.selectedChar] + "「";
			switch (game.selectedChar) {
				case 32:
					game.message += "金貸してくれて\n助かったぜ！\n利子つけて返すぜ、ほれよ";
					break;
				case 33:
					game.message += "先日の資金援助、\n大変助かりました。\n利子をつけてお返ししましょう";
					break;
				case 46:
					game.message += "金は役にたった…。\n恩を返す約束は果そう。\n利子をつけて返すぞ…";
					break;
				case 47:
					game.message += "軍資金、助かったわ。これで\n我が帝国に敵なしよオーホホホ！\n利子をつけて返してあげるわ";
					break;
				case 54:
					game.message += "あの金で我が軍は\n大いに増強できたぞ、天晴れじゃ。\n利子をつけて返してやろうぞ";
					break;
			}
			// vars[154] holds the loan negated, so this is the loan plus a fifth: a loan of 1000
			// (vars[154] = -1000) gives 1200.
			int repay = -(game.gameData.vars[154] + game.gameData.vars[154] / 5);
			game.message += "」\n" + repay
					+ "Gを受け取った。";
			// The repayment goes to the player, and both loan slots are reset so the offer branch
			// can fire again.
			GameLogic.changeGold(game, repay);
			game.gameData.vars[153] = -1;
			game.gameData.vars[154] = -1;
			game.gameData.vars[1] = 91;
		} else if (make_banzuke != -1
				&& kosyou_item != -1
				&& make_banzuke != kosyou_item
				&& GameData2.itemPrices[kosyou_item] >= GameData2.itemPrices[make_banzuke] * 2 * 100 / 1000
				&& game.randomInt(40) == 0) {
			// The trade needs the player's item to cost at least a fifth of the customer's item:
			// 500 G needs 100 G. One time in three it is a straight swap (24); otherwise it is
			// rock-paper-scissors (26) with the cursor on row 3, the decline row.
			if (game.randomInt(3) == 0) {
				game.menuCursor = 1;
				game.gameData.vars[1] = 24;
			} else {
				game.menuCursor = 3;
				game.gameData.vars[1] = 26;
			}
			// Both items are stored in the customer's stats[5] and stats[7], where answerCounter
			// reads them; this replaces its planned purchase.
			game.playerData[game.selectedChar].stats[5] = kosyou_item;
			game.playerData[game.selectedChar].stats[7] = make_banzuke;
			game.messageDelay = 500; // 強制表示の時間を設定
		} else if (rt
				&& game.playerData[game.selectedChar].pools[0] >= game.gameData.vars[165]
				&& game.randomInt(8) == 0) {
			game.message = GameData2.unitNames[game.selectedChar] + "「スピードくじか…一等は、\n"
					+ GameData2.itemNames[game.gameData.vars[162]]
					+ "！？引こうかな…」\n"
					+ game.gameData.playerName
					+ "「1回たったの"
					+ game.gameData.vars[165]
					+ "Gだよっ！\nいつ引くの？今でしょ！」";
			game.gameData.vars[1] = 91;
			game.messageDelay = 500; // 強制表示の時間を設定
			game.drawFrame();
			GameUtil.waitForSignal(game);
			// The ticket price moves from the customer to the player before the draw, so it is
			// paid whatever the result.
			GameLogic.changeGold(game, game.gameData.vars[165]);
			game.playerData[game.selectedChar].pools[0] -= game.gameData.vars[165];
			game.message = GameData2.unitNames[game.selectedChar]
					+ "「じゃあ一回だけ！」\n"
					+ game.gameData.vars[165]
					+ "Gを受け取りました。\n"
					+ GameData2.unitNames[game.selectedChar]
					+ "「ワクワク…」\n"
					+ game.gameData.playerName
					+ "「（はずれろ…！）」";
			game.drawFrame();
			GameUtil.waitForSignal(game);
			// The prize chances chain: 1 in 20 for first, then 1 in 10 of the rest for second,
			// then 1 in 5 of those left for third. That is about 5, 9.5 and 17.1 percent.
			if (game.randomInt(20) == 0) {
				game.message = GameData2.unitNames[game.selectedChar]
						+ "「やった一等大当たり！」\n"
						+ GameData2.itemNames[game.gameData.vars[162]]
						+ "が当たりました。\n"
						+ game.gameData.playerName
						+ "「どひー！！！\nお、おめでとうございます…」";
				GameLogic.addItem(game, 0, game.gameData.vars[162], -1);
				GameLogic.addItem(game, game.selectedChar, game.gameData.vars[162],
						1);
			} else if (game.randomInt(10) == 0) {
				game.message = GameData2.unitNames[game.selectedChar]
						+ "「お、二等が当たった！」\n"
						+ GameData2.itemNames[game.gameData.vars[163]]
						+ "が当たりました。\n"
						+ game.gameData.playerName
						+ "「おおー！\nやりましたね（くっそー…）」";
				GameLogic.addItem(game, 0, game.gameData.vars[163], -1);
				GameLogic.addItem(game, game.selectedChar, game.gameData.vars[163],
						1);
			} else if (game.randomInt(5) == 0) {
				game.message = GameData2.unitNames[game.selectedChar]
						+ "「三等…まあいいか」\n"
						+ GameData2.itemNames[game.gameData.vars[164]]
						+ "が当たりました。\n"
						+ game.gameData.playerName
						+ "「おめでとうございます。\n粗品ですが、いい物ですよ」";
				GameLogic.addItem(game, 0, game.gameData.vars[164], -1);
				GameLogic.addItem(game, game.selectedChar, game.gameData.vars[164],
						1);
			} else {
				game.message = GameData2.unitNames[game.selectedChar] + "「あちゃーハズレ！」\n"
						+ game.gameData.playerName + "「いやー残念！\nでも次は当たるんじゃないですかねー。\n" +
						"是非またお願いしまっす！」";
			}
			// Each ticket sale gives 3 merchant experience, win or lose.
			GameLogic.addMerchantExperience(game, 3);
		} else if (game.gameData.vars[157] == -1 && game.randomInt(8) == 0
				&& (game.selectedChar == 39 || game.selectedChar == 55 || game.selectedChar == 56)) {
			// The player gets item 255 to deliver, and vars[157] records the recipient (44, 56 or
			// 55). While it is set, this branch does not fire again.
			GameLogic.addItem(game, 0, 255, 1);
			game.message = GameData2.unitNames[game.selectedChar] + "「";
			String kago_item_name = GameData2.itemNames[255];
			switch (game.selectedChar) {
				case 39:
					game.gameData.vars[157] = 44;
					game.message += "ねえ、このお菓子を、\n" +
							GameData2.unitNames[game.gameData.vars[157]] + "に届けて。報酬は出すわよ」\n";
					break;
				case 55:
					game.gameData.vars[157] = 56;
					game.message += "よう、この饅頭を、\n" +
							GameData2.unitNames[game.gameData.vars[157]] + "に届けてくれ。報酬は出す」\n";
					break;
				case 56:
					game.gameData.vars[157] = 55;
					game.message += "すまぬ、この饅頭を、\n" +
							GameData2.unitNames[game.gameData.vars[157]] + "に届けて欲しい。報酬は出す」\n";
					break;
			}
			game.message += game.gameData.playerName + "「なんだこりゃ？」\n" +
					kago_item_name + "を押し付けられました。";
			game.messageDelay = 500; // 強制表示の時間を設定
			game.gameData.vars[1] = 91;
		} else if (!jinmon_kanpeki && (++game.gameData.vars[21] > game.randomInt(4) + 30)
				&& game.playerData[game.selectedChar].stats[19] < game.randomInt(200)
				&& game.playerData[0].pools[0] > game.randomInt(50) + 10 + game.gameData.vars[2] * 2
				&& !(game.selectedChar == 18 && game.gameData.vars[123] < 2)) {
			// vars[21] counts the turns that reach this test, and the request fires after 31..34
			// of them. Its ++ is skipped when an earlier branch matched or jinmon_kanpeki is true.
			// requestAmount is a fresh draw, not the one in the test.
			game.menuCursor = 0;
			game.requestAmount = game.randomInt(50) + 10 + game.gameData.vars[2] * 2;
			game.gameData.vars[21] = 0;
			game.gameData.vars[1] = 14;
			game.messageDelay = 500; // 強制表示の時間を設定
		} else if (game.randomInt(2) == 0 && game.selectedChar == 80
				&& kosyou_item != -1 && co_item != -1 && kosyou_item != co_item) {
			// Unit 80 asks for two different items from the player's stock, kept in selectedIndex
			// and secondaryIndex for sub-state 32.
			game.selectedIndex = kosyou_item;
			game.secondaryIndex = co_item;
			game.menuCursor = 1;
			game.gameData.vars[1] = 32;
			game.messageDelay = 500; // 強制表示の時間を設定
		} else if (game.playerData[game.selectedChar].stats[5] == -1) {
			// stats[5] of -1 means the unit came to sell stats[8] of item stats[7]; if its stock
			// has fallen short, it leaves.
			if (GameLogic.getItemCount(game, game.selectedChar, game.playerData[game.selectedChar].stats[7]) < game.playerData[game.selectedChar].stats[8]) {
				// Another buyer may have taken the stock first, so the seller's current count is
				// checked against the amount it planned to sell.
				game.gameData.vars[1] = 91;
				game.message = GameData2.unitNames[game.selectedChar] + "「うーん…"
						+ GameData2.itemNames[game.playerData[game.selectedChar].stats[7]] + "を\n"
						+ "売ろうと思ったんだが…\n先に買われてしまった。帰るよ」";
			} else {
				game.menuCursor = 0;
				// The offer price is a third of list price times 100..179 percent, and the
				// percentage is kept in selectedIndex. List price 90 at 150 percent gives 45. The
				// price is at least 1, and a 1 becomes 2 half the time. Items 281..285 use
				// vars[148..152] instead.
				game.offerPrice = GameData2.itemPrices[game.playerData[game.selectedChar].stats[7]] / 3;
				game.offerPrice = (game.selectedIndex = game.randomInt(80) + 100) * game.offerPrice / 100;
				if (game.offerPrice < 1) {
					game.offerPrice = 1;
				}
				if (game.offerPrice == 1 && game.randomInt(2) == 0) {
					game.offerPrice = 2;
				}
				if (281 <= game.playerData[game.selectedChar].stats[7]
						&& game.playerData[game.selectedChar].stats[7] <= 285) {
					game.offerPrice = game.gameData.vars[game.playerData[game.selectedChar].stats[7] - 281 + 148];
				}
				// The player must be able to pay offerPrice for each of the customer's stats[8]
				// items; if not, message 90 is shown and the customer leaves.
				if (game.playerData[0].pools[0] < game.offerPrice
						* game.playerData[game.selectedChar].stats[8]) {
					game.gameData.vars[1] = 90;
					game.message = game.gameData.playerName
							+ "「"
							+ GameData2.itemNames[game.playerData[game.selectedChar].stats[7]]
							+ "ですか…\n今お金が無くて" +
							"買取りできません」\n"
							+ GameData2.unitNames[game.selectedChar]
							+ "「商人なのに金無いのか？\n不景気な時代だねー」";
				} else {
					// Sub-state 11 with stats[5] at -1 opens the three-row panel: buy, haggle,
					// decline.
					game.gameData.vars[1] = 11;
				}
			}
		} else if (GameData2.itemPrices[game.playerData[game.selectedChar].stats[5]]
				* game.playerData[game.selectedChar].stats[6] > game.playerData[game.selectedChar].pools[0]) {
			game.gameData.vars[1] = 91;
			if (GameLogic.isCollisionType(game, game.selectedChar)) {
				game.message = GameData2.unitNames[game.selectedChar] + "「えっと…"
						+ GameData2.itemNames[game.playerData[game.selectedChar].stats[5]] + "を\n"
						+ "買おうと思ってたんだけど…\nお金足りないや。帰る」";
			} else {
				game.message = GameData2.unitNames[game.selectedChar] + "「あれっ？"
						+ GameData2.itemNames[game.playerData[game.selectedChar].stats[5]] + "が\n"
						+ "ほしかったのに…お金足りないな。\n帰ります。くすん」";
			}
		} else if (game.gameData.vars[58] != -1
				&& game.gameData.itemCounts[game.gameData.vars[58]] > 0
				&& game.playerData[game.selectedChar].pools[0] >= game.gameData.vars[59]
				&& ((game.playerData[game.selectedChar].stats[5] == game.gameData.vars[58])
				|| (game.randomInt(100) >= game.gameData.vars[59] * 100 / GameData2.itemPrices[game.gameData.vars[58]]))) {
			// Featured item vars[58] sells at price vars[59]. It is bought if it is wanted;
			// otherwise the chance is 100 minus the price as a percent of list. Example: list 100
			// and a set price of 70 give 30 percent.
			game.playerData[game.selectedChar].stats[5] = game.gameData.vars[58];
			// The count is 1..5, plus 0..2 after stage 0, then cut to what the customer can pay at
			// vars[59] and to the stock.
			game.selectedIndex = game.randomInt(5) + 1;
			if (GameLogic.getGameStage(game) > 0) {
				game.selectedIndex += game.randomInt(3);
			}

			if (game.selectedIndex * game.gameData.vars[59] > game.playerData[game.selectedChar].pools[0]) {
				// Example: 100 G at a sale price of 30 cuts the count to 3.
				game.selectedIndex = game.playerData[game.selectedChar].pools[0] / game.gameData.vars[59];
			}

			if (game.selectedIndex > game.gameData.itemCounts[game.gameData.vars[58]]) {
				game.selectedIndex = game.gameData.itemCounts[game.gameData.vars[58]];
			}

			game.gameData.vars[1] = 17;
			return;
		} else if (game.gameData.vars[155] != -1
				&& game.randomInt(4) == 0
				&& game.gameData.itemCounts[game.gameData.vars[155]] > 0
				&& game.playerData[game.selectedChar].pools[0] >= GameData2.itemPrices[game.gameData.vars[155]]) {
			// A boom item vars[155] sells one time in four at list price, in a count of 1..3, or
			// 1..7 after stage 0.
			game.playerData[game.selectedChar].stats[5] = game.gameData.vars[155];
			game.selectedIndex = game.randomInt(3) + 1;
			if (GameLogic.getGameStage(game) > 0) {
				game.selectedIndex += game.randomInt(5);
			}

			if (game.selectedIndex * GameData2.itemPrices[game.gameData.vars[155]] > game.playerData[game.selectedChar].pools[0]) {
				game.selectedIndex = game.playerData[game.selectedChar].pools[0] / GameData2.itemPrices[game.gameData.vars[155]];
			}

			if (game.selectedIndex > game.gameData.itemCounts[game.gameData.vars[155]]) {
				game.selectedIndex = game.gameData.itemCounts[game.gameData.vars[155]];
			}

			// Sub-state 29 reaches answerCounter, which sells selectedIndex of the item.
			game.gameData.vars[1] = 29;
		} else {

			// These three checks are not exclusive. A later match overwrites vars[1], so 31 beats
			// 16, which beats 25.
			if (!jinmon_kanpeki && kosyou_item != -1 && game.randomInt(3) == 0
					&& game.playerData[game.selectedChar].stats[34] > game.randomInt(100)) {
				// The shoplifter takes a random item from the player's stock, kept in itemIndex;
				// stats[34] is the chance in percent that it tries.
				game.itemIndex = kosyou_item;
				game.menuCursor = 0;
				game.gameData.vars[1] = 25;
				game.messageDelay = 500; // 強制表示の時間を設定
			}
			if (make_banzuke != -1 && game.randomInt(8) == 0
					&& (game.playerData[game.selectedChar].stats[19] < game.randomInt(100) || game.playerData[game.selectedChar].stats[34] > game.randomInt(100))
					&& game.playerData[0].pools[0] > GameData2.itemPrices[make_banzuke] * 2) {
				game.itemIndex = make_banzuke;
				// The claim is 150..199 percent of the item's list price, capped at the player's
				// gold. Example: a price of 40 gives 60..79.
				game.requestAmount = GameData2.itemPrices[make_banzuke] * (game.randomInt(50) + 150) / 100;
				if (game.requestAmount > game.playerData[0].pools[0]) {
					game.requestAmount = game.playerData[0].pools[0];
				}

				game.menuCursor = 0;
				game.gameData.vars[1] = 16;
				game.messageDelay = 500; // 強制表示の時間を設定
			}

			if (281 <= game.playerData[game.selectedChar].stats[5]
					&& game.playerData[game.selectedChar].stats[5] <= 285) {
				game.menuCursor = 1;
				// A customer whose purchase is a bond (items 281..285) always gets the bond panel,
				// whichever check ran before.
				game.gameData.vars[1] = 31;
				game.messageDelay = 500;
			}
		}

	}

	/** The customer's hands in rock-paper-scissors (26), in the order of its choice rows. */
	private static final String[] hands = { "グー", "チョキ", "パー" };

	/** Stamps on a customer's stamp card (item 271) that make it ask for a present (30). */
	private static final int stampsForPresent = 10;

	/**
	 * Scene 11, customer selectedChar at the counter in the sub-state vars[1] that runTurnEvents
	 * chose, and the outcome messages 48, 49, 50 and 59, whose effects were applied when the
	 * choice was made. Choice panels are vertical, wrap, and confirm takes the row at menuCursor;
	 * back answers with the last row (no, refuse, decline), but is not taken in the robbery (14)
	 * and the shoplifting (25), where both rows act. In the scenes without choices back is the
	 * same as confirm. Every path ends with the customer going home (leaveCounter) or in a battle.
	 */
	public static void processCounter(GameView game) {
		switch (game.gameData.vars[0]) {
			case 11: {
				// Both the sub-state and its row count are read before any answer, since the
				// answer may change vars[1].
				final int sub = game.gameData.vars[1];
				final int rows = counterRows(game, sub);
				if (game.actionPending) {
					game.actionPending = false;
					// Back is refused in the robbery and the shoplifting, so the player must pick
					// a row there.
					if (sub == 14 || sub == 25) {
						game.inputRejected = true;
						game.pendingInput = 0;
						break;
					}
					if (rows > 0) {
						game.menuCursor = rows - 1;
					}
					game.pendingInput = 5;
				}
				if (game.pendingInput == 5) {
					answerCounter(game, sub);
				} else if (rows > 0 && (game.pendingInput == 1 || game.pendingInput == 2)) {
					// Up and down wrap over the rows.
					game.menuCursor += game.pendingInput == 1 ? rows - 1 : 1;
					// Example with 4 rows: up from row 0 gives (0 + 3) % 4 = 3, and down from row
					// 3 gives 0.
					game.menuCursor %= rows;
				} else {
					game.inputRejected = true;
				}
				// pendingInput is cleared on every path, so each key press is handled once.
				game.pendingInput = 0;
				break;
			}
			case 48:
			case 49:
			case 50:
			case 59:
				// The outcome message ends on checkPendingMessage or on confirm; any other key is
				// rejected.
				if (GameLogic.checkPendingMessage(game) || game.pendingInput == 5) {
					leaveCounter(game);
				} else {
					game.inputRejected = true;
				}
				game.pendingInput = 0;
				break;
			default:
				break;
		}
	}

	/** The rows of the choice panel that renderChoiceMenu draws for sub-state sub; 0 for none. */
	private static int counterRows(GameView game, int sub) {
		switch (sub) {
			case 11:
				// A selling customer gets three rows. A buying customer gets none, so confirm
				// simply completes its purchase.
				return game.playerData[game.selectedChar].stats[5] == -1 ? 3 : 0;
			case 13:
			case 14:
			case 15:
			case 16:
			case 18:
			case 24:
			case 25:
			case 27:
			case 28:
			case 30:
			case 31:
			case 32:
				return 2;
			case 26:
				return 4;
			default:
				return 0;
		}
	}

	/** Confirm in sub-state sub of scene 11, with the row at menuCursor. */
	private static void answerCounter(GameView game, int sub) {
		final int c = game.selectedChar;
		final int[] cs = game.playerData[c].stats;
		// Row 0 is the yes answer on every two-row panel, so the last row, which back selects, is
		// always no.
		final boolean yes = game.menuCursor == 0;
		switch (sub) {
			case 11:
				if (cs[5] != -1) {
					// The customer buys cs[6] of cs[5]. Now and then it haggles first (15).
					if (startSale(game, cs[5], cs[6]) && game.randomInt(8) == 0) {
						game.offerPrice = game.payAmount * (game.randomInt(21) + 70) / 100;
						// A counter-offer of 0, which a bill of 1 gives, skips haggling and the
						// sale goes through at full price.
						if (game.offerPrice > 0 && game.offerPrice < game.payAmount) {
							game.menuCursor = 0;
							game.gameData.vars[1] = 15;
							break;
						}
					}
					// startSale sets vars[1] to 90 when nothing can be sold, so the sale only
					// finishes while the sub-state is still 11.
					if (game.gameData.vars[1] == 11) {
						finishSale(game, cs[5], cs[6], game.payAmount);
					}
				} else if (game.menuCursor == 0) {
					// 買取る: the asking price offerPrice for each of the cs[8] items.
					buyFromCustomer(game, game.offerPrice);
					// Sub-state 12 shows the thanks, and the next confirm can lead to the
					// stamp-card present.
					game.gameData.vars[1] = 12;
				} else if (game.menuCursor == 1) {
					// 値切る to the market price (a third of list, at least 1). A bond is never
					// haggled over (50 has its own line), and the further the asking percentage
					// selectedIndex (100..179) is above 100, the likelier the refusal.
					if ((281 <= cs[7] && cs[7] <= 285) || game.randomInt(80) + 100 < game.selectedIndex) {
						GameLogic.adjustMorale(game, c, -1);
						game.changeScene(50);
					} else {
						int market = GameData2.itemPrices[cs[7]] / 3;
						buyFromCustomer(game, market < 1 ? 1 : market);
						game.changeScene(49);
					}
				} else {
					// The third row declines, and outcome 48 sends the customer home.
					game.changeScene(48);
				}
				break;
			case 13:
				// The share of the customer's shop kind (items 275..280 for kinds 1..6) is bought at
				// the price of item 275.
				if (yes && game.playerData[0].pools[0] >= GameData2.itemPrices[275]) {
					GameLogic.changeGold(game, -GameData2.itemPrices[275]);
					game.playerData[c].pools[0] += GameData2.itemPrices[275];
					// The share item is 274 plus the shop kind, so kind 3 gives item 277.
					GameLogic.addItem(game, 0, 274 + game.gameData.areaKinds[cs[22] - 3], 1);
				}
				// Declining, or lacking the gold, also just sends the customer home.
				leaveCounter(game);
				break;
			case 14:
				if (yes) {
					// 払う: the robber takes requestAmount, or all the gold if there is less.
					int paid = Math.min(game.requestAmount, game.playerData[0].pools[0]);
					GameLogic.changeGold(game, -paid);
					game.playerData[c].pools[0] += paid;
					game.changeScene(59);
				} else {
					// 戦う: a duel with the robber; a lost one costs the same amount.
					game.penaltyGold = game.requestAmount;
					game.battleTarget = -1;
					game.changeScene(64);
				}
				break;
			case 15:
				// The price asked is payAmount; yes sells at offerPrice, no at payAmount, and the
				// customer takes it ill.
				if (yes) {
					game.payAmount = game.offerPrice;
				} else {
					GameLogic.adjustMorale(game, c, -1);
				}
				// Both answers finish the sale; only the price and the customer's friendship
				// differ.
				finishSale(game, cs[5], cs[6], game.payAmount);
				break;
			case 16:
				// The claim: pay requestAmount (at most all the gold), or the customer is angered.
				if (yes) {
					int paid = Math.min(game.requestAmount, game.playerData[0].pools[0]);
					GameLogic.changeGold(game, -paid);
					game.playerData[c].pools[0] += paid;
				} else {
					// Refusing the claim costs 5 friendship, more than any other refusal here.
					GameLogic.adjustMorale(game, c, -5);
				}
				leaveCounter(game);
				break;
			case 17:
				// selectedIndex of the sale item vars[58] at its sale price.
				cs[5] = game.gameData.vars[58];
				// After startSale, cs[6] holds the count already cut to stock and money, which
				// finishSale then uses.
				if (startSale(game, cs[5], game.selectedIndex)) {
					finishSale(game, cs[5], cs[6], game.payAmount);
				}
				break;
			case 18:
				// The quest taken is read back from vars[66..68]: the type, questTarget (unit,
				// town or country) and questItem (item or hunt target). Delivery hands over item
				// 304 and the secret letter item 305.
				if (yes) {
					game.gameData.vars[66] = game.questType;
					game.gameData.vars[67] = game.questTarget;
					game.gameData.vars[68] = game.questItem;
					// Delivery quests give item 304 and quest type 4 gives item 305; the other
					// types give nothing at the start.
					if (game.questType == 0) {
						GameLogic.addItem(game, 0, 304, 1);
					} else if (game.questType == 4) {
						GameLogic.addItem(game, 0, 305, 1);
					}
				}
				leaveCounter(game);
				break;
			case 24:
				// One of the customer's cs[7] for one of the player's cs[5].
				if (yes && GameLogic.getItemCount(game, 0, cs[5]) > 0 && GameLogic.getItemCount(game, c, cs[7]) > 0) {
					// Nothing moves unless both sides still hold their item; either way the
					// customer leaves.
					GameLogic.addItem(game, 0, cs[5], -1);
					GameLogic.addItem(game, c, cs[5], 1);
					GameLogic.addItem(game, c, cs[7], -1);
					GameLogic.addItem(game, 0, cs[7], 1);
				}
				leaveCounter(game);
				break;
			case 25:
				// 見逃す: the shoplifter keeps itemIndex. 捕える: it is taken back and counted in
				// ledger[17].
				if (yes) {
					// Row 0 lets the shoplifter go, so the item moves from the player's stock to
					// the customer.
					GameLogic.addItem(game, 0, game.itemIndex, -1);
					GameLogic.addItem(game, c, game.itemIndex, 1);
				} else {
					game.gameData.ledger[17]++;
				}
				leaveCounter(game);
				break;
			case 26:
				if (game.menuCursor == 3) {
					leaveCounter(game);
					break;
				}
				// Rows 0..2 are the hands; a hand beats the next one (rock beats scissors). A
				// draw is played again at once, so the customer's hand is never the player's. A
				// win gets the customer's cs[7] (ledger[18]), a loss gives up the player's cs[5].
				int hand;
				do {
					hand = game.randomInt(3);
				} while (hand == game.menuCursor);
				game.message = game.gameData.playerName + "「" + hands[game.menuCursor] + "！」\n"
						+ GameData2.unitNames[c] + "「" + hands[hand] + "！」\n";
				// Example: the player shows 0 (rock). A customer hand of 1 (scissors) loses and 2
				// (paper) wins, since a draw never happens.
				if (hand == (game.menuCursor + 1) % 3) {
					// A win takes one of the customer's cs[7]; a loss gives up one of the player's
					// cs[5].
					GameLogic.addItem(game, c, cs[7], -1);
					GameLogic.addItem(game, 0, cs[7], 1);
					game.gameData.ledger[18]++;
					game.message += GameData2.itemNames[cs[7]] + "を手に入れた！";
				} else {
					GameLogic.addItem(game, 0, cs[5], -1);
					GameLogic.addItem(game, c, cs[5], 1);
					game.message += GameData2.itemNames[cs[5]] + "を取られた…";
				}
				// Sub-state 90 shows the result, and the next confirm sends the customer home
				// through the default case.
				game.gameData.vars[1] = 90;
				break;
			case 27:
				// The loan of offerPrice; vars[153] names the lender (32, 33, 46, 47, 54 as 1..5)
				// and vars[154] holds the sum negated, as the repayment in runTurnEvents reads it
				// back (with a fifth more).
				if (yes) {
					GameLogic.changeGold(game, -game.offerPrice);
					game.playerData[c].pools[0] += game.offerPrice;
					// Any lender other than 32, 33, 46 and 47 is stored as 5; unit 54 is the only
					// other unit that can offer a loan.
					game.gameData.vars[153] = c == 32 ? 1 : c == 33 ? 2 : c == 46 ? 3 : c == 47 ? 4 : 5;
					game.gameData.vars[154] = -game.offerPrice;
				}
				leaveCounter(game);
				break;
			case 28:
				// One stockItem more at offerPrice, added to the bill.
				if (yes && GameLogic.getItemCount(game, 0, game.stockItem) > 0
						&& game.playerData[c].pools[0] >= game.offerPrice) {
					// The extra item goes through sellToCustomer, so it also counts as a sale, a
					// stamp and experience; payAmount grows so the bill includes it.
					sellToCustomer(game, game.stockItem, 1, game.offerPrice);
					game.payAmount += game.offerPrice;
				}
				// Accepting or not, the thanks follow.
				game.gameData.vars[1] = 12;
				break;
			case 29:
				// selectedIndex of the boom item vars[155].
				cs[5] = game.gameData.vars[155];
				if (startSale(game, cs[5], game.selectedIndex)) {
					finishSale(game, cs[5], cs[6], game.payAmount);
				}
				break;
			case 30:
				// The present for a full stamp card: one selectedItem; the card starts again
				// either way.
				if (yes && GameLogic.getItemCount(game, 0, game.selectedItem) > 0) {
					GameLogic.addItem(game, 0, game.selectedItem, -1);
					GameLogic.addItem(game, c, game.selectedItem, 1);
					GameLogic.adjustMorale(game, c, 3);
				} else {
					GameLogic.adjustMorale(game, c, -1);
				}
				// The stamp count starts again from 0 whether or not a present was given.
				cs[21] = 0;
				leaveCounter(game);
				break;
			case 31:
				// The bonds cs[5] x cs[6] at their price vars[148..152].
				if (yes) {
					if (startSale(game, cs[5], cs[6])) {
						finishSale(game, cs[5], cs[6], game.payAmount);
					}
				} else {
					// Declining the bond purchase sends the customer home at once, without a
					// thanks message.
					leaveCounter(game);
				}
				break;
			case 32:
				// One selectedIndex and one secondaryIndex for the alchemist's research.
				if (yes && GameLogic.getItemCount(game, 0, game.selectedIndex) > 0
						&& GameLogic.getItemCount(game, 0, game.secondaryIndex) > 0) {
					GameLogic.addItem(game, 0, game.selectedIndex, -1);
					GameLogic.addItem(game, 0, game.secondaryIndex, -1);
					// Both items are used up from the player's stock, and the customer gains 3
					// friendship.
					GameLogic.adjustMorale(game, c, 3);
				}
				leaveCounter(game);
				break;
			case 12:
				// After a purchase, a customer whose stamp card is full asks for a present.
				if (cs[5] != -1 && cs[21] >= stampsForPresent) {
					// The present is a random item from the player's stock.
					game.selectedItem = GameLogic.pickRandomItem(game, 0);
					// Shares and bonds (items 275..285) are never offered as the present; if none
					// is eligible the customer just leaves.
					if (game.selectedItem != -1 && (game.selectedItem < 275 || game.selectedItem > 285)) {
						game.menuCursor = 0;
						game.gameData.vars[1] = 30;
						break;
					}
				}
				leaveCounter(game);
				break;
			default:
				// 90, 91: the message is read.
				leaveCounter(game);
				break;
		}
	}

	/**
	 * The price of one item at the counter, as drawItemStock shows it: the sale price vars[59]
	 * for the sale item vars[58], a bond's price vars[148..152] (once issued, not -1) for items
	 * 281..285, else the list price.
	 */
	private static int counterPrice(GameView game, int item) {
		int price = GameData2.itemPrices[item];
		// The sale price replaces list price, and a bond's issued price replaces both.
		if (item == game.gameData.vars[58]) {
			price = game.gameData.vars[59];
		}
		if (281 <= item && item <= 285 && game.gameData.vars[148 + item - 281] != -1) {
			price = game.gameData.vars[148 + item - 281];
		}
		return price;
	}

	/**
	 * Cuts a purchase of count items to the stock and to the customer's money, and keeps the
	 * count in stats[6] and the bill in payAmount. With nothing left to sell the customer says so
	 * in message 90 and leaves on confirm: out of stock costs 1 friendship. Returns true when
	 * there is a sale.
	 */
	private static boolean startSale(GameView game, int item, int count) {
		final int c = game.selectedChar;
		final int price = counterPrice(game, item);
		// Example: 5 wanted, 3 in stock, price 10 and 25 G gives first 3, then 25 / 10 = 2, so
		// stats[6] is 2 and payAmount 20.
		if (count > game.gameData.itemCounts[item]) {
			count = game.gameData.itemCounts[item];
		}
		if (count <= 0) {
			GameLogic.adjustMorale(game, c, -1);
			game.message = GameData2.unitNames[c] + "「" + GameData2.itemNames[item] + "、\n売り切れか…残念。帰ります」";
			game.gameData.vars[1] = 90;
			return false;
		}
		// A price of 0 or less skips the money check, so the division below never uses it.
		if (price > 0 && count * price > game.playerData[c].pools[0]) {
			count = game.playerData[c].pools[0] / price;
		}
		if (count <= 0) {
			game.message = GameData2.unitNames[c] + "「" + GameData2.itemNames[item] + "、\nお金が足りないや…。帰ります」";
			game.gameData.vars[1] = 90;
			return false;
		}
		game.playerData[c].stats[6] = count;
		game.payAmount = count * price;
		return true;
	}

	/**
	 * Sells count of item for total, then now and then the customer asks for one more item of
	 * the stock at a cut price (28); else the thanks (12).
	 */
	private static void finishSale(GameView game, int item, int count, int total) {
		final int c = game.selectedChar;
		sellToCustomer(game, item, count, total);
		// The thanks are set first, so the upsell below can replace them.
		game.gameData.vars[1] = 12;
		if (game.randomInt(8) == 0) {
			game.stockItem = GameLogic.pickRandomItem(game, 0);
			if (game.stockItem != -1 && (game.stockItem < 275 || game.stockItem > 285)) {
				// The upsell price is 50..80 percent of the counter price: 30 G gives 15..24.
				game.offerPrice = counterPrice(game, game.stockItem) * (game.randomInt(31) + 50) / 100;
				if (game.offerPrice < 1) {
					game.offerPrice = 1;
				}
				if (game.playerData[c].pools[0] >= game.offerPrice) {
					game.menuCursor = 0;
					game.gameData.vars[1] = 28;
				}
			}
		}
	}

	/**
	 * Moves count of item from the stock to the customer and total gold the other way. A sale
	 * counts in totals[7], in the item's sold count itemKnown (the 100th sold brings the bonus of
	 * 10 more, ledger[15]), as 1 merchant experience, 1 friendship and, on a stamp card (item
	 * 271), 1 stamp.
	 */
	private static void sellToCustomer(GameView game, int item, int count, int total) {
		final int c = game.selectedChar;
		GameLogic.addItem(game, 0, item, -count);
		GameLogic.addItem(game, c, item, count);
		GameLogic.changeGold(game, total);
		game.playerData[c].pools[0] -= total;
		// totals[7] counts sales, not items, so a sale of 5 items adds 1.
		game.gameData.totals[7]++;
		GameLogic.adjustMorale(game, c, 1);
		// The stamp test runs after the items move, so a customer that has just bought its first
		// card 271 gets a stamp on it at once.
		if (GameLogic.getItemCount(game, c, 271) > 0) {
			game.playerData[c].stats[21]++;
		}
		// A negative itemKnown is counted as 0 sold.
		final int sold = Math.max(game.gameData.itemKnown[item], 0);
		game.gameData.itemKnown[item] = sold + count;
		// The bonus comes only on the sale that crosses 100. Example: 98 sold plus 3 gives 101 and
		// the bonus; a later sale starting at 101 gives none.
		if (sold < 100 && sold + count >= 100) {
			GameLogic.addItem(game, 0, item, 10);
			game.gameData.ledger[15]++;
			game.rewardItem = item;
			game.drawFrame();
			GameUtil.waitForSignal(game);
			// rewardItem is set only for the frame drawn while the signal is awaited.
			game.rewardItem = -1;
		}
		GameLogic.addMerchantExperience(game, 1);
	}

	/**
	 * Buys the customer's stats[8] of stats[7] at price each: items to the stock, gold to the
	 * customer, counted in totals[6], 1 merchant experience. offerPrice keeps the price for the
	 * thanks (12).
	 */
	private static void buyFromCustomer(GameView game, int price) {
		final int c = game.selectedChar;
		final int[] cs = game.playerData[c].stats;
		// Example: a price of 15 for 4 items moves 60 G from the player to the customer.
		GameLogic.changeGold(game, -price * cs[8]);
		game.playerData[c].pools[0] += price * cs[8];
		GameLogic.addItem(game, c, cs[7], -cs[8]);
		GameLogic.addItem(game, 0, cs[7], cs[8]);
		game.gameData.totals[6]++;
		// offerPrice now holds the price actually paid, which after haggling is the market price
		// rather than the asking price.
		game.offerPrice = price;
		GameLogic.addMerchantExperience(game, 1);
	}

	/** The customer goes home, as after a story visit, and the map comes back. */
	private static void leaveCounter(GameView game) {
		GameLogic.setGoHome(game, game.selectedChar);
		game.changeScene(10);
	}

	/**
	 * Animates unit vars[49 + p_id] leaving and hands over item vars[52 + p_id], where -1 means
	 * none; p_id is 0..2. The unit moves one tile per 50 scaled ms: left 4, up to row 18 and right
	 * 2, then after the message left 3, up 3 and left 8.
	 */
	public static void runGiftSequence(final GameView game, final int p_id) {

		final int ms = 50;
		// vars[49..51] and vars[52..54] hold three pairs of released unit and gift item, chosen by
		// p_id.
		int p_id2 = game.gameData.vars[p_id + 49];
		final int iitem = game.gameData.vars[p_id + 52];
		int i;

		game.changeScene(10);
		// Each step draws a frame and sleeps, so the walk is shown before the method returns.
		for (i = 0; i < 4; i++) {
			game.playerData[p_id2].stats[0]--;
			game.drawFrame();
			GameUtil.sleepScaled(game, ms);
		}
		game.playerData[p_id2].stats[2] = 0;
		// This is the only leg sized by position: it stops at row 18 whatever row the unit starts
		// on.
		while (game.playerData[p_id2].stats[1] > 18) {
			game.playerData[p_id2].stats[1]--;
			game.drawFrame();
			GameUtil.sleepScaled(game, ms);
		}
		game.playerData[p_id2].stats[2] = 3;
		for (i = 0; i < 2; i++) {
			game.playerData[p_id2].stats[0]++;
			game.drawFrame();
			GameUtil.sleepScaled(game, ms);
		}
		game.message = GameData2.unitNames[p_id2] + "「出してくれてありがとう！\n";
		if (iitem == -1) { // 何も渡してくれない
			game.message += "それじゃーねーバイビー」\n友好度が2上がった。";
		} else { // アイテムを貰う
			game.message += "お礼に" + GameData2.itemNames[iitem] + "をあげます」\n"
					+ GameData2.itemNames[iitem] + "を1つもらった。\n友好度が2上がった。";
			// The gift moves from the released unit to the player, one item.
			GameLogic.addItem(game, 0, iitem, 1);
			GameLogic.addItem(game, p_id2, iitem, -1);
		}
		// Scene 92 shows the thanks until a signal arrives; scene 10 then returns for the walk
		// out.
		game.changeScene(92);
		game.drawFrame();
		GameUtil.waitForSignal(game);
		game.changeScene(10);

		game.playerData[p_id2].stats[2] = 2;
		for (i = 0; i < 3; i++) {
			game.playerData[p_id2].stats[0]--;
			game.drawFrame();
			GameUtil.sleepScaled(game, ms);
		}
		game.playerData[p_id2].stats[2] = 0;
		for (i = 0; i < 3; i++) {
			game.playerData[p_id2].stats[1]--;
			game.drawFrame();
			GameUtil.sleepScaled(game, ms);
		}
		game.playerData[p_id2].stats[2] = 2;
		for (i = 0; i < 8; i++) {
			game.playerData[p_id2].stats[0]--;
			game.drawFrame();
			GameUtil.sleepScaled(game, ms);
		}

	}

	/**
	 * Units without a house (stats[22] below 3) leave the map with status 0; the others go back to
	 * work.
	 */
	public static void resetUnit(final GameView game, final int p_id) {
		// A unit leaving the map gets status 0 and position (-1, -1), which updateBattles also
		// uses for a removed force.
		if (game.playerData[p_id].stats[22] < 3) {
			game.playerData[p_id].stats[3] = 0;
			game.playerData[p_id].stats[0] = -1;
			game.playerData[p_id].stats[1] = -1;
		} else {
			startWorking(game, p_id);
		}
	}

	/**
	 * Puts a house unit at its shop: the house position plus the shop type's x offset, and 6 rows
	 * below the house minus the offset's y. The unit faces down with status 9. stats[17] remembers
	 * the house for the walk home. Shop type 1 stands 3 columns further right.
	 */
	public static void startWorking(final GameView game, final int p_id) {
		if (game.playerData[p_id].stats[22] >= 3) {
			final int jy = game.playerData[p_id].stats[22] - 3;
			// jy is the house index, and s is the shop kind from areaKinds that picks the building
			// offset.
			final int s = game.gameData.areaKinds[jy];
			game.playerData[p_id].stats[3] = 9;
			game.playerData[p_id].stats[2] = 1;
			game.playerData[p_id].stats[4] = 0;
			game.playerData[p_id].stats[0] = GD.housePositions[jy][0]
					+ GameData2.buildingSizes[s][0];
			// Example: a house at (20, 5) with a building offset of (2, 3) puts the unit at (22,
			// 8).
			game.playerData[p_id].stats[1] = GD.housePositions[jy][1]
					- GameData2.buildingSizes[s][1] + 6;
			game.playerData[p_id].stats[17] = game.playerData[p_id].stats[22];
			// Kind 1 stands 3 columns further right than its offset alone gives.
			if (s == 1) {
				game.playerData[p_id].stats[0] += 3;
			}
		}
	}

	/**
	 * Walks a unit to its role spot at house stats[30]. The phases in stats[31] are: 0 walking to
	 * a waypoint with walkTowardTarget, 1 stepping to the spot with stepTowardTarget and unit
	 * checks, 2 arrived and walking the inside offset, 3 a pair member waiting. Statuses 19, 21,
	 * 23, 26, 28, 31 and 33 end as 20, 22, 24 or 25, 27, 29, 32 and 34.
	 */
	public static void updateMovement(GameView game, final int p_id) {

		// やや乱暴な救済
		if (game.playerData[p_id].stats[30] < 0) {
			game.playerData[p_id].stats[30] = 0;
		}
		// The phase logic runs only when the step countdown runs out; while it counts down the
		// unit stays put.
		if (--game.playerData[p_id].stats[4] <= 0) {
			if (game.playerData[p_id].stats[31] != 0 && game.playerData[p_id].stats[31] < 2) {
				// Phases 1 and 2 use stepTowardTarget with unit checks on, and a blocked step
				// waits for the next countdown.
				boolean ret = stepTowardTarget(game, p_id, true);
				if (ret) {
					game.playerData[p_id].stats[4] = (game.settingValueB * 2);
				} else if (game.playerData[p_id].stats[0] == game.playerData[p_id].stats[26]
						&& game.playerData[p_id].stats[1] == game.playerData[p_id].stats[27]) {
					// On reaching the spot the phase becomes 2, and the target row moves up by the
					// role's inside offset, 2 to 4 rows.
					game.playerData[p_id].stats[31] = 2;
					switch (game.playerData[p_id].stats[3]) {
						case 19:
							game.playerData[p_id].stats[27] -= 3;
							break;
						case 21:
							game.playerData[p_id].stats[27] -= 4;
							break;
						case 23:
							if (game.gameData.vars[85] == p_id || game.gameData.vars[86] == p_id) {
								game.playerData[p_id].stats[27] -= 4;
							} else {
								game.playerData[p_id].stats[27] -= 2;
							}
							break;
						case 26:
							game.playerData[p_id].stats[27] -= 2;
							break;
						case 28:
							game.playerData[p_id].stats[27] -= 3;
							break;
						case 31:
							game.playerData[p_id].stats[27] -= 2;
							break;
						case 33:
							game.playerData[p_id].stats[27] -= 2;
							break;
					}
				}
			} else {
				// hit_mode 1 means a step is taken only when findUnitAt leaves foundUnit non-zero.
				boolean ret = walkTowardTarget(game, p_id, 1);
				if (ret) {
					game.playerData[p_id].stats[4] = (game.settingValueB * 2);
					// stats[20] restarts with each step taken, so updateIdleTimer measures ticks
					// without movement.
					game.playerData[p_id].stats[20] = 0;
				} else {
					if (game.playerData[p_id].stats[0] == game.playerData[p_id].stats[26]
							&& game.playerData[p_id].stats[1] == game.playerData[p_id].stats[27]) {
						if (game.playerData[p_id].stats[31] == 0) {
							// A phase-0 arrival facing down with a house picks a new lane column:
							// 19, or 29 when stats[30] is above 7, or when stats[30] is above 2
							// and the unit's own house index is above 7.
							if (game.playerData[p_id].stats[17] > 2 && game.playerData[p_id].stats[2] == 1) {
								game.playerData[p_id].stats[26] = 19;
								if (game.playerData[p_id].stats[30] > 7) {
									game.playerData[p_id].stats[26] = 29;
								}
								if (game.playerData[p_id].stats[17] - 3 > 7) {
									if (game.playerData[p_id].stats[30] > 2) {
										game.playerData[p_id].stats[26] = 29;
									}
								}
							} else {
								// Otherwise phase 1 begins, with a target door set by the status
								// below.
								game.playerData[p_id].stats[31] = 1;
								int iepos_x = 21;
								// Status 33 uses a fixed base column 21 and row 26, ignoring the
								// house.
								if (game.playerData[p_id].stats[3] != 33) {
									iepos_x = GD.housePositions[game.playerData[p_id].stats[30]][0];
								}
								switch (game.playerData[p_id].stats[3]) {
									case 19:
										int add = 3;
										// The slot column is house x + 3 + the index of p_id among
										// vars 79..82. Index 3 maps to +5 like index 2 and shifts
										// one column right after arriving.
										for (int i = 0; i < 4; i++) {
											if (game.gameData.vars[79 + i] == p_id) {
												break;
											}
											add++;
										}
										if (add == 6) {
											add = 5;
										}
										game.playerData[p_id].stats[26] = iepos_x + add;
										game.playerData[p_id].stats[27] = GD.housePositions[game.playerData[p_id].stats[30]][1] + 6;
										break;
									case 21:
										// vars[83] takes house column + 3 and every other unit of
										// this role takes + 4.
										if (game.gameData.vars[83] == p_id) {
											game.playerData[p_id].stats[26] = iepos_x + 3;
										} else {
											game.playerData[p_id].stats[26] = iepos_x + 4;
										}
										game.playerData[p_id].stats[27] = GD.housePositions[game.playerData[p_id].stats[30]][1] + 6;
										break;
									case 23:
										if (game.gameData.vars[85] == p_id) {
											game.playerData[p_id].stats[26] = iepos_x + 3;
										} else if (game.gameData.vars[86] == p_id) {
											game.playerData[p_id].stats[26] = iepos_x + 4;
										} else {
											add = 2;
											// Example: the unit at index 2 of vars[87..90] gets +
											// 4, and a unit missing from the list gets + 6.
											for (int i = 0; i < 4; i++) {
												if (game.gameData.vars[87 + i] == p_id) {
													break;
												}
												add++;
											}
											game.playerData[p_id].stats[26] = iepos_x + add;
										}
										game.playerData[p_id].stats[27] = GD.housePositions[game.playerData[p_id].stats[30]][1] + 6;
										break;
									case 26:
										if (game.gameData.vars[91] == p_id) {
											game.playerData[p_id].stats[26] = iepos_x + 2;
										} else {
											game.playerData[p_id].stats[26] = iepos_x + 5;
										}
										game.playerData[p_id].stats[27] = GD.housePositions[game.playerData[p_id].stats[30]][1] + 6;
										break;
									case 28:
										add = 2;
										for (int i = 0; i < 4; i++) {
											if (game.gameData.vars[93 + i] == p_id) {
												break;
											}
											add++;
										}
										// The same index scheme over vars[93..96] gives + 2..+ 5,
										// or + 6 when the unit is not listed.
										game.playerData[p_id].stats[26] = iepos_x + add;
										game.playerData[p_id].stats[27] = GD.housePositions[game.playerData[p_id].stats[30]][1] + 6;
										break;
									case 31:
										if (game.gameData.vars[97] == p_id) {
											game.playerData[p_id].stats[26] = iepos_x + 2;
										} else {
											game.playerData[p_id].stats[26] = iepos_x + 5;
										}
										game.playerData[p_id].stats[27] = GD.housePositions[game.playerData[p_id].stats[30]][1] + 6;
										break;
									case 33:
										add = 2;
										for (int i = 0; i < 4; i++) {
											if (game.gameData.vars[100 + i] == p_id) {
												break;
											}
											add++;
										}
										game.playerData[p_id].stats[26] = iepos_x + add;
										game.playerData[p_id].stats[27] = 26;
										break;
								}
							}
						} else {
							switch (game.playerData[p_id].stats[3]) {
								case 19:
									if (game.gameData.vars[82] == p_id && game.playerData[p_id].stats[2] == 0) {
										game.playerData[p_id].stats[26]++;
									} else {
										// Arrival ends the walk: the working status, phase 0 and
										// facing up.
										game.playerData[p_id].stats[3] = 20;
										game.playerData[p_id].stats[31] = 0;
										game.playerData[p_id].stats[2] = 0;
									}
									break;
								case 21:
									game.playerData[p_id].stats[3] = 22;
									game.playerData[p_id].stats[31] = 0;
									game.playerData[p_id].stats[2] = 0;
									break;
								case 23:
									int unit1 = game.gameData.vars[85];
									int unit2 = game.gameData.vars[86];
									// vars[85] and vars[86] wait facing each other. Once both
									// are in phase 3, both get status 24 at house x + 2 and x + 5.
									if (unit1 == p_id) {
										game.playerData[p_id].stats[2] = 3;
										game.playerData[p_id].stats[31] = 3;
									} else if (unit2 == p_id) {
										game.playerData[p_id].stats[2] = 2;
										game.playerData[p_id].stats[31] = 3;
									} else {
										game.playerData[p_id].stats[2] = 0;
										game.playerData[p_id].stats[3] = 25;
										game.playerData[p_id].stats[31] = 0;
									}
									if (unit1 != -1 && unit2 != -1) {
										if (game.playerData[unit1].stats[31] == 3
												&& game.playerData[unit2].stats[31] == 3) {
											game.playerData[unit1].stats[3] = 24;
											game.playerData[unit2].stats[3] = 24;
											game.playerData[unit1].stats[0] = GD.housePositions[game.playerData[p_id].stats[30]][0] + 2;
											game.playerData[unit2].stats[0] = GD.housePositions[game.playerData[p_id].stats[30]][0] + 5;
											game.playerData[unit1].stats[4] = 0;
											game.playerData[unit2].stats[4] = 0;
											game.playerData[unit1].stats[31] = 0;
											game.playerData[unit2].stats[31] = 0;
										}
									}
									if (unit1 == p_id || unit2 == p_id) {
										if (unit1 == -1 || unit2 == -1) {
											// A pair member left waiting alone, with the partner
											// slot at -1, gives up: it moves 4 rows back down,
											// takes status 5, and both pair slots are cleared.
											if (game.playerData[p_id].stats[31] == 3) {
												game.playerData[p_id].stats[27] += 4;
												game.playerData[p_id].stats[3] = 5;
												game.playerData[p_id].stats[31] = 0;
												game.gameData.vars[85] = -1;
												game.gameData.vars[86] = -1;
											}
										}
									}
									break;
								case 26:
									game.playerData[p_id].stats[3] = 27;
									game.playerData[p_id].stats[31] = 0;
									game.playerData[p_id].stats[2] = 0;
									break;
								case 28:
									game.playerData[p_id].stats[3] = 29;
									game.playerData[p_id].stats[31] = 0;
									game.playerData[p_id].stats[2] = 0;
									break;
								case 31:
									game.playerData[p_id].stats[3] = 32;
									game.playerData[p_id].stats[31] = 0;
									game.playerData[p_id].stats[2] = 0;
									break;
								case 33:
									game.playerData[p_id].stats[3] = 34;
									game.playerData[p_id].stats[31] = 0;
									game.playerData[p_id].stats[2] = 0;
									break;
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Walks a unit home in the same phases as updateMovement but without unit checks. Phase 0 uses
	 * walkTowardTarget with hit_mode 0, phase 1 uses stepTowardTarget without checks, and phase 2
	 * walks inside the house. stats[17] above 2 names the home house as index stats[17] - 3; other
	 * units leave the map.
	 */
	public static void updateWalk(GameView game, final int p_id) {

		boolean ret;

		// やや乱暴な救済
		if (game.playerData[p_id].stats[30] < 0 || game.playerData[p_id].stats[30] >= GD.housePositions.length) {
			// Unlike updateMovement, this also clamps indexes past the end of housePositions back
			// to 0.
			game.playerData[p_id].stats[30] = 0;
		}

		if (--game.playerData[p_id].stats[4] <= 0) {
			if (game.playerData[p_id].stats[31] != 0 && game.playerData[p_id].stats[31] < 2) {
				// A step that fails here means the unit has reached the target, or hit an
				// unwalkable straight tile.
				ret = stepTowardTarget(game, p_id, false);
				if (ret) {
					game.playerData[p_id].stats[4] = (game.settingValueB * 2);
				} else {
					// Units vars[20], vars[27] and 29 stop outside with statuses 38, 40 and 42,
					// facing up.
					if (p_id == game.gameData.vars[20]) {
						game.playerData[p_id].stats[2] = 0;
						game.playerData[p_id].stats[3] = 38;
					} else if (p_id == game.gameData.vars[27]) {
						game.playerData[p_id].stats[2] = 0;
						game.playerData[p_id].stats[3] = 40;
					} else if (p_id == 29) {
						game.playerData[p_id].stats[2] = 0;
						game.playerData[p_id].stats[3] = 42;
					} else {
						// Other units go into phase 2, with the target row moved up by the
						// building height; units without a house go home.
						game.playerData[p_id].stats[31] = 2;
						if (game.playerData[p_id].stats[17] > 2) {
							int s;
							s = game.gameData.areaKinds[game.playerData[p_id].stats[17] - 3];
							game.playerData[p_id].stats[27] -= GameData2.buildingSizes[s][1];
						} else {
							GameLogic.setGoHome(game, p_id);
						}
					}
				}
			} else {
				ret = walkTowardTarget(game, p_id, 0);
				if (ret) {
					game.playerData[p_id].stats[4] = (game.settingValueB * 2);
					game.playerData[p_id].stats[20] = 0;
				} else {
					if (game.playerData[p_id].stats[0] == game.playerData[p_id].stats[26]
							&& game.playerData[p_id].stats[1] == game.playerData[p_id].stats[27]) {
						if (game.playerData[p_id].stats[31] == 0) {
							// Facing left on the row three below the house, the target moves 3
							// rows further down.
							if (game.playerData[p_id].stats[2] == 2
									&& game.playerData[p_id].stats[1] == GD.housePositions[game.playerData[p_id].stats[30]][1] + 3) {
								game.playerData[p_id].stats[27] += 3;
							} else if (game.playerData[p_id].stats[2] == 0 || game.playerData[p_id].stats[2] == 1) {
								// The lane choice matches updateMovement, except that the unit's
								// own house test uses stats[30] above 3 instead of above 2.
								game.playerData[p_id].stats[26] = 19;
								if (game.playerData[p_id].stats[30] > 7) {
									game.playerData[p_id].stats[26] = 29;
								}
								if (game.playerData[p_id].stats[17] > 2) {
									if (game.playerData[p_id].stats[17] - 3 > 7) {
										if (game.playerData[p_id].stats[30] > 3) {
											game.playerData[p_id].stats[26] = 29;
										}
									}
								}
							} else {
								game.playerData[p_id].stats[31] = 1;

								// Phase 1 targets are the unit's own shop door, (14, 14) for
								// vars[20], (13, 14) for vars[27] and unit 29, and otherwise row
								// 15 in the current column.
								if (game.playerData[p_id].stats[17] > 2) {
									int s;
									s = game.gameData.areaKinds[game.playerData[p_id].stats[17] - 3];
									game.playerData[p_id].stats[26] = GD.housePositions[game.playerData[p_id].stats[17] - 3][0]
											+ GameData2.buildingSizes[s][0];
									game.playerData[p_id].stats[27] = GD.housePositions[game.playerData[p_id].stats[17] - 3][1]
											+ 6;
								} else if (p_id == game.gameData.vars[20]) {
									game.playerData[p_id].stats[26] = 14;
									game.playerData[p_id].stats[27] = 14;
								} else if (p_id == game.gameData.vars[27]
										|| p_id == 29) {
									game.playerData[p_id].stats[26] = 13;
									game.playerData[p_id].stats[27] = 14;
								} else {
									// Units without a door only change their target row, so they
									// cross to row 15 in the current column.
									game.playerData[p_id].stats[27] = 15;
								}
							}
						} else {
							// Phase 2 arrival puts a house unit back at work with status 9 facing
							// down; anything else leaves the map.
							if (game.playerData[p_id].stats[17] > 2) {
								game.playerData[p_id].stats[3] = 9;
								game.playerData[p_id].stats[2] = 1;
							} else {
								game.playerData[p_id].stats[3] = 0;
								game.playerData[p_id].stats[0] = -1;
								game.playerData[p_id].stats[1] = -1;
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Runs the field and siege logic for units 1..80. Status 14 marches toward a target castle and
	 * fights any enemy force it meets; status 15 besieges. Both act only when the stats[4]
	 * countdown runs out. Positions here are pixels, and castles sit at townEntrances tiles times
	 * 16.
	 */
	public static void updateBattles(GameView game) {

		// 戦闘
		for (int id = 1; id < 81; id++) {
			UnitAi.currentUnit = id;
			UnitAi.currentStatus = game.playerData[id].stats[3];
			switch (game.playerData[id].stats[3]) {
				case 14:
					if (--game.playerData[id].stats[4] <= 0) {
						// zk is the unit's country and slot its force slot. troops[zk][slot + 1]
						// is this force and troops[zk][0] the garrison.
						int zk = GameLogic.getOccupation(game, id);
						int slot = GameLogic.findSlotIndex(game, id);
						int yk = calcStrength(game, id, game.gameData.troops[zk][slot + 1]);
						int cr = game.playerData[id].stats[0];
						int sy = game.playerData[id].stats[1];
						// Opponents are scanned from unit 2, so units 0 and 1 are never met in the
						// field.
						int j = 2;
						while (true) {
							// The scan stops at the first enemy force met, so at most one fight
							// happens per tick. The march step below runs only if this unit
							// survived.
							if (j < 81) {
								// 出会い頭の処理
								if (game.playerData[j].stats[3] != 14 && game.playerData[j].stats[3] != 15 || j == id
										|| game.playerData[j].stats[0] + 2 > cr + 16
										|| cr > game.playerData[j].stats[0] + 16 - 2
										|| game.playerData[j].stats[1] + 2 > sy + 16
										|| sy > game.playerData[j].stats[1] + 16 - 2) {
									// Forces meet when their x and y both lie within 14 pixels.
									// Example: x 100 and 112 meet, 100 and 115 do not.
									j++;
									continue;
								}
								int zk2 = GameLogic.getOccupation(game, j);
								// Forces of the same country pass each other.
								if (zk == zk2) {
									j++;
									continue;
								}
								int slot2 = GameLogic.findSlotIndex(game, j);
								int yk2 = calcStrength(game, j, game.gameData.troops[zk2][slot2 + 1]);
								int sn, gn;
								if (yk >= yk2) {
									// Whichever force is not weaker loses troops / ratio and the
									// other is destroyed. Example: 100 soldiers at a strength
									// ratio of 3 lose 33.
									int y = yk / yk2;
									if (y == 0) {
										y = 1;
									}
									game.gameData.troops[zk][slot + 1] -= game.gameData.troops[zk][slot + 1] / y;
									game.gameData.troops[zk2][slot2 + 1] = 0;
									game.gameData.targets[zk2][slot2] = -1;
									// The beaten unit leaves the map; its slot target is cleared
									// so the slot can be sent out again.
									game.playerData[j].stats[3] = 0;
									game.playerData[j].stats[0] = -1;
									game.playerData[j].stats[1] = -1;
									game.playerData[j].stats[4] = 0;
									if (zk2 == 0) {
										game.playerData[j].stats[37] = game.randomInt(4) + 303;
									}
									if (zk == 0 || zk2 == 0) {
										game.eventMessage = GameData2.countryNames[zk] + "の"
												+ GameData2.unitNames[id] + "が、\n"
												+ GameData2.countryNames[zk2] + "の" + GameData2.unitNames[j]
												+ "に野戦で勝利！";
										// The message time depends on optionSlot: (3 - optionSlot)
										// * 50, so 100 for slot 1. Only fights involving country 0
										// show a message.
										game.effectTimer = (3 - game.optionSlot) * 50;
									}
									sn = zk;
									gn = zk2;
								} else {
									int y = yk2 / yk;
									if (y == 0) {
										y = 1;
									}
									game.gameData.troops[zk2][slot2 + 1] -= game.gameData.troops[zk2][slot2 + 1] / y;
									game.gameData.troops[zk][slot + 1] = 0;
									game.gameData.targets[zk][slot] = -1;
									game.playerData[id].stats[3] = 0;
									game.playerData[id].stats[0] = -1;
									game.playerData[id].stats[1] = -1;
									game.playerData[id].stats[4] = 0;
									if (zk == 0) {
										game.playerData[id].stats[37] = game.randomInt(4) + 303;
									}
									if (zk == 0 || zk2 == 0) {
										game.eventMessage = GameData2.countryNames[zk2] + "の"
												+ GameData2.unitNames[j] + "が、\n"
												+ GameData2.countryNames[zk] + "の" + GameData2.unitNames[id]
												+ "に野戦で勝利！\n";
										game.effectTimer = (3 - game.optionSlot) * 50;
									}
									sn = zk2;
									gn = zk;
								}

								// 混迷度の増減
								if (game.gameData.vars[148] != -1) {
									// vars[148..152] serve as a value per country 1..5, at index
									// country - 1 + 148; these are the slots counterPrice reads as
									// bond prices. The winner gains 5..9 up to 100 and the loser
									// drops 5..9 down to 1. Country 0 is skipped, and nothing
									// changes while vars[148] is -1.
									if (sn != -1 && sn != 0) {
										sn--;
										game.gameData.vars[148 + sn] += game.randomInt(5) + 5;
										if (game.gameData.vars[148 + sn] > 100) {
											game.gameData.vars[148 + sn] = 100;
										}
									}
									if (gn != -1 && gn != 0) {
										gn--;
										game.gameData.vars[148 + gn] -= game.randomInt(5) + 5;
										if (game.gameData.vars[148 + gn] < 1) {
											game.gameData.vars[148 + gn] = 1;
										}
									}
								}
							}

							// A unit beaten in the fight above now has status 0 and skips the
							// march.
							if (game.playerData[id].stats[3] == 14) {
								// 目的の城へ進軍
								int from = zk + 3;
								// Country indexes are offset by 3 into townEntrances, so country 0
								// uses entry 3.
								int to = game.gameData.targets[zk][slot] + 3;
								int distX = GameUtil.absDiff(GameData2.townEntrances[to][0], GameData2.townEntrances[from][0]);
								int distY = GameUtil.absDiff(GameData2.townEntrances[to][1], GameData2.townEntrances[from][1]);
								int stepX = GameUtil.compareSign(GameData2.townEntrances[from][0], GameData2.townEntrances[to][0]);
								int stepY = GameUtil.compareSign(GameData2.townEntrances[from][1], GameData2.townEntrances[to][1]);
								// nearX and nearY compare the centres of the unit and of the
								// castle tile, both in pixels.
								int nearX = GameUtil.absDiff(game.playerData[id].stats[0] + 8,
										GameData2.townEntrances[to][0] * 16 + 8);
								int nearY = GameUtil.absDiff(game.playerData[id].stats[1] + 8,
										GameData2.townEntrances[to][1] * 16 + 8);
								// Within 16 pixels of the castle centre on both axes, the force
								// either starts a siege or, if barred, returns home.
								if (nearX <= 16 && nearY <= 16) {
									int kuni = game.gameData.targets[zk][slot];
									// An attack is allowed only if neither country owns the other.
									// While vars[119] > 0, country 0 and country vars[118] may
									// not attack each other. A barred force returns to its
									// garrison and leaves the map.
									if (game.gameData.factionLeader[kuni] != zk && game.gameData.factionLeader[zk] != kuni
											&& (zk != 0 || kuni != game.gameData.vars[118] || game.gameData.vars[119] <= 0)
											&& (zk != game.gameData.vars[118] || kuni != 0 || game.gameData.vars[119] <= 0)) {
										// 攻城開始
										game.playerData[id].stats[3] = 15;
										// stats[28] is the siege countdown in walk ticks.
										// stats[26] is cleared because it served as the march
										// accumulator.
										game.playerData[id].stats[28] = 100;
										game.playerData[id].stats[26] = -1;
										// Sieges between two other countries start without a
										// message.
										if (zk != 0 && kuni != 0) {
											break;
										}
										game.eventMessage = GameData2.countryNames[zk] + "の" + GameData2.unitNames[id]
												+ "が、\n" + GameData2.countryNames[kuni] + "の城を攻略開始！";
										game.effectTimer = (3 - game.optionSlot) * 50;
										break;
									}
									// 攻められない相手なので兵を戻す
									game.gameData.troops[zk][0] += game.gameData.troops[zk][slot + 1];
									game.gameData.troops[zk][slot + 1] = 0;
									game.playerData[id].stats[3] = 0;
									game.playerData[id].stats[0] = -1;
									game.playerData[id].stats[1] = -1;
									game.playerData[id].stats[4] = 0;
									game.gameData.targets[zk][slot] = -1;
									System.out.println("cancel!");
									break;
								}
								// Line stepping in pixels. The unit moves one pixel per tick along
								// the axis with the larger castle-grid distance. It moves one
								// pixel on the other axis each time the error in stats[26] reaches
								// that distance. Example: distX 6 and distY 2 step y every third
								// tick.
								if (distX >= distY) {
									game.playerData[id].stats[0] += stepX;
									game.playerData[id].stats[26] += distY;
									if (game.playerData[id].stats[26] >= distX) {
										game.playerData[id].stats[26] -= distX;
										game.playerData[id].stats[1] += stepY;
									}
								} else {
									game.playerData[id].stats[1] += stepY;
									game.playerData[id].stats[26] += distX;
									if (game.playerData[id].stats[26] >= distY) {
										game.playerData[id].stats[26] -= distY;
										game.playerData[id].stats[0] += stepX;
									}
								}
								// The march step rearms the same countdown as the walkers, twice
								// settingValueB.
								game.playerData[id].stats[4] = (game.settingValueB * 2);
							}
							break;
						}
					}
					break;
				case 15:
					// Every walk tick decrements stats[28]; the castle fight is resolved once,
					// when it reaches 0.
					if (--game.playerData[id].stats[4] <= 0) {
						// 攻城
						if (--game.playerData[id].stats[28] <= 0) {
							// The siege is settled once, using this force's current strength and
							// the garrison's strength under the castle lord.
							int zk = GameLogic.getOccupation(game, id);
							int slot = GameLogic.findSlotIndex(game, id);
							int yk = calcStrength(game, id, game.gameData.troops[zk][slot + 1]);
							int kuni = game.gameData.targets[zk][slot]; // 攻城する国
							int dyk = calcStrength(game, GameData2.castleLordIds[kuni], game.gameData.troops[kuni][0]);
							if (yk < dyk) {
								// A failed siege costs the garrison troops / ratio / 2. Example:
								// 60 defenders at a ratio of 2 lose 15.
								int y = dyk / yk;
								if (y == 0) {
									y = 1;
								}
								game.gameData.troops[kuni][0] -= game.gameData.troops[kuni][0] / y / 2;
								game.gameData.troops[zk][slot + 1] = 0;
							} else {
								int y = yk / dyk;
								if (y == 0) {
									y = 1;
								}
								// A siege that is not weaker takes attacker strength times
								// attacking troops over 2 from the garrison: a strength of 30 with
								// 40 soldiers removes 600.
								game.gameData.troops[kuni][0] -= yk * game.gameData.troops[zk][slot + 1] / 2;
								game.gameData.troops[zk][slot + 1] -= game.gameData.troops[zk][slot + 1] / y;
							}
							int sn;
							int gn;
							// A garrison at 0 or below falls, and the castle passes to the
							// attacker's country.
							if (game.gameData.troops[kuni][0] <= 0) {
								/* 落城した */
								game.gameData.factionLeader[kuni] = zk;
								// A castle taken by country 0 counts in ledger[10] and clears
								// vars[65] when it named this country.
								if (zk == 0) {
									game.gameData.ledger[10]++;
									if (game.gameData.vars[65] == kuni) {
										game.gameData.vars[65] = -1;
									}
								}
								// Countries held by the fallen one are freed, and each becomes its
								// own leader again.
								for (int j = 0; j < game.gameData.factionLeader.length; j++) {
									if (game.gameData.factionLeader[j] == kuni) {
										game.gameData.factionLeader[j] = j;
										if (j == 0) {
											// When country 0 regains itself, nextEventDate[0] is stamped
											// as (vars[2]+1)*10000 + (0..23)*100 + (0..59).
											// vars[2] = 4 with draws 13 and 7 gives 51307.
											game.gameData.nextEventDate[0] = (game.gameData.vars[2] + 1) * 10000
													+ game.randomInt(24) * 100 + game.randomInt(60);
										}
									}
								}
								game.gameData.troops[zk][0] += game.gameData.troops[zk][slot + 1];
								// The winner's force joins its home garrison, and the fallen
								// castle gets a new garrison of 30..39.
								game.gameData.troops[kuni][0] = game.randomInt(10) + 30;
								// Forces of the fallen country that are still marching or
								// besieging are removed, with their slots cleared.
								for (int j = 0; j < game.gameData.areaSlots[kuni].length; j++) {
									int tt = game.gameData.areaSlots[kuni][j];
									if (tt != -1) {
										int st = game.playerData[tt].stats[3];
										if (st == 14 || st == 15) {
											game.playerData[tt].stats[3] = 0;
											game.playerData[tt].stats[0] = -1;
											game.playerData[tt].stats[1] = -1;
											game.playerData[tt].stats[4] = 0;
											game.gameData.targets[kuni][j] = -1;
											game.gameData.troops[kuni][j + 1] = 0;
										}
									}
								}
								// All leader slots 0..5 at 0 means country 0 rules every country.
								// Item 309 is given only while the player holds none, so the scene
								// plays once.
								if (game.gameData.factionLeader[0] == 0
										&& game.gameData.factionLeader[1] == 0
										&& game.gameData.factionLeader[2] == 0
										&& game.gameData.factionLeader[3] == 0
										&& game.gameData.factionLeader[4] == 0
										&& game.gameData.factionLeader[5] == 0
										&& GameLogic.getItemCount(game, 0, 309) == 0) {
									GameUtil.reloadImage(game, 7, 0);
									game.message = game.gameData.playerName
											+ "「おお"
											+ GameData2.countryNames[kuni]
											+ "が\n陥落か！ついにパロデラが全ての国を\n制圧したな！俺ら国民の協力が\nあってこそだ。何か褒美が欲しいぜ」";
									game.changeScene(96);
									StoryEvents.pauseForMessage(game);
									GameUtil.reloadImage(game, 9, 0);
									game.message = GameData2.unitNames[24]
											+ "「フハハァ！これで余は世界の\n"
											+ "帝王じゃぞ！みな余の元に跪け！ん？\n"
											+ game.gameData.playerName
											+ "？お前など金づるにすぎんが、\n"
											+ "粗品くらいくれてやろう」";
									StoryEvents.pauseForMessage(game);
									GameUtil.reloadImage(game, 7, 0);
									game.message = game.gameData.playerName
											+ "「なんという奴だ、\n下々の民に対する感謝の気持ちを\n"
											+ "持ってもらいたいものだな…」\n"
											+ GameData2.itemNames[309] + "を貰いました。";
									game.drawFrame();
									GameUtil.sleepScaled(game, 1000);
									GameLogic.addItem(game, 0, 309, 1);
								} else {
									game.eventMessage = GameData2.countryNames[kuni] + "の城が落とされました！\n"
											+ "今後" + GameData2.countryNames[zk] + "の支配下になります。";
									game.effectTimer = 150;
								}
								sn = zk; /* 勝者 */
								gn = kuni; /* 敗者 */
							} else {
								/* 攻略失敗 */
								if (zk == 0 || kuni == 0) {
									game.eventMessage = GameData2.countryNames[zk] + "の" + GameData2.unitNames[id]
											+ "が\n"
											+ GameData2.countryNames[kuni] + "の城の攻略に失敗！";
									game.effectTimer = (3 - game.optionSlot) * 50;
								}
								sn = kuni; /* 勝者 */
								gn = zk; /* 敗者 */
							}

							// After a siege the attacker always leaves the map; on a win its
							// troops were already added to the home garrison.
							game.gameData.troops[zk][slot + 1] = 0;
							game.playerData[id].stats[3] = 0;
							game.playerData[id].stats[0] = -1;
							game.playerData[id].stats[1] = -1;
							game.playerData[id].stats[4] = 0;
							game.gameData.targets[zk][slot] = -1;
							game.playerData[id].stats[28] = -1;

							// 混迷度の増減
							if (game.gameData.vars[148] != -1) {
								if (sn != -1 && sn != 0) {
									sn--;
									// A siege shifts the country values by 8..12, more than the
									// 5..9 of a field fight.
									game.gameData.vars[148 + sn] += game.randomInt(5) + 8;
									if (game.gameData.vars[148 + sn] > 100) {
										game.gameData.vars[148 + sn] = 100;
									}
								}
								if (gn != -1 && gn != 0) {
									gn--;
									game.gameData.vars[148 + gn] -= game.randomInt(5) + 8;
									if (game.gameData.vars[148 + gn] < 1) {
										game.gameData.vars[148 + gn] = 1;
									}
								}
							}
						}
						game.playerData[id].stats[4] = (game.settingValueB * 2);
					}
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * Strength of a force led by unit id with yk soldiers: the soldier count, plus item bonuses
	 * from the unit's stock, plus stat and equipment bonuses.
	 */
	private static int calcStrength(GameView game, final int id, int yk) {
		final int heisu = yk;
		int cnt;
		int y;
		// Three item ranges, each scanned from its high end down: 53..5, 87..54 and 115..88.
		final int[][] item_range = {
			{53, 5},
			{87, 54},
			{115, 88}
			};
		for(int i=0; i<item_range.length; i++) {
			// In each range up to heisu soldiers can be equipped, so every soldier gets at most
			// one item per range.
			cnt = heisu;
			for (int j = item_range[i][0]; j >= item_range[i][1]; j--) {
				int c = GameLogic.getItemCount(game, id, j);
				if (c > 0) {
					if (c > cnt) {
						c = cnt;
					}
					// Each equipped soldier adds the item's effect / 10, at least 1. Example: 10
					// soldiers, 4 items of effect 30 and 20 items of effect 10 give 10 + 4 * 3 + 6
					// * 1 = 28.
					y = GameLogic.getItemEffect(game, j) / 10;
					if (y <= 0) {
						y = 1; // 0は補正ナシになるので1にする
					}
					// c is capped at the soldiers still unequipped, so cnt never drops below 0.
					yk += (c * y);
					cnt -= c;
					if (cnt <= 0) {
						yk += (y * cnt);
						break;
					}
				}
			}
		}
		// Stat bonus: stats[11] and stats[12] count per 10, stats[13] and stats[32] per 20. Values
		// 50, 40, 60 and 20 give 5 + 4 + 3 + 1 = 13.
		int stat = game.playerData[id].stats[11] / 10
				+ game.playerData[id].stats[12] / 10
				+ game.playerData[id].stats[13] / 20
				+ game.playerData[id].stats[32] / 20;
		// A hundreds digit of 2 in stats[37] halves the stat bonus, and 1 takes a fifth off (13
		// becomes 11). The field battle code sets stats[37] to 303..306, which matches neither.
		if (game.playerData[id].stats[37] / 100 == 2) {
			stat /= 2;
		}
		if (game.playerData[id].stats[37] / 100 == 1){
			stat -= stat / 5;
		}
		yk += stat;
		// 装備品の補正
		yk += GameLogic.getItemEffect(game, game.playerData[id].stats[14]) / 10;
		// Three equipment slots, stats[14..16], each add their item's effect / 10.
		yk += GameLogic.getItemEffect(game, game.playerData[id].stats[15]) / 10;
		yk += GameLogic.getItemEffect(game, game.playerData[id].stats[16]) / 10;
		return yk;
	}

}
