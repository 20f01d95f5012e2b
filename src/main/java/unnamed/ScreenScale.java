/*
 * Holds process-wide static factors that map a 1280 by 752 design layout onto the screen area
 * given to init or setup, plus those offsets and the display density. scalingEnabled picks a mode:
 * when true the converters scale numbers and the view methods do nothing. When false the view
 * methods scale whole views, and every converter except the float fromScaledX and fromScaledY
 * returns its input. The factors stay 0 until init or setup runs.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import kr.co.prilevio.kiwoomherot.proto.App;

public class ScreenScale {
	/**
	 * Factors are real size divided by these, so 1920 by 1080 gives scaleX 1.5 and scaleY about
	 * 1.436.
	 */
	static public final int DESIGN_WIDTH = 1280;
	static public final int DESIGN_HEIGHT = 752;
	static public float scaleX;
	static public float scaleY;
	static public float scaleMin;
	static public int offsetX;
	static public int offsetY;
	static public int screenWidth;
	static public int screenHeight;
	static public float density;
	
	/**
	 * Lets init run only once; setup ignores this flag.
	 */
	static public boolean initialized = false;
	static public boolean scalingEnabled = true;

	public static void init(int xAxisOffset, int yAxisOffset, int width, int height)
	{
		if (initialized) {
			return;
		}
		initialized = true;

		offsetX = xAxisOffset;
		offsetY = yAxisOffset;

		scaleX = (float)width / (float)DESIGN_WIDTH;
		scaleY = (float)height / (float)DESIGN_HEIGHT;
		screenWidth = width;
		screenHeight = height;

		// scaleMin is the smaller factor, so a length scaled by it fits both axes.
		if (scaleX > scaleY) {
			scaleMin = scaleY;
		} else {
			scaleMin = scaleX;
		}

		// Reads density through the activity returned by App.getInstance().getMainStartActivity(),
		// which must exist by then.
		density = App.getInstance().getMainStartActivity().getResources().getDisplayMetrics().density;
	}
	
	public static float getDensity(){
		return density;
	}
	
	/**
	 * Acts only when scalingEnabled is false and a factor differs from 1; a pivot of 0,0 makes the
	 * view grow from its top-left corner.
	 */
	public static void applyScale(View v) {
		if (scalingEnabled) {
			return;
		}
		if (1.0f == scaleX && 1.0f == scaleY) {
			return;
		}
		
		v.setPivotX(0);
		v.setPivotY(0);
		v.setScaleX(scaleX);
		v.setScaleY(scaleY);
	}
	
	public static void applyScaleToFrame(FrameLayout mainFrame) {
		if (scalingEnabled) {
			return;
		}
		if (1.0f == scaleX && 1.0f == scaleY) {
			return;
		}
		
		// The frame is sized to the design and then scaled, so it covers design size times scale;
		// the cast throws if the params are not FrameLayout ones.
		FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) mainFrame.getLayoutParams();
		flp.width = DESIGN_WIDTH;
		flp.height = DESIGN_HEIGHT;
		
		ScreenScale.applyScale(mainFrame);
	}
	
	static public int getOffsetX()
	{
		return offsetX;
	}
	
	static public int getOffsetY()
	{
		return offsetY;
	}
	
	static public int getScaledScreenWidth()
	{
		if (scalingEnabled) {
			return screenWidth;
		}
		return DESIGN_WIDTH;
	}
		
	static public int getScaledScreenHeight()
	{
		if (scalingEnabled) {
			return screenHeight;
		}
		return DESIGN_HEIGHT;
	}
		
	static public int toScaledX (int x)
	{
		if (!scalingEnabled || 1.0f == scaleX) {
			return x;
		}
		
		// Adding 0.5 before the int cast rounds half up for non-negative values: 101 at scale 1.5
		// gives 152.
		return (int) (scaleX * x + 0.5f);
	}
	
	static public float toScaledX (float x)
	{
		if (!scalingEnabled || 1.0f == scaleX) {
			return x;
		}
		
		// The 0.5 is added but not truncated, so 10 at scale 1.5 returns 15.5.
		return (scaleX * x + 0.5f);
	}
	
	static public int fromScaledX (int x)
	{
		if (!scalingEnabled || 1.0f == scaleX) {
			return x;
		}
		
		return (int) (x / scaleX + 0.5f);
	}
		
	static public int toScaledY (int y)
	{
		if (!scalingEnabled || 1.0f == scaleY) {
			return y;
		}
		
		return (int) (scaleY * y + 0.5f);
	}
	
	static public float toScaledY (float y)
	{
		if (!scalingEnabled || 1.0f == scaleY) {
			return y;
		}
		
		return (scaleY * y + 0.5f);
	}
		
	static public int fromScaledY (int y)
	{
		if (!scalingEnabled || 1.0f == scaleY) {
			return y;
		}
		
		return (int) (y / scaleY + 0.5f);
	}
	
	static public int toScaledMin (int x)
	{
		if (!scalingEnabled || 1.0f == scaleMin) {
			return x;
		}
		
		return (int) (scaleMin * x + 0.5f);
	}
	
	static public float toScaledMin (float x)
	{
		if (!scalingEnabled || 1.0f == scaleMin) {
			return x;
		}
		
		return (scaleMin * x + 0.5f);
	}
	
	static public int[] toScaledXArray (int[] arrObj)
	{
		if (!scalingEnabled || 1.0f == scaleX) {
			return arrObj;
		}
		
		// A new array is made only when scaling applies; otherwise the caller's own array comes
		// back.
		int[] arrObjTmp = new int[arrObj.length];
		
		for (int i = 0; i < arrObj.length; i++)
			arrObjTmp[i] = (int) (scaleX * arrObj[i] + 0.5f);
		
		return arrObjTmp;
	}
	
	static public int[] toScaledYArray (int[] arrObj)
	{
		if (!scalingEnabled || 1.0f == scaleY) {
			return arrObj;
		}
		
		int[] arrObjTmp = new int[arrObj.length];

		for (int i = 0; i < arrObj.length; i++)
			arrObjTmp[i] = (int) (scaleY * arrObj[i] + 0.5f);
		
		return arrObjTmp;
	}
		

	static public int[] toScaledMinArray (int[] arrObj)
	{
		if (!scalingEnabled || 1.0f == scaleMin) {
			return arrObj;
		}
		
		int[] arrObjTmp = new int[arrObj.length];

		for (int i = 0; i < arrObj.length; i++)
			arrObjTmp[i] = (int) (scaleMin * arrObj[i] + 0.5f);
		
		return arrObjTmp;
	}
	

	/**
	 * Divides only when scalingEnabled is false, with no rounding offset.
	 */
	static public float fromScaledX (float x)
	{
		if (!scalingEnabled) {
			if (1.0f == scaleX) {
				return x;
			}

			return x / scaleX;
		}
		
		return x;
	}
	
	static public float fromScaledY (float y)
	{
		if (!scalingEnabled) {
			if (1.0f == scaleY) {
				return y;
			}

			return y / scaleY;
		}
		
		return y;
	}
	
	static public float getScaleX()
	{
		return scaleX;
	}
	
	static public float getScaleY()
	{
		return scaleY;
	}
	
	/**
	 * Same computation as init, but it always runs and leaves initialized untouched.
	 */
	static public void setup(int x, int y, int width, int height) {
		offsetX = x;
		offsetY = y;

		scaleX = (float)width / (float)DESIGN_WIDTH;
		scaleY = (float)height / (float)DESIGN_HEIGHT;
		screenWidth = width;
		screenHeight = height;

		if (scaleX > scaleY) {
			scaleMin = scaleY;
		} else {
			scaleMin = scaleX;
		}

		density = App.getInstance().getMainStartActivity().getResources().getDisplayMetrics().density;
	}
}
