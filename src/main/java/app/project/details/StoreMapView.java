/*
 * Declares the display calls for a project detail screen with a map, fed with HouseDetail data and
 * its nested types. These cover store and nearby lists, coupons, consultants, dynamics, share
 * data, address and phone, loading, refresh, error and empty states, and red-envelope results. It
 * extends OrderView and holds no state, so implementations decide how each call is rendered.
 */
package app.project.details;

import app.model.HouseDetail;
import app.project.details.data.RedEnvelope;
import core.mvp.OrderView;

import java.util.ArrayList;
import java.util.List;

public interface StoreMapView extends OrderView {

    void showStoreList(ArrayList<HouseDetail.SchoolDistrict> schoolDistricts);

    void showCity(String cityName);

    void showCoupons(List<HouseDetail.FamilyInfo> coupons);

    void setLoading(boolean show);

    void showDetail(HouseDetail.ProjectInfo projectInfo);

    void showTags(List<HouseDetail.PropertyConsultant> tags);

    /**
     * Takes two coordinate pairs, one for the location itself and a separate one for sharing,
     * along with the title, address, share link and contact images.
     */
    void showShareInfo(String title, String address, String shareUrl, ArrayList<HouseDetail.Contact> userImages,
                       double latitude, double longitude, double shareLatitude, double shareLongitude);

    void showStoreInfo(HouseDetail schoolDistrict);

    void showNearbyStores(List<HouseDetail.SchoolDistrict> aroundList);

    void showAddress(String address);

    void showPhone(String phone);

    void showServices(List<HouseDetail.HouseDynamic> dynamics, boolean isMortgage);

    void showNoNetwork();

    void showEmptyList();

    void setLocation(double latitude, double longitude);

    void moveMapTo(double latitude, double longitude, int zoomLevel);

    void showRedEnvelope(RedEnvelope envelope);

    void showHeader(HouseDetail.ProjectInfo detail);

    void showBody(HouseDetail.ProjectInfo detail);

    void showFooter(HouseDetail.ProjectInfo detail);

    void showTitle(String s);

    void showSubtitle(String s);

    void showSummary(HouseDetail.ProjectInfo detail);

    void showCounts(int comments, List<Integer> counts);

    void showError(int state, String message);

    void setBadgeCount(int couponCount);

    void showAddressParts(String projectId, String projectName, String ruleId);

    void showFullInfo(String s, String s1, String s2, String s3, int size, String s4, ArrayList<String> arrayList);

    void showLink(String s);

    void showBanner(String s);

    void hideRefresh();

    void onGlobalLayout();

    void showImages(List<String> photos);

    void showName(String s);

    void showPair(String s, String s1);

    void updateDetail(HouseDetail.ProjectInfo detail);

    void showFilteredResults(List<HouseDetail.AmountIncentive> amountList, List<HouseDetail.GuideRule> guideRules, HouseDetail.ProjectInfo projectInfo);

    /**
     * Its parameters match RedEnvelopeDialog.newInstance: the envelope plus a first-entry flag,
     * which in that dialog decides between the prompt layout and the progress layout.
     */
    void showEnvelopeResult(RedEnvelope detail, boolean isFirst);

    void setFavorite(boolean isFavorite);

    void setRefreshing(boolean refreshing);
}
