package app.core;

/**
 * A step that does nothing.
 */
final class NoopStep implements Step {
    @Override
    public void call(Object value) {
    }
}
