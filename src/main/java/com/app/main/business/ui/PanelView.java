/*
 * Both callbacks are empty defaults. A panel overrides only the one its loads produce, and any
 * other result is dropped.
 */
package com.app.main.business.ui;

import app.model.NationItem;
import app.model.SmartOption;

import core.mvp.OrderView;

import java.util.List;

/**
 * A filter panel of the project list; each panel shows the choices it asked for.
 */
public interface PanelView extends OrderView {

    default void showNations(List<NationItem> nations) {
    }

    /** The choices of one kind: the dictionary or label type they were asked for. */
    default void showOptions(String type, List<SmartOption> options) {
    }
}
