/*
 * Builds the Compose pieces of the account management screens. These are padded ListContainer
 * sections of chevron ActionRows, a highlight chosen by entitlement subtype, and text with one
 * tappable phrase. Each fixed list passes showDivider = false on its last row. Where a click needs
 * an Entitlement, the callback is wrapped in a lambda that is remembered and keyed on the callback
 * and on the data it captures, so a new lambda is made only when one of them changes.
 * buildAnnotatedText does the link work for the two note helpers, and callers supply every action.
 */
package com.belvarex.accountmanagement.newmanageaccount.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import com.belvarex.accountmanagement.R
import com.belvarex.accountmanagement.manageaccount.presentation.SubscriptionState
import com.belvarex.accountmanagement.manageaccount.ui.Entitlement
import com.belvarex.accountmanagement.manageaccount.ui.ManageAccountConfig
import com.belvarex.accountmanagement.manageaccount.ui.components.cancellation.IapMembershipCancellationHighlight
import com.belvarex.accountmanagement.manageaccount.ui.components.cancellation.WebMembershipPurchaseHighlight
import com.belvarex.designsystem.lists.ListContainer
import com.belvarex.designsystem.lists.actionrow.ActionRow
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16

// Trailing chevron shown at the end of an action row.
internal val actionRowTrailingChevron: @Composable RowScope.() -> Unit = {
    Icon(icon = WWIcon.Tintable.chevronRight, contentDescription = null)
}

/**
 * Always shows the delete-account row. A cancel-membership row is added above it only when
 * config.subscriptionState equals SubscriptionActive, so any other state leaves delete as the only
 * row.
 */
@Composable
fun InactiveMembershipContent(
    config: ManageAccountConfig,
    onCancelAccountClick: (Entitlement) -> Unit,
    onDeleteAccountClick: () -> Unit,
) {
    ListContainer(modifier = Modifier.padding(Spacing16.dimen)) {
        if (config.subscriptionState == SubscriptionState.SubscriptionActive) {
            // Keying remember on config as well as the callback rebuilds the lambda when config
            // changes, so a click reads the entitlement of the current config.
            ActionRow(
                title = stringResource(R.string.account_management_cancel_my_membership),
                onClick = remember(onCancelAccountClick, config) { { onCancelAccountClick(config.entitlement) } },
                trailingContent = actionRowTrailingChevron,
            )
        }
        // The last row has no divider, so none shows below the final item in the list.
        ActionRow(
            title = stringResource(R.string.account_management_delete_my_account),
            onClick = onDeleteAccountClick,
            trailingContent = actionRowTrailingChevron,
            showDivider = false,
        )
    }
}

/**
 * Unlike InactiveMembershipContent, this shows the cancel and delete rows unconditionally, and it
 * takes the entitlement directly instead of a whole config.
 */
@Composable
fun ActiveMembershipContent(
    entitlement: Entitlement,
    onCancelAccountClick: (Entitlement) -> Unit,
    onDeleteAccountClick: () -> Unit,
) {
    ListContainer(modifier = Modifier.padding(Spacing16.dimen)) {
        ActionRow(
            title = stringResource(R.string.account_management_cancel_my_membership),
            onClick = remember(onCancelAccountClick, entitlement) { { onCancelAccountClick(entitlement) } },
            trailingContent = actionRowTrailingChevron,
        )
        ActionRow(
            title = stringResource(R.string.account_management_delete_my_account),
            onClick = onDeleteAccountClick,
            trailingContent = actionRowTrailingChevron,
            showDivider = false,
        )
    }
}

/**
 * Picks the highlight from the entitlement subtype. IOS and Android share the in-app cancellation
 * highlight, Web gets the web purchase highlight, and any other subtype draws nothing.
 */
@Composable
fun InsertHighlight(
    config: ManageAccountConfig,
    onSupportClick: (Entitlement) -> Unit,
) {
    when (val entitlement = config.entitlement) {
        is Entitlement.IOS, is Entitlement.Android -> {
            IapMembershipCancellationHighlight(
                onSupportClicked = remember(onSupportClick, config) { { onSupportClick(config.entitlement) } },
                config = config,
            )
        }
        is Entitlement.Web -> WebMembershipPurchaseHighlight()
        else -> {}
    }
}

