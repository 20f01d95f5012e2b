/*
 * Declares int ids for theme colors and drawables and two arrays of drawable ids, with no methods
 * and no state beyond those arrays. Each id puts the base value 0x10000000 in the top four bits
 * and a running index in the low 28 bits, and the two masks split an id back into those parts. The
 * nested color and drawable classes each number their names from zero in sorted order. Both start
 * from the same base, so one int can be a color id and a drawable id at once, and only the class
 * the caller read it from tells which kind it is.
 */
package kr.co.prilevio.kiwoomherot.manager.Theme;

/**
 *
 * Theme에서 다루는 Resouece를 관리하는 클래스.
 *
 */

public final class Res {

    // Resource ID Base Definition
    public static final int _THEME_RES_BASE = 0x10000000;
    // Resource ID Mask
    public static final int	MASK_RES_BASE		= 0xF0000000;
    /**
     * The two masks split an id into its parts. MASK_RES_BASE keeps the top four bits and
     * MASK_RES_ID keeps the low 28, and together they cover every bit with no overlap, so (id &
     * MASK_RES_BASE) | (id & MASK_RES_ID) gives back id. For
     * color.sv_tt_withdraw_btn_account_text, 0x100000E4, the base part is 0x10000000, equal to
     * _THEME_RES_BASE, and the index part is 0xE4, which is 228. Every id declared here masks to
     * _THEME_RES_BASE. The largest index the low part can hold is 0x0FFFFFFF, far above the 630
     * used here.
     */
    public static final int	MASK_RES_ID			= 0x0FFFFFFF;

    /**
     * The 32 drawables loaded when a theme is opened; no entry appears twice.
     */
    public static final int[]
        ARR_DRAWABLE_CACHE_PRELOAD = { // PreLoad Drawable List.
            drawable.jongmok_down_arrow4,
            drawable.jongmok_down_arrow3,
            drawable.jongmok_down_arrow2,
            drawable.jongmok_down_arrow1,
            drawable.jongmok_up_arrow1,
            drawable.jongmok_up_arrow2,
            drawable.jongmok_up_arrow3,
            drawable.jongmok_up_arrow4,
            drawable.kwansim_down_arrow4,
            drawable.kwansim_down_arrow3,
            drawable.kwansim_down_arrow2,
            drawable.kwansim_down_arrow1,
            drawable.kwansim_up_arrow1,
            drawable.kwansim_up_arrow2,
            drawable.kwansim_up_arrow3,
            drawable.kwansim_up_arrow4,
            drawable.img_arrow_downbong,
            drawable.img_arrow_down,
            drawable.img_arrow_up,
            drawable.img_arrow_upbong,
            drawable.arrow_downlimit_popup,
            drawable.arrow_downward_popup,
            drawable.arrow_upward_popup,
            drawable.arrow_uplimit_popup,
            drawable.jisu_arrowdn1,
            drawable.jisu_arrowup1,
            drawable.jisu_downarrow,
            drawable.jisu_uparrow,
            drawable.jisujonghap_list_downarrow,
            drawable.jisujonghap_list_uparrow,
            drawable.jumun_downarrow,
            drawable.jumun_uparrow,
    };

    /**
     * The runtime list has no elements, so its length is 0 and a loop over it runs zero times. A
     * drawable id that appears in neither array is simply absent from both lists, and nothing in
     * this class moves ids between them. Adding ids here changes no other constant, since the
     * drawable values are fixed by the nested class alone.
     */
    public static final int[]
        ARR_DRAWABLE_CACHE_RUNTIMELOAD = { // RumtimeLoad Drawable List.
    };

