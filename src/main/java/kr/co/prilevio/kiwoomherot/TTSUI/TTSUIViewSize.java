package kr.co.prilevio.kiwoomherot.TTSUI;

import com.cyvinix.const_;

import unnamed.ScreenScale;

/**
 * DEF_ values are fixed design sizes, and the mutable statics hold their scaled results, shared by
 * every reader of this class.
 */
public class TTSUIViewSize {

	// 뷰들 크기정보--------------------------------------------------------------------
	public static final int DEF_EDIT_SCRN_SUBVIEW_MARGIN_TOP = 18;
	public static final int DEF_EDIT_SCRN_SUBVIEW_MARGIN_BOTTOM = 7;
	public static final int DEF_EDIT_SCRN_SUBVIEW_WIDTH = 395;

	public static final int DEF_SCRN_SUBVIEW_MARGIN_LEFT = 0;
	public static final int DEF_SCRN_SUBVIEW_MARGIN_TOP = 6;
	public static final int DEF_SCRN_SUBVIEW_WIDTH = 395;

	public static final int DEF_MINIMAP_MARGIN_LEFT = 3;

	public static final int DEF_VS_MARGIN_LEFT = 5;
	public static final int DEF_VS_MARGIN_TOP = 3;
	public static final int DEF_VS_MARGIN_RIGHT = 2;
	public static final int DEF_VS_MARGIN_BOTTOM = 1;

	public static final int DEF_CHILDFRAME_WIDTH = 438;
	public static final int DEF_CHILDFRAME_HEIGHT = 374;
	public static final int DEF_CHILDFRAME_TITLE_HEIGHT = 43;
	public static final int DEF_CHILDFRAME_FOLDER_TAB_WIDTH = 19;
	public static final int DEF_CHILDFRAME_FOLDER_TAB_MARGIN_TOP = 0;
	public static final int DEF_CHILDFRAME_FOLDER_TAB_MARGIN_BOTTOM = 26;
	public static final int DEF_CHILDFRAME_MARGIN_LEFT = 3;
	public static final int DEF_CHILDFRAME_MARGIN_TOP = 3;
	public static final int DEF_CHILDFRAME_MARGIN_RIGHT = 3;
	public static final int DEF_CHILDFRAME_MARGIN_BOTTOM = 3;
	// ----------------------------------------------------------------------------
	//
	// 뷰들 크기정보 ( H 는 가로 px, V 는 세로 px ) --------------------------------------
	public static int MAINFRAME_WIDTH; // 메인 프레임 가로 px
	public static int MAINFRAME_HEIGHT; // 메인 프레임 세로 px
	//
	// [1 SCRN_SUBVIEW_MARGIN]
	// [2 SCRN_SUBVIEW_WIDTH][ [3 MINIMAP_MARGIN_LEFT] ]
	// [5 SCRN_SUBVIEW_MARGIN]
	//
	public static int SCRN_SUBVIEW_POS_X; // 화면계 뷰 위치(좌측 상단이 원점) X
	public static int SCRN_SUBVIEW_POS_Y; // 화면계 뷰 위치(좌측 상단이 원점) Y
	public static int SCRN_SUBVIEW_WIDTH; // 화면계 뷰 가로 px
	public static int SCRN_SUBVIEW_HEIGHT; // 화면계 뷰 세로 px
	public static int SCRN_SUBVIEW_MARGIN_LEFT; // 화면계 좌측 여백 px
	public static int SCRN_SUBVIEW_MARGIN_TOP; // 화면계 상단 여백 px
	public static int SCRN_SUBVIEW_MARGIN_RIGHT; // 화면계 우측 여백 px
	public static int SCRN_SUBVIEW_MARGIN_BOTTOM; // 화면계 하단 여백 px
	/**
	 * Not scaled by Init, unlike the other margins.
	 */
	public static int SCRN_SUBVIEW_MARGIN_SEP = 5; // 화면계 뷰들 사이 간격
	//
	public static int EDIT_SCRN_SUBVIEW_MARGIN_TOP; // 화면편집계 뷰의 상단 여백px
	public static int EDIT_SCRN_SUBVIEW_MARGIN_BOTTOM; // 화면편집계 뷰의 하단 여백px
	public static int EDIT_SCRN_SUBVIEW_WIDTH; // 화면편집계 뷰의 가로넓이 px
	public static int EDIT_SCRN_SUBVIEW_HEIGHT; // 화면편집계 뷰의 세로높이 px
	//
	public static float SCRN_SUBVIEW_KWANSIM_V_WEIGHT; /// 관심화면계뷰 수직 가중치
	public static float SCRN_SUBVIEW_JONGMOK_V_WEIGHT; /// 종목화면계뷰 수직 가중치
	public static float SCRN_SUBVIEW_INFOVIEW_V_WEIGHT; /// 정보화면계뷰 수직 가중치

