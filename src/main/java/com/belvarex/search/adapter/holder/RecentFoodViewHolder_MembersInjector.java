/*
 * Static setters that write a collaborator straight into a RecentFoodViewHolder field, so those
 * fields cannot be private.
 */
package com.belvarex.search.adapter.holder;

import com.belvarex.food.common.AccessibilityManager;
import com.belvarex.search.util.RecentFoodPointsHandler;

public final class RecentFoodViewHolder_MembersInjector {
    /**
     * Overwrites any earlier value, and a null argument is stored as is because no check is made.
     */
    public static void injectAccessibilityManager(RecentFoodViewHolder recentFoodViewHolder, AccessibilityManager accessibilityManager) {
        recentFoodViewHolder.accessibilityManager = accessibilityManager;
    }

    public static void injectRecentFoodPointsHandler(RecentFoodViewHolder recentFoodViewHolder, RecentFoodPointsHandler recentFoodPointsHandler) {
        recentFoodViewHolder.recentFoodPointsHandler = recentFoodPointsHandler;
    }
}
