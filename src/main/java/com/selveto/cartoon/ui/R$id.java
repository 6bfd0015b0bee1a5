/*
 * Maps each name to an int in the Android resource identifier layout 0xPPTTEEEE. The top byte 0x7f
 * is the application package, the next byte 0x05 is the type shared by every field below, and the
 * low 16 bits are the entry index. No code runs here: each field is a compile-time constant, so
 * Java copies its value into any class that reads it, and a changed value reaches such classes
 * only when they are recompiled. Fields are listed by name, not by value, so entries that are
 * neighbours in value are usually far apart in the list.
 */
package com.selveto.cartoon.ui;

/**
 * Declared final so it cannot be subclassed, and it holds no instance state or methods, so callers
 * read only the static fields. Because each field is a constant expression, it can also serve as a
 * case label in a switch.
 */
public final class R$id {
	/**
	 * Uppercase letters sort before lowercase in the ASCII order the fields follow, which puts
	 * LinearLayout01 and ProgressBar01 ahead of every lowercase name. Their entries 0x01d3 and
	 * 0x01d5 show that name order and value order disagree.
	 */
	public static final int LinearLayout01 = 0x7f0501d3;
	/**
	 * Entry 0x01d5 is 469 in decimal, so the full value is 2131034112 + 469 = 2131034581, the
	 * decimal form a debugger or log line shows for this field.
	 */
	public static final int ProgressBar01 = 0x7f0501d5;
	public static final int about_app_icon = 0x7f050195;
	public static final int about_back = 0x7f050193;
	public static final int about_content_area = 0x7f050196;
	public static final int about_content_copyright = 0x7f05019b;
	public static final int about_content_qqgroup = 0x7f050197;
	public static final int about_content_qqgroup_ladble = 0x7f050198;
	public static final int about_content_website = 0x7f050199;
	public static final int about_layout = 0x7f050191;
	public static final int about_top = 0x7f050192;
	public static final int about_tv_name = 0x7f050194;
	public static final int accordion = 0x7f050019;
	/**
	 * Entry 0x01dd, decimal 477, is the highest index in this type; with the lowest at 0x0000 the
	 * range holds 478 slots, the same as the number of fields declared here.
	 */
	public static final int action_settings = 0x7f0501dd;
	public static final int all = 0x7f05001d;
	public static final int banner_img = 0x7f0500b9;
	/**
	 * iv_net_state (0x017c), battery_frame, battery_full, battery_percent, iv_battery_percent,
	 * tv_battery_percent and tv_time (0x0182) form a run of seven consecutive entries, although
	 * name order scatters them across the list.
	 */
	public static final int battery_frame = 0x7f05017d;
	public static final int battery_full = 0x7f05017e;
	public static final int battery_percent = 0x7f05017f;
	public static final int both = 0x7f050003;
	public static final int bottom = 0x7f05001c;
	public static final int brightness_btn = 0x7f05016b;
	public static final int brightness_progress = 0x7f0500ba;
	public static final int btn_all = 0x7f050034;
	public static final int btn_start = 0x7f050035;
	public static final int cancel = 0x7f0501d6;
	public static final int cancelButton = 0x7f0500f8;
	public static final int cartoon_category_layout = 0x7f05004d;
	public static final int cartoon_category_txt = 0x7f05004e;
	public static final int cartoon_gallery = 0x7f05004f;
	public static final int category_back = 0x7f0500bc;
	public static final int category_pull = 0x7f0500be;
	public static final int category_tv_title = 0x7f0500bd;
	public static final int channel_content = 0x7f050021;
	public static final int channel_gridView = 0x7f0500c5;
	public static final int channel_indicator = 0x7f050020;
	public static final int channel_iv_dialog = 0x7f0500ca;
	public static final int channel_jazzy = 0x7f050022;
	public static final int channel_layout = 0x7f0500c2;
	public static final int channel_more_gv = 0x7f0500c0;
	public static final int channel_more_list = 0x7f0500c1;
	public static final int channel_more_tv = 0x7f0500bf;
	public static final int channel_tab = 0x7f05001f;
	/**
	 * channel_top 0x001e, channel_tab 0x001f, channel_indicator 0x0020, channel_content 0x0021 and
	 * channel_jazzy 0x0022 run consecutively, so sorting these five by value gives top, tab,
	 * indicator, content, jazzy rather than the name order used here.
	 */
	public static final int channel_top = 0x7f05001e;
	public static final int collect_back = 0x7f0500cc;
	public static final int collect_btn = 0x7f0500ce;
	public static final int collect_buttom = 0x7f0500d4;
	public static final int collect_cb = 0x7f050103;
	public static final int collect_listview = 0x7f0500d3;
	public static final int collect_top = 0x7f0500cb;
	public static final int collect_tv_title = 0x7f0500cd;
	public static final int comment_buttom = 0x7f0500e1;
	public static final int comment_content = 0x7f0500dc;
	public static final int comment_content_layout = 0x7f0500da;
	public static final int comment_item_frame = 0x7f0500d8;
	/**
	 * comment_item_head (0x00d7) through comment_list (0x00e4) form a run of fourteen entries that
	 * also takes in progressBar1 (0x00df) and imageDialog (0x00e0), names outside the comment_
	 * prefix.
	 */
	public static final int comment_item_head = 0x7f0500d7;
	public static final int comment_list = 0x7f0500e4;
	public static final int comment_reply_content_ed = 0x7f0500e3;
	public static final int comment_reply_ib = 0x7f0500dd;
	public static final int comment_send_bt = 0x7f0500e2;
	public static final int comment_time_tv = 0x7f0500de;
	public static final int comment_user_name = 0x7f0500db;
	public static final int comment_user_thumb = 0x7f0500d9;
	public static final int confirmButton = 0x7f0500f9;
	public static final int content = 0x7f0501a9;
	public static final int controlbar = 0x7f050167;
	public static final int controlbar_top = 0x7f0500bb;
	/**
	 * cubein (0x0010) and cubeout (0x0011) open a run of ten consecutive entries through 0x0019
	 * that also holds flipvertical, fliphorizontal, stack, zoomin, zoomout, rotateup, rotatedown
	 * and accordion.
	 */
	public static final int cubein = 0x7f050010;
	public static final int cubeout = 0x7f050011;
	public static final int detail_back = 0x7f05005d;
	public static final int detail_btn_lay = 0x7f0500e7;
	public static final int detail_buttom = 0x7f05006f;
	public static final int detail_episode_next = 0x7f0500e8;
	public static final int detail_episode_up = 0x7f0500e9;
	public static final int detail_gv = 0x7f0500e6;
	public static final int detail_lay = 0x7f05005b;
	public static final int detail_middle = 0x7f050060;
	public static final int detail_more = 0x7f05005f;
	public static final int detail_more_collection_iv = 0x7f0500ee;
	public static final int detail_more_collection_layout = 0x7f0500ed;
	public static final int detail_more_collection_tv = 0x7f0500ef;
	public static final int detail_more_item_iv = 0x7f0500f0;
	public static final int detail_more_item_tv = 0x7f0500f1;
	public static final int detail_more_share_iv = 0x7f0500eb;
	public static final int detail_more_share_layout = 0x7f0500ea;
	public static final int detail_more_share_tv = 0x7f0500ec;
	public static final int detail_movie_btn_download = 0x7f05006c;
	public static final int detail_movie_btn_download_ol = 0x7f05006d;
	public static final int detail_movie_img = 0x7f050062;
	public static final int detail_movie_img_resource = 0x7f05006a;
	public static final int detail_movie_new_episode = 0x7f050064;
	public static final int detail_movie_place = 0x7f050068;
	public static final int detail_movie_resource = 0x7f05006b;
	public static final int detail_movie_type = 0x7f050066;
	public static final int detail_sc = 0x7f0500e5;
	public static final int detail_title = 0x7f05005e;
	public static final int detail_top = 0x7f05005c;
	public static final int detail_tv_history = 0x7f05006e;
	public static final int detail_web = 0x7f050059;
	/**
	 * detaile_middle_left (0x0061) and detaile_middle_right (0x0063) begin with detaile_, so they
	 * sort after every detail_ name. Their values still sit inside the detail_ run 0x0059 to
	 * 0x006f, one on each side of detail_movie_img (0x0062).
	 */
	public static final int detaile_middle_left = 0x7f050061;
	public static final int detaile_middle_right = 0x7f050063;
	public static final int dialog_bg_content = 0x7f0500c6;
	public static final int dialog_divider = 0x7f0500f5;
	public static final int dialog_lay = 0x7f05018e;
	public static final int dialog_message = 0x7f0500f6;
	public static final int dialog_top = 0x7f0500f3;
	/**
	 * Entry 0x0000 gives the base 0x7f050000 = 127 × 16777216 + 5 × 65536 = 2131034112. Each other
	 * field here is that base plus its entry index, and the top byte 0x7f keeps every value
	 * positive in a signed 32-bit int.
	 */
	public static final int disabled = 0x7f050000;
	public static final int disclaimer_ib_back = 0x7f0500fa;
	public static final int discovery_appstore = 0x7f05002b;
	public static final int discovery_back = 0x7f050105;
	public static final int discovery_layout = 0x7f050023;
	public static final int discovery_rank_pull_list = 0x7f050107;
	/**
	 * discovery_ranking (0x0027) and tv_ranking (0x0028), discovery_schedule (0x0029) and
	 * tv_schedule (0x002a), and discovery_appstore (0x002b) and tv_appstore (0x002c) sit in
	 * adjacent pairs. These pairs fall inside the run 0x0023 to 0x002d, which starts at
	 * discovery_layout and ends at ib_sels.
	 */
	public static final int discovery_ranking = 0x7f050027;
	public static final int discovery_schedule = 0x7f050029;
	public static final int discovery_schedule_girdView = 0x7f050110;
	public static final int discovery_schedule_layout = 0x7f05010e;
	public static final int discovery_schedule_txt = 0x7f05010f;
	public static final int discovery_search = 0x7f050025;
	public static final int discovery_search_lay = 0x7f050111;
	public static final int discovery_shop1 = 0x7f050116;
	public static final int discovery_title = 0x7f050106;
	public static final int discovery_top = 0x7f050024;
	/**
	 * downlaod_ and downlaoded_ are prefixes distinct from download_ and downloaded_, so a lookup
	 * must use the exact spelling: downlaod_cb is entry 0x0125 and downlaoded_cb is 0x012c.
	 * downlaod_item_layout through downlaod_cb span 0x011c to 0x0125, with download_movie_epsiode
	 * (0x0120) and progressBar (0x0121) inside that run.
	 */
	public static final int downlaod_cb = 0x7f050125;
	public static final int downlaod_item_frame = 0x7f050123;
	public static final int downlaod_item_head = 0x7f05011d;
	public static final int downlaod_item_layout = 0x7f05011c;
	public static final int downlaod_movie_name = 0x7f05011f;
	public static final int downlaod_movie_name_layout = 0x7f05011e;
	public static final int downlaod_movie_new_state = 0x7f050122;
	public static final int downlaod_movie_thumb = 0x7f050124;
	public static final int downlaoded_cb = 0x7f05012c;
	/**
	 * download_top through download_memory hold entries 0x002e to 0x0033, and btn_all, btn_start
	 * and download_episode take 0x0034 to 0x0036. The twelve download_finish_ fields then continue
	 * from 0x0037 to 0x0042.
	 */
	public static final int download_back = 0x7f05002f;
	public static final int download_btn = 0x7f050031;
	public static final int download_buttom = 0x7f050032;
	public static final int download_episode = 0x7f050036;
	public static final int download_finish_add = 0x7f05003d;
	public static final int download_finish_back = 0x7f050038;
	public static final int download_finish_btn = 0x7f05003a;
	public static final int download_finish_buttom = 0x7f05003b;
	public static final int download_finish_del_buttom = 0x7f050040;
	public static final int download_finish_ib_add = 0x7f05003e;
	public static final int download_finish_ib_all = 0x7f050042;
	public static final int download_finish_ib_del = 0x7f050041;
	public static final int download_finish_list = 0x7f05003f;
	public static final int download_finish_memory = 0x7f05003c;
	public static final int download_finish_title = 0x7f050039;
	public static final int download_finish_top = 0x7f050037;
	public static final int download_memory = 0x7f050033;
	public static final int download_movie_epsiode = 0x7f050120;
	public static final int download_no = 0x7f050147;
	public static final int download_no_iv = 0x7f050149;
	public static final int download_no_tv = 0x7f050148;
	public static final int download_operate_back = 0x7f050048;
	public static final int download_operate_title = 0x7f050049;
	public static final int download_operate_top = 0x7f050047;
	public static final int download_title = 0x7f050030;
	public static final int download_top = 0x7f05002e;
	public static final int downloaded_item_frame = 0x7f050127;
	public static final int downloaded_item_head = 0x7f050126;
	public static final int downloaded_movie_name = 0x7f05012a;
	public static final int downloaded_movie_name_layout = 0x7f050129;
	public static final int downloaded_movie_new_state = 0x7f05012b;
	public static final int downloaded_movie_thumb = 0x7f050128;
	public static final int et_search = 0x7f050026;
	public static final int et_user_name = 0x7f0500b2;
	public static final int feedback_confirmButton = 0x7f050131;
	public static final int feedback_dialog = 0x7f05012d;
	public static final int feedback_email = 0x7f050130;
	public static final int feedback_name_label = 0x7f05012e;
	public static final int feedback_nickName = 0x7f05012f;
	public static final int fill = 0x7f05000d;
	public static final int fl_inner = 0x7f050184;
	public static final int flip = 0x7f050008;
	public static final int fliphorizontal = 0x7f050013;
	public static final int flipvertical = 0x7f050012;
	public static final int fragment_buttom = 0x7f050132;
	public static final int fragment_content = 0x7f050137;
	public static final int fragment_jianjie = 0x7f050135;
	public static final int fragment_juji = 0x7f050133;
	public static final int frame = 0x7f050144;
	/**
	 * Names are case-sensitive: frameLayout (entry 0x0141) and framelayout (entry 0x01d9) are
	 * separate fields with different values, and frameLayout1 (0x0115) is a third. A name must
	 * therefore match exactly, letter case and digits included.
	 */
	public static final int frameLayout = 0x7f050141;
	public static final int frameLayout1 = 0x7f050115;
	public static final int framelayout = 0x7f0501d9;
	public static final int gridview = 0x7f050009;
	public static final int guid_buttom = 0x7f05013d;
	public static final int guide_ib = 0x7f05013c;
	public static final int guide_img = 0x7f05013b;
	public static final int guide_indicator = 0x7f05013a;
	public static final int guide_jazzy = 0x7f050139;
	public static final int guide_layout = 0x7f050138;
	public static final int home_radio_button_group = 0x7f0501a1;
	public static final int ib_alert_every = 0x7f05009c;
	public static final int ib_alert_one = 0x7f05009f;
	public static final int ib_all = 0x7f0500d6;
	public static final int ib_del = 0x7f0500d5;
	public static final int ib_left = 0x7f0501a7;
	public static final int ib_qq = 0x7f050057;
	public static final int ib_right = 0x7f0501a8;
	public static final int ib_sel = 0x7f050119;
	public static final int ib_sels = 0x7f05002d;
	public static final int ib_sinaweibo = 0x7f050058;
	public static final int ib_weixin = 0x7f050056;
	public static final int imageDialog = 0x7f0500e0;
	public static final int imageview = 0x7f050117;
	public static final int img_thumb = 0x7f050045;
	public static final int index_product_images_container = 0x7f050142;
	public static final int indicator = 0x7f050143;
	public static final int iv_battery_percent = 0x7f050180;
	public static final int iv_cb = 0x7f050046;
	public static final int iv_net_state = 0x7f05017c;
	public static final int iv_post = 0x7f0500c3;
	public static final int iv_set_moble = 0x7f05019c;
	public static final int iv_user_icon = 0x7f0500b0;
	public static final int jazzy = 0x7f0501aa;
	public static final int lay = 0x7f050140;
	public static final int lay_dialog = 0x7f05008f;
	public static final int layout_declare = 0x7f05013e;
	public static final int layout_top = 0x7f05004a;
	/**
	 * left (0x001a), right (0x001b), bottom (0x001c) and all (0x001d) take four consecutive
	 * entries; left, for instance, is 2131034112 + 26 = 2131034138 in decimal.
	 */
	public static final int left = 0x7f05001a;
	public static final int linearLayout_focus = 0x7f050112;
	public static final int ll = 0x7f0500b8;
	public static final int ll_back = 0x7f0501b4;
	public static final int ll_title_bar = 0x7f0501ac;
	public static final int load_buttom = 0x7f0500c7;
	public static final int load_img = 0x7f0500c8;
	public static final int login_back = 0x7f050052;
	public static final int login_top = 0x7f050051;
	public static final int login_tv = 0x7f050055;
	public static final int login_txt = 0x7f050054;
	public static final int ly_main_weixin = 0x7f05014a;
	public static final int manualOnly = 0x7f050004;
	public static final int media_progress = 0x7f050169;
	public static final int memory_frame = 0x7f05014b;
	public static final int memory_null = 0x7f05014c;
	public static final int memory_percent = 0x7f05014d;
	public static final int memory_text = 0x7f05014e;
	public static final int message = 0x7f0500f7;
	public static final int mwebview = 0x7f05005a;
	/**
	 * Each my_ field sits one entry below a tv_ partner: my_collection 0x0074 with tv_collection
	 * 0x0075, my_history 0x0076 with tv_history 0x0077, and so on through my_feedback 0x0081 with
	 * tv_feedback 0x0082. The one exception is my_version 0x007e, which is followed by both
	 * tv_version 0x007f and tv_version_code 0x0080.
	 */
	public static final int my_about = 0x7f05007c;
	public static final int my_collection = 0x7f050074;
	public static final int my_download = 0x7f050078;
	public static final int my_feedback = 0x7f050081;
	public static final int my_head_iv = 0x7f050072;
	public static final int my_head_layout = 0x7f050071;
	public static final int my_head_tv = 0x7f050073;
	public static final int my_history = 0x7f050076;
	public static final int my_set = 0x7f05007a;
	public static final int my_top = 0x7f050070;
	public static final int my_version = 0x7f05007e;
	public static final int mydownload_item_list = 0x7f050146;
	public static final int mydownload_list = 0x7f050083;
	/**
	 * The fifteen mydownload_main_ fields fill 0x0154 to 0x0162, a span of exactly fifteen
	 * entries, starting at mydownload_main_top and ending at mydownload_main_ib_del_all.
	 */
	public static final int mydownload_main_back = 0x7f050155;
	public static final int mydownload_main_btn = 0x7f050157;
	public static final int mydownload_main_buttom = 0x7f050158;
	public static final int mydownload_main_choice = 0x7f05015a;
	public static final int mydownload_main_content = 0x7f05015e;
	public static final int mydownload_main_del_buttom = 0x7f050160;
	public static final int mydownload_main_ib_choice = 0x7f05015b;
	public static final int mydownload_main_ib_del = 0x7f050161;
	public static final int mydownload_main_ib_del_all = 0x7f050162;
	public static final int mydownload_main_indicator = 0x7f05015d;
	public static final int mydownload_main_jazzy = 0x7f05015f;
	public static final int mydownload_main_memory = 0x7f050159;
	public static final int mydownload_main_tab = 0x7f05015c;
	public static final int mydownload_main_title = 0x7f050156;
	public static final int mydownload_main_top = 0x7f050154;
	public static final int newtip_area = 0x7f050118;
	public static final int newtip_iv = 0x7f05011a;
	public static final int newtip_tv = 0x7f05011b;
	public static final int next_btn = 0x7f05016f;
	public static final int no_collection = 0x7f0500cf;
	public static final int no_img = 0x7f0500d2;
	public static final int no_tv = 0x7f0500d0;
	public static final int no_tv1 = 0x7f0500d1;
	/**
	 * notification_large_icon (0x0163), notification_title (0x0164), notification_text (0x0165)
	 * and notification_small_icon (0x0166) are consecutive in that value order, which differs from
	 * the alphabetical order here.
	 */
	public static final int notification_large_icon = 0x7f050163;
	public static final int notification_small_icon = 0x7f050166;
	public static final int notification_text = 0x7f050165;
	public static final int notification_title = 0x7f050164;
	public static final int notification_togglebutton = 0x7f0500a2;
	/**
	 * operation_bg, operation_frame, operation_full and operation_percent hold 0x0088 to 0x008b,
	 * right after play_center at 0x0087 and before tv_state at 0x008c.
	 */
	public static final int operation_bg = 0x7f050088;
	public static final int operation_frame = 0x7f050089;
	public static final int operation_full = 0x7f05008a;
	public static final int operation_percent = 0x7f05008b;
	public static final int paly_buttom = 0x7f05008e;
	public static final int paly_top = 0x7f05008d;
	public static final int play_btn = 0x7f05016c;
	public static final int play_center = 0x7f050087;
	public static final int play_choice = 0x7f050176;
	public static final int play_episode_gridview = 0x7f050172;
	public static final int play_hasnet_layout = 0x7f050175;
	public static final int play_ib_download = 0x7f050177;
	public static final int play_ib_lock = 0x7f050093;
	public static final int play_iv_source = 0x7f05017a;
	public static final int play_linar_state = 0x7f05017b;
	/**
	 * play_load (0x0170) through play_linar_state (0x017b) are twelve consecutive entries.
	 * play_load_img (0x0150) and play_load_iv (0x0090) share the prefix but lie elsewhere in the
	 * range.
	 */
	public static final int play_load = 0x7f050170;
	public static final int play_load_img = 0x7f050150;
	public static final int play_load_iv = 0x7f050090;
	public static final int play_lock_layout = 0x7f050092;
	public static final int play_publish_text = 0x7f050171;
	public static final int play_publish_tv = 0x7f050091;
	public static final int play_source_layout = 0x7f050178;
	public static final int play_tv_episode = 0x7f050174;
	public static final int play_tv_name = 0x7f050173;
	public static final int play_tv_source = 0x7f050179;
	public static final int pop_listview = 0x7f050183;
	public static final int pre_btn = 0x7f05016d;
	public static final int progressBar = 0x7f050121;
	public static final int progressBar1 = 0x7f0500df;
	/**
	 * pullFromStart (0x0001), pullFromEnd (0x0002), pullDownFromTop (0x0005) and pullUpFromBottom
	 * (0x0006) share the lowest seven entries with disabled (0x0000), both (0x0003) and manualOnly
	 * (0x0004).
	 */
	public static final int pullDownFromTop = 0x7f050005;
	public static final int pullFromEnd = 0x7f050002;
	public static final int pullFromStart = 0x7f050001;
	public static final int pullUpFromBottom = 0x7f050006;
	public static final int pull_to_refresh_image = 0x7f050185;
	public static final int pull_to_refresh_list_view = 0x7f05004b;
	public static final int pull_to_refresh_progress = 0x7f050186;
	public static final int pull_to_refresh_sub_text = 0x7f050189;
	public static final int pull_to_refresh_text = 0x7f050187;
	public static final int rank_category_layout = 0x7f05018a;
	public static final int rank_category_txt = 0x7f05018b;
	public static final int rank_gv = 0x7f05018d;
	/**
	 * rank_item_head 0x00fc through collect_cb 0x0103 are consecutive. The step from
	 * rank_movie_name_layout 0x00ff to rank_movie_name 0x0100 carries into the upper byte of the
	 * 16-bit entry field, giving 2131034112 + 256 = 2131034368.
	 */
	public static final int rank_item_frame = 0x7f0500fd;
	public static final int rank_item_head = 0x7f0500fc;
	public static final int rank_more = 0x7f05018c;
	public static final int rank_movie_area = 0x7f050102;
	public static final int rank_movie_name = 0x7f050100;
	public static final int rank_movie_name_layout = 0x7f0500ff;
	public static final int rank_movie_new_state = 0x7f050101;
	public static final int rank_movie_thumb = 0x7f0500fe;
	public static final int rank_number = 0x7f050109;
	public static final int rank_tag = 0x7f050108;
	public static final int rank_top = 0x7f050104;
	public static final int rb_man = 0x7f0500b5;
	public static final int rb_woman = 0x7f0500b6;
	public static final int refreshButtomHint = 0x7f0500c9;
	public static final int refreshHint = 0x7f05004c;
	public static final int refreshText = 0x7f050050;
	public static final int rg_sex = 0x7f0500b4;
	public static final int right = 0x7f05001b;
	public static final int rl_gender = 0x7f0501b0;
	/**
	 * rl_icon (0x01ad), rl_name, tv_user_name, rl_gender, tv_user_gender, rl_note, tv_user_note,
	 * ll_back, tv_title and tv_ensure (0x01b6) form ten consecutive entries.
	 */
	public static final int rl_icon = 0x7f0501ad;
	public static final int rl_name = 0x7f0501ae;
	public static final int rl_note = 0x7f0501b2;
	public static final int root1 = 0x7f050084;
	public static final int rotate = 0x7f050007;
	public static final int rotatedown = 0x7f050018;
	public static final int rotateup = 0x7f050017;
	public static final int schedule_back = 0x7f05010b;
	public static final int schedule_item_img = 0x7f05018f;
	public static final int schedule_item_tv = 0x7f050190;
	public static final int schedule_list = 0x7f05010d;
	public static final int schedule_top = 0x7f05010a;
	public static final int schedule_tv_title = 0x7f05010c;
	public static final int scrollview = 0x7f05000b;
	public static final int search_lay = 0x7f050113;
	/**
	 * set_alet_every, tv_alert_every and ib_alert_every hold 0x009a to 0x009c, and set_alet_one,
	 * tv_alert_one and ib_alert_one hold 0x009d to 0x009f. Each trio is consecutive even though
	 * its names fall in three parts of the list.
	 */
	public static final int set_alet_every = 0x7f05009a;
	public static final int set_alet_one = 0x7f05009d;
	public static final int set_back = 0x7f050096;
	public static final int set_cacheURL = 0x7f0500a6;
	public static final int set_clear = 0x7f0500a3;
	public static final int set_title = 0x7f050097;
	public static final int set_tongzhi = 0x7f0500a0;
	public static final int set_top = 0x7f050095;
	public static final int set_un_allow = 0x7f050098;
	public static final int set_url_back = 0x7f0500aa;
	public static final int set_url_list = 0x7f0500ab;
	public static final int set_url_name = 0x7f05019d;
	/**
	 * set_url_title shares its prefix with set_url_top (0x00a9), set_url_back and set_url_list,
	 * but its entry 0x0053 lies among login_top to login_tv (0x0051 to 0x0055). A shared prefix
	 * therefore says nothing about adjacent values.
	 */
	public static final int set_url_title = 0x7f050053;
	public static final int set_url_top = 0x7f0500a9;
	public static final int setting_dialog = 0x7f0500f2;
	public static final int shortcut_img = 0x7f05019e;
	public static final int shortcut_label = 0x7f05019f;
	public static final int stack = 0x7f050014;
	public static final int standard = 0x7f05000e;
	public static final int stroke = 0x7f05000c;
	public static final int swipe = 0x7f0501a0;
	public static final int tab = 0x7f0501a6;
	public static final int tabcut_tab_channel = 0x7f0501a3;
	public static final int tabcut_tab_discovery = 0x7f0501a4;
	public static final int tabcut_tab_index = 0x7f0501a2;
	public static final int tabcut_tab_my = 0x7f0501a5;
	public static final int tablet = 0x7f05000f;
	/**
	 * controlbar (0x0167), time_current, media_progress, time_total, brightness_btn, play_btn,
	 * pre_btn, volume_btn and next_btn (0x016f) take nine consecutive entries.
	 */
	public static final int time_current = 0x7f050168;
	public static final int time_total = 0x7f05016a;
	public static final int title = 0x7f0500f4;
	public static final int top_txt = 0x7f0501ab;
	public static final int tv = 0x7f05014f;
	public static final int tv_about = 0x7f05007d;
	public static final int tv_alert_every = 0x7f05009b;
	public static final int tv_alert_one = 0x7f05009e;
	public static final int tv_appstore = 0x7f05002c;
	public static final int tv_battery_percent = 0x7f050181;
	public static final int tv_cache_path = 0x7f0500a7;
	public static final int tv_cache_size = 0x7f0500a5;
	public static final int tv_cache_url = 0x7f0500a8;
	public static final int tv_clear = 0x7f0500a4;
	public static final int tv_collection = 0x7f050075;
	public static final int tv_declare = 0x7f05013f;
	public static final int tv_detail_movie_place = 0x7f050067;
	public static final int tv_detail_movie_resource = 0x7f050069;
	public static final int tv_detail_movie_type = 0x7f050065;
	public static final int tv_download = 0x7f050079;
	public static final int tv_email = 0x7f05019a;
	public static final int tv_ensure = 0x7f0501b6;
	public static final int tv_ep = 0x7f050044;
	public static final int tv_feedback = 0x7f050082;
	public static final int tv_history = 0x7f050077;
	public static final int tv_jianjie = 0x7f050136;
	public static final int tv_juji = 0x7f050134;
	public static final int tv_message = 0x7f050151;
	public static final int tv_mt = 0x7f050153;
	public static final int tv_name = 0x7f050043;
	public static final int tv_off = 0x7f050114;
	public static final int tv_ranking = 0x7f050028;
	public static final int tv_schedule = 0x7f05002a;
	public static final int tv_set = 0x7f05007b;
	public static final int tv_sex = 0x7f0500b3;
	public static final int tv_state = 0x7f05008c;
	public static final int tv_text_dialog = 0x7f0500fb;
	public static final int tv_time = 0x7f050182;
	public static final int tv_title = 0x7f0501b5;
	public static final int tv_tongzhi = 0x7f0500a1;
	public static final int tv_un_allow = 0x7f050099;
	public static final int tv_update = 0x7f0500c4;
	public static final int tv_url = 0x7f050152;
	public static final int tv_user_gender = 0x7f0501b1;
	public static final int tv_user_name = 0x7f0501af;
	public static final int tv_user_note = 0x7f0501b3;
	public static final int tv_version = 0x7f05007f;
	public static final int tv_version_code = 0x7f050080;
	public static final int txt_item = 0x7f050145;
	/**
	 * The 28 umeng_ fields span 0x01b7 to 0x01d2, exactly 28 entries, so this prefix group is
	 * contiguous in value while name order shuffles it. For example, umeng_common_icon_view 0x01b7
	 * is followed in the list by umeng_common_notification 0x01bb.
	 */
	public static final int umeng_common_icon_view = 0x7f0501b7;
	public static final int umeng_common_notification = 0x7f0501bb;
	public static final int umeng_common_notification_controller = 0x7f0501b8;
	public static final int umeng_common_progress_bar = 0x7f0501be;
	public static final int umeng_common_progress_text = 0x7f0501bd;
	public static final int umeng_common_rich_notification_cancel = 0x7f0501ba;
	public static final int umeng_common_rich_notification_continue = 0x7f0501b9;
	public static final int umeng_common_title = 0x7f0501bc;
	public static final int umeng_fb_back = 0x7f0501c0;
	public static final int umeng_fb_contact_header = 0x7f0501bf;
	public static final int umeng_fb_contact_info = 0x7f0501c2;
	public static final int umeng_fb_contact_update_at = 0x7f0501c3;
	public static final int umeng_fb_conversation_header = 0x7f0501c4;
	public static final int umeng_fb_conversation_list_wrapper = 0x7f0501c5;
	public static final int umeng_fb_list_reply_header = 0x7f0501ca;
	public static final int umeng_fb_reply_content = 0x7f0501c9;
	public static final int umeng_fb_reply_content_wrapper = 0x7f0501c7;
	public static final int umeng_fb_reply_date = 0x7f0501cb;
	public static final int umeng_fb_reply_list = 0x7f0501c6;
	public static final int umeng_fb_save = 0x7f0501c1;
	public static final int umeng_fb_send = 0x7f0501c8;
	public static final int umeng_update_content = 0x7f0501ce;
	public static final int umeng_update_id_cancel = 0x7f0501d1;
	public static final int umeng_update_id_check = 0x7f0501cf;
	public static final int umeng_update_id_close = 0x7f0501cd;
	public static final int umeng_update_id_ignore = 0x7f0501d2;
	public static final int umeng_update_id_ok = 0x7f0501d0;
	public static final int umeng_update_wifi_indicator = 0x7f0501cc;
	public static final int update = 0x7f0501d7;
	public static final int update_message_show = 0x7f0501d4;
	public static final int update_time = 0x7f050188;
	/**
	 * user_top (0x00ac), user_back, user_tv_save, user_icon_layout, iv_user_icon,
	 * user_name_layout, et_user_name, tv_sex, rg_sex, rb_man, rb_woman and user_loginout (0x00b7)
	 * take twelve consecutive entries.
	 */
	public static final int user_back = 0x7f0500ad;
	public static final int user_icon_layout = 0x7f0500af;
	public static final int user_loginout = 0x7f0500b7;
	public static final int user_name_layout = 0x7f0500b1;
	public static final int user_top = 0x7f0500ac;
	public static final int user_tv_save = 0x7f0500ae;
	/**
	 * mydownload_list (0x0083), root1 (0x0084), videoviewholder (0x0085) and video_view (0x0086)
	 * are consecutive, with video_view one entry above videoviewholder although it is listed
	 * first.
	 */
	public static final int video_view = 0x7f050086;
	public static final int videoviewholder = 0x7f050085;
	public static final int volume_btn = 0x7f05016e;
	public static final int volume_progress = 0x7f0501d8;
	public static final int web_ib_back = 0x7f0501db;
	public static final int webview = 0x7f05000a;
	public static final int webview_linear = 0x7f0501da;
	/**
	 * welcome_Img is entry 0x01dc = 476, so its value is 2131034112 + 476 = 2131034588, one below
	 * action_settings at the top of the range. framelayout, webview_linear and web_ib_back take
	 * 0x01d9 to 0x01db just beneath it.
	 */
	public static final int welcome_Img = 0x7f0501dc;
	public static final int wv_record = 0x7f050094;
	public static final int zoomin = 0x7f050015;
	public static final int zoomout = 0x7f050016;
}
