package com.talraria.testjar;

public final class R {
	public static final class drawable {
		public static final int abc_ab_share_pack_mtrl_alpha = 2131230721;
		public static final int abc_action_bar_item_background_material = 2131230722;
		public static final int abc_btn_borderless_material = 2131230723;
		public static final int abc_btn_check_material = 2131230724;
		public static final int abc_btn_check_to_on_mtrl_000 = 2131230726;
		public static final int abc_btn_check_to_on_mtrl_015 = 2131230727;
		public static final int abc_btn_colored_material = 2131230728;
		public static final int abc_btn_default_mtrl_shape = 2131230729;
		public static final int abc_btn_radio_material = 2131230730;
		public static final int abc_btn_radio_to_on_mtrl_000 = 2131230732;
		public static final int abc_btn_radio_to_on_mtrl_015 = 2131230733;
		public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230734;
		public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230735;
		public static final int abc_cab_background_internal_bg = 2131230736;
		public static final int abc_cab_background_top_material = 2131230737;
		public static final int abc_cab_background_top_mtrl_alpha = 2131230738;
		public static final int abc_control_background_material = 2131230739;
		public static final int abc_dialog_material_background = 2131230740;
		public static final int abc_edit_text_material = 2131230741;
		public static final int abc_ic_ab_back_material = 2131230742;
		public static final int abc_ic_arrow_drop_right_black_24dp = 2131230743;
		public static final int abc_ic_clear_material = 2131230744;
		public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230745;
		public static final int abc_ic_go_search_api_material = 2131230746;
		public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230747;
		public static final int abc_ic_menu_cut_mtrl_alpha = 2131230748;
		public static final int abc_ic_menu_overflow_material = 2131230749;
		public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230750;
		public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230751;
		public static final int abc_ic_menu_share_mtrl_alpha = 2131230752;
		public static final int abc_ic_search_api_material = 2131230753;
		public static final int abc_ic_star_black_16dp = 2131230754;
		public static final int abc_ic_star_black_36dp = 2131230755;
		public static final int abc_ic_star_black_48dp = 2131230756;
		public static final int abc_ic_star_half_black_16dp = 2131230757;
		public static final int abc_ic_star_half_black_36dp = 2131230758;
		public static final int abc_ic_star_half_black_48dp = 2131230759;
		public static final int abc_ic_voice_search_api_material = 2131230760;
		public static final int abc_item_background_holo_dark = 2131230761;
		public static final int abc_item_background_holo_light = 2131230762;
		public static final int abc_list_divider_material = 2131230763;
		public static final int abc_list_divider_mtrl_alpha = 2131230764;
		public static final int abc_list_focused_holo = 2131230765;
		public static final int abc_list_longpressed_holo = 2131230766;
		public static final int abc_list_pressed_holo_dark = 2131230767;
		public static final int abc_list_pressed_holo_light = 2131230768;
		public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
		public static final int abc_list_selector_background_transition_holo_light = 2131230770;
		public static final int abc_list_selector_disabled_holo_dark = 2131230771;
		public static final int abc_list_selector_disabled_holo_light = 2131230772;
		public static final int abc_list_selector_holo_dark = 2131230773;
		public static final int abc_list_selector_holo_light = 2131230774;
		public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
		public static final int abc_popup_background_mtrl_mult = 2131230776;
		public static final int abc_ratingbar_indicator_material = 2131230777;
		public static final int abc_ratingbar_material = 2131230778;
		public static final int abc_ratingbar_small_material = 2131230779;
		public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
		public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
		public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
		public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
		public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
		public static final int abc_seekbar_thumb_material = 2131230785;
		public static final int abc_seekbar_tick_mark_material = 2131230786;
		public static final int abc_seekbar_track_material = 2131230787;
		public static final int abc_spinner_mtrl_am_alpha = 2131230788;
		public static final int abc_spinner_textfield_background_material = 2131230789;
		public static final int abc_switch_thumb_material = 2131230790;
		public static final int abc_switch_track_mtrl_alpha = 2131230791;
		public static final int abc_tab_indicator_material = 2131230792;
		public static final int abc_tab_indicator_mtrl_alpha = 2131230793;
		public static final int abc_text_cursor_material = 2131230794;
		public static final int abc_text_select_handle_left_mtrl_dark = 2131230795;
		public static final int abc_text_select_handle_left_mtrl_light = 2131230796;
		public static final int abc_text_select_handle_middle_mtrl_dark = 2131230797;
		public static final int abc_text_select_handle_middle_mtrl_light = 2131230798;
		public static final int abc_text_select_handle_right_mtrl_dark = 2131230799;
		public static final int abc_text_select_handle_right_mtrl_light = 2131230800;
		public static final int abc_textfield_activated_mtrl_alpha = 2131230801;
		public static final int abc_textfield_default_mtrl_alpha = 2131230802;
		public static final int abc_textfield_search_activated_mtrl_alpha = 2131230803;
		public static final int abc_textfield_search_default_mtrl_alpha = 2131230804;
		public static final int abc_textfield_search_material = 2131230805;
		public static final int abc_vector_test = 2131230806;
		public static final int aliuser_bg_send_sms_btn_new = 2131230807;
		public static final int aliuser_btn_lucency = 2131230808;
		public static final int aliuser_send_sms_bg_btn_round = 2131230809;
		public static final int com_alibaba_bc_auth_cancle_btn = 2131230821;
		public static final int com_alibaba_bc_auth_ll_bg = 2131230822;
		public static final int com_alibaba_bc_auth_success_btn = 2131230823;
		public static final int com_alibc_trade_auth_close = 2131230824;
		public static final int com_taobao_nb_sdk_web_view_title_bar_back = 2131230825;
		public static final int com_taobao_nb_sdk_web_view_title_bar_close = 2131230826;
		public static final int com_taobao_tae_sdk_web_view_title_bar_back = 2131230827;
		public static final int com_taobao_tae_sdk_web_view_title_bar_close = 2131230828;
		public static final int jz_add_volume = 2131230895;
		public static final int jz_back_normal = 2131230896;
		public static final int jz_back_pressed = 2131230897;
		public static final int jz_back_tiny_normal = 2131230898;
		public static final int jz_back_tiny_pressed = 2131230899;
		public static final int jz_backward_icon = 2131230900;
		public static final int jz_battery_level_10 = 2131230901;
		public static final int jz_battery_level_100 = 2131230902;
		public static final int jz_battery_level_30 = 2131230903;
		public static final int jz_battery_level_50 = 2131230904;
		public static final int jz_battery_level_70 = 2131230905;
		public static final int jz_battery_level_90 = 2131230906;
		public static final int jz_bottom_bg = 2131230907;
		public static final int jz_bottom_progress = 2131230908;
		public static final int jz_bottom_seek_progress = 2131230909;
		public static final int jz_bottom_seek_thumb = 2131230910;
		public static final int jz_brightness_video = 2131230911;
		public static final int jz_clarity_popwindow_bg = 2131230912;
		public static final int jz_click_back_selector = 2131230913;
		public static final int jz_click_back_tiny_selector = 2131230914;
		public static final int jz_click_pause_selector = 2131230915;
		public static final int jz_click_play_selector = 2131230916;
		public static final int jz_click_replay_selector = 2131230917;
		public static final int jz_click_share_selector = 2131230918;
		public static final int jz_close_volume = 2131230919;
		public static final int jz_dialog_progress = 2131230920;
		public static final int jz_dialog_progress_bg = 2131230921;
		public static final int jz_enlarge = 2131230922;
		public static final int jz_forward_icon = 2131230923;
		public static final int jz_loading = 2131230924;
		public static final int jz_loading_bg = 2131230925;
		public static final int jz_pause_normal = 2131230926;
		public static final int jz_pause_pressed = 2131230927;
		public static final int jz_play_normal = 2131230928;
		public static final int jz_play_pressed = 2131230929;
		public static final int jz_restart_normal = 2131230930;
		public static final int jz_restart_pressed = 2131230931;
		public static final int jz_seek_thumb_normal = 2131230932;
		public static final int jz_seek_thumb_pressed = 2131230933;
		public static final int jz_share_normal = 2131230934;
		public static final int jz_share_pressed = 2131230935;
		public static final int jz_shrink = 2131230936;
		public static final int jz_title_bg = 2131230937;
		public static final int jz_volume_icon = 2131230938;
		public static final int jz_volume_progress_bg = 2131230939;
		public static final int notification_action_background = 2131231984;
		public static final int notification_bg = 2131231985;
		public static final int notification_bg_low = 2131231986;
		public static final int notification_bg_low_normal = 2131231987;
		public static final int notification_bg_low_pressed = 2131231988;
		public static final int notification_bg_normal = 2131231989;
		public static final int notification_bg_normal_pressed = 2131231990;
		public static final int notification_icon_background = 2131231991;
		public static final int notification_template_icon_bg = 2131231992;
		public static final int notification_template_icon_low_bg = 2131231993;
		public static final int notification_tile_bg = 2131231994;
		public static final int notify_panel_notification_icon_bg = 2131231995;
		public static final int ptr_rotate_arrow = 2131232068;
		public static final int retry_bg = 2131232069;
		public static final int sample_footer_loading = 2131232072;
		public static final int sample_footer_loading_progress = 2131232073;
		public static final int selector_pickerview_btn = 2131232074;
		public static final int tab_main_rocket = 2131232096;
		public static final int tooltip_frame_dark = 2131232098;
		public static final int tooltip_frame_light = 2131232099;
		public static final int ymsh_2021_adapter_search_hot_background = 2131232201;
		public static final int ymsh_2021_all_order = 2131232202;
		public static final int ymsh_2021_arrow = 2131232203;
		public static final int ymsh_2021_auth_failed = 2131232204;
		public static final int ymsh_2021_back_left_gray = 2131232205;
		public static final int ymsh_2021_back_left_white = 2131232206;
		public static final int ymsh_2021_bajia_img = 2131232207;
		public static final int ymsh_2021_bijia_bg = 2131232208;
		public static final int ymsh_2021_bijia_cancel_btn_style = 2131232209;
		public static final int ymsh_2021_bijia_confirm_btn_style = 2131232210;
		public static final int ymsh_2021_bitmap_share_money = 2131232211;
		public static final int ymsh_2021_bitmap_share_taobao = 2131232212;
		public static final int ymsh_2021_bjia_rule = 2131232213;
		public static final int ymsh_2021_black_rec = 2131232214;
		public static final int ymsh_2021_black_rec2 = 2131232215;
		public static final int ymsh_2021_btn_back_circular = 2131232216;
		public static final int ymsh_2021_btn_back_default = 2131232217;
		public static final int ymsh_2021_calendar_background_style = 2131232218;
		public static final int ymsh_2021_calendar_background_style_all = 2131232219;
		public static final int ymsh_2021_calendar_radio_button_style = 2131232220;
		public static final int ymsh_2021_cha = 2131232221;
		public static final int ymsh_2021_close_gray = 2131232222;
		public static final int ymsh_2021_collectiont_share_btn_style = 2131232223;
		public static final int ymsh_2021_commodity_btn_background = 2131232224;
		public static final int ymsh_2021_commodity_btn_pjw = 2131232225;
		public static final int ymsh_2021_commodity_discount_big = 2131232226;
		public static final int ymsh_2021_commodity_share = 2131232227;
		public static final int ymsh_2021_commodity_share_pjw = 2131232228;
		public static final int ymsh_2021_commodity_shop_taobao = 2131232229;
		public static final int ymsh_2021_commodity_shop_tmall = 2131232230;
		public static final int ymsh_2021_commodity_video = 2131232231;
		public static final int ymsh_2021_coponbg = 2131232232;
		public static final int ymsh_2021_default_for_pic = 2131232233;
		public static final int ymsh_2021_detail_shop_score = 2131232234;
		public static final int ymsh_2021_detail_split = 2131232235;
		public static final int ymsh_2021_detail_up_icon = 2131232236;
		public static final int ymsh_2021_dialog_alipay = 2131232237;
		public static final int ymsh_2021_dialog_invitation_right = 2131232238;
		public static final int ymsh_2021_disablie = 2131232239;
		public static final int ymsh_2021_foot_check_bg = 2131232240;
		public static final int ymsh_2021_foot_delete = 2131232241;
		public static final int ymsh_2021_foot_uncheck_bg = 2131232242;
		public static final int ymsh_2021_fragment_five_agent_money = 2131232243;
		public static final int ymsh_2021_go_right_gray = 2131232244;
		public static final int ymsh_2021_go_right_white = 2131232245;
		public static final int ymsh_2021_goods_bg_01 = 2131232246;
		public static final int ymsh_2021_goods_detail_shoper_bg = 2131232247;
		public static final int ymsh_2021_goods_detail_shoper_btnbg = 2131232248;
		public static final int ymsh_2021_gray_rec = 2131232249;
		public static final int ymsh_2021_gray_rec2 = 2131232250;
		public static final int ymsh_2021_gray_rec3 = 2131232251;
		public static final int ymsh_2021_gray_rec5 = 2131232252;
		public static final int ymsh_2021_gray_rec6 = 2131232253;
		public static final int ymsh_2021_gray_rec7 = 2131232254;
		public static final int ymsh_2021_hgv_indicator_bg = 2131232255;
		public static final int ymsh_2021_hgv_indicator_normal = 2131232256;
		public static final int ymsh_2021_hgv_indicator_thumb = 2131232257;
		public static final int ymsh_2021_ic_launcher = 2131232258;
		public static final int ymsh_2021_ic_page_indicator = 2131232259;
		public static final int ymsh_2021_ic_page_indicator_focused = 2131232260;
		public static final int ymsh_2021_invite_code_bg = 2131232261;
		public static final int ymsh_2021_invite_qrcode_bg = 2131232262;
		public static final int ymsh_2021_jd_icon = 2131232263;
		public static final int ymsh_2021_jianjiao_zishiying = 2131232264;
		public static final int ymsh_2021_jinbi = 2131232265;
		public static final int ymsh_2021_jx_red = 2131232266;
		public static final int ymsh_2021_key_cancel_btn_style = 2131232267;
		public static final int ymsh_2021_key_confirm_btn_style = 2131232268;
		public static final int ymsh_2021_kl_icon = 2131232269;
		public static final int ymsh_2021_lighter = 2131232270;
		public static final int ymsh_2021_loading = 2131232271;
		public static final int ymsh_2021_loading216_1 = 2131232272;
		public static final int ymsh_2021_loading216_10 = 2131232273;
		public static final int ymsh_2021_loading216_11 = 2131232274;
		public static final int ymsh_2021_loading216_12 = 2131232275;
		public static final int ymsh_2021_loading216_13 = 2131232276;
		public static final int ymsh_2021_loading216_14 = 2131232277;
		public static final int ymsh_2021_loading216_15 = 2131232278;
		public static final int ymsh_2021_loading216_16 = 2131232279;
		public static final int ymsh_2021_loading216_17 = 2131232280;
		public static final int ymsh_2021_loading216_18 = 2131232281;
		public static final int ymsh_2021_loading216_19 = 2131232282;
		public static final int ymsh_2021_loading216_2 = 2131232283;
		public static final int ymsh_2021_loading216_20 = 2131232284;
		public static final int ymsh_2021_loading216_21 = 2131232285;
		public static final int ymsh_2021_loading216_22 = 2131232286;
		public static final int ymsh_2021_loading216_23 = 2131232287;
		public static final int ymsh_2021_loading216_24 = 2131232288;
		public static final int ymsh_2021_loading216_25 = 2131232289;
		public static final int ymsh_2021_loading216_26 = 2131232290;
		public static final int ymsh_2021_loading216_27 = 2131232291;
		public static final int ymsh_2021_loading216_28 = 2131232292;
		public static final int ymsh_2021_loading216_29 = 2131232293;
		public static final int ymsh_2021_loading216_3 = 2131232294;
		public static final int ymsh_2021_loading216_30 = 2131232295;
		public static final int ymsh_2021_loading216_31 = 2131232296;
		public static final int ymsh_2021_loading216_32 = 2131232297;
		public static final int ymsh_2021_loading216_33 = 2131232298;
		public static final int ymsh_2021_loading216_34 = 2131232299;
		public static final int ymsh_2021_loading216_35 = 2131232300;
		public static final int ymsh_2021_loading216_36 = 2131232301;
		public static final int ymsh_2021_loading216_37 = 2131232302;
		public static final int ymsh_2021_loading216_38 = 2131232303;
		public static final int ymsh_2021_loading216_39 = 2131232304;
		public static final int ymsh_2021_loading216_4 = 2131232305;
		public static final int ymsh_2021_loading216_40 = 2131232306;
		public static final int ymsh_2021_loading216_41 = 2131232307;
		public static final int ymsh_2021_loading216_42 = 2131232308;
		public static final int ymsh_2021_loading216_5 = 2131232309;
		public static final int ymsh_2021_loading216_6 = 2131232310;
		public static final int ymsh_2021_loading216_7 = 2131232311;
		public static final int ymsh_2021_loading216_8 = 2131232312;
		public static final int ymsh_2021_loading216_9 = 2131232313;
		public static final int ymsh_2021_loadingtop = 2131232314;
		public static final int ymsh_2021_login_btn_style = 2131232315;
		public static final int ymsh_2021_mengquan_empty_img = 2131232316;
		public static final int ymsh_2021_money_sel = 2131232317;
		public static final int ymsh_2021_more_pl_down = 2131232318;
		public static final int ymsh_2021_more_pl_jiang = 2131232319;
		public static final int ymsh_2021_more_pl_normal = 2131232320;
		public static final int ymsh_2021_more_pl_searicon = 2131232321;
		public static final int ymsh_2021_more_pl_twodown = 2131232322;
		public static final int ymsh_2021_more_pl_twoup = 2131232323;
		public static final int ymsh_2021_msg_icon = 2131232324;
		public static final int ymsh_2021_msg_icon1 = 2131232325;
		public static final int ymsh_2021_msg_icon2 = 2131232326;
		public static final int ymsh_2021_network_discount = 2131232327;
		public static final int ymsh_2021_nknhxh = 2131232328;
		public static final int ymsh_2021_no_net = 2131232329;
		public static final int ymsh_2021_nodata_img = 2131232330;
		public static final int ymsh_2021_nonet_refresh_btn_bg = 2131232331;
		public static final int ymsh_2021_open_red_pkg_fail = 2131232332;
		public static final int ymsh_2021_open_red_pkg_suc = 2131232333;
		public static final int ymsh_2021_orange_rec = 2131232334;
		public static final int ymsh_2021_orange_rec2 = 2131232335;
		public static final int ymsh_2021_orange_rec3 = 2131232336;
		public static final int ymsh_2021_orange_rec4 = 2131232337;
		public static final int ymsh_2021_order_calendar = 2131232338;
		public static final int ymsh_2021_order_from_bg = 2131232339;
		public static final int ymsh_2021_order_item_spilt = 2131232340;
		public static final int ymsh_2021_order_status_background_style_gray = 2131232341;
		public static final int ymsh_2021_order_status_background_style_pink = 2131232342;
		public static final int ymsh_2021_order_status_background_style_yellow = 2131232343;
		public static final int ymsh_2021_pdd_icon = 2131232344;
		public static final int ymsh_2021_person_order_split = 2131232345;
		public static final int ymsh_2021_personal_default_img = 2131232346;
		public static final int ymsh_2021_personal_grid_bg = 2131232347;
		public static final int ymsh_2021_personal_grid_bgnew = 2131232348;
		public static final int ymsh_2021_pjw_haslike = 2131232349;
		public static final int ymsh_2021_pjw_like = 2131232350;
		public static final int ymsh_2021_pjw_main = 2131232351;
		public static final int ymsh_2021_play_goo = 2131232352;
		public static final int ymsh_2021_pop_yellow = 2131232353;
		public static final int ymsh_2021_profit = 2131232354;
		public static final int ymsh_2021_profit_background_style = 2131232355;
		public static final int ymsh_2021_profit_data = 2131232356;
		public static final int ymsh_2021_profit_help = 2131232357;
		public static final int ymsh_2021_qq = 2131232358;
		public static final int ymsh_2021_qq_zone = 2131232359;
		public static final int ymsh_2021_receive = 2131232360;
		public static final int ymsh_2021_red_pkg_1 = 2131232361;
		public static final int ymsh_2021_red_pkg_2 = 2131232362;
		public static final int ymsh_2021_red_pkg_3 = 2131232363;
		public static final int ymsh_2021_red_pkg_chai = 2131232364;
		public static final int ymsh_2021_red_rec = 2131232365;
		public static final int ymsh_2021_red_rec10 = 2131232366;
		public static final int ymsh_2021_red_rec11 = 2131232367;
		public static final int ymsh_2021_red_rec12 = 2131232368;
		public static final int ymsh_2021_red_rec3 = 2131232369;
		public static final int ymsh_2021_red_rec5 = 2131232370;
		public static final int ymsh_2021_red_rec6 = 2131232371;
		public static final int ymsh_2021_red_rec7 = 2131232372;
		public static final int ymsh_2021_red_rec8 = 2131232373;
		public static final int ymsh_2021_red_rec9 = 2131232374;
		public static final int ymsh_2021_red_rec_zishiying = 2131232375;
		public static final int ymsh_2021_reload = 2131232376;
		public static final int ymsh_2021_return_top_img = 2131232377;
		public static final int ymsh_2021_save_cancel_btn_style = 2131232378;
		public static final int ymsh_2021_save_check = 2131232379;
		public static final int ymsh_2021_save_confirm_btn_style = 2131232380;
		public static final int ymsh_2021_save_image = 2131232381;
		public static final int ymsh_2021_search_background = 2131232382;
		public static final int ymsh_2021_search_close = 2131232383;
		public static final int ymsh_2021_search_icon = 2131232384;
		public static final int ymsh_2021_search_page_background = 2131232385;
		public static final int ymsh_2021_search_remove = 2131232386;
		public static final int ymsh_2021_sekelet_banner_view_bg = 2131232387;
		public static final int ymsh_2021_sekelet_main_view_01 = 2131232388;
		public static final int ymsh_2021_sekelet_main_view_02 = 2131232389;
		public static final int ymsh_2021_sekelet_main_view_04 = 2131232390;
		public static final int ymsh_2021_sekelet_person_view_bg = 2131232391;
		public static final int ymsh_2021_sekelet_userimg_bg1 = 2131232392;
		public static final int ymsh_2021_set_icon = 2131232393;
		public static final int ymsh_2021_setting_alipay = 2131232394;
		public static final int ymsh_2021_setting_pdd = 2131232395;
		public static final int ymsh_2021_setting_taobao = 2131232396;
		public static final int ymsh_2021_settlement = 2131232397;
		public static final int ymsh_2021_share_alert_message = 2131232398;
		public static final int ymsh_2021_share_bottom_bg = 2131232399;
		public static final int ymsh_2021_share_bottom_bg1 = 2131232400;
		public static final int ymsh_2021_share_check_selected = 2131232401;
		public static final int ymsh_2021_share_check_unchecked = 2131232402;
		public static final int ymsh_2021_share_copywriting_check_default = 2131232403;
		public static final int ymsh_2021_share_copywriting_check_selected = 2131232404;
		public static final int ymsh_2021_share_counpon_bg = 2131232405;
		public static final int ymsh_2021_share_dmj_logo = 2131232406;
		public static final int ymsh_2021_share_erweima_bg = 2131232407;
		public static final int ymsh_2021_share_image_bg = 2131232408;
		public static final int ymsh_2021_share_item_bg = 2131232409;
		public static final int ymsh_2021_share_main_close = 2131232410;
		public static final int ymsh_2021_share_save_icon = 2131232411;
		public static final int ymsh_2021_share_steparrow_img = 2131232412;
		public static final int ymsh_2021_share_stepone_img = 2131232413;
		public static final int ymsh_2021_share_stepthree_img = 2131232414;
		public static final int ymsh_2021_share_steptwo_img = 2131232415;
		public static final int ymsh_2021_share_text_bg = 2131232416;
		public static final int ymsh_2021_share_text_copy_bg = 2131232417;
		public static final int ymsh_2021_shengji_detail_bg = 2131232418;
		public static final int ymsh_2021_shop_list_taobao = 2131232419;
		public static final int ymsh_2021_shop_list_tmall = 2131232420;
		public static final int ymsh_2021_sign_in = 2131232421;
		public static final int ymsh_2021_sn_icon = 2131232422;
		public static final int ymsh_2021_switch_off = 2131232423;
		public static final int ymsh_2021_switch_on = 2131232424;
		public static final int ymsh_2021_taobao_auth_img = 2131232425;
		public static final int ymsh_2021_taobao_icon = 2131232426;
		public static final int ymsh_2021_tbao_shop_icon = 2131232427;
		public static final int ymsh_2021_tbao_shop_icon_hui = 2131232428;
		public static final int ymsh_2021_tm_logo = 2131232429;
		public static final int ymsh_2021_tm_logo_hui = 2131232430;
		public static final int ymsh_2021_tmall_shop_icon = 2131232431;
		public static final int ymsh_2021_toast_bg = 2131232432;
		public static final int ymsh_2021_toast_error = 2131232433;
		public static final int ymsh_2021_toast_img = 2131232434;
		public static final int ymsh_2021_topwidth_bg = 2131232435;
		public static final int ymsh_2021_user_default_img = 2131232436;
		public static final int ymsh_2021_video_save = 2131232437;
		public static final int ymsh_2021_wechat = 2131232438;
		public static final int ymsh_2021_wechat_friends = 2131232439;
		public static final int ymsh_2021_wei_icon = 2131232440;
		public static final int ymsh_2021_white_background_style = 2131232441;
		public static final int ymsh_2021_white_rec_5dp = 2131232442;
		public static final int ymsh_2021_white_rec_8dp = 2131232443;
		public static final int ymsh_2021_wph_coupon_bg = 2131232444;
		public static final int ymsh_2021_wx_auth_arrow = 2131232445;
		public static final int ymsh_2021_wx_auth_btn = 2131232446;
		public static final int ymsh_2021_wxauth_bg_style = 2131232447;
		public static final int ymsh_2021_yellow2 = 2131232448;
		public static final int ymsh_2021_yellow3 = 2131232449;
		public static final int ymsh_2021_yellow_rec = 2131232450;
		public static final int ymsh_2021_yellow_rec3 = 2131232451;
		public static final int ymsh_2021_yellow_rec4 = 2131232452;
		public static final int ymsh_2021_yellow_rec5 = 2131232453;
		public static final int ymsh_2021_yellow_rec6 = 2131232454;
		public static final int ymsh_2021_yellow_round = 2131232455;
		public static final int ymsh_2021_yellow_width_bg = 2131232456;
		public static final int ymsh_2021_zfb_icon = 2131232457;
		public static final int ymsh_2021_zh_select_uncheck = 2131232458;
	}

