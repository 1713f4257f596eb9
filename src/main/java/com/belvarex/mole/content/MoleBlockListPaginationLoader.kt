/*
 * Shows a coin loader as a list item while another page is loading. When not loading it emits
 * nothing, so the item takes no height.
 */
package com.belvarex.mole.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing32

@Composable
internal fun LazyItemScope.MoleBlockListPaginationLoader(isPaginationLoading: Boolean) {
    if (isPaginationLoading) {
        // The box fills the parent list's width, so the loader, centred with 16 spacing of
        // padding, sits in the middle horizontally.
        Box(
            modifier = Modifier.fillParentMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            CoinLoader(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(Spacing16.dimen),
                size = Spacing32,
            )
        }
    }
}
