/*
 * Adapts MainSettingsModule's repository method to Dagger's Factory interface. get() takes a
 * MemberFieldsApi from its provider and passes it, with the module, to the static provide method,
 * which throws if the module returns null. create wraps a given module and provider in a new
 * factory, and the component then caches that factory with DoubleCheck.
 */
package com.belvarex.mobile.settings.di;

import com.belvarex.mobile.settings.menopause.business.MemberFieldsApi;
import com.belvarex.mobile.settings.menopause.business.MenopauseSettingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainSettingsModule_ProvideSaveMemberFieldRepositoryImplFactory implements Factory<MenopauseSettingRepository> {
  private final MainSettingsModule module;

  private final Provider<MemberFieldsApi> memberFieldsApiProvider;

  public MainSettingsModule_ProvideSaveMemberFieldRepositoryImplFactory(MainSettingsModule module,
      Provider<MemberFieldsApi> memberFieldsApiProvider) {
    this.module = module;
    this.memberFieldsApiProvider = memberFieldsApiProvider;
  }

  @Override
  public MenopauseSettingRepository get() {
    // Each call reads the api provider again and asks the module for a new repository; any caching
    // comes from the wrapper around this factory.
    return provideSaveMemberFieldRepositoryImpl(module, memberFieldsApiProvider.get());
  }

  public static MainSettingsModule_ProvideSaveMemberFieldRepositoryImplFactory create(
      MainSettingsModule module, Provider<MemberFieldsApi> memberFieldsApiProvider) {
    return new MainSettingsModule_ProvideSaveMemberFieldRepositoryImplFactory(module, memberFieldsApiProvider);
  }

  /**
   * Callers that already have an api can use this directly, skipping the provider while keeping
   * the null check.
   */
  public static MenopauseSettingRepository provideSaveMemberFieldRepositoryImpl(
      MainSettingsModule instance, MemberFieldsApi memberFieldsApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideSaveMemberFieldRepositoryImpl(memberFieldsApi));
  }
}
