/*
 * Lets a fragment pick one image from the camera or the gallery, check it and hand a local file to
 * the caller. showUploadFilesOptionsBottomSheet sends the user's choice to the camera helper or to
 * openPhotoPicker. openPhotoPicker fires the launcher built by getSinglePhotoPickerLauncher. That
 * launcher's callback checks the MIME type through the content resolver. JPEG, PNG and BMP go to
 * onImage, which re-encodes them as JPEG and applies a size limit, and GIFs go to onGif, which
 * copies the bytes unchanged; only a non-null file reaches onSuccess.
 */
package com.belvarex.wwchat.util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.belvarex.foundation.ui.util.alert
import com.belvarex.storage.StorageHelper
import com.belvarex.wwchat.R
import com.belvarex.wwchat.channel.components.UploadFilesOptionsBottomSheet
import com.belvarex.wwchat.channel.components.UploadOption
import com.belvarex.wwchat.channel.models.FileInfo
import timber.log.Timber
import timber.log.debug
import java.io.BufferedInputStream
import java.io.File
import java.io.InputStream

internal object PhotoPickerUtils {

    /**
     * getMediaType maps these types to IMAGE, so onImage re-encodes all of them to JPEG; GIF is
     * matched on its own by direct comparison.
     */
    private val allowedImageMimeTypes = arrayOf(
        "image/jpeg",
        "image/jpg",
        "image/png",
        "image/bmp"
    )
    /**
     * isMimeSupported accepts these, but the launcher callback only logs VIDEO, so an MP4 pick
     * never reaches onSuccess.
     */
    private val allowedVideoMimeTypes = arrayOf(
        "video/mp4"
    )

