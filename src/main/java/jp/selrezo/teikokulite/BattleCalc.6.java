package jp.selrezo.teikokulite;

/**
 * 戦闘関連ロジック
 * 奇襲、ドロップ、イベントシナリオ、ターゲット選択
 */
public class BattleCalc {

    /* ── 奇襲 (奇襲攻撃) ──────────────────────────────────── */

    public static void ambushAttack(GameState state, String s1) {
        // Start at a random slot and wrap around, so each slot is checked at most once and any
        // qualifying unit can be hit first.
        int i = state.randomInt(BattleEngine.turnOrder.length);
        boolean flag = false;
        int j = 0;
        int k = -1;
        int l = -1;
        do {
            if (j >= BattleEngine.turnOrder.length)
                break;
            l = BattleEngine.turnOrder[i];
            // A slot qualifies only if it is filled, holds one of the three listed units, and that
            // unit's stats[10] is still above zero.
            if (l != -1 && (l == state.gameData.gameConst176[20] || l == state.gameData.gameConst176[27] || l == 29) && state.playerData[l].stats[10] > 0) {
                flag = true;
                break;
            }
            i++;
            if (i >= BattleEngine.turnOrder.length)
                i = 0;
            j++;
        } while (true);
        // If nothing qualified, the ambush does nothing and the battle state is left untouched.
        if (flag) {
            state.message = (new StringBuilder()).append(state.message).append(s1).append("\u300C\u304A\u524D\u306F\u4FFA\u306E\u3042\u3084\u3064\u308A\u4EBA\u5F62\u3088\u300D\n").toString();
            // Damage is stats[12] plus the effect of item stats[14], minus the effects of items
            // stats[15] and stats[16], plus randomInt(10). For example, 20 + 5 - (3 + 4) + 2 = 20.
            k = (state.playerData[0].stats[12] + GameLogic.getItemEffect(state, state.playerData[0].stats[14])) - (GameLogic.getItemEffect(state, state.playerData[0].stats[15]) + GameLogic.getItemEffect(state, state.playerData[0].stats[16])) + state.randomInt(10);
            // Damage is never below 1, so an ambush always removes at least one point.
            if (k < 1)
                k = 1;
            String s2 = GameLogic.getUnitName(state, l);
            state.message = (new StringBuilder()).append(state.message).append(state.gameData.gameConst141).append("\u306F\u3042\u3084\u3064\u3089\u308C\u3066\u3057\u307E\u3063\u305F\uFF01\n").append(s2).append("\u306B").append(k).append("\u306E\u30C0\u30E1\u30FC\u30B8\u3092\u4E0E\u3048\u305F\uFF01\n").toString();
            state.playerData[l].stats[10] -= k;
            if (state.playerData[l].stats[10] <= 0) {
                state.message = (new StringBuilder()).append(state.message).append(s2).append("\u306F\u5012\u308C\u305F\uFF01\n").toString();
                // Clamp to zero so later checks do not see a negative value. The morale penalty
                // only applies when this hit drops the unit.
                state.playerData[l].stats[10] = 0;
                state.message = (new StringBuilder()).append(state.message).append(s2).append("\u3068\u306E\u53CB\u597D\u5EA6\u304C2\u4E0B\u304C\u3063\u305F\u3002\n").toString();
                GameLogic.adjustMorale(state, l, -2);
            }
            // These three state changes happen only after a successful ambush.
            state.startPlayer(3);
            state.battleState = 8;
            BattleEngine.attackBlocked = true;
        }
    }

    /* ── スキルカウンタ進行 ─────────────────────────────── */

    private static void advanceSkillCounter(GameState state, int i, int j) {
        // Counter j == 0 uses stats[32] with the non-flag milestone set. Any other j uses
        // stats[33] with the flag set.
        if (j == 0) {
            if (state.playerData[i].stats[32] < 800) {
                // The increment happens before the test, so going from 199 to 200 is the step that
                // can trigger. The counter stops at 800.
                if (++state.playerData[i].stats[32] % 100 == 0 && isExpMilestone(state, state.playerData[i].stats[32], false)) {
                    state.skillUpPlayer = i;
                }
            }
        } else if (state.playerData[i].stats[33] < 800) {
            if (++state.playerData[i].stats[33] % 100 == 0 && isExpMilestone(state, state.playerData[i].stats[33], true)) {
                state.skillUpPlayer = i;
            }
        }
    }