    public static final class color {
        public static final int Transparent00000000 = 2131099648;
        public static final int ymsh_2021_color_333333 = 2131099649;
        public static final int ymsh_2021_color_666666 = 2131099650;
        public static final int ymsh_2021_color_898989 = 2131099651;
        public static final int ymsh_2021_color_999999 = 2131099652;
        public static final int ymsh_2021_color_FF353B = 2131099653;
        public static final int ymsh_2021_color_fe2525 = 2131099654;
        public static final int ymsh_2021_color_ff2155 = 2131099655;
        public static final int ymsh_2021_color_ffffff = 2131099656;
        public static final int ymsh_2021_mainColor = 2131099657;
    }

    public static final class dimen {
        public static final int dp_10 = 2130968576;
    }

    public static final class string {
        public static final int app_name = 2131034112;
    }

    public static final class layout {
        public static final int ymsh_2021_activity_home = 2131492864;
        public static final int ymsh_2021_adapter_auto_complete = 2131493120;
        public static final int ymsh_2021_adapter_image = 2131493122;
        public static final int ymsh_2021_adapter_tools = 2131493121;
        public static final int ymsh_2021_framelayout = 2131492865;
        public static final int ymsh_2021_nav_img_layout = 2131492866;
        public static final int ymsh_2021_tab_item_view = 2131492867;
        public static final int ymsh_2021_activity_calendar = 2131492868;
        public static final int ymsh_2021_activity_footprint = 2131492869;
        public static final int ymsh_2021_activity_footprint_360 = 2131492870;
        public static final int ymsh_2021_activity_integral_rule = 2131492871;
        public static final int ymsh_2021_activity_more_pl_search_list = 2131492872;
        public static final int ymsh_2021_activity_my_detail = 2131492873;
        public static final int ymsh_2021_activity_points_mall = 2131492874;
        public static final int ymsh_2021_activity_poster = 2131492875;
        public static final int ymsh_2021_activity_second = 2131492876;
        public static final int ymsh_2021_activity_setting = 2131492877;
        public static final int ymsh_2021_activity_upate_aliypay = 2131492878;
        public static final int ymsh_2021_activity_wechat_num_set = 2131492879;
        public static final int ymsh_2021_activity_with_drawal = 2131492880;
        public static final int ymsh_2021_activity_with_drawal_center = 2131492881;
        public static final int ymsh_2021_activity_with_drawal_record = 2131492882;
        public static final int ymsh_2021_adapter_commodity = 2131492883;
        public static final int ymsh_2021_adapter_commodity2 = 2131492884;
        public static final int ymsh_2021_adapter_four_fragment = 2131492885;
        public static final int ymsh_2021_adapter_order = 2131492886;
        public static final int ymsh_2021_adapter_search_history = 2131492887;
        public static final int ymsh_2021_adapter_share = 2131492888;
        public static final int ymsh_2021_adapter_share_main = 2131492889;
        public static final int ymsh_2021_collect_item1 = 2131492890;
        public static final int ymsh_2021_collect_item2 = 2131492891;
        public static final int ymsh_2021_dialog_app_share = 2131492892;
        public static final int ymsh_2021_dialog_progress = 2131492893;
        public static final int ymsh_2021_fragment_four_one = 2131492894;
        public static final int ymsh_2021_money_item = 2131492895;
        public static final int ymsh_2021_my_integral_item = 2131492896;
        public static final int ymsh_2021_news_item1 = 2131492897;
        public static final int ymsh_2021_news_item2 = 2131492898;
        public static final int ymsh_2021_points_mall_header = 2131492899;
        public static final int ymsh_2021_recommend_layout = 2131492900;
        public static final int ymsh_2021_red_envelope_item = 2131492901;
        public static final int ymsh_2021_red_envelope_item2 = 2131492902;
        public static final int ymsh_2021_sekeleton_collect_list_view = 2131492903;
        public static final int ymsh_2021_sekeleton_my_integral_view = 2131492904;
        public static final int ymsh_2021_sekeleton_tuijian_view = 2131492905;
        public static final int ymsh_2021_sekeleton_withdrawal_record_view = 2131492906;
        public static final int ymsh_2021_textview_item = 2131492907;
        public static final int ymsh_2021_view_empty = 2131492908;
        public static final int ymsh_2021_view_empty_mengquan = 2131492909;
        public static final int ymsh_2021_withdrawal_record_item = 2131492910;
        public static final int ymsh_2021_my_detail_item = 2131493376;
        public static final int ymsh_2021_foot_print_other_item = 2131493632;
    }

