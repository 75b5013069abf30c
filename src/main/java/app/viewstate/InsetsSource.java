/*
 * Empty interface used as the type of ViewStateHolder's insets source.
 */
package app.viewstate;

public interface InsetsSource {
}
