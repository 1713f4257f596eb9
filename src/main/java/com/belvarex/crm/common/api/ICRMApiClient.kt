/*
 * Contract for the CRM backend calls. Article search and helpfulness use RxJava Observables, while
 * contacts come from a suspend function that CRMApiClient filters by the types from
 * getEligibleContactTypes.
 */
package com.belvarex.crm.common.api

import com.belvarex.crm.article.model.ArticleSearchRequest
import com.belvarex.crm.article.model.ArticleSearchResult
import com.belvarex.crm.article.model.Helpfulness
import com.belvarex.crm.contact.model.Contact

import io.reactivex.Observable

interface ICRMApiClient {
    fun getSearchArticles(request: ArticleSearchRequest): Observable<ArticleSearchResult>
    fun getHelpfulnessStatus(articleId: String): Observable<Helpfulness>
    fun setHelpfulnessStatus(articleId: String, helpfulness: Helpfulness): Observable<Helpfulness>
    suspend fun getContacts(currentMarket: String): List<Contact>
    fun getEligibleContactTypes(): List<String>
}
