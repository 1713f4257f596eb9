/*
 * Obtains a ZpfResultsRepository from ProfileComponent.Module, giving it the
 * UserPreferencesManager and Moshi instance supplied by the caller. checkNotNullFromProvides
 * throws NullPointerException if the module returns null, so the result is never null.
 */
package com.belvarex.onboarding.di;

import com.squareup.moshi.Moshi;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.onboarding.zpfassessment.newmembers.data.repository.ZpfResultsRepository;

import dagger.internal.Preconditions;

public final class ProfileComponent_Module_ZpfResultsRepository$_assessmentFactory {
  public static ZpfResultsRepository zpfResultsRepository$_assessment(
      ProfileComponent.Module instance, UserPreferencesManager preferencesManager, Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(instance.zpfResultsRepository$_assessment(preferencesManager, moshi));
  }
}
