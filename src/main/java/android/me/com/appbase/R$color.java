/*
 * Static integer ids for five colour resources, kept in a class whose private constructor prevents
 * instantiation.
 */
package android.me.com.appbase;

public final class R$color {
  public static final int color_diaphaneity_80 = 2131099784;

  public static final int def_color = 2131099820;

  public static final int right_txt_color = 2131099957;

  public static final int selector_nav_bar_button = 2131099964;

  public static final int selector_tab_txt = 2131099965;

  private R$color() {
  }
}
