package jp.selrezo.teikokulite;

/**
 * Changes to the hero's party.
 */
public class PartyHelper {

    /**
     * Takes selectedChar on as the bodyguard (vars[20]) for a 10-day contract (vars[61]) at a
     * daily pay of selectedIndex gold (vars[62]), which advanceTime pays at day end. A bodyguard
     * already under contract is let go first, as a released unit is. The new one stands in the
     * bodyguard's place at (14,11) in state 10, out of any area outing list; in towns isVisible
     * hides it until the hero is back on the field.
     */
    public static void hireEscort(GameView view) {
        int unit = view.selectedChar;
        if (view.gameData.vars[20] != -1 && view.gameData.vars[20] != unit) {
            UnitBehavior.resetUnit(view, view.gameData.vars[20]);
        }
        view.gameData.vars[20] = unit;
        view.gameData.vars[61] = 10;
        view.gameData.vars[62] = view.selectedIndex;
        view.playerData[unit].stats[3] = 10;
        view.playerData[unit].stats[0] = 14;
        view.playerData[unit].stats[1] = 11;
        view.playerData[unit].stats[2] = 1;
        view.playerData[unit].stats[4] = 0;
        DungeonTurnLogic.releaseMonsterSlot(view, unit);
    }
}
