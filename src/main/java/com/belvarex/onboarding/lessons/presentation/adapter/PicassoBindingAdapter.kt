/*
 * Loads an image path into an ImageView with the given Picasso instance, and does nothing when the
 * path is null.
 */
package com.belvarex.onboarding.lessons.presentation.adapter

import android.widget.ImageView

import com.squareup.picasso.Picasso

fun setImageUrl(view: ImageView, imagePath: String?, picasso: Picasso) =
    imagePath?.let { path ->
        picasso.load(path)
            .into(view)
    }
