/*
 * Fetches a URL over HTTP and returns the response body as UTF-8 text, or the string "Nodata" on
 * failure. fetchUrl opens the connection and follows one 302 redirect by URL-decoding its Location
 * header and opening that address. It hands either a 200 response or the redirected connection to
 * readResponse, which reads the body and closes the stream and connection. The redirected
 * connection is read without a status check. Any other status, or an exception from opening or
 * from the status request, gives "Nodata".
 */
package app;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

final class HttpFetcher{
	  /**
	   * synchronized, so a single instance handles one fetch at a time.
	   */
	  protected final synchronized String fetchUrl(String urlString) {
		  	String newUrlString=null;
			String stRetString="";
			HttpConnection c=null;
			try {
				c = (HttpConnection) Connector.open(urlString);
			}
			catch(Exception e) {
				return "Nodata";
			}
			try {
				int responseCode = c.getResponseCode();
				// The redirect is followed when the decoded Location is an absolute http address; any
				// other Location returns "Nodata".
				if(responseCode == 302)
				{
					
				    // A 302 without a Location header gives null here, and the resulting exception
				    // is caught below and returns "Nodata".
				    String fileName=c.getHeaderField("Location");
				    System.out.println("Actual URL 302 : "+fileName.trim());
				    newUrlString=urlDecode(fileName);   
					if(newUrlString.startsWith("http")){
						try{
							if (c != null)
							{
								c.close();
								c = null;
							}
							c = (HttpConnection) Connector.open(newUrlString);
						}
						catch(Exception e)
						{
							if (c != null)
							{
								c.close();
							}
							return "Nodata";
						}
						stRetString=readResponse(c);
						if (c != null)
						{
							c.close();
						}
					}
					else{
						System.out.println("**********Please correct the URL*************");
						if (c != null)
						{
							c.close();
						}
						return "Nodata";
					}
				} else if (c.getResponseCode() == 200)
				{
					stRetString=readResponse(c);
					if (c != null)
					{
						c.close();
					}
				} else {
					return "Nodata";
				}
			}
			catch(Exception e) {
				return "Nodata";
			}
			
			return stRetString;
	    }
	    /**
	     * Returns the body read from c, or "Nodata" if the stream cannot be opened or a read
	     * fails. c is closed when opening the stream fails and after a successful read.
	     */
	    private String readResponse(HttpConnection c) 
	    {
			ByteArrayOutputStream b =null;
	    	try{
	    		InputStream is = null;
	    		System.out.println("New Update URL: "+c.getURL());
	    		 b = new ByteArrayOutputStream();
				int ch =-1;
	    		long len=-1;
				try {
	    		    is=c.openInputStream();
	    		} 
				catch (IOException ioe) 
	    		{				       
			        if(c!=null)
			    		    {
			    		      c.close();
			    		    }
			        return "Nodata";
	    		}     
				
				try{
	    		// With a known Content-Length, exactly len reads are made and any -1 result is
	    		// skipped. Otherwise bytes are read until the end of the stream.
	    		if ((len = c.getLength()) != -1) {
	    		    for (int i =0; i < len; i++)
	    			if ((ch = is.read()) != -1) {
	    			    // The bytes are kept and read as UTF-8 text at the end.
	    			    b.write(ch);
	    			}
	    		} else {
	    		    while ((ch = is.read()) != -1) {
	    			is.available();
	    			b.write(ch);
	    		    }
	    		}
				}
				catch(Exception e){	
					 e.printStackTrace();
					 return "Nodata";
				}
	    		if(is!=null)
	    		{
	    		    is.close();
	    		}
	    		if(c!=null)
	    		    {
	    		      c.close();
	    		    }

	    		System.out.println("");
	    		String reply = new String(b.toByteArray(), "UTF-8");
	    		System.out.println("Succseffully Response from Server::"+reply);		
	    		return reply;
	    	}
			catch(ConnectionNotFoundException e)
			{
				e.printStackTrace();
				return "Nodata";
				
			}
			catch(SecurityException e)
			{
				e.printStackTrace();
				return "Nodata";
				
			}
			catch(IOException e)
			{
				e.printStackTrace();
				return "Nodata";
			}
			catch(Exception e)	  
			{
				e.printStackTrace();
				return "Nodata";
			}
	    }
	    /**
	     * Turns each '+' into a space and each %XY into the byte 0xXY, writing every other
	     * character as its low 8 bits. For example, "a%20b+c" becomes "a b c". The bytes are
	     * decoded with the platform's default encoding. A trailing '%' with fewer than two
	     * following characters throws StringIndexOutOfBoundsException, which fetchUrl turns into
	     * "Nodata".
	     */
	    private static synchronized String urlDecode(String str) {
		    
		    ByteArrayOutputStream bout = new ByteArrayOutputStream(str.length());
		    for (int i = 0; i < str.length(); ++i) {
		        char ch = str.charAt(i);
		        switch (ch) {
		            case '+':
		                bout.write(' ');
		                          break;
		            case '%':
		                int u = Character.digit(str.charAt(++i), 16);
		                int l = Character.digit(str.charAt(++i), 16);
		                bout.write((u<<4) + l);
		                break;
		            default:
		                bout.write(ch);
		                break;
		        }
		    }
		    return bout.toString();
	    }
}
