/*
 * Sealed set of actions for the gallery screen: selecting, confirming, saving and cropping single
 * images and videos, plus a then-and-now mode with its own item and pane selection, saving,
 * cropping and temp-directory clearing.
 */
package com.belvarex.community.connect.posting.gallery.presentation

import android.content.Context
import android.net.Uri
import com.belvarex.postmanager.model.CropData

sealed class Action {
    data class SelectItem(
        val uri: Uri,
        val isCaptured: Boolean = false,
        val context: Context
    ) : Action()

    data object ConfirmSelection : Action()

    data object SaveItem : Action()

    data class CropVideo(val context: Context, val cropData: CropData) : Action()

    data class CropImage(val imagePath: String) : Action()

    //  actions for the then and now version of gallery:
    data class SelectThenAndNowItem(val uri: Uri) : Action()

    data object SelectThenPane : Action()

    data object SelectNowPane : Action()

    data object SaveThenAndNowItem : Action()

    data object ClearTempDir : Action()

    data class CropThenAndNowImage(val imagePath: String) : Action()
}
