/*
 * Draws a small clickable info icon that carries a localized accessibility label, is tinted with
 * the theme's chip border colour and is tagged for UI tests. Callers supply the click action and
 * may pass their own modifier to run first.
 */
package com.belvarex.diabetes.details.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.diabetes.R
import com.belvarex.diabetes.theme.DiabetesTheme

@Composable
fun ReusableIcon(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Icon(
        imageVector = Icons.Default.Info,
        contentDescription = `$InternalALPlugin`.getStringCompose(R.string.accessibility_info_icon),
        modifier = modifier
            .padding(horizontal = 8.dp)
            .size(20.dp)
            .clickable(onClick = onClick)
            .testTag("app_ia_info_button"),
        tint = DiabetesTheme.colors.chipBorderColor
    )
}
