package jp.selrezo.teikokulite;

public class MenuRenderer {
	public static final int COLUMN_COUNT = 4;
	public static final int ROW_HEIGHT = 16;
	public static final int BORDER_WIDTH = 4;
	public static final int SIDE_COUNT = 3;
	public static final int EXTRA_SPACING = 5;
	public static final int FIELD_SIZE_FIVE = 5;
	public static final int FIELD_SIZE_SIX = 6;
	public static final int ROW_STRIDE = 4;
	public static final int TEXT_MARGIN = 15;
	public static final int FRAME_WIDTH = 172;
	public static final int FRAME_HEIGHT = 156;
	public static final int FIRST_LAYER = 1;
	public static final int LINE_SPACING = 9;
	public static final int LAST_PAGE = 3;
	public GameCanvas canvas;
	public static final int[][] PANEL_COLORS = {{255, 255, 255}, {128, 255, 128}};
	public static int offsetX = 0;
	public static int offsetY = 0;
	public static int scrollX = 0;
	public static int scrollY = 0;
	public static int introFlag = 0;
	public static String infoText;
	public static String dialogText;
	public static String labelRaid;
	public static String labelFish;
	public static String labelMaze;
	public static String labelDungeon;
	public static String introTitle;
	public static String introText;

	public MenuRenderer(TeikokuLA activity) {
		this.canvas = new GameCanvas(activity);
	}

	public static void drawScene(GameView view) {
		if (view.gameData != null) {
			GameCanvas canvas = view.renderer.canvas;
			// Only the first state value picks the screen. A null gameData draws nothing, so the
			// previous frame's canvas is left as it is.
			switch (view.gameData.stateValues[0]) {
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
					drawPanel(canvas, 15, 112, 210, 16);
					TextDraw.drawText(canvas, "その名前は使えません", 19, 114);
					break;
				case 434:
					drawEnding(view);
					break;
				case 435:
					canvas.setColor(0, 0, 0);
					canvas.fillRect(0, 0, 240, 240);
					canvas.setColor(255, 255, 255);
					TextDraw.drawTextSmall(canvas, view.message, 120, 112);
					break;

				case 1000:
				case 1002:
				case 1003:
					drawLicense(view);
					break;

				case 9999:
					canvas.setColor(0, 0, 0);
					TextDraw.drawText(canvas, view.message, 0, 0);
					break;

				// introFlag is reset on every frame, so it stays 1 only while stateValues[25] is
				// 1.
				default:
					introFlag = 0;
					if (view.gameData.stateValues[25] == 1) {
						introFlag = 1;
					}

					drawScreen(view);
			}
		}
	}

	protected static void drawLoading(GameView view) {
		GameCanvas canvas = view.renderer.canvas;
		canvas.setColor(255, 255, 255);
		canvas.fillRect(0, 0, 240, 240);
		canvas.setColor(0, 0, 0);
		canvas.drawString("Loading...", 120, 112, 3);
	}

