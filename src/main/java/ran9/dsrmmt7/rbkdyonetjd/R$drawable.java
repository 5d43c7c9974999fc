/*
 * Holds a flat table of named int constants laid out like an Android drawable resource class: one
 * public static final int per name, with no methods and no instances. Callers only read the
 * fields, so values flow one way, out of this class into whatever code hands the numbers on to the
 * platform. Most fields get their value in the declaration and are compile-time constants. Ten
 * qfq_ fields are declared blank and get their values in the static block at the end, which runs
 * once when the class is initialized. Read in declaration order, with those ten taken at their
 * assigned values, the values strictly increase, in runs of consecutive integers separated by
 * jumps.
 */
package ran9.dsrmmt7.rbkdyonetjd;

/**
 * A top-level final class whose simple name itself contains the dollar sign, so source code refers
 * to it as R$drawable. Being final it cannot be subclassed, and since it declares no methods its
 * only role is to be read field by field.
 */
public final class R$drawable {
    /**
     * Only reachable from inside the class, and nothing here calls it, so ordinary code cannot
     * create an instance. Together with final on the class, every use goes straight through the
     * static fields.
     */
    private R$drawable() {}

    /**
     * Every field written with an initializer, like this one, is a constant variable under the
     * Java rules. Code that reads it is compiled with the number itself, 2131165391 here, so
     * editing a value without recompiling the readers leaves them holding the old number. The same
     * rule lets these fields serve as switch case labels and annotation values.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=2131165391;
    public static final int abc_action_bar_item_background_material=2131165392;
    public static final int abc_btn_borderless_material=2131165393;
    public static final int abc_btn_check_material=2131165394;
    /**
     * The suffix in the name is not an offset: _000 holds 2131165396 and _015 holds 2131165397, a
     * step of one. The value between abc_btn_check_material (2131165394) and this field,
     * 2131165395, is held by no field in this class, so adding 1 to the field above does not reach
     * this one.
     */
    public static final int abc_btn_check_to_on_mtrl_000=2131165396;
    public static final int abc_btn_check_to_on_mtrl_015=2131165397;
    public static final int abc_btn_colored_material=2131165398;
    public static final int abc_btn_default_mtrl_shape=2131165399;
    public static final int abc_btn_radio_material=2131165400;
    /**
     * Same pattern as the check fields above. abc_btn_radio_material is 2131165400, this field is
     * 2131165402, and 2131165401 belongs to no field here. The _000 and _015 pair again differs by
     * exactly 1.
     */
    public static final int abc_btn_radio_to_on_mtrl_000=2131165402;
    public static final int abc_btn_radio_to_on_mtrl_015=2131165403;
    /**
     * These two are also adjacent, 2131165404 and 2131165405, though their suffixes 00001 and
     * 00012 differ by 11. Code that needs both must name each field rather than compute one id
     * from the other's suffix.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001=2131165404;
    public static final int abc_btn_switch_to_on_mtrl_00012=2131165405;
    public static final int abc_cab_background_internal_bg=2131165406;
    public static final int abc_cab_background_top_material=2131165407;
    public static final int abc_cab_background_top_mtrl_alpha=2131165408;
    public static final int abc_control_background_material=2131165409;
    public static final int abc_dialog_material_background=2131165410;
    public static final int abc_edit_text_material=2131165411;
    public static final int abc_ic_ab_back_material=2131165412;
    public static final int abc_ic_arrow_drop_right_black_24dp=2131165413;
    public static final int abc_ic_clear_material=2131165414;
    public static final int abc_ic_commit_search_api_mtrl_alpha=2131165415;
    public static final int abc_ic_go_search_api_material=2131165416;
    public static final int abc_ic_menu_copy_mtrl_am_alpha=2131165417;
    public static final int abc_ic_menu_cut_mtrl_alpha=2131165418;
    public static final int abc_ic_menu_overflow_material=2131165419;
    public static final int abc_ic_menu_paste_mtrl_am_alpha=2131165420;
    public static final int abc_ic_menu_selectall_mtrl_alpha=2131165421;
    public static final int abc_ic_menu_share_mtrl_alpha=2131165422;
    public static final int abc_ic_search_api_material=2131165423;
    /**
     * The six star fields from here through abc_ic_star_half_black_48dp run 2131165424 to
     * 2131165429 without a break, full sizes first and half sizes after. So a half-star value is
     * the full-star value of the same size plus 3; for 36dp, 2131165425 + 3 = 2131165428.
     */
    public static final int abc_ic_star_black_16dp=2131165424;
    public static final int abc_ic_star_black_36dp=2131165425;
    public static final int abc_ic_star_black_48dp=2131165426;
    public static final int abc_ic_star_half_black_16dp=2131165427;
    public static final int abc_ic_star_half_black_36dp=2131165428;
    public static final int abc_ic_star_half_black_48dp=2131165429;
    public static final int abc_ic_voice_search_api_material=2131165430;
    public static final int abc_item_background_holo_dark=2131165431;
    public static final int abc_item_background_holo_light=2131165432;
    public static final int abc_list_divider_material=2131165433;
    public static final int abc_list_divider_mtrl_alpha=2131165434;
    public static final int abc_list_focused_holo=2131165435;
    public static final int abc_list_longpressed_holo=2131165436;
    public static final int abc_list_pressed_holo_dark=2131165437;
    public static final int abc_list_pressed_holo_light=2131165438;
    public static final int abc_list_selector_background_transition_holo_dark=2131165439;
    public static final int abc_list_selector_background_transition_holo_light=2131165440;
    public static final int abc_list_selector_disabled_holo_dark=2131165441;
    public static final int abc_list_selector_disabled_holo_light=2131165442;
    public static final int abc_list_selector_holo_dark=2131165443;
    public static final int abc_list_selector_holo_light=2131165444;
    public static final int abc_menu_hardkey_panel_mtrl_mult=2131165445;
    public static final int abc_popup_background_mtrl_mult=2131165446;
    public static final int abc_ratingbar_indicator_material=2131165447;
    public static final int abc_ratingbar_material=2131165448;
    public static final int abc_ratingbar_small_material=2131165449;
    public static final int abc_scrubber_control_off_mtrl_alpha=2131165450;
    /**
     * Another pair whose suffixes (000 and 005) do not match their spacing: 2131165451 and
     * 2131165452 are adjacent.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000=2131165451;
    public static final int abc_scrubber_control_to_pressed_mtrl_005=2131165452;
    public static final int abc_scrubber_primary_mtrl_alpha=2131165453;
    public static final int abc_scrubber_track_mtrl_alpha=2131165454;
    public static final int abc_seekbar_thumb_material=2131165455;
    public static final int abc_seekbar_tick_mark_material=2131165456;
    public static final int abc_seekbar_track_material=2131165457;
    public static final int abc_spinner_mtrl_am_alpha=2131165458;
    public static final int abc_spinner_textfield_background_material=2131165459;
    public static final int abc_switch_thumb_material=2131165460;
    public static final int abc_switch_track_mtrl_alpha=2131165461;
    public static final int abc_tab_indicator_material=2131165462;
    public static final int abc_tab_indicator_mtrl_alpha=2131165463;
    public static final int abc_text_cursor_material=2131165464;
    public static final int abc_text_select_handle_left_mtrl_dark=2131165465;
    public static final int abc_text_select_handle_left_mtrl_light=2131165466;
    public static final int abc_text_select_handle_middle_mtrl_dark=2131165467;
    public static final int abc_text_select_handle_middle_mtrl_light=2131165468;
    public static final int abc_text_select_handle_right_mtrl_dark=2131165469;
    public static final int abc_text_select_handle_right_mtrl_light=2131165470;
    public static final int abc_textfield_activated_mtrl_alpha=2131165471;
    public static final int abc_textfield_default_mtrl_alpha=2131165472;
    public static final int abc_textfield_search_activated_mtrl_alpha=2131165473;
    public static final int abc_textfield_search_default_mtrl_alpha=2131165474;
    public static final int abc_textfield_search_material=2131165475;
    /**
     * Last of the abc_ values, 2131165476. The next field, anythink_browser_close_icon, starts at
     * 2131165482, so the five integers 2131165477 through 2131165481 are held by no field here.
     * Testing whether a number is one of these ids therefore needs the exact set of values, not a
     * range check alone.
     */
    public static final int abc_vector_test=2131165476;
    /**
     * The anythink_ names form one unbroken run. From 2131165482 here to
     * anythink_video_common_half_star at 2131165599, each field is one more than the one above it,
     * 118 values in all. Inside the run, the offset from this field gives the position in the
     * list; for example 2131165518 - 2131165482 = 36, and anythink_myoffer_banner_close is the
     * 37th anythink_ field.
     */
    public static final int anythink_browser_close_icon=2131165482;
    public static final int anythink_browser_left_icon=2131165483;
    public static final int anythink_browser_refresh_icon=2131165484;
    public static final int anythink_browser_right_icon=2131165485;
    public static final int anythink_browser_unleft_icon=2131165486;
    public static final int anythink_browser_unright_icon=2131165487;
    public static final int anythink_cm_backward_disabled=2131165488;
    public static final int anythink_cm_backward_nor=2131165489;
    public static final int anythink_cm_backward_selected=2131165490;
    public static final int anythink_cm_end_animation=2131165491;
    public static final int anythink_cm_exits_nor=2131165492;
    public static final int anythink_cm_exits_selected=2131165493;
    public static final int anythink_cm_forward_disabled=2131165494;
    public static final int anythink_cm_forward_nor=2131165495;
    public static final int anythink_cm_forward_selected=2131165496;
    public static final int anythink_cm_head=2131165497;
    public static final int anythink_cm_highlight=2131165498;
    public static final int anythink_cm_progress=2131165499;
    public static final int anythink_cm_refresh_nor=2131165500;
    public static final int anythink_cm_refresh_selected=2131165501;
    public static final int anythink_cm_tail=2131165502;
    public static final int anythink_confirm_dialog_btn_cta=2131165503;
    public static final int anythink_core_icon_close=2131165504;
    public static final int anythink_core_loading=2131165505;
    /**
     * The anythink_expressad_ names run from 2131165506 to 2131165517, twelve adjacent values. The
     * cancel and confirm entries each list the combined name before its _nor and _pressed forms,
     * so _nor is the combined value plus 1 and _pressed is plus 2, as with 2131165507, 2131165508
     * and 2131165509.
     */
    public static final int anythink_expressad_alertview_bg=2131165506;
    public static final int anythink_expressad_alertview_cancel_bg=2131165507;
    public static final int anythink_expressad_alertview_cancel_bg_nor=2131165508;
    public static final int anythink_expressad_alertview_cancel_bg_pressed=2131165509;
    public static final int anythink_expressad_alertview_confirm_bg=2131165510;
    public static final int anythink_expressad_alertview_confirm_bg_nor=2131165511;
    public static final int anythink_expressad_alertview_confirm_bg_pressed=2131165512;
    public static final int anythink_expressad_backward=2131165513;
    public static final int anythink_expressad_exits=2131165514;
    public static final int anythink_expressad_forward=2131165515;
    public static final int anythink_expressad_progress_drawable=2131165516;
    public static final int anythink_expressad_refresh=2131165517;
    /**
     * The anythink_myoffer_ names span 2131165518 to 2131165568, 51 adjacent values, the longest
     * single subgroup inside the anythink_ run.
     */
    public static final int anythink_myoffer_banner_close=2131165518;
    public static final int anythink_myoffer_bg_banner=2131165519;
    public static final int anythink_myoffer_bg_banner_ad_choice=2131165520;
    public static final int anythink_myoffer_bg_bottom_banner=2131165521;
    public static final int anythink_myoffer_bg_btn_cta=2131165522;
    public static final int anythink_myoffer_bg_btn_cta_banner=2131165523;
    public static final int anythink_myoffer_bg_feedback_button=2131165524;
    public static final int anythink_myoffer_bg_feedback_button_normal=2131165525;
    public static final int anythink_myoffer_bg_feedback_button_normal_half_screen=2131165526;
    public static final int anythink_myoffer_bg_feedback_button_pressed=2131165527;
    public static final int anythink_myoffer_bg_feedback_dialog=2131165528;
    public static final int anythink_myoffer_bg_feedback_submit=2131165529;
    public static final int anythink_myoffer_bg_feedback_submit_normal=2131165530;
    public static final int anythink_myoffer_bg_feedback_submit_pressed=2131165531;
    public static final int anythink_myoffer_bg_feedback_textview=2131165532;
    public static final int anythink_myoffer_bg_feedback_textview_color=2131165533;
    public static final int anythink_myoffer_bg_feedback_textview_normal=2131165534;
    public static final int anythink_myoffer_bg_feedback_textview_pressed=2131165535;
    public static final int anythink_myoffer_bg_native=2131165536;
    public static final int anythink_myoffer_btn_close=2131165537;
    public static final int anythink_myoffer_btn_close_pressed=2131165538;
    public static final int anythink_myoffer_feedback_dialog_close=2131165539;
    public static final int anythink_myoffer_full_screen_btn_video_mute=2131165540;
    public static final int anythink_myoffer_half_screen_bg_feedback_button=2131165541;
    public static final int anythink_myoffer_half_screen_bg_feedback_button_normal=2131165542;
    public static final int anythink_myoffer_half_screen_bg_feedback_button_pressed=2131165543;
    public static final int anythink_myoffer_half_screen_bg_feedback_normal=2131165544;
    public static final int anythink_myoffer_half_screen_bg_feedback_pressed=2131165545;
    public static final int anythink_myoffer_half_screen_btn_video_mute=2131165546;
    public static final int anythink_myoffer_half_screen_close=2131165547;
    public static final int anythink_myoffer_half_screen_close_normal=2131165548;
    public static final int anythink_myoffer_half_screen_close_pressed=2131165549;
    public static final int anythink_myoffer_half_screen_video_mute=2131165550;
    public static final int anythink_myoffer_half_screen_video_no_mute=2131165551;
    public static final int anythink_myoffer_loading=2131165552;
    public static final int anythink_myoffer_panel_textview_1=2131165553;
    public static final int anythink_myoffer_panel_textview_2=2131165554;
    public static final int anythink_myoffer_panel_textview_banner=2131165555;
    public static final int anythink_myoffer_splash_ad_bg=2131165556;
    public static final int anythink_myoffer_splash_ad_bg_single=2131165557;
    public static final int anythink_myoffer_splash_bg_btn_cta_asseblem=2131165558;
    public static final int anythink_myoffer_splash_bg_btn_cta_single=2131165559;
    public static final int anythink_myoffer_splash_bg_skip_single=2131165560;
    public static final int anythink_myoffer_splash_btn=2131165561;
    public static final int anythink_myoffer_splash_land_bottom_bg=2131165562;
    public static final int anythink_myoffer_splash_skip_bg=2131165563;
    public static final int anythink_myoffer_splash_star=2131165564;
    public static final int anythink_myoffer_splash_star_gray=2131165565;
    public static final int anythink_myoffer_video_close=2131165566;
    public static final int anythink_myoffer_video_mute=2131165567;
    public static final int anythink_myoffer_video_no_mute=2131165568;
    /**
     * The anythink_plugin_ names hold the eleven adjacent values 2131165569 through 2131165579 and
     * follow the last myoffer_ field with no break.
     */
    public static final int anythink_plugin_banner_ad_bg=2131165569;
    public static final int anythink_plugin_banner_cta_bg=2131165570;
    public static final int anythink_plugin_banner_icon_close=2131165571;
    public static final int anythink_plugin_splash_ad_bg=2131165572;
    public static final int anythink_plugin_splash_ad_logo=2131165573;
    public static final int anythink_plugin_splash_btn=2131165574;
    public static final int anythink_plugin_splash_btn_bg=2131165575;
    public static final int anythink_plugin_splash_default_bg=2131165576;
    public static final int anythink_plugin_splash_skip_bg=2131165577;
    public static final int anythink_plugin_splash_star=2131165578;
    public static final int anythink_plugin_splash_star_gray=2131165579;
    /**
     * The anythink_reward_ names hold seventeen adjacent values, 2131165580 through 2131165596.
     * The same seventeen suffixes reappear in the same order under mbridge_reward_, which is what
     * makes the fixed offset noted there work.
     */
    public static final int anythink_reward_activity_ad_end_land_des_rl_hot=2131165580;
    public static final int anythink_reward_close=2131165581;
    public static final int anythink_reward_close_ec=2131165582;
    public static final int anythink_reward_end_close_shape_oval=2131165583;
    public static final int anythink_reward_end_land_shape=2131165584;
    public static final int anythink_reward_end_pager_logo=2131165585;
    public static final int anythink_reward_end_shape_oval=2131165586;
    public static final int anythink_reward_flag_cn=2131165587;
    public static final int anythink_reward_flag_en=2131165588;
    public static final int anythink_reward_notice=2131165589;
    public static final int anythink_reward_shape_end_pager=2131165590;
    public static final int anythink_reward_shape_progress=2131165591;
    public static final int anythink_reward_sound_close=2131165592;
    public static final int anythink_reward_sound_open=2131165593;
    public static final int anythink_reward_user=2131165594;
    public static final int anythink_reward_vast_end_close=2131165595;
    public static final int anythink_reward_vast_end_ok=2131165596;
    /**
     * The three anythink_video_common_ star fields, 2131165597 to 2131165599, close the anythink_
     * run. Their mbridge_ counterparts sit 948 higher (2131165597 + 948 = 2131166545), a different
     * distance from the reward_ fields.
     */
    public static final int anythink_video_common_full_star=2131165597;
    public static final int anythink_video_common_full_while_star=2131165598;
    public static final int anythink_video_common_half_star=2131165599;
    /**
     * The avd_ pair holds 2131165610 and 2131165611. Between the last anythink_ value, 2131165599,
     * and this field lie ten integers, 2131165600 through 2131165609, that no field here holds.
     */
    public static final int avd_hide_password=2131165610;
    public static final int avd_show_password=2131165611;
    /**
     * The two bd_ fields continue directly after avd_, at 2131165612 and 2131165613.
     */
    public static final int bd_bg_square_round_corner_blue=2131165612;
    public static final int bd_progress_bar_horizontal_blue=2131165613;
    /**
     * The design_ names run 2131165800 to 2131165805 without a break. The step up from
     * bd_progress_bar_horizontal_blue at 2131165613 is 187, the widest jump up to this point in
     * the list.
     */
    public static final int design_bottom_navigation_item_background=2131165800;
    public static final int design_fab_background=2131165801;
    public static final int design_ic_visibility=2131165802;
    public static final int design_ic_visibility_off=2131165803;
    public static final int design_password_eye=2131165804;
    public static final int design_snackbar_background=2131165805;
    /**
     * The gdt_ names form a run of 28 adjacent values, 2131165809 through 2131165836. The integers
     * 2131165806 to 2131165808, between design_snackbar_background and this field, are held by no
     * field here.
     */
    public static final int gdt_ic_back=2131165809;
    public static final int gdt_ic_browse=2131165810;
    public static final int gdt_ic_download=2131165811;
    public static final int gdt_ic_enter_fullscreen=2131165812;
    public static final int gdt_ic_exit_fullscreen=2131165813;
    public static final int gdt_ic_express_back_to_port=2131165814;
    public static final int gdt_ic_express_close=2131165815;
    public static final int gdt_ic_express_enter_fullscreen=2131165816;
    public static final int gdt_ic_express_pause=2131165817;
    public static final int gdt_ic_express_play=2131165818;
    public static final int gdt_ic_express_volume_off=2131165819;
    public static final int gdt_ic_express_volume_on=2131165820;
    public static final int gdt_ic_gesture_arrow_down=2131165821;
    public static final int gdt_ic_gesture_arrow_right=2131165822;
    public static final int gdt_ic_gesture_hand=2131165823;
    public static final int gdt_ic_native_back=2131165824;
    public static final int gdt_ic_native_download=2131165825;
    public static final int gdt_ic_native_volume_off=2131165826;
    public static final int gdt_ic_native_volume_on=2131165827;
    public static final int gdt_ic_pause=2131165828;
    public static final int gdt_ic_play=2131165829;
    public static final int gdt_ic_progress_thumb_normal=2131165830;
    public static final int gdt_ic_replay=2131165831;
    public static final int gdt_ic_seekbar_background=2131165832;
    public static final int gdt_ic_seekbar_progress=2131165833;
    public static final int gdt_ic_video_detail_close=2131165834;
    public static final int gdt_ic_volume_off=2131165835;
    public static final int gdt_ic_volume_on=2131165836;
    /**
     * The three ic_mtrl_chip_ fields hold 2131165845 to 2131165847. ic_stat_bd_notif_download then
     * takes 2131165849, so 2131165848 has no field here.
     */
    public static final int ic_mtrl_chip_checked_black=2131165845;
    public static final int ic_mtrl_chip_checked_circle=2131165846;
    public static final int ic_mtrl_chip_close_circle=2131165847;
    public static final int ic_stat_bd_notif_download=2131165849;
    /**
     * The ksad_ names run unbroken from 2131166112 to ksad_web_tip_bar_close_button at 2131166437:
     * 326 adjacent values, the longest run in this class. The jump into it from
     * ic_stat_bd_notif_download (2131165849) is 263.
     */
    public static final int ksad_ad_dislike_bottom=2131166112;
    public static final int ksad_ad_dislike_gray=2131166113;
    public static final int ksad_ad_dislike_white=2131166114;
    public static final int ksad_app_score_gray=2131166115;
    public static final int ksad_app_score_half=2131166116;
    public static final int ksad_app_score_yellow=2131166117;
    public static final int ksad_arrow_left=2131166118;
    public static final int ksad_author_icon_bg=2131166119;
    public static final int ksad_compliance_view_bg=2131166120;
    public static final int ksad_content_logo_bg=2131166121;
    public static final int ksad_coupon_dialog_action_btn_bg=2131166122;
    public static final int ksad_coupon_dialog_bg=2131166123;
    public static final int ksad_default_app_icon=2131166124;
    public static final int ksad_download_progress_mask_bg=2131166125;
    public static final int ksad_draw_bottom_bg=2131166126;
    public static final int ksad_draw_card_close=2131166127;
    public static final int ksad_draw_card_white_bg=2131166128;
    public static final int ksad_draw_concert_light_bg=2131166129;
    public static final int ksad_draw_convert_light_press=2131166130;
    public static final int ksad_draw_convert_light_unpress=2131166131;
    public static final int ksad_draw_convert_normal_bg=2131166132;
    public static final int ksad_draw_download_progress=2131166133;
    public static final int ksad_draw_float_white_bg=2131166134;
    public static final int ksad_draw_force_look_bg=2131166135;
    public static final int ksad_ec_new_good_left_icon=2131166136;
    public static final int ksad_ec_new_good_right_icon=2131166137;
    public static final int ksad_entry_video_countdown_bg=2131166138;
    public static final int ksad_feed_app_download_before_bg=2131166139;
    public static final int ksad_feed_download_progress=2131166140;
    public static final int ksad_feed_immerse_image_bg=2131166141;
    public static final int ksad_guide_view_bg=2131166142;
    public static final int ksad_ic_arrow_right=2131166143;
    public static final int ksad_ic_fire=2131166144;
    public static final int ksad_ic_reflux_recommend=2131166145;
    public static final int ksad_ic_shake_hand=2131166146;
    public static final int ksad_ic_shake_phone=2131166147;
    public static final int ksad_icon_auto_close=2131166148;
    public static final int ksad_install_tips_bg=2131166149;
    public static final int ksad_install_tips_btn_install_bg=2131166150;
    public static final int ksad_install_tips_ic_close=2131166151;
    public static final int ksad_interstitial_actionbar_app_progress=2131166152;
    public static final int ksad_interstitial_btn_bg=2131166153;
    public static final int ksad_interstitial_btn_voice=2131166154;
    public static final int ksad_interstitial_close=2131166155;
    public static final int ksad_interstitial_mute=2131166156;
    public static final int ksad_interstitial_playable_timer_bg=2131166157;
    public static final int ksad_interstitial_toast_bg=2131166158;
    public static final int ksad_interstitial_toast_logo=2131166159;
    public static final int ksad_interstitial_unmute=2131166160;
    public static final int ksad_interstitial_video_play=2131166161;
    public static final int ksad_ksad_reward_follow_btn_follow_bg=2131166162;
    public static final int ksad_ksad_reward_follow_btn_follow_unchecked_bg=2131166163;
    public static final int ksad_kwai_loading_view_gradient=2131166164;
    public static final int ksad_kwai_loading_view_gray=2131166165;
    public static final int ksad_kwai_loading_view_live=2131166166;
    public static final int ksad_kwai_loading_view_white=2131166167;
    public static final int ksad_live_current_introduce_goods_left_icon=2131166168;
    public static final int ksad_live_goods_cover_bg=2131166169;
    public static final int ksad_live_kwai_logo=2131166170;
    public static final int ksad_live_new_goods_discount_bg=2131166171;
    public static final int ksad_live_shop_yellow_car=2131166172;
    public static final int ksad_live_top_back=2131166173;
    public static final int ksad_loading_entry=2131166174;
    public static final int ksad_logo_gray=2131166175;
    public static final int ksad_logo_white=2131166176;
    public static final int ksad_message_toast_2_bg=2131166177;
    public static final int ksad_message_toast_bg=2131166178;
    public static final int ksad_native_video_duration_bg=2131166179;
    public static final int ksad_navi_back_selector=2131166180;
    public static final int ksad_navi_close_selector=2131166181;
    public static final int ksad_navigation_back=2131166182;
    public static final int ksad_navigation_back_pressed=2131166183;
    public static final int ksad_navigation_close=2131166184;
    public static final int ksad_navigation_close_pressed=2131166185;
    public static final int ksad_new_goods_up_buy__icon=2131166186;
    public static final int ksad_notification_control_btn_bg_checked=2131166187;
    public static final int ksad_notification_control_btn_bg_unchecked=2131166188;
    public static final int ksad_notification_default_icon=2131166189;
    public static final int ksad_notification_install_bg=2131166190;
    public static final int ksad_notification_progress=2131166191;
    public static final int ksad_notification_small_icon=2131166192;
    public static final int ksad_page_close=2131166193;
    public static final int ksad_photo_default_author_icon=2131166194;
    public static final int ksad_realted_video_cover_bg=2131166195;
    public static final int ksad_reflux_actionbar_bg=2131166196;
    public static final int ksad_reflux_card_cover=2131166197;
    public static final int ksad_reflux_card_divider=2131166198;
    public static final int ksad_reflux_left_app_download_before_bg=2131166199;
    public static final int ksad_reflux_left_download_progress=2131166200;
    public static final int ksad_reflux_title_bg=2131166201;
    public static final int ksad_reflux_top_app_download_before_bg=2131166202;
    public static final int ksad_reflux_top_download_progress=2131166203;
    /**
     * The four refresh sequences that start here are each 40 values long and sit end to end:
     * gradient 2131166204 to 2131166243, grey 2131166244 to 2131166283, live 2131166284 to
     * 2131166323, white 2131166324 to 2131166363. Within one sequence the three-digit suffix
     * equals the offset from its _000 field, so frame k of gradient is 2131166204 + k. For k = 17
     * that gives 2131166221, the value of ksad_refresh_gradient_017; this holds only while the
     * values stay as written.
     */
    public static final int ksad_refresh_gradient_000=2131166204;
    public static final int ksad_refresh_gradient_001=2131166205;
    public static final int ksad_refresh_gradient_002=2131166206;
    public static final int ksad_refresh_gradient_003=2131166207;
    public static final int ksad_refresh_gradient_004=2131166208;
    public static final int ksad_refresh_gradient_005=2131166209;
    public static final int ksad_refresh_gradient_006=2131166210;
    public static final int ksad_refresh_gradient_007=2131166211;
    public static final int ksad_refresh_gradient_008=2131166212;
    public static final int ksad_refresh_gradient_009=2131166213;
    public static final int ksad_refresh_gradient_010=2131166214;
    public static final int ksad_refresh_gradient_011=2131166215;
    public static final int ksad_refresh_gradient_012=2131166216;
    public static final int ksad_refresh_gradient_013=2131166217;
    public static final int ksad_refresh_gradient_014=2131166218;
    public static final int ksad_refresh_gradient_015=2131166219;
    public static final int ksad_refresh_gradient_016=2131166220;
    public static final int ksad_refresh_gradient_017=2131166221;
    public static final int ksad_refresh_gradient_018=2131166222;
    public static final int ksad_refresh_gradient_019=2131166223;
    public static final int ksad_refresh_gradient_020=2131166224;
    public static final int ksad_refresh_gradient_021=2131166225;
    public static final int ksad_refresh_gradient_022=2131166226;
    public static final int ksad_refresh_gradient_023=2131166227;
    public static final int ksad_refresh_gradient_024=2131166228;
    public static final int ksad_refresh_gradient_025=2131166229;
    public static final int ksad_refresh_gradient_026=2131166230;
    public static final int ksad_refresh_gradient_027=2131166231;
    public static final int ksad_refresh_gradient_028=2131166232;
    public static final int ksad_refresh_gradient_029=2131166233;
    public static final int ksad_refresh_gradient_030=2131166234;
    public static final int ksad_refresh_gradient_031=2131166235;
    public static final int ksad_refresh_gradient_032=2131166236;
    public static final int ksad_refresh_gradient_033=2131166237;
    public static final int ksad_refresh_gradient_034=2131166238;
    public static final int ksad_refresh_gradient_035=2131166239;
    public static final int ksad_refresh_gradient_036=2131166240;
    public static final int ksad_refresh_gradient_037=2131166241;
    public static final int ksad_refresh_gradient_038=2131166242;
    public static final int ksad_refresh_gradient_039=2131166243;
    /**
     * Grey frames begin exactly 40 above the gradient frames, so ksad_refresh_grey_k equals
     * ksad_refresh_gradient_k + 40. For k = 5, 2131166209 + 40 = 2131166249, matching
     * ksad_refresh_grey_005.
     */
    public static final int ksad_refresh_grey_000=2131166244;
    public static final int ksad_refresh_grey_001=2131166245;
    public static final int ksad_refresh_grey_002=2131166246;
    public static final int ksad_refresh_grey_003=2131166247;
    public static final int ksad_refresh_grey_004=2131166248;
    public static final int ksad_refresh_grey_005=2131166249;
    public static final int ksad_refresh_grey_006=2131166250;
    public static final int ksad_refresh_grey_007=2131166251;
    public static final int ksad_refresh_grey_008=2131166252;
    public static final int ksad_refresh_grey_009=2131166253;
    public static final int ksad_refresh_grey_010=2131166254;
    public static final int ksad_refresh_grey_011=2131166255;
    public static final int ksad_refresh_grey_012=2131166256;
    public static final int ksad_refresh_grey_013=2131166257;
    public static final int ksad_refresh_grey_014=2131166258;
    public static final int ksad_refresh_grey_015=2131166259;
    public static final int ksad_refresh_grey_016=2131166260;
    public static final int ksad_refresh_grey_017=2131166261;
    public static final int ksad_refresh_grey_018=2131166262;
    public static final int ksad_refresh_grey_019=2131166263;
    public static final int ksad_refresh_grey_020=2131166264;
    public static final int ksad_refresh_grey_021=2131166265;
    public static final int ksad_refresh_grey_022=2131166266;
    public static final int ksad_refresh_grey_023=2131166267;
    public static final int ksad_refresh_grey_024=2131166268;
    public static final int ksad_refresh_grey_025=2131166269;
    public static final int ksad_refresh_grey_026=2131166270;
    public static final int ksad_refresh_grey_027=2131166271;
    public static final int ksad_refresh_grey_028=2131166272;
    public static final int ksad_refresh_grey_029=2131166273;
    public static final int ksad_refresh_grey_030=2131166274;
    public static final int ksad_refresh_grey_031=2131166275;
    public static final int ksad_refresh_grey_032=2131166276;
    public static final int ksad_refresh_grey_033=2131166277;
    public static final int ksad_refresh_grey_034=2131166278;
    public static final int ksad_refresh_grey_035=2131166279;
    public static final int ksad_refresh_grey_036=2131166280;
    public static final int ksad_refresh_grey_037=2131166281;
    public static final int ksad_refresh_grey_038=2131166282;
    public static final int ksad_refresh_grey_039=2131166283;
    /**
     * Live frames sit another 40 higher: ksad_refresh_live_k = ksad_refresh_grey_k + 40 =
     * ksad_refresh_gradient_k + 80. For example ksad_refresh_live_039 is 2131166243 + 80 =
     * 2131166323.
     */
    public static final int ksad_refresh_live_000=2131166284;
    public static final int ksad_refresh_live_001=2131166285;
    public static final int ksad_refresh_live_002=2131166286;
    public static final int ksad_refresh_live_003=2131166287;
    public static final int ksad_refresh_live_004=2131166288;
    public static final int ksad_refresh_live_005=2131166289;
    public static final int ksad_refresh_live_006=2131166290;
    public static final int ksad_refresh_live_007=2131166291;
    public static final int ksad_refresh_live_008=2131166292;
    public static final int ksad_refresh_live_009=2131166293;
    public static final int ksad_refresh_live_010=2131166294;
    public static final int ksad_refresh_live_011=2131166295;
    public static final int ksad_refresh_live_012=2131166296;
    public static final int ksad_refresh_live_013=2131166297;
    public static final int ksad_refresh_live_014=2131166298;
    public static final int ksad_refresh_live_015=2131166299;
    public static final int ksad_refresh_live_016=2131166300;
    public static final int ksad_refresh_live_017=2131166301;
    public static final int ksad_refresh_live_018=2131166302;
    public static final int ksad_refresh_live_019=2131166303;
    public static final int ksad_refresh_live_020=2131166304;
    public static final int ksad_refresh_live_021=2131166305;
    public static final int ksad_refresh_live_022=2131166306;
    public static final int ksad_refresh_live_023=2131166307;
    public static final int ksad_refresh_live_024=2131166308;
    public static final int ksad_refresh_live_025=2131166309;
    public static final int ksad_refresh_live_026=2131166310;
    public static final int ksad_refresh_live_027=2131166311;
    public static final int ksad_refresh_live_028=2131166312;
    public static final int ksad_refresh_live_029=2131166313;
    public static final int ksad_refresh_live_030=2131166314;
    public static final int ksad_refresh_live_031=2131166315;
    public static final int ksad_refresh_live_032=2131166316;
    public static final int ksad_refresh_live_033=2131166317;
    public static final int ksad_refresh_live_034=2131166318;
    public static final int ksad_refresh_live_035=2131166319;
    public static final int ksad_refresh_live_036=2131166320;
    public static final int ksad_refresh_live_037=2131166321;
    public static final int ksad_refresh_live_038=2131166322;
    public static final int ksad_refresh_live_039=2131166323;
    /**
     * White frames close the four sequences, 120 above gradient: ksad_refresh_white_000 is
     * 2131166204 + 120 = 2131166324. A frame loop can therefore use the same index, 0 to 39, for
     * any colour, with a base taken from one of the four _000 fields.
     */
    public static final int ksad_refresh_white_000=2131166324;
    public static final int ksad_refresh_white_001=2131166325;
    public static final int ksad_refresh_white_002=2131166326;
    public static final int ksad_refresh_white_003=2131166327;
    public static final int ksad_refresh_white_004=2131166328;
    public static final int ksad_refresh_white_005=2131166329;
    public static final int ksad_refresh_white_006=2131166330;
    public static final int ksad_refresh_white_007=2131166331;
    public static final int ksad_refresh_white_008=2131166332;
    public static final int ksad_refresh_white_009=2131166333;
    public static final int ksad_refresh_white_010=2131166334;
    public static final int ksad_refresh_white_011=2131166335;
    public static final int ksad_refresh_white_012=2131166336;
    public static final int ksad_refresh_white_013=2131166337;
    public static final int ksad_refresh_white_014=2131166338;
    public static final int ksad_refresh_white_015=2131166339;
    public static final int ksad_refresh_white_016=2131166340;
    public static final int ksad_refresh_white_017=2131166341;
    public static final int ksad_refresh_white_018=2131166342;
    public static final int ksad_refresh_white_019=2131166343;
    public static final int ksad_refresh_white_020=2131166344;
    public static final int ksad_refresh_white_021=2131166345;
    public static final int ksad_refresh_white_022=2131166346;
    public static final int ksad_refresh_white_023=2131166347;
    public static final int ksad_refresh_white_024=2131166348;
    public static final int ksad_refresh_white_025=2131166349;
    public static final int ksad_refresh_white_026=2131166350;
    public static final int ksad_refresh_white_027=2131166351;
    public static final int ksad_refresh_white_028=2131166352;
    public static final int ksad_refresh_white_029=2131166353;
    public static final int ksad_refresh_white_030=2131166354;
    public static final int ksad_refresh_white_031=2131166355;
    public static final int ksad_refresh_white_032=2131166356;
    public static final int ksad_refresh_white_033=2131166357;
    public static final int ksad_refresh_white_034=2131166358;
    public static final int ksad_refresh_white_035=2131166359;
    public static final int ksad_refresh_white_036=2131166360;
    public static final int ksad_refresh_white_037=2131166361;
    public static final int ksad_refresh_white_038=2131166362;
    public static final int ksad_refresh_white_039=2131166363;
    /**
     * After the last white frame at 2131166363, the ksad_ run continues with this field at
     * 2131166364. There is no break between the refresh frames and the remaining ksad_ names.
     */
    public static final int ksad_reward_apk_rating_bar=2131166364;
    public static final int ksad_reward_apk_stars_divider=2131166365;
    public static final int ksad_reward_apk_tags_divider=2131166366;
    public static final int ksad_reward_call_bg=2131166367;
    public static final int ksad_reward_card_bg=2131166368;
    public static final int ksad_reward_card_close=2131166369;
    public static final int ksad_reward_card_tag_bg=2131166370;
    public static final int ksad_reward_end_replay=2131166371;
    public static final int ksad_reward_follow_add=2131166372;
    public static final int ksad_reward_follow_arrow_down=2131166373;
    public static final int ksad_reward_follow_arrow_down_orange=2131166374;
    public static final int ksad_reward_icon_detail=2131166375;
    public static final int ksad_reward_icon_end=2131166376;
    public static final int ksad_reward_install_btn_bg=2131166377;
    public static final int ksad_reward_open_land_page_time_bg=2131166378;
    public static final int ksad_reward_order_card_coupon_divider=2131166379;
    public static final int ksad_reward_reflux_recommand=2131166380;
    public static final int ksad_reward_reflux_title_close=2131166381;
    public static final int ksad_reward_step_big_icon_forground=2131166382;
    public static final int ksad_reward_step_icon_bg_unchecked=2131166383;
    public static final int ksad_reward_step_icon_checked=2131166384;
    public static final int ksad_reward_task_dialog_bg=2131166385;
    public static final int ksad_sdk_logo=2131166386;
    public static final int ksad_seekbar_btn_slider=2131166387;
    public static final int ksad_seekbar_btn_slider_gray=2131166388;
    public static final int ksad_shake_bg=2131166389;
    public static final int ksad_shake_layout_bg=2131166390;
    public static final int ksad_skip_view_bg=2131166391;
    public static final int ksad_splash_actionbar_bg=2131166392;
    public static final int ksad_splash_logo=2131166393;
    public static final int ksad_splash_logo_bg=2131166394;
    public static final int ksad_splash_mute=2131166395;
    public static final int ksad_splash_mute_pressed=2131166396;
    public static final int ksad_splash_preload=2131166397;
    public static final int ksad_splash_sound_selector=2131166398;
    public static final int ksad_splash_unmute=2131166399;
    public static final int ksad_splash_unmute_pressed=2131166400;
    public static final int ksad_splash_vplus_close=2131166401;
    public static final int ksad_star_checked=2131166402;
    public static final int ksad_star_unchecked=2131166403;
    public static final int ksad_toast_text=2131166404;
    public static final int ksad_trend_panel_item_cover_bg=2131166405;
    public static final int ksad_tube_episode_cover_bg=2131166406;
    public static final int ksad_video_actionbar_app_progress=2131166407;
    public static final int ksad_video_actionbar_cover_bg=2131166408;
    public static final int ksad_video_actionbar_cover_normal=2131166409;
    public static final int ksad_video_actionbar_cover_pressed=2131166410;
    public static final int ksad_video_actionbar_h5_bg=2131166411;
    /**
     * ksad_video_app_12_bg, _16_bg and _20_bg hold 2131166412, 2131166413 and 2131166414. The
     * numbers in the names step by 4 while the values step by 1, so a value cannot be computed
     * from the number in its name.
     */
    public static final int ksad_video_app_12_bg=2131166412;
    public static final int ksad_video_app_16_bg=2131166413;
    public static final int ksad_video_app_20_bg=2131166414;
    public static final int ksad_video_btn_bg=2131166415;
    public static final int ksad_video_closedialog_bg=2131166416;
    public static final int ksad_video_install_bg=2131166417;
    public static final int ksad_video_play=2131166418;
    public static final int ksad_video_player_back_btn=2131166419;
    public static final int ksad_video_player_exit_fullscreen_btn=2131166420;
    public static final int ksad_video_player_fullscreen_btn=2131166421;
    public static final int ksad_video_player_pause_btn=2131166422;
    public static final int ksad_video_player_pause_center=2131166423;
    public static final int ksad_video_player_play_btn=2131166424;
    public static final int ksad_video_player_play_center=2131166425;
    public static final int ksad_video_progress=2131166426;
    public static final int ksad_video_progress_normal=2131166427;
    public static final int ksad_video_reward_icon=2131166428;
    public static final int ksad_video_skip_icon=2131166429;
    public static final int ksad_video_sound_close=2131166430;
    public static final int ksad_video_sound_open=2131166431;
    public static final int ksad_video_sound_selector=2131166432;
    public static final int ksad_wallpaper_icon=2131166433;
    public static final int ksad_web_exit_intercept_dialog_bg=2131166434;
    public static final int ksad_web_exit_intercept_negative_btn_bg=2131166435;
    public static final int ksad_web_exit_intercept_positive_btn_bg=2131166436;
    /**
     * This is the last ksad_ value, 2131166437. The mbridge_ run begins at 2131166447, so the nine
     * integers 2131166438 through 2131166446 are held by no field here.
     */
    public static final int ksad_web_tip_bar_close_button=2131166437;
    /**
     * The mbridge_ names run without a break from 2131166447 to mbridge_video_common_half_star at
     * 2131166547, 101 adjacent values. Several subgroups repeat anythink_ suffixes, but the
     * distance between matching names differs from subgroup to subgroup. Any mapping of an id from
     * one prefix to the other therefore needs an offset checked per subgroup.
     */
    public static final int mbridge_banner_close=2131166447;
    /**
     * The seven mbridge_cm_alertview_ fields, 2131166448 to 2131166454, follow the same order as
     * the anythink_expressad_alertview_ fields and sit 942 above them. For example 2131165512 +
     * 942 = 2131166454 for the confirm _pressed pair.
     */
    public static final int mbridge_cm_alertview_bg=2131166448;
    public static final int mbridge_cm_alertview_cancel_bg=2131166449;
    public static final int mbridge_cm_alertview_cancel_bg_nor=2131166450;
    public static final int mbridge_cm_alertview_cancel_bg_pressed=2131166451;
    public static final int mbridge_cm_alertview_confirm_bg=2131166452;
    public static final int mbridge_cm_alertview_confirm_bg_nor=2131166453;
    public static final int mbridge_cm_alertview_confirm_bg_pressed=2131166454;
    /**
     * The mbridge_cm_ names cover 22 values, 2131166455 to 2131166476, against 15 for
     * anythink_cm_. This list adds combined names such as mbridge_cm_backward ahead of the
     * _disabled, _nor and _selected forms, so no single offset maps the two cm_ groups onto each
     * other.
     */
    public static final int mbridge_cm_backward=2131166455;
    public static final int mbridge_cm_backward_disabled=2131166456;
    public static final int mbridge_cm_backward_nor=2131166457;
    public static final int mbridge_cm_backward_selected=2131166458;
    public static final int mbridge_cm_circle_50black=2131166459;
    public static final int mbridge_cm_end_animation=2131166460;
    public static final int mbridge_cm_exits=2131166461;
    public static final int mbridge_cm_exits_nor=2131166462;
    public static final int mbridge_cm_exits_selected=2131166463;
    public static final int mbridge_cm_forward=2131166464;
    public static final int mbridge_cm_forward_disabled=2131166465;
    public static final int mbridge_cm_forward_nor=2131166466;
    public static final int mbridge_cm_forward_selected=2131166467;
    public static final int mbridge_cm_head=2131166468;
    public static final int mbridge_cm_highlight=2131166469;
    public static final int mbridge_cm_progress=2131166470;
    public static final int mbridge_cm_progress_drawable=2131166471;
    public static final int mbridge_cm_progress_icon=2131166472;
    public static final int mbridge_cm_refresh=2131166473;
    public static final int mbridge_cm_refresh_nor=2131166474;
    public static final int mbridge_cm_refresh_selected=2131166475;
    public static final int mbridge_cm_tail=2131166476;
    public static final int mbridge_cpb_background=2131166477;
    public static final int mbridge_demo_star_nor=2131166478;
    public static final int mbridge_demo_star_sel=2131166479;
    public static final int mbridge_download_message_dialog_button_shape=2131166480;
    public static final int mbridge_download_message_dialog_close=2131166481;
    public static final int mbridge_download_message_dialog_expand=2131166482;
    public static final int mbridge_download_message_dialog_hide=2131166483;
    public static final int mbridge_download_message_dialog_line_shape=2131166484;
    public static final int mbridge_download_message_dialog_star_sel=2131166485;
    public static final int mbridge_download_message_dilaog_star_nor=2131166486;
    public static final int mbridge_download_notice_content_icon_download=2131166487;
    public static final int mbridge_download_progress_drawable=2131166488;
    public static final int mbridge_downlod_diaolog_background=2131166489;
    public static final int mbridge_ic_action_accept=2131166490;
    public static final int mbridge_ic_action_cancel=2131166491;
    public static final int mbridge_interstitial_close=2131166492;
    public static final int mbridge_interstitial_over=2131166493;
    public static final int mbridge_native_advanced_close_icon=2131166494;
    public static final int mbridge_native_bg_loading_camera=2131166495;
    public static final int mbridge_nativex_close=2131166496;
    public static final int mbridge_nativex_cta_land_nor=2131166497;
    public static final int mbridge_nativex_cta_land_pre=2131166498;
    public static final int mbridge_nativex_cta_por_nor=2131166499;
    public static final int mbridge_nativex_cta_por_pre=2131166500;
    public static final int mbridge_nativex_full_land_close=2131166501;
    public static final int mbridge_nativex_full_protial_close=2131166502;
    public static final int mbridge_nativex_fullview_background=2131166503;
    public static final int mbridge_nativex_pause=2131166504;
    public static final int mbridge_nativex_play=2131166505;
    public static final int mbridge_nativex_play_bg=2131166506;
    public static final int mbridge_nativex_play_progress=2131166507;
    /**
     * mbridge_nativex_sound1 through sound8 are adjacent, 2131166508 to 2131166515, so soundN is
     * 2131166507 + N; sound5 gives 2131166512. The next field, mbridge_nativex_sound_animation at
     * 2131166516, follows sound8 directly.
     */
    public static final int mbridge_nativex_sound1=2131166508;
    public static final int mbridge_nativex_sound2=2131166509;
    public static final int mbridge_nativex_sound3=2131166510;
    public static final int mbridge_nativex_sound4=2131166511;
    public static final int mbridge_nativex_sound5=2131166512;
    public static final int mbridge_nativex_sound6=2131166513;
    public static final int mbridge_nativex_sound7=2131166514;
    public static final int mbridge_nativex_sound8=2131166515;
    public static final int mbridge_nativex_sound_animation=2131166516;
    public static final int mbridge_nativex_sound_bg=2131166517;
    public static final int mbridge_nativex_sound_close=2131166518;
    public static final int mbridge_nativex_sound_open=2131166519;
    /**
     * mbridge_reward_ repeats anythink_reward_ suffix for suffix and in the same order, 17 values
     * each, at a fixed distance of 940. For example 2131165580 + 940 = 2131166520 for the
     * activity_ad_end_land_des_rl_hot pair, and 2131165594 + 940 = 2131166534 for the user pair.
     */
    public static final int mbridge_reward_activity_ad_end_land_des_rl_hot=2131166520;
    public static final int mbridge_reward_close=2131166521;
    public static final int mbridge_reward_close_ec=2131166522;
    public static final int mbridge_reward_end_close_shape_oval=2131166523;
    public static final int mbridge_reward_end_land_shape=2131166524;
    public static final int mbridge_reward_end_pager_logo=2131166525;
    public static final int mbridge_reward_end_shape_oval=2131166526;
    public static final int mbridge_reward_flag_cn=2131166527;
    public static final int mbridge_reward_flag_en=2131166528;
    public static final int mbridge_reward_notice=2131166529;
    public static final int mbridge_reward_shape_end_pager=2131166530;
    public static final int mbridge_reward_shape_progress=2131166531;
    public static final int mbridge_reward_sound_close=2131166532;
    public static final int mbridge_reward_sound_open=2131166533;
    public static final int mbridge_reward_user=2131166534;
    public static final int mbridge_reward_vast_end_close=2131166535;
    public static final int mbridge_reward_vast_end_ok=2131166536;
    public static final int mbridge_shape_btn=2131166537;
    public static final int mbridge_shape_corners_bg=2131166538;
    public static final int mbridge_shape_line=2131166539;
    public static final int mbridge_splash_ad=2131166540;
    public static final int mbridge_splash_ad_en=2131166541;
    public static final int mbridge_splash_close_bg=2131166542;
    public static final int mbridge_splash_popview_close=2131166543;
    public static final int mbridge_splash_popview_default=2131166544;
    /**
     * These three star fields sit 948 above their anythink_ counterparts rather than 940. The
     * mbridge_ list has eight more fields (shape_ and splash_ names) between its reward_ and
     * video_common_ groups, and 940 + 8 = 948.
     */
    public static final int mbridge_video_common_full_star=2131166545;
    public static final int mbridge_video_common_full_while_star=2131166546;
    public static final int mbridge_video_common_half_star=2131166547;
    /**
     * mtrl_tabs_default_indicator is 2131166739, 192 above the last mbridge_ value. From here to
     * notify_panel_notification_icon_bg the values mostly step by 1 but pass over 2131166740,
     * 2131166742, 2131166750 and 2131166751.
     */
    public static final int mtrl_tabs_default_indicator=2131166739;
    public static final int navigation_empty_icon=2131166741;
    public static final int notification_action_background=2131166743;
    public static final int notification_bg=2131166744;
    public static final int notification_bg_low=2131166745;
    public static final int notification_bg_low_normal=2131166746;
    public static final int notification_bg_low_pressed=2131166747;
    public static final int notification_bg_normal=2131166748;
    public static final int notification_bg_normal_pressed=2131166749;
    public static final int notification_icon_background=2131166752;
    public static final int notification_template_icon_bg=2131166753;
    public static final int notification_template_icon_low_bg=2131166754;
    public static final int notification_tile_bg=2131166755;
    public static final int notify_panel_notification_icon_bg=2131166756;
    /**
     * The qfq_ names start at 2131166815, 59 above notify_panel_notification_icon_bg (2131166756).
     * Only this prefix mixes fields initialized in their declaration with blank finals set in the
     * static block, and the values of both kinds interleave in one ascending sequence. 2131166817
     * to 2131166819 have no field before qfq_dl_reward_btn_shape at 2131166820.
     */
    public static final int qfq_ad_arrow=2131166815;
    public static final int qfq_ad_arrow_wh=2131166816;
    public static final int qfq_dl_reward_btn_shape=2131166820;
    /**
     * Declared final without a value, so it is not a constant variable: the static block assigns
     * it 2131166821, and readers load it at run time instead of carrying the number in their own
     * compiled code. It cannot appear as a switch case label or an annotation value. Unlike
     * reading an initialized field, the first read of it causes the class and its static block to
     * be initialized.
     */
    public static final int qfq_dw_reward_btn_shape;
    /**
     * Another blank final, later set to 2131166823. The value between it and the field above,
     * 2131166822, belongs to no field here, and the next initialized field, qfq_normal_battery,
     * continues at 2131166824.
     */
    public static final int qfq_loading;
    /**
     * The qfq_normal_ names hold eleven adjacent values, 2131166824 through 2131166834, and
     * qfq_noti_white follows at 2131166835.
     */
    public static final int qfq_normal_battery=2131166824;
    public static final int qfq_normal_bg=2131166825;
    public static final int qfq_normal_exit=2131166826;
    public static final int qfq_normal_menu_bg=2131166827;
    public static final int qfq_normal_open=2131166828;
    public static final int qfq_normal_phone=2131166829;
    public static final int qfq_normal_pic=2131166830;
    public static final int qfq_normal_set=2131166831;
    public static final int qfq_normal_set_bg=2131166832;
    public static final int qfq_normal_setting=2131166833;
    public static final int qfq_normal_stop=2131166834;
    public static final int qfq_noti_white=2131166835;
    /**
     * This blank-final pair is assigned 2131166836 and 2131166837 in the static block. They fill
     * the slot between qfq_noti_white (2131166835) and qfq_page_ad_get_01 (2131166838), so the
     * qfq_ values run unbroken from 2131166824 through 2131166862 once the blank finals are
     * counted.
     */
    public static final int qfq_pack_video_icon;
    public static final int qfq_pack_video_white_icon;
    /**
     * The twelve numbered frames qfq_page_ad_get_01 to _12 hold 2131166838 to 2131166849, so frame
     * k is 2131166837 + k. For k = 7 that is 2131166844, the value of qfq_page_ad_get_07.
     */
    public static final int qfq_page_ad_get_01=2131166838;
    public static final int qfq_page_ad_get_02=2131166839;
    public static final int qfq_page_ad_get_03=2131166840;
    public static final int qfq_page_ad_get_04=2131166841;
    public static final int qfq_page_ad_get_05=2131166842;
    public static final int qfq_page_ad_get_06=2131166843;
    public static final int qfq_page_ad_get_07=2131166844;
    public static final int qfq_page_ad_get_08=2131166845;
    public static final int qfq_page_ad_get_09=2131166846;
    public static final int qfq_page_ad_get_10=2131166847;
    public static final int qfq_page_ad_get_11=2131166848;
    public static final int qfq_page_ad_get_12=2131166849;
    /**
     * A blank final assigned 2131166850 in the static block, one past qfq_page_ad_get_12. A loop
     * that steps past the twelfth frame by adding 1 lands on this field, not on a thirteenth
     * frame.
     */
    public static final int qfq_page_ad_get_anim;
    public static final int qfq_popwindow_btn_v2=2131166851;
    public static final int qfq_popwindow_reward_btn_shape=2131166852;
    /**
     * A blank final set to 2131166853, between its initialized qfq_popwindow_ neighbours at
     * 2131166852 and 2131166854. The popwindow reward, timer and topbg fields are adjacent, even
     * though they get their values in different ways.
     */
    public static final int qfq_popwindow_timer_btn_shape;
    public static final int qfq_popwindow_topbg_btn_shape=2131166854;
    public static final int qfq_red_pack_bg=2131166855;
    public static final int qfq_red_pack_bg_2=2131166856;
    /**
     * qfq_red_pack_click_bg and qfq_red_pack_unclick_bg are blank finals set to 2131166857 and
     * 2131166860. They sit one past qfq_red_pack_bg_2 and qfq_red_pack_open respectively,
     * interleaved with the initialized qfq_red_pack_ fields.
     */
    public static final int qfq_red_pack_click_bg;
    public static final int qfq_red_pack_close=2131166858;
    public static final int qfq_red_pack_open=2131166859;
    public static final int qfq_red_pack_unclick_bg;
    public static final int qfq_red_take_bg=2131166861;
    public static final int qfq_red_take_tip_bg=2131166862;
    /**
     * qfq_ripple_bg holds 2131166864. No field here holds 2131166863, nor 2131166865 and
     * 2131166866 before the next value.
     */
    public static final int qfq_ripple_bg=2131166864;
    /**
     * qfq_web_404 and qfq_web_error are blank finals set to 2131166867 and 2131166868, directly
     * before qfq_web_one_back at 2131166869. The qfq_web_ values then run unbroken up to
     * 2131166875.
     */
    public static final int qfq_web_404;
    public static final int qfq_web_error;
    public static final int qfq_web_one_back=2131166869;
    public static final int qfq_web_one_close=2131166870;
    public static final int qfq_web_one_refresh=2131166871;
    public static final int qfq_web_refresh_btn_bg=2131166872;
    /**
     * The three qfq_web_three_ fields sit 4 above the matching qfq_web_one_ fields, with
     * qfq_web_refresh_btn_bg at 2131166872 between the trios. For example qfq_web_one_close
     * 2131166870 + 4 = 2131166874, the value of qfq_web_three_close.
     */
    public static final int qfq_web_three_back=2131166873;
    public static final int qfq_web_three_close=2131166874;
    public static final int qfq_web_three_refresh=2131166875;
    /**
     * From here to the end of the field list the values run without a break, 2131166951 through
     * 2131166970: twenty adjacent values across the tooltip_, tt_appdownloader_ and ttdownloader_
     * names. The step up from qfq_web_three_refresh is 76.
     */
    public static final int tooltip_frame_dark=2131166951;
    public static final int tooltip_frame_light=2131166952;
    /**
     * The seven tt_appdownloader_ fields hold 2131166953 through 2131166959, directly after the
     * two tooltip_ fields.
     */
    public static final int tt_appdownloader_action_bg=2131166953;
    public static final int tt_appdownloader_action_new_bg=2131166954;
    public static final int tt_appdownloader_ad_detail_download_progress=2131166955;
    public static final int tt_appdownloader_detail_download_success_bg=2131166956;
    public static final int tt_appdownloader_download_progress_bar_horizontal=2131166957;
    public static final int tt_appdownloader_download_progress_bar_horizontal_new=2131166958;
    public static final int tt_appdownloader_download_progress_bar_horizontal_night=2131166959;
    /**
     * The eleven ttdownloader_ fields hold 2131166960 through 2131166970, continuing straight on
     * from tt_appdownloader_.
     */
    public static final int ttdownloader_bg_appinfo_btn=2131166960;
    public static final int ttdownloader_bg_appinfo_dialog=2131166961;
    public static final int ttdownloader_bg_button_blue_corner=2131166962;
    public static final int ttdownloader_bg_kllk_btn1=2131166963;
    public static final int ttdownloader_bg_kllk_btn2=2131166964;
    public static final int ttdownloader_bg_transparent=2131166965;
    public static final int ttdownloader_bg_white_corner=2131166966;
    public static final int ttdownloader_dash_line=2131166967;
    public static final int ttdownloader_icon_back_arrow=2131166968;
    public static final int ttdownloader_icon_download=2131166969;
    /**
     * This is the highest value in the class, 2131166970, which is 1579 above the lowest,
     * abc_ab_share_pack_mtrl_alpha at 2131165391. The 759 fields spread over a span of 1580
     * integers, so the values cannot be used as dense indexes into an array sized by field count.
     */
    public static final int ttdownloader_icon_yes=2131166970;

    static {
        // Runs once, when the class is initialized, which happens at the latest when code first
        // reads one of the blank qfq_ fields. It gives each of the ten blank finals its value.
        // Java requires every blank static final to be assigned exactly once here: dropping an
        // assignment fails compilation with a definite-assignment error, and assigning the same
        // field twice is also rejected.
        qfq_dw_reward_btn_shape = 2131166821;
        qfq_loading = 2131166823;
        // Because these fields are read at run time, a change to one of these numbers reaches
        // every reader without recompiling it, unlike the constants declared with initializers,
        // whose values are compiled into each reader.
        qfq_pack_video_icon = 2131166836;
        qfq_pack_video_white_icon = 2131166837;
        qfq_page_ad_get_anim = 2131166850;
        qfq_popwindow_timer_btn_shape = 2131166853;
        qfq_red_pack_click_bg = 2131166857;
        qfq_red_pack_unclick_bg = 2131166860;
        qfq_web_404 = 2131166867;
        // The assignments follow the declaration order and their values ascend, from 2131166821
        // first to 2131166868 last, which makes them easy to check against the field list. The
        // order has no other effect, since no assignment reads another field.
        qfq_web_error = 2131166868;
    }

}
