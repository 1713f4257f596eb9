/*
 * Turns the connect fragment's picker tabs and page-change listener into a composable call, so the
 * fragment can render ConnectFragmentContainer with a fixed starting tab.
 */
package com.belvarex.community.feed

import androidx.compose.runtime.Composable

class ConnectFragmentPickerContent internal constructor(
    private val fragment: ConnectFragment,
    defaultTab: Int
) {

    private val defaultTab = defaultTab

    @Composable
    operator fun invoke() {
        ConnectFragmentContainer(
            fragmentTabs = fragment.getPickerTabs(),
            defaultTabIndex = defaultTab,
            onPageChangeListener = fragment.onPageChangeListener
        )
    }
}
