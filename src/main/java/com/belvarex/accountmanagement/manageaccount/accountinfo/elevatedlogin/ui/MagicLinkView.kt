/*
 * Renders a padded column that shows a labelled email address above a full-width, large secondary
 * button. Tapping the button calls onSendLink. The composable keeps no state of its own, so it
 * changes only when the email or callback it is given changes.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.elevatedlogin.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.accountmanagement.R
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.SecondaryButton
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun MagicLinkView(email: String, onSendLink: () -> Unit) {
    Column(
        modifier = Modifier.padding(horizontal = Spacing20.dimen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This label uses the labelLarge style, while the email under it uses the text component's
        // default style.
        WWText(
            text = stringResource(R.string.account_management_elevated_login_magic_link_email),
            style = WWTextStyle.labelLarge,
        )

        WWText(
            text = email,
        )

        // Fixed gap that keeps the button apart from the email text.
        Spacer(Spacing12.dimen)

        // The button fills the width left inside the 20-spacing horizontal padding, and onSendLink
        // is passed in unchanged as its click handler.
        SecondaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.account_management_elevated_login_magic_link_button),
            size = ButtonSize.LARGE,
            onClick = onSendLink,
        )
    }
}
