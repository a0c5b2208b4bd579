/*
 * Draws the game's screens as static methods over a shared GameView: the tile map, timed story
 * scenes, battle status and result boxes, and shop dialogues. The story scenes pick sprites and at
 * most one dialogue line from windows on v.frameCount. renderModeScreen chooses its screen by
 * switching on gameData.vars[0], and renderChoiceMenu by switching on vars[1]. Drawing goes
 * through v.renderer.canvas, the passed Painter and the MenuRenderer and GameUtil helpers. Several
 * methods also write shared statics (MenuRenderer.scrollX, scrollY, the label fields,
 * GameUtil.smallText) or v.message, so the order of those assignments before each draw call
 * matters.
 */
package jp.selrezo.teikokulite;

// 画面描画クラス
// 各モードの画面描画処理を担当
public class ScreenRenderer {
    
    // マップ画面描画
    public static void renderMapView(GameView v) {
        // Draws a 17 by 17 window of 16-pixel tiles centred on the player's map cell, read from
        // playerData[0].stats[0] and stats[1]. It then overlays one more character at the cell
        // held in vars[47] and vars[48]. Rows and columns run from 8 cells before the player to 8
        // cells after, so the player's own cell lands in screen column and row 7. The first row
        // and column start 16 pixels before MenuRenderer.offsetX and offsetY.
        Painter g = v.renderer.canvas;
        int px = v.playerData[0].stats[0];
        int py = v.playerData[0].stats[1];
        
        // scrollX and scrollY count screen cells, not map cells. scrollY starts at -2 and is
        // raised before each row, so the 17 rows get -1 through 15. scrollX restarts at -1 for
        // each row and is raised after each tile, which gives the same -1 through 15 for columns.
        // For y = py, scrollY is -2 + 9 = 7, which matches the 7 used when placing the overlay
        // below.
        int scrollX = 0;
        int scrollY = -2;
        // hiku_x and hiku_y start as the wrapped map cell of the overlay. If that cell falls
        // inside the window, the loop replaces them with unwrapped loop coordinates. The stored
        // values in vars[47] and vars[48] are only read, never changed.
        int hiku_x = v.gameData.vars[47];
        int hiku_y = v.gameData.vars[48];
        
        for (int y = py - 8; y <= py + 8; y++) {
            scrollX = -1;
            scrollY++;
            // The map wraps at both edges. One add or subtract of GD.patterns.length folds an
            // index that has run past an edge back into range. With a length of 64, for example, y
            // = -3 becomes 61 and y = 66 becomes 2. Only one fold is applied, so an index more
            // than one map length outside is not brought back into range. The same length is used
            // for rows and columns.
            int sy = y;
            if (sy < 0) sy += GD.patterns.length;
            if (sy > GD.patterns.length - 1) sy -= GD.patterns.length;
            
            for (int x = px - 8; x <= px + 8; x++) {
                // Columns are folded with the same single step and the same GD.patterns.length as
                // rows. sx and sy are the folded cell used for the tile lookup, while x and y keep
                // the unwrapped values.
                int sx = x;
                if (sx < 0) sx += GD.patterns.length;
                if (sx > GD.patterns.length - 1) sx -= GD.patterns.length;
                
                // When the folded cell equals the overlay's cell, the overlay position is switched
                // to this step's unwrapped x and y. It then shares a coordinate space with the
                // player's stats, and the offset worked out for drawing stays right across the
                // wrap seam. With a 64-wide map, a player at x 1 and an overlay at x 63 meet at
                // loop x -1. That gives an offset of 2 cells to the left, not 62 to the right.
                if (hiku_x == sx && hiku_y == sy) {
                    hiku_x = x;
                    hiku_y = y;
                }
                
                // The tile id from GameLogic.getOutsideTile is used directly as an index into
                // v.images, so every id it returns needs a loaded image.
                int t = GameLogic.getOutsideTile(v, sx, sy);
                // Tile 25 is drawn from a 16 by 16 region of its image rather than as a whole. The
                // offset passed after the screen position is turnCount / 16 % 16. It advances once
                // every 16 counts of turnCount and repeats after 256; turnCount 50, for example,
                // gives 3.
                if (t == 25) {
                    v.renderer.canvas.drawImageRegion(v.images[t],
                            scrollX * 16 + MenuRenderer.offsetX, scrollY * 16 + MenuRenderer.offsetY, 
                            v.turnCount / 16 % 16, 0, 16, 16, 1);
                } else {
                    g.drawImage(v.images[t], scrollX * 16 + MenuRenderer.offsetX, scrollY * 16 + MenuRenderer.offsetY, 1);
                }
                // The column counter is raised only after the draw, so each tile is placed using
                // the value it had when the step began.
                scrollX++;
            }
        }
        
        // vars[47], vars[48] の位置にキャラを描画
        if (v.gameData.vars[47] != -1 && v.gameData.vars[0] != 20) {
            // Besides the checks above, the overlay is also skipped when vars[0] is 430 or
            // saveSlotPos is not 0.
            if (v.gameData.vars[0] != 430 && v.saveSlotPos == 0) {
                // The overlay sits at the player's screen column 7, shifted by its cell offset
                // from the player. ran_x = (7 - (playerX - hiku_x)) * 16 + offsetX, so a player at
                // x 10 and an overlay at x 12 give column 9, which is pixel 144 plus offsetX.
                // ran_y follows the same rule and is lifted by 4 pixels. If the overlay's cell was
                // not in the window, hiku still holds the folded cell from vars[47] and vars[48].
                int ran_x = (7 - (v.playerData[0].stats[0] - hiku_x)) * 16 + MenuRenderer.offsetX;
                int ran_y = (7 - (v.playerData[0].stats[1] - hiku_y)) * 16 - 4 + MenuRenderer.offsetY;
                // images[121] is drawn first and images[119] on top of it at the same spot.
                // flipFlag 0 draws 119 as it is; any other value draws its 16 by 16 region through
                // drawImageFlipped instead.
                g.drawImage(v.images[121], ran_x, ran_y, 1);
                if (v.flipFlag == 0) {
                    g.drawImage(v.images[119], ran_x, ran_y, 1);
                } else {
                    g.drawImageFlipped(v.images[119], 0, 0, 16, 16, 0, ran_x, ran_y, 1, false);
                }
            }
        }
    }
    
    // 結婚画面描画
    public static void renderMarriageScene(GameView v) {
        // Plays the wedding scene as a timeline on v.frameCount. Sprites are drawn on every call,
        // coloured dots shift every 8 frames, and one dialogue line is picked from fixed frame
        // windows. The partner is the character index in vars[27]. The character who asks the two
        // vow questions comes from slotUnits at the index returned by GameLogic.countAreaUnits.
        int scrollY;
        
        // Before frame 600 the shared MenuRenderer.scrollY is 0, and the third argument of the
        // first two drawSprite calls is 0. From frame 600 that argument becomes 1 and scrollY
        // becomes (frameCount - 500) / 32. So scrollY jumps straight to 3 at frame 600 and reaches
        // 15 at frame 1000.
        if (v.frameCount < 600) {
            MenuRenderer.scrollY = 0;
            scrollY = 0;
        } else {
            MenuRenderer.scrollY = (v.frameCount - 500) / 32;
            scrollY = 1;
        }
        
        MenuRenderer.drawSprite(v, 62, scrollY, 7, 4, 255);
        // vars[27] is used directly as an index into unitSprites and unitNames, so it must hold a
        // valid character index, not -1, whenever this scene is drawn.
        MenuRenderer.drawSprite(v, GameData2.unitSprites[v.gameData.vars[27]], scrollY, 8, 4, 255);
        
        // scrollY is put back to 0 here, so the scrolled value set above stays in place only
        // across the first two drawSprite calls.
        MenuRenderer.scrollY = 0;
        // h indexes both unitSprites and unitNames. When the occupant and the partner in vars[27]
        // are both 20, h is switched to 30 so that the same character is not shown twice.
        int idx = GameLogic.countAreaUnits(v, 4);
        int h = v.gameData.slotUnits[idx];
        if (h == 20 && v.gameData.vars[27] == 20) h = 30;
        
        // Of the seven sprites drawn from here on, only the one for h depends on game state; the
        // other six use fixed ids and positions.
        MenuRenderer.drawSprite(v, GameData2.unitSprites[h], 1, 7, 3, 255);
        MenuRenderer.drawSprite(v, 143, 3, 6, 5, 255);
        MenuRenderer.drawSprite(v, 114, 3, 6, 6, 255);
        MenuRenderer.drawSprite(v, 113, 3, 6, 7, 255);
        MenuRenderer.drawSprite(v, 123, 2, 9, 5, 255);
        MenuRenderer.drawSprite(v, 64, 2, 9, 6, 255);
        MenuRenderer.drawSprite(v, 127, 2, 9, 7, 255);
        
        // 色付きの点を散らす
        for (int i = 0; i < 48; i++) {
            // rnd is the same for every dot in a call and changes every 8 frames, so all 48 dots
            // jump together. Dot i goes to ((i*i + rnd + i) % 240, (rnd + i*i*i + i) % 240). With
            // i 2 and rnd 10, for example, that is x 16 and y 20. The largest cube, 47 cubed, is
            // 103823, which stays far inside int range.
            int rnd = v.frameCount / 8;
            // The colour cycles through the five palette rows in order, using i % 5.
            v.renderer.canvas.setColor(palette[i % 5][0], palette[i % 5][1], palette[i % 5][2]);
            v.renderer.canvas.strokeRect((i * i + rnd + i) % 240, (rnd + i * i * i + i) % 240, 1, 1);
        }
        
        // 会話テキスト制御
        v.message = "";
        if (50 <= v.frameCount && v.frameCount <= 200) {
            // The two vow questions are spoken by unitNames[h] and name both playerName and the
            // partner in vars[27]. The player answers first, at 250 to 300, and the partner
            // answers at 550 to 600.
            v.message = GameData2.unitNames[h] + "「汝、" + v.gameData.playerName + "は、" 
                      + GameData2.unitNames[v.gameData.vars[27]] + "を\n妻とし、いかなる時も助け合い、\n愛し合うことを誓いますか？」";
        }
        if (250 <= v.frameCount && v.frameCount <= 300) {
            v.message = v.gameData.playerName + "「誓います！」";
        }
        if (350 <= v.frameCount && v.frameCount <= 500) {
            v.message = GameData2.unitNames[h] + "「汝、" + GameData2.unitNames[v.gameData.vars[27]] + "は、" 
                      + v.gameData.playerName + "を\n夫とし、喜びも悲しみも分かち合い、\n一生を共にする事を誓いますか？」";
        }
        if (550 <= v.frameCount && v.frameCount <= 600) {
            v.message = GameData2.unitNames[v.gameData.vars[27]] + "「誓います」";
        }
        if (650 <= v.frameCount && v.frameCount <= 800) {
            // From frame 650 the speakers are fixed unitNames entries, in order 13, 21, 1, 22, 41
            // and 23. Only playerName, and in the last of these the partner's name, are filled in.
            v.message = GameData2.unitNames[13] + "「やったな" + v.gameData.playerName + "！\n二人いれば強盗も怖くないな！\nどんどん捕まえて牢屋にぶちこんで\nやろうぜ！ワハハッ！」";
        }
        if (850 <= v.frameCount && v.frameCount <= 1000) {
            v.message = GameData2.unitNames[21] + "「良かったわね" + v.gameData.playerName + "\nあなた方を守るために私は戦うわ。\nえ、私はいつ結婚するかって？\nい、いつだっていいでしょ！」";
        }
        if (1050 <= v.frameCount && v.frameCount <= 1200) {
            v.message = GameData2.unitNames[1] + "「そうですよ" + GameData2.unitNames[21] + "さん。\nいつ結婚するかを決めるのは、\nあくまで女性の権利なのです！\nオーホホホホ…はぁ」";
        }
        if (1250 <= v.frameCount && v.frameCount <= 1400) {
            v.message = GameData2.unitNames[22] + "「いやぁめでたいねえ。\nこれから生まれてくる子供のために\nどっかの国に降伏したほうが\nいいんじゃねえのかな」";
        }
        if (1450 <= v.frameCount && v.frameCount <= 1600) {
            v.message = GameData2.unitNames[41] + "「なんだバカヤロー！\nおまえだけ結婚しやがってもう…\nなんだチミはってか？え？\n怒っちゃヤーヨ！」";
        }
        if (1650 <= v.frameCount && v.frameCount <= 1800) {
            v.message = GameData2.unitNames[23] + "「おめでとう" + v.gameData.playerName + "、\n" + GameData2.unitNames[v.gameData.vars[27]] + "。共に頑張って、パロデラを\nよりよい国にして欲しい。わしも\n大臣として頑張らんといかんな！」";
        }
        if (1850 <= v.frameCount && v.frameCount <= 2050) {
            // The closing narration runs for 200 frames, longer than the 150-frame windows before
            // it. After frame 2050 no window matches.
            v.message = v.gameData.playerName + "は" + GameData2.unitNames[v.gameData.vars[27]] + "と結婚しました。\nこれからは" + GameData2.unitNames[v.gameData.vars[27]] + "と一緒に\n暮らします。また、" 
                      + GameData2.unitNames[v.gameData.vars[27]] + "は\n戦闘に参加します。";
        }
        
        // The box is drawn only when a window matched, so the gaps between windows show no box at
        // all rather than an empty one.
        if (!v.message.equals("")) {
            MenuRenderer.drawMessageBox(v, v.message);
        }
    }
    
