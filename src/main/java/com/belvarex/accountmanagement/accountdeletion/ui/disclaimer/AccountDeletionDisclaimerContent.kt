/*
 * Renders the account-deletion disclaimer as a padded vertical column: a heading chosen by
 * lapsedUser, a line saying deletion is final, then a full-width continue button above a
 * full-width cancel button. The composable holds no state of its own. Each button tap is passed
 * straight to the matching caller lambda, so the caller decides what continuing or cancelling
 * does.
 */
package com.belvarex.accountmanagement.accountdeletion.ui.disclaimer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.belvarex.accountmanagement.R
import com.belvarex.accountmanagement.accountdeletion.ui.components.DescriptionText
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.SecondaryButton
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * Only the heading and the gap above it depend on lapsedUser; the description and both buttons are
 * the same for every user.
 */
@Composable
fun AccountDeletionDisclaimerContent(
    lapsedUser: Boolean,
    onContinueClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Lapsed users get the design-system title style after a 20 spacing gap. Other users get a
        // material Text in legacy h2 typography with colour resource ww000 after an 8 spacing gap.
        if (lapsedUser) {
            Spacer(size = Spacing20)
            WWText(
                stringResource(R.string.account_deletion_permanently_delete_your_account),
                style = WWTextStyle.title,
                color = WWTheme.systemTokens.textBlueCornInverse
            )
        } else {
            Spacer(size = Spacing8)
            Text(
                text = stringResource(R.string.account_deletion_are_you_want_to_delete),
                color = colorResource(id = R.color.ww000),
                style = WWTheme.legacyTypography.h2,
            )
        }
        // The description sits 8 below whichever heading was drawn, and the buttons begin 32 below
        // it.
        Spacer(size = Spacing8)
        DescriptionText(content = stringResource(R.string.account_deletion_is_final))
        Spacer(size = Spacing32)
        // Both buttons are fixed as enabled, so a tap on continue calls onContinueClick at once,
        // with no further confirmation inside this composable.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.account_deletion_continue),
            onClick = onContinueClick,
            size = ButtonSize.LARGE,
            enabled = true
        )
        Spacer(size = Spacing16)
        SecondaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.account_deletion_cancel_account_deletion),
            onClick = onCancelClick,
            size = ButtonSize.LARGE,
            enabled = true
        )
    }
}
