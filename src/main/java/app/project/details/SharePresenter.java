/*
 * Presents a project's detail screen: it loads the project through ShareRepository, keeps the
 * parts that later actions need, and drives StoreMapView, which it also casts to Fragment for
 * lifecycle binding, context and string resources. setItemId, reached through showMessage, must
 * run first because it fixes itemId and the share directory. loadDetail then fills detail and the
 * cached fields that showName, requestShare, showAmount and the envelope choices read. Every
 * network call passes through a LoadingTransformer and is tied to the fragment's lifecycle with
 * RxLife. Share actions save an image with ImageSaver, hand the result to a send method and then
 * log the chosen channel.
 */
package app.project.details;

import androidx.fragment.app.Fragment;

import account.service.AccountManager;
import app.R;
import app.model.ApiResult;
import app.model.ApiResult2;
import app.model.HouseDetail;
import app.model.ResponseMessage;
import app.project.details.data.RedEnvelope;
import app.project.details.data.ShareRepository;
import app.upload.ImageSaver;
import app.util.WechatShare;
import common.base.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import common.util.PayLauncher;

import java.util.ArrayList;
import java.util.List;

public class SharePresenter extends BasePresenter implements RedEnvelopeView {

  public final ShareRepository repository;
  public final StoreMapView view;
  /**
   * Set by setItemId and sent with most repository calls, the share log and the share URL.
   */
  public String itemId;
  /**
   * Copied from the project info on load; used as the image filter in showRetry (unless count is
   * 4) and as the key for fetchStatus, fetchEnvelope and the share log.
   */
  public String type;
  /**
   * Written by dismiss, close and enableButtons just before requestShare, which passes it to
   * sendShareLog.
   */
  public String requestType;
  /**
   * Contacts from the project info; onRetry lists their names and setStatus reads a phone by
   * index.
   */
  public ArrayList<HouseDetail.Contact> images;
  public String title;
  public String content;
  public String imageUrl;
  /**
   * The four coordinates stay at their previous values, 0.0 at first, until a load parses them.
   */
  public double latitude;
  public double longitude;
  public double endLatitude;
  public double endLongitude;
  public int count;
  public String url;
  /**
   * School districts from the last load, handed to showStoreList.
   */
  public ArrayList<HouseDetail.SchoolDistrict> photos;
  public String favorite;

  /**
   * App-specific external "share" directory that ImageSaver writes into; set together with itemId.
   */
  public String shareDirPath;
  /**
   * Null until the first successful loadDetail; methods that read it return early while it is
   * null.
   */
  public HouseDetail detail;

  /**
   * view must be a Fragment at run time, because most methods cast it for RxLife, getContext or
   * getString.
   */
  public SharePresenter(StoreMapView view, ShareRepository repository) {
    this.view = view;
    this.repository = repository;
  }

  // The screen calls its actions by what they do; each one runs the method below that does it.

  @Override public void openAlbum() {
    // openAlbum and openCover both end in showBanner for itemId.
    showEmpty();
  }

  @Override public void setShowState(String state) {
    showAmount(state);
  }

  @Override public void showMoreInfo() {
    hideAmount();
  }

  @Override public void openLocation(int type) {
    setProgressValue(type);
  }

  @Override public void showPriceDetails() {
    onRetry();
  }

  @Override public void onOptionSelected(int option) {
    setStatus(option);
  }

  @Override public void openCover() {
    showEmpty();
  }

  @Override public void toggleFavorite() {
    showSuccess();
  }

  @Override public void shareProject() {
    showRetry();
  }

  @Override public void check() {
    showDetails();
  }

  @Override public void toggleRemind() {
    // Status 1 makes toggleFollow update setLoading; toggleRefresh sends status 2, which updates
    // setRefreshing.
    clearFields();
  }

  @Override public void toggleRefresh() {
    hideLoading();
  }

  @Override public void openMessages() {
    showLoading();
  }

  @Override public void openGroup() {
    hideError();
  }

  @Override public void openSchools() {
    showNetworkError();
  }

  @Override public void openBuilding() {
    onRefreshDone();
  }

  @Override public void openTrend() {
    showName();
  }

  @Override public void contactConsultant(String consultantId, int position) {
    showProgressText(consultantId, position);
  }

  @Override public void refreshRedEnvelope(boolean enabled) {
    setButtonEnabled(enabled);
  }

  @Override public void shareToFriends() {
    // shareToFriends, shareToMoments and dismiss each pick a share channel constant and run
    // requestShare.
    enableButtons();
  }

