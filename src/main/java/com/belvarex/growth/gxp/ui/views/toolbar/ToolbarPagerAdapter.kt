/*
 * A pager adapter that shows one page filled with a solid color for each entry of headerColors. It
 * adds each inflated page to the container and removes it again when the pager discards it.
 */
package com.belvarex.growth.gxp.ui.views.toolbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.belvarex.growth.R

class ToolbarPagerAdapter(
    private val headerColors: IntArray
) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val inflater = LayoutInflater.from(container.context)
        // attachToRoot is false because the page is added to the container explicitly below.
        val layout = inflater.inflate(R.layout.toolbar_background, container, false)
        val textView = layout.findViewById<View>(R.id.gxpToolbarBackgroundLayout)
        textView.setBackgroundColor(headerColors[position])
        //Change header colors

        container.addView(layout)
        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Pages are matched by identity, since instantiateItem returns the page view itself as the
        // key.
        return view == obj
    }

    override fun getCount(): Int {
        return headerColors.size
    }
}
