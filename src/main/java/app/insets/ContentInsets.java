/*
 * Four content-edge getters, the same shape as ExtendedContentInsets but without the marker.
 */
package app.insets;

public interface ContentInsets {

    int getContentBottom();

    int getContentLeft();

    int getContentRight();

    int getContentTop();
}