    public static boolean isExpMilestone(GameState state, int i, boolean flag) {
        boolean flag1 = false;
        // Round down to the hundred, so 350 is checked as 300.
        int j = i / 100 * 100;
        if (!flag) {
            // 400 counts only without the flag and 500 only with it. 700 never counts, and neither
            // does anything below 100.
            if (j == 100 || j == 200 || j == 300 || j == 400 || j == 600 || j == 800)
                flag1 = true;
        } else if (j == 100 || j == 200 || j == 300 || j == 500 || j == 600 || j == 800)
            flag1 = true;
        return flag1;
    }

    /* ── ドロップ ──────────────────────────────────────── */

    /**
     * ドロップ判定
     * 敵一体ごとに固有のドロップテーブルがあり、確率で装備/アイテムを付与
     */
    public static void rollDrop(GameState state) {
        // battleResult is set even with no target. In that case selectedItem and dropFlag are left
        // as they were.
        BattleEngine.battleResult = 1;
        if (state.battleTarget != -1) {
            state.selectedItem = rollMonsterDrop(state, state.battleTarget);
            state.dropFlag = 1;
        }
    }

    private static int rollMonsterDrop(GameState state, int mons) {
        // Reset first, so fastMode ends true only when a rare drop below is chosen. The plain
        // fallbacks (194, 179, 128) leave it false.
        BattleEngine.fastMode = false;
        int lp;
        int dropType = GameData2.enemyIdTable[mons];

        // ドロップチェック (Lucky率アップ)
        lp = 0;
        // lp is 0, 32 or 64, so a randomInt(128 - lp) roll is 1 in 128, 1 in 96 or 1 in 64.
        if (state.gameData.gameConst176[75] > 0) lp += 32;
        if (state.gameData.gameConst176[70] > 0) lp += 32;

        switch (mons)
        {
            case (int)0x00:
                if ( (state.stageLevel > 1) && (state.randomInt(128 - lp) == 0))
                {
                    dropType = 57;
                    BattleEngine.fastMode = true;
                }
                break;

            case (int)0x01:
                if ( (state.stageLevel > 1) && (state.randomInt(128 - lp) == 0))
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
                // The bound shrinks with stageLevel. At stageLevel 10 and lp 32 this is
                // randomInt(128), a 1-in-128 chance.
                if ( (state.stageLevel > 4) && (state.randomInt(180 - state.stageLevel * 2 - lp) == 0))
                {
                    dropType = 52;
                    BattleEngine.fastMode = true;
                }
                break;

            case (int)0x07:
                if ( (state.stageLevel > 1) && (state.randomInt(128 - lp) == 0))
                {
                    dropType = 68;
                    BattleEngine.fastMode = true;
                }
                break;

            case (int)0x08:
                if ( (state.stageLevel > 0) && (state.randomInt(128 - lp) == 0))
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
                if ( (state.stageLevel > 1) && (state.randomInt(128 - lp) == 0))
                {
                    dropType = 62;
                    BattleEngine.fastMode = true;
                }
                break;

            case (int)0x0a:
                if ( (state.stageLevel > 9) && (state.randomInt(200 - state.stageLevel * 2 - lp) == 0))
                {
                    dropType = 53;
                    BattleEngine.fastMode = true;
                }
                break;

            case (int)0xb:
                if ( (state.stageLevel > 2) && (state.randomInt(96 - lp) == 0))
                {
                    dropType = 267;
                    BattleEngine.fastMode = true;
                }
                break;

            case (int)0xc:
                // If the first roll fails, a second independent roll follows, and then a 50%
                // fallback. At stageLevel 5 and lp 64 the bounds are 89 and 38.
                if (state.randomInt(120 - state.stageLevel * 3 - lp / 4) == 0)
                {
                    dropType = 263;
                    BattleEngine.fastMode = true;
                }
                else if (state.randomInt(64 - state.stageLevel * 2 - lp / 4) == 0)
                {
                    dropType = 174;
                    BattleEngine.fastMode = true;
                }
                else if (state.randomInt(2) == 0) dropType = 194;
                break;

            case (int)0xd:
                if ( (state.stageLevel > 0) && (state.randomInt(40 - lp / 2) == 0))
                {
                    dropType = 264;
                    BattleEngine.fastMode = true;
                }
                break;

            case (int)0xe:
                if ( (state.stageLevel > 2) && (state.randomInt(120 - state.stageLevel * 3 - lp / 2) == 0))
                {
                    dropType = 181;
                    BattleEngine.fastMode = true;
                }
                break;

            case (int)0xf:
                if ( (state.stageLevel > 4) && (state.randomInt(160 - state.stageLevel * 3 - lp / 2) == 0))
                {
                    dropType = 180;
                    BattleEngine.fastMode = true;
                }
                else if (state.randomInt(3) == 0) dropType = 179;
                break;

            case (int)0x10:
                // lp / 16 is 0, 2 or 4. At stageLevel 9 and lp 64 the bound is 20 - 4 - 3 = 13.
                if (state.randomInt(20 - lp / 16 - state.stageLevel / 3) == 0)
                {
                    dropType = 231;
                    BattleEngine.fastMode = true;
                }
                else if ((state.randomInt(3) == 0) || (state.stageLevel > 10))
                {
                    dropType = 128;
                }
                break;

            case (int)0x11:
                if ( (state.stageLevel > 0) && (state.randomInt(96 - lp / 2) == 0))
                {
                    dropType = 242;
                    BattleEngine.fastMode = true;
                }
                else if (state.randomInt(2) == 0) dropType = 194;
                break;

            case (int)0x12:
                if ( (state.stageLevel > 5) && (state.randomInt(160 - state.stageLevel * 3 - lp / 2) == 0))
                {
                    dropType = 33;
                    BattleEngine.fastMode = true;
                }
                break;

            case (int)0x13:
                if ( (state.stageLevel > 5) && (state.randomInt(140 - state.stageLevel * 3 - lp / 2) == 0))
                {
                    dropType = 34;
                    BattleEngine.fastMode = true;
                }
                break;

            case (int)0x14:
                // 条件を満たし未所持なら確定ドロップ
                if ((state.gameData.gameConst176[31] == 22) && (GameLogic.getItemCount(state, 0, 292) <= 0))
                {
                    dropType = 292;
                    BattleEngine.fastMode = true;
                    break;
                }
                if ( (state.stageLevel > 5) && (state.randomInt(200 - state.stageLevel * 3 - lp) == 0))
                {
                    dropType = 114;
                    BattleEngine.fastMode = true;
                }
                break;

            case (int)0x15:
                if ( (state.stageLevel > 5) && (state.randomInt(200 - state.stageLevel * 3 - lp) == 0))
                {
                    dropType = 115;
                    BattleEngine.fastMode = true;
                }
                break;

            case (int)0x16:
                if ( (state.stageLevel > 4) && (state.randomInt(180 - state.stageLevel * 3 - lp) == 0))
                {
                    dropType = 136;
                    BattleEngine.fastMode = true;
                }
                break;

            case (int)0x17:
                if ( (state.stageLevel > 9) && (state.randomInt(240 - state.stageLevel - lp) == 0))
                {
                    dropType = 39;
                    BattleEngine.fastMode = true;
                }
                break;

            default:
                break;
        }

        // 通常ドロップ
        if ( (dropType == GameData2.enemyIdTable[mons]) && (state.stageLevel > 0))
        {
            // stageLevel 19 gets its own roll first. When it succeeds, the others are not tried.
            if ((state.stageLevel == 19) && (state.randomInt(24 - lp / 10) == 0))
                { dropType = 143; BattleEngine.fastMode = true; }
            else if ((state.stageLevel > 1) && (state.randomInt(120 - state.stageLevel * 3 - lp / 2) == 0))
                { dropType = 273; BattleEngine.fastMode = true; }
            else if (state.randomInt(48 - state.stageLevel - lp / 8) == 0)
                { dropType = 182; BattleEngine.fastMode = true; }
            else if (state.randomInt(48 - state.stageLevel - lp / 8) == 0)
                { dropType = 183; BattleEngine.fastMode = true; }
        }

        return (dropType);
    }

