/*
 * Turns one pending input code per call into state changes for the town scenes: shop orders handed
 * to a unit and finished later, material crafting and enhancement at three workers, building work
 * on the town grid, and the management menus for sales, lottery, rents, ranch pens, the shutter
 * and stamp cards. Each public handler picks its branch from gameData.vars[0], the current scene
 * id. Most branches first ask GameLogic.checkPendingMessage and act only when it returns false,
 * then clear pendingInput so the same code is not handled twice. Orders follow a common path: a
 * list scene picks selectedItem, a quantity scene bounds itemQuantity by the inventory count, and
 * a confirm scene moves gold from playerData[0].pools[0] to the worker's pools[0], removes the
 * materials from inventory 0 and writes item, quantity, output and timer into a group of vars.
 * rollCraftResult turns a finished unit 6 order in vars[4] and vars[5] into items.
 */
package jp.selrezo.teikokulite;

/**
 * Handlers for town scenes. Each public method switches on gameData.vars[0], whose cases match
 * the ids passed to changeScene. Each handles one pending input code per call. Input 5 confirms.
 * Inputs 1 and 2 step a list cursor back and forward, or set a quantity to zero and to the
 * maximum. Inputs 4 and 3 step left and right.
 */
public class TownActions {
    /**
     * Shop handler for scenes 25-32 and 320. An item is handed to the unit in selectedChar. The
     * fee moves from playerData[0] to that unit, and the order is stored in vars (see
     * applyPurchase).
     */
    public static void processShopState(GameView gameView) {
        // A scene id not listed in this switch matches no case, so the call changes nothing and
        // leaves pendingInput set.
        switch (gameView.gameData.vars[0]) {
            case 25:
                // While checkPendingMessage returns true this case does nothing and keeps
                // pendingInput, so the input waits until no message is pending.
                if (!GameLogic.checkPendingMessage(gameView)) {
                    if (gameView.pendingInput == 5) {
                        // Item ids from 292 up are refused with a message in scene 90.
                        // pendingInput is cleared before each break here because the break skips
                        // the shared clear after the if chain.
                        if (gameView.selectedItem >= 292) {
                            gameView.message = "\u305d\u308c\u306f\u932c\u91d1\u306f\u3067\u304d\u307e\u305b\u3093";
                            gameView.changeScene(90);
                            gameView.pendingInput = 0;
                            break;
                        } else if (gameView.selectedItem == 119 && gameView.selectedChar == 6) {
                            // The message joins unitNames[6], and for this item itemNames[119],
                            // with fixed text; scene 96 shows it.
                            gameView.message = String.valueOf(GameData2.unitNames[6]) + "\u300c" + GameData2.itemNames[119] + "\uff01\n神話の中だけの存在と思っていました…\n私にはとても練成できません。\nでも、私の師匠ならもしや…」";
                            gameView.changeScene(96);
                            gameView.pendingInput = 0;
                            break;
                        } else if (gameView.selectedItem == 143 && gameView.selectedChar == 6) {
                            gameView.message = String.valueOf(GameData2.unitNames[6]) + "「こ、これは伝説の古代の\n魔神官の血…すみません、私には\n恐ろしくて、とても扱えません…\n" + "でも、私の師匠ならもしや…」";
                            gameView.changeScene(96);
                            gameView.pendingInput = 0;
                            break;
                        } else if (gameView.selectedItem != 120 || gameView.selectedChar != 6) {
                            gameView.itemQuantity = gameView.gameData.itemCounts[gameView.selectedItem];
                            gameView.changeScene(26);
                        } else {
                            gameView.message = String.valueOf(GameData2.unitNames[6]) + "「え…こんなの、\n見たことも無いです…\nどう扱ったらいいのか見当も…\n" + "でも、私の師匠ならもしや…」";
                            gameView.changeScene(96);
                            gameView.pendingInput = 0;
                            break;
                        }
                    } else {
                        // Any input other than confirm goes to list paging on list 0, and
                        // handlePaging's return value becomes inputRejected.
                        gameView.inputRejected = GameLogic.handlePaging(gameView, 0);
                    }
                    gameView.pendingInput = 0;
                    break;
                }
                break;
            case 26:
                if (!GameLogic.checkPendingMessage(gameView)) {
                    // Quantity scene: stepping keeps itemQuantity within 1 and
                    // itemCounts[selectedItem], while input 1 sets 0, which confirm treats as
                    // cancel. Input 2 sets the full count.
                    if (gameView.pendingInput == 1) {
                        gameView.itemQuantity = 0;
                    } else if (gameView.pendingInput == 2) {
                        gameView.itemQuantity = gameView.gameData.itemCounts[gameView.selectedItem];
                    } else if (gameView.pendingInput == 4) {
                        // Stepping down past 1 wraps to the full count: with 5 held, 1 goes to 5,
                        // and from 0 the value -1 is below 1, so it also goes to 5.
                        gameView.itemQuantity--;
                        if (gameView.itemQuantity < 1) {
                            gameView.itemQuantity = gameView.gameData.itemCounts[gameView.selectedItem];
                        }
                    } else if (gameView.pendingInput == 3) {
                        // Stepping up past the count wraps to 1: with 5 held, 5 goes to 1, and
                        // from 0 the value becomes 1 directly.
                        gameView.itemQuantity++;
                        if (gameView.itemQuantity > gameView.gameData.itemCounts[gameView.selectedItem]) {
                            gameView.itemQuantity = 1;
                        }
                    } else if (gameView.pendingInput == 5) {
                        // A quantity of 0 returns to scene 10 without charging or storing
                        // anything.
                        if (gameView.itemQuantity == 0) {
                            gameView.changeScene(10);
                            gameView.pendingInput = 0;
                            break;
                        }
                        // The fee per item is a tenth of the list price by integer division,
                        // raised to at least 1: price 250 gives 25, and price 9 gives 0, which
                        // becomes 1.
                        int unitPrice = GameData2.itemPrices[gameView.selectedItem] / 10;
                        if (unitPrice < 1) {
                            unitPrice = 1;
                        }
                        // The total for the whole quantity is checked against
                        // playerData[0].pools[0]. Too little leads to scene 29.
                        if (gameView.itemQuantity * unitPrice > gameView.playerData[0].pools[0]) {
                            gameView.changeScene(29);
                        } else {
                            // menuCursor is reset to 0 because both next scenes read it: scene 27
                            // as the category row, scene 320 where 0 is the option that places the
                            // order.
                            gameView.menuCursor = 0;
                            // Item 116 needs a category choice in scene 27 before the order is
                            // placed; every other item goes straight to the confirmation in scene
                            // 320.
                            if (gameView.selectedItem == 116) {
                                gameView.changeScene(27);
                            } else {
                                gameView.changeScene(320);
                            }
                        }
                    } else {
                        // Any other input in the quantity scene is flagged as rejected; unlike the
                        // list scene there is no paging here.
                        gameView.inputRejected = true;
                    }
                    gameView.pendingInput = 0;
                    break;
                }
                break;
            case 27:
                if (!GameLogic.checkPendingMessage(gameView)) {
                    // category is the value stored next to the order; rollCraftResult later reads
                    // vars[6] as the output item id for item 116.
                    int category;
                    // Inputs 1 and 2 move menuCursor over the three rows 0 to 2, wrapping at both
                    // ends.
                    if (gameView.pendingInput == 1) {
                        gameView.menuCursor--;
                        if (gameView.menuCursor < 0) {
                            gameView.menuCursor = 2;
                        }
                    } else if (gameView.pendingInput == 2) {
                        gameView.menuCursor++;
                        if (gameView.menuCursor > 2) {
                            gameView.menuCursor = 0;
                        }
                    } else if (gameView.pendingInput == 5) {
                        // The three rows map to the values 0, 1 and 3, so cursor 2 gives 3; the
                        // value 2 is not offered.
                        category = 0;
                        switch (gameView.menuCursor) {
                            case 0:
                                category = 0;
                                break;
                            case 1:
                                category = 1;
                                break;
                            case 2:
                                category = 3;
                                break;
                        }
                        // Unit 6 keeps its order in vars[4] to vars[7], every other unit in
                        // vars[139] to vars[142]. The category goes in the matching slot.
                        if (gameView.selectedChar == 6) {
                            gameView.gameData.vars[6] = category;
                        } else {
                            gameView.gameData.vars[141] = category;
                        }
                        // selectedItem is set to 116 so that the fee and applyPurchase use item
                        // 116's price and store 116 as the ordered item. The gold test repeats
                        // scene 26's with the same formula.
                        gameView.selectedItem = 116;
                        int unitPrice = GameData2.itemPrices[gameView.selectedItem] / 10;
                        if (unitPrice < 1) {
                            unitPrice = 1;
                        }
                        // Example: price 300 gives a fee of 30, so 4 units need 120 in
                        // playerData[0].pools[0]; with 100 the order goes to scene 29 and nothing
                        // is charged.
                        if (gameView.itemQuantity * unitPrice > gameView.playerData[0].pools[0]) {
                            gameView.changeScene(29);
                        } else {
                            // applyPurchase writes item, quantity and timer into the same group as
                            // the category just stored, so the four vars describe one order.
                            applyPurchase(gameView, unitPrice);
                            gameView.changeScene(28);
                        }
                    } else {
                        gameView.inputRejected = true;
                    }
                    gameView.pendingInput = 0;
                    break;
                }
                break;
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
                // Result scenes 28 to 32 return to scene 10 on confirm or when checkPendingMessage
                // returns true. Unlike the other scenes, pendingInput is cleared here even while a
                // message is pending.
                if (GameLogic.checkPendingMessage(gameView) || gameView.pendingInput == 5) {
                    gameView.changeScene(10);
                } else {
                    gameView.inputRejected = true;
                }
                gameView.pendingInput = 0;
                break;
            case 320:
                if (!GameLogic.checkPendingMessage(gameView)) {
                    if (gameView.pendingInput == 4 || gameView.pendingInput == 3) {
                        // Left and right toggle menuCursor between the two options: 1 - 0 is 1 and
                        // 1 - 1 is 0.
                        gameView.menuCursor = 1 - gameView.menuCursor;
                    } else if (gameView.pendingInput == 5) {
                        // Option 1 cancels to scene 10 without charging; option 0 places the order
                        // at the same per-item fee as scene 26.
                        if (gameView.menuCursor == 1) {
                            gameView.changeScene(10);
                            gameView.pendingInput = 0;
                            break;
                        }
                        // The gold test was already made in scene 26 for this selectedItem and
                        // itemQuantity, so this scene only recomputes the fee.
                        int unitPrice = GameData2.itemPrices[gameView.selectedItem] / 10;
                        if (unitPrice < 1) {
                            unitPrice = 1;
                        }
                        applyPurchase(gameView, unitPrice);
                        gameView.changeScene(28);
                    } else {
                        gameView.inputRejected = true;
                    }
                    gameView.pendingInput = 0;
                    break;
                }
                break;
        }
    }

