/*
 * Shared text resources, built once when the class loads: the small plain system font, its line
 * height, and the soft key labels. lineHeight comes from the platform's font, so every layout that
 * uses it depends on the device.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class UiResources {
    public static final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static final int lineHeight = font.getHeight();
    /** Left soft key (confirm) and right soft key (back). */
    public static final String[] softKeyLabels = new String[]{"Đồng ý", "Trở về"};
}