    /** @noinspection ALL*/
    public static final class id {
        /**
         * Each value follows the Android resource ID layout: package byte, type byte, then a 16-bit
         * entry index. For example, 2131296260 is 0x7F090004: package 0x7F, type 0x09, entry 4. All
         * constants below share the 0x7F09 prefix, so they stay within one type. The values are in
         * ascending order but have gaps, so an ID missing from this list has no constant here.
         */
        public static final int BaseQuickAdapter_databinding_support = 2131296260;

        public static final int BaseQuickAdapter_dragging_support = 2131296261;

        public static final int BaseQuickAdapter_swiping_support = 2131296262;

        public static final int BaseQuickAdapter_viewholder_support = 2131296263;

        /**
         * These are compile-time constants, so javac copies the number into every class that reads the
         * field. If a value changes here, classes compiled against the old value keep the old number
         * until they are recompiled.
         */
        public static final int action_bar = 2131296315;

        public static final int action_bar_activity_content = 2131296316;

        public static final int action_bar_container = 2131296317;

        public static final int action_bar_root = 2131296318;

        public static final int action_bar_spinner = 2131296319;

        public static final int action_bar_subtitle = 2131296320;

        public static final int action_bar_title = 2131296321;

        public static final int action_container = 2131296322;

        public static final int action_context_bar = 2131296323;

