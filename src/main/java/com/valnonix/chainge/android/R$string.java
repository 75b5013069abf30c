/*
 * Gives every string resource of the Android app a fixed int ID, so code can fetch localized text
 * through the Resources API by number rather than by the text itself. Each field is a public
 * static final int set from a hex literal, which makes it a compile-time constant: classes that
 * read it hold the number itself, and it can serve as a switch case label. All values share the
 * high half 0x7f12 and grow as the field names grow in code-point order, with uppercase-initial
 * names first. The class keeps no state apart from these constants and cannot be instantiated, so
 * calls need no particular order.
 */
package com.valnonix.chainge.android;

/**
 * Being final with only a private constructor, the class has neither instances nor subclasses, so
 * callers only read its static fields by name. For example, R$string.accept yields 0x7f120039,
 * which is 2131886137 in decimal. The ID can then be passed to Context.getString or
 * Resources.getString to get the text for the current configuration.
 */
public final class R$string {
  /**
   * Holds the smallest value in the table, 0x7f120000, which is 2131886080 in decimal. In the
   * Android resource ID layout 0xPPTTEEEE, 0x7f fills the package byte and 0x12 the type byte, and
   * every field here shares both. The low 16 bits are the entry number: 0 here, and larger in each
   * field that follows.
   */
  public static final int AmountLabel=0x7f120000;

  /**
   * Sits one above AmountLabel, at 0x7f120001 (2131886081). Names starting with an uppercase
   * letter come first because the letters A to Z (0x41 to 0x5a) sort below every lowercase letter,
   * which start at 0x61.
   */
  public static final int BuyInTheDEX=0x7f120001;

  /**
   * The exact spelling of each name is what callers compile against. Changing the spelling of
   * ComissionScheme here without changing every reference to it would make those references fail
   * to compile rather than fail at run time.
   */
  public static final int ComissionScheme=0x7f120002;

  /**
   * A class that reads LiqPrice holds 0x7f120003 (2131886083) itself, not a link to this field. If
   * the value here changed, classes built against the old value would keep 2131886083 until they
   * were rebuilt. Names are case-sensitive, so LiqPrice and the later liqPrice (0x7f120439) are
   * separate entries with different values, and using the wrong one still compiles.
   */
  public static final int LiqPrice=0x7f120003;

  public static final int PackagePayment=0x7f120004;

  public static final int PayChngPackage=0x7f120005;

  public static final int PaymentLabel=0x7f120006;

  public static final int PhoneNumberLabel=0x7f120007;

  /**
   * Because the value is a constant expression, it can be a case label. A switch on an int holding
   * 2131886088 (0x7f120008) lands on case R$string.PreviousStaking.
   */
  public static final int PreviousStaking=0x7f120008;

  /**
   * The four Price... names are ordered by their later letters. PriceAboveEntryPrice (0x09) comes
   * before PriceAboveMarkPrice (0x0a) because E (0x45) is below M (0x4d). Both come before
   * PriceBelow... because A sorts before B.
   */
  public static final int PriceAboveEntryPrice=0x7f120009;

  public static final int PriceAboveMarkPrice=0x7f12000a;

  public static final int PriceBelowEntryPrice=0x7f12000b;

  public static final int PriceBelowMarkPrice=0x7f12000c;

  public static final int StakeSuccessful=0x7f12000d;

  /**
   * Differs from welcome_to_chainge (0x7f1207ad) only in letter case and underscores. The two are
   * separate entries with separate values, and the compiler accepts either one in any getString
   * call.
   */
  public static final int WelcomeToChainge=0x7f12000e;

  /**
   * The last uppercase-initial name, at 0x7f12000f (2131886095). The next field starts with a
   * because Y (0x59) sorts below a (0x61).
   */
  public static final int You_need_more=0x7f12000f;

  /**
   * The first lowercase-initial name, at 0x7f120010 (2131886096). It comes before
   * a_blockchain_address because its second character A (0x41) sorts below the underscore (0x5f).
   */
  public static final int aAssport=0x7f120010;

  public static final int a_blockchain_address=0x7f120011;

  public static final int a_chainge_contact=0x7f120012;

  public static final int a_phone_number=0x7f120013;

  /**
   * At 0x7f120014 (2131886100) this closes the a_ block. The a_ names sort ahead of aborted
   * because the underscore (0x5f) sorts below b (0x62).
   */
  public static final int a_twitter_account=0x7f120014;

  /**
   * Jumps from 0x14 to 0x30 (48, so 2131886128). The values rise but are not consecutive, so code
   * must not derive one ID from another by adding offsets. For example, a_twitter_account + 1
   * gives 0x7f120015, which no field in this class holds.
   */
  public static final int aborted=0x7f120030;

  /**
   * A name that is a strict prefix of another sorts first. So aborted (0x30) comes before
   * aborted_orders (0x31), and about (0x32) comes before every about... name.
   */
  public static final int aborted_orders=0x7f120031;

  public static final int about=0x7f120032;

  /**
   * aboutTerminate (0x33) comes before about_chainge (0x34) because the uppercase T (0x54) sorts
   * below the underscore (0x5f) that follows about in the other name.
   */
  public static final int aboutTerminate=0x7f120033;

  public static final int about_chainge=0x7f120034;

  public static final int about_chainge_coding_behind=0x7f120035;

  public static final int about_chainge_in_addition=0x7f120036;

  public static final int about_chainge_noto=0x7f120037;

  public static final int about_chainge_powered=0x7f120038;

  /**
   * The int stays the same whatever the device language. Resources.getString picks the text
   * variant for the configuration in force at the moment of the call. Text stored in a variable
   * after that call keeps the old language if the locale later changes, while the ID itself stays
   * valid.
   */
  public static final int accept=0x7f120039;

  public static final int accept_cancellation=0x7f12003a;

  public static final int accept_escrow_invitation=0x7f12003b;

  public static final int accept_the_cancellation_request=0x7f12003c;

  public static final int accept_the_escrow_invitation=0x7f12003d;

  public static final int accepting_escrow_not_performance=0x7f12003e;

  public static final int accepting_escrow_performance=0x7f12003f;

  /**
   * accessBeginneWallet must be referenced with exactly this spelling. A reference spelled any
   * other way names a field this class does not declare and is a compile error.
   */
  public static final int accessBeginneWallet=0x7f120040;

  public static final int accessExpertWallet=0x7f120041;

  public static final int accessHardwareWallet=0x7f120042;

  public static final int accessPhoneSetting=0x7f120043;

  public static final int accountActivationa=0x7f120044;

  public static final int account_access=0x7f120045;

  public static final int account_mode=0x7f120046;

  public static final int account_mode_beginners=0x7f120047;

  public static final int account_mode_switched=0x7f120048;

  public static final int account_type=0x7f120049;

  public static final int account_type_is_most_simple=0x7f12004a;

  public static final int account_type_most=0x7f12004b;

  public static final int account_will_ready=0x7f12004c;

  public static final int accounts=0x7f12004d;

  public static final int accumulatedRewards=0x7f12004e;

  public static final int activate_address=0x7f12004f;

  public static final int activatedFor=0x7f120050;

  public static final int activeSlOrders=0x7f120051;

  public static final int activeTpOrders=0x7f120052;

  public static final int activityLabel=0x7f120053;

  public static final int actualClosePrice=0x7f120054;

  public static final int actualOpenPrice=0x7f120055;

  public static final int addCollateral=0x7f120056;

  public static final int addLiquidityBrigeFsn=0x7f120057;

  public static final int addRemoveLiquidity=0x7f120058;

  public static final int add_a_contact=0x7f120059;

  public static final int add_a_note=0x7f12005a;

  public static final int add_alias=0x7f12005b;

  public static final int add_bigger_collateral=0x7f12005c;

  public static final int add_bigger_performance=0x7f12005d;

  public static final int add_collateral=0x7f12005e;

  public static final int add_liquidity=0x7f12005f;

  public static final int add_memo=0x7f120060;

  public static final int add_name_tag_the_wallet=0x7f120061;

  public static final int add_new_contact=0x7f120062;

  public static final int add_transaction_note=0x7f120063;

  /**
   * added (0x64) precedes addedToStake (0x65) as a prefix, and addedToStake precedes
   * added_by_counterparty (0x66) because T (0x54) is below the underscore (0x5f).
   */
  public static final int added=0x7f120064;

  public static final int addedToStake=0x7f120065;

  public static final int added_by_counterparty=0x7f120066;

  public static final int added_by_me=0x7f120067;

  public static final int addingMoreCollateral=0x7f120068;

  public static final int adding_contact_easy=0x7f120069;

  public static final int adding_contact_is_easy=0x7f12006a;

  public static final int adding_liquidity=0x7f12006b;

  public static final int adding_liquidity_note=0x7f12006c;

  public static final int additional_security=0x7f12006d;

  public static final int addressLabel=0x7f12006e;

  public static final int addressLine=0x7f12006f;

  public static final int addressMandatorily=0x7f120070;

  public static final int adjustLeverage=0x7f120071;

  public static final int after_switching_modes=0x7f120072;

  public static final int after_writing_call_option=0x7f120073;

  public static final int after_you_switch_expert_mode=0x7f120074;

  public static final int after_your_wallet_balance=0x7f120075;

  public static final int aggregatedLiquiditya=0x7f120076;

  public static final int agreeTermsConditions=0x7f120077;

  public static final int agreeWithTerms=0x7f120078;

  /**
   * airdrop is 0x7f120079, which is 2131886080 + 121 = 2131886201 in decimal. That decimal form is
   * what appears when an ID is printed with Integer.toString.
   */
  public static final int airdrop=0x7f120079;

  public static final int album_import=0x7f12007a;

  public static final int allFieldMandatory=0x7f12007b;

  /**
   * allTime (0x7c) comes before all_chart_line (0x7e) because T (0x54) sorts below the underscore
   * (0x5f). allFieldMandatory (0x7b) comes first of the three since F (0x46) is below T.
   */
  public static final int allTime=0x7f12007c;

  public static final int allUserInfoRemoved=0x7f12007d;

  public static final int all_chart_line=0x7f12007e;

  public static final int all_image=0x7f12007f;

  public static final int all_in_all=0x7f120080;

  public static final int all_notification_types=0x7f120081;

  public static final int all_statuses=0x7f120082;

  public static final int all_users=0x7f120083;

  public static final int all_your_pools=0x7f120084;

  public static final int allow_push_notifications=0x7f120085;

  public static final int already_a_contact=0x7f120086;

  public static final int already_owned=0x7f120087;

  public static final int alternative_dex_rates=0x7f120088;

  public static final int amountOfWillStake=0x7f120089;

  public static final int amountSend=0x7f12008a;

  public static final int amountStaked=0x7f12008b;

  public static final int amountSymbol=0x7f12008c;

  public static final int amount_chng=0x7f12008d;

  public static final int amount_returned=0x7f12008e;

  public static final int amount_tf_chng=0x7f12008f;

  public static final int amount_to_add=0x7f120090;

  public static final int amount_to_buy=0x7f120091;

  public static final int amount_to_cancel=0x7f120092;

  public static final int amount_to_liquidate=0x7f120093;

  public static final int amount_to_redeem=0x7f120094;

  public static final int amount_to_sell=0x7f120095;

  public static final int amount_to_write=0x7f120096;

  public static final int and_privacy_policy=0x7f120097;

  public static final int and_the_best_price_will=0x7f120098;

  public static final int any_assets_you_send=0x7f120099;

  public static final int anyone_these_words=0x7f12009a;

  public static final int anytime=0x7f12009b;

  public static final int anywhere_to_detail=0x7f12009c;

  /**
   * appUnavailabel (0x9d) sorts before app_is_down_planned_maintenance (0x9e) because U (0x55) is
   * below the underscore. Its spelling, like every name here, is what callers must use.
   */
  public static final int appUnavailabel=0x7f12009d;

  public static final int app_is_down_planned_maintenance=0x7f12009e;

  public static final int app_is_down_unexpected_maintenance=0x7f12009f;

  /**
   * app_name is 0x7f1200a0, which is 2131886080 + 160 = 2131886240.
   */
  public static final int app_name=0x7f1200a0;

  /**
   * applicationVal is 0x7f1200a2 (2131886242), two above app_name. It sorts after app_name because
   * the underscore (0x5f) in app_name is below the l (0x6c) in appl.
   */
  public static final int applicationVal=0x7f1200a2;

  public static final int apply_filters=0x7f1200a3;

  public static final int approve_hash_label=0x7f1200a4;

  public static final int aprLabel=0x7f1200a5;

  public static final int apy=0x7f1200a6;

  /**
   * areYouSure (0xa7) comes before are_sure_want_new_wallet (0xa8) because Y (0x59) sorts below
   * the underscore.
   */
  public static final int areYouSure=0x7f1200a7;

  public static final int are_sure_want_new_wallet=0x7f1200a8;

  public static final int are_you_sure_disconnect_twitter=0x7f1200a9;

  public static final int arrivalOnTime=0x7f1200aa;

  public static final int asKickShipment=0x7f1200ab;

  public static final int as_additional_security=0x7f1200ac;

  public static final int as_for_the_time_framed=0x7f1200ad;

  public static final int asked_create_wallet=0x7f1200ae;

  public static final int assetChart=0x7f1200af;

  public static final int asset_amount=0x7f1200b0;

  public static final int asset_amount_up=0x7f1200b1;

  public static final int asset_detail_symbol_full=0x7f1200b2;

  public static final int asset_type=0x7f1200b3;

  public static final int assets=0x7f1200b4;

  public static final int assets_into_escrow=0x7f1200b5;

  public static final int assets_received=0x7f1200b6;

  public static final int assets_return_hash=0x7f1200b7;

  public static final int assets_sent=0x7f1200b8;

  public static final int assets_were_in_escrow=0x7f1200b9;

  public static final int atEntryPrice=0x7f1200ba;

  public static final int aumLabel=0x7f1200bb;

  public static final int auth_changed=0x7f1200bc;

  public static final int auth_changed_note=0x7f1200bd;

  public static final int authenticator_success=0x7f1200be;

  public static final int authorization_failed=0x7f1200bf;

  public static final int available=0x7f1200c0;

  public static final int availableCredits=0x7f1200c1;

  public static final int availableLabel=0x7f1200c2;

  public static final int availableSpenda=0x7f1200c3;

  public static final int availableToClaim=0x7f1200c4;

  public static final int available_from=0x7f1200c5;

  public static final int avgLeverage=0x7f1200c6;

  public static final int back_to_profile=0x7f1200c7;

  public static final int backup_current_address=0x7f1200c8;

  public static final int backup_seed_phrase=0x7f1200c9;

  /**
   * No value in this class is 0, and none has the sign bit set. An int left at 0 in place of one
   * of these IDs makes Resources.getString throw Resources.NotFoundException, while a field such
   * as balance (0x7f1200ca, 2131886282) resolves normally.
   */
  public static final int balance=0x7f1200ca;

  public static final int balanceNotCover=0x7f1200cb;

  public static final int balance_does_not_include=0x7f1200cc;

  public static final int balance_is_not_enough=0x7f1200cd;

  public static final int balance_max=0x7f1200ce;

