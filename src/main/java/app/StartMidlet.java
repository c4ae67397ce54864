/*
 * MIDlet entry point. The constructor shows a SplashCanvas. startApp creates a GameView, then
 * configures and starts it through its static setup and start calls, logging rather than
 * propagating any exception. show switches the current displayable, and the help screen uses it to
 * return to the menu.
 */
package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.GameView;

public class StartMidlet extends MIDlet 
{
	public Display display;
	private SplashCanvas page;
	
	public StartMidlet()
	{
		System.gc();
		page=new SplashCanvas(this);
		System.out.println("Welcome pageeeeeeeee="+page);
		
		// The display is fetched before show is called, because show needs it.
		display = Display.getDisplay(this);
		show(page);
	}
	
	public void startApp()
	{
		try
		{
			System.gc();
			new GameView(this);
			
			GameView.setup(240, 320, 2, 300);		
			GameView.start();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public void pauseApp() {
		
	}
	
	public void destroyApp(boolean unconditional) 
	{
		try
		{
			System.gc();
			notifyDestroyed();
		}
		catch(Exception e)
		{
		}
		
	}
	public final void show(Displayable displayable)
    {
        display.setCurrent(displayable);
    }
}
