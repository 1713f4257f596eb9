/*
 * Exposes the Moshi PolymorphicJsonAdapterFactory for MyDayCardTemplate that ApiServiceModule
 * builds. It needs no input other than the module instance. get() delegates to the static helper,
 * so both paths share the null check.
 */
package com.belvarex.food.dagger;

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;
import com.belvarex.space.mydaysummary.mydaytemplate.model.MyDayCardTemplate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceModule_ProvideMyDayCardTemplateJsonFactoryFactory implements Factory<PolymorphicJsonAdapterFactory<MyDayCardTemplate>> {
  private final ApiServiceModule module;

  public ApiServiceModule_ProvideMyDayCardTemplateJsonFactoryFactory(ApiServiceModule module) {
    this.module = module;
  }

  @Override
  public PolymorphicJsonAdapterFactory<MyDayCardTemplate> get() {
    // This factory stores no result, so every call asks the module for the adapter factory again.
    return provideMyDayCardTemplateJsonFactory(module);
  }

  public static ApiServiceModule_ProvideMyDayCardTemplateJsonFactoryFactory create(
      ApiServiceModule module) {
    return new ApiServiceModule_ProvideMyDayCardTemplateJsonFactoryFactory(module);
  }

  public static PolymorphicJsonAdapterFactory<MyDayCardTemplate> provideMyDayCardTemplateJsonFactory(
      ApiServiceModule instance) {
    // A null from the module is turned into a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideMyDayCardTemplateJsonFactory());
  }
}
