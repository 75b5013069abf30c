/*
 * Callback with two separate no-argument hooks, one for the first outcome and one for the second.
 */
package app.pair;

public interface PairCallback {

  public void onFirst();

  public void onSecond();

}
