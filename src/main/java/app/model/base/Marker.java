package app.model.base;

/**
 * 标记接口
 */
public interface Marker {
}
