/*
 * Saves exported bytes as a PDF or a PNG, choosing the format from the data's first bytes.
 * saveFile records the request and clears the service or permission gate. startToSaveFile then
 * sends PDFs to the supplied launcher and sends everything else to saveFileByCustom, as it does
 * PDFs when no activity can handle the launch. The Uri the launcher produces comes back through
 * processCreateDocUri. Both write paths run in the activity's lifecycleScope, do stream I/O on
 * Dispatchers.IO and end with a result toast. lastSaveInfo is reset after a successful Uri write
 * and after any custom save that passed its permission check.
 */
package com.belrozo.videobox.webwb.util

import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.proguard.Logger
import us.zoom.proguard.MediaScanHelper
import us.zoom.proguard.SdkSettings
import us.zoom.proguard.ServiceLocator
import us.zoom.proguard.TextBuilder
import us.zoom.proguard.ToastHelper
import us.zoom.proguard.WebWbHelper
import us.zoom.uicommon.utils.ZmPermissionUIUtils
import us.zoom.videomeetings.R

internal object MeetingWebExportHelper {
    const val MIME_PDF = "application/pdf"
    const val MIME_PNG = "image/png"

    const val TAG = "MeetingWebExportHelper"
    /**
     * Request code handed to the storage permission check in saveFile.
     */
    const val PERMISSION_REQUEST_CODE = 1031

    /**
     * The most recent save request, written in saveFile and set to null by the save paths; the
     * code assigns it only on the Main dispatcher or inside lifecycleScope coroutines.
     */
    private var lastSaveInfo: SaveInfo? = null

    @JvmStatic
    fun prepare() {
    }

    @JvmStatic
    fun saveFile(
        fragment: Fragment,
        launcher: ActivityResultLauncher<String>,
        fileName: String,
        data: ByteArray
    ) {
        // Recorded before either gate, so the request is kept even when the permission check below
        // returns false and nothing is started here.
        lastSaveInfo = SaveInfo(fileName, data)
        // A true answer from the meeting service skips the storage permission check entirely; a
        // missing service or a false answer falls through to that check.
        if ((ServiceLocator.getInstance()
                .getService(IZmMeetingService::class.java) as IZmMeetingService?
                )?.exportWhiteboardFileBySDK(fragment) == true) {
            startToSaveFile(fragment, launcher, SaveInfo(fileName, data))
            return
        }
        if (ZmPermissionUIUtils.checkStoragePermission(
                fragment, PERMISSION_REQUEST_CODE
            )
        ) {
            startToSaveFile(fragment, launcher, SaveInfo(fileName, data))
        }
    }

