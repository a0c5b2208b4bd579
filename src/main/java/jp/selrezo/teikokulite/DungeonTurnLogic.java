/*
 * Moves the hero across the field maps and the dungeon, builds dungeon floors, and answers the
 * choice scenes that some cells open. processTurn works in steps timed by gameView.cooldown. When
 * a step finishes, it resolves the cell the hero landed on according to the map in vars[23] (0, 1
 * for the outside, 2 for the dungeon, 3 to 9 for towns), and then it reads pendingInput to start
 * the next step. updateMovement is the flight counterpart and lands only on tile 107.
 * processSpots, keyed on vars[0], applies the chosen answer through answerYes, healWithHerb,
 * grantWish and spinSlot. State passes through gameData.vars, playerData[0].stats (x, y, facing)
 * and the tile grids.
 */
package jp.selrezo.teikokulite;

public class DungeonTurnLogic {

    /**
     * Used by generateFloor when a boss floor has nothing to fight. It shows the hero's line with
     * playerName prefixed and waits until waitForSignal returns. It then hands control to
     * GameLogic.startEvent with the return-to-town text. The fadeScreen 1 here matches the 1 that
     * ends the other transitions in this class and follows the 0 that generateFloor called on
     * entry.
     */
    private static void showMessageAndExit(GameView gameView, String message) {
        GameUtil.fadeScreen(gameView, 1);
        gameView.message = gameView.gameData.playerName + message;
        gameView.changeScene(92);
        gameView.drawFrame();
        GameUtil.waitForSignal(gameView);
        GameLogic.startEvent(gameView, "街に帰りました。");
    }

