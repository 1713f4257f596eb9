/*
 * Supplies the resource provider and the chat token manager to the CRM graph. It also declares
 * four feature subcomponents whose builders become available to that graph.
 */
package com.belvarex.crm.dagger

import android.app.Application
import com.belvarex.crm.article.detail.ArticleDetailComponent
import com.belvarex.crm.article.search.ArticlesComponent
import com.belvarex.crm.common.model.IResourceProvider
import com.belvarex.crm.common.model.ResourceProvider
import com.belvarex.crm.chat.providers.contracts.ChatTokenManager
import com.belvarex.crm.chat.providers.zalnovex.ZalnovexTokenManager
import com.belvarex.networking.Env
import com.belvarex.networking.Region
import com.belvarex.crm.contact.contactlist.ContactUsComponent
import com.belvarex.crm.contact.issue.IssueHelpComponent
import dagger.Module
import dagger.Provides

/**
 * Provides module for dependency injection within the CRM module
 */
@Module(subcomponents = arrayOf(ContactUsComponent::class, IssueHelpComponent::class, ArticlesComponent::class, ArticleDetailComponent::class))
abstract class CRMModule  {
    /**
     * The providers sit in the companion object so that Dagger can call them without an instance
     * of this abstract module.
     */
    companion object {
        /**
         * Under CRMScope a component holds one ResourceProvider, backed by the Application.
         */
        @Provides
        @CRMScope
        fun provideResourceProvider(application: Application): IResourceProvider {



            return ResourceProvider(application)
        }

        /**
         * This provider is unscoped, so each injection creates a new ZalnovexTokenManager for the
         * current Env and Region.
         */
        @Provides
        fun provideChatTokenManager(application: Application, env: Env, region: Region): ChatTokenManager {
            return ZalnovexTokenManager(application, env, region)
        }

    }


}
