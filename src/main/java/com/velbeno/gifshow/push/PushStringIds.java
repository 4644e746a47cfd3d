/*
 * Holds int constants named after string resources. Every constant except app_name is a literal,
 * so it is a compile-time constant that the compiler inlines into callers. app_name is a blank
 * final whose value is read from another R class at class initialization.
 */
package com.velbeno.gifshow.push;

public final class PushStringIds {
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    public static final int app_name;
    public static final int search_menu_title = 2131820838;
    public static final int status_bar_notification_info_overflow = 2131820845;

    static {
        // A blank static final must be assigned exactly once, here in the static initializer.
        // Since it is not a compile-time constant, callers read the field at runtime rather than a
        // copied value.
        app_name = com.drarotro.inch.R.string.app_name;
    }
}
