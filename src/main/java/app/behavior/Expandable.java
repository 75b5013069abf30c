/*
 * Lets a view report whether it is currently in its expanded state.
 */
package app.behavior;

public interface Expandable {
    boolean isExpanded();
}
