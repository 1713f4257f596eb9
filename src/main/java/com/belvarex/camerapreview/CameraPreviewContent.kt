/*
 * Shows the image file at the fragment's imgPath inside WWTheme, and passes whichever Action the
 * user picks to the fragment's optional onActionClick callback, then dismisses the fragment.
 */
package com.belvarex.camerapreview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import coil.compose.rememberAsyncImagePainter
import com.belvarex.theme.WWTheme
import java.io.File

class CameraPreviewContent(private val fragment: CameraPreviewDialogFragment) {

    @Composable
    operator fun invoke() {
        // Built once per composition, so later changes to imgPath are not shown.
        val file = remember { File(fragment.imgPath) }
        WWTheme(false) {
            CameraPreview(
                rememberAsyncImagePainter(file),
                {
                    // Forward the chosen action, then close the dialog
                    fragment.onActionClick?.invoke(it)
                    fragment.dismiss()
                },
            )
        }
    }
}
