/*
 * Defines the closed set of states the gallery can report, as a sealed class that also implements
 * GalleryState. States that carry no data are singleton objects, compared by identity. The states
 * that carry data override equals and hashCode, so two instances with equal contents compare
 * equal, as data classes would.
 */
package com.belvarex.community.connect.posting.gallery

import com.belvarex.community.connect.posting.gallery.data.model.GalleryItem

sealed class State : GalleryState {

    object Idle : State()

    object Loaded : State()

    object ClearedTempDir : State()

    /**
     * Two instances are equal when their folder lists are equal, element by element and in order.
     */
    class LoadedFolders(val folders: List<String>) : State() {

        override fun toString() = toObfuscatedString()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoadedFolders) return false

            if (folders != other.folders) return false

            return true
        }

        override fun hashCode(): Int {
            return folders.hashCode()
        }
    }

    object Reloaded : State()

    class LoadedItems(val items: List<GalleryItem>) : State() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoadedItems) return false

            if (items != other.items) return false

            return true
        }

        override fun hashCode(): Int {
            return items.hashCode()
        }

        override fun toString(): String {
            return "LoadedItems(items=$items)"
        }
    }

    class ConfirmedSelection(val isVideo: Boolean, val isCaptured: Boolean) : State() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ConfirmedSelection) return false

            if (isVideo != other.isVideo) return false
            if (isCaptured != other.isCaptured) return false

            return true
        }

        /**
         * Each flag adds 1 or 0, so the four combinations hash to 0, 1, 31 and 32; for example,
         * isVideo=true and isCaptured=false give 31*1+0=31.
         */
        override fun hashCode(): Int {
            var result = if (isVideo) 1 else 0
            result = 31 * result + if (isCaptured) 1 else 0
            return result
        }

        override fun toString(): String {
            return "ConfirmedSelection(isVideo=$isVideo, isCaptured=$isCaptured)"
        }
    }

    object Empty : State()
}
