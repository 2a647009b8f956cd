/*
 * Main menu tests: the state and first paint after startup, the cursor wrapping over six entries,
 * each screen opening on confirm and closing on back, and the entry that leaves for the map.
 * FRAMES holds the frame lock, so only the test's presses move the game.
 */
package game;

import static game.Game.*;
import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

import unnamed.GameFlags;
import unnamed.UiDrawer;

public class MainMenuTest {
    @Rule
    public final TestRule frames = FRAMES;

    @Test
    public void theStartedGameShowsAndPaintsTheMainMenu() {
        assertSame(screen, display.getCurrent());
        assertEquals(0, firstScreen);
        // the first entry is highlighted, the second is not
        assertNotEquals(0, pixel(firstPaint, 42, 220));
        assertEquals(0, pixel(firstPaint, 72, 225));
    }

    @Test
    public void arrowsWrapAndConfirmOpensAndPaintsEachScreenAndBackLeaves() throws Exception {
        openMenu();
        paint();
        // LEFT from entry 0 wraps to 5, and the kept value at row 0, item 9 follows the cursor.
        press(LEFT);
        assertEquals(5, MenuScreen.cursor);
        assertEquals(5, UiDrawer.getItemValue(0, 9));
        press(RIGHT);
        assertEquals(0, MenuScreen.cursor);

        for (int entry = 0; entry < 4; ++entry) {
            // Entry 0 opens with the left soft key and the others with FIRE; entry n opens screen
            // n + 1. After each, back returns to screen 0 and RIGHT moves to the next entry, so
            // the loop ends on entry 4.
            press(entry == 0 ? SOFT_LEFT : FIRE);
            assertEquals(entry + 1, MenuScreen.currentScreen);
            paint();
            press(SOFT_RIGHT);
            assertEquals(0, MenuScreen.currentScreen);
            press(RIGHT);
        }

        // From entry 5, FIRE opens screen 5. Back and three LEFTs bring the cursor to 2. Back on
        // the main menu then leaves for state 4, where FIRE does nothing. The left soft key
        // reopens the menu with cursor 2 kept.
        press(RIGHT);
        press(FIRE);
        assertEquals(5, MenuScreen.currentScreen);
        paint();
        press(SOFT_RIGHT);
        press(LEFT);
        press(LEFT);
        press(LEFT);
        press(SOFT_RIGHT);
        assertEquals(4, ScreenManager.state);
        press(FIRE);
        assertEquals(4, ScreenManager.state);
        press(SOFT_LEFT);
        assertEquals(ScreenManager.MENU, ScreenManager.state);
        assertEquals(0, MenuScreen.currentScreen);
        assertEquals(2, MenuScreen.cursor);
    }

    @Test
    public void theMapEntryLeavesForTheMap() throws Exception {
        openMenu();
        // Two LEFTs from entry 0 wrap to entry 4, the map entry. The flag is cleared first so the
        // assertion shows this choice set it.
        GameFlags.openedFromMenu = false;
        press(LEFT);
        press(LEFT);
        press(FIRE);
        assertTrue(GameFlags.openedFromMenu);
        assertEquals(26, ScreenManager.state);
    }
}
