/*
 * Dagger factory for EngagementsService: the constructor stores a ServiceModule and an
 * AuthRetrofitFactory provider. Each get() pulls a fresh AuthRetrofitFactory and hands it to the
 * module's provides method, and the service it returns must not be null.
 */
package com.belvarex.rewards.dagger;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.rewards.common.service.EngagementsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideEngagementsService$android_rewards_releaseFactory implements Factory<EngagementsService> {
  private ServiceModule module;

  private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ServiceModule_ProvideEngagementsService$android_rewards_releaseFactory(
      ServiceModule module, Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public EngagementsService get() {
    // The provider is asked again on each get(), so nothing is cached in this factory.
    return proxyProvideEngagementsService$android_rewards_release(module, authRetrofitFactoryProvider.get());
  }

  public static EngagementsService proxyProvideEngagementsService$android_rewards_release(
      ServiceModule instance, AuthRetrofitFactory authRetrofitFactory) {
    // Static so the same null-checked call can be made with any module and retrofit factory; a
    // null result throws with the quoted message.
    return Preconditions.checkNotNull(instance.provideEngagementsService$android_rewards_release(authRetrofitFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
