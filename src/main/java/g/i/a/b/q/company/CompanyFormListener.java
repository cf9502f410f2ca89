/*
 * Declares the callbacks the company form presenter sends back to its screen.
 */
package g.i.a.b.q.company;

import g.app.client.main.model.CompanyDetail;
import core.mvp.OrderView;

public interface CompanyFormListener extends OrderView {
    void showDetail(CompanyDetail detail);
    void onSubmitFinished(String msg);
    void showEmptyHint();
}
