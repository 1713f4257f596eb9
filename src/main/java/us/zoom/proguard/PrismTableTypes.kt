package us.zoom.proguard

import android.content.Context
import android.view.View
import android.view.ViewGroup

/** The kinds of rows of a prism table list. */
enum class PrismTableItemType { HEADER, ITEM, FOOTER }

/** One row of a prism table list. */
interface PrismTableItem {
    val itemType: PrismTableItemType
}

/**
 * How rows of a type look: [createView] makes a row's view, [bindView] shows an item in it.
 */
abstract class PrismTableViewType {
    abstract fun createView(context: Context, parent: ViewGroup): View
    abstract fun bindView(view: View, item: PrismTableItem)
}
