/*
 * Renders a static onboarding screen about the clinic feature. It shows a heading and body text,
 * then a mock bottom tab bar, then a three-item checklist. ClinicOverviewView stacks everything in
 * one scrolling-free Column and calls ClinicOverviewBottomTabView five times. Only the last of
 * those calls passes isHighlighted = true, which draws HighlightedTabCircle behind that tab and
 * switches it to a larger icon, another text style and accent colors. No state is kept: all text
 * comes from string resources and all colors from WWTheme tokens read during composition.
 */
package com.belvarex.glp1.onboarding

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.effects.Elevation
import com.belvarex.designsystem.effects.shadow
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.glp1.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing28
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing48
import com.belvarex.theme.spacing.Spacing68
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * Clinic overview screen: clinic heading + body, a small bottom tab bar preview (Clinic tab
 * highlighted), and an info list.
 *
 * Static content — no view model.
 *
 * @param modifier Optional [Modifier] passed through.
 */
@Composable
fun ClinicOverviewView(modifier: Modifier = Modifier) {
    // Background is applied before padding, so the grey covers the full screen, including the
    // 16-spacing inset around the content.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(WWTheme.systemTokens.bgGrey.colorRef)
            .padding(Spacing16.dimen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Clinic heading + body.
        WWText(
            text = stringResource(R.string.program_results_clinic_heading),
            style = WWTextStyle.headerLarge,
        )
        // Small gap ties the body text to its heading, compared with the larger gaps used between
        // sections.
        Spacer(Modifier.height(Spacing8.dimen))
        WWText(
            text = stringResource(R.string.program_results_clinic_subheading),
            style = WWTextStyle.bodyLarge,
        )

        // The tab bar that follows uses the same Radius.Small rounded shape for its shadow and its
        // background, so both share one outline. Its fillMaxWidth plus Arrangement.Center keeps
        // the five tabs grouped in the middle rather than spread to the edges.
        Spacer(Modifier.height(Spacing28.dimen))

        // Bottom tab bar mock: 4 standard tabs + the highlighted Clinic tab.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = Spacing4.dimen)
                .shadow(
                    Elevation.Raised,
                    WWShape.RoundedCornerShape(Radius.Small),
                )
                .background(
                    color = WWTheme.systemTokens.fillNavTab.colorRef,
                    shape = WWShape.RoundedCornerShape(Radius.Small).shape,
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Tabs are laid out in fixed order with explicit spacers instead of spacedBy, so each
            // gap can differ.
            ClinicOverviewBottomTabView(
                icon = WWIcon.Tintable.myDay,
                label = stringResource(R.string.program_results_clinic_my_day_tab_label),
                isHighlighted = false,
            )
            // Standard 16-spacing gap used between the four unhighlighted tabs.
            Spacer(Modifier.width(Spacing16.dimen))
            ClinicOverviewBottomTabView(
                icon = WWIcon.Tintable.trends,
                label = stringResource(R.string.program_results_clinic_progress_tab_label),
                isHighlighted = false,
            )
            Spacer(Modifier.width(Spacing16.dimen))
            ClinicOverviewBottomTabView(
                icon = WWIcon.Tintable.wte,
                label = stringResource(R.string.program_results_clinic_wte_tab_label),
                isHighlighted = false,
            )
            Spacer(Modifier.width(Spacing16.dimen))
            ClinicOverviewBottomTabView(
                icon = WWIcon.Tintable.connect,
                label = stringResource(R.string.program_results_clinic_connect_tab_label),
                isHighlighted = false,
            )
            // This gap before the highlighted tab is 12 rather than 16, set by hand.
            Spacer(Modifier.width(Spacing12.dimen))
            // The only tab with isHighlighted = true, so it is the only one that draws the ringed
            // circle and uses the enlarged icon and accent colors.
            ClinicOverviewBottomTabView(
                icon = WWIcon.Tintable.clinicFilled,
                label = stringResource(R.string.program_results_clinic_clinic_tab_label),
                isHighlighted = true,
            )
        }

        // Largest vertical gap on the screen, separating the tab bar preview from the info list.
        Spacer(Modifier.height(Spacing48.dimen))

        // Info list
        WWText(
            text = stringResource(R.string.program_results_clinic_info_heading),
            style = WWTextStyle.headerLarge,
        )
        Spacer(Modifier.height(Spacing16.dimen))
        // spacedBy(16) places 16 between consecutive rows only, so no extra space is added after
        // the third line.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = Spacing4.dimen),
            verticalArrangement = Arrangement.spacedBy(Spacing16.dimen),
            horizontalAlignment = Alignment.Start,
        ) {
            // Top alignment keeps the check icon level with the first line when the text wraps
            // onto several lines.
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Icon(WWIcon.Tintable.check, null)
                Spacer(Modifier.width(Spacing12.dimen))
                WWText(
                    text = stringResource(R.string.program_results_clinic_info_line_one),
                    style = WWTextStyle.bodyLarge,
                )
            }
            // Same layout as the first row; only the string resource differs.
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Icon(WWIcon.Tintable.check, null)
                Spacer(Modifier.width(Spacing12.dimen))
                WWText(
                    text = stringResource(R.string.program_results_clinic_info_line_two),
                    style = WWTextStyle.bodyLarge,
                )
            }
            // Third and last row, again identical apart from its string resource.
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Icon(WWIcon.Tintable.check, null)
                Spacer(Modifier.width(Spacing12.dimen))
                WWText(
                    text = stringResource(R.string.program_results_clinic_info_line_three),
                    style = WWTextStyle.bodyLarge,
                )
            }
        }
    }
}

