/*
 * Actions the visit detail screen asks for: two loads when the screen is created, one handler per
 * user action, and a reload after an EmptyResult event.
 */
package app.trade.detail;

import core.mvp.Presenter;

public interface VisitDetailPresenter extends Presenter {

    void loadProgress(String progressId);

    void loadRecord(String customerId, String landingId, String preparationId);

    void handlePreview();

    void handlePickerSelect(int position);

    void handleDialogConfirm();

    void handleTagClick(String key);


    void refresh();

    void handleFooterClick();


}
