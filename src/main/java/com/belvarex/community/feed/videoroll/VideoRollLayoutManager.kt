/*
 * A linear layout manager whose programmatic smooth scrolls run through one reused scroller built
 * on a VideosSnapHelper.
 */
package com.belvarex.community.feed.videoroll

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class VideoRollLayoutManager constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    private val snapHelper = VideosSnapHelper()

    private val smoothScroller: CenteredVideoSmoothScroller by lazy {
        CenteredVideoSmoothScroller(context, snapHelper)
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int
    ) {
        // The helper is rebound to the current recycler view on each call, before the shared
        // scroller starts. The scroller's target is reset each time as well.
        snapHelper.setRecyclerView(recyclerView)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
