package com.belvarex.designsystem.inputs.rangeslider

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.snap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.effects.Elevation
import com.belvarex.designsystem.effects.animateElevationAsState
import com.belvarex.designsystem.effects.shadow
import com.belvarex.designsystem.inputs.rangeslider.material3.MaterialRangeSlider
import com.belvarex.designsystem.inputs.rangeslider.material3.RangeSliderState
import com.belvarex.designsystem.inputs.rangeslider.material3.SliderColors
import com.belvarex.designsystem.inputs.rangeslider.material3.SliderDefaults
import com.belvarex.designsystem.inputs.rangeslider.material3.snapValueToTick
import com.belvarex.designsystem.inputs.rangeslider.material3.stepsToTickFractions
import com.belvarex.designsystem.motion.Motion
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import kotlinx.coroutines.channels.Channel

object RangeSlider {

    /**
     * A range slider lets the user select a continuous range of numbers by adjusting a minimum
     * and maximum thumb on a single track. A range slider is appropriate when the task involves
     * a range of numbers or quantities rather than a single value.
     *
     * A range slider appears as a horizontal track with two draggable thumb handles — one marking
     * the minimum and one marking the maximum. The track between the two thumbs represents the
     * active selected range. The full track represents the total range of possible values. Each
     * thumb can be dragged independently along the track to adjust its position within the overall
     * range.
     *
     * Only use a range slider when the task truly requires a two-endpoint range — for example, a
     * price range, a distance span, or a start/end date pair. If the user is selecting a single
     * value, a slider should be used instead. Users must never be asked to adjust two independent
     * sliders to define a single range — a range slider handles this in a single, coordinated
     * interaction.
     *
     * Use this overload for ranges with integer step values.
     *
     * @param value The currently selected [IntRange][IntRange] value. The start is the minimum
     * thumb value and the end is the maximum thumb value.
     * @param valueRange The total range of allowed values, which defines the [value] resolution.
     * @param onValueChange Called whenever the range values change during user interaction.
     * @param modifier A [Modifier] for styling or layout.
     * @param enabled Controls whether the slider is enabled.
     * @param onValueChangeFinished Called when the user completes a value change gesture.
     * @param startContentDescription Accessibility description for the start thumb.
     * @param endContentDescription Accessibility description for the end thumb.
     * @param startInteractionSource Hoisted interaction source for the start thumb.
     * @param endInteractionSource Hoisted interaction source for the end thumb.
     */
    @Composable
    operator fun invoke(
        value: IntRange,
        valueRange: IntProgression,
        onValueChange: (IntProgression) -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        onValueChangeFinished: (() -> Unit)? = null,
        startContentDescription: String? = null,
        endContentDescription: String? = null,
        startInteractionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        endInteractionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    ) {
        // If no description is given, the thumb's current number is announced instead.
        val chosenStartContentDescription = startContentDescription ?: value.first.toString()
        val chosenEndContentDescription = endContentDescription ?: value.last.toString()

        // Number of interior ticks between the two ends, which excludes both endpoints. For
        // example, 0..10 with step 1 has 11 values, giving 9 steps; 0..10 with step 2 has 6
        // values, giving 4 steps. An empty or single-value progression gives 0, which makes the
        // slider continuous.
        val steps = (valueRange.count() - 2).coerceAtLeast(0)

        RangeSlider(
            value = value.first.toFloat()..value.last.toFloat(),
            valueRange = valueRange.first.toFloat()..valueRange.last.toFloat(),
            onValueChange = { effectiveRange ->
                onValueChange(
                    IntProgression.fromClosedRange(
                        rangeStart = effectiveRange.start.toInt(),
                        rangeEnd = effectiveRange.endInclusive.toInt(),
                        step = valueRange.step,
                    ),
                )
            },
            modifier = modifier,
            enabled = enabled,
            onValueChangeFinished = onValueChangeFinished,
            startContentDescription = chosenStartContentDescription,
            endContentDescription = chosenEndContentDescription,
            startInteractionSource = startInteractionSource,
            endInteractionSource = endInteractionSource,
            steps = steps,
        )
    }

