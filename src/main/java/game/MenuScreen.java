/*
 * A static pause menu with screens numbered 0 to 5: a hub, character stats, weapon upgrades,
 * spirit upgrades, a quest list and a system menu. Each frame, update() reads KeyInput and changes
 * shared state (cursor, selection, holdCount, message, the stat arrays) for currentScreen.
 * paint(g) draws the screen on top of screenStack. setScreen() must run before the first paint,
 * because stackTop starts at -1; it moves through the stack and resets per-screen state. Upgrades
 * spend essence one unit per frame while the confirm key is held, and paint recomputes the derived
 * weapon values that update later checks.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AssetTable;
import unnamed.GameFlags;
import unnamed.MessageBox;
import unnamed.PlayerResources;
import unnamed.QuestManager;
import unnamed.QuestTable;
import unnamed.Rect;
import unnamed.RenderContext;
import unnamed.Sprite;
import unnamed.UiDrawer;
import unnamed.UiResources;
import unnamed.KeyInput;

public final class MenuScreen {
    /**
     * The screen update() dispatches on; setScreen keeps it equal to screenStack[stackTop].
     */
    public static int currentScreen;
    /**
     * Path of visited screens. setScreen cuts back to a screen already on the stack instead of
     * pushing it again, so each value appears at most once.
     */
    private static int[] screenStack = new int[15];
    /**
     * -1 means empty. paint reads screenStack[stackTop], so it needs at least one setScreen call
     * first.
     */
    private static int stackTop = -1;
    private static ScreenManager screenManager;
    /**
     * Copied from ScreenManager.menuItems.length on entering screen 5 and used as the wrap bound
     * for selection there; it counts empty entries too.
     */
    private static int menuItemCount = 0;
    /**
     * Frames the confirm key has been held. Once it passes 5 it is clamped back to 5, so the first
     * five held frames spend nothing and every held frame after that spends one essence.
     */
    private static int holdCount = 0;
    private static boolean confirmDialog = false;
    /**
     * 1 while a result message is shown; screens 2 and 3 then ignore all other input until key
     * 8192 clears it.
     */
    private static byte messagePending = 0;
    /**
     * Row 0 is spirit attack, row 1 is summon time. Column 0 is the level and column 1 is the
     * essence paid toward the next level.
     */
    public static short[][] spiritStats = new short[2][2];
    public static short spiritAttack = 0;
    public static short spiritBaseAttack = 0;
    private static short spiritSummonTime = 0;
    private static short spiritBaseSummonTime = 0;
    /**
     * Column 1 is the level of each of five weapons. Column 0 is derived in paint: attack for
     * weapons 0, 1 and 3, and a countdown of 30 or 60 minus 3 per level for weapons 2 and 4.
     */
    public static short[][] weaponStats = new short[5][2];
    /**
     * Essence paid toward each weapon's next level; it returns to 0 on level-up.
     */
    public static int[] weaponProgress = new int[5];
    /**
     * Base attack for weapons 0, 1 and 3, at indexes 0, 1 and 2 in that order; weaponGrowth below
     * uses the same indexing.
     */
    public static final short[] baseWeaponStats;
    private static short[] weaponGrowth;
    /**
     * Selection seen by the previous drawInfoPanel call; a difference triggers MessageBox.reset().
     */
    private static int lastSelection = 0;
    private static String message;
    public static int cursor;
    private static int selection;
    /**
     * Value of item (0,9) minus cursor. Writing scrollOffset + cursor back keeps the round trip
     * through setScreen lossless.
     */
    public static short scrollOffset;
    private static String[] menuLabels;
    /**
     * Built on entering screen 4: [i][0] is the title with a status suffix, [i][1] is the
     * description.
     */
    static String[][] questEntries;
    private static int questOffset;
    private static int questPageIndex;
    /**
     * Source images for the progress bars; they are cropped horizontally to the progress fraction
     * rather than scaled.
     */
    public static Image attackBarImage;
    public static Image timeBarImage;
    /**
     * Rebuilt on entry to screens 1 and 3 and cleared on every screen change.
     */
    private static Sprite actorSprite;

    /**
     * Runs once per frame. Keys 4/8 move the hub cursor, keys 1/2 move selection, 8192 goes back,
     * and 20480 confirms; isHeld is used only for upgrades.
     */
    public static void update() {
        switch (currentScreen) {
            case 0:
                // Cursor wraps over 0..5. Each move also stores scrollOffset + cursor in item
                // (0,9) so the position survives leaving the menu.
                if (KeyInput.isPressed(4)) {
                    if (cursor > 0) {
                        --cursor;
                    } else {
                        cursor = 5;
                    }

                    UiDrawer.setItemValue(0, 9, (short) (scrollOffset + cursor));
                }

                if (KeyInput.isPressed(8)) {
                    if (cursor < 5) {
                        ++cursor;
                    } else {
                        cursor = 0;
                    }

                    UiDrawer.setItemValue(0, 9, (short) (scrollOffset + cursor));
                }

                // Back from the hub leaves the menu through ScreenManager state 4, after saving
                // the cursor position.
                if (KeyInput.isPressed(8192)) {
                    ScreenManager.setState(4);
                    UiDrawer.setItemValue(0, 9, (short) (scrollOffset + cursor));
                } else if (KeyInput.isPressed(20480)) {
                    if (cursor < 4) {
                        setScreen(cursor + 1);
                    } else if (cursor > 4) {
                        setScreen(cursor);
                    } else {
                        GameFlags.openedFromMenu = true;
                        ScreenManager.setState(26);
                    }
                }

                return;
            case 1:
                if (KeyInput.isPressed(8192)) {
                    UiDrawer.setItemValue(0, 9, (short) (scrollOffset + cursor));
                    setScreen(0);
                }

                return;
            case 2:
                // While a message is shown, only dismissing it is handled, so held keys cannot
                // spend essence behind it.
                if (messagePending == 1) {
                    if (KeyInput.isPressed(8192)) {
                        messagePending = 0;
                    }

                    return;
                }

                // Selection wraps over the five weapons, 0..4.
                if (KeyInput.isPressed(2)) {
                    selection = selection == 4 ? 0 : selection + 1;
                } else if (KeyInput.isPressed(1)) {
                    selection = selection == 0 ? 4 : selection - 1;
                }

                if (KeyInput.isPressed(8192)) {
                    UiDrawer.setItemValue(0, 9, (short) (scrollOffset + cursor));
                    setScreen(0);
                } else if (KeyInput.isHeld(20480)) {
                    ++holdCount;

                    if (holdCount > 5) {
                        holdCount = 5;
                        // Only the pass where i equals selection does anything, so the loop acts
                        // as a lookup of the selected weapon. The first return hit ends the frame.
                        for (int i = 0; i < 5; ++i) {
                            if (i == selection && PlayerResources.essence > 0) {
                                // The cooldown weapons 2 and 4 stop accepting essence once their
                                // derived value is 0. That value comes from the last paint, so the
                                // check trails the level by one frame.
                                if (i != 2 || weaponStats[2][0] != 0) {
                                    if (i == 4 && weaponStats[4][0] == 0) {
                                        message = "Vũ khí không cần hồi phục";
                                        messagePending = 1;
                                        return;
                                    }

                                    ++weaponProgress[i];
                                    --PlayerResources.essence;

                                    // The threshold grows with the level. Level 0 needs 20, level
                                    // 1 needs 40, so reaching level n from 0 costs 10·n·(n+1) in
                                    // total (level 3 costs 120).
                                    if (weaponProgress[i] >= 20 * (weaponStats[i][1] + 1)) {
                                        ++weaponStats[i][1];
                                        weaponProgress[i] = 0;

                                        // Indexes 2 and 4 get the cooldown wording; the others get
                                        // the attack wording.
                                        if (i != 2 && i != 4) {
                                            message = "Vũ khí cấp bậc công kích đã lên đến " + weaponStats[i][1] + " cấp ";
                                        } else {
                                            message = "Vũ khí cấp bậc hồi phục đã lên đến " + weaponStats[i][1] + " cấp ";
                                        }

                                        messagePending = 1;
                                        return;
                                    } else {
                                        return;
                                    }
                                } else {
                                    message = "Vũ khí không cần hồi phục";
                                    messagePending = 1;
                                    return;
                                }
                            } else if (i == selection) {
                                message = "Ma nguyên không đủ ";
                                messagePending = 1;
                                return;
                            }
                        }

                        return;
                    }
                } else {
                    holdCount = 0;
                }

                return;
            case 3:
                if (messagePending == 1) {
                    if (KeyInput.isPressed(8192)) {
                        messagePending = 0;
                    }

                    return;
                }

                // Only two entries here: 0 is attack and 1 is summon time.
                if (KeyInput.isPressed(2)) {
                    selection = selection == 1 ? 0 : selection + 1;
                } else if (KeyInput.isPressed(1)) {
                    selection = selection == 0 ? 1 : selection - 1;
                }

                if (KeyInput.isPressed(8192)) {
                    UiDrawer.setItemValue(0, 9, (short) (scrollOffset + cursor));
                    setScreen(0);
                } else if (KeyInput.isHeld(20480) && selection == 0) {
                    ++holdCount;
                    if (holdCount > 5) {
                        holdCount = 5;
                        if (PlayerResources.essence > 0) {
                            ++spiritStats[0][1];
                            --PlayerResources.essence;
                            if (spiritStats[0][1] >= 20 * (spiritStats[0][0] + 1)) {
                                ++spiritStats[0][0];
                                spiritStats[0][1] = 0;
                                message = "Cấp bậc Tinh linh công kích tăng lên đến " + spiritStats[0][0] + " cấp ";
                                messagePending = 1;
                                return;
                            }
                        } else {
                            message = "Ma nguyên không đủ ";
                            messagePending = 1;
                            return;
                        }
                    }
                } else if (KeyInput.isHeld(20480) && selection == 1) {
                    ++holdCount;
                    if (holdCount > 5) {
                        holdCount = 5;
                        if (PlayerResources.essence > 0) {
                            ++spiritStats[1][1];
                            --PlayerResources.essence;
                            if (spiritStats[1][1] >= 20 * (spiritStats[1][0] + 1)) {
                                ++spiritStats[1][0];
                                spiritStats[1][1] = 0;
                                message = "Cấp bậc Tinh linh triệu hồi lên đến " + spiritStats[1][0] + " cấp ";
                                messagePending = 1;
                                return;
                            }
                        } else {
                            message = "Ma nguyên không đủ ";
                            messagePending = 1;
                            return;
                        }
                    }
                } else {
                    holdCount = 0;
                }

                return;
            case 4:
                // The quest screen moves the hub's shared cursor, and back stores scrollOffset +
                // cursor just as the hub does.
                if (KeyInput.isPressed(4)) {
                    if (cursor > 0) {
                        --cursor;
                    } else {
                        cursor = 5;
                    }
                }

                if (KeyInput.isPressed(8)) {
                    if (cursor < 5) {
                        ++cursor;
                    } else {
                        cursor = 0;
                    }
                }

                if (KeyInput.isPressed(8192)) {
                    UiDrawer.setItemValue(0, 9, (short) (scrollOffset + cursor));
                    setScreen(0);
                }

                return;
            case 5:
                // While confirming, key 20480 calls setReturning(true) and switches to
                // ScreenManager state 2; key 8192 only closes the dialog.
                if (confirmDialog) {
                    if (KeyInput.isPressed(20480)) {
                        confirmDialog = false;
                        ScreenManager.setReturning(true);
                        ScreenManager.setState(2);
                    } else if (KeyInput.isPressed(8192)) {
                        confirmDialog = false;
                    }

                    return;
                }

                if (KeyInput.isPressed(2)) {
                    // Selection wraps over menuItemCount. When that count is 0, key 1 from 0
                    // yields -1, which is the only way to reach case -1 below.
                    selection = selection == menuItemCount - 1 ? 0 : selection + 1;
                } else if (KeyInput.isPressed(1)) {
                    selection = selection == 0 ? menuItemCount - 1 : selection - 1;
                }

                if (KeyInput.isPressed(8192)) {
                    UiDrawer.setItemValue(0, 9, (short) (scrollOffset + cursor));
                    setScreen(0);
                    return;
                }

                if (KeyInput.isPressed(20480)) {
                    switch (selection) {
                        case -1:
                            ScreenManager.setState(30);
                            break;
                        case 0:
                            ScreenManager.setState(4);
                            break;
                        case 1:
                            ScreenManager.setState(9);
                            break;
                        case 2:
                            ScreenManager.setState(10);
                            break;
                        case 3:
                            confirmDialog = true;
                            break;
                        default:
                            break;
                    }
                }
        }

    }

    /**
     * Draws the game scene as a backdrop, then the overlay for the screen on top of the stack;
     * setScreen keeps that equal to currentScreen.
     */
    public static void paint(Graphics g) {
        ScreenManager.drawBackground(g, 0);
        RenderContext.activeFrames = AssetTable.frames;
        ScreenManager.drawScene(g);
        g.setClip(0, 0, 240, 320);
        g.setFont(UiResources.font);

        switch (screenStack[stackTop]) {
            case 0:
                // The hub darkens the whole 240 by 320 area, marks icon 1 + cursor as selected,
                // draws every layout-0 item, and shows menuLabels[cursor] in item 15.
                PanelDrawer.fillShade(g, 0, 0, 240, 320, Integer.MIN_VALUE);
                UiDrawer.drawItemState(g, 0, 1 + cursor, (byte) 0, UiDrawer.selectedState);
                drawRowItems(g, 0, 1 + cursor, -1);
                UiDrawer.drawItem(g, 0, 9);
                UiDrawer.drawItemText(g, menuLabels[cursor], 0, 15, Graphics.HCENTER | Graphics.TOP, 240895, -1, 15);
                return;
            case 1:
                drawRowItems(g, 1, -1, -1);
                RenderContext.activeFrames = AssetTable.frames;
                actorSprite.paint(g);
                actorSprite.update();
                // Player stat indexes 0, 1, 35, 11 and 19 fill items 18, 20, 21, 23 and 22.
                drawNumber(g, ScreenManager.player.stats[0], 1, 18);
                drawNumber(g, ScreenManager.player.stats[1], 1, 20);
                drawNumber(g, ScreenManager.player.stats[35], 1, 21);
                drawNumber(g, ScreenManager.player.stats[11], 1, 23);
                drawNumber(g, ScreenManager.player.stats[19], 1, 22);
                UiDrawer.drawItemText(g, "Súng Laze", 1, 25, Graphics.HCENTER | Graphics.TOP, 240895, -1, 25);
                UiDrawer.drawItemText(g, "Súng đạn trùm", 1, 26, Graphics.HCENTER | Graphics.TOP, 240895, -1, 26);
                UiDrawer.drawItemText(g, "Súng tên lừa", 1, 27, Graphics.HCENTER | Graphics.TOP, 240895, -1, 27);
                return;
            case 2:
                drawRowItems(g, 2, -1, -1);
                UiDrawer.drawItemState(g, 2, 39 + selection, (byte) 0, UiDrawer.selectedState);
                // Derived values are recomputed on every paint. For example, weapon 0 at level 2
                // has 2·15+50 = 80 attack; weapon 3 uses growth and base index 2, so level 1 gives
                // 20+80 = 100.
                weaponStats[0][0] = (short) (weaponStats[0][1] * weaponGrowth[0] + baseWeaponStats[0]);
                weaponStats[1][0] = (short) (weaponStats[1][1] * weaponGrowth[1] + baseWeaponStats[1]);
                weaponStats[3][0] = (short) (weaponStats[3][1] * weaponGrowth[2] + baseWeaponStats[2]);
                // Countdowns shrink by 3 per level: weapon 2 reaches 0 at level 10 and weapon 4 at
                // level 20, which is where update stops taking essence for them.
                weaponStats[2][0] = (short) (30 - weaponStats[2][1] * 3);
                weaponStats[4][0] = (short) (60 - weaponStats[4][1] * 3);

                // weaponTimers[0] follows weapon 2 and weaponTimers[1] follows weapon 4. The new
                // countdown is copied in only when the entry is non-zero.
                if (PlayerResources.weaponTimers[0][1] != 0) {
                    PlayerResources.weaponTimers[0][1] = weaponStats[2][0];
                }

                if (PlayerResources.weaponTimers[1][1] != 0) {
                    PlayerResources.weaponTimers[1][1] = weaponStats[4][0];
                }

                drawNumber(g, weaponStats[0][0], 2, 28);
                drawNumber(g, weaponStats[1][0], 2, 30);
                drawNumber(g, weaponStats[3][0], 2, 32);
                drawNumber(g, (short) 0, 2, 29);
                drawNumber(g, weaponStats[2][0], 2, 31);
                drawNumber(g, weaponStats[4][0], 2, 33);

                // Bars 23..27 follow weapons 0..4. Width is progress times the item width over the
                // threshold: for example, width 60 at level 1 (threshold 40) with progress 10
                // gives 15 pixels.
                for (int i = 0; i < 5; ++i) {
                    short[] barBounds = UiDrawer.getItemBounds(2, i + 23);

                    if (i == 2 || i == 4) {
                        g.drawRegion(
                                timeBarImage,
                                0,
                                0,
                                weaponProgress[i] * barBounds[2] / (20 * (weaponStats[i][1] + 1)),
                                timeBarImage.getHeight(),
                                0,
                                barBounds[0] - UiDrawer.offsetX + 1,
                                barBounds[1] - UiDrawer.offsetY + 1, 0
                        );
                    } else {
                        g.drawRegion(
                                attackBarImage,
                                0,
                                0,
                                weaponProgress[i] * barBounds[2] / (20 * (weaponStats[i][1] + 1)),
                                attackBarImage.getHeight(), 0,
                                barBounds[0] - UiDrawer.offsetX + 1,
                                barBounds[1] - UiDrawer.offsetY + 1, 0
                        );
                    }
                }

                // The message is drawn over the bars and the info panel last, so the panel stays
                // visible on top of both.
                if (messagePending == 1) {
                    drawMessage(g);
                }

                drawInfoPanel(g, 2);
                return;
            case 3:
                drawRowItems(g, 3, -1, -1);
                UiDrawer.drawItemState(g, 3, 14 + selection, (byte) 0, UiDrawer.selectedState);
                RenderContext.activeFrames = AssetTable.frames;
                actorSprite.paint(g);
                actorSprite.update();
                // Attack is 35 + 10 per level, so level 2 gives 55. Summon time, further
                // down, is 30 + 10 per level. Both bases are set when screen 3 is entered.
                spiritAttack = (short) (10 * spiritStats[0][0] + spiritBaseAttack);
                drawNumber(g, spiritAttack, 3, 12);
                short[] attackBounds = UiDrawer.getItemBounds(3, 8);
                // Unlike the weapon bars, the full width here is the image's own width, not the
                // item's bounds.
                g.drawRegion(
                        attackBarImage,
                        0,
                        0,
                        spiritStats[0][1] * attackBarImage.getWidth() / (20 * (spiritStats[0][0] + 1)),
                        attackBarImage.getHeight(),
                        0,
                        attackBounds[0] - UiDrawer.offsetX + 1,
                        attackBounds[1] - UiDrawer.offsetY + 1, 0
                );
                spiritSummonTime = (short) (spiritBaseSummonTime + 10 * spiritStats[1][0]);
                drawNumber(g, spiritSummonTime, 3, 13);
                short[] summonBounds = UiDrawer.getItemBounds(3, 10);
                g.drawRegion(
                        timeBarImage,
                        0,
                        0,
                        spiritStats[1][1] * timeBarImage.getWidth() / (20 * (spiritStats[1][0] + 1)),
                        timeBarImage.getHeight(),
                        0,
                        summonBounds[0] - UiDrawer.offsetX + 1,
                        summonBounds[1] - UiDrawer.offsetY + 1, 0
                );
                if (messagePending == 1) {
                    drawMessage(g);
                }

                drawInfoPanel(g, 3);
                return;
            case 4:
                drawRowItems(g, 4, -1, -1);

                // At most four entries are drawn. All use the rectangle of item (4,3) and pass
                // their index i to drawTextInRect.
                int count = Math.min(4, questEntries.length);

                for (int i = 0; i < count; ++i) {
                    short[] lineBounds = UiDrawer.getItemBounds(4, 3);
                    Rect lineRect = new Rect(lineBounds[0] - UiDrawer.offsetX, lineBounds[1] - UiDrawer.offsetY, lineBounds[2], lineBounds[3]);
                    UiDrawer.drawTextInRect(g, questEntries[i][0], lineRect, 240895, -1, i);
                }

                // Only the first quest's description is shown, in item 4.
                if (0 < questEntries.length) {
                    UiDrawer.drawItemText(g, questEntries[0][1], 4, 4, Graphics.HCENTER | Graphics.TOP, 240895, -1, 0);
                }

                return;
            case 5:
                // The dialog repaints the background over the scene and centers its prompt at the
                // screen middle (120,160).
                if (confirmDialog) {
                    ScreenManager.drawBackground(g, 0);
                    PanelDrawer.drawOutlinedText(g, "Xác nhận trở về menu chính?", 120, 160, Graphics.HCENTER | Graphics.BOTTOM, 240895, -1);
                    ScreenManager.drawDialog(g, 20);
                    ScreenManager.drawSoftKeys(g, UiResources.softKeyLabels[0], UiResources.softKeyLabels[1], 240895, 0);
                } else {
                    drawRowItems(g, 5, -1, -1);
                    short[] selectedBounds = UiDrawer.getItemBounds(5, 3 + selection);
                    g.setColor(240895);
                    g.drawRect(selectedBounds[0] - UiDrawer.offsetX, selectedBounds[1] - UiDrawer.offsetY, selectedBounds[2], selectedBounds[3]);
                    // skipped counts empty entries so the non-empty ones fill consecutive slots.
                    // For {"A","","B"}, A goes to item 3 and B to item 4.
                    int skipped = 0;

                    for (int i = 0; i < ScreenManager.menuItems.length; ++i) {
                        if ("".equals(ScreenManager.menuItems[i])) {
                            ++skipped;
                        } else {
                            UiDrawer.drawItemText(g, ScreenManager.menuItems[i], 5, i + 3 - skipped, Graphics.HCENTER | Graphics.TOP, 240895, -1, 3);
                        }
                    }
                }
        }

    }

    /**
     * If the screen is already on the stack, everything above it is dropped; otherwise it is
     * pushed. For example, [0,2] then setScreen(0) gives [0], and then setScreen(3) gives [0,3].
     */
    public static void setScreen(int screen) {
        screenManager = GameMIDlet.screenManager;
        boolean found = false;
        int index = 0;

        while (index <= stackTop) {
            if (screenStack[index] == screen) {
                found = true;
                stackTop = index;
                currentScreen = screenStack[stackTop];
                break;
            }

            ++index;
        }

        if (!found) {
            currentScreen = screen;
            ++stackTop;
            screenStack[stackTop] = currentScreen;
        }

        // Shared per-screen state is reset on every switch. Because actorSprite is cleared here,
        // the null checks below always pass and each entry builds a fresh sprite.
        actorSprite = null;
        selection = 0;
        messagePending = 0;
        holdCount = 0;

        switch (currentScreen) {
            case 0:
                // Undoes the + cursor that update stored, so scrollOffset + cursor again equals
                // the saved item value.
                scrollOffset = UiDrawer.getItemValue(0, 9);
                if (cursor > 0) {
                    scrollOffset = (short) (scrollOffset - cursor);
                }
                break;
            case 1:
                if (actorSprite == null) {
                    actorSprite = new Sprite(AssetTable.animations[0]);
                    RenderContext.activeFrames = AssetTable.frames;
                    short[] bounds = UiDrawer.getItemBounds(0, 3);
                    actorSprite.setPosition(bounds[0] + bounds[2] - 15, bounds[1] + bounds[3] + 23);
                }

                actorSprite.setAction(3);
                break;
            case 2:
                MessageBox.reset();
                // Overrides the generic reset so the weapon screen opens on entry 1.
                selection = 1;
                break;
            case 3:
                if (actorSprite == null) {
                    actorSprite = new Sprite(AssetTable.animations[8]);
                    RenderContext.activeFrames = AssetTable.frames;
                    short[] bounds = UiDrawer.getItemBounds(3, 11);
                    actorSprite.setPosition(120, bounds[1] + bounds[3] + 23);
                }

                actorSprite.setAction(0);
                spiritBaseAttack = 35;
                spiritBaseSummonTime = 30;
                MessageBox.reset();
                break;
            case 4:
                // Rebuilt from the active quest ids on each entry. Status 99 selects the first
                // suffix and any other status the second.
                int[] questIds = QuestManager.getActiveQuests();
                questEntries = new String[questIds.length][2];
                int i = 0;

                while (i < questIds.length) {
                    questEntries[i][0] = QuestTable.quests[questIds[i]].title;

                    if (QuestTable.quests[questIds[i]].status == 99) {
                        questEntries[i][0] = questEntries[i][0] + "( Chưa giao )";
                    } else {
                        questEntries[i][0] = questEntries[i][0] + "( Chưa xong )";
                    }

                    questEntries[i][1] = QuestTable.quests[questIds[i]].description;
                    ++i;
                }

                questOffset = 0;
                questPageIndex = 0;
                // Scroll state is reset so the quest text starts from its top on each entry.
                UiDrawer.scrollLine = -1;
                UiDrawer.setScrollPosition(0);
                MessageBox.reset();
                break;
            case 5:
                menuItemCount = ScreenManager.menuItems.length;
        }

    }

    /**
     * Draws a value using 5 by 7 glyphs cut from digitImage at digit·5. A value of 0 draws one
     * glyph, and negative values draw nothing.
     */
    private static void drawNumber(Graphics g, short value, int layout, int item) {
        short digits = value;
        short[] bounds = UiDrawer.getItemBounds(layout, item);
        int wide = 0;
        if (digits / 10 != 0) {
            wide = 1;
        }

        // Starts at the item's center plus 3, and 3 more for any value of 10 or above. For
        // example, 42 with bounds x=100, w=40 and offsetX 0 puts '2' at 126 and '4' at 120.
        int x = bounds[0] + bounds[2] / 2 - UiDrawer.offsetX + wide * 3 + 3;
        int y = bounds[1] - UiDrawer.offsetY + 1;
        if (digits == 0) {
            // With Graphics.HCENTER in the anchor, x is each glyph's horizontal center.
            g.drawRegion(ScreenManager.digitImage, 0, 0, 5, 7, 0, x, y, Graphics.HCENTER | Graphics.TOP);
        }

        // digits are drawn right to left, 5px wide each
        while (digits > 0) {
            g.drawRegion(ScreenManager.digitImage, digits % 10 * 5, 0, 5, 7, 0, x, y, Graphics.HCENTER | Graphics.TOP);
            // Each glyph steps 6 pixels left, leaving 1 pixel between 5-pixel glyphs.
            x -= 6;
            digits = (short) (digits / 10);
        }

    }

    /**
     * Draws the essence count in a strip at y=47, then a help line in a strip at y=260. The help
     * text describes the current selection on screen 2 or 3 and shows the cost 20·(level+1).
     */
    private static void drawInfoPanel(Graphics g, int screen) {
        PanelDrawer.fillShade(g, 0, 47, 240, UiResources.lineHeight + 5, Integer.MIN_VALUE);
        PanelDrawer.drawOutlinedText(g, "Ma nguyên: " + PlayerResources.essence, 120, 47, Graphics.HCENTER | Graphics.TOP, 7733195, 5249792);
        g.setColor(240895);
        g.drawLine(0, 260, 240, 260);
        g.drawLine(0, 260 + UiResources.lineHeight + 5, 240, 260 + UiResources.lineHeight + 5);
        PanelDrawer.fillShade(g, 0, 260, 240, UiResources.lineHeight + 5, Integer.MIN_VALUE);
        Rect textRect = new Rect(0, 262, 240, UiResources.lineHeight);
        // MessageBox.reset() runs only when selection differs from the previous paint, so the text
        // is not reset on every frame.
        if (lastSelection != selection) {
            MessageBox.reset();
        }

        lastSelection = selection;
        short growth;

        if (screen == 2) {
            if (selection == 2 || selection == 4) {
                // A cooldown weapon whose derived value is 0 gets the fixed maxed-out text in
                // place of the cost line.
                if (weaponStats[2][0] == 0 && selection == 2 || weaponStats[4][0] == 0 && selection == 4) {
                    MessageBox.draw(
                            g,
                            "Cấp bậc đã tăng lên đến cao nhất, không cần tiếp tục !",
                            textRect,
                            7733195,
                            -1
                    );
                    return;
                }

                MessageBox.draw(
                        g,
                        "Mỗi cấp giảm bớt thời gian hồi vũ khí 3 giây; Cấp hiện tại: " + weaponStats[selection][1]
                                + " ; Cấp tiếp theo cần " + 20 * (weaponStats[selection][1] + 1) + " Ma nguyên ",
                        textRect,
                        7733195,
                        -1
                );
            } else {
                // Attack weapons 0 and 1 use their own growth index, and weapon 3 uses index 2.
                if (selection < 2) {
                    growth = weaponGrowth[selection];
                } else {
                    growth = weaponGrowth[2];
                }

                MessageBox.draw(
                        g,
                        "Mỗi cấp công kích vũ khí gia tăng " + growth + ";  Cấp hiện tại: "
                                + weaponStats[selection][1] + " ; Cấp tiếp theo cần "
                                + 20 * (weaponStats[selection][1] + 1) + " Ma nguyên ",
                        textRect,
                        7733195,
                        -1
                );
            }
        } else if (screen == 3) {
            // Spirit help text reads the level from spiritStats[selection][0], with selection 0 or
            // 1.
            if (selection == 0) {
                MessageBox.draw(
                        g,
                        "Mỗi cấp gia tăng công kích của Tinh linh thêm 10 điểm, Cấp hiện tại: "
                                + spiritStats[selection][0] + " ; Cấp tiếp theo cần "
                                + 20 * (spiritStats[selection][0] + 1) + " Ma nguyên ",
                        textRect,
                        7733195,
                        -1
                );
            } else {
                MessageBox.draw(
                        g,
                        "Mỗi cấp tăng thời gian triệu hồi tinh linh 10 giây; Cấp hiện tại: " + spiritStats[selection][0]
                                + " ; Cấp tiếp theo cần " + 20 * (spiritStats[selection][0] + 1)
                                + " Ma nguyên ",
                        textRect,
                        7733195,
                        -1
                );
            }
        }

    }

    /**
     * Draws every item of the layout row except skipIndex; passing -1 draws them all.
     */
    private static void drawRowItems(Graphics g, int row, int skipIndex, int reserved) {
        int maxItems = UiDrawer.layouts[row].length;
        for (int i = 0; i < maxItems; i++) {
            if (i != skipIndex && i != -1) {
                UiDrawer.drawItem(g, row, i);
            }
        }
    }

    /**
     * Layout 6 is the message frame, with the pending message text in item 2.
     */
    private static void drawMessage(Graphics g) {
        drawRowItems(g, 6, -1, -1);
        UiDrawer.drawItemText(g, message, 6, 2, Graphics.HCENTER | Graphics.TOP, 240895, -1, 2);
    }

    static {
        // Resets both spirit bases to zero; setScreen(3) sets them to 35 and 30 on each entry.
        spiritBaseAttack = 0;
        spiritBaseSummonTime = 0;
        baseWeaponStats = new short[]{50, 30, 80};
        // Attack gained per level for weapons 0, 1 and 3.
        weaponGrowth = new short[]{15, 10, 20};
        message = "";
        // One hint per hub cursor position 0..5, shown by paint in item 15.
        menuLabels = new String[]{
                "Xem thông tin thuộc tính nhân vật.",
                "Xem thông tin vũ khí.",
                "Xem thông tin Tinh linh hỗ trợ",
                "Xem nhiệm vụ hiện tại.",
                "Xem bản đồ toàn bộ cứ điểm.",
                "Hệ thống"
        };
        // unused touch regions
        short[][][] touchAreas = new short[][][]{
                {{32, 210, 52, 236, 0}, {62, 216, 82, 236, 1}, {92, 216, 112, 236, 2},
                        {122, 216, 142, 236, 3}, {152, 216, 172, 236, 4}, {182, 216, 202, 236, 5},
                        {80, 301, 160, 320, 6}, {200, 301, 240, 320, 7}},
                {{30, 245, 60, 265, 0}, {180, 245, 210, 265, 1}}
        };
    }
}
