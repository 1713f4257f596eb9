package com.belvarex.activity.model;

/**
 * Model class that represents an ActivityGoal similar to CMX's representation
 */

public class ActivityGoal {
    /**
     * Number holds the goal whether the value arrives as an integer or a decimal.
     */
    private Number fitPoints;

    public Number getFitPoints() {
        return fitPoints;
    }

    public void setFitPoints(Number fitPoints) {
        this.fitPoints = fitPoints;
    }
}
