/*
 * Draws one clipped line of text. offset is a single static shared by every call, so all boxes
 * scroll together, and reset must be called whenever a new line starts showing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import game.PanelDrawer;

/**
 * One line of text in a rect. A line wider than the rect scrolls left two pixels a frame and,
 * once it has gone, comes in again from the right.
 */
public final class MessageBox {
    private static int offset;

    /** Starts the line again from its beginning. */
    public static void reset() {
        offset = 0;
    }

    public static void draw(Graphics g, String text, Rect rect, int colour, int outline) {
        int width = UiResources.font.stringWidth(text);
        // The clip keeps the scrolled text, and any outline pixels, inside the rect.
        g.setClip(rect.x, rect.y, rect.width, rect.height);

        if (width <= rect.width) {
            PanelDrawer.drawOutlinedText(g, text, rect.x + rect.width / 2, rect.y, Graphics.HCENTER | Graphics.TOP, colour, outline);
        } else {
            PanelDrawer.drawOutlinedText(g, text, rect.x - offset, rect.y, Graphics.LEFT | Graphics.TOP, colour, outline);
            // The offset advances once per draw call, that is per paint. Example: text 300 wide in
            // a 232 rect: offset goes 0, 2, ... 300, then jumps to -232, so the text re-enters at
            // the rect's right edge.
            offset = offset < width ? offset + 2 : -rect.width;
        }

        // The clip is reset to the full 240x320 screen, not to whatever clip was set before.
        g.setClip(0, 0, 240, 320);
    }
}
