/*
 * Dagger factory for RewardsService: get() reads an AuthRetrofitFactory from the stored provider
 * and calls ServiceModule's provides method with it, and Preconditions.checkNotNull stops a null
 * service from being returned. Module and provider come in once through the constructor.
 */
package com.belvarex.rewards.dagger;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.rewards.common.service.RewardsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideRewardsService$android_rewards_releaseFactory implements Factory<RewardsService> {
  private ServiceModule module;

  private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ServiceModule_ProvideRewardsService$android_rewards_releaseFactory(
      ServiceModule module, Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public RewardsService get() {
    // A new module call on every get(); any reuse of the service must come from scoping outside
    // this factory.
    return proxyProvideRewardsService$android_rewards_release(module, authRetrofitFactoryProvider.get());
  }

  public static RewardsService proxyProvideRewardsService$android_rewards_release(
      ServiceModule instance, AuthRetrofitFactory authRetrofitFactory) {
    // Throws a NullPointerException with the quoted message when the module method gives null.
    return Preconditions.checkNotNull(instance.provideRewardsService$android_rewards_release(authRetrofitFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
