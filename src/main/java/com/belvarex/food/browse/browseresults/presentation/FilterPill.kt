/*
 * Draws a removable filter chip: a rounded, bordered row with a text label and a close icon, both
 * tinted with the browse pill color. Only the icon responds to taps. It calls onRemoveTapped
 * through noIndicationClickable, so the caller holds the filter state and decides what removing it
 * means.
 */
package com.belvarex.food.browse.browseresults.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.belvarex.food.R
import com.belvarex.food.browse.common.theme.browseColors
import com.belvarex.food.common.util.noIndicationClickable
import com.belvarex.theme.WWTheme

@Composable
fun FilterPillView(
    text: String,
    onRemoveTapped: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The border comes before the padding, so it traces the outer edge and the padding insets the
    // content inside it. The end inset is 10dp against 16dp at the start, and the icon adds its
    // own 8dp gap after the label.
    Row(
        modifier = modifier
            .border(
                width = 1.dp,
                color = WWTheme.browseColors.pillColor,
                shape = RoundedCornerShape(CornerSize(32.dp)),
            )
            .padding(start = 16.dp, top = 8.dp, end = 10.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = WWTheme.browseColors.pillColor,
            style = WWTheme.legacyTypography.body2
        )
        // Padding and size come before the click handler, so only the 20dp icon is clickable and
        // the 8dp gap is not. The test tag lets UI tests find this icon.
        Image(
            painter = painterResource(R.drawable.foundation_ic_close),
            modifier = Modifier
                .padding(start = 8.dp)
                .size(20.dp)
                .noIndicationClickable {
                    onRemoveTapped()
                }
                .testTag("PILL_REMOVE_ICON"),
            contentDescription = "",
            colorFilter = ColorFilter.tint(WWTheme.browseColors.pillColor)
        )
    }
}
