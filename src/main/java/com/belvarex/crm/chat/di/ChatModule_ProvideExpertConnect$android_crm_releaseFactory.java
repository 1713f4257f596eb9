/*
 * Supplies the chat client object to Dagger by calling the held ChatModule's
 * provideExpertConnect$android_crm_release with the Application. get resolves the Application
 * Provider on each call and forwards to the static proxy, so nothing is cached. create builds the
 * factory from the module and that Provider.
 */
package com.belvarex.crm.chat.di;

import android.app.Application;

import com.zalnovex.expertconnect.ExpertConnect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvideExpertConnect$android_crm_releaseFactory implements Factory<ExpertConnect> {
  private final ChatModule module;

  private final Provider<Application> applicationProvider;

  public ChatModule_ProvideExpertConnect$android_crm_releaseFactory(ChatModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ExpertConnect get() {
    return proxyProvideExpertConnect$android_crm_release(module, applicationProvider.get());
  }

  public static ChatModule_ProvideExpertConnect$android_crm_releaseFactory create(ChatModule module, Provider<Application> applicationProvider) {
    return new ChatModule_ProvideExpertConnect$android_crm_releaseFactory(module, applicationProvider);
  }

  /**
   * A null result from the module raises a NullPointerException with the message below instead of
   * being returned.
   */
  public static ExpertConnect proxyProvideExpertConnect$android_crm_release(ChatModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.provideExpertConnect$android_crm_release(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
