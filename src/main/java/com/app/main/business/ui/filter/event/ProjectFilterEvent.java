/*
 * The immutable result of the "more" panel's Confirm. Each field holds that group's checked
 * values, comma-joined, or an empty string when nothing is checked.
 */
package com.app.main.business.ui.filter.event;

/**
 * Filters chosen in the project list's "more" panel.
 */
public class ProjectFilterEvent {
    private final String areaSection;
    /**
     * Filled from the ffProjectTrait group.
     */
    private final String projectTrait;
    /**
     * Filled from the procuctType group.
     */
    private final String productType;
    private final String fitmentState;

    public ProjectFilterEvent(String areaSection, String projectTrait, String productType, String fitmentState) {
        this.areaSection = areaSection;
        this.projectTrait = projectTrait;
        this.productType = productType;
        this.fitmentState = fitmentState;
    }

    public String getAreaSection() {
        return areaSection;
    }

    public String getProjectTrait() {
        return projectTrait;
    }

    public String getProductType() {
        return productType;
    }

    public String getFitmentState() {
        return fitmentState;
    }
}
