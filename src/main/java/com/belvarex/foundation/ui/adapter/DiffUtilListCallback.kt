package com.belvarex.foundation.ui.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares old and new lists by equality for DiffUtil in AbstractRecyclerViewAdapter.swapItems.
 */
internal class DiffUtilListCallback<T> constructor(private val mOldList: List<T>, private val mNewList: List<T>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return mOldList.size
    }

    override fun getNewListSize(): Int {
        return mNewList.size
    }

    /**
     * Identity is plain equals, so an item whose fields changed counts as a different item and is
     * reported as a removal plus an insertion rather than a change.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // todo: fix identity
        return mNewList[newItemPosition] == mOldList[oldItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return mNewList[newItemPosition] == mOldList[oldItemPosition]
    }
}
