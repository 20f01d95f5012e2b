/*
 * Holds the shared vocabulary of the order screens: integer codes for order kinds, tabs, spinner
 * positions and events, string keys under which values are written to and read from maps, intents
 * and preferences, and label arrays shown in spinners. No methods run here; the only work is
 * filling the label arrays once, during class initialization, partly from const_.S4 calls and
 * partly from Korean literals. A stored value is found only when writer and reader use the same
 * key string. Every int and String here is a compile-time constant, so its value is copied into
 * each class that reads it. Several code groups restart at 0, so an int means something only
 * together with its group.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Theme;

import com.cyvinix.const_;

// 주문관련 공통 클래스
public class JumunCommonID {
    //ID 임시
    public static final int ID_TRADING_SELL                                                   = 0;
    /**
     * The four trading ids run 0 to 3 with sell first and buy second. JUMUN_KIND_* uses the same
     * order, but the tab indexes further down put buy at 0 and sell at 1. A 0 taken from one of
     * these groups therefore cannot be passed straight to code that expects a tab index.
     */
    public static final int ID_TRADING_BUY                                                    = 1;
    public static final int ID_TRADING_JUNGJUNG                                               = 2;
    public static final int ID_TRADING_CANCEL                                                 = 3;

    /**
     * Fourteen labels, filled from consecutive const_.S4 calls when the class is first loaded.
     * Positions 0 to 13 are the same numbers as ID_TRADINGGUBUN_* further down, so a spinner bound
     * to this array returns a selected position that equals the matching id. Inserting or removing
     * an entry in the middle shifts every later id off its label. The final keyword fixes only the
     * array reference; any caller can still replace an element, and every screen shares this one
     * array.
     */
    public static final String[] TRADINGGUBUN_LIST = {
            const_.S4(10295),
            const_.S4(10296),
            const_.S4(10297),
            const_.S4(10298),
            const_.S4(10299),
            const_.S4(10300),
            const_.S4(10301),
            const_.S4(10302),
            const_.S4(10303),
            const_.S4(10304),
            const_.S4(10305),
            const_.S4(10306),
            const_.S4(10307),
            const_.S4(10308)
    };

    /**
     * The first element is read from TRADINGGUBUN_LIST when this array is built, so both arrays
     * hold the same String object in that slot. Java allows this only because TRADINGGUBUN_LIST is
     * declared earlier in the class; moving it below this line turns the simple-name read into an
     * illegal forward reference and the class no longer compiles.
     */
    public static final String[] SINYONGGUBUN_BUY_LIST = {
            TRADINGGUBUN_LIST[1],
            const_.S4(10309)
    };

    /**
     * Four labels taken from const_.S4 at class load. None of the int constants in this class is
     * declared as an index into this particular array, so callers must keep their own positions in
     * step with this order.
     */
    public static final String[] SINYONGGUBUN_SELL_LIST = {
            const_.S4(10310),
            const_.S4(10311),
            const_.S4(10312),
            const_.S4(10313)
    };

    /**
     * Two labels for the time-related credit buy spinner. Like the other S4-filled arrays, the
     * entries are fixed once during class initialization.
     */
    public static final String[] TIME_SINYONG_MEASU_KIND_LIST = {
            const_.S4(10314),
            const_.S4(10315)
    };

    /**
     * Element 0 of this array is reused as element 0 of both SINYONG_MEASU_KIND_LIST and
     * SINYONG_MEADO_KIND_LIST further down. Changing this entry therefore changes the first label
     * of all three spinners, and this array must stay declared above those two for the class to
     * compile.
     */
    public static final String[] TIME_SINYONG_MEADO_KIND_LIST = {
            const_.S4(10316),
            const_.S4(10317),
            const_.S4(10318)
    };

    /**
     * Ids 0 to 13 index TRADINGGUBUN_LIST and follow the same numbering as ID_JUMUN_JONGRYU_*: 0
     * to 4 are the plain price types, 5 to 7 the IOC variants, 8 to 10 the FOK variants and 11 to
     * 13 the after-hours types. For example, id 7 (IOC_CHOIYURI) and
     * ID_JUMUN_JONGRYU_CHOIYUORI_IOC are both 7, and position 7 of ID_KIWOOM_JUMUN_JONGRYU is
     * "최유리(IOC)".
     */
    public static final int ID_TRADINGGUBUN_NORMAL                                            = 0;
    public static final int ID_TRADINGGUBUN_MARKETPRICE                                       = 1;
    public static final int ID_TRADINGGUBUN_CONDITION_JIJUNGGA                                = 2;
    public static final int ID_TRADINGGUBUN_CHOIYURI_JIJUNGGA                                 = 3;
    public static final int ID_TRADINGGUBUN_CHOIWOOSUN_JISJUNGA                               = 4;

    /**
     * The three IOC ids form a contiguous block, 5 to 7, so a range check of 5 to 7 picks out
     * exactly the IOC choices.
     */
    public static final int ID_TRADINGGUBUN_IOC_NORMAL                                        = 5;
    public static final int ID_TRADINGGUBUN_IOC_MARKETPRICE                                   = 6;
    public static final int ID_TRADINGGUBUN_IOC_CHOIYURI                                      = 7;

    /**
     * The FOK ids 8 to 10 repeat the IOC pattern shifted by 3: normal, market price, then
     * choiyuri. For example, 6 (IOC market price) plus 3 gives 9 (FOK market price).
     */
    public static final int ID_TRADINGGUBUN_FOK_NORMAL                                        = 8;
    public static final int ID_TRADINGGUBUN_FOK_MARKETPRICE                                   = 9;
    public static final int ID_TRADINGGUBUN_FOK_CHOIYURI                                      = 10;

    /**
     * The after-hours ids are the last three positions, 11 to 13, so they are also the highest
     * values in this numbering.
     */
    public static final int ID_TRADINGGUBUN_SIGANWOI_BEFORE                                   = 11;	// 장전 시간외
    public static final int ID_TRADINGGUBUN_SIGANWOI_AFTER                                    = 12;	// 장후 시간외
    public static final int ID_TRADINGGUBUN_SIGANWOI_SIGANWOIDANILGA                          = 13;	// 시간외 단일가

    //ID 공통적으로 쓰는거
    public static final String ID_COMMON_JUMUN_LOGIC_BY_EXTERNAL_SETTING                      = "IDCommonJumunByExternalSetting";
    /**
     * These ID strings begin with "IDCommonJumunByExternal", while the
     * KEY_COMMON_JUMUN_LOGIC_BY_EXTERNAL_* strings further down begin with
     * "KeyCommonJumunByExternal". They never collide, and code must use the exact constant it was
     * paired with. The michegyul id ends in "Michegyul"; the matching key ends in "Michegyeol".
     */
    public static final String ID_COMMON_JUMUN_LOGIC_BY_EXTERNAL_HOGA                         = "IDCommonJumunByExternalHoga";
    public static final String ID_COMMON_JUMUN_LOGIC_BY_EXTERNAL_JANGO                        = "IDCommonJumunByExternalJango";
    public static final String ID_COMMON_JUMUN_LOGIC_BY_EXTERNAL_MICHEGYUL                    = "IDCommonJumunByExternalMichegyul";
    public static final String ID_COMMON_JUMUN_LOGIC_BY_EXTERNAL_GWANSIM                      = "IDCommonJumunByExternalGwansim";

    // 외부 연동 이벤트 구분
    public static final int ID_COMMON_JUMUN_LOGIC_EX_EVT_HOGA_DATA                             = 0;
    /**
     * The external-link event codes run from 0 to 10: data events for hoga, jango, michegyeol and
     * settings come first (0 to 3), link events next (4 to 8), then chegyul (9) and current-price
     * change (10). The two groups that follow also start at 0. A handler that receives 0 must
     * already know which group it is reading, because 0 is also LOGIN_CHANGE and
     * JUMUN_GANEUNG_MAESU.
     */
    public static final int ID_COMMON_JUMUN_LOGIC_EX_EVT_JANGO_DATA                            = 1;
    public static final int ID_COMMON_JUMUN_LOGIC_EX_EVT_MICHEGYEOL_DATA                       = 2;
    public static final int ID_COMMON_JUMUN_LOGIC_EX_EVT_SETTING_DATA                          = 3;
    public static final int ID_COMMON_JUMUN_LOGIC_EX_EVT_HOGA_LINK                             = 4;
    public static final int ID_COMMON_JUMUN_LOGIC_EX_EVT_JANGO_LINK                            = 5;
    public static final int ID_COMMON_JUMUN_LOGIC_EX_EVT_MICHEGYUL_LINK                        = 6;
    public static final int ID_COMMON_JUMUN_LOGIC_EX_EVT_SETTING_LINK                          = 7;
    public static final int ID_COMMON_JUMUN_LOGIC_EX_EVT_GWANSIM_LINK                          = 8;
    public static final int ID_COMMON_JUMUN_LOGIC_EX_EVT_CHEGYUL                               = 9;
    public static final int ID_COMMON_JUMUN_LOGIC_EX_EVT_CHANGEDHYUNJAEGA                      = 10;

    /**
     * Screen-level events reuse the values 0 to 3. They cannot be sent on the same channel as the
     * data and link events above without a separate selector.
     */
    public static final int ID_COMMON_JUMUN_LOGIC_EX_EVT_LOGIN_CHANGE                          = 0;
    public static final int ID_COMMON_JUMUN_LOGIC_EX_EVT_ACTIVATION                            = 1;
    public static final int ID_COMMON_JUMUN_LOGIC_EX_EVT_TAB_MOVING                            = 2;
    public static final int ID_COMMON_JUMUN_LOGIC_EX_EVT_JONGMOK_CHANGE                        = 3;

    /**
     * Order-action events, 0 to 5: the two order-possible queries (buy, sell) come first, then
     * buy, sell, correction and cancel. The buy/sell order here matches the tab indexes, buy 0,
     * and not ID_TRADING_*, which puts sell at 0.
     */
    public static final int ID_COMMON_JUMUN_LOGIC_EX_EVT_JUMUN_GANEUNG_MAESU                   = 0;
    public static final int ID_COMMON_JUMUN_LOGIC_EX_EVT_JUMUN_GANEUNG_MAEDO                   = 1;
    public static final int ID_COMMON_JUMUN_LOGIC_EX_EVT_JUMUN_MAESU                           = 2;
    public static final int ID_COMMON_JUMUN_LOGIC_EX_EVT_JUMUN_MAEDO                           = 3;
    public static final int ID_COMMON_JUMUN_LOGIC_EX_EVT_JUMUN_JEONGJEONG                      = 4;
    public static final int ID_COMMON_JUMUN_LOGIC_EX_EVT_JUMUN_CANCEL                          = 5;

    /**
     * The price and quantity keys begin with "KeyKiwoom" while the other common keys begin with
     * "KeyCommon". Only the string is matched, so the prefix has no effect beyond keeping the keys
     * distinct.
     */
    public static final String KEY_COMMON_JUMUN_GAGYEOK                                       = "KeyKiwoomJumunGagyeok";                        // 가격
    public static final String KEY_COMMON_JUMUN_SURYANG												  = "KeyKiwoomJumunSuryang";						// 수량
    public static final String KEY_COMMON_JUMUN_JONGMOK_CODE                                  = "KeyCommonJumunJongmokCode";                    // Tab에서의 종목코드
    public static final String KEY_COMMON_JUMUN_TAB_STATE                                     = "KeyCommonJumunTabState";
    /**
     * Holds the original order number for a correction. KEY_COMMON_JEONGJEONG_ORIGIN_JUMUN_NUMBER
     * below has the identical string "KeyCommonOriginJumunNumber", so writing through either
     * constant and reading through the other reaches the same entry, and the second write replaces
     * the first.
     */
    public static final String KEY_COMMON_ORIGIN_JUMUN_NUMBER                                 = "KeyCommonOriginJumunNumber";
    public static final String KEY_COMMON_ORIGIN_JUMUN_JONGMOK_CODE                           = "KeyCommonOriginJumunJongmokCode";              // 정정 시 원주문의 종목코드.
    public static final String KEY_COMMON_ORIGIN_JUMUN_SURYANG                                = "KeyCommonOriginJumunSuryang";                  // 정정 시 원주문의 주문 수량.(미체결 수량)
    public static final String KEY_COMMON_ORIGIN_JUMUN_GAGYEOK                                = "KeyCommonOriginJumunGagyeok";                  // 정정 시 원주문의 주문가격.
    public static final String KEY_COMMON_ORIGIN_JUMUN_GUBUN                                  = "KeyCommonOriginJumunGubun";
    /**
     * The ORIGIN_NUMBER, ORIGIN_SURYANG and ORIGIN_GAGYEOK strings leave out "Jumun", so they are
     * separate entries from the ORIGIN_JUMUN_* keys above even though the names look alike.
     */
    public static final String KEY_COMMON_ORIGIN_NUMBER                                       = "KeyCommonOriginNumber";
    public static final String KEY_COMMON_ORIGIN_SURYANG                                      = "KeyCommonOriginSuryang";
    public static final String KEY_COMMON_ORIGIN_GAGYEOK                                      = "KeyCommonOriginGagyeok";
    public static final String KEY_COMMON_JANGO_INFO_JONGMOK_CODE                             = "KeyCommonJangoInfoJongmokCode";
    public static final String KEY_COMMON_JEONGJEONG_ORIGIN_JUMUN_NUMBER                      = "KeyCommonOriginJumunNumber";
    /**
     * These four keys describe the original order's cash/credit kind, buy/sell side, item code and
     * loan date. They sit alongside the KEY_JUMUN_* keys further down, which use different strings
     * for similar fields, so reader and writer must agree on one set.
     */
    public static final String KEY_COMMON_ORIGIN_HYEONGEUMSINYONG_GUBUN                        = "KeyCommonOriginHyeongeumSinyongGubun";
    public static final String KEY_COMMON_ORIGIN_MAEDOSU_GUBUN                                 = "KeyCommonOriginMaedosuGubun";
    public static final String KEY_COMMON_ORIGIN_JONGMOKCODE                                   = "KeyCommonOriginJongmokCode";
    public static final String KEY_COMMON_ORIGIN_DAECHULIL                                     = "KeyCommonOriginDaechulil";

    //정적데이터 공통적인것 Tab간 주문, 체결, 미체결 , 설정 연결하는 키값
    public static final String KEY_COMMON_JUMUN_LOGIC_BY_EXTERNAL                              = "KeyCommonJumunyExternal";                      // 다른 화면에서 주문 클래스가 필요한 경우
    public static final String KEY_COMMON_JUMUN_LOGIC_BY_EXTERNAL_HOGA                        = "KeyCommonJumunByExternalHoga";                 // 다른 화면에서 주문 클래스가 필요한 경우 탭전환 - 호가와 연동.
    public static final String KEY_COMMON_JUMUN_LOGIC_BY_EXTERNAL_JANGO                       = "KeyCommonJumunByExternalJango";                // 다른 화면에서 주문 클래스가 필요한 경우 탭전환 - 잔고와 연동.
    public static final String KEY_COMMON_JUMUN_LOGIC_BY_EXTERNAL_MICHEGYEOL                  = "KeyCommonJumunByExternalMichegyeol";           // 다른 화면에서 주문 클래스가 필요한 경우 탭전환 - 미체결과 연동.

    /**
     * Order family codes 0 to 2. They are a separate numbering from ID_TRADING_* and JUMUN_KIND_*,
     * even though those groups also start at 0.
     */
    public static final int ID_COMMON_JUMUN_GUBUN_KIWOOM								      = 0;
    public static final int ID_COMMON_JUMUN_GUBUN_OVERTIME									  = 1;
    public static final int ID_COMMON_JUMUN_GUBUN_ELW									  	  = 2;

    //미체결 이전 화면  종목코드-  이전 PoP 화면 구분 값에 따라 값을 저장 -> 미체결에서 값을 읽어다가 이동
    //미체결 -> 주문창 이전 액티비티 종목코드 넘겨줄때 사용
    public static final String KEY_MiCHEGL_INFO_ACNT_IDX                                     = "acntIdx";
    public static final String KEY_MiCHEGL_INFO_ORIGIN_NUM                                   = "jumunNo";
    public static final String KEY_MiCHEGL_INFO_CACHE                                        = "cache";
    public static final String KEY_MiCHEGL_INFO_MEADO_OR_MEASU                               = "gubun";
    public static final String KEY_MiCHEGL_INFO_JONGMOKCODE                                  = "jongmokCode";
    public static final String KEY_MiCHEGL_INFO_JONGMOKNAME                                  = "jongmokName";
    public static final String KEY_MiCHEGL_INFO_SURYANG                                      = "suryang";
    public static final String KEY_MiCHEGL_INFO_PRICE                                    	 = "price" ;
    public static final String KEY_MiCHEGL_INFO_JONGRYU                                      = "jongryu" ;
    public static final String KEY_MiCHEGL_INFO_QUANTITY                                     = "Quantity" ;

    /**
     * Keys for handing one order's details to another screen. The values a reader can expect are
     * set by whoever writes them; for the cash/credit key, the JUMUN_GUBUN_* constants below give
     * the name, index and digit forms.
     */
    public static final String KEY_JUMUN_ORIGIN_NUM                                            = "KeyJumunOriginjumunNum";           // 주문번호
    public static final String KEY_JUMUN_MEADOSU_GUBUN                                         = "KeyJumunMaesuOrMeado";           // 매도 or 매수
    public static final String KEY_JUMUN_HYEOMGEUM_SINYOUNG_GUBUN                              = "KeyJumunIsCache";           // 현금 or 신용
    public static final String KEY_JUMUN_DAECHUL_DATE                                          = "KeyJumunDaechuldate";           // 신용Data 대출시
    /**
     * Per its comment, the market key carries the michegyeol index value rather than a market
     * name, so a reader should treat it as the same number the michegyeol list uses.
     */
    public  static final String KEY_JUMUN_SIJANG                                                = "KeyJumunSijang";           // 시장  미체결 인덱스 값을 사용.

    /**
     * Each of cash and credit has three forms: a name string, an int index and a digit string for
     * sending. The index and the digit always agree: cash is 0 and "0", credit is 1 and "1". For
     * example, String.valueOf(JUMUN_GUBUN_SINYONG_INDEX) gives "1", which equals
     * JUMUN_GUBUN_SINYONG_NUMBER. The name form ("hyeongeum" or "sinyong") never equals either of
     * the other two.
     */
    public static final String JUMUN_GUBUN_HYEONGEUM                                           = "hyeongeum";           // 현금 값
    public static final int JUMUN_GUBUN_HYEONGEUM_INDEX                                        = 0;           // 현금 값 미체결에서 인식된 값
    public static final String JUMUN_GUBUN_HYEONGEUM_NUMBER                                    = "0";           // Data 전송시 사용
    public static final String JUMUN_GUBUN_SINYONG                                              = "sinyong";           // 신용 값
    public static final int JUMUN_GUBUN_SINYONG_INDEX                                           = 1;           // 신용 값  미체결 아이템에서 읽은.
    public static final String JUMUN_GUBUN_SINYONG_NUMBER                                      = "1";           // Data 전송시 사용

    /**
     * The price and quantity keys here are "KeyJumunPrice" and "KeyJumunSuryang", separate entries
     * from KEY_COMMON_JUMUN_GAGYEOK and KEY_COMMON_JUMUN_SURYANG. KEY_JUMUN_GUBUN stores under
     * "KeyJumunSinyongGubun", so it is the credit-kind slot despite its short name.
     */
    public static final String KEY_JUMUN_PRICE                                                 = "KeyJumunPrice";           // 가격
    public static final String KEY_JUMUN_SURYANG                                               = "KeyJumunSuryang";           // 수량
    public static final String KEY_JUMUN_JONGRYU                                               = "KeyJumunJongryu";
    public static final String KEY_JUMUN_JONGMOK                                               = "KeyJumunJongmok";
    public static final String KEY_JUMUN_GUBUN                                                 = "KeyJumunSinyongGubun";

    /**
     * The loan sequence number and the reserved-order keys. Number, registration date, search base
     * date and start and end dates each get their own string, so a reader must fetch each one
     * separately.
     */
    public static final String KEY_JUMUN_DAEJU_SEQ_NUM                                         = "KeyJumunDaejuSeqNum";           // 대출번호  - 대출시
    public static final String KEY_YEYAKJUMUN_NUMBER                                           = "KeyYeyakJumunNumber";
    public static final String KEY_YEYAKJUMUN_DEUNGROK_DATE                                    = "KeyYeyakJumunDeungrokdate";
    public static final String KEY_YEYAKJUMUN_SEARCH_GIJUNIL                                   = "KeyYeyakJumunSearchGijunil";
    public static final String KEY_YEYAKJUMUN_START_DATE                                       = "KeyYeyakJumunStartdate";
    public static final String KEY_YEYAKJUMUN_END_DATE                                         = "KeyYeyakJumunEnddate";

    // spinner index
    public static final int ID_MAESU_SINYONGGUBUN_YOONGJA                                    = 0;
    /**
     * Positions in SINYONG_MEASU_KIND_LIST: 0 is yoongja and 1 is daeju sanghwan. The array has
     * exactly two entries, so any value outside 0 to 1 throws ArrayIndexOutOfBoundsException when
     * used as an index.
     */
    public static final int ID_MAESU_SINYONGGUBUN_DAEJUSANGHWAN                              = 1;
    /**
     * Element 0 is the same String object as TIME_SINYONG_MEADO_KIND_LIST[0], so this buy spinner
     * and the two sell spinners show an identical first label.
     */
    public static final String[] SINYONG_MEASU_KIND_LIST = {
            TIME_SINYONG_MEADO_KIND_LIST[0],
            const_.S4(10340)
    };

    /**
     * Positions in SINYONG_MEADO_KIND_LIST, 0 to 3. Yoongja is 0 here and also 0 in the buy list,
     * but daeju sanghwan is 3 here and 1 there. A selected position therefore has to be read
     * against the side it came from. For example, position 1 is daeju sanghwan on the buy side but
     * yoongjahab on the sell side.
     */
    public static final int ID_MAEDO_SINYONGGUBUN_YOONGJA                                    = 0;
    public static final int ID_MAEDO_SINYONGGUBUN_YOONGJAHAB                                 = 1;//대주매도중복선택....
    public static final int ID_MAEDO_SINYONGGUBUN_DAEJUMAEDO                                 = 2;
    public static final int ID_MAEDO_SINYONGGUBUN_DAEJUSANGHWAN                              = 3;
    /**
     * Four labels: the shared first label, then three from const_.S4. Their order must follow
     * ID_MAEDO_SINYONGGUBUN_* above.
     */
    public static final String[] SINYONG_MEADO_KIND_LIST = {
            TIME_SINYONG_MEADO_KIND_LIST[0],
            const_.S4(10341),
            const_.S4(10342),
            const_.S4(10343)
    };

    /**
     * The stock sell keys for gubun and jongryu have the same strings as
     * KEY_KW_JUMUN_MAEDO_HYEONGEUM_GUBUN and KEY_KW_JUMUN_MAEDO_HYEONGEUM_JONGRYU further down, so
     * both pairs address the same entries. The cash/credit key here ends in "HyeongeumSinyong",
     * while the KW one ends in "HyeongeumSinyongGubun", so those two are separate entries.
     */
    public static final String KEY_KIWOOM_JUMUN_MAEDO_GUBUN                                 = "KeyKiwoomJumunMaedoGubun";			// 주식 매도 - 구분.
    public static final String KEY_KIWOOM_JUMUN_MAEDO_JONGRYU                               = "KeyKiwoomJumunMaedoJongryu";			// 주식 매도 - 유형.
    public static final String KEY_KIWOOM_JUMUN_MAEDO_HYEONGEUMSINYONG                      = "KeyKiwoomJumunMaedoHyeongeumSinyong";// 주식 매도 - 현금신용구분.

    /**
     * The buy keys mirror the sell keys exactly, with "Maedo" replaced by "Maesu", including the
     * same overlap with the KEY_KW_JUMUN_MAESU_* keys.
     */
    public static final String KEY_KIWOOM_JUMUN_MAESU_GUBUN                                 = "KeyKiwoomJumunMaesuGubun";			// 주식 매수 - 구분.
    public static final String KEY_KIWOOM_JUMUN_MAESU_JONGRYU                               = "KeyKiwoomJumunMaesuJongryu";			// 주식 매수 - 유형.
    public static final String KEY_KIWOOM_JUMUN_MAESU_HYEONGEUMSINYONG                      = "KeyKiwoomJumunMaesuHyeongeumSinyong";// 주식 매수 - 현금신용구분.

    //동시호가구분 시간외 단일가 주문
    public static final String[] ID_KIWOOM_JUMUN_JONGRYU = {
            const_.S4(10319),
            const_.S4(10320),
            "조건부지정가",
            "최유리지정가",
            "최우선지정가",
            "보통(IOC)",
            "시장가(IOC)",
            "최유리(IOC)",
            "보통(FOK)",
            "시장가(FOK)",
            "최유리(FOK)",
            "장전시간외",
            "장후시간외",
            "시간외단일가"
    };

    /**
     * The fourteen labels of ID_KIWOOM_JUMUN_JONGRYU above sit at the positions given by
     * ID_JUMUN_JONGRYU_*; for example, 13 gives "시간외단일가". This reserved-order list keeps only the
     * first three: the first two are the same objects as positions 0 and 1 there, and the third is
     * the literal "조건부지정가". A reserved-order spinner position of 0, 1 or 2 therefore means the
     * same order type as that ID_JUMUN_JONGRYU_* value.
     */
    public static final String[] ID_YEYAK_JUMUN_JONGRYU = {
            ID_KIWOOM_JUMUN_JONGRYU[0],
            ID_KIWOOM_JUMUN_JONGRYU[1],
            "조건부지정가"
    };

    /**
     * The sell and misu-on values are both "1", and the buy and misu-off values are both "2". A
     * received "1" cannot be told apart by its value alone; the field it was read from decides
     * which meaning applies.
     */
    public static final String WING_JUMUN_QUERYPOSSIBLE_MAEDO = "1"; 	// 가능
    public static final String WING_JUMUN_QUERYPOSSIBLE_MAESU = "2";  // 가능
    public static final String WING_JUMUN_QUERYPOSSIBLE_MISUON = "1"; 	// 제공
    public static final String WING_JUMUN_QUERYPOSSIBLE_MISUOFF = "2";  // 제공

    //내역구분
    public static final String WING_YESU_GUBUN_CHUJUNG = "100";
    /**
     * The WING codes here and below use separate numeric strings per group: 100 to 101 for the
     * deposit kind, 102 to 103 for password input, 200 to 209 for the history queries, 400 to 401
     * for online input and 500 for the option count. No string appears twice, so unlike the
     * query-possible pair above, each value identifies its group.
     */
    public static final String WING_YESU_GUBUN_NORMAL = "101";

    //패스워드 입력 구분
    public static final String WING_YESU_PASSINPUT_NORMAL = "102";
    /**
     * Password input codes 102 and 103 carry on from the deposit kind codes without overlapping
     * them.
     */
    public static final String WING_YESU_PASSINPUT_PHONE = "103";

    //체결내역구분
    public static final String WING_NAEYUK_QUERY_JUMUN = "200"; // 주문내역 조회
    /**
     * Query type codes 200 to 203; the gubun codes at 204 to 206 and the action codes at 207 to
     * 209 carry on the same series, so any two of the three groups can be compared as strings
     * without clashes.
     */
    public static final String WING_NAEYUK_QUERY_REVERSE = "201"; // 역순조회
    public static final String WING_NAEYUK_QUERY_MICHE = "202"; // 미체결내역
    public static final String WING_NAEYUK_QUERY_CHE = "203"; // 체결내역

    /**
     * Both, stock and bond filters, 204 to 206.
     */
    public static final String WING_NAEYUK_GUBUN_BOTH = "204";
    public static final String WING_NAEYUK_GUBUN_JUSIK = "205";
    public static final String WING_NAEYUK_GUBUN_CHAEGUAN = "206";

    /**
     * Both, sell and buy actions, 207 to 209. Sell comes before buy, as in ID_TRADING_*.
     */
    public static final String WING_NAEYUK_ACTION_BOTH = "207";
    public static final String WING_NAEYUK_ACTION_MAEDO = "208";
    public static final String WING_NAEYUK_ACTION_MAESU = "209";

    //온라인입력구분
    public static final String WING_ONLINE_INPUT_KEYPAD = "400";
    /**
     * Keypad and dial input codes 400 and 401.
     */
    public static final String WING_ONLINE_INPUT_DIAL = "401";

    /**
     * The option count code "500" is the only value in its group.
     */
    public static final String WING_OPTION_COUNT = "500";

    //정정/취소 간단주문 broadcast intent
    public static final int JUMUN_KIND_MEADO = 0;									// 매도 주문
    /**
     * Broadcast order kinds 0 to 5: sell, buy, correction and cancel follow ID_TRADING_* exactly
     * (0 to 3), and the two bulk variants add 4 and 5. Because sell is 0 here, a JUMUN_KIND value
     * must not be used directly as a tab index, where 0 is the buy tab.
     */
    public static final int JUMUN_KIND_MEASU = 1;									// 매수 주문
    public static final int JUMUN_KIND_JJUNG = 2;									// 정정 주문
    public static final int JUMUN_KIND_CANCL = 3;									// 취소 주문
    public static final int JUMUN_KIND_ALL_JJUNG = 4;
    public static final int JUMUN_KIND_ALL_CANCL = 5;

    //주문 종류 ID
    public static final int ID_JUMUN_JONGRYU_BOTONG                                         = 0;                         // 보통
    /**
     * ID_JUMUN_JONGRYU_* runs 0 to 13 with the same values as ID_TRADINGGUBUN_*, and each id is
     * the position of its label in ID_KIWOOM_JUMUN_JONGRYU. For example,
     * ID_JUMUN_JONGRYU_BOTONG_FOK is 8, and position 8 of that array is the literal "보통(FOK)".
     */
    public static final int ID_JUMUN_JONGRYU_SIJANGGA                                       = 1;                        // 시장가
    public static final int ID_JUMUN_JONGRYU_JOGUNBOO_JIJUNGGA                              = 2;               // 조건부지정가
    public static final int ID_JUMUN_JONGRYU_CHOIYUORI_JIJUNGGA                             = 3;              // 최유리지정가
    public static final int ID_JUMUN_JONGRYU_CHOIWOOSUN_JIJUNGGA                            = 4;             // 최우선지정가
    public static final int ID_JUMUN_JONGRYU_BOTONG_IOC                                     = 5;                        // 보통(IOC)
    public static final int ID_JUMUN_JONGRYU_SIJANGGA_IOC                                   = 6;                        // 시장가(IOC)
    public static final int ID_JUMUN_JONGRYU_CHOIYUORI_IOC                                  = 7;                        // 최유리(IOC)
    public static final int ID_JUMUN_JONGRYU_BOTONG_FOK                                     = 8;                        // 보통(FOK)
    public static final int ID_JUMUN_JONGRYU_SIJANGGA_FOK                                   = 9;                        // 시장가(FOK)
    public static final int ID_JUMUN_JONGRYU_CHOIYUORI_FOK                                  = 10;                        // 최유리(FOK)
    public static final int ID_JUMUN_JONGRYU_BEFORE_JANG                                    = 11;                        // 장전시간외
    public static final int ID_JUMUN_JONGRYU_AFTER_JANG                                     = 12;                        // 장후시간외
    public static final int ID_JUMUN_JONGRYU_SIGANWOI_DANILGA                               = 13;                        // 시간외 단일가

    /**
     * Thirteen labels, so valid positions run from 0 to 12. Positions 0 and 1 are the same objects
     * as in ID_KIWOOM_JUMUN_JONGRYU, positions 2, 5 and 8 are Korean literals, and the rest come
     * from const_.S4.
     */
    public static final String[] JUMUN_JONGRYU_LIST = {
            ID_KIWOOM_JUMUN_JONGRYU[0],
            ID_KIWOOM_JUMUN_JONGRYU[1],
            "조건부지정가",
            const_.S4(10321),
            const_.S4(10322),
            "보통(IOC)",
            const_.S4(10323),
            const_.S4(10324),
            "보통(FOK)",
            const_.S4(10325),
            const_.S4(10326),
            const_.S4(10327),
            const_.S4(10328)
    };

    /**
     * ELW order types are limited to three positions, 0 to 2, in JUMUN_ELW_JONGRYU_LIST. These are
     * not the stock ids: ELW IOC is 1 here, while stock IOC (ID_JUMUN_JONGRYU_BOTONG_IOC) is 5, so
     * converting between the two needs an explicit mapping.
     */
    public static final int JUMUN_JONGRYU_ELW_BOTONG = 0;	// 보통 계열
    public static final int JUMUN_JONGRYU_ELW_BOTONG_IOC = 1;
    public static final int JUMUN_JONGRYU_ELW_BOTONG_FOK = 2;

    /**
     * Three labels whose positions match JUMUN_JONGRYU_ELW_*: 0 reuses the stock normal label and
     * 1 and 2 are "보통(IOC)" and "보통(FOK)". The trailing comma after the last element is legal Java
     * and adds no entry.
     */
    public static final String[] JUMUN_ELW_JONGRYU_LIST = {
            ID_KIWOOM_JUMUN_JONGRYU[0],
            "보통(IOC)",
            "보통(FOK)",
    };

    /**
     * These copy the ID_JUMUN_JONGRYU_* values. Because the right-hand sides are constant
     * expressions, these are compile-time constants as well and can serve as switch case labels.
     * Each one's value is fixed by the ID constant it names, not by its own name, so read the
     * right-hand side before relying on one.
     */
    public static final int JUMUN_JONGRYU_BOTONG										= ID_JUMUN_JONGRYU_BOTONG;
    public static final int JUMUN_JONGRYU_SIJANGGA									= ID_JUMUN_JONGRYU_SIJANGGA;
    public static final int JUMUN_JONGRYU_JOGUNBOO_JIJUNGGA						= ID_JUMUN_JONGRYU_JOGUNBOO_JIJUNGGA;
    public static final int JUMUN_JONGRYU_CHOIYUORI_JIJUNGGA						= ID_JUMUN_JONGRYU_CHOIYUORI_JIJUNGGA;
    public static final int JUMUN_JONGRYU_CHOIWOOSUN_JIJUNGGA					    = ID_JUMUN_JONGRYU_CHOIWOOSUN_JIJUNGGA;
    public static final int JUMUN_JONGRYU_BOTONG_IOC								= ID_JUMUN_JONGRYU_BOTONG_IOC;
    public static final int JUMUN_JONGRYU_SIJANGGA_IOC								= ID_JUMUN_JONGRYU_SIJANGGA_IOC;
    public static final int JUMUN_JONGRYU_CHOIYUORI_IOC							    = ID_JUMUN_JONGRYU_CHOIYUORI_IOC;
    public static final int JUMUN_JONGRYU_BOTONG_FOK								= ID_JUMUN_JONGRYU_BOTONG_FOK;
    public static final int JUMUN_JONGRYU_SIJANGGA_FOK							    = ID_JUMUN_JONGRYU_SIJANGGA_FOK;
    public static final int JUMUN_JONGRYU_CHOIYUORI_FOK							    = ID_JUMUN_JONGRYU_CHOIYUORI_FOK;
    public static final int JUMUN_JONGRYU_AFTER_JANG					                = ID_JUMUN_JONGRYU_BEFORE_JANG;
    public static final int JUMUN_JONGRYU_BEFORE_JANG					                = ID_JUMUN_JONGRYU_AFTER_JANG;
    public static final int JUMUN_JONGRYU_SIGANWOI_DANILGA					            = ID_JUMUN_JONGRYU_SIGANWOI_DANILGA;


    //--> 탭별 기준가 구분
    public static final String KEY_PREF_KW_JONGMOK_GAGYUK_CHANGE                            = "KeyPrefKwJongmokGagyuk";                // Reference 탭별 키값.
    public static final String KEY_PREF_KW_JONGMOK_SOORYANG_CHANGE                          = "KeyPrefKwJongmokSooryang";
    public static final String KEY_PREF_KW_TAB_GAGYUK_CHANGE                                = "KeyPrefKwTabGagyuk";
    public static final String KEY_PREF_KW_TAB_SOORYANG_CHANGE                              = "KeyPrefKwTabSooryang";


    //일반분류 데이타
    public static final int USERSETTING_KIND_BOTH  = 0 ;
    /**
     * USERSETTING_KIND_* numbers the kinds 0 to 4. ID_COMMON_JUMUN_LOGIC_USERSETTING_KIND_*
     * further down uses 0 to 6 with different values for the same words. TAB (1) and TAB_PRICE (3)
     * agree, but JONGMOK is 2 here and 4 there, and JONGMOK_PRICE is 4 here and 6 there. A value
     * from one group has to be converted before it is compared with the other.
     */
    public static final int USERSETTING_KIND_TAB   = 1 ;
    public static final int USERSETTING_KIND_JONGMOK = 2 ;
    public static final int USERSETTING_KIND_TAB_PRICE = 3 ;
    public static final int USERSETTING_KIND_JONGMOK_PRICE = 4 ;

    /**
     * Tab positions: buy 0, sell 1, correction/cancel 2. These are the same values as
     * JUMUN_TAB_*_INDEX and as the index saved under KEY_PREF_KW_CURRENT_MAEMAE_TAB_SEL_IDX.
     */
    public static final int ID_COMMON_JUMUN_TAB_MAESU                                  			  =0;
    public static final int ID_COMMON_JUMUN_TAB_MAEDO                                  			  =1;
    public static final int ID_COMMON_JUMUN_TAB_JEONGJEONG_CANCEL                                 =2;

    /**
     * Preference keys for the regular order screen, one block per tab: buy (Maesoo), sell (Maedo)
     * and correction/cancel (Jjcc), each holding a tick value, the base price choice, a quantity
     * percentage and a tick-or-percent switch. Only the buy tab also has the user amount and
     * tab-button keys. Per the comments, the percentage keys take one of 0, 10, 25, 50 or 100.
     */
    public static final String KEY_PREF_KW_MAESOO_GAGYUK_TIK_VALUE                            = "KeyPrefKwMaesooGagyuckTickVal";          // 매수 호가일반설정 값.
    public static final String KEY_PREF_KW_MAESOO_HYUNJAEGA_OR_GIJUNGA                        = "KeyPrefKwMaesooHyunjaegaOrGijunga";     // 매수 현재가냐 기준가냐.
    public static final String KEY_PREF_KW_MAESOO_SOORYANG_PERCENTAGE                         = "KeyPrefKwMaesooSooryangPercentage";     // 매수 수량 퍼센티지 0,10,25,50,100
    public static final String KEY_PREF_KW_MAESOO_SOORYANG_USERGEUMAEK                        = "KeyPrefKwMaesooSooryangUserGeumaek";
    public static final String KEY_PREF_KW_MAESOO_SOORYANG_TABBTN                             = "KeyPrefKwMaesooSooryangtabbtn";
    public static final String KEY_PREF_KW_MAESOO_TIC_OR_PERCENT                              = "KeyPrefKwMaesooTicOrPercent";           // 매수 Tic 버튼냐 퍼센트 버튼냐
    public static final String KEY_PREF_KW_MAEDO_GAGYUK_TIK_VALUE                             = "KeyPrefKwMaedoGagyukTikValue";           // 매도 호가일반설정 값.
    /**
     * The sell key string ends in "OrGijunga" although the constant name ends in "OR_JUMUNGA";
     * lookups match the string, so the name change does not change which entry is read.
     */
    public static final String KEY_PREF_KW_MAEDO_HYUNJAEGA_OR_JUMUNGA                         = "KeyPrefKwMaedoHyunjaegaOrGijunga";       // 매도 현재가냐 주문가냐. 매도기준가 주문가있다고 바꿔줌.
    public static final String KEY_PREF_KW_MAEDO_SOORYANG_PERCENTAGE                          = "KeyPrefKwMaedoSooryangPercentage";       // 매도 수량 퍼센티지 0,10,25,50,100
    public static final String KEY_PREF_KW_MAEDO_TIC_OR_PERCENT                               = "KeyPrefKwMaedoTicOrPercent";             // 매도 Tic 버튼냐 퍼센트 버튼냐
    public static final String KEY_PREF_KW_JJCC_GAGYUK_TIK_VALUE                              = "KeyPrefKwJjccGagyukTikValue";            // 정정/취소 호가일반설정 값.
    public static final String KEY_PREF_KW_JJCC_HYUNJAEGA_OR_JUMUNGA                          = "KeyPrefKwJjccHyunjaegaOrJumunga";        // 정정/취소 체결가냐 주문가냐
    public static final String KEY_PREF_KW_JJCC_SOORYANG_PERCENTAGE                           = "KeyPrefKwJjccSooryangPercentage";        // 정정/취소 수량 퍼센티지 0,10,25,50,100
    public static final String KEY_PREF_KW_JJCC_TIC_OR_PERCENT                                = "KeyPrefKwJjccTicOrPercent";              // 정정/취소 Tic 버튼냐 퍼센트 버튼냐
    public static final String KEY_PREF_KW_NO_CHAGE_MMJONGRYU_JONGMOK_CHAGE                   = "KeyPrefKwNoChangeMMJongryu";             // 매도/매수 유형 종목전환시 고정여부
    /**
     * The remaining regular-screen keys are screen-wide switches: keep the order type on item
     * change, the cash/credit default, hiding the market price button, clearing quantity or price
     * after an order, showing the confirm sheet and refilling the original order.
     */
    public static final String KEY_PREF_KW_HYUNGUEM_SINYONG_SELECT                            = "KeyPrefKwHyunguemSinyongSel";            // 주식 code 대출/상환 설정값으로.
    public static final String KEY_PREF_KW_HIDE_MARKET_PRICE_BTN                              = "KeyPrefKwHideMPriceB";                   // 시장가 버튼 숨기기
    public static final String KEY_PREF_KW_ERASE_SURYANG_AFTER_JUMUN                          = "KeyPrefKwEraseSryangAfter";              // 주문 후 수량 지우기
    public static final String KEY_PREF_KW_ERASE_GAGYUCK_AFTER_JUMUN                          = "KeyPrefKwErasegagyuckAfter";             // 주문 후 가격 지우기
    public static final String KEY_PREF_KW_SHOW_CONFIRMSHEET                                  = "KeyPrefKwShowconfmSht";                  // 주문 Conformsheet
    public static final String KEY_PREF_KW_INPUT_ORIGIN_JUMUN_AFTER_JUMUN                     = "KeyPrefKwInputWonjumunAfter";            // 주문 후 원주문 입력
    /**
     * The stored tab index uses the same numbers as ID_COMMON_JUMUN_TAB_*: 0 buy, 1 sell, 2
     * correction/cancel.
     */
    public static final String KEY_PREF_KW_CURRENT_MAEMAE_TAB_SEL_IDX                         = "KeyPrefKwMeameaSelTabIdx";               // 현재 매도 매수중 매수의 경우 0, 매도 1, 정정취소 2....주문간편 0,1,2
    public static final String KEY_PREF_KW_JUMUNSETTING                                       = "KeyPrefKiwoomJumunSetting";              // 주문 설정값
    /**
     * The quantity step keys are split by market: KOSPI, KOSPI high-priced stocks (Gogaju) and
     * KOSDAQ. Each is stored separately, so the step used depends on which key the caller selects
     * for the item.
     */
    public static final String KEY_PREF_KW_SURYANG_JEUNGGAM_KOSPI                             = "KeyPrefKwSuryangJeunggamKospi";
    public static final String KEY_PREF_KW_SURYANG_JEUNGGAM_KOSPI_GOGAJU                      = "KeyPrefKwSuryangJeunggamKospiGogaju";
    public static final String KEY_PREF_KW_SURYANG_JEUNGGAM_KOSDAQ                            = "KeyPrefKwSuryangJeunggamKosdaq";

    // 시간외 주문 설정 값 관련
    public static final String KEY_PREF_TM_MAESOO_GAGYUK_TIK_VALUE                            = "KeyPrefTmMaesooGagyuckTickVal";           // 매수 호가일반설정 값.
    public static final String KEY_PREF_TM_MAESOO_HYUNJAEGA_OR_GIJUNGA                        = "KeyPrefTmMaesooHyunjaegaOrGijunga";      // 매수 현재가냐 기준가냐.
    public static final String KEY_PREF_TM_MAESOO_SOORYANG_PERCENTAGE                         = "KeyPrefTmMaesooSooryangPercentage";      // 매수 수량 퍼센티지 0,10,25,50,100
    public static final String KEY_PREF_TM_MAESOO_SOORYANG_USERGEUMAEK                        = "KeyPrefTmMaesooSooryangUserGeumaek";
    public static final String KEY_PREF_TM_MAESOO_SOORYANG_TABBTN                             = "KeyPrefTmMaesooSooryangtabbtn";
    public static final String KEY_PREF_TM_MAESOO_TIC_OR_PERCENT                              = "KeyPrefTmMaesooTicOrPercent";            // 매수 Tic 버튼냐 퍼센트 버튼냐
    public static final String KEY_PREF_TM_MAEDO_GAGYUK_TIK_VALUE                             = "KeyPrefTmMaedoGagyukTikValue";           // 매도 호가일반설정 값.
    /**
     * As in the regular set, the stored string says "OrGijunga" while the name says "OR_JUMUNGA";
     * lookups follow the string.
     */
    public static final String KEY_PREF_TM_MAEDO_HYUNJAEGA_OR_JUMUNGA                         = "KeyPrefTmMaedoHyunjaegaOrGijunga";       // 매도 현재가냐 주문가냐. 매도기준가냐 주문가냐.
    public static final String KEY_PREF_TM_MAEDO_SOORYANG_PERCENTAGE                          = "KeyPrefTmMaedoSooryangPercentage";       // 매도 수량 퍼센티지 0,10,25,50,100
    public static final String KEY_PREF_TM_MAEDO_TIC_OR_PERCENT                               = "KeyPrefTmMaedoTicOrPercent";             // 매도 Tic 버튼냐 퍼센트 버튼냐
    public static final String KEY_PREF_TM_JJCC_GAGYUK_TIK_VALUE                              = "KeyPrefTmJjccGagyukTikValue";            // 정정/취소 호가일반설정 값.
    public static final String KEY_PREF_TM_JJCC_HYUNJAEGA_OR_JUMUNGA                          = "KeyPrefTmJjccHyunjaegaOrJumunga";        // 정정/취소 체결가냐 주문가냐
    public static final String KEY_PREF_TM_JJCC_SOORYANG_PERCENTAGE                           = "KeyPrefTmJjccSooryangPercentage";        // 정정/취소 수량 퍼센티지 0,10,25,50,100
    public static final String KEY_PREF_TM_JJCC_TIC_OR_PERCENT                                = "KeyPrefTmJjccTicOrPercent";              // 정정/취소 Tic 버튼냐 퍼센트 버튼냐
    public static final String KEY_PREF_TM_NO_CHAGE_MMJONGRYU_JONGMOK_CHAGE                   = "KeyPrefTmNoChangeMMJongryu";             // 매도/매수 유형 종목전환시 고정여부
    public static final String KEY_PREF_TM_HYUNGUEM_SINYONG_SELECT                            = "KeyPrefTmHyunguemSinyongSel";            // 주식 code 대출/상환 설정값으로.
    public static final String KEY_PREF_TM_ERASE_SURYANG_AFTER_JUMUN                          = "KeyPrefTmEraseSryangAfter";              // 주문 후 수량 지우기
    public static final String KEY_PREF_TM_ERASE_GAGYUCK_AFTER_JUMUN                          = "KeyPrefTmErasegagyuckAfter";             // 주문 후 가격 지우기
    /**
     * The Tm per-item and per-tab quantity keys are declared here, and the matching price keys
     * come last in this block; together they form the Tm version of the four reference keys at the
     * top of the settings section.
     */
    public static final String KEY_PREF_TM_JONGMOK_SOORYANG_CHANGE                            = "KeyPrefTmJongmokSooryang";
    public static final String KEY_PREF_TM_TAB_SOORYANG_CHANGE                                = "KeyPrefTmTabSooryang";
    public static final String KEY_PREF_TM_SHOW_CONFIRMSHEET                                  = "KeyPrefTmShowconfmSht";                  // 주문 Conformsheet
    public static final String KEY_PREF_TM_INPUT_ORIGIN_JUMUN_AFTER_JUMUN                     = "KeyPrefTmInputWonjumunAfter";            // 주문 후 원주문 입력
    public static final String KEY_PREF_TM_CURRENT_MAEMAE_TAB_SEL_IDX                         = "KeyPrefTmMeameaSelTabIdx";               // 현재 매도 매수중 매수의 경우 0, 매도 1, 정정취소 2....주문간편 0,1,2
    /**
     * This setting key uses the prefix "KeyPrefTime" rather than "KeyPrefTm", so the whole-setting
     * entry is stored apart from the individual Tm keys.
     */
    public static final String KEY_PREF_TM_JUMUNSETTING                                       = "KeyPrefTimeJumunSetting";                // 주문 설정값
    public static final String KEY_PREF_TM_JONGMOK_GAGYUK_CHANGE                      	      = "KeyPrefTmJongmokGagyuk";      //시간외 Reference 탭별 키값.
    public static final String KEY_PREF_TM_TAB_GAGYUK_CHANGE                          	      = "KeyPrefTmTabGagyuk";

    // 시간외 주문(OverTime) 설정 값 관련
    public static final String KEY_PREF_OVERTIME_MAESOO_GAGYUK_TIK_VALUE                      = "KeyPrefOverTimeMaesooGagyuckTickVal";
    public static final String KEY_PREF_OVERTIME_MAESOO_HYUNJAEGA_OR_GIJUNGA                  = "KeyPrefOverTimeMaesooHyunjaegaOrGijunga";
    public static final String KEY_PREF_OVERTIME_MAESOO_SOORYANG_PERCENTAGE                   = "KeyPrefOverTimeMaesooSooryangPercentage";
    public static final String KEY_PREF_OVERTIME_MAESOO_TIC_OR_PERCENT                        = "KeyPrefOverTimeMaesooTicOrPercent";
    public static final String KEY_PREF_OVERTIME_MAEDO_GAGYUK_TIK_VALUE                       = "KeyPrefOverTimeMaedoGagyukTikValue";
    public static final String KEY_PREF_OVERTIME_MAEDO_HYUNJAEGA_OR_JUMUNGA                   = "KeyPrefOverTimeMaedoHyunjaegaOrGijunga";
    public static final String KEY_PREF_OVERTIME_MAEDO_SOORYANG_PERCENTAGE                    = "KeyPrefOverTimeMaedoSooryangPercentage";
    public static final String KEY_PREF_OVERTIME_MAEDO_TIC_OR_PERCENT                         = "KeyPrefOverTimeMaedoTicOrPercent";
    public static final String KEY_PREF_OVERTIME_JJCC_GAGYUK_TIK_VALUE                        = "KeyPrefOverTimeJjccGagyukTikValue";
    public static final String KEY_PREF_OVERTIME_JJCC_HYUNJAEGA_OR_JUMUNGA                    = "KeyPrefOverTimeJjccHyunjaegaOrJumunga";
    public static final String KEY_PREF_OVERTIME_JJCC_SOORYANG_PERCENTAGE                     = "KeyPrefOverTimeJjccSooryangPercentage";
    public static final String KEY_PREF_OVERTIME_JJCC_TIC_OR_PERCENT                          = "KeyPrefOverTimeJjccTicOrPercent";
    public static final String KEY_PREF_OVERTIME_NO_CHAGE_MMJONGRYU_JONGMOK_CHAGE             = "KeyPrefOverTimeNoChangeMMJongryu";
    public static final String KEY_PREF_OVERTIME_HYUNGUEM_SINYONG_SELECT                      = "KeyPrefOverTimeHyunguemSinyongSel";
    public static final String KEY_PREF_OVERTIME_HIDE_MARKET_PRICE_BTN                        = "KeyPrefOverTimeHideMPriceB";
    public static final String KEY_PREF_OVERTIME_ERASE_SURYANG_AFTER_JUMUN                    = "KeyPrefOverTimeEraseSryangAfter";
    public static final String KEY_PREF_OVERTIME_ERASE_GAGYUCK_AFTER_JUMUN                    = "KeyPrefOverTimeErasegagyuckAfter";
    /**
     * The four reference price and quantity keys for OverTime sit together here, per item and per
     * tab, matching the pattern of the regular and Tm sets.
     */
    public static final String KEY_PREF_OVERTIME_JONGMOK_GAGYUK_CHANGE                        = "KeyPrefOverTimeJongmokGagyuk";
    public static final String KEY_PREF_OVERTIME_JONGMOK_SOORYANG_CHANGE                      = "KeyPrefOverTimeJongmokSooryang";
    public static final String KEY_PREF_OVERTIME_TAB_GAGYUK_CHANGE                            = "KeyPrefOverTimeTabGagyuk";
    public static final String KEY_PREF_OVERTIME_TAB_SOORYANG_CHANGE                          = "KeyPrefOverTimeTabSooryang";
    public static final String KEY_PREF_OVERTIME_SHOW_CONFIRMSHEET                            = "KeyPrefOverTimeShowconfmSht";
    public static final String KEY_PREF_OVERTIME_INPUT_ORIGIN_JUMUN_AFTER_JUMUN               = "KeyPrefOverTimeInputWonjumunAfter";
    /**
     * These quantity step strings leave out "Suryang" ("KeyPrefOverTimeJeunggamKospi"), unlike the
     * regular set's "KeyPrefKwSuryangJeunggamKospi", so the two never share an entry.
     */
    public static final String KEY_PREF_OVERTIME_SURYANG_JEUNGGAM_KOSPI                       = "KeyPrefOverTimeJeunggamKospi";
    public static final String KEY_PREF_OVERTIME_SURYANG_JEUNGGAM_KOSPI_GOGAJU                = "KeyPrefOverTimeJeunggamKospiGogaju";
    public static final String KEY_PREF_OVERTIME_SURYANG_JEUNGGAM_KOSDAQ                      = "KeyPrefOverTimeJeunggamKosdaq";

    /**
     * Eleven labels from consecutive const_.S4 calls. This class defines no index constants for
     * them, so a percentage spinner bound to this array uses positions 0 to 10 directly.
     */
    public static final String[] PERCENT_LIST = {
            const_.S4(10329),
            const_.S4(10330),
            const_.S4(10331),
            const_.S4(10332),
            const_.S4(10333),
            const_.S4(10334),
            const_.S4(10335),
            const_.S4(10336),
            const_.S4(10337),
            const_.S4(10338),
            const_.S4(10339)
    };

    //SPINNER SELECTED_INDEX
    public static final int ID_COMMON_JUMUN_LOGIC_USERSETTING_KIND_BOTH                          = 0;
    public static final int ID_COMMON_JUMUN_LOGIC_USERSETTING_KIND_TAB                           = 1;
    public static final int ID_COMMON_JUMUN_LOGIC_USERSETTING_KIND_TAB_SURYANG                   = 2;
    public static final int ID_COMMON_JUMUN_LOGIC_USERSETTING_KIND_TAB_PRICE                     = 3;
    public static final int ID_COMMON_JUMUN_LOGIC_USERSETTING_KIND_JONGMOK                       = 4;
    public static final int ID_COMMON_JUMUN_LOGIC_USERSETTING_KIND_JONGMOK_SURYANG               = 5;
    public static final int ID_COMMON_JUMUN_LOGIC_USERSETTING_KIND_JONGMOK_PRICE                 = 6;
    // <-- 여기까지. 설정탭 관련. ==================

    //주문간편 settlement labal value intent putExtra
    public static final String KEY_FASTJUMUN_INFO_PERCENT                                        = "KeyFastJumunInfoPercent";
    public static final String KEY_FASTJUMUN_INFO_AMOUNT                                         = "KeyFastJumunInfoAmount";
    /**
     * Per its comment, the amount mode tells whether the amount is a tick count or a percentage; a
     * reader interprets KEY_FASTJUMUN_INFO_AMOUNT by this mode.
     */
    public static final String KEY_FASTJUMUN_INFO_AMOUNTMODE                                     = "KeyFastJumunInfoAmountMode"; // TIC값인지 퍼센티지인지.
    public static final String KEY_FASTJUMUN_INFO_JUMUNCLASS					                 = "KeyFastJumunInfoJumunClass";
    public static final String KEY_FASTJUMUN_INFO_JUMUNTYPE                                      = "KeyFastJumunInfoJumunType";
    public static final String KEY_FASTJUMUN_INFO_MAEMAE_JONGRYUBYEOL                            = "KeyFastJumunInfoMaeMaeJongryubyeol"; // 매수 매도 종류별냐 주문별냐
    public static final String KEY_FASTJUMUN_INFO_PRICEUNIT					                     = "KeyFastJumunInfoPriceUnit";
    public static final String KEY_FASTJUMUN_INFO_JUMUN_POPUP							         = "KeyFastJumunInfoJumunPopup";
    public static final String KEY_FASTJUMUN_INFO_PRICETYPE					                     = "KeyFastJumunInfoPriceType";
    public static final String KEY_FASTJUMUN_INFO_BUTTON_NUMBER                                  = "KeyFastJumunButtonNumber";
    public static final String KEY_FASTJUMUN_INFO_PRICEGAP					                     = "KeyFastJumunInfoPriceGap";

    // 간편주문 이벤트 구분
    public static final int FASTJUMUN_EVT_TAB_MOVING                                             = 0;
    public static final int FASTJUMUN_EVT_JONGMOK_CHANGE                                         = 1;
    public static final int FASTJUMUN_EVT_ACCOUNT_CHANGE                                         = 2;
    public static final int FASTJUMUN_EVT_AFTER_JUMUN                                            = 3;

    // 가격 입력 상태
    public static final int GAGYUCK_INPUT_YES_STATE                                              = 0;
    public static final int GAGYUCK_INPUT_NO_STATE                                               = 1;

    //주식 주문 BroadCast 관련 intent 값..
    public static final int TIME_CONTROL_REF_WITHOUT_JONGMOK_CHANGE = 0;
    public static final int TIME_CONTROL_REF_WITH_JONGMOK_CHANGE = 1;

    // 호가주문 이벤트 구분
    public static final int HOGAJUMUN_EVT_TAB_MOVING                                                           = 0;
    public static final int HOGAJUMUN_EVT_JONGMOK_CHANGE                                                       = 1;
    public static final int HOGAJUMUN_EVT_ACCOUNT_CHANGE                                                       = 2;
    public static final int HOGAJUMUN_EVT_AFTER_JUMUN                                                          = 3;

    // 호가주문 내부 이벤트 구분
    public static final int HOGAJUMUN_SUB_EVT_HOGA_SAVE                                                        = 0;
    public static final int HOGAJUMUN_SUB_EVT_CHEGYEOL_SAVE                                                    = 1;
    public static final int HOGAJUMUN_SUB_EVT_JANGO_SAVE                                                       = 2;
    public static final int HOGAJUMUN_SUB_EVT_MICHEGYEOL_SAVE                                                  = 3;
    public static final int HOGAJUMUN_SUB_EVT_HOGA_DISPLAY                                                     = 4;
    public static final int HOGAJUMUN_SUB_EVT_ALL_DISPLAY                                                      = 5;
    public static final int HOGAJUMUN_SUB_EVT_HOGA_JANGO_COMPARE                                               = 6;
    public static final int HOGAJUMUN_SUB_EVT_HOGA_MICHEGYEOL_COMPARE                                          = 7;
    public static final int HOGAJUMUN_SUB_EVT_JANGO_JONGMOK_COMPARE                                            = 8;
    public static final int HOGAJUMUN_SUB_EVT_MICHEGYEOL_JONGMOK_COMPARE                                       = 9;
    public static final int HOGAJUMUN_SUB_EVT_REALTIME_HOGA_DISPLAY                                            = 10;
    public static final int HOGAJUMUN_SUB_EVT_REALTIME_HOGA_CANCELPOPUPINFO_COMPARE                            = 11;

    // 주식호가 온주 Popup 뷰 표시에 따른 구분.(핸들러용)
    // 일반주문. 현재가냐 지정가냐, 수량 퍼센트냐 Tic이냐
    public static final int HOGAJUMUN_ICON_JANGO_INVISIBLE                                                    	= 0;
    public static final int HOGAJUMUN_ICON_JANGO_MAEDO_VISIBLE                                                  = 1;
    public static final int HOGAJUMUN_ICON_JANGO_MAESU_VISIBLE                                                  = 2;

    /**
     * Same three states as the balance icon, for the unfilled-order marker.
     */
    public static final int HOGAJUMUN_ICON_MICHEGYEOL_INVISIBLE                                               	= 0;
    public static final int HOGAJUMUN_ICON_MICHEGYEOL_MAEDO_VISIBLE                                             = 1;
    public static final int HOGAJUMUN_ICON_MICHEGYEOL_MAESU_VISIBLE                                             = 2;

    // 주식호가 온주 Popup 뷰 표시에 따른 구분.(핸들러용)
    // 일반주문. 현재가냐 지정가냐, 수량 퍼센트냐 Tic이냐
    public static final int HOGAJUMUN_POPUPINFACE_GANEONG_MAESU                                                 = 0;
    public static final int HOGAJUMUN_POPUPINFACE_GANEONG_MAEDO                                                 = 1;
    public static final int HOGAJUMUN_POPUPINFACE_JUMUN_HYUNGEUM_MAESU                                          = 2;
    public static final int HOGAJUMUN_POPUPINFACE_JUMUN_SINYONG_YUNGJA_MAESU                                    = 3;
    public static final int HOGAJUMUN_POPUPINFACE_JUMUN_HYUNGEUM_MAEDO                                          = 4;
    public static final int HOGAJUMUN_POPUPINFACE_JUMUN_SINYONG_YUNGJA_MAEDO                                    = 5;
    public static final int HOGAJUMUN_POPUPINFACE_JUMUN_MAEDO		                                                = 2;
    /**
     * Cancel and correction come after all the buy and sell forms, so a check of value 6 or higher
     * picks out exactly these two.
     */
    public static final int HOGAJUMUN_POPUPINFACE_JUMUN_CANCEL  	                                            = 6;
    public static final int HOGAJUMUN_POPUPINFACE_JUMUN_JEONGJEONG	                                            = 7;

    //간편주문쪽에서 사용될 키값
    public static final String KEY_ELW_JUMUN_MAESU_HYEONGEUM_PERCENT                                          = "KeyELWJumunMaesuPercent";
    public static final String KEY_ELW_JUMUN_MAESU_JONGRYU                                                    = "KeyELWJumunMaesuJongryu";
    public static final String KEY_ELW_JUMUN_MAESU_HYEONGEUM_SURYANG                                          = "KeyELWJumunMaesuSuryang";
    public static final String KEY_ELW_JUMUN_MAESU_HYEONGEUM_SIJANGGA                                         = "KeyELWJumunMaesuSijangga";
    public static final String KEY_ELW_JUMUN_MAESU_HYEONGEUM_GAGYEOK                                          = "KeyELWJumunMaesuGagyeok";
    public static final String KEY_ELW_JUMUN_MAESU_HYEONGEUM_HYEONJAEGA                                       = "KeyELWJumunMaesuHyeonjaega";
    public static final String KEY_ELW_JUMUN_MAESU_HYEONGEUM_JONGRYU                                          = "KeyELWJumunMaesuJongryu";

    /**
     * The sell side mirrors the buy side, and its two jongryu keys likewise share the string
     * "KeyELWJumunMaedoJongryu".
     */
    public static final String KEY_ELW_JUMUN_MAEDO_HYEONGEUM_PERCENT                                          = "KeyELWJumunMaedoPercent";
    public static final String KEY_ELW_JUMUN_MAEDO_JONGRYU                                                    = "KeyELWJumunMaedoJongryu";
    public static final String KEY_ELW_JUMUN_MAEDO_HYEONGEUM_SURYANG                                          = "KeyELWJumunMaedoSuryang";
    public static final String KEY_ELW_JUMUN_MAEDO_HYEONGEUM_SIJANGGA                                         = "KeyELWJumunMaedoSijangga";
    public static final String KEY_ELW_JUMUN_MAEDO_HYEONGEUM_GAGYEOK                                          = "KeyELWJumunMaedoGagyeok";
    public static final String KEY_ELW_JUMUN_MAEDO_HYEONGEUM_HYEONJAEGA                                       = "KeyELWJumunMaedoHyeonjaega";
    public static final String KEY_ELW_JUMUN_MAEDO_HYEONGEUM_JONGRYU                                          = "KeyELWJumunMaedoJongryu";

    /**
     * Balance detail keys, short words as in the michegyeol set. The cash keys differ in spelling:
     * KEY_JANGO_INFO_MEASU_ISCACHE is "cacheGubun" and KEY_JANGO_INFO_ISCACHE is "chacheGubun", so
     * they are two separate entries. The item code key begins with a capital letter,
     * "JongmokCode", while the michegyeol one is "jongmokCode".
     */
    public static final String KEY_JANGO_INFO_MEASU_ISCACHE                                     = "cacheGubun";
    public static final String KEY_JANGO_INFO_SUBGUBUN                                           = "creditGubun";
    public static final String KEY_JANGO_INFO_MEADO_OR_MEASU                                     = "jangoMeasuOrMeado";
    public static final String KEY_JANGO_INFO_JONGMOK_CODE                                       = "JongmokCode";
    public static final String KEY_JANGO_INFO_QUANTITY                                           = "quantity";
    public static final String KEY_JANGO_INFO_ACNT_IDX                                           = "accountIdx";
    public static final String KEY_JANGO_INFO_ISCACHE                                            = "chacheGubun";
    public static final String KEY_JANGO_INFO_DACHULIL                                           = "dachulDate";

    //개별 주문 settlement KEY, TABLAYOUT PAGER INDEX
    public static final String KEY_KW_JUMUN_MAEDO_HYEONGEUM_GUBUN                                             = "KeyKiwoomJumunMaedoGubun";
    public static final String KEY_KW_JUMUN_MAEDO_HYEONGEUM_JONGRYU                                           = "KeyKiwoomJumunMaedoJongryu";
    public static final String KEY_KW_JUMUN_MAEDO_HYEONGEUM_PERCENT                                           = "KeyKiwoomJumunMaedoPercent";
    public static final String KEY_KW_JUMUN_MAEDO_HYEONGEUM_SINYONG_GUBUN                                     = "KeyKiwoomJumunMaedoHyeongeumSinyongGubun";
    public static final String KEY_KW_JUMUN_MAEDO_HYEONGEUM_SURYANG                                           = "KeyKiwoomJumunMaedoSuryang";
    public static final String KEY_KW_JUMUN_MAEDO_HYEONGEUM_SIJANGGA                                          = "KeyKiwoomJumunMaedoSijangga";
    public static final String KEY_KW_JUMUN_MAEDO_HYEONGEUM_GAGYEOK                                           = "KeyKiwoomJumunMaedoGagyeok";
    public static final String KEY_KW_JUMUN_MAEDO_HYEONGEUM_HYEONJAEGA                                        = "KeyKiwoomJumunMaedoHyeonjaega";
    public static final String KEY_KW_JUMUN_MAEDO_HYEONGEUM_MISU                                              = "KeyKiwoomJumunMaedoMisu";
    public static final String KEY_KW_JUMUN_MAEDO_HYEONGEUM_DAECHYLIL                                         = "KeyKiwoomJumunMaedoDaechulil";

    /**
     * Buy-side copies of the sell keys, with the same overlap with KEY_KIWOOM_JUMUN_MAESU_GUBUN
     * and KEY_KIWOOM_JUMUN_MAESU_JONGRYU.
     */
    public static final String KEY_KW_JUMUN_MAESU_HYEONGEUM_GUBUN                                             = "KeyKiwoomJumunMaesuGubun";
    public static final String KEY_KW_JUMUN_MAESU_HYEONGEUM_JONGRYU                                           = "KeyKiwoomJumunMaesuJongryu";
    public static final String KEY_KW_JUMUN_MAESU_HYEONGEUM_PERCENT                                           = "KeyKiwoomJumunMaesuPercent";
    public static final String KEY_KW_JUMUN_MAESU_HYEONGEUM_SINYONG_GUBUN                                     = "KeyKiwoomJumunMaesuHyeongeumSinyongGubun";
    public static final String KEY_KW_JUMUN_MAESU_HYEONGEUM_SURYANG                                           = "KeyKiwoomJumunMaesuSuryang";
    public static final String KEY_KW_JUMUN_MAESU_HYEONGEUM_SIJANGGA                                          = "KeyKiwoomJumunMaesuSijangga";
    public static final String KEY_KW_JUMUN_MAESU_HYEONGEUM_GAGYEOK                                           = "KeyKiwoomJumunMaesuGagyeok";
    public static final String KEY_KW_JUMUN_MAESU_HYEONGEUM_HYEONJAEGA                                        = "KeyKiwoomJumunMaesuHyeonjaega";
    public static final String KEY_KW_JUMUN_MAESU_HYEONGEUM_MISU                                              = "KeyKiwoomJumunMaesuMisu";
    public static final String KEY_KW_JUMUN_MAESU_HYEONGEUM_DAECHYLIL                                         = "KeyKiwoomJumunMaesuDaechulil";

    // 시간외 개별 주문 settlement KEY
    public static final String KEY_OVERTIME_JUMUN_MAEDO_HYEONGEUM_GUBUN                                       = "KeyOverTimeJumunMaedoGubun";
    public static final String KEY_OVERTIME_JUMUN_MAEDO_HYEONGEUM_PERCENT                                     = "KeyOverTimeJumunMaedoPercent";
    public static final String KEY_OVERTIME_JUMUN_MAEDO_HYEONGEUM_SINYONG_GUBUN                               = "KeyOverTimeJumunMaedoHyeongeumSinyongGubun";
    public static final String KEY_OVERTIME_JUMUN_MAEDO_HYEONGEUM_SURYANG                                     = "KeyOverTimeJumunMaedoSuryang";
    public static final String KEY_OVERTIME_JUMUN_MAEDO_HYEONGEUM_SIJANGGA                                    = "KeyOverTimeJumunMaedoSijangga";
    public static final String KEY_OVERTIME_JUMUN_MAEDO_HYEONGEUM_GAGYEOK                                     = "KeyOverTimeJumunMaedoGagyeok";
    public static final String KEY_OVERTIME_JUMUN_MAEDO_HYEONGEUM_HYEONJAEGA                                  = "KeyOverTimeJumunMaedoHyeonjaega";
    public static final String KEY_OVERTIME_JUMUN_MAEDO_HYEONGEUM_MISU                                        = "KeyOverTimeJumunMaedoMisu";
    public static final String KEY_OVERTIME_JUMUN_MAEDO_HYEONGEUM_DAECHYLIL                                   = "KeyOverTimeJumunMaedoDaechulil";

    /**
     * The OverTime buy keys mirror the sell keys, with no jongryu key.
     */
    public static final String KEY_OVERTIME_JUMUN_MAESU_HYEONGEUM_GUBUN                                       = "KeyOverTimeJumunMaesuGubun";
    public static final String KEY_OVERTIME_JUMUN_MAESU_HYEONGEUM_PERCENT                                     = "KeyOverTimeJumunMaesuPercent";
    public static final String KEY_OVERTIME_JUMUN_MAESU_HYEONGEUM_SINYONG_GUBUN                               = "KeyOverTimeJumunMaesuHyeongeumSinyongGubun";
    public static final String KEY_OVERTIME_JUMUN_MAESU_HYEONGEUM_SURYANG                                     = "KeyOverTimeJumunMaesuSuryang";
    public static final String KEY_OVERTIME_JUMUN_MAESU_HYEONGEUM_SIJANGGA                                    = "KeyOverTimeJumunMaesuSijangga";
    public static final String KEY_OVERTIME_JUMUN_MAESU_HYEONGEUM_GAGYEOK                                     = "KeyOverTimeJumunMaesuGagyeok";
    public static final String KEY_OVERTIME_JUMUN_MAESU_HYEONGEUM_HYEONJAEGA                                  = "KeyOverTimeJumunMaesuHyeonjaega";
    public static final String KEY_OVERTIME_JUMUN_MAESU_HYEONGEUM_MISU                                        = "KeyOverTimeJumunMaesuMisu";
    public static final String KEY_OVERTIME_JUMUN_MAESU_HYEONGEUM_DAECHYLIL                                   = "KeyOverTimeJumunMaesuDaechulil";

    /**
     * Layout codes for the order screen: 0 for landscape (garo) and 1 for portrait (sero).
     */
    public static final int KEY_KW_JUMUN_GARO_STATE    = 0 ;
    public static final int KEY_KW_JUMUN_SERO_STATE    = 1 ;

    //HOGA_JUMUN - 주문 관련 내역 고려 - 뎁스변화
    public static final String KEY_PREF_HOGA_JUMUN_JANGO_CHEONGSANSURYANG_LINK                         = "KeyPrefHogaJumunJangoCheongsanSuryangLink";
    public static final String KEY_PREF_HOGA_JUMUN_MICHEGYEOL_SURYANG_LINK                             = "KeyPrefHogaJumunMichegyeolSuryangLink";
    public static final String KEY_PREF_HOGA_JUMUN_HYUNGUEM_SINYONG_SELECT                             = "KeyPrefHogaJumunHyunguemSinyongSelect";

    //HOGA_JUMUN - 간편주문에서 종목 바꼇을때 수량 0 -> 1 , 뒤에 타이머가 끝나면서 0 -> 0
    public static final String KEY_PREF_HOGA_JUMUN_NO_CHAGE_SURYANG_JONGMOK_CHANGE                    = "KeyPrefHogaJumunNoChangeSuryangJonmokChange";
    public static final String KEY_PREF_HOGA_JUMUN_NO_CHAGE_SURYANG_AUTO_INPUT_VALUE                  = "KeyPrefHogaJumunNoChangeSuryangAutoInputValue";
    public static final String KEY_PREF_HOGA_JUMUN_NO_CHAGE_SURYANG_AUTO_INPUT                        = "KeyPrefHogaJumunNoChangeSuryangAutoInput";

    //HOGA_JUMUN - 기본주문창 표시 내용
    public static final String KEY_PREF_HOGA_JUMUN_NO_SHOW_HYUNGUEM_SINYONG                           = "KeyPrefHogaJumunNoShowHyunguemSinyong";
    public static final String KEY_PREF_HOGA_JUMUN_SHOW_CONFIRMSHEET                                  = "KeyPrefHogaJumunShowConfirmsheet";

    /**
     * Quick order info codes 0 to 5: cash buy, cash sell, credit buy, credit sell, then correction
     * and cancel. Buy comes before sell within each pair, as in the tab indexes.
     */
    public static final int QUICK_JUMUN_HYENGEUM_MEASU_INFO    = 0 ;
    public static final int QUICK_JUMUN_HYENGEUM_MEADO_INFO    = 1 ;
    public static final int QUICK_JUMUN_SINYONG_MEASU_INFO     = 2 ;
    public static final int QUICK_JUMUN_SINYONG_MEADO_INFO     = 3 ;
    public static final int QUICK_JUMUN_JEONGJEONG_INFO        = 4 ;
    public static final int QUICK_JUMUN_CANCEL_INFO            = 5 ;

    //전송용
    public static final String JUMUN_TAB_MEASU_ID = "Maesu";
    public static final String JUMUN_TAB_MEADO_ID = "Maedo";
    public static final String JUMUN_TAB_JEONGJEONG_CANCEL_ID = "JeonJeonCancel";

    //전송용
    public static final int JUMUN_TAB_MEASU_INDEX = 0;
    public static final int JUMUN_TAB_MEADO_INDEX = 1;
    public static final int JUMUN_TAB_JEONGJEONG_CANCEL_INDEX = 2;

    //주문확인창 타이틀용
    public static final String JUMUN_SHEET_K_CANCL_CONFM     					= "주식 취소 주문";
    public static final String JUMUN_SHEET_K_JJUNG_CONFM  						= "주식 정정 주문";
    public static final String JUMUN_SHEET_K_ELW_CANCL_CONFM					= "ELW 취소 주문";
    public static final String JUMUN_SHEET_K_ELW_JJUNG_CONFM					= "ELW 정정 주문";

    /**
     * Titles for stock buy and sell. The CRDTn suffixes do not line up with the T set:
     * K_MEADO_CRDT1 is the yoongjahab sell title while T_MEADO_CRDT1 is the daeju sell title, and
     * only K has a CRDT3. The title has to be chosen from the set the screen belongs to.
     */
    public static final String JUMUN_SHEET_K_MEASU_CASH     					= "주식 매수 주문";
    public static final String JUMUN_SHEET_K_MEASU_CRDT0  						= "신용 융자 매수 주문";
    public static final String JUMUN_SHEET_K_MEASU_CRDT1 						= "신용 대주상환 매수 주문";
    public static final String JUMUN_SHEET_K_MEADO_CASH 						= "주식 매도 주문";
    public static final String JUMUN_SHEET_K_MEADO_CRDT0 						= "신용 융자 매도 주문";
    public static final String JUMUN_SHEET_K_MEADO_CRDT1 						= "신용 융자합 매도 주문";
    public static final String JUMUN_SHEET_K_MEADO_CRDT2 						= "신용 대주 매도 주문";
    public static final String JUMUN_SHEET_K_MEADO_CRDT3 						= "신용 대출상환 매도 주문";
    public static final String JUMUN_SHEET_K_ELW_MEASU_CASH						= "ELW 매수 주문";
    public static final String JUMUN_SHEET_K_ELW_MEADO_CASH						= "ELW 매도 주문";

    public static final String JUMUN_SHEET_T_CANCL_CONFM     					= "주식 취소 주문";
    public static final String JUMUN_SHEET_T_JJUNG_CONFM  						= "주식 정정 주문";

    public static final String JUMUN_SHEET_T_MEASU_CASH     					= "주식 매수 주문";
    /**
     * The T credit buy title reads "자기융자" while the K one reads "융자", so the two sets differ even
     * for the same CRDT0 slot.
     */
    public static final String JUMUN_SHEET_T_MEASU_CRDT0  						= "신용 자기융자 매수 주문";
    public static final String JUMUN_SHEET_T_MEASU_CRDT1 						= "신용 대주상환 매수 주문";
    public static final String JUMUN_SHEET_T_MEADO_CASH 						= "주식 매도 주문";
    public static final String JUMUN_SHEET_T_MEADO_CRDT0 						= "신용 융자 매도 주문";
    public static final String JUMUN_SHEET_T_MEADO_CRDT1 						= "신용 대주 매도 주문";
    public static final String JUMUN_SHEET_T_MEADO_CRDT2						= "신용 대출매도 상환 주문";

    //주문체크시 들어와야하는 값
    public static final int JUSIK_K_MEASU_CASH 												= 0;			// 주식 매수 - 현금.
    public static final int JUSIK_K_MEASU_CRDT0 											= 1;			// 주식 매수 - 신용융자.
    public static final int JUSIK_K_MEASU_CRDT1 											= 2;			// 주식 매수 - 신용대주.
    public static final int JUSIK_K_MEADO_CASH 												= 100;			// 주식 매도 - 현금.
    public static final int JUSIK_K_MEADO_CRDT0 											= 101;			// 주식 매도 - 신용융자.
    public static final int JUSIK_K_MEADO_CRDT1 											= 102;			// 주식 매도 - 신용대주.
    public static final int JUSIK_K_MEADO_CRDT2 											= 103;			// 주식 매도 - 대출매도.(대출매도->대출상환).
    public static final int JUSIK_K_MEADO_CRDT3 											= 104;			// 주식 매도 - 대출상환.(대출상환->대출매도).
    public static final int JUSIK_K_JJUNG_CONFM 											= 201;			// 정정 주식
    public static final int JUSIK_K_CANCL_CONFM 											= 202;			// 취소 주식

    /**
     * ELW has only cash buy and sell, correction and cancel, so there are no ELW credit codes in
     * this numbering.
     */
    public static final int ELW_K_MEASU_CASH 												= 10;			// ELW 매수 - 현금.
    public static final int ELW_K_MEADO_CASH 												= 110;			// ELW 매도 - 현금.
    public static final int ELW_K_JJUNG_CONFM 												= 211;			// 정정 ELW
    public static final int ELW_K_CANCL_CONFM 												= 212;			// 취소 ELW


    /**
     * The T codes repeat the K values exactly, from 0 to 202, but there is no T code for 104. A
     * value therefore does not say which set it came from; the caller must know whether it is
     * checking a K or a T order.
     */
    public static final int JUSIK_T_MEASU_CASH 												= 0;			// 주식 매수 - 현금.
    public static final int JUSIK_T_MEASU_CRDT0 											= 1;			// 주식 매수 - 신용융자.
    public static final int JUSIK_T_MEASU_CRDT1 											= 2;			// 주식 매수 - 신용대주.
    public static final int JUSIK_T_MEADO_CASH 												= 100;			// 주식 매도 - 현금.
    public static final int JUSIK_T_MEADO_CRDT0 											= 101;			// 주식 매도 - 신용융자.
    public static final int JUSIK_T_MEADO_CRDT1 											= 102;			// 주식 매도 - 신용대주.
    public static final int JUSIK_T_MEADO_CRDT2 											= 103;			// 주식 매도 - 대출매도.(대출매도->대출상환).
    public static final int JUSIK_T_JJUNG_CONFM 											= 201;			// 정정 주식
    public static final int JUSIK_T_CANCL_CONFM 											= 202;			// 취소 주식
}
