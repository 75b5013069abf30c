/*
 * Gives each style and theme a fixed integer ID that Android code passes wherever a style resource
 * is expected, such as when setting an activity theme or a popup animation. The class holds only
 * static compile-time constants, whose values are copied into the classes that read them. Fields
 * are ordered by name in ASCII order, so uppercase names come before lowercase ones, and the
 * values do not follow that order.
 */
package com.valnonix.chainge.android;

public final class R$style {
  public static final int ActivityEntryAnimation = 0x7f130001;

  /**
   * At 0x7f130000 this ID is smaller than the one above it. The name sorts after
   * ActivityEntryAnimation because 'E' comes before '_' in ASCII, so a field's position in the
   * list says nothing about its value.
   */
  public static final int Activity_Theme_NoTitleBar_Fullscreen = 0x7f130000;

  public static final int AppActivity_Theme = 0x7f130009;

  public static final int AppTheme_NoActionBar = 0x7f13000b;

  /**
   * 0x7f1300e5 is followed by 0x7f130012 on the next field, which shows again that IDs here cannot
   * be compared or ranged by declaration order.
   */
  public static final int BaseAppTheme = 0x7f1300e5;

  public static final int Base_ActionBar_Theme = 0x7f130012;

  public static final int Base_Activity_Theme = 0x7f130013;

  public static final int GuideTheme = 0x7f1300eb;

  public static final int MyActionBarTitleText = 0x7f130104;

  public static final int MyDatePicker = 0x7f130105;

  public static final int MyTimePicker = 0x7f130106;

  public static final int Theme_ActivityDialogStyle = 0x7f130196;

  /**
   * From this field down, the lowercase names take consecutive IDs from 0x7f1302d0 through
   * 0x7f1302f3, one per field in name order.
   */
  public static final int actionBarStyle = 0x7f1302d0;

  public static final int app_animation = 0x7f1302d1;

  public static final int app_popwin_anim_style = 0x7f1302d2;

  public static final int app_theme = 0x7f1302d3;

  public static final int app_translucent = 0x7f1302d4;

  public static final int bottom_menu = 0x7f1302d5;

  public static final int dex_select_style = 0x7f1302d6;

  public static final int fn_progressBar_style = 0x7f1302d7;

  public static final int input_keyboard_style = 0x7f1302d8;

  public static final int input_phrase_encrypt_style = 0x7f1302d9;

  public static final int input_phrase_style = 0x7f1302da;

  public static final int line2_vertical_style = 0x7f1302db;

  public static final int line_horizontal_E0E5EF = 0x7f1302dc;

  public static final int line_horizontal_margin10_E0E5EF = 0x7f1302dd;

  public static final int line_horizontal_margin10_E5EBF7 = 0x7f1302de;

  public static final int line_horizontal_margin10_ced6e7 = 0x7f1302df;

  public static final int line_horizontal_margin20_E0E5EF = 0x7f1302e0;

  public static final int line_horizontal_margin_E0E5EF = 0x7f1302e1;

  public static final int line_horizontal_style = 0x7f1302e2;

  public static final int line_horizontal_style_ced6e7 = 0x7f1302e3;

  public static final int line_horizontal_style_f0f3f9 = 0x7f1302e4;

  public static final int line_match_parent_121217 = 0x7f1302e5;

  public static final int line_match_parent_2ec4b6 = 0x7f1302e6;

  public static final int line_match_parent_bac4da = 0x7f1302e7;

  public static final int line_match_parent_e0e0e0 = 0x7f1302e8;

  public static final int line_vertical_style = 0x7f1302e9;

  public static final int loading_trans = 0x7f1302ea;

  public static final int nav_bar_textview = 0x7f1302eb;

  public static final int number_keyboard_style = 0x7f1302ec;

  public static final int password_keyboard_style = 0x7f1302ed;

  public static final int password_style = 0x7f1302ee;

  public static final int popup_top_anim_style = 0x7f1302ef;

  public static final int popwin_anim_style = 0x7f1302f0;

  public static final int splash_theme = 0x7f1302f1;

  public static final int style_avatar_pop = 0x7f1302f2;

  public static final int verify_code_input_style = 0x7f1302f3;

  /**
   * The private constructor prevents instances; the class is only a holder for static IDs.
   */
  private R$style() {}
}
