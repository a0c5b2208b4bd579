/*
 * Moves up to eight maze monsters one tile at a time toward or away from the player, spawns them
 * on open tiles, sets battle stats when one bumps the player, and drifts the map camera. State
 * lives in g.gameData arrays indexed by slot (monsterX, monsterY, monsterMode, monsterCooldown,
 * enemyIds), in numbered vars entries, and in the shared GameData2 stat tables. Each moveMonsters
 * call counts every slot's cooldown down by one and lets it act at zero; a bump hands off to
 * setEnemyStats and scene 81. scrollCamera keeps its own tick, step and direction counters in
 * vars, so it advances one tick per call.
 */
package jp.selrezo.teikokulite;

public class MonsterAi {

	// Calculate monster movement.
	public static void moveMonsters(GameView g) {
		// Monsters live and are drawn only in the maze (map 2); slots left over from it stay put
		// elsewhere.
		if(g.gameData.vars[23] != 2) return;
		// A position of 0 or below marks an empty slot.
		for(int count = 0; count < 8; count++) {
			// Check if monster is active.
			if(g.gameData.monsterX[count] <= 0) continue;
			if(g.gameData.enemyIds[count] > 24 && g.gameData.enemyIds[count] != 26) {		
				// Only types up to 24 and type 26 move.
				continue;
			}
			
			// After a move with settingValueB 3 the cooldown is 6, so the monster waits 6 calls
			// before acting again.
			g.gameData.monsterCooldown[count]--;
			if(g.gameData.monsterCooldown[count] <= 0) {
				int xDir = 0;
				int yDir = 0;
				
				// Set direction to walk toward player.
				if(g.gameData.enemyIds[count] == 22) {
					// Type 22 wanders: randomInt(2)*2-1 turns 0 into -1 and 1 into +1 on each
					// axis.
					xDir = (g.randomInt(2) * 2) - 1;
					yDir = (g.randomInt(2) * 2) - 1;
				}
				else {
					// Each axis steps toward the player; a shared coordinate gives 0 on that axis.
					xDir = GameUtil.compareSign(g.gameData.monsterX[count], g.playerData[0].stats[0]);
					yDir = GameUtil.compareSign(g.gameData.monsterY[count], g.playerData[0].stats[1]);

					// Walk away from the player while flag 145 is set.
					if(g.gameData.vars[145] > 0) {
						xDir *= -1;
						yDir *= -1;
					}
				}
				
				// Move along only one axis.
				if(xDir != 0 && yDir != 0) {
					// When both axes are non-zero a coin flip keeps one, so monsters never move
					// diagonally.
					if(g.randomInt(2) == 0) {
						xDir = 0;
					}
					else {
						yDir = 0;
					}
				}
				
				boolean collide = false;
				// A monster already on the player's tile gets 0 on both axes, so it also counts as
				// bumping the player.
				if(g.playerData[0].stats[0] == g.gameData.monsterX[count] + xDir &&
						g.playerData[0].stats[1] == g.gameData.monsterY[count] + yDir) {
					
					// Collides with player.
					if(StoryEvents.runEnemyEncounter(g, count)) {
						continue;
					}
					else {
						collide = true;
						
						// Attack.
						setEnemyStats(g, count, g.gameData.enemyIds[count]);
						// The monster stays in place while scene 81 is requested; collide then
						// also sends the code to the blocked branch below, which keeps the
						// cooldown at 0.
						g.gameData.monsterCooldown[count] = 0;
						g.changeScene(81);
						
						// Face player.
						setMonsterDirection(g, count, xDir, yDir);
					}
				}
				else {
					// Slots handled earlier in this loop are compared at their new positions.
					for(int index = 0; index < 8; index++) {
						if(count != index &&
							g.gameData.monsterX[count] + xDir == g.gameData.monsterX[index] &&
							g.gameData.monsterY[count] + yDir == g.gameData.monsterY[index]) {
							
							// Collides with another monster.	
							collide = true;
							break;
						}
					}
				}
				
				// A blocked move sets cooldown 0, so the next call decrements it to -1 and retries
				// with a fresh direction and coin flip.
				if(collide == false &&
						GameLogic.isWalkableTile(g, GameLogic.getTileType(g, g.gameData.monsterX[count] + xDir, g.gameData.monsterY[count] + yDir)) == true) {
					
					// Move monster.
					setMonsterDirection(g, count, xDir, yDir);
					g.gameData.monsterX[count] += xDir;
					g.gameData.monsterY[count] += yDir;
					// A higher settingValueB makes monsters wait longer between steps.
					g.gameData.monsterCooldown[count] = g.settingValueB * 2;
				}
				else {
					// Try again on the next tick.
					g.gameData.monsterCooldown[count] = 0;
				}
			}
			
		}
	}
	
