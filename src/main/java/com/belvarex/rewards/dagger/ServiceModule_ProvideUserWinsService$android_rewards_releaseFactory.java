/*
 * Dagger factory for UserWinsService: each get() takes an AuthRetrofitFactory from the provider
 * given at construction, passes it to ServiceModule's provides method, and returns the result only
 * if it is not null.
 */
package com.belvarex.rewards.dagger;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.rewards.common.service.UserWinsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideUserWinsService$android_rewards_releaseFactory implements Factory<UserWinsService> {
  private ServiceModule module;

  private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ServiceModule_ProvideUserWinsService$android_rewards_releaseFactory(
      ServiceModule module, Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public UserWinsService get() {
    // The retrofit factory is fetched per call rather than stored, so a change in what the
    // provider yields reaches the next service built.
    return proxyProvideUserWinsService$android_rewards_release(module, authRetrofitFactoryProvider.get());
  }

  public static UserWinsService proxyProvideUserWinsService$android_rewards_release(
      ServiceModule instance, AuthRetrofitFactory authRetrofitFactory) {
    // Static so the null-checked module call can be reused with any module instance; a null return
    // throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUserWinsService$android_rewards_release(authRetrofitFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
