/*
 * Builds the Connect tab's composable body: a search bar button that opens Connect search, a
 * three-option filter dropdown and an embedded view-binding layout. The dropdown writes its choice
 * into the shared MutableIntState, and that value both keys and indexes the embedded binding, so
 * changing the filter swaps the layout.
 */
package com.belvarex.community.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.viewbinding.ViewBinding
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.R
import com.belvarex.community.common.feature.CommunityFeature
import com.belvarex.community.common.ui.bds.SearchBarButton
import com.belvarex.community.connect.search.ui.ConnectSearchActivity
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.theme.spacing.Spacing16

/**
 * viewBindings is indexed by filter position, so it must follow the order of filterOptions and
 * hold an entry for each index the dropdown can report.
 */
internal class ConnectExperimentTabContent(
    private val fragment: ConnectFragment,
    private val selectedFilterIndex: MutableIntState,
    private val viewBindings: List<(LayoutInflater, ViewGroup, Boolean) -> ViewBinding>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The nested-scroll interop connection lets scrolling inside this column cooperate with
        // the View-based parent hosting it.
        Column(
            modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The label depends on the CONNECT_GROUP_SEARCH flag: search when enabled,
            // connect_search_bar_hint otherwise.
            SearchBarButton(
                text = `$InternalALPlugin`.getStringCompose(
                    if (CommunityFeature.CONNECT_GROUP_SEARCH.isEnabled()) R.string.search else R.string.connect_search_bar_hint
                )
            ) {
                fragment.startActivity(
                    ConnectSearchActivity.newIntent(fragment.requireContext())
                )
            }
            // Order here sets the index written to selectedFilterIndex: trending is 0, recent 1,
            // following 2.
            val filterOptions = listOf(
                `$InternalALPlugin`.getStringNoDefaultValue(fragment, R.string.community_menu_trending) to WWIcon.Tintable.trending,
                `$InternalALPlugin`.getStringNoDefaultValue(fragment, R.string.recent) to WWIcon.Tintable.clock,
                `$InternalALPlugin`.getStringNoDefaultValue(fragment, R.string.connect_following) to WWIcon.Tintable.connect
            )
            ConnectFilterDropdown(
                items = filterOptions,
                onItemSelected = { selectedFilterIndex.intValue = it }
            )
            Spacer(Spacing16)
            // Recreate the embedded view binding whenever the selected filter changes
            key(selectedFilterIndex.intValue) {
                // Choosing recent, for example, sets the index to 1, the key changes and the
                // factory inflates viewBindings[1]. The reset, release and update callbacks are
                // empty, so nothing changes the binding after it is inflated.
                AndroidViewBinding(
                    factory = { inflater, parent, attachToParent ->
                        viewBindings[selectedFilterIndex.intValue](inflater, parent, attachToParent)
                    },
                    modifier = Modifier,
                    onReset = {},
                    onRelease = {},
                    update = {}
                )
            }
        }
    }
}
