/*
 * View callbacks for the partner form, adding delivery of a validated record.
 */
package app.partner.form;

import app.partner.form.model.PartnerData;
import core.mvp.OrderView;

public interface PartnerView extends OrderView {

    void returnPartnerData(PartnerData partnerData);
}