    /**
     * One call handles at most one step's arrival and one new input. Arrival handling (events,
     * exits, chests, encounters) runs first and may return early. Only after it does the movement
     * block read pendingInput, so a step that ends on a trigger cell starts no new step in the
     * same call. Facing in stats[2] is 0 up, 1 down, 2 left and 3 right, set from pendingInput 1,
     * 2, 4 and 3.
     */
    public static void processTurn(GameView gameView) {
        // The base count for items found outside. It grows only when vars[74] is positive or when
        // the rarer item replaces the find.
        int itemCount = 1;
        // Read before this call's input, so it is the direction of the step that just ended. The
        // map exits test only the edge in that direction.
        int dir = gameView.playerData[0].stats[2];
        boolean turnEnded = false;
        // a step has just been completed on this frame
        if (gameView.cooldown > 0 && gameView.cooldown-- == 1) {
            turnEnded = true;
        }
        // Trace with cooldown 3: 3 is not 1 and drops to 2, then 2 drops to 1, and on the third
        // call 1 matches, so turnEnded is set and cooldown is 0. The movement block at the end
        // therefore reads input in this same call. A cooldown already at 0 is not decremented and
        // never ends a turn.
        if (turnEnded) {
            // Arrival handling depends on the map number held in vars[23].
            switch (gameView.gameData.vars[23]) {
                case 0: {
                    // Map 0 is left by walking past a fixed border in the facing direction: y of 8
                    // or less going up, 55 or more going down, x of 8 or less going left, 39 or
                    // more going right. The hero goes back to the outside map at the position
                    // saved in vars[44] and vars[45] and faces down.
                    if ((dir == 0 && gameView.playerData[0].stats[1] <= 8)
                            || (dir == 1 && gameView.playerData[0].stats[1] >= 55)
                            || (dir == 2 && gameView.playerData[0].stats[0] <= 8)
                            || (dir == 3 && gameView.playerData[0].stats[0] >= 39)) {
                        GameUtil.fadeScreen(gameView, 0);
                        gameView.gameData.vars[23] = 1;
                        gameView.playerData[0].stats[0] = gameView.gameData.vars[44];
                        gameView.playerData[0].stats[1] = gameView.gameData.vars[45];
                        gameView.playerData[0].stats[2] = 1;
                        // Each party slot vars[20], vars[27] and vars[28] that holds a unit (-1
                        // means empty) puts that unit on a fixed cell of map 0 facing down.
                        // releaseMonsterSlot then clears the unit from the vars it watches.
                        if (gameView.gameData.vars[20] != -1) {
                            gameView.playerData[gameView.gameData.vars[20]].stats[3] = 10;
                            gameView.playerData[gameView.gameData.vars[20]].stats[0] = 14;
                            gameView.playerData[gameView.gameData.vars[20]].stats[1] = 11;
                            gameView.playerData[gameView.gameData.vars[20]].stats[2] = 1;
                            gameView.playerData[gameView.gameData.vars[20]].stats[4] = 0;
                            releaseMonsterSlot(gameView, gameView.gameData.vars[20]);
                        }
                        if (gameView.gameData.vars[27] != -1) {
                            gameView.playerData[gameView.gameData.vars[27]].stats[3] = 11;
                            gameView.playerData[gameView.gameData.vars[27]].stats[0] = 13;
                            gameView.playerData[gameView.gameData.vars[27]].stats[1] = 11;
                            gameView.playerData[gameView.gameData.vars[27]].stats[2] = 1;
                            gameView.playerData[gameView.gameData.vars[27]].stats[4] = 0;
                            releaseMonsterSlot(gameView, gameView.gameData.vars[27]);
                        }
                        if (gameView.gameData.vars[28] != -1) {
                            gameView.playerData[29].stats[3] = 12;
                            gameView.playerData[gameView.gameData.vars[28]].stats[0] = 11;
                            gameView.playerData[gameView.gameData.vars[28]].stats[1] = 11;
                            gameView.playerData[gameView.gameData.vars[28]].stats[2] = 1;
                            gameView.playerData[gameView.gameData.vars[28]].stats[4] = 0;
                            releaseMonsterSlot(gameView, gameView.gameData.vars[28]);
                        }
                        // vars[26] becomes 1 and musicPaused is cleared. The outside map's
                        // entrance checks therefore stay off until the next successful step sets
                        // musicPaused again.
                        gameView.gameData.vars[26] = 1;
                        gameView.musicPaused = false;
                        GameUtil.fadeScreen(gameView, 1);
                        gameView.playMusic(1);
                        return;
                    }
                    // A prisoner cell is x 32 with y 20, 22 or 24. vars[49] to vars[51] hold the
                    // unit jailed at each cell or -1, and vars[52] to vars[54] hold the reward
                    // item offered, with -1 meaning none. Example: standing at (32, 22) with
                    // vars[50] set picks slot 1, whose prisoner is in vars[50] and whose reward is
                    // in vars[53].
                    int prisonerSlot = -1;
                    if (gameView.playerData[0].stats[0] == 32) {
                        if (gameView.playerData[0].stats[1] == 20 && gameView.gameData.vars[49] != -1)
                            prisonerSlot = 0;
                        if (gameView.playerData[0].stats[1] == 22 && gameView.gameData.vars[50] != -1)
                            prisonerSlot = 1;
                        if (gameView.playerData[0].stats[1] == 24 && gameView.gameData.vars[51] != -1)
                            prisonerSlot = 2;
                    }
                    if (prisonerSlot != -1) {
                        int prisoner = gameView.gameData.vars[prisonerSlot + 49];
                        // The prisoner steps two cells left, one cell per drawn frame with a
                        // scaled 50 ms pause, to speak. After the message it turns (stats[2] 3)
                        // and walks two cells back, ending with stats[2] 2, so its x is unchanged.
                        for (int step = 0; step < 2; ++step) {
                            gameView.drawFrame();
                            GameUtil.sleepScaled(gameView, 50L);
                            gameView.playerData[prisoner].stats[0]--;
                        }

                        // When no reward item is set, the plea makes no offer.
                        if (gameView.gameData.vars[prisonerSlot + 52] == -1) {
                            gameView.message = GameData2.unitNames[prisoner] + "「どうかここから出して\n下さい！もうしませんからー」";
                        } else {
                            gameView.message = GameData2.unitNames[prisoner] + "「どうかここから出して\n下さい。出してくれたら、\n" + GameData2.itemNames[gameView.gameData.vars[prisonerSlot + 52]] + "を差し上げます」";
                        }

                        gameView.changeScene(92);
                        gameView.drawFrame();
                        GameUtil.waitForSignal(gameView);
                        gameView.changeScene(10);
                        gameView.playerData[prisoner].stats[2] = 3;

                        for (int step = 0; step < 2; ++step) {
                            gameView.drawFrame();
                            GameUtil.sleepScaled(gameView, 50L);
                            gameView.playerData[prisoner].stats[0]++;
                        }

                        gameView.playerData[prisoner].stats[2] = 2;
                    }
                    // Stepping onto a grown crop takes it, and onto a tree (kind 8) or a flower
                    // (11) only while 街の中の木や花を狩る is ON (settingToggleB 0). The cell is
                    // plain ground again.
                    int stepX = gameView.playerData[0].stats[0];
                    int stepY = gameView.playerData[0].stats[1];
                    // getTileType reads the cell just reached, before it is cleared below.
                    int crop = GameLogic.getTileType(gameView, stepX, stepY);
                    int kind = 8;
                    // Scans cropTiles from index 8 down to 1. kind ends at 0 when no entry
                    // matches, so cropTiles[0] is never compared. Example: a tile equal to
                    // cropTiles[3] stops at kind 3 and yields cropItems[3].
                    while (kind > 0 && GameData2.cropTiles[kind] != crop) {
                        kind--;
                    }
                    // Kind 8 still gives its cropItems entry and counts in ledger[6]. Only the
                    // kind-0 case, tile 11, gives no item and counts in ledger[5] instead.
                    if ((kind > 0 && kind < 8) || ((kind == 8 || crop == 11) && gameView.settingToggleB == 0)) {
                        gameView.gameData.fieldMap[stepY][stepX] = 0;
                        if (kind > 0) {
                            GameLogic.addItem(gameView, 0, GameData2.cropItems[kind], 1);
                            gameView.gameData.ledger[6]++;
                            gameView.flashText = GameData2.itemNames[GameData2.cropItems[kind]] + "を収穫した！";
                        } else {
                            gameView.gameData.ledger[5]++;
                            gameView.flashText = "青い花を見つけた！";
                        }
                        gameView.flashTimer = 25;
                    }
                    break;
                }
                case 1: {
                    // The dragon stands at (73, 7) and speaks while vars[105] is below 10. A
                    // granted wish sets vars[105] to 10 or more, which ends these visits. A level
                    // (stats[9]) under 200 gets only the brush-off. Every branch returns, so no
                    // ball or entrance check runs on this cell.
                    if (gameView.gameData.vars[105] < 10
                            && gameView.playerData[0].stats[0] == 73
                            && gameView.playerData[0].stats[1] == 7) {
                        GameUtil.reloadImage(gameView, 57, 0);
                        if (gameView.playerData[0].stats[9] < 200) {
                            gameView.message = "神の竜" + "「我は" + "神の竜"
                                    + "…\nそなたのレベルが200になったら、\nまた来るがよい」";
                            gameView.changeScene(96);
                            return;
                        }

                        // vars[105] of 0 or 1 replays the opening and sets it to 1. Values 2 to 4
                        // give the hint for the next ball. Value 5 opens the wish menu, scene 600,
                        // with the cursor on the first row. Values 6 to 9 change nothing except
                        // the reloaded image.
                        switch (gameView.gameData.vars[105]) {
                            case 0:
                            case 1:
                                // The opening is two messages. The first waits a scaled second and
                                // then for waitForSignal, and the second replaces it in the
                                // still-open scene 96.
                                gameView.message = "神の竜" + "「我は" + "神の竜"
                                        + "…\n四つのドラヨンボールを見つければ\nそなたの願いをかなえてやろう…」\n"
                                        + gameView.gameData.playerName + "「え？七つじゃないの？」";
                                gameView.changeScene(96);
                                gameView.drawFrame();
                                GameUtil.sleepScaled(gameView, 1000L);
                                GameUtil.waitForSignal(gameView);
                                gameView.message = "神の竜" + "「隠す場所を、\n七つも考えるのが面倒なのだ…\n一つ目は、この島のどこかにある。\n探してまた来るのだ」";
                                gameView.gameData.vars[105] = 1;
                                break;
                            case 2:
                                gameView.message = "神の竜" + "「次は…忍者の里がある、\n大きな森の、どこかだ。\n探してまた来るのだ」\n"
                                        + gameView.gameData.playerName + "「またあそこを探すのかよー」";
                                gameView.changeScene(96);
                                break;
                            case 3:
                                gameView.message = "神の竜" + "「次は…どこかの湖の\nすぐそばにある。\n探してまた来るのだ」\n"
                                        + gameView.gameData.playerName + "「湖はいくつかあるな…」";
                                gameView.changeScene(96);
                                break;
                            case 4:
                                gameView.message = "神の竜" + "「最後は…ここ以外の、\n島のどこかにある。\n探してまた来るのだ」\n"
                                        + gameView.gameData.playerName + "「小さい島がいくつかあるな…」";
                                gameView.changeScene(96);
                                break;
                            case 5:
                                gameView.message = "神の竜" + "「良くぞ全て集めた…\nまあ四つくらい簡単だろう\nそれでは願いを叶えてやろう」\n"
                                        + gameView.gameData.playerName + "「ワクワク…」";
                                gameView.changeScene(96);
                                gameView.drawFrame();
                                GameUtil.sleepScaled(gameView, 1000L);
                                GameUtil.waitForSignal(gameView);
                                gameView.menuCursor = 0;
                                gameView.changeScene(600);
                                break;
                            default:
                                break;
                        }

                        return;
                    }

                    // Balls must be found in order, because each cell counts only while vars[105]
                    // equals its number. Example: vars[105] of 1 at (52, 4) becomes 2, so the
                    // dragon gives the forest hint on the next visit.
                    if (gameView.gameData.vars[105] == 1
                            && gameView.playerData[0].stats[0] == 52
                            && gameView.playerData[0].stats[1] == 4) {
                        gameView.message = "１つ目のドラヨンボールを見つけた！";
                        gameView.changeScene(90);
                        gameView.drawFrame();
                        GameUtil.sleepScaled(gameView, 1000L);
                        gameView.gameData.vars[105]++;
                        return;
                    }

                    if (gameView.gameData.vars[105] == 2
                            && gameView.playerData[0].stats[0] == 46
                            && gameView.playerData[0].stats[1] == 67) {
                        gameView.message = "２つ目のドラヨンボールを見つけた！";
                        gameView.changeScene(90);
                        gameView.drawFrame();
                        GameUtil.sleepScaled(gameView, 1000L);
                        gameView.gameData.vars[105]++;
                        return;
                    }

                    if (gameView.gameData.vars[105] == 3
                            && gameView.playerData[0].stats[0] == 26
                            && gameView.playerData[0].stats[1] == 24) {
                        gameView.message = "３つ目のドラヨンボールを見つけた！";
                        gameView.changeScene(90);
                        gameView.drawFrame();
                        GameUtil.sleepScaled(gameView, 1000L);
                        gameView.gameData.vars[105]++;
                        return;
                    }

                    if (gameView.gameData.vars[105] == 4
                            && gameView.playerData[0].stats[0] == 4
                            && gameView.playerData[0].stats[1] == 51) {
                        gameView.message = "４つ目のドラヨンボールを見つけた！";
                        gameView.changeScene(90);
                        gameView.drawFrame();
                        GameUtil.sleepScaled(gameView, 1000L);
                        gameView.gameData.vars[105]++;
                        return;
                    }

                    // The outside tile under the hero. It is reused below for the item finds even
                    // when the entrance checks are skipped.
                    int tile = GameLogic.getOutsideTile(gameView, gameView.playerData[0].stats[0], gameView.playerData[0].stats[1]);
                    // Entrances fire only while musicPaused is true. Each completed move sets it,
                    // and a refused entrance, leaving map 0 or landing clears it. A refusal
                    // message is therefore not repeated until the hero steps again.
                    if (gameView.musicPaused) {
                        // The townEntrances[9] position counts as a town entrance whatever tile
                        // lies there, through the 99999 case.
                        if (gameView.playerData[0].stats[0] == GameData2.townEntrances[9][0] && gameView.playerData[0].stats[1] == GameData2.townEntrances[9][1]) {
                            tile = 99999;
                        }

                        switch (tile) {
                            // Tile 80 is a dungeon entrance. Its cell is saved in vars[44] and
                            // vars[45] before any refusal, and vars[63] becomes the index of the
                            // dungeonEntrances row at this cell.
                            case 80:
                                gameView.gameData.vars[44] = gameView.playerData[0].stats[0];
                                gameView.gameData.vars[45] = gameView.playerData[0].stats[1];

                                // If no dungeonEntrances entry matches, vars[63] keeps its value
                                // from the last entrance used.
                                for (int stage = 0; stage < GameData2.dungeonEntrances.length; ++stage) {
                                    if (gameView.playerData[0].stats[0] == GameData2.dungeonEntrances[stage][0]
                                            && gameView.playerData[0].stats[1] == GameData2.dungeonEntrances[stage][1]) {
                                        gameView.gameData.vars[63] = stage;
                                        break;
                                    }
                                }

                                // Stage 4 needs vars[31] of 26 or more, and stage 6 needs a level
                                // of 800. Otherwise generateFloor takes over, increments the floor
                                // counter vars[24] and builds the first floor.
                                if (gameView.gameData.vars[63] == 4 && gameView.gameData.vars[31] < 26) {
                                    gameView.message = gameView.gameData.playerName
                                            + "「うーん…ここはまだ、\n"
                                            + "入らない方がいいんじゃないかな。\n"
                                            + "今、ここに入っても得なことは無い！\n"
                                            + "デキる商人のカンだよ！」";
                                    gameView.changeScene(92);
                                    gameView.musicPaused = false;
                                    return;
                                } else if (gameView.gameData.vars[63] == 6 && gameView.playerData[0].stats[9] < 800) {
                                    gameView.message = gameView.gameData.playerName
                                            + "「うーん…ここは俺のレベルが\n"
                                            + "800以上になるまで入れないな。\n"
                                            + "今、ここに入っても得なことは無い！\n"
                                            + "デキる商人の知恵だよ！」";
                                    gameView.changeScene(92);
                                    gameView.musicPaused = false;
                                    return;
                                } else {
                                    generateFloor(gameView);
                                    return;
                                }
                            case 108:
                            case 111:
                            case 128:
                            case 99999: {
                                int townIndex = 0;

                                // This finds the townEntrances row whose first two entries
                                // match the player's position. Row 0 sends the player back to town
                                // instead of loading a map.
                                while (townIndex < GameData2.townEntrances.length
                                        && (gameView.playerData[0].stats[0] != GameData2.townEntrances[townIndex][0]
                                        || gameView.playerData[0].stats[1] != GameData2.townEntrances[townIndex][1])) {
                                    ++townIndex;
                                }

                                // loadTownMap runs before the occupation check, and the return
                                // position is saved even when entry is refused later.
                                GameLogic.loadTownMap(gameView, townIndex);
                                gameView.gameData.vars[44] = gameView.playerData[0].stats[0];
                                gameView.gameData.vars[45] = gameView.playerData[0].stats[1];
                                if (townIndex == 0) {
                                    GameLogic.startEvent(gameView, "街に帰りました。");
                                    return;
                                }

                                // occupied stays false unless a unit with stats[3] of 15 has a
                                // targets entry that points here. Example: a targets value of 2
                                // matches townIndex 5.
                                boolean occupied = false;
                                for (int unitIndex = 2; unitIndex < 81; ++unitIndex) {
                                    if (gameView.playerData[unitIndex].stats[3] == 15) {
                                        int occupation = GameLogic.getOccupation(gameView, unitIndex);
                                        int slotIndex = GameLogic.findSlotIndex(gameView, unitIndex);
                                        // targets values are offset by 3 from town indices. A
                                        // level-15 unit assigned to this town blocks entry, and
                                        // control falls through to the landing-spot check below.
                                        if (townIndex == gameView.gameData.targets[occupation][slotIndex] + 3) {
                                            occupied = true;
                                            break;
                                        }
                                    }
                                }

                                if (!occupied) {
                                    // Entering a town fades out and runs processFieldTurn with
                                    // false. It then switches the map, resets the floor counter
                                    // vars[24] to 0, and puts the hero on the row's columns 2 and
                                    // 3, facing up.
                                    GameUtil.fadeScreen(gameView, 0);
                                    GameLogic.processFieldTurn(gameView, false);
                                    // vars[23] must hold the new map before respawnMonsters,
                                    // because that method picks units whose unitHomes home equals
                                    // vars[23].
                                    gameView.gameData.vars[23] = townIndex;
                                    gameView.gameData.vars[24] = 0;
                                    gameView.playerData[0].stats[0] = GameData2.townEntrances[townIndex][2];
                                    gameView.playerData[0].stats[1] = GameData2.townEntrances[townIndex][3];
                                    gameView.playerData[0].stats[2] = 0;
                                    respawnMonsters(gameView);
                                    // When vars[66] is 3 and this is the town in vars[67], unit 27
                                    // is placed on a random cell whose tile type is 1, with up to
                                    // 256 tries. If no try succeeds, the unit keeps the last pair
                                    // drawn.
                                    if (gameView.gameData.vars[66] == 3 && townIndex == gameView.gameData.vars[67]) {
                                        int spawnX = 0;
                                        int spawnY = 0;

                                        for (int retry = 0; retry < 256; ++retry) {
                                            spawnX = gameView.randomInt(29) + 9;
                                            spawnY = gameView.randomInt(29) + 9;
                                            if (GameLogic.getTileType(gameView, spawnX, spawnY) == 1) {
                                                break;
                                            }
                                        }

                                        gameView.playerData[27].stats[0] = spawnX;
                                        gameView.playerData[27].stats[1] = spawnY;
                                        gameView.playerData[27].stats[2] = 1;
                                        gameView.playerData[27].stats[4] = 0;
                                        gameView.playerData[27].stats[3] = 0;
                                    }

                                    // vars[22] remembers the last town entered. placeEnemy runs
                                    // only when the hero arrives at a different town, so returning
                                    // to the same one leaves things as they were.
                                    if (gameView.gameData.vars[22] != townIndex) {
                                        GameLogic.placeEnemy(gameView, false);
                                    }

                                    gameView.gameData.vars[22] = townIndex;
                                    // Towns 3 to 8 map to countries 0 to 5 by subtracting 3. The
                                    // banner names the country and its ruler from factionLeader,
                                    // and a country that leads itself reads 独立領. Example: town 5
                                    // is country 2, and factionLeader[2] of 0 gives
                                    // countryNames[0] followed by 領.
                                    if (3 <= townIndex && townIndex <= 8) {
                                        gameView.subMessage = GameData2.countryNames[townIndex - 3] + "\n";
                                        if (gameView.gameData.factionLeader[townIndex - 3] == townIndex - 3) {
                                            gameView.subMessage = gameView.subMessage + "独立領";
                                        } else {
                                            gameView.subMessage = gameView.subMessage + GameData2.countryNames[gameView.gameData.factionLeader[townIndex - 3]] + "領";
                                        }

                                        gameView.shakeTimer = 150;
                                    }

                                    GameUtil.fadeScreen(gameView, 1);
                                    GameLogic.dispatchMenu(gameView);
                                    // A one-off line plays when vars[31] is 8 and the map just
                                    // entered is 3.
                                    if (gameView.gameData.vars[31] == 8 && gameView.gameData.vars[23] == 3) {
                                        GameUtil.reloadImage(gameView, GameLogic.getItemImage(gameView, GameData2.unitSprites[0], 0), 0);
                                        gameView.message = gameView.gameData.playerName
                                                + "「さて、パロデラに来たぞ\n"
                                                + "誰にスタンプカードを渡そうかな。\n"
                                                + "かわいい女の子がいいか？」";
                                        gameView.changeScene(96);
                                    }
                                    return;
                                }
                                // Reached only when a unit holds the town. No message is shown,
                                // the hero stays on the entrance cell, and the landing-spot check
                                // below still runs.
                                break;
                            }
                            default:
                                break;
                        }

                        // vars[47] and vars[48] hold the cell where the last flight landed, and
                        // stepping back onto it takes off again. flightOffset goes from 0 down to
                        // -39, the reverse of the landing in updateMovement. totals[11] counts
                        // take-offs.
                        if (gameView.playerData[0].stats[0] == gameView.gameData.vars[47] && gameView.playerData[0].stats[1] == gameView.gameData.vars[48]) {
                            gameView.changeScene(20);
                            gameView.facingX = 0;

                            for (gameView.flightOffset = 0; gameView.flightOffset > -40; --gameView.flightOffset) {
                                gameView.drawFrame();
                                GameUtil.sleepScaled(gameView, 10L);
                            }

                            gameView.pendingInput = 0;
                            gameView.gameData.totals[11]++;
                            return;
                        }
                    }

                    // Forest tile 109 gives item 121 one time in six, and tile 112 gives item 122
                    // one time in eight. A cell can be only one of the two. place is the phrase
                    // that starts the message.
                    int foundItem;
                    String place = "";
                    if (tile == 109 && gameView.randomInt(6) == 0) {
                        foundItem = 121;
                        place = "森の中で";
                    } else {
                        foundItem = -1;
                    }

                    if (tile == 112 && gameView.randomInt(8) == 0) {
                        foundItem = 122;
                        place = "丘の上で";
                    }

                    // With vars[74] positive, the count is 1 plus randomInt(3). One find in six
                    // switches to item 116 and adds randomInt(2) + 1. Example: vars[74] of 0 and a
                    // switch with randomInt(2) returning 1 gives 3 of item 116. The return skips
                    // this step's encounter check.
                    if (foundItem != -1) {
                        if (gameView.gameData.vars[74] > 0) {
                            itemCount = 1 + gameView.randomInt(3);
                        }

                        if (gameView.randomInt(6) == 0) {
                            foundItem = 116;
                            itemCount += gameView.randomInt(2) + 1;
                        }

                        GameLogic.addItem(gameView, 0, foundItem, itemCount);
                        gameView.flashText = place + GameData2.itemNames[foundItem] + "を" + itemCount + "個見つけた！";
                        gameView.flashTimer = 25;
                        return;
                    }
                    break;
                }
                case 2: {
                    // On map 2, tile 5 opens scene 134, which processSpots turns into a new floor
                    // when the answer is yes.
                    int tileType = GameLogic.getTileType(gameView, gameView.playerData[0].stats[0], gameView.playerData[0].stats[1]);
                    if (turnEnded && tileType == 5) {
                        gameView.pendingInput = 0;
                        gameView.menuCursor = 0;
                        gameView.changeScene(134);
                    }

                    // Tile 6 is a floor chest. On a locked floor (vars[78] positive), at least one
                    // of item 273 is needed, and scene 135 then consumes one in answerYes and
                    // draws from the rare table. On other floors, one chest in eight asks first
                    // through scene 136, and the rest open at once. menuCursor 1 preselects no.
                    if (turnEnded && tileType == 6) {
                        if (gameView.gameData.vars[78] > 0) {
                            if (gameView.gameData.itemCounts[273] <= 0) {
                                gameView.message = "宝箱には鍵がかかっています…。";
                                gameView.changeScene(90);
                                return;
                            }

                            gameView.pendingInput = 0;
                            gameView.menuCursor = 1;
                            gameView.changeScene(135);
                            return;
                        }

                        if (gameView.randomInt(8) == 0) {
                            gameView.pendingInput = 0;
                            gameView.menuCursor = 1;
                            gameView.changeScene(136);
                            return;
                        }

                        openTreasureChest(gameView, false, false);
                        return;
                    }
                    break;
                }
                default:
                    break;
            }

            // Every map other than 1 then checks fixed chests, the barrier tile and the map exits.
            if (gameView.gameData.vars[23] != 1) {
                int tileType = GameLogic.getTileType(gameView, gameView.playerData[0].stats[0], gameView.playerData[0].stats[1]);
                if (tileType == 33) {
                    // entry [0][0] holds the chest count, chests start at index 1
                    int chestIndex = -1;
                    for (int i = 0; i < gameView.gameData.chestTable[gameView.gameData.vars[23]][0][0]; i++) {
                        if (gameView.gameData.chestTable[gameView.gameData.vars[23]][i + 1][0] != -1
                                && gameView.playerData[0].stats[0] == gameView.gameData.chestTable[gameView.gameData.vars[23]][i + 1][0]
                                && gameView.playerData[0].stats[1] == gameView.gameData.chestTable[gameView.gameData.vars[23]][i + 1][1]) {
                            // chestIndex is the row in chestTable. A row whose x is -1 has been
                            // emptied and is skipped by the test above.
                            chestIndex = i + 1;
                            break;
                        }
                    }

                    if (chestIndex != -1) {
                        // On the floor that enterSpecialFloor builds (map 2, stage 5), fixed
                        // chests are locked. The key path goes through scene 135 with
                        // selectedIndex naming the row, so answerYes opens this same chest.
                        if (gameView.gameData.vars[23] == 2 && gameView.gameData.vars[63] == 5) {
                            if (gameView.gameData.itemCounts[273] <= 0) {
                                gameView.message = "宝箱には鍵がかかっています…。";
                                gameView.changeScene(90);
                                return;
                            }

                            gameView.selectedIndex = chestIndex;
                            gameView.pendingInput = 0;
                            gameView.menuCursor = 1;
                            gameView.changeScene(135);
                            return;
                        }

                        // Any other fixed chest is emptied by setting its x to -1, and it gives
                        // the item in column 2 once.
                        gameView.gameData.chestTable[gameView.gameData.vars[23]][chestIndex][0] = -1;
                        int itemNo = gameView.gameData.chestTable[gameView.gameData.vars[23]][chestIndex][2];
                        GameLogic.addItem(gameView, 0, itemNo, 1);
                        gameView.gameData.ledger[4]++;
                        gameView.message = "宝箱を開けた！なんと、\n" + GameData2.itemNames[itemNo] + "を1個手に入れた！";
                        gameView.changeScene(92);
                        return;
                    }
                } else if (tileType == 55) {
                    // Tile 55 is a barrier while vars[31] is 31 or less. Unit 62 must be in party
                    // slot vars[20] or vars[27] to break it. Once vars[31] is past 31, the hero
                    // walks straight into the special floor.
                    if (gameView.gameData.vars[31] <= 31) {
                        if (gameView.gameData.vars[27] != 62 && gameView.gameData.vars[20] != 62) {
                            GameUtil.reloadImage(gameView, 7, 0);
                            gameView.message = gameView.gameData.playerName + "「あれ？入れないぞ。\n見えない壁があるみたいだ。\n結界ってやつか？これを破れる人を\n仲間にしないとダメなのかな…」";
                            gameView.changeScene(96);
                        } else {
                            GameUtil.reloadImage(gameView, 30, 0);
                            gameView.message = GameData2.unitNames[62] + "「下がってて…えいっ！\n…さあ、これで通れるわ。\n先に進みましょう」\n" + GameData2.unitNames[62] + "は結界を破った！";
                            gameView.changeScene(96);
                            gameView.drawFrame();
                            GameUtil.sleepScaled(gameView, 1000L);
                            GameUtil.waitForSignal(gameView);
                            gameView.changeScene(10);
                            enterSpecialFloor(gameView);
                        }
                    } else {
                        enterSpecialFloor(gameView);
                    }
                }

                // Map 0 and map 2 have their own exits, and map 1 is excluded by the enclosing
                // check. Other maps use townEntrances columns 4 to 7 as their y-up, y-down,
                // x-left and x-right limits.
                if (gameView.gameData.vars[23] != 0 && gameView.gameData.vars[23] != 2
                        && ((dir == 0 && gameView.playerData[0].stats[1] <= GameData2.townEntrances[gameView.gameData.vars[23]][4])
                        || (dir == 1 && gameView.playerData[0].stats[1] >= GameData2.townEntrances[gameView.gameData.vars[23]][5])
                        || (dir == 2 && gameView.playerData[0].stats[0] <= GameData2.townEntrances[gameView.gameData.vars[23]][6])
                        || (dir == 3 && gameView.playerData[0].stats[0] >= GameData2.townEntrances[gameView.gameData.vars[23]][7]))) {
                    GameLogic.returnToTown(gameView, -1);
                    return;
                }
            }
        }

        // Random encounters happen only on the outside map, only after a completed step, and only
        // while vars[73] is 0 or less.
        if (turnEnded && gameView.gameData.vars[23] == 1) {
            int tile = GameLogic.getOutsideTile(gameView, gameView.playerData[0].stats[0], gameView.playerData[0].stats[1]);
            if (gameView.gameData.vars[73] <= 0) {
                // threshold is the number of steps before encounters may start: 10 by default, 7
                // on tile 109 and 4 on tile 112. On those two tiles a rarer kind, 4 plus
                // randomInt(4), replaces the usual randomInt(4) one time in seven or six. A
                // positive vars[147] drops the threshold to 0.
                int threshold = 10;
                int monsterKind = gameView.randomInt(4);
                switch (tile) {
                    case 109:
                        threshold = 7;
                        if (gameView.randomInt(7) == 0) {
                            monsterKind = gameView.randomInt(4) + 4;
                        }
                        break;
                    case 112:
                        threshold = 4;
                        if (gameView.randomInt(6) == 0) {
                            monsterKind = gameView.randomInt(4) + 4;
                        }
                        break;
                    default:
                        break;
                }

                int stepLimit = gameView.gameData.vars[147] > 0 ? 0 : threshold;
                // vars[46] counts steps since the last encounter. Example: with threshold 10, the
                // eleventh step is the first to pass, and from then on each step meets a monster
                // one time in four, which resets the count. setEnemyStats with slot -1 is followed
                // by scene 81, as with every encounter in this class.
                if (++gameView.gameData.vars[46] > stepLimit && gameView.randomInt(4) == 0) {
                    gameView.gameData.vars[46] = 0;
                    MonsterAi.setEnemyStats(gameView, -1, monsterKind);
                    gameView.changeScene(81);
                    return;
                }
            }
        }

        // Input is read only once the step timer has run out. Facing changes even when the move is
        // refused.
        if (gameView.cooldown <= 0) {
            int dx = 0;
            int dy = 0;
            if (gameView.pendingInput == 1) {
                gameView.playerData[0].stats[2] = 0;
                dy = -1;
            }

            if (gameView.pendingInput == 2) {
                gameView.playerData[0].stats[2] = 1;
                dy = 1;
            }

            if (gameView.pendingInput == 4) {
                gameView.playerData[0].stats[2] = 2;
                dx = -1;
            }

            if (gameView.pendingInput == 3) {
                gameView.playerData[0].stats[2] = 3;
                dx = 1;
            }

            // mapX and mapY are the target cell. The hero's own cell is not touched until canMove
            // or slot allows the step.
            if (dx != 0 || dy != 0) {
                int mapX = gameView.playerData[0].stats[0] + dx;
                int mapY = gameView.playerData[0].stats[1] + dy;
                // Both axes wrap at GD.patterns.length. Stepping off one side lands on the
                // opposite edge.
                if (mapX < 0) {
                    mapX = GD.patterns.length - 1;
                }

                if (mapX > GD.patterns.length - 1) {
                    mapX = 0;
                }

                if (mapY < 0) {
                    mapY = GD.patterns.length - 1;
                }

                if (mapY > GD.patterns.length - 1) {
                    mapY = 0;
                }

                int tile;
                // The outside map uses getOutsideTile, and every other map uses getTileType of the
                // current grid.
                if (gameView.gameData.vars[23] == 1) {
                    tile = GameLogic.getOutsideTile(gameView, mapX, mapY);
                } else {
                    tile = GameLogic.getTileType(gameView, mapX, mapY);
                }

                // slot stays -2 except on map 2, where findSlotAt returns a monster slot, -1 for a
                // walkable cell or -2 otherwise.
                int slot = -2;
                boolean canMove;
                switch (gameView.gameData.vars[23]) {
                    case 0:
                        canMove = GameLogic.findUnitAt(gameView, 0, tile, dx, dy);
                        // On map 0, tile 29 is walkable even when findUnitAt refuses it, and
                        // stepping on it clears eventSpots[0][1][0].
                        if (!canMove && tile == 29) {
                            gameView.gameData.eventSpots[0][1][0] = -1;
                            canMove = true;
                        }

                        // A ranch pen spot whose debtBalance entry (its animals) is positive
                        // cannot be stepped on.
                        for (int i = 0; i < 10; ++i) {
                            if (gameView.gameData.debtBalance[i] > 0 && mapX == GameData2.ranchPenSpots[i][0] && mapY == GameData2.ranchPenSpots[i][1]) {
                                canMove = false;
                                break;
                            }
                        }
                        break;
                    case 1:
                        canMove = GameLogic.isPassable(gameView, tile);
                        break;
                    // In the dungeon canMove stays false, so the step happens only through slot
                    // -1.
                    case 2:
                        slot = findSlotAt(gameView, tile, dx, dy);
                        canMove = false;
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        canMove = GameLogic.findUnitAt(gameView, 0, tile, dx, dy);
                        break;
                    default:
                        canMove = false;
                        break;
                }

                // A move sets the step timer to settingValueB, sets musicPaused so the arrival
                // entrance checks can fire, and counts in totals[2]. stats[14], stats[15] and
                // stats[16] holding 32, 79 and 104 each add 1 gold per step, so all three together
                // give 3.
                if (slot == -1 || canMove) {
                    gameView.playerData[0].stats[0] = mapX;
                    gameView.playerData[0].stats[1] = mapY;
                    gameView.cooldown = gameView.settingValueB;
                    gameView.musicPaused = true;
                    gameView.gameData.totals[2]++;
                    if (gameView.playerData[0].stats[14] == 32) {
                        GameLogic.changeGold(gameView, 1);
                    }

                    if (gameView.playerData[0].stats[15] == 79) {
                        GameLogic.changeGold(gameView, 1);
                    }

                    if (gameView.playerData[0].stats[16] == 104) {
                        GameLogic.changeGold(gameView, 1);
                    }
                } else if (slot >= 0 && gameView.gameData.monsterCooldown[slot] <= 0) {
                    if (!StoryEvents.runEnemyEncounter(gameView, slot)) {
                        MonsterAi.setEnemyStats(gameView, slot, gameView.gameData.enemyIds[slot]);
                        gameView.changeScene(81);
                    }
                } else if (gameView.gameData.vars[23] == 9 && tile == 25) {
                    GameUtil.reloadImage(gameView, 7, 0);
                    gameView.changeScene(96);
                    if (gameView.gameData.vars[136] <= 0) {
                        int shrimpCount = gameView.randomInt(10) + 15;
                        gameView.message = gameView.gameData.playerName + "「おお！エビがいるぜ！」\nエビを" + shrimpCount + "匹捕まえました。";
                        GameLogic.addItem(gameView, 0, 198, shrimpCount);
                        gameView.gameData.totals[13] += shrimpCount;
                        gameView.gameData.vars[136] = gameView.randomInt(10) + 48;
                        GameLogic.addMerchantExperience(gameView, 1);
                    } else {
                        gameView.message = gameView.gameData.playerName + "「エビ全然いないな…\n待つしかないのか…たぶん、\nあと" + gameView.gameData.vars[136] + "時間くらいしないと\n増えないような気がするぜ」";
                        gameView.drawFrame();
                        GameUtil.waitForSignal(gameView);
                        gameView.menuCursor = 0;
                        gameView.changeScene(590);
                    }
                } else if (gameView.gameData.vars[23] == 1 && tile == 25) {
                    GameUtil.reloadImage(gameView, 7, 0);
                    gameView.menuCursor = 1;
                    gameView.changeScene(560);
                }
            }

            // On map 0 the hero is never left on unit 8's cell. The hero is pushed one row below
            // it, and cooldown 0 lets the next call read input at once.
            if (gameView.gameData.vars[23] == 0 && gameView.playerData[0].stats[0] == gameView.playerData[8].stats[0] && gameView.playerData[0].stats[1] == gameView.playerData[8].stats[1]) {
                gameView.playerData[0].stats[1] = gameView.playerData[8].stats[1] + 1;
                gameView.cooldown = 0;
            }
        }
    }