        public static final int action_divider = 2131296324;

        public static final int action_image = 2131296325;

        public static final int action_menu_divider = 2131296326;

        public static final int action_menu_presenter = 2131296327;

        public static final int action_mode_bar = 2131296328;

        public static final int action_mode_bar_stub = 2131296329;

        public static final int action_mode_close_button = 2131296330;

        public static final int action_text = 2131296331;

        public static final int actions = 2131296332;

        public static final int activity_chooser_view_content = 2131296333;

        public static final int adapter_auto_complete_text = 2131296342;

        public static final int adapter_collection_discount = 2131296343;

        public static final int adapter_collection_estimate_text = 2131296344;

        public static final int adapter_collection_image = 2131296345;

        public static final int adapter_collection_price = 2131296346;

        public static final int adapter_collection_title = 2131296347;

        public static final int adapter_commodity_image = 2131296348;

        public static final int adapter_commodity_money = 2131296349;

        public static final int adapter_commodity_title = 2131296350;

        public static final int adapter_four_fragment_image = 2131296351;

        public static final int adapter_four_fragment_layout = 2131296352;

        public static final int adapter_jgq_image = 2131296353;

        public static final int adapter_jgq_text = 2131296354;

        public static final int adapter_order_creation_time = 2131296355;

        public static final int adapter_order_id = 2131296356;

