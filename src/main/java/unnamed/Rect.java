/*
 * An immutable rectangle in screen pixels, used to place text lines and clip them.
 */
package unnamed;

public final class Rect {
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
