/*
 * Shows one choice in a list: a label over a smaller grey caption on the left, and a blue check
 * icon on the right only when the row is selected. Tapping the row calls onSelected, and the
 * caller decides what changes.
 */
package com.belvarex.activity.settingsbds.presentation.ui.goalsettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.typography.WWTextStyle

@Composable
internal fun ActivityLevelRow(
    modifier: Modifier = Modifier,
    activityLevel: String,
    activityDescription: String,
    isSelected: Boolean,
    onSelected: () -> Unit
) {

    // The padding comes before the click modifier, so the 12 vertical spacing sits outside the tap
    // area.
    val mergedModifier = modifier
        .padding(vertical = Spacing12.dimen)
        .noIndicationClickable { onSelected.invoke() }

    Row(
        modifier = mergedModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight gives the text column all the width the icon leaves, which pushes the check
        // icon to the trailing edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            WWText(activityLevel, color = WWTheme.systemTokens.textDarkInverse, style = WWTextStyle.bodyLarge)
            WWText(
                activityDescription,
                color = WWTheme.systemTokens.textGreyInverse,
                style = WWTextStyle.caption
            )
        }
        // Unselected rows leave out the icon, and the weighted column fills that space.
        if(isSelected) {
            // The content description is null, so screen readers get no label for the check.
            Icon(
                icon = WWIcon.Tintable.check,
                null,
                tint = WWTheme.systemTokens.iconBlueCornInverse
            )
        }
    }
}
