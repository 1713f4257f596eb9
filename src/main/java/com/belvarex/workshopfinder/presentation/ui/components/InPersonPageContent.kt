/*
 * Builds the in-person page of the workshop finder as a vertical Compose layout: a headed video
 * preview that opens a video activity when tapped, followed by a headed list of article rows.
 * InPersonPageContent stacks the two sections. The video section hands the tappable image to
 * InPersonVideoImageComponent. The articles section builds ArticleModel values from string and
 * drawable resources and renders each one through InPersonArticlesItem. Colours come from
 * getWorkshopFinderColors(WWTheme), every text uses WWFont.national2, and no state is held, so the
 * whole page is redrawn from resources on recomposition.
 */
package com.belvarex.workshopfinder.presentation.ui.components

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWFont
import com.belvarex.workshopfinder.presentation.R

/**
 * The caller's modifier goes only to the outer column; neither section receives it, so each keeps
 * its own padding and test tag.
 */
@Composable
internal fun InPersonPageContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        InPersonVideoComponent()
        InPersonArticlesComponent()
    }
}

@Composable
fun InPersonVideoComponent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .padding(horizontal = 15.dp, vertical = 0.dp)
            .fillMaxWidth()
            .testTag("IN_PERSON_VIDEO"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 32dp gap matches the one that opens the articles section, so both headings sit at
        // equal distance from what precedes them.
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = stringResource(R.string.find_your_reason),
            style = TextStyle(
                color = getWorkshopFinderColors(WWTheme).calenderTitleColor,
                fontSize = 20.sp,
                fontWeight = FontWeight(500),
                fontFamily = WWFont.national2,
            )
        )
        Spacer(modifier = Modifier.height(15.dp))
        InPersonVideoImageComponent()
    }
}

@Composable
fun InPersonVideoImageComponent() {
    // The context is read during composition because the click lambda below is not composable and
    // cannot read LocalContext itself.
    val context = LocalContext.current
    // The whole Box is clickable, so a tap on the preview or on the play icon builds the intent
    // with WorkshopFinderVideo.setUpLaunchVideoActivity and starts it.
    Box(
        modifier = Modifier.clickable {
            context.startActivity(WorkshopFinderVideo.setUpLaunchVideoActivity(context = context))
        },
        contentAlignment = Alignment.TopStart
    ) {
        // FillBounds stretches the drawable to the full width by 195dp without keeping its aspect
        // ratio; clip comes after sizing, so the 10dp corners round those final bounds.
        Image(
            painter = painterResource(id = R.drawable.ic_video_image),
            contentDescription = null,
            modifier = Modifier
                .testTag("IN_PERSON_VIDEO_IMAGE")
                .fillMaxWidth()
                .height(195.dp)
                .clip(RoundedCornerShape(10.dp)),
            contentScale = ContentScale.FillBounds,
        )
        // This image is declared second, so it is drawn over the preview; BottomStart plus 16dp
        // padding places the play icon 16dp in from the lower-left corner.
        Image(
            painter = painterResource(id = R.drawable.ic_play_video), contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(16.dp)
        )
    }
}

@Composable
fun InPersonArticlesComponent(modifier: Modifier = Modifier) {

    // The list is built here because stringResource may only be called during composition, so it
    // is recreated on each recomposition; entry order is display order.
    val inPersonArticlesItemList = arrayListOf(
        ArticleModel(
            drawable = R.drawable.ic_article_1,
            title = stringResource(R.string.meet_like_minded_members),
            subTitle = stringResource(R.string.find_workshop_article_one_desc)
        ),
        ArticleModel(
            drawable = R.drawable.ic_article_2,
            title = stringResource(R.string.find_workshop_article_two_title),
            subTitle = stringResource(R.string.find_workshop_article_two_desc)
        ),
        ArticleModel(
            drawable = R.drawable.ic_article_3,
            title = stringResource(R.string.find_workshop_article_three_title),
            subTitle = stringResource(R.string.find_workshop_article_three_desc)
        ),
    )
    Column(
        modifier = modifier
            .padding(horizontal = 15.dp, vertical = 0.dp)
            .testTag("IN_PERSON_ARTICLES_COMPONENT"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = stringResource(R.string.article_section_title),
            style = TextStyle(
                color = getWorkshopFinderColors(WWTheme).calenderTitleColor,
                fontSize = 20.sp,
                fontWeight = FontWeight(500),
                fontFamily = WWFont.national2,
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        // No spacer follows this description: the first row's 15dp top padding gives the gap
        // before the articles.
        Text(
            text = stringResource(R.string.article_section_desc),
            style = TextStyle(
                color = getWorkshopFinderColors(WWTheme).rsvpLeadByTextColor,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                fontFamily = WWFont.national2,
            )
        )
        // Each model becomes one row, stacked in the column in list order.
        inPersonArticlesItemList.forEach {
            InPersonArticlesItem(
                articleModel = it
            )
        }

    }
}

@Composable
fun InPersonArticlesItem(modifier: Modifier = Modifier, articleModel: ArticleModel) {

    // Every row pads 15dp above and below, so adjacent rows end up 30dp apart.
    Row(
        modifier = modifier.padding(vertical = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The drawable is sized to a 133dp square and then clipped to a circle.
        Image(
            painter = painterResource(id = articleModel.drawable),
            contentDescription = null,
            modifier = Modifier
                .size(133.dp)
                .clip(CircleShape)
        )
        // The 20dp start padding separates the text from the image, and the row's CenterVertically
        // alignment centres this text block against the 133dp image.
        Column(
            modifier = Modifier.padding(start = 20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = articleModel.title,
                style = TextStyle(
                    color = getWorkshopFinderColors(WWTheme).workshopDistanceColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = WWFont.national2,
                )
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Only the subtitle sets a 20sp line height, which keeps multi-line descriptions
            // evenly spaced under the title.
            Text(
                text = articleModel.subTitle,
                style = TextStyle(
                    color = getWorkshopFinderColors(WWTheme).rsvpLeadByTextColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = WWFont.national2,
                    lineHeight = 20.sp
                )
            )
        }
    }
}
