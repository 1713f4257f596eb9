/*
 * Barcode scanner screen for monthly passes that accepts only letter-and-digit codes, returns the
 * scanned code to the caller as an activity result and then closes.
 */
package com.belvarex.growth.monthlypass.activation.ui

import android.app.Activity
import android.content.Intent
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.getAnalyticsScreen
import com.belvarex.barcodescanner.presentation.AbstractBarcodeScannerActivity

class MonthlyPassScannerActivity : AbstractBarcodeScannerActivity(), HasAnalytics {

    /**
     * Lazy, so appComponent is reached only on first use of analytics.
     */
    override val analytics: Analytics by lazy { appComponent.analytics() }
    override val screenName: ScreenName = ScreenName("monthlypass:scanner")

    /**
     * Anchored pattern of one or more ASCII letters or digits; "AB12" matches, while "AB-12" and
     * the empty string do not.
     */
    override fun barcodeRegex(): String = "^[a-zA-Z0-9]+$"

    /**
     * The result is set before finish() so the caller receives the code under this extra key.
     */
    override fun onBarcodeScanResult(barcode: String) {
        setResult(Activity.RESULT_OK, Intent().putExtra("EXTRA_MONTHLYPASS_SCANNER_RESULT", barcode))
        getAnalyticsScreen().track(AnalyticsEvent.Action("scan_result_ok", "monthlypass_scanner"))
        finish()
    }

    companion object
}