    // Color Resouce IDs
    public static final class color {
        /**
         * OR with 0 changes no bit, so the color BASE equals _THEME_RES_BASE and the first color
         * id is 0x10000000. That is the same number as the first drawable id,
         * drawable.ani_chegyul_acc00. BASE is private, so outside code sees only the finished ids.
         * BASE and every id below are built only from constants, which makes each one a
         * compile-time constant.
         */
        private static final int BASE = _THEME_RES_BASE | 0;
        /**
         * Each color id is BASE ORed with the name's position in the list. BASE sets only bit 28
         * and every position stays under 2^28, so the OR works like plain addition:
         * cm_bohap_darkbg_text is 0x10000000 and cm_boxbtn_text is 0x10000003. Names are in sorted
         * order and positions run from 0 to 228 with no gaps, so the class holds 229 color ids.
         */
        public static final int cm_bohap_darkbg_text = BASE | 0;
        public static final int cm_bohap_text = BASE | 1;
        public static final int cm_boxbtn_checked_text = BASE | 2;
        public static final int cm_boxbtn_text = BASE | 3;
        public static final int cm_chkbtn_text = BASE | 4;
        public static final int cm_cover_bg = BASE | 5;
        public static final int cm_downward_darkbg_text = BASE | 6;
        public static final int cm_downward_text = BASE | 7;
        public static final int cm_lst_data_downward_bg = BASE | 8;
        /**
         * The even and odd data backgrounds are not neighbours here. The popup variant of the even
         * color sorts between them, so cm_lst_data_even_bg is 9, cm_lst_data_even_popup_bg is 10
         * and cm_lst_data_odd_bg is 11. Deriving the odd id as even + 1 would return the popup
         * color, not the odd one.
         */
        public static final int cm_lst_data_even_bg = BASE | 9;
        public static final int cm_lst_data_even_popup_bg = BASE | 10;
        public static final int cm_lst_data_odd_bg = BASE | 11;
        public static final int cm_lst_data_odd_popup_bg = BASE | 12;
        public static final int cm_lst_data_same_bg = BASE | 13;
        public static final int cm_lst_data_text = BASE | 14;
        public static final int cm_lst_data_upward_bg = BASE | 15;
        public static final int cm_lst_downward_popup_text = BASE | 16;
        public static final int cm_lst_header_popup_text = BASE | 17;
        public static final int cm_lst_header_text = BASE | 18;
        public static final int cm_lst_normal_popup_text = BASE | 19;
        public static final int cm_lst_sep_data_bg = BASE | 20;
        public static final int cm_lst_sep_data_popup_bg = BASE | 21;
        public static final int cm_lst_sep_fixed_bg = BASE | 22;
        public static final int cm_lst_sep_fixed_popup_bg = BASE | 23;
        /**
         * The six separator colors come in plain and popup pairs in sorted order: data 20 and 21,
         * fixed 22 and 23, header 24 and 25. In each of these pairs the popup id is the plain id +
         * 1.
         */
        public static final int cm_lst_sep_header_bg = BASE | 24;
        public static final int cm_lst_sep_header_popup_bg = BASE | 25;
        public static final int cm_lst_title_popup_text = BASE | 26;
        public static final int cm_lst_upward_popup_text = BASE | 27;
        public static final int cm_tglbtn_text = BASE | 28;
        public static final int cm_tglbtn_updown_text = BASE | 29;
        public static final int cm_upward_darkbg_text = BASE | 30;
        /**
         * cm_upward_text, at 31 or 0x1000001F, closes the 32 ids whose names start with cm_. The
         * db_ names follow at 32 to 65 and the sv_ names at 66 to 228, so each prefix group is one
         * unbroken range of indices.
         */
        public static final int cm_upward_text = BASE | 31;
        /**
         * db_cm_popup_btn_text opens the db_ range at index 32, which is 0x20, so its id is
         * 0x10000020. Masking it with MASK_RES_ID returns 32.
         */
        public static final int db_cm_popup_btn_text = BASE | 32;
        public static final int db_cm_popup_content_bg = BASE | 33;
        public static final int db_cm_popup_content_divide_line = BASE | 34;
        public static final int db_cm_popup_title_text = BASE | 35;
        public static final int db_infoview_georaewon_column_sep = BASE | 36;
        public static final int db_infoview_georaewon_left_row_bg = BASE | 37;
        public static final int db_infoview_georaewon_right_row_bg = BASE | 38;
        public static final int db_infoview_lst_jisu_update_bg = BASE | 39;
        public static final int db_infoview_lst_tujaja_data_bg = BASE | 40;
        public static final int db_infoview_lst_tujaja_data_fixed_bg = BASE | 41;
        public static final int db_infoview_lst_tujaja_fixed_data_text = BASE | 42;
        public static final int db_infoview_lst_tujaja_fixed_title_text = BASE | 43;
        public static final int db_infoview_lst_tujaja_time_text = BASE | 44;
        public static final int db_infoview_news_ticker_data_text = BASE | 45;
        public static final int db_infoview_news_ticker_title_text = BASE | 46;
        /**
         * Each id is a constant expression, so code can use these ids as case labels in a switch.
         * A single switch that mixes color and drawable ids can fail to compile on a duplicate
         * label: db_jongmok_code_text and drawable.ani_jango_00 are both index 47, so both equal
         * 0x1000002F.
         */
        public static final int db_jongmok_code_text = BASE | 47;
        public static final int db_jongmok_georae_text = BASE | 48;
        public static final int db_jongmok_history_popup_btn_clear_text = BASE | 49;
        public static final int db_jongmok_name_elw_text = BASE | 50;
        public static final int db_jongmok_name_text = BASE | 51;
        public static final int db_kwansim_btn_edit_text = BASE | 52;
        public static final int db_kwansim_popup_subtitle_text = BASE | 53;
        public static final int db_kwansim_table_line = BASE | 54;
        public static final int db_mainmenu_category_text = BASE | 55;
        public static final int db_mainmenu_icon_text = BASE | 56;
        /**
         * The menubar button texts keep off before on, so db_menubar_btn_off_text is 57 and
         * db_menubar_btn_on_text is 58. The popup pair that follows sorts sel before unsel, giving
         * 59 and 60, so on/off order is not the same from pair to pair.
         */
        public static final int db_menubar_btn_off_text = BASE | 57;
        public static final int db_menubar_btn_on_text = BASE | 58;
        public static final int db_menubar_popup_btn_sel_text = BASE | 59;
        public static final int db_menubar_popup_btn_unsel_text = BASE | 60;
        public static final int db_minimap_btn_title_text = BASE | 61;
        /**
         * The minimap label colors sort as select 62, title 63, unselect 64 and zoom 65. The
         * select and unselect ids are therefore two apart, not adjacent.
         */
        public static final int db_minimap_lbl_select_text = BASE | 62;
        public static final int db_minimap_lbl_title_text = BASE | 63;
        public static final int db_minimap_lbl_unselect_text = BASE | 64;
        public static final int db_minimap_lbl_zoom_text = BASE | 65;
        /**
         * sv_cm_btn_calendar_text, at 66 or 0x10000042, starts the sv_ names. The sub-prefixes
         * split that range further: sv_cm_ 66 to 83, sv_cp_ 84 to 142, sv_ii_ 143 to 145, sv_mk_
         * 146 to 157, sv_oa_ 158 to 206 and sv_tt_ 207 to 228.
         */
        public static final int sv_cm_btn_calendar_text = BASE | 66;
        public static final int sv_cm_btn_popup_text = BASE | 67;
        public static final int sv_cm_btn_text = BASE | 68;
        public static final int sv_cm_expand_link_area_bg = BASE | 69;
        public static final int sv_cm_expand_link_area_border = BASE | 70;
        /**
         * Several off/on pairs in sv_cm_ keep off directly before on, so the on id is the off id +
         * 1. Examples are folder_side_tab 71 and 72, lst_pulldown 76 and 77, rgbtn_common 79 and
         * 80, and tab 81 and 82.
         */
        public static final int sv_cm_folder_side_tab_off_text = BASE | 71;
        public static final int sv_cm_folder_side_tab_on_text = BASE | 72;
        public static final int sv_cm_lbl_common_text = BASE | 73;
        public static final int sv_cm_lbl_title_text = BASE | 74;
        public static final int sv_cm_line = BASE | 75;
        public static final int sv_cm_lst_pulldown_off_text = BASE | 76;
        public static final int sv_cm_lst_pulldown_on_text = BASE | 77;
        public static final int sv_cm_lst_pulldown_sep_bg = BASE | 78;
        public static final int sv_cm_rgbtn_common_off_text = BASE | 79;
        public static final int sv_cm_rgbtn_common_on_text = BASE | 80;
        public static final int sv_cm_tab_off_text = BASE | 81;
        public static final int sv_cm_tab_on_text = BASE | 82;
        public static final int sv_cm_unit_text = BASE | 83;
        /**
         * In the chart combo-list colors the _checked_ form sorts before the plain form.
         * overlay_checked_text is 84 and overlay_text is 85, then sub_checked_text is 86 and
         * sub_text is 87, so in both pairs the checked id is the plain id - 1.
         */
        public static final int sv_cp_chart_jipyo_cmblist_overlay_checked_text = BASE | 84;
        public static final int sv_cp_chart_jipyo_cmblist_overlay_text = BASE | 85;
        public static final int sv_cp_chart_jipyo_cmblist_sub_checked_text = BASE | 86;
        public static final int sv_cp_chart_jipyo_cmblist_sub_text = BASE | 87;
        public static final int sv_cp_chart_jipyolayer_boxbtn_text = BASE | 88;
        /**
         * The gaeyo label colors form two runs of three in the same order: data even 89, odd 90,
         * text 91, then title even 92, odd 93, text 94. Each title id is therefore the matching
         * data id + 3.
         */
        public static final int sv_cp_gaeyo_lbl_data_even_bg = BASE | 89;
        public static final int sv_cp_gaeyo_lbl_data_odd_bg = BASE | 90;
        public static final int sv_cp_gaeyo_lbl_data_text = BASE | 91;
        public static final int sv_cp_gaeyo_lbl_title_even_bg = BASE | 92;
        public static final int sv_cp_gaeyo_lbl_title_odd_bg = BASE | 93;
        public static final int sv_cp_gaeyo_lbl_title_text = BASE | 94;
        public static final int sv_cp_georaewon_footer_divider = BASE | 95;
        public static final int sv_cp_georaewon_footer_sum_bg = BASE | 96;
        public static final int sv_cp_georaewon_header_maedo_bg = BASE | 97;
        public static final int sv_cp_georaewon_header_maesu_bg = BASE | 98;
        public static final int sv_cp_georaewon_popup_header_bg = BASE | 99;
        public static final int sv_cp_georaewon_popup_header_output_text = BASE | 100;
        /**
         * The shadow text sorts before the plain contract text, so sv_cp_hoga_contract_shadow_text
         * is 101 and sv_cp_hoga_contract_text is 102.
         */
        public static final int sv_cp_hoga_contract_shadow_text = BASE | 101;
        public static final int sv_cp_hoga_contract_text = BASE | 102;
        public static final int sv_cp_hoga_deungrak_bohap_text = BASE | 103;
        public static final int sv_cp_hoga_deungrak_downward_text = BASE | 104;
        public static final int sv_cp_hoga_deungrak_upward_text = BASE | 105;
        /**
         * The two hoga color runs use the same three suffixes in the same order: maedo bg,
         * graph_bg and value_bg at 106 to 108, then maesu at 109 to 111. Each maesu id is the
         * matching maedo id + 3.
         */
        public static final int sv_cp_hoga_maedo_bg = BASE | 106;
        public static final int sv_cp_hoga_maedo_graph_bg = BASE | 107;
        public static final int sv_cp_hoga_maedo_value_bg = BASE | 108;
        public static final int sv_cp_hoga_maesu_bg = BASE | 109;
        public static final int sv_cp_hoga_maesu_graph_bg = BASE | 110;
        public static final int sv_cp_hoga_maesu_value_bg = BASE | 111;
        public static final int sv_cp_hoga_sep_bg = BASE | 112;
        /**
         * Here the body even and odd backgrounds are adjacent, 113 and 114. That differs from
         * cm_lst_data_even_bg and cm_lst_data_odd_bg, which are two apart, so the spacing between
         * even and odd has to be read per group.
         */
        public static final int sv_cp_hyunhwang_lbl_body_even_bg = BASE | 113;
        public static final int sv_cp_hyunhwang_lbl_body_odd_bg = BASE | 114;
        public static final int sv_cp_hyunhwang_lbl_body_text = BASE | 115;
        public static final int sv_cp_hyunhwang_lbl_header_bg = BASE | 116;
        public static final int sv_cp_hyunhwang_lbl_header_text = BASE | 117;
        public static final int sv_cp_jungbo_lbl_body_data_even_bg = BASE | 118;
        public static final int sv_cp_jungbo_lbl_body_data_odd_bg = BASE | 119;
        public static final int sv_cp_jungbo_lbl_body_data_text = BASE | 120;
        public static final int sv_cp_jungbo_lbl_body_title_even_bg = BASE | 121;
        public static final int sv_cp_jungbo_lbl_body_title_odd_bg = BASE | 122;
        public static final int sv_cp_jungbo_lbl_body_title_text = BASE | 123;
        /**
         * Each header background in the sv_cp_jungbo_lbl_header rows has a _right variant one
         * index later. data_even_bg is 124 and its _right is 125, data_odd_bg is 126 and 127,
         * title_even_bg is 128 and 129, and title_odd_bg is 130 and 131.
         */
        public static final int sv_cp_jungbo_lbl_header_data_even_bg = BASE | 124;
        public static final int sv_cp_jungbo_lbl_header_data_even_bg_right = BASE | 125;
        public static final int sv_cp_jungbo_lbl_header_data_odd_bg = BASE | 126;
        public static final int sv_cp_jungbo_lbl_header_data_odd_bg_right = BASE | 127;
        public static final int sv_cp_jungbo_lbl_header_title_even_bg = BASE | 128;
        public static final int sv_cp_jungbo_lbl_header_title_even_bg_right = BASE | 129;
        public static final int sv_cp_jungbo_lbl_header_title_odd_bg = BASE | 130;
        public static final int sv_cp_jungbo_lbl_header_title_odd_bg_right = BASE | 131;
        public static final int sv_cp_jungbo_lbl_header_title_text = BASE | 132;
        public static final int sv_cp_news_content_bg = BASE | 133;
        public static final int sv_cp_news_content_title_text = BASE | 134;
        /**
         * The news list backgrounds sit at even 135, odd 136 and sel 137. The title texts sort
         * sel_text 139 before title_text 140 because "sel" comes before "text" in the names.
         */
        public static final int sv_cp_news_lst_even_bg = BASE | 135;
        public static final int sv_cp_news_lst_odd_bg = BASE | 136;
        public static final int sv_cp_news_lst_sel_bg = BASE | 137;
        public static final int sv_cp_news_lst_sub_data_text = BASE | 138;
        public static final int sv_cp_news_lst_title_sel_text = BASE | 139;
        public static final int sv_cp_news_lst_title_text = BASE | 140;
        public static final int sv_cp_timehoga_info_title_bg = BASE | 141;
        public static final int sv_cp_timehoga_info_title_text = BASE | 142;
        public static final int sv_ii_bunryu_btn_text = BASE | 143;
        public static final int sv_ii_dangilchui_toggle_btn_text = BASE | 144;
        public static final int sv_ii_maemaedonghayng_lst_3rd_bg = BASE | 145;
        public static final int sv_mk_jisu_header_data_bg = BASE | 146;
        public static final int sv_mk_jisu_header_text = BASE | 147;
        public static final int sv_mk_jisu_header_title_bg = BASE | 148;
        public static final int sv_mk_jisu_lbl_shadow_text = BASE | 149;
        public static final int sv_mk_jisu_lbl_toggle_bg = BASE | 150;
        /**
         * The bohap pair keeps off before on, at 151 and 152. The downward and upward texts after
         * it take 153 and 154, and downward sorts first.
         */
        public static final int sv_mk_jonghap_bohap_off_text = BASE | 151;
        public static final int sv_mk_jonghap_bohap_on_text = BASE | 152;
        public static final int sv_mk_jonghap_downward_text = BASE | 153;
        public static final int sv_mk_jonghap_upward_text = BASE | 154;
        /**
         * The yesang header title colors are even 155, odd 156 and text 157, which closes the
         * sv_mk_ run begun at 146.
         */
        public static final int sv_mk_yesang_header_title_even_bg = BASE | 155;
        public static final int sv_mk_yesang_header_title_odd_bg = BASE | 156;
        public static final int sv_mk_yesang_header_title_text = BASE | 157;
        /**
         * The jungjung, maedo and maesu trio appears in that sorted order in several sv_oa_cm_
         * groups: btn 158 to 160, popup_btn 165 to 167, popup_lbl_desc 168 to 170, popup_lbl 171
         * to 173, popup_title 174 to 176 and tab on 179 to 181. In each trio the maedo id is the
         * jungjung id + 1 and the maesu id is the jungjung id + 2.
         */
        public static final int sv_oa_cm_btn_jungjung_text = BASE | 158;
        public static final int sv_oa_cm_btn_maedo_text = BASE | 159;
        public static final int sv_oa_cm_btn_maesu_text = BASE | 160;
        public static final int sv_oa_cm_btn_normal_text = BASE | 161;
        public static final int sv_oa_cm_btn_text = BASE | 162;
        public static final int sv_oa_cm_lbl_jungjung_type_title_text = BASE | 163;
        public static final int sv_oa_cm_lbl_title_text = BASE | 164;
        public static final int sv_oa_cm_popup_btn_jungjung_text = BASE | 165;
        public static final int sv_oa_cm_popup_btn_maedo_text = BASE | 166;
        public static final int sv_oa_cm_popup_btn_maesu_text = BASE | 167;
        public static final int sv_oa_cm_popup_lbl_desc_jungjung_text = BASE | 168;
        public static final int sv_oa_cm_popup_lbl_desc_maedo_text = BASE | 169;
        public static final int sv_oa_cm_popup_lbl_desc_maesu_text = BASE | 170;
        public static final int sv_oa_cm_popup_lbl_jungjung_text = BASE | 171;
        public static final int sv_oa_cm_popup_lbl_maedo_text = BASE | 172;
        public static final int sv_oa_cm_popup_lbl_maesu_text = BASE | 173;
        public static final int sv_oa_cm_popup_title_jungjung_text = BASE | 174;
        public static final int sv_oa_cm_popup_title_maedo_text = BASE | 175;
        public static final int sv_oa_cm_popup_title_maesu_text = BASE | 176;
        /**
         * The cash_credit radio pair keeps off before on, at 177 and 178. For the tab colors the
         * three _on_ ids come first at 179 to 181 and sv_oa_cm_tab_off_text follows at 182, so off
         * is not always the lower id.
         */
        public static final int sv_oa_cm_rgbtn_cash_credit_off_text = BASE | 177;
        public static final int sv_oa_cm_rgbtn_cash_credit_on_text = BASE | 178;
        public static final int sv_oa_cm_tab_jungjung_on_text = BASE | 179;
        public static final int sv_oa_cm_tab_maedo_on_text = BASE | 180;
        public static final int sv_oa_cm_tab_maesu_on_text = BASE | 181;
        public static final int sv_oa_cm_tab_off_text = BASE | 182;
        /**
         * In the jango header colors the odd ids are the even ids + 2: even data 183, even title
         * 184, odd data 185 and odd title 186, then title text 187.
         */
        public static final int sv_oa_jango_header_even_data_bg = BASE | 183;
        public static final int sv_oa_jango_header_even_title_bg = BASE | 184;
        public static final int sv_oa_jango_header_odd_data_bg = BASE | 185;
        public static final int sv_oa_jango_header_odd_title_bg = BASE | 186;
        public static final int sv_oa_jango_header_title_text = BASE | 187;
        public static final int sv_oa_yesuguem_btn_search_text = BASE | 188;
        public static final int sv_oa_yesuguem_lbl_inchul_data_bg = BASE | 189;
        public static final int sv_oa_yesuguem_lbl_inchul_title_bg = BASE | 190;
        public static final int sv_oa_yesuguem_lbl_inchul_title_text = BASE | 191;
        public static final int sv_oa_yesuguem_lbl_misu_data_bg = BASE | 192;
        public static final int sv_oa_yesuguem_lbl_misu_title_bg = BASE | 193;
        public static final int sv_oa_yesuguem_lbl_misu_title_text = BASE | 194;
        public static final int sv_oa_yesuguem_lbl_normal_data_text = BASE | 195;
        public static final int sv_oa_yesuguem_lbl_sinyong_title_bg = BASE | 196;
        public static final int sv_oa_yesuguem_lbl_supyo_title_bg = BASE | 197;
        public static final int sv_oa_yesuguem_lbl_supyo_title_text = BASE | 198;
        /**
         * In the yesuguem list colors the header entries sort between even and odd. Even data is
         * 199 and even title 200, the header colors take 201 to 203, and odd data and odd title
         * follow at 204 and 205. Here each odd id is the matching even id + 5, not + 2 as in the
         * jango group.
         */
        public static final int sv_oa_yesuguem_lst_even_data_bg = BASE | 199;
        public static final int sv_oa_yesuguem_lst_even_title_bg = BASE | 200;
        public static final int sv_oa_yesuguem_lst_header_data_bg = BASE | 201;
        public static final int sv_oa_yesuguem_lst_header_data_text = BASE | 202;
        public static final int sv_oa_yesuguem_lst_header_title_bg = BASE | 203;
        public static final int sv_oa_yesuguem_lst_odd_data_bg = BASE | 204;
        public static final int sv_oa_yesuguem_lst_odd_title_bg = BASE | 205;
        public static final int sv_oa_yesuguem_lst_title_text = BASE | 206;
        /**
         * sv_tt_cm_acc_bg, at 207 or 0x100000CF, starts the sv_tt_ names, which run to the last
         * color at 228.
         */
        public static final int sv_tt_cm_acc_bg = BASE | 207;
        public static final int sv_tt_cm_btn_common_text = BASE | 208;
        public static final int sv_tt_cm_btn_exec_text = BASE | 209;
        public static final int sv_tt_cm_btn_search_all_text = BASE | 210;
        public static final int sv_tt_cm_lbl_inputbox_text = BASE | 211;
        public static final int sv_tt_cm_lbl_outputbox_text = BASE | 212;
        public static final int sv_tt_cm_lbl_title_bg = BASE | 213;
        public static final int sv_tt_cm_lbl_title_text = BASE | 214;
        public static final int sv_tt_cm_popup_body_data_txt = BASE | 215;
        public static final int sv_tt_cm_popup_body_title_text = BASE | 216;
        public static final int sv_tt_cm_popup_btn_kikwan_text = BASE | 217;
        /**
         * The iche period colors run bg 219, off 220 and on 221, and the gubun radio pair follows
         * later at off 225 and on 226. In both pairs the on id is the off id + 1.
         */
        public static final int sv_tt_iche_btn_exec_text = BASE | 218;
        public static final int sv_tt_iche_btn_period_bg = BASE | 219;
        public static final int sv_tt_iche_btn_period_off_text = BASE | 220;
        public static final int sv_tt_iche_btn_period_on_text = BASE | 221;
        public static final int sv_tt_iche_cal_period_bg = BASE | 222;
        public static final int sv_tt_iche_lbl_subtitle_bg = BASE | 223;
        public static final int sv_tt_iche_lbl_subtitle_text = BASE | 224;
        public static final int sv_tt_iche_rgbtn_gubun_off_text = BASE | 225;
        public static final int sv_tt_iche_rgbtn_gubun_on_text = BASE | 226;
        public static final int sv_tt_withdraw_btn_acc_search_text = BASE | 227;
        /**
         * sv_tt_withdraw_btn_account_text is the last color, at 228 or 0x100000E4. A color added
         * after it would take 229, 0x100000E5, a number the drawable class already uses, so the
         * same int keeps naming one color and one drawable.
         */
        public static final int sv_tt_withdraw_btn_account_text = BASE | 228;
    }

