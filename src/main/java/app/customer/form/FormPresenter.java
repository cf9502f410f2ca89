/*
 * Presenter contract for the customer form: the view asks it to load a preparation for editing, to
 * fetch apartment options for a bill, and finally to submit every form field together with the
 * photo list.
 */
package app.customer.form;

import java.util.List;

import core.mvp.Presenter;

/**
 * Presenter of the customer form: loads an existing preparation, the apartment options, and
 * submits the form.
 */
public interface FormPresenter extends Presenter {

    void loadPreparation(boolean isChange, String preparationId);

    void submitForm(String preparationId, String customerId, String projectId, String fullName, String gender,
            String phone, String idNumber, String relation, String intentionPier, String apartment,
            String intentionalArea, String recognizeTimeStr, List<String> photos);

    void loadApartments(boolean isFirst, String billId);
}
