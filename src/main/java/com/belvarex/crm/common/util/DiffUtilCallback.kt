/*
 * Lets DiffUtil compare two possibly null lists of any element type, where a null list counts as
 * empty. Items count as the same only when they are equal, so an edited item shows up as a removal
 * plus an insertion rather than a change.
 */
package com.belvarex.crm.common.util

import androidx.recyclerview.widget.DiffUtil

class DiffUtilCallback<T>(
    private val mOldList: List<T>?,
    private val mNewList: List<T>?) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return mOldList?.size ?: 0
    }

    override fun getNewListSize(): Int {
        return mNewList?.size ?: 0
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val newProduct = mNewList?.get(newItemPosition)
        val oldProduct = mOldList?.get(oldItemPosition)
        return areContentsTheSame(oldItemPosition, newItemPosition)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Uses equals of T, so data classes compare by their fields.
        return mNewList?.get(newItemPosition) == mOldList?.get(oldItemPosition)
    }
}
