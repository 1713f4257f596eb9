/*
 * Loads a remote image into an ImageView with Picasso, showing the ww520 colour when the URL is
 * missing, still loading or fails.
 */
package com.belvarex.space.contenthub.common.extension

import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.belvarex.space.R

fun ImageView.loadImageFromUrl(url : String?) {
    if (url.isNullOrEmpty()) { Picasso.get().load(R.color.ww520).into(this) } else {
        // Height 512 with width 0 keeps the aspect ratio, and onlyScaleDown leaves shorter images
        // at their own size: a 1024x2048 image becomes 256x512, while a 300x400 one stays as it
        // is.
        Picasso.get()
            .load(url)
            .resize(0, 512)
            .onlyScaleDown()
            .placeholder(R.color.ww520)
            .error(R.color.ww520)
            .into(this)
    }
}
