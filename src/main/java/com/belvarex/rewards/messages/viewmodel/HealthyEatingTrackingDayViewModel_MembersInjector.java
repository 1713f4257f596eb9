package com.belvarex.rewards.messages.viewmodel;

import com.belvarex.rewards.common.IResourceProvider;

import dagger.MembersInjector;

/**
 * Fills the resource provider of a day view model. Called through the component's inject in that
 * view model's constructor.
 */
public final class HealthyEatingTrackingDayViewModel_MembersInjector implements MembersInjector<HealthyEatingTrackingDayViewModel> {

    public static void injectIResourceProvider(HealthyEatingTrackingDayViewModel instance, IResourceProvider iResourceProvider) {
        instance.iResourceProvider = iResourceProvider;
    }


}
