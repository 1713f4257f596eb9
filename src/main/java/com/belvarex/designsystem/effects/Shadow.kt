package com.belvarex.designsystem.effects

import androidx.compose.ui.Modifier
import com.belvarex.theme.shapes.WWShape

/**
 * Adds multiple drop shadows to the composable shape.
 *
 * This modifier allows for fine-tuning of shadow properties on a per-shadow basis.
 *
 * @sample
 * ```
 * val cardShadowElevation = ElevationShadowLayers(
 *     ElevationShadow(
 *         blur = 5.dp,
 *         spread = -1.dp
 *         opacity = 0.04f,
 *         yOffset = 1.dp,
 *     ),
 *     ElevationShadow(
 *         blur = 10.dp,
 *         spread = -2.dp
 *         opacity = 0.04f,
 *         yOffset = 5.dp,
 *     )
 * ),
 *
 * Box(
 *     modifier = Modifier
 *         // Apply the multiple shadows with their individual configurations
 *         .shadow(
 *             elevation = cardShadowElevation,
 *             shape = RoundedCornerShape(8.dp)
 *         )
 *         .background(
 *             color = Color.Green,
 *             shape = RoundedCornerShape(8.dp)
 *         )
 * )
 * ```
 *
 * @param elevation The elevation defining the multiple shadow layers.
 * @param shape Defines the shape of the shadow.
 */
fun Modifier.shadow(elevation: Elevation, shape: WWShape): Modifier = this
    .then(
        ShadowElement(
            shape = shape,
            alpha = elevation.firstShadow.opacity,
            blurRadius = elevation.firstShadow.blur,
            offsetX = elevation.firstShadow.xOffset,
            offsetY = elevation.firstShadow.yOffset,
            spread = elevation.firstShadow.spread
        )
    )
    .then(
        ShadowElement(
            shape = shape,
            alpha = elevation.secondShadow.opacity,
            blurRadius = elevation.secondShadow.blur,
            offsetX = elevation.secondShadow.xOffset,
            offsetY = elevation.secondShadow.yOffset,
            spread = elevation.secondShadow.spread
        )
    )
