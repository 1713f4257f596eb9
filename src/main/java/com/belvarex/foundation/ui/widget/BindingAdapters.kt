/*
 * Data binding adapters that map custom XML attributes onto view layout parameters, margins,
 * images and child lists, plus a Picasso-based URL image loader. The layout-param adapters change
 * the existing params in place and then reassign them or request layout so the change is applied.
 * The entries adapter rebuilds a container by inflating one bound child layout per view model. The
 * URL loader builds one Picasso request from the optional attributes and, after a successful load,
 * can swap the result for a circular drawable.
 */
package com.belvarex.foundation.ui.widget

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.belvarex.foundation.BR
import com.belvarex.foundation.ui.util.EnterKeyListener
import com.belvarex.foundation.ui.view.BlurTransformation
import com.belvarex.foundation_util.getResourcesForRegion
import kotlin.math.max

/**
 * A set of binding adapters to make use of the data binding library simpler.
 */

@BindingAdapter("appcompat_id")
fun View.setViewId(id: Int) {
    setId(id)
}

@BindingAdapter("android:layout_width")
fun View.setLayoutWidth(width: Number) {
    // Converts with toInt, so a fractional value such as 12.7 truncates to 12 pixels.
    layoutParams.width = width.toInt()
    // Reassigning the same params object makes the view request a new layout; changing the field
    // alone would not.
    layoutParams = layoutParams
}

@BindingAdapter("android:layout_height")
fun View.setLayoutHeight(height: Number) {
    layoutParams.height = height.toInt()
    layoutParams = layoutParams
}

@BindingAdapter("layout_gravity")
fun View.setLayoutGravity(gravity: Int) {
    val lp = layoutParams
    // Only frame and linear layout params carry gravity; for any other parent type the value is
    // ignored, though layout is still requested.
    if (lp is FrameLayout.LayoutParams) {
        lp.gravity = gravity
    } else if (lp is LinearLayout.LayoutParams) {
        lp.gravity = gravity
    }
    requestLayout()
}

@BindingAdapter("layout_marginBottom")
fun View.setMarginBottom(bottomMargin: Number) {
    // Requires non-null MarginLayoutParams; the cast throws for any other params type.
    val lp = layoutParams as ViewGroup.MarginLayoutParams
    lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, bottomMargin.toInt())
    layoutParams = lp
}

@BindingAdapter("layout_marginLeft")
fun View.setMarginLeft(leftMargin: Number) {
    val lp = layoutParams as ViewGroup.MarginLayoutParams
    lp.setMargins(leftMargin.toInt(), lp.topMargin, lp.rightMargin, lp.bottomMargin)
    layoutParams = lp
}

@BindingAdapter("layout_marginRight")
fun View.setMarginRight(rightMargin: Number) {
    val lp = layoutParams as ViewGroup.MarginLayoutParams
    lp.setMargins(lp.leftMargin, lp.topMargin, rightMargin.toInt(), lp.bottomMargin)
    layoutParams = lp
}

@BindingAdapter("layout_marginTop")
fun View.setMarginTop(topMargin: Number) {
    val lp = layoutParams as ViewGroup.MarginLayoutParams
    lp.setMargins(lp.leftMargin, topMargin.toInt(), lp.rightMargin, lp.bottomMargin)
    layoutParams = lp
}

@BindingAdapter("minHeight")
fun View.setMinHeight(dimenRes: Int) {
    // The argument is a dimension resource id, not a pixel value, and is resolved to pixels here.
    minimumHeight = context.resources.getDimensionPixelSize(dimenRes)
}

@BindingAdapter("imageResource", "imageRegion", requireAll = false)
fun ImageView.setImage(imageRes: Int, useRegion: Boolean) {
    // Clears the drawable when the resource is 0.
    setImageDrawable(
        when {
            imageRes == 0 -> null
            // With the region flag set, the drawable comes from region-specific resources rather
            // than the context's default ones.
            useRegion -> context.getResourcesForRegion().getDrawable(imageRes, context.theme)
            else -> ContextCompat.getDrawable(context, imageRes)
        })
}

@BindingAdapter("entries", "entryLayout")
fun <T : ViewModel> ViewGroup.setEntries(entries: Collection<T>?, layoutId: Int) {
    // Clears previous children first so each rebinding replaces the list instead of appending;
    // null entries leave the group empty.
    removeAllViews()
    val inflater = LayoutInflater.from(context)
    entries?.forEach { entry ->
        DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, this, true).run {
            // Each entry layout is expected to declare a viewModel binding variable, which
            // receives the entry.
            setVariable(BR.viewModel, entry)
        }
    }
}

@BindingAdapter("onDone")
fun EditText.onDone(listener: EnterKeyListener?) {
    setOnEditorActionListener(listener)
}

/**
 * Function to load an image from a url. It takes optional error and placeholder drawables.
 *
 * The "isCircular" flag takes advantage of [RoundedBitmapDrawableFactory]. Since the load operation happens async, we need to wait until it loads the final bitmap back to circularize it.
 */
@BindingAdapter(value = [
    "imageUrl",
    "circular_image",
    "error",
    "image_blur_radius",
    "placeholder",
    "uri_center_crop",
    ], requireAll = false)
fun ImageView.setImageUrl(url: String?, isCircular: Boolean, error: Drawable?, blur: Int?, placeholder: Drawable?, resize: Boolean) {
    // A null or blank URL returns early, leaving whatever drawable the view already shows.
    if (url.isNullOrBlank()) return
    Picasso.get().load(url).apply {
        error?.let(this::error)
        placeholder?.let(this::placeholder)
        // Blur is applied only for radii from 1 to 25; zero, negative, larger or missing values
        // skip it.
        if (blur != null && 0 < blur && blur <= 25) {
            transform(BlurTransformation(context, blur))
        }
        if (resize) {
            // Resizes to 600 by 600 only when the source is larger; smaller images are not
            // enlarged.
            this.resize(600, 600).onlyScaleDown()
        }
    }.into(this, object : Callback {
        override fun onSuccess() {
            if (isCircular) {
                // Relies on the loaded drawable being a BitmapDrawable so its bitmap can be
                // rewrapped.
                val bitmap = (drawable as BitmapDrawable).bitmap
                RoundedBitmapDrawableFactory.create(resources, bitmap).run {
                    this.isCircular = true
                    // Half the larger side, for example 200 by 100 gives a radius of 100.
                    cornerRadius = max(bitmap.width, bitmap.height) / 2.0f
                    setImageDrawable(this)
                }
            }
        }

        override fun onError(e: Exception?) {
            setImageDrawable(drawable)
        }
    })
}

/**
 * The form without blur and resize that the generated card bindings call.
 */
fun ImageView.setImageUrl(url: String?, isCircular: Boolean, error: Drawable?, placeholder: Drawable?) =
    setImageUrl(url, isCircular, error, null, placeholder, false)
