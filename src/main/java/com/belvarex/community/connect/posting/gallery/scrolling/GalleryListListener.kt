/*
 * Handles flings on the gallery list by snapping views through GallerySnapHelper, and returns
 * false on every path so the gesture is never consumed. Flings are ignored while the crop view is
 * untranslated or the list is already at its top.
 */
package com.belvarex.community.connect.posting.gallery.scrolling

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

internal class GalleryListListener(
    private val snapHelper: GallerySnapHelper,
    private val postTypeLayout: View,
    private val cropView: View,
    private val galleryList: RecyclerView
) : GestureDetector.SimpleOnGestureListener() {

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        if (null != e1 && null != e2) {
            if (cropViewOnScreen() || atTopOfList(galleryList)) {
                return false
            }

            when {
                // Only a downward fling faster than 10,000 pixels per second snaps down and
                // scrolls to the first item.
                velocityY > 10_000f -> {
                    // snap everything back to normal position
                    snapHelper.snapDown()
                    // ensure we are at the top of the gallery list
                    galleryList.scrollToPosition(0)
                }

                // An upward fling snaps up only while postTypeLayout is still below
                // snapToPosition.
                velocityY < 0 && postTypeOnScreen() -> {
                    snapHelper.snapUp()
                }
            }

            return false
        }
        return false
    }

    private fun cropViewOnScreen(): Boolean {
        return cropView.translationY == 0F
    }

    private fun postTypeOnScreen(): Boolean {
        return postTypeLayout.translationY > snapHelper.snapToPosition
    }
}
