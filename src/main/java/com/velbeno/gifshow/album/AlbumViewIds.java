/*
 * Holds int identifiers for the album screens, one public static final field per name, and no
 * logic beyond assigning them. The numbers increase with the field names in character order
 * (digits, then upper case, then underscore, then lower case), with gaps where a number is not
 * used. Many fields carry their literal in the declaration and are compile-time constants. The
 * others are blank finals set by the static block at the end, which runs once when the class is
 * first initialized. Nothing writes any field after that.
 */
package com.velbeno.gifshow.album;

/**
 * Final, so it cannot be subclassed; it declares no constructor, so the default public one exists,
 * but every member is static and nothing needs an instance.
 */
public final class AlbumViewIds {

    /**
     * Initialized in its declaration, so it is a compile-time constant: other classes that read it
     * get the number copied in when they are compiled, and a change here reaches them only after
     * they are recompiled.
     */
    public static final int accessibility_action_clickable_span = 2131361811;
    /**
     * The custom action series from _0 to _31 is listed in string order, _0, _1, _10 up to _19,
     * then _2, _20, and the values rise by one along that order, e.g. _1 is 2131361813 and _10 is
     * 2131361814.
     */
    public static final int accessibility_custom_action_0 = 2131361812;
    public static final int accessibility_custom_action_1 = 2131361813;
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
     * Because _2 sorts after _19, it gets 2131361824, one above _19's 2131361823, not one above
     * _1.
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
    public static final int accessibility_custom_action_3 = 2131361835;
    public static final int accessibility_custom_action_30 = 2131361836;
    public static final int accessibility_custom_action_31 = 2131361837;
    public static final int accessibility_custom_action_4 = 2131361838;
    public static final int accessibility_custom_action_5 = 2131361839;
    public static final int accessibility_custom_action_6 = 2131361840;
    public static final int accessibility_custom_action_7 = 2131361841;
    public static final int accessibility_custom_action_8 = 2131361842;
    /**
     * Last of the series at 2131361843; the next field, action0, is 2131361845, so the numbers are
     * ordered but not gap-free, and no field here uses 2131361844.
     */
    public static final int accessibility_custom_action_9 = 2131361843;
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
    /**
     * Blank final with no initializer; the static block sets it to 2131361869. Without a constant
     * initializer it is not a compile-time constant, so other classes read the field when they
     * run, and it cannot serve as a switch case label.
     */
    public static final int album_indicator;


    /**
     * Set in the static block to 2131361871; with album_list_divider at 2131361872 and
     * album_view_list at 2131361873 these fill the name order between the inline add_image
     * 2131361866 and alertTitle 2131361874.
     */
    public static final int album_list_container;

    public static final int album_list_divider;

    public static final int album_view_list;
    /**
     * Inline and blank-final fields are mixed in one sorted list; the form a field takes decides
     * only whether callers copy its value at compile time, not where its number falls.
     */
    public static final int alertTitle = 2131361874;
    public static final int alert_dialog_cancle_tv = 2131361875;
    public static final int alert_dialog_grid = 2131361876;
    public static final int alert_dialog_list = 2131361877;
    public static final int alert_dialog_title_divider = 2131361878;
    public static final int alert_dialog_title_tv = 2131361879;
    /**
     * The numbers skip from alert_dialog_title_tv 2131361879 to arrow 2131361885, another gap in
     * the sequence.
     */
    public static final int arrow = 2131361885;
    public static final int async = 2131361886;
    public static final int blocking = 2131361902;
    public static final int body = 2131361903;
    public static final int border = 2131361904;
    public static final int bottom = 2131361905;


    /**
     * Java requires every blank final static to be assigned exactly once before the class finishes
     * initializing, so deleting its line in the static block, or assigning it twice, is a compile
     * error.
     */
    public static final int bottom_container;

    /**
     * Set below to 2131361913, one less than buttonPanel's inline 2131361914, so a blank final
     * still takes its place in the shared ordering.
     */
    public static final int button;
    public static final int buttonPanel = 2131361914;
    public static final int cancel_action = 2131361922;
    public static final int centerCrop = 2131361935;
    public static final int checkbox = 2131361942;
    public static final int checked = 2131361943;
    public static final int checked_iv = 2131361944;

    /**
     * choice_circle, choice_circle_layout and choice_text are assigned 2131361950, 2131361951 and
     * 2131361952, directly before chronometer's inline 2131361953.
     */
    public static final int choice_circle;

    public static final int choice_circle_layout;

    public static final int choice_text;
    public static final int chronometer = 2131361953;

