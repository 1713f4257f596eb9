package com.belvarex.food.bdsbarcodescanner.presentation

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.screen
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.State
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.foundation.getAppComponent
import com.belvarex.theme.WWTheme

/**
 * Implements a composable lambda, so an instance can be handed straight to the activity as its
 * content; the scanner's results leave only through the activity's setResult and finish.
 */
internal class BarcodeScannerSetContent(
    private val activity: BDSBarcodeScannerActivity,
    private val activityType: ScannerType,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        WWTheme {
            val analyticsCurrent = LocalContext.current.getAppComponent().analytics()
            // View model scoped to the current lifecycle owner (fragment or activity)
            val trackingViewModel = mavericksViewModel<TrackingViewModel, State>()
            analyticsCurrent.screen(ScreenName(BarcodeScreenAnalytics.BARCODE_SCANNER.value)) {
                // Result codes differ by path: a logged scan returns 1003 with the activity's
                // extras, and add-my-food returns RESULT_OK with "wwFood". onCloseBarcodeScanner goes
                // through the back dispatcher so registered back callbacks run, while
                // onBackPressed finishes directly. setResult must precede finish to reach the
                // caller.
                BarcodeScannerScreen(
                    hasGlp = activity.hasGlp,
                    onCloseBarcodeScanner = { activity.onBackPressedDispatcher.onBackPressed() },
                    onFoodTrackSuccess = { date, timeOfDay ->
                        activity.setResult(
                            1003,
                            activity.createIntentWithExtras(date, timeOfDay),
                        )
                        trackingViewModel.dispatch(Action.ResetSnackbar)
                        trackingViewModel.dispatch(Action.ClearState)
                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                    },
                    analytics = analyticsCurrent,
                    onFinishWithResult = { result ->
                        val returnIntent = Intent()
                        returnIntent.putExtra("wwFood", result)
                        activity.setResult(Activity.RESULT_OK, returnIntent)
                        activity.finish()
                    },
                    onBackPressed = { activity.finish() },
                    scannerType = activityType,
                )
            }
        }
    }
}
