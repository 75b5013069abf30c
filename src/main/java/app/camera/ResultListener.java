/*
 * Callback that receives the absolute file path of the chosen image.
 */
package app.camera;

public interface ResultListener {
    void onPathSelected(String path);
}