	protected static void drawLicense(GameView view) {
		view.renderer.canvas.setColor(255, 255, 255);
		view.renderer.canvas.fillRect(0, 0, 240, 240);
		view.renderer.canvas.setColor(0, 0, 0);
		switch (view.gameData.stateValues[0]) {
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

	protected static void drawTitle(GameView view) {
		GameCanvas canvas = view.renderer.canvas;
		canvas.setColor(0, 0, 0);
		canvas.fillRect(0, 0, 240, 240);
		canvas.drawImageFiltered(view.background, 0, 0, 1);
		// gray shadow under the white label
		canvas.setColor(128, 128, 128);
		canvas.drawString("Lite版", 165, 81, 1);
		canvas.setColor(255, 255, 255);
		canvas.drawString("Lite版", 164, 80, 1);
		if (view.gameData.stateValues[0] == 1) {
			// blinking prompt
			if (view.animTick / 64 % 2 == 0) {
				drawPanel(canvas, 32, 196, 176, 24);
				canvas.setColor(255, 255, 255);
				canvas.drawString("決定キーを押してください", 120, 202, 3);
			}
		} else {
			drawPanel(canvas, 46, 84, 148, 144);
			canvas.setColor(255, 255, 255);
			canvas.drawString("はじめから", 120, 92, 3);
			// grayed out when no save slot is in use
			if (!view.flags[0] && !view.flags[1] && !view.flags[2] && !view.flags[3]) {
				canvas.setColor(144, 144, 144);
			}

			canvas.drawString("つづきから", 120, 112, 3);
			canvas.setColor(255, 255, 255);
			canvas.drawString("オプション", 120, 132, 3);
			canvas.drawString("遊び方", 120, 152, 3);
			canvas.drawString("通常版を遊ぶ", 120, 172, 3);
			canvas.drawString("終了", 120, 192, 3);
			if (view.gameData.stateValues[0] == 2) {
				// The rows are 20 px apart starting at y 92, and the cursor sits 1 px below its
				// row. For example, cursor 0 is at y 93 and cursor 5 is at y 193, beside "終了".
				canvas.drawImageFiltered(view.sprites[63], 68, 72 + (view.menuCursor + 1) * 20 + 1, 1);
			}

			canvas.setColor(255, 255, 255);
			canvas.drawString("制作：サンプル工房", 66, 212, 1);
			// These dialogs are drawn after the menu so they cover it.
			if (view.gameData.stateValues[0] == 108) {
				drawPanel(canvas, 15, 96, 210, 80);
				TextDraw.drawText(canvas, "どれをロードしますか？\n" + view.message, 27, 98);
				// The load list rows are 15 px apart. For example, cursor 0 is at y 115 and cursor
				// 2 is at y 145.
				canvas.drawImageFiltered(view.sprites[63], 19, view.menuCursor * 15 + 115, 1);
			} else if (view.gameData.stateValues[0] == 5) {
				drawPanel(canvas, 15, 108, 210, 15);
				TextDraw.drawText(canvas, "ロード中です...", 19, 110);
			}
		}

	}

	protected static void drawOptions(GameView view) {
		view.renderer.canvas.drawImageFiltered(view.background, 0, 0, 1);
		// The alpha 200 black fill dims the background so the white text stays readable.
		view.renderer.canvas.setColorAlpha(0, 0, 0, 200);
		view.renderer.canvas.fillRect(0, 0, 240, 240);
		view.renderer.canvas.setColor(255, 255, 255);
		view.renderer.canvas.drawString("オプション設定", 120, 12, 3);
		view.renderer.canvas.setColor(255, 255, 255);
		// Each row resets to white, then turns green only when the cursor is on it.
		if (view.menuCursor == 0) {
			view.renderer.canvas.setColor(128, 255, 128);
		}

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

		if (view.fontSizeSetting == 0) {
			valueText = "小";
		} else {
			valueText = "普通";
		}
		view.renderer.canvas.drawString("文字サイズ　" + valueText, 120, 140, 3);
		view.renderer.canvas.setColor(255, 255, 255);
		view.renderer.canvas.drawString("方向キーで選択/決定キーで設定", 120, 204, 3);
	}

	protected static void drawItemList(GameView view) {
		int rightColumnX = 120;
		GameCanvas canvas = view.renderer.canvas;
		drawPanel(canvas, 8, 8, 224, 16);
		canvas.drawString("(" + (view.pageIndex + 1) + "/" + view.groupCount + ")", 12, 11, 1);
		canvas.drawString(TextDraw.padNumber(3, view.percentValue) + "%", 202, 11, 1);
		canvas.drawString("アイテム図鑑", 120, 11, 3);
		drawPanel(canvas, 8, 216, 224, 16);
		canvas.drawString("上下左右で切替　決定キーで選択", 120, 219, 3);
		drawPanel(canvas, 8, 32, 224, 176);

		// 20 items per page in two columns of 10
		for (int index = 0; index < 20 && view.pageIndex * 20 + index < 310; index++) {
			int y = index * 17;
			int x;
			if (index >= 10) {
				x = 120;
				y = (index - 10) * 17;
			} else {
				x = 12;
			}

			String name = "？？？？？？？";
			// A negative sold count hides the item name.
			if (view.gameData.itemSoldCounts[view.pageIndex * 20 + index] >= 0) {
				name = ItemNames.itemNames[view.pageIndex * 20 + index];
			}

			y += 38;
			canvas.drawString(name, x, y, 1);
		}

		canvas.setColorAlpha(255, 144, 64, 180);
		// selectedIndex 1 puts the highlight in the right column and any other value puts it in
		// the left. Its y matches the text rows, secondaryIndex * 17 + 38.
		canvas.fillRect(view.selectedIndex != 1 ? 12 : rightColumnX, view.secondaryIndex * 17 + 38, 84, 12);
		canvas.setColor(255, 255, 255);
		if (view.gameData.stateValues[0] == 501) {
			drawPanel(canvas, 32, 64, 176, 112);
			int category = BattleUtil.getItemCategory(view, view.slotIndex);
			String statText = "";
			// Categories other than 1–3 get an empty stat line, but the line break is still added.
			switch (category) {
				case 1:
					statText = "攻撃力" + TextDraw.padNumber(11, BattleUtil.getItemEffect(view, view.slotIndex));
					break;

				case 2:
				case 3:
					statText = "防御力" + TextDraw.padNumber(11, BattleUtil.getItemEffect(view, view.slotIndex));
					break;

				default:
					break;
			}

			String statLine = statText + "\n";
			String alchemyResult = "無し";
			// Only slots below 292 are looked up in itemLinks. Slots 292 and above always show
			// "無し".
			if (view.slotIndex < 292) {
				int resultIndex = ItemNames.itemLinks[view.slotIndex][0];
				// The special texts for 116 and 271 stay only when the link is -1, because a real
				// link overwrites them.
				if (view.slotIndex == 116) {
					alchemyResult = "薬草など";
				} else if (view.slotIndex == 271) {
					alchemyResult = "？？？？";
				}
				if (view.slotIndex < 292 && resultIndex != -1) {
					alchemyResult = ItemNames.itemNames[resultIndex];
				}
			}

			String details = ItemNames.itemNames[view.slotIndex] + "\n" + ItemNames.categoryNames[category] + "\n" + "値段" + TextDraw.padNumber(13, ItemNames.itemPrices[view.slotIndex]) + "G\n" + "販売個数" + TextDraw.padNumber(9, view.gameData.itemSoldCounts[view.slotIndex]) + "個\n" + statLine + "錬金により出来るアイテム\n" + "　" + alchemyResult;
			TextDraw.drawText(canvas, details, 36, 68);
		}
	}

	protected static void drawPrologue(GameView view) {
		GameCanvas canvas = view.renderer.canvas;
		// background darkens from frame 400 to 420
		int overlayAlpha;
		// The alpha rises by 10 per frame, up to 190 at frame 419, then holds at 200. For example,
		// frame 410 gives 100.
		if (view.frameCount < 400) {
			overlayAlpha = 0;
		} else if (view.frameCount < 420) {
			overlayAlpha = (view.frameCount - 400) * 10;
		} else {
			overlayAlpha = 200;
		}

		canvas.setColor(0, 0, 0);
		canvas.fillRect(0, 0, 240, 240);
		canvas.drawImageFiltered(view.background, 0, 30, 1);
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

	protected static void drawEnding(GameView view) {
		GameCanvas canvas = view.renderer.canvas;
		// background darkens from frame 400 to 420
		int overlayAlpha;
		// The alpha rises by 9 per frame, up to 171 at frame 419, then holds at 180.
		if (view.frameCount < 400) {
			overlayAlpha = 0;
		} else if (view.frameCount < 420) {
			overlayAlpha = (view.frameCount - 400) * 9;
		} else {
			overlayAlpha = 180;
		}

		canvas.setColor(0, 0, 0);
		canvas.fillRect(0, 0, 240, 240);
		canvas.drawImageFiltered(view.background, 0, 30, 1);
		canvas.setColorAlpha(0, 0, 0, overlayAlpha);
		canvas.fillRect(0, 0, 240, 240);
		if (view.frameCount >= 420) {
			// text fades in after the background has darkened
			int elapsed = view.frameCount - 400 - 20;
			int brightness = elapsed * 9;
			if (brightness > 255) {
				brightness = 255;
			}

			canvas.setColor(brightness, brightness, brightness);
			canvas.drawString(view.gameData.playerName + "は" + GameData2.spellNameTable[31][0] + "を破り、", 120, 32, 3);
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

}
