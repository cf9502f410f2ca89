package app.share.project;

import app.model.Article;
import com.realty.common.mvp.rx.list.BaseView;

/**
 * Screen side of project sharing: adapter choice, share dialogs and navigation.
 */
public interface ProjectShareView extends BaseView<Article> {

    void startVideoShare(int shareType, Article projectShareUtils);

    void setShareType(int shareType);

    void startPosterShare(int shareType, Article projectShareUtils);

    void showQqDialog();

    void showWechatDialog();

}
