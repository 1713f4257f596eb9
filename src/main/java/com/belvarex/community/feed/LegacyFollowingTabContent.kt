/*
 * Builds the Following tab in Compose as a column. A search bar sits on top, and the view-based
 * following feed is inflated below it from a binding layout. Tapping the bar opens the search
 * activity using the hosting fragment's context.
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
import com.belvarex.community.databinding.FragmentFeedFollowingBinding
import com.belvarex.foundation.auth.isEnabled

@Composable
internal fun LegacyFollowingTabContent(fragment: ConnectFragment) {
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

        // The update, release and reset lambdas are empty, so nothing is pushed into the inflated
        // views after creation.
        AndroidViewBinding(
            factory = FragmentFeedFollowingBinding::inflate,
            modifier = Modifier,
            update = {},
            onRelease = {},
            onReset = {}
        )
    }
}
