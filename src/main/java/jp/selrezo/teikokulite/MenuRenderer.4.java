package jp.selrezo.teikokulite;

public class MenuRenderer {
    public static final int ROW_HEIGHT = 16;
    public static final int BORDER_WIDTH = 4;

    // Page count
    public static final int LAST_PAGE = 3;

    public static final int COLUMN_COUNT = 4;
    public static final int SIDE_COUNT = 3;
    public static final int FIELD_SIZE_FIVE = 5;
    public static final int FIELD_SIZE_SIX = 6;
    public static final int FIRST_LAYER = 1;

    public static int offsetX = 0;      // Added to the X position of map sprites
    public static int offsetY = 0;      // Added to the Y position of map sprites

    public static int scrollX = 0;      // Added to the X position of map sprites
    public static int scrollY = 0;      // Added to the Y position of map sprites
    public static final int[][] PANEL_COLORS = {{255,255,255},{128,255,128}};
    public GameCanvas canvas;  // Canvas used for drawing
    public static String introTitle;
    public static String introText;
    public static int introFlag = 0;    // Selects the panel border color
    public static String dialogText;
    public static String infoText;
    public static String labelRaid;
    public static String labelMaze;
    public static String labelFish;
    public static String labelDungeon;

    /** Draw the summary record page.
     */
    protected static void drawSummaryPage(GameView view) {
        GameCanvas cv = view.renderer.canvas;

        // Panel for paginated records (3 pages)
        drawPanel(cv, 15, 20, 210, 200);
        cv.b(view.sprites[63], 214, 24, 1);
        // pageIndex is 0-based and LAST_PAGE is the page count, so this shows 1/3 through 3/3.
        cv.a("\u2190 \u3053\u3053\u307e\u3067\u306e\u696d\u7e3e(" + (view.pageIndex + 1) + "/" + (LAST_PAGE) + ") \u2192", 120, 23, 3);

        // A pageIndex outside 0–2 draws only the panel and header. The gameConst228 indices are
        // not in display order, so match each line to its index when editing.
        if (view.pageIndex == 0) {
            GameUtil.drawText(cv,
                    "\u7dcf\u53ce\u5165\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst228[0]) + "G" + "\n" +
                    "\u7dcf\u652f\u51fa\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst228[1]) + "G" + "\n" +
                    "\u898b\u3064\u3051\u305f\u5927\u5de5\u306e\u5b9d\u306e\u6570\u3000" + GameUtil.padNumber(8, view.gameData.gameConst228[2]) + "\n" +
                    "\u898b\u3064\u3051\u305f\u5b9d\u7bb1\u306e\u6570\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst228[4]) + "\n" +
                    "\u898b\u3064\u3051\u305f\u9752\u3044\u82b1\u306e\u6570\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst228[5]) + "\n" +
                    "\u8fb2\u4f5c\u7269\u53ce\u7a6b\u6570\u3000\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst228[6]) + "\n" +
                    "\u5c0f\u3055\u306a\u786c\u8ca8\u53d6\u5f97\u6570\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst228[7]) + "\n" +
                    "\u30d0\u30fc\u30d0\u30e9\u306e\u8b1b\u7fa9\u56de\u6570\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst228[3]) + "\n" +
                    "\u30af\u30a8\u30b9\u30c8\u9054\u6210\u56de\u6570\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst228[8]) + "\n" +
                    "\u5fcd\u8005\u4f9d\u983c\u56de\u6570\u3000\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst228[9]) + "\n" +
                    "\u30b9\u30ed\u30c3\u30c8\u5f53\u305f\u308a\u56de\u6570\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst228[12]) + "\n" +
                    "\u5bb6\u5177\u914d\u7f6e\u6570\u3000\u3000\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst228[11]),
                    19, 39);
        } else if (view.pageIndex == 1) {
            GameUtil.drawText(cv,
                    "\u30ec\u30d9\u30eb\u4e09\u5341\u5230\u9054\u4eba\u6570\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst228[23]) + "\n" +
                    "\u738b\u3078\u306e\u732e\u7b56\u56de\u6570\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst228[13]) + "\n" +
                    "\u5e97\u982d\u767e\u500b\u8ca9\u58f2\u9054\u6210\u6570\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst228[15]) + "\n" +
                    "\u91e3\u3063\u305f\u9b5a\u306e\u6570\u3000\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst228[24]) + "\n" +
                    "\u5f37\u76d7\u6483\u9000\u6570\u3000\u3000\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst228[16]) + "\n" +
                    "\u4e07\u5f15\u304d\u767a\u898b\u56de\u6570\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst228[17]) + "\n" +
                    "\u3058\u3083\u3093\u3051\u3093\u52dd\u5229\u56de\u6570\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst228[18]) + "\n" +
                    "\u5927\u5de5\u52dd\u5229\u56de\u6570\u3000\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst228[19]) + "\n" +
                    "\u6575\u57ce\u5236\u5727\u56de\u6570\u3000\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst228[10]) + "\n" +
                    "\u5c06\u8ecd\u8a0e\u4f10\u56de\u6570\u3000\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst228[20]) + "\n" +
                    "\u7bb1\u306e\u4eba\u52dd\u5229\u56de\u6570\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst228[21]) + "\n" +
                    "\u9244\u30e9\u30a4\u30e0\u52dd\u5229\u56de\u6570\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst228[22]),
                    19, 39);
        } else if (view.pageIndex == 2) {
            GameUtil.drawText(cv,
                    introTitle + "\u52dd\u5229\u56de\u6570\u3000\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst176[112]) + "\n" +
                    labelRaid + "\u52dd\u5229\u56de\u6570\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst176[106]) + "\n" +
                    dialogText + "\u52dd\u5229\u56de\u6570\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst176[107]) + "\n" +
                    labelMaze + "\u52dd\u5229\u56de\u6570\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst176[108]) + "\n" +
                    labelFish + "\u52dd\u5229\u56de\u6570\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst176[109]) + "\n" +
                    labelDungeon + "\u52dd\u5229\u56de\u6570\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst176[110]) + "\n" +
                    infoText + "\u52dd\u5229\u56de\u6570\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst176[111]) + "\n" +
                    introText + "\u52dd\u5229\u56de\u6570\u3000" + GameUtil.padNumber(8, view.gameData.gameConst176[13]) + "\n" +
                    "\u96e2\u5a5a\u56de\u6570\u3000\u3000\u3000\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.playerData[0].counters[23]) + "\n" +
                    "\u7267\u5834\u306e\u58f2\u4e0a\u3000\u3000\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.gameConst228[14]) + "G" + "\n" + "\n" +
                    "\u7dcf\u5408\u30b9\u30b3\u30a2\u3000\u3000\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, PartySelector.computeScore(view)),
                    19, 39);
        }
    }

