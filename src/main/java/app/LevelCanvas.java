/*
 * Lets the player pick a level from a paged grid of four rows by three columns, where each page
 * (screen) holds twelve levels. The constructor sizes the grid from LevelLoader.levelCount and the
 * unlock icon. paint draws the page named by currentScreen, choosing a numbered unlock icon or a
 * lock icon from ProgressStore.unlocked, then draws the page dots and softkeys. keyPressed moves
 * currItem, a zero-based index over all levels, works out which page holds it and repaints. The
 * select keys start the chosen level through the menu canvas's game canvas, but only when that
 * level is unlocked.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// Level selection canvas - allows player to select which level to play
// Shows a grid of level buttons (lock/unlock state)
public final class LevelCanvas extends Canvas {

	// Grid layout
	private int rows; 
	private int cols;
	
	// Spacing between icons
	private int colSpacing ;

	private  int gridY;
	
	private  int gridX;
	
	// Number of screens needed to show all levels
	private int totalScreen;
	private int noOfItems;
	/**
	 * One-based page number; keyPressed resets it to the page that holds currItem after every key.
	 */
	private int currentScreen = 1;
	private int iconWidth;
	private int iconHeight;

	private int[][] gridData;
	
	
	/**
	 * Zero-based index of the highlighted level across all pages, so the level number shown and
	 * played is currItem + 1.
	 */
	private int currItem = 0;
	
	// Sprite for selection cursor
	private Sprite cursor;
	
	// Reference to the menu canvas
	private MenuCanvas menuCanvas;

	// Creates the level canvas
	public LevelCanvas(MenuCanvas menuCanvasRef) {
		super();
		
		menuCanvas = menuCanvasRef;
		setFullScreenMode(true);
		
		rows=4;
		cols=3;
		
		colSpacing=10;
		
		noOfItems = LevelLoader.levelCount;
		
		// Integer division counts full pages only; the lines below round up. With 30 levels at 12
		// per page, 30/12 = 2 and exact 2.5 > 2, so (int)(2.5 + 1) = 3 pages; 24 levels give
		// exactly 2 and stay 2.
		totalScreen=noOfItems/(rows*cols);
		// Round up when the last screen is only partly filled
		float exactScreens=(float)noOfItems/(rows*cols);
		System.out.println("SSSSSSS " +exactScreens);
		if(exactScreens>totalScreen)
			totalScreen=(int) (exactScreens+1);
		else
			totalScreen=noOfItems/(rows*cols);
		
		// Cell size comes from the unlock image alone and is used for locked cells as well.
		iconWidth = (ImageAssets.unlockImage.getWidth());
		iconHeight = ImageAssets.unlockImage.getHeight();
		int imgCount = 1;
		// Filled row by row with the numbers 1 to 12.
		gridData = new int[rows][cols];
		for (int row = 0; row < rows; row++)
			{
			for (int col = 0; col < cols; col++)
			{
			gridData[row][col] = imgCount;				
			imgCount++;				
			}
		}
		
// create a cursor
		cursor = new Sprite(ImageAssets.selectionRectImage, ImageAssets.selectionRectImage.getWidth(), ImageAssets.selectionRectImage.getHeight());
	}

	
	    // Draws one dot per screen, the current screen's dot in white
	    private void drawPaging(Graphics g, int totalScreen, int currentScreen)
	    {
	        
	     int diameter=8;
	     int space=18;

	     int pagingWidth=space*totalScreen;
	     // Dots are centred as a strip of space pixels per page; with 3 pages the strip is 54
	     // pixels wide and starts 27 pixels left of the screen centre.
	     int pagingX=(getWidth()/2)-(pagingWidth/2);

            // gridY is only set in paint, so the dots sit just above the grid and this must run
            // after the grid position is computed.
            int pagingY = gridY- 15;

	      for(int i=1;i<=totalScreen;i++)
	      {
	         // Orange marks the other pages and white the one shown.
	         if(i!=currentScreen)   
		  g.setColor(0xFFA500);
	         else
	         g.setColor(0xFFFFFF);	     
  	         g.fillRoundRect(pagingX, pagingY, diameter, diameter, diameter, diameter);
	         pagingX=pagingX+space;
	      }
	    }
	 
	
	// Draws the level canvas
	protected final void paint(Graphics g) {
		g.setColor(0xffffff);
		
		g.setClip(0, 0, getWidth(), getHeight());
		g.fillRect(0, 0, getWidth(), getHeight());


		g.drawImage(ImageAssets.backgroundImage, getWidth() / 2, getHeight() / 2,
		                 Graphics.HCENTER | Graphics.VCENTER);
		

		// Index of the first level on the current page; page 2 starts at 12.
		int imgIndex = (rows*cols) * (currentScreen-1);
		
		// Centres the grid by counting one spacing after every icon, then shifts it back half a
		// spacing. With width 240, icon 60 and spacing 10: (240 - 210)/2 + 5 = 20.
		gridX = (getWidth() - (iconWidth + colSpacing) * cols) / 2 + colSpacing / 2;
		gridY = (getHeight() - (iconHeight + colSpacing) * rows) / 2 + colSpacing / 2;
		
		
// Go through the image batch
	        for (int row = 0; row <rows; row++)
	            {
	            for (int col = 0; col < cols; col++)
	                {
	                // Cells past the last level stay empty on a partly filled final page.
	                if (imgIndex < noOfItems) {
	                	if(ProgressStore.unlocked[imgIndex]){
	                		g.drawImage(ImageAssets.unlockImage,gridX + (iconWidth + colSpacing) * col,
	                                gridY + (iconHeight + colSpacing) * row,
	                                Graphics.LEFT | Graphics.TOP);
	                		
	                		// Labels are one-based and centred on the icon using the large bold
	                		// font's string width and height.
	                		int index=imgIndex+1;
	                		g.setColor(0xFFFFFF);
	                		g.setFont(GameResources.fontLargeBold);
	                		g.drawString(index+"", gridX + (iconWidth + colSpacing) * col+iconWidth/2-g.getFont().stringWidth(""+index)/2, gridY + (iconHeight + colSpacing) * row+(iconHeight/2)-g.getFont().getHeight()/2, Graphics.LEFT | Graphics.TOP);
	                	}
	                	else{
	                		g.drawImage(ImageAssets.lockImage,gridX + (iconWidth + colSpacing) * col,
	                                gridY + (iconHeight + colSpacing) * row,
	                                Graphics.LEFT | Graphics.TOP);
	                	}
	                    // mark the current icon
	                    if (imgIndex == currItem) {
	                        // The cursor is placed at the cell's top-left corner through its
	                        // reference pixel.
	                        cursor.setRefPixelPosition(gridX + (iconWidth + colSpacing) * col,
	                                gridY + (iconHeight + colSpacing) * row
	                        );
	                        cursor.setFrame(0);
	                        cursor.paint(g);
	                    }
	                imgIndex++;
	            }
	        }
			
		    }
	
	        g.setColor(0x000000);
	        drawPaging(g, totalScreen, currentScreen);

	      //Drawing of left and right softkeys.	        
	        final Image lsk = ImageAssets.okImage;
	        final Image rsk = ImageAssets.homeImage;

	        if (lsk != null) {
	            g.drawImage(lsk, 0, getHeight(), Graphics.BOTTOM | Graphics.LEFT);
	        }
	        if (rsk != null) {
	            g.drawImage(rsk, getWidth(), getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
	        }
	}

	// Key pressed
	protected final void keyPressed(int keyCode) {
		switch (keyCode) {
     
		// right
		case -4:
		// Negative values are device key codes handled alongside the number keys; right wraps from
		// the last level back to the first.
		case Canvas.KEY_NUM6:	     
			 currItem++;
			  if(currItem>noOfItems-1)
	                   {
	                	    currItem=0; 
	                   }
		 break;
	         
		// left
		case -3:
		case Canvas.KEY_NUM4:
			currItem--;
			 if(currItem<rows * cols*currentScreen-1)
			 {
			   if(currItem<0)
	                   currItem=noOfItems-1;
			 }
			 break;  
		    
		// down
		case -2:
		case Canvas.KEY_NUM8:
			  
			if(currItem >= 0 && currItem < noOfItems ) 
			{
				// Down adds one row (cols) and undoes the move if it passes the last level; with
				// 30 levels, 28 + 3 = 31 goes back to 28.
				currItem = currItem + cols;
				if (currItem > noOfItems-1) 
		                    currItem = currItem-cols;				
		                
			  }
			break;
			    
		// up
		case -1:
		case Canvas.KEY_NUM2:
			if(currItem >= 0 && currItem < noOfItems ) {
				// Up subtracts one row and undoes the move if it would go below zero, so index 1
				// stays at 1.
				currItem = currItem - cols;
				if (currItem < 0)
					currItem = currItem+cols;
	                       }
			break;
			
		   case -6:
		   case -5:
		   case Canvas.KEY_NUM5:
			   // Locked levels ignore the select keys.
			   if(ProgressStore.unlocked[currItem])
				{
		        	// The game canvas numbers levels from one.
		        	RailMazeCanvas.level=currItem+1;
		        	menuCanvas.gameCanvas.soundSettings.loadSound(); 	
		        	if(SoundStore.soundOn) 
		        	SoundPlayer.playSound(menuCanvas.gameCanvas.soundPlayer.player, 0);	
		        	// Reset before the page loop below runs, so the grid opens on page 1 next
		        	// time.
		        	currItem = 0;
			        menuCanvas.gameCanvas.startGame();		
			     	menuCanvas.splash.midlet.show(menuCanvas.gameCanvas);	
				}
			     break;
			    
		   case -7:
		        currItem = 0;
			    	menuCanvas.showMainMenu();		
		        break;
		       
		   default:
		    	break;

			}
		
		int i=1;
		// Each page covers twelve consecutive indices; currItem 13 lies in 12 to 23, so the
		// current page becomes 2.
		for (;i<=totalScreen;i++) {
			if((currItem >= rows * cols*(i-1)) && (currItem <= (rows * cols *(i-1))+(rows * cols-1)))
				currentScreen=i;
		}
		   
		   
		System.out.println("TotalScreen "+totalScreen);
		System.out.println("currentScreen "+currentScreen);
		System.out.println("CurentIndex "+currItem);
		System.out.println("---------------------");
		
		repaint();
	}
}
