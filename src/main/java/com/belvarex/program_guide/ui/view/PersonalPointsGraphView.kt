/*
 * Draws a three-column points summary in which two narrow side metrics flank a wider centre metric
 * that sits over a 140.dp drawing. One feature flag decides both the captions and the drawing.
 * When it is enabled, the view shows the close-the-ring captions over ClosedRing; when it is
 * disabled, it shows the program-guide captions over ArcLine. Each metric merges its value and
 * caption into one accessibility node, and the caption is read without line breaks. Point values
 * arrive as ready-made strings, and a null summary shows "0".
 */
package com.belvarex.program_guide.ui.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.legacy.Caption1
import com.belvarex.designsystem.typography.legacy.H5Text
import com.belvarex.designsystem.typography.legacy.XLargeText4
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.myday.summary.feature.MyDaySummaryFeature
import com.belvarex.program_guide.R
import com.belvarex.program_guide.presentation.model.PointDetailsSummary

@Composable
internal fun PersonalPointsGraphView(modifier: Modifier = Modifier, summary: PointDetailsSummary?) {
    // The children take 80 + 140 + 80 = 300.dp. SpaceBetween puts any leftover width into the two
    // gaps, and Bottom alignment lines the three columns up on the row's bottom edge.
    Row(verticalAlignment = Alignment.Bottom,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
          ,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {

        // PersonalPointsGraphCenterMetric reads this same flag again, so the captions chosen here
        // and the ring or arc drawn there follow one setting.
        if (MyDaySummaryFeature.MYDAY_CLOSERING_DASHBOARD.isEnabled()) {
        // When summary is null, the safe call yields null and the elvis shows "0".
        PersonalPointsGraphSideMetric(points = summary?.weeklyPointAllowance ?: "0",
            caption = stringResource(R.string.close_the_ring_weeklies))

        PersonalPointsGraphCenterMetric(points = summary?.dailyPointTarget ?: "0",
            caption = stringResource(R.string.close_the_ring_dailies_left))

        PersonalPointsGraphSideMetric(points = "0",
            caption = stringResource(R.string.close_the_ring_dailies_used))

        } else {
            PersonalPointsGraphSideMetric(points = summary?.weeklyPointAllowance ?: "0",
                caption = stringResource(R.string.program_guide_section_2_graph_weekly_remaining))

            PersonalPointsGraphCenterMetric(points = summary?.dailyPointTarget ?: "0",
                caption = stringResource(R.string.program_guide_section_2_graph_total_daily))

            PersonalPointsGraphSideMetric(points = "0",
                caption = stringResource(R.string.program_guide_section_2_graph_daily_earned))

        }
    }
}

@Composable
fun PersonalPointsGraphCenterMetric(points: String, caption: String) {
    // Accessibility text: the caption read as a single line
    val captionADA: String = caption.replace("\n", " ")
    // The Box is 140.dp wide to match the 140.dp canvas. BottomCenter stacks the drawing and the
    // text column on the same bottom edge, so the number sits inside the ring or arc. The empty
    // mergeDescendants block makes the number and caption a single screen-reader focus stop.
    Box(modifier = Modifier
        .fillMaxHeight()
        .width(140.dp)
        .semantics(mergeDescendants = true) {  },
        contentAlignment = Alignment.BottomCenter
    ) {
        if (MyDaySummaryFeature.MYDAY_CLOSERING_DASHBOARD.isEnabled()) {
            ClosedRing()

        } else {
            ArcLine()
        }
        // The 20.dp bottom padding lifts the text off the bottom of the drawing, and Top
        // arrangement keeps the number above the caption.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            XLargeText4(
                text = points,
                modifier = Modifier.padding(bottom = 4.dp),
                color = colorResource(R.color.view_title_color),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            Caption1(text = caption,
                modifier = Modifier.semantics {
                   // This overrides the spoken caption, so a caption of "A\nB" is announced as "A
                   // B".
                   contentDescription=captionADA;
                },
                color = colorResource(R.color.view_subtitle_color),
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun PersonalPointsGraphSideMetric(points: String, caption: String) {
    // Accessibility text: the caption read as a single line
    val captionADA: String = caption.replace("\n", " ")
    // fillMaxHeight lets Bottom arrangement push the value and caption down to the row's bottom,
    // 28.dp above it. The merged semantics again give one focus stop.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .width(80.dp)
            .padding(bottom = 28.dp)
            .semantics(mergeDescendants = true) {  },
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        H5Text(
            text = points,
            modifier = Modifier.padding(bottom = 8.dp),
            color = colorResource(R.color.view_title_color),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        Caption1(text = caption,
            modifier = Modifier.semantics {
                contentDescription=captionADA;
            },
            color = colorResource(R.color.view_subtitle_color),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun ArcLine() {

    val startGradientColor = colorResource(id = R.color.view_arc_start)
    val endGradientColor = colorResource(id = R.color.view_arc_end)

   // Angles run clockwise from three o'clock. The arc covers 50° to 310°, which leaves a 100° gap
   // centred on three o'clock. The 90° rotation turns that gap to the bottom, so the arc opens
   // downward under the text.
   Canvas(modifier = Modifier
       .size(140.dp)
       .rotate(90f)) {
        // The sweep gradient also starts at three o'clock. Its stops at 0.1 (36°) and 0.9 (324°)
        // lie outside the arc's 50°–310° span, so the colour changes smoothly along the stroke,
        // and the gradient's seam falls inside the gap.
        drawArc(
            brush = Brush.sweepGradient(
                0.1f to startGradientColor,
                0.9f to endGradientColor
            ),
            startAngle = 50f,
            sweepAngle = 260f,
            useCenter = false,
            style = Stroke(width = 5.dp.toPx(), cap = StrokeCap.Round)
        )
    }
}

@Composable
fun ClosedRing() {

    // A full circle has no gap to place, so the ring uses one solid colour and no rotation.
    val closedRingColor = colorResource(id = R.color.closed_ring_color)

    Canvas(modifier = Modifier
        .size(140.dp)) {
        // The radius is half the canvas size, so the ring fills the 140.dp canvas at every screen
        // density.
        drawCircle(closedRingColor, size.minDimension / 2,
            style = Stroke(width = 5.dp.toPx(), cap = StrokeCap.Round)
        )
    }
}
