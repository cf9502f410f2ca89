/*
 * Every method has an empty default body, so a presenter overrides only the actions its screen
 * offers. The view can call any action without checking which presenter it holds. Calling an
 * action that is not overridden does nothing and reports no error. A method added here needs a
 * default body as well; without one, every implementing presenter would have to declare it.
 */
package base.mvp;

import core.mvp.Presenter;

/**
 * Actions of the project-details screen. The presenter implements the ones it supports; the rest
 * do nothing.
 */
public interface BasePresenter extends Presenter {

    default void loadDetail() {
    }

    default void showName() {
    }

    default void hideAmount() {
    }

    default void setItemId(String id) {
    }

    default void refreshRedEnvelope(boolean refresh) {
    }

    default void shareToFriends() {
    }

    default void shareToMoments() {
    }

    default void sharePoster() {
    }

    default void openAlbum() {
    }

    default void setShowState(String state) {
    }

    default void showMoreInfo() {
    }

    default void openLocation(int type) {
    }

    default void showPriceDetails() {
    }

    default void openCover() {
    }

    default void toggleFavorite() {
    }

    default void shareProject() {
    }

    default void check() {
    }

    default void toggleRemind() {
    }

    default void toggleRefresh() {
    }

    default void openMessages() {
    }

    default void openGroup() {
    }

    default void openSchools() {
    }

    default void openBuilding() {
    }

    default void shareTo(int channel) {
    }

    default void openTrend() {
    }

    default void contactConsultant(String phone, int type) {
    }

    default void onOptionSelected(int option) {
    }

    default void onCountdownMessage(String message) {
    }
}
