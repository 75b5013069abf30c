/*
 * Holds int identifiers as compile-time constants, one public static final int per name, for
 * Android code that looks views up by id through the usual R-class pattern. Down the file the
 * names run in character-code order: an uppercase letter sorts before an underscore, and digits in
 * a name sort as text rather than as numbers. The values rise with the names but skip some
 * numbers. Nothing here holds changing state or needs calls in any order, because callers only
 * read the fields.
 */
package com.valnonix.chainge.android;

/**
 * Declared final and given only a private constructor, so the class acts purely as a namespace for
 * the constants below. Each field is a static final int set from a literal, so javac copies its
 * value into every class that reads it. Editing a number here therefore does not reach callers
 * that were already compiled until they are rebuilt; the same rule makes these fields usable as
 * switch case labels.
 */
public final class R$id {
    /**
     * The private constructor keeps outside code from creating an instance; there is nothing to
     * create, since every member is static.
     */
    private R$id(){}
    /**
     * This is the smallest value in the file. The next name, appbar, jumps from 2131361859 to
     * 2131361875, so ids are not contiguous and no code should step from one id to another by
     * adding an offset unless the values shown next to each other prove it.
     */
    public static final int action_settings = 2131361859;

    public static final int appbar = 2131361875;

    public static final int banking_slider_section = 2131361882;

    public static final int bga_refresh_layout = 2131361888;

    public static final int bottomPopupContainer = 2131361892;

    /**
     * btn0 through btn9 hold the consecutive values 2131361897 to 2131361906, so in this file btnN
     * equals 2131361897 + N for N from 0 to 9. For example, btn7 is 2131361897 + 7 = 2131361904.
     * The run then carries on into btn_1 at 2131361907.
     */
    public static final int btn0 = 2131361897;

    public static final int btn1 = 2131361898;

    public static final int btn2 = 2131361899;

    public static final int btn3 = 2131361900;

    public static final int btn4 = 2131361901;

    public static final int btn5 = 2131361902;

    public static final int btn6 = 2131361903;

    public static final int btn7 = 2131361904;

    public static final int btn8 = 2131361905;

    public static final int btn9 = 2131361906;

    /**
     * The underscore series follows text order, not number order. btn_10 (2131361908) comes
     * straight after btn_1 (2131361907), and btn_2 only comes at 2131361913, so btn_1 + 1 is
     * btn_10, not btn_2. Map a button number to its id with an explicit table or switch rather
     * than with arithmetic.
     */
    public static final int btn_1 = 2131361907;

    public static final int btn_10 = 2131361908;

    public static final int btn_11 = 2131361909;

    public static final int btn_12 = 2131361910;

    public static final int btn_13 = 2131361911;

    public static final int btn_14 = 2131361912;

    public static final int btn_2 = 2131361913;

    public static final int btn_3 = 2131361914;

    public static final int btn_4 = 2131361915;

    public static final int btn_5 = 2131361916;

    public static final int btn_6 = 2131361917;

    public static final int btn_7 = 2131361918;

    public static final int btn_8 = 2131361919;

    public static final int btn_9 = 2131361920;

    public static final int btn_activate_address = 2131361921;

    public static final int btn_add_contact = 2131361922;

    public static final int btn_add_options_liquidity = 2131361923;

    public static final int btn_back = 2131361924;

    public static final int btn_btn_send = 2131361925;

    public static final int btn_buy_future = 2131361926;

    public static final int btn_buy_option = 2131361927;

    public static final int btn_camera = 2131361928;

    public static final int btn_cancel = 2131361929;

    public static final int btn_change_account_model = 2131361930;

    public static final int btn_changed_mind = 2131361931;

    public static final int btn_claim = 2131361932;

    public static final int btn_close = 2131361933;

    public static final int btn_confirm = 2131361934;

    public static final int btn_confirm_liquidity = 2131361935;

    public static final int btn_confirm_wallet = 2131361936;

    public static final int btn_connect_twitter = 2131361937;

    public static final int btn_continue = 2131361938;

    public static final int btn_create_new_wallet = 2131361939;

    public static final int btn_create_next = 2131361940;

    public static final int btn_decimal = 2131361941;

    public static final int btn_earn = 2131361942;

    public static final int btn_enter = 2131361943;

    public static final int btn_exchange = 2131361944;

    public static final int btn_info = 2131361945;

    public static final int btn_liquidate_future = 2131361946;

    public static final int btn_liquidate_future_earn = 2131361947;

    public static final int btn_ok = 2131361948;

    public static final int btn_pay_now = 2131361949;

    public static final int btn_photo = 2131361950;

    public static final int btn_proceed_authenticator = 2131361951;

    public static final int btn_remove_liquidity = 2131361952;

    public static final int btn_right = 2131361953;

    public static final int btn_right_more = 2131361954;

    public static final int btn_sel_option = 2131361955;

    public static final int btn_sent_gas = 2131361956;

    public static final int btn_signin = 2131361957;

    public static final int btn_skip = 2131361958;

    public static final int btn_spot_add_liquidity = 2131361959;

    public static final int btn_start = 2131361960;

    public static final int btn_submit_gas = 2131361961;

    public static final int btn_sure = 2131361962;

    public static final int btn_switch_authenticator = 2131361963;

    public static final int btn_switch_to_otp = 2131361964;

    public static final int btn_to_it = 2131361965;

    public static final int btn_update_user = 2131361966;

    public static final int btn_validate = 2131361967;

    /**
     * btndel sorts after every btn_ name because 'd' (100) has a higher character code than '_'
     * (95). That places its value, 2131361968, above btn_validate's 2131361967.
     */
    public static final int btndel = 2131361968;

    public static final int call_option_title = 2131361972;

    public static final int card_type = 2131361974;

    public static final int cbLoopViewPager = 2131361976;

    public static final int chart_view_line = 2131361983;

    public static final int checkbox = 2131361984;

    public static final int circular_bubble = 2131361989;

    public static final int civ_asset = 2131361990;

    public static final int civ_head = 2131361991;

    public static final int civ_user_head = 2131361992;

    public static final int clp_pool_chart = 2131361998;

    public static final int coin_name = 2131361999;

    public static final int content_tv = 2131362006;

    /**
     * convenientBanner (2131362008) comes before convenient_banner_black_label (2131362009)
     * because uppercase 'B' (66) sorts below '_' (95). The camel-case name and the underscore
     * names are separate constants with separate values.
     */
    public static final int convenientBanner = 2131362008;

    public static final int convenient_banner_black_label = 2131362009;

    public static final int convenient_banner_dashboard = 2131362010;

    public static final int convenient_banner_news = 2131362011;

    public static final int convenient_banner_pulse = 2131362012;

    public static final int convenient_banner_revenue = 2131362013;

    public static final int convenient_banner_staking = 2131362014;

    public static final int convenient_banner_volume = 2131362015;

    public static final int convenient_total_wealth = 2131362016;

    public static final int coordinator = 2131362017;

    public static final int cpv_view = 2131362019;

    /**
     * ctv1 through ctv6 are consecutive, so ctvN equals 2131362019 + N. For example, ctv4 is
     * 2131362023.
     */
    public static final int ctv1 = 2131362020;

    public static final int ctv2 = 2131362021;

    public static final int ctv3 = 2131362022;

    public static final int ctv4 = 2131362023;

    public static final int ctv5 = 2131362024;

    public static final int ctv6 = 2131362025;

    public static final int ctv_add_contact = 2131362026;

    public static final int ctv_all = 2131362027;

    public static final int ctv_all_notification_types = 2131362028;

    public static final int ctv_all_users = 2131362029;

    public static final int ctv_both_me_and_the_counterparty = 2131362030;

    public static final int ctv_buy = 2131362031;

    public static final int ctv_by_date = 2131362032;

    public static final int ctv_by_status = 2131362033;

    public static final int ctv_by_type = 2131362034;

    public static final int ctv_call_options = 2131362035;

    /**
     * The four close percentages are ordered as text, so ctv_close_100 (2131362036) comes before
     * ctv_close_25 (2131362037), ctv_close_50 (2131362038) and ctv_close_75 (2131362039). The
     * values do not rise with the percentage, and code that picks one by percentage must name each
     * constant.
     */
    public static final int ctv_close_100 = 2131362036;

    public static final int ctv_close_25 = 2131362037;

    public static final int ctv_close_50 = 2131362038;

    public static final int ctv_close_75 = 2131362039;

    public static final int ctv_confirm = 2131362040;

    public static final int ctv_edit_user = 2131362041;

    public static final int ctv_female = 2131362042;

    public static final int ctv_four_year = 2131362043;

    public static final int ctv_futures = 2131362044;

    public static final int ctv_gmx_order = 2131362045;

    public static final int ctv_hour = 2131362046;

    public static final int ctv_language_ch = 2131362047;

    public static final int ctv_language_en = 2131362048;

    public static final int ctv_language_japanese = 2131362049;

    public static final int ctv_language_korean = 2131362050;

    public static final int ctv_language_ru = 2131362051;

    public static final int ctv_language_sys = 2131362052;

    public static final int ctv_language_turkish = 2131362053;

    public static final int ctv_language_vietnamese = 2131362054;

    public static final int ctv_left = 2131362055;

    public static final int ctv_limit = 2131362056;

    public static final int ctv_liquidity = 2131362057;

    public static final int ctv_long = 2131362058;

    public static final int ctv_male = 2131362059;

    public static final int ctv_market = 2131362060;

    public static final int ctv_month = 2131362061;

    public static final int ctv_my_contacts = 2131362062;

    public static final int ctv_nationality = 2131362063;

    public static final int ctv_no_notification_all = 2131362064;

    public static final int ctv_nobody = 2131362065;

    public static final int ctv_one = 2131362066;

    public static final int ctv_one_year = 2131362067;

    public static final int ctv_only_me = 2131362068;

    public static final int ctv_only_the_counterparty = 2131362069;

    public static final int ctv_open_positions = 2131362070;

    public static final int ctv_open_symbol = 2131362071;

    public static final int ctv_options = 2131362072;

    public static final int ctv_passport = 2131362073;

    public static final int ctv_position_closed = 2131362074;

    public static final int ctv_position_liquidate = 2131362075;

    public static final int ctv_position_open = 2131362076;

    public static final int ctv_put_options = 2131362077;

    public static final int ctv_receiving_payment = 2131362078;

    public static final int ctv_receiving_request = 2131362079;

    public static final int ctv_rejects_request = 2131362080;

    public static final int ctv_right = 2131362081;

    public static final int ctv_sell = 2131362082;

    public static final int ctv_short = 2131362083;

    public static final int ctv_six_months = 2131362084;

    public static final int ctv_social_networks = 2131362085;

    public static final int ctv_spot = 2131362086;

    public static final int ctv_spot_balance = 2131362087;

    public static final int ctv_terms_policy = 2131362088;

    public static final int ctv_three = 2131362089;

    public static final int ctv_time_framed = 2131362090;

    public static final int ctv_top_open = 2131362091;

    public static final int ctv_top_settled = 2131362092;

    public static final int ctv_trigger = 2131362093;

    public static final int ctv_two = 2131362094;

    public static final int ctv_two_year = 2131362095;

    public static final int ctv_usd = 2131362096;

    public static final int ctv_via_email_address = 2131362097;

    public static final int ctv_via_phone_number = 2131362098;

    public static final int ctv_with_contact = 2131362099;

    public static final int custom = 2131362101;

    public static final int divider = 2131362124;

    public static final int down_progressBar = 2131362125;

    public static final int drawer_layout = 2131362134;

    public static final int empty_view = 2131362141;

    public static final int empty_view_position = 2131362142;

    public static final int escrow_fragment = 2131362146;

    public static final int et_add_collateral = 2131362147;

    public static final int et_address_line = 2131362148;

    public static final int et_alisa = 2131362149;

    public static final int et_amount = 2131362150;

    public static final int et_amount_two = 2131362151;

    public static final int et_auth_code = 2131362152;

    public static final int et_birthday_day = 2131362153;

    public static final int et_birthday_month = 2131362154;

    public static final int et_birthday_year = 2131362155;

    public static final int et_buy_amount = 2131362156;

    public static final int et_characters_left = 2131362157;

    public static final int et_city = 2131362158;

    public static final int et_confirm_pwd = 2131362159;

    public static final int et_document = 2131362160;

    public static final int et_email = 2131362161;

    public static final int et_email_address = 2131362162;

    public static final int et_escrow_description = 2131362163;

    public static final int et_escrow_name = 2131362164;

    public static final int et_first_name = 2131362165;

    public static final int et_input = 2131362166;

    public static final int et_input_address = 2131362167;

    public static final int et_input_amount = 2131362168;

    public static final int et_input_an_amount = 2131362169;

    public static final int et_input_asset_a_amount = 2131362170;

    public static final int et_input_asset_b_amount = 2131362171;

    public static final int et_input_phrase = 2131362172;

    public static final int et_input_pwd = 2131362173;

    public static final int et_input_twitter_hand = 2131362174;

    public static final int et_last_name = 2131362175;

    public static final int et_memo = 2131362176;

    public static final int et_mother_name = 2131362177;

    public static final int et_option_amount = 2131362178;

    public static final int et_payment_note = 2131362179;

    public static final int et_phone_number = 2131362180;

    public static final int et_position_size = 2131362181;

    public static final int et_remove_collateral = 2131362182;

    public static final int et_search = 2131362183;

    public static final int et_search_asset = 2131362184;

    public static final int et_sell_amount = 2131362185;

    public static final int et_sell_count = 2131362186;

    public static final int et_sell_price = 2131362187;

    public static final int et_staking_amount = 2131362188;

    public static final int et_state = 2131362189;

    public static final int et_transform_amount = 2131362190;

    public static final int et_user_name = 2131362191;

    public static final int et_verification = 2131362192;

    public static final int et_verification_pwd = 2131362193;

    public static final int et_wallet_name = 2131362194;

    public static final int et_zip_code = 2131362195;

    public static final int fl_container = 2131362207;

    public static final int footer_progress = 2131362209;

    public static final int get_phone_failure = 2131362212;

    public static final int get_phone_success = 2131362213;

    public static final int head_arrowImageView = 2131362222;

    public static final int head_lastUpdatedTextView = 2131362223;

    public static final int head_progressBar = 2131362224;

    public static final int head_tipsTextView = 2131362225;

    public static final int hvp_photo_picker_preview_content = 2131362231;

    public static final int hvp_photo_preview_content = 2131362232;

    public static final int ib_right = 2131362233;

    public static final int ibt_next = 2131362234;

    public static final int icon_let_start = 2131362237;

    public static final int imageView = 2131362243;

    public static final int imageView_add_gas = 2131362244;

    public static final int image_close_pick = 2131362245;

    public static final int image_nfc_status = 2131362246;

    public static final int image_one_status = 2131362247;

    public static final int image_result = 2131362248;

    public static final int image_select_payment_type = 2131362249;

    public static final int image_social = 2131362250;

    public static final int image_switch_wallet = 2131362251;

    public static final int image_two_status = 2131362252;

    public static final int image_wallet_splash_top = 2131362253;

    public static final int image_wallet_splash_top_left = 2131362254;

    public static final int img_account_type_confirm_right = 2131362255;

    public static final int img_active_chain = 2131362256;

    public static final int img_add = 2131362257;

    public static final int img_add_contacts = 2131362258;

    public static final int img_add_escrow = 2131362259;

    public static final int img_add_favorite = 2131362260;

    public static final int img_added_by_counterparty = 2131362261;

    public static final int img_all_pools = 2131362262;

    public static final int img_amount_error = 2131362263;

    public static final int img_amount_error_fusion = 2131362264;

    public static final int img_apy = 2131362265;

    public static final int img_asset_close = 2131362266;

    public static final int img_asset_liquidate = 2131362267;

    public static final int img_asset_search = 2131362268;

    public static final int img_asset_symbol = 2131362269;

    public static final int img_assets = 2131362270;

    public static final int img_authenticator_code = 2131362271;

    public static final int img_back = 2131362272;

    public static final int img_balance_enough_error = 2131362273;

    public static final int img_bank_right = 2131362274;

    public static final int img_bg = 2131362275;

    public static final int img_bind_twitter = 2131362276;

    public static final int img_black_tips = 2131362277;

    public static final int img_bottom = 2131362278;

    /**
     * One number is skipped here: img_bottom is 2131362278 and img_call_option_redeem is
     * 2131362280. Gaps like this can appear inside a run of otherwise neighbouring names, not only
     * between the lettered groups.
     */
    public static final int img_call_option_redeem = 2131362280;