    /**
     * Finishes a shop order. It debits quantity × unitPrice from the player and removes the items
     * from inventory 0. The same sum is credited to playerData[selectedChar].pools[0], so the
     * gold moves rather than vanishes. The caller must already have checked that the player can
     * pay.
     */
    private static void applyPurchase(GameView gameView, int unitPrice) {
        // changeGold receives the negative total: with a fee of 25 and quantity 4 the player loses
        // 100, and the worker's pools[0] below gains the same 100.
        GameLogic.changeGold(gameView, (-unitPrice) * gameView.itemQuantity);
        // addItem with a negative count removes the ordered quantity of selectedItem from
        // inventory 0.
        GameLogic.addItem(gameView, 0, gameView.selectedItem, -gameView.itemQuantity);
        gameView.playerData[gameView.selectedChar].pools[0] += gameView.itemQuantity * unitPrice;
        // Unit 6 and all other units have separate slots for item, quantity and timer (vars 4, 5,
        // 7 or 139, 140, 142). Unit 6's timer is 360 plus randomInt(60); the other is 1440 plus
        // randomInt(60). A new order overwrites the slot.
        if (gameView.selectedChar == 6) {
            // vars[4] and vars[5] are the fields rollCraftResult reads for unit 6; vars[7] holds
            // the timer, 360 to 360 plus the randomInt bound.
            gameView.gameData.vars[4] = gameView.selectedItem;
            gameView.gameData.vars[5] = gameView.itemQuantity;
            gameView.gameData.vars[7] = gameView.randomInt(60) + 360;
        } else {
            // The group at vars 139 to 142 is written the same way for any unit other than 6, with
            // the longer timer from 1440.
            gameView.gameData.vars[139] = gameView.selectedItem;
            gameView.gameData.vars[140] = gameView.itemQuantity;
            gameView.gameData.vars[142] = gameView.randomInt(60) + 1440;
        }
        // vars[159] holds the last item ordered from either slot.
        gameView.gameData.vars[159] = gameView.selectedItem;
    }

    /**
     * Turns unit 6's pending order in vars[4] and vars[5] into items, adds them to inventory 0,
     * then sets both vars to -1. vars[4] must hold a valid item id when this runs, since -1
     * would index GameData2 item arrays out of bounds.
     */
    public static void rollCraftResult(GameView gameView) {
        // Only an order for item 116 uses the category table; any other ordered id goes to the
        // default branch.
        switch (gameView.gameData.vars[4]) {
            case 116:
                // For item 116, the output item id is the category kept in vars[6] (0, 1 or 3).
                // Example: 5 ordered with category 0 gives 20 plus randomInt(3).
                gameView.selectedItem = gameView.gameData.vars[6];
                // Category 0 yields 4 per ordered unit, category 1 yields 2 and category 3 yields
                // 3, each plus randomInt of 3, 2 or 3. A category other than 0, 1 or 3 matches no
                // case, so itemQuantity keeps the value it held before the call.
                switch (gameView.selectedItem) {
                    case 0:
                        gameView.itemQuantity = (gameView.gameData.vars[5] * 4) + gameView.randomInt(3);
                        break;
                    case 1:
                        gameView.itemQuantity = (gameView.gameData.vars[5] * 2) + gameView.randomInt(2);
                        break;
                    case 3:
                        gameView.itemQuantity = (gameView.gameData.vars[5] * 3) + gameView.randomInt(3);
                        break;
                }
                break;
            default:
                // Item 271 yields a random entry of stampCardItems, in the quantity ordered.
                if (gameView.gameData.vars[4] == 271) {
                    gameView.selectedItem = GameData2.stampCardItems[gameView.randomInt(GameData2.stampCardItems.length)];
                    gameView.itemQuantity = gameView.gameData.vars[5];
                } else if (GameData2.recipes[gameView.gameData.vars[4]][0] != -1) {
                    gameView.selectedItem = GameData2.recipes[gameView.gameData.vars[4]][0];
                    // Example with a row of output 50, yield 2 and bound 3: 4 ordered gives item
                    // 50 in a count of 8 plus randomInt(3).
                    gameView.itemQuantity = (GameData2.recipes[gameView.gameData.vars[4]][1] * gameView.gameData.vars[5]) + gameView.randomInt(GameData2.recipes[gameView.gameData.vars[4]][2]);
                } else {
                    // An item without a recipe turns into item 207 worth a tenth of list price
                    // times quantity: price 30 with 2 ordered gives 60 / 10 = 6, plus
                    // randomInt(2). A result below 1 is raised to 1.
                    gameView.selectedItem = 207;
                    gameView.itemQuantity = (GameData2.itemPrices[gameView.gameData.vars[4]] * gameView.gameData.vars[5]) / 10 + gameView.randomInt(2);
                    if (gameView.itemQuantity < 1) {
                        gameView.itemQuantity = 1;
                    }
                }
                break;
        }
        // The result is added to inventory 0 before vars[4] and vars[5] are set to -1, which
        // empties the slot for the next order.
        GameLogic.addItem(gameView, 0, gameView.selectedItem, gameView.itemQuantity);
        gameView.gameData.vars[4] = -1;
        gameView.gameData.vars[5] = -1;
        // Item 207 leads to result scene 32 with no experience; any other result gives unit 6 one
        // point through addExperience and shows scene 31.
        if (gameView.selectedItem == 207) {
            gameView.changeScene(32);
        } else {
            GameLogic.addExperience(gameView, 6, 1);
            gameView.changeScene(31);
        }
    }