    // 飛行船イベント描画
    public static void renderNewsScene(GameView v) {
        // Plays the airship scene on v.frameCount. It moves the shared MenuRenderer.scrollY in two
        // steps, sets sprite 123 through a short run of frame thresholds, and raises and lowers a
        // two-frame image over a fixed base. It also shows one dialogue line for each frame
        // window.
        Painter g = v.renderer.canvas;
        
        // Between frames 550 and 582, scrollY is lowered rather than set. Each call subtracts
        // (frameCount - 550) / 2, so the total depends on the value on entry and on how many calls
        // fall in the window. A call at frame 560 alone subtracts 5.
        if (550 <= v.frameCount && v.frameCount <= 582) {
            MenuRenderer.scrollY -= ((v.frameCount - 550) / 2);
        }
        // From frame 582 to 614, scrollY is set outright to (frameCount - 582) / 2 - 16, which
        // climbs from -16 to 0. At frame 582 both blocks run: the first subtracts 16, and this one
        // then overwrites the result with -16. Outside these two windows the method leaves scrollY
        // unchanged.
        if (582 <= v.frameCount && v.frameCount <= 614) {
            MenuRenderer.scrollY = ((v.frameCount - 582) / 2) - 16;
        }
        
        // countY, free and age are the three values passed to drawSprite for sprite 123. The
        // defaults of 4 for free and 5 for age stay in place only in the branch for frame 2056 on.
        int countY = 2;
        
        int free = 4;
        int age = 5;
        
        // The thresholds are tested from latest to earliest, so the first match is the current
        // phase. Written as (countY, free, age), the phases are: before 1600 (0, 6, 7), 1600 to
        // 2049 (3, 6, 7), 2050 and 2051 (2, 5, 7), 2052 and 2053 (2, 4, 7), 2054 and 2055 (0, 4,
        // 6), and 2056 on (0, 4, 5).
        if (2056 <= v.frameCount) {
            countY = 0;
        } else if (2054 <= v.frameCount) {
            age = 6;
            countY = 0;
        } else if (2052 <= v.frameCount) {
            age = 7;
            countY = 2;
        } else if (2050 <= v.frameCount) {
            age = 7;
            free = 5;
        } else if (1600 <= v.frameCount) {
            age = 7;
            free = 6;
            countY = 3;
        } else {
            age = 7;
            free = 6;
            countY = 0;
        }
        
        // Sprite 123 is no longer drawn after frame 2058, so the last pose shows only for frames
        // 2056 to 2058.
        if (v.frameCount <= 2058) {
            MenuRenderer.drawSprite(v, 123, countY, free, age, 255);
        }
        
        // imgId and gakki_y are the image and height of the piece drawn at x 96 over images[121],
        // which stays at y 76 throughout.
        int imgId = 119;
        int gakki_y = 76;
        
        // From frame 1200 the piece climbs one pixel every two frames, up to 40 pixels, reaching y
        // 36 at frame 1280 and holding there. From frame 2300 it comes back down: rz = 40 -
        // (frameCount - 2300) / 2 and y = 76 - rz. Frame 2340, for example, gives rz 20 and y 56.
        // Once rz goes negative, y is 76 again. In both phases imgId alternates between 119 and
        // 120 every 4 frames.
        if (2300 <= v.frameCount) {
            int rz = 40 - ((v.frameCount - 2300) / 2);
            if (0 <= rz) gakki_y = 76 - rz;
            else gakki_y = 76;
            imgId = 119 + ((v.frameCount / 4) % 2);
        } else if (1200 <= v.frameCount) {
            int rz2 = (v.frameCount - 1200) / 2;
            if (rz2 <= 40) gakki_y = 76 - rz2;
            else gakki_y = 76 - 40;
            imgId = 119 + ((v.frameCount / 4) % 2);
        }
        
        // The base image is drawn before the moving one, so the moving image appears on top
        // wherever the two overlap.
        g.drawImage(v.images[121], 96, 76, 1);
        g.drawImage(v.images[imgId], 96, gakki_y, 1);
        
        // As in the wedding scene, the message is cleared and then set by at most one window. Gaps
        // such as 501 to 649 and 1151 to 1349, and every frame after 2300, leave it empty, and no
        // box is drawn.
        v.message = "";
        if (50 <= v.frameCount && v.frameCount <= 250) {
            v.message = GameData2.unitNames[1] + "「これが科学の粋を結集した\n飛行船よ！見よこの勇姿！」\n" + v.gameData.playerName + "「なんか思ったより\nボロッちいな。材木とボロキレ製か」";
        }
        if (300 <= v.frameCount && v.frameCount <= 500) {
            v.message = GameData2.unitNames[1] + "「それでは" + GameData2.itemNames[292] + "を\n出して頂こうかしら」\n" + v.gameData.playerName + "「あ、はいこれ」\n" + GameData2.unitNames[1] + "「熱っ！あっつ！」";
        }
        if (650 <= v.frameCount && v.frameCount <= 850) {
            v.message = GameData2.unitNames[1] + "「これで布袋の中の温まった\n空気が、船体を浮上させるのよ」\n" + v.gameData.playerName + "「機上の理論ってやつじゃね」\n" + GameData2.unitNames[1] + "「私の理論は完璧よ！」";
        }
        if (950 <= v.frameCount && v.frameCount <= 1150) {
            v.message = v.gameData.playerName + "「全然浮かないな。\n失敗じゃないの？」\n" + GameData2.unitNames[1] + "「待ってなさい！\n空気が温まるのに時間がいるの！」";
        }
        if (1350 <= v.frameCount && v.frameCount <= 1550) {
            v.message = GameData2.unitNames[1] + "「やったわ！…ククク\nクククク…ワーハッハッハッハ！」\n" + v.gameData.playerName + "「なんだ！？…もしや\nお前、何かたくらんでたのか！？」";
        }
        if (1600 <= v.frameCount && v.frameCount <= 1800) {
            v.message = GameData2.unitNames[1] + "「は？単に嬉しいだけよ。\nお祝いに喜びの舞を見せてあげるわ」\n" + v.gameData.playerName + "「何だいつも通りか…\nべつに見たくねーよ」";
        }
        if (1850 <= v.frameCount && v.frameCount <= 2050) {
            v.message = GameData2.unitNames[1] + "「こうしてはいられないわ！\nこの成果を忘れないうちに早く論文に\n書かないと！これで教授に昇進は\n間違いなしよっ！じゃあね！」";
        }
        if (2100 <= v.frameCount && v.frameCount <= 2300) {
            v.message = v.gameData.playerName + "「発明品より手柄のほうが\n大事みたいだが…ま、俺はこれを\nありがたく使わせて頂くとするか…」";
        }
        
        if (!v.message.equals("")) {
            MenuRenderer.drawMessageBox(v, v.message);
        }
    }
    
    // エンディング画面描画
    public static void renderEndingScene(GameView v) {
        // Plays the ending scene. Up to frame 1600 six sprites are drawn. From frame 1500 each of
        // them slides from its place through MenuRenderer.scrollX and scrollY, which are set
        // before that sprite is drawn. After frame 1600 a single sprite 154 takes their place.
        // Sprite 62 is drawn on every frame. Both scroll values are cleared on entry, so values
        // left by earlier screens do not shift these sprites.
        MenuRenderer.scrollX = 0;
        MenuRenderer.scrollY = 0;
        
        if (v.frameCount <= 1600) {
            if (1500 <= v.frameCount) {
                // The offsets grow linearly with integer division. At frame 1550 the factor 32
                // gives 50 * 32 / 100 = 16, and the factor 64 gives 32. Negative factors move the
                // other way. Java division truncates toward zero, so at frame 1510 the factor -32
                // gives -3, not -4.
                MenuRenderer.scrollX = ((v.frameCount - 1500) * 32) / 100;
                MenuRenderer.scrollY = ((v.frameCount - 1500) * 32) / 100;
            }
            MenuRenderer.drawSprite(v, 147, 1, 5, 4, 255);
            
            // There is no reset to 0 between the first two sprites. From frame 1500 both values
            // are overwritten here, and before frame 1500 they are still 0 from the entry.
            if (1500 <= v.frameCount) {
                MenuRenderer.scrollX = ((v.frameCount - 1500) * -32) / 100;
                MenuRenderer.scrollY = ((v.frameCount - 1500) * 32) / 100;
            }
            MenuRenderer.drawSprite(v, 148, 1, 9, 4, 255);
            
            // From this sprite on, both values are cleared before each new offset, so one sprite's
            // slide does not carry over to the next.
            MenuRenderer.scrollX = 0;
            MenuRenderer.scrollY = 0;
            if (1500 <= v.frameCount) {
                MenuRenderer.scrollX = ((v.frameCount - 1500) * 64) / 100;
                MenuRenderer.scrollY = ((v.frameCount - 1500) * 16) / 100;
            }
            MenuRenderer.drawSprite(v, 149, 1, 3, 5, 255);
            
            MenuRenderer.scrollX = 0;
            MenuRenderer.scrollY = 0;
            if (1500 <= v.frameCount) {
                MenuRenderer.scrollX = ((v.frameCount - 1500) * -64) / 100;
                MenuRenderer.scrollY = ((v.frameCount - 1500) * 16) / 100;
            }
            MenuRenderer.drawSprite(v, 145, 1, 11, 5, 255);
            
            MenuRenderer.scrollX = 0;
            MenuRenderer.scrollY = 0;
            if (1500 <= v.frameCount) {
                // Sprite 150 moves only downward, 48 pixels per 100 frames. Sprite 146 below is
                // drawn with no offset at all.
                MenuRenderer.scrollY = ((v.frameCount - 1500) * 48) / 100;
            }
            MenuRenderer.drawSprite(v, 150, 1, 7, 3, 255);
            
            MenuRenderer.scrollX = 0;
            MenuRenderer.scrollY = 0;
            MenuRenderer.drawSprite(v, 146, 1, 7, 6, 255);
        } else {
            // After frame 1600 only sprite 154 is drawn in place of the six, at the same position
            // as sprite 146.
            MenuRenderer.drawSprite(v, 154, 1, 7, 6, 255);
        }
        
        MenuRenderer.drawSprite(v, 62, 0, 7, 9, 255);
        
        v.message = "";
        if (50 <= v.frameCount && v.frameCount <= 300) {
            // Speakers in this scene are read from column 0 of monsterNames rows 25, 27, 29 and
            // 31.
            v.message = v.gameData.playerName + "「おまえら！？\n生きてたのか！ここで何をしている？」\n" + GameData2.monsterNames[25][0] + "「我々は不死身だ。\n何度やられても復活するさ…」";
        }
        if (350 <= v.frameCount && v.frameCount <= 600) {
            v.message = GameData2.monsterNames[25][0] + "「探索の末、我々はついに\n見つけたのだ。世界のひずみを。\nこの、ストレインゲートを」\n" + v.gameData.playerName + "「ストレイン…なんだ？」";
        }
        if (650 <= v.frameCount && v.frameCount <= 900) {
            v.message = GameData2.monsterNames[27][0] + "「道具屋どの、私達は\nこの世界の住人ではないのです。\nこのゲートをぬけ、元の世界に\n戻る準備をしているのです」";
        }
        if (950 <= v.frameCount && v.frameCount <= 1200) {
            v.message = v.gameData.playerName + "「なーんだ。じゃあ、\n俺たちとはもう関係ないな。\nじゃあお達者で、さよならー」\n" + GameData2.monsterNames[29][0] + "「そうはいかないわよ」";
        }
        if (1250 <= v.frameCount && v.frameCount <= 1500) {
            v.message = GameData2.monsterNames[25][0] + "「うむ。我々の秘密を知った\nからには、生かしては帰せない。\n我々の真の力をお見せしよう…」\n" + v.gameData.playerName + "「誰にも言いませんよー」";
        }
        // The last window starts at 1602 because its test is strictly greater than 1601. So frames
        // 1501 to 1601 show no line while the sprites slide away and switch.
        if (1601 < v.frameCount && v.frameCount <= 1850) {
            v.message = GameData2.monsterNames[31][0] + "「これが真の六英傑の姿だ…\n今までの六倍、いやそれ以上の力を\n見せてやろう！行くぞ！」\n" + v.gameData.playerName + "「ひょえー！」";
        }
        
        if (!v.message.equals("")) {
            MenuRenderer.drawMessageBox(v, v.message);
        }
    }
    
    // エンディング後（最終盤）描画
    public static void renderFinalScene(GameView v) {
        // Shows the scene after the last fight. Sprite 154 fades out, sprite 62 stays, and
        // dialogue runs in fixed windows. Both scroll values are cleared first, as in
        // renderEndingScene.
        MenuRenderer.scrollX = 0;
        MenuRenderer.scrollY = 0;
        
        int titleAlpha = 255;
        // Alpha falls by 3 per frame after frame 1500: 255 - 3 * (frameCount - 1500). Frame 1550,
        // for example, gives 105. It reaches 0 at frame 1585 and is clamped there for later
        // frames, so it stays within 0 to 255.
        if (1500 < v.frameCount) {
            titleAlpha = 255 - ((v.frameCount - 1500) * 3);
            if (titleAlpha < 0) titleAlpha = 0;
        }
        MenuRenderer.drawSprite(v, 154, 1, 7, 6, titleAlpha);
        
        MenuRenderer.drawSprite(v, 62, 0, 7, 9, 255);
        
        v.message = "";
        if (50 <= v.frameCount && v.frameCount <= 300) {
            v.message = v.gameData.playerName + "「参ったか！　ていうか、\n合体せずに六人がかりで戦った方が\n良かったんじゃね？」\n" + GameData2.monsterNames[31][0] + "「お、おのれ…」";
        }
        if (350 <= v.frameCount && v.frameCount <= 600) {
            v.message = v.gameData.playerName + "「そうだ、これを使おう」\n" + v.gameData.playerName + "は" + GameData2.itemNames[293] + "を取り出した。\n" + GameData2.monsterNames[31][0] + "「そ、それは！？よせ！\nストレインゲートが閉ざされる！」";
        }
        if (650 <= v.frameCount && v.frameCount <= 900) {
            v.message = v.gameData.playerName + "は" + GameData2.itemNames[293] + "を\n頭上にかかげた！\n" + GameData2.monsterNames[31][0] + "「やめろー！！」";
        }
        if (950 <= v.frameCount && v.frameCount <= 1200) {
            v.message = GameData2.monsterNames[31][0] + "「愚かな…これで我々は\n元の世界に戻れなくなった。この世界に\n居場所を求め、お前たち人間と永遠に\n争い続けるしかない…」";
        }
        if (1250 <= v.frameCount && v.frameCount <= 1500) {
            v.message = GameData2.monsterNames[31][0] + "「ただし向こうからこちらに\n来ることは出来るはずだ。これにより\nさらなる災いがこの世界に訪れる\nことだろうな…ふふふ……ぐふっ！」";
        }
        // This window has no upper bound, so the closing line stays on every frame from 1600 on.
        if (1600 <= v.frameCount) {
            v.message = v.gameData.playerName + "「なんかごちゃごちゃ\n言ってたけどよくわからんな。\nさっさと帰って褒美を貰うとするか」";
        }
        
        if (!v.message.equals("")) {
            MenuRenderer.drawMessageBox(v, v.message);
        }
    }
    
