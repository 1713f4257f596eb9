// Stand-in for the meeting SDK's UI library (not rebuilt): a recycler view adapter over a list it changes
// item by item, telling the view of each change while auto-notify is on.
package us.zoom.uicommon.widget.recyclerview

import android.content.Context

abstract class BaseListAdapter<T>(context: Context?) :
    BaseRecyclerAdapter<T, BaseRecyclerAdapter.ViewHolder>(context) {

    private var autoNotify = false

    fun setAutoNotify(autoNotify: Boolean) {
        this.autoNotify = autoNotify
    }

    fun getDataCount(): Int = items.size

    fun addItem(item: T) {
        items.add(item)
        if (autoNotify) notifyItemInserted(items.size - 1)
    }

    fun removeItem(item: T) {
        val index = items.indexOf(item)
        if (index < 0) return
        items.removeAt(index)
        if (autoNotify) notifyItemRemoved(index)
    }

    /** Rebinds the item's row with the flags of what changed. */
    fun updateItem(item: T, payload: Long) {
        val index = items.indexOf(item)
        if (index >= 0 && autoNotify) notifyItemChanged(index, payload)
    }

    /** Shows this list, then runs the callback. */
    fun setData(data: List<T>, callback: Runnable?) {
        items.clear()
        items.addAll(data)
        if (autoNotify) notifyDataSetChanged()
        callback?.run()
    }

    fun clearData() {
        items.clear()
        if (autoNotify) notifyDataSetChanged()
    }

    abstract fun onBindItem(holder: ViewHolder, position: Int, item: T)

    open fun onBindItemWithPayloads(holder: ViewHolder, position: Int, item: T, payloads: MutableList<Any>) {
        onBindItem(holder, position, item)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        onBindItem(holder, position, items[position])
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindItemWithPayloads(holder, position, items[position], payloads)
    }
}
