package com.belvarex.crm.common.ui

import android.content.Context

import androidx.recyclerview.widget.DiffUtil

import com.belvarex.crm.common.util.DiffUtilCallback
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter
import com.belvarex.foundation.ui.adapter.ClickableViewHolder

abstract class CRMAbstractRecyclerViewAdapter<T, VH : ClickableViewHolder<T, VH>> : AbstractRecyclerViewAdapter<T, VH> {

    constructor(context: Context) : super(context)

    constructor(context: Context, items: List<T>) : super(context, items)

    override fun swapItems(items: List<T>) {
        super.swapItems(items)
        // The diff is computed before mItems is replaced, so old contents are compared with the
        // new list. Dispatching after the replacement keeps positions consistent with mItems.
        val diffResult = DiffUtil.calculateDiff(DiffUtilCallback(mItems, items))
        mItems.clear()
        mItems.addAll(items)
        diffResult.dispatchUpdatesTo(this)
    }

    /** Adds [item] at the end. */
    fun add(item: T) {
        mItems.add(item)
        notifyItemInserted(mItems.size - 1)
    }

    /** Inserts [item] at [position]. */
    fun insert(item: T, position: Int) {
        mItems.add(position, item)
        notifyItemInserted(position)
    }

    /** Moves the item at [from] to [to]. */
    fun swap(from: Int, to: Int) {
        if (from < 0 || from == to) return
        mItems.add(to, mItems.removeAt(from))
        notifyItemMoved(from, to)
    }

    /** The position of [item], or -1 when it is not in the list. */
    fun getPosition(item: T): Int = mItems.indexOf(item)
}