	public static int MINIMAP_MARGIN_LEFT;

	//
	// 넓힘/맞춤 뷰 위치 및 크기
	//
	public static int VS_POS_X;
	public static int VS_POS_Y;
	public static int VS_WIDTH;
	public static int VS_HEIGHT;
	//
	public static int VS_MARGIN_LEFT; // 좌측 여백 px
	public static int VS_MARGIN_TOP; // 상단 여백 px
	public static int VS_MARGIN_RIGHT; // 우측 여백 px
	public static int VS_MARGIN_BOTTOM; // 하단 여백 px
	// ---------------------------------------------------------------------------------------------
	//
	// 자식 프레임 구성값 ---------------------------------------------------------------------------
	//
	public static int CHILDFRAME_WIDTH;
	public static int CHILDFRAME_HEIGHT;
	public static int CHILDFRAME_TITLE_HEIGHT;
	public static int CHILDFRAME_FOLDER_TAB_WIDTH;
	public static int CHILDFRAME_FOLDER_TAB_MARGIN_TOP;
	public static int CHILDFRAME_FOLDER_TAB_MARGIN_BOTTOM;
	public static int CHILDFRAME_MARGIN_LEFT;
	public static int CHILDFRAME_MARGIN_TOP;
	public static int CHILDFRAME_MARGIN_RIGHT;
	public static int CHILDFRAME_MARGIN_BOTTOM;

	// ---------------------------------------------------------------------------------------------
	//
	// 자식 프레임의 자CustomView 수직크기
	// * 자CustomView의 수직 크기를 계산하기 위해서는
	// 먼저 자식 프레임의 수직 크기를 구하고, CHILDFRAME_TITLE_HEIGHT 를 뺀다.
	// * CONTENT 수직크기 기본 가중치 CHILDFRAME_CONTENT_V_WEIGHT
	//
	public final static float CHILDFRAME_1LINE_TOP_V_WEIGHT = 39f;
	public final static float CHILDFRAME_2LINE_TOP_V_WEIGHT = 56f;

	public final static float CHILDFRAME_CONTENT_V_WEIGHT = 322f;
	public final static float CHILDFRAME_CONTENT_H_WEIGHT = 427f;

	// ---------------------------------------------------------------------------------------------
	//
	// 폴더뷰 아이템 크기
	public static int DEF_FOLDERVIEW_BTN_ICON_WIDTH = 122;
	public static int DEF_FOLDERVIEW_BTN_ICON_HEIGHT = 93;
	public static int DEF_FOLDERVIEW_BTN_ICON_PADDING_BOTTOM = 8; // 아이콘 하단패딩
	//
	// 폴드타이틀 버튼 X 마진 및 큐라벨 마진
	public static int TITLE_FOLDER_BTN_MARGIN_LEFT_1X;
	public static int TITLE_FOLDER_BTN_MARGIN_LEFT_2X;
	public static int TITLE_SETTING_BTN_MARGIN_LEFT_1X;
	public static int TITLE_SETTING_BTN_MARGIN_LEFT_2X;
	public static int TITLE_HELP_BTN_MARGIN_LEFT_1X;
	public static int TITLE_HELP_BTN_MARGIN_LEFT_2X;
	public static int TITLE_EXPAND_BTN_MARGIN_LEFT_1X;
	public static int TITLE_EXPAND_BTN_MARGIN_LEFT_2X;
	public static int TITLE_LABEL_MARGIN_LEFT_1X;
	public static int TITLE_LABEL_MARGIN_LEFT_2X;
	public static int TITLE_LABEL_STYLE; // 라벨 스타일 문자열에 따라 1 또는 2
	//
	// ---------------------------------------------------------------------------------------------
	//
	public static int DEF_POPUP_SHARED_WIDTH = 250;
	public static int DEF_POPUP_SHARED_HEIGHT = 250;

