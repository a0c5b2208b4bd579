package jp.selrezo.teikokulite;

import static org.junit.Assert.assertTrue;

import java.io.File;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game under Robolectric (the host here) and plays the steps given on the command line,
 * separated by commas:
 * up, down, left, right, back, ok, plant (the on-screen buttons 100-106), ok:N (presses confirm until
 * scene N), name:TEXT (types into the name dialog and confirms), scene:N (waits for scene N), wait:MS, shot:NAME (writes the last drawn
 * frame to target/NAME.png). With no steps it stops at the title menu and writes target/title-menu.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class Start {
    static final String[] BUTTONS = {"up", "down", "left", "right", "back", "ok", "plant"};

    public static void main(String[] args) {
        String steps = String.join(",", args).trim();
        System.setProperty("start.steps", steps.isEmpty() ? "scene:1,ok,scene:2,shot:title-menu" : steps);
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getMessage());
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String steps = System.getProperty("start.steps", "scene:1,ok,scene:2,shot:title-menu");
        GameHost host = new GameHost();
        new File("target").mkdirs();
        for (String step : steps.split(",")) {
            step = step.trim();
            int button = java.util.Arrays.asList(BUTTONS).indexOf(step);
            if (button >= 0) {
                host.press(100 + button);
            } else if (step.startsWith("ok:")) {
                int scene = Integer.parseInt(step.substring(3));
                for (int i = 0; i < 60 && host.scene() != scene; i++) host.press(105);
                assertTrue("scene " + scene + " not reached, in " + host.scene(), host.scene() == scene);
            } else if (step.startsWith("name:")) {
                assertTrue("no name dialog", host.typeName(step.substring(5), 20000));
            } else if (step.startsWith("scene:")) {
                int scene = Integer.parseInt(step.substring(6));
                assertTrue("scene " + scene + " not reached, in " + host.scene(), host.waitScene(scene, 30000));
            } else if (step.startsWith("wait:")) {
                host.pump(Long.parseLong(step.substring(5)));
            } else if (step.startsWith("shot:")) {
                host.pump(100);
                host.shot("target/" + step.substring(5) + ".png");
                System.out.println("wrote target/" + step.substring(5) + ".png (scene " + host.scene() + ")");
            } else if (!step.isEmpty()) {
                throw new IllegalArgumentException("unknown step " + step);
            }
        }
        host.stop();
    }
}