    /**
     * Handler for scenes 33-39, 330, 34, 360 and 361. It covers crafting from materials paid to
     * unit 7 and enhancing items 40, 81 and 106. Both paths share the order slot in vars 8 to 11.
     */
    public static void processRecipeState(GameView gameView) {
        switch (gameView.gameData.vars[0]) {
            case 33:
                if (!GameLogic.checkPendingMessage(gameView)) {
                    if (gameView.pendingInput == 5) {
                        // Items 40, 81 and 106 go to enhancement. The base item is kept in
                        // secondaryIndex because tryEnhance later reuses selectedItem for the
                        // chosen material.
                        if (gameView.selectedItem == 40 || gameView.selectedItem == 81 || gameView.selectedItem == 106) {
                            gameView.menuCursor = 0;
                            gameView.secondaryIndex = gameView.selectedItem;
                            gameView.changeScene(360);
                        } else if (gameView.selectedItem == 122 || gameView.selectedItem == 121 || gameView.selectedItem == 123 || gameView.selectedItem == 124 || gameView.selectedItem == 125 || gameView.selectedItem == 126 || gameView.selectedItem == 128 || gameView.selectedItem == 129 || gameView.selectedItem == 131 || gameView.selectedItem == 135 || gameView.selectedItem == 132 || gameView.selectedItem == 133 || gameView.selectedItem == 134 || gameView.selectedItem == 137 || gameView.selectedItem == 130 || gameView.selectedItem == 136 || gameView.selectedItem == 127) {
                            if (GameData2.itemPrices[gameView.selectedItem] * 2 > gameView.playerData[0].pools[0]) {
                                gameView.changeScene(36);
                            } else {
                                gameView.itemQuantity = gameView.gameData.itemCounts[gameView.selectedItem];
                                gameView.changeScene(330);
                            }
                        } else {
                            // Any other item is refused with scene 37.
                            gameView.changeScene(37);
                        }
                    } else {
                        gameView.inputRejected = GameLogic.handlePaging(gameView, 0);
                    }
                    gameView.pendingInput = 0;
                    break;
                }
                break;
            case 34:
                if (!GameLogic.checkPendingMessage(gameView)) {
                    // Output menu: menuCursor runs from 0 to selectedOffset, wrapping at both
                    // ends; scene 330 set selectedOffset to the highest row for this material.
                    if (gameView.pendingInput == 1) {
                        gameView.menuCursor--;
                        if (gameView.menuCursor < 0) {
                            gameView.menuCursor = gameView.selectedOffset;
                        }
                    } else if (gameView.pendingInput == 2) {
                        gameView.menuCursor++;
                        if (gameView.menuCursor > gameView.selectedOffset) {
                            gameView.menuCursor = 0;
                        }
                    } else if (gameView.pendingInput == 5) {
                        // Maps material and menu position to the output kept in vars[10]. Items
                        // 123 and 137 have one output, 125 has two, the rest three. These counts
                        // must match selectedOffset in scene 330.
                        switch (gameView.selectedItem) {
                            // Each break inside these ifs leaves only the inner switch, so the
                            // charging code after it runs for every material.
                            case 121:
                                if (gameView.menuCursor == 0) {
                                    gameView.gameData.vars[10] = 12;
                                    break;
                                } else if (gameView.menuCursor == 1) {
                                    gameView.gameData.vars[10] = 63;
                                    break;
                                } else {
                                    gameView.gameData.vars[10] = 90;
                                    break;
                                }
                            case 122:
                                if (gameView.menuCursor == 0) {
                                    gameView.gameData.vars[10] = 13;
                                    break;
                                } else if (gameView.menuCursor == 1) {
                                    gameView.gameData.vars[10] = 65;
                                    break;
                                } else {
                                    gameView.gameData.vars[10] = 92;
                                    break;
                                }
                            case 123:
                                gameView.gameData.vars[10] = 14;
                                break;
                            case 124:
                                if (gameView.menuCursor == 0) {
                                    gameView.gameData.vars[10] = 16;
                                    break;
                                } else if (gameView.menuCursor == 1) {
                                    gameView.gameData.vars[10] = 66;
                                    break;
                                } else {
                                    gameView.gameData.vars[10] = 94;
                                    break;
                                }
                            case 125:
                                if (gameView.menuCursor == 0) {
                                    gameView.gameData.vars[10] = 64;
                                    break;
                                } else {
                                    gameView.gameData.vars[10] = 91;
                                    break;
                                }
                            case 126:
                                if (gameView.menuCursor == 0) {
                                    gameView.gameData.vars[10] = 17;
                                    break;
                                } else if (gameView.menuCursor == 1) {
                                    gameView.gameData.vars[10] = 67;
                                    break;
                                } else {
                                    gameView.gameData.vars[10] = 95;
                                    break;
                                }
                            case 127:
                                if (gameView.menuCursor == 0) {
                                    gameView.gameData.vars[10] = 20;
                                    break;
                                } else if (gameView.menuCursor == 1) {
                                    gameView.gameData.vars[10] = 71;
                                    break;
                                } else {
                                    gameView.gameData.vars[10] = 98;
                                    break;
                                }
                            case 128:
                                if (gameView.menuCursor == 0) {
                                    gameView.gameData.vars[10] = 18;
                                    break;
                                } else if (gameView.menuCursor == 1) {
                                    gameView.gameData.vars[10] = 69;
                                    break;
                                } else {
                                    gameView.gameData.vars[10] = 96;
                                    break;
                                }
                            case 129:
                                if (gameView.menuCursor == 0) {
                                    gameView.gameData.vars[10] = 19;
                                    break;
                                } else if (gameView.menuCursor == 1) {
                                    gameView.gameData.vars[10] = 70;
                                    break;
                                } else {
                                    gameView.gameData.vars[10] = 97;
                                    break;
                                }
                            case 130:
                                if (gameView.menuCursor == 0) {
                                    gameView.gameData.vars[10] = 21;
                                    break;
                                } else if (gameView.menuCursor == 1) {
                                    gameView.gameData.vars[10] = 72;
                                    break;
                                } else {
                                    gameView.gameData.vars[10] = 99;
                                    break;
                                }
                            case 131:
                                if (gameView.menuCursor == 0) {
                                    gameView.gameData.vars[10] = 28;
                                    break;
                                } else if (gameView.menuCursor == 1) {
                                    gameView.gameData.vars[10] = 76;
                                    break;
                                } else {
                                    gameView.gameData.vars[10] = 101;
                                    break;
                                }
                            case 132:
                                if (gameView.menuCursor == 0) {
                                    gameView.gameData.vars[10] = 30;
                                    break;
                                } else if (gameView.menuCursor == 1) {
                                    gameView.gameData.vars[10] = 77;
                                    break;
                                } else {
                                    gameView.gameData.vars[10] = 102;
                                    break;
                                }
                            case 133:
                                if (gameView.menuCursor == 0) {
                                    gameView.gameData.vars[10] = 31;
                                    break;
                                } else if (gameView.menuCursor == 1) {
                                    gameView.gameData.vars[10] = 78;
                                    break;
                                } else {
                                    gameView.gameData.vars[10] = 103;
                                    break;
                                }
                            case 134:
                                if (gameView.menuCursor == 0) {
                                    gameView.gameData.vars[10] = 32;
                                    break;
                                } else if (gameView.menuCursor == 1) {
                                    gameView.gameData.vars[10] = 79;
                                    break;
                                } else {
                                    gameView.gameData.vars[10] = 104;
                                    break;
                                }
                            case 135:
                                if (gameView.menuCursor == 0) {
                                    gameView.gameData.vars[10] = 35;
                                    break;
                                } else if (gameView.menuCursor == 1) {
                                    gameView.gameData.vars[10] = 80;
                                    break;
                                } else {
                                    gameView.gameData.vars[10] = 105;
                                    break;
                                }
                            case 136:
                                if (gameView.menuCursor == 0) {
                                    gameView.gameData.vars[10] = 40;
                                    break;
                                } else if (gameView.menuCursor == 1) {
                                    gameView.gameData.vars[10] = 81;
                                    break;
                                } else {
                                    gameView.gameData.vars[10] = 106;
                                    break;
                                }
                            case 137:
                                gameView.gameData.vars[10] = 178;
                                break;
                        }
                        // The fee is twice the list price per unit: price 40 with 3 units charges
                        // 240, and unit 7's pools[0] gains the same 240.
                        GameLogic.changeGold(gameView, (-GameData2.itemPrices[gameView.selectedItem] * 2) * gameView.itemQuantity);
                        gameView.playerData[7].pools[0] += (GameData2.itemPrices[gameView.selectedItem] * 2) * gameView.itemQuantity;
                        // The materials leave inventory 0 now; vars[8] and vars[9] record the
                        // material and quantity, vars[10] the output chosen above.
                        GameLogic.addItem(gameView, 0, gameView.selectedItem, -gameView.itemQuantity);
                        gameView.gameData.vars[8] = gameView.selectedItem;
                        gameView.gameData.vars[9] = gameView.itemQuantity;
                        // Material 137 gets a timer of 4320 plus randomInt(60) in vars[11]; every
                        // other material gets 360 plus randomInt(60).
                        if (gameView.selectedItem == 137) {
                            gameView.gameData.vars[11] = gameView.randomInt(60) + 4320;
                        } else {
                            gameView.gameData.vars[11] = gameView.randomInt(60) + 360;
                        }
                        // vars[160] is also written by the metal and special craft handlers. It
                        // holds the last material used by any of them.
                        gameView.gameData.vars[160] = gameView.selectedItem;
                        gameView.changeScene(35);
                    } else {
                        gameView.inputRejected = GameLogic.handlePaging(gameView, 0);
                    }
                    gameView.pendingInput = 0;
                    break;
                }
                break;
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
                // Result scenes 35 to 39 return to scene 10 on confirm or when checkPendingMessage
                // returns true, and clear pendingInput either way.
                if (GameLogic.checkPendingMessage(gameView) || gameView.pendingInput == 5) {
                    gameView.changeScene(10);
                } else {
                    gameView.inputRejected = true;
                }
                gameView.pendingInput = 0;
                break;
            case 330:
                if (!GameLogic.checkPendingMessage(gameView)) {
                    // Crafting quantity scene with the same set, reset and wrapping rules as the
                    // shop quantity scene, bounded by itemCounts[selectedItem].
                    if (gameView.pendingInput == 1) {
                        gameView.itemQuantity = 0;
                    } else if (gameView.pendingInput == 2) {
                        gameView.itemQuantity = gameView.gameData.itemCounts[gameView.selectedItem];
                    } else if (gameView.pendingInput == 4) {
                        gameView.itemQuantity--;
                        if (gameView.itemQuantity < 1) {
                            gameView.itemQuantity = gameView.gameData.itemCounts[gameView.selectedItem];
                        }
                    } else if (gameView.pendingInput == 3) {
                        gameView.itemQuantity++;
                        if (gameView.itemQuantity > gameView.gameData.itemCounts[gameView.selectedItem]) {
                            gameView.itemQuantity = 1;
                        }
                    } else if (gameView.pendingInput == 5) {
                        // A quantity of 0 or less cancels to scene 10 without charging.
                        if (gameView.itemQuantity <= 0) {
                            gameView.changeScene(10);
                            gameView.pendingInput = 0;
                            break;
                        }
                        // The per-unit fee here is twice the list price rather than a tenth: price
                        // 50 and 4 units need 400 in the player's pools[0].
                        int unitPrice = GameData2.itemPrices[gameView.selectedItem] * 2;
                        if (gameView.itemQuantity * unitPrice > gameView.playerData[0].pools[0]) {
                            gameView.changeScene(36);
                        } else {
                            // selectedOffset is the highest output row in scene 34: 2 for the
                            // fourteen materials with three outputs, 1 for 125, and 0 for 123 and
                            // 137.
                            switch (gameView.selectedItem) {
                                case 121:
                                case 122:
                                case 124:
                                case 126:
                                case 127:
                                case 128:
                                case 129:
                                case 130:
                                case 131:
                                case 132:
                                case 133:
                                case 134:
                                case 135:
                                case 136:
                                    gameView.selectedOffset = 2;
                                    break;
                                case 123:
                                case 137:
                                    gameView.selectedOffset = 0;
                                    break;
                                case 125:
                                    gameView.selectedOffset = 1;
                                    break;
                            }
                            // menuCursor starts on the first output row.
                            gameView.menuCursor = 0;
                            gameView.changeScene(34);
                        }
                    } else {
                        gameView.inputRejected = true;
                    }
                    gameView.pendingInput = 0;
                    break;
                }
                break;
            case 360:
                if (!GameLogic.checkPendingMessage(gameView)) {
                    // Four material rows, 0 to 3, with wrapping at both ends.
                    if (gameView.pendingInput == 1) {
                        gameView.menuCursor--;
                        if (gameView.menuCursor < 0) {
                            gameView.menuCursor = 3;
                        }
                    } else if (gameView.pendingInput == 2) {
                        gameView.menuCursor++;
                        if (gameView.menuCursor > 3) {
                            gameView.menuCursor = 0;
                        }
                    } else if (gameView.pendingInput == 5) {
                        // tryEnhance picks the material and the result id from menuCursor and
                        // moves on to scene 361, or shows a message when the material is short.
                        tryEnhance(gameView);
                    } else {
                        gameView.inputRejected = true;
                    }
                    gameView.pendingInput = 0;
                    break;
                }
                break;
            case 361:
                if (!GameLogic.checkPendingMessage(gameView)) {
                    // Left and right toggle between option 0, which pays, and option 1, which
                    // backs out; tryEnhance opens this scene on 1.
                    if (gameView.pendingInput == 4 || gameView.pendingInput == 3) {
                        gameView.menuCursor = 1 - gameView.menuCursor;
                    } else if (gameView.pendingInput == 5) {
                        if (gameView.menuCursor == 0) {
                            // The enhancement fee is a third of the result item's list price, with
                            // selectedIndex holding the result id set by tryEnhance; price 900
                            // needs 300.
                            if (gameView.playerData[0].pools[0] < GameData2.itemPrices[gameView.selectedIndex] / 3) {
                                gameView.message = "\u304a\u91d1\u304c\u8db3\u308a\u307e\u305b\u3093\u3002";
                                gameView.changeScene(90);
                            } else {
                                // (-price) / 3 rounds toward zero in Java, so the debit and the
                                // credit to unit 7 match: price 100 gives -33 and 33.
                                GameLogic.changeGold(gameView, (-GameData2.itemPrices[gameView.selectedIndex]) / 3);
                                gameView.playerData[7].pools[0] += GameData2.itemPrices[gameView.selectedIndex] / 3;
                                // One base item and 30 of the chosen material are consumed. The
                                // order reuses vars 8 to 11 with quantity 1 and the enhanced id
                                // as output, so it overwrites any pending craft.
                                GameLogic.addItem(gameView, 0, gameView.secondaryIndex, -1);
                                GameLogic.addItem(gameView, 0, gameView.selectedItem, -30);
                                gameView.gameData.vars[8] = gameView.secondaryIndex;
                                gameView.gameData.vars[10] = gameView.selectedIndex;
                                gameView.gameData.vars[9] = 1;
                                gameView.gameData.vars[11] = gameView.randomInt(60) + 360;
                                gameView.message = String.valueOf(GameData2.unitNames[7]) + "「よう\u3057、わかった。\nまぁ改造だからな、六時間もあれば\nできるぞ。楽しみにしてろ」";
                                gameView.changeScene(96);
                            }
                        } else {
                            // Option 1 returns to scene 10 without charging or consuming anything.
                            gameView.changeScene(10);
                        }
                    } else {
                        gameView.inputRejected = true;
                    }
                    gameView.pendingInput = 0;
                    break;
                }
                break;
        }
    }