    public static final int img_card_details = 2131362281;

    public static final int img_card_type = 2131362282;

    public static final int img_ccv = 2131362283;

    public static final int img_center = 2131362284;

    public static final int img_chain = 2131362285;

    public static final int img_chainge_medium = 2131362286;

    public static final int img_chainge_twitter = 2131362287;

    public static final int img_chainge_youtube = 2131362288;

    public static final int img_chart_line_type = 2131362289;

    public static final int img_chart_line_type_right = 2131362290;

    public static final int img_chart_price_up = 2131362291;

    public static final int img_chng_rewards = 2131362292;

    public static final int img_claim_status = 2131362293;

    public static final int img_clean_address = 2131362294;

    public static final int img_close = 2131362295;

    public static final int img_close_view = 2131362296;

    public static final int img_collateral = 2131362297;

    public static final int img_collateral_asset = 2131362298;

    public static final int img_collateral_in = 2131362299;

    public static final int img_confirm = 2131362300;

    public static final int img_contact_head = 2131362301;

    public static final int img_contacts_qr = 2131362302;

    public static final int img_contacts_qrcode = 2131362303;

    public static final int img_continue = 2131362304;

    public static final int img_copy = 2131362305;

    public static final int img_corresponding_future = 2131362306;

    public static final int img_corresponding_option = 2131362307;

    public static final int img_corresponding_pair = 2131362308;

    public static final int img_corresponding_spot = 2131362309;

    public static final int img_counterpart = 2131362310;

    public static final int img_counterpart_asset = 2131362311;

    public static final int img_counterparty = 2131362312;

    public static final int img_credit_number = 2131362313;

    public static final int img_credit_user = 2131362314;

    public static final int img_current_wallet = 2131362315;

    public static final int img_def_flag = 2131362316;

    public static final int img_delete = 2131362317;

    public static final int img_deposit_symbol = 2131362318;

    public static final int img_down = 2131362319;

    public static final int img_down_pointing = 2131362320;

    public static final int img_earn1 = 2131362321;

    public static final int img_earn_amount_symbol = 2131362322;

    public static final int img_earn_interest_amount_symbol = 2131362323;

    public static final int img_earn_reward_amount_symbol = 2131362324;

    public static final int img_earn_reward_type = 2131362325;

    public static final int img_earn_top = 2131362326;

    public static final int img_edit_user_name = 2131362327;

    public static final int img_enough_symbol = 2131362328;

    public static final int img_enter = 2131362329;

    public static final int img_escrow_deal = 2131362330;

    public static final int img_escrow_one = 2131362331;

    public static final int img_escrow_symbol = 2131362332;

    public static final int img_escrow_three = 2131362333;

    public static final int img_escrow_tokenA = 2131362334;

    public static final int img_escrow_tokenB = 2131362335;

    public static final int img_escrow_two = 2131362336;

    public static final int img_exchange = 2131362337;

    public static final int img_exchange1 = 2131362338;

    public static final int img_exchange_top = 2131362339;

    public static final int img_first_pair = 2131362340;

    public static final int img_flag = 2131362341;

    public static final int img_four = 2131362342;

    public static final int img_from = 2131362343;

    public static final int img_from_chain = 2131362344;

    public static final int img_from_collateral = 2131362345;

    public static final int img_from_leverag = 2131362346;

    public static final int img_from_leverage = 2131362347;

    public static final int img_from_liq = 2131362348;

    public static final int img_from_symbol = 2131362349;

    public static final int img_future_buy = 2131362350;

    public static final int img_future_liquidate = 2131362351;

    public static final int img_futures = 2131362352;

    public static final int img_gas = 2131362353;

    public static final int img_gas_symbol = 2131362354;

    public static final int img_gmx_cancel_tpsl_symbol = 2131362355;

    public static final int img_gmx_close_symbol = 2131362356;

    public static final int img_gmx_open_type_symbol = 2131362357;

    public static final int img_gmx_paid_symbol = 2131362358;

    public static final int img_gmx_tpsl_symbol = 2131362359;

    public static final int img_hardware = 2131362360;

    public static final int img_header = 2131362361;

    public static final int img_hide_asset = 2131362362;

    public static final int img_information_left = 2131362363;

    public static final int img_information_right = 2131362364;

    public static final int img_initiated_right = 2131362365;

    public static final int img_initiator = 2131362366;

    public static final int img_input_error = 2131362367;

    public static final int img_into = 2131362368;

    public static final int img_is_time = 2131362369;

    public static final int img_item_token = 2131362370;

    public static final int img_item_token_card = 2131362371;

    public static final int img_leaderboard = 2131362372;

    /**
     * img_left and img_left1 to img_left5 are consecutive from 2131362373, so img_leftN equals
     * 2131362373 + N and the bare img_left takes the +0 place. For example, img_left3 is
     * 2131362376.
     */
    public static final int img_left = 2131362373;

    public static final int img_left1 = 2131362374;

    public static final int img_left2 = 2131362375;

    public static final int img_left3 = 2131362376;

    public static final int img_left4 = 2131362377;

    public static final int img_left5 = 2131362378;

    public static final int img_left_bottom2_soon = 2131362379;

    public static final int img_left_bottom4 = 2131362380;

    public static final int img_left_bottom5 = 2131362381;

    public static final int img_left_icon = 2131362382;

    public static final int img_left_type = 2131362383;

    public static final int img_logo = 2131362384;

    public static final int img_main_chain = 2131362385;

    public static final int img_maximum_error = 2131362386;

    public static final int img_me = 2131362387;

    public static final int img_me_add_performance = 2131362388;

    public static final int img_misc_trend = 2131362389;

    public static final int img_mode = 2131362390;

    public static final int img_nav = 2131362391;

    public static final int img_network_facebook = 2131362392;

    public static final int img_network_linkdin = 2131362393;

    public static final int img_network_medium = 2131362394;

    public static final int img_network_telegram = 2131362395;

    public static final int img_network_twitter = 2131362396;

    public static final int img_network_youtube = 2131362397;

    public static final int img_notice_normal = 2131362398;

    public static final int img_notice_number = 2131362399;

    public static final int img_notifacation = 2131362400;

    public static final int img_one = 2131362401;

    public static final int img_one_symbol = 2131362402;

    public static final int img_one_time = 2131362403;

    public static final int img_open_symbol = 2131362404;

    public static final int img_open_type = 2131362405;

    public static final int img_option = 2131362406;

    public static final int img_order_status = 2131362407;

    public static final int img_order_symbol = 2131362408;

    public static final int img_order_type = 2131362409;

    public static final int img_payment_request = 2131362410;

    public static final int img_payment_symbol = 2131362411;

    public static final int img_payments1 = 2131362412;

    public static final int img_payments_top = 2131362413;

    public static final int img_pending = 2131362414;

    public static final int img_performance_asset = 2131362415;

    public static final int img_performance_bond = 2131362416;

    public static final int img_phrase_code = 2131362417;

    public static final int img_pool_asset = 2131362418;

    public static final int img_pool_asset_second = 2131362419;

    public static final int img_pool_first_pair_symbol = 2131362420;

    public static final int img_pool_second_pair_symbol = 2131362421;

    public static final int img_pools_assetA = 2131362422;

    public static final int img_pools_assetB = 2131362423;

    /**
     * img_ps1 to img_ps6 are consecutive, so img_psN equals 2131362423 + N. For example, img_ps6
     * is 2131362429.
     */
    public static final int img_ps1 = 2131362424;

    public static final int img_ps2 = 2131362425;

    public static final int img_ps3 = 2131362426;

    public static final int img_ps4 = 2131362427;

    public static final int img_ps5 = 2131362428;

    public static final int img_ps6 = 2131362429;

    public static final int img_put_option_redeem = 2131362430;

    public static final int img_rate_reverse = 2131362431;

    public static final int img_receive = 2131362432;

    public static final int img_receive_code = 2131362433;

    public static final int img_receiving_address = 2131362434;

    public static final int img_red_badge = 2131362435;

    public static final int img_redeem_futures_symbol = 2131362436;

    public static final int img_referral_code = 2131362437;

    public static final int img_referral_number = 2131362438;

    public static final int img_remove = 2131362439;

    public static final int img_reward_time = 2131362440;

    public static final int img_rewards_status = 2131362441;

    public static final int img_right = 2131362442;

    public static final int img_right_add = 2131362443;

    public static final int img_right_arrow = 2131362444;

    public static final int img_right_type = 2131362445;

    public static final int img_scan_address_code = 2131362446;

    public static final int img_scan_user_code = 2131362447;

    public static final int img_search = 2131362448;

    public static final int img_second_corresponding_option = 2131362449;

    public static final int img_second_pair = 2131362450;

    public static final int img_secure_wallet = 2131362451;

    public static final int img_select_country_code = 2131362452;

    public static final int img_share = 2131362453;

    public static final int img_share_gms = 2131362454;

    public static final int img_show_time_lock = 2131362455;

    public static final int img_slippage_note = 2131362456;

    public static final int img_solution_top = 2131362457;

    public static final int img_spot_liquidity_first = 2131362458;

    public static final int img_spot_liquidity_second = 2131362459;

    public static final int img_status = 2131362460;

    public static final int img_sub_chain = 2131362461;

    public static final int img_swap = 2131362462;

    public static final int img_swap_dex = 2131362463;

    public static final int img_swap_first = 2131362464;

    public static final int img_swap_second = 2131362465;

    public static final int img_swap_third = 2131362466;

    public static final int img_symbol = 2131362467;

    public static final int img_symbol_black = 2131362468;

    public static final int img_symbol_color = 2131362469;

    public static final int img_symbol_two = 2131362470;

    public static final int img_symbole = 2131362471;

    public static final int img_three = 2131362472;

    public static final int img_time_flag = 2131362473;

    public static final int img_time_frame_tokenA = 2131362474;

    public static final int img_time_frame_tokenB = 2131362475;

    public static final int img_time_lock = 2131362476;

    public static final int img_to_chain = 2131362477;

    public static final int img_to_symbol = 2131362478;

    public static final int img_to_user = 2131362479;

    public static final int img_tokenA = 2131362480;

    public static final int img_tokenA_amount_symbol = 2131362481;

    public static final int img_tokenB = 2131362482;

    public static final int img_tokenB_symbol = 2131362483;

    public static final int img_token_amount_symbol = 2131362484;

    public static final int img_top = 2131362485;

    public static final int img_top_order_type = 2131362486;

    public static final int img_top_pointing = 2131362487;

    public static final int img_tranaction_type = 2131362488;

    public static final int img_transaction = 2131362489;

    public static final int img_transaction_status = 2131362490;

    public static final int img_two = 2131362491;

    public static final int img_two_symbol = 2131362492;

    public static final int img_two_time = 2131362493;

    public static final int img_type = 2131362494;

    public static final int img_unbind_twitter = 2131362495;

    public static final int img_usdollar = 2131362496;

    public static final int img_user_avatar = 2131362497;

    public static final int img_user_photo = 2131362498;

    public static final int img_view_bottom = 2131362499;

    public static final int img_view_pager_assets = 2131362500;

    public static final int img_voice_call = 2131362501;

    public static final int img_voice_right = 2131362502;

    public static final int img_waiting_counterparty = 2131362503;

    public static final int img_wallet_type = 2131362504;

    public static final int img_will_long = 2131362505;

    public static final int img_will_pay = 2131362506;

    public static final int img_write_option_symbol = 2131362507;

    public static final int imv_coin = 2131362509;

    public static final int include_view_time_framed = 2131362510;

    public static final int indicator_arrow = 2131362512;

    public static final int indicator_container = 2131362513;

    public static final int input_number = 2131362515;

    public static final int input_referral_code = 2131362516;

    public static final int invisible = 2131362518;

    public static final int isb_progress = 2131362519;

    public static final int item_photo_picker_preview_title = 2131362521;

    public static final int item_photo_picker_title = 2131362522;

    public static final int item_photo_preview_title = 2131362523;

    public static final int item_root = 2131362524;

    public static final int ivPost = 2131362526;

    public static final int iv_flag = 2131362528;

    public static final int iv_icon = 2131362529;

    public static final int iv_item_nine_photo_flag = 2131362530;

    public static final int iv_item_nine_photo_photo = 2131362531;

    public static final int iv_item_photo_camera_camera = 2131362532;

    public static final int iv_item_photo_folder_photo = 2131362533;

    public static final int iv_item_photo_picker_flag = 2131362534;

    public static final int iv_item_photo_picker_photo = 2131362535;

    public static final int iv_meituan_pull_down = 2131362537;

    public static final int iv_meituan_release_refreshing = 2131362538;

    public static final int iv_normal_refresh_footer_chrysanthemum = 2131362539;

    public static final int iv_normal_refresh_header_arrow = 2131362540;

    public static final int iv_normal_refresh_header_chrysanthemum = 2131362541;

    public static final int iv_photo_picker_arrow = 2131362542;

    public static final int iv_photo_preview_download = 2131362543;

    public static final int iv_type = 2131362544;

    public static final int lay_about = 2131362549;

    public static final int lay_account_type = 2131362550;

    public static final int lay_active_chain = 2131362551;

    public static final int lay_adapter_root = 2131362552;

    /**
     * lay_addLiquidity (2131362553) and its two item ids (2131362554 and 2131362555) sort before
     * lay_add_address (2131362556) because uppercase 'L' sorts below '_'.
     */
    public static final int lay_addLiquidity = 2131362553;

    public static final int lay_addLiquidity_item1 = 2131362554;

    public static final int lay_addLiquidity_item2 = 2131362555;

    public static final int lay_add_address = 2131362556;

    public static final int lay_add_contact = 2131362557;

    public static final int lay_add_liquidity = 2131362558;

    public static final int lay_address_line = 2131362559;

    public static final int lay_all_notification_types = 2131362560;

    public static final int lay_asset = 2131362561;

    public static final int lay_assets_left = 2131362562;

    public static final int lay_back_current_view = 2131362563;

    public static final int lay_birthday_day = 2131362564;

    public static final int lay_birthday_month = 2131362565;

    public static final int lay_birthday_year = 2131362566;

    public static final int lay_bottom_bg = 2131362567;

    public static final int lay_bottom_view = 2131362568;

    public static final int lay_button_bottom = 2131362569;

    public static final int lay_call_option_bought = 2131362570;

    public static final int lay_call_option_bought_co = 2131362571;

    public static final int lay_call_option_redeemable = 2131362572;

    public static final int lay_call_option_redeemable_co = 2131362573;

    public static final int lay_call_option_written = 2131362574;

    public static final int lay_call_option_written_co = 2131362575;

    public static final int lay_cancel_option = 2131362576;

    public static final int lay_change_ga_key = 2131362577;

    public static final int lay_city = 2131362578;

    public static final int lay_close = 2131362579;

    public static final int lay_close_position_size = 2131362580;

    public static final int lay_clp_learn_works = 2131362581;

    public static final int lay_collateral_in = 2131362582;

    public static final int lay_confirm_pwd = 2131362583;

    public static final int lay_connect_social_network = 2131362584;

    public static final int lay_contact = 2131362585;

    public static final int lay_contacts_all = 2131362586;

    public static final int lay_continue = 2131362587;

    public static final int lay_copy_address = 2131362588;

    public static final int lay_corresponding_future = 2131362589;

    public static final int lay_corresponding_options = 2131362590;

    public static final int lay_country = 2131362591;

    public static final int lay_country_name = 2131362592;

    public static final int lay_create_wallet = 2131362593;

    public static final int lay_dao = 2131362594;

    public static final int lay_def_top = 2131362595;

    public static final int lay_define_pwd = 2131362596;

    public static final int lay_deposit_assets = 2131362597;

    public static final int lay_document = 2131362598;

    public static final int lay_down = 2131362599;

    public static final int lay_down_asset_bg = 2131362600;

    public static final int lay_download_img = 2131362601;

    public static final int lay_earn = 2131362602;

    public static final int lay_edit = 2131362603;

    public static final int lay_edit_input = 2131362604;

    public static final int lay_email_address = 2131362605;

    public static final int lay_entry_price = 2131362606;

    public static final int lay_escrow = 2131362607;

    public static final int lay_escrow_deal = 2131362608;

    public static final int lay_escrow_one = 2131362609;

    public static final int lay_escrow_release = 2131362610;

    public static final int lay_escrow_three = 2131362611;

    public static final int lay_escrow_tokenA = 2131362612;

    public static final int lay_escrow_tokenB = 2131362613;

    public static final int lay_escrow_two = 2131362614;

    public static final int lay_exceeds_balance = 2131362615;

