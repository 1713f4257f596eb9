/*
 * Keeps reusable composable lambdas for the monthly pass screen: the pass label, the back chevron
 * icon and a preview that renders MonthlyPassDetailsQrScreen with fixed sample data. Holding them
 * as top-level values lets the same instances be passed wherever a composable slot is taken.
 */
package com.belvarex.growth.monthlypass.details.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvarex.analytics.Analytics
import com.belvarex.designsystem.typography.legacy.BodyText4
import com.belvarex.growth.R
import com.belvarex.growth.monthlypass.details.domain.model.MonthlyPassResponse
import com.belvarex.growth.monthlypass.details.domain.model.PlanType
import com.belvarex.growth.monthlypass.details.presentation.model.MonthlyPassUiModel
import com.belvarex.theme.WWTheme

val monthlyPassLabelLambda: @Composable () -> Unit = {
    BodyText4(
        text = stringResource(R.string.monthly_pass_label),
        color = WWTheme.wwColors.ww500
    )
}

/**
 * Fixed at 20 dp; the content description lets screen readers announce it as a back control.
 */
val monthlyPassBackIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_one_color_chevron_left),
        contentDescription = stringResource(R.string.accessibility_back_content_description),
        tint = colorResource(id = R.color.ww500),
        modifier = Modifier.size(20.dp)
    )
}

/**
 * Builds the config entirely from literal values and Analytics.Empty, so it renders without any
 * loaded pass data; the member name is given both to the response and to the UI model.
 */
val monthlyPassPreviewLambda: @Composable () -> Unit = {
    MonthlyPassDetailsQrScreen(
        config = MonthlyPassDetailsConfig(
            uiModel = MonthlyPassUiModel(
                monthlyPass = MonthlyPassResponse(
                    memberName = "Jon Snow",
                    passId = "123",
                    endDate = "2024-02-01",
                    dateFormat = "YYYY-MM-DD"
                ),
                memberName = "Jon Snow",
                formattedEndDate = "Feb 1, 2024",
                email = "kingofthenorth@example.com"
            ),
            false,
            planType = PlanType.CORE,
            franchiseName = "Example Health Company, Inc"
        ),
        analytics = Analytics.Empty
    )
}
