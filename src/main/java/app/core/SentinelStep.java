package app.core;

/**
 * A step that does nothing.
 */
final class SentinelStep implements Step {
    @Override
    public void call(Object value) {
    }
}