  public static final int balance_you_see_wealth=0x7f1200cf;

  public static final int bank_write_call_options=0x7f1200d0;

  public static final int bank_write_put_options=0x7f1200d1;

  public static final int bank_your_future=0x7f1200d2;

  public static final int bankingFeeTransaction=0x7f1200d3;

  public static final int based_your_waiting=0x7f1200d4;

  public static final int beginner_mode=0x7f1200d5;

  public static final int beginner_mode_address=0x7f1200d6;

  public static final int beginner_mode_note=0x7f1200d7;

  public static final int beginner_mode_note_bottom=0x7f1200d8;

  public static final int beginner_mode_note_top=0x7f1200d9;

  public static final int beginner_wallet=0x7f1200da;

  public static final int beginner_wallet_ready=0x7f1200db;

  public static final int beginners=0x7f1200dc;

  public static final int best_cross_chain_liquidity=0x7f1200dd;

  public static final int best_futures_apy=0x7f1200de;

  public static final int best_options_apy=0x7f1200df;

  public static final int best_rate_chainge=0x7f1200e0;

  public static final int best_spot_apy=0x7f1200e1;

  public static final int best_trading_price_guaranteed=0x7f1200e2;

  public static final int billAddress=0x7f1200e3;

  public static final int billValue=0x7f1200e4;

  public static final int bindEmailAddress=0x7f1200e5;

  public static final int bindPhoneNumber=0x7f1200e6;

  public static final int birthday=0x7f1200e7;

  public static final int blackLabel=0x7f1200e8;

  public static final int blackLabelPackage=0x7f1200e9;

  public static final int blackPackageSuccessfuly=0x7f1200ea;

  public static final int blpConsists=0x7f1200eb;

  public static final int boostNow=0x7f1200ec;

  public static final int borrowFee=0x7f1200ed;

  public static final int borrowFeeRata=0x7f1200ee;

  public static final int both_me_and_the_counterparty=0x7f1200ef;

  /**
   * bought sits at 0xf1, after both_me_and_the_counterparty at 0xef. This is another place where
   * neighbouring values skip a number, so 0xf0 cannot be reached from either neighbour by
   * arithmetic.
   */
  public static final int bought=0x7f1200f1;

  public static final int bought_amount=0x7f1200f2;

  public static final int bought_options=0x7f1200f3;

  public static final int breakdown_address_created=0x7f1200f4;

  /**
   * btn_camera_ ends in an underscore, and callers must include it. Without it the reference names
   * no field here.
   */
  public static final int btn_camera_=0x7f1200f5;

  public static final int btn_cancel=0x7f1200f6;

  public static final int btn_photo_album=0x7f1200f7;

  public static final int build_your_derivatives=0x7f1200f8;

  public static final int burned=0x7f1200f9;

  public static final int business_transactions=0x7f1200fa;

  public static final int buy=0x7f1200fb;

  public static final int buyClp=0x7f1200fc;

  public static final int buyLabel=0x7f1200fd;

  public static final int buySellOptions=0x7f1200fe;

  /**
   * buyWith is 0x7f1200ff, whose entry 255 is the largest that fits in one byte (2131886335 in
   * decimal).
   */
  public static final int buyWith=0x7f1200ff;

  /**
   * buy_chng is 0x7f120100 (2131886336), where the entry number rolls past one byte to 256. The
   * entry part is 16 bits wide, so it carries on through 0x0845 at the end of the class without
   * touching the 0x12 type byte.
   */
  public static final int buy_chng=0x7f120100;

  public static final int buy_future=0x7f120101;

  public static final int buy_gas_with=0x7f120102;

  public static final int buy_label=0x7f120103;

  public static final int buy_liquidate_futures=0x7f120104;

  public static final int buy_liquidate_futures_note=0x7f120105;

  public static final int buy_option=0x7f120106;

  public static final int buy_options=0x7f120107;

  public static final int buy_purchase_success=0x7f120108;

  public static final int buy_sell_options=0x7f120109;

  public static final int buy_sell_options_note=0x7f12010a;

  public static final int buy_sell_spot_assets=0x7f12010b;

  public static final int buy_sell_spot_assets_note=0x7f12010c;

  public static final int buy_tf_in_dex=0x7f12010d;

  public static final int buy_using=0x7f12010e;

  public static final int buying_selling_options=0x7f12010f;

  public static final int buying_this_means=0x7f120110;

  public static final int by_create_new_hardware_wallet=0x7f120111;

  public static final int by_date=0x7f120112;

  public static final int by_status=0x7f120113;

  public static final int by_type=0x7f120114;

  public static final int by_using_service=0x7f120115;

  public static final int calculating_rate=0x7f120116;

  public static final int calculating_slippage=0x7f120117;

  public static final int calculating_value=0x7f120118;

  public static final int call_again=0x7f120119;

  public static final int call_option_balance=0x7f12011a;

  public static final int call_option_is_binding=0x7f12011b;

  public static final int call_option_to_exercise=0x7f12011c;

  public static final int call_options=0x7f12011d;

  public static final int call_options_co=0x7f12011e;

  public static final int call_options_exercise_success=0x7f12011f;

  public static final int canAlwaysCheckTheir=0x7f120120;

  public static final int canAlwaysTopup=0x7f120121;

  public static final int can_now_earn=0x7f120122;

  /**
   * The cancel... names are ordered as cancelDecreasePosition (0x123), cancelIncreasePosition
   * (0x124), then cancelLimit (0x125). The ninth characters D (0x44), I (0x49) and L (0x4c) decide
   * that order.
   */
  public static final int cancelDecreasePosition=0x7f120123;

  public static final int cancelIncreasePosition=0x7f120124;

  public static final int cancelLimit=0x7f120125;

  public static final int cancelOrder=0x7f120126;

  public static final int cancelSL=0x7f120127;

  public static final int cancelTP=0x7f120128;

  public static final int cancel_call_options=0x7f120129;

  public static final int cancel_escrow=0x7f12012a;

  public static final int cancel_options=0x7f12012b;

  public static final int cancel_options_success=0x7f12012c;

  public static final int cancel_put_options=0x7f12012d;

  public static final int cancel_receive=0x7f12012e;

  public static final int cancel_the_escrow=0x7f12012f;

  public static final int cancel_this_escrow=0x7f120130;

  public static final int cancel_to_receive=0x7f120131;

  public static final int cancellationSubmitted=0x7f120132;

  public static final int cancellation_request=0x7f120133;

  public static final int cancelled=0x7f120134;

  public static final int cancelled_status=0x7f120135;

  public static final int cannot_buy_more=0x7f120136;

  public static final int cant_remember_passcode=0x7f120137;

  public static final int cardDetails=0x7f120138;

  public static final int cardFees=0x7f120139;

  public static final int cardManagement=0x7f12013a;

  public static final int cardOrganisation=0x7f12013b;

  public static final int cardSettings=0x7f12013c;

  public static final int cardTerminateDay=0x7f12013d;

  public static final int cardType=0x7f12013e;

  public static final int cerditsBeenContact=0x7f12013f;

  public static final int chainActivated=0x7f120140;

  public static final int chain_is_feeling=0x7f120141;

  public static final int chain_is_taking_nap=0x7f120142;

  /**
   * chainge (0x143) precedes chaingePulse (0x144), which precedes chainge_claimed (0x145). The
   * full word as a prefix comes first, and P (0x50) sorts below the underscore.
   */
  public static final int chainge=0x7f120143;

  public static final int chaingePulse=0x7f120144;

  public static final int chainge_claimed=0x7f120145;

  public static final int chainge_does_not_take=0x7f120146;

  public static final int chainge_not_login=0x7f120147;

  public static final int chainge_provides_online=0x7f120148;

  public static final int chainge_rate=0x7f120149;

  public static final int chainge_sends_queries_all_active=0x7f12014a;

  public static final int chainge_solutions=0x7f12014b;

  public static final int chainge_take_wallet=0x7f12014c;

  public static final int chaingedex_data=0x7f12014d;

  public static final int changeFinance=0x7f12014e;

  public static final int change_account=0x7f12014f;

  public static final int change_account_mode=0x7f120150;

  public static final int change_account_mode_beginners=0x7f120151;

  public static final int change_ga_key=0x7f120152;

  public static final int changed_your_mind=0x7f120153;

  /**
   * charactersValue is 0x7f120157 (entry 343, so 2131886423), four above changed_your_mind at
   * 0x153. Code must look up each ID by name, never by counting from a neighbour.
   */
  public static final int charactersValue=0x7f120157;

  public static final int characters_left=0x7f120158;

  public static final int chian_is_currently_unavailable=0x7f120159;

  public static final int chian_is_feeling_unavailable=0x7f12015a;

  public static final int chng_balance=0x7f12015c;

  public static final int chng_gas_related=0x7f12015d;

  public static final int chng_in_circulation=0x7f12015e;

  public static final int chng_needed_for_gas=0x7f12015f;

  public static final int chng_rewards=0x7f120160;

  public static final int chng_rewards_amount=0x7f120161;

  public static final int chng_to_be_used=0x7f120162;

  public static final int chng_to_claimed=0x7f120163;

  public static final int choose=0x7f120164;

  public static final int chooseContinue=0x7f120165;

  public static final int chooseSignMethod=0x7f120166;

  public static final int choose_an_option=0x7f120167;

  public static final int choose_chain=0x7f120168;

  public static final int choose_chain_pay=0x7f120169;

  public static final int choose_escros_actions=0x7f12016a;

  public static final int choose_one_the_options=0x7f12016b;

  public static final int choose_options_below=0x7f12016c;

  public static final int choose_the_chain=0x7f12016d;

  public static final int choose_your_language=0x7f12016e;

  public static final int circulatingSupply=0x7f12016f;

  public static final int cityLabel=0x7f120170;

  public static final int claimAllRewards=0x7f120171;

  public static final int claim_chng=0x7f120172;

  public static final int claim_chng_rewards=0x7f120173;

  public static final int claim_chng_tokens=0x7f120174;

  public static final int claim_now=0x7f120175;

  public static final int claim_now_lower=0x7f120176;

  public static final int claimed_chng=0x7f120177;

  public static final int claimed_chng_success=0x7f120178;

  public static final int claimed_from_website=0x7f120179;

  public static final int claimed_rewards=0x7f12017a;

  /**
   * close is 0x7f12017c (2131886460). It precedes closePosition (0x17d) as a prefix, and the
   * closePosition names precede closedLabel (0x180) because P (0x50) is below d (0x64).
   */
  public static final int close=0x7f12017c;

  public static final int closePosition=0x7f12017d;

  public static final int closePositionPrice=0x7f12017e;

  public static final int closePrice=0x7f12017f;

  public static final int closedLabel=0x7f120180;

  public static final int closing=0x7f120181;

  public static final int closing_label=0x7f120182;

  public static final int clpLiquidity=0x7f120183;

  public static final int clpPoolLabel=0x7f120184;

  public static final int clp_calim_rewards=0x7f120185;

  public static final int clp_claim_reward=0x7f120186;

  public static final int clp_enter_amount=0x7f120187;

  public static final int clp_exchange_executed=0x7f120188;

  public static final int clp_pay=0x7f120189;

  public static final int clp_receive=0x7f12018a;

  public static final int clp_reserved=0x7f12018b;

  public static final int clp_rewards=0x7f12018c;

  public static final int clp_rewards_available=0x7f12018d;

  public static final int clp_rewards_calim=0x7f12018e;

  public static final int clp_rewards_pend=0x7f12018f;

  public static final int clpliq_tip=0x7f120190;

  /**
   * co_cancelled (0x191) sorts after clpliq_tip (0x190) because o (0x6f) is above l (0x6c) at the
   * second character. It is also placed before code_entered_incorrect (0x196) because the
   * underscore (0x5f) is below d (0x64).
   */
  public static final int co_cancelled=0x7f120191;

  public static final int co_exercised=0x7f120192;

  public static final int co_redeemed=0x7f120193;

  public static final int co_symbol=0x7f120194;

  public static final int co_written=0x7f120195;

  public static final int code_entered_incorrect=0x7f120196;

  public static final int code_incorrect=0x7f120197;

  public static final int coinmarketcap_data=0x7f120198;

  public static final int collateral=0x7f120199;

  public static final int collateralIn=0x7f12019a;

  public static final int collateralPopupMark=0x7f12019b;

  public static final int collateralTxt=0x7f12019c;

  public static final int collateral_value=0x7f12019d;

  /**
   * Holds only the resource ID 0x7f12019e (2131886494), not the text under that name. Code that
   * needs the stored text must resolve it with Resources.getString at run time, like any other
   * field here.
   */
  public static final int com_twitter_sdk_android_CONSUMER_KEY=0x7f12019e;

  /**
   * At 0x7f12019f (2131886495), one above com_twitter_sdk_android_CONSUMER_KEY. The uppercase
   * suffixes sort K (0x4b) before S (0x53), and like its neighbour the field carries only the int,
   * not the resource text.
   */
  public static final int com_twitter_sdk_android_CONSUMER_SECRET=0x7f12019f;

  /**
   * comingSoon is 0x7f1201a0 (entry 416). The next field, completed_orders, is 0x7f1201b3 (entry
   * 435), 19 entries further on.
   */
  public static final int comingSoon=0x7f1201a0;

  public static final int completed_orders=0x7f1201b3;

  public static final int complex_financial_tools=0x7f1201b4;

  public static final int conditionLabel=0x7f1201b5;

  public static final int conditions=0x7f1201b6;

  /**
   * confirm (0x1b7) precedes confirmCollateral (0x1b8) as a prefix. The confirm... names with
   * uppercase continuations run through confirmYourQRCodePwd (0x1bc) before the confirm_ ones
   * begin at 0x1bd.
   */
  public static final int confirm=0x7f1201b7;

  public static final int confirmCollateral=0x7f1201b8;

  public static final int confirmLeverage=0x7f1201b9;

  public static final int confirmOrderS=0x7f1201ba;

  public static final int confirmTpSl=0x7f1201bb;

  public static final int confirmYourQRCodePwd=0x7f1201bc;

  public static final int confirm_auth=0x7f1201bd;

  public static final int confirm_new_wallet=0x7f1201be;

  public static final int confirm_order=0x7f1201bf;

  public static final int confirm_to_otp=0x7f1201c0;

  public static final int confirm_understand=0x7f1201c1;

  public static final int confirm_understand_clicking=0x7f1201c2;

  public static final int confirm_wallet=0x7f1201c3;

  public static final int confirm_your_passcode=0x7f1201c4;

  public static final int confirm_your_passcode_tip=0x7f1201c5;

  public static final int confirm_your_wallet=0x7f1201c6;

  public static final int confirmation=0x7f1201c7;

  public static final int congratulations=0x7f1201c8;

  public static final int congratulations_recovered=0x7f1201c9;

  public static final int connect_one_of_social=0x7f1201ca;

  public static final int connect_social_network=0x7f1201cb;

  public static final int connect_twitter=0x7f1201cc;

  public static final int connect_val=0x7f1201cd;

  public static final int connectedAnything=0x7f1201ce;

  public static final int connected_phone_number=0x7f1201cf;

  public static final int contactLabel=0x7f1201d0;

