/*
 * Warms Coil's image cache by enqueuing one load request per URL and logging whether each load
 * succeeds or fails, without displaying anything.
 */
package com.belvarex.onboarding.composeplanresults.data

import android.content.Context
import android.graphics.drawable.Drawable
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import timber.log.Timber

class ZpfImageCache(
    private val context: Context,
) {
    fun preCacheImages(imageUrls: List<String>) {
        // Uses the shared Coil loader so later loads of the same URLs can be served from its
        // caches.
        val imageLoader = Coil.imageLoader(context)

        // Every request is built before any is enqueued, and an empty list enqueues nothing.
        imageUrls
            .map { url ->
                ImageRequest.Builder(context)
                    .data(url)
                    .target(object : Target {
                        // Left empty because nothing is shown while loading.
                        override fun onStart(placeholder: Drawable?) {
                        }

                        override fun onError(error: Drawable?) {
                            Timber.e("Error pre-caching image $url")
                        }

                        override fun onSuccess(result: Drawable) {
                            Timber.d("Pre-cached image: $url")
                        }
                    })
                    .build()
            }
            .forEach { request ->
                imageLoader.enqueue(request)
            }
    }
}
