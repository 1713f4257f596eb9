/*
 * Provides a RecyclerView adapter base that owns the items in mItems and pairs each mutation with
 * the matching notify call so RecyclerView stays in step. Binding hands each item to a
 * ClickableViewHolder and registers the adapter as its click and long-click listener; subclasses
 * supply those callbacks and holder creation. swapItems diffs old against new through
 * DiffUtilListCallback, and getState packs the items into a Parcelable State.
 */
package com.belvarex.foundation.ui.adapter

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class AbstractRecyclerViewAdapter<T, VH>(
    val context: Context

) : RecyclerView.Adapter<VH>(),
    ClickableViewHolder.OnItemClickListener<VH>,
    ClickableViewHolder.OnItemLongClickListener<VH>

        where VH : ClickableViewHolder<T, VH> {

    val mItems = arrayListOf<T>()

    constructor(context: Context, items: List<T>) : this(context) {
        addAllInternal(items)
    }

    open fun addAll(items: Collection<T>?) {
        // A null collection is ignored; an empty one still notifies a zero-length range.
        items?.let {
            // The range starts at the old size: with 3 items and 2 added, insertion is notified at
            // start 3, count 2.
            val startPosition = mItems.size
            mItems.addAll(it)
            notifyItemRangeInserted(startPosition, it.size)
        }
    }

    // Non-overridable copy of addAll, safe to call from the constructor
    private fun addAllInternal(items: Collection<T>?) {
        items?.let {
            val startPosition = mItems.size
            mItems.addAll(it)
            notifyItemRangeInserted(startPosition, it.size)
        }
    }

    open fun updateItemAt(position: Int, item: T) {
        // Out-of-range positions are ignored without error.
        if (position >= 0 && position < itemCount) {
            mItems[position] = item
            notifyItemChanged(position)
        }
    }


    open fun clear() {
        val count = mItems.size
        mItems.clear()
        notifyItemRangeRemoved(0, count)
    }

    open fun remove(position: Int) {
        if (position >= 0 && position < itemCount) {
            mItems.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    open fun remove(item: T) {
        // indexOf gives -1 for an absent item, which remove(position) rejects, so a missing item
        // changes nothing; only the first equal item is removed.
        val position = mItems.indexOf(item)
        remove(position)
    }


    open fun swapItems(newItems: List<T>) {
        // The diff must run before mItems is cleared, because the callback reads mItems itself
        // rather than a copy.
        val diffResult = DiffUtil.calculateDiff(DiffUtilListCallback(mItems, newItems))
        mItems.clear()
        mItems.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
        holder.itemClickListener = this
        holder.itemLongClickListener = this
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    fun getItem(position: Int): T {
        return mItems[position]
    }

    fun isEmpty(): Boolean {
        return mItems.isEmpty()
    }

    open fun getState(): State? {
        val state = State()
        synchronized(mItems) { state.put("items", listOf(mItems)) }
        return state
    }

    class State : Parcelable {

        companion object CREATOR : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                return State(parcel)
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Written and read with Parcel's map methods, so stored values must be types a Parcel can
         * write.
         */
        private val data: HashMap<String, Any>

        constructor() { data = HashMap() }

        private constructor(parcel: Parcel) {
            data = parcel.readHashMap(State::class.java.classLoader) as HashMap<String, Any>
        }

        fun put(key: String, value: Any) {
            data.put(key, value)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeMap(data)
        }

        override fun describeContents(): Int {
            return 0
        }
    }
}
