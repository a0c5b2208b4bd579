package jp.selrezo.teikokulite;

public class Dialogue {

    //+---------------------------------------------------------------------+
    //  選択中ユニットを解除し、関連ユニットの値を初期値に戻す
    //+---------------------------------------------------------------------+
    public static void clearSelectedUnit(GameView view) {
        // C176 i=20と一致するユニットがあれば-1を代入
        if (view.gameData.gameConst176[20] == view.selectedChar) {
            view.gameData.gameConst176[20] = -1;
        }
        // 選択キャラ32か47の場合
        if (view.selectedChar == 32 || view.selectedChar == 47) {
            // Stats 10–13 are restored only for units 32 and 47, and only while stats[23] is 0.
            if (view.playerData[view.selectedChar].stats[23] == 0) {
                view.playerData[view.selectedChar].stats[10] = 200;
                view.playerData[view.selectedChar].stats[11] = 200;
                view.playerData[view.selectedChar].stats[12] = 20;
                view.playerData[view.selectedChar].stats[13] = 20;
            }
        }
        // This must run before selectedChar is set to -1, because it receives the selected unit's
        // index.
        GameLogic.dismissUnit(view, view.selectedChar);
        // ユニット0をリセット
        view.playerData[0].stats[0] = 11;
        view.playerData[0].stats[1] = 11;
        view.playerData[0].stats[2] = 1;
        // C176 i=27のユニットをリセット
        view.playerData[view.gameData.gameConst176[27]].stats[0] = 13;
        view.playerData[view.gameData.gameConst176[27]].stats[1] = 11;
        view.playerData[view.gameData.gameConst176[27]].stats[4] = 0;
        view.playerData[view.gameData.gameConst176[27]].stats[2] = 1;
        view.playerData[view.gameData.gameConst176[27]].stats[3] = 11;
        // C176 i=28, 29が共に-1なら29を0にする
        if (view.gameData.gameConst176[29] == -1 && view.gameData.gameConst176[28] == -1) {
            view.gameData.gameConst176[29] = 0;
        }
        view.selectedChar = -1;
        // The field turn runs only after the selection has been cleared.
        GameLogic.processFieldTurn(view,false);
    }

    // ================================================================
    //  シーン430を2400フレーム表示した後、シーン10へ遷移
    // ================================================================
    public static void playOpeningScene(GameView view) {
        // Fields are set while the screen is faded out so that scene 430 first appears with these
        // values already in place.
        GameUtil.fadeScreen(view,0);
        view.gameData.gameConst176[47] = 41;
        view.gameData.gameConst176[48] = 39;
        view.saveSlotPos = 0;
        view.gameData.gameConst176[23] = 1;
        view.playerData[0].stats[0] = 42;
        view.playerData[0].stats[1] = 41;
        view.playerData[0].stats[2] = 0;
        view.frameCount = 0;
        view.title = "";
        view.effectTimer = 0;
        view.subtitle = "";
        view.flashTimer = 0;
        view.changeScene(430);
        GameUtil.fadeScreen(view,1);
        GameLogic.dispatchMenu(view);
        // Each pass sleeps 25 ms before scaling. frameCount is incremented before the check, so
        // frames 1 to 2400 are drawn, about 2400 × 25 ms = 60 s.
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
        // saveSlotPos is reset again here because it may have changed while scene 430 was running.
        StoryEvents.advanceEventState(view);
        view.changeScene(10);
    }

