package jp.selrezo.teikokulite;

// ======================================================================
// Menu/UI rendering
// ======================================================================
public class MenuRenderer {
    public GameCanvas canvas;

    public static final int COLUMN_COUNT = 4;
    public static final int ROW_HEIGHT = 16;

    public static final int BORDER_WIDTH = 4;


    public static final int FIELD_SIZE_SIX = 6;
    public static final int SUMMARY_PANEL_WIDTH = 172;
    public static final int SUMMARY_PANEL_Y = 156;
    // ---- Draw item stock / gold panel ----
    protected static void drawItemStock(GameView town, boolean showGold) {
        GameCanvas canvas = town.renderer.canvas;
        int x = 15;
        int y = 12;
        drawPanel(canvas, x, y, 210, 48);

        String text;
        if (showGold) {
            text = town.gameData.playerName + "のゴールド" +
                    GameUtil.padNumber(11, town.playerData[0].goldAmount[0]) + "G";
        } else if (town.playerData[town.selectedChar].levelCount[5] == -1) {
            // Buyback price of the held item
            int itemIdx = town.playerData[town.selectedChar].levelCount[7];
            // Integer division floors this value, so cheap items can reach 0. The check below
            // raises it to at least 1G; for example, a price of 2 gives 0, which becomes 1.
            int repairCost = ItemData.itemPrices[itemIdx] / 3;

            // Items 281 to 285 take their price from stateValues[148..152]. For example, item 283
            // reads stateValues[150]. This replaces the one-third price.
            if (281 <= itemIdx && itemIdx <= 285) {
                repairCost = town.gameData.stateValues[148 + itemIdx - 281];
            }

            if (repairCost < 1) {
                repairCost = 1;
            }

            text = ItemData.itemNames[itemIdx] + "の在庫　" + town.gameData.itemStock[itemIdx] + "個" +
                    "\n1個の買取相場価格　" + repairCost + "G" +
                    "\n" + town.gameData.playerName + "のゴールド" +
                    GameUtil.padNumber(11, town.playerData[0].goldAmount[0]) + "G";
        } else {
            // Sell mode
            int itemIdx = town.playerData[town.selectedChar].levelCount[5];
            int sellPrice = ItemData.itemPrices[itemIdx];
            String suffix = "";

            // stateValues[58] holds the discounted item id and stateValues[59] its price.
            if (itemIdx == town.gameData.stateValues[58]) {
                sellPrice = town.gameData.stateValues[59];
                suffix = " (割引中)";
            }

            // This runs after the discount check, so for items 281 to 285 the stateValues price
            // wins over the discount price.
            if (281 <= itemIdx && itemIdx <= 285) {
                sellPrice = town.gameData.stateValues[148 + itemIdx - 281];
            }

            text = ItemData.itemNames[itemIdx] + "の在庫　" + town.gameData.itemStock[itemIdx] + "個" +
                    "\n1個の販売価格　" + sellPrice + "G" + suffix +
                    "\n" + town.gameData.playerName + "のゴールド" +
                    GameUtil.padNumber(11, town.playerData[0].goldAmount[0]) + "G";
        }

        GameUtil.drawText(canvas, text, x + 4, y + 3);
    }

    // ---- Draw day/time panel ----
    protected static void drawDayClock(GameView town) {
        GameCanvas canvas = town.renderer.canvas;
        int x = 180;
        int y = 12;

        // The panel is 50 high instead of 34 only when a floor number (stateValues[24] > 0) needs
        // the extra line at y + 36.
        if (town.settingValueB < 3) {
            if (town.gameData.stateValues[24] > 0) {
                drawBrightPanel(canvas, x, y, 52, 50);
            } else {
                drawBrightPanel(canvas, x, y, 52, 34);
            }
        } else {
            if (town.gameData.stateValues[24] > 0) {
                drawPanel(canvas, x, y, 52, 50);
            } else {
                drawPanel(canvas, x, y, 52, 34);
            }
        }

        // Hours
        String hourStr = "" + town.gameData.stateValues[3] / 100;
        if (hourStr.length() == 1) {
            hourStr = " " + hourStr;
        }

        // Minutes
        String minStr = "" + town.gameData.stateValues[3] % 100;
        if (minStr.length() == 1) {
            minStr = "0" + minStr;
        }

        String text = town.gameData.stateValues[2] + "日目\n" + hourStr + "\uff1a" + minStr;
        GameUtil.drawText(canvas, text, x + 8, y + 4);

        if (town.gameData.stateValues[24] > 0) {
            GameUtil.drawText(canvas, GameUtil.padNumber(4, town.gameData.stateValues[24]) + "階", x + 8, y + 36);
        }
    }

