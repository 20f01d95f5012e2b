/*
 * Gathers default indicator settings for a chart: periods for MA, Bollinger Band, Envelope,
 * Ichmoku, stochastics, RSI, MACD and estrangement ratios, plus colors and widths for the overlay
 * lines. The constructor assigns every field except bUseZoomByDoubleTouch, which starts true at
 * its declaration. Only the BB colors depend on MTSChartView.getThemeChartStyle(): style 0 gets
 * one set and any other value another. The three other getThemeChartStyle calls discard their
 * result, so the MA, IM and EV colors are the same for every style. Fields are public and mutable,
 * so callers change them directly after construction.
 */
package com.telvolin.datamanager;

import android.graphics.Color;

// Chart Indicator Config
public class MTSChartConfig{
	public boolean bUseZoomByDoubleTouch = true;
	
	// for ma
	public int MA1_Period;
	public int MA2_Period;
	public int MA3_Period;
	public int MA4_Period;
	public int MA5_Period;
	public int MA6_Period;
	// Simple, Weighted
	public int MA_Type;
	
	public int MA1_Color;
	public int MA2_Color;
	public int MA3_Color;
	public int MA4_Color;
	public int MA5_Color;
	public int MA6_Color;
	public int MA1_Width;
	public int MA2_Width;
	public int MA3_Width;
	public int MA4_Width;
	public int MA5_Width;
	public int MA6_Width;
	
	// for Bollinger Band
	public int BB1_Color;
	public int BB2_Color;
	public int BB3_Color;
	public int BB1_Width;
	public int BB2_Width;
	public int BB3_Width;
	
	// for Ichmoku
	public int IM1_Color;
	public int IM2_Color;
	public int IM3_Color;
	public int IM4_Color;
	public int IM5_Color;
	public int IM1_Width;
	public int IM2_Width;
	public int IM3_Width;
	public int IM4_Width;
	public int IM5_Width;
	
	// for Envelope
	public int EV1_Color;
	public int EV2_Color;
	public int EV3_Color;
	public int EV1_Width;
	public int EV2_Width;
	public int EV3_Width;
	
	public int BollingerBand_Period;
	public float BollingerBand_Rate;
	
	public int Envelope_Period;
	public float Envelope_Percent;
	
	public int Ichmoku_Short_Period;
	public int Ichmoku_Mid_Period;
	public int Ichmoku_Long_Period;
	
	public int PriceVolume_BlockCount;
	
	/**
	 * Takes CHART_CONFIG_TRADING_VOLUME_COLOR_TYPE_PREV or
	 * CHART_CONFIG_TRADING_VOLUME_COLOR_TYPE_PRICE.
	 */
	public int TradingVolume_ColorType;
	
	public int StochasticsSlow_F_Period;
	public int StochasticsSlow_K_Period;
	public int StochasticsSlow_D_Period;
	
	public int RSI_Period;
	
	public int MACD_Short_Period;
	public int MACD_Long_Period;
	public int MACD_Signal;
	
	public int EstrangementRatio1_Period;
	public int EstrangementRatio2_Period;
	public int EstrangementRatio3_Period;
	
	/**
	 * Values for MA_Type; the constructor picks 0, the simple type.
	 */
	public static final int CHART_CONFIG_MA_TYPE_SIMPLE = 0;
	public static final int CHART_CONFIG_MA_TYPE_WEIGHTED = 1;

	/**
	 * Values for TradingVolume_ColorType; the constructor picks PREV.
	 */
	public static final int CHART_CONFIG_TRADING_VOLUME_COLOR_TYPE_PREV = 0;
	public static final int CHART_CONFIG_TRADING_VOLUME_COLOR_TYPE_PRICE = 1;

	public MTSChartConfig()
	{
		// The returned style is discarded here; it has no effect on the MA values that follow.
		MTSChartView.getThemeChartStyle();
			MA1_Period = 5;
			MA2_Period = 10;
			MA3_Period = 20;
			MA4_Period = 60;
			MA5_Period = 120;
			MA6_Period = 240;
			MA_Type = 0;

			MA1_Color = Color.argb(255, 255, 127, 0);
			MA2_Color = Color.argb(255, 0, 255, 0);
			MA3_Color = Color.argb(255, 0, 255, 255);
			MA4_Color = Color.argb(255, 219, 27, 180);
			MA5_Color = Color.argb(255, 12, 155, 58);
			MA6_Color = Color.argb(255, 10, 165, 206);

			MA1_Width = 0;
			MA2_Width = 0;
			MA3_Width = 0;
			MA4_Width = 0;
			MA5_Width = 0;
			MA6_Width = 0;

			// Style 0 gets the first BB color set; every other style value falls to the else
			// branch.
			if (MTSChartView.getThemeChartStyle() == 0)
			{
				BB1_Color   = Color.argb(255, 213, 10, 231);
				BB2_Color = Color.argb(255,233, 0, 0);
				BB3_Color  = Color.argb(255,12, 170, 189);
			}
			else
			{
				BB1_Color = Color.argb(255, 255, 223, 86);
				BB2_Color = Color.argb(255, 255, 105, 182);
				BB3_Color = Color.argb(255, 133, 238, 142);
			}
			BB1_Width	= 1;
			BB2_Width	= 1;
			BB3_Width	= 1;

			// Result unused, so the IM colors below are set the same whatever the style.
			MTSChartView.getThemeChartStyle();
				IM1_Color	 = Color.argb(255,10, 154, 132);
				IM2_Color	= Color.argb(255,120, 120, 120);
				IM3_Color   = Color.argb(255,167, 31, 223);
				IM4_Color	 = Color.argb(255,247, 162, 106);
				IM5_Color  = Color.argb(255,106, 139, 239);
			
			IM1_Width  = 0;
			IM2_Width  = 1;
			IM3_Width  = 0;
			IM4_Width = 1;
			IM5_Width = 1;
			// Result unused as well; the EV colors equal the style-0 BB colors for every style.
			MTSChartView.getThemeChartStyle();
				EV1_Color 	= Color.argb(255,213, 10, 231);
				EV2_Color   = Color.argb(255,233, 0, 0);
				EV3_Color  = Color.argb(255,12, 170, 189);
			EV1_Width 	= 1;
			EV2_Width   = 1;
			EV3_Width  = 1;

			BollingerBand_Period  = 20;
			BollingerBand_Rate = 2.0f;

			Envelope_Period  = 20;
			Envelope_Percent = 6.0f;

			Ichmoku_Short_Period  = 9;
			Ichmoku_Mid_Period   = 26;
			Ichmoku_Long_Period   = 52;

			PriceVolume_BlockCount   = 10;

			// Prev is the default of the two volume color types defined above.
			TradingVolume_ColorType =
			CHART_CONFIG_TRADING_VOLUME_COLOR_TYPE_PREV;

			StochasticsSlow_F_Period = 12;
			StochasticsSlow_K_Period  = 5;
			StochasticsSlow_D_Period  = 5;

			RSI_Period = 14;

			MACD_Short_Period = 12;
			MACD_Long_Period  = 26;
			MACD_Signal = 9;

			EstrangementRatio1_Period = 5;
			EstrangementRatio2_Period = 10;
			EstrangementRatio3_Period = 20;
		    
	}
}
