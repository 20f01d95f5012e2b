/*
 * Supplies chart palettes as lazily created shared instances, one per color type, reached through
 * GetColorInfo. The private constructor calls SetColor, which fills each color field from
 * Color.argb values for type 0 or 1 and then sets s_crTrans. Any other type returns from the
 * default case before s_crTrans is set, leaving every field zero. GetColorInfo cannot reach that
 * path, because an index outside 0 and 1 throws on the array access before the constructor runs.
 */
package com.telvolin.datamanager;

import android.graphics.Color;

public class ChartColorInfo {
	public int s_crRed;
	public int s_crBlue;
	public int s_crBlack;
	public int s_crBG;
	public int s_crGrey;
	public int s_crSepBar;
	public int s_crText;
	public int s_crTrans;
	public int s_crLineChart;
	public int s_crHorzLine;
	public int s_crIndicatorFill;
	public int s_crDayDivVertLine;
	public int s_crToolTipBg;
	public int s_crToolTipTop;
	private ChartColorInfo(int nColorType)
	{
	this.SetColor(nColorType);
	}
	/**
	 * Allocated on the first GetColorInfo call; each slot is then filled once and the same object
	 * is returned on every later call.
	 */
	public static ChartColorInfo s_pInstance[] = null;
	/**
	 * Creates one shared instance per color type on first request. nColorType must be 0 or 1, because the
	 * array has two slots and any other index throws.
	 */
	public static ChartColorInfo GetColorInfo(int nColorType) {
	
	if (s_pInstance == null)
	{
	// index 0: day colors, index 1: night colors
	s_pInstance = new ChartColorInfo[2];
	}
	if (s_pInstance[nColorType] == null)
	{
	s_pInstance[nColorType] = new ChartColorInfo(nColorType);
	}
	return s_pInstance[ nColorType ];
	}
	/* Set Color */
	private void SetColor( int nColorType ) {
		switch( nColorType )
			{
			case 0:
			    s_crRed = Color.argb(255, 255, 0, 0);
			    s_crBlue = Color.argb(255, 0, 0, 255);
			    s_crBlack = Color.argb(255, 0, 0, 0);
			    s_crBG = Color.argb(255, 255, 255, 255);
			    s_crGrey = Color.argb(255, 127, 127, 127);
			    s_crSepBar = Color.argb(255,  85,  96, 152);
			    s_crText = Color.argb(255, 0, 0, 0);
			    s_crLineChart = Color.argb(255, 0, 0, 0);
			    s_crHorzLine = Color.argb(255, 190, 190, 190);
			    s_crIndicatorFill = Color.argb(255, 163, 222, 244);
			    s_crDayDivVertLine = Color.argb(255, 217, 71 , 71);
	            // Alpha 192 of 255 makes both tooltip colors partly see-through, unlike the opaque
	            // entries.
	            s_crToolTipBg = Color.argb(192, 244, 245, 250);
			    s_crToolTipTop = Color.argb(192, 228, 231, 244);
			  
					 break;
			case 1:
				s_crRed = Color.argb(255, 255, 67, 85);
				s_crBlue = Color.argb(255, 85, 130, 210);		
				// The second palette swaps these two: s_crBlack becomes white and s_crBG black.
				s_crBlack = Color.argb( 255, 255, 255, 255 );
				s_crBG = Color.argb( 255, 0, 0, 0 );			
				s_crGrey = Color.argb( 255, 127, 127, 127 );
				s_crSepBar = Color.argb(255, 152, 96, 85);
				s_crText = Color.argb( 255, 255, 255, 255 );
				s_crLineChart = Color.argb( 255, 255, 255, 255 );
				s_crHorzLine = Color.argb( 255, 190, 190, 190 );
				s_crIndicatorFill = Color.argb( 255, 163, 222, 244 );
				 s_crDayDivVertLine = Color.argb( 255, 217, 71, 71 );
				s_crToolTipBg = Color.argb( 192, 80, 80, 80 );
				s_crToolTipTop = Color.argb( 192, 50, 50, 50 );
				break;
			default:
				return;
			}

		// Reached only after case 0 or 1; alpha 0 makes it fully transparent whatever the RGB
		// parts.
		s_crTrans = Color.argb(0, 0, 0, 0);
		}
	}
