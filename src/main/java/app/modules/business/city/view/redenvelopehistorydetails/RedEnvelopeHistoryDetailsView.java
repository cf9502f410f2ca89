/*
 * Contract through which a presenter hands one loaded red envelope to the screen that shows its
 * details.
 */
package app.modules.business.city.view.redenvelopehistorydetails;

import app.model.RedbagInfo;
import core.mvp.OrderView;

public interface RedEnvelopeHistoryDetailsView extends OrderView {

    void showEnvelope(RedbagInfo info);
}
