/*
 * Shows a brand-tinted coin drawable that spins endlessly as a loading indicator. An infinite
 * transition moves a float from 0 to 360, and the image's graphics layer uses it as the Z
 * rotation, so the coin turns once every 2000 ms. The requested size is raised to at least
 * Spacing32 and applied with requiredSize. The drawable id is also written into semantics.
 */
package com.belvarex.designsystem.loaders

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing56
import com.belvarex.theme.spacing.WWSpacing
import com.belvarex.uicomponents.semantics.setDrawableId

@Composable
fun CoinLoader(
    modifier: Modifier = Modifier,
    size: WWSpacing = Spacing56,
) {
    // The transition is remembered, so the running animation survives recomposition instead of
    // starting over each time.
    val infiniteTransition = rememberInfiniteTransition(label = "coinLoaderTransition")
    val rotationValue by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec =
            infiniteRepeatable(
                animation = tween(durationMillis = 2000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart,
            ),
        label = "coinLoaderAnimation",
    )
    Image(
        painter = painterResource(id = R.drawable.coin_loader),
        contentDescription = stringResource(R.string.spinner_loading),
        modifier =
            modifier
                .requiredSize(
                    // never smaller than Spacing32
                    size.dimen.coerceAtLeast(Spacing32.dimen),
                ).semantics(mergeDescendants = false) {
                    // This records the same resource that is painted, so the semantics node tells
                    // which drawable is shown.
                    setDrawableId(R.drawable.coin_loader)
                }.graphicsLayer { rotationZ = rotationValue },
        colorFilter = ColorFilter.tint(WWTheme.systemTokens.fillBrandLight.colorRef),
    )
}
