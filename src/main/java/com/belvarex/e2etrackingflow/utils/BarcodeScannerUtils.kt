/*
 * Launches the barcode scanner screen through a deep link and hands the scanned result back to
 * Compose callers. A composable first creates a result launcher. Its callback unpacks an Arguments
 * parcel stored under the same extra key that the outgoing intent sets. The suspend helper then
 * resolves the deep link to an intent and starts it with that launcher.
 */
package com.belvarex.e2etrackingflow.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable

import com.belvarex.e2etrackingflow.R
import com.belvarex.food.common.Arguments
import com.belvarex.foundation.auth.plugin.LoginPlugin

object BarcodeScannerUtils {

    suspend fun navigateToBarcodeScannerActivity(
        context: Context,
        barcodeScannerLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
    ) {
        // Only the first resolved intent is used, and when resolution gives null nothing is
        // launched.
        val intent = LoginPlugin.Route.DeepLink.getIntents(context, Uri.parse(context.getString(R.string.deeplink_barcode_scanner)))?.get(0)
        intent?.putExtra("SCANNED_RESULT_KEY", true)
        intent?.let {
            barcodeScannerLauncher.launch(it)
        }
    }

    @Composable
    fun BarcodeScannerLauncher(onItemScanned: (arguments: Arguments) -> Unit): ManagedActivityResultLauncher<Intent, ActivityResult> {
        return rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { activityResult ->
            activityResult.data?.extras?.getParcelable<Arguments>("SCANNED_RESULT_KEY")?.let {
                // Results with no data or no parcel under the key are dropped without calling
                // back.
                onItemScanned(it)
            }
        }
    }
}