    public static final int lay_exchange = 2131362616;

    public static final int lay_exercise_option = 2131362617;

    public static final int lay_factor_authentication = 2131362618;

    public static final int lay_first_name = 2131362619;

    public static final int lay_fusion = 2131362620;

    public static final int lay_fusion_detail = 2131362621;

    public static final int lay_gmx = 2131362622;

    public static final int lay_gmx_cancel_tpsl = 2131362623;

    public static final int lay_gmx_close = 2131362624;

    public static final int lay_gmx_market_limit = 2131362625;

    public static final int lay_gmx_tpsl = 2131362626;

    public static final int lay_go_to_assets = 2131362627;

    public static final int lay_goto_profile = 2131362628;

    public static final int lay_hardware_root = 2131362629;

    public static final int lay_hardware_wallet = 2131362630;

    public static final int lay_head = 2131362631;

    public static final int lay_img_assets = 2131362632;

    public static final int lay_img_assets_symbol = 2131362633;

    public static final int lay_incorrect = 2131362634;

    public static final int lay_input = 2131362635;

    public static final int lay_input_bg = 2131362636;

    public static final int lay_input_complete = 2131362637;

    public static final int lay_input_style = 2131362638;

    public static final int lay_item = 2131362639;

    public static final int lay_item_symbol = 2131362640;

    public static final int lay_last_name = 2131362641;

    public static final int lay_liquidity_info = 2131362642;

    public static final int lay_list_hash = 2131362643;

    public static final int lay_localImage_root = 2131362644;

    public static final int lay_mark_price = 2131362645;

    /**
     * lay_menu0 to lay_menu6 are consecutive from 2131362646, so lay_menuN equals 2131362646 + N.
     * For example, lay_menu6 is 2131362652.
     */
    public static final int lay_menu0 = 2131362646;

    public static final int lay_menu1 = 2131362647;

    public static final int lay_menu2 = 2131362648;

    public static final int lay_menu3 = 2131362649;

    public static final int lay_menu4 = 2131362650;

    public static final int lay_menu5 = 2131362651;

    public static final int lay_menu6 = 2131362652;

    public static final int lay_middle = 2131362653;

    public static final int lay_mobile_style = 2131362654;

    public static final int lay_mother_name = 2131362655;

    public static final int lay_multi_address_management = 2131362656;

    public static final int lay_multilingual = 2131362657;

    public static final int lay_multiple_reward = 2131362658;

    public static final int lay_my_qr_code = 2131362659;

    public static final int lay_nationality = 2131362660;

    public static final int lay_nav_view = 2131362661;

    public static final int lay_new_payment = 2131362662;

    public static final int lay_no_liquidity_info = 2131362663;

    public static final int lay_no_notification_all = 2131362664;

    public static final int lay_nodata = 2131362665;

    public static final int lay_notification = 2131362666;

    public static final int lay_one = 2131362667;

    public static final int lay_opt_verify = 2131362668;

    public static final int lay_option_buy_root = 2131362669;

    public static final int lay_options_asset = 2131362670;

    public static final int lay_order_details = 2131362671;

    public static final int lay_orders = 2131362672;

    public static final int lay_pass_code = 2131362673;

    public static final int lay_pass_code_incorrect = 2131362674;

    public static final int lay_passscode_result = 2131362675;

    public static final int lay_payment_request = 2131362676;

    public static final int lay_payment_request1 = 2131362677;

    public static final int lay_payment_send = 2131362678;

    public static final int lay_payment_send1 = 2131362679;

    public static final int lay_payments = 2131362680;

    public static final int lay_perpetuals = 2131362681;

    public static final int lay_pin_passcode = 2131362682;

    public static final int lay_privacy_policy = 2131362683;

    public static final int lay_put_option_bought = 2131362684;

    public static final int lay_put_option_bought_co = 2131362685;

    public static final int lay_put_option_redeemable = 2131362686;

    public static final int lay_put_option_redeemable_co = 2131362687;

    public static final int lay_put_option_written = 2131362688;

    public static final int lay_put_option_written_co = 2131362689;

    public static final int lay_rec = 2131362690;

    public static final int lay_receiving_payment = 2131362691;

    public static final int lay_receiving_request = 2131362692;

    public static final int lay_recover_using = 2131362693;

    public static final int lay_redeem_futures = 2131362694;

    public static final int lay_rejects_request = 2131362695;

    public static final int lay_remove_contact = 2131362696;

    public static final int lay_rename_style = 2131362697;

    public static final int lay_request_assets = 2131362698;

    public static final int lay_rewards = 2131362699;

    public static final int lay_root = 2131362700;

    public static final int lay_save_note = 2131362701;

    public static final int lay_scan_address_code = 2131362702;

    public static final int lay_second_corresponding_options = 2131362703;

    public static final int lay_select_asset_liquidate = 2131362704;

    public static final int lay_select_collateral_in = 2131362705;

    public static final int lay_select_corresponding_pair = 2131362706;

    public static final int lay_select_corresponding_spot = 2131362707;

    public static final int lay_select_future_buy = 2131362708;

    public static final int lay_select_future_liquidate = 2131362709;

    public static final int lay_select_option = 2131362710;

    public static final int lay_select_symbol = 2131362711;

    public static final int lay_sell_count = 2131362712;

    public static final int lay_send_assets = 2131362713;

    public static final int lay_sent_receive = 2131362714;

    public static final int lay_share_chainge = 2131362715;

    public static final int lay_sign_in_method = 2131362716;

    public static final int lay_simple_reward = 2131362717;

    public static final int lay_spot_liquidity_first = 2131362718;

    public static final int lay_spot_liquidity_second = 2131362719;

    public static final int lay_state = 2131362720;

    public static final int lay_sub_order = 2131362721;

    public static final int lay_success_top = 2131362722;

    public static final int lay_swap = 2131362723;

    public static final int lay_swap_fee = 2131362724;

    public static final int lay_time = 2131362725;

    public static final int lay_time_lock_asset = 2131362726;

    public static final int lay_top = 2131362727;

    public static final int lay_top_asset_bg = 2131362728;

    public static final int lay_top_close = 2131362729;

    public static final int lay_top_root = 2131362730;

    public static final int lay_transaction = 2131362731;

    public static final int lay_two = 2131362732;

    public static final int lay_understood = 2131362733;

    public static final int lay_verifying = 2131362734;

    public static final int lay_via_email = 2131362735;

    public static final int lay_view_confirm = 2131362736;

    public static final int lay_view_share = 2131362737;

    public static final int lay_virtual_root = 2131362738;

    public static final int lay_write_option = 2131362739;

    public static final int lay_zip_code = 2131362740;

    /**
     * The numbered layouts follow text order. layout1 is 2131362742, then layout10 to layout12
     * take 2131362743 to 2131362745, and layout2 only comes at 2131362746. layout9 ends the run at
     * 2131362753, so the numeric suffix cannot be turned into an offset.
     */
    public static final int layout1 = 2131362742;

    public static final int layout10 = 2131362743;

    public static final int layout11 = 2131362744;

    public static final int layout12 = 2131362745;

    public static final int layout2 = 2131362746;

    public static final int layout3 = 2131362747;

    public static final int layout4 = 2131362748;

    public static final int layout5 = 2131362749;

    public static final int layout6 = 2131362750;

    public static final int layout7 = 2131362751;

    public static final int layout8 = 2131362752;

    public static final int layout9 = 2131362753;

    public static final int layout_accept_cancellation = 2131362754;

    public static final int layout_active_order = 2131362755;

    public static final int layout_active_sl_orders = 2131362756;

    public static final int layout_active_tp_orders = 2131362757;

    public static final int layout_activity_address = 2131362758;

    public static final int layout_add = 2131362759;

    public static final int layout_add_alias = 2131362760;

    public static final int layout_add_by_be = 2131362761;

    public static final int layout_add_by_counterparty = 2131362762;

    public static final int layout_add_contact = 2131362763;

    public static final int layout_add_liquidity = 2131362764;

    public static final int layout_add_notes = 2131362765;

    public static final int layout_add_performance = 2131362766;

    public static final int layout_add_performance_bond = 2131362767;

    public static final int layout_aggregate_order_breakdown = 2131362768;

    public static final int layout_another_address = 2131362769;

    public static final int layout_assetA_bg = 2131362770;

    public static final int layout_assetB_bg = 2131362771;

    public static final int layout_asset_detail = 2131362772;

    public static final int layout_asset_imgs = 2131362773;

    public static final int layout_assets_first_hash = 2131362774;

    public static final int layout_assets_second_hash = 2131362775;

    public static final int layout_available_credits = 2131362776;

    public static final int layout_back = 2131362777;

    public static final int layout_balance_buttom = 2131362778;

    public static final int layout_balance_enough = 2131362779;

    public static final int layout_balance_insufficient = 2131362780;

    public static final int layout_balance_un_enough = 2131362781;

    public static final int layout_balance_zero = 2131362782;

    public static final int layout_best_dex = 2131362783;

    public static final int layout_blockchain_address = 2131362784;

    public static final int layout_blur_top = 2131362785;

    public static final int layout_bnb = 2131362786;

    public static final int layout_bottom = 2131362787;

    public static final int layout_bottom_asset_bg = 2131362788;

    public static final int layout_bought_co = 2131362789;

    public static final int layout_bought_po = 2131362790;

    public static final int layout_button = 2131362791;

    public static final int layout_buy_asset_using = 2131362792;

    public static final int layout_buy_futures = 2131362793;

    public static final int layout_buy_gas = 2131362794;

    public static final int layout_buy_in_dex = 2131362795;

    public static final int layout_buy_option_top = 2131362796;

    public static final int layout_buy_options = 2131362797;

    public static final int layout_buy_spot = 2131362798;

    public static final int layout_call_option_info = 2131362799;

    public static final int layout_cancel_escrow = 2131362800;

    public static final int layout_cancel_escrow_note = 2131362801;

    public static final int layout_card_detail = 2131362802;

    public static final int layout_card_manage = 2131362803;

    public static final int layout_card_manage_terminate = 2131362804;

    public static final int layout_card_manage_unpaid_bill = 2131362805;

    public static final int layout_card_participate = 2131362806;

    public static final int layout_card_rewards = 2131362807;

    public static final int layout_card_staking = 2131362808;

    public static final int layout_card_status_bg = 2131362809;

    public static final int layout_chain = 2131362810;

    public static final int layout_chain_img = 2131362811;

    public static final int layout_chainge_contact = 2131362812;

    public static final int layout_chaingedex = 2131362813;

    public static final int layout_chart_line_type = 2131362814;

    public static final int layout_chart_price = 2131362815;

    public static final int layout_check_confirm = 2131362816;

    public static final int layout_check_email_address = 2131362817;

    public static final int layout_check_phone_number = 2131362818;

    public static final int layout_chng = 2131362819;

    public static final int layout_chng_need = 2131362820;

    public static final int layout_chng_un_enough = 2131362821;

    public static final int layout_claim_now = 2131362822;

    public static final int layout_claim_rewards = 2131362823;

    public static final int layout_claimed_amount = 2131362824;

    public static final int layout_close = 2131362825;

    public static final int layout_close_100 = 2131362826;

    public static final int layout_close_25 = 2131362827;

    public static final int layout_close_50 = 2131362828;

    public static final int layout_close_75 = 2131362829;

    public static final int layout_close_chart = 2131362830;

    public static final int layout_coinmarket_cap = 2131362831;

    public static final int layout_collateral = 2131362832;

    public static final int layout_continue_escrow = 2131362833;

    public static final int layout_copy_code = 2131362834;

    public static final int layout_counterparty = 2131362835;

    public static final int layout_create_escrow = 2131362836;

    public static final int layout_create_new_escrow = 2131362837;

    public static final int layout_create_wallet = 2131362838;

    public static final int layout_credit_card = 2131362839;

    public static final int layout_credit_card_line = 2131362840;

    public static final int layout_credit_card_pending = 2131362841;

    public static final int layout_credit_card_rejected = 2131362842;

    public static final int layout_credit_card_terminated = 2131362843;

    public static final int layout_credit_card_unpaid_bill = 2131362844;

    public static final int layout_credit_card_week_terminate = 2131362845;

    public static final int layout_cross_chain_open = 2131362846;

    public static final int layout_current_balance = 2131362847;

    public static final int layout_current_liquidity_pool = 2131362848;

    public static final int layout_currently_not_enough = 2131362849;

    public static final int layout_data = 2131362850;

    public static final int layout_deposit = 2131362851;

    public static final int layout_describe_escrow = 2131362852;

    public static final int layout_desired_leverage = 2131362853;

    public static final int layout_detail_call_option = 2131362854;

    public static final int layout_detail_put_option = 2131362855;

    public static final int layout_down_bg = 2131362856;

    public static final int layout_down_code = 2131362857;

    public static final int layout_due_bills = 2131362858;

    public static final int layout_earn = 2131362859;

    public static final int layout_easy_liquidation = 2131362860;

    public static final int layout_ecosystem = 2131362861;

    public static final int layout_edit_alias = 2131362862;

    public static final int layout_empty = 2131362863;

    public static final int layout_end = 2131362864;

    public static final int layout_end_card = 2131362865;

    public static final int layout_entry_price = 2131362866;

    public static final int layout_escrow = 2131362867;

    public static final int layout_escrow_detail = 2131362868;

    public static final int layout_escrow_more = 2131362869;

    public static final int layout_escrow_msg = 2131362870;

    public static final int layout_escrow_note = 2131362871;

    public static final int layout_escrow_note1 = 2131362872;

    public static final int layout_escrow_tip = 2131362873;

    public static final int layout_escrow_tip_other = 2131362874;

    public static final int layout_et = 2131362875;

    public static final int layout_et_two = 2131362876;

    public static final int layout_eth = 2131362877;

    public static final int layout_exercise_call_option = 2131362878;

    public static final int layout_exercise_put_option = 2131362879;

    public static final int layout_expand = 2131362880;

    public static final int layout_expert_moder = 2131362881;

    public static final int layout_first_add_liquidity_alert = 2131362882;

    public static final int layout_first_assets = 2131362883;

    public static final int layout_first_balance = 2131362884;

    public static final int layout_first_hash = 2131362885;

    public static final int layout_first_spot_add_liquidity = 2131362886;

    public static final int layout_first_spot_asset = 2131362887;

    public static final int layout_foot = 2131362888;

    public static final int layout_four = 2131362889;

    public static final int layout_from = 2131362890;

    public static final int layout_from_chain = 2131362891;

    public static final int layout_from_symbol = 2131362892;

    public static final int layout_fusion_balance = 2131362893;

    public static final int layout_fusion_earn = 2131362894;

    public static final int layout_futures = 2131362895;

    public static final int layout_futures_add_liquidity_root = 2131362896;

    public static final int layout_futures_buy_root = 2131362897;

    public static final int layout_futures_liquidate_et = 2131362898;

    public static final int layout_futures_liquidate_root = 2131362899;

    public static final int layout_gas_chng = 2131362900;

    public static final int layout_gas_purchase = 2131362901;

    public static final int layout_hardware = 2131362902;

    public static final int layout_hardware_mode = 2131362903;

    public static final int layout_hash = 2131362904;

    public static final int layout_hide_asset = 2131362905;

    public static final int layout_history = 2131362906;

    public static final int layout_history_empty = 2131362907;

    public static final int layout_holder_calculating = 2131362908;

    public static final int layout_how_much_liquidity = 2131362909;

    public static final int layout_impact_line = 2131362910;

    public static final int layout_import_wallet = 2131362911;

    public static final int layout_information = 2131362912;

    public static final int layout_initiated = 2131362913;

    public static final int layout_initiator_add_performance_bond = 2131362914;

    public static final int layout_initiator_unadd_performance_bond = 2131362915;

    public static final int layout_input = 2131362916;

    public static final int layout_input_amount = 2131362917;

    public static final int layout_input_collateral = 2131362918;

    public static final int layout_input_pwd = 2131362919;

    public static final int layout_input_share = 2131362920;

    public static final int layout_input_style = 2131362921;

    public static final int layout_insufficient_fusion = 2131362922;

    public static final int layout_item = 2131362923;

    public static final int layout_item_card = 2131362924;

    public static final int layout_item_one = 2131362925;

    public static final int layout_item_root = 2131362926;

    public static final int layout_item_three = 2131362927;

    public static final int layout_item_two = 2131362928;

    public static final int layout_keyboard_height = 2131362929;

    public static final int layout_learn_decentralized_escrow_works = 2131362930;

    public static final int layout_liquidate_price = 2131362931;

    public static final int layout_liquidate_root = 2131362932;

