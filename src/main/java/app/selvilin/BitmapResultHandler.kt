/*
 * Forwards a resized bitmap to the view model as an AnalyzeImage action, usable as a bitmap
 * callback.
 */
package app.selvilin

import android.graphics.Bitmap
import app.scanner.action.ScanAction

class BitmapResultHandler(
    private val viewModel: RestaurantScannerViewModel
): (Bitmap) -> Unit {
    override fun invoke(resizedBitmap: Bitmap) {
        viewModel.dispatch(
            ScanAction.AnalyzeImage(resizedBitmap))
    }
}
