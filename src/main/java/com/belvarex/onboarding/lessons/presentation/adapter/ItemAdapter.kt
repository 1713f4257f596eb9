/*
 * Shows a list of lesson items in a RecyclerView, with each row holding a remote image, a header
 * and details text. onCreateViewHolder inflates the row, and the view holder looks up its three
 * views once. onBindViewHolder then reuses those views for each position, setting accessibility
 * descriptions alongside the content.
 */
package com.belvarex.onboarding.lessons.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.belvarex.onboarding.lessons.R
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonItemUIModel

class ItemAdapter(private var itemList: List<LessonItemUIModel>) :
    RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

    @NonNull
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_onb_template_item, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val currentItem = itemList[position]
        // fit() waits for measurement and scales the image to the view's bounds; centerCrop fills
        // them, cropping overflow.
        Picasso.get().load(currentItem.imageUrl).fit().centerCrop().into(holder.itemImageView)
        // Items without alt text get a generic description.
        holder.itemImageView.contentDescription =
            currentItem.imageAltText ?: holder.itemImageView.context.getString(R.string.onb_ada_default_image)
        holder.itemTextViewHeader.text = currentItem.header
        holder.itemTextViewDetails.text = currentItem.details
        // The resource string is a format pattern, so the header text fills its placeholder.
        holder.itemTextViewHeader.contentDescription = String.format(
            holder.itemView
                .context.getString(R.string.onb_ada_header),
            holder.itemTextViewHeader.text
        )

        holder.itemTextViewDetails.contentDescription = String.format(
            holder.itemView
                .context.getString(R.string.onb_ada_details),
            holder.itemTextViewDetails.text
        )
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var itemImageView: ImageView = view.findViewById(R.id.imageview)
        var itemTextViewHeader: TextView = view.findViewById(R.id.textview_header)
        var itemTextViewDetails: TextView = view.findViewById(R.id.textview_details)

    }
}
