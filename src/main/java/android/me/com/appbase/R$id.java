/*
 * Static integer ids for ten views, such as buttons, titles, icons and a loading bar, held in a
 * class whose private constructor prevents it from being instantiated.
 */
package android.me.com.appbase;

public final class R$id {
  public static final int btn_back = 2131361924;

  public static final int btn_right = 2131361953;

  public static final int ib_right = 2131362233;

  public static final int iv_icon = 2131362529;

  public static final int ll_left = 2131363133;

  public static final int ll_right = 2131363135;

  public static final int loadingbar = 2131363140;

  public static final int title_bar_tv_title = 2131363540;

  public static final int tv_content = 2131363808;

  public static final int tv_message = 2131364090;

  private R$id() {
  }
}