	// Set direction of monster.
	private static void setMonsterDirection(GameView g, int count, int xDir, int yDir) {
		// Vertical steps are checked first: yDir -1 gives mode 0 and +1 mode 1, otherwise xDir -1
		// gives 2 and +1 gives 3; with both 0 the mode is left unchanged.
		if(yDir == -1) {
			g.gameData.monsterMode[count] = 0;
		}
		else if(yDir == 1) {
			g.gameData.monsterMode[count] = 1;
		}
		else if(xDir == -1) {
			g.gameData.monsterMode[count] = 2;
		}
		else if(xDir == 1) {
			g.gameData.monsterMode[count] = 3;
		}
	}
	
	// Make new monster.
	public static void spawnMonster(GameView g, int slot, boolean init, int monster) {
		boolean cont = true;
		
		do {
			// Repeats until the tile lies in neither the player's row nor column, is walkable,
			// and, unless init is true, is not near the player.
			if(g.gameData.vars[63] == 5) {
				// Wider bounds.
				g.gameData.monsterX[slot] = g.randomInt(30) + 8;
				g.gameData.monsterY[slot] = g.randomInt(21) + 8;
			}
			else {
				// Default bounds.
				g.gameData.monsterX[slot] = g.randomInt(15) + 9;
				g.gameData.monsterY[slot] = g.randomInt(15) + 9;
			}
			
			int tile = GameLogic.getTileType(g, g.gameData.monsterX[slot], g.gameData.monsterY[slot]);
			if((g.playerData[0].stats[0] == g.gameData.monsterX[slot] ||
				g.playerData[0].stats[1] == g.gameData.monsterY[slot] ||
				(init == false && GameLogic.isNearPlayer(g, g.gameData.monsterX[slot], g.gameData.monsterY[slot])) == true ||
				GameLogic.isWalkableTile(g, tile) == false) == false) {
				
				// When all conditions were met, break out.
				cont = false;
			}
		}
		while(cont == true);
		
		// A random facing from the four codes used by setMonsterDirection, and cooldown 0 so the
		// monster may act on the next moveMonsters call.
		g.gameData.monsterMode[slot] = g.randomInt(4);
		
		g.gameData.monsterCooldown[slot] = 0;
		
		// A monster value other than -1 forces the type; otherwise the vars[63] 5 area draws
		// randomInt(24), and elsewhere vars[24] picks a band whose base rises by 4: 0, 4, 8, 12,
		// 16. Above 10 the slot keeps the type it held before.
		if(monster != -1) {
			g.gameData.enemyIds[slot] = monster;
		}
		else if(g.gameData.vars[63] == 5) {
			g.gameData.enemyIds[slot] = g.randomInt(24);
		}
		else if (g.gameData.vars[24] <= 1) {
			g.gameData.enemyIds[slot] = g.randomInt(7);
		}
		else if (g.gameData.vars[24] <= 3) {
			g.gameData.enemyIds[slot] = g.randomInt(8) + 4;
		}
		else if (g.gameData.vars[24] <= 5) {
			g.gameData.enemyIds[slot] = g.randomInt(8) + 8;
		}
		else if (g.gameData.vars[24] <= 7) {
			g.gameData.enemyIds[slot] = g.randomInt(8) + 12;
		}
		else if (g.gameData.vars[24] <= 10) {
			g.gameData.enemyIds[slot] = g.randomInt(8) + 16;
		}
	}
	
