/*
 * Holds int identifiers for the album's text resources, one public static final field per name,
 * with the numbers rising in the fields' name order. Most take a literal in their declaration. The
 * rest are blank finals filled in by the static block at the end, three of which copy a field of
 * R.string instead of a literal. Nothing here runs beyond that one-time class initialization.
 */
package com.velbeno.gifshow.album;

public final class KsAlbumStrings {

    /**
     * Inline literals like this are compile-time constants, copied into any class that uses them
     * when that class is compiled.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * Blank final filled from R.string.album_no_selected_tip rather than a literal; like every
     * blank final here it must be assigned exactly once in the static block.
     */
    public static final int album_no_selected_tip;
    public static final int app_name = 2131820573;
    public static final int appbar_scrolling_view_behavior = 2131820574;
    /**
     * Assigned 2131820657 below, one under the inline ksalbum_album_discard_edit_discard at
     * 2131820658, keeping the name-ordered numbering.
     */
    public static final int ksalbum_album_component_not_init;
    public static final int ksalbum_album_discard_edit_discard = 2131820658;
    public static final int ksalbum_album_discard_edit_message = 2131820659;
    public static final int ksalbum_album_file_not_found;
    public static final int ksalbum_album_max_select_count;
    public static final int ksalbum_album_selected_media_mixed = 2131820662;
    public static final int ksalbum_album_tab_tiltle_all;
    public static final int ksalbum_alert_info;
    public static final int ksalbum_all_photos;
    public static final int ksalbum_all_videos;
    public static final int ksalbum_camera_album;
    public static final int ksalbum_cancel;
    public static final int ksalbum_close;
    /**
     * ksalbum_finish is inline at 2131820670, between the blank finals ksalbum_close 2131820669
     * and ksalbum_fragment_total_asset_limit_duration 2131820671.
     */
    public static final int ksalbum_finish = 2131820670;
    public static final int ksalbum_fragment_total_asset_limit_duration;
    public static final int ksalbum_from_camera = 2131820672;
    public static final int ksalbum_from_gallery = 2131820673;
    public static final int ksalbum_go_back = 2131820674;
    public static final int ksalbum_import_multi_media_duration_limit_minute;
    public static final int ksalbum_know_already;
    public static final int ksalbum_loading = 2131820677;
    public static final int ksalbum_model_loading;
    /**
     * Set from R.string rather than a number; its neighbours get 2131820678 and 2131820680, but
     * its own value depends on R, not on that sequence.
     */
    public static final int ksalbum_next;
    public static final int ksalbum_no_image_found;
    public static final int ksalbum_no_video_found;
    public static final int ksalbum_ok;
    public static final int ksalbum_photo = 2131820683;


    /**
     * ksalbum_photo_preview 2131820684 and ksalbum_photograph 2131820685 follow the inline
     * ksalbum_photo 2131820683, since an underscore sorts before a lower-case letter.
     */
    public static final int ksalbum_photo_preview;
    public static final int ksalbum_photograph;
    public static final int ksalbum_preview = 2131820686;
    public static final int ksalbum_profile_cover_rotate_cancel = 2131820687;
    public static final int ksalbum_remove = 2131820688;
    public static final int ksalbum_request_camera_permission_message;
    public static final int ksalbum_request_external_storage_permission;
    public static final int ksalbum_request_location_permission_message;
    public static final int ksalbum_request_read_contacts_permission_message;
    public static final int ksalbum_request_read_phone_state_permission;
    public static final int ksalbum_request_record_audio_permission_message;
    public static final int ksalbum_select_image_video;
    public static final int ksalbum_select_m_n_photos;
    public static final int ksalbum_select_minimum_duration;
    public static final int ksalbum_take_photo = 2131820698;
    public static final int ksalbum_title_action_select = 2131820699;
    public static final int ksalbum_video;
    /**
     * Set from R.string.ksalbum_video_not_support; ksalbum_video just before it is 2131820700.
     */
    public static final int ksalbum_video_not_support;
    /**
     * search_menu_title at 2131820838 jumps far past the ksalbum_ values, so the numbers follow
     * the name order but are not packed.
     */
    public static final int search_menu_title = 2131820838;
    public static final int status_bar_notification_info_overflow = 2131820845;

    static {
        // If R.string has no field of this name, this line does not compile.
        album_no_selected_tip = R.string.album_no_selected_tip; // the built R's ids, read at run time
        ksalbum_album_component_not_init = 2131820657;
        ksalbum_album_file_not_found = 2131820660;
        ksalbum_album_max_select_count = 2131820661;
        ksalbum_album_tab_tiltle_all = 2131820663;
        ksalbum_alert_info = 2131820664;
        ksalbum_all_photos = 2131820665;
        ksalbum_all_videos = 2131820666;
        ksalbum_camera_album = 2131820667;
        ksalbum_cancel = 2131820668;
        ksalbum_close = 2131820669;
        ksalbum_fragment_total_asset_limit_duration = 2131820671;
        ksalbum_import_multi_media_duration_limit_minute = 2131820675;
        ksalbum_know_already = 2131820676;
        ksalbum_model_loading = 2131820678;
        ksalbum_next = R.string.ksalbum_next;
        ksalbum_no_image_found = 2131820680;
        ksalbum_no_video_found = 2131820681;
        ksalbum_ok = 2131820682;
        ksalbum_photo_preview = 2131820684;
        ksalbum_photograph = 2131820685;
        ksalbum_request_camera_permission_message = 2131820689;
        ksalbum_request_external_storage_permission = 2131820690;
        ksalbum_request_location_permission_message = 2131820691;
        ksalbum_request_read_contacts_permission_message = 2131820692;
        ksalbum_request_read_phone_state_permission = 2131820693;
        ksalbum_request_record_audio_permission_message = 2131820694;
        ksalbum_select_image_video = 2131820695;
        ksalbum_select_m_n_photos = 2131820696;
        ksalbum_select_minimum_duration = 2131820697;
        ksalbum_video = 2131820700;
        // Last assignment; every blank final declared above must appear exactly once in this block
        // for the class to compile.
        ksalbum_video_not_support = R.string.ksalbum_video_not_support;
    }
}