    /** Draw the coin-to-item exchange page.
     */
    protected static void drawCoinExchangePage(GameView view) {
        GameCanvas cv = view.renderer.canvas;

        // Header panel: prompt and coin count
        drawPanel(cv, 15, 5, 210, 32);
        GameUtil.drawText(cv, "\u5c0f\u3055\u306a\u786c\u8ca8\u3068\u3069\u308c\u3092\u4ea4\u63db\u3057\u307e\u3059\u304b\uff1f", 19, 7);
        GameUtil.drawText(cv, "\u73fe\u5728\u306e\u786c\u8ca8\u306e\u679a\u6570\u306f" + view.gameData.gameConst143[274] + "\u679a\u3067\u3059\u3002", 19, 23);

        // Item list panel
        drawPanel(cv, 15, 45, 210, 164);
        int i = 0;
        // Each exchangeRates entry holds an item index at [0] and a coin count at [1]. Ten rows at
        // 16 px end at y 193+16, inside the 164 px list panel that starts at 45.
        while (i < GameData2.exchangeRates.length) {
            GameUtil.drawText(cv, ItemData.itemNames[GameData2.exchangeRates[i][0]], 27, i * ROW_HEIGHT + 49);
            GameUtil.drawText(cv, GameUtil.padNumber(10, GameData2.exchangeRates[i][1]) + "\u679a", 136, i * ROW_HEIGHT + 49);
            i++;
        }
        // The cursor sits 1 px below its row's text, at menuCursor*16+50.
        cv.b(view.sprites[63], 19, view.menuCursor * ROW_HEIGHT + 50, 1);

        // Help text panel based on the selected item
        drawPanel(cv, 15, 217, 210, ROW_HEIGHT);
        String text = "";
        // Only cursor positions 0–9 have help text. Any other value leaves the help panel empty.
        switch (view.menuCursor) {
            case 0:  text = "\u6642\u9593\u3092\u9032\u3081\u3089\u308c\u307e\u3059\u3002"; break;
            case 1:  text = "\u512a\u308c\u305f\u85ac\u8349\u306e\u7d20\u6750\u3067\u3059\u3002"; break;
            case 2:  text = "\u30d6\u30fc\u30e0\u3092\u8d77\u3053\u305b\u307e\u3059\u3002"; break;
            case 3:  text = "\u6226\u95d8\u306e\u6642\u306b\u3042\u308b\u52b9\u679c\u304c\u3042\u308a\u307e\u3059\u3002"; break;
            case 4:  text = "\u5730\u4e0b\u8ff7\u5bae\u3067\u6575\u304c\u9003\u3052\u307e\u3059\u3002"; break;
            case 5:  text = "\u3057\u3070\u3089\u304f\u306e\u9593\u5b9d\u7bb1\u904b\u304c\u826f\u304f\u306a\u308a\u307e\u3059\u3002"; break;
            case 6:  text = "\u98f2\u3080\u3068\u7686\u3068\u4ef2\u826f\u304f\u306a\u308a\u307e\u3059\u3002"; break;
            case 7:  text = "\u6249\u3084\u9375\u4ed8\u304d\u5b9d\u7bb1\u3092\u958b\u3051\u3089\u308c\u307e\u3059\u3002"; break;
            case 8:  text = "\u5730\u4e0b\u8ff7\u5bae\u306e\u6700\u4e0b\u5c64\u306b\u884c\u3051\u307e\u3059\u3002"; break;
            case 9:  text = "\u96f7\u795e\u304c\u4eba\u9593\u306b\u4e0e\u3048\u305f\u6700\u5f37\u306e\u6b66\u5668\u3067\u3059\u3002"; break;
        }
        GameUtil.drawText(cv, text, 19, 220);
    }

