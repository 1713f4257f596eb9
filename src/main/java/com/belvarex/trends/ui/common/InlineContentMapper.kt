/*
 * Supplies a fixed map from string ids to inline content, so annotated text can embed small icons
 * such as a legend bullet and two progress images. The map is built once, when the object is first
 * used, and each caller gets that same map.
 */
package com.belvarex.trends.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.belvarex.theme.WWTheme
import com.belvarex.trends.R
import com.belvarex.trends.theme.trendsColors
import com.belvarex.trends.ui.pointsbudget.bdspointsbudget.BDSPointsBudgetInBudgetLegendBullet

internal object InlineContentMapper {
    // Inline icons, keyed by the ids used for inline content in annotated text
    private val contentMap: Map<String, InlineTextContent> = mapOf(
        "blue_dot" to InlineTextContent(
            placeholder = Placeholder(1.em, 1.em, PlaceholderVerticalAlign.TextCenter)
        ) {
            // Each placeholder reserves a one em square centered on the text line, so the icon
            // scales with the font size; fillMaxSize makes it fill that square.
            BDSPointsBudgetInBudgetLegendBullet(modifier = Modifier.fillMaxSize())
        },
        "progress_icon" to InlineTextContent(
            placeholder = Placeholder(1.em, 1.em, PlaceholderVerticalAlign.TextCenter)
        ) {
            // Clip comes before background, so the fill color stays inside the 3 dp rounded
            // corners.
            Image(
                painter = painterResource(R.drawable.ic_my_progress),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(3.dp))
                    .background(WWTheme.trendsColors.progressIconBackground)
            )
        },
        "progress_icon2" to InlineTextContent(
            placeholder = Placeholder(1.em, 1.em, PlaceholderVerticalAlign.TextCenter)
        ) {
            // Same as progress_icon but with another drawable and no background fill; the empty
            // content description gives no spoken label.
            Image(
                painter = painterResource(R.drawable.ic_my_progress2),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(3.dp))
            )
        }
    )

    fun getContentMap(): Map<String, InlineTextContent> = contentMap
}