    /* ── イベントシナリオ ──────────────────────────────── */

    /**
     * 大鎌を奪われるイベントシナリオ再生
     */
    public static void playDemonScene(GameState state) {

        // Each image reload sits right before the message it belongs with. Every pauseForMessage
        // shows the text set just above it.
        GameUtil.reloadImage(state, GameLogic.getItemImage(state, GameData2.unitStatTable[38], 38), 0);
        state.message = (new StringBuilder()).append(GameData2.unitNames[38]).append("\u300C\u9699\u3042\u308A\uFF01\u3082\u3089\u3063\u305F\u3063\uFF01\u300D\n").append(GameData2.unitNames[16]).append("\u300C\uFF01\uFF1F\u4F55\u3059\u308B\u306E\u3088\uFF01\n\u79C1\u306E\u5927\u938C\u3092\u8FD4\u3057\u3066\u3088\u3063\uFF01\u300D\n").append(state.gameData.gameConst141).append("\u300C\u304A\u304A\u3063\uFF01\u3084\u3063\u305F\u304B\uFF01\u300D\n").append(GameData2.unitNames[38]).append("\u300C\u5927\u938C\u30B2\u30C3\u30C8\u3060\u305C\uFF01\u3067\u3054\u3056\u308B\u300D").toString();
        state.changeScene(101);
        StoryEvents.pauseForMessage(state);
        GameUtil.reloadImage(state, 50, 0);

        state.message = "\u30C7\u30FC\u30E2\u30F3\u300C\u3055\u3089\u306B\u9699\u3042\u308A\uFF01\u30B1\u30B1\u30B1\u30C3\uFF01\u300D\n" + GameData2.unitNames[38] + "\u306F\u7A81\u7136\u73FE\u308F\u308C\u305F\u30C7\u30FC\u30E2\u30F3\u306B\n\u5927\u938C\u3092\u596A\u308F\u308C\u3066\u3057\u307E\u3063\u305F\uFF01\n" + state.gameData.gameConst141 + "\u300C\u3042\u3063\uFF01\u4F55\u3057\u3084\u304C\u308B\u3066\u3081\u3048\uFF01\u300D\n" + GameData2.unitNames[38] + "\u300C\u3046\u3001\u3046\u304B\u3064\u3067\u3054\u3056\u3063\u305F\u2026\u300D";
        StoryEvents.pauseForMessage(state);

        state.message = "\u30C7\u30FC\u30E2\u30F3\u300C\u3053\u308C\u306F\u5143\u3005\u306F\u30B4\u30EB\u30D9\u30B9\u69D8\u306E\n\u3082\u306E\u3060\uFF01\u30B4\u30EB\u3079\u30B9\u69D8\u306B\u304A\u8FD4\u3057\u3059\u308B\uFF01\u300D\n\u30C7\u30FC\u30E2\u30F3\u306F\u5927\u938C\u3092\u6301\u3063\u3066\u98DB\u3073\u53BB\u3063\u305F\u3002\n" + state.gameData.gameConst141 + "\u300C\u30B4\u30EB\u30D9\u30B9\u3068\u8A00\u3048\u3070\u2026\n" + GameData2.countryNames[3] + "\u306E\u738B\u304B\u2026\u4E00\u4F53\uFF1F\u300D";
        StoryEvents.pauseForMessage(state);

        GameUtil.reloadImage(state, GameLogic.getItemImage(state, GameData2.unitStatTable[16], 16), 0);
        state.message = (new StringBuilder()).append(GameData2.unitNames[16]).append("\u300C\u2026\u3042\u3044\u3064\u306E\u8A00\u3046\u901A\u308A\u3055\u3002\n\u3042\u306E\u938C\u306F\u79C1\u304C").append(GameData2.countryNames[3]).append("\u306B\n\u5FCD\u3073\u8FBC\u3093\u3067\u76D7\u3093\u3060\u3082\u306E\u306A\u306E\u3055\u3002\n").append("\u3042\u308C\u304C\u306A\u3044\u3068\u3001\u79C1\u306F\u30C0\u30E1\u306A\u3093\u3060\u2026\n\u3082\u3046\u5C06\u8ECD\u306F\u8F9E\u3081\u308B\u3088\u300D").toString();
        StoryEvents.pauseForMessage(state);

        state.message = (new StringBuilder()).append(state.gameData.gameConst141).append("\u300C\u305D\u3093\u306A\u2026\u305F\u3060\u6B66\u5668\u304C\u4E00\u3064\n\u7121\u304F\u306A\u3063\u305F\u3060\u3051\u3058\u3083\u306A\u3044\u304B\uFF01\u300D\n").append(GameData2.unitNames[16]).append("\u300C\u3075\u3063\u2026\u3042\u3093\u305F\u6575\u306A\u306E\u306B\u3001\n\u9762\u767D\u3044\u5974\u3060\u306A\u3002\u3067\u3082\u79C1\u306F\u3042\u308C\u3058\u3083\u306A\u3044\u3068\n\u6226\u3046\u6C17\u304C\u8D77\u304D\u306A\u3044\u3093\u3060\u3002\u3058\u3083\u3055\u3088\u306A\u3089\u300D").toString();
        StoryEvents.pauseForMessage(state);

        GameUtil.reloadImage(state, GameLogic.getItemImage(state, GameData2.unitStatTable[38], 38), 0);
        state.message = (new StringBuilder()).append(GameData2.unitNames[16]).append("\u306F\u5C06\u8ECD\u3067\u306F\u306A\u304F\u306A\u308A\u307E\u3057\u305F\u3002\n").append(GameData2.unitNames[38]).append("\u300C\u6226\u3044\u306B\u751F\u304D\u308B\u8005\u306B\u3068\u3063\u3066\u3001\n\u624B\u306B\u306A\u3058\u3093\u3060\u6B66\u5668\u306F\u4F53\u306E\u4E00\u90E8\u3067\u3054\u3056\u308B\u3088\n\u307E\u3001\u3053\u308C\u3067\u8105\u5A01\u306F\u6E1B\u3063\u305F\u3067\u3054\u3056\u308B\u306A\u3002\n\u305D\u308C\u3067\u306F\u3044\u305A\u308C\u307E\u305F\uFF01\u30CB\u30F3\u30CB\u30F3\u300D").toString();
        StoryEvents.pauseForMessage(state);

        GameUtil.reloadImage(state, GameLogic.getItemImage(state, GameData2.unitStatTable[0], 0), 0);
        // This last message is not paused here and stays in state.message after the method
        // returns.
        state.message = (new StringBuilder()).append(state.gameData.gameConst141).append("\u300C\u5546\u4EBA\u306E\u4FFA\u306B\u306F\n\u7406\u89E3\u3067\u304D\u306A\u3044\u4E16\u754C\u3060\u306A\u3002\u307E\u3042\u4FFA\u3082\n\u91D1\u3084\u5546\u54C1\u304C\u306A\u304F\u306A\u3063\u305F\u3089\u30B7\u30E7\u30C3\u30AF\u3067\n\u5546\u58F2\u3084\u3081\u308B\u304B\u3082\u3057\u308C\u306A\u3044\u3051\u3069\u306D\u2026\n\u3055\u3066\u5E97\u306B\u623B\u308B\u304B\u306A\u300D").toString();

        // The character state changes come after all dialogue, so the scene shows the character as
        // they were.
        state.playerData[state.selectedChar].stats[0] = -1;
        state.playerData[state.selectedChar].stats[1] = -1;
        state.playerData[state.selectedChar].stats[3] = 0;

        // マップ上の配置を更新
        int n = GameLogic.getOccupation(state, state.selectedChar);
        // Row n is chosen by occupation and p by slot. gameConst193 is written at p + 1, while
        // gameConst192 and gameConst191 use p.
        int p = GameLogic.findSlotIndex(state, state.selectedChar);
        state.gameData.gameConst193[n][p + 1] = 0;
        state.gameData.gameConst192[n][p] = 39;
        state.gameData.gameConst191[n][p] = -1;

        // 装備の付け替え
        state.playerData[46].stats[14] = state.playerData[16].stats[14];
        state.playerData[16].stats[14] = 14;

        // The event state advances last, after every change above has been applied.
        StoryEvents.advanceEventState(state);
    }

