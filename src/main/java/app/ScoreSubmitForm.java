/*
 * Collects a player name for a finished score and submits it. setupForm rebuilds the form with an
 * editable name field and a read-only field holding the score, then shows it. On submit,
 * commandAction saves the trimmed name and score in the owner's score store, starts a SubmitTask
 * thread and returns to the main menu. submitScore builds a query URL from the percent-encoded
 * name and the score and sends it through httpGet, which turns every failure into the string
 * Nodata.
 */
package app;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

// ScoreSubmitForm.java - form for submitting high score
public final class ScoreSubmitForm extends Form implements CommandListener {
	
	// Name field
	private TextField nameField;
	
	// Score field
	private TextField scoreField;
	
	// Submit command
	private Command submitCommand;
	
	// Cancel command
	private Command cancelCommand;
	
	// Reference to the game canvas
	private RailMazeCanvas owner;

	// Score to submit
	private int score = 0;
	
	ScoreSubmitForm(RailMazeCanvas owner) {
		super("Score Submition Form");
		this.owner = owner;
	}
	
	// Sets up and shows the form
	public final void setupForm(int s) {
		score = s;
		try {
     		// Removes earlier items and commands so that calling setupForm again does not stack
     		// duplicates.
     		this.deleteAll();
			if (submitCommand != null)
				removeCommand(submitCommand);
			if (cancelCommand != null)
				removeCommand(cancelCommand);
			this.deleteAll();
			
		} catch (Exception e) {
     		System.out.println("In setForm: " + e);
		}
		
		// The name field accepts at most 8 characters.
		nameField = new TextField("Enter your name:", "", 8,TextField.ANY);	
		scoreField = new TextField("Your score:", s+"", 8,TextField.UNEDITABLE);
		submitCommand = new Command("Submit",Command.OK,5);
	    cancelCommand = new Command("Cancel",Command.CANCEL,2);	    
	    	    
		append(nameField);	
		append(scoreField);

		this.addCommand(submitCommand);
		this.addCommand(cancelCommand);		
		this.setCommandListener(this);

		owner.owner.splash.midlet.show(this);	
	}
	
	// Command event
	public final void commandAction(Command c, Displayable d) {

		 if (c == submitCommand){
			// A name needs at least two characters after trimming; a shorter one brings up an
			// error alert that stays until dismissed.
			if(nameField.getString().trim().length() > 1){
				// The score is saved locally first, then sent on a separate thread before the
				// screen returns to the main menu.
				owner.owner.scoreStore.saveScore(nameField.getString().trim(), score);			
				try{
					final Thread scoreSubmitTask=new Thread(new SubmitTask(this));
					scoreSubmitTask.start();
					
						
			        }catch( Exception e ){
			          System.out.println( "Tinvokeapp: Exception Found = " + e );
				}
				owner.owner.showMainMenu();
			}
			else{
	     		String message = "Please enter your name";
                String title = "Error";
				try{
		     		Alert alert = new Alert(title,
			        message, null,
				    AlertType.ERROR);
					alert.setTimeout(Alert.FOREVER);
					alert.addCommand(Alert.DISMISS_COMMAND);
					owner.owner.splash.midlet.show(alert);
		    	}
				catch(Exception ex){
		     		ex.printStackTrace();
				}
			}
		}
		else if (c == cancelCommand){
			owner.owner.showMainMenu();
     	}
		else if(c == Alert.DISMISS_COMMAND)
			owner.owner.splash.midlet.show(this);	
	}
	
	private static String httpGet(String URL){	
		HttpConnection c = null;
		InputStream is = null;
		int rc;
		StringBuffer  strBuffer = new StringBuffer();
		
		try{   
			System.out.println(" Score submit Url() =  "+URL);
		
			try {
				c = (HttpConnection)Connector.open(URL);
			}catch( Exception e){
				return "Nodata";	
			}
		
			try{
				is = c.openInputStream(); 
			} catch(IOException e) {
				if(c != null)
					c.close();
				return "Nodata";
			}
			
			int ntotal = 0;		
			// With a known content length, at most that many bytes are read; with -1 (unknown
			// length), reading goes on until end of stream. Each byte becomes one char, so
			// multi-byte characters are not decoded.
			long bytesToReadEstimate = c.getLength();
			if (bytesToReadEstimate != -1){
				while((ntotal < bytesToReadEstimate) && (rc = is.read()) != -1) { 
					ntotal = ntotal + 1;
					strBuffer.append((char)rc);
				}
			}else{
				while(true){
					rc = is.read();
					is.available();	
					if(rc != -1){ 
						strBuffer.append((char)rc);
					}else
					 break;					
				}
			}
		
		is.close(); 			
		c.close();
		System.out.println("Successs ====== "+strBuffer.toString());
		}catch(ConnectionNotFoundException cnfe){
			return "Nodata";
		}catch(SecurityException se){
			return "Nodata";
		}catch(java.io.IOException ioe){
			return "Nodata";
		}catch(Exception e){
			return "Nodata";
		}
		return strBuffer.toString();
	}

	// Percent-encodes a value so it can be placed in a URL query
	private static String encode(String value) {
		byte[] bytes;
		try {
			// Falls back to the platform's default encoding when UTF-8 is unsupported.
			bytes = value.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			bytes = value.getBytes();
		}
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// Masking keeps b in the range 0 to 255 so b >> 4 cannot go negative. A space (0x20)
			// becomes %20, and é, UTF-8 bytes C3 A9, becomes %C3%A9.
			int b = bytes[i] & 0xFF;
			if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9')
					|| b == '-' || b == '_' || b == '.') {
				out.append((char) b);
			} else {
				out.append('%');
				out.append("0123456789ABCDEF".charAt(b >> 4));
				out.append("0123456789ABCDEF".charAt(b & 0x0F));
			}
		}
		return out.toString();
	}

	static void submitScore(ScoreSubmitForm form)
	{
		// The name is trimmed and encoded; the score is a plain integer and needs no encoding.
		String URL = "http://scores.example/misc/SubScore.aspx?name="
	        	+encode(form.nameField.getString().trim())+"&score="+form.score+"&Pid="+
	        	"PRODUCT_ID";

		httpGet(URL);	

	}

}
