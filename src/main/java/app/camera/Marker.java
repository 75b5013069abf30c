package app.camera;

/**
 * Tagging interface that declares no methods, so implementers gain no behaviour.
 */
public interface Marker {
}
