/*
 * Serves search results from a block list that is fetched once and then filtered in memory. The
 * first call takes the last emission of the repository's search feature flow, casts it to a search
 * screen response and caches its blocks. Later calls reuse that cache whatever slug they pass. An
 * empty query returns all cached blocks, and any other query returns only the matching searchable
 * ones.
 */
package com.belvarex.mole.search.domain

import android.util.Log
import com.belvarex.mole.MoleSlug
import com.belvarex.mole.api.BlockList
import com.belvarex.mole.api.toBlockList
import com.belvarex.mole.api.model.MoleProjectResponse
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.search.data.repository.SearchRepository
import com.belvarex.mole.search.ui.state.Searchable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.last
import timber.log.Timber

/**
 * UseCase to fetch the cached search results.
 * Search happens locally on these cached blocks.
 */
class GetLocalSearchUseCase(private val searchRepository: SearchRepository) {

    /**
     * Stays null until a load succeeds, so every call retries the fetch until then.
     */
    private var preFetchBlocks: List<Block>? = null

    suspend operator fun invoke(
        slug: MoleSlug,
        query: String,
    ): BlockList {
        if (preFetchBlocks == null) {
            try {
                preFetchBlocks =
                    (searchRepository.getSearchFeature(slug).last() as MoleProjectResponse.SearchScreenResponse).blocks.toBlockList()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine still cancels, because the generic
                // catch below would otherwise swallow it.
                throw e
            } catch (e: Exception) {
                // A failed fetch, an empty flow or a response of another type leaves the cache
                // null, and the call returns an empty BlockList.
                val tree = Timber.tagged("GetLocalSearchUseCase")
                if (tree.isLoggable(Log.ERROR, null)) {
                    tree.rawLog(Log.ERROR, null, e, "Not able to convert to SearchScreenResponse")
                }
            }
        }
        preFetchBlocks?.let { localCachedSearchResults ->
            return if (query.isEmpty())
                BlockList(localCachedSearchResults)
            else
                BlockList(localCachedSearchResults.filterSearchableBlocks(query))
        } ?: return BlockList()
    }

    /**
     * Blocks whose data isn't Searchable are dropped. A block matches when any of its searchable
     * strings contains the query, ignoring case, so "mole" matches "Big Mole Hill".
     */
    private fun List<Block>.filterSearchableBlocks(query: String) = filter { block ->
        val searchableItem = block.data as? Searchable ?: return@filter false
        searchableItem.searchableInfo.any {
            it.contains(
                query, ignoreCase = true
            )
        }
    }

    companion object
}
