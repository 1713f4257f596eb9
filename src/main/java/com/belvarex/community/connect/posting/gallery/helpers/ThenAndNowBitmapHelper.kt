package com.belvarex.community.connect.posting.gallery.helpers

import android.graphics.Bitmap
import com.belvarex.community.common.helpers.image.ImageHelper
import java.io.File

internal class ThenAndNowBitmapHelper {
    var listener: ThenAndNowBitmapListener? = null
    /**
     * Setting either bitmap builds the combined file once the other one is also present.
     */
    var thenCroppedBitmap: Bitmap? = null
        set(value) {
            field = value
            createBitmapIfPossible(nowCroppedBitmap)
        }
    var nowCroppedBitmap: Bitmap? = null
        set(value) {
            field = value
            createBitmapIfPossible(thenCroppedBitmap)
        }
    var writeLocation: String = ""

    /**
     * The listener is called with null when createBitmap cannot proceed.
     */
    private fun createBitmapIfPossible(otherBitmap: Bitmap?) {
        if (otherBitmap != null) {
            listener?.onThenNowBitmapCreated(createBitmap())
        }
    }

    private fun createBitmap(): File? {
        // If we are missing one of the bitmaps don't do anything.
        var thenCroppedBitMap = thenCroppedBitmap ?: return null
        var nowCroppedBitmap = nowCroppedBitmap ?: return null
        // Then and now bitmap set at this point.

        // Scale either the then bitmap to match the height of now or vice versa,
        // whichever is smaller gets the other's height.

        if (thenCroppedBitMap.height > nowCroppedBitmap.height) {
            nowCroppedBitmap = Bitmap.createScaledBitmap(
                nowCroppedBitmap, nowCroppedBitmap.width,
                thenCroppedBitMap.height, false
            )
        } else {
            thenCroppedBitMap = Bitmap.createScaledBitmap(
                thenCroppedBitMap, thenCroppedBitMap.width,
                nowCroppedBitmap.height, false
            )
        }

        // Now match the widths the same way before combining.

        if (thenCroppedBitMap.width > nowCroppedBitmap.width) {
            nowCroppedBitmap = Bitmap.createScaledBitmap(
                nowCroppedBitmap, thenCroppedBitMap.width,
                nowCroppedBitmap.height, false
            )
        } else {
            thenCroppedBitMap = Bitmap.createScaledBitmap(
                thenCroppedBitMap, nowCroppedBitmap.width,
                thenCroppedBitMap.height, false
            )
        }

        return ImageHelper.combineImagesNoBorders(thenCroppedBitMap, nowCroppedBitmap, writeLocation)
    }

    /**
     * Setting both to null never calls the listener, since the listener is detached while both
     * bitmaps are cleared.
     */
    fun reset() {
        val currentListener = listener
        listener = null
        thenCroppedBitmap = null
        nowCroppedBitmap = null
        listener = currentListener
    }
}
