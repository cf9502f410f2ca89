/*
 * View contract through which the image presenter supplies the address to display.
 */
package app.image.ui;

import core.mvp.OrderView;

public interface ImageView2 extends OrderView {
    void setUrl(String url);
}
