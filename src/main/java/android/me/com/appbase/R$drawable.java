/*
 * Static integer ids for five drawable resources, kept in a class whose private constructor
 * prevents instantiation.
 */
package android.me.com.appbase;

public final class R$drawable {
  public static final int btn_back_black = 2131230886;

  public static final int btn_back_white = 2131230887;

  public static final int icon_back_arrow = 2131231303;

  public static final int icon_def = 2131231413;

  public static final int loading_bg = 2131231826;

  private R$drawable() {
  }
}
