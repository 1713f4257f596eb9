/*
 * Renders the full-screen body of a badge detail dialog. It shows a close icon, the badge artwork
 * with an optional earned-count pill overlapping its lower edge, then the title, progress and
 * description, and one or two action buttons pinned to the bottom. All content comes from the
 * BadgeUiModel and every tap goes out through the three callbacks. The only state kept here is the
 * remembered choice between the URL painter and the drawable painter. The model's flags decide
 * whether the count pill and the second button appear.
 */
package com.belvarex.achievements.badgeslibrary.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.achievements.R
import com.belvarex.achievements.badgeslibrary.ui.models.BadgeUiModel
import com.belvarex.achievements.common.ui.theme.achievementsColors
import com.belvarex.designsystem.button.legacy.primary.PrimaryButtonSmall
import com.belvarex.designsystem.button.legacy.text.WWTextButton
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.legacy.WWColors

/**
 * Each callback defaults to a no-op, so a caller that omits one gets a control that does nothing
 * when tapped.
 */
@Composable
fun BadgeDialogScreenContent(
    badge: BadgeUiModel,
    onBadgeDismissed: () -> Unit = {},
    onCTA1Clicked: () -> Unit = {},
    onCTA2Clicked: () -> Unit = {}
) {

    val badgeImageFromUrl = rememberAsyncImagePainter(badge.imageUrl)

    // placeHolderIcon has to be a real drawable resource id, because painterResource throws when
    // the id cannot be resolved.
    val badgeImageFromDrawable = painterResource(id = badge.placeHolderIcon)

    // derivedStateOf picks the URL painter only while imageUrlIsValid is true, otherwise the
    // drawable. The remember is keyed on the badge, its validity flag and both painters, so a
    // later badge gets its own painter; both painters are built every time so the choice can
    // switch without reloading.
    val badgeImagePainter by remember(badge, badge.imageUrlIsValid, badgeImageFromUrl, badgeImageFromDrawable) {
        derivedStateOf {
            if (badge.imageUrlIsValid) badgeImageFromUrl else badgeImageFromDrawable
        }
    }

    // Horizontal alignment is Start, but each child sets its own alignment: the close icon goes to
    // the end edge and the title, progress and description are centred.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(WWTheme.achievementsColors.achievementBackgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes before size and clickable in the chain, so the 16 dp margins lie outside
        // the touch target and only the 24 dp icon itself responds to taps.
        Image(
            painter = painterResource(id = R.drawable.foundation_ic_close),
            contentDescription = `$InternalALPlugin`.getStringCompose(R.string.accessibility_close_content_description),
            modifier = Modifier
                .padding(top = 16.dp, end = 16.dp)
                .size(24.dp)
                .align(Alignment.End)
                .clickable { onBadgeDismissed() }
                .testTag("BADGE_DIALOG_DISMISS_BUTTON"),
            colorFilter = ColorFilter.tint(WWColors.light.ww540)
        )
        // ConstraintLayout is used so the count pill can be placed relative to the badge image
        // rather than stacked below it.
        ConstraintLayout(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
        ) {
            // The badgeTimes reference is created even when the pill is hidden, and in that case
            // nothing is constrained to it.
            val (badgeImage, badgeTimes) = createRefs()
            // The 10 dp top padding sits outside a 140 dp width with a 5:7 aspect ratio, so the
            // artwork measures 140 × 196 dp (140 × 7 / 5).
            Image(
                painter = badgeImagePainter,
                contentDescription = `$InternalALPlugin`.getStringCompose(R.string.badge_image_description, badge.title),
                modifier = Modifier
                    .constrainAs(badgeImage) {
                        // Linking start and end to the parent centres the image horizontally
                        // within the full-width layout.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(top = 10.dp)
                    .width(140.dp)
                    .aspectRatio(5f / 7f)
            )
            // The pill is composed only while totalTimesEarnedIsVisible is true, and the image
            // keeps its position either way.
            if (badge.totalTimesEarnedIsVisible) {
                // Screen readers hear this formatted string built from totalTimesEarned, not the
                // visible tag text, because the semantics block below overrides the description.
                val totalTimesContentDescription = `$InternalALPlugin`.getStringCompose(
                    R.string.badge_times_completed_description,
                    badge.totalTimesEarned
                )
                Card(
                    modifier = Modifier
                        .constrainAs(badgeTimes) {
                            // Top and bottom are both linked to the image's bottom edge, which
                            // centres the pill vertically on that edge so half of it overlaps the
                            // artwork; the start and end links centre it horizontally.
                            top.linkTo(badgeImage.bottom)
                            bottom.linkTo(badgeImage.bottom)
                            start.linkTo(badgeImage.start)
                            end.linkTo(badgeImage.end)
                        }
                        .wrapContentSize(),
                    shape = RoundedCornerShape(CornerSize(52.dp)),
                    backgroundColor = WWTheme.wwColors.ww500,
                    contentColor = WWTheme.wwColors.ww100,
                    elevation = 10.dp
                ) {
                    // The 42 × 32 dp minimum keeps short counts such as a single digit from
                    // producing a tiny pill, and the 4 dp padding sits inside that minimum.
                    Text(
                        text = badge.totalTimesEarnedTagText(),
                        modifier = Modifier
                            .defaultMinSize(minWidth = 42.dp, minHeight = 32.dp)
                            .padding(4.dp)
                            .semantics { contentDescription = totalTimesContentDescription }
                            .testTag("TOTAL_TIMES_EARNED"),
                        textAlign = TextAlign.Center,
                        style = WWTheme.legacyTypography.h2
                    )
                }
            }
        }

        // The title, progress and description all use 32 dp side padding, so long text wraps
        // within the same centred column.
        Text(
            text = badge.title,
            modifier = Modifier
                .padding(top = 32.dp, start = 32.dp, end = 32.dp)
                .wrapContentSize()
                .align(Alignment.CenterHorizontally),
            color = WWTheme.achievementsColors.badgeInfoTitle,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = WWTheme.legacyTypography.h4
        )

        Text(
            text = badge.progress,
            modifier = Modifier
                .wrapContentSize()
                .padding(top = 10.dp, start = 32.dp, end = 32.dp)
                .align(Alignment.CenterHorizontally),
            color = WWTheme.achievementsColors.badgeInfoTitle,
            textAlign = TextAlign.Center,
            style = WWTheme.legacyTypography.h1
        )

        Text(
            text = badge.desc,
            modifier = Modifier
                .padding(top = 24.dp, start = 32.dp, end = 32.dp)
                .wrapContentSize()
                .align(Alignment.CenterHorizontally),
            color = WWTheme.achievementsColors.descriptionColor,
            textAlign = TextAlign.Center,
            style = WWTheme.legacyTypography.body2
        )
        // This column takes the height left over below the description and arranges its children
        // from the bottom, so the buttons stay at the screen's lower edge however short the text
        // above is.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // The primary button is always shown, and its 10 dp bottom padding is the gap above
            // the secondary button.
            PrimaryButtonSmall(
                onClick = { onCTA1Clicked() },
                text = badge.cta,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp, bottom = 10.dp)
            )
            // When isCta2Visible is false, the primary button's 10 dp bottom padding is the only
            // space between it and the bottom edge, compared with 20 dp under the secondary button
            // when it is shown.
            if (badge.isCta2Visible) {
                WWTextButton(
                    onClick = { onCTA2Clicked() },
                    text = badge.cta2,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
                        .testTag("BADGE_SECONDARY_CTA")
                )
            }
        }
    }
}