    // ---- Draw party member info panel ----
    protected static void drawCharacterStatus(GameView town, int unitIndex) {
        GameCanvas canvas = town.renderer.canvas;

        // Left panel: name, job, stats
        drawPanel(canvas, 8, 12, 96, 165);

        // Name
        String name;
        if (unitIndex == 29) {
            name = town.gameData.extraUnitName;
        } else if (unitIndex == 0) {
            name = town.gameData.playerName;
        } else {
            name = GameData2.unitNames[town.selectedChar];
        }

        String jobName = GameData2.jobNames[unitIndex];

        // Display name and labels
        String labels = name + "\n" + jobName + "\nレベル\nＨＰ\nストレス\nちから\n素早さ\nGOLD\n\n経験値";
        GameUtil.drawText(canvas, labels, 12, 14);

        // Stats values
        String values = "\n\n" +
                GameUtil.padNumber(10, town.playerData[unitIndex].levelCount[9]) + "\n" +
                GameUtil.padNumber(10, town.playerData[unitIndex].levelCount[10]) + "\n" +
                GameUtil.padNumber(10, town.playerData[unitIndex].levelCount[34]) + "\n" +
                GameUtil.padNumber(10, town.playerData[unitIndex].levelCount[12]) + "\n" +
                GameUtil.padNumber(10, town.playerData[unitIndex].levelCount[13]) + "\n\n" +
                GameUtil.padNumber(10, town.playerData[unitIndex].goldAmount[0]) + "\n\n" +
                GameUtil.padNumber(10, town.playerData[unitIndex].goldAmount[1]);
        GameUtil.drawText(canvas, values, 28, 14);

        // Rank title, yellow above the lowest rank
        if (town.playerData[unitIndex].levelCount[37] / 100 != 0) {
            canvas.setColor(0xFF, 0xFF, 0);
        }
        canvas.drawString(GameData2.rankIcons[town.playerData[unitIndex].levelCount[37] / 100], 77, 15, 1);
        // The colour is reset to white so the text drawn after the rank title is not yellow.
        canvas.setColor(0xFF, 0xFF, 0xFF);

        // Equipment panel
        drawPanel(canvas, 8, 184, 96, 48);

        String equipText;
        // Unit 28 with item 8 in the first slot shows a fixed staff name for that slot instead of
        // the item name.
        if (unitIndex == 28 && town.playerData[unitIndex].levelCount[14] == 8) {
            // E表記 = equipped
            equipText = "E師匠の杖\nE" + ItemData.itemNames[town.playerData[unitIndex].levelCount[15]] + "\nE" + ItemData.itemNames[town.playerData[unitIndex].levelCount[16]];
            GameUtil.drawText(canvas, equipText, 12, 187);
        } else {
            equipText = "E" + ItemData.itemNames[town.playerData[unitIndex].levelCount[14]] + "\nE" + ItemData.itemNames[town.playerData[unitIndex].levelCount[15]] + "\nE" + ItemData.itemNames[town.playerData[unitIndex].levelCount[16]];
            GameUtil.drawText(canvas,equipText, 12, 187);
        }

        // Right panel: combat stats
        drawPanel(canvas, 112, 60, 120, 172);

        String combatLabels = "最大ＨＰ\n攻撃力\n防御力";
        GameUtil.drawText(canvas, combatLabels, 112 + 4, 62);

        // Attack is the ちから value plus the effect of the item in slot 14. Defense adds the effects
        // of slots 15 and 16.
        int attack = town.playerData[unitIndex].levelCount[12] + GameLogic.getItemEffect(town, town.playerData[unitIndex].levelCount[14]);
        int defense = GameLogic.getItemEffect(town, town.playerData[unitIndex].levelCount[15]) + GameLogic.getItemEffect(town, town.playerData[unitIndex].levelCount[16]);

        GameUtil.drawText(canvas, new StringBuilder(String.valueOf(GameUtil.padNumber(10, town.playerData[unitIndex].levelCount[11]))).append("\n").append(GameUtil.padNumber(10, attack)).append("\n").append(GameUtil.padNumber(10, defense)).toString(), 160 - 12, 62);

        // Extra info for leader (index 0)
        if (unitIndex == 0) {
            GameUtil.drawText(canvas, "商人レベル\n商人経験値", 116, 106);
            // Merchant level is merchantExp / 100 + 1. For example, 250 exp shows level 3.
            GameUtil.drawText(canvas, GameUtil.padNumber(10, town.gameData.merchantExp[0] / 100 + 1) + "\n\n"
                    + GameUtil.padNumber(10, town.gameData.merchantExp[0]), 148, 106);
            // Bodyguard contract
            if (town.gameData.stateValues[20] != -1) {
                GameUtil.drawText(canvas, "\n用心棒との契約\n　残り日数\n　１日の給与", 116, 151);
                GameUtil.drawText(canvas, "\n" + GameUtil.padNumber(10, town.gameData.stateValues[61]) + "\n"
                        + GameUtil.padNumber(10, town.gameData.stateValues[62]) + "G", 148, 166);
            }
        } else if (unitIndex > 1) {
            GameUtil.drawText(canvas, "滞納家賃", 116, 121);
            GameUtil.drawText(canvas, GameUtil.padNumber(10, town.playerData[unitIndex].levelCount[24]) + "G", 148, 121);
            // levelCount[22] values from 3 upward map to employmentFlags from index 0. The wage
            // line appears only when that flag is 0.
            if (town.playerData[unitIndex].levelCount[22] > 2
                    && town.gameData.employmentFlags[town.playerData[unitIndex].levelCount[22] - 3] == 0) {
                GameUtil.drawText(canvas, "日給", 116, 136);
                // The daily wage shown is levelCount[35] plus a base of 30G.
                GameUtil.drawText(canvas, GameUtil.padNumber(10, town.playerData[unitIndex].levelCount[35] + 30) + "G", 148, 136);
            }
            GameUtil.drawText(canvas, "友好度", 116, 151);
            GameUtil.drawText(canvas, GameUtil.padNumber(10, town.playerData[unitIndex].levelCount[19]), 148, 151);
            if (GameLogic.isCustomer(town, unitIndex)) {
                String shopLine = town.gameData.playerName + "の店を…\n";
                GameUtil.drawText(canvas, town.playerData[unitIndex].levelCount[29] == 1
                        ? shopLine + "　知っている"
                        : shopLine + "　知らない", 116, 166);
                // The stamp count appears only while the unit holds at least one of item 271.
                if (GameLogic.countItem(town, unitIndex, 271) > 0) {
                    GameUtil.drawText(canvas, "スタンプの数", 116, 196);
                    GameUtil.drawText(canvas, GameUtil.padNumber(10, town.playerData[unitIndex].levelCount[21]), 148, 196);
                }
            }
        }

        // Portrait panel
        drawPanel(canvas, 112, 12, 40, 40);

        // Portrait image
        canvas.drawImageRegionFiltered(town.portraitImage, 114, 14, ImageLoader.portraitOffsets[town.portraitIndex][0], ImageLoader.portraitOffsets[town.portraitIndex][1], 37, 37, 0x01);

        // Item list
        if (town.gameData.stateValues[1] == 2) {
            drawItemList(town, town.selectedChar);
        }

        // Dark/holy spell overlay
        if (town.gameData.stateValues[1] == 3) {
            // The item list is drawn first so the two spell panels cover it.
            drawItemList(town, town.selectedChar);

            // Dark spell panel (left)
            drawPanel(canvas, 24, 15, 90, 210);

            canvas.drawString("暗黒魔法一覧", 69, 18, 3);

            // The tier is dark-magic exp / 100. For example, 650 exp gives tier 6 and lists words
            // 0 to 10. Tiers 5 and 7 add nothing.
            int displayBudget = town.playerData[town.selectedChar].levelCount[32] / 100;

            if (displayBudget >= 1) {
                canvas.drawString(GameData2.shoutWords[0], 28, 33, 1);
                canvas.drawString(GameData2.shoutWords[1], 28, 48, 1);
                canvas.drawString(GameData2.shoutWords[2], 28, 63, 1);
            }
            if (displayBudget >= 2) {
                canvas.drawString(GameData2.shoutWords[3], 28, 78, 1);
            }
            if (displayBudget >= 3) {
                canvas.drawString(GameData2.shoutWords[4], 28, 93, 1);
            }
            if (displayBudget >= 4) {
                canvas.drawString(GameData2.shoutWords[5], 28, 108, 1);
                canvas.drawString(GameData2.shoutWords[6], 28, 123, 1);
                canvas.drawString(GameData2.shoutWords[7], 28, 138, 1);
            }
            if (displayBudget >= 6) {
                canvas.drawString(GameData2.shoutWords[8], 28, 153, 1);
                canvas.drawString(GameData2.shoutWords[9], 28, 168, 1);
                canvas.drawString(GameData2.shoutWords[10], 28, 183, 1);
            }
            if (displayBudget >= 8) {
                canvas.drawString(GameData2.shoutWords[11], 28, 198, 1);
            }

            String expStr = "経験値" + GameUtil.padNumber(6, town.playerData[town.selectedChar].levelCount[32]);
            canvas.drawString(expStr, 28, 213, 1);

            // Holy spell panel (right)
            drawPanel(canvas, 126, 15, 90, 210);

            canvas.drawString("神聖魔法一覧", 171, 18, 3);

            // Holy tier is holy exp / 100. Tiers 4 and 7 unlock nothing new; 8 or more shows all
            // six names.
            int holySpellTier = town.playerData[town.selectedChar].levelCount[33] / 100;

            if (holySpellTier >= 1) {
                canvas.drawString(GameData2.birdNames[0], 130, 33, 1);
            }
            if (holySpellTier >= 2) {
                canvas.drawString(GameData2.birdNames[1], 130, 48, 1);
            }
            if (holySpellTier >= 3) {
                canvas.drawString(GameData2.birdNames[2], 130, 63, 1);
            }
            if (holySpellTier >= 5) {
                canvas.drawString(GameData2.birdNames[3], 130, 78, 1);
            }
            if (holySpellTier >= 6) {
                canvas.drawString(GameData2.birdNames[4], 130, 93, 1);
            }
            if (holySpellTier >= 8) {
                canvas.drawString(GameData2.birdNames[5], 130, 108, 1);
            }

            String holyExpStr = "経験値" + GameUtil.padNumber(6, town.playerData[town.selectedChar].levelCount[33]);
            canvas.drawString(holyExpStr, 130, 213, 1);
        }
    }

