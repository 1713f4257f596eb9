/*
 * Renders the empty state for search results as a full-width column on the empty-view background.
 * The column holds a circular image, a bold centred title and a two-part subtitle, separated by
 * fixed spacers. SearchResultEmptySubtitle builds the subtitle as an annotated string and shows it
 * with ClickableText. All colours come from WWTheme.workshopFinderColors, so both composables
 * switch palette with the system dark setting.
 */
package com.belvarex.workshopfinder.presentation.ui.components

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.CircleShape
import com.belvarex.designsystem.typography.legacy.BodyText1
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWFont
import com.belvarex.workshopfinder.presentation.R
import timber.log.Timber

@Composable
fun SearchResultEmptyViewComponent(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, so any padding it carries leaves an
    // unpainted margin outside the background.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(WWTheme.workshopFinderColors.emptyViewBgColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Padding comes before size, so the 32dp top gap lies outside the 75dp box and the
        // circular clip covers only the image. FillBounds stretches the drawable to exactly 75 by
        // 75 whatever its aspect ratio, and the null description keeps it out of accessibility
        // readouts.
        Image(
            painter = painterResource(R.drawable.ic_empty_view),
            contentDescription = null,
            modifier = Modifier
                .testTag("EMPTY_VIEW_IMAGE")
                .padding(top = 32.dp)
                .size(75.dp)
                .clip(CircleShape),
            contentScale = ContentScale.FillBounds,
        )
        // Fixed vertical space in the column is 32 top padding + 75 image + 16 + 6 + 35 bottom =
        // 164dp, plus the heights of the two text blocks.
        Spacer(Modifier.height(16.dp))
        // Padding comes after fillMaxWidth, so the title wraps within the column width minus 80dp,
        // 40dp on each side.
        BodyText1(
            text = stringResource(R.string.workshops_empty_view_title),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("EMPTY_VIEW_TITLE")
                .padding(horizontal = 40.dp),
            color = WWTheme.workshopFinderColors.emptyViewTextColor,
            fontWeight = FontWeight.W700,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(6.dp))
        SearchResultEmptySubtitle()
        Spacer(Modifier.height(35.dp))
    }
}

@Composable
fun SearchResultEmptySubtitle(){
    val emptyViewBottomText = buildAnnotatedString {
        withStyle(style = SpanStyle(
            color = WWTheme.workshopFinderColors.emptyViewTextColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.W400,
            fontFamily = WWFont.national2
        )) {
            // The trailing space keeps the plain phrase apart from the clickable phrase, which is
            // appended directly after it.
            append("${(stringResource(R.string.workshops_empty_view_subtitle) + " ")}")
        }

        // The annotation is pushed before the styled span and popped after it, so its range covers
        // exactly the clickable phrase; without the pop, any later append would also be tagged.
        pushStringAnnotation(tag = "Virtual", annotation = "Virtual")
        withStyle(style = SpanStyle(
            color = WWTheme.workshopFinderColors.emptyViewWorkshopTextColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.W400,
            fontFamily = WWFont.national2
        )) {
            append(stringResource(R.string.workshops_empty_view_subtitle_clickable))
        }
        pop()
    }
    // onClick gets the tapped character offset. Querying with start and end both equal to it
    // returns only annotations whose range holds that character. A tap on the plain phrase
    // therefore gives an empty list, firstOrNull yields null, and nothing is logged.
    ClickableText(
        text = emptyViewBottomText,
        modifier = Modifier
            .padding(horizontal = 21.dp)
            .testTag("EMPTY_VIEW_SUBTITLE"),
        style = TextStyle(textAlign = TextAlign.Center),
        onClick = { offset ->
            emptyViewBottomText.getStringAnnotations(tag = "Virtual", start = offset, end = offset)
                .firstOrNull()?.let {
                    Timber.log(Log.INFO, "SearchResultEmptyViewComponent", null, it.item)
                }
        }
    )
}
