/*
 * Maps each drawable resource name to the int ID that Android's resource system uses to find that
 * drawable at run time, as a flat list of constants with no methods or state. Callers pass a
 * constant such as about_icon to the platform's drawable-loading calls, and the platform resolves
 * it against the app's packaged resource table, so every value here must agree with that table.
 * Each ID follows the platform's 0xPPTTEEEE layout: the top byte 0x7f is the app's own package,
 * the next byte 0x02 is the drawable type, and the low 16 bits are the entry index, which rises by
 * one on each line.
 */
package com.selveto.cartoon.ui;

/**
 * Holds only static constants, so there is no instance state; the class is final, and the default
 * constructor the compiler supplies yields an object with nothing in it. Every field is a static
 * final int with a constant initializer, so javac copies the value into each class that reads it.
 * Changing a value here has no effect on such a class until it is recompiled too. Because the
 * values strictly increase from line to line, no two constants share a value, and all of them can
 * serve as distinct case labels in one switch.
 */
public final class R$drawable {
    public static final int _56=0x7f020000;
    /**
     * 0x7f020001, entry 1. The top byte 0x7f is below 0x80, so every ID here is a positive int,
     * and none is 0. A caller can therefore keep 0 or a negative value to mean no drawable without
     * colliding with any constant.
     */
    public static final int _561=0x7f020001;
    /**
     * Worked example of the layout: 0x7f020002 splits into package 0x7f, type 0x02 and entry
     * 0x0002. It is the third constant, so its index is 2.
     */
    public static final int about_icon=0x7f020002;
    public static final int action_back_bt_normal=0x7f020003;
    public static final int action_back_bt_selected=0x7f020004;
    public static final int actionbar_background=0x7f020005;
    public static final int actionbar_btn=0x7f020006;
    public static final int actionbar_btn_normal=0x7f020007;
    public static final int actionbar_btn_pressed=0x7f020008;
    public static final int actionbar_home_btn=0x7f020009;
    public static final int add_download_focus=0x7f02000a;
    public static final int add_download_normal=0x7f02000b;
    public static final int add_download_selector=0x7f02000c;
    public static final int add_selector=0x7f02000d;
    public static final int all_bg=0x7f02000e;
    public static final int all_choice=0x7f02000f;
    public static final int android_activities_bg=0x7f020010;
    public static final int android_activities_cur=0x7f020011;
    public static final int android_activities_gap=0x7f020012;
    public static final int android_layout_bg=0x7f020013;
    public static final int app_icon=0x7f020014;
    public static final int atlas_share_back=0x7f020015;
    public static final int auth_follow_cb_chd=0x7f020016;
    public static final int auth_follow_cb_unc=0x7f020017;
    public static final int auto_clear_selector=0x7f020018;
    public static final int back_=0x7f020019;
    public static final int back_focus=0x7f02001a;
    public static final int back_normal=0x7f02001b;
    public static final int back_selector=0x7f02001c;
    public static final int banner_focus=0x7f02001d;
    public static final int banner_normal=0x7f02001e;
    public static final int base_empty_view=0x7f02001f;
    public static final int base_loading_small_icon=0x7f020020;
    public static final int battery_full=0x7f020021;
    public static final int battery_icon=0x7f020022;
    public static final int battery_null=0x7f020023;
    public static final int bg_anim_dialog=0x7f020024;
    public static final int black_transparent=0x7f020025;
    public static final int brightness_selector=0x7f020026;
    public static final int btn_back_nor=0x7f020027;
    public static final int btn_download_focus=0x7f020028;
    public static final int btn_download_normal=0x7f020029;
    public static final int buttom_bg=0x7f02002a;
    /**
     * The eight constants from here to buttom_load_8 have consecutive IDs, from 0x7f02002b to
     * 0x7f020032. Today buttom_load_1 + (k - 1) therefore equals frame k for k from 1 to 8. That
     * arithmetic holds only while these eight lines stay adjacent and in this order.
     */
    public static final int buttom_load_1=0x7f02002b;
    public static final int buttom_load_2=0x7f02002c;
    public static final int buttom_load_3=0x7f02002d;
    public static final int buttom_load_4=0x7f02002e;
    public static final int buttom_load_5=0x7f02002f;
    public static final int buttom_load_6=0x7f020030;
    public static final int buttom_load_7=0x7f020031;
    public static final int buttom_load_8=0x7f020032;
    public static final int channel_more_bg=0x7f020033;
    public static final int channel_more_item_bg=0x7f020034;
    public static final int channel_tab_bg=0x7f020035;
    public static final int checked=0x7f020036;
    public static final int cntv=0x7f020037;
    public static final int cntv1=0x7f020038;
    public static final int comment_reply_focus=0x7f020039;
    public static final int comment_reply_normal=0x7f02003a;
    public static final int comment_reply_selector=0x7f02003b;
    public static final int config_arrow=0x7f02003c;
    public static final int config_nor_content=0x7f02003d;
    public static final int config_nor_content_bg=0x7f02003e;
    public static final int config_nor_content_select=0x7f02003f;
    public static final int config_nor_top=0x7f020040;
    public static final int config_nor_top_bg=0x7f020041;
    public static final int config_nor_top_select=0x7f020042;
    public static final int config_padding_line=0x7f020043;
    public static final int config_toggle_switch=0x7f020044;
    public static final int custom_tab_indicator_selected_focused=0x7f020045;
    public static final int default_ptr_flip=0x7f020046;
    public static final int default_ptr_rotate=0x7f020047;
    public static final int del=0x7f020048;
    public static final int delete=0x7f020049;
    public static final int delete_gray=0x7f02004a;
    public static final int detail_collect_focus=0x7f02004b;
    public static final int detail_collect_normal=0x7f02004c;
    public static final int detail_collect_selector=0x7f02004d;
    public static final int detail_collection=0x7f02004e;
    public static final int detail_collectioned=0x7f02004f;
    public static final int detail_gridview_downloaded_focus=0x7f020050;
    public static final int detail_gridview_downloaded_normal=0x7f020051;
    public static final int detail_gridview_downloaded_selector=0x7f020052;
    public static final int detail_gridview_focus=0x7f020053;
    public static final int detail_gridview_normal=0x7f020054;
    public static final int detail_gridview_selector=0x7f020055;
    public static final int detail_layou_bg=0x7f020056;
    public static final int detail_more_divider=0x7f020057;
    public static final int detail_more_focus=0x7f020058;
    public static final int detail_more_list_focus=0x7f020059;
    public static final int detail_more_list_normal=0x7f02005a;
    public static final int detail_more_list_seleced=0x7f02005b;
    public static final int detail_more_normal=0x7f02005c;
    public static final int detail_more_pop_bg=0x7f02005d;
    public static final int detail_more_selector=0x7f02005e;
    public static final int detail_next_enable=0x7f02005f;
    public static final int detail_next_focus=0x7f020060;
    public static final int detail_next_normal=0x7f020061;
    public static final int detail_next_selector=0x7f020062;
    public static final int detail_share=0x7f020063;
    public static final int detail_share_focus=0x7f020064;
    public static final int detail_share_normal=0x7f020065;
    public static final int detail_share_selector=0x7f020066;
    public static final int detail_tab_bg=0x7f020067;
    public static final int detail_tab_transfer=0x7f020068;
    public static final int detail_up_enable=0x7f020069;
    public static final int detail_up_focus=0x7f02006a;
    public static final int detail_up_normal=0x7f02006b;
    public static final int detail_up_selector=0x7f02006c;
    public static final int dialog_bg=0x7f02006d;
    public static final int dialog_btn_focus=0x7f02006e;
    public static final int dialog_btn_normal=0x7f02006f;
    public static final int dialog_divider=0x7f020070;
    public static final int dialog_line=0x7f020071;
    public static final int dialog_net_bg=0x7f020072;
    public static final int discovery_all_focus=0x7f020073;
    public static final int discovery_all_normal=0x7f020074;
    public static final int discovery_all_selector=0x7f020075;
    public static final int discovery_cb_focus=0x7f020076;
    public static final int discovery_cb_normal=0x7f020077;
    public static final int discovery_collect=0x7f020078;
    public static final int discovery_del_focus=0x7f020079;
    public static final int discovery_del_normal=0x7f02007a;
    public static final int discovery_del_selector=0x7f02007b;
    public static final int discovery_download=0x7f02007c;
    public static final int discovery_edit_focus=0x7f02007d;
    public static final int discovery_edit_normal=0x7f02007e;
    public static final int discovery_edit_selector=0x7f02007f;
    public static final int discovery_editview=0x7f020080;
    public static final int discovery_editview_long=0x7f020081;
    public static final int discovery_editview_short=0x7f020082;
    public static final int discovery_history=0x7f020083;
    public static final int discovery_list_focus=0x7f020084;
    public static final int discovery_list_normal=0x7f020085;
    public static final int discovery_list_selector=0x7f020086;
    public static final int discovery_more_title_bg=0x7f020087;
    public static final int discovery_rank=0x7f020088;
    public static final int discovery_schedule=0x7f020089;
    public static final int discovery_search=0x7f02008a;
    public static final int discovery_search_bg=0x7f02008b;
    public static final int discovery_search_item_focus=0x7f02008c;
    public static final int discovery_search_item_normal=0x7f02008d;
    public static final int discovery_store=0x7f02008e;
    public static final int discovery_toggle_switch=0x7f02008f;
    /**
     * 0x7f020090 is entry 0x90 = 144. It is the 145th constant, which again matches the
     * one-per-line numbering.
     */
    public static final int divider=0x7f020090;
    public static final int download_all_focus=0x7f020091;
    public static final int download_all_normal=0x7f020092;
    public static final int download_all_start_selector=0x7f020093;
    public static final int download_all_stop_selector=0x7f020094;
    public static final int download_cb_focus=0x7f020095;
    public static final int download_cb_normal=0x7f020096;
    public static final int download_choice_focus=0x7f020097;
    public static final int download_choice_normal=0x7f020098;
    public static final int download_choice_selector=0x7f020099;
    public static final int download_edit_focus=0x7f02009a;
    public static final int download_edit_normal=0x7f02009b;
    public static final int download_edit_selector=0x7f02009c;
    public static final int download_finish_item_normal=0x7f02009d;
    public static final int download_load=0x7f02009e;
    public static final int download_no=0x7f02009f;
    public static final int download_selector=0x7f0200a0;
    public static final int download_stop_focus=0x7f0200a1;
    public static final int download_stop_normal=0x7f0200a2;
    public static final int download_tab_bg=0x7f0200a3;
    public static final int download_tab_transparent=0x7f0200a4;
    public static final int download_tab_un=0x7f0200a5;
    public static final int download_wait=0x7f0200a6;
    public static final int drawable_setting_baground=0x7f0200a7;
    public static final int edittext_back=0x7f0200a8;
    public static final int episode_disable=0x7f0200a9;
    public static final int error=0x7f0200aa;
    public static final int feedback_bg=0x7f0200ab;
    public static final int feedback_dialog_bg=0x7f0200ac;
    public static final int feedback_dialog_divider=0x7f0200ad;
    public static final int feedback_edit_bg=0x7f0200ae;
    public static final int feedback_submit_selector=0x7f0200af;
    public static final int fengxing=0x7f0200b0;
    public static final int fengxing1=0x7f0200b1;
    public static final int first_flow_line=0x7f0200b2;
    public static final int gray_point=0x7f0200b3;
    public static final int gridview_bg=0x7f0200b4;
    /**
     * guide_1 to guide_3 are 0x7f0200b5, 0x7f0200b6 and 0x7f0200b7. They are adjacent, so their
     * IDs differ by exactly one.
     */
    public static final int guide_1=0x7f0200b5;
    public static final int guide_2=0x7f0200b6;
    public static final int guide_3=0x7f0200b7;
    public static final int guide_share_focus=0x7f0200b8;
    public static final int guide_share_normal=0x7f0200b9;
    public static final int guide_share_selector=0x7f0200ba;
    public static final int guide_start_focus=0x7f0200bb;
    public static final int guide_start_normal=0x7f0200bc;
    public static final int guide_start_selector=0x7f0200bd;
    public static final int home_panicbuying_background=0x7f0200be;
    public static final int huashutv=0x7f0200bf;
    public static final int huashutv1=0x7f0200c0;
    public static final int ic_launcher=0x7f0200c1;
    public static final int ic_next_play=0x7f0200c2;
    public static final int ic_next_play_pressed=0x7f0200c3;
    public static final int ic_over_data=0x7f0200c4;
    public static final int ic_play_media=0x7f0200c5;
    public static final int ic_play_media_pressed=0x7f0200c6;
    public static final int ic_retreat_media=0x7f0200c7;
    public static final int ic_retreat_media_pressed=0x7f0200c8;
    public static final int ic_stop_media=0x7f0200c9;
    public static final int ic_stop_media_pressed=0x7f0200ca;
    public static final int ico_search=0x7f0200cb;
    public static final int img_cancel=0x7f0200cc;
    public static final int index_color_selector=0x7f0200cd;
    public static final int indicator_arrow=0x7f0200ce;
    public static final int indicator_bg_bottom=0x7f0200cf;
    public static final int indicator_bg_top=0x7f0200d0;
    public static final int item=0x7f0200d1;
    public static final int item_finish_focus=0x7f0200d2;
    public static final int item_finish_normal=0x7f0200d3;
    public static final int item_finish_selector=0x7f0200d4;
    public static final int item_focus=0x7f0200d5;
    public static final int item_selector=0x7f0200d6;
    public static final int ku6=0x7f0200d7;
    public static final int ku61=0x7f0200d8;
    public static final int leshi=0x7f0200d9;
    public static final int leshi1=0x7f0200da;
    public static final int list_options_wait=0x7f0200db;
    public static final int load_default=0x7f0200dc;
    /**
     * loader_0 to loader_7 run from 0x7f0200dd to 0x7f0200e4 with no gap. loader_0 + k gives
     * loader_k for k from 0 to 7. loading, at 0x7f0200e5, directly follows the last frame, so k =
     * 8 lands on it rather than on a ninth frame.
     */
    public static final int loader_0=0x7f0200dd;
    public static final int loader_1=0x7f0200de;
    public static final int loader_2=0x7f0200df;
    public static final int loader_3=0x7f0200e0;
    public static final int loader_4=0x7f0200e1;
    public static final int loader_5=0x7f0200e2;
    public static final int loader_6=0x7f0200e3;
    public static final int loader_7=0x7f0200e4;
    public static final int loading=0x7f0200e5;
    public static final int lock_screen_focus=0x7f0200e6;
    public static final int lock_screen_normal=0x7f0200e7;
    public static final int login_bg=0x7f0200e8;
    public static final int login_buttom_bg=0x7f0200e9;
    public static final int logo_qq=0x7f0200ea;
    public static final int logo_qzone=0x7f0200eb;
    public static final int logo_sinaweibo=0x7f0200ec;
    public static final int logo_tencentweibo=0x7f0200ed;
    public static final int logo_wechat=0x7f0200ee;
    public static final int logo_wechatmoments=0x7f0200ef;
    public static final int memory_full=0x7f0200f0;
    public static final int memory_null=0x7f0200f1;
    public static final int menu_button=0x7f0200f2;
    public static final int more_focus=0x7f0200f3;
    public static final int more_normal=0x7f0200f4;
    public static final int more_selector=0x7f0200f5;
    public static final int movie_add_focus=0x7f0200f6;
    public static final int movie_add_normal=0x7f0200f7;
    public static final int movie_bg=0x7f0200f8;
    public static final int movie_tab_bg=0x7f0200f9;
    public static final int movie_tab_clicked=0x7f0200fa;
    public static final int movie_tab_divider=0x7f0200fb;
    public static final int movie_tab_item_bg=0x7f0200fc;
    public static final int movie_tab_left=0x7f0200fd;
    public static final int movie_tab_right=0x7f0200fe;
    public static final int my_frame_bg=0x7f0200ff;
    public static final int my_head_bg=0x7f020100;
    public static final int my_head_default=0x7f020101;
    public static final int mydownload_add_focus=0x7f020102;
    public static final int mydownload_add_normal=0x7f020103;
    public static final int network=0x7f020104;
    public static final int next_btn_style=0x7f020105;
    public static final int no_collection=0x7f020106;
    public static final int no_history=0x7f020107;
    public static final int off_volume_focus=0x7f020108;
    public static final int off_volume_normal=0x7f020109;
    public static final int open=0x7f02010a;
    public static final int open_screen_focus=0x7f02010b;
    public static final int open_screen_normal=0x7f02010c;
    public static final int paly_back_selector=0x7f02010d;
    public static final int paly_buttom_bg=0x7f02010e;
    public static final int paly_gridview_bg=0x7f02010f;
    public static final int paly_top_bg=0x7f020110;
    public static final int pause_btn_style=0x7f020111;
    public static final int pause_disable=0x7f020112;
    public static final int pic_cell=0x7f020113;
    public static final int pic_cell_bg=0x7f020114;
    public static final int pic_cell_clicked=0x7f020115;
    public static final int pic_cell_clicked_bottom=0x7f020116;
    public static final int pic_cell_clicked_top=0x7f020117;
    public static final int pin=0x7f020118;
    public static final int play_back_focus=0x7f020119;
    public static final int play_back_normal=0x7f02011a;
    public static final int play_back_selector=0x7f02011b;
    public static final int play_brightness_focus=0x7f02011c;
    public static final int play_brightness_normal=0x7f02011d;
    public static final int play_btn_style=0x7f02011e;
    public static final int play_center_bg=0x7f02011f;
    public static final int play_choice_focus=0x7f020120;
    public static final int play_choice_normal=0x7f020121;
    public static final int play_choice_selector=0x7f020122;
    public static final int play_download_focus=0x7f020123;
    public static final int play_download_normal=0x7f020124;
    public static final int play_download_selector=0x7f020125;
    public static final int play_gridview_downloaded_focus=0x7f020126;
    public static final int play_gridview_downloaded_normal=0x7f020127;
    public static final int play_gridview_downloaded_selector=0x7f020128;
    public static final int play_guide=0x7f020129;
    public static final int play_item_download_focus=0x7f02012a;
    public static final int play_item_download_normal=0x7f02012b;
    public static final int play_item_download_play=0x7f02012c;
    public static final int play_item_focus=0x7f02012d;
    public static final int play_item_normal=0x7f02012e;
    public static final int play_item_play=0x7f02012f;
    public static final int play_item_selector=0x7f020130;
    public static final int play_jindu=0x7f020131;
    public static final int play_jindu_back=0x7f020132;
    public static final int play_lock_selector=0x7f020133;
    public static final int play_open_selector=0x7f020134;
    public static final int play_popup_bg=0x7f020135;
    public static final int play_volume_focus=0x7f020136;
    public static final int play_volume_normal=0x7f020137;
    public static final int pps=0x7f020138;
    public static final int pps1=0x7f020139;
    public static final int pptv=0x7f02013a;
    public static final int pptv1=0x7f02013b;
    public static final int pre_btn_style=0x7f02013c;
    public static final int probar_line=0x7f02013d;
    public static final int probar_line_now=0x7f02013e;
    public static final int progressbarcolor=0x7f02013f;
    public static final int qiyi=0x7f020140;
    public static final int qiyi1=0x7f020141;
    /**
     * rank_1 to rank_3 are consecutive, 0x7f020142 to 0x7f020144. rank_other is not next in line:
     * rank_listview_divider and rank_number_bg sit between them, so rank_other is 0x7f020147, not
     * 0x7f020145.
     */
    public static final int rank_1=0x7f020142;
    public static final int rank_2=0x7f020143;
    public static final int rank_3=0x7f020144;
    public static final int rank_listview_divider=0x7f020145;
    public static final int rank_number_bg=0x7f020146;
    public static final int rank_other=0x7f020147;
    public static final int rank_title_bg=0x7f020148;
    public static final int rb_choice_focus=0x7f020149;
    public static final int rb_choice_normal=0x7f02014a;
    public static final int rb_selector=0x7f02014b;
    /**
     * 0x7f02014c, entry 0x14c = 332.
     */
    public static final int sa=0x7f02014c;
    public static final int search_clear_normal=0x7f02014d;
    public static final int search_clear_pressed=0x7f02014e;
    public static final int search_guide=0x7f02014f;
    public static final int seekbar_bg=0x7f020150;
    public static final int seekbar_buffer=0x7f020151;
    public static final int seekbar_layer=0x7f020152;
    public static final int seekbar_progress=0x7f020153;
    public static final int seekbar_thumb=0x7f020154;
    public static final int set_alert_switch=0x7f020155;
    public static final int set_buttom_bg=0x7f020156;
    public static final int set_buttom_focus=0x7f020157;
    public static final int set_buttom_normal=0x7f020158;
    public static final int set_buttom_selector=0x7f020159;
    public static final int set_checked=0x7f02015a;
    public static final int set_feedback_submit_focus=0x7f02015b;
    public static final int set_feedback_submit_normal=0x7f02015c;
    public static final int set_middle_focus=0x7f02015d;
    public static final int set_middle_normal=0x7f02015e;
    public static final int set_middle_selector=0x7f02015f;
    public static final int set_more=0x7f020160;
    public static final int set_normal_focus=0x7f020161;
    public static final int set_normal_normal=0x7f020162;
    public static final int set_normal_selector=0x7f020163;
    public static final int set_top=0x7f020164;
    public static final int set_top_focus=0x7f020165;
    public static final int set_top_normal=0x7f020166;
    public static final int set_top_selector=0x7f020167;
    public static final int set_unchecked=0x7f020168;
    public static final int shadow_left=0x7f020169;
    public static final int share_app=0x7f02016a;
    public static final int share_gradient_write=0x7f02016b;
    public static final int share_tb_back=0x7f02016c;
    public static final int share_vp_back=0x7f02016d;
    public static final int small_bg=0x7f02016e;
    public static final int small_progress=0x7f02016f;
    public static final int small_seekbar_layer=0x7f020170;
    public static final int small_thumb=0x7f020171;
    public static final int souhu=0x7f020172;
    public static final int souhu1=0x7f020173;
    public static final int ssdk_back_arr=0x7f020174;
    public static final int stop=0x7f020175;
    public static final int tab_bar_bg=0x7f020176;
    public static final int tab_bg=0x7f020177;
    public static final int tab_channel_focus=0x7f020178;
    public static final int tab_channel_normal=0x7f020179;
    public static final int tab_channel_selector=0x7f02017a;
    public static final int tab_channel_transfer=0x7f02017b;
    public static final int tab_channel_un=0x7f02017c;
    public static final int tab_discovery_focus=0x7f02017d;
    public static final int tab_discovery_normal=0x7f02017e;
    public static final int tab_discovery_selector=0x7f02017f;
    public static final int tab_download_bar_bg=0x7f020180;
    public static final int tab_focus=0x7f020181;
    public static final int tab_my_focus=0x7f020182;
    public static final int tab_my_normal=0x7f020183;
    public static final int tab_my_selector=0x7f020184;
    public static final int tab_normal=0x7f020185;
    public static final int tab_recommend_focus=0x7f020186;
    public static final int tab_recommend_normal=0x7f020187;
    public static final int tab_recommend_selector=0x7f020188;
    public static final int tab_selector=0x7f020189;
    public static final int tab_set_focus=0x7f02018a;
    public static final int tab_set_normal=0x7f02018b;
    public static final int tab_set_selector=0x7f02018c;
    public static final int tab_txt_color_selector=0x7f02018d;
    public static final int tabhost_bg=0x7f02018e;
    public static final int tabpage_bg=0x7f02018f;
    public static final int tengxun=0x7f020190;
    public static final int tengxun1=0x7f020191;
    public static final int thumb_seekbar_layer=0x7f020192;
    public static final int title_back=0x7f020193;
    public static final int title_shadow=0x7f020194;
    public static final int title_shadow_item=0x7f020195;
    public static final int toggle_switch_off=0x7f020196;
    public static final int toggle_switch_on=0x7f020197;
    public static final int transfer=0x7f020198;
    public static final int transfer_edit=0x7f020199;
    public static final int tudou=0x7f02019a;
    public static final int tudou1=0x7f02019b;
    /**
     * The constants from here to umeng_update_wifi_disable share one name prefix. They occupy the
     * contiguous index range 0x19c to 0x1cd, which is 50 entries, and nothing else sits between
     * them.
     */
    public static final int umeng_common_gradient_green=0x7f02019c;
    public static final int umeng_common_gradient_orange=0x7f02019d;
    public static final int umeng_common_gradient_red=0x7f02019e;
    public static final int umeng_fb_arrow_right=0x7f02019f;
    public static final int umeng_fb_bar_bg=0x7f0201a0;
    public static final int umeng_fb_btn_bg_selector=0x7f0201a1;
    public static final int umeng_fb_conversation_bg=0x7f0201a2;
    public static final int umeng_fb_gradient_green=0x7f0201a3;
    public static final int umeng_fb_gradient_orange=0x7f0201a4;
    public static final int umeng_fb_gray_frame=0x7f0201a5;
    public static final int umeng_fb_list_item=0x7f0201a6;
    public static final int umeng_fb_list_item_pressed=0x7f0201a7;
    public static final int umeng_fb_list_item_selector=0x7f0201a8;
    public static final int umeng_fb_logo=0x7f0201a9;
    public static final int umeng_fb_point_new=0x7f0201aa;
    public static final int umeng_fb_point_normal=0x7f0201ab;
    public static final int umeng_fb_reply_right_bg=0x7f0201ac;
    public static final int umeng_fb_see_list_normal=0x7f0201ad;
    public static final int umeng_fb_see_list_pressed=0x7f0201ae;
    public static final int umeng_fb_see_list_selector=0x7f0201af;
    public static final int umeng_fb_statusbar_icon=0x7f0201b0;
    public static final int umeng_fb_submit_selector=0x7f0201b1;
    public static final int umeng_fb_top_banner=0x7f0201b2;
    public static final int umeng_fb_user_bubble=0x7f0201b3;
    public static final int umeng_fb_write_normal=0x7f0201b4;
    public static final int umeng_fb_write_pressed=0x7f0201b5;
    public static final int umeng_fb_write_selector=0x7f0201b6;
    public static final int umeng_push_notification_default_large_icon=0x7f0201b7;
    public static final int umeng_push_notification_default_small_icon=0x7f0201b8;
    public static final int umeng_update_btn_check_off_focused_holo_light=0x7f0201b9;
    public static final int umeng_update_btn_check_off_holo_light=0x7f0201ba;
    public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f0201bb;
    public static final int umeng_update_btn_check_on_focused_holo_light=0x7f0201bc;
    public static final int umeng_update_btn_check_on_holo_light=0x7f0201bd;
    public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f0201be;
    public static final int umeng_update_button_cancel_bg_focused=0x7f0201bf;
    public static final int umeng_update_button_cancel_bg_normal=0x7f0201c0;
    public static final int umeng_update_button_cancel_bg_selector=0x7f0201c1;
    public static final int umeng_update_button_cancel_bg_tap=0x7f0201c2;
    public static final int umeng_update_button_check_selector=0x7f0201c3;
    public static final int umeng_update_button_close_bg_selector=0x7f0201c4;
    public static final int umeng_update_button_ok_bg_focused=0x7f0201c5;
    public static final int umeng_update_button_ok_bg_normal=0x7f0201c6;
    public static final int umeng_update_button_ok_bg_selector=0x7f0201c7;
    public static final int umeng_update_button_ok_bg_tap=0x7f0201c8;
    public static final int umeng_update_close_bg_normal=0x7f0201c9;
    public static final int umeng_update_close_bg_tap=0x7f0201ca;
    public static final int umeng_update_dialog_bg=0x7f0201cb;
    public static final int umeng_update_title_bg=0x7f0201cc;
    public static final int umeng_update_wifi_disable=0x7f0201cd;
    /**
     * 0x7f0201ce, entry 0x1ce = 462, directly after the prefixed block that ends at 0x1cd.
     */
    public static final int update_cc=0x7f0201ce;
    public static final int update_jj=0x7f0201cf;
    public static final int user_txt_color_selector=0x7f0201d0;
    public static final int video_brightness_bg=0x7f0201d1;
    public static final int video_num_bg=0x7f0201d2;
    public static final int video_num_front=0x7f0201d3;
    public static final int video_volumn_bg=0x7f0201d4;
    public static final int volume_bg=0x7f0201d5;
    public static final int volume_seekbar_bg=0x7f0201d6;
    public static final int volume_seekbar_layer=0x7f0201d7;
    public static final int volume_seekbar_progress=0x7f0201d8;
    public static final int volume_selector=0x7f0201d9;
    public static final int wait=0x7f0201da;
    /**
     * The frame numbers here do not follow numeric order. web_load_1 is 0x7f0201db, but
     * web_load_10, web_load_11 and web_load_12 come before web_load_2, which is 0x7f0201df. So
     * web_load_1 + 1 is web_load_10, not web_load_2. Code that steps through these frames has to
     * name each constant rather than add an offset to web_load_1.
     */
    public static final int web_load_1=0x7f0201db;
    /**
     * 0x7f0201dc: tenth frame by name, but second by ID.
     */
    public static final int web_load_10=0x7f0201dc;
    public static final int web_load_11=0x7f0201dd;
    public static final int web_load_12=0x7f0201de;
    /**
     * 0x7f0201df: second frame by name, but fifth by ID, after web_load_1, web_load_10,
     * web_load_11 and web_load_12.
     */
    public static final int web_load_2=0x7f0201df;
    public static final int web_load_3=0x7f0201e0;
    public static final int web_load_4=0x7f0201e1;
    public static final int web_load_5=0x7f0201e2;
    public static final int web_load_6=0x7f0201e3;
    public static final int web_load_7=0x7f0201e4;
    public static final int web_load_8=0x7f0201e5;
    /**
     * 0x7f0201e6 is the highest of the twelve frame IDs, although its frame number is 9.
     */
    public static final int web_load_9=0x7f0201e6;
    /**
     * 0x7f0201e7, entry 0x1e7 = 487, directly after the last frame constant.
     */
    public static final int webview_top_bg=0x7f0201e7;
    public static final int white_point=0x7f0201e8;
    public static final int wifi=0x7f0201e9;
    public static final int youku=0x7f0201ea;
    /**
     * Last entry: 0x7f0201eb has index 0x1eb = 491, so this class lists 492 drawables, numbered 0
     * to 491. An ID of the form 0x7f02xxxx with an index above 0x1eb matches none of the constants
     * listed here.
     */
    public static final int youku1=0x7f0201eb;
}