  @Override public void shareToMoments() {
    close();
  }

  @Override public void onCountdownMessage(String redbagUseId) {
    showToast2(redbagUseId);
  }

  @Override public void showLoading() {
    // Only shows the title for itemId; openMessages reaches here.
    view.showTitle(itemId);
  }

  @Override public void hideLoading() {
    toggleFollow(2);
  }

  @Override public void showEmpty() {
    view.showBanner(itemId);
  }

  @Override public void loadDetail() {
    super.loadDetail();

    // The doOnNext steps below change the HouseDetail before the subscriber sees it.
    view.hideRefresh();
    ((ObservableLife) repository.fetchDetail(itemId)
        .doOnNext(detail1 -> detail1.getProjectInfo().setHouseImgCount(detail1.getHouseImgCount()))
        .doOnNext(houseDetail -> {
          // Tag every entry of a family group with the group's key
          if (houseDetail.getFamilyInfos() != null) {
            // Groups or value lists that are null are skipped, so a partly filled family list does
            // not throw.
            for (int i = 0; i < houseDetail.getFamilyInfos().size(); i++) {
              String name = houseDetail.getFamilyInfos().get(i).getKey();
              if (houseDetail.getFamilyInfos().get(i).getValue() != null) {
                for (int j = 0; j < houseDetail.getFamilyInfos().get(i).getValue().size(); j++) {
                  houseDetail.getFamilyInfos()
                      .get(i)
                      .getValue()
                      .get(j)
                      .setName(name);
                }
              }
            }
          }
        })
        .compose(new LoadingTransformer<>(view, false))
        .as(RxLife.as((Fragment) view)))
        .subscribe(new SuccessConsumer<HouseDetail>(view) {
          @Override public void accept(HouseDetail houseDetail) throws Exception {
            super.accept(houseDetail);

            // Stored first because showName, requestShare, showAmount and the send methods read
            // detail and do nothing until a load has succeeded.
            detail = houseDetail;

            // Only a followStatus of 1 shows as followed; any other value clears it.
            view.setFavorite(houseDetail.getProjectInfo().getFollowStatus() == 1);
            title = houseDetail.getProjectInfo().getName();
            content = houseDetail.getProjectInfo().getDescription();
            imageUrl = houseDetail.getProjectInfo().getImageUrl();
            favorite = houseDetail.getProjectInfo().getFavorite();
            type = houseDetail.getProjectInfo().getType();
            count = houseDetail.getProjectInfo().getCount();
            view.showBody(houseDetail.getProjectInfo());
            images = houseDetail.getProjectInfo()
                .getImages();
            view.showSummary(houseDetail.getProjectInfo());
            view.showFilteredResults(houseDetail.getAmountIncentives(),
                houseDetail.getGuideRules(), houseDetail.getProjectInfo());
            view.showCoupons(houseDetail.getFamilyInfos());
            url = houseDetail.getUrl();
            view.showStoreInfo(houseDetail);
            view.showFooter(houseDetail.getProjectInfo());
            view.showServices(houseDetail.getHousesDynamics(),
                houseDetail.getHousesDynamicsStatus() == 1);
            view.showTags(houseDetail.getPropertyConsultants());
            view.showCounts(houseDetail.getTalkTool(), houseDetail.getTalkToolDataList());
            view.showAddress(houseDetail.getRemarks());
            // Locations come as a comma separated pair, second value first
            try {
              String location = houseDetail.getProjectInfo()
                  .getLocation();
              // A value like "116.40,39.90" splits into s[0] "116.40" for longitude and s[1]
              // "39.90" for latitude.
              String[] s = location.split(",");
              // Both parts are parsed inside this call before any field is written, so a null
              // location, a missing comma or a non-number leaves the view and the fields
              // unchanged.
              view.setLocation(Double.parseDouble(s[1]), Double.parseDouble(s[0]));
              latitude = Double.parseDouble(s[1]);
              longitude = Double.parseDouble(s[0]);
            } catch (Exception e) {
              e.printStackTrace();
            }

            try {
              // The end point uses the same format, but it is only stored; hideAmount passes it on
              // through showShareInfo.
              String location = houseDetail.getProjectInfo()
                  .getEndLocation();
              String[] s = location.split(",");
              endLatitude = Double.parseDouble(s[1]);
              endLongitude = Double.parseDouble(s[0]);
            } catch (Exception e) {
              e.printStackTrace();
            }

            photos = houseDetail.getSchoolDistricts();
            view.showNearbyStores(houseDetail.getSchoolDistricts());
            view.onGlobalLayout();
            // updateDetail runs only when either the pending count or the review count is nonzero.
            if (houseDetail.getProjectInfo()
                .getPendingCount() != 0
                || houseDetail.getProjectInfo()
                .getReviewCount() != 0) {
              view.updateDetail(houseDetail.getProjectInfo());
            }
          }
        }, new ErrorConsumer(view));
  }

