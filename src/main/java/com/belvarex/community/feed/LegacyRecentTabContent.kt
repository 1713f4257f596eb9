/*
 * Builds the Recent tab in Compose as a column. A search bar is placed above the view-based recent
 * feed, which is inflated from its binding layout. The search bar starts the search activity
 * through the hosting fragment, which must be attached when it is tapped.
 */
package com.belvarex.community.feed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.viewinterop.AndroidViewBinding

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.R
import com.belvarex.community.common.feature.CommunityFeature
import com.belvarex.community.common.ui.bds.SearchBarButton
import com.belvarex.community.connect.search.ui.ConnectSearchActivity
import com.belvarex.community.databinding.FragmentFeedRecentBinding
import com.belvarex.foundation.auth.isEnabled

@Composable
internal fun LegacyRecentTabContent(fragment: ConnectFragment) {
    // The nested-scroll interop connection lets scrolling in the inflated feed take part in
    // Compose nested scrolling with enclosing containers.
    Column(
        modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SearchBarButton(
            text = `$InternalALPlugin`.getStringCompose(
                if (CommunityFeature.CONNECT_GROUP_SEARCH.isEnabled()) {
                    R.string.search
                } else {
                    R.string.connect_search_bar_hint
                }
            ),
            onSearchClicked = {
                fragment.startActivity(
                    ConnectSearchActivity.newIntent(fragment.requireContext())
                )
            }
        )

        // With empty update, reset and release callbacks, the binding is inflated and then left
        // alone by Compose.
        AndroidViewBinding(
            factory = FragmentFeedRecentBinding::inflate,
            modifier = Modifier,
            update = {},
            onReset = {},
            onRelease = {}
        )
    }
}
