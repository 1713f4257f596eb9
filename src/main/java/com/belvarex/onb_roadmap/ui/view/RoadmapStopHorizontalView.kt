/*
 * Draws one roadmap stop as a row of fixed width that holds a circular image and a title and
 * subtitle column, with the image at the start or the end depending on imageOnRight. The row's
 * position comes from the given offset or, when that is Offset.Zero, from calculateOffset, and is
 * then shifted by half the image width. Accessibility descriptions are built from the stop's state
 * before layout, attached to each child, and merged by the row into one node. Once an active stop
 * is laid out, its y position in the root is reported through onScrollPositionChanged, and only
 * the image handles taps.
 */
package com.belvarex.onb_roadmap.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.accessibility.SanitizeTextAccessibilityHelper
import com.belvarex.onb_roadmap.R
import com.belvarex.onb_roadmap.data.CompletionStatus
import com.belvarex.onb_roadmap.ui.data.RoadmapStopUIModel

/**
 * Its callers supply the position, the side the image sits on and the click handler;
 * calculateOffset is only consulted when offset is exactly Offset.Zero.
 */
@Composable
fun RoadmapStopHorizontalView(
    stop: RoadmapStopUIModel,
    modifier: Modifier = Modifier,
    imageScale: Float = 1f,
    imageOnRight: Boolean = false,
    offset: Offset = Offset.Zero,
    calculateOffset: (Float) -> Offset = { Offset.Zero },
    onScrollPositionChanged: (Float) -> Unit = { },
    onClick: () -> Unit
)
{
    // The argument 160f is the same number as titleWidth, and the result's x and y floats are read
    // directly as dp below.
    val modifierOffset = if(offset != Offset.Zero) offset else calculateOffset(160f)
    val titleWidth = 160.dp
    val imageSize = 60.dp
    val imageWidth = imageSize.div(2)
    // The row is moved left by half the image size: a modifierOffset.x of 100 gives 100.dp - 30.dp
    // = 70.dp.
    val xOffset = modifierOffset.x.dp - imageWidth
    val yOffset = modifierOffset.y.dp
    // onGloballyPositioned runs after every layout pass, so this remembered flag limits the scroll
    // callback to the first pass in which the stop is active.
    var hasRequestedFocus by remember { mutableStateOf(false) }

    // A completed stop's description puts the title into the completion template through
    // String.format, so that template must contain a matching placeholder.
    val titleAda = if (stop.isComplete) {
        String.format(
            `$InternalALPlugin`.getStringCompose(R.string.roadmap_map_title_complete_ada),
            `$InternalALPlugin`.getStringCompose(stop.lessonTitle)
        )
    } else {
        `$InternalALPlugin`.getStringCompose(stop.lessonTitle)
    }

    // Only the spoken subtitle is sanitized; the visible subtitle text below keeps its special
    // characters.
    val subtitleAda = SanitizeTextAccessibilityHelper.sanitizeSpecialCharacters(
        `$InternalALPlugin`.getStringCompose(stop.lessonSubtitle)
    )

    // A stop that is neither active nor complete gets the dimmed button description, while active
    // or completed stops get the normal one.
    val imageAda = `$InternalALPlugin`.getStringCompose(
        if (!stop.isActive && !stop.isComplete) R.string.roadmap_map_dimmed_button_ada
        else R.string.roadmap_map_button_ada
    )
    // The shadow depends on status being CompletionStatus.COMPLETE, not on isComplete, which
    // drives the description text above.
    var elevation = 0.dp
    if(stop.status == CompletionStatus.COMPLETE){
        elevation = 4.dp
    }
    Row(
        modifier = modifier
            .offset(xOffset, yOffset)
            .width(titleWidth)
            .onGloballyPositioned { coordinates ->
                if (stop.isActive && !hasRequestedFocus) {
                    // The flag is set before the callback runs, so a recomposition or relayout
                    // caused by the callback cannot report the position a second time.
                    hasRequestedFocus = true
                    onScrollPositionChanged(coordinates.positionInRoot().y)
                }
            }
            // Merge the row's children into one semantics node
            .semantics(mergeDescendants = true){},
        horizontalArrangement = if(imageOnRight) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both branches build the same image and texts; only their order and the column's layout
        // differ.
        if(imageOnRight){

            // weight(1f, true) makes the column fill the width the image leaves in the 160.dp row,
            // 100.dp at the default size, so End alignment pushes the title against the image.
            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f, true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier = Modifier
                        .padding(horizontal = 2.dp, vertical = 0.dp)
                        .align(Alignment.End)
                        .semantics {
                            contentDescription = titleAda
                        },
                    text = `$InternalALPlugin`.getStringCompose(stop.lessonTitle),
                    color = colorResource(id = R.color.ww000),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    modifier = Modifier
                        .padding(horizontal = 2.dp, vertical = 0.dp)
                        .semantics {
                            contentDescription = subtitleAda
                        },
                    text = `$InternalALPlugin`.getStringCompose(stop.lessonSubtitle),
                    color = colorResource(id = R.color.roadmap_lesson_subtitle),
                    fontSize = 14.sp
                )
            }

            // scale comes before size, so it only changes how the image is drawn; the 60.dp layout
            // size and the neighbouring text stay where they are at any imageScale.
            Image(
                modifier = Modifier
                    .scale(imageScale)
                    .size(imageSize)
                    .align(Alignment.CenterVertically)
                    .shadow(elevation = elevation, shape = CircleShape)
                    .clickable(onClick = onClick)
                    .semantics {
                        contentDescription = imageAda
                    },
                painter = painterResource(id = stop.imageId),
                contentDescription = null
            )

        }
        else{
            // Same image as in the other branch, placed first so the text follows it on the right.
            Image(
                modifier = Modifier
                    .scale(imageScale)
                    .size(imageSize)
                    .align(Alignment.CenterVertically)
                    .shadow(elevation = elevation, shape = CircleShape)
                    .clickable(onClick = onClick)
                    .semantics {
                        contentDescription = imageAda
                    },
                painter = painterResource(id = stop.imageId),
                contentDescription = null
            )
            // Here the column has no weight and is only as wide as its text, separated from the
            // image by an 8.dp start padding.
            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically).padding(start = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier = Modifier
                        .padding(horizontal = 2.dp, vertical = 0.dp).semantics {
                            contentDescription = titleAda
                        },
                    text = `$InternalALPlugin`.getStringCompose(stop.lessonTitle),
                    color = colorResource(id = R.color.ww000),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                // The visible text is the raw subtitle while screen readers get the sanitized
                // subtitleAda.
                Text(
                    modifier = Modifier
                        .padding(horizontal = 2.dp, vertical = 0.dp)
                        .semantics {
                            contentDescription = subtitleAda
                        },
                    text = `$InternalALPlugin`.getStringCompose(stop.lessonSubtitle),
                    color = colorResource(id = R.color.roadmap_lesson_subtitle),
                    fontSize = 14.sp,
                )
            }
        }
    }
}
