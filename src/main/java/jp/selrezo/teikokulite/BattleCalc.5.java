package jp.selrezo.teikokulite;

public class BattleCalc {

    /**
     * 必殺技
     */
    public static void performSkill(GameView a1, int actorIndex, String actorName, int tar, int lvIdx) {
		// cr shifts the odds of the enemy-kind rolls below, which use randomInt(cr+N). A positive
		// cr makes those effects rarer and a negative one more common. Matching stats[15] or
		// stats[16] moves it by 2 each, so it ends between -4 and 4; with cr = 2, a roll of
		// randomInt(cr+5) means 1 in 7 instead of 1 in 5.
		int pn, c, cr=0, dmg, working = 0;
		if(a1.playerData[tar].stats[15] == 78) cr = 2;
		if(a1.playerData[tar].stats[16] == 103) cr += 2;
		
		if(a1.playerData[tar].stats[15] == 77) cr -= 2;
		if(a1.playerData[tar].stats[16] == 102) cr -= 2;
		String tName = BattleUtil.getUnitName(a1, tar);
		switch(actorIndex){
		case 16:
			if(a1.playerData[16].stats[14] == 21){
				a1.message += actorName+"「アハハ死になっ！この大鎌を"+"\n"
					+"食らって生きて帰った奴はいないよ！」"+"\n";
				// The compound assignment multiplies by the whole sum, so damage becomes damage *
				// (4 + roll), not damage * 4 + roll.
				BattleFlags.damage *= 4+a1.randomInt(2);
				// The bonus is drawn from the value already multiplied, so the random share grows
				// with it.
				BattleFlags.damage += a1.randomInt(BattleFlags.damage);
			}
			break;
		case 11:
		case 28:
		case 34:
		case 35:
		case 36:
			// pn picks both the song name shown and the resistance code passed to
			// applyArmorResistance, so the two always match.
			pn = a1.randomInt(3);
			a1.message += actorName + "は" + GameData2.songNames[pn] + "を唱えた！" + "\n";
			BattleFlags.damage = 75+a1.playerData[actorIndex].stats[9]*2 + a1.randomInt(25);
			BattleFlags.damage = applyArmorResistance(a1, tar, BattleFlags.damage, pn);
			a1.startPlayer(2);
			a1.spellEffectFrames=8;
			break;
		case 20:
		case 30:
			a1.message += actorName + "は" + GameData2.spellNames[1] + "を唱えた！" + "\n";
			BattleFlags.damage = 60+a1.playerData[actorIndex].stats[9]*2 + a1.randomInt(50);
			BattleFlags.damage = applyArmorResistance(a1, tar, BattleFlags.damage, 3);
			a1.startPlayer(2);
			a1.spellEffectFrames=8;
			break;
		case 18:
			if(a1.randomInt(2) == 0){
				a1.message += actorName+"はユウナズンを唱えた！"+"\n"
					+"全員がダメージを受けた！" + "\n";
				dmg = 400+a1.randomInt(100)+a1.playerData[actorIndex].stats[9];
				BattleFlags.areaResult = applyDamageToTargets(a1, dmg, lvIdx, BattleFlags.targets, 2);
				a1.startPlayer(2);
				a1.startPlayer(3);
				a1.spellEffectFrames=8;
				BattleFlags.actionDone=true;
			} else if(a1.randomInt(2) == 0){
				a1.message += actorName+"はユウデインを唱えた！"+"\n";
				BattleFlags.damage *= 2+a1.randomInt(2);
				a1.startPlayer(2);
				a1.spellEffectFrames=8;
			}
			break;
		// This is a two-turn attack. A charging turn stores finalBlowDamage, and the next call
		// releases it as the hit and resets both fields, so the charge is spent once.
		case 8:
			if(BattleFlags.finalBlowDamage > 0){
				a1.message += actorName+"「これが俺の最後の技…\nダイク・アルテマシュート！！」"+"\n";
				BattleFlags.damage = BattleFlags.finalBlowDamage;
				BattleFlags.finalBlowDamage = 0;
				BattleFlags.finalBlowTarget = -1;
			} else {
			
				if(a1.randomInt(3) == 0){
					a1.message += actorName+"「これぞ大工に代々伝わる\n伝説の奥義…ノコギリスラーッシュ！」"+"\n"+"全員がダメージを受けた！" + "\n";
					dmg = 100+a1.randomInt(50)+a1.playerData[actorIndex].stats[9]*2;
					// The area hit is capped at 1000 however high stats[9] grows.
					if(dmg > 1000) dmg = 1000;
					BattleFlags.areaResult = applyDamageToTargets(a1, dmg, lvIdx, BattleFlags.targets, -1);
					a1.startPlayer(3);
					a1.attackEffectFrames = 8;
					BattleFlags.actionDone=true;
				} else if(a1.randomInt(2) == 0){
					//次のターンに溜めた一撃を放つ
					BattleFlags.actionDone=true;
					BattleFlags.finalBlowTarget = tar;
					// The charged value comes from the target's own stats[11]: half of it plus a
					// random part of a third. For stats[11] = 900 that is 450 plus randomInt(300).
					BattleFlags.finalBlowDamage = a1.playerData[tar].stats[11]/2 + a1.randomInt(a1.playerData[tar].stats[11]/3);
					// The message quotes the stored finalBlowDamage, so the number announced is
					// the number dealt next turn.
					a1.message += actorName+"「いくぞ"+BattleUtil.getUnitName(a1, tar)+"！"+"\n"
					+"俺の最強必殺技を見せてやる！"+"\n"+BattleFlags.finalBlowDamage+"は食らうだろな！」"+"\n"
					+BattleUtil.getUnitName(a1, tar)+"「ええっ！？」"+"\n";
				}
			
			}
			break;
		case 32:
			if(a1.randomInt(2) == 0){
				a1.message += "「まとめて相手してやるっ！」"+"\n"+actorName+"の横一文字斬り！"+"\n"+"全員がダメージを受けた！" + "\n";
				dmg = 500+a1.randomInt(100)+a1.playerData[actorIndex].stats[9];
				BattleFlags.areaResult = applyDamageToTargets(a1, dmg, lvIdx, BattleFlags.targets, 0);
				a1.startPlayer(3);
				a1.attackEffectFrames = 8;
				BattleFlags.actionDone=true;
			}
			break;
		case 33:
			if(a1.randomInt(2) == 0){
				a1.message += "「私の冷気魔法は効きますよ…」"+"\n"+actorName+"は冷気魔法を唱えた！"+"\n"+"全員がダメージを受けた！" + "\n";
				dmg = 700+a1.randomInt(100)+a1.playerData[actorIndex].stats[9];
				BattleFlags.areaResult = applyDamageToTargets(a1, dmg, lvIdx, BattleFlags.targets, 1);
				a1.startPlayer(2);
				a1.startPlayer(3);
				a1.attackEffectFrames = 8;
				BattleFlags.actionDone=true;
			}
			break;
		case 46:
			switch(a1.randomInt(3)){
			case 0:
				a1.message += "「奥義・ダークネスインフェルノッ！」"+"\n";
				BattleFlags.damage *= 2;
				break;
			case 1:
				a1.message += "「ブラッドレイン・デスストームッ！」"+"\n";
				BattleFlags.damage += BattleFlags.damage/2;
				break;
			case 2:
				a1.message += "「真・暗黒凶撃斬ッ！」"+"\n";
				BattleFlags.damage += BattleFlags.damage/3;
				break;
			}
			break;
		case 47:
			if(a1.randomInt(2) == 0){
				a1.message += "「汚物は消毒よー！」"+"\n"+actorName+"はマシンガンを乱射した！"+"\n"+"全員がダメージを受けた！" + "\n";
				dmg = 400+a1.randomInt(400)+a1.playerData[actorIndex].stats[9];
				BattleFlags.areaResult = applyDamageToTargets(a1, dmg, lvIdx, BattleFlags.targets, -1);
				a1.startPlayer(3);
				a1.attackEffectFrames = 8;
				BattleFlags.actionDone=true;
			}
			break;
		case 54:
			if(a1.randomInt(2) == 0){
				a1.message += "「鉄砲隊前へ！さあ撃てっ！」"+"\n"+actorName+"は鉄砲隊に射撃命令を下した！"+"\n"+"全員がダメージを受けた！" + "\n";
				dmg = 500+a1.randomInt(500)+a1.playerData[actorIndex].stats[9];
				BattleFlags.areaResult = applyDamageToTargets(a1, dmg, lvIdx, BattleFlags.targets, -1);
				a1.startPlayer(3);
				a1.attackEffectFrames = 8;
				BattleFlags.actionDone=true;
			}
			break;
		case 63:
			if(a1.randomInt(3) == 0){
				a1.message += "「魔界の王の力を見せてやろう…」"+"\n"+actorName+"の指先から暗黒の波動が\nほとばしる！"+"\n"+"全員がダメージを受けた！" + "\n";
				dmg = 300+a1.randomInt(100);
				BattleFlags.areaResult = applyDamageToTargets(a1, dmg, lvIdx, BattleFlags.targets, 3);
				a1.startPlayer(3);
				a1.attackEffectFrames = 8;
				BattleFlags.actionDone=true;
			}
			break;
		case 73:
			if(a1.randomInt(2) == 0){
				a1.message += actorName+"は紅蓮の炎を巻き起こす！"+"\n"+"全員がダメージを受けた！" + "\n";
				// Damage scales with actor 73's own stats[12], halved.
				dmg = a1.playerData[73].stats[12]/2 + a1.randomInt(1000);
				BattleFlags.areaResult = applyDamageToTargets(a1, dmg, lvIdx, BattleFlags.targets, 0);
				a1.startPlayer(3);
				a1.attackEffectFrames = 8;
				BattleFlags.actionDone=true;
			}
			break;
		case 9999:
			//敵の種類ごとの特殊行動
			switch(a1.battleTarget){
			case 0:
				if(4 < a1.enemyLevel){
					if(a1.randomInt(8) == 0){
						a1.message += "「ボクハナミノ火ライムトハチガウ！」" + "\n" +actorName+"は激しい炎を\n" +
								"巻き起こした！"+"\n" + "全員がダメージを受けた！" + "\n";				
						dmg = a1.randomInt(100) + 200*(a1.enemyLevel);
						BattleFlags.areaResult = applyDamageToTargets(a1, dmg, lvIdx, BattleFlags.targets, 0);
						a1.startPlayer(3);
						a1.attackEffectFrames = 8;
						BattleFlags.actionDone=true;
					}
				}
				break;
			case 1:
				if(4 < a1.enemyLevel){
					if(a1.randomInt(8) == 0){
						a1.message += "「ボクハナミノ冷ライムトハチガウ！」" + "\n" +actorName+"はいてつく冷気を\n" +
								"解き放った！"+"\n" + "全員がダメージを受けた！" + "\n";				
						dmg = a1.randomInt(100) + 200*(a1.enemyLevel);
						BattleFlags.areaResult = applyDamageToTargets(a1, dmg, lvIdx, BattleFlags.targets, 1);
						a1.startPlayer(3);
						a1.attackEffectFrames = 8;
						BattleFlags.actionDone=true;
					}
				}
				break;
			case 2:
				{
					// The malfunction chance is 1 in n, and n grows with level. Level 6 gives n =
					// 5, and level 12 gives n = 7.
					int n = (a1.enemyLevel / 3) + 3;
					if(a1.randomInt(n) == 0){
						a1.message += actorName+"は故障のため\n攻撃できなかった！"+"\n" +
								a1.gameData.playerName+"「こんなポンコツ人形、\n商人でも倒せるぜ！」"+"\n";					
						BattleFlags.actionDone=true;
					}else {
						if(tar != 0){
							c = cr+5;
							if(a1.randomInt(c) == 0){
								working = a1.randomInt(6)+5;
								a1.message += actorName+"は排ガスを撒き散らした！"+"\n" +
									tName+"「げほっ、げほっ！」"+"\n" +
									tName+"のストレスが"+working+"上昇した！"+"\n";
								// Stress is capped at 100 right after the increase, so repeated
								// exhaust never pushes stats[34] past it.
								a1.playerData[tar].stats[34] += working;
								if(a1.playerData[tar].stats[34] > 100)	a1.playerData[tar].stats[34] = 100;
								BattleFlags.actionDone=true;
							}
						}
					}
				}
					
				break;
			case 3:
				if(a1.randomInt(3) == 0){
					if(tar == 0){
						// tName was read before this reassignment. The curse line names the
						// original target, and the friendship line names the unit picked here.
						tar = PartySelector.pickActiveExcept(a1, -1, -1);
					} else {
						BattleUtil.adjustMorale(a1, tar, -1);
					}
					a1.message += actorName+"は"+tName+"に呪いをかけた！"+"\n" +
						BattleUtil.getUnitName(a1, tar)+"との友好度が1下がった！"+"\n";
					a1.startPlayer(2);
					a1.spellEffectFrames=8;
					
					BattleFlags.actionDone=true;
				} else {
					if(4 <= a1.enemyLevel){
						c = cr+5;
						if(a1.randomInt(c) == 0){
							// Only a unit whose progress[1] ones digit is at least 3 is affected.
							// For example, 47 with working 3 becomes 44 and stays in the same ten.
							if(a1.playerData[tar].progress[1]%10 >= 3){
								working = a1.randomInt(2)+2;
								a1.playerData[tar].progress[1] -= working;
								a1.message += actorName+"は"+tName+"に"+"\n" +
									"強力な呪いをかけた！"+"\n" +
									BattleUtil.getUnitName(a1, tar)+"の経験値が"+working+"下がった！"+"\n";
								a1.startPlayer(2);
								a1.spellEffectFrames=8;
								
								BattleFlags.actionDone=true;
							}
						}
					}
				}
				break;
			case 4:
				if(a1.randomInt(5) == 0){
					working = 2;
					int n=0;
					// Food is taken in priority order: foodStock[1] heals 10 percent, foodStock[3]
					// keeps the default 2, and foodStock[0] heals 5. With none in stock, n = -1
					// and nothing happens.
					if(a1.gameData.foodStock[1]>0) {working = 10; n=1;}
					else if(a1.gameData.foodStock[3]>0) {n=3;}
					else if(a1.gameData.foodStock[0]>0) {working = 5;}
					else {working = 0; n=-1;}
					if(n != -1){
						//HP回復
						c = (GameData2.shopPriceTable[4][a1.enemyLevel]*100*working)/10000;
						a1.message += actorName+"は"+a1.gameData.playerName+"の"+ItemNames.names[n]+"を、"+"\n" +
							"１つ奪って食べてしまった！"+"\n" +
							"HPが"+c+"回復した！"+"\n";
						a1.enemyHp += c;
						BattleFlags.actionDone=true;
						// The stock is reduced only after a food was found, so it never goes below
						// zero here.
						a1.gameData.foodStock[n]--;
					}
				}
				break;
			case 5:
				if(a1.randomInt(3) == 0){
					a1.message += actorName+"は氷の塊を" +"\n" +
							"大量に飛ばしてきた！" + "\n" +"全員がダメージを受けた！" + "\n";
					dmg = a1.randomInt(20) + 30+80*(a1.enemyLevel);
					BattleFlags.areaResult = applyDamageToTargets(a1, dmg, lvIdx, BattleFlags.targets, 1);
					a1.startPlayer(3);
					a1.attackEffectFrames = 8;
					BattleFlags.actionDone=true;
				}
				break;
			case 6:
				BattleFlags.mechAttack = true;
				// Roll 4 has no case and does nothing extra; mechAttack is still set above.
				switch(a1.randomInt(5)){
				case 0:
					a1.message += actorName+"は徹甲弾を発射した！"+"\n";
					BattleFlags.damage += BattleFlags.damage/2;
					break;
				case 1:
					a1.message += actorName+"はナパーム弾を発射した！"+"\n"
					+"炎が広範囲で燃え上がる！"+"\n" + "全員がダメージを受けた！" + "\n";
					BattleFlags.areaResult = applyDamageToTargets(a1, 50+a1.randomInt(100)+a1.enemyLevel*100, lvIdx, BattleFlags.targets, 0);
					a1.startPlayer(3);
					a1.attackEffectFrames = 8;
					BattleFlags.actionDone=true;
					break;
				case 2:
					if(tar == 0){
						a1.message += actorName+"は毒ガス弾を発射した！"+"\n"
							+tName+"は毒を食らった！"+"\n";
							a1.gameData.flags[25] = 1;
					}
					break;
				case 3:
					if(tar == 0){
						a1.message += actorName+"は催眠ガス弾を発射した！"+"\n"
							+tName+"は眠ってしまった！"+"\n";
							BattleFlags.sleepTurns = a1.randomInt(2)+1;
					}
					break;
				}
				break;
			case 7:
				c = cr+8;
				// Three of the c outcomes give the double hit: with cr = 0, that is 3 in 8.
				if(a1.randomInt(c) <= 2){
					a1.message += "悔恨の一撃！"+"\n";
					BattleFlags.damage *= 2;
				} else {
					// The defense boost is not reapplied while defenseUpTurns is still running.
					if(BattleFlags.defenseUpTurns <= 0){
						if(a1.randomInt(3) == 0){
							a1.message = actorName+"は暗黒のオーラを発した！"+"\n"
								+"邪悪な波動が"+actorName+"を包みこむ！"+"\n"
								+actorName+"の防御力アップ！"+"\n";
							BattleFlags.defenseUpTurns = a1.randomInt(3)+2;
							BattleFlags.actionDone=true;
						}
					}
				}
				break;
			case 8:
				c = cr+6;
				// The knockdown is tried first and breaks out of the switch, so a unit never gets
				// both the knockdown and the halving in one turn.
				if(tar != 0 && a1.randomInt(c) == 0){
					a1.message += actorName+"は"+tName+"の急所に"+"\n"
						+"噛み付いた！"+"\n"
						+tName+"はダウンしてしまった"+"\n";
					a1.playerData[tar].stats[10] = 0;
					a1.startPlayer(3);
					a1.attackEffectFrames=12;
					BattleFlags.actionDone=true;
					break;
				}
				c = cr+4;
				if(a1.randomInt(c) == 0){
					a1.message += actorName+"は"+tName+"に激しく"+"\n"
						+"噛み付いた！"+"\n"
						+tName+"のHPは半分になった！"+"\n";
					// Integer halving rounds down: 7 becomes 3.
					a1.playerData[tar].stats[10] /= 2;
					a1.startPlayer(3);
					a1.attackEffectFrames=8;
					BattleFlags.actionDone=true;
				}
				break;

			case 9:
				if(a1.randomInt(3) != 0){
					a1.message += actorName+"は冷たい息を吐いた！"+"\n"
						+"全員がダメージを受けた！"+"\n";
					BattleFlags.areaResult = applyDamageToTargets(a1, a1.randomInt(100) + 50+90*(a1.enemyLevel), lvIdx, BattleFlags.targets, 1);
					a1.startPlayer(3);
					a1.attackEffectFrames=8;
					BattleFlags.actionDone=true;
					
				} else {
					if(tar != 0){
						c = cr+10;
						if(a1.randomInt(c) == 0){
							a1.message += actorName+"は冷たい手で"+tName+"の"+"\n"
								+"顔をなでまわした！"+"\n"
								+tName+"は風邪をひいてしまった！"+"\n";
						
							// stats[37] keeps each status in its own hundreds block: 1xx after the
							// drunk message, 2xx after the cold one and 3xx after the injury one.
							a1.playerData[tar].stats[37] = 201+a1.randomInt(2);
							BattleFlags.actionDone=true;
						
						}
					}
				}
				break;
			case 10:
				BattleFlags.mechAttack=true;
				// A loaded turn fires a hit a third stronger. The toggle below then unloads, so
				// firing and reloading alternate every turn.
				if(BattleFlags.cannonLoaded) {
					a1.message += actorName+"の八十センチ砲発射！"+"\n";
					BattleFlags.damage += BattleFlags.damage/3;
				} else {
					a1.message += actorName + "は次の弾を装てん中です。"+"\n";
					BattleFlags.actionDone=true;
					if(a1.randomInt(2) == 0){
						a1.message += a1.gameData.playerName+"「今のうちに機械の部品を\nちょろまかしてやれ！」"+"\n";
						working = 123;
						// Item 124 replaces 123 on a 1-in-5 roll.
						if(a1.randomInt(5) == 0) working = 124;
						a1.message += ItemNames.names[working]+"を１つ手に入れた！"+"\n";
						BattleUtil.addItem(a1, 0, working, 1);
					}
				}
				//発射と装てんを交互に繰り返す
				if(!BattleFlags.cannonLoaded) BattleFlags.cannonLoaded=true;
				else{ BattleFlags.cannonLoaded = false;}
				break;
			case 11:
				if(a1.randomInt(4) == 0){
					// This steals a percentage of progress[0], with the factor (enemyLevel/4 + 1 +
					// roll) as the percent. For 5000 at level 8 with a roll of 3, the factor is 6
					// and 300 is taken.
					c = a1.playerData[0].progress[0]*100*(a1.enemyLevel/4+1+a1.randomInt(8))/10000;
					// Small balances round down to 0, and the theft is then skipped with
					// actionDone left unset.
					if(c > 0){
						a1.message += actorName+"は"+a1.gameData.playerName+"のゴールドを"+"\n"+c+"G盗んだ！"+"\n";
						BattleUtil.changeGold(a1, -c);
						BattleFlags.actionDone=true;
					}
				} else {
					// A value of -1 in flags[27] means there is no unit to hypnotize; any other
					// value is used as the unit index.
					if(a1.gameData.flags[27] != -1){
						if(a1.randomInt(4) == 0){
							working = a1.randomInt(5)+4;
							BattleUtil.adjustMorale(a1, a1.gameData.flags[27], -working);
							tName = GameData2.unitNames[a1.gameData.flags[27]];
							a1.message += actorName+"は"+tName+"に"+"\n"+
								"催眠術をかけた！"+tName+"は、"+"\n"+a1.gameData.playerName+"の浮気話を信じてしまった！"+"\n"+
								tName+"との友好度が"+working+"下がった。"+"\n";
							a1.startPlayer(2);
							a1.spellEffectFrames=8;
							BattleFlags.actionDone=true;
						}
					}
				}
				break;
			case 12:
				if(5 <= a1.enemyLevel){
					if(a1.randomInt(5) == 0){
						a1.message += actorName+"は自分の体を炎で修復した！"+"\n"
							+actorName+"のダメージが回復した！"+"\n";
						// The repair heals a third of this enemy's table value at the current
						// level, and only from level 5.
						a1.enemyHp += GameData2.shopPriceTable[a1.battleTarget][a1.enemyLevel]/3;
						a1.startPlayer(2);
						a1.spellEffectFrames=8;
						BattleFlags.actionDone=true;
					}
				}
				break;
			case 13:
				// A player who is already asleep is never put to sleep again, because this branch
				// always wins while sleepTurns > 0.
				if(BattleFlags.sleepTurns > 0 || a1.randomInt(5) == 0){
					if(a1.randomInt(4) == 0){
						a1.message += actorName+"はアイスゴンを唱えた！"+"\n" +
							"全員がダメージを受けた！"+"\n";
						dmg = 40+a1.randomInt(50)+a1.enemyLevel*100;
						BattleFlags.areaResult = applyDamageToTargets(a1, dmg, lvIdx, BattleFlags.targets, 1);
						a1.startPlayer(3);
						a1.attackEffectFrames=8;
						BattleFlags.actionDone=true;
					}
				} else {
					a1.message += actorName+"はネリホーを唱えた！"+"\n" +
						a1.gameData.playerName+"は眠ってしまった！"+"\n";
					BattleFlags.actionDone=true;
					// Sleep lengthens with level: level 6 gives the roll plus 2 plus 2.
					BattleFlags.sleepTurns=a1.randomInt(3)+2+a1.enemyLevel/3;
					a1.startPlayer(2);
					a1.spellEffectFrames=8;
				}
				break;
			case 14:
				if(a1.randomInt(7) == 0){
					a1.message += actorName+"「戦いに敗れるとは、"+"\n"
										+"こういうことだー！」"+"\n"
								+actorName+"は自爆した！"+"\n"
								+a1.gameData.playerName+"「これが戦争なのね…」"+"\n";
					// The self-destruct costs player 0 four times the pending damage. That damage
					// is then zeroed so no ordinary hit follows.
					a1.playerData[0].stats[10] -= BattleFlags.damage*4;
					
					BattleFlags.damage = 0;
					rollDrop(a1);
					// The floor of 1 means the self-destruct can never bring player 0 to zero.
					if(a1.playerData[0].stats[10] < 1){ a1.playerData[0].stats[10] = 1;}
					BattleFlags.actionDone=true;
					a1.startPlayer(3);
					a1.attackEffectFrames=16;
					break;
				}
				switch(a1.randomInt(4)){
				case 0:
					{
						a1.message += "「パロデラの道具屋は化け物か！？」"+"\n";
					}
					break;
				case 1:
					{
						a1.message += "「さらにできるようになったな！」"+"\n";
					}
					break;
				case 2:
					{
						a1.message += "「見せて貰おうか道具屋の力とやらを」"+"\n";
					}
					break;
				case 3:
					{
						a1.message += "「勝利の栄光を私に！」"+"\n";
					}
					break;
				}
				
				break;
			case 15:
				c = cr+5;
				// Drain is chosen when the target is unit 0, is already charmed, or a 1-in-4 roll
				// hits. Otherwise the target is charmed.
				if(a1.randomInt(4)==0 || tar == 0 || BattleFlags.charmedUnit == tar){
					if(a1.randomInt(c) == 0){
						a1.message += actorName+"のエナジードレイン！"+"\n";
						// The enemy heals by the same amount as the pending hit, which stays in
						// place.
						a1.enemyHp += BattleFlags.damage;
					}
				} else {
					a1.message += actorName+"「うふふ。\nあたしと遊ばない？」"+"\n" +
						tName+"は魅了されてしまった！"+"\n";
					BattleFlags.charmedUnit = tar;
					BattleFlags.actionDone=true;
					a1.startPlayer(2);
					a1.spellEffectFrames=8;
				}				
				break;
			case 16:
				if(a1.randomInt(2) == 0){
					a1.message += actorName+"は激しい炎を吐いた！"+"\n"
						+"全員がダメージを受けた！" +"\n";
					dmg = a1.enemyLevel*a1.enemyLevel*12+100+a1.randomInt(100);
					BattleFlags.areaResult = applyDamageToTargets(a1, dmg, lvIdx, BattleFlags.targets, 0);
					a1.startPlayer(3);
					a1.attackEffectFrames = 8;
					BattleFlags.actionDone=true;
				} else {
					if(a1.randomInt(6)==0){
						a1.message += actorName+"は毒のブレスを吐いた！"+"\n" +
							"全員がダメージを受けた！"+"\n"+"さらに"
							+a1.gameData.playerName+"は毒を受けた！"+"\n";
						dmg = a1.enemyLevel*150+100+a1.randomInt(100);
						BattleFlags.areaResult = applyDamageToTargets(a1, dmg, lvIdx, BattleFlags.targets, -1);
						a1.startPlayer(3);
						a1.attackEffectFrames = 8;
						BattleFlags.actionDone=true;
						a1.gameData.flags[25]=1;
					}
				}
				break;
			case 17:
				// The knock-out only starts when sleepTurns is 0, and its break skips the claw
				// roll.
				if(a1.randomInt(cr+2) == 0){
					if(tar == 0){
						if(BattleFlags.sleepTurns == 0){
							BattleFlags.sleepTurns = a1.enemyLevel / 5 + 1;
							a1.message += actorName+"は"+a1.gameData.playerName+"を殴りつけた！"+"\n"
							+a1.gameData.playerName+"は気絶してしまった！"+"\n";
							break;
						}
					}
				}
				c = cr+4;
				if(a1.randomInt(c) == 0){
					a1.message += actorName+"の鋭い爪の一撃！"+"\n";
					BattleFlags.damage *= 2;
				}
				break;
			case 18:
				// Sync is raised only from below 100, and it is set to 400, so this cannot fire
				// again until syncRate drops.
				if(BattleFlags.syncRate < 100){
					if(a1.randomInt(8) == 0){
						a1.message = "「ウオオオオオオオーン！」"+"\n" +
							actorName+"は暴走した！"+"\n" +
							"シンクロ率400%です！"+"\n" +
							"能力が大幅に向上します！"+"\n";
						BattleFlags.actionDone=true;
						BattleFlags.syncRate = 400;
					}
				}
				break;
			case 19:
				if(a1.randomInt(5) == 0){
					// -1 means no item was found, and then nothing is destroyed.
					working = BattleUtil.pickRandomItem(a1, 0);
					if(working != -1){
						a1.message += actorName+"は"+a1.gameData.playerName+"の荷物を"+"\n" +
								"踏み潰した！"+"\n" +a1.gameData.playerName+"「やめろ商品は俺の全てだ！」"+"\n" +
								ItemNames.names[working]+"が１つ壊れてしまった！"+"\n";
						BattleUtil.addItem(a1, 0, working, -1);
						a1.startPlayer(3);
						a1.attackEffectFrames = 10;
						BattleFlags.actionDone = true;
					}
				} else {
					c = cr+8;
					if(tar != 0){
						if(0 == a1.randomInt(c)){
							a1.message += actorName+"は"+tName+"を殴りつけた！"+"\n"
							+tName+"は怪我をしてしまった！"+"\n";
							a1.playerData[tar].stats[37] = 301+a1.randomInt(2);
							a1.startPlayer(3);
							a1.attackEffectFrames=8;
							BattleFlags.actionDone=true;
						}
					}
				}
				break;
			case 20:
				if(a1.randomInt(3) == 0){
					a1.message += actorName+"は地獄の炎を巻き起こす！"+"\n" +
						"全員がダメージを受けた！"+"\n";
					dmg = a1.enemyLevel*200+100+a1.randomInt(100);
					BattleFlags.areaResult = applyDamageToTargets(a1, dmg, lvIdx, BattleFlags.targets, 0);
					a1.startPlayer(3);
					a1.attackEffectFrames = 8;
					BattleFlags.actionDone = true;
					working = BattleUtil.getItemCount(a1, 0, 164);
					if(working > 0){
						if(a1.randomInt(2) == 0){
							c = a1.randomInt(3) + 1;
							// The burn is clamped to the count owned, so item 164 never goes
							// negative.
							if(c > working) {c = working;}
							BattleUtil.addItem(a1, 0, 164, -c);
							a1.message += a1.gameData.playerName+"の"+ItemNames.names[164]+"が、"+"\n" +
								"" +c+"個燃えてなくなってしまった！"+"\n";
						}
					}
				}
				break;
			case 21:
				// Ink is not reapplied while inkTurns is running. When it is applied, the break
				// skips the drunk roll.
				if(BattleFlags.inkTurns <= 0){
					if(a1.randomInt(3) == 0){
						a1.message += actorName+"はスミを吐いた！"+"\n"
							+"イカスミで、前が良く見えなくなった！"+"\n";
						BattleFlags.inkTurns = a1.randomInt(3) + 2;
						BattleFlags.actionDone = true;
						break;
					}
				}
				if(tar != 0){
					c = cr+5;
					if(a1.randomInt(c) == 0){
						a1.message += actorName+"は甘い息を吐いた！"+"\n"
							+tName+"は酔っ払ってしまった！"+"\n";
						a1.playerData[tar].stats[37] = 101+a1.randomInt(2);
						BattleFlags.actionDone = true;
					}
				}
				break;
			case 22:
				if(a1.randomInt(2) == 0){
					a1.message += actorName+"は逃げ出した！"+"\n";
					BattleFlags.actionDone=true;
					BattleFlags.escaped = true;
					BattleFlags.areaResult=1;
				} else {
					if(a1.randomInt(5) == 0){
						a1.message += actorName+"はとどろく稲妻を発した！"+"\n"
							+"全員がダメージを受けた！"+"\n";
					dmg = a1.enemyLevel*200+100+a1.randomInt(100);
						BattleFlags.areaResult = applyDamageToTargets(a1, dmg, lvIdx, BattleFlags.targets, 2);
						a1.startPlayer(3);
						a1.attackEffectFrames = 8;
						BattleFlags.actionDone=true;
					}
				}
				break;
			case 23:
				// Only the 0 to 1 change of excitement happens here; the doubling below checks for
				// 2.
				if(BattleFlags.excitement == 0){
					if(a1.randomInt(2) == 0){
						a1.message += "「ミ…ミンナノウラミッ！」"+"\n"+
							actorName+"は興奮した！"+"\n" +
							"動きのキレが増した！"+"\n";
						BattleFlags.excitement = 1;
						BattleFlags.actionDone=true;
						break;
					}
				}
				if(BattleFlags.excitement == 2){
					if(a1.randomInt(2) == 0){
						a1.message += "「ホウチョウ！ホウチョウ！」"+"\n";
						BattleFlags.damage *= 2;
					}
				}
				break;
			case 25:
				if(BattleFlags.sleepTurns > 0 || a1.randomInt(3) != 0){
					if(a1.randomInt(3) == 0){
						a1.message += actorName+"「火炎ストーム！」"+"\n" +
							"全員が激しい炎のダメージを受けた！"+"\n";
						// Damage grows 300 per step of flags[106] and is capped at 4000. For
						// example, flags[106] = 10 gives 3200 plus the roll.
						dmg = a1.randomInt(100)+200+a1.gameData.flags[106]*300;
						if(dmg > 4000) dmg = 4000;
						BattleFlags.areaResult = applyDamageToTargets(a1, dmg, lvIdx, BattleFlags.targets, 0);
						a1.startPlayer(3);
						a1.attackEffectFrames = 10;
						BattleFlags.actionDone = true;
					}
				} else {
					a1.message += actorName+"「サイゴ・バインド！」"+"\n" +
						"全員が炎のダメージを受けた！"+"\n" + "さらに" +
						a1.gameData.playerName+"は気絶してしまった！"+"\n";
					BattleFlags.sleepTurns = a1.randomInt(2)+1;
					// This branch grows more slowly, 200 per step of flags[106], with a lower cap
					// of 3000.
					dmg = a1.randomInt(50)+150+a1.gameData.flags[106]*200;
					if(dmg > 3000) dmg = 3000;
					BattleFlags.areaResult = applyDamageToTargets(a1, dmg, lvIdx, BattleFlags.targets, 0);
					a1.startPlayer(3);
					a1.attackEffectFrames = 8;
					BattleFlags.actionDone=true;
				}
				break;
			case 26:
				if(a1.randomInt(3) == 0){
					a1.message += actorName+"「ぶちかましてやるぜ！」"+"\n" +
						actorName+"は暴れ狂った！"+"\n" +
						"全員にダメージ！"+"\n";
					dmg = a1.randomInt(200)+100+a1.gameData.flags[107]*300;
					if(dmg > 5000) dmg = 5000;
					BattleFlags.areaResult = applyDamageToTargets(a1, dmg, lvIdx, BattleFlags.targets, -1);
					a1.startPlayer(3);
					a1.attackEffectFrames = 16;
					BattleFlags.actionDone = true;
					working = BattleUtil.pickRandomItem(a1, 0);
					if(working != -1){
					a1.message += "さらに"+ItemNames.names[working]+"が１つ"+"\n" +
									"壊れてしまった！"+"\n";
						BattleUtil.addItem(a1, 0, working, -1);
					}
				} else {
					if(BattleFlags.attackUp == 0 && a1.randomInt(3) == 0){
						a1.message += actorName+"「燃えてきたぜーっ！」"+"\n" +
							actorName+"は雄たけびをあげた！"+"\n" +
							actorName+"の攻撃力が上がった！"+"\n";
						BattleFlags.attackUp = 1;
						BattleFlags.actionDone = true;
					}
				}
				break;
			case 27:
				switch(a1.randomInt(6)){
				case 0:
					working = BattleFlags.damage/2;
					a1.message += actorName+"「巻き撃ち！」"+"\n";
					BattleFlags.damage += working;
					break;
				case 1:
					a1.message += actorName+"「二段斬り！」"+"\n";
					BattleFlags.damage *= 2;
					break;
				case 2:
					if(tar == 0){
						a1.message += actorName+"「みねうち！」"+"\n" +
							a1.gameData.playerName+"は気絶した！"+"\n";
						BattleFlags.sleepTurns = a1.randomInt(2) + 1;
					}
					break;
				}
				break;
			case 28:
				if(a1.randomInt(2) == 0){
					ambushAttack(a1, actorName);
				}
				break;
			case 29:
				if(a1.randomInt(3) != 0){
					if(tar != 0){
						// A target that is already charmed is not charmed again.
						if(BattleFlags.charmedUnit != tar){
							a1.message += actorName+"「あなた、私の下僕よ！"+"\n" +
									"必殺！テンプテッド！」"+"\n"+
								tName+"は魅了されてしまった！"+"\n";
								BattleFlags.charmedUnit = tar;
								BattleFlags.actionDone = true;
								a1.startPlayer(2);
								a1.spellEffectFrames=8;
						}
					}
				} else {
					a1.message += actorName+"は稲妻を招き寄せた！"+"\n" +
						"全員がダメージを受けた！"+"\n";
					dmg = a1.gameData.flags[110]*200+150+a1.randomInt(50);
					if(dmg > 3500) dmg = 3500;
					BattleFlags.areaResult = applyDamageToTargets(a1, dmg, lvIdx, BattleFlags.targets, 2);
					a1.startPlayer(3);
					a1.attackEffectFrames = 10;
					BattleFlags.actionDone = true;
				}
				break;
			case 30:
				// lifeStealUsed limits the instant knockdown to one use until the flag is cleared,
				// and only a unit with stats[10] above 0 is hit.
				if(!BattleFlags.lifeStealUsed && tar!=0){
					if(a1.playerData[tar].stats[10] > 0){
						a1.message = "「私の技は見切ることは不可能。\n"+
								"受けた者は必ず死ぬのだからな。\n"+
								"食らえ！ライブスチール！」\n"+
								BattleUtil.getUnitName(a1, tar)+"は一瞬でダウンした！"+"\n";
						
							a1.playerData[tar].stats[10] = 0;
							a1.startPlayer(2);
							a1.attackEffectFrames =   10;
							BattleFlags.lifeStealUsed = true;
							BattleFlags.actionDone=true;
						
					}
				}
				break;
			case 31:
				// Rolls above 5 all fall to default, so the magic seal is the most common choice.
				switch(a1.randomInt(9+2)){
				case 0:
					a1.message += "「サイゴ・バインド！」"+"\n" +
						"全員が炎のダメージを受けた！"+"\n" + "さらに" +
						a1.gameData.playerName+"は気絶してしまった！"+"\n";
					BattleFlags.sleepTurns = a1.randomInt(2) + 1;
					dmg = a1.randomInt(100) + 200;
					BattleFlags.areaResult = applyDamageToTargets(a1, dmg, lvIdx, BattleFlags.targets, 0);
					a1.startPlayer(3);
					a1.attackEffectFrames = 8;
					BattleFlags.actionDone = true;
					break;
				case 1:
					a1.message += "「二段斬り！」"+"\n";
					BattleFlags.damage *= 2;
					break;
				case 2:
					a1.message = actorName+"「食らえ！ライブスチール！」"+"\n" +
						a1.gameData.playerName+"「見切った！商人に同じ手は\n二度通用せんよ！」" +"\n" +
						actorName+"「なん…だと…」"+"\n" +
						"ライブスチールは見切られました。"+"\n";
					BattleFlags.actionDone=true;
					break;
				case 3:
					ambushAttack(a1, actorName);
					break;
				case 4:
					a1.message += actorName+"は稲妻を招き寄せた！"+"\n" +
						"全員がダメージを受けた！"+"\n";
					dmg = a1.randomInt(100)+150;
					BattleFlags.areaResult = applyDamageToTargets(a1, dmg, lvIdx, BattleFlags.targets, 2);
					a1.startPlayer(3);
					a1.attackEffectFrames = 10;
					BattleFlags.actionDone = true;
					break;
				case 5:
					a1.message += "「ぶちかましだっ！！」"+"\n"+
						actorName+"は暴れ狂った！全員にダメージ！"+"\n";
					dmg = a1.randomInt(200)+100;
					BattleFlags.areaResult = applyDamageToTargets(a1, dmg, lvIdx, BattleFlags.targets, -1);
					a1.startPlayer(3);
					a1.attackEffectFrames = 16;
					BattleFlags.actionDone = true;
					working = BattleUtil.pickRandomItem(a1, 0);
					if(working != -1){
					a1.message += "さらに"+ItemNames.names[working]+"が１つ"+"\n" +
									"壊れてしまった！"+"\n";
						BattleUtil.addItem(a1, 0, working, -1);
					}
					break;
				default:
					if(BattleFlags.magicSealTurns <= 0){
						a1.message += "「真の英傑に、おまえたちの魔法などは\n通用しない！」"+"\n"+
							actorName+"は"+a1.gameData.playerName+"たちの魔法を\n封印した！"+"\n";
						a1.startPlayer(2);
						a1.spellEffectFrames=8;
						BattleFlags.magicSealTurns = a1.randomInt(3)+2;
						BattleFlags.actionDone = true;
					}
					break;
				}
				break;
			case 32:
				// The drink is used once, only below half of the table's first value, and it
				// restores the enemy to that full value. Its break skips the attacks below.
				if(BattleFlags.drinkUsed == false && a1.enemyHp<GameData2.shopPriceTable[a1.battleTarget][0]/2){
					if(0 == a1.randomInt(3)){
						a1.message += actorName+"は叫んだ！"+"\n" +
							"「まんたーんドリンクっ！」"+"\n" +
							actorName+"のダメージが回復した！"+"\n";
						a1.enemyHp = GameData2.shopPriceTable[a1.battleTarget][0];
						a1.startPlayer(2);
						a1.spellEffectFrames=8;
						
						BattleFlags.actionDone=true;
						BattleFlags.drinkUsed=true;
						break;
					}
				}
				if(a1.randomInt(3) == 0){
					a1.message += "「テットファイヤー！がががっ！」"+"\n" +
						"全員が激しい炎のダメージを受けた！"+"\n";
					dmg = a1.randomInt(200)+600+a1.gameData.flags[13]*200;
					if(dmg > 8000) dmg = 8000;
					BattleFlags.areaResult = applyDamageToTargets(a1, dmg, lvIdx, BattleFlags.targets, 0);
					a1.startPlayer(3);
					a1.attackEffectFrames = 10;
					BattleFlags.actionDone = true;
				} else {
					if(a1.randomInt(5) == 0){
						a1.message += actorName+"は叫んだ！"+"\n" +
							"「モヒカンスラッシュ！」"+"\n" +
							"全員がダメージを受けた！"+"\n";
						dmg = a1.randomInt(200)+800+a1.gameData.flags[13]*200;
						if(dmg > 6000) dmg = 6000;
						BattleFlags.areaResult = applyDamageToTargets(a1, dmg, lvIdx, BattleFlags.targets, -1);
						a1.startPlayer(3);
						a1.attackEffectFrames = 16;
						BattleFlags.actionDone = true;
					}
				}
				break;
			case 33:
				switch(a1.randomInt(4)){
				case 0:
					a1.message += "「王者百烈拳！アータタタタタ！」"+"\n"+
						"全員がダメージを受けた！"+"\n";
					dmg = a1.randomInt(200)+200+a1.gameData.flags[112]*200;
					BattleFlags.areaResult = applyDamageToTargets(a1, dmg, lvIdx, BattleFlags.targets, -1);
					a1.startPlayer(3);
					a1.attackEffectFrames = 8;
					BattleFlags.actionDone = true;
					break;
				case 1:
					a1.message += "「王者残骸拳！お前のHPはあと1よ！」"+"\n"+
						tName+"のHPが1になった！"+"\n";
					// This sets the stat to 1 for any target, unit 0 included.
					a1.playerData[tar].stats[10] = 1;
					a1.startPlayer(3);
					a1.attackEffectFrames = 8;
					BattleFlags.actionDone = true;
					break;
				case 2:
					a1.message += "「王者真拳奥義・無双転生！」"+"\n"+
						actorName+"の体はオーラにつつまれた！"+"\n" +
						actorName+"のダメージが回復した！"+"\n";
					a1.enemyHp += (GameData2.shopPriceTable[a1.battleTarget][0]/4);
					a1.startPlayer(2);
					a1.spellEffectFrames=8;
					BattleFlags.actionDone = true;
					break;
				case 3:
					a1.message += "「王者羅漢撃！ハハハかわせるか！」"+"\n";
					BattleFlags.damage += BattleFlags.damage/2;
					break;
				}
				break;
			case 34:
				if(a1.randomInt(3)==0 && tar!=0 && a1.playerData[tar].stats[10]>0){
					if(a1.randomInt(2) == 0){
						a1.message = "「我が即死魔法をくらえ！\n"+
							"…効いたか？効いた！やった！\n"+
							"完成したぞワハハハ！」\n"+
							BattleUtil.getUnitName(a1, tar)+"は一瞬でダウンした！"+"\n";
						a1.playerData[tar].stats[10] = 0;
						a1.startPlayer(2);
						a1.spellEffectFrames = 8;
					} else {
						a1.message = "「我が即死魔法をくらえ！\n"+
							"…効いたか？…失敗か…\n"+
							"なぜ安定しないのだ！」\n"+
							"即死魔法は失敗しました。";
					}
					// The turn is used up whether the spell succeeded or failed.
					BattleFlags.actionDone=true;
				}		
				break;
			}
			break;
		}
	}

}
