/*
 * Exposes the Moshi PolymorphicJsonAdapterFactory for ContentData that ApiServiceModule builds. It
 * needs no input other than the module instance. get() delegates to the static helper, so both
 * paths share the null check.
 */
package com.belvarex.food.dagger;

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;
import com.belvarex.space.mydaysummary.mydaytemplate.model.ContentData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceModule_ProvideMyDayCardsContentDataJsonFactoryFactory implements Factory<PolymorphicJsonAdapterFactory<ContentData>> {
  private final ApiServiceModule module;

  public ApiServiceModule_ProvideMyDayCardsContentDataJsonFactoryFactory(ApiServiceModule module) {
    this.module = module;
  }

  @Override
  public PolymorphicJsonAdapterFactory<ContentData> get() {
    // This factory stores no result, so every call asks the module for the adapter factory again.
    return provideMyDayCardsContentDataJsonFactory(module);
  }

  public static ApiServiceModule_ProvideMyDayCardsContentDataJsonFactoryFactory create(
      ApiServiceModule module) {
    return new ApiServiceModule_ProvideMyDayCardsContentDataJsonFactoryFactory(module);
  }

  public static PolymorphicJsonAdapterFactory<ContentData> provideMyDayCardsContentDataJsonFactory(
      ApiServiceModule instance) {
    // A null from the module is turned into a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideMyDayCardsContentDataJsonFactory());
  }
}
