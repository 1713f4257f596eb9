/*
 * Internal singleton, reached through Illustrations.searchError, supplying its search-error
 * drawable id.
 */
package com.belvarex.designsystem.illustrations

internal data object SearchError : Illustrations {
    override val res: Int = R.drawable.illustration_search_error
}
