/*
 * Plays out a marriage proposal on the shared GameView. It appends a reply to the character's name
 * in message, choosing the line by affection tier and sprite, and shows it with scene 96. On
 * acceptance it checks for a building with an assigned unit, then runs either a timed wedding
 * ceremony or a short remarriage notice. All state passes through gameState fields such as
 * message, scene, playerData and gameData.vars, and the helpers block on signals and fades, so
 * each step finishes before the next begins.
 */
package jp.selrezo.teikokulite;

public class EventScripts {



	/**
	 * Appends the target's answer to the name already in message. Affection stats[19] below 120
	 * and from 120 to 139 give two sets of refusals, and 140 or more accepts. The line is picked
	 * by the target's entry in GameData2.unitSprites.
	 */
	public static void handleProposal(GameView gameState) {
		   //プロポーズ
		   gameState.message = GameData2.unitNames[gameState.selectedChar];
		   // stats[19] is read as affection. The tiers are tested from lowest to highest, so a
		   // value of 130 fails this test and lands in the second branch, and 140 or more reaches
		   // acceptance.
		   if (gameState.playerData[gameState.selectedChar].stats[19] < 120){
			 //120未満なら断られる
			   switch (GameData2.unitSprites[gameState.selectedChar]){
				   // Sprites 65 and 152 share one set of lines. Within them, character indices 4
				   // and 61 get the married lines and index 71 gets its own line, so the index,
				   // not the sprite, picks the final text.
				   case 65:
				   case 152:
				   	       if (gameState.selectedChar!=4 && gameState.selectedChar!=61){
				   	    	   if (gameState.selectedChar==71){
				   	    		   gameState.message+="「ひゃあ！何を言い出すの！\nあたしはこの国で一生、\nたたらを踏んでいたいのよ…」";
				   	    	   }else{
				   	    		   gameState.message+="「やだー。冗談でしょ？\n本気なの？あなたって、\n単純な人なのね」";
				   	    	   }
				   	       }else{ //既婚者
				   	    	   gameState.message+="「ちょっとお！\n私には夫がいるのよ！\nあんたもいい神経してるわね」";
				   	       }
				   break;
				   case 69://勇者
				   gameState.message+="「いきなり何を言うのですか？\n女とはいえ、私は勇者。\nそんな気安い冗談を言うのは\nやめて下さい」";
				   break;
				   case 74:
				   gameState.message+="「えっ！そんないきなり…\n冗談言わないで下さい。\nお隣さんでも許しませんよ！」";
				   break;
				   case 90:
				   gameState.message+="「女とはいえ、\n私は武人！伴侶などいらぬ。\nまして商人などと…\n私をからかってるのか！」";
				   break;
				   case 75:
				   // The spell name is spliced in from darkSpellNames[2]. The second tier uses
				   // darkSpellNames[0], so the spell named differs by tier.
				   gameState.message+="「きゃあ！\nこの人変態なのー！\nもう、あっちいって、\n"+GameData2.darkSpellNames[2]+"撃つよ！」";
				   break;
				   case 94:
				   gameState.message+="「えーやだな。\nあなたって商人だけど、なんか\nお金なさそうだし」";
				   break;
				   case 95:
				   gameState.message+="「女王のアタシに結婚を\n申し込むなんて、あんた、\n意外とイカしてるな！」";
				   break;
				   case 100:
				   gameState.message+="「あら。熱い人ね…\n私が冷ましてあげる。\nこちらに来て…ふふふ」";
				   break;
				   case 114:
				   gameState.message+="「ええ！？私の歌声が\n素晴らしいからって、\n求婚はロマンティックすぎるわ、\nラララー♪」";
				   break;
				   case 115:
				   gameState.message+="「ひゃあ！な、何を\nいきなり言うのですか！？\n私はいそがしいんです、\nもう相手しませんからっ！」";
				   break;
				   case 122:
				   gameState.message+="「な、なに言ってんのよ！\n元だけど緑竜将軍にプロポーズする\nなんて度胸あるわね…むしろ、\n感心したわよ」";
				   break;
				   case 126:
				   gameState.message+="「な、なんと破廉恥な！\n貴様私をからかってるのか？\n銃殺刑に処するぞ！」";
				   break;
				   case 130:
				   gameState.message+="「ケッコン…？\nそれはどういう概念ですか？\n私はそれを知りませんが…\nなにか暖かい言葉に聞こえます」";
				   break;
				   case 131:
				   gameState.message+="「忍の者に夫婦の仲になれと\n迫るとは…あなたって、\nなかなか勇気があるわね」";
				   break;
				   case 136:
				   gameState.message+="「ふーん。人間って、\n面白いのね…でも結婚なんて\n魔界にはないのよ。うふふ」";
				   break;
				   case 142:
				   gameState.message+="「何を言い出すの。\n私は人間じゃないのよ。\n悠久の時を一人で生きるしかない。\nこれからもね…」";
				   break;
				   case 144:
				   gameState.message+="「ええっ！何言ってるの！\n大錬金術師のセレブな私とヘボ商人の\nあなたとじゃ釣り合いがとれるわけ\nないでしょ！」";
				   break;
				   // A sprite not listed here adds nothing to message, so only the name is shown.
				   // The error goes to standard output and the flow still reaches scene 96.
				   default: System.out.println("kekkon error!");
				   break;
				   
				   
			   }
			   // A refusal changes only message and the scene and then returns, so no stats change
			   // and the player can propose again.
			   gameState.changeScene(96);
			   
		   }else if(gameState.playerData[gameState.selectedChar].stats[19] < 140){
			   //140未満でも断られる
			   switch (GameData2.unitSprites[gameState.selectedChar]){
			   case 65:
			   case 152:
			   	       if (gameState.selectedChar!=4 && gameState.selectedChar!=61){
			   	    	   if (gameState.selectedChar==71){
			   	    		   gameState.message+="「はがねのように意思が\n固いのね、あなたって…。\n迷っちゃうわ…」";
			   	    	   }else{
			   	    		   gameState.message+="「あなたもしつこいわねー\nもっと仲良くしてくれたら\n考えてあげてもいいかも」";
			   	    	   }
			   	       }else{ //既婚者
			   	    	   gameState.message+="「あんたって人は…\nあたしには家庭があるのよ。\nそれでも、いいの？」";
			   	       }
			   break;
			   case 69://勇者
			   gameState.message+="「勇者の一族になるには、\n相応の覚悟が必要なのです。\n商人のあなたは自信があるのですか？」";
			   break;
			   case 74:
			   gameState.message+="「そんな…まだ早いと思います。\nあ、えっと、早いというか、\n心の準備が出来てません！」";
			   break;
			   case 90:
			   gameState.message+="「また貴様か…\n私は生涯、戦士として生きるのだ！\nそれなのに…なぜそう、\n私の前に何度も現れる！」";
			   break;
			   case 75:
			   gameState.message+="「何なの？\n変態は来ないでよね、もう…。\n本当にしょうがないなー。\n"+GameData2.darkSpellNames[0]+"かけちゃうよ！」";
			   break;
			   case 94:
			   gameState.message+="「うーん。もっと色々、\nお金になる物をくれたらいいなー、\nなんて」";
			   break;
			   case 95:
			   gameState.message+="「…アンタとアタシじゃ、\n身分が違うんだよ。\nナメんなよ、この仕事を」";
			   break;
			   case 100:
			   gameState.message+="「あなた、優しい人ね。\nでも、暖かい人は、\n私は苦手なの。ふふふ」";
			   break;
			   case 114:
			   gameState.message+="「私の歌に惹かれて\nあなたはプロポーズー♪\nまるで私は男を惑わす\n妖しきセイレーン♪」";
			   break;
			   case 115:
			   // The player's name is taken from gameData.playerName and inserted into the line.
			   gameState.message+="「ええと…うーん…\n"+gameState.gameData.playerName+"さんは私なんかの、\nどこが気にいったのでしょうか…」";
			   break;
			   case 122:
			   gameState.message+="「アハハ、ちょっと\n仲良くなったからって求婚とか、\n死神と言われたあたしをナメないでね」";
			   break;
			   case 126:
			   gameState.message+="「私はこの国の総統…\nあなたのような自由な身分では\nないの。許して…」";
			   break;
			   case 130:
			   gameState.message+="「私は…何もわかりません。\n人間との関わり方も、生きる事も。\nあなたの事、もっと、\n教えてください」";
			   break;
			   case 131:
			   gameState.message+="「私はここでアンドロイドたちの\n面倒を見てあげたいの。\n別にあなたの面倒は見たくない。\n分かって欲しいわ」";
			   break;
			   case 136:
			   gameState.message+="「あなた、素敵ね。\n人間らしくないわよ。\n悪魔に向いてるわ。うふふ」";
			   break;
			   case 142:
			   gameState.message+="「ありがとう。\nでも、あなたを受け入れられないわ。\n私の一族は、人間に\nひどいことをしてきたのよ…」";
			   break;
			   case 144:
			   gameState.message+="「わ、私は…\nちょっと年齢が…その…でも！\n愛があれば年の差なんて\n関係ないわねっ！」";
			   break;
			   default: System.out.println("kekkon error!");
			   break;
			   
			   
		   }
			  gameState.changeScene(96); 
		   }else{
			   //それ以上なら承諾される
			   
			   switch (GameData2.unitSprites[gameState.selectedChar]){
			   case 65:
			   case 152:
			   	       if (gameState.selectedChar!=4 && gameState.selectedChar!=61){
			   	    	   if (gameState.selectedChar==71){
			   	    		   gameState.message+="「いいわ、あなたのお嫁になる。\nでも鉄作りは死ぬま続けるわよ！\nあなたは邪魔しないでね！」";
			   	    	   }else{
			   	    		   gameState.message+="「…ええ、いいわよ。\nあなたの単純な所、私、好きよ。\nだからお嫁さんになってあげる。\nこれからずっとよろしくね」";
			   	    	   }
			   	       }else{ //既婚者
			   	    	   gameState.message+="「負けたわ。あたし、あなたと\n行く。あの人とは、もうお別れするわ\n私って罪な女ね…」";
			   	       }
			   break;
			   case 69://勇者
			   gameState.message+="「わかりました。\n勇者と商人の血は一つになるのですね。\n…で、でもそんなの関係なしに、\n私の事を幸せにしてくださいねっ！」";
			   break;
			   case 74:
			   gameState.message+="「はい、わかりました。\n"+gameState.gameData.playerName+"さんと、一生を共にします。\n錬金の仕事は続けますよ！」";
			   break;
			   case 90:
			   gameState.message+="「…ふふっ。\nどうやら、私の負けだな…\nこれからは、そなたの為、\n我が剣を振るおう！」";
			   break;
			   case 75:
			   gameState.message+="「しつこいわねー。\nあなたと一緒に住めば\nそれでいいの？じゃあ、\n三食昼寝つきだよっ！」";
			   break;
			   case 94:
			   gameState.message+="「しょうがないわねー、\n色々貰ったし。一緒になっても、\nちゃんとお金稼いで頂戴ね」";
			   break;
			   case 95:
			   gameState.message+="「わーったよ、結婚すりゃ\nいいんだろ！…いいよ、\n一緒にいてやるよ、"+gameState.gameData.playerName+"」";
			   break;
			   case 100:
			   gameState.message+="「わかったわ。\n私が、毎日あなたを冷やしてあげる。\n永遠にね…。ふふふ」";
			   break;
			   case 114:
			   gameState.message+="「オーケー、一緒になるわ。\nあなたと私のデュエットで\n素敵な未来を歌うのよー\nルルルー♪」";
			   break;
			   case 115:
			   gameState.message+="「もうわかりましたから！\n"+gameState.gameData.playerName+"さんのお嫁さんになります。\nこれからはあなただけの、\nメイドですよっ」";
			   break;
			   case 122:
			   gameState.message+="「しょうがないなー。\nあたしと一生一緒に居たい男なんて\nそうめったにいないもんね。\nじゃあ結婚するしかないじゃん！」";
			   break;
			   case 126:
			   gameState.message+="「私は自分の人生を大事に\nすることを忘れていたわ…あなたは\nそれを教えてくれた。ありがとう」";
			   break;
			   case 130:
			   gameState.message+="「はい。従います。\nこれからはあなたと共に暮らします。\nそうすればあなたを、\nもっと知ることができるのでしょう」";
			   break;
			   case 131:
			   gameState.message+="「そうね…わかったわ。\nあなたと一生を共にするわ。\nふふっ…商人と夫婦になるとは\n夢にも思わなかったわ」";
			   break;
			   case 136:
			   gameState.message+="「いいわよ。わたし、\nあなたの虜になりそう。\n人間って怖いのね。うふ」";
			   break;
			   case 142:
			   gameState.message+="「…ええ、いいわ。\nあなたには負けたわ。\n…昔、あなたに似た人が居てね…\nううん、なんでもない…」";
			   break;
			   case 144:
			   gameState.message+="「ありがとう。私をあなたの、\n姉さん女房にしてください。\n姉よりもっと離れてるかも…」";
			   break;
			   default: System.out.println("kekkon error!");
			   break;
			   
			   
		   }
			  // The reply is shown and the method blocks on waitForSignal before the building
			  // check. The acceptance line is therefore seen even when the marriage then fails for
			  // lack of a building.
			  gameState.messageDelay=1000; 
			  gameState.changeScene(96);
			  gameState.showMessage(0, "");
			  gameState.drawFrame();
			  GameUtil.waitForSignal(gameState);
			  
			  // A result of -1 means no matching building. Otherwise it indexes both
			  // slotUnits and GD.housePositions, so it must be checked before either
			  // lookup.
			  int houseSerialNumber = GameLogic.countAreaUnits(gameState, 4);
			  // A slotUnits entry of -1 means the building has no assigned unit. Either failure
			  // case sets the notice and scene 90 and leaves stats and vars[27] untouched.
			  if ((houseSerialNumber == -1) //教会がない場合
				||(houseSerialNumber != -1 && gameState.gameData.slotUnits[houseSerialNumber] == -1)){ //教会に神父がいない場合
				  gameState.message="結婚には教会の建設と神父が必要です。";
				  gameState.changeScene(90);
				  
			  }else{
				  
				  // When playerData[0].stats[23] is zero, the first-marriage path with a ceremony
				  // runs. Any other value falls through to the remarriage lines after this block.
				  if (gameState.playerData[0].stats[23] == 0){
					  //初婚の場合は結婚式を行う
					  GameUtil.fadeScreen(gameState, 0);
					  
					  // The spouse's index is kept in vars[27]. The image reload and the closing
					  // line below read it from there, not from selectedChar.
					  gameState.gameData.vars[27] = gameState.selectedChar;
					  // Characters 32 and 47 whose own stats[23] is 0 have stats 10 to 13
					  // overwritten with 200, 200, 20 and 20 before the ceremony.
					  if ((gameState.selectedChar == 32) || (gameState.selectedChar == 47)){
						  if (gameState.playerData[gameState.selectedChar].stats[23] == 0){
							  gameState.playerData[gameState.selectedChar].stats[10] = 200;
							  gameState.playerData[gameState.selectedChar].stats[11] = 200;
							  gameState.playerData[gameState.selectedChar].stats[12] = 20;
							  gameState.playerData[gameState.selectedChar].stats[13] = 20;
						  }
					  }					  
					  // Positions are reset before the player is placed, otherwise the reset would
					  // undo the placement. The player goes at an offset of 3 and 5 from the
					  // building: a building at (10, 8) puts the player at (13, 13) on map 0.
					  GameLogic.resetPositions(gameState);
					  gameState.playerData[0].stats[0] = GD.housePositions[houseSerialNumber][0]+3;
					  gameState.playerData[0].stats[1] = GD.housePositions[houseSerialNumber][1]+5;
					  gameState.currentMap=0;
					  // frameCount starts at 0 because the loop below counts it up as the ceremony
					  // timer.
					  gameState.frameCount=0;
					  gameState.changeScene(125);
					  GameUtil.fadeScreen(gameState, 1);
					  gameState.playMusic(8);
					  // Each pass sleeps 25 before scaling, advances animationFrame and draws a
					  // frame. The loop breaks when frameCount reaches 2051, so 2050 frames are
					  // drawn.
					  while(true){
						  GameUtil.sleepScaled(gameState, 25L);
						  gameState.animationFrame++;
						  if (++gameState.frameCount>2050){
							  break;
						  }
						  gameState.drawFrame();
					  }
					  GameUtil.fadeScreen(gameState, 0);
					  // The selected unit is cleared first. Slot 0's image is then reloaded
					  // through getItemImage from the spouse's sprite and index.
					  Dialogue.clearSelectedUnit(gameState);
					  GameUtil.reloadImage(
							  gameState,
					           GameLogic.getItemImage(
					              gameState,
					              GameData2.unitSprites[gameState.gameData.vars[27]], 
					              gameState.gameData.vars[27]),
					           0
					           
					          );
					  // message is replaced here rather than appended, and the spouse's name comes
					  // from vars[27].
					  gameState.message=GameData2.unitNames[gameState.gameData.vars[27]]+"「これからよろしくね、\nあなた。たまには話しかけてね」"; 
					  gameState.changeScene(96);
					  gameState.messageDelay=1000;
					  gameState.playMusic(0);
					  GameUtil.fadeScreen(gameState, 1);
					  
					  // pendingMode and eventRunning are reset only on this wedding path before
					  // the early return. The remarriage path ends with dispatchMenu instead.
					  gameState.pendingMode=0;
					  gameState.eventRunning=false;
					  
					  return;
					  
					  
				  }
				  // On remarriage the notice is shown with scene 92, and the method waits for the
				  // signal before fading out.
				  gameState.message=GameData2.unitNames[gameState.selectedChar]+"と結婚しました。\n再婚なので、結婚式は\n無しです…。";
				  gameState.changeScene(92);
				  gameState.drawFrame();
				  GameUtil.waitForSignal(gameState);
				  
				  
				  GameUtil.fadeScreen(gameState, 0);
				  // vars[27] is also set on this path, so the new spouse overwrites whatever index
				  // it held before.
				  gameState.gameData.vars[27] = gameState.selectedChar;
				  Dialogue.clearSelectedUnit(gameState);
				  GameLogic.resetPositions(gameState);
	              // The player goes to the fixed position (15, 11), and the building index is not
	              // used on this path.
	              gameState.playerData[0].stats[0] = 15;
	              gameState.playerData[0].stats[1] = 11;
				  // Scene 10 and the menu are set up while the screen is faded out, so they are
				  // already in place when it fades back in.
				  gameState.changeScene(10);
				  GameLogic.dispatchMenu(gameState);
				  GameUtil.fadeScreen(gameState, 1);
			  }
			  
		   }
		   
		   
	   }

}
