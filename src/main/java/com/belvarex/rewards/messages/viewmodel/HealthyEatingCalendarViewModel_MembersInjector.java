/*
 * Sets the three package-visible dependency fields of HealthyEatingCalendarViewModel from
 * providers. injectMembers asks each provider for a value on every call and hands it to a static
 * setter. Each setter can also be called alone to set a single field. Whether repeated calls share
 * instances depends on the providers.
 */
package com.belvarex.rewards.messages.viewmodel;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.rewards.common.IResourceProvider;
import com.belvarex.rewards.messages.repository.FoodRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthyEatingCalendarViewModel_MembersInjector implements MembersInjector<HealthyEatingCalendarViewModel> {
    private final Provider<IResourceProvider> iResourceProviderProvider;

    private final Provider<UserManager> userManagerProvider;

    private final Provider<FoodRepository> foodRepositoryProvider;

    public HealthyEatingCalendarViewModel_MembersInjector(Provider<IResourceProvider> iResourceProviderProvider, Provider<UserManager> userManagerProvider, Provider<FoodRepository> foodRepositoryProvider) {
        this.iResourceProviderProvider = iResourceProviderProvider;
        this.userManagerProvider = userManagerProvider;
        this.foodRepositoryProvider = foodRepositoryProvider;
    }

    @Override
    public void injectMembers(HealthyEatingCalendarViewModel instance) {
        // The three setters are independent of each other, so the order here carries no
        // dependency.
        injectIResourceProvider(instance, iResourceProviderProvider.get());
        injectUserManager(instance, userManagerProvider.get());
        injectFoodRepository(instance, foodRepositoryProvider.get());
    }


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
