/*
 * Draws concentric progress rings, each with optional evenly spaced stop dots, and celebrates
 * newly reached stops with an overlay. invoke sizes every ring from its position in data and
 * stacks the rings in a centred Box. It also compares each keyed ring's progress with a saved
 * earlier value to find the milestones crossed. A LaunchedEffect keyed on data then plays one
 * celebration at a time, driving completedRing, scaleFactor and milestoneProgress, which the
 * Celebration overlay reads. Milestones are multiples of 1/(stops + 1), the same fractions at
 * which DashboardRing places its stop dots.
 */
package com.belvarex.glp1.common

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvarex.glp1.R
import com.belvarex.glp1.activity.model.ActivityGoal
import com.belvarex.glp1.nutrition.model.NutritionGoal
import com.belvarex.theme.colors.legacy.BalanceColors
import com.belvarex.uicomponents.colorcircle.ColorCircle
import kotlinx.coroutines.delay
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Shared easing for the scale-up step of each celebration.
 */
internal val CatchingEaseOutBack = CatchingCubicBezierEasing()

object Glp1Rings {

  // smallestRingFactor sets how many size steps the innermost ring is pushed out. The default adds
  // one for each ring fewer than the larger goal enum count, so the outermost ring keeps its size.
  // If that count is 3, three rings get factor 1 (steps 0, 1, 2) and two rings get factor 2 (steps
  // 1, 2).
  @Composable
  operator fun invoke(
    data: List<RingDisplayData>,
    modifier: Modifier = Modifier,
    smallestRingFactor: Int =
      maxOf(ActivityGoal.entries.size, NutritionGoal.entries.size) - data.size + 1,
    smallestRingSize: Dp = Defaults.smallestRingSize,
    spacing: Dp = Defaults.spacing,
    stopBorderSize: Dp = Defaults.stopBorderSize,
    strokeWidth: Dp = Defaults.strokeWidth,
  ) {
    // require throws IllegalArgumentException for any factor below 1.
    require(smallestRingFactor > 0) { "Factor cannot be less than 1, was $smallestRingFactor." }

    // Only the effect below sets this, and it is non-null while an overlay is shown.
    var completedRing: RingDisplayData? by remember { mutableStateOf(null) }
    var scaleFactor by rememberSaveable { mutableFloatStateOf(0f) }
    var milestoneProgress by rememberSaveable { mutableFloatStateOf(0f) }

    // Rings without stops are left out of celebration, but ringToSize still sizes and draws them.
    val nonEmptyData = data.filter { it.stops > 0 }

    // Rings with a null key return null here and are never celebrated. The saved state starts at
    // the ring's current progress, so a ring is not celebrated when it first appears. With 3
    // stops, a saved value of 0.4 (milestone 0.25) and a current value of 0.6 (milestone 0.5)
    // yield a copy with progress 0.5.
    val ringsToCelebrate = nonEmptyData.mapNotNull { ring ->
      val storedPreviousProgressState = ring.key?.let { key ->
        rememberPreviousProgressState(key, ring.stops, ring.progress)
      } ?: return@mapNotNull null
      // This milestone uses the stops saved when the state was created, not ring.stops.
      val currentMilestone = storedPreviousProgressState.milestone
      val milestoneReached = ring.progress.calculateMilestone(ring.stops)

      (milestoneReached > currentMilestone).let {
        // The saved progress is updated on every composition, crossed or not, so the next
        // comparison starts from the latest value.
        storedPreviousProgressState.progress = ring.progress
        if (it) {
          ring.copy(progress = milestoneReached)
        } else {
          null
        }
      }
    }
    // A new data value cancels any celebration in progress and restarts this block. The block
    // keeps the ringsToCelebrate of the composition where data changed. Later compositions with
    // equal data do not restart it, even though they compute an empty list because the progress
    // was already saved.
    LaunchedEffect(data) {
      // With nothing to celebrate, clear any overlay left by a cancelled run.
      if (ringsToCelebrate.isEmpty()) {
        completedRing = null
        scaleFactor = 0f
        milestoneProgress = 0f
      }
      // Rings are celebrated one after another, and each takes about 5000 ms: scale up, fill,
      // wait, shrink and wait, at 1000 ms each.
      ringsToCelebrate.forEach { celebratedRing ->
        // Show celebration ring view
        completedRing = celebratedRing

        // Enlarge celebration ring to reveal it
        animate(
          initialValue = 0f,
          targetValue = 1f,
          animationSpec = tween(
            durationMillis = 1000,
            easing = CatchingEaseOutBack,
          ),
        ) { value: Float, _: Float ->
          scaleFactor = value
        }

        // Animate celebration progress from 0f to the milestone reached
        animate(
          initialValue = 0f,
          targetValue = celebratedRing.progress,
          animationSpec = tween(durationMillis = 1000),
        ) { value: Float, _: Float ->
          milestoneProgress = value
        }

        // Wait N seconds before removing celebration ring view
        delay(1_000L)

        // Shrink celebration ring to hide it
        animate(
          initialValue = 1f,
          targetValue = 0f,
          animationSpec = tween(
            durationMillis = 1000,
            easing = FastOutSlowInEasing,
          ),
        ) { value: Float, _: Float ->
          scaleFactor = value
        }

        // Hide celebration ring view
        completedRing = null
        // Resetting here makes the next overlay show 0 while it scales up, instead of the previous
        // ring's value.
        milestoneProgress = 0f

        // Wait N seconds before iterating/celebrating next ring...
        delay(1_000L)
      }
    }

    // Position is counted from the end of data, so the last ring is innermost. Each step adds 2 ×
    // (spacing + strokeWidth), and the stroke is subtracted here and added back by DashboardRing's
    // canvas. With the defaults and factor 1, the last ring is 100 - 12 = 88dp and the one before
    // it is 100 + 24 + 24 - 12 = 136dp. indexOf uses data-class equality, so equal entries share
    // one map key and one size.
    val ringToSize = buildMap {
      data.forEach { ring ->
        val ringIndex = data.size - 1 - data.indexOf(ring)
        val ringSize = smallestRingSize +
          (spacing * 2 * (ringIndex + smallestRingFactor - 1)) +
          (strokeWidth * 2 * (ringIndex + smallestRingFactor - 1)) -
          strokeWidth
        put(
          key = ring,
          value = ringSize,
        )
      }
    }

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
      Box(contentAlignment = Alignment.Center) {
        // Entries keep data order, so the first and largest ring is drawn first and each smaller
        // ring is stacked above it, all centred.
        ringToSize.forEach { (ring, ringSize) ->
          DashboardRing(
            data = ring,
            ringSize = ringSize,
            stopBorderSize = stopBorderSize,
            strokeWidth = strokeWidth,
          )
        }
      }
      // The overlay matches the canvas size of the largest ring, and scaleFactor takes it from 0
      // to 1 and back.
      completedRing?.let { ring ->
        Celebration(
          data = ring.copy(progress = milestoneProgress),
          size = ringToSize.values.max() + strokeWidth,
          modifier = Modifier.scale(scaleFactor),
        )
      }
    }
  }

  // key opts a ring into milestone tracking, and contentDescription is a string resource id.
  // progress is a fraction where 1 is a full circle, and stops sets both the dot count and the
  // milestone count. colors must be non-empty because the arc appends colors.first(). Data-class
  // equality makes each value a map key and the effect key.
  data class RingDisplayData(
    val key: Any? = null,
    val colors: List<Color>,
    val textColor: Color,
    val contentDescription: Int,
    val progress: Float,
    val alpha: Float = 1f,
    val stops: Int = 0,
    val stopColor: Color = Defaults.stopColor,
    val trackColor: Color = Defaults.trackColor,
    val enableOnboardingAda: Boolean = false,
  )

  // Draws one ring in a canvas of ringSize + strokeWidth, so the stroke, centred on a circle of
  // diameter ringSize, fits inside. A given color always sets the end dot's colour.
  @Composable
  private fun DashboardRing(
    data: RingDisplayData,
    ringSize: Dp,
    color: Color? = null,
    stopBorderSize: Dp = Defaults.stopBorderSize,
    strokeWidth: Dp = Defaults.strokeWidth,
  ) {
    val contentDescription = stringResource(data.contentDescription)
    val animatedProgress by animateFloatAsState(
      targetValue = data.progress,
      animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
      label = "$contentDescription progress",
    )
    /**
     * Without an explicit color, the end dot stays invisible until the animated progress reaches 1
     * and then turns translucent white.
     */
    val strokeColor = color ?: if (animatedProgress >= 1f) {
      Color.White.copy(alpha = 0.7f)
    } else {
      Color.Transparent
    }

    Canvas(
      modifier = Modifier
        .alpha(alpha = data.alpha)
        .size(ringSize + strokeWidth)
        .then(
          if (!data.enableOnboardingAda) {
            Modifier.progressSemantics(data.progress)
          } else {
            Modifier
          },
        ),
    ) {
      // Progress 0.25 gives a sweep of 90°.
      val sweepAngle = 360f.times(animatedProgress)

      // Inside this block, this is the sweep in radians, used for the arc's end point.
      with(receiver = Math.toRadians(sweepAngle.toDouble())) {
        val radius = ringSize.toPx().div(2)
        val strokeWidthPx = strokeWidth.toPx()
        val halfStrokeWidthPx = strokeWidthPx.div(2)
        // This is the radius of the hole cut around each stop: 6 + 3 = 9dp with the defaults. That
        // leaves a 3dp gap around each 6dp-radius dot.
        val stopCenterOffset = halfStrokeWidthPx + stopBorderSize.toPx().div(2)
        // This end point is in unrotated coordinates. The -90° rotation below moves angle 0 to the
        // top, so progress 0.25 ends at the right.
        val completedTrackEnd = center.plus(
          other = Offset(
            x = cos(this).toFloat().times(radius),
            y = sin(this).toFloat().times(radius),
          ),
        )

        // Stops split the circle into stops + 1 equal parts, matching calculateMilestone. With 3
        // stops, they sit at 0.25, 0.5 and 0.75 (90°, 180° and 270°).
        val spaceStep = 1f / (data.stops + 1)
        // The holes use the same unrotated angles as the dots and are drawn inside the same
        // rotation, so the two line up.
        val path = Path().apply {
          repeat(data.stops) { index ->
            val progressAmount = (index + 1).times(spaceStep)
            val step = Math.toRadians(360f.times(progressAmount).toDouble())
            val circleCenter = center.plus(
              other = Offset(
                x = cos(step).toFloat().times(radius),
                y = sin(step).toFloat().times(radius),
              ),
            )

            addOval(
              oval = Rect(
                center = circleCenter,
                radius = stopCenterOffset,
              ),
            )
          }
        }

        // Everything below is rotated about the centre, so angle 0 sits at 12 o'clock and angles
        // grow clockwise.
        rotate(-90f, center) {
          // The Difference clip draws the full track everywhere except inside the stop holes.
          clipPath(path, clipOp = ClipOp.Difference) {
            drawArc(
              startAngle = 0f,
              sweepAngle = 360f,
              useCenter = false,
              topLeft = Offset(halfStrokeWidthPx, halfStrokeWidthPx),
              color = data.trackColor,
              size = Size(ringSize.toPx(), ringSize.toPx()),
              style = Stroke(width = strokeWidthPx),
            )
          }

          // Dots are drawn after the track and before the arc, so the progress arc covers the dots
          // it has passed.
          repeat(data.stops) { index ->
            val progressAmount = (index + 1).times(spaceStep)
            val step = Math.toRadians(360f.times(progressAmount).toDouble())
            val circleCenter = center.plus(
              other = Offset(
                x = cos(step).toFloat().times(radius),
                y = sin(step).toFloat().times(radius),
              ),
            )

            drawCircle(
              color = data.stopColor,
              radius = halfStrokeWidthPx,
              center = circleCenter,
            )
          }

          // Appending the first colour makes the sweep gradient end where it starts, so a full
          // ring shows no seam.
          drawArc(
            startAngle = 0f,
            sweepAngle = sweepAngle,
            useCenter = false,
            topLeft = Offset(halfStrokeWidthPx, halfStrokeWidthPx),
            brush = Brush.sweepGradient(
              colors = data.colors + data.colors.first(),
            ),
            size = Size(ringSize.toPx(), ringSize.toPx()),
            style = Stroke(
              width = strokeWidthPx,
              cap = StrokeCap.Round,
            ),
          )

          // Above zero progress, the end dot uses strokeColor. At zero, a small linear gradient
          // fills the dot, so an empty ring still shows a coloured dot at the top.
          drawCircle(
            brush = if (animatedProgress > 0) {
              SolidColor(strokeColor)
            } else {
              Brush.linearGradient(
                colors = data.colors,
                start = completedTrackEnd.minus(Offset(halfStrokeWidthPx, halfStrokeWidthPx)),
                end = completedTrackEnd.plus(Offset(halfStrokeWidthPx, halfStrokeWidthPx)),
              )
            },
            radius = halfStrokeWidthPx,
            center = completedTrackEnd,
          )
        }
      }
    }
  }

  // The key is passed as an input, so a new key starts fresh state, and the Saver keeps stops and
  // progress across recreation.
  @Composable
  private fun rememberPreviousProgressState(key: Any, stops: Int, progress: Float) =
    rememberSaveable(key, saver = PreviousProgressState.Saver()) {
      PreviousProgressState(stops = stops, progress = progress)
    }

  // Rounds down to the last reached multiple of 1/(stops + 1), and values above 1 clamp to 1. With
  // 3 stops, 0.6 gives floor(2.4) × 0.25 = 0.5. With 0 stops, the result is 0 until progress
  // reaches 1.
  private fun Float.calculateMilestone(stops: Int): Float = when {
    this > 1f -> 1f
    else -> {
      val step = 1f / (stops + 1)
      val milestones = floor(this / step) * step

      milestones
    }
  }

  // Holds one keyed ring's last seen progress. stops is fixed when the state is created.
  private class PreviousProgressState(
    val stops: Int,
    var progress: Float,
  ) {
    val milestone: Float
      get() = progress.calculateMilestone(stops)

    companion object {
      // Stores both fields in a map, and restore casts them back to the types that were saved.
      fun Saver() = mapSaver(
        save = {
          mapOf(
            "stops" to it.stops,
            "progress" to it.progress,
          )
        },
        restore = {
          PreviousProgressState(
            stops = it["stops"] as Int,
            progress = it["progress"] as Float,
          )
        },
      )
    }
  }

  // invoke and DashboardRing take these as defaults, and Celebration subtracts strokeWidth when
  // sizing its ring.
  object Defaults {
    val spacing = 12.dp
    val smallestRingSize = 100.dp
    val stopBorderSize = 6.dp
    val stopColor = BalanceColors.Tints.blurple300
    val strokeWidth = 12.dp
    val trackColor = BalanceColors.Tints.blurple100
  }

  // Stacks two circles, a ring and the percentage text. With a size of 148dp, the inner circle is
  // 136dp with a 6dp border. The ring then gets ringSize 148 - 36 - 12 = 100dp, which is a 112dp
  // canvas.
  @Composable
  private fun Celebration(
    data: RingDisplayData,
    size: Dp,
    modifier: Modifier = Modifier,
  ) {
    val celebrationShapeSize = 6.dp
    val celebrationShapeColor = Color(color = 0xFFF0F0F3)

    ColorCircle(color = celebrationShapeColor, size = size, modifier = modifier) {
      ColorCircle(
        color = celebrationShapeColor,
        size = size - (celebrationShapeSize * 2),
        modifier = Modifier
          .border(
            width = celebrationShapeSize,
            color = BalanceColors.Tints.black080,
            shape = CircleShape,
          ),
      )
      // Zero stops and a transparent track leave only the arc. White makes the end dot visible
      // whenever progress is above 0.
      DashboardRing(
        data = data.copy(
          stops = 0,
          trackColor = Color.Transparent,
        ),
        ringSize = size - (celebrationShapeSize * 6) - Defaults.strokeWidth,
        color = Color.White,
      )

      val progressTextGradient = Brush.linearGradient(colors = data.colors)

      Text(
        text = buildAnnotatedString {
          withStyle(
            style = SpanStyle(
              brush = progressTextGradient,
              fontWeight = FontWeight.Medium,
              fontSize = 40.sp,
            ),
          ) {
            // Progress is shown as a whole percentage, so 0.5 becomes 50.
            append(text = data.progress.times(100).roundToInt().toString())
          }
          // The smaller % sign is raised by a baseline shift of 1.2 (0.3 × 4).
          withStyle(
            style = SpanStyle(
              brush = progressTextGradient,
              fontWeight = FontWeight.Medium,
              baselineShift = BaselineShift(0.3f * 4),
              fontSize = 16.sp,
            ),
          ) {
            append(text = "%")
          }
          // The newline puts the label under the number. The label has no brush, so it is drawn in
          // data.textColor.
          append('\n')
          withStyle(
            style = SpanStyle(
              fontSize = 14.sp,
            ),
          ) {
            append(text = stringResource(R.string.glp1_celebration_completed))
          }
        },
        color = data.textColor,
        textAlign = TextAlign.Center,
      )
    }
  }
}