    /**
     * Chooses the enhancement material by menuCursor: row 0 uses item 163, row 1 item 164, row 2
     * item 165 and row 3 item 169, each only when at least 30 are held. The result id is the base
     * id plus the row number plus 1, so base 40 gives 41 to 44, 81 gives 82 to 85 and 106 gives
     * 107 to 110. A row whose material is short falls through to unit 7's message in scene 96.
     */
    private static void tryEnhance(GameView gameView) {
        // Short material on row 0 skips this branch and, since the later tests check other rows,
        // ends at the message branch.
        if (gameView.menuCursor == 0 && gameView.gameData.itemCounts[163] >= 30) {
            gameView.selectedItem = 163;
            switch (gameView.secondaryIndex) {
                case 40:
                    gameView.selectedIndex = 41;
                    break;
                case 81:
                    gameView.selectedIndex = 82;
                    break;
                case 106:
                    gameView.selectedIndex = 107;
                    break;
            }
            // menuCursor is set to 1 so scene 361 opens on the option that backs out.
            gameView.menuCursor = 1;
            gameView.changeScene(361);
        } else if (gameView.menuCursor == 1 && gameView.gameData.itemCounts[164] >= 30) {
            gameView.selectedItem = 164;
            switch (gameView.secondaryIndex) {
                case 40:
                    gameView.selectedIndex = 42;
                    break;
                case 81:
                    gameView.selectedIndex = 83;
                    break;
                case 106:
                    gameView.selectedIndex = 108;
                    break;
            }
            gameView.menuCursor = 1;
            gameView.changeScene(361);
        } else if (gameView.menuCursor == 2 && gameView.gameData.itemCounts[165] >= 30) {
            gameView.selectedItem = 165;
            switch (gameView.secondaryIndex) {
                case 40:
                    gameView.selectedIndex = 43;
                    break;
                case 81:
                    gameView.selectedIndex = 84;
                    break;
                case 106:
                    gameView.selectedIndex = 109;
                    break;
            }
            gameView.menuCursor = 1;
            gameView.changeScene(361);
        } else if (gameView.menuCursor != 3 || gameView.gameData.itemCounts[169] < 30) {
            gameView.message = String.valueOf(GameData2.unitNames[7]) + "「改造には結晶か聖水が、\n" + 30 + "個必要だぞ」";
            gameView.changeScene(96);
        } else {
            gameView.selectedItem = 169;
            switch (gameView.secondaryIndex) {
                case 40:
                    gameView.selectedIndex = 44;
                    break;
                case 81:
                    gameView.selectedIndex = 85;
                    break;
                case 106:
                    gameView.selectedIndex = 110;
                    break;
            }
            gameView.menuCursor = 1;
            gameView.changeScene(361);
        }
    }

