/*
 * Closed set of scanner actions, two of which carry data: a cache directory for creating a file
 * and a resized bitmap for analysis.
 */
package app.scanner.action

import android.graphics.Bitmap
import java.io.File

sealed class ScanAction {
    object Idle : ScanAction()
    data class CreateFile(
        val externalCacheDir: File
    ) : ScanAction()

    data class AnalyzeImage(
        val resizedBitmap: Bitmap
    ) : ScanAction()
    object Cancel : ScanAction()
}
