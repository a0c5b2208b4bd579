/*
 * Static helpers for the game: fixed-width text padding, multiline text drawing through a Painter,
 * serialized save slots kept as private app files, an HTTP form POST, comma splitting, URL
 * encoding, timed screen fades and waits, and name cleanup. All text drawing goes through
 * drawLines. drawLines splits on newlines, steps 15 units per line, and picks small or normal font
 * from the shared static smallText flag. fadeScreen, sleepScaled and waitForSignal block the
 * thread they run on. They read speed and input fields held on the GameView.
 */
package jp.selrezo.teikokulite;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class GameUtil {
	
	// Display number as a padded string.
	public static String padNumber(int length, int inNum) {
		// Left-pads with spaces to length characters, e.g. padNumber(5, 42) gives three spaces
		// then 42; a number already at or over length, such as -1234 with length 3, comes back
		// whole and is never cut.
		int count;
		String numStr;
		String outStr;
		
		numStr = new Integer(inNum).toString();
		
		outStr = "";
		count = length - numStr.length();
		while(count > 0) {
			outStr += " ";
			count--;
		}
		
		outStr += numStr;
		return outStr;
	}
	
	// Display string with fixed width.
	public static String padWide(int width, String name) {
		// Appends one full-width space per missing character, so width counts characters, e.g.
		// width 4 and a 2-character name gains two full-width spaces; a name at or over width is
		// returned unchanged.
		String pad = name;
		
		for(int count = 0; count < (width - name.length()); count++) {
			pad += "　";
		}
		
		return pad;
	}
	
	public static final int PAD_WIDTH = 4;
	/**
	 * Global switch read by drawLines on every call: while true, every text helper here routes to
	 * Painter.drawStringSmall instead of drawString.
	 */
	public static boolean smallText = false;
	// Display string in normal size.
	public static void drawText(Painter pn, String text, int x, int y) {
		// MIDDLE is 1, which shares no bit with Painter.BITMAP_VCODE (2) or RIGHT (8), so
		// drawString places this text left-aligned at x; Integer.MAX_VALUE lifts the line limit.
		drawLines(pn, text, x, y, Painter.MIDDLE, Integer.MAX_VALUE);
	}
	
	// Display string in small size.
	public static void drawTextSmall(Painter pn, String text, int x, int y) {
		// MIDDLE | SHOP_MODE is 3, whose bit 2 matches BITMAP_VCODE, so each line is centred on x;
		// the font size still follows smallText, not this method.
		drawLines(pn, text, x, y, (Painter.MIDDLE | Painter.SHOP_MODE), Integer.MAX_VALUE);
	}
	
	public static void drawTextLimited(Painter pn, String text, int x, int y, int lines) {
		drawLines(pn, text, x, y, Painter.MIDDLE, lines);
	}
	
	// Display a multiline string with a custom line step, e.g. 14 to fit a narrow panel.
	public static void drawTextWithSpacing(Painter pn, String text, int x, int y, int lineStep) {
		// Each piece goes through drawText, which finds no newline in it and draws one line, so
		// lineStep replaces the fixed 15-unit step of drawLines.
		int index = text.indexOf("\n");
		while(index >= 0) {
			drawText(pn, text.substring(0, index), x, y);
			text = text.substring(index + 1, text.length());
			y += lineStep;
			index = text.indexOf("\n");
		}
		drawText(pn, text, x, y);
	}
	
	// Display a multiline string.
	private static void drawLines(Painter pn, String text, int x, int y, int style, int lines) {
		int count = 0;
		int index = text.indexOf("\n");
		if(index >= 0) {
			// String contains newline; stop once the line limit is reached.
			do {
				if(smallText) {
					pn.drawStringSmall(text.substring(0, index), x, y, style);
				}
				else {
					pn.drawString(text.substring(0, index), x, y, style);
				}
				text = text.substring(index + 1, text.length());
				// Painter doubles coordinates, so 15 logical units is 30 pixels on the 480-unit
				// base.
				y += 15;
				
				index = text.indexOf("\n");
				count++;
				if(count >= lines) return;
			}
			while(index != -1);
		
			// The text after the last newline is drawn as the final line; it is empty when text
			// ends with a newline.
			if(smallText) {
				pn.drawStringSmall(text, x, y, style);
			}
			else {
				pn.drawString(text, x, y, style);
			}
		}
		else {
			if(smallText) {
				pn.drawStringSmall(text, x, y, style);
			}
			else {
				pn.drawString(text, x, y, style);
			}
		}
	}
	
	// Load and save game data.
	public static void saveGameData(TeikokuLA act, Object obj, int no) {
		OutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			
			// Slot no selects file game_data_ followed by no in app-private storage, replaced on
			// each save; if writeObject throws, for example on a non-Serializable obj, both
			// streams are closed and nothing is reported.
			fos = act.openFileOutput("game_data_" + no, act.MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(obj);
			// Closing the object stream first flushes its buffer into fos before fos itself is
			// closed.
			oos.close();
			fos.close();
		}
		catch(Exception e) {
			try {
				if(oos != null) oos.close();
				if(fos != null) fos.close();
			}
			catch(Exception ex) {}
		}
	}
	
	// Save the PACK_PD of the 81 character records under the key no. Callers pass n*1000+1 for
	// slot n, next to the game data under n*1000, and loadGameData reads it back the same way.
	public static void savePlayerData(TeikokuLA act, PACK_PD pack, int no) {
		saveGameData(act, pack, no);
	}
	
	public static Object loadGameData(TeikokuLA act, int no) {
		InputStream fis = null;
		ObjectInputStream ois = null;
		Object obj = null;
		
		try {
			// Any failure, including a missing file or stored data that no longer matches its
			// class, yields null, so callers must treat null as an empty slot and cast the result
			// themselves.
			fis = act.openFileInput("game_data_" + no);
			ois = new ObjectInputStream(fis);
			obj = ois.readObject();
			ois.close();
			fis.close();
		}
		catch(Exception e) {
			try {
				if(ois != null) ois.close();
				if(fis != null) fis.close();
			}
			catch(Exception e2) {}
			obj = null;
		}
		
		return obj;
	}
	
	// Perform an HTTP POST and return the raw result.
	public static byte[] postForm(String location, List<NameValuePair> postData) {
		byte[] data = null;
		// A new client is made per call. The body is read in full before the status is checked,
		// and only a 200 response returns it; other statuses, encoding errors and I/O errors
		// return null.
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(location);
		
		try {
			post.setEntity(new UrlEncodedFormEntity(postData));
			HttpResponse res = client.execute(post);
			ByteArrayOutputStream ostrm = new ByteArrayOutputStream();
			res.getEntity().writeTo(ostrm);
			
			if(res.getStatusLine().getStatusCode() == 200){
				data = ostrm.toByteArray();
			}
		}
		catch(UnsupportedEncodingException e) {}
		catch(IOException e) {}
		
		return data;
	}
	
	// Split a string in CSV format into an array.
	public static void splitCsv(String[] csvArray, String csv) {
		// csvArray needs at least one more element than csv has commas, and entries past the last
		// field keep their old values; there is no quoting, so a,b,,c fills a, b, an empty string
		// and c.
		int count = 0;
		int index = csv.indexOf(",");
		while(index >= 0) {
			csvArray[count] = csv.substring(0, index);
			csv = csv.substring(index + 1, csv.length());
			count++;
			index = csv.indexOf(",");
		}
		
		csvArray[count] = csv;
	}
	
	public static String urlEncode(String s) {
		StringBuffer ret = new StringBuffer();
		StringBuffer sb = new StringBuffer(s);
		
		// Letters, digits and . - * _ pass through, space becomes +, and any other character
		// becomes %XX for each of its UTF-8 bytes, so é becomes %C3%A9.
		for(int count = 0; count < sb.length(); count++) {
			char c = sb.charAt(count);
			
			// Keep alphanumerics and a few symbols.
			if(('a' <= c && c <= 'z') || ('A' <= c && c <= 'Z') || ('0' <= c && c <= '9') ||
				c == '.' || c == '-' || c == '*' || c == '_') {
				ret.append(c);
			}
			else if(c == ' ') {
				// Encode space as '+' character.
				ret.append('+');
			}
			else {
				try {
					// Convert to UTF-8 and escape.
					byte[] bytes = new String(new char[] {c}).getBytes("UTF-8");
					
					for(int i = 0; i < bytes.length; i++) {
						// The byte is sign-extended to int before the shift, but the 0x0f mask
						// keeps only the wanted nibble, e.g. byte 0xC3 gives hi C and lo 3.
						int hi = (int)(bytes[i] >>> 4) & 0x0f;
						int lo = (int)(bytes[i]) & 0x0f;
						
						ret.append('%');
						ret.append(Integer.toString(hi, 16).toUpperCase());
						ret.append(Integer.toString(lo, 16).toUpperCase());
					}
				}
				catch(Exception e) {}
			}
		}
		return ret.toString();
	}
	
	// Fade black or white.
	public static void fadeScreen(GameView g, int mode) {
		// Mode 0 raises the overlay alpha from 0 (fade out), mode 1 lowers it from 255 (fade in);
		// the colour comes from g.whiteScreen, not from mode.
		long time = System.currentTimeMillis();
		int frames = 17;
		int pixels = 15;
		int intensity = 0;
		
		if(mode == 1) {
			intensity = 255;
		}
		
		// At speed settings below 3 the fade runs 8 frames of 30 alpha steps instead of 17 frames
		// of 15, so it takes about half as long.
		if(g.settingValueB < 3) frames /= 2;
		if(g.settingValueB < 3) pixels *= 2;
		
		int count = 0;
		while(count < frames) {
			g.renderer.canvas.canvas = g.surfaceHolder.lockCanvas();
			// A null canvas means no surface to draw on, so the fade ends early and skips the
			// remaining frames.
			if(g.renderer.canvas.canvas == null) {
				break;
			}
			
			try {
				synchronized(g.surfaceHolder) {
					// Scaling by screenSize/480 maps the 480-unit base onto the real screen;
					// fillRect doubles its arguments, so 240 by 240 covers the whole base.
					float sx = g.renderer.canvas.screenSize / 480.0f;
					float sy = g.renderer.canvas.screenSize / 480.0f;
					g.renderer.canvas.canvas.scale(sx, sy);
					
					MenuRenderer.drawScene(g);
					
					if(g.whiteScreen) {
						g.renderer.canvas.setColorAlpha(255, 255, 255, intensity);
					}
					else {
						g.renderer.canvas.setColorAlpha(0, 0, 0, intensity);
					}
					g.renderer.canvas.fillRect(0, 0, 240, 240);
				}
			}
			finally {
				if(g.renderer.canvas.canvas != null) {
					g.surfaceHolder.unlockCanvasAndPost(g.renderer.canvas.canvas);
				}
			}
			
			if(mode == 0) {
				intensity += pixels;
			}
			else {
				intensity -= pixels;
			}
			
			// Alpha is kept within 0..255; fading out with 17 steps of 15, the drawn frames run 0,
			// 15, up to 240.
			if(intensity < 0) intensity = 0;
			if(intensity > 255) intensity = 255;
			
			// Sleeps only for what remains of a 10 ms frame budget after drawing.
			long left = 10 - (System.currentTimeMillis() - time);
			if(left > 0) {
				try {
					Thread.sleep(left);
				}
				catch(InterruptedException e){}
			}
			
			time = System.currentTimeMillis();
			
			count++;
		}
	}
	
	// Sleep for number of milliseconds.
	public static void sleepScaled(GameView g, long wait) {
		// Waits of 2 ms or less are skipped entirely; at settings 2 and below longer waits are
		// halved, e.g. 100 becomes 50.
		if(wait > 2) {
			if(g.settingValueB <= 2) {
				wait /= 2;
			}
			
			// Sleep.
			try {
				Thread.sleep(wait);
			}
			catch(InterruptedException e) {}
		}
	}
	
	// Wait until the pending input becomes 5.
	public static void waitForSignal(GameView g) {
		// Clearing first discards a 5 left over from earlier input, so only a signal set by
		// another thread after this call ends the wait; polling is every 10 ms, and an interrupt
		// ends it too.
		g.pendingInput = 0;
		
		try {
			while(true) {
				Thread.sleep(10);
				if(g.pendingInput == 5) {
					g.pendingInput = 0;
					break;
				}
			}
		}
		catch(InterruptedException e) {}
	}
	
	// Load an image.
	public static void reloadImage(GameView g, int iml, int id) {
		// The null check skips recycling on the first load, when no bitmap is held yet.
		if(g.buffer != null) {
			// Mem management.
			recycleImage(g, 0);
		}
		
		ImageLoader.loadImage(g, iml, id);
	}
	/**
	 * variant is not used. buffer must be non-null.
	 */
	public static void recycleImage(GameView g, int variant) {
    	g.buffer.recycle();
    	g.buffer = null;
	}
	
    // Return absolute difference between values.
    public static int absDiff(int hp, int club) {
    	int dif = hp - club;
    	if(dif < 0) dif *= -1;
    	return dif;
    }
    
    // Return sign for values.
    public static int compareSign(int hp, int club) {
    	int dif;
    	// Returns the sign of club minus hp, so compareSign(monster, player) gives the step toward
    	// the player, e.g. (5, 8) gives 1 and (8, 5) gives -1.
    	if(club == hp) {
    		dif = 0;
    	}
    	else if(club > hp) {
    		dif = 1;
    	}
    	else {
    		dif = -1;
    	}
    	
    	return dif;
    }
    
    // Sanitize entered names.
	public static String sanitizeName(String s) {
		// Truncation to 4 characters comes first, and each listed control or punctuation character
		// is then swapped for a space, so the length does not change after that; e.g. a,b! becomes
		// a, space, b, space.
		final String ngwords = "\r\n\t!" + "\"" + "#$%&'()=~|\\@`[]{};:+*,./" + "<" + ">" + "?_";
		final int maxLength = 4;
		
		if(s.length() > maxLength) s = s.substring(0, maxLength);
		
		for(int i = 0; i < ngwords.length(); i++) {
			s = s.replace(ngwords.substring(i, i+1).charAt(0) , ' ');
		}
		
		return s;
	}
}
