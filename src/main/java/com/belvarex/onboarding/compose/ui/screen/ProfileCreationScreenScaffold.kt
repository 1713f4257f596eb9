/*
 * Wraps a profile-creation onboarding screen in a Material Scaffold with a top bar, a CTA bottom
 * bar and a grey background, and passes the caller's content lambda through with the scaffold's
 * padding. When a question is given and the CTA is inactive, the bottom bar gets an accessibility
 * text picked from the question's first answer section type. Otherwise that text falls back to the
 * CTA label. Primary and secondary CTA clicks both call onCtaClicked.
 */
package com.belvarex.onboarding.compose.ui.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvarex.functional.isNull
import com.belvarex.onboarding.R
import com.belvarex.onboarding.compose.data.ProfileAnswerType
import com.belvarex.onboarding.compose.data.ProfileQuestion
import com.belvarex.onboarding.compose.ui.component.OnboardingBottomBar
import com.belvarex.onboarding.compose.ui.component.OnboardingTopBar
import com.belvarex.theme.WWTheme

@Composable
fun ProfileCreationScreenScaffold(
    ctaText: String,
    isCtaActive: Boolean,
    snackbarHostState: SnackbarHostState,
    profileQuestion: ProfileQuestion? = null,
    showSecondaryCta: Boolean = false,
    onBackButtonClicked: (() -> Unit)? = null,
    onCtaClicked: () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit
) {
    // Built around the caller's SnackbarHostState, so snackbars the caller shows through it render
    // inside this scaffold.
    val scaffoldState = rememberScaffoldState(snackbarHostState = snackbarHostState)
    // The content lambda receives the scaffold's PaddingValues so it can stay clear of the top and
    // bottom bars.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            OnboardingTopBar(
                onBackClick = { onBackButtonClicked?.invoke() }
            )
        },
        bottomBar = {
            // Accessibility hint explaining why the CTA is disabled, based on the first answer section's type
            val adaDisabledMessage = if (!profileQuestion.isNull() && !isCtaActive) {
                // Only the first answer section is read, so the question needs at least one. The
                // !! relies on the isNull check in the condition above.
                val answerSection = profileQuestion!!.presentationData.answerSections[0]
                when (answerSection.type) {
                    ProfileAnswerType.MULTI_CHOICE -> stringResource(R.string.profile_creation_bottom_cta_ada_disabled_options)
                    // The four picker types share the input message. Any type not listed here gets
                    // the single-option message.
                    ProfileAnswerType.HEIGHT_PICKER,
                    ProfileAnswerType.WEIGHT_PICKER,
                    ProfileAnswerType.GOAL_WEIGHT_PICKER,
                    ProfileAnswerType.DATE_PICKER -> stringResource(R.string.profile_creation_bottom_cta_ada_disabled_input)

                    else -> stringResource(R.string.profile_creation_bottom_cta_ada_disabled_single_option)
                }
            } else {
                ""
            }
            OnboardingBottomBar(
                ctaText = ctaText,
                alternativeCtaAdaText = adaDisabledMessage.ifEmpty { ctaText },
                isSecondaryCtaEnabled = showSecondaryCta,
                onCtaClick = onCtaClicked,
                isCtaEnabled = isCtaActive,
                onSecondaryCtaClick = onCtaClicked
            )
        },
        backgroundColor = WWTheme.systemTokens.bgGrey.colorRef,
        content = content
    )
}
