/*
 * Holds a second fixed table of named int values with the same layout as DrawableIds: alphabetical
 * names, rising values, no two alike, and gaps between runs. Most fields are compile-time
 * constants that javac copies into callers. Four mr_ fields are blank finals filled in by the
 * static initializer at the end, so they are read at run time and cannot serve as switch case
 * labels.
 */
package com.zaldefen.changer.resources;

public final class StringIds {

    /**
     * The 27 abc_ values are contiguous from 0x7f0f0002 to 0x7f0f001c (0x1c - 0x02 + 1 = 27).
     */
    public static final int abc_action_bar_home_description = 0x7f0f0002;

    public static final int abc_action_bar_up_description = 0x7f0f0003;

    public static final int abc_action_menu_overflow_description = 0x7f0f0004;

    public static final int abc_action_mode_done = 0x7f0f0005;

    public static final int abc_activity_chooser_view_see_all = 0x7f0f0006;

    public static final int abc_activitychooserview_choose_application = 0x7f0f0007;

    public static final int abc_capital_off = 0x7f0f0008;

    public static final int abc_capital_on = 0x7f0f0009;

    public static final int abc_menu_alt_shortcut_label = 0x7f0f000a;

    public static final int abc_menu_ctrl_shortcut_label = 0x7f0f000b;

    public static final int abc_menu_delete_shortcut_label = 0x7f0f000c;

    public static final int abc_menu_enter_shortcut_label = 0x7f0f000d;

    public static final int abc_menu_function_shortcut_label = 0x7f0f000e;

    public static final int abc_menu_meta_shortcut_label = 0x7f0f000f;

    public static final int abc_menu_shift_shortcut_label = 0x7f0f0010;

    public static final int abc_menu_space_shortcut_label = 0x7f0f0011;

    public static final int abc_menu_sym_shortcut_label = 0x7f0f0012;

    public static final int abc_prepend_shortcut_label = 0x7f0f0013;

    public static final int abc_search_hint = 0x7f0f0014;

    public static final int abc_searchview_description_clear = 0x7f0f0015;

    public static final int abc_searchview_description_query = 0x7f0f0016;

    public static final int abc_searchview_description_search = 0x7f0f0017;

    public static final int abc_searchview_description_submit = 0x7f0f0018;

    public static final int abc_searchview_description_voice = 0x7f0f0019;

    public static final int abc_shareactionprovider_share_with = 0x7f0f001a;

    public static final int abc_shareactionprovider_share_with_application = 0x7f0f001b;

    public static final int abc_toolbar_collapse_description = 0x7f0f001c;

    /**
     * The mr_ run starts at 0x7f0f006e after a gap; counting the four fields set in the static
     * block, it is contiguous through 0x7f0f0085.
     */
    public static final int mr_button_content_description = 0x7f0f006e;

    public static final int mr_cast_button_connected = 0x7f0f006f;

    public static final int mr_cast_button_connecting = 0x7f0f0070;

    public static final int mr_cast_button_disconnected = 0x7f0f0071;

    public static final int mr_cast_dialog_title_view_placeholder = 0x7f0f0072;

    public static final int mr_chooser_searching = 0x7f0f0073;

    public static final int mr_chooser_title = 0x7f0f0074;

    public static final int mr_controller_album_art = 0x7f0f0075;

    public static final int mr_controller_casting_screen = 0x7f0f0076;

    public static final int mr_controller_close_description = 0x7f0f0077;

    /**
     * Blank final, so it is not a constant expression; the static block assigns it 0x7f0f0078,
     * between the neighbours 0x7f0f0077 and 0x7f0f0079.
     */
    public static final int mr_controller_collapse_group;

    public static final int mr_controller_disconnect = 0x7f0f0079;

    /**
     * Also blank; it gets 0x7f0f007a, which fits between 0x7f0f0079 and 0x7f0f007b.
     */
    public static final int mr_controller_expand_group;

    public static final int mr_controller_no_info_available = 0x7f0f007b;

    public static final int mr_controller_no_media_selected = 0x7f0f007c;

    public static final int mr_controller_pause = 0x7f0f007d;

    public static final int mr_controller_play = 0x7f0f007e;

    public static final int mr_controller_stop = 0x7f0f007f;

    public static final int mr_controller_stop_casting = 0x7f0f0080;

    public static final int mr_controller_volume_slider = 0x7f0f0081;

    public static final int mr_dialog_device_header = 0x7f0f0082;

    public static final int mr_dialog_route_header = 0x7f0f0083;

    /**
     * This field and the next are blank finals that take 0x7f0f0084 and 0x7f0f0085, right after
     * mr_dialog_route_header at 0x7f0f0083.
     */
    public static final int mr_system_route_name;

    public static final int mr_user_route_category_name;

    /**
     * After a gap, the last two fields hold the highest values, 0x7f0f00b7 and 0x7f0f00b8.
     */
    public static final int search_menu_title = 0x7f0f00b7;

    public static final int status_bar_notification_info_overflow = 0x7f0f00b8;

    static {
        // Runs once during class initialization; each of the four blank finals must be assigned
        // here exactly once, or compilation fails.
        mr_controller_collapse_group = 0x7f0f0078;
        mr_controller_expand_group = 0x7f0f007a;
        mr_system_route_name = 0x7f0f0084;
        mr_user_route_category_name = 0x7f0f0085;
    }
}
