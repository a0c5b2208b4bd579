/*
 * Plays the scripted story scenes and moves the story forward. The step counter is vars[31], and
 * each character's stats[25] acts as its event mark. runStoryEvent and runLocationEvent choose a
 * scene from the selected character and the current step. runEnemyEncounter plays the lines before
 * a fight with a special enemy and then sets up that battle. Each scene puts a line in
 * game.message, switches to a dialogue scene, and blocks in pauseForMessage until a signal
 * arrives; it then replaces the message for the next line. advanceEventState is the only code in
 * this class that increments vars[31], and it also moves the event marks and sets vars[42] for the
 * step being left.
 */
package jp.selrezo.teikokulite;

public class StoryEvents {
    /**
     * Each case that runs a scene returns true, and most of them end with advanceEventState,
     * setGoHome and changeScene(10), in that order. Steps with no case here, such as 7, 16 or 24,
     * go to the default branch. Step 35 returns false without printing anything.
     */
    public static boolean runStoryEvent(GameView game) {
		// Only the character marked with stats[25] == 2 has a story event; any other selection
		// returns false at once.
		if (game.playerData[game.selectedChar].stats[25] == 2) {
			// The selected character's image is loaded into slot 0 before the switch, so every
			// case below shows it with its dialogue without loading it again.
			GameUtil.reloadImage(game, GameLogic.getItemImage(game, GameData2.unitSprites[game.selectedChar], game.selectedChar), 0);
			String unitName = GameData2.unitNames[game.selectedChar];
			// vars[31] is the story step. Only advanceEventState increments it, and cases that
			// skip that call leave the same scene to run again on the next visit.
			switch (game.gameData.vars[31]) {
			case 0:
				// String.valueOf comes first so the builder starts from the name. The lines within
				// a message are split with literal newlines.
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「あんちゃんよ、この草の束、\n買うてくれや。役に立つでよ」\n")
						.append(game.gameData.playerName)
						.append("「ああ？ただの雑草じゃん。\n新手の詐欺か？おっさんよ」")
						.toString();
				// Scene 96 is entered once, after the first message is set and before the first
				// pause. The later messages in a case only replace game.message before each pause.
				game.changeScene(96);
				// This blocks until the signal arrives, so each message stays on screen until it
				// is acknowledged.
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「雑草じゃねえぞコラ。\nこれを煎じると薬草になるんだべ」\n")
						.append(game.gameData.playerName)
						.append("「その草が薬草に？\n本当かなー信用できんね」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「今日はタダでやるべさ。\nそれを右の錬金屋のおねえちゃんに\n錬金してもらうとええ」\n")
						.append(game.gameData.playerName).append("「")
						.append(GameData2.unitNames[6]).append("に？行ってみるわ」").toString();
				pauseForMessage(game);
				// The three copies of item 116 are given after all three messages have been
				// acknowledged, so leaving the dialogue early does not matter.
				GameLogic.addItem(game, 0, 116, 3);
				// At step 0 this clears the marks on characters 2, 14 and 5, marks character 51,
				// and then sets vars[31] to 1.
				advanceEventState(game);
				// setGoHome runs before the return to scene 10, so the character is already sent
				// home when the main scene resumes.
				GameLogic.setGoHome(game, game.selectedChar);
				game.changeScene(10);
				return true;
			// Step 1 never calls advanceEventState here. It hands control to scene 392 instead, so
			// the step and character 51's mark stay as they are until that scene moves them on.
			case 1:
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「ねえ！あたしと契約して\nあなたの用心棒にしてくれない？\nお試しで報酬無料でいいわよ」\n")
						.append(game.gameData.playerName)
						.append("「用心棒？いらねえよ」").toString();
				game.changeScene(96);
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「あんたじゃモンスターに\n勝てないでしょ？あたしがいれば、\n防御してるだけでいいわよ」\n")
						.append(game.gameData.playerName)
						.append("「うーん、女でも強そうだな」")
						.toString();
				// Scene 96 is entered a second time here, unlike the other cases, which enter it
				// only once.
				game.changeScene(96);
				pauseForMessage(game);
				game.changeScene(392);
				// menuCursor is reset so scene 392 opens with its first entry selected.
				game.menuCursor = 0;
				return true;
			case 2:
				// vars[42] == -1 picks the longer first-time dialogue. It is set back to 0 at the
				// end of that branch, so every later visit at this step takes the short reminder
				// in the else branch.
				if (game.gameData.vars[42] == -1) {
					game.message = new StringBuilder(String.valueOf(unitName))
							.append("「ねえあんた！\nいつもそこからカウンターごしに\n客と話してばかりいるでしょ！」\n")
							.append(game.gameData.playerName).append("「え？それがどうしたの？」").toString();
					game.changeScene(96);
					pauseForMessage(game);
					game.message = new StringBuilder(String.valueOf(unitName))
							.append("「そこから出て、\n私に直接話しかけてみてよ！\n色々な事ができるのよ！」\n")
							.append(game.gameData.playerName).append("「えー面倒くさいな」").toString();
					pauseForMessage(game);
					game.message = new StringBuilder(String.valueOf(unitName))
							.append("「私のすぐとなりで決定を\n押して、『依頼』を選択して、\nその後どれかを選んでみてね」\n")
							.append(game.gameData.playerName).append("「わーった、やるよ」").toString();
					pauseForMessage(game);
					// Clearing the first-time flag here is what routes later visits to the else
					// branch.
					game.gameData.vars[42] = 0;
				} else {
					game.message = new StringBuilder(String.valueOf(unitName))
							.append("「私のすぐとなりで決定を\n押して、『依頼』を選択して、\nその後どれかを選ぶのよ！」\n")
							.append(game.gameData.playerName).append("「はいはい、わかりました」").toString();
					game.changeScene(96);
					pauseForMessage(game);
				}
				// Both branches change playerData[0]: stats[0] drops by one and stats[2] is set to
				// 2. The step is not advanced, so the character stays marked and the same case
				// runs on the next visit.
				game.playerData[0].stats[0]--;
				game.playerData[0].stats[2] = 2;
				// cooldown is loaded from settingValueB before the scene goes back to 10.
				game.cooldown = game.settingValueB;
				game.changeScene(10);
				return true;
			// Leaving step 3 only sets vars[42] to 1 and does not move any mark, so character 3 is
			// still marked and step 4 runs on the next visit.
			case 3:
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「よお、あんた武器作りや\n建物を建てることに興味はあるか？\nビジネスの幅が広がるぜ？」\n")
						.append(game.gameData.playerName).append("「事業拡大か…やりたいぜ！」").toString();
				game.changeScene(96);
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「それにはまず材料が\n必要だぜ！外の木のある所を探すと\n木材、緑の丘の所を探すと石材が\nみつかるぜ！」").toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(game.gameData.playerName))
						.append("「でもモンスターが出るぜ？」\n").append(unitName)
						.append("「ああ、しかも平地より\n出やすいぜ！だから、用心棒を\n雇ってから行った方がいいぜ！」").toString();
				pauseForMessage(game);
				advanceEventState(game);
				GameLogic.setGoHome(game, game.selectedChar);
				game.changeScene(10);
				return true;
			// Step 4 advances only when at least one of item 121 and at least one of item 122 are
			// held. If either count is zero or below, the reminder plays and the step stays at 4.
			case 4:
				if (game.gameData.itemCounts[121] <= 0 || game.gameData.itemCounts[122] <= 0) {
					game.message = new StringBuilder(String.valueOf(unitName))
							.append("「よう、木材と石材は\n手に入ったかー？木材は、\n外の木のある所、石材は、\n緑の丘の所を探すんだぜ」")
							.toString();
					game.changeScene(96);
					pauseForMessage(game);
					GameLogic.setGoHome(game, game.selectedChar);
					game.changeScene(10);
				} else {
					game.message = new StringBuilder(String.valueOf(unitName))
							.append("「どうだ、木材と石材は\n外で見つかったかだぜ？」\n")
							.append(game.gameData.playerName).append("「取ってきたぜ！\n")
							.append("これが何の役に立つんだぜ？」")
							.toString();
					game.changeScene(96);
					pauseForMessage(game);
					game.message = new StringBuilder(String.valueOf(unitName))
							.append("「よし、じゃあそれを\nスミスの鍛冶屋に持って行って、\n武器か防具を作ってもらえぜ」\n")
							.append(game.gameData.playerName).append("「めんどくせーでも行くぜ！」").toString();
					pauseForMessage(game);
					// Leaving step 4 sets vars[42] to 2 and keeps character 3 marked, so step 5
					// below uses the same speaker.
					advanceEventState(game);
					GameLogic.setGoHome(game, game.selectedChar);
					game.changeScene(10);
				}
				return true;
			case 5:
				// index stays -1 when none of the six items listed below is held; that is what the
				// check further down tests.
				int index = -1;
				// Every later check overwrites index, so the last held item in the order 12, 63,
				// 90, 13, 65, 92 wins. For example, holding items 12 and 65 makes index 65.
				if (game.gameData.itemCounts[12] > 0) {
					index = 12;
				}
				if (game.gameData.itemCounts[63] > 0) {
					index = 63;
				}
				if (game.gameData.itemCounts[90] > 0) {
					index = 90;
				}
				if (game.gameData.itemCounts[13] > 0) {
					index = 13;
				}
				if (game.gameData.itemCounts[65] > 0) {
					index = 65;
				}
				if (game.gameData.itemCounts[92] > 0) {
					index = 92;
				}
				// The item's name from itemNames[index] is read only in this branch, where index
				// is always one of the six ids above.
				if (index != -1) {
					game.message = new StringBuilder(String.valueOf(unitName))
							.append("「鍛冶はできたか？」\n")
							.append(game.gameData.playerName).append("「できたぜ！\n").append(GameData2.itemNames[index])
							.append("だ、強そうだぜ！」").toString();
					game.changeScene(96);
					pauseForMessage(game);
					game.message = new StringBuilder(String.valueOf(unitName))
							.append("「よくやったぜ！\nでもそれは弱い武器なんだぜ…」\n")
							.append(game.gameData.playerName)
							.append("「がっくりだぜ…\n手間かかったんだぜ」")
							.toString();
					pauseForMessage(game);
					game.message = new StringBuilder(String.valueOf(unitName))
							.append("「まあ、俺がこれから\nお前に銅や鉄を売ってやるぜ。\nもっと強い武器防具が作れるぜ！」\n")
							.append(game.gameData.playerName)
							.append("「よろしく頼むぜ！」").toString();
					pauseForMessage(game);
					// Leaving step 5 clears character 3's mark, marks character 40, and sets
					// vars[42] back to -1.
					advanceEventState(game);
					GameLogic.setGoHome(game, game.selectedChar);
					game.changeScene(10);
				} else {
					game.message = new StringBuilder(String.valueOf(unitName))
							.append("「よう、鍛冶屋で木か石の\n武器は作ったか？」\n")
							.append(game.gameData.playerName).append("「待ってくれだぜ」")
							.toString();
					game.changeScene(96);
					pauseForMessage(game);
					GameLogic.setGoHome(game, game.selectedChar);
					game.changeScene(10);
				}
				return true;
			// Step 6 has no condition. It plays six messages and always advances.
			case 6:
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「ねえ君！君の店の\n斜め前にある大きな建物が、何だか\n知ってるかい？」\n")
						.append(game.gameData.playerName).append("「ん？知らんけど…」").toString();
				game.changeScene(96);
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「あれはね！なんと！ジム…\n違った、モンスターセンターなんだ！」\n")
						.append(game.gameData.playerName)
						.append("「モンスターセンター！？\nいったい、何のための建物なんだ？」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「モンスターを倒すと、たまに\nモンスターをゲットできるんだぜ！\nそうしたら、あそこで飼えるんだ」\n")
						.append(game.gameData.playerName)
						.append("「飼って何の得があんだよ」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「みんなが見物に来るんだ！\n見物料が取れるってわけさ。\n種類が多いほど、多く客がくるよ」\n")
						.append(game.gameData.playerName)
						.append("「儲かるならやるか」").toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「モンスターをたくさん飼うと\n戦闘で召喚できることがあるんだ！\n今日の友は明日も友達だね！」\n")
						.append(game.gameData.playerName)
						.append("「へえ…こき使いたいねえ」").toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「あとモンスターを飼ったら\nエサもあげないとダメだよ！\nエサになる元をあげよう！」\n")
						.append(GameData2.itemNames[249]).append("を3つもらった。").toString();
				// The three copies of item 249 are added after this message is set and before its
				// pause, so the count has already changed while the message is shown.
				GameLogic.addItem(game, 0, 249, 3);
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「モンスターは3日に1度、\nエサを食べるんだ。\nそれじゃあ、目指せ！\nポケ…モンスターマスター！」").toString();
				pauseForMessage(game);
				// Leaving step 6 clears character 40's mark without marking anyone else, so this
				// method finds no marked character until other code sets a new mark.
				advanceEventState(game);
				GameLogic.setGoHome(game, game.selectedChar);
				game.changeScene(10);
				return true;
			// Step 9 runs right after the mark advanceEventState placed on character 24 when
			// leaving step 8.
			case 9:
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「そなた、先日、\n我が城に来た商人であるな？」\n")
						.append(game.gameData.playerName)
						.append("「こ、これは陛下！当店は\n怪しい商売などしておりません！」").toString();
				game.changeScene(96);
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「…今日はそちに、この世の\nことわりを、余自ら教えて\n進ぜようと思ってな」\n")
						.append(game.gameData.playerName).append("「こ、光栄であります！」").toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「この世界にはパロデラを\n含め、六の国がある。『勢力』で地図が\n出るであろう。光って表示されておる」\n")
						.append(game.gameData.playerName).append("「わかりやすいです！」").toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「今は乱世じゃ。それぞれの\n国がしのぎを削り他国に攻め入り\n大陸の統一を狙っておる…」\n")
						.append(game.gameData.playerName).append("「まさに世紀末ですな！」").toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「そこで我が国も軍備を\n整える必要がある。その為に必要なのは\n…金じゃ」\n")
						.append(game.gameData.playerName).append("「嫌な予感…」").toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「今日よりこの街の住人\nから税金を取る。零時にその日の収入\nから経費（支出）を差し引いた金額を\n徴収するぞ！」").toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「そしてその金で兵を雇い\n来るべき戦いに備えるのじゃ。\nまだこの国は属国じゃが、いずれは…」\n")
						.append(game.gameData.playerName).append("「生活が苦しくなるな…」").toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「資金は将軍や兵士長にも\n支払う。その金でそなたの店の武器を\n買う。悪いだけの話ではあるまい」\n")
						.append(game.gameData.playerName).append("「おお！助かります」").toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「というわけで、そなたらは\n必死に働き、ガンガン納税するのだ。\n立てよ国民！」\n")
						.append(game.gameData.playerName).append("「ジーク・パロデラ！」").toString();
				pauseForMessage(game);
				// times are encoded as (day * 10000) + (hour * 100) + minute
				for (int slot = 1; slot < 6; slot++) {
					// Only slots 1 to 5 are filled; slot 0 is left as it was. The day is vars[2]
					// + 1. For example, vars[2] = 3 with hour 14 and minute 5 gives 40000 + 1400
					// + 5 = 41405.
					game.gameData.nextEventDate[slot] = (game.gameData.vars[2] + 1)
							* 10000 + (game.randomInt(24) * 100)
							+ game.randomInt(60);
				}
				// Leaving step 9 moves the mark from character 24 to character 25.
				advanceEventState(game);
				GameLogic.setGoHome(game, game.selectedChar);
				game.changeScene(10);
				return true;
			// Step 10 has no condition and always advances.
			case 10:
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「君！この街には、\n大切な物が欠けてると思わないか」\n")
						.append(game.gameData.playerName).append("「ん？いきなり、\n何のことだ？」").toString();
				game.changeScene(96);
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「この街には病院が無い。\n戦争によるけが人も出るのに、\n治さずにほっておこうなんて、\nおこがましいとは思わんかね？」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「病院を建てれば、\n私がその院長になろう！建てたら私に\n声をかけてくれ。それでは頼むぞ！」\n")
						.append(game.gameData.playerName).append("「なんか勝手だなあ…」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「そうそう、病気や怪我を\nしても、金が無いと病院に行けないぞ。\n私は取る物はしっかりとるのでね」\n")
						.append(game.gameData.playerName).append("「がめついな…」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「怪我や病気はほっておいても\nいずれは治るが、早く治したいだろ？\nルクレアに薬剤師もいるそうだが、\nあそこは遠いからねえ」")
						.toString();
				pauseForMessage(game);
				// The sum quoted in this line is read from itemPrices[276] when the message is
				// built, so a change to that price shows up here.
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「あと、病院や店を貸す時は、\n貸す人に")
						.append(GameData2.itemPrices[276])
						.append("Gを出資する必要があるぞ。\nまずは資金が必要だからなぁ」\n")
						.append(game.gameData.playerName)
						.append("「えー俺が払うのかよ…」")
						.toString();
				pauseForMessage(game);
				// Leaving step 10 moves the mark from character 25 to character 9.
				advanceEventState(game);
				GameLogic.setGoHome(game, game.selectedChar);
				game.changeScene(10);
				return true;
			// Step 11 has no condition and always advances.
			case 11:
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「ねえあなた！この街に\n劇場があればいいと思わない？\n私がそこで歌うのよ」\n")
						.append(game.gameData.playerName)
						.append("「へ？何の役に立つんだ」")
						.toString();
				game.changeScene(96);
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「劇場に来て楽しんだ人は\nストレスが解消するわ。私の美声は、\n天使の歌声なのよーラララー♪」\n")
						.append(game.gameData.playerName)
						.append("「うるせーから他でやれよ」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「劇場以外にも飲み屋やカジノ\nなんかはストレスがたまった人が来るわ\nストレスがたまったままだと、\nあなたの店で嫌がらせするかもね」\n")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「というわけで娯楽施設を\n作って街を明るく楽しくしてねー\nじゃあ頼んだわよールルルー♪」\n")
						.append(game.gameData.playerName).append("「ストレスねえ…」")
						.toString();
				pauseForMessage(game);
				// Leaving step 11 moves the mark from character 9 to character 64.
				advanceEventState(game);
				GameLogic.setGoHome(game, game.selectedChar);
				game.changeScene(10);
				return true;
			// Step 12 has no condition and always advances.
			case 12:
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「道具屋さん！あなたの家や\nあなたが建てた家、部屋の中が\n殺風景だと思いません？」\n")
						.append(game.gameData.playerName).append("「ん？いや別に…」")
						.toString();
				game.changeScene(96);
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「そうでしょう、\n寂しいですよね…そこで私の作った\n家具を売ってあげましょう」\n")
						.append(game.gameData.playerName).append("「こういう人ばっかりだな…」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「部屋に家具があると、\n家賃を高くしても住人から不満が\n出にくくなります。これは大きい！」\n")
						.append(game.gameData.playerName).append("「ほう…投資ってやつだな…」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「特殊な効果がある家具も\nありますよ。詳しくは私の家に聞きに\n来てください。それではこれから\nガンガン売りに来ちゃいますからねー」")
						.toString();
				pauseForMessage(game);
				// Leaving step 12 moves the mark from character 64 to character 35.
				advanceEventState(game);
				GameLogic.setGoHome(game, game.selectedChar);
				game.changeScene(10);
				return true;
			// Step 13 always advances.
			case 13:
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「ねえお兄さん。ここって\n魔法で使う結晶は置いてないかしら？」\n")
						.append(game.gameData.playerName).append("「これは見目麗しいお方\nですな。しかし結晶とは初耳です」")
						.toString();
				game.changeScene(96);
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「モンスターを倒して\n得たアイテムを錬金すると、結晶が\n出来るのよ。お忙しいところ\n悪いけど、お願いできないかしら」\n")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(game.gameData.playerName))
						.append("「うーん、特別サービスで\nやってあげちゃおうかな！」\n")
						.append(unitName).append("「お優しいのね…\nそれではよろしく頼みますわ」")
						.toString();
				pauseForMessage(game);
				// Leaving step 13 only sets vars[42] to 4, so character 35 stays marked and step
				// 14 runs on the next visit.
				advanceEventState(game);
				GameLogic.setGoHome(game, game.selectedChar);
				game.changeScene(10);
				return true;
			// itemName stays empty when none of items 163 to 168 is held; the check below tests
			// exactly that.
			case 14:
				String itemName = "";
				// The loop stops at the lowest held id from 163 to 168 inclusive. This is the
				// opposite of step 5, where the last match wins. For example, holding 165 and 167
				// picks 165.
				for (int itemId = 163; itemId <= 168; itemId++) {
					if (game.gameData.itemCounts[itemId] > 0) {
						itemName = GameData2.itemNames[itemId];
						break;
					}
				}
				// A found item advances the step. Otherwise the reminder plays and the step stays
				// at 14.
				if (!itemName.equals("")) {
					game.message = new StringBuilder(String.valueOf(unitName))
							.append("「これこれ、この、\n").append(itemName)
							.append("。これが欲しかったの。\nこれでこの魔法将軍")
							.append(unitName).append("の魔法も\nさらに磨きがかかるわよ」").toString();
					game.changeScene(96);
					pauseForMessage(game);
					// The country named here comes from countryNames[2].
					game.message = new StringBuilder(String.valueOf(game.gameData.playerName))
							.append("「…ん？").append(unitName)
							.append("って、敵国の\n").append(GameData2.countryNames[2])
							.append("の将軍じゃねえか！\nてめー、俺をだましたな！」\n")
							.append(unitName).append("「だましたとは心外だわぁ」")
							.toString();
					pauseForMessage(game);
					game.message = new StringBuilder(String.valueOf(unitName))
							.append("「最初から味方だなんて\n言ってないわよ。あなたも結晶について\n知識が得られて良かったじゃないの」\n")
							.append(game.gameData.playerName).append("「ぐぬぬ…魔女め…」")
							.toString();
					pauseForMessage(game);
					game.message = new StringBuilder(String.valueOf(unitName))
							.append("「いかにも魔女よ。\nそれじゃまたいつか。次に会うのは\n戦場かも。お互い頑張りましょ」\n")
							.append(game.gameData.playerName).append("「はあ…調子いいな…」")
							.toString();
					pauseForMessage(game);
					// Leaving step 14 moves the mark from character 35 to character 22 and sets
					// vars[42] to -1.
					advanceEventState(game);
					GameLogic.setGoHome(game, game.selectedChar);
					game.changeScene(10);
				} else {
					game.message = new StringBuilder(String.valueOf(unitName))
							.append("「結晶はまだかしら？\nモンスターを倒して出たアイテムを\n錬金するのよ。頼むわ」\n")
							.append(game.gameData.playerName).append("「待っててくださーい」")
							.toString();
					game.changeScene(96);
					pauseForMessage(game);
					GameLogic.setGoHome(game, game.selectedChar);
					game.changeScene(10);
				}
				return true;
			// Step 15 plays its three messages. The step is not advanced, as the comment further
			// down explains.
			case 15:
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「おい、商人さんよ。\n言いづらい事があるんだが…」\n")
						.append(game.gameData.playerName)
						.append("「ん？パロデラの軍人さんが、\nうちの店になんの用だね」")
						.toString();
				game.changeScene(96);
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「これはLite版なんで、\nストーリーはここで終わりなんだ。\n先が知りたきゃ通常版で頼む」\n")
						.append(game.gameData.playerName).append("「そうなのか…」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「行けない所、取れない物、\nそういうのがたくさんあるから、\nバランスも良くない。すまんな」\n")
						.append(game.gameData.playerName).append("「しゃーないね」").toString();
				pauseForMessage(game);
				// Step 15 clears the pending mark on character 22 itself instead of calling
				// advanceEventState. So vars[31] stays at 15 and vars[42] is left unchanged;
				// this method never moves the counter past 15.
				game.playerData[22].stats[25] = 1;
				GameLogic.setGoHome(game, game.selectedChar);
				game.changeScene(10);
				return true;
			// Step 18 is reached through the mark that leaving step 17 places on character 24.
			case 18:
				game.message = new StringBuilder(String.valueOf(unitName)).append("「").append(game.gameData.playerName)
						.append("よ…そなたに、\n折り入って頼みがあるのじゃが…」\n")
						.append(game.gameData.playerName)
						.append("「これは陛下、よくおいでに。\nどうなされましたか（嫌な予感…）」")
						.toString();
				game.changeScene(96);
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName)).append("「我が世継の")
						.append(GameData2.unitNames[26])
						.append("…\nこやつが、部屋に引きこもって外に出ず\n先が思いやられるのじゃ…」\n")
						.append(game.gameData.playerName)
						.append("「引きこもり王子と有名です」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「なんだと！！…いや、\nそう言われても仕方ないな…\nそこでだ、そなたに協力して欲しい」\n")
						.append(game.gameData.playerName)
						.append("「はっ何なりと（キター！）」").toString();
				pauseForMessage(game);
				// The name of monster 30 is read once and reused in the next two messages.
				String enemyName = GameData2.monsterNames[30][0];
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「この世界には六英傑と\n呼ばれる恐るべき敵がおるのじゃ。\nその中の一人、").append(enemyName)
						.append("。奴は、\n先代の王の命を奪った仇じゃ…」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「そこでそなたが、王子を\n用心棒にして").append(enemyName)
						.append("に挑んで参れ。\n王子とパロ家の仇を取るのじゃ！」\n")
						.append(game.gameData.playerName).append("「（自分が戦えよ…）」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「報酬は出そう。ほれ、\nこの石をくれてやる。貴重品じゃぞ」\n")
						.append(GameData2.itemNames[137]).append("を１つもらった！\n")
						.append(game.gameData.playerName).append("「これは！…何？」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「それを鍛冶屋に持って\n行くと指輪にしてもらえる。それを女に\nタダで渡せば、結婚もできるだろう」\n")
						.append(game.gameData.playerName).append("「なんと！！」").toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「と言うわけで、まずは王子を\n用心棒にしてくれ。王子には伝えとく」\n")
						.append(game.gameData.playerName)
						.append("「結局物で釣られてしまった。\nこれも商人のサガか…」")
						.toString();
				pauseForMessage(game);
				// Item 137 is added only after all the messages, unlike step 6, where the item is
				// added before the last pause.
				GameLogic.addItem(game, 0, 137, 1);
				// Leaving step 18 clears character 24's mark and sets vars[42] to 7. Step 19 is
				// handled by runLocationEvent, for character 26.
				advanceEventState(game);
				GameLogic.setGoHome(game, game.selectedChar);
				game.changeScene(10);
				return true;
			// Step 23 is reached through the mark that leaving step 22 places on character 24.
			case 23:
				game.message = new StringBuilder(String.valueOf(unitName)).append("「").append(game.gameData.playerName)
						.append("よ…たびたび\nすまんが、また頼みがあるのじゃ…」\n")
						.append(game.gameData.playerName)
						.append("「これは陛下、うちの店に\nようこそ（いい加減にしろよ…）」")
						.toString();
				game.changeScene(96);
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「頼みとは他でもない。\n残りの六英傑を全部倒してくれ」\n")
						.append(game.gameData.playerName).append("「…ええっ！？」").toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「我が兵を六英傑討伐に\n割く余力が無いのじゃ…まあ、急ぐ\n必要はないぞよ。着実に攻めてくれ」\n")
						.append(game.gameData.playerName)
						.append("「…前から思ってたのですが」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(game.gameData.playerName))
						.append("「なぜ六英傑を倒す必要がある\nのですか？仇の")
						.append(GameData2.monsterNames[30][0])
						.append("はともかく\n他の五人は何か悪い事をしてますか？\n攻めてきたりしないですよね」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「う…うるさい、彼らの\n強大な力そのものが脅威なのだ！\nともかく全て倒せ！これは王命じゃ！」\n")
						.append(game.gameData.playerName)
						.append("「はぁ…やれるだけやります」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「うむ、それでこそ、わが\nパロデラの勇士というものだ。\nでは吉報を待っておる、さらばだ」\n")
						.append(game.gameData.playerName)
						.append("「勇士でなく商人でありたい」")
						.toString();
				pauseForMessage(game);
				// Leaving step 23 clears character 24's mark and sets vars[42] to 10. Step 24 then
				// waits for checkEventProgress.
				advanceEventState(game);
				GameLogic.setGoHome(game, game.selectedChar);
				game.changeScene(10);
				return true;
			// Step 25 is reached through checkEventProgress, which re-marks character 24 when it
			// leaves step 24.
			case 25:
				game.message = new StringBuilder(String.valueOf(game.gameData.playerName))
						.append("「陛下！六英傑を\n全員ぶち殺してきましたぜ！\n褒美とかくださいよ！」\n")
						.append(unitName).append("「うむ…よくやってくれた…」")
						.toString();
				game.changeScene(96);
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「だが、我が元に先ほど、\nある場所で、六英傑を見かけたという\n情報が入ってきておるのだ」\n")
						.append(game.gameData.playerName).append("「え！？倒したはずですが…」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「そこでだ、そなたが\nその場所に行き、六英傑がまだ生きて\nいるかどうか確かめてきて欲しい」\n")
						.append(game.gameData.playerName).append("「また俺が行くんですかー」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「その場所とは、\nこの大陸から海を隔てた\n小さな島にある地下迷宮の奥じゃ」\n")
						.append(game.gameData.playerName).append("「まーたー地下迷宮ー」").toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「うるさい！黙って行け！\n戻ってきたら褒美を授けよう」\n")
						.append(game.gameData.playerName)
						.append("「わかりました！必ずや彼らが\n六英傑かどうか確かめて参ります！」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「もう一つ頼みがある。\n六英傑がいたらそこでこれを使え」\n")
						.append(GameData2.itemNames[293]).append("を一つ受け取った。\n")
						.append(game.gameData.playerName).append("「これが褒美ですか！」")
						.toString();
				pauseForMessage(game);
				// Item 293 is added between two messages, after the message that announces it has
				// been acknowledged.
				GameLogic.addItem(game, 0, 293, 1);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「褒美ではない…\nそれは…まあ、お守りのようなものだ。\n六英傑がいる所で出せばいい」\n")
						.append(game.gameData.playerName).append("「褒美はもっといい物を！」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「うむ、期待しておるぞ！\nあの場所は本当に危険なのじゃ…そこに\n六英傑が行くなどもっての他だ」\n")
						.append(game.gameData.playerName).append("「（王は何か隠している…）」")
						.toString();
				pauseForMessage(game);
				// Leaving step 25 sets vars[42] to 11 and clears character 24's mark. Step 26 has
				// no entry in advanceEventState, so leaving it later only increments the counter.
				advanceEventState(game);
				GameLogic.setGoHome(game, game.selectedChar);
				game.changeScene(10);
				return true;
			// Step 28 is reached through the mark that leaving step 27 places on character 18.
			case 28:
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「すみません、各地の\n六英傑を倒してまわっていたのは、\nあなたですか？」\n")
						.append(game.gameData.playerName).append("「え？ああ、俺だよ」")
						.toString();
				game.changeScene(96);
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「申し遅れました、\n私は")
						.append(unitName).append("、勇者の末裔です」\n")
						.append(game.gameData.playerName)
						.append("「勇者？お嬢ちゃんが、\n勇者とはこりゃ驚きだな」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「勇者が男か女かなんて、\nどうでもいいことでしょ！私の代が\nたまたま女だっただけです……えーと、\nそう、六英傑のことですが…」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「あなたがやったことは、\n無駄です。無意味です」\n")
						.append(game.gameData.playerName)
						.append("「なんだと？王様が\n倒せと言って来たからやったんだが？」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「現に、六英傑はもう復活して\nいます。空を見上げてみてください。\nラバハキアがまた飛んでますよ」\n")
						.append(game.gameData.playerName).append("「なん…だと…」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「六英傑など小者…。\n黒幕の魔王に利用されてるだけの存在に\n過ぎないのです」\n")
						.append(game.gameData.playerName)
						.append("「魔王！？なんだそりゃ」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「遠い昔、私の祖先である\n勇者ニルス様は、この街の人たちと力を\n合わせ、魔王を倒しました。しかし今、\n魔王復活の兆しが見えるのです」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「ニルス様は緑の衣の道具屋の\n助力があって、魔王を打ち倒す事が\nできたと言い伝えられています。\nですから、私に協力して欲しいのです」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(game.gameData.playerName))
						.append("「めちゃくちゃな理屈だな。\nあんたの言ってる事も本当かわからんし\n事実だとしても俺には何の義務もねー」\n")
						.append(unitName).append("「そうですか…」").toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「残念ですが、仕方ないですね。\nせめて、これを受け取ってください」\n")
						.append(GameData2.itemNames[294]).append("をもらった。\n").append(game.gameData.playerName)
						.append("「これは…？」").toString();
				pauseForMessage(game);
				// Item 294 is added once the message that announces it has been acknowledged.
				GameLogic.addItem(game, 0, 294, 1);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「魔王が復活した時、緑の衣の\n道具屋にそれを渡すようにと代々言い\n伝えられているのです。それで道を切り\n開いてください。それではまた…」")
						.toString();
				pauseForMessage(game);
				// Leaving step 28 sets vars[42] to 12 and clears character 18's mark. Step 29
				// continues in runLocationEvent, for character 62.
				advanceEventState(game);
				GameLogic.setGoHome(game, game.selectedChar);
				game.changeScene(10);
				return true;
			// Step 34 is reached through the mark that leaving step 33 places on character 23.
			case 34:
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「そなたの店はここか、\n王を救った手柄、誠に天晴れなものだ」\n")
						.append(game.gameData.playerName)
						.append("「これは大臣殿、\nお褒めに預かり光栄です」")
						.toString();
				game.changeScene(96);
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「そこで、そなたを見込んで\n頼みがある。今後、わしのクエストを\nこなして欲しいのだ」\n")
						.append(game.gameData.playerName).append("「クエスト！？」").toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「なに、難しいことではない\n明日からわしがそなたに色々な依頼を\nするから、それをやってくれれば\n報酬を支払う、ということだ」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(game.gameData.playerName))
						.append("「つまり、雑用ですな」\n").append(unitName)
						.append("「そなたがそう思うなら\nそれは雑用だし、重要な任務と思えば\nそうなるだろう」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「報酬は国庫から支払うので\n税金を取り返すことにもなるぞ？\nま、断ることもできるし、気が向いたら\n引き受けてくれたまえ。それでは」")
						.toString();
				pauseForMessage(game);
				// Leaving step 34 clears character 23's mark and sets the step to 35, where this
				// method returns false.
				advanceEventState(game);
				GameLogic.setGoHome(game, game.selectedChar);
				game.changeScene(10);
				return true;
			// At step 35 this method does nothing and lets the caller handle the selection.
			case 35:
				return false;
			// Any step without a case lands here, including steps handled by runLocationEvent or
			// runEnemyEncounter, such as 19, 22 and 32. The step is printed to the console and
			// false is returned.
			default:
				System.out.println("EVENT ERROR!!!!!!!!!!!!!!!!"
						+ game.gameData.vars[31]);
				return false;
			}
		} else {
			return false;
		}
	}

    /**
     * Shows the message now in game.message and holds it on screen. Every multi-line scene in this
     * class relies on this between one message and the next.
     */
    public static void pauseForMessage(GameView game) {
		// The frame is drawn first so the new message is visible during the wait.
		game.drawFrame();
		// The fixed 1000 delay is scaled by GameUtil before the wait for a signal starts.
		GameUtil.sleepScaled(game, 1000);
		// This blocks until the signal arrives, so the caller cannot replace game.message while it
		// is being read.
		GameUtil.waitForSignal(game);
	}

    /**
     * Applies the side effects of leaving the current story step (vars[31]) and then increments
     * it. The usual pattern sets the finished character's stats[25] back to 1 and marks the next
     * one with stats[25] = 2 and stats[29] = 1. stats[25] = 2 is the mark runStoryEvent checks
     * before it runs. Many steps also set vars[42], either to -1 or to a positive number; step 2
     * of runStoryEvent reads -1 as its first showing.
     */
    public static void advanceEventState(GameView game) {
		// Each case handles the step being left. The increment after the switch then moves to the
		// next step, so one call always moves exactly one step.
		switch (game.gameData.vars[31]) {
		// Leaving step 0 clears three marks at once (characters 2, 14 and 5) and marks character
		// 51.
		case 0:
			game.playerData[2].stats[25] = 1;
			game.playerData[14].stats[25] = 1;
			game.playerData[5].stats[25] = 1;
			game.playerData[51].stats[25] = 2;
			// stats[29] = 1 is set alongside every new mark of 2 in this switch.
			game.playerData[51].stats[29] = 1;
			break;
		case 1:
			game.playerData[51].stats[25] = 1;
			game.playerData[4].stats[25] = 2;
			game.playerData[4].stats[29] = 1;
			break;
		// Leaving step 2 sets vars[42] to -1, the first-showing value that runStoryEvent's step 2
		// branch tests.
		case 2:
			game.gameData.vars[42] = -1;
			game.playerData[4].stats[25] = 1;
			game.playerData[3].stats[25] = 2;
			game.playerData[3].stats[29] = 1;
			break;
		// Cases 3, 4, 7, 13, 16, 19, 21, 29 and 31 only set vars[42] to a new positive number and
		// leave every mark as it is.
		case 3:
			game.gameData.vars[42] = 1;
			break;
		case 4:
			game.gameData.vars[42] = 2;
			break;
		case 5:
			game.gameData.vars[42] = -1;
			game.playerData[3].stats[25] = 1;
			game.playerData[40].stats[25] = 2;
			game.playerData[40].stats[29] = 1;
			break;
		// Leaving step 6 clears character 40's mark without setting a new one.
		case 6:
			game.playerData[40].stats[25] = 1;
			break;
		case 7:
			game.gameData.vars[42] = 3;
			break;
		// Leaving step 8 marks character 24 for runStoryEvent's step 9.
		case 8:
			game.gameData.vars[42] = -1;
			game.playerData[24].stats[25] = 2;
			game.playerData[24].stats[29] = 1;
			break;
		case 9:
			game.playerData[24].stats[25] = 1;
			game.playerData[25].stats[25] = 2;
			game.playerData[25].stats[29] = 1;
			break;
		case 10:
			game.playerData[25].stats[25] = 1;
			game.playerData[9].stats[25] = 2;
			game.playerData[9].stats[29] = 1;
			break;
		case 11:
			game.playerData[9].stats[25] = 1;
			game.playerData[64].stats[25] = 2;
			game.playerData[64].stats[29] = 1;
			break;
		case 12:
			game.playerData[64].stats[25] = 1;
			game.playerData[35].stats[25] = 2;
			game.playerData[35].stats[29] = 1;
			break;
		case 13:
			game.gameData.vars[42] = 4;
			break;
		case 14:
			game.gameData.vars[42] = -1;
			game.playerData[35].stats[25] = 1;
			game.playerData[22].stats[25] = 2;
			game.playerData[22].stats[29] = 1;
			break;
		// Leaving step 15 sets vars[42] to 5 and clears character 22's mark. runStoryEvent's step
		// 15 never calls this method, so this case runs only when other code calls it at that
		// step.
		case 15:
			game.gameData.vars[42] = 5;
			game.playerData[22].stats[25] = 1;
			break;
		case 16:
			game.gameData.vars[42] = 6;
			break;
		// Steps 17, 22 and 24 each mark character 24 again for the following king scenes, at steps
		// 18, 23 and 25.
		case 17:
			game.gameData.vars[42] = -1;
			game.playerData[24].stats[25] = 2;
			game.playerData[24].stats[29] = 1;
			break;
		case 18:
			game.playerData[24].stats[25] = 1;
			game.gameData.vars[42] = 7;
			break;
		case 19:
			game.gameData.vars[42] = 8;
			break;
		// Leaving step 20 only sets vars[42] to -1.
		case 20:
			game.gameData.vars[42] = -1;
			break;
		case 21:
			game.gameData.vars[42] = 9;
			break;
		case 22:
			game.gameData.vars[42] = -1;
			game.playerData[24].stats[25] = 2;
			game.playerData[24].stats[29] = 1;
			break;
		case 23:
			game.gameData.vars[42] = 10;
			game.playerData[24].stats[25] = 1;
			break;
		case 24:
			game.gameData.vars[42] = -1;
			game.playerData[24].stats[25] = 2;
			game.playerData[24].stats[29] = 1;
			break;
		case 25:
			game.gameData.vars[42] = 11;
			game.playerData[24].stats[25] = 1;
			break;
		// Steps 26, 30 and 32 have no case, so leaving them only increments vars[31].
		case 27:
			game.gameData.vars[42] = -1;
			game.playerData[18].stats[25] = 2;
			game.playerData[18].stats[29] = 1;
			break;
		case 28:
			game.gameData.vars[42] = 12;
			game.playerData[18].stats[25] = 1;
			break;
		case 29:
			game.gameData.vars[42] = 13;
			break;
		case 31:
			game.gameData.vars[42] = 14;
			break;
		// Leaving step 33 marks character 23 for runStoryEvent's step 34.
		case 33:
			game.gameData.vars[42] = -1;
			game.playerData[23].stats[25] = 2;
			game.playerData[23].stats[29] = 1;
			break;
		case 34:
			game.playerData[23].stats[25] = 1;
			break;
		// The message is printed, but the counter below is still incremented, so vars[31] becomes
		// 36.
		case 35:
			System.out.println("addEvent Illegal call!!!!");
			break;
		}
		// The increment runs after every case and for unlisted steps too. For example, a call at
		// step 16 sets vars[42] to 6 and then moves the counter to 17.
		game.gameData.vars[31]++;
	}

    /**
     * Runs scenes keyed first by the selected character and then by the story step. Returns true
     * when a scene ran. Returns false when the pair matches no case, and also when a case's
     * condition fails and it breaks out. Unlike runStoryEvent, it does not check stats[25].
     */
    public static boolean runLocationEvent(GameView game) {
		// The name comes from GameLogic.getUnitName here, not from the unitNames array that
		// runStoryEvent uses.
		String unitName = GameLogic.getUnitName(game, game.selectedChar);
		// bossName is declared outside the switch but is only assigned and read in the character 1
		// branch.
		String bossName;

		// The outer switch picks the speaker and the inner switch picks the step. Any pair not
		// listed falls through to the final return false.
		switch (game.selectedChar) {
		case 1:
			switch (game.gameData.vars[31]) {
			// Step 22 for character 1 does not call advanceEventState, so the step stays 22 in
			// both branches.
			case 22:
				// The branch that holds item 292 returns on its own, so the reminder below runs
				// only when the count is zero or below.
				if (game.gameData.itemCounts[292] > 0) {
					game.message = new StringBuilder(String.valueOf(unitName))
							.append("「やっと")
							.append(GameData2.itemNames[292])
							.append("を\n手に入れたのね。待ちくたびれたわよ。\nじゃ、建造中の飛行船の所に\n行きましょうか」")
							.toString();
					game.changeScene(96);
					// These three calls repeat pauseForMessage inline.
					game.drawFrame();
					GameUtil.sleepScaled(game, 1000);
					GameUtil.waitForSignal(game);
					// The opening scene is played before the item is taken away.
					Dialogue.playOpeningScene(game);
					// A count of -1 passed to addItem takes one item 292 away once the scene has
					// played.
					GameLogic.addItem(game, 0, 292, -1);
					return true;
				}
				// The reminder names monster 20 and returns true without any further pause or
				// change of state.
				bossName = GameData2.monsterNames[20][0];
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「")
						.append(GameData2.itemNames[292])
						.append("はまだなの！？\n私のほうは準備は終わってるのに。\nはやく")
						.append(bossName)
						.append("を倒して来なさい。\nあちこちの地下迷宮の下層にいるわよ」")
						.toString();
				game.changeScene(96);
				return true;
			}
			// Any other step for character 1 breaks out, and the method returns false.
			break;
		case 24:
			switch (game.gameData.vars[31]) {
			// Step 32 advances only when its condition holds; otherwise the player can talk to
			// character 24 again and the same check repeats.
			case 32:
				// Requires item 302 and character 62 in either vars[27] or vars[20]. Otherwise
				// the case breaks and the method returns false while the step stays at 32.
				if (GameLogic.getItemCount(game, 0, 302) > 0
						&& (game.gameData.vars[27] == 62 || game.gameData.vars[20] == 62)) {
					// At step 32 name2 is character 62 and name3 is character 63; step 33 below
					// reuses the name name2 for character 63.
					String name2 = GameData2.unitNames[62];
					String name3 = GameData2.unitNames[63];
					game.message = new StringBuilder(String.valueOf(name2))
							.append("「兄上様…もうこんなことは\nやめてちょうだい！」\n")
							.append(unitName).append("「！！お、おまえは…」\n")
							.append(name2).append("は").append(GameData2.itemNames[302])
							.append("を")
							.append("王に突き出した！").toString();
					game.changeScene(96);
					pauseForMessage(game);
					// The animation for the character spoken to runs before the swap from 24 to
					// 63.
					GameLogic.runAnimation(game, game.selectedChar);
					// Character 24 is switched off (stats[25] = 0) and 63 switched on, and 63
					// takes over 24's stats[0] to stats[2].
					game.playerData[24].stats[25] = 0;
					game.playerData[63].stats[25] = 1;
					game.playerData[63].stats[0] = game.playerData[24].stats[0];
					game.playerData[63].stats[1] = game.playerData[24].stats[1];
					game.playerData[63].stats[2] = game.playerData[24].stats[2];
					// Image 45 replaces the slot 0 image once character 63 is switched on.
					GameUtil.reloadImage(game, 45, 0);
					game.message = new StringBuilder(String.valueOf(name3))
							.append("「まさかお前が生きていたとはな…\n道具屋や勇者の力も借りたようだな」\n")
							.append(name2).append("「私はクローン。たぶん三人目。\nでも、オリジナルもきっとこうしたわ」")
							.toString();
					pauseForMessage(game);
					game.message = new StringBuilder(String.valueOf(game.gameData.playerName))
							.append("「あんたが黒幕か！\nなんで俺に六英傑の邪魔をさせた！」\n")
							.append(name3)
							.append("「わからんのか？不死身の六英傑は\n利用価値があるからだよ」")
							.toString();
					pauseForMessage(game);
					game.message = new StringBuilder(String.valueOf(name3))
							.append("「六英傑と人間が争えば\n私は漁夫の利を得られるからなあ。\nゲートを抜けて居なくなるのは困る…」\n")
							.append(name2).append("「兄さんらしいやり方ね」")
							.toString();
					pauseForMessage(game);
					game.message = new StringBuilder(String.valueOf(name2))
							.append("「あなたはかつての戦いで\n魔王軍としての戦力を失った。そこで\nパロデラの王になりすまして、人間と\n六英傑を裏から操り争わせていたのね」")
							.toString();
					pauseForMessage(game);
					game.message = new StringBuilder(String.valueOf(name3))
							.append("「私はこのやり方でかつて魔界を\n制したのだ。同じやり方で人間世界も\n征服する。何が悪かろう？」\n")
							.append(game.gameData.playerName).append("「悪い！」").toString();
					pauseForMessage(game);
					game.message = new StringBuilder(String.valueOf(game.gameData.playerName))
							.append("「お前のやり方は狡猾なようで\n回りくどくて効率が悪い！商人として\n許せん！成敗してやる！」\n")
							.append(name3).append("「面白い理屈だ。来るがいい！」")
							.toString();
					pauseForMessage(game);
					// Step 32 has no entry in advanceEventState, so this only moves the counter to
					// 33. Case 33 below then repeats the swap and the battle with shorter
					// dialogue.
					advanceEventState(game);
					// battleTarget is set to -1 before initBattle, which runs with selectedChar
					// already set to 63.
					game.battleTarget = -1;
					// selectedChar is replaced with 63 before initBattle, so any code reading
					// selectedChar from here on sees 63 rather than the character that was spoken
					// to.
					game.selectedChar = 63;
					BattleEngine.initBattle(game);
					// Scene 65 follows battle setup, as in case 33.
					game.changeScene(65);
					return true;
				}
				break;
			// Step 33 has no item or party check and does not advance the step, so every talk with
			// character 24 at this step repeats the swap and starts the battle again.
			case 33:
				String name2 = GameData2.unitNames[63];
				GameLogic.runAnimation(game, game.selectedChar);
				// The same handover as in step 32: character 24 is switched off, character 63 on,
				// and 63 copies 24's stats[0] to stats[2].
				game.playerData[24].stats[25] = 0;
				game.playerData[63].stats[25] = 1;
				game.playerData[63].stats[0] = game.playerData[24].stats[0];
				game.playerData[63].stats[1] = game.playerData[24].stats[1];
				game.playerData[63].stats[2] = game.playerData[24].stats[2];
				GameUtil.reloadImage(game, 45, 0);
				game.message = new StringBuilder(String.valueOf(name2))
						.append("「無駄なことを。おとなしく、\n私に支配されていればよかろう」\n")
						.append(game.gameData.playerName)
						.append("「ニセ王に支配されたく\nねーんだよ！」").toString();
				game.changeScene(96);
				// Unlike pauseForMessage, there is no scaled sleep here before the wait.
				game.drawFrame();
				GameUtil.waitForSignal(game);
				game.battleTarget = -1;
				// selectedChar becomes 63 before initBattle, as in step 32.
				game.selectedChar = 63;
				BattleEngine.initBattle(game);
				game.changeScene(65);
				return true;
			}
			break;
		case 26:
			switch (game.gameData.vars[31]) {
			// Step 19 plays three messages, then hires this character as an escort and advances
			// the step.
			case 19:
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「お前が父上が言ってた\n商人か…弱そうだな。俺をちゃんと\n護衛できるのか？俺に何かあれば\n営業停止処分だからな」")
						.toString();
				game.changeScene(96);
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「")
						.append(GameData2.monsterNames[30][0])
						.append("はここから西の\n地下迷宮の奥にいるらしいぜ。\n俺は見てるから倒しちゃってくれよ」\n")
						.append(game.gameData.playerName).append("「あんたら一族の仇なのに…」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「地下迷宮の敵はスゲー強い\nらしいから、レベル上げしたり結婚して\n家族をつれたりして俺をちゃんと\n守ってくれよ！」")
						.toString();
				pauseForMessage(game);
				// selectedIndex is set to 0 right before hireEscort.
				game.selectedIndex = 0;
				PartyHelper.hireEscort(game);
				// Leaving step 19 sets vars[42] to 8 and moves the step to 20. Unlike
				// runStoryEvent, this case does not call changeScene(10).
				advanceEventState(game);
				return true;
			}
			break;
		case 38:
			switch (game.gameData.vars[31]) {
			// Step 16 for character 38 puts its first message in scene 96 and shows the rest with
			// draw-and-wait pairs.
			case 16:
				String name2 = GameData2.unitNames[16];
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「おお！久々のお客さん！？\n忍者の里は訪問大歓迎でござるよ！」\n")
						.append(game.gameData.playerName).append("「！？なんか想像より\nずいぶん軽い奴だな…」")
						.toString();
				game.changeScene(96);
				game.drawFrame();
				// Only the first message gets the scaled sleep; the later ones wait for the signal
				// straight away.
				GameUtil.sleepScaled(game, 1000);
				GameUtil.waitForSignal(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「これからの忍者はもっと\nフレンドリーになるべきでござる！\nさあ、ご用件をどうぞでござる！」\n")
						.append(game.gameData.playerName).append("「ええと…").append(GameData2.countryNames[1])
						.append("の…」").toString();
				game.drawFrame();
				GameUtil.waitForSignal(game);
				game.message = new StringBuilder(String.valueOf(unitName)).append("「")
						.append(name2)
						.append("の大鎌を奪う！？\nいきなり難度スーパーＳクラスの依頼で\nござるな…しかし闘志がわいてくるで\nござるよ！ニンニン！」")
						.toString();
				game.drawFrame();
				GameUtil.waitForSignal(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「よし、作戦はこうでござる。\n")
						.append(game.gameData.playerName).append("殿が外で")
						.append(name2)
						.append("に攻撃を\nしかけ、奴に隙が出来た所で拙者が鎌を\n奪うでござる。完璧な作戦でござるよ」")
						.toString();
				game.drawFrame();
				GameUtil.waitForSignal(game);
				game.message = new StringBuilder(String.valueOf(game.gameData.playerName))
						.append("「ちょっとまて、\n攻撃した俺はどうなるんだよ」\n")
						.append(unitName)
						.append("「鎌を奪ったら、すぐに\n逃げればいいでござるよ」")
						.toString();
				game.drawFrame();
				GameUtil.waitForSignal(game);
				// The last message is set but not paused on here; it stays in game.message when
				// the method returns.
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「今回はお試し期間なので\n特別サービスで無料でＯＫでござるよ！\nそれでは")
						.append(name2).append("の襲撃よろしく！」\n")
						.append(game.gameData.playerName).append("「生きて帰れるかなぁ…」")
						.toString();
				// Leaving step 16 sets vars[42] to 6 and moves the step to 17.
				advanceEventState(game);
				return true;
			}
			break;
		case 62:
			switch (game.gameData.vars[31]) {
			// Step 29 for character 62 has no condition, and its last message is also left in
			// game.message with no pause.
			case 29:
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「…誰？私は記憶が無いの…\n誰にも会いたくない。出て行って」\n")
						.append(game.gameData.playerName).append("「あ…ごめんなさい。\nすぐ出ていきまーす」")
						.toString();
				game.changeScene(96);
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「緑の衣の商人…！！\nあ、あなたは…いや、違う方ね。\nでもそっくりだわ…」\n")
						.append(game.gameData.playerName)
						.append("「な、何なんですか」").toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(unitName))
						.append("「…あなたを見て、\n私はやるべきことを思い出しました。\nパロデラ城の地下迷宮に私を\n連れて行ってください」")
						.toString();
				// Leaving step 29 sets vars[42] to 13. Step 30 is the one runEnemyEncounter's
				// enemy 33 case checks.
				advanceEventState(game);
				return true;
			}
			break;
		}
		// This is reached by any unlisted pair and by each break, including a failed step 32
		// check.
		return false;
	}

    /**
     * Waits on the current frame first, then loads image slot 0 from item image 62 and sets a
     * closing line without pausing on it. It advances the story from whatever step is current.
     */
    public static void increaseCustomers(GameView game) {
		// The draw and wait come before the image reload and message, so the screen already shown
		// is acknowledged first.
		game.drawFrame();
		GameUtil.waitForSignal(game);
		GameUtil.reloadImage(game, GameLogic.getItemImage(game, 62, 0), 0);
		game.message = new StringBuilder(String.valueOf(game.gameData.playerName)).append(
				"「よし、これで客が\n増えるだろ！これからもどんどん\n渡して客を増やすぞ！」").toString();
		// There is no step check here; the effect depends on the value vars[31] holds when this is
		// called.
		advanceEventState(game);
	}

    /**
     * Plays the pre-battle dialogue for the special enemy at enemyIds[index] and starts its battle
     * in scene 81. Returns false for every other enemy type. Enemies 26 to 30 choose their
     * first-meeting lines from their own counters, vars[107] to vars[111]; a value of zero or
     * below means the first meeting. Enemies 32 to 34 key their lines off other flags and use
     * scene 101 instead of 96.
     */
    public static boolean runEnemyEncounter(GameView game, int index) {
		// Story encounters run only when vars[23] is 2. Otherwise the method returns false before
		// reading enemyIds or changing any state.
		if (game.gameData.vars[23] != 2) {
			return false;
		}
		// enemyType is read from enemyIds[index] once and is used only to pick the case.
		int enemyType = game.gameData.enemyIds[index];
		switch (enemyType) {
		case 26: {
			// The battle image is loaded before the scene change, so the dialogue scene opens with
			// it.
			GameUtil.reloadImage(game, GameData2.monsterBattleImages[26], 0);
			String name = GameData2.monsterNames[26][0];
			game.changeScene(96);
			// vars[107] is enemy 26's counter, which checkEventProgress also checks; zero or below
			// selects the longer first-meeting lines.
			if (game.gameData.vars[107] <= 0) {
				game.message = new StringBuilder(String.valueOf(game.gameData.playerName))
						.append("「でかいずうたいだな…」\n")
						.append(name)
						.append("「貴様、誰と話してるか\nわかってるのか？俺は六英傑の一人、\n")
						.append(name).append("だ」").toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(game.gameData.playerName))
						.append("「ここで何をしてるんだ？」\n")
						.append(name)
						.append("「ふっ、俺の目的は強くなる事\nだけだ。他の英傑は復讐を考えてる様\nだが、俺には興味ないわ」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(game.gameData.playerName))
						.append("「ずっとこんな所にいると時代\nに取り残されるぞ。ま、ここで\nおとなしくしてれば見逃してやろう」\n")
						.append(name).append("「なんだと？」").toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(name))
						.append("「今のは俺の聞き間違いか？\n見逃してやろう、だと…\n百年早いわー！！」")
						.toString();
				pauseForMessage(game);
			} else {
				game.message = new StringBuilder(String.valueOf(name))
						.append("「こんな奴らに負けるとは\n").append(GameData2.monsterNames[25][0])
						.append("たちも弱いな！\nこの俺が踏み潰してくれるわ！」\n")
						.append(game.gameData.playerName).append("「キャーヤメテー」")
						.toString();
				// The frame is drawn here, and pauseForMessage draws it again before its sleep.
				game.drawFrame();
				pauseForMessage(game);
			}
			// setEnemyStats receives the same id that was read into enemyType above.
			MonsterAi.setEnemyStats(game, index, game.gameData.enemyIds[index]);
			// The same 50% HP boost follows setEnemyStats for enemies 26 to 30, and only when
			// vars[20] is 63. Enemies 32, 33 and 34 never get it.
			if (game.gameData.vars[20] == 63) {
				game.message = new StringBuilder(String.valueOf(name))
						.append("「お前が魔王か！\n力試しさせてもらうぜ！」\n")
						.append("気合により").append(name)
						.append("のHPが\n強化されました！")
						.toString();
				pauseForMessage(game);
				// Integer division rounds the half down; for example, enemyHp 301 becomes 301 +
				// 150 = 451.
				game.enemyHp += game.enemyHp / 2;
			}
			// Scene 81 is entered after the stats, and any boost, are in place, in every case of
			// this switch.
			game.changeScene(81);
			return true;
		}
		case 27: {
			GameUtil.reloadImage(game, GameData2.monsterBattleImages[27], 0);
			String name = GameData2.monsterNames[27][0];
			game.changeScene(96);
			// vars[108] is enemy 27's counter; zero or below selects the first-meeting lines.
			if (game.gameData.vars[108] <= 0) {
				game.message = new StringBuilder(String.valueOf(name))
						.append("「これは道具屋どの。私は\n六英傑の一人、")
						.append(name).append("と申します」\n").append(game.gameData.playerName)
						.append("「こんな所で\n何をしているんだ？」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(name))
						.append("「少々調べたいことが\nありましてね。そっとしておいて\nくれませんか」\n")
						.append(game.gameData.playerName)
						.append("「そうはいかんな…」").toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(game.gameData.playerName))
						.append("「あんた、他の英傑より\nおとなしくて見た目もモンスターじゃ\nないからチョロそうだな。俺でも\n勝てそうだから殺らせてもらうぜ！」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(name))
						.append("「あなたに言われたくない\nのですが…とにかく、降りかかる\n火の粉は払わねばなりますまい！\nでは、勝負です！」")
						.toString();
				pauseForMessage(game);
			} else {
				// A repeat meeting names monster 29 from monsterNames.
				game.message = new StringBuilder(String.valueOf(name))
						.append("「道具屋どのですか。我が妹、\n")
						.append(GameData2.monsterNames[29][0])
						.append("を傷つけた件は\n許しませんよ。\n殺らせていただきます」")
						.toString();
				pauseForMessage(game);
			}
			MonsterAi.setEnemyStats(game, index, game.gameData.enemyIds[index]);
			if (game.gameData.vars[20] == 63) {
				game.message = new StringBuilder(String.valueOf(name))
						.append("「あなたが魔王ですか…\n許すわけにはいきません！」\n")
						.append("怒りにより").append(name)
						.append("のHPが\n強化されました！")
						.toString();
				pauseForMessage(game);
				game.enemyHp += game.enemyHp / 2;
			}
			game.changeScene(81);
			return true;
		}
		case 28: {
			GameUtil.reloadImage(game, GameData2.monsterBattleImages[28], 0);
			String name = GameData2.monsterNames[28][0];
			game.changeScene(96);
			// vars[109] is enemy 28's counter. Both branches end with a player line that has no
			// pause, and the draw and wait further down show it.
			if (game.gameData.vars[109] <= 0) {
				game.message = new StringBuilder(String.valueOf(game.gameData.playerName))
						.append("「おまえが六英傑か？」\n")
						.append(name)
						.append("「とんでもない！私は、\n六英傑と名乗ってみたかっただけ。\n本当は普通のおじさんですよ」")
						.toString();
				pauseForMessage(game);
				// This message is not paused on here; it is shown by the drawFrame and
				// waitForSignal that follow stats[2] = 1.
				game.message = new StringBuilder(String.valueOf(game.gameData.playerName))
						.append("「普通のおじさんか…\nじゃあ、戦ってもしょうがない。\n帰ろう」")
						.toString();
			} else {
				game.message = new StringBuilder(String.valueOf(game.gameData.playerName))
						.append("「てめえ復活したのか！\nもうだまされんぞ！」\n")
						.append(name)
						.append("「だますなんてとんでもない！\n私は…あ！お金が落ちてる！」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(game.gameData.playerName))
						.append("「え！？どこ？\nどこに落ちてるのよ」")
						.toString();
			}
			// stats[2] is 1 only while the ambush lines are on screen. It is set back to 0 before
			// setEnemyStats runs.
			game.playerData[0].stats[2] = 1;
			game.drawFrame();
			GameUtil.waitForSignal(game);
			game.message = new StringBuilder(String.valueOf(name))
					.append("「バカめ、甘いわ！」\n後ろから殴られた！\n")
					.append(game.gameData.playerName).append("のHPが半分になった！")
					.toString();
			// Halves stats[10], rounding down (75 becomes 37). This runs in both branches, before
			// the battle is set up.
			game.playerData[0].stats[10] /= 2;
			// startPlayer(3) runs right after the halving and before the message that reports it
			// is paused on.
			game.startPlayer(3);
			pauseForMessage(game);
			game.message = new StringBuilder(String.valueOf(game.gameData.playerName))
					.append("「なにすんだてめえ！」\n")
					.append(name)
					.append("「これも作戦よ！\n敵に背を向けた…\nその時点でお前の負けだ！死ね！」\n")
					.toString();
			// stats[2] is cleared before the pause, so the final taunt is shown with stats[2] back
			// at 0.
			game.playerData[0].stats[2] = 0;
			pauseForMessage(game);
			// Enemy 28's stats are set only after the player's stats[10] has been halved.
			MonsterAi.setEnemyStats(game, index, game.gameData.enemyIds[index]);
			if (game.gameData.vars[20] == 63) {
				game.message = new StringBuilder(String.valueOf(name))
						.append("「おまえが魔王か…\n悪知恵なら私も負けんぞ！」\n")
						.append("怒りにより").append(name)
						.append("のHPが\n強化されました！")
						.toString();
				pauseForMessage(game);
				game.enemyHp += game.enemyHp / 2;
			}
			game.changeScene(81);
			return true;
		}
		case 29: {
			GameUtil.reloadImage(game, GameData2.monsterBattleImages[29], 0);
			String name = GameData2.monsterNames[29][0];
			game.changeScene(96);
			// vars[110] is enemy 29's counter, with three cases: zero or below, exactly 1, and 2
			// or more.
			if (game.gameData.vars[110] <= 0) {
				game.message = new StringBuilder(String.valueOf(game.gameData.playerName))
						.append("「お、ねーちゃん、\nこんな所で何してんだ？」\n")
						.append(name)
						.append("「何だっていいでしょ、\nこのデブ！」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(game.gameData.playerName))
						.append("「いきなりデブはねーだろ\nこのクソアマがぁ！！」\n")
						.append(name)
						.append("「道具屋…ハエのように\nうるさい奴ね。消えなさい！」")
						.toString();
				pauseForMessage(game);
			} else if (game.gameData.vars[110] == 1) {
				game.message = new StringBuilder(String.valueOf(game.gameData.playerName))
						.append("「ねーちゃんよぉ、\n一体何のためにここにいるんだ」\n")
						.append(name)
						.append("「そうね…冥土の土産に\n話してあげるわ」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(name))
						.append("「私達は魔王って奴に\n時空魔法で異次元から召還されたのよ。\n魔王は私達を手下にしようとした。\n私達は奴に従わず人間の側についたの」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(name))
						.append("「しかし人間たちは私達を\n受け入れることはなかった。私達の\n居場所はこの世界にはなかったの。\nだから、元の世界に戻る方法を探した」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(name))
						.append("「そしてついに元の世界に\n戻る為のストレインゲートを見つけた。\nでも、あなたに阻止されたのよ」\n")
						.append(game.gameData.playerName)
						.append("「そ、そうだったのか…」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(name))
						.append("「残された方法は魔王に\n時空魔法で私達を元の世界に帰させる\nしかないの。だから六英傑で手分けして\n魔王を探しているのよ」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(name))
						.append("「というわけで、\nこうなったのもあなたのせいよ。\n許さないわ！お覚悟！」\n")
						.append(game.gameData.playerName).append("「あれーお許しを！」")
						.toString();
				pauseForMessage(game);
			} else {
				// This line plays for vars[110] at 2 or above.
				game.message = new StringBuilder(String.valueOf(name))
						.append("「ヤブーシにいさま、\nラバハキア様、今からリポーニアが\n商人と戦います。見守っていてね。\n行きますわよ！」")
						.toString();
				pauseForMessage(game);
			}
			MonsterAi.setEnemyStats(game, index, game.gameData.enemyIds[index]);
			if (game.gameData.vars[20] == 63) {
				game.message = new StringBuilder(String.valueOf(name))
						.append("「あなたが魔王ね！\n絶対許さないから！」\n")
						.append("怒りにより").append(name)
						.append("のHPが\n強化されました！")
						.toString();
				pauseForMessage(game);
				game.enemyHp += game.enemyHp / 2;
			}
			game.changeScene(81);
			return true;
		}
		case 30: {
			GameUtil.reloadImage(game, GameData2.monsterBattleImages[30], 0);
			String name = GameData2.monsterNames[30][0];
			game.changeScene(96);
			// vars[111] is enemy 30's counter; zero or below selects the first-meeting lines.
			if (game.gameData.vars[111] <= 0) {
				game.message = new StringBuilder(String.valueOf(name))
						.append("「こんな所にわざわざ\n出向いて来たか。頭を下げれば我が\n重臣に取り立ててやってもいいぞ？」\n")
						.append(game.gameData.playerName).append("「先王の仇だ！死ね！」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(name))
						.append("「そんな用事か、くだらん。\n我がライブスチールの餌食になれ！\n先王とやらの所に送ってやる」\n")
						.append(game.gameData.playerName).append("「先王の無念を晴らす！」")
						.toString();
				pauseForMessage(game);
			} else {
				game.message = new StringBuilder(String.valueOf(name))
						.append("「おめおめとやってきたか！\n後悔させてやるぞ！復活したこの体で\n今度こそあの世に送ってやる！」\n")
						.append(game.gameData.playerName).append("「しぶとい奴だなー」")
						.toString();
				pauseForMessage(game);
			}
			MonsterAi.setEnemyStats(game, index, game.gameData.enemyIds[index]);
			if (game.gameData.vars[20] == 63) {
				game.message = new StringBuilder(String.valueOf(name))
						.append("「魔王！貴様、よくも\nぬけぬけと姿を表わしたな！」\n")
						.append("怒りにより").append(name)
						.append("のHPが\n強化されました！")
						.toString();
				pauseForMessage(game);
				game.enemyHp += game.enemyHp / 2;
			}
			game.changeScene(81);
			return true;
		}
		// Enemies 32 to 34 use dialogue scene 101, and their stats are set with no HP boost.
		case 32: {
			GameUtil.reloadImage(game, GameData2.monsterBattleImages[32], 0);
			String name = GameData2.monsterNames[32][0];
			game.changeScene(101);
			// vars[13] == 0 selects the first-meeting lines for enemy 32; any other value gives
			// the repeat line.
			if (game.gameData.vars[13] == 0) {
				game.message = new StringBuilder(String.valueOf(name))
						.append("「ふしゅるるる…\n怪しい入口があったからくぐってみたら\nここは荒野ばかりの俺の居た世界より\nずっと豊かな所だな！\n")
						.append("俺が支配してやろう、ががががーっ！」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(game.gameData.playerName))
						.append("「させるかっ！\nこの赤ハゲマッチョ野郎！」\n")
						.append(name)
						.append("「邪魔する奴は殺す！\nこの")
						.append(name)
						.append("様が丸焼きに\nしてくれるわ！がががーっ！」")
						.toString();
				pauseForMessage(game);
			} else {
				game.message = new StringBuilder(String.valueOf(name))
						.append("「ふしゅるるる…邪魔は\nさせんぞ！俺に逆らう愚かな緑の\nおっさんよ！炎に包まれて死ぬがいい！\n")
						.append("この").append(name)
						.append("様が遺伝子のかけら\nまで焼き尽くしてやるがががーっ！」")
						.toString();
				pauseForMessage(game);
			}
			// There is no vars[20] check here, so enemy 32's HP stays as setEnemyStats leaves it.
			MonsterAi.setEnemyStats(game, index, game.gameData.enemyIds[index]);
			game.changeScene(81);
			return true;
		}
		case 33: {
			GameUtil.reloadImage(game, GameData2.monsterBattleImages[33], 0);
			game.changeScene(101);
			String name = GameData2.monsterNames[33][0];
			// The lines depend on the story step rather than on a counter. Step 30 plays the first
			// meeting and advances, step 31 gets a short repeat, and any other step gets the third
			// line.
			if (game.gameData.vars[31] == 30) {
				game.message = new StringBuilder(String.valueOf(game.gameData.playerName))
						.append("「あれ？陛下じゃないですか。\nなぜこんな所におられるのですか？」\n")
						.append(name)
						.append("「……ん？誰じゃそなたは…」\n")
						.append(game.gameData.playerName)
						.append("「やだなぁ陛下、身分の差は\nあれど何度もお会いしている仲ですよ」")
						.toString();
				pauseForMessage(game);
				game.message = new StringBuilder(String.valueOf(name))
						.append("「余はお前など知らん！\n気安く話かけるな無礼者がッ！\n余が自ら成敗してくれる！」\n")
						.append(game.gameData.playerName)
						.append("「うわっ、何をされるのですか\nやめてください陛下ァー！！」")
						.toString();
				pauseForMessage(game);
				// Step 30 has no entry in advanceEventState, so this only moves the counter to 31
				// and the next meeting takes the step 31 branch.
				advanceEventState(game);
			} else if (game.gameData.vars[31] == 31) {
				game.message = new StringBuilder(String.valueOf(name))
						.append("「また来おったか！\n平民の分際で余に話かけるな！」\n")
						.append(game.gameData.playerName)
						.append("「陛下、御気を確かに！」")
						.toString();
				pauseForMessage(game);
			} else {
				// This line plays at any step other than 30 and 31.
				game.message = new StringBuilder(String.valueOf(name))
						.append("「よくきたな！余は戦いが\n性にあっているようじゃ！\n相手してやる、かかってこい」\n")
						.append(game.gameData.playerName)
						.append("「あやつられてなくても\n同じかよ！」")
						.toString();
				pauseForMessage(game);
			}
			MonsterAi.setEnemyStats(game, index, game.gameData.enemyIds[index]);
			game.changeScene(81);
			return true;
		}
		case 34: {
			GameUtil.reloadImage(game, GameData2.monsterBattleImages[34], 0);
			String name = GameData2.monsterNames[34][0];
			game.changeScene(101);
			// vars[104] == 0 selects enemy 34's first-meeting lines.
			if (game.gameData.vars[104] == 0) {
				game.message = new StringBuilder(String.valueOf(game.gameData.playerName))
						.append("「誰だあんた？」\n").append(name)
						.append("「ここが異次元か…\n手始めにお前を血祭りに\n上げてやろう…この魔王クリスが！」")
						.toString();
				pauseForMessage(game);
			} else {
				game.message = new StringBuilder(String.valueOf(name))
						.append("「かつて私は、\nおてんば姫と老人の魔法使いと\n呑気に旅をしていた事もあった…\nつまらん昔話だがな…行くぞ！」")
						.toString();
				pauseForMessage(game);
			}
			MonsterAi.setEnemyStats(game, index, game.gameData.enemyIds[index]);
			game.changeScene(81);
			return true;
		}
		// Any other enemy id returns false with the state unchanged, apart from nothing at all
		// having been read beyond enemyIds.
		default:
			return false;
		}
	}

    /**
     * Advances step 24 once all six counters, vars[106] to vars[111], are at least 1. vars[107]
     * to vars[111] are the per-enemy counters runEnemyEncounter reads for enemies 26 to 30. At
     * any other step, or with any counter below 1, the call changes nothing.
     */
    public static void checkEventProgress(GameView game) {
		// The step check comes first, so the counters are only looked at while vars[31] is 24.
		if (game.gameData.vars[31] == 24
				&& game.gameData.vars[106] >= 1
				&& game.gameData.vars[107] >= 1
				&& game.gameData.vars[108] >= 1
				&& game.gameData.vars[109] >= 1
				&& game.gameData.vars[110] >= 1
				&& game.gameData.vars[111] >= 1) {
			// Leaving step 24 sets vars[42] to -1 and marks character 24 again, so runStoryEvent's
			// step 25 scene plays on the next talk with that character.
			advanceEventState(game);
		}
	}
}
