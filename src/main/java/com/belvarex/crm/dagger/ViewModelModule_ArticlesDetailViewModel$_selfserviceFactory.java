/*
 * Adapts ViewModelModule's article detail view model method to Dagger's Factory. get() pulls the
 * API client, resource provider and feature manager from their providers at call time, passes them
 * to the module, and rejects a null result. Each get() yields a fresh module call; the component
 * in this document wraps the factory in DoubleCheck so that only the first call reaches it.
 */
package com.belvarex.crm.dagger;

import com.belvarex.crm.article.detail.ArticleDetailViewModel;
import com.belvarex.crm.common.api.ICRMApiClient;
import com.belvarex.crm.common.model.IResourceProvider;
import com.belvarex.foundation.auth.FeatureManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelModule_ArticlesDetailViewModel$_selfserviceFactory implements Factory<ArticleDetailViewModel> {
  private final ViewModelModule module;

  private final Provider<ICRMApiClient> apiClientProvider;

  private final Provider<IResourceProvider> resourceProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public ViewModelModule_ArticlesDetailViewModel$_selfserviceFactory(ViewModelModule module,
      Provider<ICRMApiClient> apiClientProvider, Provider<IResourceProvider> resourceProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.resourceProvider = resourceProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public ArticleDetailViewModel get() {
    // The three providers are queried in argument order on every call, and nothing is stored
    // between calls.
    return articlesDetailViewModel$_selfservice(module, apiClientProvider.get(), resourceProvider.get(), featureManagerProvider.get());
  }

  /**
   * Static creator used by the component. It stores the four references and calls no provider yet.
   */
  public static ViewModelModule_ArticlesDetailViewModel$_selfserviceFactory create(ViewModelModule module,
      Provider<ICRMApiClient> apiClientProvider, Provider<IResourceProvider> resourceProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new ViewModelModule_ArticlesDetailViewModel$_selfserviceFactory(module, apiClientProvider, resourceProvider, featureManagerProvider);
  }

  public static ArticleDetailViewModel articlesDetailViewModel$_selfservice(ViewModelModule module,
      ICRMApiClient apiClient, IResourceProvider resourceProvider,
      FeatureManager featureManager) {
    // Throws a NullPointerException if the module method returns null, so a null view model cannot
    // reach a caller of this factory.
    return Preconditions.checkNotNullFromProvides(module.articlesDetailViewModel$_selfservice(apiClient, resourceProvider, featureManager));
  }
}