	// Set enemy attributes.
	public static void setEnemyStats(GameView g, int itemSlot, int battleTarget){
		// Records the bumped slot and the enemy type for the battle, and resets the shared
		// cooldown.
		g.itemSlot = itemSlot;
		g.battleTarget = battleTarget;
		g.cooldown = 0;
		
		// Types 25 to 30 and 32 to 34 always use tier 0 and rewrite that row of the shared
		// GameData2 tables from a vars counter, so later readers see the new values; e.g. type 25
		// with vars[106] 2 gets 9000 HP, 800 attack and 910 speed.
		switch(g.battleTarget){
			case 25:
				g.tier = 0;
				GameData2.monsterMaxHp[g.battleTarget][g.tier] = g.gameData.vars[106] * 2000 + 5000;
				GameData2.monsterAttacks[g.battleTarget][g.tier] = g.gameData.vars[106] * 300 + 200;
				GameData2.monsterSpeeds[g.battleTarget][g.tier] = g.gameData.vars[106] * 400 + 110;
			break;
			case 26:
				g.tier = 0;
				GameData2.monsterMaxHp[g.battleTarget][g.tier] = g.gameData.vars[107] * 2000 + 4000;
				GameData2.monsterAttacks[g.battleTarget][g.tier] = g.gameData.vars[107] * 300 + 300;
				GameData2.monsterSpeeds[g.battleTarget][g.tier] = g.gameData.vars[107] * 200 + 100;
			break;
			case 27:
				g.tier = 0;
				GameData2.monsterMaxHp[g.battleTarget][g.tier] = g.gameData.vars[108] * 2000 + 3500;
				GameData2.monsterAttacks[g.battleTarget][g.tier] = g.gameData.vars[108] * 200 + 180;
				GameData2.monsterSpeeds[g.battleTarget][g.tier] = g.gameData.vars[108] * 400 + 150;
			break;
			case 28:
				g.tier = 0;
				GameData2.monsterMaxHp[g.battleTarget][g.tier] = g.gameData.vars[109] * 2000 + 3000;
				GameData2.monsterAttacks[g.battleTarget][g.tier] = g.gameData.vars[109] * 200 + 120;
				GameData2.monsterSpeeds[g.battleTarget][g.tier] = g.gameData.vars[109] * 200 + 80;
			break;
			case 29:
				g.tier = 0;
				GameData2.monsterMaxHp[g.battleTarget][g.tier] = g.gameData.vars[110] * 2000 + 2500;
				GameData2.monsterAttacks[g.battleTarget][g.tier] = g.gameData.vars[110] * 200 + 150;
				GameData2.monsterSpeeds[g.battleTarget][g.tier] = g.gameData.vars[110] * 400 + 120;
			break;
			case 30:
				g.tier = 0;
				GameData2.monsterMaxHp[g.battleTarget][g.tier] = g.gameData.vars[111] * 2000 + 1500;
				GameData2.monsterAttacks[g.battleTarget][g.tier] = g.gameData.vars[111] * 200 + 100;
				GameData2.monsterSpeeds[g.battleTarget][g.tier] = g.gameData.vars[111] * 200 + 50;
			break;
			case 32:
				g.tier = 0;
				GameData2.monsterMaxHp[g.battleTarget][g.tier] = g.gameData.vars[13] * 2000 + 12000;
				GameData2.monsterAttacks[g.battleTarget][g.tier] = g.gameData.vars[13] * 400 + 3000;
				GameData2.monsterSpeeds[g.battleTarget][g.tier] = g.gameData.vars[13] * 200 + 1200;
			break;
			case 33:
				g.tier = 0;
				GameData2.monsterMaxHp[g.battleTarget][g.tier] = g.gameData.vars[112] * 2000 + 6000;
				GameData2.monsterAttacks[g.battleTarget][g.tier] = g.gameData.vars[112] * 400 + 500;
				GameData2.monsterSpeeds[g.battleTarget][g.tier] = g.gameData.vars[112] * 400 + 300;
			break;
			case 34:
				g.tier = 0;
				GameData2.monsterMaxHp[g.battleTarget][g.tier] = g.gameData.vars[104] * 10000 + 30000;
				GameData2.monsterAttacks[g.battleTarget][g.tier] = g.gameData.vars[104] * 1000 + 6000;
				GameData2.monsterSpeeds[g.battleTarget][g.tier] = g.gameData.vars[104] * 1000 + 6000;
			break;
			default:
				// Other types above 24, such as 31, get tier 0 and use the stored table values
				// unchanged.
				if(g.battleTarget > 24) {
					g.tier = 0;
				}
				else {
					if(g.gameData.vars[63] == 5 && GameLogic.getGameStage(g) >= 3) {
						// Not capped at 20 until the clamp below; stats[9] of 400 gives tier
						// 10 or 11.
						g.tier = (g.playerData[0].stats[9] / 40) + g.randomInt(2);
					}
					else {
						int base;
						// stats[9] of 200 gives base 5. The top tier is then forced with odds
						// 1 in 5, or 1 in 9 when vars[105] is 12.
						base = g.playerData[0].stats[9] / 40;
						if(base > 20) base = 20;
						g.tier = g.randomInt(base);
						
						int chance = 0;
						if(g.gameData.vars[105] == 12) {
							chance = 4;
						}
						
						// base > 0 keeps the odds roll from running at base 0; e.g. base 20 rolls
						// randomInt(9), or randomInt(13) when vars[105] is 12.
						if(base > 0 && g.randomInt((base / 4) + 4 + chance) == 0) {
							// Occasionally use the highest tier.
							g.tier = base;
						}
					}
				}
				
				// Every branch's tier is then clamped to 0..19, and vars[63] 6 overrides that with
				// tier 20.
				if(g.tier < 0) {
					g.tier = 0;
				}
				
				if(g.tier >= 20) {
					g.tier = 19;
				}
				
				if(g.gameData.vars[63] == 6) {
					g.tier = 20;
				}
			break;
		}
		
		// Upper limit stats.
		if(GameData2.monsterMaxHp[g.battleTarget][g.tier] > 300000) {
			GameData2.monsterMaxHp[g.battleTarget][g.tier] = 300000;
		}
		
		if(GameData2.monsterAttacks[g.battleTarget][g.tier] > 30000) {
			GameData2.monsterAttacks[g.battleTarget][g.tier] = 30000;
		}
		
		if(GameData2.monsterSpeeds[g.battleTarget][g.tier] > 30000) {
			GameData2.monsterSpeeds[g.battleTarget][g.tier] = 30000;
		}
		
		// The battle starts with the enemy at its full, capped maximum HP.
		g.enemyHp = GameData2.monsterMaxHp[g.battleTarget][g.tier];
	}
	