    /**
     * The flight step. Unlike processTurn, it decrements cooldown on every call before testing it,
     * and it moves with no collision or tile check. When the hero's cell matches vars[113] and
     * vars[114], the boss meeting runs instead of the landing check and frameCount.
     */
    public static void updateMovement(GameView gameView) {
        if (--gameView.cooldown <= 0) {
            int dx = 0;
            int dy = 0;
            if (gameView.pendingInput == 1) {
                gameView.playerData[0].stats[2] = 0;
                dy = -1;
            }

            if (gameView.pendingInput == 2) {
                gameView.playerData[0].stats[2] = 1;
                dy = 1;
            }

            if (gameView.pendingInput == 4) {
                gameView.playerData[0].stats[2] = 2;
                dx = -1;
                gameView.facingX = 0;
            }

            if (gameView.pendingInput == 3) {
                gameView.playerData[0].stats[2] = 3;
                dx = 1;
                gameView.facingX = 1;
            }

            if (dx != 0 || dy != 0) {
                // Coordinates wrap at GD.patterns.length as in processTurn. Example: one step left
                // from x 0 lands on the last column.
                gameView.playerData[0].stats[0] += dx;
                gameView.playerData[0].stats[1] += dy;
                if (gameView.playerData[0].stats[0] < 0) {
                    gameView.playerData[0].stats[0] = GD.patterns.length - 1;
                }

                if (gameView.playerData[0].stats[0] > GD.patterns.length - 1) {
                    gameView.playerData[0].stats[0] = 0;
                }

                if (gameView.playerData[0].stats[1] < 0) {
                    gameView.playerData[0].stats[1] = GD.patterns.length - 1;
                }

                if (gameView.playerData[0].stats[1] > GD.patterns.length - 1) {
                    gameView.playerData[0].stats[1] = 0;
                }

                gameView.cooldown = gameView.settingValueB;
            }
        }

        // Meeting the flying boss, monster 25, at vars[113] and vars[114]. vars[106] of 0 or less
        // plays the two-part first meeting, and any other value plays the shorter one. The check
        // runs on every call while the hero is on that cell.
        if (gameView.playerData[0].stats[0] == gameView.gameData.vars[113] && gameView.playerData[0].stats[1] == gameView.gameData.vars[114]) {
            int bossIndex = 25;
            GameUtil.reloadImage(gameView, 71, 0);
            String bossName = GameData2.monsterNames[bossIndex][0];
            if (gameView.gameData.vars[106] <= 0) {
                gameView.message = bossName + "「やあ、商人！空の旅を\n楽しんでいるのかな？」\n" + gameView.gameData.playerName + "「別に楽しくはねーよ。\n移動の手段に過ぎんわ」";
                gameView.changeScene(96);
                gameView.drawFrame();
                GameUtil.sleepScaled(gameView, 1000L);
                GameUtil.waitForSignal(gameView);
                gameView.message = bossName + "「それは失礼した。\nだが私は忙しい。君の短い人生は\nここでタイムアップなのだ」\n" + gameView.gameData.playerName + "「戦うしかねーってことか！」";
                gameView.drawFrame();
                GameUtil.waitForSignal(gameView);
            } else {
                gameView.message = bossName + "「君か…私は魔王の居場所を\n上空から探っているのだ。邪魔を\nするならまたお相手しよう！」\n" + gameView.gameData.playerName + "「望むところよ！」";
                gameView.changeScene(96);
                gameView.drawFrame();
                GameUtil.sleepScaled(gameView, 1000L);
                GameUtil.waitForSignal(gameView);
            }

            MonsterAi.setEnemyStats(gameView, -1, bossIndex);
            // setEnemyStats must run first so there is an HP value to raise. With unit 63 in party
            // slot vars[20], the boss HP grows by half, rounded down: an enemyHp of 1001 becomes
            // 1501.
            if (gameView.gameData.vars[20] == 63) {
                gameView.message = bossName + "「魔王の方からきたのか！\nありがたく倒させてもらうよ！」\n" + "興奮により" + bossName + "のHPが\n強化されました！";
                gameView.drawFrame();
                GameUtil.sleepScaled(gameView, 1000L);
                GameUtil.waitForSignal(gameView);
                gameView.enemyHp += gameView.enemyHp / 2;
            }

            gameView.changeScene(81);
        } else {
            // Confirm lands, and only on tile 107. flightOffset rises from -40 to -1. The cell is
            // then stored in vars[47] and vars[48], where processTurn later takes off again, and
            // the hero faces down in scene 10.
            if (gameView.pendingInput == 5) {
                int tile = GameLogic.getOutsideTile(gameView, gameView.playerData[0].stats[0], gameView.playerData[0].stats[1]);
                switch (tile) {
                    case 107:
                        for (gameView.flightOffset = -40; gameView.flightOffset < 0; ++gameView.flightOffset) {
                            gameView.drawFrame();
                            GameUtil.sleepScaled(gameView, 10L);
                        }

                        gameView.playerData[0].stats[2] = 1;
                        gameView.gameData.vars[47] = gameView.playerData[0].stats[0];
                        gameView.gameData.vars[48] = gameView.playerData[0].stats[1];
                        gameView.cooldown = 0;
                        gameView.musicPaused = false;
                        gameView.playMusic(1);
                        gameView.changeScene(10);
                        break;
                    default:
                        // A refused landing goes back to the flight once the message is confirmed.
                        gameView.message = "そこには着陸できません。";
                        gameView.changeScene(90);
                        gameView.drawFrame();
                        GameUtil.waitForSignal(gameView);
                        gameView.changeScene(20);
                }

                // pendingInput is consumed whether or not the landing succeeded.
                gameView.pendingInput = 0;
            }

            // frameCount advances only on calls with no boss meeting.
            ++gameView.frameCount;
        }
    }

