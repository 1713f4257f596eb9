/*
 * Loads an image URL into an ImageView with Picasso, uses a default card drawable for a missing
 * URL, and can blur the image or crop it to a circle once it has loaded.
 */
package com.belvarex.foundation.util

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.belvarex.foundation.R
import com.belvarex.foundation.ui.view.BlurTransformation

fun ImageView.loadImageFromUrl(
    url: String?,
    blur: Int? = null,
    isCircular: Boolean = false,
    @DrawableRes errorImgRes: Int? = null
) {
  // Both null and "" take this path, which skips the placeholder, the error image, the blur and
  // the circle crop.
  if (url.isNullOrEmpty()) {
    Picasso.get().load(R.drawable.card_default).into(this)
  } else {
    // Blur is applied only for radii 1 to 25, so 0, 30 or null load unblurred. The resize with
    // width 0 caps the height at 512 and keeps the aspect ratio, and onlyScaleDown leaves smaller
    // images at their size.
    Picasso.get().load(url)
        .apply {  blur?.takeIf { radius -> radius in 1..25 }?.let { blurVal ->
            transform(BlurTransformation(context, blurVal))
        }
        }
        .resize(0, 512)
        .onlyScaleDown()
        .placeholder(ColorDrawable(ResourcesCompat.getColor(context.resources, R.color.contentBackground, null)))
        .error(errorImgRes ?: R.drawable.card_default)
        .into(this, object : Callback {
          override fun onSuccess() {
            if (isCircular) {
              val bitmap = (drawable as BitmapDrawable).bitmap
              val imageDrawable = RoundedBitmapDrawableFactory.create(resources, bitmap)
              imageDrawable.isCircular = true
              // The radius is half of the larger side; for a 400 by 300 bitmap that is 200.
              imageDrawable.cornerRadius = Math.max(bitmap.width, bitmap.height) / 2.0f
              setImageDrawable(imageDrawable)
            }
          }

          override fun onError(e: Exception) {
                    setImageDrawable(drawable)
          }
        } )
  }
}
