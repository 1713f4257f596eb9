/*
 * Fills four fields of a LoginActivity from providers that are held from creation onward.
 * injectMembers calls each provider's get() once per call and writes the values in a fixed order:
 * feature manager, A/B testing helper, downtime manager, then environment provider. Each static
 * inject method writes a single field, so a caller can set one dependency without a full injector.
 */
package com.belvarex.foundation.auth.login.ui;

import com.belvarex.foundation.auth.FeatureManager;
import com.belvarex.foundation.auth.abtesting.ABTestingHelper;
import com.belvarex.networking.Env;
import com.belvarex.foundation.outages.DowntimeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Every call fetches values from the providers again, so injecting the same activity twice can
   * replace its fields with different instances, depending on provider scope.
   */
  @Override
  public void injectMembers(LoginActivity instance) {
    injectFeatureManager(instance, featureManagerProvider.get());
    injectAbTestingHelper(instance, abTestingHelperProvider.get());
    injectDowntimeManager(instance, downtimeManagerProvider.get());
    injectEnvProvider(instance, envProvider.get());
  }

  public static MembersInjector<LoginActivity> create(
      Provider<FeatureManager> featureManagerProvider,
      Provider<ABTestingHelper> abTestingHelperProvider,
      Provider<DowntimeManager> downtimeManagerProvider,
      Provider<Env.Provider> envProvider) {
    // The constructor is private, so this is the only way to build the injector.
    return new LoginActivity_MembersInjector(
        featureManagerProvider, abTestingHelperProvider, downtimeManagerProvider, envProvider);
  }

  /**
   * Assigns the field directly, so the activity field must not be private.
   */
  public static void injectFeatureManager(LoginActivity instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectAbTestingHelper(LoginActivity instance, ABTestingHelper abTestingHelper) {
    instance.abTestingHelper = abTestingHelper;
  }

  public static void injectDowntimeManager(
      LoginActivity instance, DowntimeManager downtimeManager) {
    instance.downtimeManager = downtimeManager;
  }

  public static void injectEnvProvider(LoginActivity instance, Env.Provider envProvider) {
    instance.envProvider = envProvider;
  }

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<ABTestingHelper> abTestingHelperProvider;

  private final Provider<DowntimeManager> downtimeManagerProvider;

  private final Provider<Env.Provider> envProvider;

  private LoginActivity_MembersInjector(
      Provider<FeatureManager> featureManagerProvider,
      Provider<ABTestingHelper> abTestingHelperProvider,
      Provider<DowntimeManager> downtimeManagerProvider,
      Provider<Env.Provider> envProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider is stored and
    // first fails with a NullPointerException inside injectMembers.
    assert featureManagerProvider != null;
    this.featureManagerProvider = featureManagerProvider;
    assert abTestingHelperProvider != null;
    this.abTestingHelperProvider = abTestingHelperProvider;
    assert downtimeManagerProvider != null;
    this.downtimeManagerProvider = downtimeManagerProvider;
    assert envProvider != null;
    this.envProvider = envProvider;
  }
}
