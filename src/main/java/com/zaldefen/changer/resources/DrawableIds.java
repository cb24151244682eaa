/*
 * Holds a fixed table of named int values as public static final fields, with no methods and no
 * instance state. The names run in alphabetical order and the values rise with them, so no two
 * fields share a value, though the sequence has gaps. Almost every field is a compile-time
 * constant, which javac copies into each class that reads it, so changing a value means
 * recompiling those readers too. The two mr_group fields are the exception: they are blank finals
 * filled in by the static initializer at the end, so readers fetch them at run time.
 */
package com.zaldefen.changer.resources;

/**
 * Declared final so it cannot be subclassed; every member is static, so callers read values as
 * DrawableIds.name and never need an instance.
 */
public final class DrawableIds {

    /**
     * The abc_ run starts here at 0x7f080007 and ends with abc_vector_test at 0x7f08005c. Each
     * entry is a constant expression, so it can serve as a switch case label or an annotation
     * element value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

    public static final int abc_action_bar_item_background_material = 0x7f080008;

    public static final int abc_btn_borderless_material = 0x7f080009;

    public static final int abc_btn_check_material = 0x7f08000a;

    /**
     * The value skips 0x7f08000b after abc_btn_check_material, so no field holds that number; code
     * must not assume that neighbouring fields differ by exactly one.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

    public static final int abc_btn_colored_material = 0x7f08000e;

    public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

    public static final int abc_btn_radio_material = 0x7f080010;

    /**
     * Another gap: 0x7f080011 is skipped between abc_btn_radio_material and this field, in the
     * same way as after the check entries above.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

    /**
     * The numeric suffixes jump from 00001 to 00012, but the values stay consecutive at 0x7f080014
     * and 0x7f080015, so suffixes say nothing about the spacing of values.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

    public static final int abc_cab_background_internal_bg = 0x7f080016;

    public static final int abc_cab_background_top_material = 0x7f080017;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

    public static final int abc_control_background_material = 0x7f080019;

    public static final int abc_dialog_material_background = 0x7f08001a;

    public static final int abc_edit_text_material = 0x7f08001b;

    public static final int abc_ic_ab_back_material = 0x7f08001c;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

    public static final int abc_ic_clear_material = 0x7f08001e;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

    public static final int abc_ic_go_search_api_material = 0x7f080020;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

    public static final int abc_ic_menu_overflow_material = 0x7f080023;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

    public static final int abc_ic_search_api_material = 0x7f080027;

    /**
     * Alphabetical order puts the three plain star entries (16dp, 36dp, 48dp) at 0x7f080028 to
     * 0x7f08002a, ahead of the three half entries at 0x7f08002b to 0x7f08002d.
     */
    public static final int abc_ic_star_black_16dp = 0x7f080028;

    public static final int abc_ic_star_black_36dp = 0x7f080029;

    public static final int abc_ic_star_black_48dp = 0x7f08002a;

    public static final int abc_ic_star_half_black_16dp = 0x7f08002b;

    public static final int abc_ic_star_half_black_36dp = 0x7f08002c;

    public static final int abc_ic_star_half_black_48dp = 0x7f08002d;

    public static final int abc_ic_voice_search_api_material = 0x7f08002e;

    public static final int abc_item_background_holo_dark = 0x7f08002f;

    public static final int abc_item_background_holo_light = 0x7f080030;

    public static final int abc_list_divider_material = 0x7f080031;

    public static final int abc_list_divider_mtrl_alpha = 0x7f080032;

    public static final int abc_list_focused_holo = 0x7f080033;

    public static final int abc_list_longpressed_holo = 0x7f080034;

    public static final int abc_list_pressed_holo_dark = 0x7f080035;

    public static final int abc_list_pressed_holo_light = 0x7f080036;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;

    public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;

    public static final int abc_list_selector_holo_dark = 0x7f08003b;

    public static final int abc_list_selector_holo_light = 0x7f08003c;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;

