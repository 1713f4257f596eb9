/*
 * Serves as a no-argument click callback. Because of the non-null assertion on externalCacheDir,
 * invoke throws when the context reports no external cache directory.
 */
package app.selvilin

import android.content.Context
import app.scanner.action.ScanAction

/**
 * Dispatches [ScanAction.CreateFile] for the external cache directory.
 */
class CameraCaptureAction(
    private val viewModel: RestaurantScannerViewModel,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(
            ScanAction.CreateFile(
                context.externalCacheDir!!
            )
        )
    }
}
