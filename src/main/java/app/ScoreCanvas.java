/*
 * Shows a three-column high score table (name, score, country) on one of four tabs: local scores
 * from ScoreStore, or today's, this month's or this year's top scores from a server. The left
 * softkey opens a tab list from menuCanvas.list, and choosing an entry calls loadScores. For a
 * server tab, loadScores sets isLoading and starts a ScoreFetchTask thread with the request URL.
 * handleResponse downloads through httpFetcher and hands a reply starting with <Root> to
 * scoreTable, whose static column vectors paint then reads. While isLoading is set, key presses
 * only repaint, and each repaint, including those from the one-second refresh timer, advances a
 * loading animation.
 */
package app;

import java.util.Calendar;
import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Score canvas - displays high scores for a game
public final class ScoreCanvas extends Canvas {

	// Reference to the menu canvas
	private MenuCanvas menuCanvas;
	
	private HttpFetcher httpFetcher;
	
	private ScoreTable scoreTable;	
	
	/**
	 * Index into tabTitles: 0 is the local table and 1 to 3 are the server tabs.
	 */
	int selectedScreen = 0;
	private String[] tabTitles={"Local Scores","Today Top Scores","Month Top Scores","Year Top Scores"};

	 // Animation
	private int currCount = 0;
	// Is scores being loaded
	public static boolean isLoading = false;
	
	// menu display
	private boolean isMenu = false;

	// Timer
	
	private Timer timer;
	/**
	 * Counts refresh ticks; onTick increments it.
	 */
	private int timerCount = 0;
    
	// Creates a new score canvas
	public ScoreCanvas(MenuCanvas menuCanvas) {
		super();
		this.menuCanvas = menuCanvas;
		setFullScreenMode(true);
		
		httpFetcher = new HttpFetcher();
		scoreTable = new ScoreTable(this);
	}

