package cn.com.velrarix;

public final class R {

    public static final class anim {
        public static final int pull_arrow_down = 2130968576;
        public static final int pull_arrow_up = 2130968577;
        public static final int update_loading_progressbar_anim = 2130968578;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int black = 2131034114;
        public static final int light_gray = 2131034113;
        public static final int white = 2131034112;
    }

    public static final class dimen {
        public static final int bottom_tab_font_size = 2131099649;
        public static final int bottom_tab_padding_drawable = 2131099651;
        public static final int bottom_tab_padding_up = 2131099650;
        public static final int button_height = 2131099648;
        public static final int pciture_view_pager_margin = 2131099652;
        public static final int picture_action_bar_button_margin = 2131099653;
        public static final int picture_action_bar_height = 2131099654;
        public static final int picture_action_bar_page_index_text_size = 2131099664;
        public static final int picture_album_column_margin = 2131099661;
        public static final int picture_album_item_title_height = 2131099663;
        public static final int picture_album_text_margin = 2131099660;
        public static final int picture_album_title_text_size = 2131099656;
        public static final int picture_album_top_margin = 2131099662;
        public static final int picture_album_view_margin = 2131099658;
        public static final int picture_album_view_margin_bottom = 2131099659;
        public static final int picture_count_text_size = 2131099657;
        public static final int picture_loading_text_top_margin = 2131099666;
        public static final int picture_pull_to_refresh_footer_height = 2131099670;
        public static final int picture_pull_to_refresh_last_update_time_text_size = 2131099668;
        public static final int picture_pull_to_refresh_last_update_time_top_margin = 2131099669;
        public static final int picture_pull_to_refresh_loading_text_size = 2131099667;
        public static final int picture_reload_text_size = 2131099655;
        public static final int picture_user_guide_margin = 2131099665;
    }

    public static final class drawable {
        public static final int about_page_mor = 2130837504;
        public static final int android_big_button_disable = 2130837505;
        public static final int android_big_button_focus = 2130837506;
        public static final int android_big_button_normal = 2130837507;
        public static final int android_big_button_pressed = 2130837508;
        public static final int android_big_button_x = 2130837509;
        public static final int android_layout_bg = 2130837510;
        public static final int android_login_checkbox = 2130837511;
        public static final int android_login_checkbox_pressed = 2130837512;
        public static final int android_title_bg = 2130837513;
        public static final int android_title_bg_progress = 2130837514;
        public static final int background_corners = 2130837515;
        public static final int bg = 2130837516;
        public static final int biz_pics_ic_back_normal = 2130837517;
        public static final int biz_pics_ic_back_pressed = 2130837518;
        public static final int default_ptr_rotate = 2130837519;
        public static final int edit_text = 2130837520;
        public static final int edit_text_focused = 2130837521;
        public static final int edit_text_x = 2130837522;
        public static final int empty_cart_bg = 2130837523;
        public static final int feed_back = 2130837524;
        public static final int home_btn_bg = 2130837525;
        public static final int home_btn_bg_s = 2130837526;
        public static final int ic_arrow = 2130837527;
        public static final int ic_launcher = 2130837528;
        public static final int ic_more_item_bottom_default = 2130837529;
        public static final int ic_more_item_bottom_pressed = 2130837530;
        public static final int ic_more_item_default = 2130837531;
        public static final int ic_more_item_middle_default = 2130837532;
        public static final int ic_more_item_middle_pressed = 2130837533;
        public static final int ic_more_item_pressed = 2130837534;
        public static final int ic_more_item_top_default = 2130837535;
        public static final int ic_more_item_top_pressed = 2130837536;
        public static final int icon_common_title = 2130837537;
        public static final int icon_zhxz_logo = 2130837538;
        public static final int invite_friends = 2130837539;
        public static final int list_row_mormal = 2130837564;
        public static final int list_row_pressed = 2130837566;
        public static final int list_row_zeng = 2130837565;
        public static final int login_remember = 2130837540;
        public static final int main_navigation_background = 2130837541;
        public static final int main_navigation_car = 2130837542;
        public static final int main_navigation_catagory = 2130837543;
        public static final int main_navigation_highlight_bg = 2130837544;
        public static final int main_navigation_home = 2130837545;
        public static final int main_navigation_more = 2130837546;
        public static final int main_navigation_personal = 2130837547;
        public static final int more_item_press = 2130837548;
        public static final int more_itembottom_press = 2130837549;
        public static final int more_itemmiddle_press = 2130837550;
        public static final int more_itemtop_press = 2130837551;
        public static final int moreitems_version = 2130837552;
        public static final int myfollow = 2130837553;
        public static final int mylike = 2130837554;
        public static final int search_friends = 2130837555;
        public static final int setting_mor = 2130837556;
        public static final int spanshbg = 2130837557;
        public static final int splash = 2130837558;
        public static final int transparent = 2130837563;
        public static final int transparent_background = 2130837562;
        public static final int xsearch_loading = 2130837559;
        public static final int xsearch_msg_pull_arrow_down = 2130837560;
        public static final int zhxz_bg = 2130837561;
    }