    // ================================================================
    //  シーン431を表示した後、戦闘を初期化してシーン65へ遷移
    // ================================================================
    public static void playIntroScene(GameView view) {
        view.frameCount = 0;
        view.changeScene(431);
        // C176 i=31が27なら演出の大半を飛ばす
        if (view.gameData.gameConst176[31] == 27) {
            view.frameCount = 1802;
        } else {
            StoryEvents.advanceEventState(view);
        }
        GameUtil.fadeScreen(view,1);
        while (true) {
            GameUtil.sleepScaled(view,25L);
            view.turnCount++;
            // This is checked before the increment, so the fade runs exactly once on a full run
            // and never on the short path.
            if (view.frameCount == 1600) {
                view.fadeActive = true;
                GameUtil.fadeScreen(view,0);
                GameUtil.fadeScreen(view,1);
                view.fadeActive = false;
            }
            view.frameCount++;
            // From 0, this exits after 1851 ticks, about 46 s.
            if (view.frameCount > 1850) {
                break;
            }
            view.drawFrame();
        }
        view.playerData[0].stats[2] = 0;
        view.gameData.gameConst218[0] = 16;
        view.gameData.gameConst219[0] = 14;
        view.gameData.gameConst220[0] = 1;
        view.gameData.gameConst221[0] = 0;
        view.gameData.gameConst222[0] = 31;
        view.itemSlot = 0;
        // battleTarget and battleColumn must be set before the shopPrice lookup that indexes the
        // table with them.
        view.battleTarget = 31;
        view.battleColumn = 0;
        view.shopPrice = GameData2.shopPriceTable[view.battleTarget][view.battleColumn];
        // The battle is reset before switching to scene 65 so that the scene starts from a clean
        // battle state.
        BattleEngine.resetBattle(view);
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
        view.gameData.gameConst218[0] = 0;
        view.gameData.gameConst219[0] = 0;
        GameUtil.fadeScreen(view,1);
        while (true) {
            GameUtil.sleepScaled(view,25L);
            view.turnCount++;
            // This fires once, at frame 901, because the check happens before the increment.
            if (view.frameCount == 901) {
                view.fadeActive = true;
                GameUtil.fadeScreen(view,0);
                GameUtil.fadeScreen(view,1);
                view.fadeActive = false;
                GameLogic.addItem(view,0,293,-1);
            }
            view.frameCount++;
            // This uses >=, unlike the > check in the intro scene, so the last frame drawn is
            // 1849.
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
            // Input is cleared at the top of each tick, so only input that arrives during the
            // sleep counts.
            view.pendingInput = 0;
            GameUtil.sleepScaled(view,25L);
            view.frameCount++;
            // 650フレーム経過後、入力があれば街へ戻る
            if (view.frameCount < 650 || view.pendingInput == 0) {
                view.drawFrame();
            } else {
                StoryEvents.advanceEventState(view);
                view.pendingInput = 0;
                view.actionPending = false;
                GameLogic.startEvent(view,"\u81ea\u5206\u306e\u8857\u306b\u5e30\u308a\u307e\u3057\u305f\u3002");
                GameUtil.waitForSignal(view);
                GameUtil.reloadImage(view,7,0);
                // The message names itemNames[160], which is the same item granted two lines
                // below.
                view.message = view.gameData.gameConst141 + "\u300c\u8912\u7f8e\u306b" + ItemData.itemNames[160] + "\u3092\n\u3082\u3089\u3063\u305f\u3051\u3069\u3001\u73fe\u91d1\u306e\u307b\u3046\u304c\n\u826f\u304b\u3063\u305f\u306a\u3041\u2026\u300d";
                view.changeScene(96);
                GameLogic.addItem(view,0,160,1);
                return;
            }
        }
    }

    // ================================================================
    //  クリア時の会話とスタッフロール
    // ================================================================
    public static void playCreditsScene(GameView view) {
        // selectedChar must still be a valid unitNames index here, not -1.
        view.message = GameData2.unitNames[view.selectedChar] + "\u300c\u3064\u3044\u306b\u5168\u90e8\u63c3\u3048\u305f\u304b\uff01\n\u3084\u3063\u3068\u304a\u524d\u306e\u3068\u308a\u3048\u3092\u898b\u3064\u3051\u305f\uff01\n\u6211\u8ecd\u306e\u5c06\u6821\u306b\u63a8\u85a6\u3057\u3066\u3084\u3063\u3066\u3082\u3088\u3044\uff01\u300d\n"
                + view.gameData.gameConst141 + "\u300c\u3044\u3048\u3001\u3044\u3044\u3067\u3059\u2026\u300d";
        view.drawFrame();
        GameUtil.waitForSignal(view);
        GameUtil.fadeScreen(view,0);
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
        GameUtil.waitForSignal(view);
        GameUtil.fadeScreen(view,0);
        view.message = GameData2.unitNames[view.selectedChar]
                + "\u300c\u4eca\u65e5\u3092\u6301\u3063\u3066\u8cb4\u69d8\u306f\u30a6\u30b8\u866b\u3092\n\u5352\u696d\u3059\u308b\uff01\u4eca\u65e5\u304b\u3089\u8cb4\u69d8\u306f\u5175\u58eb\u3067\u3042\u308b\u3002\n"
                + "\u5175\u58eb\u306f\u6b7b\u306c\u70ba\u306b\u5b58\u5728\u3059\u308b\u304c\u3001\u6211\u8ecd\u306f\u6c38\u9060\n\u3067\u3042\u308b\u3002\u3064\u307e\u308a\u8cb4\u69d8\u3082\u6c38\u9060\u3067\u3042\u308b\uff01\u300d";
        view.changeScene(96);
        GameUtil.fadeScreen(view,1);
        view.playMusic(0);
        GameUtil.waitForSignal(view);
        view.changeScene(10);
    }

}
