/*
 * Actions the project share screen asks of its presenter: taking the ShareType, reacting to item
 * and cover clicks, and running each dialog's share button.
 */
package app.share.project;

import app.model.Article;
import app.model.ShareType;
import core.mvp.list.PresenterContract;

public interface ProjectSharePresenter extends PresenterContract<Article> {

    void shareToQq();

    void onVideoSelected(int position);

    void onPosterSelected(int position);

    void setShareUtils(ShareType projectShareUtils);

    void onItemClicked(int position);

    void shareToWechatSession();

    void shareToWechatMoments();

    void shareToQzone();

    void copyLink();

}
