/*
 * Shows the deletion disclaimer screen inside WWTheme: the lapsed-user header and the disclaimer
 * content stacked in a full-screen column on the sheet fill color, with every click callback
 * passed straight through.
 */
package com.belvarex.accountmanagement.accountdeletion.ui.disclaimer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belvarex.accountmanagement.accountdeletion.ui.components.LapsedUserHeader
import com.belvarex.theme.WWTheme

@Composable
fun AccountDeletionDisclaimerScreenUI(
    lapsedUser: Boolean,
    onNavigationClick: () -> Unit,
    onContinueClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // This screen applies WWTheme itself, so the systemTokens colour read below comes from this
    // theme, while the confirmation screen does not wrap itself.
    WWTheme {
        Column(
            modifier = Modifier
                .background(WWTheme.systemTokens.fillSheet.colorRef)
                .fillMaxSize(),
            horizontalAlignment = Alignment.Start
        ) {
            LapsedUserHeader(lapsedUser, onNavigationClick = onNavigationClick)

            AccountDeletionDisclaimerContent(
                lapsedUser,
                onContinueClick = onContinueClick,
                onCancelClick = onCancelClick
            )
        }
    }
}
