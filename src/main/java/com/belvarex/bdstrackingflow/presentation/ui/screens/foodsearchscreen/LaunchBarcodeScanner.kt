/*
 * Opens the barcode scanner activity by delegating to BarcodeScannerUtils with the stored context
 * and launcher. The result comes back through the callback registered with that launcher, and the
 * call must run in a coroutine.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.belvarex.e2etrackingflow.utils.BarcodeScannerUtils

internal class LaunchBarcodeScanner(
    private val context: Context,
    private val barcodeScannerLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    suspend operator fun invoke() {
        BarcodeScannerUtils.navigateToBarcodeScannerActivity(
            context = context,
            barcodeScannerLauncher = barcodeScannerLauncher
        )
    }
}
