/*
 * List view contract for the progress list, typed to CustomerRecord items.
 */
package g.i.a.b.q.progress;

import app.model.CustomerRecord;
import core.mvp.list.BaseListView;

public interface ProgressListView extends BaseListView<CustomerRecord> {
}
