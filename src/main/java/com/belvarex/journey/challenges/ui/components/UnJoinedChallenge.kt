/*
 * Lays out one challenge as a horizontal row: a badge image on the left, with an optional count
 * tag over its lower edge, and a text column on the right. Every label and every visibility check
 * comes from ChallengeUiModel helpers; the composable only arranges their results. The text column
 * always shows category, title and start/duration, then adds participants and the most recent earn
 * date when the model allows. Label helpers format with resources taken from the context
 * parameter.
 */
package com.belvarex.journey.challenges.ui.components

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.belvarex.journey.R
import com.belvarex.journey.challenges.presentation.model.ChallengeUiModel
import com.belvarex.journey.theme.MyJourneyTheme
import com.belvarex.theme.WWTheme

/**
 * The context parameter only supplies resources to the label helpers; the image request reads
 * LocalContext.current on its own, so passing a different context leaves image loading unchanged.
 */
@Composable
fun UnJoinedChallenge(
    context: Context = LocalContext.current,
    modifier: Modifier = Modifier,
    challenge: ChallengeUiModel,
    onClick: (() -> Unit)? = null
) {
    // Click handling is attached only when onClick is given, so rows without a handler get no
    // click behaviour. It sits before the fill modifiers, so the click area covers the whole
    // filled row.
    val rowModifier = if (onClick != null) modifier.clickable { onClick() } else modifier
    Row(
        modifier = rowModifier
            .fillMaxWidth()
            .fillMaxHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The Box stacks the count tag on top of the badge. It is centred vertically even though
        // the Row aligns its children to the top.
        Box(
            modifier = Modifier
                .align(Alignment.CenterVertically)
        ) {
            // Error and placeholder share one drawable, so a slow or failed load of imageUrl shows
            // the same default badge. The 70dp size plus 4dp vertical padding gives the Box a
            // height of 78dp.
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest
                        .Builder(LocalContext.current)
                        .data(challenge.imageUrl)
                        .error(R.drawable.badge_challenges_earned_placeholder)
                        .placeholder(R.drawable.badge_challenges_earned_placeholder)
                        .build()
                ),
                contentDescription = "",
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 4.dp)
                    .size(70.dp)
            )
            // The tag is built only when the model reports it visible; otherwise the Box holds
            // just the image.
            if (challenge.isEarnsCountTagVisible()) {
                // The 6dp padding lifts the card off the Box's bottom edge, and the 6dp offset
                // moves it back down without changing layout. The card's bottom therefore lands at
                // 78dp, overlapping the image's lower part. A 52dp corner radius gives fully
                // rounded ends, and minWidth 32dp keeps one-digit counts pill-shaped.
                Card(
                    modifier = Modifier
                        .padding(6.dp)
                        .align(Alignment.BottomCenter)
                        .defaultMinSize(minWidth = 32.dp)
                        .offset(y = 6.dp),
                    shape = RoundedCornerShape(52.dp),
                    elevation = 6.dp
                ) {
                    // Aligned within the enclosing Box scope
                    Text(
                        text = challenge.getEarnsCountTag(),
                        modifier = Modifier
                            .padding(4.dp)
                            .align(Alignment.Center),
                        color = MyJourneyTheme.colors.challengeTagText,
                        textAlign = TextAlign.Center,
                        fontSize = 12.sp,
                    )
                }
            }
        }
        // Gives a fixed 16dp gap between the badge and the text.
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = challenge.category,
                color = MyJourneyTheme.colors.challengeCategory,
                fontWeight = FontWeight.W500,
                style = WWTheme.legacyTypography.caption1
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = challenge.title,
                color = MyJourneyTheme.colors.challengeName,
                fontWeight = FontWeight.W700,
                style = WWTheme.legacyTypography.body3
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = challenge.getStartDayAndDuration(context.resources),
                color = MyJourneyTheme.colors.challengesSubHeader,
                fontWeight = FontWeight.W400,
                style = WWTheme.legacyTypography.caption1
            )
            // This 32dp gap is emitted even when both optional sections below are hidden, so the
            // column keeps the extra bottom space in that case.
            Spacer(modifier = Modifier.height(32.dp))
            if (challenge.isParticipantsVisible()) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_participants),
                        contentDescription = "",
                        modifier = Modifier.size(20.dp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = challenge.getParticipantsLabel(context.resources),
                        color = MyJourneyTheme.colors.challengesParticipants,
                        fontWeight = FontWeight.W400,
                        style = WWTheme.legacyTypography.body1
                    )
                }
            }
            // The 4dp spacer sits inside the condition, so the gap appears only with the date. The
            // explicit 11.sp fontSize takes precedence over the size in the caption1 style.
            if (challenge.isMostRecentEarnedDateVisible()) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = challenge.getMostRecentEarnDate(context.resources),
                    color = MyJourneyTheme.colors.challengesSubHeader,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.W400,
                    style = WWTheme.legacyTypography.caption1
                )
            }
        }
    }
}