  @Override public void showRetry() {
    // The filter is sent empty when count is 4. Otherwise it is the type, so count 3 with type "2"
    // sends "2".
    String filterType = "";
    if (count != 4) {
      filterType = type;
    }

    ((ObservableLife) repository.fetchImages(itemId, filterType)
        .compose(new LoadingTransformer<>(view))
        .as(RxLife.as((Fragment) view)))
        .subscribe(new SuccessConsumer<ArrayList<String>>(view) {
          @Override public void accept(ArrayList<String> list) throws Exception {
            super.accept(list);
            // A null or empty list shows the share_images_empty toast instead of the full info.
            if (list != null && list.size() > 0) {
              view.showFullInfo(itemId, title, imageUrl, type, count, favorite, list);
            } else {
              view.showToastById(R.string.share_images_empty);
            }
          }
        }, new ErrorConsumer(view));
  }

  @Override public void showToast2(String qr) {
    ((ObservableLife) repository.requestVerify(qr)
        .compose(new LoadingTransformer<>())
        .as(RxLife.as((Fragment) view)))
        .subscribe(new SuccessConsumer<>(), new ErrorConsumer());
  }

  @Override public void setProgressValue(int value) {
    // Before any load has parsed a location this moves to 0.0, 0.0.
    view.moveMapTo(latitude, longitude, value);
  }

  @Override public void showName() {
    if (detail == null) {
      return;
    }
    if (detail.getProjectInfo()
        .getShareEnabled() == 1) {
      view.showName(itemId);
    } else {
      view.showToastById(R.string.share_disabled);
    }
  }

  @Override public void hideAmount() {
    // Uses the fields cached by the last load; before a load, images is null and the coordinates
    // are 0.0.
    view.showShareInfo(itemId, title, content, images, latitude, longitude, endLatitude,
        endLongitude);
  }

  public final void checkStatus() {
    ((ObservableLife) repository.fetchStatus(type)
        .compose(new LoadingTransformer<>(view, false))
        .as(RxLife.as((Fragment) view)))
        .subscribe(new SuccessConsumer<ApiResult2>(view) {
          @Override public void accept(ApiResult2 result) throws Exception {
            super.accept(result);
            // Status 2 goes to the subtitle; any other status only toasts the message.
            if (result.getStatus() == 2) {
              view.showSubtitle(result.getMessage());
            } else {
              view.showToast(result.getMessage());
            }
          }
        }, new ErrorConsumer(view));
  }

  // The screen hands its project over as showMessage(projectId).
  @Override public void showMessage(String projectId) {
    setItemId(projectId);
  }

  @Override public void setItemId(String id) {
    itemId = id;
    // Reads getContext, so the fragment must be attached here; requestShare depends on this path.
    shareDirPath = ((Fragment) view).getContext().getExternalFilesDir("share").getPath();
  }

  @Override public void onRefreshDone() {
    // url is null until a load has set it.
    view.showPair(itemId, url);
  }

  @Override public void showNetworkError() {
    view.showStoreList(photos);
  }

  @Override public void hideError() {
    view.showPhone(itemId);
  }

  @Override public void dismiss() {
    // The channel is stored before requestShare, which sends it to the share log.
    requestType = WechatShare.shareFavorite;
    requestShare(this::sendToQqSilently
    );
  }

  @Override public void close() {
    requestType = WechatShare.shareMoments;
    requestShare(this::sendToWeiboSilently);
  }

  @Override public void showCountdown() {
    view.showNoNetwork();
  }

  @Override public void enableButtons() {
    requestType = WechatShare.shareFriend;
    requestShare(this::sendToWechatSilently
    );
  }

  public String sendToWechatSilently(String wechat) {
    try {
      return sendToWechat(wechat);
    } catch (Throwable e) {
      // sneakyThrow rethrows the original throwable unchanged, so the chain's ErrorConsumer sees
      // the real error and no wrapper.
      throw sneakyThrow(e);
    }
  }