	/**
	 * Every scaled field is zero until this runs, and each call overwrites them all. The main
	 * frame size is stored as given, while DEF_ sizes are passed through ScreenScale.
	 */
	public static void Init(int nScreenWidth, int nScreenHeight) {
		MAINFRAME_WIDTH = nScreenWidth;
		MAINFRAME_HEIGHT = nScreenHeight;
		//
		SCRN_SUBVIEW_WIDTH = ScreenScale.toScaledX(DEF_SCRN_SUBVIEW_WIDTH);
		SCRN_SUBVIEW_HEIGHT = MAINFRAME_HEIGHT;
		// Chained assignment keeps the X position equal to the left margin.
		SCRN_SUBVIEW_POS_X = SCRN_SUBVIEW_MARGIN_LEFT = ScreenScale.toScaledX(DEF_SCRN_SUBVIEW_MARGIN_LEFT);
		SCRN_SUBVIEW_MARGIN_TOP = ScreenScale.toScaledY(DEF_SCRN_SUBVIEW_MARGIN_TOP);
		//
		EDIT_SCRN_SUBVIEW_MARGIN_TOP = ScreenScale.toScaledY(DEF_EDIT_SCRN_SUBVIEW_MARGIN_TOP);
		EDIT_SCRN_SUBVIEW_MARGIN_BOTTOM = ScreenScale.toScaledY(DEF_EDIT_SCRN_SUBVIEW_MARGIN_BOTTOM);
		EDIT_SCRN_SUBVIEW_WIDTH = ScreenScale.toScaledX(DEF_EDIT_SCRN_SUBVIEW_WIDTH);
		// Derived from SCRN_SUBVIEW_HEIGHT, so it must stay after that assignment. It can go
		// negative on a very short screen.
		EDIT_SCRN_SUBVIEW_HEIGHT = SCRN_SUBVIEW_HEIGHT - EDIT_SCRN_SUBVIEW_MARGIN_TOP - EDIT_SCRN_SUBVIEW_MARGIN_BOTTOM;

		MINIMAP_MARGIN_LEFT = ScreenScale.toScaledX(DEF_MINIMAP_MARGIN_LEFT);

		//
		VS_MARGIN_LEFT = ScreenScale.toScaledX(DEF_VS_MARGIN_LEFT);
		VS_MARGIN_TOP = ScreenScale.toScaledY(DEF_VS_MARGIN_TOP);
		VS_MARGIN_RIGHT = ScreenScale.toScaledX(DEF_VS_MARGIN_RIGHT);
		VS_MARGIN_BOTTOM = ScreenScale.toScaledY(DEF_VS_MARGIN_BOTTOM);
		//
		// 가로/세로 크기를 짝수로 맞춤
		int nIgnoreBoundaries = 1;
		// Clearing the low bit rounds the width down to an even number, so CHILDFRAME_WIDTH =
		// VS_WIDTH / 2 splits it exactly. For example, 1000 - (0 + 395 + 5 + 2) = 598 stays 598,
		// and 599 would become 598. If the screen is narrower than the fixed parts, the result
		// goes negative.
		VS_WIDTH = (MAINFRAME_WIDTH - (SCRN_SUBVIEW_MARGIN_LEFT + SCRN_SUBVIEW_WIDTH + VS_MARGIN_LEFT + VS_MARGIN_RIGHT)) & ~nIgnoreBoundaries;
		// Rounded down to even for the same reason, so CHILDFRAME_HEIGHT halves exactly. For
		// example, 801 - (3 + 1) = 797 becomes 796.
		VS_HEIGHT = (MAINFRAME_HEIGHT - (VS_MARGIN_TOP + VS_MARGIN_BOTTOM)) & ~nIgnoreBoundaries;
		// The view is anchored to the right edge, so any pixel lost to even-rounding widens the
		// left gap instead.
		VS_POS_X = MAINFRAME_WIDTH - (VS_MARGIN_RIGHT + VS_WIDTH);
		// Centres vertically rather than using VS_MARGIN_TOP directly, and the +1 puts an odd
		// leftover pixel on top. For example, (801 - 796 + 1) / 2 = 3.
		VS_POS_Y = (MAINFRAME_HEIGHT - VS_HEIGHT + 1) / 2;
		//
		CHILDFRAME_WIDTH = VS_WIDTH / 2;
		CHILDFRAME_HEIGHT = VS_HEIGHT / 2;
		CHILDFRAME_TITLE_HEIGHT = ScreenScale.toScaledY(DEF_CHILDFRAME_TITLE_HEIGHT);
		CHILDFRAME_FOLDER_TAB_WIDTH = ScreenScale.toScaledX(DEF_CHILDFRAME_FOLDER_TAB_WIDTH);
		CHILDFRAME_FOLDER_TAB_MARGIN_TOP = ScreenScale.toScaledY(DEF_CHILDFRAME_FOLDER_TAB_MARGIN_TOP);
		CHILDFRAME_FOLDER_TAB_MARGIN_BOTTOM = ScreenScale.toScaledY(DEF_CHILDFRAME_FOLDER_TAB_MARGIN_BOTTOM);
		CHILDFRAME_MARGIN_LEFT = ScreenScale.toScaledX(DEF_CHILDFRAME_MARGIN_LEFT);
		CHILDFRAME_MARGIN_TOP = ScreenScale.toScaledY(DEF_CHILDFRAME_MARGIN_TOP);
		CHILDFRAME_MARGIN_RIGHT = ScreenScale.toScaledX(DEF_CHILDFRAME_MARGIN_RIGHT);
		CHILDFRAME_MARGIN_BOTTOM = ScreenScale.toScaledY(DEF_CHILDFRAME_MARGIN_BOTTOM);

	}