    /**
     * Metal craft for scenes 540-542, paid to playerData[48], with the order in vars 128 to 131.
     * The flow matches recipe crafting, but with materials 123, 124, 126, 129 and 136, each having
     * two outputs.
     */
    public static void processMetalCraft(GameView gameView) {
        switch (gameView.gameData.vars[0]) {
            case 540:
                if (!GameLogic.checkPendingMessage(gameView)) {
                    if (gameView.pendingInput == 5) {
                        // Five materials are accepted, and the player must afford at least one
                        // unit at twice the list price; both refusals use scene 90 with a message.
                        if (gameView.selectedItem == 123 || gameView.selectedItem == 124 || gameView.selectedItem == 126 || gameView.selectedItem == 129 || gameView.selectedItem == 136) {
                            if (GameData2.itemPrices[gameView.selectedItem] * 2 > gameView.playerData[0].pools[0]) {
                                gameView.message = "\u30b4\u30fc\u30eb\u30c9\u304c\u8db3\u308a\u307e\u305b\u3093\u3002";
                                gameView.changeScene(90);
                            } else {
                                // The quantity starts at the full inventory count of the material.
                                gameView.itemQuantity = gameView.gameData.itemCounts[gameView.selectedItem];
                                gameView.changeScene(541);
                            }
                        } else {
                            gameView.message = "\u305d\u308c\u3067\u4f5c\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093\u3002";
                            gameView.changeScene(90);
                        }
                    } else {
                        gameView.inputRejected = GameLogic.handlePaging(gameView, 0);
                    }
                    gameView.pendingInput = 0;
                    break;
                }
                break;
            case 541:
                if (!GameLogic.checkPendingMessage(gameView)) {
                    // Quantity scene with the same set, reset and wrapping rules as the shop
                    // quantity scene.
                    if (gameView.pendingInput == 1) {
                        gameView.itemQuantity = 0;
                    } else if (gameView.pendingInput == 2) {
                        gameView.itemQuantity = gameView.gameData.itemCounts[gameView.selectedItem];
                    } else if (gameView.pendingInput == 4) {
                        gameView.itemQuantity--;
                        if (gameView.itemQuantity < 1) {
                            gameView.itemQuantity = gameView.gameData.itemCounts[gameView.selectedItem];
                        }
                    } else if (gameView.pendingInput == 3) {
                        gameView.itemQuantity++;
                        if (gameView.itemQuantity > gameView.gameData.itemCounts[gameView.selectedItem]) {
                            gameView.itemQuantity = 1;
                        }
                    } else if (gameView.pendingInput == 5) {
                        // A quantity of 0 or less cancels to scene 10 without charging.
                        if (gameView.itemQuantity <= 0) {
                            gameView.changeScene(10);
                            gameView.pendingInput = 0;
                            break;
                        }
                        int unitPrice = GameData2.itemPrices[gameView.selectedItem] * 2;
                        if (gameView.itemQuantity * unitPrice > gameView.playerData[0].pools[0]) {
                            gameView.message = "\u30b4\u30fc\u30eb\u30c9\u304c\u8db3\u308a\u307e\u305b\u3093\u3002";
                            gameView.changeScene(90);
                        } else {
                            // selectedOffset 1 gives two output rows in scene 542, and menuCursor
                            // starts on row 0.
                            gameView.selectedOffset = 1;
                            gameView.menuCursor = 0;
                            gameView.changeScene(542);
                        }
                    } else {
                        gameView.inputRejected = true;
                    }
                    gameView.pendingInput = 0;
                    break;
                }
                break;
            case 542:
                if (!GameLogic.checkPendingMessage(gameView)) {
                    // Inputs 1 and 2 move over rows 0 and 1, wrapping at both ends.
                    if (gameView.pendingInput == 1) {
                        gameView.menuCursor--;
                        if (gameView.menuCursor < 0) {
                            gameView.menuCursor = gameView.selectedOffset;
                        }
                    } else if (gameView.pendingInput == 2) {
                        gameView.menuCursor++;
                        if (gameView.menuCursor > gameView.selectedOffset) {
                            gameView.menuCursor = 0;
                        }
                    } else if (gameView.pendingInput == 5) {
                        // Position 0 or 1 picks the output kept in vars[130].
                        switch (gameView.selectedItem) {
                            // Each break inside these ifs leaves only the inner switch, so the
                            // charging code after it runs for all five materials.
                            case 123:
                                if (gameView.menuCursor == 0) {
                                    gameView.gameData.vars[130] = 47;
                                    break;
                                } else {
                                    gameView.gameData.vars[130] = 111;
                                    break;
                                }
                            case 124:
                                if (gameView.menuCursor == 0) {
                                    gameView.gameData.vars[130] = 48;
                                    break;
                                } else {
                                    gameView.gameData.vars[130] = 86;
                                    break;
                                }
                            case 126:
                                if (gameView.menuCursor == 0) {
                                    gameView.gameData.vars[130] = 49;
                                    break;
                                } else {
                                    gameView.gameData.vars[130] = 112;
                                    break;
                                }
                            case 129:
                                if (gameView.menuCursor == 0) {
                                    gameView.gameData.vars[130] = 50;
                                    break;
                                } else {
                                    gameView.gameData.vars[130] = 113;
                                    break;
                                }
                            case 136:
                                if (gameView.menuCursor == 0) {
                                    gameView.gameData.vars[130] = 51;
                                    break;
                                } else {
                                    gameView.gameData.vars[130] = 87;
                                    break;
                                }
                        }
                        // The same price × 2 × quantity moves from playerData[0] to
                        // playerData[48]. The timer in vars[131] is 360 plus randomInt(60).
                        GameLogic.changeGold(gameView, (-GameData2.itemPrices[gameView.selectedItem] * 2) * gameView.itemQuantity);
                        gameView.playerData[48].pools[0] += (GameData2.itemPrices[gameView.selectedItem] * 2) * gameView.itemQuantity;
                        // The materials leave inventory 0, and vars[128] and vars[129] record
                        // material and quantity beside the output in vars[130].
                        GameLogic.addItem(gameView, 0, gameView.selectedItem, -gameView.itemQuantity);
                        gameView.gameData.vars[128] = gameView.selectedItem;
                        gameView.gameData.vars[129] = gameView.itemQuantity;
                        gameView.gameData.vars[131] = gameView.randomInt(60) + 360;
                        gameView.gameData.vars[160] = gameView.selectedItem;
                        // Material 136 gets its own line from unitNames[48]; the others name the
                        // material and the quantity, e.g. the item name followed by 3.
                        if (gameView.selectedItem == 136) {
                            gameView.message = String.valueOf(GameData2.unitNames[48]) + "「" + GameData2.itemNames[gameView.selectedItem] + "！？こんな凄い" + "\n素材、見たことないよ！よーし、\n六時間くらい待っててね！」";
                        } else {
                            gameView.message = String.valueOf(GameData2.unitNames[48]) + "「" + GameData2.itemNames[gameView.selectedItem] + gameView.itemQuantity + "個で\n作るんだね！六時間くらい\n待っててね！」";
                        }
                        gameView.changeScene(96);
                    } else {
                        // Other inputs go to list paging, as in the selection scene.
                        gameView.inputRejected = GameLogic.handlePaging(gameView, 0);
                    }
                    gameView.pendingInput = 0;
                    break;
                }
                break;
        }
    }

    /**
     * Special craft for scenes 550-552, paid to playerData[77], with the order in vars 132 to
     * 135. Materials 123, 124, 127, 129, 135 and 136 each have one output, so scene 552 acts only
     * on confirm.
     */
    public static void processSpecialCraft(GameView gameView) {
        switch (gameView.gameData.vars[0]) {
            case 550:
                if (!GameLogic.checkPendingMessage(gameView)) {
                    if (gameView.pendingInput == 5) {
                        // Six materials are accepted, and the player must afford at least one unit
                        // at twice the list price; both refusals use scene 90 with a message.
                        if (gameView.selectedItem == 123 || gameView.selectedItem == 124 || gameView.selectedItem == 129 || gameView.selectedItem == 135 || gameView.selectedItem == 136 || gameView.selectedItem == 127) {
                            if (GameData2.itemPrices[gameView.selectedItem] * 2 > gameView.playerData[0].pools[0]) {
                                gameView.message = "\u30b4\u30fc\u30eb\u30c9\u304c\u8db3\u308a\u307e\u305b\u3093\u3002";
                                gameView.changeScene(90);
                            } else {
                                gameView.itemQuantity = gameView.gameData.itemCounts[gameView.selectedItem];
                                gameView.changeScene(551);
                            }
                        } else {
                            gameView.message = "\u305d\u308c\u3067\u4f5c\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093\u3002";
                            gameView.changeScene(90);
                        }
                    } else {
                        gameView.inputRejected = GameLogic.handlePaging(gameView, 0);
                    }
                    gameView.pendingInput = 0;
                    break;
                }
                break;
            case 551:
                if (!GameLogic.checkPendingMessage(gameView)) {
                    // Quantity scene with the same set, reset and wrapping rules as the shop
                    // quantity scene.
                    if (gameView.pendingInput == 1) {
                        gameView.itemQuantity = 0;
                    } else if (gameView.pendingInput == 2) {
                        gameView.itemQuantity = gameView.gameData.itemCounts[gameView.selectedItem];
                    } else if (gameView.pendingInput == 4) {
                        gameView.itemQuantity--;
                        if (gameView.itemQuantity < 1) {
                            gameView.itemQuantity = gameView.gameData.itemCounts[gameView.selectedItem];
                        }
                    } else if (gameView.pendingInput == 3) {
                        gameView.itemQuantity++;
                        if (gameView.itemQuantity > gameView.gameData.itemCounts[gameView.selectedItem]) {
                            gameView.itemQuantity = 1;
                        }
                    } else if (gameView.pendingInput == 5) {
                        // A quantity of 0 or less cancels to scene 10 without charging.
                        if (gameView.itemQuantity <= 0) {
                            gameView.changeScene(10);
                            gameView.pendingInput = 0;
                            break;
                        }
                        int unitPrice = GameData2.itemPrices[gameView.selectedItem] * 2;
                        if (gameView.itemQuantity * unitPrice > gameView.playerData[0].pools[0]) {
                            gameView.message = "\u30b4\u30fc\u30eb\u30c9\u304c\u8db3\u308a\u307e\u305b\u3093\u3002";
                            gameView.changeScene(90);
                        } else {
                            // selectedOffset and menuCursor are 0 because scene 552 has a single
                            // output and ignores the cursor.
                            gameView.selectedOffset = 0;
                            gameView.menuCursor = 0;
                            gameView.changeScene(552);
                        }
                    } else {
                        gameView.inputRejected = true;
                    }
                    gameView.pendingInput = 0;
                    break;
                }
                break;
            case 552:
                if (!GameLogic.checkPendingMessage(gameView)) {
                    if (gameView.pendingInput == 5) {
                        // The output is kept in vars[134].
                        switch (gameView.selectedItem) {
                            case 123:
                                gameView.gameData.vars[134] = 172;
                                break;
                            case 124:
                                gameView.gameData.vars[134] = 23;
                                break;
                            case 127:
                                gameView.gameData.vars[134] = 25;
                                break;
                            case 129:
                                gameView.gameData.vars[134] = 24;
                                break;
                            case 135:
                                gameView.gameData.vars[134] = 36;
                                break;
                            case 136:
                                gameView.gameData.vars[134] = 45;
                                break;
                        }
                        // The fee is twice the list price per unit and moves from the player to
                        // playerData[77]; price 60 with 2 units moves 240.
                        GameLogic.changeGold(gameView, (-GameData2.itemPrices[gameView.selectedItem] * 2) * gameView.itemQuantity);
                        gameView.playerData[77].pools[0] += (GameData2.itemPrices[gameView.selectedItem] * 2) * gameView.itemQuantity;
                        GameLogic.addItem(gameView, 0, gameView.selectedItem, -gameView.itemQuantity);
                        gameView.gameData.vars[132] = gameView.selectedItem;
                        gameView.gameData.vars[133] = gameView.itemQuantity;
                        // vars[132] and vars[133] record material and quantity beside the output
                        // in vars[134], and vars[135] holds the timer of 360 plus randomInt(60).
                        gameView.gameData.vars[135] = gameView.randomInt(60) + 360;
                        gameView.gameData.vars[160] = gameView.selectedItem;
                        // Materials 129, 135 and 136 get their own lines from unitNames[77]; the
                        // others name the material and the quantity.
                        switch (gameView.selectedItem) {
                            case 129:
                                gameView.message = String.valueOf(GameData2.unitNames[77]) + "「この素材なら、俺の名前を\n" + "冠する名刀が作れるぜぇ。\n六時間くらい待つぜぇ」";
                                break;
                            case 135:
                                gameView.message = String.valueOf(GameData2.unitNames[77]) + "「この素材の硬度なら、\n" + "鉄ライムもザクザク斬れる\n凄い刀を作れるんだぜぇ。\n六時間くらい待つぜぇ」";
                                break;
                            case 136:
                                gameView.message = String.valueOf(GameData2.unitNames[77]) + "「" + GameData2.itemNames[gameView.selectedItem] + "！\n" + "こ、この素材なら、" + "\nあの伝説の竜殺しを作れるぜぇ！\n六時間くらい待つぜぇ！」";
                                break;
                            default:
                                gameView.message = String.valueOf(GameData2.unitNames[77]) + "「" + GameData2.itemNames[gameView.selectedItem] + gameView.itemQuantity + "個で\n作るんだぜぇ。六時間くらい\n待つぜぇ」";
                                break;
                        }
                        gameView.changeScene(96);
                    } else {
                        // Inputs other than confirm go to list paging.
                        gameView.inputRejected = GameLogic.handlePaging(gameView, 0);
                    }
                    gameView.pendingInput = 0;
                    break;
                }
                break;
        }
    }

