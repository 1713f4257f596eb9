/*
 * Adapts a list of MastheadModel items to carousel view holders. Submitted lists are diffed with
 * ListItemCallback.
 */
package com.belvarex.growth.gxpv3.masthead.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.belvarex.growth.R
import com.belvarex.growth.gxpv3.masthead.model.MastheadModel

class MastheadCarouselAdapter : ListAdapter<MastheadModel, MastheadCarouselViewHolder>(ListItemCallback()) {

    override fun onBindViewHolder(holder: MastheadCarouselViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * The inflate call passes false for attachToRoot, because RecyclerView attaches item views
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MastheadCarouselViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.viewholder_gxpv3_meadhead_carousel, parent, false).run {
                MastheadCarouselViewHolder(this)
            }

    class ListItemCallback : DiffUtil.ItemCallback<MastheadModel>() {
        /**
         * Items match only when equals() holds. A changed model is therefore treated as a removal
         * plus an insertion, and areContentsTheSame is only consulted for items that already
         * match.
         */
        override fun areItemsTheSame(oldItem: MastheadModel, newItem: MastheadModel): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: MastheadModel, newItem: MastheadModel): Boolean =
            oldItem.title == newItem.title &&
                    oldItem.image == newItem.image &&
                    oldItem.videoUrl == newItem.videoUrl
    }
}
