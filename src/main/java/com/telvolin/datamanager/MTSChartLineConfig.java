/*
 * Keeps the line styling for chart indicators: two color sets, indexed 0 and 1, and one set of
 * line widths. The constructor fills each color slot through MTSChartIndicatorColor.SetDefault
 * with its own index and creates the width object, whose constructor calls its own SetDefault.
 * Getters return the stored objects, setters replace them, and the ToDefault methods reset the
 * stored objects in place rather than creating new ones. Both nested types are inner classes, so
 * each instance is bound to an enclosing config.
 */
package com.telvolin.datamanager;

import android.graphics.Color;

public class MTSChartLineConfig {
	/**
	 * Slot 0 and slot 1 each hold a color set; GetColor, SetColor and SetColorToDefault index it
	 * directly, so any other index throws ArrayIndexOutOfBoundsException.
	 */
	public MTSChartIndicatorColor[] m_pColors = new 	MTSChartIndicatorColor[2];
	public MTSChartIndicatorLineWidth m_pLineWidth;
	
	/**
	 * Non-static inner class: creating one outside this class needs an enclosing instance, as in
	 * config.new MTSChartIndicatorColor(0).
	 */
	public class MTSChartIndicatorColor{
		/**
		 * Six MA colors, indexed 0 to 5; the estrangement-ratio colors below use a second fixed
		 * array of three.
		 */
		public int[] s_crLineMA = new int[6];
		public int s_crLineBollingerBandMiddle;
		public int s_crLineBollingerBandUpper;
		public int s_crLineBollingerBandLower;
		public int s_crLineEnvelopeMA;
		public int s_crLineEnvelopeUpper;
		public int s_crLineEnvelopeLower;
		public int s_crLineIchmokuConversionLine;
		public int s_crLineIchmokuBaseLine;
		public int s_crLineIchmokuLeadingSpan1;
		public int s_crLineIchmokuLeadingSpan2;
		public int s_crLineIchmokuLaggingSpan;
		public int s_crPriceVolumeBar;
		public int s_crPriceVolumeFrame;
		public int s_crPriceVolumeText;
		public int s_crLineStochasticsSlowK;
		public int s_crLineStochasticsSlowD;
		public int s_crLineRSI;
		public int s_crLine_MACD_MACD;
		public int s_crLine_MACD_Signal;
		public int s_crLine_MACD_OsUp;
		public int s_crLine_MACD_OsDn;
		public int[] s_crLineEstrangementRatio = new int[3];
		public int s_crLinePivotPoint;
		public int s_crLinePivotFirstSupport;
		public int s_crLinePivotSecondSupport;
		public int s_crLinePivotFirstResistance;
		public int s_crLinePivotSecondResistance;
		public int s_crLineBasis;
		public int s_crLineOpenInterest;