    /**
     * Goes down one dungeon floor: vars[23] becomes 2 and vars[24] becomes the new floor number.
     * Floors 1 to 9 get random layouts, and from floor 10 the fixed boss floor of the stage in
     * vars[63] is loaded instead. The screen fades out first, and the random-floor path fades it
     * back in at the end.
     */
    public static void generateFloor(GameView gameView) {
        GameUtil.fadeScreen(gameView, 0);
        gameView.gameData.vars[23] = 2;
        gameView.gameData.vars[24]++;
        if (gameView.gameData.vars[24] >= 10) {
            // Boss floors are read from floorMapB for stage 4 and from floorMapA otherwise, with
            // each one-character substring passed to charToTile. Cells beyond the strings' row
            // count or length become tile 2. Example: with rows 20 characters long, column 25 of
            // every row is 2.
            int rowCount = GD.floorMapA.length;
            if (gameView.gameData.vars[63] == 4) {
                rowCount = GD.floorMapB.length;
            }

            for (int row = 0; row < gameView.gameData.tiles.length; ++row) {
                for (int col = 0; col < gameView.gameData.tiles[row].length; ++col) {
                    int tile;
                    if (gameView.gameData.vars[63] == 4) {
                        if (row < rowCount && col < GD.floorMapB[row].length()) {
                            tile = GameLogic.charToTile(gameView, GD.floorMapB[row].substring(col, col + 1));
                        } else {
                            tile = 2;
                        }
                    } else if (row < rowCount && col < GD.floorMapA[row].length()) {
                        tile = GameLogic.charToTile(gameView, GD.floorMapA[row].substring(col, col + 1));
                    } else {
                        tile = 2;
                    }

                    gameView.gameData.tiles[row][col] = tile;
                }
            }

            // Every monster slot ends at (0, 0) before the stage's boss is put in slot 0.
            for (int i = 0; i < gameView.gameData.monsterX.length; ++i) {
                gameView.gameData.monsterX[i] = GD.floorMapA[0].length() - 1;
                gameView.gameData.monsterY[i] = GD.floorMapA.length - 1;
                gameView.gameData.monsterX[i] = 0;
                gameView.gameData.monsterY[i] = 0;
            }

            // The hero starts at (16, 15). vars[34] and vars[35] are reset to -1, as
            // enterSpecialFloor also does.
            gameView.playerData[0].stats[0] = 16;
            gameView.playerData[0].stats[1] = 15;
            gameView.cooldown = 0;
            gameView.gameData.vars[34] = -1;
            gameView.gameData.vars[35] = -1;
            // While story progress vars[31] is below 20, the floor stays empty and the hero is
            // sent back to town.
            if (gameView.gameData.vars[31] < 20) {
                showMessageAndExit(gameView, "「なんだここは…。\nボスでも居そうな雰囲気だが、\n今は誰もいないようだな…。\n帰ろっと！」");
                return;
            }

            // Stages 0 to 3 each check their own flag, vars[108] to vars[111]. A flag of 1 while
            // getGameStage is 1 or less ends the trip. Otherwise slot 0 gets the stage boss
            // (enemyIds 27 to 30) at (16, 12) with mode 1 and no cooldown.
            switch (gameView.gameData.vars[63]) {
                case 0:
                    if (GameLogic.getGameStage(gameView) <= 1 && gameView.gameData.vars[108] == 1) {
                        showMessageAndExit(gameView, "「あー、ここの六英傑は\nもう倒したんだっけ。無駄足だった…\nじゃあ帰るか…」");
                        return;
                    }

                    gameView.gameData.monsterX[0] = 16;
                    gameView.gameData.monsterY[0] = 12;
                    gameView.gameData.monsterMode[0] = 1;
                    gameView.gameData.monsterCooldown[0] = 0;
                    gameView.gameData.enemyIds[0] = 27;
                    return;
                case 1:
                    if (GameLogic.getGameStage(gameView) <= 1 && gameView.gameData.vars[109] == 1) {
                        showMessageAndExit(gameView, "「あー、ここの六英傑は\nもう倒したんだっけ。無駄足だった…\nじゃあ帰るか…」");
                        return;
                    }

                    gameView.gameData.monsterX[0] = 16;
                    gameView.gameData.monsterY[0] = 12;
                    gameView.gameData.monsterMode[0] = 1;
                    gameView.gameData.monsterCooldown[0] = 0;
                    gameView.gameData.enemyIds[0] = 28;
                    return;
                case 2:
                    if (GameLogic.getGameStage(gameView) <= 1 && gameView.gameData.vars[110] == 1) {
                        showMessageAndExit(gameView, "「あー、ここの六英傑は\nもう倒したんだっけ。無駄足だった…\nじゃあ帰るか…」");
                        return;
                    }

                    gameView.gameData.monsterX[0] = 16;
                    gameView.gameData.monsterY[0] = 12;
                    gameView.gameData.monsterMode[0] = 1;
                    gameView.gameData.monsterCooldown[0] = 0;
                    gameView.gameData.enemyIds[0] = 29;
                    return;
                case 3:
                    if (GameLogic.getGameStage(gameView) <= 1 && gameView.gameData.vars[111] == 1) {
                        showMessageAndExit(gameView, "「あー、ここの六英傑は\nもう倒したんだっけ。無駄足だった…\nじゃあ帰るか…」");
                        return;
                    }

                    gameView.gameData.monsterX[0] = 16;
                    gameView.gameData.monsterY[0] = 12;
                    gameView.gameData.monsterMode[0] = 1;
                    gameView.gameData.monsterCooldown[0] = 0;
                    gameView.gameData.enemyIds[0] = 30;
                    return;
                // Stage 4 plays Dialogue.playIntroScene instead when vars[31] is 26 or 27, and any
                // other value gets boss 32 at (16, 11). Stage 6 always gets boss 34. Stage 5 is
                // built by enterSpecialFloor, and any stage without a case only prints to standard
                // output.
                case 4:
                    switch (gameView.gameData.vars[31]) {
                        case 26:
                        case 27:
                            Dialogue.playIntroScene(gameView);
                            return;
                        default:
                            gameView.gameData.monsterX[0] = 16;
                            gameView.gameData.monsterY[0] = 11;
                            gameView.gameData.monsterMode[0] = 1;
                            gameView.gameData.monsterCooldown[0] = 0;
                            gameView.gameData.enemyIds[0] = 32;
                            return;
                    }
                case 6:
                    gameView.gameData.monsterX[0] = 16;
                    gameView.gameData.monsterY[0] = 12;
                    gameView.gameData.monsterMode[0] = 1;
                    gameView.gameData.monsterCooldown[0] = 0;
                    gameView.gameData.enemyIds[0] = 34;
                    return;
                default:
                    System.out.println("Last Floor ERROR!!!!!!!!!!!!");
                    return;
            }
        } else {
            // layout starts at 10, which falls to the maze case, so floor 1 is always a maze.
            // Deeper floors draw randomInt(24): cases 0 to 2 are fixed rooms and any other value
            // is a maze.
            int layout = 10;
            int result;
            do {
                if (gameView.gameData.vars[24] > 1) {
                    layout = gameView.randomInt(24);
                }

                // Each attempt first fills the whole grid with tile 2. The loop repeats only while
                // generateMaze returns a value other than 0, and the fixed rooms always set 0.
                for (int row = 0; row < gameView.gameData.tiles.length; ++row) {
                    for (int col = 0; col < gameView.gameData.tiles[row].length; ++col) {
                        gameView.gameData.tiles[row][col] = 2;
                    }
                }

                switch (layout) {
                    // Layout 0 is an open 18 by 18 room of tile 0, covering rows and columns 8 to
                    // 25.
                    case 0:
                        for (int row = 8; row < 26; ++row) {
                            for (int col = 8; col < 26; ++col) {
                                gameView.gameData.tiles[row][col] = 0;
                            }
                        }

                        result = 0;
                        break;
                    // In layout 1, row 8 and column 8 stay 2. Inside them, a cell is 2 when both
                    // its row and column are even, which leaves single tile-2 cells on a grid.
                    // Example: (10, 10) is 2, while (9, 10) and (11, 11) are 0.
                    case 1:
                        for (int row = 8; row < 26; ++row) {
                            for (int col = 8; col < 26; ++col) {
                                if (col != 8 && row != 8 && (row % 2 != 0 || col % 2 != 0)) {
                                    gameView.gameData.tiles[row][col] = 0;
                                } else {
                                    gameView.gameData.tiles[row][col] = 2;
                                }
                            }
                        }

                        result = 0;
                        break;
                    // In layout 2, the ring at 8 and 25 stays 2. Inside it, a cell becomes 0 when
                    // its row or column is a multiple of 3, so open lines cross at 9, 12 and so on
                    // up to 24. Example: (12, 10) is 0 and (10, 11) keeps 2.
                    case 2:
                        for (int row = 8; row < 26; ++row) {
                            for (int col = 8; col < 26; ++col) {
                                if (col != 8 && row != 8 && col != 25 && row != 25) {
                                    if (row % 3 == 0 || col % 3 == 0) {
                                        gameView.gameData.tiles[row][col] = 0;
                                    }
                                } else {
                                    gameView.gameData.tiles[row][col] = 2;
                                }
                            }
                        }

                        result = 0;
                        break;
                    default:
                        result = GameLogic.generateMaze(gameView);
                }
            } while (result != 0);

            // The hero is dropped at 9 plus randomInt(15) on each axis, redrawn until the cell in
            // the grid just built is tile 0.
            do {
                gameView.playerData[0].stats[0] = gameView.randomInt(15) + 9;
                gameView.playerData[0].stats[1] = gameView.randomInt(15) + 9;
            } while (GameLogic.getTileType(gameView, gameView.playerData[0].stats[0], gameView.playerData[0].stats[1]) != 0);

            gameView.playerData[0].stats[2] = 1;

            int randomX;
            int randomY;
            // The hole, tile 5, goes on another tile-0 cell that is not the hero's.
            do {
                randomX = gameView.randomInt(15);
                randomX += 9;
                randomY = gameView.randomInt(15);
                randomY += 9;
            } while ((randomX == gameView.playerData[0].stats[0] && randomY == gameView.playerData[0].stats[1]) || GameLogic.getTileType(gameView, randomX, randomY) != 0);

            gameView.gameData.tiles[randomY][randomX] = 5;
            // The chest count is one plus randomInt(floor / 2 + 1). Example: floor 6 gives
            // randomInt(4) + 1. Each chest needs a tile-0 cell away from the hero, so chests never
            // stack or cover the hole.
            int chestCount = gameView.randomInt(gameView.gameData.vars[24] / 2 + 1);
            chestCount += 1;

            for (int chestIndex = 0; chestIndex < chestCount; ++chestIndex) {
                do {
                    do {
                        randomX = gameView.randomInt(15);
                        randomX += 9;
                        randomY = gameView.randomInt(15);
                        randomY += 9;
                    } while (randomX == gameView.playerData[0].stats[0] && randomY == gameView.playerData[0].stats[1]);
                } while (GameLogic.getTileType(gameView, randomX, randomY) != 0);

                gameView.gameData.tiles[randomY][randomX] = 6;
            }

            // A floor with a single chest is locked one time in six, and processTurn then requires
            // item 273 to open it.
            gameView.gameData.vars[78] = 0;
            if (chestCount == 1 && gameView.randomInt(6) == 0) {
                gameView.gameData.vars[78] = 1;
            }

            // placeEnemy runs first, then slots 0 to 7 spawn with kind -1.
            GameLogic.placeEnemy(gameView, false);

            for (int i = 0; i < 8; ++i) {
                MonsterAi.spawnMonster(gameView, i, true, -1);
            }

            // On floor 9 of stages 0 to 2, slot 0 is spawned again as kind 26. This is skipped
            // only when getGameStage is 1 or less and vars[107] is 1.
            if ((gameView.gameData.vars[63] == 0 || gameView.gameData.vars[63] == 1 || gameView.gameData.vars[63] == 2) && (GameLogic.getGameStage(gameView) > 1 || gameView.gameData.vars[107] != 1) && gameView.gameData.vars[24] == 9) {
                MonsterAi.spawnMonster(gameView, 0, true, 26);
            }

            // Floor 1 names item 229 as the way back and starts music 2. Deeper floors state the
            // floor number.
            if (gameView.gameData.vars[24] == 1) {
                gameView.message = "穴から地下迷宮に入りました。\n戻るには" + GameData2.itemNames[229] + "が必要です。";
                gameView.playMusic(2);
            } else {
                gameView.message = "地下" + gameView.gameData.vars[24] + "階に降りました。";
            }

            gameView.changeScene(92);
            GameUtil.fadeScreen(gameView, 1);
        }
    }