        public static final int adapter_order_image = 2131296357;

        public static final int adapter_order_status = 2131296358;

        public static final int adapter_order_status_text = 2131296359;

        public static final int adapter_order_title = 2131296360;

        public static final int adapter_ordernum_layout = 2131296361;

        public static final int adapter_pager_ultra_image = 2131296362;

        public static final int adapter_search_history_layout = 2131296363;

        public static final int adapter_search_history_text = 2131296364;

        public static final int adapter_share_check = 2131296365;

        public static final int adapter_share_image = 2131296366;

        public static final int adapter_share_image_layout = 2131296367;

        public static final int adapter_share_main_check = 2131296368;

        public static final int adapter_share_main_image = 2131296369;

        public static final int add = 2131296370;

        public static final int alertTitle = 2131296371;

        public static final int ali_auth_mobile_tv = 2131296372;

        public static final int ali_auth_nqrview = 2131296373;

        public static final int ali_auth_nqrview_error_main = 2131296374;

        public static final int ali_auth_nqrview_error_refresh = 2131296375;

        public static final int ali_auth_nqrview_error_sub = 2131296376;

        public static final int ali_auth_nqrview_lay_error_pic = 2131296377;

        public static final int ali_auth_nqrview_lay_errortips = 2131296378;

        public static final int ali_auth_nqrview_lay_qr = 2131296379;

        public static final int ali_auth_nqrview_lay_scaned_pic = 2131296380;

        public static final int ali_auth_nqrview_lay_scanedtips = 2131296381;

        public static final int ali_auth_nqrview_lay_successedtips = 2131296382;

        public static final int ali_auth_nqrview_qr_image = 2131296383;

        public static final int ali_auth_nqrview_scaned_main = 2131296384;

        public static final int ali_auth_nqrview_scaned_sub = 2131296385;

        public static final int ali_auth_qrview = 2131296386;

        public static final int ali_auth_send_smscode_btn = 2131296387;

        public static final int ali_auth_sms_code_view = 2131296388;

        public static final int ali_auth_verify_rl = 2131296389;

        public static final int ali_auth_webview = 2131296390;

        public static final int all_in_text = 2131296392;

        public static final int all_order_layout = 2131296393;

        public static final int always = 2131296395;

        /**
         * The name must match the resource name exactly as declared, so it is kept as spelled.
         * Renaming the field without renaming the resource would break the link between the two.
         */
        public static final int alyout = 2131296396;

        public static final int async = 2131296397;

        public static final int auto = 2131296400;

        public static final int back = 2131296402;

        public static final int back_icon = 2131296403;

        public static final int back_image = 2131296404;

        public static final int back_image2 = 2131296405;

        public static final int back_img = 2131296406;

        public static final int back_tiny = 2131296407;

        public static final int backward = 2131296408;

        public static final int bar = 2131296409;

        public static final int battery_level = 2131296412;

        public static final int battery_time_layout = 2131296413;

        public static final int bbxq_layout = 2131296414;

        public static final int bd_text = 2131296415;

        public static final int beginning = 2131296416;

        public static final int blocking = 2131296417;

        public static final int bottom = 2131296419;

        /**
         * As with other names here, the spelling has to match the declared resource name, not an
         * intended word.
         */
        public static final int bottom_alyotu = 2131296420;

        public static final int bottom_layout = 2131296422;

        public static final int bottom_nav_layout = 2131296423;

        public static final int bottom_navigate_magic = 2131296424;

        public static final int bottom_progress = 2131296425;

        public static final int bottom_seek_progress = 2131296426;

        public static final int brightness_progressbar = 2131296427;

        public static final int bt_1 = 2131296428;

        public static final int bt_layout = 2131296429;

        public static final int bt_money_text = 2131296430;

        public static final int bt_text = 2131296431;

        public static final int btn1 = 2131296433;

        public static final int btn2 = 2131296434;

        public static final int btnCancel = 2131296435;

        public static final int btnSubmit = 2131296436;

        public static final int buttonPanel = 2131296442;

        public static final int calendar_btn = 2131296445;

        public static final int calendar_end_btn = 2131296446;

        public static final int calendar_end_btn_text = 2131296447;

        public static final int calendar_month_one = 2131296448;

        public static final int calendar_month_three = 2131296449;

        public static final int calendar_month_two = 2131296450;

        public static final int calendar_start_btn = 2131296451;

        public static final int calendar_start_btn_text = 2131296452;

        public static final int calendar_today = 2131296453;

        public static final int calendar_week = 2131296454;

        public static final int cancel_text = 2131296455;

        public static final int cbLoopViewPager = 2131296459;

        public static final int cbLoopViewPagerNew = 2131296460;

        public static final int cb_item_tag = 2131296461;

        public static final int center = 2131296462;

        public static final int change_layout = 2131296469;

        public static final int change_money_recyclerview = 2131296470;

        public static final int checkbox = 2131296471;

        public static final int checkbox_layout = 2131296472;

        public static final int chronometer = 2131296474;

        public static final int circle = 2131296475;

        public static final int clarity = 2131296476;

        public static final int close = 2131296479;

        public static final int close_img = 2131296481;

        public static final int close_msg_layout = 2131296482;

        public static final int collapseActionView = 2131296483;

        /**
         * Names carrying a library prefix belong to views declared by that library's layouts. They
         * must keep the same value the library's resources resolve to.
         */
        public static final int com_alibc_auth_progressbar = 2131296486;

        public static final int com_taobao_nb_sdk_web_view_title_bar = 2131296487;

        public static final int com_taobao_nb_sdk_web_view_title_bar_back_button = 2131296488;

        public static final int com_taobao_nb_sdk_web_view_title_bar_close_button = 2131296489;

        public static final int com_taobao_nb_sdk_web_view_title_bar_title = 2131296490;

        public static final int com_taobao_nb_sdk_webview_click = 2131296491;

        public static final int com_taobao_tae_sdk_web_view_title_bar = 2131296492;

        public static final int comment_layout = 2131296493;

        public static final int commodity_banner = 2131296494;

        public static final int commodity_btn = 2131296495;

        public static final int commodity_btn_text = 2131296496;

        public static final int commodity_btn_text_sub = 2131296497;

        public static final int commodity_check_iv = 2131296498;

        public static final int commodity_collection = 2131296499;

        public static final int commodity_collection_image = 2131296500;

        public static final int commodity_collection_text = 2131296501;

        public static final int commodity_discount = 2131296502;

        public static final int commodity_discount_btn = 2131296503;

        public static final int commodity_discount_btn_text = 2131296504;

        public static final int commodity_discount_text = 2131296505;

        public static final int commodity_end_time = 2131296506;

        public static final int commodity_estimate_two = 2131296507;

        public static final int commodity_estimate_two_sub = 2131296508;

        public static final int commodity_invitefriends_layout = 2131296509;

        public static final int commodity_main = 2131296510;

        public static final int commodity_money = 2131296511;

        public static final int commodity_recommend = 2131296512;

        public static final int commodity_recommend_text = 2131296513;

        public static final int commodity_sales = 2131296514;

        public static final int commodity_sales_title = 2131296515;

        public static final int commodity_save_money = 2131296516;

        public static final int commodity_save_money_layout = 2131296517;

        public static final int commodity_save_money_title = 2131296518;

        public static final int commodity_scroll = 2131296519;

        public static final int commodity_share = 2131296520;

        public static final int commodity_shop_avatar = 2131296521;

        public static final int commodity_shop_layout = 2131296522;

        public static final int commodity_shop_name = 2131296523;

        public static final int commodity_shop_one_evaluate = 2131296524;

        public static final int commodity_shop_one_text = 2131296525;

        public static final int commodity_shop_one_title = 2131296526;

        public static final int commodity_shop_recycler = 2131296527;

