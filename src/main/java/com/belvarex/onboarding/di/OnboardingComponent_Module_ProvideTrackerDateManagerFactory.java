/*
 * Obtains the TrackerDateManager from the given OnboardingComponent.Module and rejects a null
 * result through checkNotNullFromProvides, which throws NullPointerException.
 */
package com.belvarex.onboarding.di;

import com.belvarex.foundation.manager.TrackerDateManager;

import dagger.internal.Preconditions;

public final class OnboardingComponent_Module_ProvideTrackerDateManagerFactory {
  public static TrackerDateManager provideTrackerDateManager(OnboardingComponent.Module instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrackerDateManager());
  }
}