    /**
     * Sets each of vars[85], vars[86] and vars[93] to vars[96] that holds the given index to -1,
     * and leaves every other value alone. processTurn and respawnMonsters call it for each unit
     * they move to a fixed cell.
     */
    public static void releaseMonsterSlot(GameView gameView, int slot) {
        if (gameView.gameData.vars[85] == slot) {
            gameView.gameData.vars[85] = -1;
        }

        if (gameView.gameData.vars[86] == slot) {
            gameView.gameData.vars[86] = -1;
        }

        if (gameView.gameData.vars[93] == slot) {
            gameView.gameData.vars[93] = -1;
        }

        if (gameView.gameData.vars[94] == slot) {
            gameView.gameData.vars[94] = -1;
        }

        if (gameView.gameData.vars[95] == slot) {
           gameView.gameData.vars[95] = -1;
        }

        if (gameView.gameData.vars[96] == slot) {
            gameView.gameData.vars[96] = -1;
        }

    }

    /**
     * Builds the fixed floor past the barrier as map 2, stage 5, from floorMapC, with tile 2
     * outside the strings. The hero starts at (8, 29) facing right. vars[78] is 1, so floor chests
     * need item 273. Slot 0 holds boss 33 at (35, 10), and slots 1 to 7 spawn at random. vars[24]
     * is left as it was.
     */
    private static void enterSpecialFloor(GameView gameView) {
        GameUtil.fadeScreen(gameView, 0);
        gameView.gameData.vars[23] = 2;
        // processTurn reads stage 5 to lock the fixed chests of this floor behind item 273 as
        // well.
        gameView.gameData.vars[63] = 5;
        int yLimit = GD.floorMapC.length;

        int row;
        for (row = 0; row < gameView.gameData.tiles.length; ++row) {
            for (int col1 = 0; col1 < gameView.gameData.tiles[row].length; ++col1) {
                int tileType = 2;
                if (row < yLimit && col1 < GD.floorMapC[row].length()) {
                    tileType = GameLogic.charToTile(gameView, GD.floorMapC[row].substring(col1, col1 + 1));
                }

                gameView.gameData.tiles[row][col1] = tileType;
            }
        }

        gameView.playerData[0].stats[0] = 8;
        gameView.playerData[0].stats[1] = 29;
        gameView.playerData[0].stats[2] = 3;
        gameView.cooldown = 0;
        gameView.gameData.vars[34] = -1;
        gameView.gameData.vars[35] = -1;
        gameView.gameData.vars[78] = 1;
        gameView.gameData.monsterX[0] = 35;
        gameView.gameData.monsterY[0] = 10;
        gameView.gameData.monsterMode[0] = 1;
        gameView.gameData.monsterCooldown[0] = 0;
        gameView.gameData.enemyIds[0] = 33;

        for (row = 1; row < 8; ++row) {
            MonsterAi.spawnMonster(gameView, row, true, -1);
        }

        GameUtil.fadeScreen(gameView, 1);
        gameView.playMusic(2);
    }

