/*
 * Renders a challenge details page from an asynchronous view state that can be loading, failed or
 * successful. ChallengeDetailsScreen picks what to show: an error snackbar, a loading overlay, a
 * full-screen failure view, or a scrollable content column. ChallengeDetailsContent sends one-shot
 * events through LaunchedEffect for the leave, conflict and joined states. It then lays out the
 * header, texts, progress bar, property rows and action buttons, with most sections switched on or
 * off by the flags in challengeJoinedState. User actions and events leave only through the
 * callback parameters, so the caller owns navigation, dialogs and snackbars.
 */
package com.belvarex.rewards.challengedetails.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.SecondaryButton
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.rewards.R
import com.belvarex.rewards.challengedetails.presentation.State
import com.belvarex.rewards.challengedetails.presentation.ViewState
import com.belvarex.rewards.challengedetails.ui.views.ChallengeProperty
import com.belvarex.rewards.challenges.domain.usecase.ChallengeJoinException
import com.belvarex.rewards.challenges.domain.usecase.ChallengeNotFound
import com.belvarex.rewards.challenges.domain.usecase.ChallengeOptOutException
import com.belvarex.rewards.challenges.domain.usecase.SwitchChallengeException
import com.belvarex.rewards.challenges.presentation.model.ChallengeUiModel
import com.belvarex.rewards.common.LoadingChallengesFailedScreen
import com.belvarex.rewards.common.LoadingView
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.WWGradients
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * Top-level screen that branches on the Async view state. Every callback defaults to a no-op and
 * shouldAnimateProgress defaults to true, so a preview or test can pass only a State.
 */
@Composable
fun ChallengeDetailsScreen(
    state: State,
    modifier: Modifier = Modifier,
    shouldAnimateProgress: (ChallengeUiModel) -> Boolean = { true },
    onChallengeTitleReceived: (String) -> Unit = {},
    onViewAllPressed: () -> Unit = {},
    onStartNowPressed: () -> Unit = {},
    onStartNextPressed: () -> Unit = {},
    onLeavePressed: () -> Unit = {},
    onChallengeLeft: (String) -> Unit = {},
    showConflictChallengeAlert: (ViewState.ConflictChallengeJoin) -> Unit = {},
    showChallengeJoinedDialog: (ViewState.JoinedChallenge) -> Unit = {},
    showSnackbar: (String) -> Unit = {},
) {
    // Read once so every branch below checks the same Async instance within this composition.
    val viewState = state.viewState

    // Root container; its children stack in declaration order, and the loading overlay's zIndex
    // lifts it above the content drawn later.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(WWTheme.wwColors.ww500),
        contentAlignment = Alignment.TopStart
    ) {
        // Any failure goes to the error mapper, but only join, opt-out and switch errors produce a
        // snackbar there; other error types return without effect.
        if (viewState is Fail) {
            CollectChallengeDetailsError(
                viewState.error,
                showSnackbar,
            )
        }
        // && binds tighter than ||, so this reads Loading || (Success && LeftChallenge). After a
        // successful leave, the spinner stays over the content while ChallengeDetailsContent
        // dispatches the leave message.
        if (viewState is Loading || viewState is Success && viewState.invoke() is ViewState.LeftChallenge) {
            LoadingView(modifier = Modifier
                .zIndex(2f)
                .testTag("LOADING_TAG"))
        }
        // Only ChallengeNotFound replaces the page with the failure screen; its button reuses
        // onViewAllPressed. Other failures fall through to the content branch below.
        val showErrorScreen = viewState is Fail && viewState.error is ChallengeNotFound
        if (showErrorScreen) {
            LoadingChallengesFailedScreen(
                onButtonPress = onViewAllPressed,
                modifier = Modifier.fillMaxSize()
            )
        } else {
            // When invoke() gives null, no content column is drawn, so only the background, the
            // overlay or the snackbar side effect remain.
            viewState()?.let {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    ChallengeDetailsContent(
                        viewState = it,
                        onChallengeTitleReceived = onChallengeTitleReceived,
                        onStartNextPressed = onStartNextPressed,
                        onLeavePressed = onLeavePressed,
                        onChallengeLeft = onChallengeLeft,
                        onStartNowPressed = onStartNowPressed,
                        showConflictChallengeAlert = showConflictChallengeAlert,
                        showChallengeJoinedDialog = showChallengeJoinedDialog,
                        shouldAnimateProgress = shouldAnimateProgress,
                    )
                }
            }
        }
    }
}

