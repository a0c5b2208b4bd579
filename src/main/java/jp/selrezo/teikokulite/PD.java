package jp.selrezo.teikokulite;

import java.io.Serializable;

/**
 * One of the 81 character records (unit 0 is the hero). GameView.playerData holds all of them,
 * and PACK_PD.entries carries them into a save file. A new game copies stats from
 * GameData2.unitStats and pools from GameData2.buildCosts.
 */
public class PD implements Serializable {
    /**
     * Changing this breaks reading previously serialized instances.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 38 values: [0]/[1] x/y (-1 off the map), [2] facing, [3] status, [4] step timer,
     * [5]/[6] wanted item and count, [7]/[8] offered item and count, [9] level, [10]/[11] HP and
     * max HP, [12] strength, [13] speed, [14]/[15]/[16] weapon/armour/shield item ids, [17]
     * destination, [18] outing time HHMM, [19] affection, [20] tick counter, [21] stamps, [22]
     * home (above 2: lot + 3), [23] marriage count, [24] unpaid rent, [25] present flag, [26]/[27]
     * walk target, [28] siege countdown, [29] knows the shop, [30]/[31] role spot and phase,
     * [32]/[33] dark/holy magic experience, [34] stress, [35] wage bonus, [36] paid days, [37]
     * ailment (kind * 100 + days).
     */
    public int stats[];
    /**
     * Two values: [0] gold, [1] experience.
     */
    public int pools[];
    /**
     * 30 inventory slots (units other than the hero): item id per slot. A slot is free while its
     * count is 0 or less.
     */
    public int itemIds[];
    /**
     * 30 inventory slots: count per slot, within 0..32767.
     */
    public int itemCounts[];

    public PD() {
        stats = new int[38];
        pools = new int[2];
        itemIds = new int[30];
        itemCounts = new int[30];
    }
}
