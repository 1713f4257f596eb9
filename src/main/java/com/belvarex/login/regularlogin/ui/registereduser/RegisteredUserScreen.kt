/*
 * A stateless composable that shows the user name as a title over a fixed explanation, with three
 * buttons under it. It only forwards each click to the lambda passed in, so logging out, the
 * membership offer and the deletion are all carried out by the caller. The column fills the screen
 * and uses Spacing16 both as its padding and as the gap between its children.
 */
package com.belvarex.login.regularlogin.ui.registereduser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.titles.TitleLarge
import com.belvarex.login.R
import com.belvarex.theme.spacing.Spacing16

/**
 * The screen of a registered member without a membership: the username, the membership offer,
 * the data deletion and the log-out.
 */
@Composable
fun RegisteredUserScreen(
    userName: String,
    onLogoutClick: () -> Unit,
    onLearnAboutClick: () -> Unit,
    onDeleteAccountClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(Spacing16.dimen),
        verticalArrangement = Arrangement.spacedBy(Spacing16.dimen)
    ) {
        TitleLarge(titleText = userName, bodyText = stringResource(R.string.registered_user_text))
        // Only the primary action is full width; the text buttons keep their own width, aligned to
        // the column's start, which is Column's default.
        PrimaryButton(
            onClick = onLearnAboutClick,
            text = stringResource(R.string.registered_user_learn_about),
            size = ButtonSize.LARGE,
            modifier = Modifier.fillMaxWidth()
        )
        // The data deletion comes before log-out in the column, so it renders above it.
        TextButton(
            onClick = onDeleteAccountClick,
            text = stringResource(R.string.account_deletion_permanently_delete_my_data),
            size = ButtonSize.LARGE
        )
        TextButton(onClick = onLogoutClick, text = stringResource(R.string.nav_log_out), size = ButtonSize.LARGE)
    }
}
