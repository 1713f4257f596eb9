package com.belvarex.foundation.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * VH is the subclass itself, so listeners receive the concrete holder type.
 */
abstract class ClickableViewHolder<T, VH : ClickableViewHolder<T, VH>> : RecyclerView.ViewHolder {

    var itemClickListener: OnItemClickListener<VH>? = null
    var itemLongClickListener: OnItemLongClickListener<VH>? = null

    constructor(itemView: View): super(itemView) {


        // Attach a listener to detect clicks if the item view does not have
        // a click listener already.
        if (!itemView.hasOnClickListeners()) {
            // Uses the position within the binding adapter and ignores clicks on holders no longer
            // bound to a position.
            itemView.setOnClickListener {
                val adapterPosition = this.bindingAdapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    itemClickListener?.onItemClick(this as VH, adapterPosition)
                }

            }

            // Returns false when there is no position or listener, so the long press is not
            // consumed.
            itemView.setOnLongClickListener {
                val adapterPosition = this.bindingAdapterPosition
                var handled = false

                if (adapterPosition != RecyclerView.NO_POSITION) {
                    handled = itemLongClickListener?.onItemLongPress(this as VH, adapterPosition) ?: false
                }

                handled
            }
        }
    }

    abstract fun bind(item: T)

    interface OnItemClickListener<VH> {
        /**
         * Handles single click
         * @param viewHolder
         * @param position
         * @return True for event consumed
         */
        fun onItemClick(viewHolder: VH, position: Int): Boolean
    }

    interface OnItemLongClickListener<VH> {
        /**
         * Handles long press
         * @param viewHolder
         * @param position
         * @return True for event consumed
         */
        fun onItemLongPress(viewHolder: VH, position: Int): Boolean
    }
}
