/*
 * Shows the account deletion confirmation screen as one full-screen column: a header that changes
 * with lapsed-user status and forwards the navigation click, then the confirmation content, then
 * an optional spinner. The caller owns all state and passes flags and callbacks down.
 */
package com.belvarex.accountmanagement.accountdeletion.ui.deletionconfirmation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.belvarex.accountmanagement.R
import com.belvarex.accountmanagement.accountdeletion.ui.components.LapsedUserHeader
import com.belvarex.foundation.ui.view.VerticalSpace
import com.belvarex.theme.WWTheme

@Composable
fun AccountDeletionConfirmationScreenUI(
    lapsedUser: Boolean,
    showLoading: Boolean = false,
    onNavigationClick: () -> Unit,
    onContinueClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.ww500))
            .fillMaxSize(),
        horizontalAlignment = Alignment.Start
    ) {
        LapsedUserHeader(lapsedUser, onNavigationClick = onNavigationClick)

        // The second argument gets an empty lambda, so whatever that slot triggers does nothing on
        // this screen.
        AccountDeletionConfirmationContent(
            lapsedUser,
            {},
            onContinueClick,
            onCancelClick
        )

        // The spinner is placed below the content, not over it, so the content stays shown while
        // loading.
        if (showLoading) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                VerticalSpace(40.dp)
                CircularProgressIndicator(color = WWTheme.wwColors.ww100)
                VerticalSpace(8.dp)
            }
        }
    }
}
