/*
 * Holds public int constants, one value per field name. All but glide_request_url are constant
 * expressions, so any class that uses them keeps its own copy of the value from when it was
 * compiled. glide_request_url gets its value in the static block at the end, and it is read from
 * this class when the program runs. Across the whole class, the values rise in step with the field
 * names sorted character by character, and no two fields share a value.
 */
package com.kwai.modules.imageloader.impl.strategy.glide;

public final class ViewIds {

    /**
     * Changing this constant expression reaches other classes only after they are recompiled,
     * because they hold their own copy. Its value, 2131362070, falls just after ghost_view
     * (2131362067) and before glide_request_url (2131362071), matching the name order.
     */
    public static final int glide_custom_view_target_tag = 2131362070;

    /**
     * A blank final that gets its one value from the static block below. It is not a constant
     * expression, so unlike the other fields it cannot serve as a switch case label or an
     * annotation value. Readers get the value this class holds once it is loaded.
     */
    public static final int glide_request_url;

    /**
     * The 32 accessibility_custom_action fields use each value from 2131361812 to 2131361843
     * exactly once, but not in index order. The values follow the names as strings, so indices 10
     * to 19 sort between 1 and 2. Look each field up by name; adding an index to action_0 gives
     * the wrong field.
     */
    public static final int accessibility_custom_action_0 = 2131361812;
    public static final int accessibility_custom_action_1 = 2131361813;
    /**
     * Worked example: action_1 is 2131361813, and the next value, 2131361814, belongs to
     * action_10. action_2 comes only after action_19 (2131361823), at 2131361824.
     */
    public static final int accessibility_custom_action_2 = 2131361824;
    public static final int accessibility_custom_action_3 = 2131361835;
    public static final int accessibility_custom_action_4 = 2131361838;
    public static final int accessibility_custom_action_5 = 2131361839;
    public static final int accessibility_custom_action_6 = 2131361840;
    public static final int accessibility_custom_action_7 = 2131361841;
    public static final int accessibility_custom_action_8 = 2131361842;
    public static final int accessibility_custom_action_9 = 2131361843;
    /**
     * Indices 10 to 19 take ten consecutive values, 2131361814 to 2131361823, between action_1 and
     * action_2.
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
     * Indices 20 to 29 likewise run from 2131361825 to 2131361834, before action_3 (2131361835).
     * action_30 and action_31 then take 2131361836 and 2131361837, ahead of action_4 at
     * 2131361838.
     */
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
    public static final int accessibility_custom_action_30 = 2131361836;
    public static final int accessibility_custom_action_31 = 2131361837;
    /**
     * This name sorts before every accessibility_custom_action name, because "action" comes before
     * "custom". Its value, 2131361811, is the lowest in the class, even though it is declared
     * after them.
     */
    public static final int accessibility_action_clickable_span = 2131361811;
    /**
     * From here to the end, declaration order matches value order, and each value is strictly
     * greater than the one above it. The step between neighbours varies: add is 2131361865 and
     * alertTitle is 2131361874. So the values cannot be walked as a dense range.
     */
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
    public static final int alertTitle = 2131361874;
    public static final int async = 2131361886;
    public static final int auto = 2131361887;
    public static final int blocking = 2131361902;
    public static final int bottom = 2131361905;
    public static final int buttonPanel = 2131361914;
    public static final int center = 2131361934;
    public static final int checkbox = 2131361942;
    public static final int checked = 2131361943;
    public static final int chronometer = 2131361953;
    public static final int container = 2131361967;
    public static final int content = 2131361970;
    public static final int contentPanel = 2131361973;
    public static final int coordinator = 2131361983;
    public static final int custom = 2131361986;
    public static final int customPanel = 2131361987;
    public static final int decor_content_parent = 2131361993;
    public static final int default_activity_button = 2131361994;
    public static final int design_bottom_sheet = 2131361996;
    public static final int design_menu_item_action_area = 2131361997;
    public static final int design_menu_item_action_area_stub = 2131361998;
    public static final int design_menu_item_text = 2131361999;
    public static final int design_navigation_view = 2131362000;
    public static final int dialog_button = 2131362002;
    public static final int edit_query = 2131362014;
    public static final int end = 2131362019;
    public static final int expand_activities_button = 2131362027;
    public static final int expanded_menu = 2131362028;
    public static final int fill = 2131362032;
    public static final int filled = 2131362035;
    public static final int fixed = 2131362052;
    public static final int forever = 2131362062;
    public static final int ghost_view = 2131362067;
    public static final int group_divider = 2131362075;
    public static final int home = 2131362092;
    public static final int icon = 2131362100;
    public static final int icon_group = 2131362101;
    public static final int image = 2131362103;
    public static final int info = 2131362126;
    public static final int italic = 2131362132;
    public static final int item_touch_helper_previous_elevation = 2131362136;
    public static final int labeled = 2131362153;
    public static final int largeLabel = 2131362154;
    public static final int left = 2131362156;
    public static final int line1 = 2131362160;
    public static final int line3 = 2131362161;
    /**
     * Names compare by character code, so upper case sorts before underscore, and underscore
     * before lower case. listMode (2131362163) therefore precedes list_item (2131362164), and
     * line3 takes the value right after line1.
     */
    public static final int listMode = 2131362163;
    public static final int list_item = 2131362164;
    public static final int masked = 2131362181;
    public static final int message = 2131362203;
    public static final int mini = 2131362209;
    public static final int mtrl_child_content_container = 2131362226;
    public static final int mtrl_internal_children_alpha_tag = 2131362227;
    public static final int multiply = 2131362238;
    public static final int navigation_header_container = 2131362244;
    public static final int none = 2131362253;
    public static final int normal = 2131362255;
    public static final int notification_background = 2131362257;
    public static final int notification_main_column = 2131362258;
    public static final int notification_main_column_container = 2131362259;
    public static final int off = 2131362260;
    public static final int on = 2131362261;
    public static final int outline = 2131362264;
    public static final int parallax = 2131362267;
    public static final int parentPanel = 2131362269;
    public static final int parent_matrix = 2131362270;
    /**
     * This is the widest step in this run: parent_matrix is 2131362270 and pin is 2131362323, a
     * difference of 53.
     */
    public static final int pin = 2131362323;
    public static final int progress_circular = 2131362342;
    public static final int progress_horizontal = 2131362343;
    public static final int radio = 2131362349;
    public static final int right = 2131362362;
    public static final int right_icon = 2131362365;
    public static final int right_side = 2131362367;
    public static final int save_non_transition_alpha = 2131362375;
    public static final int screen = 2131362379;
    /**
     * scrollIndicatorDown, scrollIndicatorUp, scrollView and scrollable follow one another in
     * character order, upper case before lower. Their values are 2131362381, 2131362382,
     * 2131362383 and 2131362385; no field uses 2131362384.
     */
    public static final int scrollIndicatorDown = 2131362381;
    public static final int scrollIndicatorUp = 2131362382;
    public static final int scrollView = 2131362383;
    public static final int scrollable = 2131362385;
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
    public static final int selected = 2131362400;
    public static final int shortcut = 2131362413;
    public static final int smallLabel = 2131362422;
    public static final int snackbar_action = 2131362425;
    public static final int snackbar_text = 2131362426;
    public static final int spacer = 2131362432;
    public static final int split_action_bar = 2131362433;
    public static final int src_atop = 2131362436;
    public static final int src_in = 2131362437;
    public static final int src_over = 2131362438;
    public static final int start = 2131362441;
    public static final int stretch = 2131362444;
    public static final int submenuarrow = 2131362445;
    public static final int submit_area = 2131362446;
    public static final int tabMode = 2131362447;
    public static final int tag_accessibility_actions = 2131362451;
    public static final int tag_accessibility_clickable_spans = 2131362452;
    public static final int tag_accessibility_heading = 2131362453;
    public static final int tag_accessibility_pane_title = 2131362454;
    public static final int tag_screen_reader_focusable = 2131362456;
    public static final int tag_transition_group = 2131362457;
    public static final int tag_unhandled_key_event_manager = 2131362458;
    public static final int tag_unhandled_key_listeners = 2131362459;
    /**
     * text (2131362466) and text2 (2131362468) come before textSpacerNoButtons, because a shorter
     * prefix sorts first and the digit 2 precedes the letter S.
     */
    public static final int text = 2131362466;
    public static final int text2 = 2131362468;
    public static final int textSpacerNoButtons = 2131362470;
    public static final int textSpacerNoTitle = 2131362471;
    public static final int textinput_counter = 2131362487;
    public static final int textinput_error = 2131362488;
    public static final int textinput_helper_text = 2131362489;
    public static final int time = 2131362498;
    public static final int title = 2131362499;
    public static final int titleDividerNoCustom = 2131362500;
    public static final int title_template = 2131362504;
    public static final int toast_content = 2131362507;
    public static final int toast_root = 2131362509;
    public static final int top = 2131362512;
    public static final int topPanel = 2131362513;
    public static final int touch_outside = 2131362516;
    public static final int transition_current_scene = 2131362517;
    public static final int transition_layout_save = 2131362518;
    public static final int transition_position = 2131362519;
    public static final int transition_scene_layoutid_cache = 2131362520;
    public static final int transition_transform = 2131362521;
    public static final int unchecked = 2131362524;
    public static final int uniform = 2131362525;
    public static final int unlabeled = 2131362526;
    public static final int up = 2131362527;
    public static final int view_offset_helper = 2131362542;
    public static final int visible = 2131362545;
    /**
     * This is the highest value in the class, last in both name order and value order.
     */
    public static final int wrap_content = 2131362549;

    // Assigned at class init so the value is not inlined as a compile-time constant.
    static {
        // Runs once when the class is initialized, before any outside read of glide_request_url.
        // From then on the field holds 2131362071, one above glide_custom_view_target_tag.
        glide_request_url = 2131362071;
    }
}
