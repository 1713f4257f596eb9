/*
 * Draws a clickable card for a joined challenge, built from a ChallengeUiModel: a tinted header
 * with category and title, a description of at most two lines, then one of two footers. The
 * challenge's `challengeJoinedState.isProgressVisible` flag picks the footer. When it is false,
 * the card shows a divider, an optional joined tag and the time until start. When it is true, it
 * shows tracked days, the remaining duration and a gradient progress bar. The caller's
 * `shouldAnimate` callback decides whether that bar animates, and an image loaded by Coil sits
 * over the card's top-right corner.
 */
package com.belvarex.journey.challenges.ui.components

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.journey.R
import com.belvarex.journey.challenges.presentation.model.ChallengeJoinedState
import com.belvarex.journey.challenges.presentation.model.ChallengeUiModel
import com.belvarex.journey.common.components.GradientProgressbar
import com.belvarex.journey.theme.MyJourneyTheme
import com.belvarex.theme.WWTheme
import java.util.Locale

/**
 * `DEPRECATION` is suppressed for the `String.capitalize(Locale)` call on the joined tag.
 * `context` defaults to the composition's LocalContext and is read only for its resources, which
 * the two label getters use to build their text.
 */
@Suppress("LongParameterList", "LongMethod", "DEPRECATION")
@Composable
fun JoinedChallenge(
    context: Context = LocalContext.current,
    modifier: Modifier = Modifier,
    challenge: ChallengeUiModel,
    shouldAnimate: (isProgressJoined: Boolean, progress: Int) -> Boolean,
    onClick: () -> Unit
) {
    // `clickable` is on the whole card, so a tap anywhere, including on the overlaid image, calls
    // `onClick`.
    Card(
        modifier = modifier.fillMaxWidth().clickable { onClick.invoke() },
        shape = RoundedCornerShape(6.dp),
        backgroundColor = MyJourneyTheme.colors.challengeCardColor,
        elevation = 2.dp,
    ) {
        // The outer Box stacks the Image on top of the Column instead of below it. `align(TopEnd)`
        // on the Image then places it over the header's right side.
        Box(contentAlignment = Alignment.TopStart) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // `fillMaxWidth` makes the header background span the full card width, whatever
                // the text length.
                Box(
                    modifier = Modifier.background(MyJourneyTheme.colors.challengeHeaderBackground)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = challenge.category,
                            color = MyJourneyTheme.colors.challengeCategoryJoined,
                            fontWeight = FontWeight.W500,
                            style = WWTheme.legacyTypography.body1
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = challenge.title,
                            color = MyJourneyTheme.colors.challengeTitleJoined,
                            fontWeight = FontWeight.W700,
                            style = WWTheme.legacyTypography.h2
                        )
                    }
                }
                // The 16dp spacer adds to the description's own 16dp padding, so the text starts
                // 32dp below the header.
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = challenge.description,
                    modifier = Modifier.padding(16.dp),
                    color = MyJourneyTheme.colors.challengeDescription,
                    fontWeight = FontWeight.W400,
                    maxLines = 2,
                    style = WWTheme.legacyTypography.body2
                )

                // This check and the ones below split the footer on one flag. The divider and the
                // start-time row appear only when progress is hidden, and the tracked-days row and
                // bar appear only when it is shown.
                if (!challenge.challengeJoinedState.isProgressVisible) {
                    Divider(
                        color = MyJourneyTheme.colors.challengeCardDivider,
                        thickness = 1.dp
                    )
                }

                if (!challenge.challengeJoinedState.isProgressVisible) {
                    Row(
                        modifier = Modifier.padding(16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The joined tag takes `weight(1f)`, which pushes the start-time text to
                        // the row's end. When the tag is hidden, that text sits at the start
                        // instead.
                        if (challenge.challengeJoinedState.isJoinedTagVisible) {
                            // The string is lowercased, then its first letter is uppercased in the
                            // default locale. For example, a resource reading "JOINED" shows as
                            // "Joined".
                            Text(
                                text = `$InternalALPlugin`.getStringCompose(R.string.challenges_joined).lowercase()
                                    .capitalize(Locale.getDefault()),
                                modifier = Modifier.weight(1f),
                                color = MyJourneyTheme.colors.remainingColors,
                                fontWeight = FontWeight.W400,
                                style = WWTheme.legacyTypography.body1
                            )
                        }
                        if (!challenge.challengeJoinedState.isProgressVisible) {
                            Text(
                                text = challenge.getRemainingTimeUntilStart(context.resources),
                                color = MyJourneyTheme.colors.remainingColors,
                                fontWeight = FontWeight.W400,
                                style = WWTheme.legacyTypography.body1
                            )
                        }
                    }
                }

                if (challenge.challengeJoinedState.isProgressVisible) {
                    Row(
                        modifier = Modifier.padding(16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Tracked days fills the free width, so the remaining-duration label sits
                        // at the end of the row.
                        Text(
                            text = challenge.trackedDays,
                            modifier = Modifier.weight(1f),
                            color = MyJourneyTheme.colors.challengeTrackedDaysJoined,
                            fontWeight = FontWeight.W700,
                            style = WWTheme.legacyTypography.body1
                        )
                        Text(
                            text = challenge.getRemainingDurationLabel(context.resources),
                            color = MyJourneyTheme.colors.remainingColors,
                            fontWeight = FontWeight.W400,
                            style = WWTheme.legacyTypography.body1
                        )
                    }
                }
                if (challenge.challengeJoinedState.isProgressVisible) {
                    // `padding` comes after `height(12dp)`, so the 16dp horizontal inset narrows
                    // the bar without changing its 12dp height. The Int percentage is passed as a
                    // Float.
                    GradientProgressbar(
                        modifier = Modifier.fillMaxWidth()
                            .height(12.dp)
                            .padding(horizontal = 16.dp),
                        percentage = challenge.progressPercentage.toFloat(),
                        backgroundIndicatorColor = MyJourneyTheme.colors.progressBg,
                        gradientColors = arrayListOf(
                            MyJourneyTheme.colors.progressGradientStartColor,
                            MyJourneyTheme.colors.progressGradientEndColor
                        ),
                        playAnimation = shouldAnimate(
                            challenge.challengeJoinedState is ChallengeJoinedState.ActiveAndJoined,
                            challenge.progressPercentage
                        )
                    )
                    // The spacer keeps the bar 16dp above the card's bottom edge, since the bar
                    // itself has no vertical padding.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
            // Coil requests `challenge.imageUrl` and shows the same placeholder drawable while
            // loading and after a failed load. The 70dp image sits inside 16dp padding, which
            // lines it up with the header text inset.
            Image(
                painter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(challenge.imageUrl)
                        .error(R.drawable.badge_challenges_earned_placeholder)
                        .placeholder(R.drawable.badge_challenges_earned_placeholder)
                        .build()
                ),
                contentDescription = "",
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .size(70.dp)
                    .align(Alignment.TopEnd)
            )
        }
    }
}
