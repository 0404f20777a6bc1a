/*
 * Maps layout names to fixed int identifiers, held as public static final constants with no
 * behaviour, state or call order of their own. Values rise in the order listed and every name has
 * its own value. They run in steps of one with gaps, such as the jumps from 2131558427 to
 * 2131558431 and from 2131558431 to 2131558511.
 */
package app.ids;

/**
 * Being final, the class cannot be subclassed, and since it holds only constants, code reads them
 * through the class name.
 */
public final class LayoutIds {

    /**
     * Each initializer is a constant expression, so Java inlines these values into every class
     * that uses them; changing one takes effect there only after that code is recompiled.
     */
    public static final int
    abc_action_bar_title_item = 2131558400,
    abc_action_bar_up_container = 2131558401,
    abc_action_menu_item_layout = 2131558402,
    abc_action_menu_layout = 2131558403,
    abc_action_mode_bar = 2131558404,
    abc_action_mode_close_item_material = 2131558405,
    abc_activity_chooser_view = 2131558406,
    abc_activity_chooser_view_list_item = 2131558407,
    abc_alert_dialog_button_bar_material = 2131558408,
    abc_alert_dialog_material = 2131558409,
    abc_alert_dialog_title_material = 2131558410,
    abc_cascading_menu_item_layout = 2131558411,
    abc_dialog_title_material = 2131558412,
    abc_expanded_menu_layout = 2131558413,
    abc_list_menu_item_checkbox = 2131558414,
    abc_list_menu_item_icon = 2131558415,
    abc_list_menu_item_layout = 2131558416,
    abc_list_menu_item_radio = 2131558417,
    abc_popup_menu_header_item_layout = 2131558418,
    abc_popup_menu_item_layout = 2131558419,
    abc_screen_content_include = 2131558420,
    abc_screen_simple = 2131558421,
    abc_screen_simple_overlay_action_mode = 2131558422,
    abc_screen_toolbar = 2131558423,
    abc_search_dropdown_item_icons_2line = 2131558424,
    abc_search_view = 2131558425,
    abc_select_dialog_material = 2131558426,
    abc_tooltip = 2131558427,
    custom_dialog = 2131558431,
    notification_action = 2131558511,
    notification_action_tombstone = 2131558512,
    notification_template_custom_big = 2131558513,
    notification_template_icon_group = 2131558514,
    notification_template_part_chronometer = 2131558515,
    notification_template_part_time = 2131558516,
    select_dialog_item_material = 2131558518,
    select_dialog_multichoice_material = 2131558519,
    select_dialog_singlechoice_material = 2131558520,
    support_simple_spinner_dropdown_item = 2131558521;
}
