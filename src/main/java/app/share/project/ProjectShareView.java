/*
 * Callbacks the presenter uses on the share screen: set the list mode, open the QQ or WeChat
 * dialog, or route to another share screen.
 */
package app.share.project;

import app.model.Article;
import core.mvp.list.BaseListView;

public interface ProjectShareView extends BaseListView<Article> {

    void startVideoShare(int shareType, Article projectShareUtils);

    void setShareType(int shareType);

    void startPosterShare(int shareType, Article projectShareUtils);

    void showQqDialog();

    void showWechatDialog();

}
