/*
 * Shows a clinic workshop terms-and-conditions dialog and reports the user's choice to an optional
 * listener. The top-level composable builds the header info and hands the title and body
 * composables to the design-system Dialog as slots, all inside an analytics screen block. The body
 * turns an HTML string resource into an AnnotatedString, rebuilt only when the string changes,
 * with bold and link styling. It renders that text in a fixed-height scrolling column, where
 * tapping a link opens its URL with an ACTION_VIEW intent. Only the primary button reports optedIn
 * true; every other way out reports false.
 */
package com.belvarex.growth.monthlypass.details.ui

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.style.StyleSpan
import android.text.style.URLSpan
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.screen
import com.belvarex.designsystem.dialogs.Dialog
import com.belvarex.designsystem.dialogs.DialogInfo
import com.belvarex.designsystem.typography.WWText
import com.belvarex.designsystem.typography.WWTextDefaults
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation_util.span.getAllSpans
import com.belvarex.growth.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.BodyLarge
import com.belvarex.theme.typography.HeaderLarge
import com.belvarex.theme.typography.WWTextStyle

/**
 * With a null listener, every button and dismiss callback below is a no-op, so nothing learns the
 * user's choice.
 */
@Composable
fun ClinicTermsAndConditionsDialog(
    listener: TermsAndConditionsResponseListener? = null,
    analytics: Analytics = getAppComponent(LocalContext.current).analytics()
) {
    val dialogInfo = DialogInfo(
        titleText = stringResource(id = R.string.clinic_workshop_agreement_title),
        headlineImage = R.drawable.workshops_terms_conditions_dialog_header,
        headlineImageContentScale = ContentScale.Crop,
        headlineImageContentDescription = stringResource(id = R.string.clinic_workshop_agreement_title)
    )
    screen(analytics, ScreenName("clinic_workshop_agreement")) {
        // Dismissing, the text button and the close button all send optedIn = false, so a caller
        // cannot tell these apart from the callback alone.
        Dialog(
            onDismissRequest = { listener?.onTermsResponse(optedIn = false) },
            dialogInfo = dialogInfo,
            body = { ClinicTermsAndConditionsBody(it) },
            title = { ClinicTermsAndConditionsTitle(it) },
            primaryButtonText = stringResource(R.string.clinic_workshop_agreement_primary_cta),
            primaryButtonOnClick = { listener?.onTermsResponse(optedIn = true) },
            textButtonText = stringResource(R.string.clinic_workshop_agreement_secondary_cta),
            textButtonOnClick = { listener?.onTermsResponse(optedIn = false) },
            onCloseButtonClick = { listener?.onTermsResponse(optedIn = false) }
        )
    }
}

@Composable
internal fun ClinicTermsAndConditionsTitle(
    modifier: Modifier = Modifier
) {
    WWText(
        text = stringResource(R.string.clinic_workshop_agreement_title),
        modifier = modifier,
        style = HeaderLarge,
        overflow = TextOverflow.Ellipsis,
        textAlign = TextAlign.Center
    )
}

@Composable
internal fun ClinicTermsAndConditionsBody(
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val htmlString = stringResource(id = R.string.clinic_workshop_agreement_body)
    // Bold and link styles are copies of this base that change only weight or color, so they layer
    // over it without altering size or font.
    val defaultStyle = BodyLarge.styleRef.toSpanStyle().copy(
        color = WWTextDefaults.color.colorRef
    )
    val boldStyle = defaultStyle.copy(fontWeight = FontWeight.Bold)
    val linkStyle = defaultStyle.copy(
        color = WWTheme.systemTokens.textLink.colorRef
    )
    // Turns the HTML body into styled text, keeping bold spans and link targets as annotations
    val htmlAnnotatedText = remember(htmlString) {
        // toString drops the spans but keeps the exact characters, so span start and end offsets
        // read from spannedFromHtml index the same characters appended below and can be reused
        // without adjustment.
        val spannedFromHtml = HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val plainString = spannedFromHtml.toString()

        buildAnnotatedString {
            val spanStyle = defaultStyle
            // The try/finally keeps the style stack balanced even if append throws.
            val styleIndex = pushStyle(spanStyle)
            try {
                append(plainString)
            } finally {
                pop(styleIndex)
            }
            // Only bold StyleSpans are carried over; italic and other styles fall through the when
            // and are left plain. For example, "<b>Fees</b> apply" yields "Fees apply" with a bold
            // span over 0 to 4, so addStyle(boldStyle, 0, 4) runs.
            spannedFromHtml
                .getAllSpans()
                .filterIsInstance<StyleSpan>()
                .forEach {
                    val start = spannedFromHtml.getSpanStart(it)
                    val end = spannedFromHtml.getSpanEnd(it)

                    when (it.style) {
                        Typeface.BOLD -> addStyle(boldStyle, start, end)
                    }
                }

            // Each link range gets both the link color and a string annotation holding its URL,
            // and the tag must match the one queried in onClick.
            spannedFromHtml
                .getSpans(0, spannedFromHtml.length, URLSpan::class.java)
                .forEach { urlSpan ->
                    val start = spannedFromHtml.getSpanStart(urlSpan)
                    val end = spannedFromHtml.getSpanEnd(urlSpan)

                    val url = urlSpan.url

                    addStyle(linkStyle, start, end)
                    addStringAnnotation(
                        tag = "TERMS_AND_CONDITIONS_LINK",
                        annotation = url,
                        start = start,
                        end = end
                    )
                }
        }
    }

    // The fixed 200 dp height with vertical scrolling keeps long terms inside the dialog instead
    // of growing it.
    Column(
        modifier = modifier
            .height(200.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ClickableText(
            text = htmlAnnotatedText,
            style = BodyLarge.styleRef,
            onClick = { offset ->
                htmlAnnotatedText
                    .getStringAnnotations("TERMS_AND_CONDITIONS_LINK", offset, offset)
                    .firstOrNull()?.let { annotation ->
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(annotation.item))
                        )
                    }
            }
        )
    }
}
