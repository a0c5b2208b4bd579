/*
 * Turns a talk with a town character into the matching service, runs the key handling of the
 * service scenes, writes each character's spoken line, and plays the scripted opening, intro,
 * homecoming and credits sequences. dispatch reads job slots in gameData.vars to choose a waiting
 * line, a payout or an order scene. processServices then switches on vars[0], whose values match
 * the scene numbers passed to changeScene, and shares yesNo, stepCursor and payUnit for cursor
 * moves and payment. buildTalkMessage fills message from per-character lines first and from the
 * unit's stats[3] second. The scripted sequences loop over drawFrame paced by sleepScaled and hand
 * control back through changeScene.
 */
package jp.selrezo.teikokulite;

/**
 * The class has only static methods and one constant table. Every value they read or change sits
 * in the GameView passed in, chiefly gameData.vars, message, menuCursor, pendingInput and the
 * current scene, so the order in which callers reach these methods decides what each one finds
 * there.
 */
public class Dialogue {

    /**
     * Workshop-style characters use a shared set of slots in gameData.vars. A timer above 0
     * means the job is still running. A non-(-1) job slot with the timer no longer positive means
     * the result is ready. Otherwise the order menu opens.
     */
    public static void dispatch(final GameView gs) {
        // Each of these locals serves a single case of the switch below. nightInn holds unit 48's
        // whole hours left, gemSlot holds the hours left for units 80, 77 and 78, and pig holds
        // the count of item 254 at index 0 for the king. Each is assigned right before it is read,
        // so no value carries over from one case to another.
        int nightInn;
        int gemSlot;
        int pig;
        // vars[29] counts the days since the wedding. From day 7, as long as no child is named
        // (below 10000), the spouse first asks about a child (scene 358).
        if (gs.selectedChar == gs.gameData.vars[27] && gs.gameData.vars[28] == -1 && gs.gameData.vars[29] >= 7 && gs.gameData.vars[29] < 10000) {
            // menuCursor starts at 0, so the boy/girl choice of scene 358 opens on the first
            // option. processServices case 358 flips it between 0 and 1 and stores the confirmed
            // value in vars[41].
            gs.menuCursor = 0;
            gs.changeScene(358);
            // Returning skips the per-character switch, so while the condition holds the spouse
            // offers only this question. Confirming it in scene 358 sets vars[29] to 10000, which
            // fails the upper bound here and lets later talks reach the spouse's usual case again.
            return;
        }
        // Cases match unit indexes in selectedChar. Units without a case fall to default, which
        // first checks the unit's area through stats[22] and otherwise builds the ordinary talk
        // line. Every branch ends in a break, so no case runs on into the next one.
        switch (gs.selectedChar) {
        case 38: {
            // This case does not check the mission timer. The 8-hour timer vars[168] starts only
            // when a target is paid for in processServices case 171, so the greeting and mission
            // list appear on every talk with unit 38.
            gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「任務のご依頼でござるな。\n8時間くらいであなたのお悩みを\n何でも解決でござる、ニンニン」\n" + gs.gameData.playerName + "「頼むよっ！」";
            gs.changeScene(96);
            // drawFrame paints the greeting before waitForSignal blocks this thread, so the line
            // is on screen during the wait. The mission list follows only after that wait has
            // ended.
            gs.drawFrame();
            GameUtil.waitForSignal(gs);
            // The mission list opens on row 0. processServices case 170 moves through its four
            // rows with stepCursor and keeps the confirmed row in selectedIndex before the target
            // list of scene 171 opens.
            gs.menuCursor = 0;
            gs.changeScene(170);
            break;
        }
        case 48: {
            // Unit 48 uses four slots: vars[131] counts down the time left, vars[130] holds the
            // item, vars[129] the count, and vars[128] marks a finished job waiting to be
            // collected. The timer is tested first, so a running job shows a waiting line even
            // when the pending marker is set.
            if (gs.gameData.vars[131] > 0) {
                // Integer division by 60 turns the timer into whole hours, rounded down. A timer
                // of 150 gives 2 and prints a two-hour wait, while 45 gives 0 and selects the line
                // that says the item is nearly done. A timer of exactly 60 already counts as one
                // hour.
                nightInn = gs.gameData.vars[131] / 60;
                if (nightInn == 0) {
                    gs.message = String.valueOf(GameData2.unitNames[48]) + "「" + GameData2.itemNames[gs.gameData.vars[130]] + "の製作は\nもうすぐ出来るよ！\nそこで待っててね」";
                }
                else {
                    gs.message = String.valueOf(GameData2.unitNames[48]) + "「" + GameData2.itemNames[gs.gameData.vars[130]] + "の製作は\nあと" + nightInn + "時間位かかるよ！\nもうしばらく待っててね」";
                }
                // Both waiting lines go to message scene 96 and leave every slot unchanged, so the
                // next talk tests the same timer again.
                gs.changeScene(96);
                break;
            }
            else if (gs.gameData.vars[128] != -1) {
                // The item and count are read from the slots before they are reset to -1.
                // vars[130] is not cleared, so it still holds the last item id.
                gs.selectedItem = gs.gameData.vars[130];
                // The payout pair is copied into selectedItem and itemQuantity before the slots
                // are reset, because the message built below still needs the item name and the
                // count after vars[129] has been set to -1.
                gs.itemQuantity = gs.gameData.vars[129];
                GameLogic.addItem(gs, 0, gs.selectedItem, gs.itemQuantity);
                gs.gameData.vars[128] = -1;
                gs.gameData.vars[129] = -1;
                // Each collected job gives the worker one point of experience through
                // addExperience. Units 7, 77 and 78 do the same on collection, and unit 80 does so
                // only when its job succeeds.
                GameLogic.addExperience(gs, 48, 1);
                // message is written after the first changeScene(96), and the scene is set again
                // after it. Scene 96 is therefore current, with the finished-item line in message,
                // when dispatch returns.
                gs.changeScene(96);
                gs.message = String.valueOf(GameData2.unitNames[48]) + "「" + GameData2.itemNames[gs.selectedItem] + "が" + gs.itemQuantity + "個\n出来たよ！\nはいどうぞ」";
                gs.changeScene(96);
                break;
            }
            else {
                // With no job running and none waiting, paging is reset to page 0 before the order
                // list of scene 540 opens, so the list starts on its first page.
                GameLogic.initPaging(gs, 0);
                gs.changeScene(540);
                break;
            }
        }
        case 68: {
            // Once every trophy of the exchange page (one per kingTitles row) is achieved, this talk
            // plays the credits instead of opening the page.
            int claimed = 0;
            // The loop stops at the first unclaimed row, so claimed counts the leading run of
            // non-zero trophies and equals kingTitles.length only when every row is claimed. With
            // rows 0 to 4 claimed and row 5 still 0, claimed is 5 and the trophy page opens
            // instead of the credits.
            while (claimed < GameData2.kingTitles.length && gs.gameData.trophies[claimed] != 0) {
                claimed++;
            }
            if (claimed == GameData2.kingTitles.length) {
                // playCreditsScene draws its first line without a scene change of its own.
                gs.changeScene(96);
                playCreditsScene(gs);
                // After the credits this case breaks without a scene change of its own.
                // playCreditsScene ends by setting scene 10 itself.
                break;
            }
            // The page opens on row 0 of page 0. This matches the layout that processServices case
            // 137 pages through: two pages of ten rows and a third page holding the rest of
            // kingTitles.
            gs.menuCursor = 0;
            gs.pageIndex = 0;
            ScreenRenderer.updateNameLabels(gs);
            gs.changeScene(137);
            // Slot 0 gets the back label. processServices case 137 leaves the page when
            // cancelPressed is set, and it tests this before any other key.
            gs.showMessage(0, "戻る");
            break;
        }
        case 13: {
            // The cell list starts on the first of the three cells. processServices case 150 reads
            // which cell is picked and quotes the early-release price for it.
            gs.menuCursor = 0;
            gs.changeScene(150);
            break;
        }
        case 25: {
            // The doctor offers a cure when the bodyguard in vars[20] or the spouse in vars[27]
            // has a non-zero stats[37], or unit 29 does while vars[28] is set. Each -1 test comes
            // before its array access, so an empty companion slot is never used as an index.
            // processServices case 570 clears the same three fields.
            if ((gs.gameData.vars[20] != -1 && gs.playerData[gs.gameData.vars[20]].stats[37] != 0) || (gs.gameData.vars[27] != -1 && gs.playerData[gs.gameData.vars[27]].stats[37] != 0) || (gs.gameData.vars[28] != -1 && gs.playerData[29].stats[37] != 0)) {
                // The cure prompt opens with the cursor on 1, which yesNo returns as no.
                // Confirming without moving the cursor therefore declines, and no gold is taken.
                gs.menuCursor = 1;
                gs.changeScene(570);
                break;
            }
            // With nobody sick the doctor only talks: buildTalkMessage writes the line and scene
            // 355 shows it.
            buildTalkMessage(gs);
            gs.changeScene(355);
            break;
        }
        case 7: {
            // vars[11] is this character's running timer and vars[8] its pending-job flag.
            // vars[10] and vars[9] are the item and count it pays out.
            if (gs.gameData.vars[11] > 0) {
                // Unlike unit 48, this case writes no message of its own. The running and finished
                // states go to their own scenes 38 and 39, and the order list goes to scene 33.
                gs.changeScene(38);
                break;
            }
            if (gs.gameData.vars[8] != -1) {
                // The payout is copied into selectedItem and itemQuantity before vars[8] and
                // vars[9] are reset, so it is still available after both job slots read -1.
                // vars[10] is left as it is.
                gs.selectedItem = gs.gameData.vars[10];
                gs.itemQuantity = gs.gameData.vars[9];
                GameLogic.addItem(gs, 0, gs.selectedItem, gs.itemQuantity);
                gs.gameData.vars[8] = -1;
                gs.gameData.vars[9] = -1;
                GameLogic.addExperience(gs, 7, 1);
                gs.changeScene(39);
                break;
            }
            // With no timer and no pending job, the order list of scene 33 opens on page 0.
            GameLogic.initPaging(gs, 0);
            gs.changeScene(33);
            break;
        }
        case 8: {
            // Unit 8 checks only its timer. Once vars[12] is 0 or below, scene 40 opens whether or
            // not a job was ever ordered, with the cursor on 1, the second option.
            if (gs.gameData.vars[12] > 0) {
                gs.message = String.valueOf(GameData2.unitNames[8]) + "「もうちょい待ってろ！\n俺の仕事は早さじゃなくて、\n質が売りだからな！\nそれが俺の大工としての誇りよ！」";
                gs.changeScene(96);
                break;
            }
            gs.menuCursor = 1;
            gs.changeScene(40);
            break;
        }
        case 52: {
            // This intro plays only while vars[70] is -1. Setting it to 0 afterwards means later
            // visits go straight to the menu.
            if (gs.gameData.vars[70] == -1) {
                gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「あら…あなた、ひょっとして\nぱふぱふをお望みなのかしら？」\n" + gs.gameData.playerName + "「ぱふぱふ？何だそりゃ。\nまさか…いけないお遊びかっ！？」";
                gs.changeScene(96);
                gs.drawFrame();
                // The scaled one-second sleep runs before the wait, so the first line stays drawn
                // at least that long before the wait for the player begins. The second line has no
                // such pause.
                GameUtil.sleepScaled(gs, 1000L);
                GameUtil.waitForSignal(gs);
                gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「ふふふ…そうよ。\n男なら一度は試してみるべきね。\nお兄さんにはサービスするわよん」\n" + gs.gameData.playerName + "「ど、どうしようかなー」";
                gs.drawFrame();
                GameUtil.waitForSignal(gs);
                // vars[70] is also the luck timer, which processServices case 138 sets to 24 after
                // 500 G is paid. Because this block leaves the slot at 0 or above, the intro does
                // not run again on later visits.
                gs.gameData.vars[70] = 0;
            }
            // The yes/no of scene 138 opens on 1, so confirming without moving the cursor declines
            // the 500 G offer.
            gs.menuCursor = 1;
            gs.changeScene(138);
            break;
        }
        case 54: {
            // This is a one-time introduction gated on vars[69] being 0. Setting it to 1 skips
            // it on later visits.
            if (gs.gameData.vars[69] == 0) {
                gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「貴様は異国の商人であるか。" + "\nならば、貴様に頼みがある」\n" + gs.gameData.playerName + "「商売のご相談ですか？\nなんなりとお申し付けを！」";
                gs.changeScene(96);
                gs.drawFrame();
                // Each of the first two lines is held for a scaled second before its wait. The
                // third line is waited on at once.
                GameUtil.sleepScaled(gs, 1000L);
                GameUtil.waitForSignal(gs);
                gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「余は珍しい物を集める趣味が\nあってな…貴様が諸国を旅していると、\nたまに硬貨を見つけるであろう」\n" + gs.gameData.playerName + "「ああ、あの黄色いやつね」";
                gs.drawFrame();
                GameUtil.sleepScaled(gs, 1000L);
                GameUtil.waitForSignal(gs);
                gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「あれを見つけたら、\n余に譲ってほしい。もちろん、\n褒美はくれてやる。では頼むぞ」\n" + gs.gameData.playerName + "「褒美のためとあらばっ！」";
                gs.drawFrame();
                GameUtil.waitForSignal(gs);
                // The flag is set only after the third line has been answered. The exchange list
                // then opens on every visit, whether the intro ran or not.
                gs.gameData.vars[69] = 1;
            }
            // The coin list of scene 133 starts on row 0. processServices case 133 moves over the
            // coinPrizes rows and trades item 274 for the chosen prize.
            gs.menuCursor = 0;
            gs.changeScene(133);
            break;
        }
        case 80: {
            // Unit 80 keeps its job in vars[139] (material, -1 for none), vars[140] (quantity),
            // vars[141] (chosen output for material 116) and vars[142] (timer). There is no
            // separate pending marker: a material with the timer at 0 or below means the result is
            // ready.
            if (gs.gameData.vars[142] > 0) {
                // As for unit 48, whole hours are the timer divided by 60 and rounded down, and 0
                // picks the nearly-done line. Both lines also quote the material and its quantity
                // from vars[139] and vars[140].
                gemSlot = gs.gameData.vars[142] / 60;
                if (gemSlot == 0) {
                    gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「" + GameData2.itemNames[gs.gameData.vars[139]] + gs.gameData.vars[140] + "個の\n調合は" + "あと少しで終わるわよ。\nそこでまっていたら？」";
                }
                else {
                    gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「" + GameData2.itemNames[gs.gameData.vars[139]] + gs.gameData.vars[140] + "個の\n調合はあと" + gemSlot + "時間位かかるわ。\nロリーと違って私は忙しいのよ」";
                }
                gs.changeScene(96);
                break;
            }
            // A value of -1 in vars[139] means no job was ever ordered, so the ordering menu
            // opens.
            if (gs.gameData.vars[139] == -1) {
                GameLogic.initPaging(gs, 0);
                // Scene 25 opens on page 0. It is the same order list that unit 6 opens when it
                // has no job.
                gs.changeScene(25);
                break;
            }
            // vars[139] holds the material that was handed in and vars[140] its quantity. The
            // result item and count are chosen here.
            switch (gs.gameData.vars[139]) {
            case 116: {
                gs.selectedItem = gs.gameData.vars[141];
                // For material 116, vars[141] picks the output. The yield per unit of material
                // is 4, 2 or 3, plus a random bonus. For example, a quantity of 2 with choice 0
                // gives 8 plus randomInt(6). Any other choice leaves itemQuantity at whatever value
                // it held before.
                switch (gs.selectedItem) {
                case 0: {
                    gs.itemQuantity = gs.gameData.vars[140] * 4 + gs.randomInt(6);
                    break;
                }
                case 1: {
                    gs.itemQuantity = gs.gameData.vars[140] * 2 + gs.randomInt(5);
                    break;
                }
                case 3: {
                    gs.itemQuantity = gs.gameData.vars[140] * 3 + gs.randomInt(6);
                    break;
                }
                }
                // This break leaves only the material switch. The slot reset and the payout or
                // failure message below still run.
                break;
            }
            default: {
                if (gs.gameData.vars[139] == 271) {
                    // Material 271 gives a random entry from stampCardItems, with the count equal
                    // to the quantity handed in.
                    gs.selectedItem = GameData2.stampCardItems[gs.randomInt(GameData2.stampCardItems.length)];
                    gs.itemQuantity = gs.gameData.vars[140];
                    // Again only the material switch is left, so the stamp card result reaches the
                    // shared payout code below.
                    break;
                }
                // A recipes row is read as output item, yield per unit of material and a bonus
                // term, and -1 as output means the material has no recipe. For a row of 50, 2 and
                // 1 with 4 units handed in, the item is 50 and itemQuantity is 8 plus
                // randomInt(4).
                if (GameData2.recipes[gs.gameData.vars[139]][0] != -1) {
                    gs.selectedItem = GameData2.recipes[gs.gameData.vars[139]][0];
                    gs.itemQuantity = gs.gameData.vars[140] * GameData2.recipes[gs.gameData.vars[139]][1] + gs.randomInt(GameData2.recipes[gs.gameData.vars[139]][2] + 3);
                    break;
                }
                // -1 marks the failed result for the test below. itemQuantity is not set on this
                // path, and the failure branch does not read it.
                gs.selectedItem = -1;
                break;
            }
            }
            // The job slots are cleared before the outcome is reported, so a failure also uses up
            // the material. vars[141] is left as it is.
            gs.gameData.vars[139] = -1;
            gs.gameData.vars[140] = -1;
            // A failure gives neither item nor experience, because addItem and addExperience run
            // only on the success branch.
            if (gs.selectedItem == -1) {
                gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「どうやら錬金は\n失敗に終わったわ。だから無理って\n言ったのよー」";
            }
            else {
                GameLogic.addItem(gs, 0, gs.selectedItem, gs.itemQuantity);
                GameLogic.addExperience(gs, 80, 1);
                gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「" + GameData2.itemNames[gs.selectedItem] + "が" + gs.itemQuantity + "個\n出来たわよ。はい！\n感謝してちょうだいね」";
            }
            gs.changeScene(96);
            break;
        }
        case 19: {
            // A vars[148] of -1 keeps the bond prices hidden. Any other value opens the view of
            // scene 180 with a back label in slot 0, which processServices case 180 closes on
            // confirm, on back or when checkPendingMessage returns true.
            if (gs.gameData.vars[148] == -1) {
                gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「君のことは良く知らない\nからね。まだ国債の相場を教える\nわけにはいかないよ」";
                gs.changeScene(96);
                break;
            }
            gs.changeScene(180);
            gs.showMessage(0, "戻る");
            break;
        }
        case 77: {
            // Unit 77 mirrors unit 48 with its own slots: vars[135] is the timer, vars[134] the
            // item, vars[133] the count and vars[132] the pending marker. Its order list is scene
            // 550.
            if (gs.gameData.vars[135] > 0) {
                // Whole hours left, rounded down: 200 gives 3, and anything from 1 to 59 gives 0
                // and the nearly-done line.
                gemSlot = gs.gameData.vars[135] / 60;
                if (gemSlot == 0) {
                    gs.message = String.valueOf(GameData2.unitNames[77]) + "「" + GameData2.itemNames[gs.gameData.vars[134]] + "の鍛冶は\n" + "もうすぐ出来るぜぇ。\nそこで待ってるんだぜぇ」";
                }
                else {
                    gs.message = String.valueOf(GameData2.unitNames[77]) + "「" + GameData2.itemNames[gs.gameData.vars[134]] + "の鍛冶は\nあと" + gemSlot + "時間位かかるぜぇ。\nもうしばらく待つぜぇ」";
                }
                gs.changeScene(96);
                break;
            }
            if (gs.gameData.vars[132] != -1) {
                gs.selectedItem = gs.gameData.vars[134];
                gs.itemQuantity = gs.gameData.vars[133];
                GameLogic.addItem(gs, 0, gs.selectedItem, gs.itemQuantity);
                gs.gameData.vars[132] = -1;
                gs.gameData.vars[133] = -1;
                GameLogic.addExperience(gs, 77, 1);
                gs.changeScene(96);
                gs.message = String.valueOf(GameData2.unitNames[77]) + "「" + GameData2.itemNames[gs.selectedItem] + "が" + gs.itemQuantity + "個\n出来たぜぇ。\n" + "受け取るといいぜぇ」";
                gs.changeScene(96);
                break;
            }
            else {
                GameLogic.initPaging(gs, 0);
                gs.changeScene(550);
                break;
            }
        }
        case 78: {
            // Unit 78 keeps its order in vars[124] (material, -1 for none), vars[125] (count),
            // vars[126] (medicine) and vars[127] (timer), as processServices case 341 writes them.
            // The timer is checked first, then the material.
            if (gs.gameData.vars[127] > 0) {
                gemSlot = gs.gameData.vars[127] / 60;
                if (gemSlot == 0) {
                    gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「" + GameData2.itemNames[gs.gameData.vars[124]] + gs.gameData.vars[125] + "個の\n調合は" + "あと少しで終わるゥ！\n待っててくれッ！」";
                }
                else {
                    gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「" + GameData2.itemNames[gs.gameData.vars[124]] + gs.gameData.vars[125] + "個の\n調合はあと" + gemSlot + "時間位かかるぞッ！」";
                }
                gs.changeScene(96);
                break;
            }
            // No material means no order. After the pharmacist's pitch is drawn and answered, the
            // medicine list of scene 340 opens on its first row.
            if (gs.gameData.vars[124] == -1) {
                gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「我がルクレアの医学薬学は\n世界一ィィィ！できんことはないィィ！\n…というわけで、素材をくれれば薬を\n作ってやるが、どうする？」\n";
                gs.changeScene(96);
                gs.drawFrame();
                GameUtil.waitForSignal(gs);
                gs.menuCursor = 0;
                gs.changeScene(340);
                break;
            }
            // Division by 1 leaves the count unchanged, so one unit of material yields one
            // medicine. These are the same equal counts that processServices case 340 quotes
            // before the order.
            gs.itemQuantity = gs.gameData.vars[125] / 1;
            gs.selectedItem = gs.gameData.vars[126];
            GameLogic.addItem(gs, 0, gs.selectedItem, gs.itemQuantity);
            GameLogic.addExperience(gs, 78, 1);
            // All three order slots go back to -1 after the payout, so the next talk finds no
            // material and shows the pitch and the list again.
            gs.gameData.vars[124] = -1;
            gs.gameData.vars[125] = -1;
            gs.gameData.vars[126] = -1;
            gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「" + GameData2.itemNames[gs.selectedItem] + "が" + gs.itemQuantity + "個\n出来たぞッ！受け取れッ！\n" + "また頼むぞッ！」";
            gs.changeScene(96);
            break;
        }
        case 24: {
            // pig is the count of item 254 at index 0. Zero or less stops the audience with a line
            // naming the item. Otherwise the king's welcome is answered before scene 160 opens,
            // and each piece of advice accepted there takes one item through adviseKing.
            pig = GameLogic.getItemCount(gs, 0, 254);
            if (pig <= 0) {
                gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「なんじゃお前？余に\n直訴する事でもあるのか？ならば、\n手土産のひとつも持ってまいれ」\n" + GameData2.itemNames[254] + "が必要です。";
                gs.changeScene(96);
                break;
            }
            gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「おお、" + GameData2.itemNames[254] + "！\n余はこれに目が無いんじゃー。\nよし、話を聞いてしんぜよう」\n" + "献策すると" + GameData2.itemNames[254] + "が1つ減ります。";
            gs.changeScene(96);
            gs.drawFrame();
            GameUtil.waitForSignal(gs);
            gs.menuCursor = 0;
            gs.changeScene(160);
            break;
        }
        case 1: {
            // The quote for the current vars[19] is built before the index moves on, so each talk
            // shows the next tip. With five tips, talks show 0, 1, 2, 3 and 4, and the increment
            // after tip 4 reaches 5 and wraps to 0.
            buildQuote(gs);
            // cycle through the tips
            if (++gs.gameData.vars[19] >= GameData2.tips.length) {
                gs.gameData.vars[19] = 0;
            }
            // Picture slot 0 is reloaded with the image that getItemImage returns for unit 1's
            // sprite entry before the quote scene opens.
            GameUtil.reloadImage(gs, GameLogic.getItemImage(gs, GameData2.unitSprites[1], gs.selectedChar), 0);
            gs.changeScene(96);
            break;
        }
        case 6: {
            // Unit 6 uses vars[7] as its timer and vars[4] as its pending marker. A running timer
            // goes to scene 30, a pending job to rollCraftResult, and neither case to the order
            // list of scene 25.
            if (gs.gameData.vars[7] > 0) {
                gs.changeScene(30);
                break;
            }
            if (gs.gameData.vars[4] != -1) {
                // rollCraftResult takes over the finished job, and this case changes no scene
                // itself.
                TownActions.rollCraftResult(gs);
                break;
            }
            GameLogic.initPaging(gs, 0);
            gs.changeScene(25);
            break;
        }
        case 29: {
            // vars[30] is a one-shot flag. It is cleared before the line is shown, so this
            // message appears only once until something sets the flag again.
            if (gs.gameData.vars[30] != 0) {
                gs.gameData.vars[30] = 0;
                gs.message = String.valueOf(gs.gameData.childName) + "「ねえ。なんで\nママはいなくなったの？\nママに会いたいよ、パパ…」";
                // A messageDelay of 1000 is set only on this path; the ordinary talk below does
                // not set it.
                gs.messageDelay = 1000;
                gs.changeScene(96);
                break;
            }
            // When the flag is clear, picture slot 0 is reloaded with this unit's own sprite
            // before the ordinary line is built.
            GameUtil.reloadImage(gs, GameLogic.getItemImage(gs, GameData2.unitSprites[gs.selectedChar], gs.selectedChar), 0);
            buildTalkMessage(gs);
            gs.changeScene(355);
            break;
        }
        default: {
            // stats[22] is offset by 3 when used to index areaKinds, so a value of 5 checks
            // areaKinds[2]. Values of 2 or below skip the check entirely, which prevents a
            // negative index.
            if (gs.playerData[gs.selectedChar].stats[22] > 2 && gs.gameData.areaKinds[gs.playerData[gs.selectedChar].stats[22] - 3] == 4) {
                // In the vars[40] timer, a value above 0 means the job is running, 0 means it is
                // ready, and -1 means it is idle. Only the ready state (0) pays out.
                if (gs.gameData.vars[40] > 0) {
                    // The hour count is printed only from 60 up: 150 shows 2 hours, while 1 to 59
                    // use the nearly-done line, so "0 hours" is never printed.
                    if (gs.gameData.vars[40] >= 60) {
                        gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「この水から邪気を祓うのには\nあと" + gs.gameData.vars[40] / 60 + "時間必要です。\nどうかお待ちください」";
                    }
                    else {
                        gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「もう少しでこの水から\n" + "邪気を祓うことができます。\nどうかお待ちください」";
                    }
                    gs.changeScene(96);
                    break;
                }
                if (gs.gameData.vars[40] == 0) {
                    // The payout is twice the amount stored in vars[39]. For example, 3 gives 6
                    // of item 169. The same doubled figure is used in the message and in addItem.
                    gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「神のお力により、この水は\n聖水として生まれ変わりました。\n" + "全ては神の御心のままに。アーメン」\n聖水を" + gs.gameData.vars[39] * 2 + "個手に入れた。";
                    // addItem receives the same doubled amount that the message printed, and the
                    // holy water goes to index 0.
                    GameLogic.addItem(gs, 0, 169, gs.gameData.vars[39] * 2);
                    GameLogic.addExperience(gs, gs.selectedChar, 1);
                    // -1 returns the church to idle, so the next talk skips both timer branches
                    // and checks item 144 for a new order.
                    gs.gameData.vars[40] = -1;
                    gs.changeScene(96);
                    break;
                }
                // When itemCounts[144] is positive, the order menu opens; otherwise the normal talk
                // runs.
                if (gs.gameData.itemCounts[144] > 0) {
                    gs.menuCursor = 0;
                    // Scene 335 is the yes/no in processServices that takes every unit of item 144
                    // at 5 G each, stores the count in vars[39] and starts this timer.
                    gs.changeScene(335);
                    break;
                }
                buildTalkMessage(gs);
                gs.changeScene(355);
                break;
            }
            else if (gs.selectedChar == 71) {
                // This uses the same timer convention as vars[40]. Here vars[144] is the timer
                // and vars[143] the number of item 127 paid out. itemCounts[124] gates the order
                // menu.
                if (gs.gameData.vars[144] > 0) {
                    // As for the church, hours are printed only from 60 up, and shorter times use
                    // the nearly-done line. A timer of 200 shows 3.
                    if (gs.gameData.vars[144] >= 60) {
                        gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「はがねの板を鍛えるには\nあと" + gs.gameData.vars[144] / 60 + "時間必要だよ！\nもうちょっと待っておくれよ！」";
                    }
                    else {
                        gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「もう少しではがねの板を\n" + "鍛えられるよっ！\nそこで待ってたらどうだい！」";
                    }
                    gs.changeScene(96);
                    break;
                }
                if (gs.gameData.vars[144] == 0) {
                    gs.message = String.valueOf(GameData2.unitNames[gs.selectedChar]) + "「はがねの板ができたよ！\nたたら製鉄のはがねは最高だよ。\nいい武器防具にしておくれ！」\nはがねの板を" + gs.gameData.vars[143] + "個手に入れた。";
                    GameLogic.addItem(gs, 0, 127, gs.gameData.vars[143]);
                    GameLogic.addExperience(gs, gs.selectedChar, 1);
                    // -1 makes the steelworks idle again, so item 124 then decides between the
                    // order prompt of scene 336 and the ordinary talk.
                    gs.gameData.vars[144] = -1;
                    gs.changeScene(96);
                    break;
                }
                if (gs.gameData.itemCounts[124] > 0) {
                    gs.menuCursor = 0;
                    // Scene 336 opens on yes. The order there takes every unit of item 124 for a
                    // flat 400 G.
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

    /**
     * Input of the service scenes that the talk menu, the request menu, dispatch and the story
     * open (the style of TownActions: back returns to scene 10, the horizontal yes/no has "yes" on
     * the left at cursor 0, and every branch ends with pendingInput = 0). Message scene 85 returns
     * through the generic message handler.
     */
    public static void processServices(GameView gv) {
        // answer holds yesNo's result: 0 for yes, 1 for no, and -1 when the key only moved the
        // cursor or was rejected. A -1 leaves the scene unchanged.
        int answer;
        // Each case handles keys for the scene whose number vars[0] holds. Numbers without a case
        // reach default, which leaves pendingInput as it is.
        switch (gv.gameData.vars[0]) {
        case 84:
            // Hiring selectedChar as the bodyguard for 10 days at selectedIndex G a day, which
            // advanceTime pays at day end.
            if (!GameLogic.checkPendingMessage(gv)) {
                answer = yesNo(gv);
                if (answer == 1) {
                    gv.changeScene(10);
                } else if (answer == 0) {
                    // totals[8] counts contracts. It rises here, for the free contract of case 392
                    // and for each renewal in case 416.
                    PartyHelper.hireEscort(gv);
                    gv.gameData.totals[8]++;
                    gv.message = GameLogic.getUnitName(gv, gv.selectedChar) + "と用心棒の契約をしました。";
                    gv.changeScene(85);
                }
                gv.pendingInput = 0;
            }
            break;
        case 86:
            // The bodyguard's answer to "please quit" is on screen; it leaves on any key that
            // closes the box.
            if (GameLogic.checkPendingMessage(gv) || gv.pendingInput == 5) {
                dismissBodyguard(gv);
                gv.changeScene(10);
            } else {
                // Other keys are only marked rejected, and the bodyguard stays until the box is
                // closed.
                gv.inputRejected = true;
            }
            gv.pendingInput = 0;
            break;
        case 392:
            // Story step 1: unit 51 offers a free trial contract. Yes takes it on at 0 G a day
            // and moves the story on; no sends it home, and the offer comes again later.
            if (!GameLogic.checkPendingMessage(gv)) {
                answer = yesNo(gv);
                if (answer == 1) {
                    // On no, setGoHome sends unit 51 home and the story state is not advanced, so
                    // the offer can come again.
                    GameLogic.setGoHome(gv, gv.selectedChar);
                    gv.changeScene(10);
                } else if (answer == 0) {
                    // The rate is forced to 0 before hireEscort runs, which makes this contract
                    // free.
                    gv.selectedIndex = 0;
                    PartyHelper.hireEscort(gv);
                    gv.gameData.totals[8]++;
                    // The story moves on only when the contract is taken.
                    StoryEvents.advanceEventState(gv);
                    gv.changeScene(10);
                }
                gv.pendingInput = 0;
            }
            break;
        case 416:
            // The contract of the bodyguard (selectedChar) has run out: renew it for 10 more days
            // at the new rate in selectedIndex, or let the bodyguard go. Back counts as no, so
            // the expired contract does not ask again at once.
            if (GameLogic.checkPendingMessage(gv)) {
                // A true checkPendingMessage dismisses the bodyguard as a no would, but it neither
                // changes the scene nor clears pendingInput.
                dismissBodyguard(gv);
                break;
            }
            answer = yesNo(gv);
            if (answer == 1) {
                dismissBodyguard(gv);
                gv.changeScene(10);
            } else if (answer == 0) {
                // Renewal writes vars[61] (days left, 10) and vars[62] (the daily rate from
                // selectedIndex). These are the two slots that dismissBodyguard resets to 0.
                gv.gameData.vars[61] = 10;
                gv.gameData.vars[62] = gv.selectedIndex;
                gv.gameData.totals[8]++;
                gv.changeScene(10);
            }
            gv.pendingInput = 0;
            break;
        case 131:
            // Divorce: the spouse (selectedChar) asks payAmount G of alimony.
            if (!GameLogic.checkPendingMessage(gv)) {
                answer = yesNo(gv);
                if (answer == 1) {
                    gv.changeScene(10);
                } else if (answer == 0 && payUnit(gv, gv.selectedChar, gv.payAmount)) {
                    gv.changeScene(132);
                }
                gv.pendingInput = 0;
            }
            break;
        case 132:
            // The alimony is paid, so closing the farewell in any way ends the marriage.
            if (GameLogic.checkPendingMessage(gv) || gv.pendingInput == 5) {
                // ex is saved first because vars[27] is cleared on the next line but is still
                // needed for the counters, the bodyguard test and resetUnit.
                int ex = gv.gameData.vars[27];
                gv.gameData.vars[27] = -1;
                // stats[23] counts the divorces: the hero's is shown in the results, and a unit's
                // above 0 marks the ex that the dragon's wish "remarry" brings back.
                gv.playerData[0].stats[23]++;
                gv.playerData[ex].stats[23]++;
                // A spouse who is also the bodyguard loses that contract too, through
                // dismissBodyguard.
                if (gv.gameData.vars[20] == ex) {
                    dismissBodyguard(gv);
                }
                // Without a child, vars[29] becomes -1. That keeps it below 7, so the child
                // question of dispatch cannot start again.
                if (gv.gameData.vars[28] != -1 || gv.gameData.vars[29] >= 10000) {
                    // The child asks once why mama left (dispatch case 29).
                    gv.gameData.vars[30] = 1;
                } else {
                    // No child is coming any more.
                    gv.gameData.vars[29] = -1;
                }
                // resetUnit runs last, after every slot that named the ex has been cleared.
                UnitBehavior.resetUnit(gv, ex);
                gv.changeScene(10);
            } else {
                gv.inputRejected = true;
            }
            gv.pendingInput = 0;
            break;
        case 358:
            // Boy (0, attack) or girl (1, healing): vars[41] picks the child's kind and default
            // name, and the name dialog names it in scene 3 (part 2). At 10000 the day count
            // marks a named child, who stands five days later.
            if (!GameLogic.checkPendingMessage(gv)) {
                if (gv.pendingInput == 4 || gv.pendingInput == 3) {
                    // Left (4) and right (3) both flip the cursor between 0 and 1.
                    gv.menuCursor = 1 - gv.menuCursor;
                } else if (gv.pendingInput == 5) {
                    // The confirmed cursor becomes vars[41], and vars[29] jumps to 10000. That
                    // ends the day-7 question in dispatch and marks the child as named.
                    gv.gameData.vars[41] = gv.menuCursor;
                    gv.gameData.vars[29] = 10000;
                    gv.continueFlag = true;
                    // continueFlag is set and nameEntered is cleared before scene 3 opens and the
                    // name dialog is shown.
                    gv.nameEntered = false;
                    gv.changeScene(3);
                    gv.activity.showNameDialog();
                } else {
                    gv.inputRejected = true;
                }
                gv.pendingInput = 0;
            }
            break;
        case 133:
            // Small coins (item 274) for one of the coinPrizes rows {item, coins}.
            if (!GameLogic.checkPendingMessage(gv)) {
                // stepCursor handles up and down over the coinPrizes rows and returns true for
                // them, so the confirm test below runs only for other keys.
                if (!stepCursor(gv, GameData2.coinPrizes.length)) {
                    if (gv.pendingInput == 5) {
                        int[] row = GameData2.coinPrizes[gv.menuCursor];
                        // A row's second entry is its price in item 274. A row priced 3 needs at
                        // least 3 coins; with exactly 3 the coins fall to 0 and the prize is still
                        // given.
                        if (gv.gameData.itemCounts[274] < row[1]) {
                            gv.message = GameData2.itemNames[274] + "が足りません。";
                            gv.changeScene(90);
                        } else {
                            // The coins are removed before the prize is added. Both go through
                            // addItem at index 0, with the price passed as a negative count.
                            GameLogic.addItem(gv, 0, 274, -row[1]);
                            GameLogic.addItem(gv, 0, row[0], 1);
                            gv.message = GameData2.unitNames[gv.selectedChar] + "「うむ、確かに受け取った。\n褒美に" + GameData2.itemNames[row[0]] + "をやろう」\n" + GameData2.itemNames[row[0]] + "を1個手に入れた。";
                            gv.changeScene(96);
                        }
                    } else {
                        gv.inputRejected = true;
                    }
                }
                gv.pendingInput = 0;
            }
            break;
        case 137:
            // Trophy page: three pages of ten rows (left/right), a reached and unclaimed row
            // gives its trophy. Button 106 ("戻る") leaves like back.
            if (gv.cancelPressed) {
                gv.cancelPressed = false;
                gv.changeScene(10);
                gv.pendingInput = 0;
                break;
            }
            if (!GameLogic.checkPendingMessage(gv)) {
                // Pages 0 and 1 hold ten rows each, and page 2 holds the rest. With 28 kingTitles,
                // page 2 has 8 rows.
                int rows = gv.pageIndex == 2 ? GameData2.kingTitles.length - 20 : 10;
                if (!stepCursor(gv, rows)) {
                    if (gv.pendingInput == 4 || gv.pendingInput == 3) {
                        // Right (3) adds 1 and left (4) adds 2, which modulo 3 is one page back.
                        // Left from page 0 gives page 2, and right from page 2 gives page 0.
                        gv.pageIndex = (gv.pageIndex + (gv.pendingInput == 3 ? 1 : 2)) % 3;
                        rows = gv.pageIndex == 2 ? GameData2.kingTitles.length - 20 : 10;
                        // The cursor is clamped when the new page is shorter: row 9 moving onto an
                        // 8-row page 2 becomes row 7.
                        if (gv.menuCursor >= rows) {
                            gv.menuCursor = rows - 1;
                        }
                    } else if (gv.pendingInput == 5) {
                        // Row numbers run across pages, so page 1, cursor 4 is row 14. The same
                        // index is used for trophies, trophyTargets and trophyValue.
                        int row = gv.pageIndex * 10 + gv.menuCursor;
                        if (gv.gameData.trophies[row] != 0) {
                            gv.message = "そのトロフィーは交換済みです。";
                            gv.changeScene(90);
                        } else if (trophyValue(gv, row) < GameData2.trophyTargets[row]) {
                            gv.message = "まだ目標値に達していません。";
                            gv.changeScene(90);
                        } else {
                            // A non-zero entry is what dispatch case 68 counts. When every row is
                            // non-zero, the next talk with that unit plays the credits.
                            gv.gameData.trophies[row] = 1;
                            GameLogic.addItem(gv, 0, 160, 1);
                            gv.message = GameData2.unitNames[gv.selectedChar] + "「条件達成だ！\nトロフィーをくれてやる！」\n" + GameData2.itemNames[160] + "を手に入れた。";
                            gv.changeScene(96);
                        }
                    } else {
                        gv.inputRejected = true;
                    }
                }
                gv.pendingInput = 0;
            }
            break;
        case 138:
            // Puff-puff for 500 G: luck is up (vars[70], hours) for a day.
            if (!GameLogic.checkPendingMessage(gv)) {
                answer = yesNo(gv);
                if (answer == 1) {
                    gv.changeScene(10);
                } else if (answer == 0 && payUnit(gv, gv.selectedChar, 500)) {
                    // 24 starts the luck timer. The same slot is the one-time intro flag of
                    // dispatch case 52, and this value keeps that intro switched off.
                    gv.gameData.vars[70] = 24;
                    gv.message = GameData2.unitNames[gv.selectedChar] + "「ぱふぱふ…ぱふぱふ…」\n" + gv.gameData.playerName + "「こ、これは…！\n何だか運が向いてきた気がする！」\nしばらくの間、運勢がアップします。";
                    gv.changeScene(96);
                }
                gv.pendingInput = 0;
            }
            break;
        case 150:
            // The three cells hold vars[49..51] (-1 empty), released in vars[55..57] days.
            if (!GameLogic.checkPendingMessage(gv)) {
                if (!stepCursor(gv, 3)) {
                    if (gv.pendingInput == 5) {
                        // vars[49 + cell] holds the prisoner (-1 for an empty cell), and vars[55 +
                        // cell] holds the days left, so the cursor indexes both blocks.
                        if (gv.gameData.vars[49 + gv.menuCursor] == -1) {
                            gv.message = GameData2.unitNames[13] + "「その牢屋には誰もいないぞ！」";
                            gv.changeScene(96);
                        } else {
                            gv.prisonIndex = gv.menuCursor;
                            // The price of an early release: 100 G for each day still to serve.
                            gv.costAmount = Math.max(1, gv.gameData.vars[55 + gv.prisonIndex]) * 100;
                            // The yes/no of scene 151 opens on yes, and prisonIndex carries the
                            // cell there.
                            gv.menuCursor = 0;
                            gv.changeScene(151);
                        }
                    } else {
                        gv.inputRejected = true;
                    }
                }
                gv.pendingInput = 0;
            }
            break;
        case 151:
            if (!GameLogic.checkPendingMessage(gv)) {
                answer = yesNo(gv);
                if (answer == 1) {
                    gv.changeScene(10);
                } else if (answer == 0 && payUnit(gv, 13, gv.costAmount)) {
                    // prisoner is read before the cell is cleared, because adjustMorale and
                    // resetUnit need the unit after vars[49 + cell] has been set to -1.
                    int prisoner = gv.gameData.vars[49 + gv.prisonIndex];
                    // The prisoner walks out, thanks the hero and hands over its item (if any);
                    // the cell is then cleared as on a release at day end.
                    UnitBehavior.runGiftSequence(gv, gv.prisonIndex);
                    GameLogic.adjustMorale(gv, prisoner, 2);
                    // All three slots of this cell, at 49, 52 and 55 plus the cell index, go back
                    // to -1.
                    gv.gameData.vars[49 + gv.prisonIndex] = -1;
                    gv.gameData.vars[52 + gv.prisonIndex] = -1;
                    gv.gameData.vars[55 + gv.prisonIndex] = -1;
                    UnitBehavior.resetUnit(gv, prisoner);
                }
                gv.pendingInput = 0;
            }
            break;
        case 160:
            // Advising the king (24): each accepted plan uses up one item 254.
            if (!GameLogic.checkPendingMessage(gv)) {
                // There are four rows: 0 plans or cancels an attack, 1 makes a truce, 2 declares
                // independence, and 3 (through default) sets the tax rate.
                if (!stepCursor(gv, 4)) {
                    if (gv.pendingInput == 5) {
                        switch (gv.menuCursor) {
                        case 0:
                            // A planned attack in vars[65] is cancelled here at the cost of one
                            // item 254. When no attack is planned, scene 161 asks for the target.
                            if (gv.gameData.vars[65] != -1) {
                                gv.gameData.vars[65] = -1;
                                adviseKing(gv, "「うむ、攻撃の方針は\n取りやめるとしよう」");
                            } else {
                                gv.changeScene(161);
                            }
                            break;
                        case 1:
                            gv.changeScene(162);
                            break;
                        case 2:
                            // factionLeader[0] is the country that rules Paroderah (0 = free).
                            if (gv.gameData.factionLeader[0] == 0) {
                                gv.message = GameData2.unitNames[24] + "「我が国はすでに\n独立しておるぞ」";
                                gv.changeScene(96);
                            } else {
                                String ruler = GameData2.countryNames[gv.gameData.factionLeader[0]];
                                gv.gameData.factionLeader[0] = 0;
                                // Area 0 marches only with a due date (as after a load).
                                if (gv.gameData.nextEventDate[0] == -1) {
                                    // The date packs vars[2] + 1 into the ten-thousands,
                                    // randomInt(24) into the hundreds and randomInt(60) into the
                                    // units. With vars[2] at 5 and rolls of 13 and 7, the value is
                                    // 61307. A date already set is kept.
                                    gv.gameData.nextEventDate[0] = ((gv.gameData.vars[2] + 1) * 10000) + gv.randomInt(24) * 100 + gv.randomInt(60);
                                }
                                adviseKing(gv, "「よし、" + ruler + "の\n支配から独立するぞ！」");
                            }
                            break;
                        default:
                            // The tax editor starts from the current rate in vars[77]. Scene 163
                            // changes selectedIndex and writes it back only on confirm.
                            gv.selectedIndex = gv.gameData.vars[77];
                            gv.changeScene(163);
                            break;
                        }
                        // The cursor is reset after any confirm, so the next list opens on its
                        // first row.
                        gv.menuCursor = 0;
                    } else {
                        gv.inputRejected = true;
                    }
                }
                gv.pendingInput = 0;
            }
            break;
        case 161:
        case 162:
            // Countries 1-5: 161 makes area 0 march on the country (vars[65]), 162 makes a
            // 10-day truce with it (vars[118], vars[119]), which also ends an attack on it.
            if (!GameLogic.checkPendingMessage(gv)) {
                if (!stepCursor(gv, 5)) {
                    if (gv.pendingInput == 5) {
                        // countryNames[0] is skipped, so cursor 0 picks country 1 and cursor 4
                        // picks country 5.
                        int country = gv.menuCursor + 1;
                        if (gv.gameData.vars[0] == 161) {
                            gv.gameData.vars[65] = country;
                            adviseKing(gv, "「うむ、" + GameData2.countryNames[country] + "を\n攻めるとしよう！」");
                        } else {
                            gv.gameData.vars[118] = country;
                            gv.gameData.vars[119] = 10;
                            // A truce with the country the planned attack targets also cancels
                            // that attack.
                            if (gv.gameData.vars[65] == country) {
                                gv.gameData.vars[65] = -1;
                            }
                            adviseKing(gv, "「うむ、" + GameData2.countryNames[country] + "と\n10日間休戦するとしよう」");
                        }
                    } else {
                        gv.inputRejected = true;
                    }
                }
                gv.pendingInput = 0;
            }
            break;
        case 163:
            // The tax rate (vars[77], percent): up = 0, down = 100, left/right step 1 and wrap.
            if (!GameLogic.checkPendingMessage(gv)) {
                // Up jumps to 0 and down to 100, while left and right wrap: left from 0 gives 100
                // and right from 100 gives 0.
                if (gv.pendingInput == 1) {
                    gv.selectedIndex = 0;
                } else if (gv.pendingInput == 2) {
                    gv.selectedIndex = 100;
                } else if (gv.pendingInput == 4) {
                    if (--gv.selectedIndex < 0) {
                        gv.selectedIndex = 100;
                    }
                } else if (gv.pendingInput == 3) {
                    if (++gv.selectedIndex > 100) {
                        gv.selectedIndex = 0;
                    }
                } else if (gv.pendingInput == 5) {
                    // Only confirm writes the rate back and costs one item 254 through adviseKing.
                    // Until then, vars[77] keeps the old rate.
                    gv.gameData.vars[77] = gv.selectedIndex;
                    adviseKing(gv, "「うむ、税率を" + gv.selectedIndex + "%に\nするとしよう」");
                } else {
                    gv.inputRejected = true;
                }
                gv.pendingInput = 0;
            }
            break;
        case 170:
            // The four ninja missions; the target is chosen in 171.
            if (!GameLogic.checkPendingMessage(gv)) {
                if (!stepCursor(gv, 4)) {
                    if (gv.pendingInput == 5) {
                        // The mission row becomes selectedIndex, and the cursor resets for the
                        // target list.
                        gv.selectedIndex = gv.menuCursor;
                        gv.menuCursor = 0;
                        gv.changeScene(171);
                    } else {
                        gv.inputRejected = true;
                    }
                }
                gv.pendingInput = 0;
            }
            break;
        case 171:
            // A country 1-5, or for mission 3 a dungeon. advanceTime resolves the mission when
            // the 8-hour timer vars[168] runs out: vars[166] is the mission and vars[167] the row
            // (the country is vars[167] + 1). Unit 38 is away meanwhile.
            if (!GameLogic.checkPendingMessage(gv)) {
                // Mission 3 lists dungeonNames, and the others list countryNames without entry 0.
                // Six country names therefore give five rows.
                int rows = gv.selectedIndex == 3 ? GameData2.dungeonNames.length : GameData2.countryNames.length - 1;
                if (!stepCursor(gv, rows)) {
                    if (gv.pendingInput == 5) {
                        // The fee is getBonusValue, paid to unit 38. When gold is short, payUnit
                        // shows scene 90 and no mission slot is written.
                        if (payUnit(gv, 38, GameLogic.getBonusValue(gv))) {
                            gv.gameData.vars[166] = gv.selectedIndex;
                            gv.gameData.vars[167] = gv.menuCursor;
                            // 480 minutes are the 8 hours of the mission, and ledger[9] counts the
                            // missions sent.
                            gv.gameData.vars[168] = 480;
                            gv.gameData.ledger[9]++;
                            gv.message = GameData2.unitNames[38] + "「承知したでござる！\n8時間後をお楽しみに\nでござる、ニンニン」";
                            gv.changeScene(96);
                        }
                    } else {
                        gv.inputRejected = true;
                    }
                }
                gv.pendingInput = 0;
            }
            break;
        case 180:
            // Bond prices: a view only. Any key that closes it, or button 106 ("戻る"), returns.
            if (GameLogic.checkPendingMessage(gv) || gv.pendingInput == 5 || gv.cancelPressed) {
                gv.cancelPressed = false;
                gv.changeScene(10);
            } else {
                gv.inputRejected = true;
            }
            gv.pendingInput = 0;
            break;
        case 335:
            // The church purifies all the cooling water (144) at 5 G each; dispatch pays out
            // twice as much holy water once the timer vars[40] reaches 0.
            if (!GameLogic.checkPendingMessage(gv)) {
                answer = yesNo(gv);
                if (answer == 1) {
                    gv.changeScene(10);
                } else if (answer == 0) {
                    // dispatch opens this scene only when itemCounts[144] is positive. For
                    // example, 7 units cost 35 G, and dispatch later pays out 14 holy water.
                    int n = gv.gameData.itemCounts[144];
                    if (payUnit(gv, gv.selectedChar, n * 5)) {
                        GameLogic.addItem(gv, 0, 144, -n);
                        gv.gameData.vars[39] = n;
                        // The timer starts at 360 plus randomInt(60), so it reads at least six
                        // hours in the dispatch message.
                        gv.gameData.vars[40] = gv.randomInt(60) + 360;
                        gv.message = GameData2.unitNames[gv.selectedChar] + "「確かにお預かりしました。\n清めが終わるまで、\nしばらくお待ちください」";
                        gv.changeScene(96);
                    }
                }
                gv.pendingInput = 0;
            }
            break;
        case 336:
            // The steelworks (71) turns all the iron sand (124) into as many steel plates for
            // 400 G; dispatch pays out vars[143] of item 127 once vars[144] reaches 0.
            if (!GameLogic.checkPendingMessage(gv)) {
                answer = yesNo(gv);
                if (answer == 1) {
                    gv.changeScene(10);
                } else if (answer == 0 && payUnit(gv, gv.selectedChar, 400)) {
                    // The count is stored before the sand is removed, because vars[143] is both
                    // the amount removed and the amount of item 127 paid out later.
                    gv.gameData.vars[143] = gv.gameData.itemCounts[124];
                    GameLogic.addItem(gv, 0, 124, -gv.gameData.vars[143]);
                    gv.gameData.vars[144] = gv.randomInt(60) + 360;
                    gv.message = GameData2.unitNames[gv.selectedChar] + "「まかせておくれ！\nしばらくしたら\nまた来ておくれよ！」";
                    gv.changeScene(96);
                }
                gv.pendingInput = 0;
            }
            break;
        case 340:
            // The pharmacist (78) makes medicine 239-241 from all of its material, at a tenth of
            // the list price each; 341 asks to confirm the order.
            if (!GameLogic.checkPendingMessage(gv)) {
                if (!stepCursor(gv, 3)) {
                    if (gv.pendingInput == 5) {
                        // Rows 0 to 2 map to medicines 239 to 241 and to their materials in
                        // MEDICINE_MATERIALS. The whole stock of that material is ordered.
                        gv.selectedItem = 239 + gv.menuCursor;
                        gv.selectedIndex = MEDICINE_MATERIALS[gv.menuCursor];
                        gv.itemQuantity = gv.gameData.itemCounts[gv.selectedIndex];
                        if (gv.itemQuantity <= 0) {
                            gv.message = GameData2.unitNames[78] + "「" + GameData2.itemNames[gv.selectedItem] + "には\n" + GameData2.itemNames[gv.selectedIndex] + "が必要だァー！\n持って来いッ！」";
                            gv.changeScene(96);
                        } else {
                            // Each medicine costs a tenth of its list price, with a minimum of 1
                            // G. Six units at a list price of 50 cost 30 G, and a list price of 8
                            // costs 1 G each.
                            gv.costAmount = Math.max(1, GameData2.itemPrices[gv.selectedItem] / 10) * gv.itemQuantity;
                            gv.message = GameData2.unitNames[78] + "「" + GameData2.itemNames[gv.selectedIndex] + gv.itemQuantity + "個で\n" + GameData2.itemNames[gv.selectedItem] + "を" + gv.itemQuantity + "個作るぞッ！\n代金は" + gv.costAmount + "Gだァー！」";
                            gv.menuCursor = 0;
                            // The confirm prompt of scene 341 opens on yes. selectedItem,
                            // selectedIndex, itemQuantity and costAmount carry the order there.
                            gv.changeScene(341);
                        }
                    } else {
                        gv.inputRejected = true;
                    }
                }
                gv.pendingInput = 0;
            }
            break;
        case 341:
            // The order: vars[124] material, vars[125] count, vars[126] medicine, vars[127] timer.
            if (!GameLogic.checkPendingMessage(gv)) {
                answer = yesNo(gv);
                if (answer == 1) {
                    gv.changeScene(10);
                } else if (answer == 0 && payUnit(gv, 78, gv.costAmount)) {
                    // The material is removed only after the payment succeeds.
                    GameLogic.addItem(gv, 0, gv.selectedIndex, -gv.itemQuantity);
                    gv.gameData.vars[124] = gv.selectedIndex;
                    gv.gameData.vars[125] = gv.itemQuantity;
                    gv.gameData.vars[126] = gv.selectedItem;
                    // These four slots are what dispatch case 78 reads: it waits while vars[127]
                    // is positive and then pays out vars[125] of vars[126].
                    gv.gameData.vars[127] = gv.randomInt(60) + 360;
                    gv.message = GameData2.unitNames[78] + "「よしッ！六時間ほどで\n出来上がるぞッ！」";
                    gv.changeScene(96);
                }
                gv.pendingInput = 0;
            }
            break;
        case 356:
            // The professor's (1) lecture for 100 G: merchant experience and the lecture count.
            if (!GameLogic.checkPendingMessage(gv)) {
                answer = yesNo(gv);
                if (answer == 1) {
                    gv.changeScene(10);
                } else if (answer == 0 && payUnit(gv, gv.selectedChar, 100)) {
                    // ledger[3] counts lectures. The experience is added after the scene change.
                    gv.gameData.ledger[3]++;
                    gv.message = GameData2.unitNames[gv.selectedChar] + "「…というわけで、商売は\n信用が第一なのよ。わかった？」\n" + gv.gameData.playerName + "「ためになりました！」\n商人経験値が10上がった。";
                    gv.changeScene(96);
                    GameLogic.addMerchantExperience(gv, 10);
                }
                gv.pendingInput = 0;
            }
            break;
        case 570:
            // The doctor (25) cures every sick companion (stats[37]) for 200 G.
            if (!GameLogic.checkPendingMessage(gv)) {
                answer = yesNo(gv);
                if (answer == 1) {
                    gv.changeScene(10);
                } else if (answer == 0 && payUnit(gv, gv.selectedChar, 200)) {
                    // Each companion slot is tested before use, as in dispatch case 25. A set
                    // vars[28] means unit 29 is cured.
                    if (gv.gameData.vars[20] != -1) {
                        gv.playerData[gv.gameData.vars[20]].stats[37] = 0;
                    }
                    if (gv.gameData.vars[27] != -1) {
                        gv.playerData[gv.gameData.vars[27]].stats[37] = 0;
                    }
                    if (gv.gameData.vars[28] != -1) {
                        gv.playerData[29].stats[37] = 0;
                    }
                    gv.message = GameData2.unitNames[gv.selectedChar] + "「はい、治ったよ。\nお大事にねえ」";
                    gv.changeScene(96);
                }
                gv.pendingInput = 0;
            }
            break;
        case 510:
            // A general (selectedChar): talk, attack its post (attackMode; 64 opens the battle)
            // or look at its status.
            if (!GameLogic.checkPendingMessage(gv)) {
                if (!stepCursor(gv, 3)) {
                    if (gv.pendingInput == 5) {
                        if (gv.menuCursor == 0) {
                            buildTalkMessage(gv);
                            gv.changeScene(355);
                        } else if (gv.menuCursor == 1) {
                            // battleTarget -1 and attackMode true set up the attack on the post
                            // before scene 64 opens.
                            gv.battleTarget = -1;
                            gv.attackMode = true;
                            gv.changeScene(64);
                        } else {
                            gv.changeScene(12);
                        }
                    } else {
                        gv.inputRejected = true;
                    }
                }
                gv.pendingInput = 0;
            }
            break;
        case 515:
        case 520:
            // The travelling merchant's (selectedChar) merchantItems, or the livestock dealer's
            // (12) livestockItems, whose first row sells ten at a time.
            if (!GameLogic.checkPendingMessage(gv)) {
                if (!stepCursor(gv, 4)) {
                    if (gv.pendingInput == 5) {
                        boolean livestock = gv.gameData.vars[0] == 520;
                        int seller = livestock ? 12 : gv.selectedChar;
                        int item = livestock ? GameData2.livestockItems[gv.menuCursor] : GameData2.merchantItems[gv.menuCursor];
                        // The first livestock row sells ten at once, so a price of 30 charges 300
                        // G and adds 10 items. Every other row, and every merchant row, sells one.
                        int count = livestock && gv.menuCursor == 0 ? 10 : 1;
                        if (payUnit(gv, seller, GameData2.itemPrices[item] * count)) {
                            GameLogic.addItem(gv, 0, item, count);
                            gv.message = GameData2.unitNames[seller] + "「毎度あり」\n" + GameData2.itemNames[item] + "を" + count + "個、" + GameData2.itemPrices[item] * count + "Gで買いました。";
                            gv.changeScene(96);
                        }
                    } else {
                        gv.inputRejected = true;
                    }
                }
                gv.pendingInput = 0;
            }
            break;
        case 390:
            // From the trading panel: fight selectedChar for itemQuantity of selectedItem. The
            // duel (sellMode) hands over quantity of the item on a win.
            if (!GameLogic.checkPendingMessage(gv)) {
                answer = yesNo(gv);
                if (answer == 1) {
                    gv.changeScene(10);
                } else if (answer == 0) {
                    // sellMode marks the duel, and quantity takes the amount from the trading
                    // panel before scene 64 opens.
                    gv.sellMode = true;
                    gv.battleTarget = -1;
                    gv.quantity = gv.itemQuantity;
                    gv.changeScene(64);
                }
                gv.pendingInput = 0;
            }
            break;
        default:
            break;
        }
    }

    /** Material of medicines 239, 240 and 241 at the pharmacist (scene 340). */
    private static final int[] MEDICINE_MATERIALS = { 118, 192, 145 };

    /**
     * The horizontal yes/no: left/right flip the cursor. Returns the confirmed choice (0 yes, 1
     * no), or -1 when nothing was confirmed.
     */
    private static int yesNo(GameView gv) {
        // Left (4) and right (3) flip the cursor between 0 and 1, so it stays in that range as
        // long as it starts there.
        if (gv.pendingInput == 4 || gv.pendingInput == 3) {
            gv.menuCursor = 1 - gv.menuCursor;
        } else if (gv.pendingInput == 5) {
            return gv.menuCursor;
        } else {
            gv.inputRejected = true;
        }
        // -1 tells the caller that nothing was confirmed, and the callers then leave the scene as
        // it is.
        return -1;
    }

    /** A vertical list of rows: up and down wrap. Returns false when the input was not up/down. */
    private static boolean stepCursor(GameView gv, int rows) {
        // Up (1) and down (2) wrap around: with 4 rows, up from 0 gives 3 and down from 3 gives 0.
        // A true result means the key is used up, so callers skip their confirm test.
        if (gv.pendingInput == 1) {
            if (--gv.menuCursor < 0) {
                gv.menuCursor = rows - 1;
            }
        } else if (gv.pendingInput == 2) {
            if (++gv.menuCursor >= rows) {
                gv.menuCursor = 0;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * The hero pays price G to the unit. Without enough gold the "not enough gold" bar (90)
     * shows instead, and false is returned.
     */
    private static boolean payUnit(GameView gv, int unit, int price) {
        // A price equal to the gold on hand is allowed. On success the gold moves: changeGold
        // takes price from the hero, and the same amount is added to the unit's pools[0].
        if (gv.playerData[0].pools[0] < price) {
            gv.message = "\u30b4\u30fc\u30eb\u30c9\u304c\u8db3\u308a\u307e\u305b\u3093\u3002";
            gv.changeScene(90);
            return false;
        }
        GameLogic.changeGold(gv, -price);
        gv.playerData[unit].pools[0] += price;
        return true;
    }

    /** The bodyguard (vars[20]) goes home or back to work, and its contract ends. */
    private static void dismissBodyguard(GameView gv) {
        // resetUnit runs only when a bodyguard is set. The contract slots are zeroed in any case,
        // so a call with vars[20] already -1 just clears them.
        if (gv.gameData.vars[20] != -1) {
            UnitBehavior.resetUnit(gv, gv.gameData.vars[20]);
        }
        gv.gameData.vars[20] = -1;
        gv.gameData.vars[61] = 0;
        gv.gameData.vars[62] = 0;
    }

    /** The king takes the advice: one item 254 is used up and the advice counted (ledger[13]). */
    private static void adviseKing(GameView gv, String reply) {
        // Every accepted piece of advice goes through here: one item 254 leaves, ledger[13] rises
        // by one, and unit 24's reply is shown in scene 96.
        GameLogic.addItem(gv, 0, 254, -1);
        gv.gameData.ledger[13]++;
        gv.message = GameData2.unitNames[24] + reply;
        gv.changeScene(96);
    }

    /** The current value of trophy row, as the trophy page (drawTradeTablePage) shows it. */
    private static int trophyValue(GameView gv, int row) {
        // Rows 0 to 13 read ledger through this table, rows 14 to 19 read vars[106] to vars[111],
        // and rows 20 to 29 are listed one by one. For example, row 3 reads ledger[3] and row 15
        // reads vars[107].
        final int[] ledgerRows = { 2, 4, 6, 3, 10, 13, 9, 8, 18, 17, 16, 19, 21, 22 };
        if (row < ledgerRows.length) {
            return gv.gameData.ledger[ledgerRows[row]];
        }
        if (row < 20) {
            return gv.gameData.vars[106 + row - 14];
        }
        switch (row) {
        case 20: return gv.gameData.ledger[20];
        case 21: return gv.gameData.vars[13];
        case 22: return gv.gameData.vars[112];
        case 23: return gv.gameData.ledger[24];
        case 24: return gv.gameData.ledger[12];
        case 25: return gv.gameData.ledger[23];
        case 26: return gv.playerData[0].stats[9];
        case 27: return gv.gameData.ledger[15];
        case 28: return gv.gameData.ledger[14];
        case 29: return gv.playerData[0].pools[0];
        // Rows past 29 read as 0.
        default: return 0;
        }
    }

    /**
     * Sets message to the selected unit's name followed by one spoken line. A character-specific
     * line is tried first, and the method returns as soon as one is written. Characters without
     * one, and those whose case does not return, fall through to the generic line chosen by
     * stats[3] at the end.
     */
    public static void buildTalkMessage(GameView gameState) {
        // message starts as the unit's name, and every line below is appended to it.
        gameState.message = GameLogic.getUnitName(gameState, gameState.selectedChar);
        // A vars[23] of zero uses the small table of five characters. Any other value uses the
        // large table. Characters missing from the chosen table go on to the stats[3] switch.
        if (gameState.gameData.vars[23] == 0) {
            switch (gameState.selectedChar) {
                case 6: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u8abf\u5408\u3057\u305f\u3044\u7269\u304c\u3042\u308a\u307e\u3057\u305f\u3089\u3001\n\u3069\u3093\u306a\u7269\u3067\u3082\u304a\u53d7\u3051\u81f4\u3057\u307e\u3059\u3088\u3002\n\u3067\u3082\u3001\u3082\u3057\u932c\u91d1\u306b\u5931\u6557\u3057\u305f\u6642\u306f\u2026\n\u304a\u308f\u3073\u306e\u7c97\u54c1\u3067\u8a31\u3057\u3066\u304f\u3060\u3055\u3044\u300d").toString();
                    return;
                }
                case 1: {
                    // Unit 1 keeps only its name, because this case returns before any line is
                    // appended.
                    return;
                }
                case 7: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u6700\u5f37\u306e\u7d20\u6750\u3092\u304f\u308c\u305f\u3089\u3001\n\u6700\u5f37\u306e\u6b66\u5668\u3092\u4f5c\u3063\u3066\u3084\u308b\u3088\u3002\u3055\u3089\u306b\u3001\n\u7d50\u6676\u3084\u8056\u6c34\u3067\u6539\u9020\u3082\u3067\u304d\u308b\u305c\u3002\u3084\u308b\u306a\u3089\n\u935b\u51b6\u3067\u5408\u6210\u3057\u305f\u3044\u6b66\u5668\u3092\u9078\u629e\u3057\u3066\u304f\u308c\u300d").toString();
                    return;
                }
                case 8: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u77f3\u6750\u3084\u6750\u6728\u306f\u5916\u3067\u63a2\u3059\u3093\u3060\u3002\n\u6750\u6728\u306f\u8857\u3067\u6728\u306e\u82d7\u3092\u80b2\u3066\u3066\u3082\u3044\u3044\u305e\u3002\n\u3061\u306a\u307f\u306b\u300e\u6a5f\u80fd\u300f\u3067\u8857\u4e2d\u306e\u6728\u3084\u82b1\u3092\n\u72e9\u3089\u306a\u3044\u3088\u3046\u306b\u3082\u3067\u304d\u308b\u305c\u300d").toString();
                    return;
                }
                case 13: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u5f37\u76d7\u306a\u3069\u306e\u7f6a\u3092\u304a\u304b\u3057\u305f\u5974\u306f\n\u3053\u306e\u7262\u5c4b\u306b\u3076\u3061\u3053\u3093\u3067\u3084\u308b\u305e\uff01\n\u91c8\u653e\u3057\u3066\u6b32\u3057\u3051\u308c\u3070\u624b\u571f\u7523\u3092\u6301\u3063\u3066\n\u304d\u305f\u307e\u3048\uff01\u30cf\u30cf\u30cf\uff01\u300d").toString();
                    return;
                }
            }
        } else {
            // Every case in this table returns, so only characters without a case here (through
            // default) reach the stats[3] switch.
            switch (gameState.selectedChar) {
                case 2: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u516d\u82f1\u5091\u306e\u3046\u3061\u3001\u8ff7\u5bae\u306e\u5e95\u3067\u306f\n\u306a\u304f\u3001\u305d\u306e\u4e00\u3064\u4e0a\u306e\u968e\u3092\u3046\u308d\u3064\u3044\u3066\u308b\n\u5974\u304c\u3044\u308b\u3089\u3057\u3044\u3079\u3055\u3002\u305d\u3044\u3064\u306f\u82f1\u5091\u4e00\u306e\n\u66b4\u308c\u8005\u3060\u305d\u3046\u306a\u300d").toString();
                    return;
                }
                case 3: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u5c06\u8ecd\u306f\u56fd\u306e\u91d1\u304c\u652f\u7d66\u3055\u308c\u308c\u3070\n\u3042\u3093\u305f\u306e\u6b66\u5668\u9632\u5177\u3092\u8cb7\u3063\u3066\u304f\u308c\u308b\u305e\u3002\n\u305d\u3057\u3066\u30d1\u30ed\u30c7\u30e9\u8ecd\u306f\u5f37\u304f\u306a\u308b\u3002\u3042\u3093\u305f\u3082\n\u4ffa\u3082\u5132\u304b\u308b\u3002\u4e16\u306e\u4e2d\u4e0a\u624b\u304f\u3067\u304d\u3066\u308b\u3088\u300d").toString();
                    return;
                }
                case 4: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u307b\u3068\u3093\u3069\u306e\u5973\u306f").append(GameData2.countryNames[1]).append("\n\u306b\u884c\u3063\u3066\u3057\u307e\u3063\u305f\u306e\u3088\u3002\u3042\u305d\u3053\u306f\u5973\u306e\u56fd\n\u3067\u3001\u5973\u306e\u5730\u4f4d\u304c\u9ad8\u3044\u306e\u3088\u306d\u3002\u3042\u305f\u3057\u306f\n\u3053\u306e\u4eba\u306e\u9762\u5012\u307f\u306a\u304d\u3083\u306a\u3089\u306a\u3044\u3051\u3069\u300d").toString();
                    return;
                }
                case 5: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3053\u3093\u306a\u72ed\u3044\u30a2\u30d1\u30fc\u30c8\u306b\u4f4f\u307f\u3001\n\u9060\u304f\u306e\u5c71\u307e\u3067\u884c\u3063\u3066\u7d30\u3005\u3068\u72e9\u308a\u3092\u3059\u308b\u2026\n\u305d\u3093\u306a\u751f\u6d3b\u3092\u3057\u3044\u3089\u308c\u3066\u308b\u3093\u3060\u3063\uff01\u300d").toString();
                    return;
                }
                case 9: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u79c1\u3001\u524d\u306f\u9b54\u6cd5\u6226\u58eb\u3060\u3063\u305f\u3051\u3069\n\u672c\u5f53\u306f\u6b4c\u624b\u306b\u306a\u308a\u305f\u304b\u3063\u305f\u304b\u3089\u8f9e\u3081\u305f\u306e\n\u3069\u3053\u304b\u3067\u79c1\u306e\u6b4c\u58f0\u3092\u62ab\u9732\u3067\u304d\u306a\u3044\u304b\u3057\u3089\n\u3042\u3042\u3042\u3042\u30fc\u266a\u300d").toString();
                    return;
                }
                case 10: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3053\u306e\u57ce\u306e\u305a\u3063\u3068\u5357\u306e\u68ee\u6797\u5730\u5e2f\u306e\n\u3069\u3053\u304b\u306b\u30cb\u30f3\u30b8\u30e3\u306e\u6751\u304c\u3042\u308b\u305d\u3046\u3067\u3059\u3002\n\u898b\u305f\u76ee\u306f\u68ee\u3060\u3051\u3069\u305d\u306e\u5834\u6240\u306b\u884c\u304f\u3068\n\u5165\u308c\u308b\u305d\u3046\u3067\u3059\u3088\u300d").toString();
                    return;
                }
                case 11: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3053\u306e\u57ce\u3001\u5909\u306a\u5f62\u3060\u308d\uff1f\n").append(GameData2.unitNames[33]).append("\u69d8\u304c\u3001\u516d\u8292\u661f\u306f\u9b54\u529b\u304c\u96c6\u307e\u308b\n\u30d1\u30ef\u30fc\u30b9\u30dd\u30c3\u30c8\u306b\u306a\u308b\u3063\u3066\u8a00\u3063\u3066\n\u3053\u3046\u9020\u3089\u305b\u305f\u305d\u3046\u3060\u300d").toString();
                    return;
                }
                case 12: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u308f\u3066\u306b\u306f\u5922\u304c\u3042\u308b\u3093\u3084\uff01\n\u3053\u3046\u3057\u3066\u5546\u4eba\u8a00\u8449\u3082\u52c9\u5f37\u3057\u305f\u3093\u3084\u3067\uff01\n\u90fd\u4f1a\u306e\u30d3\u30b8\u30cd\u30b9\u30de\u30f3\u3063\u307d\u3044\u3084\u308d\uff1f\u300d\n").append(gameState.gameData.playerName).append("\u300c\u666e\u901a\u306b\u3057\u3083\u3079\u308c\u3084\uff01\u300d").toString();
                    return;
                }
                case 14: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3053\u306e\u4e16\u306b\u306f\u3001\u3053\u306e\u5927\u9678\u306e\n\u4ed6\u306b\u5cf6\u304c\u3044\u304f\u3064\u304b\u3042\u3063\u3066\u3001\u5730\u4e0b\u8ff7\u5bae\u304c\n\u3042\u308b\u5cf6\u304c\uff13\u3064\u3042\u308b\u305d\u3046\u3060\u3079\u3002\u307e\u3001\n\u30aa\u30e9\u306f\u4e00\u751f\u884c\u304f\u3053\u3068\u306f\u306d\u3048\u3079\u306a\u300d").toString();
                    return;
                }
                case 15:
                case 31:
                case 36:
                case 37:
                case 43:
                case 45: {
                    // Each of the six characters gets its own n from getOccupation. n must be a
                    // valid index into both countryNames and troops.
                    int n = GameLogic.getOccupation(gameState, gameState.selectedChar);
                    // append(int) writes troops[n][0] in decimal, so a count of 75 appears as
                    // the characters "75".
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u73fe\u5728\u3001\u6211\u304c").append(GameData2.countryNames[n]).append("\n\u306e\u57ce\u306b\u306f\u3001").append(gameState.gameData.troops[n][0]).append("\u4eba\u306e\u5175\u58eb\u304c\n\u5f85\u6a5f\u3057\u3066\u3044\u308b\uff01").toString();
                    // The thresholds are tested from the top: 100 or more, 50 to 99, and below 50
                    // give three different endings. A count of 75 takes the middle one.
                    if (gameState.gameData.troops[n][0] >= 100) {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\n\u5727\u5012\u7684\u3067\u306f\u306a\u3044\u304b\u6211\u304c\u8ecd\u306f\uff01\u300d").toString();
                        return;
                    }
                    if (gameState.gameData.troops[n][0] >= 50) {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u5b88\u308a\u306f\u4e07\u5168\u3060\uff01\u300d").toString();
                        return;
                    }
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u4eca\u653b\u3081\u3089\u308c\u305f\u3089\u3001\n\u3072\u3068\u305f\u307e\u308a\u3082\u306a\u3044\u2026\u53e3\u5916\u3059\u308b\u306a\u3088\uff01\u300d").toString();
                    return;
                }
                case 16: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3042\u305f\u3057\u306d\u3001\u3044\u3064\u3082\u7b11\u3063\u3066\n\u3044\u305f\u3044\u3093\u3060\u3002\u305d\u308c\u306b\u306f\u5f37\u304f\u306a\u3089\u306a\u304d\u3083\u3002\n").append(GameData2.unitNames[32]).append("\u306f\u5f37\u3044\u5974\u3060\u304b\u3089\u3001\u5074\u306b\u3044\u308c\u3070\n\u5f37\u304f\u306a\u308c\u308b\u6c17\u304c\u3057\u3066\u5c06\u8ecd\u306b\u306a\u3063\u305f\u306e\u3055\u300d").toString();
                    return;
                }
                case 17: {
                    // A vars[27] of 47 picks the first line. Both lines name unitNames[47].
                    if (gameState.gameData.vars[27] == 47) {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u8cb4\u69d8\uff01").append(GameData2.unitNames[47]).append("\u69d8\u3092\n\u5ac1\u306b\u3059\u308b\u3068\u306f\uff01\u4ffa\u306f\u30d5\u30a1\u30f3\u3060\u3063\u305f\u306e\u306b\uff01\n\u2026\u307e\u3042\u3044\u3044\u3001").append(GameData2.unitNames[47]).append("\u69d8\u3092\u5e78\u305b\u306b\n\u3059\u308b\u3093\u3060\u305e\u2026\u300d").toString();
                        return;
                    }
                    // This line is used for every vars[27] value except 47.
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c").append(GameData2.unitNames[47]).append("\u69d8\u306f").append(GameData2.unitNames[32]).append("\u3068\n\u9060\u3044\u89aa\u621a\u3060\u305d\u3046\u3060\u2026\u306a\u3093\u3067\u3082\u7956\u5148\u304c\n\u540c\u3058\u3089\u3057\u3044\u3002\u3060\u3063\u305f\u3089\u4ef2\u826f\u304f\u3059\u308c\u3070\n\u3044\u3044\u306e\u306b\u306a\u3002\u8ecd\u4eba\u3089\u3057\u304f\u306a\u3044\u304b\uff1f\u300d").toString();
                    return;
                }
                case 18: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u30cb\u30eb\u30b9\u69d8\u306e\u907a\u54c1\u3092\u3042\u306a\u305f\u306b\n\u6e21\u3059\u4f7f\u547d\u3092\u7d42\u3048\u3066\u80a9\u306e\u8377\u304c\u964d\u308a\u307e\u3057\u305f\u3002\n\u6b63\u76f4\u3001\u305d\u308c\u4ee5\u5916\u306e\u52c7\u8005\u306e\u4f7f\u547d\u304c\u4f55\u306a\u306e\u304b\n\u5206\u304b\u3089\u306a\u3044\u3093\u3067\u3059\u2026\u300d").toString();
                    return;
                }
                case 19: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u79c1\u306f\u3053\u306e\u56fd\u50b5\u306e\u58f2\u8cb7\u3067\u5de8\u4e07\u306e\n\u5bcc\u3092\u7bc9\u3044\u305f\u306e\u3060\u3002\u541b\u3082\u3084\u308a\u305f\u307e\u3048\u300d\n").append(gameState.gameData.playerName).append("\u300c\u4ffa\u306b\u306f\u6027\u306b\u5408\u308f\u3093\u306a\u30fc\n\u7d19\u5207\u308c\u3058\u3083\u306a\u304f\u3066\u7269\u3092\u58f2\u8cb7\u3057\u305f\u3044\u306d\u300d").toString();
                    return;
                }
                case 20: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3053\u306e\u672b\u4e16\u3092\u6551\u3046\u305f\u3081\u306b\n\u5fc5\u8981\u306a\u306e\u306f\u2026\u304a\u91d1\u3067\u3059\uff01\u305d\u3053\u306e\u5546\u4eba\uff01\n\u79c1\u306b\u304a\u5e03\u65bd\u3057\u306a\u3055\u3044\uff01\u300d\n").append(gameState.gameData.playerName).append("\u300c\u3069\u3046\u3044\u3046\u30b7\u30b9\u30bf\u30fc\u3060\u3088\uff01\u300d").toString();
                    return;
                }
                case 21: {
                    // A non-zero factionLeader[0] is used as the index into countryNames. Zero picks
                    // the other line, so index 0 is never looked up here.
                    if (gameState.gameData.factionLeader[0] != 0) {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u6211\u304c\u30d1\u30ed\u30c7\u30e9\u306f\u73fe\u5728\u3001\n").append(GameData2.countryNames[gameState.gameData.factionLeader[0]]).append("\u306e\u652f\u914d\u4e0b\u306b\u3042\u308b\u306e\u3002\n\u3042\u306a\u305f\u304b\u3089\u3082\u738b\u306b\u3001\u72ec\u7acb\u3092\n\u63d0\u6848\u3057\u3066\u307f\u3066\u304f\u308c\u306a\u3044\u304b\u3057\u3089\u300d").toString();
                        return;
                    }
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u30d1\u30ed\u30c7\u30e9\u304c\u5927\u9678\u3092\u7d71\u4e00\u3067\u304d\u305f\u3089\n\u307e\u3055\u306b\u5947\u8de1\u306d\u3002\u3067\u3082\u5947\u8de1\u3063\u3066\u306e\u306f\u3001\n\u8d77\u3053\u3057\u3066\u3053\u305d\u521d\u3081\u3066\u4fa1\u5024\u304c\u51fa\u308b\u3082\u306e\u3088\u3002\n\u3042\u306a\u305f\u305f\u3061\u3082\u304c\u3093\u3070\u3063\u3066\u306d\u300d").toString();
                    return;
                }
                case 22: {
                    // Same rule as case 21: the country is looked up only when factionLeader[0] is
                    // non-zero.
                    if (gameState.gameData.factionLeader[0] != 0) {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c").append(GameData2.countryNames[gameState.gameData.factionLeader[0]]).append("\u304b\u3089\n\u72ec\u7acb\u3057\u305f\u3089\u3001\u305d\u3053\u306e\u5c06\u8ecd\u3084\u5175\u58eb\u9577\u304c\u5e97\u306b\n\u6765\u306a\u304f\u306a\u308b\u305c\u3002\u304a\u524d\u306f\u3001\u56f0\u308b\u3060\u308d\uff1f\u300d\n").append(gameState.gameData.playerName).append("\u300c\u8cb4\u69d8\u305d\u308c\u3067\u3082\u8ecd\u4eba\u304b\u30fc\uff01\u300d").toString();
                        return;
                    }
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u9060\u5f81\u3081\u3093\u3069\u304f\u305b\u3048\u2026\n\u5c5e\u56fd\u3060\u3063\u305f\u3089\u57ce\u306b\u305a\u3063\u3068\u5c45\u3089\u308c\u305f\u306e\u306b\u3002\n\u304a\u524d\u304c\u738b\u306b\u4f59\u8a08\u306a\u3053\u3068\u8a00\u3046\u304b\u3089\u3060\u300d\n").append(gameState.gameData.playerName).append("\u300c\u8cb4\u69d8\u4ffa\u304c\u4fee\u6b63\u3057\u3066\u3084\u308b\u3063\uff01\u300d").toString();
                    return;
                }
                case 23: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u308f\u304c\u56fd\u306e\u56fd\u5eab\u306b\u3042\u308b\u8cc7\u91d1\u306f\n\u73fe\u5728").append(gameState.gameData.totals[1]).append("G\u3060\uff01\u7a0e\u7387\u306f").append(gameState.gameData.vars[77]).append("%\u3058\u3083\u305e\u3002\n\u305d\u306a\u305f\u3089\u306e\u7d0d\u3081\u308b\u7a0e\u91d1\u304c\u3001\u30d1\u30ed\u30c7\u30e9\u306e\n\u53b3\u3057\u3044\u8ca1\u653f\u3092\u6551\u3046\u306e\u3060\u300d").toString();
                    // The first page goes out in scene 355 and is answered before message is
                    // rebuilt from the name for the truce page.
                    gameState.changeScene(355);
                    gameState.drawFrame();
                    GameUtil.waitForSignal(gameState);
                    gameState.message = GameLogic.getUnitName(gameState, gameState.selectedChar);
                    // A truce count of zero or less picks the no-truce line. A positive count is
                    // printed as a number, and only then is vars[118] used to index
                    // countryNames, so it must be a valid index whenever vars[119] is
                    // positive.
                    if (gameState.gameData.vars[119] <= 0) {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u6211\u304c\u56fd\u306f\u73fe\u5728\u3069\u3053\u306e\u56fd\u3068\u3082\n\u4f11\u6226\u6761\u7d04\u306f\u7d50\u3093\u3067\u3044\u306a\u3044\u3002\n\u653b\u3081\u308b\u3070\u304b\u308a\u304c\u5f97\u7b56\u3067\u306f\u306a\u3044\u306e\u3060\u304c\u2026\u300d").toString();
                        return;
                    }
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u6211\u304c\u56fd\u306f").append(GameData2.countryNames[gameState.gameData.vars[118]]).append("\u3068\n").append(gameState.gameData.vars[119]).append("\u65e5\u9593\u306e\u4f11\u6226\u5354\u5b9a\u3092\u7d50\u3093\u3067\u3044\u308b\u3002\n\u5fc3\u5f37\u3044\u3053\u3068\u3060\u306a\u300d").toString();
                    return;
                }
                case 24: {
                    // vars[31] is tested in order: exactly 32, then above 33, then above 20, with
                    // the last line otherwise. So 33 and 25 take the third line, and 20 and below
                    // take the last.
                    if (gameState.gameData.vars[31] == 32) {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3093\uff1f\u4f59\u306e\u9854\u3070\u304b\u308a\u898b\u3066\n\u306a\u3093\u3058\u3083\uff1f\u4f55\u304b\u3064\u3044\u3066\u308b\u306e\u304b\uff1f\u300d\n").append(GameData2.itemNames[302]).append("\u3092\u6301\u3063\u3066\u3001").append(GameData2.unitNames[62]).append("\u3068\n\u4e00\u7dd2\u306b\u6765\u307e\u3057\u3087\u3046\u3002").toString();
                        return;
                    }
                    if (gameState.gameData.vars[31] > 33) {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u5730\u4e0b\u304b\u3089\u6551\u3063\u3066\u304f\u308c\u3066\u8aa0\u306b\n\u611f\u8b1d\u3057\u3066\u304a\u308b\u305e\u3002\u307e\u305f\u5730\u4e0b\u306b\u6765\u305f\u3089\u76f8\u624b\n\u3057\u3066\u3084\u308d\u3046\uff01\u8da3\u5473\u3082\u5927\u5207\u3058\u3083\u300d\n").append(gameState.gameData.playerName).append("\u300c\u60aa\u8da3\u5473\u3060\u3068\u601d\u3046\u2026\u300d").toString();
                        return;
                    }
                    if (gameState.gameData.vars[31] > 20) {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u738b\u5b50\u304c\u5148\u738b\u306e\u4ec7\u8a0e\u3061\u3092\u4e00\u4eba\u3067\n\u3084\u308a\u3068\u3052\u308b\u3068\u306f\u611f\u7121\u91cf\u3058\u3083\uff01\u2026\u305d\u306a\u305f\u3001\n\u96a0\u308c\u3066\u738b\u5b50\u3092\u52a9\u3051\u306a\u304b\u3063\u305f\u305d\u3046\u3058\u3083\u306a\u300d\n").append(gameState.gameData.playerName).append("\u300c\u3048\u3063\uff01\uff1f\u3072\u3067\u30fc\u306a\u2026\u300d").toString();
                        return;
                    }
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u308f\u304c\u56fd\u306f\u898b\u3066\u306e\u901a\u308a\u57ce\u3082\u72ed\u304f\n\u7551\u3068\u30dc\u30ed\u5c4b\u3070\u304b\u308a\u306e\u8ca7\u3057\u3044\u56fd\u3058\u3083\u3088\u3002\n\u3053\u306e\u56fd\u529b\u3067\u4ed6\u306e\u8ecd\u4e8b\u5927\u56fd\u3068\u3084\u308a\u3042\u3046\u306e\u306f\n\u76f8\u5f53\u306a\u899a\u609f\u304c\u5fc5\u8981\u3068\u306a\u308b\u305e\u3088\u300d").toString();
                    return;
                }
                case 25: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u4ef2\u9593\u304c\u50b7\u3064\u3044\u305f\u3089\u3001\u79c1\u304c\n\u6cbb\u3057\u3066\u3042\u3052\u3088\u3046\u3002\u30eb\u30af\u30ec\u30a2\u306e\u85ac\u5c4b\u306e\u65b9\u304c\n\u5b89\u304f\u6cbb\u305b\u308b\u3051\u3069\u306d\u3002\u3067\u3082\u3042\u305d\u3053\u306f\u9060\u3044\u3057\n\u85ac\u306e\u8abf\u5408\u306f\u6642\u9593\u304c\u304b\u304b\u308b\u3051\u3069\u306d\u300d").toString();
                    return;
                }
                case 26: {
                    // A getGameStage result of 3 or more picks the first line.
                    if (GameLogic.getGameStage(gameState) >= 3) {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u5411\u304b\u3044\u306e\u90e8\u5c4b\u306b\u3042\u308b\n\u5730\u4e0b\u8ff7\u5bae\u306e\u6575\u304c\u3084\u305f\u3089\u5f37\u304f\u306a\u3063\u305f\n\u305d\u3046\u3060\u305c\u3002\u7a74\u304b\u3089\u51fa\u3066\u3053\u306a\u3051\u308a\u3083\n\u3044\u3044\u3051\u3069\u2026\u30ac\u30af\u30d6\u30eb\u300d").toString();
                        return;
                    }
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u306a\u3093\u3060\u3088\u5165\u3063\u3066\u304f\u3093\u306a\u3088\u3002\n\u4ffa\u306f\u52c9\u5f37\u3067\u5fd9\u3057\u3044\u3093\u3060\u300d\n").append(gameState.gameData.playerName).append("\u300c\u305d\u306e\u8aad\u3093\u3067\u308b\u672c\u3001\n\u6f2b\u753b\u3058\u3083\u306a\u3044\u3067\u3059\u304b\uff1f\u300d").toString();
                    return;
                }
                case 27: {
                    // Unit 63 having a stats[25] of zero picks the first line. The same field
                    // of each unit is tested in the case 73 scan below.
                    if (gameState.playerData[63].stats[25] == 0) {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u304a\u7236\u69d8\u306f\u3001\u5c71\u5439\u8272\u306e\u83d3\u5b50\u304c\n\u5927\u597d\u7269\u3067\u3059\u306e\u3002\u78ba\u304b\u2026\n\u3053\u3053\u304b\u3089\u9060\u304f\u306b\u3042\u308b\u30e4\u30de\u30c8\u306e\u56fd\u3060\u3051\u3067\n\u58f2\u3063\u3066\u3044\u308b\u3068\u805e\u304d\u307e\u3057\u305f\u308f\u300d").toString();
                        return;
                    }
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u304a\u5411\u304b\u3044\u306e\u304a\u90e8\u5c4b\u306b\n\u3044\u3089\u3063\u3057\u3083\u308b\u6bbf\u65b9\u3001\u3068\u3066\u3082\u7d20\u6575\u306a\u304a\u65b9\u2026\n\u304a\u7236\u69d8\u306b\u3054\u7d39\u4ecb\u3092\u304a\u9858\u3044\u3057\u3088\u3046\u304b\u3057\u3089\u300d").toString();
                    return;
                }
                case 28: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c").append(GameData2.unitNames[33]).append("\u306b\u6c37\u7cfb\u306e\u9b54\u6cd5\u3070\u304b\u308a\n\u7814\u7a76\u3055\u305b\u3089\u308c\u3066\u98fd\u304d\u305f\u3067\u3059\u306e\uff01\n\u708e\u3084\u7a32\u59bb\u3082\u4f7f\u3044\u305f\u3044\u3067\u3059\u306e\uff01\u300d").toString();
                    return;
                }
                case 30: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3053\u306e\u56fd\u306b\u6559\u4f1a\u3092\u5efa\u8a2d\u3057\u305f\u3044\u304c\n\u738b\u306f\u4e88\u7b97\u304c\u7121\u3044\u3068\u53d6\u308a\u5408\u3063\u3066\u304f\u308c\u306a\u3044\u3002\n\u3042\u3042\u3001\u3069\u3053\u304b\u306b\u6559\u4f1a\u3092\u5efa\u3066\u3066\u304f\u308c\u308b\u8005\u306f\n\u3044\u306a\u3044\u306e\u304b\u2026\u30c1\u30e9\u30c3\u300d").toString();
                    return;
                }
                case 32: {
                    // Holding at least one item 296 switches to the second line. Cases 46, 47 and
                    // 54 do the same with items 298, 299 and 300.
                    if (GameLogic.getItemCount(gameState, 0, 296) <= 0) {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3042\u305f\u3057\u306f\u5225\u306b\u5973\u3070\u304b\u308a\n\u96c6\u3081\u3066\u308b\u8a33\u3058\u3083\u306a\u3044\u3093\u3060\u3051\u3069\u3055\u30fc\u3002\n\u3060\u3089\u3057\u306a\u3044\u7537\u3092\u898b\u308b\u3068\u30e4\u30ad\u3092\u5165\u308c\u305f\u304f\n\u306a\u308b\u306e\u3055\u3002\u305d\u3057\u305f\u3089\u9003\u3052\u3061\u3083\u3046\u3093\u3060\u3088\u300d").toString();
                        return;
                    }
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3042\u3063\uff01\u305d\u308c\u3001\u3042\u305f\u3057\u306e\n\u6c34\u7740\u3058\u3083\u3093\u304b\uff01\u3066\u3081\u30fc\u2026\n\u305d\u3001\u305d\u308c\u304c\u6b32\u3057\u3044\u306e\u304b\uff1f\n\u3058\u3083\u3042\u3001\u5927\u5207\u306b\u3057\u308d\u3088\u3063\uff01\u300d").toString();
                    return;
                }
                case 33: {
                    // A vars[31] of 30 or below gives the first line and above 30 the second; case
                    // 62 uses the same split.
                    if (gameState.gameData.vars[31] <= 30) {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u79c1\u306b\u306f\u5927\u3044\u306a\u308b\u76ee\u7684\u304c\n\u3042\u308b\u306e\u3067\u3059\u3002\u90aa\u9b54\u3092\u3057\u306a\u3044\u3067\u4e0b\u3055\u3044\u2026\u3002\n\u3053\u306e\u57ce\u306e\u5965\u306e\u6249\u3001\u958b\u3051\u3066\u306f\u306a\u308a\u307e\u305b\u3093\u3088\n\u307e\u3001\u666e\u901a\u306e\u9375\u3067\u306f\u958b\u304d\u307e\u305b\u3093\u3051\u3069\u300d").toString();
                        return;
                    }
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3053\u306e\u57ce\u306e\u5965\u306b\u5c45\u308b\u306e\u306f\u305f\u3060\u306e\n\u4eba\u5f62\u3067\u3059\u2026\u79c1\u306f\u304b\u3064\u3066\u9b54\u738b\u306b\u3088\u308a\u7570\u6b21\u5143\n\u306b\u98db\u3070\u3055\u308c\u305d\u3053\u3067\u611b\u3059\u308b\u4eba\u3092\u5931\u3044\u307e\u3057\u305f\n\u2026\u4eca\u306f\u53d6\u308a\u623b\u3059\u8853\u3092\u63a2\u3057\u3066\u3044\u308b\u306e\u3067\u3059\u300d").toString();
                    return;
                }
                case 34: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c").append(GameData2.unitNames[33]).append("\u69d8\u306f\u304a\u6b73\u3092\u53ec\u3057\u3066\u3082\n\u305a\u3063\u3068\u82e5\u3044\u307e\u307e\u2026\u4e0d\u8001\u4e0d\u6b7b\u3068\u304b\u4eba\u9593\u3067\u306f\n\u306a\u3044\u3068\u304b\u3044\u3046\u5642\u3082\u3042\u308b\u2026\u3002\u79c1\u306f\u305f\u3060\u3001\n\u3053\u306e\u56fd\u306e\u70ba\u306b\u6226\u3046\u306e\u307f\u3060\u304c\u306d\u300d").toString();
                    return;
                }
                case 35: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3044\u3044\u4e8b\u6559\u3048\u3066\u3042\u3052\u308b\u3002\n\u516d\u82f1\u5091\u306b\u306f\u5c5e\u6027\u304c\u3042\u308b\u3089\u3057\u3044\u308f\u3002\n\u6b66\u5668\u3084\u9b54\u6cd5\u6b21\u7b2c\u3067\u6226\u3044\u304c\u6709\u5229\u306b\u306a\u308b\u304b\u3082\n\u3057\u308c\u306a\u3044\u308f\u3002\u9811\u5f35\u3063\u3066\u5012\u3057\u3066\u306d\u300d").toString();
                    return;
                }
                case 38: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u62d9\u8005\u306b\u4efb\u52d9\u3092\u4e0e\u3048\u3066\u4e0b\u3055\u308c\u3070\n\u62d9\u8005\u306f\u6210\u9577\u3059\u308b\u3067\u3054\u3056\u308b\u3002\u591a\u5c11\u306e\u30df\u30b9\u306f\n\u76ee\u3092\u3064\u3076\u308b\u3067\u3054\u3056\u308b\u3088\u3001\u30cb\u30f3\u30cb\u30f3\uff01\u300d\n").append(gameState.gameData.playerName).append("\u300c\u81ea\u5206\u3067\u8a00\u3046\u306a\u3088\u300d").toString();
                    return;
                }
                case 39: {
                    // For unit 39 the split point on vars[31] is 17.
                    if (gameState.gameData.vars[31] <= 17) {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3069\u3046\u3057\u3066\u3042\u306e").append(GameData2.unitNames[16]).append("\n\u3068\u304b\u3044\u3046\u5e73\u6c11\u51fa\u8eab\u304c\u5c06\u8ecd\u306b\u4efb\u547d\u3055\u308c\u305f\n\u306e\u304b\u3057\u3089\u2026\u79c1\u306e\u307b\u3046\u304c\n\u305a\u3063\u3068\u540d\u9580\u306e\u51fa\u8eab\u306a\u306e\u306b\uff01\u300d").toString();
                        return;
                    }
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c").append(GameData2.unitNames[32]).append("\u69d8\u3082\u3088\u3046\u3084\u304f\n\u8ab0\u304c\u5c06\u8ecd\u306b\u3075\u3055\u308f\u3057\u3044\u304b\u6c17\u3065\u304b\u308c\u305f\n\u3088\u3046\u306d\u3002\u3053\u308c\u304b\u3089\u3069\u3093\u3069\u3093\u624b\u67c4\u3092\u6319\u3052\u3066\n\u6b74\u53f2\u306b\u540d\u3092\u523b\u3080\u308f\u3088\uff01\u300d").toString();
                    return;
                }
                case 40: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u6226\u95d8\u3067\u305f\u307e\u306b\u7267\u5834\u304b\u3089\n\u30e2\u30f3\u30b9\u30bf\u30fc\u3092\u547c\u3073\u51fa\u305b\u308b\u3051\u3069\u3001\n\u305d\u306e\u78ba\u7387\u304c\u4e0a\u304c\u308b\u6756\u304c\u3042\u308b\u3089\u3057\u3044\u3088\u3002\n\u63a2\u3057\u3066\u307f\u305f\u3089\uff1f\u300d").toString();
                    return;
                }
                case 41: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u4ffa\u306f\u4eca\u306f\u58f2\u308c\u3066\u306a\u3044\u3051\u3093\u3069\u3088\n\u5287\u5834\u3092\u8cb8\u3057\u3066\u304f\u308c\u305f\u3089\u3001\u6ca2\u5c71\u5ba2\u3092\n\u547c\u3093\u3067\u307f\u305b\u308b\u305c\uff01\u3060\u3044\u3058\u3087\u3076\u3060\u3041\u30fc\n\u3046\u3048\u3063\u3046\u3048\u3063\u3046\u3048\u3063\u300d").toString();
                    return;
                }
                case 42: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u9b54\u6cd5\uff1f\u3042\u3093\u306a\u306e\u91d1\u306b\u306a\u3089\u306a\u3044\n\u3058\u3083\u3093\u3002\u4ffa\u306b\u5287\u5834\u3092\u8cb8\u3057\u3066\u624b\u54c1\u3092\n\u3084\u3063\u305f\u65b9\u304c\u307f\u3093\u306a\u559c\u3076\u3088\u3002\n\u7528\u5fc3\u68d2\u306b\u3057\u3066\u304f\u308c\u3066\u3082\u3044\u3044\u305c\uff01\u300d").toString();
                    return;
                }
                case 44: {
                    // string holds unitNames[32] for both lines. The first line applies only when
                    // vars[27] is 32.
                    String string = GameData2.unitNames[32];
                    if (gameState.gameData.vars[27] == 32) {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c").append(string).append("\u69d8\u304c\u305d\u306a\u305f\u3068\u7d50\u5a5a\n\u3057\u3066\u3057\u307e\u3046\u3068\u306f\u2026\u3002\u3060\u304c\u3001\u6211\u3005\u3060\u3051\u3067\n\u3053\u306e\u56fd\u3092\u5b88\u308a\u901a\u3057\u3066\u307f\u305b\u308b\u308f\uff01\u300d").toString();
                        return;
                    }
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c").append(string).append("\u69d8\u306e\u7956\u5148\u306f\u3001\n\u304b\u3064\u3066\u9b54\u738b\u8ecd\u306b\u5c5e\u3057\u3066\u3044\u305f\u3068\u3044\u3046\u5642\u304c\n\u3042\u308b\u306e\u2026\u3002\u305f\u3060\u3001").append(string).append("\u69d8\u304c\u4eba\u9593\n\u306a\u306e\u306f\u3001\u9593\u9055\u3044\u306a\u3044\u308f\u3088\u300d").toString();
                    return;
                }
                case 46: {
                    if (GameLogic.getItemCount(gameState, 0, 298) <= 0) {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u6211\u306f\u4eba\u9593\u306e\u652f\u914d\u306a\u3069\u306b\n\u8208\u5473\u306f\u7121\u3044\u2026\u305f\u3060\u3001\u6211\u3089\u9b54\u65cf\u306e\u6b66\u3092\n\u4eba\u9593\u3069\u3082\u306b\u898b\u305b\u4ed8\u3051\u308b\u3053\u3068\u304c\n\u76ee\u7684\u306a\u306e\u3060\u2026\u300d").toString();
                        return;
                    }
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u305d\u306e\u30bb\u30fc\u30bf\u30fc\u306f\u6211\u306e\u6bcd\u304c\n\u7de8\u3093\u3060\u7269\u3060\u2026\u3075\u3063\u3001\u9065\u304b\u9060\u3044\u5e7c\u304d\u9803\u306e\n\u601d\u3044\u51fa\u304c\u3088\u307f\u304c\u3048\u3063\u305f\u308f\u3002\n\u793c\u3068\u3057\u3066\u3001\u305d\u308c\u306f\u304f\u308c\u3066\u3084\u308d\u3046\u300d").toString();
                    return;
                }
                case 47: {
                    if (GameLogic.getItemCount(gameState, 0, 299) <= 0) {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u56fd\u5bb6\u3092\u5f37\u304f\u3059\u308b\u306e\u306f\u6f14\u8aac\u3084\n\u591a\u6570\u6c7a\u3067\u306f\u306a\u304f\u3001\u9244\u3068\u8840\u3088\uff01\n\u6211\u304c\u5e1d\u56fd\u306b\u3088\u308b\u4e16\u754c\u5f81\u670d\u3053\u305d\u304c\u3001\n\u521d\u4ee3\u7dcf\u7d71\u30eb\u30fc\u30c7\u30b9\u69d8\u306e\u9858\u3044\u306a\u306e\u300d").toString();
                        return;
                    }
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u305d\u3001\u305d\u306e\u304f\u307e\u3061\u3083\u3093\u306f\u2026\n\u2026\u305d\u308c\u306f\u3042\u306a\u305f\u306b\u3042\u3052\u308b\u308f\u2026\u3060\u304b\u3089\u3001\n\u8ab0\u306b\u3082\u8a00\u308f\u306a\u3044\u3067\u3002\u79c1\u306f\u7686\u306e\u671f\u5f85\u306b\n\u5fdc\u3048\u306a\u3051\u308c\u3070\u306a\u3089\u306a\u3044\u306e\u300d").toString();
                    return;
                }
                case 48: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u50d5\u306e\u4f5c\u3063\u305f\u9632\u5177\u306f\u3001\n\u7832\u5f3e\u7cfb\u306e\u30c0\u30e1\u30fc\u30b8\u3092\u6e1b\u3089\u305b\u308b\u3088\uff01\u3042\u3068\u3001\n\u5f37\u3044\u9283\u5668\u306f\u3001\u7279\u6b8a\u306a\u52b9\u679c\u304c\u3042\u308b\u304b\u3089\n\u3088\u3051\u308c\u3070\u4f7f\u3063\u3066\u307f\u3066\u306d\uff01\u300d").toString();
                    return;
                }
                case 49: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3053\u3053\u306f\u5175\u5668\u958b\u767a\u68df\u3088\u3002\n\u304b\u308f\u3044\u305d\u3046\u306a\u30ed\u30dc\u30c3\u30c8\u9054\u304c\u4f5c\u3089\u308c\u3001\n\u6226\u308f\u3055\u308c\u308b\u2026\u79c1\u3082\u540c\u3058\u3001\u6226\u3046\u305f\u3081\u3060\u3051\u306b\n\u5b58\u5728\u3059\u308b\u30ed\u30dc\u30c3\u30c8\u306a\u306e\u300d").toString();
                    return;
                }
                case 50: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3053\u3053\u306e\u6c60\u306b\u306f\u30a8\u30d3\u304c\u3044\u308b\u306e\u3088\u3002\n\u63a1\u308a\u3059\u304e\u3066\u3044\u306a\u304f\u306a\u3063\u305f\u3089\u3001\n\u3057\u3070\u3089\u304f\u5f85\u3064\u3057\u304b\u306a\u3044\u308f\u306d\u300d").toString();
                    return;
                }
                case 51: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3053\u3053\u306e\u5973\u306f\u3069\u3044\u3064\u3082\u3053\u3044\u3064\u3082\n\u7537\u9854\u8ca0\u3051\u306e\u5f37\u3055\u3060\u306a\u2026\u3002\n\u3042\u305f\u3057\u3082\u8ca0\u3051\u3066\u3089\u308c\u306a\u3044\u304b\u3089\u3001\n\u5916\u306e\u4e16\u754c\u3067\u4fee\u884c\u3057\u305f\u3044\u3088\u300d").toString();
                    return;
                }
                case 52: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u4eca\u306e\u3071\u3075\u3071\u3075\u30d3\u30b8\u30cd\u30b9\u306e\n\u30ad\u30e3\u30c3\u30c1\u30d5\u30ec\u30fc\u30ba\u3092\u8003\u3048\u3066\u3044\u308b\u306e\u3002\n\u30d1\u30ed\u30c7\u30e9\u3088\uff01\u3053\u308c\u304c\u3071\u3075\u3071\u3075\u3060\uff01\n\u306a\u3093\u3066\u3069\u3046\u304b\u3057\u3089\uff1f\u300d").toString();
                    return;
                }
                case 53: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3044\u305a\u308c").append(GameData2.unitNames[46]).append("\u69d8\u304c\n\u3053\u306e\u4e16\u754c\u306e\u738b\u3068\u306a\u308a\u3001\u304a\u524d\u3089\u4eba\u9593\u306f\n\u7686\u5974\u96b7\u3068\u306a\u308b\u30ce\u30c0\uff01\n\u304a\u524d\u3092\u4eba\u9593\u7267\u5834\u3067\u98fc\u3063\u3066\u30e4\u30eb\u30be\uff01\u300d").toString();
                    return;
                }
                case 54: {
                    if (GameLogic.getItemCount(gameState, 0, 300) <= 0) {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u4eba\u9593\u4e94\u5341\u5e74\u3001\u5922\u5e7b\u306e\u5982\u304f\u3088\u3002\n\u3053\u306e\u4e16\u306e\u5929\u4e0b\u3092\u53d6\u3089\u305a\u3057\u3066\u3001\u4ed6\u306b\u4f55\u3092\n\u53d6\u3089\u3093\u2026\u8cb4\u69d8\u3082\u5229\u3092\u6c42\u3081\u308b\u5546\u4eba\u306a\u3089\n\u308f\u304b\u3089\u3093\u3067\u3082\u3042\u308b\u307e\u3044\u300d").toString();
                        return;
                    }
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u305d\u306e\u624b\u7d19\u306f\u2026\u82e5\u3044\u9803\u3001\u3058\u3044\u306f\n\u308f\u3057\u306e\u3046\u3064\u3051\u306a\u884c\u3044\u3092\u6539\u3081\u308b\u3088\u3046\u8a34\u3048\u305f\n\u5f8c\u3001\u81ea\u5bb3\u3057\u305f\u306e\u3058\u3083\u2026\u3002\u3088\u304f\u3001\u601d\u3044\n\u3060\u3055\u305b\u3066\u304f\u308c\u305f\u3002\u4eca\u5f8c\u306e\u6212\u3081\u3068\u3059\u308b\u300d").toString();
                    return;
                }
                case 55: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u4e0a\u69d8\u306f\u9b3c\u306e\u3088\u3046\u306b\u6050\u308d\u3057\u3044\n\u304a\u65b9\u3060\u304e\u3083\u3042\u3002\u3067\u3082\u50cd\u3051\u3070\u305d\u308c\u3060\u3051\n\u5831\u3044\u3066\u304f\u308c\u308b\u3048\u308a\u3083\u3042\u6bbf\u69d8\u3060\u3067\u3088\u3002\n\u3042\u3093\u305f\u3082\u4ed5\u3048\u3066\u307f\u305f\u3089\u3069\u3046\u3060\u3044\u300d").toString();
                    return;
                }
                case 56: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u4e0a\u69d8\u306f\u6700\u8fd1\u4ffa\u306b\u51b7\u305f\u3044\u2026\n").append(GameData2.unitNames[55]).append("\u3070\u304b\u308a\u8d14\u5c53\u3057\u3066\u3044\u308b\u3088\u3046\u306a\n\u6c17\u304c\u3059\u308b\u2026\u3082\u3057\u3084\u3001\u4e0a\u69d8\u306f\u4ffa\u3092\n\u7591\u3063\u3066\u3044\u308b\u306e\u304b\uff1f\u300d").toString();
                    return;
                }
                case 57: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3053\u306e\u57ce\u306f").append(GameData2.unitNames[46]).append("\u69d8\u306e\u7406\u60f3\u306b\n\u57fa\u3065\u304d\u3001\u6a5f\u80fd\u6027\u3092\u91cd\u8996\u3057\u305f\u30b7\u30f3\u30d7\u30eb\u306a\n\u8a2d\u8a08\u3068\u306a\u3063\u3066\u3044\u308b\u3002\u3069\u3046\u3060\u7f8e\u3057\u304b\u308d\u3046\u300d\n").append(gameState.gameData.playerName).append("\u300c\u5730\u5473\u3067\u5473\u6c17\u306a\u3044\u306a\u2026\u300d").toString();
                    return;
                }
                case 58: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3053\u306e\u57ce\u306f\u672c\u90e8\u68df\u3001\u5175\u5668\u958b\u767a\u68df\n\u5175\u58eb\u4f4f\u5c45\u68df\u3001\u5a2f\u697d\u68df\u306b\u5206\u304b\u308c\u3066\u3044\u308b\u3002\n\u6211\u304c\u8ecd\u306f\u798f\u5229\u539a\u751f\u3082\u5145\u5b9f\u3057\u3066\u3044\u308b\u306e\u3060\u3002\n\u541b\u3082\u5165\u968a\u3059\u308b\u304b\u306d\uff1f\u300d").toString();
                    return;
                }
                case 59: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u5f1f\u306e").append(GameData2.unitNames[12]).append("\u306e\u3084\u3064\u3001\n\u3053\u308c\u304b\u3089\u306f\u5546\u4eba\u306e\u6642\u4ee3\u3060\u3063\u3066\u7551\u4ed5\u4e8b\u3055\n\u624b\u4f1d\u308f\u305a\u3001\u5e97\u3092\u59cb\u3081\u305f\u3051\u3093\u3069\u5ba2\u3082\u308d\u304f\u306b\n\u6765\u3066\u306d\u3048\u3060\u3002\u306f\u3088\u3084\u3081\u3066\u3051\u308d\u300d").toString();
                    return;
                }
                case 60: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u306e\u3076\u306a\u304c\u69d8\u306e\u304a\u57ce\u306f\u3001\n\u6575\u8972\u306b\u5099\u3048\u3066\u8ff7\u8def\u306e\u3088\u3046\u306a\u69cb\u9020\u306b\n\u306a\u3063\u3068\u308b\u305d\u3046\u3060\u3088\u3002\n\u3055\u3059\u304c\u306f\u306e\u3076\u306a\u304c\u69d8\u3060\u3079\uff01\u300d").toString();
                    return;
                }
                case 61: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c").append(GameData2.unitNames[55]).append("\u69d8\u3068").append(GameData2.unitNames[56]).append("\u69d8\u306f\n\u305f\u3044\u305d\u3046\u4ef2\u304c\u60aa\u3044\u305d\u3046\u3060\u3088\u3002\n").append(GameData2.unitNames[55]).append("\u69d8\u306e\u307b\u3046\u304c\u51fa\u4e16\u3057\u305d\u3046\u3067\u3001\n").append(GameData2.unitNames[56]).append("\u69d8\u306f\u6a5f\u5acc\u304c\u60aa\u3044\u307f\u305f\u3044\u3060\u306d\u3048\u300d").toString();
                    return;
                }
                case 62: {
                    if (gameState.gameData.vars[31] <= 30) {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u79c1\u306f\u81ea\u5206\u306e\u904e\u53bb\u3068\u6c7a\u7740\u3092\n\u3064\u3051\u306a\u3051\u308c\u3070\u306a\u3089\u306a\u3044\u2026\u30d1\u30ed\u30c7\u30e9\u57ce\u306e\n\u5730\u4e0b\u8ff7\u5bae\u306b\u3001\u79c1\u3092\u3064\u308c\u3066\u884c\u3063\u3066\n\u304f\u3060\u3055\u3044\u300d").toString();
                        return;
                    }
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u79c1\u306e\u5144\u306f\u3001\u5e38\u306b\u6a29\u529b\u3092\n\u6c42\u3081\u305a\u306b\u306f\u3044\u3089\u308c\u306a\u3044\u3001\u8ab0\u306e\u3053\u3068\u3082\n\u4fe1\u983c\u3067\u304d\u306a\u3044\u81c6\u75c5\u8005\u3088\u3002\n\u54c0\u308c\u306a\u5b58\u5728\u306d\u2026\u300d").toString();
                    return;
                }
                case 63: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3069\u306e\u6642\u4ee3\u3067\u3082\u541b\u306e\u3088\u3046\u306a\n\u305f\u3060\u306e\u4eba\u9593\u304c\u79c1\u306e\u90aa\u9b54\u3092\u3057\u3066\u304d\u305f\u3088\u3002\n\u4eba\u9593\u306e\u547d\u306f\u77ed\u3044\u304c\u3001\u4eba\u9593\u306e\u610f\u601d\u3068\u3044\u3046\n\u3082\u306e\u306f\u6c38\u9060\u306a\u306e\u304b\u3082\u3057\u308c\u306a\u3044\u306a\u2026\u300d").toString();
                    return;
                }
                case 64: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c").append(GameData2.itemNames[159]).append("\u306f\u53ce\u5165\u30a2\u30c3\u30d7\u3001\n").append(GameData2.itemNames[157]).append("\u306f\u9154\u3044\u9192\u307e\u3057\u3001").append(GameData2.itemNames[158]).append("\u306f\u98a8\u90aa\u306e\n\u4e88\u9632\u306e\u52b9\u679c\u304c\u3042\u308a\u307e\u3059\u3088\uff01\n\u662f\u975e\u3046\u3061\u306e\u5bb6\u5177\u306e\u3054\u8cfc\u5165\u3092\uff01\u300d").toString();
                    return;
                }
                case 65: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3075\u3075\u3075\u3002\u304a\u5144\u3055\u3093\u3001\n\u6dbc\u3093\u3067\u3044\u304b\u306a\u3044\uff1f\u51b7\u305f\u304f\u3057\u3066\u3042\u3052\u308b\u300d\n").append(gameState.gameData.playerName).append("\u300c\u3044\u3001\u3044\u3048\u7d50\u69cb\u3067\u3059\uff01\u300d").toString();
                    return;
                }
                case 66: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3046\u3075\u3075\u3002\u3053\u306e\u304a\u5e97\u306f\u4eba\u9593\u3082\n\u5927\u6b53\u8fce\u3088\u3002\u4e00\u676f\u3084\u3063\u3066\u304b\u306a\u3044\uff1f\u300d\n").append(gameState.gameData.playerName).append("\u300c\u3053\u3001\u3053\u306e\u30ef\u30a4\u30f3\u3001\n\u771f\u3063\u8d64\u306a\u8840\u306e\u8272\u3092\u3057\u3066\u3044\u308b\u305e\u2026\u300d").toString();
                    return;
                }
                case 67: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3053\u3053\u306f\u8a13\u7df4\u5834\u3060\uff01\n\u30ac\u30f3\u30ac\u30f3\u3076\u3063\u3053\u308f\u3057\u3066\u935b\u3048\u308b\u305e\uff01\n\u3046\u304c\u30fc\uff01\uff01\u300d").toString();
                    return;
                }
                case 68: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u4ffa\u306f\u53b3\u3057\u3044\u304c\u516c\u5e73\u3060\uff01\n\u8eab\u5206\u5dee\u5225\u306f\u8a31\u3055\u3093\uff01\u6226\u58eb\u3001\u8fb2\u6c11\u3001\u5546\u4eba\u2026\n\u5168\u3066\u5e73\u7b49\u306b\u4fa1\u5024\u304c\u7121\u3044\uff01\u6761\u4ef6\u3092\u9054\u6210\n\u3059\u308c\u3070\u3001\u8ab0\u3067\u3082\u30c8\u30ed\u30d5\u30a3\u30fc\u306f\u3084\u308b\uff01\u300d").toString();
                    return;
                }
                case 69: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u30db\u30f3\u30c8\u6226\u4e89\u306f\u5730\u7344\u3060\u305c\u30cf\u30cf\u30cf\n\u3053\u306e\u5a2f\u697d\u68df\u3067\u697d\u3057\u3093\u3067\u3044\u3051\u3088\uff01\n\u30b9\u30ed\u30c3\u30c8\u3067\u52dd\u3066\u306a\u3044\u5974\u306f\u7686\u30ab\u30e2\u3060\uff01\n\u52dd\u3066\u308b\u5974\u306f\u8a13\u7df4\u3055\u308c\u305f\u30ab\u30e2\u3060\uff01\u300d").toString();
                    return;
                }
                case 70: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3053\u306e\u5175\u5668\u958b\u767a\u68df\u306b\u306f\u3001\n\u8cb4\u91cd\u306a\u7269\u54c1\u304c\u4fdd\u7ba1\u3055\u308c\u3066\u3044\u308b\u304c\n\u541b\u306f\u305d\u308c\u3092\u72d9\u3063\u3066\u3044\u308b\u306e\u304b\u306d\uff1f\n\u82e5\u3055\u3086\u3048\u306e\u904e\u3061\u306b\u306f\u6c17\u3092\u3064\u3051\u305f\u307e\u3048\u2026\u300d").toString();
                    return;
                }
                case 71: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u30e4\u30de\u30c8\u306e\u305f\u305f\u3089\u88fd\u9244\u306f\n\u5929\u4e0b\u4e00\u54c1\u3001\u6700\u9ad8\u54c1\u8cea\u306a\u306e\u3088\u3002\n\u5973\u3060\u304b\u3089\u3063\u3066\u306a\u3081\u306a\u3044\u3067\u306d\uff01\n").append(GameData2.itemNames[124]).append("\u304c\u3042\u308c\u3070\u6301\u3063\u3066\u304d\u3066\uff01\u300d").toString();
                    return;
                }
                case 72: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3068\u3063\u3068\u3053\u9003\u3052\u308b\u3088\u306f\u3050\u592a\u90ce\u30fc\n\u5927\u597d\u304d\u306a\u306e\u306f\u30fc\u30c6\u30a3\u30c3\u30b7\u30e5\u306e\u7d19\u30fc\u266a\n\u306d\u3048\u50d5\u3092\u7528\u5fc3\u68d2\u306b\u3057\u3066\u3088\uff01\u300d\n").append(gameState.gameData.playerName).append("\u300c\u9003\u3052\u308b\u306e\u306f\u56f0\u308b\u2026\u300d").toString();
                    return;
                }
                case 73: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u611a\u304b\u306a\u4eba\u9593\u3088\uff01\u6211\u306f\u6642\u7a7a\u3092\n\u65c5\u3059\u308b\u795e\u9ce5").append(GameData2.unitNames[73]).append("\u306a\u308b\u305e\uff01\u63a7\u3048\u3088\uff01\u300d\n").append(gameState.gameData.playerName).append("\u300c\u5049\u305d\u3046\u306a\u5974\u3060\u306a\u2026\n\u305f\u3060\u306e\u30b6\u30b3\u306e\u706b\u306e\u9ce5\u3058\u3083\u306d\u3048\u304b\u300d").toString();
                    // The first page is shown in scene 355 and answered before the unit scan below
                    // replaces message.
                    gameState.changeScene(355);
                    gameState.drawFrame();
                    GameUtil.waitForSignal(gameState);
                    // find the present unit with the lowest stats[19]
                    int n = 2;
                    // The scan covers units 3 through 80, so playerData must hold at least 81
                    // entries. A unit is skipped when its stats[25] is zero, when isMonster
                    // is false for it, or when its stats[19] is not strictly below the
                    // current pick. Because the test is strict, a tie keeps the lower index. For
                    // example, with unit 2 at 50, unit 5 at 30 and unit 9 at 30, the pick is 5.
                    for (int i2 = 3; i2 < 81; ++i2) {
                        if (gameState.playerData[i2].stats[25] == 0 || !GameLogic.isMonster(gameState, i2) || gameState.playerData[i2].stats[19] >= gameState.playerData[n].stats[19]) continue;
                        n = i2;
                    }
                    // This page and the optional next one start from unitNames[73] rather than
                    // getUnitName.
                    gameState.message = new StringBuilder(String.valueOf(GameData2.unitNames[73])).append("\u300c\u795e\u306e\u529b\u3092\u898b\u305b\u3066\u3084\u308d\u3046\u2026\n\u305d\u306a\u305f\u3068\u6700\u3082\u4ef2\u306e\u60aa\u3044\u4eba\u9593\u306f\u2026\n").append(GameData2.unitNames[n]).append("\u3058\u3083\uff01\u4ef2\u826f\u304f\u305b\u3044\u300d\n").append(gameState.gameData.playerName).append("\u300c\u3042\u30fc\u78ba\u304b\u306b\u305d\u3046\u304b\u3082\u2026\u300d").toString();
                    // A vars[105] of 1 or less adds a third page. The page just built is drawn
                    // and waited on first, because the next assignment overwrites it. No
                    // changeScene is called here, so scene 355 from the first page is still in
                    // effect.
                    if (gameState.gameData.vars[105] <= 1) {
                        gameState.drawFrame();
                        GameUtil.waitForSignal(gameState);
                        gameState.message = new StringBuilder(String.valueOf(GameData2.unitNames[73])).append("\u300c\u3068\u3053\u308d\u3067\u3001\u3053\u306e\u57ce\u306e\u5317\u306e\n\u5927\u304d\u306a\u5cf6\u306e\u3069\u3053\u304b\u306b\u3001\u795e\u306e\u7adc\u304c\n\u3044\u308b\u3089\u3057\u3044\u305e\u3002\u3055\u304c\u3057\u3066\u307f\u3088\u2026\u3002\u307e\u3041\u3001\n\u6211\u306b\u6bd4\u3079\u308c\u3070\u305f\u3044\u3057\u305f\u3053\u3068\u306a\u3044\u304c\u306a\u2026\u300d").toString();
                    }
                    // Whichever page was built last stays in message for the caller to show.
                    return;
                }
                case 74: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u4eba\u3068\u9b54\u7269\u306e\u5168\u3066\u306e\u738b\u305f\u308b\n\u304a\u524d\u306b\u306a\u3089\u3070\u3001\u529b\u3092\u8cb8\u3057\u3066\u3084\u308d\u3046\u2026\u300d").toString();
                    return;
                }
                case 75: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u51b7\u305f\u3044\u6c34\u98a8\u5442\u306f\u6c17\u6301\u3061\n\u3044\u3044\u30da\u30f3\uff01\u6c37\u3082\u6d6e\u304b\u3079\u3066\u6b32\u3057\u3044\u30da\u30f3\uff01\u300d\n").append(gameState.gameData.playerName).append("\u300c\u3042\u3076\u306d\u30fc\u3001\u5371\u3046\u304f\n\u5165\u308b\u3068\u3053\u308d\u3060\u3063\u305f\u305c\u2026\u300d").toString();
                    return;
                }
                case 76: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3053\u3093\u306a\u6c34\u98a8\u5442\u3067\u306f\n\u6e80\u8db3\u3067\u304d\u306a\u3044\u30af\u30de\u30fc\n\u5317\u6975\u6d77\u306b\u5e30\u308a\u305f\u3044\u30af\u30de\uff01\u300d").toString();
                    return;
                }
                case 77: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u4ffa\u306f\u4f1d\u8aac\u306e\u935b\u51b6\u5c4b\u3060\u305c\u3047\u3002\n\u4ffa\u306e\u935b\u3048\u305f\u5200\u306b\u306f\u9b42\u304c\u5bbf\u308b\u3093\u3060\u305c\u3047\u300d\n").append(gameState.gameData.playerName).append("\u300c\u81ea\u5206\u3067\u4f1d\u8aac\u306e\u935b\u51b6\u5c4b\u3068\n\u540d\u4e57\u308b\u3068\u306f\u305f\u3044\u3057\u305f\u81ea\u4fe1\u3060\u306a\u300d").toString();
                    return;
                }
                case 78: {
                    // Unit 78 returns with only its name in message.
                    return;
                }
                case 79: {
                    // The first line is used unless this unit's own stats[14] equals 24. Both
                    // lines insert itemNames[24].
                    if (gameState.playerData[gameState.selectedChar].stats[14] != 24) {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u62d9\u8005\u3001\u677e\u5e73\u306e\u3076\u3084\u3059\u3068\u7533\u3059\u3002\n\u304b\u306d\u3066\u3088\u308a\u3001").append(GameData2.itemNames[24]).append("\u306a\u308b\u540d\u5263\u3092\n\u63a2\u3057\u3066\u304a\u308b\u306e\u3060\u304c\u2026\u305d\u306a\u305f\u306f\u5546\u4eba\u306a\u308c\u3070\n\u4f55\u304b\u77e5\u3089\u306c\u3060\u308d\u3046\u304b\u300d").toString();
                        return;
                    }
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3053\u306e").append(GameData2.itemNames[24]).append("\u3055\u3048\u3042\u308c\u3070\u2026\n\u6211\u304c\u5263\u306e\u9053\u3001\u6975\u3081\u308b\u3053\u3068\u3082\u3067\u304d\u3088\u3046\u305e\u3002\n\u3075\u3075\u3075\u2026\u300d").toString();
                    return;
                }
                case 80: {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3042\u306a\u305f\u306e\u8857\u306b\u5c45\u308b\u30ed\u30ea\u30fc\u3001\n\u3042\u306e\u5b50\u5b9f\u306f\u79c1\u306e\u5f1f\u5b50\u306a\u306e\u3088\u30fc\u3002\n\u51fa\u6765\u304c\u60aa\u304f\u3066\u3001\u672a\u719f\u8005\u3060\u3051\u3069\n\u9762\u5012\u307f\u3066\u3042\u3052\u3066\u306d\u3093\u300d").toString();
                    return;
                }
                // Leaves this switch so that the stats[3] switch below supplies the line.
                default: {
                    break;
                }
            }
        }
        // Reached only when the character switch did not return. Each case appends exactly one
        // line. A stats[3] with no case of its own gets the default line.
        switch (gameState.playerData[gameState.selectedChar].stats[3]) {
            // Cases 2 and 18 use the same three-way split: a stats[5] of -1 gives the third line,
            // and otherwise isCollisionType picks between the first two.
            case 2: {
                // A stats[5] of -1 picks the third line. Any other value picks between the
                // first two according to isCollisionType.
                if (gameState.playerData[gameState.selectedChar].stats[5] != -1) {
                    if (GameLogic.isCollisionType(gameState, gameState.selectedChar)) {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3053\u308c\u304b\u3089\u3042\u3093\u305f\u306e\u5e97\u306b\n\u8cb7\u3044\u7269\u306b\u884c\u304f\u3093\u3060\u3088\u3002\u4eca\u65e5\u306f\u3001\n\u304a\u8cb7\u3044\u5f97\u54c1\u306f\u3042\u308b\u304b\u306a\uff1f\u300d").toString();
                        break;
                    }
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3053\u308c\u304b\u3089\u3042\u306a\u305f\u306e\u5e97\u306b\n\u8cb7\u3044\u7269\u306b\u884c\u304f\u306e\u3088\u3002\u4eca\u65e5\u306f\u3061\u3087\u3063\u3068\n\u30b5\u30fc\u30d3\u30b9\u3057\u3066\u304f\u308c\u306a\u3044\uff1f\u300d").toString();
                    break;
                }
                gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3053\u308c\u304b\u3089\u3042\u3093\u305f\u306e\u5e97\u306b\n\u54c1\u7269\u3092\u58f2\u308a\u306b\u884c\u304f\u3093\u3060\u3088\u3002\n\u3044\u3064\u3082\u4e16\u8a71\u306b\u306a\u308b\u306d\u30fc\u300d").toString();
                break;
            }
            case 3: {
                if (GameLogic.isCollisionType(gameState, gameState.selectedChar)) {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3042\u3093\u305f\u306e\u5e97\u306b\u7528\u304c\n\u3042\u308b\u3093\u3060\u3051\u3069\u2026\u3002\n\u306f\u3084\u304f\u30ab\u30a6\u30f3\u30bf\u30fc\u306e\u524d\u306b\n\u7acb\u3063\u3066\u304f\u308c\u306a\u3044\u304b\uff1f\u300d").toString();
                    break;
                }
                gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3042\u306a\u305f\u306e\u5e97\u306b\u7528\u304c\u3042\u308b\u306e\u3002\n\u306f\u3084\u304f\u30ab\u30a6\u30f3\u30bf\u30fc\u306e\u524d\u306b\n\u7acb\u3063\u3066\u304f\u308c\u306a\u3044\uff1f\u300d").toString();
                break;
            }
            // Values 4 and 5 share the same pair of lines, chosen by isCollisionType.
            case 4: 
            case 5: {
                if (GameLogic.isCollisionType(gameState, gameState.selectedChar)) {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3055\u3066\u3001\u5bb6\u306b\u5e30\u308d\u3046\u300d").toString();
                    break;
                }
                gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u5bb6\u306b\u5e30\u308b\u308f\u3088\u300d").toString();
                break;
            }
            case 9: {
                // stats[22] values below 3 add no line, and the message stays the bare name.
                // Otherwise areaKinds is indexed from zero at stats[22] minus 3. For
                // example, 3 reads index 0 and 7 reads index 4.
                if (gameState.playerData[gameState.selectedChar].stats[22] >= 3) {
                    // areaKinds values other than 1 to 6, including 0, take the default line.
                    switch (gameState.gameData.areaKinds[gameState.playerData[gameState.selectedChar].stats[22] - 3]) {
                        // areaKinds 1 and 5 split on isCollisionType, while 2, 3, 4 and 6 have one
                        // line each.
                        case 1: {
                            if (GameLogic.isCollisionType(gameState, gameState.selectedChar)) {
                                gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u30d6\u30c9\u30a6\u306a\u3069\u306e\u304a\u9152\u306e\u6750\u6599\u304c\n\u3042\u308c\u3070\u3001\u304a\u9152\u3092\u9020\u308c\u308b\u305e\u3002\n\u3069\u3093\u3069\u3093\u58f2\u3063\u3066\u304f\u308c\u3002\u3046\u3061\u3067\u4e00\u676f\u3084\u308c\u3070\n\u30b9\u30c8\u30ec\u30b9\u89e3\u6d88\u9593\u9055\u3044\u306a\u3057\u3060\u305c\u300d").toString();
                                break;
                            }
                            gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u30d6\u30c9\u30a6\u306a\u3069\u306e\u304a\u9152\u306e\u6750\u6599\u304c\n\u3042\u308c\u3070\u3001\u304a\u9152\u3092\u9020\u308c\u308b\u308f\u3002\n\u3069\u3093\u3069\u3093\u58f2\u3063\u3066\u306d\uff01\u3046\u3061\u3067\u4e00\u676f\u3084\u308c\u3070\n\u30b9\u30c8\u30ec\u30b9\u89e3\u6d88\u9593\u9055\u3044\u306a\u3057\u3088\uff01\u300d").toString();
                            break;
                        }
                        case 2: {
                            gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u60a3\u8005\u306b\u6cbb\u308d\u3046\u3068\u3044\u3046\n\u52aa\u529b\u306e\u6c17\u6301\u3061\u304c\u3042\u3063\u3066\u521d\u3081\u3066\n\u75c5\u6c17\u3068\u3044\u3046\u3082\u306e\u306f\u6cbb\u308b\u3093\u3060\u3002\n\u533b\u8005\u306f\u6cbb\u308b\u624b\u52a9\u3051\u3092\u3059\u308b\u3060\u3051\u306a\u306e\u3055\u300d").toString();
                            break;
                        }
                        case 3: {
                            gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3046\u307b\u3063\uff01\u98db\u3073\u6563\u308b\u6c57\u2026\n\u305f\u304f\u307e\u3057\u3044\u8089\u4f53\u7f8e\u2026\n\u3076\u3064\u304b\u308a\u3042\u3046\u7537\u305f\u3061\u2026\n\u6700\u9ad8\u2026\u30a2\u30c3\u30fc\uff01\uff01\u300d").toString();
                            break;
                        }
                        case 4: {
                            gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u5168\u3066\u306f\u795e\u306e\u5fa1\u5fc3\u306e\u307e\u307e\u306b\u2026\n\u30a2\u30fc\u30e1\u30f3\u3002\u3053\u306e\u6559\u4f1a\u3067\u306f\u3001\n\u60aa\u3057\u304d\u6c34\u3092\u6e05\u3081\u3066\u5dee\u3057\u4e0a\u3052\u307e\u3059\u300d").toString();
                            break;
                        }
                        case 5: {
                            if (GameLogic.isCollisionType(gameState, gameState.selectedChar)) {
                                gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u4ffa\u306e\u82b8\u3067\u3001\u3053\u306e\u5287\u5834\u3092\n\u8d85\u6e80\u54e1\u306b\u3057\u3066\u898b\u305b\u308b\u305c\uff01\u300d").toString();
                                break;
                            }
                            gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u30b7\u30e7\u30fc\u306b\u5099\u3048\u3066\n\u767a\u751f\u7df4\u7fd2\u3088\uff01\u3042\u3042\u3042\u3042\u30fc\uff01\uff01\u300d").toString();
                            break;
                        }
                        case 6: {
                            gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u65b0\u88c5\u958b\u5e97\u3001\u30ab\u30b8\u30ce").append(GameLogic.getUnitName(gameState, gameState.selectedChar)).append("\uff01\n\u30eb\u30af\u30ec\u30a2\u306e\u30b9\u30ed\u30c3\u30c8\u3068\u306f\u9055\u3046\u306e\u3060\u3088\u3001\n\u30eb\u30af\u30ec\u30a2\u3068\u306f\uff01\u300d").toString();
                            break;
                        }
                        default: {
                            if (GameLogic.isCollisionType(gameState, gameState.selectedChar)) {
                                gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3084\u3063\u3071\u81ea\u5b85\u306f\n\u843d\u3061\u7740\u304f\u306d\u30fc\u300d").toString();
                                break;
                            }
                            gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u30ec\u30c7\u30a3\u306e\u5bb6\u306b\u3044\u304d\u306a\u308a\n\u5165\u3063\u3066\u3053\u306a\u3044\u3067\u3088\u2026\u300d").toString();
                        }
                    }
                }
                break;
            }
            case 10: {
                // Integer division buckets stats[37] by hundreds. For example, 100 to 199
                // gives 1, 250 gives 2 and 399 gives 3. Anything below 100, 400 or more, or from
                // -99 to -1 (which also divides to 0) goes to default.
                switch (gameState.playerData[gameState.selectedChar].stats[37] / 100) {
                    case 1: {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u4e8c\u65e5\u9154\u3044\u3067\n\u982d\u304c\u75db\u3044\u3067\u3059\u3002\u6226\u3044\u306f\u3001\n\u4eca\u65e5\u306f\u81ea\u4fe1\u306a\u3044\u3067\u3059\u306d\u300d").toString();
                        break;
                    }
                    case 2: {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u306f\u3063\u304f\u3057\u3087\u3093\uff01\u98a8\u90aa\u3067\u3059\u2026\u300d\n\u98a8\u90aa\u3092\u3072\u3044\u3066\u3044\u308b\u306e\u3067\u3001").append(GameLogic.getUnitName(gameState, gameState.selectedChar)).append("\u306e\n\u6226\u95d8\u6642\u306e\u653b\u6483\u529b\u306f\u4f4e\u4e0b\u3057\u307e\u3059\u3002\n\u6cbb\u7642\u8cbb\u304c\u3042\u308c\u3070\u75c5\u9662\u3067\u6cbb\u308a\u307e\u3059\u3002").toString();
                        break;
                    }
                    case 3: {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u602a\u6211\u304c\u7652\u3048\u306a\u3044\u2026\n\u75c5\u9662\u306b\u884c\u304b\u306a\u3044\u3068\u3002\n\u5f8c\u3067\u884c\u3063\u3066\u6765\u307e\u3059\u300d\n\u6cbb\u7642\u8cbb\u304c\u3042\u308c\u3070\u75c5\u9662\u3067\u6cbb\u308a\u307e\u3059\u3002").toString();
                        break;
                    }
                    default: {
                        // A vars[20] of 28 swaps in the line that names unitNames[28]. Any
                        // other value gets the standard default line.
                        if (gameState.gameData.vars[20] == 28) {
                            gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u5b89\u5fc3\u3057\u3066\u306a\u306e\uff01\u3053\u306e\u8857\u306e\n\u5e73\u548c\u306f\u3001\u9b54\u6cd5\u5c11\u5973").append(GameData2.unitNames[28]).append("\u3061\u3083\u3093\u304c\u3001\n\u30ac\u30f3\u30ac\u30f3\u5b88\u308a\u307e\u304f\u3063\u3061\u3083\u3044\u307e\u3059\u306e\uff01\u300d").toString();
                            break;
                        }
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u5951\u7d04\u671f\u9593\u304c\u5207\u308c\u305f\u3089\u3001\n\u5951\u7d04\u66f4\u65b0\u306e\u304a\u9858\u3044\u3092\u3057\u307e\u3059\u3088\u3002\n\u5831\u916c\u3092\u5f3e\u3093\u3067\u3082\u3089\u3044\u305f\u3044\u3067\u3059\u306d\u300d").toString();
                    }
                }
                break;
            }
            case 11: {
                // This uses the same hundreds buckets as case 10: 100 to 399 get one of three
                // lines and every other value gets the default.
                switch (gameState.playerData[gameState.selectedChar].stats[37] / 100) {
                    case 1: {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u4e8c\u65e5\u9154\u3044\u3067\n\u982d\u304c\u3044\u305f\u30fc\u3044\u3002\u6226\u3044\u306f\u3001\n\u4eca\u65e5\u306f\u52d8\u5f01\u3057\u3066\u6b32\u3057\u3044\u308f\u30fc\u300d").toString();
                        break;
                    }
                    case 2: {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3078\u3063\u304f\u3057\u3087\u3093\uff01\u98a8\u90aa\u3060\u308f\u2026\u300d\n\u98a8\u90aa\u3092\u3072\u3044\u3066\u3044\u308b\u306e\u3067\u3001").append(GameLogic.getUnitName(gameState, gameState.selectedChar)).append("\u306e\n\u6226\u95d8\u6642\u306e\u653b\u6483\u529b\u306f\u4f4e\u4e0b\u3057\u307e\u3059\u3002\n\u6cbb\u7642\u8cbb\u304c\u3042\u308c\u3070\u75c5\u9662\u3067\u6cbb\u308a\u307e\u3059\u3002").toString();
                        break;
                    }
                    case 3: {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u307e\u3060\u30b1\u30ac\u304c\u6cbb\u3089\u306a\u3044\u306e\u3002\n\u6226\u3044\u306f\u624b\u4f1d\u3048\u306a\u3044\u308f\u3002\n\u3054\u3081\u3093\u306a\u3055\u3044\u306d\u300d\n\u6cbb\u7642\u8cbb\u304c\u3042\u308c\u3070\u75c5\u9662\u3067\u6cbb\u308a\u307e\u3059\u3002").toString();
                        break;
                    }
                    default: {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3042\u306a\u305f\u3001\u304a\u4ed5\u4e8b\n\u9811\u5f35\u3063\u3066\u306d\u3002\u7121\u7406\u3092\u3057\u306a\u3044\u7a0b\u5ea6\u306b\n\u5168\u529b\u3067\u5fc5\u6b7b\u306b\u3084\u308b\u306e\u3088\u300d").toString();
                    }
                }
                break;
            }
            case 12: {
                // Unlike cases 10 and 11, there is no bucket 1 here, so a stats[37] of 100 to
                // 199 reaches default.
                switch (gameState.playerData[gameState.selectedChar].stats[37] / 100) {
                    case 2: {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3078\u304f\u3057\u3085\uff01\u5bd2\u3044\u3088\uff01\u300d\n\u98a8\u90aa\u3092\u3072\u3044\u3066\u3044\u308b\u306e\u3067\u3001").append(GameLogic.getUnitName(gameState, gameState.selectedChar)).append("\u306e\n\u6226\u95d8\u6642\u306e\u653b\u6483\u529b\u306f\u4f4e\u4e0b\u3057\u307e\u3059\u3002\n\u6cbb\u7642\u8cbb\u304c\u3042\u308c\u3070\u75c5\u9662\u3067\u6cbb\u308a\u307e\u3059\u3002").toString();
                        break;
                    }
                    case 3: {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u75db\u3044\u3088\u30fc\u30d1\u30d1\u3002\n\u307e\u3060\u6cbb\u3089\u306a\u3044\u306e\u304b\u306a\u2026\u300d\n\u6cbb\u7642\u8cbb\u304c\u3042\u308c\u3070\u75c5\u9662\u3067\u6cbb\u308a\u307e\u3059\u3002").toString();
                        break;
                    }
                    default: {
                        // A vars[41] of zero picks the first line. Any other value picks the
                        // second.
                        if (gameState.gameData.vars[41] == 0) {
                            gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u30d1\u30d1\u30fc\u4ed5\u4e8b\u9811\u5f35\u3063\u3066\u308b\uff1f\n\u304a\u5e97\u3001\u5132\u304b\u3063\u3066\u308b\u306e\uff1f\n\u304a\u3053\u3065\u304b\u3044\u3061\u3087\u3046\u3060\u3044\u3088\u300d").toString();
                            break;
                        }
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u30d1\u30d1\u3001\u307f\u3093\u306a\u306e\u305f\u3081\u306b\n\u6bce\u65e5\u304a\u4ed5\u4e8b\u3057\u3066\u304f\u308c\u3066\u3042\u308a\u304c\u3068\u3046\u3002\n\u3044\u3064\u3082\u5fdc\u63f4\u3057\u3066\u308b\u3088\uff01\u300d").toString();
                    }
                }
                break;
            }
            case 16: {
                // This index is built without the ">= 3" check used in case 9. When stats[3]
                // is 16, stats[22] must therefore be at least 3, or the index goes negative
                // and the array access throws ArrayIndexOutOfBoundsException.
                if (gameState.gameData.areaKinds[gameState.playerData[gameState.selectedChar].stats[22] - 3] == 4) {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3053\u308c\u304b\u3089\u795e\u306e\u6559\u3048\u3092\n\u8aac\u304d\u306b\u884c\u3063\u3066\u53c2\u308a\u307e\u3059\u300d").toString();
                    break;
                }
                if (GameLogic.isCollisionType(gameState, gameState.selectedChar)) {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u4ed5\u4e8b\u306b\u884c\u304f\u3093\u3060\u3088\u3002\n\u6bce\u65e5\u5927\u5909\u3060\u305c\u3001\u672c\u5f53\u306b\u300d").toString();
                    break;
                }
                gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3053\u308c\u304b\u3089\u4ed5\u4e8b\u3088\u3002\n\u901a\u52e4\u304c\u5927\u5909\u3060\u308f\u30fc\u300d").toString();
                break;
            }
            case 18: {
                // A stats[5] of -1 gives the last line, and any other value splits on
                // isCollisionType.
                if (gameState.playerData[gameState.selectedChar].stats[5] != -1) {
                    if (GameLogic.isCollisionType(gameState, gameState.selectedChar)) {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u4ed5\u4e8b\u5e30\u308a\u306b\u3001\u3042\u3093\u305f\u306e\n\u5e97\u306b\u5bc4\u308b\u3093\u3060\u3002\u4eca\u65e5\u306f\u3001\n\u304a\u8cb7\u3044\u5f97\u54c1\u306f\u3042\u308b\u304b\u306a\uff1f\u300d").toString();
                        break;
                    }
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u4ed5\u4e8b\u5e30\u308a\u306b\u3001\u3042\u306a\u305f\u306e\n\u304a\u5e97\u306b\u3088\u308b\u306e\u3088\u3002\u4eca\u65e5\u304f\u3089\u3044\n\u30b5\u30fc\u30d3\u30b9\u3057\u3066\u307b\u3057\u3044\u308f\u300d").toString();
                    break;
                }
                gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u4ed5\u4e8b\u5e30\u308a\u306b\u3001\u3042\u3093\u305f\u306e\n\u5e97\u306b\u54c1\u7269\u3092\u58f2\u308a\u306b\u884c\u304f\u3088\u3002\n\u3044\u3064\u3082\u4e16\u8a71\u306b\u306a\u308b\u306d\u30fc\u300d").toString();
                break;
            }
            case 19: {
                if (GameLogic.isCollisionType(gameState, gameState.selectedChar)) {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u98f2\u307f\u306b\u884c\u304f\u3093\u3060\u3002\n\u30d1\u30fc\u30c3\u3068\u3084\u308b\u305c\uff01\u300d").toString();
                    break;
                }
                gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u98f2\u307f\u306b\u884c\u304f\u306e\u3088\u3002\n\u305f\u307e\u306b\u306f\u3044\u3044\u308f\u3088\u306d\u300d").toString();
                break;
            }
            case 20: {
                if (GameLogic.isCollisionType(gameState, gameState.selectedChar)) {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u304b\u30fc\u3063\uff01\n\u3053\u306e\u4e00\u676f\u304c\u3053\u305f\u3048\u3089\u308c\u306d\u3048\uff01\u300d").toString();
                    break;
                }
                gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3044\u3044\u304a\u9152\u306d\u3002\n\u3055\u3059\u304c\u81ea\u5bb6\u88fd\u3060\u308f\u300d").toString();
                break;
            }
            case 21: {
                if (GameLogic.isCollisionType(gameState, gameState.selectedChar)) {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u4f53\u8abf\u304c\u60aa\u304f\u3066\u306d\u2026\n\u75c5\u9662\u306b\u884c\u3063\u3066\u6765\u308b\u300d").toString();
                    break;
                }
                gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u75c5\u9662\u306b\u884c\u304f\u306e\u3002\n\u306a\u3093\u304b\u5177\u5408\u60aa\u304f\u3066\u306d\u2026\u300d").toString();
                break;
            }
            case 22: {
                if (GameLogic.isCollisionType(gameState, gameState.selectedChar)) {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u5148\u751f\u3053\u306e\u85ac\u82e6\u3044\u3067\u3059\u304b\uff1f\n\u82e6\u3044\u306e\u30c0\u30e1\u306a\u3093\u3067\u3059\u3088\u300d").toString();
                    break;
                }
                gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u304a\u6ce8\u5c04\u6016\u3044\u30fc\u3002\n\u75db\u3044\u306e\u306f\u82e6\u624b\u3088\u5148\u751f\uff01\u300d").toString();
                break;
            }
            case 23: {
                if (GameLogic.isCollisionType(gameState, gameState.selectedChar)) {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u95d8\u6280\u5834\u306b\u884c\u304f\u3093\u3060\u3002\n\u8840\u304c\u305f\u304e\u308b\u305c\uff01\u300d").toString();
                    break;
                }
                gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u95d8\u6280\u5834\u306b\u884c\u304f\u308f\uff01\n\u30d0\u30c8\u30eb\u3063\u3066\u6700\u9ad8\u30fc\u300d").toString();
                break;
            }
            case 24: {
                // randomInt(3) picks one of three shouts, so two talks in a row may differ.
                switch (gameState.randomInt(3)) {
                    case 0: {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3068\u308a\u3083\u3042\u3042\u3063\uff01\u300d").toString();
                        break;
                    }
                    case 1: {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u304a\u3089\u304a\u3089\u304a\u3089\u3063\uff01\u300d").toString();
                        break;
                    }
                    case 2: {
                        gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3060\u3041\u308a\u3083\u3042\u3042\u3042\u3042\u300d").toString();
                    }
                }
                break;
            }
            case 25: {
                if (GameLogic.isCollisionType(gameState, gameState.selectedChar)) {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3046\u304a\u308a\u3083\u30fc\uff01\n\u4e00\u767a\u98df\u3089\u308f\u3057\u3066\u3084\u308c\uff01\u300d").toString();
                    break;
                }
                gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u30ad\u30e3\u30fc\uff01\n\u305d\u3053\u3067\u30ad\u30c3\u30af\u3088\uff01\u305d\u3053\u3063\uff01\u300d").toString();
                break;
            }
            case 26: {
                if (GameLogic.isCollisionType(gameState, gameState.selectedChar)) {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u6559\u4f1a\u306b\u884c\u304f\u3088\u3002\n\u4ffa\u306f\u3053\u3046\u307f\u3048\u3066\u4fe1\u5fc3\u6df1\u3044\u3093\u3060\u305c\uff1f\u300d").toString();
                    break;
                }
                gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u6559\u4f1a\u306b\u884c\u304f\u308f\u3002\n\u304a\u6d12\u843d\u306a\u30c1\u30e3\u30da\u30eb\u3088\u306d\u300d").toString();
                break;
            }
            case 27: {
                if (GameLogic.isCollisionType(gameState, gameState.selectedChar)) {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3053\u3046\u3057\u3066\u7948\u3063\u3066\u308b\u3068\n\u5fc3\u304c\u7652\u3055\u308c\u308b\u6c17\u5206\u3060\u306a\u2026\u300d").toString();
                    break;
                }
                gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u30ca\u30e0\u30ca\u30e0\u2026\n\u3058\u3083\u306a\u304f\u3066\u3001\u30a2\u30fc\u30e1\u30f3\u300d").toString();
                break;
            }
            case 28: {
                if (GameLogic.isCollisionType(gameState, gameState.selectedChar)) {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u5287\u5834\u306b\u884c\u304f\u305c\u3002\n\u30b9\u30c8\u30ec\u30b9\u767a\u6563\u3060\uff01\u300d").toString();
                    break;
                }
                gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u5287\u5834\u306b\u884c\u304f\u308f\u3088\u3002\n\u6b4c\u3068\u8e0a\u308a\u3092\u697d\u3057\u3080\u308f\u300d").toString();
                break;
            }
            // Cases 28 and 29 append identical lines.
            case 29: {
                if (GameLogic.isCollisionType(gameState, gameState.selectedChar)) {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u5287\u5834\u306b\u884c\u304f\u305c\u3002\n\u30b9\u30c8\u30ec\u30b9\u767a\u6563\u3060\uff01\u300d").toString();
                    break;
                }
                gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u5287\u5834\u306b\u884c\u304f\u308f\u3088\u3002\n\u6b4c\u3068\u8e0a\u308a\u3092\u697d\u3057\u3080\u308f\u300d").toString();
                break;
            }
            case 30: {
                // Case 30 has a single line and no isCollisionType test.
                gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u4eca\u3001\u82b8\u306b\u96c6\u4e2d\u3057\u3066\u3044\u308b\u306e\u3067\n\u90aa\u9b54\u3057\u306a\u3044\u3067\uff01\u300d").toString();
                break;
            }
            case 31: {
                if (GameLogic.isCollisionType(gameState, gameState.selectedChar)) {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u30ab\u30b8\u30ce\u306b\u884c\u304f\u3093\u3060\u3002\n\u4e00\u767a\u5f53\u3066\u3066\u3084\u308b\u305c\uff01\u300d").toString();
                    break;
                }
                gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u30ab\u30b8\u30ce\u306b\u884c\u304f\u308f\u3088\u3002\n\u5922\u306f\u4e00\u652b\u5343\u91d1\u3088\uff01\u300d").toString();
                break;
            }
            case 32: {
                if (GameLogic.isCollisionType(gameState, gameState.selectedChar)) {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u304f\u3063\u305d\u30fc\uff01\n\u5168\u7136\u63c3\u308f\u306d\u30fc\u3088\u300d").toString();
                    break;
                }
                gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u30ad\u30e3\u30fc\uff01\n\u3042\u3068\uff11\u3064\u3001\u63c3\u3063\u3066\u30fc\uff01\u300d").toString();
                break;
            }
            case 33: {
                if (GameLogic.isCollisionType(gameState, gameState.selectedChar)) {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u7267\u5834\u306b\u884c\u304f\u3002\n\u305f\u3060\u306e\u30d2\u30de\u6f70\u3057\u3060\u3088\u300d").toString();
                    break;
                }
                gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u7267\u5834\u306b\u884c\u304f\u306e\u3002\n\u304b\u308f\u3044\u3044\u30e2\u30f3\u30b9\u30bf\u30fc\u898b\u305f\u30fc\u3044\u300d").toString();
                break;
            }
            case 34: {
                if (GameLogic.isCollisionType(gameState, gameState.selectedChar)) {
                    gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u30e2\u30f3\u30b9\u30bf\u30fc\u3082\u3053\u3046\u3057\u3066\n\u6355\u307e\u308b\u3068\u304a\u3068\u306a\u3057\u3044\u3082\u306e\u3060\u306a\u2026\u300d").toString();
                    break;
                }
                gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u30ad\u30e3\u30fc\u304b\u308f\u3044\u3044\uff01\n\u767d\u30af\u30de\u305f\u3093\u3053\u3063\u3061\u5411\u3044\u3066\uff01\u300d").toString();
                break;
            }
            // Units with a stats[3] of 37, 39 or 41 share one short line, and 38, 40 or 42 share
            // another.
            case 37: 
            case 39: 
            case 41: {
                gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u51fa\u304b\u3051\u3066\u304d\u307e\u3059\u300d").toString();
                break;
            }
            case 38: 
            case 40: 
            case 42: {
                gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u305f\u3060\u3044\u307e\u3063\uff01\u300d").toString();
                break;
            }
            // Any stats[3] without a case of its own, such as 0, 1 or 6, gets this line.
            default: {
                gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\u300c\u3093\uff1f\u4f55\u304b\u7528\uff1f\u300d").toString();
            }
        }
    }

    /**
     * Builds the message from unitNames[1] and the tips entry chosen by vars[19]. vars[19]
     * must lie between 0 and tips.length - 1, or the array access throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void buildQuote(GameView gameState) {
        // vars[19] is read once for the tip. dispatch case 1 advances it after this call returns.
        gameState.message = new StringBuilder(String.valueOf(GameData2.unitNames[1])).append("\u300c").append(GameData2.tips[gameState.gameData.vars[19]]).append("\u300d").toString();
        // The last tip gets an extra line with the player's name.
        if (gameState.gameData.vars[19] == GameData2.tips.length - 1) {
            gameState.message = new StringBuilder(String.valueOf(gameState.message)).append("\n").append(gameState.gameData.playerName).append("\u300c\u8a71\u30af\u30c3\u30bd\u9577\u3044\u308f\u2026\u300d").toString();
        }
    }

    //+---------------------------------------------------------------------+
    //  選択中ユニットを解除し、関連ユニットの値を初期値に戻す
    //+---------------------------------------------------------------------+
    public static void clearSelectedUnit(GameView view) {
        // vars[20]と一致するユニットがあれば-1を代入
        if (view.gameData.vars[20] == view.selectedChar) {
            // A bodyguard being dismissed frees its slot before dismissUnit runs.
            view.gameData.vars[20] = -1;
        }
        // 選択キャラ32か47の場合
        if (view.selectedChar == 32 || view.selectedChar == 47) {
            // stats[23] counts divorces (see processServices case 132). Only units 32 and 47 with
            // none have stats[10] to stats[13] set to 200, 200, 20 and 20.
            if (view.playerData[view.selectedChar].stats[23] == 0) {
                view.playerData[view.selectedChar].stats[10] = 200;
                view.playerData[view.selectedChar].stats[11] = 200;
                view.playerData[view.selectedChar].stats[12] = 20;
                view.playerData[view.selectedChar].stats[13] = 20;
            }
        }
        GameLogic.dismissUnit(view, view.selectedChar);
        // ユニット0をリセット
        view.playerData[0].stats[0] = 11;
        // Unit 0 and the spouse in vars[27] both get fixed stats written back. The spouse's
        // stats[3] becomes 11, one of the values that buildTalkMessage's stats[3] switch handles.
        view.playerData[0].stats[1] = 11;
        view.playerData[0].stats[2] = 1;
        // vars[27]のユニットをリセット
        view.playerData[view.gameData.vars[27]].stats[0] = 13;
        view.playerData[view.gameData.vars[27]].stats[1] = 11;
        view.playerData[view.gameData.vars[27]].stats[4] = 0;
        view.playerData[view.gameData.vars[27]].stats[2] = 1;
        view.playerData[view.gameData.vars[27]].stats[3] = 11;
        // vars[28], vars[29]が共に-1なら29を0にする
        if (view.gameData.vars[29] == -1 && view.gameData.vars[28] == -1) {
            // With neither a child in vars[28] nor a running count, vars[29] restarts at 0, the
            // count that dispatch compares with 7.
            view.gameData.vars[29] = 0;
        }
        // selectedChar is cleared before processFieldTurn runs with false.
        view.selectedChar = -1;
        GameLogic.processFieldTurn(view,false);
    }

    // ================================================================
    //  シーン430を2400フレーム表示した後、シーン10へ遷移
    // ================================================================
    public static void playOpeningScene(GameView view) {
        // fadeScreen with 0 runs before the opening state is written, and with 1 after scene 430
        // is set. The sequences below use the same order around their scene changes.
        GameUtil.fadeScreen(view,0);
        view.gameData.vars[47] = 41;
        view.gameData.vars[48] = 39;
        view.saveSlotPos = 0;
        view.gameData.vars[23] = 1;
        view.playerData[0].stats[0] = 42;
        view.playerData[0].stats[1] = 41;
        view.playerData[0].stats[2] = 0;
        view.frameCount = 0;
        view.eventMessage = "";
        view.effectTimer = 0;
        view.flashText = "";
        view.flashTimer = 0;
        view.changeScene(430);
        GameUtil.fadeScreen(view,1);
        GameLogic.dispatchMenu(view);
        // Each pass sleeps a scaled 25 ms and then advances both counters. frameCount rises before
        // the test, so frames 1 to 2400 are drawn and the loop ends at 2401, about 60 seconds at
        // the unscaled rate.
        while (true) {
            GameUtil.sleepScaled(view,25L);
            view.turnCount++;
            view.frameCount++;
            if (view.frameCount > 2400) {
                break;
            }
            view.drawFrame();
        }
        view.saveSlotPos = 0;
        // The story state is advanced only after the whole sequence, just before scene 10.
        StoryEvents.advanceEventState(view);
        view.changeScene(10);
    }

    // ================================================================
    //  シーン431を表示した後、戦闘を初期化してシーン65へ遷移
    // ================================================================
    public static void playIntroScene(GameView view) {
        view.frameCount = 0;
        view.changeScene(431);
        // vars[31]が27なら演出の大半を飛ばす
        if (view.gameData.vars[31] == 27) {
            // Starting at 1802 leaves 48 frames to draw before the cutoff and skips the fade at
            // 1600. The event state is not advanced on this path.
            view.frameCount = 1802;
        } else {
            StoryEvents.advanceEventState(view);
        }
        GameUtil.fadeScreen(view,1);
        while (true) {
            GameUtil.sleepScaled(view,25L);
            view.turnCount++;
            // The fade test comes before the increment, so it fires once, on the pass where
            // frameCount equals 1600. fadeActive is true only while the two fades run.
            if (view.frameCount == 1600) {
                view.fadeActive = true;
                GameUtil.fadeScreen(view,0);
                GameUtil.fadeScreen(view,1);
                view.fadeActive = false;
            }
            view.frameCount++;
            if (view.frameCount > 1850) {
                break;
            }
            view.drawFrame();
        }
        view.playerData[0].stats[2] = 0;
        // Enemy slot 0 is placed at 16, 14 with id 31, mode 1 and no cooldown before the battle
        // starts.
        view.gameData.monsterX[0] = 16;
        view.gameData.monsterY[0] = 14;
        view.gameData.monsterMode[0] = 1;
        view.gameData.monsterCooldown[0] = 0;
        view.gameData.enemyIds[0] = 31;
        view.itemSlot = 0;
        // battleTarget and tier must be set before the enemyHp lookup that indexes the
        // table with them.
        view.battleTarget = 31;
        view.tier = 0;
        view.enemyHp = GameData2.monsterMaxHp[view.battleTarget][view.tier];
        // initBattle runs after enemyHp and battleTarget are set. The input fields are cleared
        // after scene 65 is chosen.
        BattleEngine.initBattle(view);
        view.changeScene(65);
        view.pendingInput = 0;
        view.actionPending = false;
    }

    // ================================================================
    //  シーン432・434を表示し、入力待ちの後に自分の街へ戻る
    // ================================================================
    public static void playReturnToTownScene(GameView view) {
        GameUtil.fadeScreen(view,0);
        view.message = "";
        view.frameCount = 0;
        view.changeScene(432);
        view.gameData.monsterX[0] = 0;
        view.gameData.monsterY[0] = 0;
        GameUtil.fadeScreen(view,1);
        while (true) {
            GameUtil.sleepScaled(view,25L);
            view.turnCount++;
            // As in the intro, the test precedes the increment, so item 293 is removed once, on
            // the pass where frameCount equals 901.
            if (view.frameCount == 901) {
                view.fadeActive = true;
                GameUtil.fadeScreen(view,0);
                GameUtil.fadeScreen(view,1);
                view.fadeActive = false;
                GameLogic.addItem(view,0,293,-1);
            }
            view.frameCount++;
            // This loop uses >= 1850, so frames 1 to 1849 are drawn.
            if (view.frameCount >= 1850) {
                break;
            }
            view.drawFrame();
        }
        GameUtil.fadeScreen(view,0);
        GameUtil.reloadImage(view,81,0);
        view.playMusic(6);
        view.changeScene(434);
        view.frameCount = 0;
        GameUtil.fadeScreen(view,1);
        while (true) {
            // pendingInput is zeroed at the top of each pass, so the test sees only a value set
            // while the thread sleeps. Before frame 650, even such a key just leads to another
            // drawFrame.
            view.pendingInput = 0;
            GameUtil.sleepScaled(view,25L);
            view.frameCount++;
            // 650フレーム経過後、入力があれば街へ戻る
            if (view.frameCount < 650 || view.pendingInput == 0) {
                view.drawFrame();
            } else {
                // On the first key from frame 650 on, the story advances and input is cleared. The
                // arrival message is then waited on before the town picture and the reward line.
                StoryEvents.advanceEventState(view);
                view.pendingInput = 0;
                view.actionPending = false;
                GameLogic.startEvent(view,"\u81ea\u5206\u306e\u8857\u306b\u5e30\u308a\u307e\u3057\u305f\u3002");
                GameUtil.waitForSignal(view);
                GameUtil.reloadImage(view,7,0);
                view.message = view.gameData.playerName + "\u300c\u8912\u7f8e\u306b" + GameData2.itemNames[160] + "\u3092\n\u3082\u3089\u3063\u305f\u3051\u3069\u3001\u73fe\u91d1\u306e\u307b\u3046\u304c\n\u826f\u304b\u3063\u305f\u306a\u3041\u2026\u300d";
                view.changeScene(96);
                // Item 160 is added after scene 96 is set, once per run of this sequence.
                GameLogic.addItem(view,0,160,1);
                return;
            }
        }
    }

    // ================================================================
    //  クリア時の会話とスタッフロール
    // ================================================================
    public static void playCreditsScene(GameView view) {
        // The name comes from selectedChar, which dispatch case 68 leaves at that unit.
        view.message = GameData2.unitNames[view.selectedChar] + "\u300c\u3064\u3044\u306b\u5168\u90e8\u63c3\u3048\u305f\u304b\uff01\n\u3084\u3063\u3068\u304a\u524d\u306e\u3068\u308a\u3048\u3092\u898b\u3064\u3051\u305f\uff01\n\u6211\u8ecd\u306e\u5c06\u6821\u306b\u63a8\u85a6\u3057\u3066\u3084\u3063\u3066\u3082\u3088\u3044\uff01\u300d\n"
                + view.gameData.playerName + "\u300c\u3044\u3048\u3001\u3044\u3044\u3067\u3059\u2026\u300d";
        view.drawFrame();
        GameUtil.waitForSignal(view);
        GameUtil.fadeScreen(view,0);
        // Scene 435 shows the credit pages. message changes between a fade with 0 and a fade with
        // 1, and each of the first six pages is held for a scaled 10 seconds.
        view.changeScene(435);
        // スタッフロール: 各項目を10秒ずつ表示
        view.message = "- \u9053\u5177\u5c4b\u306e\u5e1d\u56fd -\n\n\u958b\u767a\u30b9\u30bf\u30c3\u30d5";
        GameUtil.fadeScreen(view,1);
        view.playMusic(6);
        GameUtil.sleepScaled(view,10000L);
        GameUtil.fadeScreen(view,0);
        view.message = "\u4f01\u753b\n\n\u30b5\u30f3\u30d7\u30eb\u5de5\u623f";
        GameUtil.fadeScreen(view,1);
        GameUtil.sleepScaled(view,10000L);
        GameUtil.fadeScreen(view,0);
        view.message = "\u30a4\u30e9\u30b9\u30c8\n\n\u5c71\u7530\u82b1\u5b50";
        GameUtil.fadeScreen(view,1);
        GameUtil.sleepScaled(view,10000L);
        GameUtil.fadeScreen(view,0);
        view.message = "\u30c9\u30c3\u30c8\u7d75\n\n\u4f50\u85e4\u6b21\u90ce";
        GameUtil.fadeScreen(view,1);
        GameUtil.sleepScaled(view,10000L);
        GameUtil.fadeScreen(view,0);
        view.message = "\u97f3\u697d\n\n\u30b5\u30f3\u30d7\u30eb\u97f3\u697d\u5ba4\nsample_composer\nSound Example";
        GameUtil.fadeScreen(view,1);
        GameUtil.sleepScaled(view,10000L);
        GameUtil.fadeScreen(view,0);
        view.message = "\u30d7\u30ed\u30b0\u30e9\u30e0\n\n\u30b5\u30f3\u30d7\u30eb\u5de5\u623f";
        GameUtil.fadeScreen(view,1);
        GameUtil.sleepScaled(view,10000L);
        GameUtil.fadeScreen(view,0);
        view.message = "(C)\u30b5\u30f3\u30d7\u30eb\u5de5\u623f\n\nThank You For Playing!";
        GameUtil.fadeScreen(view,1);
        // The last page waits for the player instead of a timer.
        GameUtil.waitForSignal(view);
        GameUtil.fadeScreen(view,0);
        view.message = GameData2.unitNames[view.selectedChar]
                + "\u300c\u4eca\u65e5\u3092\u6301\u3063\u3066\u8cb4\u69d8\u306f\u30a6\u30b8\u866b\u3092\n\u5352\u696d\u3059\u308b\uff01\u4eca\u65e5\u304b\u3089\u8cb4\u69d8\u306f\u5175\u58eb\u3067\u3042\u308b\u3002\n"
                + "\u5175\u58eb\u306f\u6b7b\u306c\u70ba\u306b\u5b58\u5728\u3059\u308b\u304c\u3001\u6211\u8ecd\u306f\u6c38\u9060\n\u3067\u3042\u308b\u3002\u3064\u307e\u308a\u8cb4\u69d8\u3082\u6c38\u9060\u3067\u3042\u308b\uff01\u300d";
        view.changeScene(96);
        GameUtil.fadeScreen(view,1);
        view.playMusic(0);
        GameUtil.waitForSignal(view);
        // Scene 10 is set here, so dispatch case 68 adds nothing after this returns. Trophies are
        // not changed, so each later talk with that unit plays the sequence again.
        view.changeScene(10);
    }

}
