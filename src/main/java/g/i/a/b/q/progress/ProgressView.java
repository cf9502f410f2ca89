/*
 * Presenter contract for the progress list, adding a one-time filter setup and a keyword search.
 */
package g.i.a.b.q.progress;

import app.model.CustomerRecord;
import core.mvp.list.PresenterContract;

public interface ProgressView extends PresenterContract<CustomerRecord> {
    void applyFilter(int status, String dateType, String dateStart, String dateEnd, String searchName, String id);
    void search(String keyword);
}