    public static final int layout_login_wallet = 2131362933;

    public static final int layout_main_order = 2131362934;

    public static final int layout_main_transaction_hash = 2131362935;

    public static final int layout_manage_user = 2131362936;

    public static final int layout_markAllRead = 2131362937;

    public static final int layout_market_source = 2131362938;

    public static final int layout_market_time = 2131362939;

    public static final int layout_me_performance_bound = 2131362940;

    public static final int layout_more_information = 2131362941;

    public static final int layout_more_item = 2131362942;

    public static final int layout_multiple_sign = 2131362943;

    public static final int layout_new_line = 2131362944;

    public static final int layout_no_chart_data = 2131362945;

    public static final int layout_no_credit_card = 2131362946;

    public static final int layout_note = 2131362947;

    public static final int layout_one = 2131362948;

    public static final int layout_only_sign = 2131362949;

    public static final int layout_open = 2131362950;

    public static final int layout_open_credit_card = 2131362951;

    public static final int layout_open_msg = 2131362952;

    public static final int layout_open_setting = 2131362953;

    public static final int layout_open_view = 2131362954;

    public static final int layout_opened_positions = 2131362955;

    public static final int layout_options = 2131362956;

    public static final int layout_options_add_liquidity_root = 2131362957;

    public static final int layout_options_how_much_liquidity = 2131362958;

    public static final int layout_options_root = 2131362959;

    public static final int layout_order_breakdown = 2131362960;

    public static final int layout_order_detail = 2131362961;

    public static final int layout_order_status = 2131362962;

    public static final int layout_other_qrcode = 2131362963;

    public static final int layout_paid_hash = 2131362964;

    public static final int layout_performance_bond = 2131362965;

    public static final int layout_performance_bond_counterparty = 2131362966;

    public static final int layout_performance_bond_me = 2131362967;

    public static final int layout_phone_number = 2131362968;

    public static final int layout_phrase_uncorrect = 2131362969;

    public static final int layout_position = 2131362970;

    public static final int layout_previous = 2131362971;

    public static final int layout_pulse_line = 2131362972;

    public static final int layout_put_option_info = 2131362973;

    public static final int layout_received_hash = 2131362974;

    public static final int layout_recycler = 2131362975;

    public static final int layout_redeem_futures = 2131362976;

    public static final int layout_referral_number = 2131362977;

    public static final int layout_refresh = 2131362978;

    public static final int layout_release_funds = 2131362979;

    public static final int layout_remove = 2131362980;

    public static final int layout_revenue_line = 2131362981;

    public static final int layout_reverse_rate = 2131362982;

    public static final int layout_rewards = 2131362983;

    public static final int layout_rewards_chng = 2131362984;

    public static final int layout_rewords = 2131362985;

    public static final int layout_right_dot = 2131362986;

    public static final int layout_right_view = 2131362987;

    public static final int layout_root = 2131362988;

    public static final int layout_search_input = 2131362989;

    public static final int layout_search_result = 2131362990;

    public static final int layout_second_assets = 2131362991;

    public static final int layout_second_hash = 2131362992;

    public static final int layout_second_option_asset = 2131362993;

    public static final int layout_second_spot_asset = 2131362994;

    public static final int layout_secure_wallet = 2131362995;

    public static final int layout_select_asset = 2131362996;

    public static final int layout_select_asset_two = 2131362997;

    public static final int layout_select_buy = 2131362998;

    public static final int layout_select_chain = 2131362999;

    public static final int layout_select_chart_type = 2131363000;

    public static final int layout_select_pair = 2131363001;

    public static final int layout_select_payment_type = 2131363002;

    public static final int layout_sell_asset_for = 2131363003;

    public static final int layout_sell_price = 2131363004;

    public static final int layout_send_other_address = 2131363005;

    public static final int layout_send_request = 2131363006;

    public static final int layout_sends = 2131363007;

    public static final int layout_sent_receive_tx_hash = 2131363008;

    public static final int layout_settings = 2131363009;

    public static final int layout_share = 2131363010;

    public static final int layout_share_contact = 2131363011;

    public static final int layout_show = 2131363012;

    public static final int layout_simple = 2131363013;

    public static final int layout_simple_reward = 2131363014;

    public static final int layout_smart_contract_address = 2131363015;

    public static final int layout_social_news = 2131363016;

    public static final int layout_social_root = 2131363017;

    public static final int layout_sold_bought = 2131363018;

    public static final int layout_soon = 2131363019;

    public static final int layout_spot = 2131363020;

    public static final int layout_spot_add_liquidity = 2131363021;

    public static final int layout_spot_aggregator = 2131363022;

    public static final int layout_spot_balance_info = 2131363023;

    public static final int layout_spot_empty_aggregator = 2131363024;

    public static final int layout_stake_empty = 2131363025;

    public static final int layout_stake_rewards_empty = 2131363026;

    public static final int layout_status = 2131363027;

    public static final int layout_status_bg = 2131363028;

    public static final int layout_status_name = 2131363029;

    public static final int layout_step_four_uncompleted = 2131363030;

    public static final int layout_step_one_uncompleted = 2131363031;

    public static final int layout_step_three_uncompleted = 2131363032;

    public static final int layout_step_two_uncompleted = 2131363033;

    public static final int layout_sub_first_hash = 2131363034;

    public static final int layout_sub_second_hash = 2131363035;

    public static final int layout_sub_status = 2131363036;

    public static final int layout_sub_task = 2131363037;

    public static final int layout_swap_first = 2131363038;

    public static final int layout_swap_second = 2131363039;

    public static final int layout_swap_third = 2131363040;

    public static final int layout_switch_ctv = 2131363041;

    public static final int layout_symbol = 2131363042;

    public static final int layout_tab = 2131363043;

    public static final int layout_tab_title = 2131363044;

    public static final int layout_tabs_view = 2131363045;

    public static final int layout_task_hash = 2131363046;

    public static final int layout_terms_policy = 2131363047;

    public static final int layout_tf_zero = 2131363048;

    public static final int layout_three = 2131363049;

    public static final int layout_time_framed_info = 2131363050;

    public static final int layout_time_framed_tip = 2131363051;

    public static final int layout_time_futures = 2131363052;

    public static final int layout_tip_view = 2131363053;

    public static final int layout_to = 2131363054;

    public static final int layout_to_chain = 2131363055;

    public static final int layout_to_performance_bound = 2131363056;

    public static final int layout_to_symbol = 2131363057;

    public static final int layout_token_counterpart = 2131363058;

    public static final int layout_token_counterpart_zero = 2131363059;

    public static final int layout_top = 2131363060;

    public static final int layout_top_bg = 2131363061;

    public static final int layout_top_up = 2131363062;

    public static final int layout_top_view = 2131363063;

    public static final int layout_total_balance = 2131363064;

    public static final int layout_total_locked = 2131363065;

    public static final int layout_total_user = 2131363066;

    public static final int layout_tp_data = 2131363067;

    public static final int layout_tpsl_root = 2131363068;

    public static final int layout_trade_option = 2131363069;

    public static final int layout_trade_root = 2131363070;

    public static final int layout_trade_top_view = 2131363071;

    public static final int layout_trading_volume = 2131363072;

    public static final int layout_transaction = 2131363073;

    public static final int layout_transaction_empty = 2131363074;

    public static final int layout_transaction_note = 2131363075;

    public static final int layout_trigger_view = 2131363076;

    public static final int layout_twitter_account = 2131363077;

    public static final int layout_twitter_not_exist = 2131363078;

    public static final int layout_twitter_sure_input_correct = 2131363079;

    public static final int layout_un_asset = 2131363080;

    public static final int layout_unadd_performance_bond = 2131363081;

    public static final int layout_unbind_twitter = 2131363082;

    public static final int layout_understood = 2131363083;

    public static final int layout_unfriend = 2131363084;

    public static final int layout_update_price = 2131363085;

    public static final int layout_update_version = 2131363086;

    public static final int layout_use_gas = 2131363087;

    public static final int layout_user_avatar = 2131363088;

    public static final int layout_user_name = 2131363089;

    public static final int layout_user_top = 2131363090;

    public static final int layout_verification_correct = 2131363091;

    public static final int layout_view_position = 2131363092;

    public static final int layout_voice = 2131363093;

    public static final int layout_volume_line = 2131363094;

    public static final int layout_voting_power = 2131363095;

    public static final int layout_waiting_counterparty_add_performance = 2131363096;

    public static final int layout_wallet_name = 2131363097;

    public static final int layout_warn = 2131363098;

    public static final int layout_watch_escrow = 2131363099;

    public static final int layout_will_pay_symbol = 2131363100;

    public static final int layout_will_type = 2131363101;

    public static final int layout_withdraw = 2131363102;

    public static final int layout_write_call_option = 2131363103;

    public static final int layout_write_option = 2131363104;

    public static final int layout_write_put_option = 2131363105;

    public static final int layout_written_co = 2131363106;

    public static final int layout_written_option_po = 2131363107;

    public static final int layout_written_po = 2131363108;

    public static final int layout_you_two = 2131363109;

    public static final int layout_your_impact = 2131363110;

    public static final int linear_all_pools = 2131363117;

    public static final int linear_cancelled = 2131363118;

    public static final int linear_completed = 2131363119;

    public static final int linear_futures_pools = 2131363120;

    public static final int linear_options_pools = 2131363121;

    public static final int linear_padding = 2131363122;

    public static final int linear_spot_pools = 2131363123;

    public static final int listView_words = 2131363125;

    public static final int list_friends = 2131363126;

    public static final int list_pools = 2131363128;

    public static final int ll_bottom_sheet = 2131363130;

    public static final int ll_content = 2131363131;

    public static final int ll_dialog = 2131363132;

    public static final int ll_left = 2131363133;

    public static final int ll_photo_folder_root = 2131363134;

    public static final int ll_right = 2131363135;

    public static final int loPageTurningPoint = 2131363136;

    public static final int loading_chain = 2131363137;

    public static final int loading_symbol = 2131363138;

    public static final int loading_tochain = 2131363139;

    public static final int local_loading = 2131363141;

    public static final int lv_contact_order = 2131363142;

    public static final int meiTuanView = 2131363146;

    public static final int monospace = 2131363150;

    public static final int moocView = 2131363157;

    public static final int nav_camera = 2131363180;

    public static final int nav_gallery = 2131363181;

    public static final int nav_manage = 2131363182;

    public static final int nav_send = 2131363183;

    public static final int nav_share = 2131363184;

    public static final int nav_slideshow = 2131363185;

    public static final int nested_scroll_view = 2131363187;

    public static final int nfc_loading = 2131363191;

    public static final int none = 2131363194;

    public static final int normal = 2131363195;

    public static final int oval = 2131363204;

    public static final int pay_arrow = 2131363215;

    public static final int pay_confirm_check = 2131363216;

    public static final int pay_loading = 2131363217;

    public static final int pinview = 2131363221;

    public static final int pools_name = 2131363222;

    public static final int progressBar = 2131363225;

    public static final int progress_bar = 2131363226;

    public static final int progress_count = 2131363228;

    public static final int progress_loading = 2131363230;

    public static final int put_option_title = 2131363231;

    public static final int realtive_buy_chng = 2131363234;

    public static final int realtive_deposit_chng = 2131363235;

    public static final int rectangle = 2131363236;

    public static final int recycle_breakdown_reward = 2131363238;

    public static final int recycle_chain = 2131363239;

    public static final int recycle_close_positions = 2131363240;

    public static final int recycle_clp_tokens = 2131363241;

    public static final int recycle_history = 2131363242;

    public static final int recycle_liquidate_positions = 2131363243;

    public static final int recycle_month = 2131363244;

    public static final int recycle_multiple_reward = 2131363245;

    public static final int recycle_orders = 2131363246;

    public static final int recycle_pool_token = 2131363247;

    public static final int recycle_positions = 2131363248;

    public static final int recycle_token = 2131363249;

    public static final int recycler_address = 2131363250;

    public static final int recycler_all_history = 2131363251;

    public static final int recycler_choose_chain = 2131363252;

    public static final int recycler_choose_menu = 2131363253;

    public static final int recycler_credits_history = 2131363254;

    public static final int recycler_filter = 2131363255;

    public static final int recycler_gas = 2131363256;

    public static final int recycler_manager_asset = 2131363257;

    public static final int recycler_phrase_words = 2131363258;

    public static final int recycler_stake = 2131363259;

    public static final int recycler_stake_rewards = 2131363260;

    public static final int recycler_token_card = 2131363261;

    public static final int recycler_tokens = 2131363262;

    public static final int recycler_view_top_card = 2131363263;

    public static final int recycler_withdraw_history = 2131363264;

    public static final int recyclerview = 2131363265;

    public static final int recyclerview_contact = 2131363266;

    public static final int recyclerview_escrow = 2131363267;

    public static final int refresh_close_position = 2131363268;

    public static final int refresh_layout = 2131363269;

    public static final int refresh_layout_order = 2131363270;

    public static final int refresh_layout_position = 2131363271;

    public static final int refresh_liquidate_position = 2131363272;

    public static final int refresh_message_layout = 2131363273;

    public static final int refresh_view_layout = 2131363274;

    public static final int rela_agree_terms = 2131363275;

    public static final int rela_earn = 2131363276;

    public static final int rela_escrow = 2131363277;

    public static final int rela_exchange = 2131363278;

    public static final int rela_fusion = 2131363279;

    public static final int rela_item = 2131363280;

    public static final int rela_japanese = 2131363281;

    public static final int rela_korean = 2131363282;

    public static final int rela_language_ch = 2131363283;

    public static final int rela_language_en = 2131363284;

    public static final int rela_language_sys = 2131363285;

    public static final int rela_navbar_middle = 2131363286;

    public static final int rela_payment = 2131363287;

    public static final int rela_result = 2131363288;

    public static final int rela_root_item = 2131363289;

    public static final int rela_russian = 2131363290;

    public static final int rela_switch_wallet = 2131363291;

    public static final int rela_title = 2131363292;

    public static final int rela_top_view = 2131363293;

    public static final int rela_transaction_item = 2131363294;

    public static final int rela_turkish = 2131363295;

    public static final int rela_vietnamese = 2131363296;

    /**
     * The time-span ids are ordered as text, not by length of time: 15m (2131363297), 1d, 1hr, 1m
     * (2131363300), 1w, 30m, 4hr (2131363303). So relative_1m holds a larger value than
     * relative_15m, and sorting these ids does not sort the spans.
     */
    public static final int relative_15m = 2131363297;

    public static final int relative_1d = 2131363298;

    public static final int relative_1hr = 2131363299;

    public static final int relative_1m = 2131363300;

    public static final int relative_1w = 2131363301;

    public static final int relative_30m = 2131363302;

    public static final int relative_4hr = 2131363303;

    public static final int relative_accept = 2131363304;

    public static final int relative_accept_escrow = 2131363305;

    public static final int relative_accept_escrow1 = 2131363306;

    public static final int relative_active = 2131363307;

    public static final int relative_add = 2131363308;

    public static final int relative_add_contract = 2131363309;

    public static final int relative_apply_filters = 2131363310;

    public static final int relative_back_asset_tip = 2131363311;

    public static final int relative_balance = 2131363312;

    public static final int relative_both_me_and_the_counterparty = 2131363313;

    public static final int relative_buy_dex = 2131363314;

    public static final int relative_cancel_escrow = 2131363315;

    public static final int relative_cancel_escrow1 = 2131363316;

    public static final int relative_card_fees = 2131363317;

    public static final int relative_card_freeze = 2131363318;

    public static final int relative_card_terminate = 2131363319;

    public static final int relative_card_unfreeze = 2131363320;

    public static final int relative_card_unpaid_bill = 2131363321;

    public static final int relative_card_week_terminate = 2131363322;

    public static final int relative_ccv = 2131363323;

    public static final int relative_confirm = 2131363324;

    public static final int relative_content = 2131363325;

    public static final int relative_continue = 2131363326;

    public static final int relative_copy_address = 2131363327;

    public static final int relative_copy_hash = 2131363328;

    public static final int relative_country = 2131363329;

    public static final int relative_create_new_account = 2131363330;

    public static final int relative_credit_number = 2131363331;

    public static final int relative_credit_user = 2131363332;

    public static final int relative_decentralised_exchange = 2131363333;

    public static final int relative_deposit = 2131363334;

    public static final int relative_dex_from = 2131363335;

    public static final int relative_disconnect_now = 2131363336;

    public static final int relative_earn_interest = 2131363337;

    public static final int relative_easy_boarding = 2131363338;

