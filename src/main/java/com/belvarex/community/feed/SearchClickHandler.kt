/*
 * Function object that forwards a search tap to the fragment's search handler.
 */
package com.belvarex.community.feed

internal class SearchClickHandler(
    private val fragment: ConnectFragment
) : () -> Unit {

    override fun invoke() {
        fragment.onSearchClicked()
    }
}
