/*
 * Empty implementation of PartnerModel that the fragment passes to the presenter.
 */
package app.partner.form.model;

public class PartnerModelImpl implements PartnerModel {
}