  public static final int contactWillNotified=0x7f1201d1;

  public static final int contact_detail=0x7f1201d2;

  public static final int contact_empty_note=0x7f1201d3;

  public static final int contact_request=0x7f1201d4;

  public static final int continueCreditCard=0x7f1201d5;

  public static final int continueVal=0x7f1201d6;

  public static final int continue_easy_boarding=0x7f1201d7;

  public static final int continue_finalising_escrow=0x7f1201d8;

  public static final int continue_switching=0x7f1201d9;

  public static final int continue_to_escrow=0x7f1201da;

  public static final int copied_success=0x7f1201db;

  public static final int copyLabel=0x7f1201dc;

  public static final int copy_address=0x7f1201dd;

  public static final int copyright_tech_ltd=0x7f1201de;

  public static final int correspond_pair=0x7f1201df;

  public static final int corresponding_pair=0x7f1201e0;

  public static final int corresponding_spot=0x7f1201e1;

  public static final int could_not_imported=0x7f1201e2;

  public static final int count_new_notification=0x7f1201e3;

  public static final int counterpart_financial=0x7f1201e4;

  public static final int counterpart_needs_accept=0x7f1201e5;

  public static final int counterpart_performance_bond=0x7f1201e6;

  public static final int counterparty_label=0x7f1201e7;

  public static final int counterparty_received=0x7f1201e8;

  public static final int countryLabel=0x7f1201e9;

  /**
   * country_cn (0x1ea) sorts between countryLabel (0x1e9) and country_region (0x1eb). L (0x4c) is
   * below the underscore, and c (0x63) is below r (0x72).
   */
  public static final int country_cn=0x7f1201ea;

  public static final int country_region=0x7f1201eb;

  public static final int createDecreasePosition=0x7f1201ec;

  public static final int createIncreasePosition=0x7f1201ed;

  public static final int create_anew_wallet=0x7f1201ee;

  public static final int create_digital_words=0x7f1201ef;

  public static final int create_escrow=0x7f1201f0;

  public static final int create_escrow_smart=0x7f1201f1;

  public static final int create_escrow_smart_note=0x7f1201f2;

  public static final int create_expert_wallet=0x7f1201f3;

  public static final int create_expert_wallet_aknowledge=0x7f1201f4;

  public static final int create_expert_wallet_continue=0x7f1201f5;

  public static final int create_new_escrow=0x7f1201f6;

  public static final int create_new_hardware_wallet=0x7f1201f7;

  public static final int create_new_wallet=0x7f1201f8;

  public static final int create_new_wallet_tip=0x7f1201f9;

  public static final int created_on=0x7f1201fa;

  public static final int created_on_time=0x7f1201fb;

  public static final int creating_a_new_wallet=0x7f1201fc;

  public static final int creating_escrow_steps=0x7f1201fd;

  public static final int credidCardTerminated=0x7f1201fe;

  public static final int creditAddedReconverted=0x7f1201ff;

  public static final int creditCanBeReconverted=0x7f120200;

  public static final int creditCard=0x7f120201;

  public static final int creditCardNumber=0x7f120202;

  public static final int creditToEndBack=0x7f120203;

  public static final int creditUserName=0x7f120204;

  public static final int creditsAdded=0x7f120205;

  public static final int creditsHistory=0x7f120206;

  public static final int creditsManagement=0x7f120207;

  public static final int creditsWithdrawn=0x7f120208;

  public static final int crossChainOrderProgress=0x7f120209;

  public static final int cross_chain_hash=0x7f12020a;

  public static final int crosschain_roaming=0x7f12020b;

  public static final int crypto_assets=0x7f12020c;

  public static final int cumulativeLaunch=0x7f12020d;

  public static final int cumulativeTradingVolume=0x7f12020e;

  public static final int cumulativeVolumeLauch=0x7f12020f;

  public static final int currentLabel=0x7f120210;

  public static final int currentPnl=0x7f120211;

  public static final int currentQuarterRevenue=0x7f120212;

  public static final int currentQuarterVolume=0x7f120213;

  public static final int currentWeightVal=0x7f120214;

  public static final int current_address=0x7f120215;

  public static final int current_balance=0x7f120216;

  public static final int current_liquidity_pool=0x7f120217;

  public static final int current_price=0x7f120218;

  public static final int currentlyHardware=0x7f120219;

  public static final int currently_enough_balance_performance=0x7f12021a;

  public static final int currently_no_liquidity=0x7f12021b;

  public static final int currently_not_enough=0x7f12021c;

  public static final int cvvLabel=0x7f12021d;

  public static final int dailyEarns=0x7f12021e;

  public static final int daoManagement=0x7f12021f;

  public static final int dashboardVal=0x7f120220;

  public static final int date_label=0x7f120221;

  public static final int dayLabel=0x7f120222;

  public static final int day_apy=0x7f120223;

  public static final int day_best_high=0x7f120224;

  public static final int day_best_low=0x7f120225;

  /**
   * days7 (0x226) comes after day_best_low (0x225) because s (0x73) is above the underscore. The
   * digit 7 only decides order against other days... names.
   */
  public static final int days7=0x7f120226;

  public static final int decentralised=0x7f120227;

  public static final int decentralised_escrow_service=0x7f120228;

  public static final int decentralised_exchange=0x7f120229;

  public static final int decentralised_loans=0x7f12022a;

  public static final int decentralized_escrow_coming_soon=0x7f12022b;

  public static final int decrypt_code=0x7f12022c;

  public static final int decrypt_qr_code=0x7f12022d;

  /**
   * default_web_client_id holds 0x7f12022e (2131886638). Its text comes from the resource table
   * through getString, never from this class.
   */
  public static final int default_web_client_id=0x7f12022e;

  public static final int definePassword=0x7f12022f;

  public static final int define_new_passcode=0x7f120230;

  public static final int define_the_performance_bond=0x7f120231;

  public static final int delete_image=0x7f120232;

  public static final int delivering_owe_defi=0x7f120233;

  public static final int depending_on_your=0x7f120234;

  public static final int depositLabel=0x7f120235;

  public static final int deposit_amount=0x7f120236;

  public static final int deposit_assets=0x7f120237;

  public static final int deposit_balance_zero=0x7f120238;

  public static final int deposit_chng=0x7f120239;

  public static final int deposit_ending=0x7f12023a;

  public static final int deposit_more_you_wallet=0x7f12023b;

  public static final int deposit_usdt=0x7f12023c;

  public static final int describe_the_escrow=0x7f12023d;

  public static final int description_new_version=0x7f12023e;

  public static final int desiredLeverage=0x7f12023f;

  public static final int destinationAddress=0x7f120240;

  public static final int deviceRoot=0x7f120241;

  public static final int device_nfc_not_supported=0x7f120242;

  public static final int devs_are_working=0x7f120243;

  public static final int dexModule=0x7f120244;

  public static final int dex_related_orders=0x7f120245;

  /**
   * digits (0x246), digitsEn (0x247) and digitsMore (0x248) follow prefix-first order, and E
   * (0x45) sorts below M (0x4d).
   */
  public static final int digits=0x7f120246;

  public static final int digitsEn=0x7f120247;

  public static final int digitsMore=0x7f120248;

  public static final int disconnect=0x7f120249;

  public static final int disconnect_it_now=0x7f12024a;

  public static final int disconnect_twitter=0x7f12024b;

  public static final int discover_the_next=0x7f12024c;

  public static final int display_all_order_status=0x7f12024d;

  public static final int display_all_order_types=0x7f12024e;

  public static final int display_code=0x7f12024f;

  public static final int display_the_seedphrase=0x7f120250;

  public static final int displayedReflects=0x7f120251;

  public static final int distributedRewards=0x7f120252;

  public static final int do_you_continue=0x7f120253;

  public static final int documentLabel=0x7f120254;

  public static final int doneStepOne=0x7f120255;

  public static final int doneStepTwo=0x7f120256;

  public static final int down_qr_code=0x7f120257;

  public static final int download_qr=0x7f120258;

  public static final int download_the_encrypted_qrcode=0x7f120259;

  public static final int dueBills=0x7f12025a;

  public static final int dueDate=0x7f12025b;

  public static final int due_date=0x7f12025c;

  public static final int duplicate_escrow=0x7f12025d;

  public static final int each_time_you_want=0x7f12025e;

  public static final int earnApyKeepChain=0x7f12025f;

  public static final int earnUpfront=0x7f120260;

  public static final int earnVotingPower=0x7f120261;

  public static final int earn_interest=0x7f120262;

  public static final int earnings=0x7f120263;

  public static final int easy_onboarding=0x7f120264;

  public static final int economics=0x7f120265;

  public static final int editCollateral=0x7f120266;

  public static final int edit_alias=0x7f120267;

  public static final int edit_alias_for=0x7f120268;

  public static final int edit_delete_any_filled=0x7f120269;

  public static final int edit_label=0x7f12026a;

  public static final int edit_note=0x7f12026b;

  public static final int emailAddress=0x7f12026c;

  public static final int emailAddressTax=0x7f12026d;

  public static final int emailLabel=0x7f12026e;

  public static final int emailSignInEnding=0x7f12026f;

  public static final int emailVerfication=0x7f120270;

  public static final int empty_time_frame=0x7f120271;

  public static final int encryptYourQRCODE=0x7f120272;

  public static final int encrypt_phrase_digits=0x7f120273;

  public static final int encrypt_qr_code=0x7f120274;

  public static final int encrypted_ipfs=0x7f120275;

  public static final int encrypy_seed_phrase=0x7f120276;

  public static final int enjoyAllPerks=0x7f120277;

  public static final int enough_balance_your_wallet=0x7f120278;

  public static final int enterAmount=0x7f120279;

  public static final int enterPrice=0x7f12027a;

  public static final int enterThePassword=0x7f12027b;

  public static final int enter_code_generated=0x7f12027c;

  public static final int enter_digit_passcode=0x7f12027d;

  public static final int enter_passcode=0x7f12027e;

  public static final int enter_passcode_see_phrase=0x7f12027f;

  public static final int enter_the_code=0x7f120280;

  public static final int enter_verification=0x7f120281;

  public static final int enter_your_passcode=0x7f120282;

  public static final int entryPrice=0x7f120283;

  public static final int entryPriceB=0x7f120284;

  public static final int entryPriceLabel=0x7f120285;

  public static final int entryPriceTxt=0x7f120286;

  public static final int entryPriceV=0x7f120287;

  public static final int eran_daily_fusion=0x7f120288;

  /**
   * escrow is 0x7f12028a, two above eran_daily_fusion (0x288). The escrow... names that follow
   * keep rising by one until escrow_stats at 0x2a6.
   */
  public static final int escrow=0x7f12028a;

  public static final int escrowInstant=0x7f12028b;

  public static final int escrow_accepted=0x7f12028c;

  public static final int escrow_cancelled=0x7f12028d;

  public static final int escrow_collateral=0x7f12028e;

  public static final int escrow_counterparty=0x7f12028f;

  public static final int escrow_created_steps_filled=0x7f120290;

  public static final int escrow_description=0x7f120291;

  public static final int escrow_details=0x7f120292;

  public static final int escrow_initiated=0x7f120293;

  public static final int escrow_invitation=0x7f120294;

  public static final int escrow_invitation_name=0x7f120295;

  public static final int escrow_module_related=0x7f120296;

  public static final int escrow_name=0x7f120297;

  public static final int escrow_name_max=0x7f120298;

  public static final int escrow_order_initiated=0x7f120299;

  public static final int escrow_party=0x7f12029a;

  public static final int escrow_related=0x7f12029b;

  public static final int escrow_released=0x7f12029c;

  public static final int escrow_remain_progress_counterparty=0x7f12029d;

  public static final int escrow_requires_performance=0x7f12029e;

  public static final int escrow_service=0x7f12029f;

  public static final int escrow_smart_added=0x7f1202a0;

  public static final int escrow_smart_added_performance=0x7f1202a1;

  public static final int escrow_smart_added_successfully=0x7f1202a2;

  public static final int escrow_smart_cancel=0x7f1202a3;

  public static final int escrow_smart_contract_requires=0x7f1202a4;

  public static final int escrow_started=0x7f1202a5;

  public static final int escrow_stats=0x7f1202a6;

  public static final int estimatedFee=0x7f1202a7;

  public static final int estimatedPNL=0x7f1202a8;

  public static final int exceededMax=0x7f1202a9;

  public static final int exceedsBalance=0x7f1202aa;

  public static final int exceedsCredits=0x7f1202ab;

  public static final int exceedsXchngBalance=0x7f1202ac;

  public static final int exchange_from_one=0x7f1202ad;

  public static final int exchange_lower=0x7f1202ae;

  public static final int exchange_now=0x7f1202af;

  public static final int exchange_rate=0x7f1202b0;

  public static final int executeDecreasePositio=0x7f1202b1;

  public static final int executeIncreasePosition=0x7f1202b2;

  public static final int exercise_an_option=0x7f1202b3;

  public static final int exercise_call_options=0x7f1202b4;

  public static final int exercise_call_options_co=0x7f1202b5;

  public static final int exercise_call_options_label=0x7f1202b6;

  public static final int exercise_entire_amount=0x7f1202b7;

  public static final int exercise_entire_amount_put_option=0x7f1202b8;

  public static final int exercise_options=0x7f1202b9;

  public static final int exercise_put_options=0x7f1202ba;

  public static final int exercise_put_options_co=0x7f1202bb;

  public static final int exercise_put_options_label=0x7f1202bc;

  public static final int exercise_the_call_option=0x7f1202bd;

  public static final int exercise_the_put_option=0x7f1202be;

  public static final int exercised_option=0x7f1202bf;

  public static final int exercising_date=0x7f1202c0;

  public static final int exercising_due_date=0x7f1202c1;

  public static final int exercising_fee=0x7f1202c2;

  public static final int exercising_price=0x7f1202c3;

  /**
   * exeutionFeeColon is spelled as it stands. It sorts after exercising_price because the r (0x72)
   * in exer is below the u (0x75) in exeu.
   */
  public static final int exeutionFeeColon=0x7f1202c4;

  public static final int exitPriceV=0x7f1202c5;

  public static final int expected_slippage=0x7f1202c6;

  public static final int expert_mode=0x7f1202c7;

  public static final int expert_mode_address=0x7f1202c8;

  public static final int expert_mode_note=0x7f1202c9;

  public static final int expert_mode_note_bottom=0x7f1202ca;

  public static final int expert_mode_note_top=0x7f1202cb;

  public static final int expert_wallet=0x7f1202cc;

  public static final int experts=0x7f1202cd;

  public static final int experts_account_mode=0x7f1202ce;

  public static final int expired_options_are_rendered=0x7f1202cf;

  public static final int exponentially_grow=0x7f1202d0;

  public static final int external_chainge=0x7f1202d2;

  public static final int factor_authentication=0x7f1202d5;

  public static final int failed_orders=0x7f1202d6;

  public static final int failing_seed_phrase=0x7f1202d7;

  public static final int failing_to_back_up_seed_phrase=0x7f1202d8;

  public static final int farming=0x7f1202d9;

  public static final int feesLabel=0x7f1202da;

  public static final int feesLabels=0x7f1202db;

