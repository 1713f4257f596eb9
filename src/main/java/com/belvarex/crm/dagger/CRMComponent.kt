/*
 * Declares what the CRM Dagger graph exposes: the user manager, the CRM API client, builders for
 * the feature subcomponents, and member injection for the two API clients. Those two clients
 * receive their remaining dependencies after construction, not through it.
 */
package com.belvarex.crm.dagger

import com.belvarex.crm.article.detail.ArticleDetailComponent
import com.belvarex.crm.article.search.ArticlesComponent
import com.belvarex.crm.camera.di.CameraComponent
import com.belvarex.crm.chat.di.ChatComponent
import com.belvarex.crm.chat.providers.zalnovex.ZalnovexApiClient
import com.belvarex.crm.common.api.CRMApiClient
import com.belvarex.crm.common.api.ICRMApiClient
import com.belvarex.crm.contact.contactlist.ContactUsComponent
import com.belvarex.crm.contact.issue.IssueHelpComponent
import com.belvarex.foundation.auth.user.UserManager

/**
 * To be used by the CRM module
 */
interface CRMComponent {
    fun provideUserManager(): UserManager
    fun crmClient(): ICRMApiClient
    fun plusContactUsComponent(): ContactUsComponent.Builder
    fun plusIssueHelpComponent(): IssueHelpComponent.Builder
    fun plusArticlesComponent(): ArticlesComponent.Builder
    fun plusArticleDetailComponent() : ArticleDetailComponent.Builder
    fun plusCameraComponent(): CameraComponent.Builder
    fun plusChatComponent(): ChatComponent.Builder
    /**
     * Both clients are constructed with only an Application, so fields filled by these calls stay
     * unset until the matching inject call runs.
     */
    fun inject(crmApiClient: CRMApiClient)
    fun inject(zalnovexApiClient: ZalnovexApiClient)


}