        public static final int commodity_shop_three_evaluate = 2131296528;

        public static final int commodity_shop_three_text = 2131296529;

        public static final int commodity_shop_three_title = 2131296530;

        public static final int commodity_shop_two_evaluate = 2131296531;

        public static final int commodity_shop_two_text = 2131296532;

        public static final int commodity_shop_two_title = 2131296533;

        public static final int commodity_start_time = 2131296534;

        public static final int commodity_table = 2131296535;

        public static final int commodity_tips_layout = 2131296536;

        public static final int commodity_tips_text = 2131296537;

        public static final int commodity_title = 2131296538;

        public static final int commodity_undercarriage = 2131296539;

        public static final int commodity_video = 2131296540;

        public static final int container = 2131296542;

        public static final int content = 2131296543;

        public static final int contentPanel = 2131296544;

        public static final int content_container = 2131296545;

        public static final int content_layout = 2131296546;

        public static final int content_text = 2131296547;

        public static final int coupon_layout = 2131296548;

        public static final int crop = 2131296550;

        public static final int current = 2131296551;

        public static final int custom = 2131296552;

        public static final int customPanel = 2131296553;

        public static final int data_yhq_layout = 2131296556;

        public static final int date_select_btn = 2131296557;

        public static final int date_select_layout = 2131296558;

        public static final int date_text = 2131296559;

        public static final int day = 2131296560;

        public static final int day_text = 2131296561;

        public static final int decor_content_parent = 2131296565;

        public static final int default_activity_button = 2131296566;

        public static final int del_img = 2131296567;

        public static final int detail_rv = 2131296568;

        public static final int dialog_app_save_layout = 2131296569;

        public static final int dialog_app_share_clean = 2131296570;

        public static final int dialog_app_share_default = 2131296571;

        public static final int dialog_app_share_qq = 2131296572;

        public static final int dialog_app_share_qq_zone = 2131296573;

        public static final int dialog_app_share_save = 2131296574;

        public static final int dialog_app_share_save_layout = 2131296575;

        public static final int dialog_app_share_wechat = 2131296576;

        public static final int dialog_app_share_wechat_friends = 2131296577;

        public static final int dialog_save_cancel = 2131296579;

        public static final int dialog_save_confirm = 2131296580;

        public static final int disableHome = 2131296584;

        public static final int dot1 = 2131296585;

        public static final int duration_image_tip = 2131296587;

        public static final int duration_progressbar = 2131296588;

        public static final int edit_del_finish = 2131296589;

        public static final int edit_del_layout = 2131296590;

        public static final int edit_query = 2131296591;

        public static final int empty_img = 2131296592;

        public static final int empty_txt = 2131296593;

        public static final int empty_txt2 = 2131296594;

        public static final int end = 2131296597;

        public static final int error_msg_text = 2131296605;

        public static final int expand_activities_button = 2131296608;

        public static final int expanded_menu = 2131296609;

        public static final int fan_layout = 2131296611;

        public static final int fan_price = 2131296612;

        public static final int fill = 2131296613;

        public static final int fit = 2131296616;

        public static final int foot_check_all = 2131296637;

        public static final int foot_check_number = 2131296638;

        public static final int foot_delete = 2131296639;

        public static final int footprint_recycler = 2131296640;

        public static final int forever = 2131296641;

        public static final int forward = 2131296642;

        public static final int fragment = 2131296643;

        public static final int fragment_five_agent_current_text = 2131296644;

        public static final int fragment_five_agent_title_money_total = 2131296645;

        public static final int fragment_five_agent_today_text = 2131296646;

        public static final int fragment_five_setting = 2131296647;

        public static final int fragment_footprint_content = 2131296648;

        public static final int fragment_footprint_magic = 2131296649;

        public static final int fragment_four_one_list = 2131296650;

        public static final int fragment_one_parent_list = 2131296651;

        public static final int fragment_one_redpacket_img = 2131296652;

        public static final int fragment_one_search = 2131296653;

        public static final int fragment_one_serarch_layout = 2131296654;

        public static final int fragment_one_status_bar = 2131296655;

        public static final int fragment_order_my_content = 2131296656;

        public static final int fragment_order_my_fragment_recycler = 2131296657;

        public static final int fragment_order_my_magic = 2131296658;

        public static final int fragment_profit_estimate_my_text = 2131296659;

        public static final int fragment_profit_estimate_text = 2131296660;

        public static final int fragment_profit_number_my_text = 2131296661;

        public static final int fragment_search_list_four = 2131296662;

        public static final int fragment_search_list_four_image = 2131296663;

        public static final int fragment_search_list_four_text = 2131296664;

        public static final int fragment_search_list_jingxuan = 2131296665;

        public static final int fragment_search_list_one = 2131296666;

        public static final int fragment_search_list_one_text = 2131296667;

        public static final int fragment_search_list_three = 2131296668;

        public static final int fragment_search_list_two = 2131296669;

        public static final int fragment_search_list_two_image = 2131296670;

        public static final int fragment_search_list_two_text = 2131296671;

        public static final int fragment_search_list_zh = 2131296672;

        public static final int fragment_withdrawals_alipay_min_money_text = 2131296673;

        public static final int fullscreen = 2131296674;

        public static final int get_red_pkg_count = 2131296675;

        public static final int gifimage = 2131296676;

        /**
         * This ID is used as a view tag key rather than as a view in a layout. View.setTag(int,
         * Object) needs a resource ID as the key, so its value must stay unique among IDs.
         */
        public static final int glide_custom_view_target_tag = 2131296677;

        public static final int go_detail_layout = 2131296680;

        public static final int goods_detail_layout = 2131296689;

        public static final int goods_detail_tv = 2131296690;

        public static final int goods_sum_text = 2131296691;

        public static final int goods_title_01 = 2131296692;

        public static final int goods_title_02 = 2131296693;

        public static final int goods_title_03 = 2131296694;

        public static final int goods_title_layout = 2131296695;

        public static final int goshop = 2131296696;

        public static final int goshop_title = 2131296697;

        public static final int group_divider = 2131296699;

        public static final int has_receive_layout = 2131296702;

        public static final int header_fragment_one_new_banner = 2131296703;

        public static final int header_fragment_one_new_banner2 = 2131296704;

        public static final int header_fragment_one_new_banner_layout = 2131296705;

        public static final int header_fragment_one_new_banner_layout2 = 2131296706;

        public static final int hgv_grid = 2131296709;

        public static final int hgv_indicator = 2131296710;

        public static final int hgv_scroll = 2131296711;

        public static final int home = 2131296714;

        public static final int homeAsUp = 2131296715;

        public static final int horizontal = 2131296716;

        public static final int hour = 2131296717;

        public static final int icon = 2131296718;

        public static final int iconName = 2131296719;

        public static final int icon_group = 2131296720;

        public static final int icon_img = 2131296721;

        public static final int icon_layout = 2131296722;

        public static final int ifRoom = 2131296723;

        public static final int iknowtext = 2131296738;

        public static final int image = 2131296739;

        public static final int image_cancel = 2131296740;

        public static final int image_four = 2131296741;

        public static final int image_four_layout = 2131296742;

        public static final int image_layout = 2131296744;

        public static final int image_save = 2131296745;

        public static final int image_save_iv = 2131296746;

        public static final int image_three = 2131296747;

        public static final int image_three_layout = 2131296748;

        public static final int image_two = 2131296749;

        public static final int image_two_layout = 2131296750;

        public static final int imgIcon = 2131296751;

        public static final int img_detail = 2131296752;

        public static final int income_statement_layout = 2131296753;

        public static final int indicator_container = 2131296754;

        public static final int info = 2131296755;

        public static final int integral_red_pkg_title = 2131296757;

        public static final int invite_bottom_layout = 2131296759;

        public static final int invite_code = 2131296760;

        public static final int invite_img = 2131296761;

        public static final int invite_money_text = 2131296762;

        public static final int invite_share_qr = 2131296763;

        public static final int invite_title = 2131296764;

        public static final int invitefriends_btn = 2131296765;

        public static final int italic = 2131296766;

        /**
         * This is also used as a tag key for a view. Reusing its value for another tag on the same
         * view would overwrite the stored state.
         */
        public static final int item_touch_helper_previous_elevation = 2131296770;

        public static final int jiang_text = 2131296809;

        public static final int jiefn_text = 2131296810;

        public static final int jifen_layout = 2131296811;

        public static final int jifen_text = 2131296812;

