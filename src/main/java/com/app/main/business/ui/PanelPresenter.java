/*
 * Each load method subscribes to the source through a loading transformer and binds the
 * subscription to the view's lifecycle. The result goes to one PanelView callback, and errors go
 * to an ErrorConsumer for the same view. Dictionary and label loads share one success path, which
 * tags the options with the type they were requested for. A panel that issues several loads can
 * therefore tell the answers apart.
 */
package com.app.main.business.ui;

import androidx.fragment.app.Fragment;

import com.app.main.business.ui.data.PanelSource;
import com.rxjava.rxlife.RxLife;

import app.model.NationItem;
import app.model.SmartOption;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import java.util.List;

/**
 * Loads the choices of a filter panel of the project list.
 */
public class PanelPresenter extends BasePresenter {

    public final PanelView view;
    public final PanelSource source;

    public PanelPresenter(PanelView view, PanelSource source) {
        this.view = view;
        this.source = source;
    }

    public void loadNations(String projectType) {
        // view is cast to Fragment for RxLife, so every PanelView handed to this presenter must be
        // a Fragment; anything else throws ClassCastException.
        source.loadNations(projectType)
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<List<NationItem>>(view) {
                    @Override
                    public void accept(List<NationItem> nations) throws Exception {
                        // super.accept runs first, so the base SuccessConsumer handles the view
                        // before the panel receives the data.
                        super.accept(nations);
                        view.showNations(nations);
                    }
                }, new ErrorConsumer(view));
    }

    public void loadDict(String type) {
        source.loadDict(type)
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(options(type), new ErrorConsumer(view));
    }

    public void loadLabels(String projectType, String type) {
        source.loadLabels(projectType, type)
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(options(type), new ErrorConsumer(view));
    }

    /**
     * type is captured per call. With four label loads in flight, each result still reaches
     * showOptions with its own type; the "fitmentState" reply arrives as
     * showOptions("fitmentState", options).
     */
    private SuccessConsumer<List<SmartOption>> options(String type) {
        return new SuccessConsumer<List<SmartOption>>(view) {
            @Override
            public void accept(List<SmartOption> options) throws Exception {
                super.accept(options);
                view.showOptions(type, options);
            }
        };
    }
}
