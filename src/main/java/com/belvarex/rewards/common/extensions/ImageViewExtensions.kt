package com.belvarex.rewards.common.extensions

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.squareup.picasso.Picasso

fun ImageView.load(path: String?, @DrawableRes placeHolder: Int): ImageView {
    // Null or empty paths show the placeholder directly; otherwise it is also shown while loading
    // and on error.
    if (path.isNullOrEmpty()) {
        setImageResource(placeHolder)
    } else {
        Picasso.get()
            .load(path)
            .placeholder(placeHolder)
            .error(placeHolder)
            .into(this)
    }
    return this
}
