package jp.selrezo.teikokulite;

/**
 * Routes a talk action to the dialogue or menu for the character in gs.selectedChar. Every branch
 * ends in a changeScene call. Any id without its own case goes through the default branch.
 */
public class Dialogue {

    /**
     * Workshop-style characters use a shared set of slots in gameData.states. A timer above 0
     * means the job is still running. A non-(-1) job slot with the timer no longer positive means
     * the result is ready. Otherwise the order menu opens.
     */
    public static void dispatch(final GameState gs) {
        int nightInn;
        int gemSlot;
        int pig;
        switch (gs.selectedChar) {
        case 38: {
            // The intro line is drawn and the screen refreshed under scene 96 first, so it stays
            // visible behind the menu that scene 170 opens.
            gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「任務のご依頼でござるな。\n8時間くらいであなたのお悩みを\n何でも解決でござる、ニンニン」\n" + gs.gameData.partnerName + "「頼むよっ！」";
            gs.changeScene(96);
            gs.drawFrame();
            TextDraw.refreshScreen(gs);
            gs.menuCursor = 0;
            gs.changeScene(170);
            break;
        }
        case 48: {
            // The remaining time is divided by 60 to get whole hours. For example, 150 gives 2,
            // while anything from 1 to 59 gives 0 and shows the "almost done" text instead.
            if (gs.gameData.states[131] > 0) {
                nightInn = gs.gameData.states[131] / 60;
                if (nightInn == 0) {
                    gs.message = String.valueOf(GameData2.unitNames[48]) + "「" + ItemNames.itemNames[gs.gameData.states[130]] + "の製作は\nもうすぐ出来るよ！\nそこで待っててね」";
                }
                else {
                    gs.message = String.valueOf(GameData2.unitNames[48]) + "「" + ItemNames.itemNames[gs.gameData.states[130]] + "の製作は\nあと" + nightInn + "時間位かかるよ！\nもうしばらく待っててね」";
                }
                gs.changeScene(96);
                break;
            }
            else if (gs.gameData.states[128] != -1) {
                // The item and count are read from the slots before they are reset to -1.
                // states[130] is not cleared, so it still holds the last item id.
                gs.selectedItem = gs.gameData.states[130];
                gs.itemCount = gs.gameData.states[129];
                BattleUtil.addItem(gs, 0, gs.selectedItem, gs.itemCount);
                // Resetting the job slot to -1 makes the next talk fall through to the order menu
                // instead of handing the same result out again.
                gs.gameData.states[128] = -1;
                gs.gameData.states[129] = -1;
                BattleUtil.addExperience(gs, 48, 1);
                gs.changeScene(96);
                gs.message = String.valueOf(GameData2.unitNames[48]) + "「" + ItemNames.itemNames[gs.selectedItem] + "が" + gs.itemCount + "個\n出来たよ！\nはいどうぞ」";
                gs.changeScene(96);
                break;
            }
            else {
                BattleUtil.initPaging(gs, 0);
                gs.changeScene(540);
                break;
            }
        }
        case 68: {
            gs.menuCursor = 0;
            gs.pageIndex = 0;
            EventDraw.updateNameLabels(gs);
            gs.changeScene(137);
            gs.setButtonLabel(0, "戻る");
            break;
        }
        case 13: {
            gs.menuCursor = 0;
            gs.changeScene(150);
            break;
        }
        case 25: {
            if ((gs.gameData.states[20] != -1 && gs.playerData[gs.gameData.states[20]].attributes[37] != 0) || (gs.gameData.states[27] != -1 && gs.playerData[gs.gameData.states[27]].attributes[37] != 0) || (gs.gameData.states[28] != -1 && gs.playerData[29].attributes[37] != 0)) {
                gs.menuCursor = 1;
                gs.changeScene(570);
                break;
            }
            buildTalkMessage(gs);
            gs.changeScene(355);
            break;
        }
        case 7: {
            // states[11] is this character's running timer and states[8] its pending-job flag.
            // states[10] and states[9] are the item and count it pays out.
            if (gs.gameData.states[11] > 0) {
                gs.changeScene(38);
                break;
            }
            if (gs.gameData.states[8] != -1) {
                gs.selectedItem = gs.gameData.states[10];
                gs.itemCount = gs.gameData.states[9];
                BattleUtil.addItem(gs, 0, gs.selectedItem, gs.itemCount);
                gs.gameData.states[8] = -1;
                gs.gameData.states[9] = -1;
                BattleUtil.addExperience(gs, 7, 1);
                gs.changeScene(39);
                break;
            }
            BattleUtil.initPaging(gs, 0);
            gs.changeScene(33);
            break;
        }
        case 8: {
            if (gs.gameData.states[12] > 0) {
                gs.message = String.valueOf(GameData2.unitNames[8]) + "「もうちょい待ってろ！\n俺の仕事は早さじゃなくて、\n質が売りだからな！\nそれが俺の大工としての誇りよ！」";
                gs.changeScene(96);
                break;
            }
            gs.menuCursor = 1;
            gs.changeScene(40);
            break;
        }
        case 52: {
            // This intro plays only while states[70] is -1. Setting it to 0 afterwards means later
            // visits go straight to the menu.
            if (gs.gameData.states[70] == -1) {
                gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「あら…あなた、ひょっとして\nぱふぱふをお望みなのかしら？」\n" + gs.gameData.partnerName + "「ぱふぱふ？何だそりゃ。\nまさか…いけないお遊びかっ！？」";
                gs.changeScene(96);
                gs.drawFrame();
                // The one-second pause keeps the first page on screen before the second page
                // replaces it.
                TextDraw.pauseScaled(gs, 1000L);
                TextDraw.refreshScreen(gs);
                gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「ふふふ…そうよ。\n男なら一度は試してみるべきね。\nお兄さんにはサービスするわよん」\n" + gs.gameData.partnerName + "「ど、どうしようかなー」";
                gs.drawFrame();
                TextDraw.refreshScreen(gs);
                gs.gameData.states[70] = 0;
            }
            gs.menuCursor = 1;
            gs.changeScene(138);
            break;
        }
        case 54: {
            // This is a one-time introduction gated on states[69] being 0. Setting it to 1 skips
            // it on later visits.
            if (gs.gameData.states[69] == 0) {
                gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「貴様は異国の商人であるか。" + "\nならば、貴様に頼みがある」\n" + gs.gameData.partnerName + "「商売のご相談ですか？\nなんなりとお申し付けを！」";
                gs.changeScene(96);
                gs.drawFrame();
                TextDraw.pauseScaled(gs, 1000L);
                TextDraw.refreshScreen(gs);
                gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「余は珍しい物を集める趣味が\nあってな…貴様が諸国を旅していると、\nたまに硬貨を見つけるであろう」\n" + gs.gameData.partnerName + "「ああ、あの黄色いやつね」";
                gs.drawFrame();
                TextDraw.pauseScaled(gs, 1000L);
                TextDraw.refreshScreen(gs);
                gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「あれを見つけたら、\n余に譲ってほしい。もちろん、\n褒美はくれてやる。では頼むぞ」\n" + gs.gameData.partnerName + "「褒美のためとあらばっ！」";
                gs.drawFrame();
                TextDraw.refreshScreen(gs);
                gs.gameData.states[69] = 1;
            }
            gs.menuCursor = 0;
            gs.changeScene(133);
            break;
        }
        case 80: {
            if (gs.gameData.states[142] > 0) {
                gemSlot = gs.gameData.states[142] / 60;
                if (gemSlot == 0) {
                    gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「" + ItemNames.itemNames[gs.gameData.states[139]] + gs.gameData.states[140] + "個の\n調合は" + "あと少しで終わるわよ。\nそこでまっていたら？」";
                }
                else {
                    gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「" + ItemNames.itemNames[gs.gameData.states[139]] + gs.gameData.states[140] + "個の\n調合はあと" + gemSlot + "時間位かかるわ。\nロリーと違って私は忙しいのよ」";
                }
                gs.changeScene(96);
                break;
            }
            // A value of -1 in states[139] means no job was ever ordered, so the ordering menu
            // opens.
            if (gs.gameData.states[139] == -1) {
                BattleUtil.initPaging(gs, 0);
                gs.changeScene(25);
                break;
            }
            // states[139] holds the material that was handed in and states[140] its quantity. The
            // result item and count are chosen here.
            switch (gs.gameData.states[139]) {
            case 116: {
                gs.selectedItem = gs.gameData.states[141];
                // For material 116, states[141] picks the output. The yield per unit of material
                // is 4, 2 or 3, plus a random bonus. For example, a quantity of 2 with choice 0
                // gives 8 plus randomInt(6). Any other choice leaves itemCount at whatever value
                // it held before.
                switch (gs.selectedItem) {
                case 0: {
                    gs.itemCount = gs.gameData.states[140] * 4 + gs.randomInt(6);
                    break;
                }
                case 1: {
                    gs.itemCount = gs.gameData.states[140] * 2 + gs.randomInt(5);
                    break;
                }
                case 3: {
                    gs.itemCount = gs.gameData.states[140] * 3 + gs.randomInt(6);
                    break;
                }
                }
                break;
            }
            default: {
                if (gs.gameData.states[139] == 271) {
                    // Material 271 gives a random entry from recruitIdTable, with the count equal
                    // to the quantity handed in.
                    gs.selectedItem = GameData2.recruitIdTable[gs.randomInt(GameData2.recruitIdTable.length)];
                    gs.itemCount = gs.gameData.states[140];
                    break;
                }
                // In an itemTable row, [0] is the result item, or -1 if none. [1] is the per-unit
                // yield, and [2] + 3 is the bound passed to randomInt for the bonus. A row with -1
                // turns the job into a failure.
                if (ItemNames.itemTable[gs.gameData.states[139]][0] != -1) {
                    gs.selectedItem = ItemNames.itemTable[gs.gameData.states[139]][0];
                    gs.itemCount = gs.gameData.states[140] * ItemNames.itemTable[gs.gameData.states[139]][1] + gs.randomInt(ItemNames.itemTable[gs.gameData.states[139]][2] + 3);
                    break;
                }
                gs.selectedItem = -1;
                break;
            }
            }
            // The job slots are cleared before the outcome is reported, so a failure also uses up
            // the material. states[141] is left as it is.
            gs.gameData.states[139] = -1;
            gs.gameData.states[140] = -1;
            if (gs.selectedItem == -1) {
                gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「どうやら錬金は\n失敗に終わったわ。だから無理って\n言ったのよー」";
            }
            else {
                BattleUtil.addItem(gs, 0, gs.selectedItem, gs.itemCount);
                BattleUtil.addExperience(gs, 80, 1);
                gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「" + ItemNames.itemNames[gs.selectedItem] + "が" + gs.itemCount + "個\n出来たわよ。はい！\n感謝してちょうだいね」";
            }
            gs.changeScene(96);
            break;
        }
        case 19: {
            if (gs.gameData.states[148] == -1) {
                gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「君のことは良く知らない\nからね。まだ国債の相場を教える\nわけにはいかないよ」";
                gs.changeScene(96);
                break;
            }
            gs.changeScene(180);
            gs.setButtonLabel(0, "戻る");
            break;
        }
        case 77: {
            if (gs.gameData.states[135] > 0) {
                gemSlot = gs.gameData.states[135] / 60;
                if (gemSlot == 0) {
                    gs.message = String.valueOf(GameData2.unitNames[77]) + "「" + ItemNames.itemNames[gs.gameData.states[134]] + "の鍛冶は\n" + "もうすぐ出来るぜぇ。\nそこで待ってるんだぜぇ」";
                }
                else {
                    gs.message = String.valueOf(GameData2.unitNames[77]) + "「" + ItemNames.itemNames[gs.gameData.states[134]] + "の鍛冶は\nあと" + gemSlot + "時間位かかるぜぇ。\nもうしばらく待つぜぇ」";
                }
                gs.changeScene(96);
                break;
            }
            if (gs.gameData.states[132] != -1) {
                gs.selectedItem = gs.gameData.states[134];
                gs.itemCount = gs.gameData.states[133];
                BattleUtil.addItem(gs, 0, gs.selectedItem, gs.itemCount);
                gs.gameData.states[132] = -1;
                gs.gameData.states[133] = -1;
                BattleUtil.addExperience(gs, 77, 1);
                gs.changeScene(96);
                gs.message = String.valueOf(GameData2.unitNames[77]) + "「" + ItemNames.itemNames[gs.selectedItem] + "が" + gs.itemCount + "個\n出来たぜぇ。\n" + "受け取るといいぜぇ」";
                gs.changeScene(96);
                break;
            }
            else {
                BattleUtil.initPaging(gs, 0);
                gs.changeScene(550);
                break;
            }
        }
        case 78: {
            if (gs.gameData.states[127] > 0) {
                gemSlot = gs.gameData.states[127] / 60;
                if (gemSlot == 0) {
                    gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「" + ItemNames.itemNames[gs.gameData.states[124]] + gs.gameData.states[125] + "個の\n調合は" + "あと少しで終わるゥ！\n待っててくれッ！」";
                }
                else {
                    gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「" + ItemNames.itemNames[gs.gameData.states[124]] + gs.gameData.states[125] + "個の\n調合はあと" + gemSlot + "時間位かかるぞッ！」";
                }
                gs.changeScene(96);
                break;
            }
            if (gs.gameData.states[124] == -1) {
                gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「我がルクレアの医学薬学は\n世界一ィィィ！できんことはないィィ！\n…というわけで、素材をくれれば薬を\n作ってやるが、どうする？」\n";
                gs.changeScene(96);
                gs.drawFrame();
                TextDraw.refreshScreen(gs);
                gs.menuCursor = 0;
                gs.changeScene(340);
                break;
            }
            gs.itemCount = gs.gameData.states[125] / 1;
            gs.selectedItem = gs.gameData.states[126];
            BattleUtil.addItem(gs, 0, gs.selectedItem, gs.itemCount);
            BattleUtil.addExperience(gs, 78, 1);
            gs.gameData.states[124] = -1;
            gs.gameData.states[125] = -1;
            gs.gameData.states[126] = -1;
            gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「" + ItemNames.itemNames[gs.selectedItem] + "が" + gs.itemCount + "個\n出来たぞッ！受け取れッ！\n" + "また頼むぞッ！」";
            gs.changeScene(96);
            break;
        }
        case 24: {
            // Talking to this character requires owning at least one of item 254. This branch only
            // reads the count and does not remove the item.
            pig = BattleUtil.getItemCount(gs, 0, 254);
            if (pig <= 0) {
                gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「なんじゃお前？余に\n直訴する事でもあるのか？ならば、\n手土産のひとつも持ってまいれ」\n" + ItemNames.itemNames[254] + "が必要です。";
                gs.changeScene(96);
                break;
            }
            gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「おお、" + ItemNames.itemNames[254] + "！\n余はこれに目が無いんじゃー。\nよし、話を聞いてしんぜよう」\n" + "献策すると" + ItemNames.itemNames[254] + "が1つ減ります。";
            gs.changeScene(96);
            gs.drawFrame();
            TextDraw.refreshScreen(gs);
            gs.menuCursor = 0;
            gs.changeScene(160);
            break;
        }
        case 1: {
            buildQuote(gs);
            // cycle through the tips
            if (++gs.gameData.states[19] >= Dialogue.tips.length) {
                gs.gameData.states[19] = 0;
            }
            TextDraw.drawMessage(gs, BattleUtil.formatStatus(gs, GameData2.unitStatTable[1], gs.selectedChar), 0);
            gs.changeScene(96);
            break;
        }
        case 6: {
            if (gs.gameData.states[7] > 0) {
                gs.changeScene(30);
                break;
            }
            if (gs.gameData.states[4] != -1) {
                TownActions.rollCraftResult(gs);
                break;
            }
            BattleUtil.initPaging(gs, 0);
            gs.changeScene(25);
            break;
        }
        case 29: {
            // states[30] is a one-shot flag. It is cleared before the line is shown, so this
            // message appears only once until something sets the flag again.
            if (gs.gameData.states[30] != 0) {
                gs.gameData.states[30] = 0;
                gs.message = String.valueOf(gs.gameData.motherName) + "「ねえ。なんで\nママはいなくなったの？\nママに会いたいよ、パパ…」";
                gs.messageDelay = 1000;
                gs.changeScene(96);
                break;
            }
            TextDraw.drawMessage(gs, BattleUtil.formatStatus(gs, GameData2.unitStatTable[gs.selectedChar], gs.selectedChar), 0);
            buildTalkMessage(gs);
            gs.changeScene(355);
            break;
        }
        default: {
            // attributes[22] is offset by 3 when used to index itemTypes, so a value of 5 checks
            // itemTypes[2]. Values of 2 or below skip the check entirely, which prevents a
            // negative index.
            if (gs.playerData[gs.selectedChar].attributes[22] > 2 && gs.gameData.itemTypes[gs.playerData[gs.selectedChar].attributes[22] - 3] == 4) {
                // In the states[40] timer, a value above 0 means the job is running, 0 means it is
                // ready, and -1 means it is idle. Only the ready state (0) pays out.
                if (gs.gameData.states[40] > 0) {
                    if (gs.gameData.states[40] >= 60) {
                        gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「この水から邪気を祓うのには\nあと" + gs.gameData.states[40] / 60 + "時間必要です。\nどうかお待ちください」";
                    }
                    else {
                        gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「もう少しでこの水から\n" + "邪気を祓うことができます。\nどうかお待ちください」";
                    }
                    gs.changeScene(96);
                    break;
                }
                if (gs.gameData.states[40] == 0) {
                    // The payout is twice the amount stored in states[39]. For example, 3 gives 6
                    // of item 169. The same doubled figure is used in the message and in addItem.
                    gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「神のお力により、この水は\n聖水として生まれ変わりました。\n" + "全ては神の御心のままに。アーメン」\n聖水を" + gs.gameData.states[39] * 2 + "個手に入れた。";
                    BattleUtil.addItem(gs, 0, 169, gs.gameData.states[39] * 2);
                    BattleUtil.addExperience(gs, gs.selectedChar, 1);
                    gs.gameData.states[40] = -1;
                    gs.changeScene(96);
                    break;
                }
                // When counters[144] is positive, the order menu opens; otherwise the normal talk
                // runs.
                if (gs.gameData.counters[144] > 0) {
                    gs.menuCursor = 0;
                    gs.changeScene(335);
                    break;
                }
                buildTalkMessage(gs);
                gs.changeScene(355);
                break;
            }
            else if (gs.selectedChar == 71) {
                // This uses the same timer convention as states[40]. Here states[144] is the timer
                // and states[143] the number of item 127 paid out. counters[124] gates the order
                // menu.
                if (gs.gameData.states[144] > 0) {
                    if (gs.gameData.states[144] >= 60) {
                        gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「はがねの板を鍛えるには\nあと" + gs.gameData.states[144] / 60 + "時間必要だよ！\nもうちょっと待っておくれよ！」";
                    }
                    else {
                        gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「もう少しではがねの板を\n" + "鍛えられるよっ！\nそこで待ってたらどうだい！」";
                    }
                    gs.changeScene(96);
                    break;
                }
                if (gs.gameData.states[144] == 0) {
                    gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「はがねの板ができたよ！\nたたら製鉄のはがねは最高だよ。\nいい武器防具にしておくれ！」\nはがねの板を" + gs.gameData.states[143] + "個手に入れた。";
                    BattleUtil.addItem(gs, 0, 127, gs.gameData.states[143]);
                    BattleUtil.addExperience(gs, gs.selectedChar, 1);
                    gs.gameData.states[144] = -1;
                    gs.changeScene(96);
                    break;
                }
                if (gs.gameData.counters[124] > 0) {
                    gs.menuCursor = 0;
                    gs.changeScene(336);
                    break;
                }
                buildTalkMessage(gs);
                gs.changeScene(355);
                break;
            }
            else {
                buildTalkMessage(gs);
                gs.changeScene(355);
                break;
            }
        }
        }
    }
}
