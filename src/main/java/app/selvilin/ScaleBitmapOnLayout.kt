package app.selvilin

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Scales the [bitmap] to fit the laid-out [LayoutCoordinates]
 * and invokes [onResized] once, guarded by [processed].
 */
class ScaleBitmapOnLayout(
    private val bitmap: Bitmap,
    private val onResized: BitmapResultHandler,
    private val processed: MutableState<Boolean>
) : (LayoutCoordinates) -> Unit {
    /**
     * Runs on every layout pass, so the processed flag keeps the bitmap from being scaled and
     * reported more than once.
     */
    override fun invoke(coordinates: LayoutCoordinates) {
        val w: Int = coordinates.size.width
        val h: Int = coordinates.size.height
        // Zero width or height means layout has not measured yet, so scaling waits for a
        // later pass.
        if (w != 0 && h != 0 && !processed.value) {
            val scaleX: Float = bitmap.width / w.toFloat()
            val scaleY: Float = bitmap.height / h.toFloat()
            // Taking the larger ratio fits the whole bitmap inside the bounds: 4000x3000 into
            // 1000x1000 gives scale 4, so 1000x750.
            val scale: Float = maxOf(scaleX, scaleY)
            val resizedBitmap: Bitmap = Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width / scale).toInt(),
                (bitmap.height / scale).toInt(),
                true
            )
            onResized(resizedBitmap)
            processed.value = true
        }
    }
}
