/*
 * Validates and submits the agent form for a store, and in cover mode first loads the existing
 * record so the form can be prefilled. The fragment must call setCover, then setAgentId when
 * editing, before start, because start reads the cover flag and the detail request uses the agent
 * id. Form values build up in the shared params map, which saveStore posts as the request body.
 */
package g.i.a.b.q.company;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import g.app.client.main.model.CompanyDetail;
import g.app.client.main.model.SaveResult;
import g.app.client.main.ui.company.data.CompanyFormModel;
import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import com.rxjava.rxlife.RxLife;

import java.util.HashMap;

public class CompanyFormPresenter extends BasePresenter implements CompanyFormView {

    public final CompanyFormListener view;
    public final CompanyFormModel model;
    public Boolean cover;
    public String agentId;
    /**
     * Built up across calls: setAgentId adds id and each valid submit overwrites the form keys, so
     * keys put by earlier calls remain.
     */
    public HashMap<String, String> params;

    public CompanyFormPresenter(CompanyFormListener view, CompanyFormModel model) {
        this.view = view;
        this.model = model;
        this.params = new HashMap<>();
    }

    @Override
    public void setAgentId(String id) {
        this.agentId = id;
        params.put("id", id);
    }

    public final void loadDetail() {
        model.fetchDetail(agentId)
                .compose(new LoadingTransformer<>(view, false))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<CompanyDetail>(view) {
                    @Override
                    public void accept(CompanyDetail detail) throws Exception {
                        super.accept(detail);
                        view.showDetail(detail);
                    }
                }, new ErrorConsumer(view));
    }

    public final void saveStore() {
        model.save(params)
                .compose(new LoadingTransformer<>(view, false))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<SaveResult>(view) {
                    @Override
                    public void accept(SaveResult result) throws Exception {
                        super.accept(result);
                        view.onSubmitFinished(result.getMessage());
                    }
                }, new ErrorConsumer(view));
    }

    @Override
    public void start() {
        super.start();
        if (cover) {
            loadDetail();
        }
    }

    @Override
    public void submitStore(String companyId, String storeId, int identity, String cityCode, String name, String phone, String loginName, String password) {

        // Password is not a required field; any other empty value shows the hint and sends
        // nothing.
        if (TextUtils.isEmpty(companyId) || TextUtils.isEmpty(storeId) || TextUtils.isEmpty(cityCode)
                || TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(loginName)) {
            view.showEmptyHint();
            return;
        }

        // Only in cover mode are the radio value put as isCover and a non-empty password added.
        if (cover) {
            params.put("isCover", identity + "");
            if (!TextUtils.isEmpty(password)) {
                params.put("password", password);
            }
        }

        params.put("companyManageId", companyId);
        params.put("storeManageId", storeId);
        // The value stored under identity is the one-based code chosen in the picker, not the
        // identity argument.
        params.put("identity", cityCode);
        params.put("name", name);
        params.put("phone", phone);
        params.put("loginName", loginName);

        saveStore();
    }

    @Override
    public void setCover(boolean cover) {
        this.cover = cover;
    }
}
