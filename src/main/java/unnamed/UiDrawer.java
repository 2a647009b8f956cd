/*
 * Keeps the menu layout as bounds per row and item, plus a parallel table of one short value per
 * item that callers use as state. The main menu keeps its chosen entry at row 0, item 9. Every
 * draw method reads bounds from layouts and subtracts offsetX and offsetY, so the whole layout can
 * be shifted. Items that share a panel share one array reference. values starts as all zeros.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import game.PanelDrawer;

/**
 * The menu's layout rows and their drawing. Each item is its bounds {x, y, width, height} on the
 * 240x320 screen; an item that has no place of its own stands on its row's panel.
 */
public final class UiDrawer {
    /**
     * The rows reuse these panel arrays by reference, so a change to one would move every item
     * that points at it.
     */
    private static final short[] MENU_PANEL = {24, 204, 192, 64};
    private static final short[] STATS_PANEL = {8, 64, 224, 200};
    private static final short[] UPGRADE_PANEL = {4, 68, 232, 186};
    private static final short[] QUEST_PANEL = {4, 40, 232, 216};
    private static final short[] SYSTEM_PANEL = {40, 90, 160, 124};
    private static final short[] MESSAGE_PANEL = {4, 4, 232, 38};

    /** Rows: 0 main menu, 1 character, 2 weapons, 3 spirit, 4 quests, 5 system, 6 message box. */
    public static final short[][][] layouts = new short[][][]{
            {
                    MENU_PANEL,
                    // 1..6: the six entries, 7 and 8: the bottom soft key areas
                    {32, 210, 20, 26}, {62, 216, 20, 20}, {92, 216, 20, 20},
                    {122, 216, 20, 20}, {152, 216, 20, 20}, {182, 216, 20, 20},
                    {80, 301, 80, 19}, {200, 301, 40, 19},
                    // 9: the kept entry
                    {112, 274, 16, 6},
                    MENU_PANEL, MENU_PANEL, MENU_PANEL, MENU_PANEL, MENU_PANEL,
                    // 15: the entry's text
                    {0, 244, 240, 16}
            },
            {
                    STATS_PANEL, STATS_PANEL, STATS_PANEL, STATS_PANEL, STATS_PANEL, STATS_PANEL,
                    STATS_PANEL, STATS_PANEL, STATS_PANEL, STATS_PANEL, STATS_PANEL, STATS_PANEL,
                    STATS_PANEL, STATS_PANEL, STATS_PANEL, STATS_PANEL, STATS_PANEL, STATS_PANEL,
                    // 18, 20..23: the hero's stats
                    {150, 76, 60, 11}, STATS_PANEL, {150, 96, 60, 11},
                    {150, 116, 60, 11}, {150, 136, 60, 11}, {150, 156, 60, 11},
                    STATS_PANEL,
                    // 25..27: the weapons
                    {120, 190, 104, 16}, {120, 210, 104, 16}, {120, 230, 104, 16}
            },
            {
                    UPGRADE_PANEL, UPGRADE_PANEL, UPGRADE_PANEL, UPGRADE_PANEL, UPGRADE_PANEL,
                    UPGRADE_PANEL, UPGRADE_PANEL, UPGRADE_PANEL, UPGRADE_PANEL, UPGRADE_PANEL,
                    UPGRADE_PANEL, UPGRADE_PANEL, UPGRADE_PANEL, UPGRADE_PANEL, UPGRADE_PANEL,
                    UPGRADE_PANEL, UPGRADE_PANEL, UPGRADE_PANEL, UPGRADE_PANEL, UPGRADE_PANEL,
                    UPGRADE_PANEL, UPGRADE_PANEL, UPGRADE_PANEL,
                    // 23..27: the progress bars of slots 0..4
                    {20, 90, 100, 8}, {20, 126, 100, 8}, {20, 162, 100, 8},
                    {20, 198, 100, 8}, {20, 234, 100, 8},
                    // 28..33: the values
                    {170, 74, 40, 9}, {130, 110, 30, 9}, {170, 110, 40, 9},
                    {170, 146, 40, 9}, {170, 182, 40, 9}, {170, 218, 40, 9},
                    UPGRADE_PANEL, UPGRADE_PANEL, UPGRADE_PANEL, UPGRADE_PANEL, UPGRADE_PANEL,
                    // 39..43: slots 0..4
                    {6, 70, 228, 34}, {6, 106, 228, 34}, {6, 142, 228, 34},
                    {6, 178, 228, 34}, {6, 214, 228, 34}
            },
            {
                    UPGRADE_PANEL, UPGRADE_PANEL, UPGRADE_PANEL, UPGRADE_PANEL,
                    UPGRADE_PANEL, UPGRADE_PANEL, UPGRADE_PANEL, UPGRADE_PANEL,
                    // 8: the attack bar, 10: the summon bar, 11: the spirit, 12 and 13: the values
                    {20, 168, 100, 8}, UPGRADE_PANEL, {20, 224, 100, 8}, {96, 70, 48, 30},
                    {170, 146, 40, 9}, {170, 202, 40, 9},
                    // 14, 15: attack and summon
                    {6, 140, 228, 50}, {6, 196, 228, 50}
            },
            {
                    QUEST_PANEL, QUEST_PANEL, QUEST_PANEL,
                    // 3: four title lines, 4: the description
                    {12, 50, 216, 64}, {12, 150, 216, 16}
            },
            {
                    SYSTEM_PANEL, SYSTEM_PANEL, SYSTEM_PANEL,
                    // 3..6: the system menu's items
                    {50, 100, 140, 20}, {50, 128, 140, 20}, {50, 156, 140, 20}, {50, 184, 140, 20}
            },
            {
                    // 2: the message
                    MESSAGE_PANEL, MESSAGE_PANEL, {4, 16, 232, 16}
            }
    };

