/*
 * Keeps one lazily created shared object holding references to the main frame, service,
 * notification registry, settings store, start activity and screen-set manager, plus animation
 * timing constants. Callers obtain it with GetInstance, fill it with Init once the App singleton's
 * service and main start activity exist, and clear it with Release. ReleaseInstance drops the
 * object, so the next GetInstance returns a new one whose fields are null.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;

import com.telvolin.datamanager.MTSService;

import kr.co.prilevio.kiwoomherot.proto.App;
import kr.co.prilevio.kiwoomherot.proto.MainStartActivity;

import unnamed.HandlerRegistry;
import unnamed.SettingsStore;

/**
 * 
 * 전역 Singleton 클래스
 * 
 */
public class TTSUIGlobal
{
	/**
	 * Animation timings in milliseconds; the thumbnail-move value is a per-frame interval rather
	 * than a total length.
	 */
	public static final long	ANI_VS_VIEW_TEXT_INPUT_DURATION_MILLIS = 250;
	public static final long	ANI_VS_EDIT_POPUP_OPEN_DURATION_MILLIS = 300;
	public static final long	ANI_VS_EDIT_FOLDER_THUMBNAIL_MOVE_FRAME_INTERVAL_MILLIS = 10;
	public static final long	ANI_VS_EDIT_THUMBNAIL_SCALE_DURATION_MILLIS = 200;
	public static final long	ANI_VS_CHMOD_DURATION_MILLIS = 1000;

	/** Singleton 객체 */
	public static TTSUIGlobal s_pInstance;

	/**
	 * TTSUIGlobal 객체 생성
	 */
	private TTSUIGlobal()
	{
	}
	
	/**
	 * Singleton 객체 반환함.
	 * @return TTSUIGlobal
	 */
	public static TTSUIGlobal GetInstance()
	{
		// Created on first request; its fields stay null until Init runs.
		if( s_pInstance == null)
			s_pInstance = new TTSUIGlobal();
		
		return s_pInstance; 
	}
	
	/**
	 * 객체 해제
	 */
	public static void ReleaseInstance()
	{
		if( s_pInstance != null )
			s_pInstance = null;
	}
	
	/** HTS 메인 Frame */
	public TTSUIMainFrameWnd g_pMainFrame;
	/** 화면설정 관리자 */
	public TTSUIScreenSetManager g_screenSetManager;
	/** 화면설정 정보 */
	public TTSUIScreenSettingsInfo g_screenSettingsInfo;

	/** MTS Service */
	public MTSService g_pService;
	/** Global Notification */
	public HandlerRegistry g_pGlobalNotification;
	/** Global Data */
	public SettingsStore g_pGlobalData;
	/** Main Start Activity */
	public MainStartActivity g_pMainStartActivity;
	
	/**
	 * 초기화
	 * @param context 부모 윈도우 Context
	 * @param pMainFrame 기준이 되는 메인 Frame
	 */
	public void Init( Context context, TTSUIMainFrameWnd pMainFrame)
	{
		g_pMainFrame = pMainFrame;
		
		g_pService = App.getInstance().getService();
		
		// Reads a field of the main start activity, so that activity must exist before Init is
		// called.
		g_pGlobalNotification = App.getInstance().getMainStartActivity().globalNoti;
		
		g_pGlobalData = App.getInstance().getGlobalData();
		
		g_pMainStartActivity = App.getInstance().getMainStartActivity();
		
		g_screenSetManager = new TTSUIScreenSetManager();
		// The base directory has to be set before Load runs.
		g_screenSetManager.SetBaseDir( context );
		g_screenSetManager.Load();
	}

	public void Release()
	{
		g_screenSetManager = null;
		g_screenSettingsInfo = null;
		g_pMainFrame = null;
		g_pService = null;		
		g_pGlobalNotification = null;		
		g_pGlobalData = null;
	}
}
