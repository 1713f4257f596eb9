/*
 * A no-argument callback that, when invoked, starts ConnectSearchActivity with an intent built
 * from the fragment's context.
 */
package com.belvarex.community.feed

import com.belvarex.community.connect.search.ui.ConnectSearchActivity

private class LegacyRecentSearchClick(
    private val fragment: ConnectFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(
            ConnectSearchActivity.newIntent(fragment.requireContext())
        )
    }
}