    /**
     * 攻撃対象のランダム選択
     * パーティメンバーから無作為に選び、倒れている者と
     * flightState が正のときのユニット75は除外する。
     */
    public static int pickRandomAliveTarget(GameState state) {
        // Slot 0 always holds unit 0. Up to three more slots are filled from gameConst176, giving
        // participantCount of 1 to 4.
        BattleEngine.tempStats[0] = 0;
        BattleEngine.tempStats[1] = -1;
        BattleEngine.tempStats[2] = -1;
        BattleEngine.tempStats[3] = -1;
        BattleEngine.participantCount = 1;
        if (state.gameData.gameConst176[20] != -1)
            BattleEngine.tempStats[BattleEngine.participantCount++] = state.gameData.gameConst176[20];
        if (state.gameData.gameConst176[27] != -1)
            BattleEngine.tempStats[BattleEngine.participantCount++] = state.gameData.gameConst176[27];
        if (state.gameData.gameConst176[28] != -1)
            BattleEngine.tempStats[BattleEngine.participantCount++] = state.gameData.gameConst176[28];
        int t_id = 0;
        // Start at a random slot and wrap, so each filled slot is checked once.
        int idx = state.randomInt(BattleEngine.participantCount);
        for (int i = 0; i < BattleEngine.participantCount; i++) {
            t_id = BattleEngine.tempStats[idx];
            // A slot is skipped if it is empty, if its unit's stats[10] is zero or less, or if it
            // is unit 75 while flightState is positive.
            if (t_id != -1 && state.playerData[t_id].stats[10] > 0 &&
                (t_id != 75 || BattleEngine.flightState <= 0))
                break;
            idx++;
            if (idx >= BattleEngine.participantCount) idx = 0;
        }
        // If no slot passes, the loop ends after participantCount steps and returns the id in the
        // last slot it examined.
        return (t_id);
    }
}
