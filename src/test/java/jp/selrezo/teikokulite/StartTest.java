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
        if (host != null) host.stop();
    }

    @Test
    public void startReachesTheTitleMenu() {
        host = new GameHost();
        assertTrue(host.waitScene(1, 30000));
        host.press(105);
        assertTrue(host.waitScene(2, 10000));
    }

    /** From the title: new game, the name dialog, the intro and the speed notice, to the town map. */
    private void newGame(String typed) {
        host = new GameHost();
        assertTrue(host.waitScene(1, 30000));
        host.press(105);
        assertTrue(host.waitScene(2, 10000));
        host.press(105);
        assertTrue("no name dialog", host.typeName(typed, 20000));
        for (int i = 0; i < 60 && host.scene() != 10; i++) {
            host.press(105);
        }
        assertEquals(10, host.scene());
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
