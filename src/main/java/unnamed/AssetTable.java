/*
 * Static asset tables: the frame images and the frame-index sequences that a Sprite is built from.
 * Only rows 0 and 8 of animations are filled, showing frame 0 and frame 1.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class AssetTable {
    /** Frame images, loaded at the start: 0 the hero, 1 the spirit. */
    public static Image[] frames;
    /** animations[animation][action] is the sequence of frame indices of that action. */
    public static final short[][][] animations = new short[][][]{
            {{0}, {0}, {0}, {0}},
            null, null, null, null, null, null, null,
            {{1}}
    };
}
