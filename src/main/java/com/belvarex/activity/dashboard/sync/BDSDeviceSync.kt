/*
 * Draws a tappable sync panel from one BDSDeviceSyncItemUiModel: an icon and the sync state in a
 * row, with a centered message below. The panel appears only while isVisible is true, and taps
 * call forceSync through noIndicationClickable, gated by enableSyncClick. No state is kept here,
 * so the caller changes what is shown by passing a new model.
 */
package com.belvarex.activity.dashboard.sync

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * The caller's modifier comes first in the chain, with the padding added after it.
 */
@Composable
fun BDSDeviceSync(
    modifier: Modifier = Modifier,
    bdsDeviceSyncItemUiModel: BDSDeviceSyncItemUiModel,
    forceSync: () -> Unit,
) {
    // When isVisible is false nothing is emitted, so the panel takes no space.
    if (bdsDeviceSyncItemUiModel.isVisible) {
        Column(
            modifier = modifier
                .padding(Spacing16.dimen, Spacing12.dimen)
                .noIndicationClickable(enabled = bdsDeviceSyncItemUiModel.enableSyncClick) {
                    // The click's enabled flag is read from enableSyncClick on each recomposition.
                    forceSync()
                },
            verticalArrangement = Arrangement.spacedBy(Spacing8.dimen),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The gap between the icon and the label uses the Radius.Tiny token as spacing.
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(Radius.Tiny.dimen),

                ) {
                // The icon uses the same textLink tint as the state label.
                Icon(
                    WWIcon.Tintable.arrowRefreshSync,
                    null,
                    Modifier.size(Spacing24.dimen),
                    WWTheme.systemTokens.textLink,
                )
                WWText(
                    text = bdsDeviceSyncItemUiModel.syncState,
                    color = WWTheme.systemTokens.textLink,
                    style = WWTextStyle.labelLarge
                )
            }
            // The message sits below the row, separated from it by Spacing8.
            WWText(
                text = bdsDeviceSyncItemUiModel.syncMessage,
                color = WWTheme.systemTokens.textDarkInverse,
                style = WWTextStyle.bodySmall,
                textAlign = TextAlign.Center,
            )
        }
    }
}
