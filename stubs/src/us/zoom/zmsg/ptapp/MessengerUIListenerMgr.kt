// Stand-in for the meeting SDK's chat client (not rebuilt): the listeners of the native messenger's UI
// events; the native side hands each event to every listener.
package us.zoom.zmsg.ptapp

class MessengerUIListenerMgr {
    private val listeners = ArrayList<SimpleZoomMessengerUIListener>()

    fun addListener(listener: SimpleZoomMessengerUIListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    fun removeListener(listener: SimpleZoomMessengerUIListener) {
        listeners.remove(listener)
    }

    fun forEach(event: (SimpleZoomMessengerUIListener) -> Unit) {
        listeners.toList().forEach(event)
    }
}