		public int s_crLinePivotMinutePoint;
		public int s_crLinePivotMinuteFirstSupport;
		public int s_crLinePivotMinuteSecondSupport;
		public int s_crLinePivotMinuteFirstResistance;
		public int s_crLinePivotMinuteSecondResistance;
		public MTSChartIndicatorColor(int nColorIndex)
		{
			SetDefault( nColorIndex );
		}
		/**
		 * Resets the set to palette 0 or 1. Per-palette colors are assigned in the switch, while
		 * the pivot, basis and open-interest colors after it are the same for both. Any other
		 * index returns from the default case before touching anything, leaving the previous
		 * values, or zeros on a fresh object.
		 */
		public void SetDefault( int nColorIndex )
		{
			switch( nColorIndex )
			{
			case 0:
				// MA, envelope, Ichmoku, estrangement-ratio and MACD OsUp/OsDn colors are
				// identical in both cases; only the BB, price-volume, stochastics, MACD line and
				// signal, and RSI colors differ. The MA and BB values repeat the defaults in
				// MTSChartConfig, so the two classes keep separate copies that must be changed
				// together.
				s_crLineMA[0] = Color.argb(255, 255, 127, 0);
				s_crLineMA[1] = Color.argb(255, 0, 255, 0);
				s_crLineMA[2] = Color.argb(255, 0, 255, 255);
				s_crLineMA[3] = Color.argb(255, 219, 27, 180);
				s_crLineMA[4] = Color.argb(255, 12, 155, 58);
				s_crLineMA[5] = Color.argb(255, 10, 165, 206);

				s_crLineBollingerBandMiddle = Color.argb(255, 213, 10, 231);
				s_crLineBollingerBandUpper = Color.argb(255,233, 0, 0);
				s_crLineBollingerBandLower = Color.argb(255,12, 170, 189);
				
				s_crLineEnvelopeMA = Color.argb(255, 213, 10, 231);
				s_crLineEnvelopeUpper = Color.argb(255,233, 0, 0);
				s_crLineEnvelopeLower = Color.argb(255,12, 170, 189);

				s_crLineIchmokuConversionLine = Color.argb(255,10, 154, 132);
				s_crLineIchmokuBaseLine = Color.argb(255,120, 120, 120);
				s_crLineIchmokuLeadingSpan1 = Color.argb(255,247, 162, 106);
				s_crLineIchmokuLeadingSpan2 = Color.argb(255,106, 139, 239);
				s_crLineIchmokuLaggingSpan = Color.argb(255,167, 31, 223);

				s_crPriceVolumeBar = Color.argb(255,246, 234, 214);
				s_crPriceVolumeText = Color.argb(255,134, 104, 53);
				s_crPriceVolumeFrame = Color.argb(255,128, 128, 128);

				s_crLineStochasticsSlowK = Color.argb(255,255, 102, 0);
				s_crLineStochasticsSlowD = Color.argb(255,141, 26, 130);

				s_crLine_MACD_MACD = Color.argb(255,255, 102, 0);

				s_crLine_MACD_Signal = Color.argb(255,141, 26, 130);
				s_crLine_MACD_OsUp = Color.argb(255,249, 195, 162);
				s_crLine_MACD_OsDn = Color.argb(255,163, 222, 244);

				s_crLineRSI = Color.argb(255,255, 102, 0);
				s_crLineEstrangementRatio[0] = Color.argb(255, 255, 127, 0);
				s_crLineEstrangementRatio[1] = Color.argb(255, 0, 255, 0);
				s_crLineEstrangementRatio[2] = Color.argb(255, 0, 255, 255);

				
				break;
			case 1: 
				s_crLineMA[0] = Color.argb(255, 255, 127, 0);
				s_crLineMA[1] = Color.argb(255, 0, 255, 0);
				s_crLineMA[2] = Color.argb(255, 0, 255, 255);
				s_crLineMA[3] = Color.argb(255, 219, 27, 180);
				s_crLineMA[4] = Color.argb(255, 12, 155, 58);
				s_crLineMA[5] = Color.argb(255, 10, 165, 206);

				// These BB colors equal the non-zero theme style set in MTSChartConfig, just as
				// case 0 matches style 0.
				s_crLineBollingerBandMiddle = Color.argb(255,255, 223, 86);
				s_crLineBollingerBandUpper = Color.argb(255,255, 105, 182);
				s_crLineBollingerBandLower = Color.argb(255,133, 238, 142);

				s_crLineEnvelopeMA = Color.argb(255,213, 10,231);
				s_crLineEnvelopeUpper = Color.argb(255,233, 0, 0);
				s_crLineEnvelopeLower = Color.argb(255,12, 170, 189);

				s_crLineIchmokuConversionLine = Color.argb(255,10, 154, 132);
				s_crLineIchmokuBaseLine = Color.argb(255,120, 120, 120);
				s_crLineIchmokuLeadingSpan1 = Color.argb(255,247, 162, 106);
				s_crLineIchmokuLeadingSpan2 = Color.argb(255,106, 139, 239);
				s_crLineIchmokuLaggingSpan = Color.argb(255, 167, 31, 223);

				s_crPriceVolumeBar = Color.argb(255,88, 79, 88);
				s_crPriceVolumeText = Color.argb(255,215, 170, 215);
				s_crPriceVolumeFrame = Color.argb(255,176, 176, 176);

				s_crLineStochasticsSlowK = Color.argb(255,255, 162, 60);
				s_crLineStochasticsSlowD = Color.argb(255,211, 96, 200);

				s_crLine_MACD_MACD = Color.argb(255,255, 152, 50);
				s_crLine_MACD_Signal = Color.argb(255,191, 76, 180);
				s_crLine_MACD_OsUp = Color.argb(255,249, 195, 162);
				s_crLine_MACD_OsDn = Color.argb(255,163, 222, 244);

				s_crLineRSI = Color.argb(255,255, 162, 60);
				s_crLineEstrangementRatio[0] = Color.argb(255, 255, 127, 0);
				s_crLineEstrangementRatio[1] = Color.argb(255, 0, 255, 0);
				s_crLineEstrangementRatio[2] = Color.argb(255, 0, 255, 255);

			
				
				break;
			default:
				return;
			}

			// Runs only after case 0 or 1; these colors are shared by both sets, and the
			// PivotMinute colors repeat the Pivot ones value for value.
			s_crLinePivotPoint = Color.argb(255, 0, 0, 255);
			s_crLinePivotFirstSupport = Color.argb(255, 0, 142, 47);
			s_crLinePivotSecondSupport = Color.argb(255, 27, 20, 100);
			s_crLinePivotFirstResistance = Color.argb(255, 255, 0, 216);
			s_crLinePivotSecondResistance = Color.argb(255, 255, 0, 51);
			s_crLineBasis = Color.argb(255, 0, 128, 0);
			s_crLineOpenInterest = Color.argb(255, 153, 51, 255);

			s_crLinePivotMinutePoint = Color.argb(255, 0, 0, 255);
			s_crLinePivotMinuteFirstSupport = Color.argb(255, 0, 142, 47);
			s_crLinePivotMinuteSecondSupport = Color.argb(255, 27, 20, 100);
			s_crLinePivotMinuteFirstResistance = Color.argb(255, 255, 0, 216);
			s_crLinePivotMinuteSecondResistance = Color.argb(255, 255, 0, 51);
		}
		}
	public class MTSChartIndicatorLineWidth
	{
		public static final float _CHART_OVERLAY_LINE_WIDTH  = (float) 1.5;
	
