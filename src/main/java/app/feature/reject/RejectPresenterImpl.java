/*
 * Checks the reason and sends it through one of four InfoService calls, chosen by identity.
 * initParams stores the fragment arguments, and submit later reads identity to pick the request.
 * Each request is bound to the view's fragment lifecycle through RxLife and reports success back
 * to the view. Failures go only to ErrorConsumer, so the screen stays open.
 */
package app.feature.reject;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.island.remote.InfoService;
import app.model.ApiResult2;
import app.model.SimpleResponse;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import com.rxjava.rxlife.RxLife;

public class RejectPresenterImpl extends BasePresenter implements RejectPresenter {
  public final InfoService repository;
  /**
   * Despite its name, this field holds the RejectView passed to the constructor, and all callbacks
   * and lifecycle binding go through it.
   */
  public final RejectView presenter;

  public String identity;
  public String landingId;
  public String preparationId;
  /**
   * Only requestReject sends status.
   */
  public String status;

  public RejectPresenterImpl (RejectView rejectView, InfoService infoService) {
    this.presenter = rejectView;
    this.repository = infoService;
  }

  @Override public void submit (String reason) {
    // TextUtils.isEmpty is true for null or zero length, so a reason made only of spaces still
    // passes.
    if (TextUtils.isEmpty (reason)) {
      presenter.showReasonError (identity);
      return;
    }
    // An identity that matches no case sends nothing; a null identity makes the switch throw
    // NullPointerException.
    switch (identity) {
      case "unDeal":
        requestUnDeal (reason);
        break;
      case "chargeback":
        requestChargeback (reason);
        break;
      case "backToRaise":
        requestBackToRaise (reason);
        break;
      case "reject":
        requestReject (reason);
        break;
    }
  }

  @Override
  public void initParams (String userInfo, String landingId, String preparationId, String reason) {
    this.identity = userInfo;
    this.landingId = landingId;
    this.preparationId = preparationId;
    this.status = reason;
  }

  public final void requestUnDeal (String reason) {
    // This is the only request that uses landingId; on success it shows the server message and
    // ends through finishWithSuccess rather than onActionDone.
    repository.queryRecord (landingId, preparationId, reason)
      .compose (new LoadingTransformer<> (presenter, false))
      .as (RxLife.as ((Fragment) presenter))
      .subscribe (new SuccessConsumer<ApiResult2> (presenter) {
        @Override public void accept (ApiResult2 response) throws Exception {
          super.accept (response);
          getView (RejectPresenterImpl.this).showToast (response.getMessage ());
          getView (RejectPresenterImpl.this).finishWithSuccess ();
        }
      }, new ErrorConsumer (presenter));
  }
  
  public final void requestChargeback (String reason) {
    repository.queryBankCard (preparationId, reason)
      .compose (new LoadingTransformer<> ())
      .as (RxLife.as ((Fragment) presenter))
      .subscribe (new SuccessConsumer<SimpleResponse> (presenter) {
        @Override public void accept (SimpleResponse newBancard) throws Exception {
          super.accept (newBancard);
          // Code 6 becomes the ResultCode that the fragment posts.
          getView (RejectPresenterImpl.this).onActionDone (newBancard.getMessage (), 6);
        }
      }, new ErrorConsumer (presenter));
  }
  
  public final void requestBackToRaise (String reason) {
    repository.queryIdCard (preparationId, reason)
      .compose (new LoadingTransformer<> ())
      .as (RxLife.as ((Fragment) presenter))
      .subscribe (new SuccessConsumer<SimpleResponse> (presenter) {
        @Override public void accept (SimpleResponse newBancard) throws Exception {
          super.accept (newBancard);
          // Code 4 becomes the ResultCode that the fragment posts.
          getView (RejectPresenterImpl.this).onActionDone (newBancard.getMessage (), 4);
        }
      }, new ErrorConsumer (presenter));
  }

  public final void requestReject (String reason) {
    // This is the only request that also sends status; on success it reports code 0.
    repository.queryLicense (preparationId, status, reason)
      .compose (new LoadingTransformer<> ())
      .as (RxLife.as ((Fragment) presenter))
      .subscribe (new SuccessConsumer<SimpleResponse> (presenter) {
        @Override public void accept (SimpleResponse newBancard) throws Exception {
          super.accept (newBancard);
          getView (RejectPresenterImpl.this).onActionDone (newBancard.getMessage (), 0);
        }
      }, new ErrorConsumer (presenter));
  }

  /**
   * Static accessor that the anonymous consumers call with the outer instance to reach the view.
   */
  public static RejectView getView (RejectPresenterImpl presenterImpl) {
    return presenterImpl.presenter;
  }
}