    // Drawable Resouce IDs
    public static final class drawable {
        /**
         * Drawable ids use the same base as colors, so their numbering restarts at 0x10000000.
         * drawable.ani_chegyul_acc00 and color.cm_bohap_darkbg_text are equal ints, and
         * MASK_RES_ID gives 0 for both. The preload array above reads these fields although this
         * class is declared later. That works because they are constant variables: the compiler
         * places their values directly in the array initializer, so this nested class does not
         * have to be initialized first.
         */
        private static final int BASE = _THEME_RES_BASE | 0;
        /**
         * Drawable ids follow the same rule as colors: BASE ORed with a position that starts at 0
         * and follows sorted name order with no gaps. There are 631 names at positions 0 to 630.
         * The acc entries fill 0 to 13 in suffix order, so ani_chegyul_acc00 + n gives the _n
         * entry for n from 0 to 13. For example, ani_chegyul_acc00 + 7 equals ani_chegyul_acc07,
         * which is 0x10000007.
         */
        public static final int ani_chegyul_acc00 = BASE | 0;
        public static final int ani_chegyul_acc01 = BASE | 1;
        public static final int ani_chegyul_acc02 = BASE | 2;
        public static final int ani_chegyul_acc03 = BASE | 3;
        public static final int ani_chegyul_acc04 = BASE | 4;
        public static final int ani_chegyul_acc05 = BASE | 5;
        public static final int ani_chegyul_acc06 = BASE | 6;
        public static final int ani_chegyul_acc07 = BASE | 7;
        public static final int ani_chegyul_acc08 = BASE | 8;
        public static final int ani_chegyul_acc09 = BASE | 9;
        public static final int ani_chegyul_acc10 = BASE | 10;
        public static final int ani_chegyul_acc11 = BASE | 11;
        public static final int ani_chegyul_acc12 = BASE | 12;
        public static final int ani_chegyul_acc13 = BASE | 13;
        /**
         * The rej entries continue straight on at 14 to 27, so ani_chegyul_rej00 equals
         * ani_chegyul_acc00 + 14. Adding 14 or more to the acc start leaves the acc run and lands
         * in the rej ids; no check stops it.
         */
        public static final int ani_chegyul_rej00 = BASE | 14;
        public static final int ani_chegyul_rej01 = BASE | 15;
        public static final int ani_chegyul_rej02 = BASE | 16;
        public static final int ani_chegyul_rej03 = BASE | 17;
        public static final int ani_chegyul_rej04 = BASE | 18;
        public static final int ani_chegyul_rej05 = BASE | 19;
        public static final int ani_chegyul_rej06 = BASE | 20;
        public static final int ani_chegyul_rej07 = BASE | 21;
        public static final int ani_chegyul_rej08 = BASE | 22;
        public static final int ani_chegyul_rej09 = BASE | 23;
        public static final int ani_chegyul_rej10 = BASE | 24;
        public static final int ani_chegyul_rej11 = BASE | 25;
        public static final int ani_chegyul_rej12 = BASE | 26;
        public static final int ani_chegyul_rej13 = BASE | 27;
        /**
         * ani_deposit_00 to _07 hold 28 to 35. ani_deposit_00 + n stays inside this run for n from
         * 0 to 7, while n = 8 gives 36, which is ani_hoga_chegyul1.
         */
        public static final int ani_deposit_00 = BASE | 28;
        public static final int ani_deposit_01 = BASE | 29;
        public static final int ani_deposit_02 = BASE | 30;
        public static final int ani_deposit_03 = BASE | 31;
        public static final int ani_deposit_04 = BASE | 32;
        public static final int ani_deposit_05 = BASE | 33;
        public static final int ani_deposit_06 = BASE | 34;
        public static final int ani_deposit_07 = BASE | 35;
        /**
         * Sorting by name puts ani_hoga_chegyul10 and 11 between 1 and 2. So 1 is 36, 10 is 37 and
         * 11 is 38, and 2 to 9 take 39 to 46. The _n entry is therefore not ani_hoga_chegyul1 + (n
         * - 1): for n = 2 that gives 37, which is ani_hoga_chegyul10. For n from 2 to 9 the id is
         * ani_hoga_chegyul1 + n + 1; for example, _5 is 36 + 6 = 42.
         */
        public static final int ani_hoga_chegyul1 = BASE | 36;
        public static final int ani_hoga_chegyul10 = BASE | 37;
        public static final int ani_hoga_chegyul11 = BASE | 38;
        public static final int ani_hoga_chegyul2 = BASE | 39;
        public static final int ani_hoga_chegyul3 = BASE | 40;
        public static final int ani_hoga_chegyul4 = BASE | 41;
        public static final int ani_hoga_chegyul5 = BASE | 42;
        public static final int ani_hoga_chegyul6 = BASE | 43;
        public static final int ani_hoga_chegyul7 = BASE | 44;
        public static final int ani_hoga_chegyul8 = BASE | 45;
        public static final int ani_hoga_chegyul9 = BASE | 46;
        /**
         * ani_jango_00 to _07 take 47 to 54. Single-digit, zero-padded suffixes sort in numeric
         * order, so ani_jango_00 + n works for n from 0 to 7.
         */
        public static final int ani_jango_00 = BASE | 47;
        public static final int ani_jango_01 = BASE | 48;
        public static final int ani_jango_02 = BASE | 49;
        public static final int ani_jango_03 = BASE | 50;
        public static final int ani_jango_04 = BASE | 51;
        public static final int ani_jango_05 = BASE | 52;
        public static final int ani_jango_06 = BASE | 53;
        public static final int ani_jango_07 = BASE | 54;
        /**
         * ani_jumun_btn has seven entries, _00 to _06 at 55 to 61, one fewer than the eight-entry
         * runs around it. ani_jumun_btn_00 + 7 is 62, which is already ani_jumun_complete_00.
         */
        public static final int ani_jumun_btn_00 = BASE | 55;
        public static final int ani_jumun_btn_01 = BASE | 56;
        public static final int ani_jumun_btn_02 = BASE | 57;
        public static final int ani_jumun_btn_03 = BASE | 58;
        public static final int ani_jumun_btn_04 = BASE | 59;
        public static final int ani_jumun_btn_05 = BASE | 60;
        public static final int ani_jumun_btn_06 = BASE | 61;
        /**
         * The complete, reject and sign runs each have eight entries, at 62 to 69, 70 to 77 and 78
         * to 85. Each run therefore starts 8 after the previous one: ani_jumun_reject_00 is
         * ani_jumun_complete_00 + 8, and ani_jumun_sign_00 is ani_jumun_complete_00 + 16.
         */
        public static final int ani_jumun_complete_00 = BASE | 62;
        public static final int ani_jumun_complete_01 = BASE | 63;
        public static final int ani_jumun_complete_02 = BASE | 64;
        public static final int ani_jumun_complete_03 = BASE | 65;
        public static final int ani_jumun_complete_04 = BASE | 66;
        public static final int ani_jumun_complete_05 = BASE | 67;
        public static final int ani_jumun_complete_06 = BASE | 68;
        public static final int ani_jumun_complete_07 = BASE | 69;
        public static final int ani_jumun_reject_00 = BASE | 70;
        public static final int ani_jumun_reject_01 = BASE | 71;
        public static final int ani_jumun_reject_02 = BASE | 72;
        public static final int ani_jumun_reject_03 = BASE | 73;
        public static final int ani_jumun_reject_04 = BASE | 74;
        public static final int ani_jumun_reject_05 = BASE | 75;
        public static final int ani_jumun_reject_06 = BASE | 76;
        public static final int ani_jumun_reject_07 = BASE | 77;
        public static final int ani_jumun_sign_00 = BASE | 78;
        public static final int ani_jumun_sign_01 = BASE | 79;
        public static final int ani_jumun_sign_02 = BASE | 80;
        public static final int ani_jumun_sign_03 = BASE | 81;
        public static final int ani_jumun_sign_04 = BASE | 82;
        public static final int ani_jumun_sign_05 = BASE | 83;
        public static final int ani_jumun_sign_06 = BASE | 84;
        public static final int ani_jumun_sign_07 = BASE | 85;
        /**
         * ani_loading_00 to _03 take 86 to 89, only four ids. ani_loading_00 + 4 already gives
         * ani_quickhelp_animal1 at 90.
         */
        public static final int ani_loading_00 = BASE | 86;
        public static final int ani_loading_01 = BASE | 87;
        public static final int ani_loading_02 = BASE | 88;
        public static final int ani_loading_03 = BASE | 89;
        /**
         * The animal suffixes 1 to 7 are single digits, so they sort in numeric order and
         * ani_quickhelp_animal1 + n - 1 gives animal n: animal7 is 90 + 6 = 96. The two human
         * entries follow at 97 and 98.
         */
        public static final int ani_quickhelp_animal1 = BASE | 90;
        public static final int ani_quickhelp_animal2 = BASE | 91;
        public static final int ani_quickhelp_animal3 = BASE | 92;
        public static final int ani_quickhelp_animal4 = BASE | 93;
        public static final int ani_quickhelp_animal5 = BASE | 94;
        public static final int ani_quickhelp_animal6 = BASE | 95;
        public static final int ani_quickhelp_animal7 = BASE | 96;
        public static final int ani_quickhelp_human_indication = BASE | 97;
        public static final int ani_quickhelp_human_stop = BASE | 98;
        /**
         * ani_withdraw_00 to _07 fill 99 to 106 and end the ani_ names. The ani_ prefix therefore
         * covers positions 0 to 106, that is 107 ids.
         */
        public static final int ani_withdraw_00 = BASE | 99;
        public static final int ani_withdraw_01 = BASE | 100;
        public static final int ani_withdraw_02 = BASE | 101;
        public static final int ani_withdraw_03 = BASE | 102;
        public static final int ani_withdraw_04 = BASE | 103;
        public static final int ani_withdraw_05 = BASE | 104;
        public static final int ani_withdraw_06 = BASE | 105;
        public static final int ani_withdraw_07 = BASE | 106;
        /**
         * The four popup arrows take 107 to 110. The preload array lists them as downlimit,
         * downward, upward, uplimit, which is 107, 108, 110, 109, so an element's position in that
         * array is not its index. All 32 preloaded ids lie between 107 here and kwansim_up_arrow4
         * at 427.
         */
        public static final int arrow_downlimit_popup = BASE | 107;
        public static final int arrow_downward_popup = BASE | 108;
        public static final int arrow_uplimit_popup = BASE | 109;
        public static final int arrow_upward_popup = BASE | 110;
        public static final int background = BASE | 111;
        public static final int btn_arrowleft = BASE | 112;
        public static final int btn_basic = BASE | 113;
        public static final int btn_big_jobacc = BASE | 114;
        public static final int btn_jobacc = BASE | 115;
        public static final int btn_jobexeblue = BASE | 116;
        public static final int btn_jongmokcheck = BASE | 117;
        public static final int btn_jongmokcheck_s = BASE | 118;
        public static final int btn_readingglass = BASE | 119;
        public static final int btn_refresh = BASE | 120;
        public static final int btn_yesuguem_search = BASE | 121;
        public static final int chart_btn_jipyo = BASE | 122;
        public static final int chart_btn_jipyo_close = BASE | 123;
        public static final int chart_btn_jipyo_next = BASE | 124;
        public static final int chart_btn_jongmok_close = BASE | 125;
        public static final int chart_btn_jongmok_hide = BASE | 126;
        public static final int chart_btn_jongmok_normal = BASE | 127;
        public static final int chart_btn_period = BASE | 128;
        public static final int chart_btn_search = BASE | 129;
        public static final int chart_btn_tick = BASE | 130;
        /**
         * chart_checkbox_off and _on sit at 131 and 132. Likewise check2off and check2on are 139
         * and 140, and choogainfo_pagemark_off and _on are 145 and 146; in each pair the on id is
         * the off id + 1.
         */
        public static final int chart_checkbox_off = BASE | 131;
        public static final int chart_checkbox_on = BASE | 132;
        public static final int chart_jipyo_base_layout_bg_1row = BASE | 133;
        public static final int chart_jipyo_base_layout_bg_2row = BASE | 134;
        public static final int chart_jipyo_content_layout_bg = BASE | 135;
        public static final int chart_jipyo_overlay_popup_bg = BASE | 136;
        public static final int chart_jipyo_sub_popup_bg = BASE | 137;
        public static final int chart_select_layout_bg = BASE | 138;
        public static final int check2off = BASE | 139;
        public static final int check2on = BASE | 140;
        public static final int chegyul_titletab = BASE | 141;
        public static final int chegyul_titletab_bg = BASE | 142;
        /**
         * chegyul_titletab, _titletab_bg and _titletab_divider sit at 141, 142 and 143. The same
         * three-name pattern returns for jisu, tujajadonghyang, upjongbunryu and yesang, each time
         * with bg at titletab + 1 and divider at titletab + 2.
         */
        public static final int chegyul_titletab_divider = BASE | 143;
        public static final int choogainfo_bg = BASE | 144;
        public static final int choogainfo_pagemark_off = BASE | 145;
        public static final int choogainfo_pagemark_on = BASE | 146;
        public static final int chuga_news_bg = BASE | 147;
        public static final int chuga_news_gubun_bar = BASE | 148;
        public static final int combobtn_list = BASE | 149;
        public static final int common_combobox = BASE | 150;
        public static final int common_combobox_right_arrow = BASE | 151;
        public static final int common_focus = BASE | 152;
        public static final int common_inputbox = BASE | 153;
        public static final int common_output = BASE | 154;
        public static final int commontable_select1 = BASE | 155;
        public static final int deposit_arrow = BASE | 156;
        public static final int deposit_gigwan_bank_even_btn = BASE | 157;
        public static final int deposit_gigwan_bank_odd_btn = BASE | 158;
        public static final int deposit_gigwan_select_closebtn = BASE | 159;
        public static final int deposit_gigwan_select_popup = BASE | 160;
        public static final int deposit_gigwan_select_tab = BASE | 161;
        public static final int deposit_gigwan_select_title = BASE | 162;
        public static final int deposit_gigwan_tab_bar = BASE | 163;
        public static final int deposit_gigwan_tabbg = BASE | 164;
        /**
         * The expand_arrow names pair a first number k from 1 to 8 with a second number j of 1 or
         * 2. expand_arrow_k_j is 165 + 2(k - 1) + (j - 1); for example, expand_arrow_5_2 is 165 +
         * 8 + 1 = 174, and the run ends at 8_2 with 180.
         */
        public static final int expand_arrow_1_1 = BASE | 165;
        public static final int expand_arrow_1_2 = BASE | 166;
        public static final int expand_arrow_2_1 = BASE | 167;
        public static final int expand_arrow_2_2 = BASE | 168;
        public static final int expand_arrow_3_1 = BASE | 169;
        public static final int expand_arrow_3_2 = BASE | 170;
        public static final int expand_arrow_4_1 = BASE | 171;
        public static final int expand_arrow_4_2 = BASE | 172;
        public static final int expand_arrow_5_1 = BASE | 173;
        public static final int expand_arrow_5_2 = BASE | 174;
        public static final int expand_arrow_6_1 = BASE | 175;
        public static final int expand_arrow_6_2 = BASE | 176;
        public static final int expand_arrow_7_1 = BASE | 177;
        public static final int expand_arrow_7_2 = BASE | 178;
        public static final int expand_arrow_8_1 = BASE | 179;
        public static final int expand_arrow_8_2 = BASE | 180;
        public static final int expand_horizontal_link = BASE | 181;
        public static final int expand_link = BASE | 182;
        public static final int expand_vertical_link = BASE | 183;
        /**
         * farm_hoga_meado_icon1 to 5 take 184 to 188 and farm_hoga_measu_icon1 to 5 take 189 to
         * 193. So measu_icon n is meado_icon n + 5, and farm_icon01 to 05 follow at 194 to 198.
         */
        public static final int farm_hoga_meado_icon1 = BASE | 184;
        public static final int farm_hoga_meado_icon2 = BASE | 185;
        public static final int farm_hoga_meado_icon3 = BASE | 186;
        public static final int farm_hoga_meado_icon4 = BASE | 187;
        public static final int farm_hoga_meado_icon5 = BASE | 188;
        public static final int farm_hoga_measu_icon1 = BASE | 189;
        public static final int farm_hoga_measu_icon2 = BASE | 190;
        public static final int farm_hoga_measu_icon3 = BASE | 191;
        public static final int farm_hoga_measu_icon4 = BASE | 192;
        public static final int farm_hoga_measu_icon5 = BASE | 193;
        public static final int farm_icon01 = BASE | 194;
        public static final int farm_icon02 = BASE | 195;
        public static final int farm_icon03 = BASE | 196;
        public static final int farm_icon04 = BASE | 197;
        public static final int farm_icon05 = BASE | 198;
        public static final int forder_side_tab_btn_off = BASE | 199;
        public static final int forder_side_tab_btn_on = BASE | 200;
        public static final int georaenaeyuk_bg1_1x1 = BASE | 201;
        public static final int georaenaeyuk_bg2_1x1 = BASE | 202;
        public static final int georaenaeyuk_datebtn = BASE | 203;
        public static final int georaenaeyuk_height_bg = BASE | 204;
        public static final int georaenaeyuk_rgbtn_bg = BASE | 205;
        public static final int georaenaeyuk_rgbtn_left = BASE | 206;
        public static final int georaenaeyuk_rgbtn_right = BASE | 207;
        public static final int georaenaeyuk_searchbtn = BASE | 208;
        public static final int georaenaeyukbg_2x1 = BASE | 209;
        public static final int georeawon_bluebg = BASE | 210;
        public static final int georeawon_redbg = BASE | 211;
        public static final int guraenaeyeok_output = BASE | 212;
        public static final int hoga_button_arrow = BASE | 213;
        public static final int hoga_center_bottom_bg_1x2 = BASE | 214;
        public static final int hoga_center_top_bg_1x2 = BASE | 215;
        public static final int hoga_header_bg = BASE | 216;
        public static final int hoga_left_bottom_bg = BASE | 217;
        public static final int hoga_right_top_bg = BASE | 218;
        public static final int hoga_selectbar = BASE | 219;
        public static final int iche_back_btn = BASE | 220;
        public static final int iche_btns_bg = BASE | 221;
        public static final int iche_calendar_btn = BASE | 222;
        public static final int iche_day_btn = BASE | 223;
        public static final int iche_day_btn_s = BASE | 224;
        public static final int iche_exec_btn = BASE | 225;
        public static final int iche_grayspace_bg = BASE | 226;
        public static final int iche_outbox_1_line_bg = BASE | 227;
        public static final int iche_outbox_2_line_bg = BASE | 228;
        public static final int iche_output_box_bg = BASE | 229;
        public static final int iche_rgbtn = BASE | 230;
        public static final int iche_rgbtn_bg = BASE | 231;
        public static final int iche_setting_btn_sep = BASE | 232;
        /**
         * The icon_ names fill 233 to 273, 41 ids in one unbroken sorted range. The _blank entry
         * takes the first place because "blank" sorts before every other suffix.
         */
        public static final int icon_blank = BASE | 233;
        public static final int icon_chart = BASE | 234;
        public static final int icon_chegyul = BASE | 235;
        public static final int icon_deposit = BASE | 236;
        public static final int icon_exchange_rate = BASE | 237;
        public static final int icon_georaewon = BASE | 238;
        public static final int icon_giap_gaeyo = BASE | 239;
        public static final int icon_goods = BASE | 240;
        public static final int icon_gurae_naeyeok = BASE | 241;
        public static final int icon_hoga = BASE | 242;
        public static final int icon_iche_naeyeok = BASE | 243;
        public static final int icon_interest_rate = BASE | 244;
        public static final int icon_jango = BASE | 245;
        public static final int icon_jisu_jonghap = BASE | 246;
        public static final int icon_jisu_korea = BASE | 247;
        public static final int icon_jisu_upjong = BASE | 248;
        public static final int icon_jisu_world = BASE | 249;
        public static final int icon_jisu_yesang = BASE | 250;
        public static final int icon_jogeon_search = BASE | 251;
        public static final int icon_jogi_jongryo = BASE | 252;
        public static final int icon_jongmok_bunryu_theme = BASE | 253;
        public static final int icon_jongmok_bunryu_upjong = BASE | 254;
        public static final int icon_jongmok_info = BASE | 255;
        public static final int icon_jongmok_tujaja = BASE | 256;
        public static final int icon_juju_hyunhwang = BASE | 257;
        public static final int icon_jumun_naeyeok = BASE | 258;
        public static final int icon_kiwoom_jumun = BASE | 259;
        public static final int icon_michegyul = BASE | 260;
        public static final int icon_news = BASE | 261;
        public static final int icon_program_meme = BASE | 262;
        public static final int icon_sise_bunseok = BASE | 263;
        public static final int icon_sunwee_search = BASE | 264;
        public static final int icon_time_hoga = BASE | 265;
        public static final int icon_time_jumun = BASE | 266;
        public static final int icon_tuja_opinion = BASE | 267;
        public static final int icon_tujaja = BASE | 268;
        public static final int icon_tujaja_donghyang = BASE | 269;
        public static final int icon_tujaja_today = BASE | 270;
        public static final int icon_withdraw = BASE | 271;
        public static final int icon_yesugeum = BASE | 272;
        public static final int icon_yeyark_jumun = BASE | 273;
        /**
         * The four img_arrow ids take 274 to 277 in sorted order: down, downbong, up, upbong. The
         * preload array lists them as downbong, down, up, upbong, that is 275, 274, 276, 277.
         */
        public static final int img_arrow_down = BASE | 274;
        public static final int img_arrow_downbong = BASE | 275;
        public static final int img_arrow_up = BASE | 276;
        public static final int img_arrow_upbong = BASE | 277;
        public static final int imsiviewbar_bg = BASE | 278;
        public static final int imsiviewbar_totalmenubtn = BASE | 279;
        public static final int infoview_chegyul_header = BASE | 280;
        public static final int inputboxpopup_input = BASE | 281;
        public static final int inputboxpopup_output = BASE | 282;
        public static final int jango_btns_bg = BASE | 283;
        public static final int jango_normal_btn = BASE | 284;
        public static final int jango_rgbtn_bg = BASE | 285;
        public static final int jango_rgbtn_left = BASE | 286;
        public static final int jango_rgbtn_right = BASE | 287;
        public static final int jisu_arrow_bg = BASE | 288;
        /**
         * Four jisu_ arrows are preloaded: arrowdn1 at 289, arrowup1 at 290, downarrow at 292 and
         * uparrow at 302. downarrow and uparrow are ten apart because the other jisu_ names sort
         * between them.
         */
        public static final int jisu_arrowdn1 = BASE | 289;
        public static final int jisu_arrowup1 = BASE | 290;
        public static final int jisu_btns_bg = BASE | 291;
        public static final int jisu_downarrow = BASE | 292;
        public static final int jisu_downimg = BASE | 293;
        public static final int jisu_lc_btn = BASE | 294;
        public static final int jisu_rgbtn_bg = BASE | 295;
        public static final int jisu_rgbtn_divider = BASE | 296;
        public static final int jisu_rgbtn_off = BASE | 297;
        public static final int jisu_rgbtn_on = BASE | 298;
        public static final int jisu_titletab = BASE | 299;
        public static final int jisu_titletab_bg = BASE | 300;
        public static final int jisu_titletab_divider = BASE | 301;
        public static final int jisu_uparrow = BASE | 302;
        public static final int jisu_upimg = BASE | 303;
        public static final int jisujonghap_bg = BASE | 304;
        /**
         * Each country pair in jisujonghap keeps off directly before on: china 305 and 306,
         * england 309 and 310, hongkong 311 and 312, japan 313 and 314, korea 315 and 316, and usa
         * 319 and 320. The two country arrows at 307 and 308 break the run between china and
         * england.
         */
        public static final int jisujonghap_china_off = BASE | 305;
        public static final int jisujonghap_china_on = BASE | 306;
        public static final int jisujonghap_country_downarrow = BASE | 307;
        public static final int jisujonghap_country_uparrow = BASE | 308;
        public static final int jisujonghap_england_off = BASE | 309;
        public static final int jisujonghap_england_on = BASE | 310;
        public static final int jisujonghap_hongkong_off = BASE | 311;
        public static final int jisujonghap_hongkong_on = BASE | 312;
        public static final int jisujonghap_japan_off = BASE | 313;
        public static final int jisujonghap_japan_on = BASE | 314;
        public static final int jisujonghap_korea_off = BASE | 315;
        public static final int jisujonghap_korea_on = BASE | 316;
        /**
         * The two jisujonghap list arrows at 317 and 318 are the only jisujonghap_ ids in the
         * preload array.
         */
        public static final int jisujonghap_list_downarrow = BASE | 317;
        public static final int jisujonghap_list_uparrow = BASE | 318;
        public static final int jisujonghap_usa_off = BASE | 319;
        public static final int jisujonghap_usa_on = BASE | 320;
        public static final int jogijongryo_bg1x1 = BASE | 321;
        public static final int jogijongryo_bg2x1 = BASE | 322;
        public static final int jogijongryo_refreshbtn = BASE | 323;
        /**
         * jongmok_down_arrow1 to 4 take 324 to 327. The two history popup names sort before up, so
         * jongmok_up_arrow n is down_arrow n + 6, at 330 to 333. The preload array lists down 4 to
         * 1 and then up 1 to 4, which is 327, 326, 325, 324, 330, 331, 332, 333.
         */
        public static final int jongmok_down_arrow1 = BASE | 324;
        public static final int jongmok_down_arrow2 = BASE | 325;
        public static final int jongmok_down_arrow3 = BASE | 326;
        public static final int jongmok_down_arrow4 = BASE | 327;
        public static final int jongmok_history_popup = BASE | 328;
        public static final int jongmok_history_popup_closebtn = BASE | 329;
        public static final int jongmok_up_arrow1 = BASE | 330;
        public static final int jongmok_up_arrow2 = BASE | 331;
        public static final int jongmok_up_arrow3 = BASE | 332;
        public static final int jongmok_up_arrow4 = BASE | 333;
        public static final int jongmokbg_dn_ua = BASE | 334;
        public static final int jongmokbg_middle = BASE | 335;
        public static final int jongmokbg_up = BASE | 336;
        public static final int jongmokinfo_popup_bottom = BASE | 337;
        public static final int jongmokinfo_popup_bottombtn = BASE | 338;
        public static final int jongmokinfo_popup_closebtn = BASE | 339;
        public static final int jongmokinfo_popup_middle = BASE | 340;
        public static final int jongmokinfo_popup_top = BASE | 341;
        public static final int jongmokinfo_popup_vbar = BASE | 342;
        public static final int jongmoktujaja_btn_refresh = BASE | 343;
        public static final int jongmoktujaja_combo_btn = BASE | 344;
        public static final int jongmoktujaja_tabbtn_bg = BASE | 345;
        public static final int jongmoktujaja_tabbtn_on = BASE | 346;
        /**
         * The jumun account and body backgrounds use the jungjung, maedo, maesu order at 347 to
         * 349 and 350 to 352, and btn_order does too at 354 to 356. In the tab names each entry is
         * followed by its _bg, so jumun_tab_jungjung, _maedo and _maesu are 372, 374 and 376, a
         * step of 2.
         */
        public static final int jumun_account_jungjung_bg = BASE | 347;
        public static final int jumun_account_maedo_bg = BASE | 348;
        public static final int jumun_account_maesu_bg = BASE | 349;
        public static final int jumun_body_jungjung_bg = BASE | 350;
        public static final int jumun_body_maedo_bg = BASE | 351;
        public static final int jumun_body_maesu_bg = BASE | 352;
        public static final int jumun_btn_jobday = BASE | 353;
        public static final int jumun_btn_order_jungjung = BASE | 354;
        public static final int jumun_btn_order_maedo = BASE | 355;
        public static final int jumun_btn_order_maesu = BASE | 356;
        public static final int jumun_cash_btn = BASE | 357;
        public static final int jumun_cashcredit_bg = BASE | 358;
        public static final int jumun_check_btn_off = BASE | 359;
        public static final int jumun_check_btn_on = BASE | 360;
        public static final int jumun_combo_jungjung = BASE | 361;
        public static final int jumun_combo_maedo = BASE | 362;
        public static final int jumun_combo_maesu = BASE | 363;
        public static final int jumun_contract_price_bg = BASE | 364;
        public static final int jumun_credit_btn = BASE | 365;
        public static final int jumun_customfield_center = BASE | 366;
        public static final int jumun_customfield_left = BASE | 367;
        public static final int jumun_customfield_right = BASE | 368;
        /**
         * jumun_downarrow at 369 and jumun_uparrow at 378 are the last two entries of the preload
         * array. Nine other jumun_ names sort between them.
         */
        public static final int jumun_downarrow = BASE | 369;
        public static final int jumun_normal_btn = BASE | 370;
        public static final int jumun_tab_divider = BASE | 371;
        public static final int jumun_tab_jungjung = BASE | 372;
        public static final int jumun_tab_jungjung_bg = BASE | 373;
        public static final int jumun_tab_maedo = BASE | 374;
        public static final int jumun_tab_maedo_bg = BASE | 375;
        public static final int jumun_tab_maesu = BASE | 376;
        public static final int jumun_tab_maesu_bg = BASE | 377;
        public static final int jumun_uparrow = BASE | 378;
        public static final int jumun_verticalbar = BASE | 379;
        public static final int jumunnaeyuk_2rgbtn_bg = BASE | 380;
        public static final int jumunnaeyuk_2rgbtn_left = BASE | 381;
        public static final int jumunnaeyuk_2rgbtn_right = BASE | 382;
        public static final int jumunnaeyuk_3rgbtn = BASE | 383;
        public static final int jumunnaeyuk_3rgbtn_bg = BASE | 384;
        public static final int jumunnaeyuk_bg_1x1 = BASE | 385;
        public static final int jumunnaeyuk_bg_1x2 = BASE | 386;
        public static final int jumunnaeyuk_btn_calendar = BASE | 387;
        public static final int jumunnaeyuk_rgbtn_divider = BASE | 388;
        /**
         * Each jumunpopup group holds body, cancel_btn, ok_btn and title in that order. The
         * jungjung group starts at 389, maedo at 393 and maesu at 397, so the same part in the
         * next group is 4 higher; for example, jumunpopup_maesu_title is 392 + 8 = 400.
         */
        public static final int jumunpopup_jungjung_body = BASE | 389;
        public static final int jumunpopup_jungjung_cancel_btn = BASE | 390;
        public static final int jumunpopup_jungjung_ok_btn = BASE | 391;
        public static final int jumunpopup_jungjung_title = BASE | 392;
        public static final int jumunpopup_maedo_body = BASE | 393;
        public static final int jumunpopup_maedo_cancel_btn = BASE | 394;
        public static final int jumunpopup_maedo_ok_btn = BASE | 395;
        public static final int jumunpopup_maedo_title = BASE | 396;
        public static final int jumunpopup_maesu_body = BASE | 397;
        public static final int jumunpopup_maesu_cancel_btn = BASE | 398;
        public static final int jumunpopup_maesu_ok_btn = BASE | 399;
        public static final int jumunpopup_maesu_title = BASE | 400;
        public static final int kwansim_add_btn = BASE | 401;
        public static final int kwansim_base_btn = BASE | 402;
        public static final int kwansim_bg = BASE | 403;
        public static final int kwansim_check_btn_off = BASE | 404;
        public static final int kwansim_check_btn_on = BASE | 405;
        public static final int kwansim_delete_btn = BASE | 406;
        /**
         * kwansim_down_arrow1 to 4 take 407 to 410 and kwansim_up_arrow1 to 4 take 424 to 427, so
         * up_arrow n is down_arrow n + 17. kwansim_up_arrow4 at 427 is the highest id in the
         * preload array.
         */
        public static final int kwansim_down_arrow1 = BASE | 407;
        public static final int kwansim_down_arrow2 = BASE | 408;
        public static final int kwansim_down_arrow3 = BASE | 409;
        public static final int kwansim_down_arrow4 = BASE | 410;
        public static final int kwansim_edit_btn = BASE | 411;
        public static final int kwansim_edit_btn_disable = BASE | 412;
        public static final int kwansim_edit_btn_enable = BASE | 413;
        public static final int kwansim_edit_title_bg = BASE | 414;
        public static final int kwansim_edit_title_btn = BASE | 415;
        public static final int kwansim_expand_btn_down = BASE | 416;
        public static final int kwansim_expand_btn_up = BASE | 417;
        public static final int kwansim_header = BASE | 418;
        public static final int kwansim_move_btn = BASE | 419;
        public static final int kwansim_popup_body_bg = BASE | 420;
        public static final int kwansim_popup_header_bg = BASE | 421;
        public static final int kwansim_popup_title_bg = BASE | 422;
        public static final int kwansim_register_popup = BASE | 423;
        public static final int kwansim_up_arrow1 = BASE | 424;
        public static final int kwansim_up_arrow2 = BASE | 425;
        public static final int kwansim_up_arrow3 = BASE | 426;
        public static final int kwansim_up_arrow4 = BASE | 427;
        public static final int list_table_1_line = BASE | 428;
        public static final int list_table_2_line = BASE | 429;
        public static final int list_table_2_line_jumun = BASE | 430;
        public static final int listpopup_header = BASE | 431;
        public static final int listpopup_leftscroll = BASE | 432;
        public static final int listpopup_rightscroll = BASE | 433;
        public static final int listtable_togglebtn = BASE | 434;
        /**
         * For help, menu and minimap the selected button is the plain button + 3: 435 and 438, 436
         * and 439, 437 and 440. The viewset pair uses a different name order, so
         * main_viewset_selected_btn is only main_viewset_btn + 1, at 442.
         */
        public static final int main_help_btn = BASE | 435;
        public static final int main_menu_btn = BASE | 436;
        public static final int main_minimap_btn = BASE | 437;
        public static final int main_selected_help_btn = BASE | 438;
        public static final int main_selected_menu_btn = BASE | 439;
        public static final int main_selected_minimap_btn = BASE | 440;
        public static final int main_viewset_btn = BASE | 441;
        public static final int main_viewset_selected_btn = BASE | 442;
        public static final int mainmenu_bg = BASE | 443;
        public static final int mainmenu_bg_category = BASE | 444;
        public static final int mainmenu_bg_top = BASE | 445;
        public static final int mainmenu_btn_close = BASE | 446;
        public static final int mainmenu_popup_arrowicon = BASE | 447;
        public static final int mainmenu_popup_focus = BASE | 448;
        public static final int mainmenu_popupbg = BASE | 449;
        public static final int mainmenu_sep_category = BASE | 450;
        public static final int menubar_minim_arrow = BASE | 451;
        public static final int michegyul_bg = BASE | 452;
        public static final int michegyul_refresh_btn = BASE | 453;
        public static final int michegyul_rgbtn = BASE | 454;
        public static final int michegyul_rgbtn_bg = BASE | 455;
        public static final int michegyul_rgbtn_divider = BASE | 456;
        public static final int michegyul_total_cancel_btn = BASE | 457;
        public static final int minim_bg = BASE | 458;
        public static final int minim_bgcolor = BASE | 459;
        public static final int minim_darkblue_cell = BASE | 460;
        public static final int minim_emptyv = BASE | 461;
        public static final int minim_off_cell = BASE | 462;
        public static final int minim_on_cell = BASE | 463;
        public static final int minim_sel = BASE | 464;
        public static final int minim_title_btn = BASE | 465;
        public static final int minim_white_bg = BASE | 466;
        public static final int money_groupbox = BASE | 467;
        public static final int news_header_bg = BASE | 468;
        public static final int news_left_arrow_btn = BASE | 469;
        public static final int news_logo = BASE | 470;
        public static final int news_seach_btn = BASE | 471;
        public static final int news_tablecell_cursor = BASE | 472;
        public static final int newsticker_arrow_right = BASE | 473;
        public static final int newsticker_history_btn = BASE | 474;
        public static final int other_popup_body = BASE | 475;
        public static final int other_popup_btn = BASE | 476;
        public static final int other_popup_closebtn = BASE | 477;
        public static final int other_popup_soongan_btn = BASE | 478;
        public static final int other_popup_title = BASE | 479;
        public static final int popup_bg_soongan_bottom = BASE | 480;
        public static final int popup_bg_soongan_top = BASE | 481;
        public static final int program_bg = BASE | 482;
        public static final int program_offbtn = BASE | 483;
        public static final int program_onbtn = BASE | 484;
        public static final int program_refresh_btn = BASE | 485;
        public static final int quickhelp_pop_1 = BASE | 486;
        public static final int quickhelp_pop_2 = BASE | 487;
        public static final int rightarrow_btn = BASE | 488;
        public static final int subview_content_bg = BASE | 489;
        public static final int subview_title_bg_1x = BASE | 490;
        public static final int subview_title_bg_2x = BASE | 491;
        public static final int sunweesearch_headerbg = BASE | 492;
        public static final int table_arrow_left = BASE | 493;
        public static final int table_arrow_right = BASE | 494;
        public static final int themebunryu_bg = BASE | 495;
        public static final int themebunryu_inputbox = BASE | 496;
        public static final int themebunryu_tablecell_cursor = BASE | 497;
        /**
         * ticker_dnarrow1 to 4 take 498 to 501 and ticker_uparrow1 to 4 take 537 to 540. Neither
         * run appears in ARR_DRAWABLE_CACHE_PRELOAD.
         */
        public static final int ticker_dnarrow1 = BASE | 498;
        public static final int ticker_dnarrow2 = BASE | 499;
        public static final int ticker_dnarrow3 = BASE | 500;
        public static final int ticker_dnarrow4 = BASE | 501;
        public static final int ticker_historyicon = BASE | 502;
        /**
         * ticker_jongmok_icon_01 to _14 take 503 to 516, so for a suffix n up to 14 the id is
         * ticker_jongmok_icon_01 + n - 1.
         */
        public static final int ticker_jongmok_icon_01 = BASE | 503;
        public static final int ticker_jongmok_icon_02 = BASE | 504;
        public static final int ticker_jongmok_icon_03 = BASE | 505;
        public static final int ticker_jongmok_icon_04 = BASE | 506;
        public static final int ticker_jongmok_icon_05 = BASE | 507;
        public static final int ticker_jongmok_icon_06 = BASE | 508;
        public static final int ticker_jongmok_icon_07 = BASE | 509;
        public static final int ticker_jongmok_icon_08 = BASE | 510;
        public static final int ticker_jongmok_icon_09 = BASE | 511;
        public static final int ticker_jongmok_icon_10 = BASE | 512;
        public static final int ticker_jongmok_icon_11 = BASE | 513;
        public static final int ticker_jongmok_icon_12 = BASE | 514;
        public static final int ticker_jongmok_icon_13 = BASE | 515;
        public static final int ticker_jongmok_icon_14 = BASE | 516;
        /**
         * No ticker_jongmok_icon_15 is declared, so _16 takes 517, right after _14 at 516. From
         * _16 to _29 the id is ticker_jongmok_icon_01 + n - 2; for example, _29 is 503 + 27 = 530.
         */
        public static final int ticker_jongmok_icon_16 = BASE | 517;
        public static final int ticker_jongmok_icon_17 = BASE | 518;
        public static final int ticker_jongmok_icon_18 = BASE | 519;
        public static final int ticker_jongmok_icon_19 = BASE | 520;
        public static final int ticker_jongmok_icon_20 = BASE | 521;
        public static final int ticker_jongmok_icon_21 = BASE | 522;
        public static final int ticker_jongmok_icon_22 = BASE | 523;
        public static final int ticker_jongmok_icon_23 = BASE | 524;
        public static final int ticker_jongmok_icon_24 = BASE | 525;
        public static final int ticker_jongmok_icon_25 = BASE | 526;
        public static final int ticker_jongmok_icon_26 = BASE | 527;
        public static final int ticker_jongmok_icon_27 = BASE | 528;
        public static final int ticker_jongmok_icon_28 = BASE | 529;
        public static final int ticker_jongmok_icon_29 = BASE | 530;
        /**
         * No _30 is declared either, so _31 takes 531 and the id is ticker_jongmok_icon_01 + n - 3
         * for n from 31 to 35; for example, _35 is 503 + 32 = 535.
         */
        public static final int ticker_jongmok_icon_31 = BASE | 531;
        public static final int ticker_jongmok_icon_32 = BASE | 532;
        public static final int ticker_jongmok_icon_33 = BASE | 533;
        public static final int ticker_jongmok_icon_34 = BASE | 534;
        public static final int ticker_jongmok_icon_35 = BASE | 535;
        public static final int ticker_searchicon = BASE | 536;
        public static final int ticker_uparrow1 = BASE | 537;
        public static final int ticker_uparrow2 = BASE | 538;
        public static final int ticker_uparrow3 = BASE | 539;
        public static final int ticker_uparrow4 = BASE | 540;
        public static final int ticker_updnarrow = BASE | 541;
        public static final int time_hoga_header = BASE | 542;
        public static final int timehoga_left_bottom_bg = BASE | 543;
        public static final int timehoga_left_top_bg = BASE | 544;
        public static final int timehoga_right_bottom_bg = BASE | 545;
        public static final int timehoga_right_top_bg = BASE | 546;
        /**
         * The timejumun backgrounds repeat the jungjung, maedo, maesu order three times: account
         * 547 to 549, body 550 to 552 and priceinfo 553 to 555. So each group is the one before it
         * + 3.
         */
        public static final int timejumun_account_jungjung_bg = BASE | 547;
        public static final int timejumun_account_maedo_bg = BASE | 548;
        public static final int timejumun_account_maesu_bg = BASE | 549;
        public static final int timejumun_body_jungjung_bg = BASE | 550;
        public static final int timejumun_body_maedo_bg = BASE | 551;
        public static final int timejumun_body_maesu_bg = BASE | 552;
        public static final int timejumun_priceinfo_jungjung_bg = BASE | 553;
        public static final int timejumun_priceinfo_maedo_bg = BASE | 554;
        public static final int timejumun_priceinfo_maesu_bg = BASE | 555;
        public static final int title_btn_bg = BASE | 556;
        /**
         * Sorting puts off_arrow10 to 12 right after off_arrow1, so arrow1 is 557, 10 to 12 are
         * 558 to 560, and 2 to 9 are 561 to 568. For n from 2 to 9 the id is
         * title_expand_off_arrow1 + n + 2. The four dots follow at 569 to 572, so the off block
         * holds 16 ids.
         */
        public static final int title_expand_off_arrow1 = BASE | 557;
        public static final int title_expand_off_arrow10 = BASE | 558;
        public static final int title_expand_off_arrow11 = BASE | 559;
        public static final int title_expand_off_arrow12 = BASE | 560;
        public static final int title_expand_off_arrow2 = BASE | 561;
        public static final int title_expand_off_arrow3 = BASE | 562;
        public static final int title_expand_off_arrow4 = BASE | 563;
        public static final int title_expand_off_arrow5 = BASE | 564;
        public static final int title_expand_off_arrow6 = BASE | 565;
        public static final int title_expand_off_arrow7 = BASE | 566;
        public static final int title_expand_off_arrow8 = BASE | 567;
        public static final int title_expand_off_arrow9 = BASE | 568;
        public static final int title_expand_off_dot1 = BASE | 569;
        public static final int title_expand_off_dot2 = BASE | 570;
        public static final int title_expand_off_dot3 = BASE | 571;
        public static final int title_expand_off_dot4 = BASE | 572;
        /**
         * The on block repeats the off block's 12 arrows and 4 dots in the same order, so every on
         * id is the matching off id + 16: on_arrow1 is 557 + 16 = 573 and on_dot4 is 572 + 16 =
         * 588.
         */
        public static final int title_expand_on_arrow1 = BASE | 573;
        public static final int title_expand_on_arrow10 = BASE | 574;
        public static final int title_expand_on_arrow11 = BASE | 575;
        public static final int title_expand_on_arrow12 = BASE | 576;
        public static final int title_expand_on_arrow2 = BASE | 577;
        public static final int title_expand_on_arrow3 = BASE | 578;
        public static final int title_expand_on_arrow4 = BASE | 579;
        public static final int title_expand_on_arrow5 = BASE | 580;
        public static final int title_expand_on_arrow6 = BASE | 581;
        public static final int title_expand_on_arrow7 = BASE | 582;
        public static final int title_expand_on_arrow8 = BASE | 583;
        public static final int title_expand_on_arrow9 = BASE | 584;
        public static final int title_expand_on_dot1 = BASE | 585;
        public static final int title_expand_on_dot2 = BASE | 586;
        public static final int title_expand_on_dot3 = BASE | 587;
        public static final int title_expand_on_dot4 = BASE | 588;
        public static final int title_folder_cell_empty = BASE | 589;
        public static final int title_folder_cell_select = BASE | 590;
        public static final int title_folder_icon = BASE | 591;
        public static final int title_quick_help_icon = BASE | 592;
        public static final int title_setting_icon = BASE | 593;
        /**
         * toggle_btn_off and toggle_btn_on are 594 and 595. In the tujaja and tujajatoday toggles
         * off also comes first, at 598 and 599 and at 614 and 615.
         */
        public static final int toggle_btn_off = BASE | 594;
        public static final int toggle_btn_on = BASE | 595;
        public static final int tujainfo_refreshbtn = BASE | 596;
        public static final int tujaja_header_bg = BASE | 597;
        public static final int tujaja_toggle_btn_off = BASE | 598;
        public static final int tujaja_toggle_btn_on = BASE | 599;
        public static final int tujajachart_closebtn = BASE | 600;
        public static final int tujajachart_header = BASE | 601;
        public static final int tujajachart_popup = BASE | 602;
        public static final int tujajadonghyang_bg1 = BASE | 603;
        public static final int tujajadonghyang_bg1x2 = BASE | 604;
        public static final int tujajadonghyang_btn_basic = BASE | 605;
        public static final int tujajadonghyang_titletab = BASE | 606;
        public static final int tujajadonghyang_titletab_bg = BASE | 607;
        public static final int tujajadonghyang_titletab_divider = BASE | 608;
        public static final int tujajatoday_btn_check_off = BASE | 609;
        public static final int tujajatoday_btn_check_on = BASE | 610;
        public static final int tujajatoday_btn_normal = BASE | 611;
        public static final int tujajatoday_btn_refresh = BASE | 612;
        public static final int tujajatoday_btn_toggle_list_chart = BASE | 613;
        public static final int tujajatoday_btn_toggle_off = BASE | 614;
        public static final int tujajatoday_btn_toggle_on = BASE | 615;
        public static final int tujajatoday_combo_btn = BASE | 616;
        /**
         * The upjongbunryu names fill 617 to 625, and the titletab, _bg and _divider triple closes
         * the run at 623, 624 and 625.
         */
        public static final int upjongbunryu_bg = BASE | 617;
        public static final int upjongbunryu_leftarrowbtn = BASE | 618;
        public static final int upjongbunryu_tab_containner = BASE | 619;
        public static final int upjongbunryu_tablecell_cursor = BASE | 620;
        public static final int upjongbunryu_tableft = BASE | 621;
        public static final int upjongbunryu_tabright = BASE | 622;
        public static final int upjongbunryu_titletab = BASE | 623;
        public static final int upjongbunryu_titletab_bg = BASE | 624;
        public static final int upjongbunryu_titletab_divider = BASE | 625;
        public static final int withdraw_arrow = BASE | 626;
        /**
         * yesang_titletab, _bg and _divider take 627, 628 and 629, the fifth copy of the titletab
         * triple with the same + 1 and + 2 spacing.
         */
        public static final int yesang_titletab = BASE | 627;
        public static final int yesang_titletab_bg = BASE | 628;
        /**
         * yesang_titletab_divider is 629, or 0x10000275. The one name after it takes 630, or
         * 0x10000276, the highest drawable id in the class.
         */
        public static final int yesang_titletab_divider = BASE | 629;
        /**
         * This is the last drawable index, 630. Appending after it keeps every existing value.
         * Inserting a name at its sorted place shifts every later index by one, and it leaves classes
         * compiled against the old values using the old numbers until they are recompiled.
         */
        public static final int yesugum_headerbg = BASE | 630;
    }

}
