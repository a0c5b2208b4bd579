/*
 * Wraps an Android Canvas for the game's drawing: colours, rectangles, lines, bitmaps and
 * monospace text, all given in logical units that are doubled to pixels on a 480-unit base. A
 * caller assigns canvas before drawing and may scale it by screenSize/480, as GameUtil.fadeScreen
 * does. One textPaint serves text, fills, outlines and lines, so colour and style set by one call
 * carry into the next. Text width is estimated from the Shift_JIS byte count, with each byte taken
 * as half a font size wide.
 */
package jp.selrezo.teikokulite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.UnsupportedEncodingException;

// Graphics libary.
public class Painter {
    /**
     * Alignment flags are tested by bit: BITMAP_VCODE (2) selects centring in drawString and the
     * half-width shift in drawImage, RIGHT (8) right-aligns text; MIDDLE is 1, and SHOP_MODE and
     * BITMAP_DCODE share the value 2.
     */
    public static final int WS_CYOUTLINE = 0;
    public static final int MIDDLE = WS_CYOUTLINE | 1;
    public static final int SHOP_MODE = 2;
	public static final int RIGHT = 8;
	public static final int BITMAP_VCODE = (MIDDLE << 1);
	public static final int BITMAP_DCODE = 2;
	
	public static final float BASE_WIDTH = 480.0f;
	public static final float BASE_HEIGHT = 480.0f;
	/**
	 * Logical font size; textPaint uses twice this in pixels, matching the doubled coordinates.
	 */
	public static int fontSize = 12;
	
	public float density;
	public float screenHeight;
	public float screenSize;
	
	public Paint textPaint;
	public Paint bitmapPaint;
	public Paint filteredPaint;

	public Canvas canvas = null;
	
	private int offsetX = 0;
	private int offsetY = 0;
	
    public Painter(TeikokuLA activity) {
    	WindowManager windowManager = activity.getWindowManager();
    	DisplayMetrics metrics = new DisplayMetrics();
    	windowManager.getDefaultDisplay().getMetrics(metrics);
    	
    	density = metrics.density;

    	// gameDirection 0 takes the display height and any other value its width; screenHeight and
    	// screenSize are set to the same value.
    	if(activity.gameDirection == 0) {
        	screenHeight = windowManager.getDefaultDisplay().getHeight();
        	screenSize = screenHeight;
    	}
    	else {
        	screenHeight = windowManager.getDefaultDisplay().getWidth();
        	screenSize = screenHeight;
    	}
    	
    	textPaint = new Paint();
    	textPaint.setAntiAlias(true);
    	textPaint.setTypeface(Typeface.MONOSPACE);
    	textPaint.setTextSize(fontSize * 2);
    	textPaint.setTextAlign(Paint.Align.LEFT);
    	textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    	
    	bitmapPaint = new Paint();
    	// Unfiltered painting keeps bitmaps pixel-sharp; filteredPaint smooths them for the
    	// Filtered variants.
    	bitmapPaint.setFilterBitmap(false);
    	
    	filteredPaint = new Paint();
    	filteredPaint.setFilterBitmap(true);
    }
    
    // Set the pen color.
    public void setColor(int red, int green, int blue) {
    	textPaint.setColor(Color.argb(255, red, green, blue));
    }
 
    // Set the pen color with transparency.
    public void setColorAlpha(int r, int g, int b, int a) {
    	textPaint.setColor(Color.argb(a, r, g, b));
    }
    
    // Fill a rectangle.
    public void fillRect(int x, int y, int w, int h) {
    	textPaint.setStyle(Paint.Style.FILL);
    	
    	// Sets FILL and leaves it set for whatever is drawn next.
    	canvas.drawRect(new Rect((offsetX + x) * 2, (offsetY + y) * 2, (offsetX + x + w) * 2, (offsetY + y + h) * 2), textPaint);
    }
    
    // Copy image to canvas.
    public void drawImage(Bitmap im, int x, int y, int rule)  {
    	if(im != null) {
        	int w = im.getWidth();
        	int h = im.getHeight();
        	int yy = (offsetY + y) * 2;
        	
    		// The destination has the bitmap's own pixel size, so the bitmap is not scaled here;
    		// only its position is doubled.
    		Rect src = new Rect(0, 0, w, h);
    		    		
    		if((rule & BITMAP_VCODE) != 0) {
    			int xx = (offsetX + x - im.getWidth() / 2) * 2;
    			Rect dst = new Rect(xx, yy, xx + w, yy + h);
    			canvas.drawBitmap(im, src, dst, bitmapPaint);
    		}
    		else {
    			int xx = (offsetX + x) * 2;
    			Rect dst = new Rect(xx, yy, xx + w, yy + h);
    			canvas.drawBitmap(im, src, dst, bitmapPaint);
    		}
    	}
    }
    
    public void drawImageRegion(Bitmap im, int xDest, int yDest, int xSrc, int ySrc, int w, int h, int rule) {
    	if(im != null) {
        	Rect r1 = new Rect();
        	Rect r2 = new Rect();
        	// Both rectangles are doubled, so xSrc, ySrc, w and h are logical units into a bitmap
        	// stored at twice that size, copied 1:1.
        	r1.left = xSrc * 2;
        	r1.top = ySrc * 2;
        	r1.right = r1.left + w * 2;
        	r1.bottom = r1.top + h * 2;
			r2.left = offsetX + xDest * 2;
			r2.top = offsetY + yDest * 2;
			r2.right = r2.left + w * 2;
			r2.bottom = r2.top + h * 2;
			canvas.drawBitmap(im, r1, r2, bitmapPaint);
    	}
    }
    
