package com.belvarex.food.mealplanning.extensions

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.belvarex.food.R
import com.belvarex.foundation.ui.view.BlurTransformation
import kotlin.math.max

/**
 * @param [isCircular] : set to true if you want the image to be circular
 * @param [blur] : this param is used to set blur factor for image
 * blur value should be value from 1-25, other values apply no blur.
 */
fun ImageView.loadImageFromUrl(url: String?, blur: Int? = null, isCircular: Boolean = false) {

    if (!url.isNullOrEmpty()) {
        val requestCreator = Picasso.get().load(url)

        // Only 1 to 25 blurs; 0, negatives and larger values load the image unblurred.
        if (blur != null && 0 < blur && blur <= 25) {
            requestCreator.transform(
                BlurTransformation(
                    context,
                    blur
                )
            )
        }
        // Width 0 keeps the aspect ratio at 512 px tall, and onlyScaleDown leaves smaller images
        // at their own size.
        requestCreator
            .resize(0, 512)
            .onlyScaleDown()
            .placeholder(R.drawable.gray_rectangle)
            .error(R.drawable.card_default)
            .into(this, object : Callback {
                override fun onSuccess() {
                    if (isCircular) {
                        // The cast assumes Picasso set a BitmapDrawable on success, so a different
                        // drawable here would throw.
                        val bitmap = (this@loadImageFromUrl.drawable as BitmapDrawable).bitmap
                        val roundedBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(resources, bitmap)
                        // Half the longer side (150 for a 300x200 bitmap), set before circular mode:
                        // that mode replaces it with half the shorter side, and a radius set after it
                        // would turn the mode off.
                        roundedBitmapDrawable.cornerRadius =
                            max(
                                bitmap.width,
                                bitmap.height
                            ) / 2f
                        roundedBitmapDrawable.isCircular = true
                        setImageDrawable(roundedBitmapDrawable)
                    }
                }

                override fun onError(e: Exception?) {
                    // Sets the view's current drawable back on itself, so the error image stays
                    // shown.
                    setImageDrawable(drawable)
                }
            })

    } else {
        // A null or empty url shows the default card instead of the placeholder.
        Picasso.get().load(R.drawable.card_default)
            .into(this)
    }
}
