package com.belvarex.accountmanagement.manageaccount.ui.components.cancellation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.belvarex.accountmanagement.R
import com.belvarex.accountmanagement.accountdeletion.ui.components.DescriptionText

// Description shown when a deletion request needs the membership to be canceled first
internal val deletionHighlightDescription: @Composable ColumnScope.() -> Unit = {
    DescriptionText(
            stringResource(id = R.string.account_deletion_to_process_deletion_request_cancel_first),
            Modifier.testTag("tag_membership_deletion_highlight_description"))
}

/**
 * The string is formatted with "." as its argument, so the sentence ends with a period in this
 * context.
 */
internal val cancellationHighlightDescription: @Composable ColumnScope.() -> Unit = {
    DescriptionText(
            stringResource(id = R.string.account_management_you_canceled_your_membership, "."),
            Modifier.testTag("tag_membership_cancellation_highlight_description"))
}

/**
 * This test tag is upper case, unlike the other highlight tags, so UI tests must match it exactly.
 */
internal val webPurchaseHighlightDescription: @Composable ColumnScope.() -> Unit = {
    DescriptionText(
            stringResource(R.string.account_management_web_purchase),
            Modifier.testTag("TAG_WEB_MEMBERSHIP_PURCHASE_HIGHLIGHT_DESCRIPTION"))
}