/**
 * Links only the first occurrence of clickableText, and returns plain text if it is absent. For
 * example, "Contact support today" with "support" finds index 8, giving plain "Contact ", the link
 * "support", then plain " today". An empty clickableText matches at index 0, so the link is empty
 * and the whole text follows it. The function must run in composition because it reads theme
 * locals and calls remember.
 */
@Composable
fun buildAnnotatedText(
    fullText: String,
    clickableText: String,
    onClick: () -> Unit,
): AnnotatedString {
    return buildAnnotatedString {
        val indexOfClickableText = fullText.indexOf(clickableText)
        // Only the body font size is copied into both link styles, so the link matches the
        // surrounding text size while taking its own colors.
        val bodyTextStyle = WWTheme.LocalTextStyle.current
        if (indexOfClickableText != -1) {
            val beforeClickable = fullText.substring(0, indexOfClickableText)
            val afterClickable = fullText.substring(indexOfClickableText + clickableText.length)
            append(beforeClickable)

            val linkStyles = TextLinkStyles(
                style = SpanStyle(
                    color = WWTheme.systemTokens.textLink.colorRef,
                    fontSize = bodyTextStyle.styleRef.fontSize,
                ),
                pressedStyle = SpanStyle(
                    color = WWTheme.systemTokens.textLinkPressed.colorRef,
                    fontSize = bodyTextStyle.styleRef.fontSize,
                ),
            )

            // The tag is the phrase itself. The listener is remembered per onClick, so
            // recomposition reuses it until the callback changes.
            val annotatedLink = LinkAnnotation.Clickable(
                tag = clickableText,
                styles = linkStyles,
                linkInteractionListener = remember(onClick) {
                    LinkInteractionListener {
                        onClick()
                    }
                },
            )
            // Wrapping only this append makes the link range exactly the matched phrase.
            withLink(annotatedLink) {
                append(clickableText)
            }
            if (afterClickable.isNotEmpty()) append(afterClickable)
        } else {
            append(fullText)
        }
    }
}

/**
 * The link appears only if the translated target phrase occurs verbatim in the translated note;
 * otherwise the note shows as plain text.
 */
@Composable
fun iapClinicManagementText(onClick: () -> Unit): AnnotatedString {
    return buildAnnotatedText(
        fullText = stringResource(R.string.account_management_iap_clinic_note),
        clickableText = stringResource(R.string.account_management_iap_clinic_note_target_text),
        onClick = onClick,
    )
}

/**
 * Same rule as iapClinicManagementText, using the workshop strings.
 */
@Composable
fun iapWorkshopManagementText(onClick: () -> Unit): AnnotatedString {
    return buildAnnotatedText(
        fullText = stringResource(R.string.account_management_workshop_note),
        clickableText = stringResource(R.string.account_management_workshop_note_target_text),
        onClick = onClick,
    )
}

/**
 * Account row first, then the billing row, which ends the list without a divider.
 */
@Composable
fun ManageAccountAndBillingTab(
    onAccountClick: () -> Unit,
    onBillingClick: () -> Unit,
) {
    ListContainer(modifier = Modifier.padding(Spacing16.dimen)) {
        ActionRow(
            title = stringResource(R.string.account_management_account_tab),
            onClick = onAccountClick,
            trailingContent = actionRowTrailingChevron,
        )
        ActionRow(
            title = stringResource(R.string.account_management_billing_tab),
            onClick = onBillingClick,
            trailingContent = actionRowTrailingChevron,
            showDivider = false,
        )
    }
}

/**
 * Draws a single row with no ListContainer, so the caller groups these rows and passes showDivider
 * = false for the last one. An empty secondaryText becomes a null subtitle.
 */
@Composable
fun ManageAccountSubTabsButton(
    mainText: String,
    secondaryText: String = "",
    onClick: () -> Unit,
    testTag: String = "",
    showDivider: Boolean = true,
) {
    ActionRow(
        title = mainText,
        subtitle = secondaryText.ifEmpty { null },
        modifier = Modifier.testTag(testTag),
        onClick = onClick,
        trailingContent = actionRowTrailingChevron,
        showDivider = showDivider,
    )
}
