// Stand-in for the meeting SDK's chat client (not rebuilt): a list screen's module for its messages' downloads (GIFs, preview pictures), which the
// native side makes; their views are the client's, so nothing is redrawn here.
package us.zoom.proguard

import androidx.fragment.app.Fragment
import us.zoom.zmsg.dataflow.MMFragmentModule
import us.zoom.zmsg.dataflow.MMViewOwner
import us.zoom.zmsg.view.mm.MMMessageItem

class MessageListModule(private val messengerInst: SettingsStore) : MMFragmentModule {
    private var owner: MMViewOwner? = null

    override fun attach(fragment: Fragment, owner: MMViewOwner) {
        this.owner = owner
    }

    fun onGiphyDownloaded(messageList: List<MMMessageItem>, result: Int, giphyId: String?, localPath: String?) {}

    fun onPreviewPicDownloaded(sessionId: String?, messageId: String?, result: Int) {}
}