    public static final int abc_popup_background_mtrl_mult = 0x7f08003e;

    public static final int abc_ratingbar_indicator_material = 0x7f08003f;

    public static final int abc_ratingbar_material = 0x7f080040;

    public static final int abc_ratingbar_small_material = 0x7f080041;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;

    public static final int abc_seekbar_thumb_material = 0x7f080047;

    public static final int abc_seekbar_tick_mark_material = 0x7f080048;

    public static final int abc_seekbar_track_material = 0x7f080049;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;

    public static final int abc_spinner_textfield_background_material = 0x7f08004b;

    public static final int abc_switch_thumb_material = 0x7f08004c;

    public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;

    public static final int abc_tab_indicator_material = 0x7f08004e;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;

    public static final int abc_text_cursor_material = 0x7f080050;

    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;

    public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;

    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;

    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;

    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;

    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;

    public static final int abc_textfield_search_material = 0x7f08005b;

    /**
     * Last and highest abc_ value at 0x7f08005c; the next field jumps to 0x7f08011f.
     */
    public static final int abc_vector_test = 0x7f08005c;

    /**
     * The ic_ run starts here after a large gap in values; the dark and light pairs above ic_group
     * are adjacent, as in 0x7f08011f and 0x7f080120.
     */
    public static final int ic_audiotrack_dark = 0x7f08011f;

    public static final int ic_audiotrack_light = 0x7f080120;

    public static final int ic_dialog_close_dark = 0x7f080128;

    public static final int ic_dialog_close_light = 0x7f080129;

    /**
     * The sixteen ic_group_collapse values are contiguous from 0x7f080133 to 0x7f080142, so the
     * field with suffix n holds 0x7f080133 + n; for example _10 is 0x133 + 10 = 0x13d.
     */
    public static final int ic_group_collapse_00 = 0x7f080133;

    public static final int ic_group_collapse_01 = 0x7f080134;

    public static final int ic_group_collapse_02 = 0x7f080135;

    public static final int ic_group_collapse_03 = 0x7f080136;

    public static final int ic_group_collapse_04 = 0x7f080137;

    public static final int ic_group_collapse_05 = 0x7f080138;

    public static final int ic_group_collapse_06 = 0x7f080139;

    public static final int ic_group_collapse_07 = 0x7f08013a;

    public static final int ic_group_collapse_08 = 0x7f08013b;

    public static final int ic_group_collapse_09 = 0x7f08013c;

    public static final int ic_group_collapse_10 = 0x7f08013d;

    public static final int ic_group_collapse_11 = 0x7f08013e;

    public static final int ic_group_collapse_12 = 0x7f08013f;

    public static final int ic_group_collapse_13 = 0x7f080140;

    public static final int ic_group_collapse_14 = 0x7f080141;

    public static final int ic_group_collapse_15 = 0x7f080142;

    /**
     * The expand run begins right after collapse_15, so suffix n holds 0x7f080143 + n; for example
     * _15 is 0x143 + 15 = 0x152, with no gap between the two runs.
     */
    public static final int ic_group_expand_00 = 0x7f080143;

    public static final int ic_group_expand_01 = 0x7f080144;

    public static final int ic_group_expand_02 = 0x7f080145;

    public static final int ic_group_expand_03 = 0x7f080146;

    public static final int ic_group_expand_04 = 0x7f080147;

    public static final int ic_group_expand_05 = 0x7f080148;

    public static final int ic_group_expand_06 = 0x7f080149;

    public static final int ic_group_expand_07 = 0x7f08014a;

    public static final int ic_group_expand_08 = 0x7f08014b;

    public static final int ic_group_expand_09 = 0x7f08014c;

    public static final int ic_group_expand_10 = 0x7f08014d;

    public static final int ic_group_expand_11 = 0x7f08014e;

    public static final int ic_group_expand_12 = 0x7f08014f;

    public static final int ic_group_expand_13 = 0x7f080150;

