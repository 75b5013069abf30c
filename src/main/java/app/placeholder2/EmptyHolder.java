/*
 * Declares a final class with no members of its own and no state.
 */
package app.placeholder2;

public final class EmptyHolder {
}
