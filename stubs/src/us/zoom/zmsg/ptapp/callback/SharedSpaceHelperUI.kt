// Stand-in for the meeting SDK's chat client (not rebuilt): the native shared spaces' UI events and their
// listeners.
package us.zoom.zmsg.ptapp.callback

import com.belrozo.videobox.ptapp.IMProtos

class SharedSpaceHelperUI {
    open class SharedSpacesUICallback {
        open fun NotifySharedSpacePropertyUpdate(result: Int, updatedInfo: IMProtos.SharedSpacesResultInfo?) {}
    }

    private val listeners = ArrayList<SharedSpacesUICallback>()

    fun addListener(listener: SharedSpacesUICallback) {
        if (listener !in listeners) listeners.add(listener)
    }

    fun removeListener(listener: SharedSpacesUICallback) {
        listeners.remove(listener)
    }
}
