/*
 * Shows a horizontally scrolling, left-snapping list of child templates inside a rounded, bordered
 * container. The init block sets up the inner RecyclerView once. apply must then be called to
 * install spacing, a fresh adapter carrying the theme, child params and lifecycle handler, and the
 * layout and style values. Calling apply again replaces the previous spacing decoration rather
 * than stacking another.
 */
package com.sendbird.message.template.internal.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sendbird.message.template.consts.Orientation
import com.sendbird.message.template.consts.TemplateTheme
import com.sendbird.message.template.interfaces.OnViewLifecycleHandler
import com.sendbird.message.template.internal.extensions.intToDp
import com.sendbird.message.template.internal.ui.carousel.CarouselChildViewAdapter
import com.sendbird.message.template.internal.ui.carousel.CarouselLeftSnapHelper
import com.sendbird.message.template.model.CarouselViewParams

@SuppressLint("ClickableViewAccessibility")
internal class CarouselView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RoundCornerLayout(context, attrs, defStyleAttr) {
    /**
     * Kept so that a later apply can remove the old decoration before adding a new one.
     */
    private var itemDecoration: CarouselViewItemDecoration? = null
    val recyclerView = object : RecyclerView(context) {
        // Touches on the padding area are not consumed while the list is scrolled to either end.
        override fun onTouchEvent(e: MotionEvent): Boolean {
            return when (val manager = layoutManager as? LinearLayoutManager) {
                null -> super.onTouchEvent(e)
                else -> {
                    val firstItemPosition = manager.findFirstVisibleItemPosition()
                    val lastItemPosition = manager.findLastVisibleItemPosition()
                    // True when the touch x lies in the start or end padding strip; for example,
                    // with paddingStart 16 a touch at x 10 qualifies.
                    val isInStartAreaOrEndArea = e.x < paddingStart ||
                        e.x > (width - paddingEnd)
                    when {
                        // Returning false leaves the touch unconsumed so the parent can handle it.
                        // This happens only in a padding strip while the first or last item is
                        // visible; otherwise normal scrolling handles it.
                        isInStartAreaOrEndArea &&
                            (firstItemPosition == 0 || lastItemPosition == (manager.itemCount - 1)) -> false
                        else -> super.onTouchEvent(e)
                    }
                }
            }
        }
    }

    init {
        layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        recyclerView.apply {
            this@apply.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // With clipToPadding off, items scroll through the padding area instead of being
            // clipped at its edge.
            clipToPadding = false
            CarouselLeftSnapHelper().attachToRecyclerView(this)
        }
        addView(recyclerView)
    }

    fun apply(
        params: CarouselViewParams,
        theme: TemplateTheme,
        orientation: Orientation,
        onChildViewCreated: OnViewLifecycleHandler?,
    ) {
        val spacing = context.resources.intToDp(params.carouselStyle.spacing)
        // Removing the previous decoration first keeps repeated apply calls from adding the
        // spacing twice.
        itemDecoration?.let { recyclerView.removeItemDecoration(it) }
        itemDecoration = CarouselViewItemDecoration(spacing).also { recyclerView.addItemDecoration(it) }
        val adapter = CarouselChildViewAdapter(
            theme = theme,
            parentViewMaxWidth = context.resources.intToDp(params.carouselStyle.maxChildWidth),
        )
        recyclerView.adapter = adapter
        adapter.onChildViewCreated = onChildViewCreated
        adapter.childTemplateParams = params.items

        params.applyLayoutParams(context, layoutParams, orientation)
        params.viewStyle.apply(recyclerView)
        // A null radius or null border value falls back to 0.
        setRadiusIntSize(params.viewStyle.radius ?: 0)
        setBorder(
            params.viewStyle.borderWidth ?: 0,
            params.viewStyle.borderColor ?: 0,
        )
    }
}
