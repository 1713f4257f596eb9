/*
 * Stores the clinic terms-and-conditions title, body and dialog composables as lambda values, so
 * they can be passed wherever a composable argument is expected.
 */
package com.belvarex.growth.monthlypass.details.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.analytics.Analytics

val clinicTermsAndConditionsTitleLambda: @Composable (modifier: Modifier) -> Unit = { modifier ->
    ClinicTermsAndConditionsTitle(modifier)
}

val clinicTermsAndConditionsBodyLambda: @Composable (modifier: Modifier) -> Unit = { modifier ->
    ClinicTermsAndConditionsBody(modifier)
}

val clinicTermsAndConditionsDialogLambda: @Composable () -> Unit = {
    ClinicTermsAndConditionsDialog(null, Analytics.Empty)
}
