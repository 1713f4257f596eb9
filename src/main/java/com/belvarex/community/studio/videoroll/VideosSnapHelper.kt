/*
 * A vertical pager snap helper for a RecyclerView of video posts. It aligns the centre of each
 * post's video, found below its header, with the centre of the list, rather than aligning the
 * whole item. findSnapView picks the child whose video centre is closest to the container centre,
 * and calculateDistanceToFinalSnap turns that choice into a vertical scroll offset.
 * findTargetSnapPosition handles fast flings by stepping at most one position away from
 * lastSnapPosition. Both paths read and write lastSnapPosition. attachToRecyclerView must run
 * first so child views can be mapped to their view holders.
 */
package com.belvarex.community.studio.videoroll

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.belvarex.community.R

import im.ene.toro.ToroPlayer

import kotlin.math.abs

class VideosSnapHelper : PagerSnapHelper() {

    private lateinit var mVerticalHelper: OrientationHelper
    /**
     * Set by attachToRecyclerView and used only to look up a child's view holder. While it is
     * null, the video and header views are found by id instead.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Adapter position of the last snap. It is the anchor for one-step fling moves and marks a
     * view as already focused.
     */
    var lastSnapPosition = 1

    @Throws(IllegalStateException::class)
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        // SnapHelper throws IllegalStateException here if the RecyclerView already has another
        // OnFlingListener.
        super.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        // A new vertical helper is created on every call, so the offset always matches the layout
        // manager passed in.
        return calculateDistanceToFinalSnap(layoutManager, targetView, verticalHelper(layoutManager))
    }

    internal fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View,
        helper: OrientationHelper
    ): IntArray {
        // Index 0, the horizontal offset, always stays zero.
        val out = IntArray(2)

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenterOfVideo(
                layoutManager,
                targetView,
                helper
            )
        } else {
            out[1] = 0
        }
        return out
    }

    internal fun distanceToCenterOfVideo(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View,
        helper: OrientationHelper
    ): Int {
        val childCenter = getChildCenter(targetView, helper)
        // A centre of 0 is the value getChildCenter gives for a null child, and it produces no
        // scroll.
        if (childCenter == 0) {
            return 0
        }
        // Example: a video centre of 700 in a container centred at 500 gives 200, a scroll down by
        // 200 pixels.
        return childCenter - getContainerCenter(layoutManager, helper)
    }

    private fun getContainerCenter(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): Int {
        // With padding clipped, the centre is that of the area inside the padding; for example,
        // top padding 100 and total space 800 give 500. Otherwise it is half of the end edge.
        return if (layoutManager.clipToPadding) {
            helper.startAfterPadding + helper.totalSpace / 2
        } else {
            helper.end / 2
        }
    }

    /**
     * Computes the decorated start plus the header height plus half the video height; for example,
     * 200 + 80 + 400/2 = 480. If either view is missing, it returns just the decorated start.
     */
    private fun getChildCenter(touchedChild: View?, helper: OrientationHelper): Int {
        if (touchedChild == null) {
            return 0
        }

        val videoPostsViewHolder = getVideoPostsViewHolder(touchedChild)
        val videoView = getVideoView(touchedChild, videoPostsViewHolder)
        val headerView = getHeaderView(touchedChild, videoPostsViewHolder)
        val startInDecoratedVideo = helper.getDecoratedStart(touchedChild)

        return if (videoView != null && headerView != null) {
            startInDecoratedVideo + videoView.measuredHeight / 2 + headerView.measuredHeight
        } else {
            startInDecoratedVideo
        }
    }

    private fun getVideoPostsViewHolder(touchedChild: View): VideoPostsViewHolder? =
        recyclerView
            ?.getChildViewHolder(touchedChild)
            /**
             * The result is null when the holder is of another type or when no RecyclerView is
             * attached.
             */
            as? VideoPostsViewHolder

    /**
     * Prefers the holder's own player view and otherwise searches the child by id. The header
     * lookup below works the same way.
     */
    private fun getVideoView(touchedChild: View, viewHolder: VideoPostsViewHolder?): View? =
        viewHolder?.playerView ?: touchedChild.findViewById(R.id.player_view)

    private fun getHeaderView(touchedChild: View, viewHolder: VideoPostsViewHolder?): View? =
        viewHolder?.headerView ?: touchedChild.findViewById(R.id.post_view_header)

    // Return the position for the view that should be snapped to
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        // A fling slower than MIN_SNAP_VELOCITY in either direction returns -1 (no position), so
        // the RecyclerView flings normally.
        if (validSwipe(velocityY)) {
            // When a single post fills the list and is taller than the fling speed, the method
            // returns -1 so the fling scrolls inside that post.
            if (!validSinglePostSwipe(layoutManager, velocityY)) {
                var targetPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
                // If the pager's choice repeats the last position or jumps more than one item, one
                // step in the fling's direction is forced instead. For example, last 4, pager
                // result 7 and velocityY 5000 give 5.
                if (lastSnapPosition == targetPosition || Math.abs(lastSnapPosition - targetPosition) > 1) {
                    targetPosition = if (velocityY > 0) {
                        lastSnapPosition + 1
                    } else {
                        lastSnapPosition - 1
                    }
                    // If the neighbour isn't laid out and the current post is taller than the
                    // fling speed, the method returns -1 instead of jumping.
                    if (layoutManager.findViewByPosition(targetPosition) == null &&
                        viewLargerThanVelocity(layoutManager.findViewByPosition(lastSnapPosition), velocityY)
                    ) {
                        return -1
                    }
                    // Keeps the result inside the adapter's range; for example, an upward fling
                    // from 0 gives -1, which becomes 0. An empty adapter also yields 0.
                    targetPosition = targetPosition.coerceIn(0, maxOf(0, layoutManager.itemCount - 1))
                }
                lastSnapPosition = targetPosition
                return targetPosition
            }
        }
        return -1
    }

    private fun validSwipe(velocity: Int): Boolean {
        return Math.abs(velocity) >= VideosSnapHelper.MIN_SNAP_VELOCITY
    }

    private fun validSinglePostSwipe(layoutManager: RecyclerView.LayoutManager, velocityY: Int): Boolean {
        return (singleVideoPostVisible(layoutManager) && viewLargerThanVelocity(
            layoutManager.getChildAt(
                0
            ), velocityY
        ))
    }

    private fun singleVideoPostVisible(layoutManager: RecyclerView.LayoutManager): Boolean {
        return layoutManager.childCount == 1
    }

    /**
     * A null view never counts as larger, so a null view makes both callers' checks fail.
     */
    private fun viewLargerThanVelocity(view: View?, velocityY: Int): Boolean {
        return (view != null && Math.abs(velocityY) < view.measuredHeight
                )
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return findSnapView(layoutManager, verticalHelper(layoutManager))
    }

    internal fun findSnapView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        val snapView = findViewToSnapTo(layoutManager, helper)

        // The view is rejected when it is already focused or when its holder wants to play. In
        // that case the method returns null and no snap happens.
        if (snapView != null && !viewAlreadyFocused(layoutManager, snapView) && !videoWantsToPlay(snapView)) {
            // Store the position of this view
            lastSnapPosition = layoutManager.getPosition(snapView)
            return snapView
        }
        return null
    }

    /**
     * When there is no VideoPostsViewHolder, for example because no RecyclerView is attached, this
     * counts as wanting to play, which blocks the snap.
     */
    private fun videoWantsToPlay(snapView: View) = getVideoPostsViewHolder(snapView)?.wantsToPlay() ?: true

    private fun findViewToSnapTo(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        // With only one child visible there is nothing to snap to, so a tall post can scroll
        // freely.
        return if (singleVideoPostVisible(layoutManager)) {
            null
        } else if (layoutManager is LinearLayoutManager && layoutManager.canScrollVertically()) {
            findCenterView(layoutManager, helper)
        } else {
            // Layouts other than vertical LinearLayoutManager use PagerSnapHelper's own choice.
            super.findSnapView(layoutManager)
        }
    }

    // Return the view closest to the center of the RecyclerView
    private fun findCenterView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }

        var closestChild: View? = null
        val center = getContainerCenter(layoutManager, helper)
        var absClosest = Integer.MAX_VALUE

        // Distance is measured to the video centre from getChildCenter. Because the comparison is
        // strict, ties keep the earlier child.
        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            val childCenter = getChildCenter(child, helper)
            val absDistance = abs(childCenter - center)

            if (absDistance < absClosest) {
                absClosest = absDistance
                closestChild = child
            }
        }
        return closestChild
    }

    private fun viewAlreadyFocused(layoutManager: RecyclerView.LayoutManager, snapView: View): Boolean {
        // The view counts as focused when it is the second attached child or when its position
        // equals lastSnapPosition.
        return (layoutManager.getChildAt(1) == snapView
                ) || lastSnapPosition == layoutManager.getPosition(snapView)
    }

    @JvmOverloads
    fun playerIsSnapTarget(
        layoutManager: RecyclerView.LayoutManager,
        player: ToroPlayer,
        snapHelper: OrientationHelper = verticalHelper(layoutManager)
    ): Boolean {
        val child = findViewToSnapTo(layoutManager, snapHelper)
        return child?.let {
            val postsViewHolder = getVideoPostsViewHolder(it)
            postsViewHolder?.let { player == it } ?: (player.playerView == child.findViewById<View>(R.id.simple_exo_player_view))
        } ?: false
    }

    private fun verticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        // A new helper is built on every call, so the stored field always reflects the latest
        // layout manager.
        mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        return mVerticalHelper
    }

    companion object {

        // If the swipe/fling velocity is above this threshold, we want to force a snap
        // to the next or previous view.
        private const val MIN_SNAP_VELOCITY = 3000
    }
}
