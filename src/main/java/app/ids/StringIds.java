/*
 * Maps string names to fixed int identifiers in the same constant-only form as LayoutIds, and its
 * values do not overlap that class's range. Values rise in listed order and are distinct,
 * consecutive from 2131820566 to 2131820592, then jumping to 2131821135 and 2131821191.
 */
package app.ids;

/**
 * Final and holding nothing but constants, so it is used only through static references.
 */
public final class StringIds {

    /**
     * As constant variables these ints are copied into calling classes at compile time, so any
     * edit here reaches them only once that dependent code is recompiled.
     */
    public static final int
    abc_action_bar_home_description = 2131820566,
    abc_action_bar_up_description = 2131820567,
    abc_action_menu_overflow_description = 2131820568,
    abc_action_mode_done = 2131820569,
    abc_activity_chooser_view_see_all = 2131820570,
    abc_activitychooserview_choose_application = 2131820571,
    abc_capital_off = 2131820572,
    abc_capital_on = 2131820573,
    abc_menu_alt_shortcut_label = 2131820574,
    abc_menu_ctrl_shortcut_label = 2131820575,
    abc_menu_delete_shortcut_label = 2131820576,
    abc_menu_enter_shortcut_label = 2131820577,
    abc_menu_function_shortcut_label = 2131820578,
    abc_menu_meta_shortcut_label = 2131820579,
    abc_menu_shift_shortcut_label = 2131820580,
    abc_menu_space_shortcut_label = 2131820581,
    abc_menu_sym_shortcut_label = 2131820582,
    abc_prepend_shortcut_label = 2131820583,
    abc_search_hint = 2131820584,
    abc_searchview_description_clear = 2131820585,
    abc_searchview_description_query = 2131820586,
    abc_searchview_description_search = 2131820587,
    abc_searchview_description_submit = 2131820588,
    abc_searchview_description_voice = 2131820589,
    abc_shareactionprovider_share_with = 2131820590,
    abc_shareactionprovider_share_with_application = 2131820591,
    abc_toolbar_collapse_description = 2131820592,
    search_menu_title = 2131821135,
    status_bar_notification_info_overflow = 2131821191;
}
