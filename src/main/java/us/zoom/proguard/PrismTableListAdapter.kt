package us.zoom.proguard

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of a prism table list: each item is shown by the view type registered for its item
 * type. Setting [items] redraws every row; [submitItems] updates only the rows that changed.
 */
class PrismTableListAdapter(private val list: RecyclerView) : RecyclerView.Adapter<PrismTableListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private val viewTypes = mutableListOf<PrismTableViewType>()
    private val typeIndex = HashMap<PrismTableItemType, Int>()
    private var context: Context = list.context

    private var current: List<PrismTableItem> = emptyList()

    var items: List<PrismTableItem>
        get() = current
        set(value) {
            current = value.toList()
            notifyDataSetChanged()
        }

    fun submitItems(newItems: List<PrismTableItem>) {
        val old = items
        val copy = newItems.toList()
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = copy.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] === copy[newPosition]
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] == copy[newPosition]
        })
        current = copy
        diff.dispatchUpdatesTo(this)
    }

    /** Registers the view type of each item type (a later pair for the same item type wins). */
    fun setItemTypes(context: Context, types: List<Pair<PrismTableItemType, PrismTableViewType>>) {
        this.context = context
        types.forEach { (itemType, viewType) ->
            var index = viewTypes.indexOf(viewType)
            if (index < 0) {
                viewTypes.add(viewType)
                index = viewTypes.size - 1
            }
            typeIndex[itemType] = index
        }
        notifyDataSetChanged()
    }

    /** Builds the rows again in [context] (after a theme or configuration change). */
    fun initialize(context: Context) {
        this.context = context
        list.swapAdapter(this, true)
        list.recycledViewPool.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        typeIndex[items[position].itemType]
            ?: throw IllegalStateException("No view type for ${items[position].itemType}")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(viewTypes[viewType].createView(context, parent))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        viewTypes[holder.itemViewType].bindView(holder.itemView, items[position])
    }
}
