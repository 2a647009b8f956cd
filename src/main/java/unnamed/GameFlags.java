/*
 * A single static flag shared between the in-game menu and the map, read and written directly by
 * both.
 */
package unnamed;

public final class GameFlags {
    /** Set when the map is opened from the in-game menu. */
    public static boolean openedFromMenu;
}
