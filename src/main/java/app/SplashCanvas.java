/*
 * Shows a logo and a four-step progress bar, then hands control to the main menu or the language
 * screen. The constructor builds the language and menu canvases, schedules a GameLoopTask every
 * second after 100 ms and starts a StartupTask thread. Each paint advances introFrames, and the
 * paint that finds it at segmentCount cancels the timer and switches screens, with the static
 * readyToStart flag picking the target.
 */
package app;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.LanguageCanvas;

public final class SplashCanvas extends Canvas
{
    public StartMidlet midlet;
    public MenuCanvas menu;
    private Image logo;
    public LanguageCanvas languageCanvas;
    private Timer timer;
    /**
     * Counts paints so far; values 0 to 3 show the logo.
     */
    private int introFrames = 0;
    public static boolean readyToStart;
    private int segmentCount = 4;

    public SplashCanvas(StartMidlet startMidlet)
    {
        midlet = startMidlet;
        setFullScreenMode(true);
        new ImageAssets();
        try
        {
            logo = Image.createImage("/logo.png");
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        languageCanvas = new LanguageCanvas(this);
        menu = new MenuCanvas(this);
        if(timer == null)
        {
            timer = new Timer();
            timer.schedule(new GameLoopTask(this), 100L, 1000L);
        }
        try
        {
            new Thread(new StartupTask(this)).start();
        }
        catch(Exception exception)
        {
            System.out.println("tInitLangData: Exception Found = " + exception);
        }
    }

    public final void paint(Graphics graphics)
    {
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        // With segmentCount 4, paints 0 to 3 show the logo and the fifth paint does the handoff.
        if(introFrames >= 0 && introFrames < segmentCount)
        {
            graphics.drawImage(logo, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else
        {
            if(timer != null)
            {
                timer.cancel();
                timer = null;
            }
            // readyToStart false goes to the main menu; true clears the list title and shows the
            // language list directly.
            if(!readyToStart)
                menu.showMainMenu();
            else
            {
                menu.list.setTextItems("", GameResources.languageNames, getWidth(), getHeight());
                midlet.display.setCurrent(languageCanvas);
            }
        }
        // progress bar below the logo
        int barRight = getWidth() - 20;
        // Bar width is the screen width minus 40; e.g. width 240 gives a bar 200 wide, and each
        // frame fills 50 pixels of it.
        int barWidth = barRight - 20;
        int segmentWidth = barWidth / segmentCount;
        graphics.setColor(0x3090c7);
        graphics.drawRect(20, getHeight() - 20, barWidth, 15);
        graphics.setColor(0xcc9900);
        // Filled before introFrames is incremented, so paint 0 draws an empty bar and paint 3
        // fills three segments.
        graphics.fillRect(21, getHeight() - 19, segmentWidth * introFrames, 14);
        introFrames++;
    }

    /**
     * Key presses are ignored during the splash.
     */
    public final void keyPressed(int keyCode)
    {
    }

    public final void refresh()
    {
        repaint();
    }

}
