/*
 * Models the results that gallery work produces: folder names, loaded items, confirmation flags
 * and errors. Cases that carry data compare by content, so two changes holding equal lists are
 * equal. Singletons stand for results that carry no data.
 */
package com.belvarex.community.connect.posting.gallery

import com.belvarex.community.connect.posting.gallery.data.model.GalleryItem

sealed class Change {

    object Idle : Change()

    class LoadFolders(val folders: List<String>) : Change() {

        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other is LoadFolders -> folders == other.folders
                else -> false
            }
        }

        override fun hashCode(): Int = folders.hashCode()

        override fun toString(): String {
            return "LoadFolders(folders=$folders)"
        }
    }

    object Load : Change()

    class LoadItems(val items: List<GalleryItem>) : Change() {

        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other is LoadItems -> items == other.items
                else -> false
            }
        }

        override fun hashCode(): Int = items.hashCode()

        override fun toString(): String {
            return "LoadItems(items=$items)"
        }
    }

    object ClearTempDir : Change()

    object Reload : Change()

    class ConfirmSelection(val isVideo: Boolean, val isCaptured: Boolean) : Change() {

        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other is ConfirmSelection -> isVideo == other.isVideo && isCaptured == other.isCaptured
                else -> false
            }
        }

        override fun hashCode(): Int {
            var result = if (isVideo) 1 else 0
            // Combines the flags as 31 times isVideo plus isCaptured, so (true, false) gives 31,
            // (false, true) gives 1 and (true, true) gives 32, keeping all four cases distinct.
            result = 31 * result + (if (isCaptured) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "ConfirmSelection(isVideo=$isVideo, isCaptured=$isCaptured)"
        }
    }

    /**
     * Open so that LoadError can mark a load failure. Neither class overrides equals, so error
     * changes compare by identity, and throwable may be null.
     */
    open class Error(val throwable: Throwable?) : Change()

    class LoadError(throwable: Throwable?) : Error(throwable)
}
