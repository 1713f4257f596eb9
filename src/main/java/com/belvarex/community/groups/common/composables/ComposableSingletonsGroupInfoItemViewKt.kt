/*
 * Holds two composable lambdas stored as top-level values: a refresh icon for retrying after an
 * error, and preview content for GroupInfoItemView. The icon's content description comes from the
 * retry_on_error string resource through `$InternalALPlugin`.getStringCompose. Its tint follows
 * the system dark-theme setting.
 */
package com.belvarex.community.groups.common.composables

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.R
import com.belvarex.community.groups.ui.model.GroupUiModel
import com.belvarex.theme.WWTheme

// Retry icon, tinted differently in dark theme
internal val retryIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Refresh,
        contentDescription = `$InternalALPlugin`.getStringCompose(R.string.retry_on_error),
        tint = if (isSystemInDarkTheme()) WWTheme.wwColors.ww120 else WWTheme.wwColors.ww110
    )
}

// Preview content showing one item per joined status
internal val groupInfoItemViewPreviewContent: @Composable () -> Unit = {
    Column {
        // values() yields the statuses in declaration order, so a newly added status gets its own
        // preview row with no change here.
        for (status in GroupUiModel.GroupJoinedStatus.values()) {
            // The long title and description check the one-line and two-line limits their text
            // states. The two empty lambdas fill the item's function parameters.
            GroupInfoItemView(
                GroupUiModel(
                    "groupId",
                    "Preview With Some long title which should stay one line",
                    "Some long description which should only wrap to 2 lines and not affect the button, and also be ellipsized",
                    status,
                    false,
                    null
                ),
                {},
                {},
            )
        }
    }
}
