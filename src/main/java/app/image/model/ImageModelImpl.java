/*
 * Empty implementation of the image model marker, holding no state or behavior.
 */
package app.image.model;

public class ImageModelImpl implements ImageModel {
}
