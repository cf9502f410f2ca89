/*
 * List view contract with a header that shows three summary strings.
 */
package app.envelope.list;

import app.model.RedbagInfo2;
import core.mvp.list.BaseListView;

public interface RedEnvelopeListView extends BaseListView<RedbagInfo2> {
    void showSummary(String customerCount, String projectCount, String tipTitle);
}
