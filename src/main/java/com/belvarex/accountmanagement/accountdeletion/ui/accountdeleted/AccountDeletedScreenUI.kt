/*
 * Renders the confirmation screen shown once an account has been deleted: a full-size column with
 * a fixed background color, a header, then padded content with a title, a subtitle and a close
 * button. AccountDeletedScreenUI builds the outer column and passes lapsedUser and onCloseClick
 * down to AccountDeletedContent, where lapsedUser picks the subtitle text and onCloseClick is the
 * only action handed back to the caller.
 */
package com.belvarex.accountmanagement.accountdeletion.ui.accountdeleted

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.belvarex.accountmanagement.R
import com.belvarex.accountmanagement.accountdeletion.ui.components.ActionButton
import com.belvarex.accountmanagement.accountdeletion.ui.components.LapsedUserHeader
import com.belvarex.accountmanagement.accountdeletion.ui.components.SubtitleText
import com.belvarex.accountmanagement.accountdeletion.ui.components.TitleText
import com.belvarex.foundation.ui.view.VerticalSpace

@Composable
fun AccountDeletedScreenUI(
    lapsedUser: Boolean,
    onCloseClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .background(color = colorResource(R.color.ww500))
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The trailing lambda is empty, so whatever that header callback fires has no effect on
        // this screen.
        LapsedUserHeader(lapsedUser, false) {}
        AccountDeletedContent(lapsedUser, onCloseClick)
    }
}

@Composable
fun AccountDeletedContent(
    lapsedUser: Boolean,
    onCloseClick: () -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VerticalSpace(32.dp)

        TitleText(stringResource(R.string.account_deletion_account_has_been_permanently_deleted))

        VerticalSpace(32.dp)

        // Lapsed users see the confirmation-email text; all others see the request-received text.
        SubtitleText(if (lapsedUser) {
            stringResource(R.string.account_deletion_confirmation_email)
        } else {
            stringResource(R.string.account_deletion_we_received_your_request)
        })

        VerticalSpace(32.dp)

        // Enabled is fixed to true, so close can be pressed at once.
        ActionButton(
            buttonText = stringResource(R.string.account_deletion_close),
            enabled = true,
            onClick = onCloseClick
        )
    }
}
