/*
 * Holds a flat table of named int constants and nothing else, with no methods, no mutable state
 * and no call order to respect. The fields are declared in sorted name order, and the values climb
 * by one from the first field to the last. Callers read the fields directly. Each field is a
 * static final int set from a literal, so the compiler copies the number into every caller, and a
 * changed value only reaches callers once they are rebuilt. No field is computed from another, so
 * each value is fixed by its own literal alone.
 */
package com.kwai.inch;

/**
 * Declared final, so no subclass can add or shadow fields, and every member is static, so callers
 * read them as ViewIds.NAME without an instance. Each field is a constant variable under the Java
 * rules (static, final, primitive, set from a literal). That lets it appear in switch case labels
 * and annotation values. The compiler rejects two case labels with equal values, so the distinct
 * numbers here are what let a switch over several of them compile.
 */
public final class ViewIds {
    /**
     * Fields are ordered by comparing names one character at a time by code, which puts every
     * all-caps name ahead of the lowercase ones, since 'A' to 'Z' are 65 to 90 and 'a' to 'z' are
     * 97 to 122. ALT holds the lowest value, and each following field is one more than the one
     * above. A value therefore equals 2131361792 plus the field's zero-based position; for example
     * TOP_START at position 18 holds 2131361810.
     */
    public static final int ALT = 2131361792;
    /**
     * Java names are case-sensitive, so BOTTOM (2131361793) and the lowercase bottom further down
     * (2131361905) are two separate fields whose values differ by 112; picking the wrong one still
     * compiles and silently yields the other number.
     */
    public static final int BOTTOM = 2131361793;
    /**
     * A name that begins a longer one sorts first, so BOTTOM precedes BOTTOM_END; after the shared
     * prefix, 'E' (69) comes before 'S' (83), putting BOTTOM_END at 2131361794 just ahead of
     * BOTTOM_START at 2131361795.
     */
    public static final int BOTTOM_END = 2131361794;
    public static final int BOTTOM_START = 2131361795;
    public static final int CAPTURE = 2131361796;
    public static final int CTRL = 2131361797;
    public static final int FUNCTION = 2131361798;
    /**
     * HOME (2131361799) has a lowercase twin, home (2131362092), with homeAsUp (2131362093) right
     * after it, because the shorter name home sorts before any longer name it begins.
     */
    public static final int HOME = 2131361799;
    public static final int LEFT = 2131361800;
    /**
     * LEFT_RIGHT sits between LEFT (2131361800) and META (2131361802) because it begins with LEFT;
     * the lowercase left (2131362156) is 356 higher than LEFT and not interchangeable with it.
     */
    public static final int LEFT_RIGHT = 2131361801;
    public static final int META = 2131361802;
    /**
     * NONE (2131361803) and the lowercase none (2131362253) are distinct values 450 apart, so a
     * comparison against one never matches the other.
     */
    public static final int NONE = 2131361803;
    public static final int RESULT = 2131361804;
    public static final int RIGHT = 2131361805;
    public static final int SHIFT = 2131361806;
    public static final int SYM = 2131361807;
    /**
     * TOP holds 2131361808 while the lowercase top holds 2131362512, 704 higher; TOP_END and
     * TOP_START after it keep the same END-before-START order as the BOTTOM pair.
     */
    public static final int TOP = 2131361808;
    public static final int TOP_END = 2131361809;
    public static final int TOP_START = 2131361810;
    /**
     * The first lowercase name follows TOP_START directly, so it holds 2131361811, one above
     * 2131361810; it precedes the accessibility_custom_action_ run because, after the shared
     * prefix, 'a' comes before 'c'.
     */
    public static final int accessibility_action_clickable_span = 2131361811;
    /**
     * The 32 accessibility_custom_action_ fields, suffixes 0 through 31, fill 2131361812 through
     * 2131361843, but in text order of the suffix rather than numeric order, as the following
     * fields show.
     */
    public static final int accessibility_custom_action_0 = 2131361812;
    public static final int accessibility_custom_action_1 = 2131361813;
    /**
     * Names are compared as text, so suffixes 10 to 19 follow 1 and come before 2. _10 holds
     * 2131361814, so adding an action number to the value of _0 does not reach that action:
     * 2131361812 + 2 lands on _10, not on _2.
     */
    public static final int accessibility_custom_action_10 = 2131361814;
    public static final int accessibility_custom_action_11 = 2131361815;
    public static final int accessibility_custom_action_12 = 2131361816;
    public static final int accessibility_custom_action_13 = 2131361817;
    public static final int accessibility_custom_action_14 = 2131361818;
    public static final int accessibility_custom_action_15 = 2131361819;
    public static final int accessibility_custom_action_16 = 2131361820;
    public static final int accessibility_custom_action_17 = 2131361821;
    public static final int accessibility_custom_action_18 = 2131361822;
    public static final int accessibility_custom_action_19 = 2131361823;
    /**
     * _2 holds 2131361824, ten above _1 (2131361813), because the ten fields _10 to _19 sit
     * between them; _20 to _29 likewise come right after _2.
     */
    public static final int accessibility_custom_action_2 = 2131361824;
    public static final int accessibility_custom_action_20 = 2131361825;
    public static final int accessibility_custom_action_21 = 2131361826;
    public static final int accessibility_custom_action_22 = 2131361827;
    public static final int accessibility_custom_action_23 = 2131361828;
    public static final int accessibility_custom_action_24 = 2131361829;
    public static final int accessibility_custom_action_25 = 2131361830;
    public static final int accessibility_custom_action_26 = 2131361831;
    public static final int accessibility_custom_action_27 = 2131361832;
    public static final int accessibility_custom_action_28 = 2131361833;
    public static final int accessibility_custom_action_29 = 2131361834;
    /**
     * _3 (2131361835) follows _29 and is followed by _30 and _31. After those, the single-digit
     * suffixes _4 to _9 run in plain order up to 2131361843.
     */
    public static final int accessibility_custom_action_3 = 2131361835;
    public static final int accessibility_custom_action_30 = 2131361836;
    public static final int accessibility_custom_action_31 = 2131361837;
    public static final int accessibility_custom_action_4 = 2131361838;
    public static final int accessibility_custom_action_5 = 2131361839;
    public static final int accessibility_custom_action_6 = 2131361840;
    public static final int accessibility_custom_action_7 = 2131361841;
    public static final int accessibility_custom_action_8 = 2131361842;
    /**
     * The last of the run, _9, holds 2131361843, the highest value in the block even though 31 is
     * the largest suffix.
     */
    public static final int accessibility_custom_action_9 = 2131361843;
    /**
     * A bare name sorts before every longer name it begins, so action (2131361844) comes first,
     * then action0, because '0' (48) sorts before '_' (95). The plural actions waits until after
     * action_text, since 's' (115) is higher than '_'.
     */
    public static final int action = 2131361844;
    public static final int action0 = 2131361845;
    public static final int action_bar = 2131361846;
    public static final int action_bar_activity_content = 2131361847;
    public static final int action_bar_container = 2131361848;
    public static final int action_bar_root = 2131361849;
    public static final int action_bar_spinner = 2131361850;
    public static final int action_bar_subtitle = 2131361851;
    public static final int action_bar_title = 2131361852;
    public static final int action_container = 2131361853;
    public static final int action_context_bar = 2131361854;
    public static final int action_divider = 2131361855;
    public static final int action_image = 2131361856;
    public static final int action_menu_divider = 2131361857;
    public static final int action_menu_presenter = 2131361858;
    public static final int action_mode_bar = 2131361859;
    public static final int action_mode_bar_stub = 2131361860;
    public static final int action_mode_close_button = 2131361861;
    public static final int action_text = 2131361862;
    public static final int actions = 2131361863;
    public static final int activity_chooser_view_content = 2131361864;
    public static final int add = 2131361865;
    public static final int add_image = 2131361866;
    public static final int ae_filter_name = 2131361867;
    public static final int ae_viewpager = 2131361868;
    public static final int album_indicator = 2131361869;
    public static final int album_item_photo_view = 2131361870;
    public static final int album_list_container = 2131361871;
    public static final int album_list_divider = 2131361872;
    public static final int album_view_list = 2131361873;
    /**
     * alertTitle sorts ahead of alert_dialog_cancle_tv because the capital 'T' (84) is lower than
     * '_' (95), so a camelCase continuation lands before an underscore continuation of the same
     * stem.
     */
    public static final int alertTitle = 2131361874;
    public static final int alert_dialog_cancle_tv = 2131361875;
    public static final int alert_dialog_grid = 2131361876;
    public static final int alert_dialog_list = 2131361877;
    public static final int alert_dialog_title_divider = 2131361878;
    public static final int alert_dialog_title_tv = 2131361879;
    /**
     * all (2131361880) and allsize_textview (2131361881) are neighbours because a name sorts
     * before any longer name it begins; confusing the two is off by exactly one.
     */
    public static final int all = 2131361880;
    public static final int allsize_textview = 2131361881;
    public static final int always = 2131361882;
    public static final int app_bar = 2131361883;
    public static final int appsize_textview = 2131361884;
    public static final int arrow = 2131361885;
    public static final int async = 2131361886;
    public static final int auto = 2131361887;
    /**
     * autoFocusView lands between auto (2131361887) and automatic (2131361889), since 'F' (70) is
     * lower than 'm' (109), so it holds 2131361888.
     */
    public static final int autoFocusView = 2131361888;
    public static final int automatic = 2131361889;
    public static final int badgeView = 2131361890;
    public static final int barrier = 2131361891;
    public static final int batch_process_btn = 2131361892;
    public static final int batch_process_circle = 2131361893;
    public static final int batch_process_txt = 2131361894;
    public static final int beauty_btn = 2131361895;
    public static final int beginning = 2131361896;
    public static final int bg_view = 2131361897;
    public static final int big_logo = 2131361898;
    public static final int black_overlay = 2131361899;
    public static final int bling_view = 2131361900;
    public static final int blinkView = 2131361901;
    public static final int blocking = 2131361902;
    public static final int body = 2131361903;
    public static final int border = 2131361904;
    /**
     * The lowercase bottom (2131361905) takes its value only from its sorted slot, not from
     * BOTTOM; bottom_container and bottom_guide_line follow it at 2131361906 and 2131361907.
     */
    public static final int bottom = 2131361905;
    public static final int bottom_container = 2131361906;
    public static final int bottom_guide_line = 2131361907;
    public static final int btn_camera_front = 2131361908;
    public static final int btn_capture = 2131361909;
    public static final int btn_close = 2131361910;
    public static final int btn_flash = 2131361911;
    public static final int btn_show_origin = 2131361912;
    public static final int button = 2131361913;
    public static final int buttonPanel = 2131361914;
    public static final int buy_btn = 2131361915;
    /**
     * Digits sort before letters, so c1_iv through c4_iv (2131361916 to 2131361919) precede
     * cameraMaskView (2131361920); the digit in a name says nothing about its value.
     */
    public static final int c1_iv = 2131361916;
    public static final int c2_iv = 2131361917;
    public static final int c3_iv = 2131361918;
    public static final int c4_iv = 2131361919;
    public static final int cameraMaskView = 2131361920;
    public static final int camera_btn = 2131361921;
    public static final int cancel_action = 2131361922;
    public static final int cancel_bg = 2131361923;
    public static final int cancel_button = 2131361924;
    public static final int cancel_imageview = 2131361925;
    public static final int captureCircleIndicator = 2131361926;
    public static final int captureImage = 2131361927;
    public static final int capture_container = 2131361928;
    public static final int capture_state = 2131361929;
    public static final int capture_state_black = 2131361930;
    public static final int capture_state_white = 2131361931;
    public static final int card_content = 2131361932;
    public static final int cell_card_red_tag_key = 2131361933;
    /**
     * center comes before centerCrop and centerInside, which come before center_con, because
     * capital letters sort below '_'; their values run from 2131361934 to 2131361937 in that
     * order.
     */
    public static final int center = 2131361934;
    public static final int centerCrop = 2131361935;
    public static final int centerInside = 2131361936;
    public static final int center_con = 2131361937;
    public static final int center_guide_line = 2131361938;
    public static final int center_horizontal = 2131361939;
    public static final int center_vertical = 2131361940;
    public static final int chains = 2131361941;
    /**
     * checkbox (2131361942) comes before checked (2131361943) since 'b' is lower than 'e', and
     * checked_iv follows checked as the longer name that begins with it.
     */
    public static final int checkbox = 2131361942;
    public static final int checked = 2131361943;
    public static final int checked_iv = 2131361944;
    public static final int chip = 2131361945;
    public static final int chip1 = 2131361946;
    public static final int chip2 = 2131361947;
    public static final int chip3 = 2131361948;
    public static final int chip_group = 2131361949;
    public static final int choice_circle = 2131361950;
    public static final int choice_circle_layout = 2131361951;
    public static final int choice_text = 2131361952;
    public static final int chronometer = 2131361953;
    public static final int circular = 2131361954;
    public static final int clamp = 2131361955;
    public static final int clear_text = 2131361956;
    public static final int clip_horizontal = 2131361957;
    public static final int clip_vertical = 2131361958;
    public static final int clock_icon = 2131361959;
    public static final int close = 2131361960;
    public static final int close_back = 2131361961;
    public static final int close_btn = 2131361962;
    public static final int collapseActionView = 2131361963;
    public static final int confirm_btn = 2131361964;
    public static final int confirm_button = 2131361965;
    public static final int constraintLayout = 2131361966;
    public static final int container = 2131361967;
    public static final int container_effect_view = 2131361968;
    public static final int container_layout = 2131361969;
    /**
     * After content (2131361970) come the five camelCase names in letter order B, L, P, R, T, and
     * only then content_frame (2131361976), again placing capitals before '_'.
     */
    public static final int content = 2131361970;
    public static final int contentBottom = 2131361971;
    public static final int contentLeft = 2131361972;
    public static final int contentPanel = 2131361973;
    public static final int contentRight = 2131361974;
    public static final int contentTop = 2131361975;
    public static final int content_frame = 2131361976;
    public static final int content_layout = 2131361977;
    public static final int content_textview = 2131361978;
    public static final int contrast_frame = 2131361979;
    public static final int contrast_view = 2131361980;
    public static final int convert_btn = 2131361981;
    public static final int convert_number_et = 2131361982;
    public static final int coordinator = 2131361983;
    public static final int cover_image_source = 2131361984;
    public static final int crop_overlay = 2131361985;
    public static final int custom = 2131361986;
    public static final int customPanel = 2131361987;
    public static final int custom_title_area = 2131361988;
    public static final int cut = 2131361989;
    /**
     * d_iv sits between cut and dataBinding because '_' (95) sorts below 'a' (97); its value
     * 2131361990 comes purely from that slot.
     */
    public static final int d_iv = 2131361990;
    public static final int dataBinding = 2131361991;
    public static final int date_picker_actions = 2131361992;
    public static final int decor_content_parent = 2131361993;
    public static final int default_activity_button = 2131361994;
    public static final int delete_img = 2131361995;
    public static final int design_bottom_sheet = 2131361996;
    public static final int design_menu_item_action_area = 2131361997;
    public static final int design_menu_item_action_area_stub = 2131361998;
    public static final int design_menu_item_text = 2131361999;
    public static final int design_navigation_view = 2131362000;
    public static final int detail = 2131362001;
    public static final int dialog_button = 2131362002;
    public static final int dialog_content_text = 2131362003;
    public static final int dialog_root = 2131362004;
    public static final int dialog_title_text = 2131362005;
    public static final int dimensions = 2131362006;
    public static final int direct = 2131362007;
    public static final int disableHome = 2131362008;
    public static final int disable_mask = 2131362009;
    public static final int divider = 2131362010;
    public static final int download_info_progress = 2131362011;
    public static final int dropdown_menu = 2131362012;
    public static final int dynamic = 2131362013;
    public static final int edit_query = 2131362014;
    public static final int editor_sdk_player = 2131362015;
    public static final int empty_media_duration = 2131362016;
    public static final int empty_view = 2131362017;
    public static final int enable_service_text = 2131362018;
    public static final int end = 2131362019;
    public static final int end_padder = 2131362020;
    public static final int enterAlways = 2131362021;
    public static final int enterAlwaysCollapsed = 2131362022;
    public static final int error_text = 2131362023;
    public static final int etCode = 2131362024;
    public static final int etPhoneNumber = 2131362025;
    public static final int exitUntilCollapsed = 2131362026;
    public static final int expand_activities_button = 2131362027;
    public static final int expanded_menu = 2131362028;
    public static final int exposure_seek_bar = 2131362029;
    public static final int fade = 2131362030;
    public static final int feedback_con = 2131362031;
    public static final int fill = 2131362032;
    public static final int fill_horizontal = 2131362033;
    public static final int fill_vertical = 2131362034;
    public static final int filled = 2131362035;
    public static final int filterContainer = 2131362036;
    public static final int filter_con = 2131362037;
    public static final int filter_ic = 2131362038;
    public static final int filter_iv = 2131362039;
    public static final int filter_name = 2131362040;
    public static final int filter_price_tv = 2131362041;
    public static final int filter_title_tv = 2131362042;
    public static final int fingerDragHelper = 2131362043;
    /**
     * The fit group follows its capitals A, B, C, E, S, T, X in order: fitAuto, fitBottomStart,
     * fitCenter, fitEnd, fitStart, fitToContents, fitXY. fit_human_tips_tv comes last at
     * 2131362051, because '_' sorts above every capital.
     */
    public static final int fitAuto = 2131362044;
    public static final int fitBottomStart = 2131362045;
    public static final int fitCenter = 2131362046;
    public static final int fitEnd = 2131362047;
    public static final int fitStart = 2131362048;
    public static final int fitToContents = 2131362049;
    public static final int fitXY = 2131362050;
    public static final int fit_human_tips_tv = 2131362051;
    public static final int fixed = 2131362052;
    public static final int flash_view = 2131362053;
    public static final int fm_center_progress_container = 2131362054;
    public static final int fm_image_show_origin_container = 2131362055;
    public static final int focusCrop = 2131362056;
    public static final int focus_btn = 2131362057;
    public static final int focus_expose_fl = 2131362058;
    public static final int font_view = 2131362059;
    public static final int foot_btn = 2131362060;
    public static final int foot_con = 2131362061;
    public static final int forever = 2131362062;
    public static final int fragment_container = 2131362063;
    public static final int fragment_container_view_tag = 2131362064;
    public static final int full_screen_water_mark_view = 2131362065;
    public static final int gallery_btn = 2131362066;
    public static final int ghost_view = 2131362067;
    public static final int ghost_view_holder = 2131362068;
    public static final int gif_view = 2131362069;
    public static final int glide_custom_view_target_tag = 2131362070;
    public static final int glide_request_url = 2131362071;
    public static final int goBack = 2131362072;
    public static final int goShop = 2131362073;
    public static final int gone = 2131362074;
    public static final int group_divider = 2131362075;
    public static final int groups = 2131362076;
    public static final int guideAnimView = 2131362077;
    public static final int guideTextView = 2131362078;
    public static final int guideView = 2131362079;
    public static final int guide_content_LL = 2131362080;
    public static final int guide_line = 2131362081;
    public static final int guide_ll = 2131362082;
    public static final int guide_lottie_view = 2131362083;
    public static final int h_capture_lottie_view = 2131362084;
    public static final int h_capture_tips_ll = 2131362085;
    public static final int h_capture_tips_tv = 2131362086;
    public static final int hardware = 2131362087;
    public static final int hideable = 2131362088;
    public static final int hms_message_text = 2131362089;
    public static final int hms_progress_bar = 2131362090;
    public static final int hms_progress_text = 2131362091;
    public static final int home = 2131362092;
    public static final int homeAsUp = 2131362093;
    public static final int home_container = 2131362094;
    public static final int home_filter_con = 2131362095;
    public static final int home_fragment_container = 2131362096;
    public static final int horizontal = 2131362097;
    public static final int horizontal_divider = 2131362098;
    public static final int horizontal_guide_line = 2131362099;
    public static final int icon = 2131362100;
    public static final int icon_group = 2131362101;
    public static final int ifRoom = 2131362102;
    public static final int image = 2131362103;
    /**
     * imageVie10 is compared as spelled. At the ninth character, '1' (49) is lower than 'w' (119),
     * so it sorts ahead of imageView and takes 2131362104, one below imageView's 2131362105.
     */
    public static final int imageVie10 = 2131362104;
    public static final int imageView = 2131362105;
    /**
     * imageView2 (2131362106) follows imageView directly, and imageView9 ends the run at
     * 2131362113, ahead of image_editor, because digits sort below '_'.
     */
    public static final int imageView2 = 2131362106;
    public static final int imageView3 = 2131362107;
    public static final int imageView4 = 2131362108;
    public static final int imageView5 = 2131362109;
    public static final int imageView6 = 2131362110;
    public static final int imageView7 = 2131362111;
    public static final int imageView8 = 2131362112;
    public static final int imageView9 = 2131362113;
    public static final int image_editor = 2131362114;
    public static final int image_reverse = 2131362115;
    public static final int image_reverse_cancel = 2131362116;
    public static final int image_reverse_layout = 2131362117;
    public static final int imgCloseButton = 2131362118;
    public static final int img_cover = 2131362119;
    public static final int img_download = 2131362120;
    public static final int import_page_content_view = 2131362121;
    public static final int inch_ic = 2131362122;
    public static final int inch_tv = 2131362123;
    public static final int index = 2131362124;
    public static final int indexRecyclerView = 2131362125;
    public static final int info = 2131362126;
    /**
     * input (2131362127) precedes inputCodeLayout and inputPhotoLayout, which are ordered by 'C'
     * before 'P' and hold 2131362128 and 2131362129.
     */
    public static final int input = 2131362127;
    public static final int inputCodeLayout = 2131362128;
    public static final int inputPhotoLayout = 2131362129;
    public static final int inside = 2131362130;
    public static final int invisible = 2131362131;
    public static final int italic = 2131362132;
    public static final int item = 2131362133;
    public static final int item_root = 2131362134;
    public static final int item_select_circle = 2131362135;
    public static final int item_touch_helper_previous_elevation = 2131362136;
    public static final int item_view_bind_data = 2131362137;
    public static final int item_view_position = 2131362138;
    public static final int iv_label = 2131362139;
    public static final int iv_player_status = 2131362140;
    public static final int kanas_debug_layout_page_info = 2131362141;
    public static final int kanas_debug_tv_copy_page_info = 2131362142;
    public static final int kanas_debug_tv_page_info = 2131362143;
    public static final int ksa_item_select_count = 2131362144;
    public static final int ksa_mask = 2131362145;
    public static final int ksa_media_item = 2131362146;
    public static final int ksa_preview_image = 2131362147;
    public static final int ksa_preview_image_2 = 2131362148;
    public static final int ksa_selected_list_layout = 2131362149;
    public static final int ksa_take_photo_layout = 2131362150;
    public static final int ksa_take_picture_tv = 2131362151;
    public static final int label = 2131362152;
    public static final int labeled = 2131362153;
    public static final int largeLabel = 2131362154;
    /**
     * The digits and unit in a name such as large_16dp belong to the name only: this field holds
     * 2131362155, and the other size-like names below hold ordinary slot values too.
     */
    public static final int large_16dp = 2131362155;
    public static final int left = 2131362156;
    public static final int left_btn = 2131362157;
    public static final int left_guide_line = 2131362158;
    public static final int left_image = 2131362159;
    /**
     * line1 and line3 take adjacent values, 2131362160 and 2131362161, so the number in a name
     * cannot be used to step from one field to another.
     */
    public static final int line1 = 2131362160;
    public static final int line3 = 2131362161;
    public static final int line_divide = 2131362162;
    public static final int listMode = 2131362163;
    public static final int list_item = 2131362164;
    public static final int loading_anim_view = 2131362165;
    public static final int loading_layout = 2131362166;
    public static final int loading_progress = 2131362167;
    public static final int loading_text = 2131362168;
    public static final int loading_title = 2131362169;
    public static final int loading_view = 2131362170;
    public static final int loginInputContainer = 2131362171;
    public static final int loginInputLayout = 2131362172;
    public static final int loginTitle = 2131362173;
    public static final int login_btn = 2131362174;
    public static final int login_close_btn = 2131362175;
    public static final int logo1_iv = 2131362176;
    public static final int logo2_iv = 2131362177;
    public static final int logo_img = 2131362178;
    public static final int lottie_layer_name = 2131362179;
    public static final int mask_album_list = 2131362180;
    public static final int masked = 2131362181;
    public static final int md_buttonDefaultNegative = 2131362182;
    public static final int md_buttonDefaultNeutral = 2131362183;
    public static final int md_buttonDefaultPositive = 2131362184;
    public static final int md_content = 2131362185;
    public static final int md_contentListViewFrame = 2131362186;
    public static final int md_contentRecyclerView = 2131362187;
    public static final int md_contentScrollView = 2131362188;
    public static final int md_control = 2131362189;
    public static final int md_customViewFrame = 2131362190;
    public static final int md_icon = 2131362191;
    public static final int md_label = 2131362192;
    public static final int md_minMax = 2131362193;
    public static final int md_promptCheckbox = 2131362194;
    public static final int md_root = 2131362195;
    public static final int md_title = 2131362196;
    public static final int md_titleFrame = 2131362197;
    public static final int media_actions = 2131362198;
    public static final int media_duration = 2131362199;
    public static final int media_pick_num = 2131362200;
    public static final int media_pick_num_area = 2131362201;
    public static final int media_preview = 2131362202;
    public static final int message = 2131362203;
    /**
     * Text order puts mid_12dp (2131362204) before mid_8dp (2131362205), because '1' is lower than
     * '8', the reverse of their numeric order.
     */
    public static final int mid_12dp = 2131362204;
    public static final int mid_8dp = 2131362205;
    public static final int middle = 2131362206;
    public static final int middle_bar = 2131362207;
    public static final int middle_image = 2131362208;
    public static final int mini = 2131362209;
    public static final int mirror = 2131362210;
    public static final int month_grid = 2131362211;
    public static final int month_navigation_bar = 2131362212;
    public static final int month_navigation_fragment_toggle = 2131362213;
    public static final int month_navigation_next = 2131362214;
    public static final int month_navigation_previous = 2131362215;
    public static final int month_title = 2131362216;
    public static final int mtrl_calendar_day_selector_frame = 2131362217;
    public static final int mtrl_calendar_days_of_week = 2131362218;
    public static final int mtrl_calendar_frame = 2131362219;
    public static final int mtrl_calendar_main_pane = 2131362220;
    public static final int mtrl_calendar_months = 2131362221;
    public static final int mtrl_calendar_selection_frame = 2131362222;
    public static final int mtrl_calendar_text_input_frame = 2131362223;
    public static final int mtrl_calendar_year_selector_frame = 2131362224;
    public static final int mtrl_card_checked_layer_id = 2131362225;
    public static final int mtrl_child_content_container = 2131362226;
    public static final int mtrl_internal_children_alpha_tag = 2131362227;
    public static final int mtrl_picker_fullscreen = 2131362228;
    public static final int mtrl_picker_header = 2131362229;
    public static final int mtrl_picker_header_selection_text = 2131362230;
    public static final int mtrl_picker_header_title_and_selection = 2131362231;
    public static final int mtrl_picker_header_toggle = 2131362232;
    public static final int mtrl_picker_text_input_date = 2131362233;
    public static final int mtrl_picker_text_input_range_end = 2131362234;
    public static final int mtrl_picker_text_input_range_start = 2131362235;
    public static final int mtrl_picker_title_text = 2131362236;
    public static final int multi_tip_view = 2131362237;
    public static final int multiply = 2131362238;
    public static final int multiselect_add = 2131362239;
    public static final int multiselect_add_btn = 2131362240;
    public static final int mvrx_container = 2131362241;
    public static final int name_layout = 2131362242;
    public static final int name_textview = 2131362243;
    public static final int navigation_header_container = 2131362244;
    public static final int negative = 2131362245;
    public static final int never = 2131362246;
    public static final int next_page_btn = 2131362247;
    public static final int next_step = 2131362248;
    public static final int noScroll = 2131362249;
    public static final int no_file_icon = 2131362250;
    public static final int no_file_layout = 2131362251;
    public static final int no_file_tv = 2131362252;
    public static final int none = 2131362253;
    public static final int none_select_mask = 2131362254;
    public static final int normal = 2131362255;
    public static final int notch_view = 2131362256;
    public static final int notification_background = 2131362257;
    public static final int notification_main_column = 2131362258;
    public static final int notification_main_column_container = 2131362259;
    /**
     * off (2131362260) and on (2131362261) are adjacent. onAttachStateChangeListener and
     * onDateChanged follow on, because a name sorts before every longer name it begins.
     */
    public static final int off = 2131362260;
    public static final int on = 2131362261;
    public static final int onAttachStateChangeListener = 2131362262;
    public static final int onDateChanged = 2131362263;
    public static final int outline = 2131362264;
    public static final int outside = 2131362265;
    public static final int packed = 2131362266;
    public static final int parallax = 2131362267;
    public static final int parent = 2131362268;
    public static final int parentPanel = 2131362269;
    public static final int parent_matrix = 2131362270;
    public static final int password_toggle = 2131362271;
    /**
     * The 36 pay_ fields run from pay_bottom_view at 2131362272 to pay_web_view at 2131362307 with
     * no other name between them. Keeping both the sorted order and the step-by-one rule means a
     * new name sorted inside the table renumbers every later field, so a number saved outside the
     * program would then name a different field.
     */
    public static final int pay_bottom_view = 2131362272;
    public static final int pay_btn = 2131362273;
    public static final int pay_cashier_desk_root = 2131362274;
    public static final int pay_check_btn = 2131362275;
    public static final int pay_close_btn = 2131362276;
    public static final int pay_close_image = 2131362277;
    public static final int pay_con = 2131362278;
    public static final int pay_content_divider = 2131362279;
    public static final int pay_frame = 2131362280;
    public static final int pay_ic = 2131362281;
    public static final int pay_info_tv = 2131362282;
    public static final int pay_label = 2131362283;
    public static final int pay_left_btn = 2131362284;
    public static final int pay_left_tv = 2131362285;
    public static final int pay_loading_container = 2131362286;
    public static final int pay_loading_root = 2131362287;
    public static final int pay_mode_tv = 2131362288;
    public static final int pay_money_text = 2131362289;
    public static final int pay_money_tv = 2131362290;
    public static final int pay_page_con = 2131362291;
    public static final int pay_progress = 2131362292;
    public static final int pay_provider_container = 2131362293;
    public static final int pay_provider_icon = 2131362294;
    public static final int pay_provider_name = 2131362295;
    public static final int pay_right_btn = 2131362296;
    public static final int pay_right_tv = 2131362297;
    public static final int pay_root = 2131362298;
    public static final int pay_sub_info_tv = 2131362299;
    public static final int pay_subject = 2131362300;
    public static final int pay_title = 2131362301;
    public static final int pay_title_divider = 2131362302;
    public static final int pay_title_root = 2131362303;
    public static final int pay_title_text = 2131362304;
    public static final int pay_title_tv = 2131362305;
    public static final int pay_type_con = 2131362306;
    public static final int pay_web_view = 2131362307;
    /**
     * peekHeight follows pay_web_view because 'e' (101) is above 'a' (97) at the second character,
     * and it holds 2131362308, the next value after the pay_ block.
     */
    public static final int peekHeight = 2131362308;
    public static final int percent = 2131362309;
    public static final int photo = 2131362310;
    public static final int photoContrast = 2131362311;
    public static final int photoLayout = 2131362312;
    public static final int photo_count = 2131362313;
    public static final int photo_delete = 2131362314;
    public static final int photo_page = 2131362315;
    public static final int photo_picker_title_bar = 2131362316;
    public static final int photo_share = 2131362317;
    public static final int photo_view = 2131362318;
    public static final int pic_num_tip = 2131362319;
    public static final int pick_num_layout = 2131362320;
    public static final int picked_layout = 2131362321;
    public static final int picked_recycler_view = 2131362322;
    public static final int pin = 2131362323;
    public static final int pivot = 2131362324;
    public static final int positive = 2131362325;
    public static final int preview = 2131362326;
    public static final int preview_click_container = 2131362327;
    public static final int preview_con = 2131362328;
    public static final int preview_container = 2131362329;
    public static final int preview_cover_image = 2131362330;
    public static final int preview_frame = 2131362331;
    public static final int preview_frame_cover = 2131362332;
    public static final int preview_image = 2131362333;
    public static final int preview_image_2 = 2131362334;
    public static final int preview_layout = 2131362335;
    public static final int preview_wrapper = 2131362336;
    public static final int print = 2131362337;
    public static final int print_loading = 2131362338;
    public static final int pro_tag_lottie_view = 2131362339;
    public static final int pro_view = 2131362340;
    public static final int progress = 2131362341;
    public static final int progress_circular = 2131362342;
    public static final int progress_horizontal = 2131362343;
    public static final int progress_small = 2131362344;
    public static final int progress_view = 2131362345;
    /**
     * qgrid_alert_dialog_item_text (2131362346) precedes the two qlist_ names since 'g' is lower
     * than 'l'; within qlist_, the _btn name (2131362347) comes before the _text name
     * (2131362348).
     */
    public static final int qgrid_alert_dialog_item_text = 2131362346;
    public static final int qlist_alert_dialog_item_btn = 2131362347;
    public static final int qlist_alert_dialog_item_text = 2131362348;
    public static final int radio = 2131362349;
    public static final int recycler_full_background = 2131362350;
    public static final int recycler_pager = 2131362351;
    public static final int recycler_pager_bar = 2131362352;
    public static final int recycler_view = 2131362353;
    public static final int red_dot = 2131362354;
    public static final int refresh_layout = 2131362355;
    public static final int remove_button = 2131362356;
    public static final int repeat = 2131362357;
    public static final int restart = 2131362358;
    public static final int result_container = 2131362359;
    public static final int retry_text = 2131362360;
    public static final int reverse = 2131362361;
    public static final int right = 2131362362;
    public static final int right_btn = 2131362363;
    public static final int right_container = 2131362364;
    public static final int right_icon = 2131362365;
    public static final int right_image = 2131362366;
    public static final int right_side = 2131362367;
    public static final int right_tv = 2131362368;
    /**
     * Five root names show how near-identical spellings spread out: root 2131362369, rootView
     * 2131362370, root_con 2131362371, root_parent 2131362372 and root_view 2131362373. rootView
     * and root_view are therefore three apart and not interchangeable.
     */
    public static final int root = 2131362369;
    public static final int rootView = 2131362370;
    public static final int root_con = 2131362371;
    public static final int root_parent = 2131362372;
    public static final int root_view = 2131362373;
    public static final int rounded = 2131362374;
    public static final int save_non_transition_alpha = 2131362375;
    public static final int save_overlay_view = 2131362376;
    public static final int scale = 2131362377;
    public static final int scale_layout = 2131362378;
    public static final int screen = 2131362379;
    public static final int scroll = 2131362380;
    public static final int scrollIndicatorDown = 2131362381;
    public static final int scrollIndicatorUp = 2131362382;
    public static final int scrollView = 2131362383;
    public static final int scroll_layout = 2131362384;
    public static final int scrollable = 2131362385;
    public static final int scrollable_layout = 2131362386;
    public static final int search_badge = 2131362387;
    public static final int search_bar = 2131362388;
    public static final int search_button = 2131362389;
    public static final int search_close_btn = 2131362390;
    public static final int search_edit_frame = 2131362391;
    public static final int search_go_btn = 2131362392;
    public static final int search_mag_icon = 2131362393;
    public static final int search_plate = 2131362394;
    public static final int search_src_text = 2131362395;
    public static final int search_voice_btn = 2131362396;
    public static final int sec_parent_view = 2131362397;
    public static final int select_dialog_listview = 2131362398;
    public static final int select_num_tv = 2131362399;
    public static final int selected = 2131362400;
    public static final int selected_des = 2131362401;
    public static final int selected_duration = 2131362402;
    public static final int selected_mask = 2131362403;
    public static final int selection_mask = 2131362404;
    public static final int semi_circle = 2131362405;
    public static final int sendCode = 2131362406;
    public static final int service_agreement_con = 2131362407;
    public static final int setting_btn = 2131362408;
    public static final int sh_progress_text = 2131362409;
    public static final int sh_progress_view = 2131362410;
    public static final int shadow_iv = 2131362411;
    public static final int shadow_view = 2131362412;
    public static final int shortcut = 2131362413;
    public static final int showCustom = 2131362414;
    public static final int showHome = 2131362415;
    public static final int showTitle = 2131362416;
    public static final int size_layout = 2131362417;
    public static final int skipCollapsed = 2131362418;
    public static final int slide = 2131362419;
    public static final int slideLayout = 2131362420;
    public static final int slide_target_left = 2131362421;
    public static final int smallLabel = 2131362422;
    public static final int small_2dp = 2131362423;
    public static final int small_4dp = 2131362424;
    public static final int snackbar_action = 2131362425;
    public static final int snackbar_text = 2131362426;
    public static final int snap = 2131362427;
    public static final int snapMargins = 2131362428;
    public static final int software = 2131362429;
    public static final int space_left = 2131362430;
    public static final int space_right = 2131362431;
    public static final int spacer = 2131362432;
    public static final int split_action_bar = 2131362433;
    public static final int spread = 2131362434;
    public static final int spread_inside = 2131362435;
    /**
     * src_atop, src_in and src_over take 2131362436 to 2131362438 in the letter order of their
     * suffixes, a, i, o.
     */
    public static final int src_atop = 2131362436;
    public static final int src_in = 2131362437;
    public static final int src_over = 2131362438;
    public static final int standard = 2131362439;
    public static final int star_iv = 2131362440;
    public static final int start = 2131362441;
    public static final int status_bar_latest_event_content = 2131362442;
    public static final int statusbar_holder = 2131362443;
    public static final int stretch = 2131362444;
    public static final int submenuarrow = 2131362445;
    public static final int submit_area = 2131362446;
    public static final int tabMode = 2131362447;
    public static final int tab_layout = 2131362448;
    public static final int tab_text = 2131362449;
    public static final int tabs = 2131362450;
    /**
     * The ten tag_ fields fill 2131362451 to 2131362460 in name order, with
     * tag_accessibility_actions first and tag_view_holder last.
     */
    public static final int tag_accessibility_actions = 2131362451;
    public static final int tag_accessibility_clickable_spans = 2131362452;
    public static final int tag_accessibility_heading = 2131362453;
    public static final int tag_accessibility_pane_title = 2131362454;
    public static final int tag_divider_line = 2131362455;
    public static final int tag_screen_reader_focusable = 2131362456;
    public static final int tag_transition_group = 2131362457;
    public static final int tag_unhandled_key_event_manager = 2131362458;
    public static final int tag_unhandled_key_listeners = 2131362459;
    public static final int tag_view_holder = 2131362460;
    public static final int take_photo_layout = 2131362461;
    public static final int take_picture_icon = 2131362462;
    public static final int take_picture_tv = 2131362463;
    public static final int test_checkbox_android_button_tint = 2131362464;
    public static final int test_checkbox_app_button_tint = 2131362465;
    /**
     * The text stem shows the full character ranking. text1 (2131362467) and text2 come first as
     * digits, then camelCase names such as textEnd (2131362469) and textWatcher. text_image
     * (2131362482) follows after '_', and lowercase continuations such as textinput_counter
     * (2131362487) come last.
     */
    public static final int text = 2131362466;
    public static final int text1 = 2131362467;
    public static final int text2 = 2131362468;
    public static final int textEnd = 2131362469;
    public static final int textSpacerNoButtons = 2131362470;
    public static final int textSpacerNoTitle = 2131362471;
    public static final int textStart = 2131362472;
    /**
     * textView (2131362473) is followed by textView1 through textView7, ending at 2131362480,
     * before textWatcher, since 'V' (86) sorts just below 'W' (87).
     */
    public static final int textView = 2131362473;
    public static final int textView1 = 2131362474;
    public static final int textView2 = 2131362475;
    public static final int textView3 = 2131362476;
    public static final int textView4 = 2131362477;
    public static final int textView5 = 2131362478;
    public static final int textView6 = 2131362479;
    public static final int textView7 = 2131362480;
    public static final int textWatcher = 2131362481;
    public static final int text_image = 2131362482;
    public static final int text_input_end_icon = 2131362483;
    public static final int text_input_start_icon = 2131362484;
    public static final int text_privacy = 2131362485;
    public static final int text_view = 2131362486;
    public static final int textinput_counter = 2131362487;
    public static final int textinput_error = 2131362488;
    public static final int textinput_helper_text = 2131362489;
    public static final int textinput_placeholder = 2131362490;
    public static final int textinput_prefix_text = 2131362491;
    public static final int textinput_suffix_text = 2131362492;
    public static final int texture_view = 2131362493;
    public static final int third_app_dl_progress_text = 2131362494;
    public static final int third_app_dl_progressbar = 2131362495;
    public static final int third_app_warn_text = 2131362496;
    public static final int tilt_effect_data = 2131362497;
    public static final int time = 2131362498;
    /**
     * title (2131362499) precedes titleDividerNoCustom and only then the title_ names, again
     * because the capital 'D' sorts below '_'.
     */
    public static final int title = 2131362499;
    public static final int titleDividerNoCustom = 2131362500;
    public static final int title_bar = 2131362501;
    public static final int title_policy_con = 2131362502;
    public static final int title_root = 2131362503;
    public static final int title_template = 2131362504;
    public static final int title_tv = 2131362505;
    public static final int title_tv_wrapper = 2131362506;
    public static final int toast_content = 2131362507;
    public static final int toast_icon = 2131362508;
    public static final int toast_root = 2131362509;
    public static final int toast_text = 2131362510;
    public static final int toolbar = 2131362511;
    /**
     * The lowercase top holds 2131362512, 704 above the all-caps TOP; topPanel comes before
     * top_custom_area because 'P' sorts below '_'.
     */
    public static final int top = 2131362512;
    public static final int topPanel = 2131362513;
    public static final int top_custom_area = 2131362514;
    public static final int top_frame = 2131362515;
    public static final int touch_outside = 2131362516;
    public static final int transition_current_scene = 2131362517;
    public static final int transition_layout_save = 2131362518;
    public static final int transition_position = 2131362519;
    public static final int transition_scene_layoutid_cache = 2131362520;
    public static final int transition_transform = 2131362521;
    public static final int tv_indicator = 2131362522;
    public static final int unable_select_mask = 2131362523;
    public static final int unchecked = 2131362524;
    public static final int uniform = 2131362525;
    public static final int unlabeled = 2131362526;
    public static final int up = 2131362527;
    public static final int useLogo = 2131362528;
    public static final int version_layout = 2131362529;
    public static final int version_textview = 2131362530;
    public static final int version_txt = 2131362531;
    public static final int version_view = 2131362532;
    public static final int vertical = 2131362533;
    public static final int vertical_divider = 2131362534;
    public static final int video_info = 2131362535;
    public static final int video_marker = 2131362536;
    public static final int video_play_controller = 2131362537;
    public static final int video_preview_layout = 2131362538;
    /**
     * view (2131362539) and view2 (2131362540) come first. viewPager (2131362541) and view_pager
     * (2131362543) are separate fields two apart, with view_offset_helper between them.
     */
    public static final int view = 2131362539;
    public static final int view2 = 2131362540;
    public static final int viewPager = 2131362541;
    public static final int view_offset_helper = 2131362542;
    public static final int view_pager = 2131362543;
    public static final int view_scale = 2131362544;
    public static final int visible = 2131362545;
    public static final int visible_removing_fragment_view_tag = 2131362546;
    public static final int withText = 2131362547;
    public static final int wrap = 2131362548;
    /**
     * wrap (2131362548) and wrap_content (2131362549) are separate neighbouring fields, since the
     * shorter name sorts first.
     */
    public static final int wrap_content = 2131362549;
    public static final int zoom_container = 2131362550;
    /**
     * zoom_slider is the last of the 760 fields and holds 2131362551, exactly 759 above ALT, which
     * confirms the one-step rule across the whole table. The int type allows values up to
     * 2147483647, leaving 16121096 above this one.
     */
    public static final int zoom_slider = 2131362551;
}