    // ---- Draw paginated item list ----
    protected static void drawItemList(GameView town, int unitIndex) {
        int maxItems = 30;
        int visibleIdx = 0;
        GameCanvas canvas = town.renderer.canvas;

        drawPanel(canvas, 15, 30, 210, 180);

        if (unitIndex == 0) {
            GameUtil.drawText(canvas, "アイテム名　　個数　　売値　買値", 19, 32);
        } else {
            GameUtil.drawText(canvas, "アイテム名　　個数", 19, 32);
        }

        // Page turn icon
        if (town.groupCount > 1) {
            canvas.drawImageFiltered(town.iconImages[63], 214, 34, 1);
        }

        int yPos = 48;
        if (unitIndex == 0) {
            maxItems = 310;
        }

        int displayed = 0;
        int itemCount = 0;

        while (visibleIdx < maxItems) {
            int count;
            if (unitIndex == 0) {
                count = town.gameData.itemStock[visibleIdx];
            } else {
                count = town.playerData[unitIndex].itemCounts[visibleIdx];
            }

            if (count > 0) {
                itemCount++;
                // Skip the items of earlier pages
                if (itemCount > town.pageIndex * 10) {
                    if (unitIndex == 0) {
                        GameUtil.drawText(canvas, ItemData.itemNames[visibleIdx], 19, yPos);
                        GameUtil.drawText(canvas, "" + GameUtil.padNumber(5, town.gameData.itemStock[visibleIdx]), 102, yPos);

                        // This value is one third of the list price, floored to at least 1G. It
                        // goes in the right-hand column; the full list price goes at x = 136.
                        int sellPrice = ItemData.itemPrices[visibleIdx] / 3;
                        if (sellPrice < 1) {
                            sellPrice = 1;
                        }

                        GameUtil.drawText(canvas, GameUtil.padNumber(5, ItemData.itemPrices[visibleIdx]) + "G", 136, yPos);
                        GameUtil.drawText(canvas, GameUtil.padNumber(5, sellPrice) + "G", 180, yPos);
                    } else {
                        GameUtil.drawText(canvas, ItemData.itemNames[town.playerData[unitIndex].itemIds[visibleIdx]], 19, yPos);
                        GameUtil.drawText(canvas, "" + GameUtil.padNumber(5, town.playerData[unitIndex].itemCounts[visibleIdx]), 102, yPos);
                    }

                    yPos += 16;
                    displayed++;
                    // Drawing stops after 10 rows, the page size used by the skip above.
                    if (displayed == 10) {
                        return;
                    }
                }
            }
            visibleIdx++;
        }
    }

