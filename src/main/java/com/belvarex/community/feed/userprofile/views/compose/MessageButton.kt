/*
 * Renders a secondary-style button labelled with R.string.message that can show a loading state.
 */
package com.belvarex.community.feed.userprofile.views.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.community.R
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.ButtonState
import com.belvarex.designsystem.button.SecondaryButton

@Composable
fun MessageButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.LARGE,
    showLoading: Boolean = false,
) {
    // showLoading maps to ButtonState.LOADING, otherwise NORMAL; with the default false the button
    // is shown normally.
    SecondaryButton(
        modifier = modifier,
        onClick = onClick,
        text = stringResource(R.string.message),
        size = size,
        state = if (showLoading) ButtonState.LOADING else ButtonState.NORMAL,
    )
}
