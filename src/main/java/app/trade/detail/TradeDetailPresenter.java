package app.trade.detail;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import account.model.Account;
import account.service.AccountManager;

import app.model.CustomerDetailResponse;
import app.model.ResultResponse;
import app.model.SimpleResponse;
import app.trade.detail.data.DealRepository;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class TradeDetailPresenter extends BasePresenter implements VisitDetailPresenter {
    public final VisitDetailView view;
    public final DealRepository repository;

    public String dealId;
    public String bizType;
    public String bizId;
    public String bizExtra;
    public String lastType;

    public CustomerDetailResponse detail;

    public final int accountLevel;

    public TradeDetailPresenter(VisitDetailView view, DealRepository repository) {
        this.view = view;
        this.repository = repository;

        accountLevel = Account.classifyCode(Integer.parseInt(AccountManager.getInstance().getAccount().getIdentity()));
    }

    @Override
    public void subscribe() {
        super.subscribe();
        refresh();
    }

    @Override
    public void loadProgress(String dealId) {
        this.dealId = dealId;
    }

    @Override
    public void loadRecord(String type, String did, String extra) {
        bizType = type;
        bizId = did;
        bizExtra = extra;
    }

    @Override
    public void refresh() {
        if (!TextUtils.isEmpty(dealId)) {
            repository.fetchDetail(dealId)
                    .compose(new LoadingTransformer<>(view))
                    .as(RxLife.as(((Fragment) view)))
                    .subscribe(new SuccessConsumer<CustomerDetailResponse>(view) {
                        @Override
                        public void accept(CustomerDetailResponse response) throws Exception {
                            super.accept(response);

                            lastType = response.getInfoData().getTaskType();
                            detail = response;
                            TradeDetailPresenter.this.view.showDetail(response);
                        }
                    }, new ErrorConsumer(view));
        } else {
            repository.fetchDetailList(bizType, bizId, bizExtra)
                    .compose(new LoadingTransformer<>(view))
                    .as(RxLife.as(((Fragment) view)))
                    .subscribe(new SuccessConsumer<CustomerDetailResponse>(view) {
                        @Override
                        public void accept(CustomerDetailResponse response) throws Exception {
                            super.accept(response);

                            lastType = response.getInfoData().getTaskType();
                            detail = response;
                            TradeDetailPresenter.this.view.showDetail(response);
                        }
                    }, new ErrorConsumer(view));
        }
    }

    @Override
    public void handleFooterClick() {
        if (detail != null && detail.getMenuData() != null && detail.getMenuData().size() > 0) {
            CustomerDetailResponse.MenuItem menuItem = detail.getMenuData().get(0);
            if (menuItem != null && !TextUtils.isEmpty(menuItem.getMeunkey())) {
                handleTagClick(menuItem.getMeunkey());
            }
        }
    }

    @Override
    public void handleTagClick(String tag) {
        switch(tag) {
            case "50":
                view.navigateToPopularRecognition(false, detail.getInfoData().getCustomerName(),
                        accountLevel != 4 ? detail.getInfoData().getCustomerPhone() : detail.getInfoData().getFileUrl(),
                        detail.getInfoData().getCustomerType(), detail.getInfoData().getContact(),
                        detail.getInfoData().getDealId(), detail.getInfoData().getRemark());
                break;
            case "6":
                view.navigateToRefuse("", detail.getInfoData().getDealId(), detail.getInfoData().getTaskType(), "reject");
                break;
            case "501":
                view.navigateToRefuse("", detail.getInfoData().getDealId(), "", "backToRaise");
                break;
            case "500":
                if ("50".equals(lastType)) {
                    view.navigateToPopularRecognition(true, detail.getInfoData().getCustomerName(),
                            detail.getInfoData().getCustomerPhone(), detail.getInfoData().getCustomerType(), detail.getInfoData().getContact(),
                            detail.getInfoData().getDealId(), detail.getInfoData().getRemark());
                } else if ("60".equals(lastType)) {
                    view.navigateToBargain(true, detail.getInfoData().getDealId(), "makeABargain", detail.getInfoData().getPrice());
                }
                break;
            case "60":
                view.navigateToBargain(false, detail.getInfoData().getDealId(), "makeABargain", detail.getInfoData().getPrice());
                break;
            case "601":
                view.navigateToBargain(false, detail.getInfoData().getDealId(), "dallot", detail.getInfoData().getPrice());
                break;
            case "402":
                view.navigateToRefuse(detail.getInfoData().getReason(), detail.getInfoData().getDealId(), "", "unDeal");
                break;
            case "602":
                view.navigateToRefuse("", detail.getInfoData().getDealId(), "", "chargeback");
                break;
            case "10":
                view.navigateToReport(detail.getInfoData().getCustomerName(),
                        detail.getInfoData().getCustomerPhone(), detail.getInfoData().getContact(),
                        detail.getInfoData().getCustomerType(), detail.getInfoData().getPeriod());
                break;
            case "40":
                view.navigateToIsland(detail.getInfoData().getCustomerName(),
                        detail.getInfoData().getDealId(), detail.getInfoData().getIslandId(),
                        detail.getInfoData().getContact(), tag);
                break;
            case "400":
                view.navigateToIsland(detail.getInfoData().getCustomerName(),
                        detail.getInfoData().getDealId(), detail.getInfoData().getIslandId(),
                        detail.getInfoData().getContact(), tag);
                break;
            case "20":
                view.navigateToCustomerVisit(detail.getInfoData().getDealId(), detail.getInfoData().getCustomerName(), detail.getInfoData().getCustomerType());
                break;
            case "0":
                view.showConfirmDialog();
                break;
            case "5":
                submitAction();
                break;
        }
    }

    @Override
    public void handlePreview() {
        // 账户等级为 3 或 4 时直接打开链接，否则列出附件供选择
        if(accountLevel == 3 || accountLevel == 4) {
            if (detail != null) {
                view.openUrl(detail.getInfoData().getFileUrl());
            }
        }else if (detail != null && detail.getAttacheList() != null && detail.getAttacheList().size() > 0){
            List<String> list= new ArrayList<>();
            for (int i = 0;i < detail.getAttacheList().size();i++){
                list.add(detail.getAttacheList().get(i).getName());
            }
            view.showPicker(list);
        }
    }

    @Override
    public void handlePickerSelect(int index) {
        view.openUrl(detail.getAttacheList().get(index).getPhone());

    }

    @Override
    public void handleDialogConfirm() {
        repository.fetchResult(detail.getInfoData().getDealId())
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as(((Fragment) view)))
                .subscribe(new SuccessConsumer<ResultResponse>(view) {
                    @Override
                    public void accept(ResultResponse response) throws Exception {
                        super.accept(response);
                        TradeDetailPresenter.this.view.finishWithRefresh();
                    }
                }, new ErrorConsumer(view));
    }

    public final void submitAction() {
        Observable<SimpleResponse> request;
        if("50".equals(lastType)) {
            request = repository.fetchAgreement(detail.getInfoData().getDealId(), "0");
        } else if("60".equals(lastType)) {
            request = repository.fetchBargain(detail.getInfoData().getDealId(), "0");
        } else {
            request = repository.fetchOffer(detail.getInfoData().getDealId(), detail.getInfoData().getTaskType());
        }
        request.compose(new LoadingTransformer<>(view))
                .as(RxLife.as(((Fragment) view)))
                .subscribe(new SuccessConsumer<SimpleResponse>(view) {
            @Override
            public void accept(SimpleResponse response) throws Exception {
                super.accept(response);
                TradeDetailPresenter.this.view.showToastAndFinish(response.getMessage());
            }
        }, new ErrorConsumer(view));
    }
}