    // メッセージボックス描画
    public static void renderMessageBox(GameView v, String msg) {
        // Draws a selection screen in three panels. msg goes across the top. v.buffer fills the
        // middle, with an orange frame over the chosen cell. A one-line description of that cell
        // goes at the bottom.
        Painter g = v.renderer.canvas;
        MenuRenderer.drawPanel(g, 15, 21, 210, 16);
        GameUtil.drawText(g, msg, 19, 24);
        
        MenuRenderer.drawPanel(g, 59, 46, 123, 147);
        g.drawImage(v.buffer, 61, 48, 1);
        
        // drawFrame fills with whatever colour the canvas already has, so the orange must be set
        // before it is called.
        g.setColor(255, 120, 50);
        // cgx holds the left edges of three columns, so scratchA must be 0, 1 or 2. scratchB picks
        // a row of 28 pixels, starting 32 pixels below the image's top. With scratchA 1 and
        // scratchB 2, the 32 by 24 frame goes at x 48 + 61 = 109 and y 2 * 28 + 80 = 136.
        int[] cgx = {4, 48, 84};
        drawFrame(v, cgx[v.scratchA] + 61, v.scratchB * 28 + 48 + 32, 32, 24);
        
        MenuRenderer.drawPanel(g, 15, 202, 210, 16);
        String st = "";
        // The same selection index is used for both areaKinds and slotUnits; -1 in either array
        // means nothing is there.
        int sel = GameLogic.getMenuSelection(v);
        if (v.gameData.areaKinds[sel] != -1) {
            st = "そこは" + GameData2.buildingNames[v.gameData.areaKinds[sel]] + "が建っています。";
        } else {
            st = "そこは空き地です。";
        }
        
        // When the cell has a resident, its line replaces the building line, so only one sentence
        // is shown.
        String st2 = st;
        if (v.gameData.slotUnits[sel] != -1) {
            st2 = "そこは" + GameData2.unitNames[v.gameData.slotUnits[sel]] + "が住んでいます。";
        }
        GameUtil.drawText(g, st2, 19, 205);
    }
    
    // 枠描画
    public static void drawFrame(GameView v, int x, int y, int w, int h) {
        // Draws a 2-pixel border around the w by h box at x, y, using the canvas's current colour.
        // The four bars overlap at the corners. The top and right bars run one pixel further than
        // the bottom and left ones. For x 100 and w 32, the top bar covers x 99 to 133, and the
        // right bar covers columns 132 and 133.
        v.renderer.canvas.fillRect(x - 1, y - 1, w + 3, 2);
        v.renderer.canvas.fillRect(x + w, y - 1, 2, h + 3);
        v.renderer.canvas.fillRect(x - 1, y + h, w + 2, 2);
        v.renderer.canvas.fillRect(x - 1, y - 1, 2, h + 2);
    }
    
    // 回復メニュー描画
    public static void renderRecoveryMenu(GameView v, int plg) {
        // Lists the recovery items held, from the fixed set 0, 1, 2, 4 and 171, with each count
        // taken from GameLogic.getItemCount(v, plg, id). An item is listed only when its count is
        // above 0. Each listed row moves the next one down 16 pixels, so the rows close up and
        // menuCursor counts listed rows, not item ids.
        Painter g = v.renderer.canvas;
        MenuRenderer.drawPanel(g, 30, 72, 180, 96);
        
        int x = 30 + 4;
        int y = 72 + 2;
        GameUtil.drawText(g, "どのアイテムで回復しますか？", x, y);
        y += 16;
        // The cursor y is menuCursor * 16 + 92, which is 2 pixels below each row's text: the first
        // row is at y 90, after the title and the 16-pixel step.
        g.drawImage(v.images[63], 36, v.menuCursor * 16 + 90 + 2, 1);
        x += 12;
        
        int no1 = GameLogic.getItemCount(v, plg, 0);
        if (no1 > 0) {
            GameUtil.drawText(g, GameData2.itemNames[0], x, y);
            // Counts are padded by GameUtil.padNumber to 5 places and drawn in a fixed column at x
            // 158, with names at x 46.
            GameUtil.drawText(g, GameUtil.padNumber(5, no1) + "個", 158, y);
            y += 16;
        }
        no1 = GameLogic.getItemCount(v, plg, 1);
        if (no1 > 0) {
            GameUtil.drawText(g, GameData2.itemNames[1], x, y);
            GameUtil.drawText(g, GameUtil.padNumber(5, no1) + "個", 158, y);
            y += 16;
        }
        no1 = GameLogic.getItemCount(v, plg, 2);
        if (no1 > 0) {
            GameUtil.drawText(g, GameData2.itemNames[2], x, y);
            GameUtil.drawText(g, GameUtil.padNumber(5, no1) + "個", 158, y);
            y += 16;
        }
        no1 = GameLogic.getItemCount(v, plg, 4);
        if (no1 > 0) {
            GameUtil.drawText(g, GameData2.itemNames[4], x, y);
            GameUtil.drawText(g, GameUtil.padNumber(5, no1) + "個", 158, y);
            y += 16;
        }
        no1 = GameLogic.getItemCount(v, plg, 171);
        if (no1 > 0) {
            GameUtil.drawText(g, GameData2.itemNames[171], x, y);
            GameUtil.drawText(g, GameUtil.padNumber(5, no1) + "個", 158, y);
            y += 16;
        }
    }
    
