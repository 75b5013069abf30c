package app.core;

/**
 * Interface marking a Step, i.e. a computation that can be used to build a {@link Pipeline}.
 */
public interface Step extends app.functional.Consumer<Object> {
}
