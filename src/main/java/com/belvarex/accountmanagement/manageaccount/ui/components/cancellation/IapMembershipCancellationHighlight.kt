/*
 * Shows a notice that a membership bought through an app store must be cancelled there, with a
 * tappable support link. The composable picks one of three paths from the config. An already
 * cancelled subscription delegates to MembershipCancellationHighlight. A web entitlement renders
 * nothing and only writes a log line. Any other entitlement builds an annotated message inside
 * MembershipPurchaseContent, and tapping its link calls onSupportClicked.
 */
package com.belvarex.accountmanagement.manageaccount.ui.components.cancellation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.withLink

import com.sydalio.android.`$InternalALPlugin`.getStringCompose
import com.belvarex.accountmanagement.R
import com.belvarex.accountmanagement.manageaccount.presentation.SubscriptionState
import com.belvarex.accountmanagement.manageaccount.ui.Entitlement
import com.belvarex.accountmanagement.manageaccount.ui.ManageAccountConfig
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme

import timber.log.Timber

@Composable
internal fun IapMembershipCancellationHighlight(
    modifier: Modifier = Modifier,
    config: ManageAccountConfig,
    onSupportClicked: () -> Unit
) {
    // The cancelled state is checked first, so a cancelled subscription shows this highlight even
    // when the entitlement is Web.
    if (config.subscriptionState == SubscriptionState.SubscriptionCancelled) {
        MembershipCancellationHighlight(modifier = modifier)
    } else if (config.entitlement is Entitlement.Web) {
        // Nothing is rendered on this path; the message is only logged when the tagged logger
        // accepts that level.
        val tree = Timber.tagged("IapMembershipCancellationHighlight")
        if (tree.isLoggable(3, null)) {
            tree.rawLog(3, null, null, "Cannot display component for Entitlement.Web")
        }
    } else {
        val textStyle = WWTheme.localTextStyle.current
        MembershipPurchaseContent(
            modifier = modifier
        ) {
            // Any entitlement that is not Android (Web is already excluded above) falls back to
            // the Apple strings, so a new entitlement type would show App Store wording.
            val supportText = getStringCompose(
                if (config.entitlement is Entitlement.Android) {
                    R.string.account_management_google_support
                } else {
                    R.string.account_management_apple_support
                }
            )

            val playStoreMessage = getStringCompose(
                if (config.entitlement is Entitlement.Android) {
                    R.string.account_management_google_play_store
                } else {
                    R.string.account_management_apple_app_store
                }
            )

            // Formatting is nested: the store name fills the cancellation sentence, which in turn
            // fills the purchase message.
            val cancellationSource = getStringCompose(
                R.string.account_management_you_canceled_membership_via_app_store,
                playStoreMessage
            )
            val purchaseMessage =
                getStringCompose(R.string.account_management_you_have_purchased_your_membership, cancellationSource)
            val highlightText = AnnotatedString.Builder().apply {
                append(purchaseMessage)
                val style = TextLinkStyles(
                    style = SpanStyle(
                        color = WWTheme.systemTokens.textLink.colorRef,
                        fontSize = textStyle.styleRef.fontSize
                    ),
                    pressedStyle = SpanStyle(
                        color = WWTheme.systemTokens.textLinkPressed.colorRef,
                        fontSize = textStyle.styleRef.fontSize
                    )
                )
                // Keying remember on the callback keeps one listener across recompositions and
                // replaces it only when a different callback is passed.
                val listener = remember(onSupportClicked) {
                    LinkInteractionListener { onSupportClicked() }
                }
                val link = LinkAnnotation.Clickable(
                    tag = supportText,
                    styles = style,
                    linkInteractionListener = listener
                )
                // Only this appended span gets the link style and the click handler; the leading
                // space separates it from the purchase sentence.
                withLink(link) {
                    append(" $supportText")
                }
                // The two newlines put the closing note in its own paragraph, outside the link
                // span.
                append("\n\n${getStringCompose(R.string.account_deletion_cancellation_highlight)}")
            }.toAnnotatedString()

            WWText(
                text = highlightText
            )
        }
    }
}
