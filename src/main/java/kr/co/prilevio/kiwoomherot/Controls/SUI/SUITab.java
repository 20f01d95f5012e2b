package kr.co.prilevio.kiwoomherot.Controls.SUI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUITab;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

/**
 * Tab whose selection is shown by the control's background image. For STYLE_SUB_TITLE_SV_OA_JUMUN
 * it intercepts check changes to swap that image.
 */
public class SUITab extends LUITab implements RadioGroup.OnCheckedChangeListener {

	// 텝컨트롤을 사용하지만 이미지로 이루어진 텝버튼을 만들기 위해서 사용합니다.
	public static final int STYLE_SUB_TITLE_SV_CP_CHEGYUL		= 0x00000001; // 체결 서브 택스 타이틀
	public static final int STYLE_SUB_TITLE_SV_II_UPJONGBUNRYU	= 0x00000002; // 업종분류 서브 택스 타이틀
	public static final int STYLE_SUB_TITLE_SV_II_MAEMAEDONGHYANG	= 0x00000003; // 매메동향 서브 택스 타이틀
	public static final int STYLE_SUB_TITLE_SV_MK_CM_0			= 0x00000004; // 지수길이가 2인 탭
	public static final int STYLE_SUB_TITLE_SV_MK_CM_1			= 0x00000005; // 지수길이가 3인 탭
	public static final int STYLE_SUB_TITLE_SV_OA_JUMUN			= 0x00000006; // 주문 탭
	public static final int STYLE_POPUP_TITLE_SV_TT_WITHDRAW	= 0x00000007; // 출금팝업 탭
	public static final int STYLE_ROUND_SV_MK_JISU				= 0x0000000A; // 지수 라운드 탭
	public static final int STYLE_ROUND_SV_TT_ICHENAEYEOK		= 0x0000000B; // 이체내역 라운드 탭
	public static final int STYLE_ROUND_SV_OA_JUMUNNAEYEOK_MAESUMAEDO = 0x0000000C; // 주문내역 매수매도 라운드 탭
	public static final int STYLE_ROUND_SV_OA_JUMUNNAEYEOK_JONGMOK		= 0x0000000D; // 주문내역 종목 라운드 탭
	public static final int STYLE_ROUND_SV_OA_JANGO				= 0x0000000E; // 계좌잔고 라운드 탭
	public static final int STYLE_ROUND_SV_OA_MICHEGYUL			= 0x0000000F; // 미체결 라운드 탭
	public static final int STYLE_ROUND_SV_TT_GURAENAEYEOK		= 0x00000010; // 수수료 할인쿠폰 라운드 탭 (계좌)
	public static final int STYLE_ROUND_SV_JONGMOKTUJAJA		= 0x00000011; // 종목투자자 라운드 탭 (계좌)
	public static final int STYLE_CREDIT_CASH_SV_OA_JUMUN		= 0x00000014; // 신용대출/현금대출 탭 (계좌)
	
	public static final int STYLE_PARIS_TAB_ROUND0				= 0x0000001E;	// 파리스 라운드 탭 (배경 이미지 미지정)
	
	public RadioGroup.OnCheckedChangeListener m_onCheckChangeListener;
	
	public SUITab(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initControl( int nStyle ) {
		ThemeManager theme = App.getInstance().getThemeManager();
		int nResId = -1;
		m_nStyle = nStyle;
		
		// Only STYLE_PARIS_TAB_ROUND0 keeps its existing background. It also has no case below, so
		// no drawable is set for it.
		if ( m_nStyle != STYLE_PARIS_TAB_ROUND0 )
			setBackgroundColor( getResources().getColor( R.color.translate ) );
		
		switch(m_nStyle){
		case STYLE_SUB_TITLE_SV_CP_CHEGYUL	:			//체결 타이틀
			nResId = 0x1000008E;							
			break;
		case STYLE_SUB_TITLE_SV_II_UPJONGBUNRYU	:		//업종분류 타이틀
			nResId = 0x10000270;
			break;
		case STYLE_SUB_TITLE_SV_II_MAEMAEDONGHYANG :	//매매동향 타이틀
			nResId = 0x1000025F;
			break;
		case STYLE_SUB_TITLE_SV_MK_CM_0 :				//지수길이가 2인 탭 타이틀
			nResId = 0x1000012C;
			break;
		case STYLE_SUB_TITLE_SV_MK_CM_1 :				//지수길이가 3인 탭 타이틀
			nResId = 0x10000274;
			break;
		case STYLE_SUB_TITLE_SV_OA_JUMUN :
			nResId = 0x10000179;
			break;
		case STYLE_POPUP_TITLE_SV_TT_WITHDRAW :			//출금 팝업 타이틀
			nResId = 0x100000A4;
			break;
		
		// 라운드 탭
		case STYLE_ROUND_SV_MK_JISU:
			nResId = 0x10000127;
			break;  

		case STYLE_ROUND_SV_TT_ICHENAEYEOK:
			nResId = 0x100000E7;
			break;  
			
		case STYLE_ROUND_SV_OA_JUMUNNAEYEOK_MAESUMAEDO	:	//주문내역 매수매도 라운드탭
			nResId = 0x10000180;
			break;
			
		case STYLE_ROUND_SV_OA_JUMUNNAEYEOK_JONGMOK		:	//주문내역 종목 라운드탭
			nResId = 0x1000017C;
			break;
			
		case STYLE_ROUND_SV_OA_JANGO	:				//계좌잔고 라운드탭
			nResId = 0x1000011D;
			break;

		case STYLE_ROUND_SV_OA_MICHEGYUL	:				//미체결 라운드탭
			nResId = 0x100001C7;
			break;
			  
		case STYLE_ROUND_SV_TT_GURAENAEYEOK	:			//수수료 할인 쿠폰 라운드탭
			nResId = 0x100000CD;
			break;
			
		case STYLE_ROUND_SV_JONGMOKTUJAJA :			//종목투자자 라운드탭
			nResId = 0x10000159;
			break;
		case STYLE_CREDIT_CASH_SV_OA_JUMUN : 
			nResId = 0x10000166;
			break; 
		// Unknown styles return here, leaving the background as set above.
		default:
			return;
		}
		
		setBackgroundDrawable( theme.getDrawable(nResId) );
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The outside listener runs before the image swap.
		if ( STYLE_SUB_TITLE_SV_OA_JUMUN == m_nStyle ) {
			if (null != m_onCheckChangeListener) {
				m_onCheckChangeListener.onCheckedChanged(group, checkedId);
			}
		
			ThemeManager theme = App.getInstance().getThemeManager();
			// Index 0 uses the same image initControl sets for this style, so the initial look
			// matches the first tab being selected. An index other than 0 to 2 keeps the previous
			// image.
			switch ( getSelectedIndex() ) {
			case 0:
				setBackgroundDrawable(theme.getDrawable(0x10000179));
				break;

			case 1:
				setBackgroundDrawable(theme.getDrawable(0x10000177));
				break;

			case 2:
				setBackgroundDrawable(theme.getDrawable(0x10000175));
				break;

			}
		}
			
	}

	@Override
	public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
		// initControl must run first. A listener set before m_nStyle is set goes straight to the
		// RadioGroup, and the image swap never happens.
		if ( STYLE_SUB_TITLE_SV_OA_JUMUN == m_nStyle ) {
			m_onCheckChangeListener = listener;
			super.setOnCheckedChangeListener(this);
		} else {
			super.setOnCheckedChangeListener(listener);
		}
	}
}
