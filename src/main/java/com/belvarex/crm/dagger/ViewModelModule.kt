/*
 * Builds the article list and article detail view models from the CRM API client and the resource
 * provider. Neither provider is scoped, so each injection gets a fresh view model.
 */
package com.belvarex.crm.dagger

import com.belvarex.crm.article.detail.ArticleDetailViewModel
import com.belvarex.crm.article.search.ArticlesViewModel
import com.belvarex.crm.common.api.ICRMApiClient
import com.belvarex.crm.common.model.IResourceProvider
import com.belvarex.foundation.auth.FeatureManager
import dagger.Module
import dagger.Provides

@Module
 class ViewModelModule {


    @Provides
    @JvmName("articlesViewModel\$_selfservice")
    internal  fun articlesViewModel(apiClient: ICRMApiClient, resourceProvider: IResourceProvider, featureManager: FeatureManager): ArticlesViewModel {

        return ArticlesViewModel(apiClient, resourceProvider)
    }

    /**
     * The detail view model also receives the FeatureManager.
     */
    @Provides
    @JvmName("articlesDetailViewModel\$_selfservice")
    internal  fun articlesDetailViewModel(apiClient: ICRMApiClient, resourceProvider: IResourceProvider, featureManager: FeatureManager): ArticleDetailViewModel {

        return ArticleDetailViewModel(apiClient, resourceProvider, featureManager)
    }


}
