package jp.selrezo.teikokulite;

/**
 * Effects that several handlers share: word spreading through town, the overall score, the story
 * reward and the aftermath of a won duel.
 */
public class CommandHandler {

    /**
     * Changes the friendship (stats[19]) of every present unit (stats[25] == 1) by delta, as when
     * word of a bad deal spreads through town. adjustMorale keeps each value within 0..200.
     */
    public static void applyToAllActive(GameView view, int delta) {
        for (int i = 1; i < view.playerData.length; i++) {
            if (view.playerData[i].stats[25] == 1) {
                GameLogic.adjustMorale(view, i, delta);
            }
        }
    }

    /**
     * The overall score that the ranking sends and the status pages show. It adds up the hero's
     * level (×100), the merchant experience, the gold (/100), 1000 for each trophy held, 10 for
     * each item known, 10 for each deed in the ledger and 500 for each boss beaten
     * (vars[106..112]). Ledger entries 0, 1 and 14 are sums of gold, not deeds, and are left out.
     */
    public static int computeScore(GameView view) {
        int score = view.playerData[0].stats[9] * 100;
        score += view.gameData.totals[0];
        score += view.playerData[0].pools[0] / 100;
        for (int i = 0; i < view.gameData.trophies.length; i++) {
            if (view.gameData.trophies[i] != 0) {
                score += 1000;
            }
        }
        for (int i = 0; i < view.gameData.itemKnown.length; i++) {
            if (view.gameData.itemKnown[i] >= 0) {
                score += 10;
            }
        }
        for (int i = 2; i < view.gameData.ledger.length; i++) {
            if (i != 14) {
                score += view.gameData.ledger[i] * 10;
            }
        }
        for (int i = 106; i <= 112; i++) {
            score += view.gameData.vars[i] * 500;
        }
        return score;
    }

    /**
     * Story step 20, boss 30 beaten with the prince (unit 26) as bodyguard: the prince takes the
     * credit, and the hero's reward is the favour the prince now owes, his friendship rising by
     * 10. The line is shown in the dialogue scene the caller has open, before the step ends.
     */
    public static void storyReward(GameView view) {
        GameLogic.adjustMorale(view, 26, 10);
        view.message = GameData2.unitNames[26] + "に貸しを作った。\n"
                + GameData2.unitNames[26] + "との友好度が10上がった！";
        StoryEvents.pauseForMessage(view);
    }

    /**
     * After a won duel, once the scene is back at 10: the beaten opponent (selectedChar) heads
     * home, as after a lost duel, and the selection is cleared. Companions and the fixed units
     * that isMonster leaves out stay where they are.
     */
    public static void updateAfterDuel(GameView view) {
        if (view.selectedChar > 0 && GameLogic.isMonster(view, view.selectedChar)) {
            GameLogic.setGoHome(view, view.selectedChar);
        }
        view.selectedChar = -1;
    }
}
