/*
 * Wraps GlobalProfileModule's use-case provider method. get takes an Application from the provider
 * and hands both to the static method. The static method rejects a null result.
 */
package com.belvarex.mobile.globalprofile.di;

import android.app.Application;

import com.belvarex.mobile.globalprofile.domain.GlobalProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlobalProfileModule_ProvideGlobalProfileUseCaseFactory
    implements Factory<GlobalProfileUseCase> {
  private GlobalProfileModule module;

  private Provider<Application> contextProvider;

  @Override
  public GlobalProfileUseCase get() {
    return proxyProvideGlobalProfileUseCase(module, contextProvider.get());
  }

  /**
   * DaggerGlobalProfileComponent calls this directly with an application it has already
   * null-checked; a null from the module throws NullPointerException.
   */
  public static GlobalProfileUseCase proxyProvideGlobalProfileUseCase(
      GlobalProfileModule instance, Application context) {
    return Preconditions.checkNotNull(
        instance.provideGlobalProfileUseCase(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
