package core;

/**
 * Wraps a Source of values.
 */
public abstract class Wrapper<T> {

    protected final Source<T> source;

    protected Wrapper(Source<T> source) {
        this.source = source;
    }
}
