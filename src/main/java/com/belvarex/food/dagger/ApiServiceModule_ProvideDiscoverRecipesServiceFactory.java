/*
 * Supplies a DiscoverRecipesService from four resolved inputs: an AuthRetrofitFactory, a Moshi
 * instance, and two PolymorphicJsonAdapterFactory objects, one typed for ContentData and one for
 * MyDayCardTemplate. get() resolves all four and passes them, with the stored ApiServiceModule as
 * receiver, to provideDiscoverRecipesService. The constructor and create() only store the
 * providers. Each get() repeats the full resolution, and the factory keeps no result.
 */
package com.belvarex.food.dagger;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;
import com.belvarex.food.browse.discoverrecipes.domain.DiscoverRecipesService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.space.mydaysummary.mydaytemplate.model.ContentData;
import com.belvarex.space.mydaysummary.mydaytemplate.model.MyDayCardTemplate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideDiscoverRecipesServiceFactory implements Factory<DiscoverRecipesService> {
  private final ApiServiceModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  private final Provider<Moshi> moshiProvider;

  /**
   * The generic type argument separates this provider from the MyDayCardTemplate one, so the two
   * adapter factories cannot be passed in each other's place.
   */
  private final Provider<PolymorphicJsonAdapterFactory<ContentData>> contentDataJsonFactoryProvider;

  /**
   * Resolved last in get(), after the AuthRetrofitFactory, the Moshi instance and the ContentData
   * adapter factory.
   */
  private final Provider<PolymorphicJsonAdapterFactory<MyDayCardTemplate>> myDayCardTemplateJsonFactoryProvider;

  public ApiServiceModule_ProvideDiscoverRecipesServiceFactory(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider, Provider<Moshi> moshiProvider,
      Provider<PolymorphicJsonAdapterFactory<ContentData>> contentDataJsonFactoryProvider,
      Provider<PolymorphicJsonAdapterFactory<MyDayCardTemplate>> myDayCardTemplateJsonFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
    this.moshiProvider = moshiProvider;
    this.contentDataJsonFactoryProvider = contentDataJsonFactoryProvider;
    this.myDayCardTemplateJsonFactoryProvider = myDayCardTemplateJsonFactoryProvider;
  }

  @Override
  public DiscoverRecipesService get() {
    // Arguments are evaluated left to right, so the providers are asked in the order
    // authRetrofitFactory, moshi, contentData, myDayCardTemplate. If any of them throws, the later
    // ones are not asked and no service is built.
    return provideDiscoverRecipesService(module, authRetrofitFactoryProvider.get(), moshiProvider.get(), contentDataJsonFactoryProvider.get(), myDayCardTemplateJsonFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideDiscoverRecipesServiceFactory create(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider, Provider<Moshi> moshiProvider,
      Provider<PolymorphicJsonAdapterFactory<ContentData>> contentDataJsonFactoryProvider,
      Provider<PolymorphicJsonAdapterFactory<MyDayCardTemplate>> myDayCardTemplateJsonFactoryProvider) {
    // Stores the five inputs unchanged; nothing is resolved until get() is called.
    return new ApiServiceModule_ProvideDiscoverRecipesServiceFactory(module, authRetrofitFactoryProvider, moshiProvider, contentDataJsonFactoryProvider, myDayCardTemplateJsonFactoryProvider);
  }

  public static DiscoverRecipesService provideDiscoverRecipesService(ApiServiceModule instance, AuthRetrofitFactory authRetrofitFactory, Moshi moshi, PolymorphicJsonAdapterFactory<ContentData> contentDataJsonFactory, PolymorphicJsonAdapterFactory<MyDayCardTemplate> myDayCardTemplateJsonFactory) {
    // The Moshi instance and both adapter factories go to the module exactly as received. A null
    // service from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDiscoverRecipesService(authRetrofitFactory, moshi, contentDataJsonFactory, myDayCardTemplateJsonFactory));
  }
}
