package app.wrapper;

/**
 * Holder of a value of type T that an Attachment keeps and hands out.
 */
public class Result<T> {
}
