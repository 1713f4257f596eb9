/*
 * Supplies a Sender to Dagger by passing a FeatureManager to the held ChatModule's
 * provideSender$android_crm_release. Unlike most of the chat factories, it needs no Application.
 * get resolves the FeatureManager Provider on each call and forwards to the static proxy, so
 * nothing is cached between calls.
 */
package com.belvarex.crm.chat.di;

import com.belvarex.crm.chat.providers.contracts.Sender;
import com.belvarex.foundation.auth.FeatureManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvideSender$android_crm_releaseFactory implements Factory<Sender> {
  private final ChatModule module;

  private final Provider<FeatureManager> featureManagerProvider;

  public ChatModule_ProvideSender$android_crm_releaseFactory(ChatModule module, Provider<FeatureManager> featureManagerProvider) {
    this.module = module;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public Sender get() {
    return proxyProvideSender$android_crm_release(module, featureManagerProvider.get());
  }

  public static ChatModule_ProvideSender$android_crm_releaseFactory create(ChatModule module, Provider<FeatureManager> featureManagerProvider) {
    return new ChatModule_ProvideSender$android_crm_releaseFactory(module, featureManagerProvider);
  }

  /**
   * Throws a NullPointerException with the message below when the module returns null, so injected
   * Senders are never null.
   */
  public static Sender proxyProvideSender$android_crm_release(ChatModule instance, FeatureManager featureManager) {
    return Preconditions.checkNotNull(
        instance.provideSender$android_crm_release(featureManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
