/*
 * Builds a transient bottom bar around a custom layout. make inflates the layout against the given
 * parent without attaching it, lets the caller set it up, and passes it to the constructor. The
 * init block then clears the bar's own background and padding so that only the custom content
 * shows.
 */
package com.belvarex.common.popup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback

class CustomSnackBar(
    parent: ViewGroup,
    content: View,
    contentViewCallback: ContentViewCallback
) : BaseTransientBottomBar<CustomSnackBar>(
    parent,
    content,
    contentViewCallback
) {
    /**
     * This styles the bar's wrapper view, not the inflated content, so the content keeps its own
     * background.
     */
    init {
        view.apply {
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    android.R.color.transparent
                )
            )
            setPadding(0, 0, 0, 0)
        }
    }

    companion object {

        fun make(
            @LayoutRes layout: Int,
            viewGroup: ViewGroup,
            layoutInit: (View.() -> Unit)
        ): CustomSnackBar {
            val content = LayoutInflater.from(viewGroup.context)
                .inflate(layout, viewGroup, false)
            layoutInit(content)
            // Both animation hooks are empty, so the content gets no entry or exit animation of
            // its own.
            val callback = object : ContentViewCallback {
                override fun animateContentIn(delay: Int, duration: Int) {
                }

                override fun animateContentOut(delay: Int, duration: Int) {
                }
            }
            return CustomSnackBar(
                viewGroup,
                content,
                callback
            )
        }
    }
}
