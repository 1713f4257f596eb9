// Stand-in for the meeting SDK's chat client (not rebuilt): one send of a message, marked when its work starts.
package us.zoom.proguard

open class SendTask {
    var started = false
        private set

    fun markStarted() {
        started = true
    }
}