  public static final int feesSinceDate=0x7f1202dc;

  public static final int female=0x7f1202dd;

  public static final int fetailedTermsConditions=0x7f1202de;

  public static final int fetch_best_price=0x7f1202df;

  public static final int fiat_assets=0x7f1202e0;

  public static final int fill_in_passcode=0x7f1202e1;

  public static final int filled=0x7f1202e2;

  public static final int filter_order_date=0x7f1202e3;

  public static final int filter_order_status=0x7f1202e4;

  public static final int filter_order_types=0x7f1202e5;

  public static final int filter_orders=0x7f1202e6;

  public static final int finalise_wallet_creation=0x7f1202e7;

  public static final int finalise_wallet_import=0x7f1202e8;

  public static final int finalize_creating_escrow=0x7f1202e9;

  public static final int firstName=0x7f1202ea;

  public static final int first_pair=0x7f1202eb;

  public static final int floorPriceLabel=0x7f1202ec;

  public static final int fn_btn_get_more=0x7f1202ed;

  public static final int fn_lable_get_load=0x7f1202ee;

  public static final int fn_lable_load_all=0x7f1202ef;

  public static final int fn_lable_pull_to_refresh=0x7f1202f0;

  public static final int fn_lable_refreshing=0x7f1202f1;

  public static final int fn_lable_release_to_refresh=0x7f1202f2;

  public static final int fn_lable_updating=0x7f1202f3;

  public static final int forComprehensive=0x7f1202f4;

  public static final int forSixMoths=0x7f1202f5;

  public static final int forTime=0x7f1202f6;

  public static final int forWhatDuration=0x7f1202f7;

  public static final int forYear=0x7f1202f8;

  public static final int for_everyone_to_use=0x7f1202f9;

  public static final int forever=0x7f1202fa;

  /**
   * formatSlash (0x2fb) precedes format_amount_in (0x2fc) because S (0x53) is below the
   * underscore.
   */
  public static final int formatSlash=0x7f1202fb;

  /**
   * If the text stored for an ID holds format specifiers, Resources.getString(id, args...) fills
   * them through String.format. Passing fewer arguments than the specifiers need throws
   * MissingFormatArgumentException. format_amount_in is 0x7f1202fc (2131886844).
   */
  public static final int format_amount_in=0x7f1202fc;

  public static final int format_amount_out=0x7f1202fd;

  public static final int format_on=0x7f1202fe;

  public static final int format_rate=0x7f1202ff;

  public static final int format_remain_image=0x7f120300;

  public static final int format_slippage=0x7f120301;

  /**
   * format_threed (0x302) sorts before format_two (0x303) because the h (0x68) in th is below the
   * w (0x77) in tw. The three format_two... names then follow in prefix-first order up to 0x306.
   */
  public static final int format_threed=0x7f120302;

  public static final int format_two=0x7f120303;

  public static final int format_two_period=0x7f120304;

  public static final int format_two_slash=0x7f120305;

  public static final int format_two_unspace=0x7f120306;

  public static final int fourYear=0x7f120307;

  public static final int freezeCard=0x7f120308;

  public static final int freezeYourCard=0x7f120309;

  public static final int fromAssetError=0x7f12030a;

  public static final int from_now_instead=0x7f12030b;

  public static final int from_pay_name=0x7f12030c;

  public static final int fsn_gas_need=0x7f12030d;

  public static final int full_control_secrity=0x7f12030e;

  public static final int funds_safe=0x7f12030f;

  public static final int futuresBalance=0x7f120310;

  public static final int futures_bought=0x7f120311;

  public static final int futures_liquidated=0x7f120312;

  public static final int futures_liquidation_successful=0x7f120313;

  public static final int futures_liquidity_pairs=0x7f120314;

  public static final int futures_options_pairs=0x7f120315;

  public static final int futures_pool=0x7f120316;

  public static final int futures_purchase_successful=0x7f120317;

  public static final int futures_related=0x7f120318;

  public static final int futures_trading=0x7f120319;

  public static final int futures_your_pools=0x7f12031a;

  public static final int gasAmountRequired=0x7f12031b;

  public static final int gasPurchaseHistory=0x7f12031c;

  public static final int gasPurchaseSuccessful=0x7f12031d;

  public static final int gasPurchased=0x7f12031e;

  public static final int gasStation=0x7f12031f;

  public static final int gas_address=0x7f120320;

  public static final int gas_amount_needed=0x7f120321;

  public static final int gas_needed=0x7f120322;

  /**
   * gcm_defaultSenderId (0x323, so 2131886883) has a lowercase-then-uppercase name that sorts like
   * any other. The underscore after gcm places it after gasStation and gas_needed, whose second
   * letter a is below c.
   */
  public static final int gcm_defaultSenderId=0x7f120323;

  public static final int genderLabel=0x7f120324;

  public static final int generate_qr_code=0x7f120325;

  public static final int getChaingeApp=0x7f120326;

  public static final int getYourAvailableAgain=0x7f120327;

  public static final int getYourChainge=0x7f120328;

  public static final int get_loan_lend=0x7f120329;

  public static final int gloabalCoverage=0x7f12032a;

  public static final int globalStats=0x7f12032b;

  public static final int gmxOrders=0x7f12032c;

  public static final int goDashboard=0x7f12032d;

  public static final int goStakeDashboard=0x7f12032e;

  public static final int goToCardManagement=0x7f12032f;

  public static final int go_it=0x7f120330;

  public static final int go_to_assets=0x7f120331;

  public static final int go_to_back_app=0x7f120332;

  public static final int go_to_profile=0x7f120333;

  public static final int going_cancel_escrow=0x7f120334;

  /**
   * google_api_key is 0x7f120335 (2131886901), the first of four google_ names that run
   * consecutively to 0x338. Each holds only the ID, and the text must be read with getString.
   */
  public static final int google_api_key=0x7f120335;

  public static final int google_app_id=0x7f120336;

  /**
   * google_crash_reporting_api_key (0x337) sorts after google_app_id (0x336) because c (0x63) is
   * above a (0x61).
   */
  public static final int google_crash_reporting_api_key=0x7f120337;

  public static final int google_storage_bucket=0x7f120338;

  public static final int grade_full_security=0x7f120339;

  public static final int great_first_year_together=0x7f12033a;

  public static final int groundbreaking_defi_app=0x7f12033b;

  public static final int grow_your_future=0x7f12033c;

  public static final int happy_new_year_chainge=0x7f12033d;

  public static final int hardwareArculus=0x7f12033e;

  public static final int hardwareColdProduction=0x7f12033f;

  public static final int hardwareColdWallet=0x7f120340;

  public static final int hardwareColdWalletProvides=0x7f120341;

  public static final int hardwareInfoUpdate=0x7f120342;

  public static final int hardwareManageCold=0x7f120343;

  public static final int hardwareNotSupport=0x7f120344;

  public static final int hardwareNote=0x7f120345;

  public static final int hardwareOrdered=0x7f120346;

  public static final int hardwareShippingInformation=0x7f120347;

  public static final int hardwareWallet=0x7f120348;

  public static final int hardwareWalletLabel=0x7f120349;

  public static final int hardwareWallets=0x7f12034a;

  public static final int hardware_card_tip=0x7f12034b;

  public static final int hardware_cold_mode=0x7f12034c;

  public static final int hardware_mode=0x7f12034d;

  public static final int hardware_mode_note=0x7f12034e;

  public static final int hardware_mode_note_bottom=0x7f12034f;

  public static final int hardware_mode_note_top=0x7f120350;

  public static final int hardware_mode_wallet=0x7f120351;

  public static final int haveReceive=0x7f120352;

  public static final int haveReferralCode=0x7f120353;

  public static final int haveStakedAnyChng=0x7f120354;

  public static final int have_chosen_continue=0x7f120355;

  public static final int have_successfully_claim=0x7f120356;

  public static final int have_successfully_liquidity_order=0x7f120357;

  public static final int have_successfully_remove_liquidity=0x7f120358;

  public static final int haven_made_orders=0x7f120359;

  public static final int hereYouCanDo=0x7f12035a;

  public static final int here_are_some_news=0x7f12035b;

  public static final int here_is_list_of_wallets=0x7f12035c;

  public static final int here_your_encrypted_code=0x7f12035d;

  public static final int high_label=0x7f12035f;

  public static final int higherLeverage=0x7f120360;

  public static final int home=0x7f120361;

  /**
   * hour_chart_line (0x362) precedes hours24 (0x363) because the underscore (0x5f) is below s
   * (0x73). The digits in hours24 play no part in the order.
   */
  public static final int hour_chart_line=0x7f120362;

  public static final int hours24=0x7f120363;

  public static final int howWouldLikeProceed=0x7f120364;

  public static final int how_does_work=0x7f120365;

  public static final int how_much_add_liquidity=0x7f120366;

  public static final int how_much_gas=0x7f120367;

  public static final int how_much_want_exercise=0x7f120368;

  public static final int how_works=0x7f120369;

  public static final int however_accept_cancellation=0x7f12036a;

  public static final int hwtermsUsage=0x7f12036b;

  public static final int iConfirmConsequences=0x7f12036c;

  public static final int i_agree_with=0x7f12036d;

  public static final int i_confirm=0x7f12036e;

  public static final int i_confirm_understand=0x7f12036f;

  public static final int ifReaches=0x7f120371;

  public static final int if_choose_continue_no_longer=0x7f120372;

  public static final int if_chose_optimise_gas_fees=0x7f120373;

  public static final int if_you_choose_to_do_so=0x7f120374;

  public static final int if_your_continue=0x7f120375;

  public static final int img_success_folder=0x7f120376;

  public static final int implies_you_owner=0x7f120377;

  public static final int importHardware=0x7f120378;

  public static final int import_an_existing=0x7f120379;

  public static final int import_wallet=0x7f12037a;

  public static final int importance_backing=0x7f12037b;

  public static final int importance_interoperability_universal=0x7f12037c;

  public static final int importantAfter=0x7f12037d;

  public static final int important_notice=0x7f12037e;

  public static final int important_tip=0x7f12037f;

  public static final int imported_successfully=0x7f120380;

  public static final int in_case_you_want_new_wallet=0x7f120381;

  public static final int in_completed_escrows=0x7f120382;

  public static final int in_order_write=0x7f120383;

  public static final int in_other_words=0x7f120384;

  public static final int in_progress=0x7f120385;

  public static final int in_progress_orders=0x7f120386;

  public static final int in_rare_cases=0x7f120387;

  /**
   * incorrectPwd (0x388) sorts after in_rare_cases (0x387) because c (0x63) is above the
   * underscore at the third character.
   */
  public static final int incorrectPwd=0x7f120388;

  public static final int increase_liquidity=0x7f120389;

  public static final int information=0x7f12038a;

  public static final int initialCollateral=0x7f12038b;

  public static final int initiated=0x7f12038c;

  public static final int initiated_by_me=0x7f12038d;

  public static final int initiated_by_others=0x7f12038e;

  public static final int initiated_cancellation_process=0x7f12038f;

  public static final int initiated_escrow_cancellation=0x7f120390;

  public static final int inputEmailCode=0x7f120391;

  public static final int inputLargerNumber=0x7f120392;

  public static final int inputPhoneNumber=0x7f120393;

  public static final int inputReferralCode=0x7f120394;

  public static final int inputYourPwdSign=0x7f120395;

  public static final int input_address_hint=0x7f120396;

  public static final int input_again_new_pass_code=0x7f120397;

  public static final int input_again_pass_code=0x7f120398;

  public static final int input_alias_for=0x7f120399;

  public static final int input_amount=0x7f12039a;

  public static final int input_an_amount=0x7f12039b;

  public static final int input_asset_amount=0x7f12039c;

  public static final int input_current_passcode=0x7f12039d;

  public static final int input_pass_code_change=0x7f12039e;

  public static final int input_pass_code_tip=0x7f12039f;

  public static final int input_password_decrypt=0x7f1203a0;

  public static final int input_phrase_digits=0x7f1203a1;

  public static final int input_the_escrow_collateral=0x7f1203a2;

  public static final int input_the_performance_bond=0x7f1203a3;

  public static final int input_the_seedphrase=0x7f1203a4;

  public static final int input_user_twitter=0x7f1203a5;

  public static final int inputted_amount=0x7f1203a6;

  public static final int inputted_less_minimum=0x7f1203a7;

  public static final int install_authenticator=0x7f1203a8;

  public static final int install_client=0x7f1203a9;

  public static final int instantAccess=0x7f1203aa;

  public static final int instant_operations=0x7f1203ab;

  public static final int insufficientBalance=0x7f1203ac;

  public static final int insufficientCross=0x7f1203ad;

  public static final int insufficientFunds=0x7f1203ae;

  public static final int insufficientFundsIntrinsic=0x7f1203af;

  public static final int insufficientGas=0x7f1203b0;

  public static final int into=0x7f1203b1;

  public static final int intoLabel=0x7f1203b2;

  public static final int intoWhiceChain=0x7f1203b3;

  public static final int is_downloading=0x7f1203b4;

  public static final int is_loading=0x7f1203b5;

  public static final int is_your_new_contact=0x7f1203b6;

  public static final int itMightTakSeconds=0x7f1203b7;

  public static final int itWillTakeDays=0x7f1203b8;

  public static final int it_seems_there_liquidity=0x7f1203b9;

  public static final int just_defining=0x7f1203bb;

  public static final int just_sent_you_asset=0x7f1203bc;

  public static final int keepLeastLine=0x7f1203bd;

  public static final int keep_it_connected=0x7f1203be;

  public static final int keep_the_call_option=0x7f1203bf;

  public static final int keep_the_put_option=0x7f1203c0;

  public static final int kycInformation=0x7f1203c1;

  public static final int kycSuccessfully=0x7f1203c2;

  public static final int kycWasFailed=0x7f1203c3;

  public static final int labelClaimed=0x7f1203c4;

  public static final int labelCollateral=0x7f1203c5;

  public static final int labelCollateralLink=0x7f1203c6;

  public static final int labelDao=0x7f1203c7;

  public static final int labelLong=0x7f1203c8;

  public static final int labelNetVal=0x7f1203c9;

  public static final int labelNetValLink=0x7f1203ca;

  public static final int labelParticipate=0x7f1203cb;

  public static final int labelPnl=0x7f1203cc;

  public static final int labelPnlLink=0x7f1203cd;

  public static final int labelPnlM=0x7f1203ce;

  public static final int labelRevenue=0x7f1203cf;

  public static final int labelSentTo=0x7f1203d0;

  public static final int labelShort=0x7f1203d1;

  public static final int labelSize=0x7f1203d2;

  public static final int labelSizeLink=0x7f1203d3;

  public static final int labelSizeM=0x7f1203d4;

  public static final int labelStaked=0x7f1203d5;

  public static final int labelStaking=0x7f1203d6;

  public static final int labelStats=0x7f1203d7;

  public static final int labelSwap=0x7f1203d8;

  public static final int labelVolume=0x7f1203d9;

  public static final int labelYourImpact=0x7f1203da;

  public static final int label_added_liquidity=0x7f1203db;

  public static final int label_asset_a=0x7f1203dc;

  public static final int label_asset_b=0x7f1203dd;