    // ---- Draw score summary panel ----
    protected static void drawScoreSummary(GameView town) {
        drawPanel(town.renderer.canvas, 8, 156, 172, 76);

        String info = "総合スコア　：" + GameUtil.padNumber(11, CommandHandler.computeScore(town)) +
                "\nゴールド　　：" + GameUtil.padNumber(11, town.playerData[0].goldAmount[0]) +
                "\nＨＰ／ＭＡＸ：" + GameUtil.padNumber(5, town.playerData[0].levelCount[10]) + "/" + GameUtil.padNumber(5, town.playerData[0].levelCount[11]) +
                "\nレベル　　　：" + GameUtil.padNumber(11, town.playerData[0].levelCount[9]) +
                "\n商人レベル　：" + GameUtil.padNumber(11, town.gameData.merchantExp[0] / 100 + 1);
        GameUtil.drawText(town.renderer.canvas, info, 8 + 4, 156 + 3);

        // stateValues[42] is -1 when there is no hint; otherwise it indexes hintTexts.
        if (town.gameData.stateValues[42] != -1) {
            drawPanel(town.renderer.canvas, 152, 57, 80, 76);
            String hint = "・やること\n" + GameData2.hintTexts[town.gameData.stateValues[42]];
            GameUtil.drawText(town.renderer.canvas, hint, 152 + 4, 57 + 3);
        }

        // The battery panel is drawn only when settingToggleC is 1.
        if (town.settingToggleC == 1) {
            // As in the clock panel, a settingValueB below 3 selects the bright panel style.
            if (town.settingValueB < 3) {
                drawBrightPanel(town.renderer.canvas, 180, 198, 52, 34);
            } else {
                drawPanel(town.renderer.canvas, 180, 198, 52, 34);
            }
            String battery = "電池残\n  " + GameUtil.padNumber(3, town.activity.batteryLevel) + "%";
            GameUtil.drawText(town.renderer.canvas, battery, 184, 198 + 4);
        }
    }

