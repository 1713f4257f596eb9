package us.zoom.prism.tablelist

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import us.zoom.proguard.PrismTableItem
import us.zoom.proguard.PrismTableItemType
import us.zoom.proguard.PrismTableListAdapter
import us.zoom.proguard.PrismTableViewType

/**
 * A [RecyclerView] that displays table items through a [PrismTableListAdapter]
 * laid out by a [LinearLayoutManager].
 */
class ZMPrismTableList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RecyclerView(context, attrs, defStyle) {

    /**
     * The adapter is given this list, so it must be created before init attaches it below.
     */
    private val adapter = PrismTableListAdapter(this)
    private val linearLayoutManager = LinearLayoutManager(context)

    init {
        setAdapter(adapter)
        layoutManager = linearLayoutManager
        // With no animator, item changes are drawn in place at once rather than faded or moved.
        itemAnimator = null // Disable the default item animation when updating items
    }

    /**
     * Returns the adapter used by this RecyclerView.
     *
     * @return The [PrismTableListAdapter] managing table item views.
     */
    fun getTableAdapter() = adapter

    /**
     * Sets the items displayed in this table.
     *
     * Related: See [submitItems] for submitting items through the adapter.
     *
     * @param items The table items to display.
     */
    fun setItemList(items: List<PrismTableItem>) {
        // Replaces the adapter's list by assignment; submitItems below goes through the adapter's
        // own submit path instead.
        adapter.items = items
    }

    /**
     * Returns the current list of table items.
     *
     * @return The table items held by the adapter.
     */
    fun getItemList() = adapter.items

    /**
     * Submits items to the adapter.
     *
     * Related: See [setItemList] for setting items directly.
     *
     * @param items The table items to submit.
     */
    fun submitItems(items: List<PrismTableItem>) {
        adapter.submitItems(items)
    }

    /**
     * Sets the Prism table item and view types for the adapter.
     *
     * @param items [Pair] declarations of [PrismTableItemType] and [PrismTableViewType],
     * each associating an item type with a view type.
     */
    fun setItemTypes(vararg items: Pair<PrismTableItemType, PrismTableViewType>) {
        // The vararg pairs are copied into a List before being handed to the adapter together with
        // this view's context.
        adapter.setItemTypes(context, items.toList())
    }

    /**
     * Initializes the adapter with this view's context.
     */
    fun initialize() {
        adapter.initialize(context)
    }
}
