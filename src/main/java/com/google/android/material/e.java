/*
 * Gives names to the drawable resources of the Material library as distinct int constants, so
 * other code can pick a drawable by field name instead of by raw number. Most fields get their
 * value directly where they are declared. Seven blank finals get their value in the static
 * initializer at the end of the class, which the JVM runs once when the class is first
 * initialized. The class has no methods and no mutable state.
 */
package com.google.android.material;

/**
 * Drawable resource ids of the Material library.
 */
public final class e {

  public static final int abc_ab_share_pack_mtrl_alpha = 2131230771;
  public static final int abc_action_bar_item_background_material = 2131230772;
  public static final int abc_btn_borderless_material = 2131230773;
  public static final int abc_btn_check_material = 2131230774;
  public static final int abc_btn_check_material_anim = 2131230775;
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230776;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230777;
  public static final int abc_btn_colored_material = 2131230778;
  public static final int abc_btn_default_mtrl_shape = 2131230779;
  public static final int abc_btn_radio_material = 2131230780;
  public static final int abc_btn_radio_material_anim = 2131230781;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230782;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230783;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230784;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230785;
  public static final int abc_cab_background_internal_bg = 2131230786;
  public static final int abc_cab_background_top_material = 2131230787;
  public static final int abc_cab_background_top_mtrl_alpha = 2131230788;
  public static final int abc_control_background_material = 2131230789;
  public static final int abc_dialog_material_background = 2131230790;
  public static final int abc_edit_text_material = 2131230791;
  public static final int abc_ic_ab_back_material = 2131230792;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230793;
  public static final int abc_ic_clear_material = 2131230794;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230795;
  public static final int abc_ic_go_search_api_material = 2131230796;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230797;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230798;
  public static final int abc_ic_menu_overflow_material = 2131230799;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230800;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230801;
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230802;
  public static final int abc_ic_search_api_material = 2131230803;
  public static final int abc_ic_voice_search_api_material = 2131230804;
  public static final int abc_item_background_holo_dark = 2131230805;
  public static final int abc_item_background_holo_light = 2131230806;
  public static final int abc_list_divider_material = 2131230807;
  public static final int abc_list_divider_mtrl_alpha = 2131230808;
  public static final int abc_list_focused_holo = 2131230809;
  public static final int abc_list_longpressed_holo = 2131230810;
  public static final int abc_list_pressed_holo_dark = 2131230811;
  public static final int abc_list_pressed_holo_light = 2131230812;
  public static final int abc_list_selector_background_transition_holo_dark = 2131230813;
  public static final int abc_list_selector_background_transition_holo_light = 2131230814;
  public static final int abc_list_selector_disabled_holo_dark = 2131230815;
  public static final int abc_list_selector_disabled_holo_light = 2131230816;
  public static final int abc_list_selector_holo_dark = 2131230817;
  public static final int abc_list_selector_holo_light = 2131230818;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230819;
  public static final int abc_popup_background_mtrl_mult = 2131230820;
  public static final int abc_ratingbar_indicator_material = 2131230821;
  public static final int abc_ratingbar_material = 2131230822;
  public static final int abc_ratingbar_small_material = 2131230823;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230824;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230825;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230826;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230827;
  public static final int abc_scrubber_track_mtrl_alpha = 2131230828;
  public static final int abc_seekbar_thumb_material = 2131230829;
  public static final int abc_seekbar_tick_mark_material = 2131230830;
  public static final int abc_seekbar_track_material = 2131230831;
  public static final int abc_spinner_mtrl_am_alpha = 2131230832;
  public static final int abc_spinner_textfield_background_material = 2131230833;
  /**
   * The value jumps from 2131230833 on the line above to 2131230836 here, so two numbers in
   * between belong to no field of this class.
   */
  public static final int abc_switch_thumb_material = 2131230836;
  public static final int abc_switch_track_mtrl_alpha = 2131230837;
  public static final int abc_tab_indicator_material = 2131230838;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230839;
  public static final int abc_text_cursor_material = 2131230840;
  public static final int abc_textfield_default_mtrl_alpha = 2131230845;
  public static final int abc_textfield_activated_mtrl_alpha = 2131230844;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230847;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230846;
  public static final int abc_textfield_search_material = 2131230848;
  public static final int abc_vector_test = 2131230849;
  /**
   * This pair starts after a gap, coming right after 2131230849 on the line above.
   */
  public static final int avd_hide_password = 2131230852;
  public static final int avd_show_password = 2131230853;
  public static final int btn_checkbox_checked_mtrl = 2131230861;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230862;
  public static final int btn_checkbox_unchecked_mtrl = 2131230863;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230864;
  public static final int btn_radio_off_mtrl = 2131230865;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230866;
  public static final int btn_radio_on_mtrl = 2131230867;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230868;
  public static final int design_fab_background = 2131230930;
  public static final int design_ic_visibility = 2131230931;
  public static final int design_ic_visibility_off = 2131230932;
  public static final int design_password_eye;
  public static final int design_snackbar_background = 2131230934;
  public static final int ic_clock_black_24dp = 2131230960;
  public static final int ic_keyboard_black_24dp = 2131230969;
  public static final int ic_m3_chip_check = 2131230973;
  public static final int ic_m3_chip_checked_circle = 2131230974;
  public static final int ic_m3_chip_close = 2131230975;
  public static final int ic_mtrl_checked_circle = 2131230976;
  public static final int ic_mtrl_chip_checked_black = 2131230977;
  public static final int ic_mtrl_chip_checked_circle = 2131230978;
  public static final int ic_mtrl_chip_close_circle = 2131230979;
  public static final int m3_appbar_background = 2131231000;
  public static final int m3_popupmenu_background_overlay = 2131231001;
  public static final int m3_radiobutton_ripple = 2131231002;
  public static final int m3_selection_control_ripple = 2131231003;
  public static final int m3_tabs_background = 2131231004;
  public static final int m3_tabs_line_indicator = 2131231005;
  public static final int m3_tabs_rounded_line_indicator = 2131231006;
  public static final int m3_tabs_transparent_background = 2131231007;
  public static final int material_cursor_drawable = 2131231008;
  public static final int material_ic_calendar_black_24dp;
  public static final int material_ic_clear_black_24dp = 2131231010;
  public static final int material_ic_edit_black_24dp;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231012;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231013;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231014;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231015;
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231016;
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231017;
  public static final int mtrl_dialog_background = 2131231018;
  public static final int mtrl_dropdown_arrow;
  public static final int mtrl_ic_arrow_drop_down;
  public static final int mtrl_ic_arrow_drop_up = 2131231021;
  public static final int mtrl_ic_cancel;
  public static final int mtrl_ic_error = 2131231023;
  public static final int mtrl_navigation_bar_item_background = 2131231024;
  public static final int mtrl_popupmenu_background = 2131231025;
  public static final int mtrl_popupmenu_background_overlay = 2131231026;
  public static final int mtrl_tabs_default_indicator = 2131231027;
  public static final int navigation_empty_icon;
  public static final int notification_action_background = 2131231032;
  public static final int notification_bg = 2131231034;
  public static final int notification_bg_low = 2131231035;
  public static final int notification_bg_low_normal = 2131231036;
  public static final int notification_bg_low_pressed = 2131231037;
  public static final int notification_bg_normal = 2131231038;
  public static final int notification_bg_normal_pressed = 2131231039;
  public static final int notification_icon_background = 2131231040;
  public static final int notification_template_icon_bg = 2131231042;
  public static final int notification_template_icon_low_bg = 2131231043;
  public static final int notification_tile_bg = 2131231044;
  public static final int notify_panel_notification_icon_bg = 2131231045;
  /**
   * The values leap from 2131231045 on the line above to 2131231339 here, the widest gap in the
   * class.
   */
  public static final int test_custom_background = 2131231339;
  public static final int tooltip_frame_dark = 2131231348;
  public static final int tooltip_frame_light = 2131231349;

  static {
    // The assignments are independent of each other, so their order within the block does not
    // change any result.
    design_password_eye = 2131230933;
    material_ic_calendar_black_24dp = 2131231009;
    material_ic_edit_black_24dp = 2131231011;
    mtrl_dropdown_arrow = 2131231019;
    mtrl_ic_arrow_drop_down = 2131231020;
    mtrl_ic_cancel = 2131231022;
    navigation_empty_icon = 2131231028;
  }

}
