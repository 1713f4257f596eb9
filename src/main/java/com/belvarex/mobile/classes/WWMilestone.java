/*
 * Pairs a milestone text with an integer display order that starts at 0; nothing here sorts by
 * that order.
 */
package com.belvarex.mobile.classes;

public class WWMilestone {

    private int displayOrder;
    private String milestone;

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public int getDisplayOrder() {
        return this.displayOrder;
    }

    public void setMilestone(String milestone) {
        this.milestone = milestone;
    }

    public String getMilestone() {
        return this.milestone;
    }
}
