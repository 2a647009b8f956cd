/*
 * A positioned actor that steps through one animation's frame indices. setAction picks an action
 * and restarts it at frame 0, update advances one frame, and paint draws the current one.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Sprite {
    /** The actor's stats; the hero's are shown on the character screen. */
    public short[] stats;
    private final short[][] animation;
    private int x;
    private int y;
    private int action;
    private int frame;

    public Sprite(short[][] animation) {
        this.animation = animation;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setAction(int action) {
        this.action = action;
        frame = 0;
    }

    public void update() {
        // The frame wraps to 0 after the last one, so a one-frame action always stays at frame 0.
        frame = (frame + 1) % animation[action].length;
    }

    /** Draws the current frame of RenderContext.activeFrames with its feet at the position. */
    public void paint(Graphics g) {
        // The frame index looks up RenderContext.activeFrames, so that array must be set before
        // the first paint.
        g.drawImage(RenderContext.activeFrames[animation[action][frame]], x, y, Graphics.HCENTER | Graphics.BOTTOM);
    }
}
