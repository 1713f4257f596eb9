// Stand-in for the meeting SDK's chat client (not rebuilt): builds a message's and a file's menus.
package us.zoom.zmsg.view.mm.message.menus

import java.util.function.Supplier
import us.zoom.proguard.FileMenuItem
import us.zoom.proguard.MenuItem2
import us.zoom.proguard.MessageMenuArgs

interface MsgOpMenuManager {
    fun createMessageMenu(args: MessageMenuArgs): Supplier<ArrayList<MenuItem2>?>
    fun createFileMenu(args: DiscountPercentFormatter.FileMenuArgs): Supplier<List<FileMenuItem>?>
}
