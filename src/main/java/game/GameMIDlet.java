/*
 * MIDlet entry point: the first startApp creates the single ScreenManager and starts its
 * frame-loop thread. Every startApp, including one after a pause, shows that same canvas again.
 */
package game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMIDlet extends MIDlet {
    public static ScreenManager screenManager;

    protected void startApp() {
        if (screenManager == null) {
            screenManager = new ScreenManager();
            new Thread(screenManager).start();
        }

        Display.getDisplay(this).setCurrent(screenManager);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
