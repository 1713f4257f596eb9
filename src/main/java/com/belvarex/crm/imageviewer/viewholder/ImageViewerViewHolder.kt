/*
 * RecyclerView holder that looks up the item's image view once, when the holder is created.
 */
package com.belvarex.crm.imageviewer.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.crm.R

class ImageViewerViewHolder( itemView: View) : RecyclerView.ViewHolder(itemView){
    val itemImage: ImageView = itemView.findViewById(R.id.itemImage)
}