    public static final int clock_icon;

    public static final int close = 2131361960;

    /**
     * close_back gets 2131361961 below, one above the inline close at 2131361960.
     */
    public static final int close_back;

    public static final int container = 2131361967;

    public static final int container_layout;
    public static final int content = 2131361970;
    public static final int contentPanel = 2131361973;

    public static final int cover_image_source;

    public static final int crop_overlay;
    public static final int custom = 2131361986;
    public static final int customPanel = 2131361987;


    public static final int custom_title_area;
    public static final int decor_content_parent = 2131361993;
    public static final int default_activity_button = 2131361994;
    public static final int delete_img;
    public static final int detail = 2131362001;
    public static final int dialog_button = 2131362002;
    public static final int disable_mask = 2131362009;

    /**
     * divider is set to 2131362010; group_divider, horizontal_divider and vertical_divider are
     * separate constants with distinct numbers, so a comparison against one never matches another.
     */
    public static final int divider;
    public static final int edit_query = 2131362014;

    public static final int editor_sdk_player;

    public static final int empty_media_duration;
    public static final int end = 2131362019;
    public static final int end_padder = 2131362020;
    public static final int expand_activities_button = 2131362027;
    public static final int expanded_menu = 2131362028;
    public static final int fitCenter = 2131362046;
    public static final int forever = 2131362062;


    /**
     * fragment_container is set to 2131362063 below, while fragment_container_view_tag just after
     * is inline at 2131362064; the shared prefix does not link the two constants.
     */
    public static final int fragment_container;
    public static final int fragment_container_view_tag = 2131362064;


    public static final int full_screen_water_mark_view = 2131362065;

    public static final int group_divider = 2131362075;
    public static final int guide_line = 2131362081;
    public static final int home = 2131362092;
    public static final int horizontal = 2131362097;
    public static final int horizontal_divider = 2131362098;
    /**
     * icon is assigned 2131362100 below, one under the inline icon_group at 2131362101.
     */
    public static final int icon;

    public static final int icon_group = 2131362101;
    public static final int image = 2131362103;

    public static final int image_editor;
    public static final int image_reverse;
    public static final int image_reverse_cancel;
    public static final int image_reverse_layout;
    public static final int index = 2131362124;
    public static final int info = 2131362126;



    public static final int input = 2131362127;
    public static final int italic = 2131362132;
    public static final int item = 2131362133;
    public static final int item_root = 2131362134;
    /**
     * Among item, item_root, item_select_circle and item_touch_helper_previous_elevation, only
     * this one is a blank final (2131362135); its neighbours are inline at 2131362134 and
     * 2131362136.
     */
    public static final int item_select_circle;
    public static final int item_touch_helper_previous_elevation = 2131362136;
    public static final int iv_player_status;
    /**
     * The ksa_ blank finals take 2131362144 to 2131362150 through the static block, and
     * ksa_take_picture_tv continues inline at 2131362151.
     */
    public static final int ksa_item_select_count;
    public static final int ksa_mask;
    public static final int ksa_media_item;
    public static final int ksa_preview_image;
    public static final int ksa_preview_image_2;
    public static final int ksa_selected_list_layout;
    public static final int ksa_take_photo_layout;
    public static final int ksa_take_picture_tv = 2131362151;
    public static final int label;
    public static final int large_16dp = 2131362155;
    public static final int left = 2131362156;

    public static final int left_btn;
    public static final int line1 = 2131362160;
    public static final int line3 = 2131362161;
    public static final int line_divide = 2131362162;
    public static final int listMode = 2131362163;
    public static final int list_item = 2131362164;

    public static final int loading_title;

    public static final int loading_view;
    public static final int mask_album_list = 2131362180;
    public static final int media_actions = 2131362198;
    /**
     * media_duration, media_pick_num, media_pick_num_area and media_preview take 2131362199 to
     * 2131362202 below, between the inline media_actions 2131362198 and message 2131362203.
     */
    public static final int media_duration;



    public static final int media_pick_num;

    public static final int media_pick_num_area;
    public static final int media_preview;
    public static final int message = 2131362203;
    public static final int mid_12dp = 2131362204;
    public static final int mid_8dp = 2131362205;

