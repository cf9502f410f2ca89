/*
 * Loads the toolbox's tabs. start reads the signed-in user's id and requests the titles for that
 * user, the project and the channel type. ResponseMapper turns the response into the list of
 * titles, which is passed to showTabs. Loading is shown, the call is tied to the fragment's
 * lifecycle, and errors go to ErrorConsumer.
 */
package app.modules.business.city.view.shareutils;

import androidx.fragment.app.Fragment;

import com.rxjava.rxlife.RxLife;

import java.util.List;

import account.service.AccountManager;
import app.model.ShareTitle;
import app.network.ApiClient;
import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import core.net.ResponseMapper;

/**
 * Loads the toolbox's tabs (commonSelect/talkShareTitleList) for the project and the share
 * channel (type: 1 WeChat, 2 QQ, 3 Weibo, 4 Douyin, as the details' channel buttons pass it).
 */
public class ProjectShareUtilsPresenter extends BasePresenter {

    public final ProjectShareUtilsView view;
    /**
     * The type is passed to the request as given. No value is checked here.
     */
    public final int type;
    public final String projectId;

    public ProjectShareUtilsPresenter(ProjectShareUtilsView view, int type, String projectId) {
        this.view = view;
        this.type = type;
        this.projectId = projectId;
    }

    @Override
    public void start() {
        // The user id is read at start time, not when the presenter is built.
        String userId = AccountManager.getInstance().getAccount().getUserId();
        ApiClient.INSTANCE.getApi().listTalkShareTitles(userId, projectId, type)
                .map(new ResponseMapper<>())
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<List<ShareTitle>>(view) {
                    @Override
                    public void accept(List<ShareTitle> titles) throws Exception {
                        super.accept(titles);
                        view.showTabs(titles);
                    }
                }, new ErrorConsumer(view));
    }
}
