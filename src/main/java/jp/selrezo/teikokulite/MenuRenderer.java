/*
 * Draws every frame of the game onto a 240 by 240 Painter canvas, choosing what to draw from the
 * mode number kept in gameData.vars[0]. drawScene is the entry point: it draws the title, loading,
 * license, prologue, ending and message-only modes itself and passes every other mode to
 * drawScreen. drawScreen paints the field in layers (map tiles or map view, townspeople, field
 * monsters, ranch animals, the player), then the overlay for the current mode, then notices, so a
 * later call covers an earlier one. The static offsetX, offsetY, scrollX and scrollY are written
 * by drawScreen just before the drawSprite calls that read them, and introFlag, set by drawScene,
 * picks the border color used by drawPanelWithAlpha.
 */
package jp.selrezo.teikokulite;

// ======================================================================
// Menu/UI rendering
// ======================================================================
public class MenuRenderer {
	public static final int COLUMN_COUNT = 4;
	/**
	 * Row pitch in pixels for the coin exchange list, the height of its help panel and the rows of
	 * the trophy table; list rows, cursor y and that panel height all derive from it, so changing
	 * it moves them together.
	 */
	public static final int ROW_HEIGHT = 16;
	public static final int BORDER_WIDTH = 4;
	public static final int SIDE_COUNT = 3;
	public static final int EXTRA_SPACING = 5;
	public static final int FIELD_SIZE_FIVE = 5;
	/**
	 * Pad width passed to padNumber for the target and current-value columns of the trophy table,
	 * which sit at x 111 and x 163.
	 */
	public static final int FIELD_SIZE_SIX = 6;
	public static final int ROW_STRIDE = 4;
	public static final int TEXT_MARGIN = 15;
	public static final int FRAME_WIDTH = 172;
	public static final int FRAME_HEIGHT = 156;
	public static final int FIRST_LAYER = 1;
	public static final int LINE_SPACING = 9;
	// Page count
	public static final int LAST_PAGE = 3;
	public static final int PANEL_HEIGHT = 15;
	public static final int PANEL_WIDTH = 172;
	public static final int PANEL_TOP = 156;
	public static final int SUMMARY_PANEL_WIDTH = 172;
	public static final int SUMMARY_PANEL_Y = 156;
	/**
	 * Created once in the constructor; the static draw methods reach it as view.renderer.canvas,
	 * so one canvas is shared by every screen drawn for that view.
	 */
	public Painter canvas;  // Canvas used for drawing
	/**
	 * Border colors indexed by introFlag: row 0 is white and row 1 light green. introFlag must
	 * stay 0 or 1, or drawPanelWithAlpha indexes past this array.
	 */
	public static final int[][] PANEL_COLORS = {{255, 255, 255}, {128, 255, 128}};
	/**
	 * offsetX and offsetY hold the player's walking shift for the whole frame. drawScreen clears
	 * them at its start, sets them from cooldown, and clears them again before drawing the player,
	 * so the player sprite stays at cell 7,7 while the map slides under it.
	 */
	public static int offsetX = 0;      // Added to the X position of map sprites
	public static int offsetY = 0;      // Added to the Y position of map sprites
	/**
	 * scrollX and scrollY hold one unit's own step shift. drawScreen sets or clears them right
	 * before each drawSprite call for a unit, so any new caller has to set them first or it
	 * inherits the value left by the previous unit.
	 */
	public static int scrollX = 0;      // Added to the X position of map sprites
	public static int scrollY = 0;      // Added to the Y position of map sprites
	public static int introFlag = 0;    // Selects the panel border color
	/**
	 * These labels are prefixed to lines on page 3 of drawSummaryPage and to trophy rows 14 to 19,
	 * 21 and 22 in drawTradeTablePage; a null label would be joined into the text as the word null
	 * by string concatenation.
	 */
	public static String infoText;
	public static String dialogText;
	public static String labelRaid;
	public static String labelFish;
	public static String labelMaze;
	public static String labelDungeon;
	public static String introTitle;
	public static String introText;

	/**
	 * Builds the Painter from the activity. Every draw method is static and takes the GameView,
	 * reading this canvas back through view.renderer.
	 */
	public MenuRenderer(TeikokuLA activity) {
		this.canvas = new Painter(activity);
	}

	/**
	 * Entry point for one frame. A null gameData draws nothing, so the canvas keeps whatever it
	 * already held. Modes 1, 2, 5 and 108 share drawTitle, which branches again on the same value;
	 * 3 is a plain black screen; 1000, 1002 and 1003 go to drawLicense; any mode not listed falls
	 * through to drawScreen.
	 */
	public static void drawScene(GameView view) {
		if (view.gameData != null) {
			Painter canvas = view.renderer.canvas;
			// vars[0] is the mode number for the frame; drawScreen and the list helpers read it
			// again to choose their text, price column and cursor rules.
			switch (view.gameData.vars[0]) {
				case 1:
				case 2:
				case 5:
				case 108:
					drawTitle(view);
					break;
				case 3:
					canvas.setColor(0, 0, 0);
					canvas.fillRect(0, 0, 240, 240);
					break;
				case 4:
					drawPrologue(view);
					break;
				case 6:
					drawLoading(view);
					break;
				case 7:
					drawOptions(view);
					break;
				case 8:
					// Mode 8 draws a one-line notice over whatever the canvas holds, without
					// clearing it first. x 15 with width 210 leaves a 15 px margin on both sides
					// of the 240 px canvas, the layout most panels in this class follow.
					drawPanel(canvas, 15, 112, 210, 16);
					GameUtil.drawText(canvas, "その名前は使えません", 19, 114);
					break;
				case 434:
					drawEnding(view);
					break;
				case 435:
					canvas.setColor(0, 0, 0);
					canvas.fillRect(0, 0, 240, 240);
					canvas.setColor(255, 255, 255);
					// Mode 435 clears to black and draws view.message at 120,112, the same center
					// point used for single centered lines in drawLoading and drawLicense.
					GameUtil.drawTextSmall(canvas, view.message, 120, 112);
					break;

				case 1000:
				case 1002:
				case 1003:
					drawLicense(view);
					break;

				case 9999:
					// Mode 9999 sets black and draws view.message at the top-left corner without
					// filling the background first, so the text lands on whatever the canvas
					// already holds.
					canvas.setColor(0, 0, 0);
					GameUtil.drawText(canvas, view.message, 0, 0);
					break;

				// introFlag is reset on every frame, so it stays 1 only while vars[25] is
				// 1.
				default:
					introFlag = 0;
					if (view.gameData.vars[25] == 1) {
						introFlag = 1;
					}

					drawScreen(view);
			}
		}
	}

	/**
	 * Clears to white and draws one black centered line. The anchor argument 3 is paired
	 * throughout this class with the horizontal center of its area, such as 120 for the full
	 * canvas or 69 for the panel spanning x 24 to 114, while anchor 1 goes with left edges.
	 */
	protected static void drawLoading(GameView view) {
		Painter canvas = view.renderer.canvas;
		canvas.setColor(255, 255, 255);
		canvas.fillRect(0, 0, 240, 240);
		canvas.setColor(0, 0, 0);
		canvas.drawString("Loading...", 120, 112, 3);
	}

	/**
	 * Clears to white, then picks text by mode: 1000 draws one centered line at y 112, while 1002
	 * and 1003 share three lines at y 97, 112 and 127, spaced 15 px around the same center. Any
	 * other mode leaves the white screen blank.
	 */
	protected static void drawLicense(GameView view) {
		view.renderer.canvas.setColor(255, 255, 255);
		view.renderer.canvas.fillRect(0, 0, 240, 240);
		view.renderer.canvas.setColor(0, 0, 0);
		switch (view.gameData.vars[0]) {
			case 1000:
				view.renderer.canvas.drawString("ライセンスチェック中です。", 120, 112, 3);
				break;

			case 1002:
			case 1003:
				view.renderer.canvas.drawString("ライセンスエラー！", 120, 97, 3);
				view.renderer.canvas.drawString("オンラインにしてください。", 120, 112, 3);
				view.renderer.canvas.drawString("通信出来ないと起動しません。", 120, 127, 3);
		}
	}

	/**
	 * Draws view.buffer as the backdrop, then the label twice, gray one pixel down and right and
	 * white on top. Mode 1 shows only the blinking prompt; modes 2, 5 and 108 show the six-entry
	 * menu, and 108 and 5 then cover part of it with the load-slot list or the loading notice.
	 */
	protected static void drawTitle(GameView view) {
		Painter canvas = view.renderer.canvas;
		canvas.setColor(0, 0, 0);
		canvas.fillRect(0, 0, 240, 240);
		canvas.drawImageFiltered(view.buffer, 0, 0, 1);
		// gray shadow under the white label
		canvas.setColor(128, 128, 128);
		canvas.drawString("Lite版", 165, 81, 1);
		canvas.setColor(255, 255, 255);
		canvas.drawString("Lite版", 164, 80, 1);
		if (view.gameData.vars[0] == 1) {
			// blinking prompt
			if (view.tickTotal / 64 % 2 == 0) {
				// tickTotal / 64 % 2 is 0 for ticks 0 to 63, 128 to 191 and so on, so this prompt
				// shows for 64 ticks and hides for the next 64.
				drawPanel(canvas, 32, 196, 176, 24);
				canvas.setColor(255, 255, 255);
				canvas.drawString("決定キーを押してください", 120, 202, 3);
			}
		} else {
			// The menu panel spans y 84 to 228 and holds six entries 20 px apart, at y 92, 112,
			// 132, 152, 172 and 192.
			drawPanel(canvas, 46, 84, 148, 144);
			canvas.setColor(255, 255, 255);
			canvas.drawString("はじめから", 120, 92, 3);
			// grayed out when no save slot is in use
			if (!view.flags[0] && !view.flags[1] && !view.flags[2] && !view.flags[3]) {
				canvas.setColor(144, 144, 144);
			}

			canvas.drawString("つづきから", 120, 112, 3);
			// White is set again right after the continue entry, so the gray chosen by the
			// save-slot check colors that one line only.
			canvas.setColor(255, 255, 255);
			canvas.drawString("オプション", 120, 132, 3);
			canvas.drawString("遊び方", 120, 152, 3);
			canvas.drawString("通常版を遊ぶ", 120, 172, 3);
			canvas.drawString("終了", 120, 192, 3);
			if (view.gameData.vars[0] == 2) {
				// The cursor image sits at 72 + (menuCursor + 1) * 20 + 1: cursor 0 gives 93, one
				// pixel below the first entry at 92, and cursor 5 gives 193 beside the last. It is
				// drawn in mode 2 only, so it is hidden while the load list or the loading notice
				// covers the menu.
				canvas.drawImageFiltered(view.images[63], 68, 72 + (view.menuCursor + 1) * 20 + 1, 1);
			}

			canvas.setColor(255, 255, 255);
			canvas.drawString("制作：サンプル工房", 66, 212, 1);
			if (view.gameData.vars[0] == 108) {
				// Mode 108 lists load slots from view.message under a header line; the cursor
				// starts at y 115 and steps 15 px per menuCursor, the same line pitch the other
				// drawText menus in this class assume.
				drawPanel(canvas, 15, 96, 210, 80);
				GameUtil.drawText(canvas, "どれをロードしますか？\n" + view.message, 27, 98);
				canvas.drawImageFiltered(view.images[63], 19, view.menuCursor * 15 + 115, 1);
			} else if (view.gameData.vars[0] == 5) {
				// Mode 5 covers the middle of the menu with a one-line notice panel 15 px high.
				drawPanel(canvas, 15, 108, 210, 15);
				GameUtil.drawText(canvas, "ロード中です...", 19, 110);
			}
		}

	}

	/**
	 * Draws the option list over view.buffer darkened by black at alpha 200. Each of the four
	 * entries is drawn white unless menuCursor equals its index 0 to 3, which turns it light
	 * green. drawScreen reuses this whole screen for mode 18.
	 */
	protected static void drawOptions(GameView view) {
		view.renderer.canvas.drawImageFiltered(view.buffer, 0, 0, 1);
		view.renderer.canvas.setColorAlpha(0, 0, 0, 200);
		view.renderer.canvas.fillRect(0, 0, 240, 240);
		view.renderer.canvas.setColor(255, 255, 255);
		view.renderer.canvas.drawString("オプション設定", 120, 12, 3);
		view.renderer.canvas.setColor(255, 255, 255);
		if (view.menuCursor == 0) {
			view.renderer.canvas.setColor(128, 255, 128);
		}

		// settingValueB is shown raw here; drawScreen divides 1600 by it for walking offsets, and
		// drawDayClock and drawScoreSummary switch to opaque panels when it is below 3.
		view.renderer.canvas.drawString("ゲームスピード(少ないと速)　" + view.settingValueB, 120, 44, 3);

		view.renderer.canvas.setColor(255, 255, 255);
		if (view.menuCursor == 1) {
			view.renderer.canvas.setColor(128, 255, 128);
		}
		view.renderer.canvas.drawString("サウンドボリューム　" + view.settingValueA, 120, 76, 3);

		view.renderer.canvas.setColor(255, 255, 255);
		if (view.menuCursor == 2) {
			view.renderer.canvas.setColor(128, 255, 128);
		}

		String valueText;
		// gameDirection 1 selects one orientation label and any other value selects the other.
		if (view.activity.gameDirection == 1) {
			valueText = "縦";
		} else {
			valueText = "横";
		}
		view.renderer.canvas.drawString("画面方向(再起動後に反映)　" + valueText, 120, 108, 3);
		view.renderer.canvas.setColor(255, 255, 255);
		if (view.menuCursor == 3) {
			view.renderer.canvas.setColor(128, 255, 128);
		}

		// fontSizeSetting 0 selects one size label and any other value selects the second one.
		if (view.fontSizeSetting == 0) {
			valueText = "小";
		} else {
			valueText = "普通";
		}
		view.renderer.canvas.drawString("文字サイズ　" + valueText, 120, 140, 3);
		view.renderer.canvas.setColor(255, 255, 255);
		view.renderer.canvas.drawString("方向キーで選択/決定キーで設定", 120, 204, 3);
	}

	/**
	 * Encyclopedia page for modes 500 and 501. It draws a header with page counter and
	 * percentValue, a help line, 20 names per page in two columns, a highlight bar over the
	 * selected name, and in mode 501 a detail panel for the item at slotIndex.
	 */
	protected static void drawItemList(GameView view) {
		int rightColumnX = 120;
		Painter canvas = view.renderer.canvas;
		drawPanel(canvas, 8, 8, 224, 16);
		// pageIndex is zero-based and selectedOffset is shown as the page total, so the second of
		// 16 pages reads (2/16).
		canvas.drawString("(" + (view.pageIndex + 1) + "/" + view.selectedOffset + ")", 12, 11, 1);
		// percentValue is padded to 3 characters, so the percent sign stays at the same x for
		// every value up to 999.
		canvas.drawString(GameUtil.padNumber(3, view.percentValue) + "%", 202, 11, 1);
		canvas.drawString("アイテム図鑑", 120, 11, 3);
		drawPanel(canvas, 8, 216, 224, 16);
		canvas.drawString("上下左右で切替　決定キーで選択", 120, 219, 3);
		drawPanel(canvas, 8, 32, 224, 176);

		// 20 items per page in two columns of 10
		for (int index = 0; index < 20 && view.pageIndex * 20 + index < 310; index++) {
			// Index 0 to 9 go in the left column at x 12 and 10 to 19 in the right column at x
			// 120, 17 px apart starting at y 38. The 310 bound ends the last page early: page
			// index 15 begins at item 300 and stops after index 9, item 309.
			int y = index * 17;
			int x;
			if (index >= 10) {
				x = 120;
				y = (index - 10) * 17;
			} else {
				x = 12;
			}

			String name = "？？？？？？？";
			// A negative itemKnown hides the name behind question marks; 0 or above shows it, so a
			// count of 0 still reveals the name.
			if (view.gameData.itemKnown[view.pageIndex * 20 + index] >= 0) {
				name = GameData2.itemNames[view.pageIndex * 20 + index];
			}

			y += 38;
			canvas.drawString(name, x, y, 1);
		}

		canvas.setColorAlpha(255, 144, 64, 180);
		// selectedIndex 1 puts the bar on the right column and any other value on the left.
		// secondaryIndex picks the row with the same 17 px pitch and 38 px start as the names, so
		// row 3 puts the bar at y 89, over the name drawn at 89.
		canvas.fillRect(view.selectedIndex != 1 ? 12 : rightColumnX, view.secondaryIndex * 17 + 38, 84, 12);
		canvas.setColor(255, 255, 255);
		if (view.gameData.vars[0] == 501) {
			drawPanel(canvas, 32, 64, 176, 112);
			// Category 1 yields one stat line and categories 2 and 3 another, each with
			// getItemEffect padded to 11; any other category leaves statText empty, so the details
			// show a blank line in that spot. category also indexes categoryNames below, so it
			// must lie inside that array.
			int category = GameLogic.getItemCategory(view, view.slotIndex);
			String statText = "";
			switch (category) {
				case 1:
					statText = "攻撃力" + GameUtil.padNumber(11, GameLogic.getItemEffect(view, view.slotIndex));
					break;

				case 2:
				case 3:
					statText = "防御力" + GameUtil.padNumber(11, GameLogic.getItemEffect(view, view.slotIndex));
					break;

				default:
					break;
			}

			// The newline is added even when statText is empty, so the detail block keeps the same
			// number of lines for every category.
			String statLine = statText + "\n";
			String alchemyResult = "無し";
			// Only slots below 292 are looked up in recipes. Slots 292 and above always show
			// "無し".
			if (view.slotIndex < 292) {
				// recipes[slot][0] holds a result item index or -1. A result other than -1
				// replaces the fixed texts set just above for slots 116 and 271, so those texts
				// show only while their recipe entry is -1.
				int resultIndex = GameData2.recipes[view.slotIndex][0];
				if (view.slotIndex == 116) {
					alchemyResult = "薬草など";
				} else if (view.slotIndex == 271) {
					alchemyResult = "？？？？";
				}
				if (view.slotIndex < 292 && resultIndex != -1) {
					alchemyResult = GameData2.itemNames[resultIndex];
				}
			}

			// Seven lines are built: name, category name, price padded to 13 with G, the itemKnown
			// count padded to 9, the stat line, a heading, and the alchemy result indented by a
			// full-width space.
			String details = GameData2.itemNames[view.slotIndex] + "\n" + GameData2.categoryNames[category] + "\n" + "値段" + GameUtil.padNumber(13, GameData2.itemPrices[view.slotIndex]) + "G\n" + "販売個数" + GameUtil.padNumber(9, view.gameData.itemKnown[view.slotIndex]) + "個\n" + statLine + "錬金により出来るアイテム\n" + "　" + alchemyResult;
			GameUtil.drawText(canvas, details, 36, 68);
		}
	}

	/**
	 * Prologue: view.buffer is drawn 30 px down on black, a black overlay darkens it from frame
	 * 400, and from frame 420 the text fades in over the darkened image.
	 */
	protected static void drawPrologue(GameView view) {
		Painter canvas = view.renderer.canvas;
		// background darkens from frame 400 to 420
		int overlayAlpha;
		// Overlay alpha rises 10 per frame from frame 400, so frame 410 gives 100; from frame 420
		// it holds at 200, the value the ramp reaches at that frame, so the overlay has no jump.
		if (view.frameCount < 400) {
			overlayAlpha = 0;
		} else if (view.frameCount < 420) {
			overlayAlpha = (view.frameCount - 400) * 10;
		} else {
			overlayAlpha = 200;
		}

		// Clearing to black first keeps rows 0 to 29 above the image black, and the overlay drawn
		// over the whole canvas darkens image and border alike.
		canvas.setColor(0, 0, 0);
		canvas.fillRect(0, 0, 240, 240);
		canvas.drawImageFiltered(view.buffer, 0, 30, 1);
		canvas.setColorAlpha(0, 0, 0, overlayAlpha);
		canvas.fillRect(0, 0, 240, 240);
		if (view.frameCount >= 420) {
			// text fades in after the background has darkened
			int elapsed = view.frameCount - 400 - 20;
			int brightness = elapsed * 10;
			if (brightness > 255) {
				brightness = 255;
			}

			canvas.setColor(brightness, brightness, brightness);
			// Lines step 16 px; the skipped y values 32, 144 and 192 leave blank lines between
			// paragraphs.
			canvas.drawString("かつてこの世界は魔王が支配していた。", 120, 16, 3);
			canvas.drawString("人は団結して魔王を破り、束の間の", 120, 48, 3);
			canvas.drawString("平和が訪れた。しかしいつしか人の間で", 120, 64, 3);
			canvas.drawString("分裂と闘争の時代が始まった。そして、", 120, 80, 3);
			canvas.drawString("人の争いは六人の戦士により収められた。", 120, 96, 3);
			canvas.drawString("人々は彼らを「六英傑」と呼んで讃え、", 120, 112, 3);
			canvas.drawString("その伝説を語り伝えた。", 120, 128, 3);
			canvas.drawString("平和が終わり、再び争いの時代が到来し、", 120, 160, 3);
			canvas.drawString("六英傑の名はまた語られ始めた。", 120, 176, 3);
			canvas.drawString("そして彼らは来た。だが…", 120, 208, 3);
		}

	}

	/**
	 * Ending: same layout and timing shape as drawPrologue, but both ramps step 9 per frame, so
	 * the overlay stops at 180, and several lines include playerName.
	 */
	protected static void drawEnding(GameView view) {
		Painter canvas = view.renderer.canvas;
		// background darkens from frame 400 to 420
		int overlayAlpha;
		// Overlay alpha rises 9 per frame from frame 400, for example 90 at frame 410, and holds
		// at 180, which is 20 times 9, from frame 420.
		if (view.frameCount < 400) {
			overlayAlpha = 0;
		} else if (view.frameCount < 420) {
			overlayAlpha = (view.frameCount - 400) * 9;
		} else {
			overlayAlpha = 180;
		}

		canvas.setColor(0, 0, 0);
		canvas.fillRect(0, 0, 240, 240);
		canvas.drawImageFiltered(view.buffer, 0, 30, 1);
		canvas.setColorAlpha(0, 0, 0, overlayAlpha);
		canvas.fillRect(0, 0, 240, 240);
		if (view.frameCount >= 420) {
			// text fades in after the background has darkened
			int elapsed = view.frameCount - 400 - 20;
			// At 9 per frame, frame 448 gives 252 and frame 449 gives 261, clamped to 255, so the
			// text reaches full white at frame 449.
			int brightness = elapsed * 9;
			if (brightness > 255) {
				brightness = 255;
			}

			canvas.setColor(brightness, brightness, brightness);
			// The name spliced in here is column 0 of monsterNames row 31; playerName is joined
			// into several lines, so those lines change width with the name's length.
			canvas.drawString(view.gameData.playerName + "は" + GameData2.monsterNames[31][0] + "を破り、", 120, 32, 3);
			canvas.drawString("王城に凱旋した。", 120, 48, 3);
			canvas.drawString("王は" + view.gameData.playerName + "の功を讃え、", 120, 64, 3);
			canvas.drawString(view.gameData.playerName + "の銅像を建立した。", 120, 80, 3);
			canvas.drawString("だが" + view.gameData.playerName + "の心中には疑念が残る。", 120, 112, 3);
			canvas.drawString("なぜ王は自分に真英雄を倒させ、", 120, 128, 3);
			canvas.drawString("ゲートを封じさせたのか…？", 120, 144, 3);
			canvas.drawString(view.gameData.playerName + "の戦いはこれからも", 120, 176, 3);
			canvas.drawString("続くのであった…", 120, 192, 3);
		}

	}


