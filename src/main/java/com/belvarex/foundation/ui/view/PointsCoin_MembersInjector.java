/*
 * Sets each of PointsCoin's three injected fields (a color use case, a coin drawable use case and
 * a user preferences manager) by writing the argument straight into that field. The methods share
 * no state and each touches only its own field, so they can be called in any order, and a null
 * argument is stored unchanged.
 */
package com.belvarex.foundation.ui.view;

import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.foundation.usecase.FoodProgramBasedCoinDrawableUsecase;
import com.belvarex.foundation.usecase.FoodProgramBasedColorUsecase;

public final class PointsCoin_MembersInjector {

    public static void injectFoodProgramBasedColorUsecase(PointsCoin instance,
            FoodProgramBasedColorUsecase foodProgramBasedColorUsecase) {
        instance.foodProgramBasedColorUsecase = foodProgramBasedColorUsecase;
    }

    public static void injectFoodProgramBasedCoinDrawableUsecase(PointsCoin instance,
            FoodProgramBasedCoinDrawableUsecase foodProgramBasedCoinDrawableUsecase) {
        instance.foodProgramBasedCoinDrawableUsecase = foodProgramBasedCoinDrawableUsecase;
    }

    public static void injectUserPreferencesManager(PointsCoin instance,
            UserPreferencesManager userPreferencesManager) {
        instance.userPreferencesManager = userPreferencesManager;
    }
}