    public static final int ic_group_expand_14 = 0x7f080151;

    public static final int ic_group_expand_15 = 0x7f080152;

    /**
     * Three dark and light pairs, for pause, play and stop, fill 0x7f08015b to 0x7f080160
     * contiguously, each light value one above its dark value.
     */
    public static final int ic_media_pause_dark = 0x7f08015b;

    public static final int ic_media_pause_light = 0x7f08015c;

    public static final int ic_media_play_dark = 0x7f08015d;

    public static final int ic_media_play_light = 0x7f08015e;

    public static final int ic_media_stop_dark = 0x7f08015f;

    public static final int ic_media_stop_light = 0x7f080160;

    /**
     * The connected entries run from suffix 00 to 30, a dark and light pair for each, 62 fields in
     * all. Suffix n gives dark = 0x7f080163 + 2n and light = dark + 1; for n = 12, dark is 0x163 +
     * 24 = 0x17b and light is 0x17c.
     */
    public static final int ic_mr_button_connected_00_dark = 0x7f080163;

    public static final int ic_mr_button_connected_00_light = 0x7f080164;

    public static final int ic_mr_button_connected_01_dark = 0x7f080165;

    public static final int ic_mr_button_connected_01_light = 0x7f080166;

    public static final int ic_mr_button_connected_02_dark = 0x7f080167;

    public static final int ic_mr_button_connected_02_light = 0x7f080168;

    public static final int ic_mr_button_connected_03_dark = 0x7f080169;

    public static final int ic_mr_button_connected_03_light = 0x7f08016a;

    public static final int ic_mr_button_connected_04_dark = 0x7f08016b;

    public static final int ic_mr_button_connected_04_light = 0x7f08016c;

    public static final int ic_mr_button_connected_05_dark = 0x7f08016d;

    public static final int ic_mr_button_connected_05_light = 0x7f08016e;

    public static final int ic_mr_button_connected_06_dark = 0x7f08016f;

    public static final int ic_mr_button_connected_06_light = 0x7f080170;

    public static final int ic_mr_button_connected_07_dark = 0x7f080171;

    public static final int ic_mr_button_connected_07_light = 0x7f080172;

    public static final int ic_mr_button_connected_08_dark = 0x7f080173;

    public static final int ic_mr_button_connected_08_light = 0x7f080174;

    public static final int ic_mr_button_connected_09_dark = 0x7f080175;

    public static final int ic_mr_button_connected_09_light = 0x7f080176;

    public static final int ic_mr_button_connected_10_dark = 0x7f080177;

    public static final int ic_mr_button_connected_10_light = 0x7f080178;

    public static final int ic_mr_button_connected_11_dark = 0x7f080179;

    public static final int ic_mr_button_connected_11_light = 0x7f08017a;

    public static final int ic_mr_button_connected_12_dark = 0x7f08017b;

    public static final int ic_mr_button_connected_12_light = 0x7f08017c;

    public static final int ic_mr_button_connected_13_dark = 0x7f08017d;

    public static final int ic_mr_button_connected_13_light = 0x7f08017e;

    public static final int ic_mr_button_connected_14_dark = 0x7f08017f;

    public static final int ic_mr_button_connected_14_light = 0x7f080180;

    public static final int ic_mr_button_connected_15_dark = 0x7f080181;

    public static final int ic_mr_button_connected_15_light = 0x7f080182;

    public static final int ic_mr_button_connected_16_dark = 0x7f080183;

    public static final int ic_mr_button_connected_16_light = 0x7f080184;

    public static final int ic_mr_button_connected_17_dark = 0x7f080185;

    public static final int ic_mr_button_connected_17_light = 0x7f080186;

    public static final int ic_mr_button_connected_18_dark = 0x7f080187;

    public static final int ic_mr_button_connected_18_light = 0x7f080188;

    public static final int ic_mr_button_connected_19_dark = 0x7f080189;