    // ---- Draw paginated item list with cursor and prices ----
    protected static void drawItemSaleList(GameView town, int unitIndex) {
        GameCanvas canvas = town.renderer.canvas;

        drawPanel(canvas, 15, 44, 210, 180);

        // Header based on mode
        switch (town.gameData.stateValues[0]) {
            case 16:
            case 55:
            case 56:
            case 394:
            case 401:
                GameUtil.drawText(canvas, "アイテム名　　個数", 31, 46);
                break;
            case 25:
            case 26:
            case 27:
            case 33:
            case 34:
            case 330:
            case 540:
            case 541:
            case 542:
            case 550:
            case 551:
            case 552:
                GameUtil.drawText(canvas, "アイテム名　　個数", 31, 46);
                break;

            case 57:
            case 58:
                GameUtil.drawText(canvas, "アイテム名　　個数", 31, 46);
                break;
        }

        // Page number display
        String pageStr = (town.pageIndex + 1 < 10) ? " " : "";
        String totalStr = (town.groupCount < 10) ? " " : "";
        canvas.drawString(pageStr + (town.pageIndex + 1) + "/" + totalStr + town.groupCount, 185, 46, 1);

        int yPos = 66;

        // Cursor icon
        if (town.gameData.stateValues[0] != 27 && town.gameData.stateValues[0] != 34 && town.gameData.stateValues[0] != 56 && town.gameData.stateValues[0] != 58 && town.gameData.stateValues[0] != 542 && town.gameData.stateValues[0] != 552) {
            canvas.drawImageFiltered(town.iconImages[63],
                    19, yPos + town.menuCursor * 16 + 2, 0x01);
        }

        // The leader (unit 0) reads itemStock, indexed directly by item id over 310 ids. Other
        // units read 30 slots, where itemIds maps each slot to an item id.
        int maxItems = (unitIndex == 0) ? 310 : 30;
        int itemIdx = 0;
        int displayed = 0;
        int itemCount = 0;

        while (itemIdx < maxItems) {
            int count;
            int actualIdx;

            if (unitIndex == 0) {
                count = town.gameData.itemStock[itemIdx];
                actualIdx = itemIdx;
            } else {
                count = town.playerData[unitIndex].itemCounts[itemIdx];
                actualIdx = town.playerData[unitIndex].itemIds[itemIdx];
            }

            if (count > 0) {
                // This check runs before the page skip, so in-stock items on earlier pages also
                // match while displayed is still 0. A later match on the current page overwrites
                // selectedItem, so the on-page row under the cursor is the one kept.
                if (town.menuCursor == displayed) {
                    // selectedItem is left unchanged in these modes. The set is wider than the
                    // cursor-hidden set: 330, 541 and 551 still draw the cursor but do not update
                    // the selection.
                    if (town.gameData.stateValues[0] != 27 && town.gameData.stateValues[0] != 330 && town.gameData.stateValues[0] != 34 && town.gameData.stateValues[0] != 541 && town.gameData.stateValues[0] != 542 && town.gameData.stateValues[0] != 551 && town.gameData.stateValues[0] != 552 && town.gameData.stateValues[0] != 56 && town.gameData.stateValues[0] != 58) {
                        town.selectedItem = actualIdx;
                    }
                }

                itemCount++;
                // Skip the items of earlier pages
                if (itemCount > town.pageIndex * 10) {
                    // Item name and count
                    if (unitIndex == 0) {
                        GameUtil.drawText(canvas, ItemData.itemNames[itemIdx], 31, yPos);
                        GameUtil.drawText(canvas, "" + GameUtil.padNumber(5, town.gameData.itemStock[itemIdx]), 114, yPos);
                    } else {
                        GameUtil.drawText(canvas, ItemData.itemNames[actualIdx], 31, yPos);
                        GameUtil.drawText(canvas, "" + GameUtil.padNumber(5, town.playerData[unitIndex].itemCounts[itemIdx]), 102, yPos);
                    }

                    // Price based on mode
                    String priceStr = "";
                    switch (town.gameData.stateValues[0]) {
                        case 16:
                        case 55:
                        case 56:
                        case 394:
                        case 401:
                            priceStr = GameUtil.padNumber(5, ItemData.itemPrices[actualIdx]) + "G";
                            break;

                        case 25:
                        case 26:
                        case 27: {
                            // Repair price is one tenth of the list price, floored, with a minimum
                            // of 1G. For example, 25G gives 2G and 5G gives 1G.
                            int repairPrice = ItemData.itemPrices[actualIdx] / 10;
                            if (repairPrice < 1) {
                                repairPrice = 1;
                            }
                            priceStr = GameUtil.padNumber(5, repairPrice) + "G";
                            break;
                        }

                        case 33:
                        case 34:
                        case 330:
                        case 540:
                        case 541:
                        case 542:
                        case 550:
                        case 551:
                        case 552:
                            // These modes show double the list price.
                            priceStr = GameUtil.padNumber(5, ItemData.itemPrices[actualIdx] * 2) + "G";
                            break;

                        case 57:
                        case 58:
                            priceStr = GameUtil.padNumber(5, ItemData.itemPrices[actualIdx]) + "G";
                            break;
                    }

                    // Items 281 to 285 have per-game prices in stateValues, so the list shows
                    // dashes instead of a derived price, whatever the mode.
                    if (actualIdx >= 281 && actualIdx <= 285) {
                        priceStr = "  ----";
                    }

                    GameUtil.drawText(canvas, priceStr, 172, yPos);

                    yPos += 16;
                    displayed++;
                    // Drawing stops after 10 rows, so the cursor can only address rows 0 to 9.
                    if (displayed == 10) {
                        return;
                    }
                }
            }
            itemIdx++;
        }
    }

}
