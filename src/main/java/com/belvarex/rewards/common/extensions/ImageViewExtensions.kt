package com.belvarex.rewards.common.extensions

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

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

/** Loads [path] with the request shaped by [request] (size, crop); an empty path loads nothing. */
fun ImageView.load(path: String?, request: (RequestCreator) -> RequestCreator): ImageView {
    if (!path.isNullOrEmpty()) {
        request(Picasso.get().load(path)).into(this)
    }
    return this
}
