/*
 * Contract through which the share presenter hands the loaded envelope to its screen.
 */
package app.modules.business.city.view.redenvelopeshare;

import app.model.RedbagShare;
import core.mvp.OrderView;

public interface RedEnvelopeShareView extends OrderView {

    void showEnvelope(RedbagShare envelope);
}
