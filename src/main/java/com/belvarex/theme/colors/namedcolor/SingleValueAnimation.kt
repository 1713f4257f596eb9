package com.belvarex.theme.colors.namedcolor

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.animateValueAsState
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import kotlin.ranges.coerceIn

// Animates in ColorSpaces.Oklab: values are converted to Oklab, clamped to its range on the way back
// and converted into the given color space.
private val NamedColorToVector: (ColorSpace) -> TwoWayConverter<NamedColor, AnimationVector4D> =
    { colorSpace ->
        TwoWayConverter(
            convertToVector = {
                val convertedColor = it.colorRef.convert(ColorSpaces.Oklab)
                AnimationVector4D(
                    convertedColor.alpha,
                    convertedColor.red,
                    convertedColor.green,
                    convertedColor.blue
                )
            },
            convertFromVector = {
                LenientNamedColor(
                    Color(
                        it.v2.coerceIn(/* minimumValue = */ 0f, /* maximumValue = */ 1f), // Red
                        it.v3.coerceIn(/* minimumValue = */ -0.5f, /* maximumValue = */ 0.5f), // Green
                        it.v4.coerceIn(/* minimumValue = */ -0.5f, /* maximumValue = */ 0.5f), // Blue
                        it.v1.coerceIn(/* minimumValue = */ 0f, /* maximumValue = */ 1f), // Alpha
                        ColorSpaces.Oklab
                    ).convert(colorSpace)
                )
            }
        )
    }

/**
 * Returns the shared converter factory; callers pass the color space that results should come back
 * in.
 */
public fun NamedColor.Companion.getVectorConverter(): (
    ColorSpace
) -> TwoWayConverter<NamedColor, AnimationVector4D> = NamedColorToVector

/**
 * A modified version of androidx.compose.animation.animateColorAsState() for [NamedColor].
 * `remember(colorSpace) {...` stores the "VectorConverter" the same way, and the result is passed
 * as the type converter to [animateValueAsState].
 */
@Composable
internal fun animateNamedColorAsState(
    targetValue: NamedColor,
    spec: AnimationSpec<NamedColor> = spring(),
    label: String = "NamedColorAnimation",
    finishedListener: ((NamedColor) -> Unit)? = null
): State<NamedColor> {
    // Keyed on the target's color space so the converter is rebuilt only when that space changes,
    // not on every new target.
    val lastColorSpace = targetValue.colorRef.colorSpace

    // Caching the converter keeps animateValueAsState from seeing a new converter object on each
    // recomposition.
    val vectorConverter = remember(lastColorSpace) {
        NamedColor.getVectorConverter()(targetValue.colorRef.colorSpace)
    }

    // Interpolation happens in Oklab vectors, so intermediate frames are wrapped as
    // LenientNamedColor rather than a named object.
    return animateValueAsState(
        targetValue = targetValue,
        typeConverter = vectorConverter,
        animationSpec = spec,
        label = label,
        finishedListener = finishedListener
    )
}

/**
 * The [Transition] form of [animateNamedColorAsState], after androidx's Transition.animateColor:
 * animates a [NamedColor] child of the transition, in Oklab like the single-value form.
 */
@Composable
inline fun <S> Transition<S>.animateNamedColor(
    noinline transitionSpec: @Composable Transition.Segment<S>.() -> FiniteAnimationSpec<NamedColor> = { spring() },
    label: String = "NamedColorAnimation",
    targetValueByState: @Composable (state: S) -> NamedColor
): State<NamedColor> {
    val colorSpace = targetValueByState(targetState).colorRef.colorSpace
    val vectorConverter = remember(colorSpace) { NamedColor.getVectorConverter()(colorSpace) }
    return animateValue(vectorConverter, transitionSpec, label, targetValueByState)
}
