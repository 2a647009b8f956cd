/*
 * Two kinds of key state are kept. down tracks the keys held right now. pending gathers every key
 * that went down since the last nextFrame, even one released again, so a tap between two frames is
 * still reported as pressed.
 */
package unnamed;

/**
 * Key state as masks: 1 up, 2 down, 4 left, 8 right, 4096 fire, 8192 right soft key,
 * 16384 left soft key. The canvas feeds it and the frame loop latches it once a frame.
 */
public final class KeyInput {
    private static int down;
    private static int pending;
    private static int pressed;

    public static synchronized void keyDown(int mask) {
        down |= mask;
        pending |= mask;
    }

    public static synchronized void keyUp(int mask) {
        // Release leaves pending alone, so a key that went down and came up within one frame still
        // latches as pressed.
        down &= ~mask;
    }

    /**
     * Starts a frame: the keys that went down since the last frame become the pressed ones.
     */
    public static synchronized void nextFrame() {
        pressed = pending;
        pending = 0;
    }

    public static boolean isPressed(int mask) {
        return (pressed & mask) != 0;
    }

    public static boolean isHeld(int mask) {
        return (down & mask) != 0;
    }
}
