// Stand-in for the meeting SDK's chat client (not rebuilt): the menus of a message, from the list screen's
// menu options (the items their policy adds, less the excluded ones); no file action of the client is
// here, so a file's menu is empty.
package us.zoom.proguard

import java.util.function.Supplier
import us.zoom.zmsg.view.mm.message.menus.DiscountPercentFormatter
import us.zoom.zmsg.view.mm.message.menus.MsgOpMenuManager

class DefaultMsgOpMenuManager(private val context: MenuContext) : MsgOpMenuManager {
    override fun createMessageMenu(args: MessageMenuArgs): Supplier<ArrayList<MenuItem2>?> = Supplier {
        ArrayList(context.fragment.getMenuOptions().getPolicy().extraItems(args.messageItem))
    }

    override fun createFileMenu(args: DiscountPercentFormatter.FileMenuArgs): Supplier<List<FileMenuItem>?> =
        Supplier { emptyList() }
}
