/*
 * Puts three injected Retrofit services behind ICRMApiClient. Article search goes to cmxService,
 * helpfulness reads and ratings go to foundationService, and contacts go to wwwService. The
 * services are set by field injection in init, so they are filled before any method can be called.
 */
package com.belvarex.crm.common.api

import android.app.Application

import com.belvarex.crm.article.model.ArticleSearchRequest
import com.belvarex.crm.article.model.ArticleSearchResult
import com.belvarex.crm.article.model.Helpfulness
import com.belvarex.crm.common.ui.CRMSingleton
import com.belvarex.crm.contact.contactlist.model.ContactType
import com.belvarex.crm.contact.model.Contact

import io.reactivex.Observable

import javax.inject.Inject

class CRMApiClient(application: Application) : ICRMApiClient {

    @Inject
    lateinit var cmxService: CMXService

    @Inject
    lateinit var wwwService: WWWService

    @Inject
    lateinit var foundationService: FoundationService

    init {
        // Injection uses the CRM component, which CRMSingleton builds once and reuses until logout
        // clears it.
        CRMSingleton.getComponent(application).inject(this)
    }

    override fun getSearchArticles(request: ArticleSearchRequest): Observable<ArticleSearchResult> {
        return cmxService.getArticles(request.query,
            request.facetFilter,
            request.page,
            request.hitsPerPage,
            request.tagFilters,
            request.analyticsTags)
    }

    override fun getHelpfulnessStatus(articleId: String) : Observable<Helpfulness> {
        return foundationService.getHelpfulnessStatus(articleId)
    }

    override fun setHelpfulnessStatus(articleId: String, helpfulness: Helpfulness) : Observable<Helpfulness> {
        return foundationService.setHelpfulnessStatus(articleId, helpfulness)
    }

    override suspend fun getContacts(currentMarket: String): List<Contact> {
        // Keeps only contacts whose type is in getEligibleContactTypes and drops a contact of any
        // other type. The eligible list is rebuilt for each contact checked.
        return wwwService.getContacts(currentMarket).contacts.filter {
            getEligibleContactTypes().contains(it.type)
        }
    }

    override fun getEligibleContactTypes(): List<String> {
        return listOf(ContactType.ALL.type, ContactType.MEMBER.type)
    }
}