    /**
     * A range slider lets the user select a continuous range of numbers by adjusting a minimum
     * and maximum thumb on a single track. A range slider is appropriate when the task involves
     * a range of numbers or quantities rather than a single value.
     *
     * A range slider appears as a horizontal track with two draggable thumb handles — one marking
     * the start and one marking the end. The track between the two thumbs represents the active
     * selected range. The full track represents the total range of possible values. Each thumb
     * can be dragged independently along the track to adjust its position within the overall range.
     *
     * Only use a range slider when the task truly requires a two-endpoint range — for example, a
     * price range, a distance span, or a start/end date pair. If the user is selecting a single
     * value, a slider should be used instead. Users must never be asked to adjust two independent
     * sliders to define a single range — a range slider handles this in a single, coordinated
     * interaction.
     *
     * @param value current position of this slider
     * @param onValueChange callback in which value should be updated
     * @param modifier Modifier to be applied to the Range Slider
     * @param enabled controls the enabled state of this slider. When `false`, this component will not
     * respond to user input, and it will appear visually disabled and disabled to accessibility
     * services.
     * @param valueRange range of values that this slider can take.  The passed [value] range will be
     * coerced to this range.
     * @param steps if greater than 0, specifies the amount of discrete allowable values, evenly
     * distributed across the whole value range. If 0, the slider will behave continuously and allow
     * any value from the range specified. Must not be negative.
     * @param onValueChangeFinished lambda to be invoked when value change has ended. This callback
     * shouldn't be used to update the slider value (use [onValueChange] for that), but rather to know
     * when the user has completed selecting a new value by ending a drag or a click.
     * @param startInteractionSource the [MutableInteractionSource] representing the stream of
     * [Interaction]s for the start thumb. You can create and pass in your own
     * `remember`ed instance if you want to listen to interactions on the start thumb.
     * @param endInteractionSource the [MutableInteractionSource] representing the stream of
     * [Interaction]s for the end thumb. You can create and pass in your own
     * `remember`ed instance if you want to listen to interactions on the end thumb.
     */
    @Composable
    operator fun invoke(
        value: ClosedFloatingPointRange<Float>,
        onValueChange: (ClosedFloatingPointRange<Float>) -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
        onValueChangeFinished: (() -> Unit)? = null,
        startContentDescription: String? = null,
        endContentDescription: String? = null,
        startInteractionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        endInteractionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        steps: Int = 0,
    ) {
        val startValue = value.start
        val endValue = value.endInclusive
        val tickFractions = remember(steps) { stepsToTickFractions(steps) }
        val colors = Defaults.colors()
        // The state is rebuilt whenever the caller's value, the tick layout or the range changes.
        // Outside input always wins over an in-progress local value. Each end is snapped onto the
        // tick grid and coerced into valueRange.
        val currentRange = remember(value, tickFractions, valueRange) {
            mutableStateOf(
                snapValueToTick(startValue, tickFractions, valueRange.start, valueRange.endInclusive)..
                    snapValueToTick(endValue, tickFractions, valueRange.start, valueRange.endInclusive),
            )
        }
        // With no steps the slider is continuous, so snap() makes the thumbs jump straight to the
        // finger instead of lagging behind it. With steps, a short tween glides between ticks.
        val spec: AnimationSpec<Float> = if (steps > 0) Defaults.activeRangeAnimationSpec() else snap()
        // The Animatable is created once with the initial snapped end. Later changes reach it only
        // through the channel below.
        val animatedEndValue = remember { Animatable(currentRange.value.endInclusive) }
        // The bounds are refreshed on every composition because the Animatable is remembered once.
        // If valueRange changes, animated values are then clamped to the new range.
        // updateBounds reads isRunning: read unobserved, or each animation would recompose and resend.
        Snapshot.withoutReadObservation { animatedEndValue.updateBounds(valueRange.start, valueRange.endInclusive) }
        val animatedStartValue = remember { Animatable(currentRange.value.start) }
        Snapshot.withoutReadObservation { animatedStartValue.updateBounds(valueRange.start, valueRange.endInclusive) }

        val currentStartValue = currentRange.value.start
        val currentEndValue = currentRange.value.endInclusive

        // This runs on first composition as well as on later changes. The caller therefore
        // receives the snapped form of its value even before any touch, for example when the
        // passed value lies off a tick.
        LaunchedEffect(currentRange.value) {
            onValueChange(currentRange.value)
        }

        // A conflated channel keeps only the latest target range, so pending updates coalesce
        // into one animation.
        val updateSignal = remember { Channel<ClosedFloatingPointRange<Float>>(Channel.CONFLATED) }
        // This runs after every successful recomposition, so the animation loop always receives
        // the latest target. Repeated sends of the same range are harmless because the channel is
        // conflated.
        SideEffect {
            updateSignal.trySend(currentRange.value)
        }
        LaunchedEffect(updateSignal) {
            // The start thumb finishes animating before the end thumb starts. If a new target
            // arrives meanwhile, it is picked up only after both animateTo calls return.
            for (targetRange in updateSignal) {
                animatedStartValue.animateTo(targetRange.start, spec)
                animatedEndValue.animateTo(targetRange.endInclusive, spec)
            }
        }

        val animatedRangeValue = animatedStartValue.value..animatedEndValue.value

        // The fallback uses the snapped current value, not the animated one, so accessibility
        // reports the target rather than a midway position.
        val chosenStartContentDescription = startContentDescription ?: currentStartValue.toString()
        val chosenEndContentDescription = endContentDescription ?: currentEndValue.toString()

        // Every intermediate drag value is snapped to a tick before it is stored. As a result,
        // currentRange and the onValueChange reports only ever hold tick values.
        val snappedOnValueChange: (ClosedFloatingPointRange<Float>) -> Unit = { intermediateRange ->
            val snappedStart = snapValueToTick(
                intermediateRange.start,
                tickFractions,
                valueRange.start,
                valueRange.endInclusive,
            )
            val snappedEnd = snapValueToTick(
                intermediateRange.endInclusive,
                tickFractions,
                valueRange.start,
                valueRange.endInclusive,
            )

            val adjustedStartValue = when {
                // When the thumbs cross, the two values are swapped rather than clamped, so start
                // never exceeds end. For example, 7..3 becomes 3..7.
                snappedStart > snappedEnd -> snappedEnd
                else -> snappedStart
            }
            val adjustedEndValue = when {
                // This compares the unadjusted snapped values, so it pairs with the branch above
                // to complete the swap.
                snappedEnd < snappedStart -> snappedStart
                else -> snappedEnd
            }

            currentRange.value = adjustedStartValue..adjustedEndValue
        }

        // The drawn value is the animated range rather than currentRange, so thumbs and track move
        // with the tween. User drags go through snappedOnValueChange, which updates currentRange.
        MaterialRangeSlider(
            value = animatedRangeValue,
            onValueChange = snappedOnValueChange,
            modifier = modifier,
            enabled = enabled,
            valueRange = valueRange,
            onValueChangeFinished = onValueChangeFinished,
            startInteractionSource = startInteractionSource,
            endInteractionSource = endInteractionSource,
            startContentDescription = chosenStartContentDescription,
            endContentDescription = chosenEndContentDescription,
            startThumb = {
                Thumb(colors = colors, interactionSource = startInteractionSource, enabled = enabled)
            },
            endThumb = {
                Thumb(colors = colors, interactionSource = endInteractionSource, enabled = enabled)
            },
            track = { rangeSliderState ->
                Track(rangeSliderState = rangeSliderState, colors = colors, enabled = enabled)
            },
            steps = steps,
        )
    }

