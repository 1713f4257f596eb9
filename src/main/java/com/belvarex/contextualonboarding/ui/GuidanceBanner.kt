/*
 * Shows one onboarding guidance as an animated banner. The first overload collects guidances from
 * the activity-scoped view model and picks the first one whose slug is in the requested set. It
 * copies that guidance's texts into remembered state and drives a MutableTransitionState. The
 * second overload only draws what it is given: either a MenopauseBanner, or a card with header,
 * body and footer rows and optional notch rows. Clicks return through callbacks: the CTA disables
 * itself, is tracked and opens the guidance's deep link, while dismiss disables itself, is tracked
 * and dispatches GuidanceComplete. All analytics calls receive the lowercased slug name through
 * the private track extension.
 */
package com.belvarex.contextualonboarding.ui

import android.content.Context
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.belvarex.contextualonboarding.R
import com.belvarex.contextualonboarding.analytics.GuidanceBannerAnalytics
import com.belvarex.contextualonboarding.presentation.GuidanceViewModel
import com.belvarex.designsystem.alerts.banners.BannerButton
import com.belvarex.designsystem.alerts.banners.BannerType
import com.belvarex.designsystem.alerts.banners.MenopauseBannerInfo
import com.belvarex.designsystem.alerts.banners.MenopauseBanner
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.tutorial.model.Guidance
import com.belvarex.tutorial.model.GuidanceSlug
import kotlinx.coroutines.launch

@Composable
fun GuidanceBanner(
    slugs: Set<GuidanceSlug>,
    modifier: Modifier = Modifier,
    viewModel: GuidanceViewModel = mavericksActivityViewModel(),
    notchConfig: NotchConfig = NotchConfig(),
    borderType: GuidanceBannerBorderType = GuidanceBannerBorderType.SHADOW,
    defaultToVisible: Boolean = false,
    isMenopause: Boolean = false,
    context: Context = LocalContext.current
) {
    val scope = rememberCoroutineScope()
    // The lazy delegate is local and not remembered, so each recomposition makes a new one; the
    // analytics wrapper is built only when an effect or callback first reads it.
    val guidanceBannerAnalytics by lazy { GuidanceBannerAnalytics(context.appComponent.analytics()) }
    // Remembered without keys, so defaultToVisible is read only on the first composition; later
    // changes to that argument are ignored.
    val isVisibleTransitionState = remember {
        MutableTransitionState(defaultToVisible)
    }
    val guidances by viewModel.collectAsState(GuidanceViewModel.State::guidances)
    // Keyed by slugs: a new slug set resets this to null, so the selection effect assigns the
    // guidance again and the display effect below reruns even when the same guidance still
    // matches.
    val guidanceState = remember(slugs) {
        mutableStateOf<Guidance?>(null)
    }
    // These states are never cleared when no guidance matches, so the banner keeps its last texts
    // while the exit animation plays.
    val isDismissBtnEnabled = remember { mutableStateOf(true) }
    val isCtaEnabled = remember { mutableStateOf(true) }
    val titleText = remember { mutableStateOf("") }
    val bodyText = remember { mutableStateOf("") }
    val ctaText = remember { mutableStateOf("") }
    val footerText = remember { mutableStateOf("") }

    val owner = LocalLifecycleOwner.current
    // The Unit key starts this once per entry into composition; repeatOnLifecycle calls onResume
    // each time the owner reaches RESUMED and cancels the block when the owner drops below it.
    LaunchedEffect(key1 = Unit) {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            viewModel.onResume()
        }
    }

    // Pick the first guidance matching one of the requested slugs; hide the banner when none matches.
    LaunchedEffect(guidances, slugs) {
        // List order decides, not set order: with guidances [A(slug x), B(slug y)] and slugs {y,
        // x}, A is chosen.
        val guidance = guidances.firstOrNull { it.guidanceSlug in slugs }
        if (guidance == null) {
            isVisibleTransitionState.targetState = false
        } else {
            // An equal guidance written again does not change the state (structural equality), so
            // the display effect would not rerun; this line shows the banner again directly in
            // that case.
            if (guidance == guidanceState.value) isVisibleTransitionState.targetState = true
            guidanceState.value = guidance
        }
    }
    // Runs on each change of the selected guidance; a null value does nothing, so hiding is left
    // to the selection effect.
    LaunchedEffect(guidanceState.value) {
        guidanceState.value?.let {
            titleText.value = it.title.text
            bodyText.value = it.body.text
            ctaText.value = it.cta?.text.orEmpty()
            footerText.value = it.footer?.text.orEmpty()
            isDismissBtnEnabled.value = true
            isCtaEnabled.value = true
            // Display is tracked every time a different guidance is selected, before the enter
            // animation is requested.
            guidanceState.track(guidanceBannerAnalytics::trackDisplayAction)
            isVisibleTransitionState.targetState = true
        }
    }

    // The CTA becomes enabled exactly when the transition's currentState is true; currentState is
    // where the animation has settled, not targetState.
    OnResume { isCtaEnabled.value = isVisibleTransitionState.currentState }

    GuidanceBanner(titleText = titleText.value,
        bodyText = bodyText.value,
        ctaText = ctaText.value,
        footerText = footerText.value,
        isCtaEnabled = isCtaEnabled.value,
        isVisible = isVisibleTransitionState,
        isMenopause = isMenopause,
        modifier = modifier,
        notchConfig = notchConfig,
        borderType = borderType,
        onCtaClick = {
            isCtaEnabled.value = false
            guidanceState.track(guidanceBannerAnalytics::trackCtaAction)
            guidanceState.value?.run {
                // Without a CTA link, only the disable and the tracking happen, and the CTA stays
                // disabled until another guidance is displayed or the OnResume lambda sets it
                // again. The route call runs in the composition's scope, which is cancelled if the
                // banner leaves composition.
                cta?.link?.run {
                    scope.launch {
                        LoginPlugin.Route.DeepLink.route(context, Uri.parse(this@run))
                    }
                }
            }
        },
        onDismissGuidance = {
            if (isDismissBtnEnabled.value) {
                // The flag is cleared before dispatching, so repeated taps send GuidanceComplete
                // once. It is set back to true only when a different guidance is displayed.
                // Dismiss never hides the banner itself; that happens only when the collected
                // guidances stop containing a match.
                isDismissBtnEnabled.value = false
                guidanceState.value?.run {
                    guidanceState.track(guidanceBannerAnalytics::trackDismissAction)
                    viewModel.dispatch(GuidanceViewModel.Action.GuidanceComplete(this))
                }
            }
        }
    )
}

