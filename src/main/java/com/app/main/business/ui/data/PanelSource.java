package com.app.main.business.ui.data;

import app.model.NationItem;
import app.model.SmartOption;

import io.reactivex.Observable;

import java.util.List;

/**
 * The choices of the project list's filter panels.
 */
public interface PanelSource {

    /** The nations (areas) of the projects of a project type ("3" local, "2" other areas). */
    Observable<List<NationItem>> loadNations(String projectType);

    /** A dictionary by its type, e.g. "apartment" for the house types. */
    Observable<List<SmartOption>> loadDict(String type);

    /** The labels of one kind (the filter's parameter name) for a project type. */
    Observable<List<SmartOption>> loadLabels(String projectType, String type);
}