    public static final class id {
        public static final int MorePageTableLayout_Client = 2131296285;
        public static final int btnUpdate = 2131296305;
        public static final int btn_delete = 2131296290;
        public static final int console_line_bottom = 2131296256;
        public static final int edit_lxfs = 2131296307;
        public static final int edit_yjjy = 2131296306;
        public static final int empty_cart_view = 2131296264;
        public static final int imageView1 = 2131296303;
        public static final int login_comfirm_button = 2131296277;
        public static final int login_input_name = 2131296273;
        public static final int login_input_password = 2131296275;
        public static final int login_page_input_name = 2131296272;
        public static final int login_page_input_password = 2131296274;
        public static final int main_tab_buy = 2131296261;
        public static final int main_tab_car = 2131296260;
        public static final int main_tab_catagory = 2131296259;
        public static final int main_tab_group = 2131296257;
        public static final int main_tab_home = 2131296258;
        public static final int main_tab_more = 2131296262;
        public static final int more_page_row4 = 2131296286;
        public static final int more_page_row5 = 2131296287;
        public static final int more_page_row6 = 2131296288;
        public static final int more_page_row7 = 2131296289;
        public static final int news_details_progressbar = 2131296291;
        public static final int no_cart_item = 2131296279;
        public static final int pro1 = 2131296284;
        public static final int progressImage = 2131296267;
        public static final int pull_to_load_footer_content = 2131296292;
        public static final int pull_to_load_footer_hint_textview = 2131296294;
        public static final int pull_to_load_footer_progressbar = 2131296293;
        public static final int pull_to_refresh_header_arrow = 2131296300;
        public static final int pull_to_refresh_header_content = 2131296295;
        public static final int pull_to_refresh_header_hint_textview = 2131296297;
        public static final int pull_to_refresh_header_progressbar = 2131296301;
        public static final int pull_to_refresh_header_text = 2131296296;
        public static final int pull_to_refresh_header_time = 2131296299;
        public static final int pull_to_refresh_last_update_time_text = 2131296298;
        public static final int pull_webview = 2131296283;
        public static final int regist_scroller = 2131296270;
        public static final int regist_scroller_relative = 2131296271;
        public static final int register_link = 2131296278;
        public static final int remember_user = 2131296276;
        public static final int settle_accounts = 2131296281;
        public static final int shopping_cat_icon = 2131296280;
        public static final int tV_version = 2131296304;
        public static final int textView_viewback = 2131296282;
        public static final int titleBg = 2131296266;
        public static final int titleRightButton = 2131296268;
        public static final int titleText = 2131296269;
        public static final int top_relative = 2131296265;
        public static final int update_progress = 2131296302;
        public static final int viewpager = 2131296263;
        public static final int yjjy_comfirm_button = 2131296308;
    }

    public static final class layout {
        public static final int fragmentmain = 2130903040;
        public static final int main = 2130903041;
        public static final int main_buy = 2130903042;
        public static final int main_govaff = 2130903043;
        public static final int main_home = 2130903044;
        public static final int main_more = 2130903045;
        public static final int main_news = 2130903046;
        public static final int news_details = 2130903047;
        public static final int pull_to_load_footer = 2130903048;
        public static final int pull_to_refresh_header = 2130903049;
        public static final int pull_to_refresh_header2 = 2130903050;
        public static final int softupdate_progress = 2130903051;
        public static final int splash = 2130903052;
        public static final int top_title = 2130903053;
        public static final int update = 2130903054;
        public static final int yjjy = 2130903055;
    }

    public static final class string {
        public static final int ActivityMainTitle = 2131165207;
        public static final int app_close = 2131165213;
        public static final int app_name = 2131165206;
        public static final int btn_cancel = 2131165214;
        public static final int btn_ok = 2131165215;
        public static final int cart_item_hint = 2131165216;
        public static final int main_code_buy = 2131165211;
        public static final int main_navigation_car = 2131165210;
        public static final int main_navigation_catagory = 2131165209;
        public static final int main_navigation_home = 2131165208;
        public static final int main_navigation_more = 2131165212;
        public static final int picture_image_loading = 2131165192;
        public static final int picture_load_image_failed = 2131165191;
        public static final int picture_next_album = 2131165204;
        public static final int picture_previous_album = 2131165205;
        public static final int picture_save_fail = 2131165203;
        public static final int picture_save_succeed = 2131165202;
        public static final int pull_to_refresh_footer_hint_ready = 2131165198;
        public static final int pull_to_refresh_header_hint_loading = 2131165196;
        public static final int pull_to_refresh_header_hint_normal = 2131165193;
        public static final int pull_to_refresh_header_hint_normal2 = 2131165194;
        public static final int pull_to_refresh_header_hint_ready = 2131165195;
        public static final int pull_to_refresh_header_last_time = 2131165197;
        public static final int pull_to_refresh_network_error = 2131165201;
        public static final int pull_to_refresh_no_more_data = 2131165200;
        public static final int pull_to_refresh_refreshing_label = 2131165199;
        public static final int pushmsg_center_load_more_ongoing_text = 2131165189;
        public static final int pushmsg_center_no_more_msg = 2131165184;
        public static final int pushmsg_center_pull_down_text = 2131165186;
        public static final int pushmsg_center_pull_down_update_time = 2131165188;
        public static final int pushmsg_center_pull_release_text = 2131165187;
        public static final int pushmsg_center_pull_up_text = 2131165185;
        public static final int soft_update_cancel = 2131165223;
        public static final int soft_update_info = 2131165219;
        public static final int soft_update_later = 2131165221;
        public static final int soft_update_no = 2131165217;
        public static final int soft_update_title = 2131165218;
        public static final int soft_update_updatebtn = 2131165220;
        public static final int soft_updating = 2131165222;
        public static final int xsearch_loading = 2131165190;
    }

    public static final class style {
        public static final int StyleListViewItem = 2131230721;
        public static final int Title = 2131230720;
        public static final int Transparent = 2131230723;
        public static final int layout_title = 2131230724;
        public static final int line1 = 2131230725;
        public static final int main_tab_bottom = 2131230722;
    }
}
