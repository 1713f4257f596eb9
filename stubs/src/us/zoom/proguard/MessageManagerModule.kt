// Stand-in for the meeting SDK's chat client (not rebuilt): a list screen's module that is handed the screen's message manager.
package us.zoom.proguard

interface MessageManagerModule {
    fun setMessageManager(messageManager: MessageManager)
}
