/*
 * Renders one onboarding roadmap stop as a 150dp-wide column holding a circular icon, a bold title
 * and a subtitle, shifted by an offset from its cell centre. The stop's flags choose the icon
 * size, the shadow and the spoken labels. The column merges its children into one accessibility
 * node. When the active stop is first laid out, it reports its y position in the root once through
 * onScrollPositionChanged, and a remembered flag keeps that from repeating.
 */
package com.belvarex.onb_roadmap.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.accessibility.SanitizeTextAccessibilityHelper
import com.belvarex.onb_roadmap.R
import com.belvarex.onb_roadmap.data.CompletionStatus
import com.belvarex.onb_roadmap.ui.data.RoadmapStopUIModel

/**
 * A Composable function for displaying a road map stop on the onboarding screen.
 *
 * @param stop The [RoadmapStopUIModel] contains the information needed for the stop.
 * @param modifier A [Modifier] to apply to this layout node.
 * @param imageScale Scale factor to apply to buttons
 * @param offset Offset from center of cell to set button at.
 * @param onScrollPositionChanged A function that is called when the screen should be scrolled in the provided orientation.
 * @param onClick A function to be called when the button is clicked.
 */

@Composable
fun RoadmapStopVerticalView(
    stop: RoadmapStopUIModel,
    modifier: Modifier = Modifier,
    imageScale: Float = 1F,
    offset: Offset = Offset.Zero,
    onScrollPositionChanged: (Float) -> Unit = {},
    onClick: () -> Unit,
) {
    // Pit stops get a larger icon, and this size also drives the vertical centring below.
    val imageSize = if (stop.isPitStop()) 70.dp else 60.dp

    // Lifts the column by half the icon height so that the icon's centre, not its top edge, sits
    // at offset.y; for a pit stop with offset.y 100, the top lands at 100dp - 35dp = 65dp.
    val imageOffset = offset.y.dp - (imageSize / 2)

    // onGloballyPositioned runs on every layout pass, so this remembered flag limits the scroll
    // request to the first pass while this composable stays in the composition.
    var hasRequestedFocus by remember { mutableStateOf(false) }

    // Used only as the spoken label of the title text; a completed stop has its lesson title
    // wrapped in the completion template, while the visible text stays the plain title.
    val title = if (stop.isComplete) {
        String.format(
            `$InternalALPlugin`.getStringCompose(R.string.roadmap_map_title_complete_ada),
            `$InternalALPlugin`.getStringCompose(stop.lessonTitle)
        )
    } else {
        (`$InternalALPlugin`.getStringCompose(stop.lessonTitle))
    }

    // Sanitised for speech only; the visible subtitle below shows the unsanitised string.
    val subtitle =
        SanitizeTextAccessibilityHelper.sanitizeSpecialCharacters(`$InternalALPlugin`.getStringCompose(stop.lessonSubtitle))
    // Active and completed stops are announced with one label, and every other stop with the
    // dimmed-button label.
    val buttonADAString =
        `$InternalALPlugin`.getStringCompose(if (stop.isActive || stop.isComplete) R.string.roadmap_map_button_ada else R.string.roadmap_map_dimmed_button_ada)

    Column(
        modifier = modifier
            .offset(x = offset.x.dp, y = imageOffset)
            .width(150.dp)
            .onGloballyPositioned { layoutCoordinates ->
                if (stop.isActive && !hasRequestedFocus) {
                    // Set before the callback so that a relayout triggered by the scroll does not
                    // report again.
                    hasRequestedFocus = true
                    onScrollPositionChanged(layoutCoordinates.positionInRoot().y)
                }
            }
            .semantics(true) {},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,

        ) {
        // Only stops whose status is COMPLETE get a raised shadow; others sit flat.
        val elevation = if (stop.status == CompletionStatus.COMPLETE) 4.dp else 0.dp
        // The scale is applied in drawing only, so the icon still takes up imageSize in layout and
        // the offset maths above still holds.
        Image(
            painter = painterResource(id = stop.imageId),
            contentDescription = null,
            modifier = Modifier
                .scale(imageScale)
                .size(imageSize)
                .shadow(elevation = elevation, shape = CircleShape)
                .clickable(onClick = onClick)
                .semantics {
                    // Replaces the icon's null description with the active or dimmed label chosen
                    // above.
                    contentDescription = buttonADAString
                }
        )

        Text(
            text = `$InternalALPlugin`.getStringCompose(stop.lessonTitle),
            modifier = Modifier
                .padding(
                    start = 2.dp,
                    top = 4.dp,
                    end = 2.dp
                )
                .semantics {
                    // Overrides the spoken text, so a completed stop reads with the completion
                    // template.
                    contentDescription = title
                },
            color = colorResource(id = R.color.ww000),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        // The visible subtitle, with its sanitised form used as its spoken label.
        Text(
            text = `$InternalALPlugin`.getStringCompose(stop.lessonSubtitle),
            modifier = Modifier
                .padding(horizontal = 2.dp)
                .align(Alignment.CenterHorizontally)
                .semantics {
                    contentDescription = subtitle
                },
            color = colorResource(id = R.color.roadmap_lesson_subtitle),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}
