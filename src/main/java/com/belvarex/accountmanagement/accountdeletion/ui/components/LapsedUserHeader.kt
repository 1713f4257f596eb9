/*
 * Picks the toolbar header for the account deletion screen: a lapsed user gets the account
 * deletion header with no title, while any other user gets the manage account header titled as the
 * delete my account toolbar.
 */
package com.belvarex.accountmanagement.accountdeletion.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvarex.accountmanagement.R
import com.belvarex.accountmanagement.manageaccount.ui.components.ManageAccountHeader

@Composable
fun LapsedUserHeader(
    lapsedUser: Boolean,
    backEnabled: Boolean = true,
    onNavigationClick: () -> Unit
) {
    when (lapsedUser) {
        true -> {
            AccountDeletionHeader(
                headerText = null,
                onNavigationClick = onNavigationClick,
                backEnabled = backEnabled
            )
        }
        else -> {
            // This branch does not forward backEnabled, so it has an effect only for lapsed users.
            val title =
                stringResource(id = R.string.account_deletion_delete_my_account_toolbar_title)
            ManageAccountHeader(headerText = title, onNavigationClick = onNavigationClick)
        }
    }
}
