/*
 * Holds a fixed table of named int identifiers as static final fields of one class that cannot be
 * created or extended. Values are read straight from the fields and are never changed at run time.
 * Most fields are compile-time constants that the Java compiler copies into any class that reads
 * them. Two fields are instead set in a static initializer, so callers read them from this class
 * when it loads. The values rise in step with the order the fields are declared, from 0x7f0700cf
 * at the top to 0x7f070772 at the end.
 */
package vip.qqf.system;

/**
 * Because every field here except two is a constant expression, changing a value in this class has
 * no effect on already-compiled callers until they are recompiled too. The two fields set in the
 * static block do not have that limit.
 */
public final class R$drawable {
	/**
	 * The run from here to abc_vector_test has no gaps: 0x7f0700cf through 0x7f070124 is 86 values
	 * for 86 fields, one per field. Inserting a field in the middle would shift each later value
	 * by one if the run is kept tight.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f0700cf;
	public static final int abc_action_bar_item_background_material = 0x7f0700d0;
	public static final int abc_btn_borderless_material = 0x7f0700d1;
	public static final int abc_btn_check_material = 0x7f0700d2;
	public static final int abc_btn_check_material_anim = 0x7f0700d3;
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f0700d4;
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f0700d5;
	public static final int abc_btn_colored_material = 0x7f0700d6;
	public static final int abc_btn_default_mtrl_shape = 0x7f0700d7;
	public static final int abc_btn_radio_material = 0x7f0700d8;
	public static final int abc_btn_radio_material_anim = 0x7f0700d9;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f0700da;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f0700db;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f0700dc;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f0700dd;
	public static final int abc_cab_background_internal_bg = 0x7f0700de;
	public static final int abc_cab_background_top_material = 0x7f0700df;
	public static final int abc_cab_background_top_mtrl_alpha = 0x7f0700e0;
	public static final int abc_control_background_material = 0x7f0700e1;
	public static final int abc_dialog_material_background = 0x7f0700e2;
	public static final int abc_edit_text_material = 0x7f0700e3;
	public static final int abc_ic_ab_back_material = 0x7f0700e4;
	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f0700e5;
	public static final int abc_ic_clear_material = 0x7f0700e6;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f0700e7;
	public static final int abc_ic_go_search_api_material = 0x7f0700e8;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f0700e9;
	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f0700ea;
	public static final int abc_ic_menu_overflow_material = 0x7f0700eb;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0700ec;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f0700ed;
	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f0700ee;
	public static final int abc_ic_search_api_material = 0x7f0700ef;
	public static final int abc_ic_star_black_16dp = 0x7f0700f0;
	public static final int abc_ic_star_black_36dp = 0x7f0700f1;
	public static final int abc_ic_star_black_48dp = 0x7f0700f2;
	public static final int abc_ic_star_half_black_16dp = 0x7f0700f3;
	public static final int abc_ic_star_half_black_36dp = 0x7f0700f4;
	public static final int abc_ic_star_half_black_48dp = 0x7f0700f5;
	public static final int abc_ic_voice_search_api_material = 0x7f0700f6;
	public static final int abc_item_background_holo_dark = 0x7f0700f7;
	public static final int abc_item_background_holo_light = 0x7f0700f8;
	public static final int abc_list_divider_material = 0x7f0700f9;
	public static final int abc_list_divider_mtrl_alpha = 0x7f0700fa;
	public static final int abc_list_focused_holo = 0x7f0700fb;
	public static final int abc_list_longpressed_holo = 0x7f0700fc;
	public static final int abc_list_pressed_holo_dark = 0x7f0700fd;
	public static final int abc_list_pressed_holo_light = 0x7f0700fe;
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f0700ff;
	public static final int abc_list_selector_background_transition_holo_light = 0x7f070100;
	public static final int abc_list_selector_disabled_holo_dark = 0x7f070101;
	public static final int abc_list_selector_disabled_holo_light = 0x7f070102;
	public static final int abc_list_selector_holo_dark = 0x7f070103;
	public static final int abc_list_selector_holo_light = 0x7f070104;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070105;
	public static final int abc_popup_background_mtrl_mult = 0x7f070106;
	public static final int abc_ratingbar_indicator_material = 0x7f070107;
	public static final int abc_ratingbar_material = 0x7f070108;
	public static final int abc_ratingbar_small_material = 0x7f070109;
	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07010a;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07010b;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07010c;
	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07010d;
	public static final int abc_scrubber_track_mtrl_alpha = 0x7f07010e;
	public static final int abc_seekbar_thumb_material = 0x7f07010f;
	public static final int abc_seekbar_tick_mark_material = 0x7f070110;
	public static final int abc_seekbar_track_material = 0x7f070111;
	public static final int abc_spinner_mtrl_am_alpha = 0x7f070112;
	public static final int abc_spinner_textfield_background_material = 0x7f070113;
	public static final int abc_switch_thumb_material = 0x7f070114;
	public static final int abc_switch_track_mtrl_alpha = 0x7f070115;
	public static final int abc_tab_indicator_material = 0x7f070116;
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f070117;
	public static final int abc_text_cursor_material = 0x7f070118;
	public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070119;
	public static final int abc_text_select_handle_left_mtrl_light = 0x7f07011a;
	public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f07011b;
	public static final int abc_text_select_handle_middle_mtrl_light = 0x7f07011c;
	public static final int abc_text_select_handle_right_mtrl_dark = 0x7f07011d;
	public static final int abc_text_select_handle_right_mtrl_light = 0x7f07011e;
	public static final int abc_textfield_activated_mtrl_alpha = 0x7f07011f;
	public static final int abc_textfield_default_mtrl_alpha = 0x7f070120;
	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070121;
	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070122;
	public static final int abc_textfield_search_material = 0x7f070123;
	public static final int abc_vector_test = 0x7f070124;
	/**
	 * Numbering jumps here: abc_vector_test ends at 0x7f070124 and this starts at 0x7f0701aa, so
	 * the 134 values between them belong to no field in this class. Each value is still unique
	 * within the class.
	 */
	public static final int avd_hide_password = 0x7f0701aa;
	public static final int avd_show_password = 0x7f0701ab;
	/**
	 * The bg_ fields are not consecutive. The value moves from 0x7f0701fd to 0x7f070200, skipping
	 * two values, and then to 0x7f070202, skipping one more. Code must not compute one ID from
	 * another by adding an offset.
	 */
	public static final int bg_boost = 0x7f0701fd;
	public static final int bg_btn_primary = 0x7f070200;
	public static final int bg_bubble_red = 0x7f070202;
	public static final int bg_check_box = 0x7f070203;
	public static final int bg_finish_btn = 0x7f07020e;
	/**
	 * These four checkbox values, 0x7f070247 to 0x7f07024a, are consecutive, but the radio group
	 * that follows starts twelve values later at 0x7f070256.
	 */
	public static final int btn_checkbox_checked_mtrl = 0x7f070247;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070248;
	public static final int btn_checkbox_unchecked_mtrl = 0x7f070249;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07024a;
	public static final int btn_radio_off_mtrl = 0x7f070256;
	public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070257;
	public static final int btn_radio_on_mtrl = 0x7f070258;
	public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070259;
	public static final int circle_progress_drawable = 0x7f070262;
	public static final int design_bottom_navigation_item_background = 0x7f070268;
	public static final int design_fab_background = 0x7f070269;
	public static final int design_ic_visibility = 0x7f07026a;
	public static final int design_ic_visibility_off = 0x7f07026b;
	public static final int design_password_eye = 0x7f07026c;
	public static final int design_snackbar_background = 0x7f07026d;
	/**
	 * The ic_ values skip 0x7f070293 between ic_close and ic_mtrl_checked_circle. This is another
	 * place where neighbouring names are not neighbouring numbers.
	 */
	public static final int ic_close = 0x7f070292;
	public static final int ic_mtrl_checked_circle = 0x7f070294;
	public static final int ic_mtrl_chip_checked_black = 0x7f070295;
	public static final int ic_mtrl_chip_checked_circle = 0x7f070296;
	public static final int ic_mtrl_chip_close_circle = 0x7f070297;
	/**
	 * The seven material_ic_ fields take 0x7f0704e8 through 0x7f0704ee without a gap. They sit
	 * well past the previous field's 0x7f070297.
	 */
	public static final int material_ic_calendar_black_24dp = 0x7f0704e8;
	public static final int material_ic_clear_black_24dp = 0x7f0704e9;
	public static final int material_ic_edit_black_24dp = 0x7f0704ea;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0704eb;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0704ec;
	public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0704ed;
	public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0704ee;
	/**
	 * The nine mtrl_ fields run from 0x7f07060b to 0x7f070613 in one unbroken block.
	 */
	public static final int mtrl_dialog_background = 0x7f07060b;
	public static final int mtrl_dropdown_arrow = 0x7f07060c;
	public static final int mtrl_ic_arrow_drop_down = 0x7f07060d;
	public static final int mtrl_ic_arrow_drop_up = 0x7f07060e;
	public static final int mtrl_ic_cancel = 0x7f07060f;
	public static final int mtrl_ic_error = 0x7f070610;
	public static final int mtrl_popupmenu_background = 0x7f070611;
	public static final int mtrl_popupmenu_background_dark = 0x7f070612;
	public static final int mtrl_tabs_default_indicator = 0x7f070613;
	public static final int navigation_empty_icon = 0x7f070615;
	/**
	 * The notification_ values rise by one each up to 0x7f07061d, then
	 * notification_icon_background skips to 0x7f070620.
	 */
	public static final int notification_action_background = 0x7f070617;
	public static final int notification_bg = 0x7f070618;
	public static final int notification_bg_low = 0x7f070619;
	public static final int notification_bg_low_normal = 0x7f07061a;
	public static final int notification_bg_low_pressed = 0x7f07061b;
	public static final int notification_bg_normal = 0x7f07061c;
	public static final int notification_bg_normal_pressed = 0x7f07061d;
	public static final int notification_icon_background = 0x7f070620;
	public static final int notification_template_icon_bg = 0x7f070621;
	public static final int notification_template_icon_low_bg = 0x7f070622;
	public static final int notification_tile_bg = 0x7f070623;
	public static final int notify_panel_notification_icon_bg = 0x7f070624;
	/**
	 * From here the values climb in larger steps again: 0x7f0706a0, then 0x7f0706af for
	 * shape_circle_white.
	 */
	public static final int rectangle_progress_drawable = 0x7f0706a0;
	public static final int shape_circle_white = 0x7f0706af;
	/**
	 * This is a blank final and not a constant expression. It cannot serve as a switch case label
	 * or an annotation value, and every read goes through this class. Its value comes from the
	 * static block below.
	 */
	public static final int shape_gradient_bg_orange;
	/**
	 * This works like shape_gradient_bg_orange. It is declared without a value, and the static
	 * initializer must assign it exactly once or the class will not compile.
	 */
	public static final int shape_round_rectangle_white;
	/**
	 * This resumes at 0x7f0706c0, which is above both values set in the static block, so the
	 * rising order still holds across them.
	 */
	public static final int smog = 0x7f0706c0;
	public static final int test_custom_background = 0x7f0706c6;
	public static final int tooltip_frame_dark = 0x7f0706e7;
	public static final int tooltip_frame_light = 0x7f0706e8;
	/**
	 * At 0x7f070772 this is the highest value in the class. Any field added after it in name order
	 * would need a larger value to keep the ordering.
	 */
	public static final int utils_toast_bg = 0x7f070772;

	static {
		// This runs once, when the class is initialised, before any code can read the field.
		// 0x7f0706b1 falls between shape_circle_white at 0x7f0706af and smog at 0x7f0706c0.
		shape_gradient_bg_orange = 0x7f0706b1;
		// 0x7f0706b3 keeps this field above shape_gradient_bg_orange. Because it is assigned here
		// and not in its declaration, callers see it only after class initialisation and never
		// inline it.
		shape_round_rectangle_white = 0x7f0706b3;
	}

	/**
	 * The private constructor, together with the final modifier, leaves the static fields as the
	 * class's only use. Nothing outside can create an instance or a subclass.
	 */
	private R$drawable() {}
}
