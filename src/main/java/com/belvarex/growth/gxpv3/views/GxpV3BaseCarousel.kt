/*
 * Builds a titled carousel from the GxpV3Carousel XML attributes: title, subtitle, an array of
 * image resources and a start position. setupViews reads the array into a list of resource ids and
 * hands it to a GxpV3CarouselAdapter. It attaches a PagerSnapHelper so the RecyclerView settles on
 * one item at a time, then scrolls to the requested position.
 */
package com.belvarex.growth.gxpv3.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.TextView

import androidx.recyclerview.widget.PagerSnapHelper

import com.belvarex.foundation.ui.view.EmptyRecyclerView
import com.belvarex.growth.R
import com.belvarex.growth.gxp.ui.views.StyleableConstraintLayout
import com.belvarex.growth.gxpv3.ui.GxpV3CarouselAdapter

class GxpV3BaseCarousel @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : StyleableConstraintLayout(context, attrs, defStyleAttr) {

    override val styleable: IntArray
        get() = R.styleable.GxpV3Carousel

    override val layout: Int?
        get() = R.layout.view_gxp_v3_carousel

    override fun TypedArray.setupViews() {

        findViewById<TextView>(R.id.gxpV3BaseCarouselTitle).text = this.getString(R.styleable.GxpV3Carousel_title_text)
        findViewById<TextView>(R.id.gxpV3BaseCarouselSubTitle).text = this.getString(R.styleable.GxpV3Carousel_subtitle_text)
        // The images_array attribute must name an array resource, because the fallback id 0 is not
        // a resolvable resource.
        val images: TypedArray = this.resources.obtainTypedArray(this.getResourceId(R.styleable.GxpV3Carousel_images_array, 0))
        val list: MutableList<Int> = mutableListOf()
        (0 until images.length()).mapTo(list) { images.getResourceId(it, -1) }
        // This runs only after the ids are copied out, because a recycled TypedArray must not be
        // read again.
        images.recycle()

        PagerSnapHelper().attachToRecyclerView(findViewById(R.id.gxpV3BaseCarousel))
        val carouselAdapter = GxpV3CarouselAdapter()
        carouselAdapter.submitList(list)
        findViewById<EmptyRecyclerView>(R.id.gxpV3BaseCarousel).apply {
            adapter = carouselAdapter
            // scroll_to defaults to 0, the first item.
            smoothScrollToPosition(this@setupViews.getInt(R.styleable.GxpV3Carousel_scroll_to, 0))
        }
    }

}
