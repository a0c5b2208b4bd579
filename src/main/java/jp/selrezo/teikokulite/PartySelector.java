package jp.selrezo.teikokulite;

/**
 * Picks members of the battle party: the hero (unit 0) and the units in vars[20], vars[27] and
 * vars[28].
 */
public class PartySelector {

    /**
     * A random party member that can still act, other than exclA and exclB (-1 excludes no one).
     * Like BattleCalc.pickRandomAliveTarget, a member is skipped when its stats[10] is 0 or less,
     * or when it is unit 75 while flightState is positive. Returns -1 when no member qualifies.
     */
    public static int pickActiveExcept(GameView view, int exclA, int exclB) {
        int[] party = { 0, view.gameData.vars[20], view.gameData.vars[27], view.gameData.vars[28] };
        int[] picks = new int[party.length];
        int count = 0;
        for (int i = 0; i < party.length; i++) {
            int pl = party[i];
            if (pl != -1 && pl != exclA && pl != exclB && view.playerData[pl].stats[10] > 0
                    && (pl != 75 || BattleEngine.flightState <= 0)) {
                picks[count++] = pl;
            }
        }
        return count > 0 ? picks[view.randomInt(count)] : -1;
    }
}