/**
 * Stateless overload. Visibility comes entirely from the caller's transition state, and its only
 * own state is the remembered enter-offset lambda.
 */
@Composable
fun GuidanceBanner(
    titleText: String,
    bodyText: String,
    ctaText: String,
    footerText: String,
    isCtaEnabled: Boolean,
    isVisible: MutableTransitionState<Boolean>,
    isMenopause: Boolean = false,
    modifier: Modifier = Modifier,
    notchConfig: NotchConfig = NotchConfig(),
    borderType: GuidanceBannerBorderType = GuidanceBannerBorderType.SHADOW,
    onCtaClick: () -> Unit,
    onDismissGuidance: () -> Unit,
) {
    val backgroundColor = WWTheme.systemTokens.fillCard.colorRef
    val density = LocalDensity.current
    // The enter slide always starts 40dp above its final position, whatever the content height;
    // the lambda ignores its height argument and is rebuilt only when density changes.
    val offsetY: (Int) -> Int = remember(density) { { -with(density) { 40.dp.roundToPx() } } }

    AnimatedVisibility(
        visibleState = isVisible,
        enter = slideInVertically(initialOffsetY = offsetY) + expandVertically(expandFrom = Alignment.Top) + fadeIn(
            initialAlpha = 0.3f
        ),
        exit = slideOutVertically() + shrinkVertically() + fadeOut(targetAlpha = 0.0f)
    ) {
        // This branch ignores footerText, isCtaEnabled, notchConfig and borderType. The close
        // button is wired to onDismissGuidance, and the link button calls onCtaClick even after
        // the CTA has been disabled.
        if (isMenopause){
            val ctaClick = remember(onCtaClick) { onCtaClick }
            val ctaAction = remember(onDismissGuidance) { onDismissGuidance }
            MenopauseBanner(
                info = MenopauseBannerInfo(
                    headerText = titleText,
                    descriptionText = bodyText,
                    link = BannerButton(
                        text = ctaText,
                        onClick = ctaClick,
                    ),
                    hasCloseButton = true,
                    basicBannerType = BannerType.Basic.Bordered,
                    onCloseButtonClicked = ctaAction,
                ),
                modifier = modifier
            )
        }else{
            // The whole card is clickable as the CTA only while the CTA text is non-blank and
            // enabled. The notch rows are also children of this Box, so they are stacked over the
            // card column.
            Box(
            modifier = modifier.then(
                if (ctaText.isNotBlank() && isCtaEnabled) Modifier.noIndicationClickable { onCtaClick() } else Modifier
            )
        )
        {
            // Padding is added on the side where the notch sits so that the card leaves room for
            // the notch row. Positions other than the four listed get no padding.
            Column(
                modifier = when (notchConfig.position) {
                    GuidanceBannerNotchPosition.TOP_LEFT, GuidanceBannerNotchPosition.TOP_RIGHT ->
                        Modifier.padding(top = 15.dp)

                    GuidanceBannerNotchPosition.BOTTOM_LEFT, GuidanceBannerNotchPosition.BOTTOM_RIGHT ->
                        Modifier.padding(bottom = 15.dp)

                    else -> Modifier
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Modifier order matters: the border is applied before the clip, the background is
                // painted inside the rounded clip, and the padding then applies inside the painted
                // area. Bottom padding is 0 because the body and footer rows carry their own
                // bottom padding.
                Column(
                    modifier = Modifier
                        .testTag("MainContentColTestTag")
                        .bannerBorder(borderType)
                        .clip(RoundedCornerShape(Spacing16.dimen))
                        .background(backgroundColor)
                        .padding(
                            start = Spacing16.dimen,
                            end = Spacing8.dimen,
                            top = Spacing8.dimen,
                            bottom = 0.dp,
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    GuidanceBannerBDSHeaderRow(titleText, onDismissGuidance)
                    GuidanceBannerBDSBodyRow(bodyText)
                    GuidanceBannerBDSFooterRow(ctaText, footerText, isCtaEnabled, onCtaClick)
                }
            }

            // Drawn after the card column, so it is placed over it at the Box's top-start. It
            // shows a notch only for the TOP_LEFT and TOP_RIGHT positions.
            GuidanceBannerTopNotchRow(
                notchConfig,
                backgroundColor,
                borderType
            )

            // Aligned to the Box's bottom through its BoxScope receiver. It shows a notch only for
            // the BOTTOM_LEFT and BOTTOM_RIGHT positions.
            GuidanceBannerBottomNotchRow(
                notchConfig,
                backgroundColor,
                borderType
            )
        }
        }
    }
}

@Composable
private fun GuidanceBannerBDSBodyRow(bodyText: String) {
    // The body row adds its own bottom spacing, which the card relies on since the card has no
    // bottom padding.
    Row(
        modifier = Modifier
            .padding(bottom = Spacing12.dimen),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        WWText(
            text = bodyText,
            modifier = Modifier
                .padding(end = Spacing8.dimen)
                .testTag("BodyTestTag"),
            color = WWTheme.systemTokens.textDarkInverse,
            textStyle = WWTextStyle.bodyLarge
        )
    }
}

@Composable
private fun GuidanceBannerBDSFooterRow(
    ctaText: String,
    footerText: String,
    isCtaEnabled: Boolean,
    onCtaClick: () -> Unit
) {
    // When both texts are blank, the row has no children but still occupies its 12dp-style bottom
    // padding.
    Row(
        modifier = Modifier
            .padding(
                end = Spacing8.dimen,
                bottom = Spacing12.dimen
            ), horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weights are shared only among the children present: if only the footer shows, its
        // 0.5 weight takes all remaining width and the footer text is right-aligned.
        if (ctaText.isNotBlank()) {
            Column(
                modifier = Modifier
                    .weight(weight = 0.5f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the button's own enabled flag depends on isCtaEnabled here; the card-wide
                // click in the caller is removed separately.
                TextButton(
                    text = ctaText,
                    modifier = Modifier.testTag("CtaTestTag"),
                    enabled = isCtaEnabled,
                    size = ButtonSize.LARGE,
                    onClick = { onCtaClick.invoke() },
                )
            }
        }

        if (footerText.isNotBlank()) {
            Column(
                modifier = Modifier
                    .weight(0.5f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                WWText(
                    text = footerText,
                    color = WWTheme.systemTokens.textDarkInverse,
                    modifier = Modifier.testTag("FooterTestTag"),
                    textStyle = WWTextStyle.caption
                )
            }
        }
    }
}

@Composable
private fun GuidanceBannerBDSHeaderRow(
    titleText: String,
    onDismissGuidance: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(bottom = Spacing8.dimen),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The title takes three quarters of the row width after padding, and the close icon sits
        // at the end of the remaining quarter.
        Column(
            modifier = Modifier
                .weight(0.75f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            WWText(
                text = titleText,
                modifier = Modifier
                    .padding(top = Spacing8.dimen)
                    .testTag("TitleTestTag"),
                color = WWTheme.systemTokens.textDarkInverse,
                textStyle = WWTextStyle.headerSmall
            )
        }

        // Dismiss Button Column
        Column(
            modifier = Modifier
                .weight(0.25f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            // The icon is clickable without a ripple, and it stays clickable even after a dismiss
            // is in flight, so the caller's enabled flag is what prevents repeated dispatches.
            Icon(
                icon = WWIcon.Tintable.close,
                contentDescription = stringResource(R.string.guidance_banner_dismiss_ada),
                tint = WWTheme.systemTokens.iconGreyInverse,
                modifier = Modifier.testTag("DismissTestTag")
                    .noIndicationClickable { onDismissGuidance.invoke() },
            )
        }
    }
}

@Composable
private fun GuidanceBannerTopNotchRow(
    config: NotchConfig,
    backgroundColor: Color,
    type: GuidanceBannerBorderType
) {
    // With TOP_RIGHT the row is end-arranged, so config.padding (an Int turned into dp) offsets
    // the notch from the right edge; otherwise it offsets from the left.
    Row(
        modifier = Modifier
            .testTag("ArrowTopRowTestTag")
            .fillMaxWidth()
            .height(Spacing16.dimen),
        horizontalArrangement = if (config.position == GuidanceBannerNotchPosition.TOP_RIGHT) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // For any position that is not at the top, the row stays empty but still takes its full
        // height.
        when (config.position) {
            GuidanceBannerNotchPosition.TOP_LEFT -> {
                DirectionNotchView(
                    backgroundColor,
                    modifier = Modifier
                        .testTag("ArrowTopTestTag")
                        .padding(start = config.padding.dp),
                    borderType = type
                )
            }

            GuidanceBannerNotchPosition.TOP_RIGHT -> {
                DirectionNotchView(
                    backgroundColor,
                    modifier = Modifier
                        .testTag("ArrowTopTestTag")
                        .padding(end = config.padding.dp),
                    borderType = type
                )
            }

            else -> {}
        }
    }
}

/**
 * Mirrors the top row but uses a fixed 16.dp height and requests the DOWN direction. Because it is
 * bottom-aligned in the Box, it overlaps the card column's 15.dp bottom padding.
 */
@Composable
private fun BoxScope.GuidanceBannerBottomNotchRow(
    config: NotchConfig,
    backgroundColor: Color,
    type: GuidanceBannerBorderType
) {
    Row(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .testTag("ArrowBottomRowTestTag")
            .fillMaxWidth()
            .height(16.dp),
        horizontalArrangement = if (config.position == GuidanceBannerNotchPosition.BOTTOM_RIGHT) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        when (config.position) {
            GuidanceBannerNotchPosition.BOTTOM_LEFT -> {
                DirectionNotchView(
                    backgroundColor,
                    modifier = Modifier
                        .testTag("ArrowBottomTestTag")
                        .padding(start = config.padding.dp),
                    direction = NotchViewDirection.DOWN,
                    type
                )
            }

            // End arrangement puts the notch at the right edge, and the end padding moves it
            // inward by config.padding dp.
            GuidanceBannerNotchPosition.BOTTOM_RIGHT -> {
                DirectionNotchView(
                    backgroundColor,
                    modifier = Modifier
                        .testTag("ArrowBottomTestTag")
                        .padding(end = config.padding.dp),
                    direction = NotchViewDirection.DOWN,
                    type
                )
            }

            else -> {}
        }
    }
}

/**
 * Does nothing when no guidance is selected. Otherwise it passes the slug's name in lowercase, for
 * example a name "WELCOME_TIP" is sent as "welcome_tip".
 */
private fun MutableState<Guidance?>.track(block: (String) -> Unit) {
    value?.guidanceSlug?.name?.lowercase()?.let { block(it) }
}
