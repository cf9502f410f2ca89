/*
 * Presenter contract that adds a single call to show an image address.
 */
package app.image.ui;

import core.mvp.Presenter;

public interface ImagePresenter extends Presenter {
    void loadImage(String url);
}