        public static final int jjf_layout = 2131296813;

        public static final int js_text = 2131296814;

        public static final int jz_fullscreen_id = 2131296815;

        public static final int jz_tiny_id = 2131296816;

        public static final int ketixian_money_text = 2131296825;

        /**
         * The numbering jumps here from 2131296825 to 2131297686. The entries in between are not
         * listed in this class, so nothing here may assume consecutive values across this point.
         */
        public static final int lable_list_layout = 2131297686;

        public static final int layout = 2131297688;

        public static final int layout_02 = 2131297689;

        public static final int layout_03 = 2131297690;

        public static final int layout_bottom = 2131297692;

        public static final int layout_root = 2131297695;

        public static final int layout_root01 = 2131297696;

        public static final int layout_top = 2131297697;

        public static final int left = 2131297698;

        /**
         * Another jump in the sequence, from 2131297698 to 2131298233. Constants can only be compared
         * for equality, never by range or offset.
         */
        public static final int lijiupgrade = 2131298233;

        public static final int like_recyclerview = 2131298234;

        public static final int line1 = 2131298236;

        public static final int line3 = 2131298237;

        public static final int listMode = 2131298238;

        public static final int list_container = 2131298239;

        public static final int list_item = 2131298240;

        public static final int loPageTurningPoint = 2131298255;

        public static final int load_more_load_end_view = 2131298256;

        public static final int load_more_load_fail_view = 2131298257;

        public static final int load_more_loading_view = 2131298258;

        public static final int load_more_ptr_frame = 2131298259;

        public static final int loading = 2131298260;

        public static final int loading_progress = 2131298261;

        public static final int loading_text = 2131298262;

        public static final int loadingtxt = 2131298264;

        public static final int location_layout = 2131298265;

        public static final int logo_img = 2131298266;

        public static final int logo_name = 2131298267;

        public static final int look_more_layout = 2131298268;

        public static final int look_more_title = 2131298269;

        public static final int mTitle = 2131298274;

        public static final int main_container = 2131298276;

        public static final int main_container1 = 2131298277;

        public static final int main_horizontal_grid = 2131298278;

        public static final int message = 2131298281;

        public static final int middle = 2131298283;

        public static final int min = 2131298284;

        public static final int model_container = 2131298285;

        public static final int money_01 = 2131298286;

        public static final int money_02 = 2131298287;

        public static final int money_03 = 2131298288;

        public static final int money_layout = 2131298289;

        public static final int money_recyclerview = 2131298290;

        public static final int money_text = 2131298291;

        public static final int month = 2131298293;

        public static final int msg_icon = 2131298294;

        public static final int msg_layout = 2131298295;

        public static final int multiply = 2131298296;

        public static final int my_award = 2131298297;

        public static final int my_award_layout = 2131298298;

        public static final int my_fragment_one_new_vertical_banner = 2131298299;

        public static final int my_integral_name_text = 2131298300;

        public static final int my_integral_text = 2131298301;

        public static final int nav_img = 2131298302;

        public static final int nav_layout = 2131298303;

        public static final int net_img = 2131298304;

        public static final int net_txt = 2131298305;

        public static final int network_list_edit = 2131298306;

        public static final int network_list_switch = 2131298307;

        public static final int network_mask = 2131298308;

        public static final int never = 2131298309;

        public static final int news_list = 2131298310;

        public static final int nodata_layout = 2131298313;

        public static final int none = 2131298314;

        public static final int norecomend_layout = 2131298315;

        public static final int normal = 2131298316;

        public static final int notification_background = 2131298317;

        public static final int notification_main_column = 2131298318;

        public static final int notification_main_column_container = 2131298319;

        public static final int num_text = 2131298326;

        public static final int open_auth_btn_cancel = 2131298332;

        public static final int open_auth_btn_close = 2131298333;

        public static final int open_auth_btn_grant = 2131298334;

        public static final int open_auth_desc = 2131298335;

        public static final int open_auth_rl = 2131298336;

        public static final int open_auth_title = 2131298337;

        public static final int open_msg_layout = 2131298338;

        public static final int options1 = 2131298339;

        public static final int options2 = 2131298340;

        public static final int options3 = 2131298341;

        public static final int optionspicker = 2131298342;

        public static final int order_content = 2131298343;

        public static final int order_layout = 2131298344;

        public static final int outmost_container = 2131298349;

        public static final int parentPanel = 2131298352;

        public static final int personal_bg_iv_layout = 2131298356;

        public static final int pop_layout = 2131298357;

        public static final int pop_text = 2131298358;

        public static final int poster_pager_ultra = 2131298359;

        public static final int price_symbol_text = 2131298360;

        public static final int profit_accumulative = 2131298363;

        public static final int profit_content = 2131298364;

        public static final int profit_magic = 2131298365;

        public static final int progress_circular = 2131298368;

        public static final int progress_horizontal = 2131298369;

        public static final int ptr_classic_header_rotate_view = 2131298370;

        public static final int ptr_classic_header_rotate_view_header_last_update = 2131298371;

        public static final int ptr_classic_header_rotate_view_header_text = 2131298372;

        public static final int ptr_classic_header_rotate_view_header_title = 2131298373;

        public static final int ptr_classic_header_rotate_view_progressbar = 2131298374;

        public static final int quan_money_text = 2131298377;

        public static final int quan_name_text = 2131298378;

        public static final int quan_price = 2131298379;

        public static final int quanhou11 = 2131298380;

        public static final int quanhou_title = 2131298381;

        public static final int quanhoujia = 2131298382;

        public static final int quanhoujia_layout02 = 2131298383;

        public static final int quanhoujia_title02 = 2131298384;

        public static final int radio = 2131298386;

        public static final int rank_layout = 2131298387;

        public static final int real_name_text = 2131298388;

        public static final int recomend_goods_layout = 2131298389;

        public static final int recomend_layout = 2131298390;

        public static final int recomend_rv = 2131298391;

        public static final int recommend_title = 2131298392;

        public static final int recommendtv = 2131298393;

        public static final int record_layout = 2131298394;

        public static final int record_text = 2131298395;

        public static final int recycler_view = 2131298397;

        public static final int red_pkg_layout = 2131298398;

        public static final int red_pkg_money_text = 2131298399;

        public static final int refresh_btn = 2131298400;

        public static final int reload_layout = 2131298403;

        public static final int remark_layout = 2131298404;

        public static final int remark_text = 2131298405;

        public static final int remark_title = 2131298406;

        public static final int replay_text = 2131298407;

        public static final int retry_btn = 2131298409;

        public static final int retry_layout = 2131298410;

        public static final int return_top = 2131298412;

        public static final int right = 2131298413;

        public static final int right_icon = 2131298414;

        public static final int right_layout = 2131298415;

        public static final int right_side = 2131298416;

        public static final int round = 2131298431;

        public static final int roundbar = 2131298432;

        public static final int rule_layout = 2131298436;

        public static final int rule_text = 2131298437;

        public static final int rv_topbar = 2131298443;

        public static final int sale_sum_text = 2131298445;

        public static final int sale_text = 2131298446;

        public static final int save_image_vedio_txt = 2131298448;

        public static final int screen = 2131298449;

        public static final int scrollIndicatorDown = 2131298451;

        public static final int scrollIndicatorUp = 2131298452;

        public static final int scrollView = 2131298453;

        public static final int scroll_view = 2131298454;

        public static final int search_association_list = 2131298455;

        public static final int search_badge = 2131298456;

        public static final int search_bar = 2131298457;

        public static final int search_btn = 2131298458;

        public static final int search_button = 2131298459;

        public static final int search_clean_layout = 2131298460;

        public static final int search_close_btn = 2131298461;

        public static final int search_edit = 2131298462;

        public static final int search_edit_frame = 2131298463;

        public static final int search_go_btn = 2131298464;

        public static final int search_history_layout = 2131298465;

        public static final int search_history_recycler = 2131298466;

        public static final int search_icon_txt = 2131298467;

        public static final int search_img = 2131298468;

        public static final int search_list_btn = 2131298469;

        public static final int search_list_check = 2131298470;

        public static final int search_mag_icon = 2131298471;

        public static final int search_plate = 2131298472;

        public static final int search_recycler = 2131298473;

        public static final int search_src_text = 2131298474;

        public static final int search_text = 2131298475;

        public static final int search_voice_btn = 2131298476;

        public static final int second = 2131298477;

        public static final int second_list_layout = 2131298478;

