/*
 * Banner built from styled attributes: background color, title and subtitle text and colors, and
 * an optional image. setupViews first inflates a layout chosen by whether an image is given, then
 * fills the views from the attributes. setSpannableBody can restyle the subtitle afterwards.
 */
package com.belvarex.growth.gxp.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.text.style.CharacterStyle
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.belvarex.growth.R
import com.belvarex.growth.common.styleTextFromSymbols

class GxpBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : StyleableConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * There is no fixed layout here, because setupViews inflates one itself so it can choose
     * between the two variants.
     */
    override val layout: Int?
        get() = null

    override val styleable: IntArray
        get() = R.styleable.GxpBannerView

    override fun TypedArray.setupViews() {
        val imageRes = getResourceId(R.styleable.GxpBannerView_image, 0)
        // This must run before the lookups below, which only find views once the layout is
        // inflated.
        inflateLayout(imageRes)
        // An unset background or title color reads as 0, which is fully transparent. An unset
        // subtitle color falls back to ww500.
        findViewById<View>(R.id.gxpBannerBackground).setBackgroundColor(getColor(R.styleable.GxpBannerView_background_color, 0))
        findViewById<TextView>(R.id.gxpBannerTitle).setText(getResourceId(R.styleable.GxpBannerView_title_text, 0))
        findViewById<TextView>(R.id.gxpBannerSubTitle).setText(getResourceId(R.styleable.GxpBannerView_subtitle_text, 0))
        findViewById<TextView>(R.id.gxpBannerTitle).setTextColor(getColor(R.styleable.GxpBannerView_title_color, 0))
        findViewById<TextView>(R.id.gxpBannerSubTitle).setTextColor(getColor(R.styleable.GxpBannerView_subtitle_color, this.resources.getColor(R.color.ww500)))
    }

    fun setSpannableBody(style: CharacterStyle) {
        val textView = findViewById<TextView>(R.id.gxpBannerSubTitle)
        // toString drops any spans already on the subtitle before the brace-delimited style is
        // applied.
        val styledText = textView.text.toString().styleTextFromSymbols('{', '}', style)
        textView.text = styledText
    }

    private fun inflateLayout(imageRes: Int) {
        // An image id of 0 selects the plain layout, which has no gxpBannerImage view, so the
        // image is set only for the other variant.
        ConstraintLayout.inflate(context, if (imageRes == 0) R.layout.view_gxp_banner else R.layout.view_gxp_banner_with_image, this)
        if (imageRes != 0) { findViewById<ImageView>(R.id.gxpBannerImage).setImageResource(imageRes) }
    }
}