    public static final int relative_email_sign = 2131363339;

    public static final int relative_encrypt = 2131363340;

    public static final int relative_escrow_detail = 2131363341;

    public static final int relative_escrow_service = 2131363342;

    public static final int relative_existing_wallet = 2131363343;

    public static final int relative_four = 2131363344;

    public static final int relative_freeze_card = 2131363345;

    public static final int relative_go_back = 2131363346;

    public static final int relative_information = 2131363347;

    public static final int relative_item = 2131363348;

    public static final int relative_keep_it = 2131363349;

    public static final int relative_learn_more = 2131363350;

    public static final int relative_loans = 2131363351;

    public static final int relative_month = 2131363352;

    public static final int relative_more_information = 2131363353;

    public static final int relative_my_header_img = 2131363354;

    public static final int relative_my_profile = 2131363355;

    public static final int relative_nobody = 2131363356;

    public static final int relative_only_me = 2131363357;

    public static final int relative_only_the_counterparty = 2131363358;

    public static final int relative_order_detail = 2131363359;

    public static final int relative_page_item = 2131363360;

    public static final int relative_payment_sent_address = 2131363361;

    public static final int relative_payment_service = 2131363362;

    public static final int relative_percentage_view = 2131363363;

    public static final int relative_phone_number_sign = 2131363364;

    public static final int relative_progress_tip = 2131363365;

    public static final int relative_read_news = 2131363366;

    public static final int relative_reject = 2131363367;

    public static final int relative_release_funds = 2131363368;

    public static final int relative_release_funds1 = 2131363369;

    public static final int relative_rename_wallet = 2131363370;

    public static final int relative_reset_all = 2131363371;

    public static final int relative_see_all = 2131363372;

    public static final int relative_send_this_wallet = 2131363373;

    public static final int relative_send_twitter = 2131363374;

    public static final int relative_show_chart = 2131363375;

    public static final int relative_staking_now = 2131363376;

    public static final int relative_start_here = 2131363377;

    public static final int relative_step1 = 2131363378;

    public static final int relative_step2 = 2131363379;

    public static final int relative_swap_chainge = 2131363380;

    public static final int relative_terminate_card = 2131363381;

    public static final int relative_tf_balance = 2131363382;

    public static final int relative_three = 2131363383;

    public static final int relative_title = 2131363384;

    public static final int relative_understood = 2131363385;

    public static final int relative_unfreeze_card = 2131363386;

    public static final int relative_verify_number = 2131363387;

    public static final int relative_withdraws_progress = 2131363388;

    public static final int relay_indicator_bottom = 2131363389;

    public static final int relay_remember_create = 2131363390;

    public static final int reset_send_countDown = 2131363391;

    public static final int rl1_dialog = 2131363396;

    public static final int rl_photo_picker_preview_choose = 2131363397;

    public static final int rlv_list_item = 2131363398;

    public static final int rounded_rectangle = 2131363400;

    public static final int rv_asset = 2131363401;

    public static final int rv_country = 2131363402;

    public static final int rv_photo_folder_content = 2131363403;

    public static final int rv_photo_picker_content = 2131363404;

    public static final int rv_pick = 2131363405;

    public static final int sans = 2131363406;

    public static final int scan_qr_code = 2131363411;

    public static final int scan_view = 2131363412;

    public static final int scrollViewSocial = 2131363418;

    public static final int scroll_view = 2131363419;

    public static final int scroll_view_gas_needed = 2131363420;

    public static final int scroll_view_gmx = 2131363421;

    public static final int scroll_view_more = 2131363422;

    public static final int seek_bar = 2131363434;

    public static final int serif = 2131363437;

    public static final int side = 2131363444;

    public static final int spot_balance_more = 2131363458;

    public static final int spot_balance_title = 2131363459;

    public static final int square = 2131363463;

    public static final int stickinessRefreshView = 2131363473;

    public static final int swipe_list = 2131363480;

    public static final int swipe_list_message = 2131363481;

    public static final int swipe_list_transaction = 2131363482;

    public static final int swipe_refresh_layout = 2131363483;

    public static final int switch_asset_order = 2131363484;

    public static final int switch_this_wallet = 2131363485;

    public static final int tab_credit_card = 2131363487;

    public static final int tab_fragment = 2131363488;

    public static final int tab_fragment_asset_detail = 2131363489;

    public static final int tab_fragment_order_filter = 2131363490;

    public static final int tab_impact = 2131363491;

    public static final int tab_news = 2131363492;

    public static final int tab_pulse = 2131363493;

    public static final int tab_revenue = 2131363494;

    public static final int tab_volume = 2131363495;

    public static final int table_asset_detail_tab = 2131363496;

    public static final int table_gas = 2131363497;

    public static final int table_title_futures = 2131363498;

    public static final int table_title_options = 2131363499;

    public static final int table_title_order_filter = 2131363500;

    public static final int table_title_perpetuals = 2131363501;

    public static final int table_title_pools = 2131363502;

    public static final int table_title_sel = 2131363503;

    public static final int table_title_spot = 2131363504;

    public static final int table_view = 2131363505;

    public static final int textView = 2131363527;

    public static final int text_view = 2131363530;

    public static final int time_framed_more = 2131363535;

    public static final int time_framed_title = 2131363536;

    public static final int title_bar_tv_title = 2131363540;

    public static final int title_container = 2131363541;

    public static final int toggle_anytime = 2131363544;

    public static final int toggle_assets_received = 2131363545;

    public static final int toggle_assets_sent = 2131363546;

    public static final int toggle_chng_gas_related = 2131363547;

    public static final int toggle_completed_orders = 2131363548;

    public static final int toggle_display_all_order_status = 2131363549;

    public static final int toggle_display_all_order_type = 2131363550;

    public static final int toggle_escrow_module_related = 2131363551;

    public static final int toggle_escrow_related = 2131363552;

    public static final int toggle_failed_orders = 2131363553;

    public static final int toggle_futures_related = 2131363554;

    public static final int toggle_in_progress_orders = 2131363555;

    public static final int toggle_last_months = 2131363556;

    public static final int toggle_liquidity_related = 2131363557;

    public static final int toggle_margin_trading_related = 2131363558;

    public static final int toggle_optimise_gas_fees = 2131363559;

    public static final int toggle_options_related = 2131363560;

    public static final int toggle_partially_orders = 2131363561;

    public static final int toggle_previous_year = 2131363562;

    public static final int toggle_send_another_address = 2131363563;

    public static final int toggle_spot_related = 2131363564;

    public static final int toggle_this_month = 2131363565;

    public static final int toggle_this_week = 2131363566;

    public static final int toggle_today = 2131363567;

    public static final int toggle_use = 2131363568;

    public static final int toggle_year_to_date = 2131363569;

    public static final int tr_adding_liquidity = 2131363573;

    public static final int tr_escrow = 2131363574;

    public static final int tr_futures = 2131363575;

    public static final int tr_options = 2131363576;

    public static final int tr_spot_assets = 2131363577;

    public static final int tr_time_frame = 2131363578;

    /**
     * The same text ordering holds for the tv_ spans: tv_15m is 2131363587 and tv_1mo is
     * 2131363590. tv_24h lands between tv_1w and tv_30m at 2131363592, and tv_5m and tv_7d come
     * last at 2131363595 and 2131363596.
     */
    public static final int tv_15m = 2131363587;

    public static final int tv_1d = 2131363588;

    public static final int tv_1hr = 2131363589;

    public static final int tv_1mo = 2131363590;

    public static final int tv_1w = 2131363591;

    public static final int tv_24h = 2131363592;

    public static final int tv_30m = 2131363593;

    public static final int tv_4hr = 2131363594;

    public static final int tv_5m = 2131363595;

    public static final int tv_7d = 2131363596;

    public static final int tv_accept_cancel = 2131363597;

    public static final int tv_accepted = 2131363598;

    public static final int tv_access_wallet = 2131363599;

    public static final int tv_account_type_confirm = 2131363600;

    public static final int tv_accumulated_rewards = 2131363601;

    public static final int tv_active_chain = 2131363602;

    public static final int tv_active_orders = 2131363603;

    public static final int tv_active_sl_orders = 2131363604;

    public static final int tv_active_symbol = 2131363605;

    public static final int tv_active_time = 2131363606;

    public static final int tv_active_tp_orders = 2131363607;

    public static final int tv_activity = 2131363608;

    public static final int tv_add_liquidity_date = 2131363609;

    public static final int tv_add_note = 2131363610;

    public static final int tv_add_performance_bound = 2131363611;

    public static final int tv_add_performance_bound_counterpart = 2131363612;

    public static final int tv_added_by = 2131363613;

    public static final int tv_added_by_asset_amount = 2131363614;

    public static final int tv_added_by_asset_type = 2131363615;

    public static final int tv_added_by_counterparty_asset_amount = 2131363616;

    public static final int tv_added_by_counterparty_asset_type = 2131363617;

    public static final int tv_address = 2131363618;

    public static final int tv_address_line = 2131363619;

    public static final int tv_advertisement_apy = 2131363620;

    public static final int tv_after_fee_value = 2131363621;

    public static final int tv_aggregated_liquidity = 2131363622;

    public static final int tv_alisa_user_name = 2131363623;

    public static final int tv_all_pools = 2131363624;

    public static final int tv_all_time = 2131363625;

    public static final int tv_amount = 2131363626;

    public static final int tv_amount_left = 2131363627;

    public static final int tv_amount_name = 2131363628;

    public static final int tv_amount_right = 2131363629;

    public static final int tv_amount_symbol = 2131363630;

    public static final int tv_app_maintenance_tip = 2131363631;

    public static final int tv_app_maintenance_title = 2131363632;

    public static final int tv_apr = 2131363633;

    public static final int tv_apy = 2131363634;

    public static final int tv_arrival_time = 2131363635;

    public static final int tv_ask_note = 2131363636;

    public static final int tv_asset = 2131363637;

    public static final int tv_asset_am = 2131363638;

    public static final int tv_asset_amount = 2131363639;

    public static final int tv_asset_amount_symbol = 2131363640;

    public static final int tv_asset_chart = 2131363641;

    public static final int tv_asset_chart_symbol = 2131363642;

    public static final int tv_asset_current_limit = 2131363643;

    public static final int tv_asset_current_price = 2131363644;

    public static final int tv_asset_full_name = 2131363645;

    public static final int tv_asset_liquidate_name = 2131363646;

    public static final int tv_asset_option_used = 2131363647;

    public static final int tv_asset_option_used_amount = 2131363648;

    public static final int tv_asset_symbol = 2131363649;

    public static final int tv_asset_type = 2131363650;

    public static final int tv_asset_usd_am = 2131363651;

    public static final int tv_assets = 2131363652;

    public static final int tv_assets_balance = 2131363653;

    public static final int tv_assets_decimal = 2131363654;

    public static final int tv_assets_first_hash = 2131363655;

    public static final int tv_assets_first_hash_label = 2131363656;

    public static final int tv_assets_first_return_amount = 2131363657;

    public static final int tv_assets_second_hash = 2131363658;

    public static final int tv_assets_second_hash_label = 2131363659;

    public static final int tv_assets_second_return_amount = 2131363660;

    public static final int tv_assets_symbol = 2131363661;

    public static final int tv_ate = 2131363662;

    public static final int tv_aum = 2131363663;

    public static final int tv_auth_note = 2131363664;

    public static final int tv_auth_top = 2131363665;

    public static final int tv_authenticator_secretKey = 2131363666;

    public static final int tv_available = 2131363667;

    public static final int tv_available_amount = 2131363668;

    public static final int tv_available_amount_first = 2131363669;

    public static final int tv_available_amount_second = 2131363670;

    public static final int tv_available_amount_txt = 2131363671;

    public static final int tv_available_corresponding_asset = 2131363672;

    public static final int tv_available_corresponding_future = 2131363673;

    public static final int tv_available_corresponding_options = 2131363674;

    public static final int tv_available_corresponding_spot = 2131363675;

    public static final int tv_available_credits_amount = 2131363676;

    public static final int tv_available_future_liquidate = 2131363677;

    public static final int tv_available_future_liquidate_txt = 2131363678;

    public static final int tv_available_sell_option = 2131363679;

    public static final int tv_available_spend = 2131363680;

    public static final int tv_available_txt = 2131363681;

    public static final int tv_avg_leverage = 2131363682;

    public static final int tv_balance = 2131363683;

    public static final int tv_balance_amount = 2131363684;

    public static final int tv_balance_card = 2131363685;

    public static final int tv_balance_fusion = 2131363686;

    public static final int tv_balance_hide = 2131363687;

    public static final int tv_balance_hide_card = 2131363688;

    public static final int tv_balance_label = 2131363689;

    public static final int tv_balance_symbol = 2131363690;

    public static final int tv_balance_usd = 2131363691;

    public static final int tv_balance_usd_card = 2131363692;

    /**
     * tv_balance_usd_card is 2131363692 and tv_bill_amount is 2131363694, so 2131363693 is not
     * among these fields. A value found at run time cannot be assumed to belong to a neighbouring
     * name.
     */
    public static final int tv_bill_amount = 2131363694;

    public static final int tv_bind_email = 2131363695;

    public static final int tv_bind_phone = 2131363696;

    public static final int tv_birthday_day = 2131363697;

    public static final int tv_birthday_month = 2131363698;

    public static final int tv_birthday_year = 2131363699;

    public static final int tv_black_label = 2131363700;

    public static final int tv_borrow_fee = 2131363701;

    public static final int tv_bosst_now = 2131363702;

    public static final int tv_bottom = 2131363703;

    public static final int tv_bought_amount = 2131363704;

    public static final int tv_bought_balance_co = 2131363705;

    public static final int tv_bought_balance_po = 2131363706;

    public static final int tv_bought_option_co = 2131363707;

    public static final int tv_bought_option_co_symbol = 2131363708;

    public static final int tv_bought_option_po_balance = 2131363709;

    public static final int tv_bought_option_po_symbol = 2131363710;

    public static final int tv_button_txt = 2131363711;

    public static final int tv_buy_symbol = 2131363712;

    public static final int tv_buy_tf_dex = 2131363713;

    public static final int tv_buy_using = 2131363714;

    public static final int tv_buy_using_amount = 2131363715;

    public static final int tv_buying_option_means = 2131363716;

    public static final int tv_call_option_bought_amount = 2131363717;

    public static final int tv_call_option_bought_symbol = 2131363718;

    public static final int tv_call_option_current_price = 2131363719;

    public static final int tv_call_option_exercising_date = 2131363720;

    public static final int tv_call_option_exercising_price = 2131363721;

    public static final int tv_call_option_redeemable_amount = 2131363722;

    public static final int tv_call_option_redeemable_symbol = 2131363723;

    public static final int tv_call_option_written_amount = 2131363724;

    public static final int tv_call_option_written_symbol = 2131363725;

    public static final int tv_cancel_escrow_one_note = 2131363726;

    public static final int tv_cancel_escrow_two_note = 2131363727;

    public static final int tv_cancel_options_title = 2131363728;

    public static final int tv_cancel_order = 2131363729;

    public static final int tv_cancel_trigger = 2131363730;

    public static final int tv_cancel_trigger_price = 2131363731;

    public static final int tv_cancelled = 2131363732;

    public static final int tv_cancelled_size = 2131363733;

    public static final int tv_card_detail_label = 2131363734;

    public static final int tv_card_name = 2131363735;

    public static final int tv_card_num = 2131363736;

    public static final int tv_card_organisation = 2131363737;

    public static final int tv_ccv = 2131363738;

    public static final int tv_ccv_label = 2131363739;

    public static final int tv_chain = 2131363740;

    public static final int tv_chainFullName = 2131363741;

    public static final int tv_chain_address = 2131363742;

    public static final int tv_chain_full_name = 2131363743;

    public static final int tv_chain_name = 2131363744;

    public static final int tv_chain_note = 2131363745;

    public static final int tv_chain_title = 2131363746;

    public static final int tv_characters = 2131363747;

    public static final int tv_characters_left = 2131363748;

    public static final int tv_chart_line_type = 2131363749;

    public static final int tv_chng_amount = 2131363750;

    public static final int tv_chng_amount_label = 2131363751;

    public static final int tv_chng_balance = 2131363752;

    public static final int tv_chng_balance_label = 2131363753;

    public static final int tv_chng_needed_for_gas = 2131363754;

    public static final int tv_choose_chain = 2131363755;

    public static final int tv_chose_optimise_gas = 2131363756;

    public static final int tv_circulating_supply = 2131363757;

    public static final int tv_circulation = 2131363758;