    // モード別表示振り分け（大メソッド）
    public static void renderModeScreen(GameView v, Painter g) {
        // Selects the screen from vars[0]; a value without a case draws nothing.
        switch (v.gameData.vars[0]) {
            // Mode 64 shows the exchange before a fight, drawn over the status panel. With
            // sellMode set, the player demands selectedItem from selectedChar. Ids 24, 32, 33, 46,
            // 47, 54 and 73 each answer with a fixed line; any other id gets one of two lines
            // picked by GameLogic.isCollisionType. Without sellMode, id 8 has its own line,
            // attackMode gives the army lines, and the remaining lines depend on which party slots
            // are filled.
            case 64:
                renderMerchantStatus(v, g);
                if (v.sellMode) {
                    String st = v.gameData.playerName + "「その" + GameData2.itemNames[v.selectedItem] + "、\n";
                    st += "こちらに渡してもらおうか。\n俺が持つのにふさわしいからな！」\n";
                    
                    if (v.selectedChar == 24) {
                        // Names in the sellMode replies come from GameLogic.getUnitName, while
                        // most other lines in this method read GameData2.unitNames directly.
                        st += GameLogic.getUnitName(v, v.selectedChar) + "「何をする！\nこの無礼者がっ！」";
                    } else if (v.selectedChar == 32) {
                        st += GameLogic.getUnitName(v, v.selectedChar) + "「あたしから強奪しようって？\nいい根性してるじゃん！」";
                    } else if (v.selectedChar == 33) {
                        st += GameLogic.getUnitName(v, v.selectedChar) + "「私と戦おうとは…\n後悔させてあげましょう」";
                    } else if (v.selectedChar == 46) {
                        st += GameLogic.getUnitName(v, v.selectedChar) + "「我から強奪とは…\n恐れを知らぬ愚者だな…」";
                    } else if (v.selectedChar == 47) {
                        st += GameLogic.getUnitName(v, v.selectedChar) + "「強奪？乱暴ね…\n相手してあげるわよ！」";
                    } else if (v.selectedChar == 54) {
                        st += GameLogic.getUnitName(v, v.selectedChar) + "「強奪デアルカ…\n殺してしまえホトトギス！」";
                    } else if (v.selectedChar == 73) {
                        st += GameLogic.getUnitName(v, v.selectedChar) + "「我のHPを見たのか？\nそれでなお戦うとは…狂したか！！」";
                    } else if (GameLogic.isCollisionType(v, v.selectedChar)) {
                        st += GameLogic.getUnitName(v, v.selectedChar) + "「商人が強盗かよ！\n語るに落ちたな…" + v.gameData.playerName + "！」";
                    } else {
                        st += GameLogic.getUnitName(v, v.selectedChar) + "「商人が強盗を！？\n商売人失格ね…" + v.gameData.playerName + "！」";
                    }
                    MenuRenderer.drawMediumMessageBox(v, st);
                } else {
                    // Id 8 is tested before attackMode, so it gets its own line whatever
                    // attackMode holds.
                    if (v.selectedChar == 8) {
                        String st = GameData2.unitNames[v.selectedChar] + "「よっしゃ！どっからでも\nかかってこいや、オラ！\n大工パワー見せてやる！」\n";
                        MenuRenderer.drawMediumMessageBox(v, st);
                    } else {
                        if (v.attackMode) {
                            // This special line needs both vars[31] equal to 17 and selectedChar
                            // 16; otherwise the isCollisionType split applies.
                            if (v.gameData.vars[31] == 17 && v.selectedChar == 16) {
                                String st = GameData2.unitNames[v.selectedChar] + "「え！？ただの商人が\nこの緑竜将軍にかなうと思ってるの？\nアハハ、あんた面白いね気に入ったよ」\n";
                                st += v.gameData.playerName + "「俺も好きでやってる訳じゃ\nないんだけどなあ…」";
                                MenuRenderer.drawMediumMessageBox(v, st);
                            } else if (GameLogic.isCollisionType(v, v.selectedChar)) {
                                String st = GameData2.unitNames[v.selectedChar] + "「この軍勢にその小勢で\n立ち向かうとは、それは勇気ではなく、\n狂気と言うべきだな…愚かな」\n";
                                st += v.gameData.playerName + "「ほざけ！俺らでも勝てる！」";
                                MenuRenderer.drawMediumMessageBox(v, st);
                            } else {
                                String st = GameData2.unitNames[v.selectedChar] + "「この軍勢にその小勢で\n勝てると思って？\n蛮勇は身を滅ぼすわよ」\n";
                                st += v.gameData.playerName + "「女だからといって\n容赦はしねーぜ！」";
                                MenuRenderer.drawMediumMessageBox(v, st);
                            }
                        } else {
                            // vars[20], vars[27] and vars[28] use -1 for an empty slot and are
                            // tested before being used as indexes. A filled vars[20] takes the
                            // line here, ahead of the vars[27] and vars[28] check.
                            if (v.gameData.vars[20] != -1) {
                                if (GameLogic.isCollisionType(v, v.gameData.vars[20])) {
                                    String st = v.gameData.playerName + "「先生、お願いします」\n" + GameData2.unitNames[v.gameData.vars[20]] + "「不埒な悪党め！\n刀の錆にしてくれるわ！」";
                                    MenuRenderer.drawMediumMessageBox(v, st);
                                } else {
                                    String st = v.gameData.playerName + "「先生、お願いします」\n" + GameData2.unitNames[v.gameData.vars[20]] 
                                              + "「" + GameData2.unitNames[v.gameData.vars[20]] + "見参！\nおまえの悪行、私が許さない！」";
                                    MenuRenderer.drawMediumMessageBox(v, st);
                                }
                            } else {
                                // Either vars[27] or vars[28] being filled picks the family
                                // wording. Neither is used as an index here; the reply is spoken
                                // by selectedChar.
                                if (v.gameData.vars[27] != -1 || v.gameData.vars[28] != -1) {
                                    if (GameLogic.isCollisionType(v, v.selectedChar)) {
                                        String st = v.gameData.playerName + "「家族の結束\n見せてやる！」\n" + GameData2.unitNames[v.selectedChar] + "「商人風情が\nいい根性しとるわ！」";
                                        MenuRenderer.drawMediumMessageBox(v, st);
                                    } else {
                                        String st = v.gameData.playerName + "「家族の結束\n見せてやる！」\n" + GameData2.unitNames[v.selectedChar] + "「商人のくせに\n生意気じゃない！」";
                                        MenuRenderer.drawMediumMessageBox(v, st);
                                    }
                                } else {
                                    if (GameLogic.isCollisionType(v, v.selectedChar)) {
                                        String st = v.gameData.playerName + "「おまえなど\n俺一人で十分よ！」\n" + GameData2.unitNames[v.selectedChar] + "「商人風情が\nいい根性しとるわ！」";
                                        MenuRenderer.drawMediumMessageBox(v, st);
                                    } else {
                                        String st = v.gameData.playerName + "「おまえなど\n俺一人で十分よ！」\n" + GameData2.unitNames[v.selectedChar] + "「商人のくせに\n生意気じゃない！」";
                                        MenuRenderer.drawMediumMessageBox(v, st);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
                
            // Modes 65, 71 and 72 share one command screen: the status panel, a four-entry menu,
            // and a box listing active boosts. Modes 71 and 72 then draw a selection panel on top
            // of it. The menu cursor sits at y 91 + 15 * menuCursor, one entry per 15-pixel line.
            case 65:
            case 71:
            case 72:
                renderMerchantStatus(v, g);
                MenuRenderer.drawPanel(g, 187, 85, 45, 65);
                GameUtil.drawText(g, "戦う\n防御\n回復\n降参", 199, 90);
                g.drawImage(v.images[63], 191, 101 + 6 + (15 * v.menuCursor) - 16, 1);
                
                // Each boost whose counter in vars[60], vars[70], vars[75] or vars[76] is above 0
                // adds one line, in that order. With none active an empty string is still passed,
                // so the box is drawn blank.
                String stask = "";
                if (v.gameData.vars[60] > 0) {
                    stask += GameData2.itemNames[253] + "により攻撃力アップ中。\n";
                }
                if (v.gameData.vars[70] > 0) {
                    stask += "パフパフにより運勢アップ中。\n";
                }
                if (v.gameData.vars[75] > 0) {
                    stask += GameData2.itemNames[259] + "により運勢アップ中。\n";
                }
                if (v.gameData.vars[76] > 0) {
                    stask += GameData2.itemNames[260] + "により速度アップ中。\n";
                }
                MenuRenderer.drawMediumMessageBox(v, stask);
                
                if (v.gameData.vars[0] == 71) {
                    // Mode 71 reuses renderRecoveryMenu with 0 as its plg argument, drawn over the
                    // command menu.
                    renderRecoveryMenu(v, 0);
                } else if (v.gameData.vars[0] == 72) {
                    MenuRenderer.drawPanel(g, 30, 80, 180, 80);
                    GameUtil.drawText(g, "誰を回復しますか？", 34, 82);
                    // Target rows start at y 98, and the cursor sits at yy + menuCursor * 16 + 2.
                    // The player is always the first row.
                    int yy = 98;
                    g.drawImage(v.images[63], 38 - 2, yy + (v.menuCursor * 16) + 2, 1);
                    GameUtil.drawText(g, v.gameData.playerName, 46, yy);
                    // A row is added only for a filled slot whose stats[10] is above 0, so rows
                    // close up and menuCursor counts visible rows only. The vars[28] row shows
                    // childName rather than a unitNames entry.
                    if (v.gameData.vars[20] != -1 && v.playerData[v.gameData.vars[20]].stats[10] > 0) {
                        yy += 16;
                        GameUtil.drawText(g, GameData2.unitNames[v.gameData.vars[20]], 46, yy);
                    }
                    if (v.gameData.vars[27] != -1 && v.playerData[v.gameData.vars[27]].stats[10] > 0) {
                        yy += 16;
                        GameUtil.drawText(g, GameData2.unitNames[v.gameData.vars[27]], 46, yy);
                    }
                    if (v.gameData.vars[28] != -1 && v.playerData[v.gameData.vars[28]].stats[10] > 0) {
                        yy += 16;
                        GameUtil.drawText(g, v.gameData.childName, 46, yy);
                    }
                }
                break;
                
            case 67:
                int shk = 0;
                // The box is offset by 4 only on even positive hitEffectTimer values, so it alternates
                // between 0 and 4 while shaking.
                if (v.hitEffectTimer > 0 && v.hitEffectTimer % 2 == 0) {
                    shk = 4;
                }
                // The status panel is drawn before the message box so the box sits on top.
                // v.message is shown as it stands and is only read here.
                renderMerchantStatus(v, g);
                MenuRenderer.drawMediumMessageBoxAt(v, v.message, shk);
                // newSpell other than -1 adds a banner naming that unit through
                // GameLogic.getUnitName.
                if (v.newSpell != -1) {
                    MenuRenderer.drawPanel(g, 7, 132, 225, 16);
                    GameUtil.drawText(g, GameLogic.getUnitName(v, v.newSpell) + "が新しい魔法を覚えました！", 7 + 4, 135);
                }
                break;
                
            case 68:
                renderMerchantStatus(v, g);
                // battleTarget -1 selects the character branch. Any other value indexes
                // monsterNames and exclaimTexts, together with tier.
                if (v.battleTarget != -1) {
                    // BattleEngine.escaped, a static, picks the escape line over the defeat and
                    // loot lines. The loot line reports selectedItem and quantity.
                    if (BattleEngine.escaped) {
                        String st = GameData2.monsterNames[v.battleTarget][v.tier] + "に、逃げられました。";
                        MenuRenderer.drawMediumMessageBox(v, st);
                    } else {
                        String st = GameData2.monsterNames[v.battleTarget][v.tier] + "「" + GameData2.exclaimTexts[v.battleTarget] + "」\n";
                        st += GameData2.monsterNames[v.battleTarget][v.tier] + "を倒した！\n";
                        st += GameData2.itemNames[v.selectedItem] + "を" + v.quantity + "個手に入れた！";
                        MenuRenderer.drawMediumMessageBox(v, st);
                    }
                } else {
                    // For a fight with a character, the order of the tests sets priority. sellMode
                    // comes first, then ids 33 and 8, then attackMode, then the pair of vars[31]
                    // equal to 33 and id 63, then id 18 with vars[123] equal to 1, and a generic
                    // line last.
                    if (v.sellMode) {
                        String st = v.gameData.playerName + "「はっはっは！\n" + GameData2.itemNames[v.selectedItem] + "は頂いたぜ！」\n";
                        if (v.selectedChar == 24) {
                            st += GameLogic.getUnitName(v, v.selectedChar) + "「この非国民が！\nそれでもパロデラの民か！」";
                        } else if (v.selectedChar == 32) {
                            st += GameLogic.getUnitName(v, v.selectedChar) + "「やるじゃねえか…\nほらよ、もってけ！」";
                        } else if (v.selectedChar == 33) {
                            st += GameLogic.getUnitName(v, v.selectedChar) + "「やりますね…\nさあ、持って行くがいいですよ」";
                        } else if (v.selectedChar == 46) {
                            st += GameLogic.getUnitName(v, v.selectedChar) + "「強いな…\nよし、受け取るがいい…」";
                        } else if (v.selectedChar == 47) {
                            st += GameLogic.getUnitName(v, v.selectedChar) + "「いったいー！\nあげるからやめてよ…くすん」";
                        } else if (v.selectedChar == 54) {
                            st += GameLogic.getUnitName(v, v.selectedChar) + "「是非に及ばず…\n欲しければ奪うが良い…」";
                        } else if (v.selectedChar == 73) {
                            st += GameLogic.getUnitName(v, v.selectedChar) + "「我を倒すとは…\n面白い。また戦うならば、\n相手をしてやろうぞ」";
                        } else if (GameLogic.isCollisionType(v, v.selectedChar)) {
                            st += GameLogic.getUnitName(v, v.selectedChar) + "「何なんだ！商人なら\nちゃんと金を出せよ！」";
                        } else {
                            st += GameLogic.getUnitName(v, v.selectedChar) + "「何なのよ！商人なら\nちゃんとお金を払って！」";
                        }
                        MenuRenderer.drawMediumMessageBox(v, st);
                    } else if (v.selectedChar == 33) {
                        String st = v.gameData.playerName + "「勝った！\n炎の商人" + v.gameData.playerName + "に敵無しよ！」\n" + GameData2.unitNames[v.selectedChar] + "「やりますね…。\nまたいずれお相手して下さい」";
                        MenuRenderer.drawMediumMessageBox(v, st);
                    } else if (v.selectedChar == 8) {
                        String st = GameData2.unitNames[v.selectedChar] + "「いってー！\nやるなお前！もっと修行するわ、\nどうせ暇だしな」\nライフの実を1個貰った！";
                        MenuRenderer.drawMediumMessageBox(v, st);
                    } else if (v.attackMode) {
                        if (GameLogic.isCollisionType(v, v.selectedChar)) {
                            String st = GameData2.unitNames[v.selectedChar] + "「ば、ばかな…！？\n一国の軍隊が、一介の商人に\n負けるなどと…」\n" + v.gameData.playerName + "「それが現実だ！」";
                            MenuRenderer.drawMediumMessageBox(v, st);
                        } else {
                            String st = GameData2.unitNames[v.selectedChar] + "「そ、そんな…！？\n一国の軍隊が、ただの商人に\n負けるなんて…」\n" + v.gameData.playerName + "「姉ちゃんの負けだな！」";
                            MenuRenderer.drawMediumMessageBox(v, st);
                        }
                    } else if (v.gameData.vars[31] == 33 && v.selectedChar == 63) {
                        String st = GameData2.unitNames[v.selectedChar] + "「この俺が人などに…\nありえん…ありえんぞおおお！！」\n" + v.gameData.playerName + "「昔も人に負けたんだろ？\n人間をなめるなってことよ」";
                        MenuRenderer.drawMediumMessageBox(v, st);
                    } else if (v.selectedChar == 18 && v.gameData.vars[123] == 1) {
                        String st = GameData2.unitNames[v.selectedChar] + "「商人でこの強さ…\nさすが伝説に伝わる、\n緑の衣の商人です…」";
                        MenuRenderer.drawMediumMessageBox(v, st);
                    } else {
                        String st = GameData2.unitNames[v.selectedChar];
                        if (GameLogic.isCollisionType(v, v.selectedChar)) {
                            st += "「畜生、やるな…」\n";
                        } else {
                            st += "「ちょっと、離してよ！」\n";
                        }
                        // The generic line adds the player's report, which names unitNames[13],
                        // after the defeated character's one-line reply.
                        st += v.gameData.playerName + "「商人を甘く見るな！\n牢屋にぶちこんでやる！\n" + GameData2.unitNames[13] + "さーん！\n強盗を捕まえましたよー！」";
                        MenuRenderer.drawMediumMessageBox(v, st);
                    }
                }
                break;
                
            // Mode 69 shows a loss. With a monster target the player flees, and a droppedItem
            // other than -1 adds a line naming the lost item. With a character the order follows
            // mode 68, except that ids 32 and 33 both get their own lines ahead of id 8.
            case 69:
                renderMerchantStatus(v, g);
                if (v.battleTarget != -1) {
                    String st = v.gameData.playerName + "「だめだこりゃ、\nひとまず逃げるぞっ！」\n" + v.gameData.playerName + "は逃げ出した！";
                    if (v.droppedItem != -1) {
                        st += "\n" + GameData2.itemNames[v.droppedItem] + "を1個落とした！";
                    }
                    MenuRenderer.drawMediumMessageBox(v, st);
                } else if (v.sellMode) {
                    String st = v.gameData.playerName + "「くそっ！\nなかなかやるな…」\n";
                    if (GameLogic.isCollisionType(v, v.selectedChar)) {
                        st += GameLogic.getUnitName(v, v.selectedChar) + "「この外道商人め。\nこれからはまっとうな生き方を\n目指すのだな…」";
                    } else {
                        st += GameLogic.getUnitName(v, v.selectedChar) + "「ダメな人ね…\nこれからは心を入れ替えなさい！」";
                    }
                    MenuRenderer.drawMediumMessageBox(v, st);
                } else if (v.selectedChar == 32) {
                    String st = v.gameData.playerName + "「負けたあー\n命はおたすけをっ！」\n" + GameData2.unitNames[v.selectedChar] + "「アハハハ！\nお金は頂いておくわ！」";
                    MenuRenderer.drawMediumMessageBox(v, st);
                } else if (v.selectedChar == 33) {
                    String st = v.gameData.playerName + "「負けたあー。\n勘弁してくれー」\n" + GameData2.unitNames[v.selectedChar] + "「無様としか…。\nお金は貰っておきましょう」";
                    MenuRenderer.drawMediumMessageBox(v, st);
                } else if (v.selectedChar == 8) {
                    String st = GameData2.unitNames[v.selectedChar] + "「オラ勝ったぞ！\nお前も店の中にこもってないで\n外出てトレーニングしろや！」";
                    MenuRenderer.drawMediumMessageBox(v, st);
                } else if (v.attackMode) {
                    if (GameLogic.isCollisionType(v, v.selectedChar)) {
                        String st = GameData2.unitNames[v.selectedChar] + "「愚かな…集団戦と\n個人戦の区別もつかんのか？\n所詮は、商人だな…」\n" + v.gameData.playerName + "「くそっいつかは…」";
                        MenuRenderer.drawMediumMessageBox(v, st);
                    } else {
                        String st = GameData2.unitNames[v.selectedChar] + "「バカね…一人で\n軍団に勝てるわけないじゃない。\n女でも勝てるわよ！」\n" + v.gameData.playerName + "「やっぱだめかー」";
                        MenuRenderer.drawMediumMessageBox(v, st);
                    }
                } else if (v.gameData.vars[31] == 33 && v.selectedChar == 63) {
                    String st = GameData2.unitNames[v.selectedChar] + "「人の分際でこの魔王に\nたてつこうとは、愚か極まるぞ！」\n" + v.gameData.playerName + "「一時撤退だ！」";
                    MenuRenderer.drawMediumMessageBox(v, st);
                } else if (v.selectedChar == 18 && v.gameData.vars[123] == 1) {
                    String st = GameData2.unitNames[v.selectedChar] + "「まだまだ、\n伝説の道具屋としては\n修行が必要みたいですね！」";
                    MenuRenderer.drawMediumMessageBox(v, st);
                } else {
                    String st = v.gameData.playerName + "「くっそぉ！\nやりやがったな…」\n" + GameData2.unitNames[v.selectedChar] + "「金は頂いて\n行くぜ！ヒャッハー」";
                    MenuRenderer.drawMediumMessageBox(v, st);
                }
                break;
                
            // Mode 70 shows a fixed notice over the status panel, with no choice.
            case 70:
                renderMerchantStatus(v, g);
                MenuRenderer.drawMediumMessageBox(v, "回復アイテムが無い！");
                break;
                
            case 74:
                renderMerchantStatus(v, g);
                MenuRenderer.drawMediumMessageBox(v, "降参しますか？");
                // The two answers are drawn 96 pixels apart. The cursor x is menuCursor * 96 + 66,
                // which puts it 6 pixels left of the chosen answer.
                g.drawString("はい", 72, 204, 1);
                g.drawString("いいえ", 168, 204, 1);
                g.drawImage(v.images[63], v.menuCursor * 96 + 72 - 6, 206, 1);
                break;
                
            case 75:
                renderMerchantStatus(v, g);
                // battleTarget is used as an index with no -1 test, so it must be set whenever
                // vars[0] is 75.
                String st = "なんと、" + GameData2.monsterNames[v.battleTarget][0] + "が起き上がり、\nペットになりたそうにこちらを\n見ている！気がする。\n" + GameData2.monsterNames[v.battleTarget][0] + "を1匹ゲットしました。";
                MenuRenderer.drawMediumMessageBox(v, st);
                break;
                
            // Mode 81 announces an encounter and, unlike the other modes here, draws no status
            // panel. For battleTarget 25 to 30, a title from adj comes first, indexed by
            // battleTarget - 25; 27, for example, gives adj[2].
            case 81:
                String[] adj = {"リーダーの", "乱暴者の", "礼節を知る剣士", "ずる賢い", "紅一点の", "嫌われ者の"};
                String st2 = "";
                if (25 <= v.battleTarget && v.battleTarget <= 30) {
                    st2 += "六英傑の一人、" + adj[v.battleTarget - 25] + "\n";
                }
                if (v.battleTarget != -1) {
                    st2 += GameData2.monsterNames[v.battleTarget][v.tier] + "が　現れた！\n";
                }
                
                if (v.battleTarget != -1) {
                    String st3 = "";
                    // A party battle cry is shown only for a filled slot whose battleCries entry
                    // is not null. Because of the replace rule below, when vars[20] has no cry the
                    // vars[27] cry appears only on calls where randomInt(2) returns 0. randomInt
                    // is called only when the vars[27] test passes.
                    if (v.gameData.vars[20] != -1 && GameData2.battleCries[v.gameData.vars[20]] != null) {
                        st3 += GameData2.unitNames[v.gameData.vars[20]] + "「" + GameData2.battleCries[v.gameData.vars[20]] + "」";
                    }
                    if (v.gameData.vars[27] != -1 && GameData2.battleCries[v.gameData.vars[27]] != null) {
                        // When randomInt(2) returns 0, the vars[27] line replaces the vars[20]
                        // line rather than adding to it, so at most one battle cry appears.
                        if (v.randomInt(2) == 0) {
                            st3 = GameData2.unitNames[v.gameData.vars[27]] + "「" + GameData2.battleCries[v.gameData.vars[27]] + "」";
                        }
                    }
                    MenuRenderer.drawMediumMessageBox(v, st2 + st3);
                } else {
                    // With battleTarget -1, st2 stays empty and the box is drawn with no text.
                    MenuRenderer.drawMediumMessageBox(v, st2);
                }
                break;
        }
    }
    
    // 商人ステータス描画
    private static void renderMerchantStatus(GameView v, Painter g) {
        // sx shakes the panel. It is 0 on odd or zero hitEffectTimer and hitEffectTimer / 2 + 1 on even
        // positive values; e.g. 6 gives 4 and 5 gives 0. Every row below adds sx, so the whole
        // block moves together.
        int sx = 0;
        if (v.hitEffectTimer > 0) {
            if (v.hitEffectTimer % 2 == 0) {
                sx = (v.hitEffectTimer / 2) + 1;
            }
        }
        
        // Draws the status panel for fights and confrontations. It shows the player's name and HP,
        // up to three party entries, a target row and an optional troop count. Outside modes 64,
        // 68 and 81 it also draws a portrait panel from v.buffer. Text colour comes from
        // MenuRenderer.PANEL_COLORS at index MenuRenderer.introFlag, and each party entry turns
        // red at low HP.
        MenuRenderer.drawPanel(v.renderer.canvas, 7, 7 + sx, 225, 46);
        int r = MenuRenderer.PANEL_COLORS[MenuRenderer.introFlag][0];
        int gr = MenuRenderer.PANEL_COLORS[MenuRenderer.introFlag][1];
        int b = MenuRenderer.PANEL_COLORS[MenuRenderer.introFlag][2];
        
        // smallText stays true for every text row drawn below and is cleared near the end of the
        // method.
        GameUtil.smallText = true;
        int yz = 0;
        
        // A row turns red when HP in stats[10] is at most one fifth of the maximum in stats[11],
        // using integer division. A maximum of 100 turns red at 20 but not at 21. A maximum of 9
        // gives a limit of 1, so that row is red only at 1 or below.
        if (v.playerData[0].stats[10] <= v.playerData[0].stats[11] / 5) {
            v.renderer.canvas.setColor(255, 96, 96);
        } else {
            v.renderer.canvas.setColor(r, gr, b);
        }
        
        String l0 = "";
        int lx = 57;
        int ch = 4;
        // Below 10000 maximum HP, the full name and 4-digit numbers are used. From 10000 the
        // numbers need 5 digits. The name is then cut to its first three characters when it is
        // longer than two, and the HP text starts 12 pixels further left, at x 51 instead of 63.
        if (v.playerData[0].stats[11] < 10000) {
            l0 = v.gameData.playerName;
            lx = 63;
            ch = 4;
        } else {
            if (v.gameData.playerName.length() > 2) {
                l0 = v.gameData.playerName.substring(0, 2 + 1);
            } else {
                l0 = v.gameData.playerName;
            }
            lx = 51;
            ch = 5;
        }
        
        GameUtil.drawText(v.renderer.canvas, l0, 4 + 7, sx + 10 - 1 + 1);
        // HP shows as current/maximum, each part padded by GameUtil.padNumber to ch places.
        String hps = GameUtil.padNumber(ch, v.playerData[0].stats[10]) + "/" + GameUtil.padNumber(ch, v.playerData[0].stats[11]);
        GameUtil.drawText(v.renderer.canvas, hps, lx, sx + 10 - 1 + 1);
        
        // vars[20] fills the right column of the first row: the name at x 124 and the HP at x 174,
        // or at x 162 in the 5-digit case.
        if (v.gameData.vars[20] != -1) {
            if (v.playerData[v.gameData.vars[20]].stats[10] <= v.playerData[v.gameData.vars[20]].stats[11] / 5) {
                v.renderer.canvas.setColor(255, 96, 96);
            } else {
                v.renderer.canvas.setColor(r, gr, b);
            }
            
            String m0 = "";
            int mx = 174;
            int mh = 4;
            
            if (v.playerData[v.gameData.vars[20]].stats[11] < 10000) {
                m0 = GameData2.unitNames[v.gameData.vars[20]];
                mx = 174;
                mh = 4;
            } else {
                // Unlike the player and child names, unitNames entries are cut here without a
                // length test, so a companion reaching 10000 maximum HP needs a name of at least
                // three characters.
                m0 = GameData2.unitNames[v.gameData.vars[20]].substring(0, 2 + 1);
                mx = 162;
                mh = 5;
            }
            
            GameUtil.drawText(v.renderer.canvas, m0, 124, sx + 10 - 1 + 1);
            
            String mps = GameUtil.padNumber(mh, v.playerData[v.gameData.vars[20]].stats[10]) + "/" 
                       + GameUtil.padNumber(mh, v.playerData[v.gameData.vars[20]].stats[11]);
            GameUtil.drawText(v.renderer.canvas, mps, mx, sx + 10 - 1 + 1);
        }
        
        // vars[27] fills the left column of a second row at y sx + 25, laid out like the player's
        // row above it.
        if (v.gameData.vars[27] != -1) {
            // yz becomes 15 once either vars[27] or vars[28] is filled, which moves the target
            // row below the second party line.
            yz = 16 - 1;
            if (v.playerData[v.gameData.vars[27]].stats[10] <= v.playerData[v.gameData.vars[27]].stats[11] / 5) {
                v.renderer.canvas.setColor(255, 96, 96);
            } else {
                v.renderer.canvas.setColor(r, gr, b);
            }
            
            String m = "";
            int mx = 63;
            int mh = 4;
            
            if (v.playerData[v.gameData.vars[27]].stats[11] < 10000) {
                m = GameData2.unitNames[v.gameData.vars[27]];
                mx = 63;
                mh = 4;
            } else {
                m = GameData2.unitNames[v.gameData.vars[27]].substring(0, 2 + 1);
                mx = 51;
                mh = 5;
            }
            GameUtil.drawText(v.renderer.canvas, m, 4 + 7, sx + 25);
            
            String mps = GameUtil.padNumber(mh, v.playerData[v.gameData.vars[27]].stats[10]) + "/" 
                       + GameUtil.padNumber(mh, v.playerData[v.gameData.vars[27]].stats[11]);
            GameUtil.drawText(v.renderer.canvas, mps, mx, sx + 25);
        }
        
        // vars[28] fills the right column of the second row and is labelled with
        // gameData.childName. In the 5-digit case it is cut to three characters only when longer
        // than two, as the player name is.
        if (v.gameData.vars[28] != -1) {
            yz = 16 - 1;
            if (v.playerData[v.gameData.vars[28]].stats[10] <= v.playerData[v.gameData.vars[28]].stats[11] / 5) {
                v.renderer.canvas.setColor(255, 96, 96);
            } else {
                v.renderer.canvas.setColor(r, gr, b);
            }
            
            String m = "";
            int mx = 174;
            int mh = 4;
            
            if (v.playerData[v.gameData.vars[28]].stats[11] < 10000) {
                m = v.gameData.childName;
                mx = 174;
                mh = 4;
            } else {
                if (v.gameData.childName.length() > 2) {
                    m = v.gameData.childName.substring(0, 2 + 1);
                } else {
                    m = v.gameData.childName;
                }
                mx = 162;
                mh = 5;
            }
            GameUtil.drawText(v.renderer.canvas, m, 124, sx + 25);
            
            String mps = GameUtil.padNumber(mh, v.playerData[v.gameData.vars[28]].stats[10]) + "/" 
                       + GameUtil.padNumber(mh, v.playerData[v.gameData.vars[28]].stats[11]);
            GameUtil.drawText(v.renderer.canvas, mps, mx, sx + 25);
        }
        
        // The target row's text sits at y yz + 25 + sx. That is 25 when there is no second party
        // row, so the target takes that row's place, and 40 when a second row exists.
        int row_y = yz + 15;
        String s0 = "";
        int sh = 0;
        // With no monster, the row shows selectedChar's name and stats[10] instead.
        if (v.battleTarget != -1) {
            s0 = GameData2.monsterNames[v.battleTarget][v.tier];
            // A monster row shows enemyHp, while a character row shows that character's own
            // stats[10].
            sh = v.enemyHp;
        } else {
            s0 = GameData2.unitNames[v.selectedChar];
            sh = v.playerData[v.selectedChar].stats[10];
        }
        v.renderer.canvas.setColor(r, gr, b);
        
        String s1 = "";
        // Only battleTarget 18 gets an extra suffix: BattleEngine.enemyPower followed by a percent
        // sign, placed after the HP padded to 9 places.
        if (v.battleTarget == 18) {
            s1 = "(シンクロ率" + BattleEngine.enemyPower + "%)";
        }
        GameUtil.drawText(v.renderer.canvas, s0, 4 + 7, row_y + 10 - 1 + 1 + sx);
        String lps = GameUtil.padNumber(9, sh) + s1;
        GameUtil.drawText(v.renderer.canvas, lps, 63, row_y + 10 - 1 + 1 + sx);
        
        if (v.attackMode) {
            // The count is read from column mi + 1 of troops, with both ai and mi derived from
            // selectedChar.
            int ai = GameLogic.getOccupation(v, v.selectedChar);
            int mi = GameLogic.findSlotIndex(v, v.selectedChar);
            String tec3 = "兵士数" + GameUtil.padNumber(5, v.gameData.troops[ai][mi + 1]);
            // The troop count is drawn in the target row at x 124 through the passed Painter g,
            // not through v.renderer.canvas.
            GameUtil.drawText(g, tec3, 124, row_y + 10 - 1 + 1 + sx);
        }
        
        // smallText is cleared here so that it does not stay set for any drawing after this method
        // returns.
        GameUtil.smallText = false;
        int curX = 7;
        // curY includes sx, so the portrait panel shakes together with the status panel above it.
        int curY = sx + 62 - 3;
        
        if (v.gameData.vars[0] != 64 && v.gameData.vars[0] != 81 && v.gameData.vars[0] != 68) {
            // The portrait panel is 83 pixels wide and 91 tall. The image is drawn 2 pixels in
            // from its corner, and the flash box covers 81 by 90 from 1 pixel in.
            MenuRenderer.drawPanel(v.renderer.canvas, curX, curY, 36 + 25 + 22, 91);
            if (v.gameData.vars[0] != 68) {
                // While blinkFrames is positive the image blinks, showing only on odd values; at 0
                // or below it is always shown.
                if (v.blinkFrames <= 0) {
                    v.renderer.canvas.drawImageFiltered(v.buffer, curX + 2, curY + 2, 1);
                } else if (v.blinkFrames % 2 != 0) {
                    v.renderer.canvas.drawImageFiltered(v.buffer, curX + 2, curY + 2, 1);
                }
            }
            // On even positive flashFrames a translucent white box (alpha 160) covers the panel, so
            // it flashes on alternate steps.
            if (v.flashFrames > 0 && v.flashFrames % 2 == 0) {
                v.renderer.canvas.setColorAlpha(255, 255, 255, 160);
                v.renderer.canvas.fillRect(curX + 1, curY + 1, 81, 90);
            }
        }
    }
    
    // 選択メニュー描画
    public static void renderChoiceMenu(GameView v, Painter g) {
        // Selects the dialogue from vars[1]; an unknown value is printed to standard output and
        // draws nothing.
        switch (v.gameData.vars[1]) {
            // Draws the shop dialogues, chosen by vars[1], with the customer in selectedChar. Each
            // listed case first calls MenuRenderer.drawItemStock with a true or false flag and
            // then draws a message box. Most add a choice panel at x 180, y 68, whose height grows
            // by 16 for each option: 36 for two, 52 for three, 68 for four. The cursor sits at y
            // 74 + 15 * menuCursor.
            case 11:
                MenuRenderer.drawItemStock(v, false);
                String st;
                // stats[5] other than -1 means the customer is buying, with stats[5] as the item and
                // stats[6] as the count. Otherwise the customer is selling item stats[7] in a
                // quantity of stats[8].
                if (v.playerData[v.selectedChar].stats[5] != -1) {
                    // Buying lines are chosen by customer id. Ids that share a case share a line,
                    // and any id without a case gets the plain default request. Every line reads
                    // stats[5] as the item index and stats[6] as the count.
                    switch (v.selectedChar) {
                        case 9:
                            st = GameData2.unitNames[v.selectedChar] + "「ラララー♪\n";
                            st += GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を" + v.playerData[v.selectedChar].stats[6] + "個、くださいなー♪\nはやくちょうだいルルルー♪」";
                            break;
                        case 10:
                            st = GameData2.unitNames[v.selectedChar] + "「" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を" + v.playerData[v.selectedChar].stats[6] + "個\nくださいー";
                            // Id 10 adds an extra sentence only when the count is 10 or more.
                            if (v.playerData[v.selectedChar].stats[6] >= 10) {
                                st += "。\nお城のお料理でたくさん使うのです」";
                            } else {
                                st += "」";
                            }
                            break;
                        case 16:
                            st = GameData2.unitNames[v.selectedChar] + "「よっ、元気してる？\n" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を" + v.playerData[v.selectedChar].stats[6] + "個、\n売ってくれない？」";
                            break;
                        case 17:
                        case 58:
                            st = GameData2.unitNames[v.selectedChar] + "「道具屋どのッ！\n" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を" + v.playerData[v.selectedChar].stats[6] + "個、所望するッ！」";
                            break;
                        case 18:
                            st = GameData2.unitNames[v.selectedChar] + "「すみません、" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を\n" + v.playerData[v.selectedChar].stats[6] + "個、売ってくださいませんか」";
                            break;
                        case 20:
                            st = GameData2.unitNames[v.selectedChar] + "「" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を" + v.playerData[v.selectedChar].stats[6] + "個\nちょうだい。\n安くしてくれるといいわね」";
                            break;
                        case 22:
                            st = GameData2.unitNames[v.selectedChar] + "「" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を" + v.playerData[v.selectedChar].stats[6] + "個くれよ。\nこれも仕事だ、かったりぃ」";
                            break;
                        case 24:
                            st = GameData2.unitNames[v.selectedChar] + "「" + v.gameData.playerName + "よ、\n" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を" + v.playerData[v.selectedChar].stats[6] + "個売るのじゃ。」";
                            break;
                        case 25:
                        case 78:
                            st = GameData2.unitNames[v.selectedChar] + "「" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を" + v.playerData[v.selectedChar].stats[6] + "個、\n欲しいんだが。治療に必要なんだ」";
                            break;
                        case 26:
                            st = GameData2.unitNames[v.selectedChar] + "「おい、おっさん！\n" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を" + v.playerData[v.selectedChar].stats[6] + "個、僕に売りたまえ。\nせっかく来てやったんだぞ」";
                            break;
                        case 27:
                            st = GameData2.unitNames[v.selectedChar] + "「" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を" + v.playerData[v.selectedChar].stats[6] + "個\nくださいませ";
                            // Id 27 adds an extra sentence only for items 177, 244 and 146.
                            if (v.playerData[v.selectedChar].stats[5] == 177 || v.playerData[v.selectedChar].stats[5] == 244 || v.playerData[v.selectedChar].stats[5] == 146) {
                                st += "。\n花は美しいから大好きですわ」";
                            } else {
                                st += "」";
                            }
                            break;
                        case 28:
                            st = GameData2.unitNames[v.selectedChar] + "「" + v.gameData.playerName + "！\n" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "が" + v.playerData[v.selectedChar].stats[6] + "個ほしいの！」";
                            break;
                        case 30:
                            st = GameData2.unitNames[v.selectedChar] + "「おお" + v.gameData.playerName + "殿、\n" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を" + v.playerData[v.selectedChar].stats[6] + "個、頂きたい」";
                            break;
                        case 31:
                        case 53:
                        case 72:
                        case 75:
                            // These four ids share one template; only the opening cry differs,
                            // picked by id, with 31 taking the last branch.
                            st = GameData2.unitNames[v.selectedChar];
                            if (v.selectedChar == 75) {
                                st += "「クワックワッ！\n";
                            } else if (v.selectedChar == 72) {
                                st += "「ピキキッ！\n";
                            } else if (v.selectedChar == 53) {
                                st += "「キキキッ！\n";
                            } else {
                                st += "「ケケケッ！\n";
                            }
                            st += GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を" + v.playerData[v.selectedChar].stats[6] + "個、くれッ！」";
                            break;
                        case 32:
                            st = GameData2.unitNames[v.selectedChar] + "「ちょっと話があるんだ。\n" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を" + v.playerData[v.selectedChar].stats[6] + "個欲しいんだけどさ。\n置いてあるかい？」";
                            break;
                        case 33:
                            st = GameData2.unitNames[v.selectedChar] + "「よろしいですか？\n" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を" + v.playerData[v.selectedChar].stats[6] + "個頂きたいのです」";
                            break;
                        case 37:
                        case 38:
                        case 55:
                        case 56:
                        case 79:
                            st = GameData2.unitNames[v.selectedChar] + "「" + v.gameData.playerName + "殿、よろしいか。\n" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "が" + v.playerData[v.selectedChar].stats[6] + "個、入用でござる」";
                            break;
                        case 40:
                            st = GameData2.unitNames[v.selectedChar] + "「あんさん！ええか？\n" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を" + v.playerData[v.selectedChar].stats[6] + "個、売ってくんなはれ」";
                            break;
                        case 41:
                            st = GameData2.unitNames[v.selectedChar] + "「そうです、私が変な\nおじさんです。";
                            st += GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を\n" + v.playerData[v.selectedChar].stats[6] + "個売れ、コノヤロー！」";
                            break;
                        case 46:
                        case 74:
                            st = GameData2.unitNames[v.selectedChar] + "「道具屋よ…\n" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を" + v.playerData[v.selectedChar].stats[6] + "個、売れ。\n早く出すのだ…」";
                            break;
                        case 47:
                            st = GameData2.unitNames[v.selectedChar] + "「ちょっといい？\n" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を" + v.playerData[v.selectedChar].stats[6] + "個、売ってくれない？\n私は忙しいから急いで！」";
                            break;
                        case 49:
                            st = GameData2.unitNames[v.selectedChar] + "「" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を" + v.playerData[v.selectedChar].stats[6] + "個、\nください…\n私に必要かはわからないけど」";
                            break;
                        case 50:
                            st = GameData2.unitNames[v.selectedChar] + "「ちょっといい？\n" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を" + v.playerData[v.selectedChar].stats[6] + "個くれない？」";
                            break;
                        case 52:
                            st = GameData2.unitNames[v.selectedChar] + "「こんにちは。\n" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を" + v.playerData[v.selectedChar].stats[6] + "個、くださいな」";
                            break;
                        case 54:
                            st = GameData2.unitNames[v.selectedChar] + "「異国の商人よ…\n" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を" + v.playerData[v.selectedChar].stats[6] + "個、売るが良い」";
                            break;
                        case 62:
                            st = GameData2.unitNames[v.selectedChar] + "「いいかしら？\n" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を" + v.playerData[v.selectedChar].stats[6] + "個欲しいの」";
                            break;
                        case 63:
                            st = GameData2.unitNames[v.selectedChar] + "「やあ、道具屋君。\n" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を" + v.playerData[v.selectedChar].stats[6] + "個、くれたまえ」";
                            break;
                        case 65:
                        case 66:
                            st = GameData2.unitNames[v.selectedChar] + "「ウフフフ。\n" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を" + v.playerData[v.selectedChar].stats[6] + "個、くださいな」";
                            break;
                        case 67:
                            st = GameData2.unitNames[v.selectedChar] + "「うがーーっ！！\n" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を" + v.playerData[v.selectedChar].stats[6] + "個、よこせっ！」";
                            break;
                        case 68:
                            st = GameData2.unitNames[v.selectedChar] + "「商人デブ！\n" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を" + v.playerData[v.selectedChar].stats[6] + "個、早く出せ！」";
                            break;
                        case 69:
                            st = GameData2.unitNames[v.selectedChar] + "「ヘイベイビー！\n" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を" + v.playerData[v.selectedChar].stats[6] + "個よこしやがれ！」";
                            break;
                        case 70:
                            st = GameData2.unitNames[v.selectedChar] + "「帝国軍の" + GameData2.unitNames[70] + "大佐だ。\n" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を" + v.playerData[v.selectedChar].stats[6] + "個、購入したい」";
                            break;
                        case 76:
                            st = GameData2.unitNames[v.selectedChar] + "「買い物クマー！！\n" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "が" + v.playerData[v.selectedChar].stats[6] + "個、欲しいクマ！」";
                            break;
                        case 77:
                            st = GameData2.unitNames[v.selectedChar] + "「" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を\n" + v.playerData[v.selectedChar].stats[6] + "個、欲しいんだぜぇ。\nそれだけのために来たんだぜぇ、\nマイルドだろぉ？」";
                            break;
                        default:
                            st = GameData2.unitNames[v.selectedChar] + "「" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を" + v.playerData[v.selectedChar].stats[6] + "個\nください」";
                            break;
                    }
                    MenuRenderer.drawMessageBox(v, st);
                } else {
                    // When the customer is selling, st holds only the closing phrase of the offer.
                    // It is replaced for id 12 and for ids 2, 14, 59 and 60, and the full line is
                    // built below.
                    st = "買ってくれませんかね？」";
                    switch (v.selectedChar) {
                        case 12:
                            st = "買うてくれや！";
                            break;
                        case 2:
                        case 14:
                        case 59:
                        case 60:
                            st = "買って欲しいべよ";
                            break;
                    }
                    // The asking price is offerPrice times stats[8]; e.g. 30 and 4 give 120G.
                    MenuRenderer.drawMessageBox(v, GameData2.unitNames[v.selectedChar] + "「" + GameData2.itemNames[v.playerData[v.selectedChar].stats[7]] + "を" 
                            + v.playerData[v.selectedChar].stats[8] + "個で\n" + (v.offerPrice * v.playerData[v.selectedChar].stats[8]) 
                            + "Gで" + st + "」");
                    // This offer has three answers, so its panel is 52 pixels tall.
                    MenuRenderer.drawPanel(g, 180, 68, 52, 52);
                    GameUtil.drawText(g, "買取る\n値切る\n断る", 180 + 12, 68 + 5);
                    g.drawImage(v.images[63], 180 + 4, 68 + 6 + (15 * v.menuCursor), 1);
                }
                break;
                
            case 12:
                MenuRenderer.drawItemStock(v, false);
                String st2;
                // The same stats[5] test as in mode 11 splits a finished sale from a buy-back.
                if (v.playerData[v.selectedChar].stats[5] != -1) {
                    st2 = v.gameData.playerName + "「";
                    // The greeting is chosen by the customer's unitSprites entry, not the customer
                    // id, so characters sharing a sprite share a greeting.
                    switch (GameData2.unitSprites[v.selectedChar]) {
                        case 65:
                        case 90:
                        case 114:
                        case 122:
                        case 152:
                            // Each greeting states payAmount as the amount due.
                            st2 += "いつもどうも！\n" + v.payAmount + "G頂きますよ";
                            break;
                        case 68:
                        case 70:
                        case 73:
                        case 87:
                        case 88:
                        case 98:
                        case 99:
                        case 100:
                        case 136:
                        case 137:
                        case 139:
                            st2 += "ま、まいどどうも！\n" + v.payAmount + "G頂きますね…";
                            break;
                        case 71:
                            st2 += "ご利用頂き光栄です。\n" + v.payAmount + "Gでございます";
                            break;
                        case 105:
                        case 106:
                        case 113:
                        case 117:
                        case 124:
                        case 135:
                        case 143:
                            st2 += "ありがとうございます。\n代金は" + v.payAmount + "Gです";
                            break;
                        default:
                            st2 += "まいどあり！\n" + v.payAmount + "Gになります";
                            break;
                    }
                    
                    // Items for which GameLogic.getItemCategory returns anything but 0 get the
                    // equip offer and a fixed reply, not the customer's own reply. For category 0,
                    // an id without a case adds no reply, so only the player's line is shown.
                    if (GameLogic.getItemCategory(v, v.playerData[v.selectedChar].stats[5]) != 0) {
                        st2 += "。\n早速ここで装備していくかい？」\n";
                        st2 += GameData2.unitNames[v.selectedChar] + "「いや…お持ち帰りで」";
                    } else {
                        st2 += "」\n";
                        switch (v.selectedChar) {
                            case 9:
                                st2 += GameData2.unitNames[v.selectedChar] + "「ありがとうー♪\nおお今日は良い日よー♪」";
                                break;
                            case 10:
                                st2 += GameData2.unitNames[v.selectedChar] + "「助かりますー」";
                                break;
                            case 16:
                                st2 += GameData2.unitNames[v.selectedChar] + "「サンキュー！\nこれは使えそうだね」";
                                break;
                            case 17:
                            case 58:
                                st2 += GameData2.unitNames[v.selectedChar] + "「イエッサー！」";
                                break;
                            case 18:
                                st2 += GameData2.unitNames[v.selectedChar] + "「お手数かけます。\n買い物も勇者の務め…」";
                                break;
                            case 19:
                                st2 += GameData2.unitNames[v.selectedChar] + "「フフフ…この国債は、\n今が買い時なのだよ！」";
                                break;
                            case 20:
                                st2 += GameData2.unitNames[v.selectedChar] + "「高いわよ、この店って」";
                                break;
                            case 22:
                                st2 += GameData2.unitNames[v.selectedChar] + "「どうも。あんたも\n仕事はほどほどにな」";
                                break;
                            case 24:
                                st2 += GameData2.unitNames[v.selectedChar] + "「うむ。ほめてつかわす」";
                                break;
                            case 25:
                            case 78:
                                st2 += GameData2.unitNames[v.selectedChar] + "「おお、これだ！\nこれで治療がはかどるよ」";
                                break;
                            case 26:
                                st2 += GameData2.unitNames[v.selectedChar] + "「買い物はかったりーなぁ」";
                                break;
                            case 27:
                                st2 += GameData2.unitNames[v.selectedChar] + "「いい品だけど…\n店員がイケメンならいいのに…」";
                                break;
                            case 28:
                                st2 += GameData2.unitNames[v.selectedChar] + "「どうもなの！\n早く使ってみたいの！」";
                                break;
                            case 30:
                                st2 += GameData2.unitNames[v.selectedChar] + "「神の御心のままに…」";
                                break;
                            case 31:
                                st2 += GameData2.unitNames[v.selectedChar] + "「ケケケ！」";
                                break;
                            case 32:
                                st2 += GameData2.unitNames[v.selectedChar] + "「へー、結構いい品\n売ってるじゃん」";
                                break;
                            case 33:
                                st2 += GameData2.unitNames[v.selectedChar] + "「まあまあの品ですね…\n値段相応か…」";
                                break;
                            case 37:
                            case 38:
                            case 55:
                            case 56:
                            case 79:
                                st2 += GameData2.unitNames[v.selectedChar] + "「かたじけない！\nまた参るでござる」";
                                break;
                            case 40:
                                st2 += GameData2.unitNames[v.selectedChar] + "「おおきに！」";
                                break;
                            case 41:
                                st2 += GameData2.unitNames[v.selectedChar] + "「いい品だね、チミ！」";
                                break;
                            case 46:
                                st2 += GameData2.unitNames[v.selectedChar] + "「助かったぞ…」";
                                break;
                            case 47:
                                st2 += GameData2.unitNames[v.selectedChar] + "「帝国の勝利の為よ！」";
                                break;
                            case 49:
                                st2 += GameData2.unitNames[v.selectedChar] + "「ありがとう…」";
                                break;
                            case 50:
                                st2 += GameData2.unitNames[v.selectedChar] + "「これも修行よ」";
                                break;
                            case 52:
                                st2 += GameData2.unitNames[v.selectedChar] + "「素敵な品ね、うふふ」";
                                break;
                            case 53:
                                st2 += GameData2.unitNames[v.selectedChar] + "「キキキ！」";
                                break;
                            case 54:
                                st2 += GameData2.unitNames[v.selectedChar] + "「この程度の品か…\n是非に及ばず」";
                                break;
                            case 62:
                                st2 += GameData2.unitNames[v.selectedChar] + "「また来るわね」";
                                break;
                            case 63:
                                st2 += GameData2.unitNames[v.selectedChar] + "「ふむ。上質だな。\n私には違いが分かる…」";
                                break;
                            case 65:
                            case 66:
                                st2 += GameData2.unitNames[v.selectedChar] + "「ありがと、フフフ」";
                                break;
                            case 67:
                                st2 += GameData2.unitNames[v.selectedChar] + "「がーっ！ぐがー！」";
                                break;
                            case 68:
                                st2 += GameData2.unitNames[v.selectedChar] + "「上出来だ、商人デブ！」";
                                break;
                            case 69:
                                st2 += GameData2.unitNames[v.selectedChar] + "「メチャウマだぜハハー！\n全く買い物は地獄だぜー！」";
                                break;
                            case 70:
                                st2 += GameData2.unitNames[v.selectedChar] + "「買い物とは、常に二手三手\n先を読んで行うものだ！」";
                                break;
                            case 72:
                                st2 += GameData2.unitNames[v.selectedChar] + "「ピキュー！」";
                                break;
                            case 74:
                                st2 += GameData2.unitNames[v.selectedChar] + "「グオオ…これはいい物だ」";
                                break;
                            case 75:
                                st2 += GameData2.unitNames[v.selectedChar] + "「クエクエッ！」";
                                break;
                            case 76:
                                st2 += GameData2.unitNames[v.selectedChar] + "「頂いたクマー！」";
                                break;
                            case 77:
                                st2 += GameData2.unitNames[v.selectedChar] + "「マイルドな品だぜぇ」";
                                break;
                            default:
                                break;
                        }
                    }
                    MenuRenderer.drawMessageBox(v, st2);
                } else {
                    // The buy-back price uses the same product of offerPrice and stats[8] as the
                    // offer in mode 11.
                    st2 = v.gameData.playerName + "「それでは\n" + (v.offerPrice * v.playerData[v.selectedChar].stats[8]) + "Gで買取ります。毎度どうも！";
                    String st3 = "";
                    // After a buy-back only id 19 answers. Every other id gets just the player's
                    // line, closed here.
                    switch (v.selectedChar) {
                        case 19:
                            st3 = st2 + "」\n";
                            st3 += GameData2.unitNames[v.selectedChar] + "「よし…いいタイミングで、\n処分できたぞ」";
                            break;
                        default:
                            st3 = st2 + "」";
                            break;
                    }
                    MenuRenderer.drawMessageBox(v, st3);
                }
                break;
                
            // Mode 13 asks the player to buy a share at itemPrices[275]. The wording is picked by
            // GameLogic.isCollisionType, and two answers follow.
            case 13:
                MenuRenderer.drawItemStock(v, true);
                if (GameLogic.isCollisionType(v, v.selectedChar)) {
                    st = GameData2.unitNames[v.selectedChar] 
                       + "「資金が足りないんで\n投資してくれないか？\n" 
                       + "株を" + GameData2.itemPrices[275] + "Gで買ってくれよ」";
                    MenuRenderer.drawMessageBox(v, st);
                } else {
                    st = GameData2.unitNames[v.selectedChar] 
                       + "「資金が足りないの。\n投資してくれないかしら？\n" 
                       + "株を" + GameData2.itemPrices[275] + "Gで買ってちょうだい」";
                    MenuRenderer.drawMessageBox(v, st);
                }
                MenuRenderer.drawPanel(g, 180, 68, 52, 36);
                GameUtil.drawText(g, "はい\nいいえ", 180 + 12, 68 + 5);
                g.drawImage(v.images[63], 180 + 4, 68 + 6 + (15 * v.menuCursor), 1);
                break;
                
            // Mode 14 demands requestAmount, with two answers. The wording is picked by
            // GameLogic.isCollisionType.
            case 14:
                MenuRenderer.drawItemStock(v, true);
                if (GameLogic.isCollisionType(v, v.selectedChar)) {
                    st = GameData2.unitNames[v.selectedChar] + "「"
                       + "おとなしくしろ金を出せ！\n"
                       + v.requestAmount + "Gをこの袋に詰めるんだ！」";
                    MenuRenderer.drawMessageBox(v, st);
                } else {
                    st = GameData2.unitNames[v.selectedChar] + "「"
                       + "さあ、金を出して！\n抵抗したら命は無いわよ！\n"
                       + v.requestAmount + "Gをこの袋に詰めて！」";
                    MenuRenderer.drawMessageBox(v, st);
                }
                MenuRenderer.drawPanel(g, 180, 68, 52, 36);
                GameUtil.drawText(g, "払う\n戦う", 180 + 12, 68 + 5);
                g.drawImage(v.images[63], 180 + 4, 68 + 6 + (15 * v.menuCursor), 1);
                break;
                
            // Mode 15 shows the price payAmount and the customer's counter offer offerPrice, with
            // two answers.
            case 15:
                MenuRenderer.drawItemStock(v, false);
                if (GameLogic.isCollisionType(v, v.selectedChar)) {
                    MenuRenderer.drawMessageBox(v, v.gameData.playerName + "「代金は" + v.payAmount + "Gになります」 \n" 
                        + GameData2.unitNames[v.selectedChar] + "「高えなー。\n" + v.offerPrice + "Gにまけてよ」");
                } else {
                    MenuRenderer.drawMessageBox(v, v.gameData.playerName + "「代金は" + v.payAmount + "Gになります」 \n" 
                        + GameData2.unitNames[v.selectedChar] + "「高いわねー。\n" + v.offerPrice + "Gにまけてくれない？」");
                }
                MenuRenderer.drawPanel(g, 180, 68, 52, 36);
                GameUtil.drawText(g, "はい\nいいえ", 180 + 12, 68 + 5);
                g.drawImage(v.images[63], 180 + 4, 68 + 6 + (15 * v.menuCursor), 1);
                break;
                
            // Mode 16 is a complaint about the item at itemIndex, with requestAmount as the amount
            // demanded.
            case 16:
                MenuRenderer.drawItemStock(v, true);
                if (GameLogic.isCollisionType(v, v.selectedChar)) {
                    MenuRenderer.drawMessageBox(v, GameData2.unitNames[v.selectedChar] 
                        + "「おい！お前の店で買った\nこの" + GameData2.itemNames[v.itemIndex] + "！不良品だぞ！\n" 
                        + "金返せ！慰謝料もだ！\n" + v.requestAmount + "G払え！");
                } else {
                    MenuRenderer.drawMessageBox(v, GameData2.unitNames[v.selectedChar] 
                        + "「ねえ！あんたの店で買った\nこの" + GameData2.itemNames[v.itemIndex] + "！不良品よ！\n" 
                        + "お金返してよ！慰謝料もね！\n" + v.requestAmount + "G払ってよ！");
                }
                MenuRenderer.drawPanel(g, 180, 68, 52, 36);
                GameUtil.drawText(g, "はい\nいいえ", 180 + 12, 68 + 5);
                g.drawImage(v.images[63], 180 + 4, 68 + 6 + (15 * v.menuCursor), 1);
                break;
                
            case 17:
                MenuRenderer.drawItemStock(v, false);
                // vars[58] holds the sale item and vars[59] its price.
                st = v.gameData.playerName + "「今" + GameData2.itemNames[v.gameData.vars[58]] + "が安い\nですよ。なんとたったの" 
                   + v.gameData.vars[59] + "G！」 \n";
                // selectedIndex is shown as the quantity asked for. This mode draws no choice
                // panel.
                if (GameLogic.isCollisionType(v, v.selectedChar)) {
                    st += GameData2.unitNames[v.selectedChar] + "「お、セール品か。\nじゃそれ、" + v.selectedIndex + "個ちょうだい」";
                } else {
                    st += GameData2.unitNames[v.selectedChar] + "「あら、セール品ね。\nじゃそれ、" + v.selectedIndex + "個ください」";
                }
                MenuRenderer.drawMessageBox(v, st);
                break;
                
            case 18:
                MenuRenderer.drawItemStock(v, true);
                // questType 0 to 4 picks the quest text, and rewards is indexed by questType.
                // questItem is an item index for types 0 and 1 and a monsterNames row for type 2.
                // questTarget is a unit index for type 0 and a countryNames index for type 4. Any
                // other questType draws no message, but the choice panel is still drawn.
                switch (v.questType) {
                    case 0:
                        st = GameData2.unitNames[v.selectedChar] + "「配達クエストだ。この\n" + GameData2.itemNames[v.questItem] + "を、" 
                           + GameData2.unitNames[v.questTarget] + "に、\n届けてほしい。\n報酬は、" + v.gameData.rewards[v.questType] + "Gだ」";
                        MenuRenderer.drawMessageBox(v, st);
                        break;
                    case 1:
                        st = GameData2.unitNames[v.selectedChar] + "「収集クエストだ。\n" + GameData2.itemNames[v.questItem] + "を、まとめて50個\n売ってほしい。\n報酬は、" + v.gameData.rewards[v.questType] + "Gだ」";
                        MenuRenderer.drawMessageBox(v, st);
                        break;
                    case 2:
                        st = GameData2.unitNames[v.selectedChar] + "「狩猟クエストだ。\n" + GameData2.monsterNames[v.questItem][0] + "を、まとめて10匹\n譲ってほしい。\n報酬は、" + v.gameData.rewards[v.questType] + "Gだ」";
                        MenuRenderer.drawMessageBox(v, st);
                        break;
                    case 3:
                        st = GameData2.unitNames[v.selectedChar] + "「探索クエストだ。実は…\n" 
                           + "姫様が行方不明になっているので探して\n欲しい。どこかの街に居ると思うが…。\n" 
                           + "報酬は、" + v.gameData.rewards[v.questType] + "Gだ」";
                        MenuRenderer.drawMessageBox(v, st);
                        break;
                    case 4:
                        st = GameData2.unitNames[v.selectedChar] + "「密書クエストだ。\n" + GameData2.countryNames[v.questTarget] + "に、この" + GameData2.itemNames[305] + "を\n" 
                           + "届けてくれ。中は決して見るでないぞ。\n" 
                           + "報酬は、" + v.gameData.rewards[v.questType] + "Gだ」";
                        MenuRenderer.drawMessageBox(v, st);
                        break;
                }
                MenuRenderer.drawPanel(g, 180, 68, 52, 36);
                GameUtil.drawText(g, "受ける\nやめる", 180 + 12, 68 + 5);
                g.drawImage(v.images[63], 180 + 4, 68 + 6 + (15 * v.menuCursor), 1);
                break;
                
            // In this trade the customer offers the item in stats[7] and asks for the item in
            // stats[5].
            case 24:
                MenuRenderer.drawItemStock(v, false);
                if (GameLogic.isCollisionType(v, v.selectedChar)) {
                    st = GameData2.unitNames[v.selectedChar] + "「おい、この" + GameData2.itemNames[v.playerData[v.selectedChar].stats[7]] + "を\nあんたの持ってる" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "と、\n" 
                       + "交換してくれないか？\n悪い話じゃないだろう？」";
                    MenuRenderer.drawMessageBox(v, st);
                } else {
                    st = GameData2.unitNames[v.selectedChar] + "「ねえ、この" + GameData2.itemNames[v.playerData[v.selectedChar].stats[7]] + "を\nあなたの持ってる" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "と、\n" 
                       + "交換してくれない？\n悪い話じゃないでしょ？」";
                    MenuRenderer.drawMessageBox(v, st);
                }
                MenuRenderer.drawPanel(g, 180, 68, 52, 36);
                GameUtil.drawText(g, "はい\nいいえ", 180 + 12, 68 + 5);
                g.drawImage(v.images[63], 180 + 4, 68 + 6 + (15 * v.menuCursor), 1);
                break;
                
            // Mode 25 reports that itemIndex was taken, with two answers. The customer's line is
            // picked with the conditional operator on GameLogic.isCollisionType.
            case 25:
                MenuRenderer.drawItemStock(v, true);
                st = GameData2.unitNames[v.selectedChar] + "「";
                st = GameLogic.isCollisionType(v, v.selectedChar) ? st + "欲しいのが無いな。帰ろう" : st + "欲しいの無いわね。帰るわ";
                MenuRenderer.drawMessageBox(v, st + "」\n" + v.gameData.playerName + "「ん…？今こいつ…\n" 
                         + GameData2.itemNames[v.itemIndex] + "を1つ万引きしたぞ！」");
                MenuRenderer.drawPanel(g, 180, 68, 52, 36);
                GameUtil.drawText(g, "見逃す\n捕える", 180 + 12, 68 + 5);
                g.drawImage(v.images[63], 180 + 4, 68 + 6 + (15 * v.menuCursor), 1);
                break;
                
            // The stake is the item in stats[5] and the prize the item in stats[7]. Four answers
            // make the panel 68 pixels tall.
            case 26:
                MenuRenderer.drawItemStock(v, false);
                if (GameLogic.isCollisionType(v, v.selectedChar)) {
                    st = GameData2.unitNames[v.selectedChar] + "「ジャンケンしようぜ！俺が\n勝ったら、" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "をくれよ。\n" 
                       + "負けたら俺の、" + GameData2.itemNames[v.playerData[v.selectedChar].stats[7]] + "をやる。\n行くぞ！ジャーンケーン…」";
                    MenuRenderer.drawMessageBox(v, st);
                } else {
                    st = GameData2.unitNames[v.selectedChar] + "「ジャンケンしましょ！私が\n勝ったら、" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を頂戴。\n" 
                       + "負けたら私の、" + GameData2.itemNames[v.playerData[v.selectedChar].stats[7]] + "をあげる。\n行くわよ！ジャーンケーン…」";
                    MenuRenderer.drawMessageBox(v, st);
                }
                MenuRenderer.drawPanel(g, 180, 68, 52, 68);
                GameUtil.drawText(g, "グー\nチョキ\nパー\n断る", 180 + 12, 68 + 5);
                g.drawImage(v.images[63], 180 + 4, 68 + 6 + (15 * v.menuCursor), 1);
                break;
                
            case 27:
                MenuRenderer.drawItemStock(v, false);
                // Only ids 46, 33, 47, 32 and 54 have a loan line, each asking for offerPrice. For
                // any other id no message is drawn, though the two-answer panel still is.
                switch (v.selectedChar) {
                    case 46:
                        st = GameData2.unitNames[v.selectedChar] + "「金を…貸せ…。\n今、必要なのだ…。\n" + v.offerPrice + "G、出せるか…」";
                        MenuRenderer.drawMessageBox(v, st);
                        break;
                    case 33:
                        st = GameData2.unitNames[v.selectedChar] + "「商人殿、失礼。\nわが国は現在、財政が逼迫している。\n" + v.offerPrice + "Gを貸して頂けないか？」";
                        MenuRenderer.drawMessageBox(v, st);
                        break;
                    case 47:
                        st = GameData2.unitNames[v.selectedChar] + "「悪いのだが…わが帝国に\n資金を提供してはもらえないか。\n" + v.offerPrice + "G、必要なのだ…」";
                        MenuRenderer.drawMessageBox(v, st);
                        break;
                    case 32:
                        st = GameData2.unitNames[v.selectedChar] + "「ねえ、あんたって\n金もってるんだろ？ちいとばかし\n都合してくんねえかなぁ。あたしに\n" + v.offerPrice + "G貸してくんない？」";
                        MenuRenderer.drawMessageBox(v, st);
                        break;
                    case 54:
                        st = GameData2.unitNames[v.selectedChar] + "「商人よ…。\n軍資金を余に貸すのだ。\n" + v.offerPrice + "G、早く準備せよ！」";
                        MenuRenderer.drawMessageBox(v, st);
                        break;
                }
                MenuRenderer.drawPanel(g, 180, 68, 52, 36);
                GameUtil.drawText(g, "はい\nいいえ", 180 + 12, 68 + 5);
                g.drawImage(v.images[63], 180 + 4, 68 + 6 + (15 * v.menuCursor), 1);
                break;
                
            // Mode 28 adds a request for one stockItem at offerPrice after stating payAmount.
            case 28:
                MenuRenderer.drawItemStock(v, false);
                st = v.gameData.playerName + "「代金は" + v.payAmount + "Gになります」 \n" 
                   + GameData2.unitNames[v.selectedChar] 
                   + "「それとついでに、おまけで\n" + GameData2.itemNames[v.stockItem] + "を" + v.offerPrice 
                   + "Gで1個だけ、\n売ってくれない？」";
                MenuRenderer.drawMessageBox(v, st);
                MenuRenderer.drawPanel(g, 180, 68, 52, 36);
                GameUtil.drawText(g, "はい\nいいえ", 180 + 12, 68 + 5);
                g.drawImage(v.images[63], 180 + 4, 68 + 6 + (15 * v.menuCursor), 1);
                break;
                
            case 29:
                MenuRenderer.drawItemStock(v, false);
                if (GameLogic.isCollisionType(v, v.selectedChar)) {
                    // vars[155] names the item in demand. selectedIndex is a count here, while in
                    // mode 32 it is an item id.
                    MenuRenderer.drawMessageBox(v, GameData2.unitNames[v.selectedChar] + "「おい、なんでも\n" + GameData2.itemNames[v.gameData.vars[155]] 
                        + "が健康にいいとかで\nブームだそうじゃん。  \n" + v.selectedIndex + "個売ってくれないか？」");
                } else {
                    MenuRenderer.drawMessageBox(v, GameData2.unitNames[v.selectedChar] + "「ねえ、なんでも\n" + GameData2.itemNames[v.gameData.vars[155]] 
                        + "を食べると痩せ…\n美容に良いのでブームみたいね。\n" + v.selectedIndex + "個売ってくださらない？」");
                }
                break;
                
            case 30:
                MenuRenderer.drawItemStock(v, false);
                // stats[21] is shown as the number of stamps collected, and selectedItem as the
                // item asked for in return.
                st = GameData2.unitNames[v.selectedChar] + "「スタンプが" + v.playerData[v.selectedChar].stats[21] + "個たまった！\n";
                if (GameLogic.isCollisionType(v, v.selectedChar)) {
                    st += "なんかくれよ！そうだな…\n" + GameData2.itemNames[v.selectedItem] + "を1つ、くれ！」";
                } else {
                    st += "なんかちょうだい！そうね…\n" + GameData2.itemNames[v.selectedItem] + "を1つ、くれない？」";
                }
                MenuRenderer.drawMessageBox(v, st);
                MenuRenderer.drawPanel(g, 180, 68, 52, 36);
                GameUtil.drawText(g, "はい\nいいえ", 180 + 12, 68 + 5);
                g.drawImage(v.images[63], 180 + 4, 68 + 6 + (15 * v.menuCursor), 1);
                break;
                
            case 31:
                MenuRenderer.drawItemStock(v, false);
                // The unit price is read from flags at stats[5] - 281 + 148, so item 283 reads
                // vars[150].
                st = GameData2.unitNames[v.selectedChar] + "「" + GameData2.itemNames[v.playerData[v.selectedChar].stats[5]] + "を、1つ\n" 
                   + v.gameData.vars[v.playerData[v.selectedChar].stats[5] - 281 + 148] + "Gで" + v.playerData[v.selectedChar].stats[6] 
                   + "個売ってくれないかね？\n今が売り時だと思うよ？いやホント」";
                MenuRenderer.drawMessageBox(v, st);
                MenuRenderer.drawPanel(g, 180, 68, 52, 36);
                GameUtil.drawText(g, "はい\nいいえ", 180 + 12, 68 + 5);
                g.drawImage(v.images[63], 180 + 4, 68 + 6 + (15 * v.menuCursor), 1);
                break;
                
            case 32:
                MenuRenderer.drawItemStock(v, true);
                // Both selectedIndex and secondaryIndex are read as item indexes here, one of each
                // being requested.
                st = GameData2.unitNames[v.selectedChar] + "「合成錬金を研究してるの。\n" 
                   + "あなたの" + GameData2.itemNames[v.selectedIndex] + "と、\n" + GameData2.itemNames[v.secondaryIndex] 
                   + "を１つずつ、\n実験に提供してくれないかしら？」";
                MenuRenderer.drawMessageBox(v, st);
                MenuRenderer.drawPanel(g, 180, 68, 52, 36);
                GameUtil.drawText(g, "はい\nいいえ", 180 + 12, 68 + 5);
                g.drawImage(v.images[63], 180 + 4, 68 + 6 + (15 * v.menuCursor), 1);
                break;
                
            // Modes 90 and 91 show v.message as it stands. They differ only in the flag passed to
            // drawItemStock.
            case 90:
                MenuRenderer.drawItemStock(v, false);
                MenuRenderer.drawMessageBox(v, v.message);
                break;
                
            case 91:
                MenuRenderer.drawItemStock(v, true);
                MenuRenderer.drawMessageBox(v, v.message);
                break;
                
            default:
                // Any other vars[1] value prints the value to standard output and draws nothing.
                System.out.println("MODES_ERROR!!!!!" + v.gameData.vars[1]);
                break;
        }
    }
    
    // 名前欄の状況更新
    public static void updateNameLabels(GameView v) {
        // Each label shows a monster name only once its flag is above 0, and a placeholder
        // otherwise. Flags 106..111 cover monsterNames 25..30 in order, vars[13] covers 32, and
        // vars[112] reveals a fixed title rather than a name. monsterNames 31 has no label here.
        if (v.gameData.vars[106] > 0) MenuRenderer.labelRaid = GameData2.monsterNames[25][0];
        else MenuRenderer.labelRaid = "？？？？？";
        
        // Each label is rewritten on every call, so a flag that falls back to 0 or below brings
        // the placeholder back.
        if (v.gameData.vars[107] > 0) MenuRenderer.dialogText = GameData2.monsterNames[26][0];
        else MenuRenderer.dialogText = "？？？？";
        
        if (v.gameData.vars[108] > 0) MenuRenderer.labelMaze = GameData2.monsterNames[27][0];
        else MenuRenderer.labelMaze = "？？？？";
        
        if (v.gameData.vars[109] > 0) MenuRenderer.labelFish = GameData2.monsterNames[28][0];
        else MenuRenderer.labelFish = "？？？？";
        
        if (v.gameData.vars[110] > 0) MenuRenderer.labelDungeon = GameData2.monsterNames[29][0];
        else MenuRenderer.labelDungeon = "？？？？？";
        
        if (v.gameData.vars[111] > 0) MenuRenderer.infoText = GameData2.monsterNames[30][0];
        else MenuRenderer.infoText = "？？？？？";
        
        if (v.gameData.vars[13] > 0) MenuRenderer.introText = GameData2.monsterNames[32][0];
        else MenuRenderer.introText = "？？？？？？";
        
        // This label gets a fixed title literal rather than a monsterNames entry once vars[112] is
        // above 0.
        if (v.gameData.vars[112] > 0) MenuRenderer.introTitle = "国王";
        else MenuRenderer.introTitle = "？？";
    }
    
    /**
     * Five RGB rows for the wedding scene's dots, picked by i % 5. Each row is passed to setColor
     * as red, green and blue.
     */
    private static final int[][] palette = {
        {255, 0, 0},
        {255, 255, 255},
        {0, 0, 255},
        {255, 255, 0},
        {0, 255, 255}
    };
}
