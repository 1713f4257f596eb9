/*
 * Builds the grey membership highlight banners for account management and a set of description
 * lambdas that can only run inside a column. MembershipPurchaseContent is the shared container: a
 * full-width column on the theme's grey background that puts an 8-unit spacer ahead of whatever
 * ColumnScope content it receives. The two highlight functions fill that container with a
 * RoundedImage titled from a string resource. Each description and highlight carries a fixed test
 * tag for UI tests to find it.
 */
package com.belvarex.accountmanagement.manageaccount.ui.components.cancellation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.belvarex.accountmanagement.R
import com.belvarex.accountmanagement.accountdeletion.ui.components.DescriptionText
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8

// Description shown when a deletion request needs the membership to be canceled first
internal val deletionHighlightDescription: @Composable ColumnScope.() -> Unit = {
    DescriptionText(
            stringResource(id = R.string.account_deletion_to_process_deletion_request_cancel_first),
            Modifier.testTag("tag_membership_deletion_highlight_description"))
}

/**
 * The "." is passed as the format argument of the string resource, filling its placeholder.
 */
internal val cancellationHighlightDescription: @Composable ColumnScope.() -> Unit = {
    DescriptionText(
            stringResource(id = R.string.account_management_you_canceled_your_membership, "."),
            Modifier.testTag("tag_membership_cancellation_highlight_description"))
}

internal val webPurchaseHighlightDescription: @Composable ColumnScope.() -> Unit = {
    DescriptionText(
            stringResource(R.string.account_management_web_purchase),
            Modifier.testTag("TAG_WEB_MEMBERSHIP_PURCHASE_HIGHLIGHT_DESCRIPTION"))
}

@Composable
fun MembershipPurchaseContent(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    val color = WWTheme.systemTokens.bgGrey.colorRef
    // The caller's modifier is applied first, and background comes before padding, so the grey
    // also covers the padded area; with the spacer, content starts 16 below the top edge (8
    // padding plus 8 spacer).
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = color)
            .padding(horizontal = Spacing16.dimen, vertical = Spacing8.dimen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            Spacer(Spacing8)
            content()
        }
    )
}

@Composable
fun MembershipCancellationHighlight(modifier: Modifier = Modifier){
    // The tag is appended after the caller's modifier, so any modifiers passed in still reach the
    // container.
    MembershipPurchaseContent(modifier.testTag("tag_membership_cancellation_highlight_title")){
        RoundedImage(
            modifier = Modifier,
            title = stringResource(id = R.string.account_management_membership_cancellation_highlight),
        )
    }
}

@Composable
fun WebMembershipPurchaseHighlight(modifier: Modifier = Modifier){
    MembershipPurchaseContent(modifier.testTag("TAG_WEB_MEMBERSHIP_PURCHASE_HIGHLIGHT_TITLE")){
        RoundedImage(
            modifier = Modifier,
            title = stringResource(id = R.string.account_management_web_membership_purchase_highlight),
        )
    }
}
