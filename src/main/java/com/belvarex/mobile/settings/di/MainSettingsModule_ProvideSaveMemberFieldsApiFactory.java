/*
 * Turns MainSettingsModule's member-fields api method into a Factory. get() takes an
 * AuthRetrofitFactory from its provider, which in the component asks the AppComponent each time,
 * then calls the module and throws if the module returns null.
 */
package com.belvarex.mobile.settings.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.mobile.settings.menopause.business.MemberFieldsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainSettingsModule_ProvideSaveMemberFieldsApiFactory implements Factory<MemberFieldsApi> {
  private final MainSettingsModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public MainSettingsModule_ProvideSaveMemberFieldsApiFactory(MainSettingsModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public MemberFieldsApi get() {
    // Nothing is cached here: every get() does a new provider lookup and a new module call.
    return provideSaveMemberFieldsApi(module, authRetrofitFactoryProvider.get());
  }

  public static MainSettingsModule_ProvideSaveMemberFieldsApiFactory create(
      MainSettingsModule module, Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new MainSettingsModule_ProvideSaveMemberFieldsApiFactory(module, authRetrofitFactoryProvider);
  }

  /**
   * The null check sits here so that get() and direct callers both go through it.
   */
  public static MemberFieldsApi provideSaveMemberFieldsApi(MainSettingsModule instance,
      AuthRetrofitFactory authRetrofitFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideSaveMemberFieldsApi(authRetrofitFactory));
  }
}
