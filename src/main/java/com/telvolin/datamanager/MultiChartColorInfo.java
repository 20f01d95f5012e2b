/*
 * Holds chart colors for two display modes and hands out one cached instance per mode.
 * GetColorInfo creates the two-slot array and the requested instance on first use. The constructor
 * fills every color through SetColor, so each field keeps the same role in both modes with
 * different values.
 */
package com.telvolin.datamanager;

import android.graphics.Color;

public class MultiChartColorInfo
{
	/**
	 * Indexed by mode: only 0 and 1 fit, and any other value throws.
	 */
	public static MultiChartColorInfo[] s_pInstance = null;
	
	public int s_crRed;
	public int s_crBlue;
	public int s_crBlack;
	public int s_crGrey;
	public int s_crText;
	public int s_crBG;
	public int s_crLineChart;
	public int s_crHorzLine;
	public int s_crIndicatorFill;
	public int s_crDayDivVertLine;
	public int s_crToolTipBg;
	public int s_crToolTipTop;
	public int s_crSepBar;
	public int s_crTrans;
	
	private MultiChartColorInfo(int nBkMode)
	{
		SetColor(nBkMode);
	}
	
	public static MultiChartColorInfo GetColorInfo(int nBkMode)
	{
		if(s_pInstance == null)
			s_pInstance = new MultiChartColorInfo[2];
		// Each instance is built once and then shared, so a change to a field is seen by every
		// user of that mode.
		if(s_pInstance[nBkMode] == null)
			s_pInstance[nBkMode] = new MultiChartColorInfo(nBkMode);
		
		return s_pInstance[nBkMode];
	}

	private void SetColor(int nBkMode)
	{
		// Mode 0 gets the light palette, and any other mode gets the dark one.
		if(nBkMode == 0)
		{
			s_crRed = Color.argb(0xFF, 0xFF, 0x00, 0x00);			//빨간색
			s_crBlue = Color.argb(0xFF, 0x00, 0x00, 0xFF);			//파란색
			s_crBlack = Color.argb(0xFF, 0x00, 0x00, 0x00);			//검은색
			s_crBG = Color.argb(0xFF, 0xFF, 0xFF, 0xFF);			//배경색 : 흰색
			s_crGrey = Color.argb(0xFF, 0x7F, 0x7F, 0x7F);			//회색
			s_crText = Color.argb(0xFF, 0x00, 0x00, 0x00);			//텍스트 : 검은색
			s_crLineChart = Color.argb(0xFF, 0x00, 0x00, 0x00);		//선차트 : 검은색
			s_crHorzLine = Color.argb(0xFF, 0xBE, 0xBE, 0xBE);		//차트 수평라인
			s_crIndicatorFill = Color.argb(0xFF, 0xA3, 0xDE, 0xF4);	//보조지표 영역 채우기 
			s_crDayDivVertLine = Color.argb(0xFF, 0xD9, 0x47, 0x47);//일자 분리선
			// Tooltip colors use alpha 0xC0, so the chart shows partly through them.
			s_crToolTipBg =  Color.argb(0xC0, 0xF4, 0xF5, 0xFA);	//ToolTip : 배경
			s_crToolTipTop = Color.argb(0xC0, 0xE4, 0xE7, 0xF4);	//ToolTip : 윗부분
			s_crSepBar = Color.argb(0xFF, 0x55, 0x60, 0x98);		//다중체결 구분선
		}
		else
		{
			s_crRed = Color.argb(0xFF, 0xFF, 0x43, 0x55);			//빨간색
			s_crBlue = Color.argb(0xFF, 0x55, 0x82, 0xD2);			//파란색
			// Here this field holds white so that items drawn with it stay visible on the dark
			// background.
			s_crBlack = Color.argb(0xFF, 0xFF, 0xFF, 0xFF);			//흰색
			// The dark background keeps alpha 0xC8, leaving it slightly see-through.
			s_crBG = Color.argb(0xC8, 0x00, 0x00, 0x00);			//배경색 : 검은색
			s_crGrey = Color.argb(0xFF, 0x7F, 0x7F, 0x7F);			//회색
			s_crText = Color.argb(0xFF, 0xFF, 0xFF, 0xFF);			//텍스트 : 흰색
			s_crLineChart = Color.argb(0xFF, 0xFF, 0xFF, 0xFF);		//선차트 : 흰색
			s_crHorzLine = Color.argb(0xFF, 0xBE, 0xBE, 0xBE);		//차트 수평라인
			s_crIndicatorFill = Color.argb(0xFF, 0xA3, 0xDE, 0xF4);	//보조지표 영역 채우기 
			s_crDayDivVertLine = Color.argb(0xFF, 0xD9, 0x47, 0x47);//일자 분리선
			s_crToolTipBg = Color.argb(0xC0, 0x50, 0x50, 0x50);		//ToolTip : 배경
			s_crToolTipTop = Color.argb(0xC0, 0x32, 0x32, 0x32);	//ToolTip : 윗부분
			s_crSepBar = Color.argb(0xFF, 0x98, 0x60, 0x55);		//다중체결 구분선
		}
		
		// Set outside the branches since both modes use the same fully transparent value.
		s_crTrans = Color.argb(0x00, 0x00, 0x00, 0x00);				//투명색
	}

}