  public String sendToQqSilently(String qq) {
    try {
      return sendToQq(qq);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public String sendToWeiboSilently(String weibo) {
    try {
      return sendToWeibo(weibo);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  // Saves the share image into the share directory, hands it to the share target and logs the share
  public final void requestShare(io.reactivex.functions.Function<String, String> sendFunc) {
    // Without a loaded detail nothing is saved, sent or logged.
    if (detail == null) {
      return;
    }
    ((ObservableLife) io.reactivex.Observable.just(detail.getProjectInfo()
        .getFavorite())
        .compose(new ImageSaver(shareDirPath))
        .doOnNext(sendFunc::apply)
        .compose(new LoadingTransformer<>(view))
        .as(RxLife.as((Fragment) view)))
        .subscribe(new SuccessConsumer<String>(view), new ErrorConsumer(view));
    // Runs once per call that passes the detail check, whatever the outcome of the save or send,
    // because errors there go to the ErrorConsumer and are not thrown here.
    sendShareLog(requestType);
  }

  public final void sendShareLog(String subject) {
    ((ObservableLife) WechatShare.shareContent(itemId, type, subject)
        .compose(new LoadingTransformer<>())
        .as(RxLife.as((Fragment) view)))
        .subscribe(new SuccessConsumer<>(), new ErrorConsumer());
  }

  private String sendToWechat(String wechat) throws Exception {
    // Sends the project name and id, the share URL and the string ImageSaver emitted; the same
    // string is returned so the chain is unchanged.
    PayLauncher.shareToWechat(detail.getProjectInfo()
        .getName(), detail.getProjectInfo()
        .getId(), buildShareUrl(), wechat);
    return wechat;
  }

  private String sendToQq(String qq) throws Exception {
    PayLauncher.shareToQq(detail.getProjectInfo()
        .getName(), detail.getProjectInfo()
        .getId(), buildShareUrl(), qq);
    return qq;
  }

  private String sendToWeibo(String weibo) throws Exception {
    PayLauncher.shareToWeibo(detail.getProjectInfo()
        .getName(), detail.getProjectInfo()
        .getId(), buildShareUrl(), weibo);
    return weibo;
  }

  @Override public void showAmount(String action) {
    if (detail == null) {
      return;
    }
    // Action "1" checks firstFlag and any other action checks secondFlag. The request goes out
    // only while that flag is "0".
    if ("1".equals(action)) {
      if (!"0".equals(detail.getProjectInfo()
          .getFirstFlag())) {
        return;
      }
    } else {
      if (!"0".equals(detail.getProjectInfo()
          .getSecondFlag())) {
        return;
      }
    }

    ((ObservableLife) repository.setFlag(itemId, action)
        .compose(new LoadingTransformer<>(view, false))
        .as(RxLife.as((Fragment) view)))
        .subscribe(new SuccessConsumer<ApiResult>(view) {
          @Override public void accept(ApiResult result) throws Exception {
            super.accept(result);
            // On code "1" the flag is set to "1", so with action "1" and firstFlag "0" the first
            // call sends the request and a repeat returns early. Other actions check secondFlag,
            // but a success only updates it for action "2".
            if (result.getMessageCode()
                .equals("1")) {
              view.showToast(result.getMessage());
              view.showCity(action);
              if ("1".equals(action)) {
                detail.getProjectInfo()
                    .setFirstFlag("1");
              } else if ("2".equals(action)) {
                detail.getProjectInfo()
                    .setSecondFlag("1");
              }
            } else {
              view.showToast(result.getMessage());
            }
          }
        }, new ErrorConsumer(view));
  }

  public final String buildShareUrl() {
    // userId comes from the current account and id is itemId, so user "u1" and item "42" give the
    // query userId=u1&id=42&type=1; type is fixed at 1.
    return "http://h5.example:88/?userId="
        + AccountManager.getInstance()
        .getAccount()
        .getUserId()
        + "&id="
        + itemId
        + "&type=1";
  }

  public final void toggleFollow(int status) {
    ((ObservableLife) repository.updateFollow(itemId, status)
        .compose(new LoadingTransformer<>(view))
        .as(RxLife.as((Fragment) view)))
        .subscribe(new SuccessConsumer<ResponseMessage>(view) {
          @Override public void accept(ResponseMessage result) throws Exception {
            super.accept(result);
            view.showToast(result.getMessage());
            // The outcome is found by matching the message text to the follow_success and
            // unfollow_success strings; any other message is only shown as a toast.
            if (((Fragment) view).getString(R.string.follow_success)
                .equals(result.getMessage())) {

              // Status 1 sets the loading state and any other status sets the refreshing state:
              // true after a follow, false after an unfollow.
              if (status == 1) {
                view.setLoading(true);
              } else {
                view.setRefreshing(true);
              }
            } else if (((Fragment) view).getString(R.string.unfollow_success)
                .equals(result.getMessage())) {
              if (status == 1) {
                view.setLoading(false);
              } else {
                view.setRefreshing(false);
              }
            }
          }
        }, new ErrorConsumer(view));
  }

  @Override public void onRetry() {
    // Nothing is shown before a load has set images.
    if (images == null) {
      return;
    }

    List<String> list = new ArrayList<>();
    for (int i = 0; i < images.size(); i++) {
      list.add(images.get(i)
          .getName());
    }
    view.showImages(list);
  }

  @Override public void showSuccess() {
    ((ObservableLife) repository.toggleFavorite(itemId)
        .compose(new LoadingTransformer<>(view))
        .as(RxLife.as((Fragment) view)))
        .subscribe(new SuccessConsumer<ApiResult2>(view) {
          @Override public void accept(ApiResult2 result) throws Exception {
            super.accept(result);

            view.showToast(result.getMessage());
            // Status 1 marks the project as a favorite and 0 clears it; any other status changes
            // only the toast.
            if (result.getStatus() == 1) {
              view.setFavorite(true);
            } else if (result.getStatus() == 0) {
              view.setFavorite(false);
            }
          }
        }, new ErrorConsumer(view));
  }

  @Override public void setStatus(int index) {
    // index must be in range for images as loaded; it comes straight from onOptionSelected.
    view.showLink(images.get(index)
        .getPhone());
  }

  @Override public void setButtonEnabled(boolean enabled) {
    ((ObservableLife) repository.fetchEnvelope(type)
        .compose(new LoadingTransformer<>(view, false))
        .as(RxLife.as((Fragment) view)))
        .subscribe(new SuccessConsumer<RedEnvelope>(view) {
          @Override public void accept(RedEnvelope envelope) throws Exception {
            super.accept(envelope);
            // The choice handler is attached before the envelope reaches the view, so a choice
            // made there already finds it. Choices -1, 1 and 2 show the detail, and 1 and 2 then
            // also run checkStatus or showRetry.
            envelope.setOnChoose(which -> {
              switch (which) {
                case -2:
                  view.showEmptyList();
                  break;
                case -1:
                  // Reads detail at choice time, which a successful load will have set.
                  view.showDetail(detail.getProjectInfo());
                  break;
                case 0:
                  view.showRedEnvelope(envelope);
                  break;
                case 1:
                  view.showDetail(detail.getProjectInfo());
                  checkStatus();
                  break;
                case 2:
                  view.showDetail(detail.getProjectInfo());
                  showRetry();
                  break;
                case 3:
                  view.showHeader(detail.getProjectInfo());
                  break;
                default:
                  break;
              }
            });

            // enabled is passed through unchanged from refreshRedEnvelope.
            view.showEnvelopeResult(envelope, enabled);
          }
        }, new ErrorConsumer(view));
  }

  @Override public void showDetails() {
    view.showAddressParts(itemId, title, content);
  }

  @Override public void clearFields() {
    // Status 1 is the value that makes toggleFollow update setLoading.
    toggleFollow(1);
  }

  @Override public void setCount(int value) {
    // The channel value and itemId go to the view as they are.
    view.showError(value, itemId);
  }

  // The share dialog's poster target opens the share sheet of the project's pictures.
  @Override public void sharePoster() {
    showRetry();
  }

  // A share channel button (1 WeChat, 2 QQ, 3 Weibo, 4 Douyin) opens that channel's toolbox.
  @Override public void shareTo(int channel) {
    setCount(channel);
  }

  @Override public void showProgressText(String text, int value) {
    ((ObservableLife) repository.fetchCount(itemId, text)
        .compose(new LoadingTransformer<>(view))
        .as(RxLife.as((Fragment) view)))
        .subscribe(new SuccessConsumer<String>(view) {
          @Override public void accept(String result) throws Exception {
            super.accept(result);
            view.setBadgeCount(value);
          }
        }, new ErrorConsumer(view));
  }

  // Rethrows any throwable unchanged without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the throwable passes through unchanged; the
    // RuntimeException return type only lets callers write throw.
    throw (T) thrown;
  }
}
