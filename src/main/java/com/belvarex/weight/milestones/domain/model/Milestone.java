package com.belvarex.weight.milestones.domain.model;

/**
 * One of the member's weight milestones as the milestones service lists it; its row shows the
 * drawable of that name.
 */
public class Milestone {

    private String milestoneDrawableName;

    public String milestoneDrawableName() {
        return milestoneDrawableName;
    }
}