    public static final int ic_mr_button_connected_19_light = 0x7f08018a;

    public static final int ic_mr_button_connected_20_dark = 0x7f08018b;

    public static final int ic_mr_button_connected_20_light = 0x7f08018c;

    public static final int ic_mr_button_connected_21_dark = 0x7f08018d;

    public static final int ic_mr_button_connected_21_light = 0x7f08018e;

    public static final int ic_mr_button_connected_22_dark = 0x7f08018f;

    public static final int ic_mr_button_connected_22_light = 0x7f080190;

    public static final int ic_mr_button_connected_23_dark = 0x7f080191;

    public static final int ic_mr_button_connected_23_light = 0x7f080192;

    public static final int ic_mr_button_connected_24_dark = 0x7f080193;

    public static final int ic_mr_button_connected_24_light = 0x7f080194;

    public static final int ic_mr_button_connected_25_dark = 0x7f080195;

    public static final int ic_mr_button_connected_25_light = 0x7f080196;

    public static final int ic_mr_button_connected_26_dark = 0x7f080197;

    public static final int ic_mr_button_connected_26_light = 0x7f080198;

    public static final int ic_mr_button_connected_27_dark = 0x7f080199;

    public static final int ic_mr_button_connected_27_light = 0x7f08019a;

    public static final int ic_mr_button_connected_28_dark = 0x7f08019b;

    public static final int ic_mr_button_connected_28_light = 0x7f08019c;

    public static final int ic_mr_button_connected_29_dark = 0x7f08019d;

    public static final int ic_mr_button_connected_29_light = 0x7f08019e;

    public static final int ic_mr_button_connected_30_dark = 0x7f08019f;

    public static final int ic_mr_button_connected_30_light = 0x7f0801a0;

    /**
     * The connecting run follows directly after connected_30_light at 0x7f0801a0, with the same
     * layout: dark = 0x7f0801a1 + 2n and light = dark + 1. For n = 30, dark is 0x1a1 + 60 = 0x1dd,
     * matching the last pair below.
     */
    public static final int ic_mr_button_connecting_00_dark = 0x7f0801a1;

    public static final int ic_mr_button_connecting_00_light = 0x7f0801a2;

    public static final int ic_mr_button_connecting_01_dark = 0x7f0801a3;

    public static final int ic_mr_button_connecting_01_light = 0x7f0801a4;

    public static final int ic_mr_button_connecting_02_dark = 0x7f0801a5;

    public static final int ic_mr_button_connecting_02_light = 0x7f0801a6;

    public static final int ic_mr_button_connecting_03_dark = 0x7f0801a7;

    public static final int ic_mr_button_connecting_03_light = 0x7f0801a8;

    public static final int ic_mr_button_connecting_04_dark = 0x7f0801a9;

    public static final int ic_mr_button_connecting_04_light = 0x7f0801aa;

    public static final int ic_mr_button_connecting_05_dark = 0x7f0801ab;

    public static final int ic_mr_button_connecting_05_light = 0x7f0801ac;

    public static final int ic_mr_button_connecting_06_dark = 0x7f0801ad;

    public static final int ic_mr_button_connecting_06_light = 0x7f0801ae;

    public static final int ic_mr_button_connecting_07_dark = 0x7f0801af;

    public static final int ic_mr_button_connecting_07_light = 0x7f0801b0;

    public static final int ic_mr_button_connecting_08_dark = 0x7f0801b1;

    public static final int ic_mr_button_connecting_08_light = 0x7f0801b2;

    public static final int ic_mr_button_connecting_09_dark = 0x7f0801b3;

    public static final int ic_mr_button_connecting_09_light = 0x7f0801b4;

    public static final int ic_mr_button_connecting_10_dark = 0x7f0801b5;

    public static final int ic_mr_button_connecting_10_light = 0x7f0801b6;

    public static final int ic_mr_button_connecting_11_dark = 0x7f0801b7;