    /**
     * Building flow for the town: scene 40 chooses between building and the other path, 41 picks a
     * building kind and checks materials and a fee of 50, 42 picks the grid slot and pays, and 44
     * animates unit 8 and sets vars[12] to 2880. Scenes 46 and 47 handle the other path, where
     * option 0 of scene 47 sets selectedChar 8 and moves on to scene 64.
     */
    public static void processTownState(GameView gameView) {
        switch (gameView.gameData.vars[0]) {
            case 40:
                if (!GameLogic.checkPendingMessage(gameView)) {
                    // Left and right toggle menuCursor between the two options.
                    if (gameView.pendingInput == 4 || gameView.pendingInput == 3) {
                        gameView.menuCursor = 1 - gameView.menuCursor;
                    } else if (gameView.pendingInput == 5) {
                        if (gameView.menuCursor == 1) {
                            // Once vars[14] reaches the length of GD.housePositions, this path
                            // leads to scene 47; before that, to scene 46.
                            if (gameView.gameData.vars[14] >= GD.housePositions.length) {
                                // The message plays once: it needs unit 8's stats[9] at 100 or
                                // more, and stats[14] is set to 46 afterwards, so a later visit
                                // skips it.
                                if (gameView.playerData[8].stats[9] >= 100 && gameView.playerData[8].stats[14] != 46) {
                                    gameView.message = String.valueOf(GameData2.unitNames[8]) + "「俺はついに、\n最強の武器を手に入れた！\n雷神の大鎚・トールハンマーだ！\nもう負けんぞオラー！";
                                    gameView.changeScene(96);
                                    // drawFrame, a scaled 1000 ms sleep and waitForSignal show the
                                    // message before stats[14] changes and scene 47 is set.
                                    gameView.drawFrame();
                                    GameUtil.sleepScaled(gameView, 1000L);
                                    GameUtil.waitForSignal(gameView);
                                    gameView.playerData[8].stats[14] = 46;
                                }
                                gameView.changeScene(47);
                            } else {
                                gameView.changeScene(46);
                            }
                        } else {
                            // Option 0 opens the building list on its first row.
                            gameView.menuCursor = 0;
                            gameView.changeScene(41);
                        }
                    } else {
                        gameView.inputRejected = true;
                    }
                    gameView.pendingInput = 0;
                    break;
                }
                break;
            case 41:
                if (!GameLogic.checkPendingMessage(gameView)) {
                    // Inputs 1 and 2 move over every entry of buildingNames, wrapping at both
                    // ends.
                    if (gameView.pendingInput == 1) {
                        gameView.menuCursor--;
                        if (gameView.menuCursor < 0) {
                            gameView.menuCursor = GameData2.buildingNames.length - 1;
                        }
                    } else if (gameView.pendingInput == 2) {
                        gameView.menuCursor++;
                        if (gameView.menuCursor > GameData2.buildingNames.length - 1) {
                            gameView.menuCursor = 0;
                        }
                    } else if (gameView.pendingInput == 5) {
                        // buildingCosts[kind] holds the item 122 count at index 0 and the item 121
                        // count at index 1; both are checked before the flat 50 gold. Nothing is
                        // taken here; scene 42 charges them.
                        if (gameView.gameData.itemCounts[122] < GameData2.buildingCosts[gameView.menuCursor][0]) {
                            gameView.message = "\u77f3\u6750\u304c\u8db3\u308a\u307e\u305b\u3093\u3002";
                            gameView.changeScene(90);
                        } else if (gameView.gameData.itemCounts[121] < GameData2.buildingCosts[gameView.menuCursor][1]) {
                            gameView.message = "\u6750\u6728\u304c\u8db3\u308a\u307e\u305b\u3093\u3002";
                            gameView.changeScene(90);
                        } else if (gameView.playerData[0].pools[0] < 50) {
                            gameView.message = "\u6599\u91d1\u304c\u8db3\u308a\u307e\u305b\u3093\u3002";
                            gameView.changeScene(90);
                        } else {
                            // countAreaUnits is called for area kinds 1 to 6; any result other
                            // than -1 blocks building another of that kind, with a message from
                            // unit 8.
                            int tavern = GameLogic.countAreaUnits(gameView, 1);
                            int hospital = GameLogic.countAreaUnits(gameView, 2);
                            int arena = GameLogic.countAreaUnits(gameView, 3);
                            int church = GameLogic.countAreaUnits(gameView, 4);
                            int theater = GameLogic.countAreaUnits(gameView, 5);
                            int casino = GameLogic.countAreaUnits(gameView, 6);
                            if (tavern != -1 && gameView.menuCursor == 1) {
                                gameView.message = String.valueOf(GameData2.unitNames[8]) + "「また飲み屋？俺も酒は\n好きだけど、街の風紀が\n乱れるだろ」";
                                gameView.changeScene(96);
                            } else if (hospital != -1 && gameView.menuCursor == 2) {
                                gameView.message = String.valueOf(GameData2.unitNames[8]) + "「また病院か？\n医者がそんなにいねーだろ」";
                                gameView.changeScene(96);
                            } else if (arena != -1 && gameView.menuCursor == 3) {
                                gameView.message = String.valueOf(GameData2.unitNames[8]) + "「また闘技場？\n街に２つもいらねーだろ…。\nなんか物騒だしさ」";
                                gameView.changeScene(96);
                            } else if (theater != -1 && gameView.menuCursor == 5) {
                                gameView.message = String.valueOf(GameData2.unitNames[8]) + "「また劇場？\n遊ぶことばかり考えてないで\nちゃんと働けよ」";
                                gameView.changeScene(96);
                            } else if (casino != -1 && gameView.menuCursor == 6) {
                                gameView.message = String.valueOf(GameData2.unitNames[8]) + "「またカジノ？\nギャンブル好きなのかあんた。まー、\n俺も好きだけどもういらないだろ」";
                                gameView.changeScene(96);
                            } else if (church == -1 || gameView.menuCursor != 4) {
                                // scratchA and scratchB are reset and image 80 is loaded before
                                // the grid of scene 42 is shown.
                                gameView.scratchA = 0;
                                gameView.scratchB = 0;
                                GameUtil.reloadImage(gameView, 80, 0);
                                gameView.changeScene(42);
                            } else {
                                gameView.message = String.valueOf(GameData2.unitNames[8]) + "「また教会？\nあんたも信心深い人だな…。\nでも２つはいらないだろう」";
                                gameView.changeScene(96);
                            }
                        }
                    } else {
                        gameView.inputRejected = true;
                    }
                    gameView.pendingInput = 0;
                    break;
                }
                break;
            case 42:
                if (!GameLogic.checkPendingMessage(gameView)) {
                    // When moveMenuCursor returns true, this call only clears pendingInput and
                    // does not test for confirm.
                    if (!GameLogic.moveMenuCursor(gameView)) {
                        if (gameView.pendingInput == 5) {
                            // On every confirm image 0 is reloaded with the selected unit's sprite
                            // before the slot is checked.
                            GameUtil.reloadImage(gameView, GameLogic.getItemImage(gameView, GameData2.unitSprites[gameView.selectedChar], gameView.selectedChar), 0);
                            int slotIndex = GameLogic.getMenuSelection(gameView);
                            // A slot whose slotUnits entry is not -1 has a resident and is
                            // refused, as is a slot that already holds the chosen kind.
                            if (gameView.gameData.slotUnits[slotIndex] != -1) {
                                gameView.message = String.valueOf(GameData2.unitNames[8]) + "「そこは人が住んでるぞ？\nまず立ち退いてもらわんと、\n建て替えはできんな」";
                                gameView.changeScene(96);
                            } else if (gameView.gameData.areaKinds[slotIndex] == gameView.menuCursor) {
                                gameView.message = String.valueOf(GameData2.unitNames[8]) + "「そこはもともと、\n" + GameData2.buildingNames[gameView.menuCursor] + "じゃねーか。\n意味ないだろ」";
                                gameView.changeScene(96);
                            } else {
                                // An existing building's tiles are zeroed in fieldMap over
                                // GD.buildLayout0.length rows by 8 columns from the slot
                                // origin. processFieldTurn(gameView, false) then runs before the
                                // slot is reset.
                                if (gameView.gameData.areaKinds[slotIndex] != -1) {
                                    // clear the tiles of the building currently on this slot
                                    int originX = GD.housePositions[slotIndex][0];
                                    int originY = GD.housePositions[slotIndex][1];
                                    for (int row = 0; row < GD.buildLayout0.length; row++) {
                                        for (int col = 0; col < 8; col++) {
                                            gameView.gameData.fieldMap[row + originY][col + originX] = 0;
                                        }
                                    }
                                    GameLogic.processFieldTurn(gameView, false);
                                }
                                // vars[37] and vars[38] keep the slot and the kind for scene 44.
                                gameView.gameData.areaKinds[slotIndex] = -1;
                                gameView.gameData.slotFlags[slotIndex] = 0;
                                gameView.gameData.vars[37] = slotIndex;
                                // Materials and the 50 gold are taken only here, after all checks
                                // pass; the 50 goes to unit 8's pools[0].
                                GameLogic.addItem(gameView, 0, 122, -GameData2.buildingCosts[gameView.menuCursor][0]);
                                GameLogic.addItem(gameView, 0, 121, -GameData2.buildingCosts[gameView.menuCursor][1]);
                                GameLogic.changeGold(gameView, -50);
                                gameView.playerData[8].pools[0] += 50;
                                gameView.gameData.vars[38] = gameView.menuCursor;
                                gameView.changeScene(44);
                            }
                        } else {
                            gameView.inputRejected = true;
                        }
                    }
                    gameView.pendingInput = 0;
                    break;
                }
                break;
            case 44:
                // Scene 44 does not check for a pending message; only confirm starts the move,
                // other inputs are rejected.
                if (gameView.pendingInput == 5) {
                    // Scene 45 is set before the loop so the ten frames draw it. Unit 8's stats[1]
                    // rises by 1 each scaled 50 ms step, then its position snaps to the slot
                    // origin, and vars[12] gets 2880.
                    gameView.changeScene(45);
                    for (int i = 0; i < 10; i++) {
                        gameView.playerData[8].stats[1]++;
                        gameView.drawFrame();
                        GameUtil.sleepScaled(gameView, 50L);
                    }
                    // vars[37] holds the slot chosen in scene 42, so unit 8's stats[0] and
                    // stats[1] become that slot's x and y.
                    gameView.playerData[8].stats[0] = GD.housePositions[gameView.gameData.vars[37]][0];
                    gameView.playerData[8].stats[1] = GD.housePositions[gameView.gameData.vars[37]][1];
                    gameView.gameData.vars[12] = 2880;
                    gameView.changeScene(10);
                } else {
                    gameView.inputRejected = true;
                }
                gameView.pendingInput = 0;
                break;
            case 46:
                // Scene 46 returns to scene 10 on confirm or when checkPendingMessage returns
                // true.
                if (GameLogic.checkPendingMessage(gameView) || gameView.pendingInput == 5) {
                    gameView.changeScene(10);
                } else {
                    gameView.inputRejected = true;
                }
                gameView.pendingInput = 0;
                break;
            case 47:
                if (!GameLogic.checkPendingMessage(gameView)) {
                    // Left and right wrap menuCursor between 0 and 1.
                    if (gameView.pendingInput == 4) {
                        gameView.menuCursor--;
                        if (gameView.menuCursor < 0) {
                            gameView.menuCursor = 1;
                        }
                    } else if (gameView.pendingInput == 3) {
                        gameView.menuCursor++;
                        if (gameView.menuCursor > 1) {
                            gameView.menuCursor = 0;
                        }
                    } else if (gameView.pendingInput == 5) {
                        // Option 1 goes to scene 46; option 0 sets battleTarget to -1 and
                        // selectedChar to 8 before scene 64.
                        if (gameView.menuCursor == 1) {
                            gameView.changeScene(46);
                        } else {
                            gameView.battleTarget = -1;
                            gameView.selectedChar = 8;
                            gameView.changeScene(64);
                        }
                    } else {
                        gameView.inputRejected = true;
                    }
                    gameView.pendingInput = 0;
                    break;
                }
                break;
        }
    }

