/*
 * Header on view_gxp_header whose background color, title text and title color are set from styled
 * attributes in setupViews.
 */
package com.belvarex.growth.gxp.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.belvarex.growth.R

class GxpHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : StyleableConstraintLayout(context, attrs, defStyleAttr) {

    override val layout: Int?
        get() = R.layout.view_gxp_header

    override val styleable: IntArray
        get() = R.styleable.GxpHeaderView

    override fun TypedArray.setupViews() {
        // Unset colors default to 0, which is fully transparent, so a header without
        // background_color or title_color draws that part invisibly.
        findViewById<View>(R.id.gxpHeaderBackground).setBackgroundColor(getColor(R.styleable.GxpHeaderView_background_color, 0))
        findViewById<TextView>(R.id.gxpHeaderTitle).setText(getResourceId(R.styleable.GxpHeaderView_title_text, 0))
        findViewById<TextView>(R.id.gxpHeaderTitle).setTextColor(getColor(R.styleable.GxpHeaderView_title_color, 0))
    }
}
