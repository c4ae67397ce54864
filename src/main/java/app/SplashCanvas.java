package app;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.LanguageCanvas;

/**
 * Splash screen that shows the logo and a progress bar while the menus and language data are
 * built, then hands over to the menu or the game canvas.
 */
public final class SplashCanvas extends Canvas
{
    public StartMidlet midlet;
    public MenuCanvas menu;
    private Image logo;
    public LanguageCanvas languageCanvas;
    private Timer timer;
    private int introFrames = 0;
    public static boolean readyToStart;
    private int segmentCount = 4;

    public SplashCanvas(StartMidlet midlet1)
    {
        midlet = midlet1;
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
            // Repaints about once a second; each paint advances introFrames, so the splash lasts
            // roughly segmentCount seconds.
            timer.schedule(new GameLoopTask(this), 100L, 1000L);
        }
        try
        {
            Runnable runnable = new StartupTask(this);
            (new Thread(runnable)).start();
            return;
        }
        catch(Exception exception)
        {
            System.out.println((new StringBuffer()).append("tInitLangData: Exception Found = ").append(exception).toString());
        }
    }

    public final void paint(Graphics graphics)
    {
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        // After segmentCount frames the timer is cancelled and control passes on; readyToStart
        // chooses the main menu or the language canvas.
        if(introFrames >= 0 && introFrames < segmentCount)
        {
            graphics.drawImage(logo, getWidth() / 2, getHeight() / 2, 3);
        } else
        {
            if(timer != null)
            {
                timer.cancel();
                timer = null;
            }
            if(!readyToStart)
                menu.showMainMenu();
            else
            {
                menu.list.setTextItems("", GameResources.languageNames, getWidth(), getHeight());
                midlet.display.setCurrent(languageCanvas);
            }
        }
        // progress bar below the logo
        int i = getWidth() - 20;
        // Bar width is the screen width minus 40; e.g. width 240 gives j = 200, k = 51, l = 50, so
        // each frame fills 50 pixels of the bar.
        int j = i - 20;
        int k = j / segmentCount + 1;
        int l = k - 1;
        graphics.setColor(0x3090c7);
        graphics.drawRect(20, getHeight() - 20, j, 15);
        graphics.setColor(0xcc9900);
        graphics.fillRect(21, getHeight() - 19, l * introFrames, 14);
        introFrames++;
    }

    public final void keyPressed(int i)
    {
    }

    public final void refresh()
    {
        repaint();
    }

}
