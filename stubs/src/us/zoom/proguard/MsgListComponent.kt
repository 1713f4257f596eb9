// Stand-in for the meeting SDK's chat client (not rebuilt): a component of a message list screen, released with its view.
package us.zoom.proguard

class MsgListComponent {
    var released = false
        private set

    fun release() {
        released = true
    }
}
