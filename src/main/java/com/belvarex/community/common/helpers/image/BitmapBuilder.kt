/*
 * Holds a rotation and a crop rectangle for one source bitmap and passes them to a BitmapCreator
 * in build. The setters return the builder so calls can be chained. build recycles the source
 * unless the creator returned that same bitmap, so each builder should be built only once.
 */
package com.belvarex.community.common.helpers.image

import android.graphics.Bitmap
import android.graphics.Matrix

internal class BitmapBuilder(private val originalBitmap: Bitmap) {

    private var matrix = Matrix()
    /**
     * Without setCrop, the whole bitmap is used, starting from (0, 0).
     */
    private var width = originalBitmap.width
    private var height = originalBitmap.height
    private var sourceX = 0
    private var sourceY = 0

    fun setRotation(rotation: Float): BitmapBuilder {
        // Resetting to a zero rotation first discards any earlier rotation, so repeated calls
        // replace the angle instead of adding to it.
        matrix.setRotate(0f)
        matrix.postRotate(rotation)
        return this
    }

    fun setCrop(cropX: Int, cropY: Int, cropWidth: Int, cropHeight: Int): BitmapBuilder {
        this.sourceX = cropX
        this.sourceY = cropY
        this.width = cropWidth
        this.height = cropHeight
        return this
    }

    fun build(creator: BitmapCreator): Bitmap {
        return creator.create(originalBitmap, sourceX, sourceY, width, height, matrix).also {
            // Recycled after create returns, unless create hands back the same instance.
            if (it !== originalBitmap) originalBitmap.recycle()
        }
    }
}
