package us.zoom.proguard

import androidx.fragment.app.FragmentActivity
import us.zoom.meeting.sharesource.viewmodel.ShareSourceViewModel.Companion.getInstance

/** A share source as the share labels name it: the conference instance and the sharing user. */
class ShareSourceData {
    data class Item(val instType: Int, val userId: Long)
}

/** The share source that a meeting screen displays, read from its share source view model. */
object ShareSourceManager {

    fun getCurrentShareSource(activity: FragmentActivity?): ShareSourceData.Item? {
        val displayed = activity?.getInstance()?.displayShareSourceValue ?: return null
        return ShareSourceData.Item(displayed.confInstType, displayed.userId)
    }
}
