/*
 * Draws a fixed roadmap road on an 800-dp canvas and places five stop views along it, taken from
 * the first five entries of the list. The road is one path drawn three times: a gray base, a green
 * dashed overlay whose phase sets how much of the road is filled from its top end, and a thin
 * white centerline. Stops are checked in order: each complete stop moves the fill target to its
 * point, and the first active stop also sets the tween timing. When the tween's completion
 * callback runs, it sets the bounce target so the active stop's image springs.
 */
package com.belvarex.onb_roadmap.ui.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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

@Composable
fun RoadmapMapTwoView(
    roadmapStops: List<RoadmapStopUIModel>?,
    modifier: Modifier = Modifier,
    onClickRoadmapStop: (RoadmapStopUIModel) -> Unit,
    onScrollPositionChanged: (Float) -> Unit,
) {
    // A null list draws nothing, neither road nor stops; a non-null list needs at least five
    // entries or the index reads below throw.
    if (roadmapStops == null) return

    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    // Converts 30 dp to pixels by hand, e.g. density 2.0 gives a 60-px road.
    val roadStrokeWidth = LocalDensity.current.density * 30f
    val grayGradient = listOf(
        colorResource(R.color.roadmap_gray_road).copy(alpha = 0.3f),
        colorResource(R.color.roadmap_gray_road).copy(alpha = 0.7f)
    )
    val greenGradient = listOf(colorResource(R.color.ww320), colorResource(R.color.ww300))

    // Target for the active stop's bounce: 1.1 is set when the path tween finishes, and the
    // spring's completion callback puts it back to 1.
    val bounceScaleFactor = remember { mutableStateOf(1f) }
    val scale = bounceScaleFactor.value

    val onEnd = remember {{ bounceScaleFactor.value = 1f }}
    val bounceScale = springTransition(targetValue = scale, onComplete = onEnd)

    // Duration and delay stay 0 unless an active stop is found, and pathPhase starts at 1, which
    // leaves no green drawn.
    val duration = remember { mutableStateOf(0) }
    val delay = remember { mutableStateOf(0) }
    val pathPhase = remember { mutableStateOf(1f) }

    // Remembered so the completion lambda passed to the tween keeps the same instance across
    // recompositions.
    val onFinished = remember {{ bounceScaleFactor.value = 1.1f }}
    val phase = tweenTransition(
        targetValue = pathPhase.value,
        durationMillis = duration.value,
        delayMillis = delay.value,
        onComplete = onFinished
    )

    // Recreated on every recomposition; the Canvas block resets it and rebuilds the road on every
    // draw.
    val path = Path()
    val pathMeasure = PathMeasure()

    Canvas(
        modifier = modifier.fillMaxWidth().height(800.dp)
    ) {
        // Path points are fractions of the canvas size, so the road shape scales with its width
        // and its 800-dp height.
        val w = size.width; val h = size.height
        path.reset()
        path.moveTo(w * 0.85f, h * 0.02f)
        path.lineTo(w * 0.85f, h * 0.15f)
        path.cubicTo(w * 0.85f, h * 0.15f, w * 0.85f, h * 0.18f, w * 0.78f, h * 0.18f)
        path.lineTo(w * 0.6f, h * 0.18f)
        path.cubicTo(w * 0.6f, h * 0.18f, w * 0.54f, h * 0.18f, w * 0.54f, h * 0.21f)
        path.lineTo(w * 0.54f, h * 0.33f)
        path.cubicTo(w * 0.54f, h * 0.33f, w * 0.54f, h * 0.36f, w * 0.47f, h * 0.36f)
        path.lineTo(w * 0.2f, h * 0.36f)
        path.cubicTo(w * 0.2f, h * 0.36f, w * 0.14f, h * 0.36f, w * 0.14f, h * 0.39f)
        path.lineTo(w * 0.15f, h * 0.74f)
        path.cubicTo(w * 0.15f, h * 0.74f, w * 0.15f, h * 0.77f, w * 0.23f, h * 0.77f)
        path.lineTo(w * 0.44f, h * 0.77f)
        path.cubicTo(w * 0.48f, h * 0.77f, w * 0.51f, h * 0.78f, w * 0.51f, h * 0.8f)
        path.lineTo(w * 0.51f, h * 0.9f)

        drawPath(
            path = path,
            brush = Brush.verticalGradient(grayGradient),
            style = Stroke(width = roadStrokeWidth)
        )

        // Measured only after the path is rebuilt, because the green dash intervals and phase are
        // computed from its current length.
        pathMeasure.setPath(path, false)

        // Intervals of [L, L] give one dash as long as the road followed by an equal gap; a phase
        // of p·L shifts that dash, so the first (1 − p)·L of the path stays green. For example, p
        // = 0.71 fills 29% and p = 0 fills all of it.
        drawPath(
            path = path,
            brush = Brush.verticalGradient(greenGradient),
            style = Stroke(
                width = roadStrokeWidth,
                cap = StrokeCap.Round,
                pathEffect = PathEffect.dashPathEffect(
                    intervals = floatArrayOf(pathMeasure.length, pathMeasure.length),
                    phase = (phase.value * pathMeasure.length).coerceAtLeast(0f)
                )
            )
        )

        // A 2-px white centerline, dashed 20 px on and 10 px off, drawn last so it sits over both
        // road layers.
        drawPath(
            path = path,
            color = Color.White,
            style = Stroke(width = 2f, pathEffect = PathEffect.dashPathEffect(intervals = floatArrayOf(20f, 10f)))
        )
    }

    // Stays true until an active stop is found; later stops then leave the path animation alone
    var blocking = true

    val hiking = roadmapStops[0]
    // Phase 0.98 fills only the first 2% of the road, which is where this stop sits.
    if (hiking.isComplete) { pathPhase.value = 0.98f; blocking = true }
    else if (hiking.isActive) { duration.value = 1000; delay.value = 500; pathPhase.value = 0.98f; blocking = false }

    // Only an active stop follows the bounce animation; every other stop draws at scale 1.
    val hikingScale = if (hiking.isActive) bounceScale.value else 1f
    RoadmapStopHorizontalView(
        stop = hiking,
        imageScale = hikingScale,
        calculateOffset = remember(screenWidthDp) {{ offset -> Offset((screenWidthDp - offset) * 1.03f, 800f * 0.001f) }},
        onScrollPositionChanged = remember(onScrollPositionChanged) {{
            onScrollPositionChanged(it)
            // Every scroll report from this stop also sets the fill target to 0.97, i.e. 3% of the
            // road.
            pathPhase.value = 0.97f
        }},
        onClick = remember(onClickRoadmapStop, hiking) {{ onClickRoadmapStop(hiking) }},
    )

    // 0.54 of the screen width matches the road's vertical run at 0.54w, and y = 800 × 23/100 =
    // 184.
    val morbid = roadmapStops[1]; val target2 =  screenWidthDp * 0.54f
    if (blocking) {
        if (morbid.isComplete) {
            pathPhase.value = 0.71f
        } else if (morbid.isActive) {
            duration.value = 1000; delay.value = 1000; pathPhase.value = 0.71f
            blocking = false
        }
    }

    RoadmapStopHorizontalView(
        stop = morbid,
        imageScale = imageScale(bounceScale, morbid),
        offset = Offset(target2, 800f * 23f / 100),
        onScrollPositionChanged = remember(onScrollPositionChanged) {{
            onScrollPositionChanged(it)
        }},
        onClick = remember(onClickRoadmapStop, morbid) {{ onClickRoadmapStop(morbid) }},
    )

    // 0.14 of the screen width matches the road's long vertical run near 0.14w–0.15w.
    val momentum = roadmapStops[2]; val target3 = screenWidthDp * 0.14f
    if (blocking) {
        if (momentum.isComplete) {
            // Phase 0.41 fills 59% of the road, and 0.3 for the next stop fills 70%.
            pathPhase.value = 0.41f
        } else if (momentum.isActive) {
            duration.value = 1000; delay.value = 1000; pathPhase.value = 0.41f
            blocking = false
        }
    }

    RoadmapStopHorizontalView(
        stop = momentum,
        imageScale = imageScale(bounceScale, momentum),
        offset = Offset(target3, 800f * 47f / 100),
        onScrollPositionChanged = remember(onScrollPositionChanged) {{
            onScrollPositionChanged(it)
        }},
        onClick = remember(onClickRoadmapStop, momentum) {{ onClickRoadmapStop(momentum) }},
    )

    val motivated = roadmapStops[3];
    if (blocking) {
        if (motivated.isComplete) {
            pathPhase.value = 0.3f
        } else if (motivated.isActive) {
            duration.value = 1000; delay.value = 1000; pathPhase.value = 0.3f
            blocking = false
        }
    }

    RoadmapStopHorizontalView(
        stop = motivated,
        imageScale = imageScale(bounceScale, motivated),
        offset = Offset(target3, 800f * 62f / 100),
        onScrollPositionChanged = remember(onScrollPositionChanged) {{
            onScrollPositionChanged(it)
        }},
        onClick = remember(onClickRoadmapStop, motivated) {{ onClickRoadmapStop(motivated) }},
    )

    val lastDot = roadmapStops[4];
    if (blocking) {
        if (lastDot.isComplete) {
            // Phase 0 fills the whole road, since the dash then starts at the path's start.
            pathPhase.value = 0.0f
        } else if (lastDot.isActive) {
            duration.value = 1000; delay.value = 1000; pathPhase.value = 0.0f
        }
    }

    // The last stop uses the vertical view, at 0.3 of the screen width and y = 720, near the
    // road's end at 0.9h.
    RoadmapStopVerticalView(
        stop = lastDot,
        imageScale = imageScale(bounceScale, lastDot),
        offset = Offset(screenWidthDp * 0.3f, 800f * 0.9f),
        onScrollPositionChanged = remember(onScrollPositionChanged) {{ onScrollPositionChanged(it) }},
        onClick = remember(onClickRoadmapStop, lastDot) {{ onClickRoadmapStop(lastDot) }},
    )
}

/**
 * Same rule as the first stop's inline scale: the bounce value only when the stop is active, else
 * 1.
 */
private fun imageScale(bounce: State<Float>, data: RoadmapStopUIModel): Float = when {
    data.isActive -> bounce.value
    else -> 1f
}
