/*
 * Defines the closed set of gallery actions: loading folders and items, selecting a folder,
 * confirming the selection, clearing a temp directory and reloading a path. Actions without data
 * are singletons. Each action that carries a value bases equals and hashCode on its single field,
 * so two instances built with equal values compare equal.
 */
package com.belvarex.community.connect.posting.gallery

import java.io.File

sealed class Action : GalleryAction {

    object LoadFolders : Action()

    object LoadFolderItems : Action()

    object LoadAllItems : Action()

    class Load(val onlyImages: Boolean) : Action() {

        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other is Load -> onlyImages == other.onlyImages
            else -> false
        }

        /**
         * Only two values are possible, so true hashes to 1 and false to 0, and equal Loads hash
         * alike as equals requires.
         */
        override fun hashCode(): Int = if (onlyImages) 1 else 0

        override fun toString(): String {
            return "Load(onlyImages=$onlyImages)"
        }
    }

    class SelectFolder(val folderName: String) : Action() {

        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other is SelectFolder -> folderName == other.folderName
            else -> false
        }

        override fun hashCode(): Int = folderName.hashCode()

        override fun toString(): String {
            return toObfuscatedString()
        }
    }

    object ConfirmSelection : Action()

    class ClearTempDir(val tempDirection: File?) : Action() {

        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other is ClearTempDir -> tempDirection == other.tempDirection
            else -> false
        }

        /**
         * A null directory hashes to 0, which matches equals treating two null directories as
         * equal.
         */
        override fun hashCode(): Int = tempDirection?.hashCode() ?: 0

        override fun toString(): String {
            return toObfuscatedString()
        }
    }

    class Reload(val pathToReload: String) : Action() {

        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other is Reload -> pathToReload == other.pathToReload
            else -> false
        }

        override fun hashCode(): Int = pathToReload.hashCode()

        override fun toString(): String {
            return toObfuscatedString()
        }
    }
}
