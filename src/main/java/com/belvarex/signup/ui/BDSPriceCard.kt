package com.belvarex.signup.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.WWText
import com.belvarex.signup.R
import com.belvarex.signup.exploreplans.domain.ExplorePlansUseCase
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.typography.WWTextStyle

/**
 * The free trial line of a price card, or null when no trial is shown (written from its callers:
 * the plan selection and explore plans screens).
 */
@Composable
fun getFreeTrialText(isShown: Boolean, freeTrialPeriod: String): String? =
    if (isShown) stringResource(R.string.explore_plans_free_trial_period, freeTrialPeriod) else null

/**
 * One plan's price card: its price, its length in months, the free trial and saving lines when
 * given; a selected card has a thicker border, and a tap calls [onClick] (written from its
 * callers: the plan selection and explore plans screens).
 */
@Composable
fun BDSPriceCard(
    price: String,
    duration: Int,
    freeTrialText: String?,
    saving: String? = null,
    selected: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    val shape = RoundedCornerShape(8.dp)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(if (selected) 3.dp else 1.dp, WWTheme.systemTokens.textLink.colorRef, shape)
            .background(WWTheme.systemTokens.bgLight.colorRef, shape)
            .let { if (onClick != null) it.clickable { onClick() } else it }
            .padding(Spacing16.dimen)
    ) {
        saving?.let { WWText(text = it, style = WWTextStyle.bodyLarge) }
        WWText(text = "$duration " + stringResource(ExplorePlansUseCase.getSubscriptionText(duration)))
        WWText(text = price, style = WWTextStyle.bodyLarge)
        freeTrialText?.let { WWText(text = it) }
    }
}
