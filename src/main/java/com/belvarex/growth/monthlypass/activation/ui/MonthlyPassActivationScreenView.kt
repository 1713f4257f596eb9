/*
 * Draws the monthly pass activation screen in the app theme, following the system dark-mode
 * setting: a header stacked above the activation form built from the same config. The header shows
 * the shared login header only when the screen is neither loading nor opened from a deep link, and
 * blanks its title while loading.
 */
package com.belvarex.growth.monthlypass.activation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvarex.foundation.auth.login.presentation.commonheader.CommonLoginHeaderConfig
import com.belvarex.foundation.auth.login.ui.commonheader.CommonLoginHeaderViewScreen
import com.belvarex.foundation.ui.view.VerticalSpace
import com.belvarex.growth.R
import com.belvarex.growth.accountrecovery.resetpassword.ui.HeaderText
import com.belvarex.theme.WWTheme

@Composable
fun MonthlyPassActivationScreenView(
    config: MonthlyPassActivationConfig,
    headerConfig: CommonLoginHeaderConfig,
) {
    WWTheme(isSystemInDarkTheme()) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only the two flags from config reach the header; its login content comes from the
            // separate headerConfig.
            MonthlyPassActivationHeader(config.showLoading, config.isDeepLink, headerConfig)
            MonthlyPassActivationView(config)
        }
    }
}

@Composable
fun MonthlyPassActivationHeader(
    showLoading: Boolean,
    deepLink: Boolean,
    headerConfig: CommonLoginHeaderConfig,
) {
    // The 100dp minimum keeps the coloured header band visible even when the login header is
    // skipped and the title is blank.
    Column(
        modifier =
            Modifier
                .defaultMinSize(minHeight = 100.dp)
                .background(colorResource(id = R.color.splitViewHeaderBackground)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ){
        // With showLoading false and deepLink true, the login header is skipped but the title
        // still shows; with showLoading true, both are hidden.
        if(!showLoading && !deepLink){
            CommonLoginHeaderViewScreen(headerConfig)
        }
        // HeaderText is always composed; while loading it gets an empty string instead of the
        // title.
        HeaderText(
            if (!showLoading) stringResource(R.string.monthlypass_activate_header) else ("")
        )
        VerticalSpace(16.dp)
    }
}
