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
}
