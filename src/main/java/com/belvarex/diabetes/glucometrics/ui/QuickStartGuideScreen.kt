/*
 * Builds a Compose guide screen: a top bar whose back button pops the navigation stack, then one
 * scrolling list with an intro paragraph, three lesson cards and a bold-led disclaimer.
 * QuickStartGuideScreen turns string and drawable resources into CardSection values and passes
 * each one to CardContents. CardContents opens the card's deep link through routeToScreen and
 * hands the text to CardArticleContent for layout. AbbotGuideText makes a slice of its paragraph
 * tappable by pairing a style with a "Link" annotation over the same range. The ww110 extension
 * picks one accent color per theme, which the title, icon, link and card headers all use.
 */
package com.belvarex.diabetes.glucometrics.ui

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvarex.designsystem.typography.legacy.Caption0
import com.belvarex.designsystem.typography.legacy.Caption1
import com.belvarex.designsystem.typography.legacy.Caption2
import com.belvarex.diabetes.R
import com.belvarex.diabetes.extensions.routeToScreen
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWFont
import androidx.navigation.NavController

@Composable
fun QuickStartGuideScreen(navController: NavController) {
    // The deep-link strings are read through the context and parsed into Uri values. The list is
    // not remembered, so it is rebuilt on every recomposition.
    val context = LocalContext.current

    // The three cards share the same header and icon and differ only in deep link, image and
    // article text. List order is the order they appear on screen.
    val cards = listOf(
        CardSection(
            deepLink = Uri.parse(context.getString(R.string.deeplink_abbott_partnership_lesson)),
            image = R.drawable.ic_abbot_guide_why_enhance_card_image,
            wwIcon = R.drawable.ic_ww_icon,
            title = stringResource(id = R.string.abbott_guide_card_header),
            content = stringResource(id = R.string.abbott_guide_article_1)
        ),
        CardSection(
            deepLink = Uri.parse(context.getString(R.string.deeplink_my_glucose_lesson)),
            image = R.drawable.ic_abbot_guide_myglucose_card_image,
            wwIcon = R.drawable.ic_ww_icon,
            title = stringResource(id = R.string.abbott_guide_card_header),
            content = stringResource(id = R.string.abbott_guide_article_2)
        ),
        CardSection(
            deepLink = Uri.parse(context.getString(R.string.deeplink_time_in_range_lesson)),
            image = R.drawable.ic_abbot_guide_tir_card_image,
            wwIcon = R.drawable.ic_ww_icon,
            title = stringResource(id = R.string.abbott_guide_card_header),
            content = stringResource(id = R.string.abbott_guide_article_3)
        )
    )

    // The content lambda's padding is the space the top bar takes up, and the LazyColumn applies
    // it so the first item is not drawn under the bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(id = R.string.abbott_guide_header),
                        color = WWTheme.ww110()
                    )
                },
                navigationIcon = {
                    IconButton(
                        modifier = Modifier.testTag("back_button"),
                        onClick = { navController.popBackStack() }
                    ) {
                        // Tapping this button pops the current destination off navController's
                        // back stack. The "back_button" test tag lets UI tests find it.
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = stringResource(id = R.string.arrow_back)
                        )
                    }
                },
                backgroundColor = WWTheme.wwColors.ww500,
                elevation = 0.dp
            )
        },
        backgroundColor = WWTheme.wwColors.ww520
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // The items are emitted in a fixed order: the intro paragraph, then every card, then
            // the disclaimer.
            item {
                AbbotGuideText()
            }
            // Although it is named cards, the lambda parameter is a single CardSection.
            items(cards) {cards ->
                CardContents(cards)
            }
            item {
                disclaimerText()
            }

        }
    }
}

@Composable
fun WWTheme.ww110(): Color {
    // Light palettes get ww110 and all others get ww120, so every accent that calls this switches
    // together when the theme changes.
    return if (wwColors.isLight) {
        wwColors.ww110
    } else {
        wwColors.ww120
    }
}

