/*
 * Holds the scanner screen's Mavericks state: the original and resized bitmaps, the image Uri, and
 * the recognised ML Kit text blocks.
 */
package app.scanner.action

import android.graphics.Bitmap
import android.net.Uri
import com.airbnb.mvrx.MavericksState
import com.google.mlkit.vision.text.Text

data class ScanState(
    val bitmap: Bitmap? = null,
    val resizedBitmap: Bitmap? = null,
    val uri: Uri = Uri.EMPTY,
    val blocks: List<Text.TextBlock> = emptyList()
) : MavericksState {

    /**
     * Lists the same four fields a data class would, under the label State, each printed through
     * its own toString.
     */
    override fun toString(): String {
        val state = this

        return buildString {
            append("State(")
            append("bitmap=${state.bitmap}, ")
            append("resizedBitmap=${state.resizedBitmap}, ")
            append("uri=${state.uri}, ")
            append("blocks=${state.blocks}")
            append(")")
        }
    }
}
