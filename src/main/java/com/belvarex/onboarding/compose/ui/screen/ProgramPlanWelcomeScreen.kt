/*
 * Shows the onboarding welcome screen: a one-shot Lottie animation, a centered headline and body
 * text in a scrolling column, and a full-width call-to-action button pinned in the bottom bar.
 * Tapping the button first records an analytics event and then hands control to the caller through
 * onCtaClick. The screen background and the bottom bar share one color resource, so the two areas
 * appear as a single surface.
 */
package com.belvarex.onboarding.compose.ui.screen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomAppBar
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.typography.legacy.BodyText1
import com.belvarex.designsystem.typography.legacy.H2Text
import com.belvarex.foundation.getAppComponent
import com.belvarex.onboarding.R
import com.belvarex.onboarding.compose.analytics.ContextualOnbWelcomeScreenAnalytics
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8

/**
 * Both parameters have defaults, which is what lets the preview annotation render this composable
 * with no arguments.
 */
@Composable
@Preview
fun BalancedDesignProgramPlanWelcomeScreen(
    context: Context = LocalContext.current,
    onCtaClick: () -> Unit = {},
) {
    // The analytics wrapper is not wrapped in remember, so a new instance is built on every
    // recomposition from the app component reached through the context.
    val analytics = ContextualOnbWelcomeScreenAnalytics(context.getAppComponent().analytics())
    Scaffold(
        bottomBar = {
            BottomAppBar(
                backgroundColor = colorResource(id = R.color.welcome_screen_background),
                contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 32.dp),
                elevation = 0.dp
            ) {
                // The click records the next-action event before calling onCtaClick, so the event
                // is sent even if the callback navigates away from this screen.
                PrimaryButton(
                    text = stringResource(id = R.string.app_welcome_screen_cta),
                    size = ButtonSize.LARGE,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        analytics.trackNextAction()
                        onCtaClick()
                    }
                )
            }
        },
        content = {
            Column(
                modifier = Modifier.background(colorResource(id = R.color.welcome_screen_background)),
            ) {
                // weight(1f) gives this column all the height the outer column has left, and
                // verticalScroll lets the content scroll within that height when the text is long.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The offset moves the drawn animation down by Spacing8 without changing its
                    // measured size, so the headline below keeps its place.
                    ComposeLottieAnimation(
                        modifier = Modifier.offset(y = Spacing8.dimen)
                    )

                    H2Text(
                        text = stringResource(id = R.string.app_welcome_screen_headline),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = Spacing16.dimen),
                        textAlign = TextAlign.Center
                    )

                    // The 150dp bottom padding leaves empty space under the body text at the end
                    // of the scrolled content.
                    BodyText1(
                        text = stringResource(id = R.string.app_welcome_screen_body),
                        color = colorResource(id = R.color.text_color_primary),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = Spacing16.dimen,
                                start = Spacing16.dimen,
                                end = Spacing16.dimen,
                                bottom = 150.dp
                            ),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    )

}

/**
 * Loads the welcome animation from a raw resource and plays it once, applying the caller's
 * modifier to the animation view.
 */
@Composable
fun ComposeLottieAnimation(modifier: Modifier) {

    // A clip from 0 to 1 covers the whole animation, so together with iterations = 1 it plays from
    // the first frame to the last a single time.
    val clipSpec = LottieClipSpec.Progress(min = 0f, max = 1f)
    // The composition is loaded asynchronously and stays null until it is ready, so nothing is
    // drawn until then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(resId = R.raw.contextual_onb_welcome_animation))

    // Fit keeps the animation's aspect ratio inside the given bounds, and TopCenter pins it to the
    // top edge.
    LottieAnimation(
        modifier = modifier,
        composition = composition,
        clipSpec = clipSpec,
        iterations = 1,
        alignment = Alignment.TopCenter,
        contentScale = ContentScale.Fit
    )
}
