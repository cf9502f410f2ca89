/*
 * Callbacks from the deal presenter: showTrade receives the loaded deal, and showSaved receives
 * the server's message after a save.
 */
package com.estate.business.city.view.makeabargain;

import app.model.TradeInfo;

import core.mvp.OrderView;

/**
 * View of the deal form: it shows what the server holds for the deal and is told when it is saved.
 */
public interface MakeABargainView extends OrderView {

    void showTrade(TradeInfo trade);

    void showSaved(String message);
}
