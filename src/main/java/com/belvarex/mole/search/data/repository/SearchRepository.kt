/*
 * Defines how search data is fetched: a paged search lookup that may return null, and a flow of
 * project responses for the search feature. forceNetwork defaults to false.
 */
package com.belvarex.mole.search.data.repository

import com.belvarex.mole.MoleSlug
import com.belvarex.mole.api.model.MoleProjectResponse
import com.belvarex.mole.api.model.search.SearchResultsResponse
import kotlinx.coroutines.flow.Flow

interface SearchRepository {
    suspend fun getSearchResult(slug: MoleSlug, query: String, page: Int, filters: Map<String,String>, forceNetwork: Boolean = false): SearchResultsResponse?

    suspend fun getSearchFeature(slug: MoleSlug, forceNetwork: Boolean = false): Flow<MoleProjectResponse>
}