  public static final int label_balance_=0x7f1203de;

  public static final int label_bought=0x7f1203df;

  public static final int label_cancel=0x7f1203e0;

  public static final int label_chainge_wallet=0x7f1203e1;

  public static final int label_chart=0x7f1203e2;

  public static final int label_claim=0x7f1203e3;

  public static final int label_completed=0x7f1203e4;

  public static final int label_contacts=0x7f1203e5;

  public static final int label_deposit_amount=0x7f1203e6;

  public static final int label_deposited_earn=0x7f1203e7;

  public static final int label_detail_title=0x7f1203e8;

  public static final int label_details=0x7f1203e9;

  public static final int label_dex=0x7f1203ea;

  public static final int label_each_time_want=0x7f1203eb;

  public static final int label_earn=0x7f1203ec;

  public static final int label_enabled=0x7f1203ed;

  public static final int label_exchange=0x7f1203ee;

  public static final int label_exchanged=0x7f1203ef;

  public static final int label_factor_authentication=0x7f1203f0;

  public static final int label_failed=0x7f1203f1;

  public static final int label_format_two=0x7f1203f2;

  /**
   * label_format_two (0x3f2) precedes label_format_two_source (0x3f3) as its strict prefix. The
   * label_ block keeps rising by one through label_version_update_title at 0x41d.
   */
  public static final int label_format_two_source=0x7f1203f3;

  public static final int label_from=0x7f1203f4;

  public static final int label_from_gmx=0x7f1203f5;

  public static final int label_from_remove=0x7f1203f6;

  public static final int label_futures=0x7f1203f7;

  public static final int label_google_authenticator=0x7f1203f8;

  public static final int label_has_new_version=0x7f1203f9;

  public static final int label_hash=0x7f1203fa;

  public static final int label_interest=0x7f1203fb;

  public static final int label_language=0x7f1203fc;

  public static final int label_language_ch=0x7f1203fd;

  public static final int label_language_en=0x7f1203fe;

  public static final int label_language_sys=0x7f1203ff;

  public static final int label_liquidated=0x7f120400;

  public static final int label_liquidity=0x7f120401;

  public static final int label_login=0x7f120402;

  public static final int label_login_out=0x7f120403;

  /**
   * label_max is 0x7f120404 (entry 1028, so 2131887108). Entries past 0x3ff are still well inside
   * the 16-bit entry range.
   */
  public static final int label_max=0x7f120404;

  public static final int label_new_version=0x7f120405;

  public static final int label_options=0x7f120406;

  public static final int label_padding=0x7f120407;

  public static final int label_passcode=0x7f120408;

  public static final int label_payments=0x7f120409;

  public static final int label_privacy_policy=0x7f12040a;

  public static final int label_prompt=0x7f12040b;

  public static final int label_remember_there=0x7f12040c;

  public static final int label_removed_liquidity=0x7f12040d;

  public static final int label_request=0x7f12040e;

  public static final int label_sent_to=0x7f12040f;

  public static final int label_sold=0x7f120410;

  public static final int label_spent=0x7f120411;

  public static final int label_spot=0x7f120412;

  public static final int label_successful=0x7f120413;

  public static final int label_sure=0x7f120414;

  public static final int label_tf_format_two=0x7f120415;

  public static final int label_to=0x7f120416;

  public static final int label_to_gmx=0x7f120417;

  public static final int label_trade=0x7f120418;

  public static final int label_update=0x7f120419;

  public static final int label_update_pwd=0x7f12041a;

  public static final int label_version=0x7f12041b;

  public static final int label_version_update=0x7f12041c;

  public static final int label_version_update_title=0x7f12041d;

  /**
   * lable_none_orders (0x41e) comes after every label_ name. At the fourth character, e (0x65) in
   * labe is below l (0x6c) in labl.
   */
  public static final int lable_none_orders=0x7f12041e;

  public static final int lable_prompt=0x7f12041f;

  public static final int lastName=0x7f120420;

  public static final int last_months=0x7f120421;

  public static final int latest_listing=0x7f120422;

  public static final int leaderboard=0x7f120423;

  public static final int learn_how_decentralized=0x7f120424;

  public static final int learn_more=0x7f120425;

  public static final int learn_more_about=0x7f120426;

  public static final int learn_more_about_the=0x7f120427;

  public static final int learn_why=0x7f120428;

  public static final int least_one_number=0x7f120429;

  public static final int least_one_symbol=0x7f12042a;

  public static final int leftDays=0x7f12042b;

  public static final int leftoverCollateralUSD=0x7f12042c;

  public static final int leftvoerPosition=0x7f12042d;

  public static final int legalNotice=0x7f12042e;

  public static final int lendingFee=0x7f12042f;

  public static final int less_rate=0x7f120430;

  public static final int letDecrypt=0x7f120431;

  public static final int let_start=0x7f120432;

  public static final int let_try=0x7f120433;

  public static final int leverage=0x7f120434;

  public static final int leverageChanging=0x7f120435;

  public static final int leverageColon=0x7f120436;

  public static final int limit=0x7f120437;

  public static final int link_features=0x7f120438;

  /**
   * liqPrice (0x439) is lowercase-initial, unlike LiqPrice (0x7f120003), so the two sit more than
   * a thousand entries apart. Swapping one for the other still compiles.
   */
  public static final int liqPrice=0x7f120439;

  public static final int liqPriceColon=0x7f12043a;

  public static final int liquidate=0x7f12043b;

  public static final int liquidateLabel=0x7f12043c;

  public static final int liquidateWarn=0x7f12043d;

  public static final int liquidate_future=0x7f12043e;

  public static final int liquidationFee=0x7f12043f;

  public static final int liquidationPrice=0x7f120440;

  public static final int liquidationpriceTxt=0x7f120441;

  public static final int liquidityPools=0x7f120442;

  public static final int liquidity_aggregation_swap=0x7f120443;

  public static final int liquidity_option_market=0x7f120444;

  public static final int liquidity_option_market_put=0x7f120445;

  public static final int liquidity_related=0x7f120446;

  public static final int login_your_chainge=0x7f120447;

  public static final int longPositionsLabel=0x7f120448;

  public static final int longed=0x7f120449;

  public static final int looks_like_your_wallet=0x7f12044a;

  public static final int lorem_ipsum_dolor=0x7f12044b;

  public static final int low_label=0x7f12044c;

  public static final int makeSurePassword=0x7f12044d;

  public static final int make_best_enjoying=0x7f12044e;

  public static final int make_sure_input_correct=0x7f12044f;

  public static final int make_sure_save=0x7f120450;

  public static final int male=0x7f120451;

  public static final int manageLabel=0x7f120452;

  public static final int manageOrders=0x7f120453;

  public static final int manage_username=0x7f120454;

  public static final int manager_asset=0x7f120455;

  public static final int mandatorilySend=0x7f120456;

  public static final int mandatory=0x7f120457;

  public static final int manuallyAddGas=0x7f120458;

  public static final int manyCredits=0x7f120459;

  public static final int manyCreditsAdding=0x7f12045a;

  public static final int manySending=0x7f12045b;

  public static final int margin_trading=0x7f12045c;

  public static final int margin_trading_related=0x7f12045d;

  public static final int markPrice=0x7f12045e;

  public static final int markPriceAbove=0x7f12045f;

  public static final int markPriceAboveLabel=0x7f120460;

  public static final int markPriceB=0x7f120461;

  public static final int markPriceBelow=0x7f120462;

  public static final int markPriceBelowLabel=0x7f120463;

  public static final int markPriceColon=0x7f120464;

  public static final int mark_all_read=0x7f120465;

  public static final int market=0x7f120466;

  public static final int marketCapLabel=0x7f120467;

  public static final int masterKycDigits=0x7f120468;

  public static final int maturedAssets=0x7f120469;

  public static final int maturity_date=0x7f12046a;

  public static final int maturity_date_label=0x7f12046b;

  public static final int maturity_date_on=0x7f12046c;

  public static final int maxCapacity=0x7f12046d;

  public static final int maxSupply=0x7f12046e;

  public static final int max_balance=0x7f12046f;

  public static final int maximize_your_wealth=0x7f120470;

  public static final int maximum=0x7f120471;

  public static final int maximum_amount_options=0x7f120472;

  public static final int maximum_amount_to_buy=0x7f120473;

  public static final int maximum_to_buy=0x7f120474;

  public static final int maxmize_your_future=0x7f120475;

  public static final int minOrderUsd=0x7f120476;

  public static final int minToReceive=0x7f120477;

  public static final int min_char_name=0x7f120478;

  public static final int minimumCredit=0x7f120479;

  public static final int minimum_characters=0x7f12047a;

  public static final int minimum_to_sell=0x7f12047b;

  public static final int minimum_to_write=0x7f12047c;

  public static final int missing_amount_address=0x7f12047d;

  public static final int missing_amount_needed=0x7f12047e;

  public static final int mobile=0x7f12047f;

  /**
   * month1 (0x480), monthLabel (0x481) and month_chart_line (0x482) sort by their sixth character.
   * The digit 1 (0x31) is below L (0x4c), which is below the underscore (0x5f).
   */
  public static final int month1=0x7f120480;

  public static final int monthLabel=0x7f120481;

  public static final int month_chart_line=0x7f120482;

  public static final int more=0x7f120483;

  public static final int moreInformation=0x7f120484;

  public static final int motherName=0x7f120485;

  /**
   * multi_address_management is 0x7f1204a8 (entry 1192). The field before it, motherName, is 0x485
   * (entry 1157), so these two neighbours are 35 entries apart.
   */
  public static final int multi_address_management=0x7f1204a8;

  public static final int myClp=0x7f1204a9;

  public static final int my_contacts=0x7f1204aa;

  public static final int my_financials=0x7f1204ab;

  public static final int my_liquidity_pools=0x7f1204ac;

  public static final int my_profile=0x7f1204ad;

  public static final int my_qr_code=0x7f1204ae;

  public static final int nationalityID=0x7f1204af;

  public static final int nationalityLabel=0x7f1204b0;

  public static final int needSomeToken=0x7f1204b1;

  public static final int need_more_po=0x7f1204b2;

  public static final int need_some_gas=0x7f1204b3;

  public static final int netValueMessage=0x7f1204b4;

  public static final int network_close=0x7f1204b5;

  public static final int never_share_code=0x7f1204b6;

  public static final int never_share_secret=0x7f1204b7;

  public static final int never_share_secret_anyone=0x7f1204b8;

  public static final int never_share_your_secrent=0x7f1204b9;

  public static final int new_contact_added=0x7f1204ba;

  public static final int new_label=0x7f1204bb;

  public static final int new_update_available=0x7f1204bc;

  public static final int new_wallet=0x7f1204bd;

  public static final int new_wallet_created_card=0x7f1204be;

  public static final int newlyAdded=0x7f1204bf;

  public static final int newlyFunds=0x7f1204c0;

  public static final int newsTab=0x7f1204c1;

  public static final int noCreditsTractions=0x7f1204c2;

  public static final int noPreviousStakings=0x7f1204c3;

  public static final int no_action_needed=0x7f1204c4;

  public static final int no_alias_added=0x7f1204c5;

  public static final int no_chart_data_available=0x7f1204c6;

  public static final int no_data=0x7f1204c7;

  public static final int no_i_chainge_mind=0x7f1204c8;

  public static final int no_label=0x7f1204c9;

  public static final int no_new_notice=0x7f1204ca;

  public static final int no_not_now=0x7f1204cb;

  public static final int no_notification_data=0x7f1204cc;

  public static final int no_notifications_all=0x7f1204cd;

  public static final int no_options_data=0x7f1204ce;

  public static final int no_performance_needed=0x7f1204cf;

  public static final int nobody=0x7f1204d0;

  public static final int nodes_not_reflect=0x7f1204d1;

  public static final int notApplicable=0x7f1204d2;

  public static final int notAvailableYet=0x7f1204d3;

  public static final int notReceived=0x7f1204d4;

  public static final int not_be_sent=0x7f1204d5;

  public static final int not_enough_chng=0x7f1204d6;

  public static final int notes=0x7f1204d7;

  public static final int noticed_you_still_assets=0x7f1204d8;

  public static final int notification=0x7f1204d9;

  public static final int notification_sent_counterparty=0x7f1204da;

  public static final int notifications=0x7f1204db;

  public static final int notifyCompleted=0x7f1204dc;

  public static final int nowContinueVirtual=0x7f1204dd;

  public static final int numberValue=0x7f1204de;

  public static final int offers_account_modes_choose=0x7f1204df;

  public static final int ohno=0x7f1204e0;

  public static final int ok_i_understood=0x7f1204e1;

  public static final int onFusionChain=0x7f1204e2;

  public static final int onceHardwareCold=0x7f1204e3;

  public static final int oncePaymentConfirmed=0x7f1204e4;

  public static final int oncePaymentKyc=0x7f1204e5;

  public static final int once_receiving_counterparty=0x7f1204e6;

  public static final int once_the_orders_completed=0x7f1204e7;

  public static final int once_you_accept_request=0x7f1204e8;

  public static final int oneTimePayment=0x7f1204e9;

  public static final int oneYear=0x7f1204ea;

  public static final int one_last_warning=0x7f1204eb;

  public static final int one_tap_away=0x7f1204ec;

  public static final int only_me=0x7f1204ed;

  public static final int only_recover_wallet=0x7f1204ee;

  public static final int only_the_counterparty=0x7f1204ef;

  public static final int oopsPwdIncorrect=0x7f1204f0;

  public static final int openCloseFee=0x7f1204f1;

  public static final int openInterestLabel=0x7f1204f2;

  public static final int openLabel=0x7f1204f3;

  public static final int openPrice=0x7f1204f4;

  public static final int openSettings=0x7f1204f5;

  public static final int openType=0x7f1204f6;

  public static final int open_auth_app=0x7f1204f7;

  public static final int open_positions=0x7f1204f8;

  public static final int opening=0x7f1204f9;

  public static final int opening_label=0x7f1204fa;

  public static final int opt_note=0x7f1204fb;

  public static final int opt_success=0x7f1204fc;

  public static final int optimise_gas_fees=0x7f1204fd;

  public static final int option_never_exercised=0x7f1204fe;

  public static final int option_sold_means=0x7f1204ff;

  public static final int options_bought=0x7f120500;

  public static final int options_buy_purchase_success=0x7f120501;

  public static final int options_cancelled=0x7f120502;

  public static final int options_cancelled_text=0x7f120503;

  public static final int options_pool=0x7f120504;

  public static final int options_related=0x7f120505;

  public static final int options_sell_purchase_success=0x7f120506;

  public static final int options_sold=0x7f120507;

  public static final int options_trading=0x7f120508;

  public static final int options_wrote=0x7f120509;

  public static final int options_your_pools=0x7f12050a;

  public static final int orderAmount=0x7f12050b;

  public static final int orderOfNumber=0x7f12050c;

  public static final int orderSent=0x7f12050d;

  public static final int orderTime=0x7f12050e;

  public static final int order_breakdown=0x7f12050f;

  public static final int order_date=0x7f120510;

  public static final int order_details=0x7f120511;

  public static final int order_preview=0x7f120512;

