/*
 * Supplies a FormManager to Dagger by passing the Application to the held ChatModule's
 * provideFormManager$android_crm_release. get resolves the Application Provider each time and
 * forwards to the static proxy, so every call builds through the module again. create wraps the
 * module and Provider in a new factory.
 */
package com.belvarex.crm.chat.di;

import android.app.Application;

import com.belvarex.crm.chat.providers.contracts.FormManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvideFormManager$android_crm_releaseFactory implements Factory<FormManager> {
  private final ChatModule module;

  private final Provider<Application> applicationProvider;

  public ChatModule_ProvideFormManager$android_crm_releaseFactory(ChatModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FormManager get() {
    return proxyProvideFormManager$android_crm_release(module, applicationProvider.get());
  }

  public static ChatModule_ProvideFormManager$android_crm_releaseFactory create(ChatModule module, Provider<Application> applicationProvider) {
    return new ChatModule_ProvideFormManager$android_crm_releaseFactory(module, applicationProvider);
  }

  /**
   * If the module returns null, this throws a NullPointerException with the message below rather
   * than handing null on.
   */
  public static FormManager proxyProvideFormManager$android_crm_release(ChatModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.provideFormManager$android_crm_release(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
