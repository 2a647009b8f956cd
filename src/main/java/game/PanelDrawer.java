/*
 * Static drawing helpers for the menu panels. One lays a translucent fill by drawing it as an
 * alpha image; the other draws text with a one-pixel outline.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PanelDrawer {
    /**
     * Fills the area with one ARGB colour, blended over what is drawn already
     * (Integer.MIN_VALUE: half-transparent black). The host's drawRGB copies the pixels without
     * blending them, so the fill is drawn as an image with alpha.
     */
    public static void fillShade(Graphics g, int x, int y, int width, int height, int argb) {
        // One int per pixel, every one set to the same ARGB value. The image is created with alpha
        // processing on, so drawImage blends it over the existing picture.
        int[] pixels = new int[width * height];

        for (int i = 0; i < pixels.length; ++i) {
            pixels[i] = argb;
        }

        g.drawImage(Image.createRGBImage(pixels, width, height, true), x, y, Graphics.LEFT | Graphics.TOP);
    }

    /**
     * Draws text in colour, over a one-pixel outline in the outline colour; -1 draws no outline.
     */
    public static void drawOutlinedText(Graphics g, String text, int x, int y, int anchor, int colour, int outline) {
        // The outline is the text drawn one pixel left, right, up and down. The main colour is
        // drawn last, so it covers the centre of those four copies.
        if (outline != -1) {
            g.setColor(outline);
            g.drawString(text, x - 1, y, anchor);
            g.drawString(text, x + 1, y, anchor);
            g.drawString(text, x, y - 1, anchor);
            g.drawString(text, x, y + 1, anchor);
        }

        g.setColor(colour);
        g.drawString(text, x, y, anchor);
    }
}
