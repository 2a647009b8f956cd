/*
 * Test harness. start() launches the game headless once, waits for the menu state, and records the
 * first screen and a first paint. FRAMES runs each test while holding the canvas's monitor, the
 * same one that frame() takes, so the loop thread blocks and only press and frames advance the
 * game. key() sends an event through the display queue and waits until the queue has handled it,
 * so KeyInput holds the key before the next frame.
 */
package game;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

import javax.microedition.lcdui.Image;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.UiDrawer;

/**
 * The game started once for all tests, as the program starts, in MicroEmulator without a display.
 * A test holds the canvas's frame lock, so the frame loop waits and the test runs the frames.
 */
final class Game {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;
    static ScreenManager screen;
    static DisplayAccess display;
    static int firstScreen = -1;
    static Image firstPaint;

    static final TestRule FRAMES = new TestRule() {
        public Statement apply(final Statement base, Description description) {
            return new Statement() {
                public void evaluate() throws Throwable {
                    // start() returns the canvas, so this lock is the one ScreenManager.frame
                    // synchronizes on. The test thread can still call frame() because Java
                    // monitors are re-entrant.
                    synchronized (start()) {
                        base.evaluate();
                    }
                }
            };
        }
    };

    static synchronized ScreenManager start() throws Exception {
        if (screen == null) {
            Headless.main(new String[]{"--appclassloader", "system", "game.GameMIDlet"});

            // Polls at most 400 times 50 ms, about 20 seconds, until the canvas exists and run()
            // has set MENU. If that never happens it goes on anyway, and the tests' assertions
            // fail instead.
            for (int i = 0; i < 400 && (GameMIDlet.screenManager == null || ScreenManager.state != ScreenManager.MENU); ++i) {
                Thread.sleep(50);
            }

            screen = GameMIDlet.screenManager;
            display = MIDletBridge.getMIDletAccess().getDisplayAccess();

            // The lock keeps the loop from running a frame between reading currentScreen and
            // painting.
            synchronized (screen) {
                firstScreen = MenuScreen.currentScreen;
                firstPaint = paint();
            }
        }

        return screen;
    }

    /** Leaves for the game (state 4) and opens the menu again on its first entry. */
    static void openMenu() throws Exception {
        // State 4 is the state whose frame reacts to the left soft key. Resetting the cursor and
        // the kept entry (row 0, item 9) makes every test start from entry 0 whatever earlier
        // tests left behind.
        ScreenManager.setState(4);
        MenuScreen.cursor = 0;
        UiDrawer.setItemValue(0, 9, (short) 0);
        press(SOFT_LEFT);
    }

    /** A key going down, one frame, and the key going up. */
    static void press(int keyCode) throws Exception {
        key(keyCode, true);
        // The key goes down, one frame runs, and the key comes up. nextFrame latches the key as
        // pressed for this one frame only, because pending is cleared after it is read.
        screen.frame();
        key(keyCode, false);
    }

    /** A key event as MicroEmulator delivers it, through the display's event queue. */
    static void key(int keyCode, boolean down) throws Exception {
        if (down) {
            display.keyPressed(keyCode);
        } else {
            display.keyReleased(keyCode);
        }

        // callSerially runs after the key event queued before it, so waiting on the latch ensures
        // keyPressed or keyReleased has already reached KeyInput.
        final CountDownLatch delivered = new CountDownLatch(1);
        display.getDisplay().callSerially(new Runnable() {
            public void run() {
                delivered.countDown();
            }
        });
        delivered.await();
    }

    static void frames(int count) {
        for (int i = 0; i < count; ++i) {
            screen.frame();
        }
    }

    static Image paint() {
        // Paints into an off-screen image instead of the display, so the pixels can be read back
        // with getRGB.
        Image image = Image.createImage(240, 320);
        screen.paint(image.getGraphics());
        return image;
    }

    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Masking drops the alpha byte, so callers compare plain RGB values such as 0xFFFFFF.
        return rgb[0] & 0xFFFFFF;
    }

    static Object field(String name) throws Exception {
        // Reflection lets the tests read MenuScreen's private statics, such as confirmDialog,
        // message and messagePending.
        Field field = MenuScreen.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }
}
