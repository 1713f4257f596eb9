/*
 * Gson model for an action plan entry in a grouped list. It carries an id, a provider, the plan's
 * action items and a booking start string, and it reports a fixed list type to its parent class.
 */
package com.belvarex.experts.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActionPlanDisplay extends GroupedActionPlanListItem {
    private Number id;
    private BookProvider provider;

    @SerializedName("action_items")
    private List<ActionItem> actionItems;
    @SerializedName("booking_start")
    private String bookingStart;

    public Number getId() {
        return id;
    }

    public BookProvider getProvider() {
        return provider;
    }

    public List<ActionItem> getActionItems() {
        return actionItems;
    }

    public void setActionItems(List<ActionItem> actionItems) {
        this.actionItems = actionItems;
    }

    public String getBookingStart() {
        return bookingStart;
    }

    /**
     * Always returns 1 as the value of the getType that GroupedActionPlanListItem declares.
     */
    @Override
    public int getType() {
        return 1;
    }
}
