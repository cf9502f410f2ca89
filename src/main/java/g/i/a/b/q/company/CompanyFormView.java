/*
 * Declares the presenter operations the store form screen calls: cover mode, agent id and
 * submission.
 */
package g.i.a.b.q.company;

import core.mvp.Presenter;

public interface CompanyFormView extends Presenter {
    void submitStore(String companyId, String storeId, int identity, String cityCode, String name, String phone, String loginName, String password);
    void setAgentId(String id);
    void setCover(boolean cover);
}
