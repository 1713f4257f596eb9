package com.belvarex.foundation.ui.adapter

/**
 * Chooses paging by page index or by item offset with a fixed page size.
 */
sealed class PaginationType {
    /**
     * @param startPage The index of the first page to request.
     */
    data class Page(val startPage: Int) : PaginationType()

    /**
     * @param hitsPerPage How many items per page to load
     */
    data class Offset(val hitsPerPage: Int) : PaginationType()
}
