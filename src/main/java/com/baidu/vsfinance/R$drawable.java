/*
 * Holds a flat table of named int constants, one per drawable name, that other code reads by field
 * name to get a numeric identifier. The class has no methods and no mutable state: every field is
 * public static final and set from a literal, so the table is fixed when the program is compiled.
 * The values start at 2130837504 and rise by exactly one per field in declaration order, ending at
 * 2130838018 across 515 fields, so no two names share a value. Most names are declared in sorted
 * order, and three are appended at the end with values that continue the count rather than their
 * sorted position.
 */
package com.baidu.vsfinance;

/**
 * Declared final with no constructor, so it cannot be subclassed and any instance would carry no
 * state. Every field is a static final int with a literal initializer, which makes it a
 * compile-time constant in Java: referencing classes compile the number itself into their own
 * code. Changing a value here therefore reaches other classes only when they are recompiled too,
 * and these constants can also serve as switch case labels.
 */
public final class R$drawable {
    /**
     * First and smallest value in the table. Each later field is one more than the field before
     * it, so the field at zero-based position k holds 2130837504 + k; for example, a3 at position
     * 2 holds 2130837506.
     */
    public static final int a1 = 2130837504;
    public static final int a2 = 2130837505;
    public static final int a3 = 2130837506;
    /**
     * Digits order before letters in the name sort, so a1 through a3 come first and this name
     * takes the next value, 2130837504 + 3 = 2130837507.
     */
    public static final int abs__ic_ab_back_holo_light = 2130837507;
    public static final int abs__ic_clear_disabled = 2130837508;
    public static final int add_attention = 2130837509;
    public static final int add_attention_press = 2130837510;
    public static final int all_normal = 2130837511;
    public static final int all_press = 2130837512;
    public static final int answer_item = 2130837513;
    public static final int arrow = 2130837514;
    public static final int assest_btn_selected = 2130837515;
    public static final int assest_new_btn_selected = 2130837516;
    public static final int attention_selected = 2130837517;
    /**
     * A name that is a prefix of another sorts first, so back (2130837518) sits directly before
     * back_select (2130837519); the two values are adjacent only because of that ordering.
     */
    public static final int back = 2130837518;
    public static final int back_select = 2130837519;
    public static final int baidu_logo = 2130837520;
    /**
     * The six banner values are consecutive, 2130837521 through 2130837526, only because their
     * names sort together; a new name sorting between two of them would split the run and shift
     * every later value by one.
     */
    public static final int banner_1 = 2130837521;
    public static final int banner_2 = 2130837522;
    public static final int banner_3 = 2130837523;
    public static final int banner_4 = 2130837524;
    public static final int banner_5 = 2130837525;
    public static final int banner_6 = 2130837526;
    /**
     * The bg_ names run from here to bg_wealth_my at 2130837571, so this block spans 45
     * consecutive values starting at 2130837527.
     */
    public static final int bg_add_bank_select = 2130837527;
    public static final int bg_attention_cancel_dialog = 2130837528;
    public static final int bg_attention_dialog = 2130837529;
    public static final int bg_bank_list_cell = 2130837530;
    public static final int bg_bank_list_cell_press = 2130837531;
    public static final int bg_bank_list_cell_selected = 2130837532;
    public static final int bg_banner_ad = 2130837533;
    public static final int bg_button = 2130837534;
    public static final int bg_change_vendor_pwd_title = 2130837535;
    public static final int bg_color_btn_yq_selected = 2130837536;
    public static final int bg_delete_blue_normal = 2130837537;
    public static final int bg_delete_blue_pressed = 2130837538;
    public static final int bg_edittext = 2130837539;
    public static final int bg_fhjl_cell = 2130837540;
    public static final int bg_gesture = 2130837541;
    public static final int bg_gesture_set_bottom_hint = 2130837542;
    public static final int bg_gesture_verify_bottom_hint = 2130837543;
    public static final int bg_gesture_verify_top_hint = 2130837544;
    public static final int bg_hl_fhjl_cell = 2130837545;
    public static final int bg_homepage_head = 2130837546;
    public static final int bg_homepage_lczq_cfgj_selected = 2130837547;
    public static final int bg_homepage_lzbk_selected = 2130837548;
    /**
     * With single-digit suffixes the name order and the numeric order agree, so
     * storeview_selected_1 through _6 take 2130837549 through 2130837554 in suffix order; compare
     * the triangle names further down, where two-digit suffixes break that agreement.
     */
    public static final int bg_homepage_storeview_selected_1 = 2130837549;
    public static final int bg_homepage_storeview_selected_2 = 2130837550;
    public static final int bg_homepage_storeview_selected_3 = 2130837551;
    public static final int bg_homepage_storeview_selected_4 = 2130837552;
    public static final int bg_homepage_storeview_selected_5 = 2130837553;
    public static final int bg_homepage_storeview_selected_6 = 2130837554;
    public static final int bg_hotplate_selected = 2130837555;
    public static final int bg_income_bottom_selected = 2130837556;
    public static final int bg_income_selected = 2130837557;
    public static final int bg_loading_dialog = 2130837558;
    public static final int bg_popup_button_left_normal = 2130837559;
    public static final int bg_popup_button_left_pressed = 2130837560;
    public static final int bg_popup_button_right_normal = 2130837561;
    public static final int bg_popup_button_right_pressed = 2130837562;
    public static final int bg_popup_dialog = 2130837563;
    public static final int bg_popup_dialog_edittext = 2130837564;
    public static final int bg_title_base = 2130837565;
    public static final int bg_tran = 2130837566;
    public static final int bg_user_head = 2130837567;
    public static final int bg_user_head_empty = 2130837568;
    public static final int bg_view_detail_normal = 2130837569;
    public static final int bg_view_detail_pressed = 2130837570;
    public static final int bg_wealth_my = 2130837571;
    /**
     * The underscore sorts before any lowercase letter, so blue_line (2130837572) comes before
     * blueline (2130837573); the two names are separate constants with separate values.
     */
    public static final int blue_line = 2130837572;
    public static final int blueline = 2130837573;
    public static final int bt_guide_selector = 2130837574;
    public static final int btn_3 = 2130837575;
    public static final int btn_continue = 2130837576;
    public static final int btn_down_up = 2130837577;
    public static final int btn_drak_reload_selected = 2130837578;
    public static final int btn_fh_change_selected = 2130837579;
    public static final int btn_light_reload_selected = 2130837580;
    /**
     * Names sharing a stem, such as the _normal and _pressed pair here (2130837581 and
     * 2130837582), sit side by side only because the sort groups them; nothing in the numbers
     * themselves ties the pair together.
     */
    public static final int btn_m_bg_normal = 2130837581;
    public static final int btn_m_bg_pressed = 2130837582;
    public static final int btn_nomal = 2130837583;
    public static final int btn_press = 2130837584;
    public static final int btn_redem_and_more_selected = 2130837585;
    public static final int btn_selected = 2130837586;
    public static final int buy_bg_button = 2130837587;
    public static final int buy_more_disable = 2130837588;
    public static final int buy_more_normal = 2130837589;
    public static final int buy_more_press = 2130837590;
    public static final int buy_more_select = 2130837591;
    public static final int caifu_logo = 2130837592;
    public static final int call_phone = 2130837593;
    public static final int cancel_bg = 2130837594;
    public static final int cancel_rect = 2130837595;
    public static final int change_pwd_next_btn_selected = 2130837596;
    public static final int check_off = 2130837597;
    public static final int check_on = 2130837598;
    /**
     * After the shared prefix, the double underscore compares '_' against 'b', and '_' is smaller,
     * so the four chinapay__help names come before chinapay_btn_letter; this one is 2130837504 +
     * 95 = 2130837599.
     */
    public static final int chinapay__help_botitem_click = 2130837599;
    public static final int chinapay__help_miditem_click = 2130837600;
    public static final int chinapay__help_telitem_click = 2130837601;
    public static final int chinapay__help_topitem_click = 2130837602;
    public static final int chinapay_btn_letter = 2130837603;
    public static final int chinapay_btn_number = 2130837604;
    public static final int chinapay_btn_symbol = 2130837605;
    public static final int chinapay_enter_click = 2130837606;
    public static final int chinapay_help_bank_list_icon1 = 2130837607;
    public static final int chinapay_help_bank_list_icon2 = 2130837608;
    public static final int chinapay_help_click = 2130837609;
    public static final int chinapay_keyboard_btn_clear = 2130837610;
    public static final int chinapay_keyboard_btn_enter = 2130837611;
    public static final int chinapay_keyboard_btn_l_clear = 2130837612;
    public static final int chinapay_return_click = 2130837613;
    public static final int choose_on_off = 2130837614;
    public static final int circle = 2130837615;
    public static final int close_selected = 2130837616;
    public static final int comm_content = 2130837617;
    public static final int comm_item_click_btm = 2130837618;
    public static final int comm_item_click_top = 2130837619;
    public static final int comm_line_btm = 2130837620;
    public static final int comm_sumbit_btn = 2130837621;
    public static final int concerned = 2130837622;
    public static final int concerned_bg = 2130837623;
    public static final int confirm = 2130837624;
    public static final int confirm_delete = 2130837625;
    /**
     * The cpay_ names run from here through cpay_xx, 57 fields with values 2130837626 to
     * 2130837682; the ic_launcher and help_bank_list_icon names inside this block are distinct
     * from similarly named constants elsewhere.
     */
    public static final int cpay_btn_enter = 2130837626;
    public static final int cpay_btn_enter_on = 2130837627;
    public static final int cpay_frame_bg = 2130837628;
    public static final int cpay_frame_bot = 2130837629;
    public static final int cpay_frame_icon1 = 2130837630;
    public static final int cpay_frame_icon2 = 2130837631;
    public static final int cpay_frame_title = 2130837632;
    public static final int cpay_frame_top = 2130837633;
    public static final int cpay_help_bank_list_icon1 = 2130837634;
    public static final int cpay_help_bank_list_icon2 = 2130837635;
    public static final int cpay_help_input = 2130837636;
    public static final int cpay_help_item_bot = 2130837637;
    public static final int cpay_help_item_bot_on = 2130837638;
    public static final int cpay_help_item_mid = 2130837639;
    public static final int cpay_help_item_mid_on = 2130837640;
    public static final int cpay_help_item_top = 2130837641;
    public static final int cpay_help_item_top_on = 2130837642;
    public static final int cpay_help_list_jt = 2130837643;
    public static final int cpay_help_tel_bg = 2130837644;
    public static final int cpay_help_tel_bg_on = 2130837645;
    public static final int cpay_ic_launcher = 2130837646;
    public static final int cpay_info_bot = 2130837647;
    public static final int cpay_info_bot_down = 2130837648;
    public static final int cpay_info_bot_up = 2130837649;
    public static final int cpay_input = 2130837650;
    public static final int cpay_jy_icon1 = 2130837651;
    public static final int cpay_jy_icon2 = 2130837652;
    public static final int cpay_keyboard_bg = 2130837653;
    /**
     * Each cpay keyboard button name appears as a _default or plain entry next to its _on entry,
     * and each pair takes two adjacent values, here 2130837654 and 2130837655.
     */
    public static final int cpay_keyboard_btn1_default = 2130837654;
    public static final int cpay_keyboard_btn1_on = 2130837655;
    public static final int cpay_keyboard_btn_clear_default = 2130837656;
    public static final int cpay_keyboard_btn_clear_on = 2130837657;
    public static final int cpay_keyboard_btn_enter_default = 2130837658;
    public static final int cpay_keyboard_btn_enter_on = 2130837659;
    public static final int cpay_keyboard_fh_bg = 2130837660;
    public static final int cpay_keyboard_fh_bg_on = 2130837661;
    public static final int cpay_keyboard_input_bg = 2130837662;
    /**
     * letter_a1 and letter_a2 (2130837663 and 2130837664) sort ahead of letter_bg because '1' and
     * '2' order before 'b'.
     */
    public static final int cpay_keyboard_letter_a1 = 2130837663;
    public static final int cpay_keyboard_letter_a2 = 2130837664;
    public static final int cpay_keyboard_letter_bg = 2130837665;
    public static final int cpay_keyboard_letter_bg_on = 2130837666;
    public static final int cpay_keyboard_letter_clear_bg = 2130837667;
    public static final int cpay_keyboard_letter_clear_bg_on = 2130837668;
    public static final int cpay_keyboard_nav_bg = 2130837669;
    public static final int cpay_keyboard_number_bg = 2130837670;
    public static final int cpay_keyboard_number_bg_on = 2130837671;
    public static final int cpay_keyboard_pw_bg = 2130837672;
    public static final int cpay_loading_bg = 2130837673;
    public static final int cpay_loading_logo = 2130837674;
    public static final int cpay_logo = 2130837675;
    public static final int cpay_title_bg = 2130837676;
    public static final int cpay_title_btn1 = 2130837677;
    public static final int cpay_title_btn1_on = 2130837678;
    public static final int cpay_title_btn2 = 2130837679;
    public static final int cpay_title_btn2_on = 2130837680;
    public static final int cpay_toast_bg = 2130837681;
    public static final int cpay_xx = 2130837682;
    public static final int cuiwei = 2130837683;
    public static final int danqian = 2130837684;
    public static final int delete_bg_button = 2130837685;
    public static final int dot_nomal = 2130837686;
    public static final int dot_on = 2130837687;
    public static final int edit = 2130837688;
    public static final int edit_press = 2130837689;
    public static final int edit_selected = 2130837690;
    public static final int fee_arrow = 2130837691;
    public static final int fh_change_normal = 2130837692;
    public static final int fh_change_press = 2130837693;
    public static final int filter = 2130837694;
    public static final int filter_item1 = 2130837695;
    public static final int filter_item2 = 2130837696;
    public static final int filter_item3 = 2130837697;
    public static final int filter_press = 2130837698;
    public static final int filter_selected = 2130837699;
    /**
     * filterbtn_disable follows filter_selected because "filter_" compares lower than "filterb"
     * ('_' is 95, 'b' is 98); fliter_again on the next line sorts after every filter name because
     * 'l' is greater than 'i'.
     */
    public static final int filterbtn_disable = 2130837700;
    public static final int fliter_again = 2130837701;
    public static final int fliter_btn = 2130837702;
    public static final int fliterbtn_nomal = 2130837703;
    public static final int fliterbtn_press = 2130837704;
    public static final int fund_detail_guide = 2130837705;
    public static final int fund_detail_know = 2130837706;
    public static final int fund_detail_know_shape = 2130837707;
    public static final int fund_details_data = 2130837708;
    public static final int fx_clicked = 2130837709;
    public static final int fx_nomal = 2130837710;
    public static final int goto_arrow = 2130837711;
    public static final int guide_dot_2 = 2130837712;
    public static final int haomai = 2130837713;
    public static final int high_circle = 2130837714;
    /**
     * The underscore makes home_normal, home_page_title and home_selected sort before
     * homepage_title, so home_page_title (2130837716) and homepage_title (2130837718) are two
     * values apart with home_selected between them.
     */
    public static final int home_normal = 2130837715;
    public static final int home_page_title = 2130837716;
    public static final int home_selected = 2130837717;
    public static final int homepage_title = 2130837718;
    public static final int homepage_title_shadow = 2130837719;
    public static final int huawei_logo = 2130837720;
    public static final int ic_back = 2130837721;
    public static final int ic_fail = 2130837722;
    public static final int ic_go = 2130837723;
    /**
     * ic_launcher (2130837724) is its own constant, separate from cpay_ic_launcher (2130837646);
     * the two names differ only by a prefix, so picking the wrong one still compiles.
     */
    public static final int ic_launcher = 2130837724;
    public static final int ic_success = 2130837725;
    public static final int icon_add_bank = 2130837726;
    public static final int icon_add_bank_normal = 2130837727;
    public static final int icon_add_bank_press = 2130837728;
    public static final int icon_assest = 2130837729;
    public static final int icon_back_normal = 2130837730;
    public static final int icon_bank_logo = 2130837731;
    /**
     * Plain and _selected banner icons alternate, so icon_banner_n holds 2130837732 + 2(n - 1) and
     * its _selected partner holds one more; for n = 4 that gives 2130837738 and 2130837739.
     * icon_banner_new follows at 2130837744 because '6' sorts before 'n'.
     */
    public static final int icon_banner_1 = 2130837732;
    public static final int icon_banner_1_selected = 2130837733;
    public static final int icon_banner_2 = 2130837734;
    public static final int icon_banner_2_selected = 2130837735;
    public static final int icon_banner_3 = 2130837736;
    public static final int icon_banner_3_selected = 2130837737;
    public static final int icon_banner_4 = 2130837738;
    public static final int icon_banner_4_selected = 2130837739;
    public static final int icon_banner_5 = 2130837740;
    public static final int icon_banner_5_selected = 2130837741;
    public static final int icon_banner_6 = 2130837742;
    public static final int icon_banner_6_selected = 2130837743;
    public static final int icon_banner_new = 2130837744;
    public static final int icon_change_pwd_next_btn_disable = 2130837745;
    public static final int icon_change_pwd_next_btn_normal = 2130837746;
    public static final int icon_change_pwd_next_btn_press = 2130837747;
    public static final int icon_change_pwd_tip = 2130837748;
    public static final int icon_check_normal = 2130837749;
    public static final int icon_check_selected = 2130837750;
    public static final int icon_checkbox_normal = 2130837751;
    public static final int icon_city_check = 2130837752;
    public static final int icon_cross_dissmis = 2130837753;
    public static final int icon_current_down = 2130837754;
    public static final int icon_current_normal = 2130837755;
    public static final int icon_delete = 2130837756;
    public static final int icon_detail_jz = 2130837757;
    public static final int icon_dot_selected = 2130837758;
    public static final int icon_dot_unselected = 2130837759;
    public static final int icon_drak_btn_reload_normal = 2130837760;
    public static final int icon_drak_btn_reload_press = 2130837761;
    public static final int icon_drak_net_error = 2130837762;
    public static final int icon_edit_mormal = 2130837763;
    public static final int icon_fh_checked = 2130837764;
    public static final int icon_fh_disabled = 2130837765;
    public static final int icon_fh_normal = 2130837766;
    public static final int icon_gesture_set_hint = 2130837767;
    public static final int icon_hint_error = 2130837768;
    public static final int icon_hint_slected = 2130837769;
    public static final int icon_hint_unslected = 2130837770;
    public static final int icon_his_jz_div = 2130837771;
    public static final int icon_light_btn_reload_normal = 2130837772;
    public static final int icon_light_btn_reload_press = 2130837773;
    public static final int icon_light_net_error = 2130837774;
    public static final int icon_loading = 2130837775;
    public static final int icon_logo = 2130837776;
    public static final int icon_low_risk_inner = 2130837777;
    public static final int icon_low_risk_outer = 2130837778;
    public static final int icon_mid_risk_inner = 2130837779;
    public static final int icon_mid_risk_outer = 2130837780;
    public static final int icon_more = 2130837781;
    public static final int icon_more_up = 2130837782;
    public static final int icon_my_dt = 2130837783;
    public static final int icon_my_fh = 2130837784;
    public static final int icon_my_jyjl = 2130837785;
    public static final int icon_my_tz = 2130837786;
    public static final int icon_my_wealth_down = 2130837787;
    /**
     * icon_my_wealth_nomal (2130837788) and icon_my_wealth_normal (2130837789) are separate
     * constants whose names differ by one letter; "nom" sorts before "nor", which fixes their
     * order.
     */
    public static final int icon_my_wealth_nomal = 2130837788;
    public static final int icon_my_wealth_normal = 2130837789;
    public static final int icon_my_zh = 2130837790;
    public static final int icon_new_activity_arrow = 2130837791;
    public static final int icon_new_activity_progress = 2130837792;
    public static final int icon_new_loading = 2130837793;
    public static final int icon_normal_middle = 2130837794;
    public static final int icon_pay_money_hint = 2130837795;
    public static final int icon_popwindow = 2130837796;
    public static final int icon_recommend_down = 2130837797;
    public static final int icon_recommend_normal = 2130837798;
    public static final int icon_remove_bank = 2130837799;
    public static final int icon_right_arrow = 2130837800;
    public static final int icon_safe = 2130837801;
    public static final int icon_selected_center_dot = 2130837802;
    public static final int icon_selected_middle = 2130837803;
    public static final int icon_tab_care_left_normal = 2130837804;
    /**
     * icon_tab_care_left_selected (2130837805) and the name with a trailing underscore
     * (2130837806) are distinct fields; the shorter name is a prefix of the longer, so it sorts
     * first.
     */
    public static final int icon_tab_care_left_selected = 2130837805;
    public static final int icon_tab_care_left_selected_ = 2130837806;
    public static final int icon_tab_care_right_normal = 2130837807;
    public static final int icon_tab_care_right_selected = 2130837808;
    /**
     * icon_term_nomal (2130837810) and icon_term_normal (2130837811) follow the same pattern as
     * the wealth pair above: two constants, adjacent values, names a single letter apart.
     */
    public static final int icon_term_down = 2130837809;
    public static final int icon_term_nomal = 2130837810;
    public static final int icon_term_normal = 2130837811;
    public static final int icon_tip_error = 2130837812;
    public static final int icon_tip_handle = 2130837813;
    public static final int icon_tip_sucess = 2130837814;
    public static final int icon_web_btn_back = 2130837815;
    public static final int icon_web_btn_back_press = 2130837816;
    public static final int icon_web_btn_pre = 2130837817;
    public static final int icon_web_btn_update = 2130837818;
    public static final int icon_web_btn_update_press = 2130837819;
    public static final int icon_web_close_press = 2130837820;
    public static final int icon_wenhao_normal = 2130837821;
    public static final int icon_white_right_arrow = 2130837822;
    public static final int icon_xedk = 2130837823;
    public static final int icon_yes = 2130837824;
    public static final int image_circle_blue = 2130837825;
    public static final int image_circle_gray = 2130837826;
    public static final int image_deal_record = 2130837827;
    public static final int image_divider_horizontal = 2130837828;
    public static final int image_divider_vertical = 2130837829;
    public static final int image_homepage_ad_bg = 2130837830;
    public static final int image_homepage_cfgj = 2130837831;
    public static final int image_homepage_lczq = 2130837832;
    public static final int image_title_more = 2130837833;
    public static final int image_wealth_current_bg = 2130837834;
    public static final int image_wealth_detail_dot_line = 2130837835;
    public static final int image_wealth_homepage_bg = 2130837836;
    public static final int image_wealth_homepage_circle = 2130837837;
    public static final int image_wealth_product = 2130837838;
    public static final int income_cell_selected = 2130837839;
    public static final int index_details = 2130837840;
    public static final int index_view_bg_iphone_style_selector = 2130837841;
    public static final int index_view_indicator_bg = 2130837842;
    public static final int index_view_static_bg = 2130837843;
    public static final int index_view_static_bg_pressed = 2130837844;
    public static final int index_view_static_bg_selector = 2130837845;
    public static final int index_view_touch_bg = 2130837846;
    public static final int indicator_lock_area = 2130837847;
    /**
     * The suffixes sort as text, not as numbers, so the order is triangle, _1, _10, _11, _12, _2
     * through _9; a suffix therefore does not give the offset. For example, triangle_2 is
     * 2130837853, five above the unsuffixed triangle at 2130837848, and triangle_9 ends the run at
     * 2130837860.
     */
    public static final int invest_cell_summary_triangle = 2130837848;
    public static final int invest_cell_summary_triangle_1 = 2130837849;
    public static final int invest_cell_summary_triangle_10 = 2130837850;
    public static final int invest_cell_summary_triangle_11 = 2130837851;
    public static final int invest_cell_summary_triangle_12 = 2130837852;
    public static final int invest_cell_summary_triangle_2 = 2130837853;
    public static final int invest_cell_summary_triangle_3 = 2130837854;
    public static final int invest_cell_summary_triangle_4 = 2130837855;
    public static final int invest_cell_summary_triangle_5 = 2130837856;
    public static final int invest_cell_summary_triangle_6 = 2130837857;
    public static final int invest_cell_summary_triangle_7 = 2130837858;
    public static final int invest_cell_summary_triangle_8 = 2130837859;
    public static final int invest_cell_summary_triangle_9 = 2130837860;
    public static final int jz_down_arrow = 2130837861;
    public static final int jz_up_arrow = 2130837862;
    public static final int kaishibg = 2130837863;
    public static final int kaishibg_21 = 2130837864;
    public static final int kh_normal = 2130837865;
    public static final int kh_press = 2130837866;
    public static final int layout_fund_performance = 2130837867;
    public static final int layout_history_jz = 2130837868;
    public static final int list_selected = 2130837869;
    public static final int load_progress_circle = 2130837870;
    /**
     * load_progress_new_activity_circle (2130837871) precedes load_progress_new_circle
     * (2130837872) because "new_a" compares below "new_c".
     */
    public static final int load_progress_new_activity_circle = 2130837871;
    public static final int load_progress_new_circle = 2130837872;
    public static final int loading_ios = 2130837873;
    public static final int lock = 2130837874;
    public static final int login_normal = 2130837875;
    public static final int login_press = 2130837876;
    public static final int low_circle = 2130837877;
    public static final int lusheng = 2130837878;
    public static final int market_normal = 2130837879;
    public static final int market_selected = 2130837880;
    public static final int mid_circle = 2130837881;
    public static final int msg = 2130837882;
    public static final int msg_press = 2130837883;
    public static final int msg_selected = 2130837884;
    public static final int my_normal = 2130837885;
    public static final int my_selected = 2130837886;
    public static final int myattention_normal = 2130837887;
    public static final int myattention_selected = 2130837888;
    public static final int nav_btn = 2130837889;
    public static final int new_activity_banner = 2130837890;
    public static final int new_activity_btn_normal = 2130837891;
    public static final int new_activity_btn_press = 2130837892;
    public static final int new_activity_btn_select = 2130837893;
    public static final int new_activity_list_cell_bottom_bg = 2130837894;
    public static final int new_activity_list_title = 2130837895;
    public static final int new_activity_list_title_bg = 2130837896;
    public static final int new_activity_list_title_left_bg = 2130837897;
    public static final int new_activity_list_title_mid_bg = 2130837898;
    public static final int new_activity_list_title_right_bg = 2130837899;
    public static final int new_activity_title_bg = 2130837900;
    public static final int new_next_btn_selected = 2130837901;
    public static final int no_selected_out = 2130837902;
    public static final int null_search = 2130837903;
    /**
     * off (2130837904) and on (2130837905) are adjacent only through the sort, since "of" orders
     * before "on".
     */
    public static final int off = 2130837904;
    public static final int on = 2130837905;
    public static final int phone_selected = 2130837906;
    public static final int pic = 2130837907;
    public static final int pop_list_selected = 2130837908;
    public static final int popup_divider = 2130837909;
    public static final int popup_homepage = 2130837910;
    public static final int popup_my = 2130837911;
    public static final int popup_setting = 2130837912;
    public static final int popup_wealth_selector = 2130837913;
    public static final int portrait = 2130837914;
    public static final int press_back = 2130837915;
    public static final int progress_bar_circle = 2130837916;
    public static final int progress_bar_horizontal = 2130837917;
    public static final int qidongbg = 2130837918;
    /**
     * radio_button (2130837919) sorts before its _checked and _unchecked variants because it is a
     * prefix of both, and "c" orders before "u" between the two variants.
     */
    public static final int radio_button = 2130837919;
    public static final int radio_button_checked = 2130837920;
    public static final int radio_button_unchecked = 2130837921;
    public static final int rb_blue_bg = 2130837922;
    public static final int record_stage1_bohui = 2130837923;
    public static final int record_stage1_ok = 2130837924;
    public static final int record_stage1_wait = 2130837925;
    public static final int record_stage2_ok = 2130837926;
    public static final int record_stage2_wait = 2130837927;
    public static final int red_circle = 2130837928;
    public static final int red_circle_msg = 2130837929;
    public static final int red_circle_msg_press = 2130837930;
    public static final int red_circle_setting = 2130837931;
    public static final int red_circle_setting_press = 2130837932;
    public static final int red_msg_selected = 2130837933;
    public static final int red_setting_selected = 2130837934;
    public static final int redeem_rb_text_selected = 2130837935;
    public static final int redem_more_disable = 2130837936;
    public static final int redem_more_normal = 2130837937;
    public static final int redem_more_press = 2130837938;
    public static final int redem_more_select = 2130837939;
    public static final int result_line = 2130837940;
    public static final int ribbon_below = 2130837941;
    public static final int ribbon_top = 2130837942;
    public static final int search = 2130837943;
    public static final int search_press = 2130837944;
    public static final int search_selected = 2130837945;
    public static final int searchbox_in = 2130837946;
    public static final int selected_center = 2130837947;
    public static final int selected_kh = 2130837948;
    public static final int selected_line = 2130837949;
    public static final int selected_login = 2130837950;
    public static final int selected_out = 2130837951;
    /**
     * The selector_ names span 2130837952 through 2130837960; a name added anywhere inside this
     * block in sorted position would push each of these and every later field up by one.
     */
    public static final int selector_bg_btn = 2130837952;
    public static final int selector_bg_delete_blue = 2130837953;
    public static final int selector_bg_popup_button_left = 2130837954;
    public static final int selector_bg_popup_button_right = 2130837955;
    public static final int selector_bg_share_cancel = 2130837956;
    public static final int selector_bt_blue = 2130837957;
    public static final int selector_weibo = 2130837958;
    public static final int selector_weixin = 2130837959;
    public static final int selector_weixin_friends = 2130837960;
    public static final int setting = 2130837961;
    public static final int setting_logo = 2130837962;
    public static final int setting_press = 2130837963;
    public static final int setting_selected = 2130837964;
    public static final int sflogo = 2130837965;
    public static final int shadow = 2130837966;
    public static final int shadow_left = 2130837967;
    public static final int shap_portrait = 2130837968;
    /**
     * The seven shape_textview_ names take consecutive values 2130837971 to 2130837977 in
     * alphabetical order of their suffixes.
     */
    public static final int shape_bt_know = 2130837969;
    public static final int shape_fund_archive_background = 2130837970;
    public static final int shape_textview_blue = 2130837971;
    public static final int shape_textview_green = 2130837972;
    public static final int shape_textview_light_blue = 2130837973;
    public static final int shape_textview_org = 2130837974;
    public static final int shape_textview_purple = 2130837975;
    public static final int shape_textview_red = 2130837976;
    public static final int shape_textview_yel = 2130837977;
    public static final int share = 2130837978;
    public static final int share_press = 2130837979;
    public static final int share_selected = 2130837980;
    public static final int slogan = 2130837981;
    /**
     * small_no_selected (2130837982) precedes small_selected (2130837983) because 'n' orders
     * before 's'.
     */
    public static final int small_no_selected = 2130837982;
    public static final int small_selected = 2130837983;
    public static final int star_normal = 2130837984;
    public static final int star_selected = 2130837985;
    public static final int tab_care_left_selected = 2130837986;
    public static final int tab_care_right_selected = 2130837987;
    public static final int tip_new_user_guide_fund_detail = 2130837988;
    public static final int title_num = 2130837989;
    public static final int title_num1 = 2130837990;
    public static final int tonglei = 2130837991;
    public static final int tutorial_bg = 2130837992;
    public static final int wb_nomal = 2130837993;
    public static final int wb_select = 2130837994;
    public static final int wealth_detail_rb_selector = 2130837995;
    public static final int wealth_detail_statistical_view_gradient_blue = 2130837996;
    public static final int wealth_homepage_bt_normal = 2130837997;
    public static final int wealth_homepage_bt_pressed = 2130837998;
    public static final int wealth_homepage_bt_selected = 2130837999;
    /**
     * The count simply continues past 2130837999 to 2130838000; nothing in the table depends on
     * that decimal rollover.
     */
    public static final int web_btn_back_selected = 2130838000;
    public static final int web_btn_pre_selected = 2130838001;
    public static final int web_btn_refresh_selected = 2130838002;
    public static final int white_arrow = 2130838003;
    /**
     * The evaluation names come in two groups of three, each with a _nomal, _pressed and _selected
     * entry, holding 2130838004 to 2130838006 and 2130838007 to 2130838009.
     */
    public static final int wm_evaluation_blue_nomal = 2130838004;
    public static final int wm_evaluation_blue_pressed = 2130838005;
    public static final int wm_evaluation_blue_selected = 2130838006;
    public static final int wm_evaluation_orange_nomal = 2130838007;
    public static final int wm_evaluation_orange_pressed = 2130838008;
    public static final int wm_evaluation_orange_selected = 2130838009;
    public static final int wx_friend_normal = 2130838010;
    public static final int wx_friend_select = 2130838011;
    public static final int wx_nomal = 2130838012;
    public static final int wx_select = 2130838013;
    public static final int wx_selected = 2130838014;
    /**
     * Last name in the sorted run, at 2130837504 + 511 = 2130838015; the fields below continue the
     * numbering without continuing the sort.
     */
    public static final int zst_close = 2130838015;
    /**
     * Appended after the sorted run: by name it would fall between tonglei and tutorial_bg, yet
     * its value 2130838016 continues from zst_close. Because of this, sorting the fields by value
     * no longer gives sorted names from here on, and a new field added below keeps the count going
     * at 2130838019 without renumbering anything above.
     */
    public static final int transparent_background = 2130838016;
    /**
     * By name, close_press would sit next to close_selected (2130837616), but here it holds
     * 2130838017, and it is declared before close_normal even though "normal" sorts before
     * "press".
     */
    public static final int close_press = 2130838017;
    /**
     * Final and largest value: 2130838018 - 2130837504 + 1 = 515, which matches the 515 fields, so
     * the range has no gaps and no repeated values. It is 16645629 below the int maximum of
     * 2147483647, so continuing the count cannot overflow for any realistic number of additions.
     */
    public static final int close_normal = 2130838018;
}
