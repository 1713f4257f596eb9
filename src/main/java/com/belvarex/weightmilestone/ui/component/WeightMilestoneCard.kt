/*
 * Renders one weight milestone as a centered vertical stack: a remotely loaded image, a bold
 * title, then the formatted earned date. All content comes from a WeightMilestoneUIModel. The
 * title resource gets the weight loss value as a format argument only when that value is non-null.
 */
package com.belvarex.weightmilestone.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.belvarex.designsystem.typography.legacy.Caption0
import com.belvarex.theme.WWTheme
import com.belvarex.weightmilestone.theme.weightMilestoneColors
import com.belvarex.weightmilestone.ui.models.WeightMilestoneUIModel

/**
 * Weight Loss Milestone card
 *
 * @param milestone сard data
 */
@Composable
fun WeightMilestoneCard(milestone: WeightMilestoneUIModel) {
    // Top arrangement with horizontal centering keeps the image and both captions on the column's
    // center line.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Coil loads angledImageUrl asynchronously, and the remembered painter persists across
        // recompositions. The image keeps a fixed 88 by 104 dp slot.
        Image(
            painter = rememberAsyncImagePainter(
                model = milestone.angledImageUrl
            ),
            contentDescription = "",
            modifier = Modifier
                .width(88.dp)
                .height(104.dp)
        )
        Spacer(Modifier.height(4.dp))
        Caption0(
            text = if (milestone.weightLoss == null) {
                // With no weight loss value, the resource is read without arguments, so any
                // placeholder in it stays unfilled.
                stringResource(milestone.secondaryTitleId)
            } else {
                // With a value, the value fills the resource's placeholder. For example, a
                // one-placeholder template and a weightLoss of 10 give text containing 10.
                stringResource(milestone.secondaryTitleId, milestone.weightLoss)
            },
            fontWeight = FontWeight.Bold,
            color = WWTheme.weightMilestoneColors.badgesTitle
        )
        Spacer(Modifier.height(4.dp))
        // Shows earnedAtFormatted exactly as given, so the date is already formatted before it
        // reaches this card.
        Caption0(
            text = milestone.earnedAtFormatted,
            fontWeight = FontWeight.Normal,
            color = WWTheme.weightMilestoneColors.badgesTitle
        )
    }
}
