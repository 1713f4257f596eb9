/*
 * Feeds gallery items into a RecyclerView, optionally with a camera tile fixed at adapter position
 * 0. Gallery rows are shifted by itemsOffset, which becomes 1 on the first setItems call when the
 * camera is enabled. setItems diffs the old and new lists with ItemDiffCallback and replays the
 * result shifted by that offset. Holders are built from one layout and chosen by view type, and
 * setImageSize only affects holders created after it is called.
 */
package com.belvarex.community.connect.posting.gallery.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.UiThread
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.community.R
import com.belvarex.community.connect.posting.gallery.data.model.GalleryItem

class GalleryAdapter(
    private val listener: GalleryItemClickListener,
    cameraEnabled: Boolean,
) : RecyclerView.Adapter<GalleryViewHolder>() {

    private var itemsOffset = 0
    /**
     * -1 never matches an adapter position, so with the camera disabled getItemViewType never
     * returns TYPE_CAMERA.
     */
    private val cameraPosition = if (cameraEnabled) 0 else -1
    private var items: List<GalleryItem> = emptyList()
    /**
     * Read only in onCreateViewHolder, so holders that already exist keep the size they were built
     * with.
     */
    private var imageSize = -1

    fun setImageSize(imageSize: Int) {
        this.imageSize = imageSize
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.gallery_item, parent, false)
        return when (viewType) {
            TYPE_CAMERA -> CameraGalleryViewHolder(view, { listener.onCameraItemClick() })
            else -> GalleryItemViewHolder(view, imageSize) { listener.onGalleryItemClick(it) }
        }
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        when (holder) {
            is GalleryItemViewHolder -> bindGalleryViewHolder(holder, position)
            is CameraGalleryViewHolder -> {
                // No action required.
                // As the onclick listener is being passed on onCreateViewHolder
            }
        }

    }

    private fun bindGalleryViewHolder(holder: GalleryItemViewHolder, position: Int) {
        // Maps an adapter position past the camera slot back into items; with the camera on,
        // position 3 reads items[2].
        val item = items[position - itemsOffset]
        holder.bind(item)
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            cameraPosition -> TYPE_CAMERA
            else -> super.getItemViewType(position)
        }
    }

    override fun getItemCount(): Int {
        return items.size + itemsOffset
    }

    @UiThread
    fun setItems(items: List<GalleryItem>) {
        // The camera slot comes in with the first items; DiffUtil reports positions within items
        // only, so they are dispatched shifted past the camera slot.
        val cameraAdded = itemsOffset == 0 && cameraPosition != -1
        itemsOffset = if (cameraPosition != -1) 1 else 0
        val diffCallback = ItemDiffCallback(this.items, items)
        // The true argument asks DiffUtil to detect moves, which are then reported through
        // onMoved.
        val diffResult = DiffUtil.calculateDiff(diffCallback, true)
        // The list is replaced before any notification, so rebinds triggered by those
        // notifications read the new items.
        this.items = items
        // Example: a first call with five items and the camera on inserts position 0, then the
        // diff's onInserted(0, 5) becomes notifyItemRangeInserted(1, 5), giving six rows in total.
        if (cameraAdded) notifyItemInserted(cameraPosition)
        diffResult.dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + itemsOffset, count)
            override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + itemsOffset, count)
            override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + itemsOffset, toPosition + itemsOffset)
            override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + itemsOffset, count, payload)
        })
    }

    fun getItemPosition(item: GalleryItem): Int {
        // Returns the index inside items with no camera offset added; an item that is not in the
        // list gives -1 from indexOf.
        return if (item.mediaPath.isEmpty()) RecyclerView.NO_POSITION else items.indexOf(item)
    }

    interface GalleryItemClickListener {
        fun onCameraItemClick()
        fun onGalleryItemClick(filePath: String)
    }

    companion object {
        private const val TYPE_CAMERA = 1
    }
}
