/*
 * Static setters that write an AccessibilityManager or ProgramPlanUseCase straight into a
 * SearchFoodViewHolder's non-private fields.
 */
package com.belvarex.search.adapter.holder;

import com.belvarex.food.common.AccessibilityManager;
import com.belvarex.myday.common.main.ProgramPlanUseCase;

public final class SearchFoodViewHolder_MembersInjector {
    public static void injectAccessibilityManager(SearchFoodViewHolder searchFoodViewHolder, AccessibilityManager accessibilityManager) {
        searchFoodViewHolder.accessibilityManager = accessibilityManager;
    }

    /**
     * Each setter overwrites the field with no null check, so calling it twice keeps the last
     * value.
     */
    public static void injectProgramPlanUseCase(SearchFoodViewHolder searchFoodViewHolder, ProgramPlanUseCase programPlanUseCase) {
        searchFoodViewHolder.programPlanUseCase = programPlanUseCase;
    }
}
