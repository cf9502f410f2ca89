package app.model.base;

/**
 * 空类
 */
public class DefaultMarker implements Marker {
}
