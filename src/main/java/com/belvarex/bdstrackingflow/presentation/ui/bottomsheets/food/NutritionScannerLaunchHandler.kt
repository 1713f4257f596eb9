/*
 * Returns a callback that starts the nutrition scanner activity with an explicit intent; the
 * activity's result goes to the launcher's own result callback, not back to this function.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.belvarex.nutritionscanner.presentation.NutritionScannerActivity

internal fun NutritionScannerLaunchHandler(
    context: Context,
    nutritionScannerResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
): () -> Unit {
    return handler@ {
        val intent = Intent(context, NutritionScannerActivity::class.java)
        nutritionScannerResultLauncher.launch(intent)
    }
}
