/*
 * Turns the shared gallery item layout into the camera tile. Its init block recolours the
 * background, swaps in a camera icon at a fixed size and attaches the click listener supplied by
 * the adapter, so there is nothing left to do at bind time.
 */
package com.belvarex.community.connect.posting.gallery.adapters

import android.view.View
import androidx.core.content.ContextCompat
import com.belvarex.community.R
import com.belvarex.community.studio.videoplayer.extensions.setSize
import com.belvarex.foundation.ui.util.UIUtil
import android.widget.ImageView

class CameraGalleryViewHolder(
    view: View,
    onClickListener: View.OnClickListener,
) : GalleryViewHolder(view) {

    init {
        view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.ww500))
        view.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.ic_camera)
        // Converts 40 dp to pixels for the screen density and truncates the result to an int,
        // which is used as both width and height.
        val sizeInPixels = UIUtil.convertDPToPixels(view.context, PHOTO_ICON_SIZE_DP).toInt()
        view.findViewById<ImageView>(R.id.image).setSize(sizeInPixels, sizeInPixels)

        view.setOnClickListener(onClickListener)
        view.contentDescription = view.context.getString(R.string.camera)
    }

    companion object {
        private const val PHOTO_ICON_SIZE_DP = 40
    }
}
