/*
 * Draws a HelpTextView over a black screen with the back image in the bottom-right corner. Keys go
 * to the view, pointer drags become up/down scroll codes, and taps in the bottom corners become
 * soft-key codes. setHelpText must be called before the first paint, key or drag, since textView
 * starts null.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Full-screen scrollable help text; the right soft key returns to the menu.
public final class HelpCanvas extends Canvas{
	private MenuCanvas owner;
	private HelpTextView textView;
	private int lastPointerY=0;
	public HelpCanvas(MenuCanvas menuCanvas){
		owner=menuCanvas;
		setFullScreenMode(true);
	}
	/**
	 * Text of length 0 or 1 is replaced by a fixed message; a null text throws.
	 */
	public final void setHelpText(String text){		
		if(text.length()>1)
			textView=new HelpTextView(text,getWidth(),getHeight());
		else
			textView=new HelpTextView("No Help file found",getWidth(),getHeight());
	}

	public final void paint(Graphics g){
		g.setFont(GameResources.fontSmallPlain);
		g.setColor(0);
		g.fillRect(0,0,getWidth(),getHeight());			
		textView.paint(g);
		g.setColor(255,255,255);		
		g.setFont(GameResources.fontSmallBold);
		// The view's clip ends offset by its margin, so it is reset to the full screen before the
		// back image is drawn in the corner.
		g.setClip(0,0,getWidth(),getHeight());
		Image backImage=ImageAssets.backImage;
		if(backImage!=null)
				g.drawImage(backImage,getWidth(),getHeight(),Graphics.BOTTOM|Graphics.RIGHT);
	}
	protected final void pointerPressed(int x,int y){
		lastPointerY=y;
		repaint();
	}
	/**
	 * backImage must be loaded before any release, because its size bounds both zones; only paint
	 * tolerates it being null.
	 */
	protected final void pointerReleased(int x,int y){
		// taps in the bottom corners act as the left (-6) and right (-7) soft keys
		if(x>0&&x<getWidth()/2&&y>getHeight()-ImageAssets.backImage.getHeight()&&y<getHeight()){
			keyPressed(-6);
		}
		else if(x>getWidth()-ImageAssets.backImage.getWidth()&&x<getWidth()&&y>getHeight()-ImageAssets.backImage.getHeight()&&y<getHeight()){
			keyPressed(-7);
		}
		repaint();
	}
	protected final void pointerDragged(int x,int y){
		// A drag compares against the press point only, which is not updated while dragging. Each
		// drag event scrolls one 25-pixel step: downward motion sends -2 and upward motion sends
		// -1.
		if(y>lastPointerY){
			textView.handleKey(-2);
		}else if(y<lastPointerY){
			textView.handleKey(-1);
		}
		repaint();
	}	
	public final void keyPressed(int keyCode){		
		// The key goes to the view first, so -1 and -2 scroll it; -7 then hands the display back
		// to the menu.
		textView.handleKey(keyCode);
		if(keyCode==-7)
		{
			owner.splash.midlet.show(owner);
			owner.showMainMenu();
		}
		repaint();
	}
}
