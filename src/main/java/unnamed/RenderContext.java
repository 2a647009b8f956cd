/*
 * Holds the shared frame-image array; ScreenManager sets it to AssetTable.frames at startup.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class RenderContext {
    /** The frame images that sprites draw from. */
    public static Image[] activeFrames;
}
