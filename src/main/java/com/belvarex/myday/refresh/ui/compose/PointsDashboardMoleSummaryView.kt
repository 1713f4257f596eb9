/*
 * Renders a points summary row with the weekly points remaining on the left, a spiral ring for the
 * daily points in the middle and the daily points used on the right. The value of
 * LocalIsCombinedGlpEnabled picks the text colour, background, gradient and spiral variant. Sizing
 * values are remembered per uiModel and switched to a smaller spiral and smaller text styles when
 * the available width is below 370 dp. A private helper draws each number-over-label column. When
 * uiModel is null, the row keeps its background and padding but shows nothing inside.
 */
package com.belvarex.myday.refresh.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.graph.Spiral
import com.belvarex.designsystem.graph.SpiralType
import com.belvarex.designsystem.typography.WWText
import com.belvarex.myday.R
import com.belvarex.myday.plugin.LocalIsCombinedGlpEnabled
import com.belvarex.myday.refresh.uimodel.PointsDashboardUiModel
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.WWGradients
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

@Composable
private fun PointsDashboardBDSTextView(
    points: Int,
    label: String,
    pointsTextStyle: WWTextStyle,
    descriptionTextStyle: WWTextStyle,
    modifier: Modifier = Modifier,
) {
    // The text colour follows the same flag that switches the background in
    // PointsDashboardBDSSummaryView, so the text stays on a matching background.
    val textColor = if (LocalIsCombinedGlpEnabled.current) WWTheme.systemTokens.textBlueCornInverse else WWTheme.systemTokens.textLight
    // The spoken description replaces line breaks with spaces, so the label is read as one phrase.
    val labelADA = label.replace("\n", " ")

    // Merging descendants makes the number and its label one accessibility node, so they are
    // announced together.
    Column(
        modifier = modifier.semantics(mergeDescendants = true) { },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        WWText(
            text = points.toString(),
            color = textColor,
            style = pointsTextStyle,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // Overrides the label's announced text with labelADA, while the visible text keeps the raw
        // label.
        WWText(
            text = label,
            modifier = Modifier.semantics(mergeDescendants = false) { contentDescription = labelADA },
            color = textColor,
            style = descriptionTextStyle,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
fun PointsDashboardBDSSummaryView(
    uiModel: PointsDashboardUiModel?,
    modifier: Modifier = Modifier,
) {
    val isCofGlpFeatureEnabled = LocalIsCombinedGlpEnabled.current
    // Every remembered value is keyed on uiModel, so a new model resets it to the wide-screen
    // default before the width check runs again.
    var spiralType by remember(uiModel) {
        mutableStateOf(if (isCofGlpFeatureEnabled) SpiralType.POINTS_GLP else SpiralType.POINTS)
    }
    // The small spiral variant is worked out up front so the narrow-width branch can simply assign
    // it.
    val smallSizeSpiralType by remember(uiModel) {
        mutableStateOf(if (isCofGlpFeatureEnabled) SpiralType.POINTS_SM_GLP else SpiralType.POINTS_SM)
    }
    // The spiral size is in dp: 190 by default and 160 on narrow widths.
    var spiralSize by remember(uiModel) {
        mutableIntStateOf(190)
    }
    var pointsTextStyle by remember(uiModel) {
        mutableStateOf(WWTextStyle.title)
    }
    var descriptionTextStyle by remember(uiModel) {
        mutableStateOf(WWTextStyle.bodySmall)
    }
    // Only the colour reference is passed to Modifier.background.
    val background = (if (LocalIsCombinedGlpEnabled.current) WWTheme.systemTokens.bgLight else WWTheme.systemTokens.bgDark).colorRef
    val trackColor = if (LocalIsCombinedGlpEnabled.current) {
        WWGradients.purpleCoralLinear
    } else {
        WWGradients.bluePurpleLinearHorizontal
    }

    // BoxWithConstraints exposes maxWidth, which drives the narrow-layout switch below.
    BoxWithConstraints {
        val boxWithConstraintsScope = this
        // Narrow screens use the small spiral and smaller text styles
        if (boxWithConstraintsScope.maxWidth < 370.dp) {
            spiralType = smallSizeSpiralType
            spiralSize = 160
            pointsTextStyle = WWTextStyle.headerLarge
            descriptionTextStyle = WWTextStyle.caption
        }
        Row(
            modifier.fillMaxWidth()
                .background(background)
                .padding(start = Spacing8.dimen, end = Spacing8.dimen, top = Spacing4.dimen, bottom = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // With a null uiModel this block is skipped, leaving an empty row.
            uiModel?.run {
                // Percentage of the daily points already used
                val dailyProgressFraction = when (this.dailyPointsRemaining) {
                    // When no points remain, the ring is drawn full without dividing. Otherwise
                    // the used share is scaled to 0–100; for example, with 30 max and 12
                    // remaining, (30 − 12) / 30 × 100 gives 60.
                    0 -> 100f
                    // When nothing has been used yet, the ring is drawn empty.
                    this.maxTrackingPoints -> 0f
                    else -> ((this.maxTrackingPoints - this.dailyPointsRemaining).toFloat() / this.maxTrackingPoints) * 100f
                }

                // A weight of 0.33 with fill set to false gives each side column up to a third of
                // the spare width without forcing it to fill that share. The same modifier is
                // reused by both text views, and each adds its own alignment and padding.
                val modifierForOneThirdSpace = Modifier.weight(0.33f, false)

                // The left column shows the weekly points remaining.
                PointsDashboardBDSTextView(
                    this.weeklyPointsRemaining,
                    `$InternalALPlugin`.getStringCompose(R.string.close_the_ring_weeklies),
                    pointsTextStyle,
                    descriptionTextStyle,
                    modifierForOneThirdSpace
                        .align(Alignment.CenterVertically)
                        .padding(start = Spacing8.dimen, end = Spacing8.dimen),
                )

                // Fixed gaps separate the spiral from each side column.
                Spacer(modifier = Modifier.width(Spacing16.dimen))

                // The spiral starts from spiralSize, gets a third-weight share and vertical
                // padding, and aspectRatio(1f, true) keeps it square by using the height
                // constraint first.
                val modifierForSpiral = Modifier
                    .size(spiralSize.dp)
                    .weight(0.33f, false)
                    .padding(vertical = Spacing16.dimen, horizontal = 0.dp)
                    .aspectRatio(1f, true)

                // The ring fill uses the computed percentage, while its centre text shows the raw
                // daily points remaining.
                Spiral(
                    type = spiralType,
                    fillColorGradient = trackColor,
                    percentageFilled = dailyProgressFraction,
                    text = this.dailyPointsRemaining.toString(),
                    subText = `$InternalALPlugin`.getStringCompose(R.string.close_the_ring_daily_points_left),
                    modifier = modifierForSpiral
                )

                Spacer(modifier = Modifier.width(Spacing16.dimen))

                // The right column shows the daily points used, with wider horizontal padding than
                // the left column.
                PointsDashboardBDSTextView(
                    this.dailyPointsUsed,
                    `$InternalALPlugin`.getStringCompose(R.string.close_the_ring_dailies_used),
                    pointsTextStyle,
                    descriptionTextStyle,
                    modifierForOneThirdSpace
                        .align(Alignment.CenterVertically)
                        .padding(start = Spacing16.dimen, end = Spacing16.dimen),
                )
            }
        }
    }
}
