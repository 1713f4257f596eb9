package com.belvarex.mole.search.ui.state

import com.belvarex.mole.api.BlockList

/**
 * What the search screen shows below its field: no results for the query, or the blocks found.
 */
sealed interface SearchResultState {
    val query: String

    data class Empty(override val query: String = "") : SearchResultState

    data class SearchSuccess(override val query: String, val blocks: BlockList) : SearchResultState
}
