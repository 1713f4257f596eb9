/*
 * Builds the lazy-list item content for the nutrition-label scan entry point, which is shown only
 * while the scanner-enabled state is true. Its click launches the scanner activity through the
 * given result launcher.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

@Composable
internal fun NutritionScanSectionContent(
    isNutritionScannerEnabledState: MutableState<Boolean>,
    context: Context,
    nutritionScannerResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
): @Composable LazyItemScope.() -> Unit {
    return remember {
        handler@ {
            val isNutritionScannerEnabled by isNutritionScannerEnabledState

            // The flag is read inside the item body, so flipping it later adds or removes the
            // section without rebuilding the list content.
            if (isNutritionScannerEnabled) {
                NutritionalInformationScanSection(
                    onScanNutritionFactsClick = NutritionScannerLaunchHandler(context, nutritionScannerResultLauncher)
                )
            }
        }
    }
}
