/*
 * Contract for showing an image from a URL string, or an error state, in an ImageView, plus
 * provider kinds.
 */
package com.belvarex.crm.imageviewer.imageprovider

import android.content.Context
import android.widget.ImageView

interface ImageProvider {

    enum class ImageProviderType {
        LOCAL, PICASSO
    }

    fun loadImage(context: Context, imageUrl: String, imageView: ImageView)

    fun loadError(context: Context, imageView: ImageView)
}
