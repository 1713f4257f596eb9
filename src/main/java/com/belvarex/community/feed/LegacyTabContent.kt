/*
 * Draws a top-aligned column with a search bar button above an inflated
 * FragmentFeedTrendingBinding view. The column uses a nested-scroll interop connection, so
 * scrolling inside the embedded view can take part in nested scrolling of the enclosing View
 * hierarchy. The search hint depends on the CONNECT_GROUP_SEARCH feature, and tapping the bar
 * opens ConnectSearchActivity from the fragment.
 */
package com.belvarex.community.feed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.belvarex.community.R
import com.belvarex.community.common.feature.CommunityFeature
import com.belvarex.community.common.ui.bds.SearchBarButton
import com.belvarex.community.connect.search.ui.ConnectSearchActivity
import com.belvarex.community.databinding.FragmentFeedTrendingBinding
import com.belvarex.foundation.auth.isEnabled

internal class LegacyTabContent(private val fragment: ConnectFragment) {
    @Composable
    fun Content() {
        val modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())
        // The flag is read during composition, so the chosen hint reflects the flag's state at the
        // most recent recomposition.
        val searchHintResId = if (CommunityFeature.CONNECT_GROUP_SEARCH.isEnabled()) {
            R.string.search
        } else {
            R.string.connect_search_bar_hint
        }
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SearchBarButton(
                text = stringResource(id = searchHintResId),
                onSearchClicked = {
                    fragment.startActivity(
                        ConnectSearchActivity.newIntent(fragment.requireContext())
                    )
                },
            )
            // Only the factory does work here. The empty onReset, onRelease and update lambdas
            // leave the inflated binding as first created.
            AndroidViewBinding(
                factory = FragmentFeedTrendingBinding::inflate,
                modifier = Modifier,
                onReset = {},
                onRelease = {},
                update = {},
            )
        }
    }
}
