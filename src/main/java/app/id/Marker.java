package app.id;

/**
 * Marker interface -- 标记接口
 */
public interface Marker {
    // no methods
}
