package com.belvarex.rewards.messages.viewmodel;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.rewards.common.IResourceProvider;
import com.belvarex.rewards.messages.repository.FoodRepository;

import dagger.MembersInjector;

/**
 * Writes straight into package-private fields, so those fields must stay visible within this
 * package. Each method overwrites the earlier value.
 */
public final class HealthyEatingCalendarViewModel_MembersInjector implements MembersInjector<HealthyEatingCalendarViewModel> {

    public static void injectIResourceProvider(HealthyEatingCalendarViewModel instance, IResourceProvider iResourceProvider) {
        instance.iResourceProvider = iResourceProvider;
    }

    public static void injectUserManager(HealthyEatingCalendarViewModel instance, UserManager userManager) {
        instance.userManager = userManager;
    }

    public static void injectFoodRepository(HealthyEatingCalendarViewModel foodViewModel, FoodRepository foodRepository) {
        foodViewModel.foodRepository = foodRepository;
    }


}