    /**
     * multiply at 2131362238 is followed by multiselect_add and multiselect_add_btn at 2131362239
     * and 2131362240, then negative at 2131362245.
     */
    public static final int multiply = 2131362238;
    public static final int multiselect_add;
    public static final int multiselect_add_btn;
    public static final int negative = 2131362245;
    public static final int next_step;
    public static final int no_file_icon;
    public static final int no_file_layout;
    public static final int no_file_tv;
    public static final int none = 2131362253;
    public static final int normal = 2131362255;
    public static final int notification_background = 2131362257;
    public static final int notification_main_column = 2131362258;
    public static final int notification_main_column_container = 2131362259;
    public static final int off = 2131362260;
    public static final int on = 2131362261;
    public static final int parentPanel = 2131362269;
    /**
     * photo is inline at 2131362310; photo_count (2131362313) and photo_picker_title_bar
     * (2131362316) are assigned later and leave gaps after it.
     */
    public static final int photo = 2131362310;
    public static final int photo_count;

    public static final int photo_picker_title_bar;
    public static final int pick_num_layout;

    public static final int picked_layout;

    public static final int picked_recycler_view;
    public static final int positive = 2131362325;
    public static final int preview = 2131362326;
    public static final int preview_click_container = 2131362327;
    /**
     * preview_container through preview_frame_cover are set below to 2131362329 to 2131362332, and
     * preview_image resumes inline at 2131362333.
     */
    public static final int preview_container;
    public static final int preview_cover_image;


    public static final int preview_frame;
    public static final int preview_frame_cover;
    public static final int preview_image = 2131362333;
    public static final int preview_image_2 = 2131362334;
    public static final int preview_wrapper = 2131362336;
    /**
     * progress (2131362341) and progress_small (2131362344) come from the static block, with
     * progress_circular 2131362342 and progress_horizontal 2131362343 inline between them, so the
     * two forms interleave within one name group.
     */
    public static final int progress;
    public static final int progress_circular = 2131362342;
    public static final int progress_horizontal = 2131362343;
    public static final int progress_small;

    public static final int qgrid_alert_dialog_item_text = 2131362346;
    public static final int qlist_alert_dialog_item_btn = 2131362347;
    public static final int qlist_alert_dialog_item_text = 2131362348;
    public static final int radio = 2131362349;
    public static final int recycler_view;
    public static final int red_dot = 2131362354;
    public static final int refresh_layout = 2131362355;
    public static final int remove_button = 2131362356;
    public static final int right = 2131362362;

    public static final int right_btn;
    public static final int right_container;
    public static final int right_icon = 2131362365;
    public static final int right_side = 2131362367;

    public static final int right_tv;
    /**
     * root is set to 2131362369 below; right_tv just before it is also a blank final, at
     * 2131362368.
     */
    public static final int root;

    public static final int scale_layout;
    public static final int screen = 2131362379;
    public static final int scrollIndicatorDown = 2131362381;
    public static final int scrollIndicatorUp = 2131362382;
    public static final int scrollView = 2131362383;
    public static final int scrollable_layout;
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


    public static final int select_dialog_listview = 2131362398;
    /**
     * selected_des, selected_duration and selected_mask take 2131362401 to 2131362403 below;
     * selection_mask is a different, inline constant at 2131362404.
     */
    public static final int selected_des;

    public static final int selected_duration;
    public static final int selected_mask;
    public static final int selection_mask = 2131362404;
    public static final int semi_circle = 2131362405;
    public static final int shortcut = 2131362413;
    public static final int small_2dp = 2131362423;
    public static final int small_4dp = 2131362424;
    public static final int spacer = 2131362432;
    public static final int split_action_bar = 2131362433;
    public static final int src_atop = 2131362436;
    public static final int src_in = 2131362437;
    public static final int src_over = 2131362438;
    public static final int star_iv = 2131362440;
    public static final int start = 2131362441;

    public static final int status_bar_latest_event_content = 2131362442;

    public static final int statusbar_holder = 2131362443;

    public static final int submenuarrow = 2131362445;
    public static final int submit_area = 2131362446;
    public static final int tabMode = 2131362447;
    /**
     * tab_text (2131362449) and tabs (2131362450) are blank finals placed after the inline tabMode
     * at 2131362447.
     */
    public static final int tab_text;


    public static final int tabs;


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
    public static final int text = 2131362466;
    public static final int text2 = 2131362468;
    public static final int textSpacerNoButtons = 2131362470;
    public static final int textSpacerNoTitle = 2131362471;


    public static final int text_view = 2131362486;

    public static final int texture_view = 2131362493;
    public static final int time = 2131362498;
    public static final int title = 2131362499;
    public static final int titleDividerNoCustom = 2131362500;
    /**
     * title_bar (2131362501), title_root (2131362503), title_tv (2131362505) and title_tv_wrapper
     * (2131362506) are blank finals interleaved with the inline title_template at 2131362504.
     */
    public static final int title_bar;

