/*
 * Supplies a ChannelManager to Dagger, built by the held ChatModule from a FeatureManager and the
 * Application. get resolves both Providers at call time and passes the values to the static proxy,
 * which calls provideChannelManager$android_crm_release. Nothing is stored between calls, so
 * repeated get calls reach the module each time. Callers holding ready arguments can use the proxy
 * without a factory instance.
 */
package com.belvarex.crm.chat.di;

import android.app.Application;

import com.belvarex.crm.chat.providers.contracts.ChannelManager;
import com.belvarex.foundation.auth.FeatureManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvideChannelManager$android_crm_releaseFactory implements Factory<ChannelManager> {
  private final ChatModule module;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<Application> applicationProvider;

  public ChatModule_ProvideChannelManager$android_crm_releaseFactory(ChatModule module, Provider<FeatureManager> featureManagerProvider, Provider<Application> applicationProvider) {
    this.module = module;
    this.featureManagerProvider = featureManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ChannelManager get() {
    return proxyProvideChannelManager$android_crm_release(module, featureManagerProvider.get(), applicationProvider.get());
  }

  public static ChatModule_ProvideChannelManager$android_crm_releaseFactory create(ChatModule module, Provider<FeatureManager> featureManagerProvider, Provider<Application> applicationProvider) {
    return new ChatModule_ProvideChannelManager$android_crm_releaseFactory(module, featureManagerProvider, applicationProvider);
  }

  public static ChannelManager proxyProvideChannelManager$android_crm_release(ChatModule instance, FeatureManager featureManager, Application application) {
    return Preconditions.checkNotNull(
        instance.provideChannelManager$android_crm_release(featureManager, application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
