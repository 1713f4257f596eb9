// Stand-in for the meeting SDK's chat client (not rebuilt): an event to navigate to a target of the chat client.
package us.zoom.proguard

class NavEvent(private val target: String?) {
    fun getTarget(): String? = target
}
