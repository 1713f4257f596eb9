/*
 * Sets the package-visible iResourceProvider field of HealthyEatingTrackingDayViewModel.
 * injectMembers takes a value from the provider on each call and passes it to the static setter,
 * which can also be used on its own.
 */
package com.belvarex.rewards.messages.viewmodel;

import com.belvarex.rewards.common.IResourceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthyEatingTrackingDayViewModel_MembersInjector implements MembersInjector<HealthyEatingTrackingDayViewModel> {
    private final Provider<IResourceProvider> iResourceProviderProvider;

    public HealthyEatingTrackingDayViewModel_MembersInjector(Provider<IResourceProvider> iResourceProviderProvider) {
        this.iResourceProviderProvider = iResourceProviderProvider;
    }

    @Override
    public void injectMembers(HealthyEatingTrackingDayViewModel instance) {
        injectIResourceProvider(instance, iResourceProviderProvider.get());
    }


    public static void injectIResourceProvider(HealthyEatingTrackingDayViewModel instance, IResourceProvider iResourceProvider) {
        instance.iResourceProvider = iResourceProvider;
    }


}