  public static final int order_status=0x7f120513;

  public static final int orders=0x7f120514;

  public static final int other=0x7f120515;

  public static final int other_dex_modules=0x7f120516;

  public static final int other_type_of_orders=0x7f120517;

  public static final int otp_authentication=0x7f120518;

  public static final int otp_not_received=0x7f120519;

  public static final int otp_resend_code=0x7f12051a;

  public static final int packageCost=0x7f12051b;

  public static final int packageLabel=0x7f12051c;

  public static final int paid=0x7f12051d;

  public static final int part_will_receive=0x7f12051e;

  public static final int partially_completed=0x7f12051f;

  public static final int partially_orders=0x7f120520;

  public static final int pass_code_incorrect=0x7f120521;

  public static final int passcode_changed=0x7f120522;

  public static final int passcode_error=0x7f120523;

  public static final int passcode_incorrect=0x7f120524;

  public static final int passcode_successfully_changed=0x7f120525;

  public static final int passportLabel=0x7f120526;

  public static final int passwordRules=0x7f120527;

  public static final int password_must_contain=0x7f120528;

  public static final int password_not_match=0x7f120529;

  /**
   * pastQuarters is 0x52b, two above password_not_match at 0x529. It sorts after that name because
   * the t (0x74) in past is above the s (0x73) in pass.
   */
  public static final int pastQuarters=0x7f12052b;

  public static final int past_escrows=0x7f12052c;

  public static final int past_orders=0x7f12052d;

  /**
   * payMaxGas is 0x532, seven above past_orders at 0x52d. The name payMaxGas sorts before payNow
   * because M (0x4d) is below N (0x4e).
   */
  public static final int payMaxGas=0x7f120532;

  public static final int payNow=0x7f120533;

  public static final int payTheBill=0x7f120534;

  public static final int pay_now=0x7f120535;

  public static final int pay_your_contact=0x7f120536;

  public static final int paymentFailed=0x7f120537;

  public static final int payment_freelance_service=0x7f120538;

  public static final int payment_sent_address=0x7f120539;

  public static final int payment_sent_contact=0x7f12053a;

  public static final int payment_sent_phone=0x7f12053b;

  public static final int payment_sent_twitter=0x7f12053c;

  public static final int payments_related_orders=0x7f12053d;

  public static final int payments_title=0x7f12053e;

  public static final int pending=0x7f12053f;

  public static final int pendingClaiming=0x7f120540;

  public static final int pendingStepOne=0x7f120541;

  public static final int pendingStepTwo=0x7f120542;

  public static final int percentage=0x7f120543;

  public static final int performKyc=0x7f120544;

  public static final int performance_bond=0x7f120545;

  public static final int performance_bond_acts=0x7f120546;

  public static final int performance_bond_counterparty=0x7f120547;

  public static final int performance_bond_for_me=0x7f120548;

  public static final int performance_bond_status=0x7f120549;

  public static final int performance_bond_was_set=0x7f12054a;

  public static final int permanentlyTerminateCard=0x7f12054b;

  public static final int perpetuals=0x7f12054c;

  public static final int phoneNumberSignInEnding=0x7f12054d;

  public static final int phoneSingMethod=0x7f12054e;

  public static final int phoneValidation=0x7f12054f;

  public static final int phone_number=0x7f120550;

  public static final int photo_picker_max=0x7f120551;

  public static final int phrase_incorrect=0x7f120552;

  public static final int phrase_inputted_please_try_again=0x7f120553;

  public static final int phrase_not_correct=0x7f120554;

  public static final int pick_name_that_describes=0x7f120555;

  public static final int pleaseSelect=0x7f120556;

  public static final int please_input_amount=0x7f120557;

  public static final int please_input_the_code=0x7f120558;

  public static final int please_input_the_phone=0x7f120559;

  public static final int please_make_sure=0x7f12055a;

  public static final int please_make_sure_whenever=0x7f12055b;

  public static final int please_note_that_all_assets=0x7f12055c;

  public static final int please_send_missing_amount=0x7f12055d;

  public static final int please_store_safely=0x7f12055e;

  public static final int please_try_again=0x7f12055f;

  public static final int please_wait_doing_magic=0x7f120560;

  public static final int please_your_passcode=0x7f120561;

  public static final int plsCreateExpert=0x7f120562;

  public static final int pnlAfterFees=0x7f120563;

  public static final int pnlPopupMark=0x7f120564;

  public static final int po_cancelled=0x7f120565;

  public static final int po_exercised=0x7f120566;

  public static final int po_redeemed=0x7f120567;

  public static final int po_symbol=0x7f120568;

  public static final int po_written=0x7f120569;

  public static final int poolLiquidity=0x7f12056a;

  public static final int poolVal=0x7f12056b;

  public static final int pool_detail=0x7f12056c;

  public static final int pool_information=0x7f12056d;

  public static final int pools_assetA_assetB=0x7f12056e;

  public static final int positionFee=0x7f12056f;

  public static final int positionSize=0x7f120570;

  public static final int positionSizeColon=0x7f120571;

  public static final int positions=0x7f120572;

  public static final int poweredByArculus=0x7f120573;

  public static final int previousOrders=0x7f120574;

  public static final int previousQuarterVolume=0x7f120575;

  public static final int previousRevenue=0x7f120576;

  public static final int previous_wallet_addresses=0x7f120577;

  public static final int previous_year=0x7f120578;

  public static final int priceIncludes=0x7f120579;

  public static final int priceLabel=0x7f12057a;

  public static final int priceVal=0x7f12057b;

  public static final int privacy_policy=0x7f12057c;

  public static final int proceed=0x7f12057d;

  public static final int proceed_create_wallet=0x7f12057e;

  public static final int proceed_with_the_new_wallet=0x7f12057f;

  public static final int proceed_without_wallet=0x7f120580;

  public static final int proceeding_without_transferring=0x7f120581;

  public static final int processLabel=0x7f120582;

  public static final int profit=0x7f120583;

  /**
   * project_id holds 0x7f120584 (entry 1412, so 2131887492). Like the other configuration-style
   * names, it yields the text only through a Resources lookup.
   */
  public static final int project_id=0x7f120584;

  public static final int provideShippingAddress=0x7f120585;

  public static final int provideShippingDetails=0x7f120586;

  public static final int provideVirtual=0x7f120587;

  public static final int provide_a_description=0x7f120588;

  public static final int pulse=0x7f120589;

  public static final int purchaseAdditional=0x7f12058a;

  public static final int purchased_gas=0x7f12058b;

  public static final int put_can_apply_listing=0x7f12058c;

  public static final int put_option_balance=0x7f12058d;

  public static final int put_option_is_binding=0x7f12058e;

  public static final int put_option_never_exercised=0x7f12058f;

  public static final int put_option_sold_exercised=0x7f120590;

  public static final int put_options=0x7f120591;

  public static final int put_options_cancel_success=0x7f120592;

  public static final int put_options_co=0x7f120593;

  public static final int put_options_exercise_success=0x7f120594;

  public static final int put_options_write_success=0x7f120595;

  /**
   * pwd_error_max_count (0x596) follows put_options_write_success (0x595) because the w (0x77) in
   * pw is above the u (0x75) in pu.
   */
  public static final int pwd_error_max_count=0x7f120596;

  public static final int qrCodeOpenError=0x7f120597;

  public static final int qrCodeTipText=0x7f120598;

  public static final int qualifiedReceiveBLP=0x7f120599;

  public static final int quarterInProgress=0x7f12059a;

  public static final int rank=0x7f12059b;

  public static final int rate=0x7f12059c;

  public static final int rateLabel=0x7f12059d;

  public static final int read_the_news=0x7f12059e;

  public static final int ready_to_sort_it_out=0x7f12059f;

  public static final int receive_success=0x7f1205a0;

  public static final int receive_symbol=0x7f1205a1;

  public static final int receivedFrom=0x7f1205a2;

  public static final int receivedInGas=0x7f1205a3;

  public static final int received_from=0x7f1205a4;

  public static final int receiving_address=0x7f1205a5;

  public static final int receiving_payment=0x7f1205a6;

  public static final int receiving_payment_request=0x7f1205a7;

  public static final int recover_friends=0x7f1205a8;

  public static final int recover_friends_tip=0x7f1205a9;

  public static final int recover_hardware_wallet=0x7f1205aa;

  public static final int recover_my_wallet=0x7f1205ab;

  public static final int recover_your_wallet=0x7f1205ac;

  public static final int recovered_wallet=0x7f1205ad;

  public static final int redeemNow=0x7f1205ae;

  public static final int redeem_call_options=0x7f1205af;

  public static final int redeem_put_options=0x7f1205b0;

  public static final int redeemable=0x7f1205b1;

  public static final int redeemed=0x7f1205b2;

  public static final int refereeTotalCredits=0x7f1205b3;

  public static final int referralCodeIncorrect=0x7f1205b4;

  public static final int referralsLabel=0x7f1205b5;

  public static final int refund=0x7f1205b6;

  public static final int reject=0x7f1205b7;

  public static final int release_the_funds=0x7f1205b8;

  public static final int release_the_funds_for=0x7f1205b9;

  public static final int remove=0x7f1205ba;

  public static final int removeCollateral=0x7f1205bb;

  public static final int remove_contact=0x7f1205bc;

  public static final int remove_liquidity=0x7f1205bd;

  public static final int remove_liquidity_how_much=0x7f1205be;

  public static final int remove_liquidity_redeem_assets=0x7f1205bf;

  public static final int removingCollateral=0x7f1205c0;

  public static final int rename_the_wallet=0x7f1205c1;

  public static final int request_assets=0x7f1205c2;

  public static final int request_sent=0x7f1205c3;

  public static final int request_sent_your_contact=0x7f1205c4;

  public static final int resendIn=0x7f1205c5;

  public static final int resendNow=0x7f1205c6;

  public static final int resent_code=0x7f1205c7;

  public static final int reset_all=0x7f1205c8;

  public static final int reviewTermsConditions=0x7f1205c9;

  public static final int rewards=0x7f1205ca;

  public static final int rewards_chng=0x7f1205cb;

  public static final int rewards_symbol=0x7f1205cc;

  public static final int route_step=0x7f1205cd;

  public static final int run_authenticator_app=0x7f1205ce;

  public static final int running_on_chains=0x7f1205cf;

  public static final int save_image=0x7f1205d0;

  public static final int save_note=0x7f1205d1;

  public static final int save_success=0x7f1205d2;

  public static final int scanAnotherQrCode=0x7f1205d3;

  public static final int scanTheQrCode=0x7f1205d4;

  public static final int scanTheQrReferral=0x7f1205d5;

  public static final int scan_qr_code=0x7f1205d6;

  public static final int scan_val=0x7f1205d7;

  public static final int scan_your_waiting=0x7f1205d8;

  public static final int seamlessVirtual=0x7f1205d9;

  public static final int search=0x7f1205da;

  public static final int search_an_option=0x7f1205db;

  public static final int search_asset=0x7f1205dc;

  public static final int search_contact=0x7f1205dd;

  public static final int search_future=0x7f1205de;

  /**
   * search_results is 0x5e0, two above search_future at 0x5de. Its name follows search_future in
   * order because r (0x72) is above f (0x66).
   */
  public static final int search_results=0x7f1205e0;

  public static final int search_username_phone=0x7f1205e1;

  public static final int second_pair=0x7f1205e2;

  public static final int secure_my_wallet=0x7f1205e3;

  public static final int secure_wallet=0x7f1205e4;

  public static final int secure_wallet_create=0x7f1205e5;

  public static final int secure_wallet_tip=0x7f1205e6;

  public static final int secureing_wallet_title=0x7f1205e7;

  public static final int security=0x7f1205e8;

  public static final int seeAll=0x7f1205e9;

  public static final int seed_phrase_will_expert_chainge=0x7f1205ea;

  public static final int seems_no_contacts=0x7f1205eb;

  public static final int seems_there_are_escrow=0x7f1205ec;

  public static final int selectAChain=0x7f1205ed;

  public static final int selectAContact=0x7f1205ee;

  public static final int selectChain=0x7f1205ef;

  public static final int selectCollateralAsset=0x7f1205f0;

  public static final int selectLeverage=0x7f1205f1;

  public static final int selectPair=0x7f1205f2;

  public static final int select_a_po=0x7f1205f3;

  public static final int select_an_asset_type=0x7f1205f4;

  public static final int select_an_option=0x7f1205f5;

  public static final int select_an_option_buy=0x7f1205f6;

  public static final int select_an_option_sell=0x7f1205f7;

  public static final int select_asset=0x7f1205f8;

  public static final int select_call_option_redeem=0x7f1205f9;

  public static final int select_corresponding_future=0x7f1205fa;

  public static final int select_corresponding_spot=0x7f1205fb;

  public static final int select_first_pair=0x7f1205fc;

  public static final int select_future=0x7f1205fd;

  public static final int select_future_buy=0x7f1205fe;

  public static final int select_future_liquidate=0x7f1205ff;

  public static final int select_option_cancel=0x7f120600;

  public static final int select_option_write=0x7f120601;

  public static final int select_put_option_cancel=0x7f120602;

  public static final int select_put_option_exercise=0x7f120603;

  public static final int select_put_option_redeem=0x7f120604;

  public static final int select_put_option_write=0x7f120605;

  public static final int select_second_pair=0x7f120606;

  public static final int select_spot_asset=0x7f120607;

  public static final int select_the=0x7f120608;

  public static final int select_the_corresponding_option=0x7f120609;

  public static final int select_the_pair_amount=0x7f12060a;

  public static final int select_time_frame_chart=0x7f12060b;

  public static final int select_your_counterparty=0x7f12060c;

  public static final int sell=0x7f12060d;

  public static final int sellClp=0x7f12060e;

  public static final int sell_call_option=0x7f12060f;

  public static final int sell_for=0x7f120610;

  public static final int sell_label=0x7f120611;

  public static final int sell_option=0x7f120612;

  public static final int sell_options=0x7f120613;

  public static final int sell_purchase_success=0x7f120614;

  public static final int sell_put_option=0x7f120615;

  public static final int selling_the_option_renounce=0x7f120616;

  public static final int send=0x7f120617;

  public static final int sendCredits=0x7f120618;

  public static final int sendCreditsAnyContracts=0x7f120619;

  public static final int sendCreditsYourContacts=0x7f12061a;

  public static final int sendOtherAddress=0x7f12061b;

  public static final int sendReceiveSpot=0x7f12061c;

  public static final int sendSoon=0x7f12061d;

  public static final int sendVerificationCode=0x7f12061e;

  public static final int send_again=0x7f12061f;

  public static final int send_assets=0x7f120620;

  public static final int send_assets_chainge_contact=0x7f120621;

  public static final int send_gas_address=0x7f120622;

  public static final int send_max=0x7f120623;

  public static final int send_symbol=0x7f120624;

  public static final int send_symbol_to=0x7f120625;

  public static final int send_symobl_address=0x7f120626;

  public static final int send_this_wallet=0x7f120627;

  public static final int sending_options_feature=0x7f120628;

  public static final int sent_funds_my_wallet=0x7f120629;

  public static final int sent_gas=0x7f12062a;

