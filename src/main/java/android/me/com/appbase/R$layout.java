/*
 * Static integer ids for three layout resources; it cannot be instantiated.
 */
package android.me.com.appbase;

public final class R$layout {
  public static final int item_tab = 2131558825;

  public static final int loading_dialog = 2131558839;

  public static final int view_title_bar = 2131558943;

  private R$layout() {
  }
}
