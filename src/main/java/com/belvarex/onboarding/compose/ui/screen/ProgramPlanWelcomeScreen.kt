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
import com.belvarex.designsystem.dimens.atom_mu2X
import com.belvarex.designsystem.dimens.view_margin
import com.belvarex.designsystem.text.CommonText15
import com.belvarex.designsystem.text.FeatureHeadline25
import com.belvarex.designsystem.text.StyledText
import com.belvarex.foundation.getAppComponent
import com.belvarex.onboarding.R
import com.belvarex.onboarding.compose.analytics.ContextualOnbWelcomeScreenAnalytics

/**
 * The defaults let the preview render, but the preview still needs a context that can supply the
 * app component.
 */
@Composable
@Preview
fun BalancedDesignProgramPlanWelcomeScreen(
    context: Context = LocalContext.current,
    onCtaClick: () -> Unit = {},
) {
    // A new analytics wrapper is built on every recomposition, since it is not remembered; the
    // instance holds no state of its own in the code shown.
    val analytics = ContextualOnbWelcomeScreenAnalytics(context.getAppComponent().analytics())
    Scaffold(
        bottomBar = {
            BottomAppBar(
                backgroundColor = colorResource(id = R.color.welcome_screen_background),
                contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 32.dp),
                elevation = 0.dp
            ) {
                // The tracking call runs before onCtaClick, so the next-action event is recorded
                // even if the callback navigates away and disposes this screen.
                PrimaryButton(
                    label = stringResource(id = R.string.app_welcome_screen_cta),
                    buttonSize = ButtonSize.LARGE,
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
                // weight(1f) gives the scrollable part all height left in the outer column, so
                // long text scrolls inside it instead of pushing past the screen.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The offset moves the drawn animation down by atom_mu2X without changing its
                    // measured size, so the headline below keeps its place.
                    ComposeLottieAnimation(
                        modifier = Modifier.offset(y = atom_mu2X)
                    )

                    StyledText(
                        text = stringResource(id = R.string.app_welcome_screen_headline),
                        styledTextStyle = FeatureHeadline25,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = view_margin),
                        textAlign = TextAlign.Center
                    )

                    // The 150.dp bottom padding lets the body text scroll clear of the bottom bar,
                    // which the Scaffold draws over the content area.
                    StyledText(
                        text = stringResource(id = R.string.app_welcome_screen_body),
                        color = colorResource(id = R.color.text_color_primary),
                        styledTextStyle = CommonText15,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = view_margin,
                                start = view_margin,
                                end = view_margin,
                                bottom = 150.dp
                            ),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    )

}

@Composable
fun ComposeLottieAnimation(modifier: Modifier) {

    // Progress 0 to 1 plays the whole animation; with iterations = 1 it stops on the last frame
    // rather than looping.
    val clipSpec = LottieClipSpec.Progress(min = 0f, max = 1f)
    // The composition is null until the raw resource has loaded, so nothing is drawn for the first
    // frames.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(resId = R.raw.contextual_onb_welcome_animation))

    LottieAnimation(
        modifier = modifier,
        composition = composition,
        clipSpec = clipSpec,
        iterations = 1,
        alignment = Alignment.TopCenter,
        contentScale = ContentScale.Fit
    )
}