    /**
     * Draws the field screen for every mode drawScene passes on. The view is 15 by 15 cells of 16
     * px with the player in cell 7,7, so a map position x lands in screen column 7 - (viewX - x).
     * Layers go in this order: tiles or map view, townspeople, field monsters, ranch animals, the
     * player, the clock, status boxes, the mode overlay switch, renderModeScreen, then notices,
     * each painting over the ones before it.
     */
    protected static void drawScreen(GameView gv)
    {
        Painter g = gv.renderer.canvas;
        // The player's tile position from stats[0] and stats[1] is the center of the view; every
        // other position in this method is drawn relative to it.
        int viewX = gv.playerData[0].stats[0];
        int viewY = gv.playerData[0].stats[1];

        // The shift is cleared first, so a frame with cooldown 0 or below draws the map exactly on
        // the tile grid.
        offsetX = 0;
        offsetY = 0;
        // shift the map while the player is walking to the next tile
        if (gv.cooldown > 0)
        {
            // Integer division runs left to right, so 1600 / settingValueB is truncated before the
            // multiply. Example: settingValueB 50 and cooldown 40 give 32 * 40 / 100 = 12 px.
            // settingValueB 3 gives 533, not 533.3, per percent step. The shift is proportional to
            // cooldown, so it is 0 and the map sits on the tile grid once cooldown is no longer
            // positive. A settingValueB of 0 throws ArithmeticException.
            int cd = 1600 / gv.settingValueB * gv.cooldown / 100;
            // Facing 0 gives a negative offsetY, 1 a positive offsetY, 2 a negative offsetX and 3
            // a positive offsetX; any other facing leaves the map unshifted even while cooldown
            // runs.
            switch (gv.playerData[0].stats[2])
            {
                case 0:
                    offsetY = -cd;
                    break;
                case 1:
                    offsetY = cd;
                    break;
                case 2:
                    offsetX = -cd;
                    break;
                case 3:
                    offsetX = cd;
                    break;
                default:
                    break;
            }
        }

        // vars[23] 1 uses ScreenRenderer.renderMapView instead of this tile loop, and units there
        // hold pixel positions; every other value draws tiles cell by cell from fieldMap.
        if (gv.gameData.vars[23] != 1)
        {
            // rand starts at a value from 1 to 7 derived from the player's tile and is advanced
            // once per drawn cell, cycling 1 to 7. Example: viewX 10 and viewY 3 give (135 + 10) %
            // 7 + 1 = 6. It depends only on position, so the variant pattern stays put while the
            // player stands still.
            int rand = (viewY * 45 + viewX) % 7 + 1;

            // Rows and columns start at -2 and are incremented before use, so destY = viewY - 8
            // lands on row -1 and viewY on row 7. The 17 by 17 loop draws one extra cell past each
            // edge, so the walking shift does not expose a gap at the border.
            int screenRow = -2;
            for (int destY = viewY - 8; destY <= viewY + 8; destY++)
            {
                screenRow++;
                int screenColumn = -2;
                for (int destX = viewX - 8; destX <= viewX + 8; destX++)
                {
                    screenColumn++;
                    // Cells outside fieldMap are skipped; the row length is read per row, so rows
                    // of different lengths are each bounded by their own size.
                    if (destY >= 0 && destY < gv.gameData.fieldMap.length && destX >= 0 && destX < gv.gameData.fieldMap[destY].length)
                    {
                        int tile = GameLogic.getTileType(gv, destX, destY);
                        // Empty tile 0 becomes variant 72 unless destY * 46 + destX is divisible
                        // by rand. Example: with rand 6 at destY 2, destX 0, 92 % 6 = 2, so the
                        // cell draws as 72; at destX 4 with rand 6, 96 % 6 = 0 and it stays 0.
                        if (tile == 0 && (destY * 46 + destX) % rand != 0)
                        {
                            tile = 72;
                        }
                        // Per-area tile changes keyed on vars[23]: 0 applies two conditional cell
                        // overrides and backs tile 33 with image 1, 2 remaps several tiles, 3 to 9
                        // back tile 33 with image 1, and other values leave tiles as read. The
                        // value 1 never reaches this switch because of the outer check.
                        switch (gv.gameData.vars[23])
                        {
                            case 0:
                                // Cell (16, 13) shows tile 83 while vars[26] is 1, and cell (12,
                                // 11) shows tile 84 while vars[29] is between 10000 and 10005
                                // inclusive.
                                if (destY == 13 && destX == 16 && gv.gameData.vars[26] == 1)
                                {
                                    tile = 83;
                                }
                                if (destY == 11 && destX == 12 && 10000 <= gv.gameData.vars[29] && gv.gameData.vars[29] <= 10005)
                                {
                                    tile = 84;
                                }
                                // Image 1 is drawn first and image 33 is drawn over it by the
                                // common draw after the switch, so tile 33 shows layered on that
                                // base.
                                if (tile == 33)
                                {
                                    g.drawImage(gv.images[1], screenColumn * 16 + offsetX,
                                            screenRow * 16 + offsetY, 1);
                                }
                                break;

                            case 2:
                                // vars[63] 4 maps tile 2 to 141, 5 maps it to 140, and any other
                                // value maps it to 79.
                                if (tile == 2)
                                {
                                    switch (gv.gameData.vars[63])
                                    {
                                        case 4:
                                            tile = 141;
                                            break;
                                        case 5:
                                            tile = 140;
                                            break;
                                        default:
                                            tile = 79;
                                            break;
                                    }
                                }
                                // These checks run in sequence on the updated tile, but none of
                                // the values they assign is tested again, so each cell is remapped
                                // at most once. Tile 72 here is the variant made by the rand test
                                // above, so those cells draw as 78.
                                if (tile == 0)
                                {
                                    tile = 77;
                                }
                                if (tile == 72)
                                {
                                    tile = 78;
                                }
                                if (tile == 5)
                                {
                                    tile = 81;
                                }
                                // Tiles 6 and 33 get image 77 drawn underneath, then tile 82 on
                                // top from the common draw below.
                                if (tile == 6 || tile == 33)
                                {
                                    g.drawImage(gv.images[77], screenColumn * 16 + offsetX,
                                            screenRow * 16 + offsetY, 1);
                                    tile = 82;
                                }
                                break;

                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                if (tile == 33)
                                {
                                    g.drawImage(gv.images[1], screenColumn * 16 + offsetX,
                                            screenRow * 16 + offsetY, 1);
                                }
                                break;

                            default:
                                break;
                        }
                        // Tile 25 is drawn from a region of its image. The source x steps through
                        // 0..15, moving once every 16 ticks of tickTotal and repeating
                        // every 256 ticks.
                        if (tile == 25)
                        {
                            // animated tile
                            gv.renderer.canvas.drawImageRegion(gv.images[tile],
                                    screenColumn * 16 + offsetX,
                                    screenRow * 16 + offsetY,
                                    gv.tickTotal / 16 % 16, 0, 16, 16, 1);
                        } else
                        {
                            g.drawImage(gv.images[tile], screenColumn * 16
                                    + offsetX, screenRow * 16 + offsetY, 1);
                        }
                        // rand advances only after a cell inside fieldMap is drawn; skipped cells
                        // leave the 1 to 7 cycle where it was.
                        rand++;
                        if (rand >= 8) {
                            rand = 1;
                        }
                    } else
                    {
                        // A cell outside fieldMap is not drawn, so the canvas keeps its previous
                        // content there, and its map coordinates are printed to standard output.
                        System.out.println("line_machi OUT!!!!!!!!!! i" + destY + " j" + destX);
                    }
                }
            }

            // vars[34] of -1 means no marker; otherwise image 91 is drawn at cell (vars[34],
            // vars[35]) with the map shift. Example: player x 10 and vars[34] 12 give column 7 -
            // (10 - 12) = 9, x 144 plus offsetX.
            if (gv.gameData.vars[34] != -1 && gv.gameData.vars[23] != 1)
            {
                g.drawImage(gv.images[91],
                        (7 - (gv.playerData[0].stats[0] - gv.gameData.vars[34])) * 16 + offsetX,
                        (7 - (viewY - gv.gameData.vars[35])) * 16 + offsetY, 1);
            }
        }
        else
        {
            // In map view, foes are townspeople slots 1 to 80 whose stats[3] is 14 or 15, with
            // positions held in pixels rather than tiles.
            ScreenRenderer.renderMapView(gv);
            for (int foeSlot = 1; foeSlot < 81; foeSlot++)
            {
                if (gv.playerData[foeSlot].stats[3] == 14 ||
                        gv.playerData[foeSlot].stats[3] == 15)
                {
                    // A pixel position splits into a tile and a remainder: stats[0] 165 gives posX
                    // 10 and remX 5, and the remainder goes to scrollX so the sprite sits between
                    // tiles. Only foes within 8 tiles of the player on both axes are drawn.
                    int posX = gv.playerData[foeSlot].stats[0] / 16;
                    int posY = gv.playerData[foeSlot].stats[1] / 16;
                    if (GameUtil.absDiff(viewX, posX) < 9 && GameUtil.absDiff(viewY, posY) < 9)
                    {
                        int remX = gv.playerData[foeSlot].stats[0] - posX * 16;
                        int remY = gv.playerData[foeSlot].stats[1] - posY * 16;
                        scrollX = remX;
                        scrollY = remY;

                        drawSprite(gv, GameData2.unitSprites[foeSlot],
                                gv.playerData[foeSlot].stats[2],
                                7 - (gv.playerData[0].stats[0] - posX),
                                7 - (viewY - posY), 255);
                    }
                }
            }
            // vars[113] of -1 means nothing to draw. vars[113] and vars[114] are tile x and y,
            // vars[115] a direction and vars[116] a pixel shift; the window here is 10 tiles,
            // wider than the 8 used for units.
            if (gv.gameData.vars[113] != -1)
            {
                int mx = gv.gameData.vars[113];
                int my = gv.gameData.vars[114];
                if (GameUtil.absDiff(viewX, mx) < 11 && GameUtil.absDiff(viewY, my) < 11)
                {
                    int dx = (7 - (viewX - mx)) * 16 + offsetX;
                    int dy = (7 - (viewY - my)) * 16 + offsetY;
                    // Direction 0 moves the image down by vars[116], 1 up, 2 right and 3 left;
                    // other values leave it on its tile.
                    switch (gv.gameData.vars[115])
                    {
                        case 0:
                            dy += gv.gameData.vars[116];
                            break;
                        case 1:
                            dy -= gv.gameData.vars[116];
                            break;
                        case 2:
                            dx += gv.gameData.vars[116];
                            break;
                        case 3:
                            dx -= gv.gameData.vars[116];
                            break;
                        default:
                            break;
                    }
                    // Image 121 is drawn at the position and image 146 40 px above it.
                    g.drawImage(gv.images[121], dx, dy, 1);
                    // frameCount / 10 % 2 alternates every 10 frames between the plain draw and
                    // the flipped-region draw of image 146.
                    if (gv.frameCount / 10 % 2 == 0) {
                        g.drawImage(gv.images[146], dx, dy - 40, 1);
                    } else {
                        g.drawImageFlipped(gv.images[146], 0, 0, 16, 16,
                                0, dx, dy - 40, 1, true);
                    }
                }
            }
        }

        // Mode 125 hands townspeople, monsters, ranch animals, the player and the clock to
        // renderMarriageScene; the status boxes, mode overlay and notices after this block still
        // draw.
        if (gv.gameData.vars[0] == 125)
        {
            ScreenRenderer.renderMarriageScene(gv);
        }
        else
        {
            // Townspeople are skipped in map view (vars[23] 1), which drew its foes above, and in
            // vars[23] 2, which draws field monsters below instead.
            if (gv.gameData.vars[23] != 1 && gv.gameData.vars[23] != 2)
            {
                for (int friendSlot = 1; friendSlot < 81; friendSlot++)
                {
                    // stats[0] of -1 or below marks an empty slot; GameLogic.isVisible must also
                    // agree before the unit is drawn.
                    if (gv.playerData[friendSlot].stats[0] > -1 && GameLogic.isVisible(gv, friendSlot))
                    {
                        // The scroll shift is cleared for each unit, so a unit that is not
                        // stepping does not inherit the previous unit's shift.
                        scrollX = 0;
                        scrollY = 0;
                        if (GameUtil.absDiff(viewX, gv.playerData[friendSlot].stats[0]) < 9
                                && GameUtil.absDiff(viewY, gv.playerData[friendSlot].stats[1]) < 9)
                        {
                            if (gv.playerData[friendSlot].stats[4] > 0)
                            {
                                // Same truncating order as the walk shift, but with twice the
                                // divisor. Example: settingValueB 50 and stats[4] 50 give 16 * 50 /
                                // 100 = 8 px. The sign is opposite to the player's map shift, so
                                // the sprite is drawn back toward the tile it is leaving.
                                int cd = 1600 / (gv.settingValueB * 2) * gv.playerData[friendSlot].stats[4] / 100;
                                switch (gv.playerData[friendSlot].stats[2])
                                {
                                    case 0:
                                        scrollY = cd;
                                        break;
                                    case 1:
                                        scrollY = -cd;
                                        break;
                                    case 2:
                                        scrollX = cd;
                                        break;
                                    case 3:
                                        scrollX = -cd;
                                        break;
                                    default:
                                        break;
                                }
                            }

                            // The facing starts as the unit's own stats[2] and may be replaced by
                            // the rules below.
                            int direction = gv.playerData[friendSlot].stats[2];
                            // the character being talked to faces the player
                            if (gv.selectedChar == friendSlot && !gv.animating)
                            {
                                // Only same-column or same-row positions change the facing: player
                                // above gives 0, below 1, left 2, right 3; a diagonal position
                                // keeps stats[2]. These rules run only while gv.animating is
                                // false.
                                if (viewX == gv.playerData[friendSlot].stats[0] &&
                                        viewY < gv.playerData[friendSlot].stats[1])
                                {
                                    direction = 0;
                                }
                                if (viewX == gv.playerData[friendSlot].stats[0] &&
                                        viewY > gv.playerData[friendSlot].stats[1])
                                {
                                    direction = 1;
                                }
                                if (viewX < gv.playerData[friendSlot].stats[0] &&
                                        viewY == gv.playerData[friendSlot].stats[1])
                                {
                                    direction = 2;
                                }
                                if (viewX > gv.playerData[friendSlot].stats[0] &&
                                        viewY == gv.playerData[friendSlot].stats[1])
                                {
                                    direction = 3;
                                }
                            }
                            // In mode 45 slot 8 is forced to facing 1, overriding the rules above.
                            if (gv.gameData.vars[0] == 45 && friendSlot == 8)
                            {
                                direction = 1;
                            }

                            // Only fadeUnit uses fadeAlpha. drawSprite skips the sprite when alpha
                            // is not 255 and alpha / 32 is even, so alpha 100 (3) draws and alpha
                            // 70 (2) hides; changing fadeAlpha over frames makes the unit blink.
                            int transparency = 255;
                            int t = GameData2.unitSprites[friendSlot];
                            if (friendSlot == gv.fadeUnit)
                            {
                                transparency = gv.fadeAlpha;
                            }
                            // Slot 29 swaps to sprite 104 while vars[41] is 1.
                            if (friendSlot == 29 && gv.gameData.vars[41] == 1)
                            {
                                t = 104;
                            }
                            // stats[3] 30 uses the four-argument drawSprite, which ignores
                            // direction and transparency and draws the frame at source x 16.
                            if (gv.playerData[friendSlot].stats[3] == 30)
                            {
                                drawSprite(gv, t, 7 - (viewX - gv.playerData[friendSlot].stats[0]),
                                        7 - (viewY - gv.playerData[friendSlot].stats[1]));
                            } else
                            {
                                drawSprite(gv, t, direction,
                                        7 - (viewX - gv.playerData[friendSlot].stats[0]),
                                        7 - (viewY - gv.playerData[friendSlot].stats[1]),
                                        transparency);
                            }
                            // The marker is drawn only when settingToggleA is 0 (the options
                            // screen shows 0 as "ON"), in mode 10, for units with stats[24] above
                            // 0. tickTotal / 8 % 2 shows it for 8 ticks and hides it for 8. It
                            // sits 4 px above the unit and follows the same scroll.
                            if (gv.settingToggleA == 0 && gv.gameData.vars[0] == 10 && gv.playerData[friendSlot].stats[24] > 0 &&
                                    gv.tickTotal / 8 % 2 == 0)
                            {
                                g.drawImage(gv.images[86],
                                        (7 - (viewX - gv.playerData[friendSlot].stats[0])) * 16 + offsetX + scrollX,
                                        (7 - (viewY - gv.playerData[friendSlot].stats[1])) * 16 - 4 + offsetY + scrollY, 1);
                            }
                        }
                    }
                }
            }

            if (gv.gameData.vars[23] == 2)
            {
                for (int foeSlot = 0; foeSlot < 8; foeSlot++)
                {
                    // monsterX of 0 or less marks an unused enemy slot, so an enemy standing at x 0
                    // is never drawn. Eight slots are scanned.
                    if (gv.gameData.monsterX[foeSlot] > 0)
                    {
                        scrollX = 0;
                        scrollY = 0;
                        if (GameUtil.absDiff(viewX, gv.gameData.monsterX[foeSlot]) < 9 &&
                                GameUtil.absDiff(viewY, gv.gameData.monsterY[foeSlot]) < 9)
                        {
                            if (gv.gameData.monsterCooldown[foeSlot] > 0)
                            {
                                // Same speed formula and sign convention as the townspeople above.
                                // Example: settingValueB 25 and monsterCooldown 20 give 32 * 20 / 100 = 6 px.
                                int cd = 1600 / (gv.settingValueB * 2) * gv.gameData.monsterCooldown[foeSlot] / 100;
                                // monsterMode serves both as the step direction here and as the
                                // facing passed to drawSprite below.
                                switch (gv.gameData.monsterMode[foeSlot])
                                {
                                    case 0:
                                        scrollY = cd;
                                        break;
                                    case 1:
                                        scrollY = -cd;
                                        break;
                                    case 2:
                                        scrollX = cd;
                                        break;
                                    case 3:
                                        scrollX = -cd;
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // The sprite goes through two tables: enemyIds maps the slot to a
                            // monster kind and monsterSprites maps the kind to an image index.
                            drawSprite(gv, GameData2.monsterSprites[gv.gameData.enemyIds[foeSlot]],
                                    gv.gameData.monsterMode[foeSlot],
                                    7 - (viewX - gv.gameData.monsterX[foeSlot]),
                                    7 - (viewY - gv.gameData.monsterY[foeSlot]),
                                    255);
                        }
                    }
                }
            }

            if (gv.gameData.vars[23] == 0)
            {
                for (int boxSlot = 0; boxSlot < 10; boxSlot++)
                {
                    // Ranch boxes with a zero or negative debtBalance draw nothing. Their
                    // position and default facing come from ranchPenSpots[box] as {x, y,
                    // direction}.
                    if (gv.gameData.debtBalance[boxSlot] > 0)
                    {
                        scrollX = 0;
                        scrollY = 0;

                        int foeX = GameData2.ranchPenSpots[boxSlot][0];
                        int foeY = GameData2.ranchPenSpots[boxSlot][1];
                        int d = GameData2.ranchPenSpots[boxSlot][2];
                        // The ranch animal at slotIndex turns toward an adjacent player, except in
                        // mode 10 or while animating. The tests use differences, so only a
                        // distance of exactly 1 counts: player one tile above (viewY - foeY == -1)
                        // gives 0, below 1, left 2, right 3.
                        if (gv.gameData.vars[0] != 10 && gv.slotIndex == boxSlot &&
                                !gv.animating)
                        {
                            if (viewX == foeX && viewY - foeY == -1)
                            {
                                d = 0;
                            }
                            if (viewX == foeX && viewY - foeY == 1)
                            {
                                d = 1;
                            }
                            if (viewX - foeX == -1 && viewY == foeY)
                            {
                                d = 2;
                            }
                            if (viewX - foeX == 1 && viewY == foeY)
                            {
                                d = 3;
                            }
                        }

                        // The window check runs after the facing rule and before drawing, with the
                        // same 8-tile limit used for townspeople.
                        if (GameUtil.absDiff(viewX, foeX) < 9 &&
                                GameUtil.absDiff(viewY, foeY) < 9)
                        {
                            drawSprite(gv, GameData2.monsterSprites[GameData2.ranchMonsters[boxSlot]], d,
                                    7 - (viewX - foeX), 7 - (viewY - foeY), 255);
                        }
                    }
                }
            }

            // All four shifts are cleared before the player is drawn, so the player sprite stays
            // fixed at cell 7,7 while the map and other units carry the walk shift.
            scrollX = 0;
            scrollY = 0;
            offsetX = 0;
            offsetY = 0;
            // A nonzero saveSlotPos replaces the player sprite: image 121 at the center and an
            // animated image saveSlotPos px below it, choosing 119 or 120 by frameCount / 4 % 2
            // (frame 9 gives 119, frame 12 gives 120). saveSlotFlag 0 draws it plainly and any
            // other value through the flipped call.
            if (gv.saveSlotPos != 0)
            {
                g.drawImage(gv.images[121], 112, 112, 1);
                if (gv.saveSlotFlag == 0)
                {
                    g.drawImage(gv.images[gv.frameCount / 4 % 2 + 119],
                            112, gv.saveSlotPos + 112, 1);
                }
                else
                {
                    g.drawImageFlipped(gv.images[gv.frameCount / 4 % 2 + 119],
                            0, 0, 16, 16, 0,
                            112, gv.saveSlotPos + 112, 1, true);
                }
            }
            else
            {
                // Modes 431 and 432 hand the player to ScreenRenderer scenes; otherwise sprite 62
                // is drawn at the center with the player's facing, plus sprite 64 one cell above
                // facing 1 when bossDefeated is true.
                switch (gv.gameData.vars[0])
                {
                    case 431:
                        ScreenRenderer.renderEndingScene(gv);
                        break;
                    case 432:
                        ScreenRenderer.renderFinalScene(gv);
                        break;
                    default:
                        drawSprite(gv, 62, gv.playerData[0].stats[2], 7, 7, 255);
                        if (gv.bossDefeated)
                        {
                            drawSprite(gv, 64, 1, 7, 6, 255);
                        }
                        break;
                }
            }
            // The clock is drawn here while panelVisible is true; modes 12 to 15 draw it
            // themselves when it is false, so in those modes it appears once either way.
            if (gv.panelVisible)
            {
                drawDayClock(gv);
            }
        }
        // The && order matters. ob is checked against -1 before it indexes slotUnits, and the slot
        // is checked against -1 before it indexes playerData. statusText must be non-null, since
        // equals is called on it.
        int ob = GameLogic.countAreaUnits(gv, 5);
        if (ob != -1 && gv.gameData.slotUnits[ob] != -1 &&
                !gv.statusText.equals("") && gv.gameData.vars[23] == 0 &&
                GD.housePositions[ob][0] + 1 <= viewX && viewX <= GD.housePositions[ob][0] + 6 &&
                GD.housePositions[ob][1] <= viewY && viewY <= GD.housePositions[ob][1] + 5 &&
                gv.gameData.vars[0] == 10 && gv.playerData[gv.gameData.slotUnits[ob]].stats[3] == 30)
        {
            // The status box needs mode 10 in town (vars[23] 0), the player inside x hx+1 to hx+6
            // and y hy to hy+5 of housePositions[ob], and that area's unit in stats[3] 30.
            // Example: hx 20 and hy 4 accept x 21 to 26 and y 4 to 9.
            drawTopMessageBox(gv, gv.statusText);
        }

        // The three timed boxes are independent: each draws while its timer is above 0, and a
        // later box covers an earlier one where they overlap.
        if (gv.flashTimer > 0)
        {
            drawMediumMessageBox(gv, gv.flashText);
        }

        if (gv.effectTimer > 0)
        {
            drawSmallMessageBox(gv, gv.eventMessage);
        }

        // The shake box is an opaque panel from x 68 to 172 near the top, with subMessage drawn at
        // x 120, the center of that panel.
        if (gv.shakeTimer > 0)
        {
            drawBrightPanel(g, 68, 12, 104, 34);
            GameUtil.drawTextSmall(g, gv.subMessage, 120, 16);
        }

        // Overlay for the current mode. Two-choice prompts place labels at x 72 and 168 and the
        // cursor at menuCursor * 96 + 66, so cursor 0 sits 6 px left of the first label and cursor
        // 1, at 162, 6 px left of the second. Vertical menus use menuCursor * 15 plus a base set 1
        // or 2 px below the first text row.
        switch (gv.gameData.vars[0])
        {
        case 9:
            drawMessageBox(gv, "\u30b2\u30fc\u30e0\u306e\u901f\u5ea6\u306f\u3001\u30aa\u30d7\u30b7\u30e7\u30f3\u753b\u9762\u304b\n\u6a5f\u80fd\u306e\u30b2\u30fc\u30e0\u30b9\u30d4\u30fc\u30c9\u306b\u3088\u308a\u3001\n\u5909\u66f4\u3067\u304d\u307e\u3059\u3002\u901f\u5ea6\u306e\u9045\u3044\u6a5f\u7a2e\u306f\u3001\n\u5909\u66f4\u304c\u5fc5\u8981\u3067\u3059\u3002");
            break;
        case 11:
            ScreenRenderer.renderChoiceMenu(gv, g);
            break;
        case 12:
            // Drawing the clock only when panelVisible is false avoids a second copy, since the
            // field pass above already drew it when panelVisible is true.
            if (!gv.panelVisible)
            {
                drawDayClock(gv);
            }
            drawCharacterStatus(gv, gv.selectedChar);
            break;
        case 13:
        case 15:
            if (!gv.panelVisible)
            {
                drawDayClock(gv);
            }
            // The field menu has eight entries 15 px apart from y 17; the cursor at menuCursor *
            // 15 + 18 sits one px below each row, so cursor 7 is at 123.
            drawPanel(g, 8, 12, 48, 125);
            GameUtil.drawText(g, "\u9053\u5177\n\u72b6\u614b\n\u5168\u5feb\n\u7d4c\u55b6\n\u696d\u7e3e\n\u52e2\u529b\n\u56f3\u9451\n\u6a5f\u80fd",
                    20, 17);
            g.drawImageFiltered(gv.images[63], 12, gv.menuCursor * 15 + 18, 1);

            drawPanel(g, 80, 12, 56, 19);

            GameUtil.drawText(g, gv.gameData.playerName, 84, 16);

            drawScoreSummary(gv);
            // vars[66] picks one of five text forms and -1 hides the panel. vars[67] and vars[68]
            // supply the indices: form 0 uses both, as item and unit names, 1 and 2 use vars[68]
            // as an item or monster, 3 uses neither, and 4 uses vars[67] as a country with fixed
            // item 305. Any other value draws the panel empty.
            if (gv.gameData.vars[66] != -1)
            {
                drawPanel(g, 64, 38, 108, 33);
                switch (gv.gameData.vars[66])
                {
                    case 0:
                        GameUtil.drawText(g,
                                GameData2.itemNames[gv.gameData.vars[68]] + "\u3092\u3001\n" +
                                        GameData2.unitNames[gv.gameData.vars[67]] + "\u306b\u5c4a\u3051\u308b",
                                68, 42);
                        break;
                    case 1:
                        GameUtil.drawText(g,
                                GameData2.itemNames[gv.gameData.vars[68]] + "\u3092\u3001\n" +
                                        "50\u500b\u96c6\u3081\u308b",
                                68, 42);
                        break;
                    case 2:
                        GameUtil.drawText(g,
                                GameData2.monsterNames[gv.gameData.vars[68]][0] + "\u3092\u3001\n" +
                                        "10\u5339\u96c6\u3081\u308b",
                                68, 42);
                        break;
                    case 3:
                        GameUtil.drawText(g, "\u3044\u306a\u304f\u306a\u3063\u305f\u59eb\u3092\n\u63a2\u3057\u51fa\u3059",
                                68, 42);
                        break;
                    case 4:
                        GameUtil.drawText(g, GameData2.countryNames[gv.gameData.vars[67]] + "\u306b\n" +
                                GameData2.itemNames[305] + "\u3092\u5c4a\u3051\u308b\n",
                                68, 42);
                        break;
                    default:
                        break;
                }
            }

            if (gv.gameData.vars[0] == 13)
            {
                int count = 0;
                drawPanel(g, 80, 41, 64, 65);
                GameUtil.drawText(g, gv.gameData.playerName, 90, 46);
                if (gv.gameData.vars[20] != -1)
                {
                    count = 1;
                    GameUtil.drawText(g, GameData2.unitNames[gv.gameData.vars[20]], 90, 61);
                }
                if (gv.gameData.vars[27] != -1)
                {
                    count++;
                    GameUtil.drawText(g, GameData2.unitNames[gv.gameData.vars[27]], 90, count * 15 + 46);
                }
                if (gv.gameData.vars[28] != -1)
                {
                    count++;
                    GameUtil.drawText(g, gv.gameData.childName, 90, count * 15 + 46);
                }
                g.drawImageFiltered(gv.images[63], 84, gv.subCursor * 15 + 47, 1);
            }
            break;
        case 14:
            if (!gv.panelVisible)
            {
                drawDayClock(gv);
            }

            // The menu size follows selectedChar: character 1 and any unlisted character get three
            // entries in a 52 px panel, while the listed ones get four entries in a 64 or 65 px
            // panel, with the first entry varying by character.
            switch (gv.selectedChar)
            {
                case 1:
                    drawPanel(g, 8, 12, 48, 52);
                    GameUtil.drawText(g, "\u8cea\u554f\n\u8b1b\u7fa9\n\u72b6\u614b", 20, 17);
                    break;
                case 6:
                case 80:
                    drawPanel(g, 8, 12, 48, 64);
                    GameUtil.drawText(g, "\u932c\u91d1\n\u4f1a\u8a71\n\u4f9d\u983c\n\u72b6\u614b", 20, 17);
                    break;
                case 7:
                case 77:
                    drawPanel(g, 8, 12, 48, 65);
                    GameUtil.drawText(g, "\u935b\u51b6\n\u4f1a\u8a71\n\u4f9d\u983c\n\u72b6\u614b", 20, 17);
                    break;
                case 8:
                    drawPanel(g, 8, 12, 48, 65);
                    GameUtil.drawText(g, "\u5de5\u4e8b\n\u4f1a\u8a71\n\u4f9d\u983c\n\u72b6\u614b", 20, 17);
                    break;
                case 13:
                    drawPanel(g, 8, 12, 48, 65);
                    GameUtil.drawText(g, "\u91c8\u653e\n\u4f1a\u8a71\n\u4f9d\u983c\n\u72b6\u614b", 20, 17);
                    break;
                case 19:
                    drawPanel(g, 8, 12, 48, 65);
                    GameUtil.drawText(g, "\u76f8\u5834\n\u4f1a\u8a71\n\u4f9d\u983c\n\u72b6\u614b", 20, 17);
                    break;
                case 24:
                    drawPanel(g, 8, 12, 48, 65);
                    GameUtil.drawText(g, "\u732e\u7b56\n\u4f1a\u8a71\n\u4f9d\u983c\n\u72b6\u614b", 20, 17);
                    break;
                case 38:
                    drawPanel(g, 8, 12, 48, 65);
                    GameUtil.drawText(g, "\u4efb\u52d9\n\u4f1a\u8a71\n\u4f9d\u983c\n\u72b6\u614b", 20, 17);
                    break;
                case 48:
                    drawPanel(g, 8, 12, 48, 65);
                    GameUtil.drawText(g, "\u88fd\u4f5c\n\u4f1a\u8a71\n\u4f9d\u983c\n\u72b6\u614b", 20, 17);
                    break;
                case 52:
                    drawPanel(g, 8, 12, 48, 65);
                    GameUtil.drawText(g, "\u3071\u3075\n\u4f1a\u8a71\n\u4f9d\u983c\n\u72b6\u614b", 20, 17);
                    break;
                case 54:
                    drawPanel(g, 8, 12, 48, 65);
                    GameUtil.drawText(g, "\u786c\u8ca8\n\u4f1a\u8a71\n\u4f9d\u983c\n\u72b6\u614b", 20, 17);
                    break;
                case 68:
                    drawPanel(g, 8, 12, 48, 65);
                    GameUtil.drawText(g, "\u30c8\u30ed\n\u4f1a\u8a71\n\u4f9d\u983c\n\u72b6\u614b", 20, 17);
                    break;
                default:
                    drawPanel(g, 8, 12, 48, 52);
                    GameUtil.drawText(g, "\u4f1a\u8a71\n\u4f9d\u983c\n\u72b6\u614b", 20, 17);
                    break;
            }
            g.drawImageFiltered(gv.images[63], 12, gv.menuCursor * 15 + 18, 1);

            drawPanel(g, 80, 12, 56, 19);

            // The name panel shows getUnitName for selectedChar, and the summary panel is drawn as
            // in modes 13 and 15.
            GameUtil.drawText(g, GameLogic.getUnitName(gv, gv.selectedChar), 84, 16);

            drawScoreSummary(gv);
            break;
        case 16:
            // drawItemSaleList with unit 0 lists the player's own stock; the one-line header at y
            // 18 sits above the list panel at y 44.
            drawPanel(g, 15, 18, 210, 16);
            GameUtil.drawText(g, "\u3069\u306e\u30a2\u30a4\u30c6\u30e0\u3092\u4f7f\u7528\u30fb\u88c5\u5099\u3057\u307e\u3059\u304b\uff1f",
                    19, 21);
            drawItemSaleList(gv, 0);
            break;
        case 17:
            drawPanel(g, 15, 136, 210, 96);
            // Six menu lines; three of them flip by state: whether selectedChar is vars[20],
            // whether that unit's stats[22] is above 2, and whether selectedChar is vars[27]. The
            // cursor starts at y 142 with a 15 px pitch.
            GameUtil.drawText(g, "\u30a2\u30a4\u30c6\u30e0\u3092\u8cb7\u3063\u3066\u304f\u308c\u307e\u305b\u3093\u304b\uff1f\n\u30a2\u30a4\u30c6\u30e0\u3092\u58f2\u3063\u3066\u304f\u308c\u307e\u305b\u3093\u304b\uff1f\n"
                    + (gv.selectedChar == gv.gameData.vars[20] ? "\u7528\u5fc3\u68d2\u3092\u8f9e\u3081\u3066\u6b32\u3057\u3044\u3002"
                    : "\u7528\u5fc3\u68d2\u306b\u96c7\u3044\u305f\u3044\u3002") + "\n" + (gv.playerData[gv.selectedChar].stats[22] > 2
                    ? "\u90e8\u5c4b\u3092\u7acb\u3061\u9000\u3044\u3066\u4e0b\u3055\u3044\u3002"
                    : "\u90e8\u5c4b\u3092\u501f\u308a\u307e\u305b\u3093\u304b\uff1f")
                    + "\n\u5bb6\u8cc3\u6255\u3048\uff01\n" + (gv.selectedChar == gv.gameData.vars[27]
                    ? "\u96e2\u5a5a\u3057\u3066\u304f\u308c\u306a\u3044\u304b\uff1f"
                    : "\u4ffa\u3068\u7d50\u5a5a\u3057\u3066\u304f\u308c\uff01") + "\n", 27, 141);
            g.drawImageFiltered(gv.images[63], 19, gv.menuCursor * 15 + 142, 1);
            break;
        case 18:
            // Mode 18 reuses the options screen, which covers the field with view.buffer and a
            // dark overlay.
            drawOptions(gv);
            break;
        case 19:
            ScreenRenderer.renderMessageBox(gv, "\u3069\u306e\u5efa\u7269\u3092\u8cb8\u3057\u307e\u3059\u304b\uff1f");
            break;
        case 25:
            drawPanel(g, 15, 18, 210, 16);
            GameUtil.drawText(g, "\u3069\u306e\u7d20\u6750\u3067\u932c\u91d1\u3057\u3066\u8cb0\u3044\u307e\u3059\u304b\uff1f",
                    19, 21);
            drawItemSaleList(gv, 0);
            break;
        case 26:
        {
            drawPanel(g, 15, 18, 210, 16);
            GameUtil.drawText(g, "\u3069\u306e\u7d20\u6750\u3067\u932c\u91d1\u3057\u3066\u8cb0\u3044\u307e\u3059\u304b\uff1f",
                    19, 21);
            drawItemSaleList(gv, 0);
            drawPanel(g, 15, 96, 210, 48);
            GameUtil.drawText(g, GameData2.itemNames[gv.selectedItem]
                    + "\u3092\u4f55\u500b\u932c\u91d1\u3057\u307e\u3059\u304b\uff1f", 19, 99);
            // Cost per item is a tenth of the price with a floor of 1, multiplied by itemQuantity:
            // price 25 gives 2, so 3 items cost 6G; price 5 gives 0, raised to 1. drawItemSaleList
            // shows the same per-item price in modes 25 to 27.
            int costPrice = GameData2.itemPrices[gv.selectedItem] / 10;
            costPrice = (costPrice < 1) ? 1 : costPrice;
            g.drawString("(\u5de6\u53f3\u30ad\u30fc\u3067\u5897\u6e1b)\u3000" + gv.itemQuantity + "\u500b\u3000\u4ee3\u91d1"
                    + costPrice * gv.itemQuantity + "G", 120, 119, 3);
            break;
        }
        case 27:
            drawPanel(g, 15, 18, 210, 16);
            GameUtil.drawText(g, "\u3069\u306e\u7d20\u6750\u3067\u932c\u91d1\u3057\u3066\u8cb0\u3044\u307e\u3059\u304b\uff1f",
                    19, 21);
            drawItemSaleList(gv, 0);
            drawPanel(g, 15, 96, 210, 64);
            // Mode 27 adds a three-entry submenu under a header line; cursor rows start at 117,
            // one px below the first entry at 116.
            GameUtil.drawText(g, "\u3069\u308c\u3092\u932c\u91d1\u3057\u307e\u3059\u304b\uff1f\n\u85ac\u8349\n\u85ac\u8349DX\n\u6bd2\u6d88\u3057\u8349",
                    27, 101);
            g.drawImageFiltered(gv.images[63], 19, gv.menuCursor * 15 + 117, 1);
            break;
        case 28:
            drawCoinIcon(gv);
            // selectedChar 6 shows vars[5] as the count and any other character shows vars[140].
            if (gv.selectedChar == 6)
            {
                drawMessageBox(gv, "\u30ed\u30ea\u30fc\u300c\u3067\u306f\u3001" + GameData2.itemNames[gv.selectedItem] + "\u3092\n" + gv.gameData.vars[5]
                        + "\u500b\u3001\u8abf\u5408\u3057\u307e\u3059\uff01\n\u516d\u6642\u9593\u304f\u3089\u3044\u5f85\u3063\u3066\u3066\u306d\uff01\u300d");
            }
            else
            {
                drawMessageBox(gv, GameData2.unitNames[gv.selectedChar] + "\u300c\u305d\u3046\u3001"
                        + GameData2.itemNames[gv.selectedItem] + "\u3092\n" + gv.gameData.vars[140]
                        + "\u500b\u3001\u8abf\u5408\u3059\u308b\u306e\u306d\u3002\n\u4e00\u65e5\u304f\u3089\u3044\u5f85\u3063\u3066\u3066\u3002\u9045\u3044\uff1f\n\u79c1\u306f\u5fd9\u3057\u3044\u306e\u3088\u3063\uff01\u300d");
            }
            break;
        case 29:
            drawMessageBox(gv, "\u30b4\u30fc\u30eb\u30c9\u304c\u8db3\u308a\u307e\u305b\u3093\u3002");
            break;
        case 30:
        {
            drawCoinIcon(gv);
            // vars[7] / 60 truncates: values 0 to 59 give 0 and pick the first text, while 150
            // gives 2, shown in the second.
            int clock = gv.gameData.vars[7] / 60;
            if (clock == 0)
            {
                drawMessageBox(gv, "\u30ed\u30ea\u30fc\u300c" + GameData2.itemNames[gv.gameData.vars[4]] + gv.gameData.vars[5]
                        + "\u500b\u306e\u8abf\u5408\u306f\n\u3082\u3046\u3061\u3087\u3063\u3068\u3067\u7d42\u308f\u308b\u3088\uff01\n\u5f85\u3063\u3066\u3066\u306d\u300d");
            }
            else
            {
                drawMessageBox(gv, "\u30ed\u30ea\u30fc\u300c" + GameData2.itemNames[gv.gameData.vars[4]] + gv.gameData.vars[5]
                        + "\u500b\u306e\u8abf\u5408\u306f\n\u3042\u3068" + clock
                        + "\u6642\u9593\u4f4d\u5f85\u3063\u3066\u306d\uff01\u300d");
            }
            break;
        }
        case 31:
            drawCoinIcon(gv);
            drawMessageBox(gv, "\u30ed\u30ea\u30fc\u300c" + GameData2.itemNames[gv.selectedItem] + "\u304c" + gv.itemQuantity
                    + "\u500b\n\u51fa\u6765\u307e\u3057\u305f\uff01\u306f\u3044\u3069\u3046\u305e\uff01\n\u307e\u305f\u304a\u9858\u3044\u3057\u307e\u3059\u300d");
            break;
        case 32:
            drawCoinIcon(gv);
            drawMessageBox(gv, "\u30ed\u30ea\u30fc\u300c\u3054\u3081\u3093\u306a\u3055\u3044\u3002\n\u8abf\u5408\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u2026\u3002\n\u304a\u308f\u3073\u306b\u30d1\u30a4\u3092"
                    + gv.itemQuantity + "\u500b\u3042\u3052\u307e\u3059\u306d\uff01\u300d\n");
            break;
        case 33:
        case 540:
        case 550:
            drawPanel(g, 15, 18, 210, 16);
            GameUtil.drawText(g, "\u3069\u306e\u7d20\u6750\u3067\u4f5c\u3063\u3066\u8cb0\u3044\u307e\u3059\u304b\uff1f", 19, 21);
            drawItemSaleList(gv, 0);
            break;
        case 34:
            drawPanel(g, 15, 18, 210, 16);
            GameUtil.drawText(g, "\u3069\u306e\u7d20\u6750\u3067\u4f5c\u3063\u3066\u8cb0\u3044\u307e\u3059\u304b\uff1f", 19, 21);
            drawItemSaleList(gv, 0);
            drawPanel(g, 15, 96, 210, 64);
            // selectedItem 121 to 137 each select a list of products; 123 and 137 show a single
            // product, and unlisted items leave the panel empty. Names come from itemNames where
            // an index is given and from literal text otherwise.
            switch (gv.selectedItem)
            {
                case 121:
                    GameUtil.drawText(g, "\u4ee5\u4e0b\u3092\u4f5c\u308a\u307e\u3059\u304b\uff1f\n" + GameData2.itemNames[12] + "\n" + GameData2.itemNames[63]
                            + "\n" + GameData2.itemNames[90], 27, 101);
                    break;
                case 122:
                    GameUtil.drawText(g, "\u4ee5\u4e0b\u3092\u4f5c\u308a\u307e\u3059\u304b\uff1f\n" + GameData2.itemNames[13] + "\n" + GameData2.itemNames[65]
                            + "\n" + GameData2.itemNames[92], 27, 101);
                    break;
                case 123:
                    GameUtil.drawText(g, "\u4ee5\u4e0b\u3092\u4f5c\u308a\u307e\u3059\u304b\uff1f\n\u9285\u306e\u3064\u308b\u304e",
                            27, 101);
                    break;
                case 124:
                    GameUtil.drawText(g, "\u3069\u308c\u3092\u4f5c\u308a\u307e\u3059\u304b\uff1f\n\u9244\u306e\u69cd\n\u9244\u306e\u93a7\n\u9244\u306e\u76fe",
                            27, 101);
                    break;
                case 125:
                    GameUtil.drawText(g, "\u3069\u308c\u3092\u4f5c\u308a\u307e\u3059\u304b\uff1f\n\u76ae\u306e\u93a7\n\u76ae\u306e\u76fe",
                            27, 101);
                    break;
                case 126:
                    GameUtil.drawText(g, "\u3069\u308c\u3092\u4f5c\u308a\u307e\u3059\u304b\uff1f\n\u30df\u30b9\u30ea\u30eb\u306e\u5263\n\u30df\u30b9\u30ea\u30eb\u306e\u93a7\n\u30df\u30b9\u30ea\u30eb\u306e\u76fe",
                            27, 101);
                    break;
                case 127:
                    GameUtil.drawText(g, "\u3069\u308c\u3092\u4f5c\u308a\u307e\u3059\u304b\uff1f\n" + GameData2.itemNames[20] + "\n" + GameData2.itemNames[71]
                            + "\n" + GameData2.itemNames[98], 27, 101);
                    break;
                case 128:
                    GameUtil.drawText(g, "\u3069\u308c\u3092\u4f5c\u308a\u307e\u3059\u304b\uff1f\n\u7adc\u306e\u5263\n\u7adc\u306e\u93a7\n\u7adc\u306e\u76fe",
                            27, 101);
                    break;
                case 129:
                    GameUtil.drawText(g, "\u3069\u308c\u3092\u4f5c\u308a\u307e\u3059\u304b\uff1f\n" + GameData2.itemNames[19] + "\n" + GameData2.itemNames[70]
                            + "\n" + GameData2.itemNames[97], 27, 101);
                    break;
                case 130:
                    GameUtil.drawText(g, "\u3069\u308c\u3092\u4f5c\u308a\u307e\u3059\u304b\uff1f\n\u6b7b\u795e\u306e\u5927\u938c\n\u6f06\u9ed2\u306e\u93a7\n\u60aa\u5922\u306e\u76fe",
                            27, 101);
                    break;
                case 131:
                    GameUtil.drawText(g, "\u3069\u308c\u3092\u4f5c\u308a\u307e\u3059\u304b\uff1f\n" + GameData2.itemNames[28] + "\n" + GameData2.itemNames[76]
                            + "\n" + GameData2.itemNames[101], 27, 101);
                    break;
                case 132:
                    GameUtil.drawText(g, "\u3069\u308c\u3092\u4f5c\u308a\u307e\u3059\u304b\uff1f\n" + GameData2.itemNames[30] + "\n" + GameData2.itemNames[77]
                            + "\n" + GameData2.itemNames[102], 27, 101);
                    break;
                case 133:
                    GameUtil.drawText(g, "\u3069\u308c\u3092\u4f5c\u308a\u307e\u3059\u304b\uff1f\n" + GameData2.itemNames[31] + "\n" + GameData2.itemNames[78]
                            + "\n" + GameData2.itemNames[103], 27, 101);
                    break;
                case 134:
                    GameUtil.drawText(g, "\u3069\u308c\u3092\u4f5c\u308a\u307e\u3059\u304b\uff1f\n" + GameData2.itemNames[32] + "\n" + GameData2.itemNames[79]
                            + "\n" + GameData2.itemNames[104], 27, 101);
                    break;
                case 135:
                    GameUtil.drawText(g, "\u3069\u308c\u3092\u4f5c\u308a\u307e\u3059\u304b\uff1f\n" + GameData2.itemNames[35] + "\n" + GameData2.itemNames[80]
                            + "\n" + GameData2.itemNames[105], 27, 101);
                    break;
                case 136:
                    GameUtil.drawText(g, "\u3069\u308c\u3092\u4f5c\u308a\u307e\u3059\u304b\uff1f\n" + GameData2.itemNames[40] + "\n" + GameData2.itemNames[81]
                            + "\n" + GameData2.itemNames[106], 27, 101);
                    break;
                case 137:
                    GameUtil.drawText(g, "\u4ee5\u4e0b\u3092\u4f5c\u308a\u307e\u3059\u304b\uff1f\n\u30c0\u30a4\u30e4\u306e\u6307\u8f2a",
                            27, 101);
                    break;
                default:
                    break;
            }
            g.drawImageFiltered(gv.images[63], 19, gv.menuCursor * 15 + 117, 1);
            break;
        case 35:
        {
            drawCoinIcon(gv);
            int wage = GameData2.itemPrices[gv.selectedItem] * 2;
            // selectedItem 129 and 131 to 137 each have a fixed message; any other item uses the
            // default text with itemQuantity.
            switch (gv.selectedItem)
            {
                case 129:
                    drawMessageBox(gv, GameData2.unitNames[7] + "\u300c" + GameData2.itemNames[129]
                            + "\u304b\u2026\n\u6614\u306f\u6700\u9ad8\u306e\u7d20\u6750\u3060\u3063\u305f\u304c\u3001\u4eca\u3058\u3083\n\u4e26\u306e\u7d20\u6750\u3060\u306a\u2026\u6642\u4ee3\u306f\u5909\u308f\u3063\u305f\u3088\u3002\n"
                            + "\u3088\u30fc\u3057\u3001\u516d\u6642\u9593\u5f85\u3066\uff01\u300d");
                    break;
                case 131:
                    drawMessageBox(gv, GameData2.unitNames[7]
                            + "\u300c\u925b\u304b\u2026\u5f37\u3044\u6b66\u5668\u9632\u5177\u304c\n\u3067\u304d\u308b\u3093\u3060\u304c\u3001\u91cd\u304f\u3066\u6226\u95d8\u3067\n\u7d20\u65e9\u304f\u52d5\u3051\u306a\u304f\u306a\u308b\u305e\u3002\n\u307e\u3042\u3044\u3044\u3002\u516d\u6642\u9593\u5f85\u3063\u3066\u304f\u308c\u300d");
                    break;
                case 132:
                    drawMessageBox(gv, GameData2.unitNames[7] + "\u300c" + GameData2.itemNames[132]
                            + "\u304b\u2026\u5f37\u3044\u88c5\u5099\u3092\n\u4f5c\u308c\u308b\u3093\u3060\u304c\u75db\u5feb\u306a\u4e00\u6483\u304c\u51fa\u306b\u304f\u304f\u306a\u308a\u3001\n\u6094\u6068\u306e\u4e00\u6483\u3092\u98df\u3089\u3044\u3084\u3059\u304f\u306a\u308b\u305e\u3002\n\u307e\u3001\u3068\u3082\u304b\u304f\u516d\u6642\u9593\u5f85\u3063\u3066\u304f\u308c\u300d");
                    break;
                case 133:
                    drawMessageBox(gv, GameData2.unitNames[7] + "\u300c" + GameData2.itemNames[133]
                            + "\u304b\u3002\u75db\u5feb\u306a\u4e00\u6483\u304c\n\u51fa\u3084\u3059\u304f\u306a\u308a\u3001\u6094\u6068\u306e\u4e00\u6483\u3092\u304f\u3089\u3044\n\u306b\u304f\u304f\u306a\u308b\u305c\u3002\u305f\u3060\u5024\u6bb5\u306e\u5272\u306b\u5f31\u3044\u304c\u2026\u3002\n\u307e\u3001\u3068\u3082\u304b\u304f\u516d\u6642\u9593\u5f85\u3063\u3066\u304f\u308c\u300d");
                    break;
                case 134:
                    drawMessageBox(gv, GameData2.unitNames[7]
                            + "\u300c\u3053\u306e\u77f3\u304b\u2026\u3002\u80e1\u6563\u81ed\u3044\u304c\u3001\n\u3042\u3093\u305f\u304c\u3053\u308c\u3067\u4f5c\u3063\u305f\u6b66\u5668\u9632\u5177\u3092\u88c5\u5099\n\u3057\u3066\u6b69\u304f\u3068\u3001\u91d1\u304c\u5897\u3048\u308b\u3089\u3057\u3044\u305c\u3002\n\u307e\u3001\u3068\u3082\u304b\u304f\u516d\u6642\u9593\u5f85\u3063\u3066\u304f\u308c\u300d");
                    break;
                case 135:
                    drawMessageBox(gv, GameData2.unitNames[7]
                            + "\u300c\u3053\u308c\u306f\u4f55\u306a\u3093\u3060\u2026\uff01\uff1f\n\u3053\u306e\u786c\u5ea6\u3068\u8f1d\u304d\u2026\u3053\u3093\u306a\u91d1\u5c5e\u304c\u3053\u306e\u4e16\u306b\n\u3042\u3063\u305f\u3068\u306f\u2026\u3053\u308c\u306a\u3089\u52c7\u8005\u306e\u88c5\u5099\u3092\u3082\n\u8d85\u3048\u3089\u308c\u308b\uff01\u516d\u6642\u9593\u5f85\u3063\u3066\u304f\u308c\u300d");
                    break;
                case 136:
                    drawMessageBox(gv, GameData2.unitNames[7] + "\u300c" + GameData2.itemNames[136]
                            + "\u3060\u3068\uff01\uff1f\n\u306a\u308b\u307b\u3069\u3001\u3053\u308c\u306f\u51c4\u307e\u3058\u3044\u786c\u5ea6\u3060\u3002\n\u6700\u5f37\u306e\u88c5\u5099\u304c\u3067\u304d\u308b\u3068\u601d\u3046\u305e\u2026\n\u3088\u3057\u3001\u516d\u6642\u9593\u5f85\u3063\u3066\u304f\u308c\u300d");
                    break;
                case 137:
                    drawMessageBox(gv, GameData2.unitNames[7]
                            + "\u300c\u304a\uff01\u30c0\u30a4\u30e4\u306e\u539f\u77f3\uff01\n\u4ffa\u306f\u3053\u3046\u898b\u3048\u3066\u3082\u8cb4\u91d1\u5c5e\u306e\u6271\u3044\u3082\n\u5f97\u610f\u306a\u306e\u3088\u3002\u2026\u4e09\u65e5\u5f85\u3063\u3066\u304f\u308c\u300d");
                    break;
                default:
                    drawMessageBox(gv, GameData2.unitNames[7] + "\u300c" + GameData2.itemNames[gv.selectedItem]
                            + gv.itemQuantity
                            + "\u500b\u3067\n\u4f5c\u308b\u3093\u3060\u306a\uff01\u516d\u6642\u9593\u304f\u3089\u3044\n\u5f85\u3063\u3066\u308d\u3084\uff01\u300d");
                    break;
            }
            break;
        }
        case 36:
            drawMessageBox(gv, "\u30b4\u30fc\u30eb\u30c9\u304c\u8db3\u308a\u307e\u305b\u3093\u3002");
            break;
        case 37:
            drawMessageBox(gv, "\u305d\u308c\u3067\u4f5c\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093\u3002");
            break;
        case 38:
        {
            drawCoinIcon(gv);
            // Same truncating hour count as mode 30, here from vars[11] for the item in vars[8].
            int clock = gv.gameData.vars[11] / 60;
            if (clock == 0)
            {
                drawMessageBox(gv, GameData2.unitNames[7] + "\u300c" + GameData2.itemNames[gv.gameData.vars[8]]
                        + "\u306e\u935b\u51b6\u306f\n"
                        + "\u3082\u3046\u3059\u3050\u51fa\u6765\u308b\u305e\uff01\n\u305d\u3053\u3067\u5f85\u3063\u3066\u308d\uff01\u300d");
            }
            else
            {
                drawMessageBox(gv, GameData2.unitNames[7] + "\u300c" + GameData2.itemNames[gv.gameData.vars[8]]
                        + "\u306e\u935b\u51b6\u306f\n\u3042\u3068" + clock
                        + "\u6642\u9593\u4f4d\u304b\u304b\u308b\u305e\uff01\n\u305d\u3046\u305b\u304b\u3059\u306a\uff01\u300d");
            }
            break;
        }
        case 39:
            drawCoinIcon(gv);
            drawMessageBox(gv, GameData2.unitNames[7] + "\u300c" + GameData2.itemNames[gv.selectedItem] + "\u304c"
                    + gv.itemQuantity + "\u500b\n\u51fa\u6765\u305f\u305e\uff01\u307b\u308c\u3088\uff01\n"
                    + "\u307e\u305f\u983c\u3080\u305c\uff01\u300d");
            break;
        case 40:
            drawCoinIcon(gv);
            // The number 50 is joined into the text as a constant rather than read from game
            // state.
            drawMessageBox(gv, GameData2.unitNames[8]
                    + "\u300c\u3075\u3041\u30fc\u6687\u3060\u2026\u3093\uff01\uff1f\n\u5bb6\u3092\u5efa\u3066\u308b\u306e\u304b\uff1f\u4ffa\u306e\u51fa\u756a\u306a\u306e\u304b\uff1f\n"
                    + "\u77f3\u6750\u3068\u6750\u6728\u3068\u6599\u91d1" + 50
                    + "G\u304c\u5fc5\u8981\u3060\u305e\uff1f");
            g.drawString("\u306f\u3044", 72, 219, 1);
            g.drawString("\u3044\u3044\u3048", 168, 219, 1);
            g.drawImageFiltered(gv.images[63], gv.menuCursor * 96 + 72 - 6, 221, 1);
            break;
        case 41:
            drawPanel(g, 15, 18, 210, 16);
            // The header shows the stock of items 122 and 121, each padded to 5.
            GameUtil.drawText(g, "\u7269\u4ef6\u3092\u9078\u629e\uff08\u73fe\uff1a\u77f3" + GameUtil.padNumber(5, gv.gameData.itemCounts[122])
                    + "\u3000\u6750" + GameUtil.padNumber(5, gv.gameData.itemCounts[121]) + "\uff09", 19, 21);
            drawPanel(g, 15, 44, 210, 128);
            GameUtil.drawText(g, "\u7a2e\u985e\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u77f3\u6750\u3000\u6750\u6728", 31, 46);
            // One row per building, 16 px apart from y 62, with the two cost columns from
            // buildingCosts[i][0] and [i][1] padded to 3; the cursor at menuCursor * 16 + 64 sits
            // two px below each row.
            for (int itemCounter = 0; itemCounter < GameData2.buildingNames.length; itemCounter++)
            {
                GameUtil.drawText(g, GameData2.buildingNames[itemCounter], 31, itemCounter * 16 + 62);
                GameUtil.drawText(g, GameUtil.padNumber(3, GameData2.buildingCosts[itemCounter][0]) + "\u500b " +
                                GameUtil.padNumber(3, GameData2.buildingCosts[itemCounter][1]) + "\u500b",
                        133, itemCounter * 16 + 62);
            }
            g.drawImageFiltered(gv.images[63], 19, gv.menuCursor * 16 + 62 + 2, 1);
            drawPanel(g, 15, 184, 210, 48);
            // The description panel follows menuCursor 0 to 6; any other cursor leaves it empty.
            switch (gv.menuCursor)
            {
                case 0:
                    GameUtil.drawText(g, "\u4e00\u822c\u4eba\u304c\u4f4f\u3080\u666e\u901a\u306e\u5bb6\u3002\u4f4f\u4eba\u305f\u3061\u306f\n\u8cb7\u3044\u7269\u3092\u3057\u305f\u308a\u3001\u8857\u306e\u5916\u306b\u4ed5\u4e8b\u306b\n\u884c\u304f\u3053\u3068\u3082\u3042\u308b\u3002",
                            19, 187);
                    break;

                case 1:
                    GameUtil.drawText(g, "\u304a\u9152\u3092\u51fa\u3059\u5e97\u3002\u30d6\u30c9\u30a6\u306a\u3069\u306e\u8fb2\u7523\u7269\u3092\n\u8cb7\u3044\u53d6\u3063\u3066\u30ef\u30a4\u30f3\u306a\u3069\u3092\u4f5c\u308b\u3002\u3053\u3053\u3067\n\u98f2\u3093\u3060\u4eba\u306f\u300c\u9154\u3044\u300d\u72b6\u614b\u306b\u306a\u308b\u3002",
                            19, 187);
                    break;

                case 2:
                    GameUtil.drawText(g, "\u533b\u8005\u3060\u3051\u306b\u8cb8\u305b\u308b\u3002\n\u98a8\u90aa\u3084\u602a\u6211\u306e\u4eba\u3092\u6cbb\u3059\u3002",
                            19, 187);
                    break;

                case 3:
                    GameUtil.drawText(g, "\u3053\u3053\u3067\u8857\u306e\u4f4f\u4eba\u540c\u58eb\u306e\u8a66\u5408\u304c\n\u884c\u308f\u308c\u308b\u3002\u3053\u3053\u306e\u4f4f\u4eba\u306f\u3001\u898b\u7269\u4eba\u304b\u3089\n\u898b\u7269\u6599\u3092\u53d6\u308b\u3053\u3068\u304c\u3067\u304d\u308b\u3002",
                            19, 187);
                    break;

                case 4:
                    GameUtil.drawText(g, "\u795e\u7236\u304b\u30b7\u30b9\u30bf\u30fc\u306b\u306e\u307f\u8cb8\u305b\u308b\u3002\n\u8056\u6c34\u306e\u4f5c\u6210\u3084\u3001\u7d50\u5a5a\u5f0f\u306e\u305f\u3081\u5fc5\u8981\u3002",
                            19, 187);
                    break;

                case 5:
                    GameUtil.drawText(g, "\u6b4c\u624b\u3001\u304a\u7b11\u3044\u82b8\u4eba\u3001\u624b\u54c1\u5e2b\u304c\n\u3053\u3053\u3067\u82b8\u3092\u898b\u305b\u308b\u3002",
                            19, 187);
                    break;

                case 6:
                    GameUtil.drawText(g, "\u30b9\u30ed\u30c3\u30c8\u30de\u30b7\u30f3\u3067\u904a\u3079\u308b\u3002\n\u5927\u5f53\u305f\u308a\u3067\u8c6a\u83ef\u30a2\u30a4\u30c6\u30e0\u304c\uff01\uff1f",
                            19, 187);
                    break;

                default:
                    break;
            }
            break;

        case 42:
            ScreenRenderer.renderMessageBox(gv, "\u8857\u306e\u3069\u306e\u5834\u6240\u306b\u5efa\u3066\u307e\u3059\u304b\uff1f");
            break;

        case 44:
            drawCoinIcon(gv);
            drawMessageBox(gv, GameData2.unitNames[8] + "\u300c" + GameData2.buildingNames[gv.menuCursor]
                    + "\u304b\u3001\u308f\u304b\u3063\u305f\uff01\n\u4e45\u3005\u306e\u4ed5\u4e8b\u3060\uff01\u8155\u304c\u306a\u308b\u305c\uff01\n2\u65e5\u304f\u3089\u3044\u5f85\u3063\u3066\u308d\uff01\u300d");
            break;

        case 46:
            drawCoinIcon(gv);
            // vars[14] reaching housePositions.length selects the first text and a smaller value
            // the second; vars[32] indexes countryNames in both.
            if (gv.gameData.vars[14] >= GD.housePositions.length)
            {
                drawMessageBox(gv, GameData2.unitNames[8]
                        + "\u300c\u52dd\u8ca0\u3057\u306d\u3048\u306e\u304b\u3088\u30fc\u3002\n\u3042\u3001\u5b9d\u96a0\u3057\u306f\u7d9a\u3051\u308b\u304b\u3089\u5b89\u5fc3\u3057\u308d\u3088\u3002\n"
                        + GameData2.countryNames[gv.gameData.vars[32]]
                        + "\u306e\u5916\u306e\u8fd1\u304f\u306b\u5b9d\u3092\n\u96a0\u3057\u305f\u305e\u300d");
            }
            else
            {
                drawMessageBox(gv, GameData2.unitNames[8]
                        + "\u300c\u3061\u3047\u3063\u2026\u6687\u3060\u306a\u30fc\u3002\n"
                        + GameData2.countryNames[gv.gameData.vars[32]]
                        + "\u306e\u5916\u306e\u8fd1\u304f\u306b\u5b9d\u3092\n\u96a0\u3057\u305f\u3002\u6b69\u304d\u56de\u3063\u3066\u63a2\u3057\u3066\u307f\u308b\u3068\u3044\u3044\u3002\n\u898b\u3064\u3051\u305f\u3089\u3001\u307e\u305f\u6765\u3044\u3088\u300d");
            }
            break;

        case 47:
            drawCoinIcon(gv);
            drawMessageBox(gv, GameData2.unitNames[8]
                    + "\u300c\u5efa\u3066\u5909\u3048\u3082\u3057\u306a\u3044\u306e\u304b\u2026\u3002\n\u3088\u3057\u3001\u6687\u3060\u304b\u3089\u3001\u4ffa\u3068\u4e00\u3064\n\u30bf\u30a4\u30de\u30f3\u52dd\u8ca0\u3059\u308b\u304b\uff1f");
            g.drawString("\u306f\u3044", 72, 219, 1);
            g.drawString("\u3044\u3044\u3048", 168, 219, 1);
            g.drawImageFiltered(gv.images[63], gv.menuCursor * 96 + 72 - 6, 221, 1);
            break;

        case 48:
        {
            drawItemStock(gv, false);
            // selectedIndex of 140 or more picks the first reply ending and lower values the
            // second; selectedChar 19 replaces both.
            String priceReply = gv.selectedIndex >= 140 ? "\u3075\u3063\u304b\u3051\u3059\u304e\u305f\u304b\u2026"
                    : "\u9ad8\u304f\u7121\u3044\u3068\u601d\u3046\u3051\u3069";
            if (gv.selectedChar == 19)
            {
                priceReply = "\u4eca\u304c\u8cb7\u3044\u3060\u3068\u601d\u3046\u3051\u3069\u306a\u30fc";
            }
            drawMessageBox(gv, gv.gameData.playerName
                    + "\u300c\u4eca\u306f\u8cb7\u53d6\u308c\u307e\u305b\u3093\u3002\n\u304a\u5f15\u304d\u53d6\u308a\u4e0b\u3055\u3044\u300d\n"
                    + GameData2.unitNames[gv.selectedChar] + "\u300c\u8cb7\u53d6\u308a\u62d2\u5426\u304b\u3088\u2026\n"
                    + priceReply + "\u300d");
            break;
        }

        case 49:
        {
            // The price quoted is a third of the list price of the item in stats[7], at least 1:
            // price 10 gives 3, price 2 gives 0, raised to 1.
            int resell = GameData2.itemPrices[gv.playerData[gv.selectedChar].stats[7]] / 3;
            resell = (resell < 1) ? 1 : resell;
            drawItemStock(gv, false);
            drawMessageBox(gv, gv.gameData.playerName + "\u300c\u5f53\u5e97\u3067\u306f1\u500b"
                    + resell
                    + "G\u3067\u8cb7\u53d6\n\u3057\u3066\u3044\u307e\u3059\u3002\u3088\u308d\u3057\u3044\u3067\u3059\u304b\uff1f\u300d\n"
                    + GameData2.unitNames[gv.selectedChar]
                    + "\u300c\u3058\u3083\u3042\u305d\u306e\u5024\u6bb5\u3067\u58f2\u308b\u3088\u3002\n\u3061\u3063\u3001\u8db3\u5143\u307f\u3089\u308c\u305f\u306a\u3041\u300d");
            break;
        }
        case 50:
        {
            drawItemStock(gv, false);
            // Items 281 to 285 get a fixed refusal text instead of a price; the same index range
            // is treated apart in drawItemStock and drawItemSaleList.
            if (281 <= gv.playerData[gv.selectedChar].stats[7] &&
                    gv.playerData[gv.selectedChar].stats[7] <= 285)
            {
                drawMessageBox(gv, GameData2.unitNames[gv.selectedChar]
                        + "\u300c\u56fd\u50b5\u3092\u5024\u5207\u308d\u3046\u3068\u306f\u2026\n\u5546\u4eba\u306e\u93e1\u3092\u901a\u308a\u8d8a\u3057\u3066\u3001\u3082\u306f\u3084\u90aa\u9053\u3002\n\u58f2\u308b\u306e\u3084\u3081\u305f\u300d\u53cb\u597d\u5ea61\u30c0\u30a6\u30f3");
            }
            else
            {
                int resell = GameData2.itemPrices[gv.playerData[gv.selectedChar].stats[7]] / 3;
                resell = (resell < 1) ? 1 : resell;
                drawMessageBox(gv, gv.gameData.playerName + "\u300c\u5f53\u5e97\u3067\u306f1\u500b"
                        + resell
                        + "G\u3067\u8cb7\u53d6\n\u3057\u3066\u3044\u307e\u3059\u3002\u3088\u308d\u3057\u3044\u3067\u3059\u304b\uff1f\u300d\n"
                        + GameData2.unitNames[gv.selectedChar]
                        + "\u300c\u305d\u308c\u3058\u3083\u5b89\u3059\u304e\u3060\u308d\u3002\n\u58f2\u308b\u306e\u3084\u3081\u305f\u300d\u53cb\u597d\u5ea61\u30c0\u30a6\u30f3");
            }
            break;
        }
        case 55:
            drawPanel(g, 15, 18, 210, 16);
            GameUtil.drawText(g, "\u3069\u306e\u30a2\u30a4\u30c6\u30e0\u3092\u58f2\u308a\u307e\u3059\u304b\uff1f", 19, 21);
            drawItemSaleList(gv, 0);
            break;

        case 56:
            drawPanel(g, 15, 18, 210, 16);
            GameUtil.drawText(g, "\u3069\u306e\u30a2\u30a4\u30c6\u30e0\u3092\u58f2\u308a\u307e\u3059\u304b\uff1f", 19, 21);
            drawItemSaleList(gv, 0);
            drawPanel(g, 15, 96, 210, 48);
            // The quantity and total lines are padded to 8; the cursor sits at y 114 for
            // menuCursor 0 and 130 for 1.
            GameUtil.drawText(g, "\u4f55\u500b/\u4f55G\u3067\u58f2\u308a\u307e\u3059\u304b\uff1f\n\u3000\u500b\u6570\u3000\u3000\u3000\u3000"
                    + GameUtil.padNumber(8, gv.itemQuantity) + "\u500b\n\u3000\u5408\u8a08\u306e\u4ee3\u91d1\u3000"
                    + GameUtil.padNumber(8, gv.quantity) + "G", 19, 98);
            g.drawImageFiltered(gv.images[63], 19, gv.menuCursor * 16 + 114, 1);
            drawPanel(g, 15, 152, 210, 61);
            GameUtil.drawText(g, "\u5de6\u53f3\u30ad\u30fc\u3092\u62bc\u3057\u7d9a\u3051\u308b\u3068\u30ea\u30d4\u30fc\u30c8\n\u4e0a\u30ad\u30fc\u3067\u500b\u6570\u3068\u4ee3\u91d1\u304c\u6700\u5c0f\u5024\n\u4e0b\u30ad\u30fc\u3067\u500b\u6570\u3068\u4ee3\u91d1\u304c\u6700\u5927\u5024\n\u53f3\u30bd\u30d5\u30c8\u30ad\u30fc\u3067\u5897\u6e1b\u5358\u4f4d\u5909\u66f4",
                    19, 155);
            break;
        case 57:
            drawPanel(g, 15, 18, 210, 16);
            GameUtil.drawText(g, "\u3069\u306e\u30a2\u30a4\u30c6\u30e0\u3092\u8cb7\u3044\u307e\u3059\u304b\uff1f", 19, 21);
            // Modes 57 and 58 pass selectedChar, so the list shows that unit's 30 slots mapped
            // through itemIds instead of the player's stock.
            drawItemSaleList(gv, gv.selectedChar);
            break;

        case 58:
            drawPanel(g, 15, 18, 210, 16);
            GameUtil.drawText(g, "\u3069\u306e\u30a2\u30a4\u30c6\u30e0\u3092\u8cb7\u3044\u307e\u3059\u304b\uff1f", 19, 21);
            drawItemSaleList(gv, gv.selectedChar);
            drawPanel(g, 15, 96, 210, 48);
            GameUtil.drawText(g, "\u4f55\u500b/\u4f55G\u3067\u8cb7\u3044\u307e\u3059\u304b\uff1f\n\u3000\u500b\u6570\u3000\u3000\u3000\u3000"
                    + GameUtil.padNumber(8, gv.itemQuantity) + "\u500b\n\u3000\u5408\u8a08\u306e\u4ee3\u91d1\u3000"
                    + GameUtil.padNumber(8, gv.quantity) + "G", 19, 98);
            g.drawImageFiltered(gv.images[63], 19, gv.menuCursor * 16 + 114, 1);
            drawPanel(g, 15, 152, 210, 61);
            GameUtil.drawText(g, "\u5de6\u53f3\u30ad\u30fc\u3092\u62bc\u3057\u7d9a\u3051\u308b\u3068\u30ea\u30d4\u30fc\u30c8\n\u4e0a\u30ad\u30fc\u3067\u500b\u6570\u3068\u4ee3\u91d1\u304c\u6700\u5c0f\u5024\n\u4e0b\u30ad\u30fc\u3067\u500b\u6570\u3068\u4ee3\u91d1\u304c\u6700\u5927\u5024\n\u53f3\u30bd\u30d5\u30c8\u30ad\u30fc\u3067\u5897\u6e1b\u5358\u4f4d\u5909\u66f4",
                    19, 155);
            break;

        case 59:
            drawItemStock(gv, true);
            // GameLogic.isCollisionType for selectedChar chooses between the two reply texts.
            if (GameLogic.isCollisionType(gv, gv.selectedChar))
            {
                drawMessageBox(gv, gv.gameData.playerName
                        + "\u300c\u3046\u3072\u3083\u30fc\u5f37\u76d7\u3060\uff01\n\u3053\u306e\u91d1\u3067\u304a\u52a9\u3051\u3092\u2026\u300d\n"
                        + GameData2.unitNames[gv.selectedChar]
                        + "\u300c\u308f\u308a\u3043\u306a\u3001\n\u3053\u308c\u3082\u751f\u304d\u308b\u305f\u3081\u306e\u624b\u3088\u300d");
            }
            else
            {
                drawMessageBox(gv, gv.gameData.playerName
                        + "\u300c\u3046\u3072\u3083\u30fc\u5f37\u76d7\u3060\uff01\n\u3053\u306e\u91d1\u3067\u304a\u52a9\u3051\u3092\u2026\u300d\n"
                        + GameData2.unitNames[gv.selectedChar]
                        + "\u300c\u60c5\u3051\u306a\u3044\u308f\u306d\u30fc\u3002\n\u307e\u305f\u6765\u3088\u3046\u304b\u3057\u3089\u300d");
            }
            break;
        case 84:
        {
            drawCoinIcon(gv);
            // t and t2 are two text pieces swapped as a pair when isCollisionType is false, so
            // both parts of the reply change together.
            String t = "\u4ffa";
            String t2 = "\u3060\u3044";
            if (!GameLogic.isCollisionType(gv, gv.selectedChar))
            {
                t = "\u79c1";
                t2 = "\u304b\u3057\u3089";
            }
            drawMessageBox(gv, GameLogic.getUnitName(gv, gv.selectedChar) + "\u300c" + t
                    + "\u3092\u7528\u5fc3\u68d2\u306b\u2026\u5831\u916c\u306f\u3001\n1\u65e5"
                    + gv.selectedIndex + "G\u3067\u3001" + 10
                    + "\u65e5\u5951\u7d04\u3067\u3069\u3046" + t2
                    + "\uff1f\u300d\n\u5951\u7d04\u3057\u307e\u3059\u304b\uff1f");
            g.drawString("\u3059\u308b", 72, 219, 1);
            g.drawString("\u3057\u306a\u3044", 168, 219, 1);
            g.drawImageFiltered(gv.images[63], gv.menuCursor * 96 + 72 - 6, 221, 1);
            break;
        }
        case 85:
        case 96:
        case 355:
            drawCoinIcon(gv);
            // Modes 85, 96 and 355 show the image panel and view.message in the standard box.
            drawMessageBox(gv, gv.message);
            break;
        case 86:
        {
            drawCoinIcon(gv);
            String request = gv.gameData.playerName
                    + "\u300c\u3059\u307f\u307e\u305b\u3093\u3001\n\u7528\u5fc3\u68d2\u3092\u8f9e\u3081\u3066\u9802\u304d\u305f\u3044\u306e\u3067\u3059\u304c\u300d\n"
                    + GameData2.unitNames[gv.gameData.vars[20]];
            if (GameLogic.isCollisionType(gv, gv.gameData.vars[20]))
            {
                drawMessageBox(gv, request + "\u300c\u3042\u3001\u305d\u3002\u3057\u3083\u30fc\u306a\u3044\u306d\u300d");
            }
            else
            {
                drawMessageBox(gv, request + "\u300c\u3042\u3089\u305d\u3046\u3002\u3058\u3083\u3001\u307e\u305f\u306d\u300d");
            }
            break;
        }
        case 90:
            // Modes 90 to 95 show view.message alone in panels of different shapes: a one-line
            // strip at y 132, a box at 152, a box at the top, and a near full-screen box drawn
            // with spacing 14.
            drawPanel(g, 7, 132, 225, 16);
            GameUtil.drawText(g, gv.message, 12, 135);
            break;
        case 92:
        case 126:
        case 127:
            drawMessageBox(gv, gv.message);
            break;
        case 93:
            drawPanel(g, 15, 152, 210, 76);
            GameUtil.drawText(g, gv.message, 19, 155);
            break;
        case 94:
            drawPanel(g, 15, 8, 210, 60);
            GameUtil.drawText(g, gv.message, 19, 11);
            break;
        case 95:
            drawPanel(g, 15, 15, 210, 210);
            GameUtil.drawTextWithSpacing(g, gv.message, 19, 18, 14);
            break;
        case 101:
            // Modes 101 and 102 raise the image panel by 15 or 30 px so it stays clear of the
            // larger boxes below it.
            drawCoinIconAt(gv, -15);
            drawMediumMessageBox(gv, gv.message);
            break;
        case 102:
            drawCoinIconAt(gv, -30);
            drawLowMessageBox(gv, gv.message);
            break;

        case 105:
        case 112:
        case 113:
        case 990:
        {
            // rankSendCount of 0 or below shows the extra notice panel at the top.
            if (gv.rankSendCount <= 0)
            {
                drawPanel(gv.renderer.canvas, 15, 16, 210, 33);
                GameUtil.drawText(gv.renderer.canvas,
                        "\u30cd\u30c3\u30c8\u30e9\u30f3\u30ad\u30f3\u30b0\u9001\u4fe1\u3057\u3066\u9802\u3051\u308c\u3070\n\u82d7\u30925\u500b\u305a\u3064\u30d7\u30ec\u30bc\u30f3\u30c8\u3057\u307e\u3059\uff01",
                        19, 19);
            }
            drawPanel(g, 15, 56, 210, 167);
            // settingToggleA and settingToggleB show ON at 0 and OFF otherwise, while
            // settingToggleC shows ON at 1, the opposite sense. optionSlot indexes the four-entry
            // array and must stay 0 to 3.
            String sw1 = gv.settingToggleA == 0 ? "ON" : "OFF";
            String sw2 = gv.settingToggleB == 0 ? "ON" : "OFF";
            String[] array = {"\u9577", "\u4e2d", "\u77ed", "\u7121"};
            String sw4 = gv.settingToggleC == 1 ? "ON" : "OFF";
            GameUtil.drawText(g, "\u30bb\u30fc\u30d6\u3057\u3066\u7d9a\u3051\u308b\n\u30bb\u30fc\u30d6\u3057\u3066\u4e2d\u65ad\u3059\u308b\n\u30bb\u30fc\u30d6\u305b\u305a\u306b\u4e2d\u65ad\u3059\u308b\n\u6ede\u7d0d\u30de\u30fc\u30af\u8868\u793a\u3000"
                    + sw1 + "\n\u30d1\u30ed\u30c7\u30e9\u56fd\u6226\u6cc1\u8868\u793a\u6642\u9593\u3000"
                    + array[gv.optionSlot] + "\n\u8857\u306e\u4e2d\u306e\u6728\u3084\u82b1\u3092\u72e9\u308b\u3000" + sw2
                    + "\n\u30b5\u30a6\u30f3\u30c9\u30dc\u30ea\u30e5\u30fc\u30e0\u3000" + gv.settingValueA
                    + "\n\u4e3b\u4eba\u516c\u306e\u540d\u524d\u3092\u5909\u3048\u308b\n\u30cd\u30c3\u30c8\u30e9\u30f3\u30ad\u30f3\u30b0\u9001\u4fe1\n\u96fb\u6c60\u6b8b\u91cf\u8868\u793a\u3000"
                    + sw4 + "\n\u30b2\u30fc\u30e0\u30b9\u30d4\u30fc\u30c9\u3000\u3000\u3000" + gv.settingValueB, 27, 59);
            // The main cursor is hidden in modes 113 and 990, which draw their own two-choice
            // cursor at x 184.
            if (gv.gameData.vars[0] != 113 && gv.gameData.vars[0] != 990)
            {
                g.drawImageFiltered(gv.images[63], 19, gv.menuCursor * 15 + 62, 1);
            }

            if (gv.gameData.vars[0] == 990)
            {
                drawPanel(g, 15, 108, 210, 64);
                GameUtil.drawText(g, "\u901a\u4fe1\u3092\u884c\u3044\u307e\u3059\u3002\n\u9001\u4fe1\u3059\u308b\u60c5\u5831\u306f\u30b2\u30fc\u30e0\u306e\n\u30d7\u30ec\u30a4\u30c7\u30fc\u30bf\u3060\u3051\u3067\u3059\u3002\n\u3088\u308d\u3057\u3044\u3067\u3059\u304b\uff1f",
                        19, 111);
                drawPanel(g, 180, 68, 52, 36);
                GameUtil.drawText(g, "\u306f\u3044\n\u3044\u3044\u3048", 192, 72);
                g.drawImageFiltered(gv.images[63], 184, gv.menuCursor * 15 + 74, 1);
            }

            // This break leaves the whole switch, so mode 112 stops after its notice; the break in
            // the error path of 113 works the same way.
            if (gv.gameData.vars[0] == 112)
            {
                drawPanel(g, 15, 108, 210, 16);
                GameUtil.drawText(g, "\u901a\u4fe1\u4e2d\u3067\u3059\u3002\u304a\u5f85\u3061\u4e0b\u3055\u3044\u3002",
                        19, 111);
                break;
            }
            // Mode 113 shows rankingFields 1 to 3 with a two-choice prompt, unless overlayActive
            // is true, which shows only the error line.
            if (gv.gameData.vars[0] == 113)
            {
                drawPanel(g, 15, 108, 210, 64);
                if (gv.overlayActive)
                {
                    GameUtil.drawText(g, "\u901a\u4fe1\u30a8\u30e9\u30fc\u3067\u3059\u3002", 19, 111);
                    break;
                }
                GameUtil.drawText(g, "\u767b\u9332\u8005\u6570" + gv.rankingFields[1] + "\u3000\u73fe\u5728\u306e\u9806\u4f4d"
                                + gv.rankingFields[2] + "\u4f4d\n" + gv.rankingFields[3]
                                + "\n\u30d6\u30e9\u30a6\u30b6\u3067\u30cd\u30c3\u30c8\u30e9\u30f3\u30ad\u30f3\u30b0\u3092\n\u898b\u307e\u3059\u304b\uff1f",
                        19, 111);
                drawPanel(g, 180, 68, 52, 36);
                GameUtil.drawText(g, "\u306f\u3044\n\u3044\u3044\u3048", 192, 72);
                g.drawImageFiltered(gv.images[63], 184, gv.menuCursor * 15 + 74, 1);
            }
            break;
        }
        case 106:
        case 107:
            drawPanel(g, 15, 96, 210, 64);
            // Modes 106 and 107 show the save slot list; 106 also covers it with a one-line
            // notice.
            GameUtil.drawText(g, "\u3069\u3053\u306b\u30bb\u30fc\u30d6\u3057\u307e\u3059\u304b\uff1f\n" + gv.message, 27, 101);
            g.drawImageFiltered(gv.images[63], 19, gv.menuCursor * 15 + 117, 1);
            if (gv.gameData.vars[0] == 106)
            {
                drawPanel(g, 15, 108, 210, 16);
                GameUtil.drawText(g, "\u30bb\u30fc\u30d6\u4e2d\u3067\u3059...", 19, 111);
            }
            break;

        case 131:
            drawCoinIcon(gv);
            drawMessageBox(gv, gv.gameData.playerName + "\u300c" + GameData2.unitNames[gv.selectedChar]
                    + "\u2026\u5225\u308c\u3088\u3046\u300d\n" + GameData2.unitNames[gv.selectedChar]
                    + "\u300c\u7a81\u7136\u4f55\u3088\uff01\u2026\u3058\u3083\u3042\n\u6170\u8b1d\u6599"
                    + gv.payAmount + "G\u3088\uff01\u6255\u3048\u308b\uff1f\u300d");
            g.drawString("\u306f\u3044", 72, 219, 1);
            g.drawString("\u3044\u3044\u3048", 168, 219, 1);
            g.drawImageFiltered(gv.images[63], gv.menuCursor * 96 + 72 - 6, 221, 1);
            break;

        case 132:
            drawCoinIcon(gv);
            drawMessageBox(gv, GameData2.unitNames[gv.selectedChar]
                    + "\u300c\u305f\u3057\u304b\u306b\u53d7\u3051\u53d6\u3063\u305f\u308f\u2026\n\u3053\u308c\u3067\u304a\u5225\u308c\u306d\u3002\u3055\u3088\u306a\u3089\u300d\n"
                    + gv.gameData.playerName + "\u300c" + GameData2.unitNames[gv.selectedChar]
                    + "\u2026\u3059\u307e\u3093\u300d\n");
            break;

        case 133:
            drawCoinExchangePage(gv);
            break;

        case 134:
            drawMessageBox(gv, "\u7a74\u304b\u3089\u4e0b\u306b\u964d\u308a\u307e\u3059\u304b\uff1f");
            g.drawString("\u964d\u308a\u308b", 72, 205, 1);
            g.drawString("\u964d\u308a\u306a\u3044", 168, 205, 1);
            g.drawImageFiltered(gv.images[63], gv.menuCursor * 96 + 72 - 6, 206, 1);
            break;

        case 135:
            drawMessageBox(gv, "\u5b9d\u7bb1\u306b\u306f\u9375\u304c\u304b\u304b\u3063\u3066\u3044\u307e\u3059\u3002\n\u9375\u3092\u958b\u3051\u307e\u3059\u304b\uff1f\n\uff08\u958b\u3051\u308b\u3068\u9375\u304c\uff11\u3064\u306a\u304f\u306a\u308a\u307e\u3059\uff09");
            g.drawString("\u958b\u3051\u308b", 72, 220, 1);
            g.drawString("\u958b\u3051\u306a\u3044", 168, 220, 1);
            g.drawImageFiltered(gv.images[63], gv.menuCursor * 96 + 72 - 6, 221, 1);
            break;

        case 136:
            drawMessageBox(gv, gv.gameData.playerName
                    + "\u300c\u3093\uff1f\u3053\u308c\u306f\u2026\u7f60\u304c\u3042\u308b\u2026\n\u3088\u3046\u306a\u6c17\u304c\u3059\u308b\u2026\u6c17\u306e\u305b\u3044\u304b\uff1f\u300d\n\u5b9d\u7bb1\u3092\u958b\u3051\u307e\u3059\u304b\uff1f");
            g.drawString("\u958b\u3051\u308b", 72, 220, 1);
            g.drawString("\u958b\u3051\u306a\u3044", 168, 220, 1);
            g.drawImageFiltered(gv.images[63], gv.menuCursor * 96 + 72 - 6, 221, 1);
            break;

        case 137:
            drawTradeTablePage(gv);
            break;

        case 138:
            drawCoinIcon(gv);
            drawMessageBox(gv, GameData2.unitNames[gv.selectedChar]
                    + "\u300c\u306d\u3048\u3001\u904a\u3093\u3067\u3044\u304b\u306a\u3044\uff1f\u300d\n\u3071\u3075\u3071\u3075\u3057\u307e\u3059\u304b\uff1f\uff081\u56de500G\uff09");
            g.drawString("\u3084\u308b", 72, 219, 1);
            g.drawString("\u3084\u3089\u306a\u3044", 168, 219, 1);
            g.drawImageFiltered(gv.images[63], gv.menuCursor * 96 + 72 - 6, 221, 1);
            break;

        case 141:
        {
            // mi is the monster kind of the selected ranch box and picks the name. The price line
            // pads debtTimer to 5 characters.
            int mi = GameData2.ranchMonsters[gv.slotIndex];
            drawMessageBox(gv, GameData2.monsterNames[mi][0] + gv.gameData.debtBalance[gv.slotIndex] + "\u5339\u300c"
                    + GameData2.cryTexts[gv.slotIndex] + "\u300d\n" + "\u3048\u3055\uff1a"
                    + GameData2.itemNames[GameData2.ranchFeeds[gv.slotIndex]]);
            g.drawString(GameUtil.padNumber(5, gv.gameData.debtTimer[gv.slotIndex]) + "\u500b", 168, 190, 1);
            g.drawString("\u3000\u3048\u3055\u3092\u3042\u3052\u308b", 12, 205, 1);
            g.drawString("\u3000\u8089\u306b\u5909\u3048\u308b", 12, 220, 1);
            // Two entries at y 205 and 220, with the cursor at menuCursor * 15 + 206.
            g.drawImageFiltered(gv.images[63], 12, gv.menuCursor * 15 + 206, 1);
            break;
        }
        case 142:
            drawPanel(g, 15, 96, 210, 48);
            // The maximum shown is the player's stock of the feed for this box,
            // ranchFeeds[slotIndex].
            GameUtil.drawText(g, "\u3044\u304f\u3064\u3042\u3052\u307e\u3059\u304b\uff1f (" +
                    gv.gameData.itemCounts[GameData2.ranchFeeds[gv.slotIndex]]
                    + "\u500b\u307e\u3067)\n\n\u3000\u500b\u6570\u3000" + GameUtil.padNumber(10, gv.quantity) + "\u500b", 19, 98);
            drawPanel(g, 15, 152, 210, 61);
            GameUtil.drawText(g, "\u5de6\u53f3\u30ad\u30fc\u3092\u62bc\u3057\u7d9a\u3051\u308b\u3068\u30ea\u30d4\u30fc\u30c8\n\u4e0a\u30ad\u30fc\u3067\u6700\u5c0f\u5024\n\u4e0b\u30ad\u30fc\u3067\u6700\u5927\u5024\n\u53f3\u30bd\u30d5\u30c8\u30ad\u30fc\u3067\u5897\u6e1b\u5358\u4f4d\u5909\u66f4",
                    19, 155);
            break;

        case 143:
        {
            drawPanel(g, 15, 96, 210, 48);
            String mn = "\u8089";
            // it is the item counted below: 194 by default, 128 for ranch monster kind 16 and 142
            // for kind 22, read through getItemCount for unit 0, the player; mn changes together
            // with it.
            int it = 194;
            if (GameData2.ranchMonsters[gv.slotIndex] == 16)
            {
                mn = "\u9c57";
                it = 128;
            }
            else if (GameData2.ranchMonsters[gv.slotIndex] == 22)
            {
                mn = "\u76ae";
                it = 142;
            }
            GameUtil.drawText(g, "\u4f55\u5339\u3092" + mn + "\u306b\u3057\u307e\u3059\u304b\uff1f(" + gv.gameData.debtBalance[gv.slotIndex]
                            + "\u5339\u307e\u3067)\n\u3000\u3000\u3000\u3000\u3000\u3000" + GameUtil.padNumber(10, gv.quantity)
                            + "\u500b\n\u3000\u73fe\u5728\u306e" + mn + "\u3000"
                            + GameUtil.padNumber(10, GameLogic.getItemCount(gv, 0, it)) + "\u500b",
                    19, 98);
            drawPanel(g, 15, 152, 210, 61);
            GameUtil.drawText(g, "\u5de6\u53f3\u30ad\u30fc\u3092\u62bc\u3057\u7d9a\u3051\u308b\u3068\u30ea\u30d4\u30fc\u30c8\n\u4e0a\u30ad\u30fc\u3067\u6700\u5c0f\u5024\n\u4e0b\u30ad\u30fc\u3067\u6700\u5927\u5024\n\u53f3\u30bd\u30d5\u30c8\u30ad\u30fc\u3067\u5897\u6e1b\u5358\u4f4d\u5909\u66f4",
                    19, 155);
            break;
        }
        case 150:
            drawMessageBox(gv, "\u3069\u306e\u7262\u5c4b\u304b\u3089\u91c8\u653e\u3057\u3066\u8cb0\u3044\u307e\u3059\u304b\uff1f");
            g.drawString("\u4e0a\u306e\u7262\u5c4b", 72, 189, 1);
            g.drawString("\u771f\u3093\u4e2d\u306e\u7262\u5c4b", 72, 204, 1);
            g.drawString("\u4e0b\u306e\u7262\u5c4b", 72, 219, 1);
            g.drawImageFiltered(gv.images[63], 64, gv.menuCursor * 15 + 191, 1);
            break;
        case 151:
            // prisonIndex offsets into two blocks of vars: vars[49 + i] is a unit index and
            // vars[55 + i] a day count, so prisonIndex 2 reads vars[51] and vars[57]. costAmount
            // is the fee shown.
            drawMessageBox(gv, GameData2.unitNames[13] + "\u300c" + GameData2.unitNames[gv.gameData.vars[gv.prisonIndex + 49]]
                    + "\u3092\u51fa\u3057\u3066\u6b32\u3057\u3044\uff1f\n"
                    + "\u3042\u3044\u3064\u306f\u5f8c" + gv.gameData.vars[gv.prisonIndex + 55]
                    + "\u65e5\u3067\u91c8\u653e\u3055\u308c\u308b\u3093\u3060\u304c\u2026\n" + gv.costAmount
                    + "G\u304f\u308c\u305f\u3089\u8003\u3048\u3088\u3046\u300d");
            g.drawString("\u306f\u3044", 72, 219, 1);
            g.drawString("\u3044\u3044\u3048", 168, 219, 1);
            g.drawImageFiltered(gv.images[63], gv.menuCursor * 96 + 72 - 6, 221, 1);
            break;
        case 160:
            // vars[65] other than -1 swaps the first entry's text; cursor rows start at 176 with a
            // 15 px pitch.
            drawMediumMessageBox(gv, "\u3069\u306e\u6848\u3092\u732e\u7b56\u3057\u307e\u3059\u304b\uff1f\n\u3000" + (gv.gameData.vars[65]
                    != -1 ? "\u65b9\u91dd\u3092\u623b\u3057\u307e\u3057\u3087\u3046\uff01"
                    : "\u3053\u306e\u56fd\u3092\u653b\u3081\u307e\u3057\u3087\u3046\uff01")
                    + "\n\u3000\u3053\u306e\u56fd\u3068\u4f11\u6226\u3057\u307e\u3057\u3087\u3046\uff01\n\u3000\u4ed6\u56fd\u306e\u652f\u914d\u304b\u3089\u72ec\u7acb\u3057\u307e\u3057\u3087\u3046\uff01\n\u3000\u7a0e\u7387\u3092\u5909\u3048\u307e\u3057\u3087\u3046\uff01");
            g.drawImageFiltered(gv.images[63], 11, gv.menuCursor * 15 + 177 - 1, 1);
            break;

        case 161:
        {
            drawPanel(g, 15, 120, 210, 112);
            String string = "\u3069\u306e\u56fd\u306b\u653b\u3081\u8fbc\u3080\u3088\u3046\u306b\u3001\n\u738b\u306b\u63d0\u6848\u3057\u307e\u3059\u304b\uff1f\n";
            // Country names 1 to 5 are listed, skipping index 0; after the two header lines the
            // first name sits at y 155 and the cursor at 156.
            for (int i = 1; i < 6; i++)
            {
                string += GameData2.countryNames[i] + "\n";
            }
            GameUtil.drawText(g, string, 27, 125);
            g.drawImageFiltered(gv.images[63], 19, gv.menuCursor * 15 + 156, 1);
            break;
        }
        case 162:
        {
            drawPanel(g, 15, 120, 210, 112);
            String string = "\u3069\u306e\u56fd\u3068\u4f11\u6226\u3059\u308b\u3088\u3046\u306b\u3001\n\u738b\u306b\u63d0\u6848\u3057\u307e\u3059\u304b\uff1f\n";
            for (int i = 1; i < 6; i++)
            {
                string += GameData2.countryNames[i] + "\n";
            }
            GameUtil.drawText(g, string, 27, 125);
            g.drawImageFiltered(gv.images[63], 19, gv.menuCursor * 15 + 156, 1);
            break;
        }
        case 163:
            drawPanel(g, 15, 96, 210, 48);
            GameUtil.drawText(g, "\u7a0e\u7387\u4f55%\u3092\u63d0\u6848\u3057\u307e\u3059\u304b \uff1f\n(\u73fe\u5728"
                    + gv.gameData.vars[77] + "%)\n\u3000\u7a0e\u7387\u3000" + GameUtil.padNumber(10, gv.selectedIndex) + "%", 19, 98);
            drawPanel(g, 15, 152, 210, 61);
            GameUtil.drawText(g, "\u5de6\u53f3\u30ad\u30fc\u3092\u62bc\u3057\u7d9a\u3051\u308b\u3068\u30ea\u30d4\u30fc\u30c8\n\u4e0a\u30ad\u30fc\u3067\u5024\u304c\u6700\u5c0f\u5024\n\u4e0b\u30ad\u30fc\u3067\u5024\u304c\u6700\u5927\u5024",
                    19, 155);
            break;

        case 170:
            drawMediumMessageBox(gv, "\u3069\u306e\u4efb\u52d9\u3092\u4f9d\u983c\u3057\u307e\u3059\u304b\uff1f(\u5831\u916c\u306f"
                    + GameLogic.getBonusValue(gv)
                    + "G)\n\u3000\u6575\u5c06\u306e\u6b66\u5668\u9632\u5177\u3092\u76d7\u3081\uff01\n\u3000\u6575\u5c06\u306b\u98a8\u90aa\u3092\u3072\u304b\u305b\u308d\uff01\n\u3000\u6575\u5175\u3092\u5bdd\u8fd4\u3089\u305b\u308d\uff01\n\u3000\u5730\u4e0b\u8ff7\u5bae\u306b\u884c\u3063\u3066\u6765\u3044\uff01");
            g.drawImageFiltered(gv.images[63], 11, gv.menuCursor * 15 + 177 - 1, 1);
            break;

        case 171:
            drawPanel(g, 30, 64, 180, 112);
            // selectedIndex 3 lists dungeonNames from index 0; any other value lists countryNames
            // from index 1. Because the country list starts at row i = 1 (y 97) and the dungeon
            // list at i = 0 (y 82), the cursor bases differ, 99 and 84.
            if (gv.selectedIndex != 3)
            {
                g.drawString("\u3069\u306e\u56fd\u306b\u4ed5\u639b\u3051\u307e\u3059\u304b\uff1f", 120, 67, 3);
                for (int i = 1; i < GameData2.countryNames.length; i++)
                {
                    g.drawString("\u3000" + GameData2.countryNames[i], 34, i * 15 + 82, 1);
                }
                g.drawImageFiltered(gv.images[63], 34, gv.menuCursor * 15 + 99, 1);
                break;
            }
            g.drawString("\u3069\u3053\u306b\u884c\u304b\u305b\u307e\u3059\u304b\uff1f", 120, 67, 3);
            for (int i = 0; i < GameData2.dungeonNames.length; i++)
            {
                g.drawString("\u3000" + GameData2.dungeonNames[i], 34, i * 15 + 82, 1);
            }
            g.drawImageFiltered(gv.images[63], 34, gv.menuCursor * 15 + 84, 1);
            break;

        case 180:
            drawPanel(g, 15, 64, 210, 112);
            g.drawString("\u73fe\u5728\u306e\u56fd\u50b5\u306e\u76f8\u5834", 120, 67, 3);
            // Rows show items 281 to 285 with prices from vars[148] to vars[152]: row 2 pairs item
            // 283 with vars[150].
            for (int i = 0; i < 5; i++)
            {
                g.drawString(GameData2.itemNames[i + 281], 19, i * 15 + 97, 1);
                g.drawString(GameUtil.padNumber(3, gv.gameData.vars[i + 148]) + "G", 188, i * 15 + 97, 1);
            }
            break;

        case 202:
            // vars[26] 0 selects the first prompt and any other value the second; the two-choice
            // row follows either way.
            if (gv.gameData.vars[26] == 0)
            {
                drawMessageBox(gv, "\u5e97\u3092\u81e8\u6642\u4f11\u696d\u306b\u3057\u307e\u3059\u304b\uff1f\n(\u4f11\u696d\u4e2d\u306f\u63a5\u5ba2\u3057\u306a\u304f\u3066\u3082\n\u5ba2\u3068\u306e\u53cb\u597d\u5ea6\u306f\u4e0b\u304c\u308a\u307e\u305b\u3093)");
            }
            else
            {
                drawMessageBox(gv, "\u30b7\u30e3\u30c3\u30bf\u30fc\u3092\u4e0a\u3052\u3066\u5e97\u3092\n\u958b\u304d\u307e\u3059\u304b\uff1f");
            }
            g.drawString("\u306f\u3044", 72, 219, 1);
            g.drawString("\u3044\u3044\u3048", 168, 219, 1);
            g.drawImageFiltered(gv.images[63], gv.menuCursor * 96 + 72 - 6, 221, 1);
            break;
        case 320:
        {
            String text;
            // For selectedChar 6 the text is an opening chosen by item plus the result name. Item
            // 271 and items whose recipe entry is -1 get whole replacement texts without the
            // opening.
            if (gv.selectedChar == 6)
            {
                String resText;
                if (gv.selectedItem == 117)
                {
                    resText = "\u30ed\u30ea\u30fc\u300c\u30de\u30f3\u30c9\u30e9\u30b4\u30e9\u3067\u3059\u306d\u3002\n\u3053\u308c\u3001\u3088\u3044\u85ac\u8349\u306b\u306a\u308b\u3093\u3067\u3059\u3002\n";
                }
                else if (gv.selectedItem == 118)
                {
                    resText = "\u30ed\u30ea\u30fc\u300c\u30bd\u30fc\u30de\u306e\u6c41\u3067\u3059\u304b\uff01\n\u6700\u9ad8\u306e\u85ac\u8349\u3092\u8abf\u5408\u3067\u304d\u307e\u3059\u3002\n";
                }
                else if (gv.selectedItem == 141 || gv.selectedItem == 142 || gv.selectedItem == 138
                        || gv.selectedItem == 139 || gv.selectedItem == 140)
                {
                    resText = "\u30ed\u30ea\u30fc\u300c" + GameData2.itemNames[gv.selectedItem]
                            + "\u3067\u3059\u304b\uff01\n\u9b54\u6cd5\u8abf\u5408\u3067\u3059\u306d\u30fc\u8155\u304c\u9cf4\u308a\u307e\u3059\u3002\n";
                }
                else if (gv.selectedItem == 197)
                {
                    resText = "\u30ed\u30ea\u30fc\u300c\u304a\u7c73\uff01\u7570\u56fd\u306e\u7a40\u7269\u3067\u3059\u306d\u3002\n\u3067\u3082\u6599\u7406\u30de\u30cb\u30a2\u306e\u79c1\u306a\u3089\u5927\u4e08\u592b\uff01\u3048\u3063\u3068\u3001\n";
                }
                else if (gv.selectedItem == 193)
                {
                    resText = "\u30ed\u30ea\u30fc\u300c\u30a2\u30ba\u30ad\uff01\u7570\u56fd\u306e\u8c46\u3067\u3059\u304b\u3002\n\u30e4\u30de\u30c8\u306e\u56fd\u306e\u304a\u83d3\u5b50\u304c\u4f5c\u308c\u307e\u3059\u306d\u3002\n";
                }
                else if (gv.selectedItem == 196)
                {
                    resText = "\u30ed\u30ea\u30fc\u300c\u304a\u7802\u7cd6\u3067\u3059\u304b\u2026\n\u7570\u56fd\u306e\u304a\u83d3\u5b50\u3092\u4f5c\u3063\u3066\u307f\u307e\u3057\u3087\u3046\u304b\u3002\n";
                }
                else
                {
                    resText = "\u30ed\u30ea\u30fc\u300c" + GameData2.itemNames[gv.selectedItem]
                            + "\u3067\u3059\u306d\uff01\n\u305d\u308c\u3092\u8abf\u5408\u3059\u308b\u3068\u2026\u3048\u30fc\u3068\u2026\n";
                }

                if (gv.selectedItem == 271) {
                    text = "\u30ed\u30ea\u30fc\u300c" + GameData2.itemNames[gv.selectedItem]
                            + "\u3092\u8abf\u5408\u3059\u308b\u3093\n\u3067\u3059\u304b\uff01\uff1f\u4f55\u304c\u51fa\u6765\u308b\u304b\u308f\u304b\u308a\u307e\u305b\u3093\u304c\n\u305d\u308c\u3067\u3082\u3044\u3044\u3067\u3059\u304b\u2026\uff1f\u300d";
                } else if (GameData2.recipes[gv.selectedItem][0] == -1)
                {
                    text = "\u30ed\u30ea\u30fc\u300c" + GameData2.itemNames[gv.selectedItem]
                            + "\u3067\u3059\u304b\u2026\n\u305d\u308c\u3092\u8abf\u5408\u3057\u3066\u3082\u2026\u305f\u3076\u3093\u2026\n\u4e0a\u624b\u304f\u3044\u304b\u306a\u3044\u3068\u601d\u3044\u307e\u3059\u300d";
                } else
                {
                    text = resText
                            + GameData2.itemNames[GameData2.recipes[gv.selectedItem][0]] + "\u304c\u3067\u304d\u307e\u3059\u3088\uff01\u300d";
                }
            } else
            {
                String resText = GameData2.unitNames[gv.selectedChar] + "\u300c" +
                        GameData2.itemNames[gv.selectedItem];
                // Other characters build the text from their name and the item. Items 119, 143 and
                // 120 read recipes[item][0] straight into itemNames before any -1 test, so those
                // entries must hold a valid item index.
                if (gv.selectedItem == 119)
                {
                    resText += "\uff01\u79c1\u3067\u3082\n\u3081\u3063\u305f\u306b\u304a\u76ee\u306b\u304b\u304b\u308c\u306a\u3044\u30d6\u30c4\u3060\u308f\u3002\n" +
                            GameData2.itemNames[GameData2.recipes[gv.selectedItem][0]] + "\u304c\u51fa\u6765\u308b\u308f\u3088\u300d";
                }
                else if (gv.selectedItem == 143)
                {
                    resText += "\uff01\u306f\u306f\u30fc\u3093\n\u30ed\u30ea\u30fc\u304c\u79c1\u306b\u62bc\u3057\u4ed8\u3051\u305f\u3093\u3060\u306d\u3002\n" +
                            GameData2.itemNames[GameData2.recipes[gv.selectedItem][0]] + "\u304c\u51fa\u6765\u308b\u308f\u3088\u300d";
                }
                else if (gv.selectedItem == 120)
                {
                    resText += "\uff1f\u30ed\u30ea\u30fc\u306f\n\u7121\u7406\u3063\u3066\uff1f\u307e\u3060\u307e\u3060\u306d\u30fc\u3042\u306e\u5b50\u3082\u2026\n" +
                            GameData2.itemNames[GameData2.recipes[gv.selectedItem][0]] + "\u304c\u51fa\u6765\u308b\u308f\u3088\u300d";
                }
                else if (gv.selectedItem == 271)
                {
                    resText += "\uff1f\n\u305d\u308c\u306f\u30a4\u30ea\u30fc\u30ac\u30eb\u306a\u7d20\u6750\u306a\u3093\u3060\u3088\u306d\u3002\n\u4f55\u304c\u3067\u304d\u308b\u304b\u308f\u304b\u3089\u306a\u3044\u3051\u3069\u3044\u3044\uff1f\u300d";
                }
                else if (GameData2.recipes[gv.selectedItem][0] == -1)
                {
                    resText += "\uff1f\n\u305d\u308c\u3092\u8abf\u5408\u3057\u3066\u3082\u2026\u305f\u3076\u3093\u2026\n\u5931\u6557\u3059\u308b\u3068\u601d\u3046\u306a\u3042\u3002\u6b62\u3081\u308c\u3070\uff1f\u300d";
                }
                else
                {
                    resText += "\uff1f\n\u305d\u308c\u3092\u8abf\u5408\u3059\u308b\u3068\u2026\u78ba\u304b\u2026\n" +
                            GameData2.itemNames[GameData2.recipes[gv.selectedItem][0]] +
                            "\u304c\u3067\u304d\u308b\u3068\u601d\u3046\u308f\u300d";
                }
                text = resText;
            }

            drawCoinIcon(gv);
            drawMessageBox(gv, text);

            // This prompt's labels sit at x 56 and 152, so the cursor uses 56 - 6 in place of 72 -
            // 6.
            g.drawString("\u932c\u91d1\u3059\u308b", 56, 219, 1);
            g.drawString("\u932c\u91d1\u3057\u306a\u3044", 152, 219, 1);
            g.drawImageFiltered(gv.images[63], gv.menuCursor * 96 + 56 - 6, 221, 1);
            break;
        }
        case 330:
        case 541:
        case 551:
        {
            drawPanel(g, 15, 18, 210, 16);
            GameUtil.drawText(g, "\u3069\u306e\u7d20\u6750\u3067\u4f5c\u3063\u3066\u8cb0\u3044\u307e\u3059\u304b\uff1f", 19, 21);
            drawItemSaleList(gv, 0);
            // The fee per item is twice the list price, times itemQuantity: price 40 and 3 items
            // show 240G. This matches the doubled price column drawItemSaleList shows in these
            // modes.
            int wage = GameData2.itemPrices[gv.selectedItem] * 2;
            drawPanel(g, 15, 96, 210, 48);
            GameUtil.drawText(g, GameData2.itemNames[gv.selectedItem] +
                    "\u3067\u4f55\u500b\u4f5c\u308a\u307e\u3059\u304b\uff1f", 19, 98);
            g.drawString("(\u5de6\u53f3\u30ad\u30fc\u3067\u5897\u6e1b)\u3000" + gv.itemQuantity +
                    "\u500b\u3000\u4ee3\u91d1" + wage * gv.itemQuantity + "G", 120, 119, 3);
            break;
        }
        case 335:
            drawCoinIcon(gv);
            drawMessageBox(gv, GameData2.unitNames[gv.selectedChar]
                    + "\u300c\u304a\u3084\u3001\u51b7\u5374\u6c34\u3092" + gv.gameData.itemCounts[144]
                    + "\u500b\u3001\n"
                    + "\u304a\u6301\u3061\u3067\u3059\u306d\u3002\u795e\u306e\u540d\u306b\u304a\u3044\u3066\u3001\n1\u30645G\u3067\u6e05\u3081\u3066\u5dee\u3057\u4e0a\u3052\u307e\u3057\u3087\u3046\u304b\u3002");
            g.drawString("\u306f\u3044", 72, 219, 1);
            g.drawString("\u3044\u3044\u3048", 168, 219, 1);
            g.drawImageFiltered(gv.images[63], gv.menuCursor * 96 + 72 - 6, 221, 1);
            break;
        case 336:
            drawCoinIcon(gv);
            drawMessageBox(gv, GameData2.unitNames[gv.selectedChar]
                    + "\u300c\u304a\u3084\uff1f\u3042\u3093\u305f\u3001" + GameData2.itemNames[124] + "\u3092\n"
                    + "\u6301\u3063\u3066\u308b\u306d\u3002\u3053\u306e\u305f\u305f\u3089\u88fd\u9244\u3067\n400G\u3067\u306f\u304c\u306d\u306b\u3057\u3066\u3042\u3052\u3088\u3046\u304b\uff1f");
            g.drawString("\u306f\u3044", 72, 219, 1);
            g.drawString("\u3044\u3044\u3048", 168, 219, 1);
            g.drawImageFiltered(gv.images[63], gv.menuCursor * 96 + 72 - 6, 221, 1);
            break;
        case 340:
            drawCoinIcon(gv);
            // Prices for items 239 to 241 are a tenth of the list price, padded to 8, with no
            // floor of 1 here; cursor rows start at 191.
            drawMessageBox(gv, GameData2.unitNames[78]
                    + "\u300c\u3069\u306e\u85ac\u3092\u8abf\u5408\u3059\u308b\u3060\u30a1\u30fc\uff01\u300d\n"
                    + "\u3000" + GameData2.itemNames[239] + GameUtil.padNumber(8, GameData2.itemPrices[239] / 10) + "G\n"
                    + "\u3000" + GameData2.itemNames[240] + "\u3000\u3000" + GameUtil.padNumber(8, GameData2.itemPrices[240] / 10)
                    + "G\n" + "\u3000" + GameData2.itemNames[241] + "\u3000\u3000"
                    + GameUtil.padNumber(8, GameData2.itemPrices[241] / 10) + "G");
            g.drawImageFiltered(gv.images[63], 11, gv.menuCursor * 15 + 189 + 2, 1);
            break;
        case 341:
            drawCoinIcon(gv);
            drawMessageBox(gv, gv.message);
            g.drawString("\u306f\u3044", 72, 219, 1);
            g.drawString("\u3044\u3044\u3048", 168, 219, 1);
            g.drawImageFiltered(gv.images[63], gv.menuCursor * 96 + 72 - 6, 221, 1);
            break;
        case 356:
            drawCoinIcon(gv);
            drawMessageBox(gv, GameData2.unitNames[gv.selectedChar]
                    + "\u300c\u3042\u3089\uff1f\u79c1\u306e\u30d3\u30b8\u30cd\u30b9\u306b\u5f79\u7acb\u3064\n\u7d20\u6674\u3089\u3057\u3044\u8b1b\u7fa9\u3092\u53d7\u3051\u305f\u3044\u306e\u304b\u3057\u3089\uff1f\n\u4eca\u306a\u3089100G\u3067\u30aa\u30fc\u30b1\u30fc\u3088\u3063\u300d");
            g.drawString("\u306f\u3044", 72, 219, 1);
            g.drawString("\u3044\u3044\u3048", 168, 219, 1);
            g.drawImageFiltered(gv.images[63], gv.menuCursor * 96 + 72 - 6, 221, 1);
            break;
        case 358:
            drawCoinIcon(gv);
            drawMessageBox(gv, GameData2.unitNames[gv.gameData.vars[27]]
                    + "\u300c\u306d\u3048\u3001\u5b50\u4f9b\u304c\u3067\u304d\u308b\u3068\u3057\u305f\u3089\n\u3069\u3061\u3089\u304c\u3044\u3044\u3068\u601d\u3046\uff1f\u300d\n\uff08\u7537\u306f\u653b\u6483\u5f97\u610f\u30fb\u5973\u306f\u56de\u5fa9\u5f97\u610f\uff09");
            g.drawString("\u7537\u306e\u5b50", 72, 220, 1);
            g.drawString("\u5973\u306e\u5b50", 168, 220, 1);
            g.drawImageFiltered(gv.images[63], gv.menuCursor * 96 + 72 - 6, 221, 1);
            break;
        case 360:
            drawMediumMessageBox(gv, GameData2.unitNames[7]
                    + "\u300c\u3069\u306e\u7d50\u6676\u3067\u6539\u9020\u3059\u308b\u3093\u3060\uff1f\u300d\n"
                    + "\u3000" + GameData2.itemNames[163] + GameUtil.padNumber(10, gv.gameData.itemCounts[163]) + "\u500b\n"
                    + "\u3000" + GameData2.itemNames[164] + GameUtil.padNumber(10, gv.gameData.itemCounts[164]) + "\u500b\n"
                    + "\u3000" + GameData2.itemNames[165] + GameUtil.padNumber(10, gv.gameData.itemCounts[165]) + "\u500b\n"
                    + "\u3000" + GameData2.itemNames[169] + "\u3000\u3000" + GameUtil.padNumber(10, gv.gameData.itemCounts[169])
                    + "\u500b");
            g.drawImageFiltered(gv.images[63], 11, gv.menuCursor * 15 + 173 + 2, 1);
            break;
        case 361:
            drawCoinIcon(gv);
            // Three item indices are used: secondaryIndex, selectedItem and selectedIndex. The
            // literal 30 is joined after a name as a number, and / binds before +, so the fee is a
            // third of selectedIndex's price computed before joining: price 301 shows 100.
            drawMessageBox(gv, GameData2.unitNames[7] + "\u300c" + GameData2.itemNames[gv.secondaryIndex] + "\u3068"
                    + GameData2.itemNames[gv.selectedItem] + 30 + "\u500b\n\u3067\u3001" + GameData2.itemNames[gv.selectedIndex]
                    + "\u3092\u4f5c\u308c\u308b\u304c\u2026\u3069\u3046\u3059\u308b\uff1f\n\u6599\u91d1\u306f"
                    + GameData2.itemPrices[gv.selectedIndex] / 3 + "G\u3060\u3088\u3002");
            g.drawString("\u4f5c\u308b", 72, 219, 1);
            g.drawString("\u4f5c\u3089\u306a\u3044", 168, 219, 1);
            g.drawImageFiltered(gv.images[63], gv.menuCursor * 96 + 72 - 6, 221, 1);
            break;
        case 390:
            drawMessageBox(gv, GameLogic.getUnitName(gv, gv.selectedChar)
                    + "\u3068\u6226\u3063\u3066\u30a2\u30a4\u30c6\u30e0\u3092\u30bf\u30c0\u3067\n\u596a\u3046\u3064\u3082\u308a\u306a\u306e\u3067\u3059\u304b\uff1f");
            g.drawString("\u306f\u3044", 72, 219, 1);
            g.drawString("\u3044\u3044\u3048", 168, 219, 1);
            g.drawImageFiltered(gv.images[63], gv.menuCursor * 96 + 72 - 6, 221, 1);
            break;
        case 392:
            drawCoinIcon(gv);
            drawMessageBox(gv, GameData2.unitNames[51]
                    + "\u3068\u7528\u5fc3\u68d2\u306e\u5951\u7d04\u3092\u3057\u307e\u3059\u304b\uff1f\n"
                    + 10
                    + "\u65e5\u9593\u3001\u4e00\u7dd2\u306b\u6226\u3063\u3066\u304f\u308c\u307e\u3059\u3002\n\u305d\u306e\u5f8c\u306f\u518d\u5ea6\u5951\u7d04\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002");
            g.drawString("\u306f\u3044", 72, 219, 1);
            g.drawString("\u3044\u3044\u3048", 168, 219, 1);
            g.drawImageFiltered(gv.images[63], gv.menuCursor * 96 + 72 - 6, 221, 1);
            break;
        case 393:
            drawMessageBox(gv, "\u73fe\u5728\u3001" + GameData2.itemNames[gv.gameData.vars[58]] + "\u3092" + gv.gameData.vars[59]
                    + "G\u3067\n\u30bb\u30fc\u30eb\u3057\u3066\u3044\u307e\u3059\u3002\u3069\u3046\u3057\u307e\u3059\u304b\uff1f");
            g.drawString("\u6b62\u3081\u308b", 72, 219, 1);
            g.drawString("\u5909\u3048\u308b", 168, 219, 1);
            g.drawImageFiltered(gv.images[63], gv.menuCursor * 96 + 72 - 6, 221, 1);
            break;
        case 394:
            drawPanel(g, 15, 18, 210, 16);
            GameUtil.drawText(g, "\u3069\u306e\u30a2\u30a4\u30c6\u30e0\u3067\u30bb\u30fc\u30eb\u3092\u3057\u307e\u3059\u304b\uff1f",
                    19, 21);
            drawItemSaleList(gv, 0);
            break;
        case 395:
            drawPanel(g, 15, 96, 210, 48);
            // The list price of selectedItem is shown beside the amount held in quantity.
            GameUtil.drawText(g, "\u3044\u304f\u3089\u306b\u3057\u307e\u3059\u304b (\u5b9a\u4fa1" + GameData2.itemPrices[gv.selectedItem]
                    + "G)\n\n\u3000\u91d1\u984d\u3000" + GameUtil.padNumber(10, gv.quantity) + "G", 19, 98);
            drawPanel(g, 15, 152, 210, 61);
            GameUtil.drawText(g, "\u5de6\u53f3\u30ad\u30fc\u3092\u62bc\u3057\u7d9a\u3051\u308b\u3068\u30ea\u30d4\u30fc\u30c8\n\u4e0a\u30ad\u30fc\u3067\u91d1\u984d\u304c\u6700\u5c0f\u5024\n\u4e0b\u30ad\u30fc\u3067\u91d1\u984d\u304c\u6700\u5927\u5024\n\u53f3\u30bd\u30d5\u30c8\u30ad\u30fc\u3067\u5897\u6e1b\u5358\u4f4d\u5909\u66f4",
                    19, 155);
            break;
        case 396:
            drawCoinIcon(gv);
            drawMessageBox(gv, GameLogic.getUnitName(gv, gv.selectedChar)
                    + "\u306b\u30b9\u30bf\u30f3\u30d7\u30ab\u30fc\u30c9\u3092\u6e21\u3057\u307e\u3059\u304b\n\u6e21\u3059\u3068\u3001\u81ea\u5206\u306e\u5e97\u306b\u6765\u3066\u304f\u308c\u307e\u3059\u3002");
            g.drawString("\u6e21\u3059", 72, 219, 1);
            g.drawString("\u6e21\u3055\u306a\u3044", 168, 219, 1);
            g.drawImageFiltered(gv.images[63], gv.menuCursor * 96 + 72 - 6, 221, 1);
            break;
        case 397:
            drawPanel(g, 15, 80, 210, 80);
            // vars[71] is shown in the last entry; the cursor starts at 101 with a 15 px pitch.
            GameUtil.drawText(g, "\u3069\u308c\u3092\u5b9f\u884c\u3057\u307e\u3059\u304b\uff1f\n\u5272\u5f15\u30bb\u30fc\u30eb\u3092\u958b\u59cb\u3059\u308b\u3002\n\u30b9\u30d4\u30fc\u30c9\u304f\u3058\u3092\u958b\u59cb\u3059\u308b\u3002\n\u5bb6\u8cc3\u3092\u5909\u66f4\u3059\u308b\u3002\n\u7267\u5834\u306e\u898b\u7269\u6599\u3092\u5909\u66f4\u3059\u308b(\u73fe\u5728"
                    + gv.gameData.vars[71] + "G)", 27, 85);
            g.drawImageFiltered(gv.images[63], 19, gv.menuCursor * 15 + 101, 1);
            break;
        case 398:
            drawPanel(g, 15, 96, 210, 48);
            GameUtil.drawText(g, "\u5bb6\u8cc3\u30921\u65e5\u4f55G\u306b\u3057\u307e\u3059\u304b \uff1f\n(\u73fe\u5728"
                    + gv.gameData.rents[gv.secondaryIndex] + "G)\n\u3000\u5bb6\u8cc3\u3000" + GameUtil.padNumber(10, gv.selectedIndex) + "G", 19, 98);
            drawPanel(g, 15, 152, 210, 61);
            GameUtil.drawText(g, "\u5de6\u53f3\u30ad\u30fc\u3092\u62bc\u3057\u7d9a\u3051\u308b\u3068\u30ea\u30d4\u30fc\u30c8\n\u4e0a\u30ad\u30fc\u3067\u91d1\u984d\u304c\u6700\u5c0f\u5024\n\u4e0b\u30ad\u30fc\u3067\u91d1\u984d\u304c\u6700\u5927\u5024",
                    19, 155);
            break;
        case 399:
            drawPanel(g, 15, 96, 210, 48);
            GameUtil.drawText(g, "\u7267\u5834\u306e\u898b\u7269\u6599\u3092\u4f55G\u306b\u3057\u307e\u3059\u304b \uff1f\n(\u73fe\u5728"
                    + gv.gameData.vars[71] + "G)\n\u3000\u898b\u7269\u6599\u3000" + GameUtil.padNumber(10, gv.selectedIndex) + "G", 19, 98);
            drawPanel(g, 15, 152, 210, 61);
            GameUtil.drawText(g, "\u5de6\u53f3\u30ad\u30fc\u3092\u62bc\u3057\u7d9a\u3051\u308b\u3068\u30ea\u30d4\u30fc\u30c8\n\u4e0a\u30ad\u30fc\u3067\u91d1\u984d\u304c\u6700\u5c0f\u5024\n\u4e0b\u30ad\u30fc\u3067\u91d1\u984d\u304c\u6700\u5927\u5024",
                    19, 155);
            break;
        case 400:
            // vars[165] is the price per draw and vars[162] to vars[164] the items for ranks 1 to
            // 3; each must be a valid item index while this screen shows.
            drawMediumMessageBox(gv, "\u73fe\u5728\u30011\u56de" + gv.gameData.vars[165]
                    + "G\u3067\u304f\u3058\u3092\u3084\u3063\u3066\u3044\u307e\u3059\u3002\n\u30001\u4f4d\u306e\u666f\u54c1\u3000"
                    + GameData2.itemNames[gv.gameData.vars[162]] + "\n\u30002\u4f4d\u306e\u666f\u54c1\u3000" + GameData2.itemNames[gv.gameData.vars[163]]
                    + "\n\u30003\u4f4d\u306e\u666f\u54c1\u3000" + GameData2.itemNames[gv.gameData.vars[164]]);
            g.drawString("\u6b62\u3081\u308b", 72, 218, 1);
            g.drawString("\u5909\u3048\u308b", 168, 218, 1);
            g.drawImageFiltered(gv.images[63], gv.menuCursor * 96 + 72 - 6, 220, 1);
            break;
        case 401:
        {
            // the rank whose prize is chosen next
            int rank = gv.gameData.vars[162] != -1 ? 2 : 1;
            // vars[162] set gives rank 2 and vars[163] set gives 3, the later check winning; with
            // both at -1 the rank is 1.
            rank = gv.gameData.vars[163] != -1 ? 3 : rank;
            drawPanel(g, 15, 18, 210, 16);
            GameUtil.drawText(g, rank
                    + "\u4f4d\u306f\u3069\u306e\u30a2\u30a4\u30c6\u30e0\u306b\u3057\u307e\u3059\u304b\uff1f", 19, 21);
            drawItemSaleList(gv, 0);
            break;
        }
        case 402:
            drawPanel(g, 15, 96, 210, 48);
            GameUtil.drawText(g, "\u304f\u3058\u3092\uff11\u56de\u5f15\u304f\u306e\u306b\n\u3044\u304f\u3089\u306b\u3057\u307e\u3059\u304b \uff1f\n\u3000\u6599\u91d1\u3000"
                    + GameUtil.padNumber(10, gv.quantity) + "G", 19, 98);
            drawPanel(g, 15, 152, 210, 61);
            GameUtil.drawText(g, "\u5de6\u53f3\u30ad\u30fc\u3092\u62bc\u3057\u7d9a\u3051\u308b\u3068\u30ea\u30d4\u30fc\u30c8\n\u4e0a\u30ad\u30fc\u3067\u91d1\u984d\u304c\u6700\u5c0f\u5024\n\u4e0b\u30ad\u30fc\u3067\u91d1\u984d\u304c\u6700\u5927\u5024\n\u53f3\u30bd\u30d5\u30c8\u30ad\u30fc\u3067\u5897\u6e1b\u5358\u4f4d\u5909\u66f4",
                    19, 155);
            break;
        case 405:
            ScreenRenderer.renderMessageBox(gv, "\u3069\u306e\u5efa\u7269\u306e\u5bb6\u8cc3\u3092\u5909\u3048\u307e\u3059\u304b\uff1f");
            break;
        case 416:
            drawCoinIcon(gv);
            drawMessageBox(gv, GameLogic.getUnitName(gv, gv.selectedChar)
                    + "\u300c\u5951\u7d04\u304c\u5207\u308c\u307e\u3057\u305f\u3088\u3002\u6b21\u306f\u3001\n1\u65e5"
                    + gv.selectedIndex + "G\u3067\u3001" + 10
                    + "\u65e5\u5951\u7d04\u3067\u3069\u3046\u3067\u3059\uff1f\u300d\n\u5951\u7d04\u3092\u66f4\u65b0\u3057\u307e\u3059\u304b\uff1f");
            g.drawString("\u3059\u308b", 72, 219, 1);
            g.drawString("\u3057\u306a\u3044", 168, 219, 1);
            g.drawImageFiltered(gv.images[63], gv.menuCursor * 96 + 72 - 6, 221, 1);
            break;
        case 425:
            drawMessageBox(gv, gv.gameData.playerName
                    + "\u300c\u4eca\u65e5\u306f\u52dd\u3066\u308b\u6c17\u304c\u3059\u308b\u305c\u2026\u300d\n\u30b9\u30ed\u30c3\u30c8\u30de\u30b7\u30f3\u3092\u3057\u307e\u3059\u304b\uff1f\uff081\u56de"
                    + 50
                    + "G\uff09\n\u7d75\u304c3\u3064\u63c3\u3046\u3068\u666f\u54c1\u3092\u3082\u3089\u3048\u307e\u3059\u3002");
            g.drawString("\u3084\u308b", 72, 219, 1);
            g.drawString("\u3084\u3089\u306a\u3044", 168, 219, 1);
            g.drawImageFiltered(gv.images[63], gv.menuCursor * 96 + 72 - 6, 221, 1);
            break;
        case 426:
            drawPanel(g, 7, 156, 225, 78);
            // slotReelCount reels are drawn 46 px apart from x 11, each from source x 16 of the
            // image picked by slotSymbols[reelResults[i]]; slotReelCount must not exceed the
            // length of reelResults.
            for (int i = 0; i < gv.slotReelCount; i++)
            {
                g.drawImageFlipped(gv.images[GameData2.slotSymbols[gv.reelResults[i]]], 16, 0, 16, 16, 0, i * 46 + 11, 159, 1, false);
            }
            GameUtil.drawText(g, gv.message, 11, 190);
            // Each bonus line appears while its counter in vars[137] or vars[138] is above 0,
            // padded to 2.
            if (gv.gameData.vars[137] > 0)
            {
                GameUtil.drawText(g, "A\u30dc\u30fc\u30ca\u30b9\u6b8b\u308a" + GameUtil.padNumber(2, gv.gameData.vars[137]) + "\u5206", 125, 159);
            }
            if (gv.gameData.vars[138] > 0)
            {
                GameUtil.drawText(g, "B\u30dc\u30fc\u30ca\u30b9\u6b8b\u308a" + GameUtil.padNumber(2, gv.gameData.vars[138]) + "\u5206", 125, 174);
            }
            break;
        case 430:
            ScreenRenderer.renderNewsScene(gv);
            break;
        case 450:
            drawPanel(g, 38, 27, 163, 16);
            g.drawString("\u5404\u56fd\u306e\u52e2\u529b\u56f3", 120, 30, 3);
            drawPanel(g, 38, 49, 163, 163);
            // view.buffer is drawn at 40,51, two px inside the 163 by 163 panel at 38,49.
            g.drawImage(gv.buffer, 40, 51, 1);
            // The country markers show for 24 frames and hide for 24, by frameCount / 24 % 2.
            if (gv.frameCount / 24 % 2 == 0)
            {
                // marker color for each owner country
                int[][] colors = {
                        {255, 255, 48},
                        {255, 0, 0},
                        {96, 144, 255},
                        {0, 0, 0},
                        {128, 128, 128},
                        {200, 48, 200}};
                // Castle positions 3..8 pair with factionLeader[0..5], hence the i - 3. Each owner
                // value indexes colors and must stay within 0..5.
                for (int i = 3; i <= 8; i++)
                {
                    // Town coordinates are doubled and shifted by 37 and 50, then a 6 by 6 square
                    // is filled: entrance (20, 30) fills from (77, 110).
                    int owner = gv.gameData.factionLeader[i - 3];
                    g.setColor(colors[owner][0], colors[owner][1], colors[owner][2]);
                    g.fillRect(GameData2.townEntrances[i][0] * 2 + 38 - 1, GameData2.townEntrances[i][1] * 2 + 51 - 1, 6, 6);
                }
            }
            break;
        case 451:
            for (int country = 0; country < 6; country++)
            {
                // Six country rows, 38 px apart from y 9: country 5's panel starts at 199 and ends
                // at 231.
                int top = country * 38 + 9;
                drawPanel(g, 20, top, 200, 32);
                g.drawString(GameData2.countryNames[country], 24, top + 3, 1);
                // The army count comes from troops[country][0], padded to 5.
                g.drawString("\u5175\u6570" + GameUtil.padNumber(5, gv.gameData.troops[country][0]), 124, top + 3, 1);
                String target = "";
                // pick advances once every 24 frames and wraps at the row length, so a country
                // with several targets cycles through them. A zero-length targets row would
                // make this % throw ArithmeticException, so every row needs at least one element.
                int pick = gv.frameCount / 24 % gv.gameData.targets[country].length;
                int lastFound = 0;
                int k = 0;
                // This loop picks which war target to show. It walks targets[country] and stops
                // at the first valid entry whose index equals pick. Each valid entry it passes
                // before that pushes pick up by one. If the walk runs off the end, k falls back to
                // the last valid index, so target and k still name the same entry. Example with
                // targets {A, -1, B}: pick 0 stops on A at k 0. Pick 1 passes A, moves pick to 2
                // and stops on B at k 2. Pick 2 passes both and ends on B through lastFound. With
                // no valid entry, target stays empty and k is never read.
                while (true)
                {
                    if (k >= gv.gameData.targets[country].length)
                    {
                        k = lastFound;
                        break;
                    }
                    if (gv.gameData.targets[country][k] != -1)
                    {
                        target = GameData2.countryNames[gv.gameData.targets[country][k]];
                        int next = pick + 1;
                        if (pick == k)
                        {
                            break;
                        }
                        pick = next;
                        lastFound = k;
                    }
                    k++;
                }
                if (!target.equals(""))
                {
                    // areaSlots is read with the same k that produced target, so the status line
                    // always describes the country named. Only stats[3] values 14 and 15 produce a
                    // line; any other value, or a unit of -1, leaves the panel with the army count
                    // alone.
                    int unit = gv.gameData.areaSlots[country][k];
                    if (unit != -1)
                    {
                        if (gv.playerData[unit].stats[3] == 14)
                        {
                            g.drawString(target + "\u3078\u9032\u8ecd\u4e2d", 24, top + 3 + 16, 1);
                        }
                        else if (gv.playerData[unit].stats[3] == 15)
                        {
                            g.drawString(target + "\u306e\u57ce\u3092\u5305\u56f2\u4e2d", 24, top + 3 + 16, 1);
                        }
                    }
                }
            }
            break;
        case 500:
        case 501:
            // Modes 500 and 501 use the one-argument drawItemList, the encyclopedia page; 501 adds
            // its detail panel.
            drawItemList(gv);
            break;
        // The three pages of records (業績), opened from the field menu.
        case 502:
            drawSummaryPage(gv);
            break;
        case 510:
            drawMessageBox(gv, GameData2.unitNames[gv.selectedChar]
                    + "\u5c06\u8ecd\u306b\u4f55\u3092\u3057\u307e\u3059\u304b\uff1f\n\u3000\u8a71\u3057\u304b\u3051\u308b\n\u3000\u6226\u3044\u3092\u3057\u304b\u3051\u308b\n\u3000\u30b9\u30c6\u30fc\u30bf\u30b9\u3092\u898b\u308b");
            g.drawImageFiltered(gv.images[63], 11, gv.menuCursor * 15 + 193 - 1, 1);
            break;
        case 515:
            drawCoinIconAt(gv, -15);
            // Four offers from merchantItems 0 to 3; names are padded with padWide to 8 and prices
            // with padNumber to 8 so the price column lines up.
            drawMediumMessageBox(gv, GameData2.unitNames[gv.selectedChar]
                    + "\u300c\u3069\u308c\u304c\u6b32\u3057\u3044\u3093\u3060\u3044\uff1f\u300d\n" +
                    "\u3000" + GameUtil.padWide(8, GameData2.itemNames[GameData2.merchantItems[0]]) + GameUtil.padNumber(8, GameData2.itemPrices[GameData2.merchantItems[0]]) + "G\n" +
                    "\u3000" + GameUtil.padWide(8, GameData2.itemNames[GameData2.merchantItems[1]]) + GameUtil.padNumber(8, GameData2.itemPrices[GameData2.merchantItems[1]]) + "G\n" +
                    "\u3000" + GameUtil.padWide(8, GameData2.itemNames[GameData2.merchantItems[2]]) + GameUtil.padNumber(8, GameData2.itemPrices[GameData2.merchantItems[2]]) + "G\n" +
                    "\u3000" + GameUtil.padWide(8, GameData2.itemNames[GameData2.merchantItems[3]]) + GameUtil.padNumber(8, GameData2.itemPrices[GameData2.merchantItems[3]]) + "G");
            g.drawImageFiltered(gv.images[63], 11, gv.menuCursor * 15 + 173 + 2, 1);
            break;
        case 520:
            drawCoinIconAt(gv, -15);
            // The first livestock offer is sold in tens, so its shown price is the list price
            // times 10; the other three use the list price.
            drawMediumMessageBox(gv, GameData2.unitNames[12] + "\u300c\u3069\u308c\u3092\u304a\u8cb7\u3044\u4e0a\u3052\u3067\u3063\u304b\uff1f\u300d\n" +
                    "\u3000" + GameUtil.padWide(8, GameData2.itemNames[GameData2.livestockItems[0]] + "\u5341\u5339")
                    + GameUtil.padNumber(8, GameData2.itemPrices[GameData2.livestockItems[0]] * 10) + "G\n" +
                    "\u3000" + GameUtil.padWide(8, GameData2.itemNames[GameData2.livestockItems[1]]) + GameUtil.padNumber(8, GameData2.itemPrices[GameData2.livestockItems[1]]) + "G\n" +
                    "\u3000" + GameUtil.padWide(8, GameData2.itemNames[GameData2.livestockItems[2]]) + GameUtil.padNumber(8, GameData2.itemPrices[GameData2.livestockItems[2]]) + "G\n" +
                    "\u3000" + GameUtil.padWide(8, GameData2.itemNames[GameData2.livestockItems[3]]) + GameUtil.padNumber(8, GameData2.itemPrices[GameData2.livestockItems[3]]) + "G");
            g.drawImageFiltered(gv.images[63], 11, gv.menuCursor * 15 + 173 + 2, 1);
            break;
        case 530:
            drawPanel(g, 15, 20, 210, 200);
            g.drawString(gv.gameData.playerName + "\u306e\u8db3\u8de1", 120, 23, 3);
            // totals indices are not in display order (7, 6, 9, 12, 8, 3, 4, 5, 2, 11, 10, 13), so
            // match each line to its index when editing.
            GameUtil.drawText(g, "\u30a2\u30a4\u30c6\u30e0\u8ca9\u58f2\u56de\u6570\uff1a" + GameUtil.padNumber(12, gv.gameData.totals[7])
                    + "\n\u30a2\u30a4\u30c6\u30e0\u8cfc\u5165\u56de\u6570\uff1a" + GameUtil.padNumber(12, gv.gameData.totals[6])
                    + "\n\u4e00\u65e5\u306e\u6700\u9ad8\u58f2\u4e0a\u3000\uff1a" + GameUtil.padNumber(12, gv.gameData.totals[9])
                    + "G\n\u56fd\u50b5\u306e\u53ce\u652f\u3000\u3000\u3000\uff1a" + GameUtil.padNumber(12, gv.gameData.totals[12])
                    + "G\n\u7528\u5fc3\u68d2\u5951\u7d04\u56de\u6570\u3000\uff1a" + GameUtil.padNumber(12, gv.gameData.totals[8])
                    + "\n\u6226\u95d8\u52dd\u5229\u56de\u6570\u3000\u3000\uff1a" + GameUtil.padNumber(12, gv.gameData.totals[3])
                    + "\n\u6226\u95d8\u6557\u5317\u56de\u6570\u3000\u3000\uff1a" + GameUtil.padNumber(12, gv.gameData.totals[4])
                    + "\n\u6226\u95d8\u9003\u4ea1\u56de\u6570\u3000\u3000\uff1a" + GameUtil.padNumber(12, gv.gameData.totals[5])
                    + "\n\u6b69\u3044\u305f\u6b69\u6570\u3000\u3000\u3000\uff1a" + GameUtil.padNumber(12, gv.gameData.totals[2])
                    + "\n\u98db\u884c\u8239\u642d\u4e57\u56de\u6570\u3000\uff1a" + GameUtil.padNumber(12, gv.gameData.totals[11])
                    + "\n\u8a71\u3057\u304b\u3051\u305f\u56de\u6570\u3000\uff1a" + GameUtil.padNumber(12, gv.gameData.totals[10])
                    + "\n\u30a8\u30d3\u3092\u6355\u307e\u3048\u305f\u6570\uff1a" + GameUtil.padNumber(12, gv.gameData.totals[13]), 19, 39);
            break;

        case 542:
            drawPanel(g, 15, 18, 210, 16);
            GameUtil.drawText(g, "\u3069\u306e\u7d20\u6750\u3067\u4f5c\u3063\u3066\u8cb0\u3044\u307e\u3059\u304b\uff1f", 19, 21);
            drawItemSaleList(gv, 0);
            drawPanel(g, 15, 102, 210, 50);
            // Mode 542 shows two products for items 123, 124, 126, 129 and 136; the cursor starts
            // at 123 with a 15 px pitch, and other items leave the panel empty.
            switch (gv.selectedItem)
            {
                case 123:
                    GameUtil.drawText(g, "\u3069\u308c\u3092\u4f5c\u308a\u307e\u3059\u304b\uff1f\n" + GameData2.itemNames[47] + "\n" + GameData2.itemNames[111],
                            27, 107);
                    break;
                case 124:
                    GameUtil.drawText(g, "\u3069\u308c\u3092\u4f5c\u308a\u307e\u3059\u304b\uff1f\n" + GameData2.itemNames[48] + "\n" + GameData2.itemNames[86],
                            27, 107);
                    break;
                case 126:
                    GameUtil.drawText(g, "\u3069\u308c\u3092\u4f5c\u308a\u307e\u3059\u304b\uff1f\n" + GameData2.itemNames[49] + "\n" + GameData2.itemNames[112],
                            27, 107);
                    break;
                case 129:
                    GameUtil.drawText(g, "\u3069\u308c\u3092\u4f5c\u308a\u307e\u3059\u304b\uff1f\n" + GameData2.itemNames[50] + "\n" + GameData2.itemNames[113],
                            27, 107);
                    break;
                case 136:
                    GameUtil.drawText(g, "\u3069\u308c\u3092\u4f5c\u308a\u307e\u3059\u304b\uff1f\n" + GameData2.itemNames[51] + "\n" + GameData2.itemNames[87],
                            27, 107);
                    break;
                default:
                    break;
            }
            g.drawImageFiltered(gv.images[63], 19, gv.menuCursor * 15 + 123, 1);
            break;

        case 552:
            drawPanel(g, 15, 18, 210, 16);
            GameUtil.drawText(g, "\u3069\u306e\u7d20\u6750\u3067\u4f5c\u3063\u3066\u8cb0\u3044\u307e\u3059\u304b\uff1f", 19, 21);
            drawItemSaleList(gv, 0);
            drawPanel(g, 15, 110, 210, 34);
            // Mode 552 shows one product per item, so the cursor stays at y 131 whatever
            // menuCursor is.
            switch (gv.selectedItem)
            {
                case 123:
                    GameUtil.drawText(g, "\u4ee5\u4e0b\u3092\u4f5c\u308a\u307e\u3059\u304b\uff1f\n" + GameData2.itemNames[172], 27, 115);
                    break;
                case 124:
                    GameUtil.drawText(g, "\u4ee5\u4e0b\u3092\u4f5c\u308a\u307e\u3059\u304b\uff1f\n" + GameData2.itemNames[23], 27, 115);
                    break;
                case 127:
                    GameUtil.drawText(g, "\u4ee5\u4e0b\u3092\u4f5c\u308a\u307e\u3059\u304b\uff1f\n" + GameData2.itemNames[25], 27, 115);
                    break;
                case 129:
                    GameUtil.drawText(g, "\u4ee5\u4e0b\u3092\u4f5c\u308a\u307e\u3059\u304b\uff1f\n" + GameData2.itemNames[24], 27, 115);
                    break;
                case 135:
                    GameUtil.drawText(g, "\u4ee5\u4e0b\u3092\u4f5c\u308a\u307e\u3059\u304b\uff1f\n" + GameData2.itemNames[36], 27, 115);
                    break;
                case 136:
                    GameUtil.drawText(g, "\u4ee5\u4e0b\u3092\u4f5c\u308a\u307e\u3059\u304b\uff1f\n" + GameData2.itemNames[45], 27, 115);
                    break;
                default:
                    break;
            }
            g.drawImageFiltered(gv.images[63], 19, 131, 1);
            break;

        case 560:
            drawMessageBox(gv, "\u3053\u3053\u3067\u91e3\u308a\u3092\u3057\u307e\u3059\u304b\uff1f\n\uff08\u4e00\u6642\u9593\u304b\u304b\u308a\u307e\u3059\uff09");
            g.drawString("\u306f\u3044", 72, 219, 1);
            g.drawString("\u3044\u3044\u3048", 168, 219, 1);
            g.drawImageFiltered(gv.images[63], gv.menuCursor * 96 + 72 - 6, 221, 1);
            break;
        case 570:
            drawCoinIcon(gv);
            drawMessageBox(gv, GameData2.unitNames[gv.selectedChar]
                    + "\u300c\u304a\u3084\uff1f\u4ef2\u9593\u306e\u5177\u5408\u304c\u60aa\u3044\n\u3088\u3046\u3060\u306d\u3048\u3002200G\u3067\u6cbb\u3057\u3066\u3042\u3052\u3088\u3046\n\u9ad8\u3044\uff1f\u91d1\u306f\u547d\u3088\u308a\u91cd\u3044\u3093\u3060\u3088\u300d");
            g.drawString("\u306f\u3044", 72, 219, 1);
            g.drawString("\u3044\u3044\u3048", 168, 219, 1);
            g.drawImageFiltered(gv.images[63], gv.menuCursor * 96 + 72 - 6, 221, 1);
            break;
        case 580:
            drawMediumMessageBox(gv, "\u3069\u306e\u85ac\u8349\u3092\u4f7f\u7528\u3057\u3066\u5168\u5feb\u3057\u307e\u3059\u304b\uff1f\n\uff08HP\u304c\u6700\u5927\u306b\u306a\u308b\u307e\u3067\u4f7f\u7528\u3057\u307e\u3059\uff09\n\u3000"
                    + GameData2.itemNames[0] + "\n\u3000" + GameData2.itemNames[1] + "\n\u3000" + GameData2.itemNames[2]);
            g.drawImageFiltered(gv.images[63], 11, gv.menuCursor * 15 + 192 - 1, 1);
            break;
        case 590:
            drawMessageBox(gv, "\u305b\u3063\u304b\u304f\u306a\u306e\u3067\u3001\u6c34\u3092\u304f\u307f\u307e\u3059\u304b\uff1f");
            g.drawString("\u306f\u3044", 72, 219, 1);
            g.drawString("\u3044\u3044\u3048", 168, 219, 1);
            g.drawImageFiltered(gv.images[63], gv.menuCursor * 96 + 72 - 6, 221, 1);
            break;
        case 600:
            drawMediumMessageBox(gv, "\u795e\u306e\u7adc\u300c\u9858\u3044\u3092\u9078\u3076\u306e\u3060\u2026\u300d\n\n\u3000\u96e2\u5a5a\u3057\u305f\u4eba\u3068\u518d\u5a5a\u3057\u305f\u3044\uff01\n\u3000\u30a2\u30ba\u30ad\u3092500\u500b\u58f2\u3063\u3066\u304f\u308c\uff01\n\u3000\u30b6\u30b3\u6575\u3092\u3061\u3087\u3063\u3068\u5f31\u304f\u3057\u3066\uff01");
            g.drawImageFiltered(gv.images[63], 11, gv.menuCursor * 15 + 188 + 2, 1);
            break;

        case 9995:
            drawPanel(g, 15, 140, 210, 92);
            // Mode 9995 shows a fixed notice panel over the lower part of the field.
            GameUtil.drawText(g, "\u672c\u30a2\u30d7\u30ea\u306fLite\u7248\u306e\u305f\u3081\u3001\n\u4ee5\u4e0b\u306e\u5236\u9650\u304c\u3042\u308a\u307e\u3059\u3002\n\u30fb\u30b9\u30c8\u30fc\u30ea\u30fc\u30a4\u30d9\u30f3\u30c8\u306f\u9014\u4e2d\u307e\u3067\u3067\u3059\n\u30fb\u30e9\u30f3\u30ad\u30f3\u30b0\u767b\u9332\u304c\u51fa\u6765\u307e\u305b\u3093\n\u307e\u305f\u3001\u30bb\u30fc\u30d6\u30c7\u30fc\u30bf\u306e\u901a\u5e38\u7248\u3078\u306e\n\u5f15\u7d99\u304e\u306f\u51fa\u6765\u307e\u305b\u3093\u3002",
                    19, 143);
            break;
        default:
            break;
    }
        // renderModeScreen runs after the mode switch on every drawScreen call, so what it draws
        // lies over the overlay.
        ScreenRenderer.renderModeScreen(gv, g);
        // level-up notice
        if (gv.gainAttack != -1)
        {
            // The level notice is built only while gainAttack is not -1. gainAttack and gainDefense are each
            // appended only when above 0.
            String y = gv.levelUpName + "のレベルが" + gv.newLevel + "に上がった！\n";
            if (gv.gainAttack > 0)
            {
                y += "力が" + gv.gainAttack + "、";
            }
            if (gv.gainDefense > 0)
            {
                y += "素早さが" + gv.gainDefense + "、";
            }
            if (gv.gainAttack > 0 || gv.gainDefense > 0)
            {
                y += "\n";
            }
            y += "最大HPが" + gv.gainHp + "上がった。";
            // Mode 68 uses the note box at y 156 and every other mode the opaque box at y 172.
            if (gv.gameData.vars[0] == 68)
            {
                drawNoteBox(gv, y);
            }
            else
            {
                drawTopMessageBox(gv, y);
            }
        }

        if (gv.rankLevel != -1)
        {
            // This notice draws while rankLevel is not -1. vars[31] above 7 adds a bonus line, and
            // the gainDefense part is appended even when it is 0, unlike the level notice above.
            String whiner = gv.gameData.playerName + "の商人レベルが" + gv.rankLevel + "に\n" +
                    "上がった！";
            if (gv.gameData.vars[31] > 7)
            {
                whiner += GameData2.itemNames[271] + "2枚ゲット！";
            }
            whiner += "\n";
            if (gv.gainAttack > 0)
            {
                whiner += "力が" + gv.gainAttack + "、";
            }
            whiner += "素早さが" + gv.gainDefense + "、\n" +
                    "最大HPが" + gv.gainHp + "上がった。";
            drawTopMessageBox(gv, whiner);
        }

        // rewardItem of -1 means no bonus. The count shown is itemKnown for that item.
        if (gv.rewardItem != -1)
        {
            // This box uses the same opaque box as the two notices above (outside mode 68), so
            // when several are active the one drawn last, this one, covers the others.
            drawTopMessageBox(gv, "おめでとうございます！\n" +
                    GameData2.itemNames[gv.rewardItem] + "を" + gv.gameData.itemKnown[gv.rewardItem] +
                    "個売りました！\nボーナスとして" +
                    GameData2.itemNames[gv.rewardItem] + "を\n10個貰えます。");
        }
    }

    // ---- Draw item stock / gold panel ----
    protected static void drawItemStock(GameView town, boolean showGold) {
        // Top panel for trade dialogs. showGold true shows only the gold line. Otherwise the
        // selected unit's stats[5] decides: -1 quotes a buyback price for the item in stats[7],
        // and any other value quotes a selling price for item stats[5].
        Painter canvas = town.renderer.canvas;
        int x = 15;
        int y = 12;
        drawPanel(canvas, x, y, 210, 48);

        String text;
        if (showGold) {
            text = town.gameData.playerName + "のゴールド" +
                    GameUtil.padNumber(11, town.playerData[0].pools[0]) + "G";
        } else if (town.playerData[town.selectedChar].stats[5] == -1) {
            // Buyback price of the held item
            int itemIdx = town.playerData[town.selectedChar].stats[7];
            int repairCost = GameData2.itemPrices[itemIdx] / 3;

            // Items 281 to 285 take their price from vars[148..152]. For example, item 283
            // reads vars[150]. This replaces the one-third price.
            if (281 <= itemIdx && itemIdx <= 285) {
                repairCost = town.gameData.vars[148 + itemIdx - 281];
            }

            if (repairCost < 1) {
                repairCost = 1;
            }

            text = GameData2.itemNames[itemIdx] + "の在庫　" + town.gameData.itemCounts[itemIdx] + "個" +
                    "\n1個の買取相場価格　" + repairCost + "G" +
                    "\n" + town.gameData.playerName + "のゴールド" +
                    GameUtil.padNumber(11, town.playerData[0].pools[0]) + "G";
        } else {
            // Sell mode
            int itemIdx = town.playerData[town.selectedChar].stats[5];
            int sellPrice = GameData2.itemPrices[itemIdx];
            String suffix = "";

            // vars[58] holds the discounted item id and vars[59] its price.
            if (itemIdx == town.gameData.vars[58]) {
                sellPrice = town.gameData.vars[59];
                suffix = " (割引中)";
            }

            // The override for items 281 to 285 runs after the discount check, so a discounted one
            // shows its vars price while keeping the discount tag. Example: with vars[58] 283 the
            // price first becomes vars[59], then vars[150] replaces it.
            if (281 <= itemIdx && itemIdx <= 285) {
                sellPrice = town.gameData.vars[148 + itemIdx - 281];
            }

            text = GameData2.itemNames[itemIdx] + "の在庫　" + town.gameData.itemCounts[itemIdx] + "個" +
                    "\n1個の販売価格　" + sellPrice + "G" + suffix +
                    "\n" + town.gameData.playerName + "のゴールド" +
                    GameUtil.padNumber(11, town.playerData[0].pools[0]) + "G";
        }

        // The three lines start 4 px in and 3 px down inside the 48 px panel at y 12.
        GameUtil.drawText(canvas, text, x + 4, y + 3);
    }

    // ---- Draw day/time panel ----
    protected static void drawDayClock(GameView town) {
        // Clock panel at the top right, x 180 to 232. settingValueB below 3 uses the opaque panel
        // and 3 or more the translucent one; vars[24] above 0 makes it 50 high to fit a floor line
        // at y + 36, otherwise it is 34 high.
        Painter canvas = town.renderer.canvas;
        int x = 180;
        int y = 12;

        // The panel is 50 high instead of 34 only when a floor number (vars[24] > 0) needs
        // the extra line at y + 36.
        if (town.settingValueB < 3) {
            if (town.gameData.vars[24] > 0) {
                drawBrightPanel(canvas, x, y, 52, 50);
            } else {
                drawBrightPanel(canvas, x, y, 52, 34);
            }
        } else {
            if (town.gameData.vars[24] > 0) {
                drawPanel(canvas, x, y, 52, 50);
            } else {
                drawPanel(canvas, x, y, 52, 34);
            }
        }

        // Hours
        String hourStr = "" + town.gameData.vars[3] / 100;
        // vars[3] holds the time as hours times 100 plus minutes: 905 gives hour 9, padded with a
        // space so single and double digit hours align.
        if (hourStr.length() == 1) {
            hourStr = " " + hourStr;
        }

        // Minutes
        String minStr = "" + town.gameData.vars[3] % 100;
        // Minutes are zero-padded, so 905 shows " 9" and "05" and 1430 shows "14" and "30" with
        // the colon between.
        if (minStr.length() == 1) {
            minStr = "0" + minStr;
        }

        // vars[2] is the day number on the first line.
        String text = town.gameData.vars[2] + "日目\n" + hourStr + "\uff1a" + minStr;
        GameUtil.drawText(canvas, text, x + 8, y + 4);

        if (town.gameData.vars[24] > 0) {
            GameUtil.drawText(canvas, GameUtil.padNumber(4, town.gameData.vars[24]) + "階", x + 8, y + 36);
        }
    }

    // ---- Draw party member info panel ----
    protected static void drawCharacterStatus(GameView town, int unitIndex) {
        // Status screen for unitIndex: stats panel, equipment, combat stats, extra lines by kind
        // of unit, portrait, and for vars[1] 2 or 3 an item list, with 3 adding the two spell
        // panels.
        Painter canvas = town.renderer.canvas;

        // Left panel: name, job, stats
        drawPanel(canvas, 8, 12, 96, 165);

        // Name
        String name;
        // Unit 29 takes childName and unit 0 playerName; other units take unitNames at
        // town.selectedChar, while every value below reads unitIndex.
        if (unitIndex == 29) {
            name = town.gameData.childName;
        } else if (unitIndex == 0) {
            name = town.gameData.playerName;
        } else {
            name = GameData2.unitNames[town.selectedChar];
        }

        // jobNames is indexed by unitIndex for every unit, including 0 and 29.
        String jobName = GameData2.jobNames[unitIndex];

        // Display name and labels
        String labels = name + "\n" + jobName + "\nレベル\nＨＰ\nストレス\nちから\n素早さ\nGOLD\n\n経験値";
        GameUtil.drawText(canvas, labels, 12, 14);

        // Stats values
        String values = "\n\n" +
                GameUtil.padNumber(10, town.playerData[unitIndex].stats[9]) + "\n" +
                GameUtil.padNumber(10, town.playerData[unitIndex].stats[10]) + "\n" +
                GameUtil.padNumber(10, town.playerData[unitIndex].stats[34]) + "\n" +
                GameUtil.padNumber(10, town.playerData[unitIndex].stats[12]) + "\n" +
                GameUtil.padNumber(10, town.playerData[unitIndex].stats[13]) + "\n\n" +
                GameUtil.padNumber(10, town.playerData[unitIndex].pools[0]) + "\n\n" +
                GameUtil.padNumber(10, town.playerData[unitIndex].pools[1]);
        // values starts with two blank lines to skip name and job, so stats[9] to stats[13] line
        // up with their labels; pools[0] and pools[1] each land on the line under the last two
        // labels.
        GameUtil.drawText(canvas, values, 28, 14);

        // Rank title, yellow above the lowest rank
        if (town.playerData[unitIndex].stats[37] / 100 != 0) {
            // stats[37] / 100 of 0 leaves the title white and any other value turns it yellow; 250
            // gives index 2, yellow.
            canvas.setColor(0xFF, 0xFF, 0);
        }
        // The same quotient indexes conditionNames, so stats[37] must stay below 100 times that
        // array's length.
        canvas.drawString(GameData2.conditionNames[town.playerData[unitIndex].stats[37] / 100], 77, 15, 1);
        canvas.setColor(0xFF, 0xFF, 0xFF);

        // Equipment panel
        drawPanel(canvas, 8, 184, 96, 48);

        String equipText;
        // Unit 28 with stats[14] equal to 8 shows a fixed first line; otherwise the three lines
        // name the items in stats[14], stats[15] and stats[16].
        if (unitIndex == 28 && town.playerData[unitIndex].stats[14] == 8) {
            // E表記 = equipped
            equipText = "E師匠の杖\nE" + GameData2.itemNames[town.playerData[unitIndex].stats[15]] + "\nE" + GameData2.itemNames[town.playerData[unitIndex].stats[16]];
            GameUtil.drawText(canvas, equipText, 12, 187);
        } else {
            equipText = "E" + GameData2.itemNames[town.playerData[unitIndex].stats[14]] + "\nE" + GameData2.itemNames[town.playerData[unitIndex].stats[15]] + "\nE" + GameData2.itemNames[town.playerData[unitIndex].stats[16]];
            GameUtil.drawText(canvas,equipText, 12, 187);
        }

        // Right panel: combat stats
        drawPanel(canvas, 112, 60, 120, 172);

        String combatLabels = "最大ＨＰ\n攻撃力\n防御力";
        GameUtil.drawText(canvas, combatLabels, 112 + 4, 62);

        // attack is stats[12] plus the effect of the item in stats[14]; defense sums the effects
        // of stats[15] and stats[16]; the first value is stats[11].
        int attack = town.playerData[unitIndex].stats[12] + GameLogic.getItemEffect(town, town.playerData[unitIndex].stats[14]);
        int defense = GameLogic.getItemEffect(town, town.playerData[unitIndex].stats[15]) + GameLogic.getItemEffect(town, town.playerData[unitIndex].stats[16]);

        GameUtil.drawText(canvas, new StringBuilder(String.valueOf(GameUtil.padNumber(10, town.playerData[unitIndex].stats[11]))).append("\n").append(GameUtil.padNumber(10, attack)).append("\n").append(GameUtil.padNumber(10, defense)).toString(), 160 - 12, 62);

        // Extra info for leader (index 0)
        if (unitIndex == 0) {
            // Unit 0 shows the totals[0] level and value here instead of rent and friendship
            // lines.
            GameUtil.drawText(canvas, "商人レベル\n商人経験値", 116, 106);
            // Merchant level is totals[0] / 100 + 1. For example, 250 exp shows level 3.
            GameUtil.drawText(canvas, GameUtil.padNumber(10, town.gameData.totals[0] / 100 + 1) + "\n\n"
                    + GameUtil.padNumber(10, town.gameData.totals[0]), 148, 106);
            // Bodyguard contract
            if (town.gameData.vars[20] != -1) {
                GameUtil.drawText(canvas, "\n用心棒との契約\n　残り日数\n　１日の給与", 116, 151);
                GameUtil.drawText(canvas, "\n" + GameUtil.padNumber(10, town.gameData.vars[61]) + "\n"
                        + GameUtil.padNumber(10, town.gameData.vars[62]) + "G", 148, 166);
            }
        } else if (unitIndex > 1) {
            // Units above 1 show stats[24] here; unit 1 gets no extra lines.
            GameUtil.drawText(canvas, "滞納家賃", 116, 121);
            GameUtil.drawText(canvas, GameUtil.padNumber(10, town.playerData[unitIndex].stats[24]) + "G", 148, 121);
            // stats[22] values from 3 upward map to areaKinds from index 0. The wage
            // line appears only when that flag is 0.
            if (town.playerData[unitIndex].stats[22] > 2
                    && town.gameData.areaKinds[town.playerData[unitIndex].stats[22] - 3] == 0) {
                GameUtil.drawText(canvas, "日給", 116, 136);
                // The daily wage shown is stats[35] plus a base of 30G.
                GameUtil.drawText(canvas, GameUtil.padNumber(10, town.playerData[unitIndex].stats[35] + 30) + "G", 148, 136);
            }
            GameUtil.drawText(canvas, "友好度", 116, 151);
            GameUtil.drawText(canvas, GameUtil.padNumber(10, town.playerData[unitIndex].stats[19]), 148, 151);
            // For units where isMonster is true, stats[29] 1 and any other value pick the two shop
            // lines, and the stats[21] count appears only while the unit holds item 271.
            if (GameLogic.isMonster(town, unitIndex)) {
                String shopLine = town.gameData.playerName + "の店を…\n";
                GameUtil.drawText(canvas, town.playerData[unitIndex].stats[29] == 1
                        ? shopLine + "　知っている"
                        : shopLine + "　知らない", 116, 166);
                if (GameLogic.getItemCount(town, unitIndex, 271) > 0) {
                    GameUtil.drawText(canvas, "スタンプの数", 116, 196);
                    GameUtil.drawText(canvas, GameUtil.padNumber(10, town.playerData[unitIndex].stats[21]), 148, 196);
                }
            }
        }

        // Portrait panel
        drawPanel(canvas, 112, 12, 40, 40);

        // Portrait image
        canvas.drawImageRegionFiltered(town.buffer, 114, 14, ImageLoader.portraitOffsets[town.portraitIndex][0], ImageLoader.portraitOffsets[town.portraitIndex][1], 37, 37, 0x01);

        // Item list
        if (town.gameData.vars[1] == 2) {
            // vars[1] 2 adds the two-argument item list for selectedChar over the status screen.
            drawItemList(town, town.selectedChar);
        }

        // Dark/holy spell overlay
        if (town.gameData.vars[1] == 3) {
            drawItemList(town, town.selectedChar);

            // Dark spell panel (left)
            drawPanel(canvas, 24, 15, 90, 210);

            // The title is centered at 69, the middle of the panel from x 24 to 114.
            canvas.drawString("暗黒魔法一覧", 69, 18, 3);

            // stats[32] / 100 unlocks names in steps: 1 shows 0 to 2, 2 adds 3, 3 adds 4, 4 adds 5
            // to 7, 6 adds 8 to 10, 8 adds 11. Example: 450 gives 4, names 0 to 7; quotients 5 and
            // 7 add nothing new.
            int displayBudget = town.playerData[town.selectedChar].stats[32] / 100;

            if (displayBudget >= 1) {
                canvas.drawString(GameData2.darkSpellNames[0], 28, 33, 1);
                canvas.drawString(GameData2.darkSpellNames[1], 28, 48, 1);
                canvas.drawString(GameData2.darkSpellNames[2], 28, 63, 1);
            }
            if (displayBudget >= 2) {
                canvas.drawString(GameData2.darkSpellNames[3], 28, 78, 1);
            }
            if (displayBudget >= 3) {
                canvas.drawString(GameData2.darkSpellNames[4], 28, 93, 1);
            }
            if (displayBudget >= 4) {
                canvas.drawString(GameData2.darkSpellNames[5], 28, 108, 1);
                canvas.drawString(GameData2.darkSpellNames[6], 28, 123, 1);
                canvas.drawString(GameData2.darkSpellNames[7], 28, 138, 1);
            }
            if (displayBudget >= 6) {
                canvas.drawString(GameData2.darkSpellNames[8], 28, 153, 1);
                canvas.drawString(GameData2.darkSpellNames[9], 28, 168, 1);
                canvas.drawString(GameData2.darkSpellNames[10], 28, 183, 1);
            }
            if (displayBudget >= 8) {
                canvas.drawString(GameData2.darkSpellNames[11], 28, 198, 1);
            }

            String expStr = "経験値" + GameUtil.padNumber(6, town.playerData[town.selectedChar].stats[32]);
            canvas.drawString(expStr, 28, 213, 1);

            // Holy spell panel (right)
            drawPanel(canvas, 126, 15, 90, 210);

            canvas.drawString("神聖魔法一覧", 171, 18, 3);

            // Here the steps are 1, 2, 3, 5, 6 and 8, one name each: 250 gives 2, names 0 and 1;
            // quotients 4 and 7 add nothing.
            int holySpellTier = town.playerData[town.selectedChar].stats[33] / 100;

            if (holySpellTier >= 1) {
                canvas.drawString(GameData2.holySpellNames[0], 130, 33, 1);
            }
            if (holySpellTier >= 2) {
                canvas.drawString(GameData2.holySpellNames[1], 130, 48, 1);
            }
            if (holySpellTier >= 3) {
                canvas.drawString(GameData2.holySpellNames[2], 130, 63, 1);
            }
            if (holySpellTier >= 5) {
                canvas.drawString(GameData2.holySpellNames[3], 130, 78, 1);
            }
            if (holySpellTier >= 6) {
                canvas.drawString(GameData2.holySpellNames[4], 130, 93, 1);
            }
            if (holySpellTier >= 8) {
                canvas.drawString(GameData2.holySpellNames[5], 130, 108, 1);
            }

            String holyExpStr = "経験値" + GameUtil.padNumber(6, town.playerData[town.selectedChar].stats[33]);
            canvas.drawString(holyExpStr, 130, 213, 1);
        }
    }

    // ---- Draw paginated item list ----
    protected static void drawItemList(GameView town, int unitIndex) {
        // Shows one page of non-empty entries, 10 per page. Unit 0 scans gameData.itemCounts over
        // 310 item ids; other units scan 30 slots whose names come through itemIds. The first
        // pageIndex * 10 non-empty entries are skipped and drawing stops after 10, so pageIndex 1
        // shows entries 11 to 20.
        int maxItems = 30;
        int visibleIdx = 0;
        Painter canvas = town.renderer.canvas;

        drawPanel(canvas, 15, 30, 210, 180);

        if (unitIndex == 0) {
            GameUtil.drawText(canvas, "アイテム名　　個数　　売値　買値", 19, 32);
        } else {
            GameUtil.drawText(canvas, "アイテム名　　個数", 19, 32);
        }

        // Page turn icon
        if (town.selectedOffset > 1) {
            // The page-turn icon appears only when selectedOffset, the page total, is above 1.
            canvas.drawImageFiltered(town.images[63], 214, 34, 1);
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
                count = town.gameData.itemCounts[visibleIdx];
            } else {
                count = town.playerData[unitIndex].itemCounts[visibleIdx];
            }

            if (count > 0) {
                itemCount++;
                // Skip the items of earlier pages
                if (itemCount > town.pageIndex * 10) {
                    if (unitIndex == 0) {
                        GameUtil.drawText(canvas, GameData2.itemNames[visibleIdx], 19, yPos);
                        GameUtil.drawText(canvas, "" + GameUtil.padNumber(5, town.gameData.itemCounts[visibleIdx]), 102, yPos);

                        // For unit 0 the first price column is the list price and the second a
                        // third of it, at least 1: price 10 shows 10G and 3G.
                        int sellPrice = GameData2.itemPrices[visibleIdx] / 3;
                        if (sellPrice < 1) {
                            sellPrice = 1;
                        }

                        GameUtil.drawText(canvas, GameUtil.padNumber(5, GameData2.itemPrices[visibleIdx]) + "G", 136, yPos);
                        GameUtil.drawText(canvas, GameUtil.padNumber(5, sellPrice) + "G", 180, yPos);
                    } else {
                        GameUtil.drawText(canvas, GameData2.itemNames[town.playerData[unitIndex].itemIds[visibleIdx]], 19, yPos);
                        GameUtil.drawText(canvas, "" + GameUtil.padNumber(5, town.playerData[unitIndex].itemCounts[visibleIdx]), 102, yPos);
                    }

                    yPos += 16;
                    displayed++;
                    // Returning after ten rows ends the scan early; a page with fewer entries runs
                    // the scan to the end.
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
        // Bottom-left summary: score, gold, stats[10] over stats[11], stats[9] and totals[0] / 100
        // + 1, plus a hint panel and battery panel when enabled.
        drawPanel(town.renderer.canvas, 8, 156, 172, 76);

        String info = "総合スコア　：" + GameUtil.padNumber(11, CommandHandler.computeScore(town)) +
                "\nゴールド　　：" + GameUtil.padNumber(11, town.playerData[0].pools[0]) +
                "\nＨＰ／ＭＡＸ：" + GameUtil.padNumber(5, town.playerData[0].stats[10]) + "/" + GameUtil.padNumber(5, town.playerData[0].stats[11]) +
                "\nレベル　　　：" + GameUtil.padNumber(11, town.playerData[0].stats[9]) +
                "\n商人レベル　：" + GameUtil.padNumber(11, town.gameData.totals[0] / 100 + 1);
        GameUtil.drawText(town.renderer.canvas, info, 8 + 4, 156 + 3);

        // vars[42] is -1 when there is no hint; otherwise it indexes hintTexts.
        if (town.gameData.vars[42] != -1) {
            // The hint panel sits at the right, x 152 to 232, above the summary panel.
            drawPanel(town.renderer.canvas, 152, 57, 80, 76);
            String hint = "・やること\n" + GameData2.hintTexts[town.gameData.vars[42]];
            GameUtil.drawText(town.renderer.canvas, hint, 152 + 4, 57 + 3);
        }

        // settingToggleC 1 shows the battery panel at the bottom right, opaque below settingValueB
        // 3 like the clock.
        if (town.settingToggleC == 1) {
            if (town.settingValueB < 3) {
                drawBrightPanel(town.renderer.canvas, 180, 198, 52, 34);
            } else {
                drawPanel(town.renderer.canvas, 180, 198, 52, 34);
            }
            // batteryLevel is read from the activity and padded to 3, so 100 fits the field.
            String battery = "電池残\n  " + GameUtil.padNumber(3, town.activity.batteryLevel) + "%";
            GameUtil.drawText(town.renderer.canvas, battery, 184, 198 + 4);
        }
    }

    // ---- Draw paginated item list with cursor and prices ----
    protected static void drawItemSaleList(GameView town, int unitIndex) {
        // Paginated list with cursor and price column. Besides drawing, it sets town.selectedItem
        // to the item under the cursor in most modes, so selectedItem follows the cursor only on
        // frames where this list is drawn.
        Painter canvas = town.renderer.canvas;

        drawPanel(canvas, 15, 44, 210, 180);

        // Header based on mode
        switch (town.gameData.vars[0]) {
            // All three header groups draw the same column heading; only modes not listed draw
            // none.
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
        String totalStr = (town.selectedOffset < 10) ? " " : "";
        // Page and total are each padded with one space below 10, so page 3 of 12 reads " 3/12".
        canvas.drawString(pageStr + (town.pageIndex + 1) + "/" + totalStr + town.selectedOffset, 185, 46, 1);

        int yPos = 66;

        // Cursor icon
        if (town.gameData.vars[0] != 27 && town.gameData.vars[0] != 34 && town.gameData.vars[0] != 56 && town.gameData.vars[0] != 58 && town.gameData.vars[0] != 542 && town.gameData.vars[0] != 552) {
            // The cursor is hidden in modes 27, 34, 56, 58, 542 and 552, where a quantity or
            // choice panel draws its own cursor.
            canvas.drawImageFiltered(town.images[63],
                    19, yPos + town.menuCursor * 16 + 2, 0x01);
        }

        // The leader (unit 0) reads itemCounts, indexed directly by item id over 310 ids. Other
        // units read 30 slots, where itemIds maps each slot to an item id.
        int maxItems = (unitIndex == 0) ? 310 : 30;
        // Unit 0 reads item ids directly, while other units map each slot through itemIds, so
        // actualIdx is an item id in both cases.
        int itemIdx = 0;
        int displayed = 0;
        int itemCount = 0;

        while (itemIdx < maxItems) {
            int count;
            int actualIdx;

            if (unitIndex == 0) {
                count = town.gameData.itemCounts[itemIdx];
                actualIdx = itemIdx;
            } else {
                count = town.playerData[unitIndex].itemCounts[itemIdx];
                actualIdx = town.playerData[unitIndex].itemIds[itemIdx];
            }

            if (count > 0) {
                // selectedItem is written whenever a non-empty entry is met while displayed equals
                // menuCursor. For cursor 0 entries on earlier pages match too, but the first entry
                // on the page writes last; for cursor k the entry in row k writes. If the page has
                // fewer rows, selectedItem keeps its old value. In the listed modes it is left as
                // is.
                if (town.menuCursor == displayed) {
                    if (town.gameData.vars[0] != 27 && town.gameData.vars[0] != 330 && town.gameData.vars[0] != 34 && town.gameData.vars[0] != 541 && town.gameData.vars[0] != 542 && town.gameData.vars[0] != 551 && town.gameData.vars[0] != 552 && town.gameData.vars[0] != 56 && town.gameData.vars[0] != 58) {
                        town.selectedItem = actualIdx;
                    }
                }

                itemCount++;
                // Skip the items of earlier pages
                if (itemCount > town.pageIndex * 10) {
                    // Item name and count
                    if (unitIndex == 0) {
                        GameUtil.drawText(canvas, GameData2.itemNames[itemIdx], 31, yPos);
                        GameUtil.drawText(canvas, "" + GameUtil.padNumber(5, town.gameData.itemCounts[itemIdx]), 114, yPos);
                    } else {
                        GameUtil.drawText(canvas, GameData2.itemNames[actualIdx], 31, yPos);
                        // Other units' counts are drawn at x 102 rather than 114.
                        GameUtil.drawText(canvas, "" + GameUtil.padNumber(5, town.playerData[unitIndex].itemCounts[itemIdx]), 102, yPos);
                    }

                    // Price based on mode
                    String priceStr = "";
                    switch (town.gameData.vars[0]) {
                        case 16:
                        case 55:
                        case 56:
                        case 394:
                        case 401:
                            priceStr = GameUtil.padNumber(5, GameData2.itemPrices[actualIdx]) + "G";
                            break;

                        case 25:
                        case 26:
                        case 27: {
                            // Modes 25 to 27 show a tenth of the price, at least 1, the same cost
                            // mode 26 multiplies by itemQuantity.
                            int repairPrice = GameData2.itemPrices[actualIdx] / 10;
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
                            // These modes show twice the list price, the same fee modes 330, 541
                            // and 551 multiply by itemQuantity.
                            priceStr = GameUtil.padNumber(5, GameData2.itemPrices[actualIdx] * 2) + "G";
                            break;

                        case 57:
                        case 58:
                            priceStr = GameUtil.padNumber(5, GameData2.itemPrices[actualIdx]) + "G";
                            break;
                    }

                    // Items 281 to 285 show dashes instead of a price in every mode.
                    if (actualIdx >= 281 && actualIdx <= 285) {
                        priceStr = "  ----";
                    }

                    GameUtil.drawText(canvas, priceStr, 172, yPos);

                    yPos += 16;
                    displayed++;
                    if (displayed == 10) {
                        return;
                    }
                }
            }
            itemIdx++;
        }
    }

    /** Draw the summary record page.
     */
    protected static void drawSummaryPage(GameView view) {
        // Draws a header with the page number out of LAST_PAGE and one of three fixed text blocks
        // chosen by pageIndex.
        Painter cv = view.renderer.canvas;

        // Panel for paginated records (3 pages)
        drawPanel(cv, 15, 20, 210, 200);
        // The header carries images[63], the same image the menus use as a cursor, at the right
        // edge of the panel.
        cv.drawImage(view.images[63], 214, 24, 1);
        cv.drawString("\u2190 \u3053\u3053\u307e\u3067\u306e\u696d\u7e3e(" + (view.pageIndex + 1) + "/" + (LAST_PAGE) + ") \u2192", 120, 23, 3);

        // A pageIndex outside 0–2 draws only the panel and header. The ledger indices are
        // not in display order, so match each line to its index when editing.
        if (view.pageIndex == 0) {
            GameUtil.drawText(cv,
                    "\u7dcf\u53ce\u5165\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.ledger[0]) + "G" + "\n" +
                    "\u7dcf\u652f\u51fa\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.ledger[1]) + "G" + "\n" +
                    "\u898b\u3064\u3051\u305f\u5927\u5de5\u306e\u5b9d\u306e\u6570\u3000" + GameUtil.padNumber(8, view.gameData.ledger[2]) + "\n" +
                    "\u898b\u3064\u3051\u305f\u5b9d\u7bb1\u306e\u6570\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.ledger[4]) + "\n" +
                    "\u898b\u3064\u3051\u305f\u9752\u3044\u82b1\u306e\u6570\u3000\u3000" + GameUtil.padNumber(8, view.gameData.ledger[5]) + "\n" +
                    "\u8fb2\u4f5c\u7269\u53ce\u7a6b\u6570\u3000\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.ledger[6]) + "\n" +
                    "\u5c0f\u3055\u306a\u786c\u8ca8\u53d6\u5f97\u6570\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.ledger[7]) + "\n" +
                    "\u30d0\u30fc\u30d0\u30e9\u306e\u8b1b\u7fa9\u56de\u6570\u3000\u3000" + GameUtil.padNumber(8, view.gameData.ledger[3]) + "\n" +
                    "\u30af\u30a8\u30b9\u30c8\u9054\u6210\u56de\u6570\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.ledger[8]) + "\n" +
                    "\u5fcd\u8005\u4f9d\u983c\u56de\u6570\u3000\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.ledger[9]) + "\n" +
                    "\u30b9\u30ed\u30c3\u30c8\u5f53\u305f\u308a\u56de\u6570\u3000\u3000" + GameUtil.padNumber(8, view.gameData.ledger[12]) + "\n" +
                    "\u5bb6\u5177\u914d\u7f6e\u6570\u3000\u3000\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.ledger[11]),
                    19, 39);
        } else if (view.pageIndex == 1) {
            GameUtil.drawText(cv,
                    "\u30ec\u30d9\u30eb\u4e09\u5341\u5230\u9054\u4eba\u6570\u3000\u3000" + GameUtil.padNumber(8, view.gameData.ledger[23]) + "\n" +
                    "\u738b\u3078\u306e\u732e\u7b56\u56de\u6570\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.ledger[13]) + "\n" +
                    "\u5e97\u982d\u767e\u500b\u8ca9\u58f2\u9054\u6210\u6570\u3000\u3000" + GameUtil.padNumber(8, view.gameData.ledger[15]) + "\n" +
                    "\u91e3\u3063\u305f\u9b5a\u306e\u6570\u3000\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.ledger[24]) + "\n" +
                    "\u5f37\u76d7\u6483\u9000\u6570\u3000\u3000\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.ledger[16]) + "\n" +
                    "\u4e07\u5f15\u304d\u767a\u898b\u56de\u6570\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.ledger[17]) + "\n" +
                    "\u3058\u3083\u3093\u3051\u3093\u52dd\u5229\u56de\u6570\u3000\u3000" + GameUtil.padNumber(8, view.gameData.ledger[18]) + "\n" +
                    "\u5927\u5de5\u52dd\u5229\u56de\u6570\u3000\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.ledger[19]) + "\n" +
                    "\u6575\u57ce\u5236\u5727\u56de\u6570\u3000\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.ledger[10]) + "\n" +
                    "\u5c06\u8ecd\u8a0e\u4f10\u56de\u6570\u3000\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.ledger[20]) + "\n" +
                    "\u7bb1\u306e\u4eba\u52dd\u5229\u56de\u6570\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.ledger[21]) + "\n" +
                    "\u9244\u30e9\u30a4\u30e0\u52dd\u5229\u56de\u6570\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.ledger[22]),
                    19, 39);
        } else if (view.pageIndex == 2) {
            // Page index 2 joins the static labels to counts from vars[106] to vars[112] and
            // vars[13], then the player's stats[23], ledger[14] and, after a blank line,
            // computeScore.
            GameUtil.drawText(cv,
                    introTitle + "\u52dd\u5229\u56de\u6570\u3000\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.vars[112]) + "\n" +
                    labelRaid + "\u52dd\u5229\u56de\u6570\u3000\u3000" + GameUtil.padNumber(8, view.gameData.vars[106]) + "\n" +
                    dialogText + "\u52dd\u5229\u56de\u6570\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.vars[107]) + "\n" +
                    labelMaze + "\u52dd\u5229\u56de\u6570\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.vars[108]) + "\n" +
                    labelFish + "\u52dd\u5229\u56de\u6570\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.vars[109]) + "\n" +
                    labelDungeon + "\u52dd\u5229\u56de\u6570\u3000\u3000" + GameUtil.padNumber(8, view.gameData.vars[110]) + "\n" +
                    infoText + "\u52dd\u5229\u56de\u6570\u3000\u3000" + GameUtil.padNumber(8, view.gameData.vars[111]) + "\n" +
                    introText + "\u52dd\u5229\u56de\u6570\u3000" + GameUtil.padNumber(8, view.gameData.vars[13]) + "\n" +
                    "\u96e2\u5a5a\u56de\u6570\u3000\u3000\u3000\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.playerData[0].stats[23]) + "\n" +
                    "\u7267\u5834\u306e\u58f2\u4e0a\u3000\u3000\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, view.gameData.ledger[14]) + "G" + "\n" + "\n" +
                    "\u7dcf\u5408\u30b9\u30b3\u30a2\u3000\u3000\u3000\u3000\u3000\u3000" + GameUtil.padNumber(8, CommandHandler.computeScore(view)),
                    19, 39);
        }
    }

    /** Draw the coin-to-item exchange page.
     */
    protected static void drawCoinExchangePage(GameView view) {
        // Coin exchange: the coin count from itemCounts[274], one row per coinPrizes entry, a
        // cursor, and a help line chosen by menuCursor 0 to 9.
        Painter cv = view.renderer.canvas;

        // Header panel: prompt and coin count
        drawPanel(cv, 15, 5, 210, 32);
        GameUtil.drawText(cv, "\u5c0f\u3055\u306a\u786c\u8ca8\u3068\u3069\u308c\u3092\u4ea4\u63db\u3057\u307e\u3059\u304b\uff1f", 19, 7);
        GameUtil.drawText(cv, "\u73fe\u5728\u306e\u786c\u8ca8\u306e\u679a\u6570\u306f" + view.gameData.itemCounts[274] + "\u679a\u3067\u3059\u3002", 19, 23);

        // Item list panel
        drawPanel(cv, 15, 45, 210, 164);
        int i = 0;
        // Each coinPrizes entry holds an item index at [0] and a coin count at [1]. Ten rows at
        // 16 px end at y 193+16, inside the 164 px list panel that starts at 45.
        while (i < GameData2.coinPrizes.length) {
            GameUtil.drawText(cv, GameData2.itemNames[GameData2.coinPrizes[i][0]], 27, i * ROW_HEIGHT + 49);
            GameUtil.drawText(cv, GameUtil.padNumber(10, GameData2.coinPrizes[i][1]) + "\u679a", 136, i * ROW_HEIGHT + 49);
            i++;
        }
        // The cursor sits one px below each row, at menuCursor * 16 + 50.
        cv.drawImage(view.images[63], 19, view.menuCursor * ROW_HEIGHT + 50, 1);

        // Help text panel based on the selected item
        drawPanel(cv, 15, 217, 210, ROW_HEIGHT);
        String text = "";
        // Cursor values outside 0 to 9 leave text empty, so the help panel shows blank.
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
        // Trophy table: three pages chosen by pageIndex, each row with a label, target, a mark
        // while not achieved, and the current value from ledger, vars or player stats.
        Painter cv = view.renderer.canvas;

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
        // end of kingTitles, so trophyTargets and trophies need at least as many entries as
        // kingTitles.
        if (view.pageIndex == 1) {
            startRow = 10;
            endRow = 19;
        } else if (view.pageIndex == 2) {
            startRow = 20;
            endRow = GameData2.kingTitles.length - 1;
        } else {
            startRow = 0;
            endRow = 9;
        }

        int row = startRow;
        // Each row's y is (row - startRow) * 16 + 71, so each page restarts at y 71: row 12 on
        // pageIndex 1 lands at 103.
        while (row <= endRow) {
            // Determine prefix label (empty for most rows)
            String prefix = "";
            // Rows whose label comes from vars carry a static label as a prefix. Rows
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
            GameUtil.drawText(cv, prefix + GameData2.kingTitles[row], 27, (row - startRow) * ROW_HEIGHT + 71);
            // Draw target value
            String target = GameUtil.padNumber(FIELD_SIZE_SIX, GameData2.trophyTargets[row]);
            // Rows 28 and up are gold amounts, so their target gets a G suffix; rows 28 and 29
            // read ledger[14] and the player's gold.
            if (row >= 28) {
                target = target + "G";
            }
            GameUtil.drawText(cv, target, 111, (row - startRow) * ROW_HEIGHT + 71);
            // Draw "unachieved" flag if not set
            if (view.gameData.trophies[row] == 0) {
                // trophies[row] 0 marks the row; any other value leaves it unmarked.
                GameUtil.drawText(cv, "\u672a", 209, (row - startRow) * ROW_HEIGHT + 71);
            }
            // Draw current value
            int rowY = (row - startRow) * ROW_HEIGHT + 71;
            // Each row reads its current value from a fixed source; rows past 29 draw none, so
            // kingTitles rows beyond 29 would show only label and target.
            switch (row) {
                case 0:  GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.ledger[2]), 163, rowY); break;
                case 1:  GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.ledger[4]), 163, rowY); break;
                case 2:  GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.ledger[6]), 163, rowY); break;
                case 3:  GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.ledger[3]), 163, rowY); break;
                case 4:  GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.ledger[10]), 163, rowY); break;
                case 5:  GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.ledger[13]), 163, rowY); break;
                case 6:  GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.ledger[9]), 163, rowY); break;
                case 7:  GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.ledger[8]), 163, rowY); break;
                case 8:  GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.ledger[18]), 163, rowY); break;
                case 9:  GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.ledger[17]), 163, rowY); break;
                case 10: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.ledger[16]), 163, rowY); break;
                case 11: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.ledger[19]), 163, rowY); break;
                case 12: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.ledger[21]), 163, rowY); break;
                case 13: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.ledger[22]), 163, rowY); break;
                case 14: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.vars[106]), 163, rowY); break;
                case 15: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.vars[107]), 163, rowY); break;
                case 16: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.vars[108]), 163, rowY); break;
                case 17: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.vars[109]), 163, rowY); break;
                case 18: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.vars[110]), 163, rowY); break;
                case 19: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.vars[111]), 163, rowY); break;
                case 20: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.ledger[20]), 163, rowY); break;
                case 21: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.vars[13]), 163, rowY); break;
                case 22: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.vars[112]), 163, rowY); break;
                case 23: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.ledger[24]), 163, rowY); break;
                case 24: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.ledger[12]), 163, rowY); break;
                case 25: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.ledger[23]), 163, rowY); break;
                case 26: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.playerData[0].stats[9]), 163, rowY); break;
                case 27: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.ledger[15]), 163, rowY); break;
                case 28: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.gameData.ledger[14]), 163, rowY); break;
                case 29: GameUtil.drawText(cv, GameUtil.padNumber(FIELD_SIZE_SIX, view.playerData[0].pools[0]), 163, rowY); break;
            }
            row++;
        }

        // Draw cursor
        cv.drawImage(view.images[63], 19, view.menuCursor * ROW_HEIGHT + 72, 1);
    }

    /** Draw a map sprite facing the given direction; below alpha 255 it blinks. */
    protected static void drawSprite(GameView view, int frameIndex, int dir, int sprX, int sprY, int alpha) {
        // alpha 255 draws normally; any other alpha draws only when alpha / 32 is odd, so 100 (3)
        // draws and 64 (2) skips, and a caller passing a changing alpha makes the sprite blink.
        Painter cv = view.renderer.canvas;
        boolean hflip = false;
        int srcX = 0;

        if (alpha != 255 && alpha / 32 % 2 == 0) {
            return;
        } else {
            // These sprites always use direction 0
            if (frameIndex == 146 || frameIndex == 145
                    || frameIndex == 148 || frameIndex == 149
                    || frameIndex == 150 || frameIndex == 154
                    || frameIndex == 160) {
                // These image indices ignore the facing passed in and draw with facing 0.
                dir = 0;
            }
            // Flip horizontally every 10 ticks
            if (view.turnCount / 10 % 2 != 0) {
                // turnCount / 10 % 2 toggles hflip every 10 turns.
                hflip = true;
            }
            // The image is read in 16 px frames: facing 0 from x 0 and facing 1 from x 16, both
            // passing hflip as the flip argument; facings 2 and 3 read x 32 or 48 depending on
            // hflip and pass dir == 3 as the flip argument. Any other dir draws nothing.
            switch (dir) {
                case 0:
                case 1:
                    if (dir == 1) {
                        srcX = 16;
                    }
                    // Screen position is sprX * 16 plus both shifts and sprY * 16 - 4 plus both
                    // shifts, so sprites sit 4 px higher than tiles: cell 7,7 with no shift draws
                    // at 112,108.
                    cv.drawImageFlipped(view.images[frameIndex], srcX, 0, 16, 16, 0, sprX * 16 + offsetX + scrollX, sprY * 16 - 4 + offsetY + scrollY, 1, hflip);
                    break;
                case 2:
                case 3:
                    if (hflip) {
                        srcX = 16;
                    }
                    boolean flipY = (dir == 3);
                    cv.drawImageFlipped(view.images[frameIndex], srcX + 32, 0, 16, 16, 0, sprX * 16 + offsetX + scrollX, sprY * 16 - 4 + offsetY + scrollY, 1, flipY);
                    break;
            }
            return;
        }
    }

    /** Draw the second frame of a sprite at a map position. */
    protected static void drawSprite(GameView view, int sprIndex, int posX, int posY) {
        // Always reads the 16 px frame at x 16, ignoring facing and alpha; only the turnCount flip
        // changes between frames.
        boolean hflip = false;
        if (view.turnCount / 10 % 2 != 0) {
            hflip = true;
        }
        view.renderer.canvas.drawImageFlipped(view.images[sprIndex], 16, 0, 16, 16, 0, posX * 16 + offsetX + scrollX, posY * 16 - 4 + offsetY + scrollY, 1, hflip);
    }

    /** Draw a semi-transparent panel with a border. */
    protected static void drawPanel(Painter cv, int x, int y, int width, int height) {
        // Translucent panel at alpha 232, letting a little of the background show through.
        drawPanelWithAlpha(cv, x, y, width, height, 232);
    }

    /** Draw a fully opaque panel with a border. */
    protected static void drawBrightPanel(Painter cv, int x, int y, int width, int height) {
        // Opaque variant at alpha 255, used for the clock, status and timed boxes.
        drawPanelWithAlpha(cv, x, y, width, height, 255);
    }

    /** Draw a panel with custom alpha level. */
    private static void drawPanelWithAlpha(Painter cv, int x, int y, int width, int height, int alpha) {
        // Fills with dark gray at the given alpha, then strokes the border with the introFlag
        // color at full opacity; drawing the border second keeps it on top of the fill.
        cv.setColorAlpha(32, 32, 32, alpha);
        cv.fillRect(x, y, width, height);
        cv.setColor(PANEL_COLORS[introFlag][0], PANEL_COLORS[introFlag][1],PANEL_COLORS[introFlag][2]);
        cv.strokeRect(x, y, width, height);
    }

    /** Draw a standard message box at y=172. */
    protected static void drawMessageBox(GameView view, String text) {
        // Standard box: x 7 to 232, y 172 to 234. The last drawTextLimited argument grows with box
        // height across this class: 1 for 17 px, 2 for 32, 4 for 62, 5 for 78, 6 for 92.
        drawPanel(view.renderer.canvas, 7, 172, 225, 62);
        GameUtil.drawTextLimited(view.renderer.canvas, text, 12, 175, 4);
    }

    /** Draw a tall message box at y=142. */
    protected static void drawLowMessageBox(GameView view, String text) {
        // Taller box starting 30 px higher, at y 142, with room for six lines.
        drawPanel(view.renderer.canvas, 7, 142, 225, 92);
        GameUtil.drawTextLimited(view.renderer.canvas, text, 12, 145, 6);
    }

    /** Draw a standard message box at a y offset. */
    protected static void drawMessageBoxAt(GameView view, String text, int y) {
        // y is added to both the panel top and the text start, so y 0 matches drawMessageBox and
        // negative values raise the box.
        drawPanel(view.renderer.canvas, 7, y + 172, 225, 62);
        GameUtil.drawTextLimited(view.renderer.canvas, text, 12, y + 175, 4);
    }

    /** Draw a fully opaque standard message box at y=172. */
    protected static void drawTopMessageBox(GameView view, String text) {
        // Same geometry as drawMessageBox but opaque, so field content below is hidden.
        drawBrightPanel(view.renderer.canvas, 7, 172, 225, 62);
        GameUtil.drawTextLimited(view.renderer.canvas, text, 12, 175, 4);
    }

    /** Draw a small message box at y=202. */
    protected static void drawSmallMessageBox(GameView view, String text) {
        // Two-line opaque box at the bottom, y 202 to 234.
        drawBrightPanel(view.renderer.canvas, 7, 202, 225, 32);
        GameUtil.drawTextLimited(view.renderer.canvas, text, 12, 205, 2);
    }

    /** Draw a tiny message box at y=217. */
    protected static void drawTinyMessageBox(GameView view, String text) {
        // One-line opaque box at y 217 to 234.
        drawBrightPanel(view.renderer.canvas, 7, 217, 225, 17);
        GameUtil.drawTextLimited(view.renderer.canvas, text, 12, 220, 1);
    }

    /** Draw a medium message box at y=156. */
    protected static void drawMediumMessageBox(GameView view, String text) {
        // Five-line translucent box at y 156 to 234; drawNoteBox uses the same geometry.
        drawPanel(view.renderer.canvas, 7, 156, 225, 78);
        GameUtil.drawTextLimited(view.renderer.canvas, text, 12, 159, 5);
    }

    /** Draw a medium message box at a y offset. */
    protected static void drawMediumMessageBoxAt(GameView view, String text, int y) {
        // Offset form of drawMediumMessageBox; y 0 matches it exactly.
        drawPanel(view.renderer.canvas, 7, y + 156, 225, 78);
        GameUtil.drawTextLimited(view.renderer.canvas, text, 12, y + 159, 5);
    }

    /** Draw a note message box at y=156. */
    protected static void drawNoteBox(GameView view, String text) {
        // Same rectangle and line count as drawMediumMessageBox; drawScreen uses it for the level
        // notice in mode 68.
        drawPanel(view.renderer.canvas, 7, 156, 225, 78);
        GameUtil.drawTextLimited(view.renderer.canvas, text, 12, 159, 5);
    }

    /** Draw the panel holding the view's image at y=74. */
    protected static void drawCoinIcon(GameView view) {
        // Panel 83 by 91 at x 7, y 74, with view.buffer drawn 2 px inside at 9,76. The panel ends
        // at y 165, above the standard box at 172.
        drawPanel(view.renderer.canvas, 7, 74, 83, 91);
        view.renderer.canvas.drawImage(view.buffer, 9, 76, 1);
    }

    /** Draw the panel holding the view's image at a y offset. */
    protected static void drawCoinIconAt(GameView view, int y) {
        // y moves panel and image together. drawScreen passes -15 with the medium box at 156,
        // ending the panel at 150, and -30 with the tall box at 142, ending it at 135, so the
        // image stays above the text box.
        drawPanel(view.renderer.canvas, 7, y + 74, 83, 91);
        view.renderer.canvas.drawImage(view.buffer, 9, y + 76, 1);
    }
}