  public static final int sent_you_contact_request=0x7f12062b;

  public static final int setSL=0x7f12062c;

  public static final int setTP=0x7f12062d;

  public static final int setTpsl=0x7f12062e;

  public static final int settingsLabel=0x7f12062f;

  public static final int setup_a_name=0x7f120630;

  public static final int setup_the_hardware=0x7f120631;

  public static final int setup_the_wallet=0x7f120632;

  public static final int setup_your_expert_wallet=0x7f120633;

  public static final int setup_your_passcode=0x7f120634;

  public static final int share=0x7f120635;

  public static final int share_chainge=0x7f120636;

  public static final int share_your_qrcode=0x7f120637;

  public static final int shippingAddress=0x7f120638;

  public static final int shortPositionsLabel=0x7f120639;

  public static final int shorted=0x7f12063a;

  public static final int should_take_moments=0x7f12063b;

  public static final int show_the_qr_code=0x7f12063c;

  public static final int signInMethod=0x7f12063d;

  public static final int signLabel=0x7f12063e;

  public static final int sign_the_transaction=0x7f12063f;

  public static final int simply_everything_finance=0x7f120640;

  public static final int since_you_are_the_first=0x7f120641;

  public static final int sixMoths=0x7f120642;

  public static final int sizePopupMark=0x7f120643;

  public static final int skip=0x7f120644;

  public static final int skip_this_version=0x7f120645;

  public static final int slLabel=0x7f120646;

  public static final int smartContract=0x7f120647;

  public static final int smart_contract_address=0x7f120648;

  public static final int smart_contracts=0x7f120649;

  public static final int smart_router_step=0x7f12064a;

  public static final int so_what_can_you=0x7f12064b;

  public static final int social_networks=0x7f12064c;

  public static final int socially_connect=0x7f12064d;

  public static final int sold_amount=0x7f12064e;

  public static final int sold_format_two=0x7f12064f;

  public static final int some_gas_chains=0x7f120650;

  public static final int someone_sent_assets_chainge_wallet=0x7f120651;

  public static final int soonLabel=0x7f120652;

  public static final int soon_flag=0x7f120653;

  public static final int specialCharacterValue=0x7f120654;

  public static final int speed_friends_tip=0x7f120655;

  public static final int spotBalance=0x7f120656;

  public static final int spot_assets_as_pb=0x7f120657;

  public static final int spot_balance=0x7f120658;

  public static final int spot_balance_info_title=0x7f120659;

  public static final int spot_pool=0x7f12065a;

  public static final int spot_related=0x7f12065b;

  public static final int spot_trading=0x7f12065c;

  public static final int spot_trading_label=0x7f12065d;

  public static final int spot_your_pools=0x7f12065e;

  public static final int stakeDuration=0x7f12065f;

  public static final int stakeNow=0x7f120660;

  public static final int stakeXCHNG=0x7f120661;

  public static final int stakedAmount=0x7f120662;

  public static final int stakedDeducted=0x7f120663;

  public static final int startHere=0x7f120664;

  public static final int startShopping=0x7f120665;

  public static final int start_trading=0x7f120666;

  public static final int start_typing=0x7f120667;

  public static final int stateLabel=0x7f120668;

  public static final int statusYour=0x7f120669;

  public static final int status_label=0x7f12066b;

  public static final int step_five=0x7f12066c;

  public static final int step_four=0x7f12066d;

  public static final int step_next=0x7f12066e;

  public static final int step_one=0x7f12066f;

  public static final int step_three=0x7f120670;

  public static final int step_two=0x7f120671;

  public static final int stopLoss=0x7f120672;

  public static final int submitGas=0x7f120673;

  public static final int submitNow=0x7f120674;

  public static final int submitProposal=0x7f120675;

  public static final int submitProposalNote=0x7f120676;

  public static final int successfullyStaked=0x7f120677;

  public static final int supportedChains=0x7f120678;

  public static final int swapDexTrilogy=0x7f120679;

  public static final int swapFee=0x7f12067a;

  public static final int swapFrom=0x7f12067b;

  public static final int swapRate=0x7f12067c;

  public static final int swap_on_chainge_finance=0x7f12067d;

  public static final int switch_address=0x7f12067e;

  public static final int switch_auth=0x7f12067f;

  public static final int switch_authenticator=0x7f120680;

  public static final int switch_back_to_beginners_ipfs=0x7f120681;

  public static final int switch_follow_next=0x7f120682;

  public static final int switch_this_wallet=0x7f120683;

  public static final int switch_to_expert_account=0x7f120684;

  public static final int switch_to_otp=0x7f120685;

  public static final int switching_beginners_implies=0x7f120686;

  public static final int switching_the_account_mode=0x7f120687;

  public static final int switching_to=0x7f120688;

  public static final int switching_to_account=0x7f120689;

  /**
   * symbol (0x68a) precedes symbolEarnings (0x68b) and symbolOnChain (0x68c), which precede
   * symbol_balance (0x68d). The full word comes first, then E and O, then the underscore.
   */
  public static final int symbol=0x7f12068a;

  public static final int symbolEarnings=0x7f12068b;

  public static final int symbolOnChain=0x7f12068c;

  public static final int symbol_balance=0x7f12068d;

  public static final int symbol_received=0x7f12068e;

  public static final int system_activating_address=0x7f12068f;

  public static final int system_error=0x7f120690;

  public static final int takeProfit=0x7f120691;

  public static final int takeProfitStopLoss=0x7f120692;

  public static final int tap_button_below_activate=0x7f120693;

  public static final int temporaryFreezeCard=0x7f120694;

  public static final int terminateCard=0x7f120695;

  public static final int terminateChaingeAccount=0x7f120696;

  public static final int terminateCredit=0x7f120697;

  public static final int terminateCreditAgree=0x7f120698;

  public static final int terminateCreditRemaining=0x7f120699;

  public static final int terms=0x7f12069a;

  public static final int termsAndConditions=0x7f12069b;

  public static final int termsApply=0x7f12069c;

  public static final int termsOfService=0x7f12069d;

  public static final int tf_asset_used=0x7f12069e;

  public static final int tf_balance=0x7f12069f;

  public static final int tf_symbol=0x7f1206a0;

  public static final int tf_usdt_used=0x7f1206a1;

  public static final int thanListAsset=0x7f1206a2;

  public static final int thankSubmittingKyc=0x7f1206a3;

  public static final int thankYouProviding=0x7f1206a4;

  public static final int thank_you_being=0x7f1206a5;

  public static final int theLiquidationPrice=0x7f1206a6;

  public static final int the_amm_spot_dex=0x7f1206a7;

  public static final int the_call_option_excercised=0x7f1206a8;

  public static final int the_chainge_currently_unavailable_planned=0x7f1206a9;

  public static final int the_chainge_currently_unavailable_unexpected=0x7f1206aa;

  public static final int the_chainge_finance_dex_empowered=0x7f1206ab;

  public static final int the_dex_slippage=0x7f1206ac;

  public static final int the_future_option=0x7f1206ad;

  public static final int the_home_deFi=0x7f1206ae;

  public static final int the_magic_button=0x7f1206af;

  public static final int the_options_coming_soon=0x7f1206b0;

  public static final int the_spot_futures=0x7f1206b1;

  public static final int the_text_message=0x7f1206b2;

  public static final int the_user_receiving_assets_have=0x7f1206b3;

  public static final int there_are_assets=0x7f1206b4;

  public static final int these_reasons_most=0x7f1206b5;

  public static final int thisActionIrreversible=0x7f1206b6;

  public static final int thisNotEnd=0x7f1206b7;

  public static final int thisRepresentsYour=0x7f1206b8;

  public static final int this_is_current_eallet=0x7f1206b9;

  public static final int this_is_current_trading_price=0x7f1206ba;

  public static final int this_is_preview=0x7f1206bb;

  public static final int this_is_where_amount=0x7f1206bc;

  public static final int this_month=0x7f1206bd;

  public static final int this_section_will=0x7f1206be;

  public static final int this_step_not_completed=0x7f1206bf;

  public static final int this_week=0x7f1206c0;

  public static final int thriveProvideSolutions=0x7f1206c1;

  public static final int timeLeftUntil=0x7f1206c2;

  /**
   * Within the time_ names the digits compare as characters, not as numbers. time_15m (0x6c3)
   * comes first because 5 (0x35) is below d, and time_30m (0x6c8) follows time_1w (0x6c7).
   */
  public static final int time_15m=0x7f1206c3;

  public static final int time_1d=0x7f1206c4;

  public static final int time_1h=0x7f1206c5;

  public static final int time_1m=0x7f1206c6;

  public static final int time_1w=0x7f1206c7;

  public static final int time_30m=0x7f1206c8;

  public static final int time_4h=0x7f1206c9;

  public static final int time_5m=0x7f1206ca;

  public static final int time_frame_an_asset=0x7f1206cb;

  public static final int time_frame_an_asset_note=0x7f1206cc;

  public static final int time_frame_assets=0x7f1206cd;

  public static final int time_framed=0x7f1206ce;

  public static final int time_framed_balance=0x7f1206cf;

  public static final int time_framed_balance_info_title=0x7f1206d0;

  /**
   * toAddress is 0x7f1206d6, six above time_framed_balance_info_title at 0x6d0. It sorts after
   * every time_ name because the o (0x6f) in to is above the i (0x69) in ti.
   */
  public static final int toAddress=0x7f1206d6;

  public static final int toContact=0x7f1206d7;

  public static final int to_be_added_by=0x7f1206d8;

  public static final int to_be_added_by_counterparty=0x7f1206d9;

  public static final int to_be_added_by_me=0x7f1206da;

  public static final int to_be_exercise=0x7f1206db;

  public static final int to_be_received=0x7f1206dc;

  public static final int to_be_used=0x7f1206dd;

  public static final int to_be_used_amount=0x7f1206de;

  public static final int to_blockchain_address=0x7f1206df;

  public static final int to_chainge_contact=0x7f1206e0;

  public static final int to_conclude=0x7f1206e1;

  public static final int to_get_best_trading_price=0x7f1206e2;

  public static final int to_phone_no=0x7f1206e3;

  public static final int to_phone_number=0x7f1206e4;

  public static final int to_receive=0x7f1206e5;

  public static final int to_set_up=0x7f1206e6;

  public static final int to_twitter_account=0x7f1206e7;

  public static final int to_view_order_details=0x7f1206e8;

  public static final int toast_exit_applicaton=0x7f1206e9;

  public static final int toast_no_sdcard=0x7f1206ea;

  public static final int toast_not_permission=0x7f1206eb;

  public static final int toast_phrase_error=0x7f1206ec;

  public static final int today=0x7f1206ed;

  public static final int token_rewards=0x7f1206ee;

  public static final int tokensOptions=0x7f1206ef;

  public static final int topOpen=0x7f1206f0;

  public static final int topSettled=0x7f1206f1;

  public static final int topUp=0x7f1206f2;

  public static final int topUpCard=0x7f1206f3;

  public static final int topUpCredits=0x7f1206f4;

  public static final int topupCredits=0x7f1206f5;

  public static final int topupNow=0x7f1206f6;

  public static final int totalAmountInprogress=0x7f1206f7;

  public static final int totalEarned=0x7f1206f8;

  public static final int totalEcosystemBalance=0x7f1206f9;

  public static final int totalEcosystemVotingBalance=0x7f1206fa;

  public static final int totalFeesLabel=0x7f1206fb;

  public static final int totalLabel=0x7f1206fc;

  public static final int totalLocked=0x7f1206fd;

  public static final int totalPNL=0x7f1206fe;

  public static final int totalRevenue=0x7f1206ff;

  public static final int totalStakedBalance=0x7f120700;

  public static final int totalSupply=0x7f120701;

  public static final int totalTradingvolume=0x7f120702;

  public static final int totalUsersLabel=0x7f120703;

  public static final int totalVolumeLabel=0x7f120704;

  public static final int totalVolumePastQuarter=0x7f120705;

  public static final int totalVotingBalance=0x7f120706;

  public static final int total_contacts=0x7f120707;

  public static final int total_escrow_value=0x7f120708;

  public static final int total_escrows_created=0x7f120709;

  public static final int total_escrows_created_users=0x7f12070a;

  public static final int total_token_locked=0x7f12070b;

  public static final int total_users=0x7f12070c;

  public static final int total_value_escrow_contracts=0x7f12070d;

  public static final int total_value_locked=0x7f12070e;

  public static final int tpLabel=0x7f12070f;

  public static final int tradeBridge=0x7f120710;

  public static final int tradeWiteLeverage=0x7f120711;

  public static final int trade_options=0x7f120712;

  public static final int tradingVolume=0x7f120713;

  public static final int tradingVolumeCumulative=0x7f120714;

  public static final int tradingVolumeMo=0x7f120715;

  public static final int trading_this_option=0x7f120716;

  public static final int trading_volume=0x7f120717;

  public static final int trailblazingAsset=0x7f120718;

  public static final int transactionHistory=0x7f120719;

  public static final int transactionId=0x7f12071a;

  public static final int transactionWithdrawFees=0x7f12071b;

  public static final int transaction_executed=0x7f12071c;

  public static final int transaction_fee=0x7f12071d;

  public static final int transaction_hash=0x7f12071e;

  public static final int transaction_hash_label=0x7f12071f;

  public static final int transaction_swap_hash=0x7f120720;

  public static final int transaction_will_executed=0x7f120721;

  public static final int transactionsLabel=0x7f120722;

  public static final int transfer=0x7f120723;

  public static final int transferFusionEarn=0x7f120724;

  public static final int transferNow=0x7f120725;

  public static final int transferReview=0x7f120726;

  public static final int transfer_in=0x7f120727;

  public static final int trigger=0x7f120728;

  public static final int triggerPrice=0x7f120729;

  public static final int triggerPriceTxt=0x7f12072a;

  public static final int triggeredStopLoss=0x7f12072b;

  public static final int triggeredTakeProfit=0x7f12072c;

  public static final int try_again=0x7f12072d;

  /**
   * twitter_account is 0x72f, two above try_again at 0x72d. The w (0x77) in tw is above the r
   * (0x72) in tr.
   */
  public static final int twitter_account=0x7f12072f;

  public static final int twitter_binding_now_available=0x7f120730;

  public static final int twitter_handle=0x7f120731;

  public static final int twitter_not_connected=0x7f120732;

  public static final int twitter_not_exist=0x7f120733;

  public static final int twoYear=0x7f120734;

  public static final int tx_hasn=0x7f120735;

  public static final int typeReferralCode=0x7f120736;

  public static final int typeYourPasscode=0x7f120737;

  public static final int type_a_password=0x7f120738;

  public static final int type_confirm_password=0x7f120739;

  public static final int type_country=0x7f12073a;

  public static final int type_word=0x7f12073b;

  /**
   * unSupportVoting (0x73c) precedes un_friend (0x73d) because S (0x53) is below the underscore.
   */
  public static final int unSupportVoting=0x7f12073c;

  public static final int un_friend=0x7f12073d;

  public static final int unavailable=0x7f12073e;

  public static final int unavailableLabel=0x7f12073f;

  public static final int understood=0x7f120740;

  public static final int understood_label=0x7f120741;

