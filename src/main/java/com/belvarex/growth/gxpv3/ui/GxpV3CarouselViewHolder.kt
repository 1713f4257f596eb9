/*
 * Loads the bound Int with Picasso as a drawable resource into the item's carouselImage ImageView,
 * with the placeholder turned off so nothing is set before loading finishes.
 */
package com.belvarex.growth.gxpv3.ui

import android.view.View
import android.widget.ImageView

import com.squareup.picasso.Picasso
import com.belvarex.foundation.ui.adapter.ClickableViewHolder
import com.belvarex.growth.R

class GxpV3CarouselViewHolder constructor(itemView: View) : ClickableViewHolder<Int, GxpV3CarouselViewHolder>(itemView) {
    override fun bind(item: Int) {
        val picasso = Picasso.get().load(item).noPlaceholder()
        picasso.into(itemView.findViewById(R.id.carouselImage) as ImageView)
    }
}
