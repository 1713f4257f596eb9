/*
 * Adapts ViewModelModule's articles view model method to Dagger's Factory. get() fetches the API
 * client, resource provider and feature manager from their providers on each call and hands them
 * to the module, and the result is null-checked. The component in this document wraps it in
 * DoubleCheck, so the module runs at most once per articles child component.
 */
package com.belvarex.crm.dagger;

import com.belvarex.crm.article.search.ArticlesViewModel;
import com.belvarex.crm.common.api.ICRMApiClient;
import com.belvarex.crm.common.model.IResourceProvider;
import com.belvarex.foundation.auth.FeatureManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelModule_ArticlesViewModel$_selfserviceFactory implements Factory<ArticlesViewModel> {
  private final ViewModelModule module;

  private final Provider<ICRMApiClient> apiClientProvider;

  private final Provider<IResourceProvider> resourceProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public ViewModelModule_ArticlesViewModel$_selfserviceFactory(ViewModelModule module,
      Provider<ICRMApiClient> apiClientProvider, Provider<IResourceProvider> resourceProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.resourceProvider = resourceProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public ArticlesViewModel get() {
    // Every call queries all three providers and calls the module again. Caching only comes from
    // the wrapper the component adds.
    return articlesViewModel$_selfservice(module, apiClientProvider.get(), resourceProvider.get(), featureManagerProvider.get());
  }

  public static ViewModelModule_ArticlesViewModel$_selfserviceFactory create(ViewModelModule module,
      Provider<ICRMApiClient> apiClientProvider, Provider<IResourceProvider> resourceProvider,
      Provider<FeatureManager> featureManagerProvider) {
    // Only stores the module and provider references. Nothing is resolved until get() is called.
    return new ViewModelModule_ArticlesViewModel$_selfserviceFactory(module, apiClientProvider, resourceProvider, featureManagerProvider);
  }

  public static ArticlesViewModel articlesViewModel$_selfservice(ViewModelModule module,
      ICRMApiClient apiClient, IResourceProvider resourceProvider,
      FeatureManager featureManager) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a broken module fails at creation time rather than later in the fragment.
    return Preconditions.checkNotNullFromProvides(module.articlesViewModel$_selfservice(apiClient, resourceProvider, featureManager));
  }
}
