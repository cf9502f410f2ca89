/*
 * Declares the callbacks the presenter uses to deliver a save result, apartment options with their
 * labels, and a loaded record.
 */
package app.customer.form;

import app.model.PreparationDetail;
import app.model.SmartOption;

import core.mvp.OrderView;

import java.util.List;

/**
 * 客户资料信息
 */
public interface CustomerFormView extends OrderView {
    void showSaveSuccess(String msg);

    void showApartments(boolean isShow, List<SmartOption> apartments, List<String> apartmentLists);

    void showDetail(PreparationDetail detail);
}