    public void drawImageFlipped(Bitmap im, int xSrc, int ySrc, int w, int h, int rule, int xDest, int yDest, int anc, boolean flip) {
    	if(im != null) {    	
	    	if(flip) {
	    		// Mirroring about x = 0 and drawing at -xDest - w puts the region back in place,
	    		// flipped; e.g. xDest 10 and w 16 draw to -52..-20, which the mirror lands on
	    		// 20..52 pixels. save and restore keep the mirror off later draws.
	    		canvas.save();
	    		canvas.scale(-1, 1);
	    	
	    		drawImageRegion(im, -xDest - w, yDest, xSrc, ySrc, w, h, Painter.WS_CYOUTLINE);
		   		    		
	    		if(flip) canvas.restore();
	    	}
	    	else {
	    		drawImageRegion(im, xDest, yDest, xSrc, ySrc, w, h, Painter.WS_CYOUTLINE);
	    	}
    	}
    }
    
    public void drawImageFiltered(Bitmap im, int x, int y, int rule)  {
    	if(im != null) {
    		if((rule & BITMAP_VCODE) != 0) {
    			canvas.drawBitmap(im, (offsetX + x - im.getWidth() / 2) * 2, (offsetY + y) * 2, filteredPaint);
    		}
    		else {
    			canvas.drawBitmap(im, (offsetX + x) * 2, (offsetY + y) * 2, filteredPaint);
    		}
    	}
    }
    
    public void drawImageRegionFiltered(Bitmap im, int xDest, int yDest, int xSrc, int ySrc, int w, int h, int rule) {
    	if(im != null) {
        	Rect r1 = new Rect();
        	Rect r2 = new Rect();
        	r1.left = xSrc * 2;
        	r1.top = ySrc * 2;
        	r1.right = r1.left + w * 2;
        	r1.bottom = r1.top + h * 2;
			r2.left = offsetX + xDest * 2;
			r2.top = offsetY + yDest * 2;
			r2.right = r2.left + w * 2;
			r2.bottom = r2.top + h * 2;
			canvas.drawBitmap(im, r1, r2, filteredPaint);
    	}
    }
    
    // Draw a string.
    public void drawString(String str, int x, int y, int c) {
    	// The baseline sits fontSize - 2 units below y, so y is close to the top of the text.
    	int tsize = fontSize - 2;
    			
    	if((c & BITMAP_VCODE) != 0) {
    		// Each Shift_JIS byte counts as fontSize/2 = 6 units, so half the width is bytes times
    		// 3; e.g. ABCD at x 100 starts at 88.
    		canvas.drawText(str, (offsetX + (x - shiftJisLength(str) * fontSize / 2 / 2)) * 2, (offsetY + y + tsize) * 2, textPaint);
    	}
    	else if((c & RIGHT) != 0){
    		// E.g. ABC is 18 units wide, so at x 100 it starts at 82; this is checked only when
    		// the centring bit is absent.
    		int len = shiftJisLength(str) * fontSize / 2;
        	// The text ends at x; y is placed as in the other branches.
        	canvas.drawText(str, (offsetX + x - len) * 2, (offsetY + y + tsize) * 2, textPaint);
    	}
    	else {
    		canvas.drawText(str, (offsetX + x) * 2, (offsetY + y + tsize) * 2, textPaint);
    	}
    }   
  
    // Draw a string in smaller font.
    public void drawStringSmall(String str, int x, int y, int iAlignment) {
    	// Text size drops to 20 pixels for this one call, then returns to the normal 24.
    	textPaint.setTextSize((fontSize - 2) * 2);
    	drawString(str, x, y, iAlignment);
    	textPaint.setTextSize(fontSize * 2);
    }
    
    // Draw a rectangle outline.
    public void strokeRect(int x, int y, int w, int h) {
    	// FILL_AND_STROKE is restored afterwards, while fillRect and drawLine leave FILL, so
    	// drawString uses whichever style the last shape call left.
    	textPaint.setStyle(Paint.Style.STROKE);
    	
    	canvas.drawRect(new Rect((offsetX + x) * 2, (offsetY + y) * 2, (offsetX + x + w) * 2, (offsetY + y + h) * 2), textPaint);
    
    	textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }
    
    // Draw a line.
    public void drawLine(int x0, int y0, int x1, int y1) {
    	textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    	
    	canvas.drawLine((offsetX + x0) * 2, (offsetY + y0) * 2, (offsetX + x1) * 2, (offsetY + y1) * 2, textPaint);
    	
    	textPaint.setStyle(Paint.Style.FILL);
    }
    
    // Get Shift-JIS encoded length of the string.
    private int shiftJisLength(String src) {
    	int len = 0;
    	
    	try {
			// ASCII counts 1 byte and full-width Japanese characters 2, matching the monospace
			// half and full widths; if the charset is missing the length is 0 and text is drawn
			// unshifted.
			len = src.getBytes("Shift_JIS").length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return len;
    }
    
}
