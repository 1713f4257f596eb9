package com.belvarex.community.connect.posting.gallery.scrolling

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView

class GalleryListOnTouchListener(
    private val snapHelper: GallerySnapHelper,
    private val postTypeLayout: View,
    private val galleryList: RecyclerView,
    cropView: View,
    private val gestureDetector: GestureDetectorCompat = GestureDetectorCompat(
        postTypeLayout.context,
        GalleryListListener(
            snapHelper,
            postTypeLayout,
            cropView,
            galleryList
        )
    )
) : View.OnTouchListener {

    private var lastY: Float = 0f
    private var postTypeLastY: Float = 0f
    private var snapUpCropViewRequired = false
    private var snapDownCropViewRequired = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // If v is null or event is null then we should quit processing now
        if (null == event || v == null) {
            return false
        }

        // The detector sees every event first so flings are detected even when a drag is consumed
        // below.
        gestureDetector.onTouchEvent(event)

        if (event.action == MotionEvent.ACTION_MOVE) {
            // To determine what when we are focused at the top of the gallery list,
            // we need to determine:
            // 1. if the gallery is the topmost item in the list
            // 2. if the topmost item in the list is scrolled to position 0

            if (shouldShiftCropViewDown(event)) {
                // Consuming the move stops the list from scrolling while the crop view is dragged.
                shiftCropViewDown(event)
                return true
            }

            if (shouldShiftCropViewUp(event)) {
                shiftCropViewUp(event)
                return true
            }

        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            // we have lifted our fingers off the screen, determine what to snap to
            postTypeLastY = 0f
            when {
                snapUpCropViewRequired -> {
                    snapUpCropView()
                    return true
                }

                snapDownCropViewRequired -> {
                    snapDownCropView()
                    return true
                }
            }
        }

        // Only updated for unconsumed events, so lastY stays at the last list-scroll position
        // during a drag.
        lastY = event.y
        return false
    }

    private fun shouldShiftCropViewDown(event: MotionEvent): Boolean {
        // Fingers moving down (y increasing) while the list is at the top pull the crop view down.
        return atTopOfList(galleryList) && event.y > lastY
    }

    private fun shiftCropViewDown(event: MotionEvent) {
        val translateYBy = event.y - lastY
        snapHelper.shift(translateYBy)
        snapDownCropViewRequired = true
    }

    private fun shouldShiftCropViewUp(event: MotionEvent): Boolean {
        val postTypeLocal = Rect()
        postTypeLayout.getGlobalVisibleRect(postTypeLocal)
        // rawY is in screen coordinates, matching the global rect of the header.
        return event.rawY <= postTypeLocal.bottom
    }

    private fun shiftCropViewUp(event: MotionEvent) {
        val translateYBy = event.y - postTypeLastY

        // postTypeLastY of zero means this is the first move of the gesture; it only records a
        // baseline.
        if (translateYBy == event.y) {
            postTypeLastY = event.y
            return
        }
        snapHelper.shift(translateYBy)
        snapUpCropViewRequired = true
    }

    private fun snapUpCropView() {
        snapHelper.snapUp()
        resetSnapConditions()
        // Clears the baseline so the next upward drag starts a fresh delta.
        postTypeLastY = 0f
    }

    private fun resetSnapConditions() {
        snapDownCropViewRequired = false
        snapUpCropViewRequired = false
    }

    private fun snapDownCropView() {
        snapHelper.snapDown()
        resetSnapConditions()
    }

}
