/*
 * Keeps two composable lambdas as object fields, each drawing a plan-results overview inside
 * padding the caller supplies.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.glp1.onboarding.ClinicOverviewView
import com.belvarex.onboarding.composeplanresults.ui.view.BalanceDesignPlanOverviewView

object ComposableSingletonsBalanceDesignPlanResultsScreen {
    /**
     * Passes the padding on unchanged, so BalanceDesignPlanOverviewView decides how to apply it.
     */
    internal val planOverviewContent: @Composable (PaddingValues) -> Unit = {
        BalanceDesignPlanOverviewView(
            paddingValues = it
        )
    }

    /**
     * Turns the padding into a Modifier here, so ClinicOverviewView receives only a padded
     * modifier.
     */
    internal val clinicOverviewContent: @Composable (PaddingValues) -> Unit = { contentPadding ->
        ClinicOverviewView(Modifier.padding(contentPadding))
    }
}