  public static final int unfreezeCard=0x7f120742;

  public static final int unfreezeCardAnytime=0x7f120743;

  public static final int unfreezeLabel=0x7f120744;

  public static final int unnamed_wallet=0x7f120745;

  public static final int unpaidBillPenalty=0x7f120746;

  public static final int unpaidCreditCard=0x7f120747;

  public static final int unregisterAccount=0x7f120748;

  public static final int unstakeNow=0x7f120749;

  public static final int update=0x7f12074a;

  public static final int updateShippingInfo=0x7f12074b;

  public static final int update_profile=0x7f12074c;

  public static final int update_the_app=0x7f12074d;

  public static final int upload_new_photo=0x7f12074e;

  public static final int usdCreditCard=0x7f12074f;

  public static final int usd_value=0x7f120750;

  public static final int usdcBalance=0x7f120751;

  public static final int usdt_balance=0x7f120752;

  public static final int usdt_balance_estimation=0x7f120753;

  public static final int usdt_receive_estimation=0x7f120754;

  public static final int useGasStation=0x7f120755;

  public static final int use_chng_gas=0x7f120756;

  public static final int use_chng_proceed=0x7f120757;

  public static final int use_chng_to_pay=0x7f120758;

  public static final int use_otp_verify=0x7f120759;

  public static final int use_receiving_address=0x7f12075a;

  public static final int use_seed_generated=0x7f12075b;

  public static final int use_seed_phrase=0x7f12075c;

  public static final int use_seed_phrase_own=0x7f12075d;

  public static final int use_the_import_control=0x7f12075e;

  public static final int use_the_spot=0x7f12075f;

  public static final int use_wallet_already_own=0x7f120760;

  public static final int used=0x7f120761;

  public static final int used_label=0x7f120762;

  /**
   * user_format (0x763) comes after used_label (0x762) because the r (0x72) in user is above the d
   * (0x64) in used.
   */
  public static final int user_format=0x7f120763;

  public static final int user_input_phrase=0x7f120764;

  public static final int user_want_have_escrow=0x7f120765;

  public static final int username_already_exists=0x7f120766;

  public static final int username_label=0x7f120767;

  public static final int username_only_once=0x7f120768;

  public static final int utilisation=0x7f120769;

  public static final int validateEmail=0x7f12076a;

  public static final int verificationCorrect=0x7f12076b;

  public static final int verifyNumber=0x7f12076c;

  public static final int verify_code_failure=0x7f12076d;

  public static final int verify_your_number=0x7f12076e;

  public static final int verifyingCode=0x7f12076f;

  public static final int versus_another_dex=0x7f120770;

  public static final int viaEmailAddress=0x7f120771;

  public static final int viaEmailAddressNote=0x7f120772;

  public static final int viaPhoneNumber=0x7f120773;

  public static final int viewActiviveOrder=0x7f120774;

  public static final int viewOrder=0x7f120775;

  public static final int viewPosition=0x7f120776;

  public static final int view_all_contacts=0x7f120777;

  public static final int view_asset_details=0x7f120778;

  public static final int view_balance=0x7f120779;

  public static final int view_contact_details=0x7f12077a;

  public static final int view_opend_positions=0x7f12077b;

  public static final int view_order_details=0x7f12077c;

  public static final int view_photo=0x7f12077d;

  public static final int view_the_contract=0x7f12077e;

  public static final int view_the_escrow_contract=0x7f12077f;

  public static final int view_the_order_details=0x7f120780;

  public static final int virtualAvailable=0x7f120781;

  public static final int virtualCard=0x7f120782;

  public static final int virtualCardConfirmed=0x7f120783;

  public static final int virtualCredit=0x7f120784;

  public static final int virtualCreditCard=0x7f120785;

  public static final int virtualCreditCardLabel=0x7f120786;

  public static final int virtualCreditRailone=0x7f120787;

  public static final int virtualHasGlobal=0x7f120788;

  public static final int virtualKyc=0x7f120789;

  public static final int visa=0x7f12078a;

  public static final int visaVirtualCard=0x7f12078b;

  public static final int voice_call=0x7f12078c;

  public static final int voice_resend_code=0x7f12078d;

  public static final int volume=0x7f12078e;

  public static final int volumeLabel=0x7f12078f;

  public static final int voteNow=0x7f120790;

  public static final int voteProposal=0x7f120791;

  public static final int voteProposalNote=0x7f120792;

  public static final int votingPowerReceived=0x7f120793;

  public static final int votingReceived=0x7f120794;

  public static final int waitPatientlyUntile=0x7f120795;

  public static final int waitPaymenCompleted=0x7f120796;

  public static final int waiting_counterparty=0x7f120797;

  public static final int waiting_counterparty_add_performance=0x7f120798;

  public static final int waiting_for_me=0x7f120799;

  public static final int walletBalance=0x7f12079a;

  public static final int walletBalanceFusion=0x7f12079b;

  public static final int walletBalanceUp=0x7f12079c;

  public static final int walletLabel=0x7f12079d;

  public static final int wallet_address=0x7f12079e;

  public static final int wallet_exist_tip=0x7f12079f;

  public static final int wallet_name=0x7f1207a0;

  public static final int wallet_type=0x7f1207a1;

  public static final int want_account_either=0x7f1207a2;

  public static final int want_send_assets=0x7f1207a3;

  public static final int wants_cancel_your_escrow=0x7f1207a4;

  public static final int warning=0x7f1207a5;

  public static final int warning_enough_balance=0x7f1207a6;

  public static final int watch_video=0x7f1207a7;

  public static final int weWillGenerateQRCode=0x7f1207a8;

  public static final int we_have_identified=0x7f1207a9;

  public static final int weightVal=0x7f1207aa;

  public static final int welcomeBack=0x7f1207ab;

  public static final int welcome_back_user=0x7f1207ac;

  /**
   * welcome_to_chainge is 0x7f1207ad (2131888045). It is separate from WelcomeToChainge at
   * 0x7f12000e, and the case of the first letter alone puts the two almost 2000 entries apart.
   */
  public static final int welcome_to_chainge=0x7f1207ad;

  public static final int well_done=0x7f1207ae;

  public static final int whatYouReceive=0x7f1207af;

  public static final int what_call_option_balance=0x7f1207b0;

  public static final int what_happens_after=0x7f1207b1;

  public static final int what_happens_after_accept=0x7f1207b2;

  public static final int what_happens_asset=0x7f1207b3;

  public static final int what_option_means=0x7f1207b4;

  public static final int what_put_option_balance=0x7f1207b5;

  public static final int what_should_you_do=0x7f1207b6;

  public static final int what_you_can_do=0x7f1207b7;

  public static final int whenHardwareWallets=0x7f1207b8;

  public static final int when_transferring_assets=0x7f1207b9;

  public static final int when_user_add_contact=0x7f1207ba;

  public static final int when_user_rejects_request=0x7f1207bb;

  public static final int which_asset_liquidate=0x7f1207bc;

  public static final int whileOfferOptimal=0x7f1207bd;

  public static final int why_might_some_fail=0x7f1207be;

  public static final int willBalanceAdd=0x7f1207bf;

  public static final int willDeducted=0x7f1207c0;

  public static final int willGet=0x7f1207c1;

  public static final int willPay=0x7f1207c2;

  public static final int willSignTransaction=0x7f1207c3;

  public static final int willTemporarilyFreeze=0x7f1207c4;

  public static final int will_be_generated=0x7f1207c5;

  public static final int will_need_passcode=0x7f1207c6;

  public static final int will_performance_bond=0x7f1207c7;

  public static final int will_receive=0x7f1207c8;

  public static final int winAndLoss=0x7f1207c9;

  public static final int winLoss=0x7f1207ca;

  public static final int with_contact=0x7f1207cb;

  public static final int withdraw=0x7f1207cc;

  public static final int withdrawCredits=0x7f1207cd;

  public static final int withdrawCreditsBalance=0x7f1207ce;

  public static final int withdrawCreditsProcessed=0x7f1207cf;

  public static final int withdrawalsProgress=0x7f1207d0;

  public static final int woning_while_making=0x7f1207d1;

  public static final int words_displayed_here=0x7f1207d2;

  public static final int would_sent_current_wallet=0x7f1207d3;

  public static final int write_an_option=0x7f1207d4;

  public static final int write_call_options=0x7f1207d5;

  public static final int write_call_options_co=0x7f1207d6;

  public static final int write_down_phrase=0x7f1207d7;

  public static final int write_down_terms=0x7f1207d8;

  public static final int write_option_symbol=0x7f1207d9;

  public static final int write_options=0x7f1207da;

  public static final int write_options_success=0x7f1207db;

  public static final int write_put_option_rate=0x7f1207dc;

  public static final int write_put_options=0x7f1207dd;

  public static final int write_put_options_co=0x7f1207de;

  public static final int write_rate=0x7f1207df;

  public static final int writing_put_option_you_can=0x7f1207e0;

  public static final int written=0x7f1207e1;

  public static final int written_options=0x7f1207e2;

  public static final int wrong_number=0x7f1207e3;

  public static final int wrong_signature_parameters=0x7f1207e4;

  public static final int wrote=0x7f1207e5;

  public static final int xchngHolders=0x7f1207e6;

  public static final int xchngPrice=0x7f1207e7;

  public static final int yearLabel=0x7f1207e8;

  public static final int year_to_date=0x7f1207e9;

  public static final int yesCancel=0x7f1207ea;

  public static final int yes_label=0x7f1207eb;

  /**
   * youTakeProfits (0x7ec) and the other youW... names come before every you_ name because
   * uppercase letters (0x41 to 0x5a) are below the underscore (0x5f).
   */
  public static final int youTakeProfits=0x7f1207ec;

  public static final int youWillLong=0x7f1207ed;

  public static final int youWillNeedManaged=0x7f1207ee;

  public static final int youWillPay=0x7f1207ef;

  public static final int youWillShort=0x7f1207f0;

  public static final int you_accepted_cancellation=0x7f1207f1;

  public static final int you_are_not_able=0x7f1207f2;

  public static final int you_are_responsible=0x7f1207f3;

  public static final int you_are_switching=0x7f1207f4;

  public static final int you_are_trading_option=0x7f1207f5;

  public static final int you_are_using=0x7f1207f6;

  public static final int you_bought=0x7f1207f7;

  public static final int you_can_add_asset=0x7f1207f8;

  public static final int you_can_freely_switch=0x7f1207f9;

  public static final int you_can_write_option=0x7f1207fa;

  public static final int you_cancelled=0x7f1207fb;

  public static final int you_enough_gas=0x7f1207fc;

  public static final int you_escrow_with=0x7f1207fd;

  public static final int you_exchanged=0x7f1207fe;

  public static final int you_exercised_option=0x7f1207ff;

  /**
   * you_got is 0x7f120800, the first value whose entry reaches 2048, so it is 2131888128 in
   * decimal. Entries stay within 16 bits, so the type byte 0x12 is unchanged.
   */
  public static final int you_got=0x7f120800;

  public static final int you_have_chosen_to_chainge=0x7f120801;

  public static final int you_have_on=0x7f120802;

  public static final int you_have_spent=0x7f120803;

  public static final int you_have_used=0x7f120804;

  public static final int you_introduced=0x7f120805;

  public static final int you_just_received_payment=0x7f120806;

  public static final int you_liquidated=0x7f120807;

  public static final int you_paid=0x7f120808;

  public static final int you_paid_your_contact=0x7f120809;

  public static final int you_performance_bond=0x7f12080a;

  public static final int you_received=0x7f12080b;

  public static final int you_save_fee=0x7f12080c;

  public static final int you_sold=0x7f12080d;

  public static final int you_spend=0x7f12080e;

  public static final int you_want_spot_trading=0x7f12080f;

  public static final int you_weill_sends=0x7f120810;

  public static final int you_will_able_framed=0x7f120811;

  public static final int you_will_earn=0x7f120812;

  public static final int you_will_get_less=0x7f120813;

  public static final int you_will_have_to_pay=0x7f120814;

  public static final int you_will_receive=0x7f120815;

  public static final int you_will_spend_more=0x7f120816;

  public static final int you_will_time_frame=0x7f120817;

  public static final int you_wrote=0x7f120818;

  /**
   * youllReceive (0x819) comes after all the you_ names because the l (0x6c) in youl is above the
   * underscore (0x5f) in you_.
   */
  public static final int youllReceive=0x7f120819;

  public static final int yourBalance=0x7f12081a;

  public static final int yourChaingeAccountWill=0x7f12081b;

  public static final int yourCodeWas=0x7f12081c;

  public static final int yourCreditFrozen=0x7f12081d;

  public static final int yourHardware=0x7f12081e;

  public static final int yourName=0x7f12081f;

  public static final int yourNfcDisabled=0x7f120820;

  public static final int yourPowerImpact=0x7f120821;

  public static final int yourReferralNumber=0x7f120822;

  public static final int yourRewards=0x7f120823;

  public static final int yourWallets=0x7f120824;

  public static final int your_account_mode_switched=0x7f120825;

  public static final int your_address=0x7f120826;

  public static final int your_address_been_sent=0x7f120827;

  public static final int your_are_claiming=0x7f120828;

  public static final int your_chainge_wallets=0x7f120829;

  public static final int your_claimable_rewards=0x7f12082a;

  public static final int your_collateral=0x7f12082b;

  public static final int your_contact=0x7f12082c;

  public static final int your_counterparty=0x7f12082d;

  public static final int your_counterparty_already_paid=0x7f12082e;

  public static final int your_counterparty_initiated_accept_escrow=0x7f12082f;

  public static final int your_counterparty_initiated_accept_release_escrow=0x7f120830;

  public static final int your_counterparty_initiated_cancel_release_escrow=0x7f120831;

  public static final int your_counterparty_initiated_release_escrow=0x7f120832;

  public static final int your_current_balance=0x7f120833;

  public static final int your_deposit_completed=0x7f120834;

  public static final int your_exchange_executed=0x7f120835;

  public static final int your_new_contact=0x7f120836;

  public static final int your_order_placed=0x7f120837;

  public static final int your_phone_carrier=0x7f120838;

  public static final int your_pooled_format=0x7f120839;

  public static final int your_portfolio_structure=0x7f12083a;

  public static final int your_request_been_sent=0x7f12083b;

  public static final int your_see_phrase=0x7f12083c;

  public static final int your_seed_backup_is_ipfs=0x7f12083d;

  public static final int your_seed_phrase=0x7f12083e;

  public static final int your_share_the_pool=0x7f12083f;

  public static final int your_share_the_pool_count=0x7f120840;

  public static final int your_total_wealth=0x7f120841;

  public static final int your_universal_passport=0x7f120842;

  public static final int your_wallet_address=0x7f120843;

  public static final int your_wallet_been_imported=0x7f120844;

  /**
   * zipcode holds the largest value, 0x7f120845 (entry 2117, so 2131888197). Since every value has
   * 0x7f as its top byte, all of them are positive and fit an int with room to spare.
   */
  public static final int zipcode=0x7f120845;

  /**
   * Being private, this constructor blocks new R$string() from any other class. Since every member
   * is static, an instance would hold no data anyway.
   */
  private R$string() {
  }
}
