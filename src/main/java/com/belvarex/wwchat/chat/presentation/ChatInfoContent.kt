/*
 * Shows the chat inbox info bottom sheet: a full-height action sheet with a header, two icon rows
 * about chats and finding members, and a done button. ChatInfoContent builds the sheet inside the
 * analytics screen wrapper and gives the done button a callable that records "tap_done" before
 * running the caller's callback. The body is made of ChatInfoContentItem rows. Each row's subtitle
 * goes through AnnotatedTextWithClickableAnnotations, which turns every {…} span into link-colored
 * tappable text. One analytics instance and one screen name reach every tracked action, so all
 * taps are reported under the same screen.
 */
package com.belvarex.wwchat.chat.presentation

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName
import com.belvarex.community.connect.search.ui.ConnectSearchActivity
import com.belvarex.wwchat.analytics.WWChatAnalytics
import kotlinx.coroutines.CoroutineScope
import com.belvarex.analytics.screen
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.ui.view.HorizontalSpace
import com.belvarex.foundation.ui.view.VerticalSpace
import com.belvarex.sheets.BottomSheet
import com.belvarex.sheets.BottomSheetDataType
import com.belvarex.sheets.BottomSheetFooterModel
import com.belvarex.sheets.BottomSheetHeaderModel
import com.belvarex.sheets.BottomSheetModel
import com.belvarex.sheets.BottomSheetType
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.wwchat.R

@Composable
internal fun ChatInfoContent(
    onDoneClicked: () -> Unit
) {
    // Captured here because the members link's click handler runs outside composition and cannot
    // read LocalContext itself.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    val analytics = LocalContext.current.appComponent.analytics()
    // Remembered so the wrapper and every tracked action share one ScreenName instance across
    // recompositions.
    val screenName = remember { ScreenName("ww_chat_inbox_info") }

    // The whole sheet is composed inside the screen wrapper's content lambda under this screen
    // name.
    analytics.screen(
        name = screenName
    ) {
        // The done button and a dismissal both end in onDoneClicked, but only the button goes
        // through ChatInfoContentDoneAction, so a dismissal closes the sheet without a "tap_done"
        // event.
        BottomSheet(
            bottomSheetModel = BottomSheetModel(
                type = BottomSheetType.FULL,
                dataType = BottomSheetDataType.Action,
                footerModel = BottomSheetFooterModel(
                    primaryButtonLabel = stringResource(R.string.chat_info_done_button),
                    primaryButtonCallback = ChatInfoContentDoneAction(
                        analytics = analytics,
                        screenName = screenName,
                        action = onDoneClicked
                    )
                ),
                headerModel = BottomSheetHeaderModel(stringResource(R.string.chat_info_header)),
                onBottomSheetDismissed = onDoneClicked
            ),
            content = {
                this.ChatInfoContentSheetBody(analytics, screenName, context, scope)
            }
        )
    }
}

/** The sheet's done button (in no file; written from its caller): tracked, then the sheet closes. */
private class ChatInfoContentDoneAction(
    private val analytics: Analytics,
    private val screenName: ScreenName,
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Tracking comes first so the event is recorded before the caller's action closes the
        // sheet.
        WWChatAnalytics.trackAction(analytics, screenName, "tap_done")
        action()
    }
}

/** The sheet's body (in no file; written from its caller): what the inbox holds and how members are found. */
@Composable
private fun ColumnScope.ChatInfoContentSheetBody(
    analytics: Analytics,
    screenName: ScreenName,
    context: Context,
    @Suppress("UNUSED_PARAMETER") scope: CoroutineScope,
) {
    // Only the padded column is shown; the ColumnScope receiver comes from the sheet's content
    // slot.
    Column(modifier = Modifier.padding(Spacing16.dimen)) {
        // Passes no tag or listener, so taps on this subtitle reach only the default listener,
        // which does nothing.
        ChatInfoContentItem(
            itemIconRes = R.drawable.ic_one_color_chat_bubble_outlined,
            itemTitle = stringResource(R.string.chat_info_chats_title),
            itemSubtitle = stringResource(R.string.chat_info_chats_text),
        )
        VerticalSpace(Spacing16.dimen)
        // Any {…} span in this subtitle becomes a link; a tap records "tap_search_members" and
        // then starts ConnectSearchActivity with the intent from newIntent(context, true).
        ChatInfoContentItem(
            itemIconRes = R.drawable.ic_one_color_person,
            itemTitle = stringResource(R.string.chat_info_members_title),
            itemSubtitle = stringResource(R.string.chat_info_members_text),
            annotationTag = "search",
            annotationClickListener = {
                WWChatAnalytics.trackAction(analytics, screenName, "tap_search_members")
                context.startActivity(ConnectSearchActivity.newIntent(context, true))
            },
        )
    }
}