    /**
     * The default Range Slider thumb, including its thumb, dragging and elevation states.
     *
     * @param colors RangeSlider colors to be used to draw the thumb
     * @param interactionSource the source of interactions between this Thumb and other UI elements,
     * used to compute various thumb states and state transitions (ie elevation tweening)
     * @param modifier styling modifier
     */
    @Composable
    internal fun Thumb(
        colors: SliderColors,
        interactionSource: MutableInteractionSource,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
    ) {
        val isDragged by interactionSource.collectIsDraggedAsState()
        val isPressed by interactionSource.collectIsPressedAsState()
        // The elevation and size below both react to this single flag: being dragged or being held
        // both count.
        val shouldBeInEnabledState = isDragged || isPressed

        val thumbColor = colors.thumbColor(enabled)
        val shape = WWTheme.shapes.full

        // Exit easing is used while returning to rest and entrance easing while becoming pressed.
        // The elevation and size specs follow the same rule.
        val thumbElevationSpec = if (!shouldBeInEnabledState) {
            Defaults.thumbExitAnimationSpec<Float>()
        } else {
            Defaults.thumbEntranceAnimationSpec<Float>()
        }
        val thumbElevation by animateElevationAsState(
            when {
                shouldBeInEnabledState -> Defaults.thumbElevationPressed
                else -> Defaults.thumbElevationDefault
            },
            thumbElevationSpec,
        )
        // The outer box is always sized for the larger thumb. The slider's layout therefore stays
        // the same while the thumb grows between 24.dp and 32.dp.
        val thumbBoundsSize = maxOf(Defaults.thumbSizeDefault, Defaults.thumbSizePressed)
        val thumbSizeSpec = if (!shouldBeInEnabledState) {
            Defaults.thumbExitAnimationSpec<Dp>()
        } else {
            Defaults.thumbEntranceAnimationSpec<Dp>()
        }
        val thumbSize by animateDpAsState(
            label = "ThumbSize",
            targetValue = when {
                shouldBeInEnabledState -> Defaults.thumbSizePressed
                else -> Defaults.thumbSizeDefault
            },
            animationSpec = thumbSizeSpec,
        )
        Box(
            Modifier.size(thumbBoundsSize),
            contentAlignment = Alignment.Center,
        ) {
            Spacer(
                modifier
                    .size(thumbSize)
                    .border(
                        width = Defaults.thumbBorderWidth,
                        color = WWTheme.systemTokens.inputBorder.colorRef,
                        shape = shape.shape,
                    )
                    .hoverable(interactionSource = interactionSource)
                    .pointerInput(Unit) {
                        // Reports presses on the thumb so its size and elevation react while it is held.
                        awaitEachGesture {
                            // requireUnconsumed = false lets the thumb see the down even when the
                            // slider's own gesture handling has already consumed it. Without it,
                            // the pressed size and elevation would not appear.
                            val down = awaitFirstDown(requireUnconsumed = false)
                            val press = PressInteraction.Press(down.position)
                            interactionSource.tryEmit(press)
                            val up = waitForUpOrCancellation()
                            // A null result means the gesture was cancelled, for example by
                            // another handler consuming it. Cancel is emitted instead of Release
                            // so the pressed state still ends.
                            interactionSource.tryEmit(
                                if (up != null) PressInteraction.Release(press) else PressInteraction.Cancel(press),
                            )
                        }
                    }
                    .shadow(
                        thumbElevation,
                        shape,
                    )
                    .background(thumbColor, shape.shape),
            )
        }
    }

