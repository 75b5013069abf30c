/*
 * Callback that receives a single string result through onResult.
 */
package app.callback3;

public interface StringCallback {

    void onResult(String result);

}