		public float[] s_fLineMA = new float[6];
		public float s_fLineBollingerBandMiddle;
		public float s_fLineBollingerBandUpper;
		public float s_fLineBollingerBandLower;
		public float s_fLineEnvelopeMA;
		public float s_fLineEnvelopeUpper;
		public float s_fLineEnvelopeLower;
		public float s_fLineIchmokuConversionLine;
		public float s_fLineIchmokuBaseLine;
		public float s_fLineIchmokuLeadingSpan1;
		public float s_fLineIchmokuLeadingSpan2;
		public float s_fLineIchmokuLaggingSpan;
		public float s_fLineStochasticsSlowK;
		public float s_fLineStochasticsSlowD;
		public float s_fLineRSI;
		public float s_fLine_MACD_MACD;
		public float s_fLine_MACD_Signal;
		public float[] s_fLineEstrangementRatio = new float[3];
		public float s_fLinePivotPoint;
		public float s_fLinePivotFirstSupport;
		public float s_fLinePivotSecondSupport;
		public float s_fLinePivotFirstResistance;
		public float s_fLinePivotSecondResistance;
		public float s_fLineBasis;
		public float s_fLineOpenInterest;

		public float s_fLinePivotMinutePoint;
		public float s_fLinePivotMinuteFirstSupport;
		public float s_fLinePivotMinuteSecondSupport;
		public float s_fLinePivotMinuteFirstResistance;
		public float s_fLinePivotMinuteSecondResistance;
		