    public static final int tv_city = 2131363759;

    public static final int tv_claim_all_reward = 2131363760;

    public static final int tv_claim_chng_token = 2131363761;

    public static final int tv_claim_now = 2131363762;

    public static final int tv_claim_reward = 2131363763;

    public static final int tv_claim_rewards_result = 2131363764;

    public static final int tv_claim_size = 2131363765;

    public static final int tv_claim_status = 2131363766;

    public static final int tv_claimed = 2131363767;

    public static final int tv_close_account = 2131363768;

    public static final int tv_close_entry_price = 2131363769;

    public static final int tv_close_gmx_fee = 2131363770;

    public static final int tv_close_percentage = 2131363771;

    public static final int tv_close_price = 2131363772;

    public static final int tv_close_price_label = 2131363773;

    public static final int tv_close_rice = 2131363774;

    public static final int tv_clp_claimed = 2131363775;

    public static final int tv_clp_claimed_usd = 2131363776;

    public static final int tv_clp_fee = 2131363777;

    public static final int tv_clp_pay = 2131363778;

    public static final int tv_clp_pay_available = 2131363779;

    public static final int tv_clp_pend = 2131363780;

    public static final int tv_clp_pend_usd = 2131363781;

    public static final int tv_clp_price = 2131363782;

    public static final int tv_clp_receive = 2131363783;

    public static final int tv_clp_receive_available = 2131363784;

    public static final int tv_clp_reserved = 2131363785;

    public static final int tv_clp_reserved_usd = 2131363786;

    public static final int tv_clp_work = 2131363787;

    public static final int tv_code = 2131363788;

    public static final int tv_collateral = 2131363789;

    public static final int tv_collateral_amount = 2131363790;

    public static final int tv_collateral_asset_amount = 2131363791;

    public static final int tv_collateral_asset_usd = 2131363792;

    public static final int tv_collateral_asset_value = 2131363793;

    public static final int tv_collateral_in_fullname = 2131363794;

    public static final int tv_collateral_in_label = 2131363795;

    public static final int tv_collateral_in_symbol = 2131363796;

    public static final int tv_collateral_value = 2131363797;

    public static final int tv_completed = 2131363798;

    public static final int tv_completed_escrows = 2131363799;

    public static final int tv_completed_size = 2131363800;

    public static final int tv_confirm = 2131363801;

    public static final int tv_confirm_label = 2131363802;

    public static final int tv_confirm_msg = 2131363803;

    public static final int tv_confirm_pwd_hint = 2131363804;

    public static final int tv_contact = 2131363805;

    public static final int tv_contact_delete = 2131363806;

    public static final int tv_contact_user_name = 2131363807;

    public static final int tv_content = 2131363808;

    public static final int tv_continue = 2131363809;

    public static final int tv_continue_note = 2131363810;

    public static final int tv_copy = 2131363811;

    public static final int tv_copy_address = 2131363812;

    public static final int tv_copy_card_number = 2131363813;

    public static final int tv_copy_card_user = 2131363814;

    public static final int tv_copy_ccv = 2131363815;

    public static final int tv_copy_referral_code = 2131363816;

    public static final int tv_corresponding = 2131363817;

    public static final int tv_corresponding_amount = 2131363818;

    public static final int tv_corresponding_future = 2131363819;

    public static final int tv_corresponding_option = 2131363820;

    public static final int tv_corresponding_option_name = 2131363821;

    public static final int tv_corresponding_pair_name = 2131363822;

    public static final int tv_corresponding_spot_name = 2131363823;

    public static final int tv_count = 2131363824;

    public static final int tv_count_amount = 2131363825;

    public static final int tv_counterpart = 2131363826;

    public static final int tv_counterpart_am = 2131363827;

    public static final int tv_counterpart_asset_amount = 2131363828;

    public static final int tv_counterpart_asset_usd = 2131363829;

    public static final int tv_counterpart_financial = 2131363830;

    public static final int tv_counterpart_usd_am = 2131363831;

    public static final int tv_counterpart_user_name = 2131363832;

    public static final int tv_counterpart_will = 2131363833;

    public static final int tv_country = 2131363834;

    public static final int tv_country_name = 2131363835;

    public static final int tv_country_name_hint = 2131363836;

    public static final int tv_create_hard_wallet = 2131363837;

    public static final int tv_create_time = 2131363838;

    public static final int tv_creation = 2131363839;

    public static final int tv_credit_number = 2131363840;

    public static final int tv_credit_number_label = 2131363841;

    public static final int tv_credit_user = 2131363842;

    public static final int tv_credit_user_label = 2131363843;

    public static final int tv_currency_amount = 2131363844;

    public static final int tv_current_address = 2131363845;

    public static final int tv_current_balance = 2131363846;

    public static final int tv_current_balance_symbol = 2131363847;

    public static final int tv_current_label = 2131363848;

    public static final int tv_current_pnl = 2131363849;

    public static final int tv_current_price = 2131363850;

    public static final int tv_current_symbol = 2131363851;

    public static final int tv_current_wallet = 2131363852;

    public static final int tv_daily_earns = 2131363853;

    public static final int tv_date_name = 2131363854;

    public static final int tv_day = 2131363855;

    public static final int tv_day_apy = 2131363856;

    public static final int tv_day_best_high = 2131363857;

    public static final int tv_day_best_low = 2131363858;

    public static final int tv_day_close = 2131363859;

    public static final int tv_day_open = 2131363860;

    public static final int tv_delete = 2131363861;

    public static final int tv_deposit = 2131363862;

    public static final int tv_deposit_amount = 2131363863;

    public static final int tv_desired_leverage = 2131363864;

    public static final int tv_detail_title = 2131363865;

    public static final int tv_dex_from_amount = 2131363866;

    public static final int tv_dex_into_amount = 2131363867;

    public static final int tv_dex_option_amount = 2131363868;

    public static final int tv_dex_option_symbol = 2131363869;

    public static final int tv_dex_status = 2131363870;

    public static final int tv_distributed_rewards = 2131363871;

    public static final int tv_document = 2131363872;

    public static final int tv_down = 2131363873;

    public static final int tv_due_date = 2131363874;

    public static final int tv_duebill_amount = 2131363875;

    public static final int tv_duebill_label = 2131363876;

    public static final int tv_duration = 2131363877;

    public static final int tv_earn_amount = 2131363878;

    public static final int tv_earn_amount_symbol = 2131363879;

    public static final int tv_earn_apy = 2131363880;

    public static final int tv_earn_interest_amount = 2131363881;

    public static final int tv_earn_interest_amount_symbol = 2131363882;

    public static final int tv_earn_reward_amount = 2131363883;

    public static final int tv_earn_reward_amount_symbol = 2131363884;

    public static final int tv_earn_top = 2131363885;

    public static final int tv_earns_symbol = 2131363886;

    public static final int tv_ecosystem_balance = 2131363887;

    public static final int tv_ecosystem_voting_balance = 2131363888;

    public static final int tv_edit_phrase = 2131363889;

    public static final int tv_email = 2131363890;

    public static final int tv_email_address = 2131363891;

    public static final int tv_email_sign_in = 2131363892;

    public static final int tv_encrypt_note = 2131363893;

    public static final int tv_enough_deposit_symbol = 2131363894;

    public static final int tv_enough_msg = 2131363895;

    public static final int tv_enter_label = 2131363896;

    public static final int tv_entry_price = 2131363897;

    public static final int tv_entry_price_amount = 2131363898;

    public static final int tv_escrow_asset_size = 2131363899;

    public static final int tv_escrow_conterpart_label = 2131363900;

    public static final int tv_escrow_counterpart_name = 2131363901;

    public static final int tv_escrow_counterpart_name_label = 2131363902;

    public static final int tv_escrow_counterparty_name = 2131363903;

    public static final int tv_escrow_date = 2131363904;

    public static final int tv_escrow_date_other = 2131363905;

    public static final int tv_escrow_deal_amount = 2131363906;

    public static final int tv_escrow_deal_amount_symbol = 2131363907;

    public static final int tv_escrow_deal_label = 2131363908;

    public static final int tv_escrow_description = 2131363909;

    public static final int tv_escrow_name = 2131363910;

    public static final int tv_escrow_note = 2131363911;

    public static final int tv_escrow_note1 = 2131363912;

    public static final int tv_escrow_one = 2131363913;

    public static final int tv_escrow_one_amount = 2131363914;

    public static final int tv_escrow_one_amount_symbol = 2131363915;

    public static final int tv_escrow_party = 2131363916;

    public static final int tv_escrow_status = 2131363917;

    public static final int tv_escrow_three = 2131363918;

    public static final int tv_escrow_three_amount = 2131363919;

    public static final int tv_escrow_three_amount_symbol = 2131363920;

    public static final int tv_escrow_tokenA_amount = 2131363921;

    public static final int tv_escrow_tokenA_amount_symbol = 2131363922;

    public static final int tv_escrow_tokenA_label = 2131363923;

    public static final int tv_escrow_tokenB_amount = 2131363924;

    public static final int tv_escrow_tokenB_amount_symbol = 2131363925;

    public static final int tv_escrow_tokenB_label = 2131363926;

    public static final int tv_escrow_two = 2131363927;

    public static final int tv_escrow_two_amount = 2131363928;

    public static final int tv_escrow_two_amount_symbol = 2131363929;

    public static final int tv_escrow_user_name_note = 2131363930;

    public static final int tv_escrow_value = 2131363931;

    public static final int tv_estimated_fee = 2131363932;

    public static final int tv_estimated_pnl = 2131363933;

    public static final int tv_exchange_label = 2131363934;

    public static final int tv_exchange_title = 2131363935;

    public static final int tv_exchange_top = 2131363936;

    public static final int tv_execution_price = 2131363937;

    public static final int tv_exercise_fee = 2131363938;

    public static final int tv_exercise_option_txt = 2131363939;

    public static final int tv_exercising_date = 2131363940;

    public static final int tv_exercising_price = 2131363941;

    public static final int tv_exit_price_amount = 2131363942;

    public static final int tv_expand_remain_mask = 2131363943;

    public static final int tv_expert_mode_learn = 2131363944;

    public static final int tv_expiration_date = 2131363945;

    public static final int tv_farmed_amount = 2131363946;

    public static final int tv_fee = 2131363947;

    public static final int tv_fees = 2131363948;

    public static final int tv_fees_since = 2131363949;

    public static final int tv_fees_since_label = 2131363950;

    public static final int tv_first_hash = 2131363951;

    public static final int tv_first_hash_label = 2131363952;

    public static final int tv_first_name = 2131363953;

    public static final int tv_first_pair_amount = 2131363954;

    public static final int tv_first_used = 2131363955;

    public static final int tv_floor_price = 2131363956;

    public static final int tv_for_time = 2131363957;

    public static final int tv_four = 2131363958;

    public static final int tv_from_balance = 2131363959;

    public static final int tv_from_chain = 2131363960;

    public static final int tv_from_collateral = 2131363961;

    public static final int tv_from_leverage = 2131363962;

    public static final int tv_from_liq = 2131363963;

    public static final int tv_full_name = 2131363964;

    public static final int tv_full_name_card = 2131363965;

    public static final int tv_fullname = 2131363966;

    public static final int tv_fusion_chain = 2131363967;

    public static final int tv_future_buy_name = 2131363968;

    public static final int tv_future_liquidate_name = 2131363969;

    public static final int tv_futures = 2131363970;

    public static final int tv_futures_balance = 2131363971;

    public static final int tv_futures_pools = 2131363972;

    public static final int tv_gass_need_note = 2131363973;

    public static final int tv_get_chainge = 2131363974;

    public static final int tv_gmx_cancel_tpsl_amount = 2131363975;

    public static final int tv_gmx_cancel_tpsl_symbol = 2131363976;

    public static final int tv_gmx_close_amount = 2131363977;

    public static final int tv_gmx_close_symbol = 2131363978;

    public static final int tv_gmx_fee = 2131363979;

    public static final int tv_gmx_open_type_amount = 2131363980;

    public static final int tv_gmx_open_type_symbol = 2131363981;

    public static final int tv_gmx_paid_amount = 2131363982;

    public static final int tv_gmx_paid_symbol = 2131363983;

    public static final int tv_gmx_tpsl_amount = 2131363984;

    public static final int tv_gmx_tpsl_symbol = 2131363985;

    public static final int tv_hardware = 2131363986;

    public static final int tv_hardware_mode_learn = 2131363987;

    public static final int tv_hardware_terms = 2131363988;

    public static final int tv_hardware_usage = 2131363989;

    public static final int tv_hash = 2131363990;

    public static final int tv_hint_with = 2131363991;

    public static final int tv_how_much_amount = 2131363992;

    public static final int tv_how_works = 2131363993;

    public static final int tv_impact = 2131363994;

    public static final int tv_in_order_write = 2131363995;

    public static final int tv_in_order_write_title = 2131363996;

    public static final int tv_in_progress = 2131363997;

    public static final int tv_increase = 2131363998;

    public static final int tv_increase_liquidity = 2131363999;

    public static final int tv_initial_collateral_asset_value = 2131364000;

    public static final int tv_initial_collateral_value = 2131364001;

    public static final int tv_initiated = 2131364002;

    public static final int tv_initiated_by_me = 2131364003;

    public static final int tv_initiated_by_others = 2131364004;

    public static final int tv_initiated_count = 2131364005;

    public static final int tv_initiator_financial = 2131364006;

    public static final int tv_initiator_user_name = 2131364007;

    public static final int tv_input_amount = 2131364008;

    public static final int tv_input_amount_symbol = 2131364009;

    public static final int tv_input_asset_a = 2131364010;

    public static final int tv_input_asset_a_symbol = 2131364011;

    public static final int tv_input_asset_b = 2131364012;

    public static final int tv_input_asset_b_symbol = 2131364013;

    public static final int tv_input_error = 2131364014;

    public static final int tv_input_hint = 2131364015;

    public static final int tv_input_length = 2131364016;

    public static final int tv_input_market_price = 2131364017;

    public static final int tv_input_phrase_hint = 2131364018;

    public static final int tv_input_phrase_title = 2131364019;

    public static final int tv_input_pwd_hint = 2131364020;

    public static final int tv_input_symbol_hint = 2131364021;

    public static final int tv_into_balance = 2131364022;

    public static final int tv_item_photo_folder_count = 2131364023;

    public static final int tv_item_photo_folder_name = 2131364024;

    public static final int tv_item_photo_picker_tip = 2131364025;

    public static final int tv_item_phrase = 2131364026;

    public static final int tv_item_phrase_position = 2131364027;

    public static final int tv_item_remark = 2131364028;

    public static final int tv_item_title = 2131364029;

    /**
     * tv_label takes 2131364030 and the numbered labels follow in text order: tv_label1 is
     * 2131364031, tv_label10 to tv_label12 are 2131364032 to 2131364034, and tv_label2 to
     * tv_label9 are 2131364035 to 2131364042.
     */
    public static final int tv_label = 2131364030;

    public static final int tv_label1 = 2131364031;

    public static final int tv_label10 = 2131364032;

    public static final int tv_label11 = 2131364033;

    public static final int tv_label12 = 2131364034;

    public static final int tv_label2 = 2131364035;

    public static final int tv_label3 = 2131364036;

    public static final int tv_label4 = 2131364037;

    public static final int tv_label5 = 2131364038;

    public static final int tv_label6 = 2131364039;

    public static final int tv_label7 = 2131364040;

    public static final int tv_label8 = 2131364041;

    public static final int tv_label9 = 2131364042;

    public static final int tv_label_avg_leverage = 2131364043;

    public static final int tv_label_country = 2131364044;

    public static final int tv_label_visa = 2131364045;

    public static final int tv_label_volume = 2131364046;

    public static final int tv_label_winloss = 2131364047;

    public static final int tv_last_name = 2131364048;

    public static final int tv_learn_why = 2131364049;

    public static final int tv_learn_why_two = 2131364050;

    /**
     * tv_left_bottom1 to 5 are 2131364051 to 2131364055 and tv_left_top1 to 5 follow at 2131364056
     * to 2131364060. So bottom N equals 2131364050 + N and top N equals 2131364055 + N, because
     * 'b' sorts before 't'.
     */
    public static final int tv_left_bottom1 = 2131364051;

    public static final int tv_left_bottom2 = 2131364052;

    public static final int tv_left_bottom3 = 2131364053;

    public static final int tv_left_bottom4 = 2131364054;

    public static final int tv_left_bottom5 = 2131364055;

    public static final int tv_left_top1 = 2131364056;

    public static final int tv_left_top2 = 2131364057;

