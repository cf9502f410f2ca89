package g.i.a.b.q.company;

import g.app.client.main.model.CompanyDetail;
import g.app.core.ui.mvp.IBaseView;

/**
 * Callbacks for loaded detail, the submit result and the missing-field hint.
 */
public interface CompanyFormListener extends IBaseView {
    void showDetail(CompanyDetail detail);
    void onSubmitFinished(String msg);
    void showEmptyHint();
}
