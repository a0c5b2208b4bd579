/*
 * Calls GameView.sendRanking against a local HTTP endpoint on port 80 in three cases: a server
 * process started from stubs/RankingServer.java, no server at all, and an in-process HttpServer
 * that returns an HTML page. Every case ends in scene 113. On success the game stores a nonzero
 * client_id in the game_data preferences, fills rankingFields and adds 30 to items 246–251, and a
 * second send adds nothing and keeps the same id. On failure the overlay is shown and no items are
 * given. startGame holds the loop at the title so the send runs on the test thread, and the After
 * method stops the host and destroys any server process.
 */
package jp.selrezo.teikokulite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The ranking send, through the game's own code, to the stand-in in stubs/ (ranking.example is this machine). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class RankingTest {
    private GameHost host;
    /**
     * Set only by the first test. It is destroyed in stop even when an assertion fails, so port 80
     * is freed for the other tests.
     */
    private Process server;

    @After
    public void stop() {
        if (host != null) host.stop();
        if (server != null) server.destroy();
    }

    /** Starts the game and holds its loop at the title, so that the send runs on this thread. */
    private void startGame() {
        host = new GameHost();
        assertTrue(host.waitScene(1, 30000));
        // With the loop paused, sendRanking is called from this thread and returns with its result
        // already applied, so the scene and items can be read at once.
        host.view.loopPaused = true;
        host.pump(100);
    }

    /**
     * Sums item ids 246 to 251 inclusive, six entries. This is where the send's bonus shows up.
     */
    private int bonusItems() {
        int sum = 0;
        for (int id = 246; id <= 251; id++) sum += host.view.gameData.itemCounts[id];
        return sum;
    }

    @Test
    public void aSendStoresTheClientIdAndGivesTheBonusOnce() throws Exception {
        // The java launcher is taken from java.home, so the server runs on the same JDK as the
        // test. It is started as a single-file source program with the argument 80, which is the
        // port that listening() probes.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        server = new ProcessBuilder(java, "stubs/RankingServer.java", "80").inheritIO().start();
        // Polls up to 200 times, 100 ms apart (about 20 s), until port 80 accepts a connection. If
        // it never does, the loop simply ends and the assertions below fail.
        for (int i = 0; i < 200 && !listening(); i++) Thread.sleep(100);
        startGame();
        host.view.sendRanking();
        assertEquals(113, host.scene());
        assertTrue(host.view.rankingFields[1] != null);
        int clientId = host.activity.getSharedPreferences("game_data", Context.MODE_PRIVATE).getInt("client_id", 0);
        assertNotEquals(0, clientId);
        assertEquals(30, bonusItems());
        // A second send must neither add the bonus again nor replace the stored client_id.
        host.view.sendRanking();
        assertEquals(30, bonusItems());
        assertEquals(clientId, host.activity.getSharedPreferences("game_data", Context.MODE_PRIVATE).getInt("client_id", 0));
    }

    @Test
    public void anUnreachableServerShowsTheFailure() {
        // No server is started, so the connection to port 80 fails.
        startGame();
        host.view.sendRanking();
        assertEquals(113, host.scene());
        assertTrue(host.view.overlayActive);
        assertEquals(0, bonusItems());
    }

    @Test
    public void aReplyThatIsNotARankingShowsTheFailure() throws Exception {
        // A backlog of 0 asks HttpServer for the system default queue length.
        HttpServer page = HttpServer.create(new InetSocketAddress(80), 0);
        page.createContext("/", exchange -> {
            // The reply has status 200, but its body is an HTML page rather than a ranking, so the
            // game must treat it as a failure.
            byte[] body = "<p>Error, the server is busy, please, try again, later</p>".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        page.start();
        // The finally block stops the page server even if startGame fails, so port 80 is free for
        // the next test. stop(0) does not wait for open exchanges.
        try {
            startGame();
            host.view.sendRanking();
        } finally {
            page.stop(0);
        }
        assertEquals(113, host.scene());
        assertTrue(host.view.overlayActive);
        assertEquals(0, bonusItems());
    }

    private static boolean listening() {
        try (Socket socket = new Socket("127.0.0.1", 80)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
