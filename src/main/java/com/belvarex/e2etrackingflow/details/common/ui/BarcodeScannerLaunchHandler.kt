/*
 * Opens the barcode scanner from a click. Each call starts a coroutine in the given scope, which
 * passes the context and the result launcher to BarcodeScannerUtils.
 */
package com.belvarex.e2etrackingflow.details.common.ui

import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

import com.belvarex.e2etrackingflow.utils.BarcodeScannerUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BarcodeScannerLaunchHandler(
    private val scope: CoroutineScope,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : () -> Unit {
    override fun invoke() {
        // The click returns at once and the scanner call runs inside the coroutine. If the scope
        // is already cancelled, the body never runs. Scan results come back through the caller's
        // launcher.
        scope.launch {
            BarcodeScannerUtils.navigateToBarcodeScannerActivity(context, launcher)
        }
    }
}