	//
	// 폴드타이틀 버튼 X 마진 및 큐라벨 마진 설정
	public static void setChildFrameTitleValues(int folder1x, int folder2x, int setting1x,
			int setting2x, int help1x, int help2x, int expand1x,
			int expand2x, int label1x, int label2x, String labelStyle) {

		TITLE_FOLDER_BTN_MARGIN_LEFT_1X = folder1x;
		TITLE_FOLDER_BTN_MARGIN_LEFT_2X = folder2x;
		TITLE_SETTING_BTN_MARGIN_LEFT_1X = setting1x;
		TITLE_SETTING_BTN_MARGIN_LEFT_2X = setting2x;
		TITLE_HELP_BTN_MARGIN_LEFT_1X = help1x;
		TITLE_HELP_BTN_MARGIN_LEFT_2X = help2x;
		TITLE_EXPAND_BTN_MARGIN_LEFT_1X = expand1x;
		TITLE_EXPAND_BTN_MARGIN_LEFT_2X = expand2x;
		TITLE_LABEL_MARGIN_LEFT_1X = label1x;
		TITLE_LABEL_MARGIN_LEFT_2X = label2x;
		// The style is 2 only on an exact match with this string. Null or any other value gives 1.
		TITLE_LABEL_STYLE = const_.S4(11907).equals(labelStyle) ? 2 : 1;
	}

}