    /**
     * For a PDF the file name is passed to the launcher, and its resulting Uri is expected back in
     * processCreateDocUri. Any other data is written directly through saveFileByCustom.
     */
    @JvmStatic
    fun startToSaveFile(
        fragment: Fragment,
        launcher: ActivityResultLauncher<String>,
        saveInfo: SaveInfo
    ) {
        Logger.d(TAG, "startToSaveFile saveInfo=%s", saveInfo)
        if (saveInfo.isPdfFile) {
            try {
                launcher.launch(saveInfo.fileName)
            } catch (e: ActivityNotFoundException) {
                Logger.w(TAG, "startToSaveFile activityNotFound, saveInfo=%s", saveInfo)
                // Falls back to the direct MediaStore or file write when no activity can handle
                // the launch. If the fragment has no activity, saveFileByCustom returns without
                // saving or showing a toast.
                saveFileByCustom(fragment.activity, saveInfo)
            }
        } else {
            saveFileByCustom(fragment.activity, saveInfo)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    @JvmStatic
    fun processCreateDocUri(
        holdActivity: FragmentActivity?,
        info: SaveInfo?,
        uri: Uri
    ) {
        // A missing activity or save request ends the call silently, with no toast.
        holdActivity ?: return
        info ?: return
        //save pdf file
        holdActivity.lifecycleScope.launch {
            try {
                savePdfToUri(holdActivity, uri, info)
                // Both flags are true here, but isSavedToFile is checked first, so the generic
                // saved or failed strings are the ones shown.
                showResultToast(
                    isSavedToFile = true,
                    isSavedToDownload = true,
                    isSuccess = true
                )
            } catch (e: Exception) {
                Logger.e(TAG, e, "processCreateDocUri fail fileName=${info.fileName} uri=$uri")
                showResultToast(
                    isSavedToFile = true,
                    isSavedToDownload = true,
                    isSuccess = false
                )
            }
        }
    }

    private suspend fun savePdfToUri(
        holdActivity: FragmentActivity,
        uri: Uri,
        info: SaveInfo
    ) {
        // An exception thrown here propagates to processCreateDocUri, which shows the failure
        // toast. In that case lastSaveInfo is not cleared.
        withContext(Dispatchers.IO) {
            val data = info.data
            // If the stream cannot be opened, an IOException is thrown so the caller reports
            // failure.
            holdActivity.contentResolver.openOutputStream(uri)?.use { outputStream ->
                outputStream.write(data)
                outputStream.flush()
                Logger.d(TAG, "savePdfToUri success fileName=${info.fileName} uri=$uri")
            } ?: throw IOException("openOutputStream returned null uri=$uri")
            withContext(Dispatchers.Main) {
                lastSaveInfo = null
            }
        }
    }

    private suspend fun showResultToast(
        isSavedToFile: Boolean,
        isSavedToDownload: Boolean,
        isSuccess: Boolean
    ) {
        val appContext = ZmBaseApplication.getAppContext() ?: return
        // isSavedToFile takes precedence over isSavedToDownload. For example, saveFileByCustom
        // passes false and info.isPdfFile, so a PDF gets the download strings and a PNG gets the
        // album strings.
        val text = if (isSavedToFile) {
            appContext.getString(
                if (isSuccess) R.string.zm_wb_saved_succ_771868 else
                    R.string.zm_wb_saved_fail_771868
            )
        } else if (isSavedToDownload) {
            appContext.getString(
                if (isSuccess) R.string.zm_wb_saved_to_download_succ_771868 else
                    R.string.zm_wb_saved_to_download_fail_771868
            )
        } else {
            appContext.getString(
                if (isSuccess) R.string.zm_mm_msg_saved_to_album else
                    R.string.zm_mm_msg_saved_to_album_failed_102727
            )
        }

        // The string is resolved on the caller's dispatcher, and only the toast itself is switched
        // to Main.
        withContext(Dispatchers.Main) {
            ToastHelper.show(text)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun saveFileByCustom(
        holdActivity: FragmentActivity?,
        info: SaveInfo
    ) {
        holdActivity ?: return
        holdActivity.lifecycleScope.launch {
            // Unlike saveFile, this path never requests permission. It returns without a toast and
            // leaves lastSaveInfo unchanged.
            if (!ZmPermissionUIUtils.hasStoragePermission(holdActivity)) {
                Logger.d(TAG, "saveFileByCustom no permission,return startToSave fileName=${info.fileName}")
                return@launch
            }

            Logger.d(TAG, "saveFileByCustom start saveFileByCustom $info")

            try {
                if (ZmOsUtils.isAtLeastQ()) {
                    val targetDir = info.targetDir
                    val contentValues = ContentValues()
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, info.fileName)
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, info.mimeType)
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, targetDir)
                    // The entry is inserted as pending while its bytes are written, then published
                    // by resetting IS_PENDING to 0 below.
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)
                    contentValues.put(
                        MediaStore.MediaColumns.DATE_ADDED,
                        System.currentTimeMillis()
                    )

                    // PDFs go into the Downloads collection and images into the Images collection,
                    // which matches the DIRECTORY_DOWNLOADS or DIRECTORY_DCIM relative path from
                    // targetDir.
                    val uri = if (info.isPdfFile) {
                        holdActivity.contentResolver.insert(
                            MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                            contentValues
                        )
                    } else {
                        holdActivity.contentResolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            contentValues
                        )
                    }
                    uri ?: throw IOException("MediaStore insert returned null")

                    try {
                        withContext(Dispatchers.IO) {
                            // If the stream cannot be opened, an IOException is thrown and the
                            // failure toast is shown.
                            uri.let {
                                holdActivity.contentResolver.openOutputStream(it)
                                    ?.use { outputStream ->
                                        val data = info.data
                                        outputStream.write(data)
                                        outputStream.flush()
                                    } ?: throw IOException("openOutputStream returned null")
                            }
                        }
                    } catch (e: Exception) {
                        // Removes the half-written pending entry before rethrowing, so the outer
                        // catch still reports failure.
                        holdActivity.contentResolver.delete(uri, null, null)
                        throw e
                    }

                    contentValues.clear()
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    uri?.let {
                        holdActivity.contentResolver.update(uri, contentValues, null, null)
                    }
                } else {
                    // Before Q, targetDir is an absolute path under external storage. If mkdirs
                    // fails, the FileOutputStream below throws and the failure toast is shown.
                    val targetDir = File(info.targetDir)
                    if (!targetDir.exists()) {
                        targetDir.mkdirs()
                    }
                    val file = File(targetDir, info.fileName)

                    withContext(Dispatchers.IO) {
                        FileOutputStream(file).use { outputStream ->
                            val data = info.data
                            outputStream.write(data)
                            outputStream.flush()
                        }
                    }
                    // Written files are announced to the media scanner for PDFs, or added to the
                    // gallery for images, so they become visible to other apps.
                    if (info.isPdfFile) {
                        MediaScanHelper.scanFile(ZmBaseApplication.getAppContext(), file)
                    } else {
                        ZmMimeTypeUtils.addToGallery(ZmBaseApplication.getAppContext(), file)
                    }
                }
                Logger.i(TAG, "saveFileByCustom name=${info.fileName}, saved file successfully")
                showResultToast(
                    isSavedToFile = false,
                    isSavedToDownload = info.isPdfFile,
                    isSuccess = true
                )
            } catch (e: Exception) {
                Logger.e(TAG, e, "saveFileByCustom name=${info.fileName}, saved file fail")
                showResultToast(
                    isSavedToFile = false,
                    isSavedToDownload = info.isPdfFile,
                    isSuccess = false
                )
            }

            // Runs after both success and failure, but not after the permission early return
            // above.
            lastSaveInfo = null
        }
    }

    /**
     * Bundles the output name with the bytes; the format, target directory and MIME type are all
     * derived from the data.
     */
    class SaveInfo(
        val fileName: String,
        val data: ByteArray,
    ) {
        val isPdfFile: Boolean by lazy {
            isPdfData(data)
        }

        val targetDir: String by lazy {
            getSavePath(isPdfFile)
        }

        /**
         * Computed eagerly, so reading isPdfFile here forces the header check as soon as a
         * SaveInfo is constructed.
         */
        val mimeType: String = if (isPdfFile) MIME_PDF else MIME_PNG

        override fun toString(): String {
            // Reading targetDir here runs getSavePath, including its snapshot cache step, the
            // first time the object is logged.
            return "fileName=$fileName, targetDir=$targetDir, dateLength=${data.size}"
        }

        companion object {
            private fun isPdfData(data: ByteArray): Boolean {
                val pdfHeader = byteArrayOf('%'.code.toByte(), 'P'.code.toByte(), 'D'.code.toByte(), 'F'.code.toByte())
                // The first four bytes must spell %PDF. For example, a 3-byte array is false
                // without slicing, and bytes starting with %PDF- are true.
                return data.size >= 4 && data.sliceArray(0 until 4).contentEquals(pdfHeader)
            }

            /**
             * 返回文件保存的路径
             */
            private fun getSavePath(isPdf: Boolean): String {
                // From Q onward the path is relative, used as MediaStore RELATIVE_PATH. Before Q
                // it is prefixed with the absolute external storage directory and a separator.
                val basePath = if (!ZmOsUtils.isAtLeastQ()) {
                    Environment.getExternalStorageDirectory().absolutePath + File.separator
                } else {
                    ""
                }
                // Starts from the Downloads directory name for PDFs or DCIM for images, then
                // appends the stored sdk_annotation_snapshot_path preference.
                val result = TextBuilder.create(
                    if (isPdf) Environment.DIRECTORY_DOWNLOADS else Environment.DIRECTORY_DCIM
                ).append(
                    PreferenceUtil.readStringValue(
                        "sdk_annotation_snapshot_path",
                        ""
                    )
                ).apply {
                    // When annotation is enabled, computing the path also clears the snapshot
                    // cache as a side effect.
                    if (SdkSettings.getInstance().isAnnotationEnabled) {
                        WebWbHelper.clearSnapshotCache()
                    }
                }.toString()
                return basePath + result
            }
        }
    }
}
