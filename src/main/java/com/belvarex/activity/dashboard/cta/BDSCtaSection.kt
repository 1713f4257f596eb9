/*
 * Renders the track-activity button inside a grey panel over a light or dark backdrop. The
 * backdrop is light only when the current user has GLP enabled and the combined program feature is
 * on. The button is enabled only for dates up to today, and pressing it calls onCtaClicked.
 */
package com.belvarex.activity.dashboard.cta

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.activity.R
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.getAppComponent
import com.belvarex.glp1.isGlpEnabled
import com.belvarex.program.feature.CombinedProgramFeature
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import org.joda.time.LocalDate

@Composable
fun BDSCtaSection(
    modifier: Modifier = Modifier,
    onCtaClicked: () -> Unit,
    selectedDate: LocalDate,
) {
    val context = LocalContext.current
    // Both conditions must hold. collectAsState makes the section recompose each time the user
    // flow emits, so the backdrop follows changes to the user.
    val isGlpUser =
        context.getAppComponent().userManager().userFlow.collectAsState().value.isGlpEnabled() &&
            CombinedProgramFeature.COMBINED_PROGRAM.isEnabled()

    // Keyed on isGlpUser, so the remembered value is recomputed whenever it changes and always
    // equals it.
    val isLight = remember(isGlpUser) { isGlpUser }
    val backgroundColor = if (isLight) WWTheme.systemTokens.bgLight else WWTheme.systemTokens.bgDark
    // Joda's no-argument LocalDate is today in the default time zone. It is recomputed on each
    // recomposition.
    val today = LocalDate()

    Box(
        modifier = modifier.background(backgroundColor.colorRef),
    ) {
        // Inner grey panel has a Large radius on its first two corners and none on the last two,
        // so the outer backdrop shows behind the rounded corners.
        Box(
            modifier =
                Modifier.background(
                    WWTheme.systemTokens.bgGrey.colorRef,
                    shape =
                        WWShape.RoundedCornerShape(
                            Radius.Large,
                            Radius.Large,
                            Radius.None,
                            Radius.None,
                        ).shape,
                ),
        ) {
            // For example, a selectedDate of yesterday makes isBefore true and enables the button.
            // Today makes isEqual true. Tomorrow fails both checks, so the button is disabled.
            PrimaryButton(
                onClick = onCtaClicked,
                text = `$InternalALPlugin`.getStringCompose(R.string.track_activity),
                size = ButtonSize.LARGE,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Spacing16.dimen)
                        .padding(top = Spacing24.dimen, bottom = Spacing12.dimen),
                // Tracking is only possible for today or past dates.
                enabled = selectedDate.isBefore(today) || selectedDate.isEqual(today),
            )
        }
    }
}