    /**
     * Units 2 to 80 return to their unitHomes home on the current map. Party members, unit 29,
     * levels 14 and 15, escorted units, and unit 27 during quest state 3 are skipped.
     */
    private static void respawnMonsters(GameView gameView) {
        int map = gameView.gameData.vars[23];

        for (int i = 2; i < 81; ++i) {
            // Besides the documented exclusions, a unit moves only when stats[25] is not 0 and
            // stats[22] is 2 or less. Its stats[3] and stats[4] are reset to 0, and it is cleared
            // from the vars that releaseMonsterSlot watches.
            if (i != gameView.gameData.vars[20] && i != gameView.gameData.vars[27] && i != 29 && gameView.playerData[i].stats[25] != 0 && gameView.playerData[i].stats[22] <= 2 && gameView.playerData[i].stats[3] != 14 && gameView.playerData[i].stats[3] != 15 && (i != 27 || gameView.gameData.vars[66] != 3) && !GameLogic.isEscorted(gameView, i) && GameData2.unitHomes[i][0] == map) {
                gameView.playerData[i].stats[0] = GameData2.unitHomes[i][1];
                gameView.playerData[i].stats[1] = GameData2.unitHomes[i][2];
                gameView.playerData[i].stats[2] = GameData2.unitHomes[i][3];
                gameView.playerData[i].stats[4] = 0;
                gameView.playerData[i].stats[3] = 0;
                releaseMonsterSlot(gameView, i);
            }
        }

    }
    /**
     * Rolls a chest. One time in seven, unless instantItem is set, monster 24 attacks instead
     * (scene 81) and -1 is returned. Otherwise the item comes from a common or a rare table, and
     * forceOpen (the key path of answerYes) always uses the rare one. With instantItem the item is
     * chosen and returned but neither given nor removed from the tile.
     */
    public static int openTreasureChest(GameView gameView, boolean forceOpen, boolean instantItem) {
        int itemNo = -1;
        if (instantItem || gameView.randomInt(7) != 0) {
            itemNo = 229;
            // The rare chance is 1 in difficulty, which is 18 minus the floor, 8 less when
            // vars[75] is positive, and never below 8. Example: floor 4 gives 14, and floor 9 with
            // vars[75] gives 1, which is raised to 8. instantItem sets 10000, so its item is
            // almost always common.
            int difficulty = 18 - gameView.gameData.vars[24];
            if (gameView.gameData.vars[75] > 0) {
                difficulty -= 8;
            }
            if (difficulty < 8) {
                difficulty = 8;
            }
            if (instantItem) {
                difficulty = 10000;
            }
            if (!forceOpen && gameView.randomInt(difficulty) != 0) {
                // The common table has twelve cases, and case 11 falls to the default item 229,
                // the item the floor-1 message names as the way back.
                switch (gameView.randomInt(12)) {
                case 0:
                    itemNo = 118;
                    break;
                case 1:
                    itemNo = 239;
                    break;
                case 2:
                    itemNo = 240;
                    break;
                case 3:
                    itemNo = 241;
                    break;
                case 4:
                    itemNo = 262;
                    break;
                case 5:
                    itemNo = 243;
                    break;
                case 6:
                    itemNo = 222;
                    break;
                case 7:
                    itemNo = 223;
                    break;
                case 8:
                    itemNo = 224;
                    break;
                case 9:
                    itemNo = 228;
                    break;
                case 10:
                    itemNo = 273;
                    break;
                default:
                    itemNo = 229;
                }
            } else {
                // The rare table's case 0 gives 227. It is replaced by 120 one time in eight and
                // then by 131 one time in 32, and the later draw wins.
                switch (gameView.randomInt(12)) {
                case 0:
                    itemNo = 227;
                    if (gameView.randomInt(8) == 0) {
                        itemNo = 120;
                    }
                    if (gameView.randomInt(32) == 0) {
                        itemNo = 131;
                    }
                    break;
                case 1:
                    itemNo = 261;
                    break;
                case 2:
                    itemNo = 186;
                    break;
                case 3:
                    itemNo = 119;
                    break;
                case 4:
                    itemNo = 230;
                    break;
                case 5:
                    itemNo = 260;
                    break;
                case 6:
                    itemNo = 257;
                    break;
                case 7:
                    itemNo = 258;
                    break;
                case 8:
                    itemNo = 187;
                    break;
                case 9:
                    itemNo = 259;
                    break;
                case 10:
                    itemNo = 253;
                    break;
                case 11:
                    itemNo = 238;
                    break;
                }
            }
            if (!instantItem) {
                GameLogic.addItem(gameView, 0, itemNo, 1);
                ++gameView.gameData.ledger[4];
                gameView.message = "宝箱を開けた！\n" + GameData2.itemNames[itemNo] + "を1個手に入れた！";
                gameView.changeScene(92);
                // The hero's cell becomes tile 0, so the chest cannot be opened again.
                gameView.gameData.tiles[gameView.playerData[0].stats[1]][gameView.playerData[0].stats[0]] = 0;
            }
        } else {
            MonsterAi.setEnemyStats(gameView, -1, 24);
            gameView.changeScene(81);
        }
        return itemNo;
    }


