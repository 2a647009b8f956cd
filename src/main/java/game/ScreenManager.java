/*
 * Runs the game's full-screen canvas. The constructor loads the images, points RenderContext at
 * them and sets up the hero, and run() then loops a frame roughly every 50 ms. Each frame latches
 * the keys through KeyInput, lets MenuScreen update while in the menu state, and repaints before
 * returning. Key events arrive on the event thread and are only recorded as masks, so game logic
 * runs inside the synchronized frame alone. state and returning are static and are changed by
 * other code through the setters.
 */
package game;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AssetTable;
import unnamed.KeyInput;
import unnamed.RenderContext;
import unnamed.Sprite;
import unnamed.UiResources;

/**
 * The game's full-screen canvas and its frame loop. The menu is the state MENU; states 2, 4, 9,
 * 10, 26 and 30 are screens of the rest of the game, which show the background and the scene.
 */
public class ScreenManager extends Canvas implements Runnable {
    static final int MENU = 1;
    public static Sprite player;
    public static String[] menuItems = new String[]{"Tiếp tục", "Cài đặt", "Hướng dẫn", "Về menu chính"};
    /** Ten 5x7 digit glyphs side by side. */
    public static Image digitImage;
    static int state;
    static boolean returning;

    ScreenManager() {
        setFullScreenMode(true);

        try {
            digitImage = Image.createImage("/digits.png");
            MenuScreen.attackBarImage = Image.createImage("/attack_bar.png");
            MenuScreen.timeBarImage = Image.createImage("/time_bar.png");
            AssetTable.frames = new Image[]{Image.createImage("/hero.png"), Image.createImage("/spirit.png")};
        } catch (IOException e) {
            // Any image that fails to load ends construction with a RuntimeException carrying the
            // IOException's text, so startApp fails rather than running without art.
            throw new RuntimeException(e.toString());
        }

        // This must come after AssetTable.frames is loaded: Sprite.paint reads activeFrames, and
        // this assignment shares the array reference itself.
        RenderContext.activeFrames = AssetTable.frames;
        // Animation 0 is the hero's: four actions, each showing only frame index 0.
        player = new Sprite(AssetTable.animations[0]);
        // Sprite paints anchored at its bottom centre, so this puts the hero's feet at x 120, the
        // middle of the 240-pixel screen.
        player.setPosition(120, 180);
        // The new game's values of the stats that the character screen shows.
        player.stats = new short[36];
        player.stats[0] = 100;
        player.stats[1] = 100;
        player.stats[11] = 50;
        player.stats[19] = 30;
        player.stats[35] = 1;
    }

    public static void setState(int newState) {
        state = newState;
    }

    public static void setReturning(boolean value) {
        returning = value;
    }

    public void run() {
        // Menu screen 0 is chosen before the state becomes MENU, so the first frame that runs the
        // menu already has a screen. The test harness waits for exactly this state.
        MenuScreen.setScreen(0);
        state = MENU;

        while (true) {
            frame();

            try {
                // Frame time adds to this sleep, so the loop runs at most about 20 frames a
                // second. An interrupt is ignored and the loop goes on.
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }
    }

    /** One frame, one at a time: latches the keys, runs the current state and paints it. */
    synchronized void frame() {
        // Latching first means a key that goes down while this frame runs counts as pressed on the
        // next frame.
        KeyInput.nextFrame();

        if (state == MENU) {
            MenuScreen.update();
        } else if (state == 4 && KeyInput.isPressed(16384)) {
            MenuScreen.setScreen(0);
            state = MENU;
        }

        // serviceRepaints waits until the pending paint has been done, so a frame's picture is
        // complete before the next frame updates the state.
        repaint();
        serviceRepaints();
    }

    protected void paint(Graphics g) {
        if (state == MENU) {
            MenuScreen.paint(g);
        } else {
            drawBackground(g, 0);
            drawScene(g);
        }
    }

    protected void keyPressed(int keyCode) {
        KeyInput.keyDown(keyMask(keyCode));
    }

    protected void keyReleased(int keyCode) {
        KeyInput.keyUp(keyMask(keyCode));
    }

    private int keyMask(int keyCode) {
        // Soft keys are matched by raw code first, since getGameAction gives them no action. The
        // tests send -6 as the left soft key and -7 as the right.
        if (keyCode == -6) {
            return 16384;
        } else if (keyCode == -7) {
            return 8192;
        }

        switch (getGameAction(keyCode)) {
            case UP:
                return 1;
            case DOWN:
                return 2;
            case LEFT:
                return 4;
            case RIGHT:
                return 8;
            case FIRE:
                return 4096;
            // Keys with no game action give mask 0, so keyDown and keyUp leave the key state
            // unchanged.
            default:
                return 0;
        }
    }

    public static void drawBackground(Graphics g, int colour) {
        g.setColor(colour);
        // The fill uses the fixed 240x320 size that the layouts assume, not getWidth or getHeight.
        g.fillRect(0, 0, 240, 320);
    }

    /** The game scene behind the menu: the hero. */
    public static void drawScene(Graphics g) {
        player.paint(g);
    }

    /** Frames the prompt whose text ends at y 160, margin pixels around it. */
    public static void drawDialog(Graphics g, int margin) {
        // Example: with margin 4 and lineHeight 14, the rect runs from y 142 with height 22, so it
        // spans y 142 to 164 and x 4 to 236. That leaves 4 pixels around a text line from 146 to
        // 160.
        g.setColor(0x03ACFF);
        g.drawRect(margin, 160 - UiResources.lineHeight - margin, 240 - 2 * margin, UiResources.lineHeight + 2 * margin);
    }

    public static void drawSoftKeys(Graphics g, String left, String right, int colour, int outline) {
        // The BOTTOM anchor at y 318 and the x values 2 and 238 leave a 2-pixel gap at the screen
        // edges. An outline of -1 draws the labels plain.
        PanelDrawer.drawOutlinedText(g, left, 2, 318, Graphics.LEFT | Graphics.BOTTOM, colour, outline);
        PanelDrawer.drawOutlinedText(g, right, 238, 318, Graphics.RIGHT | Graphics.BOTTOM, colour, outline);
    }
}