    public static final int title_root;
    public static final int title_template = 2131362504;
    public static final int title_tv;
    public static final int title_tv_wrapper;
    public static final int toast_icon = 2131362508;
    public static final int toast_text = 2131362510;
    public static final int top = 2131362512;
    public static final int topPanel = 2131362513;

    public static final int top_custom_area;

    /**
     * unable_select_mask is set to 2131362523, one under the inline unchecked at 2131362524.
     */
    public static final int unable_select_mask;
    public static final int unchecked = 2131362524;
    public static final int uniform = 2131362525;


    public static final int up = 2131362527;
    public static final int vertical = 2131362533;
    public static final int vertical_divider = 2131362534;
    public static final int video_info;
    public static final int video_marker = 2131362536;
    public static final int video_play_controller = 2131362537;
    public static final int video_preview_layout = 2131362538;
    /**
     * view_pager (2131362543) and view_scale (2131362544) are the last blank finals; the inline
     * visible_removing_fragment_view_tag 2131362546 and wrap_content 2131362549 end the list.
     */
    public static final int view_pager;
    public static final int view_scale;
    public static final int visible_removing_fragment_view_tag = 2131362546;
    public static final int wrap_content = 2131362549;

    static {
        // The block runs once during class initialization; any outside read of a field assigned
        // here first triggers that initialization, so callers see these numbers and never the
        // default zero.
        album_indicator = 2131361869;
        album_list_container = 2131361871;
        album_list_divider = 2131361872;
        album_view_list = 2131361873;
        bottom_container = 2131361906;
        button = 2131361913;
        choice_circle = 2131361950;
        choice_circle_layout = 2131361951;
        choice_text = 2131361952;
        clock_icon = 2131361959;
        close_back = 2131361961;
        container_layout = 2131361969;
        cover_image_source = 2131361984;
        crop_overlay = 2131361985;
        custom_title_area = 2131361988;
        delete_img = 2131361995;
        divider = 2131362010;
        editor_sdk_player = 2131362015;
        empty_media_duration = 2131362016;
        fragment_container = 2131362063;
        icon = 2131362100;
        image_editor = 2131362114;
        image_reverse = 2131362115;
        image_reverse_cancel = 2131362116;
        image_reverse_layout = 2131362117;
        item_select_circle = 2131362135;
        iv_player_status = 2131362140;
        ksa_item_select_count = 2131362144;
        ksa_mask = 2131362145;
        ksa_media_item = 2131362146;
        ksa_preview_image = 2131362147;
        ksa_preview_image_2 = 2131362148;
        ksa_selected_list_layout = 2131362149;
        ksa_take_photo_layout = 2131362150;
        label = 2131362152;
        left_btn = 2131362157;
        loading_title = 2131362169;
        loading_view = 2131362170;
        media_duration = 2131362199;
        media_pick_num = 2131362200;
        media_pick_num_area = 2131362201;
        media_preview = 2131362202;
        multiselect_add = 2131362239;
        multiselect_add_btn = 2131362240;
        next_step = 2131362248;
        no_file_icon = 2131362250;
        no_file_layout = 2131362251;
        no_file_tv = 2131362252;
        photo_count = 2131362313;
        photo_picker_title_bar = 2131362316;
        pick_num_layout = 2131362320;
        picked_layout = 2131362321;
        picked_recycler_view = 2131362322;
        preview_container = 2131362329;
        preview_cover_image = 2131362330;
        preview_frame = 2131362331;
        preview_frame_cover = 2131362332;
        progress = 2131362341;
        progress_small = 2131362344;
        recycler_view = 2131362353;
        right_btn = 2131362363;
        right_container = 2131362364;
        right_tv = 2131362368;
        root = 2131362369;
        scale_layout = 2131362378;
        scrollable_layout = 2131362386;
        selected_des = 2131362401;
        selected_duration = 2131362402;
        selected_mask = 2131362403;
        tab_text = 2131362449;
        tabs = 2131362450;
        title_bar = 2131362501;
        title_root = 2131362503;
        title_tv = 2131362505;
        title_tv_wrapper = 2131362506;
        top_custom_area = 2131362514;
        unable_select_mask = 2131362523;
        video_info = 2131362535;
        view_pager = 2131362543;
        // Order among these assignments does not matter, since none reads another field; they
        // follow the declaration order only so each can be matched to its field.
        view_scale = 2131362544;
    }
}
