package us.zoom.proguard

import androidx.fragment.app.FragmentActivity
import us.zoom.meeting.sharesource.viewmodel.ShareSourceViewModel.Companion.getInstance

/** The share source that a meeting screen displays (none: null). */
typealias DisplayShareSource = ShareSourceInfo?

/** What the share viewer selector shows. */
sealed class ShareViewerState {
    /** The viewer of the selected normal share. */
    data class NormalShare(val shareSource: ShareSourceInfo) : ShareViewerState()

    /** No share is selected: the viewer is hidden. */
    object NoShare : ShareViewerState()
}

/** The share a screen has selected. */
class ShareSelection(private val sourceInfo: ShareSourceInfo) {
    fun getSourceInfo(): ShareSourceInfo = sourceInfo
}

/** The selected share of each meeting screen: the share source its share source view model displays. */
class ShareSelectorStore {
    companion object {
        fun getSelection(owner: FragmentActivity?): ShareSelection? {
            val displayed = owner?.getInstance()?.displayShareSourceValue ?: return null
            return ShareSelection(displayed)
        }
    }
}
