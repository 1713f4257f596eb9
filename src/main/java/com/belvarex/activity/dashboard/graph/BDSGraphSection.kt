/*
 * Draws the dashboard's points spiral inside a full-width, centered box. The current user and the
 * combined-program feature flag together choose the GLP variant or the standard variant of the
 * spiral type, gradient and background. The optional model supplies the fill, headline and
 * subtext.
 */
package com.belvarex.activity.dashboard.graph

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.belvarex.designsystem.graph.Spiral
import com.belvarex.designsystem.graph.SpiralType
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.getAppComponent
import com.belvarex.glp1.isGlpEnabled
import com.belvarex.program.feature.CombinedProgramFeature
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.WWGradients
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32

@Composable
fun BDSGraphSection(
    modifier: Modifier = Modifier,
    model: BDSGraphSectionUiModel? = null,
) {
    // Collecting the user flow as state makes this composable recompose whenever a new user value
    // is emitted.
    val userFlow = getAppComponent(LocalContext.current).userManager().userFlow
        .collectAsState()

    // The remember key is the same condition it stores, so the cached flag is recomputed whenever
    // the GLP setting or the feature flag changes.
    val isGlp1User = remember(userFlow.value.isGlpEnabled() && CombinedProgramFeature.COMBINED_PROGRAM.isEnabled) {
        userFlow.value.isGlpEnabled() && CombinedProgramFeature.COMBINED_PROGRAM.isEnabled
    }
    val spiralType = if (isGlp1User) SpiralType.POINTS_GLP else SpiralType.POINTS
    val spiralGradient = if (isGlp1User) WWGradients.purpleCoralLinear else WWGradients.blueCoralAngular
    val backgroundColor = if (isGlp1User) WWTheme.systemTokens.bgLight.colorRef else WWTheme.systemTokens.bgDark.colorRef

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        // With no model the spiral is still drawn, but empty: 0 fill, "--" as the headline and a
        // blank subtext.
        Spiral(
            type = spiralType,
            fillColorGradient = spiralGradient,
            percentageFilled = model?.percentageFilled ?: 0f,
            text = model?.text ?: "--",
            subText = model?.getSubText(context = LocalContext.current) ?: "",
            modifier = Modifier
                .padding(top = Spacing24.dimen, bottom = Spacing32.dimen)
        )
    }
}