/**
 * A single tab in the clinic overview's tab bar preview. When [isHighlighted] is true,
 * renders a circular segmented border (the Clinic tab) behind the icon.
 */
@Composable
private fun ClinicOverviewBottomTabView(
    icon: WWIcon.Tintable,
    label: String,
    isHighlighted: Boolean = false,
) {
    // Box centers both children on the same point, and because the circle is emitted first it is
    // drawn underneath the icon and label. The Box wraps to the larger child, so a highlighted tab
    // can be taller and wider than the plain ones.
    Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.Center) {
        // Unhighlighted tabs skip the circle entirely, so no Canvas is composed for them.
        if (isHighlighted) {
            // Highlighted ring fill: sheet (surface) in dark mode, white in light mode.
            val fillColor = if (isSystemInDarkTheme()) {
                WWTheme.systemTokens.fillSheet.colorRef
            } else {
                WWTheme.systemTokens.fillWhite.colorRef
            }
            // The fill color is decided here, in composition, and handed in as a plain Color, so
            // the circle itself does not query the theme mode.
            HighlightedTabCircle(fillColor = fillColor)
        }
        // Vertical padding gives the icon and label breathing room inside the highlighted circle.
        Column(
            modifier = Modifier.padding(vertical = Spacing12.dimen),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // A null contentDescription leaves the icon without an accessibility label, so screen
            // readers rely on the text label below it.
            Image(
                painter = painterResource(id = icon.iconRes),
                contentDescription = null,
                modifier = Modifier.size(if (isHighlighted) Spacing28.dimen else Spacing24.dimen),
                colorFilter = ColorFilter.tint(
                    if (isHighlighted) {
                        // Highlighted tint pairs with textBlueCornInverse on the label so the icon
                        // and text match.
                        WWTheme.systemTokens.iconBlueCornInverse.colorRef
                    } else {
                        // Unhighlighted icons and labels both use fillInactive, so all four
                        // standard tabs look alike.
                        WWTheme.systemTokens.fillInactive.colorRef
                    },
                ),
            )
            // The highlighted tab uses labelSmall and the others caption, matching the size bump
            // from 24 to 28 on the icon above.
            val textStyle = if (isHighlighted) WWTextStyle.labelSmall else WWTextStyle.caption
            val textColor = if (isHighlighted) {
                WWTheme.systemTokens.textBlueCornInverse
            } else {
                WWTheme.systemTokens.fillInactive
            }
            // The label color follows the same highlighted or inactive split as the icon tint.
            WWText(text = label, color = textColor, style = textStyle)
        }
    }
}

/**
 * A filled circle behind the highlighted (Clinic) tab, ringed by four evenly-spaced arc
 * segments with 20° gaps between them, the first starting at -38°.
 */
@Composable
private fun HighlightedTabCircle(fillColor: Color) {
    // Read in composition, outside the Canvas draw lambda, which is not a composable context.
    val strokeColor = WWTheme.systemTokens.fillBrandLight.colorRef
    Canvas(modifier = Modifier.size(Spacing68.dimen)) {
        // Converted with the current density. At density 2 the stroke is 6px.
        val strokeWidthPx = 3.dp.toPx()
        // Half the stroke is subtracted because a stroke is centered on its path. For example, a
        // 100px canvas with a 6px stroke gives a radius of 47, so the outer edge lands at 50 and
        // stays inside the canvas.
        val radiusPx = (size.minDimension / 2f) - (strokeWidthPx / 2f)
        val center = Offset(size.width / 2f, size.height / 2f)

        // Solid fill first, drawn before the strokes so strokes/gaps stay on top.
        drawCircle(color = fillColor, radius = radiusPx, center = center)

        // Canvas's angle 0 is 3 o'clock, increasing clockwise.
        val segmentCount = 4
        // With 4 segments and 20° gaps, the sweep is (360 − 80) / 4 = 70° per segment.
        val gapDegrees = 20f
        // Start angles work out to −38°, 52°, 142° and 232°. The last segment ends at 302°,
        // leaving a 20° gap before −38° (322°) wraps around to the first.
        val rotationOffsetDegrees = -38f
        // The gap total uses a literal 4, so it matches segmentCount only while that count is 4.
        val segmentSweepDegrees = (360f - 4f * gapDegrees) / segmentCount

        // Each segment starts one sweep plus one gap after the previous one, so every gap is the
        // same size.
        repeat(segmentCount) { i ->
            val startAngle = rotationOffsetDegrees + i * (segmentSweepDegrees + gapDegrees)
            // Round caps extend each arc by half the stroke width at both ends, so the visible
            // gaps are narrower than 20° by about one stroke width of arc length. The topLeft and
            // size give the fill circle's bounding square, so the arcs sit exactly on the filled
            // circle's edge.
            drawArc(
                color = strokeColor,
                startAngle = startAngle,
                sweepAngle = segmentSweepDegrees,
                useCenter = false,
                topLeft = Offset(center.x - radiusPx, center.y - radiusPx),
                size = Size(radiusPx * 2f, radiusPx * 2f),
                style = Stroke(width = strokeWidthPx, cap = StrokeCap.Round),
            )
        }
    }
}
