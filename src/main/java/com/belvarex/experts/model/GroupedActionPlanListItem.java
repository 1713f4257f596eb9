package com.belvarex.experts.model;

/**
 * An item of the grouped action plan list; its type is the list's view type, and whether its row is open is kept
 * with it.
 */
public abstract class GroupedActionPlanListItem {

    private boolean expanded;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public abstract int getType();
}
