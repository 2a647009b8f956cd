/*
 * Drawing tests for the menu screens: the system prompt, the message on the weapons screen, the
 * hero and stat digits on the character screen, the scrolling info line, and the quest list's cap
 * of four title lines. Each test opens the menu afresh with openMenu and runs frames under the
 * FRAMES lock.
 */
package game;

import static game.Game.*;
import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

import unnamed.PlayerResources;
import unnamed.QuestTable;
import unnamed.UiResources;

public class ScreensTest {
    @Rule
    public final TestRule frames = FRAMES;

    @Test
    public void thePromptAndTheMessagePaint() throws Exception {
        openMenu();
        // Entry 5 opens the system menu. The test expects UP and then FIRE to raise the confirm
        // prompt, which back then closes.
        press(LEFT);
        press(FIRE);
        press(UP);
        press(FIRE);
        assertTrue(((Boolean) field("confirmDialog")).booleanValue());
        paint();
        press(SOFT_RIGHT);

        openMenu();
        // Entry 1 opens the weapons screen. With no essence, confirm held for six frames, one more
        // than the wait before spending, should leave a message pending.
        press(RIGHT);
        press(FIRE);
        PlayerResources.essence = 0;
        key(FIRE, true);
        frames(6);
        key(FIRE, false);
        assertEquals(1, ((Byte) field("messagePending")).intValue());
        paint();
    }

    @Test
    public void theCharacterScreenShowsTheHeroAndTheirStats() throws Exception {
        openMenu();
        press(FIRE);
        // Set to a three-digit value so the digit drawing reaches the third glyph position.
        ScreenManager.player.stats[0] = 100;
        Image image = paint();
        // the hero stands at item (0, 3): 97, 259
        assertEquals(0x808080, pixel(image, 97, 250));
        // 100 is three glyphs, the last at 174
        assertEquals(0xFFFFFF, pixel(image, 174, 80));
        // 5 is a single glyph, so nothing is drawn at x 174 and the pixel should stay black.
        ScreenManager.player.stats[0] = 5;
        assertEquals(0, pixel(paint(), 174, 80));
    }

    @Test
    public void theInfoLineScrollsAndStartsAgainOnANewSelection() throws Exception {
        openMenu();
        // UP picks the weapons screen's slot 0. One frame later the line at y 262 should have
        // scrolled, and moving away and back should restart it from the same picture.
        press(RIGHT);
        press(FIRE);
        press(UP);
        int[] first = infoLine(paint());
        screen.frame();
        assertFalse(Arrays.equals(first, infoLine(paint())));
        press(DOWN);
        press(UP);
        assertArrayEquals(first, infoLine(paint()));
    }

    @Test
    public void theQuestScreenListsAtMostFourQuestsUnderWay() throws Exception {
        openMenu();
        // Three LEFTs wrap from entry 0 to entry 3, which opens screen 4. The starting statuses
        // give three entries: quest 0 marked not handed in and quest 1 marked not done.
        press(LEFT);
        press(LEFT);
        press(LEFT);
        press(FIRE);
        assertEquals(4, MenuScreen.currentScreen);
        assertEquals(3, MenuScreen.questEntries.length);
        assertEquals("Tìm Tinh linh( Chưa giao )", MenuScreen.questEntries[0][0]);
        assertEquals("Sửa súng Laze( Chưa xong )", MenuScreen.questEntries[1][0]);
        assertEquals(QuestTable.quests[0].description, MenuScreen.questEntries[0][1]);

        press(SOFT_RIGHT);
        // The two statuses are set only around the FIRE that rebuilds the entries and restored
        // right after, so later tests see the original table while questEntries keeps five.
        QuestTable.quests[3].status = 1;
        QuestTable.quests[4].status = 1;
        press(FIRE);
        QuestTable.quests[3].status = 0;
        QuestTable.quests[4].status = 0;
        assertEquals(5, MenuScreen.questEntries.length);
        Image image = paint();
        // titles stand one a line from y 50; the fourth is drawn, no fifth
        assertTrue(drawn(image, 50 + 3 * UiResources.lineHeight));
        assertFalse(drawn(image, 50 + 4 * UiResources.lineHeight));
    }

    private static int[] infoLine(Image image) {
        // One full-width band, lineHeight pixels tall, starting at y 262, read row by row with a
        // scan length of 240.
        int[] line = new int[240 * UiResources.lineHeight];
        image.getRGB(line, 0, 240, 0, 262, 240, UiResources.lineHeight);
        return line;
    }

    private static boolean drawn(Image image, int y) {
        int[] line = new int[80 * UiResources.lineHeight];
        // Reads an 80-pixel-wide band starting at x 14, inside the title rect that starts at x 12,
        // and reports whether any pixel in it is not black.
        image.getRGB(line, 0, 80, 14, y, 80, UiResources.lineHeight);

        for (int i = 0; i < line.length; ++i) {
            if ((line[i] & 0xFFFFFF) != 0) {
                return true;
            }
        }

        return false;
    }
}
