package com.belvarex.experts.model;

/**
 * An item of the grouped action plan list; its type is the list's view type.
 */
public abstract class GroupedActionPlanListItem {

    public abstract int getType();
}