        public static final int seekbar_layout = 2131298479;

        public static final int select_btn = 2131298480;

        public static final int select_btn_layout = 2131298481;

        public static final int select_dialog_listview = 2131298482;

        public static final int setting_avatar_image = 2131298484;

        public static final int settled_layout = 2131298485;

        public static final int shaixuan_layout = 2131298486;

        public static final int share_bottom_alert_layout = 2131298487;

        public static final int share_check_text = 2131298488;

        public static final int share_copy_text = 2131298489;

        public static final int share_edit = 2131298490;

        public static final int share_erweima_text = 2131298491;

        public static final int share_main_close = 2131298492;

        public static final int share_main_image = 2131298493;

        public static final int share_main_recycler = 2131298494;

        public static final int share_main_recycler_layout = 2131298495;

        public static final int share_main_save = 2131298496;

        public static final int share_main_top = 2131298497;

        public static final int share_mainqr_layout = 2131298498;

        public static final int share_pic_title = 2131298499;

        public static final int share_qq = 2131298500;

        public static final int share_qq_zone = 2131298501;

        public static final int share_qr_layout = 2131298502;

        public static final int share_recycler = 2131298503;

        public static final int share_wechat = 2131298504;

        public static final int share_wechat_friends = 2131298505;

        public static final int shiming_layout1 = 2131298506;

        public static final int shiming_layout2 = 2131298507;

        public static final int shixiao_text = 2131298508;

        public static final int shortcut = 2131298510;

        public static final int showCustom = 2131298511;

        public static final int showHome = 2131298512;

        public static final int showTitle = 2131298513;

        public static final int sign_day_text = 2131298547;

        public static final int sign_in_recyclerview = 2131298548;

        public static final int skeleton_layout = 2131298550;

        public static final int skeleton_list_layout = 2131298551;

        public static final int skeleton_me_layout = 2131298552;

        public static final int sm_layout1 = 2131298553;

        public static final int sm_layout2 = 2131298554;

        public static final int sm_text = 2131298555;

        public static final int spacer = 2131298559;

        public static final int split_action_bar = 2131298561;

        public static final int src_atop = 2131298564;

        public static final int src_in = 2131298565;

        public static final int src_over = 2131298566;

        public static final int start = 2131298569;

        public static final int start_layout = 2131298570;

        public static final int status_layout = 2131298571;

        public static final int status_text = 2131298572;

        public static final int stretch = 2131298575;

        public static final int submenuarrow = 2131298576;

        public static final int submit_area = 2131298577;

        public static final int submit_text = 2131298578;

        public static final int sum_text = 2131298579;

        public static final int sure_text = 2131298580;

        public static final int surface_container = 2131298581;

        public static final int tab1_img = 2131298584;

        public static final int tab1_text = 2131298585;

        public static final int tab2_text = 2131298586;

        public static final int tabLayout = 2131298587;

        public static final int tabMode = 2131298588;

        /**
         * This is another tag key. Tag keys share the same ID space as view IDs, so the value must not
         * collide with any other constant.
         */
        public static final int tag_transition_group = 2131298594;

        public static final int tag_unhandled_key_event_manager = 2131298595;

        public static final int tag_unhandled_key_listeners = 2131298596;

        public static final int tbAuthWeb = 2131298597;

        public static final int text = 2131298599;

        public static final int text1 = 2131298600;

        public static final int text2 = 2131298601;

        public static final int textSpacerNoButtons = 2131298602;

        public static final int textSpacerNoTitle = 2131298603;

        public static final int text_four = 2131298608;

        public static final int text_three = 2131298611;

        public static final int text_two = 2131298613;

        public static final int thired_viewpager = 2131298614;

        public static final int thumb = 2131298615;

        public static final int time = 2131298616;

        public static final int time_text = 2131298618;

        public static final int timepicker = 2131298619;

        public static final int title = 2131298620;

        public static final int titleDividerNoCustom = 2131298621;

        public static final int title_01 = 2131298622;

        public static final int title_02 = 2131298623;

        public static final int title_03 = 2131298624;

        public static final int title_block = 2131298626;

        public static final int title_container = 2131298627;

        public static final int title_layout = 2131298628;

        public static final int title_spilt_01 = 2131298629;

        public static final int title_spilt_02 = 2131298630;

        public static final int title_spilt_03 = 2131298631;

        public static final int title_template = 2131298632;

        public static final int title_text = 2131298633;

        public static final int title_txt = 2131298634;

        public static final int tkl_layout = 2131298637;

        public static final int tlj_fh_text = 2131298638;

        public static final int tlj_yhq_layout = 2131298639;

        public static final int tlogin_confirm = 2131298640;

        public static final int tlogin_failed_confirm = 2131298641;

        public static final int tlogin_failed_txt = 2131298642;

        public static final int tlogin_img = 2131298643;

        public static final int tlogin_txt2 = 2131298644;

        public static final int toast_image = 2131298645;

        public static final int toast_message = 2131298646;

        public static final int toast_tv = 2131298648;

        public static final int tool_recyclerview = 2131298649;

        public static final int tools_layout = 2131298652;

        public static final int top = 2131298653;

        public static final int topPanel = 2131298654;

        public static final int total = 2131298655;

        public static final int total_layout = 2131298656;

        public static final int touxiang = 2131298657;

        public static final int tvTitle = 2131298670;

        public static final int tv_brightness = 2131298681;

        public static final int tv_current = 2131298688;

        public static final int tv_duration = 2131298695;

        public static final int tv_prompt = 2131298718;

        public static final int tv_volume = 2131298736;

        public static final int tx_title_text = 2131298739;

        public static final int type_str_text = 2131298740;

        public static final int ultraviewpager_page_container = 2131298741;

        public static final int uniform = 2131298743;

        public static final int up = 2131298744;

        public static final int upgrade_title = 2131298745;

        public static final int useLogo = 2131298746;

        public static final int user_img = 2131298747;

        public static final int vertical = 2131298764;

        public static final int video_current_time = 2131298766;

        public static final int video_item = 2131298767;

        public static final int video_quality_wrapper_area = 2131298768;

        public static final int view_load_more_text = 2131298770;

        public static final int view_share_discount = 2131298771;

        public static final int view_share_image = 2131298772;

        public static final int view_share_money = 2131298773;

        public static final int view_share_money02 = 2131298774;

        public static final int view_share_moneys = 2131298775;

        public static final int view_share_qr = 2131298776;

        public static final int view_share_recommend = 2131298777;

        public static final int view_share_sales = 2131298778;

        public static final int view_share_title = 2131298779;

        public static final int view_share_type = 2131298780;

        public static final int view_share_yuanjia = 2131298781;

        public static final int view_share_yuanjia02 = 2131298782;

        public static final int visible = 2131298783;

        public static final int volume_image_tip = 2131298784;

        public static final int volume_progressbar = 2131298785;

        public static final int web = 2131298788;

        public static final int webLayout = 2131298789;

        public static final int web_buy_btn = 2131298791;

        public static final int web_buy_layout = 2131298792;

        public static final int web_discount_btn = 2131298793;

        public static final int web_discount_btn_text = 2131298794;

        public static final int web_discount_layout = 2131298795;

        public static final int web_progress = 2131298796;

        public static final int web_share_btn = 2131298797;

        public static final int web_tips = 2131298798;

        public static final int web_title = 2131298799;

        public static final int webview = 2131298801;

        public static final int webviewload_monitor_cancel_point = 2131298803;

        public static final int withText = 2131298804;

        public static final int withdraw_btn = 2131298805;

        public static final int withdraw_layout = 2131298806;

        public static final int wrap_content = 2131298808;

        public static final int wx_num_set_layout = 2131298809;

        /**
         * The numbering skips again here, from 2131298809 to 2131298933, and later from 2131298938 to
         * 2131298989. These gaps are part of the resource table and are not reserved by this class.
         */
        public static final int xm_text = 2131298933;

        public static final int year = 2131298935;

        public static final int yh_price = 2131298936;

        public static final int yhq_bt_text = 2131298937;

        public static final int yhq_money_text = 2131298938;

        public static final int youhuiquan = 2131298989;

        public static final int yuan_price = 2131298990;

        public static final int zfb_num_edit = 2131298991;

        public static final int zfb_num_text = 2131298992;

        public static final int zh_01 = 2131298993;

        public static final int zh_02 = 2131298994;

        public static final int zhijiang = 2131298995;
    }
}
