/*
 * Draws the tab picker for the connect screen: a full-size box with a dark background and top
 * padding, holding a primary dark segmented picker. The caller supplies the selected index, and
 * the picker's tab-change callback passes only the new position on to the caller, dropping its
 * second argument.
 */
package com.belvarex.community.feed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.designsystem.navigation.segmentedpicker.SegmentedPicker
import com.belvarex.designsystem.navigation.segmentedpicker.SegmentedPickerType
import com.belvarex.designsystem.navigation.segmentedpicker.Tab
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.spacing.WWPaddingValues
import kotlinx.collections.immutable.ImmutableList

@Composable
fun ConnectFragmentContainer(
    fragmentTabs: ImmutableList<Tab>,
    defaultTabIndex: Int,
    onPageChangeListener: (position: Int) -> Unit
){
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = WWTheme.systemTokens.bgDark.colorRef)
            .padding(top = Spacing8.dimen)

    ) {
        // The picker starts on defaultTabIndex, and this function keeps no selection of its own:
        // it only passes the index in and passes positions out.
        SegmentedPicker(
            tabs = fragmentTabs,
            type = SegmentedPickerType.Primary.Dark,
            selectedTabIndex = defaultTabIndex,
            contentPadding = WWPaddingValues(horizontal = Spacing16),
            onSelectedTabChanged = { position, _ -> onPageChangeListener(position) }
        )
    }
}
