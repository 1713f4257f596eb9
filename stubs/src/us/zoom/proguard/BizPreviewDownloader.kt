// Stand-in for the meeting SDK's chat client (not rebuilt): a list screen's module that downloads its messages' link previews (the native
// side downloads them; none here).
package us.zoom.proguard

import androidx.fragment.app.Fragment
import us.zoom.zmsg.dataflow.MMFragmentModule
import us.zoom.zmsg.dataflow.MMViewOwner

open class BizPreviewDownloader(protected val messengerInst: SettingsStore) : MMFragmentModule {
    protected var owner: MMViewOwner? = null

    override fun attach(fragment: Fragment, owner: MMViewOwner) {
        this.owner = owner
    }
}
