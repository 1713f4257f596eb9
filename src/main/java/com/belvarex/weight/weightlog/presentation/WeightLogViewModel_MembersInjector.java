/*
 * Supplies a WeightLogViewModel with its repository, user manager, preferences manager and feature
 * manager. The constructor keeps one Provider for each. injectMembers resolves all four and writes
 * each into its field through the matching static helper. The helpers write the fields directly
 * and can be called alone to set one dependency.
 */
package com.belvarex.weight.weightlog.presentation;

import com.belvarex.foundation.auth.FeatureManager;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.manager.PersistentPreferencesManager;
import com.belvarex.weight.common.data.WeightRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeightLogViewModel_MembersInjector implements MembersInjector<WeightLogViewModel> {
  private final Provider<WeightRepository> weightRepositoryProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<PersistentPreferencesManager> preferencesManagerProvider;
  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * Nothing is resolved here, so building the injector does not create any of the four
   * dependencies.
   */
  public WeightLogViewModel_MembersInjector(Provider<WeightRepository> weightRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<PersistentPreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.weightRepositoryProvider = weightRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public void injectMembers(WeightLogViewModel instance) {
    // Fields are filled in a fixed order, repository first and feature manager last. Each get
    // happens at injection time, not when the injector is built.
    injectWeightRepository(instance, weightRepositoryProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  public static void injectWeightRepository(WeightLogViewModel instance,
      WeightRepository weightRepository) {
    instance.weightRepository = weightRepository;
  }

  public static void injectUserManager(WeightLogViewModel instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectPreferencesManager(WeightLogViewModel instance,
      PersistentPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectFeatureManager(WeightLogViewModel instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
