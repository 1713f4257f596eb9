/*
 * Looks up a content Uri's MIME type and duration through a ContentResolver on the IO dispatcher
 * and turns the result into a SelectedMedia. It also clears two temporary image locations through
 * StorageHelper.
 */
package com.belvarex.community.connect.posting.gallery.data

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.belvarex.community.connect.posting.gallery.selectthenandnow.domain.SelectedMedia
import com.belvarex.storage.StorageHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class GalleryRepository(private val context: Context) {
    private var _images: MutableList<Any> = mutableListOf()
    val images: List<Any>
        get() = _images

    fun clearTempCropDir() {
        StorageHelper.clearTempCropDir(context)
        StorageHelper.clearNowAndThenImages(context)
    }

    suspend fun resolveUri(uri: Uri, contentResolver: ContentResolver): SelectedMedia? = withContext(Dispatchers.IO) {
        val projection = arrayOf(MediaStore.Video.Media.MIME_TYPE, MediaStore.MediaColumns.DURATION)
        // use closes the cursor on every return path and also accepts the null cursor handled
        // below.
        contentResolver.query(uri, projection, null, null, null)
            .use { cursor ->
                if (cursor == null) {
                    val tree = Timber.tagged("GalleryRepository")
                    if (tree.isLoggable(3, null)) {
                        tree.rawLog(3, null, null, "Found no results for uri $uri")
                    }
                    return@withContext null
                }
                // Returned unchanged when the query yields no rows.
                var retVal = SelectedMedia()

                // Throws if the provider does not expose either column.
                val mimeTypeColumnIdx = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE)
                val durationColumnIdx = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION)

                // Each row overwrites retVal, so the last row decides the result.
                while (cursor.moveToNext()) {
                    val mimeType = cursor.getString(mimeTypeColumnIdx)
                    // 2 marks a video, 1 an image
                    val type = if (mimeType.startsWith("video/")) {
                        2
                    } else {
                        1
                    }
                    // Kept as the raw string from the cursor, which is null when the row holds no
                    // duration.
                    val duration = cursor.getString(durationColumnIdx)
                    retVal = SelectedMedia(uri, false, type, duration)
                }
                return@withContext retVal
            }
    }
}
