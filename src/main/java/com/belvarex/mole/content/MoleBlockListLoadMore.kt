/*
 * Calls onLoadMore only when paginationLoading is true; otherwise it does nothing.
 */
package com.belvarex.mole.content

internal suspend fun moleBlockListLoadMore(paginationLoading: Boolean, onLoadMore: () -> Unit) {
    if (paginationLoading) {
        onLoadMore()
    }
}