    fun openPhotoPicker(singlePhotoPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>) {
        // Asks the system picker for images only; the result still goes through the MIME check in
        // the launcher callback.
        singlePhotoPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    fun showUploadFilesOptionsBottomSheet(
        cameraPermissionRequest: ActivityResultLauncher<Array<String>>,
        singlePhotoPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>,
        fragment: Fragment
    ) {
        val fragmentManager = fragment.childFragmentManager
        // Only Camera and Gallery are offered; any other UploadOption falls to the else branch and
        // is ignored.
        UploadFilesOptionsBottomSheet.show(fragmentManager,
            options = listOf(UploadOption.Camera,
                UploadOption.Gallery)
        ) {
            when (it) {
                UploadOption.Camera -> PhotoCameraUtils.openCamera(cameraPermissionRequest, fragment)
                UploadOption.Gallery -> openPhotoPicker(singlePhotoPickerLauncher)
                else -> {}
            }
        }
    }

    /**
     * Reads the display name and byte size from the first row of a full-column content query.
     * Returns null only when the query yields no cursor.
     */
    fun getFileInfoFromUri(imageUri: Uri, context: Context): FileInfo? {
        var fileInfo: FileInfo? = null
        val cursor = context.contentResolver?.query(imageUri, null, null, null, null)
        cursor?.let {
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            cursor.moveToFirst()
            fileInfo = FileInfo(
                name = cursor.getString(nameIndex)!!,
                size = cursor.getLong(sizeIndex)
            )
            cursor.close()
        }
        return fileInfo
    }

    /**
     * For example, image/jpg and video/mp4 pass and image/webp fails; a null type from the
     * resolver also fails.
     */
    fun isMimeSupported(mediaUri: Uri, context: Context): Boolean {
        val mimeType = getMimeType(context, mediaUri)
        return ((mimeType in allowedImageMimeTypes)
                || (mimeType in allowedVideoMimeTypes)
                || (mimeType == "image/gif")
        )
    }

    fun getMimeType(context: Context, uri: Uri) = context.contentResolver.getType(uri)

    /**
     * Each branch it tests queries the resolver again, so a GIF costs three lookups before it maps
     * to GIF.
     */
    fun getMediaType(context: Context, uri: Uri): MediaFileType {
        return when {
            getMimeType(context, uri) in allowedImageMimeTypes -> MediaFileType.IMAGE
            getMimeType(context, uri) in allowedVideoMimeTypes -> MediaFileType.VIDEO
            "image/gif" == getMimeType(context, uri) -> MediaFileType.GIF
            else -> MediaFileType.UNSUPPORTED
        }
    }

    private fun getWWGroupChatImageFileName(mediaType: MediaFileType): String {
        // Unsupported types yield the exception's text as the extension; callers only pass IMAGE or GIF.
        val extension = when (mediaType) {
            MediaFileType.IMAGE -> "jpg"
            MediaFileType.GIF -> "gif"
            MediaFileType.VIDEO, MediaFileType.UNSUPPORTED -> IllegalArgumentException("Not supported media type")
        }
        // The name is the prefix, the current epoch milliseconds and the extension, so two picks
        // in the same millisecond get the same name.
        return "ww_group_chat_image_%s.$extension".format(System.currentTimeMillis())
    }

    private fun Uri.toInputStream(context: Context): InputStream? {
        return context.contentResolver.openInputStream(this)
    }

    /**
     * Writes into the app temp directory and replaces any file of the same name; use closes the
     * output, and the caller must close the input.
     */
    private fun InputStream.toTempFile(fileName: String, context: Context): File {
        val tempFile = File(StorageHelper.getTempDir(context), fileName)
        val bufferedInputStream = if (this is BufferedInputStream) {
            this
        } else {
            this.buffered()
        }
        tempFile.outputStream().use { bufferedInputStream.copyTo(it) }
        return tempFile
    }

    /**
     * Decodes the whole image into a Bitmap, so the source format is lost; returns null when
     * decoding gives no bitmap.
     */
    private fun persistUriAndProcessBitmap(imageUri: Uri, context: Context): File? {
        val bitmap = imageUri
            .toInputStream(context)
            .use { BitmapFactoryInstrumentation.decodeStream(it) } ?: return null
        // 90 is the JPEG compression quality.
        return StorageHelper.convertBitmapToJpeg(context, bitmap, getWWGroupChatImageFileName(MediaFileType.IMAGE), 90)
    }

    fun getSinglePhotoPickerLauncher(
        fragment: Fragment,
        context: Context,
        tag: String,
        onSuccess: (File, MediaFileType) -> Unit
    ): ActivityResultLauncher<PickVisualMediaRequest> {

        // registerForActivityResult must be called before the fragment starts, so this belongs in
        // fragment setup, and openPhotoPicker later uses the returned launcher. A null Uri means
        // the picker closed without a choice.
        return fragment.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { mediaUri ->
            if (mediaUri != null) {
                if (!isMimeSupported(mediaUri, context)) {
                    context.alert(
                        context.getString(R.string.connect_newbie_chat_file_type_error),
                        context.getString(R.string.connect_newbie_chat_invalid_image_error)
                    )
                    return@registerForActivityResult
                }

                val mediaType = getMediaType(context, mediaUri)

                // Stays null for VIDEO and UNSUPPORTED and whenever onImage or onGif rejects the
                // media, which ends the callback before onSuccess.
                var postProcessedFile: File? = null
                when (mediaType) {
                    MediaFileType.IMAGE -> postProcessedFile = onImage(context, mediaUri)
                    MediaFileType.GIF -> postProcessedFile = onGif(context, mediaUri)
                    MediaFileType.VIDEO -> Timber.tagged(tag).debug { "Not supported media selected" }
                    MediaFileType.UNSUPPORTED -> Timber.tagged(tag).debug { "Not supported media selected" }
                }

                if (postProcessedFile == null) {
                    return@registerForActivityResult
                }

                onSuccess(postProcessedFile, mediaType)
            } else {
                Timber.tagged(tag).debug { "No media selected" }
            }
        }
    }

    /**
     * Keeps the original bytes so the animation survives; returns null with no alert if the stream
     * cannot be opened.
     */
    private fun onGif(context: Context, uri: Uri): File? {
        val gifFileName = getWWGroupChatImageFileName(MediaFileType.GIF)

        return uri
            .toInputStream(context)
            ?.use { it.toTempFile(gifFileName, context) }
    }

    /**
     * Re-encoding happens before the size check, so the 10 MB limit is tested against the size the
     * provider reports for the original. When the query gives no cursor, it returns null with no
     * alert.
     */
    private fun onImage(context: Context, uri: Uri): File? {
        val persistedFile = persistUriAndProcessBitmap(uri, context)

        val fileInfo = getFileInfoFromUri(uri, context)
        val fileSize = fileInfo?.sizeInMB

        if (fileSize == null) {
            return null
        }

        // Maximum image size limitation is 10 MB
        if (fileSize > 10F) {
            context.alert(
                context.getString(R.string.connect_newbie_chat_file_size_error),
                context.getString(R.string.connect_newbie_chat_image_size_large_error)
            )

            return null
        }

        // An image the decoder cannot read is refused with the same alert as an unsupported type.
        if (persistedFile == null) {
            context.alert(
                context.getString(R.string.connect_newbie_chat_file_type_error),
                context.getString(R.string.connect_newbie_chat_invalid_image_error)
            )
        }

        return persistedFile
    }
}
