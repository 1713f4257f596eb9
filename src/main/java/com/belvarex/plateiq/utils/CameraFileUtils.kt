/*
 * Captures a photo through a CameraX controller straight into a timestamped JPEG file and reports
 * either its file Uri or the capture error through callbacks. takePicture builds the target file
 * first, creating its directory, and then hands the output options to the controller. The outcome
 * arrives on the supplied executor rather than the caller's thread.
 */
package com.belvarex.plateiq.utils

import android.content.Context
import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.CameraController
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.plateiq.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService

object CameraFileUtils {


    fun takePicture(
        cameraController: CameraController,
        context: Context,
        executor: ExecutorService,
        onImageCaptured : (Uri) -> Unit,
        onError: (ImageCaptureException) -> Unit
    ) {

        val photoFile = createPhotoFile(context)
        val outputFileOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        cameraController.takePicture(
            outputFileOptions,
            executor,
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {


                    // The Uri is built from the file chosen before capture, so the saved results
                    // passed in are not read.
                    val uri = Uri.fromFile(photoFile)
                    onImageCaptured(uri)
                }


                override fun onError(exception: ImageCaptureException) {
                    onError(exception)
                }
            }
        )
    }


    private fun createPhotoFile(context: Context): File {
        val outputDirectory = getOutputDirectory(context)
        val photoFile = File(outputDirectory, photoFileName())
        photoFile.parentFile?.mkdirs()
        return photoFile
    }

    private fun photoFileName(): String {
        // A millisecond timestamp in a fixed US locale keeps the digits ASCII and gives captures
        // taken within the same second different names.
        return SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
            .format(System.currentTimeMillis()) + ".jpg"
    }

    private fun getOutputDirectory(context: Context): File {
        val appContext = context
        val mediaDir = context.getExternalFilesDir(null)?.let {
            File(it, `$InternalALPlugin`.getStringNoDefaultValue(appContext.resources, R.string.app_name)).apply { mkdirs() }
        }
        // Falls back to internal files storage when external storage returns no directory or the
        // subdirectory could not be created.
        return if (mediaDir != null && mediaDir.exists())
            mediaDir else appContext.filesDir
    }
}
