/*
 * Shows one tracking-form row: a title on the left and a tappable value on the right. isClickable
 * both enables the value's click handler and switches both texts to the disabled colour, so a
 * read-only row stays visible but inert.
 */
package com.belvarex.diabetes.tracking.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.typography.WWText
import com.belvarex.diabetes.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16

@Composable
fun TrackingItem(
    title: String,
    value: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isClickable: Boolean = true,
) {
    // Used only to choose the value's test tag below.
    val timeText = `$InternalALPlugin`.getStringCompose(R.string.time)
    val trackingItemTextColor =
        if (isClickable) WWTheme.systemTokens.textDarkInverse else WWTheme.systemTokens.textDisabled
    Row(
        modifier = modifier
            .fillMaxWidth()
            .minimumInteractiveComponentSize()
            .padding(Spacing16.dimen),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the title take all spare width, pushing the value to the trailing edge.
        WWText(
            title,
            modifier = Modifier.weight(1f),
            color = trackingItemTextColor
        )
        // Only the value is tappable, not the whole row. Any title other than timeText is tagged
        // "Date", so a title such as "Notes" would be tagged "Date" too.
        WWText(value,
            modifier = Modifier
                .testTag(if (title == timeText) "Time" else "Date")
                .clickable(
                    enabled = isClickable,
                    onClick = onClick
                ),
            color = trackingItemTextColor,
        )
    }
}
