/*
 * Main menu screen that draws a list of text items over an orange fill and a centred background
 * image, with an ad slot above and below the list. Key presses move the selection through the list
 * and into the ad slots, where a list index of -1 stands for the top ad and itemCount stands for
 * the bottom ad. Selecting item 3 switches the list to the settings items, adds soft-key images to
 * the drawing and changes what each selection opens. The constructor builds every screen the menu
 * can open, and showMainMenu resets the shared flags and starts a one-second repaint timer before
 * the menu is shown.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdManager;
import unnamed.ExitScreen;

public final class MenuCanvas extends Canvas
{

    /**
     * Every child screen is built once here, with this canvas as its argument, and reused on each
     * visit; splash supplies the midlet that every screen switch goes through.
     */
    public MenuCanvas(SplashCanvas splashCanvas)
    {
        tickCount = 0;
        splash = splashCanvas;
        setFullScreenMode(true);
        list = new MenuList();
        helpCanvas = new HelpCanvas(this);
        gameCanvas = new RailMazeCanvas(this);
        progressStore = new ProgressStore(this);
        levelCanvas = new LevelCanvas(this);
        scoreStore = new ScoreStore(this);
        scoreCanvas = new ScoreCanvas(this);
        exitScreen = new ExitScreen(this);
    }

    public final void showMainMenu()
    {
        // Replacing the list items with the main menu set also puts the selection back on item 0.
        list.setTextItems("Rail Maze", GameResources.mainMenuItems, getWidth(), getHeight());
        // The game's timer is stopped whenever the menu is shown, so returning from a game does
        // not leave it running behind the menu.
        gameCanvas.stopTimer();
        // The repaint timer is created only when none exists, so repeated calls do not stack
        // tasks; selecting item 0 cancels it and sets it to null, so the next call here starts a
        // fresh one.
        if(timer == null)
        {
            timer = new Timer();
            timer.schedule(new RepaintTask(this), 500L, 1000L);
        }
        // Clears any ad highlight so the menu reopens with only the list selected.
        AdManager.setTopSelected(false);
        AdManager.setBottomSelected(false);
        transitioning = false;
        infoMode = false;
        gameStarted = false;
        splash.midlet.show(this);
    }

    protected final void paint(Graphics graphics)
    {
        graphics.setColor(0xffa500);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        graphics.drawImage(ImageAssets.backgroundImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        list.render(graphics);
        // Outside info mode the last bounds argument is the full screen height; in info mode it is
        // reduced by the back image's height, and the OK and back images are drawn in the bottom
        // corners.
        if(!infoMode)
        {
            graphics.setClip(0, 0, getWidth(), getHeight());
            AdManager.setBounds(getWidth(), getHeight(), 2, getHeight());
            AdManager.setBackgroundColor(0xffa500);
            AdManager.drawTopAd(graphics);
            AdManager.drawBottomAd(graphics);
        } else
        if(infoMode)
        {
            graphics.setClip(0, 0, getWidth(), getHeight());
            AdManager.setBounds(getWidth(), getHeight(), 2, getHeight() - ImageAssets.backImage.getHeight());
            AdManager.setBackgroundColor(0xffa500);
            AdManager.drawTopAd(graphics);
            AdManager.drawBottomAd(graphics);
            Image leftImage = ImageAssets.okImage;
            Image rightImage = ImageAssets.backImage;
            // Each soft-key image is drawn only if it is loaded, so a missing image leaves its
            // corner empty.
            if(leftImage != null || rightImage != null)
            {
                if(leftImage != null)
                    graphics.drawImage(leftImage, 0, getHeight(), Graphics.BOTTOM | Graphics.LEFT);
                if(rightImage != null)
                    graphics.drawImage(rightImage, getWidth(), getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
                graphics.setFont(GameResources.fontSmallPlain);
            }
        }
    }

    protected final void keyPressed(int keyCode)
    {
        switch(keyCode)
        {
        // Key code -7 acts only in info mode, where it leaves that mode and rebuilds the main
        // menu; on the main menu it only causes the repaint at the end.
        case -7: 
            if(infoMode)
            {
                infoMode = false;
                showMainMenu();
            }
            break;

        // Moving down from the last item goes to the bottom ad if there is one, otherwise to the
        // top ad, otherwise lets the list wrap itself; e.g. with 5 items and a bottom ad, index 4
        // becomes 5.
        case Canvas.KEY_NUM8:
        case -2: 
            if(list.selectedIndex == list.itemCount - 1)
            {
                if(AdManager.hasBottomAd())
                {
                    AdManager.setBottomSelected(true);
                    AdManager.setTopSelected(false);
                    list.selectedIndex = list.itemCount;
                } else
                if(AdManager.hasTopAd())
                {
                    AdManager.setTopSelected(true);
                    AdManager.setBottomSelected(false);
                    list.selectedIndex = -1;
                } else
                {
                    AdManager.setTopSelected(false);
                    AdManager.setBottomSelected(false);
                    list.handleKey(keyCode);
                }
            } else
            if(list.selectedIndex == list.itemCount)
            {
                if(AdManager.hasTopAd())
                {
                    AdManager.setTopSelected(true);
                    AdManager.setBottomSelected(false);
                    list.selectedIndex = -1;
                } else
                {
                    AdManager.setTopSelected(false);
                    AdManager.setBottomSelected(false);
                    list.selectedIndex = 0;
                }
            } else
            {
                // This branch also covers index -1: handleKey increments it to 0, so moving down
                // from the top ad lands on the first item.
                AdManager.setBottomSelected(false);
                AdManager.setTopSelected(false);
                list.handleKey(keyCode);
            }
            break;

        case Canvas.KEY_NUM2:
        case -1: 
            // Moving up from item 0 goes to the top ad, or to the bottom ad when there is no top
            // ad, or else lets the list wrap to its last item.
            if(list.selectedIndex == 0)
            {
                if(AdManager.hasTopAd())
                {
                    list.selectedIndex = -1;
                    AdManager.setTopSelected(true);
                    AdManager.setBottomSelected(false);
                } else
                if(AdManager.hasBottomAd())
                {
                    AdManager.setBottomSelected(true);
                    AdManager.setTopSelected(false);
                    list.selectedIndex = list.itemCount;
                } else
                {
                    AdManager.setBottomSelected(false);
                    AdManager.setTopSelected(false);
                    list.handleKey(keyCode);
                }
            } else
            if(list.selectedIndex == -1)
            {
                if(AdManager.hasBottomAd())
                {
                    AdManager.setBottomSelected(true);
                    AdManager.setTopSelected(false);
                    list.selectedIndex = list.itemCount;
                } else
                {
                    AdManager.setBottomSelected(false);
                    AdManager.setTopSelected(false);
                    list.handleKey(keyCode);
                }
            } else
            {
                // Also reached from the bottom ad at index itemCount, which handleKey decrements
                // to the last item.
                AdManager.setBottomSelected(false);
                AdManager.setTopSelected(false);
                list.handleKey(keyCode);
            }
            break;

        case -5:
        case -6:
            // Key codes -5 and -6 both select; what each index opens depends on info mode, and
            // indexes -1 and itemCount open an ad and put the selection back on item 0.
            int selected = list.selectedIndex;
            if(infoMode)
            {
                if(selected == -1)
                {
                    AdManager.openTopAd();
                    AdManager.setTopSelected(false);
                    AdManager.setBottomSelected(false);
                    list.selectedIndex = 0;
                    System.out.println("----Mainmenu Top Ads-------------");
                } else
                if(selected == list.itemCount)
                {
                    AdManager.openBottomAd();
                    AdManager.setTopSelected(false);
                    AdManager.setBottomSelected(false);
                    list.selectedIndex = 0;
                    System.out.println("----Mainmenu Bottom Ads-------------");
                } else
                if(selected == 0)
                {
                    // Marks that the game flow has begun and loads the list with language names
                    // before the language screen is shown.
                    gameStarted = true;
                    list.setTextItems("Rail Maze", GameResources.languageNames, getWidth(), getHeight());
                    splash.midlet.show(splash.languageCanvas);
                } else
                if(selected == 1)
                {
                    // Both help views reset the shared scroll statics first, so the text opens at
                    // its top.
                    HelpTextView.scrollBarOffset = 0;
                    HelpTextView.scrollPosition = 0;
                    helpCanvas.setHelpText(" >     Rail Maze by Sample Games >     Licence Version 2.0.0 >     Powered by Sample Games Co. >      >     Email: info@samplegames.example >     Support: support@samplegames.example >     Sales: sales@samplegames.example >      >     All Rights Reserved >     www.samplegames.example >      >      >      >        ");
                    splash.midlet.show(helpCanvas);
                } else
                if(selected == 2)
                {
                    HelpTextView.scrollBarOffset = 0;
                    HelpTextView.scrollPosition = 0;
                    helpCanvas.setHelpText(GameResources.helpText);
                    splash.midlet.show(helpCanvas);
                }
            } else
            if(selected == -1)
            {
                AdManager.openTopAd();
                AdManager.setTopSelected(false);
                AdManager.setBottomSelected(false);
                list.selectedIndex = 0;
            } else
            if(selected == list.itemCount)
            {
                AdManager.openBottomAd();
                AdManager.setTopSelected(false);
                AdManager.setBottomSelected(false);
                list.selectedIndex = 0;
            } else
            if(selected == 0)
            {
                // Stops the menu repaint timer while the level screen is up; showMainMenu creates
                // a new one on return.
                if(timer != null)
                {
                    timer.cancel();
                    timer = null;
                }
                // Loads the saved unlock flags, then forces level 0 unlocked so a first run with
                // no saved record can still start a level.
                progressStore.loadState();
                ProgressStore.unlocked[0] = true;
                splash.midlet.show(levelCanvas);
            } else
            if(selected == 1)
            {
                // Scores are loaded before the score screen is reset to its first page and shown.
                scoreStore.loadScores();
                gameCanvas.stopTimer();
                scoreCanvas.startRefresh();
                ScoreCanvas.isLoading = false;
                scoreCanvas.selectedScreen = 0;
                splash.midlet.show(scoreCanvas);
            } else
            if(selected == 2)
            {
                // Asks the platform to open a web page; a failure is only printed and the menu
                // stays.
                try
                {
                    splash.midlet.platformRequest("http://mobilegames.example/index.xhtml");
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                }
            } else
            if(selected == 3)
            {
                // Enters info mode, which changes what each selection does and makes paint draw
                // the soft-key images.
                infoMode = true;
                list.setTextItems("Rail Maze", GameResources.settingMenuItems, getWidth(), getHeight());
                splash.midlet.show(this);
            } else
            if(selected == 4)
            {
                // Shows the exit screen when it is enabled, otherwise ends the MIDlet at once.
                if(ExitScreen.enabled)
                    splash.midlet.show(exitScreen);
                else
                    splash.midlet.destroyApp(true);
            }
            break;
        }
        // Every key press repaints, including codes that match no case.
        repaint();
    }

    public final void onTick()
    {
        // tickCount is never reset after construction, so with the condition below the first
        // refresh happens on tick 30, then on ticks 60, 90 and so on.
        tickCount++;
        // reload the ads every 30 ticks
        if(tickCount > 25 && tickCount % 30 == 0)
        {
            System.out.println(" ");
            AdManager.refreshAds();
        }
        repaint();
    }

    protected final void hideNotify()
    {
        super.hideNotify();
    }

    protected final void showNotify()
    {
        super.showNotify();
    }

    
    public SplashCanvas splash;
    /**
     * Public because the splash canvas sets its items directly before it shows the language
     * screen.
     */
    public MenuList list;
    private HelpCanvas helpCanvas;
    public RailMazeCanvas gameCanvas;
    public ProgressStore progressStore;
    private boolean transitioning;
    /**
     * Static, so the flag is shared by every MenuCanvas instance; true while the settings item set
     * is shown.
     */
    private static boolean infoMode;
    /**
     * Set true when the language screen is opened from info mode and set back to false by
     * showMainMenu.
     */
    public static boolean gameStarted;
    private LevelCanvas levelCanvas;
    public ScoreStore scoreStore;
    private ScoreCanvas scoreCanvas;
    private ExitScreen exitScreen;
    /**
     * Counts onTick calls; it drives the ad refresh interval.
     */
    private int tickCount;
    /**
     * Null whenever no repaint schedule is running; showMainMenu and the item 0 selection both
     * keep that rule.
     */
    private Timer timer;
}
