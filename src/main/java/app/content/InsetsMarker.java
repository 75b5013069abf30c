/*
 * Empty marker interface; ExtendedContentInsets extends it to share this type.
 */
package app.content;

public interface InsetsMarker {
}