    /**
     * Input of the spots: the hole and the chests of the maze (134-136), the slot machine
     * (425/426), the power map and the armies (450/451), the item book (500/501), the records
     * (502), the footprints (530), fishing (560), the full heal with herbs (580), drawing water
     * (590) and the dragon's wishes (600). Yes/no scenes toggle menuCursor with left/right, 0
     * being yes; back returns to the map.
     */
    public static void processSpots(GameView gv) {
        switch (gv.gameData.vars[0]) {
            case 134:
            case 135:
            case 136:
            case 425:
            case 560:
            case 590:
                // While checkPendingMessage returns true, the input is neither read nor cleared
                // here.
                if (!GameLogic.checkPendingMessage(gv)) {
                    if (gv.pendingInput == 4 || gv.pendingInput == 3) {
                        // 1 - menuCursor flips between 0 (yes) and 1.
                        gv.menuCursor = 1 - gv.menuCursor;
                    } else if (gv.pendingInput == 5 && gv.menuCursor != 0) {
                        gv.changeScene(10);
                    } else if (gv.pendingInput == 5) {
                        answerYes(gv);
                    } else {
                        gv.inputRejected = true;
                    }
                    gv.pendingInput = 0;
                }
                break;
            case 580:
            case 600:
                if (!GameLogic.checkPendingMessage(gv)) {
                    // Three rows that wrap.
                    if (gv.pendingInput == 1) {
                        // (cursor + 2) % 3 steps up with wrap, so 0 goes to 2.
                        gv.menuCursor = (gv.menuCursor + 2) % 3;
                    } else if (gv.pendingInput == 2) {
                        gv.menuCursor = (gv.menuCursor + 1) % 3;
                    } else if (gv.pendingInput == 5 && gv.gameData.vars[0] == 580) {
                        healWithHerb(gv, gv.menuCursor);
                    } else if (gv.pendingInput == 5) {
                        grantWish(gv, gv.menuCursor);
                    } else {
                        gv.inputRejected = true;
                    }
                    gv.pendingInput = 0;
                }
                break;
            case 426:
                // Confirm asks for another go.
                if (!GameLogic.checkPendingMessage(gv)) {
                    if (gv.pendingInput == 5) {
                        gv.menuCursor = 0;
                        gv.changeScene(425);
                    } else {
                        gv.inputRejected = true;
                    }
                    gv.pendingInput = 0;
                }
                break;
            case 450:
            case 451:
                // Confirm turns between the map and the armies. Every frame is drawn and counted,
                // as the castle marks blink and the war targets take turns by frameCount.
                gv.frameCount++;
                if (!GameLogic.checkPendingMessage(gv)) {
                    if (gv.pendingInput == 5) {
                        gv.changeScene(gv.gameData.vars[0] == 450 ? 451 : 450);
                    }
                    gv.pendingInput = 0;
                }
                break;
            case 500:
                if (!GameLogic.checkPendingMessage(gv)) {
                    // 20 items a page, in two columns of 10: selectedIndex is the column and
                    // secondaryIndex the row. Left and right go on to the next page at the edge.
                    int count = gv.gameData.itemKnown.length;
                    // The page count rounds up: 45 items give 3 pages, and the last page holds
                    // items 40 to 44.
                    int pages = (count + 19) / 20;
                    if (gv.pendingInput == 1) {
                        gv.secondaryIndex = (gv.secondaryIndex + 9) % 10;
                    } else if (gv.pendingInput == 2) {
                        gv.secondaryIndex = (gv.secondaryIndex + 1) % 10;
                    } else if (gv.pendingInput == 4 && gv.selectedIndex == 1) {
                        gv.selectedIndex = 0;
                    } else if (gv.pendingInput == 4) {
                        // Left from column 0 goes to the previous page, wrapping from page 0 to
                        // the last. It lands on the right column when that page has more than 10
                        // items. Example with 45 items: page 2 starts at 40, and 50 is not below
                        // 45, so it lands on column 0.
                        gv.pageIndex = (gv.pageIndex + pages - 1) % pages;
                        gv.selectedIndex = gv.pageIndex * 20 + 10 < count ? 1 : 0;
                    } else if (gv.pendingInput == 3 && gv.selectedIndex == 0 && gv.pageIndex * 20 + 10 < count) {
                        gv.selectedIndex = 1;
                    } else if (gv.pendingInput == 3) {
                        gv.selectedIndex = 0;
                        gv.pageIndex = (gv.pageIndex + 1) % pages;
                    } else if (gv.pendingInput == 5) {
                        // Only a known item opens its page.
                        int item = gv.pageIndex * 20 + gv.selectedIndex * 10 + gv.secondaryIndex;
                        // Example: page 1, column 1, row 3 is item 20 + 10 + 3 = 33.
                        if (item < count && gv.gameData.itemKnown[item] >= 0) {
                            gv.slotIndex = item;
                            gv.changeScene(501);
                        } else {
                            gv.inputRejected = true;
                        }
                    } else {
                        gv.inputRejected = true;
                    }
                    gv.pendingInput = 0;
                }
                break;
            case 501:
                // Confirm or back returns to the list.
                if (gv.actionPending || gv.pendingInput == 5) {
                    gv.actionPending = false;
                    gv.changeScene(500);
                } else {
                    gv.inputRejected = true;
                }
                gv.pendingInput = 0;
                break;
            case 502:
                // The records: left and right turn the three pages; confirm or back returns to
                // the field menu's 業績 row.
                if (gv.actionPending || gv.pendingInput == 5) {
                    gv.actionPending = false;
                    gv.menuCursor = 4;
                    gv.changeScene(15);
                } else if (gv.pendingInput == 4 || gv.pendingInput == 3) {
                    // Right adds 1 and left adds LAST_PAGE - 1, which steps back one page with
                    // wrap, so page 0 goes to LAST_PAGE - 1.
                    gv.pageIndex = (gv.pageIndex + (gv.pendingInput == 3 ? 1 : MenuRenderer.LAST_PAGE - 1)) % MenuRenderer.LAST_PAGE;
                } else {
                    gv.inputRejected = true;
                }
                gv.pendingInput = 0;
                break;
            case 530:
                // Scene 530 leaves on confirm, or as soon as checkPendingMessage returns true.
                if (GameLogic.checkPendingMessage(gv) || gv.pendingInput == 5) {
                    gv.changeScene(10);
                } else {
                    gv.inputRejected = true;
                }
                gv.pendingInput = 0;
                break;
            default:
                break;
        }
    }

