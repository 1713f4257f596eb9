/*
 * Shows a list of Int values in a RecyclerView. Each entry gets an inflated carousel item bound by
 * GxpV3CarouselViewHolder, and submitted lists are diffed by plain Int equality.
 */
package com.belvarex.growth.gxpv3.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.belvarex.growth.R

class GxpV3CarouselAdapter : ListAdapter<Int, GxpV3CarouselViewHolder>(ListItemCallback()) {

    override fun onBindViewHolder(holder: GxpV3CarouselViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GxpV3CarouselViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return GxpV3CarouselViewHolder(inflater.inflate(R.layout.viewholder_gxpv3_carousel, parent, false))
    }

    /**
     * Identity and content use the same equality test, so duplicate values in one list are treated
     * as the same item.
     */
    class ListItemCallback : DiffUtil.ItemCallback<Int>() {
        override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean {
            return oldItem == newItem
        }
    }


}
