/*
 * Extends a tracked item with the list of items in a meal, read from the items key, and derives
 * meal-level results from that list.
 */
package com.belvarex.food.tracking.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * POJO that represents an object containing MemberMeal or WWMeal tracked data
 */
public class TransactionMeal extends TransactionItem {

    @SerializedName("items")
    private List<TransactionItem> mealItems = new ArrayList<>();

    /**
     * Sums item smart points but returns null as soon as any item has none, even a power food; in
     * simply filling mode power foods add nothing. Items 3, 5 (power food) and 2 give 5 in that
     * mode and 10 otherwise; an empty list gives 0.
     */
    public Integer getMealSmartPoints(final boolean isUserInSimplyFillingMode) {
        Integer result = 0;
        for (TransactionItem item : mealItems) {
            if (item.getSmartPoints() == null) {
                return null;
            } else if (isUserInSimplyFillingMode && item.isPowerFood()) {
                // Skip in case of Simply Filling Mode
            } else {
                result += item.getSmartPoints();
            }
        }
        return result;
    }

    /**
     * Ignores the stored flag: true only when every item is a power food, so an empty meal counts
     * as one.
     */
    @Override
    public boolean isPowerFood() {
        for (TransactionItem item : mealItems) {
            if (item.isPowerFood() == false) {
                return false;
            }
        }
        return true;
    }

    public List<TransactionItem> getMealItems() {
        return mealItems;
    }
}
