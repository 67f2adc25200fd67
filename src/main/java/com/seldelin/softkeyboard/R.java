package com.seldelin.softkeyboard;

/**
 * Wrapper class for the resource identifiers
 * 
 */
public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int chat_helper_popup_in = 2130771998;

        public static final int chat_helper_popup_out = 2130771999;

        public static final int cycle_5 = 2130772000;
        public static final int shake = 2130772032;
    }

    public static final class color {
        private color() {
        }

        public static final int Black = 2131099648; // 0x7f060000
        public static final int candidate_background = 2131099716;
        public static final int candidate_normal = 2131099717;
        public static final int candidate_oov = 2131099718;
        public static final int candidate_yinma = 2131099719;
        public static final int control_btn_normal_color = 2131099746;
        public static final int danger = 2131099751;
        public static final int highlightKeyBGColor = 2131099821;
        public static final int highlightKeyTextColor = 2131099822;
        public static final int keySmallTextColor = 2131099830;
        public static final int keyTextColor = 2131099831;
        public static final int key_preview_text_color = 2131099832;
        public static final int line = 2131099838;
        public static final int normalTextColor = 2131099914;
        public static final int normal_gray = 2131099916;
        public static final int primary = 2131099939;
        public static final int primary_disabled = 2131099942;
        public static final int primary_pressed = 2131099945;
        public static final int success = 2131099963;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int activity_horizontal_margin = 2131165266; // 0x7f070052
        public static final int activity_vertical_margin = 2131165267; // 0x7f070053
        public static final int candidate_bar_height = 0x7f07005a;
        public static final int candidate_font_height = 0x7f07005b;
        public static final int candidate_hx_text_size = 0x7f07005c;
        public static final int candidate_item_gap = 0x7f07005d;
        public static final int candidate_vertical_padding = 0x7f07005e;
        public static final int horizontalGap = 2131165419; // 0x7f0700eb
        public static final int key_height = 2131165430; // 0x7f0700f6
        public static final int margin_x_send_image_btn = 2131165439; // 0x7f0700ff
        public static final int margin_y_send_image_btn = 2131165440; // 0x7f070100
        public static final int mongolianKeyTextSize = 2131165456;
        public static final int more_candidate_font_height = 2131165457;
        public static final int more_candidate_padding = 2131165458;
        public static final int more_candidate_paddingtop = 2131165459;
        public static final int send_image_btn_height = 2131165658;
        public static final int status_bar_height = 2131165675;
        public static final int text_image_preview_height = 2131165681;
        public static final int verticalGap = 2131165722;
        public static final int vertical_candidate_bar_height = 2131165723;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int above_bubble_bg = 2131230819;
        public static final int activity_titlebar_bg = 2131230830;
        public static final int btn_null = 2131230887;
        public static final int candidate_bg = 2131230900;
        public static final int candidate_selected_drawable = 2131230901;
        public static final int candidate_text_item_bg = 2131230902;
        public static final int candidate_text_item_bg_normal = 2131230903;
        public static final int candidate_text_item_bg_pressed = 2131230904;
        public static final int candidate_white = 2131230905;
        public static final int check_button = 2131230906;
        public static final int check_button_checked = 2131230907;
        public static final int checkview_bg = 2131230909;
        public static final int control_left_container_bg = 2131230918;
        public static final int font = 2131230998;
        public static final int font_mnr = 2131230999;
        public static final int font_mqg = 2131231000;
        public static final int font_msn = 2131231001;
        public static final int font_mwj = 2131231002;
        public static final int help = 2131231021;
        public static final int ic_launcher = 2131231055;
        public static final int icon_btn_bg = 2131231117;
        public static final int icon_btn_bg_normal = 2131231118;
        public static final int icon_btn_bg_pressed = 2131231119;
        public static final int ime_statis = 2131231131;
        public static final int ime_status = 2131231132;
        public static final int ime_status_icon = 2131231133;
        public static final int ime_status_mk = 2131231134;
        public static final int info = 2131231143;
        public static final int key_bg = 2131231162;
        public static final int key_bg_1 = 2131231163;
        public static final int key_bg_highlight = 2131231164;
        public static final int key_bg_normal = 2131231165;
        public static final int key_bg_pressed = 2131231166;
        public static final int keyboard_bg = 2131231167;
        public static final int left_side_line_bg = 2131231179;
        public static final int logo = 2131231241;
        public static final int seldelin_logo = 2131231246;
        public static final int message = 2131231247;
        public static final int more_symbol_bg = 2131231250;
        public static final int morecandidate_bg = 2131231251;
        public static final int nine = 2131231265;
        public static final int nine_item_bg = 2131231266;
        public static final int primary_bg = 2131231331;
        public static final int primary_bg_normal = 2131231332;
        public static final int primary_bg_pressed = 2131231333;
        public static final int primary_disabled_bg = 2131231334;
        public static final int qanda = 2131231337;
        public static final int scrollbar_thumb = 2131231352;
        public static final int send_image = 2131231363;
        public static final int send_image_btn_bg = 2131231364;
        public static final int send_image_close = 2131231365;
        public static final int send_with_image_btn_bg = 2131231366;
        public static final int setting_item_bg = 2131231372;
        public static final int setting_item_normal = 2131231373;
        public static final int setting_item_pressed = 2131231374;
        public static final int srm_bg = 2131231383;
        public static final int srm_bg_for_vcw = 2131231384;
        public static final int srm_code_bg = 2131231385;
        public static final int symbol_item_bg = 2131231390;
        public static final int text_color_btn = 2131231405;
        public static final int text_color_btn_close = 2131231406;
        public static final int text_color_item_bg = 2131231407;
        public static final int text_font_btn = 2131231408;
        public static final int text_font_btn_close = 2131231409;
        public static final int text_image_view_bg = 2131231410;
        public static final int text_send_btn = 2131231411;
        public static final int tringle_drawable = 2131231420;
    }

    public static final class id {
        private id() {
        }

        public static final int HorizontalScrollView1 = 2131296261; // 0x7f090005
        public static final int ImageView01 = 2131296262; // 0x7f090006
        public static final int ImageView02 = 2131296263; // 0x7f090007
        public static final int ImageView03 = 2131296264; // 0x7f090008
        public static final int ImageView04 = 2131296265; // 0x7f090009
        public static final int ImageView05 = 2131296266; // 0x7f09000a
        public static final int KeyBoardContainer = 2131296267; // 0x7f09000b
        public static final int RelativeLayout1 = 2131296269; // 0x7f09000d
        public static final int ScrollView1 = 2131296272; // 0x7f090010
        public static final int about_view_btn_update = 2131296275;
        public static final int about_view_tv_description = 2131296276;
        public static final int activate_layout = 2131296342; // 0x7f090056
        public static final int activate_textview = 2131296343; // 0x7f090057
        public static final int activate_textview_icon = 2131296344; // 0x7f090058
        public static final int back_button = 0x7f09006f;
        public static final int button1 = 2131296407; // 0x7f090097
        public static final int button3 = 2131296408; // 0x7f090098
        public static final int button4 = 2131296409; // 0x7f090099
        public static final int candidates_container = 2131296416; // 0x7f0900a0
        public static final int candidates_inner_container = 2131296417;
        public static final int cb_co_horizontal = 2131296420;
        public static final int cb_co_vertical = 2131296421;
        public static final int cb_code_old = 2131296422;
        public static final int cb_code_unicode = 2131296423;
        public static final int cb_correct_cv = 2131296424;
        public static final int cb_correct_hg = 2131296425;
        public static final int cb_correct_ou = 2131296426;
        public static final int cb_correct_td = 2131296427;
        public static final int cb_oov_item = 2131296428;
        public static final int choose_ime_layout = 2131296445; // 0x7f0900bd
        public static final int choose_ime_textview = 2131296446; // 0x7f0900be
        public static final int choose_textview_icon = 2131296447; // 0x7f0900bf
        public static final int clientUpdateView1 = 2131296454; // 0x7f0900c6
        public static final int co_candidate_oriention = 2131296457;
        public static final int co_horizontal_wrapper = 2131296458;
        public static final int co_vertical_wrapper = 2131296459;
        public static final int control_right_container = 2131296471; // 0x7f0900d7
        public static final int controls_linearlayout = 2131296473;
        public static final int correct_name = 2131296475;
        public static final int ct_code_name = 2131296476;
        public static final int daumm_container = 2131296489; // 0x7f0900e9
        public static final int delete_button = 2131296493;
        public static final int delete_canditade_btn = 2131296494;
        public static final int dont_show_welcome_checkbox = 2131296515; // 0x7f090103
        public static final int dsds = 2131296518; // 0x7f090106
        public static final int dummy_container = 2131296519; // 0x7f090107
        public static final int dummy_scrollview = 2131296520; // 0x7f090108
        public static final int help_row_view1 = 2131296596; // 0x7f090154
        public static final int help_row_view2 = 2131296597; // 0x7f090155
        public static final int help_row_view3 = 2131296598; // 0x7f090156
        public static final int hide_keyboard_btn = 2131296600;
        public static final int how_to_install_font = 2131296612; // 0x7f090164
        public static final int how_to_install_font_webview = 2131296613; // 0x7f090165
        public static final int how_to_use = 2131296614; // 0x7f090166
        public static final int how_to_use_webview = 2131296615; // 0x7f090167
        public static final int ic_controls = 2131296618;
        public static final int ic_copy = 2131296619;
        public static final int ic_cut = 2131296620;
        public static final int ic_delete = 2131296621;
        public static final int ic_down = 2131296622;
        public static final int ic_left = 2131296623;
        public static final int ic_moresym_delete = 2131296624;
        public static final int ic_paste = 2131296625;
        public static final int ic_right = 2131296626;
        public static final int ic_select = 2131296627;
        public static final int ic_select_all = 2131296628;
        public static final int ic_softkeyboard = 2131296629;
        public static final int ic_symbuls = 2131296630;
        public static final int ic_up = 2131296631;
        public static final int imageView1 = 2131296646; // 0x7f090186
        public static final int iv_code_type = 2131296730;
        public static final int jumpto_editor_layout = 2131296796; // 0x7f09021c
        public static final int kb_controls_linearlayout = 2131296797;
        public static final int kb_place_holder = 2131296799; // 0x7f09021f
        public static final int key_preview_english_text_view = 2131296820;
        public static final int key_preview_imageView = 2131296821;
        public static final int key_preview_layout_root = 2131296822; // 0x7f090236
        public static final int key_preview_mongolian_text_view = 2131296823;
        public static final int keyboard = 2131296837; // 0x7f090245
        public static final int lv_oov = 2131296952;
        public static final int main_title_bar = 2131296956; // 0x7f0902bc
        public static final int main_title_textview = 2131296957; // 0x7f0902bd
        public static final int more_candidates_back = 2131296979;
        public static final int more_candidates_input_tv = 2131296980;
        public static final int more_candidates_listView = 2131296981;
        public static final int more_canditade_btn = 2131296982;
        public static final int new_version_btns_container = 2131297014; // 0x7f0902f6
        public static final int new_version_description = 2131297015;
        public static final int new_version_later_btn = 2131297016; // 0x7f0902f8
        public static final int new_version_title = 2131297017; // 0x7f0902f9
        public static final int new_version_update_btn = 2131297018;
        public static final int online_help = 2131297038; // 0x7f09030e
        public static final int online_help_webview = 2131297039; // 0x7f09030f
        public static final int q_and_a_webview = 2131297106; // 0x7f090352
        public static final int question_and_answer = 2131297108; // 0x7f090354
        public static final int right_container = 2131297131; // 0x7f09036b
        public static final int sds = 2131297250; // 0x7f0903e2
        public static final int send_with_image_button = 2131297269; // 0x7f0903f5
        public static final int settingButton = 2131297273;
        public static final int setting_alert_cancel = 2131297274; // 0x7f0903fa
        public static final int setting_alert_radio_btn_group = 2131297275; // 0x7f0903fb
        public static final int setting_alert_title = 2131297276; // 0x7f0903fc
        public static final int setting_radio_code_gbk = 2131297277;
        public static final int setting_radio_code_menk = 2131297278;
        public static final int settings_about_tv = 2131297279;
        public static final int settings_input_code_label_tv = 2131297280; // 0x7f090400
        public static final int settings_manage_oov = 2131297281;
        public static final int settings_radiogroup_code = 2131297282;
        public static final int shape_id = 2131297284; // 0x7f090404
        public static final int share_at_wechat = 2131297286; // 0x7f090406
        public static final int share_at_wechat_timeline = 2131297287; // 0x7f090407
        public static final int srm_textview = 2131297323;
        public static final int status_codetype_textView = 2131297332; // 0x7f090434
        public static final int status_srm_textview = 2131297333; // 0x7f090435
        public static final int symbol_item = 2131297342; // 0x7f09043e
        public static final int symbol_item_textview = 2131297343;
        public static final int symbols_gridview = 2131297344;
        public static final int textView1 = 2131297365; // 0x7f090455
        public static final int textView2 = 2131297366; // 0x7f090456
        public static final int textView3 = 2131297367; // 0x7f090457
        public static final int text_color_picker_btn = 2131297368; // 0x7f090458
        public static final int text_color_picker_close_btn = 2131297369; // 0x7f090459
        public static final int text_color_picker_layout = 2131297370; // 0x7f09045a
        public static final int text_font_picker_btn = 2131297371; // 0x7f09045b
        public static final int text_font_picker_close_btn = 2131297372; // 0x7f09045c
        public static final int text_font_picker_layout = 2131297373; // 0x7f09045d
        public static final int text_image_textview = 2131297374; // 0x7f09045e
        public static final int tringle_view = 2131297418; // 0x7f09048a
        public static final int tv_about_btn = 2131297512;
        public static final int tv_co_horizontal = 2131297522;
        public static final int tv_co_vertical = 2131297523;
        public static final int tv_code_old = 2131297524;
        public static final int tv_code_unicode = 2131297525;
        public static final int tv_correct_cv = 2131297534;
        public static final int tv_correct_hg = 2131297535;
        public static final int tv_correct_ou = 2131297536;
        public static final int tv_correct_td = 2131297537;
        public static final int tv_oov_btn = 2131297596;
        public static final int tv_oov_scm = 2131297597;
        public static final int tv_oov_srm = 2131297598;
        public static final int vcw_clear_comp_btn = 2131297691;
        public static final int vcw_scrollview = 2131297692;
        public static final int vcw_srm = 2131297693;
        public static final int vg_correct_cv = 2131297695;
        public static final int vg_correct_hg = 2131297696;
        public static final int vg_correct_ou = 2131297697;
        public static final int vg_correct_td = 2131297698;
        public static final int vg_menkcode = 2131297699;
        public static final int vg_unicode = 2131297700;
        public static final int view1 = 2131297708; // 0x7f0905ac
        public static final int vt_ime_name = 2131297721;
        public static final int vt_link_ime = 2131297722;
        public static final int vt_link_mednee = 2131297723;
        public static final int vt_link_seldelin = 2131297724;
        public static final int vt_link_office = 2131297725;
        public static final int vt_link_search = 2131297726;
        public static final int webView1 = 2131297730; // 0x7f0905c2
        public static final int wechat_helper_btn = 2131297733;
        public static final int what_is_new_webview = 2131297734; // 0x7f0905c6
        public static final int whats_new = 2131297735; // 0x7f0905c7
    }

    public static final class layout {
        private layout() {
        }

        public static final int about_view_layout = 2131492893;

        public static final int activity_manage_oov = 2131492918;
        public static final int activity_help = 2131492912; // 0x7f0c0030
        public static final int activity_how_to_insatll_font = 2131492913; // 0x7f0c0031
        public static final int activity_how_to_use = 2131492914; // 0x7f0c0032
        public static final int activity_new_version = 2131492923; // 0x7f0c003b
        public static final int activity_newversion = 2131492924; // 0x7f0c003c
        public static final int activity_online_help = 2131492925; // 0x7f0c003d
        public static final int activity_qand_a = 2131492929; // 0x7f0c0041
        public static final int activity_text = 2131492935; // 0x7f0c0047
        public static final int activity_web_view = 2131492942; // 0x7f0c004e
        public static final int activity_welcome = 2131492943; // 0x7f0c004f
        public static final int activity_whats_new = 2131492944; // 0x7f0c0050
        public static final int alert_title = 2131492947; // 0x7f0c0053
        public static final int candidates_bar_view_layout = 2131492958;
        public static final int chat_helper_view_layout = 2131492961; // 0x7f0c0061
        public static final int input = 2131493053; // 0x7f0c00bd
        public static final int key_preview_view = 2131493130; // 0x7f0c010a
        public static final int more_candidates_layout = 2131493155;
        public static final int more_symbols_layout = 2131493156;
        public static final int new_version_dialog = 2131493185; // 0x7f0c0141
        public static final int oov_item_view = 2131493202; // 0x7f0c0152
        public static final int popup_view = 2131493246; // 0x7f0c017e
        public static final int radio_setting_alert_layout = 2131493253; // 0x7f0c0185
        public static final int setting_activity = 2131493259;
        public static final int settingview = 2131493260;
        public static final int status_bar_layout = 2131493264; // 0x7f0c0190
        public static final int symbol_item_layout = 2131493270;
        public static final int test = 2131493272; // 0x7f0c0198
        public static final int text_image_preview_layout = 2131493280; // 0x7f0c01a0
        public static final int tool_view_wrapper = 2131493291;
        public static final int vertical_candidate_wrapper = 2131493307;
        public static final int view_control = 2131493309;
    }

    public static final class string {
        private string() {
        }

        public static final int about_description = 2131755036;
        public static final int about_me = 2131755037;
        public static final int about_me_title = 2131755038;
        public static final int action_settings = 2131755040;

        public static final int activate_ime = 2131755042;

        public static final int activate_ime_ok = 2131755043;
        public static final int allright = 2131755051;
        public static final int app_name = 2131755052;
        public static final int check_update = 2131755076;
        public static final int correct_cv = 2131755096;
        public static final int correct_hg = 2131755097;
        public static final int correct_name = 2131755098;
        public static final int correct_ou = 2131755099;
        public static final int correct_td = 2131755100;
        public static final int didnt_install_wechat = 2131755126;
        public static final int dont_show_welcome = 2131755137;
        public static final int dont_show_welcome_again = 2131755138;
        public static final int has_new_version = 2131755175;
        public static final int hello_world = 2131755178;
        public static final int help = 2131755179;
        public static final int how_to_install_font = 2131755181;
        public static final int how_to_use = 2131755182;
        public static final int ime_name = 2131755186;
        public static final int ime_name_mgl = 2131755187;
        public static final int jumpto_editor = 2131755198;
        public static final int label_go_key = 2131755200;
        public static final int label_next_key = 2131755201;

        public static final int label_send_key = 2131755202;
        public static final int m_candidate_orientation = 2131755221;
        public static final int m_co_horizontal = 2131755222;
        public static final int m_co_vertical = 2131755223;
        public static final int m_code_type = 2131755224;
        public static final int m_code_type_old = 2131755225;
        public static final int m_code_type_unicode = 2131755226;
        public static final int manage_oov = 2131755231;
        public static final int online_help = 2131755301;
        public static final int question_answer = 2131755387;
        public static final int set_default_ime = 2131755410;

        public static final int set_default_ime_ok = 2131755411;
        public static final int settings_about_name = 2131755414;
        public static final int settings_input_code_gbk = 2131755415;
        public static final int settings_input_code_seldelin = 2131755416;
        public static final int settings_input_code_name = 2131755417;
        public static final int settings_manage_oov = 2131755418;
        public static final int settings_method_order_name = 2131755419;
        public static final int settings_method_order_yinma = 2131755420;
        public static final int settings_method_order_zhengci = 2131755421;
        public static final int settings_name = 2131755422;
        public static final int share = 2131755426;
        public static final int share_abort = 2131755427;

        public static final int share_denied = 2131755432;
        public static final int share_empty_content = 2131755433;

        public static final int share_success = 2131755436;

        public static final int share_unknown_error = 2131755437;
        public static final int title_activity_help = 2131755590;
        public static final int title_activity_how_to_insatll_font = 2131755591;
        public static final int title_activity_how_to_use = 2131755592;
        public static final int title_activity_main = 2131755593;
        public static final int title_activity_manage_oov = 2131755594;
        public static final int title_activity_new_version = 2131755595;
        public static final int title_activity_online_help = 2131755596;
        public static final int title_activity_qand_a = 2131755597;
        public static final int title_activity_web_view = 2131755599;
        public static final int title_activity_whats_new = 2131755600;
        public static final int update_history = 2131755722;
        public static final int update_later = 2131755723;
        public static final int update_now = 2131755724;
        public static final int word_separators = 2131755741;
    }

    public static final class style {
        private style() {
        }

        public static final int AppBaseTheme = 2131820559;
        public static final int AppTheme = 2131820560;

        public static final int chat_helper_anim = 2131821265;
        public static final int keyboard_style = 2131821270;
    }

    public static final class xml {
        private xml() {
        }

        public static final int english_qwerty = 2131951616; // 0x7f130000
        public static final int english_qwerty_upper = 2131951617; // 0x7f130001
        public static final int english_symbols = 2131951618; // 0x7f130002
        public static final int method = 2131951620; // 0x7f130004
        public static final int mongolian_qwerty = 2131951621; // 0x7f130005
        public static final int mongolian_qwerty_upper = 2131951622; // 0x7f130006
        public static final int mongolian_symbols = 2131951623; // 0x7f130007
    }
}
