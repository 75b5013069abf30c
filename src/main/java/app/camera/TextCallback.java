package app.camera;

public interface TextCallback {

    /**
     * Receives the marker content as a plain string.
     */
    void onText(String markerContent);

}
