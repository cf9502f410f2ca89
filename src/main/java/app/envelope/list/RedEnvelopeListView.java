package app.envelope.list;

import app.model.RedbagInfo2;
import com.realty.core.mvp.base.list.ListView;

/**
 * Screen for the paged red envelope list, plus a summary header above it.
 */
public interface RedEnvelopeListView extends ListView<RedbagInfo2> {
    /**
     * The three strings are shown as given, in countText, amountText and tipText in that order.
     */
    void showSummary(String customerCount, String projectCount, String tipTitle);
}
