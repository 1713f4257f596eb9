/*
 * Renders the privacy-policy wording shown for a connected-device provider. For Google Health
 * Connect it first emits a column with a legal disclaimer. For every provider it then emits a
 * second column with a sentence whose middle "privacy policy" span opens a URL when tapped. When
 * the provider is connected and is not Conair, that column adds a further paragraph. Both columns
 * receive the same modifier.
 */
package com.belvarex.connected_devices.presentation.ui.shared.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWFont

@Composable
fun PrivacyPolicyContent(modifier: Modifier = Modifier, provider: Provider) {
    // The handler is read here because composition locals can only be read during composition, not
    // inside the later onClick callback.
    val uriHandler = LocalUriHandler.current

    // This is a plain if with no else, so Health Connect gets the disclaimer column in addition to
    // everything below, not instead of it.
    if (provider.details == Provider.ProviderDetails.GOOGLE_HEALTH_CONNECT) {
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start,
            modifier = modifier,
        ) {
            Text(
                text = stringResource(R.string.google_health_connect_legal_disclaimer),
                style = TextStyle(
                    color = WWTheme.wwColors.ww560,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.Center,
                ),
            )
        }
    }

    val style = SpanStyle(
        color = WWTheme.wwColors.ww560,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        fontFamily = WWFont.national2,
    )

    // This one string is both the visible link text and the annotation tag. The onClick lookup
    // searches by the same value, so both uses stay in step automatically.
    val privacyPolicy = stringResource(R.string.privacy_policy)

    val linkText = buildAnnotatedString {
        withStyle(style = style) {
            // Abbott has its own wording for the opening sentence; every other provider shares one
            // resource. The provider's display name fills the format placeholder in either case.
            val stringRes = if (provider.details == Provider.ProviderDetails.ABBOTT) {
                           R.string.abbott_privacy_policy_not_connected_1
                       } else {
                           R.string.ww_privacy_policy_not_connected_1
                       }
            append(stringResource(stringRes, stringResource(provider.details.displayName)))
        }
        append(" ")
        // The URL annotation covers only the text appended before pop(). For example, if the
        // opening sentence plus space is 40 characters and the link text is 14, only offsets 40 to
        // 53 resolve to the URL.
        pushStringAnnotation(
            tag = privacyPolicy,
            annotation = stringResource(R.string.privacy_policy_url),
        )
        // The link span uses a different colour from the surrounding sentences, which is the only
        // visual cue that it is tappable.
        withStyle(
            SpanStyle(
                color = WWTheme.wwColors.ww110,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontFamily = WWFont.national2,
            ),
        ) {
            append(privacyPolicy)
        }
        // Closing the annotation here keeps the trailing space and closing sentence from opening
        // the URL.
        pop()
        append(" ")
        withStyle(style = style) {
            append(
                stringResource(
                    R.string.ww_privacy_policy_not_connected_2,
                ),
            )
        }
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {

        // ClickableText reports the tapped character offset. Querying with start equal to end
        // returns the annotations covering that character. A tap outside the link returns an empty
        // list, so firstOrNull yields null and nothing opens.
        ClickableText(
            text = linkText,
            style = TextStyle(
                fontFamily = WWFont.national2,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
            ),
            onClick = { offset ->
                // We check if there is an *URL* annotation attached to the text
                // at the clicked position
                linkText.getStringAnnotations(
                    tag = privacyPolicy,
                    start = offset,
                    end = offset,
                ).firstOrNull()?.let { annotation ->
                    uriHandler.openUri(annotation.item)
                }
            },
        )

        // Conair never shows the connected paragraph, even when connected.
        if (provider.isConnected && provider.details != Provider.ProviderDetails.CONAIR) {
            val privacyPolicyConnected =
                if (provider.details == Provider.ProviderDetails.ABBOTT) {
                    // The display name is passed twice to fill two placeholders in the format
                    // string.
                    stringResource(
                        R.string.abbott_privacy_policy_connected,
                        stringResource(provider.details.displayName),
                        stringResource(provider.details.displayName),
                    )
                }
                else {
                    stringResource(
                        R.string.ww_privacy_policy_connected,
                        stringResource(provider.details.displayName),
                        stringResource(provider.details.displayName),
                    )
                }

            // Unlike the first paragraph, this text is not clickable and carries no annotations.
            Text(
                text = privacyPolicyConnected,
                style = TextStyle(
                    color = WWTheme.wwColors.ww560,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = WWFont.national2,
                    textAlign = TextAlign.Center,
                ),
            )
        }
    }
}
