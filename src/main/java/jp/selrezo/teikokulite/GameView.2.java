package jp.selrezo.teikokulite;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Main game surface. It turns touch and key presses into input codes, plays music with a delayed
 * retry, draws frames scaled from 480-unit coordinates, and sends the ranking.
 */
public class GameView extends SurfaceView implements View.OnTouchListener, SurfaceHolder.Callback, Runnable {
    public static Random random = new Random(System.currentTimeMillis());
    public static final int MENU_BACK = 0;
    public static final int MENU_ACTION = 1;
    protected TeikokuLA activity;
    public SurfaceHolder surfaceHolder;
    public int pageIndex;
    public int groupCount;
    public int selectedOffset;
    public int rankSendCount;
    public int levelCount;
    public int goldAmount;
    public int messageDelay;
    public int betAmount;
    public int soundVolume;
    public int pendingInput;
    public int menuCursor;
    public MenuRenderer renderer;
    public int heldButton = 0;
    public int holdCounter = 0;
    /**
     * Slot 0 holds the looping music; the other slots are started and stopped by id.
     */
    public MediaPlayer[] players = new MediaPlayer[4];
    public GD gameData = null;
    public PD[] playerData = null;
    public boolean[] flags = new boolean[4];
    public boolean actionPending = false;
    public boolean cancelPressed = false;
    public boolean selectionMade = false;
    public boolean overlayActive = false;
    public String[] rankingFields = new String[4];
    public boolean introPending = false;
    public int currentTrack = -1;
    public boolean musicPaused = false;
    /**
     * -1 means no music retry is waiting; otherwise it holds the track to try again after
     * retryDelay.
     */
    public int pendingTrack = -1;
    public int retryCount = 0;
    public int retryDelay = 0;

    /**
     * Re-entering scene 10 does nothing. Leaving one of the item scenes resets the text of button
     * 106, and entering one sets it. When introPending is set, the fade-out runs before the image
     * reload and the state change, and the fade-in runs after them.
     */
    protected void changeScene(int scene) {
        if (this.gameData.states[0] == 10 && scene == 10) {
            return;
        }
        switch (this.gameData.states[0]) {
            case 16:
            case 25:
            case 33:
            case 55:
            case 540:
            case 550:
                showMessage(1, null);
                break;
        }
        if (this.gameData.states[0] == 10) {
            showMessage(0, null);
        }
        switch (scene) {
            case 16:
            case 25:
            case 33:
            case 55:
            case 540:
            case 550:
                showMessage(1, "前回");
                break;
        }
        if (scene == 10) {
            showMessage(0, "苗植");
        } else if (scene == 1) {
            showMessage(0, null);
        }
        if (this.introPending) {
            GameUtil.fadeScreen(this, 0);
        }
        if (scene == 1) {
            GameUtil.reloadImage(this, 79, 0);
        }
        this.gameData.states[0] = scene;
        if (this.introPending) {
            this.menuCursor = 0;
            // On the title scene, the cursor starts on the second entry if any of the first three
            // flags is set.
            if (scene == 1 && (this.flags[0] || this.flags[1] || this.flags[2])) {
                this.menuCursor = 1;
            }
            this.introPending = false;
            GameUtil.fadeScreen(this, 1);
        }
    }

    /**
     * Random.nextInt throws on a bound of zero or less, so such bounds return 0 instead.
     */
    public int randomInt(int n) {
        if (n <= 0) {
            return 0;
        }
        return random.nextInt(n);
    }

