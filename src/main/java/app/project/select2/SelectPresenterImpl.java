/*
 * Drives agent selection. start loads agents for the account's role, submitSelected collects the
 * checked ids and fetches ratio options, and submitRemark assigns the picked ratio to those ids.
 * The comma-joined ids are kept in selectedIds between the last two calls, so submitRemark must
 * follow a submitSelected that found at least one checked agent. Each request shows loading on the
 * view and is tied to the view's Fragment lifecycle.
 */
package app.project.select2;

import account.service.AccountManager;
import androidx.fragment.app.Fragment;

import app.R;
import app.model.ApiResponse;
import app.model.ApiStatus;
import app.model.AgentInfo;
import app.model.CommissionRatio;
import app.project.select2.data.SelectRepository;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectPresenterImpl extends BasePresenter implements SelectPresenter {
    public SelectRepository repository;
    /**
     * Request parameters for the agent list, built once in the constructor.
     */
    public HashMap<String, String> params;
    /**
     * Ids of the checked agents, each followed by a comma, rebuilt on every submitSelected.
     */
    public StringBuffer selectedIds;
    public SelectView view;

    public SelectPresenterImpl(SelectView view, SelectRepository repository) {
        this.view = view;
        this.repository = repository;
        // Integer.parseInt throws NumberFormatException if the role type is not a number.
        int type = Integer.parseInt(AccountManager.getInstance().getAccount().getRoleType());
        // Role 60 sends type 2, role 61 sends 3 and role 63 sends 1; any other role sends no type
        // key.
        params = new HashMap<>();
        params.put("agentId", AccountManager.getInstance().getAccount().getAgentId());

        // The account's role code decides the list type requested
        if (type == 60) {
            params.put("type", "2");
        } else if (type == 61) {
            params.put("type", "3");
        } else if (type == 63) {
            params.put("type", "1");
        }
    }

    @Override
    public void start() {
        super.start();
        ((com.rxjava.rxlife.ObservableLife) repository.fetchAgents(params)
                .compose(new LoadingTransformer<>(view))
                .as(com.rxjava.rxlife.RxLife.as((Fragment) view)))
                .subscribe(new SuccessConsumer<ApiResponse<AgentInfo>>(view) {
                    @Override
                    public void accept(ApiResponse<AgentInfo> agentInfoApiResponse) throws Exception {
                        super.accept(agentInfoApiResponse);
                        view.showItems(agentInfoApiResponse.getList());
                    }
                }, new ErrorConsumer(view));
    }

    @Override
    public void submitSelected(List<AgentInfo> items) {
        // Starts fresh each time, so repeated confirms never pile up ids; checked ids 5 and 9 give
        // "5,9,".
        selectedIds = new StringBuffer();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isExpanded()) {
                selectedIds.append(items.get(i).getId()).append(",");
            }
        }

        // With nothing checked, it shows a toast and fetches no ratios, leaving selectedIds empty.
        if (selectedIds.length() == 0) {
            view.showToastById(R.string.all_indicator_cannot_null);
            return;
        }
        int type = Integer.parseInt(AccountManager.getInstance().getAccount().getRoleType());
        io.reactivex.Observable<List<CommissionRatio>> ratios;
        // Roles 60 and 61 fetch from fetchRatios; every other role fetches from
        // fetchDefaultRatios.
        if (type == 60 || type == 61) {
            ratios = repository.fetchRatios();
        } else {
            ratios = repository.fetchDefaultRatios();
        }
        ((com.rxjava.rxlife.ObservableLife) ratios
                .compose(new LoadingTransformer<>(view))
                .as(com.rxjava.rxlife.RxLife.as((Fragment) view)))
                .subscribe(new SuccessConsumer<List<CommissionRatio>>(view) {
                    @Override
                    public void accept(List<CommissionRatio> commissionRatios) throws Exception {
                        super.accept(commissionRatios);
                        // Labels follow the ratio order as the name followed by the percent in
                        // brackets, so a ratio with percent 30 gives name(30%).
                        List<String> pickerOptions = new ArrayList<>();
                        for (int i = 0; i < commissionRatios.size(); i++) {
                            pickerOptions.add(commissionRatios.get(i).getName() + "(" + commissionRatios.get(i).getPercent() + "%)");
                        }
                        view.showPickerOptions(pickerOptions, commissionRatios);
                    }
                }, new ErrorConsumer(view));
    }

    /**
     * Sends the picked ratio id with the joined ids, for example "5,9"; on success it shows the
     * returned message, then notifyAndFinish closes the screen.
     */
    @Override
    public void submitRemark(String option) {
        // Drops the trailing comma of the joined ids
        ((com.rxjava.rxlife.ObservableLife) repository.assignRatio(option, selectedIds.toString().substring(0, selectedIds.length() - 1))
                .compose(new LoadingTransformer<>(view))
                .as(com.rxjava.rxlife.RxLife.as((Fragment) view)))
                .subscribe(new SuccessConsumer<ApiStatus>(view) {
                    @Override
                    public void accept(ApiStatus apiStatus) throws Exception {
                        super.accept(apiStatus);
                        view.showToast(apiStatus.getMessage());
                        view.notifyAndFinish();
                    }
                }, new ErrorConsumer(view));
    }
}