    /** The yes of the yes/no spots. */
    private static void answerYes(GameView gv) {
        // x and y are the hero's cell. Scene 135 uses them to tell a fixed chest (tile 33) from a
        // floor chest.
        int x = gv.playerData[0].stats[0];
        int y = gv.playerData[0].stats[1];
        switch (gv.gameData.vars[0]) {
            case 134:
                // generateFloor leaves the boss floor on the map and every other floor on its
                // message.
                gv.changeScene(10);
                generateFloor(gv);
                break;
            case 135:
                // processTurn lets the player here only with a key. A fixed chest of chestTable
                // (its entry in selectedIndex) gives its own item, a floor chest the rare table.
                GameLogic.addItem(gv, 0, 273, -1);
                if (GameLogic.getTileType(gv, x, y) == 33) {
                    // processTurn set selectedIndex to the chestTable row found at this cell. The
                    // row is emptied with an x of -1, as in processTurn.
                    int[] chest = gv.gameData.chestTable[gv.gameData.vars[23]][gv.selectedIndex];
                    chest[0] = -1;
                    GameLogic.addItem(gv, 0, chest[2], 1);
                    gv.gameData.ledger[4]++;
                    gv.message = "宝箱を開けた！なんと、\n" + GameData2.itemNames[chest[2]] + "を1個手に入れた！";
                    gv.changeScene(92);
                } else {
                    openTreasureChest(gv, true, false);
                }
                break;
            case 136:
                openTreasureChest(gv, false, false);
                break;
            case 425:
                // The slot costs 50. pools[0] is checked before changeGold takes the 50, and
                // spinSlot then runs the reels.
                if (gv.playerData[0].pools[0] < 50) {
                    gv.message = "お金が足りません。";
                    gv.changeScene(90);
                } else {
                    GameLogic.changeGold(gv, -50);
                    spinSlot(gv);
                }
                break;
            case 560: {
                // One cast in three catches nothing; one catch in four is a salmon.
                int fish = gv.randomInt(3) == 0 ? -1 : gv.randomInt(4) == 0 ? 199 : 196;
                // Chances: nothing 1/3, item 199 2/3 × 1/4 = 1/6, and item 196 the remaining 1/2.
                // Every cast passes 60 game minutes, whether or not anything is caught.
                if (fish == -1) {
                    gv.message = "何も釣れませんでした…。";
                } else {
                    GameLogic.addItem(gv, 0, fish, 1);
                    gv.gameData.ledger[24]++;
                    gv.message = GameData2.itemNames[fish] + "を釣り上げた！";
                }
                gv.changeScene(92);
                passMinutes(gv, 60);
                break;
            }
            case 590:
                // Water costs nothing and gives ten of item 144 each time.
                GameLogic.addItem(gv, 0, 144, 10);
                gv.message = GameData2.itemNames[144] + "を10個くみました。";
                gv.changeScene(92);
                break;
            default:
                break;
        }
    }

    /** Runs the clock on by the given game minutes (settingValueB advanceTime calls a minute). */
    private static void passMinutes(GameView gv, int minutes) {
        // Example: settingValueB of 4 and 60 minutes make 240 advanceTime calls, and a
        // settingValueB of 0 makes none. processTurn uses the same settingValueB as the hero's
        // step timer.
        for (int i = 0; i < minutes * gv.settingValueB; i++) {
            GameLogic.advanceTime(gv);
        }
    }

    /**
     * One go of the slot machine: the reels (slotSymbols symbols) stop one by one. Three alike
     * win the symbol's prize, from slotPrizes, or from slotBonusPrizes while the B bonus
     * runs, and start the A bonus, under which one go in eight wins. Two alike on the left start
     * the B bonus one time in four. A go takes a game minute, so the bonuses run out.
     */
    private static void spinSlot(GameView gv) {
        int symbols = GameData2.slotSymbols.length;
        // Stops are drawn before the animation. Under the A bonus (vars[137] positive), one go in
        // eight copies reel 0 onto the other two.
        int[] stop = {gv.randomInt(symbols), gv.randomInt(symbols), gv.randomInt(symbols)};
        if (gv.gameData.vars[137] > 0 && gv.randomInt(8) == 0) {
            stop[1] = stop[2] = stop[0];
        }
        gv.message = "";
        gv.slotReelCount = 3;
        gv.changeScene(426);
        for (int frame = 0; frame < 30; frame++) {
            for (int reel = 0; reel < 3; reel++) {
                // Reel r shows random symbols until frame 10r + 9, so reel 0 stops at frame 9,
                // reel 1 at 19 and reel 2 at 29, the last of the 30 frames.
                gv.reelResults[reel] = frame >= reel * 10 + 9 ? stop[reel] : gv.randomInt(symbols);
            }
            gv.drawFrame();
            GameUtil.sleepScaled(gv, 30L);
        }
        // A win sets the A bonus back to 30, even when the win came from it.
        if (stop[0] == stop[1] && stop[1] == stop[2]) {
            int prize = gv.gameData.vars[138] > 0 ? GameData2.slotBonusPrizes[stop[0]] : GameData2.slotPrizes[stop[0]];
            GameLogic.addItem(gv, 0, prize, 1);
            gv.gameData.ledger[12]++;
            gv.gameData.vars[137] = 30;
            gv.message = "大当たり！\n" + GameData2.itemNames[prize] + "を手に入れた！";
        } else if (stop[0] == stop[1] && gv.randomInt(4) == 0) {
            gv.gameData.vars[138] = 30;
            gv.message = "おしい！\nBボーナス突入！";
        } else {
            gv.message = "はずれ…";
        }
        passMinutes(gv, 1);
    }

    /**
     * Uses the chosen herb (item 0, 1 or 2) on the hero and the party until each HP is full or
     * the herbs run out.
     */
    private static void healWithHerb(GameView gv, int herb) {
        // Party order is the hero, then vars[20], vars[27] and vars[28], and -1 slots are skipped.
        // Herbs are used one at a time while a member is below stats[11], each adding
        // getItemEffect capped at the maximum. Example: HP 30 of 100 with an effect of 40 takes
        // two herbs, reaching 70 and then 100.
        int[] party = {0, gv.gameData.vars[20], gv.gameData.vars[27], gv.gameData.vars[28]};
        int used = 0;
        boolean full = true;
        for (int member : party) {
            if (member == -1) {
                continue;
            }
            int[] stats = gv.playerData[member].stats;
            while (stats[10] < stats[11] && gv.gameData.itemCounts[herb] > 0) {
                GameLogic.addItem(gv, 0, herb, -1);
                stats[10] = Math.min(stats[11], stats[10] + GameLogic.getItemEffect(gv, herb));
                used++;
            }
            // full stays true only if every present member ends at maximum HP. If the herbs run
            // out on one member, the later members get none.
            full &= stats[10] >= stats[11];
        }
        // There are three outcomes: herbs were used (either all full or short of herbs), none were
        // used because everyone was full, or none were used because the herb count was 0.
        if (used > 0) {
            gv.message = GameData2.itemNames[herb] + "を" + used + "個使いました。" + (full ? "\n皆のHPが全快しました！" : "\n" + GameData2.itemNames[herb] + "が足りません。");
        } else if (full) {
            gv.message = "皆のHPは最大です。";
        } else {
            gv.message = GameData2.itemNames[herb] + "を持っていません。";
        }
        gv.changeScene(92);
    }

    /**
     * The dragon's wish: 0 remarries the hero's ex (a unit whose own divorce count stats[23] is
     * above 0, while the hero is single), 1 sells 500 of item 193 at the shop price, 2 weakens
     * the small monsters (vars[105] 12, read by MonsterAi.setEnemyStats). A granted wish sets
     * vars[105] to 10 + the wish, which ends the dragon; a refused one leaves it at 5.
     */
    private static void grantWish(GameView gv, int wish) {
        String dragon = "神の竜";
        int ex = -1;
        // The ex is the lowest-numbered unit from 2 to 80 whose stats[23] is above 0.
        for (int unit = 2; unit < 81 && ex == -1; unit++) {
            if (gv.playerData[unit].stats[23] > 0) {
                ex = unit;
            }
        }
        // Example: an itemPrices[193] of 12 makes the cost 6000.
        int cost = GameData2.itemPrices[193] * 500;
        gv.changeScene(96);
        // changeScene(96) comes first, so refusals and grants alike leave scene 600 for 96, and a
        // refusal returns before vars[105] is touched.
        if (wish == 0 && (ex == -1 || gv.gameData.vars[27] != -1)) {
            gv.message = dragon + "「その願いは叶えられぬ…\n別れた相手がおらぬか、\nそなたに伴侶がおるようだ」";
            return;
        }
        if (wish == 1 && gv.playerData[0].pools[0] < cost) {
            gv.message = dragon + "「" + cost + "G持って\nまた来るがよい…」";
            return;
        }
        switch (wish) {
            case 0:
                // The ex comes home as the spouse, as at a wedding.
                gv.gameData.vars[27] = ex;
                // The spouse is placed the way processTurn places the vars[27] slot on leaving map
                // 0: at (13, 11), facing down, with stats[3] 11.
                GameLogic.dismissUnit(gv, ex);
                gv.playerData[ex].stats[0] = 13;
                gv.playerData[ex].stats[1] = 11;
                gv.playerData[ex].stats[2] = 1;
                gv.playerData[ex].stats[3] = 11;
                gv.playerData[ex].stats[4] = 0;
                gv.message = dragon + "「願いを叶えてやろう…」\n" + GameData2.unitNames[ex] + "と再婚しました。";
                break;
            case 1:
                GameLogic.changeGold(gv, -cost);
                GameLogic.addItem(gv, 0, 193, 500);
                gv.message = dragon + "「願いを叶えてやろう…」\n" + GameData2.itemNames[193] + "を500個、" + cost + "Gで買いました。";
                break;
            default:
                gv.message = dragon + "「願いを叶えてやろう…」\nザコ敵が少し弱くなりました。";
                break;
        }
        // Wish 2 does nothing here beyond setting this value.
        gv.gameData.vars[105] = 10 + wish;
    }

    /**
     * Returns the first of monster slots 0 to 7 standing on the hero's cell shifted by (xValue,
     * yValue). With no monster there, it returns -1 when isWalkableTile accepts type and -2
     * otherwise. processTurn steps only on -1 and starts an encounter on 0 or more.
     */
    private static int findSlotAt(GameView gameView, int type, int xValue, int yValue) {
        int slot = -2;
        for (int le = 0; le < 8; ++le) {
            if (gameView.playerData[0].stats[0] + xValue == gameView.gameData.monsterX[le] && gameView.playerData[0].stats[1] + yValue == gameView.gameData.monsterY[le]) {
                return le;
            }
        }
        if (GameLogic.isWalkableTile(gameView, type)) {
            slot = -1;
        }
        return slot;
    }
}
