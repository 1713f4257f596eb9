/*
 * Steers a vertical RecyclerView of video posts so that a fling moves at most one item. When
 * scrolling settles, the middle of the video player, rather than the middle of the item, lines up
 * with the middle of the list. PagerSnapHelper calls findTargetSnapPosition on a fling, and
 * findSnapView with calculateDistanceToFinalSnap when scrolling settles. Both measure an item
 * through its header and player views, found via the view holder of the attached RecyclerView.
 * lastSnapPosition is state shared by both paths: each writes it, and it decides which item a
 * fling moves to and whether a settled item is already in place.
 */
package com.belvarex.community.feed.videoroll

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.community.R
import com.belvarex.community.feed.videoroll.view.VideoRollPostItem
import com.belvarex.exoplayer.player.presentation.list.ExoPlayableViewHolder

/**
 * Handles scrolling behavior for video rolls.
 * - Always snaps to center of video player.
 * - Allows swipes that are < 1 item across
 * - Disallows swipes > 1 item across
 */
class VideosSnapHelper : PagerSnapHelper() {

    /**
     * Rebuilt from the given layout manager on every getVerticalHelper call, so it always matches
     * the layout manager last passed in.
     */
    private lateinit var mVerticalHelper: OrientationHelper
    var recyclerView: RecyclerView? = null
    /**
     * Adapter position of the item last snapped to; flings step one item away from it, and
     * findSnapView skips a view at this position.
     */
    var lastSnapPosition: Int = 1

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        // Kept so view holders can be looked up for child views; while it is null, the header and
        // player views are found only through findViewById.
        this.recyclerView = recyclerView
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        return calculateDistanceToFinalSnap(layoutManager, targetView, getVerticalHelper(layoutManager))
    }

    internal fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager,
                                              targetView: View,
                                              helper: OrientationHelper): IntArray {
        val out = IntArray(2)
        // Only the vertical offset is ever filled in, so a layout manager that can't scroll
        // vertically gets no movement at all.
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenterOfVideo(layoutManager, targetView, helper)
        } else {
            out[1] = 0
        }
        return out
    }

    internal fun distanceToCenterOfVideo(layoutManager: RecyclerView.LayoutManager,
                                         targetView: View,
                                         helper: OrientationHelper): Int {
        val childCenter = getChildCenter(targetView, helper)
        // A center of 0, which is what a null view yields, is taken as nothing to move.
        if (childCenter == 0) return 0

        // Example: item top 100, header 80 tall and player 600 tall give 480; with a container
        // center of 520 the result is -40, which scrolls that point down onto the center.
        return childCenter - getContainerCenter(layoutManager, helper)
    }

    private fun getContainerCenter(manager: RecyclerView.LayoutManager, helper: OrientationHelper): Int {
        // With clipToPadding the center is the middle of the padded area, e.g. start padding 20
        // and total space 1000 give 520; otherwise it is half of the end coordinate.
        return if (manager.clipToPadding) {
            helper.startAfterPadding + helper.totalSpace / 2
        } else {
            helper.end / 2
        }
    }

    private fun getChildCenter(view: View?, helper: OrientationHelper): Int {
        if (view == null) return 0
        val videoPostsViewHolder = getVideoPostsViewHolder(view)
        val videoView = getVideoView(view, videoPostsViewHolder)
        val headerView = getHeaderView(view, videoPostsViewHolder)

        val childStart = helper.getDecoratedStart(view)

        // Without both views, the item's decorated top stands in for its center.
        return if (videoView != null && headerView != null) {
            val videoCenter = videoView.measuredHeight / 2
            val headerHeight = headerView.measuredHeight
            val childHeight = videoCenter + headerHeight + childStart
            childHeight
        } else {
            childStart
        }
    }

    private fun getVideoPostsViewHolder(view: View): VideoRollPostItem.ViewHolder? {
        val childViewHolder = recyclerView?.getChildViewHolder(view)
        if (childViewHolder is VideoRollPostItem.ViewHolder) {
            return childViewHolder
        }
        return null
    }

    /**
     * Holder fields win; findViewById on the item is the fallback when there is no
     * VideoRollPostItem holder or the field is null.
     */
    private fun getVideoView(view: View, vh: VideoRollPostItem.ViewHolder?): View? {
        vh?.playerView?.let { return it }
        return view.findViewById(R.id.player_view)
    }

    private fun getHeaderView(view: View, vh: VideoRollPostItem.ViewHolder?): View? {
        vh?.userInfoView?.let { return it }
        return view.findViewById(R.id.post_view_header)
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {

        // Flings slower than 3000 px/s, or a single visible post taller than the fling speed,
        // return -1, so no fling snap happens.
        if (!validSwipe(velocityY) || validSinglePostSwipe(layoutManager, velocityY)) {
            return -1
        }
        var snapTarget = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)

        // A target equal to the last one, or more than one item away, is replaced by one step in
        // the fling's direction, e.g. last 4, super target 7 and velocityY 5000 give 5.
        if (lastSnapPosition == snapTarget || Math.abs(lastSnapPosition - snapTarget) > 1) {

            val direction = velocityY
            snapTarget = if (direction > 0) {
                lastSnapPosition + 1
            } else {
                lastSnapPosition - 1
            }

            // End of feed and the current view is taller than the fling velocity: don't snap
            if (layoutManager.findViewByPosition(snapTarget) == null
                    && viewLargerThanVelocity(layoutManager.findViewByPosition(lastSnapPosition), velocityY)) {
                return -1
            }
            // Keeps the stepped target inside the adapter; with zero items it becomes 0.
            snapTarget = snapTarget.coerceIn(0, maxOf(0, layoutManager.itemCount - 1))
        }

        // Stored before returning, so the next fling steps from here.
        lastSnapPosition = snapTarget
        return snapTarget
    }

    private fun validSwipe(velocity: Int): Boolean {
        return Math.abs(velocity) >= 3000
    }

    private fun validSinglePostSwipe(layoutManager: RecyclerView.LayoutManager, velocityY: Int): Boolean {
        return singleVideoPostVisible(layoutManager) && viewLargerThanVelocity(layoutManager.getChildAt(0), velocityY)
    }

    private fun singleVideoPostVisible(layoutManager: RecyclerView.LayoutManager): Boolean = layoutManager.childCount == 1

    private fun viewLargerThanVelocity(view: View?, velocityY: Int): Boolean {
        // Compares height in pixels directly against velocity in pixels per second; a null view
        // never counts as larger.
        return view != null && (Math.abs(velocityY) < view.measuredHeight)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? =
            findSnapView(layoutManager, getVerticalHelper(layoutManager))

    internal fun findSnapView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {

        val snapView = findViewToSnapTo(layoutManager, helper)

        // Returns null, so no snap is made, when one post is visible, the view is already the
        // snapped one, or its video wants to play. A view without a VideoRollPostItem holder
        // counts as wanting to play, so only such holders are ever snapped here.
        if (snapView != null
                && !viewAlreadyFocused(layoutManager, snapView)
                && !videoWantsToPlay(snapView)) {
            // Recorded here too, so a snap on settling also moves the base that flings step from.
            lastSnapPosition = layoutManager.getPosition(snapView)
            return snapView
        }
        return null
    }

    private fun videoWantsToPlay(view: View): Boolean {
        getVideoPostsViewHolder(view)?.let { videoVh ->
            return videoVh.wantsToPlay()
        }
        return true
    }

    private fun findViewToSnapTo(layoutManager: RecyclerView.LayoutManager,
                                 helper: OrientationHelper): View? = when {
        singleVideoPostVisible(layoutManager) -> null
        // Vertical linear layouts are measured to the player center; other layouts get the default
        // PagerSnapHelper choice.
        layoutManager is LinearLayoutManager && layoutManager.canScrollVertically() -> findCenterView(layoutManager, helper)
        else -> super.findSnapView(layoutManager)
    }

    private fun findCenterView(layoutManager: RecyclerView.LayoutManager,
                               helper: OrientationHelper): View? {
        var closestChild: View? = null
        val childCount = layoutManager.childCount
        if (childCount == 0) return null

        var absDistance = Integer.MAX_VALUE
        val containerCenter = getContainerCenter(layoutManager, helper)

        var index = 0
        while (index < childCount) {
            val child = layoutManager.getChildAt(index)
            val childCenter = getChildCenter(child, helper)
            val absDelta = Math.abs(childCenter - containerCenter)

            // Strict less-than keeps the earliest child on a tie.
            if (absDelta < absDistance) {
                absDistance = absDelta
                closestChild = child
            }
            index++
        }
        return closestChild
    }

    private fun viewAlreadyFocused(layoutManager: RecyclerView.LayoutManager, snapView: View): Boolean {
        // Either the second attached child or the position last snapped to counts as already
        // focused.
        return layoutManager.getChildAt(1) == snapView
                || lastSnapPosition == layoutManager.getPosition(snapView)
    }

    /**
     * Unlike findSnapView, picks the snap view without touching lastSnapPosition or checking focus
     * or play state. It then matches the player by holder identity, or by its player view against
     * the item's exo_player_view when the holder is of another type.
     */
    fun playerIsSnapTarget(layoutManager: RecyclerView.LayoutManager,
                           player: ExoPlayableViewHolder,
                           snapHelper: OrientationHelper = getVerticalHelper(layoutManager)): Boolean {

        val snapView = findViewToSnapTo(layoutManager, snapHelper)
        if (snapView != null) {
            getVideoPostsViewHolder(snapView)?.let {
                return player == it
            }
            return player.playerView == snapView.findViewById(R.id.exo_player_view)
        }
        return false
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        // A fresh helper on each call, overwriting the field.
        mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        return mVerticalHelper
    }
}
