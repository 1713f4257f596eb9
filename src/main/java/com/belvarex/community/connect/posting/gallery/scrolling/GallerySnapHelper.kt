package com.belvarex.community.connect.posting.gallery.scrolling

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.math.abs

// When scrolling up we want to 'snap' the list to it's largest snapped position
// We pass in varargs to allow the view to hide the headers in the list when scrolling down
class GallerySnapHelper(
    private val viewToAdjust: View, // the view we want to "scroll" into position
    private vararg val viewsToHide: View // the views we want to "hide" while scrolling the other view into position
) {

    /**
     * Negative: the sum of hidden view heights, e.g. headers of 48 and 120 give -168.
     */
    var snapToPosition: Float = findSnapToPosition()
        private set

    /**
     * Captured on first use, before any padding, so it must be read while the view has its natural
     * height.
     */
    private val originalHeight: Int by lazy {
        // Initialize original height lazily so that the view has a value and is accessible
        viewToAdjust.height
    }

    init {
        // heights may not be measured yet, so recompute once the first hidden view has been laid out
        if (snapToPosition == 0f && viewsToHide.isNotEmpty()) {
            // Heights are zero before layout; the posted runnable recomputes after the first pass.
            viewsToHide[0].post {
                snapToPosition = findSnapToPosition()
            }
        }
    }

    private fun findSnapToPosition(): Float {
        var snapTo = 0
        for (view in viewsToHide) {
            snapTo += view.height
        }

        // we sum up the height of all the views we will hide so that we can translate the adjusted view
        return -snapTo.toFloat()
    }

    private fun padHeight() {
        // Grows the view by the hidden height so no gap opens at the bottom when it moves up.
        val ht = originalHeight + abs(snapToPosition.toInt())

        if (viewToAdjust.height == ht) return

        viewToAdjust.layoutParams.height = ht

        // Detaching the bottom constraint lets the explicit height take effect.
        if (viewToAdjust.layoutParams is ConstraintLayout.LayoutParams) {
            (viewToAdjust.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom = -1
        }

        viewToAdjust.requestLayout()
    }

    private fun restoreHeight() {
        if (viewToAdjust.height == originalHeight) return

        viewToAdjust.layoutParams.height = originalHeight
        viewToAdjust.requestLayout()
    }

    // scroll the view we wish to adjust into the desired position
    // drag all the hidden views up out of the way
    fun snapUp() {
        padHeight()
        animateTranslateY(viewsToHide, snapToPosition)

        // Clears any end action left by snapDown so restoreHeight does not run after snapping up.
        viewToAdjust.animateTranslateY(snapToPosition).withEndAction(null)
    }

    private fun animateTranslateY(views: Array<out View>, translationY: Float) {
        for (view in views) {
            view.animateTranslateY(translationY)
        }
    }

    fun snapDown(onEnd: () -> Unit = {}) {
        // An unpadded view is already down, so onEnd runs at once without animating.
        if (viewToAdjust.height == originalHeight) {
            onEnd()
        } else {
            animateTranslateY(viewsToHide, 0f)

            // Height is restored only after the slide finishes, avoiding a visible jump
            // mid-animation.
            viewToAdjust.animateTranslateY(0f).withEndAction {
                restoreHeight()
                onEnd()
            }
        }
    }

    fun shift(translateYBy: Float) {
        padHeight()
        for (view in viewsToHide) {
            view.translationY += translateYBy
            limitTranslationToBounds(view)
        }
        viewToAdjust.translationY += translateYBy
        // Translations are clamped to the range snapToPosition to 0.
        limitTranslationToBounds(viewToAdjust)
    }

    private fun limitTranslationToBounds(view: View) {
        when {
            view.translationY < snapToPosition -> view.translationY = snapToPosition
            view.translationY > 0f -> view.translationY = 0f
        }
    }
}
