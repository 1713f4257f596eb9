/*
 * Shows the onboarding welcome screen. It reads the user's name and a seen-intro flag from a
 * Mavericks view model, and asks the view model once, on entry, to load the name. The welcome
 * text, body text and image are chosen by the PROFILE_COMPLETION_2024 feature flag and passed as
 * plain values to a private layout composable. Pressing the call-to-action records an analytics
 * event and dispatches an action to the view model. When the state later reports the intro as
 * seen, the screen routes on through the login plugin.
 */
package com.belvarex.onboarding.compose.ui.screen

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.sydalio.android.`$InternalALPlugin`.getStringCompose
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.screen
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.getAppComponent
import com.belvarex.onboarding.R
import com.belvarex.onboarding.common.OnboardingFeature
import com.belvarex.onboarding.compose.analytics.ProfileCreationIntroScreenAnalytics
import com.belvarex.onboarding.compose.ui.component.OnboardingBottomBar
import com.belvarex.onboarding.compose.ui.presentation.IntroAction
import com.belvarex.onboarding.compose.ui.presentation.IntroState
import com.belvarex.onboarding.compose.ui.presentation.ProfileCreationIntroViewModel
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun ProfileCreationIntroScreen(
    viewModel: ProfileCreationIntroViewModel = mavericksViewModel<ProfileCreationIntroViewModel, IntroState>(),
    context: Context = LocalContext.current
) {
    // Each collectAsState call subscribes to a single IntroState property. The name is the format
    // argument for the welcome string, and the flag decides whether navigation starts.
    val userInfo by viewModel.collectAsState(IntroState::name)
    val confirmedUserHasSeenIntroScreen by viewModel.collectAsState(IntroState::confirmedUserHasSeenIntroScreen)
    // The app-wide analytics service is used twice: for the screen scope below and, through the
    // wrapper on the next line, for the button's click event.
    val analytics = context.getAppComponent().analytics()
    val introScreenAnalytics = ProfileCreationIntroScreenAnalytics(analytics)

    // The key is the constant true, so the load runs once when the screen enters composition, not
    // on every recomposition. It runs again only if the screen leaves composition and comes back.
    LaunchedEffect(key1 = true, block = {
        viewModel.dispatch(IntroAction.LoadName(context))
    })

    if (confirmedUserHasSeenIntroScreen) {
        // This effect exists only while the flag is true and is keyed on it, so routing is
        // launched once per change to true. If the flag goes back to false, the effect leaves
        // composition and its coroutine is cancelled.
        LaunchedEffect(key1 = confirmedUserHasSeenIntroScreen) {
            LoginPlugin.Route.route(context)
        }
    }

    // deciding which text to show on which view
    val (welcomeText, descriptionTextResId, imageResId) = remember {

        // Because this is a remember with no keys, the feature flag is read once per time the
        // screen enters composition, so a flag change while the screen is shown does not swap the
        // text or image. The Triple holds, in order: the welcome string id, the body string id and
        // the drawable id.
        if (OnboardingFeature.PROFILE_COMPLETION_2024.isEnabled()) {
            Triple(R.string.profile_creation_day_1_intro_hi_text, R.string.profile_creation_day_1_intro_body_text, R.drawable.profile_intro_img_v2)
        } else {
            Triple(R.string.profile_creation_intro_hi_text, R.string.profile_creation_intro_body_text, R.drawable.profile_intro_img)
        }

    }

    screen(
        analyticsService = analytics,
        screenName = ScreenName("onboarding_welcome")
    ) {
        // welcomeText is still a resource id here and is resolved with userInfo as its argument,
        // while the description is resolved with no arguments. On click, the analytics event is
        // tracked before the action is dispatched.
        BDSProfileCreationScreenIntro(
            welcomeText = getStringCompose(
                welcomeText,
                userInfo
            ),
            descriptionText = getStringCompose(descriptionTextResId),
            imageResId = imageResId,
            onCtaClick = {
                introScreenAnalytics.trackNextAction()
                viewModel.dispatch(IntroAction.SetUserHasSeenIntroScreen)
            }
        )
    }
}

