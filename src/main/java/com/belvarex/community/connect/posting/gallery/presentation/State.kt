/*
 * Holds the screen state for a gallery posting flow as an immutable Mavericks state, changed by
 * copying. It has two optional branches, one for picking a single media item and one for picking a
 * then-and-now pair, plus a confirmed-selection result and an error.
 */
package com.belvarex.community.connect.posting.gallery.presentation

import com.airbnb.mvrx.MavericksState
import com.belvarex.community.connect.posting.gallery.data.model.CroppedItem
import com.belvarex.community.connect.posting.gallery.selectthenandnow.domain.SelectedMedia

/**
 * Every field has a default, so State() builds the empty starting state with nothing selected.
 */
data class State(
    val selectMedia: SelectMedia? = null,
    val selectThenAndNow: SelectThenAndNow? = null,
    val confirmedSelection: ConfirmedSelection? = null,
    val error: Throwable? = null
) : MavericksState {

    data class ConfirmedSelection(val isVideo: Boolean, val isCaptured: Boolean)

    /**
     * The then and now picks are stored apart, and reset and validSelection both start false.
     */
    data class SelectThenAndNow(
        val selectedThenItem: SelectedMedia? = null,
        val selectedNowItem: SelectedMedia? = null,
        val savedThenAndNowItem: SavedItem? = null,
        val selectedPane: SelectedPane? = null,
        val imageCropped: ImageCropped? = null,
        val reset: Boolean = false,
        val validSelection: Boolean = false
    ) {
        data class SelectedPane(
            // always start with then pane selected
            val thenPane: Boolean = true
        )

        data class SavedItem(
            val savedThenItem: CroppedItem,
            val savedNowItem: CroppedItem,
            val thenSelected: Boolean
        )

        /**
         * Like SavedItem, it records each pane's cropped item and the selected pane, and also
         * carries an imagePath that may be null.
         */
        data class ImageCropped(
            val croppedThenItem: CroppedItem,
            val croppedNowItem: CroppedItem,
            val thenSelected: Boolean,
            val imagePath: String?
        )
    }

    /**
     * Holds the single-media branch; isCaptured defaults to false.
     */
    data class SelectMedia(
        val selectedItem: SelectedMedia? = null,
        val isCaptured: Boolean = false,
        val savedItem: CroppedItem? = null,
        val croppedItem: CroppedItem? = null
    )
}