    /**
     * Management handler for scenes 141-143, 202, 393-402 and 405. The management menu 397 leads
     * to the sale (393-395, kept in vars[58] and vars[59]), the lottery (400-402, prizes in
     * vars[162] to vars[164] and the price per draw in vars[165]), the rents (405 and 398, in
     * rents[slot]) and the ranch fee (399, vars[71]). 141-143 act on the ranch pen in slotIndex,
     * 202 closes or opens the shop (vars[26]) and 396 gives a stamp card to selectedChar.
     */
    public static void processManagement(GameView gameView) {
        switch (gameView.gameData.vars[0]) {
            case 397:
                if (!GameLogic.checkPendingMessage(gameView)) {
                    if (gameView.pendingInput == 1) {
                        gameView.menuCursor--;
                        if (gameView.menuCursor < 0) {
                            // The management menu has four rows, 0 to 3, wrapping at both ends.
                            gameView.menuCursor = 3;
                        }
                    } else if (gameView.pendingInput == 2) {
                        gameView.menuCursor++;
                        if (gameView.menuCursor > 3) {
                            gameView.menuCursor = 0;
                        }
                    } else if (gameView.pendingInput == 5) {
                        if (gameView.menuCursor == 0) {
                            // A running sale is offered to be stopped or changed first.
                            if (gameView.gameData.vars[58] != -1) {
                                gameView.menuCursor = 0;
                                gameView.changeScene(393);
                            } else {
                                // With no sale running, the item list is reset to its first page
                                // before scene 394.
                                GameLogic.initPaging(gameView, 0);
                                gameView.changeScene(394);
                            }
                        } else if (gameView.menuCursor == 1) {
                            // The prizes are chosen in rank order, so vars[164] is set only when
                            // all three are. A choice left half way is dropped here.
                            if (gameView.gameData.vars[164] != -1) {
                                gameView.menuCursor = 0;
                                gameView.changeScene(400);
                            } else {
                                gameView.gameData.vars[162] = -1;
                                gameView.gameData.vars[163] = -1;
                                GameLogic.initPaging(gameView, 0);
                                gameView.changeScene(401);
                            }
                        } else if (gameView.menuCursor == 2) {
                            // The town grid of scene 42, drawn over image 80.
                            gameView.scratchA = 0;
                            gameView.scratchB = 0;
                            GameUtil.reloadImage(gameView, 80, 0);
                            gameView.changeScene(405);
                        } else {
                            // The ranch fee scene starts from the current fee in vars[71].
                            gameView.selectedIndex = gameView.gameData.vars[71];
                            gameView.changeScene(399);
                        }
                    } else {
                        gameView.inputRejected = true;
                    }
                    gameView.pendingInput = 0;
                    break;
                }
                break;
            case 393:
            case 400:
                // Option 0 stops the running sale or lottery, option 1 chooses a new one.
                if (!GameLogic.checkPendingMessage(gameView)) {
                    if (gameView.pendingInput == 4 || gameView.pendingInput == 3) {
                        // Left and right toggle between stopping and choosing anew.
                        gameView.menuCursor = 1 - gameView.menuCursor;
                    } else if (gameView.pendingInput == 5) {
                        // In scene 393 only option 0 stops the sale: vars[58] becomes -1, which
                        // scene 397 reads as no sale, and vars[59] becomes 0. Option 1 keeps the
                        // sale until a new one is confirmed.
                        if (gameView.gameData.vars[0] == 393) {
                            if (gameView.menuCursor == 0) {
                                gameView.gameData.vars[58] = -1;
                                gameView.gameData.vars[59] = 0;
                            }
                        } else {
                            // Scene 401 counts the chosen prizes, so they are cleared either way.
                            gameView.gameData.vars[162] = -1;
                            gameView.gameData.vars[163] = -1;
                            gameView.gameData.vars[164] = -1;
                        }
                        // Option 0 returns to scene 10; option 1 resets paging and moves one scene
                        // on.
                        if (gameView.menuCursor == 0) {
                            gameView.changeScene(10);
                        } else {
                            GameLogic.initPaging(gameView, 0);
                            // 393 + 1 is the sale list 394, and 400 + 1 is the prize list 401.
                            gameView.changeScene(gameView.gameData.vars[0] + 1);
                        }
                    } else {
                        gameView.inputRejected = true;
                    }
                    gameView.pendingInput = 0;
                    break;
                }
                break;
            case 394:
            case 401:
                if (!GameLogic.checkPendingMessage(gameView)) {
                    if (gameView.pendingInput == 5) {
                        // selectedItem is the row under the cursor, set when the list is drawn.
                        if (GameLogic.countItems(gameView, 0, true) <= 0 || gameView.gameData.itemCounts[gameView.selectedItem] <= 0) {
                            gameView.inputRejected = true;
                        } else if (gameView.selectedItem >= 292) {
                            gameView.message = "\u305d\u308c\u306f\u58f2\u308c\u307e\u305b\u3093\u3002";
                            gameView.changeScene(90);
                        } else if (gameView.gameData.vars[0] == 394) {
                            // The sale price starts at the list price.
                            gameView.quantity = GameData2.itemPrices[gameView.selectedItem];
                            gameView.changeScene(395);
                        } else if (gameView.gameData.vars[162] == -1) {
                            gameView.gameData.vars[162] = gameView.selectedItem;
                        } else if (gameView.gameData.vars[163] == -1) {
                            gameView.gameData.vars[163] = gameView.selectedItem;
                        } else {
                            gameView.gameData.vars[164] = gameView.selectedItem;
                            gameView.quantity = 1;
                            gameView.changeScene(402);
                        }
                    } else {
                        gameView.inputRejected = GameLogic.handlePaging(gameView, 0);
                    }
                    gameView.pendingInput = 0;
                    break;
                }
                break;
            case 142:
            case 143:
            case 395:
            case 398:
            case 399:
            case 402:
                if (gameView.gameData.vars[0] == 402 && gameView.actionPending) {
                    // Backing out before the price is set drops the prizes, so that no lottery
                    // runs at a price never chosen.
                    gameView.gameData.vars[162] = -1;
                    gameView.gameData.vars[163] = -1;
                    gameView.gameData.vars[164] = -1;
                }
                if (!GameLogic.checkPendingMessage(gameView)) {
                    int max;
                    // max is the upper bound for the amount this scene sets.
                    switch (gameView.gameData.vars[0]) {
                        case 142:
                            // For 142 the bound is the feed held for this pen's feed item; for 143
                            // it is the pen's debtBalance, the count that can be turned into
                            // products.
                            max = gameView.gameData.itemCounts[GameData2.ranchFeeds[gameView.slotIndex]];
                            break;
                        case 143:
                            max = gameView.gameData.debtBalance[gameView.slotIndex];
                            break;
                        case 395:
                            // A sale price is at most the list price.
                            max = GameData2.itemPrices[gameView.selectedItem];
                            break;
                        case 402:
                            // Customers draw only while 15 draws cost no more than prize 1 + 2 *
                            // prize 2 + 4 * prize 3 (UnitBehavior), so that sum / 15 is the most
                            // a draw can cost.
                            max = (GameData2.itemPrices[gameView.gameData.vars[162]] + GameData2.itemPrices[gameView.gameData.vars[163]] * 2
                                    + GameData2.itemPrices[gameView.gameData.vars[164]] * 4) / 15;
                            break;
                        default:
                            // Rents and the ranch fee, within getRentCost's 1..500.
                            max = 500;
                            break;
                    }
                    // A bound below 1, such as no feed held or cheap prizes, is raised to 1 so the
                    // range is not empty.
                    if (max < 1) {
                        max = 1;
                    }
                    if (gameView.gameData.vars[0] == 398 || gameView.gameData.vars[0] == 399) {
                        // These two show selectedIndex and step by 1; the fee may be 0.
                        if (gameView.pendingInput >= 1 && gameView.pendingInput <= 4) {
                            // The rent has a minimum of 1 and the ranch fee a minimum of 0; both
                            // step by 1 within max 500.
                            gameView.selectedIndex = stepAmount(gameView, gameView.selectedIndex, gameView.gameData.vars[0] == 399 ? 0 : 1, max, 1);
                        } else if (gameView.pendingInput == 5) {
                            if (gameView.gameData.vars[0] == 398) {
                                // secondaryIndex is the slot picked in scene 405.
                                gameView.gameData.rents[gameView.secondaryIndex] = gameView.selectedIndex;
                            } else {
                                gameView.gameData.vars[71] = gameView.selectedIndex;
                            }
                            gameView.changeScene(10);
                        } else {
                            gameView.inputRejected = true;
                        }
                    } else if (gameView.pendingInput >= 1 && gameView.pendingInput <= 4) {
                        // quantity steps by amountStep (1, 10 or 100, cycled by button 106).
                        gameView.quantity = stepAmount(gameView, gameView.quantity, 1, max, gameView.amountStep < 1 ? 1 : gameView.amountStep);
                    } else if (gameView.pendingInput == 5) {
                        switch (gameView.gameData.vars[0]) {
                            case 142:
                                // The feed goes into the pen's stock, which advanceTime draws on
                                // every tenth day.
                                GameLogic.addItem(gameView, 0, GameData2.ranchFeeds[gameView.slotIndex], -gameView.quantity);
                                // The fed quantity leaves inventory 0 and is added to the pen's
                                // debtTimer.
                                gameView.gameData.debtTimer[gameView.slotIndex] += gameView.quantity;
                                break;
                            case 143:
                                // One product per animal: scales for kind 16, hide for kind 22,
                                // meat for the rest, as scene 143 shows.
                                int product = 194;
                                if (GameData2.ranchMonsters[gameView.slotIndex] == 16) {
                                    product = 128;
                                } else if (GameData2.ranchMonsters[gameView.slotIndex] == 22) {
                                    product = 142;
                                }
                                // The amount is checked again against debtBalance; a larger amount
                                // changes nothing but still returns to scene 10.
                                if (gameView.quantity <= gameView.gameData.debtBalance[gameView.slotIndex]) {
                                    gameView.gameData.debtBalance[gameView.slotIndex] -= gameView.quantity;
                                    GameLogic.addItem(gameView, 0, product, gameView.quantity);
                                }
                                break;
                            case 395:
                                // The sale stores the item in vars[58] and the price in vars[59],
                                // the values scene 393 clears.
                                gameView.gameData.vars[58] = gameView.selectedItem;
                                gameView.gameData.vars[59] = gameView.quantity;
                                break;
                            default:
                                // Only scene 402 reaches this default, since 398 and 399 are
                                // handled above; the chosen price per draw goes to vars[165].
                                gameView.gameData.vars[165] = gameView.quantity;
                                break;
                        }
                        gameView.changeScene(10);
                    } else {
                        gameView.inputRejected = true;
                    }
                    gameView.pendingInput = 0;
                    break;
                }
                break;
            case 405:
                if (!GameLogic.checkPendingMessage(gameView)) {
                    if (!GameLogic.moveMenuCursor(gameView)) {
                        // getMenuSelection turns the grid cursor into a slot index.
                        int slotIndex = GameLogic.getMenuSelection(gameView);
                        // An empty lot has no rent; the bottom line already says it is empty.
                        if (gameView.pendingInput == 5 && (gameView.gameData.areaKinds[slotIndex] != -1 || gameView.gameData.slotUnits[slotIndex] != -1)) {
                            gameView.secondaryIndex = slotIndex;
                            // The rent scene starts from the slot's current rent.
                            gameView.selectedIndex = gameView.gameData.rents[slotIndex];
                            gameView.changeScene(398);
                        } else {
                            gameView.inputRejected = true;
                        }
                    }
                    gameView.pendingInput = 0;
                    break;
                }
                break;
            case 141:
                if (!GameLogic.checkPendingMessage(gameView)) {
                    if (gameView.pendingInput == 1 || gameView.pendingInput == 2) {
                        // Two rows: feed, and turn into meat.
                        gameView.menuCursor = 1 - gameView.menuCursor;
                    } else if (gameView.pendingInput == 5) {
                        int feed = GameData2.ranchFeeds[gameView.slotIndex];
                        // Feeding needs at least one of the pen's feed item; processing on row 1
                        // has no such check here.
                        if (gameView.menuCursor == 0 && gameView.gameData.itemCounts[feed] <= 0) {
                            gameView.message = GameData2.itemNames[feed] + "\u3092\u6301\u3063\u3066\u3044\u307e\u305b\u3093\u3002";
                            gameView.changeScene(90);
                        } else {
                            gameView.quantity = 1;
                            // 142 + menuCursor picks the feed scene 142 or the processing scene
                            // 143, with quantity starting at 1.
                            gameView.changeScene(142 + gameView.menuCursor);
                        }
                    } else {
                        gameView.inputRejected = true;
                    }
                    gameView.pendingInput = 0;
                    break;
                }
                break;
            case 202:
            case 396:
                if (!GameLogic.checkPendingMessage(gameView)) {
                    if (gameView.pendingInput == 4 || gameView.pendingInput == 3) {
                        // Left and right toggle menuCursor between the two options.
                        gameView.menuCursor = 1 - gameView.menuCursor;
                    } else if (gameView.pendingInput == 5) {
                        // next stays 10 unless a stamp card is handed over.
                        int next = 10;
                        if (gameView.menuCursor == 0 && gameView.gameData.vars[0] == 202) {
                            // While vars[26] is 1 the shutter is down and no customer comes.
                            gameView.gameData.vars[26] = 1 - gameView.gameData.vars[26];
                        } else if (gameView.menuCursor == 0 && GameLogic.getItemCount(gameView, 0, 271) > 0
                                && GameLogic.addItem(gameView, gameView.selectedChar, 271, 1)) {
                            // With a card (item 271) the unit knows the shop (stats[29]) and
                            // collects stamps from none (stats[21]).
                            GameLogic.addItem(gameView, 0, 271, -1);
                            gameView.playerData[gameView.selectedChar].stats[29] = 1;
                            gameView.playerData[gameView.selectedChar].stats[21] = 0;
                            gameView.message = GameLogic.getUnitName(gameView, gameView.selectedChar) + "\u306b" + GameData2.itemNames[271] + "\u3092\u6e21\u3057\u307e\u3057\u305f\u3002";
                            next = 96;
                        }
                        // increaseCustomers is called after scene 96 has been set.
                        gameView.changeScene(next);
                        // Story step 8 sends the hero to hand a card out in the northern castle
                        // town (vars[23] 3): there the hero's line follows and the story moves on.
                        if (next == 96 && gameView.gameData.vars[31] == 8 && gameView.gameData.vars[23] == 3) {
                            StoryEvents.increaseCustomers(gameView);
                        }
                    } else {
                        gameView.inputRejected = true;
                    }
                    gameView.pendingInput = 0;
                    break;
                }
                break;
        }
    }

    /**
     * Amount scenes: input 1 gives the minimum and 2 the maximum; 4 and 3 step down and up by
     * step, and stepping past either end wraps to the other.
     */
    private static int stepAmount(GameView gameView, int value, int min, int max, int step) {
        // Example with min 1, max 500 and step 100: 450 up gives 550, above 500, so 1; 1 down
        // gives -99, below 1, so 500.
        if (gameView.pendingInput == 1) {
            return min;
        } else if (gameView.pendingInput == 2) {
            return max;
        }
        value += gameView.pendingInput == 4 ? -step : step;
        if (value < min) {
            value = max;
        } else if (value > max) {
            value = min;
        }
        return value;
    }
}
