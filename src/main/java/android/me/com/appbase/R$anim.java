/*
 * Static integer ids for four animation resources; the private constructor prevents instantiation.
 */
package android.me.com.appbase;

public final class R$anim {
  public static final int left_in = 2130772004;

  public static final int left_out = 2130772005;

  public static final int right_in = 2130772010;

  public static final int right_out = 2130772011;

  private R$anim() {
  }
}
