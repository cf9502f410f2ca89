/*
 * Drives an add/edit account form. setupEditor stores the form context (account type, create flag,
 * ids, area name), picks the view mode and title, and either loads the existing record or leaves
 * the form blank. Picker data (industries, personnel and teacher lists, areas with ratios) comes
 * from AgentRepository as Observables. Each is wrapped in a loading transformer, bound to the
 * view's Fragment lifecycle through RxLife, and turned into display-name lists for the view's
 * pickers. save checks the fields for the account type, fills formParams, submits them and closes
 * the form on success. setupEditor must run before the other calls, because they read accountType,
 * isCreate, agentId and parentId.
 */
package app.agent.form;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.R;
import app.agent.form.data.AgentRepository;
import app.model.AgentInfo;
import app.model.ApiResponse;
import app.model.ApiStatus;
import app.model.CityItem;
import app.model.CommissionRatio;
import app.model.RatioInfo;
import app.model.SysUserResponse;
import account.service.AccountManager;
import com.rxjava.rxlife.RxLife;
import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AgentFormPresenter extends BasePresenter implements AddEditorPresenter {

    /**
     * The form screen. Every request casts it to Fragment for RxLife, so an implementation that is
     * not a Fragment subclass makes those casts throw ClassCastException.
     */
    public final AddEditorView view;

    public final AgentRepository repository;

    /**
     * Query parameters shared by all loadOptions calls. Each call overwrites agentId and type in
     * the same map rather than building a new one.
     */
    public HashMap<String, String> agentParams;

    /**
     * Body for saveAccount, never cleared. A key written on one save, such as manageFlag or
     * ratioId, stays in the map for later saves from the same presenter.
     */
    public HashMap<String, String> formParams;

    /**
     * String code for the form kind. "1", "2" and "3" select the mode in setupEditor. "1" also
     * changes validation and the keys sent on save, and "3" enables the parentId handling.
     */
    public String accountType;

    public boolean isCreate;

    public String agentId;

    public String areaName;

    /**
     * Parent chosen for a type "3" form. setupEditor sets it first and onTeacherSelected replaces
     * it later. loadOptions sends it in place of the given id when it requests type 2 while
     * editing.
     */
    public String parentId;

    public AgentFormPresenter(AddEditorView view, AgentRepository repository) {

        this.view = view;
        this.repository = repository;
        agentParams = new HashMap<>();
        formParams = new HashMap<>();
    }

    /**
     * Builds a two-level picker. items holds each top-level name, and options holds at the same
     * index the list of that entry's child names. Example: [A{a1, a2}, B{}] gives items [A, B] and
     * options [[a1, a2], []].
     */
    public final void loadIndustries() {

        repository.getIndustries()
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<List<CityItem>>() {

                    @Override
                    public void accept(List<CityItem> dataBeans) throws Exception {

                        super.accept(dataBeans);

                        List<String> items = new ArrayList<>();
                        List<List<String>> options = new ArrayList<>();
                        for (int i = 0; i < dataBeans.size(); i++) {

                            List<String> options1Items_child = new ArrayList<>();
                            // getChildren() must be non-null for every entry. An empty children
                            // list still adds an empty list at that index, so items and options
                            // stay the same length.
                            for (int c = 0; c < dataBeans.get(i).getChildren().size(); c++) {

                                options1Items_child
                                        .add(dataBeans.get(i).getChildren().get(c).getName());
                            }

                            items.add(dataBeans.get(i).getName());
                            options.add(options1Items_child);
                        }
                        view.setLevelOptions(items, options);
                    }
                }, new ErrorConsumer());
    }

    @Override
    public void save(String name,
                     String industry,
                     String phone,
                     String area,
                     String loginName,
                     String password,
                     String ownerId,
                     String levelOrRatioId,
                     boolean isVisible,
                     String purposeLevel) {

        // name, phone, loginName and levelOrRatioId are required for every type. industry and
        // password are sent without any check. Each failed check shows the same complete_form
        // toast and returns before any request is made.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(loginName)
                || TextUtils.isEmpty(levelOrRatioId)) {

            view.showToastById(R.string.complete_form);

            return;
        }

        // Type "1" also requires area. Every other type requires ownerId.
        if ("1".equals(accountType)) {

            if (TextUtils.isEmpty(area)) {

                view.showToastById(R.string.complete_form);

                return;
            }
        } else {

            if (TextUtils.isEmpty(ownerId)) {

                view.showToastById(R.string.complete_form);

                return;
            }
        }

        // Editing sends the stored agentId as id, and creating sends an empty id.
        formParams.put("id", isCreate ? "" : agentId);
        formParams.put("industry", industry);
        formParams.put("name", name);
        formParams.put("phone", phone);
        formParams.put("loginName", loginName);
        formParams.put("password", password);
        // The boolean is sent as the string flag "1" or "0".
        formParams.put("loginFlag", isVisible ? "1" : "0");

        // manageFlag and ascriptionArea are written only for type "1", matching the extra area
        // check above.
        if ("1".equals(accountType)) {

            formParams.put("manageFlag", purposeLevel);
            formParams.put("ascriptionArea", area);
        }

        // ownerId is written for every type, including "1", where validation allowed it to be
        // empty.
        formParams.put("ownerId", ownerId);
        formParams.put("type", accountType);
        // The same value goes under a different key per type. For example, "1" sends
        // levelId=levelOrRatioId and "2" sends ratioId=levelOrRatioId.
        formParams.put("1".equals(accountType) ? "levelId" : "ratioId", levelOrRatioId);

        // On success the server's message is shown and finishWithResult closes the form. Errors go
        // to ErrorConsumer, and the form stays open with its fields intact.
        repository.saveAccount(formParams)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiStatus>(view) {

                    @Override
                    public void accept(ApiStatus status) throws Exception {

                        super.accept(status);

                        view.showToast(status.getMessage());

                        view.finishWithResult();
                    }
                }, new ErrorConsumer(view));
    }

    /**
     * Fetches the record for agentId and binds it together with the accountType given to
     * setupEditor. When the fetched user's own type is "3", the personnel name is filled from the
     * areaName passed to setupEditor, not from the response.
     */
    public final void loadAgentDetail() {

        repository.getAgentDetail(agentId)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<RatioInfo>(view){

                    @Override
                    public void accept(RatioInfo dataBean) throws Exception {

                        super.accept(dataBean);

                        view.bindDetail(dataBean, accountType);

                        if ("3".equals(dataBean.getSysUser().getType())) {

                            view.setPersonnelName(areaName);
                        }
                    }
                }, new ErrorConsumer(view));
    }

    /**
     * Whether a request is made depends on the logged-in account's type code. 60 skips only type 1
     * requests, 61 skips every request, and any other code proceeds. The code goes through
     * Integer.parseInt, so a non-numeric value throws NumberFormatException.
     */
    @Override
    public void loadOptions(int type, String id) {

            String tid = AccountManager.getInstance().getAccount().getAccountType();

            if (Integer.parseInt(tid) == 60) {

                if (type == 1) return;
            } else if (Integer.parseInt(tid) == 61) {

                return;
            }

            // only the request parameter takes the parent, the path keeps the given id
            String selectedId = id;

            // Example: editing a type "3" form with type 2 sends agentId=parentId. Creating a
            // form, or requesting type 1, sends agentId=id.
            if (!isCreate && "3".equals(accountType)) {

                if (type == 2) selectedId = parentId;
            }

            agentParams.put("agentId", selectedId);
            agentParams.put("type", String.valueOf(type));

            repository.getAgents(id, agentParams)
                    .compose(new LoadingTransformer<>(view))
                    .as(RxLife.as((Fragment) view))
                    .subscribe(new SuccessConsumer<ApiResponse<AgentInfo>>(view) {

                        @Override
                        public void accept(ApiResponse<AgentInfo> dataBeans) throws Exception {

                            super.accept(dataBeans);

                            // An empty result opens no picker. It shows a toast for the request
                            // type: no_personnel for 1, no_subject for 2, and nothing for any
                            // other type.
                            if (dataBeans.getData().size() == 0) {

                                if (type == 1) {

                                    view.showToastById(R.string.no_personnel);
                                } else if (type == 2){

                                    view.showToastById(R.string.no_subject);
                                }

                                return;
                            }

                            // items keeps the order of getData(), so a picker position maps back
                            // to the matching AgentInfo in the list passed alongside it.
                            List<String> items = new ArrayList<>();

                            for (int i = 0; i < dataBeans.getData().size(); i++) {

                                items.add(dataBeans.getData().get(i).getName());
                            }

                            // Type 1 opens the personnel picker and type 2 the teacher picker. Any
                            // other type builds the names but shows nothing.
                            if (1 == type) {

                                view.showPersonnelPicker(dataBeans.getData(), items);
                            } else if (2 == type) {

                                view.showTeacherPicker(dataBeans.getData(), items);
                            }
                        }
                    }, new ErrorConsumer(view));
    }

    /**
     * Stores the state that every other method reads, so it must be called first. Type "1" also
     * starts loadIndustries. An unmatched type leaves titleId at 0 and sets no mode.
     */
    @Override
    public void setupEditor(boolean isCreate, String accountType, String agentId, String areaName, String parentId) {

        this.accountType = accountType;

        this.isCreate = isCreate;

        this.agentId = agentId;

        this.areaName = areaName;

        this.parentId = parentId;

        int titleId = 0;

        // accountType must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (accountType) {

            case "1":

                titleId = R.string.add_edit_student;

                view.setTeacherMode(isCreate);

                loadIndustries();

                break;

            case "2":

                titleId = R.string.add_edit_teacher;

                view.setStudentMode(isCreate);

                break;

            case "3":

                titleId = R.string.add_edit_parent;

                view.setParentMode(isCreate);

                break;
        }

        // edit mode
        if (!isCreate) {

            loadAgentDetail();
        } else {

            // create mode
            view.setTitle(titleId);
        }

        // Code 61 is the same one that loadOptions blocks from loading picker lists. For it, the
        // current account is fetched and its user name is shown as the owner.
        String tid = AccountManager.getInstance().getAccount().getAccountType();

        if (Integer.parseInt(tid) == 61) {

            repository.getCurrentAccount()
                    .compose(new LoadingTransformer<>())
                    .as(RxLife.as((Fragment) view))
                    .subscribe(new SuccessConsumer<SysUserResponse>(view){

                        @Override
                        public void accept(SysUserResponse dataBean) throws Exception {

                            super.accept(dataBean);

                            view.setOwnerName(dataBean.getSysUser().getUserInfo().getName());
                        }
                    }, new ErrorConsumer(view));
        }
    }

    /**
     * A null or empty parentCode loads the top-level list, and any other value loads the children
     * of that code. Both branches label each entry as name(ratio%); for example, name "North" with
     * ratio 5 becomes "North(5%)".
     */
    @Override
    public void loadCategories(String parentCode) {

        if (TextUtils.isEmpty(parentCode)) {

            repository.getAreas()
                    .compose(new LoadingTransformer<>(view))
                    .as(RxLife.as((Fragment) view))
                    .subscribe(new SuccessConsumer<List<CommissionRatio>>(view){

                        @Override
                        public void accept(List<CommissionRatio> dataBeans) throws Exception {

                            super.accept(dataBeans);

                            List<String> items = new ArrayList<>();

                            for (int i = 0; i < dataBeans.size(); i++) {

                                items.add(dataBeans.get(i).getName()
                                        + "(" + dataBeans.get(i).getRatio() + "%)");
                            }

                            // The raw list and the labels share indexes, so a chosen position maps
                            // to the matching CommissionRatio.
                            view.showSubjectPicker(dataBeans, items);
                        }
                    }, new ErrorConsumer(view));
        } else {

            repository.getAreasByParent(parentCode)
                    .compose(new LoadingTransformer<>(view))
                    .as(RxLife.as((Fragment) view))
                    .subscribe(new SuccessConsumer<List<CommissionRatio>>(view){

                        @Override
                        public void accept(List<CommissionRatio> dataBeans) throws Exception {

                            super.accept(dataBeans);

                            List<String> items = new ArrayList<>();

                            for (int i = 0; i < dataBeans.size(); i++) {

                                items.add(dataBeans.get(i).getName()
                                        + "(" + dataBeans.get(i).getRatio() + "%)");
                            }

                            // Same labelling and picker as the top-level branch, only the source
                            // list differs.
                            view.showSubjectPicker(dataBeans, items);
                        }
                    }, new ErrorConsumer(view));
        }
    }

    /**
     * Only type "3" records the chosen id as parentId. Other types ignore the choice.
     */
    @Override
    public void onTeacherSelected(String id) {

        if ("3".equals(accountType)) {

            parentId = id;
        }
    }
}