    /** The look that drawItemState gives a highlighted item. */
    public static final int selectedState = 1;
    /**
     * These offsets are subtracted from every item's x and y before drawing, so positive values
     * shift the drawn layout left and up. Nothing here resets them.
     */
    public static int offsetX;
    public static int offsetY;
    /** The picked line of the scrolled text, -1 for none; the quest screen resets it. */
    public static int scrollLine = -1;
    /**
     * The first line that drawTextInRect shows at rect.y. Lines before it get y values above the
     * rect, and nothing clips them here.
     */
    private static int scrollPosition;
    /**
     * Has the same shape as layouts: for example 16 slots for row 0 and 28 for row 1.
     */
    private static final short[][] values = new short[layouts.length][];

    static {
        for (int row = 0; row < layouts.length; ++row) {
            values[row] = new short[layouts[row].length];
        }
    }

    public static short[] getItemBounds(int row, int item) {
        // Returns the shared array itself, so a caller that writes into it changes the layout for
        // every later draw.
        return layouts[row][item];
    }

    public static void setItemValue(int row, int item, short value) {
        // A row or item outside layouts throws ArrayIndexOutOfBoundsException. The value is kept
        // until it is set again.
        values[row][item] = value;
    }

    public static short getItemValue(int row, int item) {
        return values[row][item];
    }

    public static void drawItem(Graphics g, int row, int item) {
        // This is the plain look: transform 0 and state 0, which is not selectedState, so the
        // frame is drawn dim.
        drawItemState(g, row, item, (byte) 0, 0);
    }

    /**
     * Draws the item's frame, dim; the selected state shades it and draws it bright. transform is
     * that of the item's art, which the plain looks don't have.
     */
    public static void drawItemState(Graphics g, int row, int item, byte transform, int state) {
        short[] bounds = layouts[row][item];

        if (state == selectedState) {
            // Example: row 0, item 1 is {32, 210, 20, 26}. With zero offsets it gets a 20x26 shade
            // at (32, 210) in the bright blue at alpha 0x80. The bright frame follows, and
            // drawRect draws one pixel past the width and height.
            PanelDrawer.fillShade(g, bounds[0] - offsetX, bounds[1] - offsetY, bounds[2], bounds[3], 0x8003ACFF);
            g.setColor(0x03ACFF);
        } else {
            g.setColor(0x1C5C80);
        }

        g.drawRect(bounds[0] - offsetX, bounds[1] - offsetY, bounds[2], bounds[3]);
    }

    /**
     * Draws text at the item's top, centred with Graphics.HCENTER in the anchor, else at its left.
     * textId names the text to its caller; the plain looks draw every text alike.
     */
    public static void drawItemText(Graphics g, String text, int row, int item, int anchor, int colour, int outline, int textId) {
        short[] bounds = layouts[row][item];
        // Example: row 0, item 15 is {0, 244, 240, 16}. With HCENTER, x is 0 + 240 / 2 = 120; any
        // other anchor uses x 0.
        int x = (anchor & Graphics.HCENTER) != 0 ? bounds[0] + bounds[2] / 2 : bounds[0];
        PanelDrawer.drawOutlinedText(g, text, x - offsetX, bounds[1] - offsetY, anchor, colour, outline);
    }

    /** Draws text as the given line of the rect, counted from the scroll position. */
    public static void drawTextInRect(Graphics g, String text, Rect rect, int colour, int outline, int line) {
        int y = rect.y + (line - scrollPosition) * UiResources.lineHeight;

        PanelDrawer.drawOutlinedText(g, text, rect.x, y, Graphics.LEFT | Graphics.TOP, colour, outline);
    }

    /**
     * There is no range check: any line number is accepted, including negative ones.
     */
    public static void setScrollPosition(int line) {
        scrollPosition = line;
    }
}
