/*
 * Routes deep links to a barcode scanner screen. shouldRoute accepts a URI whose path matches one
 * of three string resources, and getIntents then builds the activity intents to launch. The
 * scanner activity depends on whether BarcodeImprovementsExperimentId is enabled, except that the
 * ingredient path always opens BDSBarcodeScannerActivity in ingredient mode. The main activity
 * intent goes first in the returned stack only when the caller asks for it and the user is not in
 * a tutorial.
 */
package com.belvarex.food.barcodescanner

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.food.barcodescanner.experiment.BarcodeImprovementsExperimentId
import com.belvarex.food.barcodescanner.presentation.BarcodeScannerActivity
import com.belvarex.food.bdsbarcodescanner.presentation.BDSBarcodeScannerActivity
import com.belvarex.food.builder.getMainIntent
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.tutorial.TutorialManager

object BarcodeScannerDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    /**
     * Return whether or not this plugin can handle this [input].
     */
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // Paths are compared ignoring case, and a URI with no path yields false because each null
        // comparison fails the == true check.
        return (
            input.path?.equals(
                `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_barcode_scanner),
                true
            ) == true ||
                input.path?.equals(
                    `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_barcode_scanner_compat),
                    true
                ) == true ||
                input.path?.equals(
                    `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_barcode_scanner_bds_ingredient),
                    true
                ) == true
            )
    }

    /**
     * Get the Intents for this plugin.
     * @param isBeforeMainActivity true if adding to the back stack before main activity
     */
    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val mainActivity = getMainIntent(context)
        val destination = if (BarcodeImprovementsExperimentId.isEnabled()) {
            BDSBarcodeScannerActivity::class.java
        } else {
            BarcodeScannerActivity::class.java
        }
        // The ingredient path overrides the experiment choice, so it reaches the BDS scanner even
        // when the experiment is off.
        val intent: Intent = if (input.path?.equals(
                `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_barcode_scanner_bds_ingredient),
                true
            ) == true
        ) {
            BDSBarcodeScannerActivity.getIntent(context, scanForRecipe = false, scanForIngredient = true)
        } else {
            Intent().setClass(context, destination)
        }

        // Example: outside the tutorial with isBeforeMainActivity true, the result is [main,
        // scanner]; inside the tutorial it is just [scanner].
        return if (!TutorialManager.isInTutorial(context) && isBeforeMainActivity) {
            arrayOf(mainActivity, intent)
        } else {
            arrayOf(intent)
        }
    }
}
