/*
 * Shows an elevated search button with the given text inside a full-width box of fixed height, and
 * passes each click on to onSearchClicked.
 */
package com.belvarex.community.common.ui.bds

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.designsystem.inputs.search.SearchButton
import com.belvarex.designsystem.inputs.search.SearchType
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing60

@Composable
fun SearchBarButton(modifier: Modifier = Modifier, text: String, onSearchClicked: () -> Unit) {
    // The caller's modifier comes first, so its settings apply outside this sizing. The height is
    // set after the padding, so it measures the area inside the padding and the box grows by the
    // padding on both sides.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(Spacing16.dimen)
            .height(Spacing60.dimen)
    ) {
        SearchButton(
            text = text,
            onClick = { onSearchClicked() },
            type = SearchType.ELEVATED,
        )
    }
}