    /** Draw the trophy exchange (trade table) page.
     */
    protected static void drawTradeTablePage(GameView view) {
        GameCanvas cv = view.renderer.canvas;

        // Header panel: instructions and page indicator
        drawPanel(cv, 15, 10, 210, 32);
        GameUtil.drawText(cv, "\u4ea4\u63db\u3059\u308b\u30c8\u30ed\u30d5\u30a3\u30fc\u3092\u9078\u3093\u3067\u304f\u3060\u3055\u3044", 19, 12);
        GameUtil.drawText(cv, "\u5de6\u53f3\u30ad\u30fc\u3067\u30da\u30fc\u30b8\u5207\u66ff\u3067\u3059(" + (view.pageIndex + 1) + "/" + (LAST_PAGE) + ")", 19, 28);

        // Trophy list panel
        drawPanel(cv, 15, 52, 210, 180);
        GameUtil.drawText(cv, "\u30bf\u30a4\u30c8\u30eb\u540d\u3000\u3000\u76ee\u6a19\u5024\u3000\u3000\u73fe\u5728\u5024", 27, 55);

        // Determine which rows to show based on page
        int startRow;
        int endRow;
        // Pages 1 and 2 show ten fixed rows each, 0–9 and 10–19. Page 3 runs from row 20 to the
        // end of tradeLabels, so tradeValues and gameConst229 need at least as many entries as
        // tradeLabels.
        if (view.pageIndex == 1) {
            startRow = 10;
            endRow = 19;
        } else if (view.pageIndex == 2) {
            startRow = 20;
            endRow = GameData2.tradeLabels.length - 1;
        } else {
            startRow = 0;
            endRow = 9;
        }

        int row = startRow;
        while (row <= endRow) {
            // Determine prefix label (empty for most rows)
            String prefix = "";
            // Rows whose label comes from gameConst176 carry a static label as a prefix. Rows
            // without a case keep the empty prefix.
            switch (row) {
                case 14: prefix = labelRaid; break;
                case 15: prefix = dialogText; break;
                case 16: prefix = labelMaze; break;
                case 17: prefix = labelFish; break;
                case 18: prefix = labelDungeon; break;
                case 19: prefix = infoText; break;
                case 21: prefix = introText; break;
                case 22: prefix = introTitle; break;
            }
            // Draw label
            GameUtil.drawText(cv, prefix + GameData2.tradeLabels[row], 27, (row - startRow) * ROW_HEIGHT + 71);
            // Draw target value
            String target = GameUtil.padNumber(FIELD_SIZE_SIX, GameData2.tradeValues[row]);
            // Rows 28 and up get a trailing "G" after the target value. Both rows that follow are
            // shown on page 3.
            if (row >= 28) {
                target = target + "G";
            }
            GameUtil.drawText(cv, target, 111, (row - startRow) * ROW_HEIGHT + 71);
            // Draw "unachieved" flag if not set
            if (view.gameData.gameConst229[row] == 0) {
                GameUtil.drawText(cv, "\u672a", 209, (row - startRow) * ROW_HEIGHT + 71);
            }
            // Draw current value
            int rowY = (row - startRow) * ROW_HEIGHT + 71;
            // Only rows 0–29 have a current-value source. Any later row shows its label, target
            // and flag only.
            switch (row) {
                case 0:  GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.gameConst228[2]), 163, rowY); break;
                case 1:  GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.gameConst228[4]), 163, rowY); break;
                case 2:  GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.gameConst228[6]), 163, rowY); break;
                case 3:  GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.gameConst228[3]), 163, rowY); break;
                case 4:  GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.gameConst228[10]), 163, rowY); break;
                case 5:  GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.gameConst228[13]), 163, rowY); break;
                case 6:  GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.gameConst228[9]), 163, rowY); break;
                case 7:  GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.gameConst228[8]), 163, rowY); break;
                case 8:  GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.gameConst228[18]), 163, rowY); break;
                case 9:  GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.gameConst228[17]), 163, rowY); break;
                case 10: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.gameConst228[16]), 163, rowY); break;
                case 11: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.gameConst228[19]), 163, rowY); break;
                case 12: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.gameConst228[21]), 163, rowY); break;
                case 13: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.gameConst228[22]), 163, rowY); break;
                case 14: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.gameConst176[106]), 163, rowY); break;
                case 15: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.gameConst176[107]), 163, rowY); break;
                case 16: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.gameConst176[108]), 163, rowY); break;
                case 17: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.gameConst176[109]), 163, rowY); break;
                case 18: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.gameConst176[110]), 163, rowY); break;
                case 19: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.gameConst176[111]), 163, rowY); break;
                case 20: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.gameConst228[20]), 163, rowY); break;
                case 21: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.gameConst176[13]), 163, rowY); break;
                case 22: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.gameConst176[112]), 163, rowY); break;
                case 23: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.gameConst228[24]), 163, rowY); break;
                case 24: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.gameConst228[12]), 163, rowY); break;
                case 25: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.gameConst228[23]), 163, rowY); break;
                case 26: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.playerData[0].counters[9]), 163, rowY); break;
                case 27: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.gameConst228[15]), 163, rowY); break;
                case 28: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.gameConst228[14]), 163, rowY); break;
                case 29: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.playerData[0].gold[0]), 163, rowY); break;
            }
            row++;
        }

        // Draw cursor
        cv.b(view.sprites[63], 19, view.menuCursor * ROW_HEIGHT + 72, 1);
    }

    /** Draw a map sprite facing the given direction; below alpha 255 it blinks. */
    protected static void drawSprite(GameView view, int frameIndex, int dir, int sprX, int sprY, int alpha) {
        GameCanvas cv = view.renderer.canvas;
        boolean hflip = false;
        int srcX = 0;

        // Below alpha 255 the sprite shows only when alpha/32 is odd. For example, 0–31 hides it,
        // 32–63 shows it and 64–95 hides it again, so a rising or falling alpha makes it blink.
        // Exactly 255 always draws.
        if (alpha != 255 && alpha / 32 % 2 == 0) {
            return;
        } else {
            // These sprites always use direction 0
            if (frameIndex == 146 || frameIndex == 145
                    || frameIndex == 148 || frameIndex == 149
                    || frameIndex == 150 || frameIndex == 154
                    || frameIndex == 160) {
                dir = 0;
            }
            // Flip horizontally every 10 ticks
            if (view.turnCount / 10 % 2 != 0) {
                hflip = true;
            }
            // Directions 0 and 1 read the 16x16 cell at x 0 or 16. Any dir outside 0–3 draws
            // nothing.
            switch (dir) {
                case 0:
                case 1:
                    if (dir == 1) {
                        srcX = 16;
                    }
                    // Sprites sit 4 px above their tile. For example, tile (3, 2) with zero offset
                    // and scroll lands at (48, 28).
                    cv.a(view.sprites[frameIndex], srcX, 0, 16, 16, 0, sprX * 16 + offsetX + scrollX, sprY * 16 - 4 + offsetY + scrollY, 1, hflip);
                    break;
                case 2:
                case 3:
                    if (hflip) {
                        srcX = 16;
                    }
                    boolean flipY = (dir == 3);
                    // Directions 2 and 3 read the cells at x 32 or 48 and alternate between them
                    // every 10 turns. The last argument is true only for direction 3, not the
                    // 10-turn toggle used by directions 0 and 1.
                    cv.a(view.sprites[frameIndex], srcX + 32, 0, 16, 16, 0, sprX * 16 + offsetX + scrollX, sprY * 16 - 4 + offsetY + scrollY, 1, flipY);
                    break;
            }
            return;
        }
    }

    /** Draw the second frame of a sprite at a map position. */
    protected static void drawSprite(GameView view, int sprIndex, int posX, int posY) {
        boolean hflip = false;
        if (view.turnCount / 10 % 2 != 0) {
            hflip = true;
        }
        // This always reads the cell at x 16, whatever the direction. It uses the same 4 px lift
        // and offset/scroll sum as the directional overload.
        view.renderer.canvas.a(view.sprites[sprIndex], 16, 0, 16, 16, 0, posX * 16 + offsetX + scrollX, posY * 16 - 4 + offsetY + scrollY, 1, hflip);
    }

    /** Draw a semi-transparent panel with a border. */
    protected static void drawPanel(GameCanvas cv, int x, int y, int width, int height) {
        // Alpha 232 lets the scene show faintly through. drawBrightPanel passes 255 instead.
        drawPanelWithAlpha(cv, x, y, width, height, 232);
    }

    /** Draw a fully opaque panel with a border. */
    protected static void drawBrightPanel(GameCanvas cv, int x, int y, int width, int height) {
        drawPanelWithAlpha(cv, x, y, width, height, 255);
    }

    /** Draw a panel with custom alpha level. */
    private static void drawPanelWithAlpha(GameCanvas cv, int x, int y, int width, int height, int alpha) {
        // The dark 32,32,32 call with the given alpha runs before the PANEL_COLORS call, and the
        // width and height are the same for both steps.
        cv.a(32, 32, 32, alpha);
        cv.b(x, y, width, height);
        // introFlag indexes PANEL_COLORS, so only 0 and 1 are valid values.
        cv.a(PANEL_COLORS[introFlag][0], PANEL_COLORS[introFlag][1],PANEL_COLORS[introFlag][2]);
        cv.c(x, y, width, height);
    }

    /** Draw a standard message box at y=172. */
    protected static void drawMessageBox(GameView view, String text) {
        // Every fixed message box ends at y 234: 172+62, 142+92, 202+32, 217+17 and 156+78. Text
        // starts 5 px right of and 3 px below the panel edge.
        drawPanel(view.renderer.canvas, 7, 172, 225, 62);
        // The last argument grows with the box height: 1 for 17 px, 2 for 32, 4 for 62, 5 for 78
        // and 6 for 92.
        GameUtil.drawTextLimited(view.renderer.canvas, text, 12, 175, 4);
    }

    /** Draw a tall message box at y=142. */
    protected static void drawLowMessageBox(GameView view, String text) {
        drawPanel(view.renderer.canvas, 7, 142, 225, 92);
        GameUtil.drawTextLimited(view.renderer.canvas, text, 12, 145, 6);
    }

    /** Draw a standard message box at a y offset. */
    protected static void drawMessageBoxAt(GameView view, String text, int y) {
        // This is the same box as drawMessageBox with both the panel and the text moved by y, so y
        // = 0 matches it exactly.
        drawPanel(view.renderer.canvas, 7, y + 172, 225, 62);
        GameUtil.drawTextLimited(view.renderer.canvas, text, 12, y + 175, 4);
    }

    /** Draw a fully opaque standard message box at y=172. */
    protected static void drawTopMessageBox(GameView view, String text) {
        drawBrightPanel(view.renderer.canvas, 7, 172, 225, 62);
        GameUtil.drawTextLimited(view.renderer.canvas, text, 12, 175, 4);
    }

    /** Draw a small message box at y=202. */
    protected static void drawSmallMessageBox(GameView view, String text) {
        drawBrightPanel(view.renderer.canvas, 7, 202, 225, 32);
        GameUtil.drawTextLimited(view.renderer.canvas, text, 12, 205, 2);
    }

    /** Draw a tiny message box at y=217. */
    protected static void drawTinyMessageBox(GameView view, String text) {
        drawBrightPanel(view.renderer.canvas, 7, 217, 225, 17);
        GameUtil.drawTextLimited(view.renderer.canvas, text, 12, 220, 1);
    }

    /** Draw a medium message box at y=156. */
    protected static void drawMediumMessageBox(GameView view, String text) {
        drawPanel(view.renderer.canvas, 7, 156, 225, 78);
        GameUtil.drawTextLimited(view.renderer.canvas, text, 12, 159, 5);
    }

    /** Draw a medium message box at a y offset. */
    protected static void drawMediumMessageBoxAt(GameView view, String text, int y) {
        // This is the same box as drawMediumMessageBox moved by y. Its bottom edge lands at y +
        // 234.
        drawPanel(view.renderer.canvas, 7, y + 156, 225, 78);
        GameUtil.drawTextLimited(view.renderer.canvas, text, 12, y + 159, 5);
    }

    /** Draw a note message box at y=156. */
    protected static void drawNoteBox(GameView view, String text) {
        drawPanel(view.renderer.canvas, 7, 156, 225, 78);
        GameUtil.drawTextLimited(view.renderer.canvas, text, 12, 159, 5);
    }

    /** Draw the panel holding the view's image at y=74. */
    protected static void drawCoinIcon(GameView view) {
        drawPanel(view.renderer.canvas, 7, 74, 83, 91);
        // The image is drawn 2 px inside the panel's top-left corner.
        view.renderer.canvas.b(view.cursorImage, 9, 76, 1);
    }

    /** Draw the panel holding the view's image at a y offset. */
    protected static void drawCoinIconAt(GameView view, int y) {
        drawPanel(view.renderer.canvas, 7, y + 74, 83, 91);
        // This matches drawCoinIcon shifted by y for both the panel and the image.
        view.renderer.canvas.b(view.cursorImage, 9, y + 76, 1);
    }

}
