/*
 * Supplies a ChatProvider to Dagger by asking the held ChatModule to build one from a
 * FeatureManager and the Application. Each get resolves both Providers, FeatureManager first, and
 * hands them to the static proxy together with the module. No result is kept, so every call yields
 * whatever provideChatProvider$android_crm_release returns then. create is the static entry point
 * for building the factory from its three dependencies.
 */
package com.belvarex.crm.chat.di;

import android.app.Application;

import com.belvarex.crm.chat.providers.contracts.ChatProvider;
import com.belvarex.foundation.auth.FeatureManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvideChatProvider$android_crm_releaseFactory implements Factory<ChatProvider> {
  private final ChatModule module;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<Application> applicationProvider;

  public ChatModule_ProvideChatProvider$android_crm_releaseFactory(ChatModule module, Provider<FeatureManager> featureManagerProvider, Provider<Application> applicationProvider) {
    this.module = module;
    this.featureManagerProvider = featureManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ChatProvider get() {
    return proxyProvideChatProvider$android_crm_release(module, featureManagerProvider.get(), applicationProvider.get());
  }

  public static ChatModule_ProvideChatProvider$android_crm_releaseFactory create(ChatModule module, Provider<FeatureManager> featureManagerProvider, Provider<Application> applicationProvider) {
    return new ChatModule_ProvideChatProvider$android_crm_releaseFactory(module, featureManagerProvider, applicationProvider);
  }

  /**
   * The null check turns a null from the module into an immediate NullPointerException with the
   * message below.
   */
  public static ChatProvider proxyProvideChatProvider$android_crm_release(ChatModule instance, FeatureManager featureManager, Application application) {
    return Preconditions.checkNotNull(
        instance.provideChatProvider$android_crm_release(featureManager, application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