    /**
     * Range Slider track, including inactive and active components.
     *
     * @param rangeSliderState state of the range slider track
     * @param modifier modifier to be applied to the track component.
     */
    @Composable
    internal fun Track(
        rangeSliderState: RangeSliderState,
        modifier: Modifier = Modifier,
        colors: SliderColors,
        enabled: Boolean = true,
    ) {
        val activeTrackColor = colors.trackColor(enabled, true)
        val inactiveTrackColor = colors.trackColor(enabled, false)

        val trackCap = Defaults.trackCap

        val trackThickness = Defaults.trackHeight
        Canvas(modifier.fillMaxWidth().height(trackThickness)) {
            fun offsetWithStrokeCapFraction(fraction: Float): Offset {
                val halfSize = trackThickness.toPx() / 2
                // Out-of-range fractions are clamped, so a track segment never draws past the
                // canvas edges.
                val fractionOfTrack = fraction.coerceIn(0f, 1f)
                // The line endpoints are inset by half the thickness so that the round caps stay
                // inside the canvas. For example, with a 100px width and a 4px thickness (halfSize
                // 2), a fraction of 0 maps to x=2, 0.5 maps to 0.5*96+2=50, and 1 maps to 98.
                val positionInStrokeCapScheme = (fractionOfTrack * (size.width - halfSize * 2) + halfSize).coerceIn(halfSize, size.width - halfSize)
                return Offset(positionInStrokeCapScheme, this.center.y)
            }

            // The track is drawn in three pieces in order: inactive before the start thumb, active
            // between the thumbs, then inactive after the end thumb.
            val inactiveTrackStart = offsetWithStrokeCapFraction(rangeSliderState.start)
            val inactiveTrackEnd = offsetWithStrokeCapFraction(rangeSliderState.proposedValue.start)

            drawLine(
                color = inactiveTrackColor,
                start = inactiveTrackStart,
                end = inactiveTrackEnd,
                strokeWidth = trackThickness.toPx(),
                cap = trackCap,
            )

            // This is drawn after the first inactive segment so that its round cap paints over the
            // overlapping cap at the start thumb.
            drawLine(
                color = activeTrackColor,
                start = offsetWithStrokeCapFraction(rangeSliderState.proposedValue.start),
                end = offsetWithStrokeCapFraction(rangeSliderState.proposedValue.endInclusive),
                strokeWidth = trackThickness.toPx(),
                cap = trackCap,
            )

            drawLine(
                color = inactiveTrackColor,
                start = offsetWithStrokeCapFraction(rangeSliderState.proposedValue.endInclusive),
                end = offsetWithStrokeCapFraction(rangeSliderState.end),
                strokeWidth = trackThickness.toPx(),
                cap = trackCap,
            )
        }
    }

