/*
 * Wraps a call to RestaurantScannerScreen with a fixed image, text blocks and callbacks, so the
 * screen can be passed as a composable lambda.
 */
package app.selvilin

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.Composable
import com.google.mlkit.vision.text.Text

class ScannerContentLambda(
    private val imageUri: Uri?,
    private val bitmap: Bitmap?,
    private val textBlocks: List<Text.TextBlock>,
    private val onResized: BitmapResultHandler,
    private val onCameraClick: CameraCaptureAction,
) : @Composable (() -> Unit) {
    /**
     * All arguments are captured at construction. Showing a different image or result needs a new
     * instance.
     */
    @Composable
    override fun invoke() {
        RestaurantScannerScreen(
            imageUri = imageUri,
            bitmap = bitmap,
            textBlocks = textBlocks,
            onResized = onResized,
            onCameraClick = onCameraClick
        )
    }
}