    public static final int ic_mr_button_connecting_11_light = 0x7f0801b8;

    public static final int ic_mr_button_connecting_12_dark = 0x7f0801b9;

    public static final int ic_mr_button_connecting_12_light = 0x7f0801ba;

    public static final int ic_mr_button_connecting_13_dark = 0x7f0801bb;

    public static final int ic_mr_button_connecting_13_light = 0x7f0801bc;

    public static final int ic_mr_button_connecting_14_dark = 0x7f0801bd;

    public static final int ic_mr_button_connecting_14_light = 0x7f0801be;

    public static final int ic_mr_button_connecting_15_dark = 0x7f0801bf;

    public static final int ic_mr_button_connecting_15_light = 0x7f0801c0;

    public static final int ic_mr_button_connecting_16_dark = 0x7f0801c1;

    public static final int ic_mr_button_connecting_16_light = 0x7f0801c2;

    public static final int ic_mr_button_connecting_17_dark = 0x7f0801c3;

    public static final int ic_mr_button_connecting_17_light = 0x7f0801c4;

    public static final int ic_mr_button_connecting_18_dark = 0x7f0801c5;

    public static final int ic_mr_button_connecting_18_light = 0x7f0801c6;

    public static final int ic_mr_button_connecting_19_dark = 0x7f0801c7;

    public static final int ic_mr_button_connecting_19_light = 0x7f0801c8;

    public static final int ic_mr_button_connecting_20_dark = 0x7f0801c9;

    public static final int ic_mr_button_connecting_20_light = 0x7f0801ca;

    public static final int ic_mr_button_connecting_21_dark = 0x7f0801cb;

    public static final int ic_mr_button_connecting_21_light = 0x7f0801cc;

    public static final int ic_mr_button_connecting_22_dark = 0x7f0801cd;

    public static final int ic_mr_button_connecting_22_light = 0x7f0801ce;

    public static final int ic_mr_button_connecting_23_dark = 0x7f0801cf;

    public static final int ic_mr_button_connecting_23_light = 0x7f0801d0;

    public static final int ic_mr_button_connecting_24_dark = 0x7f0801d1;

    public static final int ic_mr_button_connecting_24_light = 0x7f0801d2;

    public static final int ic_mr_button_connecting_25_dark = 0x7f0801d3;

    public static final int ic_mr_button_connecting_25_light = 0x7f0801d4;

    public static final int ic_mr_button_connecting_26_dark = 0x7f0801d5;

    public static final int ic_mr_button_connecting_26_light = 0x7f0801d6;

    public static final int ic_mr_button_connecting_27_dark = 0x7f0801d7;

    public static final int ic_mr_button_connecting_27_light = 0x7f0801d8;

    public static final int ic_mr_button_connecting_28_dark = 0x7f0801d9;

    public static final int ic_mr_button_connecting_28_light = 0x7f0801da;

    public static final int ic_mr_button_connecting_29_dark = 0x7f0801db;

    public static final int ic_mr_button_connecting_29_light = 0x7f0801dc;

    public static final int ic_mr_button_connecting_30_dark = 0x7f0801dd;

    public static final int ic_mr_button_connecting_30_light = 0x7f0801de;

    /**
     * The disabled, disconnected and grey entries continue without a gap from 0x7f0801df to
     * 0x7f0801e3 and close the ic_mr_button run.
     */
    public static final int ic_mr_button_disabled_dark = 0x7f0801df;

    public static final int ic_mr_button_disabled_light = 0x7f0801e0;

    public static final int ic_mr_button_disconnected_dark = 0x7f0801e1;

    public static final int ic_mr_button_disconnected_light = 0x7f0801e2;

    public static final int ic_mr_button_grey = 0x7f0801e3;

    /**
     * Here alphabetical order splits a pair: the speaker_group entries sort between speaker_dark
     * at 0x7f0801f3 and speaker_light at 0x7f0801f6, so light is not always dark + 1.
     */
    public static final int ic_vol_type_speaker_dark = 0x7f0801f3;

