/*
 * Presenter for sharing one envelope. start loads the envelope from both ids and passes it to
 * showEnvelope. share builds a mini program page path from the user id, project id and envelope
 * id, launches the WeChat card, and then sends a log request. The view is cast to Fragment both
 * for RxLife and for string lookup.
 */
package app.modules.business.city.view.redenvelopeshare;

import androidx.fragment.app.Fragment;

import com.rxjava.rxlife.RxLife;

import account.service.AccountManager;
import app.R;
import app.model.RedbagShare;
import app.redenvelope.data.RedEnvelopeRemoteSource;
import app.util.WechatShare;
import common.util.PayLauncher;
import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

/**
 * Loads the red envelope to share (redbagShare) and sends it to a WeChat chat as the mini program
 * card the project share sheet sends, with this envelope's id; the share is logged as the other
 * shares are (shareLogSave).
 */
public class RedEnvelopeSharePresenter extends BasePresenter {

    public final RedEnvelopeShareView view;
    public final RedEnvelopeRemoteSource source;
    public final String redEnvelopeId;
    public final String projectId;

    public RedEnvelopeSharePresenter(RedEnvelopeShareView view, RedEnvelopeRemoteSource source,
                                     String redEnvelopeId, String projectId) {
        this.view = view;
        this.source = source;
        this.redEnvelopeId = redEnvelopeId;
        // Null becomes an empty string, so both the load request and the page path get an empty
        // value rather than null. For example, the path reads b= rather than b=null.
        this.projectId = projectId == null ? "" : projectId;
    }

    @Override
    public void start() {
        source.share(redEnvelopeId, projectId)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<RedbagShare>(view) {
                    @Override
                    public void accept(RedbagShare envelope) throws Exception {
                        super.accept(envelope);
                        view.showEnvelope(envelope);
                    }
                }, new ErrorConsumer(view));
    }

    public void share() {
        String userId = RedEnvelopeRemoteSource.userId();
        // The nickname feeds both the card title format and the following argument of the
        // launcher.
        String nickname = AccountManager.getInstance().getAccount().getNickname();
        // With userId u1, an empty projectId and envelope id r9, the path becomes
        // pages/dtil/dtil?a=u1&b=&c=r9&d=, with d always left empty.
        PayLauncher.shareMiniProgramLink(0, "YOUR_MINI_PROGRAM_ID",
                "pages/dtil/dtil?a=" + userId + "&b=" + projectId + "&c=" + redEnvelopeId + "&d=",
                ((Fragment) view).getString(R.string.envelope_share_card, nickname), nickname, null);
        // The log request runs right after the launch call, whatever the user does in WeChat. It
        // is built without the view, unlike the other requests in this presenter.
        WechatShare.shareContent(projectId, redEnvelopeId, WechatShare.shareMiniProgram)
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<>(), new ErrorConsumer());
    }
}
