/*
 * Shows a full-screen notice that account deletion is unavailable, drawn on the sheet fill colour
 * under the deletion toolbar header. The header's navigation action is forwarded to
 * onNavigationClick. The body paragraph naming the eligibility date appears only when
 * deletionEligibilityDate is non-null. With null, only the header and the heading are shown.
 */
package com.belvarex.accountmanagement.accountdeletion.ui.ukhc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.belvarex.accountmanagement.R
import com.belvarex.accountmanagement.manageaccount.ui.components.ManageAccountHeader
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.typography.WWTextStyle

import java.time.format.DateTimeFormatter

import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaLocalDate

@Composable
fun UkhcDeleteRestrictedScreen(
    deletionEligibilityDate: LocalDate?,
    onNavigationClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .background(color = WWTheme.systemTokens.fillSheet.colorRef)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ManageAccountHeader(
            headerText = stringResource(R.string.account_deletion_delete_my_account_toolbar_title),
            onNavigationClick = onNavigationClick
        )

        // This heading text is a literal in the code, not looked up from string resources like the
        // header and the body.
        WWText(
            text = "Account deletion unavailable",
            modifier = Modifier.padding(Spacing16.dimen),
            style = WWTextStyle.labelLarge,
        )
        // The kotlinx date is converted to java.time so DateTimeFormatter can format it. The
        // pattern "d MMMM uuuu" turns 2025-03-05 into "5 March 2025", and the result fills the
        // placeholder in the body string resource.
        deletionEligibilityDate?.let { endDate: LocalDate ->
            WWText(
                text = stringResource(
                    R.string.account_management_ukhc_restricted_body,
                    endDate.toJavaLocalDate().format(DateTimeFormatter.ofPattern("d MMMM uuuu")),
                ),
                style = WWTextStyle.bodyLarge,
                modifier = Modifier.padding(
                    horizontal = Spacing16.dimen,
                )
            )
        }
    }
}
