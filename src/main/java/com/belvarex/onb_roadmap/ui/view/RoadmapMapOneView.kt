/*
 * Draws an onboarding roadmap as a road on a fixed-height Canvas and places the stop views along
 * it at fixed offsets. The road colour is shown with a dash effect whose phase comes from
 * tweenTransition. The stop checks after the Canvas pick that phase's target from the list:
 * complete stops move it further along, and the first active stop fixes it and delays the
 * animation. The trailing lambda passed to tweenTransition sets a spring target, which makes the
 * active stop's image grow and shrink. All geometry is given as fractions of the canvas size or
 * the screen width.
 */
package com.belvarex.onb_roadmap.ui.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.belvarex.onb_roadmap.R
import com.belvarex.onb_roadmap.ui.animation.springTransition
import com.belvarex.onb_roadmap.ui.animation.tweenTransition
import com.belvarex.onb_roadmap.ui.data.RoadmapStopUIModel

/**
 * Needs at least three stops, because indexes 0 to 2 are read directly. An empty list makes last()
 * throw. A null list draws nothing.
 */
@Composable
fun RoadmapMapOneView(roadmapStops: List<RoadmapStopUIModel>?,
                      modifier: Modifier = Modifier,
                      onClickRoadmapStop: (RoadmapStopUIModel) -> Unit,
                      onScrollPositionChanged : (Float) -> Unit
) {
    if (roadmapStops == null) {
        return
    }
    // The width is in dp. It is used only as a base for the stops' x offsets, so with 360 the
    // first stops get x = 54.
    val screeWidth = LocalConfiguration.current.screenWidthDp
    // Converts 30 dp to pixels, so at density 3 the road stroke is 90 px wide.
    val lineThickness = LocalDensity.current.density * 30
    val pathColor1 = listOf(colorResource(R.color.ww120), colorResource(R.color.ww010))

    val gray = colorResource(R.color.roadmap_gray_road)
    val pathColor2 = listOf(gray.copy(alpha = 0.3f), gray.copy(alpha = 0.7f))
    val pathColor3 = listOf(colorResource(R.color.ww320), colorResource(R.color.ww300))

    // The lambda passed to springTransition puts the target back to 1, so a single jump to 1.1
    // from the tween's lambda gives one bounce.
    var targetBouncingScale by remember { mutableStateOf(1f) }
    val bouncingImageScale =
        springTransition(targetValue = targetBouncingScale) { targetBouncingScale = 1f }

    // Both delays start at 0 and are raised to 1000 only when an active stop is found below. They
    // are passed as-is to tweenTransition.
    var startAnimationAfter by remember { mutableStateOf(0) }
    var endAnimationAfter by remember { mutableStateOf(0) }
    // Starts at 1, which is a dash phase of one full road length, so no coloured road is drawn
    // before a target is chosen.
    var targetPhase by remember { mutableStateOf(1f) }
    val animateBrushPhase = tweenTransition(targetPhase, startAnimationAfter, endAnimationAfter) {
        targetBouncingScale = 1.1f
    }
    // The last stop is read separately because it always goes in the bottom slot and decides
    // whether the branch is drawn.
    val roadmapStopModel = roadmapStops.last()

    // Only active stops follow the bouncing scale; every other stop keeps a scale of 1.
    val imageScale: (RoadmapStopUIModel) -> Float = { roadmapStopModel ->
         if (roadmapStopModel.isActive) {
            bouncingImageScale.value
        } else {
            1f
        }
    }

    // Made anew on each recomposition; the Canvas resets them and rebuilds the road on every draw.
    val roadPath = Path()
    val routeBranch = Path()
    val pathMeasure = PathMeasure()

    Canvas(modifier = modifier
        .fillMaxWidth()
        .height(1000.dp)) {
        // Every position below is a fraction of the canvas width or height. These fractions can be
        // changed without touching the drawing calls.
        val paddingLeft = .15f
        val paddingTop = 0.25f
        val startVerticalLineBottomY = 1.0f
        val pathWidth = size.width
        val pathHeight = size.height
        val secondLineTopY = 0.28f
        val secondLineLeftX = 0.23f
        val galaxyLineRightX = 0.5f
        val thirdVerticalLineX = 0.59f
        val thirdLineBottomY = 0.69f
        val fourthLineLeftX = 0.23f
        val fourthLineY = 0.74f
        val fifthLineY = 0.77f
        val fifthLineBottomRightX = 0.78f
        val endVerticalLineX = 0.85f
        val fifthLineEndVerticalY = 0.78f
        val sixthLineVerticalY = 0.80f

        // For example, on a 1080 px wide canvas the road's left column sits at x = 162.
        val paddedLeftSide = pathWidth * paddingLeft
        val paddedTopSide = (pathHeight * paddingTop)
        val secondLinePathTopY = (pathHeight * secondLineTopY)

        // The road runs down the left side, then right to 0.59w, then down to 0.65h. It curves
        // back left to 0.15w at 0.72h, crosses right to 0.85w at 0.80h, and drops to the bottom.
        // Each cubicTo rounds one corner between two straight runs.
        roadPath.apply {
            reset()
            moveTo(paddedLeftSide, pathHeight * 0.02f)
            lineTo(paddedLeftSide, paddedTopSide)
            cubicTo(paddedLeftSide,
                paddedTopSide,
                paddedLeftSide,
                secondLinePathTopY,
                pathWidth * secondLineLeftX,
                secondLinePathTopY)

            lineTo(pathWidth * galaxyLineRightX, secondLinePathTopY)
            cubicTo(pathWidth * 0.57f,
                secondLinePathTopY,
                pathWidth * thirdVerticalLineX,
                pathHeight * 0.30f,
                pathWidth * thirdVerticalLineX,
                pathHeight * 0.32f)

            // This long vertical run is where the middle stops sit, at y offsets 380, 460, 480 and
            // 550.
            lineTo(pathWidth * thirdVerticalLineX, pathHeight * 0.65f)
            cubicTo((pathWidth * thirdVerticalLineX),
                pathHeight * 0.66f,
                (pathWidth * thirdVerticalLineX),
                pathHeight * thirdLineBottomY,
                pathWidth * galaxyLineRightX,
                pathHeight * thirdLineBottomY)

            lineTo(pathWidth * fourthLineLeftX, pathHeight * thirdLineBottomY)
            cubicTo(pathWidth * fourthLineLeftX,
                pathHeight * thirdLineBottomY,
                paddedLeftSide,
                pathHeight * thirdLineBottomY,
                paddedLeftSide,
                pathHeight * 0.72f)

            lineTo(paddedLeftSide, pathHeight * fourthLineY)
            cubicTo(paddedLeftSide,
                pathHeight * fourthLineY,
                paddedLeftSide,
                pathHeight * fifthLineY,
                pathWidth * fourthLineLeftX,
                pathHeight * fifthLineY)

            // From here to the end, the road matches the branch drawn for a complete last stop, so
            // the two overlap exactly.
            lineTo(pathWidth * fifthLineBottomRightX, pathHeight * fifthLineY)
            cubicTo(pathWidth * 0.82f,
                pathHeight * fifthLineY,
                pathWidth * endVerticalLineX,
                pathHeight * fifthLineEndVerticalY,
                pathWidth * endVerticalLineX,
                pathHeight * sixthLineVerticalY)

            lineTo(pathWidth * endVerticalLineX, pathHeight * startVerticalLineBottomY)
        }

        // Three passes are drawn in order: the grey base, then the coloured reveal over it, then a
        // thin white dashed centre line on top.
        drawPath(path = roadPath,
                 color = gray,
                 style = Stroke(width = lineThickness, cap = StrokeCap.Round))

        // The path must be measured before the dash effect is built, because the dash and gap
        // lengths both equal the full road length.
        pathMeasure.setPath(path = roadPath, forceClosed = false)
        // With a dash of L and a gap of L, a phase of p·L draws only the first (1 − p)·L of the
        // road. For example, with L = 3000 and a phase of 0.88, the first 360 px are coloured.
        // maxOf keeps the phase from going below zero.
        drawPath(path = roadPath,
                 brush = Brush.verticalGradient(colors = pathColor1),
                 style = Stroke(width = lineThickness,
                                cap = StrokeCap.Round,
                                pathEffect = PathEffect.dashPathEffect(floatArrayOf(pathMeasure.length,
                                                                                    pathMeasure.length),
                                                                       maxOf(animateBrushPhase.value * pathMeasure.length,
                                                                       0f))))

        // A 2 px line with 20 px dashes and 10 px gaps, starting at phase 0, so it does not
        // animate.
        drawPath(path = roadPath,
                 color = Color.White,
                 style = Stroke(width = 2f,
                                pathEffect = PathEffect.dashPathEffect(floatArrayOf(20f,
                                                                                    10f),
                                                                       0f)))

        // The branch is drawn only when the last stop is complete. It is redrawn over the final
        // section of the road in its own colours.
        if (roadmapStopModel.isComplete) {

            val startRightVerticalLineY = 0.58f
            val fifthLineBottomY = 0.78f
            val sixthLineBottomY = 0.8f

            // The branch starts at 0.58w on the 0.77h crossing and then follows the road's last
            // curve and drop exactly. The first constant is used as an x fraction.
            routeBranch.apply {
                reset()
                moveTo(pathWidth * startRightVerticalLineY, pathHeight * fifthLineY)
                lineTo(pathWidth * fifthLineBottomRightX, pathHeight * fifthLineY)
                cubicTo(pathWidth * 0.82f,
                    pathHeight * fifthLineY,
                    pathWidth * endVerticalLineX,
                    pathHeight * fifthLineBottomY,
                    pathWidth * endVerticalLineX,
                    pathHeight * sixthLineBottomY)

                lineTo(pathWidth * endVerticalLineX, pathHeight * startVerticalLineBottomY)
            }
            // This base stroke has no round cap, unlike the road's base stroke.
            drawPath(path = routeBranch, brush = Brush.verticalGradient(colors = pathColor2), style = Stroke(width = lineThickness))

            // The path is measured again so the dash length fits the shorter branch. The same
            // animated phase then reveals the same fraction of the branch as of the road.
            pathMeasure.setPath(path = routeBranch, forceClosed = false)
            drawPath(path = routeBranch,
                     brush = Brush.verticalGradient(pathColor3),
                     style = Stroke(width = lineThickness,
                                    cap = StrokeCap.Round,
                                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(pathMeasure.length,
                                                                                        pathMeasure.length),
                                                                           maxOf(animateBrushPhase.value * pathMeasure.length,
                                                                           0f))))

            drawPath(path = routeBranch,
                     color = Color.White,
                     style = Stroke(width = 2f,
                                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(20f,
                                                                                        10f), 0f)))

            // This writes the phase target from inside the draw pass, which moves the animation
            // towards nearly the full length.
            targetPhase = 0.01f
        }
    }

    // Stays true until an active stop is met. While it is true, each complete stop overwrites
    // targetPhase with a smaller value, so the road fills up to the last complete stop. After an
    // active stop, later stops leave the target and delays alone.
    var firstActiveStopFound = true

    // The first two stops share x = 0.15 of the screen width, the same fraction as the road's left
    // column.
    RoadmapStopHorizontalView(stop = roadmapStops[0],
                              imageScale = imageScale(roadmapStops[0]),
                              offset = Offset(x = screeWidth * 0.15f,
                              y = 60f),
                              onScrollPositionChanged = onScrollPositionChanged,
                              onClick = { onClickRoadmapStop(roadmapStops[0]) })

    // A complete first stop colours only 5% of the road (phase 0.95). An active one also gets the
    // 1000 delays and stops the search.
    if(roadmapStops[0].isComplete) {
        targetPhase = 0.95f
    }else if(roadmapStops[0].isActive) {
        startAnimationAfter = 1000
        endAnimationAfter = 1000
        targetPhase = 0.95f
        firstActiveStopFound = false
    }

    RoadmapStopHorizontalView(
        stop = roadmapStops[1],
        imageScale = imageScale(roadmapStops[1]),
        onScrollPositionChanged = onScrollPositionChanged,
        offset = Offset(x = screeWidth * 0.15f, y = 180f),
        onClick = { onClickRoadmapStop(roadmapStops[1]) }
    )

    // The targets fall as the stops go further down the road: 0.95, 0.88, 0.77, then 0.67 or 0.53,
    // 0.51, and at the end 0.23 or 0.01. A lower value colours more of the road.
    if(firstActiveStopFound) {
        if(roadmapStops[1].isComplete ) {
            targetPhase = 0.88f
        }else if(roadmapStops[1].isActive) {
            startAnimationAfter = 1000
            endAnimationAfter = 1000
            targetPhase = 0.88f
            firstActiveStopFound = false
        }
    }

    // The third stop uses the vertical layout at x = 0.2, near where the road turns onto the top
    // crossing.
    RoadmapStopVerticalView(
        stop = roadmapStops[2],
        imageScale = imageScale(roadmapStops[2]),
        onScrollPositionChanged = onScrollPositionChanged,
        offset = Offset(x = screeWidth * 0.2f, y = 280f),
        onClick = { onClickRoadmapStop(roadmapStops[2]) }
    )

    if(firstActiveStopFound) {
        if(roadmapStops[2].isComplete ) {
            targetPhase = 0.77f
        }else if(roadmapStops[2].isActive) {
            startAnimationAfter = 1000
            endAnimationAfter = 1000
            targetPhase = 0.77f
            firstActiveStopFound = false
        }
    }

    // Four intermediate-stop layouts: with six stops, indexes 3 and 4 both sit on the middle drop;
    // with five, index 3 sits lower there; with more than six, index 3 sits lower again and takes a
    // deeper phase. With four, index 3 is the last stop and is drawn only below.
    if (roadmapStops.size == 6) {

        // With six stops, indexes 3 and 4 both sit at 0.59 of the width, next to the middle
        // vertical run, at y 380 and 550.
        RoadmapStopHorizontalView(
            stop = roadmapStops[3],
            imageScale = imageScale(roadmapStops[3]),
            onScrollPositionChanged = onScrollPositionChanged,
            offset = Offset(x = screeWidth * 0.59f, y = 380f),
            onClick = { onClickRoadmapStop(roadmapStops[3]) }
        )

        if(firstActiveStopFound) {
            if(roadmapStops[3].isComplete ) {
                targetPhase = 0.67f
            }else if(roadmapStops[3].isActive) {
                startAnimationAfter = 1000
                endAnimationAfter = 1000
                targetPhase = 0.67f
                firstActiveStopFound = false
            }
        }

        // If stops 0 to 3 are all complete and stop 4 is active, the target ends at 0.51, so about
        // half the road is coloured.
        RoadmapStopHorizontalView(
            stop = roadmapStops[4],
            imageScale = imageScale(roadmapStops[4]),
            onScrollPositionChanged = onScrollPositionChanged,
            offset = Offset(x = screeWidth * 0.59f, y = 550f),
            onClick = { onClickRoadmapStop(roadmapStops[4]) }
        )

        if(firstActiveStopFound) {
            if(roadmapStops[4].isComplete ) {
                targetPhase = 0.51f
            }else if(roadmapStops[4].isActive) {
                startAnimationAfter = 1000
                endAnimationAfter = 1000
                targetPhase = 0.51f
                firstActiveStopFound = false
            }
        }
    } else if (roadmapStops.size == 5) {
        // With five stops, index 3 keeps phase 0.67 but sits lower (y = 460) than in the six-stop
        // layout.
        RoadmapStopHorizontalView(
            stop = roadmapStops[3],
            imageScale = imageScale(roadmapStops[3]),
            onScrollPositionChanged = onScrollPositionChanged,
            offset = Offset(x = screeWidth * 0.59f, y = 460f),
            onClick = { onClickRoadmapStop(roadmapStops[3]) }
        )

        if(firstActiveStopFound) {
            if(roadmapStops[3].isComplete ) {
                targetPhase = 0.67f
            }else if(roadmapStops[3].isActive) {
                startAnimationAfter = 1000
                endAnimationAfter = 1000
                targetPhase = 0.67f
                firstActiveStopFound = false
            }
        }
    } else if (roadmapStops.size > 4) {
        // With seven or more stops, indexes 4 to size − 2 are never drawn, because only index 3
        // and the last stop are placed here.
        RoadmapStopHorizontalView(
            stop = roadmapStops[3],
            imageScale = imageScale(roadmapStops[3]),
            onScrollPositionChanged = onScrollPositionChanged,
            offset = Offset(x = screeWidth * 0.59f, y = 480f),
            onClick = { onClickRoadmapStop(roadmapStops[3]) }
        )

        if(firstActiveStopFound) {
            if(roadmapStops[3].isComplete ) {
                targetPhase = 0.53f
            }else if(roadmapStops[3].isActive) {
                startAnimationAfter = 1000
                endAnimationAfter = 1000
                targetPhase = 0.53f
                firstActiveStopFound = false
            }
        }
    }

    // A complete last stop uses 0.01, the same target the draw pass sets; an active one uses 0.23,
    // which leaves most of the road filled. No flag is cleared here because no stop follows it.
    if(firstActiveStopFound) {
        if(roadmapStopModel.isComplete ) {
            targetPhase = 0.01f
        }else if(roadmapStopModel.isActive) {
            startAnimationAfter = 1000
            endAnimationAfter = 1000
            targetPhase = 0.23f
        }
    }

    // The last stop is drawn in the vertical layout at x = 0.32 and y = 770, which is the lowest
    // slot. This happens whatever the list size, so with three stops, index 2 is drawn both here
    // and in the third slot.
    RoadmapStopVerticalView(
        stop = roadmapStopModel,
        imageScale = imageScale(roadmapStopModel),
        onScrollPositionChanged = onScrollPositionChanged,
        offset = Offset(x = screeWidth * 0.32f, y = 770f),
        onClick = { onClickRoadmapStop(roadmapStopModel) }
    )
}
