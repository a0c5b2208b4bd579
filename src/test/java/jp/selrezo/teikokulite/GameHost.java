package jp.selrezo.teikokulite;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import java.io.FileOutputStream;
import java.io.IOException;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Does the host's part for the game under Robolectric, and no more: creates the launcher activity,
 * gives GameView a surface whose canvas draws into a Bitmap, starts the game thread through
 * surfaceCreated, pumps the main looper so that posted dialogs and button labels show, presses the
 * on-screen buttons, types into the name dialog and writes drawn frames as PNG files.
 */
class GameHost {
    final TeikokuLA activity;
    final GameView view;
    private final BitmapHolder holder;

    GameHost() {
        // Robolectric's MediaPlayer plays only sources it has media info for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        activity = Robolectric.buildActivity(TeikokuLA.class).setup().get();
        view = activity.gameView;
        holder = new BitmapHolder((int) view.renderer.canvas.screenSize);
        view.surfaceHolder = holder;
        view.surfaceCreated(holder);
    }

    /** The scene the game is in (index 0 of the game data's main array), or -1 before it exists. */
    int scene() {
        GD data = view.gameData;
        return data == null ? -1 : data.vars[0];
    }

    /**
     * Pumps the main looper until the scene is reached; false when it is not reached in time. It then
     * lets the game run a little more, so that a wait for a key that follows the scene change (which
     * first clears the input) has begun before the next press.
     */
    boolean waitScene(int scene, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            pump(20);
            if (scene() == scene && view.running) {
                pump(100);
                return true;
            }
        }
        return false;
    }

    /** Lets the game run for a while, running what it posts to the main thread. */
    void pump(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Presses and releases an on-screen button (100 up, 101 down, 102 left, 103 right, 104 back, 105 confirm, 106 plant). */
    void press(int id) {
        View button = activity.findViewById(id);
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        pump(120);
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, 1, 1, 0));
        pump(120);
    }

    /** Types the name into the name dialog once it shows, and confirms it. */
    boolean typeName(String name, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            pump(20);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing() && activity.nameInput != null) {
                activity.nameInput.setText(name);
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                pump(50);
                return true;
            }
        }
        return false;
    }

    /** Writes the last drawn frame as a PNG file. */
    void shot(String file) throws IOException {
        Bitmap frame = holder.lastFrame();
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** From the start: the title, the main menu, new game, the name dialog, the intro and the speed notice, to the town map (scene 10). */
    boolean newGame(String typed) {
        if (!waitScene(1, 30000)) return false;
        press(105);
        if (!waitScene(2, 10000)) return false;
        press(105);
        if (!typeName(typed, 20000)) return false;
        for (int i = 0; i < 60 && scene() != 10; i++) {
            press(105);
        }
        pump(100);
        return scene() == 10;
    }

    /** Ends the game loop, as the licence screens' input does. */
    void stop() {
        view.restartFlag = true;
        pump(200);
    }

    /** A surface holder whose canvas draws into a Bitmap; each posted frame is kept. */
    static class BitmapHolder implements SurfaceHolder {
        private final Bitmap bitmap;
        private Bitmap last;

        BitmapHolder(int size) {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            last = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }

        synchronized Bitmap lastFrame() {
            return last.copy(Bitmap.Config.ARGB_8888, false);
        }

        @Override public Canvas lockCanvas() { return new Canvas(bitmap); }
        @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        @Override public synchronized void unlockCanvasAndPost(Canvas canvas) {
            last = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        @Override public void addCallback(Callback callback) {}
        @Override public void removeCallback(Callback callback) {}
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) {}
        @Override public void setFixedSize(int width, int height) {}
        @Override public void setSizeFromLayout() {}
        @Override public void setFormat(int format) {}
        @Override public void setKeepScreenOn(boolean screenOn) {}
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); }
        @Override public Surface getSurface() { return null; }
    }
}
