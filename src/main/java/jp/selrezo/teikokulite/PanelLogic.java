package jp.selrezo.teikokulite;

/**
 * Trading panel with the unit in selectedChar, scenes 55-58. 55 picks one of the hero's items to
 * sell and 56 sets the count (itemQuantity) and the total price (quantity); 57 and 58 do the same
 * for buying from the unit's own 30 slots. In 56 and 58 input 1 sets both values to their minimum
 * and 2 to their maximum, 4 and 3 step the value of the cursor row by amountStep (1, 10 or 100,
 * cycled by button 106), and confirm moves from the count row to the price row and then offers
 * the deal. The unit accepts a price within its friendship margin (stats[19], 0..200) of the list
 * price: 80% to 120% of it. A price of 0 when buying offers a fight for the items (scene 390).
 */
public class PanelLogic {
    public static void update(GameView view) {
        switch (view.gameData.vars[0]) {
            case 55:
            case 57:
                if (!GameLogic.checkPendingMessage(view)) {
                    int owner = view.gameData.vars[0] == 55 ? 0 : view.selectedChar;
                    if (view.pendingInput == 5) {
                        // selectedItem is the row under the cursor, set when the list is drawn.
                        if (GameLogic.countItems(view, owner, true) <= 0
                                || GameLogic.getItemCount(view, owner, view.selectedItem) <= 0) {
                            view.inputRejected = true;
                        } else if (owner == 0 && view.selectedItem >= 292) {
                            view.message = "それは売れません。";
                            view.changeScene(90);
                        } else {
                            if (owner == 0) {
                                // Button 106 in scene 55 jumps back to this item.
                                view.gameData.vars[161] = view.selectedItem;
                            }
                            view.itemQuantity = 1;
                            view.quantity = unitPrice(view, view.selectedItem);
                            view.menuCursor = 0;
                            view.changeScene(view.gameData.vars[0] + 1);
                        }
                    } else {
                        view.inputRejected = GameLogic.handlePaging(view, owner);
                    }
                    view.pendingInput = 0;
                    break;
                }
                break;
            case 56:
            case 58:
                if (!GameLogic.checkPendingMessage(view)) {
                    boolean selling = view.gameData.vars[0] == 56;
                    int c = view.selectedChar;
                    int item = view.selectedItem;
                    // The count is limited by the seller's stock and the price by the buyer's gold.
                    int maxCount = GameLogic.getItemCount(view, selling ? 0 : c, item);
                    int maxPrice = view.playerData[selling ? c : 0].pools[0];
                    if (maxCount < 1) {
                        maxCount = 1;
                    }
                    if (maxPrice < 1) {
                        maxPrice = 1;
                    }
                    int step = view.amountStep < 1 ? 1 : view.amountStep;
                    // The least price is 1, or 0 when buying.
                    int minPrice = selling ? 1 : 0;
                    if (view.pendingInput == 1) {
                        view.itemQuantity = 1;
                        view.quantity = minPrice;
                    } else if (view.pendingInput == 2) {
                        view.itemQuantity = maxCount;
                        view.quantity = maxPrice;
                    } else if (view.pendingInput == 4 || view.pendingInput == 3) {
                        if (view.pendingInput == 4) {
                            step = -step;
                        }
                        if (view.menuCursor == 0) {
                            // Stepping past either end wraps, and the price follows the count at
                            // the list price.
                            view.itemQuantity += step;
                            if (view.itemQuantity < 1) {
                                view.itemQuantity = maxCount;
                            } else if (view.itemQuantity > maxCount) {
                                view.itemQuantity = 1;
                            }
                            view.quantity = unitPrice(view, item) * view.itemQuantity;
                        } else {
                            view.quantity += step;
                            if (view.quantity < minPrice) {
                                view.quantity = maxPrice;
                            } else if (view.quantity > maxPrice) {
                                view.quantity = minPrice;
                            }
                        }
                    } else if (view.pendingInput == 5) {
                        if (view.menuCursor == 0) {
                            view.menuCursor = 1;
                        } else if (selling) {
                            sellToUnit(view, c, item);
                        } else if (view.quantity == 0) {
                            view.menuCursor = 1;
                            view.changeScene(390);
                        } else {
                            buyFromUnit(view, c, item);
                        }
                    } else {
                        view.inputRejected = true;
                    }
                    view.pendingInput = 0;
                    break;
                }
                break;
        }
    }

    /**
     * List price of one item. The bonds 281-285 use their current prices in vars[148..152] once
     * those are known (-1 before).
     */
    private static int unitPrice(GameView view, int item) {
        if (item >= 281 && item <= 285 && view.gameData.vars[148 + item - 281] > 0) {
            return view.gameData.vars[148 + item - 281];
        }
        return GameData2.itemPrices[item];
    }

    /**
     * Scene 56 confirm: the unit buys itemQuantity of the item for quantity G if it has the gold,
     * the price is not above its margin and it has a free slot.
     */
    private static void sellToUnit(GameView view, int c, int item) {
        long limit = (long) unitPrice(view, item) * view.itemQuantity * (80 + view.playerData[c].stats[19] / 5) / 100;
        if (view.quantity > view.playerData[c].pools[0]) {
            view.message = GameData2.unitNames[c] + "「そんなにお金を\n持っていないよ」";
        } else if (view.quantity > limit) {
            view.message = GameData2.unitNames[c] + "「高すぎるよ。\nその値段じゃ買えないな」";
        } else if (!GameLogic.addItem(view, c, item, view.itemQuantity)) {
            view.message = GameData2.unitNames[c] + "「もう持ちきれないよ」";
        } else {
            GameLogic.addItem(view, 0, item, -view.itemQuantity);
            GameLogic.changeGold(view, view.quantity);
            view.playerData[c].pools[0] -= view.quantity;
            view.message = GameData2.unitNames[c] + "「それなら買うよ」\n" + GameData2.itemNames[item] + "を"
                    + view.itemQuantity + "個、" + view.quantity + "Gで売りました。";
        }
        view.changeScene(96);
    }

    /**
     * Scene 58 confirm: the unit sells itemQuantity of the item for quantity G if the hero has the
     * gold and the price is not below its margin.
     */
    private static void buyFromUnit(GameView view, int c, int item) {
        long limit = (long) unitPrice(view, item) * view.itemQuantity * (120 - view.playerData[c].stats[19] / 5) / 100;
        if (view.quantity > view.playerData[0].pools[0]) {
            view.message = "お金が足りません。";
            view.changeScene(90);
            return;
        }
        if (view.quantity < limit) {
            view.message = GameData2.unitNames[c] + "「安すぎるよ。\nその値段じゃ売れないな」";
        } else {
            GameLogic.addItem(view, c, item, -view.itemQuantity);
            GameLogic.addItem(view, 0, item, view.itemQuantity);
            GameLogic.changeGold(view, -view.quantity);
            view.playerData[c].pools[0] += view.quantity;
            view.message = GameData2.unitNames[c] + "「毎度あり」\n" + GameData2.itemNames[item] + "を"
                    + view.itemQuantity + "個、" + view.quantity + "Gで買いました。";
        }
        view.changeScene(96);
    }
}
