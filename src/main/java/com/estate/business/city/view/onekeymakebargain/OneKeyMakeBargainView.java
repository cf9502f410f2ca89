/*
 * Declares what OneKeyMakeBargainPresenter calls back on: the payment options to show, and the
 * message after saving.
 */
package com.estate.business.city.view.onekeymakebargain;

import app.model.SmartOption;

import core.mvp.OrderView;

import java.util.List;

/**
 * View of the one-key deal: the payment methods to choose from, and the saved deal.
 */
public interface OneKeyMakeBargainView extends OrderView {

    void showPaymentMethods(List<SmartOption> options);

    void showSaved(String message);
}
