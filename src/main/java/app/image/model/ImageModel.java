/*
 * Empty marker type for the image screen's model; declares no methods.
 */
package app.image.model;

public interface ImageModel {
}
