/*
 * Binds one photo or video to a grid cell. It shows a thumbnail loaded by Picasso, a duration
 * label for videos and a selection overlay, and it reports the item's media path on click. Because
 * holders are recycled, bind first cancels any pending load from either Picasso instance, then
 * resets every view it touches for the new item.
 */
package com.belvarex.community.connect.posting.gallery.adapters

import android.graphics.Bitmap
import android.view.View
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.picasso.PicassoHelper
import com.belvarex.community.connect.posting.gallery.data.model.GalleryItem
import com.belvarex.community.studio.videoplayer.extensions.setSize
import android.widget.ImageView
import android.widget.TextView
import javax.inject.Inject
import kotlin.math.roundToInt

class GalleryItemViewHolder(
    view: View,
    imageSize: Int,
    onItemClick: (String) -> Unit,
) : GalleryViewHolder(view) {

    /**
     * The pixel size the bitmap is decoded to, which is separate from imageSize, the size of the
     * ImageView's layout.
     */
    private val size: Int = view.context.resources.getDimension(R.dimen.community_gallery_item_size).roundToInt()

    /**
     * Updated by bind and read when a click fires, so the callback gets the path of the item
     * currently shown; a null path becomes an empty string.
     */
    private var itemMediaPath: String = ""

    private val image: ImageView = view.findViewById(R.id.image)
    private val videoDuration: TextView = view.findViewById(R.id.videoDuration)
    private val imageSelected: ImageView = view.findViewById(R.id.imageSelected)

    @Inject
    lateinit var picassoHelper: PicassoHelper

    init {
        // Injection runs in init, so picassoHelper is set before the first bind.
        CommunitySingleton.getComponent(itemView.context).inject(this)
        image.setSize(imageSize, imageSize)
        view.setOnClickListener { onItemClick(itemMediaPath) }
        view.contentDescription = view.context.getString(R.string.community_gallery_picture_content_description)
    }

    fun bind(item: GalleryItem) {
        cancelPicassoRequests()
        itemMediaPath = item.mediaPath ?: ""
        if (item.isVideo) {
            loadImage(item.mediaUri, picassoHelper.getVideoSingleton())
            videoDuration.text = item.duration
            videoDuration.visibility = View.VISIBLE
        } else {
            loadImage(item.mediaUri)
            videoDuration.text = ""
            videoDuration.visibility = View.GONE
        }

        // Both branches set the overlay and the colour filter; otherwise a recycled holder would
        // keep the previous item's selection state.
        if (item.isSelected) {
            imageSelected.visibility = View.VISIBLE
            image.setColorFilter(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.community_gallery_selected_mask
                )
            )
        } else {
            imageSelected.visibility = View.GONE
            image.colorFilter = null
        }
    }

    private fun cancelPicassoRequests() {
        // the image may have been requested through either Picasso instance
        picassoHelper.getVideoSingleton().cancelRequest(image)

        val currentPicasso = Picasso.get()
        currentPicasso.cancelRequest(image)
    }

    private fun loadImage(url: String, picasso: Picasso = Picasso.get()) {
        // A blank URI returns here without starting any request.
        if (url.isBlank()) {
            return
        }
        // RGB_565 uses 2 bytes per pixel instead of 4. resize and then centerCrop fill the
        // size-by-size square, cropping the longer side.
        picasso.load(url)
            .config(Bitmap.Config.RGB_565)
            .resize(size, size)
            .centerCrop()
            .into(image)
    }
}
