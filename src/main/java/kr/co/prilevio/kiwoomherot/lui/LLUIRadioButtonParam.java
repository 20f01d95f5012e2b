package kr.co.prilevio.kiwoomherot.lui;

import kr.co.prilevio.kiwoomherot.R;

import unnamed.ExtendedList;

/**
 * Settings for LLUIRadioButton. The lists are held by reference and read when the radio button is
 * built or redrawn.
 */
public class LLUIRadioButtonParam
{
	public int								m_iShowingBtnCnt;	// 보여줄 버튼 갯수
    public kr.co.prilevio.kiwoomherot.lui.UIFont				m_uifFont;			// 폰트 설정값
    public ExtendedList<String>				m_narrBtnID;		// 라디오 버튼 순서별 ID
    public ExtendedList<String>				m_narrBtnTitle;		// 라디오 버튼 순서별 이름
    public ExtendedList<Integer>			m_arrBtnNormalImageID;	// 일반 버튼 순서별 이미지 id
    public ExtendedList<Integer>			m_arrBtnSelectedImageID;// 라디오 버튼 순서별 선택 이미지 id
    public int								m_iBackgroundImage;	// 라디오 버튼 전체 배경 이미지 id
    public int								m_iTextColor;       // 선택 되지 않은 상태 버튼의 명칭 색상 설정값
    public int								m_iSelectedTextColor; // 선택 된 상태 버튼의 명칭 색상 설정값
    public kr.co.prilevio.kiwoomherot.lui.UIFont				m_uiSelFont;		// 선택 된 상태 폰트 설정값
    public int								m_iMarginWidth;     // 버튼간 간격설정 (가운데 이미지의 크기)
    public boolean							m_bEnableOverlay;   // 버튼 오버레이
    public boolean							m_continues;		// 계속요청 가능 여부
    
    public LLUIRadioButtonParam()
    {
    	initDefault();
    }
    
    /**
     * This constructor leaves the overlay flag false and the selected font null; set them
     * afterwards if needed.
     */
    public LLUIRadioButtonParam(int _iShowingBtnCount, UIFont _uifFont, ExtendedList<String> _narrBtnID, ExtendedList<String> _narrBtnTitle,
    		ExtendedList<Integer> _arrBtnNormalImageID, ExtendedList<Integer> _arrBtnSelectedImageID, int _iBackgroundImage,
    		int _iTextColor, int _iSelectedTextColor, int _marginWidth, boolean _continues)
    {
    	initDefault();
    	
    	this.m_iShowingBtnCnt = _iShowingBtnCount;
    	this.m_uifFont = _uifFont;
    	this.m_narrBtnID = _narrBtnID;
    	this.m_narrBtnTitle = _narrBtnTitle;
    	this.m_arrBtnNormalImageID = _arrBtnNormalImageID;
    	this.m_arrBtnSelectedImageID = _arrBtnSelectedImageID;
    	this.m_iBackgroundImage = _iBackgroundImage;
    	this.m_iTextColor = _iTextColor;
    	this.m_iSelectedTextColor = _iSelectedTextColor;
    	this.m_iMarginWidth = _marginWidth;
    	this.m_continues = _continues;
    }
    
    /**
     * Lists start empty rather than null, so the size checks in LLUIRadioButton work without null
     * tests. The null selected font is later replaced by the normal font.
     */
    private void initDefault()
    {
    	m_iShowingBtnCnt = 0;
        m_uifFont = new UIFont();
        m_narrBtnID = new ExtendedList<String>();
        m_narrBtnTitle = new ExtendedList<String>();
        m_arrBtnNormalImageID = new ExtendedList<Integer>();
        m_arrBtnSelectedImageID = new ExtendedList<Integer>();
        m_iBackgroundImage = 0;
        // The text colors are resource IDs, not ARGB values.
        m_iTextColor = R.color.BLACK;
        m_iSelectedTextColor = R.color.WHITE;
        m_uiSelFont = null;
        m_iMarginWidth = 0;
        m_bEnableOverlay = false;
        m_continues = false;
    }
}
