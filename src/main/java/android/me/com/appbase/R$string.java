/*
 * Static integer ids for three string resources; the class cannot be instantiated.
 */
package android.me.com.appbase;

public final class R$string {
  public static final int app_name = 2131886240;

  public static final int is_loading = 2131887029;

  public static final int toast_exit_applicaton = 2131887849;

  private R$string() {
  }
}
