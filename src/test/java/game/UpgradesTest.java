/*
 * Tests for the upgrade screens: weapons, opened from entry 1 on screen 2, and spirit, opened from
 * entry 2 on screen 3. openScreen zeroes the weapon levels and progress and replaces the spirit
 * stats, so each test starts at level 0. hold keeps FIRE down across frames. The tests expect no
 * spending for the first five held frames, then one essence a frame until a message appears.
 */
package game;

import static game.Game.*;
import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

import unnamed.PlayerResources;

public class UpgradesTest {
    @Rule
    public final TestRule frames = FRAMES;

    private static void openScreen(int rights) throws Exception {
        openMenu();

        for (int i = 0; i < rights; ++i) {
            press(RIGHT);
        }

        press(FIRE);

        for (int i = 0; i < 5; ++i) {
            // MenuScreen's tables are static and outlive each test, so earlier tests' levels and
            // progress are cleared here.
            MenuScreen.weaponStats[i][1] = 0;
            MenuScreen.weaponProgress[i] = 0;
        }

        MenuScreen.spiritStats = new short[2][2];
    }

    /** Holds confirm for the given frames. */
    private static void hold(int count) throws Exception {
        key(FIRE, true);
        frames(count);
        key(FIRE, false);
    }

    @Test
    public void downPicksASlotAndHeldConfirmSpendsIntoItAfterFiveFrames() throws Exception {
        openScreen(1);
        PlayerResources.essence = 50;
        // The weapons screen opens on slot 1, so DOWN picks slot 2. Five held frames spend
        // nothing; frames 6 to 8 spend one each, so 50 becomes 47 and the slot's progress 3.
        press(DOWN);
        key(FIRE, true);
        frames(5);
        assertEquals(50, PlayerResources.essence);
        frames(3);
        key(FIRE, false);
        assertEquals(47, PlayerResources.essence);
        assertEquals(3, MenuScreen.weaponProgress[2]);
    }

    @Test
    public void weaponsLevelUpWithAMessageAndRefuseWithoutCooldownOrEssence() throws Exception {
        openScreen(1);
        PlayerResources.essence = 50;
        press(UP);
        MenuScreen.weaponStats[0][1] = 1;
        MenuScreen.weaponProgress[0] = 38;
        hold(10);
        // level 1 needs 40: two essence, then the message stops the spending
        assertEquals(48, PlayerResources.essence);
        assertEquals(2, MenuScreen.weaponStats[0][1]);
        assertEquals(0, MenuScreen.weaponProgress[0]);
        assertEquals("Vũ khí cấp bậc công kích đã lên đến 2 cấp ", field("message"));
        // Back closes only the message: the screen stays on 2 and nothing is left pending.
        press(SOFT_RIGHT);
        assertEquals(2, MenuScreen.currentScreen);
        assertEquals(0, ((Byte) field("messagePending")).intValue());

        press(DOWN);
        press(DOWN);
        // The test expects one frame to clear the cooldown value. Holding confirm on slot 2 then
        // gives a refusal message and spends nothing.
        PlayerResources.weaponTimers[0][1] = 30;
        MenuScreen.weaponStats[2][1] = 10;
        screen.frame();
        assertEquals(0, PlayerResources.weaponTimers[0][1]);
        hold(6);
        assertEquals("Vũ khí không cần hồi phục", field("message"));
        assertEquals(48, PlayerResources.essence);
        assertEquals(0, MenuScreen.weaponProgress[2]);
        press(SOFT_RIGHT);

        // UP picks slot 1. With no essence, the test expects the refusal message and no progress.
        press(UP);
        PlayerResources.essence = 0;
        hold(6);
        assertEquals("Ma nguyên không đủ ", field("message"));
        assertEquals(0, MenuScreen.weaponProgress[1]);
    }

    @Test
    public void spiritAttackAndSummonTimeFollowTheSameRules() throws Exception {
        openScreen(2);
        // The spirit screen opens on attack. Frame 6 spends one into it. Progress is then set to
        // 19, so frame 7 reaches 20, the level needed here, and raises attack to level 1 with
        // essence at 28. The message then stops frames 8 and 9 from spending.
        PlayerResources.essence = 30;
        key(FIRE, true);
        frames(5);
        assertEquals(30, PlayerResources.essence);
        screen.frame();
        assertEquals(1, MenuScreen.spiritStats[0][1]);
        MenuScreen.spiritStats[0][1] = 19;
        frames(3);
        key(FIRE, false);
        assertEquals(1, MenuScreen.spiritStats[0][0]);
        assertEquals(0, MenuScreen.spiritStats[0][1]);
        assertEquals(28, PlayerResources.essence);
        assertEquals("Cấp bậc Tinh linh công kích tăng lên đến 1 cấp ", field("message"));
        press(SOFT_RIGHT);

        // DOWN picks summon time. Seven held frames spend on frames 6 and 7, giving progress 2.
        // With no essence, the next hold is refused and progress stays 2.
        press(DOWN);
        hold(7);
        assertEquals(2, MenuScreen.spiritStats[1][1]);
        PlayerResources.essence = 0;
        hold(6);
        assertEquals("Ma nguyên không đủ ", field("message"));
        assertEquals(2, MenuScreen.spiritStats[1][1]);
    }
}
