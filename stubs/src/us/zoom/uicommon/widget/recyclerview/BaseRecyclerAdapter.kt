// Stand-in for the meeting SDK's UI library (not rebuilt): a recycler view adapter over a list of items,
// with a listener of its rows' clicks.
package us.zoom.uicommon.widget.recyclerview

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder>(protected val context: Context?) :
    RecyclerView.Adapter<VH>() {

    open class ViewHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView)

    interface OnRecyclerViewListener {
        fun onItemClick(view: android.view.View?, position: Int)
        fun onItemLongClick(view: android.view.View?, position: Int): Boolean
    }

    protected val items: MutableList<T> = ArrayList()
    protected var listener: OnRecyclerViewListener? = null

    val data: List<T>
        get() = items

    fun setOnRecyclerViewListener(listener: OnRecyclerViewListener?) {
        this.listener = listener
    }

    fun getItem(position: Int): T? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size

    /** Hands a row's clicks to the listener. */
    protected fun bindClicks(holder: VH) {
        holder.itemView.setOnClickListener { listener?.onItemClick(it, holder.bindingAdapterPosition) }
        holder.itemView.setOnLongClickListener { listener?.onItemLongClick(it, holder.bindingAdapterPosition) ?: false }
    }
}
