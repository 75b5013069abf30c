package app.holder;

/**
 * A type that holds a value for others to read.
 */
public interface Holder {
}
