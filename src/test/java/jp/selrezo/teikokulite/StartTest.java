/*
 * Checks, each on a fresh GameHost, that confirm on scene 1 leads to scene 2, and that a new game
 * keeps a typed name or falls back to a default for an empty one; the @After hook stops the test's
 * host.
 */
package jp.selrezo.teikokulite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start: title menu, and a new game through the name dialog and the intro to the town map. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class StartTest {
    private GameHost host;

    @After
    public void stop() {
        // A test that fails before creating its host leaves this null.
        if (host != null) host.stop();
    }

    @Test
    public void startReachesTheTitleMenu() {
        host = new GameHost();
        // Confirm (button 105) is pressed only once scene 1 has been reached.
        assertTrue(host.waitScene(1, 30000));
        host.press(105);
        assertTrue(host.waitScene(2, 10000));
    }

    private void newGame(String typed) {
        host = new GameHost();
        // Fails the test as soon as host.newGame reports false, before any name is checked.
        assertTrue(host.newGame(typed));
    }

    @Test
    public void newGameWithATypedNameReachesTheTown() {
        newGame("タロウ");
        assertEquals("タロウ", host.view.gameData.playerName);
    }

    @Test
    public void anEmptyNameFallsBackToTheDefault() {
        newGame("");
        assertEquals("ドウゾウ", host.view.gameData.playerName);
    }
}