/**
 * Receives strings that are already resolved and a drawable id, so it needs no view model or
 * analytics. The click callback defaults to doing nothing.
 */
@Composable
private fun BDSProfileCreationScreenIntro(
    welcomeText: String,
    descriptionText: String,
    @DrawableRes imageResId: Int,
    onCtaClick: () -> Unit = {},
) {
    // systemBarsPadding keeps both the content and the bottom bar clear of the system bars. The
    // Scaffold's paddingValues are applied after verticalScroll, so they pad the scrolled content
    // and its end is not left under the bottom bar.
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        bottomBar = { OnboardingBottomBar(onCtaClick = onCtaClick) },
        backgroundColor = WWTheme.systemTokens.bgGrey.colorRef
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(paddingValues)
                .background(WWTheme.systemTokens.bgGrey.colorRef),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val imagePainter: Painter = painterResource(id = imageResId)
            // Dividing the height by 1.2 makes the box 1.2 times wider relative to its height than
            // the drawable. For example, a 300×240 drawable gives 300/200 = 1.5, so at 360dp of
            // width the box is 240dp tall. Crop then fills that box and trims the overflow.
            // contentDescription is null because the image is decorative.
            Image(
                painter = imagePainter,
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = Spacing16.dimen, vertical = Spacing8.dimen)
                    .aspectRatio(
                        imagePainter.intrinsicSize.width
                                / (imagePainter.intrinsicSize.height / 1.2f), false
                    )
                    .fillMaxWidth()
                    .clip(shape = WWShape.RoundedCornerShape(Radius.Medium).shape),
                contentScale = ContentScale.Crop
            )
            // mergeDescendants lets a screen reader announce the title, the body and the time row
            // as one node.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = Spacing16.dimen)
                    .semantics(mergeDescendants = true) {},
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                WWText(
                    text = welcomeText,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(
                            start = Spacing16.dimen,
                            top = Spacing24.dimen,
                            end = Spacing16.dimen
                        ),
                    color = WWTheme.systemTokens.textBlueCornInverse,
                    style = WWTextStyle.title
                )
                WWText(
                    text = descriptionText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = Spacing16.dimen,
                            top = Spacing8.dimen,
                            end = Spacing16.dimen
                        ),
                    color = WWTheme.systemTokens.textDarkInverse,
                    style = WWTextStyle.bodyLarge,
                    textAlign = TextAlign.Center
                )
                // The feature flag is read directly here instead of coming from the remembered
                // Triple, so this check runs again on each recomposition. The time estimate row
                // appears only when the feature is off.
                if (!OnboardingFeature.PROFILE_COMPLETION_2024.isEnabled()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = Spacing16.dimen,
                                top = Spacing16.dimen,
                                end = Spacing16.dimen
                            ),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // clearAndSetSemantics with an empty block removes the icon from the
                        // accessibility tree, so its "Timer Icon" description is not announced and
                        // only the text beside it is read.
                        Icon(
                            painter = painterResource(id = WWIcon.Tintable.timer.iconRes),
                            contentDescription = "Timer Icon",
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(end = Spacing8.dimen)
                                .clearAndSetSemantics {},
                            tint = WWTheme.systemTokens.iconGreyInverse.colorRef
                        )
                        // The time estimate string is resolved here instead of being passed in,
                        // because it belongs only to the flag-off layout.
                        WWText(
                            text = getStringCompose(R.string.profile_creation_intro_time_info_text),
                            modifier = Modifier
                                .wrapContentSize(),
                            color = WWTheme.systemTokens.textGreyInverse,
                            style = WWTextStyle.bodyLarge
                        )
                    }
                }
            }
        }
    }
}