	// Draws the score table
	public final void paint(Graphics g) {
		
		try {
		g.setFont(GameResources.fontSmallPlain);
		g.setColor(0x666666);


		g.fillRect(0, 0, getWidth(), getHeight());

		if(ImageAssets.backgroundImage != null) {
				g.drawImage(ImageAssets.backgroundImage, getWidth()/2,getHeight()/2,
						Graphics.HCENTER | Graphics.VCENTER);
		}
			
		
		if(ImageAssets.transImage != null) {
			g.drawImage(ImageAssets.transImage, getWidth()/2,getHeight()/2,
					Graphics.HCENTER | Graphics.VCENTER);
		}
		
		// Row height is the small font height plus 2, and the table starts two rows down, below
		// the tab title. swcols splits the width, less a 2-pixel margin on each side, into three
		// equal columns.
		int title_py = GameResources.fontSmallPlain.getHeight()+2;
		int table_py = title_py*2;
		int table_px = 2;		
		int swcols = (getWidth()-4)/3;		
	
		g.setColor(0x000000);		

		if (!isLoading) {			
		int limit;
		// Rows to draw: every local score slot, or as many names as the server reply gave.
		if(selectedScreen==0)
	       	 limit=ScoreStore.scores.length;
	        else
	         limit=ScoreTable.nameColumn.size();

		// A header plus limit rows needs limit + 2 horizontal lines; with row height 16 and limit
		// 5, lines fall at y 32, 48, up to 128.
		for (int i = 0; i <= limit+1; i++) {
			g.drawLine(table_px, ((i * title_py)+ table_py), swcols * 3
					+ table_px, ((i * title_py)+ table_py));
		}

		// Four vertical lines bound the three columns. Their end, (limit + 3) * title_py, equals
		// table_py + (limit + 1) * title_py because table_py is two rows, so they stop at the last
		// horizontal line.
		for (int cols = 0; cols <= 3; cols++) {
			g.drawLine(table_px + (cols * swcols), table_py, table_px + (cols * swcols),
					((limit+3) * title_py));
		}		
	
		try {		
			g.setFont(GameResources.fontSmallPlain);
			/* Draw tab items */
			{
				String tabName = tabTitles[selectedScreen];

				if (tabName.length() > 0) {
					g.setFont(GameResources.fontSmallBold);
					g.setColor(0xFFA500);
					g.fillRect(0, 0, this.getWidth(),GameResources.fontMediumBold.getHeight() + 2);
					g.setColor(0xFFFFFF);
					g.setFont(GameResources.fontMediumBold);
					g.setColor(0xFFFFFF);
		            g.drawString(tabName, (this.getWidth() / 2)
		                                       - (GameResources.fontMediumBold.stringWidth(tabName) / 2), 0,
		                             Graphics.LEFT | Graphics.TOP);					
					g.setFont(GameResources.fontSmallPlain);
				}
				
			}			
			/* Draw table rows */
			g.setColor(0xffffff);		       
		// Row 0 holds the headings; row i shows entry i - 1.
		for (int i = 0; i <= limit; i++) {
			
			if(i==0){
			
				    g.drawString(GameResources.nameHeading, table_px + (swcols * 0) + (swcols / 2),
					table_py + (i * title_py) + 1, Graphics.HCENTER | Graphics.TOP);
			
			    	g.drawString(GameResources.scoreHeading, table_px + (swcols * 1) + (swcols / 2),
					table_py + (i * title_py) + 1, Graphics.HCENTER | Graphics.TOP);
			  
				    g.drawString(GameResources.countryHeading, table_px + (swcols * 2) + (swcols / 2),
					table_py + (i * title_py) + 1, Graphics.HCENTER | Graphics.TOP);
			}
			else
			{				
				if(selectedScreen==0)
				{
				
					// Local slots whose name is null are left blank.
					if(ScoreStore.scores!=null && ScoreStore.names!=null && ScoreStore.names[i-1]!=null)
					{
				g.drawString(ScoreStore.names[i - 1], table_px
						+ (swcols * 0) + (swcols / 2), table_py
						+ (i * title_py) + 1, Graphics.HCENTER | Graphics.TOP);
				g.drawString(ScoreStore.scores[i - 1] + "", table_px
						+ (swcols * 1) + (swcols / 2), table_py
						+ (i * title_py) + 1, Graphics.HCENTER | Graphics.TOP);
				// Local scores have no country, so this column shows N/A.
				g.drawString("N/A", table_px + (swcols * 2)
						+ (swcols / 2), table_py + (i * title_py) + 1,
						Graphics.HCENTER | Graphics.TOP);
					}
				}
				else
				{
					// If a row is past the end of a column vector, this only prints a stack trace
					// and leaves that row blank.
					try{

					if(ScoreTable.nameColumn!=null && ScoreTable.scoreColumn != null && ScoreTable.countryColumn != null)
					{
				g.drawString(ScoreTable.nameColumn.elementAt(i - 1).toString(), table_px
						+ (swcols * 0) + (swcols / 2), table_py
						+ (i * title_py) + 1, Graphics.HCENTER | Graphics.TOP);
				g.drawString(ScoreTable.scoreColumn.elementAt(i - 1).toString(), table_px
						+ (swcols * 1) + (swcols / 2), table_py
						+ (i * title_py) + 1, Graphics.HCENTER | Graphics.TOP);
				g.drawString(ScoreTable.countryColumn.elementAt(i - 1)
						.toString(), table_px + (swcols * 2)
						+ (swcols / 2), table_py + (i * title_py) + 1,
						Graphics.HCENTER | Graphics.TOP);
					}
					}
					catch (final Exception e) {
						 e.printStackTrace();
					}
				}
			}
		}
		}
		catch (final Exception e) {
			 e.printStackTrace();
		}
		}
		if (isMenu) {
			menuCanvas.list.render(g);
		}

		//Draw animation
		g.setClip(0, 0, getWidth(), getHeight());
		if (isLoading) {
			// Frames cycle through indices 0 to 9, one step per repaint.
			if (currCount>9)
				currCount = 0;
			
			g.drawImage(ImageAssets.animationImages[currCount], getWidth()/2, getHeight()/2,
					Graphics.HCENTER | Graphics.VCENTER);
			currCount++;
		}
		
		
		//Drawing of left and right softkeys.
		if (!isMenu) {
			// While the menu is open, the left softkey image is hidden and the right one shows
			// cancel.
			drawSoftKeys(g, ImageAssets.optionsImage, ImageAssets.backImage);
		} else {
			drawSoftKeys(g, null, ImageAssets.cancelImage);
	    }
		g.setFont(GameResources.fontSmallPlain);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Draws the soft keys
	 * 
	 * @param g graphics on which soft key has to be drawn
	 * @param left left soft key
	 * @param right right soft key
	 */
	private void drawSoftKeys(final Graphics g, final Image left, final Image right) {
		if (left != null) {
			g.drawImage(left, 0, getHeight(), Graphics.BOTTOM | Graphics.LEFT);
		}
		if (right != null) {
			g.drawImage(right, getWidth(), getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
		}
	}
	
	private void loadScores(int index) {
		
		String date;
        Calendar cal = Calendar.getInstance();
		System.out.println("Date: " + cal.getTime());
		
		// Calendar.MONTH is zero-based, hence the + 1. The date has no zero padding, so month 3
		// and day 7 end the string in -3-7.
		long dd = cal.get(Calendar.DATE);
		long mm = cal.get(Calendar.MONTH) + 1;
		long yy = cal.get(Calendar.YEAR);

		date =  yy + "-" + mm + "-" + dd; 
		System.out.println("dd: " + dd + " mm: "+ mm + " yy: " + yy);

		String URL = null;	
		// Tab 0 needs no request, so it clears the loading and menu state at once. Tabs 1 to 3
		// differ only in the sort value (day, month or year), and each asks for 10 records.
		if(index==0)
		{
		    isLoading=false;
		    selectedScreen=index;
		    isMenu = false;	
		}
		else if(index==1)
		{
			selectedScreen=index;
			isLoading=true;
			URL = "http://scores.example/misc/getscore.aspx?date="+date+"&Pid="+"PRODUCT_ID"+"&sort=day&totalRec="+10;
			System.out.println("URL: "+URL);
			   
			fetchScores(URL);
		}
		else if(index==2)
		{
			selectedScreen=index;
			isLoading=true;
			URL = "http://scores.example/misc/getscore.aspx?date="+date+"&Pid="+"PRODUCT_ID"+"&sort=month&totalRec="+10;
			System.out.println("URL: "+URL);			   
			fetchScores(URL);
		}
		else if(index==3)
		{
			selectedScreen=index;
			isLoading=true;
			URL="http://scores.example/misc/getscore.aspx?date="+date+"&Pid="+"PRODUCT_ID"+"&sort=year&totalRec="+10;
			System.out.println("URL: "+URL);   
			fetchScores(URL);
		}
	}
	
	
	
	private void fetchScores(String url){
		try{
			// The request runs on a separate thread, keeping the network call off the thread that
			// delivers key events.
			Thread t=new Thread(new ScoreFetchTask(this, url));
			t.start();
		}catch( Exception e ){
			System.out.println( "Tinvokeapp: Exception Found = " + e );
		}
	}
	
	protected final void pointerReleased(int x, int y) {
	    // A tap in the bottom-left options area acts as the left softkey (-6), and a tap in the
	    // bottom-right back area as the right softkey (-7). These hit areas use the options and
	    // back image sizes even while the menu shows cancel.
	    if (x > 0 && x < ImageAssets.optionsImage.getWidth()
				 && y > getHeight() - ImageAssets.optionsImage.getHeight()
				 && y < getHeight()) {
			keyPressed(-6);
		} else if (x > getWidth() - ImageAssets.backImage.getWidth()
				&& x < getWidth() && y > getHeight() - ImageAssets.backImage.getHeight()
				&& y < getHeight()) {
			keyPressed(-7);
		}
	    else if(isMenu)
		{	
		    loadScores(menuCanvas.list.selectedIndex);
		}
		this.repaint();
	}

	// Key has been pressed
	public final void keyPressed(int keyCode) {
		if (!isLoading){
			
		switch (keyCode) {	
		
		case -7: 
			// back to the main menu
			if (!isMenu) {
				selectedScreen=0;
				stopRefresh();			
				menuCanvas.showMainMenu();		
			} else if (isMenu) {
				isMenu = false;
			}
			break;
		case -6: 
			// The first press opens the tab list; the second loads the entry selected in it.
			if (!isMenu) {	
				menuCanvas.list.setTextItems("Rail Maze", GameResources.headingMenuItems, this.getWidth(), this.getHeight());
				isMenu = true;
			} else if (isMenu) {
	            loadScores(menuCanvas.list.selectedIndex);
			}
			break;
		case -5:
		case Canvas.KEY_NUM5:
			if (isMenu) {
	            loadScores(menuCanvas.list.selectedIndex);
			}
			break;
		
		case -2:	
		case Canvas.KEY_NUM8:	
			if(isMenu)
			{
				menuCanvas.list.handleKey(keyCode);
			}
			break;
		
		case -1:	
		case Canvas.KEY_NUM2:	
			if(isMenu)
			{
				menuCanvas.list.handleKey(keyCode);
			}
			break;

		}
		}
		this.repaint();
	} 
	
	// Starts refreshing timer
	public final void startRefresh() {
		// The null check keeps a single timer across repeated calls; the first tick comes after
		// 100 ms, then one every 1000 ms.
		if(timer == null){
			timer = new Timer();
			timer.schedule(new ScoreRefreshTask(this,this),100L,1000L);
		}
	}
	
	// Stops the refreshing timer
	private void stopRefresh() {
		if(timer != null){
			// A cancelled Timer cannot be scheduled again, so the field is cleared and
			// startRefresh builds a new one.
			timer.cancel();
			timer = null;
		}
	}
	
	// Refresh event
	public final void onTick() {
	    timerCount++;
		this.repaint();
	}
	
	static void handleResponse(ScoreCanvas scoreCanvas, String url){
		String returndata = scoreCanvas.httpFetcher.fetchUrl(url.trim());
		System.out.println("Score Response: "+ returndata);		
		// Only a reply beginning with <Root> is parsed. Any other reply resets to the local tab,
		// clears isLoading and shows a two-second error alert. The menu is closed on both paths.
		if(returndata.startsWith("<Root>"))
		{		
	    scoreCanvas.scoreTable.parse(returndata);		
		}
		else
		{
			scoreCanvas.selectedScreen=0;
			isLoading=false;
			String message = "No record found. Please try again later.";
            String title = "";
			try{
	   		Alert alert = new Alert(title,
		        message, null,
			    AlertType.ERROR);
			alert.setTimeout(2000);
			scoreCanvas.menuCanvas.splash.midlet.show(alert);
	    	}
			catch(Exception ex){
	     		ex.printStackTrace();
			}
			
		}	
		scoreCanvas.isMenu = false;				
	}
}
