/*
 * Single-method callback that receives one int result.
 */
package app.pair;

public interface IntCallback {
    public void onResult(int result);
}
