package com.belvarex.mole.search.ui.state

/**
 * Block data that the search screen's local search can match: a block matches when one of its
 * [searchableInfo] texts contains the query.
 */
interface Searchable {
    val searchableInfo: List<String>
}