    public static final int tv_left_top3 = 2131364058;

    public static final int tv_left_top4 = 2131364059;

    public static final int tv_left_top5 = 2131364060;

    public static final int tv_lending_fee = 2131364061;

    public static final int tv_letter = 2131364062;

    public static final int tv_leverage = 2131364063;

    public static final int tv_liq_price = 2131364064;

    public static final int tv_liquidate_rice = 2131364065;

    public static final int tv_liquidation_fee = 2131364066;

    public static final int tv_liquidation_price = 2131364067;

    public static final int tv_local_photo = 2131364068;

    public static final int tv_login_out = 2131364069;

    public static final int tv_long_positions = 2131364070;

    public static final int tv_main_chain = 2131364071;

    public static final int tv_main_transaction_hash = 2131364072;

    public static final int tv_manually = 2131364073;

    public static final int tv_mark_price = 2131364074;

    public static final int tv_market_cap = 2131364075;

    public static final int tv_market_price = 2131364076;

    public static final int tv_market_source = 2131364077;

    public static final int tv_market_time = 2131364078;

    public static final int tv_maturity_date = 2131364079;

    public static final int tv_max = 2131364080;

    public static final int tv_max_amount = 2131364081;

    public static final int tv_max_amount_first = 2131364082;

    public static final int tv_max_amount_second = 2131364083;

    public static final int tv_max_balance = 2131364084;

    public static final int tv_max_open = 2131364085;

    public static final int tv_max_supply = 2131364086;

    public static final int tv_maximum_buy = 2131364087;

    public static final int tv_maximum_buy_question = 2131364088;

    public static final int tv_me_add_performance = 2131364089;

    public static final int tv_message_content = 2131364091;

    public static final int tv_message_createTime = 2131364092;

    public static final int tv_message_title = 2131364093;

    public static final int tv_message_type = 2131364094;

    public static final int tv_min_receive = 2131364095;

    public static final int tv_min_receive_label = 2131364096;

    public static final int tv_minimum_characters = 2131364097;

    public static final int tv_minimum_sell = 2131364098;

    public static final int tv_minimum_to_sell = 2131364099;

    public static final int tv_minimum_to_write = 2131364100;

    public static final int tv_minimum_to_write_label = 2131364101;

    public static final int tv_mode_note_bottom = 2131364102;

    public static final int tv_mode_note_top = 2131364103;

    public static final int tv_mode_title = 2131364104;

    public static final int tv_month = 2131364105;

    public static final int tv_more = 2131364106;

    public static final int tv_mother_name = 2131364107;

    public static final int tv_name = 2131364108;

    public static final int tv_nationality = 2131364109;

    public static final int tv_navbar_first = 2131364110;

    public static final int tv_navbar_four = 2131364111;

    public static final int tv_navbar_second = 2131364112;

    public static final int tv_navbar_threed = 2131364113;

    public static final int tv_need_amount = 2131364114;

    public static final int tv_need_more_symbol = 2131364115;

    public static final int tv_net_value = 2131364116;

    public static final int tv_net_value_amount = 2131364117;

    public static final int tv_new_badge = 2131364118;

    public static final int tv_new_version = 2131364119;

    public static final int tv_news_content = 2131364120;

    public static final int tv_news_url = 2131364121;

    public static final int tv_nfc_status = 2131364122;

    public static final int tv_nick_name = 2131364123;

    public static final int tv_normal_refresh_footer_status = 2131364124;

    public static final int tv_normal_refresh_header_status = 2131364125;

    public static final int tv_not_pool = 2131364126;

    public static final int tv_note = 2131364127;

    public static final int tv_note2 = 2131364128;

    public static final int tv_note3 = 2131364129;

    public static final int tv_note_left = 2131364130;

    public static final int tv_note_one = 2131364131;

    public static final int tv_note_right = 2131364132;

    public static final int tv_notes_content = 2131364133;

    public static final int tv_notes_style = 2131364134;

    public static final int tv_notice = 2131364135;

    public static final int tv_notice_count = 2131364136;

    public static final int tv_notice_size = 2131364137;

    public static final int tv_numberValue = 2131364138;

    public static final int tv_one = 2131364139;

    public static final int tv_one_amount = 2131364140;

    public static final int tv_one_amount_symbol = 2131364141;

    public static final int tv_one_left = 2131364142;

    public static final int tv_one_note = 2131364143;

    public static final int tv_one_status = 2131364144;

    public static final int tv_only_once = 2131364145;

    public static final int tv_open_app = 2131364146;

    public static final int tv_open_asset_amount = 2131364147;

    public static final int tv_open_asset_type = 2131364148;

    public static final int tv_open_assets = 2131364149;

    public static final int tv_open_close_fee = 2131364150;

    public static final int tv_open_hash = 2131364151;

    public static final int tv_open_interest = 2131364152;

    public static final int tv_open_leverage = 2131364153;

    public static final int tv_open_positions = 2131364154;

    public static final int tv_open_price = 2131364155;

    public static final int tv_open_size = 2131364156;

    public static final int tv_open_symbol = 2131364157;

    public static final int tv_open_time = 2131364158;

    public static final int tv_open_type = 2131364159;

    public static final int tv_opening_price = 2131364160;

    public static final int tv_option_name = 2131364161;

    public static final int tv_option_usde = 2131364162;

    public static final int tv_option_usde_amount = 2131364163;

    public static final int tv_options = 2131364164;

    public static final int tv_options_pools = 2131364165;

    public static final int tv_options_symbol_balance = 2131364166;

    public static final int tv_order = 2131364167;

    public static final int tv_order_amount = 2131364168;

    public static final int tv_order_amount_symbol = 2131364169;

    public static final int tv_order_date = 2131364170;

    public static final int tv_order_filter_title_sub = 2131364171;

    public static final int tv_order_gmx_time = 2131364172;

    public static final int tv_order_status = 2131364173;

    public static final int tv_order_symbol = 2131364174;

    public static final int tv_order_time = 2131364175;

    public static final int tv_order_tip = 2131364176;

    public static final int tv_order_type = 2131364177;

    public static final int tv_orders = 2131364178;

    public static final int tv_padding_size = 2131364179;

    public static final int tv_paid_amount = 2131364180;

    public static final int tv_paid_hash = 2131364181;

    public static final int tv_pair_name = 2131364182;

    public static final int tv_party_receive = 2131364183;

    public static final int tv_pass_code_error = 2131364184;

    public static final int tv_pass_code_tip = 2131364185;

    public static final int tv_passcode_incorrect = 2131364186;

    public static final int tv_past_escrow = 2131364187;

    public static final int tv_pay = 2131364188;

    public static final int tv_pay_name = 2131364189;

    public static final int tv_pay_now = 2131364190;

    public static final int tv_pay_the_bill = 2131364191;

    public static final int tv_payment_request = 2131364192;

    public static final int tv_payment_send = 2131364193;

    public static final int tv_payment_sent_user = 2131364194;

    public static final int tv_payment_type = 2131364195;

    public static final int tv_payments_amount = 2131364196;

    public static final int tv_payments_amount_symbol = 2131364197;

    public static final int tv_payments_top = 2131364198;

    public static final int tv_performance_am = 2131364199;

    public static final int tv_performance_asset_amount = 2131364200;

    public static final int tv_performance_asset_usd = 2131364201;

    public static final int tv_performance_bond = 2131364202;

    public static final int tv_performance_usd_am = 2131364203;

    public static final int tv_phone_no = 2131364204;

    public static final int tv_phone_number = 2131364205;

    public static final int tv_phone_number_hint = 2131364206;

    public static final int tv_phone_number_sign_in = 2131364207;

    public static final int tv_photo_picker_preview_choose = 2131364208;

    public static final int tv_photo_picker_preview_submit = 2131364209;

    public static final int tv_photo_picker_preview_title = 2131364210;

    public static final int tv_photo_picker_submit = 2131364211;

    public static final int tv_photo_picker_title = 2131364212;

    public static final int tv_photo_preview_title = 2131364213;

    public static final int tv_phrase_not_correct = 2131364214;

    public static final int tv_please_input_the_phone = 2131364215;

    public static final int tv_pnl = 2131364216;

    public static final int tv_pnl_amount = 2131364217;

    public static final int tv_pnl_rate = 2131364218;

    public static final int tv_pnl_value = 2131364219;

    public static final int tv_policy = 2131364220;

    public static final int tv_pool = 2131364221;

    public static final int tv_pool_asset_left = 2131364222;

    public static final int tv_pool_first_pair_amount = 2131364223;

    public static final int tv_pool_first_pair_symbol = 2131364224;

    public static final int tv_pool_left = 2131364225;

    public static final int tv_pool_left_asset_count = 2131364226;

    public static final int tv_pool_left_count = 2131364227;

    public static final int tv_pool_second_pair_amount = 2131364228;

    public static final int tv_pool_second_pair_symbol = 2131364229;

    public static final int tv_pool_token_current_weight = 2131364230;

    public static final int tv_pool_token_pool = 2131364231;

    public static final int tv_pool_token_price = 2131364232;

    public static final int tv_pool_token_target_weight = 2131364233;

    public static final int tv_pool_token_utilisation = 2131364234;

    public static final int tv_pool_type = 2131364235;

    public static final int tv_pooled_tokenA_amount = 2131364236;

    public static final int tv_pooled_tokenA_symbol = 2131364237;

    public static final int tv_pooled_tokenB_amount = 2131364238;

    public static final int tv_pooled_tokenB_symbol = 2131364239;

    public static final int tv_pools_count = 2131364240;

    public static final int tv_pools_symbol = 2131364241;

    public static final int tv_popup_title = 2131364242;

    public static final int tv_position_close = 2131364243;

    public static final int tv_position_collateral = 2131364244;

    public static final int tv_position_entry_price = 2131364245;

    public static final int tv_position_fee = 2131364246;

    public static final int tv_position_leverage = 2131364247;

    public static final int tv_position_market_price = 2131364248;

    public static final int tv_position_size = 2131364249;

    public static final int tv_position_size_amount = 2131364250;

    public static final int tv_position_sl = 2131364251;

    public static final int tv_position_symbol = 2131364252;

    public static final int tv_position_tp = 2131364253;

    public static final int tv_position_type = 2131364254;

    public static final int tv_power_impact = 2131364255;

    public static final int tv_price = 2131364256;

    public static final int tv_put_option_bought_amount = 2131364257;

    public static final int tv_put_option_bought_symbol = 2131364258;

    public static final int tv_put_option_current_price = 2131364259;

    public static final int tv_put_option_exercising_date = 2131364260;

    public static final int tv_put_option_exercising_price = 2131364261;

    public static final int tv_put_option_redeemable_amount = 2131364262;

    public static final int tv_put_option_redeemable_symbol = 2131364263;

    public static final int tv_put_option_written_amount = 2131364264;

    public static final int tv_put_option_written_symbol = 2131364265;

    public static final int tv_rank = 2131364266;

    public static final int tv_rate = 2131364267;

    public static final int tv_rate_reverse = 2131364268;

    public static final int tv_receive = 2131364269;

    public static final int tv_receive_amount = 2131364270;

    public static final int tv_receive_mobile = 2131364271;

    public static final int tv_receive_symbol = 2131364272;

    public static final int tv_receive_title = 2131364273;

    public static final int tv_receive_tokenA = 2131364274;

    public static final int tv_receive_tokenB = 2131364275;

    public static final int tv_received_gas = 2131364276;

    public static final int tv_received_hash = 2131364277;

    public static final int tv_receiving_address = 2131364278;

    public static final int tv_redeem_futures_amount = 2131364279;

    public static final int tv_redeem_futures_balance = 2131364280;

    public static final int tv_redeem_futures_symbol = 2131364281;

    public static final int tv_redeem_futures_time = 2131364282;

    public static final int tv_redeem_now = 2131364283;

    public static final int tv_referee_total = 2131364284;

    public static final int tv_referral_code = 2131364285;

    public static final int tv_referral_code_not_correct = 2131364286;

    public static final int tv_referral_number = 2131364287;

    public static final int tv_referral_number_label = 2131364288;

    public static final int tv_refund = 2131364289;

    public static final int tv_rejected_cause = 2131364290;

    public static final int tv_rename_wallet = 2131364291;

    public static final int tv_request_note_title = 2131364292;

    public static final int tv_resend_email = 2131364293;

    public static final int tv_return_amount = 2131364294;

    public static final int tv_revenue = 2131364295;

    public static final int tv_rewards = 2131364296;

    /**
     * The reward labels and amounts alternate, so tv_rewardsN is 2131364297 + 2(N - 1) and its
     * amount is one higher. For example, N = 3 gives 2131364301 for tv_rewards3 and 2131364302 for
     * tv_rewards3_amount.
     */
    public static final int tv_rewards1 = 2131364297;

    public static final int tv_rewards1_amount = 2131364298;

    public static final int tv_rewards2 = 2131364299;

    public static final int tv_rewards2_amount = 2131364300;

    public static final int tv_rewards3 = 2131364301;

    public static final int tv_rewards3_amount = 2131364302;

    public static final int tv_rewards4 = 2131364303;

    public static final int tv_rewards4_amount = 2131364304;

    public static final int tv_rewards5 = 2131364305;

    public static final int tv_rewards5_amount = 2131364306;

    public static final int tv_rewards_chainge = 2131364307;

    public static final int tv_rewards_status = 2131364308;

    public static final int tv_rewards_symbol = 2131364309;

    public static final int tv_right_type = 2131364310;

    public static final int tv_running_on_chains = 2131364311;

    public static final int tv_second_hash = 2131364312;

    public static final int tv_second_hash_label = 2131364313;

    public static final int tv_second_pair_amount = 2131364314;

    public static final int tv_second_used = 2131364315;

    public static final int tv_secure_your_wallet = 2131364316;

    public static final int tv_see_all = 2131364317;

    public static final int tv_select_future_liquidate = 2131364318;

    public static final int tv_select_leverage = 2131364319;

    public static final int tv_select_option_name = 2131364320;

    public static final int tv_select_option_tip = 2131364321;

    public static final int tv_select_pair = 2131364322;

    public static final int tv_select_payment_type = 2131364323;

    public static final int tv_sell_for = 2131364324;

    public static final int tv_sell_for_amount = 2131364325;

    public static final int tv_send_address = 2131364326;

    public static final int tv_send_amount = 2131364327;

    public static final int tv_send_chain = 2131364328;

    public static final int tv_send_request = 2131364329;

    public static final int tv_send_twitter = 2131364330;

    public static final int tv_shipping_title = 2131364331;

    public static final int tv_short_positions = 2131364332;

    public static final int tv_show_label = 2131364333;

    public static final int tv_show_value = 2131364334;

    public static final int tv_sign_method = 2131364335;

    public static final int tv_size = 2131364336;

    public static final int tv_size_amount = 2131364337;

    public static final int tv_size_asset_value = 2131364338;

    public static final int tv_size_value = 2131364339;

    public static final int tv_sl_logo = 2131364340;

    public static final int tv_slash = 2131364341;

    public static final int tv_slippage = 2131364342;

    public static final int tv_slippage_label = 2131364343;

    public static final int tv_smart_contract = 2131364344;

    public static final int tv_smart_contract_address = 2131364345;

    public static final int tv_smart_contract_address_label = 2131364346;

    public static final int tv_social_name = 2131364347;

    public static final int tv_sold_amount = 2131364348;

    public static final int tv_solution_name = 2131364349;

    public static final int tv_solution_note = 2131364350;

    public static final int tv_special = 2131364351;

    public static final int tv_spot = 2131364352;

    public static final int tv_spot_amount = 2131364353;

    public static final int tv_spot_balance = 2131364354;

    public static final int tv_spot_balance_first = 2131364355;

    public static final int tv_spot_balance_second = 2131364356;

    public static final int tv_spot_liquidity_first = 2131364357;

    public static final int tv_spot_liquidity_first_used = 2131364358;

    public static final int tv_spot_liquidity_first_used_amount = 2131364359;

    public static final int tv_spot_liquidity_second = 2131364360;

    public static final int tv_spot_liquidity_second_used = 2131364361;

    public static final int tv_spot_liquidity_second_used_amount = 2131364362;

    public static final int tv_spot_pools = 2131364363;

    public static final int tv_stake_amount = 2131364364;

    public static final int tv_stake_now = 2131364365;

    public static final int tv_stake_type = 2131364366;

    public static final int tv_staked_balance = 2131364367;

    public static final int tv_state = 2131364368;

    public static final int tv_state_value = 2131364369;

    public static final int tv_status = 2131364370;

