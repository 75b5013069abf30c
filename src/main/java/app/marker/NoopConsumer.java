/*
 * Final class with no members that only implements the Marker tag interface.
 */
package app.marker;

public final class NoopConsumer implements Marker {}
