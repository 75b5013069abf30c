/*
 * Empty tag interface; implementing types gain no members from it.
 */
package app.marker;

public interface Marker {}
