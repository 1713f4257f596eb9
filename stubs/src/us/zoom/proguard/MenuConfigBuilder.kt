// Stand-in for the meeting SDK's chat client (not rebuilt): builds the menus a message list supports (its features, checks and actions).
package us.zoom.proguard

import androidx.fragment.app.Fragment
import us.zoom.zmsg.view.mm.MMMessageItem

/**
 * Collects feature names, each once and in the order first added, plus a pin flag; build hands
 * only these two to MenuSupportProvider, while the dialog factory, checks and actions stay in
 * their fields.
 */
class MenuConfigBuilder(private val fragment: Fragment) {
    private val features = LinkedHashSet<String>()
    private var pinMode = false
    var navDialogFactory: ((String?, String?) -> NavDialogHolder)? = null
    var sharedSpaceCheck: (() -> Boolean)? = null
    var forwardAction: ((MMMessageItem) -> Unit)? = null
    var jumpAction: ((MMMessageItem) -> Unit)? = null
    var topPinChecks: List<(MMMessageItem?) -> Boolean> = emptyList()
    var unpinCheck: ((MMMessageItem?) -> Boolean)? = null

    private fun with(feature: String) = apply { features.add(feature) }
    fun withCopy() = with("copy")
    fun withStar() = with("star")
    fun withShare() = with("share")
    fun withForward() = with("forward")
    fun withReaction() = with("reaction")
    fun withPin() = with("pin")
    fun withReply() = with("reply")
    fun withEdit() = with("edit")
    fun withDelete() = with("delete")
    fun withMarkUnread() = with("markUnread")
    fun withNavDialogFactory(factory: (String?, String?) -> NavDialogHolder) = apply { navDialogFactory = factory }
    fun withSharedSpaceCheck(check: () -> Boolean) = apply { sharedSpaceCheck = check }
    fun withForwardAction(action: (MMMessageItem) -> Unit) = apply { forwardAction = action }
    fun withPinMode(pinMode: Boolean) = apply { this.pinMode = pinMode }
    fun withJumpAction(action: (MMMessageItem) -> Unit) = apply { jumpAction = action }
    fun withTopPinChecks(check: (MMMessageItem?) -> Boolean, other: (MMMessageItem?) -> Boolean) =
        apply { topPinChecks = listOf(check, other) }
    fun withUnpinCheck(check: (MMMessageItem?) -> Boolean) = apply { unpinCheck = check }

    fun build(): MenuSupportProvider = MenuSupportProvider(features, pinMode)
}
