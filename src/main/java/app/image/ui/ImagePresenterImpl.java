/*
 * Relays an image address from loadImage directly to the view's setUrl, with no loading or
 * transformation of its own.
 */
package app.image.ui;

import app.image.model.ImageModel;

import core.mvp.BasePresenter;

/**
 * 浏览图片
 */
public class ImagePresenterImpl extends BasePresenter
        implements ImagePresenter {

    public final ImageView2 view;

    public ImagePresenterImpl(ImageView2 view, ImageModel model) {
        this.view = view;
    }

    @Override
    public void loadImage(String url) {
        view.setUrl(url);
    }
}
