/*
 * Exposes four content-edge getters and is also typed as an InsetsMarker.
 */
package app.content;

public interface ExtendedContentInsets extends InsetsMarker {

    int getContentBottom();

    int getContentLeft();

    int getContentRight();

    int getContentTop();

}
