/*
 * Creates a FeatureManager from a UserManager and an ExperimentApi. get() reads both providers
 * when it is called and passes the values to newInstance, which invokes the constructor; create
 * only stores the providers.
 */
package com.belvarex.foundation.auth;

import com.belvarex.experiment.ExperimentApi;
import com.belvarex.foundation.auth.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class FeatureManager_Factory implements Factory<FeatureManager> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<ExperimentApi> experimentApiProvider;

  public FeatureManager_Factory(
      Provider<UserManager> userManagerProvider,
      Provider<ExperimentApi> experimentApiProvider) {
    this.userManagerProvider = userManagerProvider;
    this.experimentApiProvider = experimentApiProvider;
  }

  @Override
  public FeatureManager get() {
    // Each call yields a new FeatureManager, because nothing in this class caches the constructed
    // object.
    return newInstance(userManagerProvider.get(), experimentApiProvider.get());
  }

  public static FeatureManager_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<ExperimentApi> experimentApiProvider) {
    return new FeatureManager_Factory(userManagerProvider, experimentApiProvider);
  }

  public static FeatureManager newInstance(UserManager userManager, ExperimentApi experimentApi) {
    return new FeatureManager(userManager, experimentApi);
  }
}
