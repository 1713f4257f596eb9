/*
 * Loads an image URL into a view with Picasso, hiding the view behind a running shimmer until the
 * request succeeds or fails, then revealing the view and fading the shimmer out.
 */
package com.belvarex.growth.common

import android.view.View
import android.widget.ImageView

import com.facebook.shimmer.ShimmerFrameLayout
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.belvarex.growth.R

import timber.log.Timber

/**
 * Helper extension function for Picasso that loads, show loading image and handles
 * failure scenarios.
 */
fun Picasso.loadUrl(imageView: ImageView, url: String,
                    shimmerView: ShimmerFrameLayout,
                    errorState: Int = R.drawable.ic_gxp_error_state) {
    // When returnStringOrNull yields null, the run branch below shows the error drawable and sends
    // no request.
    url.returnStringOrNull()?.let {
        // INVISIBLE keeps the view's layout space while the shimmer covers it.
        imageView.visibility = View.INVISIBLE
        shimmerView.showAndStartShimmer()
        load(it)
                .fit().centerCrop().error(errorState)
                .into(imageView, object : Callback {
                    override fun onSuccess() {
                        imageView.visibility = View.VISIBLE
                        shimmerView.fadeOutAndStopShimmer()
                    }

                    // Failure reveals the view and stops the shimmer just as success does, and
                    // also logs the URL.
                    override fun onError(e: Exception) {
                        load(errorState).also {
                            imageView.visibility = View.VISIBLE
                            shimmerView.fadeOutAndStopShimmer()
                            Timber.e(e, "Error loading GXP Food Carousel url: $url")
                        }
                    }
                })
    } ?: run {
        imageView.setImageResource(errorState)
        imageView.visibility = View.VISIBLE
    }
}
