/*
 * Defines the closed set of gallery actions for choosing, restoring, saving, resetting and
 * cropping media. Object actions carry no data. The class actions hold a path, a Context or
 * CropData and implement equals and hashCode by hand on those fields, so two actions with the same
 * fields compare equal. SelectItem, RestoreItem and CropImage delegate toString to a shared
 * helper, while CropVideo prints every field.
 */
package com.belvarex.community.connect.posting.gallery.selectmedia

import android.content.Context
import com.belvarex.community.connect.media.model.CropData
import com.belvarex.community.connect.posting.gallery.GalleryAction

sealed class Action : GalleryAction {

    object JourneyArrival : Action()

    /**
     * Equality and hash depend on filePath alone, so two selections of the same file compare
     * equal.
     */
    class SelectItem(val filePath: String) : Action() {
        override fun toString(): String = toObfuscatedString()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SelectItem) return false

            if (filePath != other.filePath) return false

            return true
        }

        override fun hashCode(): Int {
            return filePath.hashCode()
        }
    }

    class RestoreItem(val filePath: String) : Action() {
        override fun toString(): String = toObfuscatedString()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RestoreItem) return false

            if (filePath != other.filePath) return false

            return true
        }

        override fun hashCode(): Int {
            return filePath.hashCode()
        }
    }

    object SaveItem : Action()

    object Reset : Action()

    class CropImage(val context: Context, val imagePath: String) : Action() {
        override fun toString(): String = toObfuscatedString()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CropImage) return false

            // The Context takes part in both equals and hashCode, so the same path with a
            // different Context gives an unequal action.
            if (context != other.context) return false
            if (imagePath != other.imagePath) return false

            return true
        }

        override fun hashCode(): Int {
            var result = context.hashCode()
            result = 31 * result + imagePath.hashCode()
            return result
        }
    }

    class CropVideo(val context: Context, val cropData: CropData, val videoOnly: Boolean) : Action() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CropVideo) return false

            if (context != other.context) return false
            if (cropData != other.cropData) return false
            if (videoOnly != other.videoOnly) return false

            return true
        }

        override fun hashCode(): Int {
            var result = context.hashCode()
            result = 31 * result + cropData.hashCode()
            // The Boolean adds 1 or 0 to the 31-based hash; for example, with context hash c and
            // cropData hash d, videoOnly true gives 31*(31*c+d)+1.
            result = 31 * result + if (videoOnly) 1 else 0
            return result
        }

        override fun toString(): String =
                "CropVideo(context=$context, cropData=$cropData, videoOnly=$videoOnly)"
    }
}