		public MTSChartIndicatorLineWidth()
		{
			SetDefault();
		}
		/**
		 * Widths are 1 except BB and envelope lines at 1.5 and the Ichmoku base line and both
		 * leading spans at 2; every field is reassigned, so calling this again undoes any earlier
		 * edits.
		 */
		public void SetDefault()
		{
			s_fLineMA[ 0 ] = 1;
			s_fLineMA[ 1 ] = 1;
			s_fLineMA[ 2 ] = 1;
			s_fLineMA[ 3 ] = 1;
			s_fLineMA[ 4 ] = 1;
			s_fLineMA[ 5 ] = 1;
			s_fLineBollingerBandMiddle     = _CHART_OVERLAY_LINE_WIDTH;
			s_fLineBollingerBandUpper      = _CHART_OVERLAY_LINE_WIDTH;
			s_fLineBollingerBandLower      = _CHART_OVERLAY_LINE_WIDTH;
			s_fLineEnvelopeMA    = _CHART_OVERLAY_LINE_WIDTH;
			s_fLineEnvelopeUpper         = _CHART_OVERLAY_LINE_WIDTH;
			s_fLineEnvelopeLower         = _CHART_OVERLAY_LINE_WIDTH;
			
			s_fLineIchmokuConversionLine     = 1;
			s_fLineIchmokuBaseLine       = 2;
			s_fLineIchmokuLaggingSpan       = 1;
			s_fLineIchmokuLeadingSpan1     = 2;
			s_fLineIchmokuLeadingSpan2     = 2;
			
			s_fLine_MACD_MACD            = 1;
			s_fLine_MACD_Signal          = 1;
			
			s_fLineRSI              = 1;
			
			s_fLineStochasticsSlowK      = 1;
			s_fLineStochasticsSlowD      = 1;
			
			s_fLineEstrangementRatio[ 0 ]     = 1;
			s_fLineEstrangementRatio[ 1 ]     = 1;
			s_fLineEstrangementRatio[ 2 ]     = 1;

			s_fLinePivotPoint = 1;
			s_fLinePivotFirstSupport = 1;
			s_fLinePivotSecondSupport = 1;
			s_fLinePivotFirstResistance = 1;
			s_fLinePivotSecondResistance = 1;
			s_fLineBasis = 1;
			s_fLineOpenInterest = 1;
		
			s_fLinePivotMinutePoint = 1;
			s_fLinePivotMinuteFirstSupport = 1;
			s_fLinePivotMinuteSecondSupport = 1;
			s_fLinePivotMinuteFirstResistance = 1;
			s_fLinePivotMinuteSecondResistance = 1;
			
		}
		}
	/**
	 * Expects 0 or 1; returns the stored object itself, so edits made through it change this
	 * config.
	 */
	public MTSChartIndicatorColor GetColor(int nColorSet)
		{		
		return m_pColors[ nColorSet ]; 
		}
	public MTSChartIndicatorLineWidth GetLineWidth() { return m_pLineWidth; }
	/**
	 * Replaces the slot's reference; storing the same object in both slots makes them share edits,
	 * and SetColorToDefault() would then leave it with palette 1, since slot 1 is reset last.
	 */
	public void SetColor( MTSChartIndicatorColor pColors, int nColorSet ) { m_pColors[ nColorSet ] = pColors; }

	/**
	 * Resets each stored set in place, slot 0 to palette 0 and then slot 1 to palette 1; objects
	 * obtained earlier through GetColor see the change.
	 */
	public void SetColorToDefault()
	{
	 m_pColors[ 0 ].SetDefault( 0 );
	m_pColors[ 1 ].SetDefault( 1 );
	}
	/**
	 * Resets only the chosen slot, using its index as the palette number.
	 */
	public void SetColorToDefault( int nColorSet )
	{
	m_pColors[ nColorSet ].SetDefault( nColorSet );
	}
	/**
	 * Replaces the width object; SetLineWidthToDefault later resets whichever object is stored
	 * here.
	 */
	public void SetLineWidth( MTSChartIndicatorLineWidth pLineWidth ) { m_pLineWidth = pLineWidth; }
	public void SetLineWidthToDefault()
	{
	m_pLineWidth.SetDefault();
	}

	/**
	 * Builds both color sets and the width object, so every getter returns a filled object until a
	 * setter replaces it.
	 */
	public MTSChartLineConfig()
	{
		m_pColors[0] = new MTSChartIndicatorColor(0);
		m_pColors[1] = new MTSChartIndicatorColor(1);
		m_pLineWidth = new  MTSChartIndicatorLineWidth();
	}
}