/**
 * Draws one challenge and fires the state-specific side effects before building the layout. Every
 * value shown comes from viewState.challenge.
 */
@Composable
fun ChallengeDetailsContent(
    viewState: ViewState,
    onChallengeTitleReceived: (String) -> Unit,
    onStartNextPressed: () -> Unit,
    onLeavePressed: () -> Unit,
    onChallengeLeft: (String) -> Unit,
    onStartNowPressed: () -> Unit,
    showConflictChallengeAlert: (ViewState.ConflictChallengeJoin) -> Unit,
    showChallengeJoinedDialog: (ViewState.JoinedChallenge) -> Unit,
    modifier: Modifier = Modifier,
    shouldAnimateProgress: (ChallengeUiModel) -> Boolean = { true },
) {
    val challenge = viewState.challenge
    // Keyed on the title, so the title is reported on first composition and again only when it
    // changes, not on every recomposition.
    LaunchedEffect(challenge.title) {
        onChallengeTitleReceived(challenge.title)
    }
    when (viewState) {
        is ViewState.LeftChallenge -> {
            val leaveMessage = stringResource(
                R.string.challenges_leave_message,
                challenge.title
            )
            // The message is resolved here because stringResource can only be called in composable
            // scope and the effect lambda is not composable. The constant key sends it once for as
            // long as this branch stays composed.
            LaunchedEffect(true) {
                onChallengeLeft(leaveMessage)
            }
        }
        is ViewState.ConflictChallengeJoin -> {
            // Keyed on the state object, so recomposing with an equal state does not show the
            // alert again, while a new unequal conflict state does.
            LaunchedEffect(viewState) {
                showConflictChallengeAlert(viewState)
            }
        }
        is ViewState.JoinedChallenge -> {
            // Same keying as the conflict branch: the joined dialog is requested once per distinct
            // JoinedChallenge value.
            LaunchedEffect(viewState) {
                showChallengeJoinedDialog(viewState)
            }
        }
        else -> {
            // NO-OP
        }
    }
    // Content column tagged for UI tests. The outer screen supplies the scrolling, so this column
    // lays out at its full height.
    Column(
        modifier = modifier.testTag("CHALLENGE_TAG"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val imageUrl = challenge.imageUrl
        val context = LocalContext.current
        // The placeholder icon is shown until the remote image at imageUrl loads, and it stays if
        // the load produces nothing. The painter is remembered by Coil across recompositions.
        val requestBuilder = ImageRequest.Builder(context).data(imageUrl)
        val placeholderDrawable = challenge.placeHolderIcon
        requestBuilder.placeholder(placeholderDrawable)
        val painter = rememberAsyncImagePainter(requestBuilder.build())

        // Header colors arrive as color values and are wrapped in Compose Color. A gradient needs
        // at least two colors, so zero or one color falls back to the solid avatar fill; for
        // example, a single color gives SolidColor instead of a gradient.
        val colors: Array<Color> = challenge.getHeaderGradientColors().map { Color(it) }.toTypedArray()
        val brush = if (colors.size >= 2) {
            Brush.horizontalGradient(colors = colors.toList())
        } else {
            SolidColor(WWTheme.systemTokens.fillAvatar.colorRef)
        }
        // 1.77777778 is 16/9, so the header height follows its width; for example, 360dp wide
        // gives about 202.5dp tall.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.77777778f)
                .background(brush = brush),
            contentAlignment = Alignment.Center
        ) {
            // The tag sits in a full-size box aligned TopStart, so it overlays the header's
            // top-left corner while the badge image stays centered.
            if (challenge.challengeJoinedState.isTagVisible) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        modifier = Modifier
                            .padding(top = Spacing16.dimen, start = Spacing16.dimen)
                            .background(color = Color.White, shape = WWTheme.shapes.medium.shape)
                            .padding(Spacing4.dimen),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The check icon is optional inside the tag, so a visible tag can show
                        // text only.
                        if (challenge.challengeJoinedState.isTagCheckVisible) {
                            Icon(
                                icon = WWIcon.Tintable.check, contentDescription = null,
                                tint = WWTheme.systemTokens.iconDark
                            )
                        }

                        val resources = LocalContext.current.resources
                        // An empty badge label falls back to the generic joined text, so a visible
                        // tag never renders blank.
                        val tagString = challenge.getBadgeTagLabel(resources).ifEmpty {
                            stringResource(id = R.string.challenges_joined)
                        }
                        WWText(
                            text = tagString,
                            style = WWTextStyle.labelMedium,
                            color = WWTheme.systemTokens.textDark,
                            modifier = Modifier.padding(start = Spacing8.dimen, end = Spacing4.dimen)
                        )
                    }
                }
            }
            // Empty box with the header's size and the CHALLENGE_DETAIL_IMAGE test tag. It draws
            // nothing and is centered with the badge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.77777778f)
                    .wrapContentHeight()
                    .testTag("CHALLENGE_DETAIL_IMAGE")
            )
            val contentDescription = stringResource(
                R.string.challenge_badge_content_description,
                challenge.title
            )
            // The badge has a fixed 120dp size and is centered by the header box's Center
            // alignment, whatever the header width.
            Image(
                painter = painter, contentDescription = contentDescription,
                modifier = Modifier.size(width = 120.dp, height = 120.dp)
            )
        }
        // Category, title and description share a 20dp start inset, so they line up with the
        // property rows below.
        WWText(
            text = challenge.getCategoryLabel(),
            style = WWTextStyle.labelMedium,
            color = WWTheme.systemTokens.textGreyInverse,
            modifier = Modifier.padding(top = Spacing24.dimen, start = Spacing20.dimen)
        )
        WWText(
            text = challenge.title, style = WWTextStyle.title, color = WWTheme.systemTokens.textDarkInverse,
            modifier = Modifier.padding(
                top = Spacing4.dimen,
                start = Spacing20.dimen,
                end = Spacing20.dimen
            )
        )
        WWText(
            text = challenge.description, color = WWTheme.systemTokens.textDarkInverse,
            modifier = Modifier
                .padding(top = Spacing16.dimen, start = Spacing20.dimen, end = Spacing20.dimen, bottom = Spacing24.dimen)
                .wrapContentHeight()
        )
        // The progress block appears only for joined states that enable it, and it uses a 16dp
        // inset rather than the 20dp inset of the text above.
        if (challenge.challengeJoinedState.isProgressVisible) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = Spacing16.dimen, end = Spacing16.dimen, bottom = Spacing20.dimen),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // SpaceBetween pins tracked days to the left and remaining duration to the right
                // on the same line.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    WWText(
                        text = challenge.trackedDays,
                        color = WWTheme.systemTokens.textDarkInverse,
                        style = WWTextStyle.labelLarge
                    )
                    WWText(
                        text = challenge.getRemainingDurationLabelCompose(),
                        color = WWTheme.systemTokens.textDarkInverse
                    )
                }
                // progressPercentage is a 0–100 value turned into a fraction, so 45 becomes 0.45f.
                // The caller's shouldAnimateProgress chooses whether the bar animates to that
                // value for this challenge.
                AnimatedProgressBarView(
                    Brush.horizontalGradient(WWGradients.blueTealLinearHorizontal.colors),
                    challenge.progressPercentage / 100f,
                    Modifier
                        .padding(top = Spacing12.dimen)
                        .height(12.dp)
                        .fillMaxWidth(),
                    shouldAnimateProgress(challenge),
                    WWTheme.systemTokens.borderDisabled.colorRef,
                )
            }
        }
        // Resources are passed in because these model helpers build their labels from Android
        // resources and not from composable calls.
        val resources = LocalContext.current.resources
        ChallengeProperty(
            stringResource(R.string.challenges_duration_placeholder),
            challenge.getTotalDurationLabel(resources),
            Modifier.padding(horizontal = Spacing20.dimen)
        )
        ChallengeProperty(
            stringResource(R.string.challenges_starts_placeholder),
            challenge.localStartDateFormatted,
            Modifier.padding(horizontal = Spacing20.dimen)
        )
        ChallengeProperty(
            stringResource(R.string.challenges_ends_placeholder),
            challenge.localEndDateFormatted,
            Modifier.padding(horizontal = Spacing20.dimen)
        )
        // The times-completed row appears only when the model says it is relevant.
        if (challenge.isTotalTimesEarnedVisible()) {
            val localContext = LocalContext.current
            val resources = localContext.resources

            ChallengeProperty(
                stringResource(R.string.challenges_completed_placeholder),
                challenge.getTotalTimesEarnedLabel(resources),
                Modifier.padding(horizontal = Spacing20.dimen)
            )
        }
        // The participants row is optional in the same way and shows the preformatted count.
        if (challenge.isParticipantsVisible()) {
            ChallengeProperty(
                stringResource(R.string.challenges_participants_placeholder),
                challenge.numberOfParticipantsFormatted,
                Modifier.padding(horizontal = Spacing20.dimen)
            )
        }
        WWText(
            text = stringResource(R.string.challenges_how_complete),
            style = WWTextStyle.labelLarge,
            modifier = Modifier.padding(top = Spacing12.dimen, start = Spacing20.dimen)
        )
        WWText(
            text = challenge.rulesDescription,
            color = WWTheme.systemTokens.textGreyInverse,
            modifier = Modifier.padding(
                start = Spacing20.dimen,
                end = Spacing20.dimen,
                top = Spacing12.dimen
            )
        )
        // Both start options share one visibility flag. Only the primary button can be disabled
        // through isStartNowEnabled; the next-Monday text button stays enabled whenever it is
        // shown.
        if (challenge.challengeJoinedState.isStartVisible) {
            PrimaryButton(
                onClick = onStartNowPressed,
                text = stringResource(R.string.challenges_start_now),
                size = ButtonSize.LARGE,
                modifier = Modifier
                    .padding(start = Spacing16.dimen, end = Spacing16.dimen, top = Spacing24.dimen)
                    .fillMaxWidth(),
                enabled = challenge.challengeJoinedState.isStartNowEnabled,
            )
            // Padding is applied twice: 16dp on top, then 4dp on every side, so its top gap totals
            // 20dp.
            TextButton(
                onClick = onStartNextPressed,
                size = ButtonSize.LARGE,
                text = stringResource(R.string.challenges_start_next_monday),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Spacing16.dimen)
                    .padding(Spacing4.dimen)
            )
        }
        // Leaving is gated by its own flag, so it can appear without the start buttons and the
        // reverse.
        if (challenge.challengeJoinedState.isLeaveVisible) {
            SecondaryButton(
                onClick = onLeavePressed,
                size = ButtonSize.LARGE,
                text = stringResource(R.string.challenges_leave),
                modifier = Modifier
                    .padding(top = Spacing24.dimen, start = Spacing16.dimen, end = Spacing16.dimen)
                    .fillMaxWidth()
            )
        }

        // Fixed bottom gap so the last button is not flush with the end of the scrolled content.
        Spacer(size = Spacing32.dimen)
    }
}

/**
 * Maps a failure to a user-facing message and reports it once. Unmapped errors, including
 * ChallengeNotFound, produce nothing here.
 */
@Composable
private fun CollectChallengeDetailsError(
    error: Throwable,
    showErrorMessage: (String) -> Unit,
) {
    // Each known failure type maps to its own string. The else branch returns from the composable
    // before the effect is registered, so no message is sent for other errors.
    val errorMessage = when (error) {
        is ChallengeJoinException -> stringResource(R.string.challenge_join_error)
        is ChallengeOptOutException -> stringResource(R.string.challenge_leave_error)
        is SwitchChallengeException -> stringResource(R.string.challenge_leave_join_error)
        else -> return
    }

    // Keyed on the error instance, so the same failure is not shown again on recomposition, while
    // a new failure object shows its message again.
    LaunchedEffect(error) {
        showErrorMessage(errorMessage)
    }
}
