/*
 * Holds a fixed table of named int constants with no methods and no mutable state, which other
 * code reads by field name instead of writing the numbers out. Each field is a compile-time
 * constant, so the Java compiler copies its value into every class that reads it, and a changed
 * value reaches a caller only once that caller is recompiled. Values rise strictly in the order
 * the names are listed, which is alphabetical, so no two fields share a value.
 */
package com.velbeno.gifshow.album;

/**
 * Declared final so it cannot be subclassed; it declares no constructor, so Java supplies a public
 * no-argument one, though every member is static and no instance is needed. Because the fields are
 * constant variables, they can serve as case labels in a switch, and since all values differ, any
 * set of them can share one switch without a duplicate-label compile error.
 */
public final class DrawableResources {
    /**
     * 2131230727 is the smallest value in the table, and every value stays positive and below
     * Integer.MAX_VALUE (2147483647). The largest minus the smallest is only 447, so subtracting
     * one field from another can never overflow an int.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    /**
     * The _000 and _015 fields are two separate constants, 2131230732 and 2131230733; nothing here
     * links them, so code that needs both must name both.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    /**
     * The star fields at three sizes each get their own value, 2131230760 through 2131230765
     * across the full and half forms; choosing a size means choosing a field, since no value is
     * computed from another.
     */
    public static final int abc_ic_star_black_16dp = 2131230760;
    public static final int abc_ic_star_black_36dp = 2131230761;
    public static final int abc_ic_star_black_48dp = 2131230762;
    public static final int abc_ic_star_half_black_16dp = 2131230763;
    public static final int abc_ic_star_half_black_36dp = 2131230764;
    public static final int abc_ic_star_half_black_48dp = 2131230765;
    public static final int abc_ic_voice_search_api_material = 2131230766;
    public static final int abc_item_background_holo_dark = 2131230767;
    public static final int abc_item_background_holo_light = 2131230768;
    public static final int abc_list_divider_material = 2131230769;
    public static final int abc_list_divider_mtrl_alpha = 2131230770;
    public static final int abc_list_focused_holo = 2131230771;
    public static final int abc_list_longpressed_holo = 2131230772;
    public static final int abc_list_pressed_holo_dark = 2131230773;
    public static final int abc_list_pressed_holo_light = 2131230774;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
    public static final int abc_list_selector_background_transition_holo_light = 2131230776;
    public static final int abc_list_selector_disabled_holo_dark = 2131230777;
    public static final int abc_list_selector_disabled_holo_light = 2131230778;
    public static final int abc_list_selector_holo_dark = 2131230779;
    public static final int abc_list_selector_holo_light = 2131230780;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    public static final int abc_popup_background_mtrl_mult = 2131230782;
    public static final int abc_ratingbar_indicator_material = 2131230783;
    public static final int abc_ratingbar_material = 2131230784;
    public static final int abc_ratingbar_small_material = 2131230785;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
    public static final int abc_seekbar_thumb_material = 2131230791;
    public static final int abc_seekbar_tick_mark_material = 2131230792;
    public static final int abc_seekbar_track_material = 2131230793;
    public static final int abc_spinner_mtrl_am_alpha = 2131230794;
    public static final int abc_spinner_textfield_background_material = 2131230795;
    public static final int abc_switch_thumb_material = 2131230796;
    public static final int abc_switch_track_mtrl_alpha = 2131230797;
    public static final int abc_tab_indicator_material = 2131230798;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
    public static final int abc_text_cursor_material = 2131230800;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_material = 2131230811;
    /**
     * abc_vector_test closes a run that rises by exactly one per field, from 2131230727 up to
     * 2131230812, which is 86 names with no missing number.
     */
    public static final int abc_vector_test = 2131230812;
    /**
     * The numbering jumps here by 45, from 2131230812 to 2131230857, so values are not contiguous
     * across the table; reaching a field by adding an offset to another field is only correct
     * inside one unbroken run.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230857;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230858;
    public static final int btn_checkbox_unchecked_mtrl = 2131230859;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230860;
    public static final int btn_radio_off_mtrl = 2131230861;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230862;
    public static final int btn_radio_on_mtrl = 2131230863;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230864;
    /**
     * The bubble fields carry on the btn run without a break, 2131230865 right after 2131230864,
     * and rise by one up to 2131230876.
     */
    public static final int bubble_black_background = 2131230865;
    public static final int bubble_light_dark_background_color = 2131230866;
    public static final int bubble_triangle_black_bottom = 2131230867;
    public static final int bubble_triangle_black_left = 2131230868;
    public static final int bubble_triangle_black_right = 2131230869;
    public static final int bubble_triangle_black_top = 2131230870;
    public static final int bubble_triangle_golden_bottom = 2131230871;
    public static final int bubble_triangle_white_bottom = 2131230872;
    public static final int bubble_triangle_white_left = 2131230873;
    public static final int bubble_triangle_white_right = 2131230874;
    public static final int bubble_triangle_white_top = 2131230875;
    public static final int bubble_white_background = 2131230876;
    /**
     * A step of 14 here, from 2131230876 to 2131230890; the two circle fields then take adjacent
     * values, 2131230890 and 2131230891.
     */
    public static final int circle_indicator_normal = 2131230890;
    public static final int circle_indirator_select = 2131230891;
    /**
     * Values skip from 2131230891 to 2131230899, a step of 8; the dialog group then rises by one
     * per field to 2131230909, eleven names.
     */
    public static final int dialog_background = 2131230899;
    public static final int dialog_button_background = 2131230900;
    public static final int dialog_cursor_background = 2131230901;
    public static final int dialog_input_background = 2131230902;
    public static final int dialog_list_item_background = 2131230903;
    public static final int dialog_multi_icon_background = 2131230904;
    public static final int dialog_multi_icon_background_normal = 2131230905;
    public static final int dialog_multi_icon_background_selected = 2131230906;
    public static final int dialog_single_button_icon_background = 2131230907;
    public static final int dialog_single_button_icon_background_selected = 2131230908;
    public static final int dialog_single_icon_background = 2131230909;
    /**
     * The longest unbroken run starts here, after the widest jump in the table, 62 from
     * 2131230909: 75 fields rising by one from 2131230971 to 2131231045.
     */
    public static final int ksa_background_album_noimage = 2131230971;
    public static final int ksa_background_button_green_large = 2131230972;
    /**
     * A plain name and its _normal variant, here 2131230972 and 2131230973, are distinct constants
     * of the same type, so using one where the other was meant still compiles; the compiler cannot
     * catch the wrong pick.
     */
    public static final int ksa_background_button_green_large_normal = 2131230973;
    public static final int ksa_background_button_green_small = 2131230974;
    public static final int ksa_background_button_green_small_normal = 2131230975;
    public static final int ksa_background_button_large_normal = 2131230976;
    public static final int ksa_background_button_orange_small = 2131230977;
    public static final int ksa_background_button_orange_small_normal = 2131230978;
    public static final int ksa_background_no_cornor = 2131230979;
    public static final int ksa_background_progress_new_style_dialog = 2131230980;
    public static final int ksa_background_progress_new_style_dialog_button = 2131230981;
    public static final int ksa_background_top_left_right_20dp_color_white = 2131230982;
    public static final int ksa_content_img_emptypicture_default = 2131230983;
    public static final int ksa_content_img_emptyvideo = 2131230984;
    public static final int ksa_dialog_gender_btn_secret = 2131230985;
    public static final int ksa_dialog_gender_btn_secret_normal = 2131230986;
    public static final int ksa_drawable_next_button = 2131230987;
    public static final int ksa_edit_icon_play_white = 2131230988;
    public static final int ksa_edit_icon_rotate = 2131230989;
    public static final int ksa_edit_nav_btn_back_white_normal = 2131230990;
    public static final int ksa_icon_basecolor_normal = 2131230991;
    public static final int ksa_icon_noimage = 2131230992;
    public static final int ksa_icon_piccheck_album_selected = 2131230993;
    public static final int ksa_icon_time_black_s_normal = 2131230994;
    public static final int ksa_icon_time_orange_s_normal = 2131230995;
    public static final int ksa_img_takephotob_xxxl_default = 2131230996;
    public static final int ksa_item_preview = 2131230997;
    public static final int ksa_ksdesign_background_list_selector = 2131230998;
    public static final int ksa_ksdesign_picker_view_common_bg = 2131230999;
    public static final int ksa_ksdesign_popup_bg = 2131231000;
    public static final int ksa_ksdesign_popup_list_selector_item_background = 2131231001;
    public static final int ksa_ksdialog_alert_dialog_list_item_dark_drawable = 2131231002;
    public static final int ksa_ksdialog_popup_bottom_bg = 2131231003;
    public static final int ksa_ksdialog_popup_center_bg = 2131231004;
    public static final int ksa_ksdialog_popup_one_item_bg = 2131231005;
    public static final int ksa_ksdialog_popup_top_bg = 2131231006;
    public static final int ksa_ksdialog_sp_red_dot = 2131231007;
    public static final int ksa_kswidget_dialog_background = 2131231008;
    public static final int ksa_kswidget_dialog_button_background = 2131231009;
    public static final int ksa_kswidget_dialog_cursor_background = 2131231010;
    public static final int ksa_kswidget_dialog_input_background = 2131231011;
    public static final int ksa_kswidget_toast_background = 2131231012;
    public static final int ksa_kswidget_toast_error = 2131231013;
    public static final int ksa_kswidget_toast_success = 2131231014;
    public static final int ksa_list_arrow_btn = 2131231015;
    public static final int ksa_list_selector = 2131231016;
    public static final int ksa_mix_import_play_icon = 2131231017;
    public static final int ksa_multiselect_border = 2131231018;
    public static final int ksa_multiselect_preview_add = 2131231019;
    public static final int ksa_nav_btn_back_black = 2131231020;
    public static final int ksa_nav_btn_back_white = 2131231021;
    public static final int ksa_nav_btn_back_white_normal = 2131231022;
    public static final int ksa_nav_btn_close_black = 2131231023;
    public static final int ksa_nav_btn_done_black = 2131231024;
    public static final int ksa_nav_btn_done_white = 2131231025;
    public static final int ksa_nav_btn_done_white_normal = 2131231026;
    public static final int ksa_nav_btn_done_white_pressed = 2131231027;
    public static final int ksa_nav_btn_down_press = 2131231028;
    public static final int ksa_nav_btn_down_triangle = 2131231029;
    /**
     * Inside this run neighbours differ by exactly one, so no free number lies between them; a new
     * field slotted here by name could not also keep the values rising.
     */
    public static final int ksa_placeholder = 2131231030;
    public static final int ksa_post_btn_back_white = 2131231031;
    public static final int ksa_profile_gender_btn_female_disable_pressed = 2131231032;
    public static final int ksa_profile_image_btn_album = 2131231033;
    public static final int ksa_profile_image_btn_album_normal = 2131231034;
    /**
     * The album button has three fields, 2131231033, 2131231034 and 2131231035, one per name; any
     * choice among them is made by the code that reads them, not here.
     */
    public static final int ksa_profile_image_btn_album_pressed = 2131231035;
    public static final int ksa_profile_image_btn_camera = 2131231036;
    public static final int ksa_profile_image_btn_camera_normal = 2131231037;
    public static final int ksa_profile_image_btn_camera_pressed = 2131231038;
    public static final int ksa_recommend_icon_check_m_normal = 2131231039;
    public static final int ksa_select_number_backgroud = 2131231040;
    public static final int ksa_time_clock_album_select = 2131231041;
    public static final int ksa_universal_icon_back_black_l_normal = 2131231042;
    public static final int ksa_universal_icon_close_black_l_normal = 2131231043;
    public static final int ksa_universal_icon_deletepic_black_normal = 2131231044;
    public static final int ksa_universal_icon_done_black_l_normal = 2131231045;
    /**
     * After the 75-field run, values jump by 35, from 2131231045 to 2131231080.
     */
    public static final int notification_action_background = 2131231080;
    public static final int notification_bg = 2131231081;
    public static final int notification_bg_low = 2131231082;
    public static final int notification_bg_low_normal = 2131231083;
    public static final int notification_bg_low_pressed = 2131231084;
    public static final int notification_bg_normal = 2131231085;
    public static final int notification_bg_normal_pressed = 2131231086;
    public static final int notification_icon_background = 2131231087;
    /**
     * A step of 3 here, from 2131231087 to 2131231090, leaves two numbers between the notification
     * fields that no field in this class holds.
     */
    public static final int notification_template_icon_bg = 2131231090;
    public static final int notification_template_icon_low_bg = 2131231091;
    public static final int notification_tile_bg = 2131231092;
    public static final int notify_panel_notification_icon_bg = 2131231093;
    /**
     * A jump of 58, from 2131231093 to 2131231151; this field stands alone, with no field one
     * above or one below it.
     */
    public static final int recycler_view_bottom_fading_edge = 2131231151;
    /**
     * The last run follows a step of 19 and holds five fields, rising by one from 2131231170 to
     * 2131231174.
     */
    public static final int toast_background = 2131231170;
    public static final int toast_error = 2131231171;
    public static final int toast_success = 2131231172;
    public static final int tooltip_frame_dark = 2131231173;
    /**
     * 2131231174 is the largest value; from first to last the table covers 448 whole numbers but
     * names only 212 of them, so the gaps are common.
     */
    public static final int tooltip_frame_light = 2131231174;
}