    /** The snapped range held in [state]. */
    internal fun getValueSnapped(state: MutableState<ClosedFloatingPointRange<Float>>) = state.value

    internal fun setValueSnapped(
        state: MutableState<ClosedFloatingPointRange<Float>>,
        value: ClosedFloatingPointRange<Float>,
    ) {
        state.value = value
    }

    private object Defaults {
        private val easingActiveRange = Motion.Productive.STANDARD
        /**
         * A 50 ms tween for moving between ticks keeps stepped dragging responsive.
         */
        fun <T> activeRangeAnimationSpec(): TweenSpec<T> = Motion.productiveAnimation(easingActiveRange, 50)

        private val easingThumbEntrance = Motion.Productive.ENTRANCE
        /**
         * Entrance and exit share a 200 ms duration. Only the easing differs, so growing and
         * shrinking take equal time.
         */
        fun <T> thumbEntranceAnimationSpec(): TweenSpec<T> = Motion.productiveAnimation(easingThumbEntrance, 200)

        private val easingThumbExit = Motion.Productive.EXIT
        fun <T> thumbExitAnimationSpec(): TweenSpec<T> = Motion.productiveAnimation(easingThumbExit, 200)

        val thumbElevationDefault = Elevation.Raised

        val thumbElevationPressed = Elevation.Floating

        val thumbBorderWidth = 1.dp

        val thumbSizeDefault = 24.dp

        val thumbSizePressed = 32.dp

        val trackCap = StrokeCap.Round

        val trackHeight = 4.dp

        /**
         * The arguments to SliderDefaults.colors are positional, so their order must match that
         * function's parameter order. Reordering here would silently swap colours.
         */
        @Composable
        fun colors(
            activeTrackColor: NamedColor = WWTheme.systemTokens.fillBrand,
            inactiveTrackColor: NamedColor = WWTheme.systemTokens.fillDisabledTertiary,
            inactiveTickColor: NamedColor = WWTheme.systemTokens.fillDisabledSecondary,
            disabledThumbColor: NamedColor = WWTheme.systemTokens.fillDisabled,
            disabledActiveTrackColor: NamedColor = WWTheme.systemTokens.inputBorder,
            disabledInactiveTrackColor: NamedColor = WWTheme.systemTokens.inputFillControl,
        ): SliderColors = SliderDefaults.colors(
            disabledInactiveTrackColor.colorRef,
            activeTrackColor.colorRef,
            disabledActiveTrackColor.colorRef,
            disabledThumbColor.colorRef,
            inactiveTrackColor.colorRef,
            inactiveTickColor.colorRef,
        )
    }
}