	// Move camera on map.
	public static void scrollCamera(GameView g) {
		// -1 in vars[113] disables scrolling. [116] counts 16 ticks per step, [117] counts
		// the steps left, and [115] is the direction.
		if(g.gameData.vars[113] == -1) return;
		
		// When the steps run out, a new direction and run length are drawn and [116] stays at 0 or
		// below, so the next call decrements [117] again and takes the first step at once.
		g.gameData.vars[116]--;
		if(g.gameData.vars[116] <= 0) {
			g.gameData.vars[117]--;
			if(g.gameData.vars[117] <= 0) {
				g.gameData.vars[115] = g.randomInt(4);
				g.gameData.vars[117] = g.randomInt(30) + 6;
			}
			else {
				g.gameData.vars[116] = 16;
				// Directions 0 and 1 move vars[114] down and up; 2 and 3 move vars[113] down and
				// up.
				switch(g.gameData.vars[115]) {
					case 0:
						g.gameData.vars[114]--;
						// At a bound the value is clamped, the direction reverses and [116] is
						// zeroed, so the reversed step comes on the next call instead of after 16
						// ticks.
						if(g.gameData.vars[114] < 11) {
							g.gameData.vars[114] = 11;
							g.gameData.vars[115] = 1;
							g.gameData.vars[116] = 0;
						}
					break;
					case 1:
						g.gameData.vars[114]++;
						if(g.gameData.vars[114] > GD.patterns.length - 1 - 11) {
							g.gameData.vars[114] = GD.patterns.length - 1 - 11;
							g.gameData.vars[115] = 0;
							g.gameData.vars[116] = 0;
						}
					break;
					case 2:
						g.gameData.vars[113]--;
						// The lower bound of 11 also keeps [113] from ever reaching the -1 that
						// turns scrolling off.
						if(g.gameData.vars[113] < 11) {
							g.gameData.vars[113] = 11;
							g.gameData.vars[115] = 3;
							g.gameData.vars[116] = 0;
						}
					break;
					case 3:
						g.gameData.vars[113]++;
						if(g.gameData.vars[113] > GD.patterns[0].length * 8 - 1 - 11) {
							g.gameData.vars[113] = GD.patterns[0].length * 8 - 1 - 11;
							g.gameData.vars[115] = 2;
							g.gameData.vars[116] = 0;
						}
					break;
				}
			}
		}
	}
	
}