    public static final int ic_vol_type_speaker_group_dark = 0x7f0801f4;

    public static final int ic_vol_type_speaker_group_light = 0x7f0801f5;

    public static final int ic_vol_type_speaker_light = 0x7f0801f6;

    public static final int ic_vol_type_tv_dark = 0x7f0801f7;

    public static final int ic_vol_type_tv_light = 0x7f0801f8;

    /**
     * The mr_ run starts at 0x7f08021f after a gap; its values are contiguous through 0x7f080232,
     * counting the two fields that the static initializer sets.
     */
    public static final int mr_button_connected_dark = 0x7f08021f;

    public static final int mr_button_connected_light = 0x7f080220;

    public static final int mr_button_connecting_dark = 0x7f080221;

    public static final int mr_button_connecting_light = 0x7f080222;

    public static final int mr_button_dark = 0x7f080223;

    public static final int mr_button_light = 0x7f080224;

    public static final int mr_dialog_close_dark = 0x7f080225;

    public static final int mr_dialog_close_light = 0x7f080226;

    public static final int mr_dialog_material_background_dark = 0x7f080227;

    public static final int mr_dialog_material_background_light = 0x7f080228;

    /**
     * Blank final with no initializer, so it is not a constant expression. It cannot be a switch
     * case label or an annotation value, javac does not copy it into callers, and reading it from
     * another class first triggers initialization of this class. The static block gives it
     * 0x7f080229, which fills the slot between 0x7f080228 and 0x7f08022b.
     */
    public static final int mr_group_collapse;

    /**
     * Same rules as mr_group_collapse; its run-time value is 0x7f08022a, one above collapse.
     */
    public static final int mr_group_expand;

    /**
     * The constant fields resume at 0x7f08022b, directly after the two values that the static
     * block assigns.
     */
    public static final int mr_media_pause_dark = 0x7f08022b;

    public static final int mr_media_pause_light = 0x7f08022c;

    public static final int mr_media_play_dark = 0x7f08022d;

    public static final int mr_media_play_light = 0x7f08022e;

    public static final int mr_media_stop_dark = 0x7f08022f;

    public static final int mr_media_stop_light = 0x7f080230;

    public static final int mr_vol_type_audiotrack_dark = 0x7f080231;

    public static final int mr_vol_type_audiotrack_light = 0x7f080232;

    /**
     * Twelve notification entries occupy 0x7f08023d to 0x7f080248 contiguously (0x248 - 0x23d + 1
     * = 12), so every value in that range belongs to exactly one of them.
     */
    public static final int notification_action_background = 0x7f08023d;

    public static final int notification_bg = 0x7f08023e;

    public static final int notification_bg_low = 0x7f08023f;

    public static final int notification_bg_low_normal = 0x7f080240;

    public static final int notification_bg_low_pressed = 0x7f080241;

    public static final int notification_bg_normal = 0x7f080242;

    public static final int notification_bg_normal_pressed = 0x7f080243;

    public static final int notification_icon_background = 0x7f080244;

    public static final int notification_template_icon_bg = 0x7f080245;

    public static final int notification_template_icon_low_bg = 0x7f080246;

    public static final int notification_tile_bg = 0x7f080247;

    public static final int notify_panel_notification_icon_bg = 0x7f080248;

    /**
     * The tooltip pair holds the highest values in the table, 0x7f0802b3 and 0x7f0802b4, after a
     * gap following 0x7f080248.
     */
    public static final int tooltip_frame_dark = 0x7f0802b3;

    public static final int tooltip_frame_light = 0x7f0802b4;

    static {
        // Runs once, during class initialization, before any read of these two fields returns.
        // Java requires each blank final to be assigned exactly once here, so removing or
        // duplicating an assignment fails compilation.
        mr_group_collapse = 0x7f080229;
        mr_group_expand = 0x7f08022a;
    }
}
