/*
 * A lambda-friendly callback that reports one uploaded file per call by request ID and index, with
 * a nullable error.
 */
package com.sendbird.android.handler

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.message.UploadableFileInfo

internal fun interface FileUploadHandler {
    fun onFileUploaded(requestId: String, index: Int, uploadableFileInfo: UploadableFileInfo, e: SendbirdException?)
}