    protected void startPlayer(int id) {
        if (soundVolume != 0 && this.players[id] != null) {
            try {
                this.players[id].start();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Only slot 0 clears currentTrack. Any real stop also cancels a pending music retry.
     */
    protected void stopPlayer(int id) {
        if (this.players[id] != null) {
            try {
                this.players[id].stop();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (id == 0) {
                currentTrack = -1;
            }
            this.pendingTrack = -1;
            this.retryCount = 0;
            this.retryDelay = 0;
        }
    }

    protected void stopMusic() {
        stopPlayer(0);
    }

    protected void playMusic(int track) {
        if (track < 0) {
            return;
        }
        // The track is recorded even when the sound is muted, so it stays known after the volume
        // changes.
        currentTrack = track;
        if (soundVolume == 0) {
            return;
        }
        try {
            if (this.players[0] != null) {
                this.players[0].stop();
            }
            // Volume is soundVolume tenths, e.g. 5 gives 0.5. The first track uses twentieths (5
            // gives 0.25). Tracks 2 and 7 subtract 0.2 and are clamped at 0, so a soundVolume of 1
            // plays them silent.
            float volume = this.soundVolume * 0.1f;
            switch (track) {
                case 0:
                    this.players[0] = MediaPlayer.create(getContext(), R.raw.town);
                    volume = this.soundVolume * 0.05f;
                    break;
                case 1:
                    this.players[0] = MediaPlayer.create(getContext(), R.raw.field);
                    break;
                case 2:
                    this.players[0] = MediaPlayer.create(getContext(), R.raw.dangion);
                    volume -= 0.2f;
                    if (volume <= 0.0f) {
                        volume = 0.0f;
                    }
                    break;
                case 3:
                    this.players[0] = MediaPlayer.create(getContext(), R.raw.shiro);
                    break;
                case 4:
                    this.players[0] = MediaPlayer.create(getContext(), R.raw.sento);
                    break;
                case 6:
                    this.players[0] = MediaPlayer.create(getContext(), R.raw.ending);
                    break;
                case 7:
                    this.players[0] = MediaPlayer.create(getContext(), R.raw.lasbos);
                    volume -= 0.2f;
                    if (volume <= 0.0f) {
                        volume = 0.0f;
                    }
                    break;
                case 8:
                    this.players[0] = MediaPlayer.create(getContext(), R.raw.kekkon);
                    break;
                case 9:
                    this.players[0] = MediaPlayer.create(getContext(), R.raw.rokueiketsu);
                    break;
            }
            this.players[0].setLooping(true);
            this.players[0].setVolume(volume, volume);
            this.players[0].start();
        } catch (Exception e) {
            // Schedule a delayed retry of the same track, up to three times
            this.retryCount++;
            // Failures 1 to 3 schedule a retry: 1 tick after the first, 3 after the later ones.
            // The fourth failure falls through and clears the retry state.
            if (this.retryCount < 4) {
                System.gc();
                pendingTrack = currentTrack;
                if (this.retryCount == 1) {
                    this.retryDelay = 1;
                    return;
                } else {
                    this.retryDelay = 3;
                    return;
                }
            }
        }
        pendingTrack = -1;
        this.retryCount = 0;
        this.retryDelay = 0;
    }

    /**
     * Shows scene 112 before the blocking network post. overlayActive stays false while sending
     * and becomes true when the send fails or the reply has no comma.
     */
    public void sendRanking() {
        SharedPreferences prefs = activity.getSharedPreferences("game_data", 0);
        SharedPreferences.Editor ed = prefs.edit();
        int clientId = prefs.getInt("client_id", 0);
        changeScene(112);
        drawFrame();
        this.overlayActive = false;
        String encodedName = GameUtil.urlEncode(this.gameData.playerName);
        int purchaseCount = 0;
        for (int i = 0; i < this.gameData.trophies.length; i++) {
            if (this.gameData.trophies[i] != 0) {
                purchaseCount++;
            }
        }
        int sellCount = 0;
        for (int i2 = 0; i2 < 310; i2++) {
            if (this.gameData.itemRecords[i2] >= 0) {
                sellCount++;
            }
        }
        // Percentage of the 310 item records that are not negative, e.g. 155 such records give 50.
        int sellRate = (sellCount * 100) / 310;
        List<NameValuePair> rankParams = new ArrayList<>(1);
        rankParams.add(new BasicNameValuePair("name", encodedName));
        rankParams.add(new BasicNameValuePair("score", "" + CommandHandler.computeScore(this)));
        rankParams.add(new BasicNameValuePair("level", "" + this.playerData[0].stats[9]));
        rankParams.add(new BasicNameValuePair("gold", "" + this.playerData[0].wallet[0]));
        rankParams.add(new BasicNameValuePair("date", "" + this.gameData.states[2]));
        rankParams.add(new BasicNameValuePair("torofy", "" + purchaseCount));
        rankParams.add(new BasicNameValuePair("item", "" + sellRate));
        // Hundreds of levelProgress[0], counted from 1, e.g. 250 gives 3.
        rankParams.add(new BasicNameValuePair("s_level", "" + ((this.gameData.levelProgress[0] / 100) + 1)));
        rankParams.add(new BasicNameValuePair("client_id", "" + clientId));
        byte[] response = GameUtil.postForm("http://ranking.example/ranking.php", rankParams);
        if (response == null) {
            this.overlayActive = true;
            changeScene(113);
            return;
        }
        String resultStr = new String(response);
        if (resultStr.indexOf(",") < 0) {
            this.overlayActive = true;
        } else {
            GameUtil.splitCsv(this.rankingFields, resultStr);
            // The server hands back the client id to use on later submissions
            int newClientId = Integer.valueOf(this.rankingFields[0]).intValue();
            // A returned id of 0 keeps the stored client id.
            if (newClientId != 0) {
                ed = prefs.edit();
                ed.putInt("client_id", newClientId);
                ed.commit();
            }
            this.rankSendCount++;
            // The bonus items go out only on the first accepted send of this count.
            if (this.rankSendCount == 1) {
                GameLogic.addItem(this, 0, 246, 5);
                GameLogic.addItem(this, 0, 247, 5);
                GameLogic.addItem(this, 0, 248, 5);
                GameLogic.addItem(this, 0, 249, 5);
                GameLogic.addItem(this, 0, 250, 5);
                GameLogic.addItem(this, 0, 251, 5);
            }
            ed.putInt("s_send_rank_cnt", this.rankSendCount);
            ed.commit();
        }
        // The network-failure path returns earlier and does not move the cursor.
        this.menuCursor = 1;
        changeScene(113);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        // Action 0 is press and action 1 is release. Buttons 100 to 103 give the same codes as the
        // d-pad keys in onKeyDown.
        if (event.getAction() == 0) {
            switch (id) {
                case 100:
                    this.pendingInput = 1;
                    break;
                case 101:
                    this.pendingInput = 2;
                    break;
                case 102:
                    this.pendingInput = 4;
                    break;
                case 103:
                    this.pendingInput = 3;
                    break;
                case 104:
                    this.actionPending = true;
                    break;
                case 105:
                    this.pendingInput = 5;
                    break;
                case 106:
                    switch (this.gameData.states[0]) {
                        case 16:
                        case 25:
                        case 33:
                        case 55:
                        case 540:
                        case 550:
                            // Each item scene keeps its own cursor in states 158 to 161.
                            int selectedIndex = this.gameData.states[158];
                            if (this.gameData.states[0] == 25) {
                                selectedIndex = this.gameData.states[159];
                            }
                            if (this.gameData.states[0] == 33 || this.gameData.states[0] == 540 || this.gameData.states[0] == 550) {
                                selectedIndex = this.gameData.states[160];
                            }
                            if (this.gameData.states[0] == 55) {
                                selectedIndex = this.gameData.states[161];
                            }
                            // If the remembered item is no longer owned, move ahead to the next
                            // owned one. If none is left, nothing is selected.
                            if (this.gameData.itemCounts[selectedIndex] <= 0) {
                                while (selectedIndex < 310 && this.gameData.itemCounts[selectedIndex] <= 0) {
                                    selectedIndex++;
                                }
                            }
                            if (selectedIndex < 310) {
                                // The position is the number of owned items before the selection.
                                // With 10 items per page, 23 gives page 2, row 3.
                                int targetPos = 0;
                                for (int i = 0; i < 310 && i != selectedIndex; i++) {
                                    if (this.gameData.itemCounts[i] > 0) {
                                        targetPos++;
                                    }
                                }
                                this.pageIndex = targetPos / 10;
                                this.menuCursor = targetPos % 10;
                                if (this.pageIndex == this.groupCount - 1) {
                                    // Rows on the last page, e.g. 20 owned items in 2 groups give
                                    // 0, which becomes a full page of 10.
                                    this.selectedOffset = GameLogic.countItems(this, 0, true) % 10;
                                    if (this.groupCount > 1 && this.selectedOffset == 0) {
                                        this.selectedOffset = 10;
                                    }
                                } else {
                                    this.selectedOffset = 10;
                                }
                                this.selectionMade = true;
                                break;
                            }
                            break;
                        case 56:
                        case 58:
                        case 142:
                        case 395:
                        case 402:
                            // Starting from 1, the bet cycles 1, 10, 100 and back to 1.
                            this.betAmount *= 10;
                            if (this.betAmount > 100) {
                                this.betAmount = 1;
                            }
                            showMessage(1, "" + this.betAmount);
                            break;
                        default:
                            this.cancelPressed = true;
                            break;
                    }
            }
            // Restarts the hold count used for press-and-hold.
            this.heldButton = this.pendingInput;
            this.holdCounter = 0;
        } else if (event.getAction() == 1) {
            requestFocus();
            int direction = 0;
            switch (id) {
                case 100:
                    direction = 1;
                    break;
                case 101:
                    direction = 2;
                    break;
                case 102:
                    direction = 4;
                    break;
                case 103:
                    direction = 3;
                    break;
            }
            // A release clears the input only when it matches the held direction. Releasing any
            // other button leaves a pending confirm (5) in place.
            if (direction == this.pendingInput) {
                this.pendingInput = 0;
            }
            this.heldButton = 0;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Android key codes: d-pad up, down, left and right become 1, 2, 4 and 3; d-pad center,
        // space and enter become confirm (5). Any other key clears the input.
        switch (keyCode) {
            case 19:
                this.pendingInput = 1;
                break;
            case 20:
                this.pendingInput = 2;
                break;
            case 21:
                this.pendingInput = 4;
                break;
            case 22:
                this.pendingInput = 3;
                break;
            case 23:
            case 62:
            case 66:
                this.pendingInput = 5;
                break;
            default:
                this.pendingInput = 0;
                break;
        }
        if (this.pendingInput != 0) {
            this.heldButton = this.pendingInput;
            this.holdCounter = 0;
        }
        // A null event is accepted, for calls not made by the framework, and skips the superclass.
        if (keyEvent != null) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        int direction = 0;
        switch (keyCode) {
            case 19:
                direction = 1;
                break;
            case 20:
                direction = 2;
                break;
            case 21:
                direction = 4;
                break;
            case 22:
                direction = 3;
                break;
        }
        if (direction == this.pendingInput) {
            this.pendingInput = 0;
        }
        this.heldButton = 0;
        return super.onKeyUp(keyCode, keyEvent);
    }

    protected void drawFrame() {
        // Scene 3 is never drawn here.
        if (this.gameData.states[0] == 3) {
            return;
        }
        this.renderer.canvas.drawCanvas = this.surfaceHolder.lockCanvas();
        // lockCanvas returns null while the surface is not available, so the frame is skipped.
        if (this.renderer.canvas.drawCanvas == null) {
            return;
        }
        try {
            synchronized (this.surfaceHolder) {
                float scaleX = this.renderer.canvas.screenWidth;
                float scaleY = this.renderer.canvas.screenWidth;
                // The scene is drawn in 480-unit coordinates; a screen 720 wide gives a factor of
                // 1.5.
                this.renderer.canvas.drawCanvas.scale(scaleX / 480.0f, scaleY / 480.0f);
                MenuRenderer.drawScene(this);
            }
        } finally {
            if (this.renderer.canvas.drawCanvas != null) {
                this.surfaceHolder.unlockCanvasAndPost(this.renderer.canvas.drawCanvas);
            }
        }
        // After a timed message, input pressed during the pause is dropped.
        if (this.messageDelay > 0) {
            GameUtil.sleepScaled(this, this.messageDelay);
            this.pendingInput = 0;
            this.messageDelay = 0;
        }
    }

    /**
     * Only id 1 changes anything: it sets the label of button 106, and a null text falls back to
     * the default label.
     */
    public void showMessage(int id, String text) {
        if (id == 1) {
            if (text == null) {
                text = "苗植";
            }
            activity.setButtonText(106, text);
        }
    }
}