    public static final int tv_step = 2131364371;

    public static final int tv_step1 = 2131364372;

    public static final int tv_step2 = 2131364373;

    public static final int tv_step_four_edit = 2131364374;

    public static final int tv_step_one_edit = 2131364375;

    public static final int tv_step_three_edit = 2131364376;

    public static final int tv_step_two_edit = 2131364377;

    public static final int tv_sub_chain = 2131364378;

    public static final int tv_sub_status = 2131364379;

    public static final int tv_sub_step = 2131364380;

    public static final int tv_submit_now = 2131364381;

    public static final int tv_supply = 2131364382;

    public static final int tv_swap_dex = 2131364383;

    public static final int tv_swap_fee = 2131364384;

    public static final int tv_swap_first = 2131364385;

    public static final int tv_swap_first_will_get = 2131364386;

    public static final int tv_swap_first_will_get_amount = 2131364387;

    public static final int tv_swap_second = 2131364388;

    public static final int tv_swap_second_will_get = 2131364389;

    public static final int tv_swap_second_will_get_amount = 2131364390;

    public static final int tv_swap_third = 2131364391;

    public static final int tv_swap_third_will_get = 2131364392;

    public static final int tv_swap_third_will_get_amount = 2131364393;

    public static final int tv_switch_address = 2131364394;

    public static final int tv_switch_wallet = 2131364395;

    public static final int tv_switching_to_address = 2131364396;

    public static final int tv_switching_to_label = 2131364397;

    public static final int tv_symbol = 2131364398;

    public static final int tv_symbolFullName = 2131364399;

    public static final int tv_symbolName = 2131364400;

    public static final int tv_symbol_amount = 2131364401;

    public static final int tv_symbol_balance = 2131364402;

    public static final int tv_symbol_futures = 2131364403;

    public static final int tv_symbol_name = 2131364404;

    public static final int tv_symbol_name1 = 2131364405;

    public static final int tv_symbol_name_hint = 2131364406;

    public static final int tv_symbol_name_two = 2131364407;

    public static final int tv_symbol_on_chain = 2131364408;

    public static final int tv_symbol_spot = 2131364409;

    public static final int tv_symbol_tobe_balance = 2131364410;

    public static final int tv_symbol_two = 2131364411;

    public static final int tv_symbol_vertical = 2131364412;

    public static final int tv_take_profits_amout = 2131364413;

    public static final int tv_take_profits_symbol = 2131364414;

    public static final int tv_task_hash = 2131364415;

    public static final int tv_task_hash_name = 2131364416;

    public static final int tv_terminate_card_day = 2131364417;

    public static final int tv_terms = 2131364418;

    public static final int tv_test = 2131364419;

    public static final int tv_text = 2131364420;

    public static final int tv_text1 = 2131364421;

    public static final int tv_tf_amount_count = 2131364422;

    public static final int tv_tf_balance = 2131364423;

    public static final int tv_tf_name = 2131364424;

    public static final int tv_tf_tobe_balance = 2131364425;

    public static final int tv_three = 2131364426;

    public static final int tv_time = 2131364427;

    public static final int tv_time_balance = 2131364428;

    public static final int tv_time_framed_balance = 2131364429;

    public static final int tv_time_framed_date = 2131364430;

    public static final int tv_time_framed_symbol = 2131364431;

    public static final int tv_time_symbol = 2131364432;

    public static final int tv_time_until = 2131364433;

    public static final int tv_time_until_label = 2131364434;

    public static final int tv_tip = 2131364435;

    public static final int tv_title = 2131364436;

    public static final int tv_to_be_exercise = 2131364437;

    public static final int tv_to_be_exercise_amount = 2131364438;

    public static final int tv_to_chain = 2131364439;

    public static final int tv_to_collateral = 2131364440;

    public static final int tv_to_collateral_label = 2131364441;

    public static final int tv_to_file = 2131364442;

    public static final int tv_to_full_name = 2131364443;

    public static final int tv_to_leverage = 2131364444;

    public static final int tv_to_leverage_label = 2131364445;

    public static final int tv_to_liq = 2131364446;

    public static final int tv_to_liq_label = 2131364447;

    public static final int tv_to_symbol = 2131364448;

    public static final int tv_tochain_full_name = 2131364449;

    public static final int tv_tokenA_amount = 2131364450;

    public static final int tv_tokenA_label = 2131364451;

    public static final int tv_tokenA_symbol = 2131364452;

    public static final int tv_tokenB_amount = 2131364453;

    public static final int tv_tokenB_label = 2131364454;

    public static final int tv_tokenB_symbol = 2131364455;

    public static final int tv_token_amount = 2131364456;

    public static final int tv_token_apy = 2131364457;

    public static final int tv_token_reward = 2131364458;

    public static final int tv_token_symbol = 2131364459;

    public static final int tv_top = 2131364460;

    public static final int tv_top_entry_price = 2131364461;

    public static final int tv_top_liq_price = 2131364462;

    public static final int tv_top_title = 2131364463;

    public static final int tv_topup_now = 2131364464;

    public static final int tv_total = 2131364465;

    public static final int tv_total_apy = 2131364466;

    public static final int tv_total_contacts = 2131364467;

    public static final int tv_total_earned = 2131364468;

    public static final int tv_total_escrow_users = 2131364469;

    public static final int tv_total_escrow_value = 2131364470;

    public static final int tv_total_escrows_cancelled = 2131364471;

    public static final int tv_total_escrows_completed = 2131364472;

    public static final int tv_total_escrows_created = 2131364473;

    public static final int tv_total_escrows_initiated = 2131364474;

    public static final int tv_total_escrows_progress = 2131364475;

    public static final int tv_total_fees = 2131364476;

    public static final int tv_total_locked = 2131364477;

    public static final int tv_total_percentage = 2131364478;

    public static final int tv_total_pnl = 2131364479;

    public static final int tv_total_tokenA_locked_amount = 2131364480;

    public static final int tv_total_tokenA_locked_symbol = 2131364481;

    public static final int tv_total_tokenB_locked_amount = 2131364482;

    public static final int tv_total_tokenB_locked_symbol = 2131364483;

    public static final int tv_total_usd = 2131364484;

    public static final int tv_total_users = 2131364485;

    public static final int tv_total_value_escrow_contracts = 2131364486;

    public static final int tv_total_volume = 2131364487;

    public static final int tv_tp_entry_price = 2131364488;

    public static final int tv_tp_from_collateral = 2131364489;

    public static final int tv_tp_from_pnl = 2131364490;

    public static final int tv_tp_from_size = 2131364491;

    public static final int tv_tp_logo = 2131364492;

    public static final int tv_tp_mark_price = 2131364493;

    public static final int tv_tp_reaches = 2131364494;

    public static final int tv_tp_to_collateral = 2131364495;

    public static final int tv_tp_to_pnl = 2131364496;

    public static final int tv_tp_to_size = 2131364497;

    public static final int tv_tpsl = 2131364498;

    public static final int tv_tpsl_entry_price = 2131364499;

    public static final int tv_tpsl_mark_price = 2131364500;

    public static final int tv_tpsl_note = 2131364501;

    public static final int tv_tpsl_symbol = 2131364502;

    public static final int tv_trading_volume = 2131364503;

    public static final int tv_trading_volume_month = 2131364504;

    public static final int tv_tranaction_amount = 2131364505;

    public static final int tv_tranaction_name = 2131364506;

    public static final int tv_tranaction_symbol = 2131364507;

    public static final int tv_tranaction_time = 2131364508;

    public static final int tv_transaction_fee = 2131364509;

    public static final int tv_transaction_hash = 2131364510;

    public static final int tv_transaction_hash_label = 2131364511;

    public static final int tv_transaction_id = 2131364512;

    public static final int tv_transaction_label = 2131364513;

    public static final int tv_transaction_note = 2131364514;

    public static final int tv_trigger_price = 2131364515;

    public static final int tv_try_again = 2131364516;

    public static final int tv_twitter_handle = 2131364517;

    public static final int tv_two = 2131364518;

    public static final int tv_two_amount = 2131364519;

    public static final int tv_two_amount_symbol = 2131364520;

    public static final int tv_two_left = 2131364521;

    public static final int tv_two_status = 2131364522;

    public static final int tv_type = 2131364523;

    public static final int tv_unavailable = 2131364524;

    public static final int tv_understood = 2131364525;

    public static final int tv_unfreeze = 2131364526;

    public static final int tv_unpaid = 2131364527;

    public static final int tv_unpaid_bill = 2131364528;

    public static final int tv_unstake_now = 2131364529;

    public static final int tv_update_version = 2131364530;

    public static final int tv_update_wallet_name = 2131364531;

    public static final int tv_upload = 2131364532;

    public static final int tv_usd_amount = 2131364533;

    public static final int tv_usd_balance_estimation = 2131364534;

    public static final int tv_usd_total = 2131364535;

    public static final int tv_usd_total_wealth = 2131364536;

    public static final int tv_usd_value = 2131364537;

    public static final int tv_usdc = 2131364538;

    public static final int tv_usdc_balance = 2131364539;

    public static final int tv_usdt_balance = 2131364540;

    public static final int tv_usdt_balance_label = 2131364541;

    public static final int tv_used_balance = 2131364542;

    public static final int tv_used_balance_amount = 2131364543;

    public static final int tv_user_alisa = 2131364544;

    public static final int tv_user_name = 2131364545;

    public static final int tv_user_name_already_exists = 2131364546;

    public static final int tv_user_nick_Name = 2131364547;

    public static final int tv_user_note = 2131364548;

    public static final int tv_user_wallet_mode = 2131364549;

    public static final int tv_username = 2131364550;

    public static final int tv_usertype_tip = 2131364551;

    public static final int tv_usertype_title = 2131364552;

    /**
     * tv_value1 to tv_value12 follow the same text order as the labels: tv_value1 is 2131364553,
     * tv_value10 to tv_value12 are 2131364554 to 2131364556, and tv_value2 only comes at
     * 2131364557. Pairing label N with value N therefore needs names, not a shared offset.
     */
    public static final int tv_value1 = 2131364553;

    public static final int tv_value10 = 2131364554;

    public static final int tv_value11 = 2131364555;

    public static final int tv_value12 = 2131364556;

    public static final int tv_value2 = 2131364557;

    public static final int tv_value3 = 2131364558;

    public static final int tv_value4 = 2131364559;

    public static final int tv_value5 = 2131364560;

    public static final int tv_value6 = 2131364561;

    public static final int tv_value7 = 2131364562;

    public static final int tv_value8 = 2131364563;

    public static final int tv_value9 = 2131364564;

    public static final int tv_verify_title = 2131364565;

    public static final int tv_version = 2131364566;

    public static final int tv_version_update_msg = 2131364567;

    public static final int tv_view_balance = 2131364568;

    public static final int tv_view_order = 2131364569;

    public static final int tv_view_the_contract = 2131364570;

    public static final int tv_virtual_terms = 2131364571;

    public static final int tv_visa_balance = 2131364572;

    public static final int tv_visa_end_no = 2131364573;

    public static final int tv_voice_call_countDown = 2131364574;

    public static final int tv_volume = 2131364575;

    public static final int tv_vote_now = 2131364576;

    public static final int tv_voting_power = 2131364577;

    public static final int tv_voting_received = 2131364578;

    public static final int tv_waiting_counterparty = 2131364579;

    public static final int tv_wallet = 2131364580;

    public static final int tv_wallet_address = 2131364581;

    public static final int tv_wallet_name = 2131364582;

    public static final int tv_wallet_name_hint = 2131364583;

    public static final int tv_wallet_note = 2131364584;

    public static final int tv_wallet_type = 2131364585;

    public static final int tv_warning = 2131364586;

    public static final int tv_welcome = 2131364587;

    public static final int tv_why_some_order_fail = 2131364588;

    public static final int tv_will_get = 2131364589;

    public static final int tv_will_pay = 2131364590;

    public static final int tv_will_pay_amount = 2131364591;

    public static final int tv_will_pay_fullname = 2131364592;

    public static final int tv_will_pay_symbol = 2131364593;

    public static final int tv_will_type_amount = 2131364594;

    public static final int tv_will_type_fullname = 2131364595;

    public static final int tv_will_type_symbol = 2131364596;

    public static final int tv_win_loss = 2131364597;

    public static final int tv_winner = 2131364598;

    public static final int tv_with_buy_symbol = 2131364599;

    public static final int tv_withdraw_amount = 2131364600;

    public static final int tv_withdraw_spend = 2131364601;

    public static final int tv_write_options_symbol = 2131364602;

    public static final int tv_write_options_title = 2131364603;

    public static final int tv_written_balance_co = 2131364604;

    public static final int tv_written_balance_po = 2131364605;

    public static final int tv_written_bought_co = 2131364606;

    public static final int tv_written_bought_po = 2131364607;

    public static final int tv_written_option_co_balance = 2131364608;

    public static final int tv_written_option_co_symbol = 2131364609;

    public static final int tv_written_option_po_balance = 2131364610;

    public static final int tv_written_option_po_symbol = 2131364611;

    public static final int tv_written_options_co = 2131364612;

    public static final int tv_written_options_po = 2131364613;

    public static final int tv_xchng_holders = 2131364614;

    public static final int tv_xchng_price = 2131364615;

    public static final int tv_year_quarter = 2131364616;

    public static final int tv_you_have_amount = 2131364617;

    public static final int tv_you_save_fee = 2131364618;

    public static final int tv_you_spend = 2131364619;

    public static final int tv_you_weill_receive = 2131364620;

    public static final int tv_you_will_get_asset = 2131364621;

    public static final int tv_you_will_get_less = 2131364622;

    public static final int tv_you_will_have = 2131364623;

    public static final int tv_you_will_receive = 2131364624;

    public static final int tv_you_will_type = 2131364625;

    public static final int tv_your_address = 2131364626;

    public static final int tv_your_pooled_assetA = 2131364627;

    public static final int tv_your_pooled_assetA_amount = 2131364628;

    public static final int tv_your_pooled_assetB = 2131364629;

    public static final int tv_your_pooled_assetB_amount = 2131364630;

    public static final int tv_zip_code = 2131364631;

    public static final int twitter_login_button = 2131364634;

    public static final int viewStub = 2131364641;

    public static final int view_bottom = 2131364642;

    public static final int view_bottom_edit = 2131364643;

    public static final int view_bottom_line = 2131364644;

    public static final int view_bottom_margin = 2131364645;

    public static final int view_cancelled = 2131364646;

    public static final int view_chart = 2131364647;

    public static final int view_chart_line = 2131364648;

    public static final int view_completed = 2131364649;

    public static final int view_contact_details = 2131364650;

    public static final int view_first = 2131364651;

    public static final int view_first_card = 2131364652;

    public static final int view_fragment = 2131364653;

    public static final int view_initiated = 2131364654;

    public static final int view_left = 2131364655;

    public static final int view_line = 2131364656;

    public static final int view_load_web = 2131364657;

    public static final int view_magic_indicator = 2131364658;

    public static final int view_magic_pager = 2131364659;

    public static final int view_order_detail = 2131364661;

    public static final int view_padding = 2131364662;

    public static final int view_pager = 2131364663;

    public static final int view_pin = 2131364664;

    public static final int view_position_closed = 2131364665;

    public static final int view_position_liquidate = 2131364666;

    public static final int view_position_open = 2131364667;

    public static final int view_progress = 2131364668;

    public static final int view_right = 2131364669;

    public static final int view_share = 2131364670;

    public static final int view_space = 2131364671;

    public static final int view_status = 2131364672;

    public static final int view_time_line = 2131364673;

    public static final int view_title_line = 2131364674;

    public static final int view_top = 2131364675;

    public static final int view_top_shadow = 2131364676;

    /**
     * Two numbers are skipped before visible: view_top_shadow is 2131364676 and visible is
     * 2131364679. These single-word names such as visible, none, oval or sans are plain int
     * constants here like every other field.
     */
    public static final int visible = 2131364679;

    public static final int voice_call_countDown = 2131364680;

    public static final int watch_adding_liquidity = 2131364681;

    public static final int watch_escrow = 2131364682;

    public static final int watch_futures = 2131364683;

    public static final int watch_options = 2131364684;

    public static final int watch_spot_assets = 2131364685;

    public static final int watch_time_frame = 2131364686;

    public static final int wave_view = 2131364687;

    public static final int web_view_solution = 2131364689;

    /**
     * This is the largest value in the file, 2131364690. It still sits below Integer.MAX_VALUE
     * (2147483647), so every constant fits a positive int.
     */
    public static final int webview_transak = 2131364690;
}
