/*
 * Accumulates paged remote search results across calls. The cache is cleared when the slug, query
 * or filters differ from the previous call. The requested page's blocks are then appended, and a
 * copy of the whole list is returned. The page number is not checked, so a repeated page repeats
 * its blocks.
 */
package com.belvarex.mole.search.domain

import com.belvarex.mole.MoleSlug
import com.belvarex.mole.api.BlockList
import com.belvarex.mole.api.toBlockList
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.search.data.repository.SearchRepository

/**
 * UseCase to fetch the search results using paging.
 */
@Suppress("LongParameterList")
class GetRemoteSearchUseCase(private val searchRepository: SearchRepository) {

    private var preQuery: String? = null
    private var preSlug: MoleSlug? = null
    private var preFilters: Map<String, String>? = null
    private val cachedSearchResults = arrayListOf<Block>()

    suspend operator fun invoke(
        slug: MoleSlug, query: String, page: Int, filters: Map<String, String>
    ): BlockList {
        if (
            preSlug == null || preSlug != slug || preQuery != query || preFilters != filters
        ) {
            cachedSearchResults.clear()
        }
        preQuery = query
        preSlug = slug
        preFilters = filters
        // A null response or null results list adds nothing, so the earlier pages are still
        // returned.
        val remoteSearchResult = searchRepository.getSearchResult(
            slug, query, page = page, filters = filters
        )?.results?.map { it.block } ?: emptyList()
        cachedSearchResults.addAll(remoteSearchResult)
        // The list is copied so that later clears or appends don't change a list already returned.
        val localSearchResult = cachedSearchResults.toList()
        return localSearchResult.toBlockList()
    }

    companion object
}
