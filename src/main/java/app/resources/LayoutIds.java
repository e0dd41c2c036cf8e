/*
 * Holds named int constants for layout ids, built the same way as the drawable class. Each field
 * is a compile-time constant that javac inlines into the classes reading it, names are sorted, and
 * values rise with the names without repeats.
 */
package app.resources;

/** Layout resource ids. */
public final class LayoutIds {
    /**
     * Values run consecutively from 2131492864 here to 2131492891 at abc_tooltip, 28 fields in
     * all. Every one of them is greater than 2131165421, the highest drawable value, so a layout
     * id never equals a drawable id.
     */
    public static final int abc_action_bar_title_item = 2131492864;
    public static final int abc_action_bar_up_container = 2131492865;
    public static final int abc_action_menu_item_layout = 2131492866;
    public static final int abc_action_menu_layout = 2131492867;
    public static final int abc_action_mode_bar = 2131492868;
    public static final int abc_action_mode_close_item_material = 2131492869;
    public static final int abc_activity_chooser_view = 2131492870;
    public static final int abc_activity_chooser_view_list_item = 2131492871;
    public static final int abc_alert_dialog_button_bar_material = 2131492872;
    public static final int abc_alert_dialog_material = 2131492873;
    public static final int abc_alert_dialog_title_material = 2131492874;
    public static final int abc_cascading_menu_item_layout = 2131492875;
    public static final int abc_dialog_title_material = 2131492876;
    public static final int abc_expanded_menu_layout = 2131492877;
    public static final int abc_list_menu_item_checkbox = 2131492878;
    public static final int abc_list_menu_item_icon = 2131492879;
    public static final int abc_list_menu_item_layout = 2131492880;
    public static final int abc_list_menu_item_radio = 2131492881;
    public static final int abc_popup_menu_header_item_layout = 2131492882;
    public static final int abc_popup_menu_item_layout = 2131492883;
    public static final int abc_screen_content_include = 2131492884;
    public static final int abc_screen_simple = 2131492885;
    public static final int abc_screen_simple_overlay_action_mode = 2131492886;
    public static final int abc_screen_toolbar = 2131492887;
    public static final int abc_search_dropdown_item_icons_2line = 2131492888;
    public static final int abc_search_view = 2131492889;
    public static final int abc_select_dialog_material = 2131492890;
    public static final int abc_tooltip = 2131492891;
    /**
     * After that run the values turn sparse: this field jumps by 13 to 2131492904. Later, pairs
     * such as the two notification_action fields, or the chronometer and time parts, sit next to
     * each other with gaps between the pairs.
     */
    public static final int custom_dialog = 2131492904;
    public static final int notification_action = 2131492963;
    public static final int notification_action_tombstone = 2131492964;
    public static final int notification_template_custom_big = 2131492971;
    public static final int notification_template_icon_group = 2131492972;
    public static final int notification_template_part_chronometer = 2131492976;
    public static final int notification_template_part_time = 2131492977;
    /**
     * The last four fields are consecutive again, 2131492995 through 2131492998, the largest value
     * in this class.
     */
    public static final int select_dialog_item_material = 2131492995;
    public static final int select_dialog_multichoice_material = 2131492996;
    public static final int select_dialog_singlechoice_material = 2131492997;
    public static final int support_simple_spinner_dropdown_item = 2131492998;
}
