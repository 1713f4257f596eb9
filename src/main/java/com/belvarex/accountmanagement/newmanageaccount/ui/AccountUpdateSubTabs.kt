/*
 * Renders the account sub-tab screen: a scaffold whose top bar holds a header with a back callback
 * and a divider, and whose body shows either a centered loader or a padded list of rows for email,
 * username, password and, optionally, contact number. All values arrive as parameters and every
 * tap goes to a caller-supplied lambda, so the composable keeps no state of its own.
 */
package com.belvarex.accountmanagement.newmanageaccount.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.accountmanagement.R
import com.belvarex.accountmanagement.manageaccount.ui.components.ManageAccountHeader
import com.belvarex.designsystem.lists.ListContainer
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16

/**
 * Only config.isLoading is read from config. Email, username and phone come in as separate strings
 * and are shown exactly as given, even when empty.
 */
@Composable
fun AccountUpdateSubTabs(
    config: AccountUpdateConfig,
    onNavigationClick: () -> Unit,
    onEmailClick: () -> Unit,
    onUsernameClick: () -> Unit,
    onPasswordClick: () -> Unit,
    onContactNumberClick: () -> Unit,
    email: String,
    username: String,
    phone: String,
    showContactNumber: Boolean,
) {
    // The body Box applies the scaffold's paddingValues so that content starts below the top bar
    // rather than underneath it.
    Scaffold(topBar = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ManageAccountHeader(
                `$InternalALPlugin`.getStringCompose(R.string.account_management_account_tab),
                onNavigationClick = onNavigationClick,
            )
            Divider(
                color = WWTheme.systemTokens.border.colorRef,
            )
        }
    }, content = { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .background(color = WWTheme.systemTokens.bgGrey.colorRef)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // While loading, the loader replaces the whole list, so no rows or click handlers
            // exist until isLoading turns false.
            if (config.isLoading) {
                // The loader is centered within the full-size outer Box, although that Box aligns
                // its children to the top start by default.
                Box(
                    modifier = Modifier.align(Alignment.Center),
                ) {
                    CoinLoader()
                }
            } else {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    ListContainer(
                        Modifier
                            .padding(Spacing16.dimen),
                    ) {
                        // After the named text arguments, the click handler and a distinct tag
                        // string are passed by position.
                        ManageAccountSubTabsButton(
                            mainText = `$InternalALPlugin`.getStringCompose(R.string.account_management_email_tab),
                            secondaryText = email,
                            onEmailClick,
                            "account_subtabs_email_test_tag",
                        )
                        ManageAccountSubTabsButton(
                            mainText = `$InternalALPlugin`.getStringCompose(R.string.account_management_username_tab),
                            secondaryText = username,
                            onUsernameClick,
                            "account_subtabs_username_test_tag",
                        )
                        // The password row shows a fixed secondary string rather than a user
                        // value. It receives showContactNumber as its extra argument, while the
                        // contact row passes false there, so whichever row ends the list gets
                        // false in that position.
                        ManageAccountSubTabsButton(
                            mainText = `$InternalALPlugin`.getStringCompose(R.string.account_management_password_tab),
                            secondaryText = `$InternalALPlugin`.getStringCompose(R.string.account_management_password_secondary_text_tab),
                            onPasswordClick,
                            "account_subtabs_password_test_tag",
                            showContactNumber,
                        )
                        // When showContactNumber is false, the list has three rows and phone is
                        // never displayed.
                        if (showContactNumber) {
                            ManageAccountSubTabsButton(
                                mainText = `$InternalALPlugin`.getStringCompose(R.string.account_management_contact_number_tab),
                                secondaryText = phone,
                                onContactNumberClick,
                                "account_subtabs_contact_test_tag",
                                false,
                            )
                        }
                    }
                }
            }
        }
    })
}