@Composable
fun AbbotGuideText() {
    // The handler is read during composition so the onClick lambda below can open the link later
    // without reading a composition local.
    val uriHandler = LocalUriHandler.current
    val caption = stringResource(id = R.string.abbott_guide_description)
    val callDoctor = stringResource(id = R.string.abbott_guide_faqs)
    val link = stringResource(id = R.string.abbott_guide_faq_link)
    val annotatedString = buildAnnotatedString {
        // The start is where the FAQ string first occurs inside the description. For example, in
        // the caption "Read the FAQs now" with "FAQs", start is 9 and end is 13, so characters 9
        // to 12 are styled.
        val start = caption.indexOf(callDoctor)
        // The highlighted link always spans four characters
        val end = start + 4
        // The caption is appended first so the style and annotation ranges below point at text the
        // builder already holds.
        append(caption)
        addStyle(
            SpanStyle(
                color = WWTheme.ww110(),
                fontWeight = FontWeight.Medium
            ), start, end
        )
        // The "Link" tag must match the tag that onClick queries, and the annotation carries the
        // URL string that gets opened.
        addStringAnnotation(
            tag = "Link", annotation = link,
            start = start, end = end
        )
    }

    // The offset is the tapped character index. A tap outside the annotated range returns an empty
    // list, so firstOrNull yields null and nothing opens.
    ClickableText(
        text = annotatedString,
        onClick = { offset ->
                annotatedString.getStringAnnotations("Link", offset, offset)
                    .firstOrNull()?.let { results ->
                        uriHandler.openUri(results.item)
                    }
        },
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 17.dp),
        style = TextStyle(
            color = WWTheme.wwColors.ww000,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = WWFont.national2,
            lineHeight = 22.sp
        )
    )
}

@Composable
fun CardContents(eachCard: CardSection) {
    // The context is captured during composition because the click lambda runs outside it and
    // needs it for routeToScreen.
    val context = LocalContext.current
    Surface(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 17.dp),
        shape = RoundedCornerShape(8.dp),
        color = WWTheme.wwColors.ww500,
        elevation = 4.dp
    ) {
        // The whole row is clickable, so a tap on either the image or the text routes to the same
        // deep link.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = {
                    context.routeToScreen(eachCard.deepLink)
                    }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(id = eachCard.image),
                contentDescription = stringResource(id = R.string.abbot_guide_lesson_image)
            )
            // The image sits on the left and the article column fills in to its right.
            CardArticleContent(eachCard.wwIcon, eachCard.title, eachCard.content)
        }
    }
}

@Composable
fun CardArticleContent(wwIcon: Int, title: String, content: String) {
    // The icon-and-title row is stacked above the body text, and both line up at the column's
    // start.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The 22.dp top padding here matches the title's top padding, so the 16.dp icon and
            // the header start on the same line.
            Icon(
                painter = painterResource(id = wwIcon),
                contentDescription = stringResource(id = R.string.abbot_guide_wwIcon_contentDescription),
                modifier = Modifier
                    .padding(start = 12.dp, top = 22.dp, end = 2.dp)
                    .size(16.dp),
                tint = WWTheme.ww110()
            )

            Caption0(
                text = title,
                modifier = Modifier.padding(top=22.dp),
                color = WWTheme.ww110()
            )
        }
        // The 12.dp start padding lines the body text up with the icon's start edge above it.
        Caption2(
            text = content,
            modifier = Modifier.padding(start = 12.dp, top = 6.dp),
            color = colorResource(id = R.color.textColorPrimary),
            fontWeight = FontWeight.Medium
        )
    }
}

@Composable
fun disclaimerText() {
    // Despite their names, directions holds part one, which is rendered first and in bold, and
    // disclaimer holds part two.
    val disclaimer = stringResource(id = R.string.abbott_guide_disclaimer_part_2)
    val directions = stringResource(id = R.string.abbott_guide_disclaimer_part_1)
    // Bold first part, then part two without its first 13 characters
    val annotatedString = buildAnnotatedString {
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(directions)
        }
        // Part two must be at least 13 characters long. For example, a 20-character part two
        // contributes only its last 7 characters, at indices 13 to 19.
        append(disclaimer.substring(13))
    }
    // The explicit color and fontWeight take precedence over the matching values in the caption1
    // style, while the remaining style values apply.
    Text(
        text = annotatedString,
        modifier = Modifier.padding(start = 16.dp, top = 21.dp),
        color = WWTheme.wwColors.ww560,
        fontWeight = FontWeight.Normal,
        style = WWTheme.legacyTypography.caption1
    )
}