@Composable
private fun ChatInfoContentItem(
    @DrawableRes itemIconRes: Int,
    itemTitle: String,
    itemSubtitle: String,
    annotationTag: String = "",
    annotationClickListener: (item: String) -> Unit = {}
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .background(
                    color = WWTheme.systemTokens.fillNavTabActive.colorRef,
                    shape = WWShape.RoundedCornerShape(Radius.Full).shape
                )
                .padding(Spacing8.dimen),
            contentAlignment = Alignment.TopStart
        ) {
            // Null content description marks the icon as decorative; the title beside it carries
            // the meaning for screen readers.
            Icon(
                painter = painterResource(id = itemIconRes),
                contentDescription = null,
                tint = WWTheme.systemTokens.iconBlueCornInverse.colorRef
            )
        }
        HorizontalSpace(Spacing16)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            WWText(itemTitle, style = WWTextStyle.labelLarge)
            VerticalSpace(Spacing4.dimen)
            AnnotatedTextWithClickableAnnotations(
                text = itemSubtitle,
                annotationTag = annotationTag,
                annotationClickListener = annotationClickListener
            )
        }
    }
}

/**
 * Callers mark link text with braces; the braces are dropped from the shown text. A tap on a link
 * passes that link's inner text to annotationClickListener.
 */
@Composable
fun AnnotatedTextWithClickableAnnotations(
    text: String,
    annotationTag: String = "",
    annotationClickListener: (item: String) -> Unit = {}
) {
    // Read once, outside the builder, and applied to every link span.
    val linkColor = WWTheme.systemTokens.textLink.colorRef
    val annotatedString = buildAnnotatedString {
        // Index in the source text just past the previous match; the plain text between matches is
        // copied from here.
        var lastIndex = 0

        // Matches a brace pair with no closing brace inside. For "Tap {search} now" it yields one
        // match with group "search". An unclosed "{" never matches and stays as plain text.
        Regex("\\{([^}]*)\\}")
            .findAll(text)
            .forEach { matchResult ->
                val annotationText = matchResult.groupValues[1] // Extract annotation text

                // Copies the plain text before the brace, e.g. "Tap " in the example above.
                append(text.substring(lastIndex, matchResult.range.first))
                // The annotation covers only the appended link text, so offsets refer to the
                // displayed text without braces.
                pushStringAnnotation(tag = annotationTag, annotation = annotationText)
                withStyle(style = SpanStyle(color = linkColor)) {
                    append(annotationText)
                }
                // Closes the annotation; without it, the tag would also cover all text after this
                // link.
                pop()
                // Skips past the closing brace; for "Tap {search} now" this is index 12, leaving "
                // now".
                lastIndex = matchResult.range.last + 1
            }

        // Appends the text after the last match, or the whole text when nothing matched.
        append(text.substring(lastIndex, text.length))
    }

    // ClickableText reports a character offset in annotatedString. Looking up annotations on the
    // range from offset to offset finds the link under the tap. A tap on plain text finds none and
    // calls nothing.
    ClickableText(
        text = annotatedString,
        style = WWTextStyle.bodyLarge.styleRef.copy(
            color = WWTheme.systemTokens.textGreyInverse.colorRef
        ),
        onClick = remember(annotatedString, annotationTag, annotationClickListener) {
            { offset ->
                annotatedString.getStringAnnotations(
                    tag = annotationTag,
                    start = offset,
                    end = offset
                )
                    .firstOrNull()?.let { annotation ->
                        annotationClickListener(annotation.item)
                    }
            }
        }
    )
}
