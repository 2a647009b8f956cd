/*
 * System menu tests. The first three items leave for states 4, 9 and 10. The last raises a prompt:
 * back closes only the prompt, and confirm leaves for state 2 with returning set.
 */
package game;

import static game.Game.*;
import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

public class SystemMenuTest {
    @Rule
    public final TestRule frames = FRAMES;

    /** Opens the system menu and confirms its item. */
    private static void choose(int item) throws Exception {
        // Every choice starts from a fresh main menu through openMenu, so the calls can follow
        // each other in one test.
        openMenu();
        press(LEFT);
        press(FIRE);

        for (int i = 0; i < item; ++i) {
            press(DOWN);
        }

        press(FIRE);
    }

    @Test
    public void itemsLeaveForTheirStatesAndThePromptForTheMainMenu() throws Exception {
        choose(0);
        assertEquals(4, ScreenManager.state);
        choose(1);
        assertEquals(9, ScreenManager.state);
        choose(2);
        assertEquals(10, ScreenManager.state);

        // Cleared first, so the later assertTrue shows that confirming the prompt set it.
        ScreenManager.setReturning(false);
        choose(3);
        press(SOFT_RIGHT);
        // back closed the prompt only
        assertEquals(ScreenManager.MENU, ScreenManager.state);
        assertEquals(5, MenuScreen.currentScreen);
        // FIRE raises the prompt again, and the left soft key confirms it.
        press(FIRE);
        press(SOFT_LEFT);
        assertTrue(ScreenManager.returning);
        assertEquals(2, ScreenManager.state);
    }
}
