/*
 * An empty model contract for the partner form; it declares no methods.
 */
package app.partner.form.model;

public interface PartnerModel {
}
